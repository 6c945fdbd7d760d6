/*
 * Fills a marker's info window with the name and address of the single InfoWindowData given to the
 * constructor, whatever marker is passed. getInfoWindow returns null, so the map keeps its default
 * frame.
 */
package com.eltatia.googlePlacesSearch;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.eltatia.R;

public class CustomInfoWindowSimpleMarkerGoogleMap implements GoogleMap.InfoWindowAdapter {
    private final Context context;
    private InfoWindowData markers;

    public CustomInfoWindowSimpleMarkerGoogleMap(Context ctx) {
        context = ctx;
    }

    public CustomInfoWindowSimpleMarkerGoogleMap(Context ctx, InfoWindowData map) {
        context = ctx;
        markers =map;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }


    @Override
    public View getInfoContents(Marker marker) {
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.map_custom_simple_marker_infowindow, null);

        TextView client_name = view.findViewById(R.id.client_name);
        TextView client_snippet = view.findViewById(R.id.client_snippet);

        // markers is set only by the two-argument constructor; if the fragment is built with the
        // context alone, this line throws NullPointerException.
        client_name.setText(markers.getName());
        client_snippet.setText(markers.getAddress());

        return view;
    }
}
