/*
 * Fills an MPAndroidChart bar chart from two parallel lists. The month names become x-axis labels
 * by position, and each non-blank total amount becomes one bar at its list index. The chart is
 * made visible, given a marker view for tapped values, styled, filled with a single data set and
 * animated vertically.
 */
package com.eltatia.graphUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.eltatia.R;
import com.eltatia.bean.Columnvalue;
import com.eltatia.bean.GraphColumnName;
import com.eltatia.customgraph.MyMarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Code Starts for Implementing MPAndroiChat
 */
public class CRMCustomMpAndroidBarChart {

    public static void customSecondGraph(Context context, List<GraphColumnName> columnNameList,
                                         List<Columnvalue> columnValueList,
                                         BarChart barChart, String GraphName) {
        barChart.setVisibility(View.VISIBLE);
        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view);
        mv.setChartView(barChart);
        barChart.setMarker(mv);

        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        ArrayList<String> months = new ArrayList<>();

        // IndexAxisValueFormatter maps x value i to months[i], so the month list must be in the
        // same order as the values. columnNameList must not be null.
        for (int i = 0; columnNameList.size() > i; i++) {
            months.add(columnNameList.get(i).getMonth());
        }
        barChart.getXAxis().setTextSize(5f);
        barChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(months));
        if (columnValueList != null && columnValueList.size() > 0) {
            for (int i = 0; columnValueList.size() > i; i++) {
                Columnvalue columnvalue = columnValueList.get(i);
                // Blank or null amounts are skipped without shifting later bars, because the x
                // value stays i. With amounts "5", "", "7" the bars sit at 0 and 2 and still line
                // up with months 0 and 2. A non-numeric amount makes Float.parseFloat throw
                // NumberFormatException, which this method does not catch.
                if (columnvalue.getTotalamount() != null && !columnvalue.getTotalamount().equalsIgnoreCase("")
                ) {
                    entries.add(new BarEntry(i, Float.parseFloat(columnvalue.getTotalamount())));
                }
            }
        }


        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();

        BarDataSet barDataSet1 = new BarDataSet(entries, GraphName);

        barDataSet1.setColors(ColorTemplate.VORDIPLOM_COLORS);

        dataSets.add(barDataSet1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(6f);
        barChart.setData(data);
        barChart.setPinchZoom(false);
        barChart.getLegend().setTypeface(Typeface.DEFAULT_BOLD);
        barChart.getLegend().setTextColor(Color.BLUE);
        barChart.setData(data);
        barChart.animateY(3000);
    }

}
