/*
 * Plain holder of one team member's report entry, filled through setters. Dates stay as text,
 * reportDateId is a primitive long that reads 0 until set, and status is a primitive boolean that
 * reads false and is never null.
 */
package com.eltatia.bean;

/**
 * One report submitted by a team member.
 */
public class TeamReportBean {

    private long reportDateId;
    private String reportDate;
    private String reportType;
    private String empId;
    private String empName;
    /**
     * The submission date is stored as the text given, separately from reportDate.
     */
    private String submitedDate;
    private boolean status;

    public long getReportDateId() {
        return reportDateId;
    }

    public void setReportDateId(long reportDateId) {
        this.reportDateId = reportDateId;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getSubmitedDate() {
        return submitedDate;
    }

    public void setSubmitedDate(String submitedDate) {
        this.submitedDate = submitedDate;
    }

    public boolean isStatus() {
        return status;
    }
}
