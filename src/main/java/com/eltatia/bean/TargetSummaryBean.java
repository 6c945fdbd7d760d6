/*
 * Plain holder of one target line, with all six values kept as text and null until set. Target,
 * achieved, remaining and days remaining are stored exactly as given and none is derived from
 * another here, so remaining is whatever the source sent rather than target minus achieved.
 */
package com.eltatia.bean;

/**
 * One line of a target summary report.
 */
public class TargetSummaryBean {

    private String targetType;
    private String daysRemaining;
    private String remaining;
    private String achieved;
    private String item;
    private String target;

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getDaysRemaining() {
        return daysRemaining;
    }

    public void setDaysRemaining(String daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    public String getRemaining() {
        return remaining;
    }

    public void setRemaining(String remaining) {
        this.remaining = remaining;
    }

    public String getAchieved() {
        return achieved;
    }

    public void setAchieved(String achieved) {
        this.achieved = achieved;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
