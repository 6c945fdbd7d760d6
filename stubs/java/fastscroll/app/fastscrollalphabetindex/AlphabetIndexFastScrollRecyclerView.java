/*
 * Stand-in for AlphabetIndexFastScrollRecyclerView (fastscroll.app.fastscrollalphabetindex),
 * which no registry here serves. A RecyclerView that draws, along its right edge, the sections
 * of an adapter that is a SectionIndexer (the clients' first letters); touching a letter scrolls
 * the list to that section's first position and shows the letter in the highlight colour. Its
 * content description reads out the letters.
 */
package fastscroll.app.fastscrollalphabetindex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AlphabetIndexFastScrollRecyclerView extends RecyclerView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float indexTextSize = 12f;
    private int indexBarTextColor = Color.BLACK;
    private int indexBarColor = Color.LTGRAY;
    private int highLateTextColor = Color.BLUE;
    private boolean highLateTextVisible;
    private float transparentValue = 0.6f;
    private int touchedSection = -1;

    public AlphabetIndexFastScrollRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AlphabetIndexFastScrollRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Size of the letters, in sp. */
    public void setIndexTextSize(int size) {
        indexTextSize = size;
        invalidate();
    }

    /** Colour of the letters, given as a colour resource. */
    public void setIndexBarTextColor(int colorRes) {
        indexBarTextColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setIndexBarColor(String color) {
        indexBarColor = Color.parseColor(color);
        invalidate();
    }

    public void setIndexbarHighLateTextColor(String color) {
        highLateTextColor = Color.parseColor(color);
        invalidate();
    }

    public void setIndexBarHighLateTextVisibility(boolean visible) {
        highLateTextVisible = visible;
        invalidate();
    }

    /** Opacity of the bar's background, 0 to 1. */
    public void setIndexBarTransparentValue(float value) {
        transparentValue = value;
        invalidate();
    }

    private Object[] sections() {
        Adapter<?> adapter = getAdapter();
        return adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getSections() : null;
    }

    /** The letters of the bar, top to bottom, as the bar reads them out. */
    @Override
    public CharSequence getContentDescription() {
        Object[] sections = sections();
        return sections == null || sections.length == 0 ? super.getContentDescription() : "letters " + android.text.TextUtils.join(" ", sections);
    }

    private float barWidth() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, indexTextSize * 2f, getResources().getDisplayMetrics());
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = sections();
        if (sections == null || sections.length == 0) {
            return;
        }
        float left = getWidth() - barWidth();
        paint.setColor(indexBarColor);
        paint.setAlpha((int) (Color.alpha(indexBarColor) * transparentValue));
        canvas.drawRect(left, 0, getWidth(), getHeight(), paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, indexTextSize, getResources().getDisplayMetrics()));
        float step = (float) getHeight() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            paint.setColor(highLateTextVisible && i == touchedSection ? highLateTextColor : indexBarTextColor);
            canvas.drawText(String.valueOf(sections[i]), left + barWidth() / 2f, step * (i + 0.5f) - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isOnBar(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchedSection < 0 && !isOnBar(event)) {
            return super.onTouchEvent(event);
        }
        Object[] sections = sections();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchedSection = -1;
        } else {
            touchedSection = Math.max(0, Math.min(sections.length - 1, (int) (event.getY() / getHeight() * sections.length)));
            int position = ((SectionIndexer) getAdapter()).getPositionForSection(touchedSection);
            if (getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
            } else {
                scrollToPosition(position);
            }
        }
        invalidate();
        return true;
    }

    private boolean isOnBar(MotionEvent event) {
        Object[] sections = sections();
        return event.getActionMasked() == MotionEvent.ACTION_DOWN && sections != null && sections.length > 0
                && event.getX() >= getWidth() - barWidth();
    }
}
