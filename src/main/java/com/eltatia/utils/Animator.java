package com.eltatia.utils;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;

/**
 * Marker animation on the live-tracking map; LocationTrackingMapActivity creates it once the map
 * is ready.
 */
public class Animator {

    private final Context context;
    private final GoogleMap googleMap;

    public Animator(Context context, GoogleMap googleMap) {
        this.context = context;
        this.googleMap = googleMap;
    }
}
