package com.eltatia.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;

import java.util.List;

/**
 * Click listener that forwards twenty-three stored values and the clicked view to
 * DialogUtilOrderSale.onClientDialogBoxSubmitClick. It keeps the dialog, button, spinner and
 * views reachable while it is held.
 */
public final class ClientDialogBoxSubmitClickListener implements View.OnClickListener {
    public final /* synthetic */ Context f$0;
    public final /* synthetic */ StringBuilder f$1;
    public final /* synthetic */ List f$2;
    public final /* synthetic */ TextView f$3;
    public final /* synthetic */ StringBuilder f$4;
    public final /* synthetic */ TextView f$5;
    public final /* synthetic */ AdminSetting f$6;
    /**
     * Five StringBuilder fields are shared with the caller. Anything written to them before the
     * click is what the target receives.
     */
    public final /* synthetic */ StringBuilder f$7;
    public final /* synthetic */ EditText f$8;
    public final /* synthetic */ TextView f$9;
    public final /* synthetic */ View f$10;
    public final /* synthetic */ StringBuilder f$11;
    public final /* synthetic */ TextView f$12;
    public final /* synthetic */ GeneralDao f$13;
    public final /* synthetic */ StringBuilder f$14;
    public final /* synthetic */ TextView f$15;
    public final /* synthetic */ EditText f$16;
    public final /* synthetic */ TextView f$17;
    public final /* synthetic */ View f$18;
    public final /* synthetic */ Spinner f$19;
    public final /* synthetic */ TextView f$20;
    public final /* synthetic */ Button f$21;
    public final /* synthetic */ Dialog f$22;

    /**
     * Seven TextView, five StringBuilder, two EditText and two View parameters are distinguished
     * only by position. Any reorder must be mirrored in the target's signature, or values silently
     * go to the wrong parameter.
     */
    public ClientDialogBoxSubmitClickListener(Context context, StringBuilder sb, List list, TextView textView, StringBuilder sb2, TextView textView2, AdminSetting adminSetting, StringBuilder sb3, EditText editText, TextView textView3, View view, StringBuilder sb4, TextView textView4, GeneralDao generalDao, StringBuilder sb5, TextView textView5, EditText editText2, TextView textView6, View view2, Spinner spinner, TextView textView7, Button button, Dialog dialog) {
        this.f$0 = context;
        this.f$1 = sb;
        this.f$2 = list;
        this.f$3 = textView;
        this.f$4 = sb2;
        this.f$5 = textView2;
        this.f$6 = adminSetting;
        this.f$7 = sb3;
        this.f$8 = editText;
        this.f$9 = textView3;
        this.f$10 = view;
        this.f$11 = sb4;
        this.f$12 = textView4;
        this.f$13 = generalDao;
        this.f$14 = sb5;
        this.f$15 = textView5;
        this.f$16 = editText2;
        this.f$17 = textView6;
        this.f$18 = view2;
        this.f$19 = spinner;
        this.f$20 = textView7;
        this.f$21 = button;
        this.f$22 = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view follows the stored values as the last argument.
        DialogUtilOrderSale.onClientDialogBoxSubmitClick(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, this.f$22, view);
    }
}
