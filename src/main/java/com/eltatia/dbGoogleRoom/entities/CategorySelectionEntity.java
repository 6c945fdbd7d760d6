/*
 * Holds one category choice for a client as a Room table row, with a locally generated uid and
 * string fields that Gson maps under the same capitalized names. Renaming a field therefore
 * renames both its column and its JSON key.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * A category chosen for a client, kept until it is sent.
 */
@Entity
public class CategorySelectionEntity {
    /**
     * Room assigns uid on insert when it is still 0, so a new row should leave it unset; a nonzero
     * uid is inserted as given.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int uid;
    @Expose
    private String CategoryId;
    @Expose
    private String CategoryName;
    @Expose
    private String ClintId;
    @Expose
    private String Value;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        this.CategoryName = categoryName;
    }

    public String getClintId() {
        return ClintId;
    }

    public void setClintId(String clintId) {
        this.ClintId = clintId;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        this.Value = value;
    }
}
