/*
 * Stand-in for the charting library's ValueFormatter (com.github.mikephil.charting), which no
 * registry here serves: turns a value into the text drawn for it, here with one decimal.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
