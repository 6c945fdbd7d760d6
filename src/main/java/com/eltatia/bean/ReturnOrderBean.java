/*
 * Plain holder of one returned product line, filled field by field through setters. Every value,
 * quantity and price included, is kept as the String given and starts null, so any sum or
 * comparison must parse it first; nothing here checks that it is numeric.
 */
package com.eltatia.bean;

/**
 * One returned product of an order.
 */
public class ReturnOrderBean {

    private String orderId;
    private String productId;
    private String productName;
    private String quantity;
    private String price;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
