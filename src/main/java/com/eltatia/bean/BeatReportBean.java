/*
 * Holds one row of the beat address report as plain strings: the employee, date and time, client
 * and beat, the two addresses being compared, the discrepancy, the stay time and an image
 * reference.
 */
package com.eltatia.bean;

/**
 * One visit row of the beat address report.
 */
public class BeatReportBean {

    private String empName;
    /**
     * date and time are separate strings and are never parsed, so they keep whatever format the
     * writer used.
     */
    private String date;
    private String time;
    private String clientName;
    private String clientAddress;
    private String beatName;
    /**
     * addressAsPerImgCordinate and visitedAddress are set independently. discrepancy is stored
     * separately, not computed from them here, so changing either address leaves it unchanged.
     */
    private String addressAsPerImgCordinate;
    private String visitedAddress;
    private String discrepancy;
    /**
     * stayTime is text, so any arithmetic on durations must first parse it in the writer's format.
     */
    private String stayTime;
    private String image;

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    public String getBeatName() {
        return beatName;
    }

    public void setBeatName(String beatName) {
        this.beatName = beatName;
    }

    public String getAddressAsPerImgCordinate() {
        return addressAsPerImgCordinate;
    }

    public void setAddressAsPerImgCordinate(String addressAsPerImgCordinate) {
        this.addressAsPerImgCordinate = addressAsPerImgCordinate;
    }

    public String getVisitedAddress() {
        return visitedAddress;
    }

    public void setVisitedAddress(String visitedAddress) {
        this.visitedAddress = visitedAddress;
    }

    public String getDiscrepancy() {
        return discrepancy;
    }

    public void setDiscrepancy(String discrepancy) {
        this.discrepancy = discrepancy;
    }

    public String getStayTime() {
        return stayTime;
    }

    public void setStayTime(String stayTime) {
        this.stayTime = stayTime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
