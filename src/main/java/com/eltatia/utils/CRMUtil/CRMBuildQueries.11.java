package com.eltatia.utils.CRMUtil;

import android.content.Context;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderEditModel;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.adapters.ProductOrderCartAdapter;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AuditInventory;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderTrackEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CRMBuildQueries {
    /**
     * Copies stock figures from an AuditInventory list into each cart order's variant entity. When
     * editing, it also adds the order's editable quantity back into the chosen stock bucket.
     * Orders are changed in place. Any exception, including a failed cast of response or a failed
     * number parse, is swallowed by the outer catch. Orders already visited keep their changes and
     * the rest are left as they were.
     */
    public static void updateTheAuditInventory(Object response, ArrayList<Order> cartList, ProductOrderCartAdapter productOrderCartAdapter, String defaultSelectedInHandType, boolean isEditOrderDetails, int varientTypeNumber, OrderEditModel orderEditModelGlobal, String orderFromForEdit) {
        try {
            if (response != null) {
                boolean applyQuantityOfTheInventory = false;

                // Only an edited purchase order created from a quotation adds its editable quantity back
                if (isEditOrderDetails) {
                    // When isEditOrderDetails is true, orderEditModelGlobal and its
                    // OrderDetailsEntity must be non-null. A quotation id of "0" counts as no
                    // quotation.
                    applyQuantityOfTheInventory = CRMStringUtil.isNonEmptyStr(orderEditModelGlobal.getOrderDetailsEntity().getQuotationID())
                            && !orderEditModelGlobal.getOrderDetailsEntity().getQuotationID().equalsIgnoreCase("0")
                            && varientTypeNumber == OrderTypeEnum.PURCHASE.ordinal()
                            && CRMStringUtil.isNonEmptyStr(orderFromForEdit)
                            && orderFromForEdit.equalsIgnoreCase("-1");
                }

                ArrayList<AuditInventory> detailsArrayList = (ArrayList<AuditInventory>) response;
                if (detailsArrayList.size() > 0) {
                    // Sorts the caller's list in place. The lookup below runs against this
                    // ordering, so the sort must stay ahead of the loop and use this comparator.
                    Collections.sort(detailsArrayList, BinarySearchPerform.comparatorAuditInventoryEntity);
                    for (Order order : cartList) {
                        AuditInventory inventoryData = BinarySearchPerform.searchActivityDynamicWorkFlow(detailsArrayList, order.getProductVariantInventoryEntity().getVariantId());
                        if (inventoryData != null) {
                            // A hit whose variant or category does not match, ignoring case,
                            // leaves the order's stock values as they were. Only a miss zeroes
                            // them.
                            if (CRMStringUtil.isNonEmptyStr(order.getProductVariantInventoryEntity().getVariantId())
                                    && inventoryData.getVariantId().equalsIgnoreCase(order.getProductVariantInventoryEntity().getVariantId())
                                    && CRMStringUtil.isNonEmptyStr(order.getProductCategory())
                                    && inventoryData.getCategory().equalsIgnoreCase(order.getProductCategory())) {

                                if (CRMStringUtil.isNonEmptyStr(inventoryData.getInhand())) {
                                    // The guard checks in-hand, but this parses the value for the
                                    // selected type, which must then also be a number.
                                    order.setCheckInventoryQuantity(Double.parseDouble(inventoryData.getDefaultInHandValue(defaultSelectedInHandType)));
                                }
                                if (CRMStringUtil.isNonEmptyStr(inventoryData.getMinInventory())) {
                                    // Min inventory must be an integer string; a value such as
                                    // "2.0" throws.
                                    order.setMinimumInventory(Integer.parseInt(inventoryData.getMinInventory()));
                                }

                                order.getProductVariantInventoryEntity().setInhand(inventoryData.getInhand());
                                order.getProductVariantInventoryEntity().setC1(inventoryData.getC1());
                                order.getProductVariantInventoryEntity().setC2(inventoryData.getC2());
                                order.getProductVariantInventoryEntity().setC3(inventoryData.getC3());
                                order.getProductVariantInventoryEntity().setC4(inventoryData.getC4());
                                order.getProductVariantInventoryEntity().setC5(inventoryData.getC5());
                            }
                        } else {

                            // No inventory row for this variant, so all stock figures become zero
                            // and no values from a previous call remain on the order.
                            order.getProductVariantInventoryEntity().setInhand("0");
                            order.getProductVariantInventoryEntity().setC1("0");
                            order.getProductVariantInventoryEntity().setC2("0");
                            order.getProductVariantInventoryEntity().setC3("0");
                            order.getProductVariantInventoryEntity().setC4("0");
                            order.getProductVariantInventoryEntity().setC5("0");
                            order.setCheckInventoryQuantity(0);
                            order.setMinimumInventory(0);
                        }

                        // Adds the editable quantity into the bucket named by
                        // defaultSelectedInHandType, matched case-insensitively against c1 to c5.
                        // Any other non-empty name adds nothing, and an empty name adds to
                        // in-hand. Example: C2 of "5", editable quantity 3 and type "C2" give C2
                        // "8". The bucket must hold an integer string; a value such as "5.5"
                        // throws and ends the whole loop.
                        if (applyQuantityOfTheInventory) {
                            if (CRMStringUtil.isNonEmptyStr(defaultSelectedInHandType)) {
                                switch (defaultSelectedInHandType.toLowerCase()) {
                                    case "c1":
                                        order.getProductVariantInventoryEntity().setC1(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC1()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                        break;
                                    case "c2":
                                        order.getProductVariantInventoryEntity().setC2(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC2()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                        break;
                                    case "c3":
                                        order.getProductVariantInventoryEntity().setC3(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC3()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                        break;
                                    case "c4":
                                        order.getProductVariantInventoryEntity().setC4(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC4()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                        break;
                                    case "c5":
                                        order.getProductVariantInventoryEntity().setC5(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC5()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                        break;
                                }
                            } else {
                                order.getProductVariantInventoryEntity().setInhand(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getInhand()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                            }
                        }

                    }
                } else {
                    // An empty inventory list treats every order as having no stock, then applies
                    // the same edit adjustment as above.
                    if (cartList.size() > 0) {
                        for (Order order : cartList) {
                            order.getProductVariantInventoryEntity().setInhand("0");
                            order.getProductVariantInventoryEntity().setC1("0");
                            order.getProductVariantInventoryEntity().setC2("0");
                            order.getProductVariantInventoryEntity().setC3("0");
                            order.getProductVariantInventoryEntity().setC4("0");
                            order.getProductVariantInventoryEntity().setC5("0");
                            order.setCheckInventoryQuantity(0);
                            order.setMinimumInventory(0);

                            // Bucket values were just set to "0", so the result equals the
                            // editable quantity. Example: editable quantity 4 and type "c1" give
                            // C1 "4".
                            if (applyQuantityOfTheInventory) {
                                if (CRMStringUtil.isNonEmptyStr(defaultSelectedInHandType)) {
                                    switch (defaultSelectedInHandType.toLowerCase()) {
                                        case "c1":
                                            order.getProductVariantInventoryEntity().setC1(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC1()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                            break;
                                        case "c2":
                                            order.getProductVariantInventoryEntity().setC2(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC2()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                            break;
                                        case "c3":
                                            order.getProductVariantInventoryEntity().setC3(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC3()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                            break;
                                        case "c4":
                                            order.getProductVariantInventoryEntity().setC4(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC4()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                            break;
                                        case "c5":
                                            order.getProductVariantInventoryEntity().setC5(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC5()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                            break;
                                    }
                                } else {
                                    order.getProductVariantInventoryEntity().setInhand(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getInhand()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                }
                            }
                        }
                    }
                }
            } else {
                // A null response zeroes every order. Here any edit adds the editable quantity
                // back, without the quotation and purchase conditions that
                // applyQuantityOfTheInventory requires.
                for (Order order : cartList) {
                    order.getProductVariantInventoryEntity().setInhand("0");
                    order.getProductVariantInventoryEntity().setC1("0");
                    order.getProductVariantInventoryEntity().setC2("0");
                    order.getProductVariantInventoryEntity().setC3("0");
                    order.getProductVariantInventoryEntity().setC4("0");
                    order.getProductVariantInventoryEntity().setC5("0");
                    order.setCheckInventoryQuantity(0);
                    order.setMinimumInventory(0);

                    if (isEditOrderDetails) {
                        if (CRMStringUtil.isNonEmptyStr(defaultSelectedInHandType)) {
                            switch (defaultSelectedInHandType.toLowerCase()) {
                                case "c1":
                                    order.getProductVariantInventoryEntity().setC1(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC1()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                    break;
                                case "c2":
                                    order.getProductVariantInventoryEntity().setC2(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC2()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                    break;
                                case "c3":
                                    order.getProductVariantInventoryEntity().setC3(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC3()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                    break;
                                case "c4":
                                    order.getProductVariantInventoryEntity().setC4(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC4()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                    break;
                                case "c5":
                                    order.getProductVariantInventoryEntity().setC5(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC5()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                    break;
                            }
                        } else {
                            order.getProductVariantInventoryEntity().setInhand(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getInhand()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method will return all the Property Type i.e Client Type Beat etc
     *
     * @param context   - context Object
     * @param groupName - valid string Group Name
     * @return - list of the Property Type Bean
     */
    public static List<PropertyTypeBean> getPropertyTypeList(Context context, String groupName) {
        List<PropertyTypeBean> listPropertyType = new ArrayList<>();
        List<GeneralDataEntity> listGeneralValue = CRMGoogleRoomDatabase.getInstance(context).generalDao().getGeneralData(groupName);
        for (GeneralDataEntity generalModelDb : listGeneralValue) {
            PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
            propertyTypeBean.setGroupName(generalModelDb.getGroupName());
            // The uid becomes the string id. A group with no rows gives an empty list.
            propertyTypeBean.setId(String.valueOf(generalModelDb.getUid()));
            propertyTypeBean.setName(generalModelDb.getName());
            propertyTypeBean.setValue(generalModelDb.getValue());
            listPropertyType.add(propertyTypeBean);
        }
        return listPropertyType;
    }

    /**
     * This method will return all the Property Type i.e Client Type Beat etc
     *
     * @param context   - context Object
     * @param groupName - valid string Group Name
     * @return - list of the Property Type Bean
     */
    public static List<PropertyTypeBean> getPropertyTypeBeanArrayListClientType(Context context, String groupName) {
        List<PropertyTypeBean> listPropertyType = new ArrayList<>();
        List<GeneralDataEntity> listGeneralValue = new ArrayList<>();

        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        String myBeatID = SharedPrefManager.getPreferences(context, "beat_my_data");
        // A missing beat id or one of "0" is turned into an empty string before the beat lookup.
        if (CRMStringUtil.isEmptyStr(myBeatID) || myBeatID.equalsIgnoreCase("0")) {
            myBeatID = "";
        }

        // groupName must be non-null. Client types for orders are filtered by the beat's info2,
        // lower-cased. With no beat or a blank info2, the result is an empty list.
        if (groupName.equalsIgnoreCase("ClientTypeForOrder")) {
            BeatEntity beatEntity = generalDao.getBeatEntityWithClientId(myBeatID);
            if (beatEntity != null && CRMStringUtil.isNonEmptyStr(beatEntity.getInfo2())) {
                listGeneralValue = generalDao.getClientTyeData(groupName, beatEntity.getInfo2().toLowerCase());
            }
        } else {
            listGeneralValue = generalDao.getGeneralData(groupName);
        }

        for (GeneralDataEntity generalModelDb : listGeneralValue) {
            PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
            propertyTypeBean.setGroupName(generalModelDb.getGroupName());
            propertyTypeBean.setId(String.valueOf(generalModelDb.getUid()));
            propertyTypeBean.setName(generalModelDb.getName());
            propertyTypeBean.setValue(generalModelDb.getValue());
            listPropertyType.add(propertyTypeBean);
        }
        return listPropertyType;
    }

    /**
     * Builds one bean per distinct client type, using the type as id, name and value. The entry
     * equal to selectedFilterClientTypeValue, ignoring case, is marked as expanded, so that
     * argument must be non-null.
     */
    public static List<PropertyTypeBean> getPropertyTypeBeanArrayListClientTypeFilterDistinct(Context context, String selectedFilterClientTypeValue) {
        List<PropertyTypeBean> listPropertyType = new ArrayList<>();
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        List<String> listDistinctClientType = generalDao.getDistinctClientType();
        for (String clientType : listDistinctClientType) {
            PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
            propertyTypeBean.setGroupName("");
            propertyTypeBean.setId(clientType);
            propertyTypeBean.setName(clientType);
            propertyTypeBean.setValue(clientType);
            propertyTypeBean.setExpended(selectedFilterClientTypeValue.equalsIgnoreCase(clientType));
            listPropertyType.add(propertyTypeBean);
        }
        return listPropertyType;
    }

    /**
     * This method will return all the Property Type i.e Client Type Beat etc
     *
     * @param context - context Object
     * @param value   - valid string
     * @return - list of the Property Type Bean
     */
    public static List<PropertyTypeBean> getPropertyTypeBeanArrayList(Context context, String value) {
        List<PropertyTypeBean> listPropertyType = new ArrayList<>();
        // The group name is fixed to "ClientType"; value selects the entries through
        // getGeneralChildValueData.
        List<GeneralDataEntity> listGeneralValue = CRMGoogleRoomDatabase.getInstance(context).generalDao().getGeneralChildValueData("ClientType", value);
        for (GeneralDataEntity generalModelDb : listGeneralValue) {
            PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
            propertyTypeBean.setGroupName(generalModelDb.getGroupName());
            propertyTypeBean.setId(String.valueOf(generalModelDb.getUid()));
            propertyTypeBean.setName(generalModelDb.getName());
            propertyTypeBean.setValue(generalModelDb.getValue());
            listPropertyType.add(propertyTypeBean);
        }
        return listPropertyType;
    }

    public static List<PropertyTypeBean> getDevisionTypeBeanArrayList(Context context, String clientType, String groupName) {
        List<PropertyTypeBean> listPropertyType = new ArrayList<>();
        // The DAO takes groupName first and clientType second, the reverse of this method's
        // parameters.
        List<GeneralDataEntity> listGeneralValue = CRMGoogleRoomDatabase.getInstance(context).generalDao().getGeneralDataDevisionData(groupName, clientType);
        for (GeneralDataEntity generalModelDb : listGeneralValue) {
            PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
            propertyTypeBean.setGroupName(generalModelDb.getGroupName());
            propertyTypeBean.setId(String.valueOf(generalModelDb.getUid()));
            propertyTypeBean.setName(generalModelDb.getName());
            propertyTypeBean.setValue(generalModelDb.getValue());
            listPropertyType.add(propertyTypeBean);
        }
        return listPropertyType;
    }

    /**
     * This method will return all the Property Type i.e Client Type Beat etc
     *
     * @param context       - context Object
     * @param value         - valid string
     * @param subClientType - valid string
     * @return - list of the Property Type Bean
     */
    public static List<PropertyTypeBean> getPropertyTypeBeanArrayListUpdate(Context context, String value, String subClientType) {
        List<PropertyTypeBean> listPropertyType = new ArrayList<>();
        boolean isFound = false;
        List<GeneralDataEntity> listGeneralValue = CRMGoogleRoomDatabase.getInstance(context).generalDao().getGeneralChildValueData("ClientType", value);
        for (GeneralDataEntity generalModelDb : listGeneralValue) {
            PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
            propertyTypeBean.setGroupName(generalModelDb.getGroupName());
            propertyTypeBean.setId(String.valueOf(generalModelDb.getUid()));
            propertyTypeBean.setName(generalModelDb.getName());
            propertyTypeBean.setValue(generalModelDb.getValue());
            listPropertyType.add(propertyTypeBean);
            // Matching is on the name only, not on the value.
            if (CRMStringUtil.isNonEmptyStr(subClientType)
                    && subClientType.equalsIgnoreCase(generalModelDb.getName())) {
                isFound = true;
            }
        }

        // When subClientType is not among the names, ignoring case, it is inserted first with the
        // fixed id "1111", so the result always contains it. Example: names [A, B] and "C" give
        // [C, A, B]; "a" gives [A, B] unchanged.
        if (!isFound && CRMStringUtil.isNonEmptyStr(subClientType)) {
            PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
            propertyTypeBean.setGroupName("ClientType");
            propertyTypeBean.setId(String.valueOf(1111));
            propertyTypeBean.setName(subClientType);
            propertyTypeBean.setValue(subClientType);
            listPropertyType.add(0, propertyTypeBean);
        }


        return listPropertyType;
    }

    /**
     * This method will return the Cancel Order Targe with Array List
     *
     * @param generalDao - General dao Object
     * @param context    - Context Object
     * @return -ArrayList of jsonObject
     */
    public static ArrayList<JSONObject> getCancelOrderTargetJSON(GeneralDao generalDao, Context context) {
        // Builds one cancel payload for each order the DAO returns for these two false flags. An
        // exception stops the loop and returns the payloads built so far.
        List<OrderDetailsEntity> listOrderDetails = generalDao.getDeletedOrderDetailsData(false, false);
        ArrayList<JSONObject> listJsonObject = new ArrayList<>();
        try {
            for (OrderDetailsEntity orderDetailsEntity : listOrderDetails) {
                JSONObject jsonObject = getCancelJsonObject(context, orderDetailsEntity);
                listJsonObject.add(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listJsonObject;
    }

    /**
     * This method will return the jsonObject for the Cancel Order
     *
     * @param context  - context Object
     * @param orderId  - valid string
     * @param remarks- valid string
     * @return - JsonObject
     */
    public static JSONObject getCancelJsonObject(Context context, String orderId, String remarks) {
        JSONObject jsonObjectOrderDetails = new JSONObject();
        try {
            jsonObjectOrderDetails.put("Emp_Id", SessionUtil.getEmpId(context));
            jsonObjectOrderDetails.put("Job_Id", orderId);
            // Job_Id and Client_ID both carry the order id, and Candidate_Id "CANCEL" marks the
            // request. The entity overload below must send the same keys.
            jsonObjectOrderDetails.put("Client_ID", orderId);
            jsonObjectOrderDetails.put("SessionId", SessionUtil.getSessionId(context));
            jsonObjectOrderDetails.put("Candidate_Id", "CANCEL");
            jsonObjectOrderDetails.put("OrderRemarks", remarks);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectOrderDetails;
    }

    /**
     * This method will return the jsonObject for the Cancel Order
     *
     * @param context             - Context object
     * @param orderDetailsEntity- valid OrderDetailsEntity object
     * @return -jsonObject
     */
    public static JSONObject getCancelJsonObject(Context context, OrderDetailsEntity orderDetailsEntity) {
        JSONObject jsonObjectOrderDetails = new JSONObject();
        try {
            jsonObjectOrderDetails.put("Emp_Id", SessionUtil.getEmpId(context));
            jsonObjectOrderDetails.put("Job_Id", orderDetailsEntity.getOrder_Id());
            // Same key layout as the orderId overload above; the remarks come from the entity.
            jsonObjectOrderDetails.put("Client_ID", orderDetailsEntity.getOrder_Id());
            jsonObjectOrderDetails.put("SessionId", SessionUtil.getSessionId(context));
            jsonObjectOrderDetails.put("Candidate_Id", "CANCEL");
            jsonObjectOrderDetails.put("OrderRemarks", orderDetailsEntity.getOrderRemarks());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectOrderDetails;
    }

    /**
     * This method will return the jsonObject  for the Order Track
     *
     * @param context       - Context Object
     * @param listOrderTrackEntity- Valid list of th OrderTrackEntity
     * @param isFromSetting - boolean
     * @return - jsonObject with the order track array, empty when the list is empty
     */

    public static JSONObject getOrderTrackJson(Context context, List<OrderTrackEntity> listOrderTrackEntity, boolean isFromSetting) {
        JSONObject jsonObjectMAIN;
        jsonObjectMAIN = new JSONObject();
        JSONArray jsonArrayOrderTrack = new JSONArray();
        for (OrderTrackEntity orderTrackEntity : listOrderTrackEntity) {
            JSONObject jsonObjectOrderTrack = new JSONObject();
            try {
                jsonObjectOrderTrack.put("SessionId", SessionUtil.getSessionId(context));
                jsonObjectOrderTrack.put("Id", "0");
                jsonObjectOrderTrack.put("Order_Id", orderTrackEntity.getOrder_Id());
                jsonObjectOrderTrack.put("Emp_Id", orderTrackEntity.getEmp_Id());
                jsonObjectOrderTrack.put("Remarks", "");
                jsonObjectOrderTrack.put("Status", orderTrackEntity.getStatus());
                jsonObjectOrderTrack.put("TypeGroup", orderTrackEntity.getTypeGroup());
                jsonObjectOrderTrack.put("Action", orderTrackEntity.getAction());
                jsonObjectOrderTrack.put("AddedBy", orderTrackEntity.getAddedBy());
                jsonObjectOrderTrack.put("Variant_Id", "");
                jsonObjectOrderTrack.put("Product_Id", "");

                // Only settings callers get target_url in each item.
                if (isFromSetting) {
                    jsonObjectOrderTrack.put("target_url", "order/UpsertOrderTrack");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The item is added even when a put above failed, so it may lack the keys after the
            // failing one.
            jsonArrayOrderTrack.put(jsonObjectOrderTrack);
        }

        try {
            // An empty list yields an empty object, without SessionId or OrderTrack.
            if (jsonArrayOrderTrack.length() > 0) {
                jsonObjectMAIN.put("SessionId", SessionUtil.getSessionId(context));
                jsonObjectMAIN.put("OrderTrack", jsonArrayOrderTrack);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonObjectMAIN;
    }


}
