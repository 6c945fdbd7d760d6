/*
 * Holder of one workflow step: seven text values, each null until set. parentId is kept as given,
 * and nothing here checks it against another step's id or guards against cycles, so a reader that
 * rebuilds a tree from a flat list must handle both.
 */
package com.eltatia.bean;

/**
 * One workflow step or beat client status.
 */
public class WorkFlowBean {

    private String id;
    private String value;
    private String action;
    private String title;
    private String parentId;
    private String groupName;
    private String className;

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
