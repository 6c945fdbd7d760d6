/*
 * Stand-in for TextDrawable's ColorGenerator (com.amulyakhare.textdrawable), which no registry
 * here serves: picks a random colour from a palette (colours chosen here).
 */
package com.amulyakhare.textdrawable.util;

import android.graphics.Color;

import java.util.Random;

public class ColorGenerator {

    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[]{
            Color.rgb(230, 80, 70), Color.rgb(235, 70, 130), Color.rgb(150, 90, 190),
            Color.rgb(80, 110, 190), Color.rgb(40, 150, 220), Color.rgb(30, 160, 150),
            Color.rgb(80, 170, 90), Color.rgb(240, 160, 40), Color.rgb(240, 110, 50),
            Color.rgb(120, 140, 150)
    });

    private final int[] colors;
    private final Random random = new Random();

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    public int getRandomColor() {
        return colors[random.nextInt(colors.length)];
    }
}
