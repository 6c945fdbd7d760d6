/*
 * Holds one file to upload, as a single string, together with its name, category, status, remarks,
 * the place and coordinates where it was taken, and the ids it belongs to. Callers fill it through
 * setters and read it back through getters, and each setter simply replaces the value held before.
 * It implements Serializable, so Java serialization writes every field, sessionId included.
 */
package com.eltatia.bean;

import java.io.Serializable;

/**
 * A file to upload (image, order photo, expense bill) with where and for what it was taken.
 */
public class FileBean implements Serializable {

    /**
     * Set through setSessionId and kept like any other field; it is not transient, so it goes into
     * the serialized form.
     */
    private String sessionId;
    private String remarks;
    private String fileName;
    /**
     * The file itself as one string; the class stores and returns it as given, with no decoding,
     * size check or null check.
     */
    private String file;
    private String category;
    private String status;
    private String location;
    /**
     * Latitude and longitude are primitive doubles, so an object whose position was never set
     * reports 0.0 for both, the same as a real point at 0.0, 0.0.
     */
    private double latitude;
    private double longitude;
    private String clientId;
    /**
     * fileID is separate from clientId and fileName; setting one never changes another.
     */
    private String fileID;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }
}
