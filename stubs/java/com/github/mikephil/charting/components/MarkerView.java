/*
 * Stand-in for the charting library's MarkerView (com.github.mikephil.charting), which no
 * registry here serves: a view inflated from a layout that the chart draws over a touched value,
 * after refreshContent has filled it for that value.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {

    private Chart<?> chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    public void setChartView(Chart<?> chart) {
        this.chartView = chart;
    }

    public Chart<?> getChartView() {
        return chartView;
    }

    /** Fills the marker's views for the touched value; subclasses override it. */
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
