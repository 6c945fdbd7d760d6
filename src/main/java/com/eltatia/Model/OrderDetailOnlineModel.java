/*
 * Carries one online order's summary between Android components as a Parcelable. It holds scheme
 * identifiers and discount settings as strings, the order line list, quantity and amount totals,
 * and applied percentage, cash and scheme discount values with and without GST. It also holds
 * CGST, SGST and IGST figures and the scheme's free-product list. Callers fill it through setters.
 * writeToParcel and the Parcel constructor carry every field except
 * valueOrderProductEntityArrayList. Both must keep one shared field order, because Parcel values
 * carry no names and are read back purely by position.
 */
package com.eltatia.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltatia.bean.ProductVariantInventorySchemeCustomPriceEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailOnlineModel implements Parcelable {

    /**
     * Scheme fields keep the raw strings they are given and nothing here parses them, so reading
     * SchDiscAmt or SchFreeQty as numbers is left to callers; schDiscAmtValue is a separately set
     * double.
     */
    private String SchemeId;
    private String SchCode;
    private String SchDetailsId;
    private String SchDisc;
    private String SchDiscType;
    private String SchDiscAmt;
    private String SchFreeQty;

    /**
     * Starts as an empty list, so getOrder on an instance made by the no-argument constructor
     * returns a list rather than null; setOrder or unparceling can replace it, and a null list
     * written by writeTypedList comes back as null from createTypedArrayList.
     */
    private List<OrderOnlineBean> order = new ArrayList<>();

    private int totalQuantity;
    private int totalFreeQuantity;
    private double totalOrderAmount;
    private double totalOrderAmountWithoutGST;
    /**
     * The applied discount fields start at 0, so an order with no discount set reads as zero
     * discount; each GST-inclusive value and its WithOutGst counterpart are set independently, and
     * nothing in this class derives one from the other.
     */
    private double appliedPercentageOrderDiscount = 0;
    private double appliedPercentageOrderDiscountValue = 0;
    private double appliedPercentageOrderDiscountValueWithOutGst = 0;
    private double appliedCashOrderDiscountValue = 0;
    private double appliedCashOrderDiscountValueWithOutGst = 0;
    private double schDiscAmtValue;
    private double calculatedPercentageFixedDiscount;
    private String pendingOrderDate;
    private String previousAddedBy;
    private String billDiscountPer;
    private String cashDiscountType;
    private boolean isTesterOrder;
    private double schDiscAmtWithOutGst;
    /**
     * The three tax figures are stored exactly as set; no total or split between them is computed
     * in this class.
     */
    private double CGST, SGST, IGST;
    private String proDivisionInfo5;
    private ArrayList<ProductVariantInventorySchemeCustomPriceEntity>
            schemeFreeProductVariantInventoryEntityList = new ArrayList<>();
    /**
     * Not written to or read from the parcel: an instance rebuilt by CREATOR keeps only this
     * field's initial empty list, so anything a caller placed here is lost across a parcel round
     * trip.
     */
    private ArrayList<OrderProductEntity> valueOrderProductEntityArrayList = new ArrayList<>();


    /**
     * Android looks up this static field by name to rebuild instances; createFromParcel hands the
     * parcel to the protected constructor, and newArray supplies correctly typed arrays when a
     * list or array of these models is read back.
     */
    public static final Creator<OrderDetailOnlineModel> CREATOR = new Creator<OrderDetailOnlineModel>() {
        @Override
        public OrderDetailOnlineModel createFromParcel(Parcel in) {
            return new OrderDetailOnlineModel(in);
        }

        @Override
        public OrderDetailOnlineModel[] newArray(int size) {
            return new OrderDetailOnlineModel[size];
        }
    };

    public OrderDetailOnlineModel() {
    }

    /**
     * Reads in exactly the sequence writeToParcel writes: eleven strings, the order list, two
     * ints, nine doubles, the tester byte, four more doubles, the division string, then the free
     * list; adding or moving a field on one side only shifts every later read onto the wrong
     * value.
     */
    protected OrderDetailOnlineModel(Parcel in) {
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
        // Each order line is rebuilt through OrderOnlineBean.CREATOR, so that class must stay
        // Parcelable and write its own fields in a matching order.
        order = in.createTypedArrayList(OrderOnlineBean.CREATOR);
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
        // The boolean travels as one byte: any non-zero byte reads as true, matching the 1 or 0
        // that writeToParcel writes.
        isTesterOrder = in.readByte() != 0;
        calculatedPercentageFixedDiscount = in.readDouble();
        CGST = in.readDouble();
        SGST = in.readDouble();
        IGST = in.readDouble();
        proDivisionInfo5 = in.readString();
        // Replaces the initial empty free-product list with the rebuilt one, or with null if a
        // null list was written.
        schemeFreeProductVariantInventoryEntityList = in.createTypedArrayList(ProductVariantInventorySchemeCustomPriceEntity.CREATOR);
    }


    /**
     * The sequence here is the wire format: for example the tester byte sits between
     * schDiscAmtWithOutGst and calculatedPercentageFixedDiscount, and the constructor must read it
     * at that same position.
     */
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
        dest.writeByte((byte) (isTesterOrder ? 1 : 0));
        dest.writeDouble(calculatedPercentageFixedDiscount);
        dest.writeDouble(CGST);
        dest.writeDouble(SGST);
        dest.writeDouble(IGST);
        dest.writeString(proDivisionInfo5);
        dest.writeTypedList(schemeFreeProductVariantInventoryEntityList);
    }


    /**
     * Returns 0 because none of the written fields is a file descriptor needing special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }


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

    /**
     * Hands out the held list itself, so lines a caller adds or removes change this model
     * directly.
     */
    public List<OrderOnlineBean> getOrder() {
        return order;
    }

    /**
     * Stores the caller's list reference as is; a null passed here is what writeToParcel will
     * later write.
     */
    public void setOrder(List<OrderOnlineBean> order) {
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

    /**
     * Returns the held list itself, so callers can fill free products in place without calling the
     * setter.
     */
    public ArrayList<ProductVariantInventorySchemeCustomPriceEntity> getSchemeFreeProductVariantInventoryEntityList() {
        return schemeFreeProductVariantInventoryEntityList;
    }

    public void setSchemeFreeProductVariantInventoryEntityList(ArrayList<ProductVariantInventorySchemeCustomPriceEntity> schemeFreeProductVariantInventoryEntityList) {
        this.schemeFreeProductVariantInventoryEntityList = schemeFreeProductVariantInventoryEntityList;
    }

    public boolean isTesterOrder() {
        return isTesterOrder;
    }

    public void setTesterOrder(boolean testerOrder) {
        isTesterOrder = testerOrder;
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

    /**
     * Returns the held list itself; its contents exist only in this instance and do not survive
     * parceling.
     */
    public ArrayList<OrderProductEntity> getValueOrderProductEntityArrayList() {
        return valueOrderProductEntityArrayList;
    }

    public void setValueOrderProductEntityArrayList(ArrayList<OrderProductEntity> valueOrderProductEntityArrayList) {
        this.valueOrderProductEntityArrayList = valueOrderProductEntityArrayList;
    }
}
