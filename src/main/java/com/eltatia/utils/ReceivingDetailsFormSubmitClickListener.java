package com.eltatia.utils;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.interfaces.OnDialogClick;

/**
 * Click listener that forwards eleven stored values and the clicked view to
 * DialogUtilOrderSale.onReceivingDetailsFormSubmitClick.
 */
public final class ReceivingDetailsFormSubmitClickListener implements View.OnClickListener {
    public final /* synthetic */ AdminSetting f$0;
    public final /* synthetic */ EditText f$1;
    public final /* synthetic */ AppCompatActivity f$2;
    public final /* synthetic */ TextView f$3;
    public final /* synthetic */ TextView f$4;
    public final /* synthetic */ TextView f$5;
    public final /* synthetic */ View f$6;
    public final /* synthetic */ ImageView f$7;
    public final /* synthetic */ Intent f$8;
    public final /* synthetic */ OnDialogClick f$9;
    public final /* synthetic */ Dialog f$10;

    /**
     * The three TextView parameters share a type, so their order is the only thing binding each to
     * its slot. The activity, dialog and intent are held by reference, not copied.
     */
    public ReceivingDetailsFormSubmitClickListener(AdminSetting adminSetting, EditText editText, AppCompatActivity appCompatActivity, TextView textView, TextView textView2, TextView textView3, View view, ImageView imageView, Intent intent, OnDialogClick onDialogClick, Dialog dialog) {
        this.f$0 = adminSetting;
        this.f$1 = editText;
        this.f$2 = appCompatActivity;
        this.f$3 = textView;
        this.f$4 = textView2;
        this.f$5 = textView3;
        this.f$6 = view;
        this.f$7 = imageView;
        this.f$8 = intent;
        this.f$9 = onDialogClick;
        this.f$10 = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The click view is passed last.
        DialogUtilOrderSale.onReceivingDetailsFormSubmitClick(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, view);
    }
}
