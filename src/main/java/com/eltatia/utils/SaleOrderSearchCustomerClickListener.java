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
    public final /* synthetic */ EditText f$0;
    public final /* synthetic */ AppCompatActivity f$1;
    public final /* synthetic */ ArrayList f$2;
    public final /* synthetic */ EditText f$3;
    public final /* synthetic */ LinearLayout f$4;
    public final /* synthetic */ LinearLayout f$5;
    public final /* synthetic */ AutoCompleteTextView f$6;
    public final /* synthetic */ EditText f$7;
    public final /* synthetic */ EditText f$8;

    /**
     * Argument order must match the target's parameter order. Four EditText slots share a type, so
     * a swap still compiles but routes the wrong field.
     */
    public SaleOrderSearchCustomerClickListener(EditText editText, AppCompatActivity appCompatActivity, ArrayList arrayList, EditText editText2, LinearLayout linearLayout, LinearLayout linearLayout2, AutoCompleteTextView autoCompleteTextView, EditText editText3, EditText editText4) {
        this.f$0 = editText;
        this.f$1 = appCompatActivity;
        this.f$2 = arrayList;
        this.f$3 = editText2;
        this.f$4 = linearLayout;
        this.f$5 = linearLayout2;
        this.f$6 = autoCompleteTextView;
        this.f$7 = editText3;
        this.f$8 = editText4;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view goes last, after every stored value.
        DialogUtilOrderSale.onSaleOrderSearchCustomerClick(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, view);
    }
}
