/*
 * Holds one past communication as strings for the employee, event, date, remark and contact
 * person, plus the list of AlongWithBean companions on that entry.
 */
package com.eltatia.bean;

import java.util.List;

/**
 * One past communication with a client.
 */
public class ClientHistoryBean {

    private String empName;
    private String commEvent;
    private String commDate;
    private String remark;
    private String contactPerson;
    /**
     * The companion list is kept by reference and returned as the same object. It is null until
     * set, so readers must check it before iterating. Later changes to the list passed in also
     * show through this bean.
     */
    private List<AlongWithBean> alongWithBeen;

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getCommEvent() {
        return commEvent;
    }

    public void setCommEvent(String commEvent) {
        this.commEvent = commEvent;
    }

    public String getCommDate() {
        return commDate;
    }

    public void setCommDate(String commDate) {
        this.commDate = commDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public List<AlongWithBean> getAlongWithBeen() {
        return alongWithBeen;
    }

    public void setAlongWithBeen(List<AlongWithBean> alongWithBeen) {
        this.alongWithBeen = alongWithBeen;
    }
}
