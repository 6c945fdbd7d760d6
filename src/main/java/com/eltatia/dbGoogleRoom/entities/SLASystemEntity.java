/*
 * Room row and Gson payload for one rule pairing a client type, a type and a status with a
 * duration and a from/to date range, all kept as text under a generated key.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Service-level rule of the GTSD "SLASystem" table.
 */
@Entity
public class SLASystemEntity {
    /**
     * The key is named Id rather than uid, so its column and JSON key are Id; Room assigns it on
     * insert when it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int Id;
    @Expose
    private String ClientType;
    @Expose
    private String Type;
    @Expose
    private String Status;
    /**
     * Duration, FromDate and ToDate are strings with no unit or format enforced, so SQL range
     * tests on them compare text.
     */
    @Expose
    private String Duration;
    @Expose
    private String FromDate;
    @Expose
    private String ToDate;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        this.ClientType = clientType;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        this.Duration = duration;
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
