/*
 * Holds one attendance record as mapped by Gson from JSON. Each field carries its exact JSON key
 * in @SerializedName, and the getters and setters only read and write those fields, with no
 * conversion or validation. The fields form an unprefixed group, an Out_-prefixed group whose
 * names mirror it, and a set of employee profile, hierarchy and client details. Gson fills the
 * fields by reflection through the implicit no-argument constructor, so the JSON contract is set
 * by the annotation strings, not by the Java field or accessor names. Every field is a boxed
 * Integer or a String, so any key missing from the payload leaves its field null.
 */
package com.eltatia.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceVarificationData {
    @SerializedName("Id")
    @Expose
    private Integer Id;
    /**
     * Emp_Id is an Integer rather than an int, so an absent or null key stays null. Unboxing the
     * getter's result into an int without a null check throws NullPointerException.
     */
    @SerializedName("Emp_Id")
    @Expose
    private Integer Emp_Id;

    /**
     * Accessor names drop the underscores of the fields, for example Emp_Id becomes getEmpId. Gson
     * reads fields, not accessors, so renaming an accessor does not change the JSON.
     */
    public Integer getEmpId() {
        return Emp_Id;
    }

    public void setEmpId(Integer empId) {
        Emp_Id = empId;
    }

    @SerializedName("Location_Status")
    @Expose
    private String Location_Status;
    /**
     * Coordinates are kept as text. Gson reads a JSON number into a String as its literal, so 12.5
     * arrives as "12.5" and callers must parse it themselves.
     */
    @SerializedName("Latitude")
    @Expose
    private String Latitude;
    @SerializedName("Longitude")
    @Expose
    private String Longitude;
    /**
     * Integer keys such as ReactId accept a JSON number or a quoted integer string like "3". A
     * value such as 3.5 or non-numeric text makes Gson fail the whole parse.
     */
    @SerializedName("ReactId")
    @Expose
    private Integer ReactId;
    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("LeaveType")
    @Expose
    private String LeaveType;
    @SerializedName("PreferredArea")
    @Expose
    private String PreferredArea;
    /**
     * FileURL and File_Name are separate keys. Nothing here derives one from the other or checks
     * that the URL is well formed.
     */
    @SerializedName("FileURL")
    @Expose
    private String FileURL;
    @SerializedName("File_Name")
    @Expose
    private String File_Name;
    /**
     * Lat and Lng are keys separate from Latitude and Longitude and are filled independently;
     * nothing here copies one pair into the other.
     */
    @SerializedName("Lat")
    @Expose
    private String Lat;
    @SerializedName("Lng")
    @Expose
    private String Lng;
    /**
     * LocationTime is held as a raw string; no format is parsed or checked here.
     */
    @SerializedName("LocationTime")
    @Expose
    private String LocationTime;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;
    /**
     * The field is named tWH while its JSON key is TWH. The mapping comes only from the
     * annotation, so changing that string stops existing payloads from filling this field.
     */
    @SerializedName("TWH")
    @Expose
    private String tWH;
    @SerializedName("LeaveText")
    @Expose
    private String LeaveText;
    /**
     * Each Out_ field has an unprefixed counterpart with the same suffix under its own JSON key. A
     * payload that lacks the Out_ keys leaves that whole group null.
     */
    @SerializedName("Out_LocationTime")
    @Expose
    private String Out_LocationTime;
    @SerializedName("Out_Location_Status")
    @Expose
    private String Out_Location_Status;
    @SerializedName("Out_Latitude")
    @Expose
    private String Out_Latitude;
    @SerializedName("Out_Longitude")
    @Expose
    private String Out_Longitude;
    @SerializedName("Out_FileURL")
    @Expose
    private String Out_FileURL;
    @SerializedName("Out_File_Name")
    @Expose
    private String Out_File_Name;
    @SerializedName("Out_ReactId")
    @Expose
    private Integer Out_ReactId;
    @SerializedName("Out_Status")
    @Expose
    private String Out_Status;
    /**
     * Out_Id is stored independently of Id, and nothing here keeps the two in step.
     */
    @SerializedName("Out_Id")
    @Expose
    private Integer Out_Id;
    @SerializedName("Out_Remarks")
    @Expose
    private String Out_Remarks;
    @SerializedName("Out_PreferredArea")
    @Expose
    private String Out_PreferredArea;
    @SerializedName("Out_Lat")
    @Expose
    private String Out_Lat;
    @SerializedName("Out_Lng")
    @Expose
    private String Out_Lng;
    @SerializedName("CDate")
    @Expose
    private String cDate;
    @SerializedName("LeaveStatus")
    @Expose
    private String LeaveStatus;
    /**
     * The employee profile and hierarchy values arrive flat in the same JSON object rather than as
     * a nested object, so each is a plain String field.
     */
    @SerializedName("Emp_Name")
    @Expose
    private String Emp_Name;
    @SerializedName("Photo")
    @Expose
    private String Photo;
    @SerializedName("Department")
    @Expose
    private String Department;
    @SerializedName("Designation")
    @Expose
    private String Designation;
    @SerializedName("Phone")
    @Expose
    private String Phone;
    @SerializedName("Label")
    @Expose
    private String Label;
    @SerializedName("Division")
    @Expose
    private String Division;
    @SerializedName("EmpZone")
    @Expose
    private String EmpZone;
    @SerializedName("EmpState")
    @Expose
    private String EmpState;
    @SerializedName("EmpCity")
    @Expose
    private String EmpCity;
    @SerializedName("EmpTown")
    @Expose
    private String EmpTown;
    @SerializedName("HQState")
    @Expose
    private String HQState;
    @SerializedName("TeamLeaderName")
    @Expose
    private String TeamLeaderName;
    @SerializedName("TeamLeaderMobile")
    @Expose
    private String TeamLeaderMobile;
    @SerializedName("Client_Name")
    @Expose
    private String Client_Name;
    /**
     * tWHStatus is read from the key TWHStatus; as with tWH, the Java name differs in case from
     * the key.
     */
    @SerializedName("TWHStatus")
    @Expose
    private String tWHStatus;
    /**
     * DiscripancyLimit is kept as an Integer with no range check, so any integer the payload
     * sends, including a negative one, is stored as is.
     */
    @SerializedName("DiscripancyLimit")
    @Expose
    private Integer DiscripancyLimit;
    @SerializedName("GroomingPic")
    @Expose
    private String GroomingPic;

    /**
     * ISGroomingPic is an Integer and GroomingPic is a String. They are independent keys, and
     * neither setter touches the other.
     */
    @SerializedName("ISGroomingPic")
    @Expose
    private Integer ISGroomingPic;

    /**
     * Client_Id is a String, while the other identifier fields are Integer, so a numeric JSON id
     * is stored as its text.
     */
    @SerializedName("Client_Id")
    @Expose
    private String Client_Id;
    /**
     * The Java name fwhWithActivity differs from its key FWH_WITH_ACTIVITY; only the annotation
     * links them.
     */
    @SerializedName("FWH_WITH_ACTIVITY")
    @Expose
    private String fwhWithActivity;

    /**
     * This accessor and the ones below read or write the field directly, with no copying,
     * defaulting or validation.
     */
    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        this.Id = id;
    }

    public String getLocationStatus() {
        return Location_Status;
    }

    public void setLocationStatus(String locationStatus) {
        this.Location_Status = locationStatus;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        this.Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    public Integer getReactId() {
        return ReactId;
    }

    public void setReactId(Integer reactId) {
        this.ReactId = reactId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getLeaveType() {
        return LeaveType;
    }

    public void setLeaveType(String leaveType) {
        this.LeaveType = leaveType;
    }

    public String getPreferredArea() {
        return PreferredArea;
    }

    public void setPreferredArea(String preferredArea) {
        this.PreferredArea = preferredArea;
    }

    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String fileURL) {
        this.FileURL = fileURL;
    }

    public String getFileName() {
        return File_Name;
    }

    public void setFileName(String fileName) {
        this.File_Name = fileName;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        this.Lat = lat;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        this.Lng = lng;
    }

    public String getLocationTime() {
        return LocationTime;
    }

    public void setLocationTime(String locationTime) {
        this.LocationTime = locationTime;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    public String getTWH() {
        return tWH;
    }

    public void setTWH(String tWH) {
        this.tWH = tWH;
    }

    public String getLeaveText() {
        return LeaveText;
    }

    public void setLeaveText(String leaveText) {
        this.LeaveText = leaveText;
    }

    public String getOutLocationTime() {
        return Out_LocationTime;
    }

    public void setOutLocationTime(String outLocationTime) {
        this.Out_LocationTime = outLocationTime;
    }

    public String getOutLocationStatus() {
        return Out_Location_Status;
    }

    public void setOutLocationStatus(String outLocationStatus) {
        this.Out_Location_Status = outLocationStatus;
    }

    public String getOutLatitude() {
        return Out_Latitude;
    }

    public void setOutLatitude(String outLatitude) {
        this.Out_Latitude = outLatitude;
    }

    public String getOutLongitude() {
        return Out_Longitude;
    }

    public void setOutLongitude(String outLongitude) {
        this.Out_Longitude = outLongitude;
    }

    public String getOutFileURL() {
        return Out_FileURL;
    }

    public void setOutFileURL(String outFileURL) {
        this.Out_FileURL = outFileURL;
    }

    public String getOutFileName() {
        return Out_File_Name;
    }

    public void setOutFileName(String outFileName) {
        this.Out_File_Name = outFileName;
    }

    /**
     * Out_ReactId returns null, not 0, when the key is absent, so check for null before unboxing.
     */
    public Integer getOutReactId() {
        return Out_ReactId;
    }

    public void setOutReactId(Integer outReactId) {
        this.Out_ReactId = outReactId;
    }

    public String getOutStatus() {
        return Out_Status;
    }

    public void setOutStatus(String outStatus) {
        this.Out_Status = outStatus;
    }

    public Integer getOutId() {
        return Out_Id;
    }

    public void setOutId(Integer outId) {
        this.Out_Id = outId;
    }

    public String getOutRemarks() {
        return Out_Remarks;
    }

    public void setOutRemarks(String outRemarks) {
        this.Out_Remarks = outRemarks;
    }

    public String getOutPreferredArea() {
        return Out_PreferredArea;
    }

    public void setOutPreferredArea(String outPreferredArea) {
        this.Out_PreferredArea = outPreferredArea;
    }

    public String getOutLat() {
        return Out_Lat;
    }

    public void setOutLat(String outLat) {
        this.Out_Lat = outLat;
    }

    public String getOutLng() {
        return Out_Lng;
    }

    public void setOutLng(String outLng) {
        this.Out_Lng = outLng;
    }

    public String getCDate() {
        return cDate;
    }

    public void setCDate(String cDate) {
        this.cDate = cDate;
    }

    public String getLeaveStatus() {
        return LeaveStatus;
    }

    public void setLeaveStatus(String leaveStatus) {
        this.LeaveStatus = leaveStatus;
    }

    public String getEmpName() {
        return Emp_Name;
    }

    public void setEmpName(String empName) {
        this.Emp_Name = empName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        this.Photo = photo;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        this.Department = department;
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

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        this.Label = label;
    }

    public String getDivision() {
        return Division;
    }

    public void setDivision(String division) {
        this.Division = division;
    }

    public String getEmpZone() {
        return EmpZone;
    }

    public void setEmpZone(String empZone) {
        this.EmpZone = empZone;
    }

    public String getEmpState() {
        return EmpState;
    }

    public void setEmpState(String empState) {
        this.EmpState = empState;
    }

    public String getEmpCity() {
        return EmpCity;
    }

    public void setEmpCity(String empCity) {
        this.EmpCity = empCity;
    }

    public String getEmpTown() {
        return EmpTown;
    }

    public void setEmpTown(String empTown) {
        this.EmpTown = empTown;
    }

    public String getHQState() {
        return HQState;
    }

    public void setHQState(String hQState) {
        this.HQState = hQState;
    }

    public String getTeamLeaderName() {
        return TeamLeaderName;
    }

    public void setTeamLeaderName(String teamLeaderName) {
        this.TeamLeaderName = teamLeaderName;
    }

    public String getTeamLeaderMobile() {
        return TeamLeaderMobile;
    }

    public void setTeamLeaderMobile(String teamLeaderMobile) {
        this.TeamLeaderMobile = teamLeaderMobile;
    }

    public String getClientName() {
        return Client_Name;
    }

    public void setClientName(String clientName) {
        this.Client_Name = clientName;
    }

    public String getTWHStatus() {
        return tWHStatus;
    }

    public void setTWHStatus(String tWHStatus) {
        this.tWHStatus = tWHStatus;
    }

    public Integer getDiscripancyLimit() {
        return DiscripancyLimit;
    }

    public void setDiscripancyLimit(Integer discripancyLimit) {
        this.DiscripancyLimit = discripancyLimit;
    }

    public String getGroomingPic() {
        return GroomingPic;
    }

    /**
     * setGroomingPic assigns without "this.", which works because the parameter groomingPic
     * differs in case from the field GroomingPic.
     */
    public void setGroomingPic(String groomingPic) {
        GroomingPic = groomingPic;
    }

    public Integer getISGroomingPic() {
        return ISGroomingPic;
    }

    public void setISGroomingPic(Integer ISGroomingPic) {
        this.ISGroomingPic = ISGroomingPic;
    }

    /**
     * getClient_Id and setClient_Id keep the underscore, unlike the other accessors, so callers
     * must use these exact names.
     */
    public String getClient_Id() {
        return Client_Id;
    }

    public void setClient_Id(String client_Id) {
        Client_Id = client_Id;
    }

    public String getFwhWithActivity() {
        return fwhWithActivity;
    }

    public void setFwhWithActivity(String fwhWithActivity) {
        this.fwhWithActivity = fwhWithActivity;
    }

}
