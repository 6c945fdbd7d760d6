/*
 * Holds one company feed entry as strings: ids for the post, employee, client, report and
 * communication, the update type, dates, text, comment, like and dislike values, the employee's
 * name and photo, a flag and maxID. Every field is a String, and nothing here derives one field
 * from another.
 */
package com.eltatia.bean;

/**
 * One post of the company feed, or a date or employee header row of it.
 */
public class DashboardBean {

    private String id;
    private String fileUrl;
    private String empId;
    /**
     * A post and a header row share this one class. Whatever fields a given entry does not use
     * stay null.
     */
    private String updateType;
    private String clientId;
    private String plannedDate;
    private String clientName;
    private String creationDate;
    private String text;
    private String comment;
    private String empUpdates;
    /**
     * dislike and like are Strings. To add one, parse the text, add and store the text back, for
     * example "4" becomes 4, then 5, then "5".
     */
    private String dislike;
    private String like;
    private String empName;
    private String photo;
    private String reportID;
    private String flag;
    /**
     * maxID is kept per entry as text. Compared as strings, "100" orders before "99", so a numeric
     * comparison needs parsing.
     */
    private String maxID;
    /**
     * Comm_Id is separate from id and reportID, and each is set on its own.
     */
    private String Comm_Id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setPlannedDate(String plannedDate) {
        this.plannedDate = plannedDate;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getEmpUpdates() {
        return empUpdates;
    }

    public void setEmpUpdates(String empUpdates) {
        this.empUpdates = empUpdates;
    }

    public String getDislike() {
        return dislike;
    }

    public void setDislike(String dislike) {
        this.dislike = dislike;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setReportID(String reportID) {
        this.reportID = reportID;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMaxID() {
        return maxID;
    }

    public void setMaxID(String maxID) {
        this.maxID = maxID;
    }

    public String getComm_Id() {
        return Comm_Id;
    }

    public void setComm_Id(String comm_Id) {
        Comm_Id = comm_Id;
    }
}
