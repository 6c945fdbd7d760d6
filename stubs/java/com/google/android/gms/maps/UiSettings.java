package com.google.android.gms.maps;

/**
 * Stand-in for play-services-maps' UiSettings: the plain map (see MapView) has none of the real
 * map's own controls (zoom buttons, compass, toolbar, my-location button, level picker), so
 * switching them changes nothing.
 */
public final class UiSettings {
    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setIndoorLevelPickerEnabled(boolean enabled) {
    }
}
