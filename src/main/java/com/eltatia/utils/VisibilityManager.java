/*
 * Holds one process-wide visibility flag in a static field, which starts false and can be set and
 * read from anywhere.
 */
package com.eltatia.utils;

public class VisibilityManager {

    private static boolean mIsVisible;

    public static void setIsVisible(boolean value){
        mIsVisible = value;
    }

    public static boolean getIsVisible() {
        return mIsVisible;
    }
}
