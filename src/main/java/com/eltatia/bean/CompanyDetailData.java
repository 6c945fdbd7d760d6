/*
 * Holds the company's identity and contact details as plain strings, from name and address through
 * phone, FAX, e-mail, website, gst, QId and subDomain.
 */
package com.eltatia.bean;

/**
 * Company details printed on bills, stored offline through SessionUtil.
 */
public class CompanyDetailData {

    private String name;
    private String address;
    private String contact;
    private String mobile;
    private String phone;
    /**
     * Every field is stored as given, with no format check. contact, mobile and phone are three
     * separate fields, so filling one leaves the others null.
     */
    private String FAX;
    private String email;
    private String website;
    private String gst;
    private String QId;
    private String subDomain;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFAX(String FAX) {
        this.FAX = FAX;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public void setQId(String QId) {
        this.QId = QId;
    }

    public void setSubDomain(String subDomain) {
        this.subDomain = subDomain;
    }
}
