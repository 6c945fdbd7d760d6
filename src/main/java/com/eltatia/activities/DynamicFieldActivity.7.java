package com.eltatia.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.libraries.places.api.model.Place;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.RecyclerViewSelection;
import com.eltatia.utils.CRMDynamicBuild;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.utils.ZoneSelectionDynamicDialog;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class DynamicFieldActivity extends MassistActivity implements RecyclerViewSelection, PlacesAutoCompleteAdapter.ClickListener, OnDialogClick {
    private static final String TAG;
    AppCompatActivity activity;
    private RecyclerView placesRv;
    private String source_ClintId, referedClientId;
    private LinearLayout viewProductLayout;
    private LocationManager locationManager;
    private EditText etAddr1;
    private boolean gpsOnOff;
    private EditText autoCompViewSearchLocality, colonyStreetLocality;
    private Context context;
    private ZoneSelectionDynamicDialog zoneSelectionDynamic;
    private BeatEntity beatBeanDataEntity;
    ArrayList<PropertyTypeBean> typeBeanArrayList;
    private int i;

    /**
     * Checks fields in list order and stops at the first failure, which shows its own message. It
     * returns true only if every bean passes or throws. AddressList, ContactList and History
     * entries are never checked.
     */
    private boolean validate(List<DynamicFormBean> dynamicFormBeanArrayList) {
        List<DynamicFormBean> formBeans = new ArrayList<>();
        boolean isValid = false;
        for (int i = 0; i < dynamicFormBeanArrayList.size(); i++) {
            if (!dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("AddressList") &&
                    !dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("ContactList") &&
                    !dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("History")) {
                formBeans.add(dynamicFormBeanArrayList.get(i));
            }
        }
        for (int i = 0; i < formBeans.size(); i++) {
            try {
                final DynamicFormBean tempBean = formBeans.get(i);
                // Whenever Beats is required, no beat entity may be held, regardless of what the
                // view shows.
                if (tempBean.getDbFeild().equalsIgnoreCase("Beats") && tempBean.getIsRequired().equalsIgnoreCase("True")) {
                    if (beatBeanDataEntity == null) {
                        Toast.makeText(context, "Please Select Beat", Toast.LENGTH_SHORT).show();
                        return isValid;
                    }
                }
                if (tempBean.getControlType().equalsIgnoreCase("autocomplete")
                        && tempBean.getDbFeild().equalsIgnoreCase("ClientSource")
                        && tempBean.getGroupName().equalsIgnoreCase("clientlist")
                        && tempBean.getIsRequired().equalsIgnoreCase("True")) {
                    TextView title = viewProductLayout.findViewWithTag(""
                            + tempBean.getDbFeild());
                    // This check fails only when the field shows something other than the "Please
                    // Select" placeholder while source_ClintId is still empty.
                    if (!title.getText().toString().equalsIgnoreCase("Please Select") && CRMStringUtil.isEmptyStr(source_ClintId)) {
                        CRMAppUtil.showToast(context, "Please Select " + tempBean.getDisplayName());
                        return isValid;
                    }
                } else if (tempBean.getDbFeild().equalsIgnoreCase("ListOfBrandsSells")
                        && tempBean.getIsRequired().equalsIgnoreCase("True")) {
                    LinearLayout mainProduct = viewProductLayout.findViewWithTag("ListOfBrandsSells_" + tempBean.getGroupName());
                    // For these two company ids, the brand checks switch to the "multiselect"
                    // container and require at least one checked box. The spinners below are then
                    // looked up inside that container.
                    if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282") || SessionUtil.getCompanyId(context).equalsIgnoreCase("268") ) {
                        boolean isItemChecked = false;
                        mainProduct = viewProductLayout.findViewWithTag("multiselect");
                        int checkBoxCount = mainProduct.getChildCount();
                        for (int t = 0; t < checkBoxCount; t++) {
                            CheckBox checkBox = (CheckBox) mainProduct.getChildAt(t);
                            if (checkBox.isChecked()) {
                                isItemChecked = true;
                            }
                        }
                        if (!isItemChecked) {
                            Toast.makeText(context, "Please Select " + tempBean.getDisplayName(), Toast.LENGTH_SHORT).show();
                            return isValid;
                        }
                    }
                    Spinner categoryView = mainProduct.findViewWithTag("NoOfProductsSells");
                    if (CRMDynamicView.isInvalidateSpinner(categoryView, tempBean.getDisplayName(), context))
                        return isValid;

                    Spinner brandSpinner = mainProduct.findViewWithTag("ListOfBrandsSells");
                    if (CRMDynamicView.isInvalidateSpinner(brandSpinner, tempBean.getDisplayName(), context))
                        return isValid;

                    Spinner modeSpinner = mainProduct.findViewWithTag("PresentationSkills");
                    if (CRMDynamicView.isInvalidateSpinner(modeSpinner, tempBean.getDisplayName(), context))
                        return isValid;

                    Spinner bnprang = mainProduct.findViewWithTag("BNPBRange");
                    if (CRMDynamicView.isInvalidateSpinner(bnprang, tempBean.getDisplayName(), context))
                        return isValid;

                    Spinner reasion = mainProduct.findViewWithTag("ResionToChange");
                    if (CRMDynamicView.isInvalidateSpinner(reasion, tempBean.getDisplayName(), context))
                        return isValid;
                } else if (CRMStringUtil.isNonEmptyStr(tempBean.getDbFeild()) && (tempBean.getControlType().equalsIgnoreCase("multiselect") || tempBean.getControlType().equalsIgnoreCase("checkbox")) && CRMStringUtil.isNonEmptyStr(tempBean.getIsRequired())) {
                    if (tempBean.getIsRequired().equalsIgnoreCase("True")) {
                        boolean isItemChecked = false;
                        View view = viewProductLayout.findViewWithTag("multiselect");
                        if (view instanceof LinearLayout) {
                            LinearLayout lChkForm = (LinearLayout) view;
                            int checkBoxCount = lChkForm.getChildCount();
                            for (int t = 0; t < checkBoxCount; t++) {
                                CheckBox checkBox = (CheckBox) lChkForm.getChildAt(t);
                                if (checkBox.isChecked()) {
                                    isItemChecked = true;
                                }
                            }
                            if (!isItemChecked) {
                                Toast.makeText(context, "Please Select " + tempBean.getDisplayName(), Toast.LENGTH_SHORT).show();
                                return isValid;
                            }
                        }
                    }
                }
                // The common check runs for every bean, including those that already passed a
                // type-specific check above.
                if (CRMDynamicView.isInvalidateCommon(tempBean, viewProductLayout, context)) {
                    return isValid;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    private boolean validateCommon(List<DynamicFormBean> dynamicFormBeanArrayList, LinearLayout mainContainter) {
        return validateCommon(dynamicFormBeanArrayList, mainContainter, null);
    }

    /**
     * Stops at the first invalid bean. An empty list is valid. The client may be null, as the
     * two-argument overload passes.
     */
    private boolean validateCommon(List<DynamicFormBean> dynamicFormBeanArrayList, LinearLayout mainContainter, ClientEntity tempBrowerClient) {
        for (DynamicFormBean tempBean : dynamicFormBeanArrayList) {
            if (CRMDynamicView.isInvalidateCommon(tempBean, mainContainter, context, tempBrowerClient)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the submit payload from the dynamic form views, keyed mostly by DbFeild. A null or
     * empty list, or any failure, returns whatever was collected so far, possibly an empty object.
     */
    public JSONObject getDataFromDynamicViews(List<DynamicFormBean> dynamicFormBeanArrayList, LinearLayout mainLinearLayout) {
        JSONObject jsonObject = new JSONObject();
        List<DynamicFormBean> formBeans;
        try {
            formBeans = new ArrayList<>();
            // AddressList, ContactList and History entries are left out here, matching validate().
            if (dynamicFormBeanArrayList != null && dynamicFormBeanArrayList.size() > 0) {
                for (int i = 0; i < dynamicFormBeanArrayList.size(); i++) {
                    if (!dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("AddressList") &&
                            !dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("ContactList") &&
                            !dynamicFormBeanArrayList.get(i).getLableId().equalsIgnoreCase("History")) {
                        formBeans.add(dynamicFormBeanArrayList.get(i));
                    }
                }
                for (int i = 0; i < formBeans.size(); i++) {
                    final DynamicFormBean tempBean = formBeans.get(i);

                    try {
                        // Each control type is read in its own try block, so a missing or mistyped
                        // view only drops that one key. The others are still collected.
                        if (tempBean.getControlType().equalsIgnoreCase("select")) {
                            if (tempBean.getGroupName().equalsIgnoreCase("SubClientType") && tempBean.getDbFeild().equalsIgnoreCase("ContactType")) {
                                Spinner spinner = mainLinearLayout.findViewWithTag(tempBean.getDbFeild());
                                CRMDynamicBuild.addJSonObject(spinner, jsonObject, tempBean.getDbFeild());
                            } else {
                                if (tempBean.getGeneralData() != null) {
                                    View view = mainLinearLayout.findViewWithTag(tempBean.getDbFeild());
                                    if (view instanceof Spinner) {
                                        Spinner spinner = (Spinner) view;
                                        if (spinner.getSelectedItem() != null) {
                                            String value = spinner.getSelectedItem().toString();
                                            // The "please select" placeholder is never stored.
                                            // Unselected spinners leave their key out entirely.
                                            if (!value.equalsIgnoreCase("please select")) {
                                                jsonObject.put(tempBean.getDbFeild(), value);
                                                // A chosen Designation also adds IsActive = "False"
                                                // to the same object.
                                                if (tempBean.getDbFeild().equalsIgnoreCase("Designation")) {
                                                    jsonObject.put("IsActive","False");
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (tempBean.getControlType().equalsIgnoreCase("autocomplete") && !tempBean.getDbFeild().equalsIgnoreCase("ClientSource")) {
                            AutoCompleteTextView autoCompleteTextView = mainLinearLayout.findViewWithTag(tempBean.getDbFeild());
                            String value = autoCompleteTextView.getText().toString();
                            jsonObject.put(tempBean.getDbFeild(), "" + value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (tempBean.getControlType().equalsIgnoreCase("radio") && tempBean.getGeneralData() != null) {
                            List<PropertyTypeBean> typeBeans = new ArrayList<>();
                            typeBeans.addAll(tempBean.getGeneralData());
                            for (int i1 = 0; i1 < typeBeans.size(); i1++) {
                                // The value is chosen by matching option ids against
                                // typeBeanArrayList. If several match, the last match is kept. A
                                // null typeBeanArrayList throws here and the field is skipped.
                                for (int i2 = 0; i2 < typeBeanArrayList.size(); i2++) {
                                    if (typeBeans.get(i1).getId().equalsIgnoreCase(typeBeanArrayList.get(i2).getId())) {
                                        String value = typeBeans.get(i1).getValue();
                                        jsonObject.put(tempBean.getDbFeild(), "" + value);
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                    try {
                        // Every checkbox or multiselect field reads the first view tagged
                        // "multiselect", so all such fields draw on the same set of boxes.
                        if (tempBean.getControlType().equalsIgnoreCase("checkbox") || tempBean.getControlType().equalsIgnoreCase("multiselect")) {
                            LinearLayout lChkForm = mainLinearLayout.findViewWithTag("multiselect");
                            int checkBoxCount = lChkForm.getChildCount();
                            for (int t = 0; t < checkBoxCount; t++) {
                                // Each child is cast to CheckBox. Any other child type throws, and
                                // the catch below drops this field.
                                CheckBox checkBox = (CheckBox) lChkForm.getChildAt(t);
                                if (checkBox.isChecked()) {
                                    String value = checkBox.getText().toString();
                                    // Multiselect joins the checked labels in child order, e.g.
                                    // checked "A" then "C" gives "A,C". A plain checkbox
                                    // overwrites the key each time, so the last checked box wins.
                                    if (tempBean.getControlType().equalsIgnoreCase("multiselect")) {
                                        String oldtext = "";
                                        if (jsonObject.has(tempBean.getDbFeild())) {
                                            oldtext = jsonObject.getString(tempBean.getDbFeild());
                                        }
                                        if (CRMStringUtil.isNonEmptyStr(oldtext)) {
                                            value = oldtext + "," + value;
                                        }
                                    }
                                    jsonObject.put(tempBean.getDbFeild(), value);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // "autocomplete" is also handled by the block above. This block runs later
                        // and overwrites that value under the same key with
                        // CRMStringUtil.getTextFromView.
                        if (tempBean.getControlType().equalsIgnoreCase("email") ||
                                tempBean.getControlType().equalsIgnoreCase("mobile") ||
                                tempBean.getControlType().equalsIgnoreCase("number") ||
                                tempBean.getControlType().equalsIgnoreCase("textbox") ||
                                tempBean.getControlType().equalsIgnoreCase("area") ||
                                tempBean.getControlType().equalsIgnoreCase("tel") ||
                                tempBean.getControlType().equalsIgnoreCase("datetime") ||
                                tempBean.getControlType().equalsIgnoreCase("time") ||
                                tempBean.getControlType().equalsIgnoreCase("date") ||
                                tempBean.getControlType().equalsIgnoreCase("autocomplete")) {
                            TextView textView = mainLinearLayout.findViewWithTag(tempBean.getDbFeild());
                            jsonObject.put(tempBean.getDbFeild(), CRMStringUtil.getTextFromView(textView));
                            Log.d(TAG, "getDataFromDynamicViews: 1" + tempBean.getDbFeild());
                            Log.d(TAG, "getDataFromDynamicViews: 2" + CRMStringUtil.getTextFromView(textView));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // This runs after the text-field block, which also writes ClientSource for
                        // autocomplete controls, so the stored client id replaces the displayed
                        // text. Keep this block after that one.
                        if (tempBean.getDbFeild().equalsIgnoreCase("ClientSource") && tempBean.getGroupName().equalsIgnoreCase("clientlist")) {
                            jsonObject.put(tempBean.getDbFeild(), "" + source_ClintId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (tempBean.getDbFeild().equalsIgnoreCase("ReferedClient")) {
                            // An empty referred-client id is sent as "0", never as an empty
                            // string.
                            jsonObject.put(tempBean.getDbFeild(), "" + (CRMStringUtil.isNonEmptyStr(referedClientId)?referedClientId:"0"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The five spinner values are written under fixed keys, not under the
                        // field's DbFeild. If two ListOfBrandsSells fields exist, the later group
                        // overwrites the earlier one's values.
                        if (tempBean.getDbFeild().equalsIgnoreCase("ListOfBrandsSells")) {
                            LinearLayout mainProduct = (LinearLayout) mainLinearLayout.findViewWithTag("ListOfBrandsSells_" + tempBean.getGroupName());
                            Spinner categoryView = (Spinner) mainProduct.findViewWithTag("NoOfProductsSells");
                            CRMDynamicBuild.addJSonObject(categoryView, jsonObject, "NoOfProductsSells");

                            Spinner brandSpinner = (Spinner) mainProduct.findViewWithTag("ListOfBrandsSells");
                            CRMDynamicBuild.addJSonObject(brandSpinner, jsonObject, "ListOfBrandsSells");

                            Spinner modeSpinner = (Spinner) mainProduct.findViewWithTag("PresentationSkills");
                            CRMDynamicBuild.addJSonObject(modeSpinner, jsonObject, "PresentationSkills");

                            Spinner bnprang = (Spinner) mainProduct.findViewWithTag("BNPBRange");
                            CRMDynamicBuild.addJSonObject(bnprang, jsonObject, "BNPBRange");

                            Spinner reasion = (Spinner) mainProduct.findViewWithTag("ResionToChange");
                            CRMDynamicBuild.addJSonObject(reasion, jsonObject, "ResionToChange");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The parameter is not used. The keyboard is hidden for whichever view has focus, and nothing
     * happens without a focused view.
     */
    public void hideSoftKeyboard(View view) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void click(Place place) {
        try {
            // The place needs both a name and coordinates. Otherwise nothing changes and the
            // suggestion list stays visible.
            if (place != null && place.getName() != null && place.getLatLng() != null) {
                place.getName().split(",");
                etAddr1.setText("");
                autoCompViewSearchLocality.setText(place.getAddress());
                CRMAppUtil.getPlaceInfo(place.getLatLng().latitude, place.getLatLng().longitude, context, autoCompViewSearchLocality, colonyStreetLocality, zoneSelectionDynamic);
                placesRv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The suggestion list is hidden even when filling the fields fails.
            placesRv.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

private void selectImage() {
    final CharSequence[] options = {"Take Photo", "Cancel"};
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle("Add Photo!");
    builder.setItems(options, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int item) {
            if (options[item].equals("Take Photo")) {
                // On a device without a camera, "Take Photo" does nothing and shows no message.
                if (checkCameraHardware(activity)) {
                    // Permissions are requested in a chain: camera with code 1, then storage or
                    // media with code 2. The camera opens only when both are granted.
                    if (ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.CAMERA},
                                1);
                    } else {
                        // API 33 and above uses READ_MEDIA_IMAGES, and older versions use
                        // WRITE_EXTERNAL_STORAGE. This must stay the same as the request below and
                        // in case 1.
                        if (ContextCompat.checkSelfPermission(activity, Build.VERSION.SDK_INT>= 33?Manifest.permission.READ_MEDIA_IMAGES :Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity, new String[]{Build.VERSION.SDK_INT < 33 ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES}, 2);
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
        // The image is saved as "eltatia.jpg", and request code 1 is passed to CRMImageUtil.
        CRMImageUtil.openCamera(this, this, "eltatia.jpg", 1);
    }

    private boolean checkCameraHardware(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request codes here must match those passed to requestPermissions: 1 camera, 2
        // storage or media, 11 contacts, 123 location-then-photo, 1000 location.
        switch (requestCode) {
            case 1000: {
                // An empty result array, such as a cancelled request, also shows the warning.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, "Please enable location services to allow GPS tracking", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 1: {
                // Once camera access is granted, the chain continues to the storage or media
                // request before opening the camera.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                   if (ContextCompat.checkSelfPermission(activity, Build.VERSION.SDK_INT>= 33?Manifest.permission.READ_MEDIA_IMAGES :Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Build.VERSION.SDK_INT < 33 ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_MEDIA_IMAGES}, 2);
                    } else {
                        openCamera();
                    }
                } else {
                    Toast.makeText(context, "Permission to access Camera is required to Take a photo using EltaTia.", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 2: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Toast.makeText(context, "Permission to access photos, media and files is required to Take a photo using EltaTia.", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 123: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Fine location is rechecked directly, and gpsOnOff records the result. The
                    // photo chooser opens only when location is granted.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        gpsOnOff = true;
                        selectImage();
                        Criteria criteria = new Criteria();
                        locationManager.getBestProvider(criteria, false);
                    } else {
                        gpsOnOff = false;
                    }
                }
                break;
            }
            case 11: {
                // Only an explicit denial shows the settings dialog. An empty result array does
                // nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    DialogUtil.showDialogPermission(this, "Please Allow Massist access to yours contacts," +
                            "Tap Settings > Permissions, and turn Contacts On.", new OnDialogClick() {
                        @Override
                        public void onSubmitClick(Object flag, int requestCode) {
                            openDetailsSetting();
                        }

                        @Override
                        public void onDismiss(int requestCode) {

                        }
                    });
                }
                break;
            }
            default:
                break;
        }
    }

}
