/*
 * Holds an employee profile as text fields with getters and setters, and implements Serializable
 * so an instance can be written with Java serialization. Thirteen of the fifteen fields start as
 * empty strings, so their getters return "" rather than null until a setter stores something else.
 */
package com.eltatia.bean;

import java.io.Serializable;

public class ProfileBean implements Serializable {

    private String Emp_Name = "";
    private String Emp_Id = "";
    private String Photo = "";
    private String TeamLeader = "";
    private String Email_Address = "";
    private String Emp_Type = "";
    private String DOB = "";
    private String Gender = "";
    private String Designation = "";
    private String Department = "";
    /**
     * Unlike its neighbours, bloodGroup has no initializer, so getBloodGroup returns null on a new
     * object.
     */
    private String bloodGroup;
    private String EmployeeAddress = "";
    private String Label = "";
    private String Phone = "";
    /**
     * Joinining_Date also has no initializer and reads as null until setJoinining_Date is called;
     * the accessors keep the field's spelling.
     */
    private String Joinining_Date;

    public String getEmp_Type() {
        return Emp_Type;
    }

    /**
     * Setters store whatever they receive, so passing null replaces the empty-string default and
     * the getter then returns null.
     */
    public void setEmp_Type(String emp_Type) {
        Emp_Type = emp_Type;
    }

    public String getJoinining_Date() {
        return Joinining_Date;
    }

    public void setJoinining_Date(String joinining_Date) {
        Joinining_Date = joinining_Date;
    }

    public String getEmployeeAddress() {
        return EmployeeAddress;
    }

    public void setEmployeeAddress(String employeeAddress) {
        EmployeeAddress = employeeAddress;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getEmp_Name() {
        return Emp_Name;
    }

    public void setEmp_Name(String emp_Name) {
        Emp_Name = emp_Name;
    }

    public String getEmp_Id() {
        return Emp_Id;
    }

    public void setEmp_Id(String emp_Id) {
        Emp_Id = emp_Id;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getTeamLeader() {
        return TeamLeader;
    }

    public void setTeamLeader(String teamLeader) {
        TeamLeader = teamLeader;
    }

    public String getEmail_Address() {
        return Email_Address;
    }

    public void setEmail_Address(String email_Address) {
        Email_Address = email_Address;
    }

    public String getDOB() {
        return DOB;
    }

    /**
     * DOB needs this. because the parameter has exactly the field's name; the other setters differ
     * from their fields by a lower-case first letter.
     */
    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }
}
