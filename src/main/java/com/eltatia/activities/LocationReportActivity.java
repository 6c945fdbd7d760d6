/*
 * Shows an employee's location and battery history for a date range, both as a scrolling list and
 * as a route on a map. onCreate wires two tab buttons that switch between the list and the map,
 * then posts the employee id and dates from the launching intent to the server. A non-empty JSON
 * reply fills the list and only then asks for the map. When the map is ready it draws the route
 * through every reported point. The fields that hold the latest and starting coordinates, the
 * route points and the marker state link the request, the map callback and the marker toggle.
 */
package com.eltatia.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.LocationStatusBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * Listens for both map readiness and camera changes, and registers itself for each; the camera
 * handler is empty.
 */
public class LocationReportActivity extends MassistBaseActivity implements OnMapReadyCallback,GoogleMap.OnCameraChangeListener{

    private RecyclerView recyclerView;
    /**
     * Starts empty and is replaced by the parsed reply; the map callback walks the same list to
     * build the route.
     */
    private List<LocationStatusBean> locationStatusList = new ArrayList<>();
    private CRMAQuery aq;
    private Context context;
    private Button mySchedulerBtn,teamSchedulerBtn;
    private RelativeLayout mapLayout;
    private GoogleMap mMap;
    /**
     * Latest position as text, taken from entry 0 of the reply and parsed to doubles only when the
     * map is ready.
     */
    private String lastLat, lastLong;
    /**
     * Starting position as text, taken from the last entry of the reply.
     */
    private String startLat, startLong;
    private Button btn_animation_route;
    private ImageView showMarkers;
    /**
     * Holds whichever marker was added most recently, either a hidden route marker from the map
     * callback or a visible one from the show tap.
     */
    private Marker routeMarkers;
    /**
     * Only markers made by the show tap go here; the hidden markers added in the map callback are
     * never added and so are never removed by the toggle.
     */
    private final List<Marker> shownMarkers = new ArrayList<>();
    /**
     * False means the next tap on the show button adds markers, and true means it removes them.
     */
    private boolean isMarkerVisible;
    /**
     * Filled once per entry in the map callback, in list order, and shared by the polyline and the
     * show-markers toggle.
     */
    private final ArrayList<LatLng> points=new ArrayList<LatLng>();
    private String[] sCoordStr;
    private String[] eCoordStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_report);
        // Kept so that the anonymous listeners and the network callback can reach the activity for
        // dialogs and intents.
        context = this;
        aq = new CRMAQuery(this);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView subHeading = toolbar.findViewById(R.id.title);
        subHeading.setText("Location Report");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The back arrow drawable is tinted white with SRC_IN before it becomes the up indicator.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_action_arrow_left);
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        mySchedulerBtn = findViewById(R.id.mySchedulerBtn);
        teamSchedulerBtn = findViewById(R.id.teamSchedulerBtn);
        btn_animation_route = findViewById(R.id.btn_animation_route);
        recyclerView = findViewById(R.id.rec_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);


        mapLayout = findViewById(R.id.map_layout);
        showMarkers = findViewById(R.id.showMarkers);
        // Each "show" tap adds a new visible marker per route point, titled with its 1-based list
        // position. shownMarkers keeps every marker added by the show tap, and all of them are
        // removed on the next tap.
        showMarkers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide branch: every marker from the previous show tap is removed and the list is
                // emptied, so a later tap starts fresh.
                if(isMarkerVisible){
                    for(Marker marker : shownMarkers){
                        marker.remove();
                    }
                    shownMarkers.clear();
                    isMarkerVisible = false;
                } else {
                    // Example: with three route points, this adds markers titled "1", "2" and "3"
                    // at those points, in the same order as the reply list.
                    for(int i=0; i<points.size();i++){
                        LatLng myLatLng = new LatLng(points.get(i).latitude,points.get(i).longitude);
                        routeMarkers = mMap.addMarker(new MarkerOptions().position(myLatLng).title("" + (i + 1)));
                        shownMarkers.add(routeMarkers);
                    }
                    // The flag flips to true only if at least one marker exists, so with no route
                    // points the next tap tries to show again.
                    if(routeMarkers!=null){
                        routeMarkers.setVisible(true);
                        isMarkerVisible = true;
                    }

                }
            }
        });

        // Selects the list tab: the list is shown, the map is hidden, and this button gets the
        // bold, selected style while the other is reset.
        mySchedulerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.VISIBLE);
                mapLayout.setVisibility(View.GONE);
                mySchedulerBtn.setTextColor(LocationReportActivity.this.getResources().getColor(R.color.colorPrimaryDark));
                mySchedulerBtn.setTypeface(Typeface.DEFAULT_BOLD);
                mySchedulerBtn.setBackgroundResource(R.drawable.btn_with_border_selected);

                teamSchedulerBtn.setTextColor(LocationReportActivity.this.getResources().getColor(R.color.colorPrimary));
                teamSchedulerBtn.setTypeface(Typeface.DEFAULT);
                teamSchedulerBtn.setBackgroundResource(R.drawable.btn_with_border);
            }
        });

        // Selects the map tab, which mirrors the list tab: the map is shown and the list is
        // hidden.
        teamSchedulerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.GONE);
                mapLayout.setVisibility(View.VISIBLE);
                teamSchedulerBtn.setTextColor(LocationReportActivity.this.getResources().getColor(R.color.colorPrimaryDark));
                teamSchedulerBtn.setTypeface(Typeface.DEFAULT_BOLD);
                teamSchedulerBtn.setBackgroundResource(R.drawable.btn_with_border_selected);

                mySchedulerBtn.setTextColor(LocationReportActivity.this.getResources().getColor(R.color.colorPrimary));
                mySchedulerBtn.setTypeface(Typeface.DEFAULT);
                mySchedulerBtn.setBackgroundResource(R.drawable.btn_with_border);
            }
        });

        // Passes the same employee, date range, coordinates and name extras on to the route
        // animation screen, then finishes so this screen leaves the back stack.
        btn_animation_route.setOnClickListener(v -> {
            Intent intent = new Intent(context, EmployeeAnimationRoute.class);
            intent.putExtra("empId", getIntent().getStringExtra("empId"));
            intent.putExtra("startDate", getIntent().getStringExtra("startDate"));
            intent.putExtra("endDate", getIntent().getStringExtra("endDate"));

            intent.putExtra("coordinates", getIntent().getStringExtra("coordinates"));
            intent.putExtra("empName", getIntent().getStringExtra("empName"));

            startActivity(intent);
            finish();
        });

        // Runs once per creation, and the map is requested only from its success path.
        getLocationStatusReport();
    }

    /**
     * Sends the report request only when DialogUtil reports a connection; otherwise it shows the
     * no-connection dialog at once.
     */
    private void getLocationStatusReport() {
        if(DialogUtil.checkInternetConnection(context)){
            String url = URLConstants.BASE_URL + "Employee/Get_Battery_Location_Status";

            // The spinner cannot be cancelled, so the user waits until the request returns.
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setMessage(CRMStringUtil.getString(context,R.string.loading));

            // The request body takes the employee id and both dates from the launching intent and
            // always asks for Location "All"; a JSONException is only printed, and the post still
            // goes out.
            JSONObject object = new JSONObject();
            try {
                object.put("Emp_Id", getIntent().getStringExtra("empId"));
                object.put("StartDate", getIntent().getStringExtra("startDate"));
                object.put("EndDate", getIntent().getStringExtra("endDate"));
                object.put("Location", "All");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Posts the body and expects a JSON array back, with the progress dialog shown while
            // the request is in flight.
            aq.progress(dialog).post(url, object, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray object, AjaxStatus status) {
                    if (object != null) {
                        locationStatusList = ConversionHelper.getLocationStatusData(object);
                        // An empty array leaves the list without an adapter and never requests the
                        // map, so the map callback never runs with no coordinates.
                        if (locationStatusList.isEmpty()) {
                            return;
                        }

                        // The code treats entry 0 as the latest position and the final entry as
                        // the start; each coordinates string is "lat,lng", so "12.5,77.3" gives
                        // lat "12.5" and long "77.3".
                        String lastCoordinates = locationStatusList.get(0).getCoordinates();
                        String[] lastCoordinateStr = lastCoordinates.split(",");

                        String startCoordinates = locationStatusList.get(locationStatusList.size()-1).getCoordinates();
                        String[] startCoordinateStr = startCoordinates.split(",");

                        lastLat = lastCoordinateStr[0];
                        lastLong = lastCoordinateStr[1];

                        startLat = startCoordinateStr[0];
                        startLong = startCoordinateStr[1];

                        LocationStatusAdapter adapter = new LocationStatusAdapter(locationStatusList);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        // The map must be requested only after lastLat, lastLong, startLat and
                        // startLong are set, because the map callback parses them straight away.
                        addGoogleMap();
                    } else {
                        // Status code -101 gets the slow-connection dialog; any other failure with
                        // no body gets the no-connection dialog.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(LocationReportActivity.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(LocationReportActivity.this);
                        }
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    private void addGoogleMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync later calls onMapReady on this activity with the map instance.
        mapFragment.getMapAsync(this);
    }

    /**
     * Binds one row per report entry and hides any text row whose value is an empty string.
     */
    class LocationStatusAdapter extends RecyclerView.Adapter<LocationStatusAdapter.MyViewHolder> {

        /**
         * Keeps the list it was given rather than reading the activity field, so it goes on
         * showing the reply it was built from.
         */
        private final List<LocationStatusBean> locationStatusList;

        public LocationStatusAdapter(List<LocationStatusBean> locationStatusList) {
            this.locationStatusList = locationStatusList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_location_status, parent, false);
            return new MyViewHolder(itemView);
        }


        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            LocationStatusBean locationStatusBean = locationStatusList.get(position);
            holder.empName.setText(locationStatusBean.getEmpName());

            if(locationStatusBean.getLocationTime().equalsIgnoreCase("")) {
                holder.time.setVisibility(View.GONE);
            } else {
                holder.time.setText(locationStatusBean.getLocationTime());
                holder.time.setVisibility(View.VISIBLE);
            }

            if(locationStatusBean.getCheckinLoc().equalsIgnoreCase("")) {
                holder.location.setVisibility(View.GONE);
            } else {
                holder.location.setText(locationStatusBean.getCheckinLoc());
                holder.location.setVisibility(View.VISIBLE);
            }

            if(locationStatusBean.getDeviceName().equalsIgnoreCase("")) {
                holder.device.setVisibility(View.GONE);
            } else {
                holder.device.setText(locationStatusBean.getDeviceName());
                holder.device.setVisibility(View.VISIBLE);
            }

            // The battery value is shown with a "Battery: " prefix; an empty value hides the row.
            if(locationStatusBean.getBatteryStatus().equalsIgnoreCase("")) {
                holder.battery.setVisibility(View.GONE);
            } else {
                holder.battery.setText("Battery: " + locationStatusBean.getBatteryStatus());
                holder.battery.setVisibility(View.VISIBLE);
            }

            // The last row always shows the distance with "KM" appended, for example "Distance:
            // 3.2KM".
            holder.viewMore.setTextColor(LocationReportActivity.this.getResources().getColor(R.color.primary_text));
            holder.viewMore.setBackgroundResource(android.R.color.transparent);
            holder.viewMore.setText("Distance: " + locationStatusBean.getDistance() + "KM");

            // A visibility flag of "0" hides the stay-time row. Any other value shows it, and a
            // null flag leaves its visibility as it was while filling the text the same way.
            if(locationStatusBean.getStayTimeVisible() != null) {
                if (locationStatusBean.getStayTimeVisible().equalsIgnoreCase("0")) {
                    holder.staytime.setVisibility(View.GONE);
                } else {
                    holder.staytime.setVisibility(View.VISIBLE);
                    if (locationStatusBean.getStayTime() != null) {
                        // Stay time is read as "HH:MM": "00:45" gives "Stayed here for about 45
                        // minutes", while "02:15" keeps the hour as written and gives "Stayed here
                        // for about 02 hr 15 minutes".
                        String[] time = locationStatusBean.getStayTime().split(":");
                        String hour = time[0];
                        String minutes = time[1];
                        if(hour.equalsIgnoreCase("00")) {
                            holder.staytime.setText("Stayed here for about " + minutes + " minutes");
                        } else {
                            holder.staytime.setText("Stayed here for about " + hour + " hr " + minutes + " minutes");
                        }
                    } else {
                        // With no stay time, the row shows the online or offline status instead,
                        // run through Html.fromHtml so that any markup in the value is rendered.
                        holder.staytime.setText(Html.fromHtml("Status: " + locationStatusBean.getOnlineOffline()));
                    }
                }
            } else {
                if(locationStatusBean.getStayTime() != null) {
                    String[] time = locationStatusBean.getStayTime().split(":");
                    String hour = time[0];
                    String minutes = time[1];
                    if(hour.equalsIgnoreCase("00")) {
                        holder.staytime.setText("Stayed here for about " + minutes + " minutes");
                    } else {
                        holder.staytime.setText("Stayed here for about " + hour + " hr " + minutes + " minutes");
                    }
                } else {
                    holder.staytime.setText(Html.fromHtml("Status: " + locationStatusBean.getOnlineOffline()));
                }
            }

            String coordinates = locationStatusList.get(locationStatusList.size()-1).getCoordinates();
            sCoordStr = coordinates.split(",");

            coordinates = locationStatusList.get(0).getCoordinates();
            eCoordStr = coordinates.split(",");

        }

        @Override
        public int getItemCount() {
            return locationStatusList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView empName, time, location, device, battery, staytime, viewMore;

            public MyViewHolder(View view) {
                super(view);
                empName = view.findViewById(R.id.emp_name);
                time = view.findViewById(R.id.time);
                location = view.findViewById(R.id.location);
                device = view.findViewById(R.id.device);
                battery = view.findViewById(R.id.battery);
                staytime = view.findViewById(R.id.staytime);
                viewMore = view.findViewById(R.id.view_more);
            }
        }
    }

    /**
     * Runs after addGoogleMap, so the latest and starting coordinates are already set from the
     * reply.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        LatLng latLng = new LatLng(Double.parseDouble(lastLat), Double.parseDouble(lastLong));
        // The camera jumps to the latest position at zoom 13 and then animates out to zoom 12.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(12));

        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setIndoorLevelPickerEnabled(false);


        // Only on API 23 and above, and only with fine location granted, is the my-location layer
        // turned on and the camera animated to an east-facing, tilted view at zoom 13.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
           mMap.setMyLocationEnabled(true);

            //move map camera
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng)      // Sets the center of the map to the latest location
                    .zoom(13)                   // Sets the zoom
                    .bearing(90)                // Sets the orientation of the camera to east
                    .tilt(20)                   // Sets the tilt of the camera to 20 degrees
                    .build();                   // Creates a CameraPosition from the builder
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

        // Two default markers stay visible, one at the latest position and one at the start.
        LatLng startLatLng = new LatLng(Double.parseDouble(startLat), Double.parseDouble(startLong));
        mMap.addMarker(new MarkerOptions().position(latLng));
        mMap.addMarker(new MarkerOptions().position(startLatLng));
        mMap.setOnCameraChangeListener(this);
        PolylineOptions options = new PolylineOptions();
        // Each entry gets a hidden marker and adds its point, so the polyline joins the points in
        // reply order, from the latest back to the start.
        for(int i=0; i<locationStatusList.size();i++){
            LocationStatusBean locationStatusBean = locationStatusList.get(i);
            double lat = Double.parseDouble(locationStatusBean.getCoordinates().split(",")[0]);
            double lng = Double.parseDouble(locationStatusBean.getCoordinates().split(",")[1]);
            LatLng myLatLng = new LatLng(lat,lng);
            // These markers start hidden, and the show button adds its own visible markers rather
            // than showing these.
            routeMarkers = mMap.addMarker(new MarkerOptions().position(myLatLng).title(""));
            routeMarkers.setVisible(false);
            isMarkerVisible = false;
            points.add(myLatLng);
        }
        // The route is drawn as one blue polyline, 10 pixels wide, through every collected point.
        options.addAll(points);
        options.width(10);
        options.color(Color.BLUE);
        mMap.addPolyline(options);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button, and the item is still passed on to the
        // superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Left empty; it is registered in onMapReady, but camera moves change nothing on this screen.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }
}
