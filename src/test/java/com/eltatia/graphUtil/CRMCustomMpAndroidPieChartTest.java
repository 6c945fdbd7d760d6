/*
 * Tests the pie chart helper and a calendar widget under Robolectric. The chart test passes three
 * month labels with amounts to CRMCustomMpAndroidPieChart, sizes the PieChart by hand and draws it
 * onto a Canvas that records arc sweeps and text instead of painting. The calendar test finds a
 * day cell by its text with the recursive findText, clicks it and reads the Date the listener
 * received.
 */
package com.eltatia.graphUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.desai.vatsal.mydynamiccalendar.MyDynamicCalendar;
import com.desai.vatsal.mydynamiccalendar.OnDateClickListener;
import com.eltatia.bean.Columnvalue;
import com.eltatia.bean.GraphColumnName;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CRMCustomMpAndroidPieChartTest {

    /**
     * One application context from Robolectric, used by both tests to build their views.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    // Amounts 1, 1 and 2 become slices of a quarter, a quarter and a half, written outside as
    // "month share %".
    @Test
    public void pieChartDrawsEachAmountAsItsShareOfTheTotal() {
        List<GraphColumnName> names = new ArrayList<>();
        List<Columnvalue> values = new ArrayList<>();
        // Each row gives a month and its amount as a string. names and values are filled in the
        // same loop, so entry i of one list belongs to entry i of the other.
        for (String[] row : new String[][]{{"Jan", "1"}, {"Feb", "1"}, {"Mar", "2"}}) {
            GraphColumnName name = new GraphColumnName();
            name.setMonth(row[0]);
            names.add(name);
            Columnvalue value = new Columnvalue();
            value.setTotalamount(row[1]);
            values.add(value);
        }
        PieChart pieChart = new PieChart(context);
        // Starting hidden means the VISIBLE check below only passes if the helper itself shows the
        // chart.
        pieChart.setVisibility(View.GONE);
        CRMCustomMpAndroidPieChart.customMpAndroidPieChart(names, values, pieChart, "Attendance Pie Chart");
        // Advances the main looper's clock by three seconds and runs every task due by then, so
        // delayed work the helper posted is done before the chart is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Nothing gives the chart a size in this test, so it is measured and laid out at exactly
        // 600 by 600 before draw, giving it room to place its slices and labels.
        pieChart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pieChart.layout(0, 0, 600, 600);

        // Filled by the recording Canvas below: one sweep angle per drawArc call and one string
        // per drawText call, in drawing order.
        final List<Float> sweeps = new ArrayList<>();
        final List<String> texts = new ArrayList<>();
        // Only drawArc and drawText are overridden, and they record instead of painting. Every
        // other draw call reaches the plain Canvas, which has no bitmap behind it.
        pieChart.draw(new Canvas() {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                sweeps.add(sweepAngle);
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });

        assertEquals(View.VISIBLE, pieChart.getVisibility());
        // Three amounts give three slices, so exactly three arcs.
        assertEquals(3, sweeps.size());
        // The total is 4, so Jan's share is 1/4 of 360 = 90 degrees and Mar's is 2/4 of 360 = 180
        // degrees. The third sweep minus the first is therefore 90, within 0.01.
        assertEquals(90f, sweeps.get(2) - sweeps.get(0), 0.01f);
        // Passing texts.toString() as the message makes a failure list every string that was
        // drawn. Each label is the month, a space, its share with one decimal, and " %".
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Jan 25.0 %", "Feb 25.0 %", "Mar 50.0 %",
                "Attendance Pie Chart")));
    }

    // CalendarActivity's calendar shows the month and hands a tapped day to its listener.
    @Test
    public void calendarReportsTheTappedDate() {
        // Built on the application context, not inside an activity.
        MyDynamicCalendar myCalendar = new MyDynamicCalendar(context);
        // A one-element array lets the anonymous listener store the clicked date into a variable
        // the test can still read.
        final Date[] clicked = new Date[1];
        // Events are cleared and the month view is shown before the search, so the month's day
        // cells are in the tree that findText walks.
        myCalendar.deleteAllEvent();
        myCalendar.showMonthViewWithBelowEvents();
        myCalendar.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onClick(Date date) {
                clicked[0] = date;
            }

            @Override
            public void onLongClick(Date date) {
            }
        });
        myCalendar.setDatesOfMonthTextColor("#212121");

        // Clicks the first view, in depth-first child order, whose text is exactly "15". If none
        // is found, findText returns null and this line throws NullPointerException.
        findText(myCalendar, "15").performClick();

        // The current month is read before setTime replaces the calendar's time with the clicked
        // date. The check therefore expects the calendar to open on the current month.
        Calendar day = Calendar.getInstance();
        int month = day.get(Calendar.MONTH);
        // If the listener never ran, clicked[0] is still null and setTime fails here.
        day.setTime(clicked[0]);
        assertEquals(15, day.get(Calendar.DAY_OF_MONTH));
        assertEquals(month, day.get(Calendar.MONTH));
    }

    /**
     * Searches depth-first and returns the first match, or null if nothing matches. ViewGroups are
     * only descended into and are never matched themselves. contentEquals compares the characters,
     * so styled text such as a Spannable still matches a plain String.
     */
    private static View findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A child ViewGroup returns whatever its own subtree yields. A leaf counts only when
            // it is a TextView whose text equals the target.
            View found = child instanceof ViewGroup ? findText((ViewGroup) child, text)
                    : child instanceof TextView && text.contentEquals(((TextView) child).getText()) ? child : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
