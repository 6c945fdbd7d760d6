package com.eltatia.utils.CRMUtil;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.interfaces.OnDialogClick;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Click listener that hands its eleven captured values to
 * CRMDynamicView._lambda$showEmployeeSelectionPopup$35. The values are fixed when the listener is
 * built, so every click works on the same lists, dialog and set.
 */
public final class EmployeeSelectionChangeClickListener implements View.OnClickListener {
    public final ImageView f$0;
    public final ArrayList f$1;
    public final RecyclerView f$2;
    public final ArrayList f$3;
    public final ArrayList f$4;
    public final Context f$5;
    public final List f$6;
    public final Dialog f$7;
    public final int f$8;
    public final OnDialogClick f$9;
    public final HashSet f$10;

    public EmployeeSelectionChangeClickListener(ImageView imageView, ArrayList arrayList, RecyclerView recyclerView, ArrayList arrayList2, ArrayList arrayList3, Context context, List list, Dialog dialog, int i, OnDialogClick onDialogClick, HashSet hashSet) {
        this.f$0 = imageView;
        this.f$1 = arrayList;
        this.f$2 = recyclerView;
        this.f$3 = arrayList2;
        this.f$4 = arrayList3;
        this.f$5 = context;
        this.f$6 = list;
        this.f$7 = dialog;
        this.f$8 = i;
        this.f$9 = onDialogClick;
        this.f$10 = hashSet;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go in field order, ImageView first. This must match the target method's
        // parameter order exactly.
        CRMDynamicView._lambda$showEmployeeSelectionPopup$35(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, view);
    }
}
