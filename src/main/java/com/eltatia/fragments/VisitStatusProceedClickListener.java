/*
 * Click handler for a visit-status proceed action. It holds the activity flag, context, add-need
 * checkbox, objective field, day plan bean, dialog, origin string and response listener. It hands
 * all of them, plus the clicked view, to MyDataFragment.onVisitStatusProceedClick. The strings
 * stay fixed from construction. The checkbox, text field, dialog and bean are references, so the
 * fragment gets their state as it stands at the moment of the click.
 */
package com.eltatia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.eltatia.bean.MyDataBean;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

public final class VisitStatusProceedClickListener implements View.OnClickListener {
    public final MyDataFragment fragment;
    public final String isActivityFlag;
    public final Context context;
    public final CheckBox addNeedCheckBox;
    public final EditText et_Objective;
    /**
     * The same bean object the caller holds, so any change made to it through this handler is
     * visible to that caller.
     */
    public final MyDataBean dayPlanBean;
    public final Dialog visitStatusDialog;
    public final String isFrom;
    public final CRMResponseListener listener;

    public VisitStatusProceedClickListener(MyDataFragment fragment, String isActivityFlag, Context context, CheckBox addNeedCheckBox, EditText et_Objective, MyDataBean dayPlanBean, Dialog visitStatusDialog, String isFrom, CRMResponseListener listener) {
        this.fragment = fragment;
        this.isActivityFlag = isActivityFlag;
        this.context = context;
        this.addNeedCheckBox = addNeedCheckBox;
        this.et_Objective = et_Objective;
        this.dayPlanBean = dayPlanBean;
        this.visitStatusDialog = visitStatusDialog;
        this.isFrom = isFrom;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go in field order isActivityFlag to listener, with the clicked view last. This
        // order must match the parameter order of the MyDataFragment method, because the call is
        // positional.
        this.fragment.onVisitStatusProceedClick(this.isActivityFlag, this.context, this.addNeedCheckBox, this.et_Objective, this.dayPlanBean, this.visitStatusDialog, this.isFrom, this.listener, view);
    }
}
