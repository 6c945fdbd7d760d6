/*
 * Holds one product-level row of order history and targets. Every business value is kept as a
 * string and mapped to its JSON key through Gson's SerializedName. Nothing is computed here:
 * qtyTargetPending is stored as given, not derived from qtyTarget and qtyTargetAch. The accessors
 * only read and write fields.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderFavourite {

    /**
     * Has no SerializedName, so Gson uses the field name orderFavouriteID. The initial 0 lets Room
     * assign the key on insert, because autoGenerate treats 0 as unset.
     */
    @Expose
    @PrimaryKey(autoGenerate = true)
    private int orderFavouriteID = 0;
    /**
     * variantId, orderId and client_Id start at "0" rather than null, so a fresh row carries "0"
     * until set. The other string fields start null, which Gson's default settings leave out of
     * the output.
     */
    @Expose
    @SerializedName("Variant_Id")
    private String variantId = "0";
    @Expose
    @SerializedName("Order_Id")
    private String orderId = "0";
    @Expose
    @SerializedName("Client_Id")
    private String client_Id = "0";
    @Expose
    @SerializedName("Billed")
    private String billed;
    @Expose
    @SerializedName("Type")
    private String type;
    @Expose
    @SerializedName("Product_Id")
    private String productId;
    @Expose
    @SerializedName("QtyTarget")
    private String qtyTarget;
    @Expose
    @SerializedName("QtyTargetAch")
    private String qtyTargetAch;
    @Expose
    @SerializedName("QtyTargetPending")
    private String qtyTargetPending;
    /**
     * P3M and LM are kept exactly as they arrive; this class neither parses nor checks them.
     */
    @Expose
    @SerializedName("P3M")
    private String p3M;
    @Expose
    @SerializedName("LM")
    private String LM;
    /**
     * Gson matches keys case-sensitively, so a key cased other than "QUANTITY" would leave
     * quantity null.
     */
    @Expose
    @SerializedName("QUANTITY")
    private String quantity;
    @Expose
    @SerializedName("ServiceTaxApplicableOn")
    private String serviceTaxApplicableOn;
    @Expose
    @SerializedName("LastOrder")
    private String lastOrder;

    public int getOrderFavouriteID() {
        return orderFavouriteID;
    }

    public void setOrderFavouriteID(int orderFavouriteID) {
        this.orderFavouriteID = orderFavouriteID;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setServiceTaxApplicableOn(String serviceTaxApplicableOn) {
        this.serviceTaxApplicableOn = serviceTaxApplicableOn;
    }

    public void setClient_Id(String client_Id) {
        this.client_Id = client_Id;
    }

    public String getProductId() {
        return productId;
    }

    public String getVariantId() {
        return variantId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getServiceTaxApplicableOn() {
        return serviceTaxApplicableOn;
    }

    public String getClient_Id() {
        return client_Id;
    }

    public String getP3M() {
        return p3M;
    }

    public void setP3M(String p3M) {
        this.p3M = p3M;
    }

    public String getLM() {
        return LM;
    }

    public void setLM(String LM) {
        this.LM = LM;
    }

    public String getBilled() {
        return billed;
    }

    public void setBilled(String billed) {
        this.billed = billed;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQtyTarget() {
        return qtyTarget;
    }

    public void setQtyTarget(String qtyTarget) {
        this.qtyTarget = qtyTarget;
    }

    public String getQtyTargetAch() {
        return qtyTargetAch;
    }

    public void setQtyTargetAch(String qtyTargetAch) {
        this.qtyTargetAch = qtyTargetAch;
    }

    public String getQtyTargetPending() {
        return qtyTargetPending;
    }

    public void setQtyTargetPending(String qtyTargetPending) {
        this.qtyTargetPending = qtyTargetPending;
    }

    public String getLastOrder() {
        return lastOrder;
    }

    public void setLastOrder(String lastOrder) {
        this.lastOrder = lastOrder;
    }

}
