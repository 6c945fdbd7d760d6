package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for play-services-maps' CameraUpdateFactory (which needs the Maps renderer of Google
 * Play services): the camera moves the app asks of the plain map.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(map -> new CameraPosition(target, map.camera.zoom, map.camera.tilt, map.camera.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(map -> new CameraPosition(target, zoom, map.camera.tilt, map.camera.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(map -> new CameraPosition(map.camera.target, zoom, map.camera.tilt, map.camera.bearing));
    }

    /** The bounds' centre, at the largest zoom that shows them whole inside the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            double width = Math.max(1, map.width() - 2 * padding);
            double height = Math.max(1, map.height() - 2 * padding);
            float density = map.density();
            double dx = Math.max(1e-9, Projection.x(bounds.northeast.longitude) - Projection.x(bounds.southwest.longitude));
            double dy = Math.max(1e-9, Projection.y(bounds.southwest.latitude) - Projection.y(bounds.northeast.latitude));
            double zoom = Math.log(Math.min(width / (dx * 256 * density), height / (dy * 256 * density))) / Math.log(2);
            return new CameraPosition(bounds.getCenter(), (float) Math.max(2, Math.min(21, zoom)), 0, 0);
        });
    }
}
