package com.google.android.gms.maps.model;

/**
 * Stand-in for play-services-maps' BitmapDescriptor, which wraps a picture held by the Maps
 * renderer of Google Play services: the plain map (see MapView) draws every marker as a dot, so
 * a descriptor carries no picture.
 */
public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
