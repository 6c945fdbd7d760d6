/*
 * SchemePattern ties a scheme id to OD and OP order ids and their added dates, plus to- and
 * from-client ids, and carries the scheme's active pattern and status. All fields are private and
 * reached through plain getters and setters. Every field has @Expose, so a Gson set to honour only
 * exposed fields still reads and writes the whole record.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchemePattern {

    /**
     * Room's autoGenerate treats an int key of 0 as unset on insert, so the explicit 0 lets a new
     * object receive a generated key. Gson maps this field to the JSON key id.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey(autoGenerate = true)
    private int id = 0;
    @Expose
    @SerializedName("SchemeId")
    private String schemeId;
    @Expose
    @SerializedName("ODOrder_Id")
    private String oDOrderId;
    @Expose
    @SerializedName("OPOrder_Id")
    private String oPOrderId;
    @Expose
    @SerializedName("SchActivePattern")
    private String schActivePattern;
    @Expose
    @SerializedName("SchemeStatus")
    private String schemeStatus;
    @Expose
    @SerializedName("ODAdded_Date")
    private String oDAddedDate;
    @Expose
    @SerializedName("OPAdded_Date")
    private String oPAddedDate;
    @Expose
    private String ToClientId;
    @Expose
    private String FromClientId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public String getODOrderId() {
        return oDOrderId;
    }

    public void setODOrderId(String oDOrderId) {
        this.oDOrderId = oDOrderId;
    }

    public String getOPOrderId() {
        return oPOrderId;
    }

    public void setOPOrderId(String oPOrderId) {
        this.oPOrderId = oPOrderId;
    }

    public String getSchActivePattern() {
        return schActivePattern;
    }

    public void setSchActivePattern(String schActivePattern) {
        this.schActivePattern = schActivePattern;
    }

    public String getSchemeStatus() {
        return schemeStatus;
    }

    public void setSchemeStatus(String schemeStatus) {
        this.schemeStatus = schemeStatus;
    }

    public String getODAddedDate() {
        return oDAddedDate;
    }

    public void setODAddedDate(String oDAddedDate) {
        this.oDAddedDate = oDAddedDate;
    }

    public String getOPAddedDate() {
        return oPAddedDate;
    }

    public void setOPAddedDate(String oPAddedDate) {
        this.oPAddedDate = oPAddedDate;
    }

    public String getFromClientId() {
        return FromClientId;
    }

    public void setFromClientId(String fromClientId) {
        FromClientId = fromClientId;
    }

    public String getToClientId() {
        return ToClientId;
    }

    public void setToClientId(String toClientId) {
        ToClientId = toClientId;
    }
}
