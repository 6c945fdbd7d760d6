/*
 * Two helpers for one client record, each fed through the GeneralDao passed in. One opens a map at
 * the client's stored coordinates and shows a toast when they are missing or unusable. The other
 * reads a stored JSON form definition, collects the fields it marks as enabled and required, and
 * reads those fields from the client bean by reflection to see whether any is empty.
 */
package com.eltatia.utils.CRMUtil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.eltatia.bean.AddressBean;
import com.eltatia.bean.DynamicFormBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CRMClientDetails {


    /**
     * Looks up the address by the client's id and custom id; a missing address leaves coordinates
     * empty, which leads to the toast below rather than an error.
     */
    public static void location(Context ctx, GeneralDao generalDao, MyDataBean motherClientBean) {
        try {
            String coordinates = "";
            AddressBean motherClientAddressBean = generalDao.getAddressBean(motherClientBean.getClient_Id(), motherClientBean.getCustomClientId());
            if (motherClientAddressBean != null) {
                coordinates = motherClientAddressBean.getCoordinates();
            }
            try {
                if (CRMStringUtil.isNonEmptyStr(coordinates)) {
                    // Coordinates are expected as "latitude,longitude". For example, "12.5,77.25"
                    // splits into 12.5 and 77.25, and the map query becomes loc:12.5,77.25
                    // followed by the address in brackets. Text with no comma fails at index 1 and
                    // lands in the inner catch.
                    String splitCoordinates[] = coordinates.split(",");
                    String latitude = splitCoordinates[0];
                    String longitude = splitCoordinates[1];
                    // Double.parseDouble trims surrounding spaces, so "12.5, 77.25" still parses;
                    // non-numeric parts throw and show the same toast.
                    double latitudeL = Double.parseDouble(latitude);
                    double longitudeL = Double.parseDouble(longitude);
                    // maps link with the address as label
                    String uri = "http://maps.google.com/maps?q=loc:" + latitudeL + "," + longitudeL + " (" + motherClientBean.getAddress() + ")";
                    // Intent to open google maps.
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(uri)
                    );
                    ctx.startActivity(intent);
                }
                else{
                    Toast.makeText(ctx,"Coordinates not available.",Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(ctx,"Coordinates not available.",Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Reached when the DAO lookup or a call on the bean throws, such as a null
            // motherClientBean.
            Toast.makeText(ctx,"Coordinates not available.",Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Returns true when every mandatory field has a value, when no field is mandatory, or when any
     * step throws. Returns false only when a mandatory field reads as empty. The definition is
     * stored under the client type; inside it, Client_Type1 keys an object that holds an array
     * under the same key.
     */
    public static boolean isRequireToUpdateFromCurrent(Context ctx, GeneralDao generalDao, MyDataBean motherClientBean){
        try{
            ArrayList<DynamicFormBean> dynamicFormBeans = new ArrayList<>();
            if (motherClientBean != null) {
                DataStorageEntity dataStorageEntity = generalDao.getDataStorageEntity(motherClientBean.getClient_Type());
                if(dataStorageEntity!=null){
                    JSONObject jsonObject = new JSONObject(dataStorageEntity.getDataJsonValue());
                    String clientType1 = motherClientBean.getClient_Type1();
                    if (jsonObject.has(clientType1)) {
                        JSONObject nowjsonObject = jsonObject.getJSONObject(clientType1);
                        if (nowjsonObject.has(clientType1)) {
                            JSONArray nowjsonArray = nowjsonObject.getJSONArray(clientType1);
                            for (int i = 0; i < nowjsonArray.length(); i++) {
                                // Address and contact list entries are skipped, so they never
                                // count as mandatory here.
                                if(nowjsonArray.getJSONObject(i).has("DbFeild")
                                        && (nowjsonArray.getJSONObject(i).getString("DbFeild").equalsIgnoreCase("AddressList")
                                        || nowjsonArray.getJSONObject(i).getString("DbFeild").equalsIgnoreCase("ContactList")
                                        || nowjsonArray.getJSONObject(i).getString("DbFeild").equalsIgnoreCase("Address_Master")
                                        || nowjsonArray.getJSONObject(i).getString("DbFeild").equalsIgnoreCase("Contect_Master"))){
                                    continue;
                                }

                                JSONObject required = nowjsonArray.getJSONObject(i);
                                String isDisable = "";
                                String isRequired = "";
                                // Only entries that carry IsDisable are considered, and a missing
                                // IsRequired defaults to "true". So {"IsDisable":"false"} alone
                                // counts as mandatory, while {"IsDisable":"true"} does not.
                                if(required.has("IsDisable")){
                                    isDisable=required.getString("IsDisable");
                                    if(required.has("IsRequired")) {
                                        isRequired = required.getString("IsRequired");
                                    }
                                    else{
                                        isRequired = "true";
                                    }
                                    if(CRMStringUtil.isNonEmptyStr(isDisable) && isDisable.equalsIgnoreCase("false")
                                            && CRMStringUtil.isNonEmptyStr(isRequired) && isRequired.equalsIgnoreCase("true")){
                                        DynamicFormBean dynamicFormBean = new DynamicFormBean();
                                        // Each of these keys must be present; a missing one makes
                                        // getString throw, and the outer catch then returns true
                                        // for the whole check.
                                        dynamicFormBean.setClientType(required.getString("ClientType"));
                                        dynamicFormBean.setCompanyId(required.getString("CompanyId"));
                                        dynamicFormBean.setControlType(required.getString("ControlType"));
                                        dynamicFormBean.setDisplayName(required.getString("DisplayName"));
                                        dynamicFormBean.setIsForm(required.getString("IsForm"));
                                        dynamicFormBean.setLableId(required.getString("lableId"));
                                        dynamicFormBean.setDbFeild(required.getString("DbFeild"));
                                        dynamicFormBean.setIsRequired(isRequired);
                                        dynamicFormBean.setFormByType(required.getString("FormByType"));
                                        dynamicFormBean.setIsDisable(required.getString("IsDisable"));
                                        dynamicFormBean.setInfo2(required.getString("Info2"));
                                        dynamicFormBean.setInfo3(required.getString("Info3"));
                                        dynamicFormBean.setInfo4(required.getString("Info4"));
                                        dynamicFormBeans.add(dynamicFormBean);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Starts true so that a definition with no mandatory entries passes.
            boolean isLambAddMandatoryFieldFromServer = true;
            if(dynamicFormBeans.size()>0){//that means there are some mandatory field
                for(DynamicFormBean dynamicFormBean : dynamicFormBeans) {
                    String mandatoryFieldValue = "";
                    Field field;
                    Class<?> beanClass = motherClientBean.getClass();
                    try {
                        // read the mandatory field's value by its name
                        field = beanClass.getDeclaredField(dynamicFormBean.getDbFeild());
                        field.setAccessible(true);
                        mandatoryFieldValue = String.valueOf(field.get(motherClientBean));
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    isLambAddMandatoryFieldFromServer = CRMStringUtil.isNonEmptyStr(mandatoryFieldValue);
                    // Stops at the first empty mandatory field, since one is enough to return
                    // false.
                    if(!isLambAddMandatoryFieldFromServer){//right away try to break run; no need to run further
                        break;
                    }
                }
            }
            return isLambAddMandatoryFieldFromServer;
         } catch (Exception e) {
            e.printStackTrace();
            // Errors give the same answer as a complete record, so a broken definition never
            // blocks the caller.
            return true;
        }
    }
}
