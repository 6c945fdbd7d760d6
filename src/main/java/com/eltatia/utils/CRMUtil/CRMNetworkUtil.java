/*
 * Moves data in both directions between the app's local Room database and the server, using static
 * methods only. The push side starts at uploadProductOrderIntoServer. It sends pending order
 * inventory, category choices, location status batches, order tracks and keyword-tagged
 * DataStorageEntity rows, then reports rows flagged as failed through errorLog. Most pull methods
 * build a SessionId/TableName/GroupName map, post it through CRMRequestUtil with a Retrofit call,
 * copy the response body into a list and hand it to a CRMOfflineDataUtil insert method.
 * loadProductModuleIntoDatabase starts many such loads at once and keeps outstanding request codes
 * in a set, so its caller hears once when the tracked fetch-and-insert pairs finish; the remaining
 * methods call single endpoints through AQuery or Volley and answer through CRMResponseListener
 * request codes.
 */
package com.eltatia.utils.CRMUtil;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.activities.OTP;
import com.eltatia.activities.OTPActivity;
import com.eltatia.activities.PreviousNewOrdersActivity;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.AttendanceVarificationData;
import com.eltatia.bean.FieldActivityDataEntity;
import com.eltatia.bean.FileBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProductAllDataColumn;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.SMSTemplats;
import com.eltatia.bean.User;
import com.eltatia.common.CRMApplicationHelper;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.common.UtilFunctions;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.AuditInventory;
import com.eltatia.dbGoogleRoom.entities.AuditInventoryTemp;
import com.eltatia.dbGoogleRoom.entities.BeatDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.CategorySelectionEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.DynamicFormEvent;
import com.eltatia.dbGoogleRoom.entities.EmployeePreferenceEntity;
import com.eltatia.dbGoogleRoom.entities.FocusProductEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataPoListEntity;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.dbGoogleRoom.entities.MBQ;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderFavourite;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.OrderTrackEntity;
import com.eltatia.dbGoogleRoom.entities.PaymentDetails;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMRetrofitCall;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.CRMVolleyRequestUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Declares no fields, so nothing survives between calls here. State lives in the Room database,
 * SharedPrefManager, SessionUtil and the listeners callers pass in. The chained uploads and loads
 * coordinate only through the request codes those listeners receive.
 */
public class CRMNetworkUtil {

    /**
     * Being static synchronized, it locks on the class, so two callers cannot run the
     * read-and-queue steps at once. The lock is released as soon as requests are queued, and
     * replies arrive later in callbacks outside it. Each step sits in its own try block, so one
     * step that throws does not stop the later ones. The given listener reaches only the location
     * status step and the queued-data step.
     */
    public synchronized static void uploadProductOrderIntoServer(Context context, CRMResponseListener crmResponseListener) {
        try {
            GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
            try {
                // A null listener and the default isSync of false send uploadOrderInventory down
                // its direct branch. That branch starts the order upload chain, then sends each
                // unsynced payment.
                uploadOrderInventory(context, generalDao, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                uploadCategorySelection(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Collects every pending location status row. A bulk read is tried first; if it
                // throws, rows are rebuilt one by one, so one unreadable row does not block the
                // rest.
                List<LocationStatusEntity> listORReview = new ArrayList<>();
                try {
                    List<LocationStatusEntity> listORReviewNormal = generalDao.getLocationStatus();
                    listORReview.addAll(listORReviewNormal);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        // Fallback path: walks the ids and reads each full row separately, so only
                        // rows that fail to load go without their attached file.
                        for (Integer locationStatusID : generalDao.getLocationStatusId()) {
                            try {
                                LocationStatusEntity locationStatusEntity = generalDao.getLocationStatus(locationStatusID);
                                listORReview.add(locationStatusEntity);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                // When the full row cannot be read, it is read again without its
                                // file and its offline mode gets "_EX" appended, e.g. "A" becomes
                                // "A_EX". A null or empty mode is left unchanged.
                                LocationStatusEntity locationStatusEntity = generalDao.getLocationStatusWithOutFile(locationStatusID);
                                if (locationStatusEntity != null && CRMStringUtil.isNonEmptyStr(locationStatusEntity.getOfflineMode())) {
                                    locationStatusEntity.setOfflineMode(locationStatusEntity.getOfflineMode() + "_EX");
                                }
                                listORReview.add(locationStatusEntity);
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    } finally {
                        // This finally block belongs only to the fallback path. After the per-id
                        // loop, whether it finished or threw, the rows from
                        // getLocationStatusWithOutImage are added too. When the first bulk read
                        // succeeds, none of this runs.
                        try {
                            List<LocationStatusEntity> listORReviewNormal = generalDao.getLocationStatusWithOutImage();
                            listORReview.addAll(listORReviewNormal);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                // Holds each row's id as text at the same index as its JSON entry; e.g. rows with
                // ids 7, 9 and 12 give ["7","9","12"]. Once the server accepts the batch,
                // updateLocationStatus deletes exactly these ids, so rows added to the table
                // meanwhile stay for the next pass.
                String[] locationStatusEntityList = new String[listORReview.size()];
                JSONArray jsonArray = new JSONArray();
                int counter = 0;
                for (LocationStatusEntity locationStatusEntity : listORReview) {
                    jsonArray.put(CRMBuildQueries.getLocationStatusJSONObject(context, locationStatusEntity));
                    locationStatusEntityList[counter] = String.valueOf(locationStatusEntity.getLocationStatusID());
                    counter++;
                }
                // With no pending rows, no request is made and the listener hears nothing from
                // this step.
                if (jsonArray.length() > 0) {
                    updateLocationStatus(context, jsonArray, false, locationStatusEntityList, crmResponseListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // All order track rows go as one JSON object built by CRMBuildQueries.
                // syncOrderTrack then either marks them done or hands the request to
                // pushInsertData, depending on the reply.
                List<OrderTrackEntity> orderTrackList = generalDao.getOrderTrackList();
                if (orderTrackList.size() > 0) {
                    JSONObject orderTrackJson = CRMBuildQueries.getOrderTrackJson(context, orderTrackList, false);
                    syncOrderTrack(context, orderTrackJson);
                }
                // Shares the order-track try block, so an exception while reading or building
                // order track data also skips the queued-data upload for this pass.
                uploadDataStorageEntity(generalDao, crmResponseListener, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays every queued offline action. Each DataStorageEntity row stores a keyword, a JSON
     * body and a client id, and the keyword picks the sender. Afterwards the rows the database
     * flags as erroneous are bundled into one error log request. Called from
     * uploadProductOrderIntoServer, and from uploadOrderInventory's handler two seconds after an
     * order inventory sync.
     */
    private static void uploadDataStorageEntity(GeneralDao generalDao, CRMResponseListener crmResponseListener, Context context) {
        try {
            List<DataStorageEntity> dataStorageEntityList;
            // When countAuditInventory(false) is above zero, rows come from
            // getDataStorageEntityAvoidClosingEntry with the "AuditInventory" keyword instead of
            // the full queue from getDataStorageEntity. uploadOrderInventory repeats the same
            // choice before it schedules another pass.
            int countAudit = generalDao.countAuditInventory(false);
            if (countAudit > 0) {
                dataStorageEntityList = generalDao.getDataStorageEntityAvoidClosingEntry("AuditInventory");
            } else {
                dataStorageEntityList = generalDao.getDataStorageEntity();
            }
            Log.d("TAG", "uploadDataStorageEntity: " + dataStorageEntityList.size());
            for (DataStorageEntity dataStorageEntity : dataStorageEntityList) {
                try {
                    // Rows with either pre-client-creation document keyword, compared without
                    // case, are passed over by this loop and stay queued.
                    if (dataStorageEntity.getKeyword().equalsIgnoreCase("pre_client_Creation_doc") || dataStorageEntity.getKeyword().equalsIgnoreCase("pre_client_creation_doc_receive")) {
                        continue;
                    }
                    // The stored body must be valid JSON. If parsing throws, the per-row catch
                    // prints it and the loop moves to the next row, leaving this one queued.
                    JSONObject jObject = new JSONObject(dataStorageEntity.getDataJsonValue());
                    String clintId = dataStorageEntity.getClintId();
                    // Keywords are matched without case, in this order. The client id goes along
                    // so a sender such as performSubmit can delete the matching row once the
                    // server accepts it.
                    if (dataStorageEntity.getKeyword().equalsIgnoreCase("OrderReview")) {
                        performSubmit(jObject, context, clintId);
                    } else if (dataStorageEntity.getKeyword().equalsIgnoreCase("DynamicTableContent")) {
                        CRMAqueryWay.performData(context, crmResponseListener, jObject, clintId, false, dataStorageEntity.getKeyword());
                    } else if (dataStorageEntity.getKeyword().equalsIgnoreCase("Selfiee")) {
                        CRMAqueryWay.uploadSelfieeFileToServer(context, clintId, jObject, null, dataStorageEntity.getKeyword());
                    } else if (dataStorageEntity.getKeyword().equalsIgnoreCase("SaveBeat")) {
                        // "SaveBeat" and "transferBeat" share saveNewBeat; its fifth argument is
                        // false for a new beat and true for a transfer.
                        CRMAqueryWay.saveNewBeat(context, jObject, false, clintId, false, dataStorageEntity.getKeyword());
                    } else if (dataStorageEntity.getKeyword().equalsIgnoreCase("transferBeat")) {
                        CRMAqueryWay.saveNewBeat(context, jObject, false, clintId, true, dataStorageEntity.getKeyword());
                    } else if (dataStorageEntity.getKeyword().equalsIgnoreCase("SaveAddress")) {
                        // Address insert and update differ only in the endpoint; the same holds
                        // for "NewClient" and "UpdateClient" below. "KYCMandateonClientList" also
                        // posts to the UpdateClientDynamicField endpoint, through updateKYCStatus.
                        CRMAqueryWay.uploadAddressToServer(context, URLConstants.BASE_URL + "Client/Insert_Address_Master", clintId, jObject, null, dataStorageEntity.getKeyword());
                    } else if (dataStorageEntity.getKeyword().equalsIgnoreCase("editAddress")) {
                        CRMAqueryWay.uploadAddressToServer(context, URLConstants.BASE_URL + "Client/Update_Address_Master", clintId, jObject, null, dataStorageEntity.getKeyword());
                    } else if (dataStorageEntity.getKeyword().equalsIgnoreCase("NewClient")) {
                        CRMAqueryWay.saveClientDynamicField(context, URLConstants.BASE_URL + "MyCandidate/SaveClientDynamicField", clintId, jObject, null, dataStorageEntity.getKeyword(), false);
                    } else if (dataStorageEntity.getKeyword().equalsIgnoreCase("UpdateClient")) {
                        CRMAqueryWay.saveClientDynamicField(context, URLConstants.BASE_URL + "MyCandidate/UpdateClientDynamicField", clintId, jObject, null, dataStorageEntity.getKeyword(), false);
                    } else if (dataStorageEntity.getKeyword().equalsIgnoreCase("KYCMandateonClientList")) {
                        CRMAqueryWay.updateKYCStatus(context, URLConstants.BASE_URL + "MyCandidate/UpdateClientDynamicField", jObject, clintId, dataStorageEntity.getKeyword());
                    } else {
                        // Any keyword not matched above goes to CRMVolleyNetworkUtil.commonRequest
                        // with the whole row, not just the parsed body.
                        CRMVolleyNetworkUtil.commonRequest(context, dataStorageEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reads a fresh DAO from the database singleton rather than using the one passed in.
            // Each flagged row becomes one entry: the current date, the row's target URL as Title
            // and its JSON body as Description.
            List<DataStorageEntity> dataStorageEntityWrongList = CRMGoogleRoomDatabase.getInstance(context).generalDao().getDataStorageErrorOccur();
            JSONArray targetJSONArray = new JSONArray();
            for (DataStorageEntity dataStorageEntity : dataStorageEntityWrongList) {
                try {
                    JSONObject jO = new JSONObject();
                    jO.put("Date", CRMStringUtil.getCurrentDateTimeMMDDYYYYHHmmAMPM());
                    jO.put("Title", dataStorageEntity.getTargetUrl());
                    // Re-parsing normalises the stored body. An empty body gives "", and an
                    // unparsable one throws, dropping only that entry through the per-row catch.
                    jO.put("Description", CRMStringUtil.isNonEmptyStr(dataStorageEntity.getDataJsonValue()) ? new JSONObject(dataStorageEntity.getDataJsonValue()).toString() : "");
                    try {
                        // The client id goes out as JSON text when it parses as an object. A plain
                        // id such as "123" throws here and is sent as the raw string instead.
                        jO.put("Source", new JSONObject(dataStorageEntity.getClintId()).toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        jO.put("Source", dataStorageEntity.getClintId());
                    }
                    targetJSONArray.put(jO);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (targetJSONArray.length() > 0) {
                errorLog(context, targetJSONArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps callers on the direct path: with isSync false, order details are not refreshed before
     * the upload chain starts.
     */
    public static void uploadOrderInventory(Context context, GeneralDao generalDao, CRMResponseListener crmResponseListener) {
        uploadOrderInventory(context, generalDao, crmResponseListener, false);
    }
    /**
     * Runs a chain of asynchronous steps through one handler whose request code picks the next
     * step. insertOrderDetails builds the payload in CRMOfflineDataUtil, uploadOrderInventoryAPI
     * posts it to Order/InsertOrderInventory, InsertOrderInventoryAPI checks the reply with
     * checkSyncOrNot, and 1015 ends the chain. Whether an outside listener exists is passed as the
     * boolean flag of each step.
     */
    public static void uploadOrderInventory(Context context, GeneralDao generalDao, CRMResponseListener crmResponseListener, boolean isSync) {
        // Counts stored order rows with both flags false. The count only decides whether the sync
        // branch below refreshes order details first.
        int countOrder = generalDao.getProductOrderDataCount(false,false);
        CRMResponseListener responseHandler = new CRMResponseListener() {
            @Override
            public void onFail(String message, int requestCode) {
                // A failure from any step goes straight to the caller when there is one; the chain
                // does not continue after it.
                if (crmResponseListener != null) {
                    crmResponseListener.onFail(message, requestCode);
                }
            }

            @Override
            public void onResponse(Object object, int requestCode) {
                // Codes not listed below are ignored, so a step that reports any other code ends
                // the chain silently.
                switch (requestCode) {
                    // Final step: the caller is told first, then the queue is re-read with the
                    // same audit check as uploadDataStorageEntity. If rows remain, another upload
                    // pass runs after 2000 ms with this handler as its listener. new Handler()
                    // binds to the calling thread's Looper, so this case has to run on a thread
                    // that has one.
                    case 1015: {
                        if (crmResponseListener != null) {
                            crmResponseListener.onResponse(object, requestCode);
                        }
                        try {
                            List<DataStorageEntity> dataStorageEntityList;
                            int countAudit = generalDao.countAuditInventory(false);
                            if (countAudit > 0) {
                                dataStorageEntityList = generalDao.getDataStorageEntityAvoidClosingEntry("AuditInventory");
                            } else {
                                dataStorageEntityList = generalDao.getDataStorageEntity();
                            }
                            if (dataStorageEntityList.size() > 0) {
                                new Handler().postDelayed(() -> uploadDataStorageEntity(generalDao, this, context), 2000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    // Start of the chain. The else branch below also calls it directly with a null
                    // object, which this case never reads.
                    case EltaTiaConstants.insertOrderDetails: {
                        Log.d("TAG", "onResponse: Build Data " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs() + " " + crmResponseListener);
                        CRMOfflineDataUtil.uploadOrderInventory(context, this, crmResponseListener != null, EltaTiaConstants.uploadOrderInventoryAPI);
                    }
                    break;
                    case EltaTiaConstants.uploadOrderInventoryAPI: {
                        // A null payload from the build step means there is nothing to send; the
                        // chain ends without telling the caller.
                        if (object != null) {
                            JSONObject objectServer = (JSONObject) object;
                            Log.d("TAG", "onResponse: After Delay " + Calendar.getInstance().getTimeInMillis() + " Order/InsertOrderInventory");
                            Log.d("TAG", "onResponse: After Delay" + Calendar.getInstance().getTimeInMillis() + " " + objectServer);
                            Log.d("TAG", "onResponse: API HIT" + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs() + " " + crmResponseListener);
                            // The reply comes back to this same handler under
                            // InsertOrderInventoryAPI. The three Log lines above only trace
                            // timing.
                            CRMVolleyNetworkUtil.callTheVolleyTarget(context, URLConstants.BASE_URL + "Order/InsertOrderInventory", objectServer, this, crmResponseListener != null, EltaTiaConstants.InsertOrderInventoryAPI);
                        }
                    }
                    break;
                    case EltaTiaConstants.InsertOrderInventoryAPI: {
                        Log.d("TAG", "onResponse: API HIT response" + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs() + " " + crmResponseListener);
                        JSONObject objectServer = (JSONObject) object;
                        Log.d("TAG", "onResponse: API HIT response" + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs() + " " + objectServer);
                        // Hands the server reply to CRMOfflineDataUtil.checkSyncOrNot with 1015 as
                        // the code for its result, which the final case above handles. A null
                        // reply is passed on as null.
                        CRMOfflineDataUtil.checkSyncOrNot(context, objectServer, this, crmResponseListener != null, 1015);
                    }
                    break;
                }
            }
        };
        // With isSync true and orders stored, order details for yesterday through today are
        // fetched first, and responseHandler goes to the insert step. The chain continues only if
        // that step reports back with a code handled above. Pending payments are not sent on this
        // path.
        if (countOrder > 0 && isSync) {
            String start = CRMStringUtil.getCurrentDateMMDDYYYYYesterday();
            String end = CRMStringUtil.getCurrentDateMMDDYYYY();
            loadOrderDetails(context, "", start, end, responseHandler, false);
        } else {
            // Direct path: starts the chain at once by calling the handler with
            // insertOrderDetails. It then sends each payment whose sync flag is false; one payment
            // throwing does not stop the others.
            responseHandler.onResponse(null, EltaTiaConstants.insertOrderDetails);
            List<PaymentDetails> paymentDetailsList = generalDao.getPaymentDetails(false);
            if (paymentDetailsList.size() > 0) {
                for (PaymentDetails paymentDetails : paymentDetailsList) {
                    try {
                        if (!paymentDetails.isSync()) {
                            sendPaymentToServer(context, paymentDetails);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Posts the collected error entries with the session id to common/AddErrorLog. Only a reply
     * with Flag 1 clears the error rows, through performDataStrongErrorDelete with code 1068. Any
     * other reply, a null reply, or a Flag that cannot be read as an int keeps them, so the next
     * upload pass sends them again.
     */
    public static void errorLog(Context context, JSONArray targetJSONArray) {
        AQuery aQuery = new CRMAQuery(context);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SessionId", SessionUtil.getSessionId(context));
            jsonObject.put("Log", targetJSONArray);
            String url = URLConstants.BASE_URL + "common/AddErrorLog";
            AjaxCallback<JSONObject> jsonCallback = new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    try {
                        Log.d("TAG", "callback: " + jsonObject);
                        if (json != null) {
                            if (json.has("Flag") && json.getInt("Flag") == 1) {
                                CRMOfflineDataUtil.performDataStrongErrorDelete(context, null, false, 1068);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            aQuery.post(url, jsonObject, JSONObject.class, jsonCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes product data and, when isALLData is set, most other cached tables too. Completion
     * is tracked in asyncCallArrayList: each tracked fetch code is added before its request
     * starts, and a fetch reply swaps its code for the matching insert code. When an insert reply
     * finds the set empty, "ProductList" becomes "0" and the target gets 1084. Offline, only a
     * toast is shown.
     */
    public synchronized static void loadProductModuleIntoDatabase(Context context, CRMResponseListener crmResponseListenerTarget, boolean isProgressVisible, String clientIDSourceCounter, String clientTypeSourceCounter, boolean isALLData, int orderType, String clientIDForCounter, String clientTypeForCounter, boolean divisionMandatory, String category, boolean isPurchaseOrderTester) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            CRMProgressBar crmProgressBar = new CRMProgressBar(context);
            if (isProgressVisible) {
                crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.products_loading));
                crmProgressBar.show();
            }
            // Example with isALLData false: the set starts as {variant, file, price}. The variant
            // reply leaves {file, price, insertVariant}. After the file and price replies, the set
            // holds only insert codes, and whichever insert answers last finds it empty.
            LinkedHashSet<Integer> asyncCallArrayList = new LinkedHashSet<>();
            CRMResponseListener responseHandler = new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                    try {
                        // A failure removes only its own code. Once the set is empty,
                        // "ProductList" is set to "1", the target's onFail runs with the failing
                        // code, a toast appears if progress was visible, and the bar is dismissed.
                        // Failures add no insert code, so a failed fetch shortens the wait instead
                        // of blocking it.
                        asyncCallArrayList.remove(requestCode);
                        if (asyncCallArrayList.size() == 0) {
                            SharedPrefManager.SetPreferences(context, "ProductList", "1");
                            if (crmResponseListenerTarget != null) {
                                crmResponseListenerTarget.onFail("", requestCode);
                            }
                            if (isProgressVisible) {
                                CRMAppUtil.showToast(context, R.string.product_loading_fail);
                            }
                            crmProgressBar.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    // Removing the code first makes untracked codes (scheme, SLA, 1025 and so on)
                    // harmless no-ops on the set. A tracked fetch frees its slot here before its
                    // insert slot is added.
                    asyncCallArrayList.remove(requestCode);
                    switch (requestCode) {
                        // The Retrofit body is copied into a new list through raw casts, so it
                        // must be a Collection. The insert code enters the set before the insert
                        // starts, which keeps the set non-empty until that insert answers.
                        case EltaTiaConstants.loadGeneralDataList: {
                            asyncCallArrayList.add(EltaTiaConstants.insertGeneralDataOffline);
                            CRMOfflineDataUtil.insertGeneralData(context, this, new ArrayList<>((Collection) ((Response) object).body()));
                        }
                        break;
                        case EltaTiaConstants.loadFileCollection: {
                            asyncCallArrayList.add(EltaTiaConstants.insertGeneralCollectDataOffline);
                            CRMOfflineDataUtil.insertFileCollectionData(context, this, new ArrayList<>((Collection) ((Response) object).body()), "");
                        }
                        break;
                        case EltaTiaConstants.loadCustomPrice: {
                            asyncCallArrayList.add(EltaTiaConstants.insertCustomPrice);
                            CRMOfflineDataUtil.insertCustomPriceData(context, this, new ArrayList<>((Collection) ((Response) object).body()));
                        }
                        break;
                        // Any 1025 or 2001 response reaching this handler closes the progress bar
                        // and is forwarded unchanged, without touching completion tracking.
                        case 1025:
                        case 2001: {
                            crmProgressBar.dismiss();
                            if (crmResponseListenerTarget != null) {
                                crmResponseListenerTarget.onResponse(object, requestCode);
                            }
                        }
                        break;
                        case EltaTiaConstants.loadProductVariantList: {
                            asyncCallArrayList.add(EltaTiaConstants.insertProductVariantOffline);
                            CRMOfflineDataUtil.insertProductVariantData(context, this, new ArrayList<>((Collection) ((Response) object).body()));
                        }
                        break;
                        // Every tracked insert lands here. Only the one that finds the set empty
                        // finishes the load, so the order in which inserts complete does not
                        // matter.
                        case EltaTiaConstants.insertGeneralDataOffline:
                        case EltaTiaConstants.insertGeneralCollectDataOffline:
                        case EltaTiaConstants.insertCustomPrice:
                        case EltaTiaConstants.insertProductVariantOffline: {
                            try {
                                if (asyncCallArrayList.size() == 0) {
                                    SharedPrefManager.SetPreferences(context, "ProductList", "0");
                                    if (crmResponseListenerTarget != null) {
                                        crmResponseListenerTarget.onResponse("", 1084);
                                    }
                                    crmProgressBar.dismiss();
                                    crmProgressBar.cancel();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                        // Scheme, scheme detail, client last activity and SLA data are never added
                        // to the set. Their inserts run alongside and never delay or trigger the
                        // 1084 completion.
                        case EltaTiaConstants.loadScheme: {
                            CRMOfflineDataUtil.insertScheme(context, this, new ArrayList<>((Collection) ((Response) object).body()));
                        }
                        break;
                        case EltaTiaConstants.loadSchemeDetails: {
                            CRMOfflineDataUtil.insertSchemeDetails(context, this, new ArrayList<>((Collection) ((Response) object).body()));
                        }
                        break;
                        case EltaTiaConstants.loadClientLastActivity: {
                            CRMOfflineDataUtil.insertClientLastActivity(context, this, new ArrayList<>((Collection) ((Response) object).body()));
                        }
                        break;
                        case EltaTiaConstants.loadSLASystem: {
                            CRMOfflineDataUtil.insertSLASystem(context, this, new ArrayList<>((Collection) ((Response) object).body()));
                        }
                        break;
                    }
                }
            };
            // The three always-tracked fetches are registered before any request starts, so a fast
            // reply cannot empty the set while the others are still pending.
            asyncCallArrayList.add(EltaTiaConstants.loadProductVariantList);
            asyncCallArrayList.add(EltaTiaConstants.loadFileCollection);
            asyncCallArrayList.add(EltaTiaConstants.loadCustomPrice);
            CRMNetworkUtil.loadProductVariantData(context, responseHandler);
            CRMNetworkUtil.loadFileCollection(context, responseHandler, "");
            CRMNetworkUtil.loadCustomPrice(context, responseHandler);
            // Focus products, schemes and scheme details load on every call. They report to null
            // or under untracked codes, so nothing waits for them.
            CRMNetworkUtil.loadFocusProductEntity(context, null);
            loadGetTableStructureData(context, responseHandler, EltaTiaConstants.loadScheme, false);
            loadGetTableStructureData(context, responseHandler, EltaTiaConstants.loadSchemeDetails, false);
            // The full refresh adds only general data to the tracked set. The other loads here
            // either get null listeners or answer with codes the handler does not track.
            if (isALLData) {
                new CRMAQuery(context);
                asyncCallArrayList.add(EltaTiaConstants.loadGeneralDataList);
                getSMSTemplates(context);
                CRMNetworkUtil.loadGeneralData(context, responseHandler);
                CRMLoadDataIntoSharedPreferences.getRightsUsers(context, null);
                CRMNetworkUtil.loadAdminSetting(context, responseHandler, EltaTiaConstants.loadAdminSetting, false);
                CRMVolleyNetworkUtil.requiredFieldDetails(context, false, responseHandler);
                CRMNetworkUtil.loadPoList(context, null, false);
                CRMNetworkUtil.loadDynamicFormForm(context, responseHandler, true);
                CRMNetworkUtil.LoadActivityFlow(context, null, false, 0, "");
                CRMNetworkUtil.loadGetTableStructureData(context, responseHandler, EltaTiaConstants.loadSLASystem, false);
                // Orders, order products, payments and order tracks are fetched for the window
                // from yesterday to today in MMDDYYYY form, with an empty client filter.
                String start = CRMStringUtil.getCurrentDateMMDDYYYYYesterday();
                String end = CRMStringUtil.getCurrentDateMMDDYYYY();
                CRMNetworkUtil.loadOrderDetails(context, "", start, end, null, false);
                CRMNetworkUtil.loadOrderProduct(context, "", start, end, null, false);
                CRMNetworkUtil.loadPaymentDetails(context, "", start, end, null, false);
                CRMNetworkUtil.loadOrderTracker(context, "", start, end, null, false);
                CRMNetworkUtil.loadBeat(context, null);
                CRMNetworkUtil.loadBeatDetails(context, null);
                CRMLoadDataIntoSharedPreferences.getAllBeatData(context, responseHandler);
                CRMNetworkUtil.loadClientDetails(context, responseHandler, false);
                CRMVolleyNetworkUtil.getMyTeamList(context, null, true, EltaTiaConstants.getTeamData);
                CRMVolleyNetworkUtil.getMyTeamList(context, null, false, 7016);
                CRMLoadDataIntoSharedPreferences.getCalenderData(context, null, EltaTiaConstants.getCalenderData);
                CRMAqueryWay.getCompanyDetails(context, null, EltaTiaConstants.getCompanyDetailsCode);
                CRMLoadDataIntoSharedPreferences.getAllEmployeeList(context, EltaTiaConstants.loadAllEmployees, null);
                getSMSTemplates(context);
                attendanceVerificationData(context, SessionUtil.getSessionId(context), SessionUtil.getEmpId(context), SessionUtil.getCompanyId(context), null);
                try {
                    CRMImageUtil.getBitmapFromScreenURL(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
        }
    }

    /**
     * Starts the client-related loads. Only the client last activity load reports to the given
     * handler; the rest get null listeners and write to storage on their own.
     */
    public static void loadClientDetails(Context context, CRMResponseListener responseHandler, boolean isProgressVisible) {
        CRMNetworkUtil.loadEmployeePreference(context, null, "", false);
        CRMNetworkUtil.loadGetTableStructureData(context, responseHandler, EltaTiaConstants.loadClientLastActivity, false);
        CRMAqueryWay.getMyDataList(context, null, EltaTiaConstants.loadGetClientsDetails);
        CRMNetworkUtil.loadClientIntoDatabase(context, null, isProgressVisible);
        CRMAqueryWay.getAddressData(context, null, EltaTiaConstants.loadAddressData);
        CRMVolleyNetworkUtil.callClientList(context, null);
        CRMLoadDataIntoSharedPreferences.callApiForDynamicFormFields(context, new CRMAQuery(context), "", null, false);
        CRMLoadDataIntoSharedPreferences.callDynamicActivityforClient(context, new CRMAQuery(context), false, null);
    }

    /**
     * Sends the raw Retrofit response straight to the given listener under loadGeneralDataList;
     * the caller's handler does the insert, as in loadProductModuleIntoDatabase. Offline it does
     * nothing.
     */
    private static void loadGeneralData(Context context, CRMResponseListener crmResponseListener) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("TableName", "GeneralData");
            param.put("GroupName", "");
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getGeneralDataList(param)), crmResponseListener,
                    EltaTiaConstants.loadGeneralDataList, R.string.products_loading, R.string.loading_message, false);
        }
    }

    /**
     * Same pattern as loadGeneralData for the "ProductVariant" table, answering under
     * loadProductVariantList.
     */
    private static void loadProductVariantData(Context context, CRMResponseListener crmResponseListener) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("TableName", "ProductVariant");
            param.put("GroupName", "");
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getProductVariantDataList(param)), crmResponseListener,
                    EltaTiaConstants.loadProductVariantList, R.string.products_loading, R.string.loading_message, false);
        }
    }

    /**
     * GroupName carries the client id, and the progress flag is true only for a non-empty id. E.g.
     * "" during the product module load runs without a dialog, while "42" shows one.
     */
    public static void loadFileCollection(Context context, CRMResponseListener crmResponseListener, String clientID) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("TableName", "FileCollection");
            param.put("GroupName", clientID);
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getGeneralCollectDataList(param)), crmResponseListener,
                    EltaTiaConstants.loadFileCollection, R.string.products_loading, R.string.loading_message,
                    CRMStringUtil.isNonEmptyStr(clientID));
        }
    }

    /**
     * The empty onFail swallows fetch failures, so the caller's listener only hears from
     * insertActivityFlow after a non-null response. Offline, a toast is shown instead.
     */
    public static void LoadActivityFlow(Context context, CRMResponseListener crmResponseListener, boolean isProgress, int requestCode, String clientID) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("TableName", "DynamicTableContent");
            param.put("GroupName", clientID);
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getDynamicTableContent(param)), new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        List<ActivityDynamicWorkFlow> activityDynamicWorkFlowList = new ArrayList<>();
                        activityDynamicWorkFlowList.addAll(((Response<List<ActivityDynamicWorkFlow>>) object).body());
                        CRMOfflineDataUtil.insertActivityFlow(context, crmResponseListener, isProgress, activityDynamicWorkFlowList);
                    }

                }
            }, requestCode, 0, R.string.loading_message, isProgress);
        } else {
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
        }
    }

    /**
     * Overload that keeps isOrderId false, so the "Order_Dtls" table is requested.
     */
    public static void loadOrderDetails(Context context, String orderFor, String startDate, String endDate, CRMResponseListener crmResponseListener, boolean isProgressBar) {
        loadOrderDetails(context, orderFor, startDate, endDate, crmResponseListener, isProgressBar, false);
    }

    /**
     * isOrderId switches the Table parameter between "OrderById" and "Order_Dtls" on the same
     * service call and is passed on to the insert. Fetch failures reach the caller. An exception
     * while copying the body is only printed, and the caller gets no reply.
     */
    public static void loadOrderDetails(Context context, String orderFor, String startDate, String endDate, CRMResponseListener crmResponseListener, boolean isProgressBar, boolean isOrderId) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("Table", isOrderId ? "OrderById" : "Order_Dtls");
            param.put("Emp_Id", SessionUtil.getEmpId(context));
            param.put("Client_Id", orderFor);
            param.put("StartDate", startDate);
            param.put("EndDate", endDate);
            param.put("Type", "");
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getOrderDetailsList(param)), new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                    if (crmResponseListener != null) {
                        crmResponseListener.onFail(message, requestCode);
                    }
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        try {
                            ArrayList<OrderDetailsEntity> orderDetailsEntityList = new ArrayList<>();
                            orderDetailsEntityList.addAll(((Response<List<OrderDetailsEntity>>) object).body());
                            CRMOfflineDataUtil.insertOrderDetailsData(context, crmResponseListener, orderDetailsEntityList, isProgressBar, isOrderId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, EltaTiaConstants.loadOrderDetails, R.string.products_loading, R.string.loading_message, isProgressBar);
        }
    }

    /**
     * Unlike the other order loaders, both a fetch failure and a null response count as a normal
     * response with a null object under insertOrderDetailsFav. The listener must therefore be
     * non-null, and it always gets an answer.
     */
    public static void loadOrderDetailsFav(Context context, String orderFor, String startDate, String endDate, CRMResponseListener crmResponseListener, boolean isProgressBar) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("Table", "orderfavorite");
            param.put("Emp_Id", SessionUtil.getEmpId(context));
            param.put("Client_Id", orderFor);
            param.put("StartDate", startDate);
            param.put("EndDate", endDate);
            param.put("Type", "");
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getOrderDetailsFavList(param)), new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                    crmResponseListener.onResponse(null, EltaTiaConstants.insertOrderDetailsFav);
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    try {
                        if (object != null) {
                            ArrayList<OrderFavourite> orderFavouriteEntityList = new ArrayList<>();
                            orderFavouriteEntityList.addAll(((Response<List<OrderFavourite>>) object).body());
                            CRMOfflineDataUtil.insertOrderDetailsDataFav(context, crmResponseListener, orderFavouriteEntityList, isProgressBar, orderFor);
                            // After the insert starts, the refresh date is stored per client; e.g.
                            // orderFor "42" writes "favRefresh_42" with today's date in DDMMYYYY
                            // form.
                            SharedPrefManager.SetPreferences(context, "favRefresh_" + orderFor, CRMStringUtil.getCurrentDateDDMMYYYY());
                        } else {
                            crmResponseListener.onResponse(null, EltaTiaConstants.insertOrderDetailsFav);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, EltaTiaConstants.loadOrderDetailsFav, R.string.products_loading, R.string.loading_message, isProgressBar);
        }
    }

    /**
     * Fetches the "Order_Products" table. Failures are ignored, and only a successful insert
     * reaches the listener.
     */
    public static void loadOrderProduct(Context context, String orderFor, String startDate, String endDate, CRMResponseListener crmResponseListener, boolean isProgressBar) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("Table", "Order_Products");
            param.put("Emp_Id", SessionUtil.getEmpId(context));
            param.put("Client_Id", orderFor);
            param.put("StartDate", startDate);
            param.put("EndDate", endDate);
            param.put("Type", "");
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getOrderProductList(param)), new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    try {
                        if (object != null) {
                            ArrayList<OrderProductEntity> orderProductEntityList = new ArrayList<>();
                            orderProductEntityList.addAll(((Response<List<OrderProductEntity>>) object).body());
                            CRMOfflineDataUtil.insertOrderProductsData(context, crmResponseListener, orderProductEntityList, isProgressBar);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, EltaTiaConstants.loadOrderProduct, R.string.products_loading, R.string.loading_message, isProgressBar);
        }
    }


    /**
     * Background focus product refresh without a dialog. Fetch failures are ignored and copy
     * errors are only printed.
     */
    public static void loadFocusProductEntity(Context context, CRMResponseListener crmResponseListener) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("TableName", "FocusProducts");
            param.put("GroupName", "");
            CRMRequestUtil.doPostRequest(context, CRMRetrofit.getCRMCallServices(context).getFocusProductList(param), new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        try {
                            ArrayList<FocusProductEntity> faqDataGeneralList = new ArrayList<>();
                            faqDataGeneralList.addAll(((Response<List<FocusProductEntity>>) object).body());
                            CRMOfflineDataUtil.insertFocusProductArrayList(context, crmResponseListener, faqDataGeneralList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, EltaTiaConstants.loadFocusProduct, R.string.products_loading, R.string.loading_message, false);
        }
    }


    /**
     * Payment details for the date window. The request always runs without a dialog, and a failed
     * fetch is ignored.
     */
    public static void loadPaymentDetails(Context context, String orderFor, String startDate, String endDate, CRMResponseListener crmResponseListener, boolean isProgressBar) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("Table", "Payment_Dtls");
            param.put("Emp_Id", SessionUtil.getEmpId(context));
            param.put("Client_Id", orderFor);
            param.put("StartDate", startDate);
            param.put("EndDate", endDate);
            param.put("Type", "");
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getPaymentDetailsList(param)), new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        try {
                            ArrayList<PaymentDetails> paymentDetailsEntityList = new ArrayList<>();
                            paymentDetailsEntityList.addAll(((Response<List<PaymentDetails>>) object).body());
                            CRMOfflineDataUtil.insertPaymentDetailsData(context, crmResponseListener, paymentDetailsEntityList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, EltaTiaConstants.loadPaymentDetails, R.string.products_loading, R.string.loading_message, false);
        }
    }


    /**
     * Wraps LoadClientData in a two-step listener. The caller gets the raw response under
     * loadClientData, then again under insertClientData once the list is stored. Only failures
     * under these two codes are forwarded. The class lock covers only starting the request.
     */
    public synchronized static void loadClientIntoDatabase(final Context context, CRMResponseListener crmResponseListenerTarget, boolean isProgress) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            CRMNetworkUtil.LoadClientData(context, new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                    if (requestCode == EltaTiaConstants.loadClientData) {
                        if (crmResponseListenerTarget != null) {
                            crmResponseListenerTarget.onFail(message, requestCode);
                        }
                    } else if (requestCode == EltaTiaConstants.insertClientData) {
                        if (crmResponseListenerTarget != null) {
                            crmResponseListenerTarget.onFail(message, requestCode);
                        }
                    }
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    switch (requestCode) {
                        case EltaTiaConstants.loadClientData: {
                            List<ClientEntity> clientEntityList = new ArrayList<>();
                            // The body is copied before the caller is told, so the caller gets the
                            // untouched Response while the insert works on the copy.
                            clientEntityList.addAll(((Response<List<ClientEntity>>) object).body());
                            if (crmResponseListenerTarget != null) {
                                crmResponseListenerTarget.onResponse(object, requestCode);
                            }
                            CRMOfflineDataUtil.insertClientData(context, this, clientEntityList, crmResponseListenerTarget);
                        }
                        break;
                        case EltaTiaConstants.insertClientData: {
                            if (crmResponseListenerTarget != null) {
                                crmResponseListenerTarget.onResponse(object, requestCode);
                            }
                        }
                        break;
                    }
                }
            }, isProgress);
        }
    }

    /**
     * Posts the client list request. EmpList comes from the "emp_filer_my_data" preference; an
     * empty value or "0" falls back to the signed-in employee, so "" becomes the session's
     * employee id while "15,16" is sent as is. Distance is fixed at "0" and Coordinate at "0 0".
     */
    public static void LoadClientData(Context context, CRMResponseListener crmResponseListener, boolean isProgress) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            String empList = SharedPrefManager.getPreferences(context, "emp_filer_my_data");
            if (CRMStringUtil.isEmptyStr(empList) || empList.equalsIgnoreCase("0")) {
                empList = SessionUtil.getEmpId(context);
            }
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("Cmp_Id", SessionUtil.getCompanyId(context));
            param.put("Distance", "0");
            param.put("Client_Type", "");
            param.put("Coordinate", "0" + " " + "0");
            param.put("EmpList", empList);
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getClientDataList(param)),
                    crmResponseListener, EltaTiaConstants.loadClientData,
                    0, R.string.loading_message, isProgress);
        } else {
            // Offline, a toast is shown and any listener gets onFail with loadClientData, so
            // callers waiting on the load still finish.
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
            if (crmResponseListener != null) {
                crmResponseListener.onFail("", EltaTiaConstants.loadClientData);
            }
        }
    }

    /**
     * Defaults the message to R.string.loading and the request code to loadSingleClientData.
     */
    public static void LoadSingleClientData(Context context, boolean isProgress, String clientId, CRMResponseListener crmResponseListener, boolean isGetDetails) {
        LoadSingleClientData(context, isProgress, clientId, crmResponseListener, R.string.loading, EltaTiaConstants.loadSingleClientData, isGetDetails);
    }

    /**
     * Same defaults, with isGetDetails false.
     */
    public static void LoadSingleClientData(Context context, boolean isProgress, String clientId, CRMResponseListener crmResponseListener) {
        LoadSingleClientData(context, isProgress, clientId, crmResponseListener, R.string.loading, EltaTiaConstants.loadSingleClientData, false);
    }

    /**
     * Adds an empty order-for client type before reaching the full overload.
     */
    public static void LoadSingleClientData(Context context, boolean isProgress, String clientId, CRMResponseListener crmResponseListener, int message, int requestCode, boolean isGetDetails) {
        LoadSingleClientData(context, isProgress, clientId, crmResponseListener, message, requestCode, isGetDetails, "");
    }

    /**
     * Fetches one client with a GET on Client/GetClient, appending the id to the query string as
     * given. The dialog is attached to AQuery only when isProgress is true, and the callback
     * dismisses it as well. The first element of a non-empty reply goes to buildSingleClient with
     * all the caller's arguments. A null or empty array calls onFail with the caller's request
     * code.
     */
    public static void LoadSingleClientData(Context context, boolean isProgress, String clientId, CRMResponseListener crmResponseListener, int message, int requestCode, boolean isGetDetails, String strClientTypeOrderFor) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Client/GetClient?Client_Id=" + clientId;
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, message));
            AQuery aQuery = new CRMAQuery(context).progress(isProgress ? progressDialog : null);
            AjaxCallback<JSONArray> jsonObjectAjaxCallback = new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    if (isProgress) {
                        progressDialog.dismiss();
                    }
                    if (json != null && json.length() > 0) {
                        try {
                            CRMOfflineDataUtil.buildSingleClient(context, crmResponseListener, isProgress, message, requestCode, json.getJSONObject(0), clientId, isGetDetails, strClientTypeOrderFor);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (crmResponseListener != null) {
                            crmResponseListener.onFail("", requestCode);
                        }
                    }
                }
            };
            aQuery.ajax(url, null, JSONArray.class, jsonObjectAjaxCallback);
        } else if (isProgress) {
            if (crmResponseListener != null) {
                crmResponseListener.onFail("", EltaTiaConstants.loadSingleClientData);
            }
            if (!DialogUtil.checkInternetConnection(context)) {
                CRMAppUtil.showToast(context, R.string.no_internet_connection_on_client);
            }
        }
    }

    /**
     * Like loadGeneralData but for "CustomPrice", and offline it shows a toast.
     */
    private static void loadCustomPrice(Context context, CRMResponseListener crmResponseListener) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("TableName", "CustomPrice");
            param.put("GroupName", "");
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getCustomPriceDataList(param)), crmResponseListener
                    , EltaTiaConstants.loadCustomPrice, R.string.products_loading, R.string.loading_message, false);
        } else {
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
        }
    }


    /**
     * Refreshes audit inventory for an order's variants, then reads it from the database. Online
     * with isJustBefaranoOrder, the given progress bar must be non-null. It is shown here and
     * dismissed only when isProgressBarDismiss is true, so a caller can keep it for later steps.
     * Every other case reads local data directly with progress on.
     */
    public static void checkInventory(Context context, CRMResponseListener crmResponseListener, String forClientId, ArrayList<Order> orderList, String category, boolean isJustBefaranoOrder, final CRMProgressBar crmProgressBar, boolean isProgressBarDismiss) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            if (isJustBefaranoOrder) {
                crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.loading_please_wait));
                crmProgressBar.show();
                // Collects non-empty variant ids as "id,". E.g. variants 5 and 9 for client "42"
                // give "5,9,", and cutting the trailing comma yields the group name "42_5,9". With
                // no variant ids, the group name is just "42_".
                StringBuilder productVariantForAuditInventory = new StringBuilder();
                for (Order order : orderList) {
                    ProductVariantInventoryEntity productVariantInventoryEntity = order.getProductVariantInventoryEntity();
                    if (productVariantInventoryEntity != null && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getVariantId())) {
                        productVariantForAuditInventory.append(productVariantInventoryEntity.getVariantId());
                        productVariantForAuditInventory.append(",");
                    }
                }
                String productVariantForAuditInventoryWithout = forClientId + "_";
                if (CRMStringUtil.isNonEmptyStr(productVariantForAuditInventory.toString())) {
                    productVariantForAuditInventoryWithout = productVariantForAuditInventoryWithout + productVariantForAuditInventory.substring(0, productVariantForAuditInventory.length() - 1);
                }
                // A failed download and a finished insert both lead to the same local read, so the
                // caller always gets data from the database. The read runs without its own
                // progress because the bar is managed here. Replies under other codes are ignored.
                loadAuditInventoryInToDataBase(context, productVariantForAuditInventoryWithout, new CRMResponseListener() {
                    @Override
                    public void onFail(String message, int requestCode) {
                        if (isProgressBarDismiss) {
                            crmProgressBar.dismiss();
                        }
                        CRMOfflineDataUtil.loadAuditInventory(context, crmResponseListener, false, 0, R.string.loading_message, EltaTiaConstants.loadAuditInventory, orderList, category, forClientId);
                    }

                    @Override
                    public void onResponse(Object object, int requestCode) {
                        if (requestCode == EltaTiaConstants.insertAuditInventory) {
                            if (isProgressBarDismiss) {
                                crmProgressBar.dismiss();
                            }
                            CRMOfflineDataUtil.loadAuditInventory(context, crmResponseListener, false, 0, R.string.loading_message, EltaTiaConstants.loadAuditInventory, orderList, category, forClientId);
                        }
                    }
                }, false, EltaTiaConstants.loadAuditInventory);
            } else {
                CRMOfflineDataUtil.loadAuditInventory(context, crmResponseListener, true, 0, R.string.loading_message, EltaTiaConstants.loadAuditInventory, orderList, category, forClientId);
            }
        } else {
            CRMOfflineDataUtil.loadAuditInventory(context, crmResponseListener, true, 0, R.string.loading_message, EltaTiaConstants.loadAuditInventory, orderList, category, forClientId);
        }
    }

    /**
     * Posts only the session id. The count comes back to the listener under loadNotificationCount,
     * and exceptions while building the call are printed.
     */
    public static void loadNotification(Context context, CRMResponseListener crmResponseListener) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            try {
                CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getNotificationCount(SessionUtil.getSessionId(context))),
                        crmResponseListener, EltaTiaConstants.loadNotificationCount, R.string.products_loading,
                        R.string.loading_message, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts a batch of location status entries to Employee/InsertBulkLocationStatus. Success means
     * a Message equal to "true", ignoring case: the listener gets 2069 and the rows listed in
     * locationStatusEntityList are deleted. Any other reply or a JSON error hands the request to
     * pushInsertData and leaves the rows in place, so the next pass sends them again.
     */
    public static void updateLocationStatus(Context context, JSONArray jsonArray, boolean isProgress, String[] locationStatusEntityList, CRMResponseListener crmResponseListener) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("SessionId", SessionUtil.getSessionId(context));
                jsonObject.put("LocationList", jsonArray);
                AQuery aQuery = new CRMAQuery(context);
                CRMProgressBar crmProgressBar = new CRMProgressBar(context);
                // The bar is always created but shown only when isProgress is true. The callback
                // checks isShowing, so a bar that was never shown is not dismissed.
                if (isProgress) {
                    crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.data_updating));
                    crmProgressBar.show();
                }
                AjaxCallback<JSONObject> jsonCallback = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject json, AjaxStatus status) {
                        if (crmProgressBar.isShowing()) {
                            crmProgressBar.dismiss();
                            crmProgressBar.cancel();
                        }
                        try {
                            if (json != null && json.has("Message") && json.getString("Message").equalsIgnoreCase("true")) {
                                Log.d("TAG501", "callback: " + json);
                                if (crmResponseListener != null) {
                                    crmResponseListener.onResponse(json, 2069);
                                }
                                CRMGoogleRoomDatabase.getInstance(context).generalDao().deleteLocationStatus(locationStatusEntityList);
                                Log.d("TAG501", "callback: " + CRMGoogleRoomDatabase.getInstance(context).generalDao().countLocationStatus());
                            } else {
                                CRMBuildQueries.pushInsertData(context, jsonObject, json, url, status);
                                if (crmResponseListener != null) {
                                    crmResponseListener.onFail("", 2069);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CRMBuildQueries.pushInsertData(context, jsonObject, json, url, status);
                        }
                    }
                };
                aQuery.post(URLConstants.BASE_URL + "Employee/InsertBulkLocationStatus", jsonObject, JSONObject.class, jsonCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline, the toast appears only when a listener was given, so background passes stay
            // silent.
            if (crmResponseListener != null) {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
            }
        }
    }

    /**
     * Sends one payment to Client/AddOrderPayment. Only a reply with Status "Success", ignoring
     * case, sets the sync flag and updates the row. Otherwise the request goes to pushInsertData
     * and the row stays unsynced, so the next uploadOrderInventory pass picks it up again. A null
     * entity or null JSON sends nothing.
     */
    private static void sendPaymentToServer(final Context context, final PaymentDetails paymentDetails) {
        if (DialogUtil.checkInternetConnection(context) && paymentDetails != null) {
            final JSONObject jsonObject = paymentDetails.getPaymentDetailsJSONObject(context);
            if (jsonObject != null) {
                Log.d("TAG", "sendPaymentToServer: " + jsonObject);
                String url = URLConstants.BASE_URL + "Client/AddOrderPayment";
                AQuery aQuery = new CRMAQuery(context);
                AjaxCallback<JSONObject> jsonCallback = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject json, AjaxStatus status) {
                        try {
                            if (json != null && json.has("Status") && json.getString("Status").equalsIgnoreCase("Success")) {
                                paymentDetails.setSync(true);
                                CRMGoogleRoomDatabase.getInstance(context).generalDao().updatePaymentDetailsSync(paymentDetails);
                            } else {
                                CRMBuildQueries.pushInsertData(context, jsonObject, json, url, status);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CRMBuildQueries.pushInsertData(context, jsonObject, json, url, status);
                        }
                    }
                };
                aQuery.post(url, jsonObject, JSONObject.class, jsonCallback);
            }
        }
    }

    /**
     * Variant that passes a target id to the service. No listener is attached, so the result is
     * not reported.
     */
    public static void updateNotificationCount(Context context, String targetId) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            try {
                CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).updateNotificationCount(SessionUtil.getSessionId(context), targetId)),
                        null, EltaTiaConstants.updateNotificationCount, R.string.products_loading,
                        R.string.loading_message, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Session-only variant of the same service call, again with no listener.
     */
    public static void updateNotificationCount(Context context) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            try {
                CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).updateNotificationCount(SessionUtil.getSessionId(context))),
                        null, EltaTiaConstants.updateNotificationCount, R.string.products_loading,
                        R.string.loading_message, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a stored order return body to Client/ReturnOrderPoduct. A Message of "true" deletes
     * the queued row identified by clientId. A null reply, another Message, or a reply without
     * Message hands the request to pushInsertData.
     */
    public static void performSubmit(JSONObject jsonObject, final Context context, final String clientId) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Client/ReturnOrderPoduct";
            AQuery aQuery = new CRMAQuery(context);
            AjaxCallback<JSONObject> jsonCallback = new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    if (json != null) {
                        try {
                            if (json.getString("Message").equalsIgnoreCase("true")) {
                                CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, clientId);
                            } else {
                                CRMBuildQueries.pushInsertData(context, jsonObject, json, url, status);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CRMBuildQueries.pushInsertData(context, jsonObject, json, url, status);
                        }
                    } else {
                        CRMBuildQueries.pushInsertData(context, jsonObject, json, url, status);
                    }
                }
            };
            aQuery.post(url, jsonObject, JSONObject.class, jsonCallback);
        }
    }

    /**
     * Defaults the category to "ActivityForm", which also turns on the admin-controlled
     * compression rate.
     */
    public static void uploadFiles(Context context, String clientId, Map<Integer, File> map,
                                   Map<Integer, Location> locationStringMap, String address, String unitName) {
        uploadFiles(context, clientId, map, locationStringMap, address, unitName, "ActivityForm");
    }

    /**
     * Uploads each file in map. Its integer key also looks up the file's location. A null file
     * value makes requireNonNull throw, which stops the remaining uploads.
     */
    public static void uploadFiles(Context context, String clientId, Map<Integer, File> map,
                                   Map<Integer, Location> locationStringMap, String address, String unitName, String category) {
        for (Integer counter : map.keySet()) {
            FileBean fileBean = getFileBean(context, clientId, Objects.requireNonNull(map.get(counter)), counter);
            fileBean.setCategory(category);
            // The bean's client id field gets unitName; getFileBean already stored clientId as the
            // remarks.
            fileBean.setClientId(unitName);
            // Coordinates and the address are set only for keys that have a Location, and every
            // located file gets the same address string.
            if (locationStringMap != null) {
                Location location = locationStringMap.get(counter);
                if (location != null) {
                    fileBean.setLatitude(location.getLatitude());
                    fileBean.setLongitude(location.getLongitude());
                    fileBean.setLocation(address);
                }
            }
            // The rate defaults to 1. For "ActivityForm", the DisplayOrder of the
            // "modifyResolution" admin setting replaces it; e.g. "3" gives 3. A non-numeric value
            // throws NumberFormatException out of the loop.
            int compressionRate = 1;
            if (CRMStringUtil.isNonEmptyStr(category) && category.equalsIgnoreCase("ActivityForm")) {
                AdminSetting adminSetting = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("modifyResolution");
                if (adminSetting != null && CRMStringUtil.isNonEmptyStr(adminSetting.getDisplayOrder())) {
                    compressionRate = Integer.parseInt(adminSetting.getDisplayOrder());
                }
            }
            CRMAqueryWay.uploadFile(context, fileBean, Objects.requireNonNull(map.get(counter)), compressionRate);
        }
    }

    /**
     * Builds the base bean: remarks hold the client id, status holds the key as text (2 becomes
     * "2"), and category starts as "ActivityForm" for callers that do not override it.
     */
    public static FileBean getFileBean(Context context, String clientId, File file, Integer counter) {
        FileBean fileBean = new FileBean();
        fileBean.setSessionId(SessionUtil.getSessionId(context));
        fileBean.setRemarks(clientId);
        String fileName = file.getName();
        fileBean.setFileName(fileName);
        fileBean.setCategory("ActivityForm");
        fileBean.setStatus(String.valueOf(counter));
        return fileBean;
    }

    /**
     * Picks the loader by whether an admin setting row named "PaginationOnlineProducts" exists at
     * all; its value is not read. The group name is orderFor plus "__" and the godown when one is
     * given: "42" and "G1" give "42__G1", an empty godown gives "42". Offline it reads local data
     * directly. The listener must be non-null.
     */
    public static void loadAuditInventorySync(Context context, CRMResponseListener crmResponseListener, String orderFor, String category, String godown, boolean isJustBefaranoOrder, boolean isProgress, DynamicFormContent godownDynamicFormContentWarehouse, boolean loadManageBatch, String divisionType, GeneralDao generalDao, String forClientType) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            AdminSetting listData = generalDao.getAdminSettingFlag("PaginationOnlineProducts");
            if (listData != null) {
                loadAuditInventoryInToDataBaseTempTable(context, orderFor + (CRMStringUtil.isNonEmptyStr(godown) ? ("__" + godown) : ""), new CRMResponseListener() {
                    @Override
                    public void onFail(String message, int requestCode) {
                        crmResponseListener.onFail(message, requestCode);
                    }

                    @Override
                    public void onResponse(Object object, int requestCode) {
                        // After the insert, the isJustBefaranoOrder case reads the stored rows
                        // with the caller's filters. Every other reply passes through unchanged,
                        // including the insert code when the flag is false.
                        if (requestCode == EltaTiaConstants.insertAuditInventory && isJustBefaranoOrder) {
                            CRMOfflineDataUtil.loadAuditInventory(context, crmResponseListener, isProgress, 0, R.string.loading_message, EltaTiaConstants.loadAuditInventory, orderFor, category, godownDynamicFormContentWarehouse, loadManageBatch, divisionType, forClientType);
                        } else {
                            crmResponseListener.onResponse(object, requestCode);
                        }
                    }
                }, isProgress, EltaTiaConstants.loadAuditInventory);
            } else {
                loadAuditInventoryInToDataBase(context, orderFor + (CRMStringUtil.isNonEmptyStr(godown) ? ("__" + godown) : ""), new CRMResponseListener() {
                    @Override
                    public void onFail(String message, int requestCode) {
                        crmResponseListener.onFail(message, requestCode);
                    }

                    @Override
                    public void onResponse(Object object, int requestCode) {
                        if (requestCode == EltaTiaConstants.insertAuditInventory && isJustBefaranoOrder) {
                            CRMOfflineDataUtil.loadAuditInventory(context, crmResponseListener, isProgress, 0, R.string.loading_message, EltaTiaConstants.loadAuditInventory, orderFor, category, godownDynamicFormContentWarehouse, loadManageBatch, divisionType, forClientType);
                        } else {
                            crmResponseListener.onResponse(object, requestCode);
                        }
                    }
                }, isProgress, EltaTiaConstants.loadAuditInventory);
            }
        } else {
            CRMOfflineDataUtil.loadAuditInventory(context, crmResponseListener, isProgress, 0, R.string.loading_message, EltaTiaConstants.loadAuditInventory, orderFor, category, godownDynamicFormContentWarehouse, loadManageBatch, divisionType, forClientType);
        }
    }

    /**
     * Downloads audit inventory for a group name into the database. A loadAuditInventory request
     * code makes the insert answer with insertAuditInventory; any other code makes it answer with
     * insertClientForInventory. Offline, the listener gets onFail with the given code, so it must
     * be non-null.
     */
    public static void loadAuditInventoryInToDataBase(Context context, String orderFor,
                                                      CRMResponseListener crmResponseListener, boolean isProgress, int requestCode) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("TableName", "AuditInventory");
            param.put("GroupName", orderFor);
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getAuditInventory(param)), new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                    crmResponseListener.onFail(message, requestCode);
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        List<AuditInventory> schemeArrayList = new ArrayList<>();
                        schemeArrayList.addAll(((Response<List<AuditInventory>>) object).body());
                        Log.d("TAG3TAG", "loadGeneralData: inventory Fetch " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
                        CRMOfflineDataUtil.insertAuditInventory(context, crmResponseListener, isProgress, orderFor, schemeArrayList, requestCode == EltaTiaConstants.loadAuditInventory ? EltaTiaConstants.insertAuditInventory : EltaTiaConstants.insertClientForInventory);
                    }
                }
            }, requestCode, 0, R.string.loading_message, isProgress);
        } else {
            crmResponseListener.onFail("", requestCode);
        }
    }

    /**
     * Downloads dynamic form content with an empty group and stores it through
     * insertDynamicFormContent under code 2068. Fetch failures are ignored.
     */
    public static void loadDynamicFormForm(Context context, CRMResponseListener crmResponseListener, boolean isProgress) {

        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("TableName", "DynamicFormContent");
            param.put("GroupName", "");
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getDynamicFormContent(param)), new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        List<DynamicFormContent> dynamicFormContentArrayList = new ArrayList<>();
                        dynamicFormContentArrayList.addAll(((Response<List<DynamicFormContent>>) object).body());
                        CRMOfflineDataUtil.insertDynamicFormContent(context, crmResponseListener, true, dynamicFormContentArrayList, "", 2068);
                    }
                }
            }, EltaTiaConstants.loadDynamicFormContent, 0, R.string.loading_message, isProgress);
        }
    }

    /**
     * Stores admin settings only when the list is non-empty, so an empty reply leaves stored
     * settings as they are. Fetch failures are ignored.
     */
    public static void loadAdminSetting(Context context, CRMResponseListener crmResponseListener, int requestCode, boolean isProgress) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("TableName", "AdminSetting");
            param.put("GroupName", "");
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getAdminSetting(param)), new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        List<AdminSetting> adminSettingList = new ArrayList<>();
                        adminSettingList.addAll(((Response<List<AdminSetting>>) object).body());
                        if (adminSettingList.size() > 0) {
                            CRMOfflineDataUtil.insertAdminSetting(context, crmResponseListener, isProgress, adminSettingList);
                        }
                    }
                }
            }, requestCode, 0, R.string.loading_message, isProgress);
        }
    }

    public static void loadEmployeePreference(Context context, CRMResponseListener crmResponseListener, String tableName, boolean isProgress) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            // An empty table name falls back to "EmployeePreference" for the request, but the
            // insert still receives the original tableName, empty or not.
            param.put("TableName", CRMStringUtil.isNonEmptyStr(tableName) ? tableName : "EmployeePreference");
            param.put("GroupName", "");
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getEmployeePreference(param)), new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        List<EmployeePreferenceEntity> employeePreferenceEntityList = new ArrayList<>();
                        employeePreferenceEntityList.addAll(((Response<List<EmployeePreferenceEntity>>) object).body());
                        CRMOfflineDataUtil.insertEmployeePreference(context, crmResponseListener, false, employeePreferenceEntityList, tableName);
                    }
                }
            }, EltaTiaConstants.loadEmployeePreference, 0, R.string.loading_message, isProgress);
        }
    }

    /**
     * The dialog and the insert's flag both follow whether a listener was given, so background
     * calls with null run silently.
     */
    public static void loadBeat(Context context, CRMResponseListener crmResponseListener) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("TableName", "Beat");
            param.put("GroupName", "");
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getBeatEntity(param)), new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        ArrayList beatEntityList = new ArrayList<>((Collection) ((Response) object).body());
                        CRMOfflineDataUtil.insertBeat(context, crmResponseListener, crmResponseListener != null, beatEntityList);
                    }
                }
            }, EltaTiaConstants.loadBeat, 0, R.string.loading_message, crmResponseListener != null);
        }
    }

    /**
     * Background beat detail refresh. Failures are ignored and the insert runs without progress.
     */
    public static void loadBeatDetails(Context context, CRMResponseListener crmResponseListener) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("TableName", "BeatDetails");
            param.put("GroupName", "");
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getBeatDetailsEntity(param)), new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        List<BeatDetailsEntity> beatEntityList = new ArrayList<>();
                        beatEntityList.addAll(((Response<List<BeatDetailsEntity>>) object).body());
                        CRMOfflineDataUtil.insertBeatDetails(context, crmResponseListener, false, beatEntityList);
                    }
                }
            }, EltaTiaConstants.loadBeatDetails, 0, R.string.loading_message, false);
        }
    }

    public static void loadPoList(Context context, CRMResponseListener crmResponseListener, boolean isProgress) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("TableName", "PO_list");
            param.put("GroupName", "");
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getGeneralDataPoListList(param)), new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        List<GeneralDataPoListEntity> generalDataPoListEntityList = new ArrayList<>();
                        generalDataPoListEntityList.addAll(((Response<List<GeneralDataPoListEntity>>) object).body());
                        CRMOfflineDataUtil.insertPoList(context, crmResponseListener, false, generalDataPoListEntityList);
                    }
                }
            }, EltaTiaConstants.loadPoList, 0, R.string.loading_message, isProgress);
        } else if (isProgress) {
            // Offline, the toast appears only when isProgress is true.
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
        }
    }

    /**
     * Overload with an empty id.
     */
    public static void loadGetTableStructureData(Context context, CRMResponseListener crmResponseListener, int requestCode, boolean isProgressVisible) {
        loadGetTableStructureData(context, crmResponseListener, requestCode, isProgressVisible, "");
    }

    /**
     * Generic loader: CRMRetrofitCall.getCRMRetrofitCall picks the service call by request code
     * and id, and the raw response reaches the listener under the same code. Offline, any listener
     * gets onFail; callers such as loadFieldfActivityData use this to fall back to stored data.
     * Exceptions while building the call are printed and not reported.
     */
    public static void loadGetTableStructureData(Context context, CRMResponseListener crmResponseListener, int requestCode, boolean isProgressVisible, String id) {
        try {
            if (CRMAppUtil.checkInternetConnection(context)) {
                CRMRequestUtil.doPostRequest(context, CRMRetrofitCall.getCRMRetrofitCall(context, requestCode, id), crmResponseListener, requestCode, R.string.loading, R.string.loading, isProgressVisible);
            } else if (crmResponseListener != null) {
                crmResponseListener.onFail("", requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order track rows for the date window. Failures are ignored.
     */
    public static void loadOrderTracker(Context context, String orderFor, String startDate, String endDate, CRMResponseListener crmResponseListener, boolean isProgressBar) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("Table", "OrderTrack");
            param.put("Emp_Id", SessionUtil.getEmpId(context));
            param.put("Client_Id", orderFor);
            param.put("StartDate", startDate);
            param.put("EndDate", endDate);
            param.put("Type", "");
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getOrderTrackEntityList(param)), new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        try {
                            ArrayList<OrderTrackEntity> orderProductEntityList = new ArrayList<>();
                            orderProductEntityList.addAll(((Response<List<OrderTrackEntity>>) object).body());
                            CRMOfflineDataUtil.insertOrderTrackData(context, crmResponseListener, orderProductEntityList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, EltaTiaConstants.loadOrderTrack, R.string.products_loading, R.string.loading_message, false);
        }
    }

    /**
     * Posts a quotation number with the "Transport_Details" action through Volley, without a
     * connectivity check. A non-empty JSON reply goes to the listener under 7018. An empty reply
     * or a Volley error gives onFail under 7018.
     */
    public synchronized static void getCompanyQuotation(Context context, CRMResponseListener crmResponseListener, String qno) {
        String URL = URLConstants.BASE_URL + "Client/GET_Company_Quotation";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("QNo", qno);
            jsonObject.put("Action", "Transport_Details");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, URL, jsonObject,
                    new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                if (response != null && response.length() > 0) {
                                    if (crmResponseListener != null) {
                                        crmResponseListener.onResponse(response, 7018);
                                    }
                                } else {
                                    if (crmResponseListener != null) {
                                        crmResponseListener.onFail("", 7018);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    , new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (crmResponseListener != null) {
                        crmResponseListener.onFail("", 7018);
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders()
                        throws AuthFailureError {
                    // Every Volley request in this class takes its headers from
                    // CRMVolleyRequestUtil and is queued on the application with its URL as the
                    // tag.
                    return CRMVolleyRequestUtil.getHeaders(context);
                }
            };
            CRMApplicationHelper.application().addToRequestQueue(jsonObjectRequest, URL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches message templates with blank filters. A non-null array is converted and stored in
     * the session; failures are ignored.
     */
    public static void getSMSTemplates(Context context) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            try {
                AQuery aQuery = new CRMAQuery(context);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("SessionId", SessionUtil.getSessionId(context));
                jsonObject.put("ID", "");
                jsonObject.put("Emp_Id", SessionUtil.getEmpId(context));
                jsonObject.put("'Client_Id'", "");
                jsonObject.put("TemplateName", "");
                jsonObject.put("TemplateFor", "");
                jsonObject.put("TemplateType", "");
                jsonObject.put("Remarks", "");
                jsonObject.put("Contant", "");
                jsonObject.put("IsDeleted", "");
                jsonObject.put("Type", "");
                String url = URLConstants.BASE_URL + "Employee/MessageTemplate";
                AjaxCallback<JSONArray> jsonCallback = new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray json, AjaxStatus status) {
                        if (json != null) {
                            try {
                                List<SMSTemplats> smsTemplatsList = ConversionHelper.gettingSMSTemplate(json);
                                SessionUtil.addSMSTemplats(context, smsTemplatsList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                aQuery.post(url, jsonObject, JSONArray.class, jsonCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends an OTP SMS through common/SendSMS as form parameters. The number argument goes as
     * Message and name as Info1. The template name is sent as TableName only for a template with a
     * non-empty name. The request is queued only when str_from is "send" or "resend".
     */
    public static void getOTP(Context context, String receipientno, String number, Activity activity, SMSTemplats smsTemplats, String str_from, boolean isLoginOTP, String name) {
        if (CRMAppUtil.checkInternetConnection(activity)) {
            String URL = URLConstants.BASE_URL + "common/SendSMS";
            ProgressDialog progressDialog = new ProgressDialog(activity);
            try {
                progressDialog.setMessage(CRMStringUtil.getString(activity, R.string.loading));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Map<String, String> getparams = new HashMap<>();
            getparams.put("SessionId", SessionUtil.getSessionId(context));
            getparams.put("Mobile", receipientno);
            getparams.put("Message", number);
            getparams.put("Info1", name);
            if (smsTemplats != null && CRMStringUtil.isNonEmptyStr(smsTemplats.getTemplateName())) {
                getparams.put("TableName", smsTemplats.getTemplateName());
            }
            StringRequest strRegRequest = new StringRequest(Request.Method.POST, URL,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Both callbacks cast context to CRMResponseListener, so the
                                // caller's context has to implement it; otherwise the exception is
                                // caught and printed. On success, the send time is saved as
                                // "OTPTime".
                                progressDialog.dismiss();
                                ((CRMResponseListener) context).onResponse("OTP Sent Successfully.", 2023);
                                SharedPrefManager.SetPreferences(context, "OTPTime", CRMStringUtil.getCurrentDateTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        ((CRMResponseListener) context).onFail("", 2023);
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return getparams;
                }

                @Override
                public Map<String, String> getHeaders()
                        throws AuthFailureError {
                    return CRMVolleyRequestUtil.getHeaders(context);
                }
            };
            // For "send", the OTP screen opens and the calling activity finishes right after
            // queuing, without waiting for the reply. "resend" only queues the request.
            if (str_from != null && str_from.equalsIgnoreCase("send")) {
                CRMApplicationHelper.application().addToRequestQueue(strRegRequest, URL);
                context.startActivity(new Intent(context, OTP.class).putExtra("isUserIdExist", isLoginOTP));
                activity.finish();
            } else if (str_from != null && str_from.equalsIgnoreCase("resend")) {
                CRMApplicationHelper.application().addToRequestQueue(strRegRequest, URL);
            }
        }
    }

    /**
     * Posts order track data to Order/UpsertOrderTrackMobile. A non-empty reply's "Id" array goes
     * to performOrderTrackingDone with code 1045. An empty reply, a reply without "Id", or a
     * Volley error hands the body to pushInsertData, with the error text included in the last
     * case.
     */
    private static synchronized void syncOrderTrack(Context context, JSONObject jsonObject) {
        String URL = URLConstants.BASE_URL + "Order/UpsertOrderTrackMobile";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, URL, jsonObject,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response != null && response.length() > 0) {
                                CRMOfflineDataUtil.performOrderTrackingDone(context, null, false, 1045, response.getJSONArray("Id"));
                            } else {
                                CRMBuildQueries.pushInsertData(context, jsonObject, "", URL);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            CRMBuildQueries.pushInsertData(context, jsonObject, "", URL);
                        }
                    }
                }
                , new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CRMBuildQueries.pushInsertData(context, jsonObject, error.toString(), URL);
            }
        }) {
            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                return CRMVolleyRequestUtil.getHeaders(context);
            }
        };
        CRMApplicationHelper.application().addToRequestQueue(jsonObjectRequest, URL);
    }

    /**
     * Clears the saved company logo and both cached logo bitmaps. It then posts the credentials
     * with the device token, package name and device name to login/ValidateToken through
     * callTheVolleyTarget, and the reply reaches the listener under performLogin. A failure while
     * filling the JSON is printed, and the partly filled body is still sent. Offline, the
     * no-connection dialog is shown.
     */
    public static void loginUser(Context appCompatActivity, final String userName, final String strPassword, boolean isProgress, final CRMResponseListener crmResponseListener, String FCM_ID) {
        if (DialogUtil.checkInternetConnection(appCompatActivity)) {
            SessionUtil.saveCompanyLogo(appCompatActivity, "");
            SessionUtil.company_logo_bitmap = null;
            SessionUtil.company_home_logo_bitmap = null;
            String url = URLConstants.BASE_URL + "/login/ValidateToken";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("username", userName);
                jsonObject.put("password", strPassword);
                jsonObject.put("DeviceId", FCM_ID);
                jsonObject.put("Browser", CRMStringUtil.getString(appCompatActivity, R.string.mobile_device));
                jsonObject.put("Package", appCompatActivity.getPackageName());
                jsonObject.put("Cmp_Id", "");
                jsonObject.put("Description", CRMBuildQueries.getDeviceName());
                jsonObject.put("grant_type", "password");
            } catch (Exception e) {
                e.printStackTrace();
            }
            CRMVolleyNetworkUtil.callTheVolleyTarget(appCompatActivity, url, jsonObject, crmResponseListener, true, EltaTiaConstants.performLogin);
        } else {
            DialogUtil.showNoConnectionDialog(appCompatActivity);
        }
    }

    /**
     * Requests attendance verification for yesterday only, with start and end both set to
     * yesterday's MMDDYYYY date. If "AllData" has entries, the first is mapped with Gson and
     * passed under code 0. A missing array, a null reply or a JSON error gives onResponse with ""
     * rather than onFail. An empty array gives no callback at all.
     */
    public static void attendanceVerificationDataYesterDay(Context context, String sessionId, String employeeIdList, String cmp_id, CRMResponseListener crmResponseListener) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Employee/GetAttendanceVarificationData";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SessionId", sessionId);
                jsonObject.put("Cmp_Id", cmp_id);
                jsonObject.put("EmpList", employeeIdList + ",-101");
                jsonObject.put("StartDate", CRMStringUtil.getCurrentDateMMDDYYYYYesterday());
                jsonObject.put("EndDate", CRMStringUtil.getCurrentDateMMDDYYYYYesterday());
                jsonObject.put("Division", "");
                jsonObject.put("DataFor", "MobileAttendanceData");
                jsonObject.put("DataZone", "");
                jsonObject.put("DataState", "");
                jsonObject.put("DataCity", "");
                jsonObject.put("DataTown", "");
                jsonObject.put("DataFilter", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AQuery aQuery = new CRMAQuery(context);
            AjaxCallback<JSONObject> jsonObjectAjaxCallback = new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    try {
                        if (json != null && json.has("AllData")) {
                            JSONArray jsonArray = json.getJSONArray("AllData");
                            if (jsonArray.length() > 0) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                AttendanceVarificationData attendanceVarificationData = new Gson().fromJson(jsonObject1.toString(), AttendanceVarificationData.class);
                                if (attendanceVarificationData != null) {
                                    if (crmResponseListener != null) {
                                        crmResponseListener.onResponse(attendanceVarificationData, 0);
                                    }
                                }
                            }
                        } else {
                            if (crmResponseListener != null) {
                                crmResponseListener.onResponse("", 0);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (crmResponseListener != null) {
                            crmResponseListener.onResponse("", 0);
                        }
                    }
                }
            };
            aQuery.post(url, jsonObject, JSONObject.class, jsonObjectAjaxCallback);
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Today's variant, with MMDDYY dates. Any non-null reply sets the "attendanceVerificationData"
     * preference to "0", saves the raw JSON in the session and lets CRMBuildQueries.attendanceData
     * process it. The listener then gets a null object under code 0. A null reply reports nothing.
     */
    public static void attendanceVerificationData(final Context context, String sessionId, String employeeIdList, String cmp_id, CRMResponseListener crmResponseListener) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Employee/GetAttendanceVarificationData";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SessionId", sessionId);
                jsonObject.put("Cmp_Id", cmp_id);
                jsonObject.put("EmpList", employeeIdList + ",-101");
                jsonObject.put("StartDate", CRMStringUtil.getCurrentDateMMDDYY());
                jsonObject.put("EndDate", CRMStringUtil.getCurrentDateMMDDYY());
                jsonObject.put("Division", "");
                jsonObject.put("DataFor", "MobileAttendanceData");
                jsonObject.put("DataZone", "");
                jsonObject.put("DataState", "");
                jsonObject.put("DataCity", "");
                jsonObject.put("DataTown", "");
                jsonObject.put("DataFilter", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AQuery aQuery = new CRMAQuery(context);
            AjaxCallback<JSONObject> jsonObjectAjaxCallback = new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    try {
                        if (json != null) {
                            SharedPrefManager.SetPreferences(context, "attendanceVerificationData", "0");
                            SessionUtil.saveAttendanceVarificationDataJson(json.toString(), context);
                            CRMBuildQueries.attendanceData(json, context);
                            if (crmResponseListener != null) {
                                crmResponseListener.onResponse(null, 0);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            aQuery.post(url, jsonObject, JSONObject.class, jsonObjectAjaxCallback);
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Registers the device's push token with the server, initialising Firebase first. With no
     * stored token, it asks Firebase for one and returns at once. The completion listener stores
     * the token and calls this method again only after getDeviceToken returns non-null, so the
     * second call takes the posting path.
     */
    public static void sendTokenToServer(Context activity) {
        FirebaseApp.initializeApp(activity);
        if (SharedPrefManager.getDeviceToken(activity) == null) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (!task.isSuccessful()) {
                                return;
                            }
                            if (task.getResult() != null) {
                                SharedPrefManager.saveDeviceToken(activity, Objects.requireNonNull(task.getResult()));
                                if (SharedPrefManager.getDeviceToken(activity) != null) {
                                    sendTokenToServer(activity);
                                }
                            }
                        }
                    });
            return;
        }
        // Posts the token as form parameters to Graph/SP_InsertDeviceTokenId. The reply is only
        // parsed, and errors are ignored.
        final Map<String, String> params = new HashMap<>();
        params.put("SessionId", SessionUtil.getSessionId(activity));
        params.put("TokenId", SharedPrefManager.getDeviceToken(activity));
        String url = URLConstants.BASE_URL + "/Graph/SP_InsertDeviceTokenId";
        StringRequest strRegRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                return CRMVolleyRequestUtil.getHeaders(activity);
            }
        };
        CRMApplicationHelper.application().addToRequestQueue(strRegRequest, url);
    }

    /**
     * Confirms a sale order with an OTP through order/saleOrderverify. The OTP travels in the
     * single request entry's "lineerror" field, with the order number in "orderNumber". Success is
     * a reply whose first "Request" entry has "altered" equal to "1". Otherwise the server's
     * lineerror text or "error....." is shown as a toast.
     */
    public static void OTPVerificationSubmit(Context context, final String orderId, final Dialog dialog, final String otp, final PreviousNewOrdersActivity previousNewOrdersActivity) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "order/saleOrderverify";
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("please wait...");
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("lineerror", otp);
                jsonObject2.put("deleted", "0");
                jsonObject2.put("orderNumber", orderId);
                jsonObject2.put("created", "1");
                jsonObject2.put("errors", "0");
                jsonObject2.put("altered", "0");
                jsonArray.put(jsonObject2);
                jsonObject.put("SessionId", SessionUtil.getSessionId(context));
                jsonObject.put("Request", jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AQuery aQuery = new CRMAQuery(context).progress(progressDialog);
            AjaxCallback<JSONObject> jsonObjectAjaxCallback = new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    try {
                        if (json != null) {
                            if (json.has("Request")) {
                                JSONArray jsonArray1 = json.getJSONArray("Request");
                                if (jsonArray1.length() > 0) {
                                    JSONObject jsonObject1 = jsonArray1.getJSONObject(0);
                                    if (jsonObject1.has("altered") && jsonObject1.getString("altered").equalsIgnoreCase("1")) {
                                        progressDialog.dismiss();
                                        if (dialog != null) {
                                            dialog.dismiss();
                                            // OTPTime is reset to "0" and the order list reloaded
                                            // only when a dialog was given, so
                                            // previousNewOrdersActivity is used only in that case.
                                            SharedPrefManager.SetPreferences(context, "OTPTime", "0");
                                            previousNewOrdersActivity.loadOrderByDate();
                                        }
                                    } else {
                                        CRMAppUtil.showToast(context, jsonObject1.getString("lineerror"));
                                    }
                                } else {
                                    CRMAppUtil.showToast(context, "error.....");
                                }
                            } else {
                                CRMAppUtil.showToast(context, "error.....");
                            }
                        } else {
                            CRMAppUtil.showToast(context, "error.....");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            };
            aQuery.post(url, jsonObject, JSONObject.class, jsonObjectAjaxCallback);
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Saves client fields through the UpdateClientDynamicField endpoint behind a progress bar. On
     * Flag 1, the client is marked verified in both client tables when myDataBean is given. The
     * dialog then closes, the "Datafragment", "ScheduleRefresh" and "BeatList" preferences are set
     * to "1", and the listener gets myDataBean under updateClients. Any other flag shows the
     * server Message. The dialog must be non-null on success.
     */
    public static void proceedSaveClient(JSONObject jsonObject, String clientID, Context context, MyDataBean myDataBean, Dialog dialog, CRMResponseListener crmResponseListener) {
        DataStorageEntity dataStorageEntity = new DataStorageEntity();
        dataStorageEntity.setDataJsonValue(jsonObject.toString());
        dataStorageEntity.setKeyword("UpdateClient");
        dataStorageEntity.setClintId(clientID);
        dataStorageEntity.setTargetUrl("MyCandidate/UpdateClientDynamicField");
        CRMProgressBar crmProgressBar = new CRMProgressBar(context);
        crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.loading_message));
        crmProgressBar.show();
        CRMAqueryWay.saveClientDynamicField(context, URLConstants.BASE_URL + "MyCandidate/UpdateClientDynamicField", clientID, jsonObject, new CRMResponseListener() {
            @Override
            public void onFail(String message, int requestCode) {
                crmProgressBar.dismiss();
            }

            @Override
            public void onResponse(Object object, int requestCode) {
                try {
                    JSONObject jsonObject1 = (JSONObject) object;
                    crmProgressBar.dismiss();
                    if (jsonObject1.has("Flag") && jsonObject1.getInt("Flag") == 1) {
                        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
                        if (myDataBean != null) {
                            generalDao.updateClientStatusVerified("True", myDataBean.getClient_Id(), myDataBean.getCustomClientId());
                            generalDao.updateOTPVerifiedMyDataBean("True", myDataBean.getClient_Id(), myDataBean.getCustomClientId());
                        }
                        dialog.dismiss();
                        CRMAppUtil.showToast(context, "Client Contact Successfully Verified");
                        SharedPrefManager.SetPreferences(context, "Datafragment", "1");
                        SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
                        SharedPrefManager.SetPreferences(context, "BeatList", "1");

                        if (crmResponseListener != null) {
                            crmResponseListener.onResponse(myDataBean, EltaTiaConstants.updateClients);
                        }
                    } else {
                        CRMAppUtil.showToast(context, jsonObject1.getString("Message"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    crmProgressBar.dismiss();
                }
            }
        }, "", false);
    }

    /**
     * Online, downloads MBQ rows; for isJustBefaranoOrder it then reads them back from the
     * database with the division filter, and otherwise passes any reply through. Offline, it shows
     * a toast and fails under loadMBQ without reading local data. The listener must be non-null.
     */
    public static void loadMBQSync(Context context, CRMResponseListener crmResponseListener, String orderFor,
                                   boolean isJustBefaranoOrder, boolean isProgress, String divisionType) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            loadMBQInToDataBase(context, orderFor, new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                    crmResponseListener.onFail(message, requestCode);
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    if (isJustBefaranoOrder) {
                        CRMOfflineDataUtil.loadMBQ(context, crmResponseListener, isProgress, 0, R.string.loading_message, EltaTiaConstants.loadMBQ, orderFor, divisionType);
                    } else {
                        crmResponseListener.onResponse(object, requestCode);
                    }
                }
            }, isProgress);
        } else {
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
            crmResponseListener.onFail("", EltaTiaConstants.loadMBQ);
        }
    }

    /**
     * Downloads MBQ rows for one group name into the database, and the insert reports to the
     * listener. Offline, nothing is reported.
     */
    public static void loadMBQInToDataBase(Context context, String orderFor,
                                           CRMResponseListener crmResponseListener, boolean isProgress) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("TableName", "MBQ");
            param.put("GroupName", orderFor);
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getMBQ(param)), new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                    crmResponseListener.onFail(message, requestCode);
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        List<MBQ> mbqList = new ArrayList<>();
                        mbqList.addAll(((Response<List<MBQ>>) object).body());
                        CRMOfflineDataUtil.insertMBQ(context, crmResponseListener, isProgress, orderFor, mbqList);
                    }
                }
            }, EltaTiaConstants.loadMBQ, 0, R.string.loading_message, isProgress);
        }
    }

    /**
     * Sends the caller's parameter map to the order track service and stores the rows through
     * insertOrderTrackData. Failures are ignored.
     */
    public static void loadWidgt(Context context, HashMap<String, String> param, CRMResponseListener crmResponseListener, boolean isProgressBar) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getOrderTrackEntityList(param)), new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        try {
                            ArrayList<OrderTrackEntity> orderProductEntityList = new ArrayList<>();
                            orderProductEntityList.addAll(((Response<List<OrderTrackEntity>>) object).body());
                            CRMOfflineDataUtil.insertOrderTrackData(context, crmResponseListener, orderProductEntityList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, EltaTiaConstants.loadOrderTrack, R.string.products_loading, R.string.loading_message, false);
        }
    }

    /**
     * Records the "PageAfterWorkingOn" document status with the given IsRead value. The dialog is
     * dismissed only for a non-null reply, but the listener gets 2098 whether or not a reply came.
     */
    public static void SubmitpageAfterWorkingOn(Context context, String IsRead, Dialog dialog, CRMResponseListener crmResponseListener) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Employee/InsertEmployeeDocStatus";
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(context));
                jsonObject.put("Id", "0");
                jsonObject.put("EmpId", SessionUtil.getEmpId(context));
                jsonObject.put("'CmpId'", SessionUtil.getCompanyId(context));
                jsonObject.put("FileId", "0");
                jsonObject.put("FileType", "");
                jsonObject.put("TemplateType", "DocumentUploadSetting");
                jsonObject.put("IsRead", IsRead);
                jsonObject.put("IsActive", "true");
                jsonObject.put("IsDeleted", "false");
                jsonObject.put("info1", "PageAfterWorkingOn");
                jsonObject.put("info2", "");
                jsonObject.put("DataFor", "Insert");
            } catch (Exception e) {
                e.printStackTrace();
            }
            AQuery aQuery = new CRMAQuery(context).progress(progressDialog);
            AjaxCallback<JSONObject> jsonObjectAjaxCallback = new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    try {
                        if (json != null) {
                            dialog.dismiss();
                        }
                        if (crmResponseListener != null) {
                            crmResponseListener.onResponse(null, 2098);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            aQuery.post(url, jsonObject, JSONObject.class, jsonObjectAjaxCallback);
        }
    }

    /**
     * GETs one travel plan by event id, with RQID 0 and the signed-in employee. A progress bar is
     * always shown and closed in the callback; isProgressVisible only sets AQuery's own progress
     * flag. A non-null reply goes to the listener under editFieldActivityResponse, and a null
     * reply reports nothing.
     */
    public static void loadActivityDetailsById(Context context, final CRMResponseListener crmResponseListener, boolean isProgressVisible, DynamicFormEvent dynamicFormEvent) {
        if (DialogUtil.checkInternetConnection(context)) {
            CRMProgressBar crmProgressBar = new CRMProgressBar(context);
            crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.loading_please_wait));
            crmProgressBar.show();
            String url = URLConstants.BASE_URL + "Calendar/GetTravelPlanById" + "?Id=" + dynamicFormEvent.getEventID() + "&RQID=0" + "&Emp_Id=" + SessionUtil.getEmpId(context);
            AQuery aQuery = new CRMAQuery(context).progress(isProgressVisible);

            AjaxCallback<JSONObject> jsonObjectAjaxCallback = new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    crmProgressBar.dismiss();
                    crmProgressBar.cancel();
                    if (json != null) {
                        try {
                            if (crmResponseListener != null) {
                                crmResponseListener.onResponse(json, EltaTiaConstants.editFieldActivityResponse);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            aQuery.ajax(url, null, JSONObject.class, jsonObjectAjaxCallback);
        } else {
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
        }
    }

    /**
     * Signs in with an email through Login/Validate_User, using plain AQuery and a progress
     * dialog. Status true saves the login data and user name, runs CRMBuildQueries.loginProcess,
     * clears "UserType", calls performChoice and stores "LoginVia" when authenticationVia is
     * non-empty. Status false shows the server Message if present. A null reply shows the
     * slow-connection dialog, and a reply without Status throws into the outer catch.
     */
    public static void loginUsingGoogle(Activity appCompatActivity, final String strEmail, final String authenticationVia) {
        if (DialogUtil.checkInternetConnection(appCompatActivity)) {
            String url = URLConstants.BASE_URL + "/Login/Validate_User/";
            ProgressDialog progress = new ProgressDialog(appCompatActivity);
            JSONObject jsonObject = new JSONObject();
            try {
                Calendar.getInstance().getTime();
                jsonObject.put("username", strEmail);
                jsonObject.put("password", "PASSWORD_PREFIX#" + CRMStringUtil.getCurrentDateYYYYMMDDSMALL());
                jsonObject.put("DeviceId", UtilFunctions.getDeviceId(appCompatActivity));
                jsonObject.put("Browser", CRMStringUtil.getString(appCompatActivity, R.string.mobile_device));
                jsonObject.put("Package", appCompatActivity.getPackageName());
                jsonObject.put("Cmp_Id", "");
                jsonObject.put("Description", CRMBuildQueries.getDeviceName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            progress.setMessage(CRMStringUtil.getString(appCompatActivity, R.string.loading_please_wait));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.show();
            AQuery aQuery = new AQuery(appCompatActivity).progress(progress);
            AjaxCallback<JSONObject> jsonObjectAjaxCallback = new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    try {
                        progress.dismiss();
                        if (json != null) {
                            if (json.getBoolean("Status")) {
                                SharedPrefManager.SetPreferences(appCompatActivity, "dataSyncDone", "1");
                                SessionUtil.saveLoginJson(json.toString(), appCompatActivity);
                                SessionUtil.saveUserName(strEmail, appCompatActivity);
                                CRMBuildQueries.loginProcess(json, appCompatActivity);
                                SharedPrefManager.SetPreferences(appCompatActivity, "UserType", "");
                                CRMAppUtil.performChoice(appCompatActivity);
                                if (CRMStringUtil.isNonEmptyStr(authenticationVia)) {
                                    SharedPrefManager.SetPreferences(appCompatActivity, "LoginVia", authenticationVia);
                                }
                            } else {
                                try {
                                    if (json.has("Message")) {
                                        CRMAppUtil.showToast(appCompatActivity, json.getString("Message"));
                                    }
                                } catch (Exception e) {
                                    // Reached only when reading Message throws; falls back to the
                                    // generic invalid name/password toast.
                                    CRMAppUtil.showToast(appCompatActivity, R.string.invalid_name_password);
                                }
                            }
                        } else {
                            DialogUtil.showSlowConnectionDialog(appCompatActivity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            aQuery.post(url, jsonObject, JSONObject.class, jsonObjectAjaxCallback);
        } else {
            DialogUtil.showNoConnectionDialog(appCompatActivity);
        }
    }

    /**
     * Fetches audit inventory for one client, product and variant, and returns the raw response to
     * the listener under the caller's request code; nothing is stored. A null response gives no
     * callback. Offline, the listener gets onFail, so it must be non-null.
     */
    public static void loadComboAuditInventory(Context context, String entityId, String sampleId, String orderFor, CRMResponseListener crmResponseListener, boolean isProgress, int requestCode, String category) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("Client_Id", orderFor);
            param.put("Emp_Id", SessionUtil.getEmpId(context));
            param.put("Product_Id", sampleId);
            param.put("Variant_Id", entityId);
            param.put("InventoryType", "Audit");
            param.put("Action", "");
            param.put("Godown", "");
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getProductVariantInventoryEntity(param)), new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                    crmResponseListener.onFail(message, requestCode);
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        Log.d("TAG", "onResponse: " + object);
                        crmResponseListener.onResponse(object, requestCode);
                    }
                }
            }, requestCode, 0, R.string.loading_message, isProgress);
        } else {
            crmResponseListener.onFail("", requestCode);
        }
    }

    /**
     * Loads a client's addresses from Client/GetDynamicClientById behind a dialog. An empty array
     * shows a toast asking for a client list refresh. Otherwise the first element's "Address"
     * array is converted, inserted into the database and passed on under loadAddressData. A null
     * reply or no connection reports nothing.
     */
    public static void getClientData(Context context, String clientId, final CRMResponseListener crmResponseListener) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Client/GetDynamicClientById?Client_Id=" + clientId;
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            AQuery aQuery = new CRMAQuery(context).progress(progressDialog);
            AjaxCallback<JSONArray> jsonObjectAjaxCallback = new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    if (json != null) {
                        if (json.length() == 0) {
                            Toast.makeText(context, "Please Refresh Client List", Toast.LENGTH_LONG).show();
                        } else {
                            try {
                                List<AddressBean> addressBeanList = ConversionHelper.getAddressList(json.getJSONObject(0).getJSONArray("Address"));
                                GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
                                generalDao.insertMyDataAddressBean(addressBeanList);
                                crmResponseListener.onResponse(addressBeanList, EltaTiaConstants.loadAddressData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
            aQuery.ajax(url, null, JSONArray.class, jsonObjectAjaxCallback);
        }
    }

    /**
     * Requests one page of products from DMS/GetALLProductByPaging and stores it through
     * CRMOfflineDataUtilOnline. The page index is zero-based but sent one-based, with 100 items
     * per page, so pageIndex 2 asks for page "3". A null reply or no connection calls onFail with
     * the request code.
     */
    public static void loadProductListingPagging(Context context, String clientId, String orderForActualClientId, final CRMResponseListener crmResponseListener, boolean isProgressVisible, final int requestCode, int pageIndex, String search, String category, int orderType) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            try {
                JSONObject param = new JSONObject();
                param.put("SessionId", SessionUtil.getSessionId(context));
                param.put("CompanyID", SessionUtil.getCompanyId(context));
                param.put("PageName", "ProductListing" + "," + "0");
                param.put("Client_Id", clientId);
                param.put("Sorting", "");
                param.put("ForClientId", orderForActualClientId);
                param.put("SubClientType", "SL");
                param.put("DivisionMandatory", "0");
                param.put("OrderBy", "0");
                param.put("PageNumber", String.valueOf(pageIndex + 1));
                param.put("PerPage", "100");
                param.put("IsCustomPrice", "1");
                param.put("IsScheme", "1");
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("Product", search);
                jsonObject1.put("Manufacturer", category);
                jsonObject1.put("Category", "");
                jsonObject1.put("ProductType", "");
                jsonObject1.put("ProDivision", "All");
                // InventoryType is "sale" for SALE and INVOICE_RETURN and "order" otherwise. For
                // RETURN, the sub group of the "DMSReturnProductByVariantFor" admin setting
                // replaces it when present.
                jsonObject1.put("InventoryType", (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()) ? "sale" : "order");
                if (orderType == OrderTypeEnum.RETURN.ordinal()) {
                    AdminSetting adminSetting = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("DMSReturnProductByVariantFor");
                    if (adminSetting != null && CRMStringUtil.isNonEmptyStr(adminSetting.getSubGroup())) {
                        jsonObject1.put("InventoryType", adminSetting.getSubGroup());
                    }
                }
                param.put("Search", jsonObject1);
                String url = URLConstants.BASE_URL + "DMS/GetALLProductByPaging";
                Log.d("TAG", "loadProductListingPagging: " + param);
                AQuery aQuery = new CRMAQuery(context);
                CRMProgressBar crmProgressBar = new CRMProgressBar(context);
                if (isProgressVisible) {
                    crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.loading_message));
                    crmProgressBar.show();
                }
                // Progress comes from both the CRMProgressBar shown above and AQuery's own flag;
                // the callback closes the bar.
                aQuery = aQuery.progress(isProgressVisible);
                AjaxCallback<JSONObject> jsonObjectAjaxCallback = new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject json, AjaxStatus status) {
                        crmProgressBar.dismiss();
                        if (json != null) {
                            ProductAllDataColumn productAllDataColumn = new Gson().fromJson(json.toString(), ProductAllDataColumn.class);
                            if (productAllDataColumn != null) {
                                // && binds before ||, so the cache is cleared when a search starts
                                // at page 0, or for any loadProductListOnlineBySearch request.
                                // E.g. search "abc" at page 2 with another code keeps the rows,
                                // and the new page is added to them.
                                if (CRMStringUtil.isNonEmptyStr(search) && pageIndex == 0 || requestCode == EltaTiaConstants.loadProductListOnlineBySearch) {
                                    CRMGoogleRoomDatabase.getInstance(context).generalDao().deleteProductVariantInventorySchemeCustomPriceEntity();
                                }
                                CRMOfflineDataUtilOnline.insertProductVariantInventorySchemeCustomPriceEntity(context, crmResponseListener,
                                        productAllDataColumn.getAllData(), true);
                            }
                        } else {
                            crmResponseListener.onFail("", requestCode);
                        }
                    }
                };
                aQuery.post(url, param, JSONObject.class, jsonObjectAjaxCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            crmResponseListener.onFail("", requestCode);
        }
    }

    /**
     * Downloads field activity data and stores it. A failed or offline fetch, or a null body,
     * falls back to CRMOfflineDataUtil.getFieldActivityDataEntity, so the listener still gets
     * stored data.
     */
    public static void loadFieldfActivityData(Context context, CRMResponseListener crmResponseListener, int requestCode, boolean isProgressVisible) {
        loadGetTableStructureData(context, new CRMResponseListener() {
            @Override
            public void onFail(String message, int requestCode) {
                CRMOfflineDataUtil.getFieldActivityDataEntity(context, crmResponseListener, true);
            }

            @Override
            public void onResponse(Object object, int requestCode) {
                FieldActivityDataEntity fieldActivityDataEntity = ((Response<FieldActivityDataEntity>) object).body();
                if (fieldActivityDataEntity != null) {
                    CRMOfflineDataUtil.insertFieldActivityDataEntity(context, crmResponseListener, fieldActivityDataEntity, true);
                } else {
                    CRMOfflineDataUtil.getFieldActivityDataEntity(context, crmResponseListener, true);
                }
            }
        }, requestCode, isProgressVisible, "");
    }

    /**
     * Same as loadAuditInventoryInToDataBase, but through the temporary table call and
     * insertAuditInventoryTemp, with the same request-code mapping. loadAuditInventorySync picks
     * it when the pagination setting exists.
     */
    public static void loadAuditInventoryInToDataBaseTempTable(Context context, String orderFor,
                                                               CRMResponseListener crmResponseListener, boolean isProgress, int requestCode) {
        if (CRMAppUtil.checkInternetConnection(context)) {
            Map<String, String> param = new HashMap<>();
            param.put("SessionId", SessionUtil.getSessionId(context));
            param.put("TableName", "AuditInventory");
            param.put("GroupName", orderFor);
            CRMRequestUtil.doPostRequest(context, (CRMRetrofit.getCRMCallServices(context).getAuditInventoryTemp(param)), new CRMResponseListener() {
                @Override
                public void onFail(String message, int requestCode) {
                    crmResponseListener.onFail(message, requestCode);
                }

                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        List<AuditInventoryTemp> schemeArrayList = new ArrayList<>();
                        schemeArrayList.addAll(((Response<List<AuditInventoryTemp>>) object).body());
                        CRMOfflineDataUtil.insertAuditInventoryTemp(context, crmResponseListener, isProgress, orderFor, schemeArrayList, requestCode == EltaTiaConstants.loadAuditInventory ? EltaTiaConstants.insertAuditInventory : EltaTiaConstants.insertClientForInventory);
                    }
                }
            }, requestCode, 0, R.string.loading_message, isProgress);
        } else {
            crmResponseListener.onFail("", requestCode);
        }
    }

    /**
     * Loads the last submitted form node rows for one client, passing the id to the call builder.
     * A dialog shows only when a listener was given, and failures are forwarded when one exists.
     */
    public static void loadClientFormLastNodeSubmittedEntity(Context context, String clientId, CRMResponseListener crmResponseListener) {
        loadGetTableStructureData(context, new CRMResponseListener() {
            @Override
            public void onFail(String message, int requestCode) {
                if (crmResponseListener != null) {
                    crmResponseListener.onFail(message, requestCode);
                }
            }

            @Override
            public void onResponse(Object object, int requestCode) {
                if (object != null) {
                    ArrayList clientFormLastNodeSubmittedEntityList = new ArrayList<>((Collection) ((Response) object).body());
                    CRMOfflineDataUtil.insertClientFormLastNodeSubmittedEntity(context, crmResponseListener, crmResponseListener != null, clientFormLastNodeSubmittedEntityList, clientId);
                }
            }
        }, EltaTiaConstants.loadClientFormLastNodeSubmitted, crmResponseListener != null, clientId);
    }


    /**
     * Same shape for client last activity, with clientId as the call id. The insert receives the
     * caller's listener, which may be null.
     */
    public static void loadClientLastActivityEntity(Context context, String clientId, CRMResponseListener crmResponseListener) {
        loadGetTableStructureData(context, new CRMResponseListener() {
            @Override
            public void onFail(String message, int requestCode) {
                if (crmResponseListener != null) {
                    crmResponseListener.onFail(message, requestCode);
                }
            }

            @Override
            public void onResponse(Object object, int requestCode) {

                if (object != null) {
                    ArrayList clientLastActivityEntityList = new ArrayList<>((Collection) ((Response) object).body());
                    CRMOfflineDataUtil.insertClientLastActivity(context, crmResponseListener, clientLastActivityEntityList);
                }
            }
        }, EltaTiaConstants.loadClientLastActivity, crmResponseListener != null, clientId);
    }

    /**
     * Background refresh of dynamic table content through the generic loader. The rows are stored
     * as in LoadActivityFlow, but with no listener or progress.
     */
    public static void loadDynamicTableContent(Context context) {
        CRMNetworkUtil.loadGetTableStructureData(context, new CRMResponseListener() {
            @Override
            public void onFail(String message, int requestCode) {
            }

            @Override
            public void onResponse(Object object, int requestCode) {
                if (object != null) {
                    List<ActivityDynamicWorkFlow> activityDynamicWorkFlowList = new ArrayList<>();
                    activityDynamicWorkFlowList.addAll(((Response<List<ActivityDynamicWorkFlow>>) object).body());
                    CRMOfflineDataUtil.insertActivityFlow(context, null, false, activityDynamicWorkFlowList);
                }
            }
        }, EltaTiaConstants.loadDynamicTableContent, false);
    }

    /**
     * Shares a client with another employee through Common/ShareClient, using plain AQuery. Flag 1
     * shows a toast, sets "SharedClient" to "1" and forwards the reply text under code 0; any
     * other flag reports nothing. A null reply shows the slow-connection dialog only when the
     * status code is AjaxStatus.NETWORK_ERROR.
     */
    public static void clientShareByEmployee(Context context, String strClientId, String strClientName, String empId, CRMResponseListener crmResponseListener) {
        if (DialogUtil.checkInternetConnection(context)) {
            String URL = URLConstants.BASE_URL + "Common/ShareClient";
            ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Sharing Client...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setIndeterminate(true);
            pDialog.setCancelable(false);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Emp_Id", SessionUtil.getEmpId(context));
                jsonObject.put("Client_Id", strClientId);
                jsonObject.put("ClientName", strClientName);
                jsonObject.put("ShareTo", empId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AQuery aQuery = new AQuery(context).progress(pDialog);
            AjaxCallback<JSONObject> jsonObjectAjaxCallback = new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    try {
                        if (json != null) {
                            if (json.has("Flag") && json.getInt("Flag") == 1) {
                                CRMAppUtil.showToast(context, "Client Shared Successfully.");
                                SharedPrefManager.SetPreferences(context, "SharedClient", "1");
                                if (crmResponseListener != null) {
                                    crmResponseListener.onResponse(json.toString(), 0);
                                }
                            }
                        } else {
                            if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                                DialogUtil.showSlowConnectionDialog(context);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            aQuery.post(URL, jsonObject, JSONObject.class, jsonObjectAjaxCallback);
        } else {
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
        }
    }

    /**
     * Sends unsynced category selections as one JSON array to order/CRUD_CategoryWiseProduct, with
     * order, product and variant ids fixed at "0". Any response deletes every row in the category
     * selection table. A failure is only logged, leaving the rows for the next upload pass.
     * Offline or with no rows, nothing is sent.
     */
    public static void uploadCategorySelection(Context context) {
        if (DialogUtil.checkInternetConnection(context)) {
            GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
            try {
                List<CategorySelectionEntity> categorySelectionEntityList = generalDao.getCategorySelectionSync();
                JSONArray jsonArray = new JSONArray();
                for (CategorySelectionEntity categorySelectionEntity : categorySelectionEntityList) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("Order_Id", "0");
                    jsonObject.put("Product_Id", "0");
                    jsonObject.put("Variant_Id", "0");
                    jsonObject.put("CategoryId", categorySelectionEntity.getCategoryId());
                    jsonObject.put("Status", categorySelectionEntity.getValue());
                    jsonObject.put("CategoryName", categorySelectionEntity.getCategoryId());
                    jsonObject.put("Client_Id", categorySelectionEntity.getClintId());
                    jsonObject.put("CreatedBy", SessionUtil.getEmpId(context));

                    jsonArray.put(jsonObject);
                }
                if (jsonArray.length() > 0) {
                    String url = URLConstants.BASE_URL + "/order/CRUD_CategoryWiseProduct";
                    CRMVolleyNetworkUtil.callTheVolleyTarget(context, url, jsonArray, new CRMResponseListener() {
                        @Override
                        public void onFail(String message, int requestCode) {
                            Log.d("2737", "onFail: " + message);
                        }

                        @Override
                        public void onResponse(Object object, int requestCode) {
                            Log.d("2737", "onResponse: " + object);
                            generalDao.deleteAllCategorySelectionEntity();
                        }
                    }, false, EltaTiaConstants.uploadCategorySelectionStatus);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches a client's contacts behind a dialog, without a connectivity check, and passes a
     * non-null array to both ConversionHelper contact builders. A null reply shows a toast with
     * the AjaxStatus code.
     */
    public static void getClinetContacts(Context context, String clientId){
        String url = URLConstants.BASE_URL + "Client/GetClientContact" + "?Client_Id=" + clientId;
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
        AQuery aQuery = new AQuery(context).progress(progressDialog);
        AjaxCallback<JSONArray> jsonArrayAjaxCallback = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                if (json != null) {
                    ConversionHelper.getClientContacts(json);
                    ConversionHelper.getClientContactsNextList(json);
                } else {
                    Toast.makeText(context, "Error : " + status.getCode(), Toast.LENGTH_LONG).show();
                }
            }
        };
        aQuery.ajax(url, null, JSONArray.class, jsonArrayAjaxCallback);
    }

    /**
     * Downloads competitor products through the generic loader. A failure or no connection falls
     * back to the stored rows; success stores the list with the insert flag false.
     */
    public static void loadCompititorProduct(Context context, CRMResponseListener crmResponseListener, int requestCode, boolean isProgressVisible) {

        loadGetTableStructureData(context, new CRMResponseListener() {
            @Override
            public void onFail(String message, int requestCode) {
                CRMOfflineDataUtil.getCompetitorProductDataEntity(context, crmResponseListener, true);
            }

            @Override
            public void onResponse(Object object, int requestCode) {
                ArrayList competitorProductEntityList = new ArrayList<>((Collection) ((Response) object).body());
                CRMOfflineDataUtil.insertCompetitorProductDataEntity(context, crmResponseListener, competitorProductEntityList, false);
            }
        }, requestCode, isProgressVisible, "");
    }

    /**
     * User-based OTP send: the session id and phone come from user, the number is sent as Message
     * and strHeading as TableName. As in the other getOTP, both callbacks cast context to
     * CRMResponseListener. For "send", OTPActivity opens with the user and the OTP value as
     * extras, and the calling activity is not finished. "resend" only queues the request.
     */
    public static void getOTP(final Context context, User user, String number, Activity activity, String strHeading, String str_from) {
        if (CRMAppUtil.checkInternetConnection(activity)) {
            String URL = URLConstants.BASE_URL + "common/SendSMS";
            ProgressDialog progressDialog = new ProgressDialog(activity);

            try {
                progressDialog.setMessage(CRMStringUtil.getString(activity, R.string.loading));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            final Map<String, String> getparams = new HashMap();

            getparams.put("SessionId", user.getSessionId());
            getparams.put("Mobile", user.getPhone());
            getparams.put("Message", number);
            getparams.put("TableName", strHeading);

            StringRequest strRegRequest = new StringRequest(Request.Method.POST, URL,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Cancelling the Progress Dialog on response
                                progressDialog.dismiss();

                                ((CRMResponseListener) context).onResponse("OTP Sent Successfully.", 2023);
                                SharedPrefManager.SetPreferences(context, "OTPTime", CRMStringUtil.getCurrentDateTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        ((CRMResponseListener) context).onFail("", 2023);

                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    return getparams;
                }

                @Override
                public Map<String, String> getHeaders()
                        throws AuthFailureError {
                    return CRMVolleyRequestUtil.getHeaders(context);
                }
            };

            if (str_from != null && str_from.equalsIgnoreCase("send")) {
                CRMApplicationHelper.application().addToRequestQueue(strRegRequest, URL);

                try {
                    Intent mainIntent = new Intent(context, OTPActivity.class);
                    mainIntent.putExtra("user", user);
                    mainIntent.putExtra("otp", number);
                    context.startActivity(mainIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (str_from != null && str_from.equalsIgnoreCase("resend")) {
                CRMApplicationHelper.application().addToRequestQueue(strRegRequest, URL);
            }
        }
    }

    /**
     * Reads sale and claim totals for a client into preferences, without a connectivity check. A
     * non-empty reply always ends in onResponse(null, 0), even when forBudget skips the storing. A
     * null or empty reply, or an exception, calls onFail("", 0), so the listener must be non-null.
     */
    public static void getClient(Context context, String clientId, boolean isProgressVisible, CRMResponseListener crmResponseListener, String orderForAction, String orderFromAction, boolean forBudget) {
        String url = URLConstants.BASE_URL + "Client/GetClient?Client_Id=" + clientId;
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
        AQuery aQuery = new CRMAQuery(context).progress(isProgressVisible ? progressDialog : null);
        AjaxCallback<JSONArray> jsonObjectAjaxCallback = new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray json, AjaxStatus status) {
                if (isProgressVisible) {
                    progressDialog.dismiss();
                }
                if (json != null && json.length() > 0) {
                    try {
                        Log.d("TAG", "callback: " + json);
                        JSONObject jsonObject = json.getJSONObject(0);
                        if (!forBudget && jsonObject.has("TotalSaleAmt")) {
                            String totalSaleAmt = jsonObject.getString("TotalSaleAmt");
                            // TotalSaleAmt is stored under two keys. For orderFromAction "-1",
                            // TotalReceivedAmount then replaces the first key when present.
                            // Example: client "42", sale "500", received "300", action "-1" gives
                            // TotalSaleAmt_42 = "300" and TotalSaleAmtExpected_42 = "500".
                            SharedPrefManager.SetPreferences(context, "TotalSaleAmt_" + clientId, totalSaleAmt);
                            SharedPrefManager.SetPreferences(context, "TotalSaleAmtExpected_" + clientId, totalSaleAmt);
                            if (jsonObject.has("TotalReceivedAmount")) {
                                String totalReceivedAmount = jsonObject.getString("TotalReceivedAmount");
                                if (CRMStringUtil.isNonEmptyStr(orderFromAction) && orderFromAction.equalsIgnoreCase("-1")) {
                                    SharedPrefManager.SetPreferences(context, "TotalSaleAmt_" + clientId, totalReceivedAmount);
                                }
                            }
                            if (jsonObject.has("TotalClaimAmount")) {
                                String totalClaimAmount = jsonObject.getString("TotalClaimAmount");
                                SharedPrefManager.SetPreferences(context, "TotalClaimAmount_" + clientId, totalClaimAmount);
                            }
                            // For orderFromAction "-1", "lastDiscountValue9" overwrites the claim
                            // amount key, and an empty value is stored as "0".
                            if (CRMStringUtil.isNonEmptyStr(orderFromAction) && orderFromAction.equalsIgnoreCase("-1")) {
                                if (jsonObject.has("lastDiscountValue9")) {
                                    String discountValue = jsonObject.getString("lastDiscountValue9");
                                    SharedPrefManager.SetPreferences(context, "TotalClaimAmount_" + clientId, CRMStringUtil.isEmptyStr(discountValue) ? "0" : discountValue);
                                }
                            }
                        }
                        crmResponseListener.onResponse(null, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        crmResponseListener.onFail("", 0);
                    }
                } else {
                    crmResponseListener.onFail("", 0);
                }
            }
        };
        aQuery.ajax(url, null, JSONArray.class, jsonObjectAjaxCallback);
    }

}
