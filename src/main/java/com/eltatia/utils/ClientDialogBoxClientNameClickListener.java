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
 * Click listener that forwards thirteen stored values and the clicked view to
 * DialogUtilOrderSale.onClientDialogBoxClientNameClick.
 */
public final class ClientDialogBoxClientNameClickListener implements View.OnClickListener {
    public final /* synthetic */ List f$0;
    public final /* synthetic */ Context f$1;
    public final /* synthetic */ TextView f$2;
    public final /* synthetic */ StringBuilder f$3;
    public final /* synthetic */ StringBuilder f$4;
    public final /* synthetic */ CRMResponseListener f$5;
    public final /* synthetic */ AdminSetting f$6;
    public final /* synthetic */ int f$7;
    public final /* synthetic */ AdminSetting f$8;
    public final /* synthetic */ View f$9;
    public final /* synthetic */ ArrayAdapter f$10;
    public final /* synthetic */ ArrayList f$11;
    public final /* synthetic */ TextView f$12;

    /**
     * The CRMResponseListener sits sixth here, not last as in the similar listener for
     * showClientSourceSelection. Copying argument lists between the two would misplace it. The two
     * StringBuilder and two AdminSetting slots differ only by position.
     */
    public ClientDialogBoxClientNameClickListener(List list, Context context, TextView textView, StringBuilder sb, StringBuilder sb2, CRMResponseListener cRMResponseListener, AdminSetting adminSetting, int i, AdminSetting adminSetting2, View view, ArrayAdapter arrayAdapter, ArrayList arrayList, TextView textView2) {
        this.f$0 = list;
        this.f$1 = context;
        this.f$2 = textView;
        this.f$3 = sb;
        this.f$4 = sb2;
        this.f$5 = cRMResponseListener;
        this.f$6 = adminSetting;
        this.f$7 = i;
        this.f$8 = adminSetting2;
        this.f$9 = view;
        this.f$10 = arrayAdapter;
        this.f$11 = arrayList;
        this.f$12 = textView2;
    }

    @Override
    public final void onClick(View view) {
        // The int is the value captured at construction, and the click view is passed last.
        DialogUtilOrderSale.onClientDialogBoxClientNameClick(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, view);
    }
}
