/*
 * Builds a JSON address record from an AddressBean and saves it locally, either inside the stored
 * "NewClient" record for that client or as a queued offline request. The two shorter overloads
 * pass null for the fragment and listener and end in the five-argument method. The queued path
 * passes request code 1018 with the insert and handles that code in its own listener, which may
 * then upload the address directly. Callers learn of completion through request code 1065 with
 * null data on their optional listener.
 */
package com.eltatia.utils.CRMUtil;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.eltatia.R;
import com.eltatia.activities.AddressVerification;
import com.eltatia.bean.AddressBean;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CRMUtilFileUpload {

    public static void uploadSelfieFile(AddressBean nBean, Context context, String type) {
        uploadSelfieFile(nBean, context, type, null);
    }

    public static void uploadSelfieFile(AddressBean nBean, Context context, String type, Fragment fragment) {
        uploadSelfieFile(nBean, context, type, fragment, null);
    }

    public static void uploadSelfieFile(AddressBean nBean, Context context, String type, Fragment fragment, CRMResponseListener crmResponseListener) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("Address_Id", nBean.getAddressId());
            jsonObject.put("CustomAddressId", nBean.getCustomAddressId());
            jsonObject.put("CustomClientId", "0");
            jsonObject.put("SessionId", SessionUtil.getSessionId(context));

            jsonObject.put("Emp_Id", SessionUtil.getEmpId(context));

            jsonObject.put("Client_Id", nBean.getClient_Id());
            // A non-empty file name marks the address as default ("1") and sends its photo name
            // and actual address; otherwise both are blank strings and IsDefault is "0". Photo is
            // sent in both cases.
            if (CRMStringUtil.isNonEmptyStr(nBean.getFileName())) {
                jsonObject.put("PhotoName", nBean.getFileName());
                jsonObject.put("Actual_Address", nBean.getActualAddress());
                jsonObject.put("IsDefault", "1");
                // Missing coordinates are sent as "0.0,0.0" rather than being left out.
                if (nBean.getCoordinates() != null) {
                    jsonObject.put("Cordinates", nBean.getCoordinates());
                    jsonObject.put("Photo", nBean.getPhoto());

                } else {
                    jsonObject.put("Cordinates", "0.0,0.0");
                    jsonObject.put("Photo", nBean.getPhoto());

                }
            } else {
                jsonObject.put("PhotoName", "");
                jsonObject.put("Actual_Address", "");
                jsonObject.put("IsDefault", "0");
                if (nBean.getCoordinates() != null) {
                    jsonObject.put("Cordinates", nBean.getCoordinates());
                    jsonObject.put("Photo", nBean.getPhoto());

                } else {
                    jsonObject.put("Cordinates", "0.0,0.0");
                    jsonObject.put("Photo", nBean.getPhoto());

                }

            }

            jsonObject.put("City", nBean.getCity());
            jsonObject.put("Address_Type", nBean.getAddressType());
            jsonObject.put("Country", nBean.getCountry());
            // Each of these six optional fields becomes "" when empty, so its key is still present
            // in the record.
            jsonObject.put("District", CRMStringUtil.isNonEmptyStr(nBean.getDistrict()) ? nBean.getDistrict() : "");
            jsonObject.put("Territory", CRMStringUtil.isNonEmptyStr(nBean.getTerritory()) ? nBean.getTerritory() : "");
            jsonObject.put("Taluk", CRMStringUtil.isNonEmptyStr(nBean.getTaluk()) ? nBean.getTaluk() : "");
            jsonObject.put("Circle", CRMStringUtil.isNonEmptyStr(nBean.getCircle()) ? nBean.getCircle() : "");
            jsonObject.put("Region", CRMStringUtil.isNonEmptyStr(nBean.getRegion()) ? nBean.getRegion() : "");
            jsonObject.put("Division", CRMStringUtil.isNonEmptyStr(nBean.getDivision()) ? nBean.getDivision() : "");
            jsonObject.put("State", nBean.getState());
            jsonObject.put("OfflineMode", nBean.getOfflineMode());
            jsonObject.put("Locality", nBean.getLocality());
            jsonObject.put("Landmark", nBean.getLandmark());
            jsonObject.put("streetAddress", nBean.getStreetAddress());
            jsonObject.put("FullAddress", nBean.getFullAddress());
            jsonObject.put("Pincode", CRMStringUtil.getString(nBean.getPincode()));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        try {
            GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
            // If no record exists for this client id and "NewClient", or its JSON cannot be
            // parsed, the exception sends control to the offline queue in the catch block.
            DataStorageEntity mEntity = generalDao.getDataStorageEntity(nBean.getClient_Id(), "NewClient");
            JSONObject jsCus = new JSONObject(mEntity.getDataJsonValue());
            // An existing AddressList is replaced by a one-element array holding only this
            // address. A record without that key gets no list and is saved back unchanged.
            if (jsCus.has("AddressList")) {
                JSONArray lsArray = new JSONArray();
                lsArray.put(jsonObject);
                jsCus.put("AddressList", lsArray);
            }

            mEntity.setDataJsonValue(jsCus.toString());
            generalDao.updateDataStorageEntity(mEntity);
            generalDao.updateAddressBeanSync(nBean.getCustomAddressId(), true);
            CRMAppUtil.showToast(context, R.string.address_update_message);
            CRMAppUtil.startSyncService(context, "");
            // The caller's listener, when given, gets code 1065 with null data, the same signal
            // used on every success path below.
            if(crmResponseListener!=null)
            crmResponseListener.onResponse(null,1065);
        } catch (Exception ed) {
            // No stored client record to update: queue the address for offline sync instead
            ed.printStackTrace();
            String itemId;
            DataStorageEntity mEntityStorage = new DataStorageEntity();
            mEntityStorage.setDataJsonValue(jsonObject.toString());
            // A type of "edit", in any letter case, selects the update URL and the editAddress
            // keyword. Any other value, null included, selects insert.
            mEntityStorage.setTargetUrl(CRMStringUtil.isNonEmptyStr(type) && type.equalsIgnoreCase("edit") ? "Client/Update_Address_Master" : "Client/Insert_Address_Master");
            mEntityStorage.setKeyword(CRMStringUtil.isNonEmptyStr(type) && type.equalsIgnoreCase("edit") ? "editAddress" : "SaveAddress");
            // CustomAddressId is the item id unless it is empty or "0". For example,
            // CustomAddressId "0" with AddressId "57" gives item id "57".
            if (CRMStringUtil.isNonEmptyStr(nBean.getCustomAddressId()) && !nBean.getCustomAddressId().equalsIgnoreCase("0"))
                itemId = nBean.getCustomAddressId();
            else
                itemId = nBean.getAddressId();
            mEntityStorage.setClintId(itemId);

            // The last arguments pass a string resource and request code 1018, which case 1018 in
            // this listener handles.
            CRMOfflineDataUtil.insertDataStorage(context, new CRMResponseListener() {
                @Override
                public void onFail(String reason, int requestCode) {
                    // A failed insert still shows the update message but does not notify the
                    // caller's listener.
                    CRMAppUtil.showToast(context, R.string.address_update_message);

                }

                @Override
                public void onResponse(Object data, int requestCode) {
                    switch (requestCode) {
                        case 1018:
                            // A direct upload is tried only from AddressVerification or when a
                            // fragment was given, and only with a connection. Otherwise the sync
                            // service starts with "1" and the caller is notified as on success.
                            if (context instanceof AddressVerification || fragment != null) {

                                if (DialogUtil.checkInternetConnection(context)) {
                                    // This listener itself is passed to the upload along with the
                                    // stored keyword.
                                    CRMAqueryWay.uploadAddressToServer(context, URLConstants.BASE_URL + (CRMStringUtil.isNonEmptyStr(type) && type.equalsIgnoreCase("edit") ? "Client/Update_Address_Master" : "Client/Insert_Address_Master"), itemId,
                                            (jsonObject), this, mEntityStorage.getKeyword());
                                } else {
                                    CRMAppUtil.startSyncService(context, "1");
                                    CRMAppUtil.showToast(context, R.string.address_update_message);
                                    if(crmResponseListener!=null)
                                    crmResponseListener.onResponse(null,1065);
                                }
                            } else {
                                CRMAppUtil.startSyncService(context, "1");
                                CRMAppUtil.showToast(context, R.string.address_update_message);
                                if(crmResponseListener!=null)
                                crmResponseListener.onResponse(null,1065);
                            }
                            break;
                        // Code 1065 shows the toast and passes 1065 on to the caller's listener,
                        // if there is one.
                        case 1065:
                            CRMAppUtil.showToast(context, R.string.address_update_message);
                            if(crmResponseListener!=null)
                            crmResponseListener.onResponse(null,1065);

                            break;
                    }

                }
            }, true, mEntityStorage, 0, R.string.address_verifying, 1018);


        }
    }

}
