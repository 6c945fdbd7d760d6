package com.eltatia.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.AddressTypeBean;
import com.eltatia.bean.ContactDataBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class ClientUpdateActivity extends MassistActivity implements PlacesAutoCompleteAdapter.ClickListener {
    private Context context;
    private final JSONArray contactArray;

    private GeneralDao generalDao;
    private List<AddressTypeBean> departmentTypeList, designationTypeList;
    private String selectedDepartment, selectedDesignation;
    public String client_id, clientType;
    private List<ContactDataBean> contactBeanArrayList;
    private CRMAQuery aq;


    public void showContactDialog(List<DynamicFormBean> dynamicContactArrayList, final String contact) {
        final Dialog layoutContact = new Dialog(context);
        layoutContact.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutContact.setContentView(R.layout.dialog_add_contact_dynamic);
        layoutContact.show();

        LinearLayout linearLayout = layoutContact.findViewById(R.id.linear_layout);
        View vi = layoutContact.findViewById(R.id.add_contact);


        linearLayout.removeAllViews();

        for (DynamicFormBean DynamicFormBean : dynamicContactArrayList) {
            setClientData();
        }

        layoutContact.findViewById(R.id.close).setOnClickListener(view -> layoutContact.dismiss());
        vi.setOnClickListener(view -> {


        });
    }

    /**
     * Opens the add or edit contact dialog. When online it loads the department and designation
     * choices from Lead/GetGeneralData, one request per GroupName. mobileDataBean is read only to
     * preselect the designation.
     */
    private void showContactDialog(String via, final String id, String name,
                                   String mobileNumber, final String email, final String id1, ContactDataBean mobileDataBean) {
        final Dialog layoutContact = new Dialog(this);
        layoutContact.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutContact.setContentView(R.layout.dialog_add_contact);
        layoutContact.show();

        final EditText nameEditText, mNumberEditText, mEmailEditText;
        TextView mHeader;
        Button mAddContactButton;
        final Spinner mDepartmentSpinner, mDesignationSpinner;
        nameEditText = layoutContact.findViewById(R.id.et_contact_name);
        mNumberEditText = layoutContact.findViewById(R.id.et_contact_number);
        mEmailEditText = layoutContact.findViewById(R.id.et_contact_email);
        mHeader = layoutContact.findViewById(R.id.header);
        mAddContactButton = layoutContact.findViewById(R.id.add_contact);


//Department Spinner

        mDepartmentSpinner = layoutContact.findViewById(R.id.spinner_department);

        if (DialogUtil.checkInternetConnection(this)) {

            String url = URLConstants.BASE_URL + "Lead/GetGeneralData";

            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            // The message uses the activity's context field, while the session and connection
            // calls above use this.
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));


            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(this));
                jsonObject.put("GroupName", "Department");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ((AQuery) aq.progress(progressDialog)).post(url, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {

                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {

                    if (json != null) {
                        departmentTypeList = ConversionHelper.getAddressTypeList(json);
                        DepartmentTypeAdapter departmentTypeAdapter = new DepartmentTypeAdapter(getApplicationContext(), departmentTypeList);
                        mDepartmentSpinner.setAdapter(departmentTypeAdapter);

                        mDepartmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Only the name is kept. saveContact reads this field when the
                                // button is pressed, so it must be set before saving.
                                selectedDepartment = departmentTypeList.get(position).getName();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    } else {
                        DialogUtil.showSlowConnectionDialog(context);

                    }
                }
            });


        } else {
            // Offline the spinner is hidden, so selectedDepartment keeps its earlier value or
            // stays null.
            mDepartmentSpinner.setVisibility(View.GONE);
        }

//Designation Spinner
        mDesignationSpinner = layoutContact.findViewById(R.id.spinner_designation);

        if (DialogUtil.checkInternetConnection(context)) {

            String url = URLConstants.BASE_URL + "Lead/GetGeneralData";

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(this));
                jsonObject.put("GroupName", "ContactPersonDesignation");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            aq.post(url, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {

                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {

                    if (json != null) {
                        designationTypeList = ConversionHelper.getAddressTypeList(json);
                        DesignationTypeAdapter departmentTypeAdapter = new DesignationTypeAdapter(getApplicationContext(), designationTypeList);
                        mDesignationSpinner.setAdapter(departmentTypeAdapter);

                        mDesignationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                selectedDesignation = designationTypeList.get(position).getName();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        // preselect the contact's current designation, if any
                        if (CRMStringUtil.isNonEmptyStr(mobileDataBean.getDesignation())) {
                            String design = mobileDataBean.getDesignation();
                            int index = -1;
                            // The first case-insensitive name match wins.
                            for (int i = 0; i < designationTypeList.size(); i++) {
                                if (designationTypeList.get(i).getName().equalsIgnoreCase(design)) {
                                    index = i;
                                    break;
                                }
                            }
                            mDesignationSpinner.setSelection(index);
                        }

                    } else {
                        DialogUtil.showSlowConnectionDialog(context);

                    }
                }
            });

        } else {
            // Offline the spinner is hidden, so selectedDesignation keeps its earlier value or
            // stays null.
            mDesignationSpinner.setVisibility(View.GONE);
        }

        // Only "add", in any case, clears the fields. Any other value of via is treated as an edit
        // and fills them from the arguments.
        if (via.equalsIgnoreCase("add")) {
            nameEditText.setText("");
            mNumberEditText.setText("");
            mEmailEditText.setText("");
            mHeader.setText("Add New Contact".toUpperCase());
            mAddContactButton.setText("ADD");
        } else {
            nameEditText.setText(name);
            mNumberEditText.setText(mobileNumber);
            mEmailEditText.setText(email);
            mHeader.setText("Edit Contact".toUpperCase());
            mAddContactButton.setText("UPDATE");
        }

        mAddContactButton.setOnClickListener(view -> {
            // The checks run in order: empty name, then empty number, then number format. Only the
            // format failure marks the field itself. Whitespace-only text is not empty here.
            if (nameEditText.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(this, "Please enter name", Toast.LENGTH_SHORT).show();
            } else if (mNumberEditText.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(this, "Please enter number", Toast.LENGTH_SHORT).show();
            } else if (!CRMStringUtil.isValid(CRMStringUtil.getTextFromView(mNumberEditText))) {
                mNumberEditText.setError("Enter valid phone number.");
                mNumberEditText.requestFocus();
            } else {
                try {
                    // Any exception from saving is swallowed, and the dialog stays open.
                    saveContact(id, CRMStringUtil.getTextFromView(nameEditText), CRMStringUtil.getTextFromView(mEmailEditText),
                            CRMStringUtil.getTextFromView(mNumberEditText), layoutContact);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds the contact payload and either posts it, then refreshes the list, or, when offline,
     * appends it to contactArray and redraws the list from that array. The dialog is dismissed on
     * every path except a failed or unparseable server reply.
     */
    private void saveContact(String id, String name, String email, String number, final Dialog layoutContact) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SessionId", SessionUtil.getSessionId(this));
            jsonObject.put("ClientId", client_id + "");
            jsonObject.put("EmpId", SessionUtil.getEmpId(this));
            jsonObject.put("MemberId", "");

            // An empty id means a new contact and is sent as ContactId "0". Both branches generate
            // a fresh CustomContactId.
            if (id.equalsIgnoreCase("")) {
                jsonObject.put("ContactId", "0");
                // CustomContactId is generated fresh on every save, even when editing an existing
                // contact.
                jsonObject.put("CustomContactId", CRMStringUtil.getUniqueId(context));
            } else {
                jsonObject.put("ContactId", id);
                jsonObject.put("CustomContactId", CRMStringUtil.getUniqueId(context));
            }

            jsonObject.put("Name", name);
            jsonObject.put("Address", "");
            jsonObject.put("Email_Address", email);
            jsonObject.put("Email_Address2", "");
            jsonObject.put("Mobile", number);
            jsonObject.put("Mobile2", "");
            // These come from the spinner listeners. If no item has been chosen in this dialog, or
            // a spinner was hidden while offline, the value is whatever an earlier dialog left, or
            // null. In org.json a null value leaves the key out.
            jsonObject.put("Designation", selectedDesignation);
            jsonObject.put("Department", selectedDepartment);
            jsonObject.put("Remark", "");
            jsonObject.put("Birthday", "");
            jsonObject.put("Aniversary", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Client/AddContactPersonFromMobile";

            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

            ((AQuery) aq.progress(progressDialog)).post(url, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {

                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    if (json != null) {
                        JSONObject responseObject = null;
                        try {
                            responseObject = json;
                            // The server reports the outcome as the string in "MemberId". Only
                            // "Success", compared case-insensitively, counts as saved. A missing
                            // key throws JSONException, which is caught, so the dialog stays open
                            // with no message.
                            String result = responseObject.getString("MemberId");
                            if (result.equalsIgnoreCase("Success")) {
                                Toast.makeText(aq.getContext(), "Saved !!!", Toast.LENGTH_SHORT).show();
                                layoutContact.dismiss();
                                // After a successful save the contact list is fetched again from
                                // the server rather than patched locally.
                                getClientAddressContact(client_id);
                            } else {
                                CRMAppUtil.showToast(context, R.string.unable_to_save);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A null response closes the dialog without a toast and without reloading
                        // the contact list.
                        layoutContact.dismiss();
                    }
                }
            });
        } else {
            // offline: keep the contact locally and refresh the list
            contactArray.put(jsonObject);
            // The old list is cleared before the field is pointed at the rebuilt list.
            contactBeanArrayList.clear();
            contactBeanArrayList = ConversionHelper.getContactListData(contactArray);

            RecyclerView mContactRecyclerView = findViewById(R.id.recycler_view_contact);
            mContactRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            ContactListAdapter mobileDataAdepter = new ContactListAdapter(contactBeanArrayList);
            mContactRecyclerView.setAdapter(mobileDataAdepter);
            mContactRecyclerView.setVisibility(View.VISIBLE);
            // Offline saves close the dialog right away, since nothing is waiting on a reply.
            layoutContact.dismiss();
        }
    }

    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Cancel"};

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The choice is matched by its label text, so these strings must stay identical to
                // the entries in items.
                if (items[item].equals("Take Photo")) {
                    // FEATURE_CAMERA refers to a back-facing camera. Without one, choosing "Take
                    // Photo" does nothing.
                    if (checkCameraHardware(ClientUpdateActivity.this)) {
                        if (ContextCompat.checkSelfPermission(ClientUpdateActivity.this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ClientUpdateActivity.this, new String[]{android.Manifest.permission.CAMERA}, 1);
                        } else {
                            // From API 33 the media permission READ_MEDIA_IMAGES is checked
                            // instead of WRITE_EXTERNAL_STORAGE. The same choice is repeated in
                            // onRequestPermissionsResult and must stay in step with it.
                            if (ContextCompat.checkSelfPermission(ClientUpdateActivity.this, Build.VERSION.SDK_INT >= 33 ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(ClientUpdateActivity.this, new String[]{Build.VERSION.SDK_INT >= 33 ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            } else {
                                openCamera();
                            }
                        }
                    }

                } else if (items[item].equals("Cancel")) {
                    // Cancel counts as choosing no image and says so before closing.
                    Toast.makeText(ClientUpdateActivity.this, "No Image Selected !!", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    private void openCamera() {
        CRMImageUtil.openCamera(this, ClientUpdateActivity.this, "vd.jpg", 1);
    }

    private boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes 1 and 2 match selectImage: 1 is the camera permission and 2 is the photo
        // storage permission, so a grant on either leads back to the same camera flow.
        switch (requestCode) {
            case 1000: {
                if (!(requestCode == 1000 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(this, "Please enable location services to allow GPS tracking", Toast.LENGTH_SHORT).show();
                }
            }
            case 1:
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The camera grant alone is not enough. The storage or media permission is
                    // checked next, and openCamera runs only once both are held.
                    if (requestCode == 1) {
                        if (ContextCompat.checkSelfPermission(ClientUpdateActivity.this, Build.VERSION.SDK_INT >= 33 ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ClientUpdateActivity.this, new String[]{Build.VERSION.SDK_INT >= 33 ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        } else {
                            openCamera();
                        }
                    } else {
                        openCamera();
                    }

                } else {
                    // permission denied
                    if (requestCode == 1) {
                        Toast.makeText(this, "Permission to access Camera is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Permission to access photos, media and files is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onFail(String message, int callbackId) {

        // 1044 is this screen's own request. Its failure ends the screen, and all other ids go to
        // the parent handler.
        if (callbackId == 1044) {
            CRMAppUtil.showToast(this, R.string.some_thing);
            onBackPressed();
        } else {
            super.onFail(message, callbackId);
        }
    }

    @Override
    public void onResponse(Object response, int callbackId) {

        if (callbackId == 1044) {
            // A reply to 1044 is taken as a cue to read the stored entry for clientType from the
            // local database. Without that entry the screen cannot be filled and is closed.
            DataStorageEntity dataStorageEntity = generalDao.getDataStorageEntity(clientType);
            if (dataStorageEntity != null) {
                loadDataStorageEntity(dataStorageEntity);
            } else {
                CRMAppUtil.showToast(this, R.string.some_thing);
                onBackPressed();
            }
        } else {
            super.onResponse(response, callbackId);
        }
    }
}
