package com.eltatia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.eltatia.R;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.CallLogBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.MultipleCheckInCheckOutEntity;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.SessionUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This fragment lists the user's clients and handles the check-in/check-out dialog. The dialog
 * picks a client address, applies the optional distance limits and queues the visit.
 */
public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener, OnDialogClick {

    protected EditText filterText;
    protected ImageView distanceClose;
    GeneralDao generalDao;
    protected double distanceInMeters;
    /**
     * These are true after a visit is posted and false after it is rejected by the distance limit.
     * The check-in and check-out flows each keep their own flag.
     */
    boolean checkInDistanceFlag;
    boolean checkOutDistanceFlag;

    public static View view;

    /**
     * This can be null. The distance is then left at 0 metres.
     */
    protected Location location;
    protected String strAddressVerified;
    protected String addressCoordinate;
    protected List<AddressBean> addressClientArrayList;
    protected String clientID;

    protected String clientName;
    String clientType;
    String strAddressID,subClientType;

    private String themeColor;
    protected MyDataClientDataAdapter mAdapter;

    /**
     * This builds and shows the check-in/check-out dialog for one client row. The address list
     * passed in must be non-empty, and its first entry supplies the coordinates that are posted.
     */
    public void showDialogCheckIn(final Context context, final String clientId, final String visitCheck,
                                  final List<AddressBean> addressClientArrayList, String edit, final int position,
                                  final String clientTypeOne, final String clientName, final List<MyDataBean> mydataBeanList,
                                  final RelativeLayout relativeLayout, final TextView visit_checkInText,
                                  final ArrayList<MyDataBean> arraylist, final ImageView firstLetterimg,
                                  final MyDataBean myDataBean) {
        Dialog bottomSheet = new Dialog(context);
        bottomSheet.setContentView(R.layout.dialog_check_in_visit);
        bottomSheet.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        bottomSheet.show();
        // Back presses and outside touches do not close this dialog. It goes away only through the
        // dismiss calls in the click handler.
        bottomSheet.setCancelable(false);
        Spinner spinner = (Spinner) bottomSheet.findViewById(R.id.address_spinner);
        AddressListAdapter adapter = new AddressListAdapter(context, addressClientArrayList);
        spinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner positions match indexes in addressClientArrayList, because the adapter
                // is built from that same list.
                Object sel = addressClientArrayList.get(i);
                AddressBean bean = (AddressBean) sel;
                strAddressVerified = bean.getAddressImage();
                strAddressID = bean.getAddressId();
                addressCoordinate = bean.getCoordinates();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ImageView iv_cancel = bottomSheet.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(v -> {
            // This only resets the "checkin" preference to "false".
            SharedPrefManager.SetPreferences(context,"checkin","false");
        });
        EditText dialogRemarks = (EditText) bottomSheet.findViewById(R.id.remarks);

        final Button checkInBtn = (Button) bottomSheet.findViewById(R.id.check_in);
        // The button label is the only record of the dialog's mode. Any non-empty edit value turns
        // it into "CheckOut", and every later branch reads the label back with
        // equalsIgnoreCase("CheckOut"). Changing this text means changing those comparisons too.
        if (!edit.equalsIgnoreCase("")) {
            checkInBtn.setText("CheckOut");
        }

        checkInBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // addressCoordinate must be "lat,lng", e.g. "28.61,77.20" gives 28.61 and
                    // 77.20. A null value, a missing comma or a non-number throws, the catch
                    // swallows it, and distanceInMeters keeps whatever value it held before this
                    // tap.
                    String[] split = addressCoordinate.split(",");
                    String lat1 = split[0];
                    String lng1 = split[1];

                    double p1Lat = Double.parseDouble(lat1);
                    double p1Lng = Double.parseDouble(lng1);

                    // With no location fix the array keeps Java's default 0, so distanceInMeters
                    // becomes 0 metres rather than being left unset.
                    float[] result = new float[1];
                    if (location != null) {
                        // Location.distanceBetween writes the distance in metres into result[0].
                        // The discrepancy limits below are compared against it in the same unit.
                        Location.distanceBetween(p1Lat, p1Lng, location.getLatitude(), location.getLongitude(), result);
                    }
                    distanceInMeters = result[0];

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // strAddressVerified is set only by the spinner's selection callback. Until that
                // has fired, a tap on the button does nothing at all.
                if (strAddressVerified != null) {
                    // An empty value or "0" marks the selected address as unverified. Such a tap
                    // shows a toast and leaves the dialog open, so another address can be picked.
                    if (CRMStringUtil.isEmptyStr(strAddressVerified) || strAddressVerified.equalsIgnoreCase("0")) {
                        Toast.makeText(context, "This Address is not Verified address Please Verified", Toast.LENGTH_SHORT).show();
                    } else {
                        //on CheckIn button method here
                        if (!checkInBtn.getText().toString().equalsIgnoreCase("CheckOut")) {
                            // The distance limit applies only when the visibility setting is
                            // non-empty and not "0", and when isFlagAllow passes for this client
                            // type. Otherwise the visit is posted without any distance check.
                            if (CRMStringUtil.isNonEmptyStr(CheckInDiscrepancyLimitIsVisible) && !CheckInDiscrepancyLimitIsVisible.equalsIgnoreCase("0")) {
                                if (isFlagAllow("CheckInDiscrepancyLimit",myDataBean.getClient_Type())){
                                    // strDiscrepancyCheckIn must parse as a number of metres. For
                                    // example, a limit of "100" accepts 85.3 and rejects 120.0.
                                    // This parseDouble runs outside the try above, so a
                                    // non-numeric limit throws from the click handler.
                                    if (distanceInMeters != -1 && distanceInMeters <= Double.parseDouble(strDiscrepancyCheckIn)) {
                                        checkInDistanceFlag = true;
                                        // The visit is queued before the dialog closes and before
                                        // the row is redrawn by getCheckInMethod or
                                        // getCheckOutMethod.
                                        postCheckIn(strAddressID, clientId, visitCheck,
                                                addressClientArrayList.get(0).getCoordinates(), dialogRemarks.getText().toString(), myDataBean);
                                        bottomSheet.dismiss();
                                        if (checkInBtn.getText().toString().equalsIgnoreCase("CheckOut")) {
                                            getCheckOutMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                                    arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                            mAdapter.notifyDataSetChanged();
                                            // The activity popup after check-out needs both
                                            // isVisiblePopupCheckOut equal to "1" and the
                                            // ActivityPopUp_Checkout flag for this client type.
                                            // The distance-filter refresh below runs only when the
                                            // popup branch is not taken.
                                            if (isVisiblePopupCheckOut.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp_Checkout",myDataBean.getClient_Type())) {
                                                // The visit's client details are copied into
                                                // fragment fields before the popup is shown.
                                                clientType = myDataBean.getClient_Type();
                                                clientID = myDataBean.getClient_Id();
                                                MyDataFragment.this.clientTypeOne = myDataBean.getClient_Type1();
                                                MyDataFragment.this.clientName = myDataBean.getClient_Name();
                                                subClientType = myDataBean.getContactType();
                                                // For company ids "245" and "262", the visit-status
                                                // popup is skipped when the client's last-order text
                                                // contains "today", compared case-insensitively. All
                                                // other companies always get the popup here.
                                                if (!((SessionUtil.getCompanyId(context).equalsIgnoreCase("245") || SessionUtil.getCompanyId(context).equalsIgnoreCase("262")) && CRMStringUtil.isNonEmptyStr(myDataBean.getLastOrder()) && myDataBean.getLastOrder().toLowerCase().contains("today") )) {
                                                    showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                                }
                                            }else if (distanceClose.getVisibility() == View.VISIBLE) {
                                                // The stored DistanceFilter preference is cleared
                                                // and the list filters are re-run. This happens only
                                                // while the distance filter is active, which is
                                                // shown by distanceClose being visible.
                                                SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                                                if (mAdapter != null) {
                                                    // The current filter text is lower-cased with the
                                                    // default locale before it is passed to
                                                    // performClientTypeFilter.
                                                    String filterText1 = filterText.getText().toString().toLowerCase(Locale.getDefault());
                                                    performDispositionStage();
                                                    performClientTypeFilter(filterText1);
                                                }
                                            }
                                        } else{
                                            getCheckInMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                                    arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                        }


                                    } else {

                                        // A visit outside the limit is not posted. The dialog is
                                        // still dismissed, so the user has to reopen it to try
                                        // again.
                                        checkInDistanceFlag = false;
                                        Toast.makeText(context, strCheckInDiscrepancyDisplayName, Toast.LENGTH_LONG).show();
                                        bottomSheet.dismiss();
                                    }
                                }else {
                                    Calendar c = Calendar.getInstance();
                                    SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
                                    postCheckIn(strAddressID, clientId, visitCheck,
                                            addressClientArrayList.get(0).getCoordinates(), dialogRemarks.getText().toString(), myDataBean);
                                    checkInDistanceFlag = true;
                                    bottomSheet.dismiss();
                                    if (checkInBtn.getText().toString().equalsIgnoreCase("CheckOut")) {
                                        getCheckOutMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                                arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                        mAdapter.notifyDataSetChanged();
                                        if (isVisiblePopupCheckOut.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp_Checkout",myDataBean.getClient_Type())) {
                                            MyDataFragment.this.clientName = myDataBean.getClient_Type1();
                                            clientType = myDataBean.getClient_Type();
                                            clientID = myDataBean.getClient_Id();
                                            MyDataFragment.this.clientTypeOne = myDataBean.getClient_Type1();
                                            subClientType = myDataBean.getContactType();
                                            if (!((SessionUtil.getCompanyId(context).equalsIgnoreCase("245") || SessionUtil.getCompanyId(context).equalsIgnoreCase("262")) && CRMStringUtil.isNonEmptyStr(myDataBean.getLastOrder()) && myDataBean.getLastOrder().toLowerCase().contains("today") )) {
                                                showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                            }

                                        } else if (distanceClose.getVisibility() == View.VISIBLE) {
                                            SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                                            if (mAdapter != null) {
                                                String filterText1 = filterText.getText().toString().toLowerCase(Locale.getDefault());
                                                performDispositionStage();
                                                performClientTypeFilter(filterText1);
                                            }
                                        }
                                    } else {
                                        getCheckInMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                                arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                    }
                                }

                            } else {
                                Calendar c = Calendar.getInstance();
                                SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
                                postCheckIn(strAddressID, clientId, visitCheck,
                                        addressClientArrayList.get(0).getCoordinates(), dialogRemarks.getText().toString(),myDataBean);

                                checkInDistanceFlag = true;
                                bottomSheet.dismiss();
                                if (checkInBtn.getText().toString().equalsIgnoreCase("CheckOut")) {
                                    getCheckOutMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                            arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                    mAdapter.notifyDataSetChanged();
                                    if (isVisiblePopupCheckOut.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp_Checkout",myDataBean.getClient_Type())) {
                                        MyDataFragment.this.clientName = myDataBean.getClient_Type1();
                                        clientType = myDataBean.getClient_Type();
                                        clientID = myDataBean.getClient_Id();
                                        MyDataFragment.this.clientTypeOne = myDataBean.getClient_Type1();
                                        subClientType = myDataBean.getContactType();
                                        if (!((SessionUtil.getCompanyId(context).equalsIgnoreCase("245") || SessionUtil.getCompanyId(context).equalsIgnoreCase("262")) && CRMStringUtil.isNonEmptyStr(myDataBean.getLastOrder()) && myDataBean.getLastOrder().toLowerCase().contains("today") )) {

                                            showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                        }

                                    } else if (distanceClose.getVisibility() == View.VISIBLE) {
                                        SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                                        if (mAdapter != null) {
                                            String filterText1 = filterText.getText().toString().toLowerCase(Locale.getDefault());
                                            performDispositionStage();
                                            performClientTypeFilter(filterText1);
                                        }
                                    }
                                } else {
                                    getCheckInMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                            arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                }
                            }
                        } else {
                            //on CheckOut button method here
                            if (CRMStringUtil.isNonEmptyStr(CheckOutDiscrepancyLimitIsVisible) && !CheckOutDiscrepancyLimitIsVisible.equalsIgnoreCase("0")) {
                                if (isFlagAllow("CheckOutDiscrepancyLimit",myDataBean.getClient_Type())){
                                    // The check-out limit is strDiscrepancyCheckOut, separate from
                                    // the check-in limit, and it follows the same metre comparison
                                    // and numeric precondition.
                                    if (distanceInMeters != -1 && distanceInMeters <= Double.parseDouble(strDiscrepancyCheckOut)) {
                                        checkOutDistanceFlag = true;
                                        postCheckIn(strAddressID, clientId, visitCheck,
                                                addressClientArrayList.get(0).getCoordinates(), dialogRemarks.getText().toString(),myDataBean);
                                        bottomSheet.dismiss();
                                        if (checkInBtn.getText().toString().equalsIgnoreCase("CheckOut")) {
                                            getCheckOutMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                                    arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                            mAdapter.notifyDataSetChanged();
                                            if (isVisiblePopupCheckOut.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp_Checkout",myDataBean.getClient_Type())) {
                                                MyDataFragment.this.clientName = myDataBean.getClient_Type1();
                                                clientType = myDataBean.getClient_Type();
                                                clientID = myDataBean.getClient_Id();
                                                MyDataFragment.this.clientTypeOne = myDataBean.getClient_Type1();
                                                subClientType = myDataBean.getContactType();
                                                if (!((SessionUtil.getCompanyId(context).equalsIgnoreCase("245") || SessionUtil.getCompanyId(context).equalsIgnoreCase("262")) && CRMStringUtil.isNonEmptyStr(myDataBean.getLastOrder()) && myDataBean.getLastOrder().toLowerCase().contains("today") )) {

                                                    showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                                }

                                            } else if (distanceClose.getVisibility() == View.VISIBLE) {
                                                SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                                                if (mAdapter != null) {
                                                    String filterText1 = filterText.getText().toString().toLowerCase(Locale.getDefault());
                                                    performDispositionStage();
                                                    performClientTypeFilter(filterText1);
                                                }
                                            }
                                        } else {
                                            getCheckInMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                                    arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                        }
                                    } else {
                                        checkOutDistanceFlag = false;
                                        Toast.makeText(context, strCheckOutDiscrepancyDisplayName, Toast.LENGTH_LONG).show();
                                        bottomSheet.dismiss();
                                    }
                                }else {
                                    Calendar c = Calendar.getInstance();
                                    SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
                                    postCheckIn(strAddressID, clientId, visitCheck,
                                            addressClientArrayList.get(0).getCoordinates(), dialogRemarks.getText().toString(),myDataBean);
                                    checkOutDistanceFlag = true;
                                    bottomSheet.dismiss();
                                    if (checkInBtn.getText().toString().equalsIgnoreCase("CheckOut")) {
                                        getCheckOutMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                                arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                        mAdapter.notifyDataSetChanged();
                                        if (isVisiblePopupCheckOut.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp_Checkout",myDataBean.getClient_Type())) {
                                            MyDataFragment.this.clientName = myDataBean.getClient_Type1();
                                            clientType = myDataBean.getClient_Type();
                                            clientID = myDataBean.getClient_Id();
                                            MyDataFragment.this.clientTypeOne = myDataBean.getClient_Type1();
                                            subClientType = myDataBean.getContactType();
                                            if (!((SessionUtil.getCompanyId(context).equalsIgnoreCase("245") || SessionUtil.getCompanyId(context).equalsIgnoreCase("262")) && CRMStringUtil.isNonEmptyStr(myDataBean.getLastOrder()) && myDataBean.getLastOrder().toLowerCase().contains("today") )) {
                                                showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                            }

                                        } else if (distanceClose.getVisibility() == View.VISIBLE) {
                                            SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                                            if (mAdapter != null) {
                                                String filterText1 = filterText.getText().toString().toLowerCase(Locale.getDefault());
                                                performDispositionStage();
                                                performClientTypeFilter(filterText1);
                                            }
                                        }
                                    } else {
                                        getCheckInMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                                arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                    }
                                }
                            } else {
                                Calendar c = Calendar.getInstance();
                                SimpleDateFormat df1 = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);

                                postCheckIn(strAddressID, clientId, visitCheck,
                                        addressClientArrayList.get(0).getCoordinates(), dialogRemarks.getText().toString(),myDataBean);

                                checkOutDistanceFlag = true;
                                bottomSheet.dismiss();
                                if (checkInBtn.getText().toString().equalsIgnoreCase("CheckOut")) {
                                    getCheckOutMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                            arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                    mAdapter.notifyDataSetChanged();
                                    if (isVisiblePopupCheckOut.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp_Checkout",myDataBean.getClient_Type())) {
                                        MyDataFragment.this.clientName = myDataBean.getClient_Type1();
                                        clientType = myDataBean.getClient_Type();
                                        clientID = myDataBean.getClient_Id();
                                        MyDataFragment.this.clientTypeOne = myDataBean.getClient_Type1();
                                        subClientType = myDataBean.getContactType();
                                        if (!((SessionUtil.getCompanyId(context).equalsIgnoreCase("245") || SessionUtil.getCompanyId(context).equalsIgnoreCase("262")) && CRMStringUtil.isNonEmptyStr(myDataBean.getLastOrder()) && myDataBean.getLastOrder().toLowerCase().contains("today") )) {
                                            showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                        }

                                    } else if (distanceClose.getVisibility() == View.VISIBLE) {
                                        SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                                        if (mAdapter != null) {
                                            String filterText1 = filterText.getText().toString().toLowerCase(Locale.getDefault());
                                            performDispositionStage();
                                            performClientTypeFilter(filterText1);
                                        }
                                    }
                                } else {
                                    getCheckInMethod(mydataBeanList, relativeLayout, visit_checkInText,
                                            arraylist, firstLetterimg, myDataBean, clientId, visitCheck, edit, position, clientTypeOne, clientName);
                                }

                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Stores the visit's unique id locally and queues the check-in / check-out location data.
     */
    protected void postCheckIn(final String selectedAddressType, final String clientId, final String visitCheck
            , final String clientLatLon, final String remarks, MyDataBean myDataBean) {
        JSONObject postParam = new JSONObject();
        // The timestamp is read once, so the local check-in row and the queued payload carry the
        // same time.
        String locationTime = CRMStringUtil.getCurrentDateTimeMMddyyyyHHmmssSSS();
        String numberOfRetailersServiced = "";
        try {
            if (CRMStringUtil.isNonEmptyStr(visitCheck) && visitCheck.equalsIgnoreCase("checkIn")) {
                // A new unique id is created on every check-in. It is stored against the client so
                // that the matching check-out can send the same id.
                numberOfRetailersServiced = CRMStringUtil.getUniqueId(context);
                UniqueIdClientEntity uniqueIdClientEntity = new UniqueIdClientEntity();
                uniqueIdClientEntity.setClientId(clientId);
                uniqueIdClientEntity.setNumberOfRetailersServiced(numberOfRetailersServiced);
                uniqueIdClientEntity.setLastActivity("checkIn");
                generalDao.insertUniqueIdClientEntity(uniqueIdClientEntity);


                //checkIn then
                MultipleCheckInCheckOutEntity multipleCheckInCheckOutEntity = new MultipleCheckInCheckOutEntity();
                multipleCheckInCheckOutEntity.setCheckInDate(locationTime);
                multipleCheckInCheckOutEntity.setClientId(clientId);
                multipleCheckInCheckOutEntity.setCheckInandOutInterval("");
                multipleCheckInCheckOutEntity.setCheckOutDate("");
                generalDao.insertMultipleCheckInAndOutData(multipleCheckInCheckOutEntity);


            } else {
                // The check-in id is looked up first by clientId and then by the custom client id.
                // If neither has a record, the id sent stays an empty string.
                UniqueIdClientEntity uniqueIdClientEntity = generalDao.getUniqueIdClientEntity(clientId, "checkIn");
                if (uniqueIdClientEntity != null) {
                    numberOfRetailersServiced = uniqueIdClientEntity.getNumberOfRetailersServiced();
                } else {
                    uniqueIdClientEntity = generalDao.getUniqueIdClientEntity(myDataBean.getCustomClientId(), "checkIn");
                    if (uniqueIdClientEntity != null) {
                        numberOfRetailersServiced = uniqueIdClientEntity.getNumberOfRetailersServiced();
                    }
                }
                // The lookup above must run before these deletes, because they remove the records
                // the id is read from. Both the client id and the custom client id are cleared.
                generalDao.deleteUniqueIdClientEntity(myDataBean.getClient_Id(), "checkIn");
                generalDao.deleteUniqueIdClientEntity(myDataBean.getCustomClientId(), "checkIn");
                generalDao.deleteCheckInClient(myDataBean.getClient_Id(), myDataBean.getCustomClientId());

                // The id is written back marked "postCheckIn", so it can no longer be found by a
                // "checkIn" lookup.
                UniqueIdClientEntity uniqueIdClientEntityNew = new UniqueIdClientEntity();
                uniqueIdClientEntityNew.setClientId(clientId);
                uniqueIdClientEntityNew.setNumberOfRetailersServiced(numberOfRetailersServiced);
                uniqueIdClientEntityNew.setLastActivity("postCheckIn");
                generalDao.insertUniqueIdClientEntity(uniqueIdClientEntityNew);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If building the JSON fails, the partly filled postParam is still handed to the offline
        // queue.
        try {
            postParam.put("SessionId", SessionUtil.getSessionId(context));
            postParam.put("LocationList", locationData(clientId, visitCheck, selectedAddressType,
                    remarks, numberOfRetailersServiced, locationTime));
        } catch (JSONException je) {
            je.printStackTrace();
        }
        // The payload is passed to CRMOfflineDataUtil under the "checkInCheckOut" key for both
        // check-in and check-out.
        CRMOfflineDataUtil.performCheckInCheck(context, postParam, "checkInCheckOut", false);
    }

}
