package com.eltatia.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.MainActivity;
import com.eltatia.bean.AttendanceVarificationData;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick, CRMResponseListener {
    private Context context;
    private Activity activity;
    private int batteryLevel;
    double latitude;
    double longitude;
    public boolean isWorkingHours;
    private String encodedImageString;
    private String mediaFileName;
    protected LocationManager locationManager;
    private String addressValue = "";
    private String widgetsType = "";
    private String Location_Type;
    String themeColor;
    public SwitchCompat on_off;
    private View view;
    private List<HomeMenuBean> homeMenuBeanArrayList;
    boolean isGPSEnable;
    private String isWorkingHoursOnOffMap;
    private Location excatLocation;
    private String isWorkingHoursOff;
    private String isWorkingHoursOnOffOnline;
    private String isWorkingHoursOnPlace;
    private String workingHrsPlaceDisplayMessage;

    private String isSelfieWHEndVisible;
    private String isSelfieWHEndCancelable;
    private String isWorkingHoursOffPlace;
    private String workingHrsPlaceDisplayMessageOff;
    private String isSelfieWHStartVisible;
    private String isSelfieWHStartCancelable;
    private String isDayDuration;
    private String isDayDurationDisplayOrder;
    private String dayWorkingDurationTime;
    private String dayDurationDisplayMessage;
    private String isDayStart;
    private String dayStartDisplayMessage;
    private String dayWorkingStartTime;
    private String isDayOver;
    private String dayOverDisplayMessage;
    private String dayWorkingOverTime;
    private String disableWorkingHrsOfFieldActivity;
    private String disableWorkingHrsOfFieldActivityMinimumTime;
    private String disableWorkingHrsOfFieldActivityDescription;
    private String ispopupWHOffVisible;
    private String workingHoursTime;
    private final OnDialogClick onDialogClick;

    /**
     * Entry point for the working-hours switch. It gets a fresh GPS fix, rejects mock locations,
     * and may ask for map confirmation before going on.
     */
    private void performWorkingHours() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // With GPS off this only asks for it to be turned on and then returns, so the user has to
        // tap again once it is enabled.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            try {
                CRMLocation.crmLocation.EnableGPSAutoMatically(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // The dialog cannot be cancelled, so the user cannot start a second request while the
        // location is being fetched.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(CRMStringUtil.getString(context, R.string.fetch_location));
        dialog.show();
        dialog.setCancelable(false);
        CRMLocation.crmLocation.getMapCurrentLocation(getActivity(), (location, address) -> {
            try {
                // The fragment may be gone by the time the location arrives, so dismissal errors
                // are swallowed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (location == null) {
                CRMAppUtil.showToast(context, R.string.unable_get_location);
            } else {
                try {
                    // A mock location ends the flow here, and the info dialog is shown only when
                    // the host is MainActivity; any exception from the check lets the real
                    // location through.
                    if (location.isFromMockProvider() && getActivity() != null && (getActivity() instanceof MainActivity)) {
                        ((MainActivity) getActivity()).showDialogInfoDialog(context, CRMStringUtil.getString(context, R.string.mock_location), location, address, true);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The location is saved before branching because the remark dialog later reads
                // excatLocation and the map reads latitude and longitude.
                excatLocation = location;
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                addressValue = address;
                // The map title shows the action about to happen: isWorkingHours true means the
                // user is switching off.
                if (CRMStringUtil.isNonEmptyStr(isWorkingHoursOnOffMap) && isWorkingHoursOnOffMap.equalsIgnoreCase("1")) {
                    DialogUtil.openMap((AppCompatActivity) getActivity(), latitude, longitude, "You Are Here",
                            isWorkingHours ? "Working Hours OFF " : "Working Hours ON ", null, new OnDialogClick() {
                                @Override
                                public void onSubmitClick(Object object, int requestCode) {
                                    performWorkingHoursNoMap();
                                }

                                @Override
                                public void onDismiss(int requestCode) {
                                }
                            },themeColor);
                } else {
                    performWorkingHoursNoMap();
                }
            }
        }, true);

    }

    /**
     * Chooses between the off-questions form, yesterday's attendance check, and the normal toggle
     * flow.
     */
    private void performWorkingHoursNoMap() {
        // While hours are on, a "1" flag replaces the whole off flow with the dynamic question
        // form.
        if (isWorkingHours && ispopupWHOffVisible != null && ispopupWHOffVisible.equalsIgnoreCase("1")) {
            openDynamicQuestionForm(false, false, onDialogClick);
        } else if (CRMStringUtil.isNonEmptyStr(disableWorkingHrsOfFieldActivity) && !isWorkingHours &&
                !SharedPrefManager.getPreferences(context, "attendanceVerificationData_Date").equalsIgnoreCase(CRMStringUtil.getCurrentDateDDMMYYYY())
                && DialogUtil.checkInternetConnection(context)) {
            CRMNetworkUtil.attendanceVerificationDataYesterDay(context, SessionUtil.getSessionId(context),
                    SessionUtil.getEmpId(context), SessionUtil.getCompanyId(context), new CRMResponseListener() {
                        @Override
                        public void onFail(String errorDescription, int requestCode) {
                            // A failed verification request does not block the user; the normal
                            // on/off flow continues.
                            performWorkingHoursAfterGetLocationUpdate();
                        }

                        @Override
                        public void onResponse(Object response, int requestCode) {

                            AttendanceVarificationData attendanceVarificationData = (AttendanceVarificationData) response;
                            // If yesterday's hours with activity are at or below the configured
                            // minimum, a remark dialog replaces the toggle and the flow stops
                            // here; its input field is kept in fieldActivityRemark.
                            if (attendanceVarificationData != null && CRMStringUtil.isNonEmptyStr(attendanceVarificationData.getFwhWithActivity())
                                    && CRMStringUtil.timeCompareByHours(attendanceVarificationData.getFwhWithActivity(), disableWorkingHrsOfFieldActivityMinimumTime) <= 0) {
                                fieldActivityRemark = DialogUtil.showSystemOffRemark(HomeFragment.this, getActivity(), "Remark", "" + batteryLevel, CRMBuildQueries.getDeviceName(), Location_Type, CRMAppUtil.getLocationPermission(context) + "," + CRMAppUtil.getCameraPermission(context) + "," + CRMAppUtil.getStoragePermission(context), excatLocation, "fieldActivityRemark", disableWorkingHrsOfFieldActivityDescription);
                            } else {
                                performWorkingHoursAfterGetLocationUpdate();
                            }

                        }
                    });
        } else {
            performWorkingHoursAfterGetLocationUpdate();
        }
    }

    /**
     * Input field of the remark dialog from the attendance check; null until that dialog has been
     * shown.
     */
    private EditText fieldActivityRemark;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }

    /**
     * Applies the configured day-start, day-over, duration, place and selfie rules before
     * recording working hours on or off.
     */
    private void performWorkingHoursAfterGetLocationUpdate() {
        // A new id is made for every attempt. Image data is reset so a selfie from an earlier
        // attempt is never sent again.
        String widgetGPSGetUniqueId = CRMStringUtil.getUniqueId(context);
        encodedImageString = "";
        mediaFileName = "";
        // An empty rights list means the menu config has not loaded yet, so it is reloaded instead
        // of toggling.
        if (homeMenuBeanArrayList.size() == 0) {
            requiredFieldDetails(false);
        } else if (CRMStringUtil.isNonEmptyStr(isWorkingHoursOnOffOnline) && isWorkingHoursOnOffOnline.equalsIgnoreCase("1") && !DialogUtil.checkInternetConnection(context)) {
            DialogUtil.showHalfDayDialog(context, CRMStringUtil.getString(context, R.string.sync_offline_data));
        } else {
            if (isWorkingHours) {
                // The day-duration limit has two modes. With display order "1",
                // dayWorkingDurationTime is measured from the stored working-on time. With display
                // order empty or "0", it is checked against the clock alone. Either way, failing
                // the check blocks switching off.
                if (CRMStringUtil.isNonEmptyStr(isDayDuration) && isDayDuration.equalsIgnoreCase("1")
                        && CRMStringUtil.isNonEmptyStr(dayWorkingDurationTime)
                        && ((CRMStringUtil.isNonEmptyStr(isDayDurationDisplayOrder) &&
                        isDayDurationDisplayOrder.equalsIgnoreCase("1")
                        && !CRMStringUtil.isTimeBooleanByNumberAfterSSS(SessionUtil.getWorkingOnTime(context), dayWorkingDurationTime))
                        || ((CRMStringUtil.isEmptyStr(isDayDurationDisplayOrder) || isDayDurationDisplayOrder.equalsIgnoreCase("0")) && !CRMStringUtil.isTimeBoolean(dayWorkingDurationTime)))) {

                    if (CRMStringUtil.isNonEmptyStr(dayDurationDisplayMessage)) {
                        DialogUtil.showHalfDayDialog(context, dayDurationDisplayMessage);
                    } else {
                        DialogUtil.showHalfDayDialog(context, CRMStringUtil.getString(context, R.string.day_duration_message));
                    }
                } else if (!isSelfieWHEndVisible.equalsIgnoreCase("") && isSelfieWHEndVisible.equalsIgnoreCase("1")) {
                    locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
                    isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (!isGPSEnable) {
                        // Setting the switch to its own state leaves it unchanged; the toggle is
                        // simply not applied.
                        on_off.setChecked(on_off.isChecked());
                        try {
                            showSettingsAlert();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!checkLocationPermission()) {
                        on_off.setChecked(on_off.isChecked());
                    } else if (!isWorkingHoursOffPlace.equalsIgnoreCase("") && isWorkingHoursOffPlace.equalsIgnoreCase("1")) {
                        popupWorkingHoursOnOffPlace(workingHrsPlaceDisplayMessageOff, "off",themeColor);
                    } else {
                        clickSalfieeImage(isSelfieWHEndCancelable, "off", HomeFragment.this.getActivity(), HomeFragment.this);
                    }
                } else if (!isWorkingHoursOnPlace.equalsIgnoreCase("") && isWorkingHoursOnPlace.equalsIgnoreCase("1")) {
                    popupWorkingHoursOnOffPlace(workingHrsPlaceDisplayMessageOff, "off",themeColor);
                } else {
                    locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
                    isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (!isGPSEnable) {
                        on_off.setChecked(on_off.isChecked());
                        try {
                            showSettingsAlert();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!checkLocationPermission()) {
                        on_off.setChecked(on_off.isChecked());
                    } else {
                        String targetstring = "";
                        // The "_Off" suffix marks the record as an end of working hours; starting
                        // uses "_On".
                        getWrkingBatteryInfo("_Off", widgetGPSGetUniqueId, targetstring);
                    }
                }
            } else {
                // Starting is blocked when isTimeBoolean is false for the start time, and blocked
                // by the day-over rule when it is true for the over time; the two tests are
                // deliberately opposite.
                if (CRMStringUtil.isNonEmptyStr(isDayStart) && isDayStart.equalsIgnoreCase("1")
                        && CRMStringUtil.isNonEmptyStr(dayWorkingStartTime)
                        && !CRMStringUtil.isTimeBoolean(dayWorkingStartTime)) {

                    if (CRMStringUtil.isNonEmptyStr(dayStartDisplayMessage)) {
                        DialogUtil.showHalfDayDialog(context, dayStartDisplayMessage);
                    } else {
                        DialogUtil.showHalfDayDialog(context, CRMStringUtil.getString(context, R.string.day_start_message));
                    }
                } else if (CRMStringUtil.isNonEmptyStr(isDayOver) && isDayOver.equalsIgnoreCase("1")
                        && CRMStringUtil.isNonEmptyStr(dayWorkingOverTime)
                        && CRMStringUtil.isTimeBoolean(dayWorkingOverTime)) {

                    if (CRMStringUtil.isNonEmptyStr(dayOverDisplayMessage)) {
                        DialogUtil.showHalfDayDialog(context, dayOverDisplayMessage);
                    } else {
                        DialogUtil.showHalfDayDialog(context, CRMStringUtil.getString(context, R.string.day_over_message));
                    }
                } else if (CRMStringUtil.isNonEmptyStr(isWorkingHoursOff) && isWorkingHoursOff.equalsIgnoreCase("1")
                        && CRMStringUtil.isNonEmptyStr(workingHoursTime)) {

                    // The result is compared with epoch milliseconds, so it is used as a point in
                    // time despite its name. Zero is taken to mean no limit, and any value earlier
                    // than now blocks starting with the day-over message.
                    long workingTimeMins = CRMStringUtil.getTimeFormHours(SessionUtil.getWorkingHoursOnOffTime(context), workingHoursTime);
                    if (workingTimeMins != 0 && workingTimeMins < Calendar.getInstance().getTimeInMillis()) {
                        DialogUtil.showHalfDayDialog(context, CRMStringUtil.getString(context, R.string.day_over_message));

                    } else if (!isSelfieWHStartVisible.equalsIgnoreCase("") && isSelfieWHStartVisible.equalsIgnoreCase("1")) {
                        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
                        isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        if (!isGPSEnable) {
                            on_off.setChecked(on_off.isChecked());
                            try {
                                showSettingsAlert();
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (!checkLocationPermission()) {
                            on_off.setChecked(on_off.isChecked());
                        } else if (!isWorkingHoursOnPlace.equalsIgnoreCase("") && isWorkingHoursOnPlace.equalsIgnoreCase("1")) {
                            popupWorkingHoursOnOffPlace(workingHrsPlaceDisplayMessage, "onn",themeColor);
                        } else {
                            clickSalfieeImage(isSelfieWHStartCancelable, "onn", HomeFragment.this.getActivity(), HomeFragment.this);
                        }
                    } else if (!isWorkingHoursOnPlace.equalsIgnoreCase("") && isWorkingHoursOnPlace.equalsIgnoreCase("1")) {
                        popupWorkingHoursOnOffPlace(workingHrsPlaceDisplayMessage, "onn",themeColor);
                    } else {
                        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
                        isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        if (!isGPSEnable) {
                            on_off.setChecked(on_off.isChecked());
                            try {
                                showSettingsAlert();
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (!checkLocationPermission()) {
                            on_off.setChecked(on_off.isChecked());
                        } else {
                            String targetstring = "";
                            getWrkingBatteryInfo("_On", widgetGPSGetUniqueId, targetstring);
                        }
                    }
                } else if (!isSelfieWHStartVisible.equalsIgnoreCase("") && isSelfieWHStartVisible.equalsIgnoreCase("1")) {
                    locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
                    isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (!isGPSEnable) {
                        on_off.setChecked(on_off.isChecked());
                        try {
                            showSettingsAlert();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!checkLocationPermission()) {
                        on_off.setChecked(on_off.isChecked());
                    } else if (!isWorkingHoursOnPlace.equalsIgnoreCase("") && isWorkingHoursOnPlace.equalsIgnoreCase("1")) {
                        popupWorkingHoursOnOffPlace(workingHrsPlaceDisplayMessage, "onn",themeColor);
                    } else {
                        clickSalfieeImage(isSelfieWHStartCancelable, "onn", HomeFragment.this.getActivity(), HomeFragment.this);
                    }
                } else if (!isWorkingHoursOnPlace.equalsIgnoreCase("") && isWorkingHoursOnPlace.equalsIgnoreCase("1")) {
                    popupWorkingHoursOnOffPlace(workingHrsPlaceDisplayMessage, "onn",themeColor);
                } else {
                    locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
                    isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (!isGPSEnable) {
                        on_off.setChecked(on_off.isChecked());
                        try {
                            showSettingsAlert();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!checkLocationPermission()) {
                        on_off.setChecked(on_off.isChecked());
                    } else {
                        String targetstring = "";
                        getWrkingBatteryInfo("_On", widgetGPSGetUniqueId, targetstring);
                    }
                }
            }
        }
    }

    /**
     * Loads the employee's working areas and shows the place popup for "onn" or "off".
     */
    private void getMyWorkingHoursOnOffPlace(final String targetMessage, String onn_off, CRMResponseListener crmResponseListener) {

        // Place data is fetched from the server only when online and when starting (or with no
        // direction given). Switching off always goes straight to the popup with no list.
        if (DialogUtil.checkInternetConnection(context) && (CRMStringUtil.isEmptyStr(onn_off) || onn_off.equalsIgnoreCase("onn"))) {
            final CRMProgressBar crmProgressBar = new CRMProgressBar(context);
            crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.loading_address));
            // When onn_off is empty and no listener is passed, the request runs as a silent cache
            // refresh with no progress bar.
            if (CRMStringUtil.isNonEmptyStr(onn_off) || crmResponseListener != null) {
                crmProgressBar.show();
            }
            String url = URLConstants.BASE_URL + "Scheduler/GetEmployeeWorkingAreas?SessionId=" + SessionUtil.getSessionId(context);

            CRMAQuery aQuery = new CRMAQuery(context);
            AjaxCallback<JSONArray> cb = new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    if (crmProgressBar.isShowing()) {
                        crmProgressBar.dismiss();
                    }
                    if (json != null) {
                        // The stored places are cleared before the new list is saved, so the cache
                        // holds exactly the last server reply.
                        SessionUtil.clearWorkingHour(context);
                        List<WorkingHrsPlaceData> workingHrsPlaceData = ConversionHelper.getWorkingHoursePlace(json);
                        SessionUtil.addAllWorkingHrsPlaceOffline(context, workingHrsPlaceData);
                        if (crmResponseListener != null) {
                            // The listener is told before the popup opens, and gets the same list
                            // that was just stored.
                            crmResponseListener.onResponse(workingHrsPlaceData, 0);
                        }

                        if (CRMStringUtil.isNonEmptyStr(onn_off)) {
                            showTheFinalPopupWorkingHoursOnOffPlace(targetMessage, onn_off, workingHrsPlaceData,themeColor);
                        }
                    } else {
                        // A failed or empty reply still opens the popup, passing null for the
                        // place list.
                        if (CRMStringUtil.isNonEmptyStr(onn_off)) {
                            showTheFinalPopupWorkingHoursOnOffPlace(targetMessage, onn_off, null,themeColor);
                        }
                        if (crmResponseListener != null) {
                            crmResponseListener.onFail("", 0);
                        }
                    }
                }
            };
            aQuery.ajax(url, null, JSONArray.class, cb);

        } else {
            // Only the popup is shown on this path; a passed listener receives neither onResponse
            // nor onFail.
            if (CRMStringUtil.isNonEmptyStr(onn_off)) {
                showTheFinalPopupWorkingHoursOnOffPlace(targetMessage, onn_off, null,themeColor);
            }
        }
    }

    /**
     * Lets the user pick how home widgets are shown and saves the choice in preferences.
     */
    private void openWidgetSelectionView(final Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.diaolog_view_widget);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The dialog's own window attributes are copied first, so only width, height and gravity
        // change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        Button btn = dialog.findViewById(R.id.choose_widget_btn);
        Button btnNo = dialog.findViewById(R.id.choose_widget_btn_no);
        RadioGroup radioGroup = dialog.findViewById(R.id.radio_group_widget);
        RadioButton radioButtonFirst = dialog.findViewById(R.id.first_widget_view);
        RadioButton radioButtonSecond = dialog.findViewById(R.id.second_widget_view);
        RadioButton radioButtonThree = dialog.findViewById(R.id.third_widget_view);
        String checkWidgetType = SharedPrefManager.getPreferences(context, "WidgetsType");

        // Stored widget type "-1", "1" and "0" map to the first, second and third option; any
        // other value leaves nothing checked.
        if (checkWidgetType.equalsIgnoreCase("-1")) {
            radioButtonFirst.setChecked(true);
        } else if (checkWidgetType.equalsIgnoreCase("1")) {
            radioButtonSecond.setChecked(true);
        } else if (checkWidgetType.equalsIgnoreCase("0")) {
            radioButtonThree.setChecked(true);
        }
        radioGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checkedId = radioGroup.getCheckedRadioButtonId();
                if (checkedId == R.id.first_widget_view) {
                    radioButtonFirst.setChecked(true);
                    radioButtonSecond.setChecked(false);
                    radioButtonThree.setChecked(false);
                } else if (checkedId == R.id.second_widget_view) {
                    radioButtonSecond.setChecked(true);
                    radioButtonFirst.setChecked(false);
                    radioButtonThree.setChecked(false);
                } else if (checkedId == R.id.third_widget_view) {
                    radioButtonThree.setChecked(true);
                    radioButtonSecond.setChecked(false);
                }
            }
        });
        btnNo.setOnClickListener(view -> {
            dialog.dismiss();
        });
        // Saving stores the type and reloads widgets with the stored start and end dates as a
        // "Custom" range; with nothing selected it only dismisses.
        btn.setOnClickListener(view -> {
            int selectedID = radioGroup.getCheckedRadioButtonId();
            if (selectedID == R.id.first_widget_view) {
                widgetsType = "-1";
                SharedPrefManager.SetPreferences(context, "WidgetsType", "-1");
                getWidgetsData(SharedPrefManager.getPreferences(context, "StartDate"), SharedPrefManager.getPreferences(context, "EndDate"), "Custom");
            }
            if (selectedID == R.id.second_widget_view) {
                widgetsType = "1";
                SharedPrefManager.SetPreferences(context, "WidgetsType", "1");
                getWidgetsData(SharedPrefManager.getPreferences(context, "StartDate"), SharedPrefManager.getPreferences(context, "EndDate"), "Custom");
            }
            if (selectedID == R.id.third_widget_view) {
                widgetsType = "0";
                SharedPrefManager.SetPreferences(context, "WidgetsType", "0");
                getWidgetsData(SharedPrefManager.getPreferences(context, "StartDate"), SharedPrefManager.getPreferences(context, "EndDate"), "Custom");
            }
            dialog.dismiss();
        });

    }

    /**
     * Loads menu rights, either from the server or from the offline copy.
     */
    private void requiredFieldDetails(boolean refresh) {
        // Rights come from the server only while "firstUserRights" is "1" and the device is
        // online. The three requests are sent without waiting on each other, and admin settings
        // answer here with request code 1031.
        if (SharedPrefManager.getPreferences(context, "firstUserRights").equalsIgnoreCase("1")
                && DialogUtil.checkInternetConnection(context)) {
            CRMNetworkUtil.loadAdminSetting(context, this, 1031, false);
            CRMVolleyNetworkUtil.requiredFieldDetails(context, refresh, this);
            CRMLoadDataIntoSharedPreferences.getRightsUsers(context, null);
        } else {
            // Offline or rights already loaded: use the stored user rights
            homeMenuBeanArrayList = SessionUtil.getUserRightsoffline(context);
            setupKeyValuesForAction(false);
        }
    }

}
