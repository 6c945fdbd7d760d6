package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for play-services-maps' Polyline, which lives in the Maps renderer of Google Play
 * services: a line of the plain map (see com.google.android.gms.maps.MapView) through its points,
 * in its colour and width, dotted when it has a pattern.
 */
public final class Polyline {
    private final GoogleMap map;
    private List<LatLng> points;
    private final int color;
    private float width;
    private final boolean visible;
    private List<PatternItem> pattern;

    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
        this.visible = options.isVisible();
        this.pattern = options.getPattern();
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        map.changed();
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
        map.changed();
    }

    /** The plain map joins a line's segments in one way only. */
    public void setJointType(int jointType) {
    }

    /** The plain map draws a line with any pattern dotted. */
    public List<PatternItem> getPattern() {
        return pattern;
    }

    public void setPattern(List<PatternItem> pattern) {
        this.pattern = pattern;
        map.changed();
    }

    public boolean isVisible() {
        return visible;
    }
}
