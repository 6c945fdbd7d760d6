/*
 * Holds one calendar event as strings for its start and end, dates, title, description, colour,
 * event name and tips, plus an int id and a client id.
 */
package com.eltatia.bean;

/**
 * One calendar event, also stored offline through SessionUtil.
 */
public class CalendarBean {

    /**
     * start/end and startDate/endDate are four separate fields. Setting one pair leaves the other
     * untouched, so a writer that needs both pairs must fill both.
     */
    private String start;
    private String end;
    private String endDate;
    private String startDate;
    private String title;
    private String description;
    private String color;
    private String eventName;
    private String tips;
    /**
     * id is a primitive int, so an event with no assigned id reads as 0 rather than null.
     */
    private int id;
    private String Client_Id;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setClient_Id(String client_Id) {
        Client_Id = client_Id;
    }
}
