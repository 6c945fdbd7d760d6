package com.eltatia.fragments;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.activities.MainActivity;
import com.eltatia.activities.RmisDynamicFormActivity;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.CallLogBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.GFG;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Client list fragment that sorts clients by distance and handles single-address check-in and
 * check-out. The check-in and check-out work is gated by the distance checks run in
 * getAddressList.
 */
public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener, OnDialogClick {

    protected String selectedAddressType1;  //address id used for the current check-in or check-out.
    boolean isGPSEnable;
    protected List<MyDataBean> mydataBeanArrayList;
    protected List<AddressBean> addressClientArrayList;
    String clientType;
    protected String clientName;
    protected String clientID;
    String subClientType;
    protected String addressValue;
    protected EditText filterText;
    private String themeColor;
    protected MyDataClientDataAdapter mAdapter;
    protected TextView distanceFilter;
    protected ImageView distanceClose;
    GeneralDao generalDao;
    /**
     * Last non-mock fix from performLocationFromNearBy, or the location created in getAddressList
     * when none was stored.
     */
    protected Location location;
    /**
     * Meters between the stored location and the single address. It is kept between calls and
     * stays unchanged if the coordinates fail to parse.
     */
    protected double distanceInMeters;


    /**
     * This function sorts the client list by distance from the given client.
     *
     * @param categoryBean client whose coordinates are used as the reference point.
     */
    protected void performLocation(MyDataBean categoryBean){
        if (CRMStringUtil.isNonEmptyStr(categoryBean.getCoord())) {
            // The coordinate must be "lat,lng" with both parts numeric. Nothing here catches a
            // parse failure.
            String[] data = categoryBean.getCoord().split(",");
            double latitudeCurr = Double.parseDouble(data[0]);
            double longitudeCurr = Double.parseDouble(data[1]);
            for (int k = 0; k < mydataBeanArrayList.size(); k++) {
                if (CRMStringUtil.isNonEmptyStr(mydataBeanArrayList.get(k).getCoord()) && !mydataBeanArrayList.get(k).getCoord().equalsIgnoreCase("0.0,0.0")
                        && !mydataBeanArrayList.get(k).getCoord().equalsIgnoreCase("0,0")) {
                    String[] data1 = mydataBeanArrayList.get(k).getCoord().split(",");
                    double latitudeVisit = Double.parseDouble(data1[0]);
                    double longitudeVisit = Double.parseDouble(data1[1]);

                    // Arguments go as both latitudes, then both longitudes; keep this order. The
                    // result is divided by 1000 and stored as km, so 2500 becomes "2.5".
                    double distanceInKMs = GFG.distance(latitudeCurr, latitudeVisit,
                            longitudeCurr, longitudeVisit) / 1000;
                    mydataBeanArrayList.get(k).setDistance(String.valueOf(distanceInKMs));
                } else {
                    // Clients with no coordinate, or with "0.0,0.0" or "0,0", are all treated as
                    // having no usable position and get this fixed large distance instead of a
                    // computed one.
                    mydataBeanArrayList.get(k).setDistance("99999999");
                }
            }
            Collections.sort(mydataBeanArrayList, BinarySearchPerform.comparatorClientDistance);
            // The DistanceFilter preference is cleared whenever a distance sort is applied.
            SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
            distanceFilter.setText("Near from " + categoryBean.getClient_Name());
            distanceFilter.setVisibility(View.VISIBLE); distanceClose.setVisibility(View.VISIBLE);
            // The list is reordered in place, so the adapter has to be told afterwards.
            mAdapter.notifyDataSetChanged();
        } else {
            // A reference client without coordinates leaves the list and its distances untouched.
            CRMAppUtil.showToast(context, "In case of new client, please connect to the network once.");
        }
    }

    protected void performLocationFromNearBy() {
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // If GPS is off, the method only asks to enable it and returns. The user has to start the
        // nearby sort again afterwards.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            try {
                CRMLocation.crmLocation.EnableGPSAutoMatically(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        ProgressDialog progressDialog = null;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(CRMStringUtil.getString(context, R.string.fetch_location));
        progressDialog.show();
        // The dialog cannot be cancelled, so the screen stays blocked until the location callback
        // runs. The callback dismisses it before checking the result.
        progressDialog.setCancelable(false);
        ProgressDialog finalProgressDialog = progressDialog;
        CRMLocation.crmLocation.getMapCurrentLocation(getActivity(), (location, addressValue) -> {
            try {
                if (finalProgressDialog.isShowing()) {
                    finalProgressDialog.dismiss();
                    finalProgressDialog.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (location == null) {
                CRMAppUtil.showToast(context, R.string.unable_get_location);
            } else {
                try {
                    // On MainActivity, a mock location shows a warning and stops here. The stored
                    // location and address are not updated and the list is not re-sorted.
                    if (location.isFromMockProvider() && getActivity() != null && getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).showDialogInfoDialog(context, CRMStringUtil.getString(context, R.string.mock_location), location, addressValue, true);
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The fix is kept in the field so getAddressList can measure the check-in distance
                // from it.
                MyDataFragment.this.location = location;
                MyDataFragment.this.addressValue = addressValue;
                if (MyDataFragment.this.location != null) {
                    double latitudeCurr = location.getLatitude();
                    double longitudeCurr = location.getLongitude();

                    for (int k = 0; k < mydataBeanArrayList.size(); k++) {
                        if (CRMStringUtil.isNonEmptyStr(mydataBeanArrayList.get(k).getCoord()) && !mydataBeanArrayList.get(k).getCoord().equalsIgnoreCase("0.0,0.0")
                                && !mydataBeanArrayList.get(k).getCoord().equalsIgnoreCase("0,0")) {
                            String[] data1 = mydataBeanArrayList.get(k).getCoord().split(",");
                            double latitudeVisit = Double.parseDouble(data1[0]);
                            double longitudeVisit = Double.parseDouble(data1[1]);

                            double distanceInKMs = GFG.distance(latitudeCurr, latitudeVisit,
                                    longitudeCurr, longitudeVisit) / 1000;
                            mydataBeanArrayList.get(k).setDistance(String.valueOf(distanceInKMs));
                        } else {
                            mydataBeanArrayList.get(k).setDistance("99999999");
                        }
                    }
                    // If sorting throws, the error is swallowed and the list is shown with the new
                    // distances in its previous order.
                    try{
                        Collections.sort(mydataBeanArrayList, BinarySearchPerform.comparatorClientDistance);
                    }catch (Exception exception){
                        exception.printStackTrace();
                    }

                    SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                    distanceFilter.setText("Near by your Location");
                    distanceFilter.setVisibility(View.VISIBLE); distanceClose.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    CRMAppUtil.showToast(context, "In case of new client, please connect to the network once.");
                }
            }
        }, true);
    }



    /**
     * Set by getAddressList and read by getCheckInMethod and getCheckOutMethod. Call
     * getAddressList first, or those methods do nothing or act on a stale result from an earlier
     * client.
     */
    boolean checkInDistanceFlag;
    boolean checkOutDistanceFlag;
    /**
     * This method marks the client as checked out once the distance check has passed.
     */
    protected void getCheckOutMethod(List<MyDataBean> mydataBeanList, RelativeLayout checkIn_image, TextView visit_checkInText, ArrayList<MyDataBean> myDataBeanList, ImageView firstLetterimg, MyDataBean myDataBean, String clientId, String visitCheck, String edit, int position, String clientTypeOne, String clientName) {
        // Acts only after getAddressList has passed the check-out distance check.
        if (checkOutDistanceFlag){
            //check-out mechanism
            myDataBean.setSelected(false);
            myDataBean.setCheckSelected(false);
            // "2" marks checked out and "1" checked in. The same value is written to the bean, the
            // offline schedule and the DB.
            myDataBean.setCheckIn("2");
            // The global "Checkin" preference goes back to "0" on check-out; getCheckInMethod sets
            // it to "1".
            SharedPrefManager.SetPreferences(context, "Checkin", "0");
            List<MyDataBean> todayScheduleList = SessionUtil.getTodayScheduleListOffline(context);
            // The entry is matched by client id first, then by custom client id. If neither
            // matches, the offline schedule is saved back unchanged.
            MyDataBean searchMyDataBeanTemp = BinarySearchPerform.searchMyDataBeanByClientId(todayScheduleList, myDataBean.getClient_Id());
            if (searchMyDataBeanTemp == null) {
                searchMyDataBeanTemp = BinarySearchPerform.searchMyDataBeanByCustomClientID(todayScheduleList, myDataBean.getCustomClientId());
            }
            if (searchMyDataBeanTemp != null) {
                try {
                    todayScheduleList.set(todayScheduleList.indexOf(searchMyDataBeanTemp), myDataBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The adapter is notified before the schedule and the DB are written.
            mAdapter.notifyDataSetChanged();
            SessionUtil.addTodayScheduleListOffline(context, todayScheduleList);
            generalDao.updateMyDataBeanCheckInCheckOut(myDataBean.getClient_Id(), myDataBean.getCustomClientId(), myDataBean.getCheckIn());
            visit_checkInText.setTextColor(getResources().getColor(R.color.colorPrimary));
            if (isAfterCheckoutClientInfoPopup && CRMStringUtil.isNonEmptyStr(afterCheckoutClientInfoPopup) && isFlagAllow("AfterCheckoutClientInfoPopup", myDataBean.getClient_Type())) {
                // The URL template's @Session, @EmpId and @Client_Id placeholders are filled with
                // the current session, employee and client.
                final String targetUrl = URLConstants.WEB_VIEW_BASE_URL + afterCheckoutClientInfoPopup.replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId",
                        SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id());
                DialogUtil.showWebViewPopup(context, targetUrl, "checkin_checkout",
                        "1", null, "", "", themeColor, this);
            }
        }
    }

    /**
     * This method used to handle CheckIn Functionality in details screen.
     *
     *
     * @param visit_checkInText TextView on which text need to be display.
     */
    protected void getCheckInMethod(List<MyDataBean> mydataBeanList, RelativeLayout checkIn_image, TextView visit_checkInText, ArrayList<MyDataBean> myDataBeanList, ImageView firstLetterimg, MyDataBean myDataBean, String clientId, String visitCheck, String edit, int position, String clientTypeOne, String clientName) {
        // Acts only after getAddressList has passed the check-in distance check.
        if (checkInDistanceFlag){
            //check-in mechanism
            myDataBean.setSelected(true);
            myDataBean.setCheckSelected(true);
            myDataBean.setCheckIn("1");
            // The bean is moved to index 0 so the checked-in client is listed first. If it was not
            // in the list, add still puts it at the top.
            mydataBeanList.remove(myDataBean);
            mydataBeanList.add(0, myDataBean);

            List<MyDataBean> todayScheduleList = SessionUtil.getTodayScheduleListOffline(context);
            // Same lookup as in check-out: client id first, then custom client id. Only a matched
            // entry is replaced before saving.
            MyDataBean searchMyDataBeanTemp = BinarySearchPerform.searchMyDataBeanByClientId(todayScheduleList, myDataBean.getClient_Id());
            if (searchMyDataBeanTemp == null) {
                searchMyDataBeanTemp = BinarySearchPerform.searchMyDataBeanByCustomClientID(todayScheduleList, myDataBean.getCustomClientId());
            }
            if (searchMyDataBeanTemp != null) {
                try {
                    todayScheduleList.set(todayScheduleList.indexOf(searchMyDataBeanTemp), myDataBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mAdapter.notifyDataSetChanged();
            SessionUtil.addTodayScheduleListOffline(context, todayScheduleList);
            SharedPrefManager.SetPreferences(context, "Checkin", "1");
            generalDao.updateMyDataBeanCheckInCheckOut(myDataBean.getClient_Id(), myDataBean.getCustomClientId(), myDataBean.getCheckIn());

            visit_checkInText.setText("Visit CheckIn");
            // Only "Lead" clients get the check-in SLA type change. The DB update and server
            // update run even when no new type is found, in which case the current type is sent.
            if (CRMStringUtil.isNonEmptyStr(myDataBean.getClient_Type1()) && myDataBean.getClient_Type1().equalsIgnoreCase("Lead")) {
                String tempUpdatedClientTypeOne = generalDao.getSLASystemForClientTypeOne(myDataBean.getClient_Type1(), "Client_Type1_Change", "checkin");
                if (CRMStringUtil.isNonEmptyStr(tempUpdatedClientTypeOne)) {
                    myDataBean.setClient_Type1(tempUpdatedClientTypeOne);
                }
                generalDao.updateMyDataBeanAfterSLA(myDataBean.getClient_Id(), myDataBean.getCustomClientId(), myDataBean.getClient_Type(), myDataBean.getClient_Type1());
                getMyDataList();
                CRMBuildQueries.performSLAUpdateClient(context, myDataBean);
            }

            // POP-UP for Activity form
            if (CRMStringUtil.isNonEmptyStr(isVisiblePopupCheckIn) && isVisiblePopupCheckIn.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp_CheckIn", myDataBean.getClient_Type())) {
                // These fields are overwritten with this client's values before the popup is
                // shown.
                this.clientName = myDataBean.getClient_Name();
                clientType = myDataBean.getClient_Type();
                clientID = myDataBean.getClient_Id();
                this.clientTypeOne = myDataBean.getClient_Type1();
                subClientType = myDataBean.getContactType();
                showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckIn, themeColor, "client_Checkin_ActivityForm");
            }
            if (isClientOrderSaleHistoryAfterCheckIn && CRMStringUtil.isNonEmptyStr(targetUrlClientOrderSaleHistoryAfterCheckIn) && isFlagAllow("ClientOrderSaleHistoryAfterCheckIn", myDataBean.getClient_Type())) {
                final String targetUrl = URLConstants.WEB_VIEW_BASE_URL + targetUrlClientOrderSaleHistoryAfterCheckIn.replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId",
                        SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id());
                DialogUtil.showWebViewPopup(getActivity(), targetUrl, clientName, "1", null,
                        "", "", themeColor, this);
            }
            if (isAfterCheckinClientInfoPopup && CRMStringUtil.isNonEmptyStr(afterCheckInClientInfoPopup) && isFlagAllow("AfterCheckinClientInfoPopup", myDataBean.getClient_Type())) {
                final String targetUrl = URLConstants.WEB_VIEW_BASE_URL + afterCheckInClientInfoPopup.replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId",
                        SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id());
                DialogUtil.showWebViewPopup(getActivity(), targetUrl, "checkin_checkout",
                        "1", null, myDataBean.getClient_Id(), myDataBean.getClientSource(), themeColor, this);
            }
            // The dynamic form opens only for display order "1" or "2" with an empty navigate URL.
            if (myDataBean != null && rmisForm != null && (rmisForm.getDisplayOrder().equalsIgnoreCase("1") || rmisForm.getDisplayOrder().equalsIgnoreCase("2")) && rmisForm.getNavigateURL().equalsIgnoreCase("") && isFlagAllow(rmisForm, myDataBean.getClient_Type())) {
                startActivity(new Intent(context, RmisDynamicFormActivity.class).putExtra("clientData", myDataBean));
            }
            // feedback form start
            if (CRMStringUtil.isNonEmptyStr(myDataBean.getCheckIn()) && myDataBean.getCheckIn().equalsIgnoreCase("1") && clientFeedbackFormOnActivity != null && isFlagAllow(clientFeedbackFormOnActivity, myDataBean.getClient_Type()) && CRMStringUtil.isNonEmptyStr(clientFeedbackFormOnActivity.getNavigateURL()) && CRMAppUtil.checkInternetConnection(context)) {
                UniqueIdClientEntity uniqueIdClientEntity = generalDao.getUniqueIdClientEntity(myDataBean.getClient_Id(), "checkIn");
                if (uniqueIdClientEntity != null && CRMStringUtil.isEmptyStr(uniqueIdClientEntity.getAddressId())) {
                    CRMAppUtil.openWebViewActivity((AppCompatActivity) this.getActivity(), this, URLConstants.WEB_VIEW_BASE_URL + clientFeedbackFormOnActivity.getNavigateURL().replace("@Session", SessionUtil.getSessionId(context)).replace("@EmpId", SessionUtil.getEmpId(context)).replace("@Client_Id", myDataBean.getClient_Id()), clientFeedbackFormOnActivity.getDisplayName(), true, 5017);
                }
            }
            //feedback form ends


            mydataBeanList.remove(myDataBean);
            mydataBeanList.add(0, myDataBean);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This method loads the client's addresses and, for a single address, checks the
     * distance before posting the CheckIn or CheckOut.
     *
     * @param visitCheck        is used to flag for CheckIn CheckOut.
     * @param visit_checkInText TextView on which text need to be display.
     */
    protected boolean getAddressList(String clientId, String visitCheck, String edit, int position, String clientTypeOne, String clientName, List<MyDataBean> mydataBeanList, RelativeLayout checkIn_image, TextView visit_checkInText, ArrayList<MyDataBean> myDataBeanList, ImageView firstLetterimg, MyDataBean myDataBean, String customClientID) {
        // Both flags are reset on every call, so a passed check for one client cannot carry over
        // to the next. The multi-address path and the GPS-off path therefore return false.
        checkInDistanceFlag = false;
        checkOutDistanceFlag = false;
        addressClientArrayList.clear();

        List<AddressBean> tempAddressClientArrayList = generalDao.getAllAddressBean(clientId, customClientID);
        if (tempAddressClientArrayList != null && tempAddressClientArrayList.size() > 0) {
            addressClientArrayList.addAll(tempAddressClientArrayList);
        }

        // With more than one address, the user picks one in a dialog, and this method posts
        // nothing itself.
        if (addressClientArrayList.size() > 1) {
            if (isGPSEnable){
                showDialogCheckIn(context, clientId, visitCheck, addressClientArrayList, edit, position, clientTypeOne, clientName, mydataBeanList, checkIn_image, visit_checkInText, myDataBeanList, firstLetterimg, myDataBean);
            }
        } else if (addressClientArrayList.size() > 0) {
            // A single address with a null id is ignored entirely.
            if (addressClientArrayList.get(0).getAddressId() != null) {
                // The address id is stored even when GPS is off, though nothing is posted then.
                selectedAddressType1 = addressClientArrayList.get(0).getAddressId();
                if (isGPSEnable){
                    try {
                        String cooredinates = addressClientArrayList.get(0).getCoordinates();
                        String[] separated = cooredinates.split(",");
                        String latitude = separated[0];
                        String longitude = separated[1];
                        // With no stored fix, a new Location is created and kept in the field, so
                        // this and later distances are measured from that object's latitude and
                        // longitude.
                        if (location == null) {
                            location = new Location(LocationManager.GPS_PROVIDER);
                        }
                        Location loc1 = new Location("");
                        loc1.setLatitude(Double.parseDouble(latitude));
                        loc1.setLongitude(Double.parseDouble(longitude));
                        Location loc2 = new Location("");
                        loc2.setLatitude(location.getLatitude());
                        loc2.setLongitude(location.getLongitude());
                        distanceInMeters = loc1.distanceTo(loc2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!visitCheck.equalsIgnoreCase("CheckOut")) {
                        // The check-in limit applies only when its visibility flag is non-empty,
                        // is not "0", and is allowed for this client type. Otherwise the check-in
                        // is posted at any distance.
                        if (CRMStringUtil.isNonEmptyStr(CheckInDiscrepancyLimitIsVisible) && !CheckInDiscrepancyLimitIsVisible.equalsIgnoreCase("0") && isFlagAllow("CheckInDiscrepancyLimit", myDataBean.getClient_Type())) {
                            // The limit is read as meters. For example, with strDiscrepancyCheckIn
                            // "200", 150.3 m posts the check-in and 250 m shows the discrepancy
                            // toast. A distance of -1 always fails.
                            if (distanceInMeters != -1 && distanceInMeters <= Double.parseDouble(strDiscrepancyCheckIn)) {
                                checkInDistanceFlag = true;
                                postCheckIn(selectedAddressType1, clientId, visitCheck, addressClientArrayList.get(0).getCoordinates(), "", myDataBean);
                            } else {
                                checkInDistanceFlag = false;
                                Toast.makeText(context, strCheckInDiscrepancyDisplayName, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            postCheckIn(selectedAddressType1, clientId, visitCheck, addressClientArrayList.get(0).getCoordinates(), "", myDataBean);
                            checkInDistanceFlag = true;
                        }
                        // check-in mechanism ends
                    } else {
                        // Same rule as for check-in, using the check-out limit, flag and message.
                        if (CRMStringUtil.isNonEmptyStr(CheckOutDiscrepancyLimitIsVisible) && !CheckOutDiscrepancyLimitIsVisible.equalsIgnoreCase("0") && isFlagAllow("CheckOutDiscrepancyLimit", myDataBean.getClient_Type())) {
                            if (distanceInMeters != -1 && distanceInMeters <= Double.parseDouble(strDiscrepancyCheckOut)) {
                                checkOutDistanceFlag = true;
                                postCheckIn(selectedAddressType1, clientId, visitCheck, addressClientArrayList.get(0).getCoordinates(), "", myDataBean);
                                if (visitCheck.equalsIgnoreCase("CheckOut")) {
                                    if (isVisiblePopupCheckOut.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp_Checkout", myDataBean.getClient_Type())) {
                                        clientType = myDataBean.getClient_Type();
                                        clientID = myDataBean.getClient_Id();
                                        this.clientTypeOne = myDataBean.getClient_Type1();
                                        this.clientName = myDataBean.getClient_Name();
                                        subClientType = mydataBeanArrayList.get(position).getContactType();
                                        // For these two company ids, the activity popup appears
                                        // only when the last order is empty or does not contain
                                        // "today" (case-insensitive).
                                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("245") || SessionUtil.getCompanyId(context).equalsIgnoreCase("262")) {
                                            if (!CRMStringUtil.isNonEmptyStr(myDataBean.getLastOrder()) || !myDataBean.getLastOrder().toLowerCase().contains("today")) {
                                                showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                            }
                                        } else {
                                            showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                        }
                                    }
                                } else if (distanceClose.getVisibility() == View.VISIBLE){
                                    SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                                    if (mAdapter != null) {
                                        String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                                        performDispositionStage();
                                        performClientTypeFilter(text);
                                    }
                                }
                            } else {
                                checkOutDistanceFlag = false;
                                Toast.makeText(context, strCheckOutDiscrepancyDisplayName, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            postCheckIn(selectedAddressType1, clientId, visitCheck, addressClientArrayList.get(0).getCoordinates(), "", myDataBean);
                            checkOutDistanceFlag = true;
                            if (visitCheck.equalsIgnoreCase("CheckOut")) {
                                if (isVisiblePopupCheckOut.equalsIgnoreCase("1") && isFlagAllow("ActivityPopUp_Checkout", myDataBean.getClient_Type())) {
                                    clientType = myDataBean.getClient_Type();
                                    clientID = myDataBean.getClient_Id();
                                    this.clientTypeOne = myDataBean.getClient_Type1();
                                    this.clientName = myDataBean.getClient_Name();
                                    subClientType = mydataBeanArrayList.get(position).getContactType();
                                    if (SessionUtil.getCompanyId(context).equalsIgnoreCase("245") || SessionUtil.getCompanyId(context).equalsIgnoreCase("262")) {
                                        if (!CRMStringUtil.isNonEmptyStr(myDataBean.getLastOrder()) || !myDataBean.getLastOrder().toLowerCase().contains("today")) {
                                            showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                        }
                                    } else {
                                        showPopupVisitStatus(clientId, clientTypeOne, clientName, context, isActivityCheckIn, "", 0, new CallLogBean(), isCancelableCheckOut, themeColor, "ActivityForm");
                                    }
                                } else if (distanceClose.getVisibility() == View.VISIBLE){
                                    SharedPrefManager.SetPreferences(context, "DistanceFilter", "");
                                    if (mAdapter != null) {
                                        String text = filterText.getText().toString().toLowerCase(Locale.getDefault());
                                        performDispositionStage();
                                        performClientTypeFilter(text);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Any visitCheck other than "CheckOut" (case-insensitive) is handled and reported as a
        // check-in.
        if (visitCheck.equalsIgnoreCase("CheckOut")) {
            return checkOutDistanceFlag;
        } else {
            return checkInDistanceFlag;
        }
    }


}
