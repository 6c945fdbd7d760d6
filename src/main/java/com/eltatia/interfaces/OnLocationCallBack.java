/*
 * Callback receiving a Location together with a caller-supplied tag string.
 */
package com.eltatia.interfaces;

import android.location.Location;

public interface OnLocationCallBack {
    void onGetLocation(Location location, String tag);
}
