package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Download table of the sync list (GTSD "MobileSync"): Type is the group, ApiName the table.
 */
@Entity
public class SyncDataEntity {
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    @Expose
    private String Type;
    @Expose
    private String GroupName;
    @Expose
    private String ApiName;
    @Expose
    private String DisplayName;
    @Expose
    private String SyncStatus;
    @Expose
    private String LastSyncTime;
    @Expose
    private String DoneTime;
    @Expose
    private String SyncType;
    @Expose
    private int SyncDone;
    @Expose
    private int SyncTotalCount;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        this.GroupName = groupName;
    }

    public String getApiName() {
        return ApiName;
    }

    public void setApiName(String apiName) {
        this.ApiName = apiName;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        this.DisplayName = displayName;
    }

    public String getSyncStatus() {
        return SyncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.SyncStatus = syncStatus;
    }

    public String getLastSyncTime() {
        return LastSyncTime;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.LastSyncTime = lastSyncTime;
    }

    public String getDoneTime() {
        return DoneTime;
    }

    public void setDoneTime(String doneTime) {
        this.DoneTime = doneTime;
    }

    public String getSyncType() {
        return SyncType;
    }

    public void setSyncType(String syncType) {
        this.SyncType = syncType;
    }

    public int getSyncDone() {
        return SyncDone;
    }

    public void setSyncDone(int syncDone) {
        this.SyncDone = syncDone;
    }

    public int getSyncTotalCount() {
        return SyncTotalCount;
    }

    public void setSyncTotalCount(int syncTotalCount) {
        this.SyncTotalCount = syncTotalCount;
    }
}
