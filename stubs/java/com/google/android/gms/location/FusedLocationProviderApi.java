package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for play-services-location's FusedLocationProviderApi (the GoogleApiClient form of the
 * fused provider), with the calls the app makes; LocationServices.FusedLocationApi answers them
 * from the device's LocationManager (see FusedLocationProviderClient).
 */
public interface FusedLocationProviderApi {
    Location getLastLocation(GoogleApiClient client);

    PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener);
}
