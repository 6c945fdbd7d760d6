package com.eltatia.dbGoogleRoom.entities;

import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ActivityDynamicWorkFlow {
    @SerializedName("SubmissionDate")
    @Expose
    private String SubmissionDate;
    @SerializedName("DynamicId")
    @Expose
    private int dynamicId;
    @SerializedName("FLAG")
    @Expose
    private String FLAG;
    @SerializedName("IsDisable")
    @Expose
    private String IsDisable;
    @SerializedName("Field_Name")
    @Expose
    private String fieldName;
    @SerializedName("DataType")
    @Expose
    private String dataType;
    @SerializedName("Position")
    @Expose
    private String position;
    @SerializedName("DisplayName")
    @Expose
    private String displayName;
    @SerializedName("PageName")
    @Expose
    private String pageName;
    @SerializedName("DataValue")
    @Expose
    private String dataValue;
    @SerializedName("IsRequired")
    @Expose
    private String isRequired;
    @SerializedName("IsDeleted")
    @Expose
    private String isDeleted;
    @SerializedName("Create_Date")
    @Expose
    private String createDate;
    @SerializedName("Emp_Id")
    @Expose
    private String empId;
    @SerializedName("DynamicTablePrimaryId")
    @Expose
    private String dynamicTablePrimaryId;
    @SerializedName("DynamicValue")
    @Expose
    private String dynamicValue;
    @SerializedName("CustomId")
    @Expose
    private String customId;
    @SerializedName("ParentId")
    @Expose
    private int parentId;
    @SerializedName("Action")
    @Expose
    private String action;
    @SerializedName("GroupName")
    @Expose
    private String groupName;
    @SerializedName("Cmp_Id")
    @Expose
    private String cmpId;
    /**
     * Starts as an empty list, so a default-built object or JSON without "Child" returns an empty
     * list rather than null. JSON with "Child": null replaces it with null.
     */
    @SerializedName("Child")
    @Expose
    private List<ActivityDynamicWorkFlow> child = new ArrayList<ActivityDynamicWorkFlow>();
    @SerializedName("Form_Mandatory")
    @Expose
    private String Form_Mandatory;
    @SerializedName("Client_Type")
    @Expose
    private String ClientType;
    @SerializedName("Designation")
    @Expose
    private String designation;
    @PrimaryKey(autoGenerate = true)
    private int activityDynamicWorkFlowId = 0;
    private boolean isExpended;
    @SerializedName("SubClientType")
    @Expose
    private String subClientType;
    /**
     * Public and also exposed through getter and setter, so code may change it either way. It has
     * no JSON name.
     */
    public String valueForItem;
    @SerializedName("Division")
    @Expose
    private String division;
    @SerializedName("Department")
    @Expose
    private String department;
    @SerializedName("EmpRole")
    @Expose
    private String empRole;
    @SerializedName("Quiz_Type")
    @Expose
    private String quizType;
    @SerializedName("Quiz_SubType")
    @Expose
    private String quizSubType;
    @SerializedName("ValidationType")
    @Expose
    private String validationType;

    private String StartDate,EndDate,info1,info2;

    /**
     * Gson uses this no-argument constructor when it is present, so the child list initializer
     * runs before the JSON values are applied.
     */
    public ActivityDynamicWorkFlow() {
    }

    /**
     * Copies a subset of fields from a DynamicFormContent, renaming several along the way. The
     * control type becomes dataType, the form-by-type becomes ClientType, the DB field becomes
     * action, and the display position becomes position. All other fields keep their defaults.
     */
    public ActivityDynamicWorkFlow(DynamicFormContent formContent) {
        // parseInt throws NumberFormatException when the form content id is null or not numeric,
        // for example "12a"; no object is built then.
        setDynamicId(Integer.parseInt(formContent.getId()));
        setDataType(formContent.getControlType());
        setDisplayName(formContent.getDisplayName());
        setIsRequired(formContent.getIsRequired());
        setClientType(formContent.getFormByType());
        setAction(formContent.getDbFeild());
        setPosition(formContent.getDisplayPosition());
        setGroupName(formContent.getGroupName());
        setPageName(formContent.getPageName());
        setIsDisable(formContent.getIsDisable());
    }

    public String getForm_Mandatory() {
        return Form_Mandatory;
    }

    public void setForm_Mandatory(String form_Mandatory) {
        Form_Mandatory = form_Mandatory;
    }

    public String getSubmissionDate() {
        return SubmissionDate;
    }

    public void setSubmissionDate(String submissionDate) {
        SubmissionDate = submissionDate;
    }

    public String getFLAG() {
        return FLAG;
    }

    public void setFLAG(String FLAG) {
        this.FLAG = FLAG;
    }

    public String getIsDisable() {
        return IsDisable;
    }

    public void setIsDisable(String isDisable) {
        IsDisable = isDisable;
    }

    /**
     * An int, so a JSON object without "DynamicId" leaves it at 0.
     */
    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * Kept as text, so sorting on it directly compares strings: "10" sorts before "2" unless the
     * caller parses it first.
     */
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    /**
     * Returned exactly as received; what counts as required depends on how callers compare this
     * string.
     */
    public String getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Raw text; no date parsing or format check happens here.
     */
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getValidationType() {
        return validationType;
    }

    public void setValidationType(String validationType) {
        this.validationType = validationType;
    }

    public String getDynamicTablePrimaryId() {
        return dynamicTablePrimaryId;
    }

    public void setDynamicTablePrimaryId(String dynamicTablePrimaryId) {
        this.dynamicTablePrimaryId = dynamicTablePrimaryId;
    }

    public String getDynamicValue() {
        return dynamicValue;
    }

    public void setDynamicValue(String dynamicValue) {
        this.dynamicValue = dynamicValue;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    /**
     * An int, so a missing "ParentId" leaves it at 0.
     */
    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCmpId() {
        return cmpId;
    }

    public void setCmpId(String cmpId) {
        this.cmpId = cmpId;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's children.
     */
    public List<ActivityDynamicWorkFlow> getChild() {
        return child;
    }

    /**
     * Stores the given reference without copying; passing null makes getChild return null.
     */
    public void setChild(List<ActivityDynamicWorkFlow> child) {
        this.child = child;
    }

    public boolean isExpended() {
        return isExpended;
    }

    public void setExpended(boolean expended) {
        isExpended = expended;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        ClientType = clientType;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getSubClientType() {
        return subClientType;
    }

    public void setSubClientType(String subClientType) {
        this.subClientType = subClientType;
    }

    public int getActivityDynamicWorkFlowId() {
        return activityDynamicWorkFlowId;
    }

    public void setActivityDynamicWorkFlowId(int activityDynamicWorkFlowId) {
        this.activityDynamicWorkFlowId = activityDynamicWorkFlowId;
    }

    public String getValueForItem() {
        return valueForItem;
    }

    public void setValueForItem(String valueForItem) {
        this.valueForItem = valueForItem;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getEmpRole() {
        return empRole;
    }

    public void setEmpRole(String empRole) {
        this.empRole = empRole;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public String getQuizSubType() {
        return quizSubType;
    }

    public void setQuizSubType(String quizSubType) {
        this.quizSubType = quizSubType;
    }

    /**
     * Like EndDate, info1 and info2, this is kept as plain text with no format check.
     */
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

    public String getInfo1() {
        return info1;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public String getInfo2() {
        return info2;
    }

    public void setInfo2(String info2) {
        this.info2 = info2;
    }
}
