/*
 * Stand-in for AnyChart's chart factory (com.anychart), which no registry here serves: makes the
 * funnel chart the home screen shows.
 */
package com.anychart;

import com.anychart.charts.Funnel;

public class AnyChart {

    public static Funnel funnel() {
        return new Funnel();
    }
}
