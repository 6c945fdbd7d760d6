/*
 * Builds a cascading address picker from local Room data. Country, state and city fill three
 * spinners supplied by the caller. Territory, town, taluk, circle, region and division are created
 * on demand as tagged spinners inside a LinearLayout, each queried with every level above it as a
 * filter. Selecting an item calls the next level's setter, which removes that level's old spinner
 * and rebuilds it; a level with no data passes "" downward, which clears every deeper level.
 * Optional prefill from an AddressBean can lock spinners, and callers read the result through
 * isInvalidSpinnerData and setUpAddressBean.
 */
package com.eltatia.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.eltatia.R;
import com.eltatia.bean.AddressBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.interfaces.OnSpinnerItemClickListener;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CRMResponseListener so that it can hand itself to CRMNetworkUtil.loadPoList when the
 * local country table is empty. onResponse then restarts the cascade from the country level, and
 * onFail only reports the failure.
 */
public class ZoneSelectionDynamic implements CRMResponseListener {

    /**
     * The country, state and city spinners and the pin code view belong to the caller's layout.
     * They are filled through CRMDynamicView.autoSpinnerLayoutSetup rather than created here, so
     * they are never added to or removed from dynamicSpinnerLayout.
     */
    private final Spinner etCity;
    private final Spinner etState, etCountry;
    private final TextView etPincode;

    private final AppCompatActivity appCompatActivity;
    /**
     * These spinners are created inside dynamicSpinnerLayout. Each one is null while its level
     * shows no spinner, because its setter nulls it before rebuilding and assigns it only when the
     * query returned rows. isInvalidSpinnerData and setUpAddressBean rely on that null to skip
     * absent levels.
     */
    private Spinner spinnerTerritory, spinnerTown, spinnerTaluk, spinnerCircle, spinnerRegion, spinnerDivision;
    private final GeneralDao generalDao;
    private final LinearLayout dynamicSpinnerLayout;
    /**
     * These coordinates are read when setUpMap runs, not when they are set. A latitude of exactly
     * 0 is treated as "no position", so the map is left untouched.
     */
    private double latitude, longitude;
    private final MapView mapView;
    /**
     * When true, a state or city passed in by the caller becomes the only entry of its spinner
     * instead of the queried list. setCountry also cascades straight into setState without waiting
     * for a selection.
     */
    private boolean isFieldActivity = false;
    /**
     * This is the value passed to setEnabled on spinners that were prefilled from zoneAddressBean.
     * The default of true leaves them editable, and false locks the prefilled choices.
     */
    private boolean isPreSelectedDistributorAddressDisable = true;
    /**
     * isRequired is forwarded to every dynamically created spinner. isLocationBasedHeadQuaters,
     * together with a headquarters count of exactly 1, switches the state, city, territory and
     * town queries to their "Single" variants.
     */
    private boolean isRequired = true, isLocationBasedHeadQuaters;
    /**
     * This admin setting is loaded only by the five-argument setUpZoneSelection. While it is
     * non-null, no prefilled spinner has its enabled state changed.
     */
    private AdminSetting changeDistributorAddressBeatWise;
    /**
     * Supplies the preselected territory, town (read as district), taluk, circle, region and
     * division. It stays null unless the five-argument setUpZoneSelection is used, and in that
     * case no prefill or locking happens.
     */
    private AddressBean zoneAddressBean;


    /**
     * Leaves isRequired at true and isFieldActivity at false. The headquarters flag counts as on
     * when the admin setting row exists, whatever its content.
     */
    public ZoneSelectionDynamic(AppCompatActivity appCompatActivity, Spinner etCountry, Spinner etState,
                                Spinner etCity, TextView etPincode, LinearLayout dynamicSpinnerLayout, MapView mapView) {
        this.etCountry = etCountry;
        this.etState = etState;
        this.etCity = etCity;
        this.etPincode = etPincode;
        // Puts the search icon on the left of the pin code field, which acts as a tap target for
        // the popup that setPinCode wires up.
        this.etPincode.setCompoundDrawablesWithIntrinsicBounds(R.drawable.places_ic_search, 0, 0, 0);
        this.dynamicSpinnerLayout = dynamicSpinnerLayout;
        this.appCompatActivity = appCompatActivity;
        this.mapView = mapView;
        this.generalDao = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao();
        // A non-null lookup result is all that enables location-based headquarters.
        // setUpZoneSelection(boolean) can override this value later.
        this.isLocationBasedHeadQuaters = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().getAdminSettingFlag("Location_Based_HeadQuarters") != null;

    }

    /**
     * Same setup as the short constructor. It also takes the required flag for the dynamic
     * spinners and the field-activity mode that narrows state and city to the values the caller
     * passes in.
     */
    public ZoneSelectionDynamic(AppCompatActivity appCompatActivity, Spinner etCountry, Spinner etState,
                                Spinner etCity, TextView etPincode, LinearLayout dynamicSpinnerLayout, MapView mapView,
                                boolean isRequired, boolean isFieldActivity) {
        this.isFieldActivity = isFieldActivity;
        this.etCountry = etCountry;
        this.etState = etState;
        this.etCity = etCity;
        this.etPincode = etPincode;
        this.etPincode.setCompoundDrawablesWithIntrinsicBounds(R.drawable.places_ic_search, 0, 0, 0);
        this.dynamicSpinnerLayout = dynamicSpinnerLayout;
        this.appCompatActivity = appCompatActivity;
        this.mapView = mapView;
        this.generalDao = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao();
        this.isLocationBasedHeadQuaters = CRMGoogleRoomDatabase.getInstance(appCompatActivity).generalDao().getAdminSettingFlag("Location_Based_HeadQuarters") != null;
        this.isRequired = isRequired;
    }

    /**
     * Runs only when a map view exists and a latitude was set beforehand, and it is called only
     * from the no-argument setUpZoneSelection. mapView.onResume is invoked before getMapAsync so
     * the map renders.
     */
    public void setUpMap() {

        if (mapView != null && latitude != 0) {
            mapView.onResume();
            mapView.getMapAsync(googleMap -> {
                // If fine location is not granted, fine and coarse location are requested with
                // request code 1000 and the map is not configured at all. Nothing in this class
                // retries, so the map stays plain until setUpMap is called again.
                if (ContextCompat.checkSelfPermission(appCompatActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(appCompatActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
                } else {
                    if (googleMap != null) {
                        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
                        googleMap.setMyLocationEnabled(true);
                        googleMap.setIndoorEnabled(true);
                        googleMap.setBuildingsEnabled(true);
                        googleMap.setTrafficEnabled(true);

                        // Both coordinates must be non-zero; for example latitude 12.9 with
                        // longitude 0 enables the layers but does not move the camera. The second
                        // animation retargets the same point at zoom 13 and adds bearing 90 and
                        // tilt 20, superseding the plain zoom of the first.
                        if (latitude != 0 && longitude != 0) {
                            LatLng pos = new LatLng(latitude, longitude);
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pos, 13));
                            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                                    .target(pos)
                                    .zoom(13)
                                    .bearing(90)
                                    .tilt(20)
                                    .build()));
                        }
                    }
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
     * Queries pin codes for the chosen country, state and city and clears any earlier text. A tap
     * opens a popup of that list. The caller's pin code is restored only if it is in the list; for
     * example "560001" missing from the result leaves the field empty with its hint. The field is
     * locked only for a prefilled address without the beat-wise setting.
     */
    private void setPinCode(String country, String state, String city, String pinCode) {
        List<String> pinCodes = generalDao.getPINCode(country, state, city);
        etPincode.setHint(R.string.select_pin_code);
        etPincode.setText("");
        etPincode.setOnClickListener(view -> CRMDynamicView.showDynamicPopup(pinCodes, appCompatActivity, etPincode, null,
                CRMStringUtil.getString(appCompatActivity, R.string.select_pin_code), ""));
        if (CRMStringUtil.isNonEmptyStr(pinCode) && pinCodes.contains(pinCode)) {
            etPincode.setText(pinCode);
            if (zoneAddressBean != null && changeDistributorAddressBeatWise == null) {
                etPincode.setEnabled(isPreSelectedDistributorAddressDisable());
            }
        }
    }

    /**
     * This is the deepest level, so its listener does nothing. The query runs only for a non-empty
     * region, so the "" passed down from an empty region level yields an empty list, and the old
     * division spinner is removed without being replaced.
     */
    private void setSpinnerDivision(String country, String state, String city, String territory, String town, String taluk, String circle, String region) {

        List<String> divisionData = new ArrayList<>();
        if (CRMStringUtil.isNonEmptyStr(region)) {
            divisionData.addAll(generalDao.getDivision(country, state, city, territory, town, taluk, circle, region));
        }

        if (dynamicSpinnerLayout != null) {
            // The old spinner is found by a tag equal to the string later passed as its title to
            // autoSpinnerLayout. Both calls must therefore use the same resource, or stale
            // spinners pile up in the layout.
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(appCompatActivity.getString(R.string.select_division)));
            spinnerDivision = null;
            if (divisionData.size() != 0) {
                // Division is the last level, so there is nothing further to load
                OnSpinnerItemClickListener spinnerItemClickListener = (adapterView, selectedPosition) -> {

                };
                spinnerDivision = CRMDynamicView.autoSpinnerLayout(appCompatActivity, dynamicSpinnerLayout, divisionData,
                        appCompatActivity.getString(R.string.select_division), isRequired, spinnerItemClickListener);
            }
        }

        // Prefill runs after the spinner is built. CRMAppUtil.getIndex maps the stored division
        // text to its position in the new spinner.
        if (spinnerDivision != null && zoneAddressBean != null && CRMStringUtil.isNonEmptyStr(zoneAddressBean.getDivision())) {
            spinnerDivision.setSelection(CRMAppUtil.getIndex(spinnerDivision, zoneAddressBean.getDivision()));
            if (changeDistributorAddressBeatWise == null) {
                spinnerDivision.setEnabled(isPreSelectedDistributorAddressDisable());
            }
        }
    }

    /**
     * Region level. The listener captures regionData, so a selected position is translated back to
     * the region string passed to setSpinnerDivision together with every higher level.
     */
    private void setSpinnerRegion(String country, String state, String city, String territory, String town, String taluk, String circle) {

        List<String> regionData = new ArrayList<>();
        if (CRMStringUtil.isNonEmptyStr(circle)) {
            regionData.addAll(generalDao.getRegion(country, state, city, territory, town, taluk, circle));
        }
        if (dynamicSpinnerLayout != null) {
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(appCompatActivity.getString(R.string.select_region)));
            spinnerRegion = null;
            if (regionData.size() != 0) {
                OnSpinnerItemClickListener spinnerItemClickListener = (adapterView, selectedPosition) -> {
                    setSpinnerDivision(country, state, city, territory, town, taluk, circle, regionData.get(selectedPosition));
                };
                spinnerRegion = CRMDynamicView.autoSpinnerLayout(appCompatActivity, dynamicSpinnerLayout, regionData,
                        appCompatActivity.getString(R.string.select_region), isRequired, spinnerItemClickListener);
            } else {
                setSpinnerDivision(country, state, city, territory, town, taluk, circle, "");
            }
        }

        if (spinnerRegion != null && zoneAddressBean != null && CRMStringUtil.isNonEmptyStr(zoneAddressBean.getRegion())) {
            spinnerRegion.setSelection(CRMAppUtil.getIndex(spinnerRegion, zoneAddressBean.getRegion()));
            if (changeDistributorAddressBeatWise == null) {
                spinnerRegion.setEnabled(isPreSelectedDistributorAddressDisable());
            }
        }
    }

    /**
     * Circle level, same pattern. It queries only for a non-empty taluk, and an empty result
     * cascades "" to region and division so all deeper spinners are cleared.
     */
    private void setSpinnerCircle(String country, String state, String city, String territory, String town, String taluk) {

        List<String> circleData = new ArrayList<>();
        if (CRMStringUtil.isNonEmptyStr(taluk)) {
            circleData.addAll(generalDao.getCircle(country, state, city, territory, town, taluk));
        }
        if (dynamicSpinnerLayout != null) {
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(appCompatActivity.getString(R.string.select_circle)));
            spinnerCircle = null;
            if (circleData.size() != 0) {
                OnSpinnerItemClickListener spinnerItemClickListener = (adapterView, selectedPosition) -> {
                    setSpinnerRegion(country, state, city, territory, town, taluk, circleData.get(selectedPosition));
                };
                spinnerCircle = CRMDynamicView.autoSpinnerLayout(appCompatActivity, dynamicSpinnerLayout, circleData,
                        appCompatActivity.getString(R.string.select_circle), isRequired, spinnerItemClickListener);
            } else {
                setSpinnerRegion(country, state, city, territory, town, taluk, "");
            }
        }

        if (spinnerCircle != null && zoneAddressBean != null && CRMStringUtil.isNonEmptyStr(zoneAddressBean.getCircle())) {
            spinnerCircle.setSelection(CRMAppUtil.getIndex(spinnerCircle, zoneAddressBean.getCircle()));
            if (changeDistributorAddressBeatWise == null) {
                spinnerCircle.setEnabled(isPreSelectedDistributorAddressDisable());
            }
        }
    }

    /**
     * Taluk level, same pattern. It queries only for a non-empty town, and an empty result
     * cascades "" through circle, region and division.
     */
    private void setSpinnerTaluk(String country, String state, String city, String territory, String town) {

        List<String> talukData = new ArrayList<>();
        if (CRMStringUtil.isNonEmptyStr(town)) {
            talukData.addAll(generalDao.getTaluk(country, state, city, territory, town));
        }
        if (dynamicSpinnerLayout != null) {
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(appCompatActivity.getString(R.string.select_taluk)));
            spinnerTaluk = null;
            if (talukData.size() != 0) {
                OnSpinnerItemClickListener spinnerItemClickListener = (adapterView, selectedPosition) -> {
                    setSpinnerCircle(country, state, city, territory, town, talukData.get(selectedPosition));
                };
                spinnerTaluk = CRMDynamicView.autoSpinnerLayout(appCompatActivity, dynamicSpinnerLayout, talukData,
                        appCompatActivity.getString(R.string.select_taluk), isRequired, spinnerItemClickListener);
            } else {
                setSpinnerCircle(country, state, city, territory, town, "");
            }
        }

        if (spinnerTaluk != null && zoneAddressBean != null && CRMStringUtil.isNonEmptyStr(zoneAddressBean.getTaluk())) {
            spinnerTaluk.setSelection(CRMAppUtil.getIndex(spinnerTaluk, zoneAddressBean.getTaluk()));
            if (changeDistributorAddressBeatWise == null) {
                spinnerTaluk.setEnabled(isPreSelectedDistributorAddressDisable());
            }
        }
    }

    /**
     * Town level. The headquarters count is read only when a territory is given, otherwise it
     * stays 0. A count of exactly 1 with location-based headquarters uses getTownSingle, passing
     * the count; anything else uses the plain getTown query.
     */
    private void setTown(String country, String state, String city, String territory) {

        List<String> townData = new ArrayList<>();
        int headQuaterStateCount = 0;
        if (CRMStringUtil.isNonEmptyStr(territory)) {
            headQuaterStateCount = generalDao.countHeadQuartersStateTown();
            if (headQuaterStateCount == 1 && isLocationBasedHeadQuaters) {
                townData.addAll(generalDao.getTownSingle(country, state, city, territory, headQuaterStateCount));
            } else {
                townData.addAll(generalDao.getTown(country, state, city, territory));
            }
        }
        if (dynamicSpinnerLayout != null) {
            // The tag, and so the title, depends on the session company id: "74" uses the tehsil
            // string, others the town string. Removal must use the same choice as creation below.
            if (SessionUtil.getCompanyId(appCompatActivity).equalsIgnoreCase("74")) {
                dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(appCompatActivity.getString(R.string.select_tehsil)));
            } else {
                dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(appCompatActivity.getString(R.string.town_select)));
            }
            spinnerTown = null;
            if (townData.size() != 0) {
                OnSpinnerItemClickListener spinnerItemClickListener = (adapterView, selectedPosition) -> {
                    setSpinnerTaluk(country, state, city, territory, townData.get(selectedPosition));
                };
                // Uses the untitled layout when a headquarters count exists or only one town came
                // back; for example, a count of 0 with three towns gets the titled spinner.
                if (headQuaterStateCount != 0 || townData.size() == 1) {
                    if (SessionUtil.getCompanyId(appCompatActivity).equalsIgnoreCase("74")) {
                        spinnerTown = CRMDynamicView.autoSpinnerLayoutWithoutTitle(appCompatActivity, dynamicSpinnerLayout, townData,
                                appCompatActivity.getString(R.string.select_tehsil), isRequired, spinnerItemClickListener);
                    } else {
                        spinnerTown = CRMDynamicView.autoSpinnerLayoutWithoutTitle(appCompatActivity, dynamicSpinnerLayout, townData,
                                appCompatActivity.getString(R.string.town_select), isRequired, spinnerItemClickListener);
                    }
                } else {
                    if (SessionUtil.getCompanyId(appCompatActivity).equalsIgnoreCase("74")) {
                        spinnerTown = CRMDynamicView.autoSpinnerLayout(appCompatActivity, dynamicSpinnerLayout, townData,
                                appCompatActivity.getString(R.string.select_tehsil), isRequired, spinnerItemClickListener);
                    } else {
                        spinnerTown = CRMDynamicView.autoSpinnerLayout(appCompatActivity, dynamicSpinnerLayout, townData,
                                appCompatActivity.getString(R.string.town_select), isRequired, spinnerItemClickListener);
                    }
                }
            } else {
                setSpinnerTaluk(country, state, city, territory, "");
            }
        }

        // The town level is prefilled from the bean's district field, and setUpAddressBean writes
        // the town selection back into district, so the two stay paired.
        if (spinnerTown != null && zoneAddressBean != null && CRMStringUtil.isNonEmptyStr(zoneAddressBean.getDistrict())) {
            spinnerTown.setSelection(CRMAppUtil.getIndex(spinnerTown, zoneAddressBean.getDistrict()));
            if (changeDistributorAddressBeatWise == null) {
                spinnerTown.setEnabled(isPreSelectedDistributorAddressDisable());
            }
        }
    }

    /**
     * Territory level. Unlike deeper levels it always queries, even with an empty city. The
     * headquarters count picks getTerritorySingle when it is exactly 1 and location-based
     * headquarters is on; otherwise the plain getTerritory query is used.
     */
    private void setTerritory(String country, String state, String city) {

        List<String> territoryData = new ArrayList<>();
        int headQuaterStateCount = generalDao.countHeadQuartersStateTerritory();
        if (headQuaterStateCount == 1 && isLocationBasedHeadQuaters) {
            territoryData.addAll(generalDao.getTerritorySingle(country, state, city, headQuaterStateCount));
        } else {
            territoryData.addAll(generalDao.getTerritory(country, state, city));
        }
        if (dynamicSpinnerLayout != null) {
            // For company id "66", both candidate tags are removed because creation below uses the
            // SO/HQ string for the untitled layout and the territory string for the titled one. Id
            // "74" uses the district string, and all others use SO/HQ.
            if (SessionUtil.getCompanyId(appCompatActivity).equalsIgnoreCase("66")) {
                dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(appCompatActivity.getString(R.string.selelct_so_hq)));
                dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(appCompatActivity.getString(R.string.territory_select)));
            } else if (SessionUtil.getCompanyId(appCompatActivity).equalsIgnoreCase("74")) {
                dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(appCompatActivity.getString(R.string.select_district)));
            } else {
                dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(appCompatActivity.getResources().getString(R.string.selelct_so_hq)));
            }
            spinnerTerritory = null;
            if (territoryData.size() != 0) {
                OnSpinnerItemClickListener spinnerItemClickListener = (adapterView, selectedPosition) -> {
                    setTown(country, state, city, territoryData.get(selectedPosition));
                };
                // As for towns, a non-zero headquarters count or a single territory selects the
                // untitled layout, and the title string for each branch matches the tag removed
                // above.
                if (headQuaterStateCount != 0 || territoryData.size() == 1) {
                    if (SessionUtil.getCompanyId(appCompatActivity).equalsIgnoreCase("66")) {
                        spinnerTerritory = CRMDynamicView.autoSpinnerLayoutWithoutTitle(appCompatActivity, dynamicSpinnerLayout, territoryData,
                                appCompatActivity.getString(R.string.selelct_so_hq), isRequired, spinnerItemClickListener);
                    } else if (SessionUtil.getCompanyId(appCompatActivity).equalsIgnoreCase("74")) {
                        spinnerTerritory = CRMDynamicView.autoSpinnerLayoutWithoutTitle(appCompatActivity, dynamicSpinnerLayout, territoryData,
                                appCompatActivity.getString(R.string.select_district), isRequired, spinnerItemClickListener);
                    } else {
                        spinnerTerritory = CRMDynamicView.autoSpinnerLayoutWithoutTitle(appCompatActivity, dynamicSpinnerLayout, territoryData,
                                appCompatActivity.getString(R.string.selelct_so_hq), isRequired, spinnerItemClickListener);
                    }
                } else {
                    if (SessionUtil.getCompanyId(appCompatActivity).equalsIgnoreCase("66")) {
                        spinnerTerritory = CRMDynamicView.autoSpinnerLayout(appCompatActivity, dynamicSpinnerLayout, territoryData,
                                appCompatActivity.getString(R.string.territory_select), isRequired, spinnerItemClickListener);
                    } else if (SessionUtil.getCompanyId(appCompatActivity).equalsIgnoreCase("74")) {
                        spinnerTerritory = CRMDynamicView.autoSpinnerLayout(appCompatActivity, dynamicSpinnerLayout, territoryData,
                                appCompatActivity.getString(R.string.select_district), isRequired, spinnerItemClickListener);
                    } else {
                        spinnerTerritory = CRMDynamicView.autoSpinnerLayout(appCompatActivity, dynamicSpinnerLayout, territoryData,
                                appCompatActivity.getString(R.string.selelct_so_hq), isRequired, spinnerItemClickListener);
                    }
                }
            } else {
                // An empty territory list still calls setTown with "" so the town level and
                // everything below it are cleared.
                setTown(country, state, city, "");
            }
        }

        if (spinnerTerritory != null && zoneAddressBean != null && CRMStringUtil.isNonEmptyStr(zoneAddressBean.getTerritory())) {
            spinnerTerritory.setSelection(CRMAppUtil.getIndex(spinnerTerritory, zoneAddressBean.getTerritory()));
            if (changeDistributorAddressBeatWise == null) {
                spinnerTerritory.setEnabled(isPreSelectedDistributorAddressDisable());
            }
        }

    }

    /**
     * City level, filling the caller's city spinner. In field-activity mode a given city is the
     * only option. Otherwise the headquarters count and location flag choose getCitySingle or
     * getCity, as for the state level.
     */
    private void setCity(String country, String state, String city, String pinCode) {

        List<String> cityData = new ArrayList<>();
        int headQuaterStateCityCount = generalDao.countHeadQuartersStateCity();

        if (isFieldActivity && CRMStringUtil.isNonEmptyStr(city)) {
            cityData.add(city);
        } else if (headQuaterStateCityCount == 1 && isLocationBasedHeadQuaters) cityData.addAll(generalDao.getCitySingle(country, state, headQuaterStateCityCount));
        else cityData.addAll(generalDao.getCity(country, state));

        // Removes the territory spinner view, using the tag that matches the company id, before
        // the city list is rebuilt, so a territory from an earlier city does not stay on screen.
        if (SessionUtil.getCompanyId(appCompatActivity).equalsIgnoreCase("66")) {
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(appCompatActivity.getString(R.string.territory_select)));
        } else if (SessionUtil.getCompanyId(appCompatActivity).equalsIgnoreCase("74")) {
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(appCompatActivity.getString(R.string.select_district)));
        } else {
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(appCompatActivity.getString(R.string.selelct_so_hq)));
        }

        // Selecting a city first rebuilds the pin code field and then the territory level for that
        // city. Both receive the caller's original pin code, which is restored only if the new
        // city lists it.
        OnSpinnerItemClickListener spinnerItemClickListener = (adapterView, selectedPosition) -> {
            setPinCode(country, state, cityData.get(selectedPosition), pinCode);
            setTerritory(country, state, cityData.get(selectedPosition));
        };

        // The prompt text is shown only when the headquarters count is 0, otherwise "" is passed.
        // The prompt string itself depends on the company id: depot for "66", branch for "74" and
        // city for all others.
        if (SessionUtil.getCompanyId(appCompatActivity).equalsIgnoreCase("66")) {
            CRMDynamicView.autoSpinnerLayoutSetup(appCompatActivity, cityData, etCity, headQuaterStateCityCount == 0 ? appCompatActivity.getResources().getString(R.string.select_depot) : "", spinnerItemClickListener);
        } else if (SessionUtil.getCompanyId(appCompatActivity).equalsIgnoreCase("74")) {
            CRMDynamicView.autoSpinnerLayoutSetup(appCompatActivity, cityData, etCity, headQuaterStateCityCount == 0 ? appCompatActivity.getString(R.string.select_branch) : "", spinnerItemClickListener);
        } else {
            CRMDynamicView.autoSpinnerLayoutSetup(appCompatActivity, cityData, etCity, headQuaterStateCityCount == 0 ? appCompatActivity.getString(R.string.city_select) : "", spinnerItemClickListener);
        }

        // Preselects the caller's city by text. The lock applies only with a prefilled bean and no
        // beat-wise setting.
        if (CRMStringUtil.isNonEmptyStr(city)) {
            etCity.setSelection(CRMAppUtil.getIndex(etCity, city));
            if (zoneAddressBean != null && changeDistributorAddressBeatWise == null) {
                etCity.setEnabled(isPreSelectedDistributorAddressDisable());
            }
        }
    }

    /**
     * State level, filling the caller's state spinner. Field-activity mode with a given state
     * shows only that state. Otherwise a headquarters count of exactly 1 with location-based
     * headquarters uses getStateSingle, and anything else uses getState.
     */
    private void setState(String country, String state, String city, String pinCode) {
        int headQuaterStateCount = generalDao.countHeadQuartersState();
        List<String> stateData = new ArrayList<>();
        if (isFieldActivity && CRMStringUtil.isNonEmptyStr(state)) {
            stateData.add(state);
        } else if (headQuaterStateCount == 1 && isLocationBasedHeadQuaters) stateData.addAll(generalDao.getStateSingle(country, headQuaterStateCount));
        else stateData.addAll(generalDao.getState(country));

        // Removes the territory spinner view, choosing the tag by company id, before the state
        // list is rebuilt.
        if (SessionUtil.getCompanyId(appCompatActivity).equalsIgnoreCase("66")) {
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(appCompatActivity.getString(R.string.selelct_so_hq)));
        } else if (SessionUtil.getCompanyId(appCompatActivity).equalsIgnoreCase("74")) {
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(appCompatActivity.getString(R.string.select_district)));
        } else {
            dynamicSpinnerLayout.removeView(dynamicSpinnerLayout.findViewWithTag(appCompatActivity.getResources().getString(R.string.selelct_so_hq)));
        }

        // A state selection forwards the selected state with the caller's original city and pin
        // code. setCity then tries to preselect that city in the new list.
        OnSpinnerItemClickListener spinnerItemClickListener = (adapterView, selectedPosition) -> setCity(country, stateData.get(selectedPosition), city, pinCode);

        // As for cities, the prompt is shown only when the headquarters count is 0.
        CRMDynamicView.autoSpinnerLayoutSetup(appCompatActivity, stateData, etState, headQuaterStateCount == 0 ? appCompatActivity.getString(R.string.state_select) : "", spinnerItemClickListener);
        if (CRMStringUtil.isNonEmptyStr(state)) {
            etState.setSelection(CRMAppUtil.getIndex(etState, state));
            if (zoneAddressBean != null && changeDistributorAddressBeatWise == null) {
                etState.setEnabled(isPreSelectedDistributorAddressDisable());
            }
        }
        // When a city was supplied, the city level is built immediately from the passed state
        // instead of waiting for a state selection event.
        if (CRMStringUtil.isNonEmptyStr(city)) setCity(country, state, city, pinCode);
    }

    /**
     * Overrides the flag read from admin settings in the constructor before building, so the
     * headquarters queries use the caller's value.
     */
    public void setUpZoneSelection(boolean isLocationBasedHeadQuaters) {
        this.isLocationBasedHeadQuaters = isLocationBasedHeadQuaters;
        setUpZoneSelection();
    }

    /**
     * Only this entry point calls setUpMap. With an empty country table it fetches data over the
     * network and lets onResponse build the spinners; otherwise it starts the cascade with no
     * prefill.
     */
    public void setUpZoneSelection() {
        int countCount = generalDao.countCountry();
        setUpMap();
        if (countCount == 0)
            CRMNetworkUtil.loadPoList(appCompatActivity, this, true);
        else
            setCountry("", "", "");
    }

    /**
     * Root of the cascade. Selecting a country builds the state level with the values carried in.
     * In field-activity mode with a given state, setState is called at once with the first country
     * returned, without waiting for a selection.
     */
    private void setCountry(String state, String city, String pinCode) {
        List<String> countryData = generalDao.getCountry();
        OnSpinnerItemClickListener spinnerItemClickListener = (adapterView, selectedPosition) -> setState(countryData.get(selectedPosition), state, city, pinCode);
        CRMDynamicView.autoSpinnerLayoutSetup(appCompatActivity, countryData, etCountry, spinnerItemClickListener);

        if (zoneAddressBean != null && changeDistributorAddressBeatWise == null) {
            etCountry.setEnabled(isPreSelectedDistributorAddressDisable());
        }
        if (CRMStringUtil.isNonEmptyStr(state) && isFieldActivity)
            setState(countryData.get(0), state, city, pinCode);
    }

    /**
     * Stores the bean and reads the beat-wise setting before building, because every setter
     * consults both for prefill and locking. On the network path, onResponse restarts with empty
     * values, so this state, city and pin code are not applied.
     */
    public void setUpZoneSelection(String country, String state, String city, String pinCode, AddressBean zoneAddressBean) {
        int countCount = generalDao.countCountry();
        this.zoneAddressBean = zoneAddressBean;
        changeDistributorAddressBeatWise = generalDao.getAdminSettingFlag("changeDistributorAddressBeatWise");
        if (countCount == 0)
            CRMNetworkUtil.loadPoList(appCompatActivity, this, true);
        else setCountry(state, city, pinCode);
    }

    /**
     * Prefills state, city and pin code without touching zoneAddressBean or the beat-wise setting,
     * so values left by an earlier five-argument call still apply.
     */
    public void setUpZoneSelection(String state, String city, String pinCode) {
        if (generalDao.countCountry() == 0) {
            CRMNetworkUtil.loadPoList(appCompatActivity, this, true);
        } else setCountry(state, city, pinCode);
    }

    /**
     * Ignores the response payload and request code. The downloaded data is expected in the local
     * database, so the cascade is rebuilt from the country level with no prefill.
     */
    @Override
    public void onResponse(Object responseData, int requestCode) {
        setCountry("", "", "");
    }

    /**
     * Only shows a toast; the spinners stay unfilled and nothing retries.
     */
    @Override
    public void onFail(String errorMessage, int requestCode) {
        CRMAppUtil.showToast(appCompatActivity, R.string.data_loading_fail);
    }

    /**
     * Checks the dynamic levels from territory down to division and stops at the first whose
     * selected text still equals a prompt string, compared without regard to case. It shows a
     * toast and returns true in that case. Null spinners are skipped, so hidden levels never
     * block, and country, state, city and pin code are not checked here.
     */
    public boolean isInvalidSpinnerData() {
        if (spinnerTerritory != null && spinnerTerritory.getSelectedItem() != null && spinnerTerritory.getSelectedItem().toString().
                equalsIgnoreCase(appCompatActivity.getString(R.string.selelct_so_hq)))
        {
            CRMAppUtil.showToast(appCompatActivity, appCompatActivity.getString(R.string.selelct_so_hq));
            return true;
        } else if (spinnerTerritory != null && spinnerTerritory.getSelectedItem() != null && spinnerTerritory.getSelectedItem().toString().
                equalsIgnoreCase(appCompatActivity.getString(R.string.select_district))) {
            CRMAppUtil.showToast(appCompatActivity, appCompatActivity.getString(R.string.select_district));
            return true;
        } else if (spinnerTerritory != null && spinnerTerritory.getSelectedItem() != null && spinnerTerritory.getSelectedItem().toString().
                equalsIgnoreCase(appCompatActivity.getString(R.string.territory_select))) {
            CRMAppUtil.showToast(appCompatActivity, appCompatActivity.getString(R.string.territory_select));
            return true;
        } else if (spinnerTown != null && spinnerTown.getSelectedItem() != null && spinnerTown.getSelectedItem().toString().
                equalsIgnoreCase(appCompatActivity.getString(R.string.town_select))) {
            CRMAppUtil.showToast(appCompatActivity, appCompatActivity.getString(R.string.select_town));
            return true;
        } else if (spinnerTown != null && spinnerTown.getSelectedItem() != null && spinnerTown.getSelectedItem().toString().
                equalsIgnoreCase(appCompatActivity.getString(R.string.select_tehsil))) {
            CRMAppUtil.showToast(appCompatActivity, appCompatActivity.getString(R.string.select_tehsil));
            return true;
        } else if (spinnerTaluk != null && spinnerTaluk.getSelectedItem() != null && spinnerTaluk.getSelectedItem().toString().
                equalsIgnoreCase(appCompatActivity.getString(R.string.select_taluk))) {
            CRMAppUtil.showToast(appCompatActivity, appCompatActivity.getString(R.string.please_select_taluk));
            return true;
        } else if (spinnerCircle != null && spinnerCircle.getSelectedItem() != null && spinnerCircle.getSelectedItem().toString().
                equalsIgnoreCase(appCompatActivity.getString(R.string.select_circle))) {
            CRMAppUtil.showToast(appCompatActivity, appCompatActivity.getString(R.string.please_select_circle));
            return true;
        } else if (spinnerRegion != null && spinnerRegion.getSelectedItem() != null && spinnerRegion.getSelectedItem().toString().
                equalsIgnoreCase(appCompatActivity.getString(R.string.select_region))) {
            CRMAppUtil.showToast(appCompatActivity, appCompatActivity.getString(R.string.please_select_region));
            return true;
        } else if (spinnerDivision != null && spinnerDivision.getSelectedItem() != null && spinnerDivision.getSelectedItem().toString().
                equalsIgnoreCase(appCompatActivity.getString(R.string.select_division))) {
            CRMAppUtil.showToast(appCompatActivity, appCompatActivity.getString(R.string.please_select_division));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies each dynamic level's selection into the given bean, skipping null spinners and prompt
     * strings. Fields for skipped levels keep whatever the bean already held, and the town
     * selection goes into district.
     */
    public void setUpAddressBean(AddressBean addressBean) {
        try {
            if (spinnerTerritory != null&& spinnerTerritory.getSelectedItem() != null &&
                    !spinnerTerritory.getSelectedItem().toString().equalsIgnoreCase(CRMStringUtil.getString(appCompatActivity, R.string.territory_select)) &&
                    !spinnerTerritory.getSelectedItem().toString().equalsIgnoreCase(CRMStringUtil.getString(appCompatActivity, R.string.selelct_so_hq)) &&
                    !spinnerTerritory.getSelectedItem().toString().equalsIgnoreCase(CRMStringUtil.getString(appCompatActivity, R.string.select_district))) {
                addressBean.setTerritory(spinnerTerritory.getSelectedItem().toString());
            }
            if (spinnerTown != null && spinnerTown.getSelectedItem() != null &&
                    !spinnerTown.getSelectedItem().toString().equalsIgnoreCase(CRMStringUtil.getString(appCompatActivity, R.string.select_tehsil)) &&
                    !spinnerTown.getSelectedItem().toString().equalsIgnoreCase(CRMStringUtil.getString(appCompatActivity, R.string.town_select)))
                addressBean.setDistrict(spinnerTown.getSelectedItem().toString());

            if (spinnerTaluk != null && spinnerTaluk.getSelectedItem() != null &&
                    !spinnerTaluk.getSelectedItem().toString().equalsIgnoreCase(CRMStringUtil.getString(appCompatActivity, R.string.select_taluk)))
                addressBean.setTaluk(spinnerTaluk.getSelectedItem().toString());


            if (spinnerCircle != null && spinnerCircle.getSelectedItem() != null &&
                    !spinnerCircle.getSelectedItem().toString().equalsIgnoreCase(CRMStringUtil.getString(appCompatActivity, R.string.select_circle)))
                addressBean.setCircle(spinnerCircle.getSelectedItem().toString());


            if (spinnerRegion != null && spinnerRegion.getSelectedItem() != null &&
                    !spinnerRegion.getSelectedItem().toString().equalsIgnoreCase(CRMStringUtil.getString(appCompatActivity, R.string.select_region)))
                addressBean.setRegion(spinnerRegion.getSelectedItem().toString());


            if (spinnerDivision != null && spinnerDivision.getSelectedItem() != null &&
                    !spinnerDivision.getSelectedItem().toString().equalsIgnoreCase(CRMStringUtil.getString(appCompatActivity, R.string.select_division)))
                addressBean.setDivision(spinnerDivision.getSelectedItem().toString());


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Takes effect only if set before setUpZoneSelection(), which calls setUpMap; a latitude of 0
     * disables the map setup.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * The camera moves only if both this and the latitude are non-zero when setUpMap runs.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
