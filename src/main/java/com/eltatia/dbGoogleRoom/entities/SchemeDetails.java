/*
 * SchemeDetails holds one detail row entirely as text. It carries the SchemeId it belongs to,
 * Minimum and Maximum bounds, a discount and its type, and a product reference. It also has five
 * Variant and FreeQuantity pairs with matching freepackageInfo and FreeQuantityDisc slots,
 * mandatory settings, and create, modify and delete audit fields. Every field is a private String
 * reached only through a plain getter and setter that store and return the reference unchanged.
 * Nothing here links a row to a Scheme object or checks that Minimum does not exceed Maximum; any
 * such rule is up to callers. The class has no Gson annotations, so under Gson's default naming
 * each field maps to a JSON key of exactly its Java name.
 */
package com.eltatia.dbGoogleRoom.entities;

public class SchemeDetails {

    /**
     * Unlike Scheme, the id here is a String starting as "0". It is the only field in this class
     * with an initialiser, so every other field is null until set.
     */
    private String Id = "0";
    /**
     * Holds the parent scheme's identifier as text. It is never resolved against a Scheme here, so
     * a stale or mistyped value goes unnoticed by this class.
     */
    private String SchemeId;
    /**
     * Both bounds are text, so ordering them numerically requires parsing first. Compared as
     * strings, "10" sorts before "9" because '1' precedes '9'.
     */
    private String Minimum;
    private String Maximum;
    private String Discount;
    private String DiscountType;
    /**
     * The accessors keep this exact spelling (getProduc_Discount_Type). Renaming the field
     * therefore means renaming both accessors and the JSON key that Gson maps to it.
     */
    private String Produc_Discount_Type;
    private String Product_Id;
    private String Product_Name;
    private String Info1;
    private String Info2;
    private String Info3;
    private String Info4;
    private String Info5;
    /**
     * The audit names are not uniform: CreateBy but CreatedDate, then ModifyBy and DeleteBy. Under
     * Gson's default naming each must match its JSON key character for character.
     */
    private String CreateBy;
    private String CreatedDate;
    private String ModifyBy;
    private String ModifyDate;
    /**
     * Stored alongside DeleteBy and DeleteDate. This class does not keep the three consistent, so
     * a row can carry any one of them without the others.
     */
    private String IsDeleted;
    private String DeleteBy;
    private String DeleteDate;
    /**
     * First of five slots: FreeQuantity and Variant pair with FreeQuantity2 and Variant2, and so
     * on through FreeQuantity5 and Variant5. The first slot has no numeral, so code looping over
     * the slots by number must treat it separately.
     */
    private String FreeQuantity;
    private String Variant;
    private String IsMultiple;
    /**
     * Kept separate from SchemeId; this class holds no relation between the two values.
     */
    private String SchemeIdCode;
    private String Variant2;
    private String FreeQuantity2;
    private String Variant3;
    private String FreeQuantity3;
    private String Variant4;
    private String FreeQuantity4;
    private String Variant5;
    private String FreeQuantity5;
    /**
     * These five start lower-case, unlike the other fields, so their JSON keys start lower-case
     * too. Their setters need this. because each parameter has the same name as its field.
     */
    private String freepackageInfo1;
    private String freepackageInfo2;
    private String freepackageInfo3;
    private String freepackageInfo4;
    private String freepackageInfo5;
    /**
     * Numbered the same way as the free-quantity slots: the unnumbered field is the first of five,
     * followed by FreeQuantityDisc2 through FreeQuantityDisc5.
     */
    private String FreeQuantityDisc;
    private String FreeQuantityDisc2;
    private String FreeQuantityDisc3;
    private String FreeQuantityDisc4;
    private String FreeQuantityDisc5;
    /**
     * IsMandatory, MinMandatory, MaxMandatory and PercentageMandatory are independent strings.
     * Nothing here requires the bounds or the percentage to be set when IsMandatory is.
     */
    private String IsMandatory;
    private String MinMandatory;
    private String MaxMandatory;
    private String ProductCategory;
    private String VskuVariant_Id;
    private String PercentageMandatory;

    /**
     * Returns "0" for a fresh instance rather than null.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSchemeId() {
        return SchemeId;
    }

    public void setSchemeId(String schemeId) {
        SchemeId = schemeId;
    }

    public String getMinimum() {
        return Minimum;
    }

    public void setMinimum(String minimum) {
        Minimum = minimum;
    }

    public String getMaximum() {
        return Maximum;
    }

    public void setMaximum(String maximum) {
        Maximum = maximum;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public String getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(String discountType) {
        DiscountType = discountType;
    }

    public String getProduc_Discount_Type() {
        return Produc_Discount_Type;
    }

    public void setProduc_Discount_Type(String produc_Discount_Type) {
        Produc_Discount_Type = produc_Discount_Type;
    }

    public String getProduct_Id() {
        return Product_Id;
    }

    public void setProduct_Id(String product_Id) {
        Product_Id = product_Id;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        Product_Name = product_Name;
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

    public String getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(String createBy) {
        CreateBy = createBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifyBy() {
        return ModifyBy;
    }

    public void setModifyBy(String modifyBy) {
        ModifyBy = modifyBy;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getDeleteBy() {
        return DeleteBy;
    }

    public void setDeleteBy(String deleteBy) {
        DeleteBy = deleteBy;
    }

    public String getDeleteDate() {
        return DeleteDate;
    }

    public void setDeleteDate(String deleteDate) {
        DeleteDate = deleteDate;
    }

    public String getFreeQuantity() {
        return FreeQuantity;
    }

    public void setFreeQuantity(String freeQuantity) {
        FreeQuantity = freeQuantity;
    }

    public String getVariant() {
        return Variant;
    }

    public void setVariant(String variant) {
        Variant = variant;
    }

    public String getIsMultiple() {
        return IsMultiple;
    }

    public void setIsMultiple(String isMultiple) {
        IsMultiple = isMultiple;
    }

    public String getSchemeIdCode() {
        return SchemeIdCode;
    }

    public void setSchemeIdCode(String schemeIdCode) {
        SchemeIdCode = schemeIdCode;
    }

    public String getFreeQuantity2() {
        return FreeQuantity2;
    }

    public void setFreeQuantity2(String freeQuantity2) {
        FreeQuantity2 = freeQuantity2;
    }

    public String getVariant2() {
        return Variant2;
    }

    public void setVariant2(String variant2) {
        Variant2 = variant2;
    }

    public String getFreeQuantity3() {
        return FreeQuantity3;
    }

    public void setFreeQuantity3(String freeQuantity3) {
        FreeQuantity3 = freeQuantity3;
    }

    public String getVariant3() {
        return Variant3;
    }

    public void setVariant3(String variant3) {
        Variant3 = variant3;
    }

    public String getFreeQuantity4() {
        return FreeQuantity4;
    }

    public void setFreeQuantity4(String freeQuantity4) {
        FreeQuantity4 = freeQuantity4;
    }

    public String getVariant4() {
        return Variant4;
    }

    public void setVariant4(String variant4) {
        Variant4 = variant4;
    }

    public String getFreeQuantity5() {
        return FreeQuantity5;
    }

    public void setFreeQuantity5(String freeQuantity5) {
        FreeQuantity5 = freeQuantity5;
    }

    public String getVariant5() {
        return Variant5;
    }

    public void setVariant5(String variant5) {
        Variant5 = variant5;
    }

    public String getFreepackageInfo1() {
        return freepackageInfo1;
    }

    public void setFreepackageInfo1(String freepackageInfo1) {
        this.freepackageInfo1 = freepackageInfo1;
    }

    public String getFreepackageInfo2() {
        return freepackageInfo2;
    }

    public void setFreepackageInfo2(String freepackageInfo2) {
        this.freepackageInfo2 = freepackageInfo2;
    }

    public String getFreepackageInfo3() {
        return freepackageInfo3;
    }

    public void setFreepackageInfo3(String freepackageInfo3) {
        this.freepackageInfo3 = freepackageInfo3;
    }

    public String getFreepackageInfo4() {
        return freepackageInfo4;
    }

    public void setFreepackageInfo4(String freepackageInfo4) {
        this.freepackageInfo4 = freepackageInfo4;
    }

    public String getFreepackageInfo5() {
        return freepackageInfo5;
    }

    public void setFreepackageInfo5(String freepackageInfo5) {
        this.freepackageInfo5 = freepackageInfo5;
    }

    public String getFreeQuantityDisc() {
        return FreeQuantityDisc;
    }

    public void setFreeQuantityDisc(String freeQuantityDisc) {
        FreeQuantityDisc = freeQuantityDisc;
    }

    public String getFreeQuantityDisc2() {
        return FreeQuantityDisc2;
    }

    public void setFreeQuantityDisc2(String freeQuantityDisc2) {
        FreeQuantityDisc2 = freeQuantityDisc2;
    }

    public String getFreeQuantityDisc3() {
        return FreeQuantityDisc3;
    }

    public void setFreeQuantityDisc3(String freeQuantityDisc3) {
        FreeQuantityDisc3 = freeQuantityDisc3;
    }

    public String getFreeQuantityDisc4() {
        return FreeQuantityDisc4;
    }

    public void setFreeQuantityDisc4(String freeQuantityDisc4) {
        FreeQuantityDisc4 = freeQuantityDisc4;
    }

    public String getFreeQuantityDisc5() {
        return FreeQuantityDisc5;
    }

    public void setFreeQuantityDisc5(String freeQuantityDisc5) {
        FreeQuantityDisc5 = freeQuantityDisc5;
    }

    public String getIsMandatory() {
        return IsMandatory;
    }

    public void setIsMandatory(String isMandatory) {
        IsMandatory = isMandatory;
    }

    public String getMinMandatory() {
        return MinMandatory;
    }

    public void setMinMandatory(String minMandatory) {
        MinMandatory = minMandatory;
    }

    public String getMaxMandatory() {
        return MaxMandatory;
    }

    public void setMaxMandatory(String maxMandatory) {
        MaxMandatory = maxMandatory;
    }

    public String getProductCategory() {
        return ProductCategory;
    }

    public void setProductCategory(String productCategory) {
        ProductCategory = productCategory;
    }

    public String getVskuVariant_Id() {
        return VskuVariant_Id;
    }

    public void setVskuVariant_Id(String vskuVariant_Id) {
        VskuVariant_Id = vskuVariant_Id;
    }

    public String getPercentageMandatory() {
        return PercentageMandatory;
    }

    public void setPercentageMandatory(String percentageMandatory) {
        PercentageMandatory = percentageMandatory;
    }
}
