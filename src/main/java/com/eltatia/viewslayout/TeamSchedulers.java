package com.eltatia.viewslayout;

/**
 * One team member of the scheduler lists: the member's name and the session id to load his
 * schedule with (ConversionHelper.getTeamSchedulersList).
 */
public class TeamSchedulers {

    private String sessionId;
    private String empName;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getEmpName() {
        return empName;
    }
}
