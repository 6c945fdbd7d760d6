/*
 * Records one focus product entry as a Room row that links a product variant to a client, a beat
 * and a bill, with chart, order-placed and special-offer values and a FromDate and ToDate window.
 * Every field is a string, and each row sits under a locally generated uid.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Focus product of the GTSD "FocusProducts" table.
 */
@Entity
public class FocusProductEntity {
    /**
     * Room generates uid on insert when it is 0; FocusId is not a key, so repeated inserts of the
     * same entry create separate rows.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    @Expose
    private String FocusId;
    @Expose
    private String BeatMasterId;
    @Expose
    private String ProductVariantId;
    @Expose
    private String ClientId;
    @Expose
    private String DynamicBillId;
    @Expose
    private String Chart;
    /**
     * OrderPlaced is text, not a boolean, so any test of it is a string comparison against the
     * exact stored value.
     */
    @Expose
    private String OrderPlaced;
    @Expose
    private String SpecialOffer;
    /**
     * FromDate and ToDate are not parsed or checked here; a reader deciding whether an entry is
     * current must parse both and handle null when either is absent.
     */
    @Expose
    private String FromDate;
    @Expose
    private String ToDate;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getFocusId() {
        return FocusId;
    }

    public void setFocusId(String focusId) {
        this.FocusId = focusId;
    }

    public String getBeatMasterId() {
        return BeatMasterId;
    }

    public void setBeatMasterId(String beatMasterId) {
        this.BeatMasterId = beatMasterId;
    }

    public String getProductVariantId() {
        return ProductVariantId;
    }

    public void setProductVariantId(String productVariantId) {
        this.ProductVariantId = productVariantId;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        this.ClientId = clientId;
    }

    public String getDynamicBillId() {
        return DynamicBillId;
    }

    public void setDynamicBillId(String dynamicBillId) {
        this.DynamicBillId = dynamicBillId;
    }

    public String getChart() {
        return Chart;
    }

    public void setChart(String chart) {
        this.Chart = chart;
    }

    public String getOrderPlaced() {
        return OrderPlaced;
    }

    public void setOrderPlaced(String orderPlaced) {
        this.OrderPlaced = orderPlaced;
    }

    public String getSpecialOffer() {
        return SpecialOffer;
    }

    public void setSpecialOffer(String specialOffer) {
        this.SpecialOffer = specialOffer;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        this.FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        this.ToDate = toDate;
    }
}
