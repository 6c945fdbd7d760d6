/*
 * Holds one scheme record as mutable fields, each with a getter and setter pair, so it can be
 * filled from JSON by Gson and read or written by the rest of the app. Every value except the
 * integer key is kept as a String, including budgets, dates, quantities and discounts, so any
 * arithmetic or date comparison has to parse them where they are used. Some fields are public as
 * well as having accessors. Both routes reach the same storage, so a direct assignment and a
 * setter call are interchangeable.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllScheme {
    /**
     * Integer key read from and written to the JSON name "AuditInventoryID" rather than "Id".
     * Under Room's autoGenerate, a row inserted while this is 0 (the int default) is given a newly
     * assigned id, so leave it 0 for new records and keep the stored value for updates. If the
     * Gson instance serializes only exposed fields, this is the only field of the class that takes
     * part.
     */
    @Expose
    @SerializedName("AuditInventoryID")
    @PrimaryKey(autoGenerate = true)
    private int Id;

    /**
     * Starts as "0" rather than null, so a freshly built scheme reports "0" from getSchemeId until
     * a real id is set. Code that tests for null will not detect an unset id.
     */
    private String SchemeId = "0";
    private String Cmp_Id ;
    /**
     * Empty string by default, so string methods called on the code do not throw on a new object.
     * The label, category and most fields below have no initializer and start as null.
     */
    private String SchemeCode = "";
    private String SchemeLabel;
    private String SchemeCategory;
    /**
     * The budget is text, so a value such as "1500.50" has to be parsed before numeric use.
     * Parsing null or "" throws.
     */
    private String SchemeBudget;
    /**
     * Start and end dates are stored as strings in whatever format the source sends. Nothing here
     * parses or orders them, so an end date earlier than the start date is accepted.
     */
    private String SchemeStartDate;
    private String SchemeEndDate;
    private String SchProductManufacturer;
    private String SchProductCategory;
    private String SchProductId;
    private String SchProductName;
    /**
     * Public and uninitialized, so all five start as null. Each also has a getter and setter that
     * read and write the same field.
     */
    public String productGroup,LocationCategory,SchZone,SchState,SchCity;
    /**
     * Both client type fields start as "", unlike SchClientCategory below. Callers can therefore
     * call equals on them without a null check until a setter stores null.
     */
    public String SchClientType = "",SchSubClientType = "";
    public  String SchClientCategory ;
    private String SchClientRating;
    private String SchClientId;
    private String SchClientName;
    /**
     * Purchase quantity, billed amount, benefit quantity and benefit discount are all text with no
     * default, so each is null until set. Convert them to numbers where they are used.
     */
    private String SchPurchaseQuantity;
    private String SchBilledAmount;
    private String SchBenefitQuantity;
    private String SchBenefitDiscount;
    /**
     * The discount type fields are free text, and nothing here limits them to a fixed set of
     * values.
     */
    private String SchBenefitDiscountType;
    private String ProductDiscountType;
    private String DiscountOnProduct;
    private String SchActivePattern;
    private String SchSummary;
    private String SchDescription;
    private String SchemeStatus;
    private String SchemeApproved;
    private String CreatedBy;
    private String CreatedDate;
    /**
     * Five general-purpose text slots declared together, all null by default.
     */
    private String Info1, Info2, Info3, Info4, Info5;
    private String IsDeleted;
    /**
     * Only the primary discount has a default, "0". SecondaryDiscount and QPSDiscount start as
     * null, so code that sums the three must handle null for the last two.
     */
    private String PrimaryDiscount = "0";
    private String SecondaryDiscount ;
    private String QPSDiscount;
    private String UseBy;
    private String SchemeQuantity;
    private String Variant;
    private String ToClient_Id;
    /**
     * In this declaration only ToClient_Type and ToSubClientType get the "" initializer, because
     * Java applies an initializer only to its own variable. ToLocationCategory, ToClientZone,
     * ToClientState, ToClientCity and ToClientCategory all start as null.
     */
    public String ToLocationCategory,ToClient_Type = "",ToClientZone,ToClientState,ToClientCity,ToClientCategory,ToSubClientType = "";

    public String getSchemeId() {
        return SchemeId;
    }

    /**
     * Setters store the argument as given with no check, so passing null replaces a default such
     * as "0" with null. The same holds for every setter below.
     */
    public void setSchemeId(String schemeId) {
        SchemeId = schemeId;
    }

    public String getCmp_Id() {
        return Cmp_Id;
    }

    public void setCmp_Id(String cmp_Id) {
        Cmp_Id = cmp_Id;
    }

    public String getSchemeCode() {
        return SchemeCode;
    }

    public void setSchemeCode(String schemeCode) {
        SchemeCode = schemeCode;
    }

    public String getSchemeLabel() {
        return SchemeLabel;
    }

    public void setSchemeLabel(String schemeLabel) {
        SchemeLabel = schemeLabel;
    }

    public String getSchemeCategory() {
        return SchemeCategory;
    }

    public void setSchemeCategory(String schemeCategory) {
        SchemeCategory = schemeCategory;
    }

    public String getSchemeBudget() {
        return SchemeBudget;
    }

    public void setSchemeBudget(String schemeBudget) {
        SchemeBudget = schemeBudget;
    }

    public String getSchemeStartDate() {
        return SchemeStartDate;
    }

    public void setSchemeStartDate(String schemeStartDate) {
        SchemeStartDate = schemeStartDate;
    }

    public String getSchemeEndDate() {
        return SchemeEndDate;
    }

    public void setSchemeEndDate(String schemeEndDate) {
        SchemeEndDate = schemeEndDate;
    }

    public String getSchProductManufacturer() {
        return SchProductManufacturer;
    }

    public void setSchProductManufacturer(String schProductManufacturer) {
        SchProductManufacturer = schProductManufacturer;
    }

    public String getSchProductCategory() {
        return SchProductCategory;
    }

    public void setSchProductCategory(String schProductCategory) {
        SchProductCategory = schProductCategory;
    }

    public String getSchProductId() {
        return SchProductId;
    }

    public void setSchProductId(String schProductId) {
        SchProductId = schProductId;
    }

    public String getSchProductName() {
        return SchProductName;
    }

    public void setSchProductName(String schProductName) {
        SchProductName = schProductName;
    }

    public String getSchZone() {
        return SchZone;
    }

    public void setSchZone(String schZone) {
        SchZone = schZone;
    }

    public String getSchState() {
        return SchState;
    }

    public void setSchState(String schState) {
        SchState = schState;
    }

    public String getSchCity() {
        return SchCity;
    }

    public void setSchCity(String schCity) {
        SchCity = schCity;
    }

    public String getSchClientType() {
        return SchClientType;
    }

    public void setSchClientType(String schClientType) {
        SchClientType = schClientType;
    }

    public String getSchClientCategory() {
        return SchClientCategory;
    }

    public void setSchClientCategory(String schClientCategory) {
        SchClientCategory = schClientCategory;
    }

    public String getSchClientRating() {
        return SchClientRating;
    }

    public void setSchClientRating(String schClientRating) {
        SchClientRating = schClientRating;
    }

    public String getSchClientId() {
        return SchClientId;
    }

    public void setSchClientId(String schClientId) {
        SchClientId = schClientId;
    }

    public String getSchClientName() {
        return SchClientName;
    }

    public void setSchClientName(String schClientName) {
        SchClientName = schClientName;
    }

    public String getSchPurchaseQuantity() {
        return SchPurchaseQuantity;
    }

    public void setSchPurchaseQuantity(String schPurchaseQuantity) {
        SchPurchaseQuantity = schPurchaseQuantity;
    }

    public String getSchBilledAmount() {
        return SchBilledAmount;
    }

    public void setSchBilledAmount(String schBilledAmount) {
        SchBilledAmount = schBilledAmount;
    }

    public String getSchBenefitQuantity() {
        return SchBenefitQuantity;
    }

    public void setSchBenefitQuantity(String schBenefitQuantity) {
        SchBenefitQuantity = schBenefitQuantity;
    }

    public String getSchBenefitDiscount() {
        return SchBenefitDiscount;
    }

    public void setSchBenefitDiscount(String schBenefitDiscount) {
        SchBenefitDiscount = schBenefitDiscount;
    }

    public String getSchBenefitDiscountType() {
        return SchBenefitDiscountType;
    }

    public void setSchBenefitDiscountType(String schBenefitDiscountType) {
        SchBenefitDiscountType = schBenefitDiscountType;
    }

    public String getProductDiscountType() {
        return ProductDiscountType;
    }

    public void setProductDiscountType(String productDiscountType) {
        ProductDiscountType = productDiscountType;
    }

    public String getDiscountOnProduct() {
        return DiscountOnProduct;
    }

    public void setDiscountOnProduct(String discountOnProduct) {
        DiscountOnProduct = discountOnProduct;
    }

    public String getSchActivePattern() {
        return SchActivePattern;
    }

    public void setSchActivePattern(String schActivePattern) {
        SchActivePattern = schActivePattern;
    }

    public String getSchSummary() {
        return SchSummary;
    }

    public void setSchSummary(String schSummary) {
        SchSummary = schSummary;
    }

    public String getSchDescription() {
        return SchDescription;
    }

    public void setSchDescription(String schDescription) {
        SchDescription = schDescription;
    }

    public String getSchemeStatus() {
        return SchemeStatus;
    }

    public void setSchemeStatus(String schemeStatus) {
        SchemeStatus = schemeStatus;
    }

    public String getSchemeApproved() {
        return SchemeApproved;
    }

    public void setSchemeApproved(String schemeApproved) {
        SchemeApproved = schemeApproved;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getInfo1() {
        return Info1;
    }

    public void setInfo1(String info1) {
        Info1 = info1;
    }

    public String getInfo2() {
        return Info2;
    }

    public void setInfo2(String info2) {
        Info2 = info2;
    }

    public String getInfo3() {
        return Info3;
    }

    public void setInfo3(String info3) {
        Info3 = info3;
    }

    public String getInfo4() {
        return Info4;
    }

    public void setInfo4(String info4) {
        Info4 = info4;
    }

    public String getInfo5() {
        return Info5;
    }

    public void setInfo5(String info5) {
        Info5 = info5;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getPrimaryDiscount() {
        return PrimaryDiscount;
    }

    public void setPrimaryDiscount(String primaryDiscount) {
        PrimaryDiscount = primaryDiscount;
    }

    public String getSecondaryDiscount() {
        return SecondaryDiscount;
    }

    public void setSecondaryDiscount(String secondaryDiscount) {
        SecondaryDiscount = secondaryDiscount;
    }

    public String getQPSDiscount() {
        return QPSDiscount;
    }

    /**
     * The parameter has the same name as the field, so this. is needed. Without it the assignment
     * would write the parameter to itself and leave the field unchanged.
     */
    public void setQPSDiscount(String QPSDiscount) {
        this.QPSDiscount = QPSDiscount;
    }

    public String getUseBy() {
        return UseBy;
    }

    public void setUseBy(String useBy) {
        UseBy = useBy;
    }

    public String getSchemeQuantity() {
        return SchemeQuantity;
    }

    public void setSchemeQuantity(String schemeQuantity) {
        SchemeQuantity = schemeQuantity;
    }

    public String getVariant() {
        return Variant;
    }

    public void setVariant(String variant) {
        Variant = variant;
    }

    public String getToClient_Id() {
        return ToClient_Id;
    }

    public void setToClient_Id(String toClient_Id) {
        ToClient_Id = toClient_Id;
    }

    public String getToClient_Type() {
        return ToClient_Type;
    }

    public void setToClient_Type(String toClient_Type) {
        ToClient_Type = toClient_Type;
    }

    public String getToClientZone() {
        return ToClientZone;
    }

    public void setToClientZone(String toClientZone) {
        ToClientZone = toClientZone;
    }

    public String getToClientState() {
        return ToClientState;
    }

    public void setToClientState(String toClientState) {
        ToClientState = toClientState;
    }

    public String getToClientCity() {
        return ToClientCity;
    }

    public void setToClientCity(String toClientCity) {
        ToClientCity = toClientCity;
    }

    public String getToClientCategory() {
        return ToClientCategory;
    }

    public void setToClientCategory(String toClientCategory) {
        ToClientCategory = toClientCategory;
    }

    public String getSchSubClientType() {
        return SchSubClientType;
    }

    public void setSchSubClientType(String schSubClientType) {
        SchSubClientType = schSubClientType;
    }

    public String getToSubClientType() {
        return ToSubClientType;
    }

    public void setToSubClientType(String toSubClientType) {
        ToSubClientType = toSubClientType;
    }

    /**
     * Returns 0 until something sets the key, since int fields default to 0.
     */
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getLocationCategory() {
        return LocationCategory;
    }

    public void setLocationCategory(String locationCategory) {
        LocationCategory = locationCategory;
    }

    public String getToLocationCategory() {
        return ToLocationCategory;
    }

    public void setToLocationCategory(String toLocationCategory) {
        ToLocationCategory = toLocationCategory;
    }

    public String getProductGroup() {
        return productGroup;
    }

    /**
     * Same shadowing case as setQPSDiscount: this.productGroup is the field and productGroup alone
     * is the parameter.
     */
    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }
}
