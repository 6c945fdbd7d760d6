package com.eltatia.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.ImageLoadingUtils;
import com.eltatia.utils.SessionUtil;
import com.eltatia.utils.ZoneSelectionDynamicDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for editing a client's addresses. It attaches an optional location photo and sends each
 * address to the server, or keeps it in a local list while offline.
 */
public class ClientUpdateActivity extends MassistActivity implements PlacesAutoCompleteAdapter.ClickListener {
    private Context context;
    public String client_id;
    private CRMAQuery aq;
    private List<AddressBean> addressBeanArrayList = new ArrayList<>();
    private List<MyDataBean> dynamicNewClientBeanList;
    private String mediaFileName;
    private String encodedImageString;
    private Bitmap bitmap;

    private Location location;
    private double latitude, longitude;
    private String addressValue;
    private ImageLoadingUtils imageUtil;
    private ImageView image;
    private ZoneSelectionDynamicDialog zoneSelectionDynamic;
    private AdminSetting actualAddressPincode;
    private final JSONArray addressArray;

    private Toolbar tb;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The time is taken once so every file name built in this call shares the same timestamp.
        Date date = Calendar.getInstance().getTime();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat_file = new SimpleDateFormat("ddMMyyyyhhmmss");

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Request code 1 decodes the bitmap from "vd.jpg" in the image directory, but
                // builds the file name from the cache entry "vd".
                final File file = new File(CRMImageUtil.getFileDir(context), "vd.jpg");
                Uri tempUri = CRMImageUtil.getUriValue(this, file);

                File finalFile = new File(context.getCacheDir(), "vd");
                Uri fileUri = CRMImageUtil.getUriValue(this, finalFile);
                if (fileUri.getAuthority() != null) {
                    String[] splitVal = fileUri.toString().split("/");
                    mediaFileName = splitVal[splitVal.length - 1];
                    // A last URI segment without a dot gets a timestamp and ".jpg", so "vd"
                    // becomes "vd" plus 14 digits plus ".jpg". The pattern uses 12-hour "hh" with
                    // no AM/PM, so the same clock time in the morning and the afternoon gives the
                    // same name.
                    if (!mediaFileName.contains(".")) {
                        mediaFileName = mediaFileName + dateFormat_file.format(date) + ".jpg";
                    }
                    // The descriptor is closed in finally even when decoding fails. If opening
                    // fails, bitmap keeps whatever value it had before.
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(tempUri, "r");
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
                        // The encoded string is decoded again for the preview, so the image shown
                        // is the one that will be uploaded.
                        byte[] decodedString = Base64.decode(encodedImageString.getBytes(), Base64.DEFAULT);
                        Bitmap signBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        image.setImageBitmap(signBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            } else if (requestCode == 2) {

                final File file = new File(context.getCacheDir(), "vd");
                Uri tempUri = CRMImageUtil.getUriValue(this, file);
                if (tempUri.getAuthority() != null) {
                    String[] splitVal = tempUri.toString().split("/");
                    mediaFileName = splitVal[splitVal.length - 1];
                    if (!mediaFileName.contains(".")) {
                        // Request code 2 adds the value from CRMAppUtil.getOTP() instead of a
                        // timestamp.
                        mediaFileName = mediaFileName + CRMAppUtil.getOTP() + ".jpg";
                    }
                    ParcelFileDescriptor parcelFileDescriptor = null;
                    try {
                        parcelFileDescriptor = getContentResolver().openFileDescriptor(tempUri, "r");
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
                        byte[] decodedString = Base64.decode(encodedImageString.getBytes(), Base64.DEFAULT);
                        Bitmap signBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        image.setImageBitmap(signBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode != Activity.RESULT_CANCELED && resultCode == Activity.RESULT_OK) {

                final File file = new File(context.getCacheDir(), "vd");
                CRMImageUtil.getUriValue(this, file);
            }
        }
    }

    /**
     * Builds one address request and posts it. Offline, the request is added to addressArray
     * instead. addr_1, addr_2 and via must not be null, because they are compared directly; addr_3
     * likewise.
     */
    private void updateAddress(String addr_1, String addr_2, String addr_3, String via, String addrTag,
                               String existingAddressId, String imageAddress, String actualAddress,
                               String cordinates, String addrImgName, String customAddressId) {

        JSONObject jsonRequestArr = new JSONObject();
        AddressBean addressBean = new AddressBean();
        // The zone dialog fills in city, state, country, pincode and territory fields. Without it,
        // those fields stay empty and are sent as CRMStringUtil.getString of null values.
        if (zoneSelectionDynamic != null) {
            zoneSelectionDynamic.setUpAddressBean(addressBean);
        }
        // Empty parts are skipped so no doubled commas appear. For example, "12 Main St", "",
        // "Near Park" and city "Pune" give "12 Main St,Near Park,Pune," before the trim below.
        String addr1, addr4;
        addr1 = "";
        if (!addr_1.equalsIgnoreCase("")) {
            addr1 = addr_1 + ",";
        }
        if (!addr_2.equalsIgnoreCase("")) {
            addr1 = addr1 + addr_2 + ",";
        }
        if (!addr_3.equalsIgnoreCase("")) {
            addr1 = addr1 + addr_3 + ",";
        }

        if (CRMStringUtil.isNonEmptyStr(addressBean.getCity())) {
            addr1 = addr1 + addressBean.getCity() + ",";
        }
        if (CRMStringUtil.isNonEmptyStr(addressBean.getState())) {
            addr1 = addr1 + addressBean.getState() + ",";
        }
        if (CRMStringUtil.isNonEmptyStr(addressBean.getCountry())) {
            addr1 = addr1 + addressBean.getCountry() + ",";
        }
        if (CRMStringUtil.isNonEmptyStr(addressBean.getPincode())) {
            addr1 = addr1 + addressBean.getPincode() + ",";
        }

        // Drops the one trailing comma. When every part is empty, FullAddress is "".
        if (addr1.length() > 0) {
            addr4 = "";
            try {
                addr4 = addr1.substring(0, addr1.length() - 1);
            } catch (Exception x) {

            }

        } else {
            addr4 = "";
        }
        try {
            // Only edits carry the existing address ids.
            if (via.equalsIgnoreCase("edit")) {
                jsonRequestArr.put("Address_Id", existingAddressId);
                jsonRequestArr.put("CustomAddressId", customAddressId);
            }
            jsonRequestArr.put("SessionId", SessionUtil.getSessionId(this));
            jsonRequestArr.put("Client_Id", client_id);
            // A captured photo switches the request to the located address and live coordinates.
            // Without a photo, the passed-in coordinates are used. Both fall back to "0.0,0.0".
            if (encodedImageString != null && !encodedImageString.equalsIgnoreCase("")) {
                jsonRequestArr.put("Actual_Address", addressValue);
                jsonRequestArr.put("PhotoName", mediaFileName);
                jsonRequestArr.put("Photo", encodedImageString);
                // latitude and longitude are only meaningful once onGetLocation has set location.
                if (location != null) {
                    jsonRequestArr.put("Cordinates", latitude + "," + longitude);
                } else {
                    jsonRequestArr.put("Cordinates", "0.0,0.0");
                }

            } else {
                jsonRequestArr.put("Actual_Address", "");
                jsonRequestArr.put("PhotoName", "default");
                jsonRequestArr.put("Photo", "");
                if (CRMStringUtil.isNonEmptyStr(cordinates)) {
                    jsonRequestArr.put("Cordinates", cordinates);
                } else {
                    jsonRequestArr.put("Cordinates", "0.0,0.0");
                }
            }

            jsonRequestArr.put("Territory", CRMStringUtil.getString(addressBean.getTerritory()));
            jsonRequestArr.put("Taluk", CRMStringUtil.getString(addressBean.getTaluk()));
            jsonRequestArr.put("Circle", CRMStringUtil.getString(addressBean.getCircle()));
            jsonRequestArr.put("Region", CRMStringUtil.getString(addressBean.getRegion()));
            jsonRequestArr.put("Division", CRMStringUtil.getString(addressBean.getDivision()));
            jsonRequestArr.put("District", CRMStringUtil.getString(addressBean.getDistrict()));
            jsonRequestArr.put("City", CRMStringUtil.getString(addressBean.getCity()));
            if (addrTag != null && !addrTag.equalsIgnoreCase("")) {
                jsonRequestArr.put("Address_Type", addrTag);
            } else {
                jsonRequestArr.put("Address_Type", "");
            }
            jsonRequestArr.put("Country", CRMStringUtil.getString(addressBean.getCountry()));

            // Take the six-digit pincode from the located address when a photo was captured
            try {
                // Runs only when a photo exists and actualAddressPincode is set. The first run of
                // six digits in addressValue replaces the zone pincode, so "MG Road, Pune 411001"
                // gives "411001". A longer run such as "1234567" yields its first six digits,
                // "123456". This block must stay before the "Pincode" put.
                if (encodedImageString!=null && !encodedImageString.equalsIgnoreCase("") && actualAddressPincode!=null){
                    if (CRMStringUtil.isNonEmptyStr(addressValue)){
                        Pattern pattern = Pattern.compile("(\\d{6})");
                        Matcher matcher = pattern.matcher(addressValue);
                        if (matcher.find())
                        {
                            addressBean.setPincode(matcher.group(1)) ;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            jsonRequestArr.put("Pincode", CRMStringUtil.getString(addressBean.getPincode()));
            jsonRequestArr.put("State", CRMStringUtil.getString(addressBean.getState()));
            jsonRequestArr.put("IsDefault", "");
            jsonRequestArr.put("Locality", addr_2);
            jsonRequestArr.put("Landmark", addr_3);
            jsonRequestArr.put("streetAddress", addr_1);
            jsonRequestArr.put("FullAddress", addr4);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (DialogUtil.checkInternetConnection(context)) {
            String url = "";
            if (via.equalsIgnoreCase("edit")) {
                url = URLConstants.BASE_URL + "Client/Update_Address_Master";
                // In edit mode, matching ids (ignoring case) send the request to the insert
                // endpoint rather than the update one.
                if (existingAddressId!=null && customAddressId!=null && existingAddressId.equalsIgnoreCase(customAddressId)){
                    url = URLConstants.BASE_URL + "Client/Insert_Address_Master";
                }
            } else {
                url = URLConstants.BASE_URL + "Client/Insert_Address_Master";
            }
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

            try {
                ((AQuery) aq.progress(dialog))
                        .post(url, jsonRequestArr, JSONObject.class, new AjaxCallback<JSONObject>() {
                            @Override
                            public void callback(String str, JSONObject rh, AjaxStatus ajaxStatus) {
                                // A null response is treated as a slow connection rather than a
                                // server refusal.
                                if (rh != null) {
                                    try {
                                        String st = rh.getString("State");
                                        if (st.equalsIgnoreCase("Done")) {
                                            // Clearing the photo fields makes the next save,
                                            // unless a new photo is taken, use the no-photo
                                            // branch.
                                            encodedImageString = "";
                                            mediaFileName = "";
                                            // jsonRequestArr is read inside the callback, so its
                                            // "FullAddress" is the value that was just sent.
                                            dynamicNewClientBeanList.get(0).setAddress(jsonRequestArr.getString("FullAddress"));
                                            getClientAddressContact(client_id);
                                            Toast.makeText(aq.getContext(), "Saved !!!", Toast.LENGTH_SHORT).show();
                                        } else {
                                            CRMAppUtil.showToast(context, R.string.unable_to_save);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    DialogUtil.showSlowConnectionDialog(context);
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline requests accumulate in addressArray, and the displayed list is rebuilt from
            // all of them.
            addressArray.put(jsonRequestArr);
            addressBeanArrayList = ConversionHelper.getAddressList(addressArray);
        }
        // The list is rebuilt right after posting, before the server replies. The online path
        // therefore shows addressBeanArrayList as it was before this save.
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_address);
        mRecyclerView.setLayoutManager(new org.solovyev.android.views.llm.LinearLayoutManager(this));
        AddressListAdapter adapter = new AddressListAdapter(addressBeanArrayList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The keyboard is hidden before leaving so it does not stay open over the previous
            // screen.
            CRMAppUtil.hideSoftKeyboard(this, tb.findViewById(R.id.title));
            onBackPressed();
        }

        // super is still called after handling home, so the base class sees every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGetLocation(Location locationValue, String addressValue) {
        this.location = locationValue;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        this.addressValue = addressValue;
        if (zoneSelectionDynamic != null) {
            // A latitude of 0 is taken to mean the map has no position yet. Only the first fix
            // seeds and draws the map; later fixes update just the fields here.
            if (zoneSelectionDynamic.getLatitude() == 0) {
                zoneSelectionDynamic.setLatitude(latitude);
                zoneSelectionDynamic.setLongitude(longitude);
                zoneSelectionDynamic.setUpMap();

            }
        }
    }

    /**
     * Returns the first item whose text matches myString, ignoring case. With no match, or an
     * empty spinner, it returns 0, which is indistinguishable from a match at position 0.
     */
    private int getIndex(Spinner spinner, String myString) {

        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public String encodeImageFromString(Bitmap resource) {


        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        resource.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
        byte[] b = byteArrayBitmapStream.toByteArray();
        // Also stores the result in encodedImageString. A later updateAddress call then takes the
        // photo branch.
        encodedImageString = Base64.encodeToString(b, Base64.DEFAULT);
        return encodedImageString;
    }

}
