package com.eltatia.utils;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.eltatia.R;
import com.eltatia.bean.AddressBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.Scheme;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import java.util.List;

public class DialogUtil {

    /**
     * Shows a non-cancelable dialog with a map centred on the given point. Each address in list
     * that has usable coordinates gets a marker and a 100 m circle. isJFW chooses the button
     * colours, the activity theme and the status bar colour: "1" to "7" pick variant styles, with
     * "2" and "3" identical. Null, "0" or any other value gives the default AppTheme look.
     */
    public static synchronized void openMap(final AppCompatActivity context, double latitude, double longitude, @Nullable String title,
                                            String positiveBtnTxt, @Nullable List<AddressBean> list, @Nullable final OnDialogClick onDialogClick, @Nullable String isJFW) {


        final Dialog mapDialog = new Dialog(context);
        mapDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mapDialog.setContentView(R.layout.dialog_map_view);
        mapDialog.show();

        final MapView mapView = mapDialog.findViewById(R.id.my_map);
        Button cancelBtn = mapDialog.findViewById(R.id.perform_action_cancel);
        // The maps library must be initialized before CameraUpdateFactory is used in the
        // getMapAsync callback below.
        MapsInitializer.initialize(context);

        // MapView only draws if its host forwards lifecycle calls to it. A Dialog has no lifecycle
        // of its own, so onCreate and onResume are called here by hand, with the dialog's saved
        // state as the bundle. Without them the map stays blank.
        mapView.onCreate(mapDialog.onSaveInstanceState());
        mapView.onResume();

        final Button performActionBtn = mapDialog.findViewById(R.id.perform_action);
        performActionBtn.setText(positiveBtnTxt);

        // Back presses and outside taps do not close the dialog. It closes only through the two
        // buttons or the missing-permission path in the map callback.
        mapDialog.setCancelable(false);

        if (isJFW != null) {
            if (isJFW != null && isJFW.equalsIgnoreCase("0")) {
                performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                // setTheme and the status bar colour apply to the calling activity itself, so they
                // stay in effect after this dialog is dismissed.
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, context, context);
            } else if (isJFW != null && isJFW.equalsIgnoreCase("1")) {
                performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                context.setTheme(R.style.AppThemeRSM);
                CRMAppUtil.setStatusBarColor(R.color.rsm_name_bg, context, context);
            } else if (isJFW != null && isJFW.equalsIgnoreCase("2")) {
                performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, context, context);
            } else if (isJFW != null && isJFW.equalsIgnoreCase("3")) {
                performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
                CRMAppUtil.setStatusBarColor(R.color.ba_name_bg, context, context);
            } else if (isJFW != null && isJFW.equalsIgnoreCase("4")) {
                performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                context.setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, context, context);
            } else if (isJFW != null && isJFW.equalsIgnoreCase("5")) {
                performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                context.setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar, context, context);
            } else if (isJFW != null && isJFW.equalsIgnoreCase("6")) {
                performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                context.setTheme(R.style.AppThemeFNP);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar, context, context);
            } else if (isJFW != null && isJFW.equalsIgnoreCase("7")) {
                performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                context.setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar, context, context);
            } else {
                performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
                CRMAppUtil.setStatusBarColor(R.color.colorAccent, context, context);
            }
        } else {
            performActionBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            cancelBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);
            CRMAppUtil.setStatusBarColor(R.color.colorAccent, context, context);
        }

        // Both buttons pass View.NO_ID, and submit passes null, so the callback receives nothing
        // from the map.
        performActionBtn.setOnClickListener(view -> {
            mapDialog.dismiss();

            onDialogClick.onSubmitClick(null, View.NO_ID);
        });
        cancelBtn.setOnClickListener(view -> {
            mapDialog.dismiss();
            onDialogClick.onDismiss(View.NO_ID);
        });
        // The callback runs once the map is ready. The permission check has to come first because
        // setMyLocationEnabled(true) throws a SecurityException when location permission is not
        // granted.
        mapView.getMapAsync(gmap -> {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (gmap != null) {
                    UiSettings uSettings = gmap.getUiSettings();
                    uSettings.setMyLocationButtonEnabled(true);
                    uSettings.setMapToolbarEnabled(false);
                    uSettings.setCompassEnabled(false);
                    gmap.setMyLocationEnabled(true);
                    gmap.setIndoorEnabled(true);
                    gmap.setBuildingsEnabled(true);
                    gmap.setTrafficEnabled(true);
                    // A value of exactly 0 in either coordinate means "no location", and the
                    // camera stays where it is. A real point on the equator or the prime meridian
                    // is therefore not centred.
                    if (latitude != 0 && longitude != 0) {
                        LatLng latLng = new LatLng(latitude, longitude);
                        gmap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                                latLng, 15));
                        // This animation starts after the zoom-only one and ends at zoom 15,
                        // bearing 90 (east at the top) and a 20 degree tilt.
                        gmap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng)
                                .zoom(15)
                                .bearing(90)
                                .tilt(20)
                                .build()));
                    }

                    if (list != null) {
                        for (AddressBean bean : list) {
                            if (bean != null && CRMStringUtil.isNonEmptyStr(bean.getCoordinates())) {
                                // Coordinates are "lat,lng". For example, "28.61, 77.20" gives a
                                // marker at 28.61, 77.20, because parseDouble trims the space.
                                // "28.61" or "1,2,3" has the wrong part count and is skipped. Each
                                // part must be numeric text for parseDouble.
                                String[] latlng = bean.getCoordinates().split(",");
                                if (latlng.length == 2) {
                                    String lat = latlng[0];
                                    String lng = latlng[1];
                                    double latitude1 = Double.parseDouble(lat);
                                    double longitude1 = Double.parseDouble(lng);
                                    // Same rule as for the centre point: a zero coordinate means
                                    // no marker and no circle.
                                    if (latitude1 != 0 && longitude1 != 0) {
                                        LatLng latLng = new LatLng(latitude1, longitude1);
                                        MarkerOptions marker = new MarkerOptions().position(latLng)
                                                .title(bean.getFullAddress());
                                        gmap.addMarker(marker);
                                        // The radius is in metres. Both colours are ARGB with the
                                        // same hue: the stroke is opaque, and the fill alpha is
                                        // 0x40, about 25 %.
                                        gmap.addCircle(new CircleOptions().center(latLng).radius(100).strokeColor(Color.parseColor("#FF007A93")).fillColor(Color.parseColor("#40007A93")).strokeWidth(2));

                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Without fine-location permission no map content is drawn. The dialog closes
                // without calling onDialogClick, and a location permission request goes out with
                // request code 1000. The activity's onRequestPermissionsResult receives that code.
                mapDialog.dismiss();
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
            }
        });
    }


    /**
     * Builds one text summary of every scheme whose id appears in the comma-separated
     * clientSchemeId, for example "12,15" becomes {"12","15"}, and shows it in an info dialog.
     * isPrimary switches the min/max labels between "Amount" and "Quantity".
     */
    public static void showSchemeProductShow(Context mContext, String clientSchemeId, boolean isPrimary, String multiProductList) {
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(mContext).generalDao();
        String[] clientScheme = clientSchemeId.split(",");
        List<Scheme> schemes = generalDao.getSchemeSingle(clientScheme);
        StringBuilder dialogData = new StringBuilder();
        // When no scheme matches, the dialog is shown with empty text.
        for (Scheme scheme : schemes) {
            if (scheme != null) {
                if (CRMStringUtil.isNonEmptyStr(scheme.getSchemeCode())) {
                    dialogData.append("Scheme Code : ").append(scheme.getSchemeCode()).append("\n");
                }
                // The "Applied Discount" header appears only when at least one of the two
                // discounts is set. Both use the scheme-level benefit type to decide on the " %"
                // suffix.
                if (CRMStringUtil.isNonEmptyStr(scheme.getPrimaryDiscount()) || CRMStringUtil.isNonEmptyStr(scheme.getSecondaryDiscount())) {
                    dialogData.append("Applied Discount ::").append("\n");
                    if (CRMStringUtil.isNonEmptyStr(scheme.getPrimaryDiscount())) {
                        dialogData.append("Scheme Primary Discount : ").append(scheme.getPrimaryDiscount());
                        if (CRMStringUtil.isNonEmptyStr(scheme.getSchBenefitDiscountType())
                                && scheme.getSchBenefitDiscountType().equalsIgnoreCase("Percentage")) {
                            dialogData.append(" %");
                        }
                        dialogData.append("\n");
                    }

                    if (CRMStringUtil.isNonEmptyStr(scheme.getSecondaryDiscount())) {
                        dialogData.append("Scheme Secondary Discount : ").append(scheme.getSecondaryDiscount());
                        if (CRMStringUtil.isNonEmptyStr(scheme.getSchBenefitDiscountType())
                                && scheme.getSchBenefitDiscountType().equalsIgnoreCase("Percentage")) {
                            dialogData.append(" %");
                        }
                        dialogData.append("\n");
                    }
                }

                // A pattern of "0" counts as no pattern.
                if (CRMStringUtil.isNonEmptyStr(scheme.getSchActivePattern()) && !scheme.getSchActivePattern().equalsIgnoreCase("0")) {
                    dialogData.append("Scheme Pattern : ").append(scheme.getSchActivePattern()).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getSchZone())) {
                    dialogData.append("Scheme Zone : ").append(scheme.getSchZone()).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getLocationCategory())) {
                    dialogData.append("Category : ").append(scheme.getLocationCategory()).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getToClientZone())) {
                    dialogData.append("To Client Scheme Zone : ").append(scheme.getToClientZone()).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getToLocationCategory())) {
                    dialogData.append("To Client Category : ").append(scheme.getToLocationCategory()).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getSchemeStartDate())) {
                    dialogData.append("Scheme Start Date : ").append(CRMStringUtil.getMMDDYYYY(scheme.getSchemeStartDate())).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getSchemeEndDate())) {
                    dialogData.append("Scheme End Date : ").append(CRMStringUtil.getMMDDYYYY(scheme.getSchemeEndDate())).append("\n");
                }
                dialogData.append("\n");
                List<SchemeDetails> schemeDetails = generalDao.getScheme(scheme.getSchemeId());

                if (schemeDetails != null && schemeDetails.size() > 0) {

                    dialogData.append("Available Scheme ::").append("\n\n");
                    for (SchemeDetails details : schemeDetails) {
                        if (details != null) {
                            // Min, max and discount values of 0 are hidden. The value must be
                            // numeric text before it is compared.
                            if (CRMStringUtil.isNonEmptyStr(details.getMinimum()) && Double.parseDouble(details.getMinimum()) != 0) {
                                dialogData.append("Scheme Min ").append(isPrimary ? "Amount : " : "Quantity : ").append(details.getMinimum()).append("\n");
                            }
                            if (CRMStringUtil.isNonEmptyStr(details.getMaximum()) && Double.parseDouble(details.getMaximum()) != 0) {
                                dialogData.append("Scheme Max ").append(isPrimary ? "Amount : " : "Quantity : ").append(details.getMaximum()).append("\n");
                            }
                            if (CRMStringUtil.isNonEmptyStr(details.getDiscount()) && Double.parseDouble(details.getDiscount()) != 0) {
                                dialogData.append("Scheme Discount : ").append(details.getDiscount());
                                if (CRMStringUtil.isNonEmptyStr(details.getDiscountType())) {
                                    if (details.getDiscountType().equalsIgnoreCase("Percentage")) {
                                        dialogData.append(" %");
                                    } else if (details.getDiscountType().equalsIgnoreCase("Fixed")) {
                                        // A fixed discount reads, for example, "Scheme Discount :
                                        // 50 " plus the currency text, followed by " on 1000" when
                                        // the scheme has a billed amount.
                                        dialogData.append(" ").append(CRMStringUtil.getCurrency(mContext));
                                        if (CRMStringUtil.isNonEmptyStr(scheme.getSchBilledAmount())) {
                                            dialogData.append(" on ").append(scheme.getSchBilledAmount());
                                        }
                                    } else if (details.getDiscountType().equalsIgnoreCase("ProductDiscount")) {
                                        dialogData.append(" PD");
                                    }
                                }
                                dialogData.append("\n");
                            }

                            // Free-quantity lines go after the discount line and before the
                            // "Multiple Available." line.
                            addMoreFreeQuantityData(dialogData, details, generalDao);

                            // isMultiple is a text flag matched against "true", ignoring case.
                            if (CRMStringUtil.isNonEmptyStr(details.getIsMultiple()) && details.getIsMultiple().equalsIgnoreCase("true")) {
                                dialogData.append("Multiple Available.").append("\n");
                            }
                            dialogData.append("\n");
                        }
                    }
                }
                // Each scheme block ends with this separator line.
                dialogData.append("-------------------------------------------").append("\n");
            }
        }

        showDialogInfoDialog(mContext, dialogData.toString());
    }


    /**
     * Same layout as showSchemeProductShow, with these differences: Category comes from the
     * to-location category, and there are no "To Client" lines. The minimum is shown even when it
     * is 0. A mandatory additional-discount block is added. The separator is shorter and is
     * followed by a blank line.
     */
    public static void showSchemeProductShowMulti(Context mContext, String clientSchemeId, boolean isPrimary, String multiProductList) {
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(mContext).generalDao();
        String[] clientScheme = clientSchemeId.split(",");
        List<Scheme> schemes = generalDao.getSchemeSingle(clientScheme);
        StringBuilder dialogData = new StringBuilder();
        for (Scheme scheme : schemes) {
            if (scheme != null) {
                if (CRMStringUtil.isNonEmptyStr(scheme.getSchemeCode())) {
                    dialogData.append("Scheme Code : ").append(scheme.getSchemeCode()).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getPrimaryDiscount()) || CRMStringUtil.isNonEmptyStr(scheme.getSecondaryDiscount())) {
                    dialogData.append("Applied Discount ::").append("\n");
                    if (CRMStringUtil.isNonEmptyStr(scheme.getPrimaryDiscount())) {
                        dialogData.append("Scheme Primary Discount : ").append(scheme.getPrimaryDiscount());
                        if (CRMStringUtil.isNonEmptyStr(scheme.getSchBenefitDiscountType())
                                && scheme.getSchBenefitDiscountType().equalsIgnoreCase("Percentage")) {
                            dialogData.append(" %");
                        }
                        dialogData.append("\n");
                    }

                    if (CRMStringUtil.isNonEmptyStr(scheme.getSecondaryDiscount())) {
                        dialogData.append("Scheme Secondary Discount : ").append(scheme.getSecondaryDiscount());
                        if (CRMStringUtil.isNonEmptyStr(scheme.getSchBenefitDiscountType())
                                && scheme.getSchBenefitDiscountType().equalsIgnoreCase("Percentage")) {
                            dialogData.append(" %");
                        }
                        dialogData.append("\n");
                    }
                }

                if (CRMStringUtil.isNonEmptyStr(scheme.getSchActivePattern()) && !scheme.getSchActivePattern().equalsIgnoreCase("0")) {
                    dialogData.append("Scheme Pattern : ").append(scheme.getSchActivePattern()).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getSchZone())) {
                    dialogData.append("Scheme Zone : ").append(scheme.getSchZone()).append("\n");
                }

                // In this variant the Category line uses the to-location category, not
                // getLocationCategory.
                if (CRMStringUtil.isNonEmptyStr(scheme.getToLocationCategory())) {
                    dialogData.append("Category : ").append(scheme.getToLocationCategory()).append("\n");
                }

                if (CRMStringUtil.isNonEmptyStr(scheme.getSchemeStartDate())) {
                    dialogData.append("Scheme Start Date : ").append(CRMStringUtil.getMMDDYYYY(scheme.getSchemeStartDate())).append("\n");
                }
                if (CRMStringUtil.isNonEmptyStr(scheme.getSchemeEndDate())) {
                    dialogData.append("Scheme End Date : ").append(CRMStringUtil.getMMDDYYYY(scheme.getSchemeEndDate())).append("\n");
                }
                dialogData.append("\n");
                List<SchemeDetails> schemeDetails = generalDao.getScheme(scheme.getSchemeId());

                if (schemeDetails != null && schemeDetails.size() > 0) {

                    dialogData.append("Available Scheme ::").append("\n\n");
                    for (SchemeDetails details : schemeDetails) {
                        if (details != null) {
                            // Unlike the single variant, the minimum is not parsed, so "0" or
                            // non-numeric text is printed as it is.
                            if (CRMStringUtil.isNonEmptyStr(details.getMinimum())) {
                                dialogData.append("Scheme Min ").append(isPrimary ? "Amount : " : "Quantity : ").append(details.getMinimum()).append("\n");
                            }
                            if (CRMStringUtil.isNonEmptyStr(details.getMaximum()) && Double.parseDouble(details.getMaximum()) != 0) {
                                dialogData.append("Scheme Max ").append(isPrimary ? "Amount : " : "Quantity : ").append(details.getMaximum()).append("\n");
                            }
                            if (CRMStringUtil.isNonEmptyStr(details.getDiscount()) && Double.parseDouble(details.getDiscount()) != 0) {
                                dialogData.append("Scheme Discount : ").append(details.getDiscount());
                                if (CRMStringUtil.isNonEmptyStr(details.getDiscountType())) {
                                    if (details.getDiscountType().equalsIgnoreCase("Percentage")) {
                                        dialogData.append(" %");
                                    } else if (details.getDiscountType().equalsIgnoreCase("Fixed")) {
                                        dialogData.append(" ").append(CRMStringUtil.getCurrency(mContext));
                                        if (CRMStringUtil.isNonEmptyStr(scheme.getSchBilledAmount())) {
                                            dialogData.append(" on ").append(scheme.getSchBilledAmount());
                                        }
                                    } else if (details.getDiscountType().equalsIgnoreCase("ProductDiscount")) {
                                        dialogData.append(" PD");
                                    }
                                }
                                dialogData.append("\n");
                            }
                            addMoreFreeQuantityData(dialogData, details, generalDao);
                            // The block appears only when isMandatory is "1". Its min and max are
                            // always labelled "Quantity", whatever isPrimary is. The mandatory
                            // percentage is printed with "%" and no space, for example "Scheme
                            // Discount : 5%".
                            if (CRMStringUtil.isNonEmptyStr(details.getIsMandatory()) && details.getIsMandatory().equalsIgnoreCase("1")) {
                                dialogData.append("\n").append("Additional Discount Available.").append("\n");
                                if (CRMStringUtil.isNonEmptyStr(details.getMinMandatory())) {
                                    dialogData.append("Scheme Min ").append("Quantity : ").append(details.getMinMandatory()).append("\n");
                                }
                                if (CRMStringUtil.isNonEmptyStr(details.getMaxMandatory())) {
                                    dialogData.append("Scheme Max ").append("Quantity : ").append(details.getMaxMandatory()).append("\n");
                                }
                                if (CRMStringUtil.isNonEmptyStr(details.getPercentageMandatory())) {
                                    dialogData.append("Scheme Discount : ").append(details.getPercentageMandatory()).append("%").append("\n");
                                }
                            }
                            if (CRMStringUtil.isNonEmptyStr(details.getIsMultiple()) && details.getIsMultiple().equalsIgnoreCase("true")) {
                                dialogData.append("Multiple Available.").append("\n");
                            }
                            dialogData.append("\n");
                        }
                    }
                }
                // Each scheme block ends with a separator and an empty line.
                dialogData.append("-------------------------------").append("\n\n");
            }
        }

        showDialogInfoDialog(mContext, dialogData.toString());
    }

}
