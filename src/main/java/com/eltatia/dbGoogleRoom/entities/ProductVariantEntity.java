/*
 * Room row and Gson payload for one product variant. It carries product-level columns (id, name,
 * code, category, brand, manufacturer, extensions), variant-level ones (name, code, description,
 * prices, colour, image URL, package and weight text, minimum inventory), nine spare info columns
 * and an active flag. Unlike most entities here it is keyed by the VariantId string instead of a
 * generated int, so inserting the same id again meets the existing row, and the DAO's conflict
 * strategy decides the outcome. Every value is a String, so no price or count is parsed or checked
 * on the way in.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Product variant of the GTSD "ProductVariant" table. The column names are those of ProductVariantInventoryEntity, which the product lists read.
 */
@Entity
public class ProductVariantEntity {
    @PrimaryKey
    @NonNull
    @Expose
    private String VariantId = "";
    /**
     * The product-level columns sit on each variant row, so rows sharing a productId each hold
     * their own copy, and nothing here keeps those copies in step.
     */
    @Expose
    private String productId;
    @Expose
    private String productName;
    @Expose
    private String productCode;
    @Expose
    private String productCategory;
    @Expose
    private String subCategory;
    @Expose
    private String brand;
    @Expose
    private String manufacturer;
    /**
     * productExtension1 to 3 are spare product-level text fields, kept apart from
     * variantExtension1 to 3 below.
     */
    @Expose
    private String productExtension1;
    @Expose
    private String productExtension2;
    @Expose
    private String productExtension3;
    /**
     * variantName and vskuCode are free text, and Room puts no unique index on vskuCode, so two
     * variants may share it.
     */
    @Expose
    private String variantName;
    @Expose
    private String vskuCode;
    @Expose
    private String description;
    /**
     * gst is text, so any arithmetic with it must parse it first and handle null or a non-numeric
     * value.
     */
    @Expose
    private String gst;
    @Expose
    private String productRoute;
    /**
     * All four price fields are text: a value such as '12.50' is kept exactly as written, and an
     * SQL ORDER BY on them is textual, so '100' sorts before '20'.
     */
    @Expose
    private String primaryUnitPrice;
    @Expose
    private String price;
    @Expose
    private String salePrice;
    @Expose
    private String primaryMrpValue;
    @Expose
    private String color;
    /**
     * variantExtension1 to 3 are spare variant-level text fields with no meaning given here.
     */
    @Expose
    private String variantExtension1;
    @Expose
    private String variantExtension2;
    @Expose
    private String variantExtension3;
    /**
     * FileURL keeps its capitalised spelling, which also names its column and JSON key; only the
     * URL text is stored, not the image.
     */
    @Expose
    private String FileURL;
    /**
     * packageInfo and weightMeasure are free text, with no number or unit split out.
     */
    @Expose
    private String packageInfo;
    @Expose
    private String weightMeasure;
    /**
     * minInventory is a string, so comparing it with a stock count means parsing it, and it is
     * null for rows that never set it.
     */
    @Expose
    private String minInventory;
    /**
     * info1 to info9 are spare text columns that the entity gives no meaning.
     */
    @Expose
    private String info1;
    @Expose
    private String info2;
    @Expose
    private String info3;
    @Expose
    private String info4;
    @Expose
    private String info5;
    @Expose
    private String info6;
    @Expose
    private String info7;
    @Expose
    private String info8;
    @Expose
    private String info9;
    @Expose
    private String IsActive;

    /**
     * Returns the key as stored; a fresh object returns its initial value until setVariantId runs.
     */
    public String getVariantId() {
        return VariantId;
    }

    public void setVariantId(String variantId) {
        this.VariantId = variantId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getProductExtension1() {
        return productExtension1;
    }

    public void setProductExtension1(String productExtension1) {
        this.productExtension1 = productExtension1;
    }

    public String getProductExtension2() {
        return productExtension2;
    }

    public void setProductExtension2(String productExtension2) {
        this.productExtension2 = productExtension2;
    }

    public String getProductExtension3() {
        return productExtension3;
    }

    public void setProductExtension3(String productExtension3) {
        this.productExtension3 = productExtension3;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    public String getVskuCode() {
        return vskuCode;
    }

    public void setVskuCode(String vskuCode) {
        this.vskuCode = vskuCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGst() {
        return gst;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public String getProductRoute() {
        return productRoute;
    }

    public void setProductRoute(String productRoute) {
        this.productRoute = productRoute;
    }

    public String getPrimaryUnitPrice() {
        return primaryUnitPrice;
    }

    public void setPrimaryUnitPrice(String primaryUnitPrice) {
        this.primaryUnitPrice = primaryUnitPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getPrimaryMrpValue() {
        return primaryMrpValue;
    }

    public void setPrimaryMrpValue(String primaryMrpValue) {
        this.primaryMrpValue = primaryMrpValue;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getVariantExtension1() {
        return variantExtension1;
    }

    public void setVariantExtension1(String variantExtension1) {
        this.variantExtension1 = variantExtension1;
    }

    public String getVariantExtension2() {
        return variantExtension2;
    }

    public void setVariantExtension2(String variantExtension2) {
        this.variantExtension2 = variantExtension2;
    }

    public String getVariantExtension3() {
        return variantExtension3;
    }

    public void setVariantExtension3(String variantExtension3) {
        this.variantExtension3 = variantExtension3;
    }

    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String fileURL) {
        this.FileURL = fileURL;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(String packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getWeightMeasure() {
        return weightMeasure;
    }

    public void setWeightMeasure(String weightMeasure) {
        this.weightMeasure = weightMeasure;
    }

    public String getMinInventory() {
        return minInventory;
    }

    public void setMinInventory(String minInventory) {
        this.minInventory = minInventory;
    }

    public String getInfo1() {
        return info1;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public String getInfo2() {
        return info2;
    }

    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    public String getInfo3() {
        return info3;
    }

    public void setInfo3(String info3) {
        this.info3 = info3;
    }

    public String getInfo4() {
        return info4;
    }

    public void setInfo4(String info4) {
        this.info4 = info4;
    }

    public String getInfo5() {
        return info5;
    }

    public void setInfo5(String info5) {
        this.info5 = info5;
    }

    public String getInfo6() {
        return info6;
    }

    public void setInfo6(String info6) {
        this.info6 = info6;
    }

    public String getInfo7() {
        return info7;
    }

    public void setInfo7(String info7) {
        this.info7 = info7;
    }

    public String getInfo8() {
        return info8;
    }

    public void setInfo8(String info8) {
        this.info8 = info8;
    }

    public String getInfo9() {
        return info9;
    }

    public void setInfo9(String info9) {
        this.info9 = info9;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        this.IsActive = isActive;
    }
}
