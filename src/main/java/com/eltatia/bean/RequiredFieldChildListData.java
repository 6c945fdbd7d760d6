/*
 * Holds the ids, employee name, session id and type of one child row, all as strings that each
 * setter stores as given.
 */
package com.eltatia.bean;

/**
 * One child row of a required-field menu entry (HomeMenuBean.list).
 */
public class RequiredFieldChildListData {

    /**
     * setEmp_Id and setMenu_Id assign the capitalized fields without this., since their parameter
     * names differ from the fields in case.
     */
    private String Emp_Id;
    private String empName;
    private String id;
    private String Menu_Id;
    private String sessionId;
    private String type;

    public void setEmp_Id(String emp_Id) {
        Emp_Id = emp_Id;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMenu_Id(String menu_Id) {
        Menu_Id = menu_Id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Returns the stored type, or null if setType was never called.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
