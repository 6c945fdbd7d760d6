/*
 * Shows one employee's field activity for a chosen day on a Google Map, with markers, lines and
 * radius circles. onCreateView wires a filter spinner, an employee spinner, a date field and a
 * radius field, starts the MapView and builds a location client that connects in onStart and
 * disconnects in onStop. Each time the fragment is resumed or made visible, getMyDataList loads
 * the team and draws the first member's check-in report. The submit button clears the map and,
 * using the mode set by the filter spinner, posts to a check-in, order/payment or daily-route
 * endpoint. Marker colours and circles come from comparing distances between a client's address
 * and the check-in or check-out point with the radius typed in the field.
 */
package com.eltatia.googlePlacesSearch;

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
import android.widget.DatePicker;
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
import com.google.android.gms.location.FusedLocationProviderApi;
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
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The GoogleApiClient callbacks are registered in createGoogleApi, and the LocationListener in
 * startLocationUpdates. The map itself is obtained through the anonymous callback passed to
 * getMapAsync in initGMaps.
 */
public class ReportMapFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, OnMapReadyCallback,
        GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, View.OnClickListener, ResultCallback<Status> {
    /**
     * Argument keys for the fragment's bundle. newInstance writes only the first key, so onCreate
     * reads null for the second.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "ReportMapFragment";

    private String mParam1;
    private String mParam2;
    private Context context;
    private GoogleMap map;
    private MapView mMapView;
    private GoogleApiClient googleApiClient;
    private Spinner spinnerFilter;
    private Button submitButton;
    private RelativeLayout relativeLayout;
    private EditText etStartDate, etCircleRadius;
    private SupportMapFragment mapFragment;
    private final float distance = 2000;
    private CRMAQuery aq;
    private View view;
    /**
     * Report mode set by the filter spinner: 0 discrepancy, 1 visit on route, 2 order, 3 payment,
     * 4 order and payment. onClick reads it to choose the request. It starts at 0, which matches
     * the "By Discrepancy" entry selected in onCreateView.
     */
    private int flag;
    /**
     * Employee id sent with every report request, kept as a string. It is empty until the team
     * list arrives, then follows the employee spinner.
     */
    private String empId = "";
    private Spinner spinnerEmployee;
    /**
     * selectedEmployee takes the name of the member picked in the employee spinner.
     */
    private String ids, selectedEmployee = "";
    /**
     * Latest fix, written by getLastKnownLocation and by every onLocationChanged call.
     */
    private Location lastLocation;
    /**
     * Holds the one current-location marker that markerCurrentLocation removes and replaces. The
     * other drawing methods declare local variables with the same name, so they never touch this
     * field.
     */
    private Marker locationMarker;
    /**
     * Team members from GetMyTeam, in the order the employee spinner shows them. The spinner
     * position is used directly as an index into this list.
     */
    private List<TagsBean> tagsList = new ArrayList<>();
    private final List<TagsBean> mainMemberList = new ArrayList<>();
    /**
     * Maps a marker id to the employee photo for the info window. Each drawing method assigns a
     * new one-entry map here before building a new info window adapter from it.
     */
    private HashMap<String, String> markers;
    private MarkerOptions markerOptionsGeoFen;
    private final List<GeofanceDataBean> geofencetagsList = new ArrayList<>();
    /**
     * Records from GetCheckInMapDetails. A non-empty response replaces the whole list; an empty or
     * failed one leaves it as it was.
     */
    private List<LocationRouteBean> locationRouteBeanList = new ArrayList<>();
    /**
     * Route records from GetLocationDailyStatus, replaced on each non-empty response and drawn by
     * bindRouteMap.
     */
    private List<LocationRouteBean> locationRouteFindBeanList = new ArrayList<>();
    /**
     * Written by writeActualLocation from each location update.
     */
    private double currentLatitude;
    private double currentLongitude;
    /**
     * selectedLocation is the spinner label. selectedLocationValue is the GroupName sent to the
     * server: CheckinLocation, OrderLocation, PaymentLocation or OrderPaymentLocation.
     */
    private String selectedLocation = "", selectedLocationValue = "";
    private LocationRequest locationRequest;
    /**
     * Dates kept as MM/dd/yyyy text, the same format that pickUpDate writes into the date field.
     */
    private String strCurrentDate = "", strStartDate = "";
    private List<LocationStatusBean> locationStatusList = new ArrayList<>();

    /**
     * Distances in meters from the client address to the check-in and check-out points, worked out
     * per record in createMultipleMarker. A record with no check-in or check-out coordinates keeps
     * 0, which is below any positive radius and so counts as inside it.
     */
    private double distanceInMeters = 0, distanceOutMeters = 0;
    /**
     * Positions must match the flag values in the spinner listener, whose label checks ignore
     * case. "Select Location" matches no branch, so picking it leaves flag and the group name
     * unchanged.
     */
    private final String[] arrayFilter = {"Select Location", "By Discrepancy", "Visit on Route", "By Order", "By Payment", "By Order and Payment"};
    /**
     * Request code that onRequestPermissionsResult matches.
     */
    private final int REQ_PERMISSION = 999;
    /**
     * 2 * 60 * 1000 = 120000 ms, so updates are asked for every two minutes. The fastest interval
     * of 108000 ms is 1.8 minutes.
     */
    private final int UPDATE_INTERVAL = 2 * 60 * 1000;
    private final int FASTEST_INTERVAL = 108000;

    public ReportMapFragment() {
        // Required empty public constructor
    }

    /**
     * Stores param1 under ARG_PARAM1, and onCreate reads it back into mParam1.
     */
    public static ReportMapFragment newInstance(String param1) {
        ReportMapFragment fragment = new ReportMapFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the empty constructor and given no arguments has no bundle, so
        // both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view has to be inflated first, because every findViewById below and initGMaps read
        // from the view field.
        view = inflater.inflate(R.layout.fragment_report_map, container, false);
        // The hosting activity serves as the context for the query helper, dialogs, adapters and
        // permission checks.
        context = getActivity();
        aq = new CRMAQuery(context);
        spinnerFilter = (Spinner) view.findViewById(R.id.spinner_filter);
        etStartDate = (EditText) view.findViewById(R.id.report_start_date);
        submitButton = (Button) view.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        etStartDate.setOnClickListener(this);
        etCircleRadius = (EditText) view.findViewById(R.id.et_circle_radius);
        spinnerEmployee = (Spinner) view.findViewById(R.id.employee_spinner);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.main_relative_layout);
        // The date field starts at today, so the first report covers the current day.
        strCurrentDate = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        etStartDate.setText(strCurrentDate);

        // Matches the "By Discrepancy" entry selected just below, so the first request sends
        // CheckinLocation even before the spinner listener runs.
        selectedLocationValue = "CheckinLocation";
        final ArrayAdapter aa = new ArrayAdapter<>(context, R.layout.spinner_item_inflate_white_bg, arrayFilter);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFilter.setAdapter(aa);
        // Position 1 is "By Discrepancy". Its listener, attached next, sets flag 0 and
        // CheckinLocation when the selection is delivered.
        spinnerFilter.setSelection(1);
        spinnerEmployee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Before the first team response the list is empty, so a selection changes
                // nothing. Otherwise position i picks the member at the same index, because the
                // adapter is built over this same list.
                if (tagsList != null && tagsList.size() > 0) {
                    selectedEmployee = tagsList.get(i).getName();
                    empId = tagsList.get(i).getId() + "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // With nothing selected, the first team member is used.
                if (tagsList != null && tagsList.size() > 0) {
                    empId = tagsList.get(0).getId() + "";
                }
            }
        });
        spinnerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Branches compare label text, not the position. Any label outside these five
                // leaves flag and selectedLocationValue as they were.
                selectedLocation = parent.getSelectedItem().toString();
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
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        // The map has to be set up after inflation because initGMaps reads the view. The API
        // client is built here so that onStart, which runs later, finds it and can connect it.
        initGMaps(savedInstanceState);
        createGoogleApi();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isResumed()) {
                getMyDataList();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the host's lifecycle calls passed on. onResume, onPause and onDestroyView
        // forward them here.
        mMapView.onResume();
        if (getUserVisibleHint()) {
            if (isResumed()) {
                getMyDataList();
            }
        }
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed together with the fragment's view.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Fetches the team for the current session and refills the employee spinner. The first member
     * becomes empId, and that member's report for the date in the field is loaded at once. A null
     * response only shows a toast, with code -101 reported as a network issue.
     */
    public void getMyDataList() {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Employee/GetMyTeam/";
            ProgressDialog loadingProgress = new ProgressDialog(context);
            loadingProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingProgress.setIndeterminate(true);
            loadingProgress.setCancelable(false);
            loadingProgress.setMessage(CRMStringUtil.getString(context, R.string.loading_report));

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(context));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            aq.progress(loadingProgress)
                    .post(url, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                        public void callback(String url, JSONArray json, AjaxStatus status) {
                            if (json != null) {
                                // The old list is emptied and then replaced by the newly parsed
                                // one. The spinner gets a new adapter over that new list.
                                tagsList.clear();
                                tagsList = ConversionHelper.getDashboardTagsList(json);
                                MyDataAdapter maadapter = new MyDataAdapter(context, tagsList);
                                spinnerEmployee.setAdapter(maadapter);
                                spinnerEmployee.setSelection(0);
                                if (tagsList != null && tagsList.size() > 0) {
                                    empId = tagsList.get(0).getId() + "";
                                }
                                // Start and end both come from the date field, so this first load
                                // covers a single day. The group name is whatever the filter
                                // currently holds, and getAllClient always draws the result
                                // through createMultipleMarker.
                                getAllClient(context, etStartDate.getText().toString().trim(), etStartDate.getText().toString().trim(), selectedLocationValue, empId);
                                maadapter.notifyDataSetChanged();
                            } else {
                                if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                                    Toast.makeText(aq.getContext(), "Error: Network Issue", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(aq.getContext(), "Error:" + status.getCode(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }

    }

    /**
     * Builds the client only once. Its connection callbacks are this fragment, so a successful
     * connect leads to onConnected and then getLastKnownLocation.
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
        // The connection result arrives later in onConnected or onConnectionFailed.
        googleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the connect in onStart.
        googleApiClient.disconnect();
    }

    /**
     * Only fine location counts here, while the map's my-location layer also accepts coarse
     * permission.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void askPermission() {
        // Asks for fine location through the activity, using REQ_PERMISSION so the result can be
        // told apart.
        ActivityCompat.requestPermissions(
                getActivity(),
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQ_PERMISSION
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQ_PERMISSION: {
                // An empty results array, which Android delivers when the request is interrupted,
                // is handled as a denial.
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

    private void initGMaps(Bundle savedInstanceState) {
        // The MapView must get onCreate with the saved state before getMapAsync. It also gets
        // onResume here, and onResume forwards it again later.
        mMapView = (MapView) view.findViewById(R.id.my_map);
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        try {
            // MapsInitializer prepares the Maps classes, such as BitmapDescriptorFactory, before
            // any are used. A failure here is only printed.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                // map stays null until this runs. The marker methods skip drawing while it is
                // null.
                map = mMap;
                // The my-location layer is turned on only when fine or coarse location is granted.
                // Without either, the map works without it.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                map.setMyLocationEnabled(true);
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Sends map and marker clicks to this fragment. onMarkerClick returns false, so the map
        // keeps its default marker behaviour.
        map = googleMap;
        map.setOnMapClickListener(this);
        map.setOnMarkerClickListener(this);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        map.setMyLocationEnabled(true);
    }


    /**
     * The dialog always opens on today's date, not on the date already in the field.
     */
    private void pickUpDate() {

        final Calendar c = Calendar.getInstance();

        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        int monthOfYear = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        DatePickerDialog datePicker = new DatePickerDialog(context, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(Calendar.YEAR, year);
                newDate.set(Calendar.MONTH, monthOfYear);
                newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                String dateString = sdf.format(newDate.getTime());
                // Only fills the field. The report is not reloaded until submit is pressed.
                etStartDate.setText(dateString);

            }
        }, year, monthOfYear, dayOfMonth);
        datePicker.show();

    }

    private void writeActualLocation(Location location) {
        // Stores the coordinates of each fix delivered to onLocationChanged.
        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();

    }

    private void writeLastLocation() {
    }

    private void startLocationUpdates() {
        // High-accuracy updates every 120000 ms and never more often than every 108000 ms.
        // Requests go through googleApiClient, so it must be connected first, which holds here
        // because this runs from onConnected or after a permission grant.
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL);

        // Updates are requested only with fine location granted. Otherwise nothing happens here.
        if (checkPermission()) {
            FusedLocationProviderApi api = LocationServices.FusedLocationApi;
            api.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Keeps the newest fix before storing its coordinates.
        lastLocation = location;
        writeActualLocation(location);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Runs once the client is connected, so getLastLocation and requestLocationUpdates have a
        // live client.
        getLastKnownLocation();
    }

    private void getLastKnownLocation() {
        if (checkPermission()) {
            // The last known fix can be null, for example before any fix exists. It is saved in
            // lastLocation either way, and both branches go on to start updates.
            if ((lastLocation = LocationServices.FusedLocationApi.getLastLocation(
                    googleApiClient)) != null) {

                startLocationUpdates();
            } else {
                startLocationUpdates();
            }
        } else askPermission();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    private void permissionsDenied() {
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default handling, which shows the marker's info window
        // and moves the camera to it.
        return false;
    }

    /**
     * Draws one marker for the order and payment modes. The group name picks one of three blue
     * icons, and only these three names set position, title and icon. Title and snippet carry the
     * client's name and address.
     */
    private void markerOrderAndPaymentInLocation(LatLng latLng, LocationRouteBean locationRouteBeanObj, String selectedLocation) {
        MarkerOptions markerOptions = new MarkerOptions();
        if (selectedLocation.equalsIgnoreCase("OrderLocation")) {
            markerOptions
                    .position(latLng)
                    .snippet("Client Address=" + " " + locationRouteBeanObj.getClientAddress())
                    .title("Client Name=" + " " + locationRouteBeanObj.getClient_Name())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.order_blue_icon));
        } else if (selectedLocation.equalsIgnoreCase("PaymentLocation")) {
            markerOptions
                    .position(latLng)
                    .snippet("Client Address=" + " " + locationRouteBeanObj.getClientAddress())
                    .title("Client Name=" + " " + locationRouteBeanObj.getClient_Name())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.dollar_blue_icon));
        } else if (selectedLocation.equalsIgnoreCase("OrderPaymentLocation")) {
            markerOptions
                    .position(latLng)
                    .snippet("Client Address=" + " " + locationRouteBeanObj.getClientAddress())
                    .title("Client Name=" + " " + locationRouteBeanObj.getClient_Name())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.payment_order_blue_icon));
        }

        // Every marker moves the camera, so after a loop the view ends on the last record drawn.
        if (map != null) {
            map.addMarker(markerOptions);
            //Move the camera to the marker's position and zoom in to level 13.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 13);
            map.animateCamera(cameraUpdate);
            map.getUiSettings().setZoomControlsEnabled(true);
        }
    }

    /**
     * Colours an address marker from two distances and the radius R read from the field. Orange is
     * set if either distance is below R, green overrides it if both are below, and red if both are
     * at least R. With R = 100, a check-in at 40 and a check-out at 250 give orange; 40 and 60
     * give green; 150 and 250 give red.
     */
    private void markerLocation(LatLng latLng, LocationRouteBean locationRouteBeanObj, double checkInMeters, double outMeters) {
        MarkerOptions markerOptions = new MarkerOptions();

        markerOptions
                .position(latLng)
                .snippet(locationRouteBeanObj.getClientAddress())
                .title(locationRouteBeanObj.getClient_Name());
        // Uses the check-in coordinates and falls back to the address coordinates. The regex "(,)"
        // splits on each comma, so "12.5,77.6" becomes ["12.5","77.6"]. This point is the far end
        // of the dotted line drawn in the red case.
        String[] latLngCheckIn = (locationRouteBeanObj.getCordinates() != null ? locationRouteBeanObj.getCordinates() : locationRouteBeanObj.getAddressCordinates()).split("(,)");
        // A Location with an empty provider name, used only to hold the parsed coordinates.
        Location location = new Location("");
        location.setLatitude(Double.parseDouble(latLngCheckIn[0]));
        location.setLongitude(Double.parseDouble(latLngCheckIn[1]));

        // Red is the starting colour, and only the checks below change it.
        String circleMarkerColor = "red";
        // The radius text is parsed on every comparison. Text that is not a number throws
        // NumberFormatException, which reaches the catch in createMultipleMarker, and the rest of
        // this record is not drawn.
        if (checkInMeters < Double.parseDouble(etCircleRadius.getText().toString()) || outMeters < Double.parseDouble(etCircleRadius.getText().toString())) {

            // The record type is matched ignoring case. Any type other than Order, Payment or
            // paymentorder gets the visit icon.
            if (locationRouteBeanObj.getDType().equalsIgnoreCase("Order")) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.order_orange_icon));
            } else if (locationRouteBeanObj.getDType().equalsIgnoreCase("Payment")) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.dollar_orange_icon));
            } else if (locationRouteBeanObj.getDType().equalsIgnoreCase("paymentorder")) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.payment_order_orange_icon));
            } else
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.visit_orange_icon));

            circleMarkerColor = "Orange";
        }

        if (checkInMeters < Double.parseDouble(etCircleRadius.getText().toString()) && outMeters < Double.parseDouble(etCircleRadius.getText().toString())) {

            if (locationRouteBeanObj.getDType().equalsIgnoreCase("Order")) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.order_green_icon));
            } else if (locationRouteBeanObj.getDType().equalsIgnoreCase("Payment")) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.dollar_green_icon));
            } else if (locationRouteBeanObj.getDType().equalsIgnoreCase("paymentorder")) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.payment_order_green_icon));
            } else
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.visit_green_icon));
            circleMarkerColor = "Green";
        }

        // Both points are at or beyond the radius. This is the only case that also gets a dotted
        // line back to the check-in or address point below.
        if (checkInMeters >= Double.parseDouble(etCircleRadius.getText().toString()) && outMeters >= Double.parseDouble(etCircleRadius.getText().toString())) {

            if (locationRouteBeanObj.getDType().equalsIgnoreCase("Order")) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.order_red_icon));
            } else if (locationRouteBeanObj.getDType().equalsIgnoreCase("Payment")) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.dollar_red_icon));
            } else if (locationRouteBeanObj.getDType().equalsIgnoreCase("paymentorder")) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.payment_order_red_icon));
            } else
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.visit_red_icon));

            circleMarkerColor = "red";
        }
        if (map != null) {

            // Local variable that hides the field of the same name, so the current-location marker
            // is not affected.
            Marker locationMarker = map.addMarker(markerOptions);
            if (checkInMeters >= Double.parseDouble(etCircleRadius.getText().toString()) && outMeters >= Double.parseDouble(etCircleRadius.getText().toString())) {
                Dot dot = new Dot();
                List<PatternItem> pattern = Arrays.asList(
                        new Gap(10), dot);
                map.addPolyline((new PolylineOptions())
                        .add(new LatLng(latLng.latitude, latLng.longitude),
                                new LatLng(location.getLatitude(), location.getLongitude()))
                        .width(10)
                        .color(Color.BLUE))
                        .setPattern(pattern);
            }
            //Move the camera to the marker's position and zoom in to level 13.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 13);
            map.animateCamera(cameraUpdate);
            // The marker's tag holds check-in, check-out and stay times and the photo for the info
            // window. The map has a single info window adapter, so each new adapter set here
            // replaces the one set for the previous marker.
            InfoWindowData info = new InfoWindowData();
            markers = new HashMap<>();
            info.setImage(locationRouteBeanObj.getEmp_Photo());
            info.setCheck_in_time(locationRouteBeanObj.getLocationTime());
            info.setCheck_out_time(locationRouteBeanObj.getOutTime());
            info.setStayTime(locationRouteBeanObj.getStayTime());

            markers.put(locationMarker.getId(), locationRouteBeanObj.getEmp_Photo());
            locationMarker.setTag(info);
            CustomInfoWindowGoogleMap customInfoWindow = new CustomInfoWindowGoogleMap(context, markers);
            map.setInfoWindowAdapter(customInfoWindow);
            // The map shows one info window at a time, so after a loop only the last marker's
            // window stays open.
            locationMarker.showInfoWindow();
            map.getUiSettings().setZoomControlsEnabled(true);
            // Circle radius is in meters, taken from the same field. In each fill colour the top
            // byte 0x22 is the alpha, 34 of 255 or about 13% opacity.
            if (circleMarkerColor.equalsIgnoreCase("red")) {
                map.addCircle(new CircleOptions()
                        .center(latLng)
                        .radius(Float.parseFloat(etCircleRadius.getText().toString()))
                        .strokeColor(Color.RED)
                        .fillColor(0x220000FF)
                        .strokeWidth(3));
            }
            if (circleMarkerColor.equalsIgnoreCase("Green")) {
                map.addCircle(new CircleOptions()
                        .center(latLng)
                        .radius(Float.parseFloat(etCircleRadius.getText().toString()))
                        .strokeColor(Color.GREEN)
                        .fillColor(0x2200FF00)
                        .strokeWidth(3));
            }
            // The orange case uses a yellow outline with an orange fill.
            if (circleMarkerColor.equalsIgnoreCase("Orange")) {
                map.addCircle(new CircleOptions()
                        .center(latLng)
                        .radius(Float.parseFloat(etCircleRadius.getText().toString()))
                        .strokeColor(Color.YELLOW)
                        .fillColor(0x22FFA500)
                        .strokeWidth(3));
            }
        }
    }

    /**
     * Draws a default-icon marker at the check-in point with the check-in place as snippet. Its
     * InfoWindowData tag and one-entry photo map feed a new info window adapter, just as in
     * markerLocation.
     */
    private void markerCheckInLocation(LatLng latLng, LocationRouteBean locationRouteBeanObj) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions
                .position(latLng)
                .snippet(locationRouteBeanObj.getCheckInLocation())
                .title(locationRouteBeanObj.getClient_Name());

        if (map != null) {
            Marker locationMarker;
            locationMarker = map.addMarker(markerOptions);
            //Move the camera to the marker's position and zoom in to level 13.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 13);
            map.animateCamera(cameraUpdate);
            InfoWindowData info = new InfoWindowData();
            markers = new HashMap<>();
            info.setCheck_in_time(locationRouteBeanObj.getLocationTime());
            info.setCheck_out_time(locationRouteBeanObj.getOutTime());
            info.setStayTime(locationRouteBeanObj.getStayTime());
            info.setImage(locationRouteBeanObj.getPhoto());
            markers.put(locationMarker.getId(), locationRouteBeanObj.getPhoto());
            CustomInfoWindowGoogleMap customInfoWindow = new CustomInfoWindowGoogleMap(context, markers);
            map.setInfoWindowAdapter(customInfoWindow);
            locationMarker.setTag(info);
            locationMarker.showInfoWindow();
            map.getUiSettings().setZoomControlsEnabled(true);
        }
    }

    /**
     * Same as markerCheckInLocation, but the snippet shows the check-out place.
     */
    private void markerCheckOutLocation(LatLng latLng, LocationRouteBean locationRouteBeanObj) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions
                .position(latLng)
                .snippet(locationRouteBeanObj.getOutLocation())
                .title(locationRouteBeanObj.getClient_Name());

        if (map != null) {
            Marker locationMarker;
            locationMarker = map.addMarker(markerOptions);
            //Move the camera to the marker's position and zoom in to level 13.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 13);
            map.animateCamera(cameraUpdate);
            InfoWindowData info = new InfoWindowData();
            markers = new HashMap<>();
            info.setCheck_out_time(locationRouteBeanObj.getOutTime());
            info.setCheck_in_time(locationRouteBeanObj.getLocationTime());
            info.setStayTime(locationRouteBeanObj.getStayTime());
            info.setImage(locationRouteBeanObj.getPhoto());
            markers.put(locationMarker.getId(), locationRouteBeanObj.getPhoto());
            CustomInfoWindowGoogleMap customInfoWindow = new CustomInfoWindowGoogleMap(context, markers);
            map.setInfoWindowAdapter(customInfoWindow);
            locationMarker.setTag(info);
            locationMarker.showInfoWindow();
            map.getUiSettings().setZoomControlsEnabled(true);
        }
    }

    private void markerCurrentLocation(LatLng latLng) {
        // The title is the raw coordinates, such as "12.5, 77.6".
        String title = latLng.latitude + ", " + latLng.longitude;
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .title(title);
        if (map != null) {
            // Removes the previous marker first, so at most one current-location marker exists.
            if (locationMarker != null)
                locationMarker.remove();
            locationMarker = map.addMarker(markerOptions);
            // Zoom 10 shows a wider area than the level 13 used for report markers.
            float zoom = 10;
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
            map.animateCamera(cameraUpdate);
        }
    }

    /**
     * Posts the order/payment query to GetCheckInMapDetails with one employee, a date range and a
     * group name. groupName also picks the icon in createCurrentMarker, so it is final for use
     * inside the callback.
     */
    private void getCurrentClient(final Context context, String startDate, String endDate, final String groupName, String empId) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Location/GetCheckInMapDetails";
            ProgressDialog loadingProgress = new ProgressDialog(context);
            loadingProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingProgress.setIndeterminate(true);
            loadingProgress.setCancelable(false);
            loadingProgress.setMessage(CRMStringUtil.getString(context, R.string.loading_report));

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(context));
                jsonObject.put("Emp_Id", empId);
                jsonObject.put("StartDate", startDate);
                jsonObject.put("EndDate", endDate);
                jsonObject.put("GroupName", groupName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The connection is checked again here. If either check fails the method just returns,
            // with no dialog, unlike getMyDataList.
            if (DialogUtil.checkInternetConnection(context)) {
                aq.progress(loadingProgress)
                        .post(url, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                            public void callback(String url, JSONArray json, AjaxStatus status) {
                                // An empty array is handled like a failure: no markers are drawn
                                // and locationRouteBeanList keeps its previous contents. Only code
                                // -101 shows a toast.
                                if (json != null && json.length() > 0) {
                                    locationRouteBeanList.clear();
                                    locationRouteBeanList = ConversionHelper.getOrderAndPaymentReportList(json);
                                    createCurrentMarker(locationRouteBeanList, groupName);
                                } else {
                                    if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                                        // On failure the progress dialog is dismissed here, and
                                        // only a network error also shows a short toast.
                                        loadingProgress.dismiss();
                                        Toast.makeText(aq.getContext(), "Error:" + status.getCode(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        loadingProgress.dismiss();
                                    }

                                }
                            }
                        });
            }

        }

    }

    /**
     * Same endpoint and request as getCurrentClient, but the rows are parsed as a location report
     * and drawn with distance colouring by createMultipleMarker. An empty or failed response is
     * handled the same way.
     */
    private void getAllClient(final Context context, String startDate, String endDate, String groupName, String empId) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Location/GetCheckInMapDetails";
            ProgressDialog loadingProgress = new ProgressDialog(context);
            loadingProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingProgress.setIndeterminate(true);
            loadingProgress.setCancelable(false);
            loadingProgress.setMessage(CRMStringUtil.getString(context, R.string.loading_report));

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(context));
                jsonObject.put("Emp_Id", empId);
                jsonObject.put("StartDate", startDate);
                jsonObject.put("EndDate", endDate);
                jsonObject.put("GroupName", groupName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (DialogUtil.checkInternetConnection(context)) {
                aq.progress(loadingProgress)
                        .post(url, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                            public void callback(String url, JSONArray json, AjaxStatus status) {
                                if (json != null && json.length() > 0) {
                                    locationRouteBeanList.clear();
                                    locationRouteBeanList = ConversionHelper.getLocationReportList(json);
                                    createMultipleMarker(locationRouteBeanList);

                                } else {
                                    if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                                        loadingProgress.dismiss();
                                        Toast.makeText(aq.getContext(), "Error:" + status.getCode(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        loadingProgress.dismiss();
                                    }

                                }
                            }
                        });
            }

        }

    }

    /**
     * Posts a battery and location status query for the current employee, with empty dates and
     * "All". Unlike the report requests, the body carries no SessionId.
     */
    private void getLocationStatusReport(final Context context) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Employee/Get_Battery_Location_Status";
            ProgressDialog loadingProgress = new ProgressDialog(context);
            loadingProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingProgress.setIndeterminate(true);
            loadingProgress.setCancelable(false);
            loadingProgress.setMessage(CRMStringUtil.getString(context, R.string.loading_report));

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Emp_Id", empId);
                jsonObject.put("StartDate", "");
                jsonObject.put("EndDate", "");
                jsonObject.put("Location", "All");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            aq.progress(loadingProgress)
                    .post(url, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                        public void callback(String url, JSONArray json, AjaxStatus status) {
                            if (json != null) {
                                locationStatusList = ConversionHelper.getLocationStatusData(json);

                                locationStatusList.get(0).getCoordinates().split(",");

                                locationStatusList.get(locationStatusList.size() - 1).getCoordinates().split(",");

                            } else {
                                // A null response shows the slow-connection dialog for a network
                                // error and the no-connection dialog for any other code.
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
     * Posts the daily route query for one employee. Location, filter and OfflineMode are fixed
     * values, and the radius text from the field is sent too. A non-empty response is drawn by
     * bindRouteMap.
     */
    private void getLocationRouteReport(final Context context, String startDate, String endDate, String filterDate, String empId) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Employee/GetLocationDailyStatus";
            ProgressDialog loadingProgress = new ProgressDialog(context);
            loadingProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingProgress.setIndeterminate(true);
            loadingProgress.setCancelable(false);
            loadingProgress.setMessage(CRMStringUtil.getString(context, R.string.loading_report));

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Emp_Id", empId);
                jsonObject.put("StartDate", startDate);
                jsonObject.put("EndDate", endDate);
                jsonObject.put("Location", "Details");
                jsonObject.put("filter", "TDT");
                jsonObject.put("OfflineMode", "All");
                jsonObject.put("'Distance'", etCircleRadius.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            aq.progress(loadingProgress)
                    .post(url, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                        public void callback(String url, JSONArray json, AjaxStatus status) {
                            if (json != null && json.length() > 0) {
                                locationRouteFindBeanList.clear();
                                locationRouteFindBeanList = ConversionHelper.getLocationRouteList(json);
                                bindRouteMap(locationRouteFindBeanList);
                            } else {
                                if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                                    loadingProgress.dismiss();
                                    Toast.makeText(aq.getContext(), "Error:" + status.getCode(), Toast.LENGTH_SHORT).show();
                                } else {
                                    loadingProgress.dismiss();
                                }
                            }
                        }
                    });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }

    }

    /**
     * Walks the records as consecutive pairs (i, i + 1) and draws each segment where both records
     * have coordinates. For records A, B and C it draws a line A to B with a marker at B tagged 0,
     * then B to C with a marker at C tagged 1. Each marker uses the name and address of the
     * earlier record of its pair. A record without coordinates drops both segments that touch it.
     */
    private void bindRouteMap(List<LocationRouteBean> locationRouteBeans) {
        if (locationRouteBeans.size() > 0) {
            for (int i = 0; i < locationRouteBeans.size() - 1; i++) {
                if (locationRouteBeans.get(i).getCordinates() != null && locationRouteBeans.get(i + 1).getCordinates() != null) {
                    // "(,)" splits on commas, giving latitude at index 0 and longitude at index 1.
                    String[] latLng = locationRouteBeans.get(i).getCordinates().split("(,)");
                    String[] latEndLng = locationRouteBeans.get(i + 1).getCordinates().split("(,)");
                    Location locationS, locationE;
                    LatLng startPoint = null, endPoint;

                    locationS = new Location("");
                    if (locationRouteBeans.size() == 1) {
                        locationS.setLatitude(Double.parseDouble(latLng[0]));
                        locationS.setLongitude(Double.parseDouble(latLng[1]));

                        locationE = new Location("");
                        locationE.setLatitude(Double.parseDouble(latEndLng[0]));
                        locationE.setLongitude(Double.parseDouble(latEndLng[1]));
                        endPoint = new LatLng(locationE.getLatitude(), locationE.getLongitude());
                        startPoint = new LatLng(locationS.getLatitude(), locationS.getLongitude());
                    } else {
                        locationS.setLatitude(Double.parseDouble(latLng[0]));
                        locationS.setLongitude(Double.parseDouble(latLng[1]));

                        startPoint = new LatLng(locationS.getLatitude(), locationS.getLongitude());

                        locationE = new Location("");
                        locationE.setLatitude(Double.parseDouble(latEndLng[0]));
                        locationE.setLongitude(Double.parseDouble(latEndLng[1]));
                        endPoint = new LatLng(locationE.getLatitude(), locationE.getLongitude());

                        MarkerOptions markerOptions = new MarkerOptions()
                                .position(endPoint)
                                .snippet("Client Address=" + locationRouteBeans.get(i).getClientAddress())
                                .title("Client Name=" + locationRouteBeans.get(i).getClient_Name())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location))
                                .visible(true);

                        if (map != null) {
                            Marker marker1 = map.addMarker(markerOptions);
                            //Move the camera to the marker's position and zoom in to level 13.
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(endPoint, 13);
                            map.animateCamera(cameraUpdate);
                            InfoWindowData info = new InfoWindowData();
                            info.setAddress(locationRouteBeans.get(i).getClientAddress());
                            info.setName(locationRouteBeans.get(i).getClient_Name());
                            CustomInfoWindowSimpleMarkerGoogleMap customInfoWindow = new CustomInfoWindowSimpleMarkerGoogleMap(context, info);
                            map.setInfoWindowAdapter(customInfoWindow);
                            marker1.showInfoWindow();
                            // The tag is the index of the earlier record of the pair. The click
                            // listener below uses it to look up that record again.
                            marker1.setTag(i);
                            map.getUiSettings().setZoomControlsEnabled(true);
                            map.getUiSettings().setZoomControlsEnabled(true);
                            map.addPolyline((new PolylineOptions())
                                    .add(new LatLng(startPoint.latitude, startPoint.longitude),
                                            new LatLng(endPoint.latitude, endPoint.longitude))
                                    .width(5)
                                    .color(Color.BLUE));
                        }
                    }
                }
            }

            // Replaces whatever marker click listener the map had, and the new one stays until
            // another is set. A tag that is not an Integer, such as the InfoWindowData set by the
            // other drawing methods, makes the cast throw, and the catch leaves that click to
            // default handling.
            map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(final Marker marker) {
                    if (marker.getTag() != null && locationRouteBeans != null && locationRouteBeans.size() > 0)
                        try {
                            int pos = (int) marker.getTag();
                            InfoWindowData info = new InfoWindowData();
                            info.setAddress(locationRouteBeans.get(pos).getClientAddress());
                            info.setName(locationRouteBeans.get(pos).getClient_Name());
                            info.setCheck_out_time(locationRouteBeans.get(pos).getOutTime());
                            info.setCheck_in_time(locationRouteBeans.get(pos).getLocationTime());
                            info.setStayTime(locationRouteBeans.get(pos).getStayTime());
                            info.setImage(locationRouteBeans.get(pos).getPhoto());
                            CustomInfoWindowSimpleMarkerGoogleMap customInfoWindow = new CustomInfoWindowSimpleMarkerGoogleMap(context, info);
                            map.setInfoWindowAdapter(customInfoWindow);
                            marker.showInfoWindow();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    // Returning false lets the map show the clicked marker's info window through
                    // the adapter set just above.
                    return false;
                }
            });
        }
    }

    /**
     * Draws one order/payment marker for each record that has address coordinates. Each record has
     * its own try, so a malformed coordinate string skips only that record.
     */
    private void createCurrentMarker(List<LocationRouteBean> locationRouteBeans, String groupName) {
        if (locationRouteBeans.size() > 0) {
            List<LocationRouteBean> locationRouteBeanList = new ArrayList<>();
            locationRouteBeanList.clear();

            for (int i = 0; i < locationRouteBeans.size(); i++) {

                try {
                    String[] latLng;
                    if (locationRouteBeans.get(i).getAddressCordinates() != null) {
                        latLng = locationRouteBeans.get(i).getAddressCordinates().split("(,)");
                        Location locationS = new Location("");
                        locationS.setLatitude(Double.parseDouble(latLng[0]));
                        locationS.setLongitude(Double.parseDouble(latLng[1]));
                        LatLng startPoint = new LatLng(locationS.getLatitude(), locationS.getLongitude());
                        markerOrderAndPaymentInLocation(startPoint, locationRouteBeans.get(i), groupName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For each record, the address becomes startPoint and the distances to the check-in and
     * check-out points are measured. A point at or beyond the radius R gets its own marker and a
     * dotted line from the address, and markerLocation then colours the address marker. With R =
     * 100, a check-in 150 m away and a check-out 30 m away draw a check-in marker and line, no
     * check-out marker, and an orange address marker.
     */
    private void createMultipleMarker(List<LocationRouteBean> locationRouteBeans) {
        if (locationRouteBeans.size() > 0) {
            LatLng startPoint = null, endPoint;
            ArrayList<LocationRouteBean> locationRouteBeanList = new ArrayList<>();
            List<LocationRouteBean> locationRouteBeanListOut = new ArrayList<>();
            locationRouteBeanList.clear();
            locationRouteBeanListOut.clear();

            for (int i = 0; i < locationRouteBeans.size(); i++) {

                try {
                    String[] latLng;
                    // startPoint and both distances are reset for each record, and startPoint is
                    // only set when the record has address coordinates.
                    startPoint = null;
                    distanceInMeters = 0;
                    distanceOutMeters = 0;
                    // Without address coordinates startPoint stays null, so the distance checks
                    // below and the address marker are skipped for this record.
                    if (locationRouteBeans.get(i).getAddressCordinates() != null) {
                        latLng = locationRouteBeans.get(i).getAddressCordinates().split("(,)");
                        Location locationS = new Location("");
                        locationS.setLatitude(Double.parseDouble(latLng[0]));
                        locationS.setLongitude(Double.parseDouble(latLng[1]));
                        startPoint = new LatLng(locationS.getLatitude(), locationS.getLongitude());
                    }

                    if (locationRouteBeans.get(i).getCordinates() != null && startPoint != null) {
                        String[] latChecKInLng = locationRouteBeans.get(i).getCordinates().split("(,)");
                        Location locationCheckIn = new Location("");
                        locationCheckIn.setLatitude(Double.parseDouble(latChecKInLng[0]));
                        locationCheckIn.setLongitude(Double.parseDouble(latChecKInLng[1]));
                        distanceInMeters = getMeterDistanceBetweenCheckInPoints(startPoint.latitude, startPoint.longitude, locationCheckIn.getLatitude(), locationCheckIn.getLongitude());

                        // This list gathers every record so far whose check-in lies at or beyond
                        // the radius, and the inner loop draws a check-in marker and dotted line
                        // for each entry in it.
                        if (distanceInMeters >= Double.parseDouble(etCircleRadius.getText().toString())) {
                            locationRouteBeanList.add(locationRouteBeans.get(i));
                            for (int j = 0; j < locationRouteBeanList.size(); j++) {
                                String[] latChecKIn = locationRouteBeanList.get(j).getCordinates().split("(,)");
                                LatLng latLngCheckIn = new LatLng(Double.parseDouble(latChecKIn[0]), Double.parseDouble(latChecKIn[1]));
                                markerCheckInLocation(latLngCheckIn, locationRouteBeanList.get(j));
                                Dot dot = new Dot();
                                List<PatternItem> pattern = Arrays.asList(
                                        new Gap(10), dot);

                                map.addPolyline((new PolylineOptions())
                                        .add(new LatLng(startPoint.latitude, startPoint.longitude),
                                                new LatLng(latLngCheckIn.latitude, latLngCheckIn.longitude))
                                        .width(10)
                                        .color(Color.BLUE))
                                        .setPattern(pattern);
                            }

                        }
                    }
                    // Same steps as the check-in block, using the check-out coordinates and a
                    // separate list.
                    if (locationRouteBeans.get(i).getOutCordinates() != null && startPoint != null) {
                        String[] latChecKOutLng = locationRouteBeans.get(i).getOutCordinates().split("(,)");
                        Location locationCheckOut = new Location("");
                        locationCheckOut.setLatitude(Double.parseDouble(latChecKOutLng[0]));
                        locationCheckOut.setLongitude(Double.parseDouble(latChecKOutLng[1]));
                        distanceOutMeters = getMeterDistanceBetweenCheckInPoints(startPoint.latitude, startPoint.longitude, locationCheckOut.getLatitude(), locationCheckOut.getLongitude());

                        if (distanceOutMeters >= Double.parseDouble(etCircleRadius.getText().toString().trim())) {
                            locationRouteBeanListOut.add(locationRouteBeans.get(i));
                            for (int j = 0; j < locationRouteBeanListOut.size(); j++) {
                                String[] latChecKOut = locationRouteBeanListOut.get(j).getOutCordinates().split("(,)");
                                LatLng latLngCheckOut = new LatLng(Double.parseDouble(latChecKOut[0]), Double.parseDouble(latChecKOut[1]));
                                markerCheckOutLocation(latLngCheckOut, locationRouteBeanListOut.get(j));
                                Dot dot = new Dot();
                                List<PatternItem> pattern = Arrays.asList(
                                        new Gap(10), dot);

                                map.addPolyline((new PolylineOptions())
                                        .add(new LatLng(startPoint.latitude, startPoint.longitude),
                                                new LatLng(latLngCheckOut.latitude, latLngCheckOut.longitude))
                                        .width(10)
                                        .color(Color.BLUE))
                                        .setPattern(pattern);
                            }

                        }
                    }
                    // startPoint is non-null here because it was built from these same coordinates
                    // above. The two distances decide the colour.
                    if (locationRouteBeans.get(i).getAddressCordinates() != null)
                        markerLocation(startPoint, locationRouteBeans.get(i), distanceInMeters, distanceOutMeters);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Spinner adapter over the team list, showing each member's name. getItem returns null and
     * getItemId returns 0, so selection works by position, which the listener in onCreateView uses
     * as an index into tagsList.
     */
    public class MyDataAdapter extends BaseAdapter {

        Context context;
        /**
         * The list this adapter was built with, which is tagsList as it stood when the response
         * arrived.
         */
        List<TagsBean> mydataBeanArrayList;
        LayoutInflater inflter;

        public MyDataAdapter(Context applicationContext, List<TagsBean> mydataBeanArrayList) {
            this.context = applicationContext;
            this.mydataBeanArrayList = mydataBeanArrayList;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            // Row count follows the list given to the constructor.
            return mydataBeanArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call, and the recycled view passed in is not
            // reused. BaseAdapter's drop-down view also comes from this method.
            final View rowView = inflter.inflate(R.layout.custom_spinner_item, null);
            final TagsBean loopData = mydataBeanArrayList.get(i);
            ((TextView) rowView.findViewById(R.id.txtContinent)).setText(loopData.getName());

            return rowView;
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the date field opens the picker, which only rewrites the field.
        if (v == etStartDate) {
            pickUpDate();
        }
        // Submit reads the date and clears everything drawn on the map, then sends the request for
        // the current flag using the same date for start and end. Modes 2 to 4 call the same
        // method and differ only in the group name.
        if (v == submitButton) {
            strStartDate = etStartDate.getText().toString().trim();
            if (flag == 0) {
                map.clear();
                getAllClient(context, strStartDate, strStartDate, selectedLocationValue, empId);
            } else if (flag == 1) {
                map.clear();
                getLocationRouteReport(context, strStartDate, strStartDate, selectedLocationValue, empId);
            } else if (flag == 2) {
                map.clear();
                getCurrentClient(context, strStartDate, strStartDate, selectedLocationValue, empId);
            } else if (flag == 3) {
                map.clear();
                getCurrentClient(context, strStartDate, strStartDate, selectedLocationValue, empId);
            } else if (flag == 4) {
                map.clear();
                getCurrentClient(context, strStartDate, strStartDate, selectedLocationValue, empId);
            }
            // Hides the soft keyboard, which may still be open from the radius field, using the
            // layout's window token.
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(relativeLayout.getWindowToken(), 0);
        }
    }


    /*  function to calculate distance*/
    private double getMeterDistanceBetweenCheckInPoints(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // Rounding can push the cosine just past 1 or -1, which would make acos return NaN.
        // Clamping keeps it in range.
        dist = Math.acos(Math.min(1.0, Math.max(-1.0, dist)));
        dist = rad2deg(dist);
        // The factor 60 * 1.1515 turns degrees of arc into statute miles, and 1609.344 turns
        // miles into meters. For example, points one degree of arc apart give 1 * 60 * 1.1515 *
        // 1609.344 = about 111190.
        dist = dist * 60 * 1.1515 * 1609.344;
        return (dist);
    }

    /**
     * For example, 180 degrees becomes pi.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /**
     * Inverse of deg2rad, so pi radians become 180 degrees.
     */
    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    @Override
    public void onResult(@NonNull Status status) {

    }
}
