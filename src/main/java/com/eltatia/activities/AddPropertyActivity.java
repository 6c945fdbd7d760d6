/*
 * Collects a new property listing from a form and posts it to the server as JSON, and lets the
 * user take a photo that is queued for upload through offline storage. onCreate finds the views in
 * inflateXml and then starts two separate requests. One fills the client spinner. The other
 * fetches lookup items that are split by group name into residential and commercial property-type
 * grids and six option spinners. The form listeners keep each current choice in a string field,
 * and addNewProperty reads those fields when submit is pressed. The photo path runs selectImage,
 * the permission requests, the camera, onActivityResult, a background JPEG/Base64 encode and then
 * uploadClientFile.
 */
package com.eltatia.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.SessionUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listeners, network callbacks and the submit step share state only through the fields below. Each
 * listener writes the latest choice into a field, and addNewProperty reads all of them at once.
 * Fields that no listener or default has set by then are still null when the request is built.
 */
public class AddPropertyActivity extends MassistBaseActivity {

    private Button btnSubmit;
    private CRMAQuery aq;
    private Context context;
    /**
     * Replaced as a whole by each client-list response. The client spinner's listener indexes this
     * list by position, so it must stay the same list the spinner adapter was built from.
     */
    private List<MyDataBean> mydataBeanArrayList = new ArrayList<>();
    private Spinner spinner, spinnerAmenities, spinnerOverlooking, spinnerPower, spinnerWater, spinnerFacing, spinnerFurnishing;
    private RadioGroup rbYouAre, rbProperty, rbBedrooms, rbBathrooms, rbBalconies, rbParking, rbAvailiblity;
    private Button btnResidential, btnCommercial;
    private RecyclerView residentialRecView, commercialRecView;
    private RadioButton rbAllInclusive;
    private SeekBar sbFloors, sbPropOnFloor;
    private TextView lblBedroom, lblBathroom, lblBalcony, lblFloors, lblPropOnFloor;
    private EditText etProjectName, etProjectAddr, etOwnerName, etOwnerMobile, etStreetAddr, etCity, etState, etZipcode, etCountry, etPossesionYear, etPrice, etMaintenance, etDesc;
    private CheckBox studyRoom, poojaRoom, servantRoom, otherRoom;
    /**
     * The count, parking, availability, owner and list-for fields get defaults in inflateXml.
     * strPropertyType and the six option fields stay null until a grid tap or spinner selection
     * sets them. The four room strings start empty so that the joined strAdditionalRooms always
     * has four slots. strAdditionalRooms itself stays null until a room checkbox changes.
     */
    private String strOwner, strListFor, strPropertyType, strAmenities, strOverlook, strPower, strWater, strFacing, strFurnishing, strBedrooms, strBathrooms, strBalconies, strParking, strAvailiblity, strFloors, strPropOnFloor, strAdditionalRooms, strStudyRoom = "", strPoojaRoom = "", strServantRoom = "", strOthers = "";
    /**
     * Written only by the all-inclusive radio button's listener; false until it is checked.
     */
    private boolean isAllInclusive;
    private ImageLoadingUtils imageUtil;
    private String clientName, clientId;
    /**
     * Holds the last decoded photo. onActivityResult sets it on the main thread, and the
     * background task in encodeImageToString reads it.
     */
    private Bitmap bitmap;

    /**
     * These three lists are final and only appended to, so each lookup response adds every item to
     * each of them. Filtering by group happens on temporary lists in the callback.
     */
    private final List<PropertyTypeBean> propertyForList = new ArrayList<>();
    /**
     * Replaced by each lookup response; the option spinners are filtered from this list rather
     * than from the three lists above.
     */
    private List<PropertyTypeBean> mailList = new ArrayList<>();
    private final List<PropertyTypeBean> residentialList = new ArrayList<>();
    private final List<PropertyTypeBean> commercialList = new ArrayList<>();
    /**
     * Reassigned for each grid that has items. When both groups are non-empty, it ends up pointing
     * at the commercial adapter, while the residential adapter stays attached to its own
     * RecyclerView.
     */
    private PropertyTypeAdapter propertyTypeAdapter;
    private final boolean isSelected = false;
    /**
     * Row index of the tapped property type, with -1 meaning no row is chosen. It is one outer
     * field read by both PropertyTypeAdapter instances, so it holds an index and not a reference
     * to a particular grid.
     */
    int selectedPosition = -1;
    /**
     * Request code passed to the camera launch and matched in onActivityResult. Permission
     * requests use their own codes 1 and 2 through a separate callback.
     */
    private static final int CAMERA_PIC_REQUEST = 1;
    /**
     * Name of the photo file the camera writes into getFilesDir(); onActivityResult reopens the
     * same name to decode the image.
     */
    private final String fileName = "vd.jpg";
    /**
     * Built in onActivityResult from the last path segment of a cache-file Uri, and sent as
     * FileName by uploadClientFile.
     */
    private String mediaFileName;
    /**
     * Written by the background encode and read afterwards by uploadClientFile, which runs from
     * onPostExecute once the encode has finished.
     */
    String encodedImageString;

    /**
     * Order matters here. setContentView must come before inflateXml looks up views, and
     * inflateXml must run before the two requests, because their callbacks set adapters on
     * spinners and RecyclerViews that it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_property);
        context = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        TextView toolBarTitle = toolbar.findViewById(R.id.title);
        toolBarTitle.setText("Add Property");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tinted white with SRC_IN so the back arrow keeps its shape but takes only the tint
        // colour on the toolbar.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        aq = new CRMAQuery(this);
        imageUtil = new ImageLoadingUtils(this);
        inflateXml();
        // Starts the client list at offset "0". The spinner is only filled when this response has
        // at least one client.
        getMyDataList("0");
        getResidentialData();
    }

    //Residential Data
    private void getResidentialData() {
        // Without a connection, only the no-connection dialog appears, and neither the grids nor
        // the option spinners get any data.
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Lead/GetGeneralData";
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

            // input
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The progress dialog is shown while the request runs and cannot be cancelled. A null
            // response body falls through with no dialog or toast, leaving every grid and spinner
            // empty.
            aq.progress(dialog).post(url, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    if (json != null) {
                        // Every returned item goes into all three lists. The group split below
                        // works on fresh temporary lists, so the source lists are never filtered
                        // in place.
                        mailList = ConversionHelper.getPropertyType(json);
                        residentialList.addAll(mailList);
                        commercialList.addAll(mailList);
                        propertyForList.addAll(mailList);
                        // Group names are matched ignoring case, so an item whose group is
                        // "residential" or "RESIDENTIAL" lands in the residential grid.
                        List<PropertyTypeBean> tempResidentialList = new ArrayList<>();
                        for (PropertyTypeBean propertyTypeBean : residentialList) {
                            if (propertyTypeBean.getGroupName().equalsIgnoreCase("Residential")) {
                                tempResidentialList.add(propertyTypeBean);
                            }
                        }
                        List<PropertyTypeBean> tempCommercialList = new ArrayList<>();
                        for (PropertyTypeBean propertyTypeBean : commercialList) {
                            if (propertyTypeBean.getGroupName().equalsIgnoreCase("Commercial")){
                                tempCommercialList.add(propertyTypeBean);
                            }
                        }
                        // An empty group shows a toast and attaches no adapter, so that grid stays
                        // blank.
                        if (tempResidentialList.size() > 0) {
                            propertyTypeAdapter = new PropertyTypeAdapter(tempResidentialList);
                            residentialRecView.setAdapter(propertyTypeAdapter);
                            propertyTypeAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, "No data found !!", Toast.LENGTH_SHORT).show();
                        }
                        if (tempCommercialList.size() > 0) {
                            propertyTypeAdapter = new PropertyTypeAdapter(tempCommercialList);
                            commercialRecView.setAdapter(propertyTypeAdapter);
                            propertyTypeAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(AddPropertyActivity.this, "No data found !!", Toast.LENGTH_SHORT).show();
                        }

                        //amenities
                        List<PropertyTypeBean> tempAmenitiesList = new ArrayList<>();
                        // Each option group below follows the same pattern: filter mailList by an
                        // exact group name, show it in a SpinnerAdapter, and copy the chosen
                        // item's name into its field. A spinner normally reports its first item
                        // once the adapter is set, so the field gets the first name without a tap.
                        // An empty group reports nothing, and the field stays null.
                        for (PropertyTypeBean propertyTypeBean : mailList) {
                            if (propertyTypeBean.getGroupName().equalsIgnoreCase("Amenities")) {
                                tempAmenitiesList.add(propertyTypeBean);
                            }
                        }
                        SpinnerAdapter adapterAmenities = new SpinnerAdapter(getApplicationContext(), tempAmenitiesList);
                        spinnerAmenities.setAdapter(adapterAmenities);
                        spinnerAmenities.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Indexes the same temporary list the adapter was built from, so
                                // position lines up with the row shown.
                                strAmenities = tempAmenitiesList.get(position).getName();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        //overlooking
                        List<PropertyTypeBean> tempOverlookingList = new ArrayList<>();
                        // Same filter-and-bind steps as amenities, for the "Overlooking" group,
                        // feeding strOverlook.
                        for (PropertyTypeBean propertyTypeBean : mailList) {
                            if (propertyTypeBean.getGroupName().equalsIgnoreCase("Overlooking")) {
                                tempOverlookingList.add(propertyTypeBean);
                            }
                        }
                        SpinnerAdapter adapterOverlooking = new SpinnerAdapter(getApplicationContext(), tempOverlookingList);
                        spinnerOverlooking.setAdapter(adapterOverlooking);
                        spinnerOverlooking.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                strOverlook = tempOverlookingList.get(position).getName();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        //power
                        List<PropertyTypeBean> tempPowerList = new ArrayList<>();
                        for (PropertyTypeBean propertyTypeBean : mailList) {
                            // The group key here is "PowerBackup", a single word. It must match
                            // the server's group name apart from case, or the spinner is left
                            // empty.
                            if (propertyTypeBean.getGroupName().equalsIgnoreCase("PowerBackup")) {
                                tempPowerList.add(propertyTypeBean);
                            }
                        }
                        SpinnerAdapter adapterPower = new SpinnerAdapter(getApplicationContext(), tempPowerList);
                        spinnerPower.setAdapter(adapterPower);
                        spinnerPower.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                strPower = tempPowerList.get(position).getName();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        //water
                        List<PropertyTypeBean> tempWaterList = new ArrayList<>();
                        for (PropertyTypeBean propertyTypeBean : mailList) {
                            // Filters by "WaterSource"; the chosen name is later sent under the
                            // WaterSource key.
                            if (propertyTypeBean.getGroupName().equalsIgnoreCase("WaterSource")) {
                                tempWaterList.add(propertyTypeBean);
                            }
                        }
                        SpinnerAdapter adapterWater = new SpinnerAdapter(getApplicationContext(), tempWaterList);
                        spinnerWater.setAdapter(adapterWater);
                        spinnerWater.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                strWater = tempWaterList.get(position).getName();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        //facing
                        List<PropertyTypeBean> tempFacingList = new ArrayList<>();
                        for (PropertyTypeBean propertyTypeBean : mailList) {
                            // Filters the "Facing" group; the chosen name becomes strFacing and is
                            // sent as Facing.
                            if (propertyTypeBean.getGroupName().equalsIgnoreCase("Facing")) {
                                tempFacingList.add(propertyTypeBean);
                            }
                        }
                        SpinnerAdapter adapterFacing = new SpinnerAdapter(getApplicationContext(), tempFacingList);
                        spinnerFacing.setAdapter(adapterFacing);
                        spinnerFacing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                strFacing = tempFacingList.get(position).getName();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                        //furnishing
                        List<PropertyTypeBean> tempFurnishList = new ArrayList<>();
                        for (PropertyTypeBean propertyTypeBean : mailList) {
                            // The group name is "Furnish" while the request key is Furnishing, so
                            // the two strings are not interchangeable.
                            if (propertyTypeBean.getGroupName().equalsIgnoreCase("Furnish")) {
                                tempFurnishList.add(propertyTypeBean);
                            }
                        }
                        SpinnerAdapter adapterFurnishing = new SpinnerAdapter(getApplicationContext(), tempFurnishList);
                        spinnerFurnishing.setAdapter(adapterFurnishing);
                        spinnerFurnishing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                strFurnishing = tempFurnishList.get(position).getName();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                }
            });

        } else {
            // Offline at start-up: the property-type grids and option spinners are never filled
            // for this screen instance.
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Finds the views, sets the fonts and default values, and registers every form listener. The
     * defaults are written straight into the str fields so that a submit without any changes still
     * has a value for each of them.
     */
    private void inflateXml() {
        rbYouAre = findViewById(R.id.radio_grp);
        rbProperty = findViewById(R.id.radio_grp_prop);
        rbBedrooms = findViewById(R.id.radio_grp_bedrooms);
        rbBathrooms = findViewById(R.id.radio_grp_bathrooms);
        rbBalconies = findViewById(R.id.radio_grp_balconies);
        rbParking = findViewById(R.id.radio_grp_parking);
        rbAvailiblity = findViewById(R.id.radio_grp_availablity);
        rbAllInclusive = findViewById(R.id.rb_all_inclusion);
        spinner = findViewById(R.id.spinner);
        spinnerAmenities = findViewById(R.id.spinner_amenities);
        spinnerOverlooking = findViewById(R.id.spinner_overlooking);
        spinnerPower = findViewById(R.id.spinner_power);
        spinnerWater = findViewById(R.id.spinner_water);
        spinnerFacing = findViewById(R.id.spinner_facing);
        spinnerFurnishing = findViewById(R.id.spinner_furnishing);
        sbFloors = findViewById(R.id.seek_floor);
        sbPropOnFloor = findViewById(R.id.seek_prop_floor);
        lblBedroom = findViewById(R.id.lbl_bedrooms);
        lblBathroom = findViewById(R.id.lbl_bathrooms);
        lblBalcony = findViewById(R.id.lbl_balconies);
        lblFloors = findViewById(R.id.lbl_floors);
        lblPropOnFloor = findViewById(R.id.lbl_prop_floor);
        etProjectName = findViewById(R.id.project_name);
        etProjectAddr = findViewById(R.id.address);
        etOwnerName = findViewById(R.id.owner_name);
        etOwnerMobile = findViewById(R.id.owner_num);
        etStreetAddr = findViewById(R.id.street_name);
        etCity = findViewById(R.id.city);
        etState = findViewById(R.id.state);
        etZipcode = findViewById(R.id.pincode);
        etCountry = findViewById(R.id.country);
        etPossesionYear = findViewById(R.id.possesion_year);
        etPrice = findViewById(R.id.price);
        etMaintenance = findViewById(R.id.maintenance_price);
        etDesc = findViewById(R.id.et_desc);
        studyRoom = findViewById(R.id.study_room);
        poojaRoom = findViewById(R.id.pooja_room);
        servantRoom = findViewById(R.id.servant_room);
        otherRoom = findViewById(R.id.others);
        // One typeface loaded from assets and reused for all radio buttons, checkboxes and the two
        // group buttons below.
        Typeface tfFont = Typeface.createFromAsset(getAssets(), "fonts/proximanova.ttf");
        ((RadioButton) findViewById(R.id.rb_owner)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_dealer)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_builder)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_lease)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_rent)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_sell)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_bed1)).setTypeface(tfFont);
        // setSelected changes only the view's selected state, not which button the RadioGroup has
        // checked. The bedroom default therefore comes from strBedrooms further down.
        findViewById(R.id.rb_bed1).setSelected(true);
        ((RadioButton) findViewById(R.id.rb_bed2)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_bed3)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_bed4)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_bed5)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_bed6)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_bath1)).setTypeface(tfFont);
        findViewById(R.id.rb_bath1).setSelected(true);
        ((RadioButton) findViewById(R.id.rb_bath2)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_bath3)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_bath4)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_bath5)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_bath6)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_balcony1)).setTypeface(tfFont);
        findViewById(R.id.rb_balcony1).setSelected(true);
        ((RadioButton) findViewById(R.id.rb_balcony2)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_balcony3)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_open)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_covered)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_ready)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_undercon)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_nego)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_non_nego)).setTypeface(tfFont);
        ((RadioButton) findViewById(R.id.rb_all_inclusion)).setTypeface(tfFont);
        studyRoom.setTypeface(tfFont);
        poojaRoom.setTypeface(tfFont);
        servantRoom.setTypeface(tfFont);
        otherRoom.setTypeface(tfFont);
        btnResidential = findViewById(R.id.btn_residential);
        btnCommercial = findViewById(R.id.btn_commercial);
        btnSubmit = findViewById(R.id.btn_submit);
        residentialRecView = findViewById(R.id.recycler_view_resi);
        commercialRecView = findViewById(R.id.recycler_view_comr);
        // Each RecyclerView gets its own GridLayoutManager with two columns, because a layout
        // manager cannot be shared between two RecyclerViews.
        GridLayoutManager layoutManager = new GridLayoutManager(AddPropertyActivity.this, 2);
        residentialRecView.setLayoutManager(layoutManager);
        GridLayoutManager layoutManager1 = new GridLayoutManager(AddPropertyActivity.this, 2);
        commercialRecView.setLayoutManager(layoutManager1);
        residentialRecView.setVisibility(View.VISIBLE);
        ((RadioButton) findViewById(R.id.rb_owner)).setChecked(true);
        ((RadioButton) findViewById(R.id.rb_lease)).setChecked(true);
        strOwner = "Owner";
        strListFor = "Lease";
        strBedrooms = "1";
        lblBedroom.setText("No. of bedrooms : " + strBedrooms);
        strBathrooms = "1";
        lblBathroom.setText("No. of bathrooms : " + strBathrooms);
        strBalconies = "1";
        lblBalcony.setText("No. of balconies : " + strBalconies);
        strParking = "Open";
        strAvailiblity = "Ready to move";
        // Seek bar progress is zero-based and the label shows progress + 1, so progress 0 reads
        // "1".
        lblFloors.setText("No. of floors : " + (sbFloors.getProgress() + 1));
        lblPropOnFloor.setText("Property on floor : " + (sbPropOnFloor.getProgress() + 1));
        strFloors = "1";
        strPropOnFloor = "1";
        // Right after the setChecked above, this test is true. So at start the rent hint, the
        // maintenance field and the all-inclusive option are all shown.
        if (((RadioButton) findViewById(R.id.rb_lease)).isChecked()) {
            etPrice.setHint("Enter monthly rent");
            etMaintenance.setVisibility(View.VISIBLE);
            findViewById(R.id.rb_all_inclusion).setVisibility(View.VISIBLE);
        }
        if (((RadioButton) findViewById(R.id.rb_owner)).isChecked()) {
            etOwnerName.setHint("Enter owner name");
            etOwnerMobile.setHint("Enter owner mobile");
        }
        // Sets strOwner and swaps the name and mobile hints to match the chosen role. Whatever is
        // typed is sent as BuilderName and BuilderMobile whichever role is checked.
        rbYouAre.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_owner) {
                    strOwner = "Owner";
                    etOwnerName.setHint("Enter owner name");
                    etOwnerMobile.setHint("Enter owner mobile");
                } else if (checkedId == R.id.rb_dealer) {
                    etOwnerName.setHint("Enter dealer name");
                    etOwnerMobile.setHint("Enter dealer mobile");
                    strOwner = "Dealer";
                } else if (checkedId == R.id.rb_builder) {
                    strOwner = "Builder";
                    etOwnerName.setHint("Enter builder name");
                    etOwnerMobile.setHint("Enter builder mobile");
                }
            }
        });

        // Lease and Rent both ask for a monthly rent and show the maintenance field; Sell asks for
        // an asking price and hides it. The all-inclusive option's visibility is not changed here.
        rbProperty.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_lease) {
                    strListFor = "Lease";
                    etPrice.setHint("Enter monthly rent");
                    etMaintenance.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_rent) {
                    strListFor = "Rent";
                    etPrice.setHint("Enter monthly rent");
                    etMaintenance.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_sell) {
                    strListFor = "Sell";
                    etPrice.setHint("Enter asking price");
                    etMaintenance.setVisibility(View.GONE);
                }
            }
        });
        // Maps the checked button to a count string from "1" to "6". An id that matches no branch
        // keeps the previous count, and the label is refreshed in every case.
        rbBedrooms.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_bed1) {
                    strBedrooms = "1";
                } else if (checkedId == R.id.rb_bed2) {
                    strBedrooms = "2";
                } else if (checkedId == R.id.rb_bed3) {
                    strBedrooms = "3";
                } else if (checkedId == R.id.rb_bed4) {
                    strBedrooms = "4";
                } else if (checkedId == R.id.rb_bed5) {
                    strBedrooms = "5";
                } else if (checkedId == R.id.rb_bed6) {
                    strBedrooms = "6";
                }
                lblBedroom.setText("No. of bedrooms : " + strBedrooms);
            }
        });

        // Same mapping as bedrooms, for bathrooms "1" to "6".
        rbBathrooms.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_bath1) {
                    strBathrooms = "1";
                } else if (checkedId == R.id.rb_bath2) {
                    strBathrooms = "2";
                } else if (checkedId == R.id.rb_bath3) {
                    strBathrooms = "3";
                } else if (checkedId == R.id.rb_bath4) {
                    strBathrooms = "4";
                } else if (checkedId == R.id.rb_bath5) {
                    strBathrooms = "5";
                } else if (checkedId == R.id.rb_bath6) {
                    strBathrooms = "6";
                }
                lblBathroom.setText("No. of bathrooms : " + strBathrooms);
            }
        });

        // Only three balcony choices exist, so strBalconies is always "1", "2" or "3".
        rbBalconies.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_balcony1) {
                    strBalconies = "1";
                } else if (checkedId == R.id.rb_balcony2) {
                    strBalconies = "2";
                } else if (checkedId == R.id.rb_balcony3) {
                    strBalconies = "3";
                }
                lblBalcony.setText("No. of balconies : " + strBalconies);
            }
        });

        // Parking takes only "Open" or "Covered", the same strings used as the default.
        rbParking.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_open) {
                    strParking = "Open";
                } else if (checkedId == R.id.rb_covered) {
                    strParking = "Covered";
                }
            }
        });
        // Stores the availability text sent under the Availability key.
        rbAvailiblity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_ready) {
                    strAvailiblity = "Ready To Move";
                } else if (checkedId == R.id.rb_undercon) {
                    strAvailiblity = "Under Construction";
                }
            }
        });
        rbAllInclusive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAllInclusive = isChecked;
            }
        });
        // Shows the residential grid, hides the commercial one and swaps the two buttons' colours.
        // selectedPosition and strPropertyType are left as they were.
        btnResidential.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                residentialRecView.setVisibility(View.VISIBLE);
                commercialRecView.setVisibility(View.GONE);
                btnResidential.setTextColor(getResources().getColor(R.color.white));
                btnResidential.setTypeface(tfFont);
                btnResidential.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnCommercial.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnCommercial.setTypeface(tfFont);
                btnCommercial.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        // Mirror of the residential toggle, making the commercial grid the visible one.
        btnCommercial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                residentialRecView.setVisibility(View.GONE);
                commercialRecView.setVisibility(View.VISIBLE);
                btnCommercial.setTextColor(getResources().getColor(R.color.white));
                btnCommercial.setTypeface(tfFont);
                btnCommercial.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnResidential.setTextColor(getResources().getColor(R.color.colorPrimary));
                btnResidential.setTypeface(tfFont);
                btnResidential.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        // Fires for every progress change, not only user drags, and keeps the label and strFloors
        // in step. For example, progress 4 gives "5".
        sbFloors.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                lblFloors.setText("No. of floors : " + (progress + 1));
                strFloors = "" + (progress + 1);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Same +1 shift as the floor count: progress 0 means the property is on floor "1".
        sbPropOnFloor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                lblPropOnFloor.setText("Property on floor : " + (progress + 1));
                strPropOnFloor = "" + (progress + 1);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Each room checkbox stores its own label or an empty string, then rebuilds all four slots
        // in the fixed order study, pooja, servant, others. For example, if only the third box,
        // labelled L, is checked, the value is "||L|".
        studyRoom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strStudyRoom = buttonView.getText().toString();
                    strAdditionalRooms = strStudyRoom + "|" + strPoojaRoom + "|" + strServantRoom + "|" + strOthers;
                } else {
                    strStudyRoom = "";
                    strAdditionalRooms = strStudyRoom + "|" + strPoojaRoom + "|" + strServantRoom + "|" + strOthers;
                }
            }
        });
        poojaRoom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strPoojaRoom = buttonView.getText().toString();
                    strAdditionalRooms = strStudyRoom + "|" + strPoojaRoom + "|" + strServantRoom + "|" + strOthers;
                } else {
                    strPoojaRoom = "";
                    strAdditionalRooms = strStudyRoom + "|" + strPoojaRoom + "|" + strServantRoom + "|" + strOthers;
                }
            }
        });
        servantRoom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strServantRoom = buttonView.getText().toString();
                    strAdditionalRooms = strStudyRoom + "|" + strPoojaRoom + "|" + strServantRoom + "|" + strOthers;
                } else {
                    strServantRoom = "";
                    strAdditionalRooms = strStudyRoom + "|" + strPoojaRoom + "|" + strServantRoom + "|" + strOthers;
                }
            }
        });
        otherRoom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    strOthers = buttonView.getText().toString();
                    strAdditionalRooms = strStudyRoom + "|" + strPoojaRoom + "|" + strServantRoom + "|" + strOthers;
                } else {
                    strOthers = "";
                    strAdditionalRooms = strStudyRoom + "|" + strPoojaRoom + "|" + strServantRoom + "|" + strOthers;
                }
            }
        });

        // Resolves the selection by position against mydataBeanArrayList, because the adapter's
        // getItem always returns null. The size check skips the lookup while the list is empty.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mydataBeanArrayList != null && mydataBeanArrayList.size() > 0) {
                    clientId = mydataBeanArrayList.get(position).getClient_Id();
                    clientName = mydataBeanArrayList.get(position).getClient_Name();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        findViewById(R.id.attach_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Project name is the only field checked before sending. equalsIgnoreCase("")
                // rejects only a completely empty field, so spaces alone pass.
                if (etProjectName.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(AddPropertyActivity.this, "Please enter project name", Toast.LENGTH_SHORT).show();
                } else {
                    addNewProperty();
                }
            }
        });
    }

    /**
     * Builds one JSON object from the current field values and posts it. A response whose Message
     * is "true" closes the screen; otherwise the user stays on the form.
     */
    private void addNewProperty() {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Client/PropertyData";

            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

            // input
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(this));
                // Sent as the literal values 0 and "0", so each submit goes to the server as a new
                // property.
                jsonObject.put("PropertyId", 0);
                jsonObject.put("PropertyCode", "0");
                jsonObject.put("propertyBy", strOwner);
                jsonObject.put("propertyFor", strListFor);
                // Android's JSONObject.put drops the key when the value is null. Any field not yet
                // chosen, such as an empty property type or a client that was never selected, is
                // therefore omitted from the request rather than sent as null.
                jsonObject.put("PropertyType", strPropertyType);
                jsonObject.put("BuilderName", etOwnerName.getText().toString());
                jsonObject.put("BuilderMobile", etOwnerMobile.getText().toString());
                jsonObject.put("ProjectName", etProjectName.getText().toString());
                jsonObject.put("Address", etProjectAddr.getText().toString());
                jsonObject.put("Streetaddress", etStreetAddr.getText().toString());
                jsonObject.put("City", etCity.getText().toString());
                jsonObject.put("Zipcode", etZipcode.getText().toString());
                jsonObject.put("State", etState.getText().toString());
                jsonObject.put("Country", etCountry.getText().toString());
                jsonObject.put("Price", etPrice.getText().toString());
                jsonObject.put("IsAll_InclusivePrice", isAllInclusive);
                jsonObject.put("PossessionBy", etPossesionYear.getText().toString());
                jsonObject.put("Overlooking", strOverlook);
                jsonObject.put("Facing", strFacing);
                jsonObject.put("Description", etDesc.getText().toString());
                // The count strings only ever hold digits from the listeners or defaults, so
                // parsing succeeds: "3" is sent as the number 3.
                jsonObject.put("NumberofBedrooms", Integer.parseInt(strBedrooms));
                jsonObject.put("NumberofBathrooms", Integer.parseInt(strBathrooms));
                jsonObject.put("NumberofBalconies", Integer.parseInt(strBalconies));
                jsonObject.put("Addotherrooms", strAdditionalRooms);
                jsonObject.put("TotalFloors", Integer.parseInt(strFloors));
                jsonObject.put("PropertyonFloor", Integer.parseInt(strPropOnFloor));
                jsonObject.put("ReservedParking", strParking);
                jsonObject.put("WaterSource", strWater);
                jsonObject.put("Availability", strAvailiblity);
                jsonObject.put("Amenities", strAmenities);
                jsonObject.put("PowerBackup", strPower);
                jsonObject.put("Furnishing", strFurnishing);
                jsonObject.put("Product_Id", 0);
                // Expects the stored employee id to be an integer string. A NumberFormatException
                // is not caught by the JSONException handler below.
                jsonObject.put("Emp_id", Integer.parseInt(SessionUtil.getEmpId(this)));
                jsonObject.put("Client_Id", clientId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            aq.progress(dialog).post(url, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    if (json != null) {
                        try {
                            // Success is a Message value equal to "true", ignoring case. A body
                            // without Message throws JSONException, which is logged with no toast,
                            // and the screen stays open.
                            if (json.getString("Message").equalsIgnoreCase("true")) {
                                Toast.makeText(AddPropertyActivity.this, "Successfully saved !!", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(AddPropertyActivity.this, "Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Code -101 gets the slow-connection dialog; any other failed request gets
                        // the no-connection dialog.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(AddPropertyActivity.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(AddPropertyActivity.this);
                        }
                    }
                }
            });

        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Unlike the other two requests, this one shows no progress dialog. An empty result still
     * replaces mydataBeanArrayList but leaves the spinner's adapter unchanged, which is none on
     * the first load.
     */
    public void getMyDataList(final String startNo) {
        if (DialogUtil.checkInternetConnection(this)) {
            String url = URLConstants.BASE_URL + "Client/GetClientsDetails/";

            // input
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(this));
                jsonObject.put("Client_Type", "Company,Individual");
                jsonObject.put("Filter", "");
                jsonObject.put("Length", "10000");
                jsonObject.put("Start", startNo);
                jsonObject.put("workAssign", "All");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            aq.post(url, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    if (json != null) {
                        // Replaced before the size check, so the spinner listener's guard sees the
                        // new, possibly empty, list.
                        mydataBeanArrayList = ConversionHelper.getMyDataList(json, context);
                        if (mydataBeanArrayList.size() > 0) {
                            MyDataAdapter myDataAdapter = new MyDataAdapter(AddPropertyActivity.this, mydataBeanArrayList);
                            spinner.setAdapter(myDataAdapter);
                            myDataAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(AddPropertyActivity.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(AddPropertyActivity.this);
                        }
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(this);
        }
    }

    /**
     * BaseAdapter for the client spinner. getItem returns null and getItemId returns 0, so callers
     * must map positions to the list themselves, as the spinner listener does.
     */
    public class MyDataAdapter extends BaseAdapter {
        Context context;
        List<MyDataBean> mydataBeanArrayList;
        LayoutInflater inflter;

        public MyDataAdapter(Context applicationContext, List<MyDataBean> mydataBeanArrayList) {
            this.context = applicationContext;
            this.mydataBeanArrayList = mydataBeanArrayList;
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
        public View getView(final int i, View view, ViewGroup viewgroup) {
            final View convertView;
            // Inflates a new row on every call and ignores the recycled view. Passing a null
            // parent means the row root's layout params are not applied. BaseAdapter's drop-down
            // view also comes from this method.
            convertView = inflter.inflate(R.layout.custom_spinner_item, null);
            final MyDataBean my = mydataBeanArrayList.get(i);
            final TextView names = convertView.findViewById(R.id.txtContinent);
            names.setText(my.getClient_Name());
            return convertView;
        }
    }

    /**
     * Shows a choice dialog whose handler is keyed on the option text. "Take Photo" goes through
     * hardware, camera-permission and media-permission checks in turn, and only the last passing
     * check opens the camera. On a device without a camera, picking it does nothing.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(AddPropertyActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    if (checkCameraHardware(AddPropertyActivity.this)) {
                        if (ContextCompat.checkSelfPermission(AddPropertyActivity.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Request code 1 continues in onRequestPermissionsResult, which then
                            // checks the media permission before opening the camera.
                            ActivityCompat.requestPermissions(AddPropertyActivity.this,
                                    new String[]{Manifest.permission.CAMERA}, 1);
                        } else {
                            // From API 33 (TIRAMISU) the check uses READ_MEDIA_IMAGES; below it,
                            // WRITE_EXTERNAL_STORAGE. The request on the next line picks the same
                            // permission with the condition reversed.
                            if (ContextCompat.checkSelfPermission(AddPropertyActivity.this, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(AddPropertyActivity.this,
                                        new String[]{(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES}, 2);
                            } else {
                                openCamera();
                            }
                        }
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickPhoto, 2);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void openCamera() {
        // Hands the fixed fileName and CAMERA_PIC_REQUEST to the helper, so onActivityResult can
        // match the result and find the file by the same name.
        CRMImageUtil.openCamera(AddPropertyActivity.this, this, fileName, CAMERA_PIC_REQUEST);
    }

    /**
     * FEATURE_CAMERA reports a back-facing camera. Devices with only a front camera fail this
     * check.
     */
    private boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * Codes 1 and 2 share one path. A granted code 1 leads to the media permission check and may
     * raise code 2, and a granted code 2 opens the camera. Either code denied shows its own
     * message, and other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1:
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted
                    if (requestCode == 1) {
                        if (ContextCompat.checkSelfPermission(AddPropertyActivity.this, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(AddPropertyActivity.this,
                                    new String[]{(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES}, 2);
                        } else {
                            openCamera();
                        }
                    } else {
                        // opening camera on gallery permission allowed
                        openCamera();
                    }
                } else {

                    // permission denied
                    if (requestCode == 1) {
                        CRMAppUtil.showToast(context, R.string.permission_camera_required);
                    } else if (requestCode == 2) {
                        Toast.makeText(this, "Permission to access " +
                                "photos, media and files is required to Take a photo using EltaTia.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Any result other than RESULT_OK, whatever the request code, shows the "No Image Selected"
     * toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_PIC_REQUEST) {
                // Points at the file the camera wrote under getFilesDir(), opened below through a
                // file: Uri. The Uri returned by getUriValue for this file is discarded.
                File file = new File(getFilesDir(), fileName);
                Uri uri = Uri.fromFile(file);
                CRMImageUtil.getUriValue(this, file);

                File file1 = new File(context.getCacheDir(), "vd");
                // The cache file's Uri is used only to derive mediaFileName. Its authority being
                // non-null decides whether decoding happens at all.
                Uri uri1 = CRMImageUtil.getUriValue(this, file1);
                Uri uri12 = Uri.fromFile(new File(getCacheDir(), "vd"));

                // setting image uri path
                if (uri1.getAuthority() != null) {
                    String SS = uri1.toString();
                    // The file name is the last '/' segment of the Uri string. Without a dot it
                    // gets a timestamp and ".jpg" appended, so "vd" becomes "vd" followed by the
                    // timestamp and ".jpg".
                    String[] parts = SS.split("/");
                    mediaFileName = parts[parts.length - 1];
                    if (!mediaFileName.contains(".")) {
                        mediaFileName += CRMStringUtil.getDdMmYyyyHhMmSs() + ".jpg";
                    }

                    ParcelFileDescriptor parcelFileDescriptor = null;

                    try {
                        // Opens the camera file read-only through the content resolver. A
                        // FileNotFoundException is only logged and leaves the bitmap field
                        // unchanged.
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        bitmap = imageUtil.decodeBitmapFromFileDescriptor(fileDescriptor);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        // Closes the descriptor in finally whether or not decoding worked, so the
                        // file handle is released on both paths.
                        if (parcelFileDescriptor != null) {
                            try {
                                parcelFileDescriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Encoding, and the upload it leads to, starts only when a bitmap is present.
                    if (bitmap != null) {
                        encodeImageToString();
                    }
                }
            } else if (requestCode == 2) {

                // Request code 2 reads the image from the cache file "vd" through its resolved Uri
                // instead of the camera file in getFilesDir().
                File file1 = new File(context.getCacheDir(), "vd");
                Uri uri1 = CRMImageUtil.getUriValue(this, file1);
                Uri uri12 = Uri.fromFile(new File(getCacheDir(), "vd"));

                // setting image uri path
                if (uri1.getAuthority() != null) {
                    String SS = uri1.toString();
                    String[] parts = SS.split("/");
                    mediaFileName = parts[parts.length - 1];
                    if (!mediaFileName.contains(".")) {
                        // Here the suffix comes from CRMAppUtil.getOTP() rather than a timestamp,
                        // with ".jpg" appended.
                        mediaFileName += CRMAppUtil.getOTP() + ".jpg";
                    }

                    ParcelFileDescriptor parcelFileDescriptor = null;

                    try {
                        // Uses uri1 here, unlike the camera branch, which opens the file: Uri.
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(uri1, "r");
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

                    if (bitmap != null) {
                        encodeImageToString();
                    }
                }
            }
        } else {
            Toast.makeText(AddPropertyActivity.this, "No Image Selected !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compresses the current bitmap to JPEG at quality 50 and Base64-encodes it on a background
     * thread. The returned string is unused; the result goes into encodedImageString instead.
     */
    public void encodeImageToString() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                byte[] byteArrayImage = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into the output, so the encoded text has
                // newlines in it.
                encodedImageString = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
                return "";
            }

            @Override
            protected void onPostExecute(String msg) {
                // onPostExecute runs on the main thread after doInBackground returns, so the
                // upload always sees the finished encoding.
                uploadClientFile();
            }
        }.execute(null, null, null);
    }

    /**
     * Does not send the file straight away. It wraps a single file record in {"Files": [...]} and
     * stores it with a target URL through CRMOfflineDataUtil, and the listener reports the outcome
     * of that call with a toast.
     */
    public void uploadClientFile() {

        // making input data
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectMain = new JSONObject();
        try {
            jsonObject.put("SessionId", SessionUtil.getSessionId(this));
            jsonObject.put("ClientId", "0");
            // A missing name or encoding is sent as an empty string rather than omitted, so both
            // keys are always present.
            if (mediaFileName == null) {
                jsonObject.put("FileName", "");
            } else {
                jsonObject.put("FileName", mediaFileName);
            }

            if (encodedImageString == null) {
                jsonObject.put("File", "");
            } else {
                jsonObject.put("File", encodedImageString);
            }

            jsonObject.put("Location", "");
            jsonObject.put("Latitude", "0");
            jsonObject.put("Longitude", "0");
            jsonObject.put("Category", "Product");
            jsonObject.put("Status", "Process");
            jsonObject.put("Remarks", "");
            JSONArray filesArray = new JSONArray();
            // The array always holds exactly one record, the photo built above.
            filesArray.put(jsonObject);
            jsonObjectMain.put("Files", filesArray);
            DataStorageEntity dataStorageEntity = new DataStorageEntity();
            dataStorageEntity.setDataJsonValue(jsonObjectMain.toString());
            dataStorageEntity.setKeyword("Selfiee");
            // Each stored entry gets its own id from CRMStringUtil.getUniqueId.
            String clintID = CRMStringUtil.getUniqueId(context);
            dataStorageEntity.setClintId(clintID);
            dataStorageEntity.setTargetUrl("FileUpload/FileUploadByMobile");
            CRMOfflineDataUtil.insertDataStorage(context, new CRMResponseListener() {

                @Override
                public void onResponse(Object response, int requestCode) {
                    // Uses the activity context held by aq for the toast, the same activity that
                    // created it in onCreate.
                    Toast.makeText(AddPropertyActivity.this.aq.getContext(), "Image attached successfully", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFail(String errorMessage, int requestCode) {
                    Toast.makeText(AddPropertyActivity.this.aq.getContext(), "Something went wrong. Try again later", Toast.LENGTH_LONG).show();
                }
            }, true, dataStorageEntity, 0, 0, 1018);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //Property type recycler view adapter
    class PropertyTypeAdapter extends RecyclerView.Adapter<PropertyTypeAdapter.MyViewHolder> {

        /**
         * Held by reference, not copied. Each adapter wraps the temporary group list built in the
         * lookup callback.
         */
        private final List<PropertyTypeBean> propertyTypeBeans;

        public PropertyTypeAdapter(List<PropertyTypeBean> BeanArrayList) {
            this.propertyTypeBeans = BeanArrayList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_property_type, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Binds by position against the wrapped list. The detail icon is shown only on the row
            // whose index equals selectedPosition.
            final PropertyTypeBean categoryBean = propertyTypeBeans.get(position);
            holder.name.setText(categoryBean.getName());

            // Holders are recycled, so the icon is reset on every bind; otherwise a reused row
            // could keep another row's icon.
            holder.detail.setVisibility(View.GONE);
            if (selectedPosition == position) {
                holder.detail.setVisibility(View.VISIBLE);
            } else
                holder.detail.setVisibility(View.GONE);

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stores the position captured when the row was bound, then rebinds every row
                    // so only the new choice shows its icon. This is the only place
                    // strPropertyType is set.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    strPropertyType =  categoryBean.getName();
                }
            });
        }

        @Override
        public int getItemCount() {
            return propertyTypeBeans.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView name;
            private final RelativeLayout layout;
            private final ImageView detail;

            /**
             * Finds the row's name text, clickable layout and detail icon once, so binding only
             * updates them.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.data_name);
                layout = itemView.findViewById(R.id.layout);
                detail = itemView.findViewById(R.id.detail);
            }
        }
    }

    //Spinner adapter
    public class SpinnerAdapter extends BaseAdapter {
        /**
         * Same shape as MyDataAdapter but over PropertyTypeBean names. getItem returns null, so
         * each option spinner's listener reads its own filtered list by position.
         */
        Context context;
        List<PropertyTypeBean> addressList;
        LayoutInflater inflter;

        public SpinnerAdapter(Context applicationContext, List<PropertyTypeBean> address) {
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
        public View getView(final int i, View view, ViewGroup viewgroup) {
            final View convertView;
            // A new row is inflated for every call without reuse; the row shows only the item's
            // name.
            convertView = inflter.inflate(R.layout.custom_spinner_item, null);
            final PropertyTypeBean propertyTypeBean = addressList.get(i);
            final TextView txtWebsite = convertView.findViewById(R.id.txtContinent);
            final View divider = convertView.findViewById(R.id.divider);
            txtWebsite.setText(propertyTypeBean.getName());

            return convertView;
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();

        // The toolbar's up arrow behaves like the back button. The item is still passed on to
        // super, whose return value is used for every item.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
