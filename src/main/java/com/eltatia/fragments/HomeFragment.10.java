package com.eltatia.fragments;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import com.eltatia.R;
import com.eltatia.activities.SettingActivity;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.common.URLConstants;
import com.eltatia.common.UtilFunctions;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Home screen: working-hours on/off records and their follow-ups, joint-working and beat labels,
 * today's leave status, and the app-update prompt.
 */
public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick, CRMResponseListener {

    public boolean isWorkingHours;
    private View view;
    private GeneralDao generalDao;

    private HomeMenuBean pageAfterWorkingOn;
    boolean isMyBeatsEnable;
    private Context context;
    private Activity activity;

    private String isLeaveStatusEnable;
    boolean isQuestionFormEnable;
    private String isRequiredQuiz;
    private String isRequiredQuizDisplayOrder;
    private String isJointWorkingEnable;
    boolean isWorkingHoursDayPopUpAfterStartTime;
    private String workingHoursDayPopUpAfterStartTimeNavigationUrl;
    private String attendanceClientId;
    String themeColor;
    private String isWorkingHoursOnOffOnline;
    /**
     * Written by isLocationServiceEnabled: "ON", "network" or "_OFF".
     */
    private String Location_Type;
    private TextView joinetWorking;
    private String orderIDAfterManualSale;
    private TextView beat_start;
    private View beat_plan_layout;
    private TextView leaveStatusValue;
    private String isWorkingHoursOff;
    private String disableWorkingHrsSystemOffRemark;
    private String workingHoursTime;
    private String nightTravelHoursTime;
    private TextView lastRefreshTime;

    private final OnDialogClick onDialogClickAfterJoinEdit;
    private final OnDialogClick onDialogClick;

    public void showJointWorking() {

        joinetWorking.setVisibility(View.GONE);
        if (CRMStringUtil.isNonEmptyStr(isJointWorkingEnable) && isJointWorkingEnable.equalsIgnoreCase("1")
                && joinetWorking != null) {
            String joinWorking = SharedPrefManager.getPreferences(context, "join_status_home");
            if (isWorkingHours) {
                if (isQuestionFormEnable) {

                    // A stored join status is shown only when it is non-empty and not "0".
                    // Otherwise the label falls back to "self" and every join-status key,
                    // including the temp ones, is reset to empty.
                    if (CRMStringUtil.isNonEmptyStr(joinWorking) && !joinWorking.equalsIgnoreCase("")
                            && !joinWorking.equalsIgnoreCase("0")) {
                        joinetWorking.setText(joinWorking);
                    } else {
                        joinetWorking.setText(R.string.joint_working_status_self);
                        SharedPrefManager.SetPreferences(context, "join_status_emp", "");
                        SharedPrefManager.SetPreferences(context, "join_status", "");
                        SharedPrefManager.SetPreferences(context, "join_status_key", "");
                        SharedPrefManager.SetPreferences(context, "join_status_emp_home", "");
                        SharedPrefManager.SetPreferences(context, "join_status_home", "");
                        SharedPrefManager.SetPreferences(context, "join_status_temp", "");
                        SharedPrefManager.SetPreferences(context, "join_status_emp_temp", "");
                        SharedPrefManager.SetPreferences(context, "join_status_key_temp", "");
                    }
                    joinetWorking.setVisibility(View.VISIBLE);
                    joinetWorking.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_deal, 0,
                            R.drawable.ic_mode_edit, 0);
                    joinetWorking.setOnClickListener(view -> {
                        new Handler().postDelayed(() -> joinetWorking.setEnabled(true), 500);
                        openDynamicQuestionForm(true, true, onDialogClickAfterJoinEdit);
                    });
                }
            }
        }

        beat_plan_layout.setVisibility(View.GONE);
        if (isMyBeatsEnable) {
            String beatName = SharedPrefManager.getPreferences(context, "beatName");
            // A beat is shown only if it was saved with today's date, so a beat from an earlier
            // day stays hidden.
            if (CRMStringUtil.isNonEmptyStr(beatName) && !beatName.equalsIgnoreCase("0")
                    && SharedPrefManager.getPreferences(context, "beat_date")
                    .equalsIgnoreCase(CRMStringUtil.getCurrentDate())) {

                beat_plan_layout.setVisibility(View.VISIBLE);
                String beatData = CRMStringUtil.getString(context, R.string.your_today_beat) + " " + beatName;
                beat_start.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_steps_black, 0, 0, 0);
                beat_start.setText(beatData);
            }
        }

        String leaveStatusDate = SharedPrefManager.getPreferences(context, "leave_status_date");
        String leaveStatus = SharedPrefManager.getPreferences(context, "leave_status");
        if (leaveStatus != null && !leaveStatusDate.equalsIgnoreCase("0")
                && CRMStringUtil.isToday(leaveStatusDate)) {
            String status = CRMStringUtil.getString(context, R.string.today_status);
            // While working hours are on, the status is always "present" whatever was stored.
            // Otherwise "p" and "a" map to present and absent, and any other value leaves only the
            // prefix.
            if (isWorkingHours) {
                status += " " + CRMStringUtil.getString(context, R.string.present);
            } else if (leaveStatus.equalsIgnoreCase("p")) {
                status += " " + CRMStringUtil.getString(context, R.string.present);
            } else if (leaveStatus.equalsIgnoreCase("a")) {
                status += " " + CRMStringUtil.getString(context, R.string.absent);
            }
            leaveStatusValue.setText(status);
            // The text is updated even when working hours are off, but it is visible only while
            // they are on.
            leaveStatusValue.setVisibility(isWorkingHours ? View.VISIBLE : View.GONE);
        }
    }


    public void printDifference(Date startDate, Date endDate) {

        try {
            DecimalFormat decimalFormat = new DecimalFormat("###,###");
            long different = endDate.getTime() - startDate.getTime();

            {

                // The checks run from largest unit to smallest and each later match overwrites the
                // text, so the smallest fitting unit wins. For 90 minutes, hours is 1 and sets "1
                // Hr Ago", and minutes is 90, which is over 60, so it is kept. For exactly 24
                // hours, "1 Days Ago" is replaced by "24 Hr Ago". For 30 seconds the result is
                // "Just Now".
                int days = (int) (different / (1000 * 60 * 60 * 24));
                if (days >= 1) {
                    lastRefreshTime.setText("Last Refresh: " + decimalFormat.format(days) + " Days Ago");
                }
                int hours = (int) (different / (1000 * 60 * 60));
                if (hours <= 24) {
                    lastRefreshTime.setText("Last Refresh: " + decimalFormat.format(hours) + " Hr Ago");
                }
                int min = (int) (different / (1000 * 60));
                if (min <= 60) {
                    lastRefreshTime.setText("Last Refresh: " + decimalFormat.format(min) + " Min Ago");
                }

                int sec = (int) (different / 1000);
                if (sec >= 0 && sec < 60) {
                    lastRefreshTime.setText("Last Refresh: Just Now");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void checkUpdateAvailable(AdminSetting androidVersion) {
        Integer versionInfo = Integer.parseInt(SessionUtil.getVersionCode(context));
        // Compares the installed version code with 156. Above 156, the dialog opens at once; equal
        // to 156, nothing happens; below 156, the server is asked first and the code is read again
        // in the callback. A non-numeric version code makes parseInt throw NumberFormatException.
        if (156 < versionInfo) {
            showUpdateDialog(androidVersion);
        } else if (156 != versionInfo) {
            CRMAqueryWay.checkAppVersion(context, new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int requestCode) {
                    Integer dialogVersionInfo = Integer.parseInt(SessionUtil.getVersionCode(context));
                    if (156 < dialogVersionInfo) {
                        showUpdateDialog(androidVersion);
                    }
                }

                @Override
                public void onFail(String response, int apiCallType) {
                }
            });
        }
    }

    private void showUpdateDialog(AdminSetting androidVersion) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update_available);
        // The dialog cannot be dismissed by back or outside touch, and cancel stays hidden unless
        // the setting's display order is "1". Otherwise the user can only leave through the update
        // button.
        dialog.setCancelable(false);
        dialog.show();
        Button update_app = dialog.findViewById(R.id.update_app);
        Button cancel = dialog.findViewById(R.id.cancel);
        cancel.setVisibility(View.GONE);
        if (androidVersion != null
                && CRMStringUtil.isNonEmptyStr(androidVersion.getDisplayOrder())
                && androidVersion.getDisplayOrder().equalsIgnoreCase("1")) {
            cancel.setVisibility(View.VISIBLE);
        }
        update_app.setOnClickListener(view -> {
            final String appPackageName = activity.getPackageName();
            try {

                // Any unsynced offline record (orders, audits, stored data, location statuses,
                // payments, order tracking, deleted orders) sends the user to SettingActivity with
                // auto_sync set instead of the store, so local data is uploaded first.
                if (generalDao.countProductOrderData(false, false) > 0 ||
                        generalDao.countAuditInventory(false) > 0 ||
                        generalDao.countDataStorageEntity() > 0 ||
                        generalDao.countLocationStatus() > 0 ||
                        generalDao.countPaymentDetails(false) > 0 ||
                        generalDao.countOrderTrackList() > 0 ||
                        generalDao.countDeletedOrderDetailsData(false, false) > 0) {
                    Intent syncIntent = new Intent(context, SettingActivity.class);
                    syncIntent.putExtra("auto_sync", true);
                    startActivity(syncIntent);

                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                }
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Since Android 8.0, getRunningServices reports only this app's own services, which is
        // enough for checking one of them.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        boolean enable = true;

        try {
            // Location_Type becomes "ON" as soon as this query returns, even when GPS is off; the
            // later steps overwrite it. The end result is "ON" with GPS on, "network" with only
            // the network provider on, and "_OFF" with neither.
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            Location_Type = "ON";
            enable = true;
        } catch (Exception ex) {
            enable = false;
        }

        // The network provider is queried only when GPS is off. The method returns true only if at
        // least one provider reports enabled.
        if (!gps_enabled) {
            try {
                network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                Location_Type = "network";
                enable = true;
            } catch (Exception ex) {
                enable = enable || false;
            }
        }

        if (!gps_enabled && !network_enabled) {
            Location_Type = "_OFF";
            enable = false;
        }

        return enable;
    }

    private void getWrkingBatteryInfo(final String onOffStatus, String answer, String wokingActivitiesType) {
        insertLocation(onOffStatus, answer, wokingActivitiesType);
    }

    private void insertLocation(final String onOffStatus, String answer, String wokingActivitiesType) {

        // Auto-off alarm: used only when auto-off is enabled ("1") and a working-hours time is
        // set. A computed time of 0 means no alarm. Exceptions are swallowed so the status record
        // is still inserted.
        if (!isWorkingHours && CRMStringUtil.isNonEmptyStr(isWorkingHoursOff) && isWorkingHoursOff.equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(workingHoursTime)) {

            try {
                String workingHoursOnOffTime = SessionUtil.getWorkingHoursOnOffTime(context);
                long timeFormHours = CRMStringUtil.getTimeFormHours(workingHoursOnOffTime, workingHoursTime);
                if (timeFormHours != 0) {
                    SessionUtil.saveWorkingHoursForceTime(context, timeFormHours);
                    CRMAppUtil.setAlarm(context, timeFormHours);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final LocationStatusEntity locationStatusEntity = locationData(onOffStatus, answer, wokingActivitiesType);

        // "system" is matched without case. When check-ins are open, they are all closed using a
        // separate entity that carries a fresh unique id as its answer.
        if (wokingActivitiesType.equalsIgnoreCase("system") && CRMGoogleRoomDatabase.getInstance(context).generalDao().countCheckInMyDataBean() > 0) {
            LocationStatusEntity checkOutStausEntity = locationData(onOffStatus, CRMStringUtil.getUniqueId(context), wokingActivitiesType);
            CRMOfflineDataUtil.performAllCheckOut(context, checkOutStausEntity);
        }

        // Follow-up actions run only on a non-null response; failures are ignored. The last
        // argument is true for statuses containing "fieldActivity" or when
        // isWorkingHoursOnOffOnline is "1".
        CRMOfflineDataUtil.insertLocationStatusEntity(context, new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int requestCode) {
                if (response != null) {
                    if (onOffStatus.equalsIgnoreCase("_On")) {
                        SessionUtil.saveWorkingOnTime(context, locationStatusEntity.getLocationTime());
                        // The off time is cleared so that only the new on time describes the
                        // current state.
                        SessionUtil.saveWorkingOffTime(context, "");
                        performAfterWorkingHoursOnSuccess();
                        workingHoursOnSetup();
                    } else if (onOffStatus.equalsIgnoreCase("_Off")) {
                        SessionUtil.saveWorkingOffTime(context, locationStatusEntity.getLocationTime());
                        workingHoursOffSetup();
                        // An empty activity type marks a manual ("self") off. The order id saved
                        // after a manual sale is applied to the product-order and audit-inventory
                        // updates, then cleared so this runs once.
                        if (CRMStringUtil.isEmptyStr(wokingActivitiesType)) {
                            try {
                                SharedPrefManager.SetPreferences(context, "SystemOffText", "self");
                                SharedPrefManager.SetPreferences(context, "System", "self");
                                if (CRMStringUtil.isNonEmptyStr(orderIDAfterManualSale)) {
                                    generalDao.updateProductOrderDataFalse(false, orderIDAfterManualSale);
                                    generalDao.updateAuditInventory(false, orderIDAfterManualSale);
                                    orderIDAfterManualSale = "";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (wokingActivitiesType.equalsIgnoreCase("System")) {
                            // The "System" markers are written only when no system-off remark is
                            // configured.
                            if (CRMStringUtil.isEmptyStr(disableWorkingHrsSystemOffRemark)) {
                                SharedPrefManager.SetPreferences(context, "System", "System");
                                SharedPrefManager.SetPreferences(context, "SystemOffText", "System");
                            }
                        }
                        // The force-off time is reset to 0 after turning off, so no auto-off stays
                        // pending.
                        SessionUtil.saveWorkingHoursForceTime(context, 0);
                        CRMAppUtil.startSyncService(context, "");
                        // The "DayOffPopup" page is preferred, with "MaisyDashboard" as the
                        // fallback. No popup is shown if neither setting exists.
                        AdminSetting adminSetting = generalDao.getAdminSettingFlag("DayOffPopup");
                        if (adminSetting == null) {
                            adminSetting = generalDao.getAdminSettingFlag("MaisyDashboard");
                        }
                        if (adminSetting != null) {
                            SharedPrefManager.SetPreferences(context, "page", "Home");
                            String url = URLConstants.WEB_VIEW_BASE_URL + adminSetting.getNavigateURL();
                            String weburl;
                            weburl = url.replace("@Session", SessionUtil.getSessionId(context));
                            DialogUtil.showFullScreenDialogPopup(getActivity(), weburl,
                                    "");
                        }
                    }
                    // This is a separate check, not an else branch, so it is evaluated for every
                    // status.
                    if (onOffStatus.equalsIgnoreCase("Logout")) {
                        UtilFunctions.logOut(context, getActivity());
                    }

                    if (onOffStatus.equalsIgnoreCase("_startNightTravel")) {
                        SharedPrefManager.SetPreferences(context, "NightTravel", true);
                        try {
                            String workingHoursOnOffTime = SessionUtil.getWorkingHoursOnOffTime(context);
                            long timeFormHours = CRMStringUtil.getTimeFormHoursNightTravel(workingHoursOnOffTime, nightTravelHoursTime);
                            // A time of 0 means no night-travel limit could be computed, so no
                            // alarm is set.
                            if (timeFormHours != 0) {
                                SessionUtil.saveWorkingHoursForceTime(context, timeFormHours);
                                CRMAppUtil.setAlarm(context, timeFormHours);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setUpWorkingHoursOnOff();
                    } else if (onOffStatus.equalsIgnoreCase("_endNightTravel")) {
                        SharedPrefManager.SetPreferences(context, "NightTravel", false);
                        setUpWorkingHoursOnOff();
                        String nightTravelTime = SharedPrefManager.getPreferences(context, "NightTravelTime");

                        // Auto-off is re-armed only when night travel was recorded today and the
                        // computed time is still in the future. NightTravelTime is cleared
                        // afterwards in every case.
                        if(CRMStringUtil.isNonEmptyStr(nightTravelTime) && !nightTravelTime.equalsIgnoreCase("0") && CRMStringUtil.isToday(nightTravelTime)){
                            // This branch requires working hours to be on, unlike the auto-off
                            // step at the top of insertLocation, which requires them to be off.
                            if (isWorkingHours && CRMStringUtil.isNonEmptyStr(isWorkingHoursOff) && isWorkingHoursOff.equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(workingHoursTime)) {

                                try {
                                    String workingHoursOnOffTime = SessionUtil.getWorkingHoursOnOffTime(context);
                                    long timeFormHours = CRMStringUtil.getTimeFormHours(workingHoursOnOffTime, workingHoursTime);
                                    if (timeFormHours != 0 && timeFormHours > Calendar.getInstance().getTimeInMillis()) {
                                        SessionUtil.saveWorkingHoursForceTime(context, timeFormHours);
                                        CRMAppUtil.setAlarm(context, timeFormHours);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        SharedPrefManager.SetPreferences(context, "NightTravelTime", "");

                    }
                }
            }

            @Override
            public void onFail(String response, int apiCallType) {
            }
        }, true, locationStatusEntity, onOffStatus.contains("fieldActivity") || (CRMStringUtil.isNonEmptyStr(isWorkingHoursOnOffOnline) && isWorkingHoursOnOffOnline.equalsIgnoreCase("1")));
    }

    private void showWebPageAfterWorkingHoursOn() {
        String url = URLConstants.WEB_VIEW_BASE_URL + pageAfterWorkingOn.getNavigateURL();
        // Replaces the @Session and @EmpId placeholders. @Client_Id is left in the URL when no
        // attendance client id is set. Callers reach this only with pageAfterWorkingOn non-null.
        url = url.replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context));
        if (CRMStringUtil.isNonEmptyStr(attendanceClientId)) {
            url = url.replace("@Client_Id", attendanceClientId);
        }
        // The display order defaults to "0" when the page has none.
        DialogUtil.showWebViewPopup(context, url, "scheme", CRMStringUtil.isNonEmptyStr(pageAfterWorkingOn.getDisplayOrder()) ? pageAfterWorkingOn.getDisplayOrder() : "0", pageAfterWorkingOn, "", "", themeColor, this);
    }

    private void performAfterWorkingHoursOnSuccess() {
        String beatDate = SharedPrefManager.getPreferences(context, "beat_date");
        // Beat data from an earlier day is cleared when working hours start.
        if (!beatDate.equalsIgnoreCase(CRMStringUtil.getCurrentDate())) {
            SharedPrefManager.SetPreferences(context, "beat_my_data", "");
            SharedPrefManager.SetPreferences(context, "beatName", "");
        }
        String workingOnDate = SharedPrefManager.getPreferences(context, "working_on_date");
        // The joint-working choice and the working-on form are reset on the first start of a new
        // day.
        if (!workingOnDate.equalsIgnoreCase(CRMStringUtil.getCurrentDate())) {
            SharedPrefManager.SetPreferences(context, "join_status_home", "");
            SharedPrefManager.SetPreferences(context, "join_status", "");
            SharedPrefManager.SetPreferences(context, "join_status_emp_home", "");
            SharedPrefManager.SetPreferences(context, "join_status_emp", "");
            SharedPrefManager.SetPreferences(context, "working_on_form", "");
        }

        if (CRMStringUtil.isNonEmptyStr(isLeaveStatusEnable) && isLeaveStatusEnable.equalsIgnoreCase("1")) {
            CRMAqueryWay.leaveStatus(context, this);
        }

        if (isWorkingHoursDayPopUpAfterStartTime && DialogUtil.checkInternetConnection(context) && CRMStringUtil.isNonEmptyStr(workingHoursDayPopUpAfterStartTimeNavigationUrl)) {
            String welcomeDate = SharedPrefManager.getPreferences(context, "Home_Page_Welcome");
            // The welcome popup is shown at most once per day. The date is stored before showing,
            // and both submit and dismiss lead on to the question form.
            if (!welcomeDate.equalsIgnoreCase(CRMStringUtil.getCurrentDateDDMMYYYY())) {
                SharedPrefManager.SetPreferences(context, "Home_Page_Welcome", CRMStringUtil.getCurrentDateDDMMYYYY());
                DialogUtil.showFullScreenDialogPopup(getActivity(), URLConstants.WEB_VIEW_BASE_URL + workingHoursDayPopUpAfterStartTimeNavigationUrl.replace("@Session", SessionUtil.getSessionId(context)), "", new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object response, int requestCode) {
                        openDynamicQuestionForm(true, false, onDialogClick);
                    }

                    @Override
                    public void onDismiss(int requestCode) {
                        openDynamicQuestionForm(true, false, onDialogClick);
                    }
                });

            } else {
                // Follow-up priority: question form, then the configured page, then the quiz. The
                // quiz opens only when both the required flag and its display order are "1".
                if (isQuestionFormEnable) {
                    openDynamicQuestionForm(true, false, onDialogClick);
                } else if (pageAfterWorkingOn != null) {
                    showWebPageAfterWorkingHoursOn();
                } else if (CRMStringUtil.isNonEmptyStr(isRequiredQuiz) && isRequiredQuiz.equalsIgnoreCase("1")
                        && CRMStringUtil.isNonEmptyStr(isRequiredQuizDisplayOrder) && isRequiredQuizDisplayOrder.equalsIgnoreCase("1")) {
                    String navigationUrlQuiz = URLConstants.WEB_VIEW_BASE_URL + "Quiz/UserQuiz.html?tokenkey=" + SessionUtil.getSessionId(context);
                    CRMAppUtil.openVerticalWebViewActivity(context, navigationUrlQuiz, "Quiz");
                }
            }
        } else {
            if (isQuestionFormEnable) {
                openDynamicQuestionForm(true, false, onDialogClick);
            } else if (pageAfterWorkingOn != null) {
                showWebPageAfterWorkingHoursOn();
            } else if (CRMStringUtil.isNonEmptyStr(isRequiredQuiz) && isRequiredQuiz.equalsIgnoreCase("1")
                    && CRMStringUtil.isNonEmptyStr(isRequiredQuizDisplayOrder) && isRequiredQuizDisplayOrder.equalsIgnoreCase("1")) {
                String navigationUrlQuiz = URLConstants.WEB_VIEW_BASE_URL + "Quiz/UserQuiz.html?tokenkey=" + SessionUtil.getSessionId(context);
                CRMAppUtil.openVerticalWebViewActivity(context, navigationUrlQuiz, "Quiz");
            }
        }

        // Saves the attendance client id so later screens start with that client selected.
        if (CRMStringUtil.isNonEmptyStr(attendanceClientId)) {
            SharedPrefManager.SetPreferences(context, "selected_client_id", attendanceClientId);
        }
    }

}
