/*
 * Holds one companion entry of a client history record as three strings: the employee name, a
 * remark and a join marker, each with its own getter and setter.
 */
package com.eltatia.bean;

/**
 * A companion listed on one client history entry.
 */
public class AlongWithBean {

    private String empName;
    private String remarks;
    private String isJoin;

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(String isJoin) {
        this.isJoin = isJoin;
    }
}
