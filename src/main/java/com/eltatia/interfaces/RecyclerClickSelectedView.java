package com.eltatia.interfaces;

/**
 * Gives a list the key of the row to draw as selected.
 */
public interface RecyclerClickSelectedView {
    String getSelectedTarget();
}
