/*
 * Room row and Gson payload for one entry of the sync list that can also be passed between Android
 * components as a Parcelable; it holds name, status and time strings and two int counters. The
 * Parcel constructor and writeToParcel move the eleven fields in one fixed order, and equality and
 * hashing go by uid alone.
 */
package com.eltatia.dbGoogleRoom.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Ignore;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Download table of the sync list (GTSD "MobileSync"): Type is the group, ApiName the table.
 */
@Entity
public class SyncDataEntity implements Parcelable {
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
    /**
     * SyncDone and SyncTotalCount are ints, so a new object starts at 0 for both and Room stores
     * them as integers.
     */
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

    public SyncDataEntity() {
    }

    /**
     * Reads must follow writeToParcel field for field: int, eight strings, int, int. Swapping two
     * strings would load silently into the wrong fields, and moving an int among the strings would
     * misread everything after it.
     */
    @Ignore
    protected SyncDataEntity(Parcel in) {
        uid = in.readInt();
        Type = in.readString();
        GroupName = in.readString();
        ApiName = in.readString();
        DisplayName = in.readString();
        SyncStatus = in.readString();
        LastSyncTime = in.readString();
        DoneTime = in.readString();
        SyncType = in.readString();
        SyncDone = in.readInt();
        SyncTotalCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read at the same position in the Parcel
        // constructor, or parcelled copies lose or shift data.
        dest.writeInt(uid);
        dest.writeString(Type);
        dest.writeString(GroupName);
        dest.writeString(ApiName);
        dest.writeString(DisplayName);
        dest.writeString(SyncStatus);
        dest.writeString(LastSyncTime);
        dest.writeString(DoneTime);
        dest.writeString(SyncType);
        dest.writeInt(SyncDone);
        dest.writeInt(SyncTotalCount);
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild the object from a Parcel; newArray
     * supplies typed arrays.
     */
    public static final Creator<SyncDataEntity> CREATOR = new Creator<SyncDataEntity>() {
        @Override
        public SyncDataEntity createFromParcel(Parcel in) {
            return new SyncDataEntity(in);
        }

        @Override
        public SyncDataEntity[] newArray(int size) {
            return new SyncDataEntity[size];
        }
    };

    /** A row is the same row as its fresh copy from the database: SyncDataActivity finds groups so. */
    @Override
    public boolean equals(Object o) {
        return o instanceof SyncDataEntity && ((SyncDataEntity) o).uid == uid;
    }

    @Override
    public int hashCode() {
        // Matches equals, so rows with the same uid hash alike; every object not yet inserted has
        // uid 0, so all such objects compare equal and collide in a set.
        return uid;
    }
}
