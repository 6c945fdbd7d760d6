package com.eltatia.interfaces;

import android.view.View;
import android.widget.LinearLayout;

import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;

/**
 * Reports a tap on a dynamic form field, with the view tapped and the layout that holds the form.
 */
public interface OnDynamicClick {
    void onDynamicSelection(ActivityDynamicWorkFlow activityDynamicWorkFlow, View view, LinearLayout linearLayout);
}
