/*
 * Room row and Gson payload for one PO_list lookup entry, holding a GroupName, Name, Value,
 * ParentValue and three Info strings beside a generated key. It has the shape of GeneralDataEntity
 * without its flags and, unlike that class, does not override toString, so a view that renders it
 * as text gets Object's class-and-hash string.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Lookup value of the GTSD "PO_list" table.
 */
@Entity
public class GeneralDataPoListEntity {
    /**
     * Room assigns the key on insert when uid is 0.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    @Expose
    private String GroupName;
    @Expose
    private String Name;
    @Expose
    private String Value;
    @Expose
    private String ParentValue;
    /**
     * Info1 to Info3 are spare text columns with no meaning given here.
     */
    @Expose
    private String Info1;
    @Expose
    private String Info2;
    @Expose
    private String Info3;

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
}
