package com.eltatia.activities;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.MapView;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.RecyclerViewSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DynamicCompetitorProductSelection;
import com.eltatia.utils.DynamicVehicleSelectionDynamic;
import com.eltatia.utils.SessionUtil;
import com.eltatia.utils.ZoneSelectionDynamicDialog;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Builds an editable client form from DynamicFormBean definitions, prefilled from the first
 * MyDataBean. Each input view is tagged with its DB field, or group, so values can be read back by
 * tag.
 */
public class ClientUpdateActivity extends MassistActivity implements PlacesAutoCompleteAdapter.ClickListener {

    private Context context;
    private LinearLayout linearLayoutLabel;
    private LinearLayout dynamicSpinnerLayout;
    ArrayList<PropertyTypeBean> typeBeanArrayList;
    private String customClientID;
    public String clientType;
    private double latitude;
    private double longitude;

    private TextView textView;
    public String client_id;
    private String source_ClintId;

    private ZoneSelectionDynamicDialog zoneSelectionDynamic;
    private BeatEntity selectedBeatEntity, newSelectedBeatEntity;
    private List<MyDataBean> dynamicNewClientBeanList;
    private final String clientTypeCode;
    private MapView mapView;
    private GeneralDao generalDao;
    private final HashMap<String, DynamicFormBean> displayNameStateCityCompany;
    private final HashMap<String, DynamicFormBean> displayNameStateCityLead;

    public boolean isEmailValid(String email) {
        // The match is case-insensitive, so the final label accepts upper or lower case letters.
        // It must be 2 to 4 letters, so longer endings fail. A null email throws from matcher.
        return Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE).matcher(email).matches();
    }

    public static void populateSetDate(EditText editText, int year, int month, int day) {
        // Writes month/day/year with the numbers exactly as passed, with no zero padding or month
        // adjustment.
        editText.setText(month + "/" + day + "/" + year);
    }

    public void showTruitonDatePickerDialog(View v, EditText editText) {
        new DynamicFieldActivity.DatePickerFragment(editText).show(getSupportFragmentManager(), "datePicker");
    }

    public void showTruitonTimePickerDialog(View v, EditText editText) {
        new DynamicFieldActivity.TimePickerFragment(editText).show(getSupportFragmentManager(), "timePicker");
    }

    private void setUpZoneSelection() {
        zoneSelectionDynamic = new ZoneSelectionDynamicDialog(this, dynamicSpinnerLayout, mapView, CRMStringUtil.isNonEmptyStr("Company") ? displayNameStateCityCompany : displayNameStateCityLead);
        // Coordinates are copied into the dialog at this point. Later changes to latitude or
        // longitude are not pushed by this method.
        zoneSelectionDynamic.setLatitude(latitude);
        zoneSelectionDynamic.setLongitude(longitude);
    }

    /**
     * Chooses the widget for one spinner-type field by DB field, group and label. The branches are
     * checked in order and the first match wins: product selection, competitor products, beats,
     * client source, contact type, then a generic option spinner.
     */
    private void setUpSpinner(DynamicFormBean dynamicFormBean) {
        try {
            if (dynamicFormBean.getDbFeild().equalsIgnoreCase("ListOfBrandsSells") && dynamicFormBean.getGroupName().equalsIgnoreCase("ProductSelection") &&
                    dynamicFormBean.getIsForm().equalsIgnoreCase("1")) {

                LinearLayout dynamicVehicleSelectionLayout = new LinearLayout(context);
                dynamicVehicleSelectionLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17f));
                dynamicVehicleSelectionLayout.setOrientation(LinearLayout.VERTICAL);

                DynamicVehicleSelectionDynamic dynamicVehicleSelection = new DynamicVehicleSelectionDynamic(this, dynamicVehicleSelectionLayout, dynamicFormBean.getIsRequired().equalsIgnoreCase("True"));

                // The form is prefilled from the first bean in dynamicNewClientBeanList. An empty
                // list throws here and the outer catch skips the field.
                MyDataBean dataBean = dynamicNewClientBeanList.get(0);
                dynamicVehicleSelection.setNoOfProductsSells(0, CRMStringUtil.getString(dataBean.getNoOfProductsSells()),
                        CRMStringUtil.getString(dataBean.getListOfBrandsSells()), CRMStringUtil.getString(dataBean.getPresentationSkills()),
                        CRMStringUtil.getString(dataBean.getBNPBRange()), CRMStringUtil.getString(dataBean.getResionToChange()));

                // Both product-selection branches share the DB field ListOfBrandsSells. The group
                // suffix keeps their tags distinct so each layout can be found by tag.
                dynamicVehicleSelectionLayout.setTag(dynamicFormBean.getDbFeild() + "_" + dynamicFormBean.getGroupName());

                linearLayoutLabel.addView(dynamicVehicleSelectionLayout);
            }
            else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("ListOfBrandsSells") && dynamicFormBean.getGroupName().equalsIgnoreCase("Competitors_Products_Category") &&
                    dynamicFormBean.getIsForm().equalsIgnoreCase("1")) {

                LinearLayout dynamicProductSelectionLayout = new LinearLayout(context);
                dynamicProductSelectionLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17f));
                dynamicProductSelectionLayout.setOrientation(LinearLayout.VERTICAL);

                DynamicCompetitorProductSelection dynamicProductSelection = new DynamicCompetitorProductSelection(this, dynamicProductSelectionLayout, dynamicFormBean.getIsRequired().equalsIgnoreCase("True"));

                MyDataBean dataBean = dynamicNewClientBeanList.get(0);
                dynamicProductSelection.setNoOfCompetitorProduct(0, CRMStringUtil.getString(dataBean.getNoOfProductsSells()),
                        CRMStringUtil.getString(dataBean.getListOfBrandsSells()), CRMStringUtil.getString(dataBean.getPresentationSkills()),
                        CRMStringUtil.getString(dataBean.getBNPBRange()), CRMStringUtil.getString(dataBean.getResionToChange()));

                dynamicProductSelectionLayout.setTag(dynamicFormBean.getDbFeild() + "_" + dynamicFormBean.getGroupName());

                // A disabled competitor block is still added, but hidden and not clickable, so its
                // tag remains present.
                if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getIsDisable()) && dynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                    dynamicProductSelectionLayout.setEnabled(false);
                    dynamicProductSelectionLayout.setClickable(false);
                    dynamicProductSelectionLayout.setVisibility(View.GONE);
                }

                linearLayoutLabel.addView(dynamicProductSelectionLayout);
            } else if (dynamicFormBean.getLableId().equalsIgnoreCase("Beats")) {
                /* switch beat*/
                List<BeatEntity> beatArrayList = new ArrayList<>();
                // Loads the beat the client is currently on, if any. Its ID is passed on so the
                // list can be built relative to it; with no current beat an empty ID is passed.
                BeatEntity existing = generalDao.getBeatName(client_id,customClientID);
                selectedBeatEntity = existing;
                beatArrayList.addAll(CRMBuildQueries.loadBeatEntity(generalDao, context,  existing != null ? existing.getID() : "", true));

                // With no beats to offer, no view is added for this field at all.
                if (beatArrayList.size() > 0) {
                    final TextView autoCompleteTextView = CRMDynamicView.textViewWithBackground(this);
                    autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_click, 0, 0, 0);
                    autoCompleteTextView.setHint("Select " + dynamicFormBean.getDisplayName());
                    if (selectedBeatEntity != null) {
                        autoCompleteTextView.setText(selectedBeatEntity.toString());
                        beatArrayList.get(0).setSelected(true);
                    }
                    autoCompleteTextView.setOnClickListener(v -> {
                        CRMDynamicView.showDynamicPopup(beatArrayList, context, v, new OnDialogClick() {
                            @Override
                            public void onSubmitClick(Object object, int requestCode) {
                                // This is cleared first, so a popup result that is null or has ID
                                // "-1" leaves no new beat chosen. The beat loaded from the
                                // database stays in selectedBeatEntity.
                                newSelectedBeatEntity = null;
                                if (object != null) {

                                    BeatEntity beatEntity = (BeatEntity) object;
                                    if (!beatEntity.getID().equalsIgnoreCase("-1")) {
                                        newSelectedBeatEntity = beatEntity;
                                        try {
                                            // The chosen beat is moved to the front so the next
                                            // popup lists it first. remove relies on BeatEntity
                                            // equality to drop the old position.
                                            beatArrayList.remove(newSelectedBeatEntity);
                                            beatArrayList.add(0, newSelectedBeatEntity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onDismiss(int requestCode) {

                            }
                        }, CRMStringUtil.getString(context, R.string.beat_name), source_ClintId);
                    });

                    autoCompleteTextView.setTag(dynamicFormBean.getDbFeild());

                    linearLayoutLabel.addView(autoCompleteTextView);
                }
            }

            else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("ClientSource") && dynamicFormBean.getGroupName().equalsIgnoreCase("clientlist")) {
                Spinner spinner = CRMDynamicView.spinner(this);
                ArrayAdapter adp = ViewModelController.setUpAutoCompleteText(context, spinner);
                // Options arrive in this callback. The adapter is cleared and refilled each time
                // it fires.
                CRMOfflineDataUtil.loadClientListData(context, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object response, int requestCode) {
                        if (adp != null) {
                            adp.clear();
                            ArrayList clientEntity = new ArrayList<>();
                            clientEntity.addAll((Collection) response);
                            try {
                                if (CRMStringUtil.isNonEmptyStr(dynamicNewClientBeanList.get(0).getClientSource())) {
                                    // The spinner is positioned on the saved ClientSource, which
                                    // BinarySearchPerform looks up in a copy of the loaded list.
                                    // No placeholder is inserted in this case, so positions match
                                    // the list as loaded.
                                    int position = clientEntity.indexOf(BinarySearchPerform.searchClientEntity(new ArrayList<>(clientEntity), dynamicNewClientBeanList.get(0).getClientSource()));
                                    spinner.setSelection(position);
                                }
                                else {
                                    // With no saved source, a "please select" entry goes at
                                    // position 0, so nothing real is preselected.
                                    clientEntity.add(0, CRMAppUtil.getPleaseSelect());}
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            adp.addAll(clientEntity);
                            adp.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(String msg, int requestCode) {
                    }
                },"", CRMGoogleRoomDatabase.getInstance(this).generalDao().getGeneralData("ClientTypeForOrder",clientType), 2007, true);
                // Position 0 may be the placeholder entry, so its cast and id follow whatever the
                // adapter holds there.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapter, View v, int pos, long lng) {
                        ClientEntity clientEntity = (ClientEntity) adapter.getAdapter().getItem(pos);
                        // The chosen client's id is kept for the beat popup, which receives
                        // source_ClintId when it opens.
                        source_ClintId = clientEntity.getClientId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) { }
                });

                spinner.setTag(dynamicFormBean.getDbFeild());

                linearLayoutLabel.addView(spinner);
                linearLayoutLabel.addView(CRMDynamicView.viewLine(this));

            } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("ContactType") && dynamicFormBean.getIsForm().equalsIgnoreCase("1")) {

                ArrayList<PropertyTypeBean> contactTypeSpinnerItemList = new ArrayList<>();

                Spinner contactTypeSpinner = new Spinner(context);
                contactTypeSpinnerItemList.addAll(CRMBuildQueries.getPropertyTypeBeanArrayListUpdate(this, clientType, dynamicNewClientBeanList.get(0).getContactType()));

                // An empty list hides the spinner but still adds it with its tag, so lookups by DB
                // field still find a view.
                if(contactTypeSpinnerItemList.size() == 0 ){
                    contactTypeSpinner.setVisibility(View.GONE);
                }

                contactTypeSpinner.setAdapter(new CompanyTypeAdapter(context, contactTypeSpinnerItemList));

                String dbFieldName = "";
                MyDataBean dataBean = dynamicNewClientBeanList.get(0);
                Class<?> targetClass = dataBean.getClass();
                Field mTargetField;

                // Current value of the bean field named by the form's DB field
                try {
                    // getDeclaredField only sees fields declared on the bean's own runtime class.
                    // If the name is missing or misspelled, dbFieldName stays "" and no item is
                    // preselected. A null field becomes the text "null".
                    mTargetField = targetClass.getDeclaredField(dynamicFormBean.getDbFeild());
                    mTargetField.setAccessible(true);
                    dbFieldName = String.valueOf(mTargetField.get(dataBean));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Stops at the first case-insensitive match. Items with empty values are never
                // preselected.
                for (PropertyTypeBean propertyTypeBean : contactTypeSpinnerItemList) {
                    if (CRMStringUtil.isNonEmptyStr(propertyTypeBean.getValue()) && propertyTypeBean.getValue().equalsIgnoreCase(dbFieldName)) {
                        propertyTypeBean.setExpended(true);

                        int mainClientContactTypePosition = contactTypeSpinnerItemList.indexOf(propertyTypeBean);
                        contactTypeSpinner.setSelection(mainClientContactTypePosition);

                        // For the session company id "282", a preselected contact type is shown
                        // but cannot be changed. An unmatched value leaves the spinner enabled.
                        if(SessionUtil.getCompanyId(context).equalsIgnoreCase("282")){
                            contactTypeSpinner.setEnabled(false);
                        }
                        break;
                    }
                }

                contactTypeSpinner.setTag(dynamicFormBean.getDbFeild());

                linearLayoutLabel.addView(contactTypeSpinner);

            } else {
                ArrayList<PropertyTypeBean> subClientsTypeSpinnerItemList = new ArrayList<>();
                Spinner spinner = new Spinner(context);

                if (dynamicFormBean.getGroupName() != null && dynamicFormBean.getGroupName().equalsIgnoreCase("SubClientType") &&  dynamicFormBean.getIsForm().equalsIgnoreCase("1")) {
                    subClientsTypeSpinnerItemList.addAll(CRMBuildQueries.getPropertyTypeBeanArrayListUpdate(this, clientType, dynamicNewClientBeanList.get(0).getContactType()));
                } else if (dynamicFormBean.getGroupName() != null && dynamicFormBean.getGroupName().equalsIgnoreCase("ClientDivisionByClientType")
                        && dynamicFormBean.getDbFeild().equalsIgnoreCase("ClientDivision")
                        && dynamicFormBean.getIsForm().equalsIgnoreCase("1")) {
                    subClientsTypeSpinnerItemList.addAll(CRMBuildQueries.getDevisionTypeBeanArrayList(this, clientType, dynamicFormBean.getGroupName()));
                    // The placeholder is only prepended when divisions exist. It takes the group
                    // name of the first real item.
                    if (subClientsTypeSpinnerItemList.size() != 0) {
                        subClientsTypeSpinnerItemList.add(0, CRMAppUtil.getPleaseSelect(subClientsTypeSpinnerItemList.get(0).getGroupName()));
                    }

                } else {
                    // Any other spinner uses the option list carried by the form definition
                    // itself. With none, the spinner is hidden below.
                    if (dynamicFormBean.getGeneralData() != null) {
                        subClientsTypeSpinnerItemList.addAll(dynamicFormBean.getGeneralData());
                    }
                }

                if(subClientsTypeSpinnerItemList.size() == 0 ){
                    spinner.setVisibility(View.GONE);
                }

                spinner.setAdapter(new CompanyTypeAdapter(context, subClientsTypeSpinnerItemList));

                String dbFieldName = "";
                MyDataBean dataBean = dynamicNewClientBeanList.get(0);
                Class<?> targetClass = dataBean.getClass();
                Field mTargetField;

                try {
                    // The bean field named by the form's DB field is read here as text. It is
                    // matched case-insensitively against item values to preselect the saved
                    // choice.
                    mTargetField = targetClass.getDeclaredField(dynamicFormBean.getDbFeild());
                    mTargetField.setAccessible(true);
                    dbFieldName = String.valueOf(mTargetField.get(dataBean));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Stops at the first case-insensitive match. Items with empty values are never
                // preselected.
                for (PropertyTypeBean propertyTypeBean : subClientsTypeSpinnerItemList) {
                    if (CRMStringUtil.isNonEmptyStr(propertyTypeBean.getValue()) && propertyTypeBean.getValue().equalsIgnoreCase(dbFieldName)) {
                        propertyTypeBean.setExpended(true);

                        int mainClientContactTypePosition = subClientsTypeSpinnerItemList.indexOf(propertyTypeBean);
                        spinner.setSelection(mainClientContactTypePosition);
                        break;
                    }
                }
                spinner.setTag(dynamicFormBean.getDbFeild());
                linearLayoutLabel.addView(spinner);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Renders one option group as a horizontal selectable list. The chosen items are collected in
     * typeBeanArrayList, at most one per group.
     */
    private void setupRadioSelect(DynamicFormBean dynamicFormBean) {

        if (dynamicFormBean != null) {
            // Client_Type is never rendered as a radio group here.
            if (!dynamicFormBean.getDbFeild().equalsIgnoreCase("Client_Type")) {
                try {
                    List<PropertyTypeBean> propertyTypeBeans = new ArrayList<>();

                    if (dynamicFormBean.getGroupName() != null && dynamicFormBean.getGroupName().equalsIgnoreCase("SubClientType")
                            && dynamicFormBean.getDbFeild().equalsIgnoreCase("ContactType") &&  dynamicFormBean.getIsForm().equalsIgnoreCase("1")) {
                        propertyTypeBeans.addAll(CRMBuildQueries.getPropertyTypeBeanArrayList(this, clientType));
                    } else {
                        if (dynamicFormBean.getGeneralData() != null) {
                            propertyTypeBeans.addAll(dynamicFormBean.getGeneralData());
                        }
                    }

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    params.topMargin = 3;
                    params.bottomMargin = 3;

                    String dbFieldName = "";
                    MyDataBean dataBean = dynamicNewClientBeanList.get(0);
                    Class<?> targetClass = dataBean.getClass();
                    Field mTargetField;

                    try {
                        // The saved value decides which item starts expanded. That item is also
                        // seeded into typeBeanArrayList, so an untouched group still reports its
                        // stored value.
                        mTargetField = targetClass.getDeclaredField(dynamicFormBean.getDbFeild());
                        mTargetField.setAccessible(true);
                        dbFieldName = String.valueOf(mTargetField.get(dataBean));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    for (PropertyTypeBean productTypeBean : propertyTypeBeans) {
                        if (CRMStringUtil.isNonEmptyStr(productTypeBean.getValue()) && productTypeBean.getValue().equalsIgnoreCase(dbFieldName)) {
                            productTypeBean.setExpended(true);
                            typeBeanArrayList.add(productTypeBean);
                            break;
                        }
                    }

                    LinearLayout dynamicVehicleSelectionLayout = new LinearLayout(context);
                    dynamicVehicleSelectionLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17f));
                    dynamicVehicleSelectionLayout.setOrientation(LinearLayout.HORIZONTAL);

                    RecyclerView recyclerView = CRMDynamicView.ProductCategorySelectionDataAdaptor(this, dynamicVehicleSelectionLayout, propertyTypeBeans, new RecyclerViewSelection() {
                        @Override
                        public void onSubmitClick(PropertyTypeBean typeBean, int position, TextView view) {
                            view.setText(typeBean.getName());
                            textView = view;
                            // Keep only one selection per group
                            for(int j = 0; j< typeBeanArrayList.size(); j++){
                                if(typeBean.getGroupName().equalsIgnoreCase(typeBeanArrayList.get(j).getGroupName())){
                                    typeBeanArrayList.remove(j);
                                }
                            }
                            PropertyTypeBean propertyTypeBean = propertyTypeBeans.get(position);
                            propertyTypeBean.getName();
                            typeBeanArrayList.add(typeBean);
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });

                    // The layout is tagged by group and the list by DB field. Code reading the
                    // form back can look up either one.
                    dynamicVehicleSelectionLayout.setTag(dynamicFormBean.getGroupName());
                    recyclerView.setTag(dynamicFormBean.getDbFeild());

                    linearLayoutLabel.addView(dynamicVehicleSelectionLayout);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    protected void performCalculation2(String tempBNPBRange, EditText BNPBRangeET) {
        if (BNPBRangeET != null) {
            if (BNPBRangeET != null) {
                double bnpb_value = 0, bnpb_range = 0;
                if (CRMStringUtil.isNonEmptyStr(tempBNPBRange)) {
                    bnpb_value = Double.parseDouble(tempBNPBRange);
                }
                // The range is 40% of the entered value, for example "250" gives 100.0. An empty
                // input counts as 0, and non-numeric text throws NumberFormatException from
                // parseDouble.
                bnpb_range = (bnpb_value * (40.0 / 100.0));
                try {
                    BNPBRangeET.setText(CRMStringUtil.getValue(bnpb_range));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
