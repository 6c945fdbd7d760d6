/*
 * Room row and Gson payload for one lookup entry: a Name/Value pair under a GroupName, plus flags
 * and five spare Info text fields, with toString handing the Name to any view that renders the
 * object as text. Every field but uid is a String, so nothing here parses or checks values, and
 * Room and a default Gson both take their column and key names from the field spellings.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Lookup value of the GTSD "GeneralData" table: one Name/Value of a GroupName.
 */
@Entity
public class GeneralDataEntity {
    /**
     * Room generates the key on insert when uid is 0; nothing here ties it to Value.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    /**
     * Lookups match this text as stored, and SQLite's default text comparison is case-sensitive,
     * so a group spelt with different case or spacing counts as a different group.
     */
    @Expose
    private String GroupName;
    @Expose
    private String Name;
    @Expose
    private String Value;
    /**
     * ParentValue is plain text with no foreign key, so Room does not check that it matches any
     * Value.
     */
    @Expose
    private String ParentValue;
    @Expose
    private String Action;
    @Expose
    private String Type;
    @Expose
    private String ClientType;
    @Expose
    private String Designation;
    /**
     * IsActive and IsDefault are strings, not booleans, so a check must compare the stored text,
     * and whatever spelling is received is kept as is.
     */
    @Expose
    private String IsActive;
    @Expose
    private String IsDefault;
    @Expose
    private String AddedBy;
    /**
     * Info1 to Info5 are untyped spare columns that the entity gives no meaning.
     */
    @Expose
    private String Info1;
    @Expose
    private String Info2;
    @Expose
    private String Info3;
    @Expose
    private String Info4;
    @Expose
    private String Info5;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        this.GroupName = groupName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        this.Value = value;
    }

    public String getParentValue() {
        return ParentValue;
    }

    public void setParentValue(String parentValue) {
        this.ParentValue = parentValue;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        this.Action = action;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        this.ClientType = clientType;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        this.Designation = designation;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        this.IsActive = isActive;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(String isDefault) {
        this.IsDefault = isDefault;
    }

    public String getAddedBy() {
        return AddedBy;
    }

    public void setAddedBy(String addedBy) {
        this.AddedBy = addedBy;
    }

    public String getInfo1() {
        return Info1;
    }

    public void setInfo1(String info1) {
        this.Info1 = info1;
    }

    public String getInfo2() {
        return Info2;
    }

    public void setInfo2(String info2) {
        this.Info2 = info2;
    }

    public String getInfo3() {
        return Info3;
    }

    public void setInfo3(String info3) {
        this.Info3 = info3;
    }

    public String getInfo4() {
        return Info4;
    }

    public void setInfo4(String info4) {
        this.Info4 = info4;
    }

    public String getInfo5() {
        return Info5;
    }

    public void setInfo5(String info5) {
        this.Info5 = info5;
    }

    /** The name a spinner or list shows for this value. */
    @Override
    public String toString() {
        // Returns null while Name is unset, since no fallback is supplied here.
        return Name;
    }
}
