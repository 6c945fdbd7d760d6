/*
 * Room row and Gson payload for one file taken against a client, with where and when it was added
 * and an isSync flag; the class only holds values. Room names each column after its field and,
 * with a default Gson, the JSON keys use the same spellings, so renaming a field such as Client_Id
 * changes both the table and the wire format.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * File attached to a client (GTSD "FileCollection"), or taken here and not yet uploaded.
 */
@Entity
public class GeneralCollectEntity {
    /**
     * Room assigns the key on insert when uid is 0, so a new object keeps 0 until it is inserted,
     * and a Room update or delete finds its row by this value.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    @Expose
    private String FileID;
    @Expose
    private String CollectionId;
    @Expose
    private String Client_Id;
    @Expose
    private String Name;
    @Expose
    private String File_Name;
    @Expose
    private String FileURL;
    @Expose
    private String Category;
    @Expose
    private String Remark;
    /**
     * Coordinates are kept as text with no parsing or range check, so whatever string is set is
     * stored and sent unchanged.
     */
    @Expose
    private String Latitude;
    @Expose
    private String Longitude;
    @Expose
    private String Location;
    @Expose
    private String AddedBy;
    @Expose
    private String AddedDate;
    /**
     * Room stores the boolean as an integer 0 or 1, and a new object starts at false.
     */
    @Expose
    private boolean isSync;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getFileID() {
        return FileID;
    }

    public void setFileID(String fileID) {
        this.FileID = fileID;
    }

    public String getCollectionId() {
        return CollectionId;
    }

    public void setCollectionId(String collectionId) {
        this.CollectionId = collectionId;
    }

    public String getClient_Id() {
        return Client_Id;
    }

    public void setClient_Id(String client_Id) {
        this.Client_Id = client_Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getFile_Name() {
        return File_Name;
    }

    public void setFile_Name(String file_Name) {
        this.File_Name = file_Name;
    }

    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String fileURL) {
        this.FileURL = fileURL;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        this.Category = category;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        this.Remark = remark;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        this.Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        this.Location = location;
    }

    public String getAddedBy() {
        return AddedBy;
    }

    public void setAddedBy(String addedBy) {
        this.AddedBy = addedBy;
    }

    public String getAddedDate() {
        return AddedDate;
    }

    public void setAddedDate(String addedDate) {
        this.AddedDate = addedDate;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        this.isSync = sync;
    }
}
