/*
 * Shows the details of one property. onCreate reads the "jobId" extra, sets up the toolbar with a
 * white back arrow and binds every text view through inflateXml. It then calls getPropertyDetail,
 * which posts that id to the server. The response is converted into beans and only the first is
 * written to the screen by setValues. inflateXml runs before the request is made, so the view
 * fields are already set when the callback calls setValues, and any failed request ends in one of
 * two connection dialogs.
 */
package com.eltatia.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.PropertyDetailsBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropertyDetailsActivity extends MassistBaseActivity {

    /**
     * Comes from the starting intent and is sent as Product_Id; it is null when the extra is
     * missing.
     */
    private String jobId;
    private TextView tvYouAre, tvPropFor, tvPropType;
    private TextView tvProjectName, tvProjectAddr;
    private TextView tvOwnerName, tvOwnerMobile, tvOwnerAddr;

    private TextView tvBedrooms, tvBathrooms, tvBalconies;
    private TextView tvPossession, tvFloors, tvPropOnFloor;
    private TextView tvParking, tvAvailiblity, tvAddRooms;

    private TextView tvAmenities, tvOverlooking, tvWater, tvPower;
    private TextView tvFacing, tvFurnishing;
    private TextView tvPrice, tvAllInclusive, tvDesc;

    private CRMAQuery aq;
    /**
     * Replaced by each successful response; only its first element is ever displayed.
     */
    private List<PropertyDetailsBean> propertyList = new ArrayList<PropertyDetailsBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_details);
        // The flag is static, so it applies to the whole app process and not only to this screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        jobId = getIntent().getStringExtra("jobId");

        Toolbar tb = findViewById(R.id.tool_bar);
        TextView title = tb.findViewById(R.id.title);
        title.setText("My Property");
        setSupportActionBar(tb);
        // getSupportActionBar is non-null here because setSupportActionBar was called on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable whiteArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        // SRC_IN keeps the arrow's shape and replaces its colour with opaque white.
        whiteArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(whiteArrow);

        // Must be created before getPropertyDetail, which posts through it.
        aq = new CRMAQuery(this);
        inflateXml();
        getPropertyDetail();
    }

    /**
     * Checks connectivity first: when offline it shows the no-connection dialog and sends nothing.
     * Otherwise it builds a spinner that aq.progress shows while the request runs, and it posts
     * the session id and jobId to the property endpoint.
     */
    private void getPropertyDetail() {
        if (DialogUtil.checkInternetConnection(PropertyDetailsActivity.this)) {
            String urlString = URLConstants.BASE_URL + "Client/Get_Property";
            final ProgressDialog customProgress = new ProgressDialog(PropertyDetailsActivity.this);
            JSONObject jsonObject = new JSONObject();
            customProgress.setMessage(CRMStringUtil.getString(PropertyDetailsActivity.this, R.string.loading));
            customProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            customProgress.setIndeterminate(true);
            // Non-cancelable, so the back key cannot dismiss the spinner while the request is
            // still running.
            customProgress.setCancelable(false);
            // The keys are non-null literals; if a put did fail, the catch only logs and the
            // request is still sent with the fields set so far.
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(PropertyDetailsActivity.this));
                jsonObject.put("PropertyId", 0);
                // org.json removes a key whose value is null, so a missing jobId leaves Product_Id
                // out of the body entirely.
                jsonObject.put("Product_Id", jobId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ((AQuery) aq.progress(customProgress)).post(urlString, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray object, AjaxStatus status) {
                    // A null array means the request failed. Status code -101 gets the
                    // slow-connection dialog and any other failure gets the no-connection one.
                    if (object != null) {
                        // Replaces the field with the list converted from the JSON array.
                        propertyList = ConversionHelper.getProperty(object);
                        // An empty result shows no message, and the views keep their layout text.
                        if (!propertyList.isEmpty()) {
                            // Any beans after the first are ignored.
                            PropertyDetailsBean bean = propertyList.get(0);
                            setValues(bean);
                        }
                    } else {
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(PropertyDetailsActivity.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(PropertyDetailsActivity.this);
                        }
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(PropertyDetailsActivity.this);
        }
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void setValues(PropertyDetailsBean bean) {
        tvYouAre.setText("You are : " + bean.getPropertyBy());
        tvPropFor.setText("Property for : " + bean.getPropertyFor());
        tvPropType.setText("Property type : " + bean.getPropertyType());

        tvProjectName.setText("Project Name : " + bean.getProjectName());
        tvProjectAddr.setText("Project Address : " + bean.getAddress());

        tvOwnerName.setText("Owner Name : " + bean.getBuilderName());
        tvOwnerMobile.setText("Owner Phone : " + bean.getMobile());
        tvOwnerAddr.setText("Address : " + bean.getStreetAddr());

        tvBedrooms.setText("No. of bedrooms : " + bean.getNoOfBedrooms());
        tvBathrooms.setText("No. of bathrooms : " + bean.getNoOfBathrooms());
        tvBalconies.setText("No. of balconies : " + bean.getNoOfBalconies());

        tvPossession.setText("Possession by : " + bean.getPossession());
        tvFloors.setText("No. of floors : " + bean.getTotalFloors());
        tvPropOnFloor.setText("Property on floor : " + bean.getPropertyOnFloor());

        tvParking.setText("Reserved Parking : " + bean.getResParking());
        tvAvailiblity.setText("Availability : " + bean.getAvailiblity());
        tvAddRooms.setText("Additional rooms : " + bean.getAddOtherRooms());

        tvAmenities.setText("Amenities : " + bean.getAmenities());
        tvOverlooking.setText("Overlooking : " + bean.getOverlooking());
        tvWater.setText("Water source : " + bean.getWaterSource());
        tvPower.setText("Power backup : " + bean.getPowerBackup());

        tvFacing.setText("Facing : " + bean.getFacing());
        tvFurnishing.setText("Furnishing : " + bean.getFurnishing());

        tvPrice.setText("Price : " + bean.getPrice());
        // The flag is shown as Yes or No rather than as true or false.
        if (bean.isAllInclusive()) {
            tvAllInclusive.setText("All Inclusive : Yes");
        } else {
            tvAllInclusive.setText("All Inclusive : No");
        }

        // The view is hidden both for a real null and for the literal text "null" in any case,
        // e.g. "NULL". GONE removes it from the layout, and its text is left unset.
        if (bean.getDescription() == null || bean.getDescription().equalsIgnoreCase("null")) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setText("Description : " + bean.getDescription());
        }
    }

    /**
     * Must run after setContentView in onCreate; before that, findViewById finds no views and
     * every field would stay null.
     */
    private void inflateXml() {
        tvYouAre = findViewById(R.id.tv_you_are);
        tvPropFor = findViewById(R.id.tv_prop_for);
        tvPropType = findViewById(R.id.tv_prop_type);
        tvProjectName = findViewById(R.id.tv_project_name);
        tvProjectAddr = findViewById(R.id.tv_project_addr);
        tvOwnerName = findViewById(R.id.tv_owner_name);
        tvOwnerMobile = findViewById(R.id.tv_mobile);
        tvOwnerAddr = findViewById(R.id.tv_street_address);
        tvBedrooms = findViewById(R.id.tv_bedrooms);
        tvBathrooms = findViewById(R.id.tv_bathrooms);
        tvBalconies = findViewById(R.id.tv_balconies);
        tvPossession = findViewById(R.id.tv_possession);
        tvFloors = findViewById(R.id.tv_floors);
        tvPropOnFloor = findViewById(R.id.tv_prop_on_floor);
        tvParking = findViewById(R.id.tv_parking);
        tvAvailiblity = findViewById(R.id.tv_availiblity);
        tvAddRooms = findViewById(R.id.tv_add_rooms);
        tvAmenities = findViewById(R.id.tv_amenities);
        tvOverlooking = findViewById(R.id.tv_overlooking);
        tvWater = findViewById(R.id.tv_water);
        tvPower = findViewById(R.id.tv_power);
        tvFacing = findViewById(R.id.tv_facing);
        tvFurnishing = findViewById(R.id.tv_furnishing);
        tvPrice = findViewById(R.id.tv_price);
        tvAllInclusive = findViewById(R.id.tv_all_inclusive);
        tvDesc = findViewById(R.id.tv_desc);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is treated like the back key; the superclass call still runs, and
        // its result is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
