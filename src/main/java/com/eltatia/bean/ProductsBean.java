/*
 * Describes a product either in a category listing or inside a past order. It carries catalogue
 * data (price, discount, GST, HSN code, file URL, variants), order data (quantity, order id) and
 * after-sale data (review, delivery feedback, return details). All values are strings set through
 * setters that replace the stored value, and the variant list is kept as the very list that was
 * passed in.
 */
package com.eltatia.bean;

import java.util.List;

/**
 * A product of a category or of a past order.
 */
public class ProductsBean {

    private String productId;
    private String productName;
    /**
     * Price, discount and GST are text, so no totals or percentages are calculated here.
     */
    private String unitPrice;
    private String discountValue;
    private String gST;
    private String description;
    private String remark;
    private String hSNcode;
    private String fileUrl;
    private List<VariantBean> variantList;
    /**
     * Quantity is text, so a value such as "" or "abc" is stored as given, with no numeric or
     * range check.
     */
    private String quantity;
    private String orderId;
    /**
     * Ratings are strings too, so no scale is enforced on them.
     */
    private String reviewRating;
    private String reviewRemarks;
    private String deliveryRating;
    private String deliveryRemarks;
    /**
     * Return flag is a string, not a boolean, so its truth depends on the text the caller
     * supplies.
     */
    private String isReturn;
    private String returnDesc;
    private String returnIssue;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public void setgST(String gST) {
        this.gST = gST;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void sethSNcode(String hSNcode) {
        this.hSNcode = hSNcode;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Stores the caller's list reference, not a copy; changing that list later changes what this
     * product holds.
     */
    public void setVariantList(List<VariantBean> variantList) {
        this.variantList = variantList;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReviewRating(String reviewRating) {
        this.reviewRating = reviewRating;
    }

    public void setReviewRemarks(String reviewRemarks) {
        this.reviewRemarks = reviewRemarks;
    }

    public void setDeliveryRating(String deliveryRating) {
        this.deliveryRating = deliveryRating;
    }

    public void setDeliveryRemarks(String deliveryRemarks) {
        this.deliveryRemarks = deliveryRemarks;
    }

    public void setIsReturn(String isReturn) {
        this.isReturn = isReturn;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public void setReturnIssue(String returnIssue) {
        this.returnIssue = returnIssue;
    }
}
