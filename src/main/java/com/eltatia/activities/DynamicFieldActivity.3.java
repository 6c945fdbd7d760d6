package com.eltatia.activities;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.eltatia.R;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.RecyclerViewSelection;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.viewslayout.TextViewPlus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicFieldActivity extends MassistActivity implements RecyclerViewSelection, PlacesAutoCompleteAdapter.ClickListener, OnDialogClick {
    AppCompatActivity activity;
    private Context context;
    private String clientTypeValue;
    private int i;
    private TextViewPlus addNewaddress;
    private TextViewPlus addNewContact;

    private String radioText = "";
    private RadioButton radio_client, radio_lead;
    private JSONObject optionsObj;
    private GeneralDao generalDao;
    private String isVisibleduplicate_contact;
    private String isVisibleduplicate_contactOnlineCheck;
    private String isduplicate_contactCancelable;
    private String isduplicateContactMsg;
    private BeatEntity beatBeanDataEntity;
    private final HashMap<String, DynamicFormBean> displayNameStateCityCompany = new HashMap<>();
    private final HashMap<String, DynamicFormBean> displayNameStateCityLead = new HashMap<>();
    private String UniqueNumber;
    private final JSONArray addressArray = new JSONArray();
    private final JSONArray beatDetailsArray = new JSONArray();
    private JSONArray contactArray = new JSONArray();
    private LinearLayout singleContactLinear, viewProductLayout;

    private final List<DynamicFormBean> dynamicFormClientBeanArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicFormLeadBeanArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicAddressClientFormBeanArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicAddressLeadFormBeanArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicContactClientArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicContactLeadArrayList = new ArrayList<>();

    private void loadClientForm() {
        try {
            // A form stored locally under clientTypeValue is used directly. Only when none exists
            // are the fields fetched from the API, with this activity as the callback.
            DataStorageEntity dataStorageEntity = generalDao.getDataStorageEntity(clientTypeValue);
            if (dataStorageEntity != null) {
                loadDataStorageEntity(dataStorageEntity);
            } else {
                CRMLoadDataIntoSharedPreferences.callApiForDynamicFormFields(context, new CRMAQuery(context), "", this, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadDataStorageEntity(DataStorageEntity dataStorageEntity) {
        try {
            JSONObject globalStorageDataJsonObject = new JSONObject(dataStorageEntity.getDataJsonValue());

            // All six lists are cleared before refilling, so reloading the same form never
            // duplicates fields.
            dynamicContactClientArrayList.clear();
            dynamicContactLeadArrayList.clear();
            dynamicAddressClientFormBeanArrayList.clear();
            dynamicAddressLeadFormBeanArrayList.clear();
            dynamicFormLeadBeanArrayList.clear();
            dynamicFormClientBeanArrayList.clear();
            dynamicContactClientArrayList.addAll(ConversionHelper.getDynamicFormContactData(globalStorageDataJsonObject));
            dynamicContactLeadArrayList.addAll(ConversionHelper.getDynamicFormContactDataLead(globalStorageDataJsonObject));
            dynamicFormClientBeanArrayList.addAll(ConversionHelper.getDynamicFormClientData(globalStorageDataJsonObject, true));
            dynamicFormLeadBeanArrayList.addAll(ConversionHelper.getDynamicFormLeadData(globalStorageDataJsonObject));
            dynamicAddressClientFormBeanArrayList.addAll(ConversionHelper.getDynamicAddressFormClientData(globalStorageDataJsonObject));
            try {
                if (globalStorageDataJsonObject.has("Company") && !globalStorageDataJsonObject.isNull("Company")) {
                    JSONObject object = globalStorageDataJsonObject.getJSONObject("Company");
                    if (object.has("AddressList")) {
                        JSONArray arrayAddresslist = object.getJSONArray("AddressList");
                        for (int i = 0; i < arrayAddresslist.length(); i++) {
                            JSONObject obj = arrayAddresslist.getJSONObject(i);
                            DynamicFormBean beanobj = new DynamicFormBean();
                            beanobj.setDisplayName(obj.getString("DisplayName"));
                            beanobj.setIsForm(obj.getString("IsForm"));
                            beanobj.setDbFeild(obj.getString("DbFeild"));
                            beanobj.setIsRequired(obj.getString("IsRequired"));
                            if (CRMStringUtil.isNonEmptyStr(beanobj.getDbFeild())) {
                                // Keys are lower-cased so lookups ignore case. A later entry with
                                // the same DbFeild replaces an earlier one, and entries with an
                                // empty DbFeild are skipped. The map is not cleared first, so keys
                                // from an earlier load stay unless overwritten.
                                displayNameStateCityCompany.put(beanobj.getDbFeild().toLowerCase(), beanobj);
                            }
                        }
                    }
                }
                if (globalStorageDataJsonObject.has("Lead") && !globalStorageDataJsonObject.isNull("Lead")) {
                    JSONObject object = globalStorageDataJsonObject.getJSONObject("Lead");
                    if (object.has("AddressList")) {
                        JSONArray arrayAddresslist = object.getJSONArray("AddressList");
                        for (int i = 0; i < arrayAddresslist.length(); i++) {
                            JSONObject obj = arrayAddresslist.getJSONObject(i);
                            DynamicFormBean beanobj = new DynamicFormBean();
                            beanobj.setDisplayName(obj.getString("DisplayName"));
                            beanobj.setIsForm(obj.getString("IsForm"));
                            beanobj.setDbFeild(obj.getString("DbFeild"));
                            beanobj.setIsRequired(obj.getString("IsRequired"));
                            if (CRMStringUtil.isNonEmptyStr(beanobj.getDbFeild())) {
                                displayNameStateCityLead.put(beanobj.getDbFeild().toLowerCase(), beanobj);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dynamicAddressLeadFormBeanArrayList.addAll(ConversionHelper.getDynamicAddressFormLeadData(globalStorageDataJsonObject));
            // If "Company" exists but is JSON null, getJSONObject throws, and the outer catch
            // skips all radio set-up below.
            if (globalStorageDataJsonObject.has("Company") && globalStorageDataJsonObject.getJSONObject("Company").length() > 0) {
                // The first client field's FormByType decides the client radio. For "Lead Site" it
                // is hidden but still checked.
                if (dynamicFormClientBeanArrayList != null && dynamicFormClientBeanArrayList.get(0).getFormByType().equalsIgnoreCase("Lead Site")) {
                    radio_client.setVisibility(View.GONE);
                    radio_client.setChecked(true);
                } else {
                    radio_client.setVisibility(View.VISIBLE);
                    radio_client.setChecked(true);
                }
            }
            // This runs after the company block, so when both sections exist the lead radio is the
            // last one set checked.
            if (globalStorageDataJsonObject.has("Lead") && globalStorageDataJsonObject.getJSONObject("Lead").length() > 0) {
                radio_lead.setVisibility(View.VISIBLE);
                radio_lead.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void saveClient(List<DynamicFormBean> dynamicFormBeanArrayList, List<DynamicFormBean> dynamicFormBeanContactArrayList) {
        // Required checks run in a fixed order: address, contact, beat limit, then duplicate
        // phone. The first one that fails shows its message and stops the save. Each button's tag
        // holds the field definition that says whether it is required.
        if (addNewaddress != null && addNewaddress.getTag() != null && addNewaddress.getVisibility() == View.VISIBLE && addressArray.length() == 0) {
            DynamicFormBean obj = (DynamicFormBean) addNewaddress.getTag();
            if ((obj.getIsRequired()).equalsIgnoreCase("true")) {
                CRMAppUtil.showToast(context, "Please Add Address.");
                return;
            }
        }

        if (addNewContact != null && addNewContact.getTag() != null && addNewContact.getVisibility() == View.VISIBLE && contactArray.length() == 0) {
            DynamicFormBean obj = (DynamicFormBean) addNewContact.getTag();
            if ((obj.getIsRequired()).equalsIgnoreCase("true")) {
                CRMAppUtil.showToast(context, "Please Add Contact.");
                return;
            }
        }

        if (beatBeanDataEntity != null && CRMStringUtil.isNonEmptyStr(beatBeanDataEntity.getBeatCount()) && CRMStringUtil.isNonEmptyStr(beatBeanDataEntity.getClientLimit())) {
            try {
                int beatCount = Integer.parseInt(beatBeanDataEntity.getBeatCount());
                int maxlimit = Integer.parseInt(beatBeanDataEntity.getClientLimit());
                // A limit of 0 means no limit. Otherwise the save stops once the beat is full,
                // e.g. count 10 with limit 10 is rejected. A non-numeric count or limit is only
                // logged, and the save goes ahead.
                if (maxlimit != 0 && beatCount >= maxlimit) {
                    DialogUtil.showInfoDialog(context, R.string.outlet_limit_beat);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The main fields are read from viewProductLayout and the single contact's fields from
        // singleContactLinear. Each field list must match the views in its own layout.
        optionsObj = getDataFromDynamicViews(dynamicFormBeanArrayList, viewProductLayout);
        final JSONObject tempContactJsonObject = getDataFromDynamicViews(dynamicFormBeanContactArrayList, singleContactLinear);
        try {
            String phone1 = "", phone2 = "";
            if (CRMStringUtil.isNonEmptyStr(isVisibleduplicate_contact) && isVisibleduplicate_contact.equalsIgnoreCase("1")) {
                // Local duplicate-phone check runs only when offline or when no online check is configured
                if (!DialogUtil.checkInternetConnection(context) || CRMStringUtil.isEmptyStr(isVisibleduplicate_contactOnlineCheck)) {
                    if (optionsObj.has("Phone1")) {
                        phone1 = optionsObj.getString("Phone1");
                    }
                    ClientContactCallBean clientContactCallBean1 = null, clientContactCallBean2 = null;
                    if (CRMStringUtil.isNonEmptyStr(phone1)) {
                        clientContactCallBean1 = generalDao.getClientContactCallBeanByPhone(phone1, "", "");
                    }
                    if (optionsObj.has("Phone2")) {
                        phone2 = optionsObj.getString("Phone2");
                    }
                    if (CRMStringUtil.isNonEmptyStr(phone2)) {
                        clientContactCallBean2 = generalDao.getClientContactCallBeanByPhone(phone2, "", "");
                    }
                    // A match on either phone blocks the save. Both numbers are looked up first so
                    // that either one can trigger the warning.
                    if (clientContactCallBean1 != null || clientContactCallBean2 != null) {
                        // Only "1" lets the user confirm and save despite a phone match. Any other
                        // value shows the message and aborts.
                        if (isduplicate_contactCancelable.equalsIgnoreCase("1")) {
                            DialogUtil.showDialog(context, isduplicateContactMsg, new OnDialogClick() {
                                @Override
                                public void onSubmitClick(Object object, int request) {
                                    // The callback reads the optionsObj field when the user
                                    // confirms, not a copy taken now, so a later save attempt
                                    // before confirmation replaces what gets saved.
                                    saveClient(optionsObj, tempContactJsonObject);
                                }

                                @Override
                                public void onDismiss(int request) {
                                }
                            });
                        } else {
                            CRMAppUtil.showToast(context, isduplicateContactMsg);
                        }
                        return;
                    }
                }
            }

            saveClient(optionsObj, tempContactJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These parameters shadow the fields of the same names. The values passed in are what gets
     * saved.
     */
    private void saveClient(JSONObject optionsObj, JSONObject tempContactJsonObject) {
        // "Lead" in any letter case selects the lead field list. Any other value, including empty,
        // uses the client list.
        if (radioText.equalsIgnoreCase("Lead")) {
            if (dynamicFormLeadBeanArrayList != null && dynamicFormLeadBeanArrayList.size() > 0) {
                for (int i = 0; i < dynamicFormLeadBeanArrayList.size(); i++) {
                    // One beat entry is appended for every field whose DbFeild is "Beats", so two
                    // such fields would add two entries.
                    if (dynamicFormLeadBeanArrayList.get(i).getDbFeild().equalsIgnoreCase("Beats")) {
                        createSaveBeat();

                    }
                }
                // Nothing is saved when the selected field list is empty.
                addNewClient(optionsObj, tempContactJsonObject);
            }

        } else {
            try {
                if (dynamicFormClientBeanArrayList != null && dynamicFormClientBeanArrayList.size() > 0) {
                    for (int i = 0; i < dynamicFormClientBeanArrayList.size(); i++) {
                        if (dynamicFormClientBeanArrayList.get(i).getDbFeild().equalsIgnoreCase("Beats")) {
                            createSaveBeat();

                        }
                    }
                    addNewClient(optionsObj, tempContactJsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void createSaveBeat() {
        try {
            // Without a selected beat nothing is added, and the save continues without beat
            // details.
            if (beatBeanDataEntity != null) {
                JSONObject beatObj = new JSONObject();
                try {
                    beatObj.put("SessionId", SessionUtil.getSessionId(context));
                    beatObj.put("ID", "0");
                    beatObj.put("B_Id", beatBeanDataEntity.getID());
                    beatObj.put("Emp_Id", SessionUtil.getEmpId(context));
                    // The client is linked to the beat through UniqueNumber, so it must be set
                    // before this runs.
                    beatObj.put("Client_Id", UniqueNumber);
                    beatObj.put("BeatTarget", 0);
                    beatObj.put("BeatPriority", "0");
                    beatObj.put("Remarks", "");
                    beatObj.put("Address", "");
                    beatObj.put("VisitTime", "");
                    // beatDetailsArray is never cleared here, so each call adds another entry to
                    // the same array.
                    beatDetailsArray.put(beatObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Header and submit colours are set directly, so they change even where the theme only affects
     * views inflated after setTheme. Types "2" and "3" share a theme, and null or unknown types
     * get the default.
     */
    private static void themeSetting(Context context, String type, View header, View btnSubmit) {
        if (type != null && type.equalsIgnoreCase("0")) {
            header.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            btnSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
        } else if (type != null && type.equalsIgnoreCase("1")) {
            header.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
            btnSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
            context.setTheme(R.style.AppThemeRSM);
        } else if (type != null && (type.equalsIgnoreCase("2") || type.equalsIgnoreCase("3"))) {
            header.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_bg));
            btnSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_bg));
            context.setTheme(R.style.AppThemeBA);
        } else if (type != null && type.equalsIgnoreCase("4")) {
            header.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
            btnSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
            context.setTheme(R.style.AppThemeZBM);
        } else if (type != null && type.equalsIgnoreCase("5")) {
            header.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
            btnSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
            context.setTheme(R.style.AppThemeINDO);
        } else if (type != null && type.equalsIgnoreCase("6")) {
            header.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
            btnSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
            context.setTheme(R.style.AppThemeFNP);
        } else if (type != null && type.equalsIgnoreCase("7")) {
            header.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
            btnSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
            context.setTheme(R.style.AppThemeRED);
        } else {
            header.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            btnSubmit.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);

        }

    }

}
