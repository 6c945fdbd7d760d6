/*
 * Shows a data-entry form for one client, lets the user attach camera photos to form fields, and
 * submits every filled category as one JSON batch. onCreate needs the "clientData" extra. It then
 * records a local tracking row for the client and loads competitor product categories into two
 * lists that the category adapter reads. A photo click in the adapter stores its view, form field
 * and product adapter in fields. selectImage then starts the camera under the stored fileName, and
 * onActivityResult reopens that file and writes the image into the stored field as base64. On
 * submit, availableProductArrayList is walked, the filled entries are packed into a request, and
 * on a successful reply the tracking row is updated and the screen closes.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Model.Category;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.adapters.RmisCategoryAdapter;
import com.eltatia.adapters.RmisProductAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import com.eltatia.interfaces.RecyclerClickListenerForObject;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the adapter's CategoryBrandListener, so the adapter asks this activity to fetch a
 * category's children on demand.
 */
public class RmisDynamicFormActivity extends MassistBaseActivity implements RmisCategoryAdapter.CategoryBrandListener {
    private RecyclerView categoryRecyclerView;
    /**
     * The view, field and product adapter below are set together by the adapter's click callback
     * and read later by onActivityResult; they hold whatever the most recent photo click chose.
     */
    private View imageView;
    private DynamicFormContent dynamicFormContentView;
    /**
     * Passed to openCamera and matched in onActivityResult; the storage permission request that
     * also uses 2 is reported through the permission callback, not here.
     */
    private static final int CAMERA_PIC_REQUEST = 2;
    private ImageLoadingUtils imageUtil;
    /**
     * Name of the photo file for the capture in progress, kept so onActivityResult can rebuild the
     * same path after the camera returns.
     */
    private String fileName = "";
    /**
     * Both lists are final because the adapter and the submit handler hold these same instances;
     * they are refilled in place rather than replaced.
     */
    protected final ArrayList<Category> categoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> availableProductArrayList = new ArrayList<>();
    protected Context context;
    protected GeneralDao generalDao;
    private RmisProductAdapter rmisProductAdapterr;
    private RmisCategoryAdapter rmisCategoryAdapter;
    /**
     * Read once per screen, so every row in one submission carries the same "UID".
     */
    private String uniqueId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rmis_dynamic_form);
        context = this;
        imageUtil = new ImageLoadingUtils(this);
        uniqueId = CRMStringUtil.getUniqueId(context);


        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Drawable arrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        arrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        Button button_submit = findViewById(R.id.submit);
        Button button_cancel = findViewById(R.id.cancel);


        generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();

        categoryRecyclerView = findViewById(R.id.rv_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);
        categoryRecyclerView.setLayoutManager(mLayoutManager);
        categoryRecyclerView.setHasFixedSize(true);


        Intent intent = getIntent();
        // The activity must be started with a "clientData" extra; without it myDataBean is null
        // and the next line throws.
        MyDataBean myDataBean = intent.getParcelableExtra("clientData");
        AddressBean addressBean = generalDao.getAddressBean(myDataBean.getClient_Id(), myDataBean.getCustomClientId());
        TextView textView= toolbar.findViewById(R.id.title);
        textView.setText("RMIS Form "+ myDataBean.getClient_Name());

        // A tracking row is written each time the screen opens, with AddressId "0"; a successful
        // submit rewrites it with "1", so in this code that field marks whether the form was sent.
        UniqueIdClientEntity uniqueIdClientEntity = new UniqueIdClientEntity();
        uniqueIdClientEntity.setClientId(myDataBean.getClient_Id());
        uniqueIdClientEntity.setClientName(myDataBean.getClient_Name());
        uniqueIdClientEntity.setClientType1(myDataBean.getClient_Type1());
        uniqueIdClientEntity.setLastActivity("RMIS");
        uniqueIdClientEntity.setClientType(myDataBean.getClient_Type());
        uniqueIdClientEntity.setNumberOfRetailersServiced(myDataBean.getContactType());
        uniqueIdClientEntity.setAddressId("0");
        uniqueIdClientEntity.setBillNo("");
        uniqueIdClientEntity.setGstIn("1");
        generalDao.insertUniqueIdClientEntity(uniqueIdClientEntity);


        // Categories are appended only when the result has children; the adapter below wraps the
        // same list instances and is told once they are filled.
        CRMOfflineDataUtil.loadCompetitorsProducts(context, new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int requestCode) {
                Category category = (Category) object;
                if (category.getChildArrayList().size() > 0) {
                    categoryArrayList.addAll(category.getChildArrayList());
                    availableProductArrayList.addAll(category.getAvailableCategoryList());
                    rmisCategoryAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFail(String msg, int requestCode) {

            }
        }, addressBean);


        // Each photo tap from a row keeps that row's view, form field and product adapter, then
        // opens the photo chooser; onActivityResult later fills exactly that field.
        rmisCategoryAdapter = new RmisCategoryAdapter(this, categoryArrayList, new RecyclerClickListenerForObject() {
            @Override
            public void onClick(View view, DynamicFormContent dynamicFormContent,RmisProductAdapter rmisProductAdapter) {
                imageView = view;
                dynamicFormContentView = dynamicFormContent;
                rmisProductAdapterr = rmisProductAdapter;
                selectImage();
            }
        });

        categoryRecyclerView.setAdapter(rmisCategoryAdapter);
        // Only categories in availableProductArrayList are sent, and each one flagged filled
        // becomes one object in the "data" array.
        button_submit.setOnClickListener(view -> {
            boolean isFormFilled = false;
            JSONObject jsonObject = null;
            JSONArray jsonArray = new JSONArray();
            for (Category category : availableProductArrayList) {
                // isFormFilled turns true for any category flagged filled, even one with no
                // dynamic content, so the request can still go out with an empty "data" array.
                if (category.isFilled()) {
                    isFormFilled = true;
                    Log.d("hello", "" + category.getDynamicContentList().size());
                    jsonObject = new JSONObject();
                    if (category.getDynamicContentList().size() > 0) {
                        try {
                            for (DynamicFormContent dynamicFormContent :category.getDynamicContentList()){
                                // Each field is keyed by its DB field name, and a repeated key
                                // keeps the last value. The fixed keys put afterwards win over any
                                // field with the same name. For example, category 7 with fields
                                // A="x" and B="y" yields
                                // {"A":"x","B":"y","Action":"Add","CP_Id":7,...}.
                                jsonObject.put(dynamicFormContent.getDbFeild(), CRMStringUtil.getString(dynamicFormContent.getTargetValue()));
                                Log.e("output", ""+ dynamicFormContent.getDbFeild()+"--"+ dynamicFormContent.getTargetValue());
                            }
                            jsonObject.put("Action", "Add");
                            jsonObject.put("CP_Id", category.getId());
                            jsonObject.put("Client_Id", myDataBean.getClient_Id());
                            jsonObject.put("CreatedBy", SessionUtil.getEmpId(context));
                            jsonObject.put("UID", uniqueId);
                            jsonArray.put(jsonObject);

                        } catch (JSONException e) {
                            // A JSON error is rethrown unchecked, which ends the click handler
                            // with a crash rather than a partial send.
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
            if (isFormFilled) {
                try {
                    // jsonObject is reused as the envelope that wraps the per-category array with
                    // the session id and a creation timestamp.
                    jsonObject = new JSONObject();
                    jsonObject.put("SessionId", SessionUtil.getSessionId(context));
                    jsonObject.put("CreateDateTime", CRMStringUtil.getCurrentDateTimeMMddyyyyHHmmssSSS());
                    jsonObject.put("data", jsonArray);
                    CRMBuildQueries.performDynamicRmisForm(context, new CRMResponseListener() {
                        @Override
                        public void onResponse(Object object, int requestCode) {
                            // Only a reply tagged with the submit request code counts as success.
                            if (requestCode == EltaTiaConstants.submitRmisForm) {
                                CRMAppUtil.showToast(context, "Form submited successfully");
                                // Finds the row inserted in onCreate by client id and the "RMIS"
                                // activity tag and marks it sent; if no row is found, the screen
                                // still closes.
                                UniqueIdClientEntity uniqueIdClientEntity = generalDao.getUniqueIdClientEntity(myDataBean.getClient_Id(), "RMIS");
                                if (uniqueIdClientEntity != null) {
                                    uniqueIdClientEntity.setAddressId("1");
                                    generalDao.insertUniqueIdClientEntity(uniqueIdClientEntity);
                                }
                                onBackPressed();
                            }

                        }

                        // A failed submission leaves the screen open, and no message is shown from
                        // here.
                        @Override
                        public void onFail(String msg, int requestCode) {

                        }
                    }, myDataBean.getClient_Id(), jsonObject, EltaTiaConstants.submitRmisForm);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else
                DialogUtil.showInfoDialog(context, "Please fill alteast one form data.");

        });

        // Cancel leaves without sending anything and without touching the tracking row.
        button_cancel.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Children are fetched from offline data only when the category has neither a product count
     * nor any children yet. When children arrive, they are attached to the category and it is
     * marked expanded, and the whole category list is redrawn. An empty or null result leaves the
     * category unchanged.
     */
    @Override
    public void loadCategoryProducts(com.eltatia.Model.Category category, CRMResponseListener crmResponseListener) {
        if (category.getCategoryProductCount() == 0 && category.getChildArrayList().size() == 0) {
            CRMOfflineDataUtil.loadCompleteCategoriesChild(context, new CRMResponseListener() {
                @Override
                public void onResponse(Object object, int requestCode) {
                    if (object != null) {
                        Category categoryChild = (Category) object;
                        if (categoryChild.getChildArrayList() != null && categoryChild.getChildArrayList().size() > 0) {

                            category.setChild(categoryChild.getChildArrayList());
                            category.setExpended(true);
                            rmisCategoryAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFail(String msg, int requestCode) {

                }
            }, true, 0, R.string.loading, EltaTiaConstants.getGeneralDataOffline, String.valueOf(category.getId()), "", "", 0, "", "", "", false, "", false, category.getCategoryName());
        } else {
            category.getCategoryProductCount();
        }
    }

    /**
     * Offers a photo option. Each missing permission is requested in turn, first camera and then
     * images on API 33 and above or storage below, and the camera opens only when both are already
     * granted. After granting, the user must tap again. Without camera hardware the choice does
     * nothing.
     */
    private void selectImage() {

        final CharSequence[] options = {"Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo!");
        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals("Take Photo")) {
                if (CRMImageUtil.checkCameraHardware(context)) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(RmisDynamicFormActivity.this,
                                new String[]{Manifest.permission.CAMERA}, 1);
                    } else if (ContextCompat.checkSelfPermission(context,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(RmisDynamicFormActivity.this,
                                new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

                    } else {
                        // A fresh unique name is made for each capture and stored in fileName so
                        // the result handler reads the same file.
                        fileName = CRMStringUtil.getUniqueId(context) + ".jpg";
                        CRMImageUtil.openCamera(RmisDynamicFormActivity.this, CAMERA_PIC_REQUEST, fileName);

                    }


                }


            } else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reacts only to the camera request code, and it does not check resultCode. It reopens the
     * expected file through a content Uri and decodes it. If the file is missing,
     * openFileDescriptor throws FileNotFoundException, which is logged, and the field is left as
     * it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_PIC_REQUEST) {
            File file = new File(CRMImageUtil.getFileDir(context), fileName);
            Uri selectedImage = CRMImageUtil.getUriValue(context, file);
            ParcelFileDescriptor parcelFileDescriptor = null;
            try {
                parcelFileDescriptor = getContentResolver().openFileDescriptor(selectedImage, "r");
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                Bitmap bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                // The file and its base64 text are stored on the field saved at click time, so
                // submit sends the image as that field's value; only that row's product list is
                // redrawn.
                if (bitmap != null && imageView != null) {
                    dynamicFormContentView.setFileCpPicture(file);
                    String base64 = CRMImageUtil.encodeVeryLowImageToStringAndUpload(bitmap);
                    dynamicFormContentView.setTargetValue(base64);
                    rmisProductAdapterr.notifyDataSetChanged();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The descriptor is closed on every path, including after a failed decode.
                try {
                    if (parcelFileDescriptor != null)
                        parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
