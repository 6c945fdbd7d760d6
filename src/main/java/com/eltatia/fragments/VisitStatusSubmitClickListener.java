/*
 * Click handler for a visit-status submit action. It stores the dialog, the origin and
 * activity-flag strings, the response listener, the status layout, the context and two image
 * views. On a click it passes them, with the clicked view, to
 * MyDataFragment.onVisitStatusSubmitClick. Every field is final, so the handler's own state never
 * changes. Only the state of the views and dialog it points to can differ between clicks.
 */
package com.eltatia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

public final class VisitStatusSubmitClickListener implements View.OnClickListener {
    public final MyDataFragment fragment;
    public final Dialog visitStatusDialog;
    public final String isFrom;
    public final String isActivityFlag;
    public final CRMResponseListener listener;
    public final LinearLayout visitStatusLayout;
    public final Context context;
    public final ImageView iv_strike;
    public final ImageView iv_lead;

    public VisitStatusSubmitClickListener(MyDataFragment fragment, Dialog visitStatusDialog, String isFrom, String isActivityFlag, CRMResponseListener listener, LinearLayout visitStatusLayout, Context context, ImageView iv_strike, ImageView iv_lead) {
        this.fragment = fragment;
        this.visitStatusDialog = visitStatusDialog;
        this.isFrom = isFrom;
        this.isActivityFlag = isActivityFlag;
        this.listener = listener;
        this.visitStatusLayout = visitStatusLayout;
        this.context = context;
        this.iv_strike = iv_strike;
        this.iv_lead = iv_lead;
    }

    @Override
    public final void onClick(View view) {
        // Passes visitStatusDialog to iv_lead in declaration order, with the view last. The two
        // ImageViews share a type, so swapping iv_strike and iv_lead still compiles but gives each
        // image the other's parameter.
        this.fragment.onVisitStatusSubmitClick(this.visitStatusDialog, this.isFrom, this.isActivityFlag, this.listener, this.visitStatusLayout, this.context, this.iv_strike, this.iv_lead, view);
    }
}
