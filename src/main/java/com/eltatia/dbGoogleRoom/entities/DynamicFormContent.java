/*
 * Represents one dynamic form field as a bean that Gson maps from JSON through the @SerializedName
 * keys, and that can also be written to and rebuilt from an Android Parcel. A Parcel carries no
 * field names, so the Parcel constructor and writeToParcel must move the same values in the same
 * order: thirty strings, then the typed child list, then targetValue, CP_URLPicture and the
 * picture path. A field added to one of the two must be added at the same position in the other.
 * Each entry in childData is itself a DynamicFormContent, so one parcel carries a whole tree of
 * fields.
 */
package com.eltatia.dbGoogleRoom.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DynamicFormContent implements Parcelable {

    String CP_URLPicture;

    /**
     * Across a Parcel only this File's path is kept, not the file's contents. The receiver gets a
     * new File built from that path, and a null field stays null.
     */
    File fileCpPicture;

    public File getFileCpPicture() {
        return fileCpPicture;
    }

    public void setFileCpPicture(File fileCpPicture) {
        this.fileCpPicture = fileCpPicture;
    }

    public String getCP_URLPicture() {
        return CP_URLPicture;
    }

    public void setCP_URLPicture(String CP_URLPicture) {
        this.CP_URLPicture = CP_URLPicture;
    }

    /**
     * Gson builds instances through this no-arg constructor, so the field initializers apply
     * first. JSON with no Id key therefore leaves id as "0", and childData starts as an empty
     * list.
     */
    public DynamicFormContent() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; reading one slot out of step
     * would shift every later value into the wrong field. Each value read here replaces the field
     * initializers, so an id written as null comes back as null rather than "0".
     */
    protected DynamicFormContent(Parcel in) {
        id = in.readString();
        lableId = in.readString();
        displayName = in.readString();
        dbFeild = in.readString();
        controlType = in.readString();
        pageName = in.readString();
        tableName = in.readString();
        clientType = in.readString();
        isDeleted = in.readString();
        companyId = in.readString();
        addedDate = in.readString();
        addedBy = in.readString();
        isRequired = in.readString();
        isForm = in.readString();
        formPosition = in.readString();
        isDisplay = in.readString();
        displayPosition = in.readString();
        isReportDisplay = in.readString();
        reportDisplayPosition = in.readString();
        formPart = in.readString();
        groupName = in.readString();
        container = in.readString();
        formByType = in.readString();
        info2 = in.readString();
        info3 = in.readString();
        info4 = in.readString();
        info5 = in.readString();
        FileURL = in.readString();
        Remark = in.readString();
        isDisable = in.readString();
        // Rebuilds each child through CREATOR, which calls this constructor again, so nested
        // levels are decoded depth-first in the order writeTypedList stored them. A childData list
        // that was null when written comes back as null, not as an empty list.
        childData = in.createTypedArrayList(CREATOR);
        targetValue = in.readString();
        CP_URLPicture = in.readString();
        // The path is the last value written, so it must be the last one read. A null path gives a
        // null File rather than calling new File(null), which would throw a NullPointerException.
        String cpPicturePath = in.readString();
        fileCpPicture = cpPicturePath != null ? new File(cpPicturePath) : null;
    }

    /**
     * The Parcelable contract requires this field, and createTypedArrayList in the Parcel
     * constructor uses it to rebuild each child. newArray only allocates an array of the given
     * size filled with nulls.
     */
    public static final Creator<DynamicFormContent> CREATOR = new Creator<DynamicFormContent>() {
        @Override
        public DynamicFormContent createFromParcel(Parcel in) {
            return new DynamicFormContent(in);
        }

        @Override
        public DynamicFormContent[] newArray(int size) {
            return new DynamicFormContent[size];
        }
    };

    /**
     * No file descriptors are written into the parcel, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same fixed order in which the Parcel constructor reads them. The
     * flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(lableId);
        dest.writeString(displayName);
        dest.writeString(dbFeild);
        dest.writeString(controlType);
        dest.writeString(pageName);
        dest.writeString(tableName);
        dest.writeString(clientType);
        dest.writeString(isDeleted);
        dest.writeString(companyId);
        dest.writeString(addedDate);
        dest.writeString(addedBy);
        dest.writeString(isRequired);
        dest.writeString(isForm);
        dest.writeString(formPosition);
        dest.writeString(isDisplay);
        dest.writeString(displayPosition);
        dest.writeString(isReportDisplay);
        dest.writeString(reportDisplayPosition);
        dest.writeString(formPart);
        dest.writeString(groupName);
        dest.writeString(container);
        dest.writeString(formByType);
        dest.writeString(info2);
        dest.writeString(info3);
        dest.writeString(info4);
        dest.writeString(info5);
        dest.writeString(FileURL);
        dest.writeString(Remark);
        dest.writeString(isDisable);
        // childData must form a tree. Each child is written by its own writeToParcel, so the whole
        // subtree is flattened into this parcel before targetValue is written.
        dest.writeTypedList(childData);
        dest.writeString(targetValue);
        dest.writeString(CP_URLPicture);
        // Stores only the path text. A null File is written as a null string, which matches the
        // null check on the read side.
        dest.writeString(fileCpPicture != null ? fileCpPicture.getPath() : null);
    }


    /**
     * Defaults to "0" so an instance made with the no-arg constructor, or parsed from JSON that
     * omits Id, has a non-null id until something sets it.
     */
    @SerializedName("Id")
    @Expose
    private String id = "0";
    @SerializedName("lableId")
    @Expose
    private String lableId;
    @SerializedName("DisplayName")
    @Expose
    private String displayName;
    @SerializedName("DbFeild")
    @Expose
    private String dbFeild;
    @SerializedName("ControlType")
    @Expose
    private String controlType;
    @SerializedName("PageName")
    @Expose
    private String pageName;
    @SerializedName("TableName")
    @Expose
    private String tableName;
    @SerializedName("ClientType")
    @Expose
    private String clientType;
    @SerializedName("IsDeleted")
    @Expose
    private String isDeleted;
    @SerializedName("CompanyId")
    @Expose
    private String companyId;
    @SerializedName("AddedDate")
    @Expose
    private String addedDate;
    @SerializedName("AddedBy")
    @Expose
    private String addedBy;
    @SerializedName("IsRequired")
    @Expose
    private String isRequired;
    @SerializedName("IsForm")
    @Expose
    private String isForm;
    @SerializedName("FormPosition")
    @Expose
    private String formPosition;
    @SerializedName("IsDisplay")
    @Expose
    private String isDisplay;
    @SerializedName("DisplayPosition")
    @Expose
    private String displayPosition;
    @SerializedName("IsReportDisplay")
    @Expose
    private String isReportDisplay;
    @SerializedName("ReportDisplayPosition")
    @Expose
    private String reportDisplayPosition;
    @SerializedName("FormPart")
    @Expose
    private String formPart;
    @SerializedName("GroupName")
    @Expose
    private String groupName;
    @SerializedName("Container")
    @Expose
    private String container;
    @SerializedName("FormByType")
    @Expose
    private String formByType;
    @SerializedName("Info2")
    @Expose
    private String info2;
    @SerializedName("Info3")
    @Expose
    private String info3;
    @SerializedName("Info4")
    @Expose
    private String info4;
    @SerializedName("Info5")
    @Expose
    private String info5;

    @SerializedName("FileURL")
    @Expose
    private String  FileURL;

    @SerializedName("Remark")
    @Expose
    private String  Remark;
    @SerializedName("IsDisable")
    @Expose
    private String  isDisable;

    /**
     * Starts empty so a new instance can be iterated without a null check. It carries no Gson
     * annotations, and it is parceled through CREATOR rather than as strings.
     */
    List<DynamicFormContent> childData=new ArrayList<>();



    /**
     * Has no JSON mapping; it reaches another instance only through the Parcel, written right
     * after childData.
     */
    String targetValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLableId() {
        return lableId;
    }

    public void setLableId(String lableId) {
        this.lableId = lableId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDbFeild() {
        return dbFeild;
    }

    public void setDbFeild(String dbFeild) {
        this.dbFeild = dbFeild;
    }

    public String getControlType() {
        return controlType;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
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

    public String getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(String isRequired) {
        this.isRequired = isRequired;
    }

    public String getIsForm() {
        return isForm;
    }

    public void setIsForm(String isForm) {
        this.isForm = isForm;
    }

    public String getFormPosition() {
        return formPosition;
    }

    public void setFormPosition(String formPosition) {
        this.formPosition = formPosition;
    }

    public String getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getDisplayPosition() {
        return displayPosition;
    }

    public void setDisplayPosition(String displayPosition) {
        this.displayPosition = displayPosition;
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

    public String getFormPart() {
        return formPart;
    }

    public void setFormPart(String formPart) {
        this.formPart = formPart;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getContainer() {
        return container;
    }

    public void setContainer(String container) {
        this.container = container;
    }

    public String getFormByType() {
        return formByType;
    }

    public void setFormByType(String formByType) {
        this.formByType = formByType;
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

    /**
     * Returns the live list, not a copy, so adding or removing children through it changes what
     * writeToParcel will write.
     */
    public List<DynamicFormContent> getChildData() {
        return childData;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up
     * here. A null list is kept as null and survives a parcel round trip as null.
     */
    public void setChildData(List<DynamicFormContent> childData) {
        this.childData = childData;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String fileURL) {
        FileURL = fileURL;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
    public String getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(String isDisable) {
        this.isDisable = isDisable;
    }
}
