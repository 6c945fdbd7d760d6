/*
 * Holds one report's numeric id, date, type and status flag. reportId is a long and status a
 * primitive boolean, so an unset report reads id 0 and status false, while the date and type stay
 * null until set. The date is text and is not parsed here.
 */
package com.eltatia.bean;

/**
 * One report of the employee, stored offline through SessionUtil.
 */
public class ReportsBean {

    private long reportId;
    private String reportDate;
    private String reportType;
    private boolean status;

    public long getReportId() {
        return reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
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

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
