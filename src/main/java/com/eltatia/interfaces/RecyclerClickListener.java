package com.eltatia.interfaces;

import android.view.View;

/**
 * Click and long-click callbacks from a list row, with the row's adapter position.
 */
public interface RecyclerClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
