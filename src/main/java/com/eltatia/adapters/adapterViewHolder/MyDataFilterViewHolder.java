/*
 * Same parent-row structure as MyCustomFilterViewHolder but without the checkbox or nested list:
 * name, arrow and container, plus the Context taken from the inflated item view.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

public class MyDataFilterViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public TextView categoryName;
    public ImageView iv_down_arrow;
    public LinearLayout ll_layout;

    public MyDataFilterViewHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();
        categoryName = itemView.findViewById(R.id.tv_parentName);
        iv_down_arrow = itemView.findViewById(R.id.iv_down_arrow);
        ll_layout = itemView.findViewById(R.id.ll_layout);

    }
}
