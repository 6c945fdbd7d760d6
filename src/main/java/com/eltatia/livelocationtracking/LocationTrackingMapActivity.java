/*
 * Shows employees' last known positions on a Google map and lets the user pick one from a spinner
 * to follow live. The tag list passed in the intent feeds the spinner, with an "All" entry at
 * index 0, and, once the map is ready and location permission is held, one location-status request
 * for every listed id whose result draws a marker per employee. Pressing track sends a Start push
 * to the chosen employee, stores IsStart and TrackedEmpId in shared preferences and binds
 * RealTimeLocationService, whose results come back through onResponse to move one marker and
 * extend a polyline. Stopping, from the toolbar button or on back, sends Stop, clears IsStart and
 * unbinds the service.
 */
package com.eltatia.livelocationtracking;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.adapters.MyDataTagsBeanAdapter;
import com.eltatia.bean.LocationStatusBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.service.RealTimeLocationService;
import com.eltatia.utils.Animator;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LocationTrackingMapActivity extends MassistBaseActivity implements OnMapReadyCallback, View.OnClickListener, CRMResponseListener {
    /**
     * Intent extra key whose value must be a parcelable ArrayList of TagsBean.
     */
    public static final String KEY_TAG_LIST = "tag_list";
    /**
     * Spinner positions map directly to indices here; index 0 is the id-less "All" entry whenever
     * the extra was present.
     */
    private final ArrayList<TagsBean> tagsList = new ArrayList<>();
    /**
     * Built on first use and afterwards replaced by the map's current camera; see
     * getCameraPosition.
     */
    @SuppressWarnings("FieldCanBeLocal")
    CameraPosition cameraPosition;
    /**
     * Polyline of the tracked path; null until the first single-employee fix and reset to null
     * when tracking starts.
     */
    private Polyline line;
    private boolean mServiceBound;
    private RealTimeLocationService realTimeLocationService;
    @SuppressWarnings("FieldCanBeLocal")
    private GoogleMap mMap;
    /**
     * Moving marker for the tracked employee; null means the next fix places a new marker instead
     * of animating.
     */
    private Marker lastMarker;
    /**
     * Latest location results; in single-employee mode only the first element is compared and
     * drawn.
     */
    private final ArrayList<LocationStatusBean> locationStatusBeans = new ArrayList<>();
    private Bitmap imageBitmap;
    /**
     * Stays at the position where the first animated move began; created once per tracking
     * session.
     */
    private Marker tempMarker;
    private static final int BEARING_OFFSET = 20;
    /**
     * Zoom used only when the first camera position is built.
     */
    private final float zoom = 15;
    private Spinner spinnerEmployee;
    /**
     * Null when "All" is selected, which makes the track button show a select-one-employee
     * message.
     */
    private TagsBean tagsBeanSelected;
    /**
     * Created only once the map is ready and permission is held; a non-null value also tells
     * onRequestPermissionsResult that loading already happened.
     */
    private Animator animator;
    /**
     * Visible while a tracking session is flagged as started.
     */
    TextView img_stop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_tracking_map);
        Intent intent = getIntent();
        if (intent != null) {
            // The "All" entry is inserted only when the extra holds a list; without the extra
            // tagsList stays empty and no location request is made.
            if (intent.hasExtra(KEY_TAG_LIST)) {
                ArrayList<TagsBean> parcelable = intent.getParcelableArrayListExtra(KEY_TAG_LIST);
                if (parcelable != null) {
                    tagsList.addAll(parcelable);
                    TagsBean tagsBean = new TagsBean();
                    tagsBean.setName("All");
                    tagsList.add(0, tagsBean);
                }
            }
        }
       Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView txt_heading = toolbar.findViewById(R.id.title);
        txt_heading.setText(R.string.employee_location_status);
        img_stop=toolbar.findViewById(R.id.img_stop_service);
        img_stop.setOnClickListener(this);
        // Restores the stop button from the persisted IsStart flag, so a session started on an
        // earlier visit can still be stopped.
        if (SharedPrefManager.getPreferences(this, "IsStart").equalsIgnoreCase("true")){
            img_stop.setVisibility(View.VISIBLE);
        }else {
            img_stop.setVisibility(View.GONE);
        }
        Button button_track= findViewById(R.id.button_track);
        button_track.setOnClickListener(this);

        spinnerEmployee = findViewById(R.id.employee_spinner);
        bindAdapter(tagsList);
        spinnerEmployee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (tagsList != null && tagsList.size() > 0) {
                    // Position 0 is "All", so it clears the selection rather than choosing a bean
                    // without an id.
                    if (position == 0) {
                        tagsBeanSelected = null;
                    } else {
                        tagsBeanSelected = tagsList.get(position);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        Drawable wrapDrawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        wrapDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(wrapDrawable);
        }
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            // The rest of the setup waits for onMapReady, which the fragment calls asynchronously.
            mapFragment.getMapAsync(this);
        }
    }
    private void performOnStopTrack(){
        try {
            // Does nothing unless a session is flagged as started.
            if (SharedPrefManager.getPreferences(this, "IsStart").equalsIgnoreCase("true")) {
                img_stop.setVisibility(View.GONE);
                String trackedId = SharedPrefManager.getPreferences(this, "TrackedEmpId");
                // The stored TrackedEmpId is preferred, so Stop reaches the employee who was
                // started even if the spinner has changed since; the current selection is only a
                // fallback.
                if (TextUtils.isEmpty(trackedId) && this.tagsBeanSelected != null) {
                    trackedId = this.tagsBeanSelected.getId();
                }
                if (!TextUtils.isEmpty(trackedId)) {
                    CRMAqueryWay.sendPushNotificationToEmployee(trackedId, "Stop",
                            getApplicationContext());
                }
                // Clearing the flag re-enables the track button for a new session.
                SharedPrefManager.SetPreferences(this, "IsStart", "false");
                if (mServiceBound) {
                    unbindService(mServiceConnection);
                    mServiceBound = false;
                }
                // realTimeLocationService keeps the instance from the last connection, so stopSelf
                // is called even after onStop has already unbound.
                if (realTimeLocationService != null)
                    realTimeLocationService.stopSelf();
            }
        }catch (Exception e){
            // An exception here skips the remaining steps, for example leaving the service bound.
            e.printStackTrace();
        }

    }
    @Override
    protected void onStop() {
        super.onStop();
        // Unbind from the service
        if (mServiceBound) {
            unbindService(mServiceConnection);
            mServiceBound = false;
        }

    }
    @Override
    public void onBackPressed() {
        // Leaving the screen ends any active session before the activity finishes.
        performOnStopTrack();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow goes through onBackPressed so it runs the same stop logic.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Configures the map once it is available and, if location permission is held,
     * loads the current location of all employees.
     */

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        googleMap.setIndoorEnabled(true);
        mMap.setBuildingsEnabled(true);
        mMap.setTrafficEnabled(true);
        // Without fine or coarse permission nothing is loaded here; onRequestPermissionsResult
        // does the loading once permission is granted.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        animator = new Animator(this, mMap);
        getLocationOfAllEmployees();

    }
    /**
     * Binds rather than starts the service; BIND_AUTO_CREATE creates it if needed and
     * mServiceConnection receives it. time_interval is passed as 10 * 1000 = 10000.
     */
    private void getLocationOfAEmployee(String empID) {
        Intent intent = new Intent(this, RealTimeLocationService.class);
        intent.putExtra("emp_id", empID);
        intent.putExtra("time_interval", 10 * 1000);
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
    }
    private void getLocationOfAllEmployees() {
        StringBuilder ids = new StringBuilder();
        // Empty only when the intent carried no tag list.
        if (tagsList.size()==0 ){
            return;
        }
        for (TagsBean tagsBean : tagsList) {
            // Entries without an id, such as the "All" entry, are left out.
            if (CRMStringUtil.isNonEmptyStr(tagsBean.getId())) {
                String id = tagsBean.getId();
                ids.append(id).append(",");
            }
        }

        if (ids.length() > 0) {
            // Drops the trailing comma, e.g. "e1,e2," becomes "e1,e2".
            ids = new StringBuilder(ids.substring(0, ids.toString().length() - 1));
            String empids = ids.toString();

            if (TextUtils.isEmpty(empids)) {
                return;
            }
            // The forAllEmployee response type makes onResponse replace the list and call
            // addMarkers; this activity serves as both context and listener.
            CRMAqueryWay.hitLocationStatusApi(empids, EltaTiaConstants.forAllEmployee,
                    this,this,false);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks again on every resume until fine location is granted.
        checkLocationPermission();
    }

    public void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 12 is the one matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 12);
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 12) {
            // Only the first result, fine location, is checked; a denial or a cancelled request
            // (empty results) leaves the screen through onBackPressed.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                onBackPressed();
            } else if (mMap != null && animator == null) {
                animator = new Animator(this, mMap);
                getLocationOfAllEmployees();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_track:
                // Only one session at a time: while IsStart is true the button just shows the
                // one_user_please message.
                if (!SharedPrefManager.getPreferences(this, "IsStart").equalsIgnoreCase("true")){
                    img_stop.setVisibility(View.VISIBLE);
                    if (tagsBeanSelected != null) {
                        CRMAqueryWay.sendPushNotificationToEmployee(tagsBeanSelected.getId(), "Start",
                                getApplicationContext());
                        SharedPrefManager.SetPreferences(this, "IsStart", "true");
                        SharedPrefManager.SetPreferences(this, "TrackedEmpId", tagsBeanSelected.getId());
                        // If the chosen employee is in the all-employee results, the map is
                        // cleared and the path state reset so the new track starts from their last
                        // known position.
                        for (LocationStatusBean locationStatusBean : locationStatusBeans) {
                            if (tagsBeanSelected.getId().equalsIgnoreCase(locationStatusBean.getEmpId())) {
                                mMap.clear();
                                lastMarker = null;
                                line = null;
                                tempMarker = null;
                                imageBitmap = null;
                                addSingleMarker(locationStatusBean);
                                break;
                            }
                        }
                        // The service is bound whether or not a stored position was found above.
                        getLocationOfAEmployee(tagsBeanSelected.getId());
                    } else {
                        img_stop.setVisibility(View.GONE);
                        Toast.makeText(this, R.string.select_one_emp, Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, R.string.one_user_please, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_stop_service:
                performOnStopTrack();
                break;
        }
    }
    @Override
    public void onResponse(Object response, int responseType) {

        // An all-employee result replaces the stored list and redraws every marker; anything else
        // is treated as a single-employee update from the service.
        if (EltaTiaConstants.forAllEmployee == responseType) {
            locationStatusBeans.clear();
            locationStatusBeans.addAll((Collection<? extends LocationStatusBean>) response);

            // add markers
            addMarkers();
        } else {
            ArrayList locationStatusBeanArrayList = new ArrayList<>();

            locationStatusBeanArrayList.addAll((Collection<? extends LocationStatusBean>) response);

            if (locationStatusBeanArrayList.size() > 0) {
                // An update is ignored when its first record has the same id as the stored first
                // record, or the same coordinates text compared ignoring case, so the marker moves
                // only on a new position.
                if (locationStatusBeans.size() > 0) {
                    LocationStatusBean statusBean = (LocationStatusBean) locationStatusBeanArrayList.get(0);
                    LocationStatusBean statusBean1 = locationStatusBeans.get(0);
                    if (statusBean.getId().equalsIgnoreCase(statusBean1.getId())) {
                        return;
                    }
                    if (statusBean.getCoordinates().equalsIgnoreCase(statusBean1.getCoordinates())) {
                        return;
                    }
                    locationStatusBeans.clear();
                    locationStatusBeans.addAll(locationStatusBeanArrayList);

                }

            }
            // Reached only after a replacement or when nothing was stored, so a stored first
            // record here is the newly received one.
            if (locationStatusBeans.size() > 0) {
                LocationStatusBean locationStatusBean = locationStatusBeans.get(0);
                addSingleMarker(locationStatusBean);

            }
        }
    }

    @Override
    public void onFail(String error, int failType) {
    }


    /**
     * coordinates is "lat,lng" text, e.g. "12.9,77.6" gives LatLng(12.9, 77.6); text that does not
     * parse as a double throws out of this method.
     */
    public void addSingleMarker(LocationStatusBean locationStatusBean) {
        String coordinates = locationStatusBean.getCoordinates();
        if (CRMStringUtil.isNonEmptyStr(coordinates)) {
            String[] strings = coordinates.split(",");
            double lat = Double.valueOf(strings[0]);
            double lng = Double.valueOf(strings[1]);
            LatLng newLatLng = new LatLng(lat, lng);
            // The first fix after a reset starts the polyline at that point.
            if (line == null) {
                line = mMap.addPolyline(new PolylineOptions().add(newLatLng).color(Color.BLUE));
                line.setWidth(5);
                line.setJointType(JointType.DEFAULT);
            }

            // The first fix places a green default marker, or the bitmap icon if one is set, and
            // moves the camera there; later fixes are animated from the previous position.
            if (lastMarker == null) {

                lastMarker = mMap.addMarker(new MarkerOptions().title(locationStatusBean.getEmpName()).position(newLatLng)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
                if (imageBitmap != null) {
                    lastMarker.setIcon(BitmapDescriptorFactory.fromBitmap(imageBitmap));
                }
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                        getCameraPosition(newLatLng)));
            } else {
                synchronized (this) {
                    if (tempMarker == null) {
                        tempMarker = mMap.addMarker(new MarkerOptions().position(lastMarker.getPosition()));
                    }
                    animateMarker(lastMarker, newLatLng, false, line);
                }
            }
        }
    }
    /**
     * Moves the marker in a straight line from its current position to toPosition over 1000 ms,
     * re-posting itself every 16 ms on the thread that created the Handler, appending each
     * intermediate point to the polyline and moving the camera each frame.
     */
    public void animateMarker(final Marker marker, final LatLng toPosition,
                              final boolean hideMarker, Polyline line) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mMap.getProjection();
        // The start point is the marker position converted to a screen point and back through the
        // map projection.
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 1000;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // LinearInterpolator returns its input, so t = elapsed / 1000; e.g. 250 ms gives
                // 0.25.
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                // Each coordinate is a weighted mix; with t 0.25 from longitude 77.0 to 77.4 this
                // gives 77.1.
                double lng = t * toPosition.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startLatLng.latitude;
                LatLng latLng = new LatLng(lat, lng);
                marker.setPosition(latLng);
                if (line != null) {
                    // Each frame adds one point, so a one-second move appends about 60 points to
                    // the path.
                    List<LatLng> points = line.getPoints();
                    points.add(latLng);
                    line.setPoints(points);
                }
                if (marker != null) {
                    mMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                            getCameraPosition(marker.getPosition())));
                }
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    // With hideMarker false the marker stays visible when the move ends.
                    marker.setVisible(hideMarker ? false : true);
                }
            }
        });
    }

    /**
     * The first call builds a camera centred on latLng with tilt 90 and zoom 15; after that latLng
     * is not used and the map's current camera position is returned instead.
     */
    private CameraPosition getCameraPosition(LatLng latLng) {
        if (this.cameraPosition == null) {
            this.cameraPosition = new CameraPosition.Builder()
                    .target(latLng)
                    .tilt(90)
                    .zoom(zoom)
                    .build();
        } else if (mMap.getCameraPosition() != null) {
            this.cameraPosition = mMap.getCameraPosition();
        }
        return this.cameraPosition;
    }

    /**
     * Adds one titled marker for each employee that has coordinates and fits the camera to all of
     * them with 10 px padding; the marker positions for bounds come from the same parse as
     * addSingleMarker.
     */
    public void addMarkers() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasPoints = false;
        for (LocationStatusBean locationStatusBean : locationStatusBeans) {
            String coordinates = locationStatusBean.getCoordinates();
            if (CRMStringUtil.isNonEmptyStr(coordinates)) {
                String[] strings = coordinates.split(",");
                double lat = Double.valueOf(strings[0]);
                double lng = Double.valueOf(strings[1]);
                LatLng newLatLng = new LatLng(lat, lng);

                Marker marker = mMap.addMarker(new MarkerOptions().position(newLatLng)
                        .title(locationStatusBean.getEmpName()));
                marker.setTag(0);
                builder.include(marker.getPosition());
                hasPoints = true;
            }
        }
        // Bounds cannot be built without at least one point
        if (!hasPoints) {
            return;
        }
        LatLngBounds bounds = builder.build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 10);
        mMap.moveCamera(cameraUpdate);
        mMap.animateCamera(cameraUpdate);
        // Caps how far the user can zoom in on the map afterwards.
        mMap.setMaxZoomPreference(20);
    }

    /**
     * The adapter is built over the same list that onItemSelected indexes, keeping spinner
     * positions and list indices in step.
     */
    private void bindAdapter(ArrayList<TagsBean> newsItems) {
        MyDataTagsBeanAdapter arrayAdapter = new MyDataTagsBeanAdapter(this, newsItems);
        spinnerEmployee.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the link to RealTimeLocationService; on connection this activity is registered as its
     * listener, so service results arrive through onResponse.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called only when the service connection is lost unexpectedly, not when unbindService
            // is called.
            mServiceBound = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            RealTimeLocationService.MyBinder myBinder = (RealTimeLocationService.MyBinder) service;
            realTimeLocationService = myBinder.getService();
            realTimeLocationService.addCRMLocationListener(LocationTrackingMapActivity.this);
            mServiceBound = true;
        }
    };
}
