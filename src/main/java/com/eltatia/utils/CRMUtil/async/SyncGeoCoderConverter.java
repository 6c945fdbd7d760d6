/*
 * Turns a Location into a one-line street address by reverse geocoding off the main thread, then
 * reports the location and that address to an OnLocationCallBack on the main thread.
 * doInBackground asks the platform Geocoder for at most one match. onPostExecute takes that
 * match's first address line, or an empty string when there is no match or no result list, and
 * passes it on with the original location.
 */
package com.eltatia.utils.CRMUtil.async;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;

import com.eltatia.interfaces.OnLocationCallBack;

import java.util.List;
import java.util.Locale;

public class SyncGeoCoderConverter extends AsyncTask<String, Void, List<Address>> {
    private final Location location;
    private final Context context;
    private final OnLocationCallBack onLocationCallBack;

    public SyncGeoCoderConverter(Context activity, OnLocationCallBack onLocationCallBack, Location location) {
        this.context = activity;
        this.onLocationCallBack = onLocationCallBack;
        this.location = location;
    }

    @Override
    protected List<Address> doInBackground(String... strings) {
        try {
            double LATITUDE = location.getLatitude();
            double LONGITUDE = location.getLongitude();
            // No lookup happens when there is no geocoder backend or when either coordinate is
            // exactly 0. For example, a point on the equator has latitude 0, so it yields an empty
            // address.
            if (Geocoder.isPresent() && LATITUDE != 0 && LONGITUDE != 0) {
                Geocoder coder = new Geocoder(context, Locale.getDefault());
                return coder.getFromLocation(LATITUDE, LONGITUDE, 1);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        // Null covers both the skipped case and any thrown exception, such as a failure inside
        // getFromLocation.
        return null;
    }

    @Override
    protected void onPostExecute(List<Address> address) {
        Log.d("TAG", "onPostExecute: " + address);
        String add = "";
        if (address != null) {
            // An empty list means the geocoder found no match, so add stays empty.
            if (address.size() > 0) {
                add = address.get(0).getAddressLine(0);
            }
            Log.d("TAG", "onPostExecute: " + add);
            onLocationCallBack.onGetLocation(location, add);
        } else {
            onLocationCallBack.onGetLocation(location, "");
        }
    }
}
