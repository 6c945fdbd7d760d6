/*
 * Lets a field user add a client's address with a geotagged photo, and re-verify the photo of an
 * address already on file. Start-up reads admin settings, form metadata and stored addresses from
 * the Room database, builds the form and the address list, then reloads the list through
 * getClientData. Both capture paths confirm GPS and location permission, fetch a location fix,
 * then launch the camera; onActivityResult turns the picture into a Base64 string held in
 * encodedImageString. Saving or confirming writes an AddressBean to the database, patches the
 * cached schedule and work-place lists, and uploads the bean, finishing the activity on response
 * code 1065. The shared field flag tells the camera result and the save code whether the photo
 * belongs to a new address (1) or to an existing row (2).
 */
package com.eltatia.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AppCompatActivity;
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
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnLocationCallBack;
import com.eltatia.interfaces.OnSpinnerItemClickListener;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMUtilFileUpload;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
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
 * Hosts both the new-address form and the list of stored addresses. It is also the click target of
 * PlacesAutoCompleteAdapter, so a tapped place suggestion arrives in click(Place).
 */
public class AddressVerifyFragment extends MassistFragment implements PlacesAutoCompleteAdapter.ClickListener {

    private final static String TAG = "AddressVerifyFragment";

    private TextViewPlus txtLocationImg;
    private TextView header;
    private TextView textSelectAddressType;
    private EditText etAddr1, etAddr2, etLandmark;
    private ImageView previewImg, image, defaultImageView;
    /**
     * Latest captured picture, decoded in onActivityResult. A new-address save takes its photo
     * branch only while this is non-null, and the row dialog previews it ahead of stored images.
     * setUIDataBlank and the dialog's close button reset it to null so one capture is not reused
     * for a later address.
     */
    private Bitmap bitmap;
    private Spinner addressTypeSpinner;
    private LinearLayout layout, dynamicSpinnerLayout;
    private Button btnYes, btnClickUpdate;
    private LinearLayout layoutAddressHeader;
    private RecyclerView addressRecyclerView;
    private AddressListAdapter aAdapter;
    /**
     * Identity of the client whose addresses are shown. Database lookups pass both ids; when
     * ClientID is "0", a saved address carries CustomClientId as its client id instead.
     */
    private String ClientID = "", CustomClientId = "", strUpdateRightId = "";
    private String Emp_ID = "", mediaFileName, pageTitle = "", statusUpdateRightId = "";
    private Address locationAdd;
    /**
     * Copied from location on each successful fix and left at 0 until the first one. This is why
     * setUpZoneSelection hands the zone dialog 0,0 and onGetLocation fills it in later.
     */
    private double latitude, longitude;
    /**
     * Location permission request code used by checkLocationPermission. onRequestPermissionsResult
     * handles its grant together with the camera code, and a grant restarts selectImage.
     */
    private final static int MY_PERMISSIONS_REQUEST_LOCATION = 122;
    private Location location;
    private LocationManager locationManager;
    private TextView addressLatLong;
    private ImageLoadingUtils imageUtil;
    private Context context;
    private GeneralDao generalDao;
    private AdminSetting searchLocalityAdminSetting;
    private AdminSetting actualAddressPincode;
    /**
     * Picture file name inside CRMImageUtil's file directory. openCamera passes it to
     * CRMImageUtil.openCamera and onActivityResult reads the same name back, so the two uses must
     * stay identical.
     */
    private final String fileName = "vd.jpg";
    /**
     * Base64 text of the latest capture. It becomes the address photo and gates the six-digit
     * pincode extraction. In the row dialog a null value finishes without uploading, while an
     * empty string, as left by setUIDataBlank, still goes to the upload.
     */
    String encodedImageString;
    private ZoneSelectionDynamicDialog zoneSelectionDynamic;
    private LinearLayout linearLayoutAddAddress;
    private CardView cardViewAddress;
    private MapView mapView;
    private RelativeLayout relativeLayoutAddaddress;
    private ImageView iv_min_max;
    private View view = null;
    private int itemPosition;
    /**
     * Address label that came with the last location fix. It is stored as the bean's actual
     * address and searched for a six-digit pincode.
     */
    private String addressValue = "";
    private final JSONObject addressParams = new JSONObject();
    private final JSONArray addressArray = new JSONArray();
    private final String streetAddress = "";
    private String selectedAddressType = "";
    private final List<AddressTypeBean> addressTypeList = new ArrayList<>();
    /**
     * Addresses shown in the list. onCreateView fills it once so showUI can prefill the form from
     * entry 0. getClientData then replaces it with a freshly loaded list, and updateAddress
     * appends each new address to it.
     */
    private List<AddressBean> addressBeanArrayList = new ArrayList<>();
    /**
     * True when the stored client status equals "inactive" in any letter case. It hides the
     * add-address bar and each row's edit icon.
     */
    boolean isInActive;
    private static final String OUT_JSON = "/json";

    private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
    private EditText placesAutocomplete;
    private RecyclerView placesRv;
    private PlacesAutoCompleteAdapter mAutoCompleteAdapter;
    private boolean isGPSEnable = false, gpsOnOff = false;
    private final static int SEARCH_LOCATION = 121;
    private String geoLocationState = "", geoLocationCity = "";
    /**
     * Serves both as the camera activity request code and as the camera permission request code,
     * so onActivityResult and onRequestPermissionsResult both test it.
     */
    private static final int CAMERA_PIC_REQUEST = 1;
    /**
     * Which capture is under way. It is 1 for the new-address form (set by the form's photo tap
     * and by statusCheck) and 2 for replacing an existing row's photo. onActivityResult uses it to
     * pick the preview view; updateAddress and the row dialog use it to decide whether to fill the
     * photo fields.
     */
    private int flag = 1;
    /**
     * Scratch bitmaps shared by all rows and dialogs. decodedByte holds the last row thumbnail
     * decoded in onBindViewHolder, and decodedByteUpdate holds the photo the row dialog shows
     * after its delay.
     */
    private Bitmap decodedByte = null;
    private Bitmap decodedByteUpdate = null;
    /**
     * Address-form field metadata from the stored form JSON, keyed by lower-cased DbFeild.
     * setUpZoneSelection passes the company map for company clients and the lead map for every
     * other type.
     */
    private final HashMap<String, DynamicFormBean> displayNameStateCityCompany = new HashMap<>();
    private final HashMap<String, DynamicFormBean> displayNameStateCityLead = new HashMap<>();
    /**
     * True when the client's address master has the group name "Group". In form-address mode it
     * keeps the header bar visible and lets it toggle the form even after one address exists.
     */
    boolean isMultipleAddress = false;
    /**
     * Admin theme code read in showUI and reused by the row dialog. The codes "0" to "7" pick
     * colours; any other value, or no setting at all, falls back to the default colours.
     */
    private String themeColor = "0";

    /**
     * Packs the client identity, titles, rights ids, list position and client type into the
     * argument bundle, under the keys that onCreate reads back. The position is later returned to
     * the caller in the result intent.
     */
    public static AddressVerifyFragment newInstance(String client_id, String pageTitle, String empId, String CustomClientId, int position,
                                                    String updateRightId, String statusUpdateRightId, String clientType) {
        AddressVerifyFragment fragment = new AddressVerifyFragment();
        Bundle args = new Bundle();
        args.putString("clientId", client_id);
        args.putString("pageTitle", pageTitle);
        args.putString("Emp_ID", empId);
        args.putString("CustomClientId", CustomClientId);
        args.putInt("position", position);
        args.putString("updateRightId", updateRightId);
        args.putString("statusUpdateRightId", statusUpdateRightId);
        args.putString("ClientType", clientType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Key used to look up the stored form JSON (DataStorageEntity) in onCreateView and showUI.
     */
    private String clientType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the fields keep their initial values. Bundle.getString returns null
        // for an absent key even when a bundle exists, so callers should always use newInstance,
        // which writes every key.
        if (getArguments() != null) {
            ClientID = getArguments().getString("clientId");
            CustomClientId = getArguments().getString("CustomClientId");
            strUpdateRightId = getArguments().getString("updateRightId");
            statusUpdateRightId = getArguments().getString("statusUpdateRightId");
            clientType = getArguments().getString("ClientType");
            pageTitle = getArguments().getString("pageTitle");
            Emp_ID = getArguments().getString("Emp_ID");
            itemPosition = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Step order matters here. The metadata maps must be loaded before showUI builds the zone
        // dialog from them. The first address load must come before showUI, which prefills the
        // form from entry 0. showUI must bind the list views before getClientData touches them.
        view = inflater.inflate(R.layout.fragment_address_verify, container, false);
        context = getContext();

        generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // These admin settings act as switches by presence: a non-null row turns the feature on
        // whatever its value. The one exception is Address_Search_locality_Mandate, whose
        // DisplayOrder "1" also makes the house field mandatory.
        searchLocalityAdminSetting = generalDao.getAdminSettingFlag("Address_Search_locality_Mandate");
        actualAddressPincode = generalDao.getAdminSettingFlag("ActualAddressPincode");
        imageUtil = new ImageLoadingUtils(getActivity());

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Read once at creation. The save and capture paths query the GPS provider again before
        // each use.
        isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        mapView = view.findViewById(R.id.map_layout);
        MapsInitializer.initialize(getContext());
        // A MapView must receive its host's lifecycle calls. This forwards creation with the saved
        // state so the zone dialog can draw its map.
        mapView.onCreate(savedInstanceState);

        DataStorageEntity dataStorageEntity = generalDao.getDataStorageEntity(clientType);
        if (dataStorageEntity != null) {
            loadDataStorageEntity(dataStorageEntity);
        }

        // Preload that lets showUI prefill the form fields from the first stored address.
        // getClientData then discards this list.
        List<AddressBean> savedAddresses = generalDao.getAllAddressBean(ClientID, CustomClientId);
        if (savedAddresses != null) {
            addressBeanArrayList.addAll(savedAddresses);
        }
        showUI(view);
        getClientData(ClientID, getActivity(), CustomClientId);

        AdminSetting searchGooglePlaceOnAddressLocality = generalDao.getAdminSettingFlag("searchGooglePlaceOnAddressLocality");

        // The place search field is shown only when the searchGooglePlaceOnAddressLocality setting
        // exists.
        placesAutocomplete = (EditText) view.findViewById(R.id.places_autocomplete);
        placesAutocomplete.setVisibility(View.GONE);
        if (searchGooglePlaceOnAddressLocality != null) {
            placesAutocomplete.setVisibility(View.VISIBLE);
        }
        placesRv = (RecyclerView) view.findViewById(R.id.placesRv);
        // The suggestion list is wired only when a connection exists at creation. Without one, the
        // search field can still be visible, but no text watcher is attached and typing shows no
        // suggestions.
        if (DialogUtil.checkInternetConnection(context)) {
            mAutoCompleteAdapter = new PlacesAutoCompleteAdapter(getActivity());

            placesRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAutoCompleteAdapter.setClickListener(this);
            placesRv.setAdapter(mAutoCompleteAdapter);
            placesAutocomplete.addTextChangedListener(CRMAppUtil.getTextWatcher(placesRv, mAutoCompleteAdapter, context));
        }

        return view;
    }

    /**
     * Parses the stored form JSON and fills the two metadata maps from Company.AddressList and
     * Lead.AddressList. Each entry needs DisplayName, IsForm, DbFeild and IsRequired, and
     * getString throws on a missing key. Because a single inner try covers both sections, one bad
     * Company entry also skips the rest of Company and the whole Lead section. A duplicate
     * DbFeild, compared without case, keeps the later entry; an empty one is not stored.
     */
    private void loadDataStorageEntity(DataStorageEntity dataStorageEntity) {
        try {
            JSONObject jsonDataStorage = new JSONObject(dataStorageEntity.getDataJsonValue());
            try {
                if (jsonDataStorage.has("Company") && !jsonDataStorage.isNull("Company")) {
                    JSONObject jsonAddress = jsonDataStorage.getJSONObject("Company");
                    if (jsonAddress.has("AddressList")) {
                        JSONArray jsonArray = jsonAddress.getJSONArray("AddressList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            DynamicFormBean dynamicFormBean = new DynamicFormBean();
                            dynamicFormBean.setDisplayName(jsonObject.getString("DisplayName"));
                            dynamicFormBean.setIsForm(jsonObject.getString("IsForm"));
                            dynamicFormBean.setDbFeild(jsonObject.getString("DbFeild"));

                            dynamicFormBean.setIsRequired(jsonObject.getString("IsRequired"));
                            if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getDbFeild()))
                                displayNameStateCityCompany.put(dynamicFormBean.getDbFeild().toLowerCase(), dynamicFormBean);
                        }
                    }
                }
                if (jsonDataStorage.has("Lead") && !jsonDataStorage.isNull("Lead")) {
                    JSONObject jsonAddress = jsonDataStorage.getJSONObject("Lead");
                    if (jsonAddress.has("AddressList")) {
                        JSONArray jsonArray = jsonAddress.getJSONArray("AddressList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            DynamicFormBean dynamicFormBean = new DynamicFormBean();
                            dynamicFormBean.setDisplayName(jsonObject.getString("DisplayName"));
                            dynamicFormBean.setIsForm(jsonObject.getString("IsForm"));
                            dynamicFormBean.setDbFeild(jsonObject.getString("DbFeild"));
                            dynamicFormBean.setIsRequired(jsonObject.getString("IsRequired"));
                            if (CRMStringUtil.isNonEmptyStr(dynamicFormBean.getDbFeild()))
                                displayNameStateCityLead.put(dynamicFormBean.getDbFeild().toLowerCase(), dynamicFormBean);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception je) {
            je.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @SuppressLint("SetTextI18n")
    private void getClientData(final String clientIds, final Context context, String CustomClientId) {
        addressBeanArrayList = new ArrayList<>();
        List<AddressBean> addList = generalDao.getAllAddressBean(clientIds, CustomClientId);

        if (addList != null) {
            try {
                addressBeanArrayList.addAll(addList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (addressBeanArrayList != null && addressBeanArrayList.size() > 0) {
            layoutAddressHeader.setVisibility(View.VISIBLE);
            addressRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            aAdapter = new AddressListAdapter(addressBeanArrayList);
            addressRecyclerView.setAdapter(aAdapter);
            linearLayoutAddAddress.setVisibility(View.GONE);
            iv_min_max.setImageResource(R.drawable.ic_action_down);
        } else {
            layoutAddressHeader.setVisibility(View.GONE);
            linearLayoutAddAddress.setVisibility(View.VISIBLE);
            iv_min_max.setImageResource(R.drawable.ic_action_up);
        }
        // In form-address mode ("1"), a client limited to one address loses the add bar once it
        // has one, so no second address can be started from this screen.
        String isFormAddress = SharedPrefManager.getPreferences(context, "IsFormAddress");
        if (isFormAddress.equalsIgnoreCase("1")) {
            if (!isMultipleAddress && addressBeanArrayList.size() >= 1) {
                relativeLayoutAddaddress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    // -------------------- to show UI ----------------------------//

    private void showUI(View view) {
        // Binds the form and list views, decides the multiple-address and inactive modes, and
        // wires the photo, save and header-toggle handlers. It also prefills the form from the
        // first stored address and applies the theme colours. It creates the zone dialog too, so
        // dynamicSpinnerLayout is bound before setUpZoneSelection runs.
        addressLatLong = (TextView) view.findViewById(R.id.tv_address_latlang);
        txtLocationImg = (TextViewPlus) view.findViewById(R.id.txt_location_image);
        addressRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_address);
        layoutAddressHeader = (LinearLayout) view.findViewById(R.id.layout_address_image_header);
        cardViewAddress = (CardView) view.findViewById(R.id.layout_cardView);
        etAddr1 = (EditText) view.findViewById(R.id.flat_house_floor);
        etAddr2 = (EditText) view.findViewById(R.id.street_locality);

        etLandmark = (EditText) view.findViewById(R.id.landmark);
        TextView tv_street_locality_mandate = (TextView) view.findViewById(R.id.street_locality_star);
        tv_street_locality_mandate.setVisibility(View.GONE);
        // The locality star appears whenever the locality setting exists, matching performSave,
        // which then refuses an empty locality.
        if (searchLocalityAdminSetting != null) {
            tv_street_locality_mandate.setVisibility(View.VISIBLE);
        }

        TextView tv_flat_house_floor_mandate = (TextView) view.findViewById(R.id.flat_house_floor_star);
        tv_flat_house_floor_mandate.setVisibility(View.GONE);
        // The house-number star appears only when the setting's DisplayOrder is "1", the same
        // condition under which performSave requires the house field.
        if (searchLocalityAdminSetting != null) {
            if (CRMStringUtil.isNonEmptyStr(searchLocalityAdminSetting.getDisplayOrder())) {
                if (searchLocalityAdminSetting.getDisplayOrder().equalsIgnoreCase("1")) {
                    tv_flat_house_floor_mandate.setVisibility(View.VISIBLE);
                }
            }
        }
        dynamicSpinnerLayout = (LinearLayout) view.findViewById(R.id.dynamic_spinner_layout);
        relativeLayoutAddaddress = (RelativeLayout) view.findViewById(R.id.layout_address_header);

        image = (ImageView) view.findViewById(R.id.address_image);
        // Shows the current bitmap full size in a dialog. previewImg now points at this dialog's
        // view, and the field is shared with the row dialog and with onActivityResult's flag-2
        // branch.
        image.setOnClickListener(view1 -> {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_view_image_address_verify);
            dialog.show();
            previewImg = (ImageView) dialog.findViewById(R.id.full_img);
            ImageView close_img = (ImageView) dialog.findViewById(R.id.close);
            Glide.with(getContext())
                    .load(bitmap)
                    .into(previewImg);
            close_img.setOnClickListener(view11 -> dialog.dismiss());
        });

        layout = view.findViewById(R.id.linear_layout);
        Button updateAddress = (Button) view.findViewById(R.id.update_address);
        Button btnSaveAddress = view.findViewById(R.id.btn_save_address);

        addressTypeSpinner = (Spinner) view.findViewById(R.id.spinner_address_type);
        textSelectAddressType = (TextView) view.findViewById(R.id.select_address);
        linearLayoutAddAddress = view.findViewById(R.id.address_linear_layout);
        iv_min_max = (ImageView) view.findViewById(R.id.widget_up_down);

        DataStorageEntity dataStorageEntity = CRMGoogleRoomDatabase.getInstance(context).generalDao().getDataStorageEntity(clientType);
        MyDataBean myDataBean = CRMGoogleRoomDatabase.getInstance(context).generalDao().getMyDataBeanByClient(ClientID, CustomClientId);
        // A missing client record passes an empty type, and setUpZoneSelection then uses the lead
        // metadata.
        setUpZoneSelection(myDataBean != null ? myDataBean.getClient_Type1() : "");

        // Inactive means a non-empty status equal to "inactive" in any case; a missing record
        // counts as active.
        isInActive = myDataBean != null && CRMStringUtil.isNonEmptyStr(myDataBean.getClientStatus()) && myDataBean.getClientStatus().equalsIgnoreCase("inactive");

        // Multiple-address mode comes from the address master of the stored form. The lead master
        // is used when Client_Type1 is "lead", and the client master for any other non-empty type.
        // If the master cannot be read, the exception is caught and the mode stays false.
        if (dataStorageEntity != null) {
            if (myDataBean != null && CRMStringUtil.isNonEmptyStr(myDataBean.getClient_Type1())) {
                try {
                    JSONObject jsonDataStorage = new JSONObject(dataStorageEntity.getDataJsonValue());
                    DynamicFormBean addressMaster = null;

                    if (myDataBean.getClient_Type1().equalsIgnoreCase("lead"))
                        addressMaster = ConversionHelper.getDynamicFormLeadDataAddressMaster(jsonDataStorage);
                    else
                        addressMaster = ConversionHelper.getDynamicFormClientDataAddressMaster(jsonDataStorage);
                    isMultipleAddress = CRMStringUtil.isNonEmptyStr(addressMaster.getGroupName()) && addressMaster.getGroupName().equalsIgnoreCase("Group");
                } catch (Exception je) {
                    je.printStackTrace();
                }

            }
        }

        // Expands the form when the saved toggle state is "min_address"; getClientData, which runs
        // later, sets the form's visibility again.
        String address_min_max = SharedPrefManager.getPreferences(context, "min_max_address");
        if (address_min_max.equalsIgnoreCase("min_address")) {
            linearLayoutAddAddress.setVisibility(View.VISIBLE);
            iv_min_max.setImageResource(R.drawable.ic_action_up);
        }

        // Header tap toggles the form, but only in form-address mode. The saved state cycles so
        // that "max_address" collapses and stores "min_address", while "min_address" or any other
        // value expands and stores "max_address". The arrow icon follows the same state.
        relativeLayoutAddaddress.setOnClickListener(v1 -> {

            String isFormAddress = SharedPrefManager.getPreferences(context, "IsFormAddress");
            if (isFormAddress.equalsIgnoreCase("1")) {
                if (isMultipleAddress) {
                    String address_min_max1 = SharedPrefManager.getPreferences(context, "min_max_address");
                    if (address_min_max1.equalsIgnoreCase("max_address")) {
                        linearLayoutAddAddress.setVisibility(View.GONE);
                        iv_min_max.setImageResource(R.drawable.ic_action_down);
                        SharedPrefManager.SetPreferences(getActivity(), "min_max_address", "min_address");
                    } else if (address_min_max1.equalsIgnoreCase("min_address")) {
                        linearLayoutAddAddress.setVisibility(View.VISIBLE);
                        iv_min_max.setImageResource(R.drawable.ic_action_up);
                        SharedPrefManager.SetPreferences(getActivity(), "min_max_address", "max_address");
                    } else {
                        linearLayoutAddAddress.setVisibility(View.VISIBLE);
                        iv_min_max.setImageResource(R.drawable.ic_action_up);
                        SharedPrefManager.SetPreferences(getActivity(), "min_max_address", "max_address");
                    }
                } else {
                    // In single-address mode, a tap with one address or none only shows the
                    // multiple-address message; with more addresses it toggles like
                    // multiple-address mode.
                    if (addressBeanArrayList.size() <= 1) {
                        Toast.makeText(context, getResources().getString(R.string.multiple_address_msg), Toast.LENGTH_LONG).show();
                    } else {
                        String address_min_max1 = SharedPrefManager.getPreferences(context, "min_max_address");
                        if (address_min_max1.equalsIgnoreCase("max_address")) {
                            linearLayoutAddAddress.setVisibility(View.GONE);
                            iv_min_max.setImageResource(R.drawable.ic_action_down);
                            SharedPrefManager.SetPreferences(getActivity(), "min_max_address", "min_address");
                        } else if (address_min_max1.equalsIgnoreCase("min_address")) {
                            linearLayoutAddAddress.setVisibility(View.VISIBLE);
                            iv_min_max.setImageResource(R.drawable.ic_action_up);
                            SharedPrefManager.SetPreferences(getActivity(), "min_max_address", "max_address");
                        } else {
                            linearLayoutAddAddress.setVisibility(View.VISIBLE);
                            iv_min_max.setImageResource(R.drawable.ic_action_up);
                            SharedPrefManager.SetPreferences(getActivity(), "min_max_address", "max_address");
                        }
                    }
                }
            }
        });
        // Inactive clients cannot add addresses, so the add bar is hidden after its handler is
        // set.
        if (isInActive) {
            relativeLayoutAddaddress.setVisibility(View.GONE);
        }

        setUpAddressTypeSpinner(addressTypeSpinner, textSelectAddressType);
        // Prefills the form from the first stored address. On an empty list, get(0) throws and the
        // catch leaves the field blank. A failure on the house field also relabels the update
        // button "Save".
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
            updateAddress.setText("Save");
        }

        defaultImageView = (ImageView) view.findViewById(R.id.change_image_wall);
        // The default image forwards its tap to the photo layout, so both views start the same
        // capture flow.
        defaultImageView.setOnClickListener(view12 -> layout.performClick());

        // Starts a new-address capture only when statusCheck reports GPS on and location
        // permission granted; otherwise statusCheck has already prompted the user.
        layout.setOnClickListener(view13 -> {
            if (statusCheck()) {
                flag = 1;
                selectImage();
            }
        });

        // Save flow: checks GPS, fetches a fresh fix, stores it in location, latitude, longitude
        // and addressValue, and only then calls performSave. The saved coordinates and label
        // therefore come from the moment of saving, not from the earlier photo.
        btnSaveAddress.setOnClickListener(view14 -> {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // With GPS off, the user is prompted to enable it and nothing is saved; the user has
            // to tap again afterwards.
            if (!isGPSEnabled) {
                try {
                    //GPS is not enable
                    CRMLocation.crmLocation.EnableGPSAutoMatically(getActivity());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // The progress dialog cannot be cancelled, so it stays up until the location callback
            // dismisses it.
            final ProgressDialog progressBar = new ProgressDialog(context);
            progressBar.setMessage(CRMStringUtil.getString(context, R.string.fetch_location));
            progressBar.show();
            progressBar.setCancelable(false);
            CRMLocation.crmLocation.getMapCurrentLocation(getActivity(), new OnLocationCallBack() {
                @Override
                public void onGetLocation(Location loc, String addressLabel) {
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                    // A null fix ends the flow with a toast, and performSave is not reached.
                    if (loc == null) {
                        CRMAppUtil.showToast(context, R.string.unable_get_location);
                    } else {
                        location = loc;
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        addressValue = addressLabel;
                        performSave();
                    }
                }
            }, true);
        });


        // The update button reuses the save flow, so both buttons validate and store the same way.
        updateAddress.setOnClickListener(view15 -> {
            btnSaveAddress.performClick();
        });

        // Applies the admin theme to the header bars and buttons, sets the context theme and
        // colours the status bar. Codes "2" and "3" give the same look, and any other code,
        // including a null Type, gets the default colours.
        AdminSetting adminSetting_Theme = generalDao.getAdminSettingFlag("themeColor");
        if (adminSetting_Theme != null) {
            themeColor = adminSetting_Theme.getType();

            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                relativeLayoutAddaddress.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                btnSaveAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                updateAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                layoutAddressHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, getActivity(), context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                relativeLayoutAddaddress.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                btnSaveAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                updateAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                layoutAddressHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                context.setTheme(R.style.AppThemeRSM);
                CRMAppUtil.setStatusBarColor(R.color.rsm_name_bg, getActivity(), context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                relativeLayoutAddaddress.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                btnSaveAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                updateAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                layoutAddressHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, getActivity(), context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                relativeLayoutAddaddress.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                btnSaveAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                updateAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                layoutAddressHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, getActivity(), context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                relativeLayoutAddaddress.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                btnSaveAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                updateAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                layoutAddressHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                context.setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, getActivity(), context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                relativeLayoutAddaddress.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                btnSaveAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                updateAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                layoutAddressHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                context.setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, getActivity(), context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                relativeLayoutAddaddress.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                btnSaveAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                updateAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                layoutAddressHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                context.setTheme(R.style.AppThemeFNP);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, getActivity(), context);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                relativeLayoutAddaddress.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                btnSaveAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                updateAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                layoutAddressHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                context.setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, getActivity(), context);
            } else {
                relativeLayoutAddaddress.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                btnSaveAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                updateAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                layoutAddressHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, getActivity(), context);
            }
        } else {
            relativeLayoutAddaddress.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            btnSaveAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            updateAddress.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            layoutAddressHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
            CRMAppUtil.setStatusBarColor(R.color.colorAccent, getActivity(), context);
        }
    }

    /**
     * Offers the AddressType names from the database. With more than one name, a spinner is shown
     * and each selection sets selectedAddressType. With exactly one, that name is chosen silently
     * and the spinner hidden. With none, the spinner is hidden and the type stays empty.
     */
    private void setUpAddressTypeSpinner(Spinner addressTypeSpinner, TextView textSelectAddressType) {
        final List<String> addressTypeList = CRMGoogleRoomDatabase.getInstance(context).generalDao().getGeneralDataName("AddressType");
        if (addressTypeList != null && addressTypeList.size() > 1) {

            addressTypeSpinner.setVisibility(View.VISIBLE);
            textSelectAddressType.setVisibility(View.VISIBLE);

            CRMDynamicView.autoSpinnerLayoutSetup(getActivity(), addressTypeList, addressTypeSpinner, new OnSpinnerItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, int position) {
                    selectedAddressType = addressTypeList.get(position);
                }
            });
        } else {
            if (addressTypeList.size() == 1) {
                selectedAddressType = addressTypeList.get(0);
            }
            addressTypeSpinner.setVisibility(View.GONE);
            textSelectAddressType.setVisibility(View.GONE);
        }
    }

    /**
     * Validates the form, then saves it as a new address. With the locality setting present, the
     * locality must be filled, and also the house field when the setting's DisplayOrder is "1".
     * The zone dialog is then asked to validate its own spinners. Any failure returns before
     * anything is stored.
     */
    public void performSave() {
        if (searchLocalityAdminSetting != null) {
            if (CRMStringUtil.isNonEmptyStr(searchLocalityAdminSetting.getDisplayOrder())) {
                if (searchLocalityAdminSetting.getDisplayOrder().equalsIgnoreCase("1")) {
                    if (CRMStringUtil.isEmptyStr(etAddr1)) {
                        CRMAppUtil.showToast(context, getString(R.string.fill_house_no));
                        return;
                    }
                }
            }
            if (CRMStringUtil.isEmptyStr(etAddr2)) {
                CRMAppUtil.showToast(context, getString(R.string.fill_locality));
                return;
            }
        }
        if (zoneSelectionDynamic != null && zoneSelectionDynamic.isInvalidSpinnerData()) {
            return;
        }
        String address1 = etAddr1.getText().toString();
        String address2 = etAddr2.getText().toString();
        String landmark = etLandmark.getText().toString();


        // One generated id becomes both the custom address id and the address id of the new bean.
        String addId = CRMStringUtil.getUniqueId(context);
        updateAddress(address1, address2, landmark, "add", selectedAddressType, addId, locationAdd);
    }

    private boolean checkCameraHardware(Context context) {
        // FEATURE_CAMERA reports a rear-facing camera, so on a device with only a front camera
        // this is false and "Take Photo" does nothing.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    // Fetch the current location, then offer to take a photo

    private void selectImage() {
        // Same GPS check and location fetch as the save flow, but a successful fix opens the photo
        // chooser instead of saving. This stamps the fix that belongs with the picture.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!isGPSEnabled) {
            try {
                //GPS is not enable
                CRMLocation.crmLocation.EnableGPSAutoMatically(getActivity());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        final ProgressDialog progressBar = new ProgressDialog(context);
        progressBar.setMessage(CRMStringUtil.getString(context, R.string.fetch_location));
        progressBar.show();
        progressBar.setCancelable(false);
        CRMLocation.crmLocation.getMapCurrentLocation(getActivity(), new OnLocationCallBack() {
            @Override
            public void onGetLocation(Location loc, String addressLabel) {
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
                if (loc == null) {
                    CRMAppUtil.showToast(context, R.string.unable_get_location);
                } else {
                    location = loc;
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    addressValue = addressLabel;
                    preformSelectImage();
                }
            }
        }, true);
    }

    private void preformSelectImage() {
        // Offers "Take Photo" or "Cancel". Taking a photo needs camera hardware, then the camera
        // permission (request CAMERA_PIC_REQUEST), then the media or storage permission (request
        // 2), asked one at a time. A denied step ends here and resumes in
        // onRequestPermissionsResult.
        final CharSequence[] options = {"Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    if (checkCameraHardware(getActivity())) {

                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.CAMERA},
                                    CAMERA_PIC_REQUEST);
                        } else {
                            // From Android 13 (TIRAMISU) the media check uses READ_MEDIA_IMAGES;
                            // on earlier versions it uses WRITE_EXTERNAL_STORAGE.
                            if (ContextCompat.checkSelfPermission(getActivity(),
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES},
                                        2);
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
        // Above Lollipop, and unless the AddressVerficationSwitchCamera setting exists,
        // CRMImageUtil opens the camera with the shared file name. Otherwise a plain
        // ACTION_IMAGE_CAPTURE intent without an output file is used, and its result carries only
        // a small bitmap in the "data" extra, which onActivityResult falls back to.
        AdminSetting adminSetting_CameraSwitch = generalDao.getAdminSettingFlag("AddressVerficationSwitchCamera");
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) && (adminSetting_CameraSwitch == null)) {
            CRMImageUtil.openCamera(getActivity(), this, fileName, CAMERA_PIC_REQUEST);
        } else {
            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Continues the permission chain. Request 2 is the media permission: inside this case
        // requestCode is 2, so a grant goes straight to openCamera and a denial shows the media
        // message. Code 1000 shows a toast unless exactly one granted result came back, then
        // continues into the next case because it has no break.
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (requestCode == CAMERA_PIC_REQUEST) {
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES},
                                    2);
                        } else {
                            openCamera();
                        }
                    } else {
                        openCamera();
                    }
                } else {
                    if (requestCode == CAMERA_PIC_REQUEST) {
                        Toast.makeText(getActivity(), "Permission to access Camera is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Permission to access photos, media and files is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }

            case 1000: {
                if (requestCode != 1000 || grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "Please enable location services to allow GPS tracking", Toast.LENGTH_SHORT).show();
                }
            }

            case CAMERA_PIC_REQUEST:
            case MY_PERMISSIONS_REQUEST_LOCATION: {

                // A granted camera or location permission counts only once fine location is also
                // held. A location grant resets flag to 1; a camera grant keeps the current flag.
                // selectImage then reruns the whole location-then-chooser flow, so the user sees
                // the photo dialog again.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        if (requestCode != CAMERA_PIC_REQUEST) {
                            flag = 1;
                        }
                        gpsOnOff = true;

                        selectImage();

                        // Asks the best provider (disabled ones allowed) for updates every 400 ms
                        // or 1 m, with the host activity as listener. The cast is inside the try,
                        // so a host that is not a LocationListener only logs an exception.
                        String ltm_provider = locationManager.getBestProvider(new Criteria(), false);
                        try {
                            locationManager.requestLocationUpdates(ltm_provider, 400, 1, (LocationListener) getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        gpsOnOff = false;
                    }

                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        {

            // Timestamp for extension-less file names. The pattern is two-digit day, month,
            // four-digit year, 12-hour hour (hh), minutes and seconds, so a name like "vd" gains
            // 14 digits plus ".jpg", and morning and evening times give the same digits.
            final Calendar cal = Calendar.getInstance();
            Date currentDate = cal.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyyhhmmss");

            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == CAMERA_PIC_REQUEST) {
                    // Opens the captured file through a content Uri from CRMImageUtil, or a plain
                    // file Uri if none is returned.
                    File mediaFileNew = new File(CRMImageUtil.getFileDir(context), fileName);
                    Uri file_intent = CRMImageUtil.getUriValue(getContext(), mediaFileNew);
                    if (file_intent == null) {
                        file_intent = Uri.fromFile(mediaFileNew);
                    }
                    Uri uri = CRMImageUtil.getUriValue(context, new File(CRMImageUtil.getFileDir(context), "vd"));
                    // The stored file name is the last segment of the "vd" file's Uri, with the
                    // timestamp and ".jpg" added when that segment has no dot. This branch,
                    // including decoding, runs only when that Uri has an authority.
                    if (uri.getAuthority() != null) {
                        String[] array = uri.toString().split("/");
                        mediaFileName = array[array.length - 1];
                        if (mediaFileName.indexOf(".") == -1) {

                            if (flag == 1) {
                                mediaFileName = mediaFileName + formatter.format(currentDate) + ".jpg";
                            }
                            if (flag == 2) {
                                mediaFileName = mediaFileName + formatter.format(currentDate) + ".jpg";
                            }
                        }

                        // Decodes the picture through a read-only descriptor; the finally block
                        // closes it on success or failure.
                        ParcelFileDescriptor parcelFileDescriptor = null;
                        try {
                            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(file_intent, "r");
                            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                            bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (parcelFileDescriptor != null) parcelFileDescriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // If the file gave no bitmap, the small bitmap that a plain capture intent
                        // returns in the "data" extra is used instead.
                        if (bitmap == null && data != null && data.getExtras() != null) {
                            bitmap = (Bitmap) data.getExtras().get("data");
                        }

                        try {

                            // Round trip: the bitmap is encoded to the Base64 text that will be
                            // uploaded, and the preview is decoded back from those bytes, so the
                            // user sees exactly what is stored. For flag 1 the form thumbnail is
                            // hidden and the default view shows the picture. For flag 2 the row
                            // dialog's preview shows it, along with its confirm button and a
                            // "Retake Image" label.
                            String encodedStringVal = CRMImageUtil.encodeImageToStringAndUpload(bitmap);
                            encodedImageString = encodedStringVal;
                            byte[] imageAsBytes = Base64.decode(encodedStringVal.getBytes(), Base64.DEFAULT);
                            if (flag == 1) {
                                image.setVisibility(View.GONE);
                                Bitmap bmp1 = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                Glide.with(getContext())
                                        .load(bmp1)
                                        .into(defaultImageView);
                            }

                            if (flag == 2) {
                                Bitmap bmp1 = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                Glide.with(getContext())
                                        .load(bmp1)
                                        .into(previewImg);
                                btnYes.setVisibility(View.VISIBLE);
                                btnClickUpdate.setText("Retake Image");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (requestCode == 2) {
                    // A request-2 result is read as a picked image. The file name comes from the
                    // media store path, with the same timestamp rule, and the picture is decoded
                    // and encoded the way a camera result is.
                    Uri selectedImageUri = data.getData();
                    if (selectedImageUri != null) {
                        String tempPath = getPathFromURI(selectedImageUri);
                        mediaFileName = tempPath.substring(tempPath.lastIndexOf("/") + 1);
                        if (!mediaFileName.contains(".")) {
                            if (flag == 1) {
                                mediaFileName = mediaFileName + formatter.format(currentDate) + ".jpg";
                            }
                            if (flag == 2) {
                                mediaFileName = mediaFileName + formatter.format(currentDate) + ".jpg";
                            }
                        }

                        ParcelFileDescriptor parcelFileDescriptor = null;
                        try {
                            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(selectedImageUri, "r");
                            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                            bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (parcelFileDescriptor != null) parcelFileDescriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        try {

                            String encodedStringVal = CRMImageUtil.encodeImageToStringAndUpload(bitmap);
                            encodedImageString = encodedStringVal;
                            byte[] imageAsBytes = Base64.decode(encodedStringVal.getBytes(), Base64.DEFAULT);
                            // Unlike a camera capture, a picked image for flag 1 fills both the
                            // form thumbnail and the default view.
                            if (flag == 1) {
                                image.setVisibility(View.VISIBLE);
                                Bitmap bmp1 = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                Glide.with(getContext())
                                        .load(bmp1)
                                        .into(image);
                                Glide.with(getContext())
                                        .load(bmp1)
                                        .into(defaultImageView);
                            }
                            if (flag == 2) {
                                Bitmap bmp1 = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                                Glide.with(getContext())
                                        .load(bmp1)
                                        .into(previewImg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                } else if (resultCode == Activity.RESULT_OK) {
                    CRMImageUtil.getUriValue(context, new File(context.getCacheDir(), "vd"));
                }

            } else if (requestCode == CAMERA_PIC_REQUEST) {
                Toast.makeText(context, "No Image Selected !!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Looks up the MediaStore DATA column for the Uri and returns the first row's value, or null
     * when the query returns no rows.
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
     * Tracking Address Update method
     **/


    private void updateAddress(String address1, String address2, String landmark, String via, String selectedAddressType, String addressId, Address locationAddr) {

        // Builds and stores a new AddressBean from the form. It fills photo fields from the
        // capture, ids, type and zone fields, and a comma-joined full address. It then appends the
        // bean to the list, inserts it, updates the client record and the cached schedule, uploads
        // it with "add", and clears the form.
        final AddressBean addressBean = new AddressBean();

        // Without a captured file name, the photo is named after the current millisecond count,
        // e.g. a 13-digit number followed by ".jpg".
        if (CRMStringUtil.isEmptyStr(mediaFileName)) {
            mediaFileName = Calendar.getInstance().getTimeInMillis() + ".jpg";
        }
        if (bitmap != null) {

            // With a flag-1 capture, the bean takes the Base64 photo, the file name and the
            // location label, and AddressImage ends as "1". Verification rights are "1" only when
            // a fix exists; otherwise the coordinates become the "0.0,0.0" marker that the list
            // shows as "NA". With flag 2, neither block applies and the photo fields stay unset.
            if (flag == 1) {
                addressBean.setAddressImage("");
                addressBean.setFileName(mediaFileName);
                addressBean.setAdressImgName(mediaFileName);
                addressBean.setPhoto(encodedImageString);
                addressBean.setPhotoName(mediaFileName);
                addressBean.setActualAddress(addressValue);
                addressBean.setVerifiedRights("1");
                addressBean.setAddressImage("1");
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

            // Without a photo, the bean is explicitly unverified, with empty photo fields and
            // "0.0,0.0" coordinates.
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

        addressBean.setStreetAddress(address1);
        if (DialogUtil.checkInternetConnection(context)) {
            addressBean.setOfflineMode("online");
        } else {
            addressBean.setOfflineMode("offline");
        }
        // The address id is "0" here so far; it later takes the generated custom id before the
        // bean is listed and inserted.
        addressBean.setAddressId("0");
        addressBean.setCustomAddressId(addressId);

        if (selectedAddressType != null && !selectedAddressType.equalsIgnoreCase("")) {
            addressBean.setAddressType(selectedAddressType);
        } else {
            addressBean.setAddressType("");
        }

        // The zone dialog writes its selections (territory, district, city, state, country,
        // pincode and similar) into the bean, which the full address below reads.
        if (zoneSelectionDynamic != null) {
            zoneSelectionDynamic.setUpAddressBean(addressBean);
        }
        // Joins each non-empty part with a trailing comma, then drops the last comma. For example,
        // house "A", empty locality, landmark "B" and city "C" give "A,B,C," and then "A,B,C".
        // With every part empty, substring(0, -1) throws and the catch leaves the full address as
        // "".
        String fullAddress = "";
        if (!address1.equalsIgnoreCase("")) {
            fullAddress = fullAddress + address1 + ",";
        }
        if (!address2.equalsIgnoreCase("")) {
            fullAddress = fullAddress + address2 + ",";
        }
        if (!landmark.equalsIgnoreCase("")) {
            fullAddress = fullAddress + landmark + ",";
        }

        if (CRMStringUtil.isNonEmptyStr(addressBean.getTerritory())) {
            fullAddress = fullAddress + addressBean.getTerritory() + ",";
        }
        if (CRMStringUtil.isNonEmptyStr(addressBean.getDistrict())) {
            fullAddress = fullAddress + addressBean.getDistrict() + ",";
        }
        if (CRMStringUtil.isNonEmptyStr(addressBean.getCity())) {
            fullAddress = fullAddress + addressBean.getCity() + ",";
        }
        if (CRMStringUtil.isNonEmptyStr(addressBean.getState())) {
            fullAddress = fullAddress + addressBean.getState() + ",";
        }
        if (CRMStringUtil.isNonEmptyStr(addressBean.getCountry())) {
            fullAddress = fullAddress + addressBean.getCountry() + ",";
        }
        if (CRMStringUtil.isNonEmptyStr(addressBean.getPincode())) {
            fullAddress = fullAddress + addressBean.getPincode() + ",";
        }

        String address = "";
        try {
            address = fullAddress.substring(0, fullAddress.length() - 1);
        } catch (Exception ignore) {

        }
        addressBean.setFullAddress(address);
        addressBean.setIsDefault("");
        addressBean.setLandmark(landmark);
        addressBean.setLocality(address2);

        // With a photo and the ActualAddressPincode setting, the first six consecutive digits in
        // the location label become the pincode; a label holding "1234567" yields "123456". This
        // runs after the full address is built, so a pincode found here is not part of it.
        try {
            if (encodedImageString != null && !encodedImageString.equalsIgnoreCase("")) {
                if (actualAddressPincode != null) {
                    if (CRMStringUtil.isNonEmptyStr(addressValue)) {
                        Pattern p = Pattern.compile("(\\d{6})");
                        Matcher m = p.matcher(addressValue);
                        if (m.find()) {
                            addressBean.setPincode(m.group(1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null pincode, or the select-pin-code prompt text the zone dialog may leave, is stored
        // as an empty string.
        if (addressBean.getPincode() != null && !addressBean.getPincode().equalsIgnoreCase(CRMStringUtil.getString(context, R.string.select_pin_code))) {
            addressBean.setPincode(addressBean.getPincode());
        } else {
            addressBean.setPincode("");
        }

        // A client id of "0" is replaced by the custom client id on the saved address.
        if (!ClientID.equalsIgnoreCase("0")) {
            addressBean.setClient_Id(ClientID);
        } else {
            addressBean.setClient_Id(CustomClientId);
        }

        addressBean.setCustomClientId(CustomClientId);
        addressBean.setSessionId(SessionUtil.getSessionId(context));
        addressBean.setEmp_Id(Emp_ID);
        addressBean.setSync(false);
        addressBean.setAddressId(addressBean.getCustomAddressId());


        // The same object goes into the shown list and into the database insert, so both see the
        // final address id. The adapter is rebuilt on each save.
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addressBeanArrayList.add(addressBean);
        aAdapter = new AddressListAdapter(addressBeanArrayList);
        addressRecyclerView.setAdapter(aAdapter);
        aAdapter.notifyDataSetChanged();

        final List<AddressBean> addList = new ArrayList<>();
        addressBean.setAddressId(addressId);
        addList.add(addressBean);
        CRMGoogleRoomDatabase.getInstance(context).generalDao().insertMyDataAddressBean(addList);

        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        MyDataBean myDataBean = generalDao.getMyDataBeanByClient(ClientID, CustomClientId);

        // A flag-1 save with a photo updates the offline caches. The first work-place entry of
        // this client gets IsVerified "0". The first matching schedule entry has its address count
        // raised and its address list replaced by this single address, and both lists are written
        // back. Each loop stops at its first match.
        if (flag == 1) {
            if (bitmap != null) {
                ArrayList<WorkingHrsPlaceData> geoData = SessionUtil.getAllWorkingHrsPlaceOffline(context); // offline
                for (int i = 0; i < geoData.size(); i++) {
                    if (geoData.get(i).getClient_id().equalsIgnoreCase(ClientID)) {
                        geoData.get(i).setIsVerified("0");
                        SessionUtil.addAllWorkingHrsPlaceOffline(context, geoData);
                        break;
                    }
                }
                if (myDataBean != null) {
                    myDataBean.setAddressImage("1");
                }
                ArrayList<MyDataBean> todayScheduleList = SessionUtil.getTodayScheduleListOffline(context);
                if (todayScheduleList != null) {
                    for (int i = 0; i < todayScheduleList.size(); i++) {
                        if (CRMStringUtil.isNonEmptyStr(todayScheduleList.get(i).getCustomClientId())) {
                            // Schedule entries that have a custom client id match on a non-"0"
                            // client id or on a non-empty, non-"0" custom client id; entries
                            // without one match on the client id alone.
                            if ((ClientID != null && !ClientID.equalsIgnoreCase("0") && todayScheduleList.get(i).getClient_Id() != null && !todayScheduleList.get(i).getClient_Id().equalsIgnoreCase("0") && todayScheduleList.get(i).getClient_Id().equalsIgnoreCase(ClientID)) || (CustomClientId != null && !CustomClientId.equalsIgnoreCase("0")
                                    && !CustomClientId.equalsIgnoreCase("") && !todayScheduleList.get(i).getCustomClientId().equalsIgnoreCase("") && todayScheduleList.get(i).getCustomClientId().equalsIgnoreCase(CustomClientId))) {
                                // The count starts at 1 when the entry has none, and otherwise is
                                // the stored number plus one, so "2" becomes "3".
                                int addressCount = 1;
                                if (CRMStringUtil.isNonEmptyStr(todayScheduleList.get(i).getAddressCount()))
                                    addressCount = Integer.parseInt(todayScheduleList.get(i).getAddressCount()) + 1;
                                todayScheduleList.get(i).setAddressCount("" + addressCount);
                                todayScheduleList.get(i).setAddressImage("1");
                                try {
                                    todayScheduleList.get(i).setAddressList(addList);
                                    todayScheduleList.get(i).setAddress(addressBean.getFullAddress());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                SessionUtil.addTodayScheduleListOffline(context, todayScheduleList);
                                break;
                            }
                        } else {
                            if (todayScheduleList.get(i).getClient_Id().equalsIgnoreCase(ClientID)) {
                                todayScheduleList.get(i).setAddressImage("1");
                                int addressCount = 1;
                                if (CRMStringUtil.isNonEmptyStr(todayScheduleList.get(i).getAddressCount()))
                                    addressCount = Integer.parseInt(todayScheduleList.get(i).getAddressCount()) + 1;
                                todayScheduleList.get(i).setAddressCount("" + addressCount);
                                try {
                                    todayScheduleList.get(i).setAddressList(addList);
                                    todayScheduleList.get(i).setAddress(addressBean.getFullAddress());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                SessionUtil.addTodayScheduleListOffline(context, todayScheduleList);
                                break;
                            }
                        }
                    }
                }
                // This is set after the database insert above, so the upload below sees the value.
                addressBean.setVerifiedRights("1");
            } else {
                addressBean.setVerifiedRights("0");
            }
        }

        // Writes the new full address, the raised address count, the client's image flag (set to
        // "1" in memory above for a photo save) and the coordinates to the client record. A
        // non-numeric stored count throws NumberFormatException, which the catch logs, skipping
        // the update.
        if (myDataBean != null) {
            try {
                int addressCount = 1;
                if (CRMStringUtil.isNonEmptyStr(myDataBean.getAddressCount())) {
                    addressCount = Integer.parseInt(myDataBean.getAddressCount()) + 1;
                }
                generalDao.updateMyDataBeanByClient(ClientID, CustomClientId, addressBean.getFullAddress(), addressCount + "", myDataBean.getAddressImage(), addressBean.getCoordinates());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Uploads the bean with mode "add". Only response code 1065 returns the list position and
        // client record to the calling activity with RESULT_OK and finishes it; a failure is
        // ignored.
        CRMUtilFileUpload.uploadSelfieFile(addressBean, context, via, this, new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int responseCode) {
                if (responseCode == 1065) {
                    try {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("position", itemPosition);
                        returnIntent.putExtra("myDataBean", myDataBean);
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK, returnIntent);
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String error, int responseCode) {
            }
        });

        // Runs right after the upload call. Reassigning these fields does not change the values
        // already passed into addressBean.
        setUIDataBlank();

        // Sets three shared-preference flags to "1" once an address has been stored.
        SharedPrefManager.SetPreferences(context, "Datafragment", "1");
        SharedPrefManager.SetPreferences(context, "AddNewClient", "1");
        SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");

    }

    /**
     * Resets the form and the capture state. A null bitmap sends the next save down the no-photo
     * branch, and an empty file name makes updateAddress generate a new one.
     */
    private void setUIDataBlank() {
        etAddr1.setText("");
        etAddr2.setText("");
        etLandmark.setText("");
        placesAutocomplete.setText("");
        image.setImageBitmap(null);
        bitmap = null;
        encodedImageString = "";
        mediaFileName = "";
        addressValue = "";
    }

    /**
     * Fills the search field with the tapped place's address and clears the house field whenever
     * the place has a name. When coordinates are present, CRMAppUtil.getPlaceInfo fills the
     * locality and the zone dialog from them. The suggestion list is hidden in every case,
     * including after an exception.
     */
    @Override
    public void click(Place place) {
        if (place != null) {
            try {
                if (place.getName() != null) {
                    etAddr1.setText("");
                }

                placesAutocomplete.setText(place.getAddress());

                if (place.getLatLng() != null) {
                    CRMAppUtil.getPlaceInfo(place.getLatLng().latitude, place.getLatLng().longitude, context, placesAutocomplete, etAddr2, zoneSelectionDynamic);
                }
                placesRv.setVisibility(View.GONE);

            } catch (Exception e) {
                placesRv.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onGetLocation(Location loc, String addressValue) {
        // Stores a location fix the same way the button flows do and shows its label. The zone
        // dialog's map is seeded only while its latitude is still 0, so later fixes do not move a
        // map that already has a position.
        location = loc;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        this.addressValue = addressValue;
        if (addressLatLong != null) {
            addressLatLong.setText(addressValue);
        }
        if (zoneSelectionDynamic != null && zoneSelectionDynamic.getLatitude() == 0) {
            zoneSelectionDynamic.setLatitude(latitude);
            zoneSelectionDynamic.setLongitude(longitude);
            zoneSelectionDynamic.setUpMap();
        }
    }

    /**
     * Returns true only when GPS is on and fine location is already granted. With GPS off, it
     * prompts to enable GPS and returns false. Without the permission, checkLocationPermission
     * starts a request and this returns false; the flow then resumes in
     * onRequestPermissionsResult.
     */
    public boolean statusCheck() {
        final LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        gpsOnOff = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsOnOff) {
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                buildAlertMessageNoGps();
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    gpsOnOff = false;
                }
            }

        } else {

            if (!checkLocationPermission()) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    gpsOnOff = true;
                    flag = 1;
                } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_DENIED) {
                    gpsOnOff = false;
                }

            }
        }

        return gpsOnOff;
    }

    /**
     * Delegates to the shared GPS-enable prompt; the context argument is not read.
     */
    public void showSettingsAlert(final Context context) {
        CRMLocation.crmLocation.EnableGPSAutoMatically(getActivity());
    }

    /**
     * Returns true when fine location is granted. Otherwise it starts a request with
     * MY_PERMISSIONS_REQUEST_LOCATION, showing an explanation dialog first when the system advises
     * one, and returns false at once without waiting for the answer.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                new AlertDialog.Builder(getActivity())
                        .setTitle("Location Permission")
                        .setMessage("Please Allow Location permission!!")
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();


            } else {
                // Do not need to explain, just ask for permission
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same GPS-enable prompt as showSettingsAlert.
     */
    private void buildAlertMessageNoGps() {
        CRMLocation.crmLocation.EnableGPSAutoMatically(getActivity());
    }


    /**
     * Spherical law of cosines: the central angle is converted to degrees, then scaled by 60, by
     * 1.1515 and by 1000. Points one degree of latitude apart on one meridian give 1 × 60 × 1.1515
     * × 1000 = 69090. For identical points, rounding can push the cosine sum just above 1, where
     * Math.acos returns NaN.
     */
    private double meterDistanceBetweenCheckInPoints(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        dist = dist * 1000;

        return dist;
    }

    /**
     * Spinner adapter over AddressTypeBean rows. getItem returns null and getItemId returns 0, so
     * selection handling must read from addressList by position.
     */
    public class AddressTypeAdapter extends BaseAdapter {
        Context context;
        List<AddressTypeBean> addressList;
        LayoutInflater inflter;

        public AddressTypeAdapter(Context applicationContext, List<AddressTypeBean> address) {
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
            // Inflates a fresh view on each call without reusing the recycled one. Only rows whose
            // group is "AddressType" show a name; other rows hide their text and divider but still
            // take a slot.
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            final AddressTypeBean addressTypeBean = addressList.get(i);
            TextView names = (TextView) view.findViewById(R.id.txtContinent);
            View divider = view.findViewById(R.id.divider);
            if (addressTypeBean.getGroupName().equalsIgnoreCase("AddressType")) {
                names.setText(addressTypeBean.getName());
            } else {
                names.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            return view;
        }
    }


    private void setUpZoneSelection(String type) {
        // Builds the zone dialog on the dynamic spinner layout and the map, with company metadata
        // when the type is "company" and lead metadata for any other or empty type. The
        // coordinates passed here are still 0 until a fix arrives.
        zoneSelectionDynamic = new ZoneSelectionDynamicDialog((AppCompatActivity) getActivity(), dynamicSpinnerLayout, mapView,
                (CRMStringUtil.isNonEmptyStr(type) && type.equalsIgnoreCase("company")) ? displayNameStateCityCompany : displayNameStateCityLead);
        zoneSelectionDynamic.setLatitude(latitude);
        zoneSelectionDynamic.setLongitude(longitude);
        zoneSelectionDynamic.setUpZoneSelection(null);
    }

    /**
     * Adapter to display recycler view.
     */
    class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder> {
        /**
         * Holds the list it was given rather than a copy, so beans appended by updateAddress are
         * also in the adapter's list.
         */
        private final List<AddressBean> addressBeanList;

        public AddressListAdapter(List<AddressBean> addressBeanList) {
            this.addressBeanList = addressBeanList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_address_list, parent, false);

            return new MyViewHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // Row text is the full address or, failing that, city and state joined with no
            // separator, so "X" and "Y" show as "XY".
            final AddressBean addressBean = addressBeanList.get(position);

            holder.address_image.setImageResource(R.drawable.address_image);

            if (CRMStringUtil.isNonEmptyStr(addressBean.getFullAddress())) {
                holder.address_name.setText(addressBean.getFullAddress());
            } else {
                String address = (CRMStringUtil.isNonEmptyStr(addressBean.getCity()) ? addressBean.getCity() : "") +
                        (CRMStringUtil.isNonEmptyStr(addressBean.getState()) ? addressBean.getState() : "");
                holder.address_name.setText(address);
            }

            holder.address_type.setText(addressBean.getAddressType());

            holder.edit_address.setVisibility(View.VISIBLE);

            // Both branches hide show_path, whatever the coordinates.
            String imageCood = addressBean.getCoordinates();
            if (!CRMStringUtil.isNonEmptyStr(imageCood) && (!CRMStringUtil.isNonEmptyStr(imageCood) || !imageCood.equalsIgnoreCase("0,0") ||
                    !imageCood.equalsIgnoreCase("0.0,0.0"))) {
                holder.show_path.setVisibility(View.GONE);
            } else {
                holder.show_path.setVisibility(View.GONE);
            }

            // Badge: status "1" gives a green "A"; status "0" gives a red "R", shows the rejected
            // marker and replaces the text with the rejected message. Any other status, including
            // the "" that updateAddress stores, shows a grey "NA" for "0.0,0.0" coordinates and no
            // badge otherwise. A null status skips straight to the coordinates test.
            holder.text_group_by.setVisibility(View.VISIBLE);
            if (addressBean.getStatus() != null) {
                if (addressBean.getStatus().equalsIgnoreCase("1")) {
                    holder.rejected_image.setVisibility(View.GONE);
                    holder.text_group_by.setBackgroundResource(R.color.green);
                    holder.text_group_by.setText("A");

                } else if (addressBean.getStatus().equalsIgnoreCase("0")) {
                    holder.rejected_image.setVisibility(View.VISIBLE);
                    holder.text_group_by.setBackgroundResource(R.color.red);
                    holder.text_group_by.setText("R");
                    holder.address_name.setText(getString(R.string.address_rejected));
                } else if (addressBean.getCoordinates().equalsIgnoreCase("0.0,0.0")) {
                    holder.text_group_by.setText("NA");
                    holder.text_group_by.setBackgroundColor(Color.GRAY);
                } else {
                    holder.text_group_by.setText("");
                    holder.rejected_image.setVisibility(View.GONE);
                    holder.text_group_by.setVisibility(View.GONE);

                }
            } else if (addressBean.getCoordinates().equalsIgnoreCase("0.0,0.0")) {
                holder.text_group_by.setText("NA");
                holder.text_group_by.setBackgroundColor(Color.GRAY);
            } else {
                holder.text_group_by.setText("");
                holder.text_group_by.setVisibility(View.GONE);
            }

            // The thumbnail is decoded from the Base64 photo into the shared decodedByte, or else
            // loaded from the AddressImage value. If decoding yields no bitmap, the placeholder is
            // shown.
            if (CRMStringUtil.isNonEmptyStr(addressBean.getPhoto())) {
                try {
                    byte[] bytes = Base64.decode(addressBean.getPhoto(), Base64.DEFAULT);
                    if (bytes != null) {
                        decodedByte = BitmapFactory.decodeByteArray(bytes, 0,
                                bytes.length);
                    }
                    if (decodedByte != null) {
                        Glide.with(getContext())
                                .load(decodedByte)
                                .into(holder.address_image);
                    } else {
                        holder.address_image.setImageResource(R.drawable.address_image);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (CRMStringUtil.isNonEmptyStr(addressBean.getAddressImage())) {
                CRMImageUtil.setUpImage(holder.address_image, addressBean.getAddressImage(), R.drawable.address_image);
            }

            // The rejected marker, edit icon and thumbnail all forward to the row tap, which opens
            // the image dialog.
            holder.rejected_image.setOnClickListener(view -> holder.relativeLayout.performClick());

            // Opens the image dialog for this row and repoints the shared previewImg, btnYes,
            // btnClickUpdate and header fields at it. onActivityResult's flag-2 branch writes into
            // these, so only the most recently opened dialog receives a retaken picture.
            holder.relativeLayout.setOnClickListener(view -> {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_view_image_set);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                previewImg = (ImageView) dialog.findViewById(R.id.full_img);
                btnYes = dialog.findViewById(R.id.yes);
                btnClickUpdate = dialog.findViewById(R.id.click_update);
                header = dialog.findViewById(R.id.header);

                if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                    header.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    btnClickUpdate.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    context.setTheme(R.style.AppTheme);
                    CRMAppUtil.setStatusBarColor(R.color.colorAccent, getActivity(), context);
                } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                    header.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                    btnClickUpdate.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                    context.setTheme(R.style.AppThemeRSM);
                    CRMAppUtil.setStatusBarColor(R.color.rsm_name_bg, getActivity(), context);
                } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                    header.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                    btnClickUpdate.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                    context.setTheme(R.style.AppThemeBA);
                    CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, getActivity(), context);
                } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                    header.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                    btnClickUpdate.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                    context.setTheme(R.style.AppThemeBA);
                    CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, getActivity(), context);
                } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                    header.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                    btnClickUpdate.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                    context.setTheme(R.style.AppThemeZBM);
                    CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, getActivity(), context);
                } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                    header.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.indo_header));
                    btnClickUpdate.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.indo_header));
                    context.setTheme(R.style.AppThemeINDO);
                    CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, getActivity(), context);
                } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                    header.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.fnp_header));
                    btnClickUpdate.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.fnp_header));
                    context.setTheme(R.style.AppThemeFNP);
                    CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, getActivity(), context);
                } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                    header.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_header));
                    btnClickUpdate.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_header));
                    context.setTheme(R.style.AppThemeRED);
                    CRMAppUtil.setStatusBarColor(R.color.red_statusbar, getActivity(), context);
                } else {
                    btnClickUpdate.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    header.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    context.setTheme(R.style.AppTheme);
                    CRMAppUtil.setStatusBarColor(R.color.colorAccent, getActivity(), context);
                }

                // Approved addresses (status "1") cannot be re-photographed; any other non-null
                // status offers "Update Image", and a null status leaves the layout's default.
                if (addressBean.getStatus() != null) {
                    if (addressBean.getStatus().equalsIgnoreCase("1")) {
                        btnClickUpdate.setVisibility(View.GONE);
                    } else {
                        btnClickUpdate.setVisibility(View.VISIBLE);
                        btnClickUpdate.setText("Update Image");
                    }
                }

                // Initial preview order: a capture still held in bitmap, then the AddressImage
                // value, then the stored Base64 photo, else the placeholder.
                if (bitmap != null) {
                    Glide.with(getContext())
                            .load(bitmap)
                            .into(previewImg);
                } else if (CRMStringUtil.isNonEmptyStr(addressBean.getAddressImage())) {
                    CRMImageUtil.setUpImage(previewImg, addressBean.getAddressImage(), R.drawable.address_image);
                } else if (CRMStringUtil.isNonEmptyStr(addressBean.getPhoto())) {
                    Bitmap bmp = CRMImageUtil.getImage(addressBean.getPhoto());
                    if (bmp != null) {
                        Glide.with(getContext())
                                .load(bmp)
                                .into(previewImg);
                    }
                } else {
                    previewImg.setImageResource(R.drawable.address_image);
                }


                // When a stored photo exists, it is decoded and shown after 500 ms, replacing
                // whatever the first pass chose, or the placeholder if decoding gives nothing.
                if (addressBean.getPhoto() != null) {
                    try {
                        byte[] bytes_update = Base64.decode(addressBean.getPhoto(), Base64.DEFAULT);
                        if (bytes_update != null) {
                            decodedByteUpdate = BitmapFactory.decodeByteArray(bytes_update, 0,
                                    bytes_update.length);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (decodedByteUpdate != null) {
                                    Glide.with(getContext())
                                            .load(decodedByteUpdate)
                                            .into(previewImg);
                                } else {
                                    previewImg.setImageResource(R.drawable.address_image);
                                }
                            }
                        }, 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //update image functionality

                btnClickUpdate.setOnClickListener(view1 -> {
                    // Starts a replacement capture for this row with flag 2, so onActivityResult
                    // fills this dialog's preview and reveals the confirm button.
                    if (statusCheck()) {
                        flag = 2;
                        selectImage();
                    }
                });

                // Confirms the row's new photo. It copies the stored address into a new bean, adds
                // the capture for flag 2, and replaces the matching database record. It then
                // updates the client record and cached schedule, and either finishes at once or
                // uploads with "edit" first.
                btnYes.setOnClickListener(view12 -> {
                    SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
                    final AddressBean addressBeanNew = new AddressBean();
                    addressBeanNew.setActualAddress(addressBean.getActualAddress());

                    if (CRMStringUtil.isEmptyStr(mediaFileName)) {
                        mediaFileName = Calendar.getInstance().getTimeInMillis() + ".jpg";
                    }
                    // Only a flag-2 capture fills the photo fields; otherwise the new bean keeps
                    // the stored actual address and no photo.
                    if (flag == 2) {
                        addressBeanNew.setActualAddress(addressValue);
                        addressBeanNew.setAddressImage("");
                        addressBeanNew.setPhoto(encodedImageString);
                        addressBeanNew.setPhotoName(mediaFileName);
                        addressBeanNew.setFileName(mediaFileName);
                        addressBeanNew.setAdressImgName(mediaFileName);
                        addressBeanNew.setStatus("");
                    }

                    // Coordinates come from the last fix, which selectImage refreshed before the
                    // capture, or become "0.0,0.0" when there is none.
                    if (location != null) {
                        addressBeanNew.setCoordinates(location.getLatitude() + "," + location.getLongitude());
                    } else {
                        addressBeanNew.setCoordinates("0.0,0.0");
                    }

                    addressBeanNew.setStreetAddress(addressBean.getStreetAddress());
                    if (DialogUtil.checkInternetConnection(context)) {
                        addressBeanNew.setOfflineMode("online");
                    } else {
                        addressBeanNew.setOfflineMode("offline");
                    }

                    addressBeanNew.setAddressId(addressBean.getAddressId());
                    addressBeanNew.setCustomAddressId(addressBean.getCustomAddressId());

                    // As with new addresses, a client id of "0" is replaced by the row's custom
                    // client id.
                    if (!addressBean.getClient_Id().equalsIgnoreCase("0")) {
                        addressBeanNew.setClient_Id(addressBean.getClient_Id());
                    } else {
                        addressBeanNew.setClient_Id(addressBean.getCustomClientId());
                    }

                    addressBeanNew.setCustomClientId(addressBean.getCustomClientId());
                    addressBeanNew.setAddressType(addressBean.getAddressType());

                    addressBeanNew.setDivision(addressBean.getDivision());
                    addressBeanNew.setRegion(addressBean.getRegion());
                    addressBeanNew.setCircle(addressBean.getCircle());
                    addressBeanNew.setTaluk(addressBean.getTaluk());
                    addressBeanNew.setTerritory(addressBean.getTerritory());
                    addressBeanNew.setDistrict(addressBean.getDistrict());
                    addressBeanNew.setCity(addressBean.getCity());
                    addressBeanNew.setCountry(addressBean.getCountry());
                    addressBeanNew.setFullAddress(addressBean.getFullAddress());
                    addressBeanNew.setState(addressBean.getState());

                    addressBeanNew.setIsDefault(addressBean.getIsDefault());
                    addressBeanNew.setLandmark(addressBean.getLandmark());
                    addressBeanNew.setLocality(addressBean.getLocality());

                    // The six-digit pincode rule of updateAddress is applied to the row's own bean
                    // first, and its result is then copied into the new bean.
                    try {
                        if (encodedImageString != null && !encodedImageString.equalsIgnoreCase("")) {
                            if (actualAddressPincode != null) {
                                if (CRMStringUtil.isNonEmptyStr(addressValue)) {
                                    Pattern p = Pattern.compile("(\\d{6})");
                                    Matcher m = p.matcher(addressValue);
                                    if (m.find()) {
                                        addressBean.setPincode(m.group(1));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (addressBean.getPincode() != null && !addressBean.getPincode().equalsIgnoreCase(CRMStringUtil.getString(context, R.string.select_pin_code))) {
                        addressBeanNew.setPincode(addressBean.getPincode());
                    } else {
                        addressBeanNew.setPincode("");
                    }

                    addressBeanNew.setSessionId(SessionUtil.getSessionId(context));
                    // The employee id here comes from the session, while a new address takes
                    // Emp_ID from the arguments.
                    addressBeanNew.setEmp_Id(SessionUtil.getEmpId(context));
                    addressBeanNew.setFileName(mediaFileName);
                    addressBeanNew.setSessionId(SessionUtil.getSessionId(context));
                    addressBeanNew.setAddress(addressBean.getAddress());

                    final GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
                    // Finds the stored record for this row and inserts the new bean once.
                    // Custom-client rows are matched by custom address id first, then by address
                    // id. Other rows match on client id, or on the custom client id stored as
                    // client id, together with the address id. Removing from the loaded list
                    // changes only that list, and the loop stops right after.
                    List<AddressBean> addressBeans = generalDao.getAllAddressBean(ClientID, CustomClientId);

                    for (int m = 0; m < addressBeans.size(); m++) {
                        if (CRMStringUtil.isNonEmptyStr(CustomClientId) && !CustomClientId.equalsIgnoreCase("0")
                                && CRMStringUtil.isNonEmptyStr(addressBeans.get(m).getCustomClientId())
                                && !addressBeans.get(m).getCustomClientId().equalsIgnoreCase("0")
                                && CustomClientId.equalsIgnoreCase(addressBeans.get(m).getCustomClientId())) {
                            if (addressBeans.get(m).getCustomAddressId() != null && !addressBeans.get(m).getCustomAddressId().equalsIgnoreCase("") && !addressBeans.get(m).getCustomAddressId().equalsIgnoreCase("0")) {
                                if (addressBean.getCustomAddressId().equalsIgnoreCase(addressBeans.get(m).getCustomAddressId())) {
                                    addressBeans.remove(m);

                                    // A non-empty capture marks the replacement verified with an
                                    // image; without one, these flags keep the new bean's
                                    // defaults.
                                    if (encodedImageString != null && !encodedImageString.equalsIgnoreCase("")) {
                                        addressBeanNew.setVerifiedRights("1");
                                        addressBeanNew.setAddressImage("1");
                                        if (location != null) {
                                            addressBeanNew.setCoordinates(location.getLatitude() + "," + location.getLongitude());
                                        } else {
                                            addressBeanNew.setCoordinates("0.0,0.0");
                                        }
                                    }

                                    generalDao.insertMyDataAddressBean(addressBeanNew);
                                    break;
                                }
                            }
                            if (addressBeans.get(m).getAddressId() != null && !addressBeans.get(m).getAddressId().equalsIgnoreCase("") && !addressBeans.get(m).getAddressId().equalsIgnoreCase("0")) {
                                if (addressBean.getAddressId().equalsIgnoreCase(addressBeans.get(m).getAddressId())) {
                                    addressBeans.remove(m);

                                    if (encodedImageString != null && !encodedImageString.equalsIgnoreCase("")) {
                                        addressBeanNew.setVerifiedRights("1");
                                        addressBeanNew.setAddressImage("1");
                                    }
                                    generalDao.insertMyDataAddressBean(addressBeanNew);
                                    break;
                                }
                            }
                        } else {
                            if (ClientID.equalsIgnoreCase(addressBeans.get(m).getClient_Id())) {
                                if (addressBean.getAddressId().equalsIgnoreCase(addressBeans.get(m).getAddressId())) {
                                    addressBeans.remove(m);

                                    if (encodedImageString != null && !encodedImageString.equalsIgnoreCase("")) {
                                        addressBeanNew.setVerifiedRights("1");
                                        addressBeanNew.setAddressImage("1");
                                    }
                                    generalDao.insertMyDataAddressBean(addressBeanNew);
                                    break;
                                }
                            } else if (CRMStringUtil.isNonEmptyStr(CustomClientId) && !CustomClientId.equalsIgnoreCase("0")) {
                                if (CustomClientId.equalsIgnoreCase(addressBeans.get(m).getClient_Id())) {
                                    if (addressBean.getAddressId().equalsIgnoreCase(addressBeans.get(m).getAddressId())) {
                                        addressBeans.remove(m);

                                        if (encodedImageString != null && !encodedImageString.equalsIgnoreCase("")) {
                                            addressBeanNew.setVerifiedRights("1");
                                            addressBeanNew.setAddressImage("1");
                                        }
                                        generalDao.insertMyDataAddressBean(addressBeanNew);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // Updates the client record with the new bean's full address and coordinates,
                    // a raised address count and image flag "1". A non-numeric stored count
                    // throws, and the catch skips the update.
                    MyDataBean myDataBean = generalDao.getMyDataBeanByClient(ClientID, CustomClientId);
                    if (myDataBean != null) {
                        try {
                            ArrayList<WorkingHrsPlaceData> geoData = SessionUtil.getAllWorkingHrsPlaceOffline(context);
                            for (int i = 0; i < geoData.size(); i++) {
                                if (geoData.get(i).getClient_id().equalsIgnoreCase(ClientID)) {
                                    geoData.get(i).setIsVerified("0");
                                    SessionUtil.addAllWorkingHrsPlaceOffline(context, geoData);
                                    break;
                                }
                            }
                            int addressCount = 1;
                            if (CRMStringUtil.isNonEmptyStr(myDataBean.getAddressCount())) {
                                addressCount = Integer.parseInt(myDataBean.getAddressCount()) + 1;
                            }
                            generalDao.updateMyDataBeanByClient(ClientID, CustomClientId, addressBeanNew.getFullAddress(), addressCount + "", "1", addressBeanNew.getCoordinates());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Same schedule-cache rule as updateAddress: the first matching entry gets its
                    // count raised and image flag "1", and the list is written back; its address
                    // list is left unchanged here.
                    ArrayList<MyDataBean> myDataBeanList = SessionUtil.getTodayScheduleListOffline(context);
                    if (myDataBeanList.size() > 0) {
                        for (int i = 0; i < myDataBeanList.size(); i++) {
                            if (CRMStringUtil.isNonEmptyStr(myDataBeanList.get(i).getCustomClientId())) {
                                if ((ClientID != null && !ClientID.equalsIgnoreCase("0") && myDataBeanList.get(i).getClient_Id() != null && !myDataBeanList.get(i).getClient_Id().equalsIgnoreCase("0") &&
                                        myDataBeanList.get(i).getClient_Id().equalsIgnoreCase(ClientID)) || (CustomClientId != null && !CustomClientId.equalsIgnoreCase("0") && !CustomClientId.equalsIgnoreCase("") &&
                                        !myDataBeanList.get(i).getCustomClientId().equalsIgnoreCase("") && myDataBeanList.get(i).getCustomClientId().equalsIgnoreCase(CustomClientId))) {

                                    int addressCount = 1;
                                    if (CRMStringUtil.isNonEmptyStr(myDataBeanList.get(i).getAddressCount()))
                                        addressCount = Integer.parseInt(myDataBeanList.get(i).getAddressCount()) + 1;
                                    myDataBeanList.get(i).setAddressCount("" + addressCount);
                                    myDataBeanList.get(i).setAddressImage("1");
                                    SessionUtil.addTodayScheduleListOffline(context, myDataBeanList);
                                    break;
                                }
                            } else {
                                if (myDataBeanList.get(i).getClient_Id().equalsIgnoreCase(ClientID)) {
                                    myDataBeanList.get(i).setAddressImage("1");
                                    int addressCount = 1;
                                    if (CRMStringUtil.isNonEmptyStr(myDataBeanList.get(i).getAddressCount()))
                                        addressCount = Integer.parseInt(myDataBeanList.get(i).getAddressCount()) + 1;
                                    myDataBeanList.get(i).setAddressCount("" + addressCount);
                                    SessionUtil.addTodayScheduleListOffline(context, myDataBeanList);
                                    break;
                                }
                            }
                        }
                    }

                    SharedPrefManager.SetPreferences(getActivity(), "Datafragment", "1");
                    // For flag 2, the row shows the new capture at once and clears its text and
                    // badge until the list is rebound.
                    if (flag == 2) {
                        Glide.with(getContext())
                                .load(bitmap)
                                .into(holder.address_image);
                        holder.text_group_by.setText("");
                        holder.address_name.setText("");
                        holder.rejected_image.setVisibility(View.GONE);
                    }

                    dialog.dismiss();
                    // Only a null encodedImageString, meaning no capture since the fragment
                    // started, returns without uploading. An empty string left by setUIDataBlank
                    // takes the upload branch.
                    if (encodedImageString == null) {
                        try {
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("position", itemPosition);
                            returnIntent.putExtra("myDataBean", myDataBean);
                            if (getActivity() != null) {
                                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                                getActivity().finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        addressBeanNew.setSync(false);
                        // The edit upload finishes the activity only on response code 1065, as the
                        // add path does.
                        CRMUtilFileUpload.uploadSelfieFile(addressBeanNew, context, "edit", AddressVerifyFragment.this, new CRMResponseListener() {
                            @Override
                            public void onResponse(Object response, int requestCode) {
                                if (requestCode == 1065) {
                                    try {
                                        Intent returnIntent = new Intent();
                                        returnIntent.putExtra("position", itemPosition);
                                        returnIntent.putExtra("myDataBean", myDataBean);
                                        if (getActivity() != null) {
                                            getActivity().setResult(Activity.RESULT_OK, returnIntent);
                                            getActivity().finish();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFail(String error, int responseCode) {
                            }
                        });
                    }
                });

                View close_img = dialog.findViewById(R.id.close);

                // Closing discards the held capture, so a later dialog or save does not reuse it.
                close_img.setOnClickListener(view13 -> {
                    bitmap = null;
                    dialog.dismiss();
                });
                // Set last, after the theme colour, so the header always reads as an image
                // preview.
                header.setText(R.string.image_preview);
            });

            holder.edit_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.relativeLayout.performClick();
                }
            });

            // Inactive clients get no edit icon, but the row and thumbnail taps still open the
            // dialog.
            if (isInActive) {
                holder.edit_address.setVisibility(View.GONE);//for inactive client
            }

            holder.address_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.relativeLayout.performClick();
                }
            });
        }

        @Override
        public int getItemCount() {
            return addressBeanList.size();
        }

        /**
         * Caches the row views found by id so each bind avoids repeated lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final ImageView address_image;
            private final ImageView edit_address;
            private final ImageView show_path;
            private TextView text_changeImage;
            private final TextView address_name, address_type, text_group_by;
            private final RelativeLayout relativeLayout;
            private final RelativeLayout rejected_image;

            public MyViewHolder(View view) {
                super(view);

                address_name = view.findViewById(R.id.address_name);
                address_type = view.findViewById(R.id.address_type);
                address_image = view.findViewById(R.id.address_image);
                edit_address = view.findViewById(R.id.edit_address);
                show_path = view.findViewById(R.id.show_path);
                text_group_by = view.findViewById(R.id.text_group_by);
                relativeLayout = view.findViewById(R.id.main_layout);
                rejected_image = view.findViewById(R.id.rejected_image);

            }
        }
    }

    private double deg2rad(double deg) {
        // Degrees to radians: 180 becomes π.
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        // Radians to degrees: π becomes 180.
        return (rad * 180.0 / Math.PI);
    }
}
