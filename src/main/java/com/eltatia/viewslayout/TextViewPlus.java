package com.eltatia.viewslayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the app's font (assets/fonts/proximanova.ttf); the text style set on it (bold,
 * italic) is kept.
 */
public class TextViewPlus extends AppCompatTextView {

    private static Typeface typeface;

    public TextViewPlus(Context context) {
        super(context);
        setCustomFont(this, context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(this, context);
    }

    public TextViewPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(this, context);
    }

    /**
     * The font is read from the assets once and shared by every view; a view whose font can't be
     * read keeps the system font.
     */
    static void setCustomFont(TextView view, Context context) {
        try {
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/proximanova.ttf");
            }
            Typeface current = view.getTypeface();
            view.setTypeface(typeface, current != null ? current.getStyle() : Typeface.NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
