package com.eltatia.utils.CRMUtil;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.eltatia.R;
import com.eltatia.bean.AttendanceVarificationData;
import com.eltatia.bean.MyDataBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.SyncDataEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.SessionUtil;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CRMBuildQueries {


    /**
     * loginProcess(JSONObject mJsonObject, Context mContext)
     * <p>
     * Stores the session data received on a successful login and resets the first-load flags.
     *
     * @param mJsonObject - {@link JSONObject}
     *                    Description: represents json object received in response server on
     *                    successful login
     * @param mContext    - {@link Context}
     *                    represents activity or fragment on which this function is hit
     * @throws JSONException represents Error while parsing json data
     */


    public static void loginProcess(JSONObject mJsonObject, Context mContext) throws JSONException {
        // getString throws JSONException when any of these required keys is missing, so nothing
        // below is stored for an incomplete response.
        String mSessionId = mJsonObject.getString("SessionId");
        String mStartPage = mJsonObject.getString("StartPage");
        String mEmp_Id = mJsonObject.getString("EmpId");
        String m_Emp_Name = mJsonObject.getString("Emp_Name");
        String m_Photo = mJsonObject.getString("Photo");
        String mEmpType = mJsonObject.getString("EmpType");
        String mTimeInterval = mJsonObject.getString("TimeInterval");
        String mActivityPopUp = "0";
        String mAccuracy = "1";
        String mDistanceRange = "1400";
        String m_CompanyType = "";


        // Optional keys keep the defaults above ("0", "1", "1400") when absent or unreadable.
        try {
            mActivityPopUp = mJsonObject.getString("ActivityPopUp");
        } catch (Exception e) {

        }
        try {
            mAccuracy = mJsonObject.getString("accuracy");
        } catch (Exception e) {

        }
        try {
            mDistanceRange = mJsonObject.getString("distance_range");
        } catch (Exception e) {

        }

        // CompanyType is read only when present, otherwise an empty string is stored.
        if (mJsonObject.has("CompanyType")) {
            m_CompanyType = mJsonObject.getString("CompanyType");
        }
        SharedPrefManager.SetPreferences(mContext, "distance_range", mDistanceRange);
        SharedPrefManager.SetPreferences(mContext, "accuracy", mAccuracy);

        SessionUtil.saveStartPage(mStartPage, mContext);
        SessionUtil.saveSessionId(mSessionId, mContext);
        SessionUtil.saveEmpId(mEmp_Id, mContext);

        // The EmpType value is stored both as the company id and as the logo key.
        SessionUtil.saveCompanyId(mEmpType, mContext);
        SessionUtil.saveLogoByCompanyId(mEmpType, mContext);

        SessionUtil.saveEmpName(m_Emp_Name, mContext);
        SessionUtil.saveCompanyType(m_CompanyType, mContext);
        SessionUtil.saveEmpPhoto(m_Photo, mContext);
        SessionUtil.saveTimeInterval(mTimeInterval, mContext);
        SessionUtil.saveLogout(false, mContext);

        // These flags mark each screen and list as not yet loaded for the new session.
        SharedPrefManager.SetPreferences(mContext, "first", "1");
        SharedPrefManager.SetPreferences(mContext, "firstDashboard", "1");
        SharedPrefManager.SetPreferences(mContext, "firstMyDataClient", "1");
        SharedPrefManager.SetPreferences(mContext, "ActivityType", "1");
        SharedPrefManager.SetPreferences(mContext, "FilterType", "1");
        SharedPrefManager.SetPreferences(mContext, "ProductType", "1");
        SharedPrefManager.SetPreferences(mContext, "firstUserRights", "1");
        SharedPrefManager.SetPreferences(mContext, "ThemeType", "3");
        SharedPrefManager.SetPreferences(mContext, "BeatList", "1");
        SharedPrefManager.SetPreferences(mContext, "EMPBeatList", "1");
        // This keeps the in-memory theme equal to the stored "ThemeType" value of "3".
        SharedPrefManager.TAG_THEME = "3";
        SharedPrefManager.SetPreferences(mContext, "WidgetsType", "-1");
        SharedPrefManager.SetPreferences(mContext, "IsStart", "false");
        SharedPrefManager.SetPreferences(mContext, "LastRange", "Today");
        SharedPrefManager.SetPreferences(mContext, "firstBeat", "1");
        SharedPrefManager.SetPreferences(mContext, "firstAddress", "1");
        SharedPrefManager.SetPreferences(mContext, "firstBeatManagement", "1");
        SharedPrefManager.SetPreferences(mContext, "firstCallService", "1");
        SharedPrefManager.SetPreferences(mContext, "min_max", "min");
        SharedPrefManager.SetPreferences(mContext, "ActivityDynamicForm", "1");
        SharedPrefManager.SetPreferences(mContext, "widgetsRights", "1");
        SharedPrefManager.SetPreferences(mContext, "DynamicFormCreate", "1");
        SharedPrefManager.SetPreferences(mContext, "ProfileData", "2");
        SharedPrefManager.SetPreferences(mContext, "ProductList", "1");
        SharedPrefManager.SetPreferences(mContext, "ActivityPopUp", mActivityPopUp);
        SharedPrefManager.SetPreferences(mContext, "ClientRights", "1");
        SharedPrefManager.SetPreferences(mContext, "ScheduleData", "1");
        SharedPrefManager.SetPreferences(mContext, "ScheduleRefresh", "1");
        SharedPrefManager.SetPreferences(mContext, "IsFormAddress", "1");
        SharedPrefManager.SetPreferences(mContext, "GraphLoad", "1");
        SharedPrefManager.SetPreferences(mContext, "lastSelectedFilter", "All");
        SharedPrefManager.SetPreferences(mContext, "ClientList", "1");
        SharedPrefManager.SetPreferences(mContext, "lastSelectedFilterAction", "");
        SharedPrefManager.SetPreferences(mContext, "attendanceVerificationData", "1");
        SharedPrefManager.SetPreferences(mContext, "value_field_activity", "");
        // This runs last, after every session value above has been stored.
        CRMNetworkUtil.sendTokenToServer(mContext);

    }


    /**
     * Any exception, including a missing "AllData" array or one bad record, is caught below and
     * ends the loop, so later records are skipped and nothing reaches the caller despite the
     * throws clause. Records are applied in order, so the last record's values win.
     */
    public static void attendanceData(JSONObject mJsonObjectResponse, Context mContext) throws JSONException {
        try {

            JSONArray m_JsonArray = mJsonObjectResponse.getJSONArray("AllData");

            for (int i = 0; i < m_JsonArray.length(); i++) {
                JSONObject m_JsonObject = m_JsonArray.getJSONObject(i);
                Gson gson;
                gson = new Gson();
                // A record that parses to null is skipped. Each field is handled only when
                // non-empty, so earlier stored values stay in place for empty fields.
                AttendanceVarificationData m_PunchInPunchOutData = gson.fromJson(m_JsonObject.toString(), AttendanceVarificationData.class);
                if (m_PunchInPunchOutData != null) {
                    if (CRMStringUtil.isNonEmptyStr(m_PunchInPunchOutData.getLocationTime())) {
                        SessionUtil.saveWorkingOnTime(mContext, CRMStringUtil.getTimeTodayTimeyyyyMMddHHmmss(m_PunchInPunchOutData.getLocationTime()));
                        SessionUtil.saveWorkingHoursStatus(true, mContext);
                        try {
                            // The "working_hours_off" admin setting carries the auto punch-out
                            // time in its NavigateURL field. A null setting or an empty value
                            // falls back to "23:55".
                            AdminSetting m_AdminSetting = CRMGoogleRoomDatabase.getInstance(mContext).generalDao().getAdminSettingFlag("working_hours_off");

                            String m_AutoPunchOutTime = "";
                            if (m_AdminSetting != null && CRMStringUtil.isNonEmptyStr(m_AdminSetting.getNavigateURL())) {
                                m_AutoPunchOutTime = m_AdminSetting.getNavigateURL();
                            }

                            // Schedule the forced punch-out, defaulting to 23:55 when no admin setting is present
                            long mTimeForce = CRMStringUtil.getTimeFormHours(SessionUtil.getWorkingHoursOnOffTime(mContext),
                                    CRMStringUtil.isNonEmptyStr(m_AutoPunchOutTime) ? m_AutoPunchOutTime : "23:55");
                            // A result of 0 means no force time could be computed, so neither the
                            // stored force time nor the alarm is changed.
                            if (mTimeForce != 0) {
                                SessionUtil.saveWorkingHoursForceTime(mContext, mTimeForce);
                                CRMAppUtil.setAlarm(mContext, mTimeForce);
                            }

                        } catch (Exception e) {
                            // If the database lookup or scheduling fails, the alarm is retried
                            // with the fixed "23:55" punch-out time, so a punched-in day still
                            // gets a forced punch-out.
                            e.printStackTrace();
                            long mTimeForce = CRMStringUtil.getTimeFormHours(SessionUtil.getWorkingHoursOnOffTime(mContext),
                                    "23:55");
                            if (mTimeForce != 0) {
                                SessionUtil.saveWorkingHoursForceTime(mContext, mTimeForce);
                                CRMAppUtil.setAlarm(mContext, mTimeForce);
                            }
                        }


                    }
                    // This runs only when a grooming picture exists, but the stored value comes
                    // from the punch-in location time.
                    if (CRMStringUtil.isNonEmptyStr(m_PunchInPunchOutData.getGroomingPic()))
                        SharedPrefManager.SetPreferences(mContext, "isGroomingTake", CRMStringUtil.getGrommingTodayTimeyyyyMMddHHmmss(m_PunchInPunchOutData.getLocationTime()));
                    // This runs after the punch-in block, so a record with both times leaves the
                    // working-hours status false.
                    if (CRMStringUtil.isNonEmptyStr(m_PunchInPunchOutData.getOutLocationTime())) {
                        SessionUtil.saveWorkingHoursStatus(false, mContext);
                        SessionUtil.saveWorkingOffTime(mContext, CRMStringUtil.getTimeTodayTimeyyyyMMddHHmmss(m_PunchInPunchOutData.getOutLocationTime()));
                    }

                    if (CRMStringUtil.isNonEmptyStr(m_PunchInPunchOutData.getClient_Id()))
                        SharedPrefManager.SetPreferences(mContext, "selected_client_id", m_PunchInPunchOutData.getClient_Id());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void performSLAUpdateClient(Context mContext, MyDataBean mData) {
        try {

            JSONObject m_ModifyObject = new JSONObject();
            m_ModifyObject.put("SessionId", SessionUtil.getSessionId(mContext));
            m_ModifyObject.put("Client_Id", mData.getClient_Id());
            m_ModifyObject.put("CustomClientId", mData.getCustomClientId());
            m_ModifyObject.put("Client_Type1", mData.getClient_Type1());
            m_ModifyObject.put("Client_Type", mData.getClient_Type());
            m_ModifyObject.put("Location", "Update_For_SLA");

            DataStorageEntity m_DataStorageEntity = new DataStorageEntity();
            m_DataStorageEntity.setDataJsonValue(m_ModifyObject.toString());
            m_DataStorageEntity.setKeyword("UpdateClient");
            m_DataStorageEntity.setClintId(mData.getClient_Id());
            m_DataStorageEntity.setTargetUrl("MyCandidate/UpdateClientDynamicField");

            CRMOfflineDataUtil.insertDataStorage(mContext, null, true, m_DataStorageEntity, 0, 0, 1018);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * m_ModifyObject must be non-null. Unlike the other helpers, this method has no catch, so a
     * null object throws to the caller.
     */
    public static void performDynamic(Context mContext, CRMResponseListener mCustomerResponseListener, String mEntity_ID, JSONObject m_ModifyObject, int layout) {

        DataStorageEntity m_DataStorageEntity = new DataStorageEntity();
        m_DataStorageEntity.setDataJsonValue(m_ModifyObject.toString());
        m_DataStorageEntity.setKeyword("DynamicTableContent");
        m_DataStorageEntity.setClintId(mEntity_ID);
        m_DataStorageEntity.setTargetUrl("DynamicForm/InsertDynamicValueList");

        CRMOfflineDataUtil.insertDataStorage(mContext, mCustomerResponseListener, true, m_DataStorageEntity, 0, R.string.data_updating, layout);
    }

    public static void pushSyncUpdateIntent(Context context, SyncDataEntity mSyncDataEntity) {
        pushSyncUpdateIntent(context, mSyncDataEntity, null);
    }

    public static void pushSyncUpdateIntent(Context context, SyncDataEntity mSyncDataEntity, SyncDataEntity m_SyncDataEntity) {
        Intent m_Intent = new Intent("com.data.sync.util");

        // Each extra is added only when non-null, so receivers of "com.data.sync.util" must handle
        // either one being absent. The broadcast is local and stays inside this app's process.
        if (mSyncDataEntity != null)
            m_Intent.putExtra("group_name", mSyncDataEntity);

        if (m_SyncDataEntity != null)
            m_Intent.putExtra("sync_item", m_SyncDataEntity);

        LocalBroadcastManager.getInstance(context).sendBroadcast(m_Intent);
    }

    public static void pushInsertData(Context context, JSONObject m_JSONObject, JSONObject m_ResultJSON, String mTargetURL, AjaxStatus mErrorStatus) {
        try {
            DataStorageEntity mDataStorageEntity = new DataStorageEntity();

            // The client id field carries error details here, not a client id. A result is wrapped
            // as {"value": ..., "Error": ...}. Without a result, the AjaxStatus error text is
            // used, then its message, and otherwise the field is left unset.
            if (m_ResultJSON != null) {

                JSONObject m_Obj = new JSONObject();
                m_Obj.put("value", m_ResultJSON);
                if (mErrorStatus != null) {
                    m_Obj.put("Error", mErrorStatus.getError());
                }
                mDataStorageEntity.setClintId(m_Obj.toString());

            } else if (mErrorStatus != null) {
                if (CRMStringUtil.isNonEmptyStr(mErrorStatus.getError())) {
                    mDataStorageEntity.setClintId(mErrorStatus.getError());

                } else if (CRMStringUtil.isNonEmptyStr(mErrorStatus.getMessage())) {
                    mDataStorageEntity.setClintId(mErrorStatus.getMessage());
                }
            }

            mDataStorageEntity.setKeyword("Error_Occur");
            // A null request object throws here, and the catch below drops the whole entry.
            mDataStorageEntity.setDataJsonValue(m_JSONObject.toString());
            mDataStorageEntity.setTargetUrl(mTargetURL);
            CRMOfflineDataUtil.insertDataStorage(context, null, false, mDataStorageEntity, 0, 0, 1018);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pushInsertData(Context context, JSONObject m_JSONObject, String m_ResultJSON, String mTargetURL) {
        try {
            DataStorageEntity mDataStorageEntity = new DataStorageEntity();

            // The result string is stored as a plain JSON string value and is not parsed. A null
            // result leaves the client id unset.
            if (m_ResultJSON != null) {

                JSONObject m_Obj = new JSONObject();
                m_Obj.put("value", m_ResultJSON);

                mDataStorageEntity.setClintId(m_Obj.toString());

            }

            mDataStorageEntity.setKeyword("Error_Occur");
            mDataStorageEntity.setDataJsonValue(m_JSONObject.toString());
            mDataStorageEntity.setTargetUrl(mTargetURL);
            CRMOfflineDataUtil.insertDataStorage(context, null, false, mDataStorageEntity, 0, 0, 1018);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pushInsertData(Context context, SyncDataEntity mSyncDataEntity, GeneralDao mGeneralDao) {
        try {
            DataStorageEntity m_DataStorageEntity = new DataStorageEntity();
            m_DataStorageEntity.setKeyword("datalog");
            // The same unique id is used as the log's Primary_Id and as the queued row's client
            // id, which links the two.
            String m_UniqueId = CRMStringUtil.getUniqueId(context);

            JSONObject m_JsonObject = new JSONObject();
            m_JsonObject.put("FromTable", mSyncDataEntity.getGroupName());
            m_JsonObject.put("EditedDate", CRMStringUtil.getCurrentDateTime());
            m_JsonObject.put("Primary_Id", m_UniqueId);
            m_JsonObject.put("EditBy", SessionUtil.getEmpId(context));
            m_JsonObject.put("DataColumn", mSyncDataEntity.getApiName());
            m_JsonObject.put("FromTable", mSyncDataEntity.getGroupName());
            // For CustomPrice, ExistingValue is the total sync count, with 0 sent as -1. All other
            // APIs send "0".
            if (CRMStringUtil.isNonEmptyStr(mSyncDataEntity.getApiName()) && mSyncDataEntity.getApiName().equalsIgnoreCase("CustomPrice")) {
                m_JsonObject.put("ExistingValue", mSyncDataEntity.getSyncTotalCount() != 0 ? mSyncDataEntity.getSyncTotalCount() : -1);
                // A status of "2" records today's date as the custom price load date. A null sync
                // status throws here, and no log row is inserted.
                if (mSyncDataEntity.getSyncStatus().equalsIgnoreCase("2"))
                    SharedPrefManager.SetPreferences(context, "CustomPriceLoad", CRMStringUtil.getCurrentDateDDMMYYYY());
            } else m_JsonObject.put("ExistingValue", "0");
            m_JsonObject.put("NewValue", mSyncDataEntity.getSyncStatus());


            JSONArray m_Array = new JSONArray();
            m_Array.put(m_JsonObject);

            JSONObject m_Main = new JSONObject();
            m_Main.put("Session_Id", SessionUtil.getSessionId(context));
            m_Main.put("log", m_Array);

            m_DataStorageEntity.setClintId(m_UniqueId);
            m_DataStorageEntity.setDataJsonValue(m_Main.toString());
            m_DataStorageEntity.setTargetUrl("Client/SaveDatalogList");
            // This goes straight through the given DAO instead of CRMOfflineDataUtil, so the
            // caller owns the DAO and its thread.
            mGeneralDao.insertDataStorageToSync(m_DataStorageEntity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pushTimeLogging(Context mContext, GeneralDao mGeneralDao, String mNameScreen, long mTimeStart) {
        // A start time of 0 means timing never began, so nothing is logged.
        if (mTimeStart != 0)
            try {

                DataStorageEntity m_DataStorageEntity = new DataStorageEntity();
                m_DataStorageEntity.setKeyword("datalog");
                String m_UniqueId = CRMStringUtil.getUniqueId(mContext);
                JSONObject m_JsonObject = new JSONObject();
                m_JsonObject.put("FromTable", "Analytics");
                m_JsonObject.put("EditedDate", CRMStringUtil.getCurrentDateTime());
                m_JsonObject.put("Primary_Id", m_UniqueId);
                m_JsonObject.put("EditBy", SessionUtil.getEmpId(mContext));
                m_JsonObject.put("DataColumn", mNameScreen);
                m_JsonObject.put("ExistingValue", mTimeStart);
                // Seconds spent on the screen
                long mEndTime = (Calendar.getInstance().getTimeInMillis() - mTimeStart) / 1000;
                if (mEndTime == 0)
                    return;

                m_JsonObject.put("NewValue", mEndTime);
                JSONArray m_Array = new JSONArray();
                m_Array.put(m_JsonObject);

                JSONObject m_Main = new JSONObject();
                m_Main.put("Session_Id", SessionUtil.getSessionId(mContext));
                m_Main.put("log", m_Array);

                m_DataStorageEntity.setClintId(m_UniqueId);
                m_DataStorageEntity.setDataJsonValue(m_Main.toString());
                m_DataStorageEntity.setTargetUrl("Client/SaveDatalogList");
                mGeneralDao.insertDataStorageToSync(m_DataStorageEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public static void pushOrderInsertData(Context context, OrderDetailsEntity mOrderDetailsEntity, GeneralDao mGeneralDao, String msgError) {
        try {
            DataStorageEntity m_DataStorageEntity = new DataStorageEntity();
            m_DataStorageEntity.setKeyword("datalog");
            String m_UniqueId = CRMStringUtil.getUniqueId(context);

            JSONObject m_JsonObject = new JSONObject();
            m_JsonObject.put("FromTable", "Order_Dtls");
            m_JsonObject.put("EditedDate", CRMStringUtil.getCurrentDateTime());
            m_JsonObject.put("Primary_Id", m_UniqueId);
            m_JsonObject.put("EditBy", SessionUtil.getEmpId(context));
            m_JsonObject.put("DataColumn", "Order/InsertOrderInventory");
            m_JsonObject.put("ExistingValue", "0");

            // NewValue takes the form Order_Id:VAT2ApplicableOn:NoOfProducts, followed by "-" and
            // comma-separated variants when any exist. For example, order 7, value 1, 2 products
            // and variants Red and Blue give "7:1:2-Red,Blue".
            StringBuilder mBuilder = new StringBuilder();

            if (mOrderDetailsEntity != null) {


                mBuilder.append(mOrderDetailsEntity.getOrder_Id());
                mBuilder.append(":");
                mBuilder.append(mOrderDetailsEntity.getVAT2ApplicableOn());
                mBuilder.append(":");
                mBuilder.append(mOrderDetailsEntity.getNoOfProducts());
                // The variant lookup is keyed by VAT2ApplicableOn and Order_Id, in that order.
                List<String> mVariants = mGeneralDao.getOrderProductVaraintEntity(mOrderDetailsEntity.getVAT2ApplicableOn(), mOrderDetailsEntity.getOrder_Id());

                if (mVariants != null && mVariants.size() > 0) {
                    mBuilder.append("-");
                    for (String mProductName : mVariants) {
                        mBuilder.append(mProductName);
                        mBuilder.append(",");
                    }
                }
            }
            // Drop the trailing comma left by the variant list
            if (mBuilder.length() > 0)
                m_JsonObject.put("NewValue", mBuilder.charAt(mBuilder.length() - 1) == ',' ? mBuilder.substring(0, mBuilder.length() - 1) : mBuilder.toString());
            else
                m_JsonObject.put("NewValue", msgError);


            JSONArray m_Array = new JSONArray();
            m_Array.put(m_JsonObject);

            JSONObject m_Main = new JSONObject();
            m_Main.put("Session_Id", SessionUtil.getSessionId(context));
            m_Main.put("log", m_Array);


            m_DataStorageEntity.setClintId(m_UniqueId);
            m_DataStorageEntity.setDataJsonValue(m_Main.toString());
            m_DataStorageEntity.setTargetUrl("Client/SaveDatalogList");
            mGeneralDao.insertDataStorageToSync(m_DataStorageEntity);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
