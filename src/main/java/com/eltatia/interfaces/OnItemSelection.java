package com.eltatia.interfaces;

import com.eltatia.Model.Category;

/**
 * Reports the category picked in a selection list.
 */
public interface OnItemSelection {
    void onItemSelection(Category category);
}
