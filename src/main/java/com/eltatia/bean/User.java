/*
 * Models a login response that Gson reads from JSON: each field is bound to a JSON key by
 * @SerializedName and marked with @Expose. The class also implements Serializable, so the parsed
 * object can be stored or handed on as a whole. Gson fills the fields directly by reflection, so
 * the setters matter only for code that builds or edits a User by hand. Every field is a String
 * and starts as null, so a key missing from the JSON leaves its getter returning null.
 */
package com.eltatia.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * Gson matches the quoted key exactly, case included, so JSON that carries status instead of
     * Status leaves this field null.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("User_Id")
    @Expose
    private String userId;
    @SerializedName("Emp_Id")
    @Expose
    private String empId;

    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("SessionId")
    @Expose
    private String sessionId;


    @SerializedName("SecretID")
    @Expose
    private String secretID;
    @SerializedName("Client_ID")
    @Expose
    private String clientID;
    @SerializedName("SubDomain")
    @Expose
    private String subDomain;
    @SerializedName("ValidTill")
    @Expose
    private String validTill;
    /**
     * The JSON keys mix styles, such as loginURL and loginattempt beside Status and Client_ID. Any
     * new field must copy the key exactly as it appears in the JSON rather than follow the Java
     * name.
     */
    @SerializedName("loginURL")
    @Expose
    private String loginURL;
    @SerializedName("CompanyID")
    @Expose
    private String companyID;

    @SerializedName("CompanyName")
    @Expose
    private String companyName;
    @SerializedName("loginattempt")
    @Expose
    private String loginattempt;
    @SerializedName("DefaultLogIn")
    @Expose
    private String defaultLogIn;
    /**
     * Gson reads a JSON number or boolean into a String field as its text. Numeric-looking values
     * such as this one and LoginCount therefore arrive as strings and need parsing before any
     * arithmetic.
     */
    @SerializedName("OTPDigit")
    @Expose
    private String otpDigit;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("Email_Address")
    @Expose
    private String emailAddress;
    @SerializedName("loginProvider")
    @Expose
    private String loginProvider;
    /**
     * The Java name differs in case from the other fields, but the mapping comes from the
     * annotation, so the JSON key is LoginCount either way.
     */
    @SerializedName("LoginCount")
    @Expose
    private String LoginCount;

    public String getOtpDigit() {
        return otpDigit;
    }

    public void setOtpDigit(String otpDigit) {
        this.otpDigit = otpDigit;
    }

    public String getDefaultLogIn() {
        return defaultLogIn;
    }

    public void setDefaultLogIn(String defaultLogIn) {
        this.defaultLogIn = defaultLogIn;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLoginattempt() {
        return loginattempt;
    }

    public void setLoginattempt(String loginattempt) {
        this.loginattempt = loginattempt;
    }

    public String getLoginURL() {
        return loginURL;
    }

    public void setLoginURL(String loginURL) {
        this.loginURL = loginURL;
    }

    public String getSecretID() {
        return secretID;
    }

    public void setSecretID(String secretID) {
        this.secretID = secretID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getSubDomain() {
        return subDomain;
    }

    public void setSubDomain(String subDomain) {
        this.subDomain = subDomain;
    }

    public String getValidTill() {
        return validTill;
    }

    public void setValidTill(String validTill) {
        this.validTill = validTill;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getLoginProvider() {
        return loginProvider;
    }

    public void setLoginProvider(String loginProvider) {
        this.loginProvider = loginProvider;
    }

    public String getLoginCount() {
        return LoginCount;
    }

    public void setLoginCount(String loginCount) {
        LoginCount = loginCount;
    }
}
