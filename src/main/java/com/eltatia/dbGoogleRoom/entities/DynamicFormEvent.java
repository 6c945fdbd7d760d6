/*
 * Stores one field activity event as a Room row, holding the event, the employee, the team lead,
 * timing and check-in details as strings. The Child list travels only through Gson: Room skips it
 * because it is marked Ignore, so an event read back from the database has Child null until a
 * caller sets it. Field names double as column names and JSON keys, so spellings such as EventID
 * and TLName must match the incoming data exactly.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Field activity event of /api/import/GetFieldActivityEventData.
 */
@Entity
public class DynamicFormEvent {
    /**
     * This local key is separate from EventID; Room assigns it when a row is inserted with uid 0,
     * and EventID is not unique, so the same event can be stored more than once.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    /**
     * EventID and FormId are text, so matching events to forms is a string comparison in which
     * case and spacing count.
     */
    @Expose
    private String EventID;
    @Expose
    private String FormId;
    @Expose
    private String EventName;
    @Expose
    private String EventType;
    @Expose
    private String EventStatus;
    @Expose
    private String NodeId;
    @Expose
    private String ClientId;
    @Expose
    private String Title;
    @Expose
    private String EmpId;
    @Expose
    private String EmpName;
    @Expose
    private String Designation;
    @Expose
    private String Phone;
    @Expose
    private String Photo;
    @Expose
    private String Destination;
    /**
     * StartDate and the location times are kept as raw strings; nothing here parses them, so any
     * ordering or duration calculation needs the caller to parse them first.
     */
    @Expose
    private String StartDate;
    @Expose
    private String StartLocationTime;
    @Expose
    private String EndLocationTime;
    /**
     * StayTime is stored as given and is not derived here from StartLocationTime and
     * EndLocationTime, so it can disagree with them if only one is updated.
     */
    @Expose
    private String StayTime;
    @Expose
    private String Status;
    @Expose
    private String IsApproved;
    /**
     * IsCheckin and IsApproved are string flags, and ChkInCount is a count held as text; a reader
     * wanting a number must parse it and handle null when the field was absent.
     */
    @Expose
    private String IsCheckin;
    @Expose
    private String ChkInCount;
    @Expose
    private String TLName;
    @Expose
    private String TLPhone;
    @Expose
    private String TLDesignation;
    @Expose
    private String Info1;
    @Expose
    private String Info2;
    /**
     * Ignore keeps this list out of the table, so saving and reloading an event drops its children
     * unless they are stored elsewhere; Gson still fills the list from a nested array and writes
     * it back out.
     */
    @Ignore
    @Expose
    private List<FieldActivityChildEntity> Child;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getEventID() {
        return EventID;
    }

    public void setEventID(String eventID) {
        this.EventID = eventID;
    }

    public String getFormId() {
        return FormId;
    }

    public void setFormId(String formId) {
        this.FormId = formId;
    }

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        this.EventName = eventName;
    }

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String eventType) {
        this.EventType = eventType;
    }

    public String getEventStatus() {
        return EventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.EventStatus = eventStatus;
    }

    public String getNodeId() {
        return NodeId;
    }

    public void setNodeId(String nodeId) {
        this.NodeId = nodeId;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        this.ClientId = clientId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String empId) {
        this.EmpId = empId;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        this.EmpName = empName;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        this.Designation = designation;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        this.Phone = phone;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        this.Photo = photo;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        this.Destination = destination;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        this.StartDate = startDate;
    }

    public String getStartLocationTime() {
        return StartLocationTime;
    }

    public void setStartLocationTime(String startLocationTime) {
        this.StartLocationTime = startLocationTime;
    }

    public String getEndLocationTime() {
        return EndLocationTime;
    }

    public void setEndLocationTime(String endLocationTime) {
        this.EndLocationTime = endLocationTime;
    }

    public String getStayTime() {
        return StayTime;
    }

    public void setStayTime(String stayTime) {
        this.StayTime = stayTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getIsApproved() {
        return IsApproved;
    }

    public void setIsApproved(String isApproved) {
        this.IsApproved = isApproved;
    }

    public String getIsCheckin() {
        return IsCheckin;
    }

    public void setIsCheckin(String isCheckin) {
        this.IsCheckin = isCheckin;
    }

    public String getChkInCount() {
        return ChkInCount;
    }

    public void setChkInCount(String chkInCount) {
        this.ChkInCount = chkInCount;
    }

    public String getTLName() {
        return TLName;
    }

    public void setTLName(String tLName) {
        this.TLName = tLName;
    }

    public String getTLPhone() {
        return TLPhone;
    }

    public void setTLPhone(String tLPhone) {
        this.TLPhone = tLPhone;
    }

    public String getTLDesignation() {
        return TLDesignation;
    }

    public void setTLDesignation(String tLDesignation) {
        this.TLDesignation = tLDesignation;
    }

    public String getInfo1() {
        return Info1;
    }

    public void setInfo1(String info1) {
        this.Info1 = info1;
    }

    public String getInfo2() {
        return Info2;
    }

    public void setInfo2(String info2) {
        this.Info2 = info2;
    }

    /**
     * Returns null, not an empty list, for an event loaded through Room or parsed from JSON that
     * has no Child array.
     */
    public List<FieldActivityChildEntity> getChild() {
        return Child;
    }

    /**
     * Stores the given list itself without copying it, so later changes to that list show through
     * this event.
     */
    public void setChild(List<FieldActivityChildEntity> child) {
        this.Child = child;
    }
}
