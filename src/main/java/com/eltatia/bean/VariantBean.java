/*
 * Holder of one product variant, built through setters only: every value, prices, GST and quantity
 * included, is text and starts null. The image list is kept as the reference passed in rather than
 * copied, so later changes to that list show through this object.
 */
package com.eltatia.bean;

import java.util.List;

/**
 * A product variant of a category, order or cart, stored offline as the last order through
 * SessionUtil.
 */
public class VariantBean {

    private String variantId;
    private String variantProductId;
    private String productName;
    private String variantColor;
    private String variantDesc;
    private String variantImg;
    /**
     * VariantName alone starts with a capital letter, so a mapper that goes by field names writes
     * it under that spelling.
     */
    private String VariantName;
    private String variantPrice;
    private List<VariantImageBean> variantFileList;
    private String productPrice;
    private String quantity;
    /**
     * GST is kept as text, separate from both prices; nothing here adds it to either price.
     */
    private String gst;
    private String vsku_code;

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public void setVariantProductId(String variantProductId) {
        this.variantProductId = variantProductId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setVariantColor(String variantColor) {
        this.variantColor = variantColor;
    }

    public void setVariantDesc(String variantDesc) {
        this.variantDesc = variantDesc;
    }

    public void setVariantImg(String variantImg) {
        this.variantImg = variantImg;
    }

    public void setVariantName(String variantName) {
        VariantName = variantName;
    }

    public void setVariantPrice(String variantPrice) {
        this.variantPrice = variantPrice;
    }

    public void setVariantFileList(List<VariantImageBean> variantFileList) {
        this.variantFileList = variantFileList;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public void setVsku_code(String vsku_code) {
        this.vsku_code = vsku_code;
    }
}
