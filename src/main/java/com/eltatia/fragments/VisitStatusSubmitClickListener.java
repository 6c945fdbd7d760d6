package com.eltatia.fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

/**
 * Like the other popup listeners, it only stores what the visit status popup passed in, and
 * nothing is used until the click.
 */
public final class VisitStatusSubmitClickListener implements View.OnClickListener {
    public final MyDataFragment f$0;
    public final Dialog f$1;
    public final String f$2;
    public final String f$3;
    public final CRMResponseListener f$4;
    public final LinearLayout f$5;
    public final Context f$6;
    public final ImageView f$7;
    public final ImageView f$8;

    public VisitStatusSubmitClickListener(MyDataFragment myDataFragment, Dialog dialog, String firstValue, String secondValue, CRMResponseListener responseListener, LinearLayout linearLayout, Context context, ImageView imageView, ImageView otherImageView) {
        this.f$0 = myDataFragment;
        this.f$1 = dialog;
        this.f$2 = firstValue;
        this.f$3 = secondValue;
        this.f$4 = responseListener;
        this.f$5 = linearLayout;
        this.f$6 = context;
        this.f$7 = imageView;
        this.f$8 = otherImageView;
    }

    @Override
    public final void onClick(View view) {
        // Passes f$1 to f$8 in declaration order, with the view last. The two ImageViews share a
        // type, so swapping f$7 and f$8 still compiles but gives each image the other's parameter.
        this.f$0.onVisitStatusSubmitClick(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, view);
    }
}
