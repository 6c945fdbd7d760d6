/*
 * Measures the distance between two latitude and longitude points, in metres with Android's
 * Location or in kilometres with a flat-earth formula.
 */
package com.eltatia.utils.CRMUtil;

import android.location.Location;

public class GFG {

    // This function calculates the distance between two geographical points
    public static double distance(double latitude1, double latitude2, double longitude1, double longitude2) {

        float[] distance = new float[1];
        // The parameter order (lat1, lat2, lon1, lon2) differs from distanceBetween's order, so
        // the values are rearranged here. Both measurements are in metres, and the smaller one is
        // returned.
        Location.distanceBetween(latitude1,longitude1,latitude2,longitude2,distance);
        Location location1 = new Location("");
        location1.setLatitude(latitude1);
        location1.setLongitude(longitude1);
        Location location2 = new Location("");
        location2.setLatitude(latitude2);
        location2.setLongitude(longitude2);

        return Math.min(distance[0], location1.distanceTo(location2));

    }

    // Using equirectangular approximation algorithm
    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        double R = 6371; // Earth radius in kilometers
        lat1 = Math.toRadians(lat1);
        lat2 = Math.toRadians(lat2);
        lng1 = Math.toRadians(lng1);
        lng2 = Math.toRadians(lng2);
        // The longitude difference is scaled by the cosine of the mean latitude. For example,
        // (0,0) to (0,1) gives x = 0.017453 rad and y = 0, so 6371 × 0.017453 ≈ 111.2 km.
        double x= (lng2-lng1) * Math.cos((lat1+lat2)/2);
        double y= (lat2-lat1);
        return R*Math.sqrt(x*x+y*y);
    }
}
