/*
 * Holds one beat and its detail list as a plain Serializable bean with no serialization
 * annotations, so a reflective mapper binds fields by their exact Java names, such as BeatName and
 * Emp_Id. Most flags and counts are kept as Strings. The only behaviour beyond field access is
 * toString, which returns the beat name.
 */
package com.eltatia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field makes instances serialized earlier fail to deserialize.
 */
public class BeatBean implements Serializable {
    /**
     * ID and Emp_Id are primitive ints, so they default to 0 rather than null when never set.
     */
    private int ID;
    private int Emp_Id;
    private String SessionId;
    private String Emp_Name;
    private String ClientLimit;
    /**
     * isSelected is a primitive boolean exposed as isSelected() and setSelected(), and it starts
     * as false.
     */
    private boolean isSelected;
    private String BeatSchedule;
    private String BeatName;
    private String TodayBeat;
    private String CreatedBy;
    /**
     * IsDeleted, SharedBeat and ischeckboxEnable are Strings, not booleans. Their values are never
     * interpreted here, so callers decide which text counts as true.
     */
    private String IsDeleted;
    private String SharedBeat;
    private String CreatedDate;
    private String BeatCount;
    private String totalId;
    private String scheduleBeat;
    private String Remarks;
    private String ischeckboxEnable;
    private String BeatType;
    /**
     * Serializing a BeatBean also serializes this list, so the list and each BeatListDetailsBean
     * element must be serializable, or writeObject throws NotSerializableException.
     */
    private List<BeatListDetailsBean> BeatDetailList;
    private String Address;

    public String getClientLimit() {
        return ClientLimit;
    }

    public void setClientLimit(String clientLimit) {
        ClientLimit = clientLimit;
    }

    public String getBeatName() {
        return BeatName;
    }

    public void setBeatName(String beatName) {
        BeatName = beatName;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getEmp_Name() {
        return Emp_Name;
    }

    public void setEmp_Name(String emp_Name) {
        Emp_Name = emp_Name;
    }

    public String getBeatType() {
        return BeatType;
    }

    public void setBeatType(String beatType) {
        BeatType = beatType;
    }

    public String getBeatSchedule() {
        return BeatSchedule;
    }

    public void setBeatSchedule(String beatSchedule) {
        BeatSchedule = beatSchedule;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getScheduleBeat() {
        return scheduleBeat;
    }

    public void setScheduleBeat(String scheduleBeat) {
        this.scheduleBeat = scheduleBeat;
    }

    public String getTotalId() {
        return totalId;
    }

    public void setTotalId(String totalId) {
        this.totalId = totalId;
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getEmp_Id() {
        return Emp_Id;
    }

    public void setEmp_Id(int emp_Id) {
        Emp_Id = emp_Id;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this bean.
     */
    public List<BeatListDetailsBean> getBeatDetailList() {
        return BeatDetailList;
    }

    public void setBeatDetailList(List<BeatListDetailsBean> beatDetailList) {
        BeatDetailList = beatDetailList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getBeatCount() {
        return BeatCount;
    }

    public void setBeatCount(String beatCount) {
        BeatCount = beatCount;
    }

    public String getSharedBeat() {
        return SharedBeat;
    }

    public void setSharedBeat(String sharedBeat) {
        SharedBeat = sharedBeat;
    }

    public String getIscheckboxEnable() {
        return ischeckboxEnable;
    }

    public void setIscheckboxEnable(String ischeckboxEnable) {
        this.ischeckboxEnable = ischeckboxEnable;
    }

    public String getTodayBeat() {
        return TodayBeat;
    }

    public void setTodayBeat(String todayBeat) {
        TodayBeat = todayBeat;
    }

    /**
     * Returns only BeatName, so widgets that label items by toString show the beat name. It
     * returns null when the name was never set.
     */
    @Override
    public String toString() {
        return BeatName;
    }
}
