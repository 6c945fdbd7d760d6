/*
 * Links a beat to a client as a Room row that Gson can map from JSON when it honours @Expose. Each
 * field name serves as both column name and JSON key.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Beat-to-client row of the GTSD "BeatDetails" table. BId is the beat id.
 */
@Entity
public class BeatDetailsEntity {
    /**
     * This is a local key that Room generates while it is 0. The server's ID below is a separate
     * text field with no constraint on it, so the same ID can appear in several rows.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    @Expose
    private String ID;
    /**
     * Matching this against a beat's id is an exact string comparison, so "07" and "7" do not
     * match.
     */
    @Expose
    private String BId;
    @Expose
    private String Client_Id;
    @Expose
    private String DynamicId;
    @Expose
    private String EmpId;
    @Expose
    private String Version;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        this.ID = iD;
    }

    public String getBId() {
        return BId;
    }

    public void setBId(String bId) {
        this.BId = bId;
    }

    public String getClient_Id() {
        return Client_Id;
    }

    public void setClient_Id(String client_Id) {
        this.Client_Id = client_Id;
    }

    public String getDynamicId() {
        return DynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.DynamicId = dynamicId;
    }

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String empId) {
        this.EmpId = empId;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        this.Version = version;
    }
}
