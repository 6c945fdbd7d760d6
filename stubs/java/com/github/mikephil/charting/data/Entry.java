/*
 * Stand-in for the charting library's Entry (com.github.mikephil.charting), which no registry
 * here serves: one point of a chart, an x position and a y value.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
