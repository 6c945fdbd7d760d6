/*
 * Carries one client of a beat: its id, name, beat and schedule, visit status and time, remarks,
 * address, type, location and active flag, plus the workflow list attached to that client. Values
 * go in through setters that replace the stored value. The class does no parsing, so the visit
 * time and the status values stay text exactly as given.
 */
package com.eltatia.bean;

import java.util.List;

/**
 * A client of the employee's beats, stored offline through SessionUtil.
 */
public class MyBeatsBean {

    private String clientId;
    private String clientName;
    private String beatsName;
    private String scheduleBeat;
    private String status;
    /**
     * Visit time is a string, so any format the caller passes, including an empty string, is kept
     * unchanged.
     */
    private String visitTime;
    private String remarks;
    private String rn;
    private String statusType;
    private String address;
    private String clientType;
    private String location;
    /**
     * Active flag held as text rather than as a boolean, so its meaning depends on the string the
     * caller supplies, and it is null until set.
     */
    private String isActive;
    private List<WorkFlowBean> workflowList;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setBeatsName(String beatsName) {
        this.beatsName = beatsName;
    }

    public void setScheduleBeat(String scheduleBeat) {
        this.scheduleBeat = scheduleBeat;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show up
     * in this bean, and a null argument is kept as null.
     */
    public void setWorkflowList(List<WorkFlowBean> workflowList) {
        this.workflowList = workflowList;
    }
}
