/*
 * Holds one notification entry as text fields (ids, title, description, image, time, event type,
 * web URL) plus a read flag, with accessors and no other logic; it implements neither Serializable
 * nor Parcelable.
 */
package com.eltatia.bean;

public class NotificationBean {

    private String N_ID,Action_By,Emp_Id,RN,RowCount,title,description,image,notificationId,time,EventType,WebUrl,updateId;

    /**
     * A new bean counts as unread, because the boolean defaults to false until setRead(true) is
     * called.
     */
    private boolean isRead;

    public String getRowCount() {
        return RowCount;
    }

    public void setRowCount(String rowCount) {
        RowCount = rowCount;
    }

    public String getRN() {
        return RN;
    }

    /**
     * The parameter has the field's name, so this is needed; capitalized fields such as RowCount
     * take bare assignments because their parameters differ in case.
     */
    public void setRN(String RN) {
        this.RN = RN;
    }

    public String getN_ID() {
        return N_ID;
    }

    public void setN_ID(String n_ID) {
        N_ID = n_ID;
    }

    public String getEmp_Id() {
        return Emp_Id;
    }

    public void setEmp_Id(String emp_Id) {
        Emp_Id = emp_Id;
    }

    public String getAction_By() {
        return Action_By;
    }

    public void setAction_By(String action_By) {
        Action_By = action_By;
    }

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String eventType) {
        EventType = eventType;
    }

    /**
     * Follows the JavaBean boolean pattern, so the property is exposed as read through isRead and
     * setRead rather than getIsRead.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String webUrl) {
        WebUrl = webUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
