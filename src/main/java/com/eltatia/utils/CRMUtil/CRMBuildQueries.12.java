package com.eltatia.utils.CRMUtil;

import android.content.Context;
import android.util.Log;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.bean.InventoryProductVariantBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.common.MyApplication;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AuditInventory;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.EmployeePreferenceEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that build request JSON and write Room audit-inventory and order rows for
 * receipts and returns.
 */
public class CRMBuildQueries {
    /**
     * Builds the request body for a work-assign entry marked done. GroupName gets "Done" appended
     * and coordinates are sent as "0". On a JSONException the returned object holds only the
     * fields put before it.
     */
    public static JSONObject getClosingDoneAddEmployeeWorkAssign(Context context,String groupName, String clientid, EmployeePreferenceEntity employeePreferenceEntity,DynamicFormContent dynamicFormContent) {

        JSONObject outerJson = new JSONObject();
        try {
            outerJson.put("SessionId",  SessionUtil.getSessionId(context));
            outerJson.put("Id","0");
            outerJson.put("Emp_Id",  SessionUtil.getEmpId(context));
            outerJson.put("Client_Id", clientid);
            outerJson.put("GroupName", groupName+"Done");
            outerJson.put("Description", CRMStringUtil.getUniqueId(context));
            // Area stays empty unless the employee preference has a non-empty schedule day.
            outerJson.put("Area","");
            outerJson.put("VisitDateTime",CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            outerJson.put("Lattitude","0");
            outerJson.put("Longitude","0");
            outerJson.put("IsVisited", "1");
            outerJson.put("Active","0");
            outerJson.put("Godown",dynamicFormContent!=null?dynamicFormContent.getDbFeild():"");
            if(employeePreferenceEntity!=null && CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getScheduleDay())){
                outerJson.put("Area",employeePreferenceEntity.getScheduleDay());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return outerJson;
    }

    /**
     * Records receipt of the given order products: a "received" audit row per entry, an optional
     * stock-in row, and the updated order line. Returns 0 when done and -1 on any exception, and
     * the loop stops at the entry that threw.
     */
    public static int performReceiveAuditInventoryInventoryProductVariantBean(Context context, String orderId, Map<OrderProductEntity, InventoryProductVariantBean> returnReceivedProductHashMap, String invoiceNo, String invoiceDate,String serverOrderId) {
        try {
            GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
            // The order must exist. A null result fails as soon as its fields are read and gives
            // -1.
            OrderDetailsEntity orderDetailsEntity=generalDao.getOrderDetails(orderId);
            for (OrderProductEntity orderProductEntity : returnReceivedProductHashMap.keySet()) {
                InventoryProductVariantBean inventoryProductVariantBean = returnReceivedProductHashMap.get(orderProductEntity);
                AuditInventory auditInventory = new AuditInventory();
                auditInventory.setProductId(orderProductEntity.getProduct_Id());
                auditInventory.setVariantId(orderProductEntity.getVariant_Id());
                auditInventory.setInhand("0");
                auditInventory.setSold("0");
                auditInventory.setPurchase("0");

                if (inventoryProductVariantBean != null) {
                    auditInventory.setReceived(String.valueOf(inventoryProductVariantBean.getInHand()));
                    int quantity = 0;

                    if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantityReceived())) {
                        quantity = Integer.parseInt(orderProductEntity.getQuantityReceived());
                    }
                    // Starts from the earlier QuantityReceived and adds the bucket named by Op1,
                    // only when Quantity is above zero. An earlier "3" with Op1 "C2" and C2 = 5
                    // gives "8". An Op1 outside c1..c5 matches no case and writes the earlier
                    // value back unchanged.
                    if(CRMStringUtil.isNonEmptyStr(orderProductEntity.getOp1())&& CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantity()) && Integer.parseInt(orderProductEntity.getQuantity())>0) {
                        if(CRMStringUtil.isNonEmptyStr(orderProductEntity.getOp1())) {
                            switch (orderProductEntity.getOp1().toLowerCase()) {
                                case "c1":
                                    quantity = quantity + inventoryProductVariantBean.getC1();
                                    auditInventory.setU1(String.valueOf(inventoryProductVariantBean.getC1()));
                                    break;

                                case "c2":
                                    quantity = quantity + inventoryProductVariantBean.getC2();
                                    auditInventory.setU2(String.valueOf(inventoryProductVariantBean.getC2()));
                                    break;

                                case "c3":
                                    quantity = quantity + inventoryProductVariantBean.getC3();
                                    auditInventory.setU3(String.valueOf(inventoryProductVariantBean.getC3()));
                                    break;

                                case "c4":
                                    quantity = quantity + inventoryProductVariantBean.getC4();
                                    auditInventory.setU4(String.valueOf(inventoryProductVariantBean.getC4()));
                                    break;

                                case "c5":
                                    quantity = quantity + inventoryProductVariantBean.getC5();
                                    auditInventory.setU5(String.valueOf(inventoryProductVariantBean.getC5()));
                                    break;

                            }
                        }else{
                            quantity = quantity + inventoryProductVariantBean.getC1();
                            auditInventory.setU1(String.valueOf(inventoryProductVariantBean.getC1()));
                        }
                        orderProductEntity.setQuantityReceived(String.valueOf(quantity));
                    }


                    // Free quantity falls back to the paid bucket. This changes the entity itself,
                    // and the new Op5 is saved by the update below.
                    if(CRMStringUtil.isEmptyStr(orderProductEntity.getOp5())) {
                        orderProductEntity.setOp5(orderProductEntity.getOp1());
                    }
                    if(CRMStringUtil.isNonEmptyStr(orderProductEntity.getOp5())&& CRMStringUtil.isNonEmptyStr(orderProductEntity.getFreeqty())&& Integer.parseInt(orderProductEntity.getFreeqty())>0) {
                        int replaceQuantity = 0;
                        if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getReceivedQty())) {
                            replaceQuantity = Integer.parseInt(orderProductEntity.getReceivedQty());
                        }
                        switch (orderProductEntity.getOp5().toLowerCase()) {
                            case "c1":
                                replaceQuantity = replaceQuantity + inventoryProductVariantBean.getC1();
                                auditInventory.setU1(String.valueOf(inventoryProductVariantBean.getC1()));
                                break;

                            case "c2":
                                replaceQuantity = replaceQuantity + inventoryProductVariantBean.getC2();
                                auditInventory.setU2(String.valueOf(inventoryProductVariantBean.getC2()));
                                break;

                            case "c3":
                                replaceQuantity = replaceQuantity + inventoryProductVariantBean.getC3();
                                auditInventory.setU3(String.valueOf(inventoryProductVariantBean.getC3()));
                                break;

                            case "c4":
                                replaceQuantity = replaceQuantity + inventoryProductVariantBean.getC4();
                                auditInventory.setU4(String.valueOf(inventoryProductVariantBean.getC4()));
                                break;

                            case "c5":
                                replaceQuantity = replaceQuantity + inventoryProductVariantBean.getC5();
                                auditInventory.setU5(String.valueOf(inventoryProductVariantBean.getC5()));
                                break;

                        }

                        // When paid and free quantity use the same bucket, the running paid total
                        // is taken back out so that bucket is not counted twice. With no earlier
                        // receipts, C1 = 10 and both options "c1", quantity is 10 and
                        // replaceQuantity is 10 - 10 = 0, so ReceivedQty is left as it was.
                        if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getOp1()) && orderProductEntity.getOp1().equalsIgnoreCase(orderProductEntity.getOp5())) {
                            replaceQuantity = replaceQuantity - quantity;
                        }
                        // Only a positive result is stored. Zero or negative keeps the earlier
                        // ReceivedQty.
                        if (replaceQuantity > 0) {
                            orderProductEntity.setReceivedQty(String.valueOf(replaceQuantity));
                        }
                    }

                }

                // DefaultGodown records the buckets as "Op1||Op5", for example "c1||c2". With only
                // Op5 it starts with "||", and with neither it stays empty.
                String c1c2IfAny = "";
                if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getOp1())) {
                    c1c2IfAny = orderProductEntity.getOp1();
                }

                if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getOp5())) {
                    c1c2IfAny = c1c2IfAny + "||" + orderProductEntity.getOp5();
                }

                auditInventory.setCreatedDate(CRMStringUtil.getCurrentDateTime());
                auditInventory.setCreatedBy(SessionUtil.getEmpId(context));
                // The audit row's client id is taken from the order's VAT2ApplicableOn, not its
                // Client_Id.
                auditInventory.setClientid(orderDetailsEntity.getVAT2ApplicableOn());
                auditInventory.setInventoryType("received");
                // Seven " || "-separated fields. A missing invoice number or date is written as
                // empty.
                auditInventory.setInfo3("mobile || Received || "+orderDetailsEntity.getClient_Id()+" || "+CRMStringUtil.getCurrentDateTimeMMddyyyyHHmmssSSS()+" || "+orderDetailsEntity.getQuotationID()+" || "+ (CRMStringUtil.isNonEmptyStr(invoiceNo)?invoiceNo:"") +" || "+(CRMStringUtil.isNonEmptyStr(invoiceDate)?invoiceDate:""));
                // Quantity and Freeqty are parsed without an emptiness check, so both must hold
                // integers for every entry, or the exception ends the whole call with -1. A "-"
                // before the unique id in the remarks marks a mismatch. Ordered 10 plus free 2
                // against a received InHand of 11 gives "-", and against 12 gives none.
                boolean isQuantityDifference = (Integer.parseInt(orderProductEntity.getQuantity()) + Integer.parseInt(orderProductEntity.getFreeqty())) != ((inventoryProductVariantBean != null) ? inventoryProductVariantBean.getInHand() : 0);
                String randomString = (isQuantityDifference) ? "-" : "";
                String remarks = "Received Sale From " + CRMStringUtil.getString(orderDetailsEntity.getSource_Name()) + " TO " + CRMStringUtil.getString(orderDetailsEntity.getClient_Name()) + "#" + orderDetailsEntity.getVAT2ApplicableOn() + " of Qty " + ((inventoryProductVariantBean != null) ? inventoryProductVariantBean.getInHand() : 0) + ",Batch no : " + CRMStringUtil.getString(orderProductEntity.getBatchNo()) + ",Expiry Date : " + CRMStringUtil.getString(orderProductEntity.getExpiryDate()) + ",Bill No :" + CRMStringUtil.getString(orderDetailsEntity.getBillNo()) + ","+randomString+CRMStringUtil.getUniqueId(context);
                auditInventory.setComments(remarks);
                auditInventory.setDefaultGodown(c1c2IfAny);
                auditInventory.setCategory(orderProductEntity.getCategoryType());
                auditInventory.setSync(false);
                auditInventory.setPurchaseDate(CRMStringUtil.isNonEmptyStr(invoiceDate) ? invoiceDate : "");
                auditInventory.setPurchaseInvoice(CRMStringUtil.isNonEmptyStr(invoiceNo) ? invoiceNo :"");
                generalDao.insertAuditInventory(auditInventory);

                orderProductEntity.setReceivedBy(SessionUtil.getEmpId(context));

                GeneralDataEntity generalDataEntity=generalDao.getGeneralDataAction(orderDetailsEntity.getClient_Id());
                // A second "Stock In" row is written only for "saleAgainstOrder" orders whose
                // client general-data action is present and not "1". The general-data row is read
                // again for each product.
                if(generalDataEntity!=null && orderDetailsEntity.getOrderType().equalsIgnoreCase("saleAgainstOrder") &&CRMStringUtil.isNonEmptyStr(generalDataEntity.getAction()) && !generalDataEntity.getAction().equalsIgnoreCase("1")) {
                    // New totals are the client's latest stock row plus what was received,
                    // starting from 0 when there is no row. Prior in-hand 20 and C1 5, with
                    // received InHand 8 and C1 3, gives Inhand 28, C1 8 and U1 3. Every bucket of
                    // the earlier row must parse as an integer, or the call returns -1.
                    AuditInventory auditInventory1 = generalDao.getAuditInventoryInHandAuditInventory(orderDetailsEntity.getClient_Id(), orderProductEntity.getProduct_Id(), orderProductEntity.getVariant_Id(),orderProductEntity.getCategoryType());
                    int inhandQty = 0, c1Qty = 0,c2Qty = 0,c3Qty = 0,c4Qty = 0,c5Qty = 0;
                    if (auditInventory1 != null) {
                        inhandQty = Integer.parseInt(auditInventory1.getInhand());
                        c1Qty = Integer.parseInt(auditInventory1.getC1());
                        c2Qty = Integer.parseInt(auditInventory1.getC2());
                        c3Qty = Integer.parseInt(auditInventory1.getC3());
                        c4Qty = Integer.parseInt(auditInventory1.getC4());
                        c5Qty = Integer.parseInt(auditInventory1.getC5());
                    }
                    if(inventoryProductVariantBean!=null) {
                        AuditInventory auditInventory2 = new AuditInventory(context, orderProductEntity, orderDetailsEntity.getClient_Id(), inhandQty + inventoryProductVariantBean.getInHand(), "Stock In");

                        auditInventory2.setU1(String.valueOf(inventoryProductVariantBean.getC1()));
                        auditInventory2.setC1(String.valueOf(c1Qty+inventoryProductVariantBean.getC1()));

                        auditInventory2.setU2(String.valueOf(inventoryProductVariantBean.getC2()));
                        auditInventory2.setC2(String.valueOf(c2Qty+inventoryProductVariantBean.getC2()));

                        auditInventory2.setU3(String.valueOf(inventoryProductVariantBean.getC3()));
                        auditInventory2.setC3(String.valueOf(c3Qty+inventoryProductVariantBean.getC3()));

                        auditInventory2.setU4(String.valueOf(inventoryProductVariantBean.getC4()));
                        auditInventory2.setC4(String.valueOf(c4Qty+inventoryProductVariantBean.getC4()));

                        auditInventory2.setU5(String.valueOf(inventoryProductVariantBean.getC5()));
                        auditInventory2.setC5(String.valueOf(c5Qty+inventoryProductVariantBean.getC5()));

                        generalDao.insertAuditInventory(auditInventory2);
                    }

                }
                generalDao.updateOrderProductData(orderProductEntity);
                 // Runs once per entry with the same arguments, whichever product is handled.
                 generalDao.updateDataStorageEntityKeyWord("Selfiee","pre_client_creation_doc_receive",serverOrderId);
            }
            // Only for this company id, the client's last-order text in the table and in the
            // cached schedule list becomes "Received today.". The list is saved back even when the
            // client is not in it.
            if(SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) { // update data in schedularentity and myDataBean
                generalDao.updateMyDataBeanLastOrder(orderDetailsEntity.getClient_Id(),"Received today.");
                ArrayList<MyDataBean> myDataBeans=SessionUtil.getTodayScheduleListOffline(context);
                MyDataBean myDataBean=BinarySearchPerform.searchMyDataBeanByClientId(myDataBeans,orderDetailsEntity.getClient_Id());
                if(myDataBean!=null){
                    myDataBean.setLastSale("Received today.");
                }
                SessionUtil.saveTodayScheduleListOffline(context,myDataBeans);
                Log.d("TAG", "buildOrderToServer: end"+CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            }

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * Creates an "InvoiceReturn" order for the returned quantities. It moves the stock back with
     * two "Return" audit rows per product and marks the original lines as returned.
     */
    public static long performReturnAuditInventory(Context context,String orderId, Map<OrderProductEntity, Integer> returnReceivedProductHashMap) {
        try {
            GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
            OrderDetailsEntity orderDetailsEntity=generalDao.getOrderDetails(orderId);
            OrderDetailsEntity orderDetailsEntity1 = new OrderDetailsEntity();

            // One unique id serves as both the order id and VAT2ApplicableOn of the return order.
            // QuotationID points back to the original.
            String temp = CRMStringUtil.getUniqueId(context);
            orderDetailsEntity1.setCart(false);
            orderDetailsEntity1.setSync(false);
            orderDetailsEntity1.setOrder_Id(temp);
            orderDetailsEntity1.setVAT2ApplicableOn(temp);
            orderDetailsEntity1.setOrderRemarks("Invoice Return against " + orderDetailsEntity.getOrder_Id());
            orderDetailsEntity1.setNoOfProducts(returnReceivedProductHashMap.size());
            orderDetailsEntity1.setOrderType("InvoiceReturn");
            orderDetailsEntity1.setAdded(true);
            orderDetailsEntity1.setQuotationID(orderDetailsEntity.getOrder_Id());
            // client and source are swapped relative to the original order
            orderDetailsEntity1.setClient_Id(orderDetailsEntity.getServiceTaxApplicableOn());
            orderDetailsEntity1.setServiceTaxApplicableOn(orderDetailsEntity.getClient_Id());
            orderDetailsEntity1.setLatitude("0.0");
            orderDetailsEntity1.setLongitude("0.0");
            orderDetailsEntity1.setPaid_Amount(0.0);
            double orderAmount = 0;
            for (OrderProductEntity orderProductEntity : returnReceivedProductHashMap.keySet()) {
                try {
                    // A null quantity for a key fails the unboxing here. The inner catch then
                    // skips only that product, while NoOfProducts already counts the full map
                    // size.
                    int returnQty = returnReceivedProductHashMap.get(orderProductEntity);

                    orderProductEntity.setIsReturn("TRUE");
                    int returnQty2 = 0;
                    if ((CRMStringUtil.isNonEmptyStr(orderProductEntity.getReturn_Quantity()))) {
                        returnQty2 = Integer.parseInt(orderProductEntity.getReturn_Quantity());
                    }
                    // Return_Quantity on the original line is cumulative: an earlier "3" plus 2
                    // gives "5".
                    orderProductEntity.setReturn_Quantity(String.valueOf(returnQty2 + returnQty));


                    // Stock moves back across the swapped parties. The original client, now
                    // ServiceTaxApplicableOn, goes up and the original source goes down. In-hand 4
                    // and 10 with a return of 2 become 6 and 8.
                    int inhandFrom = generalDao.getAuditInventoryInHand(orderDetailsEntity1.getServiceTaxApplicableOn(), orderProductEntity.getProduct_Id(), orderProductEntity.getVariant_Id(),orderProductEntity.getCategoryType());
                    AuditInventory auditInventory = new AuditInventory(context, orderProductEntity, orderDetailsEntity1.getServiceTaxApplicableOn(), inhandFrom + returnQty, "Return");
                    generalDao.insertAuditInventory(auditInventory);

                    int inhandTo = generalDao.getAuditInventoryInHand(orderDetailsEntity1.getClient_Id(), orderProductEntity.getProduct_Id(), orderProductEntity.getVariant_Id(),orderProductEntity.getCategoryType());
                    AuditInventory auditInventory1 = new AuditInventory(context, orderProductEntity, orderDetailsEntity1.getClient_Id(), inhandTo - returnQty, "Return");

                    long id1 = generalDao.insertAuditInventory(auditInventory1);

                    // The original order line is saved with its cumulative return before the same
                    // object is turned into a line of the return order. That way the update
                    // carries the original order id. Both the second audit insert and this update
                    // must return something other than -1.
                    if (id1 != -1 && (generalDao.updateOrderProductData(orderProductEntity)) != -1) {
                        // These changes land on the caller's map keys. For products that pass, the
                        // keys hold the return-order values after the call.
                        orderProductEntity.setQuantity(String.valueOf(returnQty));
                        orderProductEntity.setOrder_Id(orderDetailsEntity1.getOrder_Id());
                        double tax = 0.0;
                        if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getGST())) {
                            tax = Double.parseDouble(CRMStringUtil.getValue(orderProductEntity.getGST()));
                        }
                        double productPrice = 0.0;
                        if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getUnit_Price())) {
                            productPrice = Double.parseDouble(CRMStringUtil.getValue(orderProductEntity.getUnit_Price()));
                        }
                        // GST is read as a percent. Price 50, quantity 2 and GST 18 give tax 18
                        // and add 118 to the order. Math.abs counts a negative line as positive.
                        double taxAmount=(productPrice*returnQty*tax/100);
                        orderAmount = orderAmount + Math.abs(productPrice * returnQty+taxAmount);


                        orderProductEntity.setReturn_Quantity(String.valueOf(returnQty));
                        orderProductEntity.setReceivedBy(SessionUtil.getEmpId(context));
                        orderProductEntity.setReceivedRemarks("");
                        orderProductEntity.setQuantityReceived("0");
                        orderProductEntity.setReceivedQty("0");
                        generalDao.insertOrderProductData(orderProductEntity);
                    }
                } catch (Exception e) {
                    // A failure here only skips this product. The rest of the loop and the order
                    // insert still go on.
                    e.printStackTrace();
                }
            }
            orderDetailsEntity1.setOrder_Amt(orderAmount);
            // Returns the Room row id of the new return order. It returns -1 when anything outside
            // the per-product loop throws, including a missing original order.
            long id = generalDao.insertProductOrderData(orderDetailsEntity1);

            return id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }



    /**
     * Picks the query by two switches: whether the admin setting row exists, whatever its value,
     * and whether a beat filter is stored in preferences. An empty or "0" stored filter counts as
     * none.
     */
    public static List<MyDataBean> getAllMyDataBean(Context context, GeneralDao generalDao, int status, int openTask, String myFilter, String searchString, String beatSearch){

        String filterBeatsStoredInSharedPreference= SharedPrefManager.getPreferences(context,"beat_search_my_data");
        // The selected client comes from application-wide preferences, not from the given context.
        // Empty or "0" means no client and is passed as "".
        String clientId=SharedPrefManager.getPreferences(MyApplication.mainApplication,"selected_client_id");
        if(CRMStringUtil.isEmptyStr(clientId) || clientId.equalsIgnoreCase("0")){
            clientId="";
        }
        if(generalDao.getAdminSettingFlag("showDespositionStatusStageOnMyData")!=null){
            if(CRMStringUtil.isNonEmptyStr(filterBeatsStoredInSharedPreference) && !filterBeatsStoredInSharedPreference.equalsIgnoreCase("0")){
                // The stored filter is passed as an array split on commas, so "a,b" gives two
                // entries. An empty beatSearch is sent as "" only on this path.
                return generalDao.getAllMyDataBeanByClientWithStatus(clientId,myFilter,searchString,CRMStringUtil.isEmptyStr(beatSearch)?"":beatSearch,filterBeatsStoredInSharedPreference.split(","));
            }else{
                return generalDao.getAllMyDataBeanWithStatus(clientId,myFilter,searchString,beatSearch);
            }
        }else {
            if (CRMStringUtil.isNonEmptyStr(filterBeatsStoredInSharedPreference) && !filterBeatsStoredInSharedPreference.equalsIgnoreCase("0")) {
                return generalDao.getAllMyDataBeanByClient(clientId, myFilter, searchString, beatSearch, filterBeatsStoredInSharedPreference.split(","));
            } else {
                // Without a stored filter, a beatSearch other than empty or "0" switches to the
                // downline query.
                if (CRMStringUtil.isNonEmptyStr(beatSearch) && !beatSearch.equalsIgnoreCase("0")) {
                    return generalDao.getAllDownlineMyDataBean(clientId, myFilter, searchString, beatSearch);
                } else {
                    return generalDao.getAllMyDataBean(clientId, myFilter, searchString, beatSearch);
                }
            }
        }
    }

    /**
     * Checks the client table first, then the my-data row. Returns "" rather than null when
     * neither has a client type.
     */
    public static String getMyClientType(Context context, GeneralDao generalDao, String clientId){

        ClientEntity clientEntity= generalDao.getClientEntity(clientId);
        if(clientEntity!=null && CRMStringUtil.isNonEmptyStr(clientEntity.getClientType())){
            return clientEntity.getClientType();
        }else{
            MyDataBean myDataBean=generalDao.getMyDataBeanByClient(clientId,clientId);
            if(myDataBean!=null && CRMStringUtil.isNonEmptyStr(myDataBean.getClient_Type())){
                return myDataBean.getClient_Type();
            }else{
                return "";
            }
        }
    }
    /**
     * Reads only the my-data row, while getMyContactTypeOther checks the client table first.
     * Returns "" when not found.
     */
    public static String getMyContactType(GeneralDao generalDao, String clientId){

        MyDataBean myDataBean=generalDao.getMyDataBeanByClient(clientId,clientId);
        if(myDataBean!=null && CRMStringUtil.isNonEmptyStr(myDataBean.getContactType())){
            return myDataBean.getContactType();
        }else{
            return "";
        }
    }
    /**
     * Returns "" when the row or its value is missing.
     */
    public static String getInfo4( GeneralDao generalDao,String clientId){

        MyDataBean myDataBean=generalDao.getMyDataBeanByClient(clientId,clientId);
        if(myDataBean!=null && CRMStringUtil.isNonEmptyStr(myDataBean.getInfo4())){
            return myDataBean.getInfo4();
        }else{
            return "";
        }
    }


    /**
     * Checks the client table first, then the my-data row. Returns "" when neither has a contact
     * type.
     */
    public static String getMyContactTypeOther(GeneralDao generalDao, String clientId){

        ClientEntity clientEntity=generalDao.getClientEntity(clientId);
        if(clientEntity!=null && CRMStringUtil.isNonEmptyStr(clientEntity.getContactType())){
            return clientEntity.getContactType();
        }else{
            MyDataBean myDataBean=generalDao.getMyDataBeanByClient(clientId,clientId);
            if(myDataBean!=null && CRMStringUtil.isNonEmptyStr(myDataBean.getContactType())){
                return myDataBean.getContactType();
            }else{
                return "";
            }

        }
    }
}
