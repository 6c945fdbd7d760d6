package com.eltatia.activities;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.collect.Collections2;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnSpinnerItemClickListener;
import com.eltatia.interfaces.RecyclerViewSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.DynamicCompetitorProductSelection;
import com.eltatia.utils.DynamicVehicleSelectionDynamic;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds form controls at run time from DynamicFormBean entries. Each input is tagged with its db
 * field so its value can later be found by tag. Fields such as source_ClintId, contactAction and
 * the temp* views hold state shared between controls.
 */
public class DynamicFieldActivity extends MassistActivity implements RecyclerViewSelection,
        PlacesAutoCompleteAdapter.ClickListener, OnDialogClick {
    public int position;
    Button brouseReferClient, browseNamebutton, browsebutton;
    TextView tempInfo1, tempInfo2, tempInfo3;
    InputFilter filter;
    private int i;
    private String lastSelectedBeat, referedClientId;
    private BeatEntity beatBeanDataEntity;
    private GeneralDao generalDao;
    /**
     * This list is shared by both ClientSource variants and the Beats handler. Each client-list
     * response replaces its contents.
     */
    ArrayList<ClientEntity> tempClientTypeList;
    private EditText etContactName;
    private ArrayList<PropertyTypeBean> selectedDesignationList;
    private String selectedDesignationClientType;
    private PropertyTypeBean selectedDesignationSubClientType;
    private String strName, strEmail, strPhone, clientDevisionValue, clientDevisiondisplayValue, clientTypeValue, customer_GST, UniqueNumber, clientTypeValueSubType, clientTypeValueSubTypeAvailable;
    private Context context;
    /**
     * Holds the current radio pick for each group name.
     */
    ArrayList<PropertyTypeBean> typeBeanArrayList;
    AppCompatActivity activity;
    private String source_ClintId;
    private String comm_ClientId;
    /**
     * The EditText that receives the phone number of a picked or browsed contact.
     */
    private EditText tempContactSelection;
    private TextView textView;
    private ClientEntity tempBrowerClient;
    private Location location;
    private String radioText = "";
    private String preSelectedBeatWiseClient;
    private AddressBean preSelectedAddressBean;
    private EditText etClientName, etReferedClient;
    private String preSelectedBeat;
    private String contactAction;

    /**
     * Adds a label and then the control chosen by the bean's control type to dynamicViewItem. Each
     * control type is built in its own try, so an exception leaves only the label for that field.
     */
    private void parseDateWithDynamicUi(DynamicFormBean dynamicFormBean, LinearLayout dynamicViewItem) {
        LinearLayout.LayoutParams paramsView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsView.setMargins(0, 10, 0, 0);
        TextView tvName = new TextView(context);
        tvName.setTextSize(15);
        tvName.setPadding(5, 5, 5, 5);
        tvName.setLayoutParams(paramsView);
        tvName.setText(dynamicFormBean.getDisplayName());
        tvName.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        // The required marker is matched case-insensitively against "True". The Html replace turns
        // every '*' in the label red, including any '*' already in the display name.
        if (dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
            tvName.setText(dynamicFormBean.getDisplayName() + "*");
            tvName.setText(Html.fromHtml(tvName.getText().toString().replace("*", "<font color='#ff0000'>" + "*" + "</font>")));
        }
        dynamicViewItem.addView(tvName);
        try {
            if (dynamicFormBean.getControlType().equalsIgnoreCase("select") || dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                if (dynamicFormBean.getDbFeild().equalsIgnoreCase("ClientSource") && dynamicFormBean.getGroupName().equalsIgnoreCase("")) {
                    if (dynamicFormBean.getGeneralData() != null) {
                        List<PropertyTypeBean> propertyTypeBeanArrayList = new ArrayList<>(dynamicFormBean.getGeneralData());
                        final Spinner spinnerWithBackground = CRMDynamicView.spinner(DynamicFieldActivity.this);
                        if (propertyTypeBeanArrayList.size() > 0) {
                            // The "Please Select" entry is inserted only into a non-empty list. An
                            // empty list gets the same setup with no entries.
                            propertyTypeBeanArrayList.add(0, CRMAppUtil.getPleaseSelect(dynamicFormBean.getGroupName()));
                            CRMDynamicView.autoSpinnerLayoutSetupPropertyTypeBean(DynamicFieldActivity.this, propertyTypeBeanArrayList, spinnerWithBackground, null);
                        } else {
                            CRMDynamicView.autoSpinnerLayoutSetupPropertyTypeBean(DynamicFieldActivity.this, propertyTypeBeanArrayList, spinnerWithBackground, null);
                        }
                        // The false argument selects index 0 without animation.
                        spinnerWithBackground.setSelection(0, false);
                        spinnerWithBackground.setTag(dynamicFormBean.getDbFeild());
                        dynamicViewItem.addView(spinnerWithBackground);
                        dynamicViewItem.addView(CRMDynamicView.viewLine(DynamicFieldActivity.this));
                    }
                } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("ClientSource") && dynamicFormBean.getGroupName().equalsIgnoreCase("clientlist")) {
                    if (dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                        TextInputLayout textInputLayout = new TextInputLayout(context);
                        TextView autoCompView = new TextView(context);
                        autoCompView.setTextSize(16);
                        autoCompView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
                        autoCompView.setHint("Please Select");
                        autoCompView.setHintTextColor(Color.BLACK);
                        autoCompView.setTextColor(Color.BLACK);
                        autoCompView.setPadding(5, 5, 10, 5);
                        autoCompView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        textInputLayout.addView(autoCompView);

                        CRMOfflineDataUtil.loadClientListData(context, new CRMResponseListener() {
                            @Override
                            public void onResponse(Object response, int requestCode) {
                                // The list is cleared before adding, so a repeated response
                                // replaces the clients instead of appending duplicates.
                                tempClientTypeList.clear();
                                tempClientTypeList.addAll((Collection<ClientEntity>) response);
                                // The first client is auto-picked only when a beat-wise
                                // preselected client was given.
                                if (tempClientTypeList.size() > 0 && CRMStringUtil.isNonEmptyStr(preSelectedBeatWiseClient)) {
                                    ClientEntity clientEntity = tempClientTypeList.get(0);
                                    source_ClintId = clientEntity.getClientId();
                                    autoCompView.setText(clientEntity.toString() + " (" + clientEntity.getClientType() + ")");
                                    preSelectedAddressBean = generalDao.getAddressBean(source_ClintId, source_ClintId);
                                }
                            }

                            @Override
                            public void onFail(String message, int requestCode) {
                            }
                        }, preSelectedBeatWiseClient, CRMGoogleRoomDatabase.getInstance(activity).generalDao()
                                        .getGeneralData("ClientTypeForOrder", clientTypeValue),
                                2098, false);

                        autoCompView.setOnClickListener(v1 -> {
                            autoCompView.setError(null);
                            CRMDynamicView.showDynamicPopup(tempClientTypeList, context, autoCompView, new OnDialogClick() {
                                @Override
                                public void onSubmitClick(Object object, int requestCode) {
                                    if (object != null) {
                                        ClientEntity clientEntity = (ClientEntity) object;
                                        source_ClintId = clientEntity.getClientId();
                                        try {
                                            // The picked client is moved to the front of the
                                            // shared list, so the popup lists it first the next
                                            // time it opens.
                                            tempClientTypeList.remove(clientEntity);
                                            tempClientTypeList.add(0, clientEntity);

                                            if (CRMStringUtil.isNonEmptyStr(preSelectedBeatWiseClient)) {
                                                preSelectedAddressBean = generalDao.getAddressBean(source_ClintId, source_ClintId);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onDismiss(int requestCode) {
                                }
                            }, CRMStringUtil.getString(context, R.string.distributor_name), source_ClintId);
                        });
                        autoCompView.setTag(dynamicFormBean.getDbFeild());
                        dynamicViewItem.addView(textInputLayout);
                        dynamicViewItem.addView(CRMDynamicView.viewLine(DynamicFieldActivity.this));
                    } else if (dynamicFormBean.getControlType().equalsIgnoreCase("select")) {
                        final Spinner clientListSpinner = CRMDynamicView.spinner(DynamicFieldActivity.this);
                        clientListSpinner.setSelection(0, false);
                        // If no adapter was created, the response below is ignored.
                        final ArrayAdapter adp = ViewModelController.setUpAutoCompleteText(context, clientListSpinner);
                        CRMOfflineDataUtil.loadClientListData(context, new CRMResponseListener() {
                            @Override
                            public void onResponse(Object response, int requestCode) {
                                if (adp != null) {
                                    adp.clear();
                                    tempClientTypeList.clear();
                                    tempClientTypeList.addAll((Collection<ClientEntity>) response);
                                    if (tempClientTypeList.size() > 0) {
                                        // The "Please Select" entry is added only when there are
                                        // two or more clients. A single client is shown alone, and
                                        // it is auto-selected only when a beat-wise preselected
                                        // client was given.
                                        if (tempClientTypeList.size() > 1) {
                                            tempClientTypeList.add(0, CRMAppUtil.getPleaseSelect());
                                        } else {
                                            if (tempClientTypeList.size() > 0 && CRMStringUtil.isNonEmptyStr(preSelectedBeatWiseClient)) {
                                                ClientEntity clientEntity = tempClientTypeList.get(0);
                                                source_ClintId = clientEntity.getClientId();
                                                clientListSpinner.setSelection(0);
                                                // This branch looks the address up by the client's
                                                // address id, unlike the other branches, which use
                                                // the client id.
                                                preSelectedAddressBean = generalDao.getAddressBeanByAddress(clientEntity.getAddressId());
                                            }
                                        }
                                    }
                                    adp.addAll(tempClientTypeList);
                                    adp.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFail(String message, int requestCode) {

                            }
                        }, preSelectedBeatWiseClient, CRMGoogleRoomDatabase.getInstance(activity).generalDao()
                                        .getGeneralData("ClientTypeForOrder", clientTypeValue),
                                2098, false);
                        clientListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                // The item at the position is cast to ClientEntity, and
                                // source_ClintId follows every change, including the "Please
                                // Select" entry.
                                ClientEntity clientEntity = (ClientEntity) parentView.getAdapter().getItem(position);
                                source_ClintId = clientEntity.getClientId();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parentView) {
                            }

                        });
                        clientListSpinner.setTag(dynamicFormBean.getDbFeild());
                        dynamicViewItem.addView(clientListSpinner);
                        dynamicViewItem.addView(CRMDynamicView.viewLine(DynamicFieldActivity.this));
                    }
                } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Beats")) {

                    // The beats are copied into a local list, so the reordering in the popup
                    // handler changes only this copy.
                    List<BeatEntity> beatArrayList = new ArrayList<>(CRMBuildQueries.loadBeatEntity(generalDao, context, preSelectedBeat, false));

                    final TextView spinnerWithBackground = CRMDynamicView.textViewWithBackground(DynamicFieldActivity.this);
                    spinnerWithBackground.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_click, 0, 0, 0);
                    spinnerWithBackground.setHint("Select " + dynamicFormBean.getDisplayName());
                    if (CRMStringUtil.isNonEmptyStr(preSelectedBeatWiseClient)) {
                        // With a beat-wise preselected client, the first beat is shown as the
                        // chosen one unless its ID is "-1". An ID of "-1" is never taken as the
                        // selected beat.
                        BeatEntity beatEntity = beatArrayList.get(0);
                        if (!beatEntity.getID().equalsIgnoreCase("-1")) {
                            beatBeanDataEntity = beatEntity;
                            lastSelectedBeat = beatBeanDataEntity.getID();
                            spinnerWithBackground.setText(beatBeanDataEntity.toString());
                        }
                    }


                    spinnerWithBackground.setOnClickListener(v -> {

                        CRMDynamicView.showDynamicPopup(beatArrayList, context, spinnerWithBackground, new OnDialogClick() {
                            @Override
                            public void onSubmitClick(Object object, int requestCode) {
                                // The previous beat entity is cleared before the pick is read. A
                                // null pick or a "-1" entry leaves beatBeanDataEntity null, while
                                // lastSelectedBeat keeps its earlier ID.
                                beatBeanDataEntity = null;
                                if (object != null) {
                                    BeatEntity beatEntity = (BeatEntity) object;
                                    if (!beatEntity.getID().equalsIgnoreCase("-1")) {
                                        beatBeanDataEntity = beatEntity;
                                        lastSelectedBeat = beatBeanDataEntity.getID();
                                        try {
                                            // The picked beat is moved to the front, so the popup
                                            // lists it first the next time it opens. Only the
                                            // local copy is reordered.
                                            beatArrayList.remove(beatBeanDataEntity);
                                            beatArrayList.add(0, beatBeanDataEntity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Beat-wise client sourcing applies whenever the admin
                                        // setting row exists, whatever its value.
                                        if (CRMGoogleRoomDatabase.getInstance(context).generalDao()
                                                .getAdminSettingFlag("clientSourceSelectionBeatWise") != null) {
                                            // An empty or "0" client id on the beat becomes "".
                                            // That resets the ClientSource control to "Please
                                            // Select" and leaves it enabled.
                                            source_ClintId = (beatBeanDataEntity != null
                                                    && CRMStringUtil.isNonEmptyStr(beatBeanDataEntity.getClient_Id()) && !beatBeanDataEntity.getClient_Id().equalsIgnoreCase("0")) ? beatBeanDataEntity.getClient_Id() : "";
                                            try {
                                                // The ClientSource control is found by tag inside
                                                // this same container. It is a Spinner for "select"
                                                // and a TextView for "autocomplete". If the form has
                                                // no ClientSource field, sp is null and the null
                                                // check below skips it.
                                                View sp = dynamicViewItem.findViewWithTag("ClientSource");
                                                if (sp instanceof Spinner) {
                                                    Spinner spinnerWithBackground = (Spinner) sp;
                                                    if (CRMStringUtil.isNonEmptyStr(source_ClintId) && !source_ClintId.equalsIgnoreCase("0")) {
                                                        List<ClientEntity> clientListNew = new ArrayList<>();
                                                        // Collections2.filter returns a live view, so the
                                                        // matches are copied into clientListNew before use.
                                                        clientListNew.addAll(Collections2.filter(tempClientTypeList, input -> {
                                                            if (input != null && CRMStringUtil.isNonEmptyStr(input.getClientId()) && input.getClientId().contains(source_ClintId)) {
                                                                return true;
                                                            } else {
                                                                return false;
                                                            }
                                                        }));

                                                        if (!clientListNew.isEmpty()) {
                                                            ClientEntity clientEntity = clientListNew.get(0);
                                                            preSelectedAddressBean = generalDao
                                                                    .getAddressBean(source_ClintId, source_ClintId);
                                                            if (preSelectedAddressBean != null) {
                                                                // tempClientTypeList.indexOf matches the spinner
                                                                // position because the "select" adapter was filled
                                                                // from this same list, including the "Please Select"
                                                                // entry at index 0 when there is more than one
                                                                // client.
                                                                spinnerWithBackground.setSelection(tempClientTypeList.indexOf(clientEntity));
                                                                // Once the beat's client has a stored address, the
                                                                // client source is locked to that client.
                                                                spinnerWithBackground.setEnabled(false);
                                                            } else {
                                                                spinnerWithBackground.setEnabled(true);
                                                            }
                                                        }
                                                    } else {
                                                        spinnerWithBackground.setSelection(0);
                                                        spinnerWithBackground.setEnabled(true);
                                                    }
                                                } else {
                                                    TextView autoCompleteTextView = (TextView) sp;
                                                    if (autoCompleteTextView != null) {
                                                        if (CRMStringUtil.isNonEmptyStr(source_ClintId)
                                                                && !source_ClintId.equalsIgnoreCase("0")) {
                                                            ClientEntity clientEntity =
                                                                    BinarySearchPerform.searchClientEntity(tempClientTypeList, source_ClintId);
                                                            autoCompleteTextView.setText(clientEntity.toString() + " (" + clientEntity.getClientType() + ")");
                                                            preSelectedAddressBean = generalDao.getAddressBean(source_ClintId, source_ClintId);
                                                            if (preSelectedAddressBean != null) {
                                                                autoCompleteTextView.setEnabled(false);
                                                            } else {
                                                                autoCompleteTextView.setText("Please Select");
                                                                autoCompleteTextView.setEnabled(true);
                                                            }
                                                        } else {
                                                            autoCompleteTextView.setText("Please Select");
                                                            autoCompleteTextView.setEnabled(true);
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onDismiss(int requestCode) {

                            }
                        }, CRMStringUtil.getString(context, R.string.beat_name), lastSelectedBeat);
                    });
                    spinnerWithBackground.setTag(dynamicFormBean.getDbFeild());
                    dynamicViewItem.addView(spinnerWithBackground);
                } else if (dynamicFormBean.getGroupName().equalsIgnoreCase("SubClientType") && (dynamicFormBean.getDbFeild().equalsIgnoreCase("ContactType") && dynamicFormBean.getIsForm().equalsIgnoreCase("1"))) {

                    // Setting this display name marks the sub type as required for the
                    // additionalURL button below.
                    clientTypeValueSubTypeAvailable = dynamicFormBean.getDisplayName();
                    List<PropertyTypeBean> propertyTypeBeanArrayList = CRMBuildQueries.getPropertyTypeBeanArrayList(DynamicFieldActivity.this, clientTypeValue);
                    if (propertyTypeBeanArrayList.size() != 0) {
                        propertyTypeBeanArrayList.add(0, CRMAppUtil.getPleaseSelect(propertyTypeBeanArrayList.get(0).getGroupName()));
                    }
                    final Spinner spinnerWithBackground = CRMDynamicView.spinner(DynamicFieldActivity.this);
                    CRMDynamicView.autoSpinnerLayoutSetupPropertyTypeBean(DynamicFieldActivity.this, propertyTypeBeanArrayList, spinnerWithBackground, new OnSpinnerItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, int position) {
                            // The sub type text is the selected item's toString, or "" when
                            // nothing is selected or the text is empty.
                            clientTypeValueSubType = spinnerWithBackground.getSelectedItem() != null && CRMStringUtil.isNonEmptyStr(spinnerWithBackground.getSelectedItem().toString()) ? spinnerWithBackground.getSelectedItem().toString() : "";
                        }
                    });
                    spinnerWithBackground.setTag(dynamicFormBean.getDbFeild());

                    // With no sub types for clientTypeValue the spinner is hidden but still added,
                    // so its tag can still be found.
                    if (propertyTypeBeanArrayList.size() == 0) {
                        spinnerWithBackground.setVisibility(View.GONE);
                    } else {
                        spinnerWithBackground.setSelection(0, false);
                        spinnerWithBackground.setSelected(true);
                    }

                    dynamicViewItem.addView(spinnerWithBackground);
                    dynamicViewItem.addView(CRMDynamicView.viewLine(DynamicFieldActivity.this));
                } else if ((dynamicFormBean.getDbFeild().equalsIgnoreCase("ListOfBrandsSells") && (dynamicFormBean.getGroupName().equalsIgnoreCase("ProductSelection") && (dynamicFormBean.getIsForm().equalsIgnoreCase("1"))))) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    DynamicVehicleSelectionDynamic dynamicVehicleSelectionDynamic = new DynamicVehicleSelectionDynamic(DynamicFieldActivity.this, linearLayout, dynamicFormBean.getIsRequired().equalsIgnoreCase("True"));
                    dynamicVehicleSelectionDynamic.setVehicleModel(0);
                    // The tag joins the field and the group, for example
                    // "ListOfBrandsSells_ProductSelection". This keeps the two ListOfBrandsSells
                    // variants apart when views are looked up by tag.
                    linearLayout.setTag(dynamicFormBean.getDbFeild() + "_" + dynamicFormBean.getGroupName());
                    dynamicViewItem.addView(linearLayout);

                } else if ((dynamicFormBean.getDbFeild().equalsIgnoreCase("ListOfBrandsSells") && (dynamicFormBean.getGroupName().equalsIgnoreCase("Competitors_Products_Category") && (dynamicFormBean.getIsForm().equalsIgnoreCase("1"))))) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    DynamicCompetitorProductSelection dynamicVehicleSelectionDynamic = new DynamicCompetitorProductSelection(DynamicFieldActivity.this, linearLayout, dynamicFormBean.getIsRequired().equalsIgnoreCase("True"));
                    dynamicVehicleSelectionDynamic.setCompetitorProduct(0);
                    // This uses the same field_group tag scheme, here
                    // "ListOfBrandsSells_Competitors_Products_Category".
                    linearLayout.setTag(dynamicFormBean.getDbFeild() + "_" + dynamicFormBean.getGroupName());
                    dynamicViewItem.addView(linearLayout);

                } else if (dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                    if (dynamicFormBean.getGeneralData() != null) {
                        List<PropertyTypeBean> propertyTypeBeanArrayList = new ArrayList<>(dynamicFormBean.getGeneralData());
                        // Suggestions start after one typed character. The "Please Select" entry
                        // is added only to a non-empty list.
                        if (propertyTypeBeanArrayList.size() > 0)
                            propertyTypeBeanArrayList.add(0, CRMAppUtil.getPleaseSelect(dynamicFormBean.getGroupName()));
                        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/proximanova.ttf");
                        final TextInputLayout textInputLayout = new TextInputLayout(context);
                        final AutoCompleteTextView aCT = new AutoCompleteTextView(context);
                        aCT.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        aCT.setTypeface(typeface);
                        ArrayAdapter adp = ViewModelController.setUpAutoCompleteText(context, aCT, R.drawable.button_background);
                        adp.addAll(propertyTypeBeanArrayList);
                        adp.notifyDataSetChanged();
                        aCT.setThreshold(1);
                        aCT.setAdapter(adp);
                        textInputLayout.addView(aCT);
                        aCT.setTag(dynamicFormBean.getDbFeild());
                        dynamicViewItem.addView(textInputLayout);
                    }
                } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Referedclient")) {
                    if (dynamicFormBean.getGeneralData() != null) {
                        List<PropertyTypeBean> propertyTypeBeanArrayList = new ArrayList<>(dynamicFormBean.getGeneralData());
                        if (propertyTypeBeanArrayList.size() > 0) {
                            propertyTypeBeanArrayList.add(0, CRMAppUtil.getPleaseSelect(dynamicFormBean.getGroupName()));
                        }

                        final Spinner spinnerWithBackground = CRMDynamicView.spinner(DynamicFieldActivity.this);
                        CRMDynamicView.autoSpinnerLayoutSetupPropertyTypeBean(DynamicFieldActivity.this, propertyTypeBeanArrayList, spinnerWithBackground, null);
                        spinnerWithBackground.setSelection(0, false);
                        spinnerWithBackground.setTag(dynamicFormBean.getDbFeild());
                        dynamicViewItem.addView(spinnerWithBackground);
                        dynamicViewItem.addView(CRMDynamicView.viewLine(DynamicFieldActivity.this));
                    }
                } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Reference")) {
                    if (dynamicFormBean.getGeneralData() != null) {

                        List<PropertyTypeBean> propertyTypeBeanArrayList = new ArrayList<>(dynamicFormBean.getGeneralData());
                        if (propertyTypeBeanArrayList.size() > 0) {
                            propertyTypeBeanArrayList.add(0, CRMAppUtil.getPleaseSelect(dynamicFormBean.getGroupName()));
                        }
                        final Spinner spinnerWithBackground = CRMDynamicView.spinner(DynamicFieldActivity.this);
                        CRMDynamicView.autoSpinnerLayoutSetupPropertyTypeBean(DynamicFieldActivity.this, propertyTypeBeanArrayList, spinnerWithBackground, null);
                        spinnerWithBackground.setSelection(0, false);
                        spinnerWithBackground.setTag(dynamicFormBean.getDbFeild());
                        dynamicViewItem.addView(spinnerWithBackground);
                        dynamicViewItem.addView(CRMDynamicView.viewLine(DynamicFieldActivity.this));
                    }
                } else if (dynamicFormBean.getGroupName().equalsIgnoreCase("ClientDivisionByClientType") && (dynamicFormBean.getDbFeild().equalsIgnoreCase("ClientDivision") && dynamicFormBean.getIsForm().equalsIgnoreCase("1"))) {
                    clientDevisiondisplayValue = dynamicFormBean.getDisplayName();
                    // Divisions are loaded for both the client type and the group name.
                    List<PropertyTypeBean> propertyTypeBeanArrayList = CRMBuildQueries.getDevisionTypeBeanArrayList(DynamicFieldActivity.this, clientTypeValue, dynamicFormBean.getGroupName());
                    if (propertyTypeBeanArrayList.size() != 0) {
                        propertyTypeBeanArrayList.add(0, CRMAppUtil.getPleaseSelect(propertyTypeBeanArrayList.get(0).getGroupName()));
                    }
                    final Spinner spinnerWithBackground = CRMDynamicView.spinner(DynamicFieldActivity.this);
                    CRMDynamicView.autoSpinnerLayoutSetupPropertyTypeBean(DynamicFieldActivity.this, propertyTypeBeanArrayList, spinnerWithBackground, new OnSpinnerItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, int position) {
                            // The division text is the selected item's toString, or "" when
                            // nothing is selected or the text is empty.
                            clientDevisionValue = spinnerWithBackground.getSelectedItem() != null && CRMStringUtil.isNonEmptyStr(spinnerWithBackground.getSelectedItem().toString()) ? spinnerWithBackground.getSelectedItem().toString() : "";
                        }
                    });
                    spinnerWithBackground.setTag(dynamicFormBean.getDbFeild());

                    if (propertyTypeBeanArrayList.size() == 0) {
                        spinnerWithBackground.setVisibility(View.GONE);
                    } else {
                        spinnerWithBackground.setSelection(0, false);
                        spinnerWithBackground.setSelected(true);
                    }

                    dynamicViewItem.addView(spinnerWithBackground);
                    dynamicViewItem.addView(CRMDynamicView.viewLine(DynamicFieldActivity.this));
                } else {
                    if (dynamicFormBean.getGeneralData() != null) {
                        List<PropertyTypeBean> propertyTypeBeanArrayList = new ArrayList<>(dynamicFormBean.getGeneralData());
                        if (propertyTypeBeanArrayList.size() > 0) {
                            propertyTypeBeanArrayList.add(0, CRMAppUtil.getPleaseSelect(dynamicFormBean.getGroupName()));
                        }
                        final Spinner spinnerWithBackground = CRMDynamicView.spinner(DynamicFieldActivity.this);
                        CRMDynamicView.autoSpinnerLayoutSetupPropertyTypeBean(DynamicFieldActivity.this, propertyTypeBeanArrayList, spinnerWithBackground, (parent, position) -> {
                            selectedDesignationSubClientType = (PropertyTypeBean) parent.getAdapter().getItem(position);
                            if (selectedDesignationSubClientType != null) {
                                List<String> stringList = generalDao
                                        .getGeneralDataName(selectedDesignationSubClientType.getId());
                                if (stringList != null && stringList.size() > 0) {
                                    selectedDesignationClientType = stringList.get(0);
                                }
                            }
                            contactAction = selectedDesignationSubClientType.getAction();
                            selectedDesignationList.add(selectedDesignationSubClientType);
                            try {
                                // The Name Browse button is shown only for a non-empty action
                                // other than "0" or "3". In both branches the name and phone are
                                // cleared and re-enabled, so changing the designation discards a
                                // contact filled in by Browse.
                                if (CRMStringUtil.isNonEmptyStr(contactAction)
                                        && !contactAction.equalsIgnoreCase("0") && !contactAction.equalsIgnoreCase("3")) {
                                    browseNamebutton.setVisibility(View.VISIBLE);
                                    etContactName.setText("");
                                    tempContactSelection.setText("");
                                    etContactName.setEnabled(true);
                                    tempContactSelection.setEnabled(true);
                                } else {
                                    browseNamebutton.setVisibility(View.GONE);
                                    etContactName.setText("");
                                    tempContactSelection.setText("");
                                    etContactName.setEnabled(true);
                                    tempContactSelection.setEnabled(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        });
                        spinnerWithBackground.setSelection(0, false);
                        spinnerWithBackground.setTag(dynamicFormBean.getDbFeild());
                        dynamicViewItem.addView(spinnerWithBackground);
                        dynamicViewItem.addView(CRMDynamicView.viewLine(DynamicFieldActivity.this));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (dynamicFormBean.getControlType().equalsIgnoreCase("radio")) {
                if (dynamicFormBean.getGeneralData() != null) {
                    List<PropertyTypeBean> propertyTypeBeanArrayList = new ArrayList<>(dynamicFormBean.getGeneralData());
                    // For a SubClientType radio field, the bean's own options are replaced by the
                    // sub types of clientTypeValue.
                    if (dynamicFormBean.getGeneralData() != null && dynamicFormBean.getGroupName() != null && (dynamicFormBean.getGroupName().equalsIgnoreCase("SubClientType") && (dynamicFormBean.getDbFeild().equalsIgnoreCase("ContactType") && dynamicFormBean.getIsForm().equalsIgnoreCase("1")))) {
                        propertyTypeBeanArrayList.clear();
                        clientTypeValueSubTypeAvailable = dynamicFormBean.getDisplayName();
                        propertyTypeBeanArrayList.addAll(CRMBuildQueries.getPropertyTypeBeanArrayList(DynamicFieldActivity.this, clientTypeValue));
                    }
                    LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mParam.topMargin = 3;
                    mParam.bottomMargin = 3;
                    // The first option is pre-marked as expanded and recorded as the group's pick,
                    // so a radio group has a value even if the user never taps it.
                    if (propertyTypeBeanArrayList.size() > 0 && (propertyTypeBeanArrayList.get(0) != null)) {
                        propertyTypeBeanArrayList.get(0).setExpended(true);
                        typeBeanArrayList.add(propertyTypeBeanArrayList.get(0));
                    }

                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    CRMDynamicView.ProductCategorySelectionDataAdaptor(activity, linearLayout, propertyTypeBeanArrayList, new RecyclerViewSelection() {
                        @Override
                        public void onSubmitClick(PropertyTypeBean o, int pos, TextView view1) {
                            view1.setText(o.getName());
                            clientTypeValueSubType = CRMStringUtil.isNonEmptyStr(o.getName()) ? o.getName() : "";
                            textView = view1;
                            position = pos;
                            // Any earlier pick from the same group is dropped before the new one
                            // is added, so typeBeanArrayList holds the latest pick for each group
                            // name.
                            for (int i = 0; i < typeBeanArrayList.size(); i++) {
                                if (o.getGroupName().equalsIgnoreCase(typeBeanArrayList.get(i).getGroupName())) {
                                    typeBeanArrayList.remove(i);
                                }
                            }
                            typeBeanArrayList.add(o);
                        }

                        @Override
                        public void onDismiss() {
                        }
                    }).setTag(dynamicFormBean.getDbFeild());
                    dynamicViewItem.addView(linearLayout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (dynamicFormBean.getControlType().equalsIgnoreCase("checkbox") || dynamicFormBean.getControlType().equalsIgnoreCase("multiselect")) {
                LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mParam.topMargin = 3;
                mParam.bottomMargin = 3;
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                // A null general-data list makes the ArrayList copy throw, and the catch below
                // leaves only the label.
                List<PropertyTypeBean> propertyTypeBeanArrayList = new ArrayList<>(dynamicFormBean.getGeneralData());
                for (int i = 0; i < propertyTypeBeanArrayList.size(); i++) {
                    final CheckBox checkBox = new CheckBox(context);
                    checkBox.setLayoutParams(mParam);
                    checkBox.setTag(propertyTypeBeanArrayList.get(i).getValue());
                    checkBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    checkBox.setText(propertyTypeBeanArrayList.get(i).getName());
                    checkBox.setTag(dynamicFormBean.getDbFeild());
                    layout.addView(checkBox);
                }
                // The container is tagged "multiselect". Each checkbox ends up tagged with the db
                // field.
                layout.setTag("multiselect");
                dynamicViewItem.addView(layout, mParam);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (dynamicFormBean.getControlType().equalsIgnoreCase("mobile")) {
                if (dynamicFormBean.getDbFeild().equalsIgnoreCase("phone")) {

                    final TextInputLayout textInputLayout = new TextInputLayout(context);
                    final EditText inputET = new EditText(context);

                    if (strPhone != null) {
                        inputET.setText(strPhone);
                    }

                    LinearLayout linearLayout = new LinearLayout(context);
                    ImageView ivClientPhone = new ImageView(context);
                    ivClientPhone.setImageResource(R.drawable.ic_client_add);

                    ivClientPhone.setOnClickListener(v -> {
                        // Remembers which field receives the number when the contact pick returns
                        // under request code 1088.
                        tempContactSelection = inputET;
                        try {
                            if (ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                // Without READ_CONTACTS only the permission request (code 11) is
                                // made. The picker opens on a later tap once permission is
                                // granted.
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{Manifest.permission.READ_CONTACTS},
                                        11);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                                startActivityForResult(intent, 1088);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                    browsebutton = new Button(context);
                    browsebutton.setText("Browse");

                    // The phone field becomes the default target for a picked contact before its
                    // icon is ever tapped. The Name browse result and the designation spinner
                    // write their phone text into tempContactSelection. The non-"phone" mobile
                    // branch sets the target only on tap.
                    tempContactSelection = inputET;

                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    inputET.setInputType(InputType.TYPE_CLASS_NUMBER);
                    inputET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    // The number keyboard plus a 10-character cap, kept together with the shared
                    // `filter`.
                    inputET.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(10)});
                    inputET.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                    inputET.setSingleLine(false);

                    linearLayout.addView(inputET);
                    linearLayout.addView(ivClientPhone);
                    linearLayout.addView(browsebutton);

                    // This Browse button is created hidden.
                    browsebutton.setVisibility(View.GONE);
                    textInputLayout.addView(linearLayout);
                    inputET.setTag(dynamicFormBean.getDbFeild());
                    dynamicViewItem.addView(textInputLayout);
                } else {
                    final TextInputLayout textInputLayout = new TextInputLayout(context);
                    final EditText inputET = new EditText(context);

                    if (strPhone != null) {
                        inputET.setText(strPhone);
                    }

                    LinearLayout linearLayout = new LinearLayout(context);
                    ImageView ivClientPhone = new ImageView(context);
                    ivClientPhone.setImageResource(R.drawable.ic_client_add);

                    ivClientPhone.setOnClickListener(v -> {
                        // This field becomes the contact target only when its icon is tapped.
                        tempContactSelection = inputET;
                        try {
                            if (ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{Manifest.permission.READ_CONTACTS},
                                        11);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                                startActivityForResult(intent, 1088);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });

                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    inputET.setInputType(InputType.TYPE_CLASS_NUMBER);
                    inputET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    inputET.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(10)});
                    inputET.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                    inputET.setSingleLine(false);

                    linearLayout.addView(inputET);
                    linearLayout.addView(ivClientPhone);
                    textInputLayout.addView(linearLayout);
                    inputET.setTag(dynamicFormBean.getDbFeild());
                    dynamicViewItem.addView(textInputLayout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (dynamicFormBean.getControlType().equalsIgnoreCase("email")) {
                TextInputLayout textInputLayout = new TextInputLayout(context);
                EditText outLinedET = new EditText(context);
                if (strEmail != null) {
                    outLinedET.setText(strEmail);
                }
                outLinedET.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                outLinedET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                textInputLayout.addView(outLinedET);
                outLinedET.setTag(dynamicFormBean.getDbFeild());
                dynamicViewItem.addView(textInputLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (dynamicFormBean.getControlType().equalsIgnoreCase("date")) {
                if (dynamicFormBean.getDbFeild().equalsIgnoreCase("TotalExperience")) {
                    final TextView spinnerWithBackground = CRMDynamicView.textViewWithBackground(DynamicFieldActivity.this);
                    spinnerWithBackground.setOnClickListener(v -> {
                        SelectDateFragment flayoutInfo = new SelectDateFragment(spinnerWithBackground, dynamicViewItem);
                        flayoutInfo.show(getSupportFragmentManager(), "DatePicker"); });
                    spinnerWithBackground.setTag(dynamicFormBean.getDbFeild());
                    dynamicViewItem.addView(spinnerWithBackground);
                } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("HeighestQualification")) {
                    final TextView spinnerWithBackground = CRMDynamicView.textViewWithBackground(DynamicFieldActivity.this);
                    spinnerWithBackground.setOnClickListener(v -> {
                        SelectDateByRangeFragment flayoutInfo = new SelectDateByRangeFragment(spinnerWithBackground, dynamicViewItem);
                        flayoutInfo.show(getSupportFragmentManager(), "DatePicker"); });
                    spinnerWithBackground.setTag(dynamicFormBean.getDbFeild());
                    dynamicViewItem.addView(spinnerWithBackground);
                } else {
                    final TextView spinnerWithBackground = CRMDynamicView.textViewWithBackground(DynamicFieldActivity.this);
                    spinnerWithBackground.setOnClickListener(v -> {
                        SelectDateFragment flayoutInfo = new SelectDateFragment(spinnerWithBackground, dynamicViewItem);
                        flayoutInfo.show(getSupportFragmentManager(), "DatePicker"); });
                    spinnerWithBackground.setTag(dynamicFormBean.getDbFeild());
                    dynamicViewItem.addView(spinnerWithBackground);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (dynamicFormBean.getControlType().equalsIgnoreCase("time")) {
                TextView textView = CRMDynamicView.textViewWithBackground(DynamicFieldActivity.this);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SelectDateFragment fragment = new SelectDateFragment(textView);
                        fragment.show(getSupportFragmentManager(), "DatePicker");
                    }
                });
                textView.setOnClickListener(v -> {
                    Calendar cal = Calendar.getInstance();
                    int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
                    int minute = cal.get(Calendar.MINUTE);
                    TimePickerDialog timepickerdialog = new TimePickerDialog(activity,
                            (view1, hourOfDay1, minute1) -> {
                                // The hour and minute are zero-padded to two digits, so picking
                                // 9:05 gives "09:05" and 2:07 PM gives "14:07". The text is always
                                // 24-hour, even though the dialog is opened with is24HourView
                                // false.
                                String hourStringCheck = String.valueOf(hourOfDay1);
                                String minuteStringCheck = String.valueOf(minute1);
                                String hourString = (hourStringCheck.length() == 1) ? "0" + hourStringCheck : hourStringCheck;
                                String minuteString = (minuteStringCheck.length() == 1) ? "0" + minuteStringCheck : minuteStringCheck;
                                textView.setText(hourString + ":" + minuteString);
                            }, hourOfDay, minute, false);
                    timepickerdialog.show();
                });
                textView.setTag(dynamicFormBean.getDbFeild());
                dynamicViewItem.addView(textView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (dynamicFormBean.getControlType().equalsIgnoreCase("datetime")) {
                final TextView spinnerWithBackground = CRMDynamicView.textViewWithBackground(DynamicFieldActivity.this);
                spinnerWithBackground.setOnClickListener(v -> {
                    CRMDynamicView.showTruitonTimePickerDialog(activity, v, spinnerWithBackground);
                    CRMDynamicView.showTruitonDatePickerDialog(activity, v, spinnerWithBackground);
                });
                spinnerWithBackground.setTag(dynamicFormBean.getDbFeild());
                dynamicViewItem.addView(spinnerWithBackground);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (dynamicFormBean.getControlType().equalsIgnoreCase("number")) {
                TextInputLayout textInputLayout = new TextInputLayout(context);
                EditText inputET = new EditText(context);
                inputET.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputET.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});
                inputET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("281")) {
                    if (!dynamicFormBean.getDbFeild().equalsIgnoreCase("Info1")) {
                        inputET.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                performCalculation();
                            }
                        });
                    }
                    // Setting "0" happens after the watcher is attached, so for company "281"
                    // every non-Info1 field runs performCalculation once at build time. That run
                    // happens before this field is stored in tempInfo2 or tempInfo3 below.
                    inputET.setText("0");
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getDbFeild())) {
                        if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Info1")) {
                            inputET.setEnabled(false);
                            tempInfo1 = inputET;
                        } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Info2")) {
                            tempInfo2 = inputET;
                        } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Info3")) {
                            tempInfo3 = inputET;
                        }
                    }
                } else if (SessionUtil.getCompanyId(context).equalsIgnoreCase("268")) {
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getDbFeild())) {
                        if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Degree")
                                || dynamicFormBean.getDbFeild().equalsIgnoreCase("ExpectedBasicSalary")) {
                            // This replaces the whole filter array, keeping `filter` but cutting
                            // the length cap from 12 to 3 characters.
                            inputET.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                        }
                    }
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getDbFeild()) && dynamicFormBean.getDbFeild().equalsIgnoreCase("Info2")) {
                        // For company "268", the Info2 field is replaced by a new disabled text
                        // field held as tempInfo1. The number input type and length filter set
                        // above do not carry over to it.
                        inputET = new EditText(context);
                        inputET.setInputType(InputType.TYPE_CLASS_TEXT);
                        inputET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        inputET.setEnabled(false);
                        tempInfo1 = inputET;
                    }
                    // The BNPBRange field recalculates through performCalculation2 on every edit
                    // and is held as tempInfo2.
                    if (dynamicFormBean.getDbFeild().equalsIgnoreCase("BNPBRange")) {
                        inputET.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                performCalculation2();
                            }
                        });
                        tempInfo2 = inputET;
                    }
                }
                textInputLayout.addView(inputET);
                inputET.setTag(dynamicFormBean.getDbFeild());
                dynamicViewItem.addView(textInputLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (dynamicFormBean.getControlType().equalsIgnoreCase("tel")) {
                TextInputLayout textInputLayout = new TextInputLayout(context);
                EditText inputET = new EditText(context);
                inputET.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputET.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});
                inputET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                textInputLayout.addView(inputET);
                inputET.setTag(dynamicFormBean.getDbFeild());
                dynamicViewItem.addView(textInputLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (dynamicFormBean.getControlType().equalsIgnoreCase("area")) {
                TextInputLayout textInputLayout = new TextInputLayout(context);
                // The 200 height is in pixels, as LayoutParams sizes are.
                LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
                EditText inputET = new EditText(context);
                inputET.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 80));
                inputET.setInputType(InputType.TYPE_CLASS_TEXT);
                inputET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                inputET.setSingleLine(false);
                textInputLayout.addView(inputET);
                textInputLayout.setLayoutParams(mParam);
                inputET.setTag(dynamicFormBean.getDbFeild());
                dynamicViewItem.addView(textInputLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (dynamicFormBean.getDbFeild().equalsIgnoreCase("FileCollection")) {
                // The plain label is removed because the display name is shown on the button-like
                // TextView instead.
                dynamicViewItem.removeView(tvName);

                TextView tv = CRMDynamicView.textView(DynamicFieldActivity.this);
                tv.setTextColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setText(dynamicFormBean.getDisplayName());
                tv.setBackground(getResources().getDrawable(R.drawable.button_shadow));
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_add_to_photos_black,
                        0);
                tv.setTag(dynamicFormBean.getDbFeild());
                LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mParam.setMargins(0, 10, 0, 0);
                tv.setLayoutParams(mParam);
                dynamicViewItem.addView(tv);

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, FileUploadActivity.class);
                        // The attachment screen gets UniqueNumber as the client id, with
                        // new_client true.
                        intent.putExtra("clientId", UniqueNumber);
                        intent.putExtra("clientName", "New");
                        intent.putExtra("ClientType", clientTypeValue);
                        intent.putExtra("ClientTypeOne", radioText);
                        intent.putExtra("new_client", true);
                        startActivity(intent);
                    }
                });
            } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("additionalURL")) {
                dynamicViewItem.removeView(tvName);
                TextView tv = CRMDynamicView.textView(DynamicFieldActivity.this);
                tv.setTextColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setText(dynamicFormBean.getDisplayName());
                tv.setBackground(getResources().getDrawable(R.drawable.button_shadow));
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_information, 0);
                tv.setTag(dynamicFormBean.getDbFeild());
                LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mParam.setMargins(0, 10, 0, 0);
                tv.setLayoutParams(mParam);
                dynamicViewItem.addView(tv);
                tv.setOnClickListener(v -> {
                    // When a sub-type field exists on the form (clientTypeValueSubTypeAvailable is
                    // set), a sub type must be picked before the URL page opens.
                    if (CRMStringUtil.isNonEmptyStr(clientTypeValueSubTypeAvailable)) {
                        if (CRMStringUtil.isEmptyStr(clientTypeValueSubType)) {
                            CRMAppUtil.showToast(context, "Please Select" + clientTypeValueSubTypeAvailable);
                            return;
                        }
                    }
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getInfo3())) {
                        // The replacement order matters. "@ClientType1" has to be replaced before
                        // "@ClientType", because "@ClientType" is a prefix of it. For example,
                        // with clientTypeValue "Dealer" and radioText "A", the reverse order would
                        // turn "@ClientType1" into "Dealer1" instead of "A".
                        final String url = URLConstants.WEB_VIEW_BASE_URL + dynamicFormBean.getInfo3();
                        final String url_send = url.replace("@ClientType1", radioText)
                                .replace("@ClientType", clientTypeValue)
                                .replace("@Client_Id", UniqueNumber)
                                .replace("@Session", SessionUtil.getSessionId(context))
                                .replace("@SubClientType", clientTypeValueSubType);
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("clientId", UniqueNumber);
                        intent.putExtra("title", dynamicFormBean.getDisplayName());
                        intent.putExtra("ClientType", clientTypeValue);
                        intent.putExtra("ClientTypeOne", radioText);
                        intent.putExtra("url", url_send);
                        intent.putExtra("result_require", true);
                        // The page is opened for a result (request code 2030), with result_require
                        // set so it returns one.
                        startActivityForResult(intent, 2030);
                    } else {
                        CRMAppUtil.showToast(context, "No Details Found.");
                    }
                });
            }
            if (dynamicFormBean.getControlType().equalsIgnoreCase("textbox")) {
                final TextInputLayout textInputLayout = new TextInputLayout(context);
                final EditText inputET = new EditText(context);

                if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Client_Name")) {
                    LinearLayout linearLayout = new LinearLayout(context);

                    if (strName != null) {
                        inputET.setText(strName.trim());
                    }

                    ImageView ivClientPhone = new ImageView(context);
                    ivClientPhone.setImageResource(R.drawable.ic_mic_none_black);

                    ivClientPhone.setOnClickListener(v -> {
                        // Remembers which field receives the speech result returned under request
                        // code 1012.
                        etClientName = inputET;
                        CRMUtilSpeechToText.speechToText(activity, 1012);
                    });

                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    inputET.setInputType(InputType.TYPE_CLASS_TEXT);
                    inputET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    inputET.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                    inputET.setSingleLine(false);

                    linearLayout.addView(inputET);
                    linearLayout.addView(ivClientPhone);

                    textInputLayout.addView(linearLayout);
                    inputET.setTag(dynamicFormBean.getDbFeild());
                    dynamicViewItem.addView(textInputLayout);
                } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Name")) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    browseNamebutton = new Button(context);
                    browseNamebutton.setText("Browse");
                    // Binding etContactName here lets the designation spinner and the Browse
                    // result fill or clear the Name field.
                    etContactName = inputET;

                    browseNamebutton.setOnClickListener(v -> {
                        // The client type is the first general-data name mapped to the picked
                        // designation id, or "" if there is none.
                        String clientType = CRMStringUtil.isEmptyStr(selectedDesignationClientType) ? "" : selectedDesignationClientType;
                        // The sub type is sent only when it differs from that client type. If the
                        // designation value equals the mapped name, "" is sent.
                        String subClientType = selectedDesignationSubClientType != null && !clientType.equalsIgnoreCase(selectedDesignationSubClientType.getValue()) ? selectedDesignationSubClientType.getValue() : "";
                        CRMAqueryWay.getBrowseClients(context, SessionUtil.getEmpId(context), "", "", "",
                                "", "Team", clientType, "", location, "", subClientType, new CRMResponseListener() {
                                    @Override
                                    public void onResponse(Object response, int request) {
                                        JSONObject jsonObject = (JSONObject) response;
                                        try {
                                            // getJSONArray throws JSONException when "ClientList"
                                            // is absent, and that is caught below. An empty array
                                            // shows nothing. The "No Contact Details Found." toast
                                            // appears only when rows exist but none of them
                                            // parsed.
                                            JSONArray jsonArray = jsonObject.getJSONArray("ClientList");
                                            if (jsonArray.length() > 0) {
                                                ArrayList<ClientEntity> clientEntityList = new ArrayList<>();
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject row = jsonArray.getJSONObject(i);
                                                    // Each row is parsed in its own try, so a row
                                                    // missing any of the read keys (getString throws on
                                                    // a missing key) is skipped and the rest are still
                                                    // listed.
                                                    try {
                                                        ClientEntity entity = new ClientEntity();
                                                        entity.setClientName(row.getString("Client_Name"));
                                                        entity.setPhoneNumber(row.getString("Phone"));
                                                        entity.setEmail(row.getString("Email_Address"));
                                                        entity.setClientId(row.getString("Client_Id"));
                                                        entity.setClientType(row.getString("Client_Type"));
                                                        entity.setContactType(row.getString("ContactType"));
                                                        clientEntityList.add(entity);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                if (clientEntityList.size() > 0) {
                                                    DialogUtilOrderSale.showCustomerClientList(context, new OnDialogClick() {
                                                        @Override
                                                        public void onSubmitClick(Object object, int requestCode) {
                                                            ClientEntity entity = (ClientEntity) object;
                                                            if (entity != null) {
                                                                // The chosen contact's name and phone are locked.
                                                                // They are re-enabled only when the designation
                                                                // spinner changes.
                                                                etContactName.setText(entity.getClientName());
                                                                etContactName.setEnabled(false);
                                                                tempContactSelection.setText(entity.getPhoneNumber());
                                                                tempContactSelection.setEnabled(false);
                                                                comm_ClientId = entity.getClientId();
                                                                tempBrowerClient = entity;
                                                            }
                                                        }

                                                        @Override
                                                        public void onDismiss(int requestCode) {

                                                        }
                                                    }, clientEntityList, "Contact Information", subClientType);
                                                } else {
                                                    CRMAppUtil.showToast(context, "No Contact Details Found.");
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFail(String error, int request) {
                                        CRMAppUtil.showToast(context, "Didn't find , Please add new.");
                                    }
                                });

                    });

                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    inputET.setInputType(InputType.TYPE_CLASS_TEXT);
                    inputET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    inputET.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                    inputET.setSingleLine(false);

                    linearLayout.addView(inputET);
                    linearLayout.addView(browseNamebutton);

                    // Hidden until a designation with a usable action is picked in the spinner
                    // handler above.
                    browseNamebutton.setVisibility(View.GONE);
                    textInputLayout.addView(linearLayout);
                    inputET.setTag(dynamicFormBean.getDbFeild());
                    dynamicViewItem.addView(textInputLayout);
                } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Info4")) {
                    if (customer_GST != null) {
                        inputET.setText(customer_GST.trim());
                    }
                    inputET.setInputType(InputType.TYPE_CLASS_TEXT);
                    inputET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    textInputLayout.addView(inputET);
                    inputET.setTag(dynamicFormBean.getDbFeild());
                    dynamicViewItem.addView(textInputLayout);
                } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Referedclient")) {
                    LinearLayout linearLayout = new LinearLayout(context);
                    brouseReferClient = new Button(context);
                    brouseReferClient.setText("Browse");
                    etReferedClient = inputET;

                    brouseReferClient.setOnClickListener(v -> {
                        // requireNonNull throws if context is null.
                        if (DialogUtil.checkInternetConnection(Objects.requireNonNull(context))) {
                            Intent intent = new Intent(context, GlobalSearchActivity.class);
                            intent.putExtra("from", "Referedclient");
                            // The search result comes back under request code 11011 with "from"
                            // set to "Referedclient".
                            startActivityForResult(intent, 11011);
                        } else {
                            CRMAppUtil.showToast(context, R.string.kindly_go_online);
                        }
                    });

                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    inputET.setInputType(InputType.TYPE_CLASS_TEXT);
                    inputET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    inputET.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                    inputET.setSingleLine(false);
                    linearLayout.addView(inputET);
                    linearLayout.addView(brouseReferClient);
                    textInputLayout.addView(linearLayout);
                    inputET.setTag(dynamicFormBean.getDbFeild());
                    dynamicViewItem.addView(textInputLayout);
                    // With a preset referred client, the field shows "name (type)", the Browse
                    // button is hidden and the field is disabled.
                    if (CRMStringUtil.isNonEmptyStr(referedClientId)) {
                        ClientEntity clientEntity = generalDao.getClientEntity(referedClientId);
                        brouseReferClient.setVisibility(View.GONE);
                        if (clientEntity != null) {
                            inputET.setText(clientEntity.getClientName() + " (" + clientEntity.getClientType() + ")");
                        }
                        inputET.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        inputET.setEnabled(false);
                        // This runs for company "282" each time the Referedclient field is built
                        // with a preset referedClientId whose client type is not "Scouting". The
                        // save happens while the form is being built, not when the form is
                        // submitted.
                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")
                                && clientEntity != null
                                && !clientEntity.getClientType().equalsIgnoreCase("Scouting")) {
                            // Save the referring client as an inactive contact
                            try {
                                GeneralDao generalDao = this.generalDao;
                                MyDataBean commClientDetails = generalDao
                                        .getMyDataBeanByClient(referedClientId, referedClientId);
                                JSONObject tempContactJsonObject = new JSONObject();
                                tempContactJsonObject.put("ContactId", "0");
                                tempContactJsonObject.put("CustomContactId", CRMStringUtil
                                        .getUniqueId(context));
                                tempContactJsonObject.put("Comm_Client_Id", referedClientId);
                                // Info1 defaults to "0" and becomes "1" only when the first
                                // ContactPersonDesignation entry for the client's type has action
                                // "2" or "3".
                                tempContactJsonObject.put("Info1", "0");
                                if (commClientDetails != null) {
                                    tempContactJsonObject.put("Name", commClientDetails.getClient_Name());
                                    tempContactJsonObject.put("Phone", commClientDetails.getPhone1());
                                    tempContactJsonObject.put("Designation", commClientDetails.getClient_Type());
                                    List<GeneralDataEntity> propertyTypeBeanList = generalDao.getGeneralContactDesigation("ContactPersonDesignation", commClientDetails.getClient_Type());
                                    if (propertyTypeBeanList != null && propertyTypeBeanList.size() > 0) {
                                        // This overwrites the shared contactAction field, which
                                        // the designation spinner also sets and reads.
                                        contactAction = propertyTypeBeanList.get(0).getAction();
                                        if (CRMStringUtil.isNonEmptyStr(contactAction)
                                                && (contactAction.equalsIgnoreCase("2") || contactAction.equalsIgnoreCase("3"))) {
                                            tempContactJsonObject.put("Info1", "1");
                                        }
                                    }
                                }
                                // The referring client is saved as a contact with IsActive
                                // "False".
                                tempContactJsonObject.put("IsActive", "False");
                                saveContact(tempContactJsonObject, contactAction, null);
                                // comm_ClientId is reset to "0" after the inactive contact is
                                // saved.
                                comm_ClientId = "0";
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    inputET.setInputType(InputType.TYPE_CLASS_TEXT);
                    inputET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    textInputLayout.addView(inputET);
                    inputET.setTag(dynamicFormBean.getDbFeild());
                    dynamicViewItem.addView(textInputLayout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
