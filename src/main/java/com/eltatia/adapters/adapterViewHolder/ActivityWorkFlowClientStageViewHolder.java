/*
 * Keeps the single TextView of a workflow client-stage row, so an adapter can set its text without
 * repeating the lookup.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

public class ActivityWorkFlowClientStageViewHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public ActivityWorkFlowClientStageViewHolder(View view) {
        super(view);
        name = (TextView) itemView.findViewById(R.id.text_view);
    }
}
