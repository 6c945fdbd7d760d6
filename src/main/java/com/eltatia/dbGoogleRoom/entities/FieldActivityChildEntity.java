/*
 * Holds one field-activity record as plain strings that Gson maps to JSON keys through
 * @SerializedName and @Expose. Every value, including dates, ids, flags and counts, is kept as
 * text with no parsing or checking. Id and Emp_Id start as "0" and Invite starts empty, and these
 * defaults remain when the JSON omits those keys. The copy constructor builds a second instance
 * field by field through the setters, so the two instances share no mutable state.
 */
package com.eltatia.dbGoogleRoom.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FieldActivityChildEntity {


    @SerializedName("EId")
    @Expose
    String EId;

    /**
     * Defaults to "0" so a record built with the no-arg constructor, or parsed from JSON without
     * an Id key, has a non-null id.
     */
    @SerializedName("Id")
    @Expose
    String Id = "0";

    @SerializedName("CreatedDate")
    @Expose
    String CreatedDate;

    @SerializedName("IsActive")
    @Expose
    String IsActive;

    @SerializedName("BookedBy")
    @Expose
    String BookedBy;

    @SerializedName("VisitType")
    @Expose
    String VisitType;

    @SerializedName("Destination")
    @Expose
    String Destination;

    /**
     * Starts as an empty string rather than null, so a record parsed without an Invite key still
     * returns a non-null value from getInvite.
     */
    @SerializedName("Invite")
    @Expose
    String Invite = "";

    @SerializedName("Product")
    @Expose
    String Product;

    @SerializedName("Remarks")
    @Expose
    String Remarks;

    @SerializedName("Info1")
    @Expose
    String Info1;

    @SerializedName("IsDeleted")
    @Expose
    String IsDeleted;

    @SerializedName("DeletedBy")
    @Expose
    String DeletedBy;

    @SerializedName("DeletedDate")
    @Expose
    String DeletedDate;

    @SerializedName("StartFrom")
    @Expose
    String StartFrom;

    @SerializedName("EndDate")
    @Expose
    String EndDate;

    @SerializedName("TotalEmployee")
    @Expose
    String TotalEmployee;

    @SerializedName("EmpName")
    @Expose
    String EmpName;

    @SerializedName("Department")
    @Expose
    String Department;

    @SerializedName("Designation")
    @Expose
    String Designation;

    @SerializedName("Division")
    @Expose
    String Division;

    @SerializedName("TeamLeaderName")
    @Expose
    String TeamLeaderName;

    @SerializedName("Phone")
    @Expose
    String Phone;

    @SerializedName("StartFileURL")
    @Expose
    String StartFileURL;

    @SerializedName("StartLocationTime")
    @Expose
    String StartLocationTime;

    @SerializedName("EndFileURL")
    @Expose
    String EndFileURL;

    @SerializedName("EndLocationTime")
    @Expose
    String EndLocationTime;

    /**
     * Defaults to "0" like Id, so an absent Emp_Id key yields "0" rather than null.
     */
    @SerializedName("Emp_Id")
    @Expose
    String Emp_Id = "0";


    /**
     * Maps to its own JSON key, separate from Client below; the copy constructor carries both
     * fields.
     */
    @SerializedName("Client_Name")
    @Expose
    String Client_Name;

    public String getClient_Name() {
        return Client_Name;
    }

    public void setClient_Name(String client_Name) {
        Client_Name = client_Name;
    }


    @SerializedName("Client")
    @Expose
    String Client;

    public String getClient() {
        return Client;
    }

    public void setClient(String client) {
        Client = client;
    }


    /**
     * Gson builds instances through this no-arg constructor, so the three field defaults are in
     * place before JSON values are set.
     */
    public FieldActivityChildEntity() {
    }

    /**
     * Copies all thirty fields through their setters; any field added to the class must also be
     * added here, or copies will hold only its default. Values are copied as they are, so a source
     * with a null Id or Emp_Id gives a copy with null, not "0". Because every field is a String,
     * the copy and the source share no state that either can change. A null argument throws a
     * NullPointerException at the first getter call.
     */
    public FieldActivityChildEntity(FieldActivityChildEntity entity) {
        setEId(entity.getEId());
        setId(entity.getId());
        setDestination(entity.getDestination());
        setInvite(entity.getInvite());
        setProduct(entity.getProduct());
        setRemarks(entity.getRemarks());
        setInfo1(entity.getInfo1());
        setCreatedDate(entity.getCreatedDate());
        setIsActive(entity.getIsActive());
        setBookedBy(entity.getBookedBy());
        setVisitType(entity.getVisitType());
        setEmp_Id(entity.getEmp_Id());
        setIsDeleted(entity.getIsDeleted());
        setDeletedBy(entity.getDeletedBy());
        setDeletedDate(entity.getDeletedDate());
        setStartFrom(entity.getStartFrom());
        setEndDate(entity.getEndDate());
        setTotalEmployee(entity.getTotalEmployee());
        setEmpName(entity.getEmpName());
        setDepartment(entity.getDepartment());
        setDesignation(entity.getDesignation());
        setDivision(entity.getDivision());
        setTeamLeaderName(entity.getTeamLeaderName());
        setPhone(entity.getPhone());
        setStartFileURL(entity.getStartFileURL());
        setStartLocationTime(entity.getStartLocationTime());
        setEndFileURL(entity.getEndFileURL());
        setEndLocationTime(entity.getEndLocationTime());
        setClient(entity.getClient());
        setClient_Name(entity.getClient_Name());
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getEId() {
        return EId;
    }

    public void setEId(String EId) {
        this.EId = EId;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        this.Destination = destination;
    }

    public String getInvite() {
        return Invite;
    }

    public void setInvite(String invite) {
        this.Invite = invite;
    }

    public String getProduct() {
        return Product;
    }

    public void setProduct(String product) {
        this.Product = product;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    public String getInfo1() {
        return Info1;
    }

    public void setInfo1(String info1) {
        this.Info1 = info1;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        this.CreatedDate = createdDate;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        this.IsActive = isActive;
    }

    public String getBookedBy() {
        return BookedBy;
    }

    public void setBookedBy(String bookedBy) {
        this.BookedBy = bookedBy;
    }

    public String getVisitType() {
        return VisitType;
    }

    public void setVisitType(String visitType) {
        this.VisitType = visitType;
    }


    public String getEmp_Id() {
        return Emp_Id;
    }

    public void setEmp_Id(String emp_Id) {
        this.Emp_Id = emp_Id;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getDeletedBy() {
        return DeletedBy;
    }

    public void setDeletedBy(String deletedBy) {
        DeletedBy = deletedBy;
    }

    public String getDeletedDate() {
        return DeletedDate;
    }

    public void setDeletedDate(String deletedDate) {
        DeletedDate = deletedDate;
    }

    public String getStartFrom() {
        return StartFrom;
    }

    public void setStartFrom(String startFrom) {
        StartFrom = startFrom;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getTotalEmployee() {
        return TotalEmployee;
    }

    public void setTotalEmployee(String totalEmployee) {
        TotalEmployee = totalEmployee;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getDivision() {
        return Division;
    }

    public void setDivision(String division) {
        Division = division;
    }

    public String getTeamLeaderName() {
        return TeamLeaderName;
    }

    public void setTeamLeaderName(String teamLeaderName) {
        TeamLeaderName = teamLeaderName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getStartFileURL() {
        return StartFileURL;
    }

    public void setStartFileURL(String startFileURL) {
        StartFileURL = startFileURL;
    }

    public String getStartLocationTime() {
        return StartLocationTime;
    }

    public void setStartLocationTime(String startLocationTime) {
        StartLocationTime = startLocationTime;
    }

    public String getEndFileURL() {
        return EndFileURL;
    }

    public void setEndFileURL(String endFileURL) {
        EndFileURL = endFileURL;
    }

    public String getEndLocationTime() {
        return EndLocationTime;
    }

    public void setEndLocationTime(String endLocationTime) {
        EndLocationTime = endLocationTime;
    }
}
