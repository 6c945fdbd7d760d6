package com.eltatia.utils.CRMUtil;

import android.content.Context;
import android.graphics.Bitmap;

import com.eltatia.R;
import com.eltatia.bean.ClientFormLastNodeSubmittedEntity;
import com.eltatia.bean.DisplayImageEntity;
import com.eltatia.bean.ProductCompetitorEntity;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.AllCustomPriceEntity;
import com.eltatia.dbGoogleRoom.entities.AllScheme;
import com.eltatia.dbGoogleRoom.entities.BeatDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.ClientLastActivityEntity;
import com.eltatia.dbGoogleRoom.entities.CustomPriceEntity;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.EmployeePreferenceEntity;
import com.eltatia.dbGoogleRoom.entities.FocusProductEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralCollectEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataPoListEntity;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.OrderTrackEntity;
import com.eltatia.dbGoogleRoom.entities.PaymentDetails;
import com.eltatia.dbGoogleRoom.entities.ProductVariantEntity;
import com.eltatia.dbGoogleRoom.entities.SLASystemEntity;
import com.eltatia.dbGoogleRoom.entities.Scheme;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;
import com.eltatia.dbGoogleRoom.entities.SyncDataEntity;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMUtil.serviceListener.PerformMethods;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline side of the app's data: every method runs its work on GeneralDao in the background
 * (CRMRequestOfflineUtil / AsyncDataLoad), optionally behind a progress dialog, and hands the
 * result to the listener with the request code the callers' switches expect.
 *
 * Three kinds of work live here:
 * - the sync bookkeeping of CRMNetworkSyncUtil and SyncDataActivity: SyncDataEntity rows per group
 *   and API, their status ("1" started or failed, "2" done, answered as 1058) and the group's
 *   finish time (answered as 1059), and the reset the server can order;
 * - the upload queue: DataStorageEntity rows (keyword, JSON body, client id, target URL) that
 *   CRMNetworkUtil.uploadDataStorageEntity and CRMVolleyNetworkUtil.commonRequest send and then
 *   delete through deleteDataStorageEntity;
 * - storing the tables the sync downloads, each answering with the follow-up code its caller
 *   tracks.
 */
public class CRMOfflineDataUtil {

    private static void perform(Context context, CRMResponseListener crmResponseListener, boolean progressVisible,
                                int titleRes, int messageRes, int requestCode, PerformMethods performMethods) {
        CRMRequestOfflineUtil.doPostRequest(context, crmResponseListener,
                titleRes != 0 ? CRMStringUtil.getString(context, titleRes) : "",
                messageRes != 0 ? CRMStringUtil.getString(context, messageRes) : "",
                progressVisible, requestCode, performMethods);
    }

    private static void perform(Context context, CRMResponseListener crmResponseListener, boolean progressVisible,
                                int requestCode, PerformMethods performMethods) {
        perform(context, crmResponseListener, progressVisible, 0, R.string.loading_message, requestCode, performMethods);
    }

    // ---------------------------------------------------------------- sync bookkeeping

    /**
     * The groups of the mobile sync (the "MobileSync" rows), answered under requestCode.
     */
    public static void loadMobileSyncData(Context context, CRMResponseListener crmResponseListener, int requestCode, boolean progressVisible) {
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> dao.getSyncData("MobileSync"));
    }

    /**
     * Stores the sync rows the server sent (GTSD MobileSync); answers 1025.
     */
    public static void insertSyncData(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, ArrayList<SyncDataEntity> syncDataEntities) {
        perform(context, crmResponseListener, progressVisible, 1025, dao -> dao.syncDataEntity(syncDataEntities));
    }

    /**
     * The server asked for a fresh sync (IsUserAuthorize Flag "2"): the stored sync rows are
     * replaced by the ones it sent, which are all pending, so the next start runs the whole sync
     * again.
     */
    public static void resetSyncData(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, ArrayList<SyncDataEntity> syncDataEntities) {
        perform(context, crmResponseListener, progressVisible, 1050, dao -> {
            dao.deleteSyncDataEntity();
            return dao.syncDataEntity(syncDataEntities);
        });
    }

    /**
     * Sets the status of one API of the group (apiName given), or of the group itself (apiName
     * null), and answers 1058 with the row as it now stands. An API's status change is also queued
     * as a "datalog" row for the server (CRMBuildQueries.pushInsertData), carrying the group's row
     * count.
     */
    public static void upDateSyncDataStatus(Context context, CRMResponseListener crmResponseListener, boolean progressVisible,
                                            SyncDataEntity syncObject, String apiName, String status) {
        perform(context, crmResponseListener, progressVisible, 1058, dao -> {
            if (apiName == null) {
                dao.updateSyncDataEntityDoneStatus(syncObject.getGroupName(), status, syncObject.getType());
                return dao.getSingleSyncData("MobileSync", syncObject.getGroupName());
            }
            dao.updateSyncDataEntityDoneStatus(syncObject.getGroupName(), apiName, status, CRMStringUtil.getCurrentDateTimeMMDDYYYYHHmmAMPM());
            SyncDataEntity syncDataEntity = dao.getSingleSyncData(syncObject.getGroupName(), apiName);
            if (syncDataEntity != null) {
                syncDataEntity.setSyncTotalCount(syncObject.getSyncTotalCount());
                CRMBuildQueries.pushInsertData(context, syncDataEntity, dao);
            }
            return syncDataEntity;
        });
    }

    /**
     * A group finished: its last sync time (set by the caller) is stored, and the group's row is
     * answered as 1059.
     */
    public static void upDateSyncData(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, SyncDataEntity syncObject) {
        perform(context, crmResponseListener, progressVisible, 1059, dao -> {
            dao.updateSyncDataEntityDoneTime(syncObject.getGroupName(), syncObject.getLastSyncTime());
            return dao.getSingleSyncData("MobileSync", syncObject.getGroupName());
        });
    }

    // ---------------------------------------------------------------- upload queue

    /**
     * Queues one row for upload; answers requestCode with the new row id.
     */
    public static void insertDataStorage(Context context, CRMResponseListener crmResponseListener, boolean progressVisible,
                                         DataStorageEntity dataStorageEntity, int titleRes, int messageRes, int requestCode) {
        perform(context, crmResponseListener, progressVisible, titleRes, messageRes, requestCode,
                dao -> dao.insertDataStorageToSync(dataStorageEntity));
    }

    public static void insertBulkDataStorage(Context context, CRMResponseListener crmResponseListener, boolean progressVisible,
                                             List<DataStorageEntity> dataStorageEntities, int titleRes, int messageRes, int requestCode) {
        perform(context, crmResponseListener, progressVisible, titleRes, messageRes, requestCode,
                dao -> dao.insertDataStorageToSync(dataStorageEntities));
    }

    /**
     * Drops the queued rows of one client id (sent, or no longer wanted).
     */
    public static void deleteDataStorageEntity(Context context, CRMResponseListener crmResponseListener, boolean progressVisible,
                                               int titleRes, int messageRes, int requestCode, String clientId) {
        perform(context, crmResponseListener, progressVisible, titleRes, messageRes, requestCode, dao -> {
            dao.deleteDataStorageEntity(clientId);
            return clientId;
        });
    }

    /**
     * Drops the queued row of one client id and keyword.
     */
    public static void deleteDataStorageEntity(Context context, CRMResponseListener crmResponseListener, boolean progressVisible,
                                               int titleRes, int messageRes, int requestCode, String clientId, String keyword) {
        perform(context, crmResponseListener, progressVisible, titleRes, messageRes, requestCode, dao -> {
            dao.deleteDataStorageEntity(clientId, keyword);
            return clientId;
        });
    }

    /**
     * The server took the error log (common/AddErrorLog): the "Error_Occur" rows go.
     */
    public static void performDataStrongErrorDelete(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int requestCode) {
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> {
            dao.deleteDataStorageErrorOccur();
            return null;
        });
    }

    /**
     * Queues a check-in/check-out or a client conversation for upload under its keyword (the
     * keyword picks the endpoint in CRMVolleyNetworkUtil.commonRequest), keyed by a new unique id.
     * With startSync the upload pass starts at once.
     */
    public static void performCheckInCheck(Context context, JSONObject jsonObject, String keyword, boolean startSync) {
        performCheckInCheck(context, jsonObject, keyword, startSync, CRMStringUtil.getUniqueId(context));
    }

    public static void performCheckInCheck(Context context, JSONObject jsonObject, String keyword, boolean startSync, String clientId) {
        DataStorageEntity dataStorageEntity = new DataStorageEntity();
        dataStorageEntity.setKeyword(keyword);
        dataStorageEntity.setClintId(clientId);
        dataStorageEntity.setDataJsonValue(jsonObject.toString());
        insertDataStorage(context, startSync ? new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int requestCode) {
                CRMAppUtil.startSyncService(context, "");
            }

            @Override
            public void onFail(String message, int requestCode) {
            }
        } : null, false, dataStorageEntity, 0, 0, 1018);
    }

    /**
     * Logout: every table of the local database is emptied.
     */
    public static void deleteAlData(Context context, boolean progressVisible) {
        perform(context, null, progressVisible, 0, dao -> {
            CRMGoogleRoomDatabase.getInstance(context).clearAllTables();
            return null;
        });
    }

    // ---------------------------------------------------------------- downloaded tables

    public static void insertAdminSetting(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, ArrayList<AdminSetting> adminSettings) {
        perform(context, crmResponseListener, progressVisible, 1032, dao -> dao.adminSetting(adminSettings));
    }

    public static void insertDisplayImageEntity(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, ArrayList<DisplayImageEntity> displayImageEntities) {
        perform(context, crmResponseListener, progressVisible, 7033, dao -> dao.displayImage(displayImageEntities));
    }

    public static void insertGeneralData(Context context, CRMResponseListener crmResponseListener, ArrayList<GeneralDataEntity> generalDataEntities) {
        perform(context, crmResponseListener, false, 2051, dao -> dao.insertGeneralData(generalDataEntities));
    }

    /**
     * The form content of one form type; answers requestCode with the stored rows.
     */
    public static void insertDynamicFormContent(Context context, CRMResponseListener crmResponseListener, boolean progressVisible,
                                                ArrayList<DynamicFormContent> dynamicFormContents, String formType, int requestCode) {
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> {
            dao.insertDynamicFormContent(dynamicFormContents);
            return dynamicFormContents;
        });
    }

    public static void insertSLASystem(Context context, CRMResponseListener crmResponseListener, ArrayList<SLASystemEntity> slaSystemEntities) {
        perform(context, crmResponseListener, false, 2083, dao -> dao.insertSLASystem(slaSystemEntities));
    }

    public static void insertActivityFlow(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, ArrayList<ActivityDynamicWorkFlow> activityDynamicWorkFlows) {
        perform(context, crmResponseListener, progressVisible, 2066, dao -> dao.insertActivityWorkFlowList(activityDynamicWorkFlows));
    }

    public static void insertPoList(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, ArrayList<GeneralDataPoListEntity> poList) {
        perform(context, crmResponseListener, progressVisible, 1056, dao -> dao.poList(poList));
    }

    /**
     * The client list; answers 2055 to the listener and, when given, to the second listener too.
     */
    public static void insertClientData(Context context, CRMResponseListener crmResponseListener, ArrayList<ClientEntity> clientEntities, CRMResponseListener crmResponseListenerTarget) {
        perform(context, new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int requestCode) {
                if (crmResponseListener != null) {
                    crmResponseListener.onResponse(object, requestCode);
                }
                if (crmResponseListenerTarget != null) {
                    crmResponseListenerTarget.onResponse(object, requestCode);
                }
            }

            @Override
            public void onFail(String message, int requestCode) {
                if (crmResponseListener != null) {
                    crmResponseListener.onFail(message, requestCode);
                }
                if (crmResponseListenerTarget != null) {
                    crmResponseListenerTarget.onFail(message, requestCode);
                }
            }
        }, false, 2055, dao -> dao.insertClientData(clientEntities));
    }

    public static void insertClientLastActivity(Context context, CRMResponseListener crmResponseListener, ArrayList<ClientLastActivityEntity> clientLastActivityEntities) {
        perform(context, crmResponseListener, false, 2086, dao -> dao.insertClientLastActivity(clientLastActivityEntities));
    }

    public static void insertProductCompetitorEntity(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, ArrayList<ProductCompetitorEntity> productCompetitorEntities) {
        perform(context, crmResponseListener, progressVisible, 1094, dao -> dao.insertProductCompetitorEntity(productCompetitorEntities));
    }

    /**
     * The last submitted form node per client; with a client id, that client's old rows go first.
     */
    public static void insertClientFormLastNodeSubmittedEntity(Context context, CRMResponseListener crmResponseListener, boolean progressVisible,
                                                               ArrayList<ClientFormLastNodeSubmittedEntity> clientFormLastNodeSubmittedEntities, String clientId) {
        perform(context, crmResponseListener, progressVisible, 7039, dao -> {
            if (CRMStringUtil.isNonEmptyStr(clientId)) {
                dao.deleteClientFormLastNodeSubmittedEntity(clientId);
            }
            return dao.insertClientFormLastNodeSubmitted(clientFormLastNodeSubmittedEntities);
        });
    }

    public static void insertEmployeePreference(Context context, CRMResponseListener crmResponseListener, boolean progressVisible,
                                                ArrayList<EmployeePreferenceEntity> employeePreferenceEntities, String tableName) {
        perform(context, crmResponseListener, progressVisible, 1066, dao -> dao.insertEmployeePreference(employeePreferenceEntities));
    }

    public static void insertBeat(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, ArrayList<BeatEntity> beatEntities) {
        perform(context, crmResponseListener, progressVisible, 1061, dao -> dao.insertBeatEntity(beatEntities));
    }

    public static void insertBeatDetails(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, ArrayList<BeatDetailsEntity> beatDetailsEntities) {
        perform(context, crmResponseListener, progressVisible, 1062, dao -> dao.insertBeatDetailsEntity(beatDetailsEntities));
    }

    public static void insertOrderDetailsData(Context context, CRMResponseListener crmResponseListener, ArrayList<OrderDetailsEntity> orderDetailsEntities,
                                              boolean progressVisible, boolean isOrderId) {
        perform(context, crmResponseListener, progressVisible, 2062, dao -> dao.insertProductOrderData(orderDetailsEntities));
    }

    public static void insertOrderProductsData(Context context, CRMResponseListener crmResponseListener, ArrayList<OrderProductEntity> orderProductEntities, boolean progressVisible) {
        perform(context, crmResponseListener, progressVisible, 2063, dao -> dao.insertOrderProductData(orderProductEntities));
    }

    public static void insertPaymentDetailsData(Context context, CRMResponseListener crmResponseListener, ArrayList<PaymentDetails> paymentDetails) {
        perform(context, crmResponseListener, false, 1034, dao -> dao.insertPaymentDetailsData(paymentDetails));
    }

    public static void insertOrderTrackData(Context context, CRMResponseListener crmResponseListener, ArrayList<OrderTrackEntity> orderTrackEntities) {
        perform(context, crmResponseListener, false, 2072, dao -> dao.insertOrderTrackData(orderTrackEntities));
    }

    /**
     * Files and visiting cards; with a client id, that client's old rows are replaced.
     */
    public static void insertFileCollectionData(Context context, CRMResponseListener crmResponseListener, ArrayList<GeneralCollectEntity> generalCollectEntities, String clientId) {
        perform(context, crmResponseListener, false, 2054, dao -> {
            if (CRMStringUtil.isNonEmptyStr(clientId)) {
                dao.deleteCollectionData(clientId);
            }
            return dao.insertCollectionData(generalCollectEntities);
        });
    }

    public static void insertAllCustomPriceData(Context context, CRMResponseListener crmResponseListener, ArrayList<AllCustomPriceEntity> allCustomPriceEntities) {
        perform(context, crmResponseListener, false, 2056, dao -> dao.insertAllCustomPriceData(allCustomPriceEntities));
    }

    public static void insertCustomPriceData(Context context, CRMResponseListener crmResponseListener, ArrayList<CustomPriceEntity> customPriceEntities) {
        perform(context, crmResponseListener, false, 2056, dao -> dao.insertCustomPriceData(customPriceEntities));
    }

    public static void insertProductVariantData(Context context, CRMResponseListener crmResponseListener, ArrayList<ProductVariantEntity> productVariantEntities) {
        perform(context, crmResponseListener, false, 2081, dao -> dao.insertProductVariantData(productVariantEntities));
    }

    public static void insertSchemeMain(Context context, CRMResponseListener crmResponseListener, ArrayList<AllScheme> allSchemes) {
        perform(context, crmResponseListener, false, 2084, dao -> dao.insertSchemeMain(allSchemes));
    }

    public static void insertScheme(Context context, CRMResponseListener crmResponseListener, ArrayList<Scheme> schemes) {
        perform(context, crmResponseListener, false, 2084, dao -> dao.insertScheme(schemes));
    }

    public static void insertSchemeDetails(Context context, CRMResponseListener crmResponseListener, ArrayList<SchemeDetails> schemeDetails) {
        perform(context, crmResponseListener, false, 2085, dao -> dao.insertSchemeDetails(schemeDetails));
    }

    public static void insertFocusProductArrayList(Context context, CRMResponseListener crmResponseListener, ArrayList<FocusProductEntity> focusProductEntities) {
        perform(context, crmResponseListener, false, 2070, dao -> dao.insertFocusProductData(focusProductEntities));
    }

    /**
     * The team list, replacing the stored one; answers requestCode with the list.
     */
    public static void insertTagsBean(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int requestCode, List<TagsBean> tagsBeans) {
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> {
            dao.deleteTagsBean();
            dao.insertTagsBean(tagsBeans);
            return tagsBeans;
        });
    }

    /**
     * Stores one location/working-hours row; answers with its id.
     */
    public static void insertLocationStatusEntity(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, LocationStatusEntity locationStatusEntity) {
        insertLocationStatusEntity(context, crmResponseListener, progressVisible, locationStatusEntity, false);
    }

    /**
     * With startSync the upload pass starts once the row is stored.
     */
    public static void insertLocationStatusEntity(Context context, CRMResponseListener crmResponseListener, boolean progressVisible,
                                                  LocationStatusEntity locationStatusEntity, boolean startSync) {
        perform(context, new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int requestCode) {
                if (startSync) {
                    CRMAppUtil.startSyncService(context, "");
                }
                if (crmResponseListener != null) {
                    crmResponseListener.onResponse(object, requestCode);
                }
            }

            @Override
            public void onFail(String message, int requestCode) {
                if (crmResponseListener != null) {
                    crmResponseListener.onFail(message, requestCode);
                }
            }
        }, progressVisible, 0, dao -> dao.LocationStatusEntity(locationStatusEntity));
    }

    /**
     * Encodes a photo (a selfie) as Base64 in the background and answers requestCode with the
     * text; a numeric resolution (the grooming setting) picks the grooming encoding.
     */
    public static void getParseBitmapString(Context context, CRMResponseListener crmResponseListener, Bitmap bitmap, int requestCode, String resolution) {
        perform(context, crmResponseListener, true, requestCode, dao -> {
            if (CRMStringUtil.isNonEmptyStr(resolution)) {
                try {
                    return CRMImageUtil.encodeImageToStringAndUploadGrooming(bitmap, Integer.parseInt(resolution));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return CRMImageUtil.encodeImageToStringAndUpload(bitmap);
        });
    }
}
