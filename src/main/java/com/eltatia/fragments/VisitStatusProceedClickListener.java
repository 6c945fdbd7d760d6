package com.eltatia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.eltatia.bean.MyDataBean;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

/**
 * Stores the values captured when the visit status popup was built. On click it hands them to
 * MyDataFragment.
 */
public final class VisitStatusProceedClickListener implements View.OnClickListener {
    public final MyDataFragment f$0;
    public final String f$1;
    public final Context f$2;
    public final CheckBox f$3;
    public final EditText f$4;
    public final MyDataBean f$5;
    public final Dialog f$6;
    public final String f$7;
    public final CRMResponseListener f$8;

    public VisitStatusProceedClickListener(MyDataFragment myDataFragment, String firstValue, Context context, CheckBox checkBox, EditText editText, MyDataBean myDataBean, Dialog dialog, String secondValue, CRMResponseListener responseListener) {
        this.f$0 = myDataFragment;
        this.f$1 = firstValue;
        this.f$2 = context;
        this.f$3 = checkBox;
        this.f$4 = editText;
        this.f$5 = myDataBean;
        this.f$6 = dialog;
        this.f$7 = secondValue;
        this.f$8 = responseListener;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go in field order f$1 to f$8, with the clicked view last. This order must
        // match the parameter order of the MyDataFragment method, because the call is positional.
        this.f$0.onVisitStatusProceedClick(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, view);
    }
}
