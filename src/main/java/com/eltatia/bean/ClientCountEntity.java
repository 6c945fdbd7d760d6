package com.eltatia.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Count of clients by a label (stage, type) for a client or group.
 */
@Entity
public class ClientCountEntity {
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    @Expose
    private String ClientId;
    @Expose
    private String Type;
    @Expose
    private String Label;
    /**
     * Total is a String, so summing counts or ordering them by number needs parsing first. As
     * text, "10" sorts before "9".
     */
    @Expose
    private String Total;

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

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        this.Label = label;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        this.Total = total;
    }
}
