/*
 * Holder of one detail row of a home widget: ten text values, each null until set. Date and time
 * are kept as two separate strings, so a reader that needs a point in time must join and parse
 * them. positions is text too, not a count.
 */
package com.eltatia.bean;

/**
 * One row of a home widget's detail view.
 */
public class WidgetsDetailsViewBean {

    private String candidateName;
    private String candidateStage;
    private String positions;
    private String date;
    private String email;
    private String jobTitle;
    private String mobile;
    private String recruiter;
    /**
     * time is independent of date, and setting one leaves the other unchanged.
     */
    private String time;
    /**
     * status is stored as the text given; no fixed set of values is checked.
     */
    private String status;

    public String getCandidateName() {
        return candidateName;
    }

    public void setCandidateName(String candidateName) {
        this.candidateName = candidateName;
    }

    public void setCandidateStage(String candidateStage) {
        this.candidateStage = candidateStage;
    }

    public String getPositions() {
        return positions;
    }

    public void setPositions(String positions) {
        this.positions = positions;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRecruiter() {
        return recruiter;
    }

    public void setRecruiter(String recruiter) {
        this.recruiter = recruiter;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
