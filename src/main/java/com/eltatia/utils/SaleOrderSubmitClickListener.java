/*
 * Connects the sale-order dialog's submit button to DialogUtilOrderSale.onSaleOrderSubmitClick.
 * onClick forwards the activity, customer inputs, source list, DAO, map, settings, bill-number
 * views, dialog callback and dialog in constructor order, then the clicked view. Only the boolean
 * isInvoiceReturn is fixed at construction. Every other field is a reference whose current state
 * the handler reads at click time.
 */
package com.eltatia.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.interfaces.OnDialogClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Click listener that forwards nineteen stored values and the clicked view to
 * DialogUtilOrderSale.onSaleOrderSubmitClick. The activity, dialog and views stay
 * reachable for as long as this listener is held.
 */
public final class SaleOrderSubmitClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final LinearLayout customerLayout;
    public final TextView sourceName;
    /**
     * customerID is a shared StringBuilder. Text written into it after the listener is built, for
     * example when a customer is picked, is what the submit handler receives.
     */
    public final StringBuilder customerID;
    public final List sourceList;
    public final GeneralDao generalDao;
    /**
     * map and sourceList are raw types kept by reference, so their element types are unchecked
     * here and later changes to their contents are visible on click.
     */
    public final Map map;
    public final AdminSetting saleOrderPunchOnline;
    public final EditText phone;
    public final AutoCompleteTextView customerName;
    public final EditText email;
    public final EditText gst;
    /**
     * This boolean is copied when the listener is built. Switching between invoice return and a
     * normal sale therefore needs a new listener, not a change in the caller's variable.
     */
    public final boolean isInvoiceReturn;
    public final ArrayList customerList;
    public final View orderDetailsLayout;
    public final TextView billNoHeader;
    public final EditText billNo;
    public final OnDialogClick onDialogClick;
    public final Dialog dialog;

    /**
     * Four parameters are EditTexts, and two TextViews sit apart in the list. Swapping same-typed
     * arguments compiles silently, so callers must keep this order.
     */
    public SaleOrderSubmitClickListener(AppCompatActivity activity, LinearLayout customerLayout, TextView sourceName, StringBuilder customerID, List sourceList, GeneralDao generalDao, Map map, AdminSetting saleOrderPunchOnline, EditText phone, AutoCompleteTextView customerName, EditText email, EditText gst, boolean isInvoiceReturn, ArrayList customerList, View orderDetailsLayout, TextView billNoHeader, EditText billNo, OnDialogClick onDialogClick, Dialog dialog) {
        this.activity = activity;
        this.customerLayout = customerLayout;
        this.sourceName = sourceName;
        this.customerID = customerID;
        this.sourceList = sourceList;
        this.generalDao = generalDao;
        this.map = map;
        this.saleOrderPunchOnline = saleOrderPunchOnline;
        this.phone = phone;
        this.customerName = customerName;
        this.email = email;
        this.gst = gst;
        this.isInvoiceReturn = isInvoiceReturn;
        this.customerList = customerList;
        this.orderDetailsLayout = orderDetailsLayout;
        this.billNoHeader = billNoHeader;
        this.billNo = billNo;
        this.onDialogClick = onDialogClick;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The arguments follow constructor order, with the clicked view appended as the twentieth
        // argument.
        DialogUtilOrderSale.onSaleOrderSubmitClick(this.activity, this.customerLayout, this.sourceName, this.customerID, this.sourceList, this.generalDao, this.map, this.saleOrderPunchOnline, this.phone, this.customerName, this.email, this.gst, this.isInvoiceReturn, this.customerList, this.orderDetailsLayout, this.billNoHeader, this.billNo, this.onDialogClick, this.dialog, view);
    }
}
