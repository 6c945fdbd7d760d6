/*
 * Lets the user add a new address for one client, named by the clientId and customClientId intent
 * extras, and photograph it with a GPS fix attached. Saved addresses load from the Room DAO into
 * an inner RecyclerView adapter. Tapping a row opens a preview dialog, where a new photo can be
 * taken and confirmed through uploadNewAddress. Both the save button and every photo capture first
 * fetch a fresh location; photos then pass a permission chain before the camera opens, and
 * onActivityResult turns the capture into Base64 text held in shared fields. The int field flag (1
 * for the form photo, 2 for a row retake) decides where the photo is shown and how the upload bean
 * is built. After an upload the client's MyDataBean, the offline working-hours list and today's
 * schedule list are updated, and preferences are set for refresh.
 */
package com.eltatia.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.libraries.places.api.model.Place;
import com.eltatia.R;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.AddressTypeBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.common.ConversionHelper;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnLocationCallBack;
import com.eltatia.interfaces.OnSpinnerItemClickListener;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMUtilFileUpload;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.SessionUtil;
import com.eltatia.utils.ZoneSelectionDynamicDialog;
import com.eltatia.viewslayout.TextViewPlus;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * Hosts the new-address form and the list of saved addresses on one screen, and also acts as the
 * click listener for place suggestions. Most state lives in instance fields that the location
 * callbacks, onActivityResult and the dialogs read and write in turn. A capture made in one flow
 * is therefore what the next upload picks up.
 */
public class AddressVerification extends MassistActivity implements PlacesAutoCompleteAdapter.ClickListener {

    private ImageView defaultImageView, image, iv_min_max, previewImg;
    private LinearLayout layout, dynamicSpinnerLayout, linearLayoutAddAddress;
    private EditText etAddr1, etAddr2, etLandmark, autoCompView;
    private Button btnYes, btnClickUpdate;
    /**
     * Last image decoded from a capture in onActivityResult. updateAddress treats a non-null value
     * as proof of a photo, and the row dialog previews it before anything stored. That dialog's
     * close button sets it back to null.
     */
    private Bitmap bitmap;
    private RelativeLayout relativeLayoutAddaddress;
    private LinearLayout layoutAddressHeader;
    private AddressListAdapter aAdapter;
    private GeneralDao generalDao;
    private TextView addressLatLong;
    private TextViewPlus txtLocationImg;
    private CardView cardViewAddress;
    private RecyclerView placesRv;
    private RecyclerView addressRecyclerView;
    private PlacesAutoCompleteAdapter mAutoCompleteAdapter;
    private ImageLoadingUtils imageUtil;
    /**
     * The two client ids come from the intent extras in onCreate. A ClientID of "0" makes
     * updateAddress and uploadNewAddress store the custom id in the bean's client id field.
     */
    private String ClientID = "", CustomClientId = "", Emp_ID = "", pageTitle = "", clientType = "";
    /**
     * latitude and longitude hold the most recent fix from any location callback. Both start at
     * 0.0, and that is what setUpZoneSelection passes to the zone dialog, because it runs before
     * any fix arrives.
     */
    private double latitude, longitude, addrLatitude, addrLongitude,
            distanceInMeters = 0.0;


    /**
     * Request code for the fine-location permission; onRequestPermissionsResult handles it
     * together with the camera permission code 1.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 122;
    private static final int SEARCH_LOCATION = 121;
    private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
    private static final String OUT_JSON = "/json";
    /**
     * Activity-result code for the camera capture. The camera permission request uses the same
     * value as a literal, but that answer arrives in onRequestPermissionsResult, not
     * onActivityResult.
     */
    private static final int CAMERA_PIC_REQUEST = 1;
    private static final String TAG = "AddressVerifyFragment";

    /**
     * Address text that came with the latest fix. updateAddress stores it as the actual address,
     * and both upload paths scan it for a six-digit pincode.
     */
    private String addressValue = "";
    private String geoLocationState = "";
    private String geoLocationCity = "";
    private Context context;
    /**
     * Admin flag read once in onCreate. When present it makes locality mandatory, and with display
     * order "1" also the house number. This holds both for the star markers in showUI and for the
     * checks in performSave.
     */
    private AdminSetting searchLocalityAdminSetting;
    /**
     * When this flag exists, a pincode is pulled from addressValue for beans that carry a captured
     * image.
     */
    private AdminSetting actualAddressPincode;
    /**
     * Stays empty until the address-type spinner reports a choice, or is set directly when only
     * one type exists; updateAddress stores it as given.
     */
    private String selectedAddressType = "";


    /**
     * Addresses shown in the list. The adapter holds this same list object, and updateAddress
     * appends the new bean to it before rebuilding the adapter.
     */
    private List<AddressBean> addressBeanArrayList = new ArrayList<>();
    /**
     * Name of the file the camera writes into the CRMImageUtil directory. Every capture reuses it,
     * so only the latest photo is ever read back.
     */
    private String fileName = "vd.jpg";
    /**
     * Base64 text of the last capture, written by onActivityResult and cleared to an empty string
     * by setUIDataBlank. It is null only before the first capture or clear in this activity.
     */
    String encodedImageString;
    /**
     * Built in setUpZoneSelection during showUI. It validates its spinners in performSave, fills
     * zone fields on the bean in updateAddress and receives the first fix in onGetLocation.
     */
    private ZoneSelectionDynamicDialog zoneSelectionDynamic;
    private JSONObject addressParams = new JSONObject();
    private JSONArray addressArray = new JSONArray();
    private String streetAddress = "";
    /**
     * Marks which capture is in progress: 1 for the form photo (layout click and permission
     * callbacks) and 2 for a retake from a row dialog. onActivityResult, updateAddress and
     * uploadNewAddress each branch on it.
     */
    private int flag = 1;
    private LocationManager locationManager;
    private boolean isGPSEnable;
    private boolean gpsOnOff = false;
    private MapView mapView;
    /**
     * Scratch bitmaps for list rows and the row dialog. Because they are fields, every row shares
     * them, and each bind or dialog overwrites the value the previous one left.
     */
    private Bitmap decodedByte = null;
    private Bitmap decodedByteUpdate = null;
    /**
     * True when the address-master form bean for this client type has the group name "Group". The
     * header then toggles the form regardless of how many addresses exist.
     */
    boolean isMultipleAddress = false;


    /**
     * Form definitions for the address fields, keyed by DbFeild in lower case and filled by
     * loadDataStorageEntity from the Company and Lead sections. setUpZoneSelection hands one of
     * the two maps to the zone dialog.
     */
    private HashMap<String, DynamicFormBean> displayNameStateCityCompany = new HashMap<>();
    private HashMap<String, DynamicFormBean> displayNameStateCityLead = new HashMap<>();

    /**
     * Latest fix; null until a location callback succeeds. While it is null, updateAddress and
     * uploadNewAddress write "0.0,0.0" as the coordinates.
     */
    private Location location;
    private Address locationAdd;
    /**
     * File name sent with the photo. It is the last URI segment, with a timestamp and ".jpg"
     * appended when that segment has no dot. If it is still empty at upload time, it becomes a
     * millisecond timestamp plus ".jpg".
     */
    private String mediaFileName;

    /**
     * Order matters here. The admin flags and both client ids must be read before showUI, which
     * uses them, and mapView must get onCreate before showUI hands it to the zone dialog.
     * getClientData runs after showUI because it works on views that showUI looks up, and its
     * visibility choices override the ones showUI made from preferences.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_verification);
        context = AddressVerification.this;
        generalDao = CRMGoogleRoomDatabase.getInstance(this).generalDao();
        searchLocalityAdminSetting = generalDao.getAdminSettingFlag("Address_Search_locality_Mandate");
        actualAddressPincode = generalDao.getAdminSettingFlag("ActualAddressPincode");

        imageUtil = new ImageLoadingUtils(context);

        locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
        isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        ClientID = getIntent().getStringExtra("clientId");
        CustomClientId = getIntent().getStringExtra("customClientId");

        mapView = (MapView) findViewById(R.id.map_layout);
        // MapsInitializer is called before the MapView gets its first lifecycle call, and the
        // saved-state bundle is forwarded so the map can restore itself.
        MapsInitializer.initialize(this);
        mapView.onCreate(savedInstanceState);

        // get all widget view for use
        showUI();
        // Code for Get Client Data Call Method
        getClientData(ClientID, CustomClientId, context);
        autoCompView = findViewById(R.id.places_autocomplete);

        // The place search box is shown whenever this admin flag row exists; none of its values
        // are read.
        AdminSetting searchGooglePlaceOnAddressLocalityAdminSetting = generalDao.getAdminSettingFlag("searchGooglePlaceOnAddressLocality");
        autoCompView.setVisibility(View.GONE);
        if (searchGooglePlaceOnAddressLocalityAdminSetting != null) {
            autoCompView.setVisibility(View.VISIBLE);
        }
        placesRv = findViewById(R.id.placesRv);
        // Suggestions are wired only if the device is online at creation time. Offline, the box
        // can still be visible, but no watcher is attached. Coming online later changes nothing
        // until the activity is created again.
        if (DialogUtil.checkInternetConnection(context)) {
            mAutoCompleteAdapter = new PlacesAutoCompleteAdapter(this);
            placesRv.setLayoutManager(new LinearLayoutManager(this));
            mAutoCompleteAdapter.setClickListener(this);
            placesRv.setAdapter(mAutoCompleteAdapter);
            autoCompView.addTextChangedListener(CRMAppUtil.getTextWatcher(placesRv, mAutoCompleteAdapter, context));
        } else {
            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Replaces addressBeanArrayList with a fresh list loaded from Room for this client pair; a
     * null DAO result counts as empty. With at least one address, the header and list show and the
     * add form collapses with a down arrow. With none, the header hides and the form opens with an
     * up arrow.
     */
    private void getClientData(final String ClientId, String CustomClientId, final Context context1) {
        this.addressBeanArrayList = new ArrayList<>();
        List<AddressBean> addressList = CRMGoogleRoomDatabase.getInstance(context1).generalDao().getAllAddressBean(ClientId, CustomClientId);
        if (addressList != null)
            this.addressBeanArrayList.addAll(addressList);
        if (addressBeanArrayList != null && addressBeanArrayList.size() > 0) {
            layoutAddressHeader.setVisibility(View.VISIBLE);
            addressRecyclerView.setLayoutManager(new LinearLayoutManager(context1));
            aAdapter = new AddressListAdapter(addressBeanArrayList);
            addressRecyclerView.setAdapter(aAdapter);
            relativeLayoutAddaddress.setVisibility(View.GONE);
            linearLayoutAddAddress.setVisibility(View.GONE);
            iv_min_max.setImageResource(R.drawable.ic_action_down);
        } else {
            layoutAddressHeader.setVisibility(View.GONE);
            linearLayoutAddAddress.setVisibility(View.VISIBLE);
            iv_min_max.setImageResource(R.drawable.ic_action_up);
        }
    }

    /**
     * Parses the stored JSON and copies each AddressList entry of the Company and Lead sections
     * into the matching map, keyed by DbFeild in lower case. For example,
     * {"Company":{"AddressList":[{"DisplayName":"State","IsForm":"1","DbFeild":"State","IsRequired":"1"}]}}
     * adds the key "state" to the company map. Entries with an empty DbFeild are skipped, and a
     * repeated key keeps the later entry. A missing key throws, which stops parsing at that entry
     * but keeps everything already stored.
     */
    private void loadDataStorageEntity(DataStorageEntity dataStorageEntity) {
        //Load Address form Company and Lead both
        try {
            JSONObject jsonObj = new JSONObject(dataStorageEntity.getDataJsonValue());
            try {
                if (jsonObj.has("Company") && !jsonObj.isNull("Company")) {
                    JSONObject jsonObjectCompany = jsonObj.getJSONObject("Company");
                    if (jsonObjectCompany.has("AddressList")) {
                        JSONArray arrayStates = jsonObjectCompany.getJSONArray("AddressList");
                        for (int i = 0; i < arrayStates.length(); i++) {
                            JSONObject objectvalue = arrayStates.getJSONObject(i);
                            DynamicFormBean dynamicFormBean = new DynamicFormBean();
                            dynamicFormBean.setDisplayName(objectvalue.getString("DisplayName"));
                            dynamicFormBean.setIsForm(objectvalue.getString("IsForm"));
                            dynamicFormBean.setDbFeild(objectvalue.getString("DbFeild"));
                            dynamicFormBean.setIsRequired(objectvalue.getString("IsRequired"));
                            if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getDbFeild())) {
                                displayNameStateCityCompany.put(dynamicFormBean.getDbFeild().toLowerCase(), dynamicFormBean);
                            }
                        }
                    }
                }
                // Lead entries go through the same steps into the lead map. Both sections share
                // one catch, so a failure inside the Company section skips this block entirely.
                if (jsonObj.has("Lead") && !jsonObj.isNull("Lead")) {
                    JSONObject jsonObjectLead = jsonObj.getJSONObject("Lead");
                    if (jsonObjectLead.has("AddressList")) {
                        JSONArray arrayStates = jsonObjectLead.getJSONArray("AddressList");
                        for (int i = 0; i < arrayStates.length(); i++) {
                            JSONObject objectvalue = arrayStates.getJSONObject(i);
                            DynamicFormBean dynamicFormBean = new DynamicFormBean();
                            dynamicFormBean.setDisplayName(objectvalue.getString("DisplayName"));
                            dynamicFormBean.setIsForm(objectvalue.getString("IsForm"));
                            dynamicFormBean.setDbFeild(objectvalue.getString("DbFeild"));
                            dynamicFormBean.setIsRequired(objectvalue.getString("IsRequired"));
                            if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getDbFeild())) {
                                displayNameStateCityLead.put(dynamicFormBean.getDbFeild().toLowerCase(), dynamicFormBean);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up the widgets, wires the form and header click handlers, loads the form definitions
     * and the zone dialog for the client's type, and prefills the text fields. It relies on
     * searchLocalityAdminSetting, ClientID and CustomClientId already being set by onCreate.
     */
    private void showUI() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        TextView textView = (TextView) toolbar.findViewById(R.id.title);
        textView.setText("Add New Address");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        addressLatLong = (TextView) findViewById(R.id.tv_address_latlang);
        txtLocationImg = (TextViewPlus) findViewById(R.id.txt_location_image);

        addressRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_address);
        layoutAddressHeader = (LinearLayout) findViewById(R.id.layout_address_image_header);
        cardViewAddress = (CardView) findViewById(R.id.layout_cardView);
        etAddr1 = (EditText) findViewById(R.id.flat_house_floor);
        etAddr2 = (EditText) findViewById(R.id.street_locality);
        TextView tv_address_street_locality_star = (TextView) findViewById(R.id.street_locality_star);
        tv_address_street_locality_star.setVisibility(View.GONE);
        // The locality star shows whenever the mandate flag exists. The house-number star below
        // also needs display order "1", matching the checks in performSave.
        if (searchLocalityAdminSetting != null) {
            tv_address_street_locality_star.setVisibility(View.VISIBLE);
        }

        TextView tv_address_flat_House_star = (TextView) findViewById(R.id.flat_house_floor_star);
        tv_address_flat_House_star.setVisibility(View.GONE);
        if (searchLocalityAdminSetting != null && CRMStringUtil.isNonEmptyStr(searchLocalityAdminSetting.getDisplayOrder()) && searchLocalityAdminSetting.getDisplayOrder().equalsIgnoreCase("1")) {
            tv_address_flat_House_star.setVisibility(View.VISIBLE);
        }
        etLandmark = (EditText) findViewById(R.id.landmark);
        dynamicSpinnerLayout = findViewById(R.id.dynamic_spinner_layout);
        relativeLayoutAddaddress = (RelativeLayout) findViewById(R.id.layout_address_header);

        image = (ImageView) findViewById(R.id.address_image);
        // Opens a full-image dialog for the latest capture held in bitmap. It is only a preview,
        // and the close icon just dismisses it.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog layout = new Dialog(context);
                layout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                layout.setContentView(R.layout.dialog_view_image_address_verify);
                layout.show();
                previewImg = layout.findViewById(R.id.full_img);
                ImageView btnClose = layout.findViewById(R.id.close);
                Glide.with(AddressVerification.this).load(bitmap).into(previewImg);

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout.dismiss();
                    }
                });
            }
        });

        layout = findViewById(R.id.linear_layout);
        Button btnUpdateAddress = findViewById(R.id.update_address);
        Button btnSave = (Button) findViewById(R.id.btn_save_address);

        Spinner spinnerAddressType = findViewById(R.id.spinner_address_type);
        TextView selectAddress = (TextView) findViewById(R.id.select_address);
        linearLayoutAddAddress = findViewById(R.id.address_linear_layout);
        iv_min_max = findViewById(R.id.widget_up_down);

        // The client's profile drives three things below: which stored form JSON to load, which
        // field map the zone dialog receives, and whether multiple addresses are allowed. A
        // missing MyDataBean falls back to an empty type in each case.
        MyDataBean clientAllProfileData = CRMGoogleRoomDatabase.getInstance(context).generalDao().getMyDataBeanByClient(ClientID, CustomClientId);
        DataStorageEntity dataStorageEntity = generalDao.getDataStorageEntity(clientAllProfileData != null ? clientAllProfileData.getClient_Type() : "");
        if (dataStorageEntity != null) {
            // This must run before setUpZoneSelection, so the maps are already filled when one of
            // them is handed to the zone dialog.
            loadDataStorageEntity(dataStorageEntity);
        }
        // getClient_Type selects the stored JSON, while getClient_Type1 selects the company or
        // lead map; they are separate fields of the bean.
        setUpZoneSelection(clientAllProfileData != null ? clientAllProfileData.getClient_Type1() : "");

        if (dataStorageEntity != null && clientAllProfileData != null && CRMStringUtil.isNonEmptyStr(clientAllProfileData.getClient_Type1())) {
            try {

                JSONObject jsonObject = new JSONObject(dataStorageEntity.getDataJsonValue());
                DynamicFormBean dynamicFormBean = null;
                // Type "lead" (any case) reads the lead address master, and every other non-empty
                // type reads the client one. A null result or any parse failure is caught and
                // leaves isMultipleAddress false.
                if (clientAllProfileData.getClient_Type1().equalsIgnoreCase("lead")) {
                    dynamicFormBean = ConversionHelper.getDynamicFormLeadDataAddressMaster(jsonObject);
                } else {
                    dynamicFormBean = ConversionHelper.getDynamicFormClientDataAddressMaster(jsonObject);
                }

                isMultipleAddress = CRMStringUtil.isNonEmptyStr(dynamicFormBean.getGroupName()) && dynamicFormBean.getGroupName().equalsIgnoreCase("Group");


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A stored "min_address" opens the add form at creation. getClientData runs afterwards and
        // still collapses the form when addresses exist.
        String status = SharedPrefManager.getPreferences(context, "min_max_address");
        if (status.equalsIgnoreCase("min_address")) {
            linearLayoutAddAddress.setVisibility(View.VISIBLE);
            iv_min_max.setImageResource(R.drawable.ic_action_up);
        }
        // The header toggles the add form only when the IsFormAddress preference is "1". The
        // stored state flips between "max_address" (form shown, up arrow) and "min_address" (form
        // hidden, down arrow). Any other stored value opens the form and stores "max_address".
        relativeLayoutAddaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPrefManager.getPreferences(context, "IsFormAddress").equalsIgnoreCase("1")) {

                    if (isMultipleAddress) {
                        if (SharedPrefManager.getPreferences(context, "min_max_address").equalsIgnoreCase("max_address")) {
                            linearLayoutAddAddress.setVisibility(View.GONE);
                            iv_min_max.setImageResource(R.drawable.ic_action_down);
                            SharedPrefManager.SetPreferences(AddressVerification.this, "min_max_address", "min_address");
                        } else if (SharedPrefManager.getPreferences(context, "min_max_address").equalsIgnoreCase("min_address")) {
                            linearLayoutAddAddress.setVisibility(View.VISIBLE);
                            iv_min_max.setImageResource(R.drawable.ic_action_up);
                            SharedPrefManager.SetPreferences(AddressVerification.this, "min_max_address", "max_address");
                        } else {
                            linearLayoutAddAddress.setVisibility(View.VISIBLE);
                            iv_min_max.setImageResource(R.drawable.ic_action_up);
                            SharedPrefManager.SetPreferences(AddressVerification.this, "min_max_address", "max_address");
                        }
                    } else {
                        // Outside multiple-address mode the toggle only works once more than one
                        // address is loaded; with zero or one address the tap just shows the
                        // multiple-address message.
                        if (addressBeanArrayList.size() > 1) {
                            if (SharedPrefManager.getPreferences(context, "min_max_address").equalsIgnoreCase("max_address")) {
                                linearLayoutAddAddress.setVisibility(View.GONE);
                                iv_min_max.setImageResource(R.drawable.ic_action_down);
                                SharedPrefManager.SetPreferences(AddressVerification.this, "min_max_address", "min_address");
                            } else if (SharedPrefManager.getPreferences(context, "min_max_address").equalsIgnoreCase("min_address")) {
                                linearLayoutAddAddress.setVisibility(View.VISIBLE);
                                iv_min_max.setImageResource(R.drawable.ic_action_up);
                                SharedPrefManager.SetPreferences(AddressVerification.this, "min_max_address", "max_address");
                            } else {
                                linearLayoutAddAddress.setVisibility(View.VISIBLE);
                                iv_min_max.setImageResource(R.drawable.ic_action_up);
                                SharedPrefManager.SetPreferences(AddressVerification.this, "min_max_address", "max_address");
                            }
                        } else {
                            Toast.makeText(context, getResources().getString(R.string.multiple_address_msg), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });

        setUpAddressTypeSpinner(spinnerAddressType, selectAddress);

        // showUI runs before getClientData fills addressBeanArrayList, so at creation the list is
        // still the empty initial one. Each get(0) throws and each field is cleared, and the last
        // catch relabels the update button "Save".
        try {
            etLandmark.setText(addressBeanArrayList.get(0).getLandmark());
        } catch (Exception e) {
            etLandmark.setText("");
        }
        try {
            etAddr2.setText(addressBeanArrayList.get(0).getActualAddress());
        } catch (Exception e) {
            etAddr2.setText("");
        }
        try {
            etAddr1.setText(addressBeanArrayList.get(0).getFullAddress());
        } catch (Exception e) {
            etAddr1.setText("");
            btnUpdateAddress.setText("Save");
        }

        // Tapping the placeholder image behaves exactly like tapping the surrounding layout.
        defaultImageView = (ImageView) findViewById(R.id.change_image_wall);
        defaultImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.performClick();
            }
        });
        // Starts the form-photo flow only when statusCheck confirms that GPS is on and fine
        // location is granted. Setting flag to 1 routes the result to the form's image views.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean result = statusCheck();
                if (result) {
                    flag = 1;
                    selectImage();
                }
            }
        });

        // Save always takes a fresh fix. With GPS off, it asks CRMLocation to turn GPS on and the
        // tap ends there. With GPS on, it fetches the location behind a progress dialog that
        // cannot be cancelled, and only then validates and saves.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationManager lm = (LocationManager) context.getSystemService(LOCATION_SERVICE);
                boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!gpsEnabled) {
                    try {
                        CRMLocation.crmLocation.EnableGPSAutoMatically(AddressVerification.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    final ProgressDialog progressBar = new ProgressDialog(context);
                    progressBar.setMessage(CRMStringUtil.getString(context, R.string.fetch_location));
                    progressBar.show();
                    progressBar.setCancelable(false);
                    CRMLocation.crmLocation.getMapCurrentLocation(AddressVerification.this, new OnLocationCallBack() {
                        @Override
                        public void onGetLocation(Location mLocation, String mLocationAddress) {
                            if (progressBar.isShowing()) {
                                progressBar.dismiss();
                            }
                            // A failed fetch shows a message and saves nothing. On success, the
                            // fix replaces location, latitude, longitude and addressValue before
                            // performSave reads them.
                            if (mLocation == null) {
                                CRMAppUtil.showToast(context, R.string.unable_get_location);
                            } else {
                                location = mLocation;
                                latitude = mLocation.getLatitude();
                                longitude = mLocation.getLongitude();
                                addressValue = mLocationAddress;
                                performSave();
                            }

                        }
                    }, true);

                }

            }
        });

        // The update button is only a second entry point into the same save flow.
        btnUpdateAddress.setOnClickListener(clickedView -> btnSave.performClick());

    }

    /**
     * Reads the AddressType names from Room. With two or more, the spinner and its label show, and
     * a pick sets selectedAddressType. With exactly one, that name is chosen silently and the
     * spinner hidden, so a single stored "Home" makes every new address of type "Home". With none,
     * both widgets stay hidden and the type stays empty.
     */
    private void setUpAddressTypeSpinner(final Spinner spinnerAddressType, TextView selectAddress) {
        final List<String> addressTypeList = CRMGoogleRoomDatabase.getInstance(context).generalDao().getGeneralDataName("AddressType");
        if (addressTypeList != null && addressTypeList.size() > 1) {
            spinnerAddressType.setVisibility(View.VISIBLE);
            selectAddress.setVisibility(View.VISIBLE);
            CRMDynamicView.autoSpinnerLayoutSetup(this, addressTypeList, spinnerAddressType, new OnSpinnerItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, int position) {
                    selectedAddressType = addressTypeList.get(position);
                }
            });
        } else {
            if (addressTypeList.size() == 1) {
                selectedAddressType = addressTypeList.get(0);
            }
            spinnerAddressType.setVisibility(View.GONE);
            selectAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Validates, builds and stores the new address, then closes the screen with finish(). With the
     * mandate flag and display order "1", an empty house number stops the save first; otherwise an
     * empty locality stops it. Without the flag, neither field is required. For example, display
     * order "2" with an empty locality shows the locality message and returns.
     */
    public void performSave() {
        if (searchLocalityAdminSetting != null) {
            if (CRMStringUtil.isNonEmptyStr(searchLocalityAdminSetting.getDisplayOrder()) && searchLocalityAdminSetting.getDisplayOrder().equalsIgnoreCase("1") && CRMStringUtil.isEmptyStr(etAddr1)) {
                CRMAppUtil.showToast(context, getString(R.string.fill_house_no));
                return;
            } else if (CRMStringUtil.isEmptyStr(etAddr2)) {
                CRMAppUtil.showToast(context, getString(R.string.fill_locality));
                return;
            }
        }

        // The zone dialog checks its own spinners; a true result ends the save here without a
        // message from this method.
        if (zoneSelectionDynamic != null && zoneSelectionDynamic.isInvalidSpinnerData()) {
            return;
        }

        String address1 = etAddr1.getText().toString();
        String address2 = etAddr2.getText().toString();
        String address3 = etLandmark.getText().toString();

        // One unique id becomes the bean's custom address id and, after the upload call, its
        // stored address id as well.
        String sessionId = CRMStringUtil.getUniqueId(context);
        updateAddress(address1, address2, address3, "add", selectedAddressType, sessionId, locationAdd);
        finish();
    }

    /**
     * Shared first step of both capture flows. It demands GPS, fetches a fresh fix and only then
     * offers the photo menu, so every photo carries the coordinates and address of the moment it
     * was taken. With GPS off it only asks CRMLocation to enable GPS, and the tap ends.
     */
    private void selectImage() {
        LocationManager lm = (LocationManager) context.getSystemService(LOCATION_SERVICE);
        boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsEnabled) {
            try {
                CRMLocation.crmLocation.EnableGPSAutoMatically(AddressVerification.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            final ProgressDialog progressBar = new ProgressDialog(context);
            progressBar.setMessage(CRMStringUtil.getString(context, R.string.fetch_location));
            progressBar.show();
            progressBar.setCancelable(false);
            CRMLocation.crmLocation.getMapCurrentLocation(AddressVerification.this, new OnLocationCallBack() {
                @Override
                public void onGetLocation(Location mLocation, String mLocationAddress) {
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                    if (mLocation == null) {
                        CRMAppUtil.showToast(context, R.string.unable_get_location);
                    } else {
                        location = mLocation;
                        latitude = mLocation.getLatitude();
                        longitude = mLocation.getLongitude();
                        addressValue = mLocationAddress;
                        preformSelectImage();
                    }
                }
            }, true);

        }
    }

    /**
     * Offers "Take Photo" or "Cancel". Taking a photo needs camera hardware, then camera
     * permission (request code 1), then the media or storage permission (request code 2). Each
     * missing permission stops the flow here, and it resumes from onRequestPermissionsResult. On a
     * device without a camera, choosing "Take Photo" does nothing.
     */
    private void preformSelectImage() {
        final CharSequence[] items = {"Take Photo", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Add Photo!");

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    if (checkCameraHardware(AddressVerification.this)) {
                        if (ContextCompat.checkSelfPermission(AddressVerification.this,
                                Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(AddressVerification.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    1);
                        } else {
                            // API 33 and above checks READ_MEDIA_IMAGES, and older versions check
                            // WRITE_EXTERNAL_STORAGE. The nested conditional on the next line
                            // resolves to that same permission in every branch.
                            if (ContextCompat.checkSelfPermission(AddressVerification.this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(AddressVerification.this, new String[]{Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                            } else {
                                openCamera();
                            }
                        }
                    }
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Hands off to CRMImageUtil with fileName and CAMERA_PIC_REQUEST; the photo comes back through
     * onActivityResult, which reads the same fileName.
     */
    private void openCamera() {
        CRMImageUtil.openCamera(this, this, fileName, CAMERA_PIC_REQUEST);
    }

    /**
     * Check if this device has a camera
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
     * Resumes whichever flow a permission request interrupted. Code 1000 only adds a toast before
     * the location and camera handling runs. Codes 122 and 1 restart selectImage once location is
     * granted. Code 2 opens the camera or explains the refusal.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            // The toast shows unless exactly one result came back and it was granted.
            case 1000: {
                if (requestCode != 1000 || grantResults.length != 1
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(
                            this,
                            "Please enable location services to allow GPS tracking",
                            Toast.LENGTH_SHORT).show();

                }

            }

            // The GPS result and the camera result both continue with the location check
            case MY_PERMISSIONS_REQUEST_LOCATION:
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only the first result is checked, and fine location is then re-checked
                    // directly. This is needed because the branch also serves camera request code
                    // 1, whose result says nothing about location.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                        // flag is reset to 1, so a capture resumed from here is handled as a form
                        // photo even if a row retake started it.
                        flag = 1;
                        gpsOnOff = true;
                        selectImage();
                        // Requests updates from the best provider, enabled or not, every 400 ms or
                        // 1 m of movement. The listener is this activity cast to LocationListener;
                        // any exception from the cast or the request is only printed.
                        String provider = locationManager
                                .getBestProvider(new Criteria(), false);
                        try {
                            locationManager.requestLocationUpdates(provider, 400L,
                                    1.0F, (LocationListener) this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        gpsOnOff = false;
                    }
                }
            }
            return;

            // Within this case requestCode is always 2, so the requestCode == 1 checks are never
            // true. A grant goes straight to openCamera, and a refusal shows the media and files
            // message.
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (requestCode == 1) {

                        if (ContextCompat.checkSelfPermission(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                        } else {
                            openCamera();
                        }
                    } else {
                        openCamera();
                    }

                } else {
                    if (requestCode == 1) {
                        Toast.makeText(AddressVerification.this, "Permission to access Camera is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AddressVerification.this, "Permission to access photos, media and files is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }


        }


    }

    /**
     * Turns a camera or picked image into bitmap, encodedImageString and mediaFileName, then shows
     * it where flag points: on the form for flag 1, or in the open row dialog for flag 2. When the
     * result is not OK, only the camera code reacts, with a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Date dt = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyyhhmmss");
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_PIC_REQUEST) {
                // The photo is read back from fileName in the CRMImageUtil directory, while the
                // name sent with the upload comes from the URI of a separate cache file named
                // "vd".
                File tmpFile = new File(CRMImageUtil.getFileDir(context), fileName);
                Uri selectedImageUri = CRMImageUtil.getUriValue(this, tmpFile);

                File cacheFile = new File(context.getCacheDir(), "vd");
                Uri cameraFileUri = CRMImageUtil.getUriValue(this, cacheFile);
                // Everything below runs only when the cache-file URI has an authority. Otherwise
                // the capture is ignored and bitmap keeps its earlier value.
                if (cameraFileUri.getAuthority() != null) {
                    String[] segs = cameraFileUri.toString().split("/");
                    mediaFileName = segs[segs.length - 1];
                    // A last segment without a dot gets the 14-digit ddMMyyyyhhmmss stamp (12-hour
                    // clock) and ".jpg" appended, so the segment "vd" becomes "vd" followed by the
                    // stamp and ".jpg". Both flag branches do the same; any other flag value
                    // leaves the name without an extension.
                    if (mediaFileName.indexOf(".") == -1) {
                        if (flag == 1) {
                            mediaFileName = mediaFileName + df.format(dt).toString() + ".jpg";
                        }
                        if (flag == 2) {
                            mediaFileName = mediaFileName + df.format(dt).toString() + ".jpg";
                        }
                    }
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    // The descriptor is closed in finally whether decoding worked or not. A
                    // missing file only prints the error and leaves bitmap as it was.
                    try {
                        parcelFileDescriptor = context.getContentResolver().openFileDescriptor(
                                selectedImageUri, "r");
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
                        // The bitmap is encoded for upload and then decoded back from that same
                        // Base64 text for display, so the screen shows exactly the image that will
                        // be stored.
                        encodedImageString = CRMImageUtil.encodeImageToStringAndUpload(bitmap);
                        byte[] b = Base64.decode(encodedImageString.getBytes(), Base64.DEFAULT);
                        // A form photo hides the small preview and fills the placeholder image. A
                        // retake reveals the dialog's confirm button, relabels the capture button
                        // "Retake Image" and shows the photo in that dialog.
                        if (flag == 1) {
                            image.setVisibility(View.GONE);
                            Bitmap bitmapImage = BitmapFactory.decodeByteArray(b, 0, b.length);
                            Glide.with(this).load(bitmapImage).into(defaultImageView);
                        }
                        if (flag == 2) {
                            btnYes.setVisibility(View.VISIBLE);
                            btnClickUpdate.setText("Retake Image");
                            Bitmap bitmapImage = BitmapFactory.decodeByteArray(b, 0, b.length);
                            Glide.with(this).load(bitmapImage).into(previewImg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 2) {
                Uri selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    String selectedImagePath = getPathFromURI(selectedImageUri);

                    mediaFileName = selectedImagePath.substring(selectedImagePath.lastIndexOf("/") + 1);
                    if (mediaFileName.contains(".") == false) {
                        if (flag == 1) {
                            mediaFileName = mediaFileName + df.format(dt).toString() + ".jpg";
                        }
                        if (flag == 2) {
                            mediaFileName = mediaFileName + df.format(dt).toString() + ".jpg";
                        }
                    }

                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor = context.getContentResolver().openFileDescriptor(
                                selectedImageUri, "r");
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
                        byte[] b = Base64.decode(encodedImageString.getBytes(), Base64.DEFAULT);
                        // For a picked image, flag 1 shows it in the small preview rather than the
                        // placeholder. After encoding, the source file at the URI path is deleted,
                        // and a failed delete is only printed.
                        if (flag == 1) {
                            image.setVisibility(View.VISIBLE);
                            Bitmap bitmapImage = BitmapFactory.decodeByteArray(b, 0, b.length);
                            Glide.with(this).load(bitmapImage).into(image);
                        }
                        if (flag == 2) {
                            Bitmap bitmapImage = BitmapFactory.decodeByteArray(b, 0, b.length);
                            Glide.with(this).load(bitmapImage).into(previewImg);
                        }
                        try {
                            CRMAppUtil.deleteFile(selectedImageUri.getPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else if (resultCode == Activity.RESULT_OK) {
                File cacheFile = new File(context.getCacheDir(), "vd");
                CRMImageUtil.getUriValue(this, cacheFile);
            }

        } else if (requestCode == CAMERA_PIC_REQUEST) {

            Toast.makeText(context, "No Image Selected !!", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Returns the MediaStore DATA column of the first row for the URI, or null when the query has
     * no rows. The cursor is closed in both cases.
     */
    public String getPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj,
                null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }


    /**
     * Builds a new AddressBean from the form text, the last capture and fix, and the zone dialog.
     * It then uploads the bean with the given through value, stores it in Room and appends it to
     * the list. With a form photo it also marks the client's working-hours entry unverified,
     * raises the address count on the client's MyDataBean and on today's schedule, and sets
     * refresh preferences.
     */
    private void updateAddress(String add1, String add2, String add3, String through, String addressType, String sessionId, Address locationAdd) {


        AddressBean addressBean = new AddressBean();
        // With no captured bitmap, or one left from a retake (flag 2), every image field is blank,
        // coordinates are "0.0,0.0" and the address counts as unverified.
        if (bitmap != null && flag != 2) {

            // A form photo carries the Base64 text, one file name in all three name fields, the
            // address from the fix, and the state and city when geoLocationState and
            // geoLocationCity are non-empty. Coordinates and verified rights depend on whether a
            // fix exists: a fix at 12.97, 77.59 gives "12.97,77.59" and "1".
            if (flag == 1) {
                addressBean.setAddressImage("");


                if (CRMStringUtil.isEmptyStr(mediaFileName)) {
                    mediaFileName = Calendar.getInstance().getTimeInMillis() + ".jpg";
                }
                addressBean.setFileName(mediaFileName);
                addressBean.setAdressImgName(mediaFileName);
                addressBean.setPhoto(encodedImageString);
                addressBean.setPhotoName(mediaFileName);
                addressBean.setActualAddress(addressValue);
                if (CRMStringUtil.isNonEmptyStr(geoLocationState)) {
                    addressBean.setState(geoLocationState);
                }
                if (CRMStringUtil.isNonEmptyStr(geoLocationCity)) {
                    addressBean.setCity(geoLocationCity);
                }
                addressBean.setStatus("");
                if (location != null) {
                    addressBean.setCoordinates(latitude + "," + longitude);
                    addressBean.setVerifiedRights("1");
                } else {
                    addressBean.setCoordinates("0.0,0.0");
                    addressBean.setVerifiedRights("0");
                }
            }
            if (flag == 0) {
                addressBean.setVerifiedRights("0");
                addressBean.setStatus("2");
            }
        } else {
            addressBean.setAddressImage("");
            addressBean.setFileName("");
            addressBean.setAdressImgName("");
            addressBean.setPhoto("");
            addressBean.setPhotoName("");
            addressBean.setActualAddress("");
            addressBean.setVerifiedRights("0");
            addressBean.setStatus("");
            addressBean.setCoordinates("0.0,0.0");
        }
        addressBean.setStreetAddress(add1);
        if (DialogUtil.checkInternetConnection(context)) {
            addressBean.setOfflineMode("online");
        } else {
            addressBean.setOfflineMode("offline");
        }
        // The upload below sees address id "0"; only after it does the bean take the
        // session-derived id as its address id.
        addressBean.setAddressId("0");
        addressBean.setCustomAddressId(sessionId);

        if (addressType != null && !addressType.equalsIgnoreCase("")) {
            addressBean.setAddressType(addressType);
        } else {
            addressBean.setAddressType("");
        }

        // Zone values are applied before the full address is composed, so the city, state, country
        // and pincode on the bean at that point become part of the text.
        if (zoneSelectionDynamic != null) {
            zoneSelectionDynamic.setUpAddressBean(addressBean);
        }

        // Joins the non-empty parts with commas and trims the trailing one. For example, add1
        // "12B", add2 "MG Road", add3 "" and city "Pune" give "12B,MG Road,Pune". When every part
        // is empty, substring(0, -1) throws, the catch ignores it and the full address stays
        // empty.
        String finalAdd = "";
        if (!add1.equalsIgnoreCase("")) {
            finalAdd = finalAdd + add1 + ",";
        }
        if (!add2.equalsIgnoreCase("")) {
            finalAdd = finalAdd + add2 + ",";
        }
        if (!add3.equalsIgnoreCase("")) {
            finalAdd = finalAdd + add3 + ",";
        }
        if (CRMStringUtil.isNonEmptyStr(addressBean.getCity())) {
            finalAdd = finalAdd + addressBean.getCity() + ",";
        }
        if (CRMStringUtil.isNonEmptyStr(addressBean.getState())) {
            finalAdd = finalAdd + addressBean.getState() + ",";
        }
        if (CRMStringUtil.isNonEmptyStr(addressBean.getCountry())) {
            finalAdd = finalAdd + addressBean.getCountry() + ",";
        }
        if (CRMStringUtil.isNonEmptyStr(addressBean.getPincode())) {
            finalAdd = finalAdd + addressBean.getPincode() + ",";
        }
        try {
            finalAdd = finalAdd.substring(0, finalAdd.length() - 1);
        } catch (Exception e) {

        }
        addressBean.setFullAddress(finalAdd);
        addressBean.setIsDefault("");
        addressBean.setLandmark(add3);
        addressBean.setLocality(add2);

        // Runs only with a captured image, the ActualAddressPincode flag and a non-empty
        // addressValue; the first run of six digits becomes the pincode. "Pune 411001, India"
        // yields "411001", and a longer run such as "4110012" yields its first six digits. This
        // happens after the full address is built, so a pincode found here is not part of that
        // text.
        try {
            if (encodedImageString != null && !encodedImageString.equalsIgnoreCase("") && actualAddressPincode != null && CRMStringUtil.isNonEmptyStr(addressValue)) {
                Pattern p = Pattern.compile("(\\d{6})");
                Matcher m = p.matcher(addressValue);
                if (m.find()) {
                    addressBean.setPincode(m.group(1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        // A pincode equal to the select-pincode prompt text counts as not chosen and, like null,
        // is stored as empty.
        if (addressBean.getPincode() != null && !addressBean.getPincode().equalsIgnoreCase(CRMStringUtil.getString(context, R.string.select_pin_code))) {
            addressBean.setPincode(addressBean.getPincode());
        } else {
            addressBean.setPincode("");
        }

        if (!ClientID.equalsIgnoreCase("0")) {
            addressBean.setClient_Id(ClientID);
        } else {
            addressBean.setClient_Id(CustomClientId);
        }
        addressBean.setCustomClientId(CustomClientId);
        addressBean.setSessionId(SessionUtil.getSessionId(context));
        addressBean.setEmp_Id(SessionUtil.getEmpId(context));
        addressBean.setSync(false);
        // The bean goes to the upload with sync false, before its address id changes and before it
        // is inserted into Room.
        CRMUtilFileUpload.uploadSelfieFile(addressBean, context, through);

        // The same bean object is added to the list and inserted into Room, so later changes to it
        // also show in its list row. Its custom address id and the sessionId argument hold the
        // same value here.
        addressBean.setAddressId(addressBean.getCustomAddressId());
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addressBeanArrayList.add(addressBean);
        aAdapter = new AddressListAdapter(addressBeanArrayList);
        addressRecyclerView.setAdapter(aAdapter);
        aAdapter.notifyDataSetChanged();
        addressBean.setAddressId(sessionId);
        CRMGoogleRoomDatabase.getInstance(context).generalDao().insertMyDataAddressBean(addressBean);

        // These updates run only for a form photo (flag 1) with a bitmap. The verified rights set
        // at the end of this block come after the Room insert, so they change only the bean held
        // in the list.
        if (flag == 1) {
            if (bitmap != null) {
                // Only the first working-hours entry for this client is marked unverified, and the
                // whole list is then saved back.
                ArrayList<WorkingHrsPlaceData> tempWorkingList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                for (int i = 0; i < tempWorkingList.size(); i++) {
                    if (tempWorkingList.get(i).getClient_id().equalsIgnoreCase(ClientID)) {
                        tempWorkingList.get(i).setIsVerified("0");
                        SessionUtil.addAllWorkingHrsPlaceOffline(context, tempWorkingList);
                        break;
                    }
                }

                //Update My Data Bean for Address list
                GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
                MyDataBean myDataBean = generalDao.getMyDataBeanByClient(ClientID, CustomClientId);
                if (myDataBean != null) {
                    try {
                        String addressCount;
                        // Raises the stored count by one, so "3" becomes "4", and a blank count
                        // becomes "1". A non-numeric count throws and is caught, which skips this
                        // MyDataBean update.
                        if (CRMStringUtil.isNonEmptyStr(myDataBean.getAddressCount())) {
                            addressCount = "" + (Integer.parseInt(myDataBean.getAddressCount()) + 1);
                        } else {
                            addressCount = "1";
                        }
                        // Stores the new full address, the raised count, the literal "1" and this
                        // fix's coordinates on the client's MyDataBean.
                        generalDao.updateMyDataBeanByClient(ClientID, CustomClientId, addressBean.getFullAddress(), addressCount, "1", addressBean.getCoordinates());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Updates at most one schedule row, then saves the whole list back. Rows without a
                // custom client id match on Client_Id alone.
                ArrayList<MyDataBean> todayScheduleList = SessionUtil.getTodayScheduleListOffline(context);
                if (todayScheduleList.size() > 0) {
                    for (int j = 0; j < todayScheduleList.size(); j++) {
                        if (CRMStringUtil.isNonEmptyStr(todayScheduleList.get(j).getCustomClientId())) {
                            // Traced through, this outer condition is always true: a row id cannot
                            // equal both "0" and a ClientID other than "0". A row with a custom
                            // client id is therefore updated only when this screen's
                            // CustomClientId is neither empty nor "0" and equals the row's.
                            if ((ClientID == null || ClientID.equalsIgnoreCase("0")) || (todayScheduleList.get(j).getClient_Id() == null || !todayScheduleList.get(j).getClient_Id().equalsIgnoreCase("0") || !(todayScheduleList.get(j).getClient_Id().equalsIgnoreCase(ClientID)))) {
                                if ((CustomClientId == null || CustomClientId.equalsIgnoreCase("0") || CustomClientId.equalsIgnoreCase("")) || todayScheduleList.get(j).getCustomClientId() == null || todayScheduleList.get(j).getCustomClientId().equalsIgnoreCase("") || (!todayScheduleList.get(j).getCustomClientId().equalsIgnoreCase(CustomClientId))) {
                                    continue;
                                }
                            }

                            String addressCount;
                            if (CRMStringUtil.isNonEmptyStr(todayScheduleList.get(j).getAddressCount())) {
                                // The count goes up by one, as for MyDataBean, and the row is
                                // flagged as having an address image.
                                addressCount = "" + (1 + Integer.parseInt(todayScheduleList.get(j).getAddressCount()));
                            } else {
                                addressCount = "1";
                            }
                            todayScheduleList.get(j).setAddressCount(addressCount);
                            todayScheduleList.get(j).setAddressImage("1");
                            SessionUtil.addTodayScheduleListOffline(context, todayScheduleList);
                            break;

                        } else {
                            if (todayScheduleList.get(j).getClient_Id().equalsIgnoreCase(ClientID)) {

                                todayScheduleList.get(j).setAddressImage("1");
                                String addressCount;
                                if (CRMStringUtil.isNonEmptyStr(todayScheduleList.get(j).getAddressCount())) {
                                    addressCount = "" + (1 + Integer.parseInt(todayScheduleList.get(j).getAddressCount()));
                                } else {
                                    addressCount = "1";
                                }
                                todayScheduleList.get(j).setAddressCount(addressCount);
                                SessionUtil.addTodayScheduleListOffline(context, todayScheduleList);
                                break;
                            }

                        }


                    }
                }
                addressBean.setVerifiedRights("1");
            } else {
                addressBean.setVerifiedRights("0");
            }
        }
        // The form is cleared, and the Datafragment and AddNewClient preferences are set to "1"
        // whatever the flag.
        setUIDataBlank();
        SharedPrefManager.SetPreferences(AddressVerification.this, "Datafragment", "1");
        SharedPrefManager.SetPreferences(context, "AddNewClient", "1");
    }


    /**
     * Clears the form fields, the small preview and the per-capture text so a further save starts
     * blank. bitmap, flag and location are not reset here.
     */
    private void setUIDataBlank() {
        etAddr1.setText("");
        etAddr2.setText("");
        etLandmark.setText("");
        autoCompView.setText("");
        image.setImageBitmap(null);
        encodedImageString = "";
        mediaFileName = "";
        addressValue = "";
    }


    /**
     * Keeps the fix in the same fields the other callbacks use and shows its address text. The
     * zone dialog gets the coordinates and sets up its map only while its latitude is still 0, so
     * only the first fix moves the map.
     */
    @Override
    public void onGetLocation(Location mLocation, String mLocationAddress) {
        // A failed lookup (CRMLocation.getCurrentLocation) reports null: nothing to keep then.
        if (mLocation == null) {
            return;
        }
        location = mLocation;
        latitude = mLocation.getLatitude();
        longitude = mLocation.getLongitude();
        addressValue = mLocationAddress;

        if (addressLatLong != null) {
            addressLatLong.setText(mLocationAddress);
        }
        if (zoneSelectionDynamic != null && zoneSelectionDynamic.getLatitude() == 0) {
            zoneSelectionDynamic.setLatitude(latitude);
            zoneSelectionDynamic.setLongitude(longitude);
            zoneSelectionDynamic.setUpMap();
        }

    }

    /**
     * Binds saved addresses into rows and gives each row a preview dialog from which a retake can
     * be confirmed through uploadNewAddress. It keeps the list it was given rather than a copy, so
     * adding to addressBeanArrayList changes what it reports.
     */
    class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder> {
        private List<AddressBean> addressBeanList;

        public AddressListAdapter(List<AddressBean> addressBeanList) {
            this.addressBeanList = addressBeanList;

        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_address_list, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Fills one row with the full address, or with city and state joined with no separator
         * when the full address is empty, plus the type and a status badge. For example, city
         * "Pune" and state "Maharashtra" with no full address show "PuneMaharashtra". It also sets
         * the row photo and wires the preview dialog.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final AddressBean addressBean = addressBeanList.get(position);
            holder.address_image.setImageResource(R.drawable.address_image);
            if (CRMStringUtil.isNonEmptyStr(addressBean.getFullAddress())) {
                holder.address_name.setText(addressBean.getFullAddress());
            } else {
                String address = (CRMStringUtil.isNonEmptyStr(addressBean.getCity()) ? addressBean.getCity() : "");
                address = address + (CRMStringUtil.isNonEmptyStr(addressBean.getState()) ? addressBean.getState() : "");
                holder.address_name.setText(address);
            }
            holder.address_type.setText(addressBean.getAddressType());
            holder.edit_address.setVisibility(View.GONE);

            String coordinates = addressBean.getCoordinates();
            // Both branches hide show_path, so the path icon stays hidden for every row whatever
            // its coordinates.
            if (CRMStringUtil.isNonEmptyStr(coordinates) || (CRMStringUtil.isNonEmptyStr(coordinates) && coordinates.equalsIgnoreCase("0,0"))) {
                holder.show_path.setVisibility(View.GONE);
            } else {
                holder.show_path.setVisibility(View.GONE);
            }


            // Status "1" shows a green "A". Status "0" shows a red "R", replaces the address text
            // with the rejected message and shows the rejected marker. Any other status, or null,
            // hides both.
            if (addressBean.getStatus() != null) {
                if (addressBean.getStatus().equalsIgnoreCase("1")) {
                    holder.text_group_by.setVisibility(View.VISIBLE);
                    holder.text_group_by.setBackgroundResource(R.color.green);
                    holder.rejected_image.setVisibility(View.GONE);
                    holder.text_group_by.setText("A");

                } else if (addressBean.getStatus().equalsIgnoreCase("0")) {
                    holder.text_group_by.setVisibility(View.VISIBLE);
                    holder.text_group_by.setBackgroundResource(R.color.red);
                    holder.text_group_by.setText("R");
                    holder.address_name.setText(getString(R.string.address_rejected));
                    holder.rejected_image.setVisibility(View.VISIBLE);
                } else {
                    holder.text_group_by.setText("");
                    holder.text_group_by.setVisibility(View.GONE);
                    holder.rejected_image.setVisibility(View.GONE);
                }
            } else {
                holder.text_group_by.setText("");
                holder.text_group_by.setVisibility(View.GONE);
                holder.rejected_image.setVisibility(View.GONE);
            }


            // A stored Base64 photo is decoded into the shared decodedByte. Bytes that do not form
            // an image give a null bitmap and the client placeholder, and invalid Base64 throws
            // and is only printed. CRMImageUtil.setUpImage is then called on the same view with
            // the address image value and the default drawable.
            if (addressBean.getPhoto() != null) {
                try {
                    byte[] decodedString = Base64.decode(addressBean.getPhoto(), Base64.DEFAULT);
                    if (decodedString != null)
                        decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    if (decodedByte != null) {
                        Glide.with(AddressVerification.this).load(decodedByte).into(holder.address_image);
                    } else {
                        holder.address_image.setImageResource(R.drawable.clientimg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            CRMImageUtil.setUpImage(holder.address_image, addressBean.getAddressImage(), R.drawable.address_image);
            // The rejected marker, the edit icon and the row image all forward to the row click,
            // so each opens the same dialog.
            holder.rejected_image.setOnClickListener(view -> holder.relativeLayout.performClick());
            // The dialog's views are stored in the activity fields previewImg, btnYes and
            // btnClickUpdate, so a retake result from onActivityResult lands in the most recently
            // opened dialog. Tapping outside does not close it.
            holder.relativeLayout.setOnClickListener(view -> {
                final Dialog layout = new Dialog(context);
                layout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                layout.setContentView(R.layout.dialog_view_image_set);
                layout.setCanceledOnTouchOutside(false);
                layout.show();

                previewImg = layout.findViewById(R.id.full_img);
                btnYes = layout.findViewById(R.id.yes);
                btnClickUpdate = layout.findViewById(R.id.click_update);
                TextView tvHeader = layout.findViewById(R.id.header);
                ImageView btnClose = layout.findViewById(R.id.close);
                // An approved address (status "1") hides the capture button, and any other
                // non-null status shows it as "Update Image". With a null status, the layout's own
                // visibility stands.
                if (addressBean.getStatus() != null) {
                    if (addressBean.getStatus().equalsIgnoreCase("1")) {
                        btnClickUpdate.setVisibility(View.GONE);
                    } else {
                        btnClickUpdate.setVisibility(View.VISIBLE);
                        btnClickUpdate.setText("Update Image");
                    }
                }

                // Preview source order: a capture still held in bitmap, then the address image
                // reference, then the stored Base64 photo, then a generic placeholder.
                if (bitmap != null) {
                    Glide.with(AddressVerification.this).load(bitmap).into(previewImg);
                } else if (CRMStringUtil.isNonEmptyStr(addressBean.getAddressImage())) {
                    CRMImageUtil.setUpImage(previewImg, addressBean.getAddressImage(), R.drawable.address_image);
                } else if (CRMStringUtil.isNonEmptyStr(addressBean.getPhoto())) {
                    Bitmap imageBitmap = CRMImageUtil.getImage(addressBean.getPhoto());
                    if (imageBitmap != null) {
                        Glide.with(AddressVerification.this).load(imageBitmap).into(previewImg);
                    }
                } else {
                    previewImg.setImageResource(R.drawable.circle_user_image);
                }
                // When the row has a Base64 photo, it is decoded again and loaded into the preview
                // after 500 ms, which replaces whatever the step above showed. A photo that does
                // not decode gives the client placeholder instead.
                if (addressBean.getPhoto() != null) {
                    try {
                        byte[] decodedString = Base64.decode(addressBean.getPhoto(), Base64.DEFAULT);
                        if (decodedString != null)
                            decodedByteUpdate = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (decodedByteUpdate != null) {
                                    Glide.with(AddressVerification.this).load(decodedByteUpdate).into(previewImg);
                                } else {
                                    previewImg.setImageResource(R.drawable.clientimg);
                                }
                            }
                        }, 500);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A retake needs the same GPS and permission check as the form photo; setting flag
                // to 2 routes the result back into this dialog.
                btnClickUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean result = statusCheck();
                        if (result) {
                            flag = 2;
                            selectImage();
                        }
                    }
                });
                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        uploadNewAddress(addressBean, holder, layout);
                    }
                });
                // Closing drops the held capture, so the next dialog or save does not reuse it.
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bitmap = null;
                        layout.dismiss();
                    }
                });

                tvHeader.setText(R.string.image_preview);
            });
            holder.edit_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.relativeLayout.performClick();

                }
            });
            holder.address_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.relativeLayout.performClick();
                }
            });

        }


        @Override
        public int getItemCount() {
            return addressBeanList.size();
        }


        /**
         * Caches the row's views. rejected_image and main_layout are RelativeLayouts that serve as
         * click targets, and rejected_image also as the rejection marker.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView address_name, address_type, text_group_by, text_changeImage;
            private ImageView address_image, edit_address;
            private ImageView show_path;
            private RelativeLayout relativeLayout, rejected_image;

            public MyViewHolder(View view) {
                super(view);
                address_name = (TextView) view.findViewById(R.id.address_name);
                address_type = (TextView) view.findViewById(R.id.address_type);
                address_image = (ImageView) view.findViewById(R.id.address_image);
                edit_address = (ImageView) view.findViewById(R.id.edit_address);
                show_path = (ImageView) view.findViewById(R.id.show_path);
                text_group_by = (TextView) view.findViewById(R.id.text_group_by);
                relativeLayout = view.findViewById(R.id.main_layout);
                rejected_image = view.findViewById(R.id.rejected_image);
            }
        }
    }

    /**
     * Rebuilds the tapped row as a new bean, swaps in the new capture on a retake, uploads it with
     * "edit", replaces the stored row, updates the client and schedule flags, then closes the dialog.
     */
    private void uploadNewAddress(AddressBean addressBean, final AddressListAdapter.MyViewHolder holder, Dialog layout) {

        // A fresh bean is filled from the tapped row. Photo fields are set only for a retake (flag
        // 2), which also takes the actual address from the latest fix and clears the status.
        AddressBean addressBean1 = new AddressBean();
        addressBean1.setActualAddress(addressBean.getActualAddress());
        // The file name computed here is set on the bean further down even when no retake
        // happened.
        if (CRMStringUtil.isEmptyStr(mediaFileName)) {
            mediaFileName = Calendar.getInstance().getTimeInMillis() + ".jpg";
        }
        if (flag == 2) {
            addressBean1.setActualAddress(addressValue);
            addressBean1.setAddressImage("");
            addressBean1.setPhoto(encodedImageString);
            addressBean1.setPhotoName(mediaFileName);
            addressBean1.setFileName(mediaFileName);
            addressBean1.setAdressImgName(mediaFileName);
            addressBean1.setStatus("");
        }
        addressBean1.setStreetAddress(addressBean.getStreetAddress());
        if (DialogUtil.checkInternetConnection(context)) {
            addressBean1.setOfflineMode("online");
        } else {
            addressBean1.setOfflineMode("offline");
        }
        addressBean1.setAddressId(addressBean.getAddressId());
        addressBean1.setCustomAddressId(addressBean.getCustomAddressId());
        // A row client id of "0" is replaced by the row's custom client id, as in updateAddress.
        if (!addressBean.getClient_Id().equalsIgnoreCase("0")) {
            addressBean1.setClient_Id(addressBean.getClient_Id());
        } else {
            addressBean1.setClient_Id(addressBean.getCustomClientId());
        }
        addressBean1.setCustomClientId(addressBean.getCustomClientId());
        addressBean1.setAddressType(addressBean.getAddressType());
        // Coordinates come from this activity's latest fix, not from the stored row; with no fix
        // yet they are "0.0,0.0".
        if (location != null) {
            addressBean1.setCoordinates(location.getLatitude() + "," + location.getLongitude());
        } else {
            addressBean1.setCoordinates("0.0,0.0");
        }
        addressBean1.setCountry(addressBean.getCountry());
        addressBean1.setTerritory(addressBean.getTerritory());
        addressBean1.setDivision(addressBean.getDivision());
        addressBean1.setCircle(addressBean.getCircle());
        addressBean1.setRegion(addressBean.getRegion());
        addressBean1.setTaluk(addressBean.getTaluk());
        addressBean1.setDistrict(addressBean.getDistrict());
        addressBean1.setCity(addressBean.getCity());
        addressBean1.setFullAddress(addressBean.getFullAddress());
        addressBean1.setState(addressBean.getState());
        addressBean1.setIsDefault(addressBean.getIsDefault());
        addressBean1.setLandmark(addressBean.getLandmark());
        addressBean1.setLocality(addressBean.getLocality());


        // Same six-digit pincode scan as in updateAddress, but the result is written onto the
        // tapped row's bean, the object the list holds, and then copied across below.
        try {
            if (encodedImageString != null && !encodedImageString.equalsIgnoreCase("") && actualAddressPincode != null && CRMStringUtil.isNonEmptyStr(addressValue)) {
                Pattern p = Pattern.compile("(\\d{6})");
                Matcher m = p.matcher(addressValue);
                if (m.find()) {
                    addressBean.setPincode(m.group(1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (addressBean.getPincode() != null && !addressBean.getPincode().equalsIgnoreCase(CRMStringUtil.getString(context, R.string.select_pin_code))) {
            addressBean1.setPincode(addressBean.getPincode());
        } else {
            addressBean1.setPincode("");
        }

        addressBean1.setSessionId(SessionUtil.getSessionId(context));
        addressBean1.setEmp_Id(SessionUtil.getEmpId(context));
        addressBean1.setFileName(mediaFileName);
        addressBean1.setSessionId(SessionUtil.getSessionId(context));
        addressBean1.setAddress(addressBean.getAddress());

        // encodedImageString is null only before any capture or clear in this activity. After
        // setUIDataBlank it is empty, which still passes this check.
        if (encodedImageString != null) {
            addressBean1.setSync(false);
            CRMUtilFileUpload.uploadSelfieFile(addressBean1, context, "edit");
        }

        // Finds the stored row to replace. When either custom client id is blank or "0", or the
        // two differ, the row must match both ClientID and the address id. When the custom client
        // ids agree, a non-blank custom address id match is tried first, then a non-blank address
        // id match other than "0". The first match is removed from the local list only,
        // addressBean1 is written through insertMyDataAddressBean, and verified rights become "1"
        // only when encodedImageString is non-empty.
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        List<AddressBean> addressBeans = generalDao.getAllAddressBean(ClientID, CustomClientId);
        for (int i = 0; i < addressBeans.size(); i++) {
            if (CustomClientId == null || CustomClientId.equalsIgnoreCase("") || CustomClientId.equalsIgnoreCase("0") || (addressBeans.get(i).getCustomClientId() == null) || addressBeans.get(i).getCustomClientId().equalsIgnoreCase("") || addressBeans.get(i).getCustomClientId().equalsIgnoreCase("0") || !CustomClientId.equalsIgnoreCase(addressBeans.get(i).getCustomClientId())) {
                if (ClientID.equalsIgnoreCase(addressBeans.get(i).getClient_Id()) && addressBean.getAddressId().equalsIgnoreCase(addressBeans.get(i).getAddressId())) {
                    addressBeans.remove(i);

                    if (encodedImageString != null && !encodedImageString.equalsIgnoreCase("")) {
                        addressBean1.setVerifiedRights("1");
                    }
                    generalDao.insertMyDataAddressBean(addressBean1);
                    break;
                }
            } else if ((addressBeans.get(i).getCustomAddressId() != null && !addressBeans.get(i).getCustomAddressId().equalsIgnoreCase("") && !addressBeans.get(i).getCustomAddressId().equalsIgnoreCase("0")) && addressBean.getCustomAddressId().equalsIgnoreCase(addressBeans.get(i).getCustomAddressId())) {
                addressBeans.remove(i);
                if (encodedImageString != null && !encodedImageString.equalsIgnoreCase("")) {
                    addressBean1.setVerifiedRights("1");
                }
                generalDao.insertMyDataAddressBean(addressBean1);
                break;
            } else if ((addressBeans.get(i).getAddressId() != null && !addressBeans.get(i).getAddressId().equalsIgnoreCase("") && !addressBeans.get(i).getAddressId().equalsIgnoreCase("0")) && addressBean.getAddressId().equalsIgnoreCase(addressBeans.get(i).getAddressId())) {

                addressBeans.remove(i);
                if (encodedImageString != null && !encodedImageString.equalsIgnoreCase("")) {
                    addressBean1.setVerifiedRights("1");
                }
                generalDao.insertMyDataAddressBean(addressBean1);
                break;
            }
        }

        //Update My Data Bean for Address list

        MyDataBean myDataBean = generalDao.getMyDataBeanByClient(ClientID, CustomClientId);
        if (myDataBean != null) {
            try {

                ArrayList<WorkingHrsPlaceData> tempWorkingList = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                for (int i = 0; i < tempWorkingList.size(); i++) {
                    if (tempWorkingList.get(i).getClient_id().equalsIgnoreCase(ClientID)) {
                        tempWorkingList.get(i).setIsVerified("0");
                        SessionUtil.addAllWorkingHrsPlaceOffline(context, tempWorkingList);
                        break;
                    }
                }
                // Unlike a new address, an edit keeps the existing count and fills "1" only when
                // the count is blank, since a row is replaced rather than added.
                String addressCount;
                if (CRMStringUtil.isNonEmptyStr(myDataBean.getAddressCount())) {
                    addressCount = myDataBean.getAddressCount();
                } else {
                    addressCount = "1";
                }
                generalDao.updateMyDataBeanByClient(ClientID, CustomClientId, addressBean1.getFullAddress(), addressCount, "1", addressBean1.getCoordinates());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Uses the same schedule-row matching as updateAddress, but keeps the count rather than
        // raising it. Only the address-image flag changes, plus the count when it is blank.
        ArrayList<MyDataBean> todayScheduleList = SessionUtil.getTodayScheduleListOffline(context);
        if (todayScheduleList != null) {
            for (int j = 0; j < todayScheduleList.size(); j++) {
                if (CRMStringUtil.isNonEmptyStr(todayScheduleList.get(j).getCustomClientId())) {
                    if ((ClientID == null || ClientID.equalsIgnoreCase("0")) || (todayScheduleList.get(j).getClient_Id() == null || !todayScheduleList.get(j).getClient_Id().equalsIgnoreCase("0") || !(todayScheduleList.get(j).getClient_Id().equalsIgnoreCase(ClientID)))) {
                        if ((CustomClientId == null || CustomClientId.equalsIgnoreCase("0") || CustomClientId.equalsIgnoreCase("")) || todayScheduleList.get(j).getCustomClientId() == null || todayScheduleList.get(j).getCustomClientId().equalsIgnoreCase("") || todayScheduleList.get(j).getCustomClientId().equalsIgnoreCase("") || (!todayScheduleList.get(j).getCustomClientId().equalsIgnoreCase(CustomClientId))) {
                            continue;
                        }
                    }

                    String addressCount;
                    if (CRMStringUtil.isNonEmptyStr(todayScheduleList.get(j).getAddressCount())) {
                        addressCount = todayScheduleList.get(j).getAddressCount();
                    } else {
                        addressCount = "1";
                    }
                    todayScheduleList.get(j).setAddressCount(addressCount);
                    todayScheduleList.get(j).setAddressImage("1");
                    SessionUtil.addTodayScheduleListOffline(context, todayScheduleList);
                    break;

                } else {
                    if (todayScheduleList.get(j).getClient_Id().equalsIgnoreCase(ClientID)) {

                        todayScheduleList.get(j).setAddressImage("1");
                        String addressCount;
                        if (CRMStringUtil.isNonEmptyStr(todayScheduleList.get(j).getAddressCount())) {
                            addressCount = todayScheduleList.get(j).getAddressCount();
                        } else {
                            addressCount = "1";
                        }
                        todayScheduleList.get(j).setAddressCount(addressCount);
                        SessionUtil.addTodayScheduleListOffline(context, todayScheduleList);
                        break;
                    }

                }


            }
        }

        // Both refresh preferences are set whether or not a row was matched above.
        SharedPrefManager.SetPreferences(context, "Datafragment", "1");
        SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");

        // For a retake, the row image shows the new capture at once and the badge and address text
        // are cleared. The adapter is not notified, so these stay the only row changes until it
        // rebinds.
        if (flag == 2) {
            Glide.with(this).load(bitmap).into(holder.address_image);
            holder.text_group_by.setText("");
            holder.address_name.setText("");
            holder.rejected_image.setVisibility(View.GONE);
        }
        layout.dismiss();
    }

    /**
     * Returns true only when GPS is on and fine location is granted. With GPS off, it asks
     * CRMLocation to enable GPS and returns false. With GPS on but no permission,
     * checkLocationPermission starts a request, and the re-check then finds the permission denied,
     * so it also returns false. The flow then resumes in onRequestPermissionsResult.
     */
    public boolean statusCheck() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gpsOnOff = true;
        } else {
            gpsOnOff = false;
        }
        if (!gpsOnOff) {
            final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                buildAlertMessageNoGps();
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    gpsOnOff = false;
                }
            }
        } else {
            if (!checkLocationPermission()) {

                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    gpsOnOff = true;
                    flag = 1;
                } else if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                    gpsOnOff = false;

                }
            }

        }

        return gpsOnOff;
    }

    /**
     * Ignores its context argument and asks CRMLocation to enable GPS for this activity, the same
     * call buildAlertMessageNoGps makes.
     */
    public void showSettingsAlert(final Context context) {
        CRMLocation.crmLocation.EnableGPSAutoMatically(AddressVerification.this);
    }

    /**
     * Returns true if fine location is already granted. Otherwise it requests the permission with
     * code 122, first through an explanatory dialog when the system says a rationale should be
     * shown, and returns false at once. The answer arrives later in onRequestPermissionsResult.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                new AlertDialog.Builder(this)
                        .setTitle("Location Permission")
                        .setMessage("Please Allow Location permission!!")
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                ActivityCompat.requestPermissions(AddressVerification.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }

    private void buildAlertMessageNoGps() {
        CRMLocation.crmLocation.EnableGPSAutoMatically(AddressVerification.this);
    }

    /**
     * The toolbar's up arrow acts like back, and the event still goes on to the superclass
     * afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Great-circle distance by the spherical law of cosines. The central angle in degrees is
     * multiplied by 60, then by 1.1515, then by 1000. For example, (0, 0) to (0, 1) gives an angle
     * of 1 degree, and 60 × 1.1515 = 69.09, returned as 69090.
     */
    private double meterDistanceBetweenCheckInPoints(double lat1, double lon1, double lat2, double lon2) {

        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1))
                * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1))
                * Math.cos(deg2rad(lat2))
                * Math.cos(deg2rad(theta));

        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;

        return (dist * 1000);
    }

    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }

    /**
     * Spinner adapter over AddressTypeBean items. Each call inflates a new row, and items whose
     * group name is not "AddressType" keep their row but hide both the text and the divider.
     * getItem returns null and getItemId returns 0 for every position.
     */
    public class AddressTypeAdapter extends BaseAdapter {
        Context context;
        List<AddressTypeBean> addressList;
        LayoutInflater inflter;

        public AddressTypeAdapter(Context applicationContext, List<AddressTypeBean> addressType) {
            this.context = applicationContext;
            this.addressList = addressType;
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
        public View getView(final int position, View view, ViewGroup viewGroup) {

            view = inflter.inflate(R.layout.custom_spinner_item, null);
            AddressTypeBean addressTypeBean = addressList.get(position);
            TextView addressTypeName = (TextView) view.findViewById(R.id.txtContinent);
            View divider = view.findViewById(R.id.divider);
            if (addressTypeBean.getGroupName().equalsIgnoreCase("AddressType")) {
                addressTypeName.setText(addressTypeBean.getName());
            } else {
                addressTypeName.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Handles a tapped place suggestion. It clears the house-number field, puts the place address
     * in the search box, and passes the coordinates, the locality field and the zone dialog to
     * CRMAppUtil.getPlaceInfo. A place without a name or coordinates is ignored; after success or
     * any exception, the suggestion list is hidden.
     */
    @Override
    public void click(Place place) {
        try {
            if (place != null && place.getName() != null && place.getLatLng() != null) {
                String cityState = place.getName().toString();
                String cityStateArray[] = cityState.split(",");
                etAddr1.setText("");
                autoCompView.setText(place.getAddress());

                CRMAppUtil.getPlaceInfo(place.getLatLng().latitude, place.getLatLng().longitude, context, autoCompView, etAddr2, zoneSelectionDynamic);
                placesRv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            placesRv.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Type "company" (any case) gets the company field map, and every other type, including empty,
     * gets the lead map. The zone dialog starts at 0.0 coordinates because no fix exists yet;
     * onGetLocation later supplies the first real one.
     */
    private void setUpZoneSelection(String clientType) {
        zoneSelectionDynamic = new ZoneSelectionDynamicDialog(this, dynamicSpinnerLayout, mapView
                , CRMStringUtil.isNonEmptyStr(clientType) && clientType.equalsIgnoreCase("company") ? displayNameStateCityCompany : displayNameStateCityLead);
        zoneSelectionDynamic.setLatitude(latitude);
        zoneSelectionDynamic.setLongitude(longitude);
        zoneSelectionDynamic.setUpZoneSelection(null);
    }
}
