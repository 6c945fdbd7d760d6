/*
 * Holds a product's id, name, product id, value and parent id as strings; the getters return
 * exactly what the setters stored.
 */
package com.eltatia.bean;

/**
 * A product offered on an activity form.
 */
public class ProductBean {

    private String id;
    private String name;
    /**
     * id and productID are separate fields set independently; nothing here keeps them equal.
     */
    private String productID;
    private String proValue;
    private String parentId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProValue() {
        return proValue;
    }

    public void setProValue(String proValue) {
        this.proValue = proValue;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
