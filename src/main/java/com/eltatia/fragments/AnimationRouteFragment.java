/*
 * Fetches one employee's location entries for a date range, keeps those with readable "lat,long"
 * coordinates in oldest-first order, and replays them on a map view. The map arrives
 * asynchronously and the route arrives from a network callback; both then call startReplay, which
 * returns while there are no points, so whichever comes second gives a replay with the map in
 * place. Replay is a chain of main-thread handler posts: each showStep draws one segment, moves
 * the marker and schedules the next step, and removing the handler's callbacks stops the chain.
 */
package com.eltatia.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.bean.LocationStatusBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replays one employee's route for a date range on the map: the location entries of
 * Employee/Get_Battery_Location_Status (newest first from the server) are drawn oldest first, one
 * step at a time, with a marker moving to each point.
 */
public class AnimationRouteFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Milliseconds between replay steps; ten points take about 4.5 seconds after the first is
     * shown.
     */
    private static final long STEP_DELAY = 500;

    private String strEmployeeId = "";
    private String strStartDate = "";
    private String strEndDate = "";
    private String strCoordinates = "";
    private String strName = "";
    private MapView mMapView;
    private GoogleMap map;
    private TextView routeTime;
    private Marker movingMarker;
    /**
     * Only points whose coordinates parse, so toLatLng never yields null for a point that showStep
     * reads.
     */
    private final List<LocationStatusBean> routePoints = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Index of the next point showStep will show.
     */
    private int step;

    public AnimationRouteFragment() {
    }

    public static AnimationRouteFragment newInstance(String pageTitle, String stEmpId,
                                                     String strStartDate, String strEndDate, String strcoordinates, String name) {
        AnimationRouteFragment fragment = new AnimationRouteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, pageTitle);
        args.putString("EmpId", stEmpId);
        args.putString("startDate", strStartDate);
        args.putString("endDate", strEndDate);
        args.putString("coordinates", strcoordinates);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys missing from the arguments read as null and replace the empty defaults.
        if (getArguments() != null) {
            strEmployeeId = getArguments().getString("EmpId");
            strStartDate = getArguments().getString("startDate");
            strEndDate = getArguments().getString("endDate");
            strCoordinates = getArguments().getString("coordinates");
            strName = getArguments().getString("name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_animation_route, container, false);
        routeTime = view.findViewById(R.id.route_time);
        routeTime.setText(strName);
        // The replay button restarts from the first point through the same path as the map and
        // route callbacks.
        view.findViewById(R.id.replay).setOnClickListener(v -> startReplay());
        try {
            mMapView = view.findViewById(R.id.my_map);
            MapsInitializer.initialize(requireActivity());
            mMapView.onCreate(savedInstanceState);
            // If the route has already loaded, this restart replaces a replay that ran with no
            // map, where only the label advanced.
            mMapView.getMapAsync(googleMap -> {
                map = googleMap;
                map.getUiSettings().setZoomControlsEnabled(true);
                LatLng latLng = toLatLng(strCoordinates);
                if (latLng != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));
                }
                startReplay();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        getRoute(getActivity());
        return view;
    }

    private void getRoute(Context context) {
        // Offline, a dialog is shown and nothing is requested, so the point list stays empty.
        if (!DialogUtil.checkInternetConnection(context)) {
            DialogUtil.showNoConnectionDialog(context);
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
        JSONObject object = new JSONObject();
        try {
            object.put("Emp_Id", strEmployeeId);
            object.put("StartDate", strStartDate);
            object.put("EndDate", strEndDate);
            object.put("Location", "All");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The progress dialog is shown while the request runs.
        new CRMAQuery(context).progress(progressDialog).post(URLConstants.BASE_URL + "Employee/Get_Battery_Location_Status", object, JSONArray.class, new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                // No body: a network-error status brings the slow-connection dialog, any other
                // failure the no-connection dialog, and points from an earlier load are kept.
                if (json == null) {
                    if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                        DialogUtil.showSlowConnectionDialog(context);
                    } else {
                        DialogUtil.showNoConnectionDialog(context);
                    }
                    return;
                }
                routePoints.clear();
                for (LocationStatusBean bean : ConversionHelper.getLocationStatusData(json)) {
                    // Entries whose coordinates do not parse are dropped here rather than skipped
                    // during replay.
                    if (toLatLng(bean.getCoordinates()) != null) {
                        routePoints.add(bean);
                    }
                }
                // The server lists newest first, so reversing makes the replay run forward in
                // time.
                Collections.reverse(routePoints);
                // With no usable points the label says so, and startReplay below returns without
                // drawing.
                if (routePoints.isEmpty() && routeTime != null) {
                    routeTime.setText("No route found.");
                }
                startReplay();
            }
        });
    }

    /**
     * Starts the replay again from its first point once the points are there; the map, when it is
     * ready, draws each step.
     */
    private void startReplay() {
        // Cancels any step still queued so two chains never advance the same step counter.
        handler.removeCallbacksAndMessages(null);
        if (routePoints.isEmpty()) {
            return;
        }
        if (map != null) {
            // Clearing the map removes the old polylines and marker, so the marker reference is
            // dropped too and showStep makes a new one.
            map.clear();
        }
        movingMarker = null;
        step = 0;
        handler.post(this::showStep);
    }

    private void showStep() {
        // Past the last point the chain ends without posting again.
        if (step >= routePoints.size()) {
            return;
        }
        LocationStatusBean bean = routePoints.get(step);
        LatLng latLng = toLatLng(bean.getCoordinates());
        if (map != null) {
            // From the second point on, a blue segment joins the previous point to this one, so
            // the line grows one segment per step.
            if (step > 0) {
                map.addPolyline(new PolylineOptions().add(toLatLng(routePoints.get(step - 1).getCoordinates()), latLng).width(5).color(Color.BLUE));
            }
            if (movingMarker == null) {
                movingMarker = map.addMarker(new MarkerOptions().position(latLng).title(strName));
            } else {
                movingMarker.setPosition(latLng);
            }
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
        }
        // Label such as "3/10" followed by two spaces and the entry's time as
        // CRMStringUtil.getString gives it.
        routeTime.setText((step + 1) + "/" + routePoints.size() + "  " + CRMStringUtil.getString(bean.getLocationTime()));
        // The counter and label advance even with no map, which is why a later startReplay
        // restarts from zero.
        step++;
        handler.postDelayed(this::showStep, STEP_DELAY);
    }

    /**
     * "lat,long" as a LatLng, or null when the text is not two numbers.
     */
    static LatLng toLatLng(String coordinates) {
        if (CRMStringUtil.isEmptyStr(coordinates)) {
            return null;
        }
        // "10.5, 20.25" splits into two parts that parse after trimming; "10.5" alone gives one
        // part and null; "a,b" fails to parse and also gives null.
        String[] latLong = coordinates.split(",");
        try {
            return latLong.length == 2 ? new LatLng(Double.parseDouble(latLong[0].trim()), Double.parseDouble(latLong[1].trim())) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view gets the fragment's lifecycle calls only when it was created.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops the step chain before the view goes, so no queued step touches the old label or
        // map; map is set to null so no later step draws on the destroyed view.
        handler.removeCallbacksAndMessages(null);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        map = null;
        super.onDestroyView();
    }
}
