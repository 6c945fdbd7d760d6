/*
 * Plain holder of one employee-day row of a team schedule. Every value is text and starts null,
 * the counts included, so any sum needs parsing by the reader. The five abbreviated counts and
 * total are each set independently, and nothing here computes total from the others.
 */
package com.eltatia.bean;

/**
 * Schedule counts of one team member for one day.
 */
public class TeamSchedulerBean {

    private String empId;
    private String empName;
    private String date;
    private String event;
    private String startDate;
    private String endDate;
    /**
     * Fields named in capitals keep those names; a JSON mapper that goes by field names uses them
     * unchanged as keys.
     */
    private String TS;
    private String SD;
    private String USD;
    private String SND;
    private String TP;
    private String total;

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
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

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTS() {
        return TS;
    }

    public void setTS(String TS) {
        this.TS = TS;
    }

    public String getSD() {
        return SD;
    }

    public void setSD(String SD) {
        this.SD = SD;
    }

    public void setUSD(String USD) {
        this.USD = USD;
    }

    public String getSND() {
        return SND;
    }

    public void setSND(String SND) {
        this.SND = SND;
    }

    public String getTP() {
        return TP;
    }

    public void setTP(String TP) {
        this.TP = TP;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
