package com.eltatia.utils;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Click listener that forwards twenty-two stored values and the clicked view to
 * DialogUtilOrderSale.onPlaceOrderClientNameClick.
 */
public final class PlaceOrderClientNameClickListener implements View.OnClickListener {
    public final /* synthetic */ List f$0;
    public final /* synthetic */ Context f$1;
    public final /* synthetic */ TextView f$2;
    /**
     * The two Strings and two ints are fixed when the listener is built. The StringBuilders, lists
     * and adapter are shared and read at click time.
     */
    public final /* synthetic */ String f$3;
    public final /* synthetic */ TextView f$4;
    public final /* synthetic */ StringBuilder f$5;
    public final /* synthetic */ EditText f$6;
    public final /* synthetic */ EditText f$7;
    public final /* synthetic */ int f$8;
    public final /* synthetic */ AdminSetting f$9;
    public final /* synthetic */ CRMResponseListener f$10;
    public final /* synthetic */ String f$11;
    public final /* synthetic */ List f$12;
    public final /* synthetic */ TextView f$13;
    public final /* synthetic */ StringBuilder f$14;
    public final /* synthetic */ AdminSetting f$15;
    public final /* synthetic */ int f$16;
    public final /* synthetic */ AdminSetting f$17;
    public final /* synthetic */ View f$18;
    public final /* synthetic */ ArrayAdapter f$19;
    public final /* synthetic */ ArrayList f$20;
    public final /* synthetic */ TextView f$21;

    /**
     * Many parameters repeat a type: four TextView, three AdminSetting, two each of String, int,
     * EditText, List and StringBuilder. Position alone maps them, so the order must stay identical
     * to the target's parameter list.
     */
    public PlaceOrderClientNameClickListener(List list, Context context, TextView textView, String str, TextView textView2, StringBuilder sb, EditText editText, EditText editText2, int i, AdminSetting adminSetting, CRMResponseListener cRMResponseListener, String str2, List list2, TextView textView3, StringBuilder sb2, AdminSetting adminSetting2, int i2, AdminSetting adminSetting3, View view, ArrayAdapter arrayAdapter, ArrayList arrayList, TextView textView4) {
        this.f$0 = list;
        this.f$1 = context;
        this.f$2 = textView;
        this.f$3 = str;
        this.f$4 = textView2;
        this.f$5 = sb;
        this.f$6 = editText;
        this.f$7 = editText2;
        this.f$8 = i;
        this.f$9 = adminSetting;
        this.f$10 = cRMResponseListener;
        this.f$11 = str2;
        this.f$12 = list2;
        this.f$13 = textView3;
        this.f$14 = sb2;
        this.f$15 = adminSetting2;
        this.f$16 = i2;
        this.f$17 = adminSetting3;
        this.f$18 = view;
        this.f$19 = arrayAdapter;
        this.f$20 = arrayList;
        this.f$21 = textView4;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is appended after the twenty-two stored values.
        DialogUtilOrderSale.onPlaceOrderClientNameClick(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, view);
    }
}
