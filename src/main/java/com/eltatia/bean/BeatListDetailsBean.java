/*
 * Describes one client entry inside a beat. It holds int ids for the row, beat, employee and
 * client, plus text fields for names, e-mail, type, phone and address. It implements Serializable,
 * so Java serialization can write it along with the beat that holds it.
 */
package com.eltatia.bean;

import java.io.Serializable;

/**
 * One client of a beat, kept in BeatBean.BeatDetailList.
 */
public class BeatListDetailsBean implements Serializable {

    /**
     * The ids are primitive ints, so none is ever null, and an id that was never set reads as 0.
     */
    private int ID;
    private int B_Id;
    private int Emp_Id;
    private int Client_Id;
    private String clientName;
    private String Emp_Name;
    private String Email_Address;
    private String clientType;
    private String phone;
    private String address;
    /**
     * IsDeleted is an int, not a boolean, so any integer a caller sets is kept. A new object
     * starts at 0.
     */
    private int IsDeleted;

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setB_Id(int b_Id) {
        B_Id = b_Id;
    }

    public void setEmp_Id(int emp_Id) {
        Emp_Id = emp_Id;
    }

    public void setClient_Id(int client_Id) {
        Client_Id = client_Id;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setEmp_Name(String emp_Name) {
        Emp_Name = emp_Name;
    }

    public void setEmail_Address(String email_Address) {
        Email_Address = email_Address;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsDeleted(int isDeleted) {
        IsDeleted = isDeleted;
    }
}
