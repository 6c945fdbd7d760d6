/*
 * Stand-in for the charting library's BarChart view (com.github.mikephil.charting), which no
 * registry here serves. It draws one bar per entry at the entry's x position, scaled to the
 * largest value, with the value above the bar, the x axis labels under it and the legend at the
 * bottom. A tap on a bar fills the marker for that bar and draws it over the bar.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends Chart<BarData> {

    private final XAxis mXAxis = new XAxis();
    private boolean mPinchZoom;
    private float mLeft;
    private float mSlotWidth;
    private BarEntry mHighlighted;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /** Kept only: this chart does not zoom. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    @Override
    public void setData(BarData data) {
        mHighlighted = null;
        super.setData(data);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing at all, unlike MPAndroidChart, which writes its
        // no-data text in the middle of the chart.
        if (mData == null) {
            return;
        }
        List<IBarDataSet> sets = mData.getDataSets();
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        int slots = 0;
        float max = 0f;
        float min = 0f;
        for (IBarDataSet set : sets) {
            labels.add(set.getLabel());
            colors.add(set.getColor(0));
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                slots = Math.max(slots, Math.round(e.getX()) + 1);
                max = Math.max(max, e.getY());
                min = Math.min(min, e.getY());
            }
        }
        float labelSize = dp(mXAxis.getTextSize());
        float valueSize = dp(mData.getValueTextSize());
        float bottom = getHeight() - drawLegend(canvas, labels, colors) - labelSize - dp(4);
        float top = getPaddingTop() + valueSize + dp(4);
        mLeft = getPaddingLeft();
        mSlotWidth = slots > 0 ? (getWidth() - getPaddingRight() - mLeft) / slots : 0f;
        float range = max - min > 0f ? max - min : 1f;
        float zero = bottom - (-min / range) * (bottom - top);

        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(labelSize);
        mPaint.setColor(Color.BLACK);
        for (int i = 0; i < slots; i++) {
            canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(i), mLeft + mSlotWidth * (i + 0.5f),
                    bottom + labelSize + dp(2), mPaint);
        }
        for (IBarDataSet set : sets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float center = mLeft + mSlotWidth * (Math.round(e.getX()) + 0.5f);
                // Only the Y phase grows the bars here; the X phase that animateXY sets is never
                // read, whereas MPAndroidChart also uses it to bring the bars in one after
                // another.
                float end = zero - e.getY() * mPhaseY / range * (bottom - top);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(center - mSlotWidth * 0.425f, Math.min(zero, end),
                        center + mSlotWidth * 0.425f, Math.max(zero, end), mPaint);
                mPaint.setTextSize(valueSize);
                mPaint.setColor(mData.getValueTextColor());
                canvas.drawText(mData.getValueFormatter().getFormattedValue(e.getY()), center,
                        e.getY() >= 0 ? end - dp(2) : end + valueSize, mPaint);
                if (e == mHighlighted && mMarker != null) {
                    canvas.save();
                    canvas.translate(center - mMarker.getWidth() / 2f, Math.min(zero, end) - mMarker.getHeight());
                    mMarker.draw(canvas);
                    canvas.restore();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || mSlotWidth <= 0f) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int slot = (int) ((event.getX() - mLeft) / mSlotWidth);
            // Tapping a bar that is already highlighted highlights it again in this stub, while
            // MPAndroidChart clears the highlight on such a second tap.
            mHighlighted = null;
            List<IBarDataSet> sets = mData.getDataSets();
            for (int s = 0; s < sets.size() && mHighlighted == null; s++) {
                for (int i = 0; i < sets.get(s).getEntryCount(); i++) {
                    BarEntry e = sets.get(s).getEntryForIndex(i);
                    if (Math.round(e.getX()) == slot) {
                        mHighlighted = e;
                        if (mMarker != null) {
                            mMarker.refreshContent(e, new Highlight(e.getX(), e.getY(), s));
                            mMarker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                            mMarker.layout(0, 0, mMarker.getMeasuredWidth(), mMarker.getMeasuredHeight());
                        }
                        break;
                    }
                }
            }
            invalidate();
        }
        return true;
    }
}
