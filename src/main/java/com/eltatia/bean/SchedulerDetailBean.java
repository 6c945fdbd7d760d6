/*
 * Plain holder of one scheduled event for a list row, set field by field. All five values, the
 * start date and status included, are kept as the text given and start null; no date parsing
 * happens here, so ordering by eventStartDate compares strings, not dates.
 */
package com.eltatia.bean;

/**
 * One event of a schedule's detail list.
 */
public class SchedulerDetailBean {

    private String event;
    private String clientName;
    private String contactPerson;
    private String eventStartDate;
    private String status;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getEventStartDate() {
        return eventStartDate;
    }

    public void setEventStartDate(String eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
