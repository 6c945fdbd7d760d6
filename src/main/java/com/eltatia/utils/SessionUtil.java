/*
 * Keeps the signed-in user's session values and offline copies of server data in one private
 * SharedPreferences file named by USER_SESSION_PREF, using static save, get and clear helpers.
 * Most helpers open that file, edit one or a few keys and call apply. Lists are written as one
 * Gson JSON array string per key and read back by parsing into a typed array, then copied into a
 * fresh ArrayList. Some list getters return null when their key is absent and others return an
 * empty list, so callers must know which kind they use. A few helpers hold more logic: grouping
 * today's schedule by check-in state, filtering work places by group, a 24-hour working-hours
 * deadline, a 30-second refresh stamp, decoding Base64 logos into Bitmaps, and reading
 * designation, department, tag and call-contact rows from the Room database instead of
 * preferences.
 */
package com.eltatia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.common.collect.Collections2;
import com.google.gson.Gson;
import com.eltatia.Model.Order;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.activities.OTP;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.AddressTypeBean;
import com.eltatia.bean.BeatBean;
import com.eltatia.bean.CalendarBean;
import com.eltatia.bean.CategoryBean;
import com.eltatia.bean.ClientFilter;
import com.eltatia.bean.ClientRightsBean;
import com.eltatia.bean.Columnvalue;
import com.eltatia.bean.CompanyDetailData;
import com.eltatia.bean.ContactDataBean;
import com.eltatia.bean.DashboardBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.FunnelData;
import com.eltatia.bean.GraphColumnName;
import com.eltatia.bean.GraphDashboardBean;
import com.eltatia.bean.GstStateBean;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.MyBeatsBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.NotificationBean;
import com.eltatia.bean.PreviousOrderBean;
import com.eltatia.bean.ProductBean;
import com.eltatia.bean.ProfileBean;
import com.eltatia.bean.ReportsBean;
import com.eltatia.bean.SMSTemplats;
import com.eltatia.bean.TagsBean;
import com.eltatia.bean.VariantBean;
import com.eltatia.bean.WidgetsBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class SessionUtil {

    /**
     * Preference key names. A getter finds data only under the exact string its saver wrote, so
     * changing a value here leaves anything stored earlier unreachable under the new name.
     */
    private static final String CLIENT_ID_JSON = "clientIdJson";
    private static final String CLIENT_ID_FOR_CART = "clientIdForCart";
    public static final String ADD_NEW_ORDER_IMG_JSON = "addNewOrderImgJson";
    private static final String COMPANY_TYPE = "companyType";
    public static final String BATTERY_LOC_INFO = "batteryLocInfo";
    private static final String CLIENT_NAME_JSON = "clientnameJson";
    private static final String PLACED_ORDER_JSON = "placedOrder";
    private static final String CART_ITEMS = "cartItems";
    private static final String MY_DATA_REFRESH_TIME_INTERVAL = "myDataRefreshTimeInterval";
    private static final String IS_WORKING_HOURS = "isWorkingHours";
    /**
     * Holds the epoch-millisecond time at which working hours were switched on, or 0 after they
     * were switched off; written by saveWorkingHoursStatus.
     */
    private static final String WORKING_HOURS_ON_OFF_TIME = "WorkingHoursOnTime";
    /**
     * Holds the epoch-millisecond deadline written by saveWorkingHourLogoutTimeStatus and compared
     * against the clock by isForceLogout.
     */
    private static final String WORKING_HOURS_lOGOUT = "WorkingHourLogout";
    /**
     * Holds a long timestamp set through saveWorkingHoursForceTime and read back with 0 as the
     * default.
     */
    private static final String WORKING_HOURS_FORCE_OFF_TIME = "WorkingHoursOnForceTime";
    private static final String WORKING_ON_TIME = "workingOnTime";
    private static final String WORKING_OFF_TIME = "workingOffTime";
    public static final String ADD_CHECKIN_JSON = "checkinJson";
    private static final String AttendanceVarificationData_Json = "saveAttendanceVarificationDataJson";
    /**
     * Name of the single private preferences file behind this class. Getters that call
     * getSharedPreferences directly with this name read the same store as
     * getUserSessionPreferences does.
     */
    public static final String USER_SESSION_PREF = "userSessionPref";
    public static final String SESSION_ID = "sessionId";
    private static final String USERNAME = "userName";
    private static final String EMP_Name = "Emp_Name";
    private static final String EMP_Photo = "Photo";
    private static final String PASSWORD = "password";
    private static final String EMP_ID = "empId";
    private static final String COMPANY_ID = "companyId";
    private static final String LOGOBYCOMPANYID = "LOGOBYCOMPANYID";
    private static final String LAST_TIME_ENTRY = "lastEntry";
    private static final String LAST_CLIENT_ID = "lastClientID";
    private static final String VERSION_CODE = "versionCode";
    private static final String LAST_ORDER = "lastOrder";
    private static final String CLIENT_RIGHTS = "client_rights";
    private static final String DASHBOARD_LIST = "dashboardList";
    private static final String TIME_INTERVAL = "TimeInterval";
    public static final String START_PAGE = "startPage";
    /**
     * Token values and their times are all stored as strings, so any parsing or clock comparison
     * of the times is left to callers.
     */
    private static final String accessToken = "access_token";
    private static final String refreshToken = "refresh_token";
    private static final String expireTokenTime = "expire_token_time";
    private static final String accessRefreshTime = "refresh_token_time";
    private static final String OFFLINE_ALL_EMP_LIST = "offlineAllEmp";
    private static final String OFFLINE_ACTVITY_TYPE = "offlineActvityType";
    private static final String OFFLINE_USERRIGHTS = "offlineHomeMenu";
    private static final String OFFLINE_WIDGETS = "offlineWidgets";
    private static final String OFFLINE_MTD_WIDGETS = "offlinemtdWidgets";
    private static final String OFFLINE_CLIENT_TYPE = "offlineClientType";
    private static final String OFFLINE_CLIENT_TYPE_SPINNER = "offlineClientTypeSpinner";
    private static final String OFFLINE_DASHBOARD_TYPE_SPINNER = "offlineDashboardTypeSpinner";
    private static final String OFFLINE_PROFILE_DATA = "offlineProfileData";
    private static final String OFFLINE_CALENDER_DATA = "offlineCalenderData";
    private static final String OFFLINE_COMPANY_DATA = "offlineCompanyeData";
    /**
     * Shares its string with OFFLINE_CLIENT_TYPE, so saveClientType writes to the same stored
     * entry that either constant addresses.
     */
    private static final String OFFLINE_CLIENT_UPDATE_TYPE = "offlineClientType";
    private static final String OFFLINE_CLIENT_CONTACT = "offlineContactType";
    private static final String OFFLINE_CLIENT_ADRESS = "offlineAddressType";
    private static final String OFFLINE_LEAD_PRODUCT_TYPE = "offlineLeadProductType";
    private static final String OFFLINE_PRODUCT_TYPE = "offlineProductType";
    private static final String OFFLINE_ACTIVITY_FORM_LEAD_TYPE = "offlineActivityLeadForm";
    private static final String OFFLINE_NEXT_ACTIVITY_FORM_LEAD_TYPE = "offlineNextActivityLeadForm";
    private static final String OFFLINE_ACTIVITY_FORM_TYPE = "offlineActivityForm";
    private static final String OFFLINE_NEXT_ACTIVITY_FORM_TYPE = "offlineNextActivityForm";
    private static final String OFFLINE_LEAD_FORM_TYPE = "offlineLeadFormType";
    private static final String OFFLINE_FORM_TYPE = "offlineFormType";
    private static final String OFFLINE_CONTACT_FORM_TYPE = "offlineContactFormType";
    private static final String OFFLINE_CONTACT_PERSON = "offlineContactPerson";
    private static final String OFFLINE_NEW_CLIENTS = "offlineNewClients";
    private static final String OFFLINE_GET_TEAM = "offlineGetTeam";
    private static final String LATITUDE = "latitude";
    private static final String LOGOUT = "logout";
    private static final String BATTERY_LABEL = "batteryLabel";
    private static final String LONGITUDE = "longitude";
    private static final String OFFLINE_TODAY_BEAT_APROVED = "OFFLINE_TODAY_BEAT_APROVED";
    private static final String OFFLINE_BEAT_LIST = "offlineBeat";
    private static final String ADDRESS_TYPES = "AddressTypes";

    public static OTP OtpActivity;
    public static Activity clientViewPagerActivity;

    private static final String PREV_ORDER_LIST = "prevOrders";
    private static final String PREV_ORDER_LIST_NEW = "prevOrdersNew";
    private static final String PREV_ORDER_LIST_FINAL_NEW = "prevOrdersFinalNew";
    private static final String PRODUCT_LIST = "productList";
    private static final String ONLY_PRODUCT_LIST = "productListOnly";
    private static final String OFFLINE_ADDRESS = "offlineAddress";
    private static final String OFFLINE_BEAT_JSON_ARRAY = "offlineBeatJsonArray";
    private static final String OFFLINE_CONTACT = "offlineContact";
    private static final String ALL_BAR_LIST = "allBarList";
    private static final String MY_REPORT_LIST = "myReportsList";
    private static final String NOTIFICATION_LIST = "notificationList";
    /**
     * Holds the JSON array of WorkingHrsPlaceData read by both work-place getters and removed by
     * clearWorkingHour.
     */
    private static final String WORKING_HRS_PLACE = "WORKING_HRS_PLACE";
    private static final String TODAYS_SCHEDULE_LIST = "todaysSchedule";
    private static final String OFFLINE_TODAY_BEAT_LIST = "OFFLINE_TODAY_BEAT";
    private static final String COMPANY_SCREEN = "CompanyScreen";
    /**
     * Holds Base64 text of a logo image that getCompanyLogo decodes; clearSessionId removes it
     * together with HOME_COMPANY_LOGO.
     */
    private static final String COMPANY_LOGO = "company_logo";
    private static final String HOME_COMPANY_LOGO = "home_company_logo";
    private static final String GRAPH_DASHBOARD_BEAN = "GraphDashboardBean";
    public static Bitmap company_logo_bitmap, company_home_logo_bitmap;
    private static final String FunnelGraphDat = "FunnelGraphDat";
    private static final String SAVEMYDATABEAN = "SAVEMYDATABEAN";
    /**
     * Ten chart keys: a GraphColumnName list under each X key and a Columnvalue list under each Y
     * key, for five charts. clearGraphs removes all ten plus GRAPH_DASHBOARD_BEAN in one edit.
     */
    private static final String XAxisTotalOrderZonePie = "XAxisTotalOrderZonePie";
    private static final String YAxisTotalOrderZonePie = "YAxisTotalOrderZonePie";
    private static final String XAxisTotalSaleZonePie = "XAxisTotalSaleZonePie";
    private static final String YAxisTotalSaleZonePie = "YAxisTotalSaleZonePie";
    private static final String XAxisAttendancePie = "XAxisAttendancePie";
    private static final String YAxisAttendancePie = "YAxisAttendancePie";
    private static final String XAxisTotalOrderZoneColumn = "XAxisTotalOrderZoneColumn";
    private static final String YAxisTotalOrderZoneColumn = "YAxisTotalOrderZoneColumn";
    private static final String XAxisTotalSaleZoneColumn = "XAxisTotalSaleZoneColumn";
    private static final String YAxisTotalSaleZoneColumn = "YAxisTotalSaleZoneColumn";
    private static final String NEW_VARIANT_FILE_LIST = "variantFileList";
    /**
     * Same string as COMPANY_LOGO, so clearLogo removes the very entry that saveCompanyLogo writes
     * and getCompanyLogo reads.
     */
    private static final String CompanyLogo = "company_logo";
    private static final String CLIENT_CHECK_IN_REFRENCE_LIST = "allCheckInRefrenceList";
    private static final String SMSTemplates = "SMSTemplates";
    private static final String userDetail = "UserDetails";

    /**
     * Returns the private store named USER_SESSION_PREF that the helpers below share. Android
     * caches the SharedPreferences instance per file name, so fetching it for each operation does
     * not reload the file every time.
     */
    public static SharedPreferences getUserSessionPreferences(Context context) {

        if (context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE) != null) {
            return context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        } else {
            return getUserSessionPreferences(context);
        }
    }

    /**
     * Key for the login response text, which is stored as-is and not parsed here.
     */
    private static final String LOGIN_JSON = "loginJson";

    /**
     * Overwrites the stored login text. apply updates the in-memory copy at once and writes to
     * disk in the background, so a read right after this sees the new value.
     */
    public static void saveLoginJson(String loginJson, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LOGIN_JSON, loginJson);
        editor.apply();
    }

    /**
     * Returns the stored login text, or an empty string when nothing has been saved.
     */
    public static String getLoginJson(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        String jsonLogin = sharedPreferences.getString(LOGIN_JSON, "");

        return jsonLogin;
    }

    /**
     * Writes the given string as-is under the attendance verification key, replacing any earlier
     * value.
     */
    public static void saveAttendanceVarificationDataJson(String loginJson, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(AttendanceVarificationData_Json, loginJson);
        editor.apply();
    }

    /**
     * Returns the attendance verification text, or an empty string when none is stored.
     */
    public static String getAttendanceVarificationDataJson(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        String jsonLogin = sharedPreferences.getString(AttendanceVarificationData_Json, "");

        return jsonLogin;
    }

    /**
     * The first argument is the Boolean flag to store and the second is the Context. The flag is
     * unboxed for putBoolean, so passing a null flag throws NullPointerException.
     */
    public static void saveLogout(Boolean context, Context cntext) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(cntext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(LOGOUT, context);
        editor.apply();
    }

    /**
     * Reads the logout flag; it is false until a value has been saved.
     */
    public static Boolean getLogout(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        Boolean logout = sharedPreferences.getBoolean(LOGOUT, false);
        return logout;
    }

    /**
     * The int argument is the value stored under BATTERY_LABEL and the Context comes second.
     */
    public static void saveBatteryLabel(int context, Context cntext) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(cntext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(BATTERY_LABEL, context);
        editor.apply();
    }

    /**
     * Returns the stored battery value, or 0 when none has been saved.
     */
    public static int getBatteryLabel(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        return sharedPreferences.getInt(BATTERY_LABEL, 0);
    }

    /**
     * Latitude is kept as text rather than a number, so callers must parse it; the String comes
     * first and the Context second.
     */
    public static void saveCurrLatitude(String context, Context cntext) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(cntext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LATITUDE, context);
        editor.apply();
    }

    /**
     * Returns the stored latitude text, or an empty string before any save.
     */
    public static String getCurrLatitude(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        String jsonLogin = sharedPreferences.getString(LATITUDE, "");

        return jsonLogin;
    }

    /**
     * Longitude is kept as text, like latitude, under its own key; argument order is value first,
     * then Context.
     */
    public static void saveCurrLongitude(String context, Context cntext) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(cntext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LONGITUDE, context);
        editor.apply();
    }

    /**
     * Returns the stored longitude text, or an empty string before any save.
     */
    public static String getCurrLongitude(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        String jsonLogin = sharedPreferences.getString(LONGITUDE, "");

        return jsonLogin;
    }

    /**
     * Writes the password string exactly as passed; no transformation is applied in this method.
     */
    public static void savePassword(String userPassword, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PASSWORD, userPassword);
        editor.apply();
    }

    /**
     * Returns the stored password text, or an empty string when none is saved.
     */
    public static String getPassword(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        String userPassword = sharedPreferences.getString(PASSWORD, "");
        return userPassword;
    }

    /**
     * Overwrites the stored user name.
     */
    public static void saveUserName(String userName, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USERNAME, userName);
        editor.apply();
    }

    /**
     * Returns the stored user name, or an empty string when none is saved.
     */
    public static String getUserName(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        String userName = sharedPreferences.getString(USERNAME, "");
        return userName;
    }

    /**
     * Overwrites the stored access token with the given string.
     */
    public static void saveAccessToken(String mAccessToken, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(accessToken, mAccessToken);
        editor.apply();
    }

    /**
     * Returns the access token text, or an empty string when none is stored.
     */
    public static String getAccessToken(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        String mAccessToken = sharedPreferences.getString(accessToken, "");
        return mAccessToken;
    }

    /**
     * Overwrites the stored refresh token with the given string.
     */
    public static void saveRefreshToken(String mRefreshToken, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(refreshToken, mRefreshToken);
        editor.apply();
    }

    /**
     * Returns the refresh token text, or an empty string when none is stored.
     */
    public static String getRefreshToken(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        String mRefreshToken = sharedPreferences.getString(refreshToken, "");
        return mRefreshToken;
    }

    /**
     * The expiry time is stored as a string, so comparing it with the clock needs parsing by the
     * caller.
     */
    public static void saveExpireTokenTime(String mExpireTokenTime, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(expireTokenTime, mExpireTokenTime);
        editor.apply();
    }

    /**
     * Returns the stored expiry string, or an empty string when none is saved.
     */
    public static String getExpireTokenTime(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        String mExpireTokenTime = sharedPreferences.getString(expireTokenTime, "");
        return mExpireTokenTime;
    }

    /**
     * Stores the refresh-time string under its own key, separate from the expiry time.
     */
    public static void saveAccessRefreshTime(String mAccessRefreshTime, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(accessRefreshTime, mAccessRefreshTime);
        editor.apply();
    }

    /**
     * Reads the string written by saveAccessRefreshTime; an empty string means none was saved.
     */
    public static String getAccessRefreshTimeTime(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        String mAccessRefreshTimeTime = sharedPreferences.getString(accessRefreshTime, "");
        return mAccessRefreshTimeTime;
    }

    /**
     * Replaces any pending check-in JSON with the new text; it does not merge with what was stored
     * before.
     */
    public static void saveCheckinOffline(String newClientJson, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ADD_CHECKIN_JSON, newClientJson);
        editor.apply();
    }

    /**
     * An empty string means nothing is pending; after clearCheckinJson this returns empty again.
     */
    public static String getCheckinOffline(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        String newClientJson = sharedPreferences.getString(ADD_CHECKIN_JSON, "");

        return newClientJson;
    }

    /**
     * Removes the pending check-in JSON so getCheckinOffline falls back to an empty string.
     */
    public static void clearCheckinJson(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(ADD_CHECKIN_JSON);
        editor.apply();
    }

    /**
     * Replaces any stored order-image JSON with the given text under the public
     * ADD_NEW_ORDER_IMG_JSON key.
     */
    public static void saveNewOrderImgOffline(String newOrderImg, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ADD_NEW_ORDER_IMG_JSON, newOrderImg);
        editor.apply();
    }

    /**
     * Returns the stored order-image JSON, or an empty string when none is pending.
     */
    public static String getNewOrderImgOffline(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        String newOrderImg = sharedPreferences.getString(ADD_NEW_ORDER_IMG_JSON, "");

        return newOrderImg;
    }

    /**
     * Removes the order-image JSON so getNewOrderImgOffline returns an empty string again.
     */
    public static void clearOrderImgJson(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(ADD_NEW_ORDER_IMG_JSON);
        editor.apply();
    }

    /**
     * Forwards to saveTodayScheduleListOffline, so despite the name it replaces the stored
     * schedule rather than appending to it.
     */
    public static void addTodayScheduleListOffline(Context context, List<MyDataBean> productList) {
        saveTodayScheduleListOffline(context, productList);
    }

    /**
     * Serialises the whole list with Gson into one JSON array string under TODAYS_SCHEDULE_LIST;
     * null elements are written as JSON null, which is why the reader checks each bean for null.
     */
    public static void saveTodayScheduleListOffline(Context context, List<MyDataBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(TODAYS_SCHEDULE_LIST, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list when no schedule is stored; otherwise parses the JSON array and
     * regroups it by check-in state, keeping each group's stored order.
     */
    public static ArrayList<MyDataBean> getTodayScheduleListOffline(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<MyDataBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(TODAYS_SCHEDULE_LIST)) {
            String jsonFavorites = sharedPreferences.getString(TODAYS_SCHEDULE_LIST, null);
            Gson gson = new Gson();
            MyDataBean[] activityItems = gson.fromJson(jsonFavorites, MyDataBean[].class);
            // Arrays.asList gives a fixed-size view of the array, so it is copied into an
            // ArrayList that callers can add to and remove from.
            List<MyDataBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<MyDataBean>(activities);
            // A second copy is kept as the fallback that is returned if the grouping below throws.
            ArrayList<MyDataBean> activitiesList = new ArrayList<MyDataBean>(myactivities);
            try {
                // checked in first, then not checked in, then checked out
                ArrayList<MyDataBean> listFilter = new ArrayList<>();
                // Group one holds entries whose trimmed checkIn equals 1 ignoring case, such as "
                // 1". Collections2.filter returns a lazy view, and addAll copies its matches into
                // listFilter straight away.
                listFilter.addAll(Collections2.filter(activitiesList, bean -> bean != null && CRMStringUtil.isNonEmptyStr(bean.getCheckIn()) && bean.getCheckIn().trim().equalsIgnoreCase("1")));
                // Group two holds entries whose checkIn is empty by CRMStringUtil.isEmptyStr or
                // equals 0; the empty test runs first and short-circuits the trim of the value.
                listFilter.addAll(Collections2.filter(activitiesList, bean -> bean != null && (CRMStringUtil.isEmptyStr(bean.getCheckIn()) || bean.getCheckIn().trim().equalsIgnoreCase("0"))));
                // Group three holds checkIn 2. Null beans and values matching no group are not in
                // the result. Example: stored [A:2, B:1, C:empty, D:0, E:5] becomes [B, C, D, A],
                // with E left out.
                listFilter.addAll(Collections2.filter(activitiesList, bean -> bean != null && CRMStringUtil.isNonEmptyStr(bean.getCheckIn()) && bean.getCheckIn().trim().equalsIgnoreCase("2")));

                return listFilter;
            } catch (Exception e) {
                e.printStackTrace();
                // On any exception the ungrouped copy is returned in stored order.
                return activitiesList;
            }
        }
        return new ArrayList<MyDataBean>();
    }

    /**
     * Serialises the notifications as one JSON array under NOTIFICATION_LIST, replacing the
     * previous list.
     */
    public static void saveAllNotificationListOffline(Context context, List<NotificationBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(NOTIFICATION_LIST, json);
        prefsEditor.apply();
    }

    /**
     * Forwards to saveAllNotificationListOffline, so it replaces the stored notifications instead
     * of adding to them.
     */
    public static void addAllNotificationListOffline(Context context, List<NotificationBean> productList) {
        saveAllNotificationListOffline(context, productList);
    }

    /**
     * Returns an empty list when no notifications are stored; otherwise a new mutable list parsed
     * from the JSON array, in saved order.
     */
    public static ArrayList<NotificationBean> getAllNotificationListOffline(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<NotificationBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(NOTIFICATION_LIST)) {
            String jsonFavorites = sharedPreferences.getString(NOTIFICATION_LIST, null);
            Gson gson = new Gson();
            NotificationBean[] activityItems = gson.fromJson(jsonFavorites, NotificationBean[].class);
            List<NotificationBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<NotificationBean>(activities);
            ArrayList<NotificationBean> activitiesList = new ArrayList<NotificationBean>(myactivities);
            return activitiesList;
        }
        return new ArrayList<NotificationBean>();
    }

    /**
     * Writes the whole work-place list as a JSON array under WORKING_HRS_PLACE, replacing what was
     * there.
     */
    public static void saveAllWorkingHrsPlaceOffline(Context context, List<WorkingHrsPlaceData> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(WORKING_HRS_PLACE, json);
        prefsEditor.apply();
    }

    /**
     * Forwards to saveAllWorkingHrsPlaceOffline, so the stored work places are replaced, not
     * extended.
     */
    public static void addAllWorkingHrsPlaceOffline(Context context, List<WorkingHrsPlaceData> productList) {
        saveAllWorkingHrsPlaceOffline(context, productList);
    }

    /**
     * Returns every stored work place in saved order, or an empty list when the key is absent.
     */
    public static ArrayList<WorkingHrsPlaceData> getAllWorkingHrsPlaceOffline(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<WorkingHrsPlaceData> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(WORKING_HRS_PLACE)) {
            String jsonFavorites = sharedPreferences.getString(WORKING_HRS_PLACE, null);
            Gson gson = new Gson();
            WorkingHrsPlaceData[] activityItems = gson.fromJson(jsonFavorites, WorkingHrsPlaceData[].class);
            List<WorkingHrsPlaceData> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<WorkingHrsPlaceData>(activities);
            ArrayList<WorkingHrsPlaceData> activitiesList = new ArrayList<WorkingHrsPlaceData>(myactivities);
            return activitiesList;
        }
        return new ArrayList<WorkingHrsPlaceData>();
    }

    /**
     * Keeps only places whose trimmed group name equals PreferedArea ignoring case, skipping null
     * entries and empty names; returns an empty list when nothing is stored. Example: groups
     * [PreferedArea, Home, " preferedarea "] keep the first and third.
     */
    public static ArrayList<WorkingHrsPlaceData> getAllWorkingHrsPlaceOfflineOnlyVan(Context context) {
        ArrayList<WorkingHrsPlaceData> activitiesList = new ArrayList<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        if (sharedPreferences.contains(WORKING_HRS_PLACE)) {
            String jsonFavorites = sharedPreferences.getString(WORKING_HRS_PLACE, null);
            Gson gson = new Gson();
            WorkingHrsPlaceData[] activityItems = gson.fromJson(jsonFavorites, WorkingHrsPlaceData[].class);

            // filter gives a lazy view over the parsed array; addAll copies the matches so the
            // returned list does not depend on that view.
            activitiesList.addAll(Collections2.filter(Arrays.asList(activityItems), data -> data != null && CRMStringUtil.isNonEmptyStr(data.getGroupName()) && data.getGroupName().trim().equalsIgnoreCase("PreferedArea")));
            return activitiesList;
        }
        return new ArrayList<WorkingHrsPlaceData>();
    }

    /**
     * Writes the reports list as a JSON array under MY_REPORT_LIST, replacing any earlier list.
     */
    public static void saveMyReportsListOffline(Context context, List<ReportsBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(MY_REPORT_LIST, json);
        prefsEditor.apply();
    }

    /**
     * Forwards to saveMyReportsListOffline and so overwrites the stored reports.
     */
    public static void addMyReportsListOffline(Context context, List<ReportsBean> productList) {
        saveMyReportsListOffline(context, productList);
    }

    /**
     * Returns null, not an empty list, when no reports are stored, so callers must check for null
     * before iterating.
     */
    public static ArrayList<ReportsBean> getMyReportsListOffline(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<ReportsBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(MY_REPORT_LIST)) {
            String jsonFavorites = sharedPreferences.getString(MY_REPORT_LIST, null);
            Gson gson = new Gson();
            ReportsBean[] activityItems = gson.fromJson(jsonFavorites, ReportsBean[].class);
            List<ReportsBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<ReportsBean>(activities);
            ArrayList<ReportsBean> activitiesList = new ArrayList<ReportsBean>(myactivities);
            return activitiesList;
        }
        return null;
    }


    /**
     * Writes the dashboard list as a JSON array under DASHBOARD_LIST, replacing any earlier list.
     */
    public static void saveDashboardListOffline(Context context, List<DashboardBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(DASHBOARD_LIST, json);
        prefsEditor.apply();
    }

    /**
     * Forwards to saveDashboardListOffline and so overwrites the stored dashboard entries.
     */
    public static void addDashboardListOffline(Context context, List<DashboardBean> productList) {
        saveDashboardListOffline(context, productList);
    }

    /**
     * Returns an empty list when the key is absent; otherwise a new mutable list in saved order.
     */
    public static ArrayList<DashboardBean> getDashboardListOffline(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<DashboardBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(DASHBOARD_LIST)) {
            String jsonFavorites = sharedPreferences.getString(DASHBOARD_LIST, null);
            Gson gson = new Gson();
            DashboardBean[] activityItems = gson.fromJson(jsonFavorites, DashboardBean[].class);
            List<DashboardBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<DashboardBean>(activities);
            ArrayList<DashboardBean> activitiesList = new ArrayList<DashboardBean>(myactivities);
            return activitiesList;
        }
        return new ArrayList<DashboardBean>();
    }


    /**
     * Writes the category list as a JSON array under PRODUCT_LIST, replacing any earlier list.
     */
    public static void saveProductListOffline(Context context, List<CategoryBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(PRODUCT_LIST, json);
        prefsEditor.apply();
    }

    /**
     * Forwards to saveProductListOffline and so overwrites the stored categories.
     */
    public static void addProductListOffline(Context context, List<CategoryBean> productList) {
        saveProductListOffline(context, productList);
    }


    /**
     * Returns null when no categories are stored, unlike the dashboard getter above, which returns
     * an empty list.
     */
    public static ArrayList<CategoryBean> getProductListOffline(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<CategoryBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(PRODUCT_LIST)) {
            String jsonFavorites = sharedPreferences.getString(PRODUCT_LIST, null);
            Gson gson = new Gson();
            CategoryBean[] activityItems = gson.fromJson(jsonFavorites, CategoryBean[].class);
            List<CategoryBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<CategoryBean>(activities);
            ArrayList<CategoryBean> activitiesList = new ArrayList<CategoryBean>(myactivities);
            return activitiesList;
        }
        return null;
    }

    /**
     * Writes the previous-orders list as a JSON array under PREV_ORDER_LIST, replacing any earlier
     * list.
     */
    public static void saveAllPrevOrdersOffline(Context context, List<PreviousOrderBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(PREV_ORDER_LIST, json);
        prefsEditor.apply();
    }

    /**
     * Forwards to saveAllPrevOrdersOffline and so overwrites the stored orders.
     */
    public static void addAllPrevOrdersOffline(Context context, List<PreviousOrderBean> productList) {
        saveAllPrevOrdersOffline(context, productList);
    }

    /**
     * Returns null when no previous orders are stored; otherwise a new mutable list in saved
     * order.
     */
    public static ArrayList<PreviousOrderBean> getAllPrevOrdersOffline(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<PreviousOrderBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(PREV_ORDER_LIST)) {
            String jsonFavorites = sharedPreferences.getString(PREV_ORDER_LIST, null);
            Gson gson = new Gson();
            PreviousOrderBean[] activityItems = gson.fromJson(jsonFavorites, PreviousOrderBean[].class);
            List<PreviousOrderBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<PreviousOrderBean>(activities);
            ArrayList<PreviousOrderBean> activitiesList = new ArrayList<PreviousOrderBean>(myactivities);
            return activitiesList;
        }
        return null;
    }

    /**
     * Overwrites the stored session id; clearSessionId and clearUserDetails both remove it.
     */
    public static void saveSessionId(String sessionId, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SESSION_ID, sessionId);
        editor.apply();
    }

    /**
     * Falls back to an empty string both when no id is stored and when the preferences lookup
     * yields null.
     */
    public static String getSessionId(Context context) {
        SharedPreferences userSessionPreferences = SessionUtil.getUserSessionPreferences(context);
        if (userSessionPreferences != null) {
            return userSessionPreferences.getString(SESSION_ID, "");
        } else {
            return "";
        }
    }

    /**
     * Removes the session id together with both stored logo images in one batched edit, so logos
     * are dropped whenever the session is; tokens, emp id and other login values stay.
     */
    public static void clearSessionId(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(SESSION_ID);
        editor.remove(COMPANY_LOGO);
        editor.remove(HOME_COMPANY_LOGO);
        editor.apply();
    }

    /**
     * Removes only the stored work-place list; the working-hours flag, on time and deadline are
     * kept.
     */
    public static void clearWorkingHour(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(WORKING_HRS_PLACE);
        editor.apply();
    }

    /**
     * Overwrites the last-entry string under LAST_TIME_ENTRY.
     */
    public static void saveLastTimeEntry(String lastTimeEntry, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LAST_TIME_ENTRY, lastTimeEntry);
        editor.apply();

    }

    /**
     * Returns the last-entry string, or an empty string when none is saved or after
     * clearLastTimeEntry.
     */
    public static String getLastTimeEntry(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        return sharedPreferences.getString(LAST_TIME_ENTRY, "");
    }

    /**
     * The string argument is written under LAST_CLIENT_ID, replacing the earlier value.
     */
    public static void saveLastClientID(String lastTimeEntry, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LAST_CLIENT_ID, lastTimeEntry);
        editor.apply();

    }

    /**
     * Returns the stored client id string, or an empty string when none is saved.
     */
    public static String getLastClintID(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        return sharedPreferences.getString(LAST_CLIENT_ID, "");
    }

    /**
     * Removes only LAST_TIME_ENTRY; the last client id is left in place.
     */
    public static void clearLastTimeEntry(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(LAST_TIME_ENTRY);
        editor.apply();
    }

    /**
     * Stores the version code as a string, not an int.
     */
    public static void saveVersionCode(String versionCode, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(VERSION_CODE, versionCode);
        editor.apply();

    }

    /**
     * Defaults to "0" rather than an empty string, so a caller parsing it as a number gets 0
     * before any save.
     */
    public static String getVersionCode(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        return sharedPreferences.getString(VERSION_CODE, "0");
    }

    /**
     * Removes the version code so getVersionCode returns "0" again.
     */
    public static void clearVersionCode(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(VERSION_CODE);
        editor.apply();
    }

    /**
     * Removes only the session id; the UserDetails JSON is removed separately by
     * clearUserDetailsJson.
     */
    public static void clearUserDetails(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(SESSION_ID);
        editor.apply();
    }

    /**
     * Overwrites the stored employee id string.
     */
    public static void saveEmpId(String empId, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(EMP_ID, empId);
        editor.apply();

    }

    /**
     * Returns the employee id, or an empty string when none is saved.
     */
    public static String getEmpId(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        return sharedPreferences.getString(EMP_ID, "");
    }

    /**
     * Removes the employee id so getEmpId returns an empty string.
     */
    public static void clearEmpId(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(EMP_ID);
        editor.apply();
    }

    /**
     * The argument is written under COMPANY_ID, replacing the earlier company id.
     */
    public static void saveCompanyId(String empId, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(COMPANY_ID, empId);
        editor.apply();

    }

    /**
     * Returns the company id, or an empty string when none is saved.
     */
    public static String getCompanyId(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        return sharedPreferences.getString(COMPANY_ID, "");
    }

    /**
     * Removes COMPANY_ID; clearCompanyID further down removes the same key.
     */
    public static void clearCompanyId(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(COMPANY_ID);
        editor.apply();
    }

    /**
     * Writes the given string under LOGOBYCOMPANYID; it is separate from the Base64 logo stored
     * under COMPANY_LOGO.
     */
    public static void saveLogoByCompanyId(String empId, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LOGOBYCOMPANYID, empId);
        editor.apply();

    }

    /**
     * Returns the string stored under LOGOBYCOMPANYID, or an empty string.
     */
    public static String getLogoByCompanyId(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        return sharedPreferences.getString(LOGOBYCOMPANYID, "");
    }

    /**
     * Removes LOGOBYCOMPANYID only; the decoded-logo keys are untouched.
     */
    public static void clearLogoByCompanyId(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(LOGOBYCOMPANYID);
        editor.apply();
    }


    /**
     * Overwrites the start page value under the public START_PAGE key.
     */
    public static void saveStartPage(String startPage, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(START_PAGE, startPage);
        editor.apply();

    }

    /**
     * Returns the start page value, or an empty string when none is saved.
     */
    public static String getStartPage(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        return sharedPreferences.getString(START_PAGE, "");
    }

    /**
     * Removes the start page value so getStartPage returns an empty string.
     */
    public static void clearStartPage(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(START_PAGE);
        editor.apply();
    }


    /**
     * Overwrites the stored employee name.
     */
    public static void saveEmpName(String empName, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(EMP_Name, empName);
        editor.apply();

    }

    /**
     * Returns the employee name, or an empty string when none is saved.
     */
    public static String getEmpName(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        return sharedPreferences.getString(EMP_Name, "");
    }

    /**
     * Removes the employee name so getEmpName returns an empty string.
     */
    public static void clearEmpName(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(EMP_Name);
        editor.apply();
    }

    /**
     * Overwrites the stored company type string.
     */
    public static void saveCompanyType(String companyType, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(COMPANY_TYPE, companyType);
        editor.apply();
    }

    /**
     * Returns the company type, or an empty string when none is saved.
     */
    public static String getCompanyType(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        return sharedPreferences.getString(COMPANY_TYPE, "");
    }

    /**
     * Removes the company type so getCompanyType returns an empty string.
     */
    public static void clearCompanyType(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(COMPANY_TYPE);
        editor.apply();
    }

    /**
     * Stores the photo as whatever string the caller passes; no decoding happens here, unlike the
     * company logos.
     */
    public static void saveEmpPhoto(String empPhoto, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(EMP_Photo, empPhoto);
        editor.apply();

    }

    /**
     * Returns the photo string, or an empty string when none is saved.
     */
    public static String getEmpPhoto(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        return sharedPreferences.getString(EMP_Photo, "");
    }

    /**
     * Removes the photo string so getEmpPhoto returns an empty string.
     */
    public static void clearEmpPhoto(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(EMP_Photo);
        editor.apply();
    }

    /**
     * Stores the interval as a string under TIME_INTERVAL.
     */
    public static void saveTimeInterval(String timeInterval, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TIME_INTERVAL, timeInterval);
        editor.apply();

    }

    /**
     * Defaults to "0", so a numeric parse by the caller yields 0 before any save.
     */
    public static String getTimeInterval(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        return sharedPreferences.getString(TIME_INTERVAL, "0");
    }

    /**
     * Overwrites the battery and location text under the public BATTERY_LOC_INFO key.
     */
    public static void saveBatteryLocationInfo(String params, Context context) {

        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(BATTERY_LOC_INFO, params);
        editor.apply();
    }

    /**
     * Returns the battery and location text, or an empty string.
     */
    public static String getBatteryLocationInfo(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        return sharedPreferences.getString(BATTERY_LOC_INFO, "");
    }

    /**
     * Removes the battery and location text so the getter returns an empty string.
     */
    public static void clearBatteryLocationInfo(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(BATTERY_LOC_INFO);
        editor.apply();
    }

    /**
     * Overwrites the client id tied to the cart; it is stored separately from the cart items
     * themselves.
     */
    public static void saveClientIdForCart(String clientId, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(CLIENT_ID_FOR_CART, clientId);
        editor.apply();
    }

    /**
     * Returns the cart's client id, or an empty string when none is saved.
     */
    public static String getClientIdForCart(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        return sharedPreferences.getString(CLIENT_ID_FOR_CART, "");
    }

    /**
     * Stores the set as a JSON array. A HashSet has no defined iteration order, so the array order
     * can differ between saves of equal sets.
     */
    public static void saveCartItems(HashSet<Order> productList, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String jsonProducts = gson.toJson(productList);
        editor.putString(CART_ITEMS, jsonProducts);
        editor.apply();
    }

    /**
     * Removes the cart items so getCartItems returns null; the cart's client id is kept.
     */
    public static void clearCartItems(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(CART_ITEMS);
        editor.apply();
    }

    /**
     * Returns null, not an empty set, when no cart is stored; otherwise rebuilds a HashSet, where
     * elements equal under Order's equals and hashCode collapse into one.
     */
    public static HashSet<Order> getCartItems(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        if (sharedPreferences.contains(CART_ITEMS)) {
            String jsonFavorites = sharedPreferences.getString(CART_ITEMS, null);
            Gson gson = new Gson();
            Order[] productArray = gson.fromJson(jsonFavorites, Order[].class);
            List<Order> products = Arrays.asList(productArray);
            HashSet<Order> set = new HashSet<>(products);
            return set;
        }
        return null;
    }

    /**
     * Overwrites the pending placed-order JSON with the given text.
     */
    public static void savePlacedOrderOffline(String placedOrderJson, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PLACED_ORDER_JSON, placedOrderJson);
        editor.apply();
    }

    /**
     * Returns the placed-order JSON, or an empty string when nothing is pending.
     */
    public static String getPlacedOrderOffline(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        String jsonOrder = sharedPreferences.getString(PLACED_ORDER_JSON, "");
        return jsonOrder;
    }

    /**
     * Removes the placed-order JSON so getPlacedOrderOffline returns an empty string.
     */
    public static void clearPlacedOrderOffline(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(PLACED_ORDER_JSON);
        editor.apply();
    }

    /**
     * Writes the variant list as a JSON array under LAST_ORDER, replacing the previous last order.
     */
    public static void saveLastOrder(Context context, List<VariantBean> productList) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(productList);
        prefsEditor.putString(LAST_ORDER, json);
        prefsEditor.apply();
    }

    /**
     * Returns null when no last order is stored; otherwise a new mutable list in saved order.
     */
    public static ArrayList<VariantBean> getLastOrder(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<VariantBean> orders = new ArrayList<>();
        if (sharedPreferences.contains(LAST_ORDER)) {
            String jsonLastOrder = sharedPreferences.getString(LAST_ORDER, null);
            Gson gson = new Gson();
            VariantBean[] productArray = gson.fromJson(jsonLastOrder, VariantBean[].class);
            List<VariantBean> products = Arrays.asList(productArray);
            orders = new ArrayList<VariantBean>(products);
            ArrayList<VariantBean> lastOrder = new ArrayList<VariantBean>(orders);
            return lastOrder;
        }
        return null;
    }

    /**
     * Switching on stamps the current epoch milliseconds as the on time and sets a deadline one
     * day ahead; switching off resets the on time to 0 but leaves that deadline in place.
     */
    public static void saveWorkingHoursStatus(boolean isWorkingHours, Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (isWorkingHours) {
            long mLongTime = Calendar.getInstance().getTimeInMillis();
            editor.putLong(WORKING_HOURS_ON_OFF_TIME, mLongTime);
            // This call opens its own editor and applies on its own, so the deadline is written
            // independently of the editor used in this method.
            saveWorkingHourLogoutTimeStatus(context);
        } else {
            // 0 marks no active on time; getWorkingHoursOnOffTime also reports 0 before any save.
            editor.putLong(WORKING_HOURS_ON_OFF_TIME, 0);
        }
        editor.putBoolean(IS_WORKING_HOURS, isWorkingHours);
        editor.apply();
    }

    /**
     * Returns the working-hours flag, false when it has never been saved or after
     * clearWorkingHoursStatus.
     */
    public static boolean getWorkingHoursStatus(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        boolean isWorkingHours = sharedPreferences.getBoolean(IS_WORKING_HOURS, false);
        return isWorkingHours;
    }

    /**
     * Returns the stored forced time, or 0 when none has been saved.
     */
    public static Long getWorkingForceTimeStatus(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        Long WorkingHoursOn = sharedPreferences.getLong(WORKING_HOURS_FORCE_OFF_TIME, 0);
        return WorkingHoursOn;
    }

    /**
     * The boxed timeStamp is unboxed for putLong, so passing null throws NullPointerException.
     */
    public static void saveWorkingHoursForceTime(Context context, Long timeStamp) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(WORKING_HOURS_FORCE_OFF_TIME, timeStamp);
        editor.apply();
    }

    /**
     * Returns the on time written by saveWorkingHoursStatus, or 0.
     */
    public static Long getWorkingHoursOnOffTime(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        Long WorkingHoursOn = sharedPreferences.getLong(WORKING_HOURS_ON_OFF_TIME, 0);
        return WorkingHoursOn;
    }

    /**
     * The deadline is the current time plus one day minus one millisecond. Example: now 1,000,000
     * ms gives 1,000,000 + 86,400,000 - 1 = 87,399,999.
     */
    public static void saveWorkingHourLogoutTimeStatus(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        long mLongTime = 0, mLongDayTime;
        // 1000*60*60*24 = 86,400,000 is computed in int arithmetic and fits, since int tops out at
        // 2,147,483,647; a span longer than 24 days would overflow before widening to long.
        long mTotalMilLong = 1000 * 60 * 60 * 24;
        mLongDayTime = Calendar.getInstance().getTimeInMillis();
        mLongTime = mLongDayTime + mTotalMilLong - 1L;
        editor.putLong(WORKING_HOURS_lOGOUT, mLongTime);
        editor.apply();
    }

    /**
     * Returns true once the stored deadline is earlier than the current clock, which is one full
     * day or more after working hours were last switched on. Example: deadline 87,399,999 against
     * now 87,400,000 gives true; against 87,399,999 it gives false.
     */
    public static boolean isForceLogout(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        Long mWorkingHourLogoutTime = sharedPreferences.getLong(WORKING_HOURS_lOGOUT, Calendar.getInstance().getTimeInMillis());
        if (mWorkingHourLogoutTime < Calendar.getInstance().getTimeInMillis()) {
            return true;
        }
        return false;
    }

    /**
     * Removes only the flag, so getWorkingHoursStatus returns false again; the on time and the
     * logout deadline remain.
     */
    public static void clearWorkingHoursStatus(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(IS_WORKING_HOURS);
        editor.apply();
    }

    public static void addCcatrOffline(HashSet<Order> clientContactCallBeans, Context context) {
    }

    /**
     * Reads rows of group Designation from the Room database rather than from preferences.
     */
    public static ArrayList<AddressTypeBean> getDesignationsOffline(Context context) {
        return loadDateAddressTypeBean(context, "Designation");
    }

    /**
     * Reads rows of group Department from the Room database, through the same helper as
     * designations.
     */
    public static ArrayList<AddressTypeBean> getDepartmentOffline(Context context) {
        return loadDateAddressTypeBean(context, "Department");
    }

    /**
     * Queries GeneralDataEntity rows by group name and wraps each in a new AddressTypeBean,
     * keeping the DAO's order; an empty result gives an empty list. The query runs on the calling
     * thread.
     */
    private static ArrayList<AddressTypeBean> loadDateAddressTypeBean(Context context, String groupName) {
        ArrayList<AddressTypeBean> addressList = new ArrayList<>();
        List<GeneralDataEntity> list = CRMGoogleRoomDatabase.getInstance(context).generalDao().getGeneralData(groupName);
        for (GeneralDataEntity generalDataEntity :
                list)
            addressList.add(new AddressTypeBean(generalDataEntity));
        return addressList;
    }

    /**
     * Forwards to saveAllBeatListOffline, so the stored beats are replaced, not extended.
     */
    public static void addAllBeatListOffline(Context context, List<BeatBean> productList) {
        saveAllBeatListOffline(context, productList);
    }

    /**
     * Writes the beat list as a JSON array under OFFLINE_BEAT_LIST; today's beats use a separate
     * key.
     */
    public static void saveAllBeatListOffline(Context context, List<BeatBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_BEAT_LIST, json);
        prefsEditor.apply();
    }

    /**
     * Returns null when no beats are stored; otherwise a new mutable list in saved order.
     */
    public static ArrayList<BeatBean> getAllBeatListOffline(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<BeatBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_BEAT_LIST)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_BEAT_LIST, null);
            Gson gson = new Gson();
            BeatBean[] activityItems = gson.fromJson(jsonFavorites, BeatBean[].class);
            List<BeatBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<BeatBean>(activities);
            ArrayList<BeatBean> activitiesList = new ArrayList<BeatBean>(myactivities);
            return activitiesList;
        }
        return null;
    }


    /**
     * Forwards to saveAllEmployeeList and so overwrites the stored employee list.
     */
    public static void addAllEmployeeList(Context context, List<TagsBean> productList) {
        saveAllEmployeeList(context, productList);
    }

    /**
     * Writes the employee tags as a JSON array under OFFLINE_ALL_EMP_LIST.
     */
    public static void saveAllEmployeeList(Context context, List<TagsBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_ALL_EMP_LIST, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list when the key is absent; this reads preferences, while
     * getAllEmployeeListOffline reads Room.
     */
    public static ArrayList<TagsBean> getAllEmployeeList(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<TagsBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_ALL_EMP_LIST)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_ALL_EMP_LIST, null);
            Gson gson = new Gson();
            TagsBean[] activityItems = gson.fromJson(jsonFavorites, TagsBean[].class);
            List<TagsBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<TagsBean>(activities);
            ArrayList<TagsBean> activitiesList = new ArrayList<TagsBean>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }

    /**
     * Writes the team under OFFLINE_GET_TEAM, separate from the employee list even though both
     * hold TagsBean.
     */
    public static void saveTeamData(Context context, List<TagsBean> productList) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(productList);
        prefsEditor.putString(OFFLINE_GET_TEAM, json);
        prefsEditor.apply();
    }

    /**
     * Returns the stored team as a new mutable list, or an empty list when none is saved.
     */
    public static ArrayList<TagsBean> getTeamData(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<TagsBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_GET_TEAM)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_GET_TEAM, null);
            Gson gson = new Gson();
            TagsBean[] activityItems = gson.fromJson(jsonFavorites, TagsBean[].class);
            List<TagsBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<TagsBean>(activities);
            ArrayList<TagsBean> activitiesList = new ArrayList<TagsBean>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }

    /**
     * Reads tags from the Room database instead of OFFLINE_ALL_EMP_LIST. Any exception, including
     * a null DAO result passed to addAll, is printed and an empty list is returned.
     */
    public static ArrayList<TagsBean> getAllEmployeeListOffline(Context context) {
        ArrayList<TagsBean> taglist = new ArrayList<>();
        try {
            taglist.addAll(CRMGoogleRoomDatabase.getInstance(context).generalDao().getTagsBean());
            return taglist;
        } catch (Exception exception) {
            exception.printStackTrace();
            return taglist;
        }
    }

    /**
     * Forwards to saveProfileOffline and so overwrites the stored profile list.
     */
    public static void addProfileOffline(Context context, List<ProfileBean> productList) {
        saveProfileOffline(context, productList);
    }

    /**
     * Writes the profile list as a JSON array under OFFLINE_PROFILE_DATA.
     */
    public static void saveProfileOffline(Context context, List<ProfileBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_PROFILE_DATA, json);
        prefsEditor.apply();
    }

    /**
     * Returns null when no profile is stored; otherwise a new mutable list in saved order.
     */
    public static ArrayList<ProfileBean> getProfileOffline(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<ProfileBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_PROFILE_DATA)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_PROFILE_DATA, null);
            Gson gson = new Gson();
            ProfileBean[] activityItems = gson.fromJson(jsonFavorites, ProfileBean[].class);
            List<ProfileBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<ProfileBean>(activities);
            ArrayList<ProfileBean> activitiesList = new ArrayList<ProfileBean>(myactivities);
            return activitiesList;
        }
        return null;
    }


    /**
     * Forwards to saveCompanyDataOffline and so overwrites the stored company details.
     */
    public static void addCompanyDataOffline(Context context, List<CompanyDetailData> productList) {
        saveCompanyDataOffline(context, productList);
    }

    /**
     * Writes the company details as a JSON array under OFFLINE_COMPANY_DATA.
     */
    public static void saveCompanyDataOffline(Context context, List<CompanyDetailData> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_COMPANY_DATA, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list, not null, when no company details are stored.
     */
    public static ArrayList<CompanyDetailData> getCompanyDatialOffline(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<CompanyDetailData> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_COMPANY_DATA)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_COMPANY_DATA, null);
            Gson gson = new Gson();
            CompanyDetailData[] activityItems = gson.fromJson(jsonFavorites, CompanyDetailData[].class);
            List<CompanyDetailData> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<CompanyDetailData>(activities);
            ArrayList<CompanyDetailData> activitiesList = new ArrayList<CompanyDetailData>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }

    /**
     * Forwards to saveTodayBeatListOffline and so overwrites today's beats.
     */
    public static void addTodayBeatListOffline(Context context, List<BeatBean> productList) {
        saveTodayBeatListOffline(context, productList);
    }

    /**
     * Writes today's beats under OFFLINE_TODAY_BEAT_LIST, kept apart from the full beat list.
     */
    public static void saveTodayBeatListOffline(Context context, List<BeatBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_TODAY_BEAT_LIST, json);
        prefsEditor.apply();
    }

    /**
     * Returns null when today's beats are absent; otherwise a new mutable list in saved order.
     */
    public static ArrayList<BeatBean> getTodayBeatListOffline(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<BeatBean> orders = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_TODAY_BEAT_LIST)) {
            String beatBeans = sharedPreferences.getString(OFFLINE_TODAY_BEAT_LIST, null);
            Gson gson = new Gson();
            BeatBean[] productArray = gson.fromJson(beatBeans, BeatBean[].class);
            List<BeatBean> todayBeat = Arrays.asList(productArray);
            orders = new ArrayList<BeatBean>(todayBeat);
            ArrayList<BeatBean> todayBeatList = new ArrayList<BeatBean>(orders);
            return todayBeatList;
        }
        return null;
    }

    /**
     * Forwards to saveTodayBeatAprovedOffline and so overwrites the stored approved beats.
     */
    public static void addTodayBeatAprovedOffline(Context context, List<MyBeatsBean> productList) {
        saveTodayBeatAprovedOffline(context, productList);
    }

    /**
     * Writes the MyBeatsBean list as a JSON array under OFFLINE_TODAY_BEAT_APROVED.
     */
    public static void saveTodayBeatAprovedOffline(Context context, List<MyBeatsBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_TODAY_BEAT_APROVED, json);
        prefsEditor.apply();
    }


    /**
     * Returns null when nothing is stored under OFFLINE_TODAY_BEAT_APROVED; otherwise a new
     * mutable list.
     */
    public static ArrayList<MyBeatsBean> getTodayBeatAprovedtOffline(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<MyBeatsBean> orders = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_TODAY_BEAT_APROVED)) {
            String beatBeans = sharedPreferences.getString(OFFLINE_TODAY_BEAT_APROVED, null);
            Gson gson = new Gson();
            MyBeatsBean[] productArray = gson.fromJson(beatBeans, MyBeatsBean[].class);
            List<MyBeatsBean> todayBeat = Arrays.asList(productArray);
            orders = new ArrayList<MyBeatsBean>(todayBeat);
            ArrayList<MyBeatsBean> todayBeatList = new ArrayList<MyBeatsBean>(orders);
            return todayBeatList;
        }
        return null;
    }

    /**
     * Forwards to saveAllContactOfflinee, which writes under OFFLINE_CLIENT_CONTACT, replacing
     * earlier contacts.
     */
    public static void addClientUpdateContactOffline(Context context, List<ContactDataBean> productList) {
        saveAllContactOfflinee(context, productList);
    }

    /**
     * Writes ContactDataBean items under OFFLINE_CLIENT_CONTACT, a different key from
     * OFFLINE_CONTACT, which holds form definitions.
     */
    public static void saveAllContactOfflinee(Context context, List<ContactDataBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_CLIENT_CONTACT, json);
        prefsEditor.apply();
    }

    /**
     * Returns null when no contacts are stored under OFFLINE_CLIENT_CONTACT; otherwise a new
     * mutable list.
     */
    public static ArrayList<ContactDataBean> getAllUpdateContactOffline(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<ContactDataBean> contactlist = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_CLIENT_CONTACT)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_CLIENT_CONTACT, null);
            Gson gson = new Gson();
            ContactDataBean[] activityItems = gson.fromJson(jsonFavorites, ContactDataBean[].class);
            List<ContactDataBean> activities = Arrays.asList(activityItems);
            contactlist = new ArrayList<ContactDataBean>(activities);
            ArrayList<ContactDataBean> activitiesList = new ArrayList<ContactDataBean>(contactlist);
            return activitiesList;
        }
        return null;
    }

    /**
     * Parses AddressBean items from OFFLINE_CLIENT_ADRESS, returning null when that key is absent.
     */
    public static ArrayList<AddressBean> getAllUpdateAdressOffline(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<AddressBean> adresslist = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_CLIENT_ADRESS)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_CLIENT_ADRESS, null);
            Gson gson = new Gson();
            AddressBean[] activityItems = gson.fromJson(jsonFavorites, AddressBean[].class);
            List<AddressBean> activities = Arrays.asList(activityItems);
            adresslist = new ArrayList<AddressBean>(activities);
            ArrayList<AddressBean> activitiesList = new ArrayList<AddressBean>(adresslist);
            return activitiesList;
        }
        return null;
    }

    /**
     * Forwards to saveAllProductLeadTypeOfflinee and so overwrites the lead products.
     */
    public static void addProductLeadTypeOffline(Context context, List<ProductBean> productList) {
        saveAllProductLeadTypeOfflinee(context, productList);
    }

    /**
     * Writes lead products under OFFLINE_LEAD_PRODUCT_TYPE, separate from the general product
     * list.
     */
    public static void saveAllProductLeadTypeOfflinee(Context context, List<ProductBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_LEAD_PRODUCT_TYPE, json);
        prefsEditor.apply();
    }

    /**
     * Returns null when no lead products are stored; otherwise a new mutable list.
     */
    public static ArrayList<ProductBean> getAllLeadProductOffline(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<ProductBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_LEAD_PRODUCT_TYPE)) {
            String jsonProducts = sharedPreferences.getString(OFFLINE_LEAD_PRODUCT_TYPE, null);
            Gson gson = new Gson();
            ProductBean[] productArray = gson.fromJson(jsonProducts, ProductBean[].class);
            List<ProductBean> products = Arrays.asList(productArray);
            myactivities = new ArrayList<ProductBean>(products);
            ArrayList<ProductBean> activityList = new ArrayList<ProductBean>(myactivities);
            return activityList;
        }
        return null;
    }

    /**
     * Forwards to saveAllProductTypeOfflinee and so overwrites the stored products.
     */
    public static void addProductTypeOffline(Context context, List<ProductBean> productList) {
        saveAllProductTypeOfflinee(context, productList);
    }

    /**
     * Writes products under OFFLINE_PRODUCT_TYPE, distinct from the lead-product key.
     */
    public static void saveAllProductTypeOfflinee(Context context, List<ProductBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_PRODUCT_TYPE, json);
        prefsEditor.apply();
    }

    /**
     * Returns null when no products are stored under OFFLINE_PRODUCT_TYPE.
     */
    public static ArrayList<ProductBean> getAllProductOffline(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<ProductBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_PRODUCT_TYPE)) {
            String jsonProducts = sharedPreferences.getString(OFFLINE_PRODUCT_TYPE, null);
            Gson gson = new Gson();
            ProductBean[] productArray = gson.fromJson(jsonProducts, ProductBean[].class);
            List<ProductBean> products = Arrays.asList(productArray);
            myactivities = new ArrayList<ProductBean>(products);
            ArrayList<ProductBean> activityList = new ArrayList<ProductBean>(myactivities);
            return activityList;
        }
        return null;
    }

    /**
     * Forwards to saveActivityFormLeadTypeOfflinee and so overwrites the stored lead activity
     * form.
     */
    public static void addFormActivityLeadOffline(Context context, List<DynamicFormBean> productList) {
        saveActivityFormLeadTypeOfflinee(context, productList);
    }

    /**
     * Writes DynamicFormBean fields under OFFLINE_ACTIVITY_FORM_LEAD_TYPE; the lead, non-lead and
     * next-activity forms each have their own key.
     */
    public static void saveActivityFormLeadTypeOfflinee(Context context, List<DynamicFormBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_ACTIVITY_FORM_LEAD_TYPE, json);
        prefsEditor.apply();
    }

    /**
     * Returns null when the lead activity form is absent; otherwise a new mutable list of its
     * fields.
     */
    public static ArrayList<DynamicFormBean> getActivityLeadFormOffline(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<DynamicFormBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_ACTIVITY_FORM_LEAD_TYPE)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_ACTIVITY_FORM_LEAD_TYPE, null);
            Gson gson = new Gson();
            DynamicFormBean[] activityItems = gson.fromJson(jsonFavorites, DynamicFormBean[].class);
            List<DynamicFormBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<DynamicFormBean>(activities);
            ArrayList<DynamicFormBean> activitiesList = new ArrayList<DynamicFormBean>(myactivities);
            return activitiesList;
        }
        return null;
    }

    /**
     * Forwards to saveNextActivityFormLeadTypeOfflinee and so overwrites that form.
     */
    public static void addFormNextActivityLeadOffline(Context context, List<DynamicFormBean> productList) {
        saveNextActivityFormLeadTypeOfflinee(context, productList);
    }

    /**
     * Writes the form under OFFLINE_NEXT_ACTIVITY_FORM_LEAD_TYPE.
     */
    public static void saveNextActivityFormLeadTypeOfflinee(Context context, List<DynamicFormBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_NEXT_ACTIVITY_FORM_LEAD_TYPE, json);
        prefsEditor.apply();
    }

    /**
     * Returns null when no next-activity lead form is stored.
     */
    public static ArrayList<DynamicFormBean> getNextActivityLeadFormOffline(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<DynamicFormBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_NEXT_ACTIVITY_FORM_LEAD_TYPE)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_NEXT_ACTIVITY_FORM_LEAD_TYPE, null);
            Gson gson = new Gson();
            DynamicFormBean[] activityItems = gson.fromJson(jsonFavorites, DynamicFormBean[].class);
            List<DynamicFormBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<DynamicFormBean>(activities);
            ArrayList<DynamicFormBean> activitiesList = new ArrayList<DynamicFormBean>(myactivities);
            return activitiesList;
        }
        return null;
    }

    /**
     * Forwards to saveActivityFormTypeOfflinee and so overwrites the activity form.
     */
    public static void addFormActivityOffline(Context context, List<DynamicFormBean> productList) {
        saveActivityFormTypeOfflinee(context, productList);
    }

    /**
     * Writes the form under OFFLINE_ACTIVITY_FORM_TYPE, the non-lead counterpart of the lead
     * activity form key.
     */
    public static void saveActivityFormTypeOfflinee(Context context, List<DynamicFormBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_ACTIVITY_FORM_TYPE, json);
        prefsEditor.apply();
    }

    /**
     * Returns null when no activity form is stored.
     */
    public static ArrayList<DynamicFormBean> getActivityFormOffline(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<DynamicFormBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_ACTIVITY_FORM_TYPE)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_ACTIVITY_FORM_TYPE, null);
            Gson gson = new Gson();
            DynamicFormBean[] activityItems = gson.fromJson(jsonFavorites, DynamicFormBean[].class);
            List<DynamicFormBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<DynamicFormBean>(activities);
            ArrayList<DynamicFormBean> activitiesList = new ArrayList<DynamicFormBean>(myactivities);
            return activitiesList;
        }
        return null;
    }


    /**
     * Forwards to saveNextActivityFormTypeOfflinee and so overwrites the next-activity form.
     */
    public static void addFormNextActivityOffline(Context context, List<DynamicFormBean> productList) {
        saveNextActivityFormTypeOfflinee(context, productList);
    }

    /**
     * Writes the form under OFFLINE_NEXT_ACTIVITY_FORM_TYPE.
     */
    public static void saveNextActivityFormTypeOfflinee(Context context, List<DynamicFormBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_NEXT_ACTIVITY_FORM_TYPE, json);
        prefsEditor.apply();
    }

    /**
     * Returns null when no next-activity form is stored.
     */
    public static ArrayList<DynamicFormBean> getNextActivityFormOffline(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<DynamicFormBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_NEXT_ACTIVITY_FORM_TYPE)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_NEXT_ACTIVITY_FORM_TYPE, null);
            Gson gson = new Gson();
            DynamicFormBean[] activityItems = gson.fromJson(jsonFavorites, DynamicFormBean[].class);
            List<DynamicFormBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<DynamicFormBean>(activities);
            ArrayList<DynamicFormBean> activitiesList = new ArrayList<DynamicFormBean>(myactivities);
            return activitiesList;
        }
        return null;
    }

    /**
     * Forwards to saveLeadFormTypeOfflinee and so overwrites the lead form.
     */
    public static void addLeadFormOffline(Context context, List<DynamicFormBean> productList) {
        saveLeadFormTypeOfflinee(context, productList);
    }

    /**
     * Writes the lead form under OFFLINE_LEAD_FORM_TYPE.
     */
    public static void saveLeadFormTypeOfflinee(Context context, List<DynamicFormBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_LEAD_FORM_TYPE, json);
        prefsEditor.apply();
    }

    /**
     * Returns null when no lead form is stored.
     */
    public static ArrayList<DynamicFormBean> getLeadFormOffline(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<DynamicFormBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_LEAD_FORM_TYPE)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_LEAD_FORM_TYPE, null);
            Gson gson = new Gson();
            DynamicFormBean[] activityItems = gson.fromJson(jsonFavorites, DynamicFormBean[].class);
            List<DynamicFormBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<DynamicFormBean>(activities);
            ArrayList<DynamicFormBean> activitiesList = new ArrayList<DynamicFormBean>(myactivities);
            return activitiesList;
        }
        return null;
    }

    /**
     * Forwards to saveAllFormTypeOfflinee, so the client form under OFFLINE_FORM_TYPE is replaced.
     */
    public static void addClientFormOffline(Context context, List<DynamicFormBean> productList) {
        saveAllFormTypeOfflinee(context, productList);
    }

    /**
     * Writes the client form fields as a JSON array under OFFLINE_FORM_TYPE.
     */
    public static void saveAllFormTypeOfflinee(Context context, List<DynamicFormBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_FORM_TYPE, json);
        prefsEditor.apply();
    }

    /**
     * Returns null when no client form is stored under OFFLINE_FORM_TYPE.
     */
    public static ArrayList<DynamicFormBean> getFormOffline(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<DynamicFormBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_FORM_TYPE)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_FORM_TYPE, null);
            Gson gson = new Gson();
            DynamicFormBean[] activityItems = gson.fromJson(jsonFavorites, DynamicFormBean[].class);
            List<DynamicFormBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<DynamicFormBean>(activities);
            ArrayList<DynamicFormBean> activitiesList = new ArrayList<DynamicFormBean>(myactivities);
            return activitiesList;
        }
        return null;
    }

    /**
     * Forwards to saveAllContactTypeOfflinee, which stores form fields under OFFLINE_CONTACT, not
     * contact records.
     */
    public static void addClientContactOffline(Context context, List<DynamicFormBean> productList) {
        saveAllContactTypeOfflinee(context, productList);
    }

    /**
     * Writes DynamicFormBean fields under OFFLINE_CONTACT, replacing the earlier contact form.
     */
    public static void saveAllContactTypeOfflinee(Context context, List<DynamicFormBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_CONTACT, json);
        prefsEditor.apply();
    }

    /**
     * Returns null when no contact form is stored under OFFLINE_CONTACT.
     */
    public static ArrayList<DynamicFormBean> getFormContactOffline(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<DynamicFormBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_CONTACT)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_CONTACT, null);
            Gson gson = new Gson();
            DynamicFormBean[] activityItems = gson.fromJson(jsonFavorites, DynamicFormBean[].class);
            List<DynamicFormBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<DynamicFormBean>(activities);
            ArrayList<DynamicFormBean> activitiesList = new ArrayList<DynamicFormBean>(myactivities);
            return activitiesList;
        }
        return null;
    }

    /**
     * Forwards to saveContactPersonOffline and so overwrites the stored contact persons.
     */
    public static void addClientContactPersonOffline(Context context, List<ContactDataBean> productList) {
        saveContactPersonOffline(context, productList);
    }

    /**
     * Writes ContactDataBean items under OFFLINE_CONTACT_PERSON, a third contact key alongside
     * OFFLINE_CONTACT and OFFLINE_CLIENT_CONTACT.
     */
    public static void saveContactPersonOffline(Context context, List<ContactDataBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_CONTACT_PERSON, json);
        prefsEditor.apply();
    }

    /**
     * Returns null when no contact persons are stored.
     */
    public static ArrayList<ContactDataBean> getFormContactPersonOffline(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<ContactDataBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_CONTACT_PERSON)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_CONTACT_PERSON, null);
            Gson gson = new Gson();
            ContactDataBean[] activityItems = gson.fromJson(jsonFavorites, ContactDataBean[].class);
            List<ContactDataBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<ContactDataBean>(activities);
            ArrayList<ContactDataBean> activitiesList = new ArrayList<ContactDataBean>(myactivities);
            return activitiesList;
        }
        return null;
    }


    /**
     * Forwards to saveAllActvityTypeOfflinee and so overwrites the activity workflow list.
     */
    public static void addActivityTypeOffline(Context context, List<ActivityWorkFlow> productList) {
        saveAllActvityTypeOfflinee(context, productList);
    }

    /**
     * Writes the ActivityWorkFlow list as a JSON array under OFFLINE_ACTVITY_TYPE.
     */
    public static void saveAllActvityTypeOfflinee(Context context, List<ActivityWorkFlow> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_ACTVITY_TYPE, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list when no activity types are stored.
     */
    public static ArrayList<ActivityWorkFlow> getAllActivityOffline(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<ActivityWorkFlow> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_ACTVITY_TYPE)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_ACTVITY_TYPE, null);
            Gson gson = new Gson();
            ActivityWorkFlow[] activityItems = gson.fromJson(jsonFavorites, ActivityWorkFlow[].class);
            List<ActivityWorkFlow> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<ActivityWorkFlow>(activities);
            ArrayList<ActivityWorkFlow> activitiesList = new ArrayList<ActivityWorkFlow>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }

    /**
     * Forwards to saveuserRightsoffline and so overwrites the stored menu rights.
     */
    public static void addUserRightsOffline(Context activity, List<HomeMenuBean> productList) {
        saveuserRightsoffline(activity, productList);
    }

    /**
     * Writes HomeMenuBean items under OFFLINE_USERRIGHTS in the order given; sorting happens only
     * when reading.
     */
    public static void saveuserRightsoffline(Context context, List<HomeMenuBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_USERRIGHTS, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list when no rights are stored; otherwise the parsed menu items, sorted.
     */
    public static ArrayList<HomeMenuBean> getUserRightsoffline(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<HomeMenuBean> homeMenuBeans = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_USERRIGHTS)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_USERRIGHTS, null);
            Gson gson = new Gson();
            HomeMenuBean[] activityItems = gson.fromJson(jsonFavorites, HomeMenuBean[].class);
            List<HomeMenuBean> activities = Arrays.asList(activityItems);
            homeMenuBeans = new ArrayList<HomeMenuBean>(activities);
            // Sorting uses the shared comparator before the copy, so callers get menus in that
            // order whatever order they were saved in; the stored JSON keeps the original order.
            Collections.sort(homeMenuBeans, BinarySearchPerform.comparatorHomeBeanByMenu);
            ArrayList<HomeMenuBean> activitiesList = new ArrayList<HomeMenuBean>(homeMenuBeans);
            return activitiesList;
        }
        return new ArrayList<>();
    }

    /**
     * Forwards to saveClientRights and so overwrites the stored client rights.
     */
    public static void addClientRights(Context callRecordActivity, ArrayList<ClientRightsBean> clientContactCallBeans) {
        saveClientRights(callRecordActivity, clientContactCallBeans);
    }

    /**
     * Writes ClientRightsBean items as a JSON array under CLIENT_RIGHTS.
     */
    public static void saveClientRights(Context context, List<ClientRightsBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(CLIENT_RIGHTS, json);
        prefsEditor.apply();
    }

    /**
     * Returns null when no client rights are stored, so callers must check for null.
     */
    public static ArrayList<ClientRightsBean> getClientRights(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<ClientRightsBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(CLIENT_RIGHTS)) {
            String jsonFavorites = sharedPreferences.getString(CLIENT_RIGHTS, null);
            Gson gson = new Gson();
            ClientRightsBean[] activityItems = gson.fromJson(jsonFavorites, ClientRightsBean[].class);
            List<ClientRightsBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<ClientRightsBean>(activities);
            ArrayList<ClientRightsBean> activitiesList = new ArrayList<ClientRightsBean>(myactivities);
            return activitiesList;
        }
        return null;
    }

    /**
     * Reads call contacts for one client id from Room; a null DAO result becomes an empty list,
     * and the rows are copied into a new ArrayList. The raw List type means element types are not
     * checked at this point.
     */
    public static ArrayList<ClientContactCallBean> getClientListforcalling(Context context, String mclientId) {
        List clientAddressBeans = CRMGoogleRoomDatabase.getInstance(context).generalDao().getClientContactCallBeanByClientId(mclientId);
        if (clientAddressBeans == null)
            clientAddressBeans = new ArrayList<ClientContactCallBean>();
        ArrayList<ClientContactCallBean> clientAddressBeanList = new ArrayList<>(clientAddressBeans);
        return clientAddressBeanList;
    }

    /**
     * Takes an Activity, which is a Context, and forwards to savewidges, replacing the stored
     * widgets.
     */
    public static void addWidgesOffline(Activity activity, List<WidgetsBean> widgetList) {
        savewidges(activity, widgetList);
    }

    /**
     * Writes WidgetsBean items under OFFLINE_WIDGETS, separate from the MTD widget key.
     */
    public static void savewidges(Context context, List<WidgetsBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_WIDGETS, json);
        prefsEditor.apply();
    }


    /**
     * Returns an empty list when no widgets are stored.
     */
    public static ArrayList<WidgetsBean> getwidgetsOfflineArrayList(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<WidgetsBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_WIDGETS)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_WIDGETS, null);
            Gson gson = new Gson();
            WidgetsBean[] activityItems = gson.fromJson(jsonFavorites, WidgetsBean[].class);
            List<WidgetsBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<WidgetsBean>(activities);
            ArrayList<WidgetsBean> activitiesList = new ArrayList<WidgetsBean>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }

    /**
     * Forwards to savemtdwidges, replacing the stored MTD widgets.
     */
    public static void addMTDWidgesOffline(Activity activity, List<WidgetsBean> widgetList) {
        savemtdwidges(activity, widgetList);
    }

    /**
     * Writes WidgetsBean items under OFFLINE_MTD_WIDGETS.
     */
    public static void savemtdwidges(Context context, List<WidgetsBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_MTD_WIDGETS, json);
        prefsEditor.apply();
    }


    /**
     * Returns an empty list when no MTD widgets are stored.
     */
    public static ArrayList<WidgetsBean> getMtdWidgetsOfflineArrayList(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<WidgetsBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_MTD_WIDGETS)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_MTD_WIDGETS, null);
            Gson gson = new Gson();
            WidgetsBean[] activityItems = gson.fromJson(jsonFavorites, WidgetsBean[].class);
            List<WidgetsBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<WidgetsBean>(activities);
            ArrayList<WidgetsBean> activitiesList = new ArrayList<WidgetsBean>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }


    /**
     * Forwards to saveClientType and so overwrites the stored client filters.
     */
    public static void addClientTypeOffline(Context context, List<ClientFilter> productList) {
        saveClientType(context, productList);
    }

    /**
     * Writes ClientFilter items under OFFLINE_CLIENT_UPDATE_TYPE, whose string equals
     * OFFLINE_CLIENT_TYPE.
     */
    public static void saveClientType(Context context, List<ClientFilter> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_CLIENT_UPDATE_TYPE, json);
        prefsEditor.apply();
    }

    /**
     * Builds a new in-memory list on each call without using the context: 37 entries that pair
     * two-digit codes "01" to "37" with state names in ascending code order. Nothing is read from
     * or written to preferences, so callers may change the returned list freely.
     */
    public static ArrayList<GstStateBean> gstStateList(Context context) {
        ArrayList<GstStateBean> gstStateBean = new ArrayList<GstStateBean>();

        // Each entry is a fresh bean, so changing one returned item does not affect other entries
        // or later calls.
        GstStateBean GstBean = new GstStateBean();
        GstBean.setStateCode("01");
        GstBean.setStateName("Jammu & Kashmir");
        gstStateBean.add(GstBean);

        GstStateBean GstBean2 = new GstStateBean();
        GstBean2.setStateCode("02");
        GstBean2.setStateName("Himachal Pradesh");
        gstStateBean.add(GstBean2);

        GstStateBean GstBean3 = new GstStateBean();
        GstBean3.setStateCode("03");
        GstBean3.setStateName("Punjab");
        gstStateBean.add(GstBean3);

        GstStateBean GstBean4 = new GstStateBean();
        GstBean4.setStateCode("04");
        GstBean4.setStateName("Chandigarh");
        gstStateBean.add(GstBean4);

        GstStateBean GstBean5 = new GstStateBean();
        GstBean5.setStateCode("05");
        GstBean5.setStateName("Uttarakhand");
        gstStateBean.add(GstBean5);

        GstStateBean GstBean6 = new GstStateBean();
        GstBean6.setStateCode("06");
        GstBean6.setStateName("Haryana");
        gstStateBean.add(GstBean6);

        GstStateBean GstBean7 = new GstStateBean();
        GstBean7.setStateCode("07");
        GstBean7.setStateName("Delhi");
        gstStateBean.add(GstBean7);

        GstStateBean GstBean8 = new GstStateBean();
        GstBean8.setStateCode("08");
        GstBean8.setStateName("Rajasthan");
        gstStateBean.add(GstBean8);

        GstStateBean GstBean9 = new GstStateBean();
        GstBean9.setStateCode("09");
        GstBean9.setStateName("Uttar Pradesh");
        gstStateBean.add(GstBean9);

        GstStateBean GstBean10 = new GstStateBean();
        GstBean10.setStateCode("10");
        GstBean10.setStateName("Bihar");
        gstStateBean.add(GstBean10);

        GstStateBean GstBean11 = new GstStateBean();
        GstBean11.setStateCode("11");
        GstBean11.setStateName("Sikkim");
        gstStateBean.add(GstBean11);

        GstStateBean GstBean12 = new GstStateBean();
        GstBean12.setStateCode("12");
        GstBean12.setStateName("Arunachal Pradesh");
        gstStateBean.add(GstBean12);

        GstStateBean GstBean13 = new GstStateBean();
        GstBean13.setStateCode("13");
        GstBean13.setStateName("Nagaland");
        gstStateBean.add(GstBean13);

        GstStateBean GstBean14 = new GstStateBean();
        GstBean14.setStateCode("14");
        GstBean14.setStateName("Manipur");
        gstStateBean.add(GstBean14);

        GstStateBean GstBean15 = new GstStateBean();
        GstBean15.setStateCode("15");
        GstBean15.setStateName("Mizoram");
        gstStateBean.add(GstBean15);

        GstStateBean GstBean16 = new GstStateBean();
        GstBean16.setStateCode("16");
        GstBean16.setStateName("Tripura");
        gstStateBean.add(GstBean16);

        GstStateBean GstBean17 = new GstStateBean();
        GstBean17.setStateCode("17");
        GstBean17.setStateName("Meghalaya");
        gstStateBean.add(GstBean17);

        GstStateBean GstBean18 = new GstStateBean();
        GstBean18.setStateCode("18");
        GstBean18.setStateName("Assam");
        gstStateBean.add(GstBean18);

        GstStateBean GstBean19 = new GstStateBean();
        GstBean19.setStateCode("19");
        GstBean19.setStateName("West Bengal");
        gstStateBean.add(GstBean19);

        GstStateBean GstBean20 = new GstStateBean();
        GstBean20.setStateCode("20");
        GstBean20.setStateName("Jharkhand");
        gstStateBean.add(GstBean20);

        GstStateBean GstBean21 = new GstStateBean();
        GstBean21.setStateCode("21");
        GstBean21.setStateName("Orissa");
        gstStateBean.add(GstBean21);

        GstStateBean GstBean22 = new GstStateBean();
        GstBean22.setStateCode("22");
        GstBean22.setStateName("Chhattisgarh");
        gstStateBean.add(GstBean22);

        GstStateBean GstBean23 = new GstStateBean();
        GstBean23.setStateCode("23");
        GstBean23.setStateName("Madhya Pradesh");
        gstStateBean.add(GstBean23);

        GstStateBean GstBean24 = new GstStateBean();
        GstBean24.setStateCode("24");
        GstBean24.setStateName("Gujarat");
        gstStateBean.add(GstBean24);

        GstStateBean GstBean25 = new GstStateBean();
        GstBean25.setStateCode("25");
        GstBean25.setStateName("Daman & Diu");
        gstStateBean.add(GstBean25);

        GstStateBean GstBean26 = new GstStateBean();
        GstBean26.setStateCode("26");
        GstBean26.setStateName("Dadra & Nagar Haveli");
        gstStateBean.add(GstBean26);

        GstStateBean GstBean27 = new GstStateBean();
        GstBean27.setStateCode("27");
        GstBean27.setStateName("Maharashtra");
        gstStateBean.add(GstBean27);

        GstStateBean GstBean28 = new GstStateBean();
        GstBean28.setStateCode("28");
        GstBean28.setStateName("Andhra Pradesh");
        gstStateBean.add(GstBean28);

        GstStateBean GstBean29 = new GstStateBean();
        GstBean29.setStateCode("29");
        GstBean29.setStateName("Karnataka");
        gstStateBean.add(GstBean29);

        GstStateBean GstBean30 = new GstStateBean();
        GstBean30.setStateCode("30");
        GstBean30.setStateName("Goa");
        gstStateBean.add(GstBean30);

        GstStateBean GstBean31 = new GstStateBean();
        GstBean31.setStateCode("31");
        GstBean31.setStateName("Lakshadweep");
        gstStateBean.add(GstBean31);

        GstStateBean GstBean32 = new GstStateBean();
        GstBean32.setStateCode("32");
        GstBean32.setStateName("Kerala");
        gstStateBean.add(GstBean32);

        GstStateBean GstBean33 = new GstStateBean();
        GstBean33.setStateCode("33");
        GstBean33.setStateName("Tamil Nadu");
        gstStateBean.add(GstBean33);

        GstStateBean GstBean34 = new GstStateBean();
        GstBean34.setStateCode("34");
        GstBean34.setStateName("Puducherry");
        gstStateBean.add(GstBean34);

        GstStateBean GstBean35 = new GstStateBean();
        GstBean35.setStateCode("35");
        GstBean35.setStateName("Andaman & Nicobar Islands");
        gstStateBean.add(GstBean35);

        GstStateBean GstBean36 = new GstStateBean();
        GstBean36.setStateCode("36");
        GstBean36.setStateName("Telengana");
        gstStateBean.add(GstBean36);

        GstStateBean GstBean37 = new GstStateBean();
        GstBean37.setStateCode("37");
        GstBean37.setStateName("Andrapradesh(New)");
        gstStateBean.add(GstBean37);


        // The list is returned in insertion order, which is ascending code order.
        return gstStateBean;

    }

    /**
     * Forwards to saveCalenderAllClientListOffline and so overwrites the calendar data.
     */
    public static void addCalenderClientListOffline(Context context, List<CalendarBean> productList) {
        saveCalenderAllClientListOffline(context, productList);
    }

    /**
     * Writes CalendarBean items as a JSON array under OFFLINE_CALENDER_DATA.
     */
    public static void saveCalenderAllClientListOffline(Context context, List<CalendarBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(OFFLINE_CALENDER_DATA, json);
        prefsEditor.apply();
    }

    /**
     * Returns null when no calendar data is stored.
     */
    public static ArrayList<CalendarBean> getCalenderClientListOffline(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<CalendarBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(OFFLINE_CALENDER_DATA)) {
            String jsonFavorites = sharedPreferences.getString(OFFLINE_CALENDER_DATA, null);
            Gson gson = new Gson();
            CalendarBean[] activityItems = gson.fromJson(jsonFavorites, CalendarBean[].class);
            List<CalendarBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<CalendarBean>(activities);
            ArrayList<CalendarBean> activitiesList = new ArrayList<CalendarBean>(myactivities);
            return activitiesList;
        }
        return null;
    }

    /**
     * Expects the image as Base64 text, because getCompanyLogo decodes it with Base64.DEFAULT.
     */
    public static void saveCompanyLogo(Context context, String mPrefsObject) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(COMPANY_LOGO, mPrefsObject);
        prefsEditor.apply();
    }

    /**
     * Returns null when the key is absent or its text is empty; otherwise decodes the Base64 text
     * to bytes and then to a Bitmap.
     */
    public static Bitmap getCompanyLogo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        if (sharedPreferences.contains(COMPANY_LOGO)) {
            String myactivities = sharedPreferences.getString(COMPANY_LOGO, null);
            if (CRMStringUtil.isNonEmptyStr(myactivities)) {
                // Base64.decode throws IllegalArgumentException on malformed text, and that is not
                // caught in this method.
                byte[] encodeByte = Base64.decode(myactivities.getBytes(), Base64.DEFAULT);
                // BitmapFactory returns null when the bytes are not a decodable image, so callers
                // may still get null here. A new Bitmap is decoded on every call; nothing is
                // cached.
                Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                return bitmap;
            }
        }
        return null;
    }


    /**
     * Stores the home-screen logo as Base64 text under HOME_COMPANY_LOGO, separate from the main
     * logo.
     */
    public static void saveHomeCompanyLogo(Context context, String mPrefsObject) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(HOME_COMPANY_LOGO, mPrefsObject);
        prefsEditor.apply();
    }

    /**
     * Decodes HOME_COMPANY_LOGO the same way as getCompanyLogo: null when absent or empty,
     * otherwise Base64 to bytes to Bitmap.
     */
    public static Bitmap getHomeCompanyLogo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        if (sharedPreferences.contains(HOME_COMPANY_LOGO)) {
            String myactivities = sharedPreferences.getString(HOME_COMPANY_LOGO, null);
            if (CRMStringUtil.isNonEmptyStr(myactivities)) {
                byte[] encodeByte = Base64.decode(myactivities.getBytes(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                return bitmap;
            }
        }
        return null;
    }

    /**
     * Forwards to saveXAxisTotalOrderZonePie and so overwrites that axis list.
     */
    public static void addXAxisTotalOrderZonePie(Context context, List<GraphColumnName> productList) {
        saveXAxisTotalOrderZonePie(context, productList);
    }

    /**
     * Writes the GraphColumnName list for the total order zone pie; its Columnvalue counterpart is
     * under YAxisTotalOrderZonePie.
     */
    public static void saveXAxisTotalOrderZonePie(Context context, List<GraphColumnName> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(XAxisTotalOrderZonePie, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list when that axis list is absent or after clearGraphs.
     */
    public static ArrayList<GraphColumnName> getXAxisTotalOrderZonePie(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<GraphColumnName> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(XAxisTotalOrderZonePie)) {
            String jsonFavorites = sharedPreferences.getString(XAxisTotalOrderZonePie, null);
            Gson gson = new Gson();
            GraphColumnName[] activityItems = gson.fromJson(jsonFavorites, GraphColumnName[].class);
            List<GraphColumnName> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<GraphColumnName>(activities);
            ArrayList<GraphColumnName> activitiesList = new ArrayList<GraphColumnName>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }

    /**
     * Forwards to saveYAxisTotalOrderZonePie and so overwrites the values.
     */
    public static void addYAxisTotalOrderZonePie(Context context, List<Columnvalue> productList) {
        saveYAxisTotalOrderZonePie(context, productList);
    }

    /**
     * Writes the Columnvalue list for the total order zone pie.
     */
    public static void saveYAxisTotalOrderZonePie(Context context, List<Columnvalue> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(YAxisTotalOrderZonePie, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list when the values are absent.
     */
    public static ArrayList<Columnvalue> getYAxisTotalOrderZonePie(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<Columnvalue> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(YAxisTotalOrderZonePie)) {
            String jsonFavorites = sharedPreferences.getString(YAxisTotalOrderZonePie, null);
            Gson gson = new Gson();
            Columnvalue[] activityItems = gson.fromJson(jsonFavorites, Columnvalue[].class);
            List<Columnvalue> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<Columnvalue>(activities);
            ArrayList<Columnvalue> activitiesList = new ArrayList<Columnvalue>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }

    /**
     * Forwards to saveXAxisTotalSaleZonePie and so overwrites that axis list.
     */
    public static void addXAxisTotalSaleZonePie(Context context, List<GraphColumnName> productList) {
        saveXAxisTotalSaleZonePie(context, productList);
    }

    /**
     * Writes the GraphColumnName list for the total sale zone pie.
     */
    public static void saveXAxisTotalSaleZonePie(Context context, List<GraphColumnName> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(XAxisTotalSaleZonePie, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list when that axis list is absent.
     */
    public static ArrayList<GraphColumnName> getXAxisTotalSaleZonePie(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<GraphColumnName> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(XAxisTotalSaleZonePie)) {
            String jsonFavorites = sharedPreferences.getString(XAxisTotalSaleZonePie, null);
            Gson gson = new Gson();
            GraphColumnName[] activityItems = gson.fromJson(jsonFavorites, GraphColumnName[].class);
            List<GraphColumnName> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<GraphColumnName>(activities);
            ArrayList<GraphColumnName> activitiesList = new ArrayList<GraphColumnName>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }

    /**
     * Forwards to saveYAxisTotalSaleZonePie and so overwrites the values.
     */
    public static void addYAxisTotalSaleZonePie(Context context, List<Columnvalue> productList) {
        saveYAxisTotalSaleZonePie(context, productList);
    }

    /**
     * Writes the Columnvalue list for the total sale zone pie.
     */
    public static void saveYAxisTotalSaleZonePie(Context context, List<Columnvalue> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(YAxisTotalSaleZonePie, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list when the values are absent.
     */
    public static ArrayList<Columnvalue> getYAxisTotalSaleZonePie(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<Columnvalue> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(YAxisTotalSaleZonePie)) {
            String jsonFavorites = sharedPreferences.getString(YAxisTotalSaleZonePie, null);
            Gson gson = new Gson();
            Columnvalue[] activityItems = gson.fromJson(jsonFavorites, Columnvalue[].class);
            List<Columnvalue> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<Columnvalue>(activities);
            ArrayList<Columnvalue> activitiesList = new ArrayList<Columnvalue>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }

    /**
     * Forwards to saveYAxisAttendancePie and so overwrites the attendance values.
     */
    public static void addYAxisAttendancePie(Context context, List<Columnvalue> productList) {
        saveYAxisAttendancePie(context, productList);
    }

    /**
     * Writes the Columnvalue list for the attendance pie.
     */
    public static void saveYAxisAttendancePie(Context context, List<Columnvalue> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(YAxisAttendancePie, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list when the attendance values are absent.
     */
    public static ArrayList<Columnvalue> getYAxisAttendancePie(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<Columnvalue> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(YAxisAttendancePie)) {
            String jsonFavorites = sharedPreferences.getString(YAxisAttendancePie, null);
            Gson gson = new Gson();
            Columnvalue[] activityItems = gson.fromJson(jsonFavorites, Columnvalue[].class);
            List<Columnvalue> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<Columnvalue>(activities);
            ArrayList<Columnvalue> activitiesList = new ArrayList<Columnvalue>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }

    /**
     * Forwards to saveXAxisAttendancePie and so overwrites that axis list.
     */
    public static void addXAxisAttendancePie(Context context, List<GraphColumnName> productList) {
        saveXAxisAttendancePie(context, productList);
    }

    /**
     * Writes the GraphColumnName list for the attendance pie.
     */
    public static void saveXAxisAttendancePie(Context context, List<GraphColumnName> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(XAxisAttendancePie, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list when that axis list is absent.
     */
    public static ArrayList<GraphColumnName> getXAxisAttendancePie(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<GraphColumnName> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(XAxisAttendancePie)) {
            String jsonFavorites = sharedPreferences.getString(XAxisAttendancePie, null);
            Gson gson = new Gson();
            GraphColumnName[] activityItems = gson.fromJson(jsonFavorites, GraphColumnName[].class);
            List<GraphColumnName> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<GraphColumnName>(activities);
            ArrayList<GraphColumnName> activitiesList = new ArrayList<GraphColumnName>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }

    /**
     * Forwards to saveXAxisTotalOrderZoneColumn and so overwrites that axis list.
     */
    public static void addXAxisTotalOrderZoneColumn(Context context, List<GraphColumnName> productList) {
        saveXAxisTotalOrderZoneColumn(context, productList);
    }

    /**
     * Writes the GraphColumnName list for the total order zone column chart, kept apart from the
     * pie keys.
     */
    public static void saveXAxisTotalOrderZoneColumn(Context context, List<GraphColumnName> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(XAxisTotalOrderZoneColumn, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list when that axis list is absent.
     */
    public static ArrayList<GraphColumnName> getXAxisTotalOrderZoneColumn(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<GraphColumnName> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(XAxisTotalOrderZoneColumn)) {
            String jsonFavorites = sharedPreferences.getString(XAxisTotalOrderZoneColumn, null);
            Gson gson = new Gson();
            GraphColumnName[] activityItems = gson.fromJson(jsonFavorites, GraphColumnName[].class);
            List<GraphColumnName> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<GraphColumnName>(activities);
            ArrayList<GraphColumnName> activitiesList = new ArrayList<GraphColumnName>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }

    /**
     * Forwards to saveYAxisTotalOrderZoneColumn and so overwrites the values.
     */
    public static void addYAxisTotalOrderZoneColumn(Context context, List<Columnvalue> productList) {
        saveYAxisTotalOrderZoneColumn(context, productList);
    }

    /**
     * Writes the Columnvalue list for the total order zone column chart.
     */
    public static void saveYAxisTotalOrderZoneColumn(Context context, List<Columnvalue> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(YAxisTotalOrderZoneColumn, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list when the values are absent.
     */
    public static ArrayList<Columnvalue> getYAxisTotalOrderZoneColumn(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<Columnvalue> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(YAxisTotalOrderZoneColumn)) {
            String jsonFavorites = sharedPreferences.getString(YAxisTotalOrderZoneColumn, null);
            Gson gson = new Gson();
            Columnvalue[] activityItems = gson.fromJson(jsonFavorites, Columnvalue[].class);
            List<Columnvalue> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<Columnvalue>(activities);
            ArrayList<Columnvalue> activitiesList = new ArrayList<Columnvalue>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }

    /**
     * Forwards to saveXAxisTotalSaleZoneColumn and so overwrites that axis list.
     */
    public static void addXAxisTotalSaleZoneColumn(Context context, List<GraphColumnName> productList) {
        saveXAxisTotalSaleZoneColumn(context, productList);
    }

    /**
     * Writes the GraphColumnName list for the total sale zone column chart.
     */
    public static void saveXAxisTotalSaleZoneColumn(Context context, List<GraphColumnName> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(XAxisTotalSaleZoneColumn, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list when that axis list is absent.
     */
    public static ArrayList<GraphColumnName> getXAxisTotalSaleZoneColumn(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<GraphColumnName> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(XAxisTotalSaleZoneColumn)) {
            String jsonFavorites = sharedPreferences.getString(XAxisTotalSaleZoneColumn, null);
            Gson gson = new Gson();
            GraphColumnName[] activityItems = gson.fromJson(jsonFavorites, GraphColumnName[].class);
            List<GraphColumnName> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<GraphColumnName>(activities);
            ArrayList<GraphColumnName> activitiesList = new ArrayList<GraphColumnName>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }

    /**
     * Forwards to saveYAxisTotalSaleZoneColumn and so overwrites the values.
     */
    public static void addYAxisTotalSaleZoneColumn(Context context, List<Columnvalue> productList) {
        saveYAxisTotalSaleZoneColumn(context, productList);
    }

    /**
     * Writes the Columnvalue list for the total sale zone column chart.
     */
    public static void saveYAxisTotalSaleZoneColumn(Context context, List<Columnvalue> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(YAxisTotalSaleZoneColumn, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list when the values are absent.
     */
    public static ArrayList<Columnvalue> getYAxisTotalSaleZoneColumn(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<Columnvalue> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(YAxisTotalSaleZoneColumn)) {
            String jsonFavorites = sharedPreferences.getString(YAxisTotalSaleZoneColumn, null);
            Gson gson = new Gson();
            Columnvalue[] activityItems = gson.fromJson(jsonFavorites, Columnvalue[].class);
            List<Columnvalue> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<Columnvalue>(activities);
            ArrayList<Columnvalue> activitiesList = new ArrayList<Columnvalue>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }


    /**
     * Forwards to saveGraphDashboardBean and so overwrites the stored graph dashboard list.
     */
    public static void addGraphDashboard(Context context, List<GraphDashboardBean> productList) {
        saveGraphDashboardBean(context, productList);
    }

    /**
     * Writes GraphDashboardBean items as a JSON array under GRAPH_DASHBOARD_BEAN.
     */
    public static void saveGraphDashboardBean(Context context, List<GraphDashboardBean> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(GRAPH_DASHBOARD_BEAN, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list when no graph dashboard data is stored or after clearGraphs.
     */
    public static ArrayList<GraphDashboardBean> getGraphDashboardBean(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<GraphDashboardBean> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(GRAPH_DASHBOARD_BEAN)) {
            String jsonFavorites = sharedPreferences.getString(GRAPH_DASHBOARD_BEAN, null);
            Gson gson = new Gson();
            GraphDashboardBean[] activityItems = gson.fromJson(jsonFavorites, GraphDashboardBean[].class);
            List<GraphDashboardBean> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<GraphDashboardBean>(activities);
            ArrayList<GraphDashboardBean> activitiesList = new ArrayList<GraphDashboardBean>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }


    /**
     * Removes every chart axis key and the graph dashboard list in one edit, so the chart getters
     * then return empty lists. The funnel data under FunnelGraphDat is not touched.
     */
    public static void clearGraphs(Context context) {
        SharedPreferences userSessionPreferences = SessionUtil.getUserSessionPreferences(context);
        SharedPreferences.Editor editor = userSessionPreferences.edit();

        editor.remove(XAxisTotalOrderZonePie);
        editor.remove(YAxisTotalOrderZonePie);
        editor.remove(XAxisTotalSaleZonePie);
        editor.remove(YAxisTotalSaleZonePie);
        editor.remove(YAxisAttendancePie);
        editor.remove(XAxisAttendancePie);

        editor.remove(XAxisTotalOrderZoneColumn);
        editor.remove(YAxisTotalOrderZoneColumn);
        editor.remove(XAxisTotalSaleZoneColumn);
        editor.remove(YAxisTotalSaleZoneColumn);
        editor.remove(GRAPH_DASHBOARD_BEAN);
        editor.apply();
    }

    /**
     * Removes only COMPANY_SCREEN.
     */
    public static void clearScreen(Context context) {
        SharedPreferences userSessionPreferences = SessionUtil.getUserSessionPreferences(context);
        SharedPreferences.Editor editor = userSessionPreferences.edit();
        editor.remove(COMPANY_SCREEN);
        editor.apply();
    }

    /**
     * Removes the Base64 logo under company_logo, so getCompanyLogo returns null afterwards; the
     * home logo is kept.
     */
    public static void clearLogo(Context context) {
        SharedPreferences userSessionPreferences = SessionUtil.getUserSessionPreferences(context);
        SharedPreferences.Editor editor = userSessionPreferences.edit();
        editor.remove(CompanyLogo);
        editor.apply();
    }


    /**
     * Removes COMPANY_ID, the same key clearCompanyId removes.
     */
    public static void clearCompanyID(Context context) {
        SharedPreferences userSessionPreferences = SessionUtil.getUserSessionPreferences(context);
        SharedPreferences.Editor editor = userSessionPreferences.edit();
        editor.remove(COMPANY_ID);
        editor.apply();
    }

    /**
     * Returns the next refresh moment, or 0 before the first save, which is earlier than any
     * current time.
     */
    public static Long getMyDataRefreshTimeInterval(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        Long mTimeInterval = sharedPreferences.getLong(MY_DATA_REFRESH_TIME_INTERVAL, 0);
        return mTimeInterval;
    }

    /**
     * Stores the current time plus 30,000 ms as the next refresh moment. Example: now 5,000,000
     * gives 5,030,000.
     */
    public static void saveMyDataRefreshTimeInterval(Context context) {

        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        long mLongTime = 0, mLongDayTime;
        long mTotalMilLong = 1000 * 30; // 30 seconds
        mLongDayTime = Calendar.getInstance().getTimeInMillis();
        mLongTime = mLongDayTime + mTotalMilLong;
        editor.putLong(MY_DATA_REFRESH_TIME_INTERVAL, mLongTime);
        editor.apply();
    }

    /**
     * Returns the on-time text, or an empty string when none is saved; it is separate from the
     * long-valued on time set by saveWorkingHoursStatus.
     */
    public static String getWorkingOnTime(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        String mTimeInterval = sharedPreferences.getString(WORKING_ON_TIME, "");
        return mTimeInterval;
    }

    /**
     * Stores the on-time text as given; the Context comes first in this method.
     */
    public static void saveWorkingOnTime(Context context, String mTimeInterval) {

        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(WORKING_ON_TIME, mTimeInterval);
        editor.apply();
    }

    /**
     * Returns the off-time text, or an empty string when none is saved.
     */
    public static String getWorkingOffTime(Context context) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        String mTimeInterval = sharedPreferences.getString(WORKING_OFF_TIME, "");
        return mTimeInterval;
    }

    /**
     * Stores the off-time text as given under WORKING_OFF_TIME.
     */
    public static void saveWorkingOffTime(Context context, String mTimeInterval) {

        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(WORKING_OFF_TIME, mTimeInterval);
        editor.apply();
    }

    /**
     * Forwards to saveSMSTemplates and so overwrites the stored templates.
     */
    public static void addSMSTemplats(Context context, List<SMSTemplats> productList) {
        saveSMSTemplates(context, productList);
    }

    /**
     * Writes SMSTemplats items as a JSON array under the SMSTemplates key.
     */
    public static void saveSMSTemplates(Context context, List<SMSTemplats> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(SMSTemplates, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list when no templates are stored.
     */
    public static ArrayList<SMSTemplats> getSMSTemplats(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<SMSTemplats> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(SMSTemplates)) {
            String jsonFavorites = sharedPreferences.getString(SMSTemplates, null);
            Gson gson = new Gson();
            SMSTemplats[] activityItems = gson.fromJson(jsonFavorites, SMSTemplats[].class);
            List<SMSTemplats> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<SMSTemplats>(activities);
            ArrayList<SMSTemplats> activitiesList = new ArrayList<SMSTemplats>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }

    /**
     * Forwards to saveFunnelGraphData and so overwrites the funnel data.
     */
    public static void addFunnelGraphData(Context context, List<FunnelData> productList) {
        saveFunnelGraphData(context, productList);
    }

    /**
     * Writes FunnelData items under FunnelGraphDat; clearGraphs does not remove this key.
     */
    public static void saveFunnelGraphData(Context context, List<FunnelData> favorites) {
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(favorites);
        prefsEditor.putString(FunnelGraphDat, json);
        prefsEditor.apply();
    }

    /**
     * Returns an empty list when no funnel data is stored.
     */
    public static ArrayList<FunnelData> getFunnelGraphData(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION_PREF, Context.MODE_PRIVATE);
        ArrayList<FunnelData> myactivities = new ArrayList<>();
        if (sharedPreferences.contains(FunnelGraphDat)) {
            String jsonFavorites = sharedPreferences.getString(FunnelGraphDat, null);
            Gson gson = new Gson();
            FunnelData[] activityItems = gson.fromJson(jsonFavorites, FunnelData[].class);
            List<FunnelData> activities = Arrays.asList(activityItems);
            myactivities = new ArrayList<FunnelData>(activities);
            ArrayList<FunnelData> activitiesList = new ArrayList<FunnelData>(myactivities);
            return activitiesList;
        }
        return new ArrayList<>();
    }

    /**
     * Overwrites the UserDetails JSON text, stored unparsed.
     */
    public static void saveUserDetailsJson(String userDetailsJson, Context context){
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(userDetail, userDetailsJson);
        editor.apply();
    }

    /**
     * Removes only the UserDetails JSON; the session id is removed by clearUserDetails or
     * clearSessionId.
     */
    public static void clearUserDetailsJson(Context context) {
        SharedPreferences userSessionPreferences = SessionUtil.getUserSessionPreferences(context);
        SharedPreferences.Editor editor = userSessionPreferences.edit();
        editor.remove(userDetail);
        editor.apply();
    }

    /**
     * Returns the whole stored UserDetails text unparsed, or an empty string when none is saved.
     */
    public static String getUserDetailsJson(Context context){
        SharedPreferences sharedPreferences = getUserSessionPreferences(context);
        String userProfileId = sharedPreferences.getString(userDetail, "");
        return userProfileId;
    }
}
