/*
 * Carries one call record as Serializable fields, all of them Strings, including the ids, the
 * date, time and duration fields, and the recording flag. Its accessors copy nothing and check
 * nothing.
 */
package com.eltatia.bean;

import java.io.Serializable;

public class CallLogBean implements Serializable {
    /**
     * Field names mix forms such as Session_Id, MobileNo and callDate, and the accessors follow
     * them, for example getCall_Time but getCallDate, so callers must match each name exactly.
     */
    private String Session_Id;
    private String MobileNo;
    private String Emp_Id;
    private String Client_Id;
    /**
     * IsRecord is free text, and nothing here ties it to Recording_FileName, so a record can have
     * either one without the other.
     */
    private String IsRecord;
    private String CallType;
    private String Call_Status;
    private String callDate;
    private String Call_Time;
    /**
     * Call_Duration is a String, so its unit and format are left to whoever fills and reads it; no
     * numeric parsing happens here.
     */
    private String Call_Duration;
    private String Recording_FileName;

    public String getCall_Time() {
        return Call_Time;
    }

    public void setCall_Time(String call_Time) {
        Call_Time = call_Time;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getCallType() {
        return CallType;
    }

    public void setCallType(String callType) {
        CallType = callType;
    }

    public String getCallDate() {
        return callDate;
    }

    public void setCallDate(String callDate) {
        this.callDate = callDate;
    }

    public String getCall_Duration() {
        return Call_Duration;
    }

    public void setCall_Duration(String call_Duration) {
        Call_Duration = call_Duration;
    }

    public String getSession_Id() {
        return Session_Id;
    }

    public void setSession_Id(String session_Id) {
        Session_Id = session_Id;
    }

    public String getEmp_Id() {
        return Emp_Id;
    }

    public void setEmp_Id(String emp_Id) {
        Emp_Id = emp_Id;
    }

    public String getClient_Id() {
        return Client_Id;
    }

    public void setClient_Id(String client_Id) {
        Client_Id = client_Id;
    }

    public String getCall_Status() {
        return Call_Status;
    }

    public void setCall_Status(String call_Status) {
        Call_Status = call_Status;
    }

    public String getIsRecord() {
        return IsRecord;
    }

    public void setIsRecord(String isRecord) {
        IsRecord = isRecord;
    }

    public String getRecording_FileName() {
        return Recording_FileName;
    }

    public void setRecording_FileName(String recording_FileName) {
        Recording_FileName = recording_FileName;
    }
}
