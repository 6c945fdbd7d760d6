/*
 * Builds a cascading address picker inside a LinearLayout, where each level (country, state, city,
 * territory, town, taluk, circle, region, division, pin code) is a tappable TextView whose choices
 * come from GeneralDao, filtered by the values chosen above it. setUpZoneSelection seeds the level
 * fields, then setCountry starts a chain in which each setter rebuilds its own view and calls the
 * next one down, ending at setPinCode. A popup choice comes back through onSubmitClick, which
 * clears the lower fields and restarts the chain one level below the choice. If no countries are
 * stored, the data is loaded first and onResponse starts the chain. isInvalidSpinnerData and
 * setUpAddressBean read the built views back for validation and for copying into an AddressBean,
 * while setUpMap centres an attached MapView on the stored coordinates.
 */
package com.eltatia.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.eltatia.R;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own callback in two roles: as CRMResponseListener for the country data load, and
 * as OnDialogClick for every level popup except pin code, which is how a pick reaches
 * onSubmitClick and rebuilds the lower views.
 */
public class ZoneSelectionDynamicDialog implements CRMResponseListener, OnDialogClick {
    /**
     * Container for the level views; each setter finds its previous view by tag, removes it and
     * appends a fresh one at the end.
     */
    private final LinearLayout dynamicSpinnerLayout;
    private final AppCompatActivity appCompatActivity;
    private final GeneralDao generalDao;
    /**
     * Current value per level, shared by the setters (which use them as query filters and to
     * pre-fill text) and by onSubmitClick (which writes them); town holds the district value of an
     * AddressBean.
     */
    String country;
    String state;
    String city;
    String territory;
    String town;
    String taluk;
    String circle;
    String region;
    String division;
    String pinCode;
    /**
     * Most recently built view of each level; checkInvalid, isInvalidSpinnerData and
     * setUpAddressBean read these.
     */
    private TextView pinCodeTextView;
    private TextView divisionTextView;
    private TextView regionTextView;
    private TextView circleTextView;
    private TextView talukTextView;
    private TextView townTextView;
    private TextView territoryTextView;
    private TextView cityTextView;
    private TextView stateTextView;
    private TextView countryTextView;
    /**
     * True when the Location_Based_HeadQuarters admin setting exists; combined with a
     * head-quarters count of exactly 1 it switches the state, city, territory and town lookups to
     * their single-value DAO queries.
     */
    private boolean isLocationBasedHeadQuaters;
    /**
     * Read again on each setUpZoneSelection call; while null, a pre-filled level takes its enabled
     * state from isPreSelectedDistributorAddressDisable, and while non-null that step is skipped.
     */
    private AdminSetting changeDistributorAddressBeatWise;

    /**
     * Defaults to true and is passed straight to setEnabled for pre-filled levels, so true keeps
     * them tappable and false locks them.
     */
    private boolean isPreSelectedDistributorAddressDisable = true;
    /**
     * Per-level label and required flag keyed by lower-case level name, with district as the key
     * for the town level; the second constructor leaves this empty, so labels fall back to string
     * resources.
     */
    private HashMap<String, DynamicFormBean> displayName = new HashMap<>();
    /**
     * Set only by the second constructor; when true, every level that is shown counts as mandatory
     * whatever displayName says.
     */
    private boolean isRequired = false;
    /**
     * Keys are view tags of mandatory levels and the value is always true, because an entry is put
     * only when the level is mandatory; entries are only ever added.
     */
    private final HashMap<Object, Boolean> requiredField = new HashMap<>();
    private final MapView mapView;
    /**
     * Both default to 0.0, which setUpMap treats as no location, so set them before
     * setUpZoneSelection(AddressBean) for the map step to run.
     */
    private double latitude;
    private double longitude;

    /**
     * Leaves isRequired false, so mandatory status comes only from displayName entries; a null
     * displayName is tolerated because getTile then returns null.
     */
    public ZoneSelectionDynamicDialog(AppCompatActivity appCompatActivity,
                                      LinearLayout dynamicSpinnerLayout,
                                      MapView mapView, HashMap<String, DynamicFormBean> displayName) {
        this.dynamicSpinnerLayout = dynamicSpinnerLayout;
        this.appCompatActivity = appCompatActivity;
        this.mapView=mapView;
        this.generalDao = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao();
        // Only the presence of the setting matters here, not its stored value.
        this.isLocationBasedHeadQuaters = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().getAdminSettingFlag("Location_Based_HeadQuarters") != null;
        this.displayName = displayName;

    }

    /**
     * Leaves displayName as the empty map, so getTile returns null for every level and each
     * placeholder comes from a string resource.
     */
    public ZoneSelectionDynamicDialog(AppCompatActivity appCompatActivity,
                                      LinearLayout dynamicSpinnerLayout, MapView mapView,boolean isRequired) {
        this.dynamicSpinnerLayout = dynamicSpinnerLayout;
        this.appCompatActivity = appCompatActivity;
        this.mapView=mapView;
        this.generalDao = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao();
        this.isLocationBasedHeadQuaters = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().getAdminSettingFlag("Location_Based_HeadQuarters") != null;
        this.isRequired = isRequired;
    }

    /**
     * Does nothing unless a MapView was supplied and latitude is non-zero; the map arrives
     * asynchronously, so the camera moves after this method has returned.
     */
    public void setUpMap() {
        if (mapView!=null && latitude!=0.0) {
            // MapView draws only once its lifecycle calls are forwarded, so it is resumed before
            // the map is requested.
            mapView.onResume();
            mapView.getMapAsync((GoogleMap googleMap) -> {

                // The my-location layer needs location permission, so the check is made inside the
                // callback; without it, permission is requested with code 1000 and the map stays
                // unconfigured until this method runs again.
                if (ContextCompat.checkSelfPermission(appCompatActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    if (googleMap != null) {

                        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                        googleMap.setMyLocationEnabled(true);
                        googleMap.setIndoorEnabled(true);
                        googleMap.setBuildingsEnabled(true);
                        googleMap.setTrafficEnabled(true);


                        // A zero longitude skips the camera move even though the outer check
                        // passed on latitude alone.
                        if (latitude != 0.0 && longitude != 0.0) {
                            LatLng latLng = new LatLng(latitude, longitude);
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));
                            CameraPosition cameraPosition = new CameraPosition.Builder()
                                    .target(latLng)      // Sets the center of the map to location user
                                    .zoom(13)                   // Sets the zoom
                                    .bearing(90)                // Sets the orientation of the camera to east
                                    .tilt(20)                   // Sets the tilt of the camera to 20 degrees
                                    .build();                   // Creates a CameraPosition from the builder
                            // This follows the plain zoom above; a new camera animation interrupts
                            // the one in progress, so the view settles at zoom 13 with bearing 90
                            // and tilt 20.
                            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                        }


                    }
                } else {
                    ActivityCompat.requestPermissions(appCompatActivity,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
                }


            });
        }
    }
    public boolean isPreSelectedDistributorAddressDisable() {
        return isPreSelectedDistributorAddressDisable;
    }

    public void setPreSelectedDistributorAddressDisable(boolean preSelectedDistributorAddressDisable) {
        isPreSelectedDistributorAddressDisable = preSelectedDistributorAddressDisable;
    }

    /**
     * Overrides the head-quarters flag read in the constructor, then builds with no AddressBean,
     * so the level values already held are reused as the pre-fill.
     */
    public void setUpZoneSelection(boolean isLocationBasedHeadQuaters) {
        this.isLocationBasedHeadQuaters = isLocationBasedHeadQuaters;
        setUpZoneSelection(null);
    }

    /**
     * Copies addressBean into the level fields (null keeps the current ones) and starts the chain
     * at setCountry. When no countries are stored, it loads them over the network instead and
     * onResponse starts the chain later; in that case the bean's values are not copied.
     */
    public void setUpZoneSelection(AddressBean addressBean) {
        int countCountry = generalDao.countCountry();
        // The map step runs before the data check, so it does not wait for a country load.
        setUpMap();
        // Re-read on every call, so a changed admin setting takes effect when the views are
        // rebuilt.
        changeDistributorAddressBeatWise = generalDao.getAdminSettingFlag("changeDistributorAddressBeatWise");
        if (countCountry == 0) {
            // The outcome arrives at onResponse or onFail on this instance.
            CRMNetworkUtil.loadPoList(appCompatActivity, this, true);
        } else {

            if (addressBean != null) {
                country = addressBean.getCountry();
                state = addressBean.getState();
                city = addressBean.getCity();
                territory = addressBean.getTerritory();
                // The town level is stored in the address bean as district.
                town = addressBean.getDistrict();
                taluk = addressBean.getTaluk();
                circle = addressBean.getCircle();
                region = addressBean.getRegion();
                division = addressBean.getDivision();
                pinCode = addressBean.getPincode();
            }
            setCountry();

        }

    }


    /**
     * Last step of the chain. Pin codes are looked up by country, state and city only, so this
     * list does not depend on any level from territory to division.
     */
    private void setPinCode() {
        // Any earlier pin code view is removed so that a rebuild never leaves two of them.
        dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag("pincode"));
        List<String> pinCodeTempList = generalDao.getPINCode(country, state, city);
        if (pinCodeTempList != null && pinCodeTempList.size() > 0) {
            // A non-empty display name wins, so a display name of "Postal Code" gives the hint
            // "Select Postal Code"; otherwise the string resource is used. The hint is also reused
            // in the validation toast.
            DynamicFormBean dynamicFormBeanTemp = getTile(EltaTiaConstants.selectPinCode);
            String placeHolder;
            if (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getDisplayName()))
                placeHolder = "Select " + dynamicFormBeanTemp.getDisplayName();
            else
                placeHolder = CRMStringUtil.getString(appCompatActivity, R.string.select_pin_code);
            // Mandatory when the instance-wide isRequired is set, or when the level's isRequired
            // text equals "true" in any letter case, such as "TRUE".
            boolean isMandatory = isRequired || (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getIsRequired()) && dynamicFormBeanTemp.getIsRequired().equalsIgnoreCase("true"));
            pinCodeTextView = CRMDynamicView.textViewWithBackgroundSearch(appCompatActivity, isMandatory);
            // The tag is both the key the next rebuild uses to remove this view and the key under
            // which requiredField records it.
            pinCodeTextView.setTag("pincode");
            pinCodeTextView.setText("");
            pinCodeTextView.setHint(placeHolder);
            dynamicSpinnerLayout.addView(pinCodeTextView);
            // Unlike the other levels, this popup gets no listener, so a pick changes only the
            // view text; setUpAddressBean reads the code from the view, and the pinCode field
            // keeps its old value.
            pinCodeTextView.setOnClickListener(view -> CRMDynamicView.showDynamicPopup(pinCodeTempList, appCompatActivity, pinCodeTextView, null, placeHolder, ""));
            // A held pin code is shown only if it is still among the choices, so a code left from
            // another city leaves the view empty.
            if (CRMStringUtil.isNonEmptyStr(pinCode) && pinCodeTempList.contains(pinCode)) {
                pinCodeTextView.setText(pinCode);
                if (changeDistributorAddressBeatWise == null) {
                    pinCodeTextView.setEnabled(isPreSelectedDistributorAddressDisable());
                }
            }

            // A single choice is selected and locked: with a list of one code, pinCode becomes
            // that code and the view is disabled, overriding the enabled state set above.
            if (pinCodeTempList.size() == 1) {
                pinCodeTextView.setEnabled(false);
                pinCode = pinCodeTempList.get(0);
                pinCodeTextView.setText(pinCode);
            }

            // A disabled view shows a star on the left only when mandatory; passing 0 clears the
            // left drawable.
            if (!pinCodeTextView.isEnabled()) {
                pinCodeTextView.setCompoundDrawablesWithIntrinsicBounds(isMandatory ? R.drawable.ic_star : 0, 0, 0, 0);
            }
            // Recorded under the view's tag so that checkInvalid can find it.
            if (isMandatory) {
                requiredField.put(pinCodeTextView.getTag(), isMandatory);
            }
        }
    }

    /**
     * Division choices exist only once a region is chosen. With an empty region the list stays
     * empty, the old division view is removed and none is added, yet the chain still goes on to
     * pin code.
     */
    private void setSpinnerDivision() {

        List<String> divisionTempList = new ArrayList<>();
        if (CRMStringUtil.isNonEmptyStr(region))
            divisionTempList.addAll(generalDao.getDivision(country, state, city, territory, town, taluk, circle, region));

        dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag("division"));

        if (divisionTempList.size() > 0) {
            DynamicFormBean dynamicFormBeanTemp = getTile(EltaTiaConstants.selectDivision);
            String placeHolder;
            if (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getDisplayName()))
                placeHolder = "Select " + dynamicFormBeanTemp.getDisplayName();
            else
                placeHolder = CRMStringUtil.getString(appCompatActivity, R.string.select_division);
            boolean isMandatory = isRequired || (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getIsRequired()) && dynamicFormBeanTemp.getIsRequired().equalsIgnoreCase("true"));
            divisionTextView = CRMDynamicView.textViewWithBackgroundSearch(appCompatActivity, isMandatory);
            divisionTextView.setTag("division");
            divisionTextView.setText("");
            divisionTextView.setHint(placeHolder);
            dynamicSpinnerLayout.addView(divisionTextView);
            // Passing this as the listener routes a pick to onSubmitClick with selectDivision.
            divisionTextView.setOnClickListener(view -> CRMDynamicView.showDynamicPopup(divisionTempList, appCompatActivity, divisionTextView, this, placeHolder, "", EltaTiaConstants.selectDivision));
            // Unlike pin code, a held division is shown even when it is not among the current
            // choices; the enabled state is changed only for pre-filled views.
            if (CRMStringUtil.isNonEmptyStr(division)) {
                divisionTextView.setText(division);
                if (changeDistributorAddressBeatWise == null) {
                    divisionTextView.setEnabled(isPreSelectedDistributorAddressDisable());
                }
            }
            if (divisionTempList.size() == 1) {
                divisionTextView.setEnabled(false);
                division = divisionTempList.get(0);
                divisionTextView.setText(division);
            }
            if (!divisionTextView.isEnabled()) {
                divisionTextView.setCompoundDrawablesWithIntrinsicBounds(isMandatory ? R.drawable.ic_star : 0, 0, 0, 0);
            }
            if (isMandatory) {
                requiredField.put(divisionTextView.getTag(), isMandatory);
            }

        }

        setPinCode();
    }

    /**
     * Region choices need a non-empty circle and are filtered by every level from country to
     * circle.
     */
    private void setSpinnerRegion() {

        List<String> regionTempList = new ArrayList<>();
        if (CRMStringUtil.isNonEmptyStr(circle))
            regionTempList.addAll(generalDao.getRegion(country, state, city, territory, town, taluk, circle));

        dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag("region"));

        if (regionTempList.size() > 0) {
            DynamicFormBean dynamicFormBeanTemp = getTile(EltaTiaConstants.selectRegion);
            String placeHolder;
            if (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getDisplayName()))
                placeHolder = "Select " + dynamicFormBeanTemp.getDisplayName();
            else
                placeHolder = CRMStringUtil.getString(appCompatActivity, R.string.select_region);
            boolean isMandatory = isRequired || (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getIsRequired()) && dynamicFormBeanTemp.getIsRequired().equalsIgnoreCase("true"));
            regionTextView = CRMDynamicView.textViewWithBackgroundSearch(appCompatActivity, isMandatory);
            regionTextView.setTag("region");
            regionTextView.setText("");
            regionTextView.setHint(placeHolder);
            dynamicSpinnerLayout.addView(regionTextView);
            regionTextView.setOnClickListener(view -> CRMDynamicView.showDynamicPopup(regionTempList, appCompatActivity, regionTextView, this, placeHolder, "", EltaTiaConstants.selectRegion));
            if (CRMStringUtil.isNonEmptyStr(region)) {
                regionTextView.setText(region);
                if (changeDistributorAddressBeatWise == null) {
                    regionTextView.setEnabled(isPreSelectedDistributorAddressDisable());
                }
            }
            // The single value is written back to region before setSpinnerDivision runs, so when
            // only one region exists the division choices load in the same pass without a tap.
            if (regionTempList.size() == 1) {
                regionTextView.setEnabled(false);
                region = regionTempList.get(0);
                regionTextView.setText(region);
            }
            if (!regionTextView.isEnabled()) {
                regionTextView.setCompoundDrawablesWithIntrinsicBounds(isMandatory ? R.drawable.ic_star : 0, 0, 0, 0);
            }
            if (isMandatory) {
                requiredField.put(regionTextView.getTag(), isMandatory);
            }

        }

        setSpinnerDivision();
    }

    /**
     * Circle choices need a non-empty taluk and are filtered by every level above it.
     */
    private void setSpinnerCircle() {
        List<String> circleTempList = new ArrayList<>();
        if (CRMStringUtil.isNonEmptyStr(taluk))
            circleTempList.addAll(generalDao.getCircle(country, state, city, territory, town, taluk));

        dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag("circle"));

        if (circleTempList.size() > 0) {
            DynamicFormBean dynamicFormBeanTemp = getTile(EltaTiaConstants.selectCircle);
            String placeHolder;
            if (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getDisplayName()))
                placeHolder = "Select " + dynamicFormBeanTemp.getDisplayName();
            else
                placeHolder = CRMStringUtil.getString(appCompatActivity, R.string.select_circle);
            boolean isMandatory = isRequired || (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getIsRequired()) && dynamicFormBeanTemp.getIsRequired().equalsIgnoreCase("true"));
            circleTextView = CRMDynamicView.textViewWithBackgroundSearch(appCompatActivity, isMandatory);
            circleTextView.setTag("circle");
            circleTextView.setText("");
            circleTextView.setHint(placeHolder);
            dynamicSpinnerLayout.addView(circleTextView);
            circleTextView.setOnClickListener(view -> CRMDynamicView.showDynamicPopup(circleTempList, appCompatActivity, circleTextView, this, placeHolder, "", EltaTiaConstants.selectCircle));
            if (CRMStringUtil.isNonEmptyStr(circle)) {
                circleTextView.setText(circle);
                if (changeDistributorAddressBeatWise == null) {
                    circleTextView.setEnabled(isPreSelectedDistributorAddressDisable());
                }
            }
            if (circleTempList.size() == 1) {
                circleTextView.setEnabled(false);
                circle = circleTempList.get(0);
                circleTextView.setText(circle);
            }
            if (!circleTextView.isEnabled()) {
                circleTextView.setCompoundDrawablesWithIntrinsicBounds(isMandatory ? R.drawable.ic_star : 0, 0, 0, 0);
            }
            if (isMandatory) {
                requiredField.put(circleTextView.getTag(), isMandatory);
            }

        }

        setSpinnerRegion();
    }

    /**
     * Taluk choices need a non-empty town and are filtered by every level above it.
     */
    private void setSpinnerTaluk() {
        List<String> talukTempList = new ArrayList<>();
        if (CRMStringUtil.isNonEmptyStr(town))
            talukTempList.addAll(generalDao.getTaluk(country, state, city, territory, town));

        dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag("taluk"));

        if (talukTempList.size() > 0) {
            DynamicFormBean dynamicFormBeanTemp = getTile(EltaTiaConstants.selectTaluk);
            String placeHolder;
            if (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getDisplayName()))
                placeHolder = "Select " + dynamicFormBeanTemp.getDisplayName();
            else
                placeHolder = CRMStringUtil.getString(appCompatActivity, R.string.select_taluk);

            boolean isMandatory = isRequired || (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getIsRequired()) && dynamicFormBeanTemp.getIsRequired().equalsIgnoreCase("true"));
            talukTextView = CRMDynamicView.textViewWithBackgroundSearch(appCompatActivity, isMandatory);
            talukTextView.setTag("taluk");
            talukTextView.setText("");
            talukTextView.setHint(placeHolder);
            dynamicSpinnerLayout.addView(talukTextView);
            talukTextView.setOnClickListener(view -> CRMDynamicView.showDynamicPopup(talukTempList, appCompatActivity, talukTextView, this, placeHolder, "", EltaTiaConstants.selectTaluk));
            if (CRMStringUtil.isNonEmptyStr(taluk)) {
                talukTextView.setText(taluk);
                if (changeDistributorAddressBeatWise == null) {
                    talukTextView.setEnabled(isPreSelectedDistributorAddressDisable());
                }
            }
            if (talukTempList.size() == 1) {
                talukTextView.setEnabled(false);
                taluk = talukTempList.get(0);
                talukTextView.setText(taluk);
            }
            if (!talukTextView.isEnabled()) {
                talukTextView.setCompoundDrawablesWithIntrinsicBounds(isMandatory ? R.drawable.ic_star : 0, 0, 0, 0);
            }
            if (isMandatory) {
                requiredField.put(talukTextView.getTag(), isMandatory);
            }

        }
        setSpinnerCircle();
    }

    /**
     * Town choices need a territory. When the head-quarters town count is exactly 1 and
     * location-based head quarters are on, getTownSingle gets that count (1) as its last argument;
     * otherwise getTown lists every town for the chosen path.
     */
    private void setTown() {
        List<String> districtTempList = new ArrayList<>();
        if (CRMStringUtil.isNonEmptyStr(territory)) {
            int countHeadQuartersStateTown = generalDao.countHeadQuartersStateTown();
            if (countHeadQuartersStateTown == 1 && isLocationBasedHeadQuaters) {
                districtTempList.addAll(generalDao.getTownSingle(country, state, city, territory, countHeadQuartersStateTown));
            } else
                districtTempList.addAll(generalDao.getTown(country, state, city, territory));
        }


        dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag("town"));

        if (districtTempList.size() > 0) {
            DynamicFormBean dynamicFormBeanTemp = getTile(EltaTiaConstants.selectTown);
            String placeHolder;
            if (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getDisplayName()))
                placeHolder = "Select " + dynamicFormBeanTemp.getDisplayName();
            else
                placeHolder = CRMStringUtil.getString(appCompatActivity, R.string.town_select);
            boolean isMandatory = isRequired || (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getIsRequired()) && dynamicFormBeanTemp.getIsRequired().equalsIgnoreCase("true"));
            townTextView = CRMDynamicView.textViewWithBackgroundSearch(appCompatActivity, isMandatory);
            townTextView.setTag("town");
            townTextView.setText("");
            townTextView.setHint(placeHolder);
            dynamicSpinnerLayout.addView(townTextView);
            // The list is named for districts because this level maps to the district field and to
            // the district displayName key.
            townTextView.setOnClickListener(view -> CRMDynamicView.showDynamicPopup(districtTempList, appCompatActivity, townTextView, this, placeHolder, "", EltaTiaConstants.selectTown));
            if (CRMStringUtil.isNonEmptyStr(town)) {
                townTextView.setText(town);
                if (changeDistributorAddressBeatWise == null) {
                    townTextView.setEnabled(isPreSelectedDistributorAddressDisable());
                }
            }
            if (districtTempList.size() == 1) {
                townTextView.setEnabled(false);
                town = districtTempList.get(0);
                townTextView.setText(town);
            }
            if (!townTextView.isEnabled()) {
                townTextView.setCompoundDrawablesWithIntrinsicBounds(isMandatory ? R.drawable.ic_star : 0, 0, 0, 0);
            }
            if (isMandatory) {
                requiredField.put(townTextView.getTag(), isMandatory);
            }

        }
        setSpinnerTaluk();
    }

    /**
     * Territory is queried even when city is empty, since this level has no parent guard, unlike
     * the levels below it.
     */
    private void setTerritory() {


        List<String> territoryTempList = new ArrayList<>();
        // Same single-value switch as the other head-quarters levels, based on the territory
        // count.
        int countHeadQuartersStateTerritory = generalDao.countHeadQuartersStateTerritory();
        if (countHeadQuartersStateTerritory == 1 && isLocationBasedHeadQuaters) {
            territoryTempList.addAll(generalDao.getTerritorySingle(country, state, city, countHeadQuartersStateTerritory));
        } else {
            territoryTempList.addAll(generalDao.getTerritory(country, state, city));
        }


        dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag("territory"));

        if (territoryTempList.size() > 0) {
            DynamicFormBean dynamicFormBeanTemp = getTile(EltaTiaConstants.selectTerritory);
            String placeHolder;
            if (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getDisplayName()))
                placeHolder = "Select " + dynamicFormBeanTemp.getDisplayName();
            else
                placeHolder = CRMStringUtil.getString(appCompatActivity, R.string.territory_select);


            boolean isMandatory = isRequired || (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getIsRequired()) && dynamicFormBeanTemp.getIsRequired().equalsIgnoreCase("true"));
            territoryTextView = CRMDynamicView.textViewWithBackgroundSearch(appCompatActivity, isMandatory);
            territoryTextView.setTag("territory");
            territoryTextView.setText("");
            territoryTextView.setHint(placeHolder);
            dynamicSpinnerLayout.addView(territoryTextView);
            if (CRMStringUtil.isNonEmptyStr(territory)) {
                territoryTextView.setText(territory);
                if (changeDistributorAddressBeatWise == null) {
                    territoryTextView.setEnabled(isPreSelectedDistributorAddressDisable());
                }
            }
            territoryTextView.setOnClickListener(view -> CRMDynamicView.showDynamicPopup(territoryTempList, appCompatActivity, territoryTextView, this, placeHolder, "", EltaTiaConstants.selectTerritory));
            if (territoryTempList.size() == 1) {
                territoryTextView.setEnabled(false);
                territory = territoryTempList.get(0);
                territoryTextView.setText(territory);
            }
            if (!territoryTextView.isEnabled()) {
                territoryTextView.setCompoundDrawablesWithIntrinsicBounds(isMandatory ? R.drawable.ic_star : 0, 0, 0, 0);
            }
            if (isMandatory) {
                requiredField.put(territoryTextView.getTag(), isMandatory);
            }

        }
        setTown();
    }

    /**
     * City is always queried, using getCitySingle when its head-quarters count is exactly 1 and
     * location-based head quarters are on.
     */
    private void setCity() {
        int countHeadQuartersStateCity = generalDao.countHeadQuartersStateCity();
        List<String> cityTempList = new ArrayList<>();
        if (countHeadQuartersStateCity == 1 && isLocationBasedHeadQuaters) {
            cityTempList.addAll(generalDao.getCitySingle(country, state, countHeadQuartersStateCity));
        } else
            cityTempList.addAll(generalDao.getCity(country, state));

        dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag("city"));

        if (cityTempList.size() > 0) {
            DynamicFormBean dynamicFormBeanTemp = getTile(EltaTiaConstants.selectCity);
            String placeHolder;
            if (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getDisplayName()))
                placeHolder = "Select " + dynamicFormBeanTemp.getDisplayName();
            else
                placeHolder = CRMStringUtil.getString(appCompatActivity, R.string.city_select);

            boolean isMandatory = isRequired || (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getIsRequired()) && dynamicFormBeanTemp.getIsRequired().equalsIgnoreCase("true"));
            cityTextView = CRMDynamicView.textViewWithBackgroundSearch(appCompatActivity, isMandatory);
            cityTextView.setTag("city");
            cityTextView.setText("");
            cityTextView.setHint(placeHolder);
            cityTextView.setText("");
            dynamicSpinnerLayout.addView(cityTextView);
            cityTextView.setOnClickListener(view -> CRMDynamicView.showDynamicPopup(cityTempList, appCompatActivity, cityTextView, this, placeHolder, "", EltaTiaConstants.selectCity));
            if (CRMStringUtil.isNonEmptyStr(city)) {
                cityTextView.setText(city);
                if (changeDistributorAddressBeatWise == null) {
                    cityTextView.setEnabled(isPreSelectedDistributorAddressDisable());
                }
            }
            if (cityTempList.size() == 1) {
                cityTextView.setEnabled(false);
                city = cityTempList.get(0);
                cityTextView.setText(city);
            }

            if (!cityTextView.isEnabled()) {
                cityTextView.setCompoundDrawablesWithIntrinsicBounds(isMandatory ? R.drawable.ic_star : 0, 0, 0, 0);
            }
            if (isMandatory) {
                requiredField.put(cityTextView.getTag(), isMandatory);
            }
        }
        setTerritory();
    }

    /**
     * State is always queried, even with an empty country; the single-value query applies under
     * the same count-of-1 rule.
     */
    private void setState() {
        int countHeadQuartersState = generalDao.countHeadQuartersState();
        List<String> stateTempList = new ArrayList<>();

        if (countHeadQuartersState == 1 && isLocationBasedHeadQuaters) {
            stateTempList.addAll(generalDao.getStateSingle(country, countHeadQuartersState));
        } else
            stateTempList.addAll(generalDao.getState(country));


        dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag("state"));

        if (stateTempList.size() > 0) {
            DynamicFormBean dynamicFormBeanTemp = getTile(EltaTiaConstants.selectState);
            String placeHolder;
            if (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getDisplayName()))
                placeHolder = "Select " + dynamicFormBeanTemp.getDisplayName();
            else
                placeHolder = CRMStringUtil.getString(appCompatActivity, R.string.state_select);

            boolean isMandatory = isRequired || (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getIsRequired()) && dynamicFormBeanTemp.getIsRequired().equalsIgnoreCase("true"));
            stateTextView = CRMDynamicView.textViewWithBackgroundSearch(appCompatActivity, isMandatory);
            stateTextView.setTag("state");
            stateTextView.setText("");
            stateTextView.setHint(placeHolder);
            dynamicSpinnerLayout.addView(stateTextView);
            stateTextView.setOnClickListener(view -> CRMDynamicView.showDynamicPopup(stateTempList, appCompatActivity, stateTextView, this, placeHolder, "", EltaTiaConstants.selectState));
            if (CRMStringUtil.isNonEmptyStr(state)) {
                stateTextView.setText(state);
                if (changeDistributorAddressBeatWise == null) {
                    stateTextView.setEnabled(isPreSelectedDistributorAddressDisable());
                }
            }
            if (stateTempList.size() == 1) {
                stateTextView.setEnabled(false);

                state = stateTempList.get(0);
                stateTextView.setText(state);
            }

            if (!stateTextView.isEnabled()) {
                stateTextView.setCompoundDrawablesWithIntrinsicBounds(isMandatory ? R.drawable.ic_star : 0, 0, 0, 0);
            }

            if (isMandatory) {
                requiredField.put(stateTextView.getTag(), isMandatory);
            }
        }

        setCity();
    }

    /**
     * Head of the chain. Unlike the other levels, it sets the enabled state whether or not a
     * country is pre-filled.
     */
    private void setCountry() {
        List<String> countryTempList = generalDao.getCountry();
        // With no stored countries the view is skipped, but setState still runs at the end using
        // whatever country value is held.
        if (countryTempList != null && countryTempList.size() > 0) {
            DynamicFormBean dynamicFormBeanTemp = getTile(EltaTiaConstants.selectCountry);
            String placeHolder;

            if (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getDisplayName()))
                placeHolder = "Select " + dynamicFormBeanTemp.getDisplayName();
            else
                placeHolder = CRMStringUtil.getString(appCompatActivity, R.string.country_select);
            boolean isMandatory = isRequired || (dynamicFormBeanTemp != null && CRMStringUtil.isNonEmptyStr(dynamicFormBeanTemp.getIsRequired()) && dynamicFormBeanTemp.getIsRequired().equalsIgnoreCase("true"));

            countryTextView = CRMDynamicView.textViewWithBackgroundSearch(appCompatActivity, isMandatory);
            countryTextView.setTag("county");
            countryTextView.setHint(placeHolder);
            dynamicSpinnerLayout.addView(countryTextView);
            if (CRMStringUtil.isNonEmptyStr(country)) {
                countryTextView.setText(country);

            }
            if (changeDistributorAddressBeatWise == null) {
                countryTextView.setEnabled(isPreSelectedDistributorAddressDisable());
            }

            countryTextView.setOnClickListener(view -> CRMDynamicView.showDynamicPopup(countryTempList, appCompatActivity, countryTextView, this, placeHolder, "", EltaTiaConstants.selectCountry));

            // With one stored country it is chosen automatically, so the state lookup that follows
            // is filtered by it in the same pass.
            if (countryTempList.size() == 1) {
                countryTextView.setEnabled(false);
                country = countryTempList.get(0);
                countryTextView.setText(country);
            }

            if (!countryTextView.isEnabled()) {
                countryTextView.setCompoundDrawablesWithIntrinsicBounds(isMandatory ? R.drawable.ic_star : 0, 0, 0, 0);
            }
            if (isMandatory) {
                requiredField.put(countryTextView.getTag(), isMandatory);
            }
        }
        setState();
    }

    /**
     * Maps a level's request code to its displayName key, with district for the town level. It
     * returns null for an unknown code or a null map; callers then use the string resource and
     * treat the level as optional unless isRequired is set.
     */
    private DynamicFormBean getTile(int requestCode) {
        if (displayName != null) {
            switch (requestCode) {
                case EltaTiaConstants.selectCountry:
                    return displayName.get("country");
                case EltaTiaConstants.selectState:
                    return displayName.get("state");
                case EltaTiaConstants.selectCity:
                    return displayName.get("city");
                case EltaTiaConstants.selectTerritory:
                    return displayName.get("territory");
                case EltaTiaConstants.selectTown:
                    return displayName.get("district");
                case EltaTiaConstants.selectTaluk:
                    return displayName.get("taluk");
                case EltaTiaConstants.selectCircle:
                    return displayName.get("circle");
                case EltaTiaConstants.selectRegion:
                    return displayName.get("region");
                case EltaTiaConstants.selectDivision:
                    return displayName.get("division");
                case EltaTiaConstants.selectPinCode:
                    return displayName.get("pincode");
                default:
                    return null;
            }
        }
        return null;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Takes effect on the next setUpMap call, which setUpZoneSelection(AddressBean) makes.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Reached after the load started on an empty country table; the response object is ignored and
     * the chain rebuilds from whatever the database now holds.
     */
    @Override
    public void onResponse(Object response, int requestCode) {
        setCountry();
    }


    @Override
    public void onFail(String errorMessage, int requestCode) {
        CRMAppUtil.showToast(appCompatActivity, R.string.data_loading_fail);
    }

    /**
     * Returns true and shows "Please " plus the hint when the view exists, its text is empty and
     * its tag is recorded as mandatory; an empty mandatory state with the hint "Select State"
     * gives "Please Select State". A null view, filled text, an optional level or any exception
     * gives false.
     */
    public boolean checkInvalid(TextView tempTextView) {
        if (tempTextView != null && CRMStringUtil.isEmptyStr(tempTextView)) {
            try {
                // containsKey guards the unboxing of the Boolean returned by get.
                if (requiredField.containsKey(tempTextView.getTag()) && requiredField.get(tempTextView.getTag())) {
                    CRMAppUtil.showToast(appCompatActivity, "Please " + tempTextView.getHint().toString());
                    return true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Checks the levels from top to bottom and stops at the first failure, so only one toast
     * appears, for the highest empty mandatory level.
     */
    public boolean isInvalidSpinnerData() {
        return (checkInvalid(countryTextView)
                || checkInvalid(stateTextView)
                || checkInvalid(cityTextView)
                || checkInvalid(territoryTextView)
                || checkInvalid(townTextView)
                || checkInvalid(talukTextView)
                || checkInvalid(circleTextView)
                || checkInvalid(regionTextView)
                || checkInvalid(divisionTextView)
                || checkInvalid(pinCodeTextView));

    }

    /**
     * Copies each level's text into addressBean only when it is non-empty, so empty levels keep
     * the bean's existing values, and the town view fills district. An exception is printed and
     * stops the copying, leaving the fields set before it in place.
     */
    public void setUpAddressBean(AddressBean addressBean) {
        try {
            if (CRMStringUtil.isNonEmptyStr(territoryTextView))
                addressBean.setTerritory(CRMStringUtil.getTextFromView(territoryTextView));
            if (CRMStringUtil.isNonEmptyStr(townTextView))
                addressBean.setDistrict(CRMStringUtil.getTextFromView(townTextView));
            if (CRMStringUtil.isNonEmptyStr(talukTextView))
                addressBean.setTaluk(CRMStringUtil.getTextFromView(talukTextView));
            if (CRMStringUtil.isNonEmptyStr(circleTextView))
                addressBean.setCircle(CRMStringUtil.getTextFromView(circleTextView));
            if (CRMStringUtil.isNonEmptyStr(regionTextView))
                addressBean.setRegion(CRMStringUtil.getTextFromView(regionTextView));
            if (CRMStringUtil.isNonEmptyStr(divisionTextView))
                addressBean.setDivision(CRMStringUtil.getTextFromView(divisionTextView));
            if (CRMStringUtil.isNonEmptyStr(countryTextView))
                addressBean.setCountry(CRMStringUtil.getTextFromView(countryTextView));
            if (CRMStringUtil.isNonEmptyStr(stateTextView))
                addressBean.setState(CRMStringUtil.getTextFromView(stateTextView));
            if (CRMStringUtil.isNonEmptyStr(cityTextView))
                addressBean.setCity(CRMStringUtil.getTextFromView(cityTextView));
            if (CRMStringUtil.isNonEmptyStr(pinCodeTextView))
                addressBean.setPincode(CRMStringUtil.getTextFromView(pinCodeTextView));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Used when only state, city and pin code are known. It neither runs setUpMap nor sets
     * country, so country comes from the held value or from the automatic pick of a single stored
     * country. If the country table is empty, the three values are not stored before the load.
     */
    public void setUpZoneSelection(String stateTemp, String cityTemp, String pinCodeTemp) {

        int countCountry = generalDao.countCountry();
        changeDistributorAddressBeatWise = generalDao.getAdminSettingFlag("changeDistributorAddressBeatWise");
        if (countCountry == 0) {
            CRMNetworkUtil.loadPoList(appCompatActivity, this, true);
        } else {
            this.state = stateTemp;
            this.city = cityTemp;
            this.pinCode = pinCodeTemp;
            setCountry();
        }
    }

    /**
     * Called from the popups with the level's request code. Each case clears the selections below
     * that level so the rebuilt children start without them, then rebuilds from the child downward. A
     * null item keeps the previous value but still clears and rebuilds.
     */
    @Override
    public void onSubmitClick(Object clickedItem, int requestCode) {
        // Pin code is reset only for a country, state or city pick, the levels its lookup uses;
        // picks below city keep it, and setPinCode shows it again if it is still a valid choice.
        switch (requestCode) {
            case EltaTiaConstants.selectCountry:
                // Lower levels are set to empty strings, so the setters' non-empty checks skip
                // pre-filling them and the dependent queries return nothing until a parent is
                // picked.
                state = city = territory = town = taluk = circle = region = division = pinCode = "";
                if (clickedItem != null)
                    country = clickedItem.toString();
                setState();
                break;
            case EltaTiaConstants.selectState:
                city = territory = town = taluk = circle = region = division = pinCode = "";
                if (clickedItem != null)
                    state = clickedItem.toString();
                setCity();
                break;
            case EltaTiaConstants.selectCity:
                territory = town = taluk = circle = region = division = "";
                pinCode = "";
                if (clickedItem != null)
                    city = clickedItem.toString();
                setTerritory();
                break;
            case EltaTiaConstants.selectTerritory:
                town = taluk = circle = region = division = "";
                if (clickedItem != null)
                    territory = clickedItem.toString();
                setTown();
                break;
            case EltaTiaConstants.selectTown:
                if (clickedItem != null)
                    town = clickedItem.toString();
                taluk = circle = region = division = "";
                setSpinnerTaluk();
                break;
            case EltaTiaConstants.selectTaluk:
                if (clickedItem != null)
                    taluk = clickedItem.toString();
                circle = region = division = "";
                setSpinnerCircle();
                break;
            case EltaTiaConstants.selectCircle:
                if (clickedItem != null)
                    circle = clickedItem.toString();
                region = division = "";
                setSpinnerRegion();
                break;
            case EltaTiaConstants.selectRegion:
                if (clickedItem != null)
                    region = clickedItem.toString();
                division = "";
                setSpinnerDivision();
                break;
            // Division has no dependent level except pin code, so nothing is cleared before
            // rebuilding.
            case EltaTiaConstants.selectDivision:
                if (clickedItem != null)
                    division = clickedItem.toString();
                setPinCode();
                break;
            default:
                break;
        }
    }

    /**
     * Dismissing a popup without a choice leaves the values and views as they are.
     */
    @Override
    public void onDismiss(int requestCode) {
    }
}
