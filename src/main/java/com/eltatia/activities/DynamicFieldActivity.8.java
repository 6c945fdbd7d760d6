package com.eltatia.activities;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.eltatia.R;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.MyDataBean;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.RecyclerViewSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.SessionUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicFieldActivity extends MassistActivity implements RecyclerViewSelection, PlacesAutoCompleteAdapter.ClickListener, OnDialogClick {

    AppCompatActivity activity;
    private EditText etReferedClient, tempContactSelection, etClientName;
    public ClientContactCallBean primeContactBean;
    private final JSONArray addressArray;
    private Context context;
    private GeneralDao generalDao;
    private String referedClientId;
    private JSONArray contactArray;
    private ImageView image;
    private final JSONArray beatDetailsArray;
    private String radioText = "";
    private String encodedImageString, encodeVisitingImageString, mediaFileName, UniqueNumber, comm_ClientId, contactAction, from, clientTypeValue;
    private Bitmap bitmap;
    private ImageLoadingUtils imageUtil;
    private AdminSetting shareDuplicateClient;
    private List<ClientContactCallBean> clientContactCallBeanList;
    private String isVisibleduplicate_contact, isVisibleduplicate_contactOnlineCheck;
    private LinearLayoutCompat llActualAddress;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Date currDate = Calendar.getInstance().getTime();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat destDate = new SimpleDateFormat("ddMMyyyyhhmmss", Locale.US);
        super.onActivityResult(requestCode, resultCode, data);
        // Only the client-picker result (11011) is handled without a RESULT_OK check. A picked
        // client replaces any contacts gathered so far: both the call-bean list and contactArray
        // are reset before the referred client is applied.
        if (requestCode == 11011 && data != null) {
            if (data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.getParcelable("client") != null) {
                    ClientEntity selectedClient = bundle.getParcelable("client");
                    clientContactCallBeanList.clear();
                    contactArray = new JSONArray();
                    etReferedClient.setText(selectedClient.getClientName() + "(" + selectedClient.getClientType() + ")");
                    referedClientId = selectedClient.getClientId();

                    // For company id "282" only, the referred client is also added as a contact.
                    // Name, phone and designation are filled only when a local record exists;
                    // otherwise the contact carries just the ids and flags.
                    if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {

                        if (referedClientId != null) {
                            try {
                                // The referred id is passed as both lookup arguments.
                                MyDataBean bean = generalDao.getMyDataBeanByClient(referedClientId, referedClientId);
                                JSONObject contactObj = new JSONObject();
                                contactObj.put("ContactId", "0");
                                contactObj.put("CustomContactId", CRMStringUtil.getUniqueId(context));
                                contactObj.put("Comm_Client_Id", referedClientId);
                                if (bean != null) {
                                    contactObj.put("Name", bean.getClient_Name());
                                    contactObj.put("Phone", bean.getPhone1());
                                    contactObj.put("Designation", bean.getClient_Type());
                                }
                                // The contact is flagged Info1 "1" and IsActive "false". Because
                                // of Info1 "1", addNewClient refuses to save until
                                // primeContactBean is set.
                                contactObj.put("Info1", "1");
                                contactObj.put("IsActive", "false");
                                saveContact(contactObj, contactAction, null);
                                // comm_ClientId is reset to "0" after the contact is handed to
                                // saveContact.
                                comm_ClientId = "0";
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 1012 && resultCode == RESULT_OK && data != null) {
            try {
                ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (etClientName != null) {
                    // Only the first recognition result is used. A missing or empty result list
                    // lands in the catch, and the name field is left unchanged.
                    etClientName.setText(matches.get(0));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (requestCode == 1088 && resultCode == RESULT_OK && data != null) {
            CRMDynamicView.getContactInfo(data, activity, tempContactSelection);
        }

        // Non-OK results are reported only for request 1 (camera). A cancelled gallery pick
        // (request 2) is silent.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {

                // The captured image is read from "eltatia.jpg" in the app file dir. The cache
                // Uri for "vd" is used only to derive mediaFileName.
                Uri imageUri = CRMImageUtil.getUriValue(this, new File(CRMImageUtil.getFileDir(context), "eltatia.jpg"));
                Uri getCacheUri = CRMImageUtil.getUriValue(this, new File(context.getCacheDir(), "vd"));

                if (getCacheUri.getAuthority() != null) {
                    String lastSegment = getCacheUri.toString();
                    String[] segmentsFurtherCopy = lastSegment.split("/");
                    // The file name is the last "/" segment of the cache Uri string. With no dot
                    // it gets a 14-digit ddMMyyyyhhmmss stamp and ".jpg", so "vd" becomes "vd" +
                    // 14 digits + ".jpg". hh is the 12-hour field and no am/pm marker is added.
                    mediaFileName = segmentsFurtherCopy[segmentsFurtherCopy.length - 1];
                    if (!mediaFileName.contains("."))
                        mediaFileName = mediaFileName + destDate.format(currDate) + ".jpg";
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        // The finally block closes the descriptor whether or not decoding
                        // succeeds. If opening fails, bitmap keeps its previous value.
                        parcelFileDescriptor = context.getContentResolver().openFileDescriptor(imageUri, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        //Close the parcel and file descriptors
                        try {
                            if (parcelFileDescriptor != null) {
                                parcelFileDescriptor.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // The preview is decoded back from the encoded string, so it shows what
                        // will be sent rather than the raw bitmap. A null bitmap or failed encode
                        // is caught and leaves the preview as it was.
                        encodedImageString = CRMImageUtil.encodeImageToStringAndUpload(bitmap);
                        byte[] decodedImage = Base64.decode(encodedImageString.getBytes(), Base64.DEFAULT);
                        if (image != null) {
                            image.setImageBitmap(BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // The actual-address block is revealed only after a camera capture, when the admin
                // flag's isVisible is "1". The gallery path never shows it.
                AdminSetting isactualAddress = generalDao.getAdminSettingFlag("showActualAddressOnClientDetail");

                if (isactualAddress != null && isactualAddress.getIsVisible().equalsIgnoreCase("1")) {
                    llActualAddress.setVisibility(View.VISIBLE);
                }

            } else if (requestCode == 2) {
                Uri filePath = data.getData();
                if (filePath != null) {
                    String path = getPathFromURI(filePath);
                    // Takes the text after the last "/" of the MediaStore DATA path; ".jpg" is
                    // added only when that name has no dot. A null path throws here and is not
                    // caught.
                    mediaFileName = path.substring(path.lastIndexOf("/") + 1);
                    if (!mediaFileName.contains("."))
                        mediaFileName = mediaFileName + ".jpg";
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor = context.getContentResolver().openFileDescriptor(filePath, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        //Close the parcel and file descriptors
                        try {
                            if (parcelFileDescriptor != null) {
                                parcelFileDescriptor.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        encodedImageString = CRMImageUtil.encodeImageToStringAndUpload(bitmap);
                        byte[] decodedImage = Base64.decode(encodedImageString.getBytes(), Base64.DEFAULT);
                        if (image != null) {
                            image.setImageBitmap(BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (requestCode == 1) {
            Toast.makeText(context, "No Image Selected!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the MediaStore DATA column of the first row, or null when the query yields no rows.
     * The cursor is closed on both paths.
     */
    public String getPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }

    /**
     * Builds the new-client request body, records call contacts locally, then either saves
     * directly or first runs the server duplicate-phone check.
     */
    private void addNewClient(JSONObject bodyObj, JSONObject contactObj) {

        // The "AddNewClient" preference is set to "1" before any validation, so it stays set even
        // when the save is refused below.
        SharedPrefManager.SetPreferences(context, "AddNewClient", "1");
        if (contactArray != null) {
            int primeCon = 0;
            try {
                for (int i = 0; i < contactArray.length(); i++) {
                    JSONObject object = contactArray.getJSONObject(i);
                    // Any contact flagged Info1 "1" requires a chosen primary contact. Without one
                    // the method returns before the progress bar or any request. An exception in
                    // this scan is swallowed and the save continues.
                    if (object.has("Info1") && object.getString("Info1").equalsIgnoreCase("1")) {
                        primeCon = 1;
                    }
                }

                if (primeCon != 0 && primeContactBean == null) {
                    CRMAppUtil.showToast(context, "Please Select Primary Contact First");
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Log.d("TAG", "addNewClient: " + contactArray.toString());
        }

        try {
            CRMProgressBar progressBar = new CRMProgressBar(context);
            progressBar.setMessage(CRMStringUtil.getString(context, R.string.loading_message));
            progressBar.show();
            try {

                bodyObj.put("SessionId", SessionUtil.getSessionId(activity));
                // A new client always goes out with Client_Id "0"; UniqueNumber is its client-side
                // id. Local call contacts below are keyed by the same UniqueNumber.
                bodyObj.put("Client_Id", "0");
                bodyObj.put("CustomClientId", UniqueNumber);
                bodyObj.put("Client_Type1", radioText);

                bodyObj.put("Client_Type", clientTypeValue);

                bodyObj.put("VisitingImage", CRMStringUtil.getString(encodeVisitingImageString));
                bodyObj.put("Emp_Id", SessionUtil.getEmpId(activity));

                bodyObj.put("AddressList", addressArray);

                bodyObj.put("historyData", new JSONArray());
                String str = SharedPrefManager.getPreferences(context, "multipleContact");

                // Contacts are collected when the "multipleContact" preference is "Single", or
                // when the body already carries Phone1 or Phone2.
                if (str.equalsIgnoreCase("Single") || bodyObj.has("Phone1") || bodyObj.has("Phone2")) {

                    if (contactObj != null) {
                        contactObj.put("ContactId", "0");
                        contactObj.put("CustomContactId", CRMStringUtil.getUniqueId(context));
                        // The form contact is appended to contactArray before the primary contact
                        // is marked, so it can be matched by its new CustomContactId.
                        contactArray.put(contactObj);

                        ClientContactCallBean contactCallBean = new ClientContactCallBean();
                        // Local call rows are written only for a non-empty phone. The Phone1 row
                        // gets Contact_Id "0"; the other rows get a fresh unique id.
                        if (contactObj.has("Phone") && CRMStringUtil.isNonEmptyStr(contactObj.getString("Phone"))) {
                            contactCallBean.setPhone(contactObj.getString("Phone"));
                            if (contactObj.has("Name")) {
                                contactCallBean.setName(contactObj.getString("Name"));
                            }
                            contactCallBean.setClient_Id(UniqueNumber);
                            contactCallBean.setContact_Id(CRMStringUtil.getUniqueId(context));
                            generalDao.insertClientContactCallBeanData(contactCallBean);
                        }
                    }
                    if (bodyObj.has("Phone1") && CRMStringUtil.isNonEmptyStr(bodyObj.getString("Phone1"))) {

                        ClientContactCallBean contactCallBean = new ClientContactCallBean();
                        contactCallBean.setPhone(bodyObj.getString("Phone1"));
                        contactCallBean.setClient_Id(UniqueNumber);
                        contactCallBean.setContact_Id("0");
                        if (bodyObj.has("Client_Name") && CRMStringUtil.isNonEmptyStr(bodyObj.getString("Client_Name"))) {
                            contactCallBean.setName(bodyObj.getString("Client_Name"));
                        }
                        generalDao.insertClientContactCallBeanData(contactCallBean);

                    }
                    if (bodyObj.has("Phone2") && CRMStringUtil.isNonEmptyStr(bodyObj.getString("Phone2"))) {
                        ClientContactCallBean contactCallBean = new ClientContactCallBean();
                        contactCallBean.setPhone(bodyObj.getString("Phone2"));
                        contactCallBean.setClient_Id(UniqueNumber);
                        if (bodyObj.has("Client_Name") && CRMStringUtil.isNonEmptyStr(bodyObj.getString("Client_Name"))) {
                            contactCallBean.setName(bodyObj.getString("Client_Name"));
                        }
                        contactCallBean.setContact_Id(CRMStringUtil.getUniqueId(context));
                        generalDao.insertClientContactCallBeanData(contactCallBean);
                    }
                }
                // Sets IsActive "True" on every contact whose CustomContactId matches the primary
                // contact, ignoring case. The array is rebuilt in the same order with the same
                // objects.
                if (primeContactBean != null) {
                    try {
                        JSONArray arrPrimeContact = new JSONArray();
                        for (int i = 0; i < contactArray.length(); i++) {
                            JSONObject object = contactArray.getJSONObject(i);
                            if (object.has("CustomContactId") && object.getString("CustomContactId").equalsIgnoreCase(primeContactBean.getCustomContactId())) {
                                object.put("IsActive", "True");
                            }
                            arrPrimeContact.put(object);
                        }
                        contactArray = arrPrimeContact;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Log.d("TAG", "addNewClient: " + contactArray.toString());
                }

                bodyObj.put("contactData", contactArray);


                JSONArray customerEmployee = new JSONArray();
                bodyObj.put("customerEmployee", customerEmployee);

                bodyObj.put("BeatDetails", beatDetailsArray);

                // An empty or missing referred client is sent as "0".
                bodyObj.put("ReferedClient", !CRMStringUtil.isNonEmptyStr(referedClientId)?"0":referedClientId);


                // The duplicate check runs only when the flag is "1", the online-check value is
                // non-empty and a connection is present. Otherwise the client is saved directly.
                if (CRMStringUtil.isNonEmptyStr(isVisibleduplicate_contact)
                        && isVisibleduplicate_contact.equalsIgnoreCase("1")
                        && CRMStringUtil.isNonEmptyStr(isVisibleduplicate_contactOnlineCheck)
                        && DialogUtil.checkInternetConnection(context)){

                    // ApiType marks this call as the duplicate check. It is removed before
                    // proceedSaveClient, so the real save goes out without it.
                    bodyObj.put("ApiType","duplicate");

                    CRMAqueryWay.saveClientDynamicFieldCheckDuplicatePhone(context, URLConstants.BASE_URL + "MyCandidate/SaveClientDynamicField", UniqueNumber, bodyObj, new CRMResponseListener() {
                        @Override
                        public void onFail(String message, int requestCode) {
                            CRMAppUtil.showToast(context, message);
                            progressBar.dismiss();
                            progressBar.cancel();
                        }

                        @Override
                        public void onResponse(Object response, int requestCode) {
                            try {

                                progressBar.dismiss();
                                progressBar.cancel();

                                JSONObject jsonObj = (JSONObject) response;
                                if (jsonObj.has("result") && jsonObj.getBoolean("result")) {

                                    // A true "result" means no duplicate was found.
                                    bodyObj.remove("ApiType");

                                    proceedSaveClient(bodyObj);
                                }
                                 else {

                                    // show Share Client Dialog in Case of Duplicate Number

                                    if (shareDuplicateClient == null){

                                        CRMAppUtil.showToast(context, jsonObj.getString("Message"));
                                    }
                                    else if (jsonObj.has("Client_Id")){

                                        String clientId = jsonObj.getString("Client_Id");
                                        String clientCustomId = jsonObj.getString("CustomClientId");

                                        // An empty Client_Id in the duplicate response only shows
                                        // the message.
                                        if (CRMStringUtil.isNonEmptyStr(clientId)){

                                            // If the duplicate client is already stored locally,
                                            // sharing is not offered.
                                            MyDataBean bean = generalDao.getMyDataBeanByClient(clientId, clientCustomId);
                                            if (bean != null){
                                                CRMAppUtil.showToast(context, jsonObj.getString("Message"));
                                            }
                                            else {

                                                DialogUtil.showDialog(context, CRMStringUtil.getString(context, R.string.share_duplicate_msg), new OnDialogClick() {
                                                    @Override
                                                    public void onSubmitClick(Object data, int requestCode) {

                                                        // Asks the server to share the existing client with
                                                        // the current employee instead of creating a new
                                                        // one.
                                                        CRMNetworkUtil.clientShareByEmployee(context, clientId, "", SessionUtil.getEmpId(context), new CRMResponseListener() {
                                                            @Override
                                                            public void onResponse(Object response, int requestCode) {
                                                                // After a successful share, company ids "282" and
                                                                // "329" reopen MainActivity, but only when "from" is
                                                                // non-empty. Every successful share finishes this
                                                                // screen. A failed share does nothing.
                                                                if ((SessionUtil.getCompanyId(context).equalsIgnoreCase("282") ||
                                                                        SessionUtil.getCompanyId(context).equalsIgnoreCase("329")) && CRMStringUtil.isNonEmptyStr(from)){
                                                                    startActivity(new Intent(context, MainActivity.class)
                                                                            .putExtra("from", from));
                                                                }
                                                                finish();
                                                            }

                                                            @Override
                                                            public void onFail(String message, int requestCode) {

                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onDismiss(int requestCode) {

                                                        try {
                                                            // Declining the share dialog falls back to showing
                                                            // the server message.
                                                            CRMAppUtil.showToast(context, jsonObj.getString("Message"));
                                                        }
                                                        catch (Exception ex){
                                                            ex.printStackTrace();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                        else {
                                            CRMAppUtil.showToast(context, jsonObj.getString("Message"));
                                        }
                                    }
                                    else {
                                        CRMAppUtil.showToast(context, jsonObj.getString("Message"));
                                    }
                                }
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    });
                    // Returns here so the progress bar stays up until the check answers and the
                    // save is not also made without the check.
                    return;

                }

                progressBar.dismiss();
                progressBar.cancel();
                proceedSaveClient(bodyObj);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
