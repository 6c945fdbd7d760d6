/*
 * Edits an existing client or lead through a form whose fields come from a stored JSON definition
 * rather than from the layout. onCreate reads admin settings and intent extras. loadClientForm
 * then fills the four DynamicFormBean lists, and getClientData loads the record online or from the
 * local Room database. setClientData then builds one input view per field inside
 * linearLayoutLabel, tagging each input with its DbFeild. On update, validate and
 * getDataFromDynamicViews find those same views by tag, and addNewClient, saveClient and
 * proceedSaveClient check phones for duplicates and post the JSON. Addresses and contacts are
 * edited in their own dialogs: they are posted at once when online or queued in addressArray,
 * contactArray and beatDetailsArray, which saveClient attaches to the payload. Index 0 of
 * dynamicNewClientBeanList is the record being edited, and almost every builder reads it directly.
 */
package com.eltatia.activities;

import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.Typeface;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.Html;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.Window;
import android.view.MenuItem;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.app.ProgressDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.AlertDialog;
import android.app.Activity;
import android.Manifest;
import android.util.Base64;
import android.annotation.SuppressLint;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.DialogFragment;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.libraries.places.api.model.Place;
import com.eltatia.R;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.AddressTypeBean;
import com.eltatia.bean.ContactDataBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.BeatDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.ZoneSelectionDynamicDialog;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.utils.CRMDynamicBuild;
import com.eltatia.utils.DynamicCompetitorProductSelection;
import com.eltatia.utils.DynamicVehicleSelectionDynamic;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.RecyclerViewSelection;
import com.eltatia.Sort.BinarySearchPerform;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.Matcher;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.lang.reflect.Field;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONException;
import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * The click(Place) callback receives taps from the place-suggestion list in the address dialog.
 * onResponse, onFail and onGetLocation override hooks from its supertypes, which deliver form
 * downloads and location fixes. Three RecyclerView adapters and four spinner adapters are inner
 * classes, so they read and change the activity's fields (client_id, addressBeanArrayList,
 * latitude and others) directly.
 */
public class ClientUpdateActivity extends MassistActivity   implements PlacesAutoCompleteAdapter.ClickListener{
    /**
     * Request code that openCamera hands to CRMImageUtil.openCamera and that onActivityResult
     * matches to recognise a finished capture. The camera permission request in selectImage also
     * uses the value 1. The two never collide because they arrive through different callbacks:
     * onActivityResult versus onRequestPermissionsResult.
     */
    private static final int CAMERA_PIC_REQUEST = 1;
    /**
     * Name of the capture file. openCamera and onActivityResult each spell the same "vd.jpg"
     * literal, so renaming the capture file means changing those places together with this field.
     */
    private final String fileName = "vd.jpg";
    /**
     * Address rows shown in the address list. getClientData, updateAddress and
     * getClientAddressContact each replace the whole list rather than edit it in place. Its size
     * decides whether a single-address form may add another entry: see the add_address handler in
     * inflateXmlData and the end of setClientData.
     */
    private List<AddressBean> addressBeanArrayList = new ArrayList<>();
    /**
     * Update button, bound in inflateXmlData. onCreate calls inflateXmlData before setTheme, and
     * setClientData runs later still, so both find it bound. Moving the binding after either call
     * would make them fail on a null reference.
     */
    private Button yes;
    private MapView mapView;
    private Bitmap bitmap;
    private Toolbar tb;
    /**
     * Base64 text of the most recently captured address photo, filled by onActivityResult and
     * encodeImageFromString. updateAddress treats a non-empty value as "a photo was taken" and
     * sends it with the located address. It empties the value once the server answers Done, so the
     * next address starts without a photo.
     */
    private String encodedImageString;
    /**
     * True when the address master definition's group name is "Group"; computed in inflateXmlData.
     * While it is false and IsFormAddress is "1", only one address may exist, so the add button is
     * refused with a toast or hidden once the list has an entry.
     */
    private boolean isMultipleAddress = false;
    private Context context;
    private static final int SEARCH_LOCATION = 121;
    private RecyclerView placesRv;
    private CRMAQuery aq;
    private EditText autoCompViewSearchLocality;
    private Address locationAdd;
    private double addrLatitude, addrLongitude;
    /**
     * Last bitmap decoded from an address row's Base64 photo. It is kept in a field so the delayed
     * runnable in AddressListAdapter can read it two seconds after decoding.
     */
    private Bitmap decodedByte;
    private Bitmap decodedByteView;
    private ImageLoadingUtils imageUtil;
    private ImageView image;
    /**
     * Latest position from onGetLocation, null until the first fix arrives. updateAddress sends
     * latitude and longitude as coordinates only when this is non-null and a photo was taken;
     * otherwise it sends "0.0,0.0".
     */
    private Location location;
    /**
     * Copied from location, and 0.0 until a fix arrives. setUpZoneSelection hands them to the zone
     * dialog, and the directions link in the address list uses them as its start point.
     */
    private double latitude, longitude;
    private PlacesAutoCompleteAdapter mAutoCompleteAdapter;
    /**
     * Truncated BNPBRange value captured while setClientData builds the company form. The Info2
     * field, built later in the same pass, derives its default (40% of this) from it. This only
     * works when BNPBRange comes before Info2 in the form definition; otherwise the value is still
     * null when Info2 is built.
     */
    private String tempBNPBRange;

    /**
     * Address text delivered with the last location fix. It is shown at the top of the address
     * dialog and sent as Actual_Address, where it is also searched for a six-digit pincode, when a
     * photo accompanies the address. It starts as "" so those string checks never meet null.
     */
    private String mediaFileName, selectedAddressType, selectedDesignation, selectedDepartment,addressValue="";
    private final List<AddressTypeBean> addressTypeList = new ArrayList<AddressTypeBean>();
    /**
     * Department and designation choices loaded by the contact dialog from Lead/GetGeneralData.
     * The spinner listeners index into them by position, so each list must be the same object that
     * backs its spinner's adapter.
     */
    private List<AddressTypeBean> departmentTypeList = new ArrayList<AddressTypeBean>(),
            designationTypeList = new ArrayList<AddressTypeBean>();

    /**
     * Admin-setting rows read once in onCreate, each null when the setting does not exist; most
     * checks only test presence. searchLocalityAdminSetting makes locality mandatory in the
     * address dialog, and house number too when its DisplayOrder is "1".
     * searchGooglePlaceOnAddressLocality shows the place search box. actualAddressPincode lets
     * updateAddress take the pincode from the located address text.
     */
    private  AdminSetting searchLocalityAdminSetting,searchGooglePlaceOnAddressLocality,actualAddressPincode;
    /**
     * Zone spinner container inside the address dialog currently open. It is reassigned every time
     * the dialog is built and handed to the ZoneSelectionDynamicDialog created right after it.
     */
    private LinearLayout dynamicSpinnerLayout;
    /**
     * Contacts shown in the contact list. The list is replaced wholesale by a server reload, by
     * the session cache when offline, or by the offline queue after saveContact.
     */
    private List<ContactDataBean> contactBeanArrayList = new ArrayList<>();
    /**
     * Bitmap decoded from the Base64 photo passed to showAddEditDialog. It is held in a field so
     * the runnable that shows it three seconds later can read it.
     */
    private Bitmap decodedByteUpdate;
    /**
     * Values read from the launching intent in onCreate. clientName is the display name.
     * clientType keys the stored form definition and the general-data lookups. clientTypeOne
     * ("Company" or "Lead") chooses which field list is built, validated and saved. client_id is
     * the server id.
     */
    public String clientName,clientType,clientTypeOne,client_id;
    /**
     * The four form definitions parsed by loadDataStorageEntity: lead fields, company fields,
     * company contact fields and lead contact fields. They are final and refilled with clear then
     * addAll, so a second load replaces rather than stacks definitions.
     */
    private final List<DynamicFormBean> dynamicFormLeadBeanArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicFormBeanArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicContactClientArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicContactLeadArrayList = new ArrayList<>();
    /**
     * The currently chosen option of each radio-style field, one per group name. setupRadioSelect
     * fills it with the stored value and replaces an entry whenever an option is tapped.
     * getDataFromDynamicViews matches these entries by id against each radio field's options to
     * decide which value to send.
     */
    ArrayList<PropertyTypeBean> typeBeanArrayList = new ArrayList<>();
    private final String userId = "";
    private  final String radioText = "Company";
    private  final String clientTypeCode = "Dealer";
    /**
     * Offline queues: addresses added by updateAddress and contacts added by saveContact while
     * there is no connection, plus beat changes recorded by getDataFromDynamicViews. saveClient
     * sends all three arrays in the client payload. Being final, they keep every queued entry for
     * the life of the screen.
     */
    private final JSONArray addressArray = new JSONArray();
    private final JSONArray contactArray = new JSONArray();
    private final JSONArray beatDetailsArray = new JSONArray();
    /**
     * Holds the client being edited at index 0; getClientData fills it before setClientData runs.
     * Almost every field builder reads get(0) directly, so a builder called while the list is
     * empty throws, and its catch block silently skips that field.
     */
    private List<MyDataBean> dynamicNewClientBeanList = new ArrayList<>();
    /**
     * Locally generated client id. Every local database lookup pairs it with client_id, and
     * getClientData overwrites it with the value stored on the loaded record.
     */
    private String customClientID = "";
    /**
     * Id of the client picked as the source. It is set by the source pickers and initialised from
     * the stored source when the form is filled. validate rejects a required source while this is
     * empty, and getDataFromDynamicViews writes it as ClientSource.
     */
    private String source_ClintId;

    private RadioGroup radio_client_type;
    private RadioButton radio_lead,radio_client;
    private LinearLayout linearLayoutLabel;
    private GeneralDao generalDao;
    /**
     * List position passed by the caller; 0 when the extra is absent.
     */
    private int itemPosition;
    /**
     * Result of the most recent statusCheck call, also returned by it.
     */
    private boolean gpsOnOff=false;
    /**
     * Label of the option most recently tapped in a radio-style list built by setupRadioSelect.
     */
    private TextView textView;
    private EditText etAddr1, etAddr2, etLandmark;
    private ZoneSelectionDynamicDialog zoneSelectionDynamic;
    /**
     * selectedBeatEntity is the beat the client is on now, read from the database in setUpSpinner.
     * newSelectedBeatEntity is the user's pick, or null. A beat change means the pick is non-null
     * and its ID differs from the current one, or there is no current beat. The update button's
     * limit check and getDataFromDynamicViews both apply exactly that test.
     */
    private BeatEntity selectedBeatEntity,newSelectedBeatEntity;
    /**
     * Copied from the DuplicateContact admin setting in onCreate. IsVisible "1" turns the
     * duplicate-phone check on. DisplayOrder "1" lets the user save anyway after the warning.
     * DisplayName is the warning text. A non-empty NavigateURL moves the check to the server while
     * online. All default to "" so equalsIgnoreCase calls never meet null.
     */
    private  String isVisibleduplicate_contact="",isduplicate_contactCancelable="",isduplicateContactMsg="",isVisibleduplicate_contactOnlineCheck="";;
    /**
     * Address field definitions from Company.AddressList and Lead.AddressList, keyed by the
     * lower-cased DbFeild (for example "City" is stored under "city"). setUpZoneSelection hands
     * one of these maps to the zone dialog.
     */
    private final HashMap<String, DynamicFormBean> displayNameStateCityCompany = new HashMap<>();
    private final HashMap<String, DynamicFormBean> displayNameStateCityLead = new HashMap<>();
  /**
   * Id of the referred client, read from the bean when the lead form builds its ReferedClient box.
   * getDataFromDynamicViews sends it back unchanged; there the string concatenation turns an unset
   * value into the text "null".
   */
  private Object Refered_clientId;

    // Accepts only ASCII letters and digits
    InputFilter filter = new InputFilter() {
        // Android calls this for every edit, with the inserted text in source between start and
        // end. Returning null keeps the edit exactly as typed; returning "" replaces the whole
        // inserted run with nothing.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Each character of the insertion is tested on its own, and the first failure rejects
            // the entire chunk. Pasting "12-34" therefore inserts nothing at all rather than
            // "1234".
            for (int i = start; i < end; i++) {
                // The bracket class is matched against a one-character string, so the test asks
                // whether that single character is an ASCII letter or digit. Spaces, "+", "-", "."
                // and non-ASCII digits all fail. The pattern is compiled again for every character
                // checked.
                if (!Pattern.compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]*")
                        .matcher(String.valueOf(source.charAt(i))).matches()) {
                    return "";
                }
            }
            return null;
        }
    };


    /**
     * Sets the screen up in a fixed order: database settings, toolbar, the update and add buttons
     * (inflateXmlData), intent extras, then the form definition. The form step goes on to load the
     * client and build the fields, and the theme comes last. setTheme colours the button bound in
     * inflateXmlData, so that order must hold.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_update);
        context = this;
        // Shared request helper for every network call on this screen. It is created first because
        // later steps in onCreate can already start requests.
        aq = new CRMAQuery(context);
        generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // Each lookup returns null when the setting does not exist, and later code treats a
        // non-null row as the feature being switched on.
        searchLocalityAdminSetting = generalDao.getAdminSettingFlag("Address_Search_locality_Mandate");
        searchGooglePlaceOnAddressLocality = generalDao.getAdminSettingFlag("searchGooglePlaceOnAddressLocality");
        actualAddressPincode = generalDao.getAdminSettingFlag("ActualAddressPincode");

        clientName = getIntent().getStringExtra("name");
        radio_client_type = findViewById(R.id.radio_client_type);
        radio_lead = findViewById(R.id.radio_lead);
        radio_client = findViewById(R.id.radio_client);
        linearLayoutLabel = findViewById(R.id.linear_layout_label_update);
        tb = findViewById(R.id.tool_bar);
        // The toolbar must be installed as the action bar before getSupportActionBar below, which
        // would otherwise return null and make the next line fail.
        setSupportActionBar(tb);
        imageUtil = new ImageLoadingUtils(context);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tints the standard back arrow white and installs it as the up indicator;
        // onOptionsItemSelected handles its android.R.id.home click.
        Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        // Maps must be initialised before any MapView is used. The MapView here is the one inside
        // the address dialog.
        MapsInitializer.initialize(this);

        inflateXmlData();
        // Each extra is read only when present, so a missing one leaves its field at the default:
        // null for clientTypeOne, client_id and clientType, "" for customClientID, 0 for
        // itemPosition.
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
            itemPosition =  getIntent().getIntExtra("position",0);
        }

        TextView textView = tb.findViewById(R.id.title);
        // clientType and clientName are concatenated as they stand, so an absent extra shows as
        // the text "null" in the title.
        textView.setText("Details of "+clientType+"/"+ clientName);
        // Optional duplicate-contact setting. When absent, the four strings keep their "" defaults
        // and addNewClient goes straight to saveClient.
        AdminSetting searchMobNoInDB = generalDao.getAdminSettingFlag("DuplicateContact");
        if(searchMobNoInDB!=null)
        {
            isVisibleduplicate_contact = searchMobNoInDB.getIsVisible();
            isduplicate_contactCancelable = searchMobNoInDB.getDisplayOrder();
            isduplicateContactMsg = searchMobNoInDB.getDisplayName();
            isVisibleduplicate_contactOnlineCheck = searchMobNoInDB.getNavigateURL();
        }


        // May complete at once from the cached form definition, or later through onResponse after
        // the form API answers. Either way the client data load and the field build follow from
        // there.
        loadClientForm();
        // location is only set by onGetLocation. If a fix is already known, it seeds latitude and
        // longitude for the zone dialog.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        setTheme();
    }

    /**
     * Colours the toolbar, the update button and the status bar from the themeColor admin
     * setting's Type. "0", any unknown value and a missing setting use the default palette; "1" to
     * "7" pick named palettes, with "2" and "3" identical. Each branch also applies the matching
     * theme style to this activity. context is this activity, so context.setTheme and setTheme act
     * on the same object.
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
     * Uses the form definition cached under clientType when there is one. Otherwise it asks the
     * server for the form fields with this activity as listener, and onResponse reloads from the
     * database when callback id EltaTiaConstants.loadClientForm arrives. Any exception is only
     * printed, which leaves the screen without fields.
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
     * Parses the stored form JSON into the four field lists and the two address-field maps, then
     * loads the client matching clientTypeOne. No client is loaded and no fields are built when
     * clientTypeOne is null, is neither Company nor Lead, or its section is missing from the JSON.
     */
    private void loadDataStorageEntity(DataStorageEntity entity) {
        try {
            JSONObject metaData = new JSONObject(entity.getDataJsonValue());
            // Clearing first matters because onResponse can call this again after a fresh
            // download. Without it every field would be defined, and later built, twice.
            dynamicFormBeanArrayList.clear();
            dynamicFormLeadBeanArrayList.clear();
            dynamicContactClientArrayList.clear();
            dynamicContactLeadArrayList.clear();
            dynamicFormBeanArrayList.addAll(ConversionHelper.getDynamicFormClientData(metaData, true));
            dynamicFormLeadBeanArrayList.addAll(ConversionHelper.getDynamicFormLeadData(metaData));
            dynamicContactClientArrayList.addAll(ConversionHelper.getDynamicFormContactData(metaData));
            dynamicContactLeadArrayList.addAll(ConversionHelper.getDynamicFormContactDataLead(metaData));
            // Inner try: a malformed AddressList entry stops filling the maps at that point,
            // because getString throws when any of the four keys is missing. The radio setup and
            // client load below still run.
            try {
                if(metaData.has("Company") && !metaData.isNull("Company")) {
                    JSONObject companyObject = metaData.getJSONObject("Company");
                    if(companyObject.has("AddressList")) {
                        JSONArray onlyAddressAraay = companyObject.getJSONArray("AddressList");
                        for(int i =0 ;i<onlyAddressAraay.length();i++) {
                            JSONObject mainObject = onlyAddressAraay.getJSONObject(i);
                            DynamicFormBean dynamicFormBean = new DynamicFormBean();
                            dynamicFormBean.setDisplayName(mainObject.getString("DisplayName"));
                            dynamicFormBean.setIsForm(mainObject.getString("IsForm"));
                            dynamicFormBean.setDbFeild(mainObject.getString("DbFeild"));
                            dynamicFormBean.setIsRequired(mainObject.getString("IsRequired"));
                            // Entries without a DbFeild are dropped. Keys are lower-cased, so
                            // "State" and "state" share one slot and the later entry wins.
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
            // Default before the type checks. The branch below that matches clientTypeOne also
            // hides the other radio button, so the record type cannot be switched while editing.
            radio_client.setChecked(true);
            if (clientTypeOne != null && clientTypeOne.equalsIgnoreCase("Company") && metaData.has("Company")) {
                radio_client.setVisibility(View.VISIBLE);
                radio_lead.setVisibility(View.GONE);
                radio_client.setChecked(true);
                getClientData(client_id);
            }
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

    /**
     * Walks the fields in form order and stops at the first failure, returning false after showing
     * a toast or an inline error; true means every rule passed. Inputs are found with
     * findViewWithTag(DbFeild), which relies on setClientData having tagged each one that way.
     * Section entries (AddressList, ContactList, History) have no input and are skipped.
     */
    private boolean validate(List<DynamicFormBean> dynamicFormBeanArrayList) {

        for (int i = 0; i < dynamicFormBeanArrayList.size(); i++) {
            DynamicFormBean dynamicBean = dynamicFormBeanArrayList.get(i);
            if (!dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("AddressList")
                    &&
                    !dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("ContactList")
                    && !dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("History")) {
                // Any exception inside one field's checks jumps to the catch at the end, for
                // example from a null GroupName or ControlType. That skips the field's remaining
                // rules, including the common check, and moves on to the next field.
                try {
                    // A required beat passes if the client already has one or the user has picked
                    // one in this session.
                    if (dynamicBean.getDbFeild().equalsIgnoreCase("Beats") && dynamicBean.getIsRequired().equalsIgnoreCase("True")) {
                        if (selectedBeatEntity == null && newSelectedBeatEntity==null) {
                            Toast.makeText(context, "Please Select Beat", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }

                    // Only required phone fields are checked here, and only when the tagged view
                    // is an EditText; the test itself is CRMStringUtil.isValid. On failure the
                    // field is focused with an inline error.
                    if (dynamicBean.getDbFeild().equalsIgnoreCase("Phone") || dynamicBean.getDbFeild().equalsIgnoreCase("Phone1") || dynamicBean.getDbFeild().equalsIgnoreCase("Phone2")) {
                        if (dynamicBean.getIsRequired().equalsIgnoreCase("True")) {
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


                    // A required source needs a picked id. An optional one may stay blank, but
                    // typed text without a pick from the list is rejected, because only picking
                    // (or the stored value) sets source_ClintId.
                    if (dynamicBean.getDbFeild().equalsIgnoreCase("ClientSource") && dynamicBean.getGroupName().equalsIgnoreCase("clientlist")) {
                        if (dynamicBean.getIsRequired().equalsIgnoreCase("True")) {
                            View sourceView = linearLayoutLabel.findViewWithTag(dynamicBean.getDbFeild());
                            if (sourceView instanceof AutoCompleteTextView) {
                                AutoCompleteTextView autoCompleteSource = (AutoCompleteTextView) sourceView;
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

                            // This length test is not trimmed, so a name of spaces passes here and
                            // is caught only by the generic required rule below.
                            if (editText.getText().toString().length() == 0) {
                                editText.setError(getString(R.string.error_field_required));
                                return false;
                            }
                        }
                    }
                    // Generic required-text rule: a required EditText that is empty after trimming
                    // fails, so "   " counts as empty. Spinners, checkboxes and custom pickers are
                    // left to the specific rules and to isInvalidateCommon.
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

                    // A required sub-category spinner fails while its "Please Select" entry is
                    // still chosen. The test compares the selected item's text, which
                    // CompanyTypeAdapter supplies as the option name.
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
                                if (subType.equalsIgnoreCase("Please Select")) {
                                    Toast.makeText(context, "Please Select Sub Category Type", Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                            }
                        }
                    }
                    // Product selection: setUpSpinner puts its inputs in a container tagged
                    // "ListOfBrandsSells_" plus the group name. For company id 282 the lookup
                    // switches to the container tagged "multiselect", and at least one of its
                    // checkboxes must be ticked. The five spinner checks below then search
                    // whichever container was chosen.
                    if (dynamicBean.getDbFeild().equalsIgnoreCase("ListOfBrandsSells") && dynamicBean.getIsRequired().equalsIgnoreCase("True")) {
                        LinearLayout linearLayout = linearLayoutLabel.findViewWithTag("ListOfBrandsSells_" + dynamicBean.getGroupName());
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

                        // Each of the five spinners in the container is checked in turn by
                        // CRMDynamicView.isInvalidateSpinner, and the first one reported invalid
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
                    // Runs for every field that reached this point without failing, after all the
                    // specific rules above.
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
     * Loads the client being edited with its addresses and contacts, then builds the form. Online
     * it calls Client/GetDynamicClientById and fills the lists from element 0 of the reply.
     * Offline it reads the client and addresses from the local database and the contacts from the
     * session cache. In both paths setClientData runs only after dynamicNewClientBeanList has an
     * entry, which every field builder depends on.
     */
    private void getClientData(String clientId) {
        if (DialogUtil.checkInternetConnection(context)) {
            //Online webservice Data
            String url = URLConstants.BASE_URL + "Client/GetDynamicClientById?Client_Id=" + clientId;

            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            aq.progress(dialog).ajax(url, null, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    // A null reply, which is what a failed request delivers, is ignored: no toast
                    // and no form.
                    if (json != null) {
                        // An empty array means the server returned no record for this id, so the
                        // user is asked to refresh the client list instead of getting an empty
                        // form.
                        if (json.length() == 0) {
                            Toast.makeText(getApplicationContext(), "Please Refresh Client List", Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject clientObject = json.getJSONObject(0);
                                JSONArray addressJsonArray = json.getJSONObject(0).getJSONArray("Address");
                                JSONArray contactJsonArray = json.getJSONObject(0).getJSONArray("Contact");
                                dynamicNewClientBeanList.clear();
                                // getMyDataList returns a new list that replaces the field, so the
                                // clear() on the previous line only empties the old list.
                                dynamicNewClientBeanList = ConversionHelper.getMyDataList(clientObject, context);
                                if (dynamicNewClientBeanList.size() > 0) {
                                    MyDataBean dataBean = dynamicNewClientBeanList.get(0);
                                    // The server copy overrides both ids, so later saves and
                                    // lookups use what the server returned.
                                    client_id = dataBean.getClient_Id();
                                    customClientID = dataBean.getCustomClientId();
                                }
                                addressBeanArrayList = ConversionHelper.getAddressList(addressJsonArray);
                                contactBeanArrayList = ConversionHelper.getContactListData(contactJsonArray);
                                // Contacts are cached in the session so the offline path and
                                // getClientAddressContact can show them without a connection.
                                SessionUtil.addClientUpdateContactOffline(context, contactBeanArrayList);

                                // Both lists get fresh adapters over the new lists; the adapters
                                // keep references to these lists, so later replacement of the
                                // fields needs new adapters too, as the other loaders do.
                                RecyclerView rvAddress = findViewById(R.id.recycler_view_address);
                                rvAddress.setLayoutManager(new LinearLayoutManager(context));
                                AddressListAdapter addressListAdapter = new AddressListAdapter(addressBeanArrayList);
                                rvAddress.setAdapter(addressListAdapter);

                                RecyclerView rvContact = findViewById(R.id.recycler_view_contact);
                                rvContact.setLayoutManager(new LinearLayoutManager(context));
                                ContactListAdapter contactListAdapter = new ContactListAdapter(contactBeanArrayList);
                                rvContact.setAdapter(contactListAdapter);
                                rvAddress.setVisibility(View.VISIBLE);
                                rvContact.setVisibility(View.VISIBLE);
                                // Must come after the lists above are set, because the field
                                // builders read dynamicNewClientBeanList.get(0).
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
            // Offline lookup by both ids. If no row matches, nothing further happens and the form
            // stays empty.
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
                // The offline contact list is whatever the last online load cached, and the list
                // view is attached only when that cache has entries.
                contactBeanArrayList = SessionUtil.getAllUpdateContactOffline(context);


                RecyclerView rvContact = findViewById(R.id.recycler_view_contact);
                rvContact.setLayoutManager(new LinearLayoutManager(context));
                if (contactBeanArrayList != null && contactBeanArrayList.size() > 0) {
                    ContactListAdapter contactListAdapter = new ContactListAdapter(contactBeanArrayList);
                    rvContact.setAdapter(contactListAdapter);
                    rvContact.setVisibility(View.VISIBLE);
                }
                setClientData();
            }
        }
    }


    /**
     * Date dialog for plain date fields. It opens on today's date and writes the chosen day into
     * the given EditText through populateSetDate.
     */
    public static class SelectDateFragment extends DialogFragment implements
            DatePickerDialog.OnDateSetListener {
        private final EditText edit;

        public SelectDateFragment(EditText edit) {
            this.edit = edit;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months run from 0 to 11 while populateSetDate expects 1 to 12. Picking
            // month 0, day 9 writes "1/9/" followed by the year.
            populateSetDate(edit, year, month+1, day);
        }
    }


    // Builds one label and input view per dynamic form field, filled from the client being edited.
    private void setClientData() {
        try {
            // Builds from the company list unless clientTypeOne is "Lead". clientTypeOne must be
            // set here: a null value throws, the outer catch skips the whole build, and only the
            // tail after it (the button and the address check) runs.
            if (!clientTypeOne.equalsIgnoreCase("Lead")) {
                for (int i = 0; i < dynamicFormBeanArrayList.size(); i++) {

                    DynamicFormBean dynamicFormBean = dynamicFormBeanArrayList.get(i);

                    // Section entries and the Contact_Master and Client_Type fields get no input
                    // view. This matches the set that getDataFromDynamicViews skips when reading
                    // back.
                    if (dynamicFormBean.getLableId().equalsIgnoreCase("AddressList") || dynamicFormBean.getLableId().equalsIgnoreCase("ContactList") || dynamicFormBean.getLableId().equalsIgnoreCase("History") || dynamicFormBean.getDbFeild().equalsIgnoreCase("Contact_Master") || dynamicFormBean.getDbFeild().equalsIgnoreCase("Client_Type")) {
                        continue;
                    }

                    // Sets the type radio from the loaded client's Client_Type1, then forces the
                    // company button whenever clientTypeOne is "Company". This repeats for every
                    // field without changing the outcome.
                    if (dynamicNewClientBeanList.get(0).getClient_Type1().equalsIgnoreCase("Company")) {
                        radio_client.setChecked(true);
                    } else {
                        radio_lead.setChecked(true);
                    }
                    if (CRMStringUtil.isNonEmptyStr(clientTypeOne)) {
                        if (clientTypeOne.equalsIgnoreCase("Company")) {
                            radio_client.setChecked(true);
                        }
                    }

                    TextView tv = new TextView(context);
                    tv.setTextSize(15f);
                    tv.setPadding(5, 5, 5, 5);
                    tv.setText(dynamicFormBean.getDisplayName());
                    tv.setTextColor((getResources().getColor(R.color.colorPrimaryDark)));

                    // Required labels get a red star: "Phone" becomes "Phone*", and every "*" in
                    // the text is then wrapped in a red font tag through Html.fromHtml. A star
                    // already present in the display name is coloured the same way.
                    if (dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                        tv.setText(dynamicFormBean.getDisplayName() + "*");
                        tv.setText(Html.fromHtml(tv.getText().toString().replace("*", "<font color='#ff0000'>*</font>")));
                    }
                    linearLayoutLabel.addView(tv);

                    // Each control type is tried in its own try block, so an exception while
                    // building one kind of view loses only that view. The loop carries on with the
                    // same field's remaining checks and then the next field.
                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("select")) {
                            setUpSpinner(dynamicFormBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (dynamicFormBean.getDbFeild().equalsIgnoreCase("ClientSource") && dynamicFormBean.getGroupName().equalsIgnoreCase("clientlist") && dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                            if (!dynamicFormBean.getDbFeild().equalsIgnoreCase("ClientSource")) {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                                    /**
                                     * FETCHING CLIENT LIST DATA.
                                     * */
                                    Typeface font = Typeface.createFromAsset(getAssets(), "fonts/proximanova.ttf");
                                    TextInputLayout textInputLayout = new TextInputLayout(context);
                                    AutoCompleteTextView actv = new AutoCompleteTextView(context);
                                    actv.setLayoutParams(new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT));


                                    actv.setTypeface(font);
                                    final ArrayAdapter<ClientEntity> clientAdapter = ViewModelController.setUpAutoCompleteText(context, actv, R.drawable.button_background);
                                    actv.setOnItemClickListener((parent, view, position, id) -> {
                                        final ArrayList<ClientEntity> selected_zone = new ArrayList<>();
                                        source_ClintId = ((ClientEntity) parent.getAdapter().getItem(position)).getClientId();
                                    });


                                    if (CRMStringUtil.isEmptyStr(this.clientType)) {
                                        this.clientType = dynamicNewClientBeanList.size() > 0 && dynamicNewClientBeanList.get(0) != null ? dynamicNewClientBeanList.get(0).getClient_Type() : "";
                                    }
                                    if (CRMStringUtil.isNonEmptyStr(this.clientType)) {
                                        CRMOfflineDataUtil.loadClientListData(context, new CRMResponseListener() {

                                            @Override
                                            public void onResponse(Object response, int apiId) {
                                                if (clientAdapter != null) {
                                                    clientAdapter.clear();
                                                    ArrayList<ClientEntity> clientListData = new ArrayList<>();
                                                    clientListData.addAll((Collection<ClientEntity>) response);
                                                    clientAdapter.addAll(clientListData);
                                                    clientAdapter.notifyDataSetChanged();
                                                }
                                            }

                                            @Override
                                            public void onFail(String msg, int apiId) {
                                            }

                                        }, "", CRMGoogleRoomDatabase.getInstance(this).generalDao().getGeneralData("ClientTypeForOrder", this.clientType), 2007, true);

                                    }

                                    if (CRMStringUtil.isNonEmptyStr(dynamicNewClientBeanList.get(0).getClientSourceName())) {
                                        actv.setText(dynamicNewClientBeanList.get(0).getClientSourceName());
                                        source_ClintId = dynamicNewClientBeanList.get(0).getClientSource();
                                    } else {
                                        actv.setHint("Enter " + dynamicFormBean.getDisplayName());
                                    }

                                    actv.setThreshold(1);
                                    actv.setAdapter(clientAdapter);

                                    textInputLayout.addView(actv);
                                    actv.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textInputLayout);
                                }
                            } else if (dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                                /**
                                 * FETCHING REFERENCE LIST DATA.
                                 * */
                                TextInputLayout textinput = new TextInputLayout(context);
                                // Source-client picker: a TextView that opens a popup list instead
                                // of a keyboard or dropdown. It is tagged with DbFeild like the
                                // other inputs, so getDataFromDynamicViews reads its text by tag.
                                TextView edittext = new TextView(context);
                                edittext.setTextSize(16f);

                                edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);

                                edittext.setHint("Please Select");
                                edittext.setHintTextColor(Color.BLACK);
                                edittext.setTextColor(Color.BLACK);
                                edittext.setPadding(5, 5, 10, 5);
                                edittext.setLayoutParams(new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT));
                                textinput.addView(edittext);

                                final ArrayList<ClientEntity> tempClientTypeList = new ArrayList<>();
                                // Receives the source client list (request id 2098) into the
                                // popup's backing list. When the record has a source, its name and
                                // function are shown as "name( function)" and its id becomes
                                // source_ClintId, so an unchanged form saves the same source.
                                CRMResponseListener responseListener = new CRMResponseListener() {
                                    @Override
                                    public void onResponse(Object response, int apiId) {
                                        tempClientTypeList.addAll((Collection<ClientEntity>) response);

                                        if (CRMStringUtil.isNonEmptyStr(dynamicNewClientBeanList.get(0).getClientSourceName())) {
                                            edittext.setText(dynamicNewClientBeanList.get(0).getClientSourceName() + "( " + dynamicNewClientBeanList.get(0).getFunction() + ")");
                                            source_ClintId = dynamicNewClientBeanList.get(0).getClientSource();
                                            // For company id 282 an existing source is fixed: the
                                            // picker is disabled and its edit icon removed.
                                            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                                                edittext.setEnabled(false);
                                                edittext.setClickable(false);
                                                edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                            }
                                        } else {
                                            edittext.setHint("Enter " + dynamicFormBean.getDisplayName());
                                        }
                                    }

                                    @Override
                                    public void onFail(String msg, int apiId) {
                                    }

                                };
                                CRMOfflineDataUtil.loadClientListData(context, responseListener, "", CRMGoogleRoomDatabase.getInstance(this).generalDao().getGeneralData("ClientTypeForOrder", this.clientType), 2098, false);
                                edittext.setOnClickListener(v -> {
                                    edittext.setError(null);
                                    // The popup receives the current source_ClintId so it can mark
                                    // the present choice; the title comes from the
                                    // distributor_name string.
                                    CRMDynamicView.showDynamicPopup(tempClientTypeList, context, edittext, new OnDialogClick() {
                                        @Override
                                        public void onSubmitClick(Object itemSelect, int apiId) {
                                            if (itemSelect != null) {
                                                ClientEntity clientEntity = (ClientEntity) itemSelect;
                                                source_ClintId = clientEntity.getClientId();
                                                try {
                                                    // A picked client is moved to the front of the list,
                                                    // so reopening the popup shows the latest choice
                                                    // first.
                                                    tempClientTypeList.remove(clientEntity);
                                                    tempClientTypeList.add(0, clientEntity);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        }

                                        @Override
                                        public void onDismiss(int apiId) {
                                        }
                                    }, CRMStringUtil.getString(context, R.string.distributor_name), source_ClintId);
                                });
                                edittext.setTag(dynamicFormBean.getDbFeild());
                                linearLayoutLabel.addView(textinput);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("radio")) {
                            setupRadioSelect(dynamicFormBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Checkbox and multiselect fields get one CheckBox per GeneralData option,
                        // ticked when the stored value lists that option's value. In this company
                        // branch the boxes are added straight to linearLayoutLabel.
                        // getDataFromDynamicViews and the company 282 rule in validate read boxes
                        // from a container tagged "multiselect", which only the lead branch
                        // creates.
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("checkbox") || (dynamicFormBean.getControlType().equalsIgnoreCase("multiselect"))) {
                            LinearLayout.LayoutParams checkparams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            checkparams.topMargin = 3;
                            checkparams.bottomMargin = 3;

                            List<PropertyTypeBean> generalData = dynamicFormBean.getGeneralData();

                            MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                            Class<?> myDataBeanClass = myDataBean.getClass();
                            String fieldValue = "";

                            // The stored value is read by reflection from the MyDataBean field
                            // whose name is exactly DbFeild. If there is no such field, fieldValue
                            // stays "". A null field becomes the text "null" through
                            // String.valueOf. In both cases no option value matches.
                            try {
                                Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                field.setAccessible(true);
                                fieldValue = String.valueOf(field.get(myDataBean));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            for (int p = 0; p < generalData.size(); p++) {
                                CheckBox chkbox = new CheckBox(context);
                                chkbox.setLayoutParams(checkparams);
                                chkbox.setTag(generalData.get(p).getValue());
                                chkbox.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                chkbox.setText(generalData.get(p).getName());
                                // The stored value is a comma list: "2,5" ticks the options whose
                                // values are "2" and "5". split always returns at least one
                                // element, so the first branch is the one that runs.
                                String[] myreadValues = fieldValue.split(",");

                                if (myreadValues.length > 0) {
                                    for (int j = 0; j < myreadValues.length; j++) {
                                        if (myreadValues[j].equalsIgnoreCase(generalData.get(p).getValue())) {
                                            chkbox.setChecked(true);
                                        }

                                    }
                                } else {
                                    if (generalData.get(p).getValue().equalsIgnoreCase(fieldValue)) {
                                        chkbox.setChecked(true);
                                    }
                                }

                                chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView,
                                                                 boolean isChecked) {
                                        chkbox.getTag().toString();
                                    }
                                });

                                // The tag set earlier from the option value is replaced here with
                                // DbFeild, so all boxes of one field share the same tag and
                                // findViewWithTag returns only the first.
                                chkbox.setTag(dynamicFormBean.getDbFeild());
                                linearLayoutLabel.addView(chkbox);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Each simple input below follows the same pattern. It reads the current
                        // value by reflection from the bean field named DbFeild, puts it in a new
                        // EditText inside a TextInputLayout, and tags the EditText with DbFeild so
                        // validate and getDataFromDynamicViews can find it.
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("email")) {
                            TextInputLayout textinput = new TextInputLayout(context);
                            EditText Email = new EditText(context);

                            MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                            Class<?> myDataBeanClass = myDataBean.getClass();
                            String fieldValue = "";

                            try {
                                Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                field.setAccessible(true);
                                fieldValue = String.valueOf(field.get(myDataBean));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                            Email.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                            Email.setText(fieldValue);

                            textinput.addView(Email);

                            Email.setTextColor(getResources().getColor(R.color.black));

                            Email.setTag(dynamicFormBean.getDbFeild());
                            linearLayoutLabel.addView(textinput);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        // Mobile: numeric keyboard, the letters-and-digits filter and at most 10
                        // characters. TextView runs its filters on setText as well as on typing. A
                        // stored value containing any other character, such as "+" or a space, is
                        // therefore shown empty, and a longer one is cut to its first 10
                        // characters.
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("mobile")) {
                            TextInputLayout textinput = new TextInputLayout(context);
                            EditText Mobile = new EditText(context);

                            MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                            Class<?> myDataBeanClass = myDataBean.getClass();
                            String fieldValue = "";

                            try {
                                Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                field.setAccessible(true);
                                fieldValue = String.valueOf(field.get(myDataBean));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            Mobile.setInputType(InputType.TYPE_CLASS_NUMBER);
                            Mobile.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(10)});
                            Mobile.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            Mobile.setText(fieldValue);
                            textinput.addView(Mobile);
                            Mobile.setTextColor(getResources().getColor(R.color.black));

                            Mobile.setTag(dynamicFormBean.getDbFeild());
                            linearLayoutLabel.addView(textinput);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Date fields are not focusable, so a tap opens a picker instead of the
                        // keyboard. The default picker writes month/day/year through
                        // SelectDateFragment.
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("date")) {
                            TextInputLayout textinput = new TextInputLayout(context);
                            EditText edt_date = new EditText(context);
                            edt_date.setFocusable(false);
                            edt_date.setClickable(true);
                            edt_date.setOnClickListener(v -> {
                                DialogFragment newFragment = new SelectDateFragment(edt_date);
                                newFragment.show(getSupportFragmentManager(), "DatePicker");
                            });
                            MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                            Class<?> myDataBeanClass = myDataBean.getClass();
                            String fieldValue = "";

                            try {
                                Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                field.setAccessible(true);
                                fieldValue = String.valueOf(field.get(myDataBean));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // TotalExperience and HeighestQualification replace the default
                                // listener with pickers from DynamicFieldActivity, which also
                                // receive the form layout.
                                if (dynamicFormBean.getDbFeild().equalsIgnoreCase("TotalExperience")) {
                                    edt_date.setOnClickListener(v -> {
                                        DialogFragment newFragment = new DynamicFieldActivity.SelectDateFragment(edt_date, linearLayoutLabel);
                                        newFragment.show(getSupportFragmentManager(), "DatePicker");
                                    });
                                    edt_date.setTag(dynamicFormBean.getDbFeild());

                                } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("HeighestQualification")) {
                                    edt_date.setOnClickListener(v -> {
                                        DialogFragment newFragment = new DynamicFieldActivity.SelectDateByRangeFragment(edt_date, linearLayoutLabel);
                                        newFragment.show(getSupportFragmentManager(), "DatePicker");
                                    });
                                    edt_date.setTag(dynamicFormBean.getDbFeild());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            edt_date.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            edt_date.setText(fieldValue);
                            textinput.addView(edt_date);
                            edt_date.setTextColor(getResources().getColor(R.color.black));

                            edt_date.setTag(dynamicFormBean.getDbFeild());
                            linearLayoutLabel.addView(textinput);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Date-and-time fields open the time picker and then the date picker from
                        // DynamicFieldActivity on the same tap, both writing into this EditText.
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("datetime")) {
                            TextInputLayout textinput = new TextInputLayout(context);
                            EditText edt_date = new EditText(context);
                            edt_date.setFocusable(false);
                            edt_date.setClickable(true);
                            edt_date.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showTruitonTimePickerDialog(v, edt_date);
                                    showTruitonDatePickerDialog(v, edt_date);
                                }
                            });

                            MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                            Class<?> myDataBeanClass = myDataBean.getClass();
                            String fieldValue = "";

                            try {
                                Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                field.setAccessible(true);
                                fieldValue = String.valueOf(field.get(myDataBean));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            edt_date.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            edt_date.setText(fieldValue);
                            textinput.addView(edt_date);
                            edt_date.setTextColor(getResources().getColor(R.color.black));

                            edt_date.setTag(dynamicFormBean.getDbFeild());
                            linearLayoutLabel.addView(textinput);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The time dialog starts at the current time, and the chosen hour and
                        // minute are zero-padded: hour 9, minute 5 gives "09:05". The dialog runs
                        // in 12-hour mode, but selectedHour is 0 to 23, so 2 p.m. is written
                        // "14:00".
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("time")) {
                            TextInputLayout textinput = new TextInputLayout(context);
                            EditText et = new EditText(context);
                            et.setFocusable(false);
                            et.setClickable(true);
                            et.setOnClickListener(v -> {
                                Calendar calendar = Calendar.getInstance();
                                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                int minute = calendar.get(Calendar.MINUTE);
                                TimePickerDialog mTimePicker;
                                mTimePicker = new TimePickerDialog(ClientUpdateActivity.this, new TimePickerDialog.OnTimeSetListener() {

                                    @Override
                                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                        String hr__ = selectedHour + "";
                                        String min__ = selectedMinute + "";
                                        if (hr__.length() == 1) {
                                            hr__ = "0" + hr__;
                                        }
                                        if (min__.length() == 1) {
                                            min__ = "0" + min__;
                                        }
                                        et.setText(hr__ + ":" + min__);
                                    }
                                }, hour, minute, false);
                                mTimePicker.show();

                            });
                            MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                            Class<?> myDataBeanClass = myDataBean.getClass();
                            String fieldValue = "";

                            try {
                                Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                field.setAccessible(true);
                                fieldValue = String.valueOf(field.get(myDataBean));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            et.setText(fieldValue);
                            textinput.addView(et);
                            et.setTextColor(getResources().getColor(R.color.black));

                            et.setTag(dynamicFormBean.getDbFeild());
                            linearLayoutLabel.addView(textinput);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("area")) {
                            TextInputLayout textinput = new TextInputLayout(context);
                            EditText TextArea = new EditText(context);


                            MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                            Class<?> myDataBeanClass = myDataBean.getClass();
                            String fieldValue = "";

                            try {
                                Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                field.setAccessible(true);
                                fieldValue = String.valueOf(field.get(myDataBean));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            TextArea.setInputType(InputType.TYPE_CLASS_TEXT);
                            TextArea.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            TextArea.setText(fieldValue);
                            textinput.addView(TextArea);
                            TextArea.setTextColor(getResources().getColor(R.color.black));
                            TextArea.setTag(dynamicFormBean.getDbFeild());
                            linearLayoutLabel.addView(textinput);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("number")) {
                            // For company id 268, Degree and ExpectedBasicSalary take at most
                            // three digits. Focusing the field shows an error while fewer than
                            // three are entered, matching the stated 100 to 999 range. The
                            // three-character filter also cuts a stored "1500" to "150".
                            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("268") && (dynamicFormBean.getDbFeild().equalsIgnoreCase("Degree") || dynamicFormBean.getDbFeild().equalsIgnoreCase("ExpectedBasicSalary"))) {
                                TextInputLayout textinput = new TextInputLayout(context);
                                EditText ed_number = new EditText(context);

                                MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                Class<?> myDataBeanClass = myDataBean.getClass();
                                String fieldValue = "";
                                try {
                                    Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                    field.setAccessible(true);
                                    fieldValue = String.valueOf(field.get(myDataBean));
                                    // Stored numbers may carry decimals: "250.0" is parsed as a
                                    // double and truncated to "250", and 12.9 becomes 12.
                                    // Non-numeric text, including "null", throws, and the catch
                                    // shows an empty field.
                                    if (CRMStringUtil.isNonEmptyStr(fieldValue)) {
                                        Double result = Double.valueOf(fieldValue);
                                        Long truncated = result.longValue();
                                        fieldValue = String.valueOf(truncated);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    fieldValue = "";
                                }

                                ed_number.setInputType(InputType.TYPE_CLASS_NUMBER);
                                ed_number.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                                ed_number.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                ed_number.setText(fieldValue);
                                textinput.addView(ed_number);
                                ed_number.setTextColor(getResources().getColor(R.color.black));

                                ed_number.setTag(dynamicFormBean.getDbFeild());
                                linearLayoutLabel.addView(textinput);


                                ed_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            if (ed_number.getText().toString().trim().length() < 3) {
                                                ed_number.setError("Enter valid price Input (100 to 999)");
                                            }
                                        }
                                    }
                                });
                            } else {
                                if (dynamicFormBean.getDbFeild().equalsIgnoreCase("BNPBRange")) {
                                    TextInputLayout textinput2 = new TextInputLayout(context);
                                    EditText ed_number2 = new EditText(context);

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";
                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                        if (CRMStringUtil.isNonEmptyStr(fieldValue)) {
                                            Double result = Double.valueOf(fieldValue);
                                            Long truncated = result.longValue();
                                            fieldValue = String.valueOf(truncated);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        fieldValue = "";
                                    }
                                    // Remembered for the Info2 field built later in this pass.
                                    tempBNPBRange = fieldValue;

                                    ed_number2.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    ed_number2.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});
                                    ed_number2.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    ed_number2.setText(fieldValue);
                                    textinput2.addView(ed_number2);
                                    ed_number2.setTextColor(getResources().getColor(R.color.black));

                                    ed_number2.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput2);
                                } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Info2")) {
                                    TextInputLayout textInputLayout = new TextInputLayout(context);
                                    EditText et = new EditText(context);

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";
                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                        if (CRMStringUtil.isNonEmptyStr(fieldValue)) {
                                            Double result = Double.valueOf(fieldValue);
                                            Long truncated = result.longValue();
                                            fieldValue = String.valueOf(truncated);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Without a stored value, default to 40% of the BNPB range.
                                        fieldValue = String.valueOf(Integer.parseInt(tempBNPBRange) * 0.4);
                                    }

                                    et.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    et.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});

                                    et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    et.setText(fieldValue);
                                    // When a BNPBRange value was remembered, the field is
                                    // overwritten with 40% of it, replacing the stored Info2
                                    // value: BNPBRange "5000" leads to 2000. An empty or
                                    // non-integer tempBNPBRange makes the parseInt inside the
                                    // catch above throw, and the outer handler then skips adding
                                    // this field.
                                    if (CRMStringUtil.isNonEmptyStr(tempBNPBRange)) {
                                        performCalculation2(tempBNPBRange, et);
                                    }
                                    textInputLayout.addView(et);
                                    et.setTextColor(getResources().getColor(R.color.black));
                                    et.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textInputLayout);


                                } else {
                                    TextInputLayout textinput = new TextInputLayout(context);
                                    EditText ed_number = new EditText(context);

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";
                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                        if (CRMStringUtil.isNonEmptyStr(fieldValue)) {
                                            Double result = Double.valueOf(fieldValue);
                                            Long truncated = result.longValue();
                                            fieldValue = String.valueOf(truncated);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        fieldValue = "";
                                    }

                                    ed_number.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    // Because the filters also run on setText, any value written
                                    // into these number fields must be only letters and digits.
                                    // Otherwise the whole value is rejected and the field shows
                                    // empty.
                                    ed_number.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});
                                    ed_number.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    ed_number.setText(fieldValue);
                                    textinput.addView(ed_number);
                                    ed_number.setTextColor(getResources().getColor(R.color.black));

                                    ed_number.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {
                        // Telephone fields: numeric keyboard, the same letters-and-digits filter
                        // and at most 12 characters, applied to the stored text by setText as
                        // well.
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("tel")) {
                            TextInputLayout textinput = new TextInputLayout(context);
                            EditText edt_Phone = new EditText(context);

                            MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                            Class<?> myDataBeanClass = myDataBean.getClass();
                            String fieldValue = "";

                            try {
                                Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                field.setAccessible(true);
                                fieldValue = String.valueOf(field.get(myDataBean));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            edt_Phone.setInputType(InputType.TYPE_CLASS_NUMBER);
                            edt_Phone.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});

                            edt_Phone.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            edt_Phone.setText(fieldValue);
                            textinput.addView(edt_Phone);
                            edt_Phone.setTextColor(getResources().getColor(R.color.black));

                            edt_Phone.setTag(dynamicFormBean.getDbFeild());
                            linearLayoutLabel.addView(textinput);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // FileCollection becomes a button instead of an input. The plain label is
                        // removed, and a styled TextView opens FileUploadActivity for this client.
                        // The button carries the DbFeild tag.
                        if (dynamicFormBean.getDbFeild().equalsIgnoreCase("FileCollection")) {
                            linearLayoutLabel.removeView(tv);
                            TextView text_info = CRMDynamicView.textView(this);
                            text_info.setTextColor(Color.WHITE);
                            text_info.setGravity(Gravity.CENTER);
                            text_info.setText(dynamicFormBean.getDisplayName());
                            text_info.setBackground(getResources().getDrawable(R.drawable.button_shadow));
                            text_info.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_to_photos_black, 0);
                            text_info.setTag(dynamicFormBean.getDbFeild());

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 10, 0, 0);
                            text_info.setLayoutParams(params);
                            linearLayoutLabel.addView(text_info);

                            text_info.setOnClickListener(view -> {
                                Intent intent = new Intent(context, FileUploadActivity.class);
                                intent.putExtra("clientId", client_id);
                                intent.putExtra("clientName", clientName);
                                intent.putExtra("ClientType", clientType);
                                intent.putExtra("ClientTypeOne", "Company");
                                // FileUploadActivity receives ClientTypeOne fixed to "Company" and
                                // new_client set to true, whatever kind of record is being edited.
                                intent.putExtra("new_client", true);
                                startActivity(intent);
                            });

                        }

                        // Text boxes: the Client_Name branch and the general branch build the same
                        // single-line input, and validate's Client_Name rule finds the first by
                        // its tag.
                        if (dynamicFormBean.getControlType().equalsIgnoreCase("textbox")) {
                            if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Client_Name")) {
                                TextInputLayout textinput = new TextInputLayout(context);
                                EditText Name = new EditText(context);

                                MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                Class<?> myDataBeanClass = myDataBean.getClass();
                                String fieldValue = "";

                                try {
                                    Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                    field.setAccessible(true);
                                    fieldValue = String.valueOf(field.get(myDataBean));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Name.setInputType(InputType.TYPE_CLASS_TEXT);
                                Name.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                Name.setText(fieldValue);
                                textinput.addView(Name);
                                Name.setTextColor(getResources().getColor(R.color.black));
                                Name.setTag(dynamicFormBean.getDbFeild());

                                linearLayoutLabel.addView(textinput);

                            } else {
                                TextInputLayout textinput = new TextInputLayout(context);
                                EditText textbox = new EditText(context);

                                MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                Class<?> myDataBeanClass = myDataBean.getClass();
                                String fieldValue = "";

                                try {
                                    Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                    field.setAccessible(true);
                                    fieldValue = String.valueOf(field.get(myDataBean));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                textbox.setInputType(InputType.TYPE_CLASS_TEXT);
                                textbox.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                textbox.setText(fieldValue);
                                textinput.addView(textbox);
                                textbox.setTextColor(getResources().getColor(R.color.black));
                                textbox.setTag(dynamicFormBean.getDbFeild());
                                linearLayoutLabel.addView(textinput);

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {
                // Lead form: the same builders as the company form, with these differences. The
                // source label looks up its client type locally. Checkboxes are grouped in a
                // container tagged "multiselect". Numbers have no company-specific limits.
                // ReferedClient gets a read-only box.
                if (dynamicFormLeadBeanArrayList != null) {
                    if (dynamicFormLeadBeanArrayList.size() > 0) {
                        for (int i = 0; i < dynamicFormLeadBeanArrayList.size(); i++) {

                            DynamicFormBean dynamicFormBean = dynamicFormLeadBeanArrayList.get(i);

                            if (dynamicFormBean.getLableId().equalsIgnoreCase("AddressList") || dynamicFormBean.getLableId().equalsIgnoreCase("ContactList") || dynamicFormBean.getLableId().equalsIgnoreCase("History") || dynamicFormBean.getDbFeild().equalsIgnoreCase("Contact_Master") || dynamicFormBean.getDbFeild().equalsIgnoreCase("Client_Type")) {
                                continue;
                            }
                            if (dynamicNewClientBeanList.get(0).getClient_Type1().equalsIgnoreCase("Company")) {
                                radio_client.setChecked(true);
                            } else {
                                radio_lead.setChecked(true);
                            }

                            TextView tv = new TextView(context);
                            tv.setTextSize(15f);
                            tv.setPadding(5, 5, 5, 5);
                            tv.setText(dynamicFormBean.getDisplayName());
                            tv.setTextColor((getResources().getColor(R.color.colorPrimaryDark)));
                            if (dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
                                tv.setText(dynamicFormBean.getDisplayName() + "*");
                                tv.setText(Html.fromHtml(tv.getText().toString().replace("*", "<font color='#ff0000'>*</font>")));
                            }
                            linearLayoutLabel.addView(tv);

                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("select")) {
                                    setUpSpinner(dynamicFormBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (dynamicFormBean.getDbFeild().equalsIgnoreCase("ClientSource") && dynamicFormBean.getGroupName().equalsIgnoreCase("clientlist") && dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                                    if (!dynamicFormBean.getDbFeild().equalsIgnoreCase("ClientSource")) {
                                        if (dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                                            /**
                                             * FETCHING CLIENT LIST DATA.
                                             * */
                                            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/proximanova.ttf");
                                            TextInputLayout textInputLayout = new TextInputLayout(context);
                                            AutoCompleteTextView actv = new AutoCompleteTextView(context);
                                            actv.setLayoutParams(new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                                    LinearLayout.LayoutParams.WRAP_CONTENT));


                                            actv.setTypeface(font);
                                            final ArrayAdapter<ClientEntity> clientAdapter = ViewModelController.setUpAutoCompleteText(context, actv, R.drawable.button_background);
                                            actv.setOnItemClickListener((parent, view, position, id) -> {
                                                final ArrayList<ClientEntity> selected_zone = new ArrayList<>();
                                                source_ClintId = ((ClientEntity) parent.getAdapter().getItem(position)).getClientId();
                                            });


                                            if (CRMStringUtil.isEmptyStr(this.clientType)) {
                                                this.clientType = dynamicNewClientBeanList.size() > 0 && dynamicNewClientBeanList.get(0) != null ? dynamicNewClientBeanList.get(0).getClient_Type() : "";
                                            }
                                            if (CRMStringUtil.isNonEmptyStr(this.clientType)) {
                                                CRMOfflineDataUtil.loadClientListData(context, new CRMResponseListener() {

                                                    @Override
                                                    public void onResponse(Object response, int apiId) {
                                                        if (clientAdapter != null) {
                                                            clientAdapter.clear();
                                                            ArrayList<ClientEntity> clientListData = new ArrayList<>();
                                                            clientListData.addAll((Collection<ClientEntity>) response);
                                                            clientAdapter.addAll(clientListData);
                                                            clientAdapter.notifyDataSetChanged();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail(String msg, int apiId) {
                                                    }

                                                }, "", CRMGoogleRoomDatabase.getInstance(this).generalDao().getGeneralData("ClientTypeForOrder", this.clientType), 2007, true);

                                            }

                                            if (CRMStringUtil.isNonEmptyStr(dynamicNewClientBeanList.get(0).getClientSourceName())) {
                                                actv.setText(dynamicNewClientBeanList.get(0).getClientSourceName() + "  (" + dynamicNewClientBeanList.get(0).getFunction() + ")");
                                                source_ClintId = dynamicNewClientBeanList.get(0).getClientSource();
                                            } else {
                                                actv.setHint("Enter " + dynamicFormBean.getDisplayName());
                                            }

                                            actv.setThreshold(1);
                                            actv.setAdapter(clientAdapter);

                                            textInputLayout.addView(actv);
                                            actv.setTag(dynamicFormBean.getDbFeild());
                                            linearLayoutLabel.addView(textInputLayout);
                                        }
                                    } else if (dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                                        /**
                                         * FETCHING REFERENCE LIST DATA.
                                         * */
                                        TextInputLayout textinput = new TextInputLayout(context);
                                        TextView edittext = new TextView(context);
                                        edittext.setTextSize(16f);

                                        edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);

                                        edittext.setHint("Please Select");
                                        edittext.setHintTextColor(Color.BLACK);
                                        edittext.setTextColor(Color.BLACK);
                                        edittext.setPadding(5, 5, 10, 5);
                                        edittext.setLayoutParams(new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT));
                                        textinput.addView(edittext);

                                        final ArrayList<ClientEntity> tempClientTypeList = new ArrayList<>();
                                        CRMResponseListener responseListener = new CRMResponseListener() {
                                            @Override
                                            public void onResponse(Object response, int apiId) {
                                                tempClientTypeList.addAll((Collection<ClientEntity>) response);

                                                if (CRMStringUtil.isNonEmptyStr(dynamicNewClientBeanList.get(0).getClientSourceName())) {
                                                    // The source's client type for the label comes from
                                                    // a local lookup that receives the client id for
                                                    // both arguments; the label reads "name (type)".
                                                    ClientEntity clientEntity = generalDao.getClientEntityDoorToDoorSaleSourceCounter(dynamicNewClientBeanList.get(0).getClient_Id(), dynamicNewClientBeanList.get(0).getClient_Id());
                                                    edittext.setText(dynamicNewClientBeanList.get(0).getClientSourceName() + " (" + clientEntity.getClientType() + ")");
                                                    if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                                                        edittext.setEnabled(false);
                                                        edittext.setClickable(false);
                                                        edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                                    }
                                                    source_ClintId = dynamicNewClientBeanList.get(0).getClientSource();
                                                } else {
                                                    edittext.setHint("Enter " + dynamicFormBean.getDisplayName());
                                                }
                                            }

                                            @Override
                                            public void onFail(String msg, int apiId) {
                                            }

                                        };

                                        CRMOfflineDataUtil.loadClientListData(context, responseListener, "", CRMGoogleRoomDatabase.getInstance(this).generalDao().getGeneralData("ClientTypeForOrder", this.clientType), 2098, false);
                                        edittext.setOnClickListener(v -> {
                                            edittext.setError(null);
                                            CRMDynamicView.showDynamicPopup(tempClientTypeList, context, edittext, new OnDialogClick() {
                                                @Override
                                                public void onSubmitClick(Object itemSelect, int apiId) {
                                                    if (itemSelect != null) {
                                                        ClientEntity clientEntity = (ClientEntity) itemSelect;
                                                        source_ClintId = clientEntity.getClientId();
                                                        try {
                                                            tempClientTypeList.remove(clientEntity);
                                                            tempClientTypeList.add(0, clientEntity);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                }

                                                @Override
                                                public void onDismiss(int apiId) {
                                                }
                                            }, CRMStringUtil.getString(context, R.string.distributor_name), source_ClintId);
                                        });
                                        edittext.setTag(dynamicFormBean.getDbFeild());
                                        linearLayoutLabel.addView(textinput);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("radio")) {
                                    setupRadioSelect(dynamicFormBean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("checkbox") || (dynamicFormBean.getControlType().equalsIgnoreCase("multiselect"))) {
                                    LinearLayout.LayoutParams checkparams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    checkparams.topMargin = 3;
                                    checkparams.bottomMargin = 3;


                                    // Lead checkboxes sit in this vertical container, tagged
                                    // "multiselect" below. getDataFromDynamicViews reads the
                                    // checked boxes from it.
                                    LinearLayout ll = new LinearLayout(context);
                                    ll.setOrientation(LinearLayout.VERTICAL);

                                    List<PropertyTypeBean> generalData = dynamicFormBean.getGeneralData();

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";

                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    for (int p = 0; p < generalData.size(); p++) {
                                        CheckBox chkbox = new CheckBox(context);
                                        chkbox.setLayoutParams(checkparams);
                                        chkbox.setTag(generalData.get(p).getValue());
                                        chkbox.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                        chkbox.setText(generalData.get(p).getName());
                                        String[] myreadValues = fieldValue.split(",");

                                        if (myreadValues.length > 0) {
                                            for (int i1 = 0; i1 < myreadValues.length; i1++) {
                                                if (myreadValues[i1].equalsIgnoreCase(generalData.get(p).getValue())) {
                                                    chkbox.setChecked(true);
                                                }

                                            }
                                        } else {
                                            if (generalData.get(p).getValue().equalsIgnoreCase(fieldValue)) {
                                                chkbox.setChecked(true);
                                            }
                                        }

                                        chkbox.setTag(dynamicFormBean.getDbFeild());
                                        ll.addView(chkbox);
                                    }
                                    ll.setTag("multiselect");
                                    linearLayoutLabel.addView(ll, checkparams);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("email")) {
                                    TextInputLayout textinput = new TextInputLayout(context);
                                    EditText Email = new EditText(context);

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";

                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Here the input type is only the email variation, without the
                                    // TYPE_CLASS_TEXT class the company branch combines it with.
                                    Email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                    Email.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                                    Email.setText(fieldValue);

                                    textinput.addView(Email);

                                    Email.setTextColor(getResources().getColor(R.color.black));

                                    Email.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("mobile")) {
                                    TextInputLayout textinput = new TextInputLayout(context);
                                    EditText Mobile = new EditText(context);

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";

                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    Mobile.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    Mobile.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(10)});
                                    Mobile.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    Mobile.setText(fieldValue);
                                    textinput.addView(Mobile);
                                    Mobile.setTextColor(getResources().getColor(R.color.black));

                                    Mobile.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("date")) {
                                    TextInputLayout textinput = new TextInputLayout(context);
                                    EditText edt_date = new EditText(context);
                                    edt_date.setFocusable(false);
                                    edt_date.setClickable(true);
                                    edt_date.setOnClickListener(v -> {
                                        DialogFragment newFragment = new SelectDateFragment(edt_date);
                                        newFragment.show(getSupportFragmentManager(), "DatePicker");
                                    });
                                    try {
                                        if (dynamicFormBean.getDbFeild().equalsIgnoreCase("TotalExperience")) {
                                            edt_date.setOnClickListener(v -> {
                                                DialogFragment newFragment = new DynamicFieldActivity.SelectDateFragment(edt_date, linearLayoutLabel);
                                                newFragment.show(getSupportFragmentManager(), "DatePicker");
                                            });
                                            edt_date.setTag(dynamicFormBean.getDbFeild());

                                        } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("HeighestQualification")) {
                                            edt_date.setOnClickListener(v -> {
                                                DialogFragment newFragment = new DynamicFieldActivity.SelectDateByRangeFragment(edt_date, linearLayoutLabel);
                                                newFragment.show(getSupportFragmentManager(), "DatePicker");
                                            });
                                            edt_date.setTag(dynamicFormBean.getDbFeild());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";

                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    edt_date.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    edt_date.setText(fieldValue);
                                    textinput.addView(edt_date);
                                    edt_date.setTextColor(getResources().getColor(R.color.black));

                                    edt_date.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("datetime")) {
                                    TextInputLayout textinput = new TextInputLayout(context);
                                    EditText edt_date = new EditText(context);
                                    edt_date.setFocusable(false);
                                    edt_date.setClickable(true);
                                    edt_date.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showTruitonTimePickerDialog(v, edt_date);
                                            showTruitonDatePickerDialog(v, edt_date);
                                        }
                                    });

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";

                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    edt_date.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    edt_date.setText(fieldValue);
                                    textinput.addView(edt_date);
                                    edt_date.setTextColor(getResources().getColor(R.color.black));

                                    edt_date.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("time")) {
                                    TextInputLayout textinput = new TextInputLayout(context);
                                    EditText et = new EditText(context);
                                    et.setFocusable(false);
                                    et.setClickable(true);
                                    et.setOnClickListener(v -> {
                                        Calendar calendar = Calendar.getInstance();
                                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                        int minute = calendar.get(Calendar.MINUTE);
                                        TimePickerDialog mTimePicker;
                                        mTimePicker = new TimePickerDialog(context, (timePicker, selectedHour, selectedMinute) -> {
                                            String hr__ = selectedHour + "";
                                            String min__ = selectedMinute + "";
                                            if (hr__.length() == 1) {
                                                hr__ = "0" + hr__;
                                            }
                                            if (min__.length() == 1) {
                                                min__ = "0" + min__;
                                            }
                                            et.setText(hr__ + ":" + min__);
                                        }, hour, minute, false);
                                        mTimePicker.show();

                                    });
                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";

                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    et.setText(fieldValue);
                                    textinput.addView(et);
                                    et.setTextColor(getResources().getColor(R.color.black));

                                    et.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("area")) {
                                    TextInputLayout textinput = new TextInputLayout(context);
                                    EditText TextArea = new EditText(context);


                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";

                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    TextArea.setInputType(InputType.TYPE_CLASS_TEXT);
                                    TextArea.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    TextArea.setText(fieldValue);
                                    textinput.addView(TextArea);
                                    TextArea.setTextColor(getResources().getColor(R.color.black));
                                    TextArea.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("number")) {
                                    TextInputLayout textinput = new TextInputLayout(context);
                                    EditText ed_number = new EditText(context);

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";
                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                        if (CRMStringUtil.isNonEmptyStr(fieldValue)) {
                                            Double result = Double.valueOf(fieldValue);
                                            Long truncated = result.longValue();
                                            fieldValue = String.valueOf(truncated);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        fieldValue = "";
                                    }

                                    ed_number.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    ed_number.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});
                                    ed_number.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    ed_number.setText(fieldValue);
                                    textinput.addView(ed_number);
                                    ed_number.setTextColor(getResources().getColor(R.color.black));

                                    ed_number.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {
                                if (dynamicFormBean.getControlType().equalsIgnoreCase("tel")) {
                                    TextInputLayout textinput = new TextInputLayout(context);
                                    EditText edt_Phone = new EditText(context);

                                    MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                    Class<?> myDataBeanClass = myDataBean.getClass();
                                    String fieldValue = "";

                                    try {
                                        Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                        field.setAccessible(true);
                                        fieldValue = String.valueOf(field.get(myDataBean));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    edt_Phone.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});
                                    edt_Phone.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    edt_Phone.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                    edt_Phone.setText(fieldValue);
                                    textinput.addView(edt_Phone);
                                    edt_Phone.setTextColor(getResources().getColor(R.color.black));

                                    edt_Phone.setTag(dynamicFormBean.getDbFeild());
                                    linearLayoutLabel.addView(textinput);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (dynamicFormBean.getDbFeild().equalsIgnoreCase("FileCollection")) {
                                    linearLayoutLabel.removeView(tv);
                                    TextView text_info = CRMDynamicView.textView(this);
                                    text_info.setTextColor(Color.WHITE);
                                    text_info.setGravity(Gravity.CENTER);
                                    text_info.setText(dynamicFormBean.getDisplayName());
                                    text_info.setBackground(getResources().getDrawable(R.drawable.button_shadow));
                                    text_info.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_to_photos_black, 0);
                                    text_info.setTag(dynamicFormBean.getDbFeild());

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(0, 10, 0, 0);
                                    text_info.setLayoutParams(params);
                                    linearLayoutLabel.addView(text_info);

                                    text_info.setOnClickListener(view -> {
                                        Intent intent = new Intent(context, FileUploadActivity.class);
                                        intent.putExtra("clientId", client_id);
                                        intent.putExtra("clientName", clientName);
                                        intent.putExtra("ClientType", clientType);
                                        intent.putExtra("ClientTypeOne", "Company");
                                        intent.putExtra("new_client", true);
                                        startActivity(intent);
                                    });

                                }

                                if (dynamicFormBean.getControlType().equalsIgnoreCase("textbox")) {
                                    if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Client_Name")) {
                                        TextInputLayout textinput = new TextInputLayout(context);
                                        EditText Name = new EditText(context);

                                        MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                        Class<?> myDataBeanClass = myDataBean.getClass();
                                        String fieldValue = "";

                                        try {
                                            Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                            field.setAccessible(true);
                                            fieldValue = String.valueOf(field.get(myDataBean));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        Name.setInputType(InputType.TYPE_CLASS_TEXT);
                                        Name.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        Name.setText(fieldValue);
                                        textinput.addView(Name);
                                        Name.setTextColor(getResources().getColor(R.color.black));
                                        Name.setTag(dynamicFormBean.getDbFeild());

                                        linearLayoutLabel.addView(textinput);
                                    } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("ReferedClient")) {
                                        TextInputLayout textinput = new TextInputLayout(context);
                                        EditText Name = new EditText(context);

                                        MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                        Class<?> myDataBeanClass = myDataBean.getClass();
                                        String fieldValue = "";

                                        try {
                                            Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                            field.setAccessible(true);
                                            fieldValue = String.valueOf(field.get(myDataBean));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        Name.setInputType(InputType.TYPE_CLASS_TEXT);
                                        Name.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        if (CRMStringUtil.isNonEmptyStr(fieldValue)) {
                                            ClientEntity clientEntity = generalDao.getClientEntity(fieldValue);
                                            if (clientEntity != null) {
                                                Name.setText(clientEntity.getClientName() + "(" + clientEntity.getClientType() + ")");
                                            }
                                            Refered_clientId = myDataBean.getReferedclient();
                                        } else {
                                            Name.setText("");
                                        }
                                        Name.setEnabled(false);
                                        textinput.addView(Name);
                                        Name.setTextColor(getResources().getColor(R.color.black));
                                        Name.setTag(dynamicFormBean.getDbFeild());

                                        linearLayoutLabel.addView(textinput);
                                    } else {
                                        TextInputLayout textinput = new TextInputLayout(context);
                                        EditText textbox = new EditText(context);

                                        MyDataBean myDataBean = dynamicNewClientBeanList.get(0);
                                        Class<?> myDataBeanClass = myDataBean.getClass();
                                        String fieldValue = "";

                                        try {
                                            Field field = myDataBeanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                                            field.setAccessible(true);
                                            fieldValue = String.valueOf(field.get(myDataBean));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        textbox.setInputType(InputType.TYPE_CLASS_TEXT);
                                        textbox.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                                        textbox.setText(fieldValue);
                                        textinput.addView(textbox);
                                        textbox.setTextColor(getResources().getColor(R.color.black));
                                        textbox.setTag(dynamicFormBean.getDbFeild());
                                        linearLayoutLabel.addView(textinput);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The update button is enabled here at the end of the build, including when the build
        // above failed part-way.
        yes.setEnabled(true);
        yes.setClickable(true);
        //Set Address
        if (SharedPrefManager.getPreferences(context, "IsFormAddress").equalsIgnoreCase("1") && !isMultipleAddress && addressBeanArrayList.size() >= 1) {
            findViewById(R.id.add_address).setVisibility(View.GONE);
        }


    }


    /**
     * Decides whether several addresses are allowed and wires the update, add-address and
     * add-contact buttons. The address master definition is chosen by the stored client's
     * Client_Type1: lead records use the lead section, all others the client section.
     */
    public void inflateXmlData() {

        MyDataBean myDataBean = CRMGoogleRoomDatabase.getInstance(context).generalDao().getMyDataBeanByClient(client_id, customClientID);

        DataStorageEntity dataStorageEntity = CRMGoogleRoomDatabase.getInstance(context).generalDao().getDataStorageEntity(clientType);
        if (dataStorageEntity != null && myDataBean != null && CRMStringUtil.isNonEmptyStr(myDataBean.getClient_Type1())) {
            try {
                JSONObject json = new JSONObject(dataStorageEntity.getDataJsonValue());

                /// get Address Master Fetch
                DynamicFormBean dynamicFormBean;
                if (myDataBean.getClient_Type1().equalsIgnoreCase("lead")) {
                    dynamicFormBean = ConversionHelper.getDynamicFormLeadDataAddressMaster(json);
                } else {
                    dynamicFormBean = ConversionHelper.getDynamicFormClientDataAddressMaster(json);
                }
                // Multiple addresses are allowed only when the address master's group name is
                // "Group". A parse error or a missing row leaves the default false.
                isMultipleAddress = CRMStringUtil.isNonEmptyStr(dynamicFormBean.getGroupName()) && dynamicFormBean.getGroupName().equalsIgnoreCase("Group");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        yes = findViewById(R.id.update);
        yes.setOnClickListener(v -> {
            // Updating needs a connection; offline the press only shows a toast.
            if (!DialogUtil.checkInternetConnection(context)) {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
                return;
            }

            // Beat limit: when the user picked a different beat and both its count and limit are
            // known, a beat already at its limit blocks the update. Count 20 with limit 20 is
            // blocked; a limit of 0 means no limit. Numbers that fail to parse skip the check.
            if (newSelectedBeatEntity != null) {
                if (selectedBeatEntity == null || !selectedBeatEntity.getID().equalsIgnoreCase(newSelectedBeatEntity.getID())) {
                    if (CRMStringUtil.isNonEmptyStr(newSelectedBeatEntity.getBeatCount()) && CRMStringUtil.isNonEmptyStr(newSelectedBeatEntity.getClientLimit())) {
                        try {
                            int countSameBeat = Integer.parseInt(newSelectedBeatEntity.getBeatCount());
                            int beatLimit = Integer.parseInt(newSelectedBeatEntity.getClientLimit());
                            if (beatLimit != 0 && countSameBeat >= beatLimit) {
                                DialogUtil.showInfoDialog(context, R.string.outlet_limit_beat);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }



            // Lead records are validated and read with the lead field list, all others with the
            // company list; addNewClient is reached only when validate passes.
            if (clientTypeOne.equalsIgnoreCase("Lead")) {
                if (validate(dynamicFormLeadBeanArrayList)) {
                    addNewClient(getDataFromDynamicViews(v, dynamicFormLeadBeanArrayList));
                }
            } else {
                if (validate(dynamicFormBeanArrayList)) {
                    addNewClient(getDataFromDynamicViews(v, dynamicFormBeanArrayList));
                }
            }
        });


        // The add-address button does nothing unless IsFormAddress is "1". With multiple addresses
        // allowed it always opens the dialog; otherwise it opens only while the list is empty and
        // shows a toast once it is not.
        findViewById(R.id.add_address).setOnClickListener(v -> {
            if (SharedPrefManager.getPreferences(context,
                    "IsFormAddress").equalsIgnoreCase("1")) {

                if (isMultipleAddress) {
                    showAddEditDialog(context, "add", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                            "", null);
                } else if (addressBeanArrayList.size() >= 1) {
                    Toast.makeText(context, getResources().getString(R.string.multiple_address_msg), Toast.LENGTH_LONG).show();
                } else {
                    showAddEditDialog(context, "add", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                            "", null);
                }
            }
        });

        // Opens the contact dialog in add mode with empty values and a blank contact bean.
        findViewById(R.id.add_contact).setOnClickListener(view -> showContactDialog("add", "", "", "", "", client_id,
                new ContactDataBean()));

    }

    /**
     * Called when a suggestion in the place list is tapped. The search box shows the place's
     * address, the house field is cleared, CRMAppUtil.getPlaceInfo fills the locality and zone
     * selection from the coordinates, and the list is hidden. A place without a name or
     * coordinates is ignored.
     */
    @Override
    public void click(Place place) {
        try {
            if (place != null && place.getName() != null && place.getLatLng() != null) {
                String[] info = place.getName().split(",");
                etAddr1.setText("");
                autoCompViewSearchLocality.setText(place.getAddress());
                CRMAppUtil.getPlaceInfo(place.getLatLng().latitude, place.getLatLng().longitude, context, autoCompViewSearchLocality, etAddr2, zoneSelectionDynamic);
                placesRv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            placesRv.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Dialog for adding ("add") or editing ("edit") an address. In edit mode it fills house,
     * locality and landmark from streetAddress, locality and landmark, and prefills the zone
     * selection from addressBean. It shows the stored image or photo and calls updateAddress on
     * save. Arguments are positional, so callers must keep the order AddressListAdapter uses.
     */
    private void showAddEditDialog(final Context context, final String via, final String addressId, String addressName, String addressAddress,
                                   String addressType, String addressCity, final String city, final String locality, final String streetAddress,
                                   String landmark, final String addressImage, final String actualAddress, final String coordinates, final String adressImgName,
                                   String photo, String customAddressId, AddressBean addressBean) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_address);
        TextView tvAddressLatLong = dialog.findViewById(R.id.tv_address_latlang);

        // Shows the address text of the last location fix, "" before one arrives.
        tvAddressLatLong.setText(addressValue);

        autoCompViewSearchLocality = dialog.findViewById(R.id.autoCompleteTextView);
        autoCompViewSearchLocality.setVisibility(View.GONE);
        if (searchGooglePlaceOnAddressLocality != null) {
            autoCompViewSearchLocality.setVisibility(View.VISIBLE);
        }
        placesRv = dialog.findViewById(R.id.placesRv);
        // Place search works only online. Offline the box stays visible but gets no suggestions,
        // and a toast explains why.
        if (DialogUtil.checkInternetConnection(context)) {
            mAutoCompleteAdapter = new PlacesAutoCompleteAdapter(this);
            placesRv.setLayoutManager(new LinearLayoutManager(this));
            mAutoCompleteAdapter.setClickListener(this);
            placesRv.setAdapter(mAutoCompleteAdapter);
            autoCompViewSearchLocality.addTextChangedListener(CRMAppUtil.getTextWatcher(placesRv, mAutoCompleteAdapter, context));
        } else {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }

        etAddr1 = dialog.findViewById(R.id.flat_house_floor);

        etAddr2 = dialog.findViewById(R.id.street_locality);
        TextView textStarAddLocality = dialog.findViewById(R.id.street_locality_star);
        textStarAddLocality.setVisibility(View.GONE);
        // The star markers follow the mandate setting: locality is starred whenever the setting
        // exists, house number only when its DisplayOrder is "1". The save handler below enforces
        // the same rules.
        if (searchLocalityAdminSetting != null) {
            textStarAddLocality.setVisibility(View.VISIBLE);
        }
        TextView textStarHouseNo = dialog.findViewById(R.id.flat_house_floor_star);
        textStarHouseNo.setVisibility(View.GONE);
        if (searchLocalityAdminSetting != null && CRMStringUtil.isNonEmptyStr(searchLocalityAdminSetting.getDisplayOrder()) && searchLocalityAdminSetting.getDisplayOrder().equalsIgnoreCase("1")) {
            textStarHouseNo.setVisibility(View.VISIBLE);
        }

        etLandmark = dialog.findViewById(R.id.landmark);

        mapView = dialog.findViewById(R.id.map_layout);
        // The MapView needs onCreate forwarded before it is used; the dialog's saved state is
        // passed as its bundle.
        mapView.onCreate(dialog.onSaveInstanceState());

        dynamicSpinnerLayout = dialog.findViewById(R.id.dynamic_spinner_layout);

        TextView selectAddress = dialog.findViewById(R.id.select_address);
        final ImageView changeImg = dialog.findViewById(R.id.change_image);

        TextView header = dialog.findViewById(R.id.header);

        image = dialog.findViewById(R.id.address_image_preview);
        // Must run after dynamicSpinnerLayout and mapView are bound above, because the zone dialog
        // is built around those views. Add mode starts it empty; edit mode prefills it from
        // addressBean.
        setUpZoneSelection();
        if (via.equalsIgnoreCase("edit")) {
            zoneSelectionDynamic.setUpZoneSelection(addressBean);
        } else {
            zoneSelectionDynamic.setUpZoneSelection(null);
        }

        // An address image reference is loaded with Glide into the preview once the bitmap is
        // ready.
        if (addressImage != null) {
            Glide.with(this)
                    .asBitmap()
                    .load(addressImage)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            image.setImageBitmap(resource);
                        }
                    });
        }

        // A stored Base64 photo is decoded now and shown three seconds later. A failed decode
        // shows the placeholder, and invalid Base64 throws into the catch, leaving the preview as
        // it is.
        if (photo != null && !photo.equalsIgnoreCase("")) {

            try {
                byte[] decodedString = Base64.decode(photo, Base64.DEFAULT);
                if (decodedString != null) {
                    decodedByteUpdate = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                }


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (decodedByteUpdate != null) {
                            image.setImageBitmap(decodedByteUpdate);
                        } else {
                            image.setImageResource(R.drawable.clientimg);
                        }
                    }
                }, 3000);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        final Button button = dialog.findViewById(R.id.update_address);

        Spinner spinnerAddrType = dialog.findViewById(R.id.spinner_address_type);
        setUpAddressTypeSpinner(spinnerAddrType, selectAddress);


        // The button text chosen here is tested again on save ("UPDATE" or anything else).
        // Changing these labels changes which arguments updateAddress receives.
        if (via.equalsIgnoreCase("add")) {
            header.setText("Add New Address".toUpperCase());

            button.setText("ADD & SAVE");
        } else {
            try {
                etLandmark.setText(landmark);
            } catch (Exception e) {
                etLandmark.setText("");
            }

            try {
                etAddr2.setText(locality);
            } catch (Exception e) {
                etAddr2.setText("");
            }

            try {
                etAddr1.setText(streetAddress);
            } catch (Exception e) {
                etAddr1.setText("");
            }


            header.setText("Edit Address".toUpperCase());
            button.setText("UPDATE");
        }


        // Tapping the image area forwards the tap to the change-image icon.
        dialog.findViewById(R.id.change_image_wall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeImg.performClick();
            }
        });


        // Taking a photo needs GPS on and location permission, as checked by statusCheck. Add mode
        // goes straight to the camera choice. Edit mode asks for confirmation only when the
        // address already has an image reference; without one the tap does nothing.
        changeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (via.equalsIgnoreCase("add")) {

                    if (statusCheck(context)) {
                        selectImage();
                    } else {
                        Toast.makeText(context, "Please on Your GPS", Toast.LENGTH_SHORT).show();
                    }

                } else {


                    if (statusCheck(context)) {

                        if (addressImage != null && !addressImage.equalsIgnoreCase("")) {
                            final Dialog dialog = new Dialog(context);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_update_address_image);
                            dialog.show();

                            Button yes = dialog.findViewById(R.id.yes);
                            Button no = dialog.findViewById(R.id.no);
                            ImageView close = dialog.findViewById(R.id.close);

                            yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    selectImage();
                                }
                            });

                            no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Toast.makeText(ClientUpdateActivity.this, "No Image Selected !!", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            });

                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    } else {
                        Toast.makeText(context, "Please on Your GPS", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });


        String finalCustomAddressId = customAddressId;
        // Save: with the mandate setting present, house number is required when DisplayOrder is
        // "1" and locality is always required; then the zone spinners must be valid. Returning
        // early keeps the dialog open with the entries intact.
        button.setOnClickListener(view -> {
            if (searchLocalityAdminSetting != null) {
                if (CRMStringUtil.isNonEmptyStr(searchLocalityAdminSetting.getDisplayOrder()) && searchLocalityAdminSetting.getDisplayOrder().equalsIgnoreCase("1") && CRMStringUtil.isEmptyStr(etAddr1)) {
                    CRMAppUtil.showToast(context, getString(R.string.fill_house_no));
                    return;
                }
                if (CRMStringUtil.isEmptyStr(etAddr2)) {
                    CRMAppUtil.showToast(context, getString(R.string.fill_locality));
                    return;
                }
            }

            if (zoneSelectionDynamic != null && zoneSelectionDynamic.isInvalidSpinnerData()) {
                return;
            }

            // The three field texts go to updateAddress as addr_1 (house), addr_2 (locality) and
            // addr_3 (landmark), whatever the local variable names.
            String telephone = etAddr1.getText().toString();
            String pincode = etAddr2.getText().toString();
            String country = etLandmark.getText().toString();
            // Edit mode passes the existing id, image, name, coordinates, file name and custom id.
            // Add mode passes blanks, so updateAddress sends an insert.
            if (button.getText().toString().equalsIgnoreCase("UPDATE")) {
                updateAddress(telephone, pincode, country, via, selectedAddressType, addressId, addressImage, addressName, coordinates, adressImgName, finalCustomAddressId);
            } else {
                updateAddress(telephone, pincode, country, via, selectedAddressType, addressId, "", "", "", "", "");
            }
            // The dialog closes as soon as the request starts; success or failure is reported
            // afterwards by toast or dialog.
            dialog.dismiss();

        });

        dialog.show();
    }

    /**
     * Address type choices come from general data "AddressType". With two or more, a spinner is
     * shown and selectedAddressType follows it. With exactly one it is chosen silently and the
     * spinner hidden. With none, selectedAddressType keeps its previous value.
     */
    private void setUpAddressTypeSpinner(Spinner spinnerAddrType, TextView selectAddress) {
        List<String> addrList = generalDao.getGeneralDataName("AddressType");
        if (addrList != null && addrList.size() > 1) {
            spinnerAddrType.setVisibility(View.VISIBLE);
            selectAddress.setVisibility(View.VISIBLE);
            CRMDynamicView.autoSpinnerLayoutSetup(this, addrList, spinnerAddrType, (view, position) -> {
                selectedAddressType = addrList.get(position);
            });
        } else {
            if (addrList.size() == 1) selectedAddressType = addrList.get(0);
            spinnerAddrType.setVisibility(View.GONE);
            selectAddress.setVisibility(View.GONE);
        }

    }


    /**
     * Returns true only when the GPS provider is on and fine location is already granted. With GPS
     * off it asks CRMLocation to enable it and returns false. With GPS on but no permission,
     * checkLocationPermission starts the request and returns false; the self-check then sees
     * DENIED, so the user must tap again after granting.
     */
    public boolean statusCheck(Context mContext) {
        LocationManager manager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);

        gpsOnOff = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsOnOff) {
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                buildAlertMessageNoGps();
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    gpsOnOff = false;
                }

            }
        } else {
            // checkLocationPermission returns true when permission is granted, so this block runs
            // only while it is missing.
            if (!checkLocationPermission(context)) {
                int checkPerm = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
                if (checkPerm == PackageManager.PERMISSION_GRANTED) {
                    gpsOnOff = true;
                } else if (checkPerm == PackageManager.PERMISSION_DENIED) {
                    gpsOnOff = false;
                }
            }

        }

        return gpsOnOff;
    }


    /**
     * Returns true when fine location is granted. Otherwise it starts a request, after an
     * explanation dialog when Android asks for one, and returns false at once without waiting.
     * Request code 12 matches no case in onRequestPermissionsResult, so a grant is only noticed on
     * the next statusCheck.
     */
    public boolean checkLocationPermission(Context context) {
        // Asking user if explanation is needed
        int myPermissionsRequestAccessFineLocation = 12;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                //Prompt the user once explanation has been shown
                new AlertDialog.Builder(context).setTitle("Location Permission").setMessage("Please Allow Location permission!!")
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                ActivityCompat.requestPermissions(ClientUpdateActivity.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        myPermissionsRequestAccessFineLocation);
                            }
                        }).create().show();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        myPermissionsRequestAccessFineLocation);
            }
            return false;
        } else {
            return true;
        }
    }


    /**
     * Hands GPS enabling to CRMLocation rather than showing an alert here.
     */
    private void buildAlertMessageNoGps() {


        CRMLocation.crmLocation.EnableGPSAutoMatically(this);
    }

    /**
     * Opens the dynamic contact dialog with its field container emptied; the close button
     * dismisses it.
     */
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
     * Add or edit dialog for one contact. Online it fills the department and designation spinners
     * from Lead/GetGeneralData with two separate requests, only the first showing a progress
     * dialog. Offline both spinners are hidden, and the saved contact gets whatever department and
     * designation were selected last. The button validates name and number before calling
     * saveContact.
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

                        // A spinner calls onItemSelected for its initial item once the adapter is
                        // set, so selectedDepartment defaults to the first entry even without a
                        // tap.
                        mDepartmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
                            // The match ignores case; when no entry matches, index stays -1.
                            String design = mobileDataBean.getDesignation();
                            int index = -1;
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
            mDesignationSpinner.setVisibility(View.GONE);
        }

        // In add mode all three fields are cleared; edit mode fills them from the row that was
        // tapped.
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

        // Checks run in order and stop at the first problem: empty name, empty number, then
        // CRMStringUtil.isValid on the number. The email is not checked.
        mAddContactButton.setOnClickListener(view -> {
            if (nameEditText.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(this, "Please enter name", Toast.LENGTH_SHORT).show();
            } else if (mNumberEditText.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(this, "Please enter number", Toast.LENGTH_SHORT).show();
            } else if (!CRMStringUtil.isValid(CRMStringUtil.getTextFromView(mNumberEditText))) {
                mNumberEditText.setError("Enter valid phone number.");
                mNumberEditText.requestFocus();
            } else {
                try {
                    // id is "" in add mode, which saveContact turns into ContactId "0".
                    saveContact(id, CRMStringUtil.getTextFromView(nameEditText), CRMStringUtil.getTextFromView(mEmailEditText),
                            CRMStringUtil.getTextFromView(mNumberEditText), layoutContact);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Builds the contact payload. ContactId is "0" for a new contact or the existing id, and
     * CustomContactId is always a fresh unique id. Online it posts to
     * Client/AddContactPersonFromMobile. When the reply's MemberId is "Success" it closes the
     * dialog and reloads addresses and contacts; a null reply just closes the dialog.
     */
    private void saveContact(String id, String name, String email, String number, final Dialog layoutContact) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SessionId", SessionUtil.getSessionId(this));
            jsonObject.put("ClientId", client_id + "");
            jsonObject.put("EmpId", SessionUtil.getEmpId(this));
            jsonObject.put("MemberId", "");

            if (id.equalsIgnoreCase("")) {
                jsonObject.put("ContactId", "0");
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
                            String result = responseObject.getString("MemberId");
                            if (result.equalsIgnoreCase("Success")) {
                                Toast.makeText(aq.getContext(), "Saved !!!", Toast.LENGTH_SHORT).show();
                                layoutContact.dismiss();
                                getClientAddressContact(client_id);
                            } else {
                                CRMAppUtil.showToast(context, R.string.unable_to_save);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        layoutContact.dismiss();
                    }
                }
            });
        } else {
            // offline: keep the contact locally and refresh the list
            contactArray.put(jsonObject);
            contactBeanArrayList.clear();
            // The list is rebuilt from contactArray alone, so offline the view shows only contacts
            // queued in this session. saveClient later sends the same array as contactData.
            contactBeanArrayList = ConversionHelper.getContactListData(contactArray);

            RecyclerView mContactRecyclerView = findViewById(R.id.recycler_view_contact);
            mContactRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            ContactListAdapter mobileDataAdepter = new ContactListAdapter(contactBeanArrayList);
            mContactRecyclerView.setAdapter(mobileDataAdepter);
            mContactRecyclerView.setVisibility(View.VISIBLE);
            layoutContact.dismiss();
        }
    }

    /**
     * Offers Take Photo or Cancel; Take Photo does nothing on a device without a camera. Camera
     * permission is requested first (code 1), then media read access on API 33 and up or storage
     * write below it (code 2). The camera opens only once both are granted, and each request
     * continues in onRequestPermissionsResult.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Cancel"};

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    if (checkCameraHardware(ClientUpdateActivity.this)) {
                        if (ContextCompat.checkSelfPermission(ClientUpdateActivity.this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ClientUpdateActivity.this, new String[]{android.Manifest.permission.CAMERA}, 1);
                        } else {
                            if (ContextCompat.checkSelfPermission(ClientUpdateActivity.this, Build.VERSION.SDK_INT >= 33 ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(ClientUpdateActivity.this, new String[]{Build.VERSION.SDK_INT >= 33 ? android.Manifest.permission.READ_MEDIA_IMAGES : android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            } else {
                                openCamera();
                            }
                        }
                    }

                } else if (items[item].equals("Cancel")) {
                    Toast.makeText(ClientUpdateActivity.this, "No Image Selected !!", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Starts the capture into "vd.jpg" with request code CAMERA_PIC_REQUEST, which
     * onActivityResult picks up.
     */
    private void openCamera() {
        CRMImageUtil.openCamera(this, ClientUpdateActivity.this, "vd.jpg", CAMERA_PIC_REQUEST);
    }

    private boolean checkCameraHardware(Context context) {
        // FEATURE_CAMERA refers to a rear-facing camera, so a device with only a front camera
        // reports false and selectImage does nothing.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }


    /**
     * Continues the permission chain started in selectImage.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1000: {
                if (!(requestCode == 1000 && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(this, "Please enable location services to allow GPS tracking", Toast.LENGTH_SHORT).show();
                }
            }
            case 1:
            case 2: {
                // Granting the camera (code 1) moves on to the media or storage request, or
                // straight to the camera when that is already granted; granting code 2 opens the
                // camera. A denial shows a toast naming the missing permission, and the chain
                // stops.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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

    /**
     * The form download failed: the user is told and the screen closes, since there is nothing to
     * edit. Other callback ids go to the base class.
     */
    @Override
    public void onFail(String message, int callbackId) {

        if (callbackId == EltaTiaConstants.loadClientForm) {
            CRMAppUtil.showToast(this, R.string.some_thing);
            onBackPressed();
        } else {
            super.onFail(message, callbackId);
        }
    }

    /**
     * The form download finished. The definition is read back from the database under clientType
     * rather than taken from response, and the screen closes if it is still missing there. Other
     * callback ids go to the base class.
     */
    @Override
    public void onResponse(Object response, int callbackId) {

        if (callbackId == EltaTiaConstants.loadClientForm) {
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


    /**
     * Turns a successful capture into the address preview and the Base64 photo that updateAddress
     * sends. The picture is read from "vd.jpg" in CRMImageUtil's file directory. A separate uri
     * for cache file "vd" supplies only the name sent as PhotoName.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Date date = Calendar.getInstance().getTime();
        // Pattern for unique names: day, month, year, then the 12-hour hour, minute and second, 14
        // digits in all.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat_file = new SimpleDateFormat("ddMMyyyyhhmmss");

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_PIC_REQUEST) {
                final File file = new File(CRMImageUtil.getFileDir(context), "vd.jpg");
                Uri tempUri = CRMImageUtil.getUriValue(this, file);

                File finalFile = new File(context.getCacheDir(), "vd");
                Uri fileUri = CRMImageUtil.getUriValue(this, finalFile);
                if (fileUri.getAuthority() != null) {
                    String[] splitVal = fileUri.toString().split("/");
                    // The last path segment of the uri becomes the media name. Without a dot, the
                    // timestamp and ".jpg" are appended: "vd" becomes "vd" plus 14 digits plus
                    // ".jpg".
                    mediaFileName = splitVal[splitVal.length - 1];
                    if (!mediaFileName.contains(".")) {
                        mediaFileName = mediaFileName + dateFormat_file.format(date) + ".jpg";
                    }
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(tempUri, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // Closed in finally so the descriptor is released even when decoding
                        // throws.
                        if (parcelFileDescriptor != null) {
                            try {
                                parcelFileDescriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    try {
                        // The bitmap is encoded, then decoded back from that same text for the
                        // preview, so the picture shown is exactly what updateAddress will send.
                        encodedImageString = CRMImageUtil.encodeImageToStringAndUpload(bitmap);
                        byte[] decodedString = Base64.decode(encodedImageString.getBytes(), Base64.DEFAULT);
                        Bitmap signBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        image.setImageBitmap(signBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            } else if (requestCode == 2) {

                // Request code 2 follows the same steps, with cache file "vd" as the source and
                // CRMAppUtil.getOTP() as the unique suffix.
                final File file = new File(context.getCacheDir(), "vd");
                Uri tempUri = CRMImageUtil.getUriValue(this, file);
                if (tempUri.getAuthority() != null) {
                    String[] splitVal = tempUri.toString().split("/");
                    mediaFileName = splitVal[splitVal.length - 1];
                    if (!mediaFileName.contains(".")) {
                        mediaFileName = mediaFileName + CRMAppUtil.getOTP() + ".jpg";
                    }
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(tempUri, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (parcelFileDescriptor != null) {
                            try {
                                parcelFileDescriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    try {
                        encodedImageString = CRMImageUtil.encodeImageToStringAndUpload(bitmap);
                        byte[] decodedString = Base64.decode(encodedImageString.getBytes(), Base64.DEFAULT);
                        Bitmap signBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        image.setImageBitmap(signBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode != Activity.RESULT_CANCELED && resultCode == Activity.RESULT_OK) {

                final File file = new File(context.getCacheDir(), "vd");
                CRMImageUtil.getUriValue(this, file);
            }
        }
    }

    /**
     * Builds one address record from the dialog fields and the zone selection, then posts it as an
     * insert or update, or queues it in addressArray when offline. The address list is redrawn
     * right away from addressBeanArrayList in both cases.
     */
    private void updateAddress(String addr_1, String addr_2, String addr_3, String via, String addrTag,
                               String existingAddressId, String imageAddress, String actualAddress,
                               String cordinates, String addrImgName, String customAddressId) {

        JSONObject jsonRequestArr = new JSONObject();
        AddressBean addressBean = new AddressBean();
        // The zone dialog copies its selected territory, city, state, pincode and related values
        // into the new bean; without a zone dialog those values stay empty.
        if (zoneSelectionDynamic != null) {
            zoneSelectionDynamic.setUpAddressBean(addressBean);
        }
        String addr1, addr4;
        addr1 = "";
        // FullAddress joins the non-empty parts in the order house, locality, landmark, city,
        // state, country, pincode, each followed by a comma, and then drops the final comma. House
        // "A", locality "B", empty landmark and city "C" give "A,B,C," and then "A,B,C".
        if (!addr_1.equalsIgnoreCase("")) {
            addr1 = addr_1 + ",";
        }
        if (!addr_2.equalsIgnoreCase("")) {
            addr1 = addr1 + addr_2 + ",";
        }
        if (!addr_3.equalsIgnoreCase("")) {
            addr1 = addr1 + addr_3 + ",";
        }

        if (CRMStringUtil.isNonEmptyStr(addressBean.getCity())) {
            addr1 = addr1 + addressBean.getCity() + ",";
        }
        if (CRMStringUtil.isNonEmptyStr(addressBean.getState())) {
            addr1 = addr1 + addressBean.getState() + ",";
        }
        if (CRMStringUtil.isNonEmptyStr(addressBean.getCountry())) {
            addr1 = addr1 + addressBean.getCountry() + ",";
        }
        if (CRMStringUtil.isNonEmptyStr(addressBean.getPincode())) {
            addr1 = addr1 + addressBean.getPincode() + ",";
        }

        if (addr1.length() > 0) {
            addr4 = "";
            try {
                addr4 = addr1.substring(0, addr1.length() - 1);
            } catch (Exception x) {

            }

        } else {
            addr4 = "";
        }
        try {
            // Edit mode sends both ids so the server can find the existing record.
            if (via.equalsIgnoreCase("edit")) {
                jsonRequestArr.put("Address_Id", existingAddressId);
                jsonRequestArr.put("CustomAddressId", customAddressId);
            }
            jsonRequestArr.put("SessionId", SessionUtil.getSessionId(this));
            jsonRequestArr.put("Client_Id", client_id);
            // With a new photo, the located address, photo name and Base64 photo are sent with the
            // current fix, or "0.0,0.0" when there is none. Without one, the photo name is
            // "default" and the coordinates passed in are kept, again "0.0,0.0" when blank.
            if (encodedImageString != null && !encodedImageString.equalsIgnoreCase("")) {
                jsonRequestArr.put("Actual_Address", addressValue);
                jsonRequestArr.put("PhotoName", mediaFileName);
                jsonRequestArr.put("Photo", encodedImageString);
                if (location != null) {
                    jsonRequestArr.put("Cordinates", latitude + "," + longitude);
                } else {
                    jsonRequestArr.put("Cordinates", "0.0,0.0");
                }

            } else {
                jsonRequestArr.put("Actual_Address", "");
                jsonRequestArr.put("PhotoName", "default");
                jsonRequestArr.put("Photo", "");
                if (CRMStringUtil.isNonEmptyStr(cordinates)) {
                    jsonRequestArr.put("Cordinates", cordinates);
                } else {
                    jsonRequestArr.put("Cordinates", "0.0,0.0");
                }
            }

            // CRMStringUtil.getString wraps each zone value before it goes into the payload.
            jsonRequestArr.put("Territory", CRMStringUtil.getString(addressBean.getTerritory()));
            jsonRequestArr.put("Taluk", CRMStringUtil.getString(addressBean.getTaluk()));
            jsonRequestArr.put("Circle", CRMStringUtil.getString(addressBean.getCircle()));
            jsonRequestArr.put("Region", CRMStringUtil.getString(addressBean.getRegion()));
            jsonRequestArr.put("Division", CRMStringUtil.getString(addressBean.getDivision()));
            jsonRequestArr.put("District", CRMStringUtil.getString(addressBean.getDistrict()));
            jsonRequestArr.put("City", CRMStringUtil.getString(addressBean.getCity()));
            if (addrTag != null && !addrTag.equalsIgnoreCase("")) {
                jsonRequestArr.put("Address_Type", addrTag);
            } else {
                jsonRequestArr.put("Address_Type", "");
            }
            jsonRequestArr.put("Country", CRMStringUtil.getString(addressBean.getCountry()));

            // Take the six-digit pincode from the located address when a photo was captured
            try {
                // With a new photo and the ActualAddressPincode setting present, the first run of
                // six digits in the located address text replaces the zone pincode: text ending in
                // "123456" gives "123456". When no such run exists, the zone value stays.
                if (encodedImageString!=null && !encodedImageString.equalsIgnoreCase("") && actualAddressPincode!=null){
                    if (CRMStringUtil.isNonEmptyStr(addressValue)){
                        Pattern pattern = Pattern.compile("(\\d{6})");
                        Matcher matcher = pattern.matcher(addressValue);
                        if (matcher.find())
                        {
                            addressBean.setPincode(matcher.group(1)) ;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            jsonRequestArr.put("Pincode", CRMStringUtil.getString(addressBean.getPincode()));
            jsonRequestArr.put("State", CRMStringUtil.getString(addressBean.getState()));
            jsonRequestArr.put("IsDefault", "");
            jsonRequestArr.put("Locality", addr_2);
            jsonRequestArr.put("Landmark", addr_3);
            jsonRequestArr.put("streetAddress", addr_1);
            jsonRequestArr.put("FullAddress", addr4);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (DialogUtil.checkInternetConnection(context)) {
            String url = "";
            // Edits normally go to Update_Address_Master. An address whose server id equals its
            // custom id is sent to Insert_Address_Master instead.
            if (via.equalsIgnoreCase("edit")) {
                url = URLConstants.BASE_URL + "Client/Update_Address_Master";
                if (existingAddressId!=null && customAddressId!=null && existingAddressId.equalsIgnoreCase(customAddressId)){
                    url = URLConstants.BASE_URL + "Client/Insert_Address_Master";
                }
            } else {
                url = URLConstants.BASE_URL + "Client/Insert_Address_Master";
            }
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

            try {
                ((AQuery) aq.progress(dialog))
                        .post(url, jsonRequestArr, JSONObject.class, new AjaxCallback<JSONObject>() {
                            @Override
                            public void callback(String str, JSONObject rh, AjaxStatus ajaxStatus) {
                                if (rh != null) {
                                    try {
                                        // Only State "Done" counts as success. The photo is
                                        // cleared for the next address, the record's summary
                                        // address is updated, and addresses and contacts are
                                        // reloaded. A null reply shows the slow-connection dialog.
                                        String st = rh.getString("State");
                                        if (st.equalsIgnoreCase("Done")) {
                                            encodedImageString = "";
                                            mediaFileName = "";
                                            dynamicNewClientBeanList.get(0).setAddress(jsonRequestArr.getString("FullAddress"));
                                            getClientAddressContact(client_id);
                                            Toast.makeText(aq.getContext(), "Saved !!!", Toast.LENGTH_SHORT).show();
                                        } else {
                                            CRMAppUtil.showToast(context, R.string.unable_to_save);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    DialogUtil.showSlowConnectionDialog(context);
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline, the record is queued and the list rebuilt from the queue alone; saveClient
            // later sends the queue as AddressList.
            addressArray.put(jsonRequestArr);
            addressBeanArrayList = ConversionHelper.getAddressList(addressArray);
        }
        // Runs in both paths before any reply arrives, so online the list shows the previous
        // entries until the reload after success.
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_address);
        mRecyclerView.setLayoutManager(new org.solovyev.android.views.llm.LinearLayoutManager(this));
        AddressListAdapter adapter = new AddressListAdapter(addressBeanArrayList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setVisibility(View.VISIBLE);

    }

    /**
     * The toolbar's up arrow hides the keyboard and behaves like Back; every item still goes on to
     * the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            CRMAppUtil.hideSoftKeyboard(this, tb.findViewById(R.id.title));
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores each fix and its address text. The zone dialog receives the position and redraws its
     * map only while its latitude is still 0, so later fixes do not move a position it already
     * holds.
     */
    @Override
    public void onGetLocation(Location locationValue, String addressValue) {
        this.location = locationValue;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        this.addressValue = addressValue;
        if (zoneSelectionDynamic != null) {
            if (zoneSelectionDynamic.getLatitude() == 0) {
                zoneSelectionDynamic.setLatitude(latitude);
                zoneSelectionDynamic.setLongitude(longitude);
                zoneSelectionDynamic.setUpMap();

            }
        }
    }

    /**
     * Position of the first item whose text equals myString, ignoring case. It returns 0 when
     * nothing matches, so an unknown value selects the first item.
     */
    private int getIndex(Spinner spinner, String myString) {

        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * PNG is lossless, so the quality argument 100 has no effect. Base64.DEFAULT inserts a line
     * break every 76 characters. The result is also stored in encodedImageString, so calling this
     * marks a photo as present for updateAddress.
     */
    public String encodeImageFromString(Bitmap resource) {


        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
        resource.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
        byte[] b = byteArrayBitmapStream.toByteArray();
        encodedImageString = Base64.encodeToString(b, Base64.DEFAULT);
        return encodedImageString;
    }

    /**
     * Reads every form field back from its view, found by the DbFeild tag, into a JSON object
     * keyed by DbFeild. Missing views or views of another type are skipped, and an exception drops
     * only the part of the field being read. Reading the Beats field also queues a beat change, so
     * each call adds to beatDetailsArray when the beat changed.
     */
    public JSONObject getDataFromDynamicViews(View mBaseView, List<DynamicFormBean> dynamicFormBeanList) {
        JSONObject jSonObject = new JSONObject();
        try {
            List<DynamicFormBean> dynamicFormBeanListWithout = new ArrayList<>();
            dynamicFormBeanListWithout.clear();
            // Leave out list sections and the master fields, which are not read from plain form views
            for (int i = 0; i < dynamicFormBeanList.size(); i++) {
                if (!(dynamicFormBeanList.get(i).getLableId().equalsIgnoreCase("AddressList") || dynamicFormBeanList.get(i).getLableId().equalsIgnoreCase("ContactList") || dynamicFormBeanList.get(i).getLableId().equalsIgnoreCase("History") || dynamicFormBeanList.get(i).getDbFeild().equalsIgnoreCase("Contact_Master") || dynamicFormBeanList.get(i).getDbFeild().equalsIgnoreCase("Client_Type"))) {
                    dynamicFormBeanListWithout.add(dynamicFormBeanList.get(i));
                }
            }


            for (int i = 0; i < dynamicFormBeanListWithout.size(); i++) {
                try {
                    // Dropdowns: the sub-category stores the chosen item's name, the division goes
                    // through CRMDynamicBuild.addJSonObject, and a beat change is queued instead
                    // of being written into the object.
                    if (dynamicFormBeanListWithout.get(i).getGeneralData() != null && dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("select")) {
                        if (dynamicFormBeanListWithout.get(i).getGroupName().equalsIgnoreCase("SubClientType") && dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("ContactType")) {
                            Spinner spinner = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                            if (spinner != null)
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + spinner.getSelectedItem().toString());
                        } else if (dynamicFormBeanListWithout.get(i).getGroupName().equalsIgnoreCase("ClientDivisionByClientType") && dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("ClientDivision")) {

                            CRMDynamicBuild.addJSonObject((Spinner) linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild()), jSonObject, dynamicFormBeanListWithout.get(i).getDbFeild());

                        } else if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("Beats")) {

                            // A changed beat is queued as a new beat detail record for this client
                            if (linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild()) instanceof TextView) {
                                if (newSelectedBeatEntity != null) {
                                    if (selectedBeatEntity == null || !selectedBeatEntity.getID().equalsIgnoreCase(newSelectedBeatEntity.getID())) {
                                        try {
                                            JSONObject beatJsonObject = new JSONObject();
                                            beatJsonObject.put("SessionId", SessionUtil.getSessionId(context));
                                            beatJsonObject.put("ID", "0");
                                            // When the client already had a beat, the ID of its
                                            // existing beat-detail record is sent (the last one if
                                            // there are several), pointing the server at that
                                            // record. Otherwise ID "0" marks a new record.
                                            if (selectedBeatEntity != null) {
                                                List<BeatDetailsEntity> beatDetailsEntities = CRMGoogleRoomDatabase.getInstance(context).generalDao().getBeatDetailsEntity(client_id, selectedBeatEntity.getID());
                                                if (beatDetailsEntities != null)
                                                    for (BeatDetailsEntity beatDetailsEntity : beatDetailsEntities) {
                                                        beatJsonObject.put("ID", beatDetailsEntity.getID());
                                                    }
                                            }
                                            beatJsonObject.put("B_Id", newSelectedBeatEntity.getID());
                                            beatJsonObject.put("Emp_Id", SessionUtil.getEmpId(context));
                                            // The server id is preferred; a client without one (""
                                            // or "0") is identified by its local custom id.
                                            if (CRMStringUtil.isNonEmptyStr(client_id) && !client_id.equalsIgnoreCase("0"))
                                                beatJsonObject.put("Client_Id", client_id);
                                            else
                                                beatJsonObject.put("Client_Id", customClientID);
                                            beatJsonObject.put("BeatTarget", 0);
                                            beatJsonObject.put("BeatPriority", "0");
                                            beatJsonObject.put("Remarks", "Update");
                                            beatJsonObject.put("Address", "");
                                            beatJsonObject.put("VisitTime", "");
                                            if (selectedBeatEntity != null) {
                                                if (CRMStringUtil.isNonEmptyStr(selectedBeatEntity.getID())) {
                                                    beatJsonObject.put("Info1", selectedBeatEntity.getID());
                                                } else {
                                                    beatJsonObject.put("Info1", "");
                                                }
                                            } else {
                                                beatJsonObject.put("Info1", "");
                                            }

                                            beatDetailsArray.put(beatJsonObject);
                                            // Flags the schedule for refresh elsewhere and creates
                                            // the beat details locally through CRMOfflineDataUtil
                                            // with the new beat.
                                            SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");

                                            CRMOfflineDataUtil.createBeatDetails(context, this, false, newSelectedBeatEntity, client_id, customClientID, 0, 0, EltaTiaConstants.performSaveBeat);
                                        } catch (JSONException e) {
                                            e.printStackTrace();

                                        }
                                    }
                                }
                            }


                        } else {

                            View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                            if (view instanceof Spinner) {
                                Spinner spinner = (Spinner) view;
                                if (spinner.getSelectedItem() != null) {
                                    // Other dropdowns store the option value at the selected
                                    // position of GeneralData. This relies on the spinner's
                                    // adapter holding GeneralData in the same order with nothing
                                    // prepended, as setUpSpinner's generic branch builds it.
                                    String genData = dynamicFormBeanListWithout.get(i).getGeneralData().get(spinner.getSelectedItemPosition()).getValue();
                                    jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + genData);

                                }
                            }

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                try {
                    if (dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("radio")) {
                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof RadioGroup) {
                            RadioGroup radioGroup = (RadioGroup) view;
                            RadioButton radioButton = findViewById(radioGroup.getCheckedRadioButtonId());
                            jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + radioButton.getTag().toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    // Radio-style fields built by setupRadioSelect are read from
                    // typeBeanArrayList. An option whose id appears there supplies its value, and
                    // with several matches the last one written wins.
                    if (dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("radio") && dynamicFormBeanListWithout.get(i).getGeneralData() != null) {
                        List<PropertyTypeBean> propertyTypeBeanArrayList = dynamicFormBeanListWithout.get(i).getGeneralData();
                        for (int x = 0; x < propertyTypeBeanArrayList.size(); x++) {
                            for (int y = 0; y < typeBeanArrayList.size(); y++) {
                                if (propertyTypeBeanArrayList.get(x).getId().equalsIgnoreCase(typeBeanArrayList.get(y).getId())) {
                                    String genData = propertyTypeBeanArrayList.get(x).getValue();
                                    jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + genData);

                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    // Checked boxes are read from the first container tagged "multiselect". A
                    // multiselect joins the box texts (option names, not values) with commas, for
                    // example "Red,Blue". A checkbox field keeps only the last checked text.
                    if (dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("checkbox") || dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("multiselect")) {
                        LinearLayout checkBoxContainerViewGroup = (LinearLayout) linearLayoutLabel.findViewWithTag("multiselect");
                        int childCount = checkBoxContainerViewGroup.getChildCount();
                        for (int z = 0; z < childCount; z++) {
                            CheckBox checkBox = (CheckBox) checkBoxContainerViewGroup.getChildAt(z);
                            if (checkBox.isChecked()) {
                                String value = checkBox.getText().toString();
                                if (dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("multiselect")) {
                                    String existingValue = "";
                                    if (jSonObject.has(dynamicFormBeanListWithout.get(i).getDbFeild())) {
                                        existingValue = jSonObject.getString(dynamicFormBeanListWithout.get(i).getDbFeild());
                                    }
                                    if (CRMStringUtil.isNonEmptyStr(existingValue)) {
                                        value = existingValue + "," + value;
                                    }


                                }

                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), value);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Text-like controls store their current text, "" when empty. The later blocks
                    // for area, Phone1, Phone2, Email_Address, ClientStage, Reference, Rating and
                    // Remarks write the same text again under the same key. put replaces the
                    // earlier entry, so each key still holds one value.
                    if (dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("email") ||
                            dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("mobile") ||
                            dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("number") ||
                            dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("textbox") ||
                            dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("area") || dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("tel") || dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("datetime") ||
                            dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("time") || dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("date") || dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("autocomplete")

                    ) {

                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof TextView) {
                            TextView textView = (TextView) view;
                            if (!textView.getText().toString().equalsIgnoreCase(""))
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                            else
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (dynamicFormBeanListWithout.get(i).getControlType().equalsIgnoreCase("area")) {

                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof TextView) {
                            TextView textView = (TextView) view;
                            if (!textView.getText().toString().equalsIgnoreCase(""))
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                            else
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("Phone1")) {

                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof TextView) {
                            TextView textView = (TextView) view;
                            if (!textView.getText().toString().equalsIgnoreCase(""))
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                            else
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("Phone2")) {

                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof TextView) {
                            TextView textView = (TextView) view;
                            if (!textView.getText().toString().equalsIgnoreCase(""))
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                            else
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("ListOfBrandsSells")) {

                        // The five product spinners are read from the container tagged
                        // "ListOfBrandsSells_" plus the group name, each under its own key.
                        LinearLayout linearLayout = (LinearLayout) linearLayoutLabel.findViewWithTag("ListOfBrandsSells_" + dynamicFormBeanListWithout.get(i).getGroupName());

                        CRMDynamicBuild.addJSonObject((Spinner) linearLayout.findViewWithTag("NoOfProductsSells"), jSonObject, "NoOfProductsSells");

                        CRMDynamicBuild.addJSonObject((Spinner) linearLayout.findViewWithTag("ListOfBrandsSells"), jSonObject, "ListOfBrandsSells");

                        CRMDynamicBuild.addJSonObject((Spinner) linearLayout.findViewWithTag("PresentationSkills"), jSonObject, "PresentationSkills");

                        CRMDynamicBuild.addJSonObject((Spinner) linearLayout.findViewWithTag("BNPBRange"), jSonObject, "BNPBRange");

                        CRMDynamicBuild.addJSonObject((Spinner) linearLayout.findViewWithTag("ResionToChange"), jSonObject, "ResionToChange");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("Email_Address")) {

                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof TextView) {
                            TextView textView = (TextView) view;
                            if (!textView.getText().toString().equalsIgnoreCase(""))
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                            else
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + textView.getText().toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("ClientSource") && dynamicFormBeanListWithout.get(i).getGroupName().equalsIgnoreCase("clientlist")) {


                        // The picked source id is sent. Without one, the record's stored source is
                        // used instead, and the local client row is updated with the resulting
                        // value either way.
                        if (CRMStringUtil.isNonEmptyStr(source_ClintId)) {
                            jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + source_ClintId);

                        } else {
                            source_ClintId = dynamicNewClientBeanList.get(0).getClientSource();
                            jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), source_ClintId);
                        }

                        generalDao.updateClientSource(source_ClintId, dynamicNewClientBeanList.get(0).getClient_Id(), dynamicNewClientBeanList.get(0).getCustomClientId());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("ReferedClient")) {
                        // Sent as text, so an unset Refered_clientId becomes "null".
                        jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + Refered_clientId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("ClientStage")) {

                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof TextView) {
                            TextView txtClientStage = (TextView) view;
                            if (!txtClientStage.getText().toString().equalsIgnoreCase(""))
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + txtClientStage.getText().toString());
                            else
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + txtClientStage.getText().toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("Reference")) {
                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof TextView) {
                            TextView txtReference = (TextView) view;
                            if (!txtReference.getText().toString().equalsIgnoreCase(""))
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + txtReference.getText().toString());
                            else
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + txtReference.getText().toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("Rating")) {
                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof TextView) {
                            TextView txtRating = (TextView) view;
                            if (!txtRating.getText().toString().equalsIgnoreCase(""))
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + txtRating.getText().toString());
                            else
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + txtRating.getText().toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (dynamicFormBeanListWithout.get(i).getDbFeild().equalsIgnoreCase("Remarks")) {
                        View view = linearLayoutLabel.findViewWithTag(dynamicFormBeanListWithout.get(i).getDbFeild());
                        if (view instanceof TextView) {
                            TextView txtRemarks = (TextView) view;
                            if (!txtRemarks.getText().toString().equalsIgnoreCase(""))
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + txtRemarks.getText().toString());
                            else
                                jSonObject.put(dynamicFormBeanListWithout.get(i).getDbFeild(), "" + txtRemarks.getText().toString());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ("" + jSonObject).replace(",", "\n").replaceAll("[{}]", "");
                // Runs once per field and only hides the keyboard.
                hideSoftKeyboard(findViewById(R.id.layout));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSonObject;

    }


    /**
     * Hide keyboard.
     *
     * @param v the v
     */
    public void hideSoftKeyboard(View v) {
        // Uses the window of whichever view has focus, not v; with no focused view nothing
        // happens.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Add new client.
     *
     * @param jsonObject the json object
     */
    private void addNewClient(JSONObject jsonObject) {
        try {
            // The local check applies when IsVisible is "1" and the server check cannot run, that
            // is offline or with no NavigateURL; otherwise saveClient handles duplicates. Each
            // non-empty Phone1 and Phone2 is looked up in the local contact table.
            if (CRMStringUtil.isNonEmptyStr(isVisibleduplicate_contact) && isVisibleduplicate_contact.equalsIgnoreCase("1") && (!DialogUtil.checkInternetConnection(context) || CRMStringUtil.isEmptyStr(isVisibleduplicate_contactOnlineCheck))) {
                String phoneOne, phoneTwo;
                phoneOne = jsonObject.has("Phone1") ? jsonObject.getString("Phone1") : "";
                phoneTwo = jsonObject.has("Phone2") ? jsonObject.getString("Phone2") : "";
                ClientContactCallBean clientContactCallBeanOne = null, clientContactCallBeanTwo = null;

                if (CRMStringUtil.isNonEmptyStr(phoneOne)) {
                    clientContactCallBeanOne = generalDao.getClientContactCallBeanByPhone(phoneOne, client_id, customClientID);
                }
                if (CRMStringUtil.isNonEmptyStr(phoneTwo)) {
                    clientContactCallBeanTwo = generalDao.getClientContactCallBeanByPhone(phoneTwo, client_id, customClientID);
                }

                // A phone counts as a duplicate when its record belongs to a client that is
                // neither client_id nor customClientID. A record of this same client is not a
                // conflict.
                if ((clientContactCallBeanOne != null && CRMStringUtil.isNonEmptyStr(clientContactCallBeanOne.getClient_Id()) &&
                        !clientContactCallBeanOne.getClient_Id().equalsIgnoreCase(client_id) && !clientContactCallBeanOne.getClient_Id().equalsIgnoreCase(customClientID))
                        || (clientContactCallBeanTwo != null && CRMStringUtil.isNonEmptyStr(clientContactCallBeanTwo.getClient_Id()) &&
                        !clientContactCallBeanTwo.getClient_Id().equalsIgnoreCase(client_id) && !clientContactCallBeanTwo.getClient_Id().equalsIgnoreCase(customClientID))) {
                    // With DisplayOrder "1" the user may confirm and save anyway. Otherwise the
                    // message is shown as a toast and nothing is saved.
                    if (isduplicate_contactCancelable.equalsIgnoreCase("1")) {
                        DialogUtil.showDialog(context, isduplicateContactMsg, new OnDialogClick() {
                            @Override
                            public void onSubmitClick(Object object, int requestCode) {
                                saveClient(jsonObject);
                            }

                            @Override
                            public void onDismiss(int requestCode) {
                            }
                        });
                    } else {

                        CRMAppUtil.showToast(context, isduplicateContactMsg);
                    }
                } else {
                    saveClient(jsonObject);
                }
            } else {
                saveClient(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Completes the payload with ids, types, the queued addresses, contacts and beat details, and
     * a summary of the first address. It records the phones locally, then either runs the server
     * duplicate check first or saves directly.
     */
    private void saveClient(final JSONObject jsonObject) {
        try {
            final CRMProgressBar crmProgressBar = new CRMProgressBar(context);
            crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.loading_message));
            crmProgressBar.show();

            jsonObject.put("SessionId", SessionUtil.getSessionId(this));
            jsonObject.put("Client_Id", client_id);
            jsonObject.put("CustomClientId", customClientID);
            jsonObject.put("Client_Type1", clientTypeOne);
            jsonObject.put("Client_Type", clientType);
            jsonObject.put("Emp_Id", SessionUtil.getEmpId(this));
            jsonObject.put("AddressList", addressArray);
            jsonObject.put("historyData", new JSONArray());

            // The first address supplies the summary Address and AddressCount. AddressImage is "0"
            // when that address's status is "0" and "1" otherwise; it is sent only when the
            // address has an image and coordinates other than "0.0,0.0".
            if (addressBeanArrayList.size() > 0) {
                jsonObject.put("AddressCount", "" + addressBeanArrayList.size());
                AddressBean addressBean = addressBeanArrayList.get(0);
                if (addressBean != null) {
                    jsonObject.put("Address", addressBean.getFullAddress());
                    if (addressBean.getAddressImage() != null && !addressBean.getAddressImage().equalsIgnoreCase("") && !addressBean.getCoordinates().equalsIgnoreCase("0.0,0.0")) {
                        jsonObject.put("AddressImage", CRMStringUtil.isNonEmptyStr(addressBean.getStatus()) && addressBean.getStatus().equalsIgnoreCase("0") ? "0" : "1");
                    }
                }
            }

            // Each phone gets a local contact-call record for this client when none exists or the
            // existing one belongs to another client, so later local duplicate checks find it.
            // These records carry contact id "0" and the client name when present.
            if (jsonObject.has("Phone1") || jsonObject.has("Phone2")) {
                if (jsonObject.has("Phone1")) {
                    String phone1 = jsonObject.getString("Phone1");
                    if (CRMStringUtil.isNonEmptyStr(phone1)) {
                        ClientContactCallBean clientContactCallBean = generalDao.getClientContactCallBeanByPhone(phone1, client_id, customClientID);
                        if (clientContactCallBean == null) {
                            ClientContactCallBean clientContactCallBeanNew = new ClientContactCallBean();
                            clientContactCallBeanNew.setPhone(phone1);
                            clientContactCallBeanNew.setClient_Id(client_id);
                            if (jsonObject.has("Client_Name")) {
                                clientContactCallBeanNew.setName(jsonObject.getString("Client_Name"));
                            }
                            clientContactCallBeanNew.setContact_Id("0");
                            generalDao.insertClientContactCallBeanData(clientContactCallBeanNew);
                        } else {
                            if (CRMStringUtil.isNonEmptyStr(clientContactCallBean.getClient_Id()) && !clientContactCallBean.getClient_Id().equalsIgnoreCase(client_id) && !clientContactCallBean.getClient_Id().equalsIgnoreCase(customClientID)) {
                                ClientContactCallBean clientContactCallBeanNew = new ClientContactCallBean();
                                clientContactCallBeanNew.setPhone(phone1);
                                clientContactCallBeanNew.setClient_Id(client_id);
                                if (jsonObject.has("Client_Name")) {
                                    clientContactCallBeanNew.setName(jsonObject.getString("Client_Name"));
                                }
                                clientContactCallBeanNew.setContact_Id("0");
                                generalDao.insertClientContactCallBeanData(clientContactCallBeanNew);
                            }
                        }
                    }
                }


                if (jsonObject.has("Phone2")) {
                    String phone2 = jsonObject.getString("Phone2");
                    if (CRMStringUtil.isNonEmptyStr(phone2)) {
                        ClientContactCallBean clientContactCallBean = generalDao.getClientContactCallBeanByPhone(phone2, client_id, customClientID);
                        if (clientContactCallBean == null) {
                            ClientContactCallBean clientContactCallBeanNew = new ClientContactCallBean();
                            clientContactCallBeanNew.setPhone(phone2);
                            clientContactCallBeanNew.setClient_Id(client_id);
                            if (jsonObject.has("Client_Name")) {
                                clientContactCallBeanNew.setName(jsonObject.getString("Client_Name"));
                            }
                            clientContactCallBeanNew.setContact_Id("0");
                            generalDao.insertClientContactCallBeanData(clientContactCallBeanNew);
                        } else {
                            if (CRMStringUtil.isNonEmptyStr(clientContactCallBean.getClient_Id()) && !clientContactCallBean.getClient_Id().equalsIgnoreCase(client_id) && !clientContactCallBean.getClient_Id().equalsIgnoreCase(customClientID)) {
                                ClientContactCallBean clientContactCallBeanNew = new ClientContactCallBean();
                                clientContactCallBeanNew.setPhone(phone2);
                                clientContactCallBeanNew.setClient_Id(client_id);
                                if (jsonObject.has("Client_Name")) {
                                    clientContactCallBeanNew.setName(jsonObject.getString("Client_Name"));
                                }
                                clientContactCallBeanNew.setContact_Id("0");
                                generalDao.insertClientContactCallBeanData(clientContactCallBeanNew);
                            }
                        }
                    }
                }
            }

            jsonObject.put("contactData", contactArray);
            jsonObject.put("BeatDetails", beatDetailsArray);
            jsonObject.put("customerEmployee", new JSONArray());
            // Server duplicate check: the payload is posted with ApiType "duplicate". Flag 1 means
            // no conflict, so ApiType is removed and the real save runs; any other reply shows its
            // Message and stops.
            if (CRMStringUtil.isNonEmptyStr(isVisibleduplicate_contact) && isVisibleduplicate_contact.equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(isVisibleduplicate_contactOnlineCheck) && DialogUtil.checkInternetConnection(context)) {
                jsonObject.put("ApiType", "duplicate");
                CRMAqueryWay.saveClientDynamicFieldCheckDuplicatePhone(context, URLConstants.BASE_URL + "MyCandidate/UpdateClientDynamicField", client_id, jsonObject, new CRMResponseListener() {
                    @Override
                    public void onFail(String errorMsg, int id) {
                        CRMAppUtil.showToast(context, errorMsg);
                        crmProgressBar.dismiss();
                        crmProgressBar.cancel();
                    }

                    @Override
                    public void onResponse(Object object, int id) {
                        try {
                            crmProgressBar.dismiss();
                            crmProgressBar.cancel();
                            JSONObject responseJson = (JSONObject) object;
                            if (responseJson.has("Flag") && responseJson.getInt("Flag") == 1) {
                                jsonObject.remove("ApiType");
                                proceedSaveClient(jsonObject);
                            } else {
                                CRMAppUtil.showToast(context, responseJson.getString("Message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                proceedSaveClient(jsonObject);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts the update to MyCandidate/UpdateClientDynamicField. On Flag 1,
     * CRMOfflineDataUtil.performUpdateClient applies it locally with the old and new beats and the
     * stored record, and returns the updated bean. performUpdateClient then ends the screen; a
     * null bean or a failure closes it with Back. A failed post does nothing here.
     */
    private void proceedSaveClient(final JSONObject jsonObject) {
        DataStorageEntity dse = new DataStorageEntity();
        dse.setDataJsonValue(jsonObject.toString());
        dse.setKeyword("UpdateClient");
        dse.setClintId(client_id);
        dse.setTargetUrl("MyCandidate/UpdateClientDynamicField");
        final CRMProgressBar crmProgressBar = new CRMProgressBar(context);
        crmProgressBar.setMessage(CRMStringUtil.getString(context, R.string.loading_message));
        crmProgressBar.show();
        CRMAqueryWay.saveClientDynamicField(context, URLConstants.BASE_URL + "MyCandidate/UpdateClientDynamicField", client_id, jsonObject, new CRMResponseListener() {
            @Override
            public void onFail(String errorMsg, int id) {
            }

            @Override
            public void onResponse(Object object, int id) {
                try {
                    JSONObject responseJson = (JSONObject) object;
                    if (responseJson.has("Flag") && responseJson.getInt("Flag") == 1) {
                        CRMOfflineDataUtil.performUpdateClient(context, new CRMResponseListener() {
                            @Override
                            public void onResponse(Object object, int id) {
                                MyDataBean myDataBean = (MyDataBean) object;
                                if (myDataBean != null) {
                                    performUpdateClient(myDataBean);
                                    crmProgressBar.dismiss();
                                } else {
                                    crmProgressBar.dismiss();
                                    onBackPressed();
                                }
                            }

                            @Override
                            public void onFail(String errorMsg, int id) {
                                crmProgressBar.dismiss();
                                onBackPressed();
                            }
                        }, false, 0, R.string.loading, 1018, jsonObject, selectedBeatEntity, newSelectedBeatEntity, generalDao.getMyDataBeanByClient(client_id, customClientID));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "", false);
    }

    /**
     * Sets the Datafragment, UpdateAfterClientUpdate and ScheduleRefresh flags to "1" so other
     * screens reload. It then returns the updated bean to the caller with RESULT_OK and closes.
     */
    private void performUpdateClient(MyDataBean myDataBean) {
        Toast.makeText(ClientUpdateActivity.this, "Client Updated.", Toast.LENGTH_SHORT).show();
        SharedPrefManager.SetPreferences(context, "Datafragment", "1");
        SharedPrefManager.SetPreferences(context, "UpdateAfterClientUpdate", "1");
        SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
        try {
            Intent data = new Intent();
            data.putExtra("myDataBean", myDataBean);
            setResult(RESULT_OK, data);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the client detail pager at the given page with the record's fields, leaving the four
     * rights extras empty, and closes this screen.
     */
    protected void callUpdateAddress(int addressPicker, MyDataBean data) {
        Intent in = new Intent(context, ClientViewPagerActivity.class);
        in.putExtra("position", addressPicker);
        in.putExtra("clientId", data.getClient_Id());
        in.putExtra("CustomClientId", data.getCustomClientId());
        in.putExtra("address", data.getAddress());
        in.putExtra("addressImage", data.getAddressImage());
        in.putExtra("phone", data.getPhone1());
        in.putExtra("email", data.getEmail_Address());
        in.putExtra("name", data.getClient_Name());
        in.putExtra("location", data.getLocation());
        in.putExtra("ClientType", data.getClient_Type());
        in.putExtra("Emp_ID", data.getEmp_Id());
        in.putExtra("ClientStructure", data.getC());
        in.putExtra("VisitCount", data.getVisitCount());
        in.putExtra("ClientType1", data.getClient_Type1());
        in.putExtra("UserRights", "");
        in.putExtra("UserActiveValue", "");
        in.putExtra("UpdateClientRight", "");
        in.putExtra("StatusUpdateClientRight", "");
        in.putExtra("ClientCheckInStatus", data.getCheckIn());
        in.putExtra("client", data);
        startActivity(in);
        finish();
    }

    /**
     * Gets the client address contact.
     *
     * @param client_id the client id
     */
    private void getClientAddressContact(final String client_id) {

        // Online, the record is fetched again. Each returned address replaces the local row with
        // the same custom address id (delete, then insert tagged with customClientID), and
        // contacts are cached in the session. An empty reply throws at getJSONObject(0), and the
        // exception is only printed.
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Client/GetDynamicClientById?Client_Id=" + client_id;
            ProgressDialog p = new ProgressDialog(this);
            p.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            p.setIndeterminate(true);
            p.setCancelable(false);
            p.setMessage(CRMStringUtil.getString(context, R.string.loading));
            aq.progress(p).ajax(url, null, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    if (json != null) {
                        try {

                            JSONArray addressJsonArray = json.getJSONObject(0).getJSONArray("Address");
                            JSONArray contactJsonArray = json.getJSONObject(0).getJSONArray("Contact");

                            addressBeanArrayList = ConversionHelper.getAddressList(addressJsonArray);

                            for (AddressBean addressBean : addressBeanArrayList) {
                                AddressBean addressBeanTmp = generalDao.getAddressBeanByAddress(addressBean.getCustomAddressId());
                                if (addressBeanTmp != null) {
                                    generalDao.deleteAllAddressBean(addressBeanTmp.getCustomAddressId());
                                }
                                addressBean.setCustomClientId(customClientID);
                                generalDao.insertMyDataAddressBean(addressBean);
                            }

                            if (contactBeanArrayList != null) {
                                contactBeanArrayList.clear();
                            }

                            contactBeanArrayList = ConversionHelper.getContactListData(contactJsonArray);
                            SessionUtil.addClientUpdateContactOffline(context, contactBeanArrayList);

                            RecyclerView recyclerView_address = (RecyclerView) findViewById(R.id.recycler_view_address);
                            recyclerView_address.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView_address.setAdapter(new AddressListAdapter(addressBeanArrayList));

                            RecyclerView recyclerView_contact = (RecyclerView) findViewById(R.id.recycler_view_contact);
                            recyclerView_contact.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView_contact.setAdapter(new ContactListAdapter(contactBeanArrayList));

                            recyclerView_address.setVisibility(View.VISIBLE);
                            recyclerView_contact.setVisibility(View.VISIBLE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Offline, addresses come from the local database and contacts from the session cache;
            // the address adapter gets a copy of the list.
            addressBeanArrayList.clear();
            addressBeanArrayList = generalDao.getAllAddressBean(client_id, customClientID);

            List<AddressBean> addressBeanCopyList = new ArrayList<>();

            if (addressBeanArrayList != null) {
                addressBeanCopyList.addAll(addressBeanArrayList);
            }
            RecyclerView recyclerView_address = (RecyclerView) findViewById(R.id.recycler_view_address);
            recyclerView_address.setLayoutManager(new LinearLayoutManager(context));
            recyclerView_address.setAdapter(new AddressListAdapter(addressBeanCopyList));

            contactBeanArrayList.clear();
            contactBeanArrayList = SessionUtil.getAllUpdateContactOffline(context);
            RecyclerView recyclerView_contact = (RecyclerView) findViewById(R.id.recycler_view_contact);
            recyclerView_contact.setLayoutManager(new LinearLayoutManager(context));
            recyclerView_contact.setAdapter(new ContactListAdapter(contactBeanArrayList));

            recyclerView_address.setVisibility(View.VISIBLE);
            recyclerView_contact.setVisibility(View.VISIBLE);
        }
    }


    public boolean isEmailValid(String email) {
        return Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE).matcher(email).matches();
    }

    /**
     * Expects a month already in the range 1 to 12 and writes month/day/year with no padding:
     * month 3, day 7 gives "3/7/" followed by the year.
     */
    public static void populateSetDate(EditText editText, int year, int month, int day) {
        editText.setText(month + "/" + day + "/" + year);
    }

    public void showTruitonDatePickerDialog(View v, EditText editText) {
        // Shows DynamicFieldActivity's date fragment bound to the given EditText.
        new DynamicFieldActivity.DatePickerFragment(editText).show(getSupportFragmentManager(), "datePicker");
    }

    public void showTruitonTimePickerDialog(View v, EditText editText) {
        // Shows DynamicFieldActivity's time fragment bound to the given EditText.
        new DynamicFieldActivity.TimePickerFragment(editText).show(getSupportFragmentManager(), "timePicker");
    }

    /**
     * Creates the zone dialog around the current dialog's spinner layout and map, with the company
     * address-field map. The current coordinates are 0.0 before a fix, and onGetLocation fills
     * them in later.
     */
    private void setUpZoneSelection() {
        zoneSelectionDynamic = new ZoneSelectionDynamicDialog(this, dynamicSpinnerLayout, mapView, CRMStringUtil.isNonEmptyStr("Company") ? displayNameStateCityCompany : displayNameStateCityLead);
        zoneSelectionDynamic.setLatitude(latitude);
        zoneSelectionDynamic.setLongitude(longitude);
    }

    /**
     * Builds the view for a select field. Product fields get a selection widget in a container
     * tagged "ListOfBrandsSells_" plus the group name. Beats gets a popup picker and ClientSource
     * a client spinner. ContactType and everything else get a spinner of PropertyTypeBean options
     * with the stored value preselected. Every path reads dynamicNewClientBeanList.get(0).
     */
    private void setUpSpinner(DynamicFormBean dynamicFormBean) {
        try {
            if (dynamicFormBean.getDbFeild().equalsIgnoreCase("ListOfBrandsSells") && dynamicFormBean.getGroupName().equalsIgnoreCase("ProductSelection") &&
                    dynamicFormBean.getIsForm().equalsIgnoreCase("1")) {

                LinearLayout dynamicVehicleSelectionLayout = new LinearLayout(context);
                dynamicVehicleSelectionLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17f));
                dynamicVehicleSelectionLayout.setOrientation(LinearLayout.VERTICAL);

                DynamicVehicleSelectionDynamic dynamicVehicleSelection = new DynamicVehicleSelectionDynamic(this, dynamicVehicleSelectionLayout, dynamicFormBean.getIsRequired().equalsIgnoreCase("True"));

                MyDataBean dataBean = dynamicNewClientBeanList.get(0);
                // The widget starts at index 0, prefilled with the record's five stored product
                // values.
                dynamicVehicleSelection.setNoOfProductsSells(0, CRMStringUtil.getString(dataBean.getNoOfProductsSells()),
                        CRMStringUtil.getString(dataBean.getListOfBrandsSells()), CRMStringUtil.getString(dataBean.getPresentationSkills()),
                        CRMStringUtil.getString(dataBean.getBNPBRange()), CRMStringUtil.getString(dataBean.getResionToChange()));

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

                // IsDisable "True" keeps the container in the layout but hides and disables it.
                if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getIsDisable()) && dynamicFormBean.getIsDisable().equalsIgnoreCase("True")) {
                    dynamicProductSelectionLayout.setEnabled(false);
                    dynamicProductSelectionLayout.setClickable(false);
                    dynamicProductSelectionLayout.setVisibility(View.GONE);
                }

                linearLayoutLabel.addView(dynamicProductSelectionLayout);
            } else if (dynamicFormBean.getLableId().equalsIgnoreCase("Beats")) {
                /* switch beat*/
                List<BeatEntity> beatArrayList = new ArrayList<>();
                // The current beat is read from the database and also becomes selectedBeatEntity,
                // the baseline the beat-change test compares against.
                BeatEntity existing = generalDao.getBeatName(client_id,customClientID);
                selectedBeatEntity = existing;
                beatArrayList.addAll(CRMBuildQueries.loadBeatEntity(generalDao, context,  existing != null ? existing.getID() : "", true));

                // With no beats available no picker is added, so getDataFromDynamicViews never
                // queues a beat change for this form.
                if (beatArrayList.size() > 0) {
                    final TextView autoCompleteTextView = CRMDynamicView.textViewWithBackground(this);
                    autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_click, 0, 0, 0);
                    autoCompleteTextView.setHint("Select " + dynamicFormBean.getDisplayName());
                    if (selectedBeatEntity != null) {
                        autoCompleteTextView.setText(selectedBeatEntity.toString());
                        beatArrayList.get(0).setSelected(true);
                    }
                    autoCompleteTextView.setOnClickListener(v -> {
                        CRMDynamicView.showDynamicPopup(beatArrayList, context, autoCompleteTextView, new OnDialogClick() {
                            @Override
                            public void onSubmitClick(Object object, int requestCode) {
                                // Each pick first clears the new selection. Choosing the entry
                                // with ID "-1" leaves it cleared, so saving keeps the current
                                // beat; a real pick is moved to the front of the list.
                                newSelectedBeatEntity = null;
                                if (object != null) {

                                    BeatEntity beatEntity = (BeatEntity) object;
                                    if (!beatEntity.getID().equalsIgnoreCase("-1")) {
                                        newSelectedBeatEntity = beatEntity;
                                        try {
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
                // Client list loaded with request id 2007. With a stored source, its position is
                // found through BinarySearchPerform, and indexOf gives -1 when it is absent.
                // Without one, a Please Select entry is prepended.
                CRMOfflineDataUtil.loadClientListData(context, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object response, int requestCode) {
                        if (adp != null) {
                            adp.clear();
                            ArrayList clientEntity = new ArrayList<>();
                            clientEntity.addAll((Collection) response);
                            try {
                                if (CRMStringUtil.isNonEmptyStr(dynamicNewClientBeanList.get(0).getClientSource())) {
                                    int position = clientEntity.indexOf(BinarySearchPerform.searchClientEntity(new ArrayList<>(clientEntity), dynamicNewClientBeanList.get(0).getClientSource()));
                                    spinner.setSelection(position);
                                }
                                else {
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
                // Every selection, including the automatic first one, sets source_ClintId from the
                // chosen client.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> adapter, View v, int pos, long lng) {
                        ClientEntity clientEntity = (ClientEntity) adapter.getAdapter().getItem(pos);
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
                // Options for this client type, given the stored contact type. An empty list hides
                // the spinner, but it is still added so it can be found by tag.
                contactTypeSpinnerItemList.addAll(CRMBuildQueries.getPropertyTypeBeanArrayListUpdate(this, clientType, dynamicNewClientBeanList.get(0).getContactType()));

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
                    mTargetField = targetClass.getDeclaredField(dynamicFormBean.getDbFeild());
                    mTargetField.setAccessible(true);
                    dbFieldName = String.valueOf(mTargetField.get(dataBean));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The option whose value equals the stored value, ignoring case, is marked and
                // selected; company 282 then locks the spinner. With no match the first option
                // stays selected.
                for (PropertyTypeBean propertyTypeBean : contactTypeSpinnerItemList) {
                    if (CRMStringUtil.isNonEmptyStr(propertyTypeBean.getValue()) && propertyTypeBean.getValue().equalsIgnoreCase(dbFieldName)) {
                        propertyTypeBean.setExpended(true);

                        int mainClientContactTypePosition = contactTypeSpinnerItemList.indexOf(propertyTypeBean);
                        contactTypeSpinner.setSelection(mainClientContactTypePosition);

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
                    if (subClientsTypeSpinnerItemList.size() != 0) {
                        // Division options get a Please Select entry in front, built from the
                        // first option's group name, so real options start at position 1.
                        subClientsTypeSpinnerItemList.add(0, CRMAppUtil.getPleaseSelect(subClientsTypeSpinnerItemList.get(0).getGroupName()));
                    }

                } else {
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
                    mTargetField = targetClass.getDeclaredField(dynamicFormBean.getDbFeild());
                    mTargetField.setAccessible(true);
                    dbFieldName = String.valueOf(mTargetField.get(dataBean));
                } catch (Exception e) {
                    e.printStackTrace();
                }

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
     * Shows a radio field's options as a horizontal selectable list. The stored value puts its
     * option into typeBeanArrayList, and each tap replaces that group's entry there;
     * getDataFromDynamicViews reads the list. Client_Type is excluded.
     */
    private void setupRadioSelect(DynamicFormBean dynamicFormBean) {

        if (dynamicFormBean != null) {
            if (!dynamicFormBean.getDbFeild().equalsIgnoreCase("Client_Type")) {
                try {
                    List<PropertyTypeBean> propertyTypeBeans = new ArrayList<>();

                    // Sub-category options come from CRMBuildQueries for this client type; other
                    // fields use their GeneralData, or get no options.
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

                    // The container is tagged with the group name and the list with DbFeild.
                    dynamicVehicleSelectionLayout.setTag(dynamicFormBean.getGroupName());
                    recyclerView.setTag(dynamicFormBean.getDbFeild());

                    linearLayoutLabel.addView(dynamicVehicleSelectionLayout);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes 40% of the given BNPB range into the field, formatted by CRMStringUtil.getValue:
     * "5000" gives 2000.0, and an empty string gives 0.
     */
    protected void performCalculation2(String tempBNPBRange, EditText BNPBRangeET) {
        if (BNPBRangeET != null) {
            if (BNPBRangeET != null) {
                double bnpb_value = 0, bnpb_range = 0;
                if (CRMStringUtil.isNonEmptyStr(tempBNPBRange)) {
                    bnpb_value = Double.parseDouble(tempBNPBRange);
                }
                bnpb_range = (bnpb_value * (40.0 / 100.0));
                try {
                    BNPBRangeET.setText(CRMStringUtil.getValue(bnpb_range));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Time dialog that adds the chosen time to whatever text the field already holds.
     */
    public static class TimePickerFragment extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {

        private final EditText editText;

        public TimePickerFragment(EditText editTextTime) {
            editText = editTextTime;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            // Whether the dialog shows 24-hour time follows the device setting.
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, hour, minute,
                    DateFormat.is24HourFormat(getActivity()));
        }

        /**
         * No padding is applied: 9:05 is added as " -9:5", so a field holding "3/7/" plus the year
         * ends with " -9:5".
         */
        public void onTimeSet(TimePicker view, int hour, int minute) {
            // Append the chosen time to the field's text
            editText.setText(editText.getText() + " -" + hour + ":" + minute);
        }
    }

    /**
     * Date dialog starting on today that replaces the field's text with the chosen date.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {


        private final EditText edit;

        public DatePickerFragment(EditText editText) {
            edit = editText;
        }

        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        /**
         * The picker's month is 0-based, so December 31 arrives as month 11 and is written
         * "12/31/" followed by the year.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Show the chosen date as month/day/year
            edit.setText((month + 1) + "/" + day + "/" + year);
        }
    }

    /**
     * Spinner adapter that draws only rows whose group is AddressType. Rows of other groups stay
     * as empty, hidden rows, so positions still match the list. getItem returns null, so callers
     * must index the list by position rather than use getSelectedItem.
     */
    public class AddressTypeAdapter extends BaseAdapter {
        Context context;

        List<AddressTypeBean> addressList;

        LayoutInflater inflter;

        public AddressTypeAdapter(Context applicationContext,
                                  List<AddressTypeBean> address) {
            this.context = applicationContext;
            this.addressList = address;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {

            return addressList.size();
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
            final AddressTypeBean addressBean = addressList.get(i);
            final TextView continent = view
                    .findViewById(R.id.txtContinent);
            final View divider = view
                    .findViewById(R.id.divider);
            if (addressBean.getGroupName().equalsIgnoreCase("AddressType")) {
                continent.setText(addressBean.getName());
            } else {
                continent.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            return view;
        }
    }

    /**
     * Same pattern for group ContactPersonDesignation; the contact dialog reads
     * selectedDesignation from designationTypeList by position.
     */
    public class DesignationTypeAdapter extends BaseAdapter {
        Context context;

        List<AddressTypeBean> addressList;

        LayoutInflater inflter;

        public DesignationTypeAdapter(Context applicationContext,
                                      List<AddressTypeBean> address) {
            this.context = applicationContext;
            this.addressList = address;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {

            return addressList.size();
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
            final AddressTypeBean addressBean = addressList.get(i);
            final TextView continent = view
                    .findViewById(R.id.txtContinent);
            final View divider = view
                    .findViewById(R.id.divider);
            if (addressBean.getGroupName().equalsIgnoreCase("ContactPersonDesignation")) {
                continent.setText(addressBean.getName());
            } else {
                continent.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            return view;
        }
    }

    /**
     * Same pattern for group Department; the contact dialog reads selectedDepartment from
     * departmentTypeList by position.
     */
    public class DepartmentTypeAdapter extends BaseAdapter {
        Context context;

        List<AddressTypeBean> addressList;

        LayoutInflater inflter;

        public DepartmentTypeAdapter(Context applicationContext,
                                     List<AddressTypeBean> address) {
            this.context = applicationContext;
            this.addressList = address;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {

            return addressList.size();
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
            final AddressTypeBean addressBean = addressList.get(i);
            final TextView continent = view
                    .findViewById(R.id.txtContinent);
            final View divider = view
                    .findViewById(R.id.divider);
            if (addressBean.getGroupName().equalsIgnoreCase("Department")) {
                continent.setText(addressBean.getName());
            } else {
                continent.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            return view;
        }
    }

    /**
     * Lists contacts with call and edit buttons; edit opens showContactDialog in edit mode with
     * the row's values and bean.
     */
    class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.MyViewHolder> {
        private final List<ContactDataBean> mobileDataBeanList;

        public ContactListAdapter(List<ContactDataBean> mobileDataBeanList) {
            this.mobileDataBeanList = mobileDataBeanList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.phone_spinner_item, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final ContactDataBean mobileDataBean = mobileDataBeanList.get(position);

            // Row text is "Name(Designation)" plus " - phone" when a phone exists. It is set only
            // when the phone is non-null and not the text "null"; otherwise the row's text is left
            // as it was.
            String name = "";
            if (CRMStringUtil.isNonEmptyStr(mobileDataBean.getName())) {
                name = mobileDataBean.getName() + "(" + mobileDataBean.getDesignation() + ")";
            }

            if (mobileDataBean.getPhone() != null && !mobileDataBean.getPhone().equalsIgnoreCase("null")) {
                name = name + (CRMStringUtil.isNonEmptyStr(name) ? " - " : "") + mobileDataBean.getPhone();
                holder.contactname.setText(name);
            }
            if (mobileDataBean.getEmail_Address() != null && !mobileDataBean.getEmail_Address().equalsIgnoreCase("null")) {
                holder.contactEmail.setText(mobileDataBean.getEmail_Address());
            } else {
                holder.contactEmail.setText("");
            }

            // The call button hides only for an empty phone; a null phone keeps it visible.
            if (mobileDataBean.getPhone() != null && mobileDataBean.getPhone().equalsIgnoreCase("")) {
                holder.call.setVisibility(View.GONE);
            } else {
                holder.call.setVisibility(View.VISIBLE);
            }
            // Opens the dialer prefilled with the number; ACTION_DIAL needs no call permission.
            holder.call.setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mobileDataBean.getPhone()));
                startActivity(intent);
            });

            holder.edit_contact.setOnClickListener(view -> showContactDialog("edit",
                    mobileDataBean.getContactId(),
                    mobileDataBean.getName(),
                    mobileDataBean.getPhone(),
                    mobileDataBean.getEmail_Address(),
                    client_id,
                    mobileDataBean));
        }

        @Override
        public int getItemCount() {
            return mobileDataBeanList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView contactname;
            private final TextView contactEmail;
            private final ImageView call;
            private final ImageView edit_contact;

            public MyViewHolder(View view) {
                super(view);
                contactname = view.findViewById(R.id.contact);
                contactEmail = view.findViewById(R.id.contact_email);
                call = view.findViewById(R.id.call);
                edit_contact = view.findViewById(R.id.edit_contact);
            }
        }
    }

    /**
     * Lists addresses with their type, image, approval badge and edit button.
     */
    class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder> {
        private final List<AddressBean> addressBeanList;

        public AddressListAdapter(List<AddressBean> addressBeanList) {
            this.addressBeanList = addressBeanList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_address_list_dynamic, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final AddressBean addressBean = addressBeanList.get(position);
            holder.address_name.setText(addressBean.getFullAddress());
            holder.address_type.setText(addressBean.getAddressType());

            String lat_long = addressBean.getCoordinates();

            if (!CRMStringUtil.isNonEmptyStr(lat_long) &&
                    !lat_long.equalsIgnoreCase("0,0") &&
                    !lat_long.equalsIgnoreCase("0.0,0.0")) {
                holder.show_path.setVisibility(View.GONE);
            } else {
                holder.show_path.setVisibility(View.GONE);
            }
            // The placeholder is shown first. A stored Base64 photo is decoded and shown two
            // seconds later, while CRMImageUtil.setUpImage below loads the address image reference
            // into the same view in the meantime.
            holder.address_image.setImageResource(R.drawable.clientimg);
            if (addressBean.getPhoto() != null) {

                try {
                    byte[] decodedString = Base64.decode(addressBean.getPhoto(), Base64.DEFAULT);

                    if (decodedString != null) {
                        decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    }

                    new Handler().postDelayed(() -> {

                        if (decodedByte != null) {
                            holder.address_image.setImageBitmap(decodedByte);
                        } else {
                            holder.address_image.setImageResource(R.drawable.clientimg);
                        }
                    }, 2000);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            CRMImageUtil.setUpImage(holder.address_image, addressBean.getAddressImage(), R.drawable.address_image);

            // Status "1" shows a green "A" and hides editing. "0" shows a red "R" and replaces the
            // address text with the rejected message. Any other or missing status hides the badge.
            if (addressBean.getStatus() != null) {
                if (addressBean.getStatus().equalsIgnoreCase("1")) {
                    holder.text_group_by.setBackgroundResource(R.color.green);
                    holder.text_group_by.setText("A");
                } else if (addressBean.getStatus().equalsIgnoreCase("0")) {
                    holder.text_group_by.setBackgroundResource(R.color.red);
                    holder.text_group_by.setText("R");
                    holder.address_name.setText(getString(R.string.address_rejected));
                } else {
                    holder.text_group_by.setText("");
                    holder.text_group_by.setVisibility(View.GONE);
                }
            } else {
                holder.text_group_by.setText("");
                holder.text_group_by.setVisibility(View.GONE);
            }


            // Tapping the image opens a full-size viewer filled the same way: the image reference
            // first, then the decoded photo after two seconds.
            holder.address_image.setOnClickListener(view -> {
                final Dialog layout = new Dialog(ClientUpdateActivity.this);
                layout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                layout.setContentView(R.layout.dialog_view_image);
                layout.show();
                layout.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layout.dismiss();
                    }
                });
                ((TextView) layout.findViewById(R.id.header)).setText("Image");

                ImageView full_img = layout.findViewById(R.id.full_img);
                CRMImageUtil.setUpImage(full_img, addressBean.getAddressImage(), R.drawable.address_image);
                if (addressBean.getPhoto() != null) {

                    try {
                        byte[] decodedString = Base64.decode(addressBean.getPhoto(), Base64.DEFAULT);

                        if (decodedString != null) {
                            decodedByteView = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        }

                        new Handler().postDelayed(() -> {

                            if (decodedByteView != null) {
                                full_img.setImageBitmap(decodedByteView);
                            } else {
                                full_img.setImageResource(R.drawable.clientimg);
                            }
                        }, 2000);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            if (addressBean.getStatus() != null) {
                if (addressBean.getStatus().equalsIgnoreCase("1")) {
                    holder.edit_address.setVisibility(View.GONE);
                } else {
                    holder.edit_address.setVisibility(View.VISIBLE);
                }
            }
            // Editing needs a connection. An address with a full address opens the dialog
            // prefilled; one without gets blank text fields but keeps its image, coordinates and
            // ids.
            holder.edit_address.setOnClickListener(view -> {
                try {
                    if (DialogUtil.checkInternetConnection(context)) {

                        if (CRMStringUtil.isNonEmptyStr(addressBean.getFullAddress())) {
                            showAddEditDialog(context, "edit",
                                    addressBean.getAddressId(),
                                    addressBean.getFullAddress(),
                                    addressBean.getPincode(),
                                    addressBean.getCountry(),
                                    addressBean.getState(),
                                    addressBean.getAddress(),
                                    addressBean.getLocality(),
                                    addressBean.getStreetAddress(),
                                    addressBean.getLandmark(),
                                    addressBean.getAddressImage(),
                                    addressBean.getActualAddress(),
                                    addressBean.getCoordinates(),
                                    addressBean.getFileName(),
                                    addressBean.getPhoto(),
                                    addressBean.getCustomAddressId(),
                                    addressBean
                            );
                        } else {
                            showAddEditDialog(context, "edit",
                                    addressBean.getAddressId(),
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    addressBean.getAddressImage(),
                                    addressBean.getActualAddress(),
                                    addressBean.getCoordinates(),
                                    addressBean.getFileName(),
                                    addressBean.getPhoto(),
                                    addressBean.getCustomAddressId(),
                                    addressBean
                            );
                        }

                    } else {
                        Toast.makeText(aq.getContext(),
                                "Connect to Internet for Address Update :", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Opens directions in the maps web app from the current fix to the address
            // coordinates, which must have the form "lat,lng".
            holder.show_path.setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude +
                        "&daddr=" + addressBean.getCoordinates().split(",")[0] + "," + addressBean.getCoordinates().split(",")[1]));
                startActivity(intent);
            });
        }


        @Override
        public int getItemCount() {
            return addressBeanList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView address_name;
            private final TextView address_type;
            private final ImageView address_image;
            private final ImageView edit_address;
            private final ImageView show_path;
            private final TextView text_group_by;

            public MyViewHolder(View view) {
                super(view);
                address_name = view.findViewById(R.id.address_name);
                address_type = view.findViewById(R.id.address_type);
                address_image = view.findViewById(R.id.address_image);
                edit_address = view.findViewById(R.id.edit_address);
                show_path = view.findViewById(R.id.show_path);
                text_group_by = view.findViewById(R.id.text_group_by);
            }
        }
    }

    /**
     * Spinner adapter over PropertyTypeBean options. getItem returns the option name, which is
     * what getSelectedItem().toString() yields in validate and getDataFromDynamicViews. getItemId
     * is the position.
     */
    public class CompanyTypeAdapter extends BaseAdapter {
        Context context;

        List<PropertyTypeBean> comTypeBeanList;

        LayoutInflater inflter;

        public CompanyTypeAdapter(Context applicationContext, List<PropertyTypeBean> comTypeBeanList) {
            this.context = applicationContext;
            this.comTypeBeanList = comTypeBeanList;

            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {

            return comTypeBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return comTypeBeanList.get(i).getName();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            final PropertyTypeBean comTypeBean = comTypeBeanList.get(i);
            final TextView name = view
                    .findViewById(R.id.txtContinent);
            final View divider = view
                    .findViewById(R.id.divider);
            name.setText(comTypeBean.getName());
            return view;
        }
    }

}
