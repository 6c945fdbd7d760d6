package com.eltatia.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import com.google.gson.Gson;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProfileBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.SMSTemplats;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.RecyclerViewSelection;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicFieldActivity extends MassistActivity implements RecyclerViewSelection,
        PlacesAutoCompleteAdapter.ClickListener, OnDialogClick {

    private static final String TAG;
    public int position;
    double latitude, longitude;
    AppCompatActivity activity;

    private boolean beatSelectionRequired;
    private BeatEntity beatBeanDataEntity;

    private String isVisibleduplicate_contactOnlineCheck;
    private String isVisibleduplicate_contact;
    private String isduplicate_contactCancelable;
    private String isduplicateContactMsg;
    private List<ProfileBean> profileData = new ArrayList<>();
    protected List<HomeMenuBean> homeMenuBeanArrayList = new ArrayList<>();
    private String radioText = "";
    private Context context;
    private int i;
    private boolean isImage;

    TextView tempInfo1, tempInfo2, tempInfo3;
    private GeneralDao generalDao;
    private String encodedImageString;
    private String UniqueNumber;
    private Uri cardUri;

    private String clientTypeValue;

    private double addrLatitude = 0.0;
    private double addrLongitude = 0.0;
    private String addressValue = "";
    private String from;
    private Location location;
    private final JSONArray addressArray;// address Array
    private JSONArray contactArray;
    private List<ClientContactCallBean> clientContactCallBeanList;

    /**
     * Saves the form JSON locally first, as a "NewClient" storage row keyed by UniqueNumber with
     * its upload path, so the client survives a failed or absent network. The row is inserted
     * under callback code 1018, which the listener below handles.
     */
    private void proceedSaveClient(JSONObject jsonObjLatest) {
        DataStorageEntity dataStorageEntity = new DataStorageEntity();
        dataStorageEntity.setDataJsonValue(jsonObjLatest.toString());
        dataStorageEntity.setKeyword("NewClient");
        dataStorageEntity.setClintId(UniqueNumber);
        dataStorageEntity.setTargetUrl("MyCandidate/SaveClientDynamicField");
        CRMOfflineDataUtil.insertDataStorage(context, new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int whoseResponse) {
                switch (whoseResponse) {
                    // A 2055 response goes straight to the local insert.
                    case 2055:
                        insertingClient(jsonObjLatest);
                        break;
                    case 1018:
                        // The card image is queued only when a card was picked and isImage is set.
                        if (cardUri != null && isImage) {
                            CRMAqueryWay.encodeImageToStringFirstUriToString(context, new CRMAQuery(context), UniqueNumber, "vcard_" + UniqueNumber + ".jpg", CRMStringUtil.getUniqueId(context), cardUri, latitude, longitude, "vcard", "", "", "Selfiee", null);
                        }
                        // With a beat required and a connection, the server save runs first.
                        // Passing `this` sends its result back into this same listener. Otherwise
                        // the local insert happens at once.
                        if (beatSelectionRequired && DialogUtil.checkInternetConnection(context))
                            CRMAqueryWay.saveClientDynamicField(context, URLConstants.BASE_URL + "MyCandidate/SaveClientDynamicField", UniqueNumber, jsonObjLatest, this, "", false);
                        else
                            insertingClient(jsonObjLatest);
                        break;

                }
            }

            @Override
            public void onFail(String message, int flag) {

            }
        }, true, dataStorageEntity, 0, R.string.loading, 1018);
    }

    /**
     * Writes the new client into local tables, starts the sync and closes the screen. An empty
     * radioText only shows a toast. A null bean, or a custom client id equal to the last one
     * saved, does nothing, so a repeated callback cannot insert the same client twice.
     */
    private void insertingClient(JSONObject jsonObjLatest) {
        if (!radioText.equalsIgnoreCase("")) {
            contactArray = new JSONArray();
            clientContactCallBeanList.clear();
            MyDataBean myDataBean = ConversionHelper.getMyDataBean(new Gson(), jsonObjLatest, "0", "0");
            if (myDataBean != null && !SessionUtil.getLastClintID(context).equalsIgnoreCase(myDataBean.getCustomClientId())) {
                // The last-client id is stored before any insert so that a second call for the
                // same client is ignored.
                SessionUtil.saveLastClientID(myDataBean.getCustomClientId(), context);
                CRMOfflineDataUtil.insertClientData(context, myDataBean); // client insert in table
                encodedImageString = "";

                Toast.makeText(DynamicFieldActivity.this, "New client added.", Toast.LENGTH_LONG).show();
                SharedPrefManager.SetPreferences(context, "Datafragment", "1");
                EltaTiaConstants.tempClientList.add(myDataBean.getClient_Id());
                SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");

                // Only for company ids 282 or 329, and only for the three lead types. BillNo gets
                // "CreateClient" only when the screen was opened with a non-empty `from`.
                if ((myDataBean.getClient_Type().equalsIgnoreCase("Lead") || myDataBean.getClient_Type().equalsIgnoreCase("Residential Lead") || myDataBean.getClient_Type().equalsIgnoreCase("Commercial Lead")) && (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")
                        || SessionUtil.getCompanyId(context).equalsIgnoreCase("329"))) {
                    UniqueIdClientEntity uniqueIdClientEntity = new UniqueIdClientEntity();
                    uniqueIdClientEntity.setClientId(myDataBean.getCustomClientId());
                    uniqueIdClientEntity.setClientName(myDataBean.getClient_Name());
                    uniqueIdClientEntity.setClientType1(myDataBean.getClient_Type1());
                    uniqueIdClientEntity.setLastActivity("ActivityForm");
                    uniqueIdClientEntity.setClientType(myDataBean.getClient_Type());
                    uniqueIdClientEntity.setNumberOfRetailersServiced(myDataBean.getContactType());
                    uniqueIdClientEntity.setAddressId("CreateClient");
                    uniqueIdClientEntity.setBillNo(CRMStringUtil.isNonEmptyStr(from) ? "CreateClient" : "");
                    uniqueIdClientEntity.setGstIn("1");
                    generalDao.insertUniqueIdClientEntity(uniqueIdClientEntity);
                }

                // Offline with a beat required, the server save was skipped, so the local client
                // list is requested instead (code 1006).
                if (beatSelectionRequired && !DialogUtil.checkInternetConnection(context)) {
                    CRMAqueryWay.getMyDataList(context, null, 1006);
                }
                try {

                    // These changes apply after insertClientData above has used the bean. Only
                    // insertMyDataBean below sees them.
                    myDataBean.setClient_Id(UniqueNumber);
                    myDataBean.setCheckIn(encodedImageString != null && !encodedImageString.equalsIgnoreCase("") ? "1" : "0");

                    // Each address with an image marks AddressImage "1". A zero addrLatitude is
                    // treated as "not captured" and gives "0.0,0.0"; otherwise addrLatitude 12.5
                    // and addrLongitude 77.1 give "12.5,77.1". Address takes the first entry, and
                    // AddressCount is the entry count, e.g. 3 entries give "3".
                    if (addressArray.length() > 0) {
                        List<AddressBean> addressList2 = ConversionHelper.getAddressList(addressArray);

                        for (int i = 0; i < addressList2.size(); i++) {
                            if (addressList2.get(i).getAddressImage() != null && !addressList2.get(i).getAddressImage().equalsIgnoreCase("")) {
                                myDataBean.setAddressImage("1");
                                if (addrLatitude != 0) {
                                    myDataBean.setCoord(addrLatitude + "," + addrLongitude);
                                } else {
                                    myDataBean.setCoord("0.0,0.0");
                                }
                            }
                        }
                        myDataBean.setAddress(ConversionHelper.getAddressList(addressArray).get(0).getFullAddress());
                        myDataBean.setAddressCount(addressArray.length() + "");
                    } else {
                        myDataBean.setAddress("");
                        myDataBean.setAddressImage("0");
                        myDataBean.setAddressCount("0");
                    }


                    // Any row for this flag makes the status InActive, whatever the row holds.
                    AdminSetting adminSettingFlag = generalDao.getAdminSettingFlag("defaultNewClientStatus");
                    myDataBean.setClientStatus("Active");
                    if (adminSettingFlag != null) {
                        myDataBean.setClientStatus("InActive");
                    }
                    if (beatBeanDataEntity != null) {
                        myDataBean.setBeats(beatBeanDataEntity.getBeatName());
                    }
                    // A new client has no history yet, so the activity fields start blank.
                    myDataBean.setLastOrder("");
                    myDataBean.setLastSale("");
                    myDataBean.setLastVisit("");
                    myDataBean.setHistory("");
                    myDataBean.setRating("");
                    myDataBean.setVisitCount("");
                    myDataBean.setFilter("");

                    // The lead check above used the bean's own type; from here on the screen's
                    // clientTypeValue replaces it.
                    myDataBean.setClient_Type(clientTypeValue);

                    // Documents stored as "Selfiee" for this client are re-keyed before the client
                    // row is inserted.
                    generalDao.updateDataStorageEntityKeyWord("Selfiee", "pre_client_Creation_doc", UniqueNumber);
                    generalDao.insertMyDataBean(myDataBean); // candidate data

                    // With a beat, the sync starts only after the beat details are created.
                    // Without one, it starts immediately.
                    if (beatBeanDataEntity != null) {

                        generalDao.increaseBeatCount(beatBeanDataEntity.getID());
                        SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");

                        CRMOfflineDataUtil.createBeatDetails(context, new CRMResponseListener() {
                            @Override
                            public void onResponse(Object object, int whoseResponse) {
                                CRMAppUtil.startSyncService(context, "");
                            }

                            @Override
                            public void onFail(String message, int flag) {

                            }
                        }, false, beatBeanDataEntity, UniqueNumber, UniqueNumber, 0, 0, 2018);


                    } else {
                        CRMAppUtil.startSyncService(context, "");
                    }


                    if (myDataBean != null) {
                        // Phone1 is preferred over Phone2. With neither, no WhatsApp message is
                        // sent.
                        String mobileNoToSend = "";
                        if (CRMStringUtil.isNonEmptyStr(myDataBean.getPhone1())) {
                            mobileNoToSend = myDataBean.getPhone1();
                        } else if (CRMStringUtil.isNonEmptyStr(myDataBean.getPhone2())) {
                            mobileNoToSend = myDataBean.getPhone2();
                        }
                        if (CRMStringUtil.isNonEmptyStr(mobileNoToSend)) {
                            // The message goes out only when an admin setting exists for this
                            // client type. The "EmployeeCreate" template, if found, replaces the
                            // setting's display name as the text.
                            AdminSetting adminSettingFlagClintTypeWise = generalDao.getAdminSettingFlagClintTypeWise("Employee_Create_On_Client_whats_app", myDataBean.getClient_Type());
                            if (adminSettingFlagClintTypeWise != null) {
                                SMSTemplats smsTemplatsClientWhatsApp = BinarySearchPerform.searchSmsTemplatsBYTemplateName(
                                        SessionUtil.getSMSTemplats(context), "EmployeeCreate");
                                String templatesText = adminSettingFlagClintTypeWise.getDisplayName();
                                profileData = SessionUtil.getProfileOffline(context);
                                if (smsTemplatsClientWhatsApp != null) {
                                    // profileData.get(0) needs at least one stored profile. An
                                    // exception here lands in the outer catch, so finish() below
                                    // is not reached.
                                    templatesText = smsTemplatsClientWhatsApp.getContant().replace("**ClientName**", myDataBean.getClient_Name()).replace("**ClientType**", myDataBean.getClient_Type())
                                            .replace("**Email**", myDataBean.getEmail_Address())
                                            .replace("**Phone**", myDataBean.getPhone1())
                                            .replace("**EmployeeName**", profileData.get(0).getEmp_Name())
                                            .replace("**EmpPhone**", profileData.get(0).getPhone())
                                            .replace("**applink**", "https://play.google.com/store/search?q=massist+crm")
                                            .replace("**\r\n**", "")
                                            .replace("khy**Phone**", SessionUtil.getUserName(context))
                                            .replace("**EmpPhone**", profileData.get(0).getPhone())
                                            .replace("**EmpEmail**", profileData.get(0).getEmail_Address());

                                }


                                try {
                                    // The number is sent with a "+91" prefix. Pinning the WhatsApp
                                    // package makes startActivity throw when the app is absent,
                                    // and the catch turns that into a toast.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + "+91" + mobileNoToSend + "&text=" + templatesText));
                                    intent.setPackage("com.whatsapp");
                                    activity.startActivity(intent);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CRMAppUtil.showToast(activity, R.string.whats_app_not_found);
                                }
                            }
                        }
                    }

                    try {
                        // Companies 282 and 329, when opened with `from`, go back to MainActivity
                        // carrying it. Every other case just closes.
                        if ((SessionUtil.getCompanyId(context).equalsIgnoreCase("282") || SessionUtil.getCompanyId(context).equalsIgnoreCase("329"))
                                && CRMStringUtil.isNonEmptyStr(from)) {
                            startActivity(new Intent(context, MainActivity.class).putExtra("from", from));
                        }
                        finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {

                    e.printStackTrace();

                }


            } else {
                Toast.makeText(DynamicFieldActivity.this, "Please Fill Form Firstly.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onGetLocation(Location location, String s) {
        this.location = location;
        latitude = location.getLatitude();
        longitude = location.getLongitude();// location capture
        addressValue = s;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // -----------handel touch---on---back---------//
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Appends " HH:mm" to the text already in the view rather than replacing it.
     */
    public static class TimePickerFragment extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {

        private final TextView editText;

        public TimePickerFragment(TextView editTextTime) {
            editText = editTextTime;

        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, hour, minute,
                    DateFormat.is24HourFormat(getActivity()));
        }

        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            String hour = String.valueOf(hourOfDay);
            String minute1 = String.valueOf(minute);

            // Zero-pads to two digits, e.g. 9 and 5 give " 09:05".
            if (hour.length() == 1) {
                hour = "0" + hour;
            }

            if (minute1.length() == 1) {
                minute1 = "0" + minute1;
            }
            editText.setText(editText.getText() + " " + hour + ":" + minute1);


        }
    }

    public static class DatePickerFragmentMin extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        private final TextView edit;

        public DatePickerFragmentMin(TextView editText) {
            edit = editText;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            DatePicker datePicker = datePickerDialog.getDatePicker();
            // One second back keeps today's date at or after the minimum, so today stays
            // selectable while past days are blocked.
            datePicker.setMinDate(System.currentTimeMillis() - 1000);
            return datePickerDialog;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            view.setMinDate(System.currentTimeMillis() - 1000);

            // The month arrives 0-based, so month 0 and day 5 are written as "1/5/" followed by
            // the year.
            edit.setText((month + 1) + "/" + day + "/" + year);
        }
    }


    /**
     * Picks a date, writes it as M/d/year, then opens the time picker on the same view. The view
     * ends up as "M/d/year HH:mm".
     */
    public static class DateTimePickerFragmentMin extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        private final TextView edit;
        private final AppCompatActivity appCompatActivity;

        public DateTimePickerFragmentMin(TextView editText, AppCompatActivity appCompatActivity) {
            edit = editText;
            this.appCompatActivity = appCompatActivity;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            DatePicker datePicker = datePickerDialog.getDatePicker();
            datePicker.setMinDate(System.currentTimeMillis() - 1000);
            return datePickerDialog;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            final String startDate = (month + 1) + "/" + day + "/" + year;
            view.setMinDate(System.currentTimeMillis() - 1000);

            edit.setText(startDate);
            // After the date, let the user pick a time too
            DialogFragment newFragment = new TimePickerFragment(edit);
            newFragment.show(appCompatActivity.getSupportFragmentManager(), "timePicker");


        }
    }

    /**
     * Writes the date as given. For company 282 only, setting the "TotalExperience" field clears
     * the "HeighestQualification" field found in the same layout. A null layout or an untagged
     * view stops after the text is set.
     */
    public static void populateSetDate(TextView edit, int year, int month, int day, LinearLayout linearLayout) {

        edit.setText((month) + "/" + day + "/" + year);
        // Experience tagging
        if (linearLayout == null || !SessionUtil.getCompanyId(linearLayout.getContext()).equalsIgnoreCase("282")) {
            return;
        }
        Object tag = edit.getTag();
        if (tag == null) {
            return;
        }
        if (tag.toString().equalsIgnoreCase("TotalExperience")) {
            TextView textView = (TextView) linearLayout.findViewWithTag("HeighestQualification");
            if (textView != null) {
                textView.setText("");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly. It asks for confirmation, and the dialog's
        // submit (id 3002) reaches onSubmitClick below.
        DialogUtil.showDialogDynamicAddClient(context, CRMStringUtil.getString(context, R.string.header_on_back_message), 3002);
    }

    @Override
    public void onDismiss(int whichApiCall) {

    }

    @Override
    public void onSubmitClick(PropertyTypeBean result, int whichApiCall, TextView selectedTextview) {
        position = whichApiCall;
    }

    @Override
    public void onDismiss() {

    }

    /**
     * This is the same exit as after a successful save.
     */
    @Override
    public void onSubmitClick(Object result, int whichApiCall) {
        if ((SessionUtil.getCompanyId(context).equalsIgnoreCase("282") || SessionUtil.getCompanyId(context).equalsIgnoreCase("329"))
                && CRMStringUtil.isNonEmptyStr(from)) {
            startActivity(new Intent(context, MainActivity.class).putExtra("from", from));
        }
        finish();

    }

    @Override
    public void onFail(String msg, int flag) {
        // Failing to load the form for flag 1044 leads to the back confirmation.
        if (flag == 1044) {
            onBackPressed();
        }
    }

    @Override
    public void onResponse(Object object, int whichApiCall) {
        switch (whichApiCall) {
            case 1018:
                CRMAppUtil.startSyncService(context, "");
                break;
            case 1044:
                // Loads the stored form definition for the chosen client type. If there is none,
                // the user is told and offered to leave.
                DataStorageEntity dataStorageEntity = generalDao.getDataStorageEntity(clientTypeValue);
                if (dataStorageEntity != null) {
                    loadDataStorageEntity(dataStorageEntity);
                } else {
                    CRMAppUtil.showToast(context, R.string.some_thing);
                    onBackPressed();
                }
                break;
        }

    }

//    ---------------------------------- get ui rights -------------------------------//

    protected void getRequiredFields() {
        // The "DuplicateContact" right supplies four settings: IsVisible, DisplayOrder as
        // cancelable, DisplayName as the message, and NavigateURL as the online-check flag. A
        // later entry with the same menu overwrites an earlier one.
        homeMenuBeanArrayList = SessionUtil.getUserRightsoffline(context);
        if (homeMenuBeanArrayList.size() > 0) {
            for (int i = 0; i < homeMenuBeanArrayList.size(); i++) {

                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("Address_Manual_Automatic")) {

                    homeMenuBeanArrayList.get(i).getDisplayOrder();

                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("DuplicateContact")) {
                    isVisibleduplicate_contact = homeMenuBeanArrayList.get(i).getIsVisible();
                    isduplicate_contactCancelable = homeMenuBeanArrayList.get(i).getDisplayOrder();
                    isduplicateContactMsg = homeMenuBeanArrayList.get(i).getDisplayName();
                    isVisibleduplicate_contactOnlineCheck = homeMenuBeanArrayList.get(i).getNavigateURL();

                }

            }

        }
    }

    // Sets tempInfo1 to the sum of tempInfo2 and tempInfo3
    protected void performCalculation() {
        if (tempInfo1 != null) {
            if (tempInfo2 != null && tempInfo3 != null) {

                String fieldVal1 = CRMStringUtil.getTextFromView(tempInfo2);
                String fieldVal2 = CRMStringUtil.getTextFromView(tempInfo3);

                // Empty text counts as 0, so "12" and "" give "12". Non-integer text such as "2.5"
                // makes parseInt throw, and the try below covers only setText.
                int fieldVal1Int = CRMStringUtil.isNonEmptyStr(fieldVal1) ? Integer.parseInt(fieldVal1) : 0;
                int fieldVal2Int = CRMStringUtil.isNonEmptyStr(fieldVal2) ? Integer.parseInt(fieldVal2) : 0;

                int result = fieldVal1Int + fieldVal2Int;

                Log.d(TAG, "performCalculation: " + result);
                try {
                    tempInfo1.setText(String.valueOf(result));
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }

        }
    }

    // Sets tempInfo1 to 40% of tempInfo2
    protected void performCalculation2() {
        if (tempInfo1 != null) {
            if (tempInfo2 != null) {

                String valString = CRMStringUtil.getTextFromView(tempInfo2);
                double val;
                if (CRMStringUtil.isNonEmptyStr(valString))
                    val = Double.parseDouble(valString);
                else {
                    val = 0;
                }
                // For example, 250 gives 100.
                double result = val * 0.4;


                try {
                    tempInfo1.setText(CRMStringUtil.getValue(result));
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
