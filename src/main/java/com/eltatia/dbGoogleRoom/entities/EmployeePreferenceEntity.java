/*
 * Keeps one employee schedule preference as a Room row, all as strings: the client and address it
 * concerns, a date, schedule and visit days, visit, start, end and request times, and a state.
 * Each row has a local uid generated on insert alongside the incoming Id and UniqueId, and none of
 * these is declared unique.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Employee schedule preference of the GTSD "EmployeePreference" table.
 */
@Entity
public class EmployeePreferenceEntity {
    /**
     * uid is local only; Id and UniqueId come with the data and are not used as keys, so the same
     * preference can appear twice after a repeated insert.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    @Expose
    private String Id;
    @Expose
    private String UniqueId;
    @Expose
    private String ClientId;
    @Expose
    private String AddressId;
    @Expose
    private String Date;
    @Expose
    private String ScheduleDay;
    @Expose
    private String VisitDay;
    @Expose
    private String VisitTime;
    /**
     * StartTime, EndTime and VisitTime are separate strings; the class does not check that
     * StartTime comes before EndTime or that VisitTime falls between them.
     */
    @Expose
    private String StartTime;
    @Expose
    private String EndTime;
    @Expose
    private String RequestTime;
    /**
     * State is free text, and this class gives no meaning to its values.
     */
    @Expose
    private String State;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getUniqueId() {
        return UniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.UniqueId = uniqueId;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        this.ClientId = clientId;
    }

    public String getAddressId() {
        return AddressId;
    }

    public void setAddressId(String addressId) {
        this.AddressId = addressId;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public String getScheduleDay() {
        return ScheduleDay;
    }

    public void setScheduleDay(String scheduleDay) {
        this.ScheduleDay = scheduleDay;
    }

    public String getVisitDay() {
        return VisitDay;
    }

    public void setVisitDay(String visitDay) {
        this.VisitDay = visitDay;
    }

    public String getVisitTime() {
        return VisitTime;
    }

    public void setVisitTime(String visitTime) {
        this.VisitTime = visitTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        this.StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        this.EndTime = endTime;
    }

    public String getRequestTime() {
        return RequestTime;
    }

    public void setRequestTime(String requestTime) {
        this.RequestTime = requestTime;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        this.State = state;
    }
}
