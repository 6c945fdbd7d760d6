package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for play-services-maps' Projection: screen points and positions of the plain map, a
 * Mercator map of 256 dp tiles centred on the camera's target at the camera's zoom.
 */
public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public Point toScreenLocation(LatLng position) {
        double scale = 256 * density * Math.pow(2, camera.zoom);
        return new Point((int) Math.round((x(position.longitude) - x(camera.target.longitude)) * scale + width / 2.0),
                (int) Math.round((y(position.latitude) - y(camera.target.latitude)) * scale + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = 256 * density * Math.pow(2, camera.zoom);
        double x = x(camera.target.longitude) + (point.x - width / 2.0) / scale;
        double y = y(camera.target.latitude) + (point.y - height / 2.0) / scale;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360 - 180);
    }

    /** Where a longitude lies across the world, 0 to 1. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Where a latitude lies down the world (Mercator), 0 to 1. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
