/*
 * Answers location calls from the device's own LocationManager and reports every request as done
 * at once, where the real Google Play services client works through its own service and answers
 * later.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for play-services-location's LocationServices, whose clients need Google Play services:
 * the fused provider answers from the device's own LocationManager (see
 * FusedLocationProviderClient), and the location settings are satisfied while location is on in
 * the phone's settings; while it is off they need the phone's location settings screen.
 */
public class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
            }, new Api.ClientKey<Api.Client>());

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        private final Map<LocationListener, LocationCallback> callbacks = new HashMap<>();

        @Override
        public Location getLastLocation(GoogleApiClient client) {
            return FusedLocationProviderClient.newestFix(client.getContext());
        }

        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            LocationCallback callback = callbacks.get(listener);
            if (callback == null) {
                callback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult result) {
                        listener.onLocationChanged(result.getLastLocation());
                    }
                };
                callbacks.put(listener, callback);
            }
            // Each call makes a new client on the calling thread's looper and returns success at
            // once, while the real API reports its status only when Google Play services answers.
            new FusedLocationProviderClient(client.getContext()).requestLocationUpdates(request, callback, Looper.myLooper());
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    };

    /**
     * While location is off, the resolution opens the system Location settings screen rather than
     * the real in-app dialog, and BLE presence and use are always reported as false.
     */
    public static final SettingsApi SettingsApi = (client, request) -> {
        Context context = client.getContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean on = manager.isLocationEnabled();
        Status status = on ? new Status(LocationSettingsStatusCodes.SUCCESS)
                : new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "location is off",
                PendingIntent.getActivity(context, 0, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE));
        LocationSettingsStates states = new LocationSettingsStates(gps, manager.getAllProviders().contains(LocationManager.GPS_PROVIDER),
                network, manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER), false, false);
        return PendingResults.immediatePendingResult(new LocationSettingsResult(status, states));
    };

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
