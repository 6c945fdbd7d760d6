package com.eltatia.interfaces;

import com.eltatia.bean.ActivityWorkFlow;

/**
 * Reports the workflow step chosen in a workflow dialog.
 */
public interface OnActivityWorkFlowPerform {
    void onDynamicSelection(ActivityWorkFlow activityWorkFlow);
}
