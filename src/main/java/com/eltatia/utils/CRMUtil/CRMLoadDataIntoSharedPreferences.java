/*
 * Pulls CRM reference data from the server and saves it on the device for offline use: employees,
 * rights, dynamic activity and client forms, file forms, beats, calendar events, today's schedule,
 * dashboard graphs and an admin-setting update. Most static methods follow the same path: check
 * connectivity, build a form map or JSON body around the session id, send it through CRMAQuery or
 * CRMVolleyNetworkUtil, and on a non-null reply convert it with ConversionHelper. The result is
 * then stored through CRMOfflineDataUtil, SessionUtil or SharedPrefManager, and failures go to the
 * caller's CRMResponseListener as onFail with an empty message and a request code. Shared state is
 * small: getDateThreeMonths fills two static date strings that getCalenderData reads straight
 * after, and onGetLocation sets the location that callTodaysScheduleData sends. The "GraphLoad"
 * and "AddAdminSettingEmployee" preference flags gate their requests and are set to "0" once a
 * reply has been handled.
 */
package com.eltatia.utils.CRMUtil;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.bean.BeatBean;
import com.eltatia.bean.CalendarBean;
import com.eltatia.bean.ClientRightsBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.FunnelData;
import com.eltatia.bean.GraphDashboardBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds static loaders plus a little instance state that only onGetLocation writes and only
 * callTodaysScheduleData reads, so those two calls must share one instance.
 */
public class CRMLoadDataIntoSharedPreferences {
    /**
     * Last fix passed to onGetLocation; it stays null until then, and callTodaysScheduleData then
     * sends "0" for both coordinates.
     */
    private Location location;
    private double latitude, longitude;
    /**
     * Static, so every getCalenderData call overwrites the range any earlier call left here;
     * getDateThreeMonths must run before the request body reads it.
     */
    private static String strStartCalenderDate;
    private static String strEndCalenderDate;
    private String addressValue = "";
    /**
     * Sends Company, SessionId and Emp_Id as a form map and expects a JSON array. Offline or with
     * a null reply it reports onFail("", REQUEST_CODE) with the caller's own code. On success the
     * parsing runs inside the lambda handed to CRMOfflineDataUtil.buildOrderCart, along with the
     * listener and the same code.
     */
    public static void getAllEmployeeList(Context context, int REQUEST_CODE, CRMResponseListener crmResponseListener) {
        if (DialogUtil.checkInternetConnection(context)) {
            String strURL = URLConstants.BASE_URL + "Employee/GetAllEmployees";
            Map<String, String> map = new HashMap<>();
            map.put("Company", SessionUtil.getCompanyId(context));
            map.put("SessionId", SessionUtil.getSessionId(context));
            map.put("Emp_Id", SessionUtil.getEmpId(context));
            CRMAQuery aq = new CRMAQuery(context);
            aq.ajax(strURL, map, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray jsonObject, AjaxStatus status) {
                    if (jsonObject != null) {
                        try {
                            // The lambda turns the array into TagsBean items, saves them with
                            // SessionUtil.addAllEmployeeList and returns the list. If building the
                            // cart throws, the error is only printed, and this method then calls
                            // neither onResponse nor onFail.
                            CRMOfflineDataUtil.buildOrderCart(context, false, crmResponseListener, dao -> {
                                ArrayList<TagsBean> featureArrayList = ConversionHelper.getDashboardTagsList(jsonObject);
                                SessionUtil.addAllEmployeeList(context, featureArrayList);
                                return featureArrayList;
                            }, REQUEST_CODE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A null array is the only failure this callback checks; the AjaxStatus
                        // code is not inspected.
                        if (crmResponseListener != null) crmResponseListener.onFail("", REQUEST_CODE);
                    }
                }
            });
        } else {
            if (crmResponseListener != null) crmResponseListener.onFail("", REQUEST_CODE);
        }
    }


    /**
     * Has no connectivity check of its own and sends the session id in the query string. The
     * wrapping listener passes both outcomes on to the caller's listener. On success it also
     * parses and stores the rights under the fixed code loadClientRights.
     */
    public static void getRightsUsers(final Context context, final CRMResponseListener crmResponseListener) {
        String strURL = URLConstants.BASE_URL + "Employee/GetEmployeesRights?SessionId=" + SessionUtil.getSessionId(context);
        CRMVolleyNetworkUtil.callTheVolleyTargetGetJSONArray(context, strURL, new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int REQUEST_CODE) {
                // The caller hears the raw response before the rights are parsed and stored, so
                // code in its onResponse can't assume SessionUtil already holds the new list.
                if (crmResponseListener != null)
                    crmResponseListener.onResponse(response, REQUEST_CODE);
                try {
                    // Assumes the volley helper hands back a JSONArray. Any other type throws
                    // ClassCastException, which the catch below only prints.
                    final JSONArray successObj = (JSONArray) response;
                    CRMOfflineDataUtil.buildOrderCart(context, false, crmResponseListener, dao -> {
                        ArrayList<ClientRightsBean> dynamicFormBeanArrayList = new ArrayList<>();
                        for (int i = 0; i < successObj.length(); i++) {
                            JSONObject jsonObject = successObj.getJSONObject(i);
                            ClientRightsBean clientRightsBean = new ClientRightsBean();
                            // A missing Active_Value or Right_Id makes getString throw in the
                            // middle of the loop. addClientRights is then never reached, so no
                            // partial list is saved.
                            clientRightsBean.setActive_Value(jsonObject.getString("Active_Value"));
                            clientRightsBean.setRight_Id(jsonObject.getString("Right_Id"));

                            dynamicFormBeanArrayList.add(clientRightsBean);
                        }
                        SessionUtil.addClientRights(context, dynamicFormBeanArrayList);
                        return dynamicFormBeanArrayList;
                    }, EltaTiaConstants.loadClientRights);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMessage, int errorCode) {
                if (crmResponseListener != null)
                    crmResponseListener.onFail(errorMessage, errorCode);
            }
        }, false, EltaTiaConstants.loadClientRights);
    }

    /**
     * Posts PageName "ActivityData" for ClientType "Company". The single reply is parsed twice,
     * once for "Company" and once for "Lead", and each result goes to its own offline store.
     * Failures report the fixed code loadDynamicActivityClient.
     */
    public static void callDynamicActivityforClient(Context context, CRMAQuery aq, final boolean isProgress, CRMResponseListener crmResponseListener) {
        if (DialogUtil.checkInternetConnection(context)) {
            String strURL = URLConstants.BASE_URL + "Client/GetActivityFormDynamic";
            // The dialog is always built but only shown and dismissed when isProgress is true, so
            // show and dismiss stay paired.
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);

            if (isProgress) progressDialog.show();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(context));
                jsonObject.put("ClientType", "Company");
                jsonObject.put("PageName", "ActivityData");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            aq.post(strURL, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                    if (jsonObject != null) {
                        // Order in the lambda: company forms are saved, the "ActivityDynamicForm"
                        // flag is set to "0", then lead forms are saved. It returns null rather
                        // than a list.
                        CRMOfflineDataUtil.buildOrderCart(context, false, crmResponseListener, dao -> {
                            List<DynamicFormBean> dynamicFormBeanArrayList = ConversionHelper.getDynamicActivityFormData(jsonObject, "Company");
                            SessionUtil.addFormActivityOffline(context, dynamicFormBeanArrayList);
                            SharedPrefManager.SetPreferences(context, "ActivityDynamicForm", "0");
                            SessionUtil.addFormActivityLeadOffline(context, ConversionHelper.getDynamicActivityFormData(jsonObject, "Lead"));
                            return null;
                        }, EltaTiaConstants.loadDynamicActivityClient);
                        // Both branches dismiss under the same isProgress test that showed the
                        // dialog.
                        if (isProgress) progressDialog.dismiss();
                    } else {
                        if (isProgress) progressDialog.dismiss();
                        if (crmResponseListener != null)
                            crmResponseListener.onFail("", EltaTiaConstants.loadDynamicActivityClient);
                    }
                }
            });
        } else {
            if (crmResponseListener != null)
                crmResponseListener.onFail("", EltaTiaConstants.loadDynamicActivityClient);
        }
    }

    /**
     * Same request shape as callDynamicActivityforClient, but with PageName "Next_ActivityData",
     * the next-activity stores and the code loadDynamicActivityClientNextActivity. No preference
     * flag is reset here.
     */
    public static void callDynamicNextActivityforClient(Context context, CRMAQuery aq, final boolean isProgress, CRMResponseListener crmResponseListener) {
        if (DialogUtil.checkInternetConnection(context)) {
            String strURL = URLConstants.BASE_URL + "Client/GetActivityFormDynamic";
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);

            if (isProgress) progressDialog.show();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(context));
                jsonObject.put("ClientType", "Company");
                jsonObject.put("PageName", "Next_ActivityData");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            aq.post(strURL, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                    if (jsonObject != null) {
                        // Parses "Company" and then "Lead" from the one reply, as the activity
                        // loader above does, but writes to the next-activity stores.
                        CRMOfflineDataUtil.buildOrderCart(context, false, crmResponseListener, dao -> {
                            List<DynamicFormBean> dynamicFormBeanArrayList = ConversionHelper.getDynamicActivityFormData(jsonObject, "Company");
                            SessionUtil.addFormNextActivityOffline(context, dynamicFormBeanArrayList);
                            SessionUtil.addFormNextActivityLeadOffline(context, ConversionHelper.getDynamicActivityFormData(jsonObject, "Lead"));
                            return null;
                        }, EltaTiaConstants.loadDynamicActivityClientNextActivity);
                        if (isProgress) progressDialog.dismiss();
                    } else {
                        if (isProgress) progressDialog.dismiss();
                        if (crmResponseListener != null)
                            crmResponseListener.onFail("", EltaTiaConstants.loadDynamicActivityClientNextActivity);
                    }
                }
            });
        } else {
            if (crmResponseListener != null)
                crmResponseListener.onFail("", EltaTiaConstants.loadDynamicActivityClientNextActivity);
        }
    }

    /**
     * Fetches the dynamic client forms for one clientType and saves each as a "client_form" row,
     * keyed by the top-level key it came under. The argument order ends with the listener and then
     * isProgress, unlike the activity loaders.
     */
    public static void callApiForDynamicFormFields(Context context, CRMAQuery aq, String clientType, CRMResponseListener crmResponseListener, boolean isProgress) {
        if (DialogUtil.checkInternetConnection(context)) {
            String strURL = URLConstants.BASE_URL + "DynamicForm/GetDynamicFormByClientType";
            JSONObject jsonObjectBody = new JSONObject();
            try {
                jsonObjectBody.put("SessionId", SessionUtil.getSessionId(context));
                // PageName goes out empty; only ClientType narrows the request.
                jsonObjectBody.put("PageName", "");
                jsonObjectBody.put("ClientType", clientType);
            } catch (Exception e) {
                e.printStackTrace();
            }

            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            if (isProgress) progressDialog.show();

            aq.post(strURL, jsonObjectBody, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject response, AjaxStatus status) {
                    // Checking isShowing covers the isProgress == false case, where the dialog was
                    // never shown. The dialog is closed before the reply is processed.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog.cancel();
                    }

                    if (response != null) {
                        // Example: a reply {"12":{...},"15":{...}} yields two entities with
                        // clintId "12" and "15", each holding its object's JSON text. A key whose
                        // value is not an object throws JSONException; that key is skipped and the
                        // loop goes on.
                        Iterator<String> keysList = response.keys();
                        List<DataStorageEntity> dataStorageEntityList = new ArrayList<>();
                        while (keysList.hasNext()) {
                            String key = keysList.next();
                            try {
                                DataStorageEntity dataStorageEntity = new DataStorageEntity();
                                dataStorageEntity.setDataJsonValue(response.getJSONObject(key).toString());
                                dataStorageEntity.setKeyword("client_form");
                                dataStorageEntity.setClintId(key);
                                dataStorageEntityList.add(dataStorageEntity);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The whole list goes in one bulk call with loadClientForm. An empty reply
                        // object still passes an empty list rather than failing.
                        CRMOfflineDataUtil.insertBulkDataStorage(context, crmResponseListener, false, dataStorageEntityList, 0, R.string.loading, EltaTiaConstants.loadClientForm);
                    } else {
                        if (crmResponseListener != null)
                            crmResponseListener.onFail("", EltaTiaConstants.loadClientForm);
                    }
                }
            });
        } else {
            if (crmResponseListener != null)
                crmResponseListener.onFail("", EltaTiaConstants.loadClientForm);
        }
    }


    /**
     * Asks for today's scheduled beats, using the date string from
     * CRMStringUtil.getCurrentDateMMDDYY. On success it stores them and sets the "BeatList" flag
     * to "0", then starts two more loads.
     */
    public static void getAllBeatData(Context context, CRMResponseListener crmResponseListener) {
        if (DialogUtil.checkInternetConnection(context)) {
            String strURL = URLConstants.BASE_URL + "Employee/GetScheduledBeatDetails";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(context));
                jsonObject.put("ClientStage", "Beat");
                jsonObject.put("Emp_Id", SessionUtil.getEmpId(context));
                jsonObject.put("VisitDateTime", CRMStringUtil.getCurrentDateMMDDYY());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CRMAQuery aq = new CRMAQuery(context);
            aq.post(strURL, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                    if (jsonArray != null) {
                        try {
                            CRMOfflineDataUtil.buildOrderCart(context, false, crmResponseListener, dao -> {
                                List<BeatBean> featureArrayList = ConversionHelper.getTodaysBeatData(context, jsonArray);
                                SessionUtil.addTodayBeatListOffline(context, featureArrayList);
                                // The flag is reset only inside the lambda, so it changes only if
                                // buildOrderCart runs it.
                                SharedPrefManager.SetPreferences(context, "BeatList", "0");
                                return featureArrayList;
                            }, EltaTiaConstants.loadGetScheduledBeatDetails);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // These two loads start after the buildOrderCart call returns, even if
                        // that call threw. They get null listeners, so their outcome never reaches
                        // crmResponseListener.
                        CRMNetworkUtil.loadBeat(context, null);
                        CRMNetworkUtil.loadBeatDetails(context, null);
                    } else {
                        if (crmResponseListener != null)
                            crmResponseListener.onFail("", EltaTiaConstants.loadGetScheduledBeatDetails);
                    }
                }
            });
        } else {
            if (crmResponseListener != null)
                crmResponseListener.onFail("", EltaTiaConstants.loadGetScheduledBeatDetails);
        }
    }

    /**
     * Sets the calendar range from the first day of last month to the last day of next month, so
     * it spans three whole months. Example: in month M the range is day 1 of M-1 through the last
     * day of M+1. In January, Calendar.add rolls back to December of the year before.
     */
    private static void getDateThreeMonths() {
        Calendar calendar = Calendar.getInstance();
        // Moves back one month and then to day 1. The Date taken next is therefore the range
        // start, whatever its variable name says.
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        Date lastDateOfPreviousMonth = calendar.getTime();

        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        // A fresh Calendar is used, so the end date comes from today and not from the shifted one
        // above.
        Calendar nextMonthCal = Calendar.getInstance();
        nextMonthCal.add(Calendar.MONTH, +1);
        nextMonthCal.set(Calendar.DAY_OF_MONTH, nextMonthCal.getActualMinimum(Calendar.DAY_OF_MONTH));
        // Going to day 1 and then to getActualMaximum gives the real last day of next month,
        // whether it has 28, 29, 30 or 31 days.
        nextMonthCal.set(Calendar.DAY_OF_MONTH, nextMonthCal.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date nextMonthLastDate = nextMonthCal.getTime();
        // Both bounds go out as dd-MM-yyyy in Locale.US, so the digits do not follow the device
        // locale.
        SimpleDateFormat format1 = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        strStartCalenderDate = format1.format(lastDateOfPreviousMonth.getTime());
        strEndCalenderDate = format1.format(nextMonthLastDate.getTime());
    }

    /**
     * The range is computed before the connectivity check, so the static dates change even when
     * the request is never sent. Event "All" asks for every event type in the range.
     */
    public static void getCalenderData(Context context, CRMResponseListener crmResponseListener, int REQUEST_CODE) {
        getDateThreeMonths();
        if (DialogUtil.checkInternetConnection(context)) {
            String strURL = URLConstants.BASE_URL + "Calendar/GetMyCalendar";
            JSONObject jsonObjectBody = new JSONObject();
            try {
                jsonObjectBody.put("SessionId", SessionUtil.getSessionId(context));
                jsonObjectBody.put("StartDate", strStartCalenderDate);
                jsonObjectBody.put("EndDate", strEndCalenderDate);
                jsonObjectBody.put("Event", "All");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            CRMAQuery aq = new CRMAQuery(context);

            aq.post(strURL, jsonObjectBody, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray jsonObject, AjaxStatus status) {
                    if (jsonObject != null) {
                        try {
                            CRMOfflineDataUtil.buildOrderCart(context, false, crmResponseListener, dao -> {
                                List<CalendarBean> calndarDataList = ConversionHelper.getCalendarsList(jsonObject);
                                // An empty result is not stored, so earlier offline calendar data
                                // stays in place, but the empty list is still what the lambda
                                // returns.
                                if (calndarDataList.size() > 0)
                                    SessionUtil.addCalenderClientListOffline(context, calndarDataList);
                                return calndarDataList;
                            }, REQUEST_CODE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (crmResponseListener != null) crmResponseListener.onFail("", REQUEST_CODE);
                    }
                }
            });
        } else {
            if (crmResponseListener != null) crmResponseListener.onFail("", REQUEST_CODE);
        }
    }

    /**
     * Instance method with no listener: offline it does nothing. On success it stores today's
     * schedule and sets "ScheduleRefresh" to "0". On a null reply it only reacts to NETWORK_ERROR,
     * by showing the slow-connection dialog; other failures pass silently.
     */
    public void callTodaysScheduleData(final Context context, CRMAQuery aq) {
        if (DialogUtil.checkInternetConnection(context)) {
            String strURL = URLConstants.BASE_URL + "Scheduler/GetTodayScheduleClients";
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.please_wait_data_sync));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            JSONObject jsonObjectBody = new JSONObject();
            // Formatted with Locale.US, like the other formats in this
            // class.
            String date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
            try {
                jsonObjectBody.put("SessionId", SessionUtil.getSessionId(context));
                // Asks for all three client types in one comma-separated value.
                jsonObjectBody.put("Client_Type", "Company,Individual,Lead");
                jsonObjectBody.put("Filter", "");
                jsonObjectBody.put("Length", "250");
                jsonObjectBody.put("OrderBy", "Time");
                jsonObjectBody.put("Start", 0);
                jsonObjectBody.put("workAssign", "All");
                jsonObjectBody.put("Cmp_Id", SessionUtil.getCompanyId(context));
                jsonObjectBody.put("Emp_Id", SessionUtil.getEmpId(context));
                jsonObjectBody.put("Date", date);
                // Real coordinates are sent only after onGetLocation has run on this same
                // instance. Otherwise both go as the string "0", not as numbers.
                if (location != null) {
                    jsonObjectBody.put("Lat", location.getLatitude());
                    jsonObjectBody.put("Lng", location.getLongitude());
                } else {
                    jsonObjectBody.put("Lat", "0");
                    jsonObjectBody.put("Lng", "0");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The dialog is handed to the query through progress() instead of being shown here, so
            // its display is tied to this request.
            aq.progress(progressDialog).post(strURL, jsonObjectBody, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                    if (jsonObject != null) {
                        SessionUtil.addTodayScheduleListOffline(context, ConversionHelper.getMyDataList(jsonObject, context));
                        SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "0");
                    } else if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                        DialogUtil.showSlowConnectionDialog(context);
                    }

                }
            });
        }
    }

    /**
     * Must get a non-null location, since getLatitude is called on it at once. It should run
     * before callTodaysScheduleData for that call to send real coordinates.
     */
    public void onGetLocation(Location location, String address) {
        this.location = location;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        addressValue = address;
    }

    /**
     * Runs only while "GraphLoad" is "1". It fetches the dashboard graph list, clears the stored
     * graphs and saves the new list. Each entry marked Dashboard "True" then gets its own data
     * request: funnel charts go to funnelGraphData and all others to bindGraphData.
     */
    public static void getMyGraphsTrue(final Context context, final CRMAQuery aq, final boolean isProgress) {
        String graphLoadStatus = SharedPrefManager.getPreferences(context, "GraphLoad");
        if (graphLoadStatus.equalsIgnoreCase("1")) {
            if (DialogUtil.checkInternetConnection(context.getApplicationContext())) {
                String strUrl = URLConstants.BASE_URL + "Employee/GetMyGraphsList";
                Map<String, String> eventsParam = new HashMap<>();
                eventsParam.put("SessionId", SessionUtil.getSessionId(context));
                eventsParam.put("Dashboard", "True");
                CRMVolleyNetworkUtil.callTheVolleyTarget(context, strUrl, eventsParam, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object response, int REQUEST_CODE) {
                        JSONArray mGraphsListObjJSONArray;
                        List<GraphDashboardBean> graphDashboardBeanList;
                        try {
                            // The volley helper's reply is treated as a String and parsed here. A
                            // non-array body throws, and the catch leaves the flag at "1".
                            mGraphsListObjJSONArray = new JSONArray((String) response);
                            SessionUtil.clearGraphs(context);
                            graphDashboardBeanList = ConversionHelper.getGraphDashboard(mGraphsListObjJSONArray);
                            SessionUtil.addGraphDashboard(context, ConversionHelper.getGraphDashboard(mGraphsListObjJSONArray));
                            if (graphDashboardBeanList.size() > 0) {
                                for (int j = 0; j < graphDashboardBeanList.size(); j++) {
                                    // The Dashboard test is case-sensitive ("True" only), while
                                    // the chart type test ignores case.
                                    if (graphDashboardBeanList.get(j).getDashboard().equals("True")) {
                                        if (graphDashboardBeanList.get(j).getChartType().equalsIgnoreCase("Funnel")) {
                                            funnelGraphData(context, graphDashboardBeanList.get(j), aq);
                                        } else {
                                            bindGraphData(context, graphDashboardBeanList.get(j), aq);
                                        }
                                        // Set inside the loop, so the flag drops to "0" only when
                                        // at least one dashboard entry exists. With none, it stays
                                        // "1" and the next call fetches the list again.
                                        SharedPrefManager.SetPreferences(context, "GraphLoad", "0");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Failure is ignored, which leaves "GraphLoad" at "1" for a retry on the next
                    // call.
                    @Override
                    public void onFail(String errorMessage, int errorCode) {
                    }
                }, isProgress, EltaTiaConstants.getMyGraphSList);
            }
        }
    }

    /**
     * Always shows a dialog and asks for one graph's data over today only, using today's date as
     * both start and end. The reply is stored in one of five X/Y pairs chosen by chart type and
     * YAxisParam, both compared ignoring case. Example: ChartType "pie" with YaxisParam
     * "attendance" lands in the attendance pie pair. Any other pairing is dropped.
     */
    public static void bindGraphData(Context context, GraphDashboardBean graphDashBoardBeanData, CRMAQuery aq) {
        if (DialogUtil.checkInternetConnection(context.getApplicationContext())) {
            String todayDate = CRMStringUtil.getCurrentDateMMDDYY();
            String strURL = URLConstants.BASE_URL + "Graph/GetDataForGraph";
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            JSONObject jsonObjectBody = new JSONObject();
            try {
                jsonObjectBody.put("SessionId", SessionUtil.getSessionId(context));
                jsonObjectBody.put("Forempid", graphDashBoardBeanData.getTeamID());
                jsonObjectBody.put("YAxisParam", graphDashBoardBeanData.getYaxisParam());
                jsonObjectBody.put("Category", "c");
                jsonObjectBody.put("XAxisParam", graphDashBoardBeanData.getXaxisParam());
                jsonObjectBody.put("ChartType", graphDashBoardBeanData.getChartType());
                jsonObjectBody.put("CmpId", SessionUtil.getCompanyId(context));
                jsonObjectBody.put("GropuBy", graphDashBoardBeanData.getGroupBy());
                jsonObjectBody.put("year", graphDashBoardBeanData.getTimePeriod());
                jsonObjectBody.put("TeamType", graphDashBoardBeanData.getTeamType());
                jsonObjectBody.put("StartDate", todayDate);
                jsonObjectBody.put("EndDate", todayDate);
                jsonObjectBody.put("Filter", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            aq.progress(progressDialog).post(strURL, jsonObjectBody, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    // An empty reply object is ignored, so earlier stored axis values for that
                    // graph stay.
                    if (json != null && json.length() > 0) {
                        if (graphDashBoardBeanData.getChartType().equalsIgnoreCase("Pie") && graphDashBoardBeanData.getYaxisParam().equalsIgnoreCase("Attendance")) {
                            SessionUtil.addXAxisAttendancePie(context, ConversionHelper.gettingXAxisAttendancePie(json));
                            SessionUtil.addYAxisAttendancePie(context, ConversionHelper.gettingYAxisValueAttendancePie(json));
                        } else if (graphDashBoardBeanData.getChartType().equalsIgnoreCase("Column") && graphDashBoardBeanData.getYaxisParam().equalsIgnoreCase("TotalOrderZone")) {
                            SessionUtil.addXAxisTotalOrderZoneColumn(context, ConversionHelper.gettingXAxisTotalOrderZoneColumn(json));
                            SessionUtil.addYAxisTotalOrderZoneColumn(context, ConversionHelper.gettingYAxisValueTotalOrderZoneColumn(json));
                        } else if (graphDashBoardBeanData.getChartType().equalsIgnoreCase("Pie") && graphDashBoardBeanData.getYaxisParam().equalsIgnoreCase("TotalOrderZone")) {
                            SessionUtil.addXAxisTotalOrderZonePie(context, ConversionHelper.gettingXAxisTotalOrderZonePie(json));
                            SessionUtil.addYAxisTotalOrderZonePie(context, ConversionHelper.gettingYAxisValueTotalOrderZonePie(json));
                        } else if (graphDashBoardBeanData.getChartType().equalsIgnoreCase("Column") && graphDashBoardBeanData.getYaxisParam().equalsIgnoreCase("TotalSaleZone")) {
                            SessionUtil.addXAxisTotalSaleZoneColumn(context, ConversionHelper.gettingXAxisTotalSaleZoneColumn(json));
                            SessionUtil.addYAxisTotalSaleZoneColumn(context, ConversionHelper.gettingYAxisValueTotalSaleZoneColumn(json));
                        } else if (graphDashBoardBeanData.getChartType().equalsIgnoreCase("Pie") && graphDashBoardBeanData.getYaxisParam().equalsIgnoreCase("TotalSaleZone")) {
                            SessionUtil.addXAxisTotalSaleZonePie(context, ConversionHelper.gettingXAxisTotalSaleZonePie(json));
                            SessionUtil.addYAxisTotalSaleZonePie(context, ConversionHelper.gettingYAxisValueTotalSaleZonePie(json));
                        }
                    }
                }
            });
        } else {
            // Offline it shows the no-connection dialog instead of reporting to any listener.
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Sends only while "AddAdminSettingEmployee" is "2": one "Update" item for this employee and
     * the given Manu_Id. Any non-null reply records the sync time and sets the flag to "0". A
     * failure leaves it at "2", so a later call retries.
     */
    public static void AddAdminSettingEmployeee(Context context, CRMAQuery aq, String Manu_Id) {
        String strUpdateInfo = SharedPrefManager.getPreferences(context, "AddAdminSettingEmployee");
        if (strUpdateInfo.equalsIgnoreCase("2")) {
            if (DialogUtil.checkInternetConnection(context.getApplicationContext())) {
                String strURL = URLConstants.BASE_URL + "Employee/AddAdminSettingEmployee";
                JSONObject jsonObjectBody = new JSONObject();
                JSONArray jsonArraylist = new JSONArray();
                try {
                    jsonObjectBody.put("SessionId", SessionUtil.getSessionId(context));
                    JSONObject jsonObjectlist1 = new JSONObject();
                    jsonObjectlist1.put("Action", "Update");
                    jsonObjectlist1.put("Emp_Id", SessionUtil.getEmpId(context));
                    jsonObjectlist1.put("Menu_Id", Manu_Id);
                    jsonObjectlist1.put("Type", "0");
                    jsonArraylist.put(jsonObjectlist1);

                    // The array always holds the one item put just above, so "list" is always
                    // added to the body.
                    if (jsonArraylist.length() != 0) {
                        jsonObjectBody.put("list", jsonArraylist);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                aq.post(strURL, jsonObjectBody, JSONObject.class, new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                        if (jsonObject != null) {
                            Calendar c = Calendar.getInstance();
                            // The last_sync text has no year, for example "05-Mar 14:30" in
                            // Locale.US month names.
                            SimpleDateFormat format = new SimpleDateFormat("dd-MMM HH:mm", Locale.US);
                            SharedPrefManager.SetPreferences(context, "last_sync", format.format(c.getTime()));
                            SharedPrefManager.SetPreferences(context, "AddAdminSettingEmployee", "0");
                        }
                    }
                });
            }
        }
    }

    /**
     * Fetches file forms for one clientType and saves each top-level key as a "file_form" row, one
     * insert at a time. It has no listener and no dialog, and failures and offline calls stay
     * silent.
     */
    public static void callApiForDynamicFiles(Context context, CRMAQuery aq, String clientType) {
        if (DialogUtil.checkInternetConnection(context)) {
            String strURL = URLConstants.BASE_URL + "Client/GetActivityFormDynamic";

            JSONObject jsonObjectBody = new JSONObject();
            try {
                jsonObjectBody.put("SessionId", SessionUtil.getSessionId(context));
                jsonObjectBody.put("PageName", "FileClientTypeWise");
                jsonObjectBody.put("ClientType", clientType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            aq.post(strURL, jsonObjectBody, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject response, AjaxStatus status) {
                    if (response != null) {
                        Iterator<String> keysList = response.keys();
                        while (keysList.hasNext()) {
                            String key = keysList.next();
                            try {
                                DataStorageEntity dataStorageEntity = new DataStorageEntity();
                                dataStorageEntity.setDataJsonValue(response.getJSONObject(key).toString());
                                dataStorageEntity.setKeyword("file_form");
                                dataStorageEntity.setClintId(key);
                                // Clears the row stored under this key before the new one is
                                // inserted, and does so for each key in turn.
                                CRMGoogleRoomDatabase.getInstance(context).generalDao().deleteDataStorageEntity(key);
                                CRMOfflineDataUtil.insertDataStorage(context, null, true, dataStorageEntity, 0, 0, EltaTiaConstants.loadFileForm);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches funnel event counts for the graph's team over today only and stores the converted
     * list. The dialog is always shown, and offline the no-connection dialog appears instead.
     */
    public static void funnelGraphData(Context context, GraphDashboardBean graphDashBoardBeanData, CRMAQuery aq) {
        if (DialogUtil.checkInternetConnection(context.getApplicationContext())) {
            String todayDate = CRMStringUtil.getCurrentDateMMDDYY();
            String strURL = URLConstants.BASE_URL + "Graph/GetEventCount";
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            JSONObject jsonObjectBody = new JSONObject();
            try {
                jsonObjectBody.put("SessionId", SessionUtil.getSessionId(context));
                jsonObjectBody.put("Forempid", graphDashBoardBeanData.getTeamID());
                jsonObjectBody.put("Category", "c");
                jsonObjectBody.put("StartDate", todayDate);
                jsonObjectBody.put("EndDate", todayDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            aq.progress(progressDialog).post(strURL, jsonObjectBody, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    // Unlike bindGraphData, an empty array still gets converted and stored,
                    // replacing what was there through addFunnelGraphData.
                    if (json != null) {
                        List<FunnelData> funnelDataList = ConversionHelper.gettingFunnelGraphData(json);
                        SessionUtil.addFunnelGraphData(context, funnelDataList);
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Builds a fixed JSONObject of eight string fields and returns it typed as Object. If a put
     * fails, the error is printed and the partly filled object is still returned.
     */
    private static Object jsonobject() {
        JSONObject jsonObjectlist1 = new JSONObject();
        try {
            jsonObjectlist1.put("uid", "customer1234");
            jsonObjectlist1.put("phone", "0000000000");
            jsonObjectlist1.put("email", "customer@mail.example");
            jsonObjectlist1.put("address", "mumbai");
            jsonObjectlist1.put("city", "mumbai");
            jsonObjectlist1.put("state", "null");
            jsonObjectlist1.put("zip", "null");
            jsonObjectlist1.put("country", "India");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectlist1;
    }
}
