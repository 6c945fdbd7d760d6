/*
 * Search-form screen for clients and outlets, used in one of two modes chosen by the "from" intent
 * extra. With no "from", it loads a server-defined field list that decides which filters are
 * visible and builds a state/city/country picker. On submit it sends the search text, area, zone,
 * employees, distance, location and client type on to SearchMyDataClientActivity. With "from" set,
 * submit instead fetches a client list online and returns the one the user picks to the caller as
 * the activity result. Both async loads and the location land in this activity's callbacks and
 * fill shared fields that the submit handler reads later.
 */
package com.eltatia.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.MySearchDataFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.SessionUtil;
import com.eltatia.utils.ZoneSelectionDynamicDialog;
import com.eltatia.viewslayout.TextViewPlus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalSearchActivity extends MassistActivity {
    Context context;
    private TextView selectEmployee;
    private LinearLayout ll_range;
    private ImageView voiceSearch;
    private Button submitSearch;
    private LinearLayout ll_remark;
    private EditText remark;
    private EditText area;
    private LinearLayout dynamicSpinnerLayout;
    private LinearLayout ll_sub_client_type;
    private LinearLayout ll_client_type;
    private Spinner spinner_sub_client_type;
    private Spinner spinner_client_type;
    EditText latlang;
    private TextView etPincode;
    private Location location;
    private RelativeLayout mark_active_inactive_layout;
    private TextView markActiveInactive;
    private TextView distanceRange;
    private SwitchCompat toogle_btn;
    /**
     * Stay 0.0 until onGetLocation runs; only the Location object itself is sent with searches.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    private List<PropertyTypeBean> clientTypeBeanArrayList;
    private ZoneSelectionDynamicDialog zoneSelectionDynamic;
    /**
     * Name of the chosen client type, or empty when nothing is selected; both submit paths send it
     * as is.
     */
    private String clientType = "";
    private String subClientType = "";
    private final List<TagsBean> tagsList = new ArrayList<>();
    private final List<TagsBean> mainMemberList = new ArrayList<>();
    /**
     * Comma-terminated ids of the employees picked in the list dialog, e.g. "4,9,", or empty; sent
     * as "empid".
     */
    String teamId = "";
    String teamName = "";
    /**
     * Zone fields to show, keyed by lower-cased db field name ("state", "city", "country"); filled
     * in onResponse and given to the zone picker.
     */
    private final HashMap<String, DynamicFormBean> displayNameStateCityCompany = new HashMap<>();
    private final HashMap<String, DynamicFormBean> displayNameStateCityLead = new HashMap<>();
    private final ArrayList<DynamicFormContent> dynamicFormContentArrayListAll = new ArrayList<>();

    private GeneralDao generalDao;
    private List<PropertyTypeBean> subClientTypeBeanArrayList;
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The DAO is kept for showPopupShare, which reads the admin flag that controls which
        // employee radio buttons show.
        generalDao = CRMGoogleRoomDatabase.getInstance(this).generalDao();
        setContentView(R.layout.activity_global_search);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView title = toolbar.findViewById(R.id.title);
        title.setText("Global Search");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable arrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        arrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        mark_active_inactive_layout = findViewById(R.id.mark_active_inactive_layout);
        latlang = findViewById(R.id.latlang);
        voiceSearch = findViewById(R.id.voice_search);
        voiceSearch.setVisibility(View.VISIBLE);

        submitSearch = findViewById(R.id.submit_inventory);
        submitSearch.setText(R.string.search);
        submitSearch.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_person, 0, 0, 0);
        remark = findViewById(R.id.remark);
        area = findViewById(R.id.area);
        remark.setHint("Search Outlets...");

        ll_remark = findViewById(R.id.ll_remark);
        ll_range = findViewById(R.id.ll_range);
        // May be null when the extra is absent, which is why each check below tests it with
        // isNonEmptyStr before comparing.
        from = getIntent().getStringExtra("from");

        toogle_btn = findViewById(R.id.toogle_btn);
        markActiveInactive = findViewById(R.id.mark_active_inactive);

        spinner_client_type = findViewById(R.id.spinner_client_type);
        spinner_sub_client_type = findViewById(R.id.spinner_sub_client_type);
        ll_sub_client_type = findViewById(R.id.ll_sub_client_type);
        ll_client_type = findViewById(R.id.ll_client_type);

        selectEmployee = findViewById(R.id.employee);
        // The preference starts as "Company" on every open; the employee dialog overwrites it, and
        // submit only reads it once an employee label is set.
        SharedPrefManager.SetPreferences(context, "Datafor", "Company");
        selectEmployee.setOnClickListener(v -> showPopupShare(context));
        distanceRange = findViewById(R.id.distance_range);
        etPincode = findViewById(R.id.pin_code);
        dynamicSpinnerLayout = findViewById(R.id.dynamic_spinner_layout);

        // In referred-client mode the employee, location, mapped-network, search-text and distance
        // views are hidden, and the dynamic field list is never requested, so the only filter the
        // browse call uses is the client type.
        if (CRMStringUtil.isNonEmptyStr(from) && from.equalsIgnoreCase("Referedclient")) {
            selectEmployee.setVisibility(View.GONE);
            latlang.setVisibility(View.GONE);
            mark_active_inactive_layout.setVisibility(View.GONE);
            ll_remark.setVisibility(View.GONE);
            distanceRange.setVisibility(View.GONE);
        } else {
            // The returned field list is handled in onResponse under loadGlobleSearchFields, where
            // it decides which filters appear.
            CRMOfflineDataUtil.loadDynamicFormContentGlobleSearch(this, this, true, "MyDataMobileFilter", "");
        }
        // Loaded in both modes; the list comes back through onResponse under loadClientType and
        // fills the client-type spinner.
        CRMOfflineDataUtil.loadClientType(context, this, true, EltaTiaConstants.loadClientType, false, true, "", "ClientTypeForGlobalSearch");
        // Request code 10 must match the check in onActivityResult, which puts the recognised
        // speech into the search box.
        voiceSearch.setOnClickListener(view -> CRMUtilSpeechToText.speechToText(GlobalSearchActivity.this, 10));

        // The label and the switch are flipped together; while the switch is on, submit sends
        // DataFor "Source".
        markActiveInactive.setText("Show Mapped Network");
        markActiveInactive.setOnClickListener(view -> {
            if (toogle_btn.isChecked()) {
                toogle_btn.setChecked(false);
                markActiveInactive.setText("Show Mapped Network");
            } else {
                toogle_btn.setChecked(true);
                markActiveInactive.setText("Hide Mapped Network");
            }
        });
        submitSearch.setOnClickListener(v -> {
            if (CRMStringUtil.isNonEmptyStr(from)) {
                // Browse mode sends only the employee id, "Company", the selected client type and
                // the last known location, which is null if onGetLocation has not run yet; every
                // other filter is blank.
                CRMAqueryWay.getBrowseClients(context, SessionUtil.getEmpId(context),
                        "", "", "",
                        "", "Company", clientType, "", location, "",
                        "", new CRMResponseListener() {
                            @Override
                            public void onResponse(Object data, int responseCode) {
                                // If "ClientList" is missing, getJSONArray throws and the catch
                                // below only logs it, so the user sees no message.
                                JSONObject jsonObjectSub = (JSONObject) data;
                                try {
                                    JSONArray jsonArraySub = jsonObjectSub
                                            .getJSONArray("ClientList");
                                    // An empty array falls through silently: neither the dialog
                                    // nor the toast appears.
                                    if (jsonArraySub != null && jsonArraySub.length() > 0) {
                                        ArrayList<ClientEntity> clientEntityList = new ArrayList<>();
                                        for (int i = 0; i < jsonArraySub.length(); i++) {
                                            JSONObject jsonObject = jsonArraySub.getJSONObject(i);
                                            // Each record is parsed on its own, so a record
                                            // missing any of the five keys is skipped and the rest
                                            // are still listed; for example, three records with
                                            // one lacking "Email_Address" give a two-row dialog.
                                            try {
                                                ClientEntity clientEntity = new ClientEntity();
                                                clientEntity.setClientName(jsonObject.getString("Client_Name"));
                                                clientEntity.setPhoneNumber(jsonObject.getString("Phone"));
                                                clientEntity.setEmail(jsonObject.getString("Email_Address"));
                                                clientEntity.setClientId(jsonObject.getString("Client_Id"));
                                                clientEntity.setClientType(jsonObject.getString("Client_Type"));
                                                clientEntityList.add(clientEntity);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        // Reached with an empty list only when every record failed
                                        // to parse.
                                        if (clientEntityList.size() > 0) {
                                            DialogUtilOrderSale.showCustomerClientList(context, new OnDialogClick() {
                                                @Override
                                                public void onSubmitClick(Object object, int responseCode) {
                                                    ClientEntity clientEntity = (ClientEntity) object;
                                                    if (clientEntity != null) {
                                                        Intent data = new Intent();
                                                        Bundle bundle = new Bundle();
                                                        bundle.putParcelable("client", clientEntity);
                                                        data.putExtras(bundle);
                                                        // Result code 1 carries the picked client as a
                                                        // Parcelable under "client", and finishing hands it
                                                        // back to the caller right away.
                                                        setResult(1, data);
                                                        finish();
                                                    }
                                                }

                                                @Override
                                                public void onDismiss(int responseCode) {
                                                }
                                            }, clientEntityList, "Refered Client", "");
                                        } else {
                                            CRMAppUtil.showToast(context, "No Contact Details Found.");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFail(String error, int responseCode) {

                                CRMAppUtil.showToast(context, "Didn't find , Please add new.");
                            }
                        });
            } else {
                // Lower-cased with the device locale before being sent as "searchText".
                String searchValue = remark.getText().toString()
                        .toLowerCase(Locale.getDefault());
                // The search screen is opened only when the device is online; otherwise only a
                // toast is shown.
                if (DialogUtil.checkInternetConnection(Objects.requireNonNull(context))) {
                    Intent intent = new Intent(context, SearchMyDataClientActivity.class);
                    intent.putExtra("searchText", searchValue);
                    intent.putExtra("global_search", true);
                    AddressBean addressBean = new AddressBean();
                    // zoneSelectionDynamic is assigned only in onResponse, after its fields are
                    // collected, so until then the bean stays empty.
                    if (zoneSelectionDynamic != null)
                        zoneSelectionDynamic.setUpAddressBean(addressBean);
                    // City and State come from the zone picker's current selection; DataTown is
                    // always sent empty.
                    intent.putExtra("DataCity", CRMStringUtil.getString(addressBean.getCity()));
                    intent.putExtra("DataState", CRMStringUtil.getString(addressBean.getState()));
                    intent.putExtra("DataTown", "");
                    intent.putExtra("area", area.getText().toString());
                    intent.putExtra("area", area.getText().toString());
                    // DataFor is decided by precedence: "Team" by default, then the stored
                    // "Datafor" preference if an employee label is set, then "Source" if the
                    // mapped-network switch is on. For example, picking All Employees ("Company")
                    // with the switch on still sends "Source".
                    intent.putExtra("DataFor", "Team");
                    if (selectEmployee.getText() != null && !selectEmployee.getText().equals("")) {
                        String dataFor = SharedPrefManager.getPreferences(context, "Datafor");
                        intent.putExtra("DataFor", dataFor);
                    }
                    if (toogle_btn.isChecked())
                        intent.putExtra("DataFor", "Source");
                    intent.putExtra("TAG", MySearchDataFragment.class.getName());
                    intent.putExtra("empid", teamId);
                    // Distance is sent as the raw text of the distance view, which the dynamic
                    // fields may have left hidden.
                    intent.putExtra("Distance", CRMStringUtil.getTextFromView(distanceRange));
                    intent.putExtra("location", location);
                    intent.putExtra("ClientType", clientType);
                    context.startActivity(intent);
                } else {
                    CRMAppUtil.showToast(context, R.string.kindly_go_online);
                }
            }
        });

        // Stores the value, not the name, of the chosen sub-client type in subClientType.
        spinner_sub_client_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                PropertyTypeBean subClientBean = (PropertyTypeBean) parent.getAdapter().getItem(position);
                subClientType = subClientBean.getValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Indexes clientTypeBeanArrayList directly because the adapter returns null items; the
        // positions match since the adapter was built from this same list in onResponse.
        spinner_client_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                clientType = clientTypeBeanArrayList.get(position).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 10, the speech request, are handled here; other request
        // codes are ignored.
        if ((resultCode == RESULT_OK) && (requestCode == 10)) {
            if (data != null) {
                try {
                    // Only the first recognition candidate is used; a null or empty list throws
                    // inside the try and leaves the search box unchanged.
                    ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    remark.setText(results.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResponse(Object data, int responseCode) {
        // A null payload is ignored for every response code.
        if (data != null) {
            switch (responseCode) {
                case EltaTiaConstants.loadClientType:
                    // Copied into a new list so the spinner and its selection listener both read
                    // the same instance the adapter holds.
                    clientTypeBeanArrayList = new ArrayList<>((List) data);
                    if (clientTypeBeanArrayList.size() > 0) {
                        CustomContinentAdapter customAdapter = new CustomContinentAdapter(getApplicationContext(), clientTypeBeanArrayList);
                        spinner_client_type.setAdapter(customAdapter);
                        // Both this branch and the ClientType field below set ll_client_type
                        // visibility, so whichever response arrives last decides whether the row
                        // shows.
                        ll_client_type.setVisibility(View.VISIBLE);
                    } else {
                        ll_client_type.setVisibility(View.GONE);
                    }
                    break;
                case EltaTiaConstants.loadGlobleSearchFields:
                    // Each response is appended, and the loop then walks the whole accumulated
                    // list, not only the new items.
                    dynamicFormContentArrayListAll.addAll((Collection<? extends DynamicFormContent>) data);
                    for (DynamicFormContent formContent : dynamicFormContentArrayListAll) {
                        if (formContent != null) {
                            // Each field takes effect only when its IsDisplay is "true" in any
                            // letter case. Area, ClientType, Distance, EmpList and MappedNetwork
                            // reveal their views; SubClientType hides its row; OutletSearch
                            // changes nothing; City, Country and State become zone entries.
                            if (CRMStringUtil.isNonEmptyStr(formContent.getDbFeild()) && formContent.getDbFeild().equalsIgnoreCase("Area") && formContent.getIsDisplay().equalsIgnoreCase("True")) {
                                area.setVisibility(View.VISIBLE);
                            } else {
                                if (CRMStringUtil.isNonEmptyStr(formContent.getDbFeild()) && formContent.getDbFeild().equalsIgnoreCase("City") && formContent.getIsDisplay().equalsIgnoreCase("True")) {
                                    DynamicFormBean dynamicBean = new DynamicFormBean();
                                    dynamicBean.setDisplayName(formContent.getDisplayName());
                                    dynamicBean.setIsForm(formContent.getIsForm());
                                    dynamicBean.setDbFeild(formContent.getDbFeild());
                                    dynamicBean.setIsRequired(formContent.getIsRequired());
                                    // Keyed by the lower-cased db field, so "CITY" and "City"
                                    // share the key "city" and a later entry replaces an earlier
                                    // one.
                                    displayNameStateCityCompany.put(formContent.getDbFeild().toLowerCase(), dynamicBean);
                                } else {
                                    if (CRMStringUtil.isNonEmptyStr(formContent.getDbFeild()) && formContent.getDbFeild().equalsIgnoreCase("ClientType") && formContent.getIsDisplay().equalsIgnoreCase("True")) {
                                        ll_client_type.setVisibility(View.VISIBLE);
                                    } else {
                                        if (CRMStringUtil.isNonEmptyStr(formContent.getDbFeild()) && formContent.getDbFeild().equalsIgnoreCase("SubClientType") && formContent.getIsDisplay().equalsIgnoreCase("True")) {
                                            ll_sub_client_type.setVisibility(View.GONE);
                                        } else {
                                            if (CRMStringUtil.isNonEmptyStr(formContent.getDbFeild()) && formContent.getDbFeild().equalsIgnoreCase("Country") && formContent.getIsDisplay().equalsIgnoreCase("true")) {
                                                DynamicFormBean dynamicBean = new DynamicFormBean();
                                                dynamicBean.setDisplayName(formContent.getDisplayName());
                                                dynamicBean.setIsForm(formContent.getIsForm());
                                                dynamicBean.setDbFeild(formContent.getDbFeild());
                                                dynamicBean.setIsRequired(formContent.getIsRequired());
                                                displayNameStateCityCompany.put(formContent.getDbFeild().toLowerCase(), dynamicBean);
                                            } else {
                                                if (CRMStringUtil.isNonEmptyStr(formContent.getDbFeild()) && formContent.getDbFeild().equalsIgnoreCase("Distance") && formContent.getIsDisplay().equalsIgnoreCase("True")) {
                                                    distanceRange.setVisibility(View.VISIBLE);
                                                } else {
                                                    if (CRMStringUtil.isNonEmptyStr(formContent.getDbFeild()) && formContent.getDbFeild().equalsIgnoreCase("EmpList") && formContent.getIsDisplay().equalsIgnoreCase("True")) {
                                                        selectEmployee.setVisibility(View.VISIBLE);
                                                    } else {
                                                        if (CRMStringUtil.isNonEmptyStr(formContent.getDbFeild()) && formContent.getDbFeild().equalsIgnoreCase("MappedNetwork") && formContent.getIsDisplay().equalsIgnoreCase("True")) {
                                                            mark_active_inactive_layout.setVisibility(View.VISIBLE);
                                                        } else if (CRMStringUtil.isNonEmptyStr(formContent.getDbFeild()) && formContent.getDbFeild().equalsIgnoreCase("OutletSearch") && formContent.getIsDisplay().equalsIgnoreCase("True")) {
                                                        } else if (CRMStringUtil.isNonEmptyStr(formContent.getDbFeild()) && formContent.getDbFeild().equalsIgnoreCase("State") && formContent.getIsDisplay().equalsIgnoreCase("True")) {
                                                            DynamicFormBean dynamicBean = new DynamicFormBean();
                                                            dynamicBean.setDisplayName(formContent.getDisplayName());
                                                            dynamicBean.setIsForm(formContent.getIsForm());
                                                            dynamicBean.setDbFeild(formContent.getDbFeild());
                                                            dynamicBean.setIsRequired(formContent.getIsRequired());
                                                            displayNameStateCityCompany.put(formContent.getDbFeild().toLowerCase(), dynamicBean);
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Built only after the map is filled, so the picker inflates just the zone
                    // levels found above into dynamicSpinnerLayout; assigning it here is also what
                    // lets submit read a city and state.
                    zoneSelectionDynamic = new ZoneSelectionDynamicDialog(this, dynamicSpinnerLayout, null, displayNameStateCityCompany);

                    zoneSelectionDynamic.setUpZoneSelection(null);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onGetLocation(Location location, String completeAddress) {
        // Saved for both submit paths; the text field shows "lat,lng", e.g. "12.5,77.6".
        this.location = location;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        latlang.setText(latitude + "," + longitude);
    }

    @Override
    public void onFail(String error, int responseCode) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home maps to back, and the event is still passed to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the first of two dialogs: the user picks My Team or All Employees, and the chosen list
     * then opens in showPopupEmployeeList.
     */
    private void showPopupShare(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_employee_share);
        dialog.show();

        TextView header = dialog.findViewById(R.id.header);
        header.setText(R.string.select_employee_to_share);
        ImageView closeDialog = dialog.findViewById(R.id.close);
        RadioGroup employeeRadioGroup = dialog.findViewById(R.id.employeee_radio_group);
        RadioButton radioMyTeam = dialog.findViewById(R.id.radio_my_team);
        RadioButton radioAllEmployee = dialog.findViewById(R.id.radio_all_employee);
        AdminSetting adminSettingFlag = generalDao.getAdminSettingFlag("shareClientSelectionType");
        // Admin display order "0" shows only My Team, "1" only All Employees, and any other
        // non-empty value shows both. With no flag or an empty order, the radio buttons keep their
        // layout visibility.
        if (adminSettingFlag != null && CRMStringUtil.isNonEmptyStr(adminSettingFlag.getDisplayOrder())) {
            radioMyTeam.setVisibility(View.GONE);
            radioAllEmployee.setVisibility(View.GONE);
            if (adminSettingFlag.getDisplayOrder().equalsIgnoreCase("0"))
                radioMyTeam.setVisibility(View.VISIBLE);
            else if (adminSettingFlag.getDisplayOrder().equalsIgnoreCase("1"))
                radioAllEmployee.setVisibility(View.VISIBLE);
            else {
                radioMyTeam.setVisibility(View.VISIBLE);
                radioAllEmployee.setVisibility(View.VISIBLE);
            }
        }
        employeeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // All Employees sets "Datafor" to "Company" only when the list is non-empty, while My
            // Team below sets "Team" even when its list is empty.
            if (checkedId == R.id.radio_all_employee) {
                ArrayList<TagsBean> list = new ArrayList<>();
                list.addAll(SessionUtil.getAllEmployeeList(context));
                if (list.size() > 0) {
                    showPopupEmployeeList(list, context, dialog, true);
                    SharedPrefManager.SetPreferences(context, "Datafor", "Company");
                }
            }
            if (checkedId == R.id.radio_my_team) {
                ArrayList<TagsBean> list = new ArrayList<>();
                list.addAll(SessionUtil.getAllEmployeeListOffline(context));
                if (list.size() > 0) {
                    showPopupEmployeeList(list, context, dialog, true);
                }
                SharedPrefManager.SetPreferences(context, "Datafor", "Team");
            }

        });
        closeDialog.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Shows the employees with checkboxes over the first dialog, which is passed in so that
     * closing or submitting here dismisses both. The selection state is read from the same bean
     * objects handed to the adapter.
     */
    public void showPopupEmployeeList(final ArrayList<TagsBean> employeeList, final Context context, Dialog dialogEmployee, boolean isShare) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_along_with);
        dialog.show();
        dialog.setCancelable(true);
        Button btnSubmit = dialog.findViewById(R.id.submit_products);
        Toolbar toolbar = dialog.findViewById(R.id.tool_bar);
        ImageView closeDialog = dialog.findViewById(R.id.close);
        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        TextViewPlus title = toolbar.findViewById(R.id.title);
        title.setText(R.string.employee_name);

        // Every call shown passes true, so the title stays the employee label.
        if (!isShare) {
            title.setText("Revoke Client");
        }
        closeDialog.setOnClickListener(v -> {
            CRMAppUtil.hideSoftKeyboard(context, title);
            dialog.dismiss();
            if (dialogEmployee != null)
                dialogEmployee.dismiss();
        });
        CRMDynamicView.AlongWithEmployeeSelectionCheckBoxAdapter(context, recyclerView, employeeList, null, dialog, 8, null, null);
        btnSubmit.setOnClickListener(v -> {
            // Reset first so that a submit with nothing selected leaves both empty.
            teamId = "";
            teamName = "";
            try {
                if (employeeList != null && employeeList.size() > 0) {
                    // The builders end each id with a comma, and the lookup prefixes one as well.
                    // With ids 14 then 4 selected, ",14," does not contain ",4,", so 4 is still
                    // added, giving "14,4,". A repeated selected 4 would be skipped.
                    StringBuilder ID = new StringBuilder(100);
                    StringBuilder Name = new StringBuilder(100);
                    for (TagsBean tagsBean : employeeList) {
                        // match whole comma-separated ids only
                        if (!("," + ID).contains("," + tagsBean.getId() + ",") && tagsBean.isSelected()) {
                            Name.append(tagsBean.getName()).append(",");
                            ID.append(tagsBean.getId()).append(",");
                        }
                        // Reassigned on every pass; only the value after the last bean matters.
                        teamId = ID.toString();
                        teamName = Name.toString();
                    }
                    // An empty name string clears the label, and submit then falls back to DataFor
                    // "Team".
                    selectEmployee.setText(teamName);
                    dialog.dismiss();
                    if (dialogEmployee != null)
                        dialogEmployee.dismiss();
                } else {
                    dialog.dismiss();
                    if (dialogEmployee != null)
                        dialogEmployee.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Spinner adapter for client types. getItem returns null and getItemId returns 0, which is why
     * the selection listener reads the backing list by position.
     */
    public class CustomContinentAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflter;
        List<PropertyTypeBean> continent;

        public CustomContinentAdapter(Context applicationContext, String[] continentNames) {

        }

        /**
         * Keeps a reference to the given list rather than a copy, so getCount and getView follow
         * that list.
         */
        public CustomContinentAdapter(Context applicationContext, List<PropertyTypeBean> clientTypeBeanArrayList) {
            this.context = applicationContext;
            this.continent = clientTypeBeanArrayList;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return continent.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, and BaseAdapter's default drop-down view calls
            // getView, so the closed spinner and its drop-down rows look the same.
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            TextView names = view.findViewById(R.id.txtContinent);
            names.setText(continent.get(i).getName());
            return view;
        }
    }

    /**
     * Adapter that shows TagsBean names in the same single-text row layout; like the client-type
     * adapter it gives null items and id 0, so callers must index the list themselves.
     */
    public class MyDataAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflter;
        List<TagsBean> mydataBeanArrayList;

        public MyDataAdapter(Context applicationContext, List<TagsBean> list) {
            this.context = applicationContext;
            this.mydataBeanArrayList = list;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return mydataBeanArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            TagsBean myDataBean = mydataBeanArrayList.get(i);
            TextView names = view.findViewById(R.id.txtContinent);
            names.setText(myDataBean.getName());
            return view;
        }
    }
}
