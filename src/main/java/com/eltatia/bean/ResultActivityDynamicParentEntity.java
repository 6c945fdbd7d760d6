/*
 * Plain mutable holder: each of the four fields starts null and changes only through its setter,
 * with no check or copy. The view is kept as a live reference, so an instance that outlives its
 * screen keeps that view reachable.
 */
package com.eltatia.bean;

import android.view.View;

import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;

/**
 * The answer given to one node of a dynamic activity form, with the view that holds it.
 */
public class ResultActivityDynamicParentEntity {

    private View view;
    private String value;
    private ActivityDynamicWorkFlow activityDynamicWorkFlow;
    private String type;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ActivityDynamicWorkFlow getActivityDynamicWorkFlow() {
        return activityDynamicWorkFlow;
    }

    public void setActivityDynamicWorkFlow(ActivityDynamicWorkFlow activityDynamicWorkFlow) {
        this.activityDynamicWorkFlow = activityDynamicWorkFlow;
    }

    public void setType(String type) {
        this.type = type;
    }
}
