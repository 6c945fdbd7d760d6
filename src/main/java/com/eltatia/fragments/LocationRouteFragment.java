/*
 * Shows an employee's battery and location history for a date range as a list. newInstance packs
 * the employee id, dates, coordinates and name into arguments, and onCreate reads them back.
 * onCreateView builds the toolbar and list, then posts the report request at once. The JSON array
 * reply is converted into LocationStatusBean rows. The coordinates of the first and last rows are
 * split into latitude and longitude fields, and a new LocationStatusAdapter renders each row.
 */
package com.eltatia.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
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

public class LocationRouteFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    private String mParam2;
    private View view;
    private CRMAQuery aq;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Starts empty, and onCreate overwrites it from the arguments, where a missing key gives null.
     */
    private String strEmployeeId = "";

    /**
     * These hold the split coordinate pairs of the last and first list entries, and the adapter
     * rewrites them on every bind.
     */
    private String[] sCoordStr;
    private String[] eCoordStr;
    /**
     * lastLat and lastLong come from the first entry of the reply, and startLat and startLong come
     * from the last entry, as set in the request callback.
     */
    private String lastLat;
    private String lastLong;
    private String startLat;
    private String startLong;

    private String strStartDate = "";
    private String strEndDate = "";
    private String strCoordinates = "";
    private String strName = "";
    /**
     * Each successful reply replaces the whole list, while the adapter keeps its own reference to
     * the list it was built with.
     */
    private List<LocationStatusBean> locationStatusList = new ArrayList<>();

    public LocationRouteFragment() {
    }

    /**
     * Only pageTitle uses ARG_PARAM1, and the other values go under literal keys that onCreate
     * must read with the same spelling.
     */
    public static LocationRouteFragment newInstance(String pageTitle, String stEmpId,
                                                    String strStartDate, String strEndDate, String strcoordinates, String name) {
        LocationRouteFragment fragment = new LocationRouteFragment();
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
        if (getArguments() != null) {
            // mParam1 receives the page title, but the toolbar text set in onCreateView is fixed.
            mParam1 = getArguments().getString(ARG_PARAM1);
            strEmployeeId = getArguments().getString("EmpId");
            strStartDate = getArguments().getString("startDate");
            strEndDate = getArguments().getString("endDate");
            strCoordinates = getArguments().getString("coordinates");
            strName = getArguments().getString("name");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_location_route, container, false);
        // context must be set before getLocationStatusReport runs, because the connectivity check
        // and the dialogs use this field.
        context = getActivity();
        aq = new CRMAQuery(context);
        Toolbar toolbar1 = view.findViewById(R.id.tool_bar);
        TextView textView = toolbar1.findViewById(R.id.title);
        textView.setText("Location Report");
        recyclerView = view.findViewById(R.id.rec_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        // The request goes out every time the view is created, so coming back to this fragment
        // loads the report again.
        getLocationStatusReport(context);
        return view;
    }

    /**
     * Posts the employee id, the date range and Location "All" as a JSON body to the
     * battery-location status endpoint and expects a JSON array back. The connectivity check uses
     * the context field, while the progress dialog uses the parameter, and both are the activity
     * when onCreateView calls this.
     */
    private void getLocationStatusReport(Context context) {
        if (DialogUtil.checkInternetConnection(LocationRouteFragment.this.context)) {
            String locationStatusUrl = URLConstants.BASE_URL + "Employee/Get_Battery_Location_Status";
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            // The spinner cannot be dismissed by the user and is handed to aq.progress so it shows
            // while the request runs.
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
            aq.progress(progressDialog).post(locationStatusUrl, object, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    // A null body means the call failed. Status code -101 shows the slow-connection
                    // dialog and any other code shows the no-connection dialog.
                    if (json != null) {
                        locationStatusList = ConversionHelper.getLocationStatusData(json);
                        // An empty array sets no adapter, so the screen shows no rows and no
                        // message.
                        if (locationStatusList.size() > 0) {
                            LocationStatusBean s = locationStatusList.get(0);
                            String coordinate = s.getCoordinates();
                            LocationStatusBean l = locationStatusList.get(locationStatusList.size() - 1);
                            String coordinateS = l.getCoordinates();
                            // Coordinates are read as "lat,long". For example, "10.5,20.25" gives
                            // lastLat "10.5" and lastLong "20.25", and a value without a comma
                            // leaves the earlier fields unchanged.
                            String[] latlong = coordinate.split(",");
                            String[] coordinatesS = coordinateS.split(",");
                            if (latlong.length > 1) {
                                lastLat = latlong[0];
                                lastLong = latlong[1];
                            }
                            if (coordinatesS.length > 1) {
                                startLat = coordinatesS[0];
                                startLong = coordinatesS[1];
                            }

                            // Every reply installs a new adapter over the new list instead of
                            // updating the previous adapter.
                            LocationStatusAdapter mAdapter = new LocationStatusAdapter(locationStatusList);
                            recyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(context);
                        } else {
                            DialogUtil.showNoConnectionDialog(context);
                        }
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(LocationRouteFragment.this.context);
        }
    }

    /**
     * Binds each LocationStatusBean to an item_location_status row, and as an inner class it calls
     * startActivity and getResources on the fragment.
     */
    class LocationStatusAdapter extends RecyclerView.Adapter<LocationStatusAdapter.MyViewHolder> {

        /**
         * Shadows the fragment field of the same name, so the adapter stays on the list it was
         * given at construction.
         */
        private final List<LocationStatusBean> locationStatusList;

        public LocationStatusAdapter(List<LocationStatusBean> locationStatusList) {
            this.locationStatusList = locationStatusList;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView empName, time, location, staytime, device, battery, viewMore;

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

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_status, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final LocationStatusBean scheduleBean = locationStatusList.get(position);
            holder.empName.setText(scheduleBean.getEmpName());
            // An empty field hides its view and a non-empty one shows it again, because a recycled
            // holder may still have the visibility of an earlier row.
            if (scheduleBean.getLocationTime().equalsIgnoreCase("")) {
                holder.time.setVisibility(View.GONE);
            } else {
                holder.time.setText(scheduleBean.getLocationTime());
                holder.time.setVisibility(View.VISIBLE);
            }

            // Without a check-in address, the raw coordinates are shown underlined, as a link-like
            // cue for the click handler below.
            if (scheduleBean.getCheckinLoc().equalsIgnoreCase("")) {
                SpannableString spanString = new SpannableString(scheduleBean.getCoordinates());
                spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                holder.location.setText(spanString);
            } else {
                holder.location.setText(scheduleBean.getCheckinLoc());
                holder.location.setVisibility(View.VISIBLE);
            }
            // The listener is cleared when the coordinates are empty, so a recycled row does not
            // keep opening the map for an earlier entry.
            if (CRMStringUtil.isNonEmptyStr(scheduleBean.getCoordinates())) {
                holder.location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent navigation = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://maps.google.com/?q=" + scheduleBean.getCoordinates()));
                        startActivity(navigation);
                    }
                });
            } else {
                holder.location.setOnClickListener(null);
            }
            if (scheduleBean.getDeviceName().equalsIgnoreCase("")) {
                holder.device.setVisibility(View.GONE);
            } else {
                holder.device.setText(scheduleBean.getDeviceName());
                holder.device.setVisibility(View.VISIBLE);
            }
            if (scheduleBean.getBatteryStatus().equalsIgnoreCase("")) {
                holder.battery.setVisibility(View.GONE);
            } else {
                holder.battery.setText("Battery: " + scheduleBean.getBatteryStatus());
                holder.battery.setVisibility(View.VISIBLE);
            }
            // The view-more label is styled, then always hidden.
            holder.viewMore.setTextColor(getResources().getColor(R.color.primary_text));
            holder.viewMore.setBackgroundResource(android.R.color.transparent);
            holder.viewMore.setVisibility(View.GONE);
            // A null visibility flag leaves the stay-time view's visibility as it was and only
            // sets its text. A flag of "0" hides the view, and any other value shows it.
            if (scheduleBean.getStayTimeVisible() != null) {
                if (scheduleBean.getStayTimeVisible().equalsIgnoreCase("0")) {
                    holder.staytime.setVisibility(View.GONE);
                } else {
                    holder.staytime.setVisibility(View.VISIBLE);
                    if (scheduleBean.getStayTime() != null) {
                        String sTime = scheduleBean.getStayTime();
                        // Reads the stay time as "hh:mm". For example, "00:40" gives "about 40
                        // minutes" and "01:25" gives "about 01 hr 25 minutes", with the hour
                        // digits kept as received.
                        String[] timeArr = sTime.split(":");
                        String hr = timeArr[0];
                        String mnt = timeArr[1];
                        if (hr.equalsIgnoreCase("00")) {
                            holder.staytime.setText("Stayed here for about " + mnt + " minutes");
                        } else {
                            holder.staytime.setText("Stayed here for about " + hr + " hr " + mnt + " minutes");
                        }
                    } else {
                        // With no stay time, the online or offline value is shown as a status,
                        // parsed as HTML so any markup in it is rendered.
                        holder.staytime.setText(Html.fromHtml("Status: " + scheduleBean.getOnlineOffline()));

                    }
                }
            } else {
                // Uses the same stay-time text as above, but leaves the view's visibility
                // unchanged.
                if (scheduleBean.getStayTime() != null) {
                    String sTime = scheduleBean.getStayTime();
                    String[] timeArr = sTime.split(":");
                    String hr = timeArr[0];
                    String mnt = timeArr[1];
                    if (hr.equalsIgnoreCase("00")) {
                        holder.staytime.setText("Stayed here for about " + mnt + " minutes");
                    } else {
                        holder.staytime.setText("Stayed here for about " + hr + " hr " + mnt + " minutes");
                    }
                } else {
                    holder.staytime.setText(Html.fromHtml("Status: " + scheduleBean.getOnlineOffline()));
                }
            }
            // Splits the coordinates of the last and first entries again on every bind, and the
            // result is the same for every position.
            String sLocation = locationStatusList.get(locationStatusList.size() - 1).getCoordinates();
            sCoordStr = sLocation.split(",");
            String eLocation = locationStatusList.get(0).getCoordinates();
            eCoordStr = eLocation.split(",");
        }

        @Override
        public int getItemCount() {
            return locationStatusList.size();
        }
    }
}
