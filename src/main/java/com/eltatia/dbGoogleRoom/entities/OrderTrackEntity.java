/*
 * Room row and Gson payload recording one action and status on an order by an employee, with who
 * added it, when, and an isSync flag. Rows are keyed by a generated uid, so one Order_Id can have
 * many rows.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Status change of an order, kept until sent (Order/UpsertOrderTrackMobile).
 */
@Entity
public class OrderTrackEntity {
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    @Expose
    private String Order_Id;
    @Expose
    private String Emp_Id;
    @Expose
    private String Action;
    @Expose
    private String Status;
    @Expose
    private String TypeGroup;
    @Expose
    private String AddedBy;
    /**
     * AddedDate is text in whatever format the caller writes, so ordering rows by it in SQL is
     * chronological only if that format sorts that way.
     */
    @Expose
    private String AddedDate;
    /**
     * Room stores this as 0 or 1, and it is false for a new object.
     */
    @Expose
    private boolean isSync;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getOrder_Id() {
        return Order_Id;
    }

    public void setOrder_Id(String order_Id) {
        this.Order_Id = order_Id;
    }

    public String getEmp_Id() {
        return Emp_Id;
    }

    public void setEmp_Id(String emp_Id) {
        this.Emp_Id = emp_Id;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        this.Action = action;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getTypeGroup() {
        return TypeGroup;
    }

    public void setTypeGroup(String typeGroup) {
        this.TypeGroup = typeGroup;
    }

    public String getAddedBy() {
        return AddedBy;
    }

    public void setAddedBy(String addedBy) {
        this.AddedBy = addedBy;
    }

    public String getAddedDate() {
        return AddedDate;
    }

    public void setAddedDate(String addedDate) {
        this.AddedDate = addedDate;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        this.isSync = sync;
    }
}
