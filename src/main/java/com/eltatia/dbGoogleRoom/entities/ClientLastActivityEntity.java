/*
 * Carries one activity record for a client as mutable String fields, each reachable through a
 * getter and setter pair. The fields cover who logged the record, dates, remarks, reminders,
 * next-step details and status values. Every field is marked @Expose, so a Gson instance built to
 * serialize only exposed fields still includes all of them. No @SerializedName is given, so JSON
 * keys match the field names exactly. Fields named like flags, such as IsDeleted, IsActive and
 * IsModified, hold text, so callers compare strings rather than booleans.
 */
package com.eltatia.dbGoogleRoom.entities;

import com.google.gson.annotations.Expose;

public class ClientLastActivityEntity {
    /**
     * Starts as "0" rather than null, so a new record reports "0" as its id until a real one is
     * set. Every other field declared before Info1 starts as null.
     */
    @Expose
    private String Comm_Id = "0";
    @Expose
    private String Emp_Id;
    @Expose
    private String Client_Id;
    /**
     * Dates and times, including Comm_Date, Next_Date, Followed_Date, ReminderTime and SMSTime,
     * are kept as unparsed text. Ordering or comparing them depends on the format the sender uses.
     */
    @Expose
    private String Comm_Date;
    @Expose
    private String Comm_Event;
    @Expose
    private String NewEntry;
    @Expose
    private String NextEntry;
    @Expose
    private String Child_Id;
    @Expose
    private String Next_Date;
    @Expose
    private String Followed_Date;
    @Expose
    private String Remark;
    @Expose
    private String NextRemark;
    @Expose
    private String ReminderTime;
    @Expose
    private String SMSTime;
    /**
     * Priority is text, so sorting it as a string puts "10" before "9". Parse it first if it holds
     * numbers.
     */
    @Expose
    private String Priority;
    @Expose
    private String FollowUpLabel;
    /**
     * IsDeleted, IsPostponded and IsModified are text with no default, so null here means never
     * set. String comparisons against them need a null-tolerant form.
     */
    @Expose
    private String IsDeleted;
    @Expose
    private String IsPostponded;
    @Expose
    private String IsModified;
    @Expose
    private String Shared_Id;
    @Expose
    private String Product_Id;
    @Expose
    private String Contact_Person;
    @Expose
    private String Next_Person;
    @Expose
    private String Next_Event;
    @Expose
    private String SubmitDate;
    @Expose
    private String AddedBy;
    @Expose
    private String LastModified;
    @Expose
    private String ModifiedBy;
    /**
     * FollowUpStatus and Status are separate text fields. Nothing in this class keeps them
     * consistent with each other or with IsActive.
     */
    @Expose
    private String FollowUpStatus;
    @Expose
    private String IsActive;
    @Expose
    private String History;
    @Expose
    private String Status;
    /**
     * ParentId, Ref_Comm_Id and Child_Id hold other record ids as text. Nothing here checks that
     * they point to existing records.
     */
    @Expose
    private String ParentId;
    @Expose
    private String TeamID;
    @Expose
    private String Ref_Comm_Id;
    @Expose
    private String ActiveNode;
    /**
     * Info1 to Info4 and ActivityType start as "". Gson by default leaves out null fields but
     * writes these as empty strings, and equals calls on them do not throw on a new object.
     */
    @Expose
    private String Info1 = "";
    @Expose
    private String Info2 = "";
    @Expose
    private String Info3 = "";
    @Expose
    private String Info4 = "";
    @Expose
    private String ActivityType = "";
    @Expose
    private String Feedback;

    /**
     * Getters return the stored String as it is, and setters store the argument unchecked,
     * including null. A null overwrites a default such as "0" or "".
     */
    public String getComm_Id() {
        return Comm_Id;
    }

    public void setComm_Id(String comm_Id) {
        Comm_Id = comm_Id;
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

    public String getContact_Person() {
        return Contact_Person;
    }

    public void setContact_Person(String contact_Person) {
        Contact_Person = contact_Person;
    }

    public String getComm_Event() {
        return Comm_Event;
    }

    public void setComm_Event(String comm_Event) {
        Comm_Event = comm_Event;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getComm_Date() {
        return Comm_Date;
    }

    public void setComm_Date(String comm_Date) {
        Comm_Date = comm_Date;
    }

    public String getNewEntry() {
        return NewEntry;
    }

    public void setNewEntry(String newEntry) {
        NewEntry = newEntry;
    }

    public String getNextEntry() {
        return NextEntry;
    }

    public void setNextEntry(String nextEntry) {
        NextEntry = nextEntry;
    }

    public String getChild_Id() {
        return Child_Id;
    }

    public void setChild_Id(String child_Id) {
        Child_Id = child_Id;
    }

    public String getNext_Person() {
        return Next_Person;
    }

    public void setNext_Person(String next_Person) {
        Next_Person = next_Person;
    }

    public String getNext_Event() {
        return Next_Event;
    }

    public void setNext_Event(String next_Event) {
        Next_Event = next_Event;
    }

    public String getNext_Date() {
        return Next_Date;
    }

    public void setNext_Date(String next_Date) {
        Next_Date = next_Date;
    }

    public String getFollowed_Date() {
        return Followed_Date;
    }

    public void setFollowed_Date(String followed_Date) {
        Followed_Date = followed_Date;
    }

    public String getNextRemark() {
        return NextRemark;
    }

    public void setNextRemark(String nextRemark) {
        NextRemark = nextRemark;
    }

    public String getReminderTime() {
        return ReminderTime;
    }

    public void setReminderTime(String reminderTime) {
        ReminderTime = reminderTime;
    }

    public String getSMSTime() {
        return SMSTime;
    }

    /**
     * The parameter has the same name as the field, so this.SMSTime is needed. Without it the
     * parameter would be assigned to itself and the field left unchanged.
     */
    public void setSMSTime(String SMSTime) {
        this.SMSTime = SMSTime;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public String getFollowUpLabel() {
        return FollowUpLabel;
    }

    public void setFollowUpLabel(String followUpLabel) {
        FollowUpLabel = followUpLabel;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getIsPostponded() {
        return IsPostponded;
    }

    public void setIsPostponded(String isPostponded) {
        IsPostponded = isPostponded;
    }

    public String getIsModified() {
        return IsModified;
    }

    public void setIsModified(String isModified) {
        IsModified = isModified;
    }

    public String getShared_Id() {
        return Shared_Id;
    }

    public void setShared_Id(String shared_Id) {
        Shared_Id = shared_Id;
    }

    public String getProduct_Id() {
        return Product_Id;
    }

    public void setProduct_Id(String product_Id) {
        Product_Id = product_Id;
    }

    public String getSubmitDate() {
        return SubmitDate;
    }

    public void setSubmitDate(String submitDate) {
        SubmitDate = submitDate;
    }

    public String getAddedBy() {
        return AddedBy;
    }

    public void setAddedBy(String addedBy) {
        AddedBy = addedBy;
    }

    public String getLastModified() {
        return LastModified;
    }

    public void setLastModified(String lastModified) {
        LastModified = lastModified;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getFollowUpStatus() {
        return FollowUpStatus;
    }

    public void setFollowUpStatus(String followUpStatus) {
        FollowUpStatus = followUpStatus;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getHistory() {
        return History;
    }

    public void setHistory(String history) {
        History = history;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public String getTeamID() {
        return TeamID;
    }

    public void setTeamID(String teamID) {
        TeamID = teamID;
    }

    public String getRef_Comm_Id() {
        return Ref_Comm_Id;
    }

    public void setRef_Comm_Id(String ref_Comm_Id) {
        Ref_Comm_Id = ref_Comm_Id;
    }

    public String getActiveNode() {
        return ActiveNode;
    }

    public void setActiveNode(String activeNode) {
        ActiveNode = activeNode;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String activityType) {
        ActivityType = activityType;
    }

    public String getFeedback() {
        return Feedback;
    }

    /**
     * Feedback has no default and stays null until set, unlike ActivityType declared just above
     * it.
     */
    public void setFeedback(String feedback) {
        Feedback = feedback;
    }

    public String getInfo1() {
        return Info1;
    }

    public void setInfo1(String info1) {
        Info1 = info1;
    }

    public String getInfo2() {
        return Info2;
    }

    public void setInfo2(String info2) {
        Info2 = info2;
    }

    public String getInfo3() {
        return Info3;
    }

    public void setInfo3(String info3) {
        Info3 = info3;
    }

    public String getInfo4() {
        return Info4;
    }

    /**
     * Last of the four Info setters. Like the others, it can replace the "" default with null.
     */
    public void setInfo4(String info4) {
        Info4 = info4;
    }
}
