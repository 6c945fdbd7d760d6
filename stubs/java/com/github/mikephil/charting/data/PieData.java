/*
 * Stand-in for the charting library's PieData (com.github.mikephil.charting), which no registry
 * here serves: the one slice set a PieChart draws.
 */
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }

    public PieDataSet getDataSet() {
        return getDataSets().get(0);
    }
}
