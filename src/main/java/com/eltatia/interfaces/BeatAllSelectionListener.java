package com.eltatia.interfaces;

/**
 * Tells the beat list's host whether every beat is now selected.
 */
public interface BeatAllSelectionListener {
    void beatAllSelection(boolean isChecked);
}
