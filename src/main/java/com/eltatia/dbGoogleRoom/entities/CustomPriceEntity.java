/*
 * Holds one custom price rule as a Room row: a client type or client, a scope given by product
 * variant, batch, category, brand or plant ids, and the prices with a FromDate and ToDate kept as
 * plain strings. SalesPrice, DiscountAmount and DiscountPercentage are doubles, while MRP and
 * every date and flag are strings, so arithmetic can use the first three directly but must parse
 * MRP. Gson and Room both use the field names verbatim.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Custom price row the price lookups read: a client type's price or discount for a variant, batch, category or brand.
 */
@Entity
public class CustomPriceEntity {
    /**
     * This is a local key generated on insert; no combination of the id fields is declared unique,
     * so the table can hold several rules for the same variant and client type, and choosing among
     * them is left to the reader.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    @Expose
    private String ClientType;
    @Expose
    private String ClientId;
    @Expose
    private String ProductVariantId;
    @Expose
    private String BatchId;
    @Expose
    private String CategoryId;
    @Expose
    private String BrandId;
    @Expose
    private String PlantId;
    @Expose
    private String Source;
    @Expose
    private String Destination;
    /**
     * SalesPrice is a primitive double, so a price missing from the JSON stays 0.0 rather than
     * null, and callers cannot tell an absent price from a zero price by this field alone.
     */
    @Expose
    private double SalesPrice;
    /**
     * MRP is text, unlike SalesPrice, so comparing the two needs a parse such as
     * Double.parseDouble, which throws on null or non-numeric text.
     */
    @Expose
    private String MRP;
    /**
     * The two discount fields are independent: the class never derives one from the other or from
     * SalesPrice, so a row can carry either, both, or neither, which leaves both at 0.0.
     */
    @Expose
    private double DiscountAmount;
    @Expose
    private double DiscountPercentage;
    @Expose
    private String Product_category;
    /**
     * FromDate and ToDate are unparsed strings, so a date-range check must parse them; comparing
     * them as strings orders them correctly only for year-first formats.
     */
    @Expose
    private String FromDate;
    @Expose
    private String ToDate;
    /**
     * StockFlag, IsActive and the Info fields are free text with no enforced values.
     */
    @Expose
    private String StockFlag;
    @Expose
    private String IsActive;
    @Expose
    private String Info1;
    @Expose
    private String Info2;
    @Expose
    private String Info3;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        this.ClientType = clientType;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        this.ClientId = clientId;
    }

    public String getProductVariantId() {
        return ProductVariantId;
    }

    public void setProductVariantId(String productVariantId) {
        this.ProductVariantId = productVariantId;
    }

    public String getBatchId() {
        return BatchId;
    }

    public void setBatchId(String batchId) {
        this.BatchId = batchId;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.CategoryId = categoryId;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        this.BrandId = brandId;
    }

    public String getPlantId() {
        return PlantId;
    }

    public void setPlantId(String plantId) {
        this.PlantId = plantId;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        this.Source = source;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        this.Destination = destination;
    }

    public double getSalesPrice() {
        return SalesPrice;
    }

    public void setSalesPrice(double salesPrice) {
        this.SalesPrice = salesPrice;
    }

    public String getMRP() {
        return MRP;
    }

    public void setMRP(String mRP) {
        this.MRP = mRP;
    }

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.DiscountAmount = discountAmount;
    }

    public double getDiscountPercentage() {
        return DiscountPercentage;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.DiscountPercentage = discountPercentage;
    }

    public String getProduct_category() {
        return Product_category;
    }

    public void setProduct_category(String product_category) {
        this.Product_category = product_category;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        this.FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        this.ToDate = toDate;
    }

    public String getStockFlag() {
        return StockFlag;
    }

    public void setStockFlag(String stockFlag) {
        this.StockFlag = stockFlag;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        this.IsActive = isActive;
    }

    public String getInfo1() {
        return Info1;
    }

    public void setInfo1(String info1) {
        this.Info1 = info1;
    }

    public String getInfo2() {
        return Info2;
    }

    public void setInfo2(String info2) {
        this.Info2 = info2;
    }

    public String getInfo3() {
        return Info3;
    }

    public void setInfo3(String info3) {
        this.Info3 = info3;
    }
}
