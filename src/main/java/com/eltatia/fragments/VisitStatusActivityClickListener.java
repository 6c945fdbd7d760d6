/*
 * Click handler that stores a visit's client values, activity flag, objective field, form type,
 * activity layout and response listener when it is built. On a click it passes them, with the
 * clicked view, to MyDataFragment.onVisitStatusActivityClick. The strings stay fixed from
 * construction. The EditText and layout are references, so their contents at click time are what
 * the fragment gets.
 */
package com.eltatia.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

public final class VisitStatusActivityClickListener implements View.OnClickListener {
    public final MyDataFragment fragment;
    public final String visitClient;
    public final String clientID;
    public final String isActivityFlag;
    public final EditText et_Objective;
    public final String formType;
    public final LinearLayout ll_activity;
    public final CRMResponseListener listener;

    public VisitStatusActivityClickListener(MyDataFragment fragment, String visitClient, String clientID, String isActivityFlag, EditText et_Objective, String formType, LinearLayout ll_activity, CRMResponseListener listener) {
        this.fragment = fragment;
        this.visitClient = visitClient;
        this.clientID = clientID;
        this.isActivityFlag = isActivityFlag;
        this.et_Objective = et_Objective;
        this.formType = formType;
        this.ll_activity = ll_activity;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Passes visitClient to listener in order, with the view last. Reordering the fields or
        // constructor parameters changes which value each MyDataFragment parameter receives.
        this.fragment.onVisitStatusActivityClick(this.visitClient, this.clientID, this.isActivityFlag, this.et_Objective, this.formType, this.ll_activity, this.listener, view);
    }
}
