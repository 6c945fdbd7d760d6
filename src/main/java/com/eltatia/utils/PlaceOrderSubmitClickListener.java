package com.eltatia.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.interfaces.OnDialogClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Click listener that forwards thirty stored values, plus the clicked view, to
 * DialogUtilOrderSale.onPlaceOrderSubmitClick. It holds the context, dialog, fragment and
 * views by reference, so they stay reachable while the listener is held.
 */
public final class PlaceOrderSubmitClickListener implements View.OnClickListener {
    public final /* synthetic */ Context f$0;
    /**
     * The StringBuilder and list fields share the caller's objects rather than copies. Text
     * appended or items added after construction are visible when the click runs.
     */
    public final /* synthetic */ StringBuilder f$1;
    public final /* synthetic */ StringBuilder f$2;
    public final /* synthetic */ List f$3;
    public final /* synthetic */ List f$4;
    public final /* synthetic */ ArrayList f$5;
    public final /* synthetic */ View f$6;
    public final /* synthetic */ AdminSetting f$7;
    public final /* synthetic */ EditText f$8;
    /**
     * A primitive copied at construction. A later change to the caller's variable is not seen at
     * click time.
     */
    public final /* synthetic */ int f$9;
    public final /* synthetic */ Map f$10;
    public final /* synthetic */ AdminSetting f$11;
    public final /* synthetic */ View f$12;
    public final /* synthetic */ EditText f$13;
    public final /* synthetic */ EditText f$14;
    public final /* synthetic */ EditText f$15;
    public final /* synthetic */ AdminSetting f$16;
    public final /* synthetic */ RadioGroup f$17;
    public final /* synthetic */ AdminSetting f$18;
    public final /* synthetic */ OnDialogClick f$19;
    public final /* synthetic */ StringBuilder f$20;
    public final /* synthetic */ RadioGroup f$21;
    public final /* synthetic */ List f$22;
    public final /* synthetic */ Dialog f$23;
    public final /* synthetic */ View f$24;
    public final /* synthetic */ Spinner f$25;
    public final /* synthetic */ TextView f$26;
    public final /* synthetic */ Intent f$27;
    public final /* synthetic */ String f$28;
    public final /* synthetic */ Fragment f$29;

    /**
     * Several parameters share a type (four AdminSetting, four EditText, three View, three
     * StringBuilder, three List, two RadioGroup). Only position tells them apart, so the order
     * must line up exactly with the target's signature or values land in the wrong slot without
     * any compile error.
     */
    public PlaceOrderSubmitClickListener(Context context, StringBuilder sb, StringBuilder sb2, List list, List list2, ArrayList arrayList, View view, AdminSetting adminSetting, EditText editText, int i, Map map, AdminSetting adminSetting2, View view2, EditText editText2, EditText editText3, EditText editText4, AdminSetting adminSetting3, RadioGroup radioGroup, AdminSetting adminSetting4, OnDialogClick onDialogClick, StringBuilder sb3, RadioGroup radioGroup2, List list3, Dialog dialog, View view3, Spinner spinner, TextView textView, Intent intent, String str, Fragment fragment) {
        this.f$0 = context;
        this.f$1 = sb;
        this.f$2 = sb2;
        this.f$3 = list;
        this.f$4 = list2;
        this.f$5 = arrayList;
        this.f$6 = view;
        this.f$7 = adminSetting;
        this.f$8 = editText;
        this.f$9 = i;
        this.f$10 = map;
        this.f$11 = adminSetting2;
        this.f$12 = view2;
        this.f$13 = editText2;
        this.f$14 = editText3;
        this.f$15 = editText4;
        this.f$16 = adminSetting3;
        this.f$17 = radioGroup;
        this.f$18 = adminSetting4;
        this.f$19 = onDialogClick;
        this.f$20 = sb3;
        this.f$21 = radioGroup2;
        this.f$22 = list3;
        this.f$23 = dialog;
        this.f$24 = view3;
        this.f$25 = spinner;
        this.f$26 = textView;
        this.f$27 = intent;
        this.f$28 = str;
        this.f$29 = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is appended after the thirty stored values as the last argument.
        DialogUtilOrderSale.onPlaceOrderSubmitClick(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, this.f$22, this.f$23, this.f$24, this.f$25, this.f$26, this.f$27, this.f$28, this.f$29, view);
    }
}
