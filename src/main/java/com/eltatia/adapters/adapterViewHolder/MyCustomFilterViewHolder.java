/*
 * Holds one parent row of a filter list: its name, a down arrow, a checkbox, a container and a
 * nested RecyclerView for the row's child items.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

public class MyCustomFilterViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public TextView categoryName;
    public ImageView iv_down_arrow;
    public LinearLayout ll_layout;
    public RecyclerView ll_child_items;
    public CheckBox checkBox;

    public MyCustomFilterViewHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();
        categoryName = itemView.findViewById(R.id.tv_parentName);
        iv_down_arrow = itemView.findViewById(R.id.iv_down_arrow);
        ll_layout = itemView.findViewById(R.id.ll_layout);
        ll_child_items = itemView.findViewById(R.id.ll_child_items);
        checkBox = itemView.findViewById(R.id.checkBox);
        // With fixed size set, changes to the nested list's adapter contents are not taken to
        // change its own size, so item updates skip a full re-layout. A LayoutManager and an
        // adapter still have to be attached before children appear.
        ll_child_items.setHasFixedSize(true);
    }
}
