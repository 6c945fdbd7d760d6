/*
 * Serializable record of a visit for a client at an address: visit day and time, a request flag
 * with number and time, a schedule day with start and end times, plus employee, preferred area,
 * group and audit fields. All values are Strings with direct accessors and no checks. Field
 * declarations are split around the first accessors, which Java allows since member order does not
 * affect access.
 */
package com.eltatia.bean;

import java.io.Serializable;

public class DoctorApptBean implements Serializable {

    /**
     * Id starts null here, so a new object has no id until setId runs.
     */
    private String Id;
    private String Client_Id;
    private String Address_Id;
    /**
     * Visit_Time and Visit_Day are separate from Start_Time, End_Time and Schedule_Day; no
     * accessor derives one set from the other.
     */
    private String Visit_Time;
    private String Visit_Day;
    /**
     * IsRequest is a string flag, and RequestNo and Request_Time are stored independently of it,
     * so nothing clears them when the flag changes.
     */
    private String IsRequest;
    private String RequestNo;
    private String Request_Time;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getEmp_Id() {
        return Emp_Id;
    }

    public void setEmp_Id(String emp_Id) {
        Emp_Id = emp_Id;
    }

    public String getPreferredArea() {
        return PreferredArea;
    }

    public void setPreferredArea(String preferredArea) {
        PreferredArea = preferredArea;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getAddedBy() {
        return AddedBy;
    }

    public void setAddedBy(String addedBy) {
        AddedBy = addedBy;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getISDeleted() {
        return ISDeleted;
    }

    /**
     * The parameter shares the field name ISDeleted, so this. is required; without it the
     * assignment would only set the parameter.
     */
    public void setISDeleted(String ISDeleted) {
        this.ISDeleted = ISDeleted;
    }

    private String Schedule_Day;
    /**
     * Start_Time and End_Time are free text; nothing checks that the start comes before the end or
     * that both are set.
     */
    private String Start_Time;

    private String Emp_Id;
    private String End_Time;
    private String PreferredArea;
    private String GroupName;
    private String AddedBy;
    private String Description;
    private String CreatedDate;
    private String ISDeleted;

    public String getAddress_Id() {
        return Address_Id;
    }

    public void setAddress_Id(String address_Id) {
        Address_Id = address_Id;
    }

    public String getClient_Id() {
        return Client_Id;
    }

    public void setClient_Id(String client_Id) {
        Client_Id = client_Id;
    }

    public String getSchedule_Day() {
        return Schedule_Day;
    }

    public void setSchedule_Day(String schedule_Day) {
        Schedule_Day = schedule_Day;
    }

    public String getStart_Time() {
        return Start_Time;
    }

    public void setStart_Time(String start_Time) {
        Start_Time = start_Time;
    }

    public String getEnd_Time() {
        return End_Time;
    }

    public void setEnd_Time(String end_Time) {
        End_Time = end_Time;
    }

    public String getVisit_Day() {
        return Visit_Day;
    }

    public void setVisit_Day(String visit_Day) {
        Visit_Day = visit_Day;
    }

    public String getVisit_Time() {
        return Visit_Time;
    }

    public void setVisit_Time(String visit_Time) {
        Visit_Time = visit_Time;
    }

    public String getIsRequest() {
        return IsRequest;
    }

    public void setIsRequest(String isRequest) {
        IsRequest = isRequest;
    }

    public String getRequestNo() {
        return RequestNo;
    }

    public void setRequestNo(String requestNo) {
        RequestNo = requestNo;
    }

    public String getRequest_Time() {
        return Request_Time;
    }

    public void setRequest_Time(String request_Time) {
        Request_Time = request_Time;
    }

}
