package com.eltatia.interfaces;

/**
 * Result of a dialog: submitted with a value, or dismissed. The request code tells the caller
 * which dialog answered.
 */
public interface OnDialogClick {
    void onSubmitClick(Object object, int requestCode);

    void onDismiss(int requestCode);
}
