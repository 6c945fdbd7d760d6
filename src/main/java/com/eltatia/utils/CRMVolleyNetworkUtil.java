/*
 * Sends the app's HTTP calls through the CRMVolleyRequestUtil singleton and handles what comes
 * back. The commonRequest path takes a DataStorageEntity queued for upload, picks an endpoint from
 * its keyword, and posts its stored JSON. Depending on the keyword and the reply, it then deletes
 * that queued record through CRMOfflineDataUtil, so the record stays queued until the server
 * accepts it. The other methods are thin POST or GET wrappers, or fetch team, profile, client and
 * admin-setting data and store it in SessionUtil, SharedPrefManager or the offline tables. Most of
 * them first check connectivity with DialogUtil.
 */
package com.eltatia.utils;

import android.content.Context;
import android.util.Log;

import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.ProfileBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class CRMVolleyNetworkUtil {

    /**
     * Passes a null listener, so the caller gets no callbacks and the private sender never asks
     * for a progress indicator, since that flag needs a non-null listener.
     */
    public static void commonRequest(final Context context, DataStorageEntity dataStorageEntityMain) {
        commonRequest(context, dataStorageEntityMain, null);
    }

    /**
     * Builds the URL from BASE_URL plus a path chosen by the entity's keyword; for example
     * "datalog" gives BASE_URL + "Client/SaveDatalogList". A keyword matching no case leaves the
     * URL as BASE_URL alone, and the request is still posted. A null keyword throws on the string
     * switch, is caught below, and nothing is sent.
     */
    public static void commonRequest(final Context context, DataStorageEntity dataStorageEntityMain, CRMResponseListener responseListener) {
        try {
            StringBuilder target = new StringBuilder();
            target.append(URLConstants.BASE_URL);
            switch (dataStorageEntityMain.getKeyword()){
                case "checkInCheckOut":
                    target.append("Employee/Insert_BatterynLocation_Status");
                    break;
                case "saveClientConversation":
                    target.append("Client/SaveClientConversation");
                    break;
                case "savePhysicalFileDetails":
                    target.append("Client/SaveQuotationForCompany");
                    break;
                case "addEventDetails":
                    // The path for this keyword comes from the entity itself rather than from a
                    // fixed string.
                    target.append(dataStorageEntityMain.getTargetUrl());
                    break;
                case "datalog":
                    target.append("Client/SaveDatalogList");
                    break;
                case "Client_RMIS_Form":
                    target.append("order/AddUpdateCompetitorsProductsOnClient");
                    break;
                case "cancelOrderSaleTarget":
                    target.append("Client/DeleteOrderById");
                    break;
                case "PaymentMode":
                    // Payment orders go to an absolute external URL instead of the base URL
                    target.delete(0,target.length());
                    target.append("https://api.razorpay.com/v1/orders");
                    break;
                case "AuditInventory":
                    target.append("Employee/AddEmployeeWorkAssign");
                    break;
            }
            // The built URL, the entity and the optional listener go to the private sender, which
            // also decides whether the queued record is deleted.
            callTheVolleyTarget(context, target.toString(), dataStorageEntityMain, responseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The entity's stored JSON string is parsed before the request is made, so invalid JSON throws
     * here, is caught at the end, and nothing is sent. The request uses code 1018. A progress
     * indicator is shown only when a listener was given and the keyword is not addEventDetails.
     */
    private static void callTheVolleyTarget(Context context, String target, DataStorageEntity dataStorageEntityMain, CRMResponseListener responseListener) {
        try {
            CRMVolleyRequestUtil.getInstance().doPostRequest(context, target, new JSONObject(dataStorageEntityMain.getDataJsonValue() ), new CRMResponseListener() {
                @Override
                public void onResponse(Object object, int responseType) {
                    // A null response deletes nothing and skips the caller's listener. A failed
                    // request also leaves the stored record in place.
                    if (object != null) {
                        try {
                            // A reply that is not a JSONObject throws ClassCastException, which is
                            // caught below, so nothing is deleted.
                            JSONObject obj = (JSONObject) object;
                            switch (dataStorageEntityMain.getKeyword()) {
                                case "saveClientConversation":
                                    // The record is deleted only when "Message" is the string
                                    // "true", compared without case, for example "True". A missing
                                    // key keeps the record queued.
                                    if (obj.has("Message") && obj.getString("Message").equalsIgnoreCase("true")) {
                                        CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, dataStorageEntityMain.getClintId(), dataStorageEntityMain.getKeyword());
                                    }
                                    break;
                                case "savePhysicalFileDetails":
                                    try {
                                        // This keyword and "datalog" below delete the record on
                                        // any non-null reply, without checking its content.
                                        CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, dataStorageEntityMain.getClintId(), dataStorageEntityMain.getKeyword());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case "datalog":
                                    try {
                                        CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, dataStorageEntityMain.getClintId(), dataStorageEntityMain.getKeyword());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case "PaymentMode":
                                    // Payment replies are only passed on with code 7007. No queued
                                    // record is deleted for this keyword.
                                    if (responseListener != null) {
                                        responseListener.onResponse(object, 7007);
                                    }
                                    break;
                                case "cancelOrderSaleTarget":
                                    // With a listener, the reply is only passed on and the record
                                    // stays queued. Without a listener, the product order is
                                    // marked via updateProductOrderDataSync when "Flag" is "1",
                                    // and the record is deleted whatever the flag.
                                    if (responseListener != null) {
                                        responseListener.onResponse(object, EltaTiaConstants.cancelOrderSale);
                                    } else {
                                        if (obj.has("Flag") && obj.getString("Flag").equalsIgnoreCase("1")) {
                                            CRMGoogleRoomDatabase.getInstance(context).generalDao().updateProductOrderDataSync(dataStorageEntityMain.getClintId());
                                        }
                                        CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, dataStorageEntityMain.getClintId(), dataStorageEntityMain.getKeyword());
                                    }
                                    break;
                                case "AuditInventory":
                                    try {
                                        // A missing "Status" key throws JSONException, which is
                                        // caught here, so the record stays queued. When the status
                                        // is true, the "ClosingSchedule" preference is reloaded
                                        // before the record is deleted.
                                        if(obj.getString("Status").equalsIgnoreCase("True")) {
                                            CRMNetworkUtil.loadEmployeePreference(context, null, "ClosingSchedule", false);
                                            CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, dataStorageEntityMain.getClintId(), dataStorageEntityMain.getKeyword());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case "addEventDetails":
                                    Log.d("Event", "onResponse: "+object);
                                    // Here the record is deleted on every non-null reply, after
                                    // the listener, if any, gets the reply with the
                                    // cancelOrderSale code.
                                    if (responseListener != null) {
                                        responseListener.onResponse(object, EltaTiaConstants.cancelOrderSale);
                                    }
                                    CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, dataStorageEntityMain.getClintId(), dataStorageEntityMain.getKeyword());
                                    break;
                                case "Client_RMIS_Form":
                                    // The record is deleted only when "Flag" equals "1".
                                    if (obj.has("Flag") && obj.getString("Flag").equalsIgnoreCase("1")) {
                                        CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, dataStorageEntityMain.getClintId(), dataStorageEntityMain.getKeyword());
                                    }
                                    break;
                                case "checkInCheckOut":
                                    // Check-in records are deleted only when "Location" is "true",
                                    // compared without case.
                                    if(obj.has("Location") && obj.getString("Location").equalsIgnoreCase("true")){
                                        CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, dataStorageEntityMain.getClintId(), dataStorageEntityMain.getKeyword());
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFail(String error, int responseType) {
                    // Failures never delete the record. The caller gets 7007 for payments and
                    // cancelOrderSale for every other keyword, whatever code the request layer
                    // reported.
                    if (responseListener != null) {
                        responseListener.onFail(error, "PaymentMode".equals(dataStorageEntityMain.getKeyword()) ? 7007 : EltaTiaConstants.cancelOrderSale);
                    }
                }
            }, 1018, !dataStorageEntityMain.getKeyword().equalsIgnoreCase("addEventDetails") && responseListener != null  ? true:false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	
/**
 * A direct POST of a JSONObject body. The caller's listener and code go straight to the request
 * layer, and any exception is only printed. This method takes isProgressShow before responseType,
 * while doPostRequest takes them in the opposite order.
 */
public static void callTheVolleyTarget(Context context, String target, JSONObject jsonObject , CRMResponseListener responseListener, boolean isProgressShow, int responseType){
		try {
				CRMVolleyRequestUtil.getInstance().doPostRequest(context, target, jsonObject, responseListener, responseType, isProgressShow);

		} catch (Exception e) {
			e.printStackTrace();
        }
    }

    /**
     * Same as above, but the body is a map of string parameters.
     */
    public static void callTheVolleyTarget(Context context, String target, Map<String,String> jsonObject , CRMResponseListener responseListener, boolean isProgressShow, int responseType){
        try {
            CRMVolleyRequestUtil.getInstance().doPostRequest(context, target, jsonObject, responseListener, responseType, isProgressShow);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as above, but the body is a JSONArray, sent through doPostRequestJSONArray.
     */
    public static void callTheVolleyTarget(Context context, String target, JSONArray jsonObject , CRMResponseListener responseListener, boolean isProgressShow, int responseType){
        try {
				CRMVolleyRequestUtil.getInstance().doPostRequestJSONArray(context, target, jsonObject, responseListener, responseType, isProgressShow);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when online, and then only if the "firstCallService" preference is "1" or a
     * listener was supplied. Offline, nothing happens and the listener is not called.
     */
    public static void callClientList(final Context context, CRMResponseListener responseListener){
        if (DialogUtil.checkInternetConnection(context)) {
            if(SharedPrefManager.getPreferences(context, "firstCallService").equalsIgnoreCase("1") ||  responseListener != null) {
                CRMNetworkUtil.loadGetTableStructureData(context, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object object, int responseType) {
                        if (object != null) {
                            // The reply is a Retrofit Response whose body is cast to a Collection
                            // and copied into a new list for insertUpdateClientContactBean.
                            // Failures are ignored by the empty onFail below.
                            CRMOfflineDataUtil.insertUpdateClientContactBean(context, responseListener, false, new ArrayList<>((Collection) ((Response) object).body()));
                        }
                    }

                    @Override
                    public void onFail(String error, int responseType) {

                    }
                }, EltaTiaConstants.loadPhoneList, false);
            }
        }
    }

    /**
     * Posts the session user name and the new password. The context itself is cast to
     * CRMResponseListener, so it must implement that interface; otherwise the cast throws and is
     * caught. Offline, nothing is sent.
     */
    public static void changePassword(final Context context,  String password) {
        if (DialogUtil.checkInternetConnection(context)) {
            String target = URLConstants.BASE_URL+"employee/ResetPasswordForcely";
            Map<String, String> params = new HashMap<>();
            params.put("Username", SessionUtil.getUserName(context));
            params.put("Password",password);

            try {
                CRMVolleyRequestUtil.getInstance().doPostRequest(context,target, params, (CRMResponseListener) context, EltaTiaConstants.changePassword, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Posts the session id, plus EmpType "WithUpperLevel" when isUpperLevel is set. A progress
     * indicator shows only when responseCode is 5030. Every callback reports the caller's
     * responseCode, and when offline, onFail is called with an empty message.
     */
    public static void getMyTeamList(Context context, CRMResponseListener responseListener, boolean isUpperLevel, int responseCode) {
        if (DialogUtil.checkInternetConnection(context)) {
            Map<String, String> params = new HashMap<>();
            try {
                params.put("SessionId",SessionUtil.getSessionId(context));
                if (isUpperLevel) {
                    params.put("EmpType","WithUpperLevel");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String target = URLConstants.BASE_URL+"Employee/GetMyTeam/";
            CRMVolleyRequestUtil.getInstance().doPostRequest(context, target, params, new CRMResponseListener() {
                @Override
                public void onResponse(Object object, int requestCode) {
                    List<TagsBean> teamList = new ArrayList<>();
                    try {
                        // The reply must be a JSON array in string form. Anything else throws, the
                        // exception is caught, and the listener gets onFail.
                        JSONArray response = new JSONArray((String) object);
                        // Upper-level lists are saved to the session only. Other lists are
                        // converted differently and inserted into the offline tables with code
                        // 7017.
                        if (isUpperLevel) {
                            teamList.addAll(ConversionHelper.getTagsListJointWorking(response));
                            SessionUtil.saveTeamData(context, teamList);
                        } else {
                            teamList.addAll(ConversionHelper.getDashboardTagsList(response));
                            CRMOfflineDataUtil.insertTagsBean(context, responseListener, false, 7017, teamList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (responseListener != null) {
                            responseListener.onFail("", responseCode);
                        }
                        // Returning here keeps a listener that just got onFail from also getting
                        // onResponse.
                        return;
                    }
                    // Outside the try: a listener's own exception is no failed reply.
                    if (responseListener != null) {
                        responseListener.onResponse(teamList, responseCode);
                    }
                }

                @Override
                public void onFail(String error, int responseType) {
                    if (responseListener != null) {
                        responseListener.onFail(error, responseCode);
                    }
                }
            }, responseCode, responseCode == 5030);
        } else if (responseListener != null) {
            responseListener.onFail("", responseCode);
        }
    }

    /**
     * Posts the session employee id, with no progress indicator. Offline, nothing is sent and the
     * listener is not called. Unlike getMyTeamList, onFail passes on the request layer's code
     * unchanged.
     */
    public static void getProfileDetails(Context context, CRMResponseListener responseListener, int responseCode) {
        if (DialogUtil.checkInternetConnection(context)) {
            String target = URLConstants.BASE_URL+"employee/GetEmployeeFullDetails";
            Map<String, String> params = new HashMap<>();
            params.put("EmpId", SessionUtil.getEmpId(context));
            CRMVolleyRequestUtil.getInstance().doPostRequest(context,target, params, new CRMResponseListener() {
                @Override
                public void onFail(String error, int responseType) {
                    if (responseListener != null) {
                        responseListener.onFail(error, responseType);
                    }
                }

                @Override
                public void onResponse(Object object, int responseType) {
                    try {
                        JSONArray array = new JSONArray((String)object);
                        List<ProfileBean> profileData = ConversionHelper.getProfileDataList(array);
                        // Only the first profile entry matters. Its photo replaces the stored one,
                        // clearing it before saving, and "ProfileData" is set to "0". An empty
                        // list or a parse error means the listener is never called.
                        if (profileData.size() > 0) {
                            SessionUtil.addProfileOffline(context, profileData);
                            SessionUtil.clearEmpPhoto(context);
                            SessionUtil.saveEmpPhoto(profileData.get(0).getPhoto(), context);
                            SharedPrefManager.SetPreferences(context, "ProfileData","0");
                        }
                        if (responseListener != null && profileData.size() > 0) {
                            responseListener.onResponse(profileData.get(0), responseType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, responseCode, false);
        }
    }

    /**
     * A direct GET that expects a JSONArray reply. Listener, code and progress flag pass straight
     * through, and exceptions are only printed.
     */
    public static void callTheVolleyTargetGetJSONArray(Context context, String target, CRMResponseListener responseListener, boolean isProgressShow, int requestCode){
        try {
                CRMVolleyRequestUtil.getInstance().doGetRequestJSONArray(context, target, responseListener, requestCode, isProgressShow);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A GET whose query string carries the session id, company id and employee id. The progress
     * indicator follows isFromDashBoard. Offline or on failure, the listener gets onFail with the
     * loadRequiredField code.
     */
    public static void requiredFieldDetails(final Context context,  boolean isFromDashBoard, CRMResponseListener responseListener) {
        if (DialogUtil.checkInternetConnection(context)) {
            String target = URLConstants.BASE_URL+"Employee/GetAdminSetting?SessionId="+SessionUtil.getSessionId(context)+"&Cmp_Id="+SessionUtil.getCompanyId(context)+"&Emp_Id="+SessionUtil.getEmpId(context);

            CRMVolleyRequestUtil.getInstance().doGetRequestJSONArray(context,target, new CRMResponseListener() {
                @Override
                public void onResponse(Object object, int responseType) {
                    // The reply is cast to JSONArray, and the lambda given to buildOrderCart
                    // converts it to menu rights. The lambda stores those rights, sets
                    // "firstUserRights" to "0" and "lastRefreshDate" to today's date, then returns
                    // the list to buildOrderCart.
                    JSONArray response = (JSONArray) object;
                    CRMOfflineDataUtil.buildOrderCart(context, false, responseListener, generalDao -> {
                        List<HomeMenuBean> listingAdminData = ConversionHelper.getRequiredFieldDetails(response);
                        SessionUtil.addUserRightsOffline(context, listingAdminData);
                        SharedPrefManager.SetPreferences(context, "firstUserRights", "0");
                        SharedPrefManager.SetPreferences(context, "lastRefreshDate" , CRMStringUtil.getCurrentDateDDMMYYYY());
                        return listingAdminData;
                    }, EltaTiaConstants.loadRequiredField);
                }

                @Override
                public void onFail(String error, int responseType) {
                    if (responseListener != null) {
                        responseListener.onFail(error, EltaTiaConstants.loadRequiredField);
                    }
                }
            },EltaTiaConstants.loadRequiredField, isFromDashBoard);

        } else {
            if (responseListener != null) {
                responseListener.onFail("", EltaTiaConstants.loadRequiredField);
            }
        }
    }


}
