/*
 * Stand-in for the charting library's PieChart view (com.github.mikephil.charting), which no
 * registry here serves. It draws one slice per entry, its angle the entry's share of the total,
 * starting at the top and going clockwise, with the data set's colours and the gap between
 * slices. Each slice is written with its value (as a percentage of the total when percent values
 * are on) and its label, inside the slice or outside on a two-part line as the data set says.
 * The hole, its translucent ring and the centre text are drawn when the hole is on; the legend
 * names the slices at the bottom.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private static final float HOLE_RADIUS_PERCENT = 50f;

    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;
    private CharSequence mCenterText = "";
    private int mCenterTextColor = Color.BLACK;
    private Typeface mCenterTextTypeface = Typeface.DEFAULT;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text != null ? text : "";
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        mCenterTextTypeface = typeface;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
            total += set.getEntryForIndex(i).getValue();
        }
        float bottom = getHeight() - drawLegend(canvas, labels, colors);
        float cx = getWidth() / 2f;
        float cy = (getPaddingTop() + bottom) / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), bottom - getPaddingTop()) / 2f * 0.65f;
        if (total <= 0f || radius <= 0f) {
            return;
        }
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float gap = (float) Math.toDegrees(set.getSliceSpace() / radius);
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / total * 360f * mPhaseX;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + Math.min(gap, sweep) / 2f, sweep - Math.min(gap, sweep), true, mPaint);
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * HOLE_RADIUS_PERCENT / 100f, mPaint);
            mPaint.setColor(mCenterTextColor);
            mPaint.setTypeface(mCenterTextTypeface);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // The centre text size is fixed at 12 dp; this stub has no setter for it, unlike the
            // library's PieChart, which offers setCenterTextSize.
            mPaint.setTextSize(dp(12f));
            // The centre text is drawn as one unstyled line, so spans are dropped and line breaks
            // are not honoured, whereas the library lays it out with a StaticLayout that can wrap
            // and keep styling.
            canvas.drawText(mCenterText.toString(), cx, cy + dp(4f), mPaint);
            mPaint.setTypeface(null);
        }
        angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / total * 360f * mPhaseX;
            drawSliceTexts(canvas, set, e, total, cx, cy, radius, Math.toRadians(angle + sweep / 2f));
            angle += sweep;
        }
    }

    private void drawSliceTexts(Canvas canvas, PieDataSet set, PieEntry e, float total, float cx, float cy,
                                float radius, double mid) {
        float shown = mUsePercentValues ? e.getValue() / total * 100f : e.getValue();
        String value = mData.getValueFormatter().getFormattedValue(shown);
        String label = e.getLabel() != null ? e.getLabel() : "";
        boolean labelOutside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        boolean valueOutside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float cos = (float) Math.cos(mid);
        float sin = (float) Math.sin(mid);
        String outside = (labelOutside ? label + " " : "") + (valueOutside ? value : "");
        if (!outside.trim().isEmpty()) {
            float start = radius * set.getValueLinePart1OffsetPercentage() / 100f;
            float bend = radius * (1f + set.getValueLinePart1Length());
            float endX = cx + bend * cos + Math.signum(cos) * radius * set.getValueLinePart2Length();
            mPaint.setColor(mData.getValueTextColor());
            canvas.drawLine(cx + start * cos, cy + start * sin, cx + bend * cos, cy + bend * sin, mPaint);
            canvas.drawLine(cx + bend * cos, cy + bend * sin, endX, cy + bend * sin, mPaint);
            mPaint.setTextSize(dp(mData.getValueTextSize()));
            mPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(outside.trim(), endX, cy + bend * sin, mPaint);
        }
        float inner = mDrawHole ? radius * (1f + HOLE_RADIUS_PERCENT / 100f) / 2f : radius * 0.6f;
        mPaint.setTextAlign(Paint.Align.CENTER);
        if (!labelOutside) {
            mPaint.setColor(mEntryLabelColor);
            mPaint.setTextSize(dp(mEntryLabelTextSize));
            canvas.drawText(label, cx + inner * cos, cy + inner * sin, mPaint);
        }
        if (!valueOutside) {
            mPaint.setColor(mData.getValueTextColor());
            mPaint.setTextSize(dp(mData.getValueTextSize()));
            canvas.drawText(value, cx + inner * cos, cy + inner * sin + dp(mData.getValueTextSize()), mPaint);
        }
    }
}
