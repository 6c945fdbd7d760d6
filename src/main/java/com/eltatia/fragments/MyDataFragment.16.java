package com.eltatia.fragments;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.eltatia.R;
import com.eltatia.activities.ClientViewPagerActivity;
import com.eltatia.bean.CallLogBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment for client data work: camera, storage and location permission handling, location
 * payloads, the client detail screen, and validation of the dynamic visit form.
 */
public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener, OnDialogClick {


    protected Dialog dialog;
    TextView AlongWith, tv_NextContactPerson;
    TextView tv_InviteOther;
    protected TextView txt_ProductName;
    protected EditText et_Remark;
    protected EditText et_NextRemark;
    EditText et_Info1;
    EditText et_Info2;
    EditText et_Info1Remark;
    EditText et_Info2Remark;
    TextView tv_crnt_cont_prsn;
    protected int batteryLevel;
    LocationManager locationManager;
    public static View view;
    private int editablePosition;
    protected String cameraPermission, gpsPermission, storagePermission;
    protected String strRightID, strActiveValue, updateClientRightID, updateClientActiveValue;
    protected Location location;
    protected String mediaFileName;
    protected String nextDate;
    protected String addressValue;
    protected String Location_Type;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1://  request code for camera


                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // A granted camera permission still needs the image permission before the
                    // camera opens. API 33 and up ask for READ_MEDIA_IMAGES, older versions ask
                    // for WRITE_EXTERNAL_STORAGE, and the result comes back under request code 2.
                    if ((ContextCompat.checkSelfPermission(context, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                            .PERMISSION_GRANTED)) {
                        MyDataFragment.this.requestPermissions(new String[]{Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

                    } else {
                        mediaFileName = CRMStringUtil.getUniqueId(MyDataFragment.this.getContext()) + ".jpg";
                        // open Camera app
                        CRMImageUtil.openCamera(getActivity(), MyDataFragment.this, mediaFileName, 5002);
                    }
                } else
                    Toast.makeText(context, "Permission to access Camera is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                break;

            case 2://  request code for Storage

                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // Both camera and image permission are now held. The file name is generated
                    // fresh for each capture, and the photo result arrives under request code
                    // 5002.
                    mediaFileName = CRMStringUtil.getUniqueId(MyDataFragment.this.getContext()) + ".jpg";
                    // open Camera app
                    CRMImageUtil.openCamera(getActivity(), MyDataFragment.this, mediaFileName, 5002);
                } else
                    Toast.makeText(context, "Permission to access photos, media and files is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();

                break;
            case 121:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        String bestProvider = locationManager.getBestProvider(new Criteria(), false);
                        // Updates come at most every 400 ms or every 1 m of movement. The cast
                        // requires the host activity to implement LocationListener, or it throws
                        // ClassCastException.
                        locationManager.requestLocationUpdates(bestProvider, 400, 1, (LocationListener) getActivity());
                    }
                } else {
                    break;
                }
                // Returning here has the same effect as break, since nothing follows the switch.
                return;

            case 1000:
                // Only the denial path does anything. A grant needs exactly one result entry.
                if ((grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                } else {
                    {
                        Toast.makeText(context, "Please enable location services to allow GPS tracking", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    public void showSettingsAlert() {
        CRMLocation.crmLocation.EnableGPSAutoMatically(getActivity());
    }

    /**
     * Builds a one-element array describing where and how a location was captured for the client,
     * with battery, address, coordinates, connectivity, provider state and permission flags.
     */
    protected JSONArray locationData(String strClientId, String visitCheck, String addressType, String addressRemark, String uId, String locationTime) {

        JSONArray clientLocation = null;
        try {
            clientLocation = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SessionId", SessionUtil.getSessionId(context));
            jsonObject.put("Emp_Id", SessionUtil.getEmpId(context));
            jsonObject.put("Client_Id", strClientId);
            jsonObject.put("Remarks", addressRemark);
            jsonObject.put("uid", uId);
            jsonObject.put("Battery", batteryLevel + "");
            if (CRMStringUtil.isNonEmptyStr(addressValue))
                jsonObject.put("Location", addressValue);
            else
                jsonObject.put("Location", "");
            if (location != null)
                jsonObject.put("Cordinates", location.getLatitude() + "," + location.getLongitude());
            else {
                // "0,0" is sent when there is no fix yet, so the field is never missing.
                jsonObject.put("Cordinates", "0,0");
            }

            // Records whether the location was captured with or without a connection.
            if (DialogUtil.checkInternetConnection(context))
                jsonObject.put("OfflineMode", "Online");
            else
                jsonObject.put("OfflineMode", "Offline");


            boolean canGetLocation = isLocationServiceEnabled(context);

            // Description2 reads Location_Type, which isLocationServiceEnabled sets as a side
            // effect, so that call must stay before this line. GPS on gives "gps_ON", network only
            // gives "gps_network", and a mock fix adds "_Mock", as in "gps_ON_Mock". When both
            // providers are off, this branch ignores Location_Type and writes "gps_" or
            // "gps_Mock".
            if (canGetLocation)
                jsonObject.put("Description2", "gps_" + Location_Type + (location != null && location.isFromMockProvider() ? "_Mock" : ""));
            else
                jsonObject.put("Description2", "gps_" + (location != null && location.isFromMockProvider() ? "Mock" : ""));

            jsonObject.put("Source", visitCheck);
            jsonObject.put("Device", CRMBuildQueries.getDeviceName());
            jsonObject.put("Description1", "0.0");
            jsonObject.put("AddressType", addressType);
            Calendar calendar = Calendar.getInstance();
            jsonObject.put("LocationTime", locationTime);
            // These three checks fill cameraPermission, gpsPermission and storagePermission as
            // side effects, so they must run before Description3 is built, giving for example
            // "GPS_ON,Camera_OFF,Storage_ON".
            checkIfAlreadyhaveCameraPermission();

            checkIfAlreadyhaveLocationPermission(context);
            checkIfAlreadyhaveStoragePermission();

            jsonObject.put("Description3", gpsPermission + "," + cameraPermission + "," + storagePermission);
            clientLocation.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If any put fails, the array is still returned, but it is empty because the object is
        // added only at the end.
        return clientLocation;
    }


    protected boolean checkIfAlreadyhaveCameraPermission() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The strings stored here become the camera part of Description3.
            cameraPermission = "Camera_ON";
            return true;
        }
        cameraPermission = "Camera_OFF";
        return false;
    }


    /**
     * Checks only fine location. Coarse location alone reports "GPS_OFF".
     */
    protected boolean checkIfAlreadyhaveLocationPermission(Context activity) {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            gpsPermission = "GPS_ON";
            return true;
        }
        gpsPermission = "GPS_OFF";
        return false;
    }


    protected boolean checkIfAlreadyhaveStoragePermission() {
        // Uses the same version split as the permission request: READ_MEDIA_IMAGES from API 33,
        // WRITE_EXTERNAL_STORAGE below.
        int result = ContextCompat.checkSelfPermission(context, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            storagePermission = "Storage_ON";
            return true;
        }
        storagePermission = "Storage_OFF";
        return false;
    }

    /**
     * 180 degrees gives PI, 90 gives PI / 2.
     */
    protected double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }


    /**
     * PI gives 180 degrees.
     */
    protected double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }


    public boolean isLocationServiceEnabled(Context context) {
        // Each provider query is wrapped on its own, so a failure on one leaves its flag false
        // instead of aborting.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);


            // Set whenever the GPS query does not throw, even if GPS is off. The network branch or
            // the "_OFF" branch then overwrites it, so the last assignment wins.
            Location_Type = "ON";
        } catch (Exception ex) {
        }

        if (!gps_enabled) {
            try {
                network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                Location_Type = "network";

            } catch (Exception ex) {
            }
        }

        // Returns false only when neither GPS nor network is enabled.
        if ((!gps_enabled) && (!network_enabled)) {
            Location_Type = "_OFF";
            return false;
        }
        return true;
    }


    /**
     * Opens the client detail screen to update the client at the given position.
     *
     * @param position int position of the client in the list
     * @param data     MyDataBean client whose details are passed on
     */
    protected void callUpdateAddress(int position, MyDataBean data, List<MyDataBean> mData) {


        Intent intent = new Intent(context, ClientViewPagerActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("clientId", data.getClient_Id());
        intent.putExtra("CustomClientId", data.getCustomClientId());
        intent.putExtra("address", data.getAddress());
        intent.putExtra("addressImage", data.getAddressImage());
        intent.putExtra("phone", data.getPhone1());
        intent.putExtra("email", data.getEmail_Address());
        intent.putExtra("name", data.getClient_Name());
        intent.putExtra("location", data.getLocation());
        intent.putExtra("ClientType", data.getClient_Type());
        intent.putExtra("ClientStructure", data.getC());
        intent.putExtra("VisitCount", data.getVisitCount());
        intent.putExtra("ClientType1", data.getClient_Type1());
        intent.putExtra("UserRights", strRightID);
        intent.putExtra("UserActiveValue", strActiveValue);

        intent.putExtra("UpdateClientRight", updateClientRightID);
        intent.putExtra("StatusUpdateClientRight", updateClientActiveValue);
        intent.putExtra("ClientCheckInStatus", data.getCheckIn());
        // True only when this instance is a MySearchDataFragment.
        intent.putExtra("isGlobalSearch", this instanceof MySearchDataFragment);
        intent.putExtra("myDataFragment", true);
        // The position is stored before the activity starts under request code 2061.
        editablePosition = position;
        startActivityForResult(intent, 2061);
    }

    private ArrayList getCallDetails() {
        StringBuffer sb = new StringBuffer();
        List<CallLogBean> list = new ArrayList<>();

        // Rows are sorted newest first. Reading the call log needs the READ_CALL_LOG permission,
        // or the query throws SecurityException.
        Cursor managedCursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null,
                null, CallLog.Calls.DATE + " DESC");
        int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
        int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
        int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
        int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
        sb.append("Call Details :");

        if (managedCursor.moveToFirst()) {
            do {
                String phNumber = managedCursor.getString(number);
                String callDuration = managedCursor.getString(duration);
                CallLogBean logBean = new CallLogBean();
                logBean.setSession_Id(SessionUtil.getSessionId(context));
                logBean.setEmp_Id(SessionUtil.getEmpId(context));
                logBean.setClient_Id("");
                logBean.setIsRecord("");
                logBean.setRecording_FileName("");
                logBean.setCall_Status("");


                // Only number and duration come from the log. Every other field is blank or null.
                logBean.setMobileNo(phNumber);
                logBean.setCall_Duration(callDuration);
                logBean.setCall_Time("");
                logBean.setCallType(null);
                logBean.setCallDate("");
                list.add(logBean);
            } while (managedCursor.moveToNext());
            managedCursor.close();
        }

        // An empty call log gives an empty list.
        return (ArrayList) list;

    }

    /**
     * Returns true when every required visible field in the dynamic form is filled and the stage
     * and disposition pairing rules hold.
     */
    private boolean validate(List<DynamicFormBean> dynamicFormBeanArrayList) {

        List<DynamicFormBean> formDataBeanList = new ArrayList<>();

        // ActivityDate, ActivityTime and CommActivity are left out of validation, matched without
        // regard to case.
        for (int i = 0; i < dynamicFormBeanArrayList.size(); i++) {
            if (!((DynamicFormBean) dynamicFormBeanArrayList.get(i)).getDbFeild().equalsIgnoreCase("ActivityDate") && !((DynamicFormBean) dynamicFormBeanArrayList.get(i)).getDbFeild().equalsIgnoreCase("ActivityTime") && !((DynamicFormBean) dynamicFormBeanArrayList.get(i)).getDbFeild().equalsIgnoreCase("CommActivity"))
                formDataBeanList.add(dynamicFormBeanArrayList.get(i));
        }

        // Fields are checked in list order. The first failure sets the error, takes focus and
        // returns false, so later fields are not checked.
        for (int i = 0; i < formDataBeanList.size(); i++) {
            try {


                DynamicFormBean formDataBean = formDataBeanList.get(i);

                if (formDataBean.getDbFeild().equalsIgnoreCase("AlongWith") && formDataBean.getIsRequired().equalsIgnoreCase("True") && CRMStringUtil.isEmptyStr(AlongWith)) {

                    AlongWith.setError(getString(R.string.error_field_required));
                    AlongWith.requestFocus();

                    return false;
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("ContactPerson") && formDataBean.getIsRequired().equalsIgnoreCase("True") && CRMStringUtil.isEmptyStr(tv_crnt_cont_prsn)) {

                    tv_crnt_cont_prsn.setError(getString(R.string.error_field_required));
                    tv_crnt_cont_prsn.requestFocus();

                    return false;
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("NextDate") && formDataBean.getIsRequired().equalsIgnoreCase("True") && !CRMStringUtil.isNonEmptyStr(nextDate)) {

                    Toast.makeText(context, "Please Select " + formDataBean.getDisplayName(), Toast.LENGTH_SHORT).show();

                    return false;
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("NextContactPerson") && formDataBean.getIsRequired().equalsIgnoreCase("True") && CRMStringUtil.isEmptyStr(tv_NextContactPerson)) {

                    tv_NextContactPerson.setError(getString(R.string.error_field_required));
                    tv_NextContactPerson.requestFocus();

                    return false;
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("InviteOther") && formDataBean.getIsRequired().equalsIgnoreCase("True") && CRMStringUtil.isEmptyStr(tv_InviteOther)) {

                    tv_InviteOther.setError(getString(R.string.error_field_required));
                    tv_InviteOther.requestFocus();

                    return false;
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("ProductName") && formDataBean.getIsRequired().equalsIgnoreCase("True") && CRMStringUtil.isEmptyStr(txt_ProductName)) {

                    txt_ProductName.setError(getString(R.string.error_field_required));
                    txt_ProductName.requestFocus();

                    return false;
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("RemarkList") && formDataBean.getIsRequired().equalsIgnoreCase("True") && CRMStringUtil.isEmptyStr(et_Remark)) {

                    et_Remark.setError(getString(R.string.error_field_required));
                    et_Remark.requestFocus();

                    return false;
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("NextRemarkList") && formDataBean.getIsRequired().equalsIgnoreCase("True") && CRMStringUtil.isEmptyStr(et_NextRemark)) {

                    et_NextRemark.setError(getString(R.string.error_field_required));
                    et_NextRemark.requestFocus();

                    return false;
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("Info2") && formDataBean.getIsRequired().equalsIgnoreCase("True")) {
                    if (CRMStringUtil.isEmptyStr(et_Info2Remark)) {
                        Toast.makeText(context, "Please Select " + formDataBean.getDisplayName(), Toast.LENGTH_SHORT).show();

                        et_Info2Remark.setError(getString(R.string.error_field_required));
                        et_Info2Remark.requestFocus();


                        return false;
                    } else if (CRMStringUtil.isNonEmptyStr(et_Info2Remark) && (et_Info2Remark.getText().toString().contains("Other"))) {
                        if (!et_Info2Remark.isEnabled()) {
                            // a disabled selection ends the validation
                            break;
                        } else if (CRMStringUtil.isEmptyStr(et_Info2)) {
                            et_Info2.setError(getString(R.string.error_field_required));
                            Toast.makeText(context, "Please Enter  " + formDataBean.getDisplayName() + " Remark", Toast.LENGTH_SHORT).show();
                            et_Info2.requestFocus();
                            return false;
                        }
                    }
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("Info1") && (formDataBean.getIsRequired().equalsIgnoreCase("True") || SessionUtil.getSessionId(context).equalsIgnoreCase("282") && CRMStringUtil.getTextFromView(et_Info1Remark).contains("other"))) {
                    if (CRMStringUtil.isEmptyStr(et_Info1Remark)) {
                        Toast.makeText(context, "Please Select " + formDataBean.getDisplayName(), Toast.LENGTH_SHORT).show();

                        et_Info1Remark.setError(getString(R.string.error_field_required));
                        et_Info1Remark.requestFocus();


                        return false;
                    } else if (CRMStringUtil.isNonEmptyStr(et_Info1Remark) && (et_Info1Remark.getText().toString().contains("Other"))) {
                        if (!et_Info1Remark.isEnabled()) {
                            // a disabled selection ends the validation
                            break;
                        } else if (CRMStringUtil.isEmptyStr(et_Info1)) {
                            et_Info1.setError(getString(R.string.error_field_required));
                            Toast.makeText(context, "Please Enter  " + formDataBean.getDisplayName() + " Remark", Toast.LENGTH_SHORT).show();
                            et_Info1.requestFocus();
                            return false;
                        }
                    }
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("StageList")) {
                    TextView stageItem = (TextView) layoutAlongWith.findViewWithTag("StageList");
                    if (formDataBean.getIsRequired().equalsIgnoreCase("True") && CRMStringUtil.isEmptyStr(stageItem)) {

                        Toast.makeText(context, "Please Select Stage", Toast.LENGTH_SHORT).show();

                        stageItem.setError(getString(R.string.error_field_required));
                        stageItem.requestFocus();

                        return false;
                    } else {
                        TextView removePdd = (TextView) layoutAlongWith.findViewWithTag("DispositionList");
                        if (CRMStringUtil.isNonEmptyStr(removePdd)) {
                            String dispString = CRMStringUtil.getTextFromView(removePdd).toLowerCase();
                            // Texts are lowercased before matching. A disposition starting "hygien
                            // clearance" and ending "pdd" needs a stage starting "pdd" and ending
                            // "in-process". An empty stage fails too.
                            if (dispString.startsWith("hygien clearance") && dispString.endsWith("pdd")) {
                                if (CRMStringUtil.isNonEmptyStr(stageItem)) {
                                    String stageString = CRMStringUtil.getTextFromView(stageItem).toLowerCase();
                                    if (!stageString.startsWith("pdd") || !stageString.endsWith("in-process")) {
                                        Toast.makeText(context, "Stage Should be PDD : In- Process.", Toast.LENGTH_SHORT).show();
                                        return false;
                                    }
                                } else {
                                    Toast.makeText(context, "Stage Should be PDD : In- Process.", Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                            } else if (dispString.startsWith("physical file") && dispString.endsWith("physical file form")) {
                                if (CRMStringUtil.isNonEmptyStr(stageItem)) {
                                    String stageString = CRMStringUtil.getTextFromView(stageItem).toLowerCase();
                                    if (!stageString.startsWith("physical") || !stageString.endsWith("in-process")) {
                                        Toast.makeText(context, "Stage Should be Physical File : In- Process.", Toast.LENGTH_SHORT).show();
                                        return false;
                                    }
                                } else {
                                    Toast.makeText(context, "Stage Should be Physical : In- Process.", Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                            }

                        }

                    }
                } else if (formDataBean.getDbFeild().equalsIgnoreCase("DispositionList") && formDataBean.getIsRequired().equalsIgnoreCase("True")) {
                    TextView dispositionList = (TextView) layoutAlongWith.findViewWithTag("DispositionList");
                    // A missing disposition view, or null text, passes this check. Only an empty
                    // text fails.
                    if (dispositionList != null && dispositionList.getText() != null && dispositionList.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(context, "Please Select Disposition", Toast.LENGTH_SHORT).show();
                        dispositionList.setError(getString(R.string.error_field_required));
                        dispositionList.requestFocus();

                        return false;
                    }
                }
                // common validation for dynamic views
                if (CRMDynamicView.isInvalidateCommon(formDataBean, layoutAlongWith, context)) {
                    return false;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return true;
    }


    private void setFragment(Fragment newFragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container,
                newFragment);
        // Adding to the back stack lets Back restore the replaced fragment.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void initScrollListener() {

    }

    @Override
    public void onDismiss(int position) {

    }


    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog pickerDialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
            // The minimum is now, so dates before today cannot be picked.
            pickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            return pickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Calendar calendar = Calendar.getInstance();
            // set(year, month, day, h, m, s) leaves milliseconds untouched, so clearing the time
            // first makes the result exactly midnight.
            calendar.setTimeInMillis(0);
            calendar.set(year, month, day, 0, 0, 0);
            Date chosenDate = calendar.getTime();

            // Locale.US keeps ASCII digits. The month from the picker is zero-based, and the
            // formatter adds one, so month 0 prints as "01".
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String strDate = sdf.format(chosenDate);
            // The result is delivered to the target fragment under its request code. A target must
            // be set before showing the dialog, or getTargetFragment returns null.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                    new Intent().putExtra("selectedDate", strDate));
        }
    }


}
