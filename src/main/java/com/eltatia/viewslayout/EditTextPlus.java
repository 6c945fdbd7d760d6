/*
 * Sets the shared typeface on an edit field in all three constructors via
 * TextViewPlus.setCustomFont, after the superclass has set the view up.
 */
package com.eltatia.viewslayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText in the app's font (assets/fonts/proximanova.ttf), like TextViewPlus.
 */
public class EditTextPlus extends AppCompatEditText {

    public EditTextPlus(Context context) {
        super(context);
        TextViewPlus.setCustomFont(this, context);
    }

    public EditTextPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A font that can't be loaded is caught inside setCustomFont, so inflation still succeeds
        // and the field keeps the system font.
        TextViewPlus.setCustomFont(this, context);
    }

    public EditTextPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextViewPlus.setCustomFont(this, context);
    }
}
