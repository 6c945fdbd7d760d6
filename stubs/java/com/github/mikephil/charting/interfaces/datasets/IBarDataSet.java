/*
 * Stand-in for the charting library's IBarDataSet (com.github.mikephil.charting), which no
 * registry here serves: what a BarChart reads from one series of bars.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    String getLabel();

    int getColor(int index);
}
