/*
 * Builds the inside of a map marker's info window for a client visit. The name and snippet come
 * from the marker, and the check-in, check-out and stay times come from the InfoWindowData in the
 * marker's tag. A picture is loaded from a URI looked up by marker id in the map passed to the
 * constructor. getInfoWindow returns null, so the map keeps its default frame and asks
 * getInfoContents for the inside. The context must be an Activity, because its layout inflater is
 * used.
 */
package com.eltatia.googlePlacesSearch;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.eltatia.R;

import java.util.HashMap;

public class CustomInfoWindowGoogleMap implements GoogleMap.InfoWindowAdapter {
    private final Context context;
    private HashMap<String, String> markers;

    public CustomInfoWindowGoogleMap(Context ctx) {
        context = ctx;
    }

    public CustomInfoWindowGoogleMap(Context ctx, HashMap<String,String> map) {
        context = ctx;
        markers =map;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }


    @Override
    public View getInfoContents(final Marker marker) {
        View view = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.map_custom_infowindow, null);

        TextView client_name = view.findViewById(R.id.client_name);
        ImageView clientReportPic = view.findViewById(R.id.client_report_pic);
        TextView client_snippet = view.findViewById(R.id.client_snippet);
        TextView client_check_in_time = view.findViewById(R.id.client_check_in_time);
        TextView client_check_out_time = view.findViewById(R.id.client_check_out_time);
        TextView client_stay_time = view.findViewById(R.id.client_stay_time);

        // A marker without a tag gets the bare layout with no text set. A tag of another type
        // throws ClassCastException, which is printed, and the view is returned as far as it was
        // filled.
        if (marker.getTag()!=null){
            try {
                InfoWindowData inFoData = (InfoWindowData)marker.getTag();

                client_name.setText(marker.getTitle());
                client_snippet.setText(marker.getSnippet());
                if (inFoData.getCheck_in_time()!=null){
                    client_check_in_time.setText("Check In Time:"+inFoData.getCheck_in_time());
                }
                if (inFoData.getCheck_out_time()!=null){
                    client_check_out_time.setText("Check Out Time:"+inFoData.getCheck_out_time());
                }
                if (inFoData.getStayTime()!=null){
                    client_stay_time.setText("Stay Time:"+inFoData.getStayTime());
                }
                // With a map present, a marker whose id has no entry leaves the picture as the
                // layout defines it. Without a map, every tagged marker shows the default user
                // image.
                if (markers!=null){
                    String clientAttachementString = markers.get(marker.getId());
                    if (clientAttachementString!=null) {
                        clientReportPic.setVisibility(View.VISIBLE);
                        Glide.with(context).load(Uri.parse(clientAttachementString))
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // The map draws an info window once as a still image, so a
                                        // picture that arrives later does not appear by itself.
                                        // showInfoWindow redraws the window; that next call finds
                                        // the image in the memory cache, which stops the loop.
                                        // Returning false lets Glide put the drawable into the
                                        // view.
                                        if (dataSource != DataSource.MEMORY_CACHE && marker.isInfoWindowShown()) {
                                            marker.showInfoWindow();
                                        }
                                        return false;
                                    }
                                })
                                .into(clientReportPic);
                    }
                }else{
                    clientReportPic.setVisibility(View.VISIBLE);
                    clientReportPic.setImageResource(R.drawable.circle_user_image);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return view;
    }
}
