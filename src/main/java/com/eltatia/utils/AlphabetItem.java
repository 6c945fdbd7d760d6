/*
 * Plain mutable holder pairing a position number with a text entry and an active flag.
 */
package com.eltatia.utils;

public class AlphabetItem {

    public int position;
    public String word;
    public boolean isActive;

    public AlphabetItem(int position, String letter, boolean isActive) {
        this.position = position;
        this.word = letter;
        this.isActive = isActive;
    }
}
