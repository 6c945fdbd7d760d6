/*
 * Room row and Gson payload for a client: ids, name, two client type fields, address id and text,
 * GstIn, BillNo, last activity and a retailer count, all strings under a generated uid. The key is
 * uid, not ClientId, so changing ClientId later changes a column rather than the row's identity.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Client taken offline under a local id, until the server returns its id.
 */
@Entity
public class UniqueIdClientEntity {
    /**
     * Room generates this on insert when uid is 0; an update must carry the row's uid to reach the
     * same row.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    /**
     * Nothing here makes ClientId unique, so two rows may hold the same id.
     */
    @Expose
    private String ClientId;
    @Expose
    private String ClientName;
    @Expose
    private String ClientType;
    /**
     * ClientType1 is a second, separate text column beside ClientType, and neither is checked
     * against any lookup here.
     */
    @Expose
    private String ClientType1;
    @Expose
    private String AddressId;
    @Expose
    private String FullAddress;
    @Expose
    private String GstIn;
    @Expose
    private String BillNo;
    @Expose
    private String LastActivity;
    /**
     * Kept as text, so a count such as '12' must be parsed before any arithmetic.
     */
    @Expose
    private String NumberOfRetailersServiced;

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

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        this.ClientName = clientName;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        this.ClientType = clientType;
    }

    public String getClientType1() {
        return ClientType1;
    }

    public void setClientType1(String clientType1) {
        this.ClientType1 = clientType1;
    }

    public String getAddressId() {
        return AddressId;
    }

    public void setAddressId(String addressId) {
        this.AddressId = addressId;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.FullAddress = fullAddress;
    }

    public String getGstIn() {
        return GstIn;
    }

    public void setGstIn(String gstIn) {
        this.GstIn = gstIn;
    }

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String billNo) {
        this.BillNo = billNo;
    }

    public String getLastActivity() {
        return LastActivity;
    }

    public void setLastActivity(String lastActivity) {
        this.LastActivity = lastActivity;
    }

    public String getNumberOfRetailersServiced() {
        return NumberOfRetailersServiced;
    }

    public void setNumberOfRetailersServiced(String numberOfRetailersServiced) {
        this.NumberOfRetailersServiced = numberOfRetailersServiced;
    }
}
