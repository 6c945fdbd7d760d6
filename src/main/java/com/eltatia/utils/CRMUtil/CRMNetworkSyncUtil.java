/*
 * Downloads the pending data of one sync group at a time, stores it offline and records the
 * outcome of each API and of the group. Each group method reads the group's pending rows from
 * GeneralDao and starts one request per known API name. It tracks the codes it still waits on in a
 * LinkedHashSet shared with one anonymous CRMResponseListener. Callbacks remove their code, may
 * add an insert code while the offline insert runs, and write the API status through
 * CRMOfflineDataUtil: "2" from onResponse and "1" from onFail. When a callback finds the set
 * empty, a success stamps and saves the group, while a failure pushes a sync-update intent
 * instead. loadAuditInventory uses the same counting pattern to run up to three inventory loads
 * behind a progress dialog and report one outcome to its caller.
 */
package com.eltatia.utils.CRMUtil;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eltatia.R;
import com.eltatia.common.EltaTiaConstants;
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
 * The class holds no fields. Every method builds its own pending set and listener on each call, so
 * the tracking for one group never sees callbacks meant for another group's listener.
 */
public class CRMNetworkSyncUtil {

    /**
     * Syncs the settings group. For each pending row of the group's name and type it starts the
     * matching request, and the listener then chains offline inserts and status writes until no
     * code is left. When isMobileSyncGroup is true, the method calls
     * updateSyncDataEntityDoneStatus and fetches SMS templates up front, and the com.sync.group
     * broadcast at the end is suppressed. With no connection nothing is requested: a toast is
     * shown and the sync-update intent is pushed, so the caller is not left waiting.
     */
    public static void loadGeneralSetting(Context context, boolean isMobileSyncGroup, SyncDataEntity syncObject
            , GeneralDao generalDao) {
        // The connection is checked once, here, before any request starts; requests already under
        // way are not checked again.
        if (CRMAppUtil.checkInternetConnection(context)) {
            // Holds the codes of requests and offline inserts still outstanding for this group.
            // Because this is a Set, remove(flag) boxes the int and removes by value, where a List
            // would remove by index. A code added twice is held once, so two rows with the same
            // API name wait for a single callback of that code.
            LinkedHashSet<Integer> asyncCallArrayList = new LinkedHashSet<>();
            // One listener serves every request, insert and status write of the group, and
            // callbacks are told apart only by flag. Each case label must be a distinct
            // compile-time constant, and the code used when a request starts must match the label
            // that handles its answer.
            CRMResponseListener listener = new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int flag) {
                    // The code is removed before the switch, so the emptiness tests below count
                    // only other outstanding work. A flag that was never added, such as a
                    // status-write code, removes nothing.
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        // The AdminSetting row is served by three requests: table data under
                        // loadAdminSetting, client rights under loadClientRights, and required
                        // fields under loadRequiredField.
                        case EltaTiaConstants.loadAdminSetting:
                            // The insert code is added before the insert starts, so the set stays
                            // non-empty while rows are stored. The group therefore cannot finish
                            // between the download and the insertAdminSetting callback.
                            asyncCallArrayList.add(EltaTiaConstants.insertAdminSetting);
                            CRMOfflineDataUtil.insertAdminSetting(context, this, false,
                                    new ArrayList<>((Collection) ((Response) response).body()));
                            // AdminSetting is marked "2" here only if the rights and
                            // required-field requests already answered. Example: loadRequiredField
                            // is still pending, so nothing is written now. When loadRequiredField
                            // answers later, its removal leaves none of the three admin codes
                            // pending, and the completion block writes "2".
                            if (!asyncCallArrayList.contains(EltaTiaConstants.loadClientRights) && !asyncCallArrayList.contains(EltaTiaConstants.loadRequiredField)) {
                                CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "AdminSetting", "2");
                            }
                            // Returning skips the completion check. The group can finish only from
                            // a later callback, at the earliest the one for the insert code just
                            // added.
                            return;
                        // Display images are tracked under the Client_Credit_Info API name, both
                        // on success here and on failure in onFail.
                        case EltaTiaConstants.loadDisplayImage:
                            asyncCallArrayList.add(EltaTiaConstants.insertDisplayImage);
                            CRMOfflineDataUtil.insertDisplayImageEntity(context, this, false,
                                    new ArrayList<>((Collection) ((Response) response).body()));
                            // The status write gets this same listener, so any callback it makes
                            // is routed by flag like the rest and lands in the update cases below.
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Client_Credit_Info", "2");
                            return;
                        case EltaTiaConstants.loadGeneralDataList:
                            // General data waits on insertGeneralDataOffline. Unlike most inserts
                            // here, insertGeneralData takes no boolean argument.
                            asyncCallArrayList.add(EltaTiaConstants.insertGeneralDataOffline);
                            CRMOfflineDataUtil.insertGeneralData(context, this, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GeneralData", "2");
                            return;
                        case EltaTiaConstants.loadDynamicFormContent:
                            asyncCallArrayList.add(EltaTiaConstants.insertDynamicFormContent);
                            // This insert is handed its completion code explicitly, together with
                            // the "FileClientTypeWise" label. The set waits on that same
                            // insertDynamicFormContent code.
                            CRMOfflineDataUtil.insertDynamicFormContent(context, this, false, new ArrayList<>((Collection) ((Response) response).body()), "FileClientTypeWise",
                                    EltaTiaConstants.insertDynamicFormContent);
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "DynamicFormContent", "2");
                            return;
                        case EltaTiaConstants.loadSLASystem:
                            // SLA rows wait on insertSLASystem, which the case list below sends to
                            // the completion check.
                            asyncCallArrayList.add(EltaTiaConstants.insertSLASystem);
                            CRMOfflineDataUtil.insertSLASystem(context, this, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "SLASystem", "2");
                            return;
                        case EltaTiaConstants.loadDynamicTableContent:
                            // Dynamic table content is stored through the activity-flow insert, so
                            // the code to wait on is insertActivityWorkFlow, not a table-content
                            // code.
                            asyncCallArrayList.add(EltaTiaConstants.insertActivityWorkFlow);
                            CRMOfflineDataUtil.insertActivityFlow(context, this, false, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "DynamicTableContent", "2");
                            return;
                        case EltaTiaConstants.loadPoList:
                            // PO list rows wait on insertPoList before the group can finish.
                            asyncCallArrayList.add(EltaTiaConstants.insertPoList);
                            CRMOfflineDataUtil.insertPoList(context, this, false,
                                    new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "PO_list", "2");
                            return;
                        // Callbacks from status writes and group writes carry the written
                        // SyncDataEntity. Both push a sync-update intent, but only updateSyncData
                        // also passes syncObject; updateSyncDataStatus passes null in that slot.
                        case EltaTiaConstants.updateSyncDataStatus:
                        case EltaTiaConstants.updateSyncData:
                            SyncDataEntity syncDataEntity = (SyncDataEntity) response;
                            // A null entity pushes nothing. Either way the method returns without
                            // the completion check, because these codes are never added to the
                            // set.
                            if (syncDataEntity != null)
                                CRMBuildQueries.pushSyncUpdateIntent(context, flag == EltaTiaConstants.updateSyncData ? syncObject : null, syncDataEntity);
                            return;
                        // these codes only run the completion check below
                        case EltaTiaConstants.insertAdminSetting:
                        case EltaTiaConstants.loadRequiredField:
                        case EltaTiaConstants.insertSLASystem:
                        case EltaTiaConstants.insertDisplayImage:
                        // getFieldActivityData, loadClientForm and loadDynamicActivityClient have
                        // no insert step, so their success status is written in the completion
                        // block rather than in a case above.
                        case EltaTiaConstants.getFieldActivityData:
                        case EltaTiaConstants.insertClientFormLastNodeSubmitted:
                        case EltaTiaConstants.loadClientForm:
                        case EltaTiaConstants.loadClientRights:
                        case EltaTiaConstants.loadDynamicActivityClient:
                        case EltaTiaConstants.insertDynamicFormContentCompanyQuotationForm:
                        case EltaTiaConstants.competitorsProducts:
                        case EltaTiaConstants.insertGeneralDataOffline:
                        case EltaTiaConstants.insertActivityWorkFlow:
                        case EltaTiaConstants.insertDynamicFormContent:
                        case EltaTiaConstants.insertDynamicFormContentInventory:
                        case EltaTiaConstants.insertPoList:
                        // loadDynamicActivityClientNextActivity shares the GetActivityFormDynamic
                        // row but writes no status of its own. Its callback only lets the group
                        // finish.
                        case EltaTiaConstants.loadDynamicActivityClientNextActivity:
                            break;
                        // Any other code was already removed above and returns without the
                        // completion check.
                        default:
                            return;
                    }
                    try {
                        // Direct-result codes write their own API status first. Every other listed
                        // code reaches the last branch, which writes AdminSetting "2" whenever
                        // none of loadClientRights, loadRequiredField or loadAdminSetting is
                        // pending. For example, an insertPoList callback arriving with no admin
                        // codes pending writes that AdminSetting status too.
                        if (flag == EltaTiaConstants.getFieldActivityData) {
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetFieldActivityEventData", "2");
                        } else if (flag == EltaTiaConstants.loadClientForm) {
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetDynamicFormByClientType", "2");
                        } else if (flag == EltaTiaConstants.loadDynamicActivityClient) {
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetActivityFormDynamic", "2");
                        } else if (!(asyncCallArrayList.contains(EltaTiaConstants.loadClientRights)
                                || asyncCallArrayList.contains(EltaTiaConstants.loadRequiredField)
                                || asyncCallArrayList.contains(EltaTiaConstants.loadAdminSetting))) {
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "AdminSetting", "2");
                        }
                        // An empty set means every started request and insert has answered. Only
                        // then is the group stamped and saved. This happens even if some requests
                        // failed earlier, because onFail only removes their codes.
                        if (asyncCallArrayList.size() == 0) {
                            // syncObject is the caller's entity and is modified in place before
                            // upDateSyncData writes it.
                            syncObject.setLastSyncTime(CRMStringUtil.getCurrentDateTimeMMDDYYYYHHmmAMPM());
                            CRMOfflineDataUtil.upDateSyncData(context, this, false, syncObject);
                            if (!isMobileSyncGroup) {
                                // Of all the methods here, only this one broadcasts, and only for
                                // a non-mobile group. The intent goes out inside the app through
                                // LocalBroadcastManager and carries no extras.
                                Intent intent = new Intent("com.sync.group");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions from the status writes and the group save are printed and
                        // dropped, so they never reach whoever delivered the callback.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String errorMsg, int flag) {
                    // A failure clears its code the same way but adds no insert code, so a failed
                    // API adds nothing more to the pending set.
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        case EltaTiaConstants.loadSLASystem:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "SLASystem", "1");
                            break;
                        case EltaTiaConstants.loadPoList:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "PO_list", "1");
                            break;
                        case EltaTiaConstants.loadGeneralDataList:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GeneralData", "1");
                            break;
                        case EltaTiaConstants.loadDynamicFormContent:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "DynamicFormContent", "1");
                            break;
                        case EltaTiaConstants.loadDynamicTableContent:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "DynamicTableContent", "1");
                            break;
                        case EltaTiaConstants.loadDisplayImage:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Client_Credit_Info", "1");
                            break;
                        case EltaTiaConstants.getFieldActivityData:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetFieldActivityEventData", "1");
                            break;
                        case EltaTiaConstants.loadClientForm:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetDynamicFormByClientType", "1");
                            break;
                        case EltaTiaConstants.loadDynamicActivityClient:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetActivityFormDynamic", "1");
                            break;
                        // A failure of any of the three admin requests marks the single
                        // AdminSetting row "1". A later success of one of the others can still
                        // write "2" over it through the completion block once none of the three is
                        // pending.
                        case EltaTiaConstants.loadAdminSetting:
                        case EltaTiaConstants.loadClientRights:
                        case EltaTiaConstants.loadRequiredField:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "AdminSetting", "1");
                            break;
                        // Codes without an API row, including every insert code, change no status
                        // when they fail.
                        default:
                            break;
                    }
                    try {
                        // When the last outstanding code fails, the group only gets the
                        // sync-update intent. No last sync time is stamped and upDateSyncData is
                        // not called.
                        if (asyncCallArrayList.size() == 0) {
                            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // For a mobile group, updateSyncDataEntityDoneStatus runs with "1" and "MobileSync"
            // before the pending rows are read. SMS templates are fetched outside the pending set,
            // so they never hold up completion.
            if (isMobileSyncGroup) {
                generalDao.updateSyncDataEntityDoneStatus(syncObject.getGroupName(), "1", "MobileSync");
                CRMNetworkUtil.getSMSTemplates(context);
            }
            // Only rows the DAO returns as pending for this group's name and type are fetched. An
            // API name with no case here is skipped without adding a code.
            for (SyncDataEntity syncData : generalDao.getPendingSyncData(syncObject.getGroupName(), syncObject.getType())) {
                switch (syncData.getApiName()) {
                    case "AdminSetting":
                        // Three requests answer for the one AdminSetting row. Each code is added
                        // right after its request starts, and the row status waits on all three as
                        // traced in onResponse.
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadAdminSetting, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadAdminSetting);
                        CRMLoadDataIntoSharedPreferences.getRightsUsers(context, listener);
                        asyncCallArrayList.add(EltaTiaConstants.loadClientRights);
                        CRMVolleyNetworkUtil.requiredFieldDetails(context, false, listener);
                        asyncCallArrayList.add(EltaTiaConstants.loadRequiredField);
                        break;
                    case "DynamicTableContent":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadDynamicTableContent, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadDynamicTableContent);
                        break;
                    case "SLASystem":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadSLASystem, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadSLASystem);
                        break;
                    case "PO_list":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadPoList, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadPoList);
                        break;
                    case "GetDynamicFormByClientType":
                        // The dynamic-form call gets a fresh CRMAQuery and an empty string
                        // argument. Its success is tracked under loadClientForm.
                        CRMLoadDataIntoSharedPreferences.callApiForDynamicFormFields(context, new CRMAQuery(context), "", listener, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadClientForm);
                        break;
                    case "GeneralData":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadGeneralDataList, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadGeneralDataList);
                        break;
                    case "DynamicFormContent":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadDynamicFormContent, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadDynamicFormContent);
                        break;
                    case "GetActivityFormDynamic":
                        // GetActivityFormDynamic starts two requests, each with its own CRMAQuery.
                        // Only loadDynamicActivityClient writes the row status; the next-activity
                        // code is waited on only for completion.
                        CRMLoadDataIntoSharedPreferences.callDynamicActivityforClient(context, new CRMAQuery(context), false, listener);
                        asyncCallArrayList.add(EltaTiaConstants.loadDynamicActivityClient);
                        CRMLoadDataIntoSharedPreferences.callDynamicNextActivityforClient(context, new CRMAQuery(context), false, listener);
                        asyncCallArrayList.add(EltaTiaConstants.loadDynamicActivityClientNextActivity);
                        break;
                    case "Client_Credit_Info":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadDisplayImage, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadDisplayImage);
                        break;
                    case "GetFieldActivityEventData"://Field Activity Api
                        // Field activity data goes through its own loader, which is passed
                        // getFieldActivityData. The listener handles that code without an insert
                        // step.
                        CRMNetworkUtil.loadFieldfActivityData(context, listener, EltaTiaConstants.getFieldActivityData, false);
                        asyncCallArrayList.add(EltaTiaConstants.getFieldActivityData);
                        break;
                }
            }
            // If no pending row matched a case, no callback will ever arrive. The intent is
            // therefore pushed here to end the group at once.
            if (asyncCallArrayList.size() == 0) {
                CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
            }
        } else {
            // Offline: the toast tells the user, and the intent is pushed for the whole group
            // without making any request or changing any status.
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
        }
    }

    /**
     * Syncs the beat group: Beat, BeatDetails and GetScheduledBeatDetails. Unlike the settings
     * group, loads here add no insert code. Completion is checked only on insertBeat,
     * insertBeatDetails and loadGetScheduledBeatDetails callbacks, and no intent is pushed when no
     * pending row matches.
     */
    public static void loadBeat(Context context, boolean isMobileSyncGroup, SyncDataEntity syncObject,
                                GeneralDao generalDao) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            // Holds the outstanding codes of the beat group. Being a Set, remove(flag) removes by
            // value.
            LinkedHashSet<Integer> asyncBeatCallArrayList = new LinkedHashSet<>();
            CRMResponseListener listener = new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int flag) {
                    // Every callback clears its own code before the switch, including codes this
                    // group never added.
                    asyncBeatCallArrayList.remove(flag);
                    switch (flag) {
                        case EltaTiaConstants.loadBeat:
                            // The Beat row is marked "2" right after its insert starts. The
                            // insert's callback comes back to this listener, where it can finish
                            // the group.
                            CRMOfflineDataUtil.insertBeat(context, this, false, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Beat", "2");
                            break;
                        // Here the status is written before the insert, the reverse of the Beat
                        // case. No insertBeatDetails code is added, so the set may already be
                        // empty when that insert answers and finishes the group.
                        case EltaTiaConstants.loadBeatDetails:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "BeatDetails", "2");
                            CRMOfflineDataUtil.insertBeatDetails(context, this, false, new ArrayList<>((Collection) ((Response) response).body()));
                            break;
                        // These three codes are the only ones that can finish the beat group.
                        case EltaTiaConstants.insertBeat:
                        case EltaTiaConstants.insertBeatDetails:
                        case EltaTiaConstants.loadGetScheduledBeatDetails:
                            try {
                                // Scheduled beat details have no insert step, so their own
                                // callback writes the row status.
                                if (flag == EltaTiaConstants.loadGetScheduledBeatDetails) {
                                    CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetScheduledBeatDetails", "2");
                                }
                                // The group is stamped and saved once nothing remains. Example:
                                // with Beat and BeatDetails pending, the two load callbacks empty
                                // the set. The first insert callback then stamps the group, and
                                // the second one stamps it again.
                                if (asyncBeatCallArrayList.size() == 0) {
                                    syncObject.setLastSyncTime(CRMStringUtil.getCurrentDateTimeMMDDYYYYHHmmAMPM());
                                    CRMOfflineDataUtil.upDateSyncData(context, this, false, syncObject);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // Callbacks from status writes and group writes only push the sync-update
                        // intent and skip the completion check.
                        case EltaTiaConstants.updateSyncDataStatus:
                        case EltaTiaConstants.updateSyncData:
                            SyncDataEntity syncDataEntity = (SyncDataEntity) response;
                            if (syncDataEntity != null)
                                CRMBuildQueries.pushSyncUpdateIntent(context, flag == EltaTiaConstants.updateSyncData ? syncObject : null, syncDataEntity);
                            break;

                    }
                }

                @Override
                public void onFail(String errorMsg, int flag) {
                    // Failures write "1" for the three beat APIs. Any other code just leaves the
                    // set.
                    asyncBeatCallArrayList.remove(flag);
                    switch (flag) {
                        case EltaTiaConstants.loadBeat:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Beat", "1");
                            break;
                        case EltaTiaConstants.loadGetScheduledBeatDetails:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetScheduledBeatDetails", "1");
                            break;
                        case EltaTiaConstants.loadBeatDetails:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "BeatDetails", "1");
                            break;
                    }
                    try {
                        // A failure pushes the intent only when it empties the set; otherwise the
                        // remaining callbacks decide how the group ends.
                        if (asyncBeatCallArrayList.size() == 0) {
                            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // A mobile group calls updateSyncDataEntityDoneStatus first. Unlike the settings
            // group, no SMS templates are fetched.
            if (isMobileSyncGroup)
                generalDao.updateSyncDataEntityDoneStatus(syncObject.getGroupName(), "1", "MobileSync");
            for (SyncDataEntity syncData : generalDao.getPendingSyncData(syncObject.getGroupName(), syncObject.getType())) {
                switch (syncData.getApiName()) {
                    case "Beat":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadBeat, false);
                        asyncBeatCallArrayList.add(EltaTiaConstants.loadBeat);
                        break;
                    case "BeatDetails":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadBeatDetails, false);
                        asyncBeatCallArrayList.add(EltaTiaConstants.loadBeatDetails);
                        break;
                    case "GetScheduledBeatDetails":
                        // This code is added before getAllBeatData starts, so a callback that
                        // arrives during the call still finds it pending.
                        asyncBeatCallArrayList.add(EltaTiaConstants.loadGetScheduledBeatDetails);
                        CRMLoadDataIntoSharedPreferences.getAllBeatData(context, listener);
                        break;
                }
            }
        } else {
            // Offline: a toast is shown and the group ends through the intent, with no request
            // made.
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
        }
    }

    /**
     * Syncs the client group: client lists, last activity, competitor products, form nodes,
     * employee preference, beats, and phone and address lists. It follows the settings pattern of
     * adding an insert code and returning early, except for Beat and BeatDetails, which add none.
     * GetClientsDetails is backed by two requests, and its row is marked only after both have
     * answered.
     */
    public static void loadClientDetails(Context context, boolean isMobileSyncGroup, SyncDataEntity syncObject,
                                         GeneralDao generalDao) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            // Holds the outstanding request and insert codes of the client group.
            LinkedHashSet<Integer> asyncCallArrayList = new LinkedHashSet<>();
            CRMResponseListener listener = new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int flag) {
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        // Handles the client list. insertClientData is waited on next, and the
                        // GetClientsDetails row is marked "2" only if the loadGetClientsDetails
                        // request has also answered.
                        case EltaTiaConstants.loadClientData:
                            asyncCallArrayList.add(EltaTiaConstants.insertClientData);
                            if (!asyncCallArrayList.contains(EltaTiaConstants.loadGetClientsDetails))
                                CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetClientsDetails", "2");
                            // insertClientData receives a raw ArrayList copy of the body and a
                            // null last argument.
                            CRMOfflineDataUtil.insertClientData(context, this, new ArrayList((Collection) ((Response) response).body()), null);
                            return;
                        case EltaTiaConstants.loadClientLastActivity:
                            asyncCallArrayList.add(EltaTiaConstants.insertClientLastActivity);
                            CRMOfflineDataUtil.insertClientLastActivity(context, this, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "ClientLastActivity", "2");
                            return;
                        case EltaTiaConstants.updateSyncDataStatus:
                        case EltaTiaConstants.updateSyncData:
                            SyncDataEntity syncDataEntity = (SyncDataEntity) response;
                            if (syncDataEntity != null)
                                CRMBuildQueries.pushSyncUpdateIntent(context, flag == EltaTiaConstants.updateSyncData ? syncObject : null, syncDataEntity);
                            return;
                        // Competitor products wait on the competitorsProducts code rather than an
                        // insert-named one.
                        case EltaTiaConstants.loadCompetitorsProducts:
                            asyncCallArrayList.add(EltaTiaConstants.competitorsProducts);
                            CRMOfflineDataUtil.insertProductCompetitorEntity(context, this, false, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "CompetitorsProducts", "2");
                            return;
                        // Form-node rows go to insertClientFormLastNodeSubmittedEntity with an
                        // empty string argument.
                        case EltaTiaConstants.loadClientFormLastNodeSubmitted:
                            asyncCallArrayList.add(EltaTiaConstants.insertClientFormLastNodeSubmitted);
                            CRMOfflineDataUtil.insertClientFormLastNodeSubmittedEntity(context, this, false
                                    , new ArrayList<>((Collection) ((Response) response).body()), "");
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "ClientFormLastNodeSubmitted", "2");
                            return;
                        case EltaTiaConstants.loadEmployeePreference:
                            asyncCallArrayList.add(EltaTiaConstants.insertEmployeePreference);
                            CRMOfflineDataUtil.insertEmployeePreference(context, this, false, new ArrayList<>((Collection) ((Response) response).body()), "");
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "EmployeePreference", "2");
                            return;
                        // In this group the Beat and BeatDetails cases add no insert code. Their
                        // insert callbacks are listed below and can finish the group.
                        case EltaTiaConstants.loadBeat:
                            CRMOfflineDataUtil.insertBeat(context, this, false, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Beat", "2");
                            return;
                        case EltaTiaConstants.loadBeatDetails:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "BeatDetails", "2");
                            CRMOfflineDataUtil.insertBeatDetails(context, this, false, new ArrayList<>((Collection) ((Response) response).body()));
                            return;
                        // these codes only run the status and completion check below
                        case EltaTiaConstants.loadGetClientsDetails:
                        case EltaTiaConstants.insertClientData:
                        case EltaTiaConstants.insertClientLastActivity:
                        case EltaTiaConstants.competitorsProducts:
                        case EltaTiaConstants.insertClientFormLastNodeSubmitted:
                        case EltaTiaConstants.insertBeat:
                        case EltaTiaConstants.insertBeatDetails:
                        case EltaTiaConstants.loadGetScheduledBeatDetails:
                        case EltaTiaConstants.loadAddressData:
                        case EltaTiaConstants.insertEmployeePreference:
                        case EltaTiaConstants.loadPhoneList:
                            break;
                        // Any other code returns without the status and completion block.
                        default:
                            return;
                    }
                    try {
                        if (flag == EltaTiaConstants.loadGetScheduledBeatDetails) {
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetScheduledBeatDetails", "2");
                        } else if (flag == EltaTiaConstants.loadGetClientsDetails) {
                            // This mirrors the loadClientData case: whichever of the two requests
                            // answers second writes GetClientsDetails "2". Example: loadClientData
                            // answers first while loadGetClientsDetails is pending, so nothing is
                            // written. When loadGetClientsDetails answers, loadClientData is
                            // already gone from the set, and the row is written.
                            if (!asyncCallArrayList.contains(EltaTiaConstants.loadClientData))
                                CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetClientsDetails", "2");
                        } else if (flag == EltaTiaConstants.loadAddressData) {
                            // Address and phone lists have no insert step, so their callbacks
                            // write the status directly.
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "AddressList", "2");
                        } else if (flag == EltaTiaConstants.loadPhoneList) {
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "PhoneList", "2");
                        }
                        // The group is stamped and saved when nothing is left. This group sends no
                        // broadcast.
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
                    // A failure clears its code and marks its API "1"; insert codes change no
                    // status.
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        case EltaTiaConstants.loadBeat:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Beat", "1");
                            break;
                        case EltaTiaConstants.loadBeatDetails:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "BeatDetails", "1");
                            break;
                        case EltaTiaConstants.loadGetScheduledBeatDetails:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetScheduledBeatDetails", "1");
                            break;
                        // A failure of either GetClientsDetails request marks the row "1". If the
                        // other request succeeds later, it finds its partner gone from the set and
                        // writes "2".
                        case EltaTiaConstants.loadClientData:
                        case EltaTiaConstants.loadGetClientsDetails:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetClientsDetails", "1");
                            break;
                        case EltaTiaConstants.loadClientLastActivity:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "ClientLastActivity", "1");
                            break;
                        case EltaTiaConstants.loadCompetitorsProducts:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "CompetitorsProducts", "1");
                            break;
                        case EltaTiaConstants.loadPhoneList:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "PhoneList", "1");
                            break;
                        case EltaTiaConstants.loadAddressData:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "AddressList", "1");
                            break;
                        case EltaTiaConstants.loadClientFormLastNodeSubmitted:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "ClientFormLastNodeSubmitted", "1");
                            break;
                        case EltaTiaConstants.loadEmployeePreference:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "EmployeePreference", "1");
                            break;
                    }
                    try {
                        // Only the failure that leaves the set empty pushes the intent.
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
            // Each matching pending row starts its request; unmatched API names add nothing.
            for (SyncDataEntity syncData : generalDao.getPendingSyncData(syncObject.getGroupName(), syncObject.getType())) {
                switch (syncData.getApiName()) {
                    case "GetScheduledBeatDetails":
                        asyncCallArrayList.add(EltaTiaConstants.loadGetScheduledBeatDetails);
                        CRMLoadDataIntoSharedPreferences.getAllBeatData(context, listener);
                        break;
                    case "GetClientsDetails":
                        // GetClientsDetails starts getMyDataList under loadGetClientsDetails and
                        // also starts LoadClientData, whose answer is handled under
                        // loadClientData. Both codes are added after both requests have started.
                        CRMAqueryWay.getMyDataList(context, listener, EltaTiaConstants.loadGetClientsDetails);
                        CRMNetworkUtil.LoadClientData(context, listener, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadGetClientsDetails);
                        asyncCallArrayList.add(EltaTiaConstants.loadClientData);
                        break;
                    case "ClientLastActivity":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadClientLastActivity, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadClientLastActivity);
                        break;
                    case "CompetitorsProducts":
                        // This code is added before its request starts, unlike most cases in this
                        // loop.
                        asyncCallArrayList.add(EltaTiaConstants.loadCompetitorsProducts);
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadCompetitorsProducts, false);
                        break;
                    case "BeatDetails":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadBeatDetails, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadBeatDetails);
                        break;
                    case "Beat":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadBeat, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadBeat);
                        break;
                    case "EmployeePreference":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadEmployeePreference, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadEmployeePreference);
                        break;
                    case "PhoneList":
                        // The phone list comes from the Volley client-list call, which is not
                        // passed a code. The group waits on loadPhoneList for it.
                        CRMVolleyNetworkUtil.callClientList(context, listener);
                        asyncCallArrayList.add(EltaTiaConstants.loadPhoneList);
                        break;
                    case "AddressList":
                        // Address data is requested under loadAddressData and has no insert step.
                        CRMAqueryWay.getAddressData(context, listener, EltaTiaConstants.loadAddressData);
                        asyncCallArrayList.add(EltaTiaConstants.loadAddressData);
                        break;
                    case "ClientFormLastNodeSubmitted":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadClientFormLastNodeSubmitted, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadClientFormLastNodeSubmitted);
                        break;
                }
            }
        } else {
            // Offline: a toast is shown and the intent ends the group.
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
        }
    }

    /**
     * Syncs the employee and company group: company details, calendar, team lists and all
     * employees. No callback adds an insert code, so each success writes its status directly and
     * the last one stamps the group.
     */
    public static void loadEmployeeCompanyDetails(Context context, boolean isMobileSyncGroup, SyncDataEntity syncObject,
                                                  GeneralDao generalDao) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            // Holds the outstanding request codes of this group.
            LinkedHashSet<Integer> asyncCallArrayList = new LinkedHashSet<>();
            CRMResponseListener listener = new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int flag) {
                    // The code is removed before the switch, so the completion test counts only
                    // other requests.
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        // Callbacks from status writes and group writes push the intent and then
                        // fall through to the completion check, where the flag test stops them
                        // from writing the group again.
                        case EltaTiaConstants.updateSyncDataStatus:
                        case EltaTiaConstants.updateSyncData:
                            SyncDataEntity syncDataEntity = (SyncDataEntity) response;
                            if (syncDataEntity != null)
                                CRMBuildQueries.pushSyncUpdateIntent(context, flag == EltaTiaConstants.updateSyncData ? syncObject : null, syncDataEntity);
                            break;
                        case EltaTiaConstants.getCompanyDetailsCode:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetCompanyDetails", "2");
                            break;
                        case EltaTiaConstants.getCalenderData:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetMyCalendar", "2");
                            break;
                        case EltaTiaConstants.getTeamData:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetMyTeam", "2");
                            break;
                        // 7016 is the code of the GetMyTeam:WithUpperlevel request. It appears as
                        // a literal in onResponse, in onFail and in the loop below, and all of
                        // them must keep the same value.
                        case 7016:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetMyTeam:WithUpperlevel", "2");
                            break;
                        case EltaTiaConstants.loadAllEmployees:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetAllEmployees", "2");
                            break;
                    }
                    try {
                        // The flag test matters because status and group-write callbacks reach
                        // this line too. upDateSyncData is given this listener, so without the
                        // exclusion an updateSyncData callback arriving with nothing pending would
                        // stamp and save the group again.
                        if (asyncCallArrayList.size() == 0 && EltaTiaConstants.updateSyncData != flag && EltaTiaConstants.updateSyncDataStatus != flag) {
                            syncObject.setLastSyncTime(CRMStringUtil.getCurrentDateTimeMMDDYYYYHHmmAMPM());
                            CRMOfflineDataUtil.upDateSyncData(context, this, false, syncObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String errorMsg, int flag) {
                    // Failures write "1" for their API and clear their code.
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        case EltaTiaConstants.getCompanyDetailsCode:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetCompanyDetails", "1");
                            break;
                        case EltaTiaConstants.getCalenderData:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetMyCalendar", "1");
                            break;
                        case EltaTiaConstants.getTeamData:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetMyTeam", "1");
                            break;
                        case 7016:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetMyTeam:WithUpperlevel", "1");
                            break;
                        case EltaTiaConstants.loadAllEmployees:
                            // A failed employee list also starts attendanceVerificationData with
                            // the session id, employee id and company id from SessionUtil. It has
                            // no listener, so its outcome is not tracked by this group.
                            CRMNetworkUtil.attendanceVerificationData(context, SessionUtil.getSessionId(context), SessionUtil.getEmpId(context), SessionUtil.getCompanyId(context), null);
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "GetAllEmployees", "1");
                            break;
                    }
                    try {
                        // The intent is pushed only when the failure empties the set.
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
            // Each pending row starts its request, and its code is added right after.
            for (SyncDataEntity syncData : generalDao.getPendingSyncData(syncObject.getGroupName(), syncObject.getType())) {
                switch (syncData.getApiName()) {
                    case "GetCompanyDetails":
                        CRMAqueryWay.getCompanyDetails(context, listener, EltaTiaConstants.getCompanyDetailsCode);
                        asyncCallArrayList.add(EltaTiaConstants.getCompanyDetailsCode);
                        break;
                    case "GetMyCalendar":
                        CRMLoadDataIntoSharedPreferences.getCalenderData(context, listener, EltaTiaConstants.getCalenderData);
                        asyncCallArrayList.add(EltaTiaConstants.getCalenderData);
                        break;
                    case "GetMyTeam":
                        // Both team requests use getMyTeamList. The boolean is true for GetMyTeam
                        // and false for the upper-level variant, and each request gets its own
                        // code.
                        CRMVolleyNetworkUtil.getMyTeamList(context, listener, true, EltaTiaConstants.getTeamData);
                        asyncCallArrayList.add(EltaTiaConstants.getTeamData);
                        break;
                    case "GetMyTeam:WithUpperlevel":
                        CRMVolleyNetworkUtil.getMyTeamList(context, listener, false, 7016);
                        asyncCallArrayList.add(7016);
                        break;
                    case "GetAllEmployees":
                        CRMLoadDataIntoSharedPreferences.getAllEmployeeList(context, EltaTiaConstants.loadAllEmployees, listener);
                        asyncCallArrayList.add(EltaTiaConstants.loadAllEmployees);
                        break;

                }
            }
        } else {
            // Offline: a toast is shown and the intent ends the group.
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
        }
    }

    /**
     * Syncs the order group: order details, order products, payments and order tracking. Each load
     * adds its insert code, and only insert callbacks can finish the group, so completion waits
     * for the stored rows, not just the downloads.
     */
    public static void loadOrderDetails(Context context, boolean isMobileSyncGroup, SyncDataEntity syncObject,
                                        GeneralDao generalDao) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            LinkedHashSet<Integer> asyncCallArrayList = new LinkedHashSet<>();
            CRMResponseListener listener = new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int flag) {
                    // The code is removed first, so the later emptiness test ignores this
                    // callback.
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        case EltaTiaConstants.loadOrderDetails:
                            // Order details write their status before the insert starts, while the
                            // other three loads insert first. In both orders the insert code is
                            // added beforehand, so the set stays non-empty.
                            asyncCallArrayList.add(EltaTiaConstants.insertOrderDetails);
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Order_Dtls", "2");
                            CRMOfflineDataUtil.insertOrderDetailsData(context, this, new ArrayList<>((Collection) ((Response) response).body()),
                                    false, false);
                            break;
                        case EltaTiaConstants.loadOrderProduct:
                            asyncCallArrayList.add(EltaTiaConstants.insertOrderProduct);
                            CRMOfflineDataUtil.insertOrderProductsData(context, this, new ArrayList<>((Collection) ((Response) response).body()),
                                    false);
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Order_Products", "2");
                            break;
                        case EltaTiaConstants.loadPaymentDetails:
                            asyncCallArrayList.add(EltaTiaConstants.insertPaymentDetails);
                            CRMOfflineDataUtil.insertPaymentDetailsData(context, this, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Payment_Dtls", "2");
                            break;
                        case EltaTiaConstants.loadOrderTrack:
                            asyncCallArrayList.add(EltaTiaConstants.insertOrderTrack);
                            CRMOfflineDataUtil.insertOrderTrackData(context, this, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "OrderTrack", "2");
                            break;
                        // Callbacks from status writes and group writes only push the intent;
                        // these codes were never in the set.
                        case EltaTiaConstants.updateSyncDataStatus:
                        case EltaTiaConstants.updateSyncData:
                            SyncDataEntity syncDataEntity = (SyncDataEntity) response;
                            if (syncDataEntity != null)
                                CRMBuildQueries.pushSyncUpdateIntent(context, flag == EltaTiaConstants.updateSyncData ? syncObject : null, syncDataEntity);
                            break;
                        // follow-up codes: finish the group once nothing is pending
                        case EltaTiaConstants.insertPaymentDetails:
                        // Any of the four insert callbacks may finish the group; the one that
                        // finds the set empty stamps it. Example: with Order_Dtls and OrderTrack
                        // pending, both loads leave insertOrderDetails and insertOrderTrack in the
                        // set, and whichever insert answers second finds it empty.
                        case EltaTiaConstants.insertOrderTrack:
                        case EltaTiaConstants.insertOrderDetails:
                        case EltaTiaConstants.insertOrderProduct:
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
                    // Only load failures write "1"; a failed insert just leaves the set.
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        case EltaTiaConstants.loadOrderDetails:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Order_Dtls", "1");
                            break;
                        case EltaTiaConstants.loadPaymentDetails:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Payment_Dtls", "1");
                            break;
                        case EltaTiaConstants.loadOrderProduct:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Order_Products", "1");
                            break;
                        case EltaTiaConstants.loadOrderTrack:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "OrderTrack", "1");
                            break;
                    }
                    try {
                        // The intent is pushed when the failure empties the set, with no sync time
                        // stamped.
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
            // Each pending row starts a table-structure load under its own code, and the code is
            // added right after.
            for (SyncDataEntity syncData : generalDao.getPendingSyncData(syncObject.getGroupName(), syncObject.getType())) {
                switch (syncData.getApiName()) {
                    case "Order_Dtls":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadOrderDetails, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadOrderDetails);
                        break;
                    case "Order_Products":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadOrderProduct, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadOrderProduct);
                        break;
                    case "Payment_Dtls":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadPaymentDetails, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadPaymentDetails);
                        break;
                    case "OrderTrack":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadOrderTrack, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadOrderTrack);
                        break;
                }
            }
        } else {
            // Offline: a toast is shown and the intent ends the group.
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
        }
    }

    /**
     * Syncs the product group: variants, custom prices, file collections, schemes, scheme details
     * and focus products. It uses the same load-then-insert pattern as the order group, and only
     * insert callbacks can finish it.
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
                        // File collection rows wait on insertGeneralCollectDataOffline and are
                        // inserted with an empty string argument.
                        case EltaTiaConstants.loadFileCollection:
                            asyncCallArrayList.add(EltaTiaConstants.insertGeneralCollectDataOffline);
                            CRMOfflineDataUtil.insertFileCollectionData(context, this
                                    , new ArrayList<>((Collection) ((Response) response).body()), "");
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "FileCollection", "2");
                            break;
                        case EltaTiaConstants.loadCustomPrice:
                            asyncCallArrayList.add(EltaTiaConstants.insertCustomPrice);
                            // The body is copied once, so the same list is both inserted and
                            // counted.
                            ArrayList customePriceList = new ArrayList<>((Collection) ((Response) response).body());
                            CRMOfflineDataUtil.insertAllCustomPriceData(context, this, customePriceList);
                            // The download's row count is set on syncObject, the entity later
                            // passed to upDateSyncData. For example, 250 price rows set the count
                            // to 250.
                            syncObject.setSyncTotalCount(customePriceList.size());
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "CustomPrice", "2");
                            break;
                        case EltaTiaConstants.updateSyncDataStatus:
                        case EltaTiaConstants.updateSyncData:
                            SyncDataEntity syncDataEntity = (SyncDataEntity) response;
                            if (syncDataEntity != null)
                                CRMBuildQueries.pushSyncUpdateIntent(context, flag == EltaTiaConstants.updateSyncData ? syncObject : null, syncDataEntity);
                            break;
                        // Variant rows wait on insertProductVariantOffline.
                        case EltaTiaConstants.loadProductVariantList:
                            asyncCallArrayList.add(EltaTiaConstants.insertProductVariantOffline);
                            CRMOfflineDataUtil.insertProductVariantData(context, this, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "ProductVariant", "2");
                            break;
                        case EltaTiaConstants.loadScheme:
                            asyncCallArrayList.add(EltaTiaConstants.insertScheme);
                            CRMOfflineDataUtil.insertSchemeMain(context, this, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Scheme", "2");
                            break;
                        case EltaTiaConstants.loadSchemeDetails:
                            asyncCallArrayList.add(EltaTiaConstants.insertSchemeDetails);
                            CRMOfflineDataUtil.insertSchemeDetails(context, this, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Scheme_Details", "2");
                            break;
                        case EltaTiaConstants.loadFocusProduct:
                            asyncCallArrayList.add(EltaTiaConstants.insertFocusProduct);
                            CRMOfflineDataUtil.insertFocusProductArrayList(context, this, new ArrayList<>((Collection) ((Response) response).body()));
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "FocusProducts", "2");
                            break;
                        // follow-up codes: finish the group once nothing is pending
                        case EltaTiaConstants.insertGeneralCollectDataOffline:
                        // Any of these insert callbacks finishes the group once the set is empty;
                        // a later one stamps it again.
                        case EltaTiaConstants.insertCustomPrice:
                        case EltaTiaConstants.insertFocusProduct:
                        case EltaTiaConstants.insertProductVariantOffline:
                        case EltaTiaConstants.insertScheme:
                        case EltaTiaConstants.insertSchemeDetails:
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
                    // Failed loads write "1" for their API, and insert failures only clear their
                    // code.
                    asyncCallArrayList.remove(flag);
                    switch (flag) {
                        case EltaTiaConstants.loadCustomPrice:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "CustomPrice", "1");
                            break;
                        case EltaTiaConstants.loadProductVariantList:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "ProductVariant", "1");
                            break;
                        case EltaTiaConstants.loadFileCollection:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "FileCollection", "1");
                            break;
                        case EltaTiaConstants.loadSchemeDetails:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Scheme_Details", "1");
                            break;
                        case EltaTiaConstants.loadScheme:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "Scheme", "1");
                            break;
                        case EltaTiaConstants.loadFocusProduct:
                            CRMOfflineDataUtil.upDateSyncDataStatus(context, this, false, syncObject, "FocusProducts", "1");
                            break;
                    }
                    try {
                        // The intent is pushed only when the failure empties the set.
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
            // Each pending row starts its load and adds its code right after.
            for (SyncDataEntity syncData : generalDao.getPendingSyncData(syncObject.getGroupName(), syncObject.getType())) {
                switch (syncData.getApiName()) {
                    case "ProductVariant":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadProductVariantList, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadProductVariantList);
                        break;
                    case "CustomPrice":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadCustomPrice, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadCustomPrice);
                        break;
                    case "FileCollection":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadFileCollection, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadFileCollection);
                        break;
                    case "Scheme":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadScheme, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadScheme);
                        break;
                    case "Scheme_Details":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadSchemeDetails, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadSchemeDetails);
                        break;
                    case "FocusProducts":
                        CRMNetworkUtil.loadGetTableStructureData(context, listener, EltaTiaConstants.loadFocusProduct, false);
                        asyncCallArrayList.add(EltaTiaConstants.loadFocusProduct);
                        break;
                }
            }
        } else {
            // Offline: a toast is shown and the intent ends the group.
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
            CRMBuildQueries.pushSyncUpdateIntent(context, syncObject);
        }
    }

    /**
     * Loads stock data for an order screen: MBQ when isLoadMineStock is true, the audit inventory
     * of finalClientId when isAutoSelectClient is true, and, for purchase or return orders, a
     * second client inventory. A progress dialog stays up until every started load is cleared. The
     * method then reports to parentResponseListener under loadAuditInventory and dismisses the
     * dialog. No connection check is made here.
     */
    public static void loadAuditInventory(Context context, String clientId, String finalClientId, boolean isAutoSelectClient,
                                          boolean isLoadMineStock, int orderType, boolean loadSelectedClientStockFromDB, CRMResponseListener parentResponseListener) {
        // The dialog is shown before any request starts and is dismissed only on paths that find
        // nothing pending.
        CRMProgressBar crmProgressBar = new CRMProgressBar(context);
        crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.loading));
        crmProgressBar.show();
        // Holds only load codes. Each listener case removes both the load code and the insert code
        // of a step, so whichever of the two callbacks arrives first clears that step.
        LinkedHashSet<Integer> asyncBeatCallArrayList = new LinkedHashSet<>();
        CRMResponseListener listener = new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int flag) {
                // Unlike the sync groups, the flag is not removed directly. Removal happens per
                // step inside the cases, and an unknown flag removes nothing but still reaches the
                // emptiness test.
                switch (flag) {
                    case EltaTiaConstants.loadMBQ:
                    case EltaTiaConstants.insertMBQ:
                        Log.d("TAG3TAG", "loadGeneralData: MBQ " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
                        asyncBeatCallArrayList.remove(EltaTiaConstants.loadMBQ);
                        asyncBeatCallArrayList.remove(EltaTiaConstants.insertMBQ);
                        break;
                    case EltaTiaConstants.loadAuditInventory:
                    case EltaTiaConstants.insertAuditInventory:
                        Log.d("TAG3TAG", "loadGeneralData: From " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
                        asyncBeatCallArrayList.remove(EltaTiaConstants.insertAuditInventory);
                        asyncBeatCallArrayList.remove(EltaTiaConstants.loadAuditInventory);
                        break;
                    case EltaTiaConstants.loadClientForInventory:
                    case EltaTiaConstants.insertClientForInventory:
                        Log.d("TAG3TAG", "loadGeneralData: FOR " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
                        asyncBeatCallArrayList.remove(EltaTiaConstants.insertClientForInventory);
                        asyncBeatCallArrayList.remove(EltaTiaConstants.loadClientForInventory);
                        break;
                }
                // Once every step is cleared, the parent hears of success before the dialog is
                // dismissed. Any later callback that also finds the set empty reports again.
                if (asyncBeatCallArrayList.size() == 0) {
                    parentResponseListener.onResponse(null, EltaTiaConstants.loadAuditInventory);
                    Log.d("TAG3TAG", "loadGeneralData: 0 " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
                    // dismiss is guarded, so an exception from it is printed and does not escape
                    // the callback.
                    try {
                        crmProgressBar.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String errorMsg, int flag) {
                // Failures clear steps with the same load and insert pairing as onResponse.
                switch (flag) {
                    case EltaTiaConstants.loadMBQ:
                    case EltaTiaConstants.insertMBQ:
                        asyncBeatCallArrayList.remove(EltaTiaConstants.loadMBQ);
                        asyncBeatCallArrayList.remove(EltaTiaConstants.insertMBQ);
                        break;
                    case EltaTiaConstants.loadAuditInventory:
                    case EltaTiaConstants.insertAuditInventory:
                        asyncBeatCallArrayList.remove(EltaTiaConstants.insertAuditInventory);
                        asyncBeatCallArrayList.remove(EltaTiaConstants.loadAuditInventory);
                        break;
                    case EltaTiaConstants.loadClientForInventory:
                    case EltaTiaConstants.insertClientForInventory:
                        asyncBeatCallArrayList.remove(EltaTiaConstants.insertClientForInventory);
                        asyncBeatCallArrayList.remove(EltaTiaConstants.loadClientForInventory);
                        break;
                }

                // The outcome depends only on the flag of the callback that emptied the set.
                // Example: the inventory fails first while MBQ is pending, then MBQ fails; the
                // last flag is loadMBQ, so the parent gets onResponse. If the inventory failure
                // comes last, the parent gets onFail with a null message.
                if (asyncBeatCallArrayList.size() == 0) {
                    // only an inventory failure is reported as a failure
                    if (flag != EltaTiaConstants.loadAuditInventory &&
                            flag != EltaTiaConstants.insertAuditInventory &&
                            flag != EltaTiaConstants.loadClientForInventory &&
                            flag != EltaTiaConstants.insertClientForInventory)
                        parentResponseListener.onResponse(null, EltaTiaConstants.loadAuditInventory);
                    else
                        parentResponseListener.onFail(null, EltaTiaConstants.loadAuditInventory);
                    // The dialog is closed after the parent has been told, and any exception from
                    // dismiss is printed and dropped.
                    try {
                        crmProgressBar.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // MBQ is loaded for clientId. The code is added before the request, so a callback during
        // the call still finds it pending.
        if (isLoadMineStock) {
            Log.d("TAG3TAG", "loadGeneralData: MBQ HIT " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            asyncBeatCallArrayList.add(EltaTiaConstants.loadMBQ);
            CRMNetworkUtil.loadMBQSync(context, listener, clientId, false, false, "");
        }

        // The purchase or return client load runs only inside this branch, so with
        // isAutoSelectClient false only MBQ can be loaded.
        if (isAutoSelectClient) {
            Log.d("TAG3TAG", "loadGeneralData: Sale " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            asyncBeatCallArrayList.add(EltaTiaConstants.loadAuditInventory);
            // The main inventory is loaded for finalClientId, which may differ from the clientId
            // used by the other loads.
            CRMNetworkUtil.loadAuditInventoryInToDataBase(context, finalClientId, listener, false, EltaTiaConstants.loadAuditInventory);
            // orderType is compared to enum ordinals, so callers must pass OrderTypeEnum ordinal
            // values. A purchase loads client stock only when mine stock or stored client stock is
            // wanted, keyed clientId plus "__Purchase"; for clientId "C12" that is
            // "C12__Purchase".
            if (orderType == OrderTypeEnum.PURCHASE.ordinal() && (isLoadMineStock || loadSelectedClientStockFromDB)) {
                asyncBeatCallArrayList.add(EltaTiaConstants.loadClientForInventory);
                CRMNetworkUtil.loadAuditInventoryInToDataBase(context, clientId + "__Purchase", listener, false, EltaTiaConstants.loadClientForInventory);
            } else if (orderType == OrderTypeEnum.RETURN.ordinal()) {
                // A return loads the plain clientId under the same loadClientForInventory code,
                // and the listener clears it the same way as the purchase load.
                asyncBeatCallArrayList.add(EltaTiaConstants.loadClientForInventory);
                CRMNetworkUtil.loadAuditInventoryInToDataBase(context, clientId, listener, false, EltaTiaConstants.loadClientForInventory);
            }
        }

        // With neither flag set nothing was started, so the parent is told of success and the
        // dialog closes at once; otherwise the dialog would never be dismissed.
        if (asyncBeatCallArrayList.size() == 0) {
            parentResponseListener.onResponse(null, EltaTiaConstants.loadAuditInventory);
            try {
                crmProgressBar.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
