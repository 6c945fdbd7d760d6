/*
 * Holder of one client row of a home widget, filled through setters; all fourteen values are text
 * and null until set. It carries a job part (jobId, jobTitle, rclientName) and a client part
 * (clientId, name, address, email, mobile), each set independently. counting is a number kept as
 * text, so sorting on it as text puts '10' before '9'.
 */
package com.eltatia.bean;

/**
 * One client row of a home widget.
 */
public class WidgetsClientBean {

    /**
     * The image URL is kept as text; nothing here loads or checks it.
     */
    private String imageUrl;
    private String empId;
    private String jobId;
    private String jobTitle;
    private String rclientName;
    private String clientType;
    /**
     * filterData is stored as given; nothing here parses or applies it.
     */
    private String filterData;
    private String empName;
    private String clientId;
    private String clientName;
    private String address;
    private String email;
    private String mobile;
    private String counting;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setRclientName(String rclientName) {
        this.rclientName = rclientName;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getFilterData() {
        return filterData;
    }

    public void setFilterData(String filterData) {
        this.filterData = filterData;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCounting() {
        return counting;
    }

    public void setCounting(String counting) {
        this.counting = counting;
    }
}
