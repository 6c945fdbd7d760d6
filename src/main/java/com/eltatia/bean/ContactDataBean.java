/*
 * Serializable record of one contact: address, phones, emails, personal details, identity numbers,
 * two bank accounts, election data, five spare info slots and audit fields, every one a String.
 * Accessors read and write fields directly with no validation, so the format of dates, flags and
 * numbers is whatever callers store. Two accessor pairs share the Contact_Id field, while the two
 * anniversary fields are separate.
 */
package com.eltatia.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing
 * fields changes it and objects serialized before the change no longer read.
 */
public class ContactDataBean implements Serializable {

    /**
     * Each field starts null and a getter returns null until its setter runs, so callers must
     * handle null for every value.
     */
    private String Address;
    private String Phone;
    /**
     * Phone2 and Email_Address2 are fixed second slots, not lists; a third number or address has
     * no place here.
     */
    private String Phone2;
    private String Email_Address;
    private String Email_Address2;
    private String Designation;
    private String Remark;
    private String Department;
    private String Marital_Status;
    /**
     * Anniversary and Aniversary are two independent fields with their own accessors; setting one
     * leaves the other unchanged, so code reading one does not see values written to the other.
     */
    private String Anniversary;
    private String Gender;
    private String Birthday;
    private String Aniversary;
    private String CompanyName;
    /**
     * CreatedBy, Creation_Date, Last_Modified and ModifiedBy are not touched by the setters of
     * other fields; whoever changes the contact must set them explicitly.
     */
    private String CreatedBy;
    private String Creation_Date;
    private String Last_Modified;
    private String ModifiedBy;
    /**
     * IsActive and IsDeleted are strings rather than booleans, so any test of them compares text
     * chosen by callers.
     */
    private String IsActive;
    private String IsDeleted;
    private String Name;
    /**
     * Client_Id and Comm_Client_Id are separate fields; nothing here keeps them equal.
     */
    private String Client_Id;
    /**
     * Contact_Id is reached through both getContact_Id/setContact_Id and
     * getContactId/setContactId, so a write through either pair is visible through both.
     */
    private String Contact_Id;

    /**
     * Religion, PanCard and Adhar are stored verbatim; no format check is applied.
     */
    private String Religion;
    private String PanCard;
    private String Adhar;

    //bank name
    private String BankName1;
    /**
     * Bank fields come in two numbered sets, 1 and 2, each with name, branch, account number, IFSC
     * and MICR; the sets are independent and nothing checks that a set is complete.
     */
    private String BankBranch1;
    private String AccountNo1;
    private String IFSC1;
    private String MICR1;
    private String BankName2;
    private String BankBranch2;
    private String AccountNo2;
    private String IFSC2;
    private String MICR2;

    //election
    private String Election;
    /**
     * VoterId sits beside Election, but neither is derived from the other.
     */
    private String VoterId;

    //other
    private String Info1;
    /**
     * Info1 to Info5 are untyped spare slots with no fixed meaning in this class.
     */
    private String Info2;
    private String Info3;
    private String Info4;
    private String Info5;
    private String Comm_Client_Id;
    /**
     * Mobile is separate from Phone and Phone2; setting one does not fill the others.
     */
    private String Mobile;
    /**
     * CustomContactId is independent of Contact_Id; changing one leaves the other as it was.
     */
    private String CustomContactId;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getContact_Id() {
        return Contact_Id;
    }

    public void setContact_Id(String contact_Id) {
        Contact_Id = contact_Id;
    }

    public String getComm_Client_Id() {
        return Comm_Client_Id;
    }

    public void setComm_Client_Id(String comm_Client_Id) {
        Comm_Client_Id = comm_Client_Id;
    }

    /**
     * Alias of getContact_Id: both return the same Contact_Id field.
     */
    public String getContactId() {
        return Contact_Id;
    }

    /**
     * Alias of setContact_Id; it writes the same Contact_Id field, so the last call through either
     * pair wins.
     */
    public void setContactId(String contact_Id) {
        Contact_Id = contact_Id;
    }

    public String getClient_Id() {
        return Client_Id;
    }

    public void setClient_Id(String client_Id) {
        Client_Id = client_Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getPhone2() {
        return Phone2;
    }

    public void setPhone2(String phone2) {
        Phone2 = phone2;
    }

    public String getEmail_Address() {
        return Email_Address;
    }

    public void setEmail_Address(String email_Address) {
        Email_Address = email_Address;
    }

    public String getEmail_Address2() {
        return Email_Address2;
    }

    public void setEmail_Address2(String email_Address2) {
        Email_Address2 = email_Address2;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getMarital_Status() {
        return Marital_Status;
    }

    public void setMarital_Status(String marital_Status) {
        Marital_Status = marital_Status;
    }

    public String getAnniversary() {
        return Anniversary;
    }

    public void setAnniversary(String anniversary) {
        Anniversary = anniversary;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    /**
     * Returns Aniversary, not Anniversary; the two getters can return different values.
     */
    public String getAniversary() {
        return Aniversary;
    }

    public void setAniversary(String aniversary) {
        Aniversary = aniversary;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getCreation_Date() {
        return Creation_Date;
    }

    public void setCreation_Date(String creation_Date) {
        Creation_Date = creation_Date;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getLast_Modified() {
        return Last_Modified;
    }

    public void setLast_Modified(String last_Modified) {
        Last_Modified = last_Modified;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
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

    public String getReligion() {
        return Religion;
    }

    public void setReligion(String religion) {
        Religion = religion;
    }

    public String getPanCard() {
        return PanCard;
    }

    public void setPanCard(String panCard) {
        PanCard = panCard;
    }

    public String getAdhar() {
        return Adhar;
    }

    public void setAdhar(String adhar) {
        Adhar = adhar;
    }

    public String getBankName1() {
        return BankName1;
    }

    public void setBankName1(String bankName1) {
        BankName1 = bankName1;
    }

    public String getBankBranch1() {
        return BankBranch1;
    }

    public void setBankBranch1(String bankBranch1) {
        BankBranch1 = bankBranch1;
    }

    public String getAccountNo1() {
        return AccountNo1;
    }

    public void setAccountNo1(String accountNo1) {
        AccountNo1 = accountNo1;
    }

    public String getIFSC1() {
        return IFSC1;
    }

    /**
     * The parameter shares the field's name, so this. is needed; without it the assignment would
     * only set the parameter.
     */
    public void setIFSC1(String IFSC1) {
        this.IFSC1 = IFSC1;
    }

    public String getMICR1() {
        return MICR1;
    }

    public void setMICR1(String MICR1) {
        this.MICR1 = MICR1;
    }

    public String getBankName2() {
        return BankName2;
    }

    public void setBankName2(String bankName2) {
        BankName2 = bankName2;
    }

    public String getBankBranch2() {
        return BankBranch2;
    }

    public void setBankBranch2(String bankBranch2) {
        BankBranch2 = bankBranch2;
    }

    public String getAccountNo2() {
        return AccountNo2;
    }

    public void setAccountNo2(String accountNo2) {
        AccountNo2 = accountNo2;
    }

    public String getIFSC2() {
        return IFSC2;
    }

    public void setIFSC2(String IFSC2) {
        this.IFSC2 = IFSC2;
    }

    public String getMICR2() {
        return MICR2;
    }

    public void setMICR2(String MICR2) {
        this.MICR2 = MICR2;
    }

    public String getElection() {
        return Election;
    }

    public void setElection(String election) {
        Election = election;
    }

    public String getVoterId() {
        return VoterId;
    }

    public void setVoterId(String voterId) {
        VoterId = voterId;
    }

    public String getInfo1() {
        return Info1;
    }

    public void setInfo1(String info1) {
        Info1 = info1;
    }

    public String getInfo2() {
        return Info2;
    }

    public void setInfo2(String info2) {
        Info2 = info2;
    }

    public String getInfo3() {
        return Info3;
    }

    public void setInfo3(String info3) {
        Info3 = info3;
    }

    public String getInfo4() {
        return Info4;
    }

    public void setInfo4(String info4) {
        Info4 = info4;
    }

    public String getInfo5() {
        return Info5;
    }

    public void setInfo5(String info5) {
        Info5 = info5;
    }

    public String getCustomContactId() {
        return CustomContactId;
    }

    public void setCustomContactId(String customContactId) {
        CustomContactId = customContactId;
    }
}
