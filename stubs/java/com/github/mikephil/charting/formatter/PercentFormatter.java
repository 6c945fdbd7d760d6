/*
 * Stand-in for the charting library's PercentFormatter (com.github.mikephil.charting), which no
 * registry here serves: writes a value as a percentage with one decimal, e.g. "25.0 %".
 */
package com.github.mikephil.charting.formatter;

public class PercentFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return super.getFormattedValue(value) + " %";
    }
}
