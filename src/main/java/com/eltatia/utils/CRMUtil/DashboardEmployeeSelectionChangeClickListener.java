/*
 * Holds eleven values captured when the listener is created, and on each click hands them, with
 * the clicked view, to CRMDynamicView.onDashboardEmployeeSelectionChangeClick. The class has no
 * logic of its own, so every click of one listener passes the same objects.
 */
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
 * Click listener for the dashboard employee popup. It has the same eleven captured values as the
 * employee popup listener, except that the first two are in the opposite order.
 */
public final class DashboardEmployeeSelectionChangeClickListener implements View.OnClickListener {
    /**
     * The fields are final, so the references can't be reassigned, but the collections they point
     * to stay mutable.
     */
    public final ArrayList finalEmployeeList;
    public final ImageView changeView;
    public final RecyclerView recyclerView;
    public final ArrayList employeeList;
    public final ArrayList childrenEmployeeList;
    public final Context context;
    public final List designationList;
    public final Dialog alertDialog;
    public final int isSubmitVisible;
    public final OnDialogClick onDialogClick;
    /**
     * As a HashSet, empIDs holds each ID at most once; adding a duplicate leaves it unchanged.
     */
    public final HashSet empIDs;

    /**
     * Each argument is kept as the same reference, not a copy, so changes made elsewhere to these
     * lists, the set or the dialog are seen on the next click.
     */
    public DashboardEmployeeSelectionChangeClickListener(ArrayList finalEmployeeList, ImageView changeView, RecyclerView recyclerView, ArrayList employeeList, ArrayList childrenEmployeeList, Context context, List designationList, Dialog alertDialog, int isSubmitVisible, OnDialogClick onDialogClick, HashSet empIDs) {
        this.finalEmployeeList = finalEmployeeList;
        this.changeView = changeView;
        this.recyclerView = recyclerView;
        this.employeeList = employeeList;
        this.childrenEmployeeList = childrenEmployeeList;
        this.context = context;
        this.designationList = designationList;
        this.alertDialog = alertDialog;
        this.isSubmitVisible = isSubmitVisible;
        this.onDialogClick = onDialogClick;
        this.empIDs = empIDs;
    }

    @Override
    public final void onClick(View view) {
        // Here finalEmployeeList comes first and changeView second. Swapping them would not match
        // onDashboardEmployeeSelectionChangeClick.
        CRMDynamicView.onDashboardEmployeeSelectionChangeClick(this.finalEmployeeList, this.changeView, this.recyclerView, this.employeeList, this.childrenEmployeeList, this.context, this.designationList, this.alertDialog, this.isSubmitVisible, this.onDialogClick, this.empIDs, view);
    }
}
