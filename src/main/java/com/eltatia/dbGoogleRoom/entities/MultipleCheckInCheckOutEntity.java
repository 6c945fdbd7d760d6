/*
 * Room row and Gson payload for one check-in and check-out pair at a client, kept as two date
 * strings plus a separate interval string. The key is a generated uid, so several rows may share a
 * ClientId.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * One check-in and check-out at a client.
 */
@Entity
public class MultipleCheckInCheckOutEntity {
    /**
     * Generated by Room on insert when uid is 0.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    @Expose
    private String ClientId;
    @Expose
    private String CheckInDate;
    /**
     * Nothing here computes CheckInandOutInterval from the two dates; it holds only what a caller
     * sets and stays null otherwise.
     */
    @Expose
    private String CheckOutDate;
    @Expose
    private String CheckInandOutInterval;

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

    public String getCheckInDate() {
        return CheckInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.CheckInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return CheckOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.CheckOutDate = checkOutDate;
    }

    public String getCheckInandOutInterval() {
        return CheckInandOutInterval;
    }

    public void setCheckInandOutInterval(String checkInandOutInterval) {
        this.CheckInandOutInterval = checkInandOutInterval;
    }
}
