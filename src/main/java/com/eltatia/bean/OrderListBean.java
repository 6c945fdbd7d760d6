/*
 * Holds one product row as nine String properties: id, category, name, tax code, price, discount,
 * image and an extra price, each read and written through a plain getter and setter.
 */
package com.eltatia.bean;

public class OrderListBean {

    /**
     * Every field starts as null, and no setter validates or converts its input, so prices and tax
     * values stay exactly as supplied; for example, "99.50" is stored as that text and is never
     * parsed into a number.
     */
    private String productId;
    private String productCategory;
    private String productName;
    /**
     * HSNcode and GST keep their capitalized names, so their accessors are spelled
     * getHSNcode/setHSNcode and getGST/setGST, and callers must use those exact spellings.
     */
    private String HSNcode;
    private String GST;
    private String unitPrice;
    private String discountValue;
    private String productImage;
    private String additionalPrice;

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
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

    public String getHSNcode() {
        return HSNcode;
    }

    public void setHSNcode(String HSNcode) {
        this.HSNcode = HSNcode;
    }

    public String getGST() {
        return GST;
    }

    public void setGST(String GST) {
        this.GST = GST;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getAdditionalPrice() {
        return additionalPrice;
    }

    public void setAdditionalPrice(String additionalPrice) {
        this.additionalPrice = additionalPrice;
    }
}
