/*
 * Decodes a raw resource as a Movie and, if it has a positive duration and size, uses it for
 * measuring and drawing in place of the ImageView drawable; otherwise falls back to
 * setImageResource. Each onDraw picks the frame from the time elapsed since the first draw,
 * wrapped by the duration, then posts the next redraw while the view is visible, so the loop keeps
 * itself going.
 */
package com.eltatia.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

/**
 * Image view for the menu and order icons, which may be animated GIFs: an animated GIF resource
 * plays in a loop, scaled to fit the view and centred; any other drawable is shown as a still
 * image.
 */
public class GifImageView extends AppCompatImageView {

    private Movie movie;
    private long movieStart;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears the previous movie first, so a failed or non-animated decode leaves the view in
     * still-image mode. Read errors are printed and treated as no movie.
     */
    public void setGifImageResource(int resId) {
        movie = null;
        movieStart = 0;
        try (InputStream stream = getResources().openRawResource(resId)) {
            Movie decoded = Movie.decodeStream(stream);
            // A zero duration would make the modulo in onDraw divide by zero, and a zero width or
            // height would break the scale division.
            if (decoded != null && decoded.duration() > 0 && decoded.width() > 0 && decoded.height() > 0) {
                movie = decoded;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (movie != null) {
            setImageDrawable(null);
            // Switches the view to a software layer before the movie is drawn.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            requestLayout();
            invalidate();
        } else {
            setImageResource(resId);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Asks for the GIF's own size plus padding; resolveSize takes an exact size or caps at an
        // AT_MOST limit.
        setMeasuredDimension(resolveSize(movie.width() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(movie.height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Zero means not yet started, so timing begins at the first draw. Example: duration 1000
        // ms, 2500 ms later gives setTime(500).
        if (movieStart == 0) {
            movieStart = now;
        }
        movie.setTime((int) ((now - movieStart) % movie.duration()));

        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: 200 by 100 free, movie 50 by 50, so scale is min(4, 2) = 2, drawn 100 by 100,
        // shifted (200 - 100) / 2 = 50 right.
        float scale = Math.min(availableWidth / movie.width(), availableHeight / movie.height());
        canvas.save();
        canvas.translate(getPaddingLeft() + (availableWidth - movie.width() * scale) / 2,
                getPaddingTop() + (availableHeight - movie.height() * scale) / 2);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // Hidden views stop the loop; a later invalidate resumes with the clock still counted from
        // movieStart.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
