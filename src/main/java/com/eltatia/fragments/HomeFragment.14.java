package com.eltatia.fragments;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.eltatia.R;
import com.eltatia.activities.MainActivity;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.common.MyApplication;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick,
        CRMResponseListener {

    private Context context;
    public boolean isWorkingHours;
    private String selectedPlaceID;
    private String selectedPlaceAddressId;
    //*****For Night Travel
    private String isNightTravel;
    private GeneralDao generalDao;
    private LinearLayout pkdLayout, grooming_layout;
    private String isRequiredGrooming;
    private String isRequiredPKD;
    private TextView leaveStatusValue, nightTravel;
    private View nightTravelLayout;
    private String isLeaveStatusEnable;
    private String attendanceCustomClientId;
    private String attendanceClientId;
    private String isVerified;
    private String isSelfieWHEndCancelable;
    private String isSelfieWHStartCancelable;
    private String isHalfDayPopupEnable;
    private String halfDayPopupTime;
    private String halfDayDescription;
    private String encodedImageString;
    private String mediaFileName;
    LinearLayout ll_end_tym;
    LinearLayout ll_start_tym;
    public SwitchCompat on_off;
    public TextView workingHourEnd;
    public TextView workingHourEndTime;
    public TextView workingHourStart;
    public TextView workingHourStartTime;
    public TextView workingHoursTextViewONOFF;

    // Handles the selfie result for grooming, PKD, working hours or field activity capture
    private void performAfterTakeSelfieeUsingFaceActivity(String value, String isGrooming) {
        String uniqueId = CRMStringUtil.getUniqueId(context);
        encodedImageString = value;
        // The image and file name are kept in fields so later steps can use this capture; the name
        // is the unique id plus ".jpg".
        mediaFileName = uniqueId.concat(".jpg");
        if (isGrooming.equalsIgnoreCase("grooming")) {
            getWrkingBatteryInfo("_grooming", uniqueId, "");
            if (CRMStringUtil.isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")) {
                grooming_layout.setVisibility(View.GONE);
                if (CRMStringUtil.isNonEmptyStr(isRequiredPKD) && isRequiredPKD.equalsIgnoreCase("1")) {
                    pkdLayout.setVisibility(View.VISIBLE);
                }
                String strStartTime = SessionUtil.getWorkingOnTime(context);
                // Setting "1" marks the PKD selfie as still due after grooming; the PKD branch
                // resets it to "0".
                SharedPrefManager.SetPreferences(context, "isPKDTake", "1");
                if (CRMStringUtil.isNonEmptyStr(strStartTime)) {
                    // Stores the date of the working-hours start time, not the current date. The
                    // checks before the prompt compare against that same derived date, so grooming
                    // counts as done once per working session day.
                    SharedPrefManager.SetPreferences(context, "isGroomingTake", CRMStringUtil.getGroomingTodayMMddyyyy(strStartTime));
                }
            }
        } else if (isGrooming.equalsIgnoreCase("pkd")) {
            getWrkingBatteryInfo("_pkd", uniqueId, "");
            if (CRMStringUtil.isNonEmptyStr(isRequiredPKD) && isRequiredPKD.equalsIgnoreCase("1")) {
                pkdLayout.setVisibility(View.GONE);
                // PKD is only cleared while a working start time exists.
                if (CRMStringUtil.isNonEmptyStr(SessionUtil.getWorkingOnTime(context))) {
                    SharedPrefManager.SetPreferences(context, "isPKDTake", "0");
                }
            }
        } else if (isGrooming.equalsIgnoreCase("working")) {
            // Working hours already ON means this selfie ends the session ("_Off"); otherwise it
            // starts one ("_On").
            if (isWorkingHours) {
                getWrkingBatteryInfo("_Off", uniqueId, "");
                if (CRMStringUtil.isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")) {
                    grooming_layout.setVisibility(View.GONE);
                    pkdLayout.setVisibility(View.GONE);
                }
            } else {
                getWrkingBatteryInfo("_On", uniqueId, "");
                // Re-shows grooming on start only when the stored grooming date differs from the
                // date of the new start time, and grooming is required.
                if (!SharedPrefManager.getPreferences(context, "isGroomingTake").equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context)))
                        && CRMStringUtil.isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")) {
                    grooming_layout.setVisibility(View.VISIBLE);
                    pkdLayout.setVisibility(View.GONE);
                }
            }
        } else if (isGrooming.contains("fieldActivity")) {
            getWrkingBatteryInfo(isGrooming, uniqueId, "");
        }
    }

    private void setUpWorkingHoursOnOff() {
        // Always re-reads the status from the session, so callers must save the status first for
        // the UI to reflect it.
        isWorkingHours = SessionUtil.getWorkingHoursStatus(context);
        if (isWorkingHours) {
            String clientId = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
            StringBuilder clientDetail = new StringBuilder(CRMStringUtil.getString(context, R.string.working_hours_on));
            try {
                // An empty or "0" id means no client is selected, so the label stays plain.
                if (!clientId.equalsIgnoreCase("") && !clientId.equalsIgnoreCase("0")) {
                    ClientEntity clientEntity = generalDao.getClientEntity(clientId);
                    if (clientEntity != null) {
                        clientDetail.append(" :: ")
                                .append(clientEntity.getClientName())
                                .append("(")
                                .append(clientEntity.getClientType())
                                .append(")");
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            workingHoursTextViewONOFF.setText(clientDetail.toString());
            on_off.setTextOn("ON");
            on_off.setChecked(true);
            // Keeps the "isRunning" flag in step with the location service started or stopped in
            // each branch.
            SharedPrefManager.SetPreferences(context, "isRunning", true);

            CRMAppUtil.startLocationService(context);
            if (CRMStringUtil.isNonEmptyStr(isLeaveStatusEnable) && isLeaveStatusEnable.equalsIgnoreCase("1")) {
                String leaveStatusStr = CRMStringUtil.getString(context, R.string.today_status);
                if (isWorkingHours) {
                    leaveStatusStr = leaveStatusStr + " " + CRMStringUtil.getString(context, R.string.present);
                }

                leaveStatusValue.setText(leaveStatusStr);
                leaveStatusValue.setVisibility(isWorkingHours ? View.VISIBLE : View.GONE);
            }


            //******************Start************************ For Night Travel
            if (CRMStringUtil.isNonEmptyStr(isNightTravel)) {
                nightTravelLayout.setVisibility(View.VISIBLE);

                // The night-travel toggle state and its start time come from preferences, not from
                // this fragment.
                boolean isNightOn = SharedPrefManager.getPreferencesBool(context, "NightTravel");
                if (isNightOn) {
                    String startTime = SharedPrefManager.getPreferences(context, "NightTravelTime");
                    String travel = "End Night Travel";
                    if (CRMStringUtil.isNonEmptyStr(startTime)) {
                        travel = travel + " (Start Time : " + CRMStringUtil.getTimeTodayTimeMMddyyyyHHmmss(startTime) + ")";

                    }
                    nightTravel.setText(travel);
                    nightTravel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.travel_icon_black, 0, R.drawable.ic_toggle_on, 0);
                } else {
                    nightTravel.setText("Start Night Travel");
                    nightTravel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.travel_icon_black, 0, R.drawable.ic_switch_off, 0);
                }
            }
            //******************End** For Night Travel

        } else {
            on_off.setTextOff(CRMStringUtil.getString(context, R.string.off));
            on_off.setChecked(false);
            workingHoursTextViewONOFF.setText(R.string.working_hours_off);
            SharedPrefManager.SetPreferences(context, "isRunning", false);
            CRMAppUtil.stopLocationService(context);
            leaveStatusValue.setVisibility(View.GONE);
            nightTravelLayout.setVisibility(View.GONE);
        }

        // Time rows are only touched when both views exist; the end time is only considered once a
        // start time from today is shown.
        if (workingHourStartTime != null && workingHourStart != null) {
            String strStartTime = SessionUtil.getWorkingOnTime(context);
            // A start time from an earlier day hides both start and end rows.
            if (CRMStringUtil.isNonEmptyStr(strStartTime) && CRMStringUtil.isTodayTimeMMddyyyyHHmmssSSS(strStartTime)) {
                strStartTime = CRMStringUtil.getTimeTodayTimeMMddyyyyHHmmssSSS(strStartTime);
                workingHourStartTime.setText(strStartTime);
                ll_start_tym.setVisibility(View.VISIBLE);
                workingHourStartTime.setVisibility(View.VISIBLE);
                workingHourStart.setVisibility(View.VISIBLE);
                if (workingHourEndTime != null && workingHourEnd != null) {
                    String strEndTime = SessionUtil.getWorkingOffTime(context);
                    if (CRMStringUtil.isNonEmptyStr(strEndTime) && CRMStringUtil.isTodayTimeMMddyyyyHHmmssSSS(strEndTime)) {
                        strEndTime = CRMStringUtil.getTimeTodayTimeMMddyyyyHHmmssSSS(strEndTime);
                        workingHourEndTime.setText(strEndTime);
                        ll_end_tym.setVisibility(View.VISIBLE);
                        workingHourEndTime.setVisibility(View.VISIBLE);
                        workingHourEnd.setVisibility(View.VISIBLE);
                    } else {
                        workingHourEnd.setVisibility(View.GONE);
                        workingHourEndTime.setVisibility(View.GONE);
                        ll_end_tym.setVisibility(View.GONE);
                    }
                }
            } else {
                workingHourStartTime.setVisibility(View.GONE);
                workingHourStart.setVisibility(View.GONE);
                ll_start_tym.setVisibility(View.GONE);
                workingHourEnd.setVisibility(View.GONE);
                workingHourEndTime.setVisibility(View.GONE);
                ll_end_tym.setVisibility(View.GONE);
            }
        }

        // Show the grooming prompt when today's grooming selfie has not been taken yet
        if (isWorkingHours) {
            // Repeats the grooming-date check on every redraw so the prompt survives fragment
            // reloads.
            if (!SharedPrefManager.getPreferences(context, "isGroomingTake").equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context)))) {
                if (CRMStringUtil.isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")) {
                    grooming_layout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void workingHoursOnSetup() {
        // The status is saved before the redraw because setUpWorkingHoursOnOff reads it back from
        // the session.
        isWorkingHours = true;
        SessionUtil.saveWorkingHoursStatus(true, context);
        setUpWorkingHoursOnOff();
    }

    private void workingHoursOffSetup() {
        isWorkingHours = false;
        SessionUtil.saveWorkingHoursStatus(false, context);
        MainActivity.shouldRestart = false;
        setUpWorkingHoursOnOff();
        showJointWorking();
    }

    private void popupWorkingHoursOnOffPlace(final String targetMessage, String onn_off, String texttt) {

        // The half-day dialog appears only when starting working hours, the feature flag is "1"
        // and halfDayPopupTime passes isTimeBoolean. Otherwise the flow continues directly.
        if (!isWorkingHours && CRMStringUtil.isNonEmptyStr(isHalfDayPopupEnable) && isHalfDayPopupEnable.equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(halfDayPopupTime)
                && CRMStringUtil.isTimeBoolean(halfDayPopupTime)
        ) {
            DialogUtil.showHalfDayDialog(getActivity(), new OnDialogClick() {
                @Override
                public void onSubmitClick(Object object, int requestCode) {
                    // Only request code 1021 continues. Dismissing the dialog does nothing, so the
                    // start is abandoned.
                    if (requestCode == 1021) {
                        getMyWorkingHoursOnOffPlace(targetMessage, onn_off, null);
                    }
                }

                @Override
                public void onDismiss(int requestCode) {

                }
            }, halfDayDescription, texttt);
        } else {
            getMyWorkingHoursOnOffPlace(targetMessage, onn_off, null);
        }
    }

    private void showTheFinalPopupWorkingHoursOnOffPlace(final String targetMessage, String onn_off, List<WorkingHrsPlaceData> workingHrsPlaceDataArrayList, String texttt) {
        String clientId = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
        WorkingHrsPlaceData selectWorkingHrsPlaceData = null;
        List<WorkingHrsPlaceData> workingHrsData = new ArrayList<>();
        // A null list falls back to the offline cached places.
        if (workingHrsPlaceDataArrayList == null) {
            workingHrsPlaceDataArrayList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
        }
        if (workingHrsPlaceDataArrayList.size() > 0) {
            for (int i = 0; i < workingHrsPlaceDataArrayList.size(); i++) {
                WorkingHrsPlaceData workingHrsPlaceData = workingHrsPlaceDataArrayList.get(i);
                // "onn" keeps places typed On or Both. Any other value, not only "off", keeps Off
                // or Both.
                if (onn_off.equalsIgnoreCase("onn")) {
                    if (workingHrsPlaceData.getType().equalsIgnoreCase("On") || workingHrsPlaceData.getType().equalsIgnoreCase("Both")) {
                        workingHrsData.add(workingHrsPlaceData);
                    }
                } else {
                    if (workingHrsPlaceData.getType().equalsIgnoreCase("Off") || workingHrsPlaceData.getType().equalsIgnoreCase("Both")) {
                        workingHrsData.add(workingHrsPlaceData);
                    }
                }
                // Preselect the place that belongs to the currently selected client
                if (CRMStringUtil.isNonEmptyStr(clientId) && !clientId.equalsIgnoreCase("0") && clientId.equalsIgnoreCase(workingHrsPlaceData.getClient_id())) {
                    selectWorkingHrsPlaceData = workingHrsPlaceData;
                }
            }
        }

        // Ensures a non-empty place id ("0") before any selfie or selection step reads it.
        if (CRMStringUtil.isEmptyStr(selectedPlaceID)) {
            selectedPlaceID = "0";
        }

        if (workingHrsData.size() == 0) {
            // With no places, this goes straight to the selfie. Only an exact "off" (ignoring
            // case) uses the end-cancelable flag; anything else uses the start one.
            if (onn_off.equalsIgnoreCase("off")) {
                clickSalfieeImage(isSelfieWHEndCancelable, onn_off, getActivity(), this);
            } else {
                clickSalfieeImage(isSelfieWHStartCancelable, onn_off, getActivity(), this);
            }
        } else if (workingHrsData.size() == 1) {
            WorkingHrsPlaceData workingHrsPlaceData = workingHrsData.get(0);
            // A single place is auto-selected only when its client id is "0". A single
            // client-bound place still opens the picker.
            if (workingHrsPlaceData != null && CRMStringUtil.isNonEmptyStr(workingHrsPlaceData.getClient_id()) && workingHrsPlaceData.getClient_id().equalsIgnoreCase("0")) {
                isVerified = workingHrsPlaceData.getIsVerified();
                selectedPlaceID = workingHrsPlaceData.getId();
                attendanceClientId = workingHrsPlaceData.getClient_id();
                attendanceCustomClientId = workingHrsPlaceData.getCustomClientId();
                selectedPlaceAddressId = workingHrsPlaceData.getAddress_Id();
                afterSelectionWorkingOnOffAddress(targetMessage, onn_off);
            } else {
                showAddressPopupDialog(workingHrsData, targetMessage, onn_off, selectWorkingHrsPlaceData);
            }
        } else {
            showAddressPopupDialog(workingHrsData, targetMessage, onn_off, selectWorkingHrsPlaceData);
        }
    }


}
