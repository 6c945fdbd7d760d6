package com.eltatia.utils.CRMUtil;

import android.content.Context;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AuditInventory;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.PaymentDetails;
import com.eltatia.utils.SessionUtil;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Builds JSON payloads for orders, payments, order products, audit inventory and location statuses.
public class CRMBuildQueries {
    /**
     * Builds the order payload from the entity, its product rows and its payments. Most text
     * fields default to "" when empty, and numeric-looking text fields go out as two-decimal
     * strings.
     */
    public static JSONObject getTargetOrderJSON(Context context, GeneralDao generalDao, OrderDetailsEntity orderDetailsEntity,
                                                List<OrderProductEntity> orderProductEntityList, List<PaymentDetails> tempPaymentDetails) {
        JSONObject orderJSONObject = new JSONObject();
        try {
            orderJSONObject.put("SessionId", SessionUtil.getSessionId(context));
            orderJSONObject.put("VATApplicableOn", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getVATApplicableOn()) ? orderDetailsEntity.getVATApplicableOn() : "");
            orderJSONObject.put("VAT2ApplicableOn", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getVAT2ApplicableOn()) ? orderDetailsEntity.getVAT2ApplicableOn() : "");
            // TotalDiscount is sent as the raw getter value, while OrderDiscount and Param1 below
            // carry the same value as two-decimal strings.
            orderJSONObject.put("TotalDiscount", orderDetailsEntity.getOrderDiscount());
            // Locale.US keeps the decimal separator a dot whatever the device locale, e.g. 1234.5
            // becomes "1234.50" and 3.456 becomes "3.46". TotalOrder and SubTotal carry the same
            // amount.
            orderJSONObject.put("TotalOrder", String.format(Locale.US, "%.2f", orderDetailsEntity.getOrder_Amt()));
            orderJSONObject.put("SubTotal", String.format(Locale.US, "%.2f", orderDetailsEntity.getOrder_Amt()));
            orderJSONObject.put("Discount", String.format(Locale.US, "%.2f", orderDetailsEntity.getDiscount()));
            orderJSONObject.put("DiscountType", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountType()) ? orderDetailsEntity.getDiscountType() : "");
            orderJSONObject.put("OrderDiscount", String.format(Locale.US, "%.2f", orderDetailsEntity.getOrderDiscount()));
            orderJSONObject.put("Param1", String.format(Locale.US, "%.2f", orderDetailsEntity.getOrderDiscount()));
            orderJSONObject.put("ClientId", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getClient_Id()) ? orderDetailsEntity.getClient_Id() : "");
            orderJSONObject.put("OrderId", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getOrder_Id()) ? orderDetailsEntity.getOrder_Id() : "");
            orderJSONObject.put("ServiceTaxApplicableOn", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getServiceTaxApplicableOn()) ? orderDetailsEntity.getServiceTaxApplicableOn() : "");
            orderJSONObject.put("SalesTaxApplicableOn", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSalesTaxApplicableOn()) ? orderDetailsEntity.getSalesTaxApplicableOn() : "");
            orderJSONObject.put("OrderRemarks", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getOrderRemarks()) ? orderDetailsEntity.getOrderRemarks() : "");
            orderJSONObject.put("Location", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getLocation()) ? orderDetailsEntity.getLocation() : "");
            orderJSONObject.put("Longitude", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getLongitude()) ? orderDetailsEntity.getLongitude() : "");
            orderJSONObject.put("latitude", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getLatitude()) ? orderDetailsEntity.getLatitude() : "");
            // Passing null for the product list makes getJSONArray load the order's products from
            // the DAO.
            orderJSONObject.put("ProductList", getJSONArray(orderDetailsEntity, generalDao, orderProductEntityList));
            // String.valueOf turns the empty array into the text "[]", so "Files" goes out as a
            // string, not as a nested JSON array.
            orderJSONObject.put("Files", String.valueOf(new JSONArray()));
            orderJSONObject.put("OrderType", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getOrderType()) ? orderDetailsEntity.getOrderType() : "");
            // The concatenation sends isAdded and isUpdated as text, e.g. "true". isCart and
            // isSync further down go in as returned by their getters.
            orderJSONObject.put("isAdded", orderDetailsEntity.isAdded() + "");
            orderJSONObject.put("isUpdated", orderDetailsEntity.isUpdated() + "");
            orderJSONObject.put("IsDeleted", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getIsDeleted()) ? orderDetailsEntity.getIsDeleted() : "");
            orderJSONObject.put("BillNo", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getBillNo()) ? orderDetailsEntity.getBillNo() : "");
            orderJSONObject.put("Order_Date", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getOrder_Date()) ? orderDetailsEntity.getOrder_Date() : "");
            orderJSONObject.put("QuotationID", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getQuotationID()) ? orderDetailsEntity.getQuotationID() : "");
            orderJSONObject.put("Added_By", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getAdded_By()) ? orderDetailsEntity.getAdded_By() : "");
            orderJSONObject.put("NoOfProducts", orderDetailsEntity.getNoOfProducts());
            // The order's VAT2ApplicableOn value and order id together select its rows in the DAO.
            // The same pair is used for payments and products below. Note that the argument order
            // differs between getOrderProductCountQuantity/getPaymentDetails (VAT2 first) and
            // getOrderProductEntity (order id first).
            orderJSONObject.put("NoOfPcs", generalDao.getOrderProductCountQuantity(orderDetailsEntity.getVAT2ApplicableOn(), orderDetailsEntity.getOrder_Id()));
            orderJSONObject.put("isCart", orderDetailsEntity.isCart());
            orderJSONObject.put("isSync", orderDetailsEntity.isSync());
            orderJSONObject.put("SchemeId", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSchemeId()) ? orderDetailsEntity.getSchemeId() : "");
            orderJSONObject.put("SchCode", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSchCode()) ? orderDetailsEntity.getSchCode() : "");
            orderJSONObject.put("SchDetailsId", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSchDetailsId()) ? orderDetailsEntity.getSchDetailsId() : "");
            // An empty or null value defaults to "0", so it is sent as "0.00". A value such as "5"
            // becomes "5.00".
            orderJSONObject.put("SchDisc", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSchDisc()) ? orderDetailsEntity.getSchDisc() : "0")));
            orderJSONObject.put("SchDiscType", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSchDiscType()) ? orderDetailsEntity.getSchDiscType() : "");
            orderJSONObject.put("SchDiscAmt", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSchDiscAmt()) ? orderDetailsEntity.getSchDiscAmt() : "0")));
            orderJSONObject.put("SchFreeQty", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSchFreeQty()) ? orderDetailsEntity.getSchFreeQty() : "");
            orderJSONObject.put("Order_Info1", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getInfo1()) ? orderDetailsEntity.getInfo1() : "");
            orderJSONObject.put("Order_Info2", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getInfo2()) ? orderDetailsEntity.getInfo2() : "");
            orderJSONObject.put("Order_Info3", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getInfo3()) ? orderDetailsEntity.getInfo3() : "");
            orderJSONObject.put("Order_Info4", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getInfo4()) ? orderDetailsEntity.getInfo4() : "");
            orderJSONObject.put("Order_Info5", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getInfo5()) ? orderDetailsEntity.getInfo5() : "");
            orderJSONObject.put("DiscountKey1", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey1()) ? orderDetailsEntity.getDiscountKey1() : "");
            orderJSONObject.put("DiscountKey2", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey2()) ? orderDetailsEntity.getDiscountKey2() : "");
            orderJSONObject.put("DiscountKey3", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey3()) ? orderDetailsEntity.getDiscountKey3() : "");
            orderJSONObject.put("DiscountKey4", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey4()) ? orderDetailsEntity.getDiscountKey4() : "");
            orderJSONObject.put("DiscountKey5", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey5()) ? orderDetailsEntity.getDiscountKey5() : "");
            orderJSONObject.put("DiscountValue1", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue1()) ? orderDetailsEntity.getDiscountValue1() : "0")));
            orderJSONObject.put("DiscountValue2", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue2()) ? orderDetailsEntity.getDiscountValue2() : "0")));
            orderJSONObject.put("DiscountValue3", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue3()) ? orderDetailsEntity.getDiscountValue3() : "0")));
            orderJSONObject.put("DiscountValue4", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue4()) ? orderDetailsEntity.getDiscountValue4() : "0")));
            orderJSONObject.put("DiscountValue5", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue5()) ? orderDetailsEntity.getDiscountValue5() : "0")));
            orderJSONObject.put("CGST", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getCGST()) ? orderDetailsEntity.getCGST() : "0")));
            orderJSONObject.put("SGST", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSGST()) ? orderDetailsEntity.getSGST() : "0")));
            orderJSONObject.put("IGST", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getIGST()) ? orderDetailsEntity.getIGST() : "0")));
            orderJSONObject.put("Shipping_Client_Id", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getShipping_Client_Id()) ? orderDetailsEntity.getShipping_Client_Id() : "");
            orderJSONObject.put("Billing_Client_Id", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getBilling_Client_Id()) ? orderDetailsEntity.getBilling_Client_Id() : "");
            orderJSONObject.put("ShippingAddress", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getShippingAddress()) ? orderDetailsEntity.getShippingAddress() : "");
            orderJSONObject.put("BillingAddress", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getBillingAddress()) ? orderDetailsEntity.getBillingAddress() : "");
            orderJSONObject.put("Billing_State", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getBilling_State()) ? orderDetailsEntity.getBilling_State() : "");
            orderJSONObject.put("Billing_City", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getBilling_City()) ? orderDetailsEntity.getBilling_City() : "");
            orderJSONObject.put("Billing_Zone", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getBilling_Zone()) ? orderDetailsEntity.getBilling_Zone() : "");
            orderJSONObject.put("Shipping_State", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getShipping_State()) ? orderDetailsEntity.getShipping_State() : "");
            orderJSONObject.put("Shipping_City", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getShipping_City()) ? orderDetailsEntity.getShipping_City() : "");
            orderJSONObject.put("Shipping_Zone", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getShipping_Zone()) ? orderDetailsEntity.getShipping_Zone() : "");
            orderJSONObject.put("SourceClientId", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSourceClientId()) ? orderDetailsEntity.getSourceClientId() : "");
            // The values from here to SourceSubType have no empty-string default. With org.json,
            // putting a null removes the key, so a null getter leaves that key absent.
            orderJSONObject.put("Client_Name", orderDetailsEntity.getClient_Name());
            orderJSONObject.put("Client_Phone", orderDetailsEntity.getClient_Phone());
            orderJSONObject.put("Client_Email", orderDetailsEntity.getClient_Email());
            orderJSONObject.put("Client_GST", orderDetailsEntity.getClient_GST());
            orderJSONObject.put("Client_Type", orderDetailsEntity.getClient_Type());
            orderJSONObject.put("ClientSubType", orderDetailsEntity.getClientSubType());
            // The Biller fields reuse the client's name, phone and email. They are not read from
            // separate biller fields.
            orderJSONObject.put("Biller_Name", orderDetailsEntity.getClient_Name());
            orderJSONObject.put("Biller_Phone", orderDetailsEntity.getClient_Phone());
            orderJSONObject.put("Biller_Email", orderDetailsEntity.getClient_Email());
            orderJSONObject.put("Source_Name", orderDetailsEntity.getSource_Name());
            orderJSONObject.put("Source_Phone", orderDetailsEntity.getSource_Phone());
            orderJSONObject.put("Source_Email", orderDetailsEntity.getSource_Email());
            orderJSONObject.put("Source_GST", orderDetailsEntity.getSource_GST());
            orderJSONObject.put("Source_Type", orderDetailsEntity.getSource_Type());
            orderJSONObject.put("SourceSubType", orderDetailsEntity.getSourceSubType());
            // A non-empty list from the caller wins. Otherwise the stored payments are loaded, and
            // if neither has any entry, "PaymentList" is left out of the payload entirely rather
            // than sent empty.
            if (tempPaymentDetails != null && tempPaymentDetails.size() > 0) {
                orderJSONObject.put("PaymentList", getPaymentJSON(tempPaymentDetails, context));
            } else {
                List<PaymentDetails> paymentDetailsList = generalDao.getPaymentDetails(orderDetailsEntity.getVAT2ApplicableOn(), orderDetailsEntity.getOrder_Id());
                if (paymentDetailsList != null && paymentDetailsList.size() > 0) {
                    orderJSONObject.put("PaymentList", getPaymentJSON(paymentDetailsList, context));
                }
            }
            orderJSONObject.put("Emp_Name", orderDetailsEntity.getEmp_Name());
            orderJSONObject.put("Emp_Phone", orderDetailsEntity.getEmp_Phone());
            orderJSONObject.put("TLName", orderDetailsEntity.getTLName());
            orderJSONObject.put("VanStatus", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getVanStatus()) ? orderDetailsEntity.getVanStatus() : "");
            // BeatId and both meter readings default to "0" rather than "" when empty.
            orderJSONObject.put("BeatId", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getBeatId()) ? orderDetailsEntity.getBeatId() : "0");
            orderJSONObject.put("Beat_Name", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getBeat_Name()) ? orderDetailsEntity.getBeat_Name() : "");
            orderJSONObject.put("VanSmeterReading", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getVanSmeterReading()) ? orderDetailsEntity.getVanSmeterReading() : "0");
            orderJSONObject.put("VanEmeterReading", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getVanEmeterReading()) ? orderDetailsEntity.getVanEmeterReading() : "0");
            orderJSONObject.put("MarketVDatetime", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getMarketVDatetime()) ? orderDetailsEntity.getMarketVDatetime() : "");
            orderJSONObject.put("MarketVDay", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getMarketVDay()) ? orderDetailsEntity.getMarketVDay() : "");
            orderJSONObject.put("LicenExpDate", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getLicenExpDate()) ? orderDetailsEntity.getLicenExpDate() : "");
            orderJSONObject.put("RoutesEmpId", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getRoutesEmpId()) ? orderDetailsEntity.getRoutesEmpId() : "");
            orderJSONObject.put("DiscountKey6", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey6()) ? orderDetailsEntity.getDiscountKey6() : "");
            orderJSONObject.put("DiscountKey7", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey7()) ? orderDetailsEntity.getDiscountKey7() : "");
            orderJSONObject.put("DiscountKey8", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey8()) ? orderDetailsEntity.getDiscountKey8() : "");
            orderJSONObject.put("DiscountKey9", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey9()) ? orderDetailsEntity.getDiscountKey9() : "");
            orderJSONObject.put("DiscountKey10", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey10()) ? orderDetailsEntity.getDiscountKey10() : "");
            orderJSONObject.put("DiscountValue6", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue6()) ? orderDetailsEntity.getDiscountValue6() : "0")));
            orderJSONObject.put("DiscountValue7", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue7()) ? orderDetailsEntity.getDiscountValue7() : "0")));
            orderJSONObject.put("DiscountValue8", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue8()) ? orderDetailsEntity.getDiscountValue8() : "0")));
            orderJSONObject.put("DiscountValue9", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue9()) ? orderDetailsEntity.getDiscountValue9() : "0")));
            orderJSONObject.put("DiscountValue10", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue10()) ? orderDetailsEntity.getDiscountValue10() : "0")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderJSONObject;
    }


    /**
     * One element per payment, in list order. The list must not be null. Callers here only pass a
     * non-empty list.
     */
    public static JSONArray getPaymentJSON(List<PaymentDetails> payment, Context context) {
        JSONArray paymentDetailsJSONArray = new JSONArray();
        for (PaymentDetails pd : payment) {
            paymentDetailsJSONArray.put(pd.getPaymentDetailsJSONObject(context));
        }
        return paymentDetailsJSONArray;
    }

    /**
     * A null list means "load from the DAO". An empty list is used as given and yields an empty
     * array without a DAO call.
     */
    public static JSONArray getJSONArray(final OrderDetailsEntity orderDetailsEntity, final GeneralDao generalDao,
                                           List<OrderProductEntity> orderProductEntityList) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        if (orderProductEntityList == null)
            orderProductEntityList = generalDao.getOrderProductEntity(orderDetailsEntity.getOrder_Id(),
                    orderDetailsEntity.getVAT2ApplicableOn());
        for (OrderProductEntity orderDetails : orderProductEntityList) {
            // Each product is converted on its own, so one failing product is dropped from the
            // array while the rest are still sent.
            try {
                jsonArray.put(orderDetails.getTargetJSONObject());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return jsonArray;
    }

    /**
     * One element per entry returned by getAuditInventory(false), in the order the DAO returns
     * them.
     */
    public static JSONArray getAuditTargetJSON(final GeneralDao generalDao, final Context context){
        List<AuditInventory> auditInventoryList = generalDao.getAuditInventory(false);
        JSONArray jsonArray = new JSONArray();
        for (AuditInventory auditInventory: auditInventoryList) {
            jsonArray.put(auditInventory.getAuditInventoryJSONObject(context));
        }

        return jsonArray;
    }

    /**
     * One element per location status, in list order. The list must not be null, and an empty list
     * yields an empty array.
     */
    public static JSONArray getLocationStatus(final Context context, final List<LocationStatusEntity> locationStatusEntityList){
        JSONArray jsonArray = new JSONArray();
        for (LocationStatusEntity locationStatusEntity: locationStatusEntityList) {
            jsonArray.put(getLocationStatusJSONObject(context, locationStatusEntity));
        }
        return jsonArray;
    }

}
