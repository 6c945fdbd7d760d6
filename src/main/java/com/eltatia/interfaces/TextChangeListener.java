package com.eltatia.interfaces;

/**
 * Reports the text of a field after it changed, under the code of the field.
 */
public interface TextChangeListener {
    void afterTextChanged(int requestCode, String value);
}
