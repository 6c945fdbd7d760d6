/*
 * Routes a click on the sale-order customer search control to
 * DialogUtilOrderSale.onSaleOrderSearchCustomerClick. onClick passes the phone, name, email, GST
 * and bill-number inputs, the two layouts and the customer list in constructor order, then appends
 * the clicked view. No work happens here beyond that one call.
 */
package com.eltatia.utils;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Click listener that hands nine values, stored when it was built, to
 * DialogUtilOrderSale.onSaleOrderSearchCustomerClick. It keeps the activity, list and views
 * reachable for as long as the listener itself is held.
 */
public final class SaleOrderSearchCustomerClickListener implements View.OnClickListener {
    public final EditText phone;
    public final AppCompatActivity activity;
    /**
     * This is a raw ArrayList held by reference. Entries added or removed after construction are
     * what the handler sees at click time.
     */
    public final ArrayList customerList;
    public final EditText billNo;
    public final LinearLayout customerDetailsLayout;
    public final LinearLayout orderDetailsLayout;
    public final AutoCompleteTextView customerName;
    public final EditText email;
    public final EditText gst;

    public SaleOrderSearchCustomerClickListener(EditText phone, AppCompatActivity activity, ArrayList customerList, EditText billNo, LinearLayout customerDetailsLayout, LinearLayout orderDetailsLayout, AutoCompleteTextView customerName, EditText email, EditText gst) {
        this.phone = phone;
        this.activity = activity;
        this.customerList = customerList;
        this.billNo = billNo;
        this.customerDetailsLayout = customerDetailsLayout;
        this.orderDetailsLayout = orderDetailsLayout;
        this.customerName = customerName;
        this.email = email;
        this.gst = gst;
    }

    @Override
    public final void onClick(View view) {
        // The order must match the constructor's parameter order, because four parameters are
        // EditTexts and a swapped pair still compiles.
        DialogUtilOrderSale.onSaleOrderSearchCustomerClick(this.phone, this.activity, this.customerList, this.billNo, this.customerDetailsLayout, this.orderDetailsLayout, this.customerName, this.email, this.gst, view);
    }
}
