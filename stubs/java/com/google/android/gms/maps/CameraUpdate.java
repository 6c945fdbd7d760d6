package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for play-services-maps' CameraUpdate: the camera a map moves to, worked out from the
 * map it is applied to (see CameraUpdateFactory).
 */
public final class CameraUpdate {
    interface Move {
        CameraPosition from(GoogleMap map);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition apply(GoogleMap map) {
        return move.from(map);
    }
}
