/*
 * Caches the selection_view TextView of a row so binding code can reach it without searching the
 * view tree again.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

public class SelectionViewHolder extends RecyclerView.ViewHolder{
    public TextView selectionView;
    public SelectionViewHolder(View itemView) {
        super(itemView);
        selectionView = itemView.findViewById(R.id.selection_view);
    }
}
