package com.eltatia.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

/**
 * Stores four strings, an EditText, a LinearLayout and a response listener from the visit status
 * popup, for use on click.
 */
public final class VisitStatusActivityClickListener implements View.OnClickListener {
    public final MyDataFragment f$0;
    public final String f$1;
    public final String f$2;
    public final String f$3;
    public final EditText f$4;
    public final String f$5;
    public final LinearLayout f$6;
    public final CRMResponseListener f$7;

    public VisitStatusActivityClickListener(MyDataFragment myDataFragment, String firstValue, String secondValue, String thirdValue, EditText editText, String fourthValue, LinearLayout linearLayout, CRMResponseListener responseListener) {
        this.f$0 = myDataFragment;
        this.f$1 = firstValue;
        this.f$2 = secondValue;
        this.f$3 = thirdValue;
        this.f$4 = editText;
        this.f$5 = fourthValue;
        this.f$6 = linearLayout;
        this.f$7 = responseListener;
    }

    @Override
    public final void onClick(View view) {
        // Passes f$1 to f$7 in order, with the view last. Reordering the fields or constructor
        // parameters changes which value each MyDataFragment parameter receives.
        this.f$0.onVisitStatusActivityClick(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, view);
    }
}
