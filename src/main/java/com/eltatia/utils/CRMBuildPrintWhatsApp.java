/*
 * Turns a saved order into an Intent full of print extras and sends it to one of four outputs.
 * printVegaPrint targets BluetoothVegaActivity and printColorPrint targets BluetoothActivity. Both
 * read discounts, store, customer, payments and per-line prices through the GeneralDao, and both
 * end in performPrintWhatsAppPdf, which picks the output from the isWhatsApp code. If the customer
 * is missing locally but has a non-zero id, a builder stops, loads the client over the network,
 * and calls itself again with the same arguments. The colour builder also sets a tax-inclusive MRP
 * on each product, and an admin setting can make it swap the store.
 */
package com.eltatia.utils;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.eltatia.Model.Order;
import com.eltatia.Model.Product;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.PreviousNewOrderBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.PaymentDetails;
import com.eltatia.printer.BluetoothActivity;
import com.eltatia.printer.BluetoothVegaActivity;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import java.util.ArrayList;
import java.util.List;

public class CRMBuildPrintWhatsApp {

    /**
     * isWhatsApp is passed through unchanged to performPrintWhatsAppPdf, where 0 prints, 1 and 3
     * share, and 2 makes a PDF. The method may return early and finish later in a network
     * callback, so callers cannot assume the intent has been dispatched when it returns.
     */
    public static void printVegaPrint(final AppCompatActivity context, final PreviousNewOrderBean previousNewOrderBean, final int isWhatsApp, final GeneralDao generalDao) {
        Intent intent;
        intent = new Intent(context, BluetoothVegaActivity.class);
        intent.putExtra("order_id", previousNewOrderBean.getOrderID());
        intent.putExtra("totalPrice", previousNewOrderBean.getOrderAmount());
        // Each discount extra is added only when its string is non-empty, so the print screen sees
        // a missing key rather than zero. A non-numeric string would throw NumberFormatException
        // from parseDouble here.
        if (CRMStringUtil.isNonEmptyStr(previousNewOrderBean.getTotalDiscount())) {
            intent.putExtra("cart_discount", Double.parseDouble(previousNewOrderBean.getTotalDiscount()));
            intent.putExtra("cart_discount_name", previousNewOrderBean.getPercentageDiscountName());
        }
        if (CRMStringUtil.isNonEmptyStr(previousNewOrderBean.getDiscount())) {
            intent.putExtra("cart_discount_p", Double.parseDouble(previousNewOrderBean.getDiscount()));
        }

        if (CRMStringUtil.isNonEmptyStr(previousNewOrderBean.getCashDiscountAmount())) {
            intent.putExtra("cash_discount", Double.parseDouble(previousNewOrderBean.getCashDiscountAmount()));
            intent.putExtra("cash_discount_name", previousNewOrderBean.getCashDiscountName());
        }

        // getClientFrom names the selling store. The lookup includes deleted clients, so old
        // orders can still show their store details.
        ClientEntity clientEntity = generalDao.getClientEntityWithDeleted(previousNewOrderBean.getClientFrom());
        if (clientEntity != null) {
            intent.putExtra("store_id", clientEntity.getClientId());
            intent.putExtra("store_name", clientEntity.getClientName());
            intent.putExtra("store_gst_no", clientEntity.getGstIn());
            intent.putExtra("store_PhoneNumber", clientEntity.getPhoneNumber());
            intent.putExtra("store_name_com", clientEntity.getCommunicationSkills());
            // The address needs a second lookup by address id, and store_address is left unset
            // when either the id or the row is missing.
            if (CRMStringUtil.isNonEmptyStr(clientEntity.getAddressId())) {
                AddressBean addressBean = generalDao.getAddressBeanByAddress(clientEntity.getAddressId());
                if (addressBean != null)
                    intent.putExtra("store_address", addressBean.getFullAddress());
            }
        }

        ClientEntity customClientEntity = generalDao.getClientEntityWithDeleted(previousNewOrderBean.getClientId());
        if (customClientEntity != null) {
            intent.putExtra("customer_name", customClientEntity.getClientName());
            intent.putExtra("customer_email", customClientEntity.getEmail());
            intent.putExtra("customer_phone", customClientEntity.getPhoneNumber());
            // A client id of "0" or an empty id means there is no customer, so the order prints
            // without customer extras instead of going to the network.
            intent.putExtra("customer_gst_no", customClientEntity.getGstIn());
        } else if (CRMStringUtil.isNonEmptyStr(previousNewOrderBean.getClientId()) && !previousNewOrderBean.getClientId().equalsIgnoreCase("0")) {
            // Customer not stored locally: load it from the server, then print again
            CRMNetworkUtil.LoadSingleClientData(context, true, previousNewOrderBean.getClientId(), new CRMResponseListener() {
                @Override
                public void onFail(String failMsg, int requestId) {
                    // Setting the id to "0" makes the retry skip this branch, so a failed load
                    // still prints, just without customer details.
                    previousNewOrderBean.setClientId("0");
                    printVegaPrint(context, previousNewOrderBean, isWhatsApp, generalDao);
                }

                @Override
                public void onResponse(Object model, int requestId) {
                    // A null model ends the flow with no print and no share.
                    if (model != null) {
                        printVegaPrint(context, previousNewOrderBean, isWhatsApp, generalDao);
                    }
                }
            }, true);
            return;
        }
        // Payments are looked up by the local order id first, then by the server order id. If
        // neither finds any, a single "Cash" entry is used, so the payment_list extra is never
        // empty.
        List<PaymentDetails> tempStagePayments = new ArrayList<>(generalDao.getPaymentDetailsByCustomOrderId(previousNewOrderBean.getOrderID()));
        if (tempStagePayments.size() == 0) {
            tempStagePayments = generalDao.getPaymentDetailsByOrderId(previousNewOrderBean.getServerOrderId());
        }

        if (tempStagePayments.size() == 0) {
            tempStagePayments.add(new PaymentDetails("Cash", "", "", ""));
        }
        // putParcelableArrayListExtra needs an ArrayList, and the DAO fallback is only typed as
        // List, so the entries are copied.
        ArrayList<PaymentDetails> list = new ArrayList<>();
        for (PaymentDetails payment : tempStagePayments) {
            list.add(payment);
        }
        intent.putParcelableArrayListExtra("payment_list", list);
        intent.putExtra("bill_no", "" + previousNewOrderBean.getBillNo());
        intent.putExtra("created_date", previousNewOrderBean.getOrderDate());

        // Builds one Order per product line. The unit price gets the product's own percentage
        // discount first, then the order-wide percentage from getDiscount. Example: price 200 with
        // a 10% product discount gives 180, and a 5% order discount then gives 171. Quantity 3
        // makes 513 before tax.
        ArrayList<Order> orders = new ArrayList<>();
        for (OrderProductEntity entity : previousNewOrderBean.getProductsList()) {
            Order order = new Order();
            Product product = new Product(entity);
            double productPrice = Double.parseDouble(product.getPrimaryUnitPrice());
            // Only the product-discount step is wrapped in try/catch. A bad value there is printed
            // and skipped, leaving the price undiscounted, while parse failures elsewhere in the
            // loop still throw.
            if (CRMStringUtil.isNonEmptyStr(product.getDiscount()))
                try {
                    double tempProductDiscount = product.getDiscountPercentage();
                    if (tempProductDiscount != 0) {
                        productPrice = (productPrice - ((tempProductDiscount * productPrice) / 100));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            double orderDiscount = CRMStringUtil.isNonEmptyStr(previousNewOrderBean.getDiscount()) ? Double.parseDouble(previousNewOrderBean.getDiscount()) : 0;
            if (orderDiscount != 0) {
                productPrice = (productPrice - ((orderDiscount * productPrice) / 100));
            }
            order.setProductPrice(productPrice);
            double amount = productPrice * Integer.parseInt(product.getQuantity());
            order.setAmountWithOutGST(amount);

            //Tax Calculation Here
            double taxValue = Double.parseDouble(CRMStringUtil.getValue((amount * Double.parseDouble(product.getGst())) / 100));
            order.setGstAmount(taxValue);
            order.setAmountWithGST(Math.abs(amount + taxValue));
            order.setProduct(product);
            orders.add(order);
        }
        intent.putParcelableArrayListExtra("printData", orders);
        intent.putExtra("order_id", previousNewOrderBean.getOrderID());

        performPrintWhatsAppPdf(isWhatsApp, intent, context, customClientEntity, clientEntity, previousNewOrderBean);
    }

    /**
     * Follows the same flow as printVegaPrint, but sends a single payment_mode string instead of a
     * payment list. It also adds store_pan_number from getDegree and writes a tax-inclusive MRP
     * into each product.
     */
    public static void printColorPrint(final AppCompatActivity context, final PreviousNewOrderBean previousNewOrderBean, final int isWhatsApp, final GeneralDao generalDao) {
        Intent intent;
        intent = new Intent(context, BluetoothActivity.class);
        intent.putExtra("totalPrice", previousNewOrderBean.getOrderAmount());
        intent.putExtra("order_id", previousNewOrderBean.getOrderID());
        if (CRMStringUtil.isNonEmptyStr(previousNewOrderBean.getTotalDiscount())) {
            intent.putExtra("cart_discount", Double.parseDouble(previousNewOrderBean.getTotalDiscount()));
            intent.putExtra("cart_discount_name", previousNewOrderBean.getPercentageDiscountName());
        }
        if (CRMStringUtil.isNonEmptyStr(previousNewOrderBean.getDiscount())) {
            intent.putExtra("cart_discount_p", Double.parseDouble(previousNewOrderBean.getDiscount()));
        }

        if (CRMStringUtil.isNonEmptyStr(previousNewOrderBean.getCashDiscountAmount())) {
            intent.putExtra("cash_discount", Double.parseDouble(previousNewOrderBean.getCashDiscountAmount()));
            intent.putExtra("cash_discount_name", previousNewOrderBean.getCashDiscountName());
        }

        // When the DMSVansaleorderInvoice setting exists, the store is replaced by the client
        // named in the customer's getClientSource, unless that source is empty or "0". The
        // replacement comes from getClientEntity, so it can be null, and then no store extras are
        // added.
        AdminSetting vanSale = generalDao.getAdminSettingFlag("DMSVansaleorderInvoice");
        ClientEntity clientEntity = generalDao.getClientEntityWithDeleted(previousNewOrderBean.getClientFrom());
        if (vanSale != null) {
            ClientEntity tempClientEntity = generalDao.getClientEntity(previousNewOrderBean.getClientId());
            String clientFrom = tempClientEntity != null ? tempClientEntity.getClientSource() : null;
            if (CRMStringUtil.isNonEmptyStr(clientFrom) && !clientFrom.equalsIgnoreCase("0")) {
                ClientEntity tempClientFromEntity = generalDao.getClientEntity(clientFrom);
                clientEntity = tempClientFromEntity;
            }
        }
        if (clientEntity != null) {
            intent.putExtra("store_id", clientEntity.getClientId());
            intent.putExtra("store_name", clientEntity.getClientName());
            intent.putExtra("store_gst_no", clientEntity.getGstIn());
            intent.putExtra("store_PhoneNumber", clientEntity.getPhoneNumber());
            intent.putExtra("store_name_com", clientEntity.getCommunicationSkills());
            intent.putExtra("store_pan_number", clientEntity.getDegree());
            if (CRMStringUtil.isNonEmptyStr(clientEntity.getAddressId())) {
                AddressBean addressBean = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAddressBeanByAddress(clientEntity.getAddressId());
                if (addressBean != null)
                    intent.putExtra("store_address", addressBean.getFullAddress());
            }
        }

        ClientEntity customClientEntity = generalDao.getClientEntityWithDeleted(previousNewOrderBean.getClientId());
        if (customClientEntity != null) {
            intent.putExtra("customer_name", customClientEntity.getClientName());
            intent.putExtra("customer_email", customClientEntity.getEmail());
            intent.putExtra("customer_phone", customClientEntity.getPhoneNumber());
            intent.putExtra("customer_gst_no", customClientEntity.getGstIn());
        } else if (CRMStringUtil.isNonEmptyStr(previousNewOrderBean.getClientId()) && !previousNewOrderBean.getClientId().equalsIgnoreCase("0")) {
            // Customer not stored locally: load it from the server, then print again
            CRMNetworkUtil.LoadSingleClientData(context, true, previousNewOrderBean.getClientId(), new CRMResponseListener() {
                @Override
                public void onFail(String failMsg, int requestId) {
                    // Setting the id to "0" makes the retry print without customer extras instead
                    // of looping back to the network.
                    previousNewOrderBean.setClientId("0");
                    printColorPrint(context, previousNewOrderBean, isWhatsApp, generalDao);
                }

                @Override
                public void onResponse(Object model, int requestId) {
                    if (model != null) {
                        printColorPrint(context, previousNewOrderBean, isWhatsApp, generalDao);
                    }
                }
            }, true);
            return;
        }

        // One payment row is matched by either order id. Without one, the mode defaults to "Cash".
        PaymentDetails paymentDetails = generalDao.getPaymentDetailsSingle(previousNewOrderBean.getOrderID(), previousNewOrderBean.getServerOrderId());
        intent.putExtra("payment_mode", paymentDetails != null ? paymentDetails.getPayment_Mode() : "Cash");
        intent.putExtra("bill_no", "" + previousNewOrderBean.getBillNo());
        intent.putExtra("created_date", previousNewOrderBean.getOrderDate());


        ArrayList<Order> orders = new ArrayList<>();
        for (OrderProductEntity entity : previousNewOrderBean.getProductsList()) {
            Order order = new Order();
            Product product = new Product(entity);
            double productPrice = Double.parseDouble(product.getPrimaryUnitPrice());

            // The MRP shown is the undiscounted unit price plus GST, rounded to a whole number.
            // Example: 99 at 5% is 103.95, shown as 104. A zero price skips the tax step.
            if (productPrice != 0) {
                double taxPrice = productPrice + ((productPrice * Double.parseDouble(product.getGst())) / 100);
                taxPrice = Math.round(taxPrice);
                product.setPrimaryMrpValue(CRMStringUtil.getValue(taxPrice));
            } else {
                product.setPrimaryMrpValue(CRMStringUtil.getValue(productPrice));
            }

            // Discounts and tax are applied the same way as in the Vega builder, but
            // amountWithOutGST is not set here.
            if (CRMStringUtil.isNonEmptyStr(product.getDiscount()))
                try {
                    double tempProductDiscount = product.getDiscountPercentage();
                    if (tempProductDiscount != 0) {
                        productPrice = (productPrice - ((tempProductDiscount * productPrice) / 100));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            double orderDiscount = CRMStringUtil.isNonEmptyStr(previousNewOrderBean.getDiscount()) ? Double.parseDouble(previousNewOrderBean.getDiscount()) : 0;
            if (orderDiscount != 0) {
                productPrice = (productPrice - ((orderDiscount * productPrice) / 100));
            }
            order.setProductPrice(productPrice);
            double amount = productPrice * Integer.parseInt(product.getQuantity());

            //Tax Calculation Here
            double taxValue = Double.parseDouble(CRMStringUtil.getValue((amount * Double.parseDouble(product.getGst())) / 100));
            order.setGstAmount(taxValue);
            order.setAmountWithGST(Math.abs(amount + taxValue));
            order.setProduct(product);
            orders.add(order);
        }
        intent.putParcelableArrayListExtra("printData", orders);
        intent.putExtra("order_id", previousNewOrderBean.getOrderID());
        performPrintWhatsAppPdf(isWhatsApp, intent, context, customClientEntity, clientEntity, previousNewOrderBean);
    }

    /**
     * Dispatches the finished intent by mode. 0 opens the print activity. 1 shares with both
     * client entities. 2 renders a bill PDF from the intent's extras and opens WhatsApp with it,
     * with any failure printed and swallowed. 3 shares to the customer_phone extra, which
     * getStringExtra returns as null when no customer was found. Any other value does nothing.
     */
    public static void performPrintWhatsAppPdf(final int isWhatsApp, Intent intent, final AppCompatActivity context, ClientEntity customClientEntity, ClientEntity clientEntity, PreviousNewOrderBean previousNewOrderBean) {

        switch (isWhatsApp) {
            case 0:
                context.startActivity(intent);
                break;
            case 1:
                DialogUtil.shareSellWhatsApp(context, intent, customClientEntity, clientEntity);
                break;
            case 2:
                try {
                    String shopActPathPDF = CRMBillGenerateUtil.onGetBill(context, intent, true);
                    DialogUtil.openWhatsAppByPdf(context, shopActPathPDF, previousNewOrderBean.getOrderID());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                DialogUtil.shareSellWhatsApp(context, intent, intent.getStringExtra("customer_phone"));
                break;
        }

    }
}
