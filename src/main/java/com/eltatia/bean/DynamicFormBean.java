/*
 * Holds the attributes of one dynamic form entry: thirty-four String fields, a list of
 * PropertyTypeBean and one untyped Object. It can be passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel form a pair: writeToParcel writes the
 * String fields one after another, and the constructor reads them back in the same sequence,
 * because a Parcel holds values by position, not by name. CREATOR is the hook the framework uses
 * to rebuild single instances and arrays. Apart from that pair and describeContents, the methods
 * are plain getters and setters with no checks.
 */
package com.eltatia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DynamicFormBean implements Parcelable {
    /**
     * Android finds this public static field by its name CREATOR when it unparcels the type.
     * createFromParcel hands the work to the protected Parcel constructor, and newArray only
     * allocates an array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<DynamicFormBean> CREATOR = new Parcelable.Creator<DynamicFormBean>() {
        @Override
        public DynamicFormBean createFromParcel(Parcel source) {
            return new DynamicFormBean(source);
        }

        @Override
        public DynamicFormBean[] newArray(int size) {
            return new DynamicFormBean[size];
        }
    };
    private String DisplayName;
    private String ClientType;
    private String ControlType;
    /**
     * The default "0" applies only to objects built with the no-argument constructor; the Parcel
     * constructor overwrites it with whatever the sender wrote, which is null if the sender's
     * lableId was null.
     */
    private String lableId = "0";
    private String FormPart;
    /**
     * IsForm, IsRequired, isDeleted, isDisplay, isReportDisplay, isDisable and IsActive hold flag
     * values as text; nothing here turns them into booleans, so readers must compare the strings.
     */
    private String IsForm;
    private String CompanyId;
    private String Id;
    private String False;
    private String DbFeild;
    private String Designation;
    private String FormByType;
    private String GroupName;
    private String IsRequired;
    /**
     * GeneralData and isDisplayPosition are not written by writeToParcel or read by the Parcel
     * constructor, so an instance rebuilt from a Parcel has both set to null, whatever the sender
     * held.
     */
    private List<PropertyTypeBean> GeneralData;
    private String subFormByType;
    private String pageName;
    private String isDeleted;
    private String addedDate;
    private String addedBy;
    private String isDisplay;
    /**
     * formPosition, displayPosition and reportDisplayPosition are strings. If a caller sorts by
     * them as text, "10" comes before "2", so numeric ordering needs parsing first.
     */
    private String formPosition;
    private String displayPosition;
    /**
     * Typed as Object, unlike every other field, so getIsDisplayPosition returns Object and
     * callers must cast to whatever type they stored.
     */
    private Object isDisplayPosition;
    private String isReportDisplay;
    private String reportDisplayPosition;
    private String container;
    /**
     * info1 through info5 are five String slots handled identically in the accessors and in both
     * Parcel methods; nothing here gives them different roles.
     */
    private String info1;
    private String info2;
    private String info3;
    private String info4;
    private String info5;
    private String isDisable;
    private String valueForItem;
    private String Comm_Client_Id;
    private String IsActive;

    /**
     * Leaves every field null except lableId, which starts as "0"; objects built this way are
     * filled through the setters.
     */
    public DynamicFormBean() {

    }

    /**
     * Each readString takes the next value in the Parcel, so the thirty-four reads must line up
     * one-for-one with the writes in writeToParcel. Inserting, removing or swapping a line here
     * without the same change there shifts every later field. For example, skipping the
     * DisplayName read would put the sender's ClientType text into DisplayName and move each
     * following value up by one slot.
     */
    protected DynamicFormBean(Parcel in) {
        this.lableId = in.readString();
        this.DisplayName = in.readString();
        this.ClientType = in.readString();
        this.ControlType = in.readString();
        this.FormPart = in.readString();
        this.IsForm = in.readString();
        this.CompanyId = in.readString();
        this.Id = in.readString();
        this.False = in.readString();
        this.DbFeild = in.readString();
        this.Designation = in.readString();
        this.FormByType = in.readString();
        this.GroupName = in.readString();
        this.IsRequired = in.readString();
        this.subFormByType = in.readString();
        this.pageName = in.readString();
        this.isDeleted = in.readString();
        this.addedDate = in.readString();
        this.addedBy = in.readString();
        this.isDisplay = in.readString();
        this.formPosition = in.readString();
        this.displayPosition = in.readString();
        this.isReportDisplay = in.readString();
        this.reportDisplayPosition = in.readString();
        this.container = in.readString();
        this.info1 = in.readString();
        this.info2 = in.readString();
        this.info3 = in.readString();
        this.info4 = in.readString();
        this.info5 = in.readString();
        this.isDisable = in.readString();
        this.valueForItem = in.readString();
        this.Comm_Client_Id = in.readString();
        this.IsActive = in.readString();
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getComm_Client_Id() {
        return Comm_Client_Id;
    }

    public void setComm_Client_Id(String comm_Client_Id) {
        Comm_Client_Id = comm_Client_Id;
    }

    public String getInfo1() {
        return info1;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    /**
     * The flags argument is not consulted. Each call writes the thirty-four String fields and
     * nothing else, so the Parcel grows only by those strings, with null values written as null
     * and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order of the Parcel constructor
        dest.writeString(this.lableId);
        dest.writeString(this.DisplayName);
        dest.writeString(this.ClientType);
        dest.writeString(this.ControlType);
        dest.writeString(this.FormPart);
        dest.writeString(this.IsForm);
        dest.writeString(this.CompanyId);
        dest.writeString(this.Id);
        dest.writeString(this.False);
        dest.writeString(this.DbFeild);
        dest.writeString(this.Designation);
        dest.writeString(this.FormByType);
        dest.writeString(this.GroupName);
        dest.writeString(this.IsRequired);
        dest.writeString(this.subFormByType);
        dest.writeString(this.pageName);
        dest.writeString(this.isDeleted);
        dest.writeString(this.addedDate);
        dest.writeString(this.addedBy);
        dest.writeString(this.isDisplay);
        dest.writeString(this.formPosition);
        dest.writeString(this.displayPosition);
        dest.writeString(this.isReportDisplay);
        dest.writeString(this.reportDisplayPosition);
        dest.writeString(this.container);
        dest.writeString(this.info1);
        dest.writeString(this.info2);
        dest.writeString(this.info3);
        dest.writeString(this.info4);
        dest.writeString(this.info5);
        dest.writeString(this.isDisable);
        dest.writeString(this.valueForItem);
        dest.writeString(this.Comm_Client_Id);
        dest.writeString(this.IsActive);
    }

    public String getFormByType() {
        return FormByType;
    }

    public void setFormByType(String formByType) {
        FormByType = formByType;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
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
     * This can replace the "0" default with any value, including null; the value is then written
     * to a Parcel as is.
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

    public String getSubFormByType() {
        return subFormByType;
    }

    public void setSubFormByType(String subFormByType) {
        this.subFormByType = subFormByType;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getAddedDate() {
        return addedDate;
    }

    public void setAddedDate(String addedDate) {
        this.addedDate = addedDate;
    }

    public String getAddedBy() {
        return addedBy;
    }

    public void setAddedBy(String addedBy) {
        this.addedBy = addedBy;
    }

    public String getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getFormPosition() {
        return formPosition;
    }

    public void setFormPosition(String formPosition) {
        this.formPosition = formPosition;
    }

    public String getDisplayPosition() {
        return displayPosition;
    }

    public void setDisplayPosition(String displayPosition) {
        this.displayPosition = displayPosition;
    }

    /**
     * Returns whatever object was stored, without conversion; the value is lost when the bean goes
     * through a Parcel.
     */
    public Object getIsDisplayPosition() {
        return isDisplayPosition;
    }

    public void setIsDisplayPosition(Object isDisplayPosition) {
        this.isDisplayPosition = isDisplayPosition;
    }

    public String getIsReportDisplay() {
        return isReportDisplay;
    }

    public void setIsReportDisplay(String isReportDisplay) {
        this.isReportDisplay = isReportDisplay;
    }

    public String getReportDisplayPosition() {
        return reportDisplayPosition;
    }

    public void setReportDisplayPosition(String reportDisplayPosition) {
        this.reportDisplayPosition = reportDisplayPosition;
    }

    public String getContainer() {
        return container;
    }

    public void setContainer(String container) {
        this.container = container;
    }

    public String getInfo2() {
        return info2;
    }

    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    public String getInfo3() {
        return info3;
    }

    public void setInfo3(String info3) {
        this.info3 = info3;
    }

    public String getInfo4() {
        return info4;
    }

    public void setInfo4(String info4) {
        this.info4 = info4;
    }

    public String getInfo5() {
        return info5;
    }

    public void setInfo5(String info5) {
        this.info5 = info5;
    }

    public String getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(String isDisable) {
        this.isDisable = isDisable;
    }

    public String getValueForItem() {
        return valueForItem;
    }

    public void setValueForItem(String valueForItem) {
        this.valueForItem = valueForItem;
    }

    /**
     * Returns 0 because writeToParcel writes only strings and no file descriptors, so no special
     * contents flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
