/*
 * Holds one order's totals, discounts, tax components, scheme values, order flags and line lists
 * as plain mutable fields with matching getters and setters, and moves a subset of them between
 * Android components through Parcelable. writeToParcel writes fields in a fixed sequence and the
 * protected Parcel constructor reads them back in that same sequence, reached through CREATOR. Any
 * field added to, removed from or reordered in one of those two methods must be changed
 * identically in the other. Otherwise every later read shifts and picks up the wrong values.
 * Fields outside that sequence are not carried and come back at their declared defaults after a
 * round trip.
 */
package com.eltatia.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderDetailModel  implements Parcelable {
    /**
     * The seven scheme values are kept as Strings, not numbers, and are the first seven entries
     * written to and read from the Parcel.
     */
    private String     SchemeId;
    private String      SchCode;
    private String      SchDetailsId;
    private String      SchDisc;
    private String      SchDiscType;
    private String      SchDiscAmt;
    private String      SchFreeQty;
    /**
     * Starts as an empty list so a model built with the no-arg constructor can be added to at
     * once; the Parcel constructor replaces this instance with the list it reads.
     */
    private List<Order> order = new ArrayList<>();
    private int    totalQuantity;
    private int    totalFreeQuantity;
    private double totalOrderAmount;
    private double totalOrderAmountWithoutGST;
    /**
     * These discount fields start at 0.0, so an order with no discount applied reports zero rather
     * than needing a null check.
     */
    private double appliedPercentageOrderDiscount      = 0.0;
    private double appliedPercentageOrderDiscountValue = 0.0;
    private double appliedPercentageOrderDiscountValueWithOutGst = 0.0;
    private double appliedCashOrderDiscountValue = 0.0;
    private double appliedCashOrderDiscountValueWithOutGst = 0.0;
    private double schDiscAmtValue =0.0;
    private double schDiscAmtWithOutGst =0.0;
    /**
     * Both free-product lists start empty and are parceled as typed lists of
     * ProductVariantInventoryEntity, the first before the second; swapping their read or write
     * order would swap their contents on the receiving side.
     */
    private ArrayList<ProductVariantInventoryEntity> orderDetailsSchemeFreeProductVariantInventoryEntityList =new ArrayList<>();
    private ArrayList<ProductVariantInventoryEntity> orderDetailsSchemeFreeProductVariantInventoryEntityList2 =new ArrayList<>();
    /**
     * Both flags travel through the Parcel as a single byte each, 1 for true and 0 for false.
     */
    private boolean isTesterOrder;
    private boolean isConsumerOrder;
    private String pendingOrderDate;
    private String previousAddedBy;
    private String billDiscountPer;
    private String cashDiscountType;
    private double calculatedPercentageFixedDiscount;
    private double CGST;
    private double SGST;
    private double IGST;
    private String proDivisionInfo5;
    private double totalMrp;
    /**
     * Not part of the Parcel sequence, so an instance recreated from a Parcel holds the fresh
     * empty list from this initializer, not the sender's entries.
     */
    private ArrayList<OrderProductEntity>valueOrderProductEntityArrayList = new ArrayList<>();
    /**
     * Not written to the Parcel, so it is null on any instance recreated by CREATOR.
     */
    private JSONObject customerCreationJson;
    /**
     * Written and read as the final int of the Parcel sequence, after both free-product lists.
     */
    private int schFreeQty2;
    private String shippingAddress;
    /**
     * Unlike shippingAddress, this field is not in the Parcel sequence and comes back null after a
     * round trip.
     */
    private String billingAddress;
    /**
     * From here through orderDetailsClaimAmountSlabWithoutGst, none of these fields is parceled; a
     * recreated instance has 0.0 for each double and null for orderDetailsCliamScheme.
     */
    private double productPriceFreeQuantityPriceDisc;
    private double productPriceFreeQuantityPriceDiscWithGst;
    private double productPriceFreeQuantityPriceDscGst;
    private double orderDetailsClaimAmount;
    private double orderDetailsClaimAmountWithoutGst;
    private String orderDetailsCliamScheme;
    private double orderDetailsClaimAmounMandatetWithoutGst;
    private double orderDetailsClaimAmountSlabWithoutGst;
    /**
     * Leaves every field at its declared initial value: empty lists where an initializer exists,
     * 0.0 or 0 for numbers, false for flags and null for the rest.
     */
    public OrderDetailModel() {
    }

    /**
     * Field initializers run before this body, and each read then overwrites its field; reads must
     * mirror writeToParcel exactly, e.g. the twelfth String read is shippingAddress because it is
     * the twelfth String written.
     */
    protected OrderDetailModel(Parcel in) {
        SchemeId = in.readString();
        SchCode = in.readString();
        SchDetailsId = in.readString();
        SchDisc = in.readString();
        SchDiscType = in.readString();
        SchDiscAmt = in.readString();
        SchFreeQty = in.readString();
        pendingOrderDate = in.readString();
        previousAddedBy = in.readString();
        billDiscountPer = in.readString();
        cashDiscountType = in.readString();
        shippingAddress = in.readString();
        // createTypedArrayList rebuilds each element with Order.CREATOR; if the sender's list was
        // null, it returns null, so order can be null here despite its initializer.
        order = in.createTypedArrayList(Order.CREATOR);
        totalQuantity = in.readInt();
        totalFreeQuantity = in.readInt();
        totalOrderAmount = in.readDouble();
        totalOrderAmountWithoutGST = in.readDouble();
        appliedPercentageOrderDiscount = in.readDouble();
        appliedPercentageOrderDiscountValue = in.readDouble();
        appliedPercentageOrderDiscountValueWithOutGst = in.readDouble();
        appliedCashOrderDiscountValue = in.readDouble();
        appliedCashOrderDiscountValueWithOutGst = in.readDouble();
        schDiscAmtValue = in.readDouble();
        schDiscAmtWithOutGst = in.readDouble();
        // Any non-zero byte counts as true, matching the 1 that writeToParcel writes for true.
        isTesterOrder = in.readByte() != 0;
        isConsumerOrder = in.readByte() != 0;
        calculatedPercentageFixedDiscount = in.readDouble();
        CGST = in.readDouble();
        SGST = in.readDouble();
        IGST = in.readDouble();
        // proDivisionInfo5 is the only String read after the first twelve, sitting between IGST
        // and totalMrp in the sequence.
        proDivisionInfo5 = in.readString();
        totalMrp = in.readDouble();
        // The two free-product lists are read back in the order they were written, the first list
        // then the second.
        orderDetailsSchemeFreeProductVariantInventoryEntityList = in.createTypedArrayList(ProductVariantInventoryEntity.CREATOR);
        orderDetailsSchemeFreeProductVariantInventoryEntityList2 = in.createTypedArrayList(ProductVariantInventoryEntity.CREATOR);
        // Last value read; anything appended to writeToParcel after schFreeQty2 must be read after
        // this line.
        schFreeQty2 = in.readInt();
    }

    /**
     * Android finds this static field by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<OrderDetailModel> CREATOR = new Creator<OrderDetailModel>() {
        @Override
        public OrderDetailModel createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which performs all the field reads.
            return new OrderDetailModel(in);
        }

        @Override
        public OrderDetailModel[] newArray(int size) {
            // Lets Android allocate typed arrays of this model when unparceling arrays; elements
            // start null and are filled separately.
            return new OrderDetailModel[size];
        }
    };

    public String getSchemeId() {
        return SchemeId;
    }

    public void setSchemeId(String schemeId) {
        SchemeId = schemeId;
    }

    public String getSchCode() {
        return SchCode;
    }

    public void setSchCode(String schCode) {
        SchCode = schCode;
    }

    public String getSchDetailsId() {
        return SchDetailsId;
    }

    public void setSchDetailsId(String schDetailsId) {
        SchDetailsId = schDetailsId;
    }

    public String getSchDisc() {
        return SchDisc;
    }

    public void setSchDisc(String schDisc) {
        SchDisc = schDisc;
    }

    public String getSchDiscType() {
        return SchDiscType;
    }

    public void setSchDiscType(String schDiscType) {
        SchDiscType = schDiscType;
    }

    public String getSchDiscAmt() {
        return SchDiscAmt;
    }

    public void setSchDiscAmt(String schDiscAmt) {
        SchDiscAmt = schDiscAmt;
    }

    public String getSchFreeQty() {
        return SchFreeQty;
    }

    public void setSchFreeQty(String schFreeQty) {
        SchFreeQty = schFreeQty;
    }

    public int getSchFreeQty2() {
        return schFreeQty2;
    }

    public void setSchFreeQty2(int schFreeQty2) {
        this.schFreeQty2 = schFreeQty2;
    }

    public List<Order> getOrder() {
        // Returns the held list itself, so adding or removing items through the result changes
        // this model's contents directly.
        return order;
    }

    public void setOrder(List<Order> order) {
        // Stores the given reference as is; a null passed here is written as a null list and read
        // back as null.
        this.order = order;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public int getTotalFreeQuantity() {
        return totalFreeQuantity;
    }

    public void setTotalFreeQuantity(int totalFreeQuantity) {
        this.totalFreeQuantity = totalFreeQuantity;
    }

    public double getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public void setTotalOrderAmount(double totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }

    public double getTotalOrderAmountWithoutGST() {
        return totalOrderAmountWithoutGST;
    }

    public void setTotalOrderAmountWithoutGST(double totalOrderAmountWithoutGST) {
        this.totalOrderAmountWithoutGST = totalOrderAmountWithoutGST;
    }

    public double getAppliedPercentageOrderDiscount() {
        return appliedPercentageOrderDiscount;
    }

    public void setAppliedPercentageOrderDiscount(double appliedPercentageOrderDiscount) {
        this.appliedPercentageOrderDiscount = appliedPercentageOrderDiscount;
    }

    public double getAppliedPercentageOrderDiscountValue() {
        return appliedPercentageOrderDiscountValue;
    }

    public void setAppliedPercentageOrderDiscountValue(double appliedPercentageOrderDiscountValue) {
        this.appliedPercentageOrderDiscountValue = appliedPercentageOrderDiscountValue;
    }

    public ArrayList<ProductVariantInventoryEntity> getOrderDetailsSchemeFreeProductVariantInventoryEntityList() {
        // Returns the stored list, not a copy; callers that modify it change what writeToParcel
        // will send.
        return orderDetailsSchemeFreeProductVariantInventoryEntityList;
    }

    public void setOrderDetailsSchemeFreeProductVariantInventoryEntityList(ArrayList<ProductVariantInventoryEntity> orderDetailsSchemeFreeProductVariantInventoryEntityList) {
        this.orderDetailsSchemeFreeProductVariantInventoryEntityList = orderDetailsSchemeFreeProductVariantInventoryEntityList;
    }

    public ArrayList<ProductVariantInventoryEntity> getOrderDetailsSchemeFreeProductVariantInventoryEntityList2() {
        // Same shared-reference behaviour as the first free-product list; this is the second of
        // the two lists in the Parcel sequence.
        return orderDetailsSchemeFreeProductVariantInventoryEntityList2;
    }

    public void setOrderDetailsSchemeFreeProductVariantInventoryEntityList2(ArrayList<ProductVariantInventoryEntity> orderDetailsSchemeFreeProductVariantInventoryEntityList2) {
        this.orderDetailsSchemeFreeProductVariantInventoryEntityList2 = orderDetailsSchemeFreeProductVariantInventoryEntityList2;
    }

    public boolean isTesterOrder() {
        return isTesterOrder;
    }

    public void setTesterOrder(boolean testerOrder) {
        isTesterOrder = testerOrder;
    }

    public boolean isConsumerOrder() {
        return isConsumerOrder;
    }

    public void setConsumerOrder(boolean consumerOrder) {
        isConsumerOrder = consumerOrder;
    }

    public String getPendingOrderDate() {
        return pendingOrderDate;
    }

    public void setPendingOrderDate(String pendingOrderDate) {
        this.pendingOrderDate = pendingOrderDate;
    }

    public String getPreviousAddedBy() {
        return previousAddedBy;
    }

    public void setPreviousAddedBy(String previousAddedBy) {
        this.previousAddedBy = previousAddedBy;
    }

    public String getBillDiscountPer() {
        return billDiscountPer;
    }

    public void setBillDiscountPer(String billDiscountPer) {
        this.billDiscountPer = billDiscountPer;
    }

    public String getCashDiscountType() {
        return cashDiscountType;
    }

    public void setCashDiscountType(String cashDiscountType) {
        this.cashDiscountType = cashDiscountType;
    }

    public double getAppliedCashOrderDiscountValue() {
        return appliedCashOrderDiscountValue;
    }

    public void setAppliedCashOrderDiscountValue(double appliedCashOrderDiscountValue) {
        this.appliedCashOrderDiscountValue = appliedCashOrderDiscountValue;
    }

    public double getCGST() {
        return CGST;
    }

    public void setCGST(double CGST) {
        this.CGST = CGST;
    }

    public double getSGST() {
        return SGST;
    }

    public void setSGST(double SGST) {
        this.SGST = SGST;
    }

    public double getIGST() {
        return IGST;
    }

    public void setIGST(double IGST) {
        this.IGST = IGST;
    }

    public double getAppliedPercentageOrderDiscountValueWithOutGst() {
        return appliedPercentageOrderDiscountValueWithOutGst;
    }

    public void setAppliedPercentageOrderDiscountValueWithOutGst(double appliedPercentageOrderDiscountValueWithOutGst) {
        this.appliedPercentageOrderDiscountValueWithOutGst = appliedPercentageOrderDiscountValueWithOutGst;
    }

    public double getAppliedCashOrderDiscountValueWithOutGst() {
        return appliedCashOrderDiscountValueWithOutGst;
    }

    public void setAppliedCashOrderDiscountValueWithOutGst(double appliedCashOrderDiscountValueWithOutGst) {
        this.appliedCashOrderDiscountValueWithOutGst = appliedCashOrderDiscountValueWithOutGst;
    }

    public double getSchDiscAmtWithOutGst() {
        return schDiscAmtWithOutGst;
    }

    public void setSchDiscAmtWithOutGst(double schDiscAmtWithOutGst) {
        this.schDiscAmtWithOutGst = schDiscAmtWithOutGst;
    }

    public double getSchDiscAmtValue() {
        return schDiscAmtValue;
    }

    public void setSchDiscAmtValue(double schDiscAmtValue) {
        this.schDiscAmtValue = schDiscAmtValue;
    }

    public double getCalculatedPercentageFixedDiscount() {
        return calculatedPercentageFixedDiscount;
    }

    public void setCalculatedPercentageFixedDiscount(double calculatedPercentageFixedDiscount) {
        this.calculatedPercentageFixedDiscount = calculatedPercentageFixedDiscount;
    }

    public String getProDivisionInfo5() {
        return proDivisionInfo5;
    }

    public void setProDivisionInfo5(String proDivisionInfo5) {
        this.proDivisionInfo5 = proDivisionInfo5;
    }

    public ArrayList<OrderProductEntity> getValueOrderProductEntityArrayList() {
        // Returns the stored list directly; its contents exist only in this process, since the
        // list is never parceled.
        return valueOrderProductEntityArrayList;
    }

    public void setValueOrderProductEntityArrayList(ArrayList<OrderProductEntity> valueOrderProductEntityArrayList) {
        this.valueOrderProductEntityArrayList = valueOrderProductEntityArrayList;
    }

    public JSONObject getCustomerCreationJson() {
        // The JSONObject is held by reference only and stays local to this instance, as it is
        // outside the Parcel sequence.
        return customerCreationJson;
    }

    public void setCustomerCreationJson(JSONObject customerCreationJson) {
        this.customerCreationJson = customerCreationJson;
    }
    public double getTotalMrp() {
        return totalMrp;
    }

    public void setTotalMrp(double totalMrp) {
        this.totalMrp = totalMrp;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public String getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(String billingAddress) {
        this.billingAddress = billingAddress;
    }

    public double getProductPriceFreeQuantityPriceDisc() {
        return productPriceFreeQuantityPriceDisc;
    }

    public void setProductPriceFreeQuantityPriceDisc(double productPriceFreeQuantityPriceDisc) {
        this.productPriceFreeQuantityPriceDisc = productPriceFreeQuantityPriceDisc;
    }

    public double getProductPriceFreeQuantityPriceDiscWithGst() {
        return productPriceFreeQuantityPriceDiscWithGst;
    }

    public void setProductPriceFreeQuantityPriceDiscWithGst(double productPriceFreeQuantityPriceDiscWithGst) {
        this.productPriceFreeQuantityPriceDiscWithGst = productPriceFreeQuantityPriceDiscWithGst;
    }

    public double getProductPriceFreeQuantityPriceDscGst() {
        return productPriceFreeQuantityPriceDscGst;
    }

    public void setProductPriceFreeQuantityPriceDscGst(double productPriceFreeQuantityPriceDscGst) {
        this.productPriceFreeQuantityPriceDscGst = productPriceFreeQuantityPriceDscGst;
    }

    public double getOrderDetailsClaimAmount() {
        return orderDetailsClaimAmount;
    }

    public void setOrderDetailsClaimAmount(double orderDetailsClaimAmount) {
        this.orderDetailsClaimAmount = orderDetailsClaimAmount;
    }

    public double getOrderDetailsClaimAmountWithoutGst() {
        return orderDetailsClaimAmountWithoutGst;
    }

    public void setOrderDetailsClaimAmountWithoutGst(double orderDetailsClaimAmountWithoutGst) {
        this.orderDetailsClaimAmountWithoutGst = orderDetailsClaimAmountWithoutGst;
    }

    public String getOrderDetailsCliamScheme() {
        return orderDetailsCliamScheme;
    }

    public void setOrderDetailsCliamScheme(String orderDetailsCliamScheme) {
        this.orderDetailsCliamScheme = orderDetailsCliamScheme;
    }

    public double getOrderDetailsClaimAmounMandatetWithoutGst() {
        return orderDetailsClaimAmounMandatetWithoutGst;
    }

    public void setOrderDetailsClaimAmounMandatetWithoutGst(double orderDetailsClaimAmounMandatetWithoutGst) {
        this.orderDetailsClaimAmounMandatetWithoutGst = orderDetailsClaimAmounMandatetWithoutGst;
    }

    public double getOrderDetailsClaimAmountSlabWithoutGst() {
        return orderDetailsClaimAmountSlabWithoutGst;
    }

    public void setOrderDetailsClaimAmountSlabWithoutGst(double orderDetailsClaimAmountSlabWithoutGst) {
        this.orderDetailsClaimAmountSlabWithoutGst = orderDetailsClaimAmountSlabWithoutGst;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parceled data carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SchemeId);
        dest.writeString(SchCode);
        dest.writeString(SchDetailsId);
        dest.writeString(SchDisc);
        dest.writeString(SchDiscType);
        dest.writeString(SchDiscAmt);
        dest.writeString(SchFreeQty);
        dest.writeString(pendingOrderDate);
        dest.writeString(previousAddedBy);
        dest.writeString(billDiscountPer);
        dest.writeString(cashDiscountType);
        // shippingAddress is written as the twelfth String; billingAddress is not written at all.
        dest.writeString(shippingAddress);
        // Each Order is flattened through its own Parcelable implementation; a null list is
        // recorded so that the reader gets null back.
        dest.writeTypedList(order);
        dest.writeInt(totalQuantity);
        dest.writeInt(totalFreeQuantity);
        dest.writeDouble(totalOrderAmount);
        dest.writeDouble(totalOrderAmountWithoutGST);
        dest.writeDouble(appliedPercentageOrderDiscount);
        dest.writeDouble(appliedPercentageOrderDiscountValue);
        dest.writeDouble(appliedPercentageOrderDiscountValueWithOutGst);
        dest.writeDouble(appliedCashOrderDiscountValue);
        dest.writeDouble(appliedCashOrderDiscountValueWithOutGst);
        dest.writeDouble(schDiscAmtValue);
        dest.writeDouble(schDiscAmtWithOutGst);
        // Booleans are encoded as one byte each, 1 or 0, because the reader compares the byte
        // against zero.
        dest.writeByte((byte) (isTesterOrder ? 1 : 0));
        dest.writeByte((byte) (isConsumerOrder ? 1 : 0));
        dest.writeDouble(calculatedPercentageFixedDiscount);
        dest.writeDouble(CGST);
        dest.writeDouble(SGST);
        dest.writeDouble(IGST);
        // proDivisionInfo5 is written here among the doubles, not with the leading Strings, and
        // the constructor reads it at the same position.
        dest.writeString(proDivisionInfo5);
        dest.writeDouble(totalMrp);
        // The two free-product lists are written in this order; the constructor reads them back in
        // the same order.
        dest.writeTypedList(orderDetailsSchemeFreeProductVariantInventoryEntityList);
        dest.writeTypedList(orderDetailsSchemeFreeProductVariantInventoryEntityList2);
        // Final write; the constructor reads schFreeQty2 last to match.
        dest.writeInt(schFreeQty2);
    }
}
