package com.eltatia.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Turns text into a picture, for printing text (any script) as an image.
 */
public class Converter {

    /**
     * Each line of the text (split at line breaks) in the given size, colour and typeface, on
     * white, lineSpacing pixels apart; the picture is as wide as the longest line.
     */
    public Bitmap textAsBitmap(String text, float textSize, float lineSpacing, int textColor, Typeface typeface) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);

        String[] lines = text.split("\n", -1);
        float lineHeight = paint.descent() - paint.ascent();
        float width = 1;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        int height = (int) Math.ceil(lines.length * lineHeight + (lines.length - 1) * lineSpacing);

        Bitmap image = Bitmap.createBitmap((int) Math.ceil(width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        float baseline = -paint.ascent();
        for (String line : lines) {
            canvas.drawText(line, 0, baseline, paint);
            baseline += lineHeight + lineSpacing;
        }
        return image;
    }
}
