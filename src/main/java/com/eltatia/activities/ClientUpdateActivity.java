package com.eltatia.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.eltatia.R;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.AddressTypeBean;
import com.eltatia.bean.ContactDataBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.ZoneSelectionDynamicDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientUpdateActivity extends MassistActivity   implements PlacesAutoCompleteAdapter.ClickListener{
    private static final int CAMERA_PIC_REQUEST = 1;
    private final String fileName = "vd.jpg";
    private List<AddressBean> addressBeanArrayList = new ArrayList<>();
    private Button yes;
    private MapView mapView;
    private Bitmap bitmap;
    private Toolbar tb;
    private String encodedImageString;
    private boolean isMultipleAddress;
    private Context context;
    private static final int SEARCH_LOCATION = 121;
    private RecyclerView placesRv;
    private CRMAQuery aq;
    private EditText autoCompViewSearchLocality;
    private Address locationAdd;
    private double addrLatitude, addrLongitude;
    private Bitmap decodedByte;
    private Bitmap decodedByteView;
    private ImageLoadingUtils imageUtil;
    private ImageView image;
    private Location location;
    private double latitude, longitude;
    private PlacesAutoCompleteAdapter mAutoCompleteAdapter;
    private String tempBNPBRange;

    private String mediaFileName, selectedAddressType, selectedDesignation, selectedDepartment,addressValue="";
    private final List<AddressTypeBean> addressTypeList = new ArrayList<AddressTypeBean>();
    private List<AddressTypeBean> departmentTypeList = new ArrayList<AddressTypeBean>(),
            designationTypeList = new ArrayList<AddressTypeBean>();

    private  AdminSetting searchLocalityAdminSetting,searchGooglePlaceOnAddressLocality,actualAddressPincode;
    private LinearLayout dynamicSpinnerLayout;
    private List<ContactDataBean> contactBeanArrayList = new ArrayList<>();
    private Bitmap decodedByteUpdate;
    public String clientName,clientType,clientTypeOne,client_id;
    private final List<DynamicFormBean> dynamicFormLeadBeanArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicFormBeanArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicContactClientArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicContactLeadArrayList = new ArrayList<>();
    ArrayList<PropertyTypeBean> typeBeanArrayList = new ArrayList<>();
    private final String userId = "";
    private  final String radioText = "Company";
    private  final String clientTypeCode = "Dealer";
    private final JSONArray addressArray = new JSONArray();
    private final JSONArray contactArray = new JSONArray();
    private final JSONArray beatDetailsArray = new JSONArray();
    private List<MyDataBean> dynamicNewClientBeanList = new ArrayList<>();
    private String customClientID = "";
    private String source_ClintId;

    private RadioGroup radio_client_type;
    private RadioButton radio_lead,radio_client;
    private LinearLayout linearLayoutLabel;
    private GeneralDao generalDao;
    private int itemPosition;
    private boolean gpsOnOff=false;
    private TextView textView;
    private EditText etAddr1, etAddr2, etLandmark;
    private ZoneSelectionDynamicDialog zoneSelectionDynamic;
    private BeatEntity selectedBeatEntity,newSelectedBeatEntity;
    private  String isVisibleduplicate_contact="",isduplicate_contactCancelable="",isduplicateContactMsg="",isVisibleduplicate_contactOnlineCheck="";;
    private final HashMap<String, DynamicFormBean> displayNameStateCityCompany = new HashMap<>();
    private final HashMap<String, DynamicFormBean> displayNameStateCityLead = new HashMap<>();
  private Object Refered_clientId;

    // Accepts only ASCII letters and digits
    InputFilter filter = new InputFilter() {
        // Checks each character in the inserted range on its own. If any one fails, the whole
        // insertion is rejected, so pasting "ab-1" adds nothing rather than "ab1".
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!Pattern.compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]*")
                        .matcher(String.valueOf(source.charAt(i))).matches()) {
                    // An empty result tells the framework to insert nothing for this edit.
                    return "";
                }
            }
            // Null tells the framework to keep the inserted text unchanged.
            return null;
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_update);
        context = this;
        aq = new CRMAQuery(context);
        generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        searchLocalityAdminSetting = generalDao.getAdminSettingFlag("Address_Search_locality_Mandate");
        searchGooglePlaceOnAddressLocality = generalDao.getAdminSettingFlag("searchGooglePlaceOnAddressLocality");
        actualAddressPincode = generalDao.getAdminSettingFlag("ActualAddressPincode");

        clientName = getIntent().getStringExtra("name");
        radio_client_type = findViewById(R.id.radio_client_type);
        radio_lead = findViewById(R.id.radio_lead);
        radio_client = findViewById(R.id.radio_client);
        linearLayoutLabel = findViewById(R.id.linear_layout_label_update);
        tb = findViewById(R.id.tool_bar);
        setSupportActionBar(tb);
        imageUtil = new ImageLoadingUtils(context);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        MapsInitializer.initialize(this);

        // The extras read below are needed by loadClientForm and the title, so they must be read
        // before either runs.
        inflateXmlData();
        if (getIntent().hasExtra("clientTypeOne")) {
            clientTypeOne = getIntent().getStringExtra("clientTypeOne");
        }
        if (getIntent().hasExtra("customClientId")) {
            customClientID = getIntent().getStringExtra("customClientId");
        }
        if (getIntent().hasExtra("clientId")) {
            client_id = getIntent().getStringExtra("clientId");
        }
        if (getIntent().hasExtra("ClientType")) {
            clientType = getIntent().getStringExtra("ClientType");
        }
        if (getIntent().hasExtra("position")) {
            // Defaults to 0 when the extra has no int value.
            itemPosition =  getIntent().getIntExtra("position",0);
        }

        TextView textView = tb.findViewById(R.id.title);
        textView.setText("Details of "+clientType+"/"+ clientName);
        AdminSetting searchMobNoInDB = generalDao.getAdminSettingFlag("DuplicateContact");
        if(searchMobNoInDB!=null)
        {
            // This setting's generic columns carry the duplicate-contact options: the visible
            // flag, the cancelable flag in display order, the message in display name and the
            // online-check flag in navigate URL.
            isVisibleduplicate_contact = searchMobNoInDB.getIsVisible();
            isduplicate_contactCancelable = searchMobNoInDB.getDisplayOrder();
            isduplicateContactMsg = searchMobNoInDB.getDisplayName();
            isVisibleduplicate_contactOnlineCheck = searchMobNoInDB.getNavigateURL();
        }


        // Uses clientType and client_id, so it must come after the extras are read.
        loadClientForm();
        // Latitude and longitude stay 0.0 when no location is held.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        // setTheme dereferences both tb and yes, so it must run after both are assigned.
        setTheme();
    }

    /**
     * Picks header, button and status bar colors from the themeColor setting. The type is matched
     * as the text "0" to "7". Codes 2 and 3 give the same look. A missing setting, a null type or
     * any other code falls back to the default colors.
     */
    private void setTheme()
    {
        AdminSetting colorFlag  = generalDao.getAdminSettingFlag("themeColor");
        if(colorFlag!=null)
        {
            String type = colorFlag.getType();
            if(type !=null && type.equalsIgnoreCase("0")) {
                tb.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                yes.setBackgroundColor(ContextCompat.getColor(
                        context, R.color.colorPrimaryDark));
                // A theme set after setContentView only affects views inflated afterwards. The
                // explicit color calls are what recolor the header and button already on screen.
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent,this,context);
            } else if(type !=null && type.equalsIgnoreCase("1"))
            {
                tb.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                yes.setBackgroundColor(ContextCompat.getColor(
                        context, R.color.rsm_header));
                context.setTheme(R.style.AppThemeRSM);
                CRMAppUtil.setStatusBarColor(R.color.rsm_name_bg,this,context);
            } else if(type !=null && type.equalsIgnoreCase("2"))
            {
                tb.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                yes.setBackgroundColor(ContextCompat.getColor(
                        context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg,this,context);
            } else if(type !=null && type.equalsIgnoreCase("3"))
            {
                tb.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                yes.setBackgroundColor(ContextCompat.getColor(
                        context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg,this,context);
            } else if(type !=null && type.equalsIgnoreCase("4"))
            {
                tb.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                yes.setBackgroundColor(ContextCompat.getColor(
                        context, R.color.brown_header));
                context.setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar,this,context);
            }  else if(type !=null && type.equalsIgnoreCase("5"))
            {
                tb.setBackgroundColor(ContextCompat.getColor(
                        ClientUpdateActivity.this, R.color.indo_header));
                yes.setBackgroundColor(ContextCompat.getColor(
                        ClientUpdateActivity.this, R.color.indo_header));
                // context is this activity, so this is the same call as context.setTheme in the
                // other branches.
                setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar,this,this);
            }
            else if(type !=null && type.equalsIgnoreCase("6"))
            {
                tb.setBackgroundColor(ContextCompat.getColor(
                        ClientUpdateActivity.this, R.color.fnp_header));
                yes.setBackgroundColor(ContextCompat.getColor(
                        ClientUpdateActivity.this, R.color.fnp_header));
                setTheme(R.style.AppThemeFNP);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar,this,this);
            }
            else if(type !=null && type.equalsIgnoreCase("7"))
            {
                tb.setBackgroundColor(ContextCompat.getColor(
                        ClientUpdateActivity.this, R.color.red_header));
                yes.setBackgroundColor(ContextCompat.getColor(
                        ClientUpdateActivity.this, R.color.red_header));
                setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar,this,this);
            }
            else
            {
                tb.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                yes.setBackgroundColor(ContextCompat.getColor(
                        context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent,this,context);
            }
        } else {
            tb.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            yes.setBackgroundColor(ContextCompat.getColor(
                    context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
            CRMAppUtil.setStatusBarColor(R.color.colorAccent,this,context);
        }

    }
    /**
     * Uses the form definition cached for this client type if there is one. Otherwise it asks the
     * server for the form fields. Any exception is only logged, so the screen stays open with an
     * empty form.
     */
    private void loadClientForm() {
        try {
            DataStorageEntity dataStorageEntity = generalDao.getDataStorageEntity(clientType);
            if(dataStorageEntity!=null)
            {
                loadDataStorageEntity(dataStorageEntity);
            } else {
                CRMAQuery crmAQuery = new CRMAQuery(this);
                boolean isFormFeildRequired = true;
                CRMLoadDataIntoSharedPreferences.callApiForDynamicFormFields(this, crmAQuery, "",this,isFormFeildRequired);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form lists from the cached JSON, builds the address field maps and picks the
     * client or lead view.
     */
    private void loadDataStorageEntity(DataStorageEntity entity) {
        try {
            JSONObject metaData = new JSONObject(entity.getDataJsonValue());
            // Cleared before refilling so a second load does not duplicate fields.
            dynamicFormBeanArrayList.clear();
            dynamicFormLeadBeanArrayList.clear();
            dynamicContactClientArrayList.clear();
            dynamicContactLeadArrayList.clear();
            dynamicFormBeanArrayList.addAll(ConversionHelper.getDynamicFormClientData(metaData, true));
            dynamicFormLeadBeanArrayList.addAll(ConversionHelper.getDynamicFormLeadData(metaData));
            dynamicContactClientArrayList.addAll(ConversionHelper.getDynamicFormContactData(metaData));
            dynamicContactLeadArrayList.addAll(ConversionHelper.getDynamicFormContactDataLead(metaData));
            // This has its own try so a malformed address list does not stop the radio buttons and
            // client data from being set up below.
            try {
                // A JSON null under "Company" would make getJSONObject throw, so it is checked
                // apart from has.
                if(metaData.has("Company") && !metaData.isNull("Company")) {
                    JSONObject companyObject = metaData.getJSONObject("Company");
                    if(companyObject.has("AddressList")) {
                        JSONArray onlyAddressAraay = companyObject.getJSONArray("AddressList");
                        for(int i =0 ;i<onlyAddressAraay.length();i++) {
                            JSONObject mainObject = onlyAddressAraay.getJSONObject(i);
                            DynamicFormBean dynamicFormBean = new DynamicFormBean();
                            // getString throws if any of these four keys is missing. That ends the
                            // loop for the rest of this list, and the inner catch handles it.
                            dynamicFormBean.setDisplayName(mainObject.getString("DisplayName"));
                            dynamicFormBean.setIsForm(mainObject.getString("IsForm"));
                            dynamicFormBean.setDbFeild(mainObject.getString("DbFeild"));
                            dynamicFormBean.setIsRequired(mainObject.getString("IsRequired"));
                            // Entries without a DbFeild are skipped. Keys are lower-cased, so
                            // lookups must lower-case too, and a later entry with the same DbFeild
                            // replaces an earlier one.
                            if(CRMStringUtil.isNonEmptyStr(dynamicFormBean.getDbFeild())) {
                                displayNameStateCityCompany.put(dynamicFormBean.getDbFeild().toLowerCase(),dynamicFormBean);
                            }
                        }
                    }
                }
                if(metaData.has("Lead") && !metaData.isNull("Lead")) {
                    JSONObject companyObject = metaData.getJSONObject("Lead");
                    if(companyObject.has("AddressList")) {
                        JSONArray onlyAddressAraay = companyObject.getJSONArray("AddressList");
                        for(int i =0 ;i<onlyAddressAraay.length();i++) {
                            JSONObject mainObject = onlyAddressAraay.getJSONObject(i);
                            DynamicFormBean dynamicFormBean = new DynamicFormBean();
                            dynamicFormBean.setDisplayName(mainObject.getString("DisplayName"));
                            dynamicFormBean.setIsForm(mainObject.getString("IsForm"));
                            dynamicFormBean.setDbFeild(mainObject.getString("DbFeild"));
                            dynamicFormBean.setIsRequired(mainObject.getString("IsRequired"));
                            if(CRMStringUtil.isNonEmptyStr(dynamicFormBean.getDbFeild())) {
                                displayNameStateCityLead.put(dynamicFormBean.getDbFeild().toLowerCase(),dynamicFormBean);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Client is the default choice if clientTypeOne matches neither section below.
            radio_client.setChecked(true);
            // clientTypeOne is compared case-insensitively, and the form must define the matching
            // section. If it does not, getClientData is not called from here.
            if (clientTypeOne != null && clientTypeOne.equalsIgnoreCase("Company") && metaData.has("Company")) {
                radio_client.setVisibility(View.VISIBLE);
                radio_lead.setVisibility(View.GONE);
                radio_client.setChecked(true);
                getClientData(client_id);
            }
            // Cannot hold together with the Company branch above, since clientTypeOne cannot equal
            // both words.
            if (clientTypeOne != null && clientTypeOne.equalsIgnoreCase("Lead") && metaData.has("Lead")){
                radio_lead.setVisibility(View.VISIBLE);
                radio_client.setVisibility(View.GONE);
                radio_lead.setChecked(true);
                getClientData(client_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
