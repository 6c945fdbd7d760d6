package com.eltatia.utils;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Click listener that forwards fourteen stored values and the clicked view to
 * DialogUtilOrderSale.onClientSourceSelectionClientNameClick.
 */
public final class ClientSourceSelectionClientNameClickListener implements View.OnClickListener {
    public final /* synthetic */ List f$0;
    public final /* synthetic */ Context f$1;
    public final /* synthetic */ TextView f$2;
    public final /* synthetic */ StringBuilder f$3;
    public final /* synthetic */ TextView f$4;
    public final /* synthetic */ StringBuilder f$5;
    public final /* synthetic */ AdminSetting f$6;
    /**
     * The int is copied once at construction and stays fixed afterwards.
     */
    public final /* synthetic */ int f$7;
    public final /* synthetic */ AdminSetting f$8;
    public final /* synthetic */ View f$9;
    public final /* synthetic */ ArrayAdapter f$10;
    public final /* synthetic */ ArrayList f$11;
    public final /* synthetic */ TextView f$12;
    public final /* synthetic */ CRMResponseListener f$13;

    /**
     * Three TextView, two StringBuilder and two AdminSetting parameters are told apart only by
     * position. Keep this order in step with the target's parameter list.
     */
    public ClientSourceSelectionClientNameClickListener(List list, Context context, TextView textView, StringBuilder sb, TextView textView2, StringBuilder sb2, AdminSetting adminSetting, int i, AdminSetting adminSetting2, View view, ArrayAdapter arrayAdapter, ArrayList arrayList, TextView textView3, CRMResponseListener cRMResponseListener) {
        this.f$0 = list;
        this.f$1 = context;
        this.f$2 = textView;
        this.f$3 = sb;
        this.f$4 = textView2;
        this.f$5 = sb2;
        this.f$6 = adminSetting;
        this.f$7 = i;
        this.f$8 = adminSetting2;
        this.f$9 = view;
        this.f$10 = arrayAdapter;
        this.f$11 = arrayList;
        this.f$12 = textView3;
        this.f$13 = cRMResponseListener;
    }

    @Override
    public final void onClick(View view) {
        // Mutable fields (StringBuilders, list, adapter) are read at click time, not at
        // construction.
        DialogUtilOrderSale.onClientSourceSelectionClientNameClick(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, view);
    }
}
