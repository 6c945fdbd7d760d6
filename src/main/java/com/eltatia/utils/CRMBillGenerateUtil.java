/*
 * Builds plain-text bills and customer messages for an order, each returned as one String laid out
 * with padding, rules and optional emphasis markers. The order-id overload of onGetBill reads the
 * order, its parties and its product rows from the Room GeneralDao. The Intent overload either
 * returns onShoppingMessage, when a thanks-message setting exists, or picks one of onGetBillMen,
 * onGetBillVega and onGetBillOthers, which take most values from Intent extras. Admin settings
 * fetched with getAdminSettingFlag turn lines, columns and name or variant display on or off, and
 * several branches depend on the session company id. The builders catch exceptions around their
 * formatting and return whatever text was built before a failure; non-PDF text has & and #
 * replaced by , and ::.
 */
package com.eltatia.utils;

import android.content.Context;
import android.content.Intent;

import com.eltatia.Model.Order;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.CompanyDetailData;
import com.eltatia.bean.GstStateBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProfileBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.PaymentDetails;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * All members are static and the class keeps no fields, so calls need no order. Each call gets its
 * own GeneralDao from CRMGoogleRoomDatabase.getInstance and reads session data through
 * SessionUtil.
 */
public class CRMBillGenerateUtil {

    /**
     * get Bill String
     */
    public static String onGetBill(Context context, String order_id, boolean isvendor, boolean PdfCreation, String symbol) {
        // Every query below runs synchronously on the calling thread through this one DAO.
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // order_id must name a stored order. These lookups sit outside the try block, so if
        // getOrderDetails returns null, the next line throws NullPointerException out of the
        // method.
        OrderDetailsEntity orderDetails = generalDao.getOrderDetails(order_id);
        // The source party is keyed by the order's ServiceTaxApplicableOn value, passed as both
        // arguments of the MyDataBean query. When that query finds nothing, the ClientEntity
        // lookup that also returns deleted clients fills a new bean with id, name, type and phone
        // only. Fields such as Info4 are not copied, so their lines are skipped later.
        MyDataBean vendorclient = generalDao.getMyDataBeanByClient(orderDetails.getServiceTaxApplicableOn(), orderDetails.getServiceTaxApplicableOn());
        if (vendorclient == null) {
            ClientEntity clientEntity = generalDao.getClientEntityWithDeleted(orderDetails.getServiceTaxApplicableOn());
            if (clientEntity != null) {
                vendorclient = new MyDataBean();
                vendorclient.setClient_Id(clientEntity.getClientId());
                vendorclient.setClient_Name(clientEntity.getClientName());
                vendorclient.setClient_Type(clientEntity.getClientType());
                vendorclient.setPhone1(clientEntity.getPhoneNumber());
            }
        }
        // The buyer is resolved the same way from Client_Id. Its fallback also copies the full
        // address, which later prints as the Area line.
        MyDataBean generalClient = generalDao.getMyDataBeanByClient(orderDetails.getClient_Id(), orderDetails.getClient_Id());
        if (generalClient == null) {
            ClientEntity clientEntity = generalDao.getClientEntityWithDeleted(orderDetails.getClient_Id());
            if (clientEntity != null) {
                generalClient = new MyDataBean();
                generalClient.setClient_Id(clientEntity.getClientId());
                generalClient.setClient_Name(clientEntity.getClientName());
                generalClient.setClient_Type(clientEntity.getClientType());
                generalClient.setPhone1(clientEntity.getPhoneNumber());
                generalClient.setAddress(clientEntity.getFullAddress());
            }
        }
        // "0" is treated like an empty shipping id, so no lookup is made for it. The party found
        // here prints only when the partyToshipForShipingAddress setting also exists.
        ClientEntity prntClientEntity = null;
        if (CRMStringUtil.isNonEmptyStr(orderDetails.getShipping_Client_Id()) && !orderDetails.getShipping_Client_Id().equalsIgnoreCase("0"))
            prntClientEntity = generalDao.getClientEntityListByClientSourceLimit(orderDetails.getShipping_Client_Id());

        // When a resolved party has no phone, a contact record is queried by client id and custom
        // client id, and its phone is copied in. The outer test only saves the queries when
        // neither party needs a phone.
        if ((vendorclient != null && CRMStringUtil.isEmptyStr(vendorclient.getPhone1())) || (generalClient != null && CRMStringUtil.isEmptyStr(generalClient.getPhone1()))) {
            if (vendorclient != null && CRMStringUtil.isEmptyStr(vendorclient.getPhone1())) {
                ClientContactCallBean clientContactCallBean = generalDao.getClientContactCallBeanByPhone(vendorclient.getClient_Id(), vendorclient.getCustomClientId());
                if (clientContactCallBean != null)
                    vendorclient.setPhone1(clientContactCallBean.getPhone());
            }
            if (generalClient != null && CRMStringUtil.isEmptyStr(generalClient.getPhone1())) {
                ClientContactCallBean clientContactCallBean = generalDao.getClientContactCallBeanByPhone(generalClient.getClient_Id(), generalClient.getCustomClientId());
                if (clientContactCallBean != null)
                    generalClient.setPhone1(clientContactCallBean.getPhone());

            }
        }

        // These are the product rows of the order. An empty list leaves out the whole item table.
        List<OrderProductEntity> cart_list = generalDao.getOrderProductEntity(orderDetails.getOrder_Id(), orderDetails.getVAT2ApplicableOn());
        String mobile_no = "";

        // mobile_no is prefixed to the non-PDF result when a symbol is given. It holds the source
        // party's phone when isvendor is true and the buyer's phone otherwise, or "" when that
        // party was not resolved.
        if (isvendor) {
            mobile_no = vendorclient != null ? vendorclient.getPhone1() : "";
        } else {
            mobile_no = generalClient != null ? generalClient.getPhone1() : "";
        }
        StringBuilder builder = new StringBuilder();

        // Both settings are only tested for existence or for an IsVisible value of "1"; a missing
        // row means the feature is off.
        AdminSetting orderIdAndClientCodeRequiredFlag = generalDao.getAdminSettingFlag("OrderIdAndClientCodeWhatsappBill");
        AdminSetting partyToshipFlag = generalDao.getAdminSettingFlag("partyToshipForShipingAddress");
        try {

            // Return and InvoiceReturn orders get their own heading. The symbol argument is the
            // only emphasis marker, so an empty symbol yields plain text. For other orders, Info4
            // equal to "tester" in any case adds a "Tester " prefix.
            if (orderDetails.getOrderType().equalsIgnoreCase("Return") || orderDetails.getOrderType().equalsIgnoreCase("InvoiceReturn")) {
                builder.append("___________" + symbol + "Return Details" + symbol + "____________\n");
            } else {
                String IsTesterOrder = CRMStringUtil.isNonEmptyStr(orderDetails.getInfo4()) && orderDetails.getInfo4().equalsIgnoreCase("tester") ? "Tester " : "";
                builder.append("___________" + symbol).append(IsTesterOrder + "Order Details").append(symbol + "____________\n");
            }

            // Only the first company record is used. An empty list or a null name simply leaves
            // out the company line.
            List<CompanyDetailData> companyDetailDatas = SessionUtil.getCompanyDatialOffline(context);
            if (companyDetailDatas.size() > 0) {
                if (companyDetailDatas.get(0).getName() != null) {
                    String companyName = companyDetailDatas.get(0).getName();
                    builder.append("Company Name :").append(" " + symbol).append(companyName).append(symbol + " ").append("\n");
                }
            }


            // Order_Date is printed as stored, without reformatting.
            builder.append("Date                     : ").append(orderDetails.getOrder_Date()).append("\n");
            if (CRMStringUtil.isNonEmptyStr(orderDetails.getEmp_Name()))
                builder.append("Order By              : ").append(orderDetails.getEmp_Name()).append("\n");
            // The order number, and later the client code, show only when the
            // OrderIdAndClientCodeWhatsappBill setting exists with IsVisible "1".
            if (orderIdAndClientCodeRequiredFlag != null && orderIdAndClientCodeRequiredFlag.getIsVisible().equalsIgnoreCase("1"))
                builder.append("Order No.              : ").append(orderDetails.getOrder_Id()).append("\n");
            // Bill Type is taken from Info3 and printed only for session company id "123".
            if (CRMStringUtil.isNonEmptyStr(orderDetails.getInfo3()) && SessionUtil.getCompanyId(context).equalsIgnoreCase("123"))
                builder.append("Bill Type              : ").append(orderDetails.getInfo3()).append("\n");
            if (CRMStringUtil.isNonEmptyStr(orderDetails.getEmp_Phone()))
                builder.append("Phone No.           : ").append(orderDetails.getEmp_Phone()).append("\n");
            builder.append("____________________________________\n");
            // Each buyer line is skipped when its value is empty. The block and its closing rule
            // are left out entirely when the buyer was not resolved.
            if (generalClient != null) {

                if (CRMStringUtil.isNonEmptyStr(generalClient.getClient_Name()))
                    builder.append("Client Name        : ").append(generalClient.getClient_Name()).append("\n");
                if (orderIdAndClientCodeRequiredFlag != null && orderIdAndClientCodeRequiredFlag.getIsVisible().equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(generalClient.getFunction()))
                    builder.append("Client Code        : ").append(generalClient.getFunction()).append("\n");
                if (CRMStringUtil.isNonEmptyStr(generalClient.getClient_Type()))
                    builder.append("Client Type          : ").append(generalClient.getClient_Type()).append("\n");
                if (CRMStringUtil.isNonEmptyStr(generalClient.getPhone1()))
                    builder.append("Client Phone       : ").append(generalClient.getPhone1()).append("\n");
                if (CRMStringUtil.isNonEmptyStr(generalClient.getInfo4()))
                    builder.append("Client GST       : ").append(generalClient.getInfo4()).append("\n");
                if (CRMStringUtil.isNonEmptyStr(generalClient.getAddress()))
                    builder.append("Area                    : ").append(generalClient.getAddress()).append("\n");

                // Party lines come from the shipping ClientEntity, with District printed as the
                // Center Name.
                if (partyToshipFlag != null && prntClientEntity != null) {
                    if (CRMStringUtil.isNonEmptyStr(prntClientEntity.getClientName()))
                        builder.append("Party Name        : ").append(prntClientEntity.getClientName()).append("\n");
                    if (CRMStringUtil.isNonEmptyStr(prntClientEntity.getFunction()))
                        builder.append("Party Code         : ").append(prntClientEntity.getFunction()).append("\n");
                    if (CRMStringUtil.isNonEmptyStr(prntClientEntity.getDistrict()))
                        builder.append("Center Name      : ").append(prntClientEntity.getDistrict()).append("\n");
                }

                builder.append("____________________________________\n");
            }
            // The source block has no closing rule of its own, and its Info4 line reuses the
            // "Client GST" label.
            if (vendorclient != null) {

                if (CRMStringUtil.isNonEmptyStr(vendorclient.getClient_Name()))
                    builder.append("Source Name     : ").append(vendorclient.getClient_Name()).append("\n");
                if (CRMStringUtil.isNonEmptyStr(vendorclient.getClient_Type()))
                    builder.append("Source Type        : ").append(vendorclient.getClient_Type()).append("\n");
                if (CRMStringUtil.isNonEmptyStr(vendorclient.getPhone1()))
                    builder.append("Source Phone     : ").append(vendorclient.getPhone1()).append("\n");
                if (CRMStringUtil.isNonEmptyStr(vendorclient.getInfo4()))
                    builder.append("Client GST       : ").append(vendorclient.getInfo4()).append("\n");


            }

            // ShowProductVariant decides how an item is named. With no setting, an empty
            // DisplayOrder or "0", both name and variant show. "1" shows the name only and "2" the
            // variant only. Any other value shows neither, leaving only the description or MRP
            // parts.
            AdminSetting generalAdminSetting = generalDao.getAdminSettingFlag("ShowProductVariant");
            AdminSetting productMrpAdminSetting = generalDao.getAdminSettingFlag("orderProductMrp");
            boolean isVisibleName, isVisibleVariant;
            // Trace for DisplayOrder "2": isVisibleName starts false, stays false at the "1" test,
            // and isVisibleVariant becomes true, so items print by variant alone.
            isVisibleName = generalAdminSetting == null || CRMStringUtil.isEmptyStr(generalAdminSetting.getDisplayOrder()) || generalAdminSetting.getDisplayOrder().equalsIgnoreCase("0");
            if (!isVisibleName) {
                isVisibleName = generalAdminSetting.getDisplayOrder().equalsIgnoreCase("1");
                isVisibleVariant = generalAdminSetting.getDisplayOrder().equalsIgnoreCase("2");
            } else isVisibleVariant = isVisibleName;

            if (cart_list.size() > 0) {
                builder.append("____________________________________\n");
                builder.append("S.No | ITEM NAME          | QTY\n");
                builder.append("-------------------------------------------------------\n");


                // One scratch builder is reused for every item name and cleared before each use.
                // This keeps text from carrying over between items or between an item's paid and
                // free lines.
                StringBuilder stringBuilder = new StringBuilder();


                for (int i = 0; i < cart_list.size(); i++) {
                    OrderProductEntity order = cart_list.get(i);

                    stringBuilder.delete(0, stringBuilder.length());
                    // The quantity is parsed as an int. A decimal or non-numeric quantity throws,
                    // and the outer catch ends the bill at this item. A row with zero quantity
                    // prints only its free line, if it has one.
                    if (CRMStringUtil.isNonEmptyStr(order.getQuantity()) && Integer.parseInt(order.getQuantity()) > 0) {
                        if (isVisibleName)
                            stringBuilder.append(order.getProduct_Name());
                        String variantName = order.getVariant_Name();
                        if (CRMStringUtil.isNonEmptyStr(variantName) && isVisibleVariant)
                            stringBuilder.append(isVisibleName ? "-" : "").append(variantName);
                        // For session company id "75", the product description is appended after
                        // the name and variant.
                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("75")) {
                            String description = order.getDescription();
                            if (CRMStringUtil.isNonEmptyStr(description))
                                stringBuilder.append("-").append(description);
                        }
                        // The existence of the orderProductMrp setting adds the MRP in brackets
                        // after the name.
                        if (productMrpAdminSetting != null)
                            stringBuilder.append("(").append("MRP : ").append(order.getProductMRP()).append(")");

                        // A paid line is the symbol-wrapped serial, the name, a bar, then unit
                        // type and weight measure between symbols as the QTY column. The line has
                        // no newline of its own. For example, symbol "*", row 1, name "Soap" and
                        // unit "2 Box" give "*1)* Soap          | *2 Box*".
                        builder.append(symbol).append(i + 1).append(")" + symbol + " ").append(stringBuilder).append("          |").append(" " + symbol);

                        if (CRMStringUtil.isNonEmptyStr(order.getUnitType()))
                            builder.append(order.getUnitType());
                        if (CRMStringUtil.isNonEmptyStr(order.getWeightMeasure()))
                            builder.append(",").append(order.getWeightMeasure());

                        builder.append(symbol + "");
                    }
                    // Free quantity gets its own entry, built with the free unit type and free
                    // weight measure. It ends with a symbol-wrapped Free Quantity tag and a
                    // newline.
                    if (CRMStringUtil.isNonEmptyStr(order.getFreeqty()) && Integer.parseInt(order.getFreeqty()) > 0) {

                        stringBuilder.delete(0, stringBuilder.length());
                        if (isVisibleName)
                            stringBuilder.append(order.getProduct_Name());
                        String variantName = order.getVariant_Name();
                        if (CRMStringUtil.isNonEmptyStr(variantName) && isVisibleVariant)
                            stringBuilder.append(isVisibleName ? "-" : "").append(variantName);

                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("75")) {
                            String description = order.getDescription();
                            if (CRMStringUtil.isNonEmptyStr(description))
                                stringBuilder.append("-").append(description);
                        }

                        if (productMrpAdminSetting != null)
                            stringBuilder.append("(").append("MRP : ").append(order.getProductMRP()).append(")");

                        // After a paid line, the free entry starts on a new line with a single
                        // space instead of a serial. Without a paid line, it carries the serial
                        // itself; for example, quantity "0" and free "1" on the third row print
                        // "*3)* ".
                        if (CRMStringUtil.isNonEmptyStr(order.getQuantity()) && Integer.parseInt(order.getQuantity()) > 0)
                            builder.append("\n").append(" ").append("");
                        else
                            builder.append(symbol).append(i + 1).append(")" + symbol + " ");

                        builder.append(stringBuilder).append("          |").append(" " + symbol);


                        if (CRMStringUtil.isNonEmptyStr(order.getFreeUnitType()))
                            builder.append(order.getFreeUnitType());
                        if (CRMStringUtil.isNonEmptyStr(order.getFreeWeightMeasure()))
                            builder.append(",").append(order.getFreeWeightMeasure());

                        builder.append(symbol + "").append(" ( " + symbol + "Free Quantity" + symbol + " )").append("\n");

                    }
                    // Every row ends with a space and two newlines, whether or not it printed
                    // anything. A row with neither paid nor free quantity therefore still leaves a
                    // blank gap.
                    builder.append(" ").append("\n\n");
                }


                builder.append("___________________________________\n");
            }

            // The total line is printed unless the total_order_value_hide_on_whats_app setting
            // exists. The amount is formatted by CRMStringUtil.getValue and followed by the
            // session currency.
            AdminSetting isHideAmount = generalDao.getAdminSettingFlag("total_order_value_hide_on_whats_app");
            if (isHideAmount == null) {
                builder.append("Total Order Value       : ").append(symbol + "").append(CRMStringUtil.getValue(orderDetails.getOrder_Amt())).append(" ").append(CRMStringUtil.getCurrency(context)).append(" ").append(symbol + "").append("\n");
                builder.append("___________________________________\n");
            }
            // Nine symbols frame each side of the greeting. With an empty symbol, the line
            // collapses to " Have a Nice Day ".
            builder.append(symbol + symbol + symbol + symbol + symbol + symbol + symbol + symbol + symbol + " " + symbol + "Have a Nice Day" + symbol + " " + symbol + symbol + symbol + symbol + symbol + symbol + symbol + symbol + symbol);


        } catch (Exception e) {
            // A failure is only logged, and the text built up to that point still goes through the
            // return steps below.
            e.printStackTrace();
        }

        // PDF output is returned unchanged. For other output, & becomes , and # becomes :: so the
        // text cannot be split as a query-string separator or fragment. With a non-empty symbol,
        // mobile_no and "&text=" are also prefixed; for example, "A & B" becomes mobile_no +
        // "&text=A , B".
        if (symbol.equalsIgnoreCase("")) {
            String bulkBillString = builder.toString();
            return PdfCreation ? bulkBillString : bulkBillString.replace("&", ",").replace("#", "::");
        } else {
            return PdfCreation ? builder.toString() : mobile_no + "&text=" + builder.toString().replace("&", ",").replace("#", "::");
        }

    }

    /**
     * get Bill String
     */
    public static String onGetBill(Context context, Intent intent, boolean pdfcreation) {
        // The result stays "" only if a builder returns empty text.
        String bill = "";
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        // The whats_sale_thanks_message setting takes priority over every bill template. The
        // thanks message is built from the order_id extra, or from "" when the intent is null or
        // lacks that extra. This branch skips the escaping below: onShoppingMessage replaces & and
        // # itself but keeps %.
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("whats_sale_thanks_message");

        if (adminSetting != null) {
            bill = onShoppingMessage(context, intent != null && intent.hasExtra("order_id") ? intent.getStringExtra("order_id") : "");
        } else {
            // Session company id "68" always gets onGetBillMen, even when BillTemplate1 exists.
            // Otherwise, BillTemplate1 selects onGetBillVega and its absence selects
            // onGetBillOthers. All three templates require a non-null intent.
            AdminSetting Billformart = generalDao.getAdminSettingFlag("BillTemplate1");
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("68")) {
                bill = onGetBillMen(context, intent);

            } else if (Billformart != null) {
                bill = onGetBillVega(context, intent);

            } else {
                bill = onGetBillOthers(context, intent);
            }
            // For text sharing rather than PDF, & and # are replaced as in the order-id overload
            // and % is removed. For example, "Discount @ 10.0%" becomes "Discount @ 10.0".
            if (!pdfcreation)
                bill = bill.replace("&", ",").replace("#", "::").replace("%", "");
        }


        return bill;
    }

    /**
     * get Bill String
     */
    private static String onGetBillOthers(Context context, Intent intent) {
        // orderDetails stays an empty list unless printData is present. giftArrayList collects
        // gift lines so they print in their own section after the totals.
        ArrayList<Order> orderDetails = new ArrayList<>();
        ArrayList<Order> giftArrayList = new ArrayList<>();

        // Missing string extras default to "", and totalPrice defaults to "0.0" so the later parse
        // has a number when the extra is absent. Discount amounts default to 0, which hides their
        // lines, while the two discount names may be null.
        String storeNameCom = intent.getStringExtra("store_name_com") != null ? intent.getStringExtra("store_name_com") : "";
        String storeName = intent.getStringExtra("store_name") != null ? intent.getStringExtra("store_name") : "";
        String storeDate = intent.getStringExtra("created_date") != null ? intent.getStringExtra("created_date") : "";
        String storeAddress = intent.getStringExtra("store_address") != null ? intent.getStringExtra("store_address") : "";
        String storeGstNo = intent.getStringExtra("store_gst_no") != null ? intent.getStringExtra("store_gst_no") : "";
        if (intent.getParcelableArrayListExtra("printData") != null)
            orderDetails = intent.getParcelableArrayListExtra("printData");
        String totalPrice = intent.getStringExtra("totalPrice") != null ? intent.getStringExtra("totalPrice") : "0.0";
        String customerName = intent.getStringExtra("customer_name") != null ? intent.getStringExtra("customer_name") : "";
        String billNo = intent.getStringExtra("bill_no") != null ? intent.getStringExtra("bill_no") : "";
        String customerPhone = intent.getStringExtra("customer_phone") != null ? intent.getStringExtra("customer_phone") : "";
        String paymentmode = intent.getStringExtra("payment_mode") != null ? intent.getStringExtra("payment_mode") : "";
        String customerGstNo = intent.getStringExtra("customer_gst_no") != null ? intent.getStringExtra("customer_gst_no") : "";
        double cartdis = intent.getDoubleExtra("cart_discount", 0);
        double cartdisPercent = intent.getDoubleExtra("cart_discount_p", 0);
        double cashdis = intent.getDoubleExtra("cash_discount", 0);
        String cashdisname = intent.getStringExtra("cash_discount_name");
        String cartdisname = intent.getStringExtra("cart_discount_name");

        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        OrderDetailsEntity orderDetailsEntity = null;
        // When an order_id extra is given and the DMSVansaleorderInvoice setting exists, the store
        // header is swapped for the order client's source client. Its CommunicationSkills text
        // becomes the preferred display name, along with its name, full address and GSTIN. A
        // source of "" or "0", or an unknown source, keeps the intent's values.
        if (intent.hasExtra("order_id") && intent.getStringExtra("order_id") != null) {
            orderDetailsEntity = generalDao.getOrderDetails(intent.getStringExtra("order_id"));

            AdminSetting dmsVansaleorderInvoice = generalDao.getAdminSettingFlag("DMSVansaleorderInvoice");
            if (orderDetailsEntity != null && dmsVansaleorderInvoice != null) {
                ClientEntity clientEntity = generalDao.getClientEntity(orderDetailsEntity.getClient_Id());
                String clientSource = clientEntity.getClientSource();

                if (CRMStringUtil.isNonEmptyStr(clientSource) && !clientSource.equalsIgnoreCase("0")) {
                    ClientEntity sourcwClient = generalDao.getClientEntity(clientSource);
                    if (sourcwClient != null) {
                        storeNameCom = sourcwClient.getCommunicationSkills();
                        storeName = sourcwClient.getClientName();
                        storeAddress = sourcwClient.getFullAddress();
                        storeGstNo = sourcwClient.getGstIn();
                    }
                }
            }
        }

        // These running totals are filled by the item loop: item count, taxable price, price with
        // GST, MRP and GST sum. Taxable price and GST sum are recomputed from stored rows when an
        // order entity was found.
        StringBuilder stringBuilder = new StringBuilder();
        double cartTotalPrice = 0;
        double TotalCGST_AMOUNT = 0, Pertage_CGST = 0, TotalVATAmt = 0;
        int totalproductcount = 0;
        double totalmrp = 0;
        double totalPriceWithGst = 0;


        // The ShowProductVariant rule here is the same as in the order-id bill.
        AdminSetting generalAdminSetting = generalDao.getAdminSettingFlag("ShowProductVariant");
        boolean isVisibleName, isVisibleVariant;
        isVisibleName = generalAdminSetting == null || CRMStringUtil.isEmptyStr(generalAdminSetting.getDisplayOrder()) || generalAdminSetting.getDisplayOrder().equalsIgnoreCase("0");
        if (!isVisibleName) {
            isVisibleName = generalAdminSetting.getDisplayOrder().equalsIgnoreCase("1");
            isVisibleVariant = generalAdminSetting.getDisplayOrder().equalsIgnoreCase("2");
        } else isVisibleVariant = isVisibleName;

        stringBuilder.append("____________________________________\n");
        try {
            // Session company id "68" gets a fixed asterisk-wrapped heading before the generic
            // company name.
            if (CRMStringUtil.isNonEmptyStr(SessionUtil.getCompanyId(context)) && SessionUtil.getCompanyId(context).equalsIgnoreCase("68")) {
                stringBuilder.append("*");
                stringBuilder.append("Acme Apparel Company");
                stringBuilder.append("*");
                stringBuilder.append("\n");
            }

            List<CompanyDetailData> companyDetailDatas = SessionUtil.getCompanyDatialOffline(context);
            if (companyDetailDatas.size() > 0) {
                if (companyDetailDatas.get(0).getName() != null) {
                    // The company name is cut to at most 30 characters and left-padded by length
                    // bracket, so shorter names sit further in. For example, a 12-character name
                    // falls in the >=10 bracket and gets 15 spaces.
                    String companyName = companyDetailDatas.get(0).getName().substring(0, Math.min(30, companyDetailDatas.get(0).getName().length()));
                    if (companyName.length() >= 30) {
                        stringBuilder.append("      ").append(companyName).append("      ");
                    } else if (companyName.length() >= 25) {
                        stringBuilder.append("          ").append(companyName).append("      ");
                    } else if (companyName.length() >= 20) {
                        stringBuilder.append("           ").append(companyName).append("      ");
                    } else if (companyName.length() >= 15) {
                        stringBuilder.append("              ").append(companyName).append("      ");
                    } else if (companyName.length() >= 10) {
                        stringBuilder.append("               ").append(companyName).append("      ");
                    } else if (companyName.length() >= 5) {
                        stringBuilder.append("                 ").append(companyName).append("      ");
                    } else {
                        stringBuilder.append("                   ").append(companyName).append("      ");
                    }
                }
            }
            stringBuilder.append("\n____________________________________\n");
            // Company "143" leaves out the store name here and prints it, with the address and
            // GSTIN, in its footer instead. The display name prefers store_name_com over
            // store_name.
            if (!SessionUtil.getCompanyId(context).equalsIgnoreCase("143"))
                stringBuilder.append("               ").append(CRMStringUtil.isNonEmptyStr(storeNameCom) ? storeNameCom : storeName).append("\n");
            if (storeAddress != null) {


                // The address is wrapped into 30-character chunks, and " \n" is appended before
                // the padding bracket is chosen, so a full chunk measures 32. A 45-character
                // address gives a 30-character chunk with 6 spaces of padding and a 15-character
                // chunk, 17 with the suffix, with 13. The six trailing spaces fall after the
                // newline and indent the next line.
                for (int i = 0; i < storeAddress.length(); i = i + 30) {
                    String tempGST = storeAddress.substring(i, Math.min(i + 30, storeAddress.length())) + " \n";

                    if (tempGST.length() >= 30) {
                        stringBuilder.append("      ").append(tempGST).append("      ");
                    } else if (tempGST.length() >= 25) {
                        stringBuilder.append("          ").append(tempGST).append("      ");
                    } else if (tempGST.length() >= 20) {
                        stringBuilder.append("           ").append(tempGST).append("      ");
                    } else if (tempGST.length() >= 15) {
                        stringBuilder.append("             ").append(tempGST).append("      ");
                    } else if (tempGST.length() >= 10) {
                        stringBuilder.append("               ").append(tempGST).append("      ");
                    } else if (tempGST.length() >= 5) {
                        stringBuilder.append("                 ").append(tempGST).append("      ");
                    } else {
                        stringBuilder.append("                   ").append(tempGST).append("      ");
                    }

                }

            }


            // The store GSTIN line needs a non-empty GSTIN and a company id other than "143".
            if (!SessionUtil.getCompanyId(context).equalsIgnoreCase("143") && CRMStringUtil.isNonEmptyStr(storeGstNo))
                stringBuilder.append("  GSTIN: ").append(CRMStringUtil.isNonEmptyStr(storeGstNo) ? storeGstNo : "").append(" \n");
            stringBuilder.append("                        TAX INVOICE  \n");
            stringBuilder.append("____________________________________\n");
            stringBuilder.append("   Bill              : ").append(billNo).append("\n");
            stringBuilder.append("   Date              : ").append(storeDate).append("\n");
            stringBuilder.append("   Employee Name     : ").append(SessionUtil.getEmpName(context)).append("\n");
            stringBuilder.append("   Customer Name     : ").append(customerName).append("\n");
            stringBuilder.append("   Phone No.         : ").append(customerPhone).append("\n");
            if (CRMStringUtil.isNonEmptyStr(customerGstNo))
                stringBuilder.append("   GSTIN             : ").append(customerGstNo).append("\n");


            stringBuilder.append("____________________________________\n");
            // Company "143" shows each line's total discount in the fourth column; other companies
            // show the GST amount.
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("143"))
                stringBuilder.append("   ITEM     | QTY |  RATE  | DIS | FINAL AMOUNT\n");
            else
                stringBuilder.append("   ITEM     | QTY |  RATE  | GST | AMOUNT\n");
            stringBuilder.append("____________________________________\n");
            if (orderDetails != null) {

                StringBuilder itemNameSb = new StringBuilder();
                for (int i = 0; i < orderDetails.size(); i++) {
                    Order order = orderDetails.get(i);

                    String orderPrice = CRMStringUtil.getValue(order.getAmountWithGST());
                    // Gift lines are set aside to print later without prices, and they add nothing
                    // to the counts or sums below.
                    if (!order.getProduct().isGift()) {
                        stringBuilder.append("   ");
                        itemNameSb.delete(0, itemNameSb.length());
                        if (isVisibleName)
                            itemNameSb.append(order.getProduct().getProductName());
                        if (order.getProduct() != null && CRMStringUtil.isNonEmptyStr(order.getProduct().getVariantName()) && isVisibleVariant)
                            itemNameSb.append(isVisibleName ? "-" : "").append(order.getProduct().getVariantName());
                        stringBuilder.append(itemNameSb);
                        stringBuilder.append("\n");

                        // Single-character quantities are zero-padded to keep columns aligned: "5"
                        // prints as "05", while "12" stays as it is.
                        String spaceOrder = order.getProduct().getQuantity();

                        if (spaceOrder.length() == 1)
                            spaceOrder = "0" + spaceOrder;

                        // Each item prints as two lines: the name, then quantity, unit price,
                        // discount or GST, and the amount with GST. That amount is parsed back
                        // from its getValue-formatted string.
                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("143"))
                            stringBuilder.append("            | ").append(spaceOrder).append(" | ").append(CRMStringUtil.getValue(order.getProductPrice())).append(" | ").append(CRMStringUtil.getValue(order.getProduct().getProductTotDiscount())).append(" | ").append(CRMStringUtil.getValue(Double.parseDouble(orderPrice))).append("\n");
                        else
                            stringBuilder.append("            | ").append(spaceOrder).append(" | ").append(CRMStringUtil.getValue(order.getProductPrice())).append(" | ").append(CRMStringUtil.getValue(order.getGstAmount())).append(" | ").append(CRMStringUtil.getValue(Double.parseDouble(orderPrice))).append("\n");
                        // GST is summed in its own try, so a value that fails to parse drops only
                        // that amount. The line and the remaining items are unaffected.
                        try {
                            TotalVATAmt += Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));

                        } catch (Exception ex1) {
                            ex1.printStackTrace();
                        }
                        // A solid rule follows the item at the last index of printData, and every
                        // other item gets a dashed rule.
                        if (i == orderDetails.size() - 1)
                            stringBuilder.append("____________________________________\n");
                        else
                            stringBuilder.append("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _\n");

                        try {

                            // The four sums share one try. If the quantity fails to parse, none of
                            // them changes for this item; if the sale price fails, the first three
                            // are already added. For example, price 100, quantity 3 and sale price
                            // 120 add 3 to the count, 300 to the taxable price and 360 to the MRP.
                            int productCount = Integer.parseInt(order.getProduct().getQuantity());
                            totalproductcount += productCount;
                            cartTotalPrice += order.getProductPrice() * productCount;
                            totalPriceWithGst += order.getAmountWithGST();
                            totalmrp += Double.parseDouble(order.getProduct().getSalePrice()) * productCount;
                        } catch (Exception ex1) {
                            ex1.printStackTrace();
                        }
                    } else
                        giftArrayList.add(order);
                }


                // A count of 9 or less gets a leading zero so it takes two digits: 7 prints as
                // "07" and 0 as "00".
                if (totalproductcount > 9) {
                    stringBuilder.append("   GRAND TOTAL| ").append(totalproductcount).append(" | ").append("             | ").append(CRMStringUtil.getValue(totalPriceWithGst)).append(" |").append("\n");
                } else {
                    stringBuilder.append("   GRAND TOTAL| 0").append(totalproductcount).append(" | ").append("            | ").append(CRMStringUtil.getValue(totalPriceWithGst)).append(" |").append("\n");
                }

                stringBuilder.append("____________________________________\n");


                // The spacing before the colon narrows as the percentage text grows. Percentages
                // below 10 or above 100 print the amount after Math.round; for example, 12.6
                // becomes 13 before getValue formats it.
                if (cartdisPercent > 0) {
                    if (cartdisPercent >= 10 && cartdisPercent < 100)
                        stringBuilder.append("   Discount @ ").append(cartdisPercent).append("%         \t:").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(cartdis)).append("\n");
                    else if (cartdisPercent == 100)
                        stringBuilder.append("   Discount @ ").append(cartdisPercent).append("%        \t:").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(cartdis)).append("\n");
                    else
                        stringBuilder.append("   Discount @ ").append(cartdisPercent).append("%           \t:").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(Math.round(cartdis))).append("\n");
                }

                // The cash discount line starts with the cash_discount_name extra as given.
                // Without that extra, StringBuilder writes "null".
                if (cashdis > 0)
                    stringBuilder.append(cashdisname).append(" Discount   ").append("      \t:").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(cashdis)).append("\n");


                // With a stored order, taxable value and tax are recomputed from its
                // OrderProductEntity rows, using WithoutGSTAmt and GST_VALUE, and they replace the
                // printData sums. Both are reset before the loop, so a parse failure keeps the
                // rows summed up to that point.
                if (orderDetailsEntity != null) {
                    List<OrderProductEntity> cart_list = null;
                    try {
                        cart_list = generalDao.getOrderProductEntity(orderDetailsEntity.getVAT2ApplicableOn(), orderDetailsEntity.getOrder_Id());
                        cartTotalPrice = 0;
                        TotalVATAmt = 0;
                        for (OrderProductEntity orderProductEntity1 : cart_list) {
                            cartTotalPrice += Double.parseDouble(orderProductEntity1.getWithoutGSTAmt());
                            TotalVATAmt += Double.parseDouble(orderProductEntity1.getGST_VALUE());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                stringBuilder.append("   TOTAL TAXABLE VALUE          :").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(cartTotalPrice)).append("\n");
                // The printed SGST and CGST rate is half the first printData line's GST rate, so
                // 18 gives 9.0, and each amount is half the total tax. An empty printData list
                // makes get(0) throw, and the outer catch returns the bill up to the TOTAL TAXABLE
                // VALUE line.
                Pertage_CGST = Double.parseDouble(orderDetails.get(0).getProduct().getGst()) / 2;
                TotalCGST_AMOUNT = TotalVATAmt / 2;
                stringBuilder.append("   SGST @ ").append(Pertage_CGST).append("%                  :").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(TotalCGST_AMOUNT)).append("\n");
                stringBuilder.append("   CGST @ ").append(Pertage_CGST).append("%                  :").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(TotalCGST_AMOUNT)).append("\n");
                stringBuilder.append("   TOTAL TAX PAID               :").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(TotalVATAmt)).append("\n");


                stringBuilder.append("____________________________________\n");
            }


            // Gift entries print their name, following the ShowProductVariant rule, and their
            // quantity only.
            if (giftArrayList.size() > 0) {
                stringBuilder.append("   GIFT ITEM NAME                    | QTY |\n");
                stringBuilder.append("____________________________________\n");

                StringBuilder giftnameSb = new StringBuilder();
                for (int i = 0; i < giftArrayList.size(); i++) {
                    Order order = giftArrayList.get(i);
                    stringBuilder.append("   ");
                    giftnameSb.delete(0, giftnameSb.length());
                    if (isVisibleName)
                        giftnameSb.append(order.getProduct().getProductName());
                    if (order.getProduct() != null && CRMStringUtil.isNonEmptyStr(order.getProduct().getVariantName()) && isVisibleVariant)
                        giftnameSb.append(isVisibleName ? "-" : "").append(order.getProduct().getVariantName());
                    stringBuilder.append(giftnameSb);
                    stringBuilder.append("\n");
                    stringBuilder.append("                                     | ").append(order.getProduct().getQuantity()).append("\n");


                }
                stringBuilder.append("____________________________________\n");
            }
            // The payment mode falls back to "Cash" when the extra is missing or empty.
            stringBuilder.append("   Payment Mode                 :").append(CRMStringUtil.isNonEmptyStr(paymentmode) ? paymentmode : "Cash").append("\n");
            stringBuilder.append("______________________________________\n");
            stringBuilder.append("   TOTAL MRP               :").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(totalmrp)).append("\n");
            // TOTAL AMOUNT comes from the totalPrice extra, not from the item sums. Round-off is
            // the total minus its rounded value: 1234.56 rounds to 1235 and shows -0.44.
            // Math.round rounds halves up, so 10.5 gives 11.
            double totalAmount = Double.parseDouble(totalPrice);
            stringBuilder.append("   TOTAL AMOUNT            :").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(totalAmount)).append("\n");
            double roundoffamount = Math.round(totalAmount);
            stringBuilder.append("   ROUND OFF AMOUNT        :").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(totalAmount - roundoffamount)).append("\n");
            stringBuilder.append("   ROUNDED TOTAL AMOUNT    :").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(roundoffamount)).append("\n");


            stringBuilder.append("____________________________________\n");


            // The customer care number and website come from the first company record. They are
            // guarded by the size check on the same list that supplied the name.
            if (companyDetailDatas.size() > 0) {
                stringBuilder.append("    Customer Care No.    : ").append(companyDetailDatas.get(0).getPhone()).append("\n");
                stringBuilder.append("                        ").append(companyDetailDatas.get(0).getWebsite()).append("\n");
            }
            stringBuilder.append("____________________________________\n");
            stringBuilder.append("                    -: Powered By :-\n");
            stringBuilder.append("               __________________\n");
            stringBuilder.append("                  www.crm-vendor.example\n");
            stringBuilder.append("____________________________________\n");
            stringBuilder.append("                   *** *Have a Nice Day* ***\n");
            stringBuilder.append("      *** *Thank You For Shopping With Us* *** \n");

            // The company "143" footer prints the store GSTIN, a CIN line holding the display
            // store name, and the unwrapped address.
            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("143")) {
                if (CRMStringUtil.isNonEmptyStr(storeGstNo))
                    stringBuilder.append("  GSTIN: ").append(CRMStringUtil.isNonEmptyStr(storeGstNo) ? storeGstNo : "").append(" \n");
                stringBuilder.append("   CIN :").append(CRMStringUtil.isNonEmptyStr(storeNameCom) ? storeNameCom : storeName).append("\n");
                stringBuilder.append(storeAddress).append("\n");
            }

            // Session company id "215" adds a no-refund notice at the end.
            if (CRMStringUtil.isNonEmptyStr(SessionUtil.getCompanyId(context)) && SessionUtil.getCompanyId(context).equalsIgnoreCase("215")) {
                stringBuilder.append("\n");
                stringBuilder.append("           No Refund & No Exchange on Sold Items. \n");
            }


        } catch (Exception e) {
            // A failure anywhere is logged, and the bill built so far is returned.
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

    /**
     * get Bill String
     */
    private static String onGetBillVega(Context context, Intent intent) {
        // This is the BillTemplate1 layout: narrower rules, parsed date and time, one serial row
        // per item, tax split by rate slab, and a payment breakdown from the payment_list extra.
        // Unlike the other templates, it keeps gift items in the main table.
        ArrayList<Order> orderDetails = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        String storeNameCom = intent.getStringExtra("store_name_com") != null ? intent.getStringExtra("store_name_com") : "";
        String storeName = intent.getStringExtra("store_name") != null ? intent.getStringExtra("store_name") : "";
        String storeDate = intent.getStringExtra("created_date") != null ? intent.getStringExtra("created_date") : "";
        String storeAddress = intent.getStringExtra("store_address") != null ? intent.getStringExtra("store_address") : "";
        String storeGstNo = intent.getStringExtra("store_gst_no") != null ? intent.getStringExtra("store_gst_no") : "";
        if (intent.getParcelableArrayListExtra("printData") != null)
            orderDetails = intent.getParcelableArrayListExtra("printData");
        String totalPrice = intent.getStringExtra("totalPrice") != null ? intent.getStringExtra("totalPrice") : "0.0";
        String billNo = intent.getStringExtra("bill_no") != null ? intent.getStringExtra("bill_no") : "";
        String customerGstNo = intent.getStringExtra("customer_gst_no") != null ? intent.getStringExtra("customer_gst_no") : "";
        // A missing payment_list becomes an empty list, so the payment block then prints only
        // round-off and Total Paid.
        ArrayList<PaymentDetails> paymentlist = intent.getParcelableArrayListExtra("payment_list") != null ? intent.getParcelableArrayListExtra("payment_list") : new ArrayList<PaymentDetails>();
        double cartdis = intent.getDoubleExtra("cart_discount", 0);
        double cartdisPercent = intent.getDoubleExtra("cart_discount_p", 0);
        double cashdis = intent.getDoubleExtra("cash_discount", 0);
        String cashdisname = intent.getStringExtra("cash_discount_name");
        String cartdisname = intent.getStringExtra("cart_discount_name");

        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        OrderDetailsEntity orderDetailsEntity = null;
        if (intent.hasExtra("order_id") && intent.getStringExtra("order_id") != null)
            orderDetailsEntity = generalDao.getOrderDetails(intent.getStringExtra("order_id"));

        // For each of 5, 12, 18 and 28 percent there is a rate, a tax sum and a taxable-value sum.
        // cartTotalPrice, TotalVATAmt and Pertage_CGST collect any other non-zero rate.
        double cartTotalPrice = 0;
        double Pertage_CGST = 0, TotalVATAmt = 0;
        int totalproductcount = 0;
        double Pertage_18CGST = 0, T_18SGST_AMOUNT = 0, TOTAL18TaxValue = 0;
        double Pertage_28CGST = 0, T_28SGST_AMOUNT = 0, TOTAL28TaxValue = 0;


        double Pertage_12CGST = 0, T_12SGST_AMOUNT = 0, TOTAL12TaxValue = 0;
        double Pertage_5CGST = 0, T_5SGST_AMOUNT = 0, TOTAL5TaxValue = 0;

        // The ShowProductVariant rule is the same as in the order-id bill.
        AdminSetting generalAdminSetting = generalDao.getAdminSettingFlag("ShowProductVariant");
        boolean isVisibleName, isVisibleVariant;
        isVisibleName = generalAdminSetting == null || CRMStringUtil.isEmptyStr(generalAdminSetting.getDisplayOrder()) || generalAdminSetting.getDisplayOrder().equalsIgnoreCase("0");
        if (!isVisibleName) {
            isVisibleName = generalAdminSetting.getDisplayOrder().equalsIgnoreCase("1");
            isVisibleVariant = generalAdminSetting.getDisplayOrder().equalsIgnoreCase("2");
        } else isVisibleVariant = isVisibleName;


        stringBuilder.append("___________________________\n");
        try {
            if (CRMStringUtil.isNonEmptyStr(SessionUtil.getCompanyId(context)) && SessionUtil.getCompanyId(context).equalsIgnoreCase("68")) {
                stringBuilder.append("*");
                stringBuilder.append("Acme Apparel Company");
                stringBuilder.append("*");
                stringBuilder.append("\n");
            }


            List<CompanyDetailData> companyDetailDatas = SessionUtil.getCompanyDatialOffline(context);
            // The name is wrapped in asterisks before it is measured, so the brackets see up to 32
            // characters. A 10-character name measures 12 and gets 15 spaces.
            if (companyDetailDatas.get(0).getName() != null) {
                String companyName = "*" + companyDetailDatas.get(0).getName().substring(0, Math.min(30, companyDetailDatas.get(0).getName().length())) + "*";
                if (companyName.length() >= 30) {
                    stringBuilder.append("      ").append(companyName).append("      ");
                } else if (companyName.length() >= 25) {
                    stringBuilder.append("          ").append(companyName).append("      ");
                } else if (companyName.length() >= 20) {
                    stringBuilder.append("           ").append(companyName).append("      ");
                } else if (companyName.length() >= 15) {
                    stringBuilder.append("             ").append(companyName).append("      ");
                } else if (companyName.length() >= 10) {
                    stringBuilder.append("               ").append(companyName).append("      ");
                } else if (companyName.length() >= 5) {
                    stringBuilder.append("                 ").append(companyName).append("      ");
                } else {
                    stringBuilder.append("                   ").append(companyName).append("      ");
                }
            }
            stringBuilder.append("\n");
            if (!SessionUtil.getCompanyId(context).equalsIgnoreCase("143"))
                stringBuilder.append("                 ").append(CRMStringUtil.isNonEmptyStr(storeNameCom) ? storeNameCom : storeName).append("\n");

            // The address is wrapped and padded exactly as in onGetBillOthers.
            if (storeAddress != null) {


                for (int i = 0; i < storeAddress.length(); i = i + 30) {
                    String tempGST = storeAddress.substring(i, Math.min(i + 30, storeAddress.length())) + " \n";

                    if (tempGST.length() >= 30) {
                        stringBuilder.append("      ").append(tempGST).append("      ");
                    } else if (tempGST.length() >= 25) {
                        stringBuilder.append("          ").append(tempGST).append("      ");
                    } else if (tempGST.length() >= 20) {
                        stringBuilder.append("           ").append(tempGST).append("      ");
                    } else if (tempGST.length() >= 15) {
                        stringBuilder.append("             ").append(tempGST).append("      ");
                    } else if (tempGST.length() >= 10) {
                        stringBuilder.append("               ").append(tempGST).append("      ");
                    } else if (tempGST.length() >= 5) {
                        stringBuilder.append("                 ").append(tempGST).append("      ");
                    } else {
                        stringBuilder.append("                   ").append(tempGST).append("      ");
                    }

                }
            }


            // Here the store GSTIN shows for every company, and "143" also gets its CIN and
            // address lines in the header.
            if (CRMStringUtil.isNonEmptyStr(storeGstNo))
                stringBuilder.append("          GSTIN: ").append(CRMStringUtil.isNonEmptyStr(storeGstNo) ? storeGstNo : "").append(" \n");

            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("143")) {
                stringBuilder.append("          CIN :").append(CRMStringUtil.isNonEmptyStr(storeNameCom) ? storeNameCom : storeName).append("\n");
                stringBuilder.append(storeAddress).append("\n");
            }

            // The first two GSTIN characters are looked up as a state code in the session GST
            // state list. The first match prints its name and code, and no match prints nothing.
            if (CRMStringUtil.isNonEmptyStr(storeGstNo) && storeGstNo.length() > 2) {
                String StateCode = storeGstNo.substring(0, 2);
                ArrayList<GstStateBean> gstStateBeans = SessionUtil.gstStateList(context);

                for (int i = 0; i < gstStateBeans.size(); i++) {
                    if (gstStateBeans.get(i).getStateCode().equalsIgnoreCase(StateCode)) {
                        stringBuilder.append("          State Name:").append(gstStateBeans.get(i).getStateName()).append(" Code:").append(gstStateBeans.get(i).getStateCode()).append(" \n");
                        break;
                    }
                }
            }


            // Company "68" is titled Tax Invoice, and every other company gets the retail invoice
            // title.
            if (CRMStringUtil.isNonEmptyStr(SessionUtil.getCompanyId(context)) && SessionUtil.getCompanyId(context).equalsIgnoreCase("68"))
                stringBuilder.append("          Tax Invoice \n");
            else
                stringBuilder.append("          Retail Invoice/Bill/Cash Memo \n");

            stringBuilder.append("___________________________\n");
            stringBuilder.append("   Bill              : ").append(billNo).append("\n");

            // The bill date defaults to now. A non-empty created_date in MM/dd/yyyy hh:mm:ss aa
            // form replaces it, and a parse failure keeps now. The output pattern has a single
            // slash, so splitting yields exactly a date part and a time part. Locale.US keeps
            // month names and AM/PM in English.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy/hh:mm aa", Locale.US);
            String cdate = sdf.format(new Date());
            if (CRMStringUtil.isNonEmptyStr(storeDate)) {

                SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.ENGLISH);
                try {
                    Date parsedate = inputFormat.parse(storeDate);
                    cdate = sdf.format(parsedate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            String[] splitDate = cdate.split("/");
            stringBuilder.append("   Date              : ").append(splitDate[0]).append("\n");
            stringBuilder.append("   Time              : ").append(splitDate[1]).append("\n");
            stringBuilder.append("   X'pert Advisor    : ").append(SessionUtil.getEmpName(context)).append("\n");
            if (CRMStringUtil.isNonEmptyStr(customerGstNo))
                stringBuilder.append("   GSTIN             : ").append(customerGstNo).append("\n");
            stringBuilder.append("\n");


            stringBuilder.append("Sr.No|Description|  RATE  | GST | QTY | AMOUNT\n");
            stringBuilder.append("___________________________\n");
            if (orderDetails != null) {
                StringBuilder itemNameSb = new StringBuilder();
                for (int i = 0; i < orderDetails.size(); i++) {
                    Order order = orderDetails.get(i);
                    // Each row prints serial, name, unit price, GST rate, zero-padded quantity and
                    // price times quantity. For example, unit price "50" and quantity "3" print
                    // "03" and an amount computed from 50 * 3 = 150.
                    String spaceOrder = order.getProduct().getQuantity();
                    if (spaceOrder.length() == 1)
                        spaceOrder = "0" + spaceOrder;
                    stringBuilder.append(" ").append(i + 1).append("  | ");
                    itemNameSb.delete(0, itemNameSb.length());
                    if (isVisibleName)
                        itemNameSb.append(order.getProduct().getProductName());
                    if (order.getProduct() != null && CRMStringUtil.isNonEmptyStr(order.getProduct().getVariantName()) && isVisibleVariant) {
                        itemNameSb.append(isVisibleName ? "-" : "").append(order.getProduct().getVariantName());
                    }
                    // ".00" is removed from the rate text, so a getValue result of "18.00" prints
                    // as "18%".
                    stringBuilder.append(itemNameSb).append(" | ").append(CRMStringUtil.getValue(order.getProduct().getPrimaryUnitPrice())).append(" | ").append(CRMStringUtil.getValue(order.getProduct().getGst()).replace(".00", "")).append("% | ").append(spaceOrder).append(" |").append(CRMStringUtil.getValue(Double.valueOf(order.getProduct().getPrimaryUnitPrice()) * Integer.parseInt(spaceOrder))).append("\n");
                    // The MRP line uses SalePrice formatted by getValueOnly and prints only when
                    // SalePrice is present.
                    if (CRMStringUtil.isNonEmptyStr(order.getProduct().getSalePrice())) {
                        String valueonly = CRMStringUtil.getValueOnly(order.getProduct().getSalePrice());
                        stringBuilder.append("     MRP: ").append(valueonly).append("\n");
                    }
                    // A positive discount percentage adds a discount line for normal items. Gift
                    // items get a dashed rule and a Free Gift line instead.
                    if (order.getProduct().getDiscountPercentage() > 0) {
                        if (!order.getProduct().isGift())
                            stringBuilder.append("   Discount @ ").append(order.getProduct().getDiscountPercentage()).append("%                 (-)").append(CRMStringUtil.getValue(order.getProduct().getDiscount())).append("\n");
                        else
                            stringBuilder.append("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _\n").append("   Free Gift  ").append(order.getProduct().getDiscountPercentage()).append("                   ").append(CRMStringUtil.getValue(order.getProduct().getDiscount())).append("\n");
                    }
                    stringBuilder.append("___________________________\n");


                    try {
                        totalproductcount += Integer.parseInt(order.getProduct().getQuantity());
                    } catch (Exception ex1) {
                        ex1.printStackTrace();
                    }

                    // Lines are bucketed by their GST text. "5", "12", "18" and "28", with or
                    // without ".0" or ".00", go to their slab, where the taxable value is amount
                    // with GST minus GST. "0" adds nothing, and any other value goes to the shared
                    // bucket, whose rate becomes that of the last such line. For example, GST
                    // "18", amount 118 and GST 18 add 18 tax and 100 taxable to the 18 slab.
                    if (order.getProduct().getGst() != null) {
                        if (order.getProduct().getGst().equalsIgnoreCase("0")) {
                            Double.parseDouble(order.getProduct().getGst());
                        } else if (order.getProduct().getGst().equalsIgnoreCase("5") || order.getProduct().getGst().equalsIgnoreCase("5.0") || order.getProduct().getGst().equalsIgnoreCase("5.00")) {
                            Pertage_5CGST = Double.parseDouble(order.getProduct().getGst());
                            T_5SGST_AMOUNT += Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
                            TOTAL5TaxValue += Double.parseDouble(CRMStringUtil.getValue(order.getAmountWithGST())) - Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
                        } else if (order.getProduct().getGst().equalsIgnoreCase("12.0") || order.getProduct().getGst().equalsIgnoreCase("12") || order.getProduct().getGst().equalsIgnoreCase("12.00")) {
                            Pertage_12CGST = Double.parseDouble(order.getProduct().getGst());
                            T_12SGST_AMOUNT += Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
                            TOTAL12TaxValue += Double.parseDouble(CRMStringUtil.getValue(order.getAmountWithGST())) - Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
                        } else if (order.getProduct().getGst().equalsIgnoreCase("18.0") || order.getProduct().getGst().equalsIgnoreCase("18") || order.getProduct().getGst().equalsIgnoreCase("18.00")) {
                            Pertage_18CGST = Double.parseDouble(order.getProduct().getGst());
                            T_18SGST_AMOUNT += Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
                            TOTAL18TaxValue += Double.parseDouble(CRMStringUtil.getValue(order.getAmountWithGST())) - Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
                        } else if (order.getProduct().getGst().equalsIgnoreCase("28.0") || order.getProduct().getGst().equalsIgnoreCase("28") || order.getProduct().getGst().equalsIgnoreCase("28.00")) {
                            Pertage_28CGST = Double.parseDouble(order.getProduct().getGst());
                            T_28SGST_AMOUNT += Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
                            TOTAL28TaxValue += Double.parseDouble(CRMStringUtil.getValue(order.getAmountWithGST())) - Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
                        } else {
                            Pertage_CGST = Double.parseDouble(order.getProduct().getGst());
                            TotalVATAmt += Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
                            cartTotalPrice += Double.parseDouble(CRMStringUtil.getValue(order.getAmountWithGST())) - Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));
                        }
                    }
                }
            }

            // Discount lines here use the cart_discount_name extra as the label and a fixed "Rs."
            // prefix instead of the session currency.
            if (cartdisPercent > 0) {
                if (cartdisPercent >= 10)
                    stringBuilder.append(cartdisname).append(" @ ").append(cartdisPercent).append("%     \t:Rs. ").append(CRMStringUtil.getValue(cartdis)).append("\n");
                else if (cartdisPercent == 100)
                    stringBuilder.append(cartdisname).append(" @ ").append(cartdisPercent).append("%    \t:Rs. ").append(CRMStringUtil.getValue(cartdis)).append("\n");
                else
                    stringBuilder.append(cartdisname).append(" @ ").append(cartdisPercent).append("%       \t:Rs. ").append(CRMStringUtil.getValue(cartdis)).append("\n");
            }
            if (cashdis > 0)
                stringBuilder.append(cashdisname).append(" Discount   ").append("      \t:Rs. ").append(CRMStringUtil.getValue(cashdis)).append("\n");

            // A slab prints only when at least one line fell into it, because its rate variable
            // stays 0 otherwise. Each slab prints SGST and CGST at half the rate on its taxable
            // value, each charging half its tax; the 18 example prints both at 9.0% on 100 with 9
            // each.
            if (Pertage_5CGST == 5) {
                stringBuilder.append("SGST @ ").append(Pertage_5CGST / 2).append("% on ").append(CRMStringUtil.getValue(TOTAL5TaxValue)).append("          :Rs. ").append(CRMStringUtil.getValue(T_5SGST_AMOUNT / 2)).append("\n");
                stringBuilder.append("CGST @ ").append(Pertage_5CGST / 2).append("% on ").append(CRMStringUtil.getValue(TOTAL5TaxValue)).append("          :Rs. ").append(CRMStringUtil.getValue(T_5SGST_AMOUNT / 2)).append("\n");
            }
            if (Pertage_12CGST == 12) {
                stringBuilder.append("SGST @ ").append(Pertage_12CGST / 2).append("% on ").append(CRMStringUtil.getValue(TOTAL12TaxValue)).append("        :Rs. ").append(CRMStringUtil.getValue(T_12SGST_AMOUNT / 2)).append("\n");
                stringBuilder.append("CGST @ ").append(Pertage_12CGST / 2).append("% on ").append(CRMStringUtil.getValue(TOTAL12TaxValue)).append("        :Rs. ").append(CRMStringUtil.getValue(T_12SGST_AMOUNT / 2)).append("\n");
            }
            if (Pertage_18CGST == 18) {
                stringBuilder.append("SGST @ ").append(Pertage_18CGST / 2).append("% on ").append(CRMStringUtil.getValue(TOTAL18TaxValue)).append("        :Rs. ").append(CRMStringUtil.getValue(T_18SGST_AMOUNT / 2)).append("\n");
                stringBuilder.append("CGST @ ").append(Pertage_18CGST / 2).append("% on ").append(CRMStringUtil.getValue(TOTAL18TaxValue)).append("        :Rs. ").append(CRMStringUtil.getValue(T_18SGST_AMOUNT / 2)).append("\n");
            }

            if (Pertage_28CGST == 28) {
                stringBuilder.append("SGST @ ").append(Pertage_28CGST / 2).append("% on ").append(CRMStringUtil.getValue(TOTAL28TaxValue)).append("        :Rs. ").append(CRMStringUtil.getValue(T_28SGST_AMOUNT / 2)).append("\n");
                stringBuilder.append("CGST @ ").append(Pertage_28CGST / 2).append("% on ").append(CRMStringUtil.getValue(TOTAL28TaxValue)).append("        :Rs. ").append(CRMStringUtil.getValue(T_28SGST_AMOUNT / 2)).append("\n");
            }

            // The shared bucket prints at half the last unmatched rate, on its combined taxable
            // value.
            if (Pertage_CGST != 0) {
                stringBuilder.append("SGST @ ").append(Pertage_CGST / 2).append("% on ").append(CRMStringUtil.getValue(cartTotalPrice)).append("        :Rs. ").append(CRMStringUtil.getValue(TotalVATAmt / 2)).append("\n");
                stringBuilder.append("CGST @ ").append(Pertage_CGST / 2).append("% on ").append(CRMStringUtil.getValue(cartTotalPrice)).append("        :Rs. ").append(CRMStringUtil.getValue(TotalVATAmt / 2)).append("\n");


            }

            // TOTAL TAX PAID adds all four slab taxes and the shared bucket.
            double totalGstAmt = T_5SGST_AMOUNT + T_12SGST_AMOUNT + T_18SGST_AMOUNT + T_28SGST_AMOUNT + TotalVATAmt;
            stringBuilder.append("TOTAL TAX PAID               :Rs. ").append(CRMStringUtil.getValue(totalGstAmt)).append("\n");
            stringBuilder.append("___________________________\n");
            // GRAND TOTAL shows the zero-padded item count and the totalPrice extra, not a sum of
            // the lines.
            double totalAmt = Double.parseDouble(totalPrice);
            if (totalproductcount > 9) {
                stringBuilder.append("GRAND TOTAL                | ").append(totalproductcount).append(" | ").append(CRMStringUtil.getValue(totalAmt)).append("\n");
            } else {
                stringBuilder.append("GRAND TOTAL               | 0").append(totalproductcount).append(" | ").append(CRMStringUtil.getValue(totalAmt)).append("\n");
            }


            if (paymentlist != null) {

                // For cash rows, the amount is read from the ChequeNo field and a Balance line
                // from Branch_Code. The Balance line shows only when Branch_Code is non-empty and
                // parses to non-zero. Other modes print Paid_Amt after the mode name, with padding
                // that differs for one specific mode.
                for (int i = 0; i < paymentlist.size(); i++) {
                    if (paymentlist.get(i).getPayment_Mode().equalsIgnoreCase("cash")) {
                        stringBuilder.append("Cash                   :").append(CRMStringUtil.getValue(paymentlist.get(i).getChequeNo())).append("\n");
                        try {
                            if (CRMStringUtil.isNonEmptyStr(paymentlist.get(i).getBranch_Code()) && Double.parseDouble(paymentlist.get(i).getBranch_Code()) != 0) {
                                try {
                                    stringBuilder.append("Balance                :").append(CRMStringUtil.getValue(paymentlist.get(i).getBranch_Code())).append("\n");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } catch (Exception ex1) {
                            ex1.printStackTrace();
                        }
                    } else if (paymentlist.get(i).getPayment_Mode().equalsIgnoreCase("paytm"))
                        stringBuilder.append("").append(paymentlist.get(i).getPayment_Mode()).append("                  :").append(CRMStringUtil.getValue(paymentlist.get(i).getPaid_Amt())).append("\n");
                    else
                        stringBuilder.append("").append(paymentlist.get(i).getPayment_Mode()).append("            :").append(CRMStringUtil.getValue(paymentlist.get(i).getPaid_Amt())).append("\n");
                }
                // Round-off here is the rounded value minus the total, the opposite sign to
                // onGetBillOthers. For example, 1234.56 shows 0.44 and Total Paid 1235.
                double roundoffamount = Math.round(totalAmt);
                stringBuilder.append("ROUND OFF AMOUNT       :").append(CRMStringUtil.getValue(roundoffamount - totalAmt)).append("\n");

                stringBuilder.append("Total Paid             :").append(CRMStringUtil.getValue(roundoffamount)).append("\n");
                stringBuilder.append("___________________________\n");
            }

            // These are fixed terms; the feedback email comes from the first company record.
            stringBuilder.append("1. All taxes are inclusive\n");
            stringBuilder.append("2. Goods once sold will not be taken back\n");
            stringBuilder.append("3. For any product related feedback query.\n please email on ").append(companyDetailDatas.get(0).getEmail()).append("\n");
            stringBuilder.append("\n");
            stringBuilder.append("                  Have a Nice Day \n");
            stringBuilder.append("      Thank You For Shopping With Us \n");
            stringBuilder.append("\n");
            stringBuilder.append("                  -: Powered By :-\n");

            stringBuilder.append("                www.crm-vendor.example\n");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * get Bill String
     */
    private static String onGetBillMen(Context context, Intent intent) {
        // This is the layout onGetBill uses for session company id "68". It has a store contact
        // block, customer name, phone and email, an HSN Code column filled from the product
        // description, a Final Invoice VALUE line and a paper-saving footer. Gift items print in a
        // separate section.
        ArrayList<Order> orderDetails = new ArrayList<>();
        ArrayList<Order> giftArrayList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        // The customer_email extra fills the Customer Email line, and store_PhoneNumber fills
        // Contact Details.
        String storeEmail = intent.getStringExtra("customer_email") != null ? intent.getStringExtra("customer_email") : "";
        String storePhoneNo = intent.getStringExtra("store_PhoneNumber") != null ? intent.getStringExtra("store_PhoneNumber") : "";
        String storeAddress = intent.getStringExtra("store_address") != null ? intent.getStringExtra("store_address") : "";
        String storeName = intent.getStringExtra("store_name") != null ? intent.getStringExtra("store_name") : "";
        String storeNameCom = intent.getStringExtra("store_name_com") != null ? intent.getStringExtra("store_name_com") : "";
        String storeDate = intent.getStringExtra("created_date") != null ? intent.getStringExtra("created_date") : "";
        storeAddress = intent.getStringExtra("store_address") != null ? intent.getStringExtra("store_address") : "";
        String storeGstNo = intent.getStringExtra("store_gst_no") != null ? intent.getStringExtra("store_gst_no") : "";
        if (intent.getParcelableArrayListExtra("printData") != null)
            orderDetails = intent.getParcelableArrayListExtra("printData");
        String totalPrice = intent.getStringExtra("totalPrice") != null ? intent.getStringExtra("totalPrice") : "0.0";
        String customerName = intent.getStringExtra("customer_name") != null ? intent.getStringExtra("customer_name") : "";
        String billNo = intent.getStringExtra("bill_no") != null ? intent.getStringExtra("bill_no") : "";
        String customerPhone = intent.getStringExtra("customer_phone") != null ? intent.getStringExtra("customer_phone") : "";

        String paymentmode = intent.getStringExtra("payment_mode") != null ? intent.getStringExtra("payment_mode") : "";

        String customerGstNo = intent.getStringExtra("customer_gst_no") != null ? intent.getStringExtra("customer_gst_no") : "";
        double cartdis = intent.getDoubleExtra("cart_discount", 0);
        double cartdisPercent = intent.getDoubleExtra("cart_discount_p", 0);
        double cashdis = intent.getDoubleExtra("cash_discount", 0);
        String cashdisname = intent.getStringExtra("cash_discount_name");
        String cartdisname = intent.getStringExtra("cart_discount_name");

        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        OrderDetailsEntity orderDetailsEntity = null;
        if (intent.hasExtra("order_id") && intent.getStringExtra("order_id") != null)
            orderDetailsEntity = generalDao.getOrderDetails(intent.getStringExtra("order_id"));
        double cartTotalPrice = 0;
        double TotalVATAmt = 0;
        int totalproductcount = 0;
        double totalPriceWithGst = 0;

        try {


            // onGetBill reaches this method only when the company id is "68", so this heading
            // prints on that path.
            if (CRMStringUtil.isNonEmptyStr(SessionUtil.getCompanyId(context)) && SessionUtil.getCompanyId(context).equalsIgnoreCase("68")) {
                stringBuilder.append("*");
                stringBuilder.append("Acme Apparel Company");
                stringBuilder.append("*");
                stringBuilder.append("\n");
            }


            List<CompanyDetailData> companyDetailDatas = SessionUtil.getCompanyDatialOffline(context);

            // The company name from the first company record is printed in full, without
            // truncation or length-based padding.
            stringBuilder.append("             ").append(companyDetailDatas.get(0).getName()).append("      ");
            stringBuilder.append("\n");

            if (!SessionUtil.getCompanyId(context).equalsIgnoreCase("143"))
                stringBuilder.append("               ").append(CRMStringUtil.isNonEmptyStr(storeNameCom) ? storeNameCom : storeName).append("\n");

            // The address, contact and GST lines always print, left empty when their extras are
            // missing.
            stringBuilder.append("Address        :").append(storeAddress).append("\n");

            stringBuilder.append("Contact Details: ").append(!CRMStringUtil.isNonEmptyStr(storePhoneNo) ? "" : storePhoneNo).append(" \n");
            stringBuilder.append("GST No         : ").append(!CRMStringUtil.isNonEmptyStr(storeGstNo) ? "" : storeGstNo).append(" \n");

            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("143")) {
                stringBuilder.append("CIN        : ").append(!CRMStringUtil.isNonEmptyStr(storeNameCom) ? storeName : storeNameCom).append("\n");
                stringBuilder.append(storeAddress).append("\n");
            }
            stringBuilder.append("____________________________________\n");
            stringBuilder.append("Tax Invoice No.: ").append(billNo).append("\n");
            stringBuilder.append("Date Time      : ").append(storeDate).append("\n");
            stringBuilder.append("____________________________________\n");

            stringBuilder.append("Customer Name  : ").append(customerName).append("\n");
            if (CRMStringUtil.isNonEmptyStr(customerGstNo))
                stringBuilder.append("Customer GST No: ").append(customerGstNo).append("\n");
            stringBuilder.append("Customer Phone : ").append(customerPhone).append("\n");
            stringBuilder.append("Customer Email : ").append(storeEmail).append("\n");
            stringBuilder.append("____________________________________\n");
            stringBuilder.append("Sr.No| ITEM |HSN Code|QTY| RATE |GST| AMOUNT \n");
            stringBuilder.append("____________________________________\n");
            // The ShowProductVariant rule is read only inside this block, so the gift names
            // further down do not follow it.
            if (orderDetails != null) {

                StringBuilder nameSb = new StringBuilder();
                AdminSetting generalAdminSetting = generalDao.getAdminSettingFlag("ShowProductVariant");
                boolean isVisibleName, isVisibleVariant;
                isVisibleName = generalAdminSetting == null || CRMStringUtil.isEmptyStr(generalAdminSetting.getDisplayOrder()) || generalAdminSetting.getDisplayOrder().equalsIgnoreCase("0");
                if (!isVisibleName) {
                    isVisibleName = generalAdminSetting.getDisplayOrder().equalsIgnoreCase("1");
                    isVisibleVariant = generalAdminSetting.getDisplayOrder().equalsIgnoreCase("2");
                } else isVisibleVariant = isVisibleName;
                for (int i = 0; i < orderDetails.size(); i++) {
                    Order order = orderDetails.get(i);
                    // The amount with GST is formatted once here and parsed back when the row
                    // prints.
                    String orderPrice = CRMStringUtil.getValue(order.getAmountWithGST());
                    // A non-gift item prints as three lines: serial and name, then description,
                    // quantity, price and GST amount ending in a bar, then the amount with GST on
                    // its own line.
                    if (!order.getProduct().isGift()) {


                        stringBuilder.append(" ").append(i + 1).append("  | ");
                        nameSb.delete(0, nameSb.length());
                        if (isVisibleName)
                            nameSb.append(order.getProduct().getProductName());
                        if (order.getProduct() != null && CRMStringUtil.isNonEmptyStr(order.getProduct().getVariantName()) && isVisibleVariant)
                            nameSb.append(isVisibleName ? "-" : "").append(order.getProduct().getVariantName());
                        stringBuilder.append(nameSb).append("\n");

                        String spaceOrder = order.getProduct().getQuantity();

                        if (spaceOrder.length() == 1)
                            spaceOrder = "0" + spaceOrder;

                        stringBuilder.append("    | ").append(CRMStringUtil.getValue(order.getProduct().getDescription())).append(" | ").append(spaceOrder).append(" | ").append(CRMStringUtil.getValue(order.getProductPrice())).append(" | ").append(CRMStringUtil.getValue(order.getGstAmount())).append("|").append("\n").append(CRMStringUtil.getValue(Double.parseDouble(orderPrice))).append("\n");
                        // The MRP is printed as the raw SalePrice text, without getValue
                        // formatting.
                        if (CRMStringUtil.isNonEmptyStr(order.getProduct().getSalePrice()))
                            stringBuilder.append("     MRP: ").append(order.getProduct().getSalePrice()).append("\n");
                        try {
                            TotalVATAmt += Double.parseDouble(CRMStringUtil.getValue(order.getGstAmount()));

                        } catch (Exception ex1) {
                            ex1.printStackTrace();
                        }
                        if (i == orderDetails.size() - 1)
                            stringBuilder.append("____________________________________\n");
                        else
                            stringBuilder.append("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _\n");

                        // The quantity feeds the count, taxable price and price-with-GST sums. A
                        // quantity that fails to parse leaves all three unchanged for this item.
                        try {
                            int productCount = Integer.parseInt(order.getProduct().getQuantity());
                            totalproductcount += productCount;
                            cartTotalPrice += order.getProductPrice() * productCount;
                            totalPriceWithGst += order.getAmountWithGST();
                            Double.parseDouble(order.getProduct().getPrimaryMrpValue());

                        } catch (Exception ex1) {
                            ex1.printStackTrace();
                        }


                    } else
                        giftArrayList.add(order);
                }
                // This recomputation from stored rows matches onGetBillOthers and overrides the
                // loop's taxable and tax sums.
                if (orderDetailsEntity != null) {
                    List<OrderProductEntity> cart_list = null;
                    try {
                        cart_list = generalDao.getOrderProductEntity(orderDetailsEntity.getVAT2ApplicableOn(), orderDetailsEntity.getOrder_Id());
                        cartTotalPrice = 0;
                        TotalVATAmt = 0;
                        for (OrderProductEntity orderProductEntity1 : cart_list) {
                            cartTotalPrice += Double.parseDouble(orderProductEntity1.getWithoutGSTAmt());
                            TotalVATAmt += Double.parseDouble(orderProductEntity1.getGST_VALUE());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (totalproductcount > 9) {
                    stringBuilder.append("   GRAND TOTAL| ").append(totalproductcount).append(" | ").append("             | ").append(CRMStringUtil.getValue(totalPriceWithGst)).append(" |").append("\n");
                } else {
                    stringBuilder.append("   GRAND TOTAL| 0").append(totalproductcount).append(" | ").append("            | ").append(CRMStringUtil.getValue(totalPriceWithGst)).append(" |").append("\n");
                }

                stringBuilder.append("____________________________________\n");
                // Percentages of 10 and above print the exact discount; lower ones print the
                // Math.round value.
                if (cartdisPercent > 0) {
                    if (cartdisPercent >= 10)
                        stringBuilder.append(" (-) Discount (").append(cartdisPercent).append("%)   \t:").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(cartdis)).append("\n");
                    else if (cartdisPercent == 100)
                        stringBuilder.append(" (-) Discount (").append(cartdisPercent).append("%)   \t:").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(cartdis)).append("\n");
                    else
                        stringBuilder.append(" (-) Discount (").append(cartdisPercent).append("%)   \t:").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(Math.round(cartdis))).append("\n");
                }

                if (cashdis > 0)
                    stringBuilder.append(cashdisname).append(" Discount   ").append("      \t:").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(cashdis)).append("\n");


                // After the tax lines comes Final Invoice VALUE. It uses the stored order amount
                // when the order was found, and otherwise the printData total with GST minus the
                // cash discount; for example, 1180 with a 30 cash discount prints 1150.
                stringBuilder.append("   Final TAXABLE VALUE          :").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(cartTotalPrice)).append("\n");
                // As in onGetBillOthers, the rate is half the first line's GST, and an empty list
                // throws here into the outer catch.
                double Pertage_CGST = Double.parseDouble(orderDetails.get(0).getProduct().getGst()) / 2;
                double TotalCGST_AMOUNT1 = TotalVATAmt / 2;
                stringBuilder.append("   SGST @ ").append(Pertage_CGST).append("%                  :").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(TotalCGST_AMOUNT1)).append("\n");
                stringBuilder.append("   CGST @ ").append(Pertage_CGST).append("%                  :").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(TotalCGST_AMOUNT1)).append("\n");
                stringBuilder.append("   TOTAL TAX PAID               :").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(TotalVATAmt)).append("\n");
                if (orderDetailsEntity != null)
                    stringBuilder.append("   Final Invoice VALUE          :").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(orderDetailsEntity.getOrder_Amt())).append("\n");
                else {
                    try {
                        stringBuilder.append("   Final Invoice VALUE          :").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(totalPriceWithGst - cashdis)).append("\n");
                    } catch (Exception ex1) {
                        stringBuilder.append("   Final Invoice VALUE          :").append(CRMStringUtil.getCurrency(context)).append(" ").append(CRMStringUtil.getValue(totalPriceWithGst)).append("\n");
                    }
                }
                stringBuilder.append("____________________________________\n");
            }
            // Gift names always include the variant when present, whatever the ShowProductVariant
            // setting says.
            if (giftArrayList.size() > 0) {
                stringBuilder.append("   GIFT ITEM NAME                    | QTY |\n");
                stringBuilder.append("____________________________________\n");

                StringBuilder giftnameSb = new StringBuilder();
                for (int i = 0; i < giftArrayList.size(); i++) {
                    Order order = giftArrayList.get(i);
                    stringBuilder.append("   ");
                    giftnameSb.delete(0, giftnameSb.length());
                    giftnameSb.append(order.getProduct().getProductName());
                    if (order.getProduct() != null && CRMStringUtil.isNonEmptyStr(order.getProduct().getVariantName()))
                        giftnameSb.append("-").append(order.getProduct().getVariantName());
                    stringBuilder.append(giftnameSb);
                    stringBuilder.append("\n");
                    stringBuilder.append("                                     | ").append(order.getProduct().getQuantity()).append("\n");


                }
                stringBuilder.append("____________________________________\n");
            }


            // The footer uses the first company record's phone and website, followed by fixed
            // closing lines.
            if (companyDetailDatas.size() > 0) {
                stringBuilder.append("    Customer Care No.    : ").append(companyDetailDatas.get(0).getPhone()).append("\n");
                stringBuilder.append("                        ").append(companyDetailDatas.get(0).getWebsite()).append("\n");
            }
            stringBuilder.append("____________________________________\n");
            stringBuilder.append("                    -: Powered By :-\n");
            stringBuilder.append("               __________________\n");
            stringBuilder.append("                  www.crm-vendor.example\n");
            stringBuilder.append("____________________________________\n");
            stringBuilder.append("      *** *Thanks for saving paper * *** \n");
            stringBuilder.append("      *** * Go Green   Go Digital * *** \n");


        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * Builds a thank-you message listing an order's items from stored rows; onGetBill calls it
     * when whats_sale_thanks_message exists. Item naming follows the order-id bill, but quantities
     * are tested as decimals and a fixed asterisk replaces the symbol argument.
     */
    static String onShoppingMessage(Context context, String orderId) {
        StringBuilder builder = new StringBuilder();
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        AdminSetting generalAdminSetting = generalDao.getAdminSettingFlag("ShowProductVariant");
        AdminSetting productMrpAdminSetting = generalDao.getAdminSettingFlag("orderProductMrp");
        boolean isVisibleName, isVisibleVariant;
        isVisibleName = generalAdminSetting == null || CRMStringUtil.isEmptyStr(generalAdminSetting.getDisplayOrder()) || generalAdminSetting.getDisplayOrder().equalsIgnoreCase("0");
        if (!isVisibleName) {
            isVisibleName = generalAdminSetting.getDisplayOrder().equalsIgnoreCase("1");
            isVisibleVariant = generalAdminSetting.getDisplayOrder().equalsIgnoreCase("2");
        } else isVisibleVariant = isVisibleName;

        // If getOrderDetails returns null, the next line throws NullPointerException out of the
        // method, because these lookups run before the try. The heading client is the order's
        // ServiceTaxApplicableOn party, found with getClientDataSingle.
        OrderDetailsEntity orderDetails = generalDao.getOrderDetails(orderId);
        ClientEntity vendorclientEntity = generalDao.getClientDataSingle(orderDetails.getServiceTaxApplicableOn());
        String addressId = "";
        AddressBean addressBean;
        // addressId ends up holding the address text of the client's AddressId record. It stays ""
        // when the client, its AddressId or the address record is missing.
        if (vendorclientEntity != null && CRMStringUtil.isNonEmptyStr(vendorclientEntity.getAddressId())) {
            addressBean = generalDao.getAddressBeanByAddress(vendorclientEntity.getAddressId());
            if (addressBean != null) addressId = addressBean.getAddress();
        }

        // These product rows use the same argument order as the order-id bill.
        List<OrderProductEntity> cart_list = generalDao.getOrderProductEntity(orderDetails.getOrder_Id(), orderDetails.getVAT2ApplicableOn());


        try {

            List<CompanyDetailData> companyDetails = SessionUtil.getCompanyDatialOffline(context);
            // Nothing is written unless a first, non-null company record exists, so the message is
            // "" when company details are missing.
            if (companyDetails.size() > 0) {
                CompanyDetailData detailData = companyDetails.get(0);
                if (detailData != null) {
                    if (CRMStringUtil.isNonEmptyStr(SessionUtil.getCompanyId(context)) && SessionUtil.getCompanyId(context).equalsIgnoreCase("68")) {
                        builder.append("*");
                        builder.append("Acme Apparel Company");
                        builder.append("*");
                        builder.append("\n");
                    }
                    if (detailData.getName() != null)
                        builder.append("-------").append(" *").append(detailData.getName()).append("* ").append("------\n");


                    if (vendorclientEntity != null && CRMStringUtil.isNonEmptyStr(vendorclientEntity.getClientName()))
                        builder.append("*").append(vendorclientEntity.getClientName()).append("*").append("\n");

                    if (CRMStringUtil.isNonEmptyStr(addressId))
                        builder.append(addressId).append("\n");

                    builder.append("\n" + "Dear customer,").append("\n\n");
                    builder.append("Thank You for shopping with us !!!\n\n");

                    builder.append("*You have purchased the following items :*\n\n");

                    // One reusable builder holds each item's name and is cleared before every paid
                    // or free entry.
                    StringBuilder orderProSb = new StringBuilder();
                    for (int i = 0; i < cart_list.size(); i++) {
                        OrderProductEntity order = cart_list.get(i);

                        // Quantities are parsed as doubles here, so "0.5" counts as a paid
                        // quantity. A paid entry is serial, name, a bar, then unit type and weight
                        // measure, ending with a newline.
                        if (CRMStringUtil.isNonEmptyStr(order.getQuantity()) && Double.parseDouble(order.getQuantity()) > 0) {
                            orderProSb.delete(0, orderProSb.length());
                            if (isVisibleName)
                                orderProSb.append(order.getProduct_Name());
                            String variantName = order.getVariant_Name();
                            if (CRMStringUtil.isNonEmptyStr(variantName) && isVisibleVariant)
                                orderProSb.append(isVisibleName ? "-" : "").append(variantName);
                            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("75")) {
                                String description = order.getDescription();
                                if (CRMStringUtil.isNonEmptyStr(description))
                                    orderProSb.append("-").append(description);
                            }
                            if (productMrpAdminSetting != null)
                                orderProSb.append("(").append("MRP : ").append(order.getProductMRP()).append(")");

                            builder.append(i + 1).append(") ").append(orderProSb).append(" | ");
                            if (CRMStringUtil.isNonEmptyStr(order.getUnitType()))
                                builder.append(order.getUnitType());
                            if (CRMStringUtil.isNonEmptyStr(order.getWeightMeasure()))
                                builder.append(",").append(order.getWeightMeasure());
                            builder.append("\n");
                        }
                        if (CRMStringUtil.isNonEmptyStr(order.getFreeqty()) && Double.parseDouble(order.getFreeqty()) > 0) {
                            orderProSb.delete(0, orderProSb.length());
                            if (isVisibleName)
                                orderProSb.append(order.getProduct_Name());
                            String variantName1 = order.getVariant_Name();
                            if (CRMStringUtil.isNonEmptyStr(variantName1) && isVisibleVariant)
                                orderProSb.append(isVisibleName ? "-" : "").append(variantName1);

                            if (SessionUtil.getCompanyId(context).equalsIgnoreCase("75")) {
                                String description = order.getDescription();
                                if (CRMStringUtil.isNonEmptyStr(description))
                                    orderProSb.append("-").append(description);
                            }

                            if (productMrpAdminSetting != null)
                                orderProSb.append("(").append("MRP : ").append(order.getProductMRP()).append(")");

                            // Because the paid entry already ended its line, a free entry after it
                            // starts with a newline and leaves a blank line. Without a paid entry,
                            // the free entry carries the asterisk-wrapped serial.
                            if (CRMStringUtil.isNonEmptyStr(order.getQuantity()) && Integer.parseInt(order.getQuantity()) > 0)
                                builder.append("\n").append(" ").append("");
                            else
                                builder.append("*").append(i + 1).append(")*").append(" ");

                            builder.append(" ").append(orderProSb).append(" | ");


                            if (CRMStringUtil.isNonEmptyStr(order.getFreeUnitType()))
                                builder.append(order.getFreeUnitType());
                            if (CRMStringUtil.isNonEmptyStr(order.getFreeWeightMeasure()))
                                builder.append(",").append(order.getFreeWeightMeasure());

                            builder.append(" ( *Free Quantity* )").append("\n");

                        }

                    }
                    // The closing greeting is added once after all items, even when no item
                    // printed.
                    builder.append("\n" + "     Hope you Visit us Again Soon.").append("\n");
                    builder.append("       Have a Nice Day !!!").append("\n");


                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // & becomes , and # becomes :: in every result of this method, while % is kept.
        return builder.toString().replace("&", ",").replace("#", "::");
    }


    /**
     * Builds a follow-up note to the contact named by clientName, signed with the first offline
     * profile's details, and returns it escaped like the other messages.
     */
    static String onLeadThanksMessage(Context context, String clientName) {
        StringBuilder builder = new StringBuilder();
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();


        try {

            List<CompanyDetailData> companyDetails = SessionUtil.getCompanyDatialOffline(context);
            List<ProfileBean> profileBeanList = SessionUtil.getProfileOffline(context);
            // The greeting and signature need a non-empty profile list. Otherwise only the company
            // website, if any, is returned.
            if (profileBeanList != null) {
                if (profileBeanList.size() > 0) {
                    ProfileBean profileBean = profileBeanList.get(0);
                    builder.append("Dear ").append(clientName).append(" ji,").append("\n");
                    builder.append("\n");

                    builder.append("I would like to thank you for giving your precious time to me.").append("\n");
                    builder.append("\n");

                    builder.append("It was a indeed a very nice meeting you, please feel free to ").append("contact us, in case of any further assistance.").append("\n");
                    builder.append("\n");

                    builder.append("My Coordinates are:").append("\n");
                    // Phone and email appear only when they are non-empty and pass CRMStringUtil's
                    // isValid and isValidMail checks.
                    if (CRMStringUtil.isNonEmptyStr(profileBean.getPhone()) && CRMStringUtil.isValid(profileBean.getPhone()))
                        builder.append(profileBean.getPhone()).append("\n");
                    if (CRMStringUtil.isNonEmptyStr(profileBean.getEmail_Address()) && CRMStringUtil.isValidMail(profileBean.getEmail_Address()))
                        builder.append(profileBean.getEmail_Address()).append("\n");
                    builder.append("\n");

                    builder.append("Warm regards,").append("\n");
                    // Name and designation lines are each skipped when empty, leaving the
                    // signature shorter rather than blank.
                    if (CRMStringUtil.isNonEmptyStr(profileBean.getEmp_Name())) builder.append(profileBean.getEmp_Name()).append("\n");
                    if (CRMStringUtil.isNonEmptyStr(profileBean.getDesignation())) builder.append(profileBean.getDesignation()).append("\n");

                    builder.append("\n" + "Thank You for shopping with us !!!").append("\n\n");

                }
            }
            // The website is appended even without a profile, and no newline follows it.
            if (companyDetails.size() > 0)
                builder.append(companyDetails.get(0).getWebsite());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same & and # replacement as onShoppingMessage is applied to the whole note.
        return builder.toString().replace("&", ",").replace("#", "::");
    }


}
