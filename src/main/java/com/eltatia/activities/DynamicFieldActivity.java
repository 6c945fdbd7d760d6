package com.eltatia.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.AddressTypeBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.ProfileBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.RecyclerViewSelection;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.ZoneSelectionDynamicDialog;
import com.eltatia.viewslayout.TextViewPlus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class DynamicFieldActivity extends MassistActivity implements RecyclerViewSelection, PlacesAutoCompleteAdapter.ClickListener, OnDialogClick {

    private static final int CAMERA_PIC_REQUEST = 1;
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 123;
    private static final String OUT_JSON = "/json";
    private static final int SEARCH_LOCATION = 101;
    private static final String TAG = "DynamicFieldActivity";
    private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
    /**
     * These date fields are static, so every instance shares them and they outlive a recreated
     * activity.
     */
    static int selected_day;
    static int selected_month;
    static int selected_year;
    /**
     * These lists are static and shared by all instances. The final keyword fixes only the
     * reference, so entries added by one instance stay visible to later ones unless cleared.
     */
    private static final List<AddressTypeBean> departmentTypeList = new ArrayList<>();
    private static final List<AddressTypeBean> designationTypeList = new ArrayList<>();
    private String UniqueNumber;
    AppCompatActivity activity;
    private AdminSetting actualAddressPincode;
    private TextViewPlus addNewContact;
    private TextViewPlus addNewaddress;
    private EditText address;
    private EditText alt_email;
    private EditText autoCompViewSearchLocality;
    private BeatEntity beatBeanDataEntity;
    private boolean beatSelectionRequired;
    private Bitmap bitmap;
    private Bitmap bmp;
    Button brouseReferClient;
    Button browseNamebutton;
    Button browsebutton;
    private byte[] byteArray;
    private Uri cardUri;
    private CardView cardViewAddress;
    private CardView cardViewContact;
    private CardView cardViewImage;
    private CardView cardViewSingleContact;
    private String clientDevisionValue;
    private EditText clientName;
    private String clientTypeValue;
    private String clientTypeValueSubType;
    private String clientTypeValueSubTypeAvailable;
    private RecyclerView contactRecyclerView;
    private Context context;
    private String customer_GST;
    private CardView dynamicCardView;
    private LinearLayout dynamicSpinnerLayout;
    private EditText email;
    private String encodedImageString;
    private EditText etAddr1;
    private EditText etClientName, etContactName, etReferedClient, etLandmark, etLocation, tempContactSelection, colonyStreetLocality;
    private GeneralDao generalDao;
    private int i;
    private ImageView image;
    private ImageLoadingUtils imageUtil;
    private ImageView imageViewVisitingCard;
    private boolean isImage;
    private boolean isMultipleAddress;
    private boolean isSingleContactEnable;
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
    private JSONObject optionsObj;
    private EditText phone;
    private EditText phone2;
    private RecyclerView placesRv;
    public int position;
    private AddressBean preSelectedAddressBean;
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
    private AdminSetting shareDuplicateClient;
    private LinearLayout singleContactLinear;
    private String strCardUri;
    private TextViewPlus submit;
    private ClientEntity tempBrowerClient;
    TextView tempInfo1;
    TextView tempInfo2;
    TextView tempInfo3;
    private TextView textView;
    private TextView txtLabelVisitingCard;
    private LinearLayout viewProductLayout;
    private ZoneSelectionDynamicDialog zoneSelectionDynamic;
    private List<ProfileBean> profileData = new ArrayList<>();
    protected List<HomeMenuBean> homeMenuBeanArrayList = new ArrayList<>();
    private String radioText = "";
    private double addrLatitude = 0.0;
    private double addrLongitude = 0.0;
    /**
     * These arrays are final and can only be filled or emptied in place. contactArray is not final
     * and can be swapped for a new array.
     */
    private final JSONArray jArr = new JSONArray();
    private String addressValue = "";
    private final String fileName = "eltatia.jpg";
    private String strName = "";
    private String strEmail = "";
    private String strPhone = "";
    private String source_ClintId = "";
    /**
     * These flags and ids are kept as strings; "0" is the starting value, not a number.
     */
    private String contactAction = "0";
    private String from = "";
    private ArrayList<PropertyTypeBean> selectedDesignationList = new ArrayList<>();
    private String encodeVisitingImageString = "";
    private String isVisibleduplicate_contact = "";
    private String isduplicate_contactCancelable = "";
    private String isduplicateContactMsg = "";
    private String selectedAddressType = "";
    private String lastSelectedBeat = "";
    private final JSONArray addressArray = new JSONArray();
    private JSONArray contactArray = new JSONArray();
    private final JSONArray beatDetailsArray = new JSONArray();
    private final List<DynamicFormBean> dynamicFormClientBeanArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicFormLeadBeanArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicAddressClientFormBeanArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicAddressLeadFormBeanArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicContactClientArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicContactLeadArrayList = new ArrayList<>();
    private List<ClientContactCallBean> clientContactCallBeanList = new ArrayList<>();
    private boolean gpsOnOff = false;
    private Bitmap decodedByte = null;
    private Bitmap decodeByteView = null;
    ArrayList<PropertyTypeBean> typeBeanArrayList = new ArrayList<>();
    boolean addressImageMandatory = false;
    private String preSelectedBeatWiseClient = "";
    private String preSelectedBeat = "";
    private String form_type = "";
    private String clientDevisiondisplayValue = "";
    private final HashMap<String, DynamicFormBean> displayNameStateCityCompany = new HashMap<>();
    private final HashMap<String, DynamicFormBean> displayNameStateCityLead = new HashMap<>();
    private String themeColor = "0";
    private String comm_ClientId = "0";
    ArrayList<ClientEntity> tempClientTypeList = new ArrayList<>();

    // Accepts only ASCII letters and digits; rejects the whole input chunk otherwise.
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The pattern is compiled on every call, and each character is matched on its own, so
            // the trailing star never lets a multi-character string through.
            Pattern pattern = Pattern.compile("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]*");
            Matcher matcher;
            // Only the inserted range from start to end is checked, never dest. A deletion has
            // start equal to end, so it skips the loop and is always accepted. The loop's i is a
            // local that hides the field i, which this filter never touches.
            for (int i = start; i < end; i++) {
                matcher = pattern.matcher(String.valueOf(source.charAt(i)));
                if (!matcher.matches()) {
                    // Returning an empty string replaces the whole inserted chunk. Pasting "ab-1"
                    // inserts nothing, not "ab1".
                    return "";
                }
            }
            // Null tells the framework to keep the source text unchanged, including any spans it
            // carries.
            return null;
        }
    };

    // Shows the places list and filters it as the locality search text changes.
    private final TextWatcher filterTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text skips filtering and leaves the list's visibility as it was, so clearing
            // the field does not hide placesRv. Both placesRv and mAutoCompleteAdapter must be set
            // before this watcher is attached, or the first non-empty edit throws.
            if (!s.toString().equals("")) {
                placesRv.setVisibility(View.VISIBLE);
                // Filtering runs through the adapter's Filter, so results arrive after this
                // returns, not inside this callback.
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

    /**
     * Android creates activities through a public no-argument constructor, so this must stay
     * public and take no arguments. Setup belongs in the lifecycle callbacks, not here.
     */
    public DynamicFieldActivity() {
    }
}
