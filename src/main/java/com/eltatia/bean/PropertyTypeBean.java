/*
 * Holds one named entry of a general-data list: id, name, group, value, action, who added it,
 * company id and display order as strings, plus a boolean read through isExpended and an int
 * count. It implements Serializable, and its fields are only Strings and primitives, so an
 * instance can go through Java serialization inside a DynamicContactBean.
 */
package com.eltatia.bean;

import java.io.Serializable;

/**
 * One entry of a general-data list (client types, stages, filters, form choices). Held in the
 * Serializable DynamicContactBean. count is the number of clients shown beside a filter.
 */
public class PropertyTypeBean implements Serializable {

    private String id;
    private String name;
    private String groupName;
    private String value;
    private String action;
    private String addedBy;
    /**
     * setCompany_Id assigns this field without a this. prefix, because its parameter name differs
     * from the field in case.
     */
    private String Company_Id;
    /**
     * Display order is text, so any sorting by it follows string order unless the caller converts
     * it; for example, "10" comes before "9".
     */
    private String displayOrder;
    /**
     * Primitive boolean, false until setExpended(true) is called.
     */
    private boolean isExpended;
    /**
     * Defaults to 0 and accepts any int, negatives included.
     */
    private int count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAddedBy(String addedBy) {
        this.addedBy = addedBy;
    }

    public void setCompany_Id(String company_Id) {
        Company_Id = company_Id;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public boolean isExpended() {
        return isExpended;
    }

    public void setExpended(boolean isExpended) {
        this.isExpended = isExpended;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
