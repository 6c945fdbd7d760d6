/*
 * Pairs a list of order detail entities with a list of order product entities; both lists start
 * empty and are replaced whole through the setters.
 */
package com.eltatia.bean;

import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;

import java.util.ArrayList;

public class OrderDetailsTempBean {

    /**
     * The getters return the stored lists themselves, and the setters keep whatever reference they
     * are given, so passing null makes the matching getter return null.
     */
    ArrayList<OrderDetailsEntity> Order = new ArrayList<>();
    ArrayList<OrderProductEntity> OrderProduct = new ArrayList<>();

    public ArrayList<OrderDetailsEntity> getOrder() {
        return Order;
    }

    public void setOrder(ArrayList<OrderDetailsEntity> order) {
        Order = order;
    }

    public ArrayList<OrderProductEntity> getOrderProduct() {
        return OrderProduct;
    }

    public void setOrderProduct(ArrayList<OrderProductEntity> orderProduct) {
        OrderProduct = orderProduct;
    }
}
