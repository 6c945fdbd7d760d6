/*
 * Scheme holds one scheme record as flat fields. These cover identifying codes, label, category,
 * budget and date range, product fields, Sch-prefixed location and client fields with
 * ToClient-prefixed counterparts, purchase and benefit figures, discount settings, status and
 * audit fields, and five spare Info slots. Every value except the integer Id is a String, so
 * amounts and dates are kept as received and any parsing or comparison is left to callers. Each
 * getter and setter reads or writes its field directly, with no checks or conversion. Several
 * fields are public as well as having accessors, so they can be changed either way. Gson and Room
 * annotations appear only on Id.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Scheme {

    @Expose
    @SerializedName("AuditInventoryID")
    @PrimaryKey(autoGenerate = true)
    private int Id;

    /**
     * Starts as "0" instead of null. Gson creates this class through its implicit no-arg
     * constructor, so the initialiser runs first. A JSON object with no SchemeId key leaves "0" in
     * place, while an explicit JSON null overwrites it with null.
     */
    private String SchemeId = "0";
    private String Cmp_Id;
    /**
     * Starts as the empty string, so string methods called on a fresh instance see "" rather than
     * throwing. It stays non-null only until a setter or incoming JSON assigns null.
     */
    private String SchemeCode= "";
    private String SchemeLabel;
    private String SchemeCategory;
    /**
     * Held as text, like every amount in this class. A caller doing arithmetic must parse it
     * first, and a null or non-numeric value fails only at that point.
     */
    private String SchemeBudget;
    /**
     * The start and end dates are plain strings with no format enforced here. Any before/after
     * check between them depends on every producer using the same format; comparing the strings
     * directly orders them by character, not by date.
     */
    private String SchemeStartDate;
    private String SchemeEndDate;
    private String SchProductManufacturer;
    /**
     * The product fields are private and reachable only through their accessors. Nothing here
     * checks that SchProductId and SchProductName describe the same product.
     */
    private String SchProductCategory;
    private String SchProductId;
    private String SchProductName;
    /**
     * From here the location and client-category fields are public. They can be read or assigned
     * directly as well as through their getters and setters, and both paths touch the same value.
     */
    public String SchZone;
    public String SchState;
    public String SchCity;
    public String SchClientCategory;
    public String ToClientZone;
    public String ToClientState;
    public String ToClientCity;
    public String ToClientCategory;
    /**
     * These four type fields start as "", unlike the zone, state, city and category fields above,
     * which start as null. Code comparing any of them must allow for both an empty and a null
     * value.
     */
    public String ToClient_Type ="";
    public String ToSubClientType="";
    public String SchClientType="";
    public String SchSubClientType="";
    /**
     * Back to private fields reached only through accessors.
     */
    private String SchClientRating;
    private String SchClientId;
    private String SchClientName;
    private String SchPurchaseQuantity;
    private String SchBilledAmount;
    private String SchBenefitQuantity;
    private String SchBenefitDiscount;
    private String SchBenefitDiscountType;
    private String ProductDiscountType;
    private String DiscountOnProduct;
    private String SchActivePattern;
    private String SchSummary;
    private String SchDescription;
    /**
     * Status and approval are separate strings. Nothing in this class keeps them consistent with
     * each other or with IsDeleted.
     */
    private String SchemeStatus;
    private String SchemeApproved;
    private String CreatedBy;
    private String CreatedDate;
    /**
     * Five spare text slots with no meaning assigned in this class. Whatever produces the record
     * decides what goes in them.
     */
    private String Info1;
    private String Info2;
    private String Info3;
    private String Info4;
    private String Info5;
    /**
     * A String rather than a boolean, so the class accepts whatever marker the source sends and
     * does not itself decide what counts as deleted.
     */
    private String IsDeleted;
    /**
     * Defaults to "0", so a record without a primary discount still parses to zero.
     * SecondaryDiscount and QPSDiscount below have no initialiser and start as null, so parsing
     * them on a fresh instance fails.
     */
    private String PrimaryDiscount= "0";

    private String SecondaryDiscount;
    private String QPSDiscount;
    private String UseBy;
    private String SchemeQuantity;
    private String Variant;
    /**
     * Private, unlike the ToClient location and category fields above, so it is reachable only
     * through getToClient_Id and setToClient_Id.
     */
    private String ToClient_Id;
    /**
     * Public like the location fields further up. productGroup alone starts lower-case, so under
     * Gson's default naming its JSON key is productGroup, not ProductGroup.
     */
    public String LocationCategory;
    public String ToLocationCategory;
    public String productGroup;

    /**
     * Returns "0", not null, for an instance that has not been given a scheme id.
     */
    public String getSchemeId() {
        return SchemeId;
    }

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

    /**
     * The getter keeps the all-capital QPS prefix of the field, so a bean-style tool derives the
     * property name from getQPSDiscount as it stands.
     */
    public String getQPSDiscount() {
        return QPSDiscount;
    }

    /**
     * The parameter has the same name as the field, so this. is required. Without it, the
     * assignment would copy the parameter onto itself and leave the field unchanged.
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

    /**
     * Returns "" for a fresh instance; getToClientZone and the other ToClient location getters
     * return null instead.
     */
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
     * Returns 0 until setId or a key-generating store assigns an id.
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

    public void setProductGroup(String productGroup) {
        // The parameter shadows the field here too, so this. is what makes the setter write the
        // field.
        this.productGroup = productGroup;
    }
}
