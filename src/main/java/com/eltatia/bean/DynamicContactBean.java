/*
 * Holds thirteen String values plus a list of PropertyTypeBean entries as a Serializable holder,
 * with a getter and setter for each and no logic. The list is kept by reference: the setter stores
 * the caller's list and the getter returns that same list, so changes made through either side
 * show up in the bean. Null values are accepted everywhere and returned unchanged.
 */
package com.eltatia.bean;

import java.io.Serializable;
import java.util.List;

public class DynamicContactBean implements Serializable {
    private String DisplayName;
    private String ClientType;
    private String ControlType;
    private String lableId;
    private String FormPart;
    /**
     * IsForm and IsRequired hold flag values as text, so a reader has to compare strings, since
     * nothing here converts them to booleans.
     */
    private String IsForm;
    private String CompanyId;
    private String Id;
    /**
     * False is an ordinary identifier, because the Java literal is lowercase false; the field is a
     * String like the others, not a boolean.
     */
    private String False;
    private String DbFeild;
    private String Designation;
    private String GroupName;
    private String IsRequired;
    /**
     * Default Java serialization of this bean also writes this list and each element in it, so the
     * list's runtime class and PropertyTypeBean must be serializable for the write to succeed; a
     * null list is written as null.
     */
    private List<PropertyTypeBean> GeneralData;

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getIsRequired() {
        return IsRequired;
    }

    public void setIsRequired(String isRequired) {
        IsRequired = isRequired;
    }

    public String getDbFeild() {
        return DbFeild;
    }

    public void setDbFeild(String dbFeild) {
        DbFeild = dbFeild;
    }

    public List<PropertyTypeBean> getGeneralData() {
        return GeneralData;
    }

    public void setGeneralData(List<PropertyTypeBean> generalData) {
        GeneralData = generalData;
    }

    public String getLableId() {
        return lableId;
    }

    /**
     * The parameter shadows the field, so this. is required; a bare lableId = lableId would only
     * reassign the parameter.
     */
    public void setLableId(String lableId) {
        this.lableId = lableId;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        ClientType = clientType;
    }

    public String getControlType() {
        return ControlType;
    }

    public void setControlType(String controlType) {
        ControlType = controlType;
    }

    public String getFormPart() {
        return FormPart;
    }

    public void setFormPart(String formPart) {
        FormPart = formPart;
    }

    public String getIsForm() {
        return IsForm;
    }

    public void setIsForm(String isForm) {
        IsForm = isForm;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getFalse() {
        return False;
    }

    public void setFalse(String aFalse) {
        False = aFalse;
    }
}
