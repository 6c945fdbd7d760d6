/*
 * Stand-in for the charting library's ColorTemplate (com.github.mikephil.charting), which no
 * registry here serves: named colour palettes for data sets (colours chosen here).
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 230, 160), Color.rgb(255, 240, 150), Color.rgb(255, 205, 140),
            Color.rgb(150, 215, 245), Color.rgb(255, 160, 160)
    };
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(220, 70, 110), Color.rgb(250, 150, 20), Color.rgb(245, 200, 60),
            Color.rgb(100, 180, 80), Color.rgb(40, 140, 200)
    };
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(190, 40, 40), Color.rgb(240, 100, 20), Color.rgb(245, 190, 0),
            Color.rgb(60, 150, 60), Color.rgb(30, 90, 170)
    };
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(205, 235, 230), Color.rgb(150, 210, 200), Color.rgb(120, 180, 175),
            Color.rgb(80, 150, 150), Color.rgb(45, 105, 110)
    };
    public static final int[] PASTEL_COLORS = {
            Color.rgb(80, 100, 160), Color.rgb(140, 90, 150), Color.rgb(190, 120, 150),
            Color.rgb(220, 170, 140), Color.rgb(200, 210, 150)
    };

    /**
     * The library's holo blue is rgb(51, 181, 229); this stub returns a slightly different fixed
     * colour.
     */
    public static int getHoloBlue() {
        return Color.rgb(50, 180, 230);
    }
}
