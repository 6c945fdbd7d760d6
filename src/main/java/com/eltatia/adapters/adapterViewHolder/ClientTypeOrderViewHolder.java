package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.TextView;

import com.eltatia.R;

/**
 * A spinner row of CustomDataArrayAdapter: the item's name and its type badge.
 */
public class ClientTypeOrderViewHolder {
    public TextView name;
    public TextView type;

    public ClientTypeOrderViewHolder(View itemView) {
        name = itemView.findViewById(R.id.name);
        type = itemView.findViewById(R.id.type);
    }
}
