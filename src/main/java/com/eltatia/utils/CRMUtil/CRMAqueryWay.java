/*
 * Static helpers that send the app's CRM requests through CRMAQuery (used as an AQuery) or, in a
 * few places, through the Volley, Retrofit and CRMNetworkUtil helpers, then pass the server reply
 * back to a CRMResponseListener together with an integer request code. Many write paths first
 * store a record in the Room database: a GeneralCollectEntity for a captured file, or a
 * DataStorageEntity holding queued JSON with a target URL, client id and keyword. The matching
 * send methods delete that queued record by client id and keyword once the server's reply marks
 * success. Image and PDF helpers read and Base64-encode content in an AsyncTask's doInBackground,
 * then continue on the main thread in onPostExecute by calling uploadClientFile or
 * uploadSelfieeFileToServer. Many network methods check connectivity first and either call onFail
 * or show a no-connection dialog, and progress dialogs are handed to AQuery's progress() so the
 * request shows and hides them.
 */
package com.eltatia.utils.CRMUtil;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.eltatia.R;
import com.eltatia.adapters.ReturnOrderAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.BeatBean;
import com.eltatia.bean.ClientSharedWithEmp;
import com.eltatia.bean.CompanyDetailData;
import com.eltatia.bean.FileBean;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.LocationStatusBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ReturnOrderBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.bean.User;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.common.UtilFunctions;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.BeatDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.DynamicFormEvent;
import com.eltatia.dbGoogleRoom.entities.GeneralCollectEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.MyDataFragment;
import com.eltatia.fragments.MySearchDataFragment;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMUtil.serviceListener.PerformMethods;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.SessionUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Holds no fields and every method is static, so calls share state only through SessionUtil,
 * SharedPrefManager preferences and the Room database; callers choose request codes by method, and
 * several methods call the listener without a null check.
 */
public class CRMAqueryWay {

    /**
     * Posts a Base64 image and a choice value to a fixed external endpoint, times the round trip,
     * and shows the elapsed whole seconds as a toast. The reply is then handed to the listener
     * with request code 0. AQuery passes a null reply when the request fails, and that null is
     * forwarded unchanged. The activity argument is not read here.
     */
    public static void checkImageValidation(Context context, Activity activity, String encodedJSOn, String choice, CRMResponseListener crmResponseListener) {
        try {
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            JSONObject jsonObject = new JSONObject();
            JSONObject object = new JSONObject();
            object.put("choice", choice);
            object.put("image", encodedJSOn);
            // The two values are nested under a "body" key, so the request is
            // {"body":{"choice":…,"image":…}} rather than a flat object.
            jsonObject.put("body",object);
            // The start time is captured before the post is queued, so the measured time covers
            // the whole request plus the wait for the callback.
            long startTimeOnPage = Calendar.getInstance().getTimeInMillis();
            String CLIENT_PHOTO_URL = "https://planogram.example/Prod/skuplanogram";
            CRMAQuery aq = new CRMAQuery(context);
            // Handing the dialog to progress() lets AQuery show it while the request runs and
            // dismiss it when the callback fires, so no explicit show or dismiss is needed here.
            aq.progress(progressDialog).post(CLIENT_PHOTO_URL, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                    Log.d("TAG", "callback: " + jsonObject);
                    long endTimeOnPage = Calendar.getInstance().getTimeInMillis();
                    // Integer division truncates toward zero: a reply after 2,900 ms gives 2 and
                    // the toast reads "2 Sec", and anything under one second shows "0 Sec".
                    long seconds = (endTimeOnPage - startTimeOnPage) / 1000;
                    CRMAppUtil.showToast(context, seconds + " Sec");
                    if (crmResponseListener != null)
                        crmResponseListener.onResponse(jsonObject, 0);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Issues a GET to the OAuth2 userinfo endpoint, passing the stored employee id as the
     * access_token query value.
     */
    public static void checkIssueActiveGoogle(Context context, Activity activity) {
        String URL = "https://www.googleapis.com/oauth2/v1/userinfo?alt=json&access_token="+SessionUtil.getEmpId(context);
        CRMAQuery aq = new CRMAQuery(context);
        aq.ajax(URL, null, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {

            }
        });
    }

    /**
     * Asks the server whether the signed-in employee is still authorised and acts on the Flag in
     * the reply. A Flag of "0" logs the user out, and a Flag of "2" fetches the table-structure
     * list and resets local sync data from it. Any other Flag, a missing Flag or a null reply
     * leaves everything as it is.
     */
    public static void checkIssueActive(Context context, Activity activity) {
        String URL = URLConstants.BASE_URL + "Employee/IsUserAuthorize?Emp_Id=" + SessionUtil.getEmpId(context);
        CRMAQuery aq = new CRMAQuery(context);
        aq.ajax(URL, null, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                if (object != null) {
                    try {
                        // The Flag is compared as text and without case. Android's getString turns
                        // a numeric 0 in the JSON into "0", so both a number and a string match.
                        if (object.has("Flag") && object.getString("Flag").equalsIgnoreCase("0")) {
                            // The logged-out state is saved before anything else. With an
                            // Activity, UtilFunctions.logOut runs directly. Without one, a local
                            // broadcast with action com.perform.logout is sent, and it reaches
                            // only receivers registered with LocalBroadcastManager in this
                            // process.
                            SessionUtil.saveLogout(true, context);
                            if (activity != null) {
                                UtilFunctions.logOut(context, activity);
                            } else {
                                Intent intent = new Intent("com.perform.logout");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            }
                        } else if (object.has("Flag") && object.getString("Flag").equalsIgnoreCase("2")) {
                            // The table-structure request goes through CRMNetworkUtil with the
                            // sync API constant, false and the tag "ServerSync". Its onFail
                            // handler is empty, so a failed fetch changes nothing.
                            CRMNetworkUtil.loadGetTableStructureData(context, new CRMResponseListener() {
                                @Override
                                public void onResponse(Object data, int request) {
                                    if (data != null) {
                                        // The cast relies on the listener receiving a retrofit2
                                        // Response whose body is a Collection. The body is copied
                                        // into a new raw ArrayList before the size check.
                                        ArrayList tableDatas = new ArrayList<>((Collection) ((Response) data).body());
                                        if (tableDatas.size() > 0) {
                                            // resetSyncData is only reached with at least one
                                            // table entry, so an empty structure list leaves local
                                            // data as it is.
                                            CRMOfflineDataUtil.resetSyncData(context, null, false, tableDatas);
                                        }
                                    }
                                }

                                @Override
                                public void onFail(String message, int request) {

                                }
                            }, EltaTiaConstants.syncDataApi, false, "ServerSync");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }

    /**
     * Loads the client's returned products into the caller's list and adapter. It posts the
     * session, employee and client ids to Client/GetReturnProducts, refills the list from
     * ConversionHelper.getReturnOrderList and reverses it before notifying the adapter. A null
     * reply shows the same no-connection dialog as being offline.
     */
    public static void getPreviousOrders(final CRMAQuery aq, final List<ReturnOrderBean> ordersList, final ReturnOrderAdapter returnOrderAdapter, final Context context, String clientId) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Client/GetReturnProducts";
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

            // JSONObject.put only throws for a null key or a non-finite number, so the catch is
            // not expected to run for these string values.
            JSONObject params = new JSONObject();
            try {
                params.put("SessionId", SessionUtil.getSessionId(context));
                params.put("Emp_Id", SessionUtil.getEmpId(context));
                params.put("ClientId", clientId);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            aq.progress(progressDialog).post(url, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    if (json != null) {
                        // The list is cleared and refilled in place, so any holder of this same
                        // list reference, such as the adapter it was built for, sees the new rows.
                        ordersList.clear();
                        ordersList.addAll(ConversionHelper.getReturnOrderList(json));
                        if (ordersList.size() > 0) {

                            // Reversing subList(0, size) reverses the whole backing list in place:
                            // server order [a, b, c] becomes [c, b, a], so the last entry returned
                            // is shown first.
                            Collections.reverse(ordersList.subList(0, ordersList.size()));
                            returnOrderAdapter.notifyDataSetChanged();

                        } else {
                            // An empty result after a successful reply only shows a toast.
                            Toast.makeText(context, "No returns yet !!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // AQuery delivers null when the request itself failed, so this branch
                        // covers network and parse failures.
                        DialogUtil.showNoConnectionDialog(context);
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Decodes the image behind a content Uri on a background thread and encodes it with
     * CRMImageUtil.encodeImageToStringAndUploadGrooming(bitmap, 2). It records a
     * GeneralCollectEntity whose FileURL is the Uri string, then continues on the main thread.
     * With a listener, the encoded string is handed to it with request code 1018. Without one, the
     * string is queued through uploadClientFile.
     */
    public static void encodeImageToStringFirstUriToString(final Context context, final CRMAQuery aq, final String cameraOrderId, final String mediaFileName, final String cameraProdId, final Uri pdfUri, final double latitude, final double longitude, final String category, final String remarks, final String status, final String targetValue, final CRMResponseListener crmResponseListener) {
        try {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... voids) {
                    try {
                        // openFileDescriptor throws FileNotFoundException, an IOException, for a
                        // Uri it cannot open. That lands in the catch, returns an empty string and
                        // stops the chain before any upload.
                        ParcelFileDescriptor parcelFileDescriptor =
                                context.getContentResolver().openFileDescriptor(pdfUri, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        ImageLoadingUtils u = new ImageLoadingUtils(context);
                        // ImageLoadingUtils decodes straight from the descriptor, so the Uri never
                        // has to be turned into a file path.
                        Bitmap important = u.decodeBitmapFromFileDescriptor(fileDescriptor);
                        String temp = CRMImageUtil.encodeImageToStringAndUploadGrooming(important, 2);
                        // The local record is written before any upload. It stores the order id as
                        // Client_Id, the product id as FileID and the Uri as FileURL, and starts
                        // with sync set to false.
                        GeneralCollectEntity generalCollectEntity = new GeneralCollectEntity();
                        generalCollectEntity.setAddedBy(SessionUtil.getEmpId(context));
                        generalCollectEntity.setAddedDate(CRMStringUtil.getCurrentDateTime());
                        generalCollectEntity.setCategory(category);
                        generalCollectEntity.setClient_Id(cameraOrderId);
                        generalCollectEntity.setFile_Name(mediaFileName);
                        generalCollectEntity.setFileID(cameraProdId);
                        generalCollectEntity.setFileURL(pdfUri.toString());
                        generalCollectEntity.setLatitude("" + latitude);
                        generalCollectEntity.setLongitude("" + longitude);
                        generalCollectEntity.setLocation("");
                        generalCollectEntity.setRemark(remarks);
                        generalCollectEntity.setSync(false);
                        // The Room insert runs here in doInBackground. Room rejects queries on the
                        // main thread unless the database allows them, so this must stay off the
                        // UI thread.
                        CRMGoogleRoomDatabase.getInstance(context).generalDao().insertFileCollectionData(generalCollectEntity);
                        return temp;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The empty string tells onPostExecute that reading or decoding failed.
                    return "";
                }

                @Override
                protected void onPostExecute(String temp) {
                    // Only a non-empty result continues, and a failed read ends silently.
                    if (CRMStringUtil.isNonEmptyStr(temp)) {
                        // With a listener, the caller receives the encoded image and decides how
                        // to send it. Without one, uploadClientFile queues it and receives the
                        // same null listener, so nobody is told when it is stored.
                        if (crmResponseListener != null)
                            crmResponseListener.onResponse(temp,1018);
                        else uploadClientFile(context, aq, temp, cameraOrderId, mediaFileName, cameraProdId, latitude, longitude,
                                category, remarks, status, targetValue, crmResponseListener);
                    }
                }
            }.execute(null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole Uri stream into memory without decoding it as an image, so any file type
     * such as a PDF passes through byte for byte. It records a GeneralCollectEntity pointing at
     * the Uri and Base64-encodes the bytes. It then queues the upload through uploadClientFile
     * with no listener.
     */
    public static void encodeImageToString(final Context context,final CRMAQuery aq, final String cameraOrderId,  final String mediaFileName, final String cameraProdId, final Uri pdfUri, final double latitude, final double longitude, final String category, final String remarks, final String status, final String targetValue) {
        try {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... voids) {
                    try {
                        InputStream iStream;
                        byte[] inputData = null;
                        iStream = context.getContentResolver().openInputStream(pdfUri);
                        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                        // Copies in 1 KB chunks until read returns -1 at end of stream. A
                        // 2,500-byte file takes reads of 1024, 1024 and 452 bytes before the -1.
                        int bufferSize = 1024;
                        byte[] buffer = new byte[bufferSize];
                        int len = 0;
                        while ((len = iStream.read(buffer)) != -1) {
                            byteBuffer.write(buffer, 0, len);
                        }
                        // The full file is held in memory twice here, once in byteBuffer and once
                        // in inputData, and again as the larger Base64 text below.
                        inputData = byteBuffer.toByteArray();
                        GeneralCollectEntity generalCollectEntity = new GeneralCollectEntity();
                        generalCollectEntity.setAddedBy(SessionUtil.getEmpId(context));
                        generalCollectEntity.setAddedDate(CRMStringUtil.getCurrentDateTime());
                        generalCollectEntity.setCategory(category);
                        generalCollectEntity.setClient_Id(cameraOrderId);
                        generalCollectEntity.setFile_Name(mediaFileName);
                        generalCollectEntity.setFileID(cameraProdId);
                        generalCollectEntity.setFileURL(pdfUri.toString());
                        generalCollectEntity.setLatitude("" + latitude);
                        generalCollectEntity.setLongitude("" + longitude);
                        generalCollectEntity.setLocation("");
                        generalCollectEntity.setRemark(remarks);
                        generalCollectEntity.setSync(false);
                        CRMGoogleRoomDatabase.getInstance(context).generalDao().insertFileCollectionData(generalCollectEntity);
                        // Base64.DEFAULT wraps the output with a line break every 76 characters,
                        // and the server receives the string with those breaks.
                        return Base64.encodeToString(inputData, Base64.DEFAULT);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Reached only after an IOException, for example when the Uri cannot be
                    // opened. The empty string blocks the upload in onPostExecute.
                    return "";
                }

                @Override
                protected void onPostExecute(String temp) {
                    if (CRMStringUtil.isNonEmptyStr(temp)) {
                        // The null listener makes uploadClientFile's success callback skip
                        // notification, so this overload reports nothing to its caller.
                        uploadClientFile(context, aq, temp, cameraOrderId, mediaFileName, cameraProdId, latitude, longitude, category, remarks, status, targetValue,null);
                    }
                }
            }.execute(null, null, null);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Builds one FileUploadByMobile request that holds every PDF in the map. For each entry it
     * reads the Uri fully, records a GeneralCollectEntity, and adds a Files item with the Base64
     * content. The whole batch is then posted through uploadSelfieeFileToServer with the caller's
     * listener. The progress bar covers only reading and encoding, and the upload uses that
     * method's own dialog when a listener is given.
     */
    public static void uploadImagePdfJSONToServer(final Context context, final String clientId, final double latitude, final double longitude, final LinkedHashMap<DynamicFormContent, Uri> dynamicFormContentPDFLinkedHashMap, final CRMResponseListener crmResponseListener) {
        try {
            // The progress bar is created on the caller's thread, shown in onPreExecute and
            // dismissed in onPostExecute, and both of those run on the main thread.
            CRMProgressBar crmProgressBar = new CRMProgressBar(context);
            crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.loading));

            new AsyncTask<Void, Void, String>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    crmProgressBar.show();
                }

                @Override
                protected String doInBackground(Void... voids) {
                    try {
                        InputStream iStream;
                        byte[] inputData = null;
                        JSONObject sendData = new JSONObject();
                        JSONArray filesArr = new JSONArray();
                        // A LinkedHashMap keeps insertion order, so the Files items reach the
                        // server in the order the form fields were added to the map.
                        for (Map.Entry<DynamicFormContent, Uri> currentEntry : dynamicFormContentPDFLinkedHashMap.entrySet()) {
                            DynamicFormContent dynamicFormContent = currentEntry.getKey();
                            // The file id is the current time in milliseconds, a value like
                            // 1234567890123. It is stored as FileID locally and sent as Status in
                            // the request.
                            String mediaFileName = String.valueOf(Calendar.getInstance().getTimeInMillis());
                            // The form field's display name with ".pdf" appended becomes both the
                            // local File_Name and the FileName sent to the server, for example
                            // "Invoice" becomes "Invoice.pdf".
                            String displayName = dynamicFormContent.getDisplayName() + ".pdf";
                            // The form field's database field name is used as the upload category.
                            String category = dynamicFormContent.getDbFeild();
                            String remarks = dynamicFormContent.getRemark();
                            Uri pdfUri = currentEntry.getValue();
                            iStream = context.getContentResolver().openInputStream(pdfUri);
                            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                            int bufferSize = 1024;
                            byte[] buffer = new byte[bufferSize];
                            int len = 0;
                            while ((len = iStream.read(buffer)) != -1) {
                                byteBuffer.write(buffer, 0, len);
                            }
                            inputData = byteBuffer.toByteArray();

                            GeneralCollectEntity generalCollectEntity = new GeneralCollectEntity();
                            generalCollectEntity.setAddedBy(SessionUtil.getEmpId(context));
                            generalCollectEntity.setAddedDate(CRMStringUtil.getCurrentDateTime());
                            generalCollectEntity.setCategory(category);
                            generalCollectEntity.setClient_Id(clientId);
                            generalCollectEntity.setFile_Name(displayName);
                            generalCollectEntity.setFileID(mediaFileName);
                            generalCollectEntity.setFileURL(pdfUri.toString());
                            generalCollectEntity.setLatitude("" + latitude);
                            generalCollectEntity.setLongitude("" + longitude);
                            generalCollectEntity.setLocation("");
                            generalCollectEntity.setRemark(remarks);
                            generalCollectEntity.setSync(false);
                            // One local row is inserted per map entry, inside the loop and before
                            // the JSON item is built.
                            CRMGoogleRoomDatabase.getInstance(context).generalDao().insertFileCollectionData(generalCollectEntity);


                            JSONObject eachItemJson = new JSONObject();

                            eachItemJson.put("SessionId", SessionUtil.getSessionId(context));
                            eachItemJson.put("ClientId", clientId);
                            eachItemJson.put("Remarks", SessionUtil.getEmpId(context));
                            eachItemJson.put("FileName", displayName);
                            eachItemJson.put("Category", category);
                            eachItemJson.put("Status", mediaFileName);
                            eachItemJson.put("File", Base64.encodeToString(inputData, Base64.DEFAULT));
                            eachItemJson.put("Location", "");
                            eachItemJson.put("Latitude", latitude);
                            eachItemJson.put("Longitude", longitude);
                            eachItemJson.put("Remarks", remarks);
                            eachItemJson.put("Emp_Id", SessionUtil.getEmpId(context));
                            filesArr.put(eachItemJson);
                        }
                        sendData.put("Files", filesArr);
                        // The batch leaves doInBackground as a String, matching the AsyncTask's
                        // result type, and is parsed back into JSON in onPostExecute.
                        return sendData.toString();
                    } catch (Exception e) {
                        // The catch sits outside the loop, so one unreadable Uri abandons the
                        // whole batch and returns empty. Rows already inserted for earlier entries
                        // stay in the database.
                        e.printStackTrace();
                    }
                    return "";
                }

                @Override
                protected void onPostExecute(String temp) {
                    crmProgressBar.dismiss();
                    if (CRMStringUtil.isNonEmptyStr(temp)) {
                        try {
                            JSONObject sendData = new JSONObject(temp);
                            // An empty id and keyword are passed. With a non-null listener,
                            // uploadSelfieeFileToServer gives the reply to that listener instead
                            // of deleting queued records.
                            uploadSelfieeFileToServer(context, "", sendData, crmResponseListener, "");
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                }
            }.execute(null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bitmap overload with no listener. It delegates with null, so the encoded image is queued by
     * uploadClientFile and no caller is notified.
     */
    public static void encodeImageToString(final Context context, final CRMAQuery aq, final String cameraOrderId, final String mediaFileName, final String cameraProdId, final Bitmap bmp, final double latitude, final double longitude, final String category, final String remarks, final String status, final String targetValue) {
        encodeImageToString(context,aq,cameraOrderId,mediaFileName,cameraProdId,bmp,latitude,longitude,category,remarks,status,targetValue,null);
    }

    /**
     * On a background thread it compresses the bitmap to JPEG at quality 70 and saves a copy named
     * cameraProdId + ".png" through CRMImageUtil.saveImage. It records a GeneralCollectEntity
     * whose FileURL is that saved path. On the main thread it then passes the Base64 JPEG and the
     * listener to uploadClientFile.
     */
    public static void encodeImageToString(final Context context, final CRMAQuery aq, final String cameraOrderId, final String mediaFileName, final String cameraProdId, final Bitmap bmp, final double latitude, final double longitude, final String category, final String remarks, final String status, final String targetValue,final CRMResponseListener crmResponseListener) {
        try {
            new AsyncTask<Void, Void, String>() {

                @Override
                protected String doInBackground(Void... voids) {
                    String encoded = "";
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    try {
                        // Reads the modifyResolution admin setting. A non-numeric DisplayOrder
                        // makes parseInt throw NumberFormatException, which is caught and printed,
                        // and encoding carries on either way.
                        AdminSetting setting = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("modifyResolution");
                        if (setting != null && CRMStringUtil.isNonEmptyStr(setting.getDisplayOrder())) {
                            int newSize = 0;
                            newSize = Integer.parseInt(setting.getDisplayOrder());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int newWdth = 577;
                    Bitmap bitmapResized = Bitmap.createScaledBitmap(bmp, newWdth, bmp.getHeight(), false);
                    // JPEG quality is on a 0–100 scale, and 70 gives a much smaller file than
                    // lossless output at some loss of detail. These bytes are what the server
                    // receives.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 70, stream);
                    byte[] byteArray = stream.toByteArray();
                     // The saved copy is named after the product id, so the local file and the
                     // FileID stored below share the same key; for example id "P12" gives
                     // "P12.png".
                     String savedImagePath = CRMImageUtil.saveImage(context,bmp,cameraProdId+".png");
                    GeneralCollectEntity generalCollectEntity = new GeneralCollectEntity();
                    generalCollectEntity.setAddedBy(SessionUtil.getEmpId(context));
                    generalCollectEntity.setAddedDate(CRMStringUtil.getCurrentDateTime());
                    generalCollectEntity.setCategory(category);
                    generalCollectEntity.setClient_Id(cameraOrderId);
                    generalCollectEntity.setFile_Name(mediaFileName);
                    generalCollectEntity.setFileID(cameraProdId);
                    generalCollectEntity.setFileURL(savedImagePath);
                    generalCollectEntity.setLatitude("" + latitude);
                    generalCollectEntity.setLongitude("" + longitude);
                    generalCollectEntity.setLocation("");
                    generalCollectEntity.setRemark(remarks);
                    generalCollectEntity.setSync(false);
                    // Room's insert returns the new row id, which is logged with the product id so
                    // a failed insert shows up in the log.
                    long success = CRMGoogleRoomDatabase.getInstance(context).generalDao().insertFileCollectionData(generalCollectEntity);
                    Log.d("UPLOADFILE", "doInBackground: " + cameraProdId + success);
                    // The Base64 text, with DEFAULT line wrapping, is the value uploadClientFile
                    // places in the File field.
                    encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    return encoded;
                }

                @Override
                protected void onPostExecute(String temp) {
                    // Runs on the main thread and forwards the listener, so a caller-supplied
                    // listener hears back once the upload record is stored.
                    uploadClientFile(context, aq, temp, cameraOrderId, mediaFileName, cameraProdId, latitude, longitude, category, remarks, status, targetValue,crmResponseListener);
                }
            }.execute(null, null, null);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Does not post anything itself. It wraps one file as {"Files":[item]} inside a
     * DataStorageEntity aimed at FileUpload/FileUploadByMobile, keyed by targetValue and the order
     * id. That record goes to CRMOfflineDataUtil.insertDataStorage with request code 1018. When
     * the store succeeds, the listener gets an empty string and the request code; when it fails, a
     * toast is shown.
     */
    public static void uploadClientFile(final Context context, final CRMAQuery aq, String base64, String cameraOrderId, String mediaFileName, String cameraProdId, final double latitude, final double longitude, final String category, final String remarks, final String status, final String targetValue,final CRMResponseListener crmResponseListener) {
        JSONObject sendData = new JSONObject();
        JSONArray filesArr = new JSONArray();
        JSONObject eachItemJson = new JSONObject();
        try {
            eachItemJson.put("SessionId", SessionUtil.getSessionId(context));
            // The order id passed in is sent as ClientId and also used as the queue record's
            // client id, so the later delete after upload matches on it.
            eachItemJson.put("ClientId", cameraOrderId);
            eachItemJson.put("Remarks", SessionUtil.getEmpId(context));
            eachItemJson.put("FileName", mediaFileName);
            eachItemJson.put("Category", category);
            // Status carries the file id (cameraProdId), the same value stored as FileID in
            // GeneralCollectEntity.
            eachItemJson.put("Status", cameraProdId);
            eachItemJson.put("File", base64);
            eachItemJson.put("Location", "");
            eachItemJson.put("Latitude", latitude);
            eachItemJson.put("Longitude", longitude);
            eachItemJson.put("Remarks", remarks);
            eachItemJson.put("Emp_Id", SessionUtil.getEmpId(context));
            filesArr.put(eachItemJson);
            sendData.put("Files", filesArr);
            // The stored JSON is later replayed against the target URL. The keyword together with
            // the client id identifies the record for deletion after a successful upload.
            DataStorageEntity dataStorageEntity = new DataStorageEntity();
            dataStorageEntity.setDataJsonValue(sendData.toString());
            dataStorageEntity.setKeyword(targetValue);
            dataStorageEntity.setClintId(cameraOrderId);
            dataStorageEntity.setTargetUrl("FileUpload/FileUploadByMobile");
            // For this keyword, any earlier queued records are removed before the new one is
            // inserted, so repeated captures do not pile up. The equalsIgnoreCase call needs a
            // non-null targetValue.
            if (targetValue.equalsIgnoreCase("pre_client_creation_doc_receive")) {
                CRMGoogleRoomDatabase.getInstance(context).generalDao().deleteDataStorageEntityByKeyword("pre_client_creation_doc_receive");
            }

            // Passes true, the record, 0, the loading string id and request code 1018 to
            // insertDataStorage, whose callbacks follow.
            CRMOfflineDataUtil.insertDataStorage(context, new CRMResponseListener() {
                @Override
                public void onResponse(Object object, int request) {
                    if (crmResponseListener!=null)
                        crmResponseListener.onResponse("",request);
                    if (CRMStringUtil.isNonEmptyStr(targetValue)) {
                        if (targetValue.equalsIgnoreCase("pre_client_creation_doc_receive")) {
                        }
                    }
                }

                @Override
                public void onFail(String message, int request) {
                    // aq.getContext() supplies the toast's context, so the CRMAQuery passed in
                    // must still hold a usable context when the callback runs.
                    Toast.makeText(aq.getContext(), "Something went wrong. Try again later", Toast.LENGTH_LONG).show();
                }
            }, true, dataStorageEntity, 0, R.string.loading, 1018);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a single-file upload payload from a FileBean. It loads the image from the bean's file
     * path through CRMImageUtil.parseUriShowImage and passes the result to insertFileBean to be
     * queued. A null path, or an image that comes back null, sends an empty File value.
     */
    public static void uploadFile(final Context context, final FileBean fileBean) {
        JSONObject sendData = new JSONObject();
        JSONObject eachItemJson = new JSONObject();
        try {
            eachItemJson.put("SessionId", SessionUtil.getSessionId(context));
            eachItemJson.put("ClientId", fileBean.getClientId());
            eachItemJson.put("FileName", fileBean.getFileName());
            if (fileBean.getFile() != null) {
                // The bean's file value is treated as a filesystem path and turned into a Uri
                // through CRMImageUtil.getUriValue before the image is read.
                File file = new File(fileBean.getFile());
                Uri uriValue = CRMImageUtil.getUriValue(context, file);
                // Whatever object parseUriShowImage returns is put into the JSON as it is. The
                // false argument is passed through unchanged.
                Object image = CRMImageUtil.parseUriShowImage(context, uriValue, false);
                if (image == null)
                    eachItemJson.put("File", "");
                else
                    eachItemJson.put("File", image);
            } else {
                eachItemJson.put("File", "");
            }
            eachItemJson.put("Location", fileBean.getLocation());
            eachItemJson.put("Latitude", fileBean.getLatitude());
            eachItemJson.put("Longitude", fileBean.getLongitude());
            eachItemJson.put("Category", fileBean.getCategory());
            eachItemJson.put("Status", fileBean.getStatus());
            eachItemJson.put("Remarks", fileBean.getRemarks());
            JSONArray filesArr = new JSONArray();
            filesArr.put(eachItemJson);
            sendData.put("Files", filesArr);
            insertFileBean(sendData, fileBean, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the single-argument overload, but it reads the compressed file at maxResolution and
     * branches on category. TempStorage files are only recorded locally in GeneralCollectEntity,
     * and the method returns without queuing an upload. For FieldActivityForm and
     * FieldActivityInProcessForm, the client id is replaced by the bean's remarks before the
     * payload is built.
     */
    public static void uploadFile(final Context context, final FileBean fileBean, File compressedImageFile, int maxResolution) {
        JSONObject sendData = new JSONObject();
        JSONObject eachItemJson = new JSONObject();
        try {
            Uri uriValue = CRMImageUtil.getUriValue(context, compressedImageFile);
            // The category is compared with equalsIgnoreCase, so it must be non-null.
            if (fileBean.getCategory().equalsIgnoreCase("TempStorage")) {
                GeneralCollectEntity generalCollectEntity = new GeneralCollectEntity();
                generalCollectEntity.setAddedBy(SessionUtil.getEmpId(context));
                generalCollectEntity.setAddedDate(CRMStringUtil.getCurrentDateTime());
                generalCollectEntity.setCategory("TempStorage");
                generalCollectEntity.setClient_Id(fileBean.getClientId());
                generalCollectEntity.setFile_Name(fileBean.getFileName());
                // The bean's status value is stored as FileID, and the compressed file's path is
                // stored as FileURL.
                generalCollectEntity.setFileID(fileBean.getStatus());
                generalCollectEntity.setFileURL(compressedImageFile.toString());
                generalCollectEntity.setLatitude(fileBean.getLatitude() + "");
                generalCollectEntity.setLongitude(fileBean.getLongitude() + "");
                generalCollectEntity.setLocation("");
                generalCollectEntity.setRemark(fileBean.getRemarks());
                generalCollectEntity.setSync(false);
                CRMGoogleRoomDatabase.getInstance(context).generalDao().insertFileCollectionData(generalCollectEntity);
                // Returning here means a TempStorage file gets a local row but no
                // DataStorageEntity, so nothing is uploaded until other code picks up that row.
                return;
            }
            if (fileBean.getCategory().equalsIgnoreCase("FieldActivityForm")) {
                // The change is made on the caller's FileBean, so after this call its client id
                // holds the remarks value.
                fileBean.setClientId(fileBean.getRemarks());
            }
            if (fileBean.getCategory().equalsIgnoreCase("FieldActivityInProcessForm")) {
                fileBean.setClientId(fileBean.getRemarks());
            }
            eachItemJson.put("SessionId", SessionUtil.getSessionId(context));
            eachItemJson.put("ClientId", fileBean.getClientId());
            eachItemJson.put("FileName", fileBean.getFileName());
            // maxResolution is passed to the image loader, which may scale the image before it is
            // encoded.
            Object image = CRMImageUtil.parseUriShowImage(context, uriValue, false, maxResolution);
            if (image == null)
                eachItemJson.put("File", "");
            else
                eachItemJson.put("File", image);
            eachItemJson.put("Location", fileBean.getLocation());
            eachItemJson.put("Latitude", fileBean.getLatitude());
            eachItemJson.put("Longitude", fileBean.getLongitude());
            eachItemJson.put("Category", fileBean.getCategory().equalsIgnoreCase("TempStorage") ? "FieldActivityInProcessForm" : fileBean.getCategory());
            eachItemJson.put("Status", fileBean.getStatus());
            eachItemJson.put("Remarks", fileBean.getRemarks());
            JSONArray filesArr = new JSONArray();
            filesArr.put(eachItemJson);
            sendData.put("Files", filesArr);
            insertFileBean(sendData, fileBean, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the queue keyword and owner id for a file upload. By default the keyword is Selfiee
     * and the id is the bean's remarks. TempStorage switches the keyword to
     * pre_client_Creation_doc and uses the client id. The two field-activity categories keep
     * Selfiee but take an id from CRMStringUtil.getUniqueId. So a FieldActivityForm bean ends up
     * with keyword Selfiee and a getUniqueId value as its id.
     */
    public static void insertFileBean(final JSONObject sendData, FileBean fileBean, Context context) {
        DataStorageEntity dataStorageEntity = new DataStorageEntity();
        dataStorageEntity.setDataJsonValue(sendData.toString());
        dataStorageEntity.setKeyword("Selfiee");
        dataStorageEntity.setClintId(fileBean.getRemarks());
        if (fileBean.getCategory().equalsIgnoreCase("TempStorage")) {
            dataStorageEntity.setKeyword("pre_client_Creation_doc");
            dataStorageEntity.setClintId(fileBean.getClientId());
        }
        if (fileBean.getCategory().equalsIgnoreCase("FieldActivityForm")) {
            dataStorageEntity.setClintId(CRMStringUtil.getUniqueId(context));
        }
        if (fileBean.getCategory().equalsIgnoreCase("FieldActivityInProcessForm")) {
            dataStorageEntity.setClintId(CRMStringUtil.getUniqueId(context));
        }
        // Every record built here targets the same upload endpoint that uploadSelfieeFileToServer
        // posts to.
        dataStorageEntity.setTargetUrl("FileUpload/FileUploadByMobile");
        insertionFileBeanAfter(context, dataStorageEntity);
    }

    // Appends the file entry to the pending "addEventDetails" record; falls back to a separate upload record.
    private static void insertInFieldActivityBulkApi(final JSONObject sendData, final FileBean fileBean, final Context context, final DataStorageEntity dataStorageEntity) {
        // buildOrderCart runs the block below with the DAO and hands the result to this listener.
        // A null result means either no addEventDetails record exists for the client or the merge
        // threw. In that case, as on failure, the file is queued as its own record.
        CRMOfflineDataUtil.buildOrderCart(context, true, new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int request) {
                if (object == null) {
                    insertionFileBeanAfter(context, dataStorageEntity);
                }
            }

            @Override
            public void onFail(String message, int request) {
                insertionFileBeanAfter(context, dataStorageEntity);
            }
        }, new PerformMethods() {
            @Override
            public Object invokeMethodsWithDetails(GeneralDao generalDao) throws Exception {
                // Looks up the pending event record by the bean's client id and the
                // addEventDetails keyword.
                DataStorageEntity dataStorageEntity = generalDao.getDataStorageEntity(fileBean.getClientId(), "addEventDetails");
                if (dataStorageEntity != null) {
                    try {
                        JSONObject dataObject = new JSONObject(dataStorageEntity.getDataJsonValue());
                        // Only the first item of the incoming Files array is merged, which matches
                        // the single-item payloads built by uploadFile.
                        JSONObject insertData = sendData.getJSONArray("Files").getJSONObject(0);
                        JSONArray insertArray = null;
                        // An existing Files array is appended to; otherwise a one-element array is
                        // created. A record already holding two files ends up with three.
                        if (dataObject.has("Files")) {
                            insertArray = dataObject.getJSONArray("Files");
                            insertArray.put(insertData);
                        } else {
                            insertArray = new JSONArray();
                            insertArray.put(insertData);
                        }
                        dataObject.put("Files", insertArray);
                        dataStorageEntity.setDataJsonValue(dataObject.toString());
                        // The DAO's update result is returned as the block's result, so the
                        // listener sees a non-null value and skips the fallback.
                        return generalDao.updateDataStorageEntity(dataStorageEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A null return here sends the listener into the separate-record fallback.
                return null;
            }
        }, 0);
    }

    /**
     * Stores the queued record through insertDataStorage with request code 1018. The outcome is
     * reported only by a toast, and no caller listener is involved.
     */
    private static void insertionFileBeanAfter(Context context, DataStorageEntity dataStorageEntity) {
        CRMOfflineDataUtil.insertDataStorage(context, new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int request) {
                Toast.makeText(context, "Image attached successfully", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFail(String message, int request) {
                Toast.makeText(context, "Something went wrong. Try again later", Toast.LENGTH_LONG).show();
            }
        }, true, dataStorageEntity, 0, 0, 1018);
    }

    /**
     * Asks the server to push a LiveTracking notification to the given employee with the requested
     * ServiceType and a TimeInterval of "0". The toast follows the ServiceType returned in the
     * reply: "Start", in any case, shows the started message, and anything else shows the stopped
     * message. When offline, nothing happens.
     */
    public static void sendPushNotificationToEmployee(final String emp_id, final String ServiceType, final Context context) {
        if (DialogUtil.checkInternetConnection(context)) {
            final String URL = URLConstants.BASE_URL + "location/SendPushNotificationForLocation";
            JSONObject params = new JSONObject();
            try {
                params.put("SessionId", SessionUtil.getSessionId(context));
                params.put("NotificationType", "LiveTracking");
                params.put("TimeInterval", "0");
                params.put("ServiceType", ServiceType);
                params.put("Emp_Id", emp_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CRMAQuery aq = new CRMAQuery(context);
            aq.post(URL, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    if (object != null) {
                        try {
                            // getString throws if the reply has no ServiceType. The catch then
                            // prints it and no toast appears.
                            if (object.getString("ServiceType").equalsIgnoreCase("Start")) {
                                Toast.makeText(context, "Live Location Start", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, "Live Location Stop", Toast.LENGTH_LONG).show();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        }
    }

    /**
     * Fetches today's battery and location status for one employee and passes the converted
     * LocationStatusBean list, or an onFail, to the listener with the caller's request code. The
     * listener is called without a null check on every path, so it must not be null.
     */
    public static void hitLocationStatusApi(final String emp_id, final int requestCode, final CRMResponseListener crmResponseListener, final Context context, boolean isSleepOn) {

        if (DialogUtil.checkInternetConnection(context)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // android.text.format.DateFormat with "MM/dd/yyyy" gives a two-digit month, a
            // two-digit day and a four-digit year. The same value is sent as StartDate and
            // EndDate, so the query covers only today.
            String strDate = DateFormat.format("MM/dd/yyyy", calendar).toString();

            String Active_URL = URLConstants.BASE_URL + "Employee/Get_Battery_Location_Status";
            JSONObject o = new JSONObject();
            try {
                o.put("Emp_Id", emp_id);
                o.put("StartDate", strDate);
                o.put("EndDate", strDate);
                o.put("Location", "Top");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CRMAQuery aq = new CRMAQuery(context);
            aq.post(Active_URL, o, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray array, AjaxStatus status) {
                    // A null array means the request failed, and it is reported as onFail with an
                    // empty message.
                    if (array != null) {
                        ArrayList<LocationStatusBean> listRefresh;
                        listRefresh = ConversionHelper.getLocationStatusData(array);
                        crmResponseListener.onResponse(listRefresh, requestCode);
                    } else {
                        crmResponseListener.onFail("", requestCode);
                    }
                }
            });

        } else {
            crmResponseListener.onFail("", requestCode);
        }
    }

    /**
     * Sends today's beat additions and removals, and rewrites the local beat preferences from the
     * same list before the request leaves. A beat is sent only when its ScheduleBeat is non-empty.
     * A ScheduleBeat of "0" is sent as Delete and any other value as ADD, each stamped with
     * today's date in yyyy-MM-dd form. A true Message in the reply is reported as true to the
     * listener, any other Message as false.
     */
    public static void addDeleteTodayBeat(final Context context, final List<BeatBean> arrayList, final CRMResponseListener crmResponseListener, final int requestCode) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Employee/AddDeleteTodayBeat";
            final ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage(CRMStringUtil.getString(context, R.string.loading));
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setIndeterminate(true);
            pd.setCancelable(false);
            pd.show();
            JSONObject params = new JSONObject();
            JSONArray BeatDetailList = new JSONArray();
            // Collects the names of beats whose ScheduleBeat is "1", each followed by a comma.
            StringBuffer scheduleName = new StringBuffer();
            try {
                params.put("SessionId", SessionUtil.getSessionId(context));
                // Collects the ids of beats that are selected and have a real id, skipping the -1
                // id.
                StringBuilder beatIDList = new StringBuilder();
                for (BeatBean beatBean : arrayList) {
                    if (CRMStringUtil.isNonEmptyStr(beatBean.getScheduleBeat())) {
                        JSONObject Beat = new JSONObject();
                        Beat.put("B_Id", beatBean.getID());
                        Beat.put("Emp_Id", beatBean.getEmp_Id());
                        Beat.put("Location", beatBean.getScheduleBeat().equalsIgnoreCase("0") ? "Delete" : "ADD");
                        Calendar calendar = Calendar.getInstance();
                        // Locale.US keeps the digits ASCII whatever the device locale is.
                        Beat.put("VisitTime", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));
                        BeatDetailList.put(Beat);
                        if (beatBean.getScheduleBeat().equalsIgnoreCase("1")) {
                            scheduleName.append(beatBean.getBeatName()).append(",");
                        }
                        if (beatBean.isSelected() && beatBean.getID() != -1) {
                            beatIDList.append(beatBean.getID());
                            beatIDList.append(",");
                        }
                    }
                }
                // The preferences are cleared and refilled before the server answers, so they
                // reflect the new selection even if the request later fails.
                SharedPrefManager.SetPreferences(context, "beat_my_data", "");
                SharedPrefManager.SetPreferences(context, "beatName", "");
                SharedPrefManager.SetPreferences(context, "beat_my_data_date", CRMStringUtil.getCurrentDateTime());
                // The trailing comma is trimmed: selected ids 4 and 9 build "4,9," and store
                // "4,9". With no selected beat, "0" is stored instead.
                if (beatIDList.length() > 0) {
                    SharedPrefManager.SetPreferences(context, "beat_my_data", beatIDList.substring(0, beatIDList.length() - 1));
                } else {
                    SharedPrefManager.SetPreferences(context, "beat_my_data", "0");
                }
                // With no scheduled beat the buffer is empty and substring(0, -1) throws
                // StringIndexOutOfBoundsException. The catch then stores an empty name.
                try {
                    SharedPrefManager.SetPreferences(context, "beatName", scheduleName.substring(0, scheduleName.length() - 1));
                } catch (Exception e) {
                    SharedPrefManager.SetPreferences(context, "beatName", "");
                }

                // beat_date keeps only the date, while beat_my_data_date above keeps the full date
                // and time.
                SharedPrefManager.SetPreferences(context, "beat_date", CRMStringUtil.getCurrentDate());
                params.put("BeatDetailList", BeatDetailList);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The dialog was already shown above. Attaching it through progress() lets AQuery
            // dismiss it when the callback runs.
            AQuery aQuery = new CRMAQuery(context).progress(pd);
            aQuery.post(url, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {

                    if (object != null) {
                        try {
                            String message = object.getString("Message");
                            // The reply's Message is compared without case. A null reply, or one
                            // without Message, calls neither onResponse nor onFail.
                            if (message.equalsIgnoreCase("true")) {
                                // ScheduleRefresh is set to "1" before the listener runs, so the
                                // listener already sees the updated value.
                                SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");

                                crmResponseListener.onResponse(true, requestCode);
                                Toast.makeText(context, "Successfully Done !!", Toast.LENGTH_LONG).show();
                                SharedPrefManager.SetPreferences(context, "isBeatSubmit", CRMStringUtil.getCurrentDate());
                            } else {
                                crmResponseListener.onResponse(false, requestCode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

            });
        } else {
            // Offline, nothing is sent and no preference is changed, because the preference writes
            // happen inside the connectivity branch.
            crmResponseListener.onFail("", requestCode);
        }
    }

    /**
     * Downloads every client address for the filtered employee and replaces the local address
     * table inside one DAO block: delete all, then bulk insert. buildOrderCart relays the block's
     * result to the listener with the caller's request code. A null reply, or being offline, calls
     * onFail when a listener is present.
     */
    public static void getAddressData(final Context context, final CRMResponseListener crmResponseListener, final int requestCode) {

        if (DialogUtil.checkInternetConnection(context)) {
            String currentFilterEmpId = SharedPrefManager.getPreferences(context, "emp_filer_my_data");
            // The employee filter from the my-data screen falls back to the signed-in employee
            // when it is empty or "0". So a stored filter of "0" requests the user's own clients.
            if (CRMStringUtil.isEmptyStr(currentFilterEmpId) || currentFilterEmpId.equalsIgnoreCase("0")) {
                currentFilterEmpId = SessionUtil.getEmpId(context);
            }
            String Active_URL = URLConstants.BASE_URL + "Client/GetAllClientAddressList?SessionId=" + SessionUtil.getSessionId(context) + "&Emp_Id=" + currentFilterEmpId;
            CRMAQuery aq = new CRMAQuery(context);
            aq.ajax(Active_URL, null, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray array, AjaxStatus status) {
                    if (array != null) {
                        CRMOfflineDataUtil.buildOrderCart(context, false, crmResponseListener, dao -> {
                            // Conversion happens before the delete, so a conversion error leaves
                            // the existing addresses untouched.
                            List<AddressBean> data = ConversionHelper.getClientAddressList(array);
                            dao.deleteMyAddressBean();
                            //bulk insert
                            return dao.insertMyDataAddressBean(data);
                        }, requestCode);

                    } else {
                        if (crmResponseListener != null)
                            crmResponseListener.onFail("", requestCode);
                    }
                }
            });
        } else {
            if (crmResponseListener != null)
                crmResponseListener.onFail("", requestCode);
        }
    }


    /**
     * Posts a dynamic-form value list. A reply whose Flag is "1" counts as success: the listener
     * gets the reply with code 1018, and then the queued record for clientId and keyword is
     * deleted. Any other reply, a null reply or a JSON error hands the request and reply to
     * CRMBuildQueries.pushInsertData. When offline, nothing is sent.
     */
    public static void performData(final Context context, final CRMResponseListener crmResponseListener, final JSONObject jsonObject, final String clientId, final boolean isProgressShow, final String keyword) {
        if (DialogUtil.checkInternetConnection(context)) {
            final String URL = URLConstants.BASE_URL + "DynamicForm/InsertDynamicValueList";
            final ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage("Please wait....");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setIndeterminate(true);
            pd.setCancelable(false);
            // The dialog is shown only on request, and the isShowing check in the callback avoids
            // dismissing a dialog that was never shown.
            if (isProgressShow) {
                pd.show();
            }

            CRMAQuery aq = new CRMAQuery(context);
            aq.post(URL, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    try {
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                        if (object != null && object.has("Flag") && object.getString("Flag").equalsIgnoreCase("1")) {
                            if (crmResponseListener != null) {
                                crmResponseListener.onResponse(object, 1018);
                            }
                            // The listener is notified before the queued record is removed. The
                            // deletion passes a null listener, so its outcome is not reported.
                            CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, clientId, keyword);
                        } else {
                            CRMBuildQueries.pushInsertData(context, jsonObject, object, url, status);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A JSON error while reading Flag takes the same path as a rejected reply.
                        CRMBuildQueries.pushInsertData(context, jsonObject, object, url, status);
                    }

                }
            });
        }
    }

    /**
     * Posts a prepared Files payload to FileUpload/FileUploadByMobile. The upload counts as
     * successful when the reply's Status contains "Files Uploaded Successfully". Without a
     * listener, which is the queued-upload path, success deletes the queued record for id and
     * keyword and calls updateFileCollectionData(true, id). With a listener, success only forwards
     * the reply with code 7030, and local records are left to the caller. When offline, nothing
     * happens.
     */
    public static void uploadSelfieeFileToServer(final Context context, final String id, final JSONObject sendData, final CRMResponseListener crmResponseListener, final String keyword) {
        if (DialogUtil.checkInternetConnection(context)) {
            try {
                String url = URLConstants.BASE_URL + "FileUpload/FileUploadByMobile";
                final ProgressDialog progressD = new ProgressDialog(context);
                progressD.setMessage(CRMStringUtil.getString(context, R.string.loading));
                AQuery query = new CRMAQuery(context);
                // The dialog is attached only when a listener is given, so uploads without a
                // listener run without a visible dialog.
                query.progress(crmResponseListener != null ? progressD : null).post(url, sendData, JSONObject.class, new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject object, AjaxStatus status) {
                        try {
                            if (progressD.isShowing()) {
                                progressD.dismiss();
                            }
                            // getString throws if Status is missing. The catch below then ends the
                            // callback without deleting anything or notifying anyone.
                            if (object != null && CRMStringUtil.isNonEmptyStr(object.getString("Status")) && object.getString("Status").contains("Files Uploaded Successfully")) {
                                if (crmResponseListener == null) {
                                    CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, id, keyword);
                                    CRMGoogleRoomDatabase.getInstance(context).generalDao().updateFileCollectionData(true, id);
                                } else {
                                    crmResponseListener.onResponse(object,7030);
                                }
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();

                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts an address to the URL the caller gives. A reply whose State is "Done" deletes the
     * queued record, calls updateAddressBeanSync(clientId, true) and reports onResponse(null,
     * 1065). Any other State, or a null reply, reports onFail(null, 1065). A reply without a State
     * key throws in getString and produces no callback.
     */
    public static void uploadAddressToServer(final Context context, String url, final String clientId, final JSONObject sendData, final CRMResponseListener crmResponseListener, final String keyword) {
        if (DialogUtil.checkInternetConnection(context)) {
            try {
                CRMAQuery crmaQuery = new CRMAQuery(context);
                crmaQuery.post(url, sendData, JSONObject.class, new AjaxCallback<JSONObject>() {
                    @Override
                    public void callback(String url, JSONObject object, AjaxStatus status) {
                        try {
                            if (object != null && object.getString("State").equalsIgnoreCase("Done")) {
                                CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, clientId, keyword);
                                CRMGoogleRoomDatabase.getInstance(context).generalDao().updateAddressBeanSync(clientId, true);
                                if (crmResponseListener != null) {
                                    crmResponseListener.onResponse(null, 1065);
                                }
                            } else {
                                if (crmResponseListener != null) {
                                    crmResponseListener.onFail(null, 1065);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches company details, but only when a listener is supplied; with none, nothing is
     * requested even when online. A non-empty list is stored offline through
     * SessionUtil.addCompanyDataOffline. The listener receives the list even when it is empty, and
     * a null reply becomes onFail.
     */
    public static void getCompanyDetails(Context context, CRMResponseListener crmResponseListener, int requestCode) {
        if (DialogUtil.checkInternetConnection(context)) {
            if (crmResponseListener != null) {
                String URL = URLConstants.BASE_URL + "Employee/GetCompanyDetails";
                // The session id travels as a request parameter map rather than in the URL.
                Map<String, String> params = new HashMap<>();
                params.put("SessionId", SessionUtil.getSessionId(context));
                AQuery aq = new CRMAQuery(context);
                aq.ajax(URL, params, JSONArray.class, new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                        if (jsonArray != null) {
                            List<CompanyDetailData> companyDetailDataList = ConversionHelper.getCompanyDatials(jsonArray);
                            if (companyDetailDataList.size() > 0)
                                SessionUtil.addCompanyDataOffline(context, companyDetailDataList);
                            crmResponseListener.onResponse(companyDetailDataList, requestCode);
                        } else {
                            crmResponseListener.onFail("", requestCode);
                        }
                    }
                });
            }
        } else {
            if (crmResponseListener != null)
                crmResponseListener.onFail("", requestCode);
        }
    }

    /**
     * Uploads a Base64 profile picture for the employee id passed as image_name, labelled with
     * category Profile and extension .jpg. If the reply's Message is "True" in any case,
     * ProfileData is set to "1" and the listener gets that value with profilePicUploaded.
     * Otherwise a retry toast is shown. A null reply and being offline both end silently.
     */
    public static void postApiforProfile(final Context context, final String image_EncodedString, final String image_name, final CRMResponseListener responseListener) {
        if (DialogUtil.checkInternetConnection(context)) {
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            final String CLIENT_PHOTO_URL = URLConstants.BASE_URL + "FileUpload/EmpBase64FileUpload";
            Map<String, String> params;
            params = new HashMap<>();
            params.put("Emp_Id", image_name);
            params.put("Category", "Profile");
            params.put("FileExtension", ".jpg");
            params.put("File", image_EncodedString);
            CRMAQuery aq = new CRMAQuery(context);
            aq.progress(progressDialog).ajax(CLIENT_PHOTO_URL, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    if (object != null) {
                        try {
                            // The local named flag holds the reply's Message value and message
                            // holds Flag. Only flag is tested, so success depends on Message.
                            String flag = object.getString("Message");
                            String message = object.getString("Flag");
                            if (flag.equalsIgnoreCase("True")) {
                                SharedPrefManager.SetPreferences(context, "ProfileData", "1");

                                responseListener.onResponse(flag, EltaTiaConstants.profilePicUploaded);

                            } else {
                                Toast.makeText(context, "Please try Again", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

            });

        }

    }

    /**
     * Requests today's attendance for the signed-in employee. It reads the value stored under
     * today's date key, from CRMStringUtil.getCurrentDateYYYYMMDD(), in the first array element,
     * and passes it to the listener with leaveStatus. A null or empty array produces no callback.
     */
    public static void leaveStatus(Context context, CRMResponseListener crmResponseListener) {
        String URL = URLConstants.BASE_URL + "Employee/GetEmployeeAllAttendanceData";
        Map<String, String> parm = new HashMap<>();
        parm.put("SessionId", SessionUtil.getSessionId(context));
        parm.put("StartDate", CRMStringUtil.getCurrentDateMMDDYY());
        parm.put("EndDate", CRMStringUtil.getCurrentDateMMDDYY());
        parm.put("Emp_Id", SessionUtil.getEmpId(context));
        parm.put("Cmp_Id", SessionUtil.getCompanyId(context));
        parm.put("Zone", "");
        parm.put("State", "");
        parm.put("Type", "Individual");
        AQuery aq = new CRMAQuery(context);
        aq.ajax(URL, parm, JSONArray.class, new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                if (jsonArray != null && jsonArray.length() > 0) {
                    try {

                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        // The key is today's date string, so the reply must contain a field named
                        // after that date. getString throws when it is absent, and the catch then
                        // skips the callback.
                        String result = jsonObject.getString(CRMStringUtil.getCurrentDateYYYYMMDD());
                        crmResponseListener.onResponse(result, EltaTiaConstants.leaveStatus);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetches today's task events for the signed-in employee and builds a one-line summary from
     * the first columndata row. A non-empty summary is stored as TaskOfTheDay and the whole
     * columndata array goes to the listener with taskOfTheDay. If the summary is empty, neither
     * happens.
     */
    public static void getTravelPlanData(Context context, CRMResponseListener crmResponseListener) {
        String URL = URLConstants.BASE_URL + "/import/GetTravelEventData";
        Map<String, String> parm = new HashMap<>();
        parm.put("SessionId", SessionUtil.getSessionId(context));
        parm.put("StartDate", CRMStringUtil.getCurrentDateMMDDYY());
        parm.put("EndDate", CRMStringUtil.getCurrentDateMMDDYY());
        parm.put("Emp_Id", SessionUtil.getEmpId(context));
        parm.put("Emp_Listing", SessionUtil.getEmpId(context));
        parm.put("Type", "Task");
        AQuery aq = new CRMAQuery(context);
        aq.ajax(URL, parm, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                if (jsonObject != null && jsonObject.length() > 0) {
                    try {
                        if (jsonObject.has("columndata")) {
                            JSONArray columndata = jsonObject.getJSONArray("columndata");
                            if (columndata.length() > 0) {
                                JSONObject data = columndata.getJSONObject(0);
                                // The summary is Title, then "-" and VisitType, then the product
                                // name in parentheses. Title "Visit", VisitType "Demo" and product
                                // "Pump" give "Visit-Demo (Pump) ", with a trailing space.
                                StringBuilder stringBuilder = new StringBuilder();
                                if (data.has("Title"))
                                    stringBuilder.append(data.getString("Title"));
                                if (data.has("VisitType")) {
                                    stringBuilder.append("-");
                                    stringBuilder.append(data.getString("VisitType"));
                                }
                                if (data.has("Product")) {
                                    String product = data.getString("Product");
                                    // Product values that are empty or "0" are skipped, and an id
                                    // with no matching name in the local database adds nothing.
                                    if (CRMStringUtil.isNonEmptyStr(product) && !product.equalsIgnoreCase("0")) {
                                        String productName=CRMGoogleRoomDatabase.getInstance(context).generalDao().getProductName(product);
                                        if (CRMStringUtil.isNonEmptyStr(productName)) {
                                            stringBuilder.append(" (");
                                            stringBuilder.append(productName);
                                            stringBuilder.append(") ");
                                        }
                                    }
                                }
                                if (CRMStringUtil.isNonEmptyStr(stringBuilder.toString())) {
                                    SharedPrefManager.SetPreferences(context,"TaskOfTheDay",stringBuilder.toString());
                                    crmResponseListener.onResponse(columndata, EltaTiaConstants.taskOfTheDay);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Posts a queued beat record. When the reply's Message is "true", it optionally reloads beats
     * and beat details and then deletes the queued record for clientId and keyword. Any other
     * reply leaves the record in place. When offline, nothing is sent.
     */
    public static void saveNewBeat(final Context context, final JSONObject jsonObject, final boolean isProgressShow, final String clientId, final boolean isReload, final String keyword) {
        if (DialogUtil.checkInternetConnection(context)) {
            String URL = URLConstants.BASE_URL + "Employee/AddBeatDetails";
            CRMAQuery aq = new CRMAQuery(context);
            aq.post(URL, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    try {
                        if (object != null) {
                            String message = object.getString("Message");
                            if (message.equalsIgnoreCase("true")) {

                                try {
                                    // The reload and the delete share one try block, so an
                                    // exception from either load call skips the delete and the
                                    // record stays queued.
                                    if(isReload){
                                        CRMNetworkUtil.loadBeat(context, null);
                                        CRMNetworkUtil.loadBeatDetails(context, null);
                                    }
                                    CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, clientId, keyword);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Posts a client's dynamic fields and brings the local copy in line. A true result that
     * carries Client_Id and CustomClientId fails with 2055 when the local clientId or the returned
     * custom id is "0". Otherwise it stores the server Client_Id in preferences, updates the local
     * MyDataBean from the local id to the returned custom id, and deletes the queued record.
     * Failing that, a Flag of 1 deletes the queued record and passes the reply with 2055.
     */
    public static void saveClientDynamicField(final Context context, final String url, final String clientId, final JSONObject jsonObject, final CRMResponseListener crmResponseListener, final String keyword, final boolean isProgressShow) {
        Log.d("saveClientDynamicField", "saveClientDynamicField: "+CRMStringUtil.getCurrentDateTime()+jsonObject);
        if (DialogUtil.checkInternetConnection(context)) {
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please wait....");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            if (isProgressShow) {
                progressDialog.show();
            }

            CRMAQuery aq = new CRMAQuery(context);
            aq.post(url, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    // Dismissal follows the same flag as showing, so the dialog is closed only if
                    // it was opened.
                    if (isProgressShow) {
                        progressDialog.dismiss();
                    }
                    if (object != null) {
                        Log.d("saveClientDynamicField", "callback: "+CRMStringUtil.getCurrentDateTime()+object);
                        try {
                            if (object.has("result") && object.getBoolean("result")) {
                                // closeRemarks holds the returned CustomClientId, and it is what
                                // the "0" test below checks. getString throws if either key is
                                // absent, and the catch then ends the callback.
                                String closeType = object.getString("Client_Id");
                                String closeRemarks = object.getString("CustomClientId");
                                if (object.has("Client_Id") && object.has("CustomClientId")) {
                                    String Client_Id_Temp = object.getString("Client_Id");
                                    String CustomClientId = object.getString("CustomClientId");
                                    // A local clientId of "0" or a returned CustomClientId of "0"
                                    // reports onFail("", 2055) and leaves the queued record in
                                    // place.
                                    if (clientId.equalsIgnoreCase("0") || closeRemarks.equalsIgnoreCase("0")) {
                                        if (crmResponseListener != null) {
                                            crmResponseListener.onFail("", 2055);
                                        }
                                    } else {
                                        SharedPrefManager.SetPreferences(context, "clientId", Client_Id_Temp);
                                        // The listener is passed to updateMyDataBeanData, so in
                                        // this branch the caller is notified from there rather
                                        // than from this callback.
                                        CRMOfflineDataUtil.updateMyDataBeanData(context, clientId, CustomClientId, crmResponseListener);
                                        CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, clientId, keyword);
                                    }
                                }
                            } else if (object.has("Flag") &&  object.getInt("Flag") == 1) {
                                // The Flag branch is reached only when result is absent or false,
                                // and getInt accepts a number or a numeric string.
                                CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, clientId, keyword);
                                if (crmResponseListener != null) {
                                    crmResponseListener.onResponse(object, 2055);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            });

        }
    }

    /**
     * Posts client fields without a dialog and without touching local data. Any reply goes to the
     * listener with 2055, so the caller interprets it. A null reply sends the generic some_thing
     * error string through onFail.
     */
    public static void saveClientDynamicFieldCheckDuplicatePhone(final Context context, final String url, final String clientId, final JSONObject jsonObject, final CRMResponseListener crmResponseListener) {
        Log.d("saveClientDynamicField", "saveClientDynamicField: "+CRMStringUtil.getCurrentDateTime()+jsonObject);
        if (DialogUtil.checkInternetConnection(context)) {
            CRMAQuery aq = new CRMAQuery(context);
            aq.post(url, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    if (object != null) {
                        Log.d("saveClientDynamicField", "callback: "+CRMStringUtil.getCurrentDateTime()+object);
                        try {
                            if (crmResponseListener != null)
                                crmResponseListener.onResponse(object, 2055);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        if (crmResponseListener != null)
                            crmResponseListener.onFail(CRMStringUtil.getString(context, R.string.some_thing), 2055);

                    }
                }
            });

        }
    }

    /**
     * With a listener, any reply is handed over unchanged with code 2055, and no local record
     * changes. Without one, a true result stores the server Client_Id, updates the local
     * MyDataBean and deletes the queued record, while a Flag of 1 only deletes it. A null reply
     * calls onFail only when a listener exists.
     */
    public static void saveCustomer(final Context context, final String url, final String clientId, final JSONObject jsonObject, final CRMResponseListener crmResponseListener) {
        if (DialogUtil.checkInternetConnection(context)) {

            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading_please_wait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();

            AQuery aq = new CRMAQuery(context).progress(progressDialog);
            aq.post(url, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    if (object != null) {

                        try {
                            if (crmResponseListener != null) {
                                crmResponseListener.onResponse(object, 2055);
                            } else if (object.has("result") && object.getBoolean("result")) {
                                if (object.has("Client_Id") && object.has("CustomClientId")) {
                                    // Inside this block clientId is the server's Client_Id, which
                                    // hides the parameter of the same name. The delete below sits
                                    // outside the block and uses the parameter.
                                    String clientId = object.getString("Client_Id");
                                    String CustomClientId = object.getString("CustomClientId");
                                    SharedPrefManager.SetPreferences(context, "clientId", clientId);
                                    CRMOfflineDataUtil.updateMyDataBeanData(context, clientId, CustomClientId, null);
                                }
                                // This overload of deleteDataStorageEntity takes no keyword, so it
                                // matches only on the client id.
                                CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, clientId);
                            } else if (object.has("Flag") && object.getInt("Flag") == 1) {
                                CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, clientId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else if (crmResponseListener != null) {
                        crmResponseListener.onFail(CRMStringUtil.getString(context, R.string.some_thing), 2055);
                    }
                }
            });
        }
    }

    /**
     * Sends the session, employee and company ids with a fixed version value of 156. The returned
     * AndroidVersion is saved through SessionUtil.saveVersionCode before the listener gets it with
     * request code 0. The listener must be non-null, and a null reply or a missing AndroidVersion
     * produces no callback.
     */
    public static void checkAppVersion(final Context context, final CRMResponseListener crmResponseListener) {
        if (DialogUtil.checkInternetConnection(context)) {
            String URL = URLConstants.BASE_URL + "login/AppVersion?SessionId=" + SessionUtil.getSessionId(context) + "&Emp_Id=" + SessionUtil.getEmpId(context) + "&Company_Id=" + SessionUtil.getCompanyId(context) + "&version=156";
            CRMAQuery aq = new CRMAQuery(context);
            aq.ajax(URL, null, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    if (object != null) {
                        try {
                            String loginStatus = object.getString("AndroidVersion");
                            SessionUtil.saveVersionCode(loginStatus, context);
                            crmResponseListener.onResponse(loginStatus, 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests the first 250 clients (Start 0, Length 250) of types Company, Individual and Lead
     * for the filtered employee. The reply goes to CRMOfflineDataUtil.insertClientData together
     * with the listener and request code. A null reply, or being offline, calls onFail when a
     * listener exists.
     */
    public static void getMyDataList(final Context context, final CRMResponseListener crmResponseListener, final int requestCode) {
        CRMAQuery aq = new CRMAQuery(context);
        if (DialogUtil.checkInternetConnection(context)) {

            String URL = URLConstants.BASE_URL + "Client/GetClientsDetails/";
            JSONObject params = new JSONObject();
            try {
                params.put("SessionId", SessionUtil.getSessionId(context));
                params.put("Client_Type", "Company,Individual,Lead");
                params.put("Filter", "");
                params.put("Length", "250");
                params.put("Start", "0");
                params.put("workAssign", "All");
                // The same employee-filter fallback as getAddressData: an empty or "0" filter
                // means the signed-in employee.
                String currentFilterEmpId = SharedPrefManager.getPreferences(context, "emp_filer_my_data");
                if (CRMStringUtil.isEmptyStr(currentFilterEmpId) || currentFilterEmpId.equalsIgnoreCase("0")) {
                    currentFilterEmpId = SessionUtil.getEmpId(context);
                }
                params.put("filterEmp", currentFilterEmpId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            aq.post(URL, params, JSONObject.class, new AjaxCallback<JSONObject>() {

                @Override
                public void callback(String url, JSONObject jsonObject, AjaxStatus status) {

                    if (jsonObject != null) {
                        try {
                            // The false and empty-string arguments are passed to insertClientData
                            // unchanged, and any exception it throws is caught and printed.
                            CRMOfflineDataUtil.insertClientData(context, crmResponseListener, jsonObject, false, requestCode, "");

                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    } else {
                        if (crmResponseListener != null)
                            crmResponseListener.onFail("", requestCode);
                    }
                }
            });

        } else {
            if (crmResponseListener != null)
                crmResponseListener.onFail("", requestCode);
        }
    }

    /**
     * GETs the stages for a client and job id and forwards the array, or an onFail for a null
     * reply, under getClientStageData. The listener is required. The dialog is shown here and
     * dismissed directly in the callback as well as through AQuery's progress handling.
     */
    public static void getClientStages(final Context context, String clientId, String closeFlagrk, final CRMResponseListener crmResponseListener) {
        String URL = URLConstants.BASE_URL + "Client/GetClientStages?Client_Id=" + clientId + "&Job_Id="
                + closeFlagrk;
        CRMAQuery aq = new CRMAQuery(context);
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.loading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        aq.progress(progressDialog).ajax(URL, null, JSONArray.class, new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                progressDialog.dismiss();
                if (jsonArray != null) {
                    crmResponseListener.onResponse(jsonArray, EltaTiaConstants.getClientStageData);
                } else {
                    crmResponseListener.onFail("", EltaTiaConstants.getClientStageData);
                }
            }
        });
    }

    /**
     * Downloads the admin settings for the session, company and employee. Inside a buildOrderCart
     * block it converts them to HomeMenuBean items, caches them with
     * SessionUtil.addUserRightsOffline, sets firstUserRights to "0" and records lastRefreshDate.
     * The list is returned for the listener under loadRequiredField. A null reply, or being
     * offline, calls onFail when a listener exists.
     */
    public static void requiredFieldDetails(final Context context, boolean isProgress, final CRMResponseListener crmResponseListener) {
        ProgressDialog tempDailog = new ProgressDialog(context);
        tempDailog.setMessage(CRMStringUtil.getString(context, R.string.loading_message));
        if (DialogUtil.checkInternetConnection(context)) {
            String matrix_URL = URLConstants.BASE_URL + "Employee/GetAdminSetting?SessionId=" + SessionUtil.getSessionId(context) + "&Cmp_Id=" + SessionUtil.getCompanyId(context) + "&Emp_Id="
                    + SessionUtil.getEmpId(context);
            // The dialog is shown only when isProgress is set, and it is dismissed after both
            // branches of the callback under the same flag.
            if (isProgress) {
                tempDailog.show();
            }
            CRMAQuery aq = new CRMAQuery(context);
            aq.ajax(matrix_URL, null, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    if (json != null) {
                        CRMOfflineDataUtil.buildOrderCart(context, false, crmResponseListener, new PerformMethods() {
                            @Override
                            public Object invokeMethodsWithDetails(GeneralDao generalDao) throws Exception {
                                List<HomeMenuBean> data = ConversionHelper.getRequiredFieldDetails(json);
                                // The preference writes sit in the block after the cache call, so
                                // an exception from addUserRightsOffline leaves firstUserRights
                                // and lastRefreshDate as they were.
                                SessionUtil.addUserRightsOffline(context, data);
                                SharedPrefManager.SetPreferences(context, "firstUserRights", "0");
                                SharedPrefManager.SetPreferences(context, "lastRefreshDate", CRMStringUtil.getCurrentDateDDMMYYYY());
                                return data;
                            }
                        }, EltaTiaConstants.loadRequiredField);

                    } else {
                        if (crmResponseListener != null)
                            crmResponseListener.onFail("", EltaTiaConstants.loadRequiredField);
                    }
                    if (isProgress) {
                        tempDailog.dismiss();
                    }
                }
            });
        } else {
            if (crmResponseListener != null)
                crmResponseListener.onFail("", EltaTiaConstants.loadRequiredField);
        }
    }

    /**
     * Finds which team members a client is shared with. The reply is parsed with Gson into
     * ClientSharedWithEmp objects. The team tags from SessionUtil.getTeamData whose id matches an
     * Emp_Id, ignoring case, are kept and returned with code 2020. A shared employee missing from
     * the team list is left out, and an empty reply shows a no-data toast.
     */
    public static void getClientSharedWith(final Context context, final MyDataBean myDataBean, final ActionMode actionMode, final CRMResponseListener crmResponseListener) {
        if (DialogUtil.checkInternetConnection(context)) {
            String URL = URLConstants.BASE_URL + "Client/GetClientSharedWith" + "?" + "clientId=" + myDataBean.getClient_Id();
            ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage(CRMStringUtil.getString(context, R.string.loading_please_wait));
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setIndeterminate(true);
            pd.setCancelable(false);
            pd.show();
            AQuery aq = new CRMAQuery(context);
            aq.progress(pd).ajax(URL, null, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                    try {
                        if (jsonArray != null && jsonArray.length() > 0) {
                            ArrayList<ClientSharedWithEmp> clientList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                clientList.add(new Gson().fromJson(jsonObject.toString(), ClientSharedWithEmp.class));
                            }
                            ArrayList<TagsBean> tagsBeanList = new ArrayList<>();
                            ArrayList<TagsBean> teamTagsData;
                            teamTagsData = SessionUtil.getTeamData(context);
                            if (clientList.size() > 0) {
                                for (int i = 0; i < clientList.size(); i++) {
                                    // The inner loop stops at the first match, so each shared
                                    // employee adds at most one tag. Three shared employees
                                    // checked against a team of ten take at most thirty
                                    // comparisons.
                                    for (int j = 0; j < teamTagsData.size(); j++) {
                                        if (clientList.get(i).getEmp_Id().equalsIgnoreCase(teamTagsData.get(j).getId())) {
                                            tagsBeanList.add(teamTagsData.get(j));
                                            break;
                                        }
                                    }
                                }
                                crmResponseListener.onResponse(tagsBeanList, 2020);
                            }
                        } else {
                            CRMAppUtil.showToast(context, R.string.no_data_available);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Posts a revoke-sharing request. When the reply has a Flag of 1 and a Message, it shows that
     * message and sets firstMyDataClient and Datafragment to "1". It then closes the dialog and
     * the action mode when they are given. Any other reply does nothing, and when offline nothing
     * is sent.
     */
    public static void revokeClientShare(final Context context, final JSONObject jsonObject, final ActionMode actionMode, final Dialog revokeDailog) {
        if (DialogUtil.checkInternetConnection(context)) {
            String URL = URLConstants.BASE_URL + "Client/RemoveClientSharing";
            final ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage(CRMStringUtil.getString(context, R.string.loading_please_wait));
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setIndeterminate(true);
            pd.setCancelable(false);
            pd.show();
            AQuery aq = new CRMAQuery(context);
            aq.progress(pd).post(URL, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                    try {
                        if (jsonObject != null && jsonObject.has("Flag") && jsonObject.has("Message") && jsonObject.getInt("Flag") == 1) {
                            CRMAppUtil.showToast(context, jsonObject.getString("Message"));

                            SharedPrefManager.SetPreferences(context, "firstMyDataClient", "1");
                            SharedPrefManager.SetPreferences(context, "Datafragment", "1");
                            if (revokeDailog != null)
                                revokeDailog.dismiss();
                            if (actionMode != null)
                                actionMode.finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Saves a beat and the selected clients in one AddBeatWithDetails request, with updateStatus
     * sent as Remarks and info1. When the reply's Message is "true", it shows a transfer or add
     * toast, closes the action mode and sheet and sets ScheduleRefresh. It then writes the beat
     * details locally through createBeatDetailsMultiPleBeat, whose success reloads my-data and the
     * beat lists. A null reply shows the slow-connection dialog.
     */
    public static void saveNewBeat(
            final Context context, final Dialog openSheet, final ActionMode actionMode, final String
            updateStatus, MyDataFragment mActivity, ArrayList<MyDataBean> beatTransferArrayList, BeatBean beatBean) {
        if (DialogUtil.checkInternetConnection(context)) {
            String URL = URLConstants.BASE_URL + "Employee/AddBeatWithDetails";
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

            JSONObject params = new JSONObject();
            try {
                params.put("SessionId", SessionUtil.getSessionId(context));
                params.put("ID", beatBean.getID());
                params.put("Emp_Id", beatBean.getEmp_Id());
                params.put("BeatName", beatBean.getBeatName());
                params.put("Address", beatBean.getAddress());
                params.put("BeatType", beatBean.getBeatType());
                params.put("BeatSchedule", beatBean.getBeatSchedule());
                params.put("info1", "");
                params.put("Remarks", updateStatus);

                // The DAO is fetched once for the transfer lookups in the loop.
                GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();

                JSONArray array2 = new JSONArray();
                // With a null or empty client list, BeatDetailList is left out of the request
                // entirely.
                if (beatTransferArrayList != null && beatTransferArrayList.size() > 0) {
                    for (int i = 0; i < beatTransferArrayList.size(); i++) {
                        MyDataBean myDataBean = beatTransferArrayList.get(i);
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("SessionId", SessionUtil.getSessionId(context));
                        jsonObject1.put("ID", "0");
                        jsonObject1.put("B_Id", beatBean.getID());
                        jsonObject1.put("Emp_Id", SessionUtil.getEmpId(context));
                        jsonObject1.put("Client_Id", myDataBean.getClient_Id());
                        jsonObject1.put("BeatTarget", 0);
                        jsonObject1.put("BeatPriority", "0");
                        jsonObject1.put("Remarks", updateStatus);
                        jsonObject1.put("Address", "");
                        jsonObject1.put("VisitTime", "");
                        jsonObject1.put("info1", updateStatus);

                        // For a transfer, each client's entry carries its existing beat-detail row
                        // id as ID and that row's beat id as info2, both read from the local
                        // database.
                        if (updateStatus.equalsIgnoreCase("transfer")) {
                            List<BeatDetailsEntity> beatDetailsEntities = generalDao.getBeatDetailsEntityByClientId(myDataBean.getClient_Id());
                            if (beatDetailsEntities != null) {
                                // If a client has several beat-detail rows, each pass overwrites
                                // info2 and ID, so the last row wins. With no rows, ID stays "0".
                                for (BeatDetailsEntity beatDetailsEntity : beatDetailsEntities) {
                                    jsonObject1.put("info2", beatDetailsEntity.getBId());
                                    jsonObject1.put("ID", beatDetailsEntity.getID());
                                }
                            }
                        }
                        array2.put(jsonObject1);
                    }
                    params.put("BeatDetailList", array2);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            AQuery aq = new CRMAQuery(context).progress(progressDialog);
            aq.post(URL, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    if (object != null) {
                        try {
                            String facility = object.getString("Message");
                            if (facility.equalsIgnoreCase("true")) {

                                try {

                                    if (updateStatus.equalsIgnoreCase("transfer")) {
                                        CRMAppUtil.showToast(context, "Client Transferred Successfully.");
                                    } else {
                                        CRMAppUtil.showToast(context, "Client Added Successfully.");
                                    }
                                    // actionMode and openSheet are used without null checks, so
                                    // this path needs both to be non-null.
                                    actionMode.finish();
                                    openSheet.dismiss();
                                    SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");

                                    CRMOfflineDataUtil.createBeatDetailsMultiPleBeat(context, new CRMResponseListener() {
                                        @Override
                                        public void onResponse(Object object, int request) {
                                            // MyDataFragment instances reload their data, while
                                            // search fragments are skipped. The beat and
                                            // beat-detail reloads run in either case.
                                            if (mActivity != null && !(mActivity instanceof MySearchDataFragment))
                                                mActivity.loadMyData();
                                            CRMNetworkUtil.loadBeat(context, null);
                                            CRMNetworkUtil.loadBeatDetails(context, null);
                                        }

                                        @Override
                                        public void onFail(String message, int request) {

                                        }
                                    }, true, beatBean, beatTransferArrayList, 0, R.string.loading, EltaTiaConstants.performSaveBeat);


                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A null reply means the request failed, and it is shown as a slow
                        // connection rather than as being offline.
                        DialogUtil.showSlowConnectionDialog(context);
                    }
                }

            });


        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }


    /**
     * Posts a field-activity event. A non-null reply is parsed with Gson into DynamicFormEvent and
     * given to the listener with submitFieldActivity, and after that the queued addEventDetails
     * record for clientId is deleted. When offline, it only shows a toast.
     */
    public static void submitFieldActivity(Context context, JSONObject sendData, CRMResponseListener responseListener, String clientId) {
        if (DialogUtil.checkInternetConnection(context)) {
            String URL = URLConstants.BASE_URL + "task/AddEventDetails";
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading_please_wait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            CRMAQuery aq = new CRMAQuery(context);
            aq.progress(progressDialog).post(URL, sendData, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    if (object != null) {
                        try {
                            DynamicFormEvent dynamicFormEvent = new Gson().fromJson(object.toString(), DynamicFormEvent.class);
                            // The listener call and the delete share one try block, so an
                            // exception from the listener leaves the queued record in place.
                            responseListener.onResponse(dynamicFormEvent, EltaTiaConstants.submitFieldActivity);
                            CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, clientId, "addEventDetails");
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }


                    }
                }
            });
        } else {
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
        }
    }


    /**
     * Builds the scheme-pattern parameters: scheme id, company, action, and source and target
     * client ids. The request is issued through the Retrofit service via
     * CRMRequestUtil.doPostRequest, which receives the listener and the getSchemeForPattern code.
     * When offline, onFail gets the same code if a listener exists.
     */
    public static void getSchemeForPattern(Context context, String schemaId, String action, String clientId, String clientMyData1, CRMResponseListener crmResponseListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("SchemeId", schemaId);
        params.put("Cmp_Id", SessionUtil.getCompanyId(context));
        params.put("Action", action);
        params.put("FromClientId", clientId);
        params.put("ToClientId", clientMyData1);

        if (CRMAppUtil.checkInternetConnection(context)) {
            CRMRequestUtil.doPostRequest(context, CRMRetrofit.getCRMCallServices(context).getSchemeForPatternList(params), crmResponseListener, EltaTiaConstants.getSchemeForPattern, R.string.loading, R.string.loading, true);
        } else {
            if (crmResponseListener != null)
                crmResponseListener.onFail("", EltaTiaConstants.getSchemeForPattern);
        }
    }

    public static void refreshToken(Context context) {
    }

    /**
     * Makes the same request and handling as getClientStages: GET the stages by client and job id,
     * forwarded under getClientStageData, with a dialog shown here and dismissed in the callback.
     */
    public static void refresh(Context context, String clientId, String closeFlagrk, CRMResponseListener crmResponseListener) {
        String URL = URLConstants.BASE_URL + "Client/GetClientStages?Client_Id=" + clientId + "&Job_Id="
                + closeFlagrk;
        CRMAQuery aq = new CRMAQuery(context);
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.loading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        aq.progress(progressDialog).ajax(URL, null, JSONArray.class, new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                progressDialog.dismiss();
                if (jsonArray != null) {
                    crmResponseListener.onResponse(jsonArray, EltaTiaConstants.getClientStageData);
                } else {
                    crmResponseListener.onFail("", EltaTiaConstants.getClientStageData);
                }
            }
        });
    }

    /**
     * Validates a username through the Volley helper. The first element of the returned array is
     * mapped to User with Gson and passed to the listener as validateUser, and then its LoginCount
     * is stored in preferences. An empty array or a Volley failure produces no callback.
     */
    public static void validUser(Context context, String userName, CRMResponseListener crmResponseListener) {
        if (DialogUtil.checkInternetConnection(context)) {
            String URL = URLConstants.BASE_URL + "login/ValidateUser?Username=" + userName;
            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading_please_wait));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            CRMVolleyNetworkUtil.callTheVolleyTargetGetJSONArray(context, URL, new CRMResponseListener() {
                @Override
                public void onResponse(Object object, int request) {
                    JSONArray jsonArray = (JSONArray) object;
                    if (jsonArray != null && jsonArray.length() > 0) {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            User user = new Gson().fromJson(jsonObject.toString(), User.class);
                            // The listener runs before LoginCount is saved, so an exception thrown
                            // by the listener skips the save.
                            crmResponseListener.onResponse(user, EltaTiaConstants.validateUser);
                            SharedPrefManager.SetPreferences(context, "LoginCount", user.getLoginCount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFail(String message, int requestCode) {

                }
            }, true, 0);
        } else {
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
        }
    }

    /**
     * Searches up to 1000 clients (Start 0) using the area, type and search filters. dataRadius is
     * sent as SubType and distanceType as Distance. The reply goes to the listener with 7037 even
     * when TotalCount is "0", after a toast suggesting that a new client be added. A null reply
     * calls onFail.
     */
    public static void getBrowseClients(final Context context, String empId, String dataState, String dataCity, String dataTown, String location, String dataFor, String ClientType, String searchText, Location lastKnownLocation, String distanceType, String dataRadius, CRMResponseListener crmResponseListener) {
        if (DialogUtil.checkInternetConnection(context)) {
            String URL = URLConstants.BASE_URL + "Client/GetClientsDetails/";
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);

            JSONObject params = new JSONObject();
            try {
                params.put("filterEmp", empId);
                params.put("SubType", dataRadius);
                params.put("DataState", dataState);
                params.put("DataCity", dataCity);
                params.put("DataTown", dataTown);
                params.put("Location", location);
                params.put("DataFor", dataFor);
                params.put("ClientType", ClientType);
                params.put("Client_Type", "Company,Individual,Lead");
                params.put("SessionId", SessionUtil.getSessionId(context));
                params.put("Filter", searchText);
                params.put("workAssign", "");
                params.put("Length", "1000");
                params.put("Start", "0");
                // Lat and Lng default to the string "0". When a last known location exists, put
                // replaces them with double values, so their JSON type changes from string to
                // number.
                params.put("Lat", "0");
                params.put("Lng", "0");
                if (lastKnownLocation != null) {
                    params.put("Lat", lastKnownLocation.getLatitude());
                    params.put("Lng", lastKnownLocation.getLongitude());
                }
                params.put("Distance", distanceType);
            } catch (JSONException e) {

                e.printStackTrace();
            }
            CRMAQuery aq = new CRMAQuery(context);
            aq.progress(progressDialog).post(URL, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                    if (jsonObject != null) {
                        try {
                            // getString throws if TotalCount is missing, and the catch then skips
                            // the listener call.
                            if (jsonObject.getString("TotalCount").equalsIgnoreCase("0")) {
                                CRMAppUtil.showToast(context, "Didn't find , Please add new.");
                            }
                            crmResponseListener.onResponse(jsonObject, 7037);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        crmResponseListener.onFail("", 7037);
                    }
                }
            });

        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }


    /**
     * Looks up clients across the company by a phone number. Uri.encode escapes the number for the
     * query string, so "+1 555" becomes "%2B1%20555" and the plus sign is not read as a space. The
     * listener receives the array, or an onFail for a null reply, under
     * getClientDetailsFromMobile.
     */
    public static void getClientDetailsFromContact(Context context, String phoneNumber, CRMResponseListener crmResponseListener) {
        String URL = URLConstants.BASE_URL + "/client/GetDataBySearchKey?FilterKey=" + Uri.encode(phoneNumber) + "&CompanyId=" + SessionUtil.getCompanyId(context);
        CRMAQuery aq = new CRMAQuery(context);
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.loading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        aq.progress(progressDialog).ajax(URL, null, JSONArray.class, new AjaxCallback<JSONArray>() {
            @Override
            public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                progressDialog.dismiss();
                if (jsonArray != null) {
                    crmResponseListener.onResponse(jsonArray, EltaTiaConstants.getClientDetailsFromMobile);
                } else {
                    crmResponseListener.onFail("", EltaTiaConstants.getClientDetailsFromMobile);
                }
            }
        });
    }


    /**
     * Searches clients by name text for the signed-in employee. It asks for 10 rows from an empty
     * Start, ordered ascending, over a date range from a fixed early start date up to today. The
     * reply object goes to the listener, and a null reply shows a toast and calls onFail with "Try
     * again".
     */
    public static void getDynamicClientList(Context context, String client_search, CRMResponseListener crmResponseListener) {
        if (DialogUtil.checkInternetConnection(context)) {
            String URL = URLConstants.BASE_URL + "/client/DynamicClientList";
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

            Map<String, String> params = new HashMap<>();
            params.put("Client_Type", "Lead,Company,Individual,Customer");
            params.put("filterEmp", SessionUtil.getEmpId(context));
            params.put("SearchData", client_search);
            params.put("Start", "");
            params.put("SessionId", SessionUtil.getSessionId(context));
            params.put("Length", "10");
            params.put("OrderBy", "0");
            params.put("OrderDir", "ASC");
            params.put("StartDate", "01/01/2000");
            params.put("EndDate", CRMStringUtil.getCurrentDateMMDDYYYY());
            params.put("workAssign", "All|0|0");
            params.put("Alphabet", "All");

            CRMAQuery aq = new CRMAQuery(context);
            aq.progress(progressDialog).ajax(URL, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                    if (jsonObject != null) {
                        crmResponseListener.onResponse(jsonObject, EltaTiaConstants.getDynamicClientListFromName);
                    } else {
                        Toast.makeText(context, "Try again", Toast.LENGTH_LONG).show();
                        crmResponseListener.onFail("Try again", EltaTiaConstants.getDynamicClientListFromName);
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Asks the server to delete a client's file, sending mediaFileName as FileID together with the
     * employee and session ids. Any reply goes to the listener with 2205, while a null reply only
     * shows a toast.
     */
    public static void deleteVcardFile(Context context, String clientId, String mediaFileName, CRMResponseListener crmResponseListener) {
        if (DialogUtil.checkInternetConnection(context)) {
            String URL = URLConstants.BASE_URL + "FileUpload/DeleteClientFile";
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

            Map<String, String> params = new HashMap<>();
            params.put("Emp_Id", SessionUtil.getEmpId(context));
            params.put("ClientId", clientId);
            params.put("FileID", mediaFileName);
            params.put("SessionId", SessionUtil.getSessionId(context));


            CRMAQuery aq = new CRMAQuery(context);
            aq.progress(progressDialog).ajax(URL, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                    if (jsonObject != null) {
                        crmResponseListener.onResponse(jsonObject, 2205);
                    } else {
                        Toast.makeText(context, "Try again", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Posts a queued update to the URL the caller gives. When the reply's Message is "true", the
     * queued record for clientId and keyword is deleted. Any other reply, a null reply or being
     * offline leaves the record in place.
     */
    public static void updateKYCStatus(final Context context, final String url, final JSONObject jsonObject, final String clientId, final String keyword) {
        Log.d("updateKYCStatus", "updateKYCStatus: "+CRMStringUtil.getCurrentDateTime()+jsonObject);
        if (DialogUtil.checkInternetConnection(context)) {

            CRMAQuery aq = new CRMAQuery(context);
            aq.post(url, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    try {
                        if (object != null) {
                            String message = object.getString("Message");
                            if (message.equalsIgnoreCase("true")) {
                                try {
                                    CRMOfflineDataUtil.deleteDataStorageEntity(context, null, false, 0, 0, 0, clientId, keyword);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * GETs the message-posting endpoint with orderId in the cmpid parameter, orderid fixed at 0
     * and msgtype set. The toast is raised from the callback without reading the reply.
     */
    public static void sendAutoWhatsapp(Context context, Activity activity, String orderId) {
        String BASE_URL = URLConstants.BASE_URL + "Message/PostMsgonWhatsup?cmpid=" + orderId + "&orderid=0&msgtype=" + "whatsup";
        CRMAQuery aq = new CRMAQuery(context);
        aq.ajax(BASE_URL, null, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject object, AjaxStatus status) {
                Toast.makeText(context, "Order Send Successfully", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
