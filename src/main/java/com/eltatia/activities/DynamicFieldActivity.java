/*
 * Builds a client or lead creation screen at runtime from stored form-definition JSON, collects
 * addresses, contacts, a beat and field values, and stores the result for sync. onCreate reads
 * intent extras and admin settings, then loadClientForm fills six definition lists, either from
 * local storage or after an API callback. Checking a radio button rebuilds the form through
 * parseDataWithDynamicBindUi and parseDateWithDynamicUi, which tag each input view with its
 * DbFeild. Address and contact dialogs append to addressArray and contactArray, which persist
 * across save attempts. Submit runs validate and validateCommon, then saveClient, addNewClient,
 * proceedSaveClient and insertingClient in that order.
 */
package com.eltatia.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.location.Criteria;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.Html;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.MenuItem;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Spinner;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.BaseAdapter;
import android.app.ProgressDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.util.Log;
import android.Manifest;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.annotation.SuppressLint;
import android.database.Cursor;
import android.speech.RecognizerIntent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.annotation.NonNull;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.libraries.places.api.model.Place;
import com.google.common.collect.Collections2;
import com.google.gson.Gson;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.AddressTypeBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.ProfileBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.GuideViewEntity;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.SMSTemplats;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.RecyclerViewSelection;
import com.eltatia.interfaces.OnLocationCallBack;
import com.eltatia.interfaces.OnSpinnerItemClickListener;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.ZoneSelectionDynamicDialog;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMProgressBar;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.SessionUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.DynamicCompetitorProductSelection;
import com.eltatia.utils.DynamicVehicleSelectionDynamic;
import com.eltatia.utils.CRMDynamicBuild;
import com.eltatia.viewslayout.TextViewPlus;
import com.eltatia.R;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.guideView.CRMGuideViewUtil;
import com.eltatia.scanner.OCRScannerDemoActivity;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.Sort.BinarySearchPerform;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Collection;
import java.util.Objects;
import java.util.Date;
import java.text.SimpleDateFormat;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONException;
import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * Implements three callback roles: RecyclerViewSelection for radio-style option picks, the places
 * adapter's ClickListener for a chosen place suggestion, and OnDialogClick, whose
 * onSubmitClick(Object, int) closes the screen. The activity is also passed as listener to
 * CRMLoadDataIntoSharedPreferences.callApiForDynamicFormFields, so onResponse and onFail receive
 * the form-definition reply. Most state lives in instance fields shared between dialogs, lambdas
 * and result handlers. The order in which views are built and dialogs opened decides which field
 * points at which view.
 */
public class DynamicFieldActivity extends MassistActivity implements RecyclerViewSelection, PlacesAutoCompleteAdapter.ClickListener, OnDialogClick {

    /**
     * Request code for the camera capture, passed to CRMImageUtil.openCamera and matched in
     * onActivityResult. Activity-result codes and permission-request codes arrive through separate
     * callbacks, so the permission code 1 used for the camera permission does not collide with
     * this value.
     */
    private static final int CAMERA_PIC_REQUEST = 1;
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 123;
    private static final String OUT_JSON = "/json";
    private static final int SEARCH_LOCATION = 101;
    private static final String TAG = "DynamicFieldActivity";
    private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
    /**
     * Last date chosen in a SelectDateFragment, kept static because the static fragment classes
     * cannot reach instance fields. SelectDateByRangeFragment reads them as its default and
     * minimum date. selected_month holds the zero-based month exactly as the DatePicker reports
     * it, and a selected_day of 0 means nothing has been picked yet, since a day of month is never
     * 0.
     */
    static int selected_day;
    static int selected_month;
    static int selected_year;
    private static final List<AddressTypeBean> departmentTypeList = new ArrayList<>();
    private static final List<AddressTypeBean> designationTypeList = new ArrayList<>();
    /**
     * Client id generated once in onCreate and used as Client_Id or CustomClientId on every
     * address, contact, beat row, uploaded file and the stored save request, so every piece
     * created on this screen belongs to the same unsaved client. Regenerating it partway through
     * would split those pieces across two ids.
     */
    private String UniqueNumber;
    AppCompatActivity activity;
    /**
     * Present only when the ActualAddressPincode admin setting exists. performAddAddress then
     * takes the pincode from the located address text instead of the zone selection, and only for
     * addresses saved with a photo.
     */
    private AdminSetting actualAddressPincode;
    private TextViewPlus addNewContact;
    private TextViewPlus addNewaddress;
    private EditText address;
    private EditText alt_email;
    private EditText autoCompViewSearchLocality;
    /**
     * Beat chosen in the Beats field; null when none is chosen or the placeholder entry with id
     * "-1" is picked. validate rejects a required Beats field while it is null, saveClient
     * compares its BeatCount with ClientLimit, createSaveBeat turns it into a BeatDetails row, and
     * insertingClient raises its count after saving.
     */
    private BeatEntity beatBeanDataEntity;
    /**
     * Taken from the beat_selection extra, default false. When true, submit refuses to run
     * offline, onCreate preloads the clients of the preferred beats, and proceedSaveClient sends
     * the client straight to the server instead of only storing it locally.
     */
    private boolean beatSelectionRequired;
    private Bitmap bitmap;
    private Bitmap bmp;
    Button brouseReferClient;
    Button browseNamebutton;
    Button browsebutton;
    /**
     * Raw bytes of the visiting card image passed in the image extra. They are decoded into bmp
     * for the preview card and Base64-encoded into encodeVisitingImageString for the VisitingImage
     * field of the save request.
     */
    private byte[] byteArray;
    /**
     * Uri of the visiting card from the cardUri extra. proceedSaveClient uploads it as a vcard
     * image only when isImage is also true.
     */
    private Uri cardUri;
    private CardView cardViewAddress;
    private CardView cardViewContact;
    private CardView cardViewImage;
    private CardView cardViewSingleContact;
    private String clientDevisionValue;
    private EditText clientName;
    /**
     * Client type from the client_type_value extra. It selects the stored form definition, the
     * title, the sub-type and division lists and the ClientSource client filter, and it replaces
     * Client_Type on the saved local record.
     */
    private String clientTypeValue;
    private String clientTypeValueSubType;
    /**
     * Display name of the sub-type field when the current form has one, else empty. While it is
     * non-empty, the additionalURL button refuses to open until clientTypeValueSubType holds a
     * choice; both are reset to empty whenever the radio selection changes.
     */
    private String clientTypeValueSubTypeAvailable;
    private RecyclerView contactRecyclerView;
    private Context context;
    private String customer_GST;
    private CardView dynamicCardView;
    private LinearLayout dynamicSpinnerLayout;
    private EditText email;
    private String encodedImageString;
    private EditText etAddr1;
    /**
     * View references shared with listeners and result handlers. etClientName receives speech
     * results (request 1012). etContactName and tempContactSelection receive a client chosen
     * through Browse, and tempContactSelection also receives a phone picked from contacts (request
     * 1088). etReferedClient shows the referring client from request 11011. Each is reassigned
     * whenever the matching field is built, so it points at the most recently built view.
     */
    private EditText etClientName, etContactName, etReferedClient, etLandmark, etLocation, tempContactSelection, colonyStreetLocality;
    private GeneralDao generalDao;
    private int i;
    private ImageView image;
    private ImageLoadingUtils imageUtil;
    private ImageView imageViewVisitingCard;
    private boolean isImage;
    /**
     * True when the AddressList definition has GroupName "Group". Otherwise startEndFieldActivity
     * allows only one address and shows a message once one exists.
     */
    private boolean isMultipleAddress;
    /**
     * Set while building the form when the ContactList definition is a form but not a Group. The
     * contact fields are then laid out inline in singleContactLinear instead of being added
     * through the contact dialog.
     */
    private boolean isSingleContactEnable;
    /**
     * NavigateURL of the DuplicateContact user right. When it is non-empty and the device is
     * online, duplicate phone checking moves from the local lookup in saveClient to the server
     * call in addNewClient.
     */
    private String isVisibleduplicate_contactOnlineCheck;
    double latitude;
    private LinearLayoutCompat llActualAddress;
    private Location location;
    private Address locationAdd;
    private LocationManager locationManager;
    double longitude;
    private PlacesAutoCompleteAdapter mAutoCompleteAdapter;
    private MapView mapView;
    private String mediaFileName;
    /**
     * Main form values collected in saveClient. It is a field so the duplicate-phone dialog
     * callback, which runs later, still passes the same object on to the second saveClient
     * overload.
     */
    private JSONObject optionsObj;
    private EditText phone;
    private EditText phone2;
    private RecyclerView placesRv;
    public int position;
    /**
     * Stored address of the source client chosen in a ClientSource field while beat-wise
     * preselection is active. setUpZoneSelection uses it to prefill the zone pickers of a new
     * address.
     */
    private AddressBean preSelectedAddressBean;
    /**
     * Contact chosen as primary through the radio button in ContactListAdapter. addNewClient
     * refuses to save while any contact has Info1 "1" and this is null. In the request it marks
     * the contact with the same CustomContactId as IsActive "True".
     */
    public ClientContactCallBean primeContactBean;
    private RadioButton radio_client;
    private RadioGroup radio_client_type;
    private RadioButton radio_lead;
    private String referedClient;
    private String referedClientId;
    private EditText reference;
    private AdminSetting searchGooglePlaceOnAddressLocality;
    private AdminSetting searchLocalityAdminSetting;
    private String selectedDesignationClientType;
    private PropertyTypeBean selectedDesignationSubClientType;
    /**
     * Whether this setting exists decides if a server duplicate response may offer to share the
     * existing client, instead of only showing the server message.
     */
    private AdminSetting shareDuplicateClient;
    private LinearLayout singleContactLinear;
    private String strCardUri;
    private TextViewPlus submit;
    /**
     * Client picked through the Browse button of the Name field. It is passed to validateCommon in
     * the contact dialog so validation can take that client into account.
     */
    private ClientEntity tempBrowerClient;
    /**
     * Number fields wired for the sum and percentage calculations. Which field lands in which slot
     * depends on the company id checked while building number fields, and each stays null until
     * its field is built.
     */
    TextView tempInfo1;
    TextView tempInfo2;
    TextView tempInfo3;
    private TextView textView;
    private TextView txtLabelVisitingCard;
    private LinearLayout viewProductLayout;
    private ZoneSelectionDynamicDialog zoneSelectionDynamic;
    private List<ProfileBean> profileData = new ArrayList<>();
    protected List<HomeMenuBean> homeMenuBeanArrayList = new ArrayList<>();
    /**
     * Form kind chosen by the radio buttons, "Company" or "Lead", and empty until one is checked.
     * It picks which definition lists are built, validated and saved, is sent as Client_Type1 and
     * selects the zone-name map; insertingClient does nothing while it is empty.
     */
    private String radioText = "";
    private double addrLatitude = 0.0;
    private double addrLongitude = 0.0;
    private final JSONArray jArr = new JSONArray();
    /**
     * Readable address text returned with the last location fix. performAddAddress stores it as
     * Actual_Address for photographed addresses and then clears it, so each address needs a fresh
     * fix.
     */
    private String addressValue = "";
    private final String fileName = "eltatia.jpg";
    private String strName = "";
    private String strEmail = "";
    private String strPhone = "";
    /**
     * Id of the client chosen in a ClientSource client-list field, empty when none.
     * getDataFromDynamicViews writes it as the ClientSource value, and validate uses it to check
     * that field. A beat choice can overwrite it when clientSourceSelectionBeatWise is set.
     */
    private String source_ClintId = "";
    /**
     * Action code of the last chosen designation, "0" by default. Codes "2" and "3" make a new
     * contact carry Info1 "1", which is what lets it be chosen as primary. Any non-empty code
     * other than "0" and "3" shows the Browse button next to the Name field.
     */
    private String contactAction = "0";
    private String from = "";
    private ArrayList<PropertyTypeBean> selectedDesignationList = new ArrayList<>();
    /**
     * Base64 text of the visiting card bytes, empty when no card image was passed; it is sent as
     * VisitingImage.
     */
    private String encodeVisitingImageString = "";
    /**
     * Settings from the DuplicateContact user right. Visibility "1" turns duplicate phone checking
     * on, a DisplayOrder of "1" lets the user continue after a local duplicate warning, and
     * DisplayName is the message shown.
     */
    private String isVisibleduplicate_contact = "";
    private String isduplicate_contactCancelable = "";
    private String isduplicateContactMsg = "";
    /**
     * Address type sent with each address. setUpAddressTypeSpinner sets it from the spinner, or to
     * the only type when exactly one exists, and leaves the earlier value when none exist.
     */
    private String selectedAddressType = "";
    /**
     * Id of the last picked beat, passed to the beat popup so it can mark the current choice.
     */
    private String lastSelectedBeat = "";
    // address Array
    private final JSONArray addressArray = new JSONArray();
    /**
     * Every contact added on this screen, in insertion order. It is not final because the referral
     * result and insertingClient replace it with a fresh array, and addNewClient rebuilds it while
     * marking the primary contact.
     */
    private JSONArray contactArray = new JSONArray();
    /**
     * The inline contact object appended by the last addNewClient call. It is kept by identity so
     * a repeated submit can remove it before appending the new one.
     */
    private JSONObject formContactObj;
    /**
     * BeatDetails rows for the save request. They are emptied at the start of each save attempt
     * and refilled by createSaveBeat.
     */
    private final JSONArray beatDetailsArray = new JSONArray();
    /**
     * Form definitions parsed from stored JSON: main fields, address fields and contact fields,
     * each for Company and for Lead. The lists are final and are cleared and refilled in place, so
     * lambdas that captured them see the latest definitions.
     */
    private final List<DynamicFormBean> dynamicFormClientBeanArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicFormLeadBeanArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicAddressClientFormBeanArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicAddressLeadFormBeanArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicContactClientArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicContactLeadArrayList = new ArrayList<>();
    private List<ClientContactCallBean> clientContactCallBeanList = new ArrayList<>();
    private boolean gpsOnOff = false;
    /**
     * Bitmaps decoded while binding address rows and the image dialog. They are shared across
     * rows, so each bind copies its result into a local before posting a delayed task.
     */
    private Bitmap decodedByte = null;
    private Bitmap decodeByteView = null;
    /**
     * Currently chosen option of every radio-style field, one entry per group name. The first
     * option of each field is added as the default when built. getDataFromDynamicViews writes a
     * field's value from whichever of its options has an id present here.
     */
    ArrayList<PropertyTypeBean> typeBeanArrayList = new ArrayList<>();
    /**
     * Whether an address photo is required before saving an address. It is worked out each time
     * the address dialog opens from the AddressImageMandatoryOnClientCreation setting, and keeps
     * its previous value while that setting is absent.
     */
    boolean addressImageMandatory = false;
    /**
     * Comma-separated client ids belonging to the beats saved in the beat_my_data preference,
     * built only when beat selection is required. A non-empty value turns on beat-wise
     * preselection: the first beat and first client are chosen automatically, and the source
     * client's address prefills zone selection.
     */
    private String preSelectedBeatWiseClient = "";
    /**
     * Raw beat_my_data preference value, passed to CRMBuildQueries.loadBeatEntity to limit the
     * beat list.
     */
    private String preSelectedBeat = "";
    private String form_type = "";
    private String clientDevisiondisplayValue = "";
    /**
     * Address-list definitions keyed by lower-cased DbFeild, one map for Company and one for Lead,
     * handed to ZoneSelectionDynamicDialog. Entries are only ever added, so a reload overwrites
     * matching keys and keeps the others.
     */
    private final HashMap<String, DynamicFormBean> displayNameStateCityCompany = new HashMap<>();
    private final HashMap<String, DynamicFormBean> displayNameStateCityLead = new HashMap<>();
    /**
     * Theme code string from the themeColor admin setting, "0" when the setting is absent.
     * themeSetting reuses it for the address dialog header and button.
     */
    private String themeColor = "0";
    /**
     * Client id of the person picked through Browse, "0" otherwise. It becomes the Comm_Client_Id
     * of the next contact and is reset to "0" right after that contact is saved.
     */
    private String comm_ClientId = "0";
    /**
     * Candidate clients for ClientSource, filled asynchronously by
     * CRMOfflineDataUtil.loadClientListData. The popup, the spinner adapter and the beat-wise
     * lookup all read this one list, and both popup and spinner move or prepend entries in it.
     */
    ArrayList<ClientEntity> tempClientTypeList = new ArrayList<>();

    // Accepts only ASCII letters and digits; rejects the whole input chunk otherwise.
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The pattern is compiled on each call, and each inserted character is tested on its
            // own. Returning "" discards the whole inserted chunk, not just the bad character,
            // while null keeps the input unchanged. For example, pasting "12-4" inserts nothing
            // because "-" fails, whereas typing "1" and then "2" keeps both.
            Pattern pattern = Pattern.compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]*");
            Matcher matcher;
            for (int i = start; i < end; i++) {
                matcher = pattern.matcher(String.valueOf(source.charAt(i)));
                if (!matcher.matches()) {
                    return "";
                }
            }
            return null;
        }
    };

    // Shows the places list and filters it as the locality search text changes.
    private final TextWatcher filterTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text leaves the list as it is; only non-empty text shows the places list and
            // refilters it.
            if (!s.toString().equals("")) {
                placesRv.setVisibility(View.VISIBLE);
                mAutoCompleteAdapter.getFilter().filter(s.toString());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    public DynamicFieldActivity() {
    }


    /**
     * Sets up the screen in a fixed order. It reads admin settings and intent extras, loads the
     * user-right duplicate settings, wires the toolbar, buttons and radio group, applies the
     * theme, and computes beat-wise preselection. It then loads the form definition and finally
     * applies form_type. The definition is loaded last because building fields reads
     * preSelectedBeat, preSelectedBeatWiseClient and the prefill extras set above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_field);
        context = this;
        activity = this;
        generalDao = CRMGoogleRoomDatabase.getInstance(this).generalDao();
        // Each flag lookup returns null when the setting does not exist. For
        // searchLocalityAdminSetting and searchGooglePlaceOnAddressLocality, presence alone
        // switches the feature on; their DisplayOrder is consulted only for the extra house-number
        // rule.
        searchLocalityAdminSetting = generalDao.getAdminSettingFlag("Address_Search_locality_Mandate");
        searchGooglePlaceOnAddressLocality = generalDao.getAdminSettingFlag("searchGooglePlaceOnAddressLocality");
        actualAddressPincode = generalDao.getAdminSettingFlag("ActualAddressPincode");

        //generating client unique id
        UniqueNumber = CRMStringUtil.getUniqueId(context);

        // Kept for the GPS checks in the add-address listener and the location grant handler; the
        // add-address listener fetches it again before use.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // The image extra is optional. When present, its bytes become both a preview bitmap
            // and the Base64 VisitingImage text; a decoding failure is logged and the screen
            // continues without the card.
            if (getIntent().getByteArrayExtra("image") != null) {
                byteArray = getIntent().getByteArrayExtra("image");
                bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                encodeVisitingImageString = Base64.encodeToString(byteArray, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each extra is read only when present, so absent ones keep their field defaults: empty
        // strings for name, email, phone and from, and null for client type, GST, referral id and
        // card Uri.
        if (getIntent().hasExtra("client_type_value")) {
            clientTypeValue = getIntent().getStringExtra("client_type_value");
        }
        if (getIntent().hasExtra("Name")) {
            strName = getIntent().getStringExtra("Name");
        }
        if (getIntent().hasExtra("Email")) {
            strEmail = getIntent().getStringExtra("Email");
        }
        if (getIntent().hasExtra("Phone")) {
            strPhone = getIntent().getStringExtra("Phone");
        }
        if (getIntent().hasExtra("Customer_GST")) {
            customer_GST = getIntent().getStringExtra("Customer_GST");
        }
        if (getIntent().hasExtra("isImage")) {
            isImage = getIntent().getBooleanExtra("isImage", false);
        }
        if (getIntent().hasExtra("refered_list")) {
            referedClientId = getIntent().getStringExtra("refered_list");
        }
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        // A missing or null cardUri extra leaves cardUri null, which skips the visiting card
        // upload in proceedSaveClient.
        if (getIntent().hasExtra("cardUri")) {
            strCardUri = getIntent().getStringExtra("cardUri");
            if (strCardUri != null) {
                cardUri = Uri.parse(strCardUri);
            }
        }
        //setting that tells whether a duplicate client may be shared
        shareDuplicateClient = generalDao.getAdminSettingFlag("shareDuplicateClient");

        beatSelectionRequired = getIntent().getBooleanExtra("beat_selection", false);
        // Must run before the first submit, because saveClient and addNewClient read the
        // duplicate-contact settings it fills.
        getRequiredFields();

        tool_bar = findViewById(R.id.tool_bar);
        TextView titleView = tool_bar.findViewById(R.id.title);
        titleView.setText("Add New " + clientTypeValue);
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The standard back arrow is tinted white with SRC_IN so it stays visible on the coloured
        // toolbar.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        imageUtil = new ImageLoadingUtils(context);

        //scanner icon
        TextView img_scanner = findViewById(R.id.img_scanner);
        img_scanner.setVisibility(View.VISIBLE);
        // The scanner restarts creation in the OCR screen with the same client type, beat flag and
        // current form kind. It then finishes this screen, so only one creation screen stays open.
        img_scanner.setOnClickListener(v -> {
            Intent intent = new Intent(context, OCRScannerDemoActivity.class);
            intent.putExtra("client_type_value", clientTypeValue);
            intent.putExtra("beat_selection", beatSelectionRequired);
            intent.putExtra("form_type", radioText);
            context.startActivity(intent);
            finish();
        });

        viewProductLayout = findViewById(R.id.linear_layout_label);
        txtLabelVisitingCard = findViewById(R.id.text_label_visiting_card);
        contactRecyclerView = findViewById(R.id.recycler_view_contact);
        radio_client_type = findViewById(R.id.radio_client_type);
        radio_lead = findViewById(R.id.radio_lead);
        radio_client = findViewById(R.id.radio_client);
        dynamicCardView = findViewById(R.id.card_view_dynamic);
        cardViewSingleContact = findViewById(R.id.card_view_dynamic_contact);
        cardViewAddress = findViewById(R.id.address_card_view);
        singleContactLinear = findViewById(R.id.ll_single_contact);

        //this is added to make nested scrolling work
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cardViewAddress.setNestedScrollingEnabled(true);
        }
        cardViewContact = findViewById(R.id.contact_card_view);
        addNewaddress = findViewById(R.id.add_address);
        imageViewVisitingCard = findViewById(R.id.imageview_visiting_card);
        cardViewImage = findViewById(R.id.image_card_view);
        // The visiting card preview appears only when an image extra was decoded.
        if (bmp != null) {
            cardViewImage.setVisibility(View.VISIBLE);
            imageViewVisitingCard.setImageBitmap(bmp);
        } else {
            cardViewImage.setVisibility(View.GONE);
        }
        // Disabling the button for 500 ms ignores double taps. The first location request only
        // stores its fix in location. With GPS off, the settings prompt is shown and no dialog
        // opens, so the user taps again after enabling it. Otherwise startEndFieldActivity fetches
        // a fresh fix and opens the dialog.
        addNewaddress.setOnClickListener(v -> {
            addNewaddress.setEnabled(false);
            new Handler().postDelayed(() -> addNewaddress.setEnabled(true), 500);
            CRMLocation.crmLocation.getMapCurrentLocation(activity, (location, address) -> {
                this.location = location;
            }, true);
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                try {
                    showSettingsAlert();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                startEndFieldActivity();
            }

        });

        addNewContact = findViewById(R.id.add_contact);
        // The contact definitions are chosen by the current form kind, and the same 500 ms disable
        // guards against opening two dialogs.
        addNewContact.setOnClickListener(v -> {
            addNewContact.setEnabled(false);
            new Handler().postDelayed(() -> addNewContact.setEnabled(true), 500);
            // add here contacts
            List<DynamicFormBean> tempArray;
            if (radioText.equalsIgnoreCase("Lead")) {
                tempArray = dynamicContactLeadArrayList;
            } else {
                tempArray = dynamicContactClientArrayList;
            }
            // Nothing opens while the contact definitions are empty, for example before the form
            // definition has loaded.
            if (tempArray.size() > 0) {
                showContactDialog(tempArray, UniqueNumber);
            }
        });
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/proximanova.ttf");
        radio_lead.setTypeface(typeFace);
        radio_client.setTypeface(typeFace);

        // Switching form kind clears the sub-type state and rebuilds every field from scratch, so
        // values typed under the other kind are lost. Checking a radio button in code, as
        // loadDataStorageEntity and the form_type handling do, also runs this listener.
        radio_client_type.setOnCheckedChangeListener((group, checkedId) -> {
            clientTypeValueSubTypeAvailable = "";
            clientTypeValueSubType = ""; //its is for sub type of client value
            if (checkedId == R.id.radio_client) {
                radioText = "Company";
                dynamicCardView.setVisibility(View.VISIBLE);
                viewProductLayout.setVisibility(View.VISIBLE);
                viewProductLayout.removeAllViews();
                // An empty definition list leaves the card showing no fields.
                if (dynamicFormClientBeanArrayList != null && dynamicFormClientBeanArrayList.size() > 0) {
                    parseDataWithDynamicBindUi(dynamicFormClientBeanArrayList, radioText);
                }
            } else if (checkedId == R.id.radio_lead) {
                radioText = "Lead";
                dynamicCardView.setVisibility(View.VISIBLE);
                viewProductLayout.setVisibility(View.VISIBLE);
                viewProductLayout.removeAllViews();
                if (dynamicFormLeadBeanArrayList != null && dynamicFormLeadBeanArrayList.size() > 0) {
                    parseDataWithDynamicBindUi(dynamicFormLeadBeanArrayList, radioText);
                }
            }
        });
        submit = findViewById(R.id.txt_save);
        // Theme codes "0" to "7" pick the toolbar, save button and status bar colours. Codes "2"
        // and "3" share one look, and null or any other code falls back to the default. When the
        // setting itself is absent, none of this runs and the layout's own colours stay.
        AdminSetting themeColorAdminSetting = generalDao.getAdminSettingFlag("themeColor");
        if (themeColorAdminSetting != null) {
            themeColor = themeColorAdminSetting.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                submit.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, activity, context);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                submit.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                context.setTheme(R.style.AppThemeRSM);
                CRMAppUtil.setStatusBarColor(R.color.rsm_name_bg, activity, context);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                submit.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, activity, context);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                submit.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, activity, context);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                submit.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                context.setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, activity, context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                submit.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.indo_header));
                context.setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, this, this);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                submit.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
                context.setTheme(R.style.AppThemeFNP);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, this, this);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                submit.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
                context.setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, this, this);
            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                submit.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, activity, context);
            }
        }
        // The save button stays disabled for 5 seconds to block repeat submissions, and is
        // re-enabled at once when the offline check fails. Validation runs in order: main fields
        // first, then the inline contact fields. Only when both pass does saveClient start.
        submit.setOnClickListener(v -> {
            submit.setEnabled(false);
            new Handler().postDelayed(() -> submit.setEnabled(true), 5000);

            // Beat-based creation is later sent straight to the server in proceedSaveClient, so it
            // is refused up front when there is no connection.
            if (beatSelectionRequired && !DialogUtil.checkInternetConnection(activity)) {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
                submit.setEnabled(true);
                return;
            }
            //on click of save button
            if (radioText.equalsIgnoreCase("Lead")) {
                if (dynamicFormLeadBeanArrayList != null && validate(dynamicFormLeadBeanArrayList)) {
                    if (dynamicContactLeadArrayList != null && validateCommon(dynamicContactLeadArrayList, singleContactLinear)) {
                        saveClient(dynamicFormLeadBeanArrayList, dynamicContactLeadArrayList);
                    }
                }
            } else {
                if (dynamicFormClientBeanArrayList != null && validate(dynamicFormClientBeanArrayList)) {
                    if (dynamicContactClientArrayList != null && validateCommon(dynamicContactClientArrayList, singleContactLinear)) {
                        saveClient(dynamicFormClientBeanArrayList, dynamicContactClientArrayList);
                    }
                }
            }
        });

        // Builds the comma list of clients in the preferred beats. For a preference of "4,7", the
        // split gives two beat ids and the DAO returns their client ids, say c1 and c2. The loop
        // yields "c1,c2," and the trailing comma is then cut to give "c1,c2". A preference of "0"
        // or empty leaves preselection off.
        if (beatSelectionRequired) {
            String beatPreference = SharedPrefManager.getPreferences(context, "beat_my_data");
            if (CRMStringUtil.isNonEmptyStr(beatPreference)
                    && !beatPreference.equalsIgnoreCase("0")) {
                preSelectedBeat = beatPreference;
                String[] beatArr = beatPreference.split(",");
                for (String clientId : generalDao.getBeatEntityClientId(beatArr)) {
                    preSelectedBeatWiseClient = preSelectedBeatWiseClient + clientId + ",";
                }
                if (preSelectedBeatWiseClient.endsWith(",")) {
                    preSelectedBeatWiseClient = preSelectedBeatWiseClient.substring(0, preSelectedBeatWiseClient.length() - 1);
                }
            }
        }
        // Loading the definition may check a radio button at once, which builds the fields. When
        // no stored definition exists, building waits for onResponse.
        loadClientForm();
        guideview();

        // Runs after loadClientForm, so with a stored definition it overrides the radio choice
        // made there and rebuilds the fields for the requested kind. A form_type other than Lead
        // or Company changes nothing.
        if (getIntent().hasExtra("form_type")) {
            form_type = getIntent().getStringExtra("form_type");
            if (CRMStringUtil.isNonEmptyStr(form_type) && form_type.equalsIgnoreCase("Lead")) {
                radio_lead.setVisibility(View.VISIBLE);
                // Checking the radio fires its listener, which rebuilds the fields for that kind.
                radio_lead.setChecked(true);
            } else if (CRMStringUtil.isNonEmptyStr(form_type) && form_type.equalsIgnoreCase("Company")) {
                radio_client.setVisibility(View.VISIBLE);
                radio_client.setChecked(true);
            }
        }
    }

    /**
     * Fetches the current location, then opens the add-address dialog.
     */
    private void startEndFieldActivity() {
        // The progress dialog cannot be cancelled, so it blocks interaction until the location
        // callback dismisses it.
        ProgressDialog progressBar = new ProgressDialog(activity);
        progressBar.setMessage(CRMStringUtil.getString(activity, R.string.fetch_location));
        progressBar.show();
        progressBar.setCancelable(false);
        CRMLocation.crmLocation.getMapCurrentLocation(activity, new OnLocationCallBack() {
            @Override
            public void onGetLocation(Location loc, String addressValueNew) {
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
                // Without a fix nothing opens, so an address is never started without coordinates.
                if (loc == null) {
                    CRMAppUtil.showToast(activity, R.string.unable_get_location);
                } else {
                    location = loc;
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    addressValue = addressValueNew;
                    // The add-address dialog opens only when the IsFormAddress preference is "1",
                    // which parseDataWithDynamicBindUi sets while building an AddressList field.
                    // Single-address forms refuse a second address: if isMultipleAddress is false
                    // and addressArray already holds one entry, only the message appears.
                    if (SharedPrefManager.getPreferences(context, "IsFormAddress").equalsIgnoreCase("1")) {
                        if (isMultipleAddress) {
                            showAddEditDialog("add", "0", "");
                        } else if (ConversionHelper.getAddressList(addressArray).size() >= 1) {
                            Toast.makeText(context, getResources().getString(R.string.multiple_address_msg), Toast.LENGTH_LONG).show();
                        } else {
                            showAddEditDialog("add", "0", "");
                        }
                    }
                }
            }
        }, true);
    }

    /**
     * Shows the three-step guide over the add-address, add-contact and save targets once; the
     * guideAddNewClient preference is then flipped to "0" so later visits skip it.
     */
    private void guideview() {
        if (SharedPrefManager.getPreferences(context, "guideAddNewClient").equalsIgnoreCase("1")) {
            List<GuideViewEntity> list = new ArrayList<>();

            GuideViewEntity refresh = new GuideViewEntity();
            refresh.setTargetId(R.id.add_address);
            refresh.setTargetView(addNewaddress);
            refresh.setTitle(getResources().getString(R.string.guide_refresh));
            refresh.setDescription(getResources().getString(R.string.guide_ref_desc_my_data));
            list.add(refresh);

            GuideViewEntity addClient = new GuideViewEntity();
            addClient.setTargetId(R.id.add_contact);
            addClient.setTargetView(addNewContact);
            addClient.setTitle(getResources().getString(R.string.guide_add_client));
            addClient.setDescription(getResources().getString(R.string.guide_desc_add_client));
            list.add(addClient);

            GuideViewEntity filter = new GuideViewEntity();
            filter.setTargetId(R.id.txt_save);
            filter.setTargetView(submit);
            filter.setTitle(getResources().getString(R.string.guide_filter));
            filter.setDescription(getResources().getString(R.string.guide_filter_desc_my_data));
            list.add(filter);

            CRMGuideViewUtil.performGuide(context, list, 0);
            SharedPrefManager.SetPreferences(context, "guideAddNewClient", "0");
        }
    }

    /**
     * A stored definition for this client type is used directly. Otherwise the definitions are
     * requested with this activity as listener; onResponse reloads from storage when the
     * loadClientForm code arrives, and a failure returns to the back prompt.
     */
    private void loadClientForm() {
        try {
            DataStorageEntity dataStorageEntity = generalDao.getDataStorageEntity(clientTypeValue);
            if (dataStorageEntity != null) {
                loadDataStorageEntity(dataStorageEntity);
            } else {
                // With this activity as listener, the reply arrives in onResponse or onFail.
                CRMLoadDataIntoSharedPreferences.callApiForDynamicFormFields(context, new CRMAQuery(context), "", this, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the stored definition JSON into the six definition lists and two zone-name maps, then
     * sets up the form-kind radios. The Company radio is checked first, and the Lead radio
     * afterwards when a Lead section exists, so Lead wins when both exist. Each check rebuilds the
     * form through the radio listener.
     */
    private void loadDataStorageEntity(DataStorageEntity dataStorageEntity) {
        try {
            JSONObject globalStorageDataJsonObject = new JSONObject(dataStorageEntity.getDataJsonValue());

            // Clearing before refilling keeps repeated loads, such as the reload after a fresh
            // download, from duplicating fields.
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
            // The zone-name maps are filled inside their own try. A malformed AddressList entry
            // then skips only the remaining map entries, not the lead address list and radio setup
            // that follow.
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
                                // Entries with an empty DbFeild are skipped, since the map key is
                                // the lower-cased DbFeild.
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
            // When the first Company field's FormByType is "Lead Site", the Company radio is
            // hidden but still checked. The user sees no choice, yet the Company fields are built.
            if (globalStorageDataJsonObject.has("Company") && globalStorageDataJsonObject.getJSONObject("Company").length() > 0) {
                if (dynamicFormClientBeanArrayList != null && dynamicFormClientBeanArrayList.get(0).getFormByType().equalsIgnoreCase("Lead Site")) {
                    radio_client.setVisibility(View.GONE);
                    radio_client.setChecked(true);
                } else {
                    radio_client.setVisibility(View.VISIBLE);
                    radio_client.setChecked(true);
                }
            }
            // Checked after Company, so Lead is the starting kind whenever the definition has a
            // non-empty Lead section.
            if (globalStorageDataJsonObject.has("Lead") && globalStorageDataJsonObject.getJSONObject("Lead").length() > 0) {
                radio_lead.setVisibility(View.VISIBLE);
                radio_lead.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * First stage of saving. It enforces the required address and contact lists, the beat client
     * limit and the local duplicate phone rule, then hands the collected JSON to the second
     * overload. Each failed check returns without saving.
     */
    private void saveClient(List<DynamicFormBean> dynamicFormBeanArrayList, List<DynamicFormBean> dynamicFormBeanContactArrayList) {
        // A required address is enforced only while the add-address button is visible and carries
        // its definition as tag; the definition's IsRequired decides. The contact check below
        // follows the same pattern.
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

        // Blocks saving when the chosen beat already holds as many clients as its limit allows.
        // For BeatCount "20" and ClientLimit "20", the check 20 >= 20 stops the save. A
        // ClientLimit of "0" means no limit, and unparsable numbers are logged and ignored.
        if (beatBeanDataEntity != null && CRMStringUtil.isNonEmptyStr(beatBeanDataEntity.getBeatCount()) && CRMStringUtil.isNonEmptyStr(beatBeanDataEntity.getClientLimit())) {
            try {
                int beatCount = Integer.parseInt(beatBeanDataEntity.getBeatCount());
                int maxlimit = Integer.parseInt(beatBeanDataEntity.getClientLimit());
                if (maxlimit != 0 && beatCount >= maxlimit) {
                    DialogUtil.showInfoDialog(context, R.string.outlet_limit_beat);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Main fields are read from viewProductLayout and the inline contact fields from
        // singleContactLinear. The second container is empty unless the form uses a single inline
        // contact.
        optionsObj = getDataFromDynamicViews(dynamicFormBeanArrayList, viewProductLayout);
        final JSONObject tempContactJsonObject = getDataFromDynamicViews(dynamicFormBeanContactArrayList, singleContactLinear);
        try {
            String phone1 = "", phone2 = "";
            // Local duplicate check: Phone1 and Phone2 of the main form are looked up among stored
            // contact phones. It runs only when the DuplicateContact right is visible "1" and
            // either the device is offline or no online check is configured; otherwise
            // addNewClient asks the server.
            if (CRMStringUtil.isNonEmptyStr(isVisibleduplicate_contact) && isVisibleduplicate_contact.equalsIgnoreCase("1")) {
                // Local duplicate-phone check runs only when offline or when no online check is configured
                if (!DialogUtil.checkInternetConnection(context) || CRMStringUtil.isEmptyStr(isVisibleduplicate_contactOnlineCheck)) {
                    // A missing Phone1 or Phone2 key leaves that phone empty and unchecked.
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
                    // A match on either phone counts as a duplicate.
                    if (clientContactCallBean1 != null || clientContactCallBean2 != null) {
                        // A DisplayOrder of "1" lets the user confirm and save anyway; any other
                        // value shows the message and stops. Either way this call returns here,
                        // and a confirmed save continues from the dialog callback.
                        if (isduplicate_contactCancelable.equalsIgnoreCase("1")) {
                            DialogUtil.showDialog(context, isduplicateContactMsg, new OnDialogClick() {
                                @Override
                                public void onSubmitClick(Object object, int request) {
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

            // Reached when the duplicate check is off, when online checking applies, or when no
            // stored phone matched.
            saveClient(optionsObj, tempContactJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Second stage of saving. It rebuilds the beat details and calls addNewClient, but only when
     * the definition list for the current form kind is non-empty.
     */
    private void saveClient(JSONObject optionsObj, JSONObject tempContactJsonObject) {
        // Beat details are rebuilt on every save attempt.
        while (beatDetailsArray.length() > 0) {
            beatDetailsArray.remove(0);
        }
        if (radioText.equalsIgnoreCase("Lead")) {
            if (dynamicFormLeadBeanArrayList != null && dynamicFormLeadBeanArrayList.size() > 0) {
                for (int i = 0; i < dynamicFormLeadBeanArrayList.size(); i++) {
                    // createSaveBeat runs once for each Beats field in the definition; it adds
                    // nothing when no beat was chosen.
                    if (dynamicFormLeadBeanArrayList.get(i).getDbFeild().equalsIgnoreCase("Beats")) {
                        createSaveBeat();

                    }
                }
                // addNewClient runs once, after all beat rows have been added.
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

    /**
     * Adds one BeatDetails row linking the chosen beat to the new client. B_Id is the beat id and
     * Client_Id is the screen's UniqueNumber; target, priority and the text fields are left at
     * zero or empty.
     */
    private void createSaveBeat() {
        try {
            if (beatBeanDataEntity != null) {
                JSONObject beatObj = new JSONObject();
                try {
                    beatObj.put("SessionId", SessionUtil.getSessionId(context));
                    // ID "0" marks the beat link as new.
                    beatObj.put("ID", "0");
                    beatObj.put("B_Id", beatBeanDataEntity.getID());
                    beatObj.put("Emp_Id", SessionUtil.getEmpId(context));
                    beatObj.put("Client_Id", UniqueNumber);
                    beatObj.put("BeatTarget", 0);
                    beatObj.put("BeatPriority", "0");
                    beatObj.put("Remarks", "");
                    beatObj.put("Address", "");
                    beatObj.put("VisitTime", "");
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
     * Applies the theme code to a dialog's header and button using the same codes as onCreate,
     * except that codes "2" and "3" use ba_bg here. Null or unknown codes fall back to the default
     * colours.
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


    /**
     * Builds the add-address dialog and rebinds the shared address fields to its views, so
     * onActivityResult, click(Place) and performAddAddress act on the dialog opened last. Search
     * box, star markers, zone pickers, address type and photo rules are configured from admin
     * settings. The save button only validates; it then fetches a fresh location before saving.
     */
    private void showAddEditDialog(final String via, final String addressId, final String address) {
        final Dialog showAddressLayout = new Dialog(context);
        showAddressLayout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showAddressLayout.setContentView(R.layout.dialog_edit_address);
        showAddressLayout.show();

        llActualAddress = showAddressLayout.findViewById(R.id.llActualAddress);
        TextView textAddressTitle = showAddressLayout.findViewById(R.id.tv_address_title);
        TextView textAddressLatlang = showAddressLayout.findViewById(R.id.tv_address_latlang);

        AdminSetting showActualAddressOnClientDetail = generalDao.getAdminSettingFlag("showActualAddressOnClientDetail");

        // With showActualAddressOnClientDetail visible "1", the actual-address row starts hidden
        // and the current location address is shown under the setting's display name.
        // onActivityResult reveals the row once a photo is taken.
        if(showActualAddressOnClientDetail != null && showActualAddressOnClientDetail.getIsVisible().equalsIgnoreCase("1")){
            llActualAddress.setVisibility(View.GONE);
            textAddressLatlang.setText(addressValue);
            textAddressTitle.setText(showActualAddressOnClientDetail.getDisplayName() + " : ");
        }


        // The search box stays hidden unless the Places setting exists.
        autoCompViewSearchLocality = showAddressLayout.findViewById(R.id.autoCompleteTextView);
        autoCompViewSearchLocality.setVisibility(View.GONE);
        if(searchGooglePlaceOnAddressLocality != null){
            autoCompViewSearchLocality.setVisibility(View.VISIBLE);
        }
        placesRv = showAddressLayout.findViewById(R.id.placesRv);

        // The places adapter is wired only when online. Offline, the search box can be visible,
        // but its text is not watched.
        if (DialogUtil.checkInternetConnection(context)) {
            mAutoCompleteAdapter = new PlacesAutoCompleteAdapter(this);
            placesRv.setLayoutManager(new LinearLayoutManager(this));
            mAutoCompleteAdapter.setClickListener(this);
            placesRv.setAdapter(mAutoCompleteAdapter);
            autoCompViewSearchLocality.addTextChangedListener(CRMAppUtil.getTextWatcher(placesRv, mAutoCompleteAdapter, context));

        }
        etAddr1 = showAddressLayout.findViewById(R.id.flat_house_floor);

        // Required markers mirror the save checks: the locality star shows whenever the locality
        // setting exists, and the house-number star only when that setting's DisplayOrder is "1".
        TextView streetLocality = showAddressLayout.findViewById(R.id.street_locality_star);
        streetLocality.setVisibility(View.GONE);
        if(searchLocalityAdminSetting != null){
            streetLocality.setVisibility(View.VISIBLE);
        }
        TextView flatHouseFloor = showAddressLayout.findViewById(R.id.flat_house_floor_star);
        flatHouseFloor.setVisibility(View.GONE);
        // The house-number star needs the locality setting with DisplayOrder "1".
        if(searchLocalityAdminSetting != null && CRMStringUtil.isNonEmptyStr(searchLocalityAdminSetting.getDisplayOrder()) && searchLocalityAdminSetting.getDisplayOrder().equalsIgnoreCase("1")){
            flatHouseFloor.setVisibility(View.VISIBLE);
        }

        colonyStreetLocality = showAddressLayout.findViewById(R.id.street_locality);
        etLandmark = showAddressLayout.findViewById(R.id.landmark);

        dynamicSpinnerLayout = showAddressLayout.findViewById(R.id.dynamic_spinner_layout);
        mapView = showAddressLayout.findViewById(R.id.map_layout);
        // Maps must be initialized before the MapView is created; the dialog's saved state serves
        // as the MapView's state bundle.
        MapsInitializer.initialize(this);
        mapView.onCreate(showAddressLayout.onSaveInstanceState());

        image = showAddressLayout.findViewById(R.id.address_image_preview);
        TextView textSelectAddressType = showAddressLayout.findViewById(R.id.select_address);
        ImageView changeImage = showAddressLayout.findViewById(R.id.change_image);
        TextView header = showAddressLayout.findViewById(R.id.header);
        Button updateAddress = showAddressLayout.findViewById(R.id.update_address);
        Spinner spinnerAddressType = showAddressLayout.findViewById(R.id.spinner_address_type);

        // setUpZoneSelection needs dynamicSpinnerLayout and mapView from this dialog, so it must
        // come after their lookups.
        themeSetting(context, themeColor, header, updateAddress);
        setUpZoneSelection();
        setUpAddressTypeSpinner(spinnerAddressType, textSelectAddressType);

        // Only the title and button text differ; both modes use the same save path.
        if (via.equalsIgnoreCase("add")) {
            header.setText("Add New Address".toUpperCase());
            updateAddress.setText("SAVE & ADD");
        } else {
            header.setText("Edit Address".toUpperCase());
            updateAddress.setText("UPDATE");

        }


        // Tapping the image area behaves like tapping the change-image icon.
        showAddressLayout.findViewById(R.id.change_image_wall).setOnClickListener(v -> changeImage.performClick());

        // statusCheck must confirm GPS and location permission first. When it has to ask for
        // permission, the grant handler opens the photo chooser itself.
        changeImage.setOnClickListener(v -> {
            if (statusCheck()) {
                selectImage();
            }
        });

        // Decides whether a photo is mandatory. With an empty Client_Type on the setting, it is
        // mandatory for all. Otherwise, with DisplayOrder "0" and a real referring client, it
        // depends on that parent's type and, when SubGroup lists types, on this client type being
        // among them. In all other cases it needs DisplayOrder "1" and the flag allowing this
        // client type. Example: DisplayOrder "0" with referedClientId "0" falls through to the
        // last rule and gives false.
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("AddressImageMandatoryOnClientCreation");

        if (adminSetting != null) {
            addressImageMandatory = CRMStringUtil.isEmptyStr(adminSetting.getClient_Type());

            if (CRMStringUtil.isNonEmptyStr(adminSetting.getClient_Type())) {
                // If the referring client is not stored locally, the value stays false from the
                // assignment above.
                if (CRMStringUtil.isNonEmptyStr(adminSetting.getDisplayOrder()) && adminSetting.getDisplayOrder().equalsIgnoreCase("0") && CRMStringUtil.isNonEmptyStr(referedClientId) && !referedClientId.equalsIgnoreCase("0")) {
                    ClientEntity parentClientEntity = generalDao.getClientEntity(referedClientId);

                    if (parentClientEntity != null) {
                        ArrayList<String> clientTypeValueMandatory = new ArrayList<>();
                        if (CRMStringUtil.isNonEmptyStr(adminSetting.getSubGroup())) {
                            clientTypeValueMandatory.addAll(Arrays.asList(adminSetting.getSubGroup().split(",")));
                        }
                        addressImageMandatory = CRMAppUtil.isFlagAllow(adminSetting, parentClientEntity.getClientType()) && (clientTypeValueMandatory.size() == 0 || clientTypeValueMandatory.contains(clientTypeValue));

                    }
                } else {
                    addressImageMandatory = CRMStringUtil.isNonEmptyStr(adminSetting.getDisplayOrder()) && adminSetting.getDisplayOrder().equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(clientTypeValue) && CRMAppUtil.isFlagAllow(adminSetting, clientTypeValue);
                }
            }
        }
        // Save checks run in order: house number when the locality setting's DisplayOrder is "1",
        // locality whenever that setting exists, then the zone pickers, then the photo when
        // mandatory. The first failure shows its message and keeps the dialog open.
        updateAddress.setOnClickListener(v -> {
            if(searchLocalityAdminSetting != null){
                if (CRMStringUtil.isNonEmptyStr(searchLocalityAdminSetting.getDisplayOrder()) && searchLocalityAdminSetting.getDisplayOrder().equalsIgnoreCase("1") && CRMStringUtil.isEmptyStr(etAddr1)) {
                    CRMAppUtil.showToast(context, getString(R.string.fill_house_no));
                    return;
                }
                if (CRMStringUtil.isEmptyStr(colonyStreetLocality)) {
                    CRMAppUtil.showToast(context, getString(R.string.fill_locality));
                    return;
                }
            }

            // When the zone pickers report invalid data, the dialog stays open.
            if (zoneSelectionDynamic != null && zoneSelectionDynamic.isInvalidSpinnerData()) {
                return;
            }

            if (addressImageMandatory && CRMStringUtil.isEmptyStr(encodedImageString)) {
                CRMAppUtil.showToast(context, "Please Select Address Image.");
                return;
            }

            // Saving waits for a fresh location so the address carries current coordinates.
            fetchLocationAddSaveAddress(showAddressLayout);
        });
    }

    /**
     * With GPS off, it only prompts to enable GPS and returns, leaving the dialog open for another
     * tap. With GPS on, it fetches a location and saves; without a fix, it shows a message and
     * saves nothing.
     */
    private void fetchLocationAddSaveAddress(Dialog showAddressLayout) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            try {
                CRMLocation.crmLocation.EnableGPSAutoMatically(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returning here leaves the dialog open; the user taps save again once GPS is on.
            return;
        }
        final ProgressDialog progressBar = new ProgressDialog(context);
        progressBar.setMessage(CRMStringUtil.getString(context,R.string.fetch_location));
        progressBar.show();
        progressBar.setCancelable(false);

        CRMLocation.crmLocation.getMapCurrentLocation(activity, new OnLocationCallBack() {
            @Override
            public void onGetLocation(Location locationN, String addressValueNew) {
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
                if (locationN == null) {
                    CRMAppUtil.showToast(context, R.string.unable_get_location);
                } else {
                    location = locationN;
                    latitude = locationN.getLatitude();
                    longitude = locationN.getLongitude();
                    addressValue = addressValueNew;
                    // performAddAddress dismisses the dialog itself after storing the address.
                    performAddAddress(showAddressLayout);

                }
            }
        }, true);
    }

    /**
     * Builds two copies of the new address, JSON for the server request and an AddressBean for
     * local storage, linked by the same generated customAddressId. Address_Id "0" marks the
     * address as new. The JSON goes into addressArray, the list is redrawn from that array, and
     * the photo, file name and actual address are cleared for the next address.
     */
    private void performAddAddress(Dialog showAddressLayout) {
        JSONObject addJsonObject = new JSONObject();
        List<AddressBean> myAddresses;
        try {
            myAddresses = new ArrayList<>();
            // A fresh id per address keeps the JSON entry and the local bean linked while
            // Address_Id is still "0".
            String uniqueIdGenerate = CRMStringUtil.getUniqueId(context);
            if (etAddr1.getText().toString().equalsIgnoreCase("")) {
                etAddr1.setText("");
            }
            addJsonObject.put("Client_Id", UniqueNumber);
            addJsonObject.put("Address_Id", "0");
            addJsonObject.put("customAddressId", uniqueIdGenerate);
            addJsonObject.put("Address", etAddr1.getText().toString());

            if (selectedAddressType == null || selectedAddressType.equalsIgnoreCase("")) {
                addJsonObject.put("Address_Type", "");
            } else {
                addJsonObject.put("Address_Type", selectedAddressType);
            }

            addJsonObject.put("Locality", colonyStreetLocality.getText().toString());
            addJsonObject.put("Landmark", etLandmark.getText().toString());
            addJsonObject.put("streetAddress", etAddr1.getText().toString());

            String addressHouseStreet = etAddr1.getText().toString();
            String addressColonyStreet = colonyStreetLocality.getText().toString();
            String addressLandmark = etLandmark.getText().toString();

            AddressBean addressBean = new AddressBean();

            // Zone values come from the pickers only when zone selection exists. Otherwise the
            // JSON has no zone keys and the bean's zone fields stay empty, so they are skipped in
            // the full address below.
            if(zoneSelectionDynamic != null) {
                zoneSelectionDynamic.setUpAddressBean(addressBean);

                addJsonObject.put("City", CRMStringUtil.getString(addressBean.getCity()));
                addJsonObject.put("State", CRMStringUtil.getString(addressBean.getState()));
                addJsonObject.put("Country", CRMStringUtil.getString(addressBean.getCountry()));
                addJsonObject.put("Territory", CRMStringUtil.getString(addressBean.getTerritory()));
                addJsonObject.put("Taluk", CRMStringUtil.getString(addressBean.getTaluk()));
                addJsonObject.put("Circle", CRMStringUtil.getString(addressBean.getCircle()));
                addJsonObject.put("Region", CRMStringUtil.getString(addressBean.getRegion()));
                addJsonObject.put("Division", CRMStringUtil.getString(addressBean.getDivision()));
                addJsonObject.put("District", CRMStringUtil.getString(addressBean.getDistrict()));
                addJsonObject.put("Pincode", CRMStringUtil.getString(addressBean.getPincode()));
            }
            // IsDefault stays empty, so no address is marked default here.
            addJsonObject.put("IsDefault", "");

            // The full address joins the non-empty parts with commas in a fixed order: house,
            // locality, landmark, district, territory, city, state, country, pincode. For house
            // "Flat 3", locality "Lake Road", an empty landmark, city "Springfield" and pincode
            // "123456", the text becomes "Flat 3,Lake Road,Springfield,123456," and the final
            // comma is then cut.
            String finalAddress = "";
            if (!addressHouseStreet.equalsIgnoreCase(""))
                finalAddress = addressHouseStreet + ",";
            if (!addressColonyStreet.equalsIgnoreCase(""))
                finalAddress += addressColonyStreet + ",";
            if (!addressLandmark.equalsIgnoreCase(""))
                finalAddress += addressLandmark + ",";


            if (CRMStringUtil.isNonEmptyStr(addressBean.getDistrict())) {
                finalAddress += addressBean.getDistrict() + ",";
            }
            if (CRMStringUtil.isNonEmptyStr(addressBean.getTerritory())) {
                finalAddress += addressBean.getTerritory() + ",";
            }
            if (CRMStringUtil.isNonEmptyStr(addressBean.getCity())) {
                finalAddress += addressBean.getCity() + ",";
            }
            if (CRMStringUtil.isNonEmptyStr(addressBean.getState())) {
                finalAddress += addressBean.getState() + ",";
            }
            if (CRMStringUtil.isNonEmptyStr(addressBean.getCountry())) {
                finalAddress += addressBean.getCountry() + ",";
            }
            if (CRMStringUtil.isNonEmptyStr(addressBean.getPincode())) {
                finalAddress += addressBean.getPincode() + ",";
            }
            // drop the trailing comma; an empty address stays empty
            try {
                finalAddress = finalAddress.substring(0, finalAddress.length() - 1);
            } catch (Exception e) {

            }
            addJsonObject.put("FullAddress", finalAddress);

            try{
                // Only photographed addresses with a located address text get this pincode, and it
                // replaces the one from the zone pickers. find takes the first six-digit run
                // anywhere in the text, so a longer number such as "12345678" yields "123456".
                if(encodedImageString != null && !encodedImageString.equalsIgnoreCase("") && actualAddressPincode != null && CRMStringUtil.isNonEmptyStr(addressValue)){
                    String getActualAddress = addressValue;
                    // take the first six-digit number of the actual address as pincode
                    Pattern pattern = Pattern.compile("(\\d{6})");
                    Matcher matcher = pattern.matcher(getActualAddress);
                    if(matcher.find()){
                        String pincode = matcher.group(1);
                        addressBean.setPincode(pincode);
                        addJsonObject.put("Pincode", CRMStringUtil.getString(addressBean.getPincode()));
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }

            // A photo makes the address carry the location address, the photo data and the
            // coordinates of the latest fix. Without a photo these are blank and the coordinates
            // are "0.0,0.0".
            if (CRMStringUtil.isNonEmptyStr(encodedImageString)) {
                addJsonObject.put("Actual_Address",  addressValue);
                addJsonObject.put("PhotoName", mediaFileName);
                addJsonObject.put("Photo", encodedImageString);
                if (location != null) {
                    addJsonObject.put("Cordinates", latitude + "," + longitude);
                } else {
                    addJsonObject.put("Cordinates", "0.0,0.0");
                }
            } else {
                addJsonObject.put("Actual_Address", "");
                addJsonObject.put("PhotoName", "");
                addJsonObject.put("Photo", "");
                addJsonObject.put("Cordinates", "0.0,0.0");
            }
            // Records whether the address was added online or offline at this moment.
            if (DialogUtil.checkInternetConnection(context)) {
                addJsonObject.put("OfflineMode", "Online");
            } else {
                addJsonObject.put("OfflineMode", "Offline");
            }

            Calendar cal = Calendar.getInstance();
            // HH gives a 24-hour hour while a still appends AM or PM, so a quarter past two in the
            // afternoon is written as "14:15:00 PM" after the date. The bean's created time uses
            // the same formatter.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a", Locale.US);
            addJsonObject.put("createdTime", sdf.format(cal.getTime()));
            // Appending to the shared array is what makes the address part of the later save
            // request.
            addressArray.put(addJsonObject);
            addressBean.setClient_Id("" + UniqueNumber);
            addressBean.setCustomClientId("" + UniqueNumber);
            addressBean.setAddress(etAddr1.getText().toString());
            addressBean.setAddressId(uniqueIdGenerate);
            addressBean.setCustomAddressId(uniqueIdGenerate);
            if (CRMStringUtil.isNonEmptyStr(encodedImageString)) {
                // VerifiedRights "1" marks a photographed address; without a photo it is "0" with
                // Status "2". AddressImage stays empty in both cases.
                addressBean.setVerifiedRights("1");
                addressBean.setFileName(mediaFileName);
                addressBean.setPhoto(encodedImageString);
                addressBean.setPhotoName(mediaFileName);
                addressBean.setAdressImgName(mediaFileName);
                addressBean.setAddressImage("");
                addressBean.setActualAddress(addressValue);
                addressBean.setStatus("");
                if (location != null) {
                    addrLatitude = location.getLatitude();
                    addrLongitude = location.getLongitude();
                    addressBean.setCoordinates(addrLatitude + "," + addrLongitude);
                } else {
                    addressBean.setCoordinates("0,0");
                }
            } else {
                addressBean.setVerifiedRights("0");
                addressBean.setFileName("");
                addressBean.setPhoto("");
                addressBean.setPhotoName("");
                addressBean.setAdressImgName("");
                addressBean.setAddressImage("");
                addressBean.setStatus("2");
                addressBean.setCoordinates("0.0,0.0");
                addressBean.setActualAddress("");
            }

            if (selectedAddressType == null || selectedAddressType.equalsIgnoreCase("")) {
                addressBean.setAddressType("");
            } else {
                addressBean.setAddressType(selectedAddressType);
            }
            if (DialogUtil.checkInternetConnection(context)) {
                addressBean.setMode("Online");
            } else {
                addressBean.setMode("Offline");
            }

            addressBean.setIsDefault("");
            addressBean.setLandmark(etLandmark.getText().toString());
            addressBean.setFullAddress(finalAddress);
            addressBean.setLocality(colonyStreetLocality.getText().toString());
            addressBean.setStreetAddress(etAddr1.getText().toString());
            addressBean.setCreatedTime(sdf.format(cal.getTime()));
            myAddresses.add(addressBean);
            // Clearing here means each address needs its own photo and fix; the next dialog starts
            // with no image selected.
            encodedImageString = "";
            mediaFileName = "";
            addressValue = "";
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The whole list is redrawn from addressArray, and every address in it is written to local
        // storage again on each add.
        RecyclerView recyclerView = findViewById(R.id.recycler_view_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<AddressBean> addressList = ConversionHelper.getAddressList(addressArray);
        AddressListAdapter mAdapter = new AddressListAdapter(addressList);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setVisibility(View.VISIBLE);
        generalDao.insertMyDataAddressBean(addressList);
        cardViewAddress.setVisibility(View.VISIBLE);
        showAddressLayout.dismiss();
    }

    /**
     * With two or more address types, a spinner lets the user choose. With exactly one, it is
     * chosen silently and the spinner is hidden. With none, the spinner is hidden and
     * selectedAddressType keeps whatever it held before.
     */
    private void setUpAddressTypeSpinner(Spinner spinnerAddressType, TextView textSelectAddressType) {
        List<String> addressTypes = CRMGoogleRoomDatabase.getInstance(context).generalDao().getGeneralDataName("AddressType");

        if (addressTypes != null && addressTypes.size() > 1) {
            spinnerAddressType.setVisibility(View.VISIBLE);
            textSelectAddressType.setVisibility(View.VISIBLE);
            CRMDynamicView.autoSpinnerLayoutSetup(this, addressTypes, spinnerAddressType, (view, position) -> selectedAddressType = addressTypes.get(position));
        } else {
            if (addressTypes != null && addressTypes.size() == 1) {
                selectedAddressType = addressTypes.get(0);
            }
            spinnerAddressType.setVisibility(View.GONE);
            textSelectAddressType.setVisibility(View.GONE);

        }
    }

    private void setUpZoneSelection() {
        // The zone-name map follows the form kind: "company" in any case uses the Company map, and
        // anything else uses the Lead map. The pickers start from the latest fix.
        zoneSelectionDynamic = new ZoneSelectionDynamicDialog(this, dynamicSpinnerLayout, mapView, CRMStringUtil.isNonEmptyStr(radioText) && radioText.equalsIgnoreCase("company") ? displayNameStateCityCompany : displayNameStateCityLead);
        zoneSelectionDynamic.setLatitude(latitude);
        zoneSelectionDynamic.setLongitude(longitude);

        // Prefill needs both beat-wise preselection and a stored address for the chosen source
        // client; otherwise zone selection starts empty.
        if (CRMStringUtil.isNonEmptyStr(preSelectedBeatWiseClient) && preSelectedAddressBean != null) {
            zoneSelectionDynamic.setPreSelectedDistributorAddressDisable(false);
            zoneSelectionDynamic.setUpZoneSelection(preSelectedAddressBean);
        } else zoneSelectionDynamic.setUpZoneSelection(null);
    }

    /**
     * Returns whether GPS is on and location permission is held right now. With GPS off, it shows
     * the enable prompt and returns false at once, since the prompt does not block. With GPS on
     * but no permission, it requests permission; the re-check right after usually still sees no
     * grant, so false is returned and the grant handler later opens the photo chooser.
     */
    public boolean statusCheck() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        gpsOnOff = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsOnOff) {
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                buildAlertMessageNoGps();
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    gpsOnOff = false;
                }
            }
        } else {

            // checkLocationPermission returns true when permission is already granted, leaving
            // gpsOnOff true.
            if (!checkLocationPermission()) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    gpsOnOff = true;
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                    gpsOnOff = false;
                }
            }
        }
        return gpsOnOff;
    }

    /**
     * Delegates to the shared GPS enable prompt.
     */
    public void showSettingsAlert() {

        CRMLocation.crmLocation.EnableGPSAutoMatically(this);
    }

    /**
     * Same value as MY_PERMISSIONS_REQUEST_LOCATION; onRequestPermissionsResult matches on this
     * constant.
     */
    private static final int REQUEST_PERMISSION_FINE_LOCATION = 123;
    /**
     * Returns true when fine location is already granted. Otherwise it requests the permission,
     * first explaining in a dialog when the system says a rationale should be shown, and returns
     * false; the outcome arrives in onRequestPermissionsResult.
     */
    public boolean checkLocationPermission() {
        boolean locationPermission = false;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                new android.app.AlertDialog.Builder(this).setTitle("Location Permission")
                        .setMessage("Please Allow Location permission!!").setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_FINE_LOCATION);
                    }
                }).create().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_PERMISSION_FINE_LOCATION);
            }
            // false here means the permission is pending or refused, not that GPS is off.
            return locationPermission;
        }
        return true;
    }
    /**
     * Same GPS enable prompt as showSettingsAlert.
     */
    private void buildAlertMessageNoGps() {
        CRMLocation.crmLocation.EnableGPSAutoMatically(DynamicFieldActivity.this);
    }

    /**
     * Builds a contact dialog from the given definitions. Views are created through
     * parseDateWithDynamicUi, so shared fields such as etContactName, browseNamebutton and
     * tempContactSelection now point into this dialog. On add, the fields are validated together
     * with any Browse pick and collected into JSON with ContactId, CustomContactId, Comm_Client_Id
     * and Info1, then handed to saveContact.
     */
    public void showContactDialog(List<DynamicFormBean> dynamicContactArrayList, final String customClientID) {
        final Dialog showContactLayoutDialog = new Dialog(context);
        showContactLayoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showContactLayoutDialog.setContentView(R.layout.dialog_add_contact_dynamic);
        showContactLayoutDialog.show();
        LinearLayout linearLayoutContact = (LinearLayout) showContactLayoutDialog.findViewById(R.id.linear_layout);
        View addContact = showContactLayoutDialog.findViewById(R.id.add_contact);
        // The container is emptied first, so reopening the dialog never stacks old fields.
        linearLayoutContact.removeAllViews();
        for (DynamicFormBean bean : dynamicContactArrayList) {
            parseDateWithDynamicUi(bean, linearLayoutContact);
        }

        showContactLayoutDialog.findViewById(R.id.close).setOnClickListener(view -> showContactLayoutDialog.dismiss());

        addContact.setOnClickListener(view -> {

            // The Browse pick is passed so validation can take the picked client into account.
            if (validateCommon(dynamicContactArrayList, linearLayoutContact, tempBrowerClient)) {
                try {
                    JSONObject tempJsonObject = getDataFromDynamicViews(dynamicContactArrayList, linearLayoutContact);
                    JSONObject tempContactJsonObject = tempJsonObject;
                    // ContactId "0" marks a new contact. CustomContactId is its local key, later
                    // used to match the primary contact.
                    tempContactJsonObject.put("ContactId", "0");

                    tempContactJsonObject.put("CustomContactId", CRMStringUtil.getUniqueId(context));

                    // Comm_Client_Id is the Browse pick, or "0" when none was made.
                    if (CRMStringUtil.isNonEmptyStr(comm_ClientId) && comm_ClientId.equalsIgnoreCase("0")) {
                        tempContactJsonObject.put("Comm_Client_Id", "0");
                    } else {
                        tempContactJsonObject.put("Comm_Client_Id", comm_ClientId);
                    }
                    // Info1 "1" marks a contact whose designation action is "2" or "3"; only such
                    // contacts show the primary-contact button in the list.
                    if (CRMStringUtil.isNonEmptyStr(contactAction) && (contactAction.equalsIgnoreCase("2") || contactAction.equalsIgnoreCase("3"))) {
                        tempContactJsonObject.put("Info1", "1");
                    } else {
                        tempContactJsonObject.put("Info1", "0");
                    }

                    saveContact(tempContactJsonObject, contactAction, showContactLayoutDialog);
                    // Reset so the next contact does not inherit this Browse pick.
                    comm_ClientId = "0";

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });

    }

    /**
     * Appends the contact JSON to contactArray and stores a matching call-lookup bean. It then
     * redraws the contact list from the whole array and closes the dialog, when there is one.
     * getString throws for a missing key, so a contact lacking Designation, IsActive, Name or
     * Phone is still listed, but its lookup bean is not stored.
     */
    private void saveContact(JSONObject tempContactJsonObject, String contactAction, Dialog showContactLayoutDialog) {
        try {
            contactArray.put(tempContactJsonObject);
            // The lookup bean copies the JSON keys one by one.
            try {
                ClientContactCallBean clientContactCallBean = new ClientContactCallBean();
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

            contactRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The adapter always shows the full contactArray, so the order on screen matches
            // insertion order.
            clientContactCallBeanList = ConversionHelper.getContactListDatanew(contactArray);


            ContactListAdapter adapter = new ContactListAdapter(clientContactCallBeanList);

            contactRecyclerView.setAdapter(adapter);
            contactRecyclerView.setVisibility(View.VISIBLE);
            cardViewContact.setVisibility(View.VISIBLE);

            // Null when called without a dialog, as from the referral paths.
            if (showContactLayoutDialog != null) {
                showContactLayoutDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the form body for one form kind. It clears both containers and the radio
     * selections, configures the add-address and add-contact buttons from the AddressList and
     * ContactList definitions, and builds every other field except History. It then adds inline
     * contact fields when the form uses a single contact.
     */
    private void parseDataWithDynamicBindUi(List<DynamicFormBean> dynamicFormBeanArrayList, String selectedType) {
        try {
            viewProductLayout.removeAllViews();
            singleContactLinear.removeAllViews();
            // Radio defaults are re-added as fields are rebuilt, so old selections must go first.
            typeBeanArrayList.clear();

            for (int i = 0; i < dynamicFormBeanArrayList.size(); i++) {
                // A list headed by the client type selector builds no fields here
                if (!dynamicFormBeanArrayList.get(0).getDbFeild().equalsIgnoreCase("Client_Type") || !dynamicFormBeanArrayList.get(0).getGroupName().equalsIgnoreCase("ClientType")) {
                    // An address list with IsForm "1" shows the add button with its definition as
                    // tag, stars the button when required, and reads GroupName "Group" as allowing
                    // several addresses. Any other IsForm hides the button.
                    if (dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("AddressList")) {
                        if (dynamicFormBeanArrayList.get(i).getIsForm().equalsIgnoreCase("1")) {
                            SharedPrefManager.SetPreferences(context, "IsFormAddress", "1");
                            addNewaddress.setVisibility(View.VISIBLE);
                            addNewaddress.setTag(dynamicFormBeanArrayList.get(i));
                            if (dynamicFormBeanArrayList.get(i).getIsRequired().equalsIgnoreCase("true")) {
                                String sourceString = CRMStringUtil.getString(context, R.string.add_new_address) + "*";
                                sourceString = sourceString.replace("*", "<font color='#ff0000'>*</font>");
                                addNewaddress.setText(Html.fromHtml(sourceString));
                            }
                            // Only GroupName "Group" allows several addresses; an empty or
                            // different value means a single address.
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
                            // This branch also sets IsFormAddress to "1", but with the button
                            // hidden the address dialog cannot be reached.
                            SharedPrefManager.SetPreferences(context, "IsFormAddress", "1");
                            addNewaddress.setVisibility(View.GONE);
                        }
                    }
                    // A ContactList with IsForm "1" and GroupName "Group" uses the add-contact
                    // dialog, while any other GroupName lays the contact fields out inline. IsForm
                    // other than "1" hides both. The multipleContact preference records Group or
                    // Single for addNewClient.
                    if (dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("ContactList")) {
                        isSingleContactEnable = false;
                        addNewContact.setTag(dynamicFormBeanArrayList.get(i));
                        if (dynamicFormBeanArrayList.get(i).getIsRequired().equalsIgnoreCase("true")) {
                            String sourceString = CRMStringUtil.getString(context, R.string.add_new_contact) + "*";
                            sourceString = sourceString.replace("*", "<font color='#ff0000'>*</font>");
                            addNewContact.setText(Html.fromHtml(sourceString));
                        }
                        if (dynamicFormBeanArrayList.get(i).getIsForm().equalsIgnoreCase("1")) {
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

                    // Every other definition except History becomes a field in the main container.
                    if (!dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("AddressList") && !dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("ContactList") && !dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("History")) {
                        parseDateWithDynamicUi(dynamicFormBeanArrayList.get(i), viewProductLayout);
                    }
                }
            }


            // Inline contact fields come from the contact list matching the form kind. They are
            // built after the main fields, into singleContactLinear.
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


    /**
     * Creates the label and input view for one definition inside the given container. Several
     * independent try blocks each test the control type or DbFeild, so a failure in one block does
     * not stop the others. Every input is tagged with its DbFeild, which is how validation and
     * getDataFromDynamicViews find it later with findViewWithTag. That lookup returns the first
     * match, so two fields with the same DbFeild in one container would both resolve to the first.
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
        // A required label gets a red asterisk: for "Name", the text becomes "Name*" and then
        // "Name<font color='#ff0000'>*</font>", rendered as HTML. The replace acts on every
        // asterisk, including any already in the display name.
        if (dynamicFormBean.getIsRequired().equalsIgnoreCase("True")) {
            tvName.setText(dynamicFormBean.getDisplayName() + "*");
            tvName.setText(Html.fromHtml(tvName.getText().toString().replace("*", "<font color='#ff0000'>" + "*" + "</font>")));
        }
        dynamicViewItem.addView(tvName);
        try {
            // Select and autocomplete branch: DbFeild and GroupName pick a specialised widget,
            // with a plain general-data spinner as the last fallback.
            if (dynamicFormBean.getControlType().equalsIgnoreCase("select") || dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                // A ClientSource field with an empty GroupName is a plain spinner over its general
                // data; a placeholder entry is put first only when there are options.
                if (dynamicFormBean.getDbFeild().equalsIgnoreCase("ClientSource") && dynamicFormBean.getGroupName().equalsIgnoreCase("")) {
                    if (dynamicFormBean.getGeneralData() != null) {
                        List<PropertyTypeBean> propertyTypeBeanArrayList = new ArrayList<>(dynamicFormBean.getGeneralData());
                        final Spinner spinnerWithBackground = CRMDynamicView.spinner(DynamicFieldActivity.this);
                        if (propertyTypeBeanArrayList.size() > 0) {
                            // The placeholder takes the field's GroupName through
                            // CRMAppUtil.getPleaseSelect.
                            propertyTypeBeanArrayList.add(0, CRMAppUtil.getPleaseSelect(dynamicFormBean.getGroupName()));
                            CRMDynamicView.autoSpinnerLayoutSetupPropertyTypeBean(DynamicFieldActivity.this, propertyTypeBeanArrayList, spinnerWithBackground, null);
                        } else {
                            CRMDynamicView.autoSpinnerLayoutSetupPropertyTypeBean(DynamicFieldActivity.this, propertyTypeBeanArrayList, spinnerWithBackground, null);
                        }
                        spinnerWithBackground.setSelection(0, false);
                        spinnerWithBackground.setTag(dynamicFormBean.getDbFeild());
                        dynamicViewItem.addView(spinnerWithBackground);
                        dynamicViewItem.addView(CRMDynamicView.viewLine(DynamicFieldActivity.this));
                    }
                } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("ClientSource") && dynamicFormBean.getGroupName().equalsIgnoreCase("clientlist")) {
                    // A ClientSource client-list field shown as tappable text that opens a
                    // searchable popup. The client list loads asynchronously with request code
                    // 2098, filtered by the beat clients and by the ClientTypeForOrder general
                    // data for this client type.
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
                                tempClientTypeList.clear();
                                tempClientTypeList.addAll((Collection<ClientEntity>) response);
                                // With beat-wise preselection, the first loaded client is chosen
                                // automatically, its label is set, and its stored address is kept
                                // for zone prefill.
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

                        // Clearing the error first removes any validation message shown earlier. A
                        // picked client becomes source_ClintId.
                        autoCompView.setOnClickListener(v1 -> {
                            autoCompView.setError(null);
                            CRMDynamicView.showDynamicPopup(tempClientTypeList, context, autoCompView, new OnDialogClick() {
                                @Override
                                public void onSubmitClick(Object object, int requestCode) {
                                    if (object != null) {
                                        ClientEntity clientEntity = (ClientEntity) object;
                                        source_ClintId = clientEntity.getClientId();
                                        try {
                                            // Moving the picked client to the front makes it the
                                            // first entry the next time the popup opens.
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
                        // Spinner variant of the client-list field, filled by the same
                        // asynchronous load.
                        final Spinner clientListSpinner = CRMDynamicView.spinner(DynamicFieldActivity.this);
                        clientListSpinner.setSelection(0, false);
                        final ArrayAdapter adp = ViewModelController.setUpAutoCompleteText(context, clientListSpinner);
                        CRMOfflineDataUtil.loadClientListData(context, new CRMResponseListener() {
                            @Override
                            public void onResponse(Object response, int requestCode) {
                                if (adp != null) {
                                    adp.clear();
                                    tempClientTypeList.clear();
                                    tempClientTypeList.addAll((Collection<ClientEntity>) response);
                                    if (tempClientTypeList.size() > 0) {
                                        // With several clients, a placeholder entry goes first. A
                                        // single client is selected automatically when beat-wise
                                        // preselection is active, and its address is looked up by
                                        // address id.
                                        if (tempClientTypeList.size() > 1) {
                                            tempClientTypeList.add(0, CRMAppUtil.getPleaseSelect());
                                        } else {
                                            if (tempClientTypeList.size() > 0 && CRMStringUtil.isNonEmptyStr(preSelectedBeatWiseClient)) {
                                                ClientEntity clientEntity = tempClientTypeList.get(0);
                                                source_ClintId = clientEntity.getClientId();
                                                clientListSpinner.setSelection(0);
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
                        // Every selection, including the placeholder, replaces source_ClintId with
                        // the item's client id.
                        clientListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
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

                    // Beats field: tappable text that opens a popup over the beats, limited by the
                    // preferred beat preference.
                    List<BeatEntity> beatArrayList = new ArrayList<>(CRMBuildQueries.loadBeatEntity(generalDao, context, preSelectedBeat, false));

                    final TextView spinnerWithBackground = CRMDynamicView.textViewWithBackground(DynamicFieldActivity.this);
                    spinnerWithBackground.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_click, 0, 0, 0);
                    spinnerWithBackground.setHint("Select " + dynamicFormBean.getDisplayName());
                    // With beat-wise preselection, the first beat in the loaded list is chosen at
                    // once unless it is the "-1" placeholder.
                    if (CRMStringUtil.isNonEmptyStr(preSelectedBeatWiseClient)) {
                        BeatEntity beatEntity = beatArrayList.get(0);
                        if (!beatEntity.getID().equalsIgnoreCase("-1")) {
                            beatBeanDataEntity = beatEntity;
                            lastSelectedBeat = beatBeanDataEntity.getID();
                            spinnerWithBackground.setText(beatBeanDataEntity.toString());
                        }
                    }


                    // The popup receives lastSelectedBeat so it can mark the current choice.
                    spinnerWithBackground.setOnClickListener(v -> {

                        CRMDynamicView.showDynamicPopup(beatArrayList, context, spinnerWithBackground, new OnDialogClick() {
                            @Override
                            public void onSubmitClick(Object object, int requestCode) {
                                // The choice is cleared before the pick is read, so dismissing
                                // with nothing or choosing the "-1" entry leaves no beat selected.
                                beatBeanDataEntity = null;
                                if (object != null) {
                                    BeatEntity beatEntity = (BeatEntity) object;
                                    if (!beatEntity.getID().equalsIgnoreCase("-1")) {
                                        beatBeanDataEntity = beatEntity;
                                        lastSelectedBeat = beatBeanDataEntity.getID();
                                        try {
                                            // Moving the pick to the front makes it the first
                                            // entry the next time the popup opens.
                                            beatArrayList.remove(beatBeanDataEntity);
                                            beatArrayList.add(0, beatBeanDataEntity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // With clientSourceSelectionBeatWise set, the beat's own
                                        // client becomes the source client, and the ClientSource
                                        // field is synced. It is selected and locked when that
                                        // client has a stored address, and reset to the
                                        // placeholder and unlocked otherwise. A beat Client_Id of
                                        // "0" or empty clears the source client.
                                        if (CRMGoogleRoomDatabase.getInstance(context).generalDao()
                                                .getAdminSettingFlag("clientSourceSelectionBeatWise") != null) {
                                            source_ClintId = (beatBeanDataEntity != null
                                                    && CRMStringUtil.isNonEmptyStr(beatBeanDataEntity.getClient_Id()) && !beatBeanDataEntity.getClient_Id().equalsIgnoreCase("0")) ? beatBeanDataEntity.getClient_Id() : "";
                                            try {
                                                View sp = dynamicViewItem.findViewWithTag("ClientSource");
                                                // The lookup searches only the container holding
                                                // this Beats field. The ClientSource field there is
                                                // either a spinner or a text view, depending on its
                                                // control type, so both shapes are handled.
                                                if (sp instanceof Spinner) {
                                                    Spinner spinnerWithBackground = (Spinner) sp;
                                                    if (CRMStringUtil.isNonEmptyStr(source_ClintId) && !source_ClintId.equalsIgnoreCase("0")) {
                                                        List<ClientEntity> clientListNew = new ArrayList<>();
                                                        clientListNew.addAll(Collections2.filter(tempClientTypeList, input -> {
                                                            if (input != null && CRMStringUtil.isNonEmptyStr(input.getClientId()) && input.getClientId().equals(source_ClintId)) {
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
                                                                // The spinner position is the client's index in the
                                                                // shared list, the same list that was added to the
                                                                // spinner's adapter.
                                                                spinnerWithBackground.setSelection(tempClientTypeList.indexOf(clientEntity));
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
                                                    // Text variant: the client is found by id in the
                                                    // shared list, and its label is shown with its type
                                                    // in brackets.
                                                    TextView autoCompleteTextView = (TextView) sp;
                                                    if (autoCompleteTextView != null) {
                                                        if (CRMStringUtil.isNonEmptyStr(source_ClintId)
                                                                && !source_ClintId.equalsIgnoreCase("0")) {
                                                            ClientEntity clientEntity = null;
                                                            for (ClientEntity entity : tempClientTypeList) {
                                                                if (entity != null && source_ClintId.equals(entity.getClientId())) {
                                                                    clientEntity = entity;
                                                                    break;
                                                                }
                                                            }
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

                    // Sub-type field: a spinner over the sub-types of this client type, hidden
                    // when there are none. The chosen text is kept in clientTypeValueSubType,
                    // which the additionalURL button requires and substitutes into its URL.
                    clientTypeValueSubTypeAvailable = dynamicFormBean.getDisplayName();
                    List<PropertyTypeBean> propertyTypeBeanArrayList = CRMBuildQueries.getPropertyTypeBeanArrayList(DynamicFieldActivity.this, clientTypeValue);
                    if (propertyTypeBeanArrayList.size() != 0) {
                        propertyTypeBeanArrayList.add(0, CRMAppUtil.getPleaseSelect(propertyTypeBeanArrayList.get(0).getGroupName()));
                    }
                    final Spinner spinnerWithBackground = CRMDynamicView.spinner(DynamicFieldActivity.this);
                    CRMDynamicView.autoSpinnerLayoutSetupPropertyTypeBean(DynamicFieldActivity.this, propertyTypeBeanArrayList, spinnerWithBackground, new OnSpinnerItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, int position) {
                            clientTypeValueSubType = spinnerWithBackground.getSelectedItem() != null && CRMStringUtil.isNonEmptyStr(spinnerWithBackground.getSelectedItem().toString()) ? spinnerWithBackground.getSelectedItem().toString() : "";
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
                } else if ((dynamicFormBean.getDbFeild().equalsIgnoreCase("ListOfBrandsSells") && (dynamicFormBean.getGroupName().equalsIgnoreCase("ProductSelection") && (dynamicFormBean.getIsForm().equalsIgnoreCase("1"))))) {
                    // Product selection block filled by DynamicVehicleSelectionDynamic. The
                    // container tag DbFeild_GroupName, here "ListOfBrandsSells_ProductSelection",
                    // is how validate and getDataFromDynamicViews find its inner spinners.
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    DynamicVehicleSelectionDynamic dynamicVehicleSelectionDynamic = new DynamicVehicleSelectionDynamic(DynamicFieldActivity.this, linearLayout, dynamicFormBean.getIsRequired().equalsIgnoreCase("True"));
                    dynamicVehicleSelectionDynamic.setVehicleModel(0);
                    linearLayout.setTag(dynamicFormBean.getDbFeild() + "_" + dynamicFormBean.getGroupName());
                    dynamicViewItem.addView(linearLayout);

                } else if ((dynamicFormBean.getDbFeild().equalsIgnoreCase("ListOfBrandsSells") && (dynamicFormBean.getGroupName().equalsIgnoreCase("Competitors_Products_Category") && (dynamicFormBean.getIsForm().equalsIgnoreCase("1"))))) {
                    // Competitor product block, tagged
                    // "ListOfBrandsSells_Competitors_Products_Category" for the same lookups.
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    DynamicCompetitorProductSelection dynamicVehicleSelectionDynamic = new DynamicCompetitorProductSelection(DynamicFieldActivity.this, linearLayout, dynamicFormBean.getIsRequired().equalsIgnoreCase("True"));
                    dynamicVehicleSelectionDynamic.setCompetitorProduct(0);
                    linearLayout.setTag(dynamicFormBean.getDbFeild() + "_" + dynamicFormBean.getGroupName());
                    dynamicViewItem.addView(linearLayout);

                } else if (dynamicFormBean.getControlType().equalsIgnoreCase("autocomplete")) {
                    // Generic autocomplete: suggestions from the general data appear after one
                    // typed character, and the typed text is what gets saved.
                    if (dynamicFormBean.getGeneralData() != null) {
                        List<PropertyTypeBean> propertyTypeBeanArrayList = new ArrayList<>(dynamicFormBean.getGeneralData());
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
                    // Referedclient and Reference select fields are spinners over their general
                    // data, with a placeholder first.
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
                    // Division field: a spinner over the divisions of this client type, hidden
                    // when empty; the chosen text goes to clientDevisionValue.
                    clientDevisiondisplayValue = dynamicFormBean.getDisplayName();
                    List<PropertyTypeBean> propertyTypeBeanArrayList = CRMBuildQueries.getDevisionTypeBeanArrayList(DynamicFieldActivity.this, clientTypeValue, dynamicFormBean.getGroupName());
                    if (propertyTypeBeanArrayList.size() != 0) {
                        propertyTypeBeanArrayList.add(0, CRMAppUtil.getPleaseSelect(propertyTypeBeanArrayList.get(0).getGroupName()));
                    }
                    final Spinner spinnerWithBackground = CRMDynamicView.spinner(DynamicFieldActivity.this);
                    CRMDynamicView.autoSpinnerLayoutSetupPropertyTypeBean(DynamicFieldActivity.this, propertyTypeBeanArrayList, spinnerWithBackground, new OnSpinnerItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, int position) {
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
                    // Fallback select, used among others for the contact designation. Picking an
                    // item sets the designation sub-type, looks up its client type from general
                    // data, and takes its Action as contactAction. The name and phone fields are
                    // then cleared and unlocked. This relies on the Name and mobile fields having
                    // been built, which set etContactName, browseNamebutton and
                    // tempContactSelection; until then the exception is logged and only the state
                    // above changes.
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
                            // Every pick is appended, so the list grows with each change of
                            // choice.
                            selectedDesignationList.add(selectedDesignationSubClientType);
                            try {
                                // Browse is shown for any non-empty action other than "0" and "3";
                                // an empty action hides it.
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
            // Radio-style field: options laid out horizontally by
            // CRMDynamicView.ProductCategorySelectionDataAdaptor. For the sub-type definition, the
            // options are replaced by the sub-types of this client type.
            if (dynamicFormBean.getControlType().equalsIgnoreCase("radio")) {
                if (dynamicFormBean.getGeneralData() != null) {
                    List<PropertyTypeBean> propertyTypeBeanArrayList = new ArrayList<>(dynamicFormBean.getGeneralData());
                    if (dynamicFormBean.getGeneralData() != null && dynamicFormBean.getGroupName() != null && (dynamicFormBean.getGroupName().equalsIgnoreCase("SubClientType") && (dynamicFormBean.getDbFeild().equalsIgnoreCase("ContactType") && dynamicFormBean.getIsForm().equalsIgnoreCase("1")))) {
                        propertyTypeBeanArrayList.clear();
                        clientTypeValueSubTypeAvailable = dynamicFormBean.getDisplayName();
                        propertyTypeBeanArrayList.addAll(CRMBuildQueries.getPropertyTypeBeanArrayList(DynamicFieldActivity.this, clientTypeValue));
                    }
                    LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mParam.topMargin = 3;
                    mParam.bottomMargin = 3;
                    // The first option is marked expanded and recorded in typeBeanArrayList as the
                    // default, so the field saves its first option even when the user never
                    // touches it.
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
                            // Any earlier selection from the same group is removed before the new
                            // one is added, keeping one entry per group.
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
            // Checkbox and multiselect fields: one checkbox per general-data option, in a vertical
            // group tagged "multiselect". Every such group shares that tag, so
            // findViewWithTag("multiselect") in validation and reading finds the first one in the
            // container.
            if (dynamicFormBean.getControlType().equalsIgnoreCase("checkbox") || dynamicFormBean.getControlType().equalsIgnoreCase("multiselect")) {
                LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mParam.topMargin = 3;
                mParam.bottomMargin = 3;
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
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
                layout.setTag("multiselect");
                dynamicViewItem.addView(layout, mParam);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (dynamicFormBean.getControlType().equalsIgnoreCase("mobile")) {
                // Mobile fields: numeric input limited to 10 characters, plus a contact-picker
                // icon. The "phone" field also gets a hidden Browse button.
                if (dynamicFormBean.getDbFeild().equalsIgnoreCase("phone")) {

                    final TextInputLayout textInputLayout = new TextInputLayout(context);
                    final EditText inputET = new EditText(context);

                    // strPhone from the intent prefills the number; it is empty when no Phone
                    // extra was passed.
                    if (strPhone != null) {
                        inputET.setText(strPhone);
                    }

                    LinearLayout linearLayout = new LinearLayout(context);
                    ImageView ivClientPhone = new ImageView(context);
                    ivClientPhone.setImageResource(R.drawable.ic_client_add);

                    // Picking a contact needs READ_CONTACTS. Without it, the permission is
                    // requested with code 11 and the user taps again after granting. With it, the
                    // phone picker opens with request 1088, and onActivityResult writes the chosen
                    // number into tempContactSelection, which is set to this field here.
                    ivClientPhone.setOnClickListener(v -> {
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

                    browsebutton = new Button(context);
                    browsebutton.setText("Browse");

                    // Building the phone field makes it the target of tempContactSelection, so
                    // Browse results land here even before its icon is tapped.
                    tempContactSelection = inputET;

                    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    inputET.setInputType(InputType.TYPE_CLASS_NUMBER);
                    inputET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    // The letters-and-digits filter drops any inserted chunk containing other
                    // characters, and the length filter caps the number at 10 characters.
                    inputET.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(10)});
                    inputET.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f));
                    inputET.setSingleLine(false);

                    linearLayout.addView(inputET);
                    linearLayout.addView(ivClientPhone);
                    linearLayout.addView(browsebutton);

                    // Browse stays hidden when built; only a designation choice shows it.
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
            // Email field prefilled from the Email extra.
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
                // Date fields open a date picker dialog fragment. Passing the container lets
                // populateSetDate clear a dependent field.
                if (dynamicFormBean.getDbFeild().equalsIgnoreCase("TotalExperience")) {
                    final TextView spinnerWithBackground = CRMDynamicView.textViewWithBackground(DynamicFieldActivity.this);
                    spinnerWithBackground.setOnClickListener(v -> {
                        SelectDateFragment flayoutInfo = new SelectDateFragment(spinnerWithBackground, dynamicViewItem);
                        flayoutInfo.show(getSupportFragmentManager(), "DatePicker"); });
                    spinnerWithBackground.setTag(dynamicFormBean.getDbFeild());
                    dynamicViewItem.addView(spinnerWithBackground);
                } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("HeighestQualification")) {
                    // HeighestQualification uses SelectDateByRangeFragment, whose earliest date is
                    // the one last picked in a SelectDateFragment.
                    final TextView spinnerWithBackground = CRMDynamicView.textViewWithBackground(DynamicFieldActivity.this);
                    spinnerWithBackground.setOnClickListener(v -> {
                        SelectDateByRangeFragment flayoutInfo = new SelectDateByRangeFragment(spinnerWithBackground, dynamicViewItem);
                        flayoutInfo.show(getSupportFragmentManager(), "DatePicker"); });
                    spinnerWithBackground.setTag(dynamicFormBean.getDbFeild());
                    dynamicViewItem.addView(spinnerWithBackground);
                } else {
                    // Other date fields use SelectDateFragment, whose limits depend on the view's
                    // tag.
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
                // A tap opens a time picker starting at the current time, in 12-hour display. The
                // result is zero-padded, so hour 9 and minute 5 give "09:05".
                textView.setOnClickListener(v -> {
                    Calendar cal = Calendar.getInstance();
                    int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
                    int minute = cal.get(Calendar.MINUTE);
                    TimePickerDialog timepickerdialog = new TimePickerDialog(activity,
                            (view1, hourOfDay1, minute1) -> {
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
            // Date-time fields open both the time and the date helper from CRMDynamicView on the
            // same text view.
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
            // Number fields: numeric input capped at 12 characters, with company-specific wiring
            // for calculated fields. For company id 281, Info1 is a disabled total of Info2 and
            // Info3, recalculated whenever any other number field changes, and all fields start at
            // "0". For company id 268, Degree and ExpectedBasicSalary are capped at 3 characters,
            // Info2 becomes a disabled result field, and BNPBRange drives it at 40 percent.
            if (dynamicFormBean.getControlType().equalsIgnoreCase("number")) {
                TextInputLayout textInputLayout = new TextInputLayout(context);
                EditText inputET = new EditText(context);
                inputET.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputET.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(12)});
                inputET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                // The session company id picks the special wiring; any other id gets a plain
                // number field.
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("281")) {
                    // Info1 gets no watcher, since it is the computed result.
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
                    // Setting "0" fires any watcher already attached, but performCalculation
                    // writes only once Info1, Info2 and Info3 all exist, so early calls do
                    // nothing.
                    inputET.setText("0");
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getDbFeild())) {
                        // Info1 is the disabled result; Info2 and Info3 are the addends.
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
                            // Replaces the earlier filters, so these two fields accept at most 3
                            // characters.
                            inputET.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(3)});
                        }
                    }
                    // Info2 is swapped for a new disabled text field before it is added, so it
                    // shows the computed value instead of accepting input; the tag set below goes
                    // on this new view.
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getDbFeild()) && dynamicFormBean.getDbFeild().equalsIgnoreCase("Info2")) {
                        inputET = new EditText(context);
                        inputET.setInputType(InputType.TYPE_CLASS_TEXT);
                        inputET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        inputET.setEnabled(false);
                        tempInfo1 = inputET;
                    }
                    // BNPBRange becomes the input slot tempInfo2, and each change recomputes
                    // tempInfo1 through performCalculation2.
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
            // Telephone fields: numeric, capped at 12 characters, with the same character filter.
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
            // Multi-line text area inside a container 200 pixels high.
            if (dynamicFormBean.getControlType().equalsIgnoreCase("area")) {
                TextInputLayout textInputLayout = new TextInputLayout(context);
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
            // FileCollection replaces its label with a button-styled text. Files are attached
            // under UniqueNumber with new_client true, before the client itself is saved.
            if (dynamicFormBean.getDbFeild().equalsIgnoreCase("FileCollection")) {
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
                        // FileUploadActivity is started without waiting for a result.
                        Intent intent = new Intent(context, FileUploadActivity.class);
                        intent.putExtra("clientId", UniqueNumber);
                        intent.putExtra("clientName", "New");
                        intent.putExtra("ClientType", clientTypeValue);
                        intent.putExtra("ClientTypeOne", radioText);
                        intent.putExtra("new_client", true);
                        startActivity(intent);
                    }
                });
            } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("additionalURL")) {
                // additionalURL likewise becomes a button, opening a web form built from the
                // definition's Info3.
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
                    // When the form has a sub-type field, the web form opens only after a sub-type
                    // is chosen.
                    if (CRMStringUtil.isNonEmptyStr(clientTypeValueSubTypeAvailable)) {
                        if (CRMStringUtil.isEmptyStr(clientTypeValueSubType)) {
                            CRMAppUtil.showToast(context, "Please Select" + clientTypeValueSubTypeAvailable);
                            return;
                        }
                    }
                    // Info3 holds the path appended to URLConstants.WEB_VIEW_BASE_URL; without it,
                    // a message is shown instead.
                    if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getInfo3())) {
                        final String url = URLConstants.WEB_VIEW_BASE_URL + dynamicFormBean.getInfo3();
                        // Placeholders are replaced in this order so "@ClientType1" is handled
                        // before "@ClientType". With Info3 "f?a=@ClientType1&b=@ClientType", form
                        // kind Lead and type Dealer, the result is "f?a=Lead&b=Dealer". Replacing
                        // "@ClientType" first would have turned the first token into "Dealer1".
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
                        // Started for a result with request code 2030.
                        startActivityForResult(intent, 2030);
                    } else {
                        CRMAppUtil.showToast(context, "No Details Found.");
                    }
                });
            }
            if (dynamicFormBean.getControlType().equalsIgnoreCase("textbox")) {
                final TextInputLayout textInputLayout = new TextInputLayout(context);
                final EditText inputET = new EditText(context);

                // Client_Name gets a microphone icon; speech results from request 1012 are written
                // into etClientName, which is set to this field on tap. The Name extra prefills
                // the field, trimmed.
                if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Client_Name")) {
                    LinearLayout linearLayout = new LinearLayout(context);

                    if (strName != null) {
                        inputET.setText(strName.trim());
                    }

                    ImageView ivClientPhone = new ImageView(context);
                    ivClientPhone.setImageResource(R.drawable.ic_mic_none_black);

                    ivClientPhone.setOnClickListener(v -> {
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
                    // Name field with a Browse button, hidden until a designation whose action
                    // allows it is chosen.
                    LinearLayout linearLayout = new LinearLayout(context);
                    browseNamebutton = new Button(context);
                    browseNamebutton.setText("Browse");
                    etContactName = inputET;

                    browseNamebutton.setOnClickListener(v -> {
                        // Browse searches team clients, filtered by the chosen designation's
                        // client type and by its sub-type value. The current location is passed
                        // along.
                        String clientType = CRMStringUtil.isEmptyStr(selectedDesignationClientType) ? "" : selectedDesignationClientType;
                        // When the designation's value equals its client type, the sub-type filter
                        // is left empty.
                        String subClientType = selectedDesignationSubClientType != null && !clientType.equalsIgnoreCase(selectedDesignationSubClientType.getValue()) ? selectedDesignationSubClientType.getValue() : "";
                        CRMAqueryWay.getBrowseClients(context, SessionUtil.getEmpId(context), "", "", "",
                                "", "Team", clientType, "", location, "", subClientType, new CRMResponseListener() {
                                    @Override
                                    public void onResponse(Object response, int request) {
                                        JSONObject jsonObject = (JSONObject) response;
                                        try {
                                            JSONArray jsonArray = jsonObject.getJSONArray("ClientList");
                                            // Each row is converted separately, so a row missing a
                                            // key is skipped without losing the rest.
                                            if (jsonArray.length() > 0) {
                                                ArrayList<ClientEntity> clientEntityList = new ArrayList<>();
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject row = jsonArray.getJSONObject(i);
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
                                                                // A chosen client fills and locks the name and phone
                                                                // fields, and becomes the Comm_Client_Id and
                                                                // tempBrowerClient of the next contact.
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

                    browseNamebutton.setVisibility(View.GONE);
                    textInputLayout.addView(linearLayout);
                    inputET.setTag(dynamicFormBean.getDbFeild());
                    dynamicViewItem.addView(textInputLayout);
                } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Info4")) {
                    // Info4 is prefilled with the Customer_GST extra, trimmed.
                    if (customer_GST != null) {
                        inputET.setText(customer_GST.trim());
                    }
                    inputET.setInputType(InputType.TYPE_CLASS_TEXT);
                    inputET.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    textInputLayout.addView(inputET);
                    inputET.setTag(dynamicFormBean.getDbFeild());
                    dynamicViewItem.addView(textInputLayout);
                } else if (dynamicFormBean.getDbFeild().equalsIgnoreCase("Referedclient")) {
                    // Referedclient as a text field: Browse opens a global client search with
                    // request 11011, online only, and onActivityResult fills this field and
                    // referedClientId.
                    LinearLayout linearLayout = new LinearLayout(context);
                    brouseReferClient = new Button(context);
                    brouseReferClient.setText("Browse");
                    etReferedClient = inputET;

                    brouseReferClient.setOnClickListener(v -> {
                        if (DialogUtil.checkInternetConnection(Objects.requireNonNull(context))) {
                            Intent intent = new Intent(context, GlobalSearchActivity.class);
                            intent.putExtra("from", "Referedclient");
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
                    // With a referring client id from the intent, the field shows that client, is
                    // locked, and hides Browse.
                    if (CRMStringUtil.isNonEmptyStr(referedClientId)) {
                        ClientEntity clientEntity = generalDao.getClientEntity(referedClientId);
                        brouseReferClient.setVisibility(View.GONE);
                        if (clientEntity != null) {
                            inputET.setText(clientEntity.getClientName() + " (" + clientEntity.getClientType() + ")");
                        }
                        inputET.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        inputET.setEnabled(false);
                        // Applies only for company id 282 when the referring client is stored
                        // locally and its type is not Scouting. Info1 becomes "1" only when the
                        // first designation matching its client type has action "2" or "3", and
                        // that action also replaces contactAction.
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
                                tempContactJsonObject.put("Info1", "0");
                                if (commClientDetails != null) {
                                    tempContactJsonObject.put("Name", commClientDetails.getClient_Name());
                                    tempContactJsonObject.put("Phone", commClientDetails.getPhone1());
                                    tempContactJsonObject.put("Designation", commClientDetails.getClient_Type());
                                    List<GeneralDataEntity> propertyTypeBeanList = generalDao.getGeneralContactDesigation("ContactPersonDesignation", commClientDetails.getClient_Type());
                                    if (propertyTypeBeanList != null && propertyTypeBeanList.size() > 0) {
                                        contactAction = propertyTypeBeanList.get(0).getAction();
                                        if (CRMStringUtil.isNonEmptyStr(contactAction)
                                                && (contactAction.equalsIgnoreCase("2") || contactAction.equalsIgnoreCase("3"))) {
                                            tempContactJsonObject.put("Info1", "1");
                                        }
                                    }
                                }
                                tempContactJsonObject.put("IsActive", "False");
                                saveContact(tempContactJsonObject, contactAction, null);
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

    /**
     * Validates the main fields of one definition list, skipping AddressList, ContactList and
     * History. It returns false at the first failing field after showing its message, and true
     * otherwise. An exception while checking a field is logged, and that field counts as valid.
     */
    private boolean validate(List<DynamicFormBean> dynamicFormBeanArrayList) {
        List<DynamicFormBean> formBeans = new ArrayList<>();
        boolean isValid = false;
        for (int i = 0; i < dynamicFormBeanArrayList.size(); i++) {
            // List-type definitions have no input view in the main container, so they are left
            // out.
            if (!dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("AddressList") &&
                    !dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("ContactList") &&
                    !dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("History")) {
                formBeans.add(dynamicFormBeanArrayList.get(i));
            }
        }
        for (int i = 0; i < formBeans.size(); i++) {
            try {
                final DynamicFormBean tempBean = formBeans.get(i);
                // A required Beats field fails while no beat is chosen, including after the "-1"
                // placeholder is picked.
                if (tempBean.getDbFeild().equalsIgnoreCase("Beats") && tempBean.getIsRequired().equalsIgnoreCase("True")) {
                    if (beatBeanDataEntity == null) {
                        Toast.makeText(context, "Please Select Beat", Toast.LENGTH_SHORT).show();
                        return isValid;
                    }
                }
                // A required client-list ClientSource fails when no client id is held and the text
                // is not "Please Select". Before any pick the text is empty, so it fails; after a
                // beat sync resets the text to "Please Select", it passes with no client.
                if (tempBean.getControlType().equalsIgnoreCase("autocomplete")
                        && tempBean.getDbFeild().equalsIgnoreCase("ClientSource")
                        && tempBean.getGroupName().equalsIgnoreCase("clientlist")
                        && tempBean.getIsRequired().equalsIgnoreCase("True")) {
                    TextView title = viewProductLayout.findViewWithTag(""
                            + tempBean.getDbFeild());
                    if (!title.getText().toString().equalsIgnoreCase("Please Select") && CRMStringUtil.isEmptyStr(source_ClintId)) {
                        CRMAppUtil.showToast(context, "Please Select " + tempBean.getDisplayName());
                        return isValid;
                    }
                } else if (tempBean.getDbFeild().equalsIgnoreCase("ListOfBrandsSells")
                        && tempBean.getIsRequired().equalsIgnoreCase("True")) {
                    // For company ids 282 and 268, at least one box in the first multiselect group
                    // must be ticked, and the spinner checks below then look inside that group
                    // instead of the product block. For other companies, each of the five spinners
                    // in the block must hold a valid choice.
                    LinearLayout mainProduct = viewProductLayout.findViewWithTag("ListOfBrandsSells_" + tempBean.getGroupName());
                    if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282") || SessionUtil.getCompanyId(context).equalsIgnoreCase("268") ) {
                        boolean isItemChecked = false;
                        mainProduct = viewProductLayout.findViewWithTag("multiselect");
                        int checkBoxCount = mainProduct.getChildCount();
                        for (int t = 0; t < checkBoxCount; t++) {
                            CheckBox checkBox = (CheckBox) mainProduct.getChildAt(t);
                            if (checkBox.isChecked()) {
                                isItemChecked = true;
                            }
                        }
                        if (!isItemChecked) {
                            Toast.makeText(context, "Please Select " + tempBean.getDisplayName(), Toast.LENGTH_SHORT).show();
                            return isValid;
                        }
                    }
                    Spinner categoryView = mainProduct.findViewWithTag("NoOfProductsSells");
                    if (CRMDynamicView.isInvalidateSpinner(categoryView, tempBean.getDisplayName(), context))
                        return isValid;

                    Spinner brandSpinner = mainProduct.findViewWithTag("ListOfBrandsSells");
                    if (CRMDynamicView.isInvalidateSpinner(brandSpinner, tempBean.getDisplayName(), context))
                        return isValid;

                    Spinner modeSpinner = mainProduct.findViewWithTag("PresentationSkills");
                    if (CRMDynamicView.isInvalidateSpinner(modeSpinner, tempBean.getDisplayName(), context))
                        return isValid;

                    Spinner bnprang = mainProduct.findViewWithTag("BNPBRange");
                    if (CRMDynamicView.isInvalidateSpinner(bnprang, tempBean.getDisplayName(), context))
                        return isValid;

                    Spinner reasion = mainProduct.findViewWithTag("ResionToChange");
                    if (CRMDynamicView.isInvalidateSpinner(reasion, tempBean.getDisplayName(), context))
                        return isValid;
                } else if (CRMStringUtil.isNonEmptyStr(tempBean.getDbFeild()) && (tempBean.getControlType().equalsIgnoreCase("multiselect") || tempBean.getControlType().equalsIgnoreCase("checkbox")) && CRMStringUtil.isNonEmptyStr(tempBean.getIsRequired())) {
                    // A required checkbox or multiselect field needs at least one ticked box in
                    // the first multiselect group of the container.
                    if (tempBean.getIsRequired().equalsIgnoreCase("True")) {
                        boolean isItemChecked = false;
                        View view = viewProductLayout.findViewWithTag("multiselect");
                        if (view instanceof LinearLayout) {
                            LinearLayout lChkForm = (LinearLayout) view;
                            int checkBoxCount = lChkForm.getChildCount();
                            for (int t = 0; t < checkBoxCount; t++) {
                                CheckBox checkBox = (CheckBox) lChkForm.getChildAt(t);
                                if (checkBox.isChecked()) {
                                    isItemChecked = true;
                                }
                            }
                            if (!isItemChecked) {
                                Toast.makeText(context, "Please Select " + tempBean.getDisplayName(), Toast.LENGTH_SHORT).show();
                                return isValid;
                            }
                        }
                    }
                }
                // The shared helper applies the generic checks to every field, after the specific
                // ones above.
                if (CRMDynamicView.isInvalidateCommon(tempBean, viewProductLayout, context)) {
                    return isValid;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when no field failed.
        return true;
    }

    /**
     * Overload used for the inline contact fields, with no Browse pick.
     */
    private boolean validateCommon(List<DynamicFormBean> dynamicFormBeanArrayList, LinearLayout mainContainter) {
        return validateCommon(dynamicFormBeanArrayList, mainContainter, null);
    }

    /**
     * Runs the shared check on every definition and stops at the first invalid one. Unlike
     * validate, it does not skip list-type definitions and does not catch exceptions.
     */
    private boolean validateCommon(List<DynamicFormBean> dynamicFormBeanArrayList, LinearLayout mainContainter, ClientEntity tempBrowerClient) {
        for (DynamicFormBean tempBean : dynamicFormBeanArrayList) {
            if (CRMDynamicView.isInvalidateCommon(tempBean, mainContainter, context, tempBrowerClient)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads every field of a definition list from the given container into a JSON object keyed by
     * DbFeild, skipping list-type definitions. Each reading step sits in its own try, so a missing
     * or differently typed view loses only that value. Later steps for the same key overwrite
     * earlier ones.
     */
    public JSONObject getDataFromDynamicViews(List<DynamicFormBean> dynamicFormBeanArrayList, LinearLayout mainLinearLayout) {
        JSONObject jsonObject = new JSONObject();
        List<DynamicFormBean> formBeans;
        try {
            formBeans = new ArrayList<>();
            if (dynamicFormBeanArrayList != null && dynamicFormBeanArrayList.size() > 0) {
                for (int i = 0; i < dynamicFormBeanArrayList.size(); i++) {
                    if (!dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("AddressList") &&
                            !dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("ContactList") &&
                            !dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("History")) {
                        formBeans.add(dynamicFormBeanArrayList.get(i));
                    }
                }
                for (int i = 0; i < formBeans.size(); i++) {
                    final DynamicFormBean tempBean = formBeans.get(i);

                    try {
                        if (tempBean.getControlType().equalsIgnoreCase("select")) {
                            // Sub-type spinners go through CRMDynamicBuild; other select fields
                            // save the spinner text unless it is the placeholder.
                            if (tempBean.getGroupName().equalsIgnoreCase("SubClientType") && tempBean.getDbFeild().equalsIgnoreCase("ContactType")) {
                                Spinner spinner = mainLinearLayout.findViewWithTag(tempBean.getDbFeild());
                                CRMDynamicBuild.addJSonObject(spinner, jsonObject, tempBean.getDbFeild());
                            } else {
                                if (tempBean.getGeneralData() != null) {
                                    View view = mainLinearLayout.findViewWithTag(tempBean.getDbFeild());
                                    if (view instanceof Spinner) {
                                        Spinner spinner = (Spinner) view;
                                        if (spinner.getSelectedItem() != null) {
                                            String value = spinner.getSelectedItem().toString();
                                            // The placeholder comparison ignores case.
                                            if (!value.equalsIgnoreCase("please select")) {
                                                jsonObject.put(tempBean.getDbFeild(), value);
                                                // Choosing a Designation also adds IsActive "False",
                                                // the value before any contact is made primary.
                                                if (tempBean.getDbFeild().equalsIgnoreCase("Designation")) {
                                                    jsonObject.put("IsActive","False");
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Non-ClientSource autocomplete text is saved here and read again by the
                        // text step below.
                        if (tempBean.getControlType().equalsIgnoreCase("autocomplete") && !tempBean.getDbFeild().equalsIgnoreCase("ClientSource")) {
                            AutoCompleteTextView autoCompleteTextView = mainLinearLayout.findViewWithTag(tempBean.getDbFeild());
                            String value = autoCompleteTextView.getText().toString();
                            jsonObject.put(tempBean.getDbFeild(), "" + value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // A radio field saves the value of whichever of its options has an id
                        // recorded in typeBeanArrayList.
                        if (tempBean.getControlType().equalsIgnoreCase("radio") && tempBean.getGeneralData() != null) {
                            List<PropertyTypeBean> typeBeans = new ArrayList<>();
                            typeBeans.addAll(tempBean.getGeneralData());
                            for (int i1 = 0; i1 < typeBeans.size(); i1++) {
                                for (int i2 = 0; i2 < typeBeanArrayList.size(); i2++) {
                                    if (typeBeans.get(i1).getId().equalsIgnoreCase(typeBeanArrayList.get(i2).getId())) {
                                        String value = typeBeans.get(i1).getValue();
                                        jsonObject.put(tempBean.getDbFeild(), "" + value);
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                    try {
                        if (tempBean.getControlType().equalsIgnoreCase("checkbox") || tempBean.getControlType().equalsIgnoreCase("multiselect")) {
                            LinearLayout lChkForm = mainLinearLayout.findViewWithTag("multiselect");
                            int checkBoxCount = lChkForm.getChildCount();
                            for (int t = 0; t < checkBoxCount; t++) {
                                CheckBox checkBox = (CheckBox) lChkForm.getChildAt(t);
                                if (checkBox.isChecked()) {
                                    String value = checkBox.getText().toString();
                                    // Multiselect joins the ticked labels with commas, so ticking
                                    // A and C gives "A,C"; a checkbox field keeps only the last
                                    // ticked label.
                                    if (tempBean.getControlType().equalsIgnoreCase("multiselect")) {
                                        String oldtext = "";
                                        if (jsonObject.has(tempBean.getDbFeild())) {
                                            oldtext = jsonObject.getString(tempBean.getDbFeild());
                                        }
                                        if (CRMStringUtil.isNonEmptyStr(oldtext)) {
                                            value = oldtext + "," + value;
                                        }
                                    }
                                    jsonObject.put(tempBean.getDbFeild(), value);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Text-like fields save their text through CRMStringUtil.getTextFromView.
                        if (tempBean.getControlType().equalsIgnoreCase("email") ||
                                tempBean.getControlType().equalsIgnoreCase("mobile") ||
                                tempBean.getControlType().equalsIgnoreCase("number") ||
                                tempBean.getControlType().equalsIgnoreCase("textbox") ||
                                tempBean.getControlType().equalsIgnoreCase("area") ||
                                tempBean.getControlType().equalsIgnoreCase("tel") ||
                                tempBean.getControlType().equalsIgnoreCase("datetime") ||
                                tempBean.getControlType().equalsIgnoreCase("time") ||
                                tempBean.getControlType().equalsIgnoreCase("date") ||
                                tempBean.getControlType().equalsIgnoreCase("autocomplete")) {
                            TextView textView = mainLinearLayout.findViewWithTag(tempBean.getDbFeild());
                            jsonObject.put(tempBean.getDbFeild(), CRMStringUtil.getTextFromView(textView));
                            Log.d(TAG, "getDataFromDynamicViews: 1" + tempBean.getDbFeild());
                            Log.d(TAG, "getDataFromDynamicViews: 2" + CRMStringUtil.getTextFromView(textView));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The client-list ClientSource saves the client id, not the text shown.
                        if (tempBean.getDbFeild().equalsIgnoreCase("ClientSource") && tempBean.getGroupName().equalsIgnoreCase("clientlist")) {
                            jsonObject.put(tempBean.getDbFeild(), "" + source_ClintId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // ReferedClient saves the referring client id, or "0" when there is none,
                        // replacing the display text saved by the text step.
                        if (tempBean.getDbFeild().equalsIgnoreCase("ReferedClient")) {
                            jsonObject.put(tempBean.getDbFeild(), "" + (CRMStringUtil.isNonEmptyStr(referedClientId)?referedClientId:"0"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Product blocks save their five inner spinners under fixed keys through
                        // CRMDynamicBuild.
                        if (tempBean.getDbFeild().equalsIgnoreCase("ListOfBrandsSells")) {
                            LinearLayout mainProduct = (LinearLayout) mainLinearLayout.findViewWithTag("ListOfBrandsSells_" + tempBean.getGroupName());
                            Spinner categoryView = (Spinner) mainProduct.findViewWithTag("NoOfProductsSells");
                            CRMDynamicBuild.addJSonObject(categoryView, jsonObject, "NoOfProductsSells");

                            Spinner brandSpinner = (Spinner) mainProduct.findViewWithTag("ListOfBrandsSells");
                            CRMDynamicBuild.addJSonObject(brandSpinner, jsonObject, "ListOfBrandsSells");

                            Spinner modeSpinner = (Spinner) mainProduct.findViewWithTag("PresentationSkills");
                            CRMDynamicBuild.addJSonObject(modeSpinner, jsonObject, "PresentationSkills");

                            Spinner bnprang = (Spinner) mainProduct.findViewWithTag("BNPBRange");
                            CRMDynamicBuild.addJSonObject(bnprang, jsonObject, "BNPBRange");

                            Spinner reasion = (Spinner) mainProduct.findViewWithTag("ResionToChange");
                            CRMDynamicBuild.addJSonObject(reasion, jsonObject, "ResionToChange");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Hides the keyboard of the view that currently has focus; nothing happens when no view has
     * focus.
     */
    public void hideSoftKeyboard(View view) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Handles a place chosen from the search list. The house field is cleared, the search box
     * shows the place address, CRMAppUtil.getPlaceInfo fills the locality and zone pickers from
     * the place coordinates, and the list is hidden. Places lacking a name or coordinates are
     * ignored, and a failure still hides the list.
     */
    @Override
    public void click(Place place) {
        try {
            if (place != null && place.getName() != null && place.getLatLng() != null) {
                place.getName().split(",");
                etAddr1.setText("");
                autoCompViewSearchLocality.setText(place.getAddress());
                CRMAppUtil.getPlaceInfo(place.getLatLng().latitude, place.getLatLng().longitude, context, autoCompViewSearchLocality, colonyStreetLocality, zoneSelectionDynamic);
                placesRv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            placesRv.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

/**
 * Offers only Take Photo. The camera permission is requested with code 1, then the storage or
 * media-image permission with code 2, and the camera opens once both are granted;
 * onRequestPermissionsResult continues this chain after each grant. On Android 13 and later,
 * READ_MEDIA_IMAGES replaces WRITE_EXTERNAL_STORAGE.
 */
private void selectImage() {
    final CharSequence[] options = {"Take Photo", "Cancel"};
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle("Add Photo!");
    builder.setItems(options, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int item) {
            if (options[item].equals("Take Photo")) {
                // On a device without a camera, Take Photo does nothing.
                if (checkCameraHardware(activity)) {
                    if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.CAMERA},
                                1);
                    } else {
                        if (ContextCompat.checkSelfPermission(activity, Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU?Manifest.permission.READ_MEDIA_IMAGES :Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity, new String[]{Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES}, 2);
                        } else {
                            openCamera();
                        }
                    }
                }
            } else if (options[item].equals("Cancel")) {
                dialog.dismiss();
            }
        }
    });
    builder.show();
}
    private void openCamera() {
        // The image is saved as "eltatia.jpg", and CAMERA_PIC_REQUEST is passed to CRMImageUtil.
        CRMImageUtil.openCamera(this, this, "eltatia.jpg", CAMERA_PIC_REQUEST);
    }

    /**
     * FEATURE_CAMERA reports a camera facing away from the screen.
     */
    private boolean checkCameraHardware(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }
    /**
     * Continues the flows that paused for permissions: 1 is the camera, then storage; 2 is
     * storage, then the camera; REQUEST_PERMISSION_FINE_LOCATION reopens the photo chooser; 11 is
     * contacts, with a settings prompt when denied; 1000 only reports a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // A grant needs nothing further here; only a denial is reported.
            case 1000: {
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, "Please enable location services to allow GPS tracking", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                   // After the camera grant, the storage or media-image permission is still needed
                   // before the camera opens.
                   if (ContextCompat.checkSelfPermission(activity, Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU?Manifest.permission.READ_MEDIA_IMAGES :Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES}, 2);
                    } else {
                        openCamera();
                    }
                } else {
                    Toast.makeText(context, "Permission to access Camera is required to Take a photo using EltaTia.", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // A grant of the storage or media permission opens the camera.
            case 2: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Toast.makeText(context, "Permission to access photos, media and files is required to Take a photo using EltaTia.", Toast.LENGTH_LONG).show();
                }
                break;
            }
            // A location grant reopens the photo chooser that statusCheck was guarding.
            case REQUEST_PERMISSION_FINE_LOCATION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        gpsOnOff = true;
                        selectImage();
                        Criteria criteria = new Criteria();
                        locationManager.getBestProvider(criteria, false);
                    } else {
                        gpsOnOff = false;
                    }
                }
                break;
            }
            // Only a denial is handled; after a grant, the user taps the contact icon again.
            case 11: {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    DialogUtil.showDialogPermission(this, "Please Allow Massist access to yours contacts," +
                            "Tap Settings > Permissions, and turn Contacts On.", new OnDialogClick() {
                        @Override
                        public void onSubmitClick(Object flag, int requestCode) {
                            openDetailsSetting();
                        }

                        @Override
                        public void onDismiss(int requestCode) {

                        }
                    });
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Handles results by request code: 11011 is the referring client, 1012 speech text, 1088 a
     * picked contact phone, CAMERA_PIC_REQUEST a captured photo, and 2 a picked image. A photo
     * result is decoded, encoded to Base64 in encodedImageString and shown in the address dialog
     * preview; performAddAddress then stores it with the next address.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Date currDate = Calendar.getInstance().getTime();
        // Used for file names that lack an extension; hh is the 12-hour hour.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat destDate = new SimpleDateFormat("ddMMyyyyhhmmss", Locale.US);
        super.onActivityResult(requestCode, resultCode, data);
        // The picked client arrives as the parcelable client extra.
        if (requestCode == 11011 && data != null) {
            if (data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.getParcelable("client") != null) {
                    ClientEntity selectedClient = bundle.getParcelable("client");
                    // Choosing a referring client discards the contacts added so far, both the
                    // adapter list and contactArray.
                    clientContactCallBeanList.clear();
                    contactArray = new JSONArray();
                    etReferedClient.setText(selectedClient.getClientName() + "(" + selectedClient.getClientType() + ")");
                    referedClientId = selectedClient.getClientId();

                    // For company id 282, the referring client is added as an inactive contact
                    // with Info1 "1", so it can be made primary.
                    if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {

                        if (referedClientId != null) {
                            try {
                                MyDataBean bean = generalDao.getMyDataBeanByClient(referedClientId, referedClientId);
                                JSONObject contactObj = new JSONObject();
                                contactObj.put("ContactId", "0");
                                contactObj.put("CustomContactId", CRMStringUtil.getUniqueId(context));
                                contactObj.put("Comm_Client_Id", referedClientId);
                                if (bean != null) {
                                    contactObj.put("Name", bean.getClient_Name());
                                    contactObj.put("Phone", bean.getPhone1());
                                    contactObj.put("Designation", bean.getClient_Type());
                                }
                                contactObj.put("Info1", "1");
                                contactObj.put("IsActive", "false");
                                saveContact(contactObj, contactAction, null);
                                comm_ClientId = "0";
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 1012 && resultCode == RESULT_OK && data != null) {
            // The first recognition result, the one the recognizer ranks highest, replaces the
            // client name.
            try {
                ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (etClientName != null) {
                    etClientName.setText(matches.get(0));
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The contact result is checked separately from the chain above, since its code is not
        // part of that chain.
        if (requestCode == 1088 && resultCode == RESULT_OK && data != null) {
            CRMDynamicView.getContactInfo(data, activity, tempContactSelection);
        }

        // Photo results are handled only with RESULT_OK; a cancelled camera shows a message, and
        // anything else is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_PIC_REQUEST) {

                // The captured image is read from "eltatia.jpg" in the app file dir. The cache
                // Uri for "vd" is used only to derive mediaFileName.
                Uri imageUri = CRMImageUtil.getUriValue(this, new File(CRMImageUtil.getFileDir(context), "eltatia.jpg"));
                Uri getCacheUri = CRMImageUtil.getUriValue(this, new File(context.getCacheDir(), "vd"));

                // Without an authority, the photo is not read at all, and encodedImageString keeps
                // its previous value.
                if (getCacheUri.getAuthority() != null) {
                    String lastSegment = getCacheUri.toString();
                    // The last path segment becomes the file name; a segment without a dot, such
                    // as "vd", gets the formatted time and ".jpg" appended.
                    String[] segmentsFurtherCopy = lastSegment.split("/");
                    mediaFileName = segmentsFurtherCopy[segmentsFurtherCopy.length - 1];
                    if (!mediaFileName.contains("."))
                        mediaFileName = mediaFileName + destDate.format(currDate) + ".jpg";
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        // The descriptor is closed in finally, whether or not decoding worked.
                        parcelFileDescriptor = context.getContentResolver().openFileDescriptor(imageUri, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        //Close the parcel and file descriptors
                        try {
                            if (parcelFileDescriptor != null) {
                                parcelFileDescriptor.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // The preview is decoded back from the Base64 text, so it shows exactly
                        // the bytes that will be stored.
                        encodedImageString = CRMImageUtil.encodeImageToStringAndUpload(bitmap);
                        byte[] decodedImage = Base64.decode(encodedImageString.getBytes(), Base64.DEFAULT);
                        if (image != null) {
                            image.setImageBitmap(BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Taking a photo reveals the actual-address row that showAddEditDialog hid.
                AdminSetting isactualAddress = generalDao.getAdminSettingFlag("showActualAddressOnClientDetail");

                if (isactualAddress != null && isactualAddress.getIsVisible().equalsIgnoreCase("1")) {
                    llActualAddress.setVisibility(View.VISIBLE);
                }

            } else if (requestCode == 2) {
                // Picked image: the file name is the media path's last segment, with ".jpg" added
                // when it lacks a dot, followed by the same decode and encode steps as for the
                // camera.
                Uri filePath = data.getData();
                if (filePath != null) {
                    String path = getPathFromURI(filePath);
                    mediaFileName = path.substring(path.lastIndexOf("/") + 1);
                    if (!mediaFileName.contains("."))
                        mediaFileName = mediaFileName + ".jpg";
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor = context.getContentResolver().openFileDescriptor(filePath, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        //Close the parcel and file descriptors
                        try {
                            if (parcelFileDescriptor != null) {
                                parcelFileDescriptor.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        encodedImageString = CRMImageUtil.encodeImageToStringAndUpload(bitmap);
                        byte[] decodedImage = Base64.decode(encodedImageString.getBytes(), Base64.DEFAULT);
                        if (image != null) {
                            image.setImageBitmap(BitmapFactory.decodeByteArray(decodedImage, 0, decodedImage.length));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if (requestCode == CAMERA_PIC_REQUEST) {
            // Only a cancelled camera capture is reported; other cancelled requests are silent.
            Toast.makeText(context, "No Image Selected!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the DATA column of the first row for the Uri, or null when the query returns no
     * rows.
     */
    public String getPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }

    /**
     * Final stage before storing. It checks the primary-contact rule and completes the request
     * body with ids, type, images, addresses, contacts and beat details. It then either asks the
     * server about duplicate phones or stores the body directly through proceedSaveClient.
     */
    private void addNewClient(JSONObject bodyObj, JSONObject contactObj) {

        // Flags that a client add was attempted; it is set before the checks, so it stays set even
        // when saving stops here.
        SharedPrefManager.SetPreferences(context, "AddNewClient", "1");
        if (contactArray != null) {
            int primeCon = 0;
            try {
                for (int i = 0; i < contactArray.length(); i++) {
                    JSONObject object = contactArray.getJSONObject(i);
                    // Any contact with Info1 "1" makes a primary choice compulsory; with no such
                    // contact, saving goes ahead without one.
                    if (object.has("Info1") && object.getString("Info1").equalsIgnoreCase("1")) {
                        primeCon = 1;
                    }
                }

                if (primeCon != 0 && primeContactBean == null) {
                    CRMAppUtil.showToast(context, "Please Select Primary Contact First");
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Log.d("TAG", "addNewClient: " + contactArray.toString());
        }

        try {
            CRMProgressBar progressBar = new CRMProgressBar(context);
            progressBar.setMessage(CRMStringUtil.getString(context, R.string.loading_message));
            progressBar.show();
            try {

                bodyObj.put("SessionId", SessionUtil.getSessionId(activity));
                // Client_Id "0" marks a new client; CustomClientId carries UniqueNumber, the id
                // used for every local piece.
                bodyObj.put("Client_Id", "0");
                bodyObj.put("CustomClientId", UniqueNumber);
                bodyObj.put("Client_Type1", radioText);

                bodyObj.put("Client_Type", clientTypeValue);

                bodyObj.put("VisitingImage", CRMStringUtil.getString(encodeVisitingImageString));
                bodyObj.put("Emp_Id", SessionUtil.getEmpId(activity));

                // The JSONArray itself is placed in the body, so the body holds the same array
                // object as addressArray.
                bodyObj.put("AddressList", addressArray);

                // History and customerEmployee are always sent as empty arrays.
                bodyObj.put("historyData", new JSONArray());
                String str = SharedPrefManager.getPreferences(context, "multipleContact");

                // An inline contact, or a main form holding Phone1 or Phone2, adds call-lookup
                // entries. The multipleContact preference was set to "Single" or "Group" while
                // building the form.
                if (str.equalsIgnoreCase("Single") || bodyObj.has("Phone1") || bodyObj.has("Phone2")) {

                    if (contactObj != null) {
                        contactObj.put("ContactId", "0");
                        contactObj.put("CustomContactId", CRMStringUtil.getUniqueId(context));
                        // The form contact is appended to contactArray before the primary contact
                        // is marked, so it can be matched by its new CustomContactId. A form
                        // contact left from an earlier attempt is taken out first.
                        for (int i = contactArray.length() - 1; i >= 0; i--) {
                            if (contactArray.opt(i) == formContactObj) {
                                contactArray.remove(i);
                            }
                        }
                        formContactObj = contactObj;
                        contactArray.put(contactObj);

                        // A lookup bean is stored only when the inline contact has a phone, and it
                        // uses a new unique contact id.
                        ClientContactCallBean contactCallBean = new ClientContactCallBean();
                        if (contactObj.has("Phone") && CRMStringUtil.isNonEmptyStr(contactObj.getString("Phone"))) {
                            contactCallBean.setPhone(contactObj.getString("Phone"));
                            if (contactObj.has("Name")) {
                                contactCallBean.setName(contactObj.getString("Name"));
                            }
                            contactCallBean.setClient_Id(UniqueNumber);
                            contactCallBean.setContact_Id(CRMStringUtil.getUniqueId(context));
                            generalDao.insertClientContactCallBeanData(contactCallBean);
                        }
                    }
                    // Phone1 is stored for lookup under the client name with contact id "0";
                    // Phone2 below gets a generated id.
                    if (bodyObj.has("Phone1") && CRMStringUtil.isNonEmptyStr(bodyObj.getString("Phone1"))) {

                        ClientContactCallBean contactCallBean = new ClientContactCallBean();
                        contactCallBean.setPhone(bodyObj.getString("Phone1"));
                        contactCallBean.setClient_Id(UniqueNumber);
                        contactCallBean.setContact_Id("0");
                        if (bodyObj.has("Client_Name") && CRMStringUtil.isNonEmptyStr(bodyObj.getString("Client_Name"))) {
                            contactCallBean.setName(bodyObj.getString("Client_Name"));
                        }
                        generalDao.insertClientContactCallBeanData(contactCallBean);

                    }
                    if (bodyObj.has("Phone2") && CRMStringUtil.isNonEmptyStr(bodyObj.getString("Phone2"))) {
                        ClientContactCallBean contactCallBean = new ClientContactCallBean();
                        contactCallBean.setPhone(bodyObj.getString("Phone2"));
                        contactCallBean.setClient_Id(UniqueNumber);
                        if (bodyObj.has("Client_Name") && CRMStringUtil.isNonEmptyStr(bodyObj.getString("Client_Name"))) {
                            contactCallBean.setName(bodyObj.getString("Client_Name"));
                        }
                        contactCallBean.setContact_Id(CRMStringUtil.getUniqueId(context));
                        generalDao.insertClientContactCallBeanData(contactCallBean);
                    }
                }
                // Marks the primary contact IsActive "True" by matching CustomContactId and copies
                // every contact into a new array; the others keep their own IsActive.
                if (primeContactBean != null) {
                    try {
                        JSONArray arrPrimeContact = new JSONArray();
                        for (int i = 0; i < contactArray.length(); i++) {
                            JSONObject object = contactArray.getJSONObject(i);
                            if (object.has("CustomContactId") && object.getString("CustomContactId").equalsIgnoreCase(primeContactBean.getCustomContactId())) {
                                object.put("IsActive", "True");
                            }
                            arrPrimeContact.put(object);
                        }
                        // The rebuilt array replaces contactArray, and it is this array that is
                        // sent as contactData.
                        contactArray = arrPrimeContact;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Log.d("TAG", "addNewClient: " + contactArray.toString());
                }

                bodyObj.put("contactData", contactArray);


                JSONArray customerEmployee = new JSONArray();
                bodyObj.put("customerEmployee", customerEmployee);

                // beatDetailsArray was rebuilt by saveClient just before this call.
                bodyObj.put("BeatDetails", beatDetailsArray);

                // An empty referral id is sent as "0".
                bodyObj.put("ReferedClient", !CRMStringUtil.isNonEmptyStr(referedClientId)?"0":referedClientId);


                // Server duplicate check: runs when the DuplicateContact right is visible "1", an
                // online check is configured and the device is online. ApiType "duplicate" is
                // removed again before the real save, so the stored request is a normal save.
                if (CRMStringUtil.isNonEmptyStr(isVisibleduplicate_contact)
                        && isVisibleduplicate_contact.equalsIgnoreCase("1")
                        && CRMStringUtil.isNonEmptyStr(isVisibleduplicate_contactOnlineCheck)
                        && DialogUtil.checkInternetConnection(context)){

                    bodyObj.put("ApiType","duplicate");

                    CRMAqueryWay.saveClientDynamicFieldCheckDuplicatePhone(context, URLConstants.BASE_URL + "MyCandidate/SaveClientDynamicField", UniqueNumber, bodyObj, new CRMResponseListener() {
                        @Override
                        public void onFail(String message, int requestCode) {
                            CRMAppUtil.showToast(context, message);
                            progressBar.dismiss();
                            progressBar.cancel();
                        }

                        @Override
                        public void onResponse(Object response, int requestCode) {
                            try {

                                progressBar.dismiss();
                                progressBar.cancel();

                                JSONObject jsonObj = (JSONObject) response;
                                // A true result means no duplicate, so the body goes on to be
                                // stored.
                                if (jsonObj.has("result") && jsonObj.getBoolean("result")) {

                                    bodyObj.remove("ApiType");

                                    proceedSaveClient(bodyObj);
                                }
                                 else {

                                    // show Share Client Dialog in Case of Duplicate Number

                                    if (shareDuplicateClient == null){

                                        // Without the shareDuplicateClient setting, the user only
                                        // gets the server message.
                                        CRMAppUtil.showToast(context, jsonObj.getString("Message"));
                                    }
                                    else if (jsonObj.has("Client_Id")){

                                        // When the server names the existing client and no local
                                        // copy exists, the user may share that client to
                                        // themselves. On success the screen closes, first opening
                                        // MainActivity for company ids 282 and 329 when from is
                                        // set. A local copy, an empty id or declining the share
                                        // shows the server message instead.
                                        String clientId = jsonObj.getString("Client_Id");
                                        String clientCustomId = jsonObj.getString("CustomClientId");

                                        if (CRMStringUtil.isNonEmptyStr(clientId)){

                                            MyDataBean bean = generalDao.getMyDataBeanByClient(clientId, clientCustomId);
                                            if (bean != null){
                                                CRMAppUtil.showToast(context, jsonObj.getString("Message"));
                                            }
                                            else {

                                                DialogUtil.showDialog(context, CRMStringUtil.getString(context, R.string.share_duplicate_msg), new OnDialogClick() {
                                                    @Override
                                                    public void onSubmitClick(Object data, int requestCode) {

                                                        CRMNetworkUtil.clientShareByEmployee(context, clientId, "", SessionUtil.getEmpId(context), new CRMResponseListener() {
                                                            @Override
                                                            public void onResponse(Object response, int requestCode) {
                                                                if ((SessionUtil.getCompanyId(context).equalsIgnoreCase("282") ||
                                                                        SessionUtil.getCompanyId(context).equalsIgnoreCase("329")) && CRMStringUtil.isNonEmptyStr(from)){
                                                                    startActivity(new Intent(context, MainActivity.class)
                                                                            .putExtra("from", from));
                                                                }
                                                                finish();
                                                            }

                                                            @Override
                                                            public void onFail(String message, int requestCode) {

                                                            }
                                                        });
                                                    }

                                                    // Declining the share shows the server message
                                                    // instead.
                                                    @Override
                                                    public void onDismiss(int requestCode) {

                                                        try {
                                                            CRMAppUtil.showToast(context, jsonObj.getString("Message"));
                                                        }
                                                        catch (Exception ex){
                                                            ex.printStackTrace();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                        else {
                                            CRMAppUtil.showToast(context, jsonObj.getString("Message"));
                                        }
                                    }
                                    else {
                                        CRMAppUtil.showToast(context, jsonObj.getString("Message"));
                                    }
                                }
                            }
                            catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    });
                    return;

                }

                // No server check applies, so the body is stored directly.
                progressBar.dismiss();
                progressBar.cancel();
                proceedSaveClient(bodyObj);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the finished request as a DataStorageEntity with keyword NewClient, this client's id
     * and the save endpoint. The insert reports back with code 1018. The visiting card is then
     * queued when present; beat-based creation sends the request at once, while other creation
     * goes straight to insertingClient. The same listener is passed to the direct save, so a
     * response with EltaTiaConstants.insertClientData also ends in insertingClient.
     */
    private void proceedSaveClient(JSONObject jsonObjLatest) {
        DataStorageEntity dataStorageEntity = new DataStorageEntity();
        dataStorageEntity.setDataJsonValue(jsonObjLatest.toString());
        dataStorageEntity.setKeyword("NewClient");
        dataStorageEntity.setClintId(UniqueNumber);
        dataStorageEntity.setTargetUrl("MyCandidate/SaveClientDynamicField");
        CRMOfflineDataUtil.insertDataStorage(context, new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int whoseResponse) {
                switch (whoseResponse) {
                    case EltaTiaConstants.insertClientData:
                        insertingClient(jsonObjLatest);
                        break;
                    case 1018:
                        // The card upload uses the coordinates of the latest fix.
                        if (cardUri != null && isImage) {
                            CRMAqueryWay.encodeImageToStringFirstUriToString(context, new CRMAQuery(context), UniqueNumber, "vcard_" + UniqueNumber + ".jpg", CRMStringUtil.getUniqueId(context), cardUri, latitude, longitude, "vcard", "", "", "Selfiee", null);
                        }
                        if (beatSelectionRequired && DialogUtil.checkInternetConnection(context))
                            CRMAqueryWay.saveClientDynamicField(context, URLConstants.BASE_URL + "MyCandidate/SaveClientDynamicField", UniqueNumber, jsonObjLatest, this, "NewClient", false);
                        else
                            insertingClient(jsonObjLatest);
                        break;

                }
            }

            @Override
            public void onFail(String message, int flag) {

            }
        }, true, dataStorageEntity, 0, R.string.loading, 1018);
    }

    /**
     * Writes the saved client to local tables and closes the screen. Nothing happens while no form
     * kind is chosen. The last saved CustomClientId guards against inserting the same client twice
     * when this runs again for one save.
     */
    private void insertingClient(JSONObject jsonObjLatest) {
        if (!radioText.equalsIgnoreCase("")) {
            contactArray = new JSONArray();
            clientContactCallBeanList.clear();
            // The contact state is reset before inserting, so nothing is left over from this
            // client.
            MyDataBean myDataBean = ConversionHelper.getMyDataBean(new Gson(), jsonObjLatest, "0", "0");
            if (myDataBean != null && !SessionUtil.getLastClintID(context).equalsIgnoreCase(myDataBean.getCustomClientId())) {
                SessionUtil.saveLastClientID(myDataBean.getCustomClientId(), context);
                CRMOfflineDataUtil.insertClientData(context, myDataBean); // client insert in table
                encodedImageString = "";

                Toast.makeText(DynamicFieldActivity.this, "New client added.", Toast.LENGTH_LONG).show();
                SharedPrefManager.SetPreferences(context, "Datafragment", "1");
                // The new client's id is added to the shared temporary client list.
                EltaTiaConstants.tempClientList.add(myDataBean.getClient_Id());
                SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");

                // Lead types for company ids 282 and 329 also get a UniqueIdClientEntity record
                // with the fixed markers ActivityForm and CreateClient; BillNo is CreateClient
                // only when the screen was opened with a from value.
                if ((myDataBean.getClient_Type().equalsIgnoreCase("Lead") || myDataBean.getClient_Type().equalsIgnoreCase("Residential Lead") || myDataBean.getClient_Type().equalsIgnoreCase("Commercial Lead")) && (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")
                        || SessionUtil.getCompanyId(context).equalsIgnoreCase("329"))) {
                    UniqueIdClientEntity uniqueIdClientEntity = new UniqueIdClientEntity();
                    uniqueIdClientEntity.setClientId(myDataBean.getCustomClientId());
                    uniqueIdClientEntity.setClientName(myDataBean.getClient_Name());
                    uniqueIdClientEntity.setClientType1(myDataBean.getClient_Type1());
                    uniqueIdClientEntity.setLastActivity("ActivityForm");
                    uniqueIdClientEntity.setClientType(myDataBean.getClient_Type());
                    uniqueIdClientEntity.setNumberOfRetailersServiced(myDataBean.getContactType());
                    uniqueIdClientEntity.setAddressId("CreateClient");
                    uniqueIdClientEntity.setBillNo(CRMStringUtil.isNonEmptyStr(from) ? "CreateClient" : "");
                    uniqueIdClientEntity.setGstIn("1");
                    generalDao.insertUniqueIdClientEntity(uniqueIdClientEntity);
                }

                // Beat-based creation while offline requests a data list refresh with code 1006.
                if (beatSelectionRequired && !DialogUtil.checkInternetConnection(context)) {
                    CRMAqueryWay.getMyDataList(context, null, 1006);
                }
                try {

                    // The client id is set back to UniqueNumber before local storage.
                    myDataBean.setClient_Id(UniqueNumber);
                    myDataBean.setCheckIn(encodedImageString != null && !encodedImageString.equalsIgnoreCase("") ? "1" : "0");

                    // With addresses, the first address's full text becomes the client address and
                    // the count is recorded; AddressImage "1" and the stored coordinates are set
                    // when any address has a non-empty AddressImage. With no addresses, the
                    // address fields are blank and the counts are zero.
                    if (addressArray.length() > 0) {
                        List<AddressBean> addressList2 = ConversionHelper.getAddressList(addressArray);

                        for (int i = 0; i < addressList2.size(); i++) {
                            if (addressList2.get(i).getAddressImage() != null && !addressList2.get(i).getAddressImage().equalsIgnoreCase("")) {
                                myDataBean.setAddressImage("1");
                                if (addrLatitude != 0) {
                                    myDataBean.setCoord(addrLatitude + "," + addrLongitude);
                                } else {
                                    myDataBean.setCoord("0.0,0.0");
                                }
                            }
                        }
                        myDataBean.setAddress(ConversionHelper.getAddressList(addressArray).get(0).getFullAddress());
                        myDataBean.setAddressCount(addressArray.length() + "");
                    } else {
                        myDataBean.setAddress("");
                        myDataBean.setAddressImage("0");
                        myDataBean.setAddressCount("0");
                    }


                    // New clients are Active unless the defaultNewClientStatus setting exists, in
                    // which case they start InActive.
                    AdminSetting adminSettingFlag = generalDao.getAdminSettingFlag("defaultNewClientStatus");
                    myDataBean.setClientStatus("Active");
                    if (adminSettingFlag != null) {
                        myDataBean.setClientStatus("InActive");
                    }
                    // The beat name is stored with the client when a beat was chosen.
                    if (beatBeanDataEntity != null) {
                        myDataBean.setBeats(beatBeanDataEntity.getBeatName());
                    }
                    myDataBean.setLastOrder("");
                    myDataBean.setLastSale("");
                    myDataBean.setLastVisit("");
                    myDataBean.setHistory("");
                    myDataBean.setRating("");
                    myDataBean.setVisitCount("");
                    myDataBean.setFilter("");

                    // The stored type is set to this screen's client type, whatever the converted
                    // value was.
                    myDataBean.setClient_Type(clientTypeValue);

                    // Asks the DAO to change the keyword of this client's stored Selfiee data to
                    // pre_client_Creation_doc.
                    generalDao.updateDataStorageEntityKeyWord("Selfiee", "pre_client_Creation_doc", UniqueNumber);
                    generalDao.insertMyDataBean(myDataBean); // candidate data

                    // With a beat, its client count goes up locally and the beat link is created
                    // before sync starts; otherwise sync starts at once.
                    if (beatBeanDataEntity != null) {

                        generalDao.increaseBeatCount(beatBeanDataEntity.getID());
                        SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");

                        CRMOfflineDataUtil.createBeatDetails(context, new CRMResponseListener() {
                            @Override
                            public void onResponse(Object object, int whoseResponse) {
                                CRMAppUtil.startSyncService(context, "");
                            }

                            @Override
                            public void onFail(String message, int flag) {

                            }
                        }, false, beatBeanDataEntity, UniqueNumber, UniqueNumber, 0, 0, EltaTiaConstants.performSaveBeat);


                    } else {
                        CRMAppUtil.startSyncService(context, "");
                    }


                    // Optional message: Phone1, or else Phone2, receives a message when the
                    // employee-create setting exists for this client type. The text is the
                    // EmployeeCreate template with placeholders filled from the client and the
                    // first offline profile; when no template exists, the setting's DisplayName is
                    // sent. The link opens in the messaging app named by the intent's package, and
                    // a message is shown if that app is missing.
                    if (myDataBean != null) {
                        String mobileNoToSend = "";
                        if (CRMStringUtil.isNonEmptyStr(myDataBean.getPhone1())) {
                            mobileNoToSend = myDataBean.getPhone1();
                        } else if (CRMStringUtil.isNonEmptyStr(myDataBean.getPhone2())) {
                            mobileNoToSend = myDataBean.getPhone2();
                        }
                        if (CRMStringUtil.isNonEmptyStr(mobileNoToSend)) {
                            AdminSetting adminSettingFlagClintTypeWise = generalDao.getAdminSettingFlagClintTypeWise("Employee_Create_On_Client_whats_app", myDataBean.getClient_Type());
                            if (adminSettingFlagClintTypeWise != null) {
                                SMSTemplats smsTemplatsClientWhatsApp = BinarySearchPerform.searchSmsTemplatsBYTemplateName(
                                        SessionUtil.getSMSTemplats(context), "EmployeeCreate");
                                // The setting's DisplayName is the fallback text when no
                                // EmployeeCreate template exists.
                                String templatesText = adminSettingFlagClintTypeWise.getDisplayName();
                                profileData = SessionUtil.getProfileOffline(context);
                                if (smsTemplatsClientWhatsApp != null) {
                                    templatesText = smsTemplatsClientWhatsApp.getContant().replace("**ClientName**", myDataBean.getClient_Name()).replace("**ClientType**", myDataBean.getClient_Type())
                                            .replace("**Email**", myDataBean.getEmail_Address())
                                            .replace("**Phone**", myDataBean.getPhone1())
                                            .replace("**EmployeeName**", profileData.get(0).getEmp_Name())
                                            .replace("**EmpPhone**", profileData.get(0).getPhone())
                                            .replace("**applink**", "https://play.google.com/store/search?q=massist+crm")
                                            .replace("**\r\n**", "")
                                            .replace("khy**Phone**", SessionUtil.getUserName(context))
                                            .replace("**EmpPhone**", profileData.get(0).getPhone())
                                            .replace("**EmpEmail**", profileData.get(0).getEmail_Address());

                                }


                                try {
                                    // A fixed prefix is put before the number.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + "+91" + mobileNoToSend + "&text=" + templatesText));
                                    intent.setPackage("com.whatsapp");
                                    activity.startActivity(intent);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CRMAppUtil.showToast(activity, R.string.whats_app_not_found);
                                }
                            }
                        }
                    }

                    // Closing is the last step; for company ids 282 and 329 opened with a from
                    // value, MainActivity is opened first and receives that value.
                    try {
                        if ((SessionUtil.getCompanyId(context).equalsIgnoreCase("282") || SessionUtil.getCompanyId(context).equalsIgnoreCase("329"))
                                && CRMStringUtil.isNonEmptyStr(from)) {
                            startActivity(new Intent(context, MainActivity.class).putExtra("from", from));
                        }
                        finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {

                    e.printStackTrace();

                }


            } else {
                Toast.makeText(DynamicFieldActivity.this, "Please Fill Form Firstly.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Stores a location fix and its address text for later address saves and zone selection.
     */
    @Override
    public void onGetLocation(Location location, String s) {
        this.location = location;
        latitude = location.getLatitude();
        longitude = location.getLongitude();// location capture
        addressValue = s;

    }

    /**
     * The toolbar up arrow goes through onBackPressed, so it also asks for confirmation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // -----------handel touch---on---back---------//
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Time picker that appends the chosen time to the target's current text, so a date text
     * becomes the date followed by " 09:05". Hours and minutes are zero-padded, and the 24-hour
     * display follows the device setting.
     */
    public static class TimePickerFragment extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {

        private final TextView editText;

        public TimePickerFragment(TextView editTextTime) {
            editText = editTextTime;

        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, hour, minute,
                    DateFormat.is24HourFormat(getActivity()));
        }

        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            String hour = String.valueOf(hourOfDay);
            String minute1 = String.valueOf(minute);

            if (hour.length() == 1) {
                hour = "0" + hour;
            }

            if (minute1.length() == 1) {
                minute1 = "0" + minute1;
            }
            editText.setText(editText.getText() + " " + hour + ":" + minute1);


        }
    }

    /**
     * Date picker with today as the earliest date; the one-second slack keeps the current moment
     * selectable. The text is month/day/year without padding, with the zero-based month raised by
     * one, so month index 0 and day 5 give "1/5/" followed by the year.
     */
    public static class DatePickerFragmentMin extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        private final TextView edit;

        public DatePickerFragmentMin(TextView editText) {
            edit = editText;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            DatePicker datePicker = datePickerDialog.getDatePicker();
            datePicker.setMinDate(System.currentTimeMillis() - 1000);
            return datePickerDialog;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            view.setMinDate(System.currentTimeMillis() - 1000);

            edit.setText((month + 1) + "/" + day + "/" + year);
        }
    }


    /**
     * Same date rules, but after a date is picked it opens TimePickerFragment on the same view,
     * which appends the time. The activity is kept because the second dialog needs its fragment
     * manager.
     */
    public static class DateTimePickerFragmentMin extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        private final TextView edit;
        private final AppCompatActivity appCompatActivity;

        public DateTimePickerFragmentMin(TextView editText, AppCompatActivity appCompatActivity) {
            edit = editText;
            this.appCompatActivity = appCompatActivity;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            DatePicker datePicker = datePickerDialog.getDatePicker();
            datePicker.setMinDate(System.currentTimeMillis() - 1000);
            return datePickerDialog;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            final String startDate = (month + 1) + "/" + day + "/" + year;
            view.setMinDate(System.currentTimeMillis() - 1000);

            edit.setText(startDate);
            // After the date, let the user pick a time too
            DialogFragment newFragment = new TimePickerFragment(edit);
            newFragment.show(appCompatActivity.getSupportFragmentManager(), "timePicker");


        }
    }

    /**
     * Writes month/day/year into the view; callers pass the month already raised to 1-based. For
     * company id 282 only, a new TotalExperience date clears HeighestQualification in the same
     * container, because that field's earliest allowed date comes from the date just picked.
     */
    public static void populateSetDate(TextView edit, int year, int month, int day, LinearLayout linearLayout) {

        edit.setText((month) + "/" + day + "/" + year);
        // Experience tagging
        if (linearLayout == null || !SessionUtil.getCompanyId(linearLayout.getContext()).equalsIgnoreCase("282")) {
            return;
        }
        // Views without a tag are left alone.
        Object tag = edit.getTag();
        if (tag == null) {
            return;
        }
        if (tag.toString().equalsIgnoreCase("TotalExperience")) {
            TextView textView = (TextView) linearLayout.findViewWithTag("HeighestQualification");
            if (textView != null) {
                textView.setText("");
            }
        }
    }

    /**
     * Back always shows a confirmation dialog instead of closing at once; the screen is closed in
     * onSubmitClick(Object, int).
     */
    @Override
    public void onBackPressed() {
        DialogUtil.showDialogDynamicAddClient(context, CRMStringUtil.getString(context, R.string.header_on_back_message), 3002);
    }

    @Override
    public void onDismiss(int whichApiCall) {

    }

    /**
     * Radio-style selection callback; it only records the position.
     */
    @Override
    public void onSubmitClick(PropertyTypeBean result, int whichApiCall, TextView selectedTextview) {
        position = whichApiCall;
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Closes the screen, first opening MainActivity with from for company ids 282 and 329 when
     * from is set.
     */
    @Override
    public void onSubmitClick(Object result, int whichApiCall) {
        if ((SessionUtil.getCompanyId(context).equalsIgnoreCase("282") || SessionUtil.getCompanyId(context).equalsIgnoreCase("329"))
                && CRMStringUtil.isNonEmptyStr(from)) {
            startActivity(new Intent(context, MainActivity.class).putExtra("from", from));
        }
        finish();

    }

    /**
     * A failed form-definition load leaves nothing to fill in, so the back prompt is shown.
     */
    @Override
    public void onFail(String msg, int flag) {
        if (flag == EltaTiaConstants.loadClientForm) {
            onBackPressed();
        }
    }

    /**
     * 1018 starts a sync. The loadClientForm code reloads the definition that is now saved
     * locally, and shows a message and the back prompt when it is still missing.
     */
    @Override
    public void onResponse(Object object, int whichApiCall) {
        switch (whichApiCall) {
            case 1018:
                CRMAppUtil.startSyncService(context, "");
                break;
            case EltaTiaConstants.loadClientForm:
                DataStorageEntity dataStorageEntity = generalDao.getDataStorageEntity(clientTypeValue);
                if (dataStorageEntity != null) {
                    loadDataStorageEntity(dataStorageEntity);
                } else {
                    CRMAppUtil.showToast(context, R.string.some_thing);
                    onBackPressed();
                }
                break;
        }

    }

//    ---------------------------------- get ui rights -------------------------------//

    protected void getRequiredFields() {
        // Reads the offline user rights. The DuplicateContact entry supplies the visibility,
        // cancel rule, message and online-check flag for duplicate phone checking; without that
        // entry, duplicate checking stays off.
        homeMenuBeanArrayList = SessionUtil.getUserRightsoffline(context);
        if (homeMenuBeanArrayList.size() > 0) {
            for (int i = 0; i < homeMenuBeanArrayList.size(); i++) {

                if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("Address_Manual_Automatic")) {

                    homeMenuBeanArrayList.get(i).getDisplayOrder();

                } else if (homeMenuBeanArrayList.get(i).getMenu().equalsIgnoreCase("DuplicateContact")) {
                    isVisibleduplicate_contact = homeMenuBeanArrayList.get(i).getIsVisible();
                    isduplicate_contactCancelable = homeMenuBeanArrayList.get(i).getDisplayOrder();
                    isduplicateContactMsg = homeMenuBeanArrayList.get(i).getDisplayName();
                    isVisibleduplicate_contactOnlineCheck = homeMenuBeanArrayList.get(i).getNavigateURL();

                }

            }

        }
    }

    // Sets tempInfo1 to the sum of tempInfo2 and tempInfo3
    protected void performCalculation() {
        if (tempInfo1 != null) {
            if (tempInfo2 != null && tempInfo3 != null) {

                String fieldVal1 = CRMStringUtil.getTextFromView(tempInfo2);
                String fieldVal2 = CRMStringUtil.getTextFromView(tempInfo3);

                // Empty fields count as 0: Info2 "12" and Info3 "30" give "42", and Info2 "12"
                // with an empty Info3 gives "12".
                int fieldVal1Int = CRMStringUtil.isNonEmptyStr(fieldVal1) ? Integer.parseInt(fieldVal1) : 0;
                int fieldVal2Int = CRMStringUtil.isNonEmptyStr(fieldVal2) ? Integer.parseInt(fieldVal2) : 0;

                int result = fieldVal1Int + fieldVal2Int;

                Log.d(TAG, "performCalculation: " + result);
                try {
                    tempInfo1.setText(String.valueOf(result));
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }

        }
    }

    // Sets tempInfo1 to 40% of tempInfo2
    protected void performCalculation2() {
        if (tempInfo1 != null) {
            if (tempInfo2 != null) {

                // Empty input counts as 0; "250" gives 100.0, formatted through
                // CRMStringUtil.getValue.
                String valString = CRMStringUtil.getTextFromView(tempInfo2);
                double val;
                if (CRMStringUtil.isNonEmptyStr(valString))
                    val = Double.parseDouble(valString);
                else {
                    val = 0;
                }
                double result = val * 0.4;


                try {
                    tempInfo1.setText(CRMStringUtil.getValue(result));
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Date picker whose limits depend on the target's tag: RelevantExperience cannot be later than
     * today, TotalExperience and HeighestQualification cannot be earlier than today, and other
     * tags have no limit. Each pick is also stored in the static selected fields for
     * SelectDateByRangeFragment.
     */
    @SuppressLint("ValidFragment")
    public static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        private final TextView edit;
        private final LinearLayout targetLinearLayout;

        public SelectDateFragment(TextView edit) {
            this.edit = edit;
            this.targetLinearLayout = null;

        }

        public SelectDateFragment(TextView edit, LinearLayout targetLinearLayout) {
            this.edit = edit;
            this.targetLinearLayout = targetLinearLayout;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            // The tag is the DbFeild set on the view before it was tapped.
            String tag = (String) edit.getTag();
            if (tag != null && tag.equalsIgnoreCase("RelevantExperience")) {
                datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());

            } else if ((tag != null && tag.equalsIgnoreCase("TotalExperience")) || (tag != null && tag.equalsIgnoreCase("HeighestQualification"))) {
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            }
            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            selected_year = yy;
            selected_month = mm;
            selected_day = dd;
            DynamicFieldActivity.populateSetDate(edit, yy, mm + 1, dd, targetLinearLayout);
        }
    }

    /**
     * Date picker whose default and earliest date is the last date chosen in a SelectDateFragment,
     * or today when none was chosen. For example, once TotalExperience is set,
     * HeighestQualification cannot go before it.
     */
    @SuppressLint("ValidFragment")
    public static class SelectDateByRangeFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        private final TextView edit;
        private final LinearLayout targetLinearLayout;

        public SelectDateByRangeFragment(TextView edit) {
            this.edit = edit;
            this.targetLinearLayout = null;

        }

        public SelectDateByRangeFragment(TextView edit, LinearLayout targetLinearLayout) {
            this.edit = edit;
            this.targetLinearLayout = targetLinearLayout;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the last selected date, or else the current date, as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // selected_day 0 means no earlier pick; selected_month is already zero-based, as
            // Calendar.set expects.
            if (selected_day != 0) {
                c.set(selected_year, selected_month, selected_day);

            }
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
            dialog.getDatePicker().setMinDate(c.getTimeInMillis());
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            populateSetDate(edit, yy, mm + 1, dd, targetLinearLayout);
        }
    }

    /**
     * Date picker that starts at yesterday and allows nothing earlier; the text is month/day/year.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        private final TextView edit;

        public DatePickerFragment(TextView edit) {
            this.edit = edit;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use yesterday's date as the default and minimum date in the picker

            final Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -1);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
            dialog.getDatePicker().setMinDate(c.getTimeInMillis());
            return dialog;
        }

        /**
         * The zero-based month is raised by one for the text.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            view.setMinDate(System.currentTimeMillis() - 1000);
            edit.setText((month + 1) + "/" + day + "/" + year);
        }
    }

    /**
     * Spinner adapter that inflates a fresh row for each position and shows the type name, keeping
     * the layout's text when the name is empty.
     */
    private class ClientTypeListAdapter extends BaseAdapter {
        private final List<AddressTypeBean> addressList;
        private final Context context;
        private final LayoutInflater inflter;

        public ClientTypeListAdapter(Context applicationContext, List<AddressTypeBean> address) {

            this.context = applicationContext;
            this.addressList = address;
            inflter = LayoutInflater.from(applicationContext);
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
            return addressList.size();
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_item__client_type, null);
            AddressTypeBean type = addressList.get(i);
            TextView continent = view.findViewById(R.id.txtContinent);
            String str = type.getName();
            if (!str.equalsIgnoreCase("")) {
                continent.setText(str);
            }
            return view;
        }
    }

    /**
     * Lists the added contacts and lets the user pick one primary contact. The primary radio is
     * shown only for contacts with Info1 "1", and is checked for the contact matching
     * primeContactBean by CustomContactId.
     */
    class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.MyViewHolder> {
        private final List<ClientContactCallBean> mobileDataBeanList;

        public ContactListAdapter(List<ClientContactCallBean> mobileDataBeanList) {
            this.mobileDataBeanList = mobileDataBeanList;
        }

        @NonNull
        @Override
        public ContactListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.phone_spinner_item, parent, false);

            return new ContactListAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ContactListAdapter.MyViewHolder holder, int position) {

            ClientContactCallBean contactListBeansModel = mobileDataBeanList.get(position);

            // Each row reads as "Name(Designation)  - Phone".
            String contactName = contactListBeansModel.getName() + "(" + contactListBeansModel.getDesignation() + ")  - " + contactListBeansModel.getPhone();
            holder.contactname.setText(contactName);
            holder.contactEmail.setText(contactListBeansModel.getEmailAddress());
            holder.call.setVisibility(View.GONE);
            holder.edit_contact.setVisibility(View.GONE);
            holder.prime_contact.setVisibility(View.GONE);
            holder.prime_contact.setChecked(false);
            if (contactListBeansModel.getInfo1().equalsIgnoreCase("1")) {
                holder.prime_contact.setVisibility(View.VISIBLE);
            }
            if (primeContactBean != null) {
                if (contactListBeansModel.getCustomContactId().equalsIgnoreCase(primeContactBean.getCustomContactId()))
                    holder.prime_contact.setChecked(true);
            }

            // Tapping sets this contact as primary, marks the bean in the list itself as active,
            // and refreshes all rows so only the matching row shows checked.
            holder.prime_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    primeContactBean = null;
                    if (holder.prime_contact.isChecked()) {
                        primeContactBean = contactListBeansModel;
                        primeContactBean.setIsActive("True");
                    }
                    notifyDataSetChanged();
                }
            });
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
            private RadioButton prime_contact;

            public MyViewHolder(View itemView) {
                super(itemView);
                contactname = (TextView) itemView.findViewById(R.id.contact);
                contactEmail = (TextView) itemView.findViewById(R.id.contact_email);
                call = (ImageView) itemView.findViewById(R.id.call);
                edit_contact = (ImageView) itemView.findViewById(R.id.edit_contact);
                prime_contact = (RadioButton) itemView.findViewById(R.id.prime_contact);

            }
        }
    }

    /**
     * Lists the added addresses with full text, type and image; the edit icon stays hidden.
     * Tapping the image opens it full size.
     */
    class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder> {
        private final List<AddressBean> addressBeanList;

        public AddressListAdapter(List<AddressBean> addressBeanList) {
            this.addressBeanList = addressBeanList;
        }

        @NonNull
        @Override
        public AddressListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_address_list_dynamic, parent, false);
            return new AddressListAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final AddressListAdapter.MyViewHolder holder, int position) {
            final AddressBean addressBean = addressBeanList.get(position);
            holder.address_name.setText(addressBean.getFullAddress());
            holder.address_type.setText(addressBean.getAddressType());

            byte[] imageAsBytes;
            String coordinates = addressBean.getCoordinates();
            if (!CRMStringUtil.isNonEmptyStr(coordinates) && !coordinates.equalsIgnoreCase("0,0") && !coordinates.equalsIgnoreCase("0.0,0.0")) {
                holder.show_path.setVisibility(View.GONE);
            } else
                holder.show_path.setVisibility(View.GONE);
            holder.text_group_by.setVisibility(View.GONE);
            // The photo is decoded now and shown two seconds later, after the AddressImage decode
            // below has set the view.
            if (addressBean.getPhoto() != null) {
                try {
                    byte[] data = Base64.decode(addressBean.getPhoto(), Base64.DEFAULT);
                    if (data != null) {
                        decodedByte = BitmapFactory.decodeByteArray(data, 0, data.length);
                    }
                    // The delayed task uses the bitmap decoded during this bind.
                    final Bitmap rowBitmap = decodedByte;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (rowBitmap != null) {
                                holder.address_image.setImageBitmap(rowBitmap);
                            } else {
                                holder.address_image.setImageResource(R.drawable.clientimg);
                            }
                        }
                    }, 2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // AddressImage is empty for addresses added here, so this decodes zero bytes.
            // BitmapFactory returns null for that, leaving the view blank until the delayed photo
            // arrives.
            imageAsBytes = Base64.decode(addressBean.getAddressImage().getBytes(), Base64.DEFAULT);
            holder.address_image.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));
            // The full-size dialog first shows the same AddressImage bytes, then the stored photo
            // three seconds later, falling back to a placeholder when the photo cannot be decoded.
            holder.address_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_view_image);
                    dialog.show();
                    View closeBtn = dialog.findViewById(R.id.close);
                    closeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    TextView header = dialog.findViewById(R.id.header);
                    header.setText("Image");
                    ImageView img = dialog.findViewById(R.id.full_img);
                    img.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));
                    if (addressBean.getPhoto() != null) {
                        try {
                            byte[] data = Base64.decode(addressBean.getPhoto(), Base64.DEFAULT);
                            if (data != null) {
                                decodeByteView = BitmapFactory.decodeByteArray(data, 0, data.length);
                            }
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (decodeByteView != null) {
                                        img.setImageBitmap(decodeByteView);
                                    } else {
                                        img.setImageResource(R.drawable.clientimg);
                                    }
                                }
                            }, 3000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }
            });

            // Editing is not offered; the icon stays hidden.
            holder.edit_address.setVisibility(View.GONE);
            holder.edit_address.setOnClickListener(view -> {
                showAddEditDialog("edit", addressBean.getAddressId(), addressBean.getAddress());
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

            public MyViewHolder(View itemView) {
                super(itemView);
                address_name = itemView.findViewById(R.id.address_name);
                address_type = itemView.findViewById(R.id.address_type);
                address_image = itemView.findViewById(R.id.address_image);
                edit_address = itemView.findViewById(R.id.edit_address);
                show_path = itemView.findViewById(R.id.show_path);
                text_group_by = itemView.findViewById(R.id.text_group_by);
            }
        }
    }
}
