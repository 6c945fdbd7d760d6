/*
 * Holds one beat as a Room row that Gson can map from JSON when it honours @Expose, plus a
 * selection flag kept only in memory. Field names serve as column names and JSON keys, and Room
 * reaches each private field through its getter and setter. toString returns the beat name, so
 * list widgets that display objects through toString show that name.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Beat of the GTSD "Beat" table. ID is the beat id; Client_Id the client it covers.
 */
@Entity
public class BeatEntity {
    /**
     * Room generates uid on insert while it is 0. ID is the server's beat id and is not a key, so
     * duplicate IDs can be stored.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    @Expose
    private String ID;
    @Expose
    private String BeatName;
    @Expose
    private String BeatSchedule;
    /**
     * ClientLimit and BeatCount are text, so any comparison between them must parse both first;
     * compared as strings, "9" is greater than "10".
     */
    @Expose
    private String ClientLimit;
    @Expose
    private String BeatCount;
    @Expose
    private String Client_Id;
    @Expose
    private String EmpId;
    @Expose
    private String EmpName;
    @Expose
    private String Version;
    @Expose
    private String Info1;
    @Expose
    private String Info2;
    @Ignore
    private boolean isSelected;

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

    public String getBeatName() {
        return BeatName;
    }

    public void setBeatName(String beatName) {
        this.BeatName = beatName;
    }

    public String getBeatSchedule() {
        return BeatSchedule;
    }

    public void setBeatSchedule(String beatSchedule) {
        this.BeatSchedule = beatSchedule;
    }

    public String getClientLimit() {
        return ClientLimit;
    }

    public void setClientLimit(String clientLimit) {
        this.ClientLimit = clientLimit;
    }

    public String getBeatCount() {
        return BeatCount;
    }

    public void setBeatCount(String beatCount) {
        this.BeatCount = beatCount;
    }

    public String getClient_Id() {
        return Client_Id;
    }

    public void setClient_Id(String client_Id) {
        this.Client_Id = client_Id;
    }

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String empId) {
        this.EmpId = empId;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        this.EmpName = empName;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        this.Version = version;
    }

    public String getInfo1() {
        return Info1;
    }

    public void setInfo1(String info1) {
        this.Info1 = info1;
    }

    public String getInfo2() {
        return Info2;
    }

    public void setInfo2(String info2) {
        this.Info2 = info2;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    /** The beat's name, as the pickers and text fields show it. */
    @Override
    public String toString() {
        // This returns null when BeatName was never set or was missing from the loaded data.
        return BeatName;
    }
}
