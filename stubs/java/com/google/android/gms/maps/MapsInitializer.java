package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for play-services-maps' MapsInitializer: the plain map (see MapView) needs no
 * renderer loaded, so initializing always succeeds.
 */
public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
