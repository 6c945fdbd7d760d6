/*
 * Queues one outgoing request as a Room row: the target address, a keyword and key, a flag, the
 * client it belongs to and its JSON body as a string, with an id generated on insert. toJson turns
 * the whole object back into a JSONObject by serializing it with Gson and reparsing the text.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pending upload: the request (TargetUrl, Keyword) and its JSON body, kept until sent.
 */
@Entity
public class DataStorageEntity {
    /**
     * Generated on insert when left at 0, so each queued row gets its own id even when every other
     * field repeats.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int id;
    @Expose
    private String Keyword;
    @Expose
    private String Key;
    @Expose
    private String Flag;
    @Expose
    private String ClintId;
    @Expose
    private String TargetUrl;
    /**
     * The body is stored as JSON text that has already been serialized, so toJson shows it as a
     * single string value, not as a nested object.
     */
    @Expose
    private String DataJsonValue;
    @Expose
    private String AddedDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        this.Keyword = keyword;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        this.Key = key;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        this.Flag = flag;
    }

    public String getClintId() {
        return ClintId;
    }

    public void setClintId(String clintId) {
        this.ClintId = clintId;
    }

    public String getTargetUrl() {
        return TargetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.TargetUrl = targetUrl;
    }

    public String getDataJsonValue() {
        return DataJsonValue;
    }

    public void setDataJsonValue(String dataJsonValue) {
        this.DataJsonValue = dataJsonValue;
    }

    public String getAddedDate() {
        return AddedDate;
    }

    public void setAddedDate(String addedDate) {
        this.AddedDate = addedDate;
    }

    /** This row as a JSON object of its exposed fields, for the error report. */
    public JSONObject toJson() throws JSONException {
        // By default Gson leaves null fields out, so a row with no AddedDate has no AddedDate key,
        // and the keys keep the field names' exact capitalization; the reparse throws
        // JSONException only if that text is not a JSON object.
        return new JSONObject(new Gson().toJson(this));
    }
}
