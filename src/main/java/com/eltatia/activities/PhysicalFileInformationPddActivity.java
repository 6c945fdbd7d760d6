/*
 * Shows a dynamic form for one client and queues the entered values for upload. onCreate starts a
 * CRMNetworkUtil.getCompanyQuotation request for clientID, with this activity as the callback.
 * onResponse then moves the work along by service code: a JSON result is stored,
 * performLoadingFiles loads the form definitions from the network or the local store, and the
 * loaded list is drawn into physicalFileLayout. The upload button validates every field before
 * submitData. targetEditText is shared between the dialog callback and onActivityResult, so voice
 * or contact input lands in the field that asked for it.
 */
package com.eltatia.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.eltatia.R;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class PhysicalFileInformationPddActivity extends MassistActivity {
    /**
     * Client identifiers read from the launching Intent, each left null when its extra is absent.
     * clientID fills every id key of the submitted quote; clientType goes into the title and, with
     * clientTypeOne, selects the offline form content.
     */
    String clientID,clientType,clientTypeOne;
    private Context context;
    private LinearLayout physicalFileLayout;
    private View noDataView;
    private Button btn_upload;
    public TextView imageRefresh;
    private TextView imageEye;
    private double latitude,longitude;
    /**
     * Form field definitions currently on screen; each loadDataDynamicField response clears and
     * refills it, and the upload validation and submitData walk it again.
     */
    private final ArrayList<DynamicFormContent> dynamicFormContentArrayList=new ArrayList<>();
    /**
     * JSON from the getFieldFormPhysicalFile response, passed to the view builder along with the
     * definitions; it starts empty so the form can still be drawn before or without that response.
     */
    private JSONObject transportDetails=new JSONObject();
    /**
     * The field that last asked for voice or contact input; onDialogClick sets it before launching
     * the recognizer or picker, and onActivityResult writes the returned value into it.
     */
    private EditText targetEditText;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1088 is the contact picker started from onDialogClick; any other code is only acted
        // on when it is the speech-recognition code with an OK result and data.
        if (requestCode != 1088) {
            if (requestCode == EltaTiaConstants.micText && resultCode == Activity.RESULT_OK && null != data) {
                try {
                // Only the first recognition result is used; an empty list or any other failure is
                // caught and printed, leaving the field unchanged.
                ArrayList<String> result = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (targetEditText!=null)
                    targetEditText.setText(result.get(0));
                }
               catch (Exception e){
                   e.printStackTrace();
               }
            }
        }else if (resultCode == RESULT_OK && null != data){
            // result of the contact picker
            CRMDynamicView.getContactInfo(data,this,targetEditText);
        }
    }

    @SuppressLint({"SetTextI18n", "CutPasteId"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_file_information_pdd);
        context = this;
        tool_bar = findViewById(R.id.tool_bar);
        setSupportActionBar(tool_bar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Tints the back arrow white so it shows on the toolbar.
        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        if (getIntent().getStringExtra("clientId")!=null){
            clientID=getIntent().getStringExtra("clientId");
        }
        if (getIntent().getStringExtra("ClientType")!=null){
            clientType=getIntent().getStringExtra("ClientType");
        }
        if (getIntent().getStringExtra("ClientTypeOne")!=null){
            clientTypeOne=getIntent().getStringExtra("ClientTypeOne");
        }
        btn_upload = findViewById(R.id.btn_upload);
        btn_upload.setVisibility(View.GONE);
        imageRefresh = findViewById(R.id.img_stop_service);
       imageRefresh.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_refresh, 0, 0);
       imageRefresh.setText(R.string.refresh);
       imageRefresh.setVisibility(View.VISIBLE);
       imageEye = findViewById(R.id.view_data);
       imageEye.setText(R.string.view_detail);
       imageEye.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_baseline_eye_white, 0, 0);
       imageEye.setVisibility(View.VISIBLE);
       noDataView = findViewById(R.id.no_data_available);
       noDataView.setVisibility(View.GONE);
       physicalFileLayout=findViewById(R.id.physical_file_layout);
        // Title is the details text, followed by "/" and the client type when one was passed, e.g.
        // the details text then "/Retail".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(CRMStringUtil.getString(context, R.string.details));
        if (CRMStringUtil.isNonEmptyStr(clientType))
            stringBuilder.append("/").append(clientType);
        ((TextView) tool_bar.findViewById(R.id.title)).setText(stringBuilder.toString());
        // Only starts the request here; the form itself is loaded later, from onResponse, onFail
        // or the refresh button, never directly from onCreate.
        CRMNetworkUtil.getCompanyQuotation(this, this, clientID);
        setOnClickListener();
    }
    /**
     * Takes the network path only when programmatically is true and a connection exists. Passing
     * false, as the getFieldFormPhysicalFile steps do, always reads the local
     * "Company_QuotationForm" content, and so does true while offline.
     */
    private void performLoadingFiles(boolean programmatically){
        if (DialogUtil.checkInternetConnection(context) && programmatically){
            CRMNetworkUtil. loadGetTableStructureData(context, this,EltaTiaConstants.loadDynamicFormContentCompanyQuotationForm,true);
        }else
            CRMOfflineDataUtil.loadDynamicFormContent(context,this,true,"Company_QuotationForm",clientType,clientTypeOne);
    }
    private void setOnClickListener(){
        imageRefresh.setOnClickListener(v -> performLoadingFiles(true));

        // Validation stops at the first field that CRMDynamicView reports invalid, so nothing is
        // submitted until every field passes.
        btn_upload.setOnClickListener(v -> {
            boolean isValid = true;
            for (DynamicFormContent dynamicFormContent :
                    dynamicFormContentArrayList) {
                if (CRMDynamicView.isInvalidateCommon(dynamicFormContent, physicalFileLayout, this)) {
                    isValid = false;
                    break;
                }
            }
            if (isValid)
                submitData();
        });
        // Client details open only while online, passing clientID under "client_id"; offline only
        // shows a toast.
        imageEye.setOnClickListener(view -> {
            if (DialogUtil.checkInternetConnection(context)){
                Intent clientDetail=new Intent(context,ClientDetailsActivity.class);
                clientDetail.putExtra("client_id",clientID);
                context.startActivity(clientDetail);
            }
            else
                CRMAppUtil.showToast(context,R.string.no_internet_connection);
        });
    }

    public void submitData() {
       JSONObject jsonObject=CRMDynamicView.getDataFromDynamicViews(dynamicFormContentArrayList,physicalFileLayout);
       // The id keys and quote wrapper are added only when at least one value was collected; an
       // empty object is still queued as it is.
       if (jsonObject.length()>0){
           // A JSONException from put is caught and printed, keeping whatever keys were already
           // added.
           try {
               jsonObject.put("QNo",clientID);
               jsonObject.put("CustId",clientID);
               jsonObject.put("Action","Transport_Details");
               // Quote header uses clientID as both name and client id, with zero amount and
               // discounts, an empty detail list and no file attached.
               JSONObject jsonObjectQuote = new JSONObject();
               jsonObjectQuote.put("QName", clientID);
               jsonObjectQuote.put("Client_Id", clientID);
               jsonObjectQuote.put("QType", "Transport_Details");
               jsonObjectQuote.put("SessionId", SessionUtil.getSessionId(context));
               jsonObjectQuote.put("OrderDiscount",0);
               jsonObjectQuote.put("ProductDiscount",0);
               jsonObjectQuote.put("Discount",0);
               jsonObjectQuote.put("DiscountType","");
               jsonObjectQuote.put("Remark", "");
               jsonObjectQuote.put("QAmount", 0);
               jsonObjectQuote.put("QDetails",new JSONArray());
               jsonObjectQuote.put("FilePath","");
               jsonObjectQuote.put("FileType","");
               jsonObject.put("Quote", jsonObjectQuote);
           }
           catch (Exception e){
               e.printStackTrace();
           }
       }
        // The payload is stored locally with its target endpoint instead of being sent here;
        // completion returns as code 1018, which onResponse handles by closing the screen.
        DataStorageEntity dataStorageEntity=new DataStorageEntity();
       dataStorageEntity.setDataJsonValue(jsonObject.toString());
       dataStorageEntity.setKeyword("savePhysicalFileDetails");
       dataStorageEntity.setClintId(CRMStringUtil.getUniqueId(context));
       dataStorageEntity.setTargetUrl("Client/SaveQuotationForCompany");
       CRMOfflineDataUtil.insertDataStorage(context,this,true,dataStorageEntity,0,R.string.data_updating,1018);
    }

    @Override
    public void onFail(String error, int ServiceCode) {
        // A failed network load of definitions, or code 2054, falls back to the stored
        // definitions. A failed getFieldFormPhysicalFile still loads the form, only without
        // transport details.
        if (ServiceCode== EltaTiaConstants.loadDynamicFormContentCompanyQuotationForm||ServiceCode==2054)
           CRMOfflineDataUtil.loadDynamicFormContent(context,this,true,"Company_QuotationForm",clientType,clientTypeOne);
        else if (ServiceCode==EltaTiaConstants.getFieldFormPhysicalFile){
            performLoadingFiles(false);
        }
    }
    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object data, int serviceCode) {
        // Null data is ignored for every service code.
        if (data!=null){
            switch (serviceCode){
                case EltaTiaConstants.loadDynamicFormContentCompanyQuotationForm:
                    // The network body is copied into a list and written to the local store; the
                    // insert's completion code then triggers the local reread in the next case.
                    CRMOfflineDataUtil.insertDynamicFormContent(context,this,true,new ArrayList<>((Collection) ((Response) data).body()),"Company_QuotationForm",EltaTiaConstants.insertDynamicFormContentCompanyQuotationForm);
                    break;
                case EltaTiaConstants.insertDynamicFormContentCompanyQuotationForm:
                    CRMOfflineDataUtil.loadDynamicFormContent(context,this,true,"Company_QuotationForm",clientType,clientTypeOne);
                    break;
                case EltaTiaConstants.loadDataDynamicField:
                    // Old definitions and views are discarded before the new list is shown; an
                    // empty list hides the upload button and shows the no-data view instead.
                    dynamicFormContentArrayList.clear();
                    noDataView.setVisibility(View.GONE);
                    dynamicFormContentArrayList.addAll((Collection<DynamicFormContent>) data);
                    if(dynamicFormContentArrayList.size() > 0) {
                        physicalFileLayout.removeAllViews();
                        CRMDynamicView.parseDateWithDynamicUi(this, dynamicFormContentArrayList, physicalFileLayout,onDialogClick,transportDetails);
                        btn_upload.setVisibility(View.VISIBLE);
                    } else {
                        physicalFileLayout.removeAllViews();
                        btn_upload.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1018:
                    CRMAppUtil.showToast(context,R.string.activity_saved);
                    // RESULT_OK tells the caller the save was queued before the screen closes.
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                case EltaTiaConstants.getFieldFormPhysicalFile:
                // If the cast fails, the exception is printed and transportDetails keeps its
                // earlier value; the local form load runs either way.
                try {
                    transportDetails=(JSONObject) data;
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                performLoadingFiles(false);
                break;

            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only the home arrow, goes back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onGetLocation(Location location, String response) {
        super.onGetLocation(location, response);
        // Keeps the latest fix from the base class callback.
        latitude=location.getLatitude();
        longitude=location.getLongitude();
    }
    OnDialogClick onDialogClick = new OnDialogClick() {
        @Override
        public void onDismiss(int serviceCode) {
        }
        @Override
        public void onSubmitClick(Object object, int serviceCode) {
            switch (serviceCode){
                case EltaTiaConstants.micText:
                    if (object!=null) {
                        targetEditText = (EditText) object;
                    }
                    // Starts voice input with the micText code, so onActivityResult can route the
                    // first result into targetEditText.
                    CRMUtilSpeechToText.speechToText(PhysicalFileInformationPddActivity.this,EltaTiaConstants.micText);
                    break;
                case EltaTiaConstants.mobileContact:
                    if (object!=null) {
                        targetEditText = (EditText) object;
                    }
                    // requestPermissions returns at once, so the picker below is started in the
                    // same call whether or not access has been granted yet.
                    if (ContextCompat.checkSelfPermission(PhysicalFileInformationPddActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PhysicalFileInformationPddActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 11);
                    }
                    Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // The picker starts only when some app can handle it; otherwise a toast is
                    // shown.
                    if (pickContactIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(pickContactIntent, 1088);
                        } // Only if there is an app to handle it
                    else {
                        CRMAppUtil.showToast(PhysicalFileInformationPddActivity.this, R.string.device_not_support);
                    }

                    break;
            }

        }
    };
}
