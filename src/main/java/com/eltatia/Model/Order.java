/*
 * Holds one ordered product variant: its quantity, client id, inventory entity, prices, GST parts,
 * discounts, unit and weight choices, and scheme references. Callers fill most of it through
 * setters. It can be built in three ways: from an inventory entity, which also parses the
 * minimum-inventory and in-hand strings; from a stored order-details row; or from a Parcel.
 * writeToParcel and the protected Parcel constructor must handle the same fields in the same
 * order. getProduct falls back to building a Product from this order and its entity when none was
 * set.
 */
package com.eltatia.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The class does no arithmetic on prices, discounts or taxes. Every amount is stored as given and
 * read back, so the rules tying these numbers together live in the calling code.
 */
public class Order implements Parcelable {
    /**
     * Whole units only. The order-details constructor fills it by casting the row's product count
     * to int.
     */
    private int quantity;
    /**
     * The capitalised field name differs from the setter's lower-case parameter, so the setter
     * needs no this. prefix to reach it.
     */
    private String ClientId;
    /**
     * Source for the two parsed inventory values in the first constructor, and passed into new
     * Product(...) by getProduct. It stays null after the no-arg constructor until it is set.
     */
    private ProductVariantInventoryEntity productVariantInventoryEntity;
    /**
     * Null until setProduct is called or a parcel carries a product. getProduct does not store the
     * fallback it builds, so this field stays null in that case.
     */
    private Product product;
    private double productPrice, gstAmount;
    /**
     * Double rather than int, so a fractional in-hand value survives. It stays 0 when the in-hand
     * string is rejected as empty, or when the minimum-inventory parse throws first.
     */
    private double checkInventoryQuantity;
    @Expose
    @SerializedName("minimum_inventory")
    private int minimumInventory;
    private String productCategory;
    private double amountWithOutGST, amountWithGST, amountOnMrpProductEarning;
    /**
     * Stored next to the current amounts so both versions can be read later. Nothing in this class
     * derives one pair from the other.
     */
    private double amountWithOutGSTBeforeOrderCashPerScheme, amountWithGSTBeforeOrderCashPerScheme;
    private double productDiscountPercentage;
    private double productDiscountPercentageShowWithGST;
    private double productDiscountPercentageValueWithOutGST;
    private double appliedOrderPercentageOrderDiscount;
    private double orderDiscountPercentage;
    private double orderDiscountWithOutGST;
    private double orderCashDiscountWithOutGST;
    private double schemeDiscountWithOutGst;
    private double TotalDisc;

    private double CGST;

    private double SGST;

    /**
     * Kept as text, unlike the numeric discount fields, so any caller that computes with it must
     * parse it first.
     */
    private String billDiscountPer;
    private String cashDiscountType;
    private String unitTypeSelection;
    private String unitTypeSelectionDefault;
    private String weightMeasureTypeSelection;
    private double defaultProductPrice;
    /**
     * Starts at 1 for objects built by any constructor except the Parcel one, which overwrites it
     * with the written value.
     */
    private int unitTypeValueMultipleCation = 1;
    private String weightMeasureTypeSelectionValue;
    /**
     * Never null at construction. setUnitTypeList can store null, though, and so can the parcel
     * read when null was written, so readers should not assume a list.
     */
    private ArrayList<String> unitTypeList = new ArrayList<>();
    /**
     * Declared as HashMap but created as a LinkedHashMap, so entries come back in insertion order.
     * Neither this map nor the other two maps below is written to the parcel.
     */
    private HashMap<String, Integer> unitTypeHashMap = new LinkedHashMap<>();
    private HashMap<String, Integer> unitTypeValueHashMap = new LinkedHashMap<>();
    /**
     * Defaults to 0 until a setter or the parcel supplies a value.
     */
    private int weightMeasureTypeValue = 0;
    private HashMap<String, Integer> weightMeasureTypeHashMap = new LinkedHashMap<>();
    private String FreeUnitType;
    private String FreeWeightMeasure;

    private String schemeTotalSaleAmountId;
    private String schemeDetailsTotalSaleAmountId;
    /**
     * The minimum and maximum amounts are Strings, so callers comparing them against sale totals
     * have to convert them first.
     */
    private String schemeTotalSaleAmountMinimumAmount;
    private String schemeTotalSaleAmountMaximumAmount;
    private String schemeTotalSaleAmountCode;

    /**
     * A double separate from the int quantity, so part-unit amounts can be held here while
     * quantity stays whole.
     */
    private double orderQuantityPartUnityValue;
    private double orderQuantityPartUnityValueOldQuantity;

    private double primaryUnitPriceValueBeforeManualGst;
    private double productPriceFreeQuantityPriceDisc;

    private String fullFillmentSchemeCode;
    private String fullFillmentSchemeId;

    private double productMandatePercentageDesc;
    private double productMandateDescValue;
    private double productMandateDescValueWithGst;
    private double productSlabDesc;
    private double productSlabDescValue;

    /**
     * Leaves every field at its default, including a null inventory entity. A later getProduct
     * call therefore passes null into the Product it builds unless
     * setProductVariantInventoryEntity is called first.
     */
    public Order() {
    }

    /**
     * The four plain fields are assigned before the try block. A failure while parsing the
     * inventory strings leaves them set and only the two parsed fields at their defaults.
     */
    public Order(ProductVariantInventoryEntity productVariantInventoryEntity, int quantity, String ClientId, String productCategory, String defaultSelectedInHandType) {

        this.productVariantInventoryEntity = productVariantInventoryEntity;
        this.quantity = quantity;
        this.ClientId = ClientId;
        this.productCategory = productCategory;

        // Fallback used when the minimum-inventory string is empty.
        int defaultInventory = 0;
        // Both parses share one try. If the first throws, the second never runs. For example, a
        // minimum inventory of "2.5" makes Integer.parseInt throw, leaving minimumInventory 0 and
        // checkInventoryQuantity 0 even if the in-hand string was valid. A null entity throws here
        // too, with the same result.
        try {
            // Integer.parseInt accepts only whole numbers: "10" gives 10, while "10.0" throws and
            // takes the catch path.
            this.minimumInventory = CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getMinInventory()) ? Integer.parseInt(productVariantInventoryEntity.getMinInventory()) : defaultInventory;
            // The value goes through Double.parseDouble to match the double field, so a string
            // like "2.5" keeps its fraction.
            this.checkInventoryQuantity = CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDefaultInHandValue(defaultSelectedInHandType)) ? Double.parseDouble(productVariantInventoryEntity.getDefaultInHandValue(defaultSelectedInHandType)) : 0;
        } catch (Exception e) {
            // The failure is only printed, so the constructor still returns a usable Order with
            // zeroed inventory fields.
            e.printStackTrace();
        }

    }

    /**
     * Copies just the client id, quantity and entity. Unlike the first constructor, it does not
     * parse minimum or in-hand inventory, and productCategory stays null.
     */
    public Order(OrderDetailsEntity orderDetailsEntity, ProductVariantInventoryEntity productVariantInventoryEntity) {
        setClientId(orderDetailsEntity.getClient_Id());
        // The explicit (int) cast narrows the row's count to the int quantity field.
        setQuantity((int) orderDetailsEntity.getNoOfProducts());
        setProductVariantInventoryEntity(productVariantInventoryEntity);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Any mismatch in position or type
     * shifts every later read and fills the fields with wrong data.
     */
    protected Order(Parcel in) {
        // The nested Parcelable needs its own class loader to be found when it is unparcelled.
        productVariantInventoryEntity = in.readParcelable(ProductVariantInventoryEntity.class.getClassLoader());
        quantity = in.readInt();
        ClientId = in.readString();
        productPrice = in.readDouble();
        gstAmount = in.readDouble();
        checkInventoryQuantity = in.readDouble();
        minimumInventory = in.readInt();
        // Read right after minimumInventory, matching the write order rather than the declaration
        // order, where this field sits much lower.
        defaultProductPrice = in.readDouble();
        productCategory = in.readString();
        amountWithOutGST = in.readDouble();
        amountWithGST = in.readDouble();
        amountOnMrpProductEarning = in.readDouble();
        amountWithOutGSTBeforeOrderCashPerScheme = in.readDouble();
        amountWithGSTBeforeOrderCashPerScheme = in.readDouble();
        productDiscountPercentage = in.readDouble();
        productDiscountPercentageShowWithGST = in.readDouble();
        productDiscountPercentageValueWithOutGST = in.readDouble();
        appliedOrderPercentageOrderDiscount = in.readDouble();
        orderDiscountPercentage = in.readDouble();
        orderDiscountWithOutGST = in.readDouble();
        orderCashDiscountWithOutGST = in.readDouble();
        schemeDiscountWithOutGst = in.readDouble();
        TotalDisc = in.readDouble();
        CGST = in.readDouble();
        SGST = in.readDouble();
        billDiscountPer = in.readString();
        cashDiscountType = in.readString();
        unitTypeSelection = in.readString();
        unitTypeSelectionDefault = in.readString();
        unitTypeValueMultipleCation = in.readInt();
        // If writeStringList was given null, this returns null instead of an empty list.
        unitTypeList = in.createStringArrayList();
        weightMeasureTypeSelection = in.readString();
        weightMeasureTypeValue = in.readInt();
        // Placed after weightMeasureTypeValue to match the write sequence. A null product written
        // by writeToParcel comes back as null.
        product = in.readParcelable(Product.class.getClassLoader());
        weightMeasureTypeSelectionValue = in.readString();
        FreeUnitType = in.readString();
        FreeWeightMeasure = in.readString();
        schemeTotalSaleAmountId = in.readString();
        schemeDetailsTotalSaleAmountId = in.readString();
        schemeTotalSaleAmountMinimumAmount = in.readString();
        schemeTotalSaleAmountMaximumAmount = in.readString();
        schemeTotalSaleAmountCode = in.readString();
        orderQuantityPartUnityValue = in.readDouble();
        orderQuantityPartUnityValueOldQuantity = in.readDouble();
        primaryUnitPriceValueBeforeManualGst = in.readDouble();
        productPriceFreeQuantityPriceDisc = in.readDouble();
        fullFillmentSchemeCode = in.readString();
        fullFillmentSchemeId = in.readString();
        productMandatePercentageDesc = in.readDouble();
        productMandateDescValue = in.readDouble();
        productMandateDescValueWithGst = in.readDouble();
        productSlabDesc = in.readDouble();
        // The three unit and weight maps are not read. An unparcelled Order holds the empty
        // LinkedHashMaps from the field initialisers.
        productSlabDescValue = in.readDouble();
    }

    /**
     * The sequence of writes is the parcel format. A new field must be written and read at the
     * same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null and records it, so a missing entity round-trips as null.
        dest.writeParcelable(productVariantInventoryEntity, flags);
        dest.writeInt(quantity);
        dest.writeString(ClientId);
        dest.writeDouble(productPrice);
        dest.writeDouble(gstAmount);
        dest.writeDouble(checkInventoryQuantity);
        dest.writeInt(minimumInventory);
        dest.writeDouble(defaultProductPrice);
        dest.writeString(productCategory);
        dest.writeDouble(amountWithOutGST);
        dest.writeDouble(amountWithGST);
        dest.writeDouble(amountOnMrpProductEarning);
        dest.writeDouble(amountWithOutGSTBeforeOrderCashPerScheme);
        dest.writeDouble(amountWithGSTBeforeOrderCashPerScheme);
        dest.writeDouble(productDiscountPercentage);
        dest.writeDouble(productDiscountPercentageShowWithGST);
        dest.writeDouble(productDiscountPercentageValueWithOutGST);
        dest.writeDouble(appliedOrderPercentageOrderDiscount);
        dest.writeDouble(orderDiscountPercentage);
        dest.writeDouble(orderDiscountWithOutGST);
        dest.writeDouble(orderCashDiscountWithOutGST);
        dest.writeDouble(schemeDiscountWithOutGst);
        dest.writeDouble(TotalDisc);
        dest.writeDouble(CGST);
        dest.writeDouble(SGST);
        dest.writeString(billDiscountPer);
        dest.writeString(cashDiscountType);
        dest.writeString(unitTypeSelection);
        dest.writeString(unitTypeSelectionDefault);
        dest.writeInt(unitTypeValueMultipleCation);
        // Paired with createStringArrayList in the Parcel constructor, which rebuilds an ArrayList
        // from these strings.
        dest.writeStringList(unitTypeList);
        dest.writeString(weightMeasureTypeSelection);
        dest.writeInt(weightMeasureTypeValue);
        // Writes the field rather than getProduct(), so no fallback Product is created just for
        // parcelling.
        dest.writeParcelable(product, flags);
        dest.writeString(weightMeasureTypeSelectionValue);
        dest.writeString(FreeUnitType);
        dest.writeString(FreeWeightMeasure);
        dest.writeString(schemeTotalSaleAmountId);
        dest.writeString(schemeDetailsTotalSaleAmountId);
        dest.writeString(schemeTotalSaleAmountMinimumAmount);
        dest.writeString(schemeTotalSaleAmountMaximumAmount);
        dest.writeString(schemeTotalSaleAmountCode);
        dest.writeDouble(orderQuantityPartUnityValue);
        dest.writeDouble(orderQuantityPartUnityValueOldQuantity);
        dest.writeDouble(primaryUnitPriceValueBeforeManualGst);
        dest.writeDouble(productPriceFreeQuantityPriceDisc);
        dest.writeString(fullFillmentSchemeCode);
        dest.writeString(fullFillmentSchemeId);
        dest.writeDouble(productMandatePercentageDesc);
        dest.writeDouble(productMandateDescValue);
        dest.writeDouble(productMandateDescValueWithGst);
        dest.writeDouble(productSlabDesc);
        dest.writeDouble(productSlabDescValue);
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this static field to recreate Order objects from a Parcel. It delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            // Returns an array of nulls that the framework then fills.
            return new Order[size];
        }
    };

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public double getCheckInventoryQuantity() {
        return checkInventoryQuantity;
    }

    public void setCheckInventoryQuantity(double checkInventoryQuantity) {
        this.checkInventoryQuantity = checkInventoryQuantity;
    }

    public ProductVariantInventoryEntity getProductVariantInventoryEntity() {
        return productVariantInventoryEntity;
    }

    public void setProductVariantInventoryEntity(ProductVariantInventoryEntity productVariantInventoryEntity) {
        this.productVariantInventoryEntity = productVariantInventoryEntity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public double getGstAmount() {
        return gstAmount;
    }

    public void setGstAmount(double gstAmount) {
        this.gstAmount = gstAmount;
    }

    public double getAmountWithGST() {
        return amountWithGST;
    }

    public void setAmountWithGST(double amountWithGST) {
        this.amountWithGST = amountWithGST;
    }

    public double getAmountOnMrpProductEarning() {
        return amountOnMrpProductEarning;
    }

    public void setAmountOnMrpProductEarning(double amountOnMrpProductEarning) {
        this.amountOnMrpProductEarning = amountOnMrpProductEarning;
    }

    public int getMinimumInventory() {
        return minimumInventory;
    }

    public void setMinimumInventory(int minimumInventory) {
        this.minimumInventory = minimumInventory;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public double getAmountWithOutGST() {
        return amountWithOutGST;
    }

    public void setAmountWithOutGST(double amountWithOutGST) {
        this.amountWithOutGST = amountWithOutGST;
    }

    /**
     * Builds a new Product from this order and its entity on each call while the field is null.
     * Changes made to that returned object are lost unless it is passed back through setProduct.
     */
    public Product getProduct() {
        return product == null ? new Product(this, productVariantInventoryEntity) : product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getUnitTypeSelection() {
        // Whatever CRMStringUtil.isNonEmptyStr rejects is returned as the empty string, so callers
        // can compare the result without a null check.
        return CRMStringUtil.isNonEmptyStr(unitTypeSelection) ? unitTypeSelection : "";
    }

    public void setUnitTypeSelection(String unitTypeSelection) {
        this.unitTypeSelection = unitTypeSelection;
    }

    public String getUnitTypeSelectionDefault() {
        // Same fallback as getUnitTypeSelection, applied to the default selection.
        return CRMStringUtil.isNonEmptyStr(unitTypeSelectionDefault) ? unitTypeSelectionDefault : "";
    }

    public void setUnitTypeSelectionDefault(String unitTypeSelectionDefault) {
        this.unitTypeSelectionDefault = unitTypeSelectionDefault;
    }

    public int getUnitTypeValueMultipleCation() {
        return unitTypeValueMultipleCation;
    }

    public void setUnitTypeValueMultipleCation(int unitTypeValueMultipleCation) {
        this.unitTypeValueMultipleCation = unitTypeValueMultipleCation;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up in this
     * Order.
     */
    public void setUnitTypeList(ArrayList<String> unitTypeList) {
        this.unitTypeList = unitTypeList;
    }

    /**
     * Takes a LinkedHashMap. Java picks this overload for LinkedHashMap arguments and the HashMap
     * one otherwise, and both store the argument the same way.
     */
    public void setUnitTypeHashMap(LinkedHashMap<String, Integer> unitTypeHashMap) {
        this.unitTypeHashMap = unitTypeHashMap;
    }

    /**
     * Returns the live list, so adding to the result changes this Order's state.
     */
    public ArrayList<String> getUnitTypeList() {
        return unitTypeList;
    }

    /**
     * Returns the live map. Edits through it change this Order but are not carried through a
     * parcel.
     */
    public HashMap<String, Integer> getUnitTypeHashMap() {
        return unitTypeHashMap;
    }

    public String getWeightMeasureTypeSelection() {
        return weightMeasureTypeSelection;
    }

    public void setWeightMeasureTypeSelection(String weightMeasureTypeSelection) {
        this.weightMeasureTypeSelection = weightMeasureTypeSelection;
    }

    public int getWeightMeasureTypeValue() {
        return weightMeasureTypeValue;
    }

    public void setWeightMeasureTypeValue(int weightMeasureTypeValue) {
        this.weightMeasureTypeValue = weightMeasureTypeValue;
    }

    /**
     * Returns the stored map directly, so callers share it rather than receive a copy.
     */
    public HashMap<String, Integer> getWeightMeasureTypeHashMap() {
        return weightMeasureTypeHashMap;
    }

    /**
     * Requires a LinkedHashMap, so whatever map is stored here keeps its insertion order.
     */
    public void setWeightMeasureTypeHashMap(LinkedHashMap<String, Integer> weightMeasureTypeHashMap) {
        this.weightMeasureTypeHashMap = weightMeasureTypeHashMap;
    }

    public double getTotalDisc() {
        return TotalDisc;
    }

    public void setTotalDisc(double totalDisc) {
        TotalDisc = totalDisc;
    }

    public double getCGST() {
        return CGST;
    }

    /**
     * The parameter shares the field's name, so this. is what reaches the field. The same holds
     * for setSGST.
     */
    public void setCGST(double CGST) {
        this.CGST = CGST;
    }

    public double getSGST() {
        return SGST;
    }

    public void setSGST(double SGST) {
        this.SGST = SGST;
    }

    public String getWeightMeasureTypeSelectionValue() {
        return weightMeasureTypeSelectionValue;
    }

    public void setWeightMeasureTypeSelectionValue(String weightMeasureTypeSelectionValue) {
        this.weightMeasureTypeSelectionValue = weightMeasureTypeSelectionValue;
    }

    public String getSchemeTotalSaleAmountId() {
        return schemeTotalSaleAmountId;
    }

    public void setSchemeTotalSaleAmountId(String schemeTotalSaleAmountId) {
        this.schemeTotalSaleAmountId = schemeTotalSaleAmountId;
    }

    public String getSchemeDetailsTotalSaleAmountId() {
        return schemeDetailsTotalSaleAmountId;
    }

    public void setSchemeDetailsTotalSaleAmountId(String schemeDetailsTotalSaleAmountId) {
        this.schemeDetailsTotalSaleAmountId = schemeDetailsTotalSaleAmountId;
    }

    /**
     * Returned as stored, which may be null when nothing has been set.
     */
    public String getSchemeTotalSaleAmountMinimumAmount() {
        return schemeTotalSaleAmountMinimumAmount;
    }

    public void setSchemeTotalSaleAmountMinimumAmount(String schemeTotalSaleAmountMinimumAmount) {
        this.schemeTotalSaleAmountMinimumAmount = schemeTotalSaleAmountMinimumAmount;
    }

    public String getSchemeTotalSaleAmountMaximumAmount() {
        return schemeTotalSaleAmountMaximumAmount;
    }

    public void setSchemeTotalSaleAmountMaximumAmount(String schemeTotalSaleAmountMaximumAmount) {
        this.schemeTotalSaleAmountMaximumAmount = schemeTotalSaleAmountMaximumAmount;
    }

    public String getSchemeTotalSaleAmountCode() {
        return schemeTotalSaleAmountCode;
    }

    public void setSchemeTotalSaleAmountCode(String schemeTotalSaleAmountCode) {
        this.schemeTotalSaleAmountCode = schemeTotalSaleAmountCode;
    }

    public double getOrderDiscountWithOutGST() {
        return orderDiscountWithOutGST;
    }

    public void setOrderDiscountWithOutGST(double orderDiscountWithOutGST) {
        this.orderDiscountWithOutGST = orderDiscountWithOutGST;
    }

    public double getOrderCashDiscountWithOutGST() {
        return orderCashDiscountWithOutGST;
    }

    public void setOrderCashDiscountWithOutGST(double orderCashDiscountWithOutGST) {
        this.orderCashDiscountWithOutGST = orderCashDiscountWithOutGST;
    }

    public double getSchemeDiscountWithOutGst() {
        return schemeDiscountWithOutGst;
    }

    public void setSchemeDiscountWithOutGst(double schemeDiscountWithOutGst) {
        this.schemeDiscountWithOutGst = schemeDiscountWithOutGst;
    }

    public double getProductDiscountPercentage() {
        return productDiscountPercentage;
    }

    public void setProductDiscountPercentage(double productDiscountPercentage) {
        this.productDiscountPercentage = productDiscountPercentage;
    }

    public double getProductDiscountPercentageValueWithOutGST() {
        return productDiscountPercentageValueWithOutGST;
    }

    public void setProductDiscountPercentageValueWithOutGST(double productDiscountPercentageValueWithOutGST) {
        this.productDiscountPercentageValueWithOutGST = productDiscountPercentageValueWithOutGST;
    }

    public double getAppliedOrderPercentageOrderDiscount() {
        return appliedOrderPercentageOrderDiscount;
    }

    public void setAppliedOrderPercentageOrderDiscount(double appliedOrderPercentageOrderDiscount) {
        this.appliedOrderPercentageOrderDiscount = appliedOrderPercentageOrderDiscount;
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

    public double getDefaultProductPrice() {
        return defaultProductPrice;
    }

    public void setDefaultProductPrice(double defaultProductPrice) {
        this.defaultProductPrice = defaultProductPrice;
    }

    public double getAmountWithOutGSTBeforeOrderCashPerScheme() {
        return amountWithOutGSTBeforeOrderCashPerScheme;
    }

    public void setAmountWithOutGSTBeforeOrderCashPerScheme(double amountWithOutGSTBeforeOrderCashPerScheme) {
        this.amountWithOutGSTBeforeOrderCashPerScheme = amountWithOutGSTBeforeOrderCashPerScheme;
    }

    public double getAmountWithGSTBeforeOrderCashPerScheme() {
        return amountWithGSTBeforeOrderCashPerScheme;
    }

    public void setAmountWithGSTBeforeOrderCashPerScheme(double amountWithGSTBeforeOrderCashPerScheme) {
        this.amountWithGSTBeforeOrderCashPerScheme = amountWithGSTBeforeOrderCashPerScheme;
    }

    public String getFreeUnitType() {
        return FreeUnitType;
    }

    public void setFreeUnitType(String freeUnitType) {
        FreeUnitType = freeUnitType;
    }

    public String getFreeWeightMeasure() {
        return FreeWeightMeasure;
    }

    public void setFreeWeightMeasure(String freeWeightMeasure) {
        FreeWeightMeasure = freeWeightMeasure;
    }

    public HashMap<String, Integer> getUnitTypeValueHashMap() {
        return unitTypeValueHashMap;
    }

    /**
     * Accepts any HashMap. Passing a plain HashMap replaces the ordered initial map, so iteration
     * order is then no longer insertion order.
     */
    public void setUnitTypeValueHashMap(HashMap<String, Integer> unitTypeValueHashMap) {
        this.unitTypeValueHashMap = unitTypeValueHashMap;
    }

    public double getProductDiscountPercentageShowWithGST() {
        return productDiscountPercentageShowWithGST;
    }

    public void setProductDiscountPercentageShowWithGST(double productDiscountPercentageShowWithGST) {
        this.productDiscountPercentageShowWithGST = productDiscountPercentageShowWithGST;
    }

    public double getOrderDiscountPercentage() {
        return orderDiscountPercentage;
    }

    public void setOrderDiscountPercentage(double orderDiscountPercentage) {
        this.orderDiscountPercentage = orderDiscountPercentage;
    }

    /**
     * The HashMap overload of setUnitTypeHashMap. It assigns the same field as the LinkedHashMap
     * version.
     */
    public void setUnitTypeHashMap(HashMap<String, Integer> unitTypeHashMap) {
        this.unitTypeHashMap = unitTypeHashMap;
    }

    public double getOrderQuantityPartUnityValue() {
        return orderQuantityPartUnityValue;
    }

    public void setOrderQuantityPartUnityValue(double orderQuantityPartUnityValue) {
        this.orderQuantityPartUnityValue = orderQuantityPartUnityValue;
    }

    /**
     * Held separately from orderQuantityPartUnityValue so the earlier part-unit value is still
     * available after the current one changes.
     */
    public double getOrderQuantityPartUnityValueOldQuantity() {
        return orderQuantityPartUnityValueOldQuantity;
    }

    public void setOrderQuantityPartUnityValueOldQuantity(double orderQuantityPartUnityValueOldQuantity) {
        this.orderQuantityPartUnityValueOldQuantity = orderQuantityPartUnityValueOldQuantity;
    }

    public double getPrimaryUnitPriceValueBeforeManualGst() {
        return primaryUnitPriceValueBeforeManualGst;
    }

    /**
     * The parameter name differs from the field, but it is stored straight into
     * primaryUnitPriceValueBeforeManualGst.
     */
    public void setPrimaryUnitPriceValueBeforeManualGst(double primaryUnitPriceValue) {
        this.primaryUnitPriceValueBeforeManualGst = primaryUnitPriceValue;
    }

    public double getProductPriceFreeQuantityPriceDisc() {
        return productPriceFreeQuantityPriceDisc;
    }

    public void setProductPriceFreeQuantityPriceDisc(double productPriceFreeQuantityPriceDisc) {
        this.productPriceFreeQuantityPriceDisc = productPriceFreeQuantityPriceDisc;
    }

    public String getFullFillmentSchemeCode() {
        return fullFillmentSchemeCode;
    }

    public void setFullFillmentSchemeCode(String fullFillmentSchemeCode) {
        this.fullFillmentSchemeCode = fullFillmentSchemeCode;
    }

    public String getFullFillmentSchemeId() {
        return fullFillmentSchemeId;
    }

    public void setFullFillmentSchemeId(String fullFillmentSchemeId) {
        this.fullFillmentSchemeId = fullFillmentSchemeId;
    }

    public double getProductMandatePercentageDesc() {
        return productMandatePercentageDesc;
    }

    public void setProductMandatePercentageDesc(double productMandatePercentageDesc) {
        this.productMandatePercentageDesc = productMandatePercentageDesc;
    }

    public double getProductMandateDescValue() {
        return productMandateDescValue;
    }

    public void setProductMandateDescValue(double productMandateDescValue) {
        this.productMandateDescValue = productMandateDescValue;
    }

    public double getProductMandateDescValueWithGst() {
        return productMandateDescValueWithGst;
    }

    public void setProductMandateDescValueWithGst(double productMandateDescValueWithGst) {
        this.productMandateDescValueWithGst = productMandateDescValueWithGst;
    }

    public double getProductSlabDesc() {
        return productSlabDesc;
    }

    public void setProductSlabDesc(double productSlabDesc) {
        this.productSlabDesc = productSlabDesc;
    }

    public double getProductSlabDescValue() {
        return productSlabDescValue;
    }

    /**
     * Like every setter here, this only stores the value, and the value reaches another process
     * only because writeToParcel includes this field.
     */
    public void setProductSlabDescValue(double productSlabDescValue) {
        this.productSlabDescValue = productSlabDescValue;
    }
}
