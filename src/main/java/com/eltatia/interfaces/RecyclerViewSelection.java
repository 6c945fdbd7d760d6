package com.eltatia.interfaces;

import android.widget.TextView;

import com.eltatia.bean.PropertyTypeBean;

/**
 * Result of a selection list: the picked item with its position and the text view of its row, or
 * a dismiss.
 */
public interface RecyclerViewSelection<T extends PropertyTypeBean> {
    void onSubmitClick(T object, int position, TextView textView);

    void onDismiss();
}
