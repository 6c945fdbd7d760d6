/*
 * Connects the receiving-details form's submit button to
 * DialogUtilOrderSale.onReceivingDetailsFormSubmitClick. onClick forwards the form's views, the
 * activity, an intent, a dialog callback and the dialog, in constructor order, followed by the
 * clicked view. The class itself makes no checks and keeps no state beyond these final references.
 */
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
    public final AdminSetting receivingDetailsForm;
    public final EditText invoiceNo;
    /**
     * The activity is stored as an AppCompatActivity rather than a plain Context, so the handler
     * receives the narrower type directly.
     */
    public final AppCompatActivity activity;
    public final TextView invoiceDate;
    public final TextView receivedDate;
    public final TextView imageHeader;
    public final View imageLayout;
    public final ImageView invoiceImage;
    /**
     * The Intent is held by reference, so extras set on it after construction are visible at click
     * time.
     */
    public final Intent intent;
    public final OnDialogClick onDialogClick;
    public final Dialog dialog;

    public ReceivingDetailsFormSubmitClickListener(AdminSetting receivingDetailsForm, EditText invoiceNo, AppCompatActivity activity, TextView invoiceDate, TextView receivedDate, TextView imageHeader, View imageLayout, ImageView invoiceImage, Intent intent, OnDialogClick onDialogClick, Dialog dialog) {
        this.receivingDetailsForm = receivingDetailsForm;
        this.invoiceNo = invoiceNo;
        this.activity = activity;
        this.invoiceDate = invoiceDate;
        this.receivedDate = receivedDate;
        this.imageHeader = imageHeader;
        this.imageLayout = imageLayout;
        this.invoiceImage = invoiceImage;
        this.intent = intent;
        this.onDialogClick = onDialogClick;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Eleven stored values go out in constructor order, and the clicked view is appended as
        // the twelfth argument.
        DialogUtilOrderSale.onReceivingDetailsFormSubmitClick(this.receivingDetailsForm, this.invoiceNo, this.activity, this.invoiceDate, this.receivedDate, this.imageHeader, this.imageLayout, this.invoiceImage, this.intent, this.onDialogClick, this.dialog, view);
    }
}
