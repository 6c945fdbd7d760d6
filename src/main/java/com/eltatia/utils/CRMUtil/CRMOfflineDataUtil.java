package com.eltatia.utils.CRMUtil;

import android.content.Context;
import android.graphics.Bitmap;

import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderDetailModel;
import com.eltatia.Model.OrderEditModel;
import com.eltatia.R;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.BeatBean;
import com.eltatia.bean.ClientFormLastNodeSubmittedEntity;
import com.eltatia.bean.DisplayImageEntity;
import com.eltatia.bean.EmailDataBean;
import com.eltatia.bean.FieldActivityDataEntity;
import com.eltatia.bean.FileBean;
import com.eltatia.bean.InventoryProductVariantBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProductCompetitorEntity;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.ResultActivityDynamicParentEntity;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.AllCustomPriceEntity;
import com.eltatia.dbGoogleRoom.entities.AllScheme;
import com.eltatia.dbGoogleRoom.entities.AuditInventory;
import com.eltatia.dbGoogleRoom.entities.AuditInventoryTemp;
import com.eltatia.dbGoogleRoom.entities.BeatDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.CategorySelectionEntity;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.ClientLastActivityEntity;
import com.eltatia.dbGoogleRoom.entities.CustomPriceEntity;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.DynamicFormEvent;
import com.eltatia.dbGoogleRoom.entities.EmployeePreferenceEntity;
import com.eltatia.dbGoogleRoom.entities.FocusProductEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralCollectEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataPoListEntity;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.dbGoogleRoom.entities.MBQ;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderFavourite;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.OrderTrackEntity;
import com.eltatia.dbGoogleRoom.entities.PaymentDetails;
import com.eltatia.dbGoogleRoom.entities.ProductVariantEntity;
import com.eltatia.dbGoogleRoom.entities.SLASystemEntity;
import com.eltatia.dbGoogleRoom.entities.Scheme;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;
import com.eltatia.dbGoogleRoom.entities.SyncDataEntity;
import com.eltatia.dbGoogleRoom.entities.VanLoadUnloadDetailsEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.SessionUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMUtil.serviceListener.PerformMethods;
import com.eltatia.utils.OrderTypeEnum;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
     * Stores the sync rows the server sent (GTSD MobileSync); answers 1049 with the stored groups.
     */
    public static void insertSyncData(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, ArrayList<SyncDataEntity> syncDataEntities) {
        // The stored group list comes back under 1049, so the screen runs every group next.
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.loadSyncDataApi, dao -> {
            dao.syncDataEntity(syncDataEntities);
            return dao.getSyncData("MobileSync");
        });
    }

    /**
     * The server asked for a fresh sync (IsUserAuthorize Flag "2"): the stored sync rows are
     * replaced by the ones it sent, which are all pending, so the next start runs the whole sync
     * again.
     */
    public static void resetSyncData(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, ArrayList<SyncDataEntity> syncDataEntities) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.syncDataApi, dao -> {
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
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.updateSyncDataStatus, dao -> {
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
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.updateSyncData, dao -> {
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

    public static void insertAdminSetting(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, List<AdminSetting> adminSettings) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.insertAdminSetting, dao -> dao.adminSetting(adminSettings));
    }

    public static void insertDisplayImageEntity(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, ArrayList<DisplayImageEntity> displayImageEntities) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.insertDisplayImage, dao -> dao.displayImage(displayImageEntities));
    }

    public static void insertGeneralData(Context context, CRMResponseListener crmResponseListener, ArrayList<GeneralDataEntity> generalDataEntities) {
        perform(context, crmResponseListener, false, EltaTiaConstants.insertGeneralDataOffline, dao -> dao.insertGeneralData(generalDataEntities));
    }

    /**
     * The form content of one form type; answers requestCode with the stored rows.
     */
    public static void insertDynamicFormContent(Context context, CRMResponseListener crmResponseListener, boolean progressVisible,
                                                List<DynamicFormContent> dynamicFormContents, String formType, int requestCode) {
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> {
            dao.insertDynamicFormContent(dynamicFormContents);
            return dynamicFormContents;
        });
    }

    public static void insertSLASystem(Context context, CRMResponseListener crmResponseListener, ArrayList<SLASystemEntity> slaSystemEntities) {
        perform(context, crmResponseListener, false, EltaTiaConstants.insertSLASystem, dao -> dao.insertSLASystem(slaSystemEntities));
    }

    public static void insertActivityFlow(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, List<ActivityDynamicWorkFlow> activityDynamicWorkFlows) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.insertActivityWorkFlow, dao -> dao.insertActivityWorkFlowList(activityDynamicWorkFlows));
    }

    public static void insertPoList(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, List<GeneralDataPoListEntity> poList) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.insertPoList, dao -> dao.poList(poList));
    }

    /**
     * The client list; answers 2055 to the listener and, when given, to the second listener too.
     */
    public static void insertClientData(Context context, CRMResponseListener crmResponseListener, List<ClientEntity> clientEntities, CRMResponseListener crmResponseListenerTarget) {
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
        }, false, EltaTiaConstants.insertClientData, dao -> dao.insertClientData(clientEntities));
    }

    public static void insertClientLastActivity(Context context, CRMResponseListener crmResponseListener, ArrayList<ClientLastActivityEntity> clientLastActivityEntities) {
        perform(context, crmResponseListener, false, EltaTiaConstants.insertClientLastActivity, dao -> dao.insertClientLastActivity(clientLastActivityEntities));
    }

    public static void insertProductCompetitorEntity(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, ArrayList<ProductCompetitorEntity> productCompetitorEntities) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.competitorsProducts, dao -> dao.insertProductCompetitorEntity(productCompetitorEntities));
    }

    /**
     * The last submitted form node per client; with a client id, that client's old rows go first.
     */
    public static void insertClientFormLastNodeSubmittedEntity(Context context, CRMResponseListener crmResponseListener, boolean progressVisible,
                                                               ArrayList<ClientFormLastNodeSubmittedEntity> clientFormLastNodeSubmittedEntities, String clientId) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.insertClientFormLastNodeSubmitted, dao -> {
            if (CRMStringUtil.isNonEmptyStr(clientId)) {
                dao.deleteClientFormLastNodeSubmittedEntity(clientId);
            }
            return dao.insertClientFormLastNodeSubmitted(clientFormLastNodeSubmittedEntities);
        });
    }

    public static void insertEmployeePreference(Context context, CRMResponseListener crmResponseListener, boolean progressVisible,
                                                List<EmployeePreferenceEntity> employeePreferenceEntities, String tableName) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.insertEmployeePreference, dao -> dao.insertEmployeePreference(employeePreferenceEntities));
    }

    public static void insertBeat(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, ArrayList<BeatEntity> beatEntities) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.insertBeat, dao -> dao.insertBeatEntity(beatEntities));
    }

    public static void insertBeatDetails(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, List<BeatDetailsEntity> beatDetailsEntities) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.insertBeatDetails, dao -> dao.insertBeatDetailsEntity(beatDetailsEntities));
    }

    public static void insertOrderDetailsData(Context context, CRMResponseListener crmResponseListener, ArrayList<OrderDetailsEntity> orderDetailsEntities,
                                              boolean progressVisible, boolean isOrderId) {
        // Answers the first order's id when isOrderId (NewProductList's saved-order flow), else the
        // progress flag that the order lists pass on to their next loaders.
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.insertOrderDetails, dao -> {
            dao.insertProductOrderData(orderDetailsEntities);
            return isOrderId ? (orderDetailsEntities.isEmpty() ? "" : orderDetailsEntities.get(0).getOrder_Id()) : progressVisible;
        });
    }

    public static void insertOrderProductsData(Context context, CRMResponseListener crmResponseListener, ArrayList<OrderProductEntity> orderProductEntities, boolean progressVisible) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.insertOrderProduct, dao -> dao.insertOrderProductData(orderProductEntities));
    }

    public static void insertPaymentDetailsData(Context context, CRMResponseListener crmResponseListener, ArrayList<PaymentDetails> paymentDetails) {
        perform(context, crmResponseListener, false, EltaTiaConstants.insertPaymentDetails, dao -> dao.insertPaymentDetailsData(paymentDetails));
    }

    public static void insertOrderTrackData(Context context, CRMResponseListener crmResponseListener, ArrayList<OrderTrackEntity> orderTrackEntities) {
        perform(context, crmResponseListener, false, EltaTiaConstants.insertOrderTrack, dao -> dao.insertOrderTrackData(orderTrackEntities));
    }

    /**
     * Files and visiting cards; with a client id, that client's old rows are replaced.
     */
    public static void insertFileCollectionData(Context context, CRMResponseListener crmResponseListener, ArrayList<GeneralCollectEntity> generalCollectEntities, String clientId) {
        perform(context, crmResponseListener, false, EltaTiaConstants.insertGeneralCollectDataOffline, dao -> {
            if (CRMStringUtil.isNonEmptyStr(clientId)) {
                dao.deleteCollectionData(clientId);
            }
            return dao.insertCollectionData(generalCollectEntities);
        });
    }

    public static void insertAllCustomPriceData(Context context, CRMResponseListener crmResponseListener, ArrayList<AllCustomPriceEntity> allCustomPriceEntities) {
        perform(context, crmResponseListener, false, EltaTiaConstants.insertCustomPrice, dao -> dao.insertAllCustomPriceData(allCustomPriceEntities));
    }

    public static void insertCustomPriceData(Context context, CRMResponseListener crmResponseListener, ArrayList<CustomPriceEntity> customPriceEntities) {
        perform(context, crmResponseListener, false, EltaTiaConstants.insertCustomPrice, dao -> dao.insertCustomPriceData(customPriceEntities));
    }

    public static void insertProductVariantData(Context context, CRMResponseListener crmResponseListener, ArrayList<ProductVariantEntity> productVariantEntities) {
        perform(context, crmResponseListener, false, EltaTiaConstants.insertProductVariantOffline, dao -> dao.insertProductVariantData(productVariantEntities));
    }

    public static void insertSchemeMain(Context context, CRMResponseListener crmResponseListener, ArrayList<AllScheme> allSchemes) {
        perform(context, crmResponseListener, false, EltaTiaConstants.insertScheme, dao -> dao.insertSchemeMain(allSchemes));
    }

    public static void insertScheme(Context context, CRMResponseListener crmResponseListener, ArrayList<Scheme> schemes) {
        perform(context, crmResponseListener, false, EltaTiaConstants.insertScheme, dao -> dao.insertScheme(schemes));
    }

    public static void insertSchemeDetails(Context context, CRMResponseListener crmResponseListener, ArrayList<SchemeDetails> schemeDetails) {
        perform(context, crmResponseListener, false, EltaTiaConstants.insertSchemeDetails, dao -> dao.insertSchemeDetails(schemeDetails));
    }

    public static void insertFocusProductArrayList(Context context, CRMResponseListener crmResponseListener, ArrayList<FocusProductEntity> focusProductEntities) {
        perform(context, crmResponseListener, false, EltaTiaConstants.insertFocusProduct, dao -> dao.insertFocusProductData(focusProductEntities));
    }

    /**
     * The team list, replacing the stored one. Its caller (CRMVolleyNetworkUtil.getMyTeamList)
     * answers the listener with the list itself, and 7017 is the all-employees answer of the sync,
     * so the store answers no one.
     */
    public static void insertTagsBean(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int requestCode, List<TagsBean> tagsBeans) {
        perform(context, null, progressVisible, requestCode, dao -> {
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
     * With startSync the upload pass starts once the row is stored. Answers 2069
     * (EltaTiaConstants.insertLocationStatusEntity), on which SettingActivity logs out.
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
        }, progressVisible, EltaTiaConstants.insertLocationStatusEntity, dao -> dao.LocationStatusEntity(locationStatusEntity));
    }

    // ---------------------------------------------------------------- reads

    /**
     * The clients of a picker (source or target of an order, a distributor, a return), by client
     * id and/or client types; the request code doubles as the order type that picks the query in
     * CRMBuildQueries.loadClientListData. Answers the list of ClientEntity.
     */
    public static void loadClientListData(Context context, CRMResponseListener crmResponseListener, String clientId, String[] clientTypes,
                                          int requestCode, boolean progressVisible) {
        perform(context, crmResponseListener, progressVisible, requestCode,
                dao -> CRMBuildQueries.loadClientListData(context, dao, clientId, requestCode, "", clientTypes));
    }

    /**
     * Several clients by id for the client picker of a dialog (the ids comma-separated in
     * clientId); without ids, the clients of the order source (inventoryType "cart" keeps the
     * dialog open when there are none).
     */
    public static void loadMultiClientListData(Context context, CRMResponseListener crmResponseListener, int requestCode, boolean progressVisible,
                                               String inventoryType, String clientId) {
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> {
            if (CRMStringUtil.isNonEmptyStr(clientId)) {
                return dao.getMultiClientData(clientId.split(","));
            }
            return CRMBuildQueries.loadClientLisForSourceData(dao, clientId, requestCode);
        });
    }

    /**
     * The products of the order screen for one tab (type, see CRMBuildQueries.loadProductList),
     * from the source counter to the target client; answers the list of
     * ProductVariantInventoryEntity.
     */
    public static void loadProductList(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String clientIDSourceCounter,
                                       String clientTypeSource, int requestCode, int type, int orderType, String inventoryCategory,
                                       String clientIdForCounter, String clientTypeFor, boolean applyScheme, String proDivision, boolean isPurchaseTester) {
        loadProductList(context, crmResponseListener, progressVisible, clientIDSourceCounter, clientTypeSource, requestCode, type, orderType,
                inventoryCategory, clientIdForCounter, clientTypeFor, "", applyScheme, proDivision, isPurchaseTester, "", null);
    }

    public static void loadProductList(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String clientIDSourceCounter,
                                       String clientTypeSource, int requestCode, int type, int orderType, String inventoryCategory,
                                       String clientIdForCounter, String clientTypeFor, String targetVariantId, boolean applyScheme, String proDivision) {
        loadProductList(context, crmResponseListener, progressVisible, clientIDSourceCounter, clientTypeSource, requestCode, type, orderType,
                inventoryCategory, clientIdForCounter, clientTypeFor, targetVariantId, applyScheme, proDivision, false, "", null);
    }

    public static void loadProductList(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String clientIDSourceCounter,
                                       String clientTypeSource, int requestCode, int type, int orderType, String inventoryCategory,
                                       String clientIdForCounter, String clientTypeFor, String targetVariantId, boolean applyScheme, String proDivision,
                                       boolean isPurchaseTester) {
        loadProductList(context, crmResponseListener, progressVisible, clientIDSourceCounter, clientTypeSource, requestCode, type, orderType,
                inventoryCategory, clientIdForCounter, clientTypeFor, targetVariantId, applyScheme, proDivision, isPurchaseTester, "", null);
    }

    /**
     * info5 is the MSL / info5 value of tabs 9 and 10.
     */
    public static void loadProductList(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String clientIDSourceCounter,
                                       String clientTypeSource, int requestCode, int type, int orderType, String inventoryCategory,
                                       String clientIdForCounter, String clientTypeFor, String targetVariantId, boolean applyScheme, String proDivision,
                                       boolean isPurchaseTester, String info5) {
        loadProductList(context, crmResponseListener, progressVisible, clientIDSourceCounter, clientTypeSource, requestCode, type, orderType,
                inventoryCategory, clientIdForCounter, clientTypeFor, targetVariantId, applyScheme, proDivision, isPurchaseTester, info5, null);
    }

    /**
     * The products of one category (tab 11).
     */
    public static void loadProductList(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String clientIDSourceCounter,
                                       String clientTypeSource, int requestCode, int type, int orderType, String inventoryCategory,
                                       String clientIdForCounter, String clientTypeFor, String targetVariantId, boolean applyScheme, String proDivision,
                                       boolean isPurchaseTester, Category category) {
        loadProductList(context, crmResponseListener, progressVisible, clientIDSourceCounter, clientTypeSource, requestCode, type, orderType,
                inventoryCategory, clientIdForCounter, clientTypeFor, targetVariantId, applyScheme, proDivision, isPurchaseTester, "", category);
    }

    private static void loadProductList(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String clientIDSourceCounter,
                                        String clientTypeSource, int requestCode, int type, int orderType, String inventoryCategory,
                                        String clientIdForCounter, String clientTypeFor, String targetVariantId, boolean applyScheme, String proDivision,
                                        boolean isPurchaseTester, String info5, Category category) {
        perform(context, crmResponseListener, progressVisible, requestCode,
                dao -> CRMBuildQueries.loadProductList(context, dao, "", "", clientIdForCounter, clientTypeSource, clientIDSourceCounter, type,
                        orderType, inventoryCategory, clientTypeFor, targetVariantId, applyScheme, proDivision, 0, isPurchaseTester, info5, category));
    }

    /**
     * The MRP values of the products (the "mrp" sub-tabs of the order screen), one Category each;
     * answers 2104.
     */
    public static void loadProductMrpList(Context context, CRMResponseListener crmResponseListener, int orderType, String proDivision) {
        perform(context, crmResponseListener, false, EltaTiaConstants.loadMrpProductList, dao -> {
            boolean isSale = orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()
                    || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() || orderType == OrderTypeEnum.VAN_UNLOAD.ordinal();
            String division = CRMStringUtil.isNonEmptyStr(proDivision) && !proDivision.equalsIgnoreCase("All") ? proDivision.toLowerCase() : "";
            ArrayList<Category> categories = new ArrayList<>();
            for (String mrp : dao.getAuditProductVariantOnMrp(division, isSale ? "sale" : "order")) {
                if (CRMStringUtil.isNonEmptyStr(mrp)) {
                    categories.add(new Category(mrp, mrp, false));
                }
            }
            return categories;
        });
    }

    /**
     * The category tree of the order screen (groupName "Product_Category") with its products and
     * the available / focus / in-stock lists; answers the root Category. With online product
     * pages for the source client type only the top level is built (children come through
     * loadCompleteCategoriesChild).
     */
    public static void loadCompleteCategories(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int titleRes, int messageRes,
                                              int requestCode, String groupName, String clientIDSourceCounter, String clientTypeSource, int orderType,
                                              String clientIdForCounter, String clientTypeFor, String inventoryCategory, boolean applyScheme,
                                              String proDivision, boolean isPurchaseTester, String selectedCategory) {
        perform(context, crmResponseListener, progressVisible, titleRes, messageRes, requestCode, dao -> {
            AdminSetting pagination = dao.getAdminSettingFlag("PaginationOnlineProducts");
            if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("instockcategory")) {
                return CRMBuildQueries.loadGeneralDataInStock(context, dao, groupName, clientTypeSource, "", "", clientIDSourceCounter, orderType,
                        clientIdForCounter, clientTypeFor, inventoryCategory, applyScheme, proDivision, pagination, isPurchaseTester);
            }
            if (pagination != null && CRMAppUtil.isFlagAllow(pagination, clientTypeSource)) {
                return CRMBuildQueries.loadGeneralDataOnlyParent(context, dao, groupName, clientTypeSource, "", "", clientIDSourceCounter, orderType,
                        clientIdForCounter, clientTypeFor, inventoryCategory, applyScheme, proDivision, pagination, isPurchaseTester);
            }
            return CRMBuildQueries.loadGeneralData(context, dao, groupName, clientTypeSource, "", "", clientIDSourceCounter, orderType,
                    clientIdForCounter, clientTypeFor, inventoryCategory, applyScheme, proDivision, pagination, isPurchaseTester);
        });
    }

    /**
     * The sub-categories (and their products) of one category id; answers a Category whose
     * children are empty when the category has none.
     */
    public static void loadCompleteCategoriesChild(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int titleRes, int messageRes,
                                                   int requestCode, String categoryId, String clientIDSourceCounter, String clientTypeSource, int orderType,
                                                   String clientIdForCounter, String clientTypeFor, String inventoryCategory, boolean applyScheme,
                                                   String proDivision, boolean isPurchaseTester, String categoryName) {
        perform(context, crmResponseListener, progressVisible, titleRes, messageRes, requestCode,
                dao -> CRMBuildQueries.loadGeneralDataChild(context, dao, categoryId, clientTypeSource, "", "", clientIDSourceCounter, orderType,
                        clientIdForCounter, clientTypeFor, inventoryCategory, applyScheme, proDivision,
                        dao.getAdminSettingFlag("PaginationOnlineProducts"), isPurchaseTester, categoryName));
    }

    /**
     * The top level of a general-data group as categories (client types for the tester dialog).
     */
    public static void loadCompleteCategoriesGeneral(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int titleRes, int messageRes,
                                                     int requestCode, String groupName) {
        perform(context, crmResponseListener, progressVisible, titleRes, messageRes, requestCode,
                dao -> CRMBuildQueries.loadGeneralData(dao, groupName, requestCode));
    }

    /**
     * A general-data group with its sub-levels as categories.
     */
    public static void loadGeneralData(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int titleRes, int messageRes,
                                       int requestCode, String groupName) {
        perform(context, crmResponseListener, progressVisible, titleRes, messageRes, requestCode,
                dao -> CRMBuildQueries.loadCategory(dao, groupName));
    }

    /**
     * The admin-setting rows of a group allowed for the client type, for the tester dialog.
     */
    public static void loadAdminSettingTester(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int titleRes, int messageRes,
                                              int requestCode, String groupName, String clientTypeValue) {
        perform(context, crmResponseListener, progressVisible, titleRes, messageRes, requestCode,
                dao -> CRMBuildQueries.loadCategoryAdminSettingTester(dao, groupName, clientTypeValue));
    }

    /**
     * The company filter of the product list ("All" first); answers requestCode.
     */
    public static void loadCompanyData(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int requestCode) {
        perform(context, crmResponseListener, progressVisible, requestCode, CRMBuildQueries::loadCompanyList);
    }

    /**
     * The product categories of the competitor form for the client of the address; answers the
     * root Category (1095).
     */
    public static void loadCompetitorsProducts(Context context, CRMResponseListener crmResponseListener, AddressBean addressBean) {
        perform(context, crmResponseListener, true, EltaTiaConstants.loadCompetitorsProducts,
                dao -> CRMBuildQueries.loadGeneralData(context, dao, "Product_Category", "", "", "",
                        addressBean != null ? addressBean.getClient_Id() : "", 0, "", "", "", false, "", null, false));
    }

    /**
     * The product-category workflow of the activity form below the category, with the values
     * already given (depth map); answers the list of ActivityDynamicWorkFlow.
     */
    public static void loadActivityWorkFlowProductCategory(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int titleRes,
                                                           int messageRes, int requestCode, String clientType, String subClientType, String mode,
                                                           String status, Category category, String clientId,
                                                           LinkedHashMap<Integer, ResultActivityDynamicParentEntity> resultHashMap) {
        perform(context, crmResponseListener, progressVisible, titleRes, messageRes, requestCode,
                dao -> CRMBuildQueries.loadActivityWorkFlowDataProductCategory(dao, category != null ? category.getId() : "0", mode, clientType,
                        subClientType, status, resultHashMap));
    }

    /**
     * The divisions (2091).
     */
    public static void loadDivision(Context context, CRMResponseListener crmResponseListener, boolean progressVisible) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.loadDivision, GeneralDao::getDivision);
    }

    /**
     * The rows of a general-data group as PropertyTypeBean (client types to add, to search, to
     * refer, or the client labels). With clientType, "exclude" leaves the row of that value out,
     * otherwise only the rows under that parent value count; activeOnly keeps the active rows.
     */
    public static void loadClientType(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int requestCode,
                                      boolean exclude, boolean activeOnly, String clientType, String groupName) {
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> {
            List<GeneralDataEntity> rows;
            if (CRMStringUtil.isNonEmptyStr(clientType) && !exclude) {
                rows = dao.getGeneralChildValueData(clientType, groupName);
            } else if (activeOnly) {
                rows = dao.getGeneralDataActive(groupName);
            } else {
                rows = dao.getGeneralData(groupName);
            }
            List<PropertyTypeBean> propertyTypeBeans = new ArrayList<>();
            for (GeneralDataEntity row : rows) {
                if (exclude && CRMStringUtil.isNonEmptyStr(clientType) && clientType.equalsIgnoreCase(row.getValue())) {
                    continue;
                }
                PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
                propertyTypeBean.setGroupName(row.getGroupName());
                propertyTypeBean.setId(String.valueOf(row.getUid()));
                propertyTypeBean.setName(row.getName());
                propertyTypeBean.setValue(row.getValue());
                propertyTypeBeans.add(propertyTypeBean);
            }
            return propertyTypeBeans;
        });
    }

    /**
     * The client-status filter of My Data: "All", then the active and inactive choices the admin
     * settings switch on.
     */
    public static void loadActivcInactiveType(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int requestCode) {
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> {
            List<PropertyTypeBean> propertyTypeBeans = new ArrayList<>();
            propertyTypeBeans.add(getStatusFilter("All"));
            if (dao.getAdminSettingFlag("ActiveClientOnMyData") != null) {
                propertyTypeBeans.add(getStatusFilter("Active Client"));
            }
            if (dao.getAdminSettingFlag("InactiveClientOnMyData") != null) {
                propertyTypeBeans.add(getStatusFilter("InActive Client"));
            }
            return propertyTypeBeans;
        });
    }

    private static PropertyTypeBean getStatusFilter(String value) {
        PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
        propertyTypeBean.setGroupName("ClientStatusFilter");
        propertyTypeBean.setId(value);
        propertyTypeBean.setName(value);
        propertyTypeBean.setValue(value);
        return propertyTypeBean;
    }

    /**
     * The client-type filter chips of My Data (a general-data group, "All" first).
     */
    public static void loadMobileClientTypeFiler(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int titleRes, int messageRes,
                                                 int requestCode, String groupName) {
        perform(context, crmResponseListener, progressVisible, titleRes, messageRes, requestCode,
                dao -> CRMBuildQueries.loadClientFilter(context, dao, groupName, groupName));
    }

    /**
     * The My Data list (1007): the clients of the client type given (downline), or those under
     * the parent given.
     */
    public static void loadClientData(Context context, CRMResponseListener crmResponseListener, String clientType, String parentId) {
        perform(context, crmResponseListener, false, EltaTiaConstants.loadMyDataBean,
                dao -> CRMBuildQueries.getAllMyDataBean(context, dao, 0, 0, clientType, "", parentId));
    }

    /**
     * The beats for the beat chips (1039), with the beat chosen under the preference key.
     */
    public static void loadBeat(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String preferenceKey) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.loadBeat,
                dao -> CRMBuildQueries.loadBeatEntity(dao, context, SharedPrefManager.getPreferences(context, preferenceKey), false));
    }

    /**
     * The activity / next-activity / working-hours form of a client type (mode = page name),
     * with the client's last answers (clientId "1" or empty: no client); answers requestCode.
     */
    public static void loadActivityFlowData(Context context, CRMResponseListener crmResponseListener, String clientType, String subClientType,
                                            String mode, int requestCode, String clientId) {
        loadActivityFlowData(context, crmResponseListener, clientType, subClientType, mode, requestCode, clientId, null);
    }

    /**
     * eventId names the field activity whose stored files fill the image fields.
     */
    public static void loadActivityFlowData(Context context, CRMResponseListener crmResponseListener, String clientType, String subClientType,
                                            String mode, int requestCode, String clientId, String eventId) {
        perform(context, crmResponseListener, false, requestCode,
                dao -> CRMBuildQueries.loadActivityWorkFlowData(dao, mode, clientType, subClientType, clientId, eventId));
    }

    /**
     * The question form of a page (working hours on/off, field activity); answers the list of
     * ActivityDynamicWorkFlow under 2086.
     */
    public static void loadDynamicFormContentActivityForm(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String mode,
                                                          String clientType, String subClientType, JSONObject dynamicFormEvent) {
        perform(context, crmResponseListener, progressVisible, 2086,
                dao -> CRMBuildQueries.loadActivityWorkFlowData(dao, mode, clientType, subClientType, "",
                        dynamicFormEvent != null ? dynamicFormEvent.optString("EventID") : null));
    }

    /**
     * The form fields of a form for a client type and sub type (2080).
     */
    public static void loadDynamicFormContent(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String formId,
                                              String clientType, String subClientType) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.loadDataDynamicField,
                dao -> dao.getDynamicFormContent(formId, clientType, subClientType));
    }

    /**
     * The file slots of a client type (2080), each with the URL of the client's file already
     * uploaded for it.
     */
    public static void loadDynamicFormContent(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String formId,
                                              String clientType, String subClientType, String clientId) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.loadDataDynamicField, dao -> {
            List<DynamicFormContent> dynamicFormContents = dao.getDynamicFormContent(formId, clientType, subClientType);
            for (DynamicFormContent dynamicFormContent : dynamicFormContents) {
                String fileUrl = dao.getFileUrl(clientId, dynamicFormContent.getDbFeild());
                if (CRMStringUtil.isNonEmptyStr(fileUrl)) {
                    dynamicFormContent.setFileURL(fileUrl);
                }
            }
            return dynamicFormContents;
        });
    }

    /**
     * The fields of a competitor form for one product category, with those of every category
     * (1027); RmisCategoryAdapter passes the category's navigateURL, which categories built from
     * general data leave null.
     */
    public static void loadDynamicFormContent(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String formId, String category) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.loadDynamicFormContent,
                dao -> dao.getRMISDynamicFormContentWithBlankCategory(formId, "", category));
    }

    /**
     * The form parts (tabs) of a form for a client type (2101).
     */
    public static void loadDynamicFormContentFormPart(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String formId,
                                                      String clientType, String subClientType, String clientId) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.loadDataDynamicFieldFormByPart,
                dao -> new ArrayList<>(dao.getDynamicFormContentClientTypeFormPart(formId, clientType, subClientType, "")));
    }

    /**
     * The fields of the global search page (1091).
     */
    public static void loadDynamicFormContentGlobleSearch(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String formId,
                                                          String clientType) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.loadGlobleSearchFields, dao -> dao.getDynamicFormContentGlobleSearchPage(formId));
    }

    /**
     * The stock types (godowns) of the counter's client type (2080).
     */
    public static void loadDynamicFormContentInventory(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String formId,
                                                       String clientId) {
        loadDynamicFormContentInventory(context, crmResponseListener, progressVisible, formId, clientId, "", EltaTiaConstants.loadDataDynamicField);
    }

    /**
     * A godown transfer: the godown transferred from (its field name) is left out of the list.
     */
    public static void loadDynamicFormContentInventory(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String formId,
                                                       String clientId, String fromDbField, int requestCode) {
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> {
            List<DynamicFormContent> dynamicFormContents = new ArrayList<>();
            for (DynamicFormContent dynamicFormContent : dao.getDynamicFormContentInventory(formId, CRMBuildQueries.getMyClientType(context, dao, clientId))) {
                if (CRMStringUtil.isEmptyStr(fromDbField) || !fromDbField.equalsIgnoreCase(dynamicFormContent.getDbFeild())) {
                    dynamicFormContents.add(dynamicFormContent);
                }
            }
            return dynamicFormContents;
        });
    }

    /**
     * The stored files of one collection (visiting cards ...) of a client (1001).
     */
    public static void loadGeneralCollectionList(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String collectionId,
                                                 String clientId) {
        perform(context, crmResponseListener, progressVisible, 1001, dao -> dao.getGeneralCollectionList(collectionId, clientId));
    }

    /**
     * The remarks of one type (general-data group), filled into the given list once read.
     */
    public static void loadAllRemarks(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int requestCode, String groupName,
                                      List<GeneralDataEntity> remarks) {
        perform(context, fillList(remarks, crmResponseListener), progressVisible, requestCode, dao -> dao.getGeneralData(groupName));
    }

    /**
     * As loadAllRemarks, the names only.
     */
    public static void loadAllRemarksInString(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int requestCode, String groupName,
                                              List<String> remarks) {
        perform(context, fillList(remarks, crmResponseListener), progressVisible, requestCode, dao -> {
            List<String> names = new ArrayList<>();
            for (GeneralDataEntity row : dao.getGeneralData(groupName)) {
                names.add(row.getName());
            }
            return names;
        });
    }

    private static <T> CRMResponseListener fillList(List<T> target, CRMResponseListener crmResponseListener) {
        return new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int requestCode) {
                if (object != null) {
                    target.clear();
                    target.addAll((Collection<T>) object);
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
        };
    }

    /**
     * The stock of the counter for the inventory screen (one godown type, one category and
     * division), answered as the list of ProductVariantInventoryEntity.
     */
    public static void loadAuditInventory(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int titleRes, int messageRes,
                                          int requestCode, String clientId, String category, DynamicFormContent godown, boolean isManageBatchWise,
                                          String variantId, String proDivision) {
        perform(context, crmResponseListener, progressVisible, titleRes, messageRes, requestCode,
                dao -> dao.getAuditInventoryList(clientId, CRMStringUtil.getCurrentDate(), category, isManageBatchWise, 0,
                        godown != null ? godown.getDbFeild() : "",
                        CRMStringUtil.isNonEmptyStr(proDivision) && !proDivision.equalsIgnoreCase("All") ? proDivision.toLowerCase() : ""));
    }

    /**
     * The stored stock of the client for the variants of a cart, answered as the list of
     * AuditInventory (CRMBuildQueries.updateTheAuditInventory reads it).
     */
    public static void loadAuditInventory(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int titleRes, int messageRes,
                                          int requestCode, ArrayList<Order> orders, String category, String clientId) {
        perform(context, crmResponseListener, progressVisible, titleRes, messageRes, requestCode, dao -> {
            Set<String> variantIds = new HashSet<>();
            for (Order order : orders) {
                if (order.getProductVariantInventoryEntity() != null) {
                    variantIds.add(order.getProductVariantInventoryEntity().getVariantId());
                }
            }
            ArrayList<AuditInventory> auditInventories = new ArrayList<>();
            for (AuditInventory auditInventory : dao.getAllAuditInventory(clientId)) {
                if (variantIds.contains(auditInventory.getVariantId())) {
                    auditInventories.add(auditInventory);
                }
            }
            return auditInventories;
        });
    }

    /**
     * The batches in stock of one product at the counter (1022).
     */
    public static void loadAuditInventoryBatch(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int titleRes, int messageRes,
                                               int requestCode, String clientId, String clientType, DynamicFormContent godown, boolean isManageBatchWise,
                                               ProductVariantInventoryEntity product) {
        perform(context, crmResponseListener, progressVisible, titleRes, messageRes, requestCode,
                dao -> dao.getAuditInventoryListBatchVariant(product.getVariantId(), clientId, CRMStringUtil.getCurrentDate(), ""));
    }

    /**
     * One product with the stock, scheme and custom price between the source and the target
     * client.
     */
    public static void loadAuditInventoryCustomPrice(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String sourceClientId,
                                                     String targetClientId, String variantId, int requestCode) {
        perform(context, crmResponseListener, progressVisible, requestCode,
                dao -> CRMBuildQueries.loadAuditInventoryCustomPrice(context, dao, sourceClientId, targetClientId, variantId));
    }

    public static void loadAuditInventoryCustomPrice(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String sourceClientId,
                                                     String variantId, int requestCode) {
        loadAuditInventoryCustomPrice(context, crmResponseListener, progressVisible, sourceClientId, "", variantId, requestCode);
    }

    /**
     * The minimum-buy quantities of the counter's products (2024).
     */
    public static void loadMBQ(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int titleRes, int messageRes,
                               int requestCode, String clientId, String proDivision) {
        perform(context, crmResponseListener, progressVisible, titleRes, messageRes, requestCode,
                dao -> dao.getMBQList(clientId,
                        CRMStringUtil.isNonEmptyStr(proDivision) && !proDivision.equalsIgnoreCase("All") ? proDivision.toLowerCase() : "",
                        CRMStringUtil.getCurrentDate()));
    }

    // ---------------------------------------------------------------- other inserts and reads

    /**
     * Runs the given work on the database in the background (storing what a screen or a server
     * answer built, checking a cart ...) and answers its result under requestCode.
     */
    public static void buildOrderCart(Context context, boolean progressVisible, CRMResponseListener crmResponseListener, PerformMethods performMethods,
                                      int requestCode) {
        perform(context, crmResponseListener, progressVisible, requestCode, performMethods);
    }

    /**
     * A client added on the phone goes into the My Data list at once.
     */
    public static void insertClientData(Context context, MyDataBean myDataBean) {
        perform(context, null, false, EltaTiaConstants.insertClientData, dao -> dao.insertMyDataBean(myDataBean));
    }

    /**
     * The My Data answer of the server (Client/GetClientsDetails) replaces the stored list, except
     * the clients checked in on the phone; answers requestCode with the list as My Data shows it
     * (under the parent given).
     */
    public static void insertClientData(Context context, CRMResponseListener crmResponseListener, JSONObject jsonObject, boolean progressVisible,
                                        int requestCode, String parentId) {
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> {
            List<MyDataBean> myDataBeans = ConversionHelper.getMyDataList(jsonObject, context);
            dao.deleteMyDataBeanWithOutCheckIn();
            dao.insertMyDataBeanIgnore(myDataBeans);
            return CRMBuildQueries.getAllMyDataBean(context, dao, 0, 0, "", "", parentId);
        });
    }

    /**
     * The stock the server sent for orderFor ("client", "client_variant,variant" or
     * "client__godown") replaces the stored stock of that client (of those variants only);
     * answers requestCode with the client's stock row.
     */
    public static void insertAuditInventory(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String orderFor,
                                            List<AuditInventory> auditInventories, int requestCode) {
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> {
            String clientId = getClientIdOf(orderFor);
            String[] variantIds = getVariantIdsOf(orderFor);
            if (variantIds.length > 0) {
                dao.deleteAuditInventory(clientId, variantIds);
            } else {
                dao.deleteAuditInventory(clientId);
            }
            dao.insertAuditInventoryList(auditInventories);
            return dao.getAuditInventory(clientId);
        });
    }

    /**
     * As insertAuditInventory, for the stock kept while products are paged online: the temporary
     * table is replaced.
     */
    public static void insertAuditInventoryTemp(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String orderFor,
                                                List<AuditInventoryTemp> auditInventoryTemps, int requestCode) {
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> {
            dao.deleteAuditInventoryTemp();
            dao.insertAuditInventoryTempList(auditInventoryTemps);
            return dao.countAuditInventoryTemp();
        });
    }

    /** "client_variant,variant" or "client__godown" gives "client". */
    private static String getClientIdOf(String orderFor) {
        if (CRMStringUtil.isEmptyStr(orderFor)) {
            return "";
        }
        int index = orderFor.indexOf('_');
        return index < 0 ? orderFor : orderFor.substring(0, index);
    }

    /** "client_a,b" gives {a, b}; "client" and "client__godown" give none. */
    private static String[] getVariantIdsOf(String orderFor) {
        if (CRMStringUtil.isEmptyStr(orderFor) || orderFor.contains("__") || !orderFor.contains("_")) {
            return new String[0];
        }
        String variants = orderFor.substring(orderFor.indexOf('_') + 1);
        return CRMStringUtil.isEmptyStr(variants) ? new String[0] : variants.split(",");
    }

    /**
     * The minimum-buy quantities the server sent replace the stored ones of those products;
     * answers 2089.
     */
    public static void insertMBQ(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String orderFor, List<MBQ> mbqList) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.insertMBQ, dao -> {
            Set<String> variantIds = new HashSet<>();
            for (MBQ mbq : mbqList) {
                variantIds.add(mbq.getProductVariantId());
            }
            for (String variantId : variantIds) {
                dao.deleteMBQ(variantId);
            }
            return dao.insertMBQ(mbqList);
        });
    }

    /**
     * The favourite (often ordered) products of a client replace the stored ones; answers 2094.
     */
    public static void insertOrderDetailsDataFav(Context context, CRMResponseListener crmResponseListener, ArrayList<OrderFavourite> orderFavourites,
                                                 boolean progressVisible, String clientId) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.insertOrderDetailsFav, dao -> {
            dao.deleteOrderFavourite(clientId);
            return dao.insertOrderFavouriteData(orderFavourites);
        });
    }

    /**
     * A delivery-tracking step of an order, kept for upload; answers 2072.
     */
    public static void insertOrderTrackEntity(Context context, CRMResponseListener crmResponseListener, OrderTrackEntity orderTrackEntity) {
        perform(context, crmResponseListener, false, EltaTiaConstants.insertOrderTrack, dao -> dao.insertOrderTrackEntity(orderTrackEntity));
    }

    /**
     * The per-category status of an order (available / not available ...), kept for upload;
     * answers 2105.
     */
    public static void insertCategorySelectionStatus(Context context, CRMResponseListener crmResponseListener,
                                                     ArrayList<CategorySelectionEntity> categorySelectionEntities, boolean progressVisible) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.insertCategorySelectionStatus, dao -> dao.insertCategorySelectionEntity(categorySelectionEntities));
    }

    /**
     * The field activities the server listed replace the stored ones (read when offline).
     */
    public static void insertDynamicFormEvent(Context context, CRMResponseListener crmResponseListener, ArrayList<DynamicFormEvent> dynamicFormEvents) {
        perform(context, crmResponseListener, false, 0, dao -> {
            dao.deleteDynamicFormEvent();
            return dao.insertDynamicFormEvent(dynamicFormEvents);
        });
    }

    /**
     * The planned field activities and their child rows the server sent replace the stored
     * ones; answers 7038 with the activities as getFieldActivityDataEntity reads them.
     */
    public static void insertFieldActivityDataEntity(Context context, CRMResponseListener crmResponseListener, FieldActivityDataEntity fieldActivityDataEntity,
                                                     boolean progressVisible) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.getFieldActivityData, dao -> {
            dao.deleteDynamicFormEventByName("ActivityPlan");
            dao.deleteFieldActivityChildEntity();
            if (fieldActivityDataEntity.getEventData() != null) {
                dao.insertDynamicFormEvent(new ArrayList<>(fieldActivityDataEntity.getEventData()));
            }
            if (fieldActivityDataEntity.getChildData() != null) {
                dao.insertFieldActivityChildEntity(fieldActivityDataEntity.getChildData());
            }
            return CRMBuildQueries.buildDynamicFormEvent(dao);
        });
    }

    /**
     * The stored planned field activities with their child rows (7038).
     */
    public static void getFieldActivityDataEntity(Context context, CRMResponseListener crmResponseListener, boolean progressVisible) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.getFieldActivityData, CRMBuildQueries::buildDynamicFormEvent);
    }

    /**
     * The competitor products the server sent replace the stored ones (1098).
     */
    public static void insertCompetitorProductDataEntity(Context context, CRMResponseListener crmResponseListener,
                                                         ArrayList<ProductCompetitorEntity> productCompetitorEntities, boolean progressVisible) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.getCompetitorsProduct, dao -> {
            dao.deleteCompetitorProductEntity();
            dao.insertProductCompetitorEntity(productCompetitorEntities);
            return productCompetitorEntities;
        });
    }

    /**
     * The client contacts of the server (Contact_Master) replace the stored ones (1067).
     */
    public static void insertUpdateClientContactBean(Context context, CRMResponseListener crmResponseListener, boolean progressVisible,
                                                     ArrayList<ClientContactCallBean> clientContactCallBeans) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.loadPhoneList, dao -> {
            dao.deleteClientContactCallBean();
            return dao.insertClientContactCallBeanData(clientContactCallBeans);
        });
    }

    /**
     * The competitor products are stored for the forms that read them; the caller only wants
     * the load done (1098).
     */
    public static void getCompetitorProductDataEntity(Context context, CRMResponseListener crmResponseListener, boolean progressVisible) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.getCompetitorsProduct, dao -> null);
    }

    // ---------------------------------------------------------------- cart and order flow

    /**
     * The products of the cart (2021); without a cart, every product (SKU) there is.
     */
    public static void viewCart(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int requestCode, ArrayList<Order> orders) {
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> {
            if (orders == null) {
                return dao.getProductVariantData();
            }
            ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntities = new ArrayList<>();
            for (Order order : orders) {
                if (order.getProductVariantInventoryEntity() != null) {
                    productVariantInventoryEntities.add(order.getProductVariantInventoryEntity());
                }
            }
            return productVariantInventoryEntities;
        });
    }

    /**
     * The stored orders of a client (or one order, or one bill) for the order lists (2057).
     */
    public static void getPreviousNewOrderData(Context context, CRMResponseListener crmResponseListener, String clientId, int orderType, boolean progressVisible,
                                               String orderId, String billingId, boolean isPurchaseTester, boolean isIncomingOrder, boolean isVanSales) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.loadPreviousOrder,
                dao -> CRMBuildQueries.getPreviousNewOrderData(context, dao, orderType, clientId, orderId, billingId, isPurchaseTester, isIncomingOrder, isVanSales));
    }

    /**
     * One stored order with its product lines and payments, to edit it or to sell against it
     * (2022).
     */
    public static void getPreviousOrderDetails(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String orderId) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.getOrderDetailsForEdit, dao -> getOrderEditModel(dao, orderId));
    }

    private static OrderEditModel getOrderEditModel(GeneralDao dao, String orderId) {
        OrderDetailsEntity orderDetailsEntity = dao.getOrderDetails(orderId);
        if (orderDetailsEntity == null) {
            return null;
        }
        OrderEditModel orderEditModel = new OrderEditModel();
        orderEditModel.setOrderDetailsEntity(orderDetailsEntity);
        orderEditModel.setOrderProductEntityList(dao.getOrderProductEntity(orderDetailsEntity.getVAT2ApplicableOn(), orderDetailsEntity.getOrder_Id()));
        // The edit puts each line's primaryMrpValue back on its variant, and the scheme run sorts
        // the order's lines by it: a stored line without one gets its price with GST, as the
        // product list gives a variant's.
        for (OrderProductEntity orderProductEntity : orderEditModel.getOrderProductEntityList()) {
            if (CRMStringUtil.isEmptyStr(orderProductEntity.getPrimaryMrpValue()) && CRMStringUtil.isNonEmptyStr(orderProductEntity.getUnit_Price())) {
                double gst = CRMStringUtil.isNonEmptyStr(orderProductEntity.getGST()) ? Double.parseDouble(orderProductEntity.getGST()) : 0;
                orderProductEntity.setPrimaryMrpValue(CRMStringUtil.getValue(Double.parseDouble(orderProductEntity.getUnit_Price()) * (100 + gst) / 100));
            }
        }
        orderEditModel.setPaymentDetailsList(dao.getPaymentDetailsByOrderId(orderDetailsEntity.getOrder_Id()));
        return orderEditModel;
    }

    /**
     * The server took the order (or its edit): the phone's copy, by server id and by the app's
     * own order id, goes (2205).
     */
    public static void deleteOrder(Context context, boolean progressVisible, String orderId, String customOrderId, CRMResponseListener crmResponseListener) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.deleteOrder, dao -> {
            for (String id : new String[]{orderId, customOrderId}) {
                OrderDetailsEntity orderDetailsEntity = CRMStringUtil.isNonEmptyStr(id) ? dao.getOrderDetails(id) : null;
                if (orderDetailsEntity != null) {
                    dao.deleteProductOrderDetailsData(id);
                    dao.deleteProductOrderData(id, orderDetailsEntity.getClient_Id());
                }
            }
            return customOrderId;
        });
    }

    // ---------------------------------------------------------------- updates and deletes

    /**
     * The server gave a client added on the phone its ids: the My Data row takes them (2055).
     */
    public static void updateMyDataBeanData(Context context, String clientId, String customClientId, CRMResponseListener crmResponseListener) {
        perform(context, crmResponseListener, false, 2055, dao -> {
            MyDataBean myDataBean = dao.getNonSyncMyDataBeanByClient(customClientId);
            if (myDataBean != null) {
                myDataBean.setClient_Id(clientId);
                myDataBean.setCustomClientId(customClientId);
                dao.updateMyDataBean(myDataBean);
            }
            return myDataBean;
        });
    }

    /**
     * The client's KYC documents are complete (2061).
     */
    public static void updateKYCStatus(Context context, String clientId, CRMResponseListener crmResponseListener) {
        perform(context, crmResponseListener, false, EltaTiaConstants.updateClients, dao -> dao.updateMyDataBeanKycStatus(clientId));
    }

    /**
     * A client deleted on the server leaves the phone's lists (2061).
     */
    public static void deleteClientData(Context context, CRMResponseListener crmResponseListener, String clientId) {
        perform(context, crmResponseListener, false, 2061, dao -> {
            dao.deleteMyDataBeanData(clientId);
            dao.deleteUniqueIdClientEntity(clientId);
            return clientId;
        });
    }

    /**
     * The order JSON for Order/InsertOrderInventory of one stored order.
     */
    public static void getTargetJSON(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int requestCode, String orderId) {
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> CRMBuildQueries.getTargetSingleJSON(dao, context, orderId));
    }

    // ---------------------------------------------------------------- dialogs and actions

    /**
     * The confirmation text of a closing / opening stock entry (2076), null when it cannot be
     * built.
     */
    public static void showClosingDialog(Context context, CRMResponseListener crmResponseListener, String clientId, String inventoryType, String inventoryDate,
                                         int totalItem, String currMonthYear, boolean isClosingDone, DynamicFormContent godownState, boolean isIntentOut) {
        perform(context, crmResponseListener, true, EltaTiaConstants.performClosingInventory,
                dao -> CRMBuildQueries.showClosingDialog(context, clientId, inventoryType, inventoryDate, totalItem, currMonthYear, dao, isClosingDone,
                        godownState, isIntentOut));
    }

    /**
     * Working hours went off with clients still checked in: every check-in is closed and the
     * check-out row is stored, then the upload pass starts.
     */
    public static void performAllCheckOut(Context context, LocationStatusEntity locationStatusEntity) {
        perform(context, new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int requestCode) {
                CRMAppUtil.startSyncService(context, "");
            }

            @Override
            public void onFail(String message, int requestCode) {
            }
        }, false, EltaTiaConstants.insertLocationStatusEntity, dao -> {
            for (MyDataBean myDataBean : dao.getCheckInMyDataBean()) {
                dao.deleteCheckInClient(myDataBean.getClient_Id(), myDataBean.getCustomClientId());
            }
            return dao.LocationStatusEntity(locationStatusEntity);
        });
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

    // ---------------------------------------------------------------- order flow

    /**
     * Saves an order (or the edit of one, isEditOrder) taken on the order screen: the order row
     * (CRMBuildQueries.getNewProductOrderData / getEditProductOrderData), its product lines with
     * the stock moves of a new order (updateProductOrderDetails), the payments of the payment map,
     * a customer added on the spot, and the "datalog" row of the order. Answers requestCode: a new
     * order (2204) with its id, an edit (2217) with the order as OrderEditModel for the edit post.
     */
    public static void buildOrderToServer(Context context, CRMResponseListener crmResponseListener, String clientId, String clientIdSource, String location,
                                          String latitude, String longitude, boolean isCart, ArrayList<Order> orders, boolean isSync, String orderIdByImage,
                                          String productOrderCategory, String orderType, String orderNo, LinkedHashMap<Category, Double> paymentTypeLinkedHashMap,
                                          String totalAmount, String paidAmount, String discount, boolean isRefundEnable, String orderFromAction,
                                          String orderForAction, boolean progressVisible, String orderBy, String remarks, String myCustomOrderId,
                                          OrderDetailModel orderDetailModel, String info3, boolean isEditOrder, int requestCode, boolean isOrderByImage,
                                          boolean isFromActivityFlow, boolean isPerformActionMakeSaleAgainstOrder, ClientEntity customerClientEntity,
                                          JSONObject customerClientTargetJSON, String quotationId, int orderTypeValue, boolean isVanSales,
                                          DynamicFormContent godownTargetType, String deliverySourceId, VanLoadUnloadDetailsEntity vanLoadUnloadDetailsEntity) {
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> {
            String orderId = CRMStringUtil.isNonEmptyStr(myCustomOrderId) ? myCustomOrderId : CRMStringUtil.getUniqueId(context);
            OrderDetailsEntity orderDetailsEntity = isEditOrder
                    ? CRMBuildQueries.getEditProductOrderData(context, clientIdSource, remarks, orderType, orderBy, clientId, location, latitude, longitude,
                    orders, isCart, isSync, productOrderCategory, orderNo, dao, orderId, orderDetailModel)
                    : CRMBuildQueries.getNewProductOrderData(context, clientIdSource, remarks, orderType, orderBy, clientId, location, latitude, longitude,
                    orders, isCart, isSync, productOrderCategory, orderNo, dao, orderId, orderDetailModel);
            if (orderDetailsEntity == null) {
                return null;
            }
            if (CRMStringUtil.isEmptyStr(orderDetailsEntity.getVAT2ApplicableOn())) {
                orderDetailsEntity.setVAT2ApplicableOn(orderId);
            }
            orderDetailsEntity.setInfo3(info3);
            // the order's tax totals, as the screen computed them
            orderDetailsEntity.setCGST(CRMStringUtil.getValue(orderDetailModel.getCGST()));
            orderDetailsEntity.setSGST(CRMStringUtil.getValue(orderDetailModel.getSGST()));
            orderDetailsEntity.setIGST(CRMStringUtil.getValue(orderDetailModel.getIGST()));
            orderDetailsEntity.setSourceClientId(CRMStringUtil.isNonEmptyStr(deliverySourceId) ? deliverySourceId : clientIdSource);
            if (CRMStringUtil.isNonEmptyStr(quotationId)) {
                orderDetailsEntity.setQuotationID(quotationId);
            }
            if (customerClientEntity != null) {
                orderDetailsEntity.setClient_Name(customerClientEntity.getClientName());
                orderDetailsEntity.setClient_Phone(customerClientEntity.getPhoneNumber());
                orderDetailsEntity.setClient_Email(customerClientEntity.getEmail());
                orderDetailsEntity.setClient_GST(customerClientEntity.getGstIn());
                orderDetailsEntity.setClient_Type(customerClientEntity.getClientType());
                if (customerClientTargetJSON != null) {
                    CRMBuildQueries.addNewClient(customerClientEntity, context, customerClientTargetJSON);
                }
            }
            if (vanLoadUnloadDetailsEntity != null) {
                orderDetailsEntity.setVanStatus(vanLoadUnloadDetailsEntity.getVanStatus());
            }
            dao.updateProductOrderData(orderDetailsEntity);

            ClientEntity source = dao.getClientEntity(clientIdSource);
            ClientEntity target = dao.getClientEntity(clientId);
            CRMBuildQueries.updateProductOrderDetails(context, dao, orderDetailsEntity, orders, orderDetailModel,
                    source != null ? source.getGstIn() : "", target != null ? target.getGstIn() : "", orderType, clientId, orderFromAction,
                    orderForAction, clientIdSource, isEditOrder, godownTargetType);

            ArrayList<PaymentDetails> paymentDetails = new ArrayList<>();
            if (paymentTypeLinkedHashMap != null) {
                for (Category category : paymentTypeLinkedHashMap.keySet()) {
                    PaymentDetails payment = new PaymentDetails(category.getCategoryName(), CRMStringUtil.getCurrentDateTime(),
                            CRMStringUtil.getValue(paymentTypeLinkedHashMap.get(category)), orderId);
                    payment.setAdded_By(SessionUtil.getEmpId(context));
                    payment.setPaymentRemarks(category.getAddedBy());
                    paymentDetails.add(payment);
                }
            }
            if (paymentDetails.size() > 0) {
                dao.insertPaymentDetailsData(paymentDetails);
            }
            CRMBuildQueries.pushOrderInsertData(context, orderDetailsEntity, dao, "");
            return isEditOrder ? getOrderEditModel(dao, orderId) : orderId;
        });
    }

    /**
     * An order placed by a photo (or a no-sale / no-survey day): the order with its lines from
     * the photo's approximate price, the photo kept for upload under the order id, and the
     * "datalog" row; answers 2060 with the order id.
     */
    public static void createImageOrderAndPost(Context context, CRMResponseListener crmResponseListener, String location, String latitude, String longitude,
                                               String clientIdSource, String remarks, String orderType, String orderBy, String clientId, String productOrderCategory,
                                               ArrayList<Order> orders, FileBean fileBean, boolean isCart, boolean isSync, boolean progressVisible,
                                               boolean isFromHomePageAndWorkingOnOfForm, boolean isFromActivityFlow, String saleAgainstOrderId,
                                               String deliverySourceId, boolean isVanSales, VanLoadUnloadDetailsEntity vanLoadUnloadDetailsEntity) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.buildOrderByImage, dao -> {
            String orderId = CRMStringUtil.getUniqueId(context);
            OrderDetailModel orderDetailModel = new OrderDetailModel();
            OrderDetailsEntity orderDetailsEntity = CRMBuildQueries.getNewProductOrderData(context, clientIdSource, remarks, orderType, orderBy, clientId,
                    location, latitude, longitude, orders, isCart, isSync, CRMStringUtil.isNonEmptyStr(productOrderCategory) ? productOrderCategory : "PO",
                    "", dao, orderId, orderDetailModel);
            if (orderDetailsEntity == null) {
                return null;
            }
            orderDetailsEntity.setVAT2ApplicableOn(orderId);
            orderDetailsEntity.setSourceClientId(CRMStringUtil.isNonEmptyStr(deliverySourceId) ? deliverySourceId : clientIdSource);
            if (CRMStringUtil.isNonEmptyStr(saleAgainstOrderId)) {
                orderDetailsEntity.setQuotationID(saleAgainstOrderId);
            }
            if (vanLoadUnloadDetailsEntity != null) {
                orderDetailsEntity.setVanStatus(vanLoadUnloadDetailsEntity.getVanStatus());
            }
            dao.updateProductOrderData(orderDetailsEntity);
            // the lines stand for the photo, so they move no stock
            CRMBuildQueries.updateProductOrderDetails(context, dao, orderDetailsEntity, orders, orderDetailModel, "", "", orderType, clientId,
                    "", "", clientIdSource, true, null);
            if (fileBean != null) {
                fileBean.setRemarks(orderId);
                // the photo goes as its bytes (Base64), under the order's client
                fileBean.setClientId(clientId);
                byte[] photo = new byte[(int) new File(fileBean.getFile()).length()];
                try (java.io.DataInputStream in = new java.io.DataInputStream(new java.io.FileInputStream(fileBean.getFile()))) {
                    in.readFully(photo);
                }
                fileBean.setFile(android.util.Base64.encodeToString(photo, android.util.Base64.DEFAULT));
                DataStorageEntity dataStorageEntity = new DataStorageEntity();
                dataStorageEntity.setKeyword("Selfiee");
                dataStorageEntity.setClintId(orderId);
                dataStorageEntity.setDataJsonValue(new Gson().toJson(fileBean));
                dataStorageEntity.setTargetUrl("FileUpload/FileUploadByMobile");
                dao.insertDataStorageToSync(dataStorageEntity);
            }
            CRMBuildQueries.pushOrderInsertData(context, orderDetailsEntity, dao, "");
            return orderId;
        });
    }

    /**
     * The body of Client/EditOrderMobile for an edited order, from the order, its lines and its
     * payments as the edit saved them.
     */
    public static void editOrderJSON(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int requestCode, OrderEditModel orderEditModel) {
        perform(context, crmResponseListener, progressVisible, requestCode,
                dao -> CRMBuildQueries.getTargetOrderJSON(context, dao, orderEditModel.getOrderDetailsEntity(), orderEditModel.getOrderProductEntityList(),
                        orderEditModel.getPaymentDetailsList()));
    }

    /**
     * The stock moves of one order line (a new order only), on the database thread of the order
     * save: the quantity leaves the counter it comes from and reaches the one it goes to, each
     * side as a stock row of its own (as performReturnAuditInventory writes them). A return goes
     * the other way and only reaches the source when it returns to its origin; a van unload
     * waiting for approval and a counter whose order action is "0" keep their stock.
     */
    public static void addUpdateInventory(Context context, GeneralDao dao, Order order, String productCategory, DynamicFormContent dynamicFormContentDefault,
                                          String orderType, String orderFromAction, String clientIdSource, String clientId, OrderDetailsEntity orderDetailsEntity,
                                          String orderForAction, AdminSetting adminSettingReturn, boolean returnToOrigin, AdminSetting mobileUnloadRequestApproved,
                                          DynamicFormContent dynamicFormContentTesterInventory) {
        ProductVariantInventoryEntity product = order.getProductVariantInventoryEntity();
        if (product == null || order.getQuantity() == 0) {
            return;
        }
        boolean isReturn = CRMStringUtil.isNonEmptyStr(orderType) && (orderType.equalsIgnoreCase("return") || orderType.equalsIgnoreCase("VanUnload"));
        if (isReturn && orderType.equalsIgnoreCase("VanUnload") && mobileUnloadRequestApproved != null) {
            return;
        }
        String fromId = isReturn ? clientId : clientIdSource;
        String toId = isReturn ? clientIdSource : clientId;
        boolean fromMoves = CRMStringUtil.isNonEmptyStr(fromId) && !"0".equals(isReturn ? orderForAction : orderFromAction);
        boolean toMoves = CRMStringUtil.isNonEmptyStr(toId) && (isReturn ? (adminSettingReturn == null || returnToOrigin) : !"0".equals(orderForAction));
        OrderProductEntity orderProductEntity = new OrderProductEntity();
        orderProductEntity.setOrder_Id(orderDetailsEntity.getOrder_Id());
        orderProductEntity.setProduct_Id(product.getProductId());
        orderProductEntity.setVariant_Id(product.getVariantId());
        orderProductEntity.setCategoryType(productCategory);
        DynamicFormContent godown = dynamicFormContentTesterInventory != null ? dynamicFormContentTesterInventory : dynamicFormContentDefault;
        if (fromMoves) {
            int inHand = dao.getAuditInventoryInHand(fromId, product.getProductId(), product.getVariantId(), productCategory);
            dao.insertAuditInventory(getStockRow(context, orderProductEntity, fromId, inHand - order.getQuantity(), -order.getQuantity(), orderType, godown));
        }
        if (toMoves) {
            int inHand = dao.getAuditInventoryInHand(toId, product.getProductId(), product.getVariantId(), productCategory);
            dao.insertAuditInventory(getStockRow(context, orderProductEntity, toId, inHand + order.getQuantity(), order.getQuantity(), orderType, godown));
        }
    }

    private static AuditInventory getStockRow(Context context, OrderProductEntity orderProductEntity, String clientId, int inHand, int moved,
                                              String orderType, DynamicFormContent godown) {
        AuditInventory auditInventory = new AuditInventory(context, orderProductEntity, clientId, inHand, orderType);
        if (moved < 0) {
            auditInventory.setSold(String.valueOf(-moved));
        } else {
            auditInventory.setReceived(String.valueOf(moved));
        }
        if (godown != null && CRMStringUtil.isNonEmptyStr(godown.getDbFeild())) {
            auditInventory.setDefaultGodown(godown.getDbFeild().toLowerCase());
        }
        return auditInventory;
    }

    /** The stock rows that the last Order/InsertOrderInventory body built here carries. */
    private static List<AuditInventory> sentAuditInventory = new ArrayList<>();

    /**
     * The body of Order/InsertOrderInventory with every order and stock row not yet sent (as the
     * unsynced-data export groups them); null when there is nothing to send.
     */
    public static void uploadOrderInventory(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int requestCode) {
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> {
            JSONArray orderList = new JSONArray();
            for (JSONObject jsonObject : CRMBuildQueries.getTargetJSON(dao, context)) {
                orderList.put(jsonObject);
            }
            List<AuditInventory> auditInventoryList = dao.getAuditInventory(false);
            JSONArray inventoryList = new JSONArray();
            for (AuditInventory auditInventory : auditInventoryList) {
                inventoryList.put(auditInventory.getAuditInventoryJSONObject(context));
            }
            sentAuditInventory = auditInventoryList;
            if (orderList.length() == 0 && inventoryList.length() == 0) {
                return null;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SessionId", SessionUtil.getSessionId(context));
            jsonObject.put("OrderList", orderList);
            jsonObject.put("InventoryList", inventoryList);
            return jsonObject;
        });
    }

    /**
     * The server's answer to Order/InsertOrderInventory: each order it marks "Done" is synced,
     * and the stock rows sent with them (not those saved since) are too when it took the list.
     * Answers requestCode with true when the server answered.
     */
    public static void checkSyncOrNot(Context context, JSONObject serverResponse, CRMResponseListener crmResponseListener, boolean progressVisible, int requestCode) {
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> {
            if (serverResponse == null) {
                return false;
            }
            JSONArray orderList = serverResponse.optJSONArray("OrderList");
            if (orderList != null) {
                for (int i = 0; i < orderList.length(); i++) {
                    JSONObject jsonObject = orderList.optJSONObject(i);
                    if (jsonObject != null && jsonObject.optString("OrderDesc").equalsIgnoreCase("Done")
                            && CRMStringUtil.isNonEmptyStr(jsonObject.optString("CustomOrderId"))) {
                        dao.updateProductOrderDataSync(jsonObject.optString("CustomOrderId"));
                    }
                }
            }
            if (serverResponse.has("InventoryList") || serverResponse.optString("Flag").equals("1")) {
                for (AuditInventory auditInventory : sentAuditInventory) {
                    dao.updateAuditSynced(auditInventory.getAuditInventoryID());
                }
            }
            return true;
        });
    }

    /**
     * The focus, must-sell and favourite SKUs of the outlet among the products (of the division
     * given), each group with its total, the SKUs already in the cart (billed) and the ones still
     * missing (unbilled); a group comes only when SKUs of it are missing. Focus SKUs count only
     * with isFocus.
     */
    public static void getSkuDetailsNew(Context context, String clientIdSource, String clientTypeSource, int orderType, String clientId,
                                        LinkedHashMap<String, Order> orderLinkedHashMap, ArrayList<ProductVariantInventoryEntity> products,
                                        String proDivision, CRMResponseListener crmResponseListener, boolean isFocus) {
        ArrayList<ProductVariantInventoryEntity> productList = new ArrayList<>(products);
        Set<String> cart = new HashSet<>(orderLinkedHashMap.keySet());
        perform(context, crmResponseListener, false, 0, dao -> {
            HashMap<String, HashMap<String, Object>> groups = new LinkedHashMap<>();
            for (ProductVariantInventoryEntity product : productList) {
                if (CRMStringUtil.isNonEmptyStr(proDivision) && !proDivision.equalsIgnoreCase("All") && !proDivision.equalsIgnoreCase(product.getInfo5())) {
                    continue;
                }
                if (isFocus && CRMStringUtil.isNonEmptyStr(product.getFocusId())) {
                    addSku(groups, "Focus SKUs", product, cart.contains(product.getVariantId()));
                }
                if (CRMStringUtil.isNonEmptyStr(product.getFavouriteType())) {
                    addSku(groups, product.getFavouriteType().equalsIgnoreCase("mustsell") ? "MSL SKUs" : product.getFavouriteType() + " SKUs",
                            product, cart.contains(product.getVariantId()));
                }
            }
            HashMap<String, HashMap<String, Object>> unbilledGroups = new LinkedHashMap<>();
            for (String name : groups.keySet()) {
                HashMap<String, Object> group = groups.get(name);
                List<?> unbilled = (List<?>) group.get("tempProductListUnBilled");
                if (unbilled.size() > 0) {
                    group.put("TotalCountValue", ((List<?>) group.get("tempProductListBilled")).size() + unbilled.size());
                    group.put("BilledCountValue", ((List<?>) group.get("tempProductListBilled")).size());
                    group.put("UnbilledCountValue", unbilled.size());
                    unbilledGroups.put(name, group);
                }
            }
            return unbilledGroups;
        });
    }

    private static void addSku(HashMap<String, HashMap<String, Object>> groups, String name, ProductVariantInventoryEntity product, boolean isBilled) {
        HashMap<String, Object> group = groups.get(name);
        if (group == null) {
            group = new HashMap<>();
            group.put("tempProductListBilled", new ArrayList<ProductVariantInventoryEntity>());
            group.put("tempProductListUnBilled", new ArrayList<ProductVariantInventoryEntity>());
            groups.put(name, group);
        }
        ((ArrayList<ProductVariantInventoryEntity>) group.get(isBilled ? "tempProductListBilled" : "tempProductListUnBilled")).add(product);
    }

    /**
     * "Return all stock": the products the counter holds stock of (in the godown given), for the
     * return list (1035).
     */
    public static void getReturnAllStockData(Context context, CRMResponseListener crmResponseListener, boolean progressVisible,
                                             ArrayList<ProductVariantInventoryEntity> products, String defaultGodownSelectedInHandType) {
        ArrayList<ProductVariantInventoryEntity> productList = new ArrayList<>(products);
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.inStockProductList, dao -> {
            ArrayList<ProductVariantInventoryEntity> inStock = new ArrayList<>();
            for (ProductVariantInventoryEntity product : productList) {
                if (getInHand(product, defaultGodownSelectedInHandType) > 0) {
                    inStock.add(product);
                }
            }
            return inStock;
        });
    }

    private static int getInHand(ProductVariantInventoryEntity product, String godownType) {
        try {
            return (int) Double.parseDouble(product.getDefaultInHandValue(godownType));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Fills the cart with the suggested quantities (the minimum-buy quantities, MBQ) of the
     * products; where stock is checked and may not be exceeded, no more than the stock in hand.
     * Answers 2025 with true when nothing could be suggested.
     */
    public static void loadSuggestedOrder(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String clientId,
                                          String defaultGodownSelectedInHandType, ArrayList<ProductVariantInventoryEntity> products,
                                          LinkedHashMap<String, Order> orderLinkedHashMap, boolean isCheckInventory, boolean isInventoryContinue,
                                          String inHandType) {
        ArrayList<ProductVariantInventoryEntity> productList = new ArrayList<>(products);
        perform(context, fillCart(orderLinkedHashMap, crmResponseListener), progressVisible, 2025, dao -> {
            LinkedHashMap<String, Order> suggested = new LinkedHashMap<>();
            for (ProductVariantInventoryEntity product : productList) {
                int quantity;
                try {
                    quantity = (int) Double.parseDouble(product.getSuggestedqty());
                } catch (NumberFormatException e) {
                    quantity = 0;
                }
                if (isCheckInventory && !isInventoryContinue) {
                    quantity = Math.min(quantity, getInHand(product, inHandType));
                }
                if (quantity > 0) {
                    suggested.put(product.getVariantId(), new Order(product, quantity, clientId, product.getProductCategory(), defaultGodownSelectedInHandType));
                }
            }
            return suggested;
        });
    }

    /** Puts the orders built in the background into the cart on the main thread, then answers
     * whether the cart stayed empty (2025) or the cart itself (other codes). */
    private static CRMResponseListener fillCart(LinkedHashMap<String, Order> orderLinkedHashMap, CRMResponseListener crmResponseListener) {
        return new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int requestCode) {
                if (object != null) {
                    orderLinkedHashMap.putAll((Map<String, Order>) object);
                }
                if (crmResponseListener != null) {
                    crmResponseListener.onResponse(requestCode == 2025 ? orderLinkedHashMap.isEmpty() : orderLinkedHashMap, requestCode);
                }
            }

            @Override
            public void onFail(String message, int requestCode) {
                if (crmResponseListener != null) {
                    crmResponseListener.onFail(message, requestCode);
                }
            }
        };
    }

    /**
     * Select all of a van unload: every product with stock goes into the cart with its whole
     * stock in hand; unchecking empties the cart. Answers 2078.
     */
    public static void performIngProductSelectAll(Context context, CRMResponseListener crmResponseListener, ArrayList<ProductVariantInventoryEntity> products,
                                                  String defaultGodownSelectedInHandType, LinkedHashMap<String, Order> orderLinkedHashMap, boolean isChecked) {
        if (!isChecked) {
            orderLinkedHashMap.clear();
        }
        ArrayList<ProductVariantInventoryEntity> productList = new ArrayList<>(products);
        perform(context, fillCart(orderLinkedHashMap, crmResponseListener), false, EltaTiaConstants.performSelectAllInventory, dao -> {
            LinkedHashMap<String, Order> selected = new LinkedHashMap<>();
            for (ProductVariantInventoryEntity product : isChecked ? productList : new ArrayList<ProductVariantInventoryEntity>()) {
                int inHand = getInHand(product, defaultGodownSelectedInHandType);
                if (inHand > 0) {
                    selected.put(product.getVariantId(), new Order(product, inHand, product.getClientId(), product.getProductCategory(), defaultGodownSelectedInHandType));
                }
            }
            return selected;
        });
    }

    // ---------------------------------------------------------------- order actions

    /**
     * A purchase whose order action is "-1" is sold on at once: a "saleAgainstOrder" order with
     * the purchase's lines is stored for upload, the two pointing at each other through their
     * quotation ids (the order list links them so). Answers 2204 with the sale's id.
     */
    public static void performSaleAgainstOrder(Context context, String orderId, OrderDetailModel orderDetailModel, CRMResponseListener crmResponseListener) {
        perform(context, crmResponseListener, false, 2204, dao -> {
            OrderDetailsEntity purchase = dao.getOrderDetails(orderId);
            if (purchase == null) {
                return null;
            }
            Gson gson = new Gson();
            String saleId = CRMStringUtil.getUniqueId(context);
            OrderDetailsEntity sale = gson.fromJson(gson.toJson(purchase), OrderDetailsEntity.class);
            sale.setOrder_Id(saleId);
            sale.setVAT2ApplicableOn(saleId);
            sale.setOrderType("saleAgainstOrder");
            sale.setQuotationID(purchase.getOrder_Id());
            sale.setOrder_Date(CRMStringUtil.getCurrentDateTimeMD());
            sale.setSync(false);
            sale.setAdded(true);
            ArrayList<OrderProductEntity> saleProducts = new ArrayList<>();
            for (OrderProductEntity orderProductEntity : dao.getOrderProductEntity(purchase.getOrder_Id(), purchase.getVAT2ApplicableOn())) {
                OrderProductEntity saleProduct = gson.fromJson(gson.toJson(orderProductEntity), OrderProductEntity.class);
                saleProduct.setOrder_Id(saleId);
                saleProducts.add(saleProduct);
            }
            dao.insertProductOrderData(sale);
            dao.insertOrderProductData(saleProducts);
            purchase.setQuotationID(saleId);
            dao.updateProductOrderData(purchase);
            CRMBuildQueries.pushOrderInsertData(context, sale, dao, "");
            return saleId;
        });
    }

    /**
     * Cancels an order: the phone's copy is marked cancelled and not synced, and the cancel
     * (Client/DeleteOrderById, keyword "cancelOrderSaleTarget", keyed by the order id) is queued
     * with the remarks given. Answers 2215.
     */
    public static void performOrderCancel(Context context, CRMResponseListener crmResponseListener, String orderId, Object remarks) {
        perform(context, crmResponseListener, true, EltaTiaConstants.cancelOrderSale, dao -> {
            dao.updateProductOrderData(orderId, "false", false, true);
            DataStorageEntity dataStorageEntity = new DataStorageEntity();
            dataStorageEntity.setKeyword("cancelOrderSaleTarget");
            dataStorageEntity.setClintId(orderId);
            dataStorageEntity.setDataJsonValue(CRMBuildQueries.getCancelJsonObject(context, orderId, remarks != null ? remarks.toString() : "").toString());
            dataStorageEntity.setTargetUrl("Client/DeleteOrderById");
            return dao.insertDataStorageToSync(dataStorageEntity);
        });
    }

    /**
     * The server stored the delivery-tracking steps whose ids it returned: those steps are
     * synced.
     */
    public static void performOrderTrackingDone(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int requestCode, JSONArray ids) {
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> {
            for (int i = 0; i < ids.length(); i++) {
                dao.updateOrderTrackEntity(ids.optString(i));
            }
            return ids.length();
        });
    }

    /**
     * The server took a client's update: the saved fields go into the stored My Data row and the
     * client moves from the old beat to the new one, whose name the row then shows. Answers
     * requestCode with the updated row (null when the client is not stored).
     */
    public static void performUpdateClient(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int titleRes, int messageRes,
                                           int requestCode, JSONObject jsonObject, BeatEntity oldBeatEntity, BeatEntity newBeatEntity, MyDataBean myDataBean) {
        perform(context, crmResponseListener, progressVisible, titleRes, messageRes, requestCode, dao -> {
            if (myDataBean == null) {
                return null;
            }
            Gson gson = new Gson();
            JSONObject merged = new JSONObject(gson.toJson(myDataBean));
            for (java.util.Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                String key = keys.next();
                merged.put(key, jsonObject.get(key));
            }
            MyDataBean updated = gson.fromJson(merged.toString(), MyDataBean.class);
            if (newBeatEntity != null && (oldBeatEntity == null || !String.valueOf(newBeatEntity.getID()).equals(String.valueOf(oldBeatEntity.getID())))) {
                updated.setBeats(newBeatEntity.getBeatName());
                List<BeatDetailsEntity> beatDetailsEntities = oldBeatEntity != null
                        ? dao.getBeatDetailsEntity(updated.getClient_Id(), oldBeatEntity.getID()) : new ArrayList<>();
                if (beatDetailsEntities.isEmpty()) {
                    beatDetailsEntities.add(getBeatDetails(context, newBeatEntity.getID(), updated.getClient_Id()));
                }
                for (BeatDetailsEntity beatDetailsEntity : beatDetailsEntities) {
                    beatDetailsEntity.setBId(newBeatEntity.getID());
                }
                dao.insertBeatDetailsEntity(beatDetailsEntities);
            }
            dao.updateMyDataBean(updated);
            return updated;
        });
    }

    private static BeatDetailsEntity getBeatDetails(Context context, String beatId, String clientId) {
        BeatDetailsEntity beatDetailsEntity = new BeatDetailsEntity();
        beatDetailsEntity.setBId(beatId);
        beatDetailsEntity.setClient_Id(clientId);
        beatDetailsEntity.setEmpId(SessionUtil.getEmpId(context));
        return beatDetailsEntity;
    }

    /**
     * The display items ("single" check) confirmed in a client's activity form: the client's
     * display rows of those items are verified and used against the activity's key. Answers
     * requestCode with the rows changed.
     */
    public static void updateDisplayItemSingleVerified(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int requestCode,
                                                       HashSet<ActivityDynamicWorkFlow> displayItems, String clientId, String uniqueKey) {
        HashSet<ActivityDynamicWorkFlow> items = new HashSet<>(displayItems);
        perform(context, crmResponseListener, progressVisible, requestCode, dao -> {
            List<DisplayImageEntity> verified = new ArrayList<>();
            for (DisplayImageEntity displayImageEntity : dao.getDisplayImageClientId(clientId)) {
                for (ActivityDynamicWorkFlow item : items) {
                    if (CRMStringUtil.isNonEmptyStr(displayImageEntity.getUsedFor()) && displayImageEntity.getUsedFor().equalsIgnoreCase(item.getDisplayName())) {
                        displayImageEntity.setIsVerified("1");
                        displayImageEntity.setIsUsed("1");
                        displayImageEntity.setAgainst(uniqueKey);
                        displayImageEntity.setLast_Modified(CRMStringUtil.getCurrentDateTime());
                        verified.add(displayImageEntity);
                        break;
                    }
                }
            }
            if (verified.size() > 0) {
                dao.updateDisplayImageEntity(verified);
            }
            return verified;
        });
    }

    /**
     * A client put in a beat on the phone: the beat row of the client is stored, and the link is
     * queued for Employee/AddBeatDetails (keyword "SaveBeat"). Answers requestCode.
     */
    public static void createBeatDetails(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, BeatEntity beatEntity,
                                         String clientId, String customClientId, int titleRes, int messageRes, int requestCode) {
        perform(context, crmResponseListener, progressVisible, titleRes, messageRes, requestCode, dao -> {
            dao.insertBeatDetailsEntity(getBeatDetails(context, beatEntity.getID(), clientId));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SessionId", SessionUtil.getSessionId(context));
            jsonObject.put("ID", "0");
            jsonObject.put("B_Id", beatEntity.getID());
            jsonObject.put("Emp_Id", SessionUtil.getEmpId(context));
            jsonObject.put("Client_Id", clientId);
            jsonObject.put("BeatTarget", 0);
            jsonObject.put("BeatPriority", "0");
            jsonObject.put("Remarks", "");
            jsonObject.put("Address", "");
            jsonObject.put("VisitTime", "");
            jsonObject.put("info1", customClientId);
            DataStorageEntity dataStorageEntity = new DataStorageEntity();
            dataStorageEntity.setKeyword("SaveBeat");
            dataStorageEntity.setClintId(clientId);
            dataStorageEntity.setDataJsonValue(jsonObject.toString());
            dataStorageEntity.setTargetUrl("Employee/AddBeatDetails");
            return dao.insertDataStorageToSync(dataStorageEntity);
        });
    }

    /**
     * The server put the clients into the beat (Employee/AddBeatWithDetails): the phone gets a
     * beat row for each of them at once. Answers requestCode.
     */
    public static void createBeatDetailsMultiPleBeat(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, BeatBean beatBean,
                                                     ArrayList<MyDataBean> myDataBeans, int titleRes, int messageRes, int requestCode) {
        ArrayList<MyDataBean> clients = myDataBeans != null ? new ArrayList<>(myDataBeans) : new ArrayList<>();
        perform(context, crmResponseListener, progressVisible, titleRes, messageRes, requestCode, dao -> {
            ArrayList<BeatDetailsEntity> beatDetailsEntities = new ArrayList<>();
            for (MyDataBean myDataBean : clients) {
                beatDetailsEntities.add(getBeatDetails(context, String.valueOf(beatBean.getID()), myDataBean.getClient_Id()));
            }
            return dao.insertBeatDetailsEntity(beatDetailsEntities);
        });
    }

    // ---------------------------------------------------------------- stock and MBQ screens

    /**
     * Stores the stock entry of the selected products (opening, closing, stock in/out, damage or
     * a godown transfer; AuditInventory works out each row) for upload, with the invoice given.
     * Answers 2067 with the row of the last product.
     */
    public static void performingInventory(Context context, CRMResponseListener crmResponseListener, boolean progressVisible,
                                           Map<String, InventoryProductVariantBean> inventoryHashMap, Map<String, ProductVariantInventoryEntity> productHashMap,
                                           String inventoryType, String comments, String selectCategory, String clientId, String sourceId,
                                           EmployeePreferenceEntity employeePreferenceEntity, DynamicFormContent godownTargetType, String inHandTargetGodownType,
                                           String invoice, String billDate, DynamicFormContent godownToTransfer, boolean isStockGodownTransfer,
                                           String targetInventoryType, String batchNo) {
        Map<String, InventoryProductVariantBean> selection = new LinkedHashMap<>(inventoryHashMap);
        Map<String, ProductVariantInventoryEntity> products = new HashMap<>(productHashMap);
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.insertAuditInventory, dao -> {
            AuditInventory last = null;
            for (String variantId : selection.keySet()) {
                ProductVariantInventoryEntity product = products.get(variantId);
                if (product == null) {
                    continue;
                }
                AuditInventory auditInventory = new AuditInventory(context, product, inventoryType, comments, selectCategory, selection.get(variantId),
                        clientId, sourceId, godownTargetType, inHandTargetGodownType, godownToTransfer, isStockGodownTransfer);
                auditInventory.setPurchaseInvoice(CRMStringUtil.isNonEmptyStr(invoice) ? invoice : "");
                auditInventory.setPurchaseDate(CRMStringUtil.isNonEmptyStr(billDate) ? billDate : "");
                if (CRMStringUtil.isNonEmptyStr(batchNo)) {
                    auditInventory.setBatchNo(batchNo);
                }
                dao.insertAuditInventory(auditInventory);
                last = auditInventory;
            }
            return last;
        });
    }

    /**
     * Select all of the stock screen: every product goes into the selection with its stock in
     * the godown shown; unchecking empties the selection. Answers 2078.
     */
    public static void performIngSelectAll(Context context, CRMResponseListener crmResponseListener, List<ProductVariantInventoryEntity> products,
                                           Map<String, InventoryProductVariantBean> inventoryHashMap, boolean isChecked, DynamicFormContent godownTargetType,
                                           Map<String, ProductVariantInventoryEntity> productHashMap) {
        if (!isChecked) {
            inventoryHashMap.clear();
            productHashMap.clear();
            for (ProductVariantInventoryEntity product : products) {
                product.setSelected(false);
            }
        } else {
            String godownType = godownTargetType != null ? godownTargetType.getDbFeild() : "";
            for (ProductVariantInventoryEntity product : products) {
                InventoryProductVariantBean bean = new InventoryProductVariantBean();
                int inHand = getInHand(product, godownType);
                switch (CRMStringUtil.isNonEmptyStr(godownType) ? godownType.toLowerCase() : "c1") {
                    case "c2":
                        bean.setC2(inHand);
                        break;
                    case "c3":
                        bean.setC3(inHand);
                        break;
                    case "c4":
                        bean.setC4(inHand);
                        break;
                    case "c5":
                        bean.setC5(inHand);
                        break;
                    default:
                        bean.setC1(inHand);
                }
                product.setSelected(true);
                inventoryHashMap.put(product.getVariantId(), bean);
                productHashMap.put(product.getVariantId(), product);
            }
        }
        if (crmResponseListener != null) {
            crmResponseListener.onResponse(inventoryHashMap.size(), EltaTiaConstants.performSelectAllInventory);
        }
    }

    /**
     * The confirmation text of a stock submission or godown transfer: the kind of entry, the
     * godowns, and the number of products and pieces (2077).
     */
    public static void showTransferDialog(Context context, CRMResponseListener crmResponseListener, String clientId,
                                          Map<String, ProductVariantInventoryEntity> productHashMap, Map<String, InventoryProductVariantBean> inventoryHashMap,
                                          String targetInventoryType, boolean isStockGodownTransfer, DynamicFormContent godownTargetType,
                                          DynamicFormContent godownToTransfer) {
        int pieces = 0;
        for (InventoryProductVariantBean bean : inventoryHashMap.values()) {
            pieces += bean.getInHand();
        }
        StringBuilder builder = new StringBuilder();
        if (isStockGodownTransfer) {
            builder.append("<b>Transfer</b> from <b>").append(godownTargetType != null ? godownTargetType.getDisplayName() : "")
                    .append("</b> to <b>").append(godownToTransfer != null ? godownToTransfer.getDisplayName() : "").append("</b><br/>");
        } else {
            builder.append("<b>").append(CRMStringUtil.isNonEmptyStr(targetInventoryType) ? targetInventoryType : "").append("</b>");
            if (godownTargetType != null) {
                builder.append(" in <b>").append(godownTargetType.getDisplayName()).append("</b>");
            }
            builder.append("<br/>");
        }
        builder.append("Products : ").append(inventoryHashMap.size()).append("<br/>Quantity : ").append(pieces);
        crmResponseListener.onResponse(builder.toString(), EltaTiaConstants.performTransferInventory);
    }

    /**
     * The confirmation text of the minimum-buy quantities entered for a counter (2088).
     */
    public static void showMBQDialog(Context context, CRMResponseListener crmResponseListener, String clientId,
                                     Map<ProductVariantInventoryEntity, InventoryProductVariantBean> inventoryHashMap, MyDataBean myDataBean) {
        int pieces = 0;
        for (InventoryProductVariantBean bean : inventoryHashMap.values()) {
            pieces += bean.getInHand();
        }
        crmResponseListener.onResponse("<b>" + (myDataBean != null && CRMStringUtil.isNonEmptyStr(myDataBean.getClient_Name()) ? myDataBean.getClient_Name() : clientId)
                + "</b><br/>Products : " + inventoryHashMap.size() + "<br/>MBQ : " + pieces, EltaTiaConstants.performMBQ);
    }

    /**
     * The minimum-buy quantities entered for a counter replace its stored ones (of today); answers
     * 2089 with them as the MBQData of Client/AddMBQData.
     */
    public static void performingMBQ(Context context, CRMResponseListener crmResponseListener, boolean progressVisible,
                                     Map<ProductVariantInventoryEntity, InventoryProductVariantBean> inventoryHashMap, String clientId) {
        Map<ProductVariantInventoryEntity, InventoryProductVariantBean> selection = new LinkedHashMap<>(inventoryHashMap);
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.createMBQJSON, dao -> {
            List<MBQ> mbqList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray();
            for (ProductVariantInventoryEntity product : selection.keySet()) {
                MBQ mbq = new MBQ();
                mbq.setClientId(clientId);
                mbq.setProductVariantId(product.getVariantId());
                mbq.setQuantity(String.valueOf(selection.get(product).getInHand()));
                mbq.setDate(CRMStringUtil.getCurrentDate());
                mbq.setAddedBy(SessionUtil.getEmpId(context));
                mbqList.add(mbq);
                dao.deleteMBQ(product.getVariantId());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ClientId", mbq.getClientId());
                jsonObject.put("ProductVariantId", mbq.getProductVariantId());
                jsonObject.put("Quantity", mbq.getQuantity());
                jsonObject.put("Date", mbq.getDate());
                jsonObject.put("AddedBy", mbq.getAddedBy());
                jsonArray.put(jsonObject);
            }
            dao.insertMBQ(mbqList);
            return jsonArray;
        });
    }

    // ---------------------------------------------------------------- clients

    /**
     * One client the server sent (Client/GetClient) is stored; answers requestCode with it, or
     * with its address, stored too, for the address check-in (1048). A reply that is no client answers onFail.
     */
    public static void buildSingleClient(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, int messageRes, int requestCode,
                                         JSONObject jsonObject, String clientId, boolean isGetDetails, String clientTypeOrderFor) {
        Gson gson = new Gson();
        ClientEntity clientEntity;
        try {
            // The reply's Email is the client's list of e-mails (as DetailsActivity reads it); the
            // entity keeps the first address.
            JSONObject clientJson = new JSONObject(jsonObject.toString());
            JSONArray emailArray = clientJson.optJSONArray("Email");
            if (emailArray != null) {
                List<EmailDataBean> emailList = ConversionHelper.getEmailList(emailArray);
                clientJson.put("Email", emailList.isEmpty() ? null : emailList.get(0).getEmailId());
            }
            clientEntity = gson.fromJson(clientJson.toString(), ClientEntity.class);
        } catch (JSONException | JsonSyntaxException e) {
            e.printStackTrace();
            clientEntity = null;
        }
        if (clientEntity == null) {
            if (crmResponseListener != null) {
                crmResponseListener.onFail("", requestCode);
            }
            return;
        }
        ClientEntity client = clientEntity;
        perform(context, crmResponseListener, progressVisible, 0, messageRes, requestCode, dao -> {
            dao.insertClientData(client);
            if (requestCode == EltaTiaConstants.loadAddressDetails) {
                AddressBean addressBean = gson.fromJson(jsonObject.toString(), AddressBean.class);
                dao.insertMyDataAddressBean(addressBean);
                return addressBean;
            }
            return client;
        });
    }

    /**
     * A visit saved without a stage (isStage) or disposition repeats the client's last one under
     * the visit's key: queued as a client conversation, like the ones the user picks.
     */
    public static void buildStageDisposition(Context context, boolean progressVisible, String clientId, boolean isStage, String uniqueKey) {
        perform(context, null, progressVisible, 0, dao -> {
            String type = isStage ? "Stage" : "Disposition";
            ClientLastActivityEntity last = dao.getClientLastActivity(clientId, type);
            if (last == null) {
                return null;
            }
            ActivityWorkFlow activityWorkFlow = new ActivityWorkFlow();
            activityWorkFlow.setEmpId(SessionUtil.getEmpId(context));
            activityWorkFlow.setClient_Id(clientId);
            activityWorkFlow.setComm_Date(CRMStringUtil.getCurrentDateTime());
            activityWorkFlow.setStatus(last.getStatus());
            activityWorkFlow.setWorkFlowID(last.getPriority());
            activityWorkFlow.setParentId(last.getParentId());
            activityWorkFlow.setStageFeedback(last.getFeedback());
            activityWorkFlow.setChild_Id(uniqueKey);
            DataStorageEntity dataStorageEntity = new DataStorageEntity();
            dataStorageEntity.setKeyword("saveClientConversation");
            dataStorageEntity.setClintId(System.currentTimeMillis() + last.getPriority());
            dataStorageEntity.setDataJsonValue(activityWorkFlow.getJSOnValue().toString());
            return dao.insertDataStorageToSync(dataStorageEntity);
        });
    }

    // ---------------------------------------------------------------- PDF exports

    /**
     * Every row still waiting for upload, as a PDF to share (1029); null when nothing waits.
     */
    public static void buildDataPdf(Context context, CRMResponseListener crmResponseListener, boolean progressVisible) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.performExportData, dao -> {
            JSONObject jsonObject = CRMBuildQueries.getUnSyncData(context);
            JSONObject error = jsonObject.optJSONObject("Error");
            if (jsonObject.length() == 1 && (error == null || error.length() == 0)) {
                return null;
            }
            return savePdf(context, jsonObject, "UnSyncData");
        });
    }

    /**
     * The working-hours on/off rows waiting for upload, with the pending counts, as a PDF (1029);
     * null when there are none.
     */
    public static void buildDataPdfOnOff(Context context, CRMResponseListener crmResponseListener, boolean progressVisible) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.performExportData, dao -> savePdf(context, CRMBuildQueries.getUnSyncDataOnOff(context), "UnSyncOnOff"));
    }

    /**
     * All location rows waiting for upload as a PDF (1029); null when there are none.
     */
    public static void buildDataPdfOnlyLocation(Context context, CRMResponseListener crmResponseListener, boolean progressVisible) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.performExportData, dao -> savePdf(context, CRMBuildQueries.getUnSyncDataOnlyLocation(context), "UnSyncLocation"));
    }

    /**
     * The orders of a client not yet uploaded, as a PDF (1029); null when there are none.
     */
    public static void buildClientOrderDataPdf(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String clientId) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.performExportData, dao -> savePdf(context, CRMBuildQueries.getTargetJSON(dao, context, clientId), "Orders_" + clientId));
    }

    /**
     * One stored order as it is uploaded, as a PDF (1029); null when the order is not stored.
     */
    public static void buildSingleDataPdf(Context context, CRMResponseListener crmResponseListener, boolean progressVisible, String orderId) {
        perform(context, crmResponseListener, progressVisible, EltaTiaConstants.performExportData,
                dao -> dao.getOrderDetails(orderId) == null ? null : savePdf(context, CRMBuildQueries.getTargetSingleJSON(dao, context, orderId), "Order_" + orderId));
    }

    /** The JSON as text pages of a PDF in the cache folder (CRMAppUtil.savePdfOnlyWhats); null for
     * an empty object. */
    private static File savePdf(Context context, JSONObject jsonObject, String name) throws JSONException {
        if (jsonObject == null || jsonObject.length() == 0) {
            return null;
        }
        return new File(CRMAppUtil.savePdfOnlyWhats(context, jsonObject.toString(2), name));
    }
}
