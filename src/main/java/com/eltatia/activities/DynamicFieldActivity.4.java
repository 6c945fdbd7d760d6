package com.eltatia.activities;
import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.eltatia.R;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnLocationCallBack;
import com.eltatia.interfaces.RecyclerViewSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ZoneSelectionDynamicDialog;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * Activity for a dynamic client form. The code here runs the add/edit address dialog and keeps
 * every saved address as a JSON record in addressArray, which is the source of the list that is
 * shown and stored.
 */
public class DynamicFieldActivity extends MassistActivity implements RecyclerViewSelection, PlacesAutoCompleteAdapter.ClickListener, OnDialogClick {

    private int i;
    private Context context;
    AppCompatActivity activity;
    private GeneralDao generalDao;
    private final JSONArray addressArray;

    private String selectedAddressType;

    private String UniqueNumber;
    private String themeColor;
    private String mediaFileName;
    private ImageView image;
    private LinearLayoutCompat llActualAddress;
    private String addressValue = "";
    private boolean gpsOnOff;
    private LinearLayout dynamicSpinnerLayout;
    private String clientTypeValue;
    private AdminSetting actualAddressPincode;
    private String referedClientId;
    boolean addressImageMandatory;
    private final HashMap<String, DynamicFormBean> displayNameStateCityCompany;
    private final HashMap<String, DynamicFormBean> displayNameStateCityLead;

    private ZoneSelectionDynamicDialog zoneSelectionDynamic;
    private AdminSetting searchGooglePlaceOnAddressLocality;
    private AdminSetting searchLocalityAdminSetting;
    private EditText autoCompViewSearchLocality;
    private RecyclerView placesRv;
    private PlacesAutoCompleteAdapter mAutoCompleteAdapter;
    private EditText etAddr1;
    private EditText colonyStreetLocality;
    private EditText etLandmark;
    private MapView mapView;
    private CardView cardViewAddress;
    private String encodedImageString;
    private Location location;
    double latitude;
    double longitude;
    private double addrLatitude = 0.0;
    private double addrLongitude = 0.0;
    private String radioText = "";
    private AddressBean preSelectedAddressBean;
    private String preSelectedBeatWiseClient;

    /**
     * Only via changes anything here: "add" gives the "ADD NEW ADDRESS" header and "SAVE & ADD",
     * and any other value gives the edit labels. The dialog is shown first, then its views are
     * looked up and wired.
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

        // With the flag set to "1", the actual-address block is hidden and the last geocoded
        // addressValue is shown under the setting's display name.
        if(showActualAddressOnClientDetail != null && showActualAddressOnClientDetail.getIsVisible().equalsIgnoreCase("1")){
            llActualAddress.setVisibility(View.GONE);
            textAddressLatlang.setText(addressValue);
            textAddressTitle.setText(showActualAddressOnClientDetail.getDisplayName() + " : ");
        }


        autoCompViewSearchLocality = showAddressLayout.findViewById(R.id.autoCompleteTextView);
        autoCompViewSearchLocality.setVisibility(View.GONE);
        if(searchGooglePlaceOnAddressLocality != null){
            autoCompViewSearchLocality.setVisibility(View.VISIBLE);
        }
        placesRv = showAddressLayout.findViewById(R.id.placesRv);

        // The places adapter and text watcher are attached only when online at the time the dialog
        // opens. If offline, typing in the search box produces no suggestions for the life of this
        // dialog.
        if (DialogUtil.checkInternetConnection(context)) {
            mAutoCompleteAdapter = new PlacesAutoCompleteAdapter(this);
            placesRv.setLayoutManager(new LinearLayoutManager(this));
            mAutoCompleteAdapter.setClickListener(this);
            placesRv.setAdapter(mAutoCompleteAdapter);
            autoCompViewSearchLocality.addTextChangedListener(CRMAppUtil.getTextWatcher(placesRv, mAutoCompleteAdapter, context));

        }
        etAddr1 = showAddressLayout.findViewById(R.id.flat_house_floor);

        TextView streetLocality = showAddressLayout.findViewById(R.id.street_locality_star);
        streetLocality.setVisibility(View.GONE);
        if(searchLocalityAdminSetting != null){
            streetLocality.setVisibility(View.VISIBLE);
        }
        TextView flatHouseFloor = showAddressLayout.findViewById(R.id.flat_house_floor_star);
        flatHouseFloor.setVisibility(View.GONE);
        // The house-number star appears only for DisplayOrder "1". This matches the save check
        // that requires the house field in that case.
        if(searchLocalityAdminSetting != null && CRMStringUtil.isNonEmptyStr(searchLocalityAdminSetting.getDisplayOrder()) && searchLocalityAdminSetting.getDisplayOrder().equalsIgnoreCase("1")){
            flatHouseFloor.setVisibility(View.VISIBLE);
        }

        colonyStreetLocality = showAddressLayout.findViewById(R.id.street_locality);
        etLandmark = showAddressLayout.findViewById(R.id.landmark);

        dynamicSpinnerLayout = showAddressLayout.findViewById(R.id.dynamic_spinner_layout);
        mapView = showAddressLayout.findViewById(R.id.map_layout);
        // Maps must be initialised before mapView.onCreate. Both views must be looked up before
        // setUpZoneSelection, which takes them as constructor arguments.
        MapsInitializer.initialize(this);
        mapView.onCreate(showAddressLayout.onSaveInstanceState());

        image = showAddressLayout.findViewById(R.id.address_image_preview);
        TextView textSelectAddressType = showAddressLayout.findViewById(R.id.select_address);
        ImageView changeImage = showAddressLayout.findViewById(R.id.change_image);
        TextView header = showAddressLayout.findViewById(R.id.header);
        Button updateAddress = showAddressLayout.findViewById(R.id.update_address);
        Spinner spinnerAddressType = showAddressLayout.findViewById(R.id.spinner_address_type);

        themeSetting(context, themeColor, header, updateAddress);
        setUpZoneSelection();
        setUpAddressTypeSpinner(spinnerAddressType, textSelectAddressType);

        if (via.equalsIgnoreCase("add")) {
            header.setText("Add New Address".toUpperCase());
            updateAddress.setText("SAVE & ADD");
        } else {
            header.setText("Edit Address".toUpperCase());
            updateAddress.setText("UPDATE");

        }


        // Tapping the wall goes through changeImage, so both paths pass the same GPS and
        // permission check before picking an image.
        showAddressLayout.findViewById(R.id.change_image_wall).setOnClickListener(v -> changeImage.performClick());

        changeImage.setOnClickListener(v -> {
            if (statusCheck()) {
                selectImage();
            }
        });

        AdminSetting adminSetting = generalDao.getAdminSettingFlag("AddressImageMandatoryOnClientCreation");

        if (adminSetting != null) {
            // Default rule: with the setting present and no Client_Type list, the image is always
            // mandatory.
            addressImageMandatory = CRMStringUtil.isEmptyStr(adminSetting.getClient_Type());

            if (CRMStringUtil.isNonEmptyStr(adminSetting.getClient_Type())) {
                // DisplayOrder "0" with a referred client (non-empty and not "0") decides by the
                // parent client's type. If the parent is not found, the image stays optional.
                if (CRMStringUtil.isNonEmptyStr(adminSetting.getDisplayOrder()) && adminSetting.getDisplayOrder().equalsIgnoreCase("0") && CRMStringUtil.isNonEmptyStr(referedClientId) && !referedClientId.equalsIgnoreCase("0")) {
                    ClientEntity parentClientEntity = generalDao.getClientEntity(referedClientId);

                    if (parentClientEntity != null) {
                        ArrayList<String> clientTypeValueMandatory = new ArrayList<>();
                        if (CRMStringUtil.isNonEmptyStr(adminSetting.getSubGroup())) {
                            // SubGroup is split on commas with no trimming, so "A, B" yields " B".
                            // An empty SubGroup means any clientTypeValue qualifies.
                            clientTypeValueMandatory.addAll(Arrays.asList(adminSetting.getSubGroup().split(",")));
                        }
                        addressImageMandatory = CRMAppUtil.isFlagAllow(adminSetting, parentClientEntity.getClientType()) && (clientTypeValueMandatory.size() == 0 || clientTypeValueMandatory.contains(clientTypeValue));

                    }
                } else {
                    // Otherwise the image is mandatory only for DisplayOrder "1" and a
                    // clientTypeValue that the setting allows.
                    addressImageMandatory = CRMStringUtil.isNonEmptyStr(adminSetting.getDisplayOrder()) && adminSetting.getDisplayOrder().equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(clientTypeValue) && CRMAppUtil.isFlagAllow(adminSetting, clientTypeValue);
                }
            }
        }
        // Checks run in order and the first failure returns with the dialog still open. The zone
        // check returns without a toast here.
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

            if (zoneSelectionDynamic != null && zoneSelectionDynamic.isInvalidSpinnerData()) {
                return;
            }

            if (addressImageMandatory && CRMStringUtil.isEmptyStr(encodedImageString)) {
                CRMAppUtil.showToast(context, "Please Select Address Image.");
                return;
            }

            fetchLocationAddSaveAddress(showAddressLayout);
        });
    }

    /**
     * Nothing is saved until a location fix arrives. If GPS is off, this only asks to enable it
     * and returns, so the user must tap save again.
     */
    private void fetchLocationAddSaveAddress(Dialog showAddressLayout) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            try {
                CRMLocation.crmLocation.EnableGPSAutoMatically(activity);
            } catch (Exception e) {
                // A failure to enable GPS is only logged, and the save is still abandoned.
                e.printStackTrace();
            }

            return;
        }
        final ProgressDialog progressBar = new ProgressDialog(context);
        progressBar.setMessage(CRMStringUtil.getString(context,R.string.fetch_location));
        progressBar.show();
        // The progress dialog cannot be cancelled, so it stays up until the location callback
        // dismisses it.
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
                    // These fields must be set before performAddAddress, which reads location,
                    // latitude, longitude and addressValue.
                    location = locationN;
                    latitude = locationN.getLatitude();
                    longitude = locationN.getLongitude();
                    addressValue = addressValueNew;
                    performAddAddress(showAddressLayout);

                }
            }
        }, true);
    }

    /**
     * Builds one JSON record and an AddressBean for the new address. Address_Id is "0" and a fresh
     * unique id goes into customAddressId and the bean's ids. A JSONException before the append
     * leaves addressArray unchanged and the dialog open.
     */
    private void performAddAddress(Dialog showAddressLayout) {
        JSONObject addJsonObject = new JSONObject();
        List<AddressBean> myAddresses;
        try {
            myAddresses = new ArrayList<>();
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

            // If there is no zone selection, the City through Pincode keys are left out of the
            // JSON entirely rather than set to "".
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
            addJsonObject.put("IsDefault", "");

            // Parts are joined in a fixed order: house, locality, landmark, district, territory,
            // city, state, country, pincode. Empty parts are skipped. Example: "12", "MG Road",
            // "", city "Pune" gives "12,MG Road,Pune," before the trailing comma is cut.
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
                // The pincode is taken from the geocoded address only when there is a photo, the
                // actualAddressPincode setting, and a non-empty addressValue. FullAddress was
                // built above and keeps the zone pincode.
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

            // Actual address, photo and real coordinates are sent only with a photo. Without one,
            // everything is blank and coordinates are "0.0,0.0". Coordinates are "lat,long" from
            // the doubles, e.g. "18.52,73.85".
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
            if (DialogUtil.checkInternetConnection(context)) {
                addJsonObject.put("OfflineMode", "Online");
            } else {
                addJsonObject.put("OfflineMode", "Offline");
            }

            Calendar cal = Calendar.getInstance();
            // HH with "a" gives a 24-hour hour plus a marker, e.g. hour 15 prints "15:04:09 PM".
            // The same instant is reused for the bean's createdTime.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a", Locale.US);
            addJsonObject.put("createdTime", sdf.format(cal.getTime()));
            // The record is appended only after every field is put, so a failed put never leaves a
            // partial entry.
            addressArray.put(addJsonObject);
            addressBean.setClient_Id("" + UniqueNumber);
            addressBean.setCustomClientId("" + UniqueNumber);
            addressBean.setAddress(etAddr1.getText().toString());
            addressBean.setAddressId(uniqueIdGenerate);
            addressBean.setCustomAddressId(uniqueIdGenerate);
            // A photo marks the address as verified ("1", status ""). No photo gives "0" with
            // status "2".
            if (CRMStringUtil.isNonEmptyStr(encodedImageString)) {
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
            // Only the image, file name and geocoded address are reset, so the next address needs
            // a new photo. Location and coordinates keep their last values.
            encodedImageString = "";
            mediaFileName = "";
            addressValue = "";
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The list is rebuilt from the whole addressArray on every save, and the full list is
        // passed to insertMyDataAddressBean each time, not just the new address.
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
     * The spinner appears only for two or more types. Exactly one type is selected silently. With
     * none, selectedAddressType keeps whatever it held, and an empty or null value is saved as "".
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
        // radioText "company" (any case) picks the company field map, and anything else picks the
        // lead map. Latitude and longitude are the last fix, which is 0.0 before any fix.
        zoneSelectionDynamic = new ZoneSelectionDynamicDialog(this, dynamicSpinnerLayout, mapView, CRMStringUtil.isNonEmptyStr(radioText) && radioText.equalsIgnoreCase("company") ? displayNameStateCityCompany : displayNameStateCityLead);
        zoneSelectionDynamic.setLatitude(latitude);
        zoneSelectionDynamic.setLongitude(longitude);

        // The pre-selection is used only when both the beat-wise client and its address are
        // present. Otherwise zones start empty.
        if (CRMStringUtil.isNonEmptyStr(preSelectedBeatWiseClient) && preSelectedAddressBean != null) {
            zoneSelectionDynamic.setPreSelectedDistributorAddressDisable(false);
            zoneSelectionDynamic.setUpZoneSelection(preSelectedAddressBean);
        } else zoneSelectionDynamic.setUpZoneSelection(null);
    }

    /**
     * Returns false when GPS is off, after showing the no-GPS alert. With GPS on and
     * checkLocationPermission false, the result follows the ACCESS_FINE_LOCATION grant. Otherwise
     * it returns true.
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

    public void showSettingsAlert() {

        CRMLocation.crmLocation.EnableGPSAutoMatically(this);
    }
}
