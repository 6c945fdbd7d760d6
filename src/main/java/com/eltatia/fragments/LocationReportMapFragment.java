/*
 * Draws one employee's location report for a single day on an embedded map. When the view is
 * built, it loads the team list into the employee spinner and then fetches that employee's
 * check-in records. The Submit button clears the map and, depending on the filter chosen, fetches
 * one of three things: check-in records coloured by their distance from the client address, a
 * route of consecutive points, or order and payment locations. Every distance test reads the
 * radius field as metres. The map reference, the flag set by the filter and the lists replaced by
 * each server reply are state shared by these steps. A location client connects in onStart and
 * disconnects in onStop, keeping the device's latest position in fields.
 */
package com.eltatia.fragments;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.eltatia.R;
import com.eltatia.bean.GeofanceDataBean;
import com.eltatia.bean.LocationRouteBean;
import com.eltatia.bean.LocationStatusBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.googlePlacesSearch.CustomInfoWindowGoogleMap;
import com.eltatia.googlePlacesSearch.CustomInfoWindowSimpleMarkerGoogleMap;
import com.eltatia.googlePlacesSearch.InfoWindowData;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for the location client, the map, view clicks and status results, so
 * each callback below is entered through one of these interfaces.
 */
public class LocationReportMapFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener, OnMapReadyCallback, GoogleMap.OnMapClickListener,
        GoogleMap.OnMarkerClickListener,
        View.OnClickListener, ResultCallback<Status> {

    private static final String TAG = LocationReportMapFragment.class.getSimpleName();
    private final float distance = 2000;

    private View view;
    private Context context;
    private GoogleApiClient googleApiClient;
    /**
     * Request code for the location permission prompt; onRequestPermissionsResult reacts only to
     * this value.
     */
    private final int REQ_PERMISSION = 999;
    private Marker locationMarker;
    private String ids;
    private Location lastLocation;
    //---------------------------------
    private EditText etStartDate;
    private Spinner spinnerEmployee, spinnerFilter;
    private Button submitButton;
    /**
     * Radius field. Its text is parsed as a number for every distance test and circle, in metres,
     * because it is compared with meterDistanceBetweenCheckInPoints. Text that does not parse
     * throws NumberFormatException, which the per-entry catch in createMultipleMarker absorbs.
     */
    private EditText etCircleRadius;
    private RelativeLayout relativeLayout;
    //---------------------------------
    private LocationRequest locationRequest;
    /**
     * Location update interval in milliseconds: 2 * 1000 * 60 = 120000, two minutes.
     */
    private final int UPDATE_INTERVAL = (2 * 1000 * 60);
    /**
     * Fastest update interval in milliseconds, 108 seconds, the shortest gap at which updates are
     * delivered.
     */
    private final int FASTEST_INTERVAL = 108000;
    /**
     * Set only in the getMapAsync callback or in onMapReady, so it is null until the map loads;
     * the drawing methods check it before use.
     */
    private GoogleMap map;
    /**
     * Marker id to photo map handed to CustomInfoWindowGoogleMap. Each marker method replaces it
     * with a new map holding just the marker it adds.
     */
    private HashMap<String, String> markers;

    //--------------------------------------
    private double currentLatitude;
    private double currentLongitude;
    private CRMAQuery aq;
    /**
     * empId starts as the EmpId argument and is then overwritten by the employee spinner;
     * selectedEmployee records the chosen name.
     */
    private String empId = "", selectedEmployee = "";
    private MarkerOptions markerOptionsGeoFen;
    private SupportMapFragment mapFragment;
    private MapView mMapView;
    /**
     * Team members from Employee/GetMyTeam/. The employee spinner indexes into this list by
     * position, so it must stay the same list the spinner adapter shows.
     */
    private List<TagsBean> tagsList = new ArrayList<>();
    private final List<TagsBean> mainMemberList = new ArrayList<>();
    private final List<GeofanceDataBean> geofencetagsList = new ArrayList<>();
    /**
     * Holds the latest parsed reply of getAllClient or getCurrentClient; each reply replaces it.
     */
    private List<LocationRouteBean> locationRouteBeanList = new ArrayList<>();
    /**
     * Latest parsed route reply from getLocationRouteReport.
     */
    private List<LocationRouteBean> locationRouteFindBeanList = new ArrayList<>();
    /**
     * selectedLocationValue is sent as GroupName and, for flags 2 to 4, also picks the marker
     * icon; it starts as CheckinLocation.
     */
    private String selectedLocation = "", selectedLocationValue = "", strCurrentDate = "", strStartDate = "";
    private List<LocationStatusBean> locationStatusList = new ArrayList<>();
    /**
     * Distances in metres from the client address to the current entry's check-in and check-out
     * points. createMultipleMarker resets and fills them for each entry and passes them on to
     * markerLocation.
     */
    private double distanceInMeters = 0, distanceOutMeters = 0;
    /**
     * Filter choices in spinner order. Index 0 changes nothing in the filter listener, so flag and
     * selectedLocationValue keep their previous values.
     */
    private final String[] arrayFilter = {"Select Location", "By Discrepancy", "Visit on Route"
            , "By Order", "By Payment", "By Order and Payment"};

    /**
     * Bundle keys for the page title and a second value; newInstance stores the other arguments
     * under literal keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private final String strEmployeeId = "";
    private String strEndDate = "", strCoordinates = "", strName = "";
    /**
     * Filter chosen in the spinner: 0 discrepancy, 1 route, 2 order, 3 payment, 4 order and
     * payment. onClick branches on it, and its default of 0 matches the spinner's initial
     * selection.
     */
    private int flag;


    /**
     * Packs the arguments into the fragment's Bundle, and onCreate reads them back under the same
     * keys. The start date becomes the date field's initial text, and EmpId becomes the initial
     * employee.
     */
    public static LocationReportMapFragment newInstance(String pageTitle, String stEmpId
            , String strStartDate, String strEndDate, String strcoordinates, String name) {
        LocationReportMapFragment fragment = new LocationReportMapFragment();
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
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, empId and the dates keep their empty-string defaults.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            empId = getArguments().getString("EmpId");
            strStartDate = getArguments().getString("startDate");
            strEndDate = getArguments().getString("endDate");
            strCoordinates = getArguments().getString("coordinates");
            strName = getArguments().getString("name");

        }
    }

    /**
     * Wires the views and listeners, then starts the map, the location client and the team load;
     * the map and the team list arrive later through callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field because initGMaps looks the map view up through it.
        view = inflater.inflate(R.layout.fragment_report_map, container, false);
        // context is the hosting activity; every network call, dialog and map permission check
        // below uses it.
        this.context = getActivity();
        aq = new CRMAQuery(context);
        //-----------------------------------
        spinnerFilter = view.findViewById(R.id.spinner_filter);
        etStartDate = view.findViewById(R.id.report_start_date);
        submitButton = view.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        etStartDate.setOnClickListener(this);
        etCircleRadius = view.findViewById(R.id.et_circle_radius);
        spinnerEmployee = view.findViewById(R.id.employee_spinner);
        relativeLayout = view.findViewById(R.id.main_relative_layout);

        // The start date argument seeds the date field; both the first load and Submit read the
        // date back from this field.
        etStartDate.setText(strStartDate);
        // Matches the initial filter selection set below, By Discrepancy, before its listener has
        // run.
        selectedLocationValue = "CheckinLocation";


        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_inflate_white_bg, arrayFilter);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFilter.setAdapter(spinnerArrayAdapter);
        // Index 1 is By Discrepancy, which agrees with flag's default of 0.
        spinnerFilter.setSelection(1);

        // The employee spinner sets empId, which each Submit sends as Emp_Id.
        spinnerEmployee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight onto tagsList because MyDataAdapter is built from that
                // list; getItem returns null, so the list, not the adapter, supplies the member.
                if (tagsList != null && tagsList.size() > 0) {

                    selectedEmployee = tagsList.get(position).getName();
                    empId = tagsList.get(position).getId() + "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Falls back to the first team member when nothing is selected.
                if (tagsList != null && tagsList.size() > 0) {
                    empId = tagsList.get(0).getId() + "";
                }
            }
        });

        // The filter listener only sets flag and selectedLocationValue; nothing is fetched until
        // Submit.
        spinnerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected text is compared ignoring case, so "By Order And Payment" below
                // matches the array's "By Order and Payment".
                selectedLocation = parent.getSelectedItem().toString();

                // Flags 0 and 1 both send CheckinLocation; onClick tells them apart by flag alone.
                if (selectedLocation.equalsIgnoreCase("By Discrepancy")) {
                    flag = 0;
                    selectedLocationValue = "CheckinLocation";


                } else if (selectedLocation.equalsIgnoreCase("Visit on Route")) {
                    flag = 1;
                    selectedLocationValue = "CheckinLocation";


                } else if (selectedLocation.equalsIgnoreCase("By Order")) {

                    selectedLocationValue = "OrderLocation";
                    flag = 2;
                } else if (selectedLocation.equalsIgnoreCase("By Payment")) {

                    selectedLocationValue = "PaymentLocation";
                    flag = 3;
                } else if (selectedLocation.equalsIgnoreCase("By Order And Payment")) {
                    selectedLocationValue = "OrderPaymentLocation";
                    flag = 4;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The location client is only built here; it connects later, in onStart.
        initGMaps(savedInstanceState);
        createGoogleApi();
        getMyDataList(context);

        return view;
    }

    /**
     * Loads the team list and then starts the first report fetch from inside the reply, so the
     * first markers appear only after the team list arrives. Offline, no request is made and a
     * dialog is shown instead.
     */
    public void getMyDataList(Context context) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Employee/GetMyTeam/";
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            JSONObject jsonObject = new JSONObject();
            try {
                // A JSONException here is only logged, and the request still goes out.
                jsonObject.put("SessionId", SessionUtil.getSessionId(context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            aq.progress(dialog).post(url, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray plan, AjaxStatus status) {
                    // A null array means the request failed. Status -101 gets the network message,
                    // and any other code is shown as is.
                    if (plan != null) {
                        // Clearing empties the old list object, which an earlier adapter may still
                        // hold, before the field is pointed at the newly parsed list.
                        tagsList.clear();
                        tagsList = ConversionHelper.getDashboardTagsList(plan);
                        MyDataAdapter myDataAdapter = new MyDataAdapter(LocationReportMapFragment.this.context, tagsList);
                        spinnerEmployee.setAdapter(myDataAdapter);
                        // Selects the member whose id equals empId, ignoring case. With duplicate
                        // ids the last match stays selected, and with no match the spinner stays
                        // on its first row. empId must be non-null here.
                        for (int i = 0; i < tagsList.size(); i++) {
                            if (empId.equalsIgnoreCase(tagsList.get(i).getId())) {
                                spinnerEmployee.setSelection(i);
                            }
                        }

                        // The same date serves as start and end, so the request covers one day.
                        // This first load always uses getAllClient with the current
                        // selectedLocationValue.
                        getAllClient(context, etStartDate.getText().toString().trim(),
                                etStartDate.getText().toString().trim(),
                                selectedLocationValue, empId);
                        myDataAdapter.notifyDataSetChanged();
                    } else {// ajax error, show error code
                        // Either way the error is only a toast; the spinner and tagsList stay as
                        // they were.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            Toast.makeText(LocationReportMapFragment.this.aq.getContext(), "Error: Network Issue", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(LocationReportMapFragment.this.aq.getContext(), "Error:" + status.getCode(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(this.context);
        }
    }

    /**
     * Builds the location client once; later calls keep the existing one. onStart relies on it
     * existing, which holds because onCreateView runs first.
     */
    private void createGoogleApi() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting leads to onConnected, which starts the chain of reading the location and
        // asking for permission.
        googleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        googleApiClient.disconnect();
    }

    /**
     * A MapView must be told of the host's lifecycle by hand. Resume, pause and destroy are
     * forwarded here, and creation is forwarded in initGMaps; each call is guarded because the
     * MapView may not have been found.
     */
    @Override
    public void onResume() {
        super.onResume();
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
        // Destroyed with the view rather than with the fragment, since the MapView belongs to the
        // inflated layout.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroyView();
    }

    private boolean checkPermission() {
        // Only fine location counts here, while the map callbacks accept fine or coarse.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void askPermission() {
        // The prompt carries REQ_PERMISSION so that its result can be matched in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
                getActivity(),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQ_PERMISSION
        );
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQ_PERMISSION: {
                // An empty result array, as when the prompt is interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    getLastKnownLocation();
                } else {
                    // Permission denied
                    permissionsDenied();
                }
                break;
            }
        }
    }

    private void permissionsDenied() {
    }

    /**
     * Sets the MapView up by hand: Maps initialisation, onCreate with the saved state, then
     * onResume so it draws at once. The map arrives later in the lambda, which stores it and turns
     * on the my-location layer when fine or coarse permission is held; until then map is null. Any
     * exception during setup is logged and the map stays unset.
     */
    private void initGMaps(final Bundle savedInstanceState) {
        try {
            mMapView = view.findViewById(R.id.my_map);
            MapsInitializer.initialize(getActivity());
            mMapView.onCreate(savedInstanceState);
            mMapView.onResume();
            mMapView.getMapAsync(map -> {
                LocationReportMapFragment.this.map = map;
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                LocationReportMapFragment.this.map.setMyLocationEnabled(true);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets this fragment as the map and marker click handler before the permission check, so the
     * listeners are set even when the my-location layer is not.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        googleMap.setOnMapClickListener(this);
        map.setOnMarkerClickListener(this);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(true);
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * Returning false keeps the map's default marker behaviour: it centres on the marker and opens
     * its info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {


        return false;
    }

    /**
     * Opens the picker on today's date, not on the field's current text. The chosen date is
     * written back as MM/dd/yyyy in the default locale. The picker's month is zero-based, as
     * Calendar.MONTH is, so month index 2 and day 7 are written as 03/07 followed by the year.
     */
    private void pickUpDate() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);


        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,
                (datepicker, year, monthOfYear, dayOfMonth) -> {
                    Calendar myCalendar = Calendar.getInstance();
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String myFormat = "MM/dd/yyyy";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                    etStartDate.setText(sdf.format(myCalendar.getTime()));
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Asks for high-accuracy updates every two minutes, at most every 108 seconds. They are
     * requested only when fine permission is held and arrive in onLocationChanged.
     */
    private void startLocationUpdates() {
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL);

        if (checkPermission()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Keeps the Location object as well as its coordinates.
        lastLocation = location;
        writeActualLocation(location);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The connection is what triggers reading the last location and the permission prompt.
        getLastKnownLocation();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * With permission, reads the cached last location, which may be null, and starts updates
     * either way. Without permission, it shows the prompt, and a grant calls back into this
     * method.
     */
    private void getLastKnownLocation() {
        if (checkPermission()) {
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (lastLocation != null) {
                startLocationUpdates();
            } else {
                startLocationUpdates();
            }
        } else askPermission();
    }

    /**
     * Only stores the coordinates; nothing is drawn.
     */
    private void writeActualLocation(Location location) {
        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();
    }

    /**
     * Marks one order, payment or combined location. type is the GroupName sent with the request,
     * so the icon follows the filter, not the entry, and it is compared ignoring case. Only these
     * three types fill in position, title and icon.
     */
    private void markerOrderAndPaymentInLocation(LatLng latLng, LocationRouteBean locationRouteBean, String type) {
        MarkerOptions markerOptions = new MarkerOptions();
        if (type.equalsIgnoreCase("OrderLocation")) {
            markerOptions.position(latLng)
                    .snippet("Client Address= " + locationRouteBean.getClientAddress())
                    .title("Client Name= " + locationRouteBean.getClient_Name())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.order_blue_icon));
        } else if (type.equalsIgnoreCase("PaymentLocation")) {
            markerOptions.position(latLng)
                    .snippet("Client Address= " + locationRouteBean.getClientAddress())
                    .title("Client Name= " + locationRouteBean.getClient_Name())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.dollar_blue_icon));
        } else if (type.equalsIgnoreCase("OrderPaymentLocation")) {
            markerOptions.position(latLng)
                    .snippet("Client Address= " + locationRouteBean.getClientAddress())
                    .title("Client Name= " + locationRouteBean.getClient_Name())

                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.payment_order_blue_icon));
        }

        // Each call animates to its own point at zoom 13, so after a loop the camera ends on the
        // last entry drawn.
        if (map != null) {
            map.addMarker(markerOptions);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 13f);
            map.animateCamera(cameraUpdate);
            map.getUiSettings().setZoomControlsEnabled(true);

        }
    }

    /**
     * Draws a client address marker coloured by how far the entry's check-in and check-out points
     * lay from it. With radius R read from the field, both distances below R gives green, exactly
     * one below R gives orange, and both at or above R gives red. With R = 100: in 50 and out 80
     * is green, in 50 and out 150 is orange, in 150 and out 200 is red. DType picks the icon
     * shape.
     */
    private void markerLocation(LatLng latLng, LocationRouteBean locationRouteBean, double distanceInMeters, double distanceOutMeters) {

        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .snippet(locationRouteBean.getClientAddress())
                .title(locationRouteBean.getClient_Name());

        // The regex (,) is a group holding one comma, so this splits on commas as "," would.
        // "12.97,77.59" gives two parts; text with no comma gives one part, so separated[1] throws
        // and the caller's catch absorbs it.
        String[] separated = locationRouteBean.getAddressCordinates().split("(,)");
        String checkInLAN = separated[0];

        String checkInLONG = separated[1];
        String circle = "";
        // An empty latitude or longitude part skips the marker entirely.
        if (CRMStringUtil.isNonEmptyStr(checkInLAN) && CRMStringUtil.isNonEmptyStr(checkInLONG)) {
            Location inLocation = new Location("");
            inLocation.setLatitude(Double.parseDouble(checkInLAN));
            inLocation.setLongitude(Double.parseDouble(checkInLONG));

            // The three tests are disjoint in effect: orange needs at least one distance below R,
            // green needs both below R and then overrides orange, and red needs both at or above
            // R. So exactly one colour and one circle apply.
            if (distanceInMeters < Double.parseDouble(etCircleRadius.getText().toString())
                    || distanceOutMeters < Double.parseDouble(etCircleRadius.getText().toString())) {
                if (locationRouteBean.getDType().equalsIgnoreCase("Order")) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.order_orange_icon));
                } else if (locationRouteBean.getDType().equalsIgnoreCase("Payment")) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.dollar_orange_icon));
                } else if (locationRouteBean.getDType().equalsIgnoreCase("paymentorder")) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.payment_order_orange_icon));
                } else {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.visit_orange_icon));
                }
                circle = "Orange";
            }
            if (distanceInMeters < Double.parseDouble(etCircleRadius.getText().toString())
                    && distanceOutMeters < Double.parseDouble(etCircleRadius.getText().toString())) {
                if (locationRouteBean.getDType().equalsIgnoreCase("Order")) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.order_green_icon));
                } else if (locationRouteBean.getDType().equalsIgnoreCase("Payment")) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.dollar_green_icon));
                } else if (locationRouteBean.getDType().equalsIgnoreCase("paymentorder")) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.payment_order_green_icon));
                } else {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.visit_green_icon));
                }
                circle = "Green";
            }
            if (distanceInMeters >= Double.parseDouble(etCircleRadius.getText().toString())
                    && distanceOutMeters >= Double.parseDouble(etCircleRadius.getText().toString())) {
                if (locationRouteBean.getDType().equalsIgnoreCase("Order")) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.order_red_icon));
                } else if (locationRouteBean.getDType().equalsIgnoreCase("Payment")) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.dollar_red_icon));
                } else if (locationRouteBean.getDType().equalsIgnoreCase("paymentorder")) {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.payment_order_red_icon));
                } else {
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.visit_red_icon));
                }
                circle = "red";
            }

            if (map != null) {
                Marker mapMarker = map.addMarker(markerOptions);
                // Only red entries get the dotted line, drawn from the marker to the point parsed
                // from the entry's address coordinates.
                if (distanceInMeters >= Double.parseDouble(etCircleRadius.getText().toString())
                        && distanceOutMeters >= Double.parseDouble(etCircleRadius.getText().toString())) {
                    Dot DOT = new Dot();
                    // Create a stroke pattern of a gap followed by a dot.
                    List<PatternItem> PATTERN_POLYLINE_DOTTED = Arrays.asList(new Gap(10), DOT);

                    map.addPolyline(new PolylineOptions().add(new LatLng(latLng.latitude,
                            latLng.longitude), new LatLng(inLocation.getLatitude(), inLocation.getLongitude())).width(10).color(Color.BLUE)).setPattern(PATTERN_POLYLINE_DOTTED);
                }

                // The camera jumps to the point, then animates the zoom to 15; each entry repeats
                // this, so the last one ends centred.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
                CameraUpdate cameraUpdateZoom = CameraUpdateFactory.zoomTo(15);
                map.moveCamera(cameraUpdate);
                map.animateCamera(cameraUpdateZoom);

                final InfoWindowData info = new InfoWindowData();
                // A fresh map for each marker means the adapter set below knows only this marker's
                // photo. Because the adapter applies to the whole map, the last call decides which
                // photo is known.
                markers = new HashMap<>();

                info.setImage(locationRouteBean.getEmp_Photo());
                info.setCheck_in_time(locationRouteBean.getLocationTime());
                info.setCheck_out_time(locationRouteBean.getOutTime());
                info.setStayTime(locationRouteBean.getStayTime());

                markers.put(mapMarker.getId(), locationRouteBean.getEmp_Photo());
                // The tag carries the check-in and check-out times, the stay time and the photo
                // for this marker's info window.
                mapMarker.setTag(info);

                final CustomInfoWindowGoogleMap customInfoWindow = new CustomInfoWindowGoogleMap(context, markers);
                map.setInfoWindowAdapter(customInfoWindow);

                mapMarker.showInfoWindow();
                map.getUiSettings().setZoomControlsEnabled(true);

                // The circle radius is the same field value in metres, parsed as a float; its
                // stroke colour follows the class chosen above.
                if (circle.equalsIgnoreCase("red")) {
                    CircleOptions circleOptions = new CircleOptions()
                            .center(latLng)
                            .radius(Float.parseFloat(etCircleRadius.getText().toString()))
                            .strokeColor(Color.RED)
                            .fillColor(0x220000FF)
                            .strokeWidth(3.0f);

                    map.addCircle(circleOptions);
                }
                if (circle.equalsIgnoreCase("Green")) {
                    CircleOptions circleOptions = new CircleOptions()
                            .center(latLng)
                            .radius(Float.parseFloat(etCircleRadius.getText().toString()))
                            .strokeColor(Color.GREEN)
                            .fillColor(0x2200FF00)
                            .strokeWidth(3.0f);

                    map.addCircle(circleOptions);
                }
                if (circle.equalsIgnoreCase("Orange")) {
                    CircleOptions circleOptions = new CircleOptions()
                            .center(latLng)
                            .radius(Float.parseFloat(etCircleRadius.getText().toString()))
                            .strokeColor(Color.YELLOW)
                            .fillColor(0x22FFA500)
                            .strokeWidth(3.0f);

                    map.addCircle(circleOptions);
                }


            }
        }
    }

    /**
     * Marks a check-in point with its check-in location text as the snippet and zooms to 13. It
     * sets a map-wide info window adapter holding only this marker's photo, and the tag carries
     * the times and photo.
     */
    private void markerCheckInLocation(LatLng latLng, LocationRouteBean locationRouteBean) {
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .snippet(locationRouteBean.getCheckInLocation())
                .title(locationRouteBean.getClient_Name());

        if (map != null) {

            Marker mapMarker = map.addMarker(markerOptions);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 13f);
            map.animateCamera(cameraUpdate);

            final InfoWindowData info = new InfoWindowData();
            markers = new HashMap<>();

            info.setCheck_in_time(locationRouteBean.getLocationTime());
            info.setCheck_out_time(locationRouteBean.getOutTime());
            info.setStayTime(locationRouteBean.getStayTime());
            info.setImage(locationRouteBean.getPhoto());

            markers.put(mapMarker.getId(), locationRouteBean.getPhoto());
            final CustomInfoWindowGoogleMap customInfoWindow = new CustomInfoWindowGoogleMap(context, markers);
            map.setInfoWindowAdapter(customInfoWindow);


            mapMarker.setTag(info);

            mapMarker.showInfoWindow();
            map.getUiSettings().setZoomControlsEnabled(true);
        }
    }

    /**
     * Same steps as markerCheckInLocation, with the check-out location text as the snippet.
     */
    private void markerCheckOutLocation(LatLng latLng, LocationRouteBean locationRouteBean) {
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .snippet(locationRouteBean.getOutLocation())
                .title(locationRouteBean.getClient_Name());

        if (map != null) {

            Marker mapMarker = map.addMarker(markerOptions);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 13f);
            map.animateCamera(cameraUpdate);

            final InfoWindowData info = new InfoWindowData();
            markers = new HashMap<>();

            info.setCheck_out_time(locationRouteBean.getOutTime());
            info.setCheck_in_time(locationRouteBean.getLocationTime());
            info.setStayTime(locationRouteBean.getStayTime());

            info.setImage(locationRouteBean.getPhoto());

            markers.put(mapMarker.getId(), locationRouteBean.getPhoto());
            final CustomInfoWindowGoogleMap customInfoWindow = new CustomInfoWindowGoogleMap(context, markers);
            map.setInfoWindowAdapter(customInfoWindow);


            mapMarker.setTag(info);

            mapMarker.showInfoWindow();
            map.getUiSettings().setZoomControlsEnabled(true);
        }
    }

    /**
     * Keeps a single current-position marker by removing the previous one before adding the new
     * one. The title is the raw coordinates, for example "12.5, 77.6", and the camera zooms to 10.
     */
    private void markerCurrentLocation(LatLng latLng) {


        String title = latLng.latitude + ", " + latLng.longitude;
        MarkerOptions markerOptions = new MarkerOptions()

                .position(latLng)
                .title(title);
        if (map != null) {
            if (locationMarker != null)
                locationMarker.remove();

            locationMarker = map.addMarker(markerOptions);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 10f);
            map.animateCamera(cameraUpdate);

        }

    }

    private void writeLastLocation() {
    }

    /**
     * Fetches order, payment or combined locations for one employee and date range and drops a
     * marker for each entry. selectedLocation goes out as GroupName and is reused as the icon
     * type, so the reply and the icons stay matched.
     */
    private void getCurrentClient(final Context context, String strStartDate, String strEndDate, final String selectedLocation, String empId) {
        if (DialogUtil.checkInternetConnection(context)) {
            String urlString = URLConstants.BASE_URL + "Location/GetCheckInMapDetails";
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(context));
                jsonObject.put("Emp_Id", empId);
                jsonObject.put("StartDate", strStartDate);
                jsonObject.put("EndDate", strEndDate);
                jsonObject.put("GroupName", selectedLocation);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The connection is checked again just before posting; when offline, neither check
            // passes and nothing is shown.
            if (DialogUtil.checkInternetConnection(context)) {

                aq.progress(progressDialog).post(urlString, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray plan, AjaxStatus status) {
                        // An empty array is handled like a failure: nothing is drawn, and only
                        // status -101 shows a toast.
                        if (plan != null && plan.length() > 0) {
                            locationRouteBeanList.clear();
                            // Parsed with the order and payment converter; getAllClient parses the
                            // same endpoint with a different converter.
                            locationRouteBeanList = ConversionHelper.getOrderAndPaymentReportList(plan);
                            createCurrentMarker(locationRouteBeanList, selectedLocation);
                        } else {
                            if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                                progressDialog.dismiss();
                                Toast.makeText(LocationReportMapFragment.this.aq.getContext(), "Error:" + status.getCode(), Toast.LENGTH_SHORT).show();
                            } else {
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Fetches check-in records for the discrepancy view and hands them to createMultipleMarker; it
     * serves the first load and flag 0. It posts to the same endpoint as getCurrentClient, with
     * type as GroupName.
     */
    private void getAllClient(final Context context, String strStartDate, String strEndDate, String type, String empId) {
        if (DialogUtil.checkInternetConnection(context)) {
            String urlString = URLConstants.BASE_URL + "Location/GetCheckInMapDetails";

            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(context));
                jsonObject.put("Emp_Id", empId);
                jsonObject.put("StartDate", strStartDate);
                jsonObject.put("EndDate", strEndDate);
                jsonObject.put("GroupName", type);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (DialogUtil.checkInternetConnection(context)) {

                aq.progress(progressDialog).post(urlString, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray plan, AjaxStatus status) {
                        // An empty array is handled like a failure: nothing is drawn, and only
                        // status -101 shows a toast.
                        if (plan != null && plan.length() > 0) {
                            locationRouteBeanList.clear();
                            locationRouteBeanList = ConversionHelper.getLocationReportList(plan);
                            createMultipleMarker(locationRouteBeanList);
                        } else {
                            if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                                progressDialog.dismiss();
                                Toast.makeText(LocationReportMapFragment.this.aq.getContext(), "Error:" + status.getCode(), Toast.LENGTH_SHORT).show();
                            } else {
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Posts the employee id with blank dates and Location All to the battery and location status
     * endpoint and stores the parsed list. On a failed reply, the network error code brings up the
     * slow-connection dialog and any other code the no-connection dialog.
     */
    private void getLocationStatusReport(final Context context) {

        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Employee/Get_Battery_Location_Status";
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("Emp_Id", empId);
                jsonObject.put("StartDate", "");
                jsonObject.put("EndDate", "");
                jsonObject.put("Location", "All");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            aq.progress(dialog).post(url, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray plan, AjaxStatus status) {
                    if (plan != null) {
                        locationStatusList = ConversionHelper.getLocationStatusData(plan);
                        // Indexes the first and last entries, so a reply that parses to an empty
                        // list throws here.
                        locationStatusList.get(0).getCoordinates().split(",");
                        locationStatusList.get(locationStatusList.size() - 1).getCoordinates().split(",");

                    } else {// ajax error, show error code
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(context);
                        } else {
                            DialogUtil.showNoConnectionDialog(context);
                        }
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }


    /**
     * Fetches one day's route points and draws them with bindRouteMap. The request fixes Location
     * to Details, filter to TDT and OfflineMode to All, and sends the radius text as the distance;
     * the selectedLocation argument is not put into the request.
     */
    private void getLocationRouteReport(final Context context, String strStartDate, String endDate, String selectedLocation, String empId) {
        if (DialogUtil.checkInternetConnection(context)) {
            String urlString = URLConstants.BASE_URL + "Employee/GetLocationDailyStatus";
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("Emp_Id", empId);
                jsonObject.put("StartDate", strStartDate);
                jsonObject.put("EndDate", endDate);
                jsonObject.put("Location", "Details");
                jsonObject.put("filter", "TDT");
                jsonObject.put("OfflineMode", "All");
                // The key is sent as written, single quotes included, and the radius text goes out
                // unparsed.
                jsonObject.put("'Distance'", etCircleRadius.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            aq.progress(progressDialog).post(urlString, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray plan, AjaxStatus status) {
                    // An empty array is handled like a failure: nothing is drawn, and only status
                    // -101 shows a toast.
                    if (plan != null && plan.length() > 0) {
                        locationRouteFindBeanList.clear();
                        locationRouteFindBeanList = ConversionHelper.getLocationRouteList(plan);
                        bindRouteMap(locationRouteFindBeanList);

                    } else {
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            progressDialog.dismiss();
                            Toast.makeText(LocationReportMapFragment.this.aq.getContext(), "Error:" + status.getCode(), Toast.LENGTH_SHORT).show();
                        } else {
                            progressDialog.dismiss();
                        }
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Draws the route as solid blue segments with a marker at each segment's start. It then
     * installs a marker click listener that rebuilds the info window for the clicked entry.
     */
    private void bindRouteMap(List<LocationRouteBean> locationRouteBeans) {
        if (locationRouteBeans.size() > 0) {

            // Each pass draws the segment from entry i to entry i+1, so n entries give n-1
            // segments and a single entry draws nothing. The marker sits at the segment's start
            // point, entry i's own point, and is tagged with index i, so a click shows entry i's details.
            for (int i = 0; i < locationRouteBeans.size() - 1; i++) {
                // A pair where either coordinate string is null is skipped, which leaves a gap in
                // the route.
                if (locationRouteBeans.get(i).getCordinates() != null && locationRouteBeans.get(i + 1).getCordinates() != null) {
                    String[] separated = locationRouteBeans.get(i).getCordinates().split("(,)");
                    String checkInLAN = separated[0];

                    String checkInLONG = separated[1];

                    String[] separatedAfterLocation = locationRouteBeans.get(i + 1).getCordinates().split("(,)");
                    String afterLocationLAN = separatedAfterLocation[0];
                    String afterLocationLONG = separatedAfterLocation[1];

                    Location inLocation = new Location("");
                    Location outLocation = new Location("");
                    LatLng afterLatLng;
                    LatLng beforeLatLng;
                    // The loop body runs only when there are at least two entries, and both
                    // branches set the same two points.
                    if (locationRouteBeans.size() == 1) {
                        inLocation.setLatitude(Double.parseDouble(checkInLAN));
                        inLocation.setLongitude(Double.parseDouble(checkInLONG));
                        outLocation.setLatitude(Double.parseDouble(afterLocationLAN));
                        outLocation.setLongitude(Double.parseDouble(afterLocationLONG));
                        afterLatLng = new LatLng(outLocation.getLatitude(), outLocation.getLongitude());
                        beforeLatLng = new LatLng(inLocation.getLatitude(), inLocation.getLongitude());
                    } else {
                        inLocation.setLatitude(Double.parseDouble(checkInLAN));
                        inLocation.setLongitude(Double.parseDouble(checkInLONG));
                        beforeLatLng = new LatLng(inLocation.getLatitude(), inLocation.getLongitude());
                        outLocation.setLatitude(Double.parseDouble(afterLocationLAN));
                        outLocation.setLongitude(Double.parseDouble(afterLocationLONG));

                        afterLatLng = new LatLng(outLocation.getLatitude(), outLocation.getLongitude());
                    }

                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(beforeLatLng)
                            .snippet("Client Address=" + locationRouteBeans.get(i).getClientAddress())
                            .title("Client Name=" + locationRouteBeans.get(i).getClient_Name())
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location))
                            .visible(true);
                    if (map != null) {

                        Marker mapMarker = map.addMarker(markerOptions);
                        // Each segment animates toward its end point, so the camera finishes on
                        // the last route point.
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(afterLatLng, 13f);
                        map.animateCamera(cameraUpdate);

                        InfoWindowData infoWindowData = new InfoWindowData();
                        infoWindowData.setAddress(locationRouteBeans.get(i).getClientAddress());
                        infoWindowData.setName(locationRouteBeans.get(i).getClient_Name());

                        // This adapter holds only the address and name. Setting it replaces the
                        // map-wide adapter, so the info window shown now reflects entry i.
                        final CustomInfoWindowSimpleMarkerGoogleMap customInfoWindow = new CustomInfoWindowSimpleMarkerGoogleMap(context, infoWindowData);
                        map.setInfoWindowAdapter(customInfoWindow);


                        mapMarker.showInfoWindow();

                        // The Integer tag is the index the click listener below reads back.
                        mapMarker.setTag(i);

                        map.getUiSettings().setZoomControlsEnabled(true);

                        map.getUiSettings().setZoomControlsEnabled(true);

                        map.addPolyline(new PolylineOptions().add(
                                new LatLng(beforeLatLng.latitude,
                                        beforeLatLng.longitude),
                                new LatLng(afterLatLng.latitude,
                                        afterLatLng.longitude))
                                .width(5)
                                .color(Color.BLUE));
                    }
                }
            }
            // Replaces any earlier click listener, including the fragment's own, for every marker
            // on the map. A marker whose tag is not an Integer makes the cast throw, and the
            // exception is caught and logged. Returning false lets the map also centre on the
            // marker and open its window.
            map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (marker.getTag() != null) {
                        if (locationRouteBeans != null && locationRouteBeans.size() > 0) {

                            try {
                                // An index past the end of the list would throw and is caught
                                // below.
                                int i = (int) marker.getTag();

                                InfoWindowData infoWindowData = new InfoWindowData();
                                infoWindowData.setAddress(locationRouteBeans.get(i).getClientAddress());
                                infoWindowData.setName(locationRouteBeans.get(i).getClient_Name());
                                infoWindowData.setCheck_out_time(locationRouteBeans.get(i).getOutTime());
                                infoWindowData.setCheck_in_time(locationRouteBeans.get(i).getLocationTime());
                                infoWindowData.setStayTime(locationRouteBeans.get(i).getStayTime());
                                infoWindowData.setImage(locationRouteBeans.get(i).getPhoto());

                                final CustomInfoWindowSimpleMarkerGoogleMap customInfoWindow = new CustomInfoWindowSimpleMarkerGoogleMap(context, infoWindowData);
                                map.setInfoWindowAdapter(customInfoWindow);
                                marker.showInfoWindow();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Drops one marker for each entry that has address coordinates, using type for the icon. Each
     * entry is parsed inside its own try, so a malformed entry is logged and skipped without
     * stopping the rest.
     */
    private void createCurrentMarker(List<LocationRouteBean> createClientBeanList, String type) {
        if (createClientBeanList.size() > 0) {
            List<String> glats = new ArrayList<String>();

            glats.clear();
            for (int i = 0; i < createClientBeanList.size(); i++) {
                try {
                    if (createClientBeanList.get(i).getAddressCordinates() != null) {
                        // Double.parseDouble ignores surrounding whitespace, so "12.97, 77.59"
                        // parses as well as "12.97,77.59".
                        String[] separated = createClientBeanList.get(i).getAddressCordinates().split("(,)");
                        String checkInLAN = separated[0];

                        String checkInLONG = separated[1];
                        Location orderLocation = new Location("");
                        orderLocation.setLatitude(Double.parseDouble(checkInLAN));
                        orderLocation.setLongitude(Double.parseDouble(checkInLONG));
                        double sourceLatitude = orderLocation.getLatitude();
                        double sourceLongitude = orderLocation.getLongitude();

                        markerOrderAndPaymentInLocation(new LatLng(sourceLatitude, sourceLongitude), createClientBeanList.get(i), type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For each check-in record, it parses the client address and measures how far the check-in and
     * check-out points lay from it. It draws the far points with dotted lines to the address, then
     * draws the address marker coloured by those distances. A failure anywhere in an entry is
     * caught at the end of the loop body and skips only the rest of that entry.
     */
    private void createMultipleMarker(List<LocationRouteBean> createClientBeanList) {
        if (createClientBeanList.size() > 0) {
            ArrayList<LocationRouteBean> checkInCordinatesPickRouteList = new ArrayList<>();
            ArrayList<LocationRouteBean> checkOutCordinatesPickRouteList = new ArrayList<>();

            checkInCordinatesPickRouteList.clear();
            checkOutCordinatesPickRouteList.clear();
            // The client location is kept from the last entry that had usable coordinates
            Location orderLocation = null;
            LatLng latLngOrder = null;
            double sourceLatitude;
            double sourceLongitude;
            for (int i = 0; i < createClientBeanList.size(); i++) {
                try {
                    // Reset for each entry, so a missing point leaves its distance at 0, which
                    // markerLocation treats as inside any positive radius.
                    distanceInMeters = 0;
                    distanceOutMeters = 0;
                    if (createClientBeanList.get(i).getAddressCordinates() != null) {
                        String[] separated = createClientBeanList.get(i).getAddressCordinates().split("(,)");
                        String checkInLAN = separated[0];

                        String checkInLONG = separated[1];
                        if (CRMStringUtil.isNonEmptyStr(checkInLAN) && CRMStringUtil.isNonEmptyStr(checkInLONG)) {

                            orderLocation = new Location("");
                            orderLocation.setLatitude(Double.parseDouble(checkInLAN));
                            orderLocation.setLongitude(Double.parseDouble(checkInLONG));
                            sourceLatitude = orderLocation.getLatitude();
                            sourceLongitude = orderLocation.getLongitude();
                            latLngOrder = new LatLng(sourceLatitude, sourceLongitude);
                        }
                    }

                    // getCordinates holds the check-in point, which is measured against the
                    // address to give distanceInMeters.
                    if (createClientBeanList.get(i).getCordinates() != null) {
                        String[] outseparated = createClientBeanList.get(i).getCordinates().split("(,)");
                        String outLAN = outseparated[0];
                        String outLONG = outseparated[1];
                        if (CRMStringUtil.isNonEmptyStr(outLAN) && CRMStringUtil.isNonEmptyStr(outLONG)) {

                            Location checkOutLocation = new Location("");
                            checkOutLocation.setLatitude(Double.parseDouble(outLAN));
                            checkOutLocation.setLongitude(Double.parseDouble(outLONG));
                            // distanceInMeters and distanceOutMeters are fields, not locals. They
                            // are reset to 0 for each entry, so a missing check-in or check-out
                            // distance counts as 0 in markerLocation, as for the first entry.
                            distanceInMeters = meterDistanceBetweenCheckInPoints(orderLocation.getLatitude(),
                                    orderLocation.getLongitude(), checkOutLocation.getLatitude(),
                                    checkOutLocation.getLongitude());
                            // Only check-ins at or beyond the radius are collected; with R = 100,
                            // a point exactly 100 m away counts as far.
                            if (distanceInMeters >= Double.parseDouble(etCircleRadius.getText().toString())) {
                                checkInCordinatesPickRouteList.add(createClientBeanList.get(i));
                                LatLng latLngDest = null;
                                // Walks the whole collected list, not just the new entry. With k
                                // far check-ins so far, it draws k markers and k dotted lines now,
                                // each line from the current entry's address, and earlier points
                                // are drawn again on top of their previous markers.
                                for (int j = 0; j < checkInCordinatesPickRouteList.size(); j++) {
                                    String[] firstLatLng = checkInCordinatesPickRouteList.get(j).getCordinates().split("(,)");
                                    double destLat = Double.parseDouble(firstLatLng[0]);
                                    double destLong = Double.parseDouble(firstLatLng[1]);
                                    latLngDest = new LatLng(destLat, destLong);
                                    markerCheckInLocation(latLngDest, checkInCordinatesPickRouteList.get(j));

                                    Dot DOT = new Dot();
                                    // Create a stroke pattern of a gap followed by a dot.
                                    List<PatternItem> PATTERN_POLYLINE_DOTTED = Arrays.asList(new Gap(10), DOT);

                                    map.addPolyline(new PolylineOptions().add(new LatLng(latLngOrder.latitude,
                                            latLngOrder.longitude), new LatLng(latLngDest.latitude,
                                            latLngDest.longitude)).width(10).color(Color.BLUE)).setPattern(PATTERN_POLYLINE_DOTTED);
                                }
                            }
                        }
                    }
                    // Repeats the same steps for the check-out point, with its own collected list
                    // and check-out markers.
                    if (createClientBeanList.get(i).getOutCordinates() != null) {
                        String[] outseparated = createClientBeanList.get(i).getOutCordinates().split("(,)");
                        String outLAN = outseparated[0];
                        String outLONG = outseparated[1];
                        if (CRMStringUtil.isNonEmptyStr(outLAN) && CRMStringUtil.isNonEmptyStr(outLONG)) {

                            Location checkOutLocation = new Location("");
                            checkOutLocation.setLatitude(Double.parseDouble(outLAN));
                            checkOutLocation.setLongitude(Double.parseDouble(outLONG));
                            distanceOutMeters = meterDistanceBetweenCheckInPoints(orderLocation.getLatitude(),
                                    orderLocation.getLongitude(), checkOutLocation.getLatitude(),
                                    checkOutLocation.getLongitude());
                            // The radius text is trimmed here; Double.parseDouble ignores
                            // surrounding spaces either way.
                            if (distanceOutMeters >= Double.parseDouble(etCircleRadius.getText().toString().trim())) {
                                checkOutCordinatesPickRouteList.add(createClientBeanList.get(i));
                                LatLng latLngDest = null;
                                for (int j = 0; j < checkOutCordinatesPickRouteList.size(); j++) {
                                    String[] firstLatLng = checkOutCordinatesPickRouteList.get(j).getOutCordinates().split("(,)");
                                    double destLat = Double.parseDouble(firstLatLng[0]);
                                    double destLong = Double.parseDouble(firstLatLng[1]);
                                    latLngDest = new LatLng(destLat, destLong);
                                    markerCheckOutLocation(latLngDest, checkOutCordinatesPickRouteList.get(j));

                                    Dot DOT = new Dot();
                                    // Create a stroke pattern of a gap followed by a dot.
                                    List<PatternItem> PATTERN_POLYLINE_DOTTED = Arrays.asList(new Gap(10), DOT);

                                    map.addPolyline(new PolylineOptions().add(new LatLng(latLngOrder.latitude,
                                            latLngOrder.longitude), new LatLng(latLngDest.latitude,
                                            latLngDest.longitude)).width(10).color(Color.BLUE)).setPattern(PATTERN_POLYLINE_DOTTED);
                                }
                            }
                        }
                    }
                    // latLngOrder is the last usable address seen, so it may belong to an earlier
                    // entry; markerLocation re-parses this entry's own address text before
                    // drawing.
                    if (createClientBeanList.get(i).getAddressCordinates() != null) {
                        markerLocation(latLngOrder, createClientBeanList.get(i), distanceInMeters, distanceOutMeters);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The date field opens the picker. Submit reads the date, clears every marker, line and
     * circle, then runs the fetch for the current flag with that date as both start and end.
     */
    @Override
    public void onClick(View v) {
        if (v == etStartDate) {
            pickUpDate();
        }
        if (v == submitButton) {
            strStartDate = etStartDate.getText().toString().trim();
            if (flag==0) {
                if (map != null) map.clear();
                getAllClient(context, strStartDate, strStartDate, selectedLocationValue, empId);
            } else if (flag==1) {
                if (map != null) map.clear();
                getLocationRouteReport(context, strStartDate, strStartDate, selectedLocationValue, empId);
            } else if (flag==2) {
                if (map != null) map.clear();
                // Flags 2 to 4 share one fetch; selectedLocationValue tells the server and the
                // icons which kind of location to return.
                getCurrentClient(context, strStartDate, strStartDate, selectedLocationValue, empId);
            } else if (flag==3) {
                if (map != null) map.clear();
                getCurrentClient(context, strStartDate, strStartDate, selectedLocationValue, empId);
            } else if (flag==4) {
                if (map != null) map.clear();
                getCurrentClient(context, strStartDate, strStartDate, selectedLocationValue, empId);
            }

            // Hides the keyboard, which the radius field may have opened, using the root layout's
            // window token.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(relativeLayout.getWindowToken(), 0);

        }
    }

    /**
     * Spherical law of cosines: the arc between the two points in degrees, times 60, gives
     * nautical miles, and times 1.1515 gives statute miles. That result is then multiplied by
     * 1609.344 to give metres. Example: two points one degree of latitude apart give an arc of 1,
     * then 60, then 69.09, so about 111190 is returned. Every radius comparison in this class compares this value with
     * the number typed in the radius field.
     */
    private double meterDistanceBetweenCheckInPoints(double lat1, double lon1, double lat2, double lon2) {
        // theta is the longitude difference; it and both latitudes are turned into radians below.
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // Clamping to [-1, 1] keeps acos defined when rounding pushes the cosine just past 1, as
        // it can for two identical points; those points then give 0 instead of NaN.
        dist = Math.acos(Math.min(1.0, Math.max(-1.0, dist)));
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        return (dist * 1609.344);
    }

    private double deg2rad(double deg) {
        // 180 degrees gives π.
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        // π gives 180 degrees.
        return (rad * 180.0 / Math.PI);
    }

    @Override
    public void onResult(@NonNull Status status) {

    }

    /**
     * Spinner adapter over the team list that shows each member's name in custom_spinner_item.
     */
    public class MyDataAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflter;
        List<TagsBean> mydataBeanArrayList;

        public MyDataAdapter(Context applicationContext, List<TagsBean> mydataBeanArrayList) {
            this.context = applicationContext;
            this.mydataBeanArrayList = mydataBeanArrayList;

            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return mydataBeanArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem returns null, so getSelectedItem on this spinner yields null; the employee
            // listener reads tagsList by position instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, without reusing the passed view. BaseAdapter's
            // drop-down rows also come from this method.
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            TagsBean organizationBean = mydataBeanArrayList.get(i);
            TextView names = view.findViewById(R.id.txtContinent);
            names.setText(organizationBean.getName());

            return view;
        }
    }

}
