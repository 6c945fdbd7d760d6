/*
 * Shows a Google map and, where the intent's "location" extra parses as "lat,lng", drops a marker
 * there and animates the camera to it. The coordinates are parsed in onCreate, and the map is
 * requested asynchronously. onMapReady then checks location permission: with either fine or coarse
 * permission it enables the my-location layer and the marker; otherwise it requests coarse
 * permission with code 1000. onRequestPermissionsResult either repeats the enabling step or, on
 * denial, calls the CRMLocation helper. The lat and lng fields carry the parsed point from
 * onCreate to the map callbacks.
 */
package com.eltatia.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.eltatia.R;
import com.eltatia.utils.CRMUtil.CRMLocation;

public class MyLocationActivity extends FragmentActivity
        implements GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener,
        OnMapReadyCallback {

    /**
     * Set in onMapReady before enableMyLocation can run, since every call to that method comes
     * after the map is ready.
     */
    private GoogleMap mMap;
    /**
     * Both coordinates default to 0.0 and keep that value if parsing fails. enableMyLocation
     * treats 0.0 as meaning there is no point to show.
     */
    double lat;
    double lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        String location = getIntent().getStringExtra("location");

        // For example, "12.5,77.6" gives lat 12.5 and lng 77.6. A null extra, a missing comma or a
        // non-numeric part throws and is only logged. With "12.5,abc", lat becomes 12.5 but lng
        // stays 0.0, so no marker is drawn.
        try {
            String[] latlong = location.split(",");
            lat = Double.parseDouble(latlong[0]);
            lng = Double.parseDouble(latlong[1]);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // onMapReady is called later with the map; the point parsed above is already stored by
            // then.
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Either permission is enough to enable the location layer. When neither is granted,
        // coarse location alone is requested with code 1000, which onRequestPermissionsResult
        // looks for.
        if (ContextCompat.checkSelfPermission(this
                , Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this
                , Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            if (mMap != null) {
                enableMyLocation();
            }
        } else {
            // Request permission.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    1000);
        }
    }

    /**
     * Must run only after a location permission is granted, because setMyLocationEnabled requires
     * one. Both callers check for it first.
     */
    private void enableMyLocation() {

        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.setMyLocationEnabled(true);
        mMap.setOnMyLocationButtonClickListener(this);
        mMap.setOnMyLocationClickListener(this);

        mMap.setIndoorEnabled(true);
        mMap.setBuildingsEnabled(true);
        mMap.setTrafficEnabled(true);

        // The marker and camera move need both coordinates non-zero, so a real point lying exactly
        // on the equator or the prime meridian is skipped too.
        if (lat != 0.0 && lng != 0.0) {

            LatLng latLng = new LatLng(lat, lng);
            mMap.addMarker(new MarkerOptions().position(latLng));
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    latLng, 13));

            // This second animation follows the zoom-13 move above and sets the final view: the
            // same target and zoom, facing east, tilted 20 degrees.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng)      // Sets the center of the map to the location
                    .zoom(13)                   // Sets the zoom
                    .bearing(90)                // Sets the orientation of the camera to east
                    .tilt(20)                   // Sets the tilt of the camera to 20 degrees
                    .build();                   // Creates a CameraPosition from the builder
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions
            , int[] grantResults) {
        // Only the request made in onMapReady uses code 1000; any other result is ignored.
        if (requestCode != 1000) {
            return;
        }
        // An interrupted request delivers no results
        if (grantResults.length == 0) {
            return;
        }

        // Only the first result is checked, matching the single permission that was requested.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (mMap != null) {
                enableMyLocation();
            }
        } else {

            // After a denial the map shows neither the location layer nor the marker, because
            // enableMyLocation is not called.
            CRMLocation.crmLocation.EnableGPSAutoMatically(MyLocationActivity.this);

        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map's default behaviour run, so the camera still centres on the
        // device's location.
        return false;
    }

    /**
     * A tap on the my-location dot has no effect beyond the map's own default.
     */
    @Override
    public void onMyLocationClick(@NonNull Location location) {

    }
}
