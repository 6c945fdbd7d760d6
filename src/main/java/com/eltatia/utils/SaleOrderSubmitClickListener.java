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
    public final /* synthetic */ AppCompatActivity f$0;
    public final /* synthetic */ LinearLayout f$1;
    public final /* synthetic */ TextView f$2;
    public final /* synthetic */ StringBuilder f$3;
    public final /* synthetic */ List f$4;
    public final /* synthetic */ GeneralDao f$5;
    public final /* synthetic */ Map f$6;
    public final /* synthetic */ AdminSetting f$7;
    public final /* synthetic */ EditText f$8;
    public final /* synthetic */ AutoCompleteTextView f$9;
    public final /* synthetic */ EditText f$10;
    public final /* synthetic */ EditText f$11;
    /**
     * The boolean is fixed when the listener is created. Toggling the caller's variable afterwards
     * does not change what the click passes on.
     */
    public final /* synthetic */ boolean f$12;
    public final /* synthetic */ ArrayList f$13;
    public final /* synthetic */ View f$14;
    public final /* synthetic */ TextView f$15;
    public final /* synthetic */ EditText f$16;
    public final /* synthetic */ OnDialogClick f$17;
    public final /* synthetic */ Dialog f$18;

    /**
     * Positional order must match the target. Four EditText and two TextView parameters share
     * types, so reordering them compiles but passes the wrong widget. The StringBuilder, List, Map
     * and ArrayList are shared, not copied.
     */
    public SaleOrderSubmitClickListener(AppCompatActivity appCompatActivity, LinearLayout linearLayout, TextView textView, StringBuilder sb, List list, GeneralDao generalDao, Map map, AdminSetting adminSetting, EditText editText, AutoCompleteTextView autoCompleteTextView, EditText editText2, EditText editText3, boolean z, ArrayList arrayList, View view, TextView textView2, EditText editText4, OnDialogClick onDialogClick, Dialog dialog) {
        this.f$0 = appCompatActivity;
        this.f$1 = linearLayout;
        this.f$2 = textView;
        this.f$3 = sb;
        this.f$4 = list;
        this.f$5 = generalDao;
        this.f$6 = map;
        this.f$7 = adminSetting;
        this.f$8 = editText;
        this.f$9 = autoCompleteTextView;
        this.f$10 = editText2;
        this.f$11 = editText3;
        this.f$12 = z;
        this.f$13 = arrayList;
        this.f$14 = view;
        this.f$15 = textView2;
        this.f$16 = editText4;
        this.f$17 = onDialogClick;
        this.f$18 = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The click view is passed last.
        DialogUtilOrderSale.onSaleOrderSubmitClick(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, view);
    }
}
