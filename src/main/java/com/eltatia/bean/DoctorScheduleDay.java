/*
 * Carries three String values, Visit_Day, scheduleDay and PreferredArea, as a Serializable holder.
 * Each getter returns its field as stored and each setter replaces it with no parsing or check, so
 * null and empty strings pass through unchanged.
 */
package com.eltatia.bean;

import java.io.Serializable;

public class DoctorScheduleDay implements Serializable {

    private String Visit_Day;
    private String scheduleDay;
    private String PreferredArea;

    public String getVisit_Day() {
        return Visit_Day;
    }

    public void setVisit_Day(String visit_Day) {
        Visit_Day = visit_Day;
    }

    public String getScheduleDay() {
        return scheduleDay;
    }

    public void setScheduleDay(String scheduleDay) {
        this.scheduleDay = scheduleDay;
    }

    public String getPreferredArea() {
        return PreferredArea;
    }

    public void setPreferredArea(String preferredArea) {
        PreferredArea = preferredArea;
    }
}
