package com.eltatia.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.bean.WidgetsBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class HomeFragment extends MassistFragment implements CRMResponseListener, View.OnClickListener, OnDialogClick {

    private Context context;
    private Activity activity;
    private GeneralDao generalDao;
    private CRMAQuery aq;
    public TextView updateLoc;
    private RelativeLayout profileLayout;
    private int batteryLevel;
    double latitude, longitude;
    private Location excatLocation;
    private String mediaFileName;
    private String encodedImageString;
    private String addressValue = "";
    private View view;
    private RecyclerView widgetsRecyclerview;
    private String widgetsType = "";
    private WidgetAdapter widgetAdapter;
    private List<WidgetsBean> widgetList;
    private String Location_Type;
    private String attendanceClientId;
    private String selectedPlaceAddressId;
    private Dialog bottomSheet;

    /**
     * Builds the location record for a clock event. An "_On" event starts a new unique id; any
     * other event reuses the id saved at the last "_On" for the same attendanceClientId.
     */
    private LocationStatusEntity locationData(String EmpClockStatus, String uniqueNumber, String TargetValue) {
        isLocationServiceEnabled(context);
        // The permission column is one comma-joined string in a fixed order: location, camera,
        // then storage.
        LocationStatusEntity locationStatusEntity = new LocationStatusEntity(context,
                EmpClockStatus,
                attendanceClientId,
                TargetValue,
                excatLocation,
                batteryLevel,
                Location_Type,
                addressValue,
                CRMBuildQueries.getDeviceName(),
                CRMAppUtil.getLocationPermission(context) + "," + CRMAppUtil.getCameraPermission(context) + "," + CRMAppUtil.getStoragePermission(context),
                mediaFileName,
                encodedImageString,
                selectedPlaceAddressId);

        if (EmpClockStatus.equalsIgnoreCase("_On")) {

            String uniqueId = CRMStringUtil.getUniqueId(context);
            UniqueIdClientEntity uniqueIdClientEntity = new UniqueIdClientEntity();
            uniqueIdClientEntity.setClientId(attendanceClientId);
            uniqueIdClientEntity.setNumberOfRetailersServiced(uniqueId);
            uniqueIdClientEntity.setLastActivity("_On");

            // Earlier "_On" rows are deleted before the insert, so the lookup in the else branch
            // finds the id from this clock-on and not an older one.
            generalDao.deleteUniqueIdClientEntity("_On");
            generalDao.insertUniqueIdClientEntity(uniqueIdClientEntity);

            locationStatusEntity.setUniqueId(uniqueId);
        } else {

            // With no stored "_On" row for this client, the record gets an empty unique id rather
            // than null.
            UniqueIdClientEntity onUniqueIdClientEntity = generalDao.getUniqueIdClientEntity(attendanceClientId, "_On");
            String uniqueKey = onUniqueIdClientEntity != null ? onUniqueIdClientEntity.getNumberOfRetailersServiced() : "";

            locationStatusEntity.setUniqueId(uniqueKey);

            // Any event other than "_On" resets TaskOfTheDay to "0".
            SharedPrefManager.SetPreferences(context, "TaskOfTheDay", "0");
        }
        return locationStatusEntity;
    }


    /**
     * Formats epoch milliseconds in the device's default time zone. Locale.US keeps digits and
     * month names the same on every device. For example, 0 with "yyyy-MM-dd" gives "1970-01-01"
     * when the zone is UTC.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    private void dialogBoxMyCart() {
        // Use the Builder class for convenient dialog construction
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setMessage(R.string.mycart_dialog_msg)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    // Left empty on purpose: the dialog closes itself when OK is pressed, so
                    // nothing else is needed.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        // Create and show the AlertDialog
        builder.show();

    }

    /**
     * Loads dashboard widgets from the server only while the "widgetsRights" preference is "1".
     * Otherwise it shows the list cached by an earlier fetch. The DataView argument is sent as
     * FilterData, and the request's own DataView is always "Counting".
     */
    private void getWidgetsData(final String strfromDate, final String strtoDate, String DataView) {

        if (SharedPrefManager.getPreferences(context, "widgetsRights").equalsIgnoreCase("1")) {
            if (DialogUtil.checkInternetConnection(activity)) {

                String url = URLConstants.BASE_URL + "Widget/GetDeshBoardWidgetData";
                final ProgressDialog progress = new ProgressDialog(this.activity);
                JSONObject params = new JSONObject();
                try {
                    progress.setMessage("Please wait...");
                    progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progress.setIndeterminate(true);
                    progress.setCancelable(false);
                    progress.show();

                    params.put("SessionId", SessionUtil.getSessionId(activity));
                    params.put("Job_Id", "");
                    params.put("ClientType", "");
                    params.put("StartDate", strfromDate);
                    params.put("EndDate", strtoDate);
                    params.put("DateChange", "0");
                    // "Counting" asks for the dashboard summary; getWidgetsDetails sends "Details"
                    // to the same URL for the drill-down list.
                    params.put("DataView", "Counting");
                    params.put("FilterData", DataView);
                    params.put("FilterStage", "");
                    params.put("dataFilter", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The progress dialog is handed to AQuery together with the request.
                AQuery query = aq.progress(progress);
                AjaxCallback<JSONObject> callback;
                query.post(url, params, JSONObject.class,
                        callback = new AjaxCallback<JSONObject>() {

                            public void callback(String url, JSONObject json,
                                                 AjaxStatus status) {
                                if (json != null) {

                                    SharedPrefManager.SetPreferences(context, "lastRefreshDate", CRMStringUtil.getCurrentDateDDMMYYYY());
                                    SimpleDateFormat time = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
                                    String time1 = time.format(new Date());
                                    SharedPrefManager.SetPreferences(context, "TimeStamp", time1);

                                    try {
                                        Date d1 = time.parse(time1);
                                        Date d2 = time.parse(time1);
                                        printDifference(d1, d2);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    if (widgetList != null) {
                                        widgetList.clear();
                                    }

                                    widgetList = ConversionHelper.getWidgetJsonData(json);
                                    widgetsType = SharedPrefManager.getPreferences(context, "WidgetsType");

                                    // The fetched list is cached here; the else branch of this
                                    // method reads it back when the flag is no longer "1".
                                    SessionUtil.addWidgesOffline(activity, widgetList);
                                    // Once the flag is cleared, later calls use the cache until
                                    // something sets "widgetsRights" back to "1".
                                    SharedPrefManager.SetPreferences(context, "widgetsRights", "0");
                                    if (widgetList != null && widgetList.size() > 0) {
                                        // WidgetsType "-1" and "0" use a two-column grid and "1"
                                        // uses one column. Any other value, or an empty list,
                                        // leaves the recycler view as it was.
                                        if (widgetsType.equalsIgnoreCase("-1")) {
                                            GridLayoutManager grid = new GridLayoutManager(context, 2);
                                            widgetAdapter = new WidgetAdapter(widgetList, strfromDate, strtoDate, widgetsType);

                                            widgetsRecyclerview.setAdapter(widgetAdapter);
                                            widgetsRecyclerview.setLayoutManager(grid);
                                            widgetAdapter.notifyDataSetChanged();
                                        } else if (widgetsType.equalsIgnoreCase("0")) {
                                            GridLayoutManager grid = new GridLayoutManager(context, 2);
                                            widgetAdapter = new WidgetAdapter(widgetList, strfromDate, strtoDate, widgetsType);
                                            widgetsRecyclerview.setAdapter(widgetAdapter);
                                            widgetsRecyclerview.setLayoutManager(grid);
                                            widgetAdapter.notifyDataSetChanged();
                                        } else if (widgetsType.equalsIgnoreCase("1")) {
                                            GridLayoutManager grid = new GridLayoutManager(context, 1);
                                            widgetAdapter = new WidgetAdapter(widgetList, strfromDate, strtoDate, widgetsType);
                                            widgetsRecyclerview.setAdapter(widgetAdapter);
                                            widgetsRecyclerview.setLayoutManager(grid);
                                            widgetAdapter.notifyDataSetChanged();
                                        }
                                    }


                                } else {
                                    // A null response leaves "widgetsRights" at "1", so the next
                                    // call tries the server again.
                                    Toast.makeText(context, "No widgets to display", Toast.LENGTH_SHORT).show();
                                    progress.dismiss();
                                }
                            }
                        });

            } else {
                DialogUtil.showNoConnectionDialog(context);
                // Without a connection the flag is still cleared, so the next call falls back to
                // the cached widgets.
                SharedPrefManager.SetPreferences(context, "widgetsRights", "0");
            }
        } else {
            if (widgetList != null) {
                widgetList.clear();
            }
            // Offline path: it renders only what the last successful fetch stored.
            widgetList = SessionUtil.getwidgetsOfflineArrayList(getActivity());
            widgetsType = SharedPrefManager.getPreferences(context, "WidgetsType");
            if (widgetList != null && widgetList.size() > 0) {
                if (widgetsType.equalsIgnoreCase("-1")) {
                    GridLayoutManager grid = new GridLayoutManager(context, 2);
                    widgetAdapter = new WidgetAdapter(widgetList, strfromDate, strtoDate, widgetsType);
                    widgetsRecyclerview.setAdapter(widgetAdapter);
                    widgetsRecyclerview.setLayoutManager(grid);
                    widgetAdapter.notifyDataSetChanged();
                } else if (widgetsType.equalsIgnoreCase("0")) {
                    GridLayoutManager grid = new GridLayoutManager(context, 2);
                    widgetAdapter = new WidgetAdapter(widgetList, strfromDate, strtoDate, widgetsType);
                    widgetsRecyclerview.setAdapter(widgetAdapter);
                    widgetsRecyclerview.setLayoutManager(grid);
                    widgetAdapter.notifyDataSetChanged();
                } else if (widgetsType.equalsIgnoreCase("1")) {
                    GridLayoutManager grid = new GridLayoutManager(context, 1);
                    widgetAdapter = new WidgetAdapter(widgetList, strfromDate, strtoDate, widgetsType);
                    widgetsRecyclerview.setAdapter(widgetAdapter);
                    widgetsRecyclerview.setLayoutManager(grid);
                    widgetAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Tints only when draw is "0" (white) or "1"/"-1" (gray). Null, empty or other values leave
     * the image view untouched. MULTIPLY with white keeps the icon's own colours, while gray
     * darkens it.
     */
    private void setIcon(ImageView imageView, String draw, String tag) {
        // tag must not be null, because a switch on a null String throws NullPointerException.
        int image = getDrawable(tag);
        if (CRMStringUtil.isNonEmptyStr(draw)) {
            if (draw.equalsIgnoreCase("0")) {
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.MULTIPLY);
                imageView.setImageResource(image);
            } else if (draw.equalsIgnoreCase("1") || draw.equalsIgnoreCase("-1")) {
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.gray_icon), PorterDuff.Mode.MULTIPLY);
                imageView.setImageResource(image);
            }
        }
    }

    /**
     * Maps widget codes to icons. The match is case-sensitive, unlike the equalsIgnoreCase checks
     * elsewhere, and unknown codes get the default icon.
     */
    private int getDrawable(String flag) {
        switch (flag) {
            case "EmpLocationStatus":
                return R.drawable.my_beats;
            case "TNO":
            case "STNO":
            case "TNVO":
                return R.drawable.total_order_white_icon;
            case "PC":
            case "Collection":
            case "Payment Collection":
                return R.drawable.ic_payment;
            case "TNS":
            case "STNS":
            case "TNVS":
                return R.drawable.sale_white;
            case "AllTopPerformar":
                return R.drawable.top_performer_icon;
            case "VC":
            case "SVC":
            case "TVC":
                return R.drawable.door_knock_white;
            case "VDT":
            case "SVDT":
                return R.drawable.address_verified_icon;
            case "ELS":
                return R.drawable.employee_login_icon;
            case "PendingPayment":
            case "STSV":
            case "STOV":
            case "TSV":
            case "TOV":
                return R.drawable.total_payment_collection_white_icon;
            case "PSInventory":
                return R.drawable.ic_inventory;
            case "EmpVisitSchedule":
                return R.drawable.ic_inventory;
            default:
                return R.drawable.default_widget_white_icon;
        }
    }

    /**
     * Needs the fragment to be attached, since getActivity() is dereferenced. The commit runs
     * asynchronously.
     */
    private void setFragment(Fragment fragment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.container, fragment);
        // Adding to the back stack lets Back return to this fragment instead of leaving the
        // screen.
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * Fetches the client list behind one widget value and shows it in a fullscreen dialog. Without
     * a connection, or when the response is null, nothing is shown.
     */
    private void getWidgetsDetails(final String xAxisParam, final String filterData, final String filterStage, final String dataFilter, final String strfromDate, final String strtoDate) {
        if (DialogUtil.checkInternetConnection(activity)) {

            String url = URLConstants.BASE_URL + "Widget/GetDeshBoardWidgetData";
            final ProgressDialog progress = new ProgressDialog(activity);
            progress.setMessage("Please wait...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.show();

            JSONObject params = new JSONObject();
            try {
                params.put("SessionId", SessionUtil.getSessionId(activity));
                params.put("ClientType", "");
                params.put("StartDate", strfromDate);
                params.put("EndDate", strtoDate);
                params.put("DateChange", "0");
                params.put("DataView", "Details");
                params.put("FilterData", filterData);
                params.put("FilterStage", filterStage);
                params.put("dataFilter", dataFilter);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AQuery query = aq.progress(progress);
            AjaxCallback<JSONObject> callback;
            query.post(url, params, JSONObject.class,
                    callback = new AjaxCallback<JSONObject>() {
                        public void callback(String url, JSONObject json,
                                             AjaxStatus status) {
                            if (json != null) {
                                List widgetsClientList = ConversionHelper.getWidgetsClientList(json);

                                if (widgetsClientList.size() > 0) {
                                    // This local dialog shadows the bottomSheet field, and every
                                    // call opens a new dialog.
                                    final Dialog bottomSheet = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                    bottomSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    bottomSheet.setContentView(R.layout.dialog_widgets_client_list);

                                    bottomSheet.show();

                                    TextView tvHeader = bottomSheet.findViewById(R.id.header);
                                    // The header shows the axis label and the row count, e.g.
                                    // "Orders (12)" for twelve clients.
                                    tvHeader.setText(xAxisParam + " (" + widgetsClientList.size() + ")");

                                    ImageView close = bottomSheet.findViewById(R.id.close);
                                    close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bottomSheet.dismiss();
                                        }
                                    });

                                    RecyclerView recyclerView = bottomSheet.findViewById(R.id.recycler_view);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                    WidgetsClientAdapter widgetsClientAdapter = new WidgetsClientAdapter(widgetsClientList, xAxisParam, filterData, filterStage, dataFilter, strfromDate, strtoDate);
                                    recyclerView.setAdapter(widgetsClientAdapter);
                                    widgetsClientAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(activity, "No data found !!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * A null location clears excatLocation, but latitude and longitude keep their previous values.
     * The address is always overwritten.
     */
    @Override
    public void onGetLocation(Location location, String addressValue) {
        this.excatLocation = location;
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        this.addressValue = addressValue;
    }

    /**
     * Not cancelable, so the user must answer YES or NO. Synchronized on this fragment instance.
     */
    synchronized private void showPopupGetWorkingHours(final Activity mActivity) {
        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.working_hours_dialog);
        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setMessage(R.string.dialog_msg_start_working_hours);
        builder.setCancelable(false);
        builder.setIcon(R.mipmap.ic_launcher);

        // Add the buttons
        builder.setPositiveButton("YES", (dialog, id) -> {
                    // performWorkingHours runs before the dialog closes.
                    performWorkingHours();
                    // User clicked OK button
                    dialog.cancel();
                }
        );

        builder.setNegativeButton("NO", (dialog, id) -> {
            // User cancelled the dialog
            dialog.cancel();
        });

        // 3. Show the dialog
        builder.show();
    }

    /**
     * Returns true only when all four permissions are already granted. Otherwise it starts the
     * request and returns false at once, so the caller has to act again after the user answers.
     */
    public boolean checkLocationPermission() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int result1 = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int result2 = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        // From API 33 (TIRAMISU) the storage check uses READ_MEDIA_IMAGES instead of
        // WRITE_EXTERNAL_STORAGE. The request array below must make the same choice.
        int result3 = ContextCompat.checkSelfPermission(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED
                && result2 == PackageManager.PERMISSION_GRANTED
                && result3 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // The request is made on the activity with code 121, so the result reaches the
            // activity's onRequestPermissionsResult and not this fragment's.
            ActivityCompat.requestPermissions(getActivity(), permissions, 121);
            return false;
        }
    }


    /**
     * Differs from showSettingsAlert only by the extra true passed to EnableGPSAutoMatically.
     */
    private void showSettingsAlertNight() {
        CRMLocation.crmLocation.EnableGPSAutoMatically(getActivity(), true);
    }

    private void showSettingsAlert() {
        CRMLocation.crmLocation.EnableGPSAutoMatically(getActivity());
    }

    @Override
    public void onClick(View view) {
        // The two checks are independent ifs, not else-if. A view matching neither one is ignored.
        if (view == profileLayout) {
            showPopupProfile();
        }

        if (view == updateLoc) {

            if (DialogUtil.checkInternetConnection(context)) {
                // Session id and type go in the query string. The call is a plain ajax request
                // with no body, unlike the POSTs used for widgets.
                String url = URLConstants.BASE_URL + "Update/SendAllPushNotification?SessionId=" + SessionUtil.getSessionId(context) + "&Type=MyTeamLocation";
                ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

                AQuery query = aq.progress(progressDialog);
                AjaxCallback<JSONObject> callback;
                query.ajax(url, null, JSONObject.class,
                        callback = new AjaxCallback<JSONObject>() {
                            public void callback(String url, JSONObject json, AjaxStatus status) {
                                // A null response, like a missing connection, gives the user no
                                // feedback.
                                if (json != null) {
                                    try {
                                        String Message = json.getString("Message");
                                        // Success is a "Message" of "True" in any letter case. A
                                        // missing "Message" key throws JSONException, which is
                                        // only logged, so no toast is shown.
                                        if (Message.equalsIgnoreCase("True")) {
                                            Toast.makeText(aq.getContext(), "Location Updated !!", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(aq.getContext(), "Unable to connect to server right now.", Toast.LENGTH_SHORT).show();
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        });
            }
        }
    }

}
