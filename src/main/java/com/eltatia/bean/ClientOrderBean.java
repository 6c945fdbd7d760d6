/*
 * Mutable, Serializable carrier for one client order: totals and discount values as text, a
 * session and client id, a location with coordinates, attached files and product lines. Every
 * accessor reads or writes one field directly, with no checks and no derived values, so totals are
 * never recomputed from the product list.
 */
package com.eltatia.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes both lists too, so it succeeds only when FileBean and
 * ProductDetailBean are Serializable; with no serialVersionUID declared, adding or removing a
 * field changes the computed one and earlier serialized forms no longer read.
 */
public class ClientOrderBean implements Serializable {

    /**
     * Amounts are Strings, so any sum or comparison needs parsing by callers, where null or
     * non-numeric text fails.
     */
    private String TotalDiscount;
    private String ClientId;
    private String TotalOrder;
    private String SessionId;
    private String Discount;
    private String DiscountType;
    private String SubTotal;
    /**
     * Coordinates are boxed Double and start null; unboxing an unset one into a double throws
     * NullPointerException.
     */
    private Double latitude;
    private String Location;
    private Double Longitude;
    private ArrayList<FileBean> File;

    /**
     * Returns the stored list itself, so a caller that adds to it changes this order.
     */
    public ArrayList<ProductDetailBean> getProductDetailBeans() {
        return productDetailBeans;
    }

    public void setProductDetailBeans(ArrayList<ProductDetailBean> productDetailBeans) {
        this.productDetailBeans = productDetailBeans;
    }

    private ArrayList<ProductDetailBean> productDetailBeans;

    public ArrayList<FileBean> getFile() {
        return File;
    }

    public void setFile(ArrayList<FileBean> file) {
        File = file;
    }


    public Double getLongitude() {
        return Longitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }


    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }


    public String getTotalDiscount() {
        return TotalDiscount;
    }

    public void setTotalDiscount(String totalDiscount) {
        TotalDiscount = totalDiscount;
    }

    public String getTotalOrder() {
        return TotalOrder;
    }

    public void setTotalOrder(String totalOrder) {
        TotalOrder = totalOrder;
    }

    public String getSubTotal() {
        return SubTotal;
    }

    public void setSubTotal(String subTotal) {
        SubTotal = subTotal;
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

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }


}
