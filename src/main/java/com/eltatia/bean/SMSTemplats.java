/*
 * Carries one SMS template record as plain String properties with getters and setters and no logic
 * of its own. Every value, ids, dates and the deleted flag included, is text, so any parsing or
 * checking is left to callers. No field is transient, so Java serialization writes all fifteen.
 */
package com.eltatia.bean;

import java.io.Serializable;

/**
 * Serializable value holder for one SMS template. Fields have package access, so classes in
 * com.eltatia.bean can read and write them without going through the setters.
 */
public class SMSTemplats implements Serializable {

	String TemplateName;
	String Remarks;
	String Contant;
	/**
	 * Twelve String fields share this one declaration. None is initialised, so each getter returns
	 * null until its setter, or code in the same package, assigns it.
	 */
	String TemplateFor, TemplateType, IsDeleted, CreatedDate, ModifiedDate,ID,Emp_Id,SessionId,Client_Id,Cmp_Id,AddedBy,Type;

	public String getSessionId() {
		return SessionId;
	}

	public void setSessionId(String sessionId) {
		SessionId = sessionId;
	}

	public String getID() {
		return ID;
	}

	/**
	 * The parameter has the same name as the field, so this. is required here; without it the
	 * assignment would set the parameter to itself and the field would stay null.
	 */
	public void setID(String ID) {
		this.ID = ID;
	}

	public String getEmp_Id() {
		return Emp_Id;
	}

	public void setEmp_Id(String emp_Id) {
		Emp_Id = emp_Id;
	}

	public String getClient_Id() {
		return Client_Id;
	}

	public void setClient_Id(String client_Id) {
		Client_Id = client_Id;
	}

	public String getCmp_Id() {
		return Cmp_Id;
	}

	public void setCmp_Id(String cmp_Id) {
		Cmp_Id = cmp_Id;
	}

	public String getAddedBy() {
		return AddedBy;
	}

	public void setAddedBy(String addedBy) {
		AddedBy = addedBy;
	}

	public String getTemplateName() {
		return TemplateName;
	}

	public void setTemplateName(String templateName) {
		TemplateName = templateName;
	}

	public String getTemplateFor() {
		return TemplateFor;
	}

	public void setTemplateFor(String templateFor) {
		TemplateFor = templateFor;
	}

	public String getTemplateType() {
		return TemplateType;
	}

	public void setTemplateType(String templateType) {
		TemplateType = templateType;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		Remarks = remarks;
	}

	public String getContant() {
		return Contant;
	}

	public void setContant(String contant) {
		Contant = contant;
	}

	public String getIsDeleted() {
		return IsDeleted;
	}

	public void setIsDeleted(String isDeleted) {
		IsDeleted = isDeleted;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}

	public String getType() {
		return Type;
	}

	/**
	 * Type and TemplateType are separate fields, so setting one leaves the other unchanged.
	 */
	public void setType(String type) {
		Type = type;
	}
}
