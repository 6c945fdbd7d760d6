/*
 * Keeps the views of a workflow row: a name label, an image with id expand, a stage image, an
 * inner item layout and a nested RecyclerView with id activity_work_flow_stage. Each reference is
 * found once at construction, and any view missing from the inflated layout leaves its field null.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

public class ActivityWorkFlowViewHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public ImageView expandIcon, stageBond;
    public RecyclerView recyclerView;
    public View parentItem;

    public ActivityWorkFlowViewHolder(View view) {
        super(view);
        name = (TextView) itemView.findViewById(R.id.name);
        expandIcon = (ImageView) itemView.findViewById(R.id.expand);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.activity_work_flow_stage);
        stageBond = (ImageView) itemView.findViewById(R.id.work_flow_stage);
        parentItem = itemView.findViewById(R.id.item_layout);
    }
}
