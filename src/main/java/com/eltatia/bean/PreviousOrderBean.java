/*
 * Holds one past order's id, date, amounts and product count as strings, together with three
 * lists: its products, its variant images and its variants. Each setter assigns the value it
 * receives directly.
 */
package com.eltatia.bean;

import java.util.List;

/**
 * A past order with its products and variants, stored offline through SessionUtil.
 */
public class PreviousOrderBean {

    private String orderID;
    private String orderDate;
    private String orderAmount;
    private String paidAmount;
    /**
     * The remaining amount is stored as given and is not worked out from orderAmount and
     * paidAmount, so the three values can disagree if a caller sets them that way.
     */
    private String remainAmount;
    private String noofProducts;
    private List<ProductsBean> productsList;
    private List<VariantImageBean> variantFileList;
    private List<VariantBean> variantList;

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public void setNoofProducts(String noofProducts) {
        this.noofProducts = noofProducts;
    }

    /**
     * Like the other two list setters, this keeps the caller's list itself, so later additions to
     * or removals from that list are seen through this bean.
     */
    public void setProductsList(List<ProductsBean> productsList) {
        this.productsList = productsList;
    }

    public void setVariantFileList(List<VariantImageBean> variantFileList) {
        this.variantFileList = variantFileList;
    }

    public void setVariantList(List<VariantBean> variantList) {
        this.variantList = variantList;
    }
}
