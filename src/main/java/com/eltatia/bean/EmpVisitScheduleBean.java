/*
 * Holds one scheduled employee visit as strings. These cover the schedule and employee ids, the
 * employee and client names, the preferred area and assigned location with their descriptions, the
 * visit date and time, a visited marker, the position and an active marker.
 */
package com.eltatia.bean;

/**
 * One scheduled visit of an employee.
 */
public class EmpVisitScheduleBean {

    private String id;
    private String empId;
    private String empName;
    private String prefArea;
    private String prefAreaDesc;
    private String assignedLoc;
    private String assignedLocDesc;
    /**
     * visitDateTime, visitDate and visitTime are three independent fields. Setting the combined
     * value does not split it into the other two, nor the reverse, so a writer must keep them in
     * step.
     */
    private String visitDateTime;
    private String visitDate;
    private String visitTime;
    private String clientName;
    /**
     * isVisited and active are strings rather than booleans, so any check against them must match
     * the exact stored text.
     */
    private String isVisited;
    /**
     * latitude and longitude stay text. Turning them into numbers, for example "12.5" into 12.5,
     * is left to the reader, and parsing fails on null or malformed values.
     */
    private String latitude;
    private String longitude;
    private String clientId;
    private String active;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getPrefArea() {
        return prefArea;
    }

    public void setPrefArea(String prefArea) {
        this.prefArea = prefArea;
    }

    public void setPrefAreaDesc(String prefAreaDesc) {
        this.prefAreaDesc = prefAreaDesc;
    }

    public String getAssignedLoc() {
        return assignedLoc;
    }

    public void setAssignedLoc(String assignedLoc) {
        this.assignedLoc = assignedLoc;
    }

    public void setAssignedLocDesc(String assignedLocDesc) {
        this.assignedLocDesc = assignedLocDesc;
    }

    public void setVisitDateTime(String visitDateTime) {
        this.visitDateTime = visitDateTime;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getIsVisited() {
        return isVisited;
    }

    public void setIsVisited(String isVisited) {
        this.isVisited = isVisited;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }
}
