/*
 * Wraps a row with one text view, found under the shared R.id.name, which the adapter fills for
 * each position.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

public class GodownFormBeanViewHolder extends RecyclerView.ViewHolder {

    public TextView godownTextview;

    public GodownFormBeanViewHolder(View itemView) {
        super(itemView);
        godownTextview =  itemView.findViewById(R.id.name);

    }
}
