package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for play-services-location's FusedLocationProviderClient, which needs Google Play
 * services: the fused provider answers from the device's own LocationManager. The last location is
 * the newest fix of its GPS and network providers (none while location is off); updates come from
 * the GPS provider (the network provider for a request of lower accuracy), the first one at once
 * from the newest fix, each as a LocationResult on the caller's looper, until removed.
 */
public class FusedLocationProviderClient {
    /** Each callback's listener on the LocationManager, whichever client registered it. */
    private static final Map<LocationCallback, LocationListener> registered = new HashMap<>();
    private final Context context;

    public FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public FusedLocationProviderClient(Activity activity) {
        this((Context) activity);
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(newestFix(context));
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        registered.put(callback, listener);
        Looper on = looper != null ? looper : Looper.myLooper();
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        manager.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(), listener, on);
        Location first = newestFix(context);
        if (first != null) {
            new Handler(on).post(() -> {
                if (registered.get(callback) == listener) {
                    listener.onLocationChanged(first);
                }
            });
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = registered.remove(callback);
        if (listener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    /** The newest fix the device's GPS and network providers hold, or null while location is off. */
    static Location newestFix(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = manager.isProviderEnabled(provider) ? manager.getLastKnownLocation(provider) : null;
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        return newest;
    }
}
