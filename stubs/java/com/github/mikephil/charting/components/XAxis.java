/*
 * Stand-in for the charting library's XAxis (com.github.mikephil.charting), which no registry
 * here serves: the size (dp) and text of the labels under a chart's bars.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis {

    private float textSize = 10f;
    private ValueFormatter valueFormatter = new ValueFormatter();

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
