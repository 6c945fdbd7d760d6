/*
 * Stores one client contact person as a Room row whose columns and Gson JSON keys are the field
 * names exactly as written, such as Contact_Id and Phone2. The row's own key is uid, generated
 * locally, while Contact_Id and Client_Id are plain strings, so the table itself does not stop two
 * rows from carrying the same Contact_Id.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Client contact person of the GTSD "Contact_Master" table.
 */
@Entity
public class ClientContactCallBean {
    /**
     * Left at 0 on a new object, uid is replaced by a Room-generated value on insert; a nonzero
     * uid is kept as given, and a clash with an existing uid is handled by whatever insert
     * strategy the caller uses.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    @Expose
    private String Contact_Id;
    @Expose
    private String Client_Id;
    /**
     * CommClientId and CustomContactId are kept apart from Client_Id; nothing in this class links
     * or checks them against each other.
     */
    @Expose
    private String CommClientId;
    @Expose
    private String CustomContactId;
    @Expose
    private String Name;
    @Expose
    private String Designation;
    @Expose
    private String Phone;
    @Expose
    private String Phone2;
    @Expose
    private String EmailAddress;
    @Expose
    private String Info1;
    /**
     * IsActive is text rather than a boolean, so readers compare it as a string, not as true or
     * false.
     */
    @Expose
    private String IsActive;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getContact_Id() {
        return Contact_Id;
    }

    public void setContact_Id(String contact_Id) {
        this.Contact_Id = contact_Id;
    }

    public String getClient_Id() {
        return Client_Id;
    }

    public void setClient_Id(String client_Id) {
        this.Client_Id = client_Id;
    }

    public String getCommClientId() {
        return CommClientId;
    }

    public void setCommClientId(String commClientId) {
        this.CommClientId = commClientId;
    }

    public String getCustomContactId() {
        return CustomContactId;
    }

    public void setCustomContactId(String customContactId) {
        this.CustomContactId = customContactId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        this.Designation = designation;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        this.Phone = phone;
    }

    public String getPhone2() {
        return Phone2;
    }

    public void setPhone2(String phone2) {
        this.Phone2 = phone2;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.EmailAddress = emailAddress;
    }

    public String getInfo1() {
        return Info1;
    }

    public void setInfo1(String info1) {
        this.Info1 = info1;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        this.IsActive = isActive;
    }
}
