/*
 * Builds a pie chart from the same month-name and total-amount lists the bar chart helper uses,
 * turning each non-blank amount into a slice labelled with a month. Values are shown as
 * percentages of the total, slices take colours from several built-in palettes, and the chart's
 * centre shows the graph name. Styling of the data set continues after setData and the animation
 * start, through calls that change objects the chart already holds.
 */
package com.eltatia.graphUtil;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.eltatia.bean.Columnvalue;
import com.eltatia.bean.GraphColumnName;

import java.util.ArrayList;
import java.util.List;

public class CRMCustomMpAndroidPieChart {
    public static void customMpAndroidPieChart(List<GraphColumnName> columnNameList,
                                               List<Columnvalue> columnValueList,
                                               PieChart pieChart, String GraphName) {
        pieChart.setVisibility(View.VISIBLE);

        // Together with the PercentFormatter set below, this draws each slice value as a
        // percentage of the sum of all entries rather than as the raw amount.
        pieChart.setUsePercentValues(true);
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        ArrayList months = new ArrayList();
        for (int i = 0; columnNameList.size() > i; i++) {
            months.add(columnNameList.get(i).getMonth());
        }
        for (int i = 0; columnValueList.size() > i; i++) {
            Columnvalue columnvalue = columnValueList.get(i);
            if (columnvalue.getTotalamount() != null && !columnvalue.getTotalamount().equalsIgnoreCase("")) {
                // Labels wrap with i % months.size(): with 3 months and 5 amounts, amounts 3 and 4
                // get months 0 and 1. An empty month list makes the modulo throw
                // ArithmeticException, but only once a non-blank amount reaches this line.
                entries.add(new PieEntry(Float.parseFloat(columnvalue.getTotalamount()), (String) months.get(i % months.size())));
            }
        }

        PieDataSet barDataSet1 = new PieDataSet(entries, GraphName);
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // The palettes are joined into one list. The data set picks colours by slice index modulo
        // the list size, so slices past the end of the list start again from the first colour.
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());


        barDataSet1.setColors(colors);
        barDataSet1.setSliceSpace(13f);
        barDataSet1.setSelectionShift(13f);
        PieData pieData = new PieData(barDataSet1);
        pieData.setValueFormatter(new PercentFormatter());
        pieChart.setData(pieData);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleRadius(50f);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(6f);
        pieChart.setCenterText(GraphName);
        pieChart.setCenterTextColor(Color.BLUE);
        pieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);

        pieChart.animateXY(2000, 2000);
        pieData.setValueTextSize(10f);
        pieData.setValueTextColor(Color.BLACK);
        barDataSet1.setValueLinePart1OffsetPercentage(80.f);
        barDataSet1.setValueLinePart1Length(0.2f);
        barDataSet1.setValueLinePart2Length(0.4f);
        pieData.setValueTextColor(Color.BLACK);
        barDataSet1.setValueLineVariableLength(true);
        // x- and y-values placed outside of the slices
        barDataSet1.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        barDataSet1.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


    }
}
