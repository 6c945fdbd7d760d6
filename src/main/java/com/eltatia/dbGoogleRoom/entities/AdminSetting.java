/*
 * Holds one admin setting row as a Room entity whose fields Gson can also read from or write to
 * JSON when it is built to honour @Expose. Room reaches each private field through its getter and
 * setter. No column or JSON name is given, so each field's name is both its column name and its
 * JSON key, and renaming a field changes both.
 */
package com.eltatia.dbGoogleRoom.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

/**
 * Admin setting row of the GTSD "AdminSetting" table. Type is the setting key, SubGroup its group.
 */
@Entity
public class AdminSetting {
    /**
     * Room generates the id on insert while it is 0, the int default, so a new object left at 0
     * gets a fresh id. A nonzero id, for example one read from JSON, is used as the key as given.
     */
    @PrimaryKey(autoGenerate = true)
    @Expose
    private int Id;
    @Expose
    private String Type;
    @Expose
    private String SubGroup;
    @Expose
    private String DisplayName;
    /**
     * This is stored as text, so any ordering by this column compares characters: "10" sorts
     * before "9".
     */
    @Expose
    private String DisplayOrder;
    /**
     * Visibility is text as well, and nothing in this class limits which values it may hold.
     */
    @Expose
    private String IsVisible;
    @Expose
    private String NavigateURL;
    @Expose
    private String Description;
    @Expose
    private String Menu;
    @Expose
    private String Client_Type;
    @Expose
    private String CreatedBy;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public String getSubGroup() {
        return SubGroup;
    }

    public void setSubGroup(String subGroup) {
        this.SubGroup = subGroup;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        this.DisplayName = displayName;
    }

    public String getDisplayOrder() {
        return DisplayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        this.DisplayOrder = displayOrder;
    }

    public String getIsVisible() {
        return IsVisible;
    }

    public void setIsVisible(String isVisible) {
        this.IsVisible = isVisible;
    }

    public String getNavigateURL() {
        return NavigateURL;
    }

    public void setNavigateURL(String navigateURL) {
        this.NavigateURL = navigateURL;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getMenu() {
        return Menu;
    }

    public void setMenu(String menu) {
        this.Menu = menu;
    }

    public String getClient_Type() {
        return Client_Type;
    }

    public void setClient_Type(String client_Type) {
        this.Client_Type = client_Type;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }
}
