/*
 * Gson-mapped record whose fields describe a credit for a client: amount, period, type, date
 * range, applicability, usage and verification flags, audit fields and an Id. Each field's
 * @SerializedName equals its Java name, and each accessor reads or writes one field with no logic.
 */
package com.eltatia.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisplayImageEntity {

    @Expose
    @SerializedName("Period_Start")
    private String Period_Start;
    @Expose
    @SerializedName("Added_Date")
    private String Added_Date;
    @Expose
    @SerializedName("Credit_Period")
    private String Credit_Period;
    /**
     * Credit_Amount and Credit_Period are text, so callers parse them before arithmetic; nothing
     * here ties Period_Start, Credit_Period and EndDate together.
     */
    @Expose
    @SerializedName("Credit_Amount")
    private String Credit_Amount;
    /**
     * IsVerified, IsUsed, IsActive and IsDeleted are string flags, so any test against them
     * compares text.
     */
    @Expose
    @SerializedName("IsVerified")
    private String IsVerified;
    @Expose
    @SerializedName("Last_Modified")
    private String Last_Modified;
    @Expose
    @SerializedName("Added_By")
    private String Added_By;
    /**
     * UsedFor, Against and ApplicableOn hold free text; this class places no rule on their values.
     */
    @Expose
    @SerializedName("UsedFor")
    private String UsedFor;
    @Expose
    @SerializedName("Remarks")
    private String Remarks;
    @Expose
    @SerializedName("IsUsed")
    private String IsUsed;
    @Expose
    @SerializedName("Against")
    private String Against;
    @Expose
    @SerializedName("IsActive")
    private String IsActive;
    @Expose
    @SerializedName("IsDeleted")
    private String IsDeleted;
    @Expose
    @SerializedName("Client_Id")
    private String Client_Id;
    @Expose
    @SerializedName("Credit_Type")
    private String Credit_Type;
    /**
     * StartDate and EndDate are separate from Period_Start; no accessor computes one from the
     * others.
     */
    @Expose
    @SerializedName("StartDate")
    private String StartDate;
    @Expose
    @SerializedName("EndDate")
    private String EndDate;
    @Expose
    @SerializedName("ApplicableOn")
    private String ApplicableOn;
    /**
     * Id is the only field with an initial value: a new object reports "0" instead of null. Gson
     * creates this class through its no-argument constructor, so "0" stays when the JSON has no Id
     * key.
     */
    @Expose
    @SerializedName("Id")
    private String Id="0";

    public String getId() {
        return Id;
    }

    /**
     * Accepts null or any text and overwrites the "0" default without checks.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getClient_Id() {
        return Client_Id;
    }

    public void setClient_Id(String client_Id) {
        Client_Id = client_Id;
    }

    public String getCredit_Amount() {
        return Credit_Amount;
    }

    public void setCredit_Amount(String credit_Amount) {
        Credit_Amount = credit_Amount;
    }

    public String getCredit_Period() {
        return Credit_Period;
    }

    public void setCredit_Period(String credit_Period) {
        Credit_Period = credit_Period;
    }

    public String getPeriod_Start() {
        return Period_Start;
    }

    public void setPeriod_Start(String period_Start) {
        Period_Start = period_Start;
    }

    public String getCredit_Type() {
        return Credit_Type;
    }

    public void setCredit_Type(String credit_Type) {
        Credit_Type = credit_Type;
    }

    public String getAdded_By() {
        return Added_By;
    }

    public void setAdded_By(String added_By) {
        Added_By = added_By;
    }

    public String getAdded_Date() {
        return Added_Date;
    }

    public void setAdded_Date(String added_Date) {
        Added_Date = added_Date;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getLast_Modified() {
        return Last_Modified;
    }

    public void setLast_Modified(String last_Modified) {
        Last_Modified = last_Modified;
    }

    public String getUsedFor() {
        return UsedFor;
    }

    public void setUsedFor(String usedFor) {
        UsedFor = usedFor;
    }

    public String getIsUsed() {
        return IsUsed;
    }

    public void setIsUsed(String isUsed) {
        IsUsed = isUsed;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getAgainst() {
        return Against;
    }

    public void setAgainst(String against) {
        Against = against;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getApplicableOn() {
        return ApplicableOn;
    }

    public void setApplicableOn(String applicableOn) {
        ApplicableOn = applicableOn;
    }

    /**
     * Returns the raw string as set or parsed; it does not convert it to a boolean.
     */
    public String getIsVerified() {
        return IsVerified;
    }

    public void setIsVerified(String isVerified) {
        IsVerified = isVerified;
    }
}
