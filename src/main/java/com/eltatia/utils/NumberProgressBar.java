/*
 * Setters store colours and sizes and invalidate; those that change the height also requestLayout,
 * since onMeasure reads the text size and both bar heights. The height wanted is the tallest of
 * the text line and the two bars plus vertical padding. In onDraw the text start slides linearly
 * from the left padding at 0 to the right edge minus the text and its gaps at 100, so the text
 * stays inside the view.
 */
package com.eltatia.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with its percentage written at the end of the reached part: the reached
 * bar, then the "N%" text, then the unreached bar up to the right edge. Progress runs from 0 to
 * 100; values outside are held at the nearest end. Sizes are in pixels.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;

    private int progress = 0;
    private int reachedBarColor = Color.rgb(66, 145, 241);
    private int unreachedBarColor = Color.rgb(204, 204, 204);
    private int progressTextColor = Color.rgb(66, 145, 241);
    private float reachedBarHeight;
    private float unreachedBarHeight;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults of 2 dp, 1 dp and 10 sp are turned into pixels here; the setters take pixels as
        // given.
        float density = getResources().getDisplayMetrics().density;
        reachedBarHeight = 2 * density;
        unreachedBarHeight = density;
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Example: 130 becomes 100, -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setReachedBarColor(int reachedBarColor) {
        this.reachedBarColor = reachedBarColor;
        invalidate();
    }

    public void setUnreachedBarColor(int unreachedBarColor) {
        this.unreachedBarColor = unreachedBarColor;
        invalidate();
    }

    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
        invalidate();
    }

    public void setProgressTextSize(float progressTextSize) {
        textPaint.setTextSize(progressTextSize);
        requestLayout();
        invalidate();
    }

    public void setReachedBarHeight(float reachedBarHeight) {
        this.reachedBarHeight = reachedBarHeight;
        requestLayout();
        invalidate();
    }

    public void setUnreachedBarHeight(float unreachedBarHeight) {
        this.unreachedBarHeight = unreachedBarHeight;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Descent minus ascent is the full line height of the text.
        float textHeight = textPaint.descent() - textPaint.ascent();
        int wanted = (int) Math.ceil(Math.max(textHeight, Math.max(reachedBarHeight, unreachedBarHeight)))
                + getPaddingTop() + getPaddingBottom();
        // Width takes the spec size when bounded, or the suggested minimum when unspecified.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        // A quarter of the text size is left clear on each side of the text.
        float gap = textPaint.getTextSize() / 4;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;

        // Example: left 0, right 400, text 40 wide, gap 5, so the track is 350; at 50, textStart
        // is 175, text drawn from 180, unreached bar from 225.
        float textStart = left + (right - left - textWidth - 2 * gap) * progress / MAX;
        // At 0 the reached bar would have no width, so it is skipped.
        if (progress > 0) {
            reachedPaint.setColor(reachedBarColor);
            canvas.drawRect(left, centerY - reachedBarHeight / 2, textStart, centerY + reachedBarHeight / 2, reachedPaint);
        }
        textPaint.setColor(progressTextColor);
        // Ascent is negative, so this baseline puts the middle of the text box on centerY.
        canvas.drawText(text, textStart + gap, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + 2 * gap;
        // Skipped once the text reaches the right edge, as at 100 or in a too-narrow view.
        if (unreachedStart < right) {
            unreachedPaint.setColor(unreachedBarColor);
            canvas.drawRect(unreachedStart, centerY - unreachedBarHeight / 2, right, centerY + unreachedBarHeight / 2, unreachedPaint);
        }
    }
}
