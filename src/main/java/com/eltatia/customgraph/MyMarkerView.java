/*
 * Chart marker that, on each highlight, writes the touched entry's y value into its text view with
 * grouped thousands and at most two decimals, then lets the base class lay the marker out for the
 * new text.
 */
package com.eltatia.customgraph;

import android.content.Context;
import android.widget.TextView;

import com.eltatia.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

/**
 * Marker a chart shows over the touched bar: the bar's value, in the layout's tvContent text.
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;
    /**
     * Example: 1234.5 shows as 1,234.5, and 12 shows as 12.
     */
    private final DecimalFormat format = new DecimalFormat("#,##0.##");

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(format.format(e.getY()));
        super.refreshContent(e, highlight);
    }
}
