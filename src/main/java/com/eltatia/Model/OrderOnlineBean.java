/*
 * Holds one order line for online ordering: a product variant, a quantity, a client id, and the
 * price, GST, discount, scheme and unit-type values that other code computes and stores through
 * the setters. The class does no pricing arithmetic itself. Beyond parsing the in-hand value in
 * one constructor and the fallbacks in getProduct and the two unit-type getters, its methods only
 * store and return values. It moves between Android components as a Parcelable: writeToParcel
 * writes every field in a fixed order, and the Parcel constructor reads them back in that same
 * order, so the two must always be edited together.
 */
package com.eltatia.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.eltatia.bean.ProductVariantInventorySchemeCustomPriceEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Fields start at Java defaults (0 or null) unless given an initialiser. The setters do no checks,
 * so negative, zero or null values are stored exactly as given.
 */
public class OrderOnlineBean implements Parcelable {
    private String ClientId;
    private ProductVariantInventorySchemeCustomPriceEntity productVariantInventoryEntity;
    private int quantity;
    private double  productPrice, gstAmount, checkInventoryQuantity;
    /**
     * This is the only field with Gson annotations, and in JSON its value sits under the key
     * minimum_inventory.
     */
    @Expose
    @SerializedName("minimum_inventory")
    private int minimumInventory;
    private double defaultProductPrice;
    private String productCategory;
    private double amountWithOutGST;
    private double amountWithGST;
    private double amountWithOutGSTBeforeOrderCashPerScheme;
    private double amountWithGSTBeforeOrderCashPerScheme;
    private double productDiscountPercentage;
    private double productDiscountPercentageShowWithGST;
    private double productDiscountPercentageValueWithOutGST;
    private double appliedOrderPercentageOrderDiscount;
    private double orderDiscountWithOutGST;
    private double orderCashDiscountWithOutGST;
    private double schemeDiscountWithOutGst;
    private String schemeTotalSaleAmountId;
    private String schemeDetailsTotalSaleAmountId;
    private String schemeTotalSaleAmountMinimumAmount;
    private String schemeTotalSaleAmountMaximumAmount;
    private String schemeTotalSaleAmountCode;
    private double TotalDisc;
    private double CGST;
    private double SGST;
    private String billDiscountPer;
    private String cashDiscountType;

    private String unitTypeSelection;
    private String unitTypeSelectionDefault;
    /**
     * Starts at 1 rather than 0, so a bean built by any constructor except the Parcel one holds 1
     * here until the setter is called.
     */
    private int unitTypeValueMultipleCation = 1;
    private ArrayList<String> unitTypeList = new ArrayList<>();
    /**
     * Declared as HashMap but created as a LinkedHashMap, so iteration follows insertion order.
     * The same holds for the other two maps until a setter replaces them.
     */
    private HashMap<String,Integer> unitTypeHashMap = new LinkedHashMap<>();
    private HashMap<String, Integer> unitTypeValueHashMap = new LinkedHashMap<>();

    //Free Unit And Free Weight Type
    private String FreeUnitType;
    private String FreeWeightMeasure;

    private String weightMeasureTypeSelection;
    /**
     * Starts at 0, unlike unitTypeValueMultipleCation, which starts at 1.
     */
    private int weightMeasureTypeValue = 0;
    private HashMap<String,Integer> weightMeasureTypeHashMap = new LinkedHashMap<>();
    /**
     * Stays null until setProduct or unparceling gives it a value, and getProduct substitutes a
     * newly built Product while it is null.
     */
    private Product product;
    private String weightMeasureTypeSelectionValue;

    /**
     * Leaves every field at its initial value, so the unit list and the three maps are empty
     * rather than null.
     */
    public OrderOnlineBean(){
        super();
    }


    /**
     * A Parcel carries no field names, so each read must match the write at the same position in
     * writeToParcel. Swapping or dropping one read shifts every later value into the wrong field.
     */
    protected OrderOnlineBean(Parcel in) {
        // The entity's class loader is passed so that readParcelable can find that class's
        // CREATOR. The same applies to Product further down.
        productVariantInventoryEntity = in.readParcelable(ProductVariantInventorySchemeCustomPriceEntity.class.getClassLoader());
        quantity = in.readInt();
        ClientId = in.readString();
        productPrice = in.readDouble();
        gstAmount = in.readDouble();
        checkInventoryQuantity = in.readDouble();
        minimumInventory = in.readInt();
        defaultProductPrice = in.readDouble();
        productCategory = in.readString();
        amountWithOutGST = in.readDouble();
        amountWithGST = in.readDouble();
        amountWithOutGSTBeforeOrderCashPerScheme = in.readDouble();
        amountWithGSTBeforeOrderCashPerScheme = in.readDouble();
        productDiscountPercentage = in.readDouble();
        productDiscountPercentageShowWithGST = in.readDouble();
        productDiscountPercentageValueWithOutGST = in.readDouble();
        appliedOrderPercentageOrderDiscount = in.readDouble();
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
        // createStringArrayList replaces the initial empty list with a new one. If a null list was
        // written, the field becomes null here.
        unitTypeList = in.createStringArrayList();
        weightMeasureTypeSelection = in.readString();
        weightMeasureTypeValue = in.readInt();
        product = in.readParcelable(Product.class.getClassLoader());
        weightMeasureTypeSelectionValue = in.readString();
        FreeUnitType = in.readString();
        FreeWeightMeasure = in.readString();
        schemeTotalSaleAmountId = in.readString();
        schemeDetailsTotalSaleAmountId = in.readString();
        schemeTotalSaleAmountMinimumAmount = in.readString();
        schemeTotalSaleAmountMaximumAmount = in.readString();
        schemeTotalSaleAmountCode = in.readString();
        // The field initialisers have already run, so each readMap fills an empty LinkedHashMap in
        // place. Entries are added in the order writeMap wrote them, which keeps the insertion
        // order across the round trip.
        in.readMap(unitTypeHashMap, Integer.class.getClassLoader());
        in.readMap(unitTypeValueHashMap, Integer.class.getClassLoader());
        in.readMap(weightMeasureTypeHashMap, Integer.class.getClassLoader());
    }

    /**
     * Builds a line from a variant. defaultSelectedInHandType chooses which in-hand value is
     * parsed into checkInventoryQuantity. Prices, GST, discounts and scheme fields stay 0 or null
     * until their setters are called.
     */
    public OrderOnlineBean(ProductVariantInventorySchemeCustomPriceEntity productVariantInventoryEntity, int quantity,
                           String ClientId, String productCategory, String defaultSelectedInHandType){

        this.productVariantInventoryEntity = productVariantInventoryEntity;
        this.quantity = quantity;
        this.ClientId = ClientId;
        this.productCategory = productCategory;
        try {
            this.minimumInventory = 0;
            // The in-hand value for the given type is parsed as a double, so "12" gives 12.0 and
            // "2.5" gives 2.5. A null or empty value gives 0. Text that is not a number makes
            // parseDouble throw, which the catch swallows, and the field stays at its default of
            // 0. A null entity ends the same way.
            this.checkInventoryQuantity = CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDefaultInHandValue(defaultSelectedInHandType))
                    ? Double.parseDouble(productVariantInventoryEntity.getDefaultInHandValue(defaultSelectedInHandType)) : 0;
        }catch (Exception e){
            // No error reaches the caller, so a value that failed to parse looks the same as a
            // real in-hand value of 0.
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds a line from a stored order-details row and a variant, setting only the client id,
     * the quantity and the variant. checkInventoryQuantity, productCategory and all amounts keep
     * their defaults. A null orderDetailsEntity throws on the first getter before any field is
     * set.
     */
    public OrderOnlineBean(OrderDetailsEntity orderDetailsEntity,
                           ProductVariantInventorySchemeCustomPriceEntity variantEntity){

        setClientId(orderDetailsEntity.getClient_Id());
        // The count is cast to int. If getNoOfProducts returns a floating value, the fraction is
        // dropped, so 3.7 becomes 3.
        setQuantity((int) orderDetailsEntity.getNoOfProducts());
        setProductVariantInventorySchemeCustomPriceEntity(variantEntity);
    }


    /**
     * Writes every field, passing flags on to the two nested Parcelables. The three maps are
     * written last to match the last three reads in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null entity is written as a marker that readParcelable turns back into null, and the
        // same holds for product.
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
        dest.writeDouble(amountWithOutGSTBeforeOrderCashPerScheme);
        dest.writeDouble(amountWithGSTBeforeOrderCashPerScheme);
        dest.writeDouble(productDiscountPercentage);
        dest.writeDouble(productDiscountPercentageShowWithGST);
        dest.writeDouble(productDiscountPercentageValueWithOutGST);
        dest.writeDouble(appliedOrderPercentageOrderDiscount);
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
        // writeStringList also accepts null, which the reading side restores as a null list.
        dest.writeStringList(unitTypeList);
        dest.writeString(weightMeasureTypeSelection);
        dest.writeInt(weightMeasureTypeValue);
        dest.writeParcelable(product, flags);
        dest.writeString(weightMeasureTypeSelectionValue);
        dest.writeString(FreeUnitType);
        dest.writeString(FreeWeightMeasure);
        dest.writeString(schemeTotalSaleAmountId);
        dest.writeString(schemeDetailsTotalSaleAmountId);
        dest.writeString(schemeTotalSaleAmountMinimumAmount);
        dest.writeString(schemeTotalSaleAmountMaximumAmount);
        dest.writeString(schemeTotalSaleAmountCode);
        // writeMap walks the map's entries in iteration order, so a LinkedHashMap's order
        // survives. A plain HashMap passed to setUnitTypeValueHashMap is written in whatever order
        // it iterates.
        dest.writeMap(unitTypeHashMap);
        dest.writeMap(unitTypeValueHashMap);
        dest.writeMap(weightMeasureTypeHashMap);
    }

    @Override
    public int describeContents() {
        // Returning 0 means the flattened bean holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by name when it rebuilds beans from a Parcel.
     */
    public static final Creator<OrderOnlineBean> CREATOR = new Creator<OrderOnlineBean>() {
        @Override
        public OrderOnlineBean createFromParcel(Parcel in) {
            return new OrderOnlineBean(in);
        }

        @Override
        public OrderOnlineBean[] newArray(int size) {
            // Gives an array of the requested size filled with nulls, used when a whole array of
            // beans is unparceled.
            return new OrderOnlineBean[size];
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

    /**
     * The variant constructor fills this from the in-hand value, while the other constructors
     * leave it at 0 until this setter is called.
     */
    public void setCheckInventoryQuantity(double checkInventoryQuantity) {
        this.checkInventoryQuantity = checkInventoryQuantity;
    }

    public ProductVariantInventorySchemeCustomPriceEntity getProductVariantInventorySchemeCustomPriceEntity() {
        return productVariantInventoryEntity;
    }

    public void setProductVariantInventorySchemeCustomPriceEntity(ProductVariantInventorySchemeCustomPriceEntity productVariantInventorySchemeCustomPriceEntity) {
        this.productVariantInventoryEntity = productVariantInventorySchemeCustomPriceEntity;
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


    /**
     * Not derived from amountWithOutGST or gstAmount. Each amount holds whatever was last set, so
     * callers must update related amounts together.
     */
    public double getAmountWithGST() {
        return amountWithGST;
    }

    public void setAmountWithGST(double amountWithGST) {
        this.amountWithGST = amountWithGST;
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
     * The fallback Product is not stored. Each call made while product is null builds a fresh
     * instance, so changes to it are kept only if it is passed to setProduct.
     */
    public Product getProduct() {
        return product != null ? product : new Product(this, productVariantInventoryEntity);
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getUnitTypeSelection() {
        // Returns "" for a null or empty selection so callers can compare or display it without a
        // null check. The field itself may still be null and is parceled that way.
        return CRMStringUtil.isNonEmptyStr(unitTypeSelection) ? unitTypeSelection : "";
    }

    public void setUnitTypeSelection(String unitTypeSelection) {
        this.unitTypeSelection = unitTypeSelection;
    }

    public String getUnitTypeSelectionDefault() {
        // Uses the same empty-string fallback as getUnitTypeSelection, and the stored value is
        // left untouched.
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
     * Stores the caller's list itself, so later changes to that list appear here and in what gets
     * parceled.
     */
    public void setUnitTypeList(ArrayList<String> unitTypeList) {
        this.unitTypeList = unitTypeList;
    }

    /**
     * Accepts only a LinkedHashMap, so the stored map keeps insertion order.
     */
    public void setUnitTypeHashMap(LinkedHashMap<String, Integer> unitTypeHashMap) {
        this.unitTypeHashMap = unitTypeHashMap;
    }

    /**
     * Returns the live list, not a copy, so a caller's edits change this bean.
     */
    public ArrayList<String> getUnitTypeList() {
        return unitTypeList;
    }

    public HashMap<String, Integer> getUnitTypeHashMap() {
        return unitTypeHashMap;
    }

    /**
     * Unlike the unit-type getters, this returns null unchanged when nothing was selected.
     */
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

    public HashMap<String, Integer> getWeightMeasureTypeHashMap() {
        return weightMeasureTypeHashMap;
    }

    /**
     * Like setUnitTypeHashMap, it accepts only a LinkedHashMap, so entry order is kept.
     */
    public void setWeightMeasureTypeHashMap(LinkedHashMap<String, Integer> weightMeasureTypeHashMap) {
        this.weightMeasureTypeHashMap = weightMeasureTypeHashMap;
    }

    public double getTotalDisc() {
        return TotalDisc;
    }

    /**
     * Nothing here sums the other discount fields into this one. It holds only what the caller
     * sets.
     */
    public void setTotalDisc(double totalDisc) {
        TotalDisc = totalDisc;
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
     * The minimum and maximum are kept as text, so any comparison against a sale total needs the
     * caller to parse them first.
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

    /**
     * Stored as text rather than a number, so any arithmetic on it requires a parse by the caller.
     */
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

    /**
     * Kept separately from amountWithOutGST, so setting one never changes the other.
     */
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

    /**
     * Like FreeUnitType, this has no initialiser and stays null until set or unparceled.
     */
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
     * Unlike the other two map setters, this accepts any HashMap, so passing a plain HashMap gives
     * up the insertion order the initial LinkedHashMap kept.
     */
    public void setUnitTypeValueHashMap(HashMap<String, Integer> unitTypeValueHashMap) {
        this.unitTypeValueHashMap = unitTypeValueHashMap;
    }

    /**
     * Set independently of productDiscountPercentage and productDiscountPercentageValueWithOutGST.
     * Nothing in this class keeps the three in step.
     */
    public double getProductDiscountPercentageShowWithGST() {
        return productDiscountPercentageShowWithGST;
    }

    public void setProductDiscountPercentageShowWithGST(double productDiscountPercentageShowWithGST) {
        this.productDiscountPercentageShowWithGST = productDiscountPercentageShowWithGST;
    }
}
