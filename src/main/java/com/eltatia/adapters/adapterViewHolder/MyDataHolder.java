/*
 * Wraps a single text row; continentName is bound to R.id.txtContinent in the item layout.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

public class MyDataHolder extends RecyclerView.ViewHolder {

    public TextView continentName;

    public MyDataHolder(View itemView) {
        super(itemView);
        continentName =  itemView.findViewById(R.id.txtContinent);

    }
}
