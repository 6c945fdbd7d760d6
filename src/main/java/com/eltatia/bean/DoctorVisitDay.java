package com.eltatia.bean;

/**
 * One visit day of a doctor appointment.
 */
public class DoctorVisitDay {

    private String visitDay;

    public String getVisitDay() {
        return visitDay;
    }

    public void setVisitDay(String visitDay) {
        this.visitDay = visitDay;
    }
}
