package com.eltatia.utils.CRMUtil;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eltatia.R;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.SyncDataEntity;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

import retrofit2.Response;

/**
 * Syncs groups of pending API rows. Each load method tracks its in-flight request codes in a set.
 * A code is added when its request starts and removed on either callback. A response that starts a
 * local insert adds a follow-up code, so the set stays non-empty until the rows are stored. When a
 * response empties the set, the group's sync time is stamped and saved. When a failure empties it,
 * only an update intent is pushed and the saved time is left unchanged. The set holds one entry
 * per code, so two pending rows with the same API name start two requests but hold one entry.
 */
public class CRMNetworkSyncUtil {

    public static void loadGeneralSetting(Context context, boolean isMobileSyncGroup, SyncDataEntity syncObject
            , GeneralDao generalDao) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            LinkedHashSet<Integer> asyncCallArrayList = new LinkedHashSet<>();
            CRMResponseListener listener = new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int flag) {
                    // Removing first lets the checks below treat this code as answered. For codes
                    // that were never added, such as 1058 and 1059, the remove does nothing.
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        case 1031:
                            // 1032 is added before the insert starts. The set therefore cannot
                            // read empty between removing 1031 and the insert answering on this
                            // listener with 1032.
                            asyncCallArrayList.add(1032);
                            CRMOfflineDataUtil.insertAdminSetting(context, this, false,
                                    new ArrayList<>((Collection) ((Response) response).body()));
                            // AdminSetting is fed by three requests: 1031, 1064 and 2082. It is
                            // marked done only when none of them is pending. 1031 was removed
                            // above, so only the other two are checked.
                            if (!asyncCallArrayList.contains(1064) && !asyncCallArrayList.contains(2082)) {
                                CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "AdminSetting", "2");
                            }
                            return;
                        case 7032:
                            asyncCallArrayList.add(7033);
                            CRMOfflineDataUtil.insertDisplayImageEntity(context, this, false,
                                    new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Client_Credit_Info", "2");
                            return;
                        case 1001:
                            asyncCallArrayList.add(2051);
                            CRMOfflineDataUtil.insertGeneralData(context, this, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GeneralData", "2");
                            return;
                        case 1027:
                            // 1054 is both tracked here and passed to the insert as the code it
                            // reports back with.
                            asyncCallArrayList.add(1054);
                            CRMOfflineDataUtil.insertDynamicFormContent(context, this, false, new ArrayList<>((Collection) ((Response) response).body()), "FileClientTypeWise",
                                    1054);
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "DynamicFormContent", "2");
                            return;
                        case 1047:
                            asyncCallArrayList.add(2083);
                            CRMOfflineDataUtil.insertSLASystem(context, this, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "SLASystem", "2");
                            return;
                        case 1051:
                            asyncCallArrayList.add(2066);
                            CRMOfflineDataUtil.insertActivityFlow(context, this, false, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "DynamicTableContent", "2");
                            return;
                        case 1057:
                            asyncCallArrayList.add(1056);
                            CRMOfflineDataUtil.insertPoList(context, this, false,
                                    new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "PO_list", "2");
                            return;
                        case 1058:
                        case 1059:
                            // 1058 and 1059 carry a SyncDataEntity, not a Retrofit Response. Only
                            // 1059 passes the group object on; 1058 passes null. Returning here
                            // keeps these callbacks out of the completion check below. That check
                            // would otherwise run upDateSyncData again with the set already empty.
                            SyncDataEntity syncDataEntity = (SyncDataEntity) response;
                            if (syncDataEntity != null)
                                CRMBuildQueries.pushSyncUpdateIntent(context, flag == 1059 ? syncObject : null, syncDataEntity);
                            return;
                        // these codes only run the completion check below
                        case 1032:
                        case 2082:
                        case 2083:
                        case 7033:
                        case 7038:
                        case 7039:
                        case 1044:
                        case 1064:
                        case 1069:
                        case 1072:
                        case 1094:
                        case 2051:
                        case 2066:
                        case 1054:
                        case 1055:
                        case 1056:
                        case 1070:
                            break;
                        // Any other code was already removed above and returns without the
                        // completion check.
                        default:
                            return;
                    }
                    // Errors in the status and completion writes are printed and dropped. The
                    // callback never rethrows to its caller.
                    try {
                        // 7038, 1044 and 1069 each mark their own API. Every other completion code
                        // re-applies the AdminSetting rule from 1031.
                        if (flag == 7038) {
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetFieldActivityEventData", "2");
                        } else if (flag == 1044) {
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetDynamicFormByClientType", "2");
                        } else if (flag == 1069) {
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetActivityFormDynamic", "2");
                        } else if (!(asyncCallArrayList.contains(1064)
                                || asyncCallArrayList.contains(2082)
                                || asyncCallArrayList.contains(1031))) {
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "AdminSetting", "2");
                        }
                        // This is the success end: every tracked request and follow-up has
                        // answered. The time is stamped before upDateSyncData so the saved row
                        // carries it.
                        if (asyncCallArrayList.size() == 0) {
                            syncObject.setLastSyncTime(CRMStringUtil.getCurrentDateTimeMMDDYYYYHHmmAMPM());
                            CRMOfflineDataUtil.upDateSyncData(context, this, false, syncObject);
                            // Only a group synced on its own broadcasts com.sync.group. The mobile
                            // sync group sends no broadcast here.
                            if (!isMobileSyncGroup) {
                                Intent intent = new Intent("com.sync.group");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String errorMsg, int flag) {
                    // A failure clears its code just as a response does, so the group can still
                    // finish when the remaining requests answer.
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        case 1047:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "SLASystem", "1");
                            break;
                        case 1057:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "PO_list", "1");
                            break;
                        case 1001:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GeneralData", "1");
                            break;
                        case 1027:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "DynamicFormContent", "1");
                            break;
                        case 1051:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "DynamicTableContent", "1");
                            break;
                        case 7032:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Client_Credit_Info", "1");
                            break;
                        case 7038:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetFieldActivityEventData", "1");
                            break;
                        case 1044:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetDynamicFormByClientType", "1");
                            break;
                        case 1069:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetActivityFormDynamic", "1");
                            break;
                        // A failure of any one of the three AdminSetting requests marks
                        // AdminSetting as failed.
                        case 1031:
                        case 1064:
                        case 2082:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "AdminSetting", "1");
                            break;
                        default:
                            break;
                    }
                    try {
                        // When the last callback is a failure, an update intent is pushed without
                        // stamping a sync time or calling upDateSyncData.
                        if (asyncCallArrayList.size() == 0) {
                            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // For the mobile sync group, the MobileSync row is marked "1" before any request goes
            // out. SMS templates are fetched outside the tracked set.
            if (isMobileSyncGroup) {
                generalDao.updateSyncDataEntityDoneStatus(syncObject.getGroupName(), "1", "MobileSync");
                CRMNetworkUtil.getSMSTemplates(context);
            }
            // A request is started for each pending row and tracked by its code. The code is added
            // just after the request starts. This depends on callbacks arriving after this loop: a
            // callback that ran before its add would find nothing to remove, and the code would
            // stay pending.
            for (SyncDataEntity syncData : generalDao.getPendingSyncData(syncObject.getGroupName(), syncObject.getType())) {
                switch (syncData.getApiName()) {
                    case "AdminSetting":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1031, false);
                        asyncCallArrayList.add(1031);
                        CRMLoadDataIntoSharedPreferences.getRightsUsers(context, listener);
                        asyncCallArrayList.add(1064);
                        CRMVolleyNetworkUtil.requiredFieldDetails(context, false, listener);
                        asyncCallArrayList.add(2082);
                        break;
                    case "DynamicTableContent":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1051, false);
                        asyncCallArrayList.add(1051);
                        break;
                    case "SLASystem":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1047, false);
                        asyncCallArrayList.add(1047);
                        break;
                    case "PO_list":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1057, false);
                        asyncCallArrayList.add(1057);
                        break;
                    case "GetDynamicFormByClientType":
                        CRMLoadDataIntoSharedPreferences.callApiForDynamicFormFields(context, new CRMAQuery(context), "", listener, false);
                        asyncCallArrayList.add(1044);
                        break;
                    case "GeneralData":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1001, false);
                        asyncCallArrayList.add(1001);
                        break;
                    case "DynamicFormContent":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1027, false);
                        asyncCallArrayList.add(1027);
                        break;
                    case "GetActivityFormDynamic":
                        // GetActivityFormDynamic starts two requests, 1069 and 1070. Only 1069
                        // updates the status.
                        CRMLoadDataIntoSharedPreferences.callDynamicActivityforClient(context, new CRMAQuery(context), false, listener);
                        asyncCallArrayList.add(1069);
                        CRMLoadDataIntoSharedPreferences.callDynamicNextActivityforClient(context, new CRMAQuery(context), false, listener);
                        asyncCallArrayList.add(1070);
                        break;
                    case "Client_Credit_Info":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 7032, false);
                        asyncCallArrayList.add(7032);
                        break;
                    case "GetFieldActivityEventData"://Field Activity Api
                        CRMNetworkUtil.loadFieldfActivityData(context, listener, 7038, false);
                        asyncCallArrayList.add(7038);
                        break;
                }
            }
            // No pending row matched a known API name, so no callback will arrive. The update
            // intent is pushed here to end the sync.
            if (asyncCallArrayList.size() == 0) {
                CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
            }
        } else {
            // Offline: the group is ended at once with an update intent, so whoever waits on the
            // sync is not left hanging.
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
        }
    }

    /**
     * Syncs the Beat group. Beat and BeatDetails store their rows and mark their status but do not
     * check completion. On success, only 1061, 1062 and 1063 can finish the group.
     */
    public static void loadBeat(Context context, boolean isMobileSyncGroup, SyncDataEntity syncObject,
                                GeneralDao generalDao) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            LinkedHashSet<Integer> asyncBeatCallArrayList = new LinkedHashSet<>();
            CRMResponseListener listener = new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int flag) {
                    asyncBeatCallArrayList.remove(flag);
                    switch (flag) {
                        case 1039:
                            CRMOfflineDataUtil.insertBeat(context, this, false, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Beat", "2");
                            break;
                        case 1040:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "BeatDetails", "2");
                            CRMOfflineDataUtil.insertBeatDetails(context, this, false, new ArrayList<>((Collection) ((Response) response).body()));
                            break;
                        case 1061:
                        case 1062:
                        case 1063:
                            try {
                                if (flag == 1063) {
                                    CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetScheduledBeatDetails", "2");
                                }
                                if (asyncBeatCallArrayList.size() == 0) {
                                    syncObject.setLastSyncTime(CRMStringUtil.getCurrentDateTimeMMDDYYYYHHmmAMPM());
                                    CRMOfflineDataUtil.upDateSyncData(context, this, false, syncObject);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1058:
                        case 1059:
                            SyncDataEntity syncDataEntity = (SyncDataEntity) response;
                            if (syncDataEntity != null)
                                CRMBuildQueries.pushSyncUpdateIntent(context, flag == 1059 ? syncObject : null, syncDataEntity);
                            break;

                    }
                }

                @Override
                public void onFail(String errorMsg, int flag) {
                    // Failure of 1061 or 1062 only clears the code; they have no status row of
                    // their own here.
                    asyncBeatCallArrayList.remove(flag);
                    switch (flag) {
                        case 1039:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Beat", "1");
                            break;
                        case 1063:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetScheduledBeatDetails", "1");
                            break;
                        case 1040:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "BeatDetails", "1");
                            break;
                    }
                    try {
                        if (asyncBeatCallArrayList.size() == 0) {
                            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            if (isMobileSyncGroup)
                generalDao.updateSyncDataEntityDoneStatus(syncObject.getGroupName(), "1", "MobileSync");
            for (SyncDataEntity syncData : generalDao.getPendingSyncData(syncObject.getGroupName(), syncObject.getType())) {
                switch (syncData.getApiName()) {
                    case "Beat":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1039, false);
                        asyncBeatCallArrayList.add(1039);
                        break;
                    case "BeatDetails":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1040, false);
                        asyncBeatCallArrayList.add(1040);
                        break;
                    case "GetScheduledBeatDetails":
                        // 1063 is added before getAllBeatData starts, unlike the table loads above
                        // it.
                        asyncBeatCallArrayList.add(1063);
                        CRMLoadDataIntoSharedPreferences.getAllBeatData(context, listener);
                        break;
                }
            }
        } else {
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
        }
    }

    /**
     * Syncs client data. GetClientsDetails is served by two requests, 1006 and 1005. A response
     * marks it done only once the other request has left the set, so whichever answers second
     * writes the status.
     */
    public static void loadClientDetails(Context context, boolean isMobileSyncGroup, SyncDataEntity syncObject,
                                         GeneralDao generalDao) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            LinkedHashSet<Integer> asyncCallArrayList = new LinkedHashSet<>();
            CRMResponseListener listener = new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int flag) {
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        case 1005:
                            // 2055 is added before the insert, so the set stays non-empty until
                            // the client rows are stored.
                            asyncCallArrayList.add(2055);
                            if (!asyncCallArrayList.contains(1006))
                                CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetClientsDetails", "2");
                            CRMOfflineDataUtil.insertClientData(context, this, new ArrayList((Collection) ((Response) response).body()), null);
                            return;
                        case 1046:
                            asyncCallArrayList.add(2086);
                            CRMOfflineDataUtil.insertClientLastActivity(context, this, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "ClientLastActivity", "2");
                            return;
                        case 1058:
                        case 1059:
                            SyncDataEntity syncDataEntity = (SyncDataEntity) response;
                            if (syncDataEntity != null)
                                CRMBuildQueries.pushSyncUpdateIntent(context, flag == 1059 ? syncObject : null, syncDataEntity);
                            return;
                        case 1095:
                            asyncCallArrayList.add(1094);
                            CRMOfflineDataUtil.insertProductCompetitorEntity(context, this, false, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "CompetitorsProducts", "2");
                            return;
                        case 7040:
                            asyncCallArrayList.add(7039);
                            CRMOfflineDataUtil.insertClientFormLastNodeSubmittedEntity(context, this, false
                                    , new ArrayList<>((Collection) ((Response) response).body()), "");
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "ClientFormLastNodeSubmitted", "2");
                            return;
                        case 1038:
                            asyncCallArrayList.add(1066);
                            CRMOfflineDataUtil.insertEmployeePreference(context, this, false, new ArrayList<>((Collection) ((Response) response).body()), "");
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "EmployeePreference", "2");
                            return;
                        // Beat and BeatDetails add no follow-up code here and return without the
                        // completion check.
                        case 1039:
                            CRMOfflineDataUtil.insertBeat(context, this, false, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Beat", "2");
                            return;
                        case 1040:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "BeatDetails", "2");
                            CRMOfflineDataUtil.insertBeatDetails(context, this, false, new ArrayList<>((Collection) ((Response) response).body()));
                            return;
                        // these codes only run the status and completion check below
                        case 1006:
                        case 2055:
                        case 2086:
                        case 1094:
                        case 7039:
                        case 1061:
                        case 1062:
                        case 1063:
                        case 1065:
                        case 1066:
                        case 1067:
                            break;
                        default:
                            return;
                    }
                    try {
                        if (flag == 1063) {
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetScheduledBeatDetails", "2");
                        } else if (flag == 1006) {
                            if (!asyncCallArrayList.contains(1005))
                                CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetClientsDetails", "2");
                        } else if (flag == 1065) {
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "AddressList", "2");
                        } else if (flag == 1067) {
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "PhoneList", "2");
                        }
                        if (asyncCallArrayList.size() == 0) {
                            syncObject.setLastSyncTime(CRMStringUtil.getCurrentDateTimeMMDDYYYYHHmmAMPM());
                            CRMOfflineDataUtil.upDateSyncData(context, this, false, syncObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String errorMsg, int flag) {
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        case 1039:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Beat", "1");
                            break;
                        case 1040:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "BeatDetails", "1");
                            break;
                        case 1063:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetScheduledBeatDetails", "1");
                            break;
                        // A failure of either client request marks GetClientsDetails failed.
                        case 1005:
                        case 1006:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetClientsDetails", "1");
                            break;
                        case 1046:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "ClientLastActivity", "1");
                            break;
                        case 1095:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "CompetitorsProducts", "1");
                            break;
                        case 1067:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "PhoneList", "1");
                            break;
                        case 1065:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "AddressList", "1");
                            break;
                        case 7040:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "ClientFormLastNodeSubmitted", "1");
                            break;
                        case 1038:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "EmployeePreference", "1");
                            break;
                    }
                    try {
                        if (asyncCallArrayList.size() == 0) {
                            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            if (isMobileSyncGroup)
                generalDao.updateSyncDataEntityDoneStatus(syncObject.getGroupName(), "1", "MobileSync");
            for (SyncDataEntity syncData : generalDao.getPendingSyncData(syncObject.getGroupName(), syncObject.getType())) {
                switch (syncData.getApiName()) {
                    case "GetScheduledBeatDetails":
                        asyncCallArrayList.add(1063);
                        CRMLoadDataIntoSharedPreferences.getAllBeatData(context, listener);
                        break;
                    case "GetClientsDetails":
                        // Both client requests are started before either code is added.
                        CRMAqueryWay.getMyDataList(context, listener, 1006);
                        CRMNetworkUtil.LoadClientData(context, listener, false);
                        asyncCallArrayList.add(1006);
                        asyncCallArrayList.add(1005);
                        break;
                    case "ClientLastActivity":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1046, false);
                        asyncCallArrayList.add(1046);
                        break;
                    case "CompetitorsProducts":
                        asyncCallArrayList.add(1095);
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1095, false);
                        break;
                    case "BeatDetails":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1040, false);
                        asyncCallArrayList.add(1040);
                        break;
                    case "Beat":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1039, false);
                        asyncCallArrayList.add(1039);
                        break;
                    case "EmployeePreference":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1038, false);
                        asyncCallArrayList.add(1038);
                        break;
                    case "PhoneList":
                        // PhoneList answers as 1067 and AddressList as 1065. Both go through the
                        // status and completion checks rather than a switch case.
                        CRMVolleyNetworkUtil.callClientList(context, listener);
                        asyncCallArrayList.add(1067);
                        break;
                    case "AddressList":
                        CRMAqueryWay.getAddressData(context, listener, 1065);
                        asyncCallArrayList.add(1065);
                        break;
                    case "ClientFormLastNodeSubmitted":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 7040, false);
                        asyncCallArrayList.add(7040);
                        break;
                }
            }
        } else {
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
        }
    }

    /**
     * Syncs employee and company data. Each request answers once with its own code and has no
     * local insert, so the response marks the status directly.
     */
    public static void loadEmployeeCompanyDetails(Context context, boolean isMobileSyncGroup, SyncDataEntity syncObject,
                                                  GeneralDao generalDao) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            LinkedHashSet<Integer> asyncCallArrayList = new LinkedHashSet<>();
            CRMResponseListener listener = new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int flag) {
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        case 1058:
                        case 1059:
                            SyncDataEntity syncDataEntity = (SyncDataEntity) response;
                            if (syncDataEntity != null)
                                CRMBuildQueries.pushSyncUpdateIntent(context, flag == 1059 ? syncObject : null, syncDataEntity);
                            break;
                        case 2016:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetCompanyDetails", "2");
                            break;
                        case 2017:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetMyCalendar", "2");
                            break;
                        case 7005:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetMyTeam", "2");
                            break;
                        case 7016:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetMyTeam:WithUpperlevel", "2");
                            break;
                        case 7017:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetAllEmployees", "2");
                            break;
                    }
                    try {
                        // 1058 and 1059 are excluded because they can arrive after the set is
                        // already empty. Without this, those callbacks would stamp and save the
                        // group again.
                        if (asyncCallArrayList.size() == 0 && 1059 != flag && 1058 != flag) {
                            syncObject.setLastSyncTime(CRMStringUtil.getCurrentDateTimeMMDDYYYYHHmmAMPM());
                            CRMOfflineDataUtil.upDateSyncData(context, this, false, syncObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String errorMsg, int flag) {
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        case 2016:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetCompanyDetails", "1");
                            break;
                        case 2017:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetMyCalendar", "1");
                            break;
                        case 7005:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetMyTeam", "1");
                            break;
                        case 7016:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetMyTeam:WithUpperlevel", "1");
                            break;
                        case 7017:
                            // A failed employee list also requests attendance verification data,
                            // using the session id, employee id and company id. No listener is
                            // passed, so this request never touches the pending set.
                            CRMNetworkUtil.attendanceVerificationData(context, SessionUtil.getSessionId(context), SessionUtil.getEmpId(context), SessionUtil.getCompanyId(context), null);
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetAllEmployees", "1");
                            break;
                    }
                    try {
                        if (asyncCallArrayList.size() == 0) {
                            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            if (isMobileSyncGroup) {
                generalDao.updateSyncDataEntityDoneStatus(syncObject.getGroupName(), "1", "MobileSync");
            }
            for (SyncDataEntity syncData : generalDao.getPendingSyncData(syncObject.getGroupName(), syncObject.getType())) {
                switch (syncData.getApiName()) {
                    case "GetCompanyDetails":
                        CRMAqueryWay.getCompanyDetails(context, listener, 2016);
                        asyncCallArrayList.add(2016);
                        break;
                    case "GetMyCalendar":
                        CRMLoadDataIntoSharedPreferences.getCalenderData(context, listener, 2017);
                        asyncCallArrayList.add(2017);
                        break;
                    case "GetMyTeam":
                        // The two team requests differ only in the boolean and the code. The code
                        // is what tells their callbacks apart.
                        CRMVolleyNetworkUtil.getMyTeamList(context, listener, true, 7005);
                        asyncCallArrayList.add(7005);
                        break;
                    case "GetMyTeam:WithUpperlevel":
                        CRMVolleyNetworkUtil.getMyTeamList(context, listener, false, 7016);
                        asyncCallArrayList.add(7016);
                        break;
                    case "GetAllEmployees":
                        CRMLoadDataIntoSharedPreferences.getAllEmployeeList(context, 7017, listener);
                        asyncCallArrayList.add(7017);
                        break;

                }
            }
        } else {
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
        }
    }

    /**
     * Syncs the order tables. Each table response stores its rows and adds a follow-up code. On
     * success, only 2062, 2063, 1034 and 2072 can finish the group.
     */
    public static void loadOrderDetails(Context context, boolean isMobileSyncGroup, SyncDataEntity syncObject,
                                        GeneralDao generalDao) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            LinkedHashSet<Integer> asyncCallArrayList = new LinkedHashSet<>();
            CRMResponseListener listener = new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int flag) {
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        case 1010:
                            asyncCallArrayList.add(2062);
                            // Order_Dtls is marked done before its rows are inserted. The other
                            // order tables are marked after their insert starts.
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Order_Dtls", "2");
                            CRMOfflineDataUtil.insertOrderDetailsData(context, this, new ArrayList<>((Collection) ((Response) response).body()),
                                    false, false);
                            break;
                        case 1011:
                            asyncCallArrayList.add(2063);
                            CRMOfflineDataUtil.insertOrderProductsData(context, this, new ArrayList<>((Collection) ((Response) response).body()),
                                    false);
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Order_Products", "2");
                            break;
                        case 1035:
                            asyncCallArrayList.add(1034);
                            CRMOfflineDataUtil.insertPaymentDetailsData(context, this, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Payment_Dtls", "2");
                            break;
                        case 1045:
                            asyncCallArrayList.add(2072);
                            CRMOfflineDataUtil.insertOrderTrackData(context, this, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "OrderTrack", "2");
                            break;
                        case 1058:
                        case 1059:
                            SyncDataEntity syncDataEntity = (SyncDataEntity) response;
                            if (syncDataEntity != null)
                                CRMBuildQueries.pushSyncUpdateIntent(context, flag == 1059 ? syncObject : null, syncDataEntity);
                            break;
                        // follow-up codes: finish the group once nothing is pending
                        case 1034:
                        case 2072:
                        case 2062:
                        case 2063:
                            try {
                                if (asyncCallArrayList.size() == 0) {
                                    syncObject.setLastSyncTime(CRMStringUtil.getCurrentDateTimeMMDDYYYYHHmmAMPM());
                                    CRMOfflineDataUtil.upDateSyncData(context, this, false, syncObject);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                @Override
                public void onFail(String errorMsg, int flag) {
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        case 1010:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Order_Dtls", "1");
                            break;
                        case 1035:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Payment_Dtls", "1");
                            break;
                        case 1011:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Order_Products", "1");
                            break;
                        case 1045:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "OrderTrack", "1");
                            break;
                    }
                    try {
                        if (asyncCallArrayList.size() == 0) {
                            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            if (isMobileSyncGroup) {
                generalDao.updateSyncDataEntityDoneStatus(syncObject.getGroupName(), "1", "MobileSync");
            }
            for (SyncDataEntity syncData : generalDao.getPendingSyncData(syncObject.getGroupName(), syncObject.getType())) {
                switch (syncData.getApiName()) {
                    case "Order_Dtls":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1010, false);
                        asyncCallArrayList.add(1010);
                        break;
                    case "Order_Products":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1011, false);
                        asyncCallArrayList.add(1011);
                        break;
                    case "Payment_Dtls":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1035, false);
                        asyncCallArrayList.add(1035);
                        break;
                    case "OrderTrack":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1045, false);
                        asyncCallArrayList.add(1045);
                        break;
                }
            }
        } else {
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
        }
    }

    /**
     * Syncs the product tables. Each table response adds a follow-up code before its insert. On
     * success, only the follow-up codes from 2054 to 2085 can finish the group.
     */
    public static void loadProduct(Context context, boolean isMobileSyncGroup, SyncDataEntity syncObject,
                                   GeneralDao generalDao) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            LinkedHashSet<Integer> asyncCallArrayList = new LinkedHashSet<>();
            CRMResponseListener listener = new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int flag) {
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        case 1004:
                            asyncCallArrayList.add(2054);
                            CRMOfflineDataUtil.insertFileCollectionData(context, this
                                    , new ArrayList<>((Collection) ((Response) response).body()), "");
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "FileCollection", "2");
                            break;
                        case 1008:
                            asyncCallArrayList.add(2056);
                            ArrayList customePriceList = new ArrayList<>((Collection) ((Response) response).body());
                            CRMOfflineDataUtil.insertAllCustomPriceData(context, this, customePriceList);
                            // The CustomPrice row count is set on the group object before the
                            // status write. For example, 250 price rows give a total count of 250.
                            // No other table in this group sets the count.
                            syncObject.setSyncTotalCount(customePriceList.size());
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "CustomPrice", "2");
                            break;
                        case 1058:
                        case 1059:
                            SyncDataEntity syncDataEntity = (SyncDataEntity) response;
                            if (syncDataEntity != null)
                                CRMBuildQueries.pushSyncUpdateIntent(context, flag == 1059 ? syncObject : null, syncDataEntity);
                            break;
                        case 1030:
                            asyncCallArrayList.add(2081);
                            CRMOfflineDataUtil.insertProductVariantData(context, this, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "ProductVariant", "2");
                            break;
                        case 1042:
                            asyncCallArrayList.add(2084);
                            CRMOfflineDataUtil.insertSchemeMain(context, this, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Scheme", "2");
                            break;
                        case 1043:
                            asyncCallArrayList.add(2085);
                            CRMOfflineDataUtil.insertSchemeDetails(context, this, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Scheme_Details", "2");
                            break;
                        case 1041:
                            asyncCallArrayList.add(2070);
                            CRMOfflineDataUtil.insertFocusProductArrayList(context, this, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "FocusProducts", "2");
                            break;
                        // follow-up codes: finish the group once nothing is pending
                        case 2054:
                        case 2056:
                        case 2070:
                        case 2081:
                        case 2084:
                        case 2085:
                            try {
                                if (asyncCallArrayList.size() == 0) {
                                    syncObject.setLastSyncTime(CRMStringUtil.getCurrentDateTimeMMDDYYYYHHmmAMPM());
                                    CRMOfflineDataUtil.upDateSyncData(context, this, false, syncObject);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                    }
                }

                @Override
                public void onFail(String errorMsg, int flag) {
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        case 1008:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "CustomPrice", "1");
                            break;
                        case 1030:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "ProductVariant", "1");
                            break;
                        case 1004:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "FileCollection", "1");
                            break;
                        case 1043:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Scheme_Details", "1");
                            break;
                        case 1042:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Scheme", "1");
                            break;
                        case 1041:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "FocusProducts", "1");
                            break;
                    }
                    try {
                        if (asyncCallArrayList.size() == 0) {
                            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            if (isMobileSyncGroup) {
                generalDao.updateSyncDataEntityDoneStatus(syncObject.getGroupName(), "1", "MobileSync");
            }
            for (SyncDataEntity syncData : generalDao.getPendingSyncData(syncObject.getGroupName(), syncObject.getType())) {
                switch (syncData.getApiName()) {
                    case "ProductVariant":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1030, false);
                        asyncCallArrayList.add(1030);
                        break;
                    case "CustomPrice":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1008, false);
                        asyncCallArrayList.add(1008);
                        break;
                    case "FileCollection":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1004, false);
                        asyncCallArrayList.add(1004);
                        break;
                    case "Scheme":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1042, false);
                        asyncCallArrayList.add(1042);
                        break;
                    case "Scheme_Details":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1043, false);
                        asyncCallArrayList.add(1043);
                        break;
                    case "FocusProducts":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, 1041, false);
                        asyncCallArrayList.add(1041);
                        break;
                }
            }
        } else {
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
        }
    }

    /**
     * Loads stock for an order behind a progress dialog. It reports to parentResponseListener,
     * always with code 1022 and a null response. MBQ is loaded when isLoadMineStock is set. The
     * sale inventory for finalClientId, and the purchase or return inventory for clientId, are
     * loaded when isAutoSelectClient is set. This method makes no internet check.
     */
    public static void loadAuditInventory(Context context, String clientId, String finalClientId, boolean isAutoSelectClient,
                                          boolean isLoadMineStock, int orderType, boolean loadSelectedClientStockFromDB, CRMResponseListener parentResponseListener) {
        // The dialog is shown before any request, so it covers the whole load. Every path that
        // reports to the parent also dismisses it.
        CRMProgressBar crmProgressBar = new CRMProgressBar(context);
        crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.loading));
        crmProgressBar.show();
        LinkedHashSet<Integer> asyncBeatCallArrayList = new LinkedHashSet<>();
        CRMResponseListener listener = new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int flag) {
                // Codes come in pairs: 2024/2089, 1022/2067 and 3005/3006. Only the first of each
                // pair is added, so an answer carrying either code clears the whole pair.
                switch (flag) {
                    case 2024:
                    case 2089:
                        Log.d("TAG3TAG", "loadGeneralData: MBQ " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
                        asyncBeatCallArrayList.remove(2024);
                        asyncBeatCallArrayList.remove(2089);
                        break;
                    case 1022:
                    case 2067:
                        Log.d("TAG3TAG", "loadGeneralData: From " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
                        asyncBeatCallArrayList.remove(2067);
                        asyncBeatCallArrayList.remove(1022);
                        break;
                    case 3005:
                    case 3006:
                        Log.d("TAG3TAG", "loadGeneralData: FOR " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
                        asyncBeatCallArrayList.remove(3006);
                        asyncBeatCallArrayList.remove(3005);
                        break;
                }
                // The empty check runs after every callback, whatever its code.
                if (asyncBeatCallArrayList.size() == 0) {
                    parentResponseListener.onResponse(null, 1022);
                    Log.d("TAG3TAG", "loadGeneralData: 0 " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
                    try {
                        // The parent is told before the dialog is dismissed. A dismiss error is
                        // printed and does not affect the reported result.
                        crmProgressBar.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String errorMsg, int flag) {
                switch (flag) {
                    case 2024:
                    case 2089:
                        asyncBeatCallArrayList.remove(2024);
                        asyncBeatCallArrayList.remove(2089);
                        break;
                    case 1022:
                    case 2067:
                        asyncBeatCallArrayList.remove(2067);
                        asyncBeatCallArrayList.remove(1022);
                        break;
                    case 3005:
                    case 3006:
                        asyncBeatCallArrayList.remove(3006);
                        asyncBeatCallArrayList.remove(3005);
                        break;
                }

                // Only the callback that empties the set decides the outcome; earlier failures are
                // not kept. For example, if the sale inventory fails and the MBQ load then answers
                // last, the result is reported as a success.
                if (asyncBeatCallArrayList.size() == 0) {
                    // only an inventory failure is reported as a failure
                    if (flag != 1022 &&
                            flag != 2067 &&
                            flag != 3005 &&
                            flag != 3006)
                        parentResponseListener.onResponse(null, 1022);
                    else
                        parentResponseListener.onFail(null, 1022);
                    try {
                        crmProgressBar.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        if (isLoadMineStock) {
            Log.d("TAG3TAG", "loadGeneralData: MBQ HIT " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            asyncBeatCallArrayList.add(2024);
            CRMNetworkUtil.loadMBQSync(context, listener, clientId, false, false, "");
        }

        if (isAutoSelectClient) {
            Log.d("TAG3TAG", "loadGeneralData: Sale " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            asyncBeatCallArrayList.add(1022);
            CRMNetworkUtil.loadAuditInventoryInToDataBase(context, finalClientId, listener, false, 1022);
            // Purchase stock is fetched under clientId + "__Purchase", so "C12" becomes
            // "C12__Purchase". This happens only for a PURCHASE order when mine stock or
            // selected-client stock from the database is wanted.
            if (orderType == OrderTypeEnum.PURCHASE.ordinal() && (isLoadMineStock || loadSelectedClientStockFromDB)) {
                asyncBeatCallArrayList.add(3005);
                CRMNetworkUtil.loadAuditInventoryInToDataBase(context, clientId + "__Purchase", listener, false, 3005);
            } else if (orderType == OrderTypeEnum.RETURN.ordinal()) {
                asyncBeatCallArrayList.add(3005);
                CRMNetworkUtil.loadAuditInventoryInToDataBase(context, clientId, listener, false, 3005);
            }
        }

        // No load was requested, so no callback will come. Success is reported at once and the
        // dialog is closed.
        if (asyncBeatCallArrayList.size() == 0) {
            parentResponseListener.onResponse(null, 1022);
            try {
                crmProgressBar.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
