/*
 * Lets the user attach images, PDFs or remarks to each document slot of one client's file form,
 * then sends them and closes. performLoadingFiles fetches the file list when online. Either way,
 * the form parts and slots end up in two lists: the full set, and the set filtered by the chosen
 * form part. Picks from the camera, gallery or PDF picker land in shared maps keyed by the slot
 * last tapped (targetDynamicFormContent). Each slot holds either an image or a PDF, and a slot
 * with neither may keep a typed remark. The upload button checks these maps, queues one request
 * per image and per remark plus a single PDF request, may mark the client's KYC done, and
 * finishes.
 */
package com.eltatia.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Collections2;
import com.eltatia.Model.Category;
import com.eltatia.R;
import com.eltatia.adapters.FileUploadAdapter;
import com.eltatia.adapters.SelectionAdapter;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.AdapterListener;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.SessionUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Acts as the adapter's FileUploadListener, so the adapter asks this screen which image or PDF
 * each slot holds. It is also the OnItemSelection callback for the form-part chips. The network
 * and offline helpers are given this activity as their response listener, so their results come
 * back through onResponse and onFail.
 */
public class FileUploadActivity extends MassistActivity implements FileUploadAdapter.FileUploadListener, OnItemSelection {

    /**
     * Request code for the camera capture; onActivityResult then reads the photo from the file
     * named by fileName.
     */
    private static final int CAMERA_PIC_REQUEST = 2;

    private Context context;
    private RecyclerView mRecyclerView;

    private FileUploadAdapter fileUploadAdapter;
    /**
     * Taken from the starting intent's extras. They stay null when an extra is missing, and they
     * feed the title and every load and upload call.
     */
    String clientID,  clientName, clientType, clientTypeOne;
    /**
     * True when the "new_client" extra is set. It hides the view-detail button and tags uploads
     * "pre_client_Creation_doc" instead of "Selfiee".
     */
    private boolean isFromNewClient;
    public ImageView view;

    private Button btn_upload;
    private CRMAQuery aq;
    private TextView imageRefresh, imageEye;
    private GeneralDao generalDao;
    /**
     * Updated by onGetLocation and sent with every upload; both stay 0.0 until the first fix
     * arrives.
     */
    private double latitude, longitude;
    /**
     * Slot whose thumbnail was tapped last; camera, gallery and PDF results are stored against it.
     */
    private DynamicFormContent targetDynamicFormContent;
    private ImageLoadingUtils imageUtil;
    private View noDataView;
    private RecyclerView selectionType;
    private SelectionAdapter selectionAdapter;
    /**
     * Current form-part filter; when empty or null, every slot is shown.
     */
    private String tempSelection;
    /**
     * Unique name of the photo file the camera writes, set just before the camera opens.
     */
    private String fileName = "";
    /**
     * Slots currently shown by the adapter, a filtered copy of dynamicFormContentArrayListAll
     * rebuilt on each load or chip change.
     */
    private final ArrayList<DynamicFormContent> dynamicFormContentArrayList = new ArrayList<>();
    /**
     * Every slot from the last load. Upload validation, KYC-free checks and image ids use this
     * list.
     */
    private final ArrayList<DynamicFormContent> dynamicFormContentArrayListAll = new ArrayList<>();
    /**
     * Image picked for a slot, decoded to a Bitmap. An entry here always has a matching Uri in the
     * next map and never a PDF in dynamicFormContentPDFLinkedHashMap.
     */
    private final LinkedHashMap<DynamicFormContent, Bitmap> dynamicFormContentImageBitmapLinkedHashMap = new LinkedHashMap<>();
    private final LinkedHashMap<DynamicFormContent, Uri> dynamicFormContentImageBitmapLinkedHashMapUri = new LinkedHashMap<>();
    /**
     * Remarks typed on slots that have no image or PDF. moveOnlyRemark moves a remark onto the
     * slot once a file is chosen, so a slot is never in this map and a file map at once.
     */
    private final LinkedHashMap<DynamicFormContent, String> dynamicFormContentBitmapLinkedHashMapOnlyRemark = new LinkedHashMap<>();
    private final LinkedHashMap<DynamicFormContent, Uri> dynamicFormContentPDFLinkedHashMap = new LinkedHashMap<>();
    /**
     * Chips shown in selectionType; filled only when more than one form part exists.
     */
    private final ArrayList<Category> targetSelection = new ArrayList<>();

    /**
     * Admin-setting colour code, "0" by default. It selects the toolbar and status-bar colours and
     * is handed to SelectionAdapter.
     */
    String themeColor = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Wires up the toolbar, intent extras, grid and listeners, starts loading the slots, and
        // then applies the theme setting.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_upload);
        context = this;
        aq = new CRMAQuery(this);
        generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        tool_bar = findViewById(R.id.tool_bar);
        imageUtil = new ImageLoadingUtils(this);
        setSupportActionBar(tool_bar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Drawable indicator = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        indicator.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(indicator);
        // Each extra is read only when present, so a missing one leaves the field null instead of
        // overwriting it.
        if (getIntent().getStringExtra("clientId") != null)
            clientID = getIntent().getStringExtra("clientId");
        if (getIntent().getStringExtra("clientName") != null)
            clientName = getIntent().getStringExtra("clientName");
        if (getIntent().getStringExtra("ClientType") != null)
            clientType = getIntent().getStringExtra("ClientType");
        if (getIntent().getStringExtra("ClientTypeOne") != null)
            clientTypeOne = getIntent().getStringExtra("ClientTypeOne");
        TextView imageScanner = findViewById(R.id.img_scanner);
        imageScanner.setVisibility(View.GONE);
        imageScanner.setOnClickListener(v -> {

        });
        isFromNewClient = getIntent().getBooleanExtra("new_client", false);
        mRecyclerView = findViewById(R.id.recycler_view);
        btn_upload = findViewById(R.id.btn_upload);
        btn_upload.setVisibility(View.GONE);
        imageRefresh = findViewById(R.id.img_stop_service);
        imageRefresh.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_refresh, 0, 0);
        imageRefresh.setText(R.string.refresh);
        imageRefresh.setVisibility(View.VISIBLE);
        imageEye = findViewById(R.id.view_data);
        imageEye.setText(R.string.view_detail);
        imageEye.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_baseline_eye_white, 0, 0);
        // The detail view is offered only for existing clients.
        if (!isFromNewClient) {
            imageEye.setVisibility(View.VISIBLE);
        }
        noDataView = findViewById(R.id.no_data_available);
        noDataView.setVisibility(View.GONE);
        // Builds the title as the file_upload text followed by each non-empty part. For example,
        // clientType "TypeA" and clientName "NameB" give "<file_upload>/TypeA/NameB".
        StringBuilder title = new StringBuilder(CRMStringUtil.getString(context, R.string.file_upload));
        if (CRMStringUtil.isNonEmptyStr(clientType)) {
            title.append("/").append(clientType);
        }
        if (CRMStringUtil.isNonEmptyStr(clientName)) {
            title.append("/").append(clientName);
        }
        ((TextView) tool_bar.findViewById(R.id.title)).setText(title.toString());
        // Two-column vertical grid of slot cards.
        GridLayoutManager linearLayoutManagerVertical = new GridLayoutManager(context, 2);
        linearLayoutManagerVertical.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManagerVertical);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Loading starts before the theme is read, so its callbacks may arrive after the chips
        // adapter below is created.
        performLoadingFiles();
        setOnClickListener();


        // The admin setting's type picks the colours: "0" or any unknown value uses the default
        // colours, and "1" to "7" each pick their own header, theme and status-bar colour. With no
        // setting at all, the default colours are used too.
        AdminSetting availableFlag = generalDao.getAdminSettingFlag("themeColor");
        if (availableFlag != null) {
            themeColor = availableFlag.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this,context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppThemeRSM);
                CRMAppUtil.setStatusBarColor(R.color.rsm_name_bg, this,context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this,context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this,context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                context.setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this,context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.indo_header));
                this.setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, this,this);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
                this.setTheme(R.style.AppThemeFNP);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, this,this);
            }else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
                this.setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, this,this);
            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, this,context);
            }
        }else{
            tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
            CRMAppUtil.setStatusBarColor(R.color.colorAccent, this,context);
        }

        // The chip adapter shares targetSelection, so the form-part loader only needs to refill
        // that list and notify it.
        selectionType = findViewById(R.id.selection_type);
        selectionType.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        selectionAdapter = new SelectionAdapter(context, targetSelection, this, themeColor);
        selectionType.setAdapter(selectionAdapter);

    }

    /**
     * Online, clears every pick and remark and requests a fresh file list for the client. The
     * reply flows through onResponse as loadFileCollection, and a failure goes through onFail to
     * the offline loader. Offline, it goes straight to the offline form-part load and keeps the
     * current picks.
     */
    private void performLoadingFiles() {
        if (DialogUtil.checkInternetConnection(context)) {
            dynamicFormContentImageBitmapLinkedHashMap.clear();
            dynamicFormContentImageBitmapLinkedHashMapUri.clear();
            dynamicFormContentBitmapLinkedHashMapOnlyRemark.clear();
            dynamicFormContentPDFLinkedHashMap.clear();
            CRMNetworkUtil.loadGetTableStructureData(context, this, EltaTiaConstants.loadFileCollection, true, clientID);
        } else {
            loadDynamicFormContectFormPart();
        }

    }

    /**
     * Reads the stored form parts first, then always calls loadDynamicFormContent, whether the
     * read succeeds or fails, so slots load even without parts.
     */
    private void loadDynamicFormContectFormPart() {
        CRMOfflineDataUtil.loadDynamicFormContentFormPart(context, new CRMResponseListener() {
            @Override
            public void onFail(String errorMessage, int requestCode) {
                loadDynamicFormContent();
            }

            @Override
            public void onResponse(Object responseObject, int requestCode) {
                if (responseObject != null) {
                    ArrayList<String> arrayList = (ArrayList<String>) responseObject;
                    targetSelection.clear();
                    // Chips appear only when there are at least two parts. The first part becomes
                    // tempSelection and is marked expanded, so the first load is already filtered
                    // to it.
                    if (arrayList.size() > 1) {
                        tempSelection = arrayList.get(0);
                        for (String target : arrayList) {
                            Category category = new Category(target, target, false);
                            if (tempSelection.equalsIgnoreCase(target)) {
                                category.setExpended(true);
                            }
                            targetSelection.add(category);
                            // The adapter is notified and the chip row shown on every pass; the
                            // result is the same as doing it once after the loop.
                            selectionAdapter.notifyDataSetChanged();
                            selectionType.setVisibility(View.VISIBLE);
                        }

                    }
                }
                loadDynamicFormContent();
            }
        }, true, "FileClientTypeWise", clientType, clientTypeOne, clientID);
    }

    /**
     * Asks the offline store for this client's "FileClientTypeWise" slots; the result is passed to
     * this activity's listener methods.
     */
    private void loadDynamicFormContent() {
        CRMOfflineDataUtil.loadDynamicFormContent(context, this, true, "FileClientTypeWise", clientType, clientTypeOne, clientID);
    }

    private void setOnClickListener() {
        // Checks in order and stops at the first failure with a toast. Rejected slots must have a
        // new file, and required slots with no stored URL must have one. Aadhar or Pan slots with
        // a file need a remark, and PDFs need internet. Only then are uploads issued.
        btn_upload.setOnClickListener(v -> {
            CRMAppUtil.hideSoftKeyboard(FileUploadActivity.this, v);
            for (DynamicFormContent entry : dynamicFormContentArrayListAll) {
                // A companyId of "rejected" on a slot marks a previously sent file; such a slot
                // passes only with a new image or PDF picked.
                if (CRMStringUtil.isNonEmptyStr(entry.getCompanyId()) && entry.getCompanyId().equalsIgnoreCase("rejected")) {
                    if (!dynamicFormContentImageBitmapLinkedHashMap.containsKey(entry) && !dynamicFormContentPDFLinkedHashMap.containsKey(entry)) {
                        CRMAppUtil.showToast(context, "Please Upload again " + entry.getDisplayName());
                        return;
                    }
                }
            }
            for (DynamicFormContent entry : dynamicFormContentArrayListAll) {
                // A required slot that already has a file URL on the server passes without a new
                // pick.
                if (CRMStringUtil.isNonEmptyStr(entry.getIsRequired()) && CRMStringUtil.isEmptyStr(entry.getFileURL())) {
                    if (entry.getIsRequired().equalsIgnoreCase("True")) {
                        if (!dynamicFormContentImageBitmapLinkedHashMap.containsKey(entry) && !dynamicFormContentPDFLinkedHashMap.containsKey(entry)) {
                            CRMAppUtil.showToast(context, "Please Upload " + entry.getDisplayName());
                            return;
                        }
                    }
                }
            }
            for (Map.Entry<DynamicFormContent, Bitmap> entry : dynamicFormContentImageBitmapLinkedHashMap.entrySet()) {
                DynamicFormContent content = entry.getKey();
                if (content.getDisplayName() != null && (content.getDisplayName().equalsIgnoreCase("Aadhar Card") || content.getDisplayName().equalsIgnoreCase("Pan Card"))) {
                    if (CRMStringUtil.isEmptyStr(content.getRemark())) {
                        CRMAppUtil.showToast(context, "Please Enter Remark Of " + content.getDisplayName());
                        return;
                    }
                }
            }
            for (Map.Entry<DynamicFormContent, Uri> entry : dynamicFormContentPDFLinkedHashMap.entrySet()) {
                DynamicFormContent content = entry.getKey();
                if (content.getDisplayName() != null && (content.getDisplayName().equalsIgnoreCase("Aadhar Card") || content.getDisplayName().equalsIgnoreCase("Pan Card"))) {
                    if (CRMStringUtil.isEmptyStr(content.getRemark())) {
                        CRMAppUtil.showToast(context, "Please Enter Remark Of " + content.getDisplayName());
                        return;
                    }
                }
            }
            // Checked before anything is queued, so a PDF upload offline never leaves the images
            // half sent.
            if (dynamicFormContentPDFLinkedHashMap.size() > 0 && !CRMAppUtil.checkInternetConnection(context)) {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
                return;
            }
            if (dynamicFormContentImageBitmapLinkedHashMap.size() > 0) {
                for (Map.Entry<DynamicFormContent, Bitmap> entry : dynamicFormContentImageBitmapLinkedHashMap.entrySet()) {
                    DynamicFormContent content = entry.getKey();
                    Bitmap bitmap = entry.getValue();
                    // One request per image, named after the slot's display name. The id is the
                    // current time in milliseconds followed by the slot's index in the full list,
                    // e.g. time 1000 and index 3 give "10003".
                    CRMAqueryWay.encodeImageToString(context, aq, clientID, content.getDisplayName() + ".jpg", String.valueOf(Calendar.getInstance().getTimeInMillis()) + dynamicFormContentArrayListAll.indexOf(content), bitmap, latitude, longitude, content.getDbFeild(), content.getRemark(), "", isFromNewClient ? "pre_client_Creation_doc" : "Selfiee");
                }
            }
            if (dynamicFormContentPDFLinkedHashMap.size() > 0) {
                // All PDFs go in one call, which answers with request 7030. When offline the
                // screen stays open and nothing is issued.
                if (CRMAppUtil.checkInternetConnection(context)) {
                    CRMAqueryWay.uploadImagePdfJSONToServer(context, clientID, latitude, longitude, dynamicFormContentPDFLinkedHashMap, this);
                } else {
                    CRMAppUtil.showToast(context, R.string.no_internet_connection);
                    return;
                }
            }
            // Remarks typed on slots without a file go out as uploads with an empty file name.
            for (Map.Entry<DynamicFormContent, String> entry : dynamicFormContentBitmapLinkedHashMapOnlyRemark.entrySet()) {
                DynamicFormContent content = entry.getKey();
                String remark = entry.getValue();
                CRMAqueryWay.uploadClientFile(context, aq, "", clientID, "", String.valueOf(Calendar.getInstance().getTimeInMillis()), latitude, longitude, content.getDbFeild(), remark, "", isFromNewClient ? "pre_client_Creation_doc" : "Selfiee", null);
            }

            //KYCMandateonClientList
            AdminSetting availableFlag = generalDao.getAdminSettingFlag("KYCMandateonClientList");
            // When this setting exists, the client is marked KYC-complete once enough files are
            // present. An empty navigateURL means any count is enough. A number means at least
            // that many files: for 2 stored URLs in the shown list, 1 image and 1 PDF, fileSize is
            // 4, so "3" passes and "5" does not. The value "0" never passes, and a non-numeric
            // value throws into the catch, which skips the update.
            if (availableFlag != null) {
                try {
                    int lengthNeeded = 0, indexNeededFile = 0;
                    // Only the filtered list is counted, so stored files in hidden form parts do
                    // not count toward the KYC total.
                    for (DynamicFormContent entry : dynamicFormContentArrayList) {
                        if (CRMStringUtil.isNonEmptyStr(entry.getFileURL())) {
                            indexNeededFile = indexNeededFile + 1;
                        }
                    }
                    int fileSize = (indexNeededFile) + ((dynamicFormContentImageBitmapLinkedHashMapUri.size()) + dynamicFormContentPDFLinkedHashMap.size());
                    if (CRMStringUtil.isNonEmptyStr(availableFlag.getNavigateURL())) {
                        lengthNeeded = Integer.parseInt(availableFlag.getNavigateURL());
                    }
                    if (CRMStringUtil.isEmptyStr(availableFlag.getNavigateURL()) || (lengthNeeded > 0 && lengthNeeded <= fileSize)) {
                        generalDao.updateMyDataBeanKycStatus(clientID);
                        // The locally saved "NewClient" record gets Kyc_status "1" too, so its
                        // JSON matches the flag set above.
                        DataStorageEntity dataStorageEntity = generalDao.getDataStorageEntity(clientID, "NewClient");

                        if (dataStorageEntity != null) {
                            JSONObject jsonObject = new JSONObject(dataStorageEntity.getDataJsonValue());
                            jsonObject.put("Kyc_status", "1");
                            dataStorageEntity.setDataJsonValue(jsonObject.toString());
                            generalDao.updateDataStorageEntity(dataStorageEntity);
                        }
                        // Starts the sync service and sets the "Datafragment" preference to "1"
                        // before the server KYC update is sent; the update's result is ignored.
                        CRMAppUtil.startSyncService(context, "");
                        SharedPrefManager.SetPreferences(context, "Datafragment", "1");
                        CRMOfflineDataUtil.updateKYCStatus(context, clientID, new CRMResponseListener() {
                            @Override
                            public void onFail(String errorMessage, int requestCode) {

                            }

                            @Override
                            public void onResponse(Object responseObject, int requestCode) {

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Without PDFs the screen closes right away; with PDFs it stays open until onResponse
            // sees uploadPdfToServer.
            if (dynamicFormContentPDFLinkedHashMap.size() == 0) {
                setResult(RESULT_OK, new Intent());
                finish();
            }

        });
        // Refresh reloads from the server when online, which drops any unsent picks and remarks.
        imageRefresh.setOnClickListener(v -> {
            performLoadingFiles();
        });
        imageEye.setOnClickListener(v -> {
            // The detail screen opens only with a connection and receives the client id as
            // "client_id".
            if (DialogUtil.checkInternetConnection(context)) {
                Intent intentDetailPage = new Intent(context, ClientDetailsActivity.class);

                intentDetailPage.putExtra("client_id", clientID);
                context.startActivity(intentDetailPage);
            } else {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
            }
        });
    }

    @Override
    public void onFail(String errorMessage, int requestCode) {

        switch (requestCode) {
            case EltaTiaConstants.loadFileCollection:
            case EltaTiaConstants.insertGeneralCollectDataOffline:
                loadDynamicFormContectFormPart();
                break;
        }
    }

    @Override
    public void onResponse(Object responseObject, int requestCode) {
        // A null response is ignored for every request code.
        if (responseObject != null) {
            switch (requestCode) {
                // Replaces both slot lists with the loaded slots. The shown list keeps only slots
                // whose trimmed formPart matches tempSelection, ignoring case, or all slots when
                // there is no selection. The adapter is rebuilt on the new list each time.
                case EltaTiaConstants.loadDataDynamicField:
                    dynamicFormContentArrayList.clear();
                    dynamicFormContentArrayListAll.clear();
                    noDataView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // The unchecked cast assumes the offline loader returns a Collection of
                    // DynamicFormContent.
                    dynamicFormContentArrayListAll.addAll((Collection<DynamicFormContent>) responseObject);
                    if (CRMStringUtil.isNonEmptyStr(tempSelection))
                        dynamicFormContentArrayList.addAll(Collections2.filter(dynamicFormContentArrayListAll, item -> item != null && CRMStringUtil.isNonEmptyStr(item.getFormPart()) && item.getFormPart().trim().equalsIgnoreCase(tempSelection)));
                    else {
                        dynamicFormContentArrayList.addAll(dynamicFormContentArrayListAll);
                    }

                    fileUploadAdapter = new FileUploadAdapter(this, dynamicFormContentArrayList, getItemSelectedListener());
                    mRecyclerView.setAdapter(fileUploadAdapter);
                    fileUploadAdapter.notifyDataSetChanged();
                    // With nothing left after filtering, the empty-state view replaces the grid.
                    if (dynamicFormContentArrayList.size() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    }
                    fileUploadAdapter.notifyDataSetChanged();
                    // The button is hidden only when the image map, the full slot list and the
                    // remark map are all empty. Loading never shows it; only a pick does.
                    if (!(dynamicFormContentImageBitmapLinkedHashMap.size() != 0 || dynamicFormContentArrayListAll.size() != 0 || dynamicFormContentBitmapLinkedHashMapOnlyRemark.size() != 0)) {
                        btn_upload.setVisibility(View.GONE);
                    }
                    break;
                case EltaTiaConstants.insertGeneralCollectDataOffline:
                    loadDynamicFormContectFormPart();
                    break;
                case EltaTiaConstants.loadFileCollection:
                    // Stores the server's file list locally for this client. The response body
                    // must be a Collection, or the cast throws.
                    CRMOfflineDataUtil.insertFileCollectionData(context, this, new ArrayList<>((Collection) ((Response<Object>) responseObject).body()),clientID);
                    break;
                case EltaTiaConstants.uploadPdfToServer:
                    // The single PDF request is done, so the screen returns RESULT_OK and closes,
                    // as the button does when no PDF was sent.
                    CRMAppUtil.showToast(context, "Upload successfully");
                    setResult(RESULT_OK, new Intent());
                    finish();
                    break;
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK only when the stored count query for this client's
        // "FileClientTypeWise" slots, with "true" passed, is above zero. Otherwise the screen
        // closes with no result set.
        if (CRMGoogleRoomDatabase.getInstance(context).generalDao().getDynamicFormContentClientTypeCount("FileClientTypeWise", clientType, "true", clientTypeOne, clientID) > 0) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result. The picked Uri is decoded to a full Bitmap, and the slot's PDF is
        // dropped, so one slot never holds both. A decode error is printed, and the maps stay
        // unchanged.
        if (requestCode == 1 && data != null) {
            try {
                Uri uri = data.getData();
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                if (bitmap != null && targetDynamicFormContent != null) {
                    dynamicFormContentImageBitmapLinkedHashMap.put(targetDynamicFormContent, bitmap);
                    moveOnlyRemark(targetDynamicFormContent);
                    dynamicFormContentImageBitmapLinkedHashMapUri.put(targetDynamicFormContent, uri);
                    dynamicFormContentPDFLinkedHashMap.remove(targetDynamicFormContent);
                }
                // Runs even when no slot was stored, so the grid always redraws after a result.
                fileUploadAdapter.notifyDataSetChanged();
                if (dynamicFormContentImageBitmapLinkedHashMap.size() > 0 || dynamicFormContentPDFLinkedHashMap.size() > 0) {
                    btn_upload.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Camera result, handled whatever resultCode is: the photo is looked up by fileName in the
        // app's image folder. If the file cannot be opened, the FileNotFoundException is caught
        // and nothing is stored. The descriptor is closed in finally whether decoding works or
        // not.
        if (requestCode == CAMERA_PIC_REQUEST) {
            File file = new File(CRMImageUtil.getFileDir(context), fileName);
            Uri uri = CRMImageUtil.getUriValue(context,file);
            ParcelFileDescriptor parcelFileDescriptor = null;
            try {
                parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                Bitmap bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                if (bitmap != null && targetDynamicFormContent != null) {
                    dynamicFormContentImageBitmapLinkedHashMap.put(targetDynamicFormContent, bitmap);
                    moveOnlyRemark(targetDynamicFormContent);
                    dynamicFormContentImageBitmapLinkedHashMapUri.put(targetDynamicFormContent, uri);
                    dynamicFormContentPDFLinkedHashMap.remove(targetDynamicFormContent);
                }
                fileUploadAdapter.notifyDataSetChanged();
                if (dynamicFormContentImageBitmapLinkedHashMap.size() > 0 || dynamicFormContentPDFLinkedHashMap.size() > 0) {
                    btn_upload.setVisibility(View.VISIBLE);
                }
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } finally {
                if (parcelFileDescriptor != null) {
                    try {
                        parcelFileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == EltaTiaConstants.pdfSelection && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (targetDynamicFormContent != null) {
                dynamicFormContentPDFLinkedHashMap.put(targetDynamicFormContent, uri);
                moveOnlyRemark(targetDynamicFormContent);
                dynamicFormContentImageBitmapLinkedHashMap.remove(targetDynamicFormContent);
                try {
                    dynamicFormContentImageBitmapLinkedHashMapUri.remove(targetDynamicFormContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            fileUploadAdapter.notifyDataSetChanged();
            if (dynamicFormContentImageBitmapLinkedHashMap.size() > 0 || dynamicFormContentPDFLinkedHashMap.size() > 0) {
                btn_upload.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Builds the per-card listener. A tap on an ImageView opens the source chooser for that slot.
     * A TextView event passes the slot's remark text: it is set on the slot when a file is
     * attached, and otherwise it is kept in the remark map, or removed from it when empty.
     */
    protected AdapterListener getItemSelectedListener() {
        return new AdapterListener() {
            @Override
            public void onClick(View view, int position) {
                if (view instanceof ImageView) {
                    // The bounds check keeps a stale position from throwing after the list has
                    // been refiltered.
                    if (dynamicFormContentArrayList != null && dynamicFormContentArrayList.size() > position) {
                        targetDynamicFormContent = dynamicFormContentArrayList.get(position);
                        selectImage();
                    }
                } else if (view instanceof TextView) {
                    String remark = CRMStringUtil.getTextFromView((TextView) view);
                    DynamicFormContent content = dynamicFormContentArrayList.get(position);
                    if (dynamicFormContentImageBitmapLinkedHashMap.containsKey(content)) {
                        Bitmap bmp = dynamicFormContentImageBitmapLinkedHashMap.get(content);
                        // The remark is written to the slot itself, because the uploads read
                        // content.getRemark(); the value is put back unchanged.
                        content.setRemark(remark);
                        dynamicFormContentImageBitmapLinkedHashMap.put(content, bmp);
                    } else if (dynamicFormContentPDFLinkedHashMap.containsKey(content)) {
                        Uri uri = dynamicFormContentPDFLinkedHashMap.get(content);
                        content.setRemark(remark);
                        dynamicFormContentPDFLinkedHashMap.put(content, uri);
                    }else if (CRMStringUtil.isNonEmptyStr(remark)){
                        dynamicFormContentBitmapLinkedHashMapOnlyRemark.put(content, remark);
                    }else {
                        dynamicFormContentBitmapLinkedHashMapOnlyRemark.remove(content);
                    }
                }
                // Remarks alone never reveal the button; at least one image or PDF must be picked.
                if (dynamicFormContentImageBitmapLinkedHashMap.size() > 0 || dynamicFormContentPDFLinkedHashMap.size() > 0) {
                    btn_upload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        };
    }


    @Override
    public void onGetLocation(Location location, String address) {
        super.onGetLocation(location, address);
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }


    @Override
    public Uri getPurchaseQuantity(DynamicFormContent content) {
        if (dynamicFormContentImageBitmapLinkedHashMapUri.containsKey(content)) {
            return dynamicFormContentImageBitmapLinkedHashMapUri.get(content);
        }
        return null;
    }

    @Override
    public Uri getStringPdfPath(DynamicFormContent content) {
        if (dynamicFormContentPDFLinkedHashMap.containsKey(content)) {
            return dynamicFormContentPDFLinkedHashMap.get(content);
        }
        return null;
    }

    @Override
    public void removeProduct(DynamicFormContent content) {
        dynamicFormContentImageBitmapLinkedHashMap.remove(content);
        try {
            dynamicFormContentImageBitmapLinkedHashMapUri.remove(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves a remark typed before any file was chosen onto the slot, so the file's upload carries
     * it and the remark-only upload no longer sends it.
     */
    private void moveOnlyRemark(DynamicFormContent content) {
        String remark = dynamicFormContentBitmapLinkedHashMapOnlyRemark.remove(content);
        if (remark != null) {
            content.setRemark(remark);
        }
    }

    private void selectImage() {
        CharSequence[] items;
        // When the session company id equals "97", only the camera is offered. Otherwise the
        // gallery and PDF picker are offered as well.
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("97")) {
            items = new CharSequence[]{"Take Photo", "Cancel"};
        } else {
            items = new CharSequence[]{"Take Photo", "Choose from Gallery", "Choose Pdf", "Cancel"};
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Take Photo")) {
                if (CRMImageUtil.checkCameraHardware(context)) {
                    // Camera permission is requested first and the storage or media permission
                    // next, one per tap. From API 33, READ_MEDIA_IMAGES is used instead of
                    // WRITE_EXTERNAL_STORAGE. The camera opens only once both are granted.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(FileUploadActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                    } else if (ContextCompat.checkSelfPermission(context, Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(FileUploadActivity.this, new String[]{Build.VERSION.SDK_INT < 33 ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES}, 2);
                    } else {
                        // A fresh unique name per capture, saved in fileName, tells
                        // onActivityResult which file to read.
                        fileName = CRMStringUtil.getUniqueId(context) + ".jpg";
                        CRMImageUtil.openCamera(this, CAMERA_PIC_REQUEST, fileName);
                    }
                }
            } else if (items[item].equals("Choose from Gallery")) {
                Intent galleryIntent = new Intent();
                galleryIntent.setType("image/*");
                // Single selection only; the gallery result is handled under request code 1.
                galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), 1);
            } else if (items[item].equals("Choose Pdf")) {
                DialogUtil.selectPdf(this, EltaTiaConstants.pdfSelection);
            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onItemSelection(Category category) {
        tempSelection = category.getValue();
        if (CRMStringUtil.isNonEmptyStr(tempSelection)) {
            dynamicFormContentArrayList.clear();
            dynamicFormContentArrayList.addAll(Collections2.filter(dynamicFormContentArrayListAll, item -> item != null && CRMStringUtil.isNonEmptyStr(item.getFormPart()) && item.getFormPart().trim().equalsIgnoreCase(tempSelection)));
            if (fileUploadAdapter != null) {
                fileUploadAdapter.notifyDataSetChanged();
            }
        } else {
            dynamicFormContentArrayList.clear();
            dynamicFormContentArrayList.addAll(dynamicFormContentArrayListAll);
            if (fileUploadAdapter != null) {
                fileUploadAdapter.notifyDataSetChanged();
            }
        }
    }

}
