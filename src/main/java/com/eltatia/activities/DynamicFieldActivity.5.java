package com.eltatia.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.RecyclerViewSelection;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.viewslayout.TextViewPlus;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class DynamicFieldActivity extends MassistActivity implements RecyclerViewSelection, PlacesAutoCompleteAdapter.ClickListener, OnDialogClick {
    /**
     * Identifies this request when the permission result is delivered back to the activity.
     */
    private static final int REQUEST_PERMISSION_FINE_LOCATION = 123;
    private final List<DynamicFormBean> dynamicContactLeadArrayList;
    private final List<DynamicFormBean> dynamicContactClientArrayList;
    /**
     * Returns true only when fine location is already granted. Otherwise it starts an asynchronous
     * request and returns false at once, so callers must wait for the permission result instead of
     * retrying here.
     */
    public boolean checkLocationPermission() {
        boolean locationPermission = false;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                new AlertDialog.Builder(this).setTitle("Location Permission")
                        .setMessage("Please Allow Location permission!!").setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Uses the activity field rather than this, so that field must be assigned
                        // before the rationale dialog's button can be pressed.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_FINE_LOCATION);
                    }
                }).create().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_PERMISSION_FINE_LOCATION);
            }
            return locationPermission;
        }
        return true;
    }
    private void buildAlertMessageNoGps() {
        CRMLocation.crmLocation.EnableGPSAutoMatically(DynamicFieldActivity.this);
    }

    public void showContactDialog(List<DynamicFormBean> dynamicContactArrayList, final String customClientID) {
        final Dialog showContactLayoutDialog = new Dialog(context);
        showContactLayoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showContactLayoutDialog.setContentView(R.layout.dialog_add_contact_dynamic);
        showContactLayoutDialog.show();
        LinearLayout linearLayoutContact = (LinearLayout) showContactLayoutDialog.findViewById(R.id.linear_layout);
        View addContact = showContactLayoutDialog.findViewById(R.id.add_contact);
        linearLayoutContact.removeAllViews();
        for (DynamicFormBean bean : dynamicContactArrayList) {
            parseDateWithDynamicUi(bean, linearLayoutContact);
        }

        showContactLayoutDialog.findViewById(R.id.close).setOnClickListener(view -> showContactLayoutDialog.dismiss());

        addContact.setOnClickListener(view -> {

            if (validateCommon(dynamicContactArrayList, linearLayoutContact, tempBrowerClient)) {
                try {
                    JSONObject tempJsonObject = getDataFromDynamicViews(dynamicContactArrayList, linearLayoutContact);
                    // This is the same JSONObject as tempJsonObject, not a copy, so the keys below
                    // are added to the object returned from the views.
                    JSONObject tempContactJsonObject = tempJsonObject;
                    tempContactJsonObject.put("ContactId", "0");

                    tempContactJsonObject.put("CustomContactId", CRMStringUtil.getUniqueId(context));

                    // Any casing of "0" is stored as "0". A null comm_ClientId leaves the key out,
                    // because org.json drops keys put with null; the getString in saveContact then
                    // throws and no database row is written.
                    if (CRMStringUtil.isNonEmptyStr(comm_ClientId) && comm_ClientId.equalsIgnoreCase("0")) {
                        tempContactJsonObject.put("Comm_Client_Id", "0");
                    } else {
                        tempContactJsonObject.put("Comm_Client_Id", comm_ClientId);
                    }
                    // Contact actions "2" and "3" mark the contact with Info1 "1"; every other
                    // action, including null or empty, stores "0".
                    if (CRMStringUtil.isNonEmptyStr(contactAction) && (contactAction.equalsIgnoreCase("2") || contactAction.equalsIgnoreCase("3"))) {
                        tempContactJsonObject.put("Info1", "1");
                    } else {
                        tempContactJsonObject.put("Info1", "0");
                    }

                    saveContact(tempContactJsonObject, contactAction, showContactLayoutDialog);
                    // Reset after each save so the next contact is not tied to the same client id.
                    comm_ClientId = "0";

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });

    }

    private void saveContact(JSONObject tempContactJsonObject, String contactAction, Dialog showContactLayoutDialog) {
        try {
            // The contact joins contactArray before the database insert. If the inner try fails,
            // it still appears in the list below but has no stored row.
            contactArray.put(tempContactJsonObject);
            try {
                ClientContactCallBean clientContactCallBean = new ClientContactCallBean();
                // This placeholder is overwritten a few lines down by the ContactId from the JSON,
                // which showContactDialog sets to "0".
                clientContactCallBean.setClient_Id(UniqueNumber);
                clientContactCallBean.setContact_Id("0");
                clientContactCallBean.setDesignation(tempContactJsonObject.getString("Designation"));
                clientContactCallBean.setIsActive(tempContactJsonObject.getString("IsActive"));
                clientContactCallBean.setName(tempContactJsonObject.getString("Name"));
                clientContactCallBean.setPhone(tempContactJsonObject.getString("Phone"));

                clientContactCallBean.setContact_Id(tempContactJsonObject.getString("ContactId"));
                clientContactCallBean.setCustomContactId(tempContactJsonObject.getString("CustomContactId"));
                clientContactCallBean.setCommClientId(tempContactJsonObject.getString("Comm_Client_Id"));
                clientContactCallBean.setInfo1(tempContactJsonObject.getString("Info1"));
                generalDao.insertClientContactCallBeanData(clientContactCallBean);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The whole adapter is rebuilt from contactArray on every save, so the list always
            // shows every contact added so far, not just this one.
            contactRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            clientContactCallBeanList = ConversionHelper.getContactListDatanew(contactArray);


            ContactListAdapter adapter = new ContactListAdapter(clientContactCallBeanList);

            contactRecyclerView.setAdapter(adapter);
            contactRecyclerView.setVisibility(View.VISIBLE);
            cardViewContact.setVisibility(View.VISIBLE);

            // saveContact may be called without a dialog, so dismissal is optional.
            if (showContactLayoutDialog != null) {
                showContactLayoutDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseDataWithDynamicBindUi(List<DynamicFormBean> dynamicFormBeanArrayList, String selectedType) {
        try {
            // Clears earlier views and types first, so calling this again for another type does
            // not stack duplicate fields.
            viewProductLayout.removeAllViews();
            singleContactLinear.removeAllViews();
            typeBeanArrayList.clear();

            for (int i = 0; i < dynamicFormBeanArrayList.size(); i++) {
                // A list headed by the client type selector builds no fields here
                if (!dynamicFormBeanArrayList.get(0).getDbFeild().equalsIgnoreCase("Client_Type") || !dynamicFormBeanArrayList.get(0).getGroupName().equalsIgnoreCase("ClientType")) {
                    if (dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("AddressList")) {
                        if (dynamicFormBeanArrayList.get(i).getIsForm().equalsIgnoreCase("1")) {
                            SharedPrefManager.SetPreferences(context, "IsFormAddress", "1");
                            addNewaddress.setVisibility(View.VISIBLE);
                            addNewaddress.setTag(dynamicFormBeanArrayList.get(i));
                            if (dynamicFormBeanArrayList.get(i).getIsRequired().equalsIgnoreCase("true")) {
                                String sourceString = CRMStringUtil.getString(context, R.string.add_new_address) + "*";
                                // Every "*" in the text is turned red, not only the appended one.
                                // For example, "Add New Address*" becomes "Add New Address<font
                                // color='#ff0000'>*</font>".
                                sourceString = sourceString.replace("*", "<font color='#ff0000'>*</font>");
                                addNewaddress.setText(Html.fromHtml(sourceString));
                            }
                            if (CRMStringUtil.isNonEmptyStr(dynamicFormBeanArrayList.get(i).getGroupName())) {
                                if (dynamicFormBeanArrayList.get(i).getGroupName().equalsIgnoreCase("Group")) {
                                    isMultipleAddress = true;

                                } else {
                                    isMultipleAddress = false;
                                }
                            } else {
                                isMultipleAddress = false;
                            }
                        } else {
                            SharedPrefManager.SetPreferences(context, "IsFormAddress", "1");
                            addNewaddress.setVisibility(View.GONE);
                        }
                    }
                    if (dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("ContactList")) {
                        // Cleared for each ContactList bean and set true only when IsForm is "1"
                        // and GroupName is not "Group". Without a ContactList bean, the value from
                        // the previous call carries over.
                        isSingleContactEnable = false;
                        addNewContact.setTag(dynamicFormBeanArrayList.get(i));
                        if (dynamicFormBeanArrayList.get(i).getIsRequired().equalsIgnoreCase("true")) {
                            String sourceString = CRMStringUtil.getString(context, R.string.add_new_contact) + "*";
                            sourceString = sourceString.replace("*", "<font color='#ff0000'>*</font>");
                            addNewContact.setText(Html.fromHtml(sourceString));
                        }
                        if (dynamicFormBeanArrayList.get(i).getIsForm().equalsIgnoreCase("1")) {
                            // Unlike the address branch, GroupName is not checked first. A null
                            // value ends the whole build through the outer catch, leaving the
                            // remaining fields unbuilt.
                            if (dynamicFormBeanArrayList.get(i).getGroupName().equalsIgnoreCase("Group")) {
                                SharedPrefManager.SetPreferences(context, "multipleContact", "Group");
                                addNewContact.setVisibility(View.VISIBLE);
                                singleContactLinear.setVisibility(View.GONE);
                            } else {
                                SharedPrefManager.SetPreferences(context, "multipleContact", "Single");
                                singleContactLinear.setVisibility(View.VISIBLE);
                                cardViewSingleContact.setVisibility(View.VISIBLE);
                                addNewContact.setVisibility(View.GONE);
                                isSingleContactEnable = true;
                            }
                        } else {
                            addNewContact.setVisibility(View.GONE);
                            singleContactLinear.setVisibility(View.GONE);
                            cardViewSingleContact.setVisibility(View.GONE);
                        }
                    }

                    // Address, contact and history entries have their own controls, so only the
                    // other entries become inline fields.
                    if (!dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("AddressList") && !dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("ContactList") && !dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("History")) {
                        parseDateWithDynamicUi(dynamicFormBeanArrayList.get(i), viewProductLayout);
                    }
                }
            }


            // Single-contact fields are built after the loop so they follow the final value of the
            // flag. selectedType must be non-null; "Lead" picks the lead contact form and any
            // other value picks the client form.
            if (isSingleContactEnable) {
                singleContactLinear.removeAllViews();
                List<DynamicFormBean> dynamicContactArrayList = null;
                if (selectedType.equalsIgnoreCase("Lead")) {
                    dynamicContactArrayList = dynamicContactLeadArrayList;
                } else {
                    dynamicContactArrayList = dynamicContactClientArrayList;
                }

                for (DynamicFormBean bean : dynamicContactArrayList) {
                    parseDateWithDynamicUi(bean, singleContactLinear);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private Context context;

    AppCompatActivity activity;
    private LinearLayout viewProductLayout, singleContactLinear;
    private CardView cardViewContact, cardViewSingleContact;
    private TextViewPlus addNewContact, addNewaddress;
    private boolean isSingleContactEnable;
    ArrayList<PropertyTypeBean> typeBeanArrayList;


    private boolean isMultipleAddress;
    private JSONArray contactArray;

    private String contactAction;
    private RecyclerView contactRecyclerView;
    private String comm_ClientId;
    private String UniqueNumber;

    private int i;
    private GeneralDao generalDao;
    private List<ClientContactCallBean> clientContactCallBeanList;

    private ClientEntity tempBrowerClient;


}
