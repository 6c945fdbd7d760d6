package com.eltatia.utils.CRMUtil;

import android.content.Context;
import com.eltatia.R;
import com.eltatia.bean.PreviousNewOrderBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralCollectEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.OrderTrackEntity;
import com.eltatia.dbGoogleRoom.entities.PaymentDetails;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CRMBuildQueries {

    public static ArrayList<PreviousNewOrderBean> getPreviousNewOrderData(Context context, GeneralDao generalDao, int myOrderType, String clientId, String po_id, String billing_id, boolean isOrderFromPurchaseIncentive, boolean isOrderFromIncomingOrder,boolean isVanSales) {
        ArrayList<PreviousNewOrderBean> previousNewOrderBeans = new ArrayList<>();
        List<OrderDetailsEntity> tempPreviousNewOrderBeans = new ArrayList<>();
        // po_id wins over billing_id, and both win over myOrderType. The flags for incoming order,
        // purchase incentive and van sales only matter in the switch.
        if (CRMStringUtil.isNonEmptyStr(po_id)) {
            OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetails(po_id);
            // The PO's order is listed only when its quotation quantity plus free quantity is
            // above zero, so a fully consumed PO gives an empty list.
            if (generalDao.getOrderProductEntityTotalQuantityQuotation(orderDetailsEntity.getVAT2ApplicableOn(), orderDetailsEntity.getOrder_Id()) +
                    generalDao.getOrderProductEntityTotalFreeQuantity(orderDetailsEntity.getVAT2ApplicableOn(), orderDetailsEntity.getOrder_Id()) > 0) {
                tempPreviousNewOrderBeans.add(orderDetailsEntity);
            }
        } else if (CRMStringUtil.isNonEmptyStr(billing_id)) {
            tempPreviousNewOrderBeans = generalDao.getPreviousProductBilling(billing_id);//Previous billing
        } else {
            // Order types without a case, such as 4, 6 or 7, leave the list empty. Cases 2 and 8
            // run the same query and differ only by the type string.
            switch (myOrderType) {
                case 0:
                    if (isOrderFromIncomingOrder){
                        tempPreviousNewOrderBeans = generalDao.getPreviousProductOrderDataIncomingOrder(clientId);
                    }else if (isOrderFromPurchaseIncentive){
                        tempPreviousNewOrderBeans = generalDao.getPreviousProductOrderDataTester(clientId);
                    }else {
                        tempPreviousNewOrderBeans = generalDao.getPreviousProductOrderData(clientId);
                    }
                    break;
                case 1:
                    if(isVanSales){
                        tempPreviousNewOrderBeans = generalDao.getPreviousProductOrderDataTodayVanSales(clientId);
                    }else {
                        tempPreviousNewOrderBeans = generalDao.getPreviousProductOrderDataToday(clientId);
                    }
                    break;
                case 2:
                    tempPreviousNewOrderBeans = generalDao.getPreviousProductReturnData(clientId, "return");
                    break;
                case 3:
                    tempPreviousNewOrderBeans = generalDao.getPreviousProductSaleReturnData(clientId);
                    break;
                case 5:
                    tempPreviousNewOrderBeans = generalDao.getPreviousProductOrderMakeUpArtistDataToday(clientId);
                    break;
                case 8:
                    tempPreviousNewOrderBeans = generalDao.getPreviousProductReturnData(clientId, "vanunload");
                    break;
            }
        }
        /*For checking current userid*/
        String currentUserId = SessionUtil.getEmpId(context);
        AdminSetting productDivisionAdminSetting = null;
        // Purchase, return and purchase tester read the "DivisionWiseProduct" flag, and every
        // other type reads "DivisionWiseProductOnSale". Later only whether the row exists is
        // checked.
        if (myOrderType == OrderTypeEnum.PURCHASE.ordinal() || myOrderType == OrderTypeEnum.RETURN.ordinal() || myOrderType == OrderTypeEnum.PURCHASE_TESTER.ordinal()) {
            productDivisionAdminSetting = generalDao.getAdminSettingFlag("DivisionWiseProduct");
        } else
            productDivisionAdminSetting = generalDao.getAdminSettingFlag("DivisionWiseProductOnSale");

        for (OrderDetailsEntity o : tempPreviousNewOrderBeans) {
            // Orders whose client id equals the logged-in employee id are left out of the result.
            if (o.getClient_Id().equalsIgnoreCase(currentUserId))
                continue;
            OrderDetailsEntity saleAgainstPurchase = null;
            // A non-numeric quotation id makes Long.parseLong throw before saleAgainstPurchase is
            // assigned, so the error is only printed and the order is still listed, without
            // sale-against data.
            try {
                // For company id "294", purchase remarks are blanked first, so only a linked
                // order's remarks can show.
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                    if (myOrderType == OrderTypeEnum.PURCHASE.ordinal()) {
                        o.setOrderRemarks("");
                    }
                }
                // Only purchase listings not loaded by billing id are linked to their quotation
                // order. That order's remarks and active flag replace the purchase's own only when
                // they are non-empty.
                if (myOrderType == OrderTypeEnum.PURCHASE.ordinal() && CRMStringUtil.isEmptyStr(billing_id)) {
                    if (CRMStringUtil.isNonEmptyStr(o.getQuotationID()) && Long.parseLong(o.getQuotationID()) > 0) {
                        saleAgainstPurchase = generalDao.getOrderDetails(o.getQuotationID());
                        if (saleAgainstPurchase != null && CRMStringUtil.isNonEmptyStr(saleAgainstPurchase.getOrderRemarks())) {
                            o.setOrderRemarks(saleAgainstPurchase.getOrderRemarks());
                        }
                        if (saleAgainstPurchase != null && CRMStringUtil.isNonEmptyStr(saleAgainstPurchase.getIsActive())) {
                            o.setIsActive(saleAgainstPurchase.getIsActive());
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            PreviousNewOrderBean previousNewOrderBean = getPreviousNewOrderBean(context, o, generalDao, myOrderType, productDivisionAdminSetting);
            if (saleAgainstPurchase != null) {
                previousNewOrderBean.setSaleAgainstOrderDetails(saleAgainstPurchase);
                previousNewOrderBean.setSaleAgainstOrderProductList(generalDao.getOrderProductEntity(saleAgainstPurchase.getOrder_Id()
                        , saleAgainstPurchase.getVAT2ApplicableOn()));
                previousNewOrderBean.setVehicleNo(saleAgainstPurchase.getVehicleNo());
                previousNewOrderBean.setVanSmeterReading(saleAgainstPurchase.getVanSmeterReading());
            }
            previousNewOrderBeans.add(previousNewOrderBean);
        }
        return previousNewOrderBeans;
    }

    public static PreviousNewOrderBean getPreviousNewOrderBean(Context context, OrderDetailsEntity orderDetailsEntity, GeneralDao generalDao, int myOrderType, AdminSetting productDivisionAdminSetting) {
        int orderReceivedQuantity;
        int orderBillingQuantity = 0;
        /*In case of Purchase order and return will check on basis of Quotation id*/
        if (CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getOrderType()) && (orderDetailsEntity.getOrderType().equalsIgnoreCase("purchase") || orderDetailsEntity.getOrderType().equalsIgnoreCase("return")) &&
                CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getQuotationID()) && !orderDetailsEntity.getQuotationID().equalsIgnoreCase("0")) {
            // With a non-zero quotation id, received and billed totals come from the quotation.
            // Otherwise billed quantity stays 0 and received quantity is read from this order.
            orderReceivedQuantity = generalDao.getOrderProductEntityReceivedQuantityQuotation(orderDetailsEntity.getQuotationID());
            orderBillingQuantity = generalDao.getOrderProductEntityTotalQuantityQuotation(orderDetailsEntity.getQuotationID());
        } else {
            orderReceivedQuantity = generalDao.getOrderProductEntityReceivedQuantity(orderDetailsEntity.getOrder_Id(), orderDetailsEntity.getVAT2ApplicableOn());
        }
        //        collect the file object attached to the order
        GeneralCollectEntity generalCollectEntity = generalDao.getFileObject(orderDetailsEntity.getOrder_Id(), orderDetailsEntity.getVAT2ApplicableOn());
        String filePath = "";
        if (generalCollectEntity != null) {
            filePath = generalCollectEntity.getFileURL();
        }
        List<OrderProductEntity> orderPEL = new ArrayList<>();
        List<OrderProductEntity> tempOrderPEntityList = generalDao.getOrderProductEntityWithComboId(orderDetailsEntity.getOrder_Id(),
                orderDetailsEntity.getVAT2ApplicableOn());

        // combo products are listed as one entry per combo
        if (tempOrderPEntityList.size() > 0) {
            // Each combo row becomes a synthetic product whose product id is the combo id, with
            // the combo's quantity, price and MRP. Plain products are appended after all combo
            // entries.
            for (OrderProductEntity orderProductEntity : tempOrderPEntityList) {
                OrderProductEntity tempOrderProductEntity = new OrderProductEntity();
                tempOrderProductEntity.setProduct_Id(String.valueOf(orderProductEntity.getComboId()));
                tempOrderProductEntity.setVariant_Id(orderProductEntity.getComboVariantId());
                tempOrderProductEntity.setProduct_Name(orderProductEntity.getComboName());
                tempOrderProductEntity.setQuantity(String.valueOf(orderProductEntity.getComboQty()));
                tempOrderProductEntity.setUnit_Price(orderProductEntity.getComboUnitPrice());
                tempOrderProductEntity.setProductMRP(orderProductEntity.getComboMRP());
                tempOrderProductEntity.setComboId(orderProductEntity.getComboId());
                tempOrderProductEntity.setOrder_Id(orderProductEntity.getOrder_Id());
                orderPEL.add(tempOrderProductEntity);
            }
            //add product list without combo id
            orderPEL.addAll(generalDao.getOrderProductEntityWithOutCombo(orderDetailsEntity.getOrder_Id(), orderDetailsEntity.getVAT2ApplicableOn()));
        } else {
            orderPEL = generalDao.getOrderProductEntity(orderDetailsEntity.getOrder_Id(), orderDetailsEntity.getVAT2ApplicableOn());
        }

        PreviousNewOrderBean previousNewOrderBean = new PreviousNewOrderBean(orderDetailsEntity, orderPEL, filePath);
        ClientEntity clientEntity;
        // The source counter is looked up only for order type 0, using ServiceTaxApplicableOn as
        // the client id and including deleted clients.
        if (CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getServiceTaxApplicableOn()) && myOrderType == 0 &&
                (clientEntity = generalDao.getClientEntityWithDeleted(orderDetailsEntity.getServiceTaxApplicableOn())) != null) {
            previousNewOrderBean.setSourceCounter(clientEntity);
        }
        final OrderTrackEntity orderTrackEntity = generalDao.getOrderTrackList(orderDetailsEntity.getVAT2ApplicableOn());
        // The status list is copied so that inserting the placeholder at index 0 leaves the DAO's
        // list unchanged. With no track entry, "" is passed as the default status.
        final List<String> orderStatusList = new ArrayList<>(generalDao.getGeneralDataStringByDefault("OrderStatus",
                orderTrackEntity != null ? orderTrackEntity.getStatus() : ""));
        // No status list is set when the DAO returns no statuses. The "select" placeholder is
        // added only when the order has no track entry yet.
        if (orderStatusList.size() > 0) {
            if (orderTrackEntity == null)
                orderStatusList.add(0, CRMStringUtil.getString(context, R.string.select_order_status));
            previousNewOrderBean.setOrderStatusList(orderStatusList);
        }
        if (orderPEL == null || orderPEL.size() == 0) {
            List<OrderProductEntity> orderProductEntityList = generalDao.getOrderProductEntity(orderDetailsEntity.getOrder_Id(), orderDetailsEntity.getVAT2ApplicableOn());
            // An order is treated as placed by image when it has exactly one product row with
            // product id "0" and category "PO".
            if (orderProductEntityList != null && orderProductEntityList.size() == 1 && orderProductEntityList.get(0).getProduct_Id().equalsIgnoreCase("0") && orderProductEntityList.get(0).getCategoryType().equalsIgnoreCase("PO")) {
                previousNewOrderBean.setOrderByImage(true);
            }
        }

        GeneralDataEntity generalDataEntity = generalDao.getGeneralDataAction(orderDetailsEntity.getClient_Id());
        // Cancel is disabled if any of these holds: the client's action is set and is not "1"
        // while something was received, the order is not a purchase, or the order carries a
        // non-zero quotation id.
        if ((generalDataEntity != null && CRMStringUtil.isNonEmptyStr(generalDataEntity.getAction()) && !generalDataEntity.getAction().equalsIgnoreCase("1") && orderReceivedQuantity > 0) ||
                !orderDetailsEntity.getOrderType().equalsIgnoreCase("purchase") ||
                (CRMStringUtil.isNonEmptyStr(previousNewOrderBean.getQuotationId()) && !previousNewOrderBean.getQuotationId().equalsIgnoreCase("0"))) {
            previousNewOrderBean.setCancelDisable(true);
        }
        previousNewOrderBean.setTotalOrderQuantity(generalDao.getOrderProductEntityTotalQuantity(orderDetailsEntity.getOrder_Id(), orderDetailsEntity.getVAT2ApplicableOn()));
        previousNewOrderBean.setTotalReceivedQuantity(orderReceivedQuantity);
        previousNewOrderBean.setBilledTotalOrderQuantity(orderBillingQuantity);

        // The division is copied whenever the setting row exists, whatever its value.
        if (productDivisionAdminSetting != null) {
            previousNewOrderBean.setProDivision(orderDetailsEntity.getInfo5());
        }
        return previousNewOrderBean;
    }

    /**
     * Gathers every unsynced record type into one object keyed by section, with upload targets
     * alongside. A JSON failure part way through leaves the sections already added.
     */
    public static JSONObject getUnSyncData(Context context) {
        final JSONObject finalJsonObject = new JSONObject();

        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        JSONArray jsonArray = new JSONArray();
        for (JSONObject jsonObject : getTargetJSON(generalDao, context)) {
            jsonArray.put(jsonObject);
        }
        JSONArray orderInventoryJSONArray = getAuditTargetJSON(generalDao, context);

        final List<LocationStatusEntity> locationStatusEntityList = new ArrayList<>();
        // If reading all location rows fails, rows are reloaded without images and then fetched
        // one id at a time. An id whose full row fails falls back to its row without the file.
        try {
            locationStatusEntityList.addAll(generalDao.getLocationStatus());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                locationStatusEntityList.addAll(generalDao.getLocationStatusWithOutImage());
                List<Integer> integerList = generalDao.getLocationStatusId();
                for (Integer id : integerList) {
                    try {
                        locationStatusEntityList.add(generalDao.getLocationStatus(id));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        locationStatusEntityList.add(generalDao.getLocationStatusWithOutFile(id));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        JSONArray locationJSONArray = getLocationStatus(context, locationStatusEntityList);

        /*Payment array*/
        List<PaymentDetails> paymentDetailsList = generalDao.getPaymentDetails(false);
        final JSONArray paymentJSONArray = new JSONArray();
        if (paymentDetailsList.size() > 0) {
            for (PaymentDetails paymentDetails1 : paymentDetailsList) {
                try {
                    paymentJSONArray.put(paymentDetails1.getPaymentDetailsJSONObject(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //Order track JSON

        List<OrderTrackEntity> orderTrackEntityList = generalDao.getOrderTrackList();
        final JSONArray orderTrackJSONArray = new JSONArray();
        if (orderTrackEntityList.size() > 0) {
            // All track entries are packed into a single element of the orderTrack array.
            orderTrackJSONArray.put(getOrderTrackJson(context, orderTrackEntityList, true));
        }

        //Stored unsynced data JSON

        List<DataStorageEntity> dataStorageEntityList = generalDao.getDataStorageEntity();
        final JSONArray dataJSONArray = new JSONArray();
        for (DataStorageEntity dataStorageEntity : dataStorageEntityList) {
            try {
                // Each stored payload keeps its own target under "URL". Rows whose stored text is
                // not valid JSON are skipped.
                JSONObject tempJsonObject = new JSONObject(dataStorageEntity.getDataJsonValue());
                tempJsonObject.put("URL", dataStorageEntity.getTargetUrl());
                dataJSONArray.put(tempJsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //CancelOrderList target JSON

        JSONArray cancelOrderArray = new JSONArray();
        ArrayList<JSONObject> cancelOrderList = getCancelOrderTargetJSON(generalDao, context);
        for (JSONObject jsonObject : cancelOrderList) {
            try {
                // Every cancel entry carries its own target_url because the section has no shared
                // URL key.
                jsonObject.put("target_url", "Client/DeleteOrderById");
                cancelOrderArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A section and its URL key are added only when the section has entries, while "Error" is
        // always added. OrderList and InventoryList share one target URL, and SessionId goes only
        // with the inventory section.
        try {
            if (jsonArray.length() > 0) {
                finalJsonObject.put("OrderList", jsonArray);
                finalJsonObject.put("OrderList_URL", "Order/InsertOrderInventory");
            }
            if (orderInventoryJSONArray.length() > 0) {
                finalJsonObject.put("SessionId", SessionUtil.getSessionId(context));
                finalJsonObject.put("InventoryList", orderInventoryJSONArray);
                finalJsonObject.put("InventoryList_URL", "Order/InsertOrderInventory");
            }
            if (locationJSONArray.length() > 0) {
                finalJsonObject.put("LocationList", locationJSONArray);
                finalJsonObject.put("LocationList_URL", "Employee/InsertBulkLocationStatus");
            }
            if (paymentJSONArray.length() > 0) {
                finalJsonObject.put("Payment", paymentJSONArray);
                finalJsonObject.put("Payment_URL", "Client/AddOrderPayment");
            }
            if (dataJSONArray.length() > 0) {
                finalJsonObject.put("Data", dataJSONArray);
            }
            if (orderTrackJSONArray.length() > 0) {
                finalJsonObject.put("orderTrack", orderTrackJSONArray);
            }
            if (cancelOrderArray.length() > 0) {
                finalJsonObject.put("cancel_Order", cancelOrderArray);
            }
            finalJsonObject.put("Error", getErrorData(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return finalJsonObject;
    }

    public static JSONObject getErrorData(Context context) {
        final JSONObject finalJsonObject = new JSONObject();
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // Returns an empty object when no stored rows are marked as errored. Rows that fail to
        // serialize are skipped.
        List<DataStorageEntity> dataStorageEntityList = generalDao.getDataStorageErrorOccur();
        JSONArray jsonArrayFinal = new JSONArray();
        for (DataStorageEntity dataStorageEntity : dataStorageEntityList) {
            try {
                JSONObject jsonObject = dataStorageEntity.toJson();
                jsonArrayFinal.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (jsonArrayFinal.length() > 0) {
                finalJsonObject.put("Data", jsonArrayFinal);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalJsonObject;
    }

    public static JSONObject getTargetSingleJSON(GeneralDao generalDao, Context context, final String orderId) {
        OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetails(orderId);
        return getTargetOrderJSON(context, generalDao, orderDetailsEntity);
    }

    public static JSONObject getTargetJSON(GeneralDao generalDao, Context context, final String clientId) {
        List<OrderDetailsEntity> orderDetailsEntityList = generalDao.getProductOrderDataExport(false, clientId);
        ArrayList<JSONObject> jsonObjects = new ArrayList<>();
        for (OrderDetailsEntity o : orderDetailsEntityList) {
            jsonObjects.add(getTargetOrderJSON(context, generalDao, o));
        }
        final JSONObject jsonOb = new JSONObject();
        // The "O" key is set only when the client has at least one exportable order, otherwise an
        // empty object is returned.
        if (jsonObjects.size() > 0) {
            try {
                jsonOb.put("O", jsonObjects);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonOb;
    }

    public static JSONArray getTargetJSONArray(GeneralDao generalDao, Context context) {
        // This uses the same query as the list-returning getTargetJSON and differs only in
        // returning a JSONArray.
        List<OrderDetailsEntity> orderDetailsEntityList = generalDao.getProductOrderData(false, false);
        JSONArray jsonOb = new JSONArray();
        for (OrderDetailsEntity o : orderDetailsEntityList) {
            jsonOb.put(getTargetOrderJSON(context, generalDao, o));
        }

        return jsonOb;
    }

    public static ArrayList<JSONObject> getTargetJSON(GeneralDao generalDao, Context context) {
        List<OrderDetailsEntity> orderDetailsEntityList = generalDao.getProductOrderData(false, false);
        ArrayList<JSONObject> jsonObjects = new ArrayList<>();
        for (OrderDetailsEntity o : orderDetailsEntityList) {
            jsonObjects.add(getTargetOrderJSON(context, generalDao, o));
        }
        return jsonObjects;
    }

    public static JSONObject getTargetOrderJSON(Context context, GeneralDao generalDao, OrderDetailsEntity o) {
        // Passes null for both extra arguments of the fuller overload.
        return getTargetOrderJSON(context, generalDao, o, null, null);
    }

}
