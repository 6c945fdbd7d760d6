/*
 * Represents one client filter option that can nest child options of the same type. An instance is
 * built empty, from a GeneralDataEntity row, or from a Parcel. Equality and hashing use only
 * Value. writeToParcel and the Parcel constructor move the same eight fields in the same order,
 * and both recurse through CREATOR for the children.
 */
package com.eltatia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;

import java.util.ArrayList;
import java.util.Objects;

public class ClientFilter implements Parcelable {
    private String SessionId;
    private String Id;
    private String FilterAction;

    public ArrayList<ClientFilter> getChildArrayList() {
        return childArrayList;
    }

    public void setChildArrayList(ArrayList<ClientFilter> childArrayList) {
        this.childArrayList = childArrayList;
    }

    private ArrayList<ClientFilter> childArrayList;

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * isSelected is an int rather than a boolean and defaults to 0. It is carried across parcels
     * but not compared in equals.
     */
    private int isSelected;


    public String getFilterAction() {
        return FilterAction;
    }

    public void setFilterAction(String filterAction) {
        FilterAction = filterAction;
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    private String Name;
    private String GroupName;
    private String Value;

    /**
     * Two filters with the same Value are equal even when Id, Name or GroupName differ, so sets
     * and list lookups such as contains treat them as one. Two null Values also match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClientFilter filter = (ClientFilter) o;
        return Objects.equals(Value, filter.Value);
    }

    @Override
    public int hashCode() {
        // Hashes Value alone to stay consistent with equals. Changing Value while the object is in
        // a HashSet or is a HashMap key leaves it in the wrong bucket.
        return Objects.hash(Value);
    }

    public ClientFilter() {
    }

    /**
     * Copies the row's uid as text, so uid 7 becomes Id "7". SessionId, isSelected and
     * childArrayList keep their defaults of null, 0 and null.
     */
    public ClientFilter(GeneralDataEntity generalDataEntity)
    {
        setId(String.valueOf(generalDataEntity.getUid()));
        setGroupName(generalDataEntity.getGroupName());
        setName(generalDataEntity.getName());
        setValue(generalDataEntity.getValue());
        setFilterAction(generalDataEntity.getAction());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SessionId);
        dest.writeString(Id);
        dest.writeString(Name);
        dest.writeString(GroupName);
        dest.writeString(Value);
        dest.writeString(FilterAction);
        dest.writeInt(isSelected);
        // A null list is written as a marker and read back as null. Each child is written with its
        // own writeToParcel, so nested children recurse.
        dest.writeTypedList(childArrayList);
    }

    protected ClientFilter(Parcel in) {
        SessionId = in.readString();
        Id = in.readString();
        Name = in.readString();
        GroupName = in.readString();
        Value = in.readString();
        FilterAction = in.readString();
        isSelected = in.readInt();
        childArrayList = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<ClientFilter> CREATOR = new Creator<ClientFilter>() {
        @Override
        public ClientFilter createFromParcel(Parcel in) {
            return new ClientFilter(in);
        }

        @Override
        public ClientFilter[] newArray(int size) {
            return new ClientFilter[size];
        }


    };
}
