/*
 * Holds the name, id and time period of one graph as plain strings; each setter replaces the
 * stored value and nothing is checked.
 */
package com.eltatia.bean;

/**
 * One graph of the employee's graph list.
 */
public class GraphsBean {

    private String name;
    private String graphId;
    private String timePeriod;

    public void setName(String name) {
        this.name = name;
    }

    public void setGraphId(String graphId) {
        this.graphId = graphId;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }
}
