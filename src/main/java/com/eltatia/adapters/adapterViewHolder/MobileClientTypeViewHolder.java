/*
 * Holds one parent row of a client-type list: its name, a down-arrow icon, the row's container and
 * the Context of the inflated item.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

public class MobileClientTypeViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public TextView categoryName;
    public ImageView iv_down_arrow;
    public LinearLayout linearlayout;

    public MobileClientTypeViewHolder(View itemView) {
        super(itemView);

        // The Context comes from the item view, so it is the one the row was inflated with. It
        // lives as long as this holder and lets binding reach resources without another reference.
        context = itemView.getContext();
        categoryName = itemView.findViewById(R.id.tv_parentName);
        iv_down_arrow = itemView.findViewById(R.id.iv_down_arrow);
        linearlayout = itemView.findViewById(R.id.ll_layout);
    }
}
