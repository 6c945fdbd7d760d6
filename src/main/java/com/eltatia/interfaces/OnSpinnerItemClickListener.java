package com.eltatia.interfaces;

import android.widget.AdapterView;

/**
 * Reports the position picked in a spinner.
 */
public interface OnSpinnerItemClickListener {
    void onItemClick(AdapterView<?> parent, int position);
}
