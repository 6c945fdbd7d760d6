/*
 * Pairs a GST state code with the state's name; the code is held as text, so it is never converted
 * to a number and keeps its exact characters.
 */
package com.eltatia.bean;

/**
 * A GST state code and the state's name.
 */
public class GstStateBean {

    private String stateCode;
    private String stateName;

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
