/*
 * Room row and Gson payload tying a client id and a product variant id to a quantity, a date and
 * who added it. All of these are Strings, so the class neither parses the quantity nor checks that
 * the ids exist.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Minimum base quantity of a product for a client (GTSD "MBQ").
 */
@Entity
public class MBQ {
    /**
     * Generated on insert when uid is 0; nothing here stops two rows for the same ClientId and
     * ProductVariantId.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    @Expose
    private String ClientId;
    @Expose
    private String ProductVariantId;
    /**
     * Quantity is text, so sorting on it in SQL is textual: '100' orders before '20'.
     */
    @Expose
    private String Quantity;
    @Expose
    private String Date;
    @Expose
    private String AddedBy;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        this.Quantity = quantity;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public String getAddedBy() {
        return AddedBy;
    }

    public void setAddedBy(String addedBy) {
        this.AddedBy = addedBy;
    }
}
