package com.eltatia.activities;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.ContactDataBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class ClientUpdateActivity extends MassistActivity implements
        PlacesAutoCompleteAdapter.ClickListener {

    private Context context;
    private GeneralDao generalDao;
    private LinearLayout linearLayoutLabel;

    private List<AddressBean> addressBeanArrayList = new ArrayList<AddressBean>();
    private List<ContactDataBean> contactBeanArrayList;
    private final List<DynamicFormBean> dynamicFormBeanArrayList;
    private List<MyDataBean> dynamicNewClientBeanList;
    public String client_id;
    private CRMAQuery aq;
    private BeatEntity selectedBeatEntity , newSelectedBeatEntity;
    private String source_ClintId;
    private String customClientID;

    /**
     * Walks the form beans in order and stops at the first failing rule, after showing a toast or
     * setting an error on the matching view; returns true only when every bean passes. An
     * exception while checking one bean is printed and skips the rest of that bean's checks, and
     * the loop moves on to the next bean.
     */
    private boolean validate(List<DynamicFormBean> dynamicFormBeanArrayList) {

        for (int i = 0; i < dynamicFormBeanArrayList.size(); i++) {
            DynamicFormBean dynamicBean = dynamicFormBeanArrayList.get(i);
            // The address, contact and history entries are not input fields, so none of the checks
            // below apply to them.
            if (!dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("AddressList")
                    &&
                    !dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("ContactList")
                    && !dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("History")) {
                try {
                    if (dynamicBean.getDbFeild().equalsIgnoreCase("Beats") && dynamicBean.getIsRequired().equalsIgnoreCase("True")) {
                        // A required beat is satisfied by either the existing selection or a new
                        // one; only both being null fails.
                        if (selectedBeatEntity == null && newSelectedBeatEntity==null) {
                            Toast.makeText(context, "Please Select Beat", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }

                    if (dynamicBean.getDbFeild().equalsIgnoreCase("Phone") || dynamicBean.getDbFeild().equalsIgnoreCase("Phone1") || dynamicBean.getDbFeild().equalsIgnoreCase("Phone2")) {
                        if (dynamicBean.getIsRequired().equalsIgnoreCase("True")) {
                            // Views are found by a tag equal to the bean's db field name; when the
                            // tagged view is not an EditText, the phone check is skipped.
                            View phoneView = linearLayoutLabel.findViewWithTag(dynamicBean.getDbFeild());
                            if (phoneView instanceof EditText) {
                                EditText editText = (EditText) phoneView;
                                String phoneValue = CRMStringUtil.getTextFromView(editText);
                                if (!CRMStringUtil.isValid(phoneValue)) {
                                    editText.setError("Enter valid phone number.");
                                    editText.requestFocus();
                                    return false;
                                }
                            }
                        }
                    }


                    if (dynamicBean.getDbFeild().equalsIgnoreCase("ClientSource") && dynamicBean.getGroupName().equalsIgnoreCase("clientlist")) {
                        if (dynamicBean.getIsRequired().equalsIgnoreCase("True")) {
                            View sourceView = linearLayoutLabel.findViewWithTag(dynamicBean.getDbFeild());
                            if (sourceView instanceof AutoCompleteTextView) {
                                AutoCompleteTextView autoCompleteSource = (AutoCompleteTextView) sourceView;
                                // A required source is judged by source_ClintId, not by the typed
                                // text, so text typed without source_ClintId being set still
                                // fails.
                                if (CRMStringUtil.isEmptyStr(source_ClintId)) {
                                    autoCompleteSource.setError("Enter " + dynamicBean.getDisplayName());
                                    autoCompleteSource.requestFocus();
                                    return false;
                                }
                            }
                        } else {
                            View sourceView = linearLayoutLabel.findViewWithTag(dynamicBean.getDbFeild());
                            if (sourceView instanceof AutoCompleteTextView) {
                                AutoCompleteTextView autoCompleteSource = (AutoCompleteTextView) sourceView;
                                String sourceValue = CRMStringUtil.getTextFromView(autoCompleteSource);
                                // An optional source may be left empty, but any typed text must
                                // come with a source_ClintId, or validation stops here.
                                if (CRMStringUtil.isNonEmptyStr(sourceValue) && CRMStringUtil.isEmptyStr(source_ClintId)) {
                                    autoCompleteSource.setError("Enter " + dynamicBean.getDisplayName());
                                    autoCompleteSource.requestFocus();
                                    return false;
                                }
                            }
                        }
                    }


                    if (dynamicBean.getDbFeild().equalsIgnoreCase("Client_Name") && dynamicBean.getIsRequired().equalsIgnoreCase("True")) {
                        View clientNameView = linearLayoutLabel.findViewWithTag(dynamicBean.getDbFeild());
                        if (clientNameView instanceof EditText) {
                            EditText editText = (EditText) clientNameView;

                            // The length is taken without trimming, so "   " passes this check,
                            // but the required-field check below trims and still rejects it.
                            if (editText.getText().toString().length() == 0) {
                                editText.setError(getString(R.string.error_field_required));
                                return false;
                            }
                        }
                    }
                    // This generic check covers any required field whose tagged view is an
                    // EditText, and shows one shared message instead of marking the field.
                    if (dynamicBean.getIsRequired() != null && dynamicBean.getIsRequired().equalsIgnoreCase("True")) {
                        String isrequired = dynamicBean.getIsRequired();
                        try {
                            if (isrequired.equalsIgnoreCase("True")) {


                                View linearLayoutview;
                                linearLayoutview = linearLayoutLabel.findViewWithTag(dynamicBean.getDbFeild());
                                if (linearLayoutview instanceof EditText) {
                                    EditText editText = (EditText) linearLayoutview;
                                    String editTextValue = editText.getText().toString().trim();
                                    if (editTextValue.length() == 0) {
                                        Toast.makeText(context, "Please Fill All details", Toast.LENGTH_SHORT).show();
                                        return false;
                                    }

                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (dynamicBean.getDbFeild().equalsIgnoreCase("ContactType")
                            &&
                            dynamicBean.getGroupName().equalsIgnoreCase("SubClientType")
                            &&
                            dynamicBean.getControlType().equalsIgnoreCase("select")
                            &&
                            dynamicBean.getIsRequired().equalsIgnoreCase("True")) {
                        View clientNameView = linearLayoutLabel.findViewWithTag(dynamicBean.getDbFeild());
                        if (clientNameView instanceof Spinner) {
                            Spinner spinner = (Spinner) clientNameView;
                            if (spinner.getSelectedItem() != null) {
                                String subType = spinner.getSelectedItem().toString();
                                // "Please Select" is the placeholder entry; it is matched ignoring
                                // case, and a spinner with no selected item passes.
                                if (subType.equalsIgnoreCase("Please Select")) {
                                    Toast.makeText(context, "Please Select Sub Category Type", Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                            }
                        }
                    }
                    if (dynamicBean.getDbFeild().equalsIgnoreCase("ListOfBrandsSells") && dynamicBean.getIsRequired().equalsIgnoreCase("True")) {
                        LinearLayout linearLayout = linearLayoutLabel.findViewWithTag("ListOfBrandsSells_" + dynamicBean.getGroupName());
                        // For this company id the lookup switches to the "multiselect" layout, and
                        // every child of it is cast to CheckBox; at least one must be checked.
                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                            linearLayout = linearLayoutLabel.findViewWithTag("multiselect");
                            int childCount = linearLayout.getChildCount();
                            boolean isSelectedOption = false;

                            for (int j = 0; j < childCount; j++) {
                                CheckBox checkbox = (CheckBox) linearLayout.getChildAt(j);
                                if (checkbox.isChecked()) {
                                    isSelectedOption = true;
                                }
                            }

                            if (!isSelectedOption) {
                                Toast.makeText(context, "Please Select " + dynamicBean.getDisplayName(), Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        }

                        // These spinners are looked up inside whichever layout was chosen above,
                        // and they are checked in this fixed order; the first one reported invalid
                        // ends validation.
                        Spinner noofProductSells = linearLayout.findViewWithTag("NoOfProductsSells");
                        boolean dynamicView = CRMDynamicView.isInvalidateSpinner(noofProductSells, dynamicBean.getDisplayName(), context);
                        if (dynamicView) {
                            return false;
                        }
                        Spinner listOfBrandsSells = linearLayout.findViewWithTag("ListOfBrandsSells");
                        boolean dynamicView1 = CRMDynamicView.isInvalidateSpinner(listOfBrandsSells, dynamicBean.getDisplayName(), context);
                        if (dynamicView1) {
                            return false;
                        }
                        Spinner PresentationSkills = linearLayout.findViewWithTag("PresentationSkills");
                        boolean dynamicView2 = CRMDynamicView.isInvalidateSpinner(PresentationSkills, dynamicBean.getDisplayName(), context);
                        if (dynamicView2) {
                            return false;
                        }
                        Spinner BNPBRange = linearLayout.findViewWithTag("BNPBRange");
                        boolean dynamicView3 = CRMDynamicView.isInvalidateSpinner(BNPBRange, dynamicBean.getDisplayName(), context);
                        if (dynamicView3) {
                            return false;
                        }
                        Spinner ResionToChange = linearLayout.findViewWithTag("ResionToChange");
                        boolean dynamicView4 = CRMDynamicView.isInvalidateSpinner(ResionToChange, dynamicBean.getDisplayName(), context);
                        if (dynamicView4) {
                            return false;
                        }

                    }
                    // The shared check runs for every non-list bean, after all of the
                    // field-specific checks above have passed.
                    boolean invalidate = CRMDynamicView.isInvalidateCommon(dynamicBean, linearLayoutLabel, context);
                    if (invalidate) {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Online, the client is loaded from the server behind a progress dialog; offline, it is
     * rebuilt from the local DAO and the contacts saved in the session.
     */
    private void getClientData(String clientId) {
        if (DialogUtil.checkInternetConnection(context)) {
            //Online webservice Data
            String url = URLConstants.BASE_URL + "Client/GetDynamicClientById?Client_Id=" + clientId;

            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            // The dialog cannot be cancelled, so the screen stays blocked until the request
            // returns.
            dialog.setCancelable(false);
            dialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            aq.progress(dialog).ajax(url, null, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    // A null array gets no handling here: nothing is shown and the lists stay as
                    // they were.
                    if (json != null) {
                        // An empty array means the server returned no record for this id, so the
                        // user is asked to refresh the client list.
                        if (json.length() == 0) {
                            Toast.makeText(getApplicationContext(), "Please Refresh Client List", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                // Only the first element is used, and any further elements are
                                // ignored.
                                JSONObject clientObject = json.getJSONObject(0);
                                // If the "Address" or "Contact" key is missing, a JSONException is
                                // thrown and caught below, so no list is shown and setClientData
                                // is not called.
                                JSONArray addressJsonArray = json.getJSONObject(0).getJSONArray("Address");
                                JSONArray contactJsonArray = json.getJSONObject(0).getJSONArray("Contact");
                                dynamicNewClientBeanList.clear();
                                dynamicNewClientBeanList = ConversionHelper.getMyDataList(clientObject, context);
                                if (dynamicNewClientBeanList.size() > 0) {
                                    MyDataBean dataBean = dynamicNewClientBeanList.get(0);
                                    // Both ids are replaced with the values from the server;
                                    // customClientID is later used by the offline lookup.
                                    client_id = dataBean.getClient_Id();
                                    customClientID = dataBean.getCustomClientId();
                                }
                                addressBeanArrayList = ConversionHelper.getAddressList(addressJsonArray);
                                contactBeanArrayList = ConversionHelper.getContactListData(contactJsonArray);
                                // The contacts are saved to the session so that the offline path
                                // can show them without a connection.
                                SessionUtil.addClientUpdateContactOffline(context, contactBeanArrayList);

                                RecyclerView rvAddress = findViewById(R.id.recycler_view_address);
                                rvAddress.setLayoutManager(new LinearLayoutManager(context));
                                AddressListAdapter addressListAdapter = new AddressListAdapter(addressBeanArrayList);
                                rvAddress.setAdapter(addressListAdapter);

                                RecyclerView rvContact = findViewById(R.id.recycler_view_contact);
                                rvContact.setLayoutManager(new LinearLayoutManager(context));
                                ContactListAdapter contactListAdapter = new ContactListAdapter(contactBeanArrayList);
                                rvContact.setAdapter(contactListAdapter);
                                // Both lists are made visible even when they are empty.
                                rvAddress.setVisibility(View.VISIBLE);
                                rvContact.setVisibility(View.VISIBLE);
                                setClientData();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } else {
            //Offline data
            dynamicNewClientBeanList.clear();
            // The offline lookup takes both the given id and the customClientID currently held by
            // this activity.
            MyDataBean dataBean = generalDao.getMyDataBeanByClient(clientId, customClientID);
            if (dataBean != null) {
                dynamicNewClientBeanList.add(dataBean);
                client_id = dataBean.getClient_Id();
                customClientID = dataBean.getCustomClientId();
                addressBeanArrayList = generalDao.getAllAddressBean(clientId, customClientID);
                List<AddressBean> tempListAddress = new ArrayList<>();
                if (addressBeanArrayList != null) {
                    tempListAddress.addAll(addressBeanArrayList);
                }
                contactBeanArrayList.clear();
                // Offline contacts come from what was last saved to the session, not from the
                // database.
                contactBeanArrayList = SessionUtil.getAllUpdateContactOffline(context);


                RecyclerView rvContact = findViewById(R.id.recycler_view_contact);
                rvContact.setLayoutManager(new LinearLayoutManager(context));
                // The contact list is only attached and shown when the session holds at least one
                // contact.
                if (contactBeanArrayList != null && contactBeanArrayList.size() > 0) {
                    ContactListAdapter contactListAdapter = new ContactListAdapter(contactBeanArrayList);
                    rvContact.setAdapter(contactListAdapter);
                    rvContact.setVisibility(View.VISIBLE);
                }
                // setClientData runs only when a local record was found; otherwise the cleared
                // list stays empty.
                setClientData();
            }
        }
    }
}
