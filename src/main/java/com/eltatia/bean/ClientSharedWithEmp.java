/*
 * Record of a client shared with an employee, with the sharing date, who shared it and a
 * description, each stored as text behind a direct getter and setter.
 */
package com.eltatia.bean;

public class ClientSharedWithEmp {
    /**
     * All seven fields share one declaration and start null; unlike several sibling beans this
     * class is not Serializable, so it cannot pass through Java object serialization.
     */
    private String Client_Id, Emp_Id, Emp_Name, SharedDate, SharedBy,Description,SharedEmp;

    public String getClient_Id() {
        return Client_Id;
    }

    public void setClient_Id(String client_Id) {
        Client_Id = client_Id;
    }

    public String getEmp_Id() {
        return Emp_Id;
    }

    public void setEmp_Id(String emp_Id) {
        Emp_Id = emp_Id;
    }

    public String getEmp_Name() {
        return Emp_Name;
    }

    public void setEmp_Name(String emp_Name) {
        Emp_Name = emp_Name;
    }

    public String getSharedDate() {
        return SharedDate;
    }

    public void setSharedDate(String sharedDate) {
        SharedDate = sharedDate;
    }

    public String getSharedBy() {
        return SharedBy;
    }

    public void setSharedBy(String sharedBy) {
        SharedBy = sharedBy;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getSharedEmp() {
        return SharedEmp;
    }

    public void setSharedEmp(String sharedEmp) {
        SharedEmp = sharedEmp;
    }
}
