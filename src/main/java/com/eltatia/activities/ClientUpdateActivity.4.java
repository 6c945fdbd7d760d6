package com.eltatia.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.MapView;
import com.google.android.libraries.places.api.model.Place;
import com.eltatia.R;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.ContactDataBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ZoneSelectionDynamicDialog;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * Screen for updating a client's details, addresses and contacts. Picks from the places list come
 * back through click().
 */
public class ClientUpdateActivity extends MassistActivity implements PlacesAutoCompleteAdapter.ClickListener {

    private Context context;
    public String clientTypeOne;
    public String clientType;
    public String client_id;
    private Button yes;
    private ZoneSelectionDynamicDialog zoneSelectionDynamic;
    private String customClientID;
    private AdminSetting searchLocalityAdminSetting;
    private BeatEntity selectedBeatEntity;
    private BeatEntity newSelectedBeatEntity;
    private String addressValue;

    private EditText etAddr1, etAddr2, etLandmark, autoCompViewSearchLocality;
    private String selectedAddressType;
    private MapView mapView;
    private List<AddressBean> addressBeanArrayList = new ArrayList<>();
    private LinearLayout dynamicSpinnerLayout;
    private boolean gpsOnOff;
    private Bitmap decodedByteUpdate;
    private Bitmap bitmap;
    private ImageView image;
    private RecyclerView placesRv;
    private PlacesAutoCompleteAdapter mAutoCompleteAdapter;
    private AdminSetting searchGooglePlaceOnAddressLocality;
    private final List<DynamicFormBean> dynamicFormBeanArrayList = new ArrayList<>();
    private final List<DynamicFormBean> dynamicFormLeadBeanArrayList = new ArrayList<>();
    private boolean isMultipleAddress;
    private GeneralDao generalDao;


    /**
     * Reads the stored form definition to decide whether several addresses are allowed, then wires
     * the update, add-address and add-contact buttons.
     */
    public void inflateXmlData() {

        MyDataBean myDataBean = CRMGoogleRoomDatabase.getInstance(context).generalDao().getMyDataBeanByClient(client_id, customClientID);

        DataStorageEntity dataStorageEntity = CRMGoogleRoomDatabase.getInstance(context).generalDao().getDataStorageEntity(clientType);
        // If the form JSON, the client or its Client_Type1 is missing, isMultipleAddress keeps its
        // previous value, false by default, which limits the client to one address.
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
                // "Group", ignoring case.
                isMultipleAddress = CRMStringUtil.isNonEmptyStr(dynamicFormBean.getGroupName()) && dynamicFormBean.getGroupName().equalsIgnoreCase("Group");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        yes = findViewById(R.id.update);
        yes.setOnClickListener(v -> {
            // The connectivity check comes first, so nothing is validated or saved while offline.
            if (!DialogUtil.checkInternetConnection(context)) {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
                return;
            }

            if (newSelectedBeatEntity != null) {
                // The limit is checked only when the beat changes to a different ID or none was
                // set before, so keeping the current beat never blocks a save.
                if (selectedBeatEntity == null || !selectedBeatEntity.getID().equalsIgnoreCase(newSelectedBeatEntity.getID())) {
                    if (CRMStringUtil.isNonEmptyStr(newSelectedBeatEntity.getBeatCount()) && CRMStringUtil.isNonEmptyStr(newSelectedBeatEntity.getClientLimit())) {
                        try {
                            int countSameBeat = Integer.parseInt(newSelectedBeatEntity.getBeatCount());
                            int beatLimit = Integer.parseInt(newSelectedBeatEntity.getClientLimit());
                            // A limit of 0 means no limit. Otherwise the count is taken as clients
                            // already on the beat: count 10 with limit 10 blocks the save, while
                            // count 9 with limit 10 lets it through.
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



            // clientTypeOne selects which field list is validated and sent, matching "Lead" in any
            // case.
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


        findViewById(R.id.add_address).setOnClickListener(v -> {
            // Adding an address works only when the IsFormAddress preference is "1". Otherwise the
            // tap does nothing.
            if (SharedPrefManager.getPreferences(context,
                    "IsFormAddress").equalsIgnoreCase("1")) {

                // With multiple addresses allowed there is no count check. Otherwise the form is
                // refused once one address exists.
                if (isMultipleAddress) {
                    // Empty strings and a null bean open a blank add form.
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

        findViewById(R.id.add_contact).setOnClickListener(view -> showContactDialog("add", "", "", "", "", client_id,
                new ContactDataBean()));

    }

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
     * The via argument is "add" or "edit". Each call rebinds the shared view fields, so click()
     * and the zone selection act on the dialog opened last.
     */
    private void showAddEditDialog(final Context context, final String via, final String addressId, String addressName, String addressAddress,
                                   String addressType, String addressCity, final String city, final String locality, final String streetAddress,
                                   String landmark, final String addressImage, final String actualAddress, final String coordinates, final String adressImgName,
                                   String photo, String customAddressId, AddressBean addressBean) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_address);
        TextView tvAddressLatLong = dialog.findViewById(R.id.tv_address_latlang);

        tvAddressLatLong.setText(addressValue);

        autoCompViewSearchLocality = dialog.findViewById(R.id.autoCompleteTextView);
        autoCompViewSearchLocality.setVisibility(View.GONE);
        if (searchGooglePlaceOnAddressLocality != null) {
            autoCompViewSearchLocality.setVisibility(View.VISIBLE);
        }
        placesRv = dialog.findViewById(R.id.placesRv);
        // Place suggestions are attached only when online. Offline, the search box can still be
        // visible but never lists places.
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
        // The stars mark the fields the save button requires. House number is mandatory only when
        // display order is "1", matching the check at 393.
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
        // MapView needs onCreate before use. The dialog's saved state is passed in.
        mapView.onCreate(dialog.onSaveInstanceState());

        dynamicSpinnerLayout = dialog.findViewById(R.id.dynamic_spinner_layout);

        TextView selectAddress = dialog.findViewById(R.id.select_address);
        final ImageView changeImg = dialog.findViewById(R.id.change_image);

        TextView header = dialog.findViewById(R.id.header);

        image = dialog.findViewById(R.id.address_image_preview);
        // The zone selection must be built before it is filled. Edit prefills it from the existing
        // address, add starts it empty.
        setUpZoneSelection();
        if (via.equalsIgnoreCase("edit")) {
            zoneSelectionDynamic.setUpZoneSelection(addressBean);
        } else {
            zoneSelectionDynamic.setUpZoneSelection(null);
        }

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

        if (photo != null && !photo.equalsIgnoreCase("")) {

            try {
                // Invalid Base64 throws and is caught below, leaving the preview as loaded by
                // Glide.
                byte[] decodedString = Base64.decode(photo, Base64.DEFAULT);
                if (decodedString != null) {
                    decodedByteUpdate = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                }


                // After 3000 ms the decoded photo replaces whatever Glide has shown from
                // addressImage. If decoding gave null, the default client image is shown instead.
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


        if (via.equalsIgnoreCase("add")) {
            header.setText("Add New Address".toUpperCase());

            button.setText("ADD & SAVE");
        } else {
            // In edit mode the house, locality and landmark fields are prefilled from the passed
            // values.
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


        // Tapping the image area acts like tapping the change-image button.
        dialog.findViewById(R.id.change_image_wall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeImg.performClick();
            }
        });


        changeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Add goes straight to the picker. Edit asks for confirmation only when an image
                // already exists, and with no existing image the tap does nothing.
                if (via.equalsIgnoreCase("add")) {

                    // statusCheck may itself prompt to enable GPS or request location permission.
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


        // Copied so the lambda below can capture it.
        String finalCustomAddressId = customAddressId;
        button.setOnClickListener(view -> {
            // House number and locality are enforced only when the search-locality admin setting
            // exists.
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

            // An invalid zone choice stops the save and keeps the dialog open.
            if (zoneSelectionDynamic != null && zoneSelectionDynamic.isInvalidSpinnerData()) {
                return;
            }

            // These are the house/flat, locality and landmark fields, passed to updateAddress in
            // that order.
            String telephone = etAddr1.getText().toString();
            String pincode = etAddr2.getText().toString();
            String country = etLandmark.getText().toString();
            // The button label set at 294-318 decides this branch, so renaming "UPDATE" there
            // turns every edit into an add with empty image, name, coordinate and id values.
            if (button.getText().toString().equalsIgnoreCase("UPDATE")) {
                updateAddress(telephone, pincode, country, via, selectedAddressType, addressId, addressImage, addressName, coordinates, adressImgName, finalCustomAddressId);
            } else {
                updateAddress(telephone, pincode, country, via, selectedAddressType, addressId, "", "", "", "", "");
            }
            // The dialog closes once updateAddress has been called, whatever its outcome.
            dialog.dismiss();

        });

        dialog.show();
    }

    /**
     * With more than one address type the spinner sets the choice. With exactly one, it is chosen
     * silently and the spinner is hidden. With none, the previous choice stays.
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
     * Returns true only when the GPS provider is enabled and fine location is already granted. If
     * GPS is off it starts the enable-GPS flow and returns false at once, so the user must tap
     * again after enabling.
     */
    public boolean statusCheck(Context mContext) {
        LocationManager manager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);

        // Stored in the field as well as returned.
        gpsOnOff = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsOnOff) {
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                buildAlertMessageNoGps();
                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    gpsOnOff = false;
                }

            }
        } else {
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
     * Returns true only if fine location is already granted. Otherwise it starts an asynchronous
     * request with code 12, showing a rationale dialog first when Android asks for one, and
     * returns false.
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
     * Delegates enabling GPS to the shared location helper.
     */
    private void buildAlertMessageNoGps() {


        CRMLocation.crmLocation.EnableGPSAutoMatically(this);
    }
}
