/*
 * Holds one row of a scheduler summary as Strings set and read through plain accessors. The row
 * has a start and end date, one event's name, its scheduled, done, not-done, pending and total
 * counts, an employee name and a session id. The class is not Serializable.
 */
package com.eltatia.bean;

public class SchedulerBean {

    private String startDate;
    private String endDate;
    /**
     * The trailing 1 is part of each of these six names and their accessors. The counts are kept
     * as text, and the class never checks that they add up, for example that done, not done and
     * pending sum to the total.
     */
    private String eventScheName1;
    private String eventScheTotalScheduled1;
    private String eventScheDone1;
    private String eventScheNotDone1;
    private String eventSchePending1;
    private String eventScheTotal1;
    /**
     * Unlike the other fields this one starts with a capital, so the setter can assign it without
     * this.
     */
    private String EmpName;
    private String sessionId;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEventScheName1() {
        return eventScheName1;
    }

    public void setEventScheName1(String eventScheName1) {
        this.eventScheName1 = eventScheName1;
    }

    public String getEventScheTotalScheduled1() {
        return eventScheTotalScheduled1;
    }

    public void setEventScheTotalScheduled1(String eventScheTotalScheduled1) {
        this.eventScheTotalScheduled1 = eventScheTotalScheduled1;
    }

    public String getEventScheDone1() {
        return eventScheDone1;
    }

    public void setEventScheDone1(String eventScheDone1) {
        this.eventScheDone1 = eventScheDone1;
    }

    public String getEventScheNotDone1() {
        return eventScheNotDone1;
    }

    public void setEventScheNotDone1(String eventScheNotDone1) {
        this.eventScheNotDone1 = eventScheNotDone1;
    }

    public String getEventSchePending1() {
        return eventSchePending1;
    }

    public void setEventSchePending1(String eventSchePending1) {
        this.eventSchePending1 = eventSchePending1;
    }

    public String getEventScheTotal1() {
        return eventScheTotal1;
    }

    public void setEventScheTotal1(String eventScheTotal1) {
        this.eventScheTotal1 = eventScheTotal1;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
