/*
 * Interpolates between two map coordinates; LinearFixed moves latitude linearly and longitude the
 * shorter way around the globe, so fraction 0 yields a and fraction 1 yields b's position.
 */
package com.eltatia.interfaces;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolatorNew {
    LatLng interpolate(float fraction, LatLng a, LatLng b);

    class LinearFixed implements LatLngInterpolatorNew {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lngDelta = b.longitude - a.longitude;
            // Take the shortest path across the 180th meridian.
            if (Math.abs(lngDelta) > 180) {
                // Example: a.longitude 170, b.longitude -170 gives delta -340, adjusted to 20, so
                // fraction 0.5 yields longitude 180 rather than 0.
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }
}
