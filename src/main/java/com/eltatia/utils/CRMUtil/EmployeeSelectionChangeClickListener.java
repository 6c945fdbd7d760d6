/*
 * Connects an employee-selection dialog to a click on a view. The constructor keeps the given
 * references as they are, without copying, so changes other code makes to the lists or the set are
 * visible when the click happens.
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
 * Click listener that hands its eleven captured values to
 * CRMDynamicView.onEmployeeSelectionChangeClick. The values are fixed when the listener is
 * built, so every click works on the same lists, dialog and set.
 */
public final class EmployeeSelectionChangeClickListener implements View.OnClickListener {
    public final ImageView changeView;
    public final ArrayList employeeList;
    public final RecyclerView recyclerView;
    public final ArrayList allEmployeeList;
    public final ArrayList parentEmployeeList;
    public final Context context;
    public final List designationList;
    public final Dialog dialog;
    public final int isSubmitVisible;
    public final OnDialogClick onDialogClick;
    public final HashSet selectedEmployees;

    /**
     * No argument is checked for null, and the raw collection types mean element types are not
     * checked here.
     */
    public EmployeeSelectionChangeClickListener(ImageView changeView, ArrayList employeeList, RecyclerView recyclerView, ArrayList allEmployeeList, ArrayList parentEmployeeList, Context context, List designationList, Dialog dialog, int isSubmitVisible, OnDialogClick onDialogClick, HashSet selectedEmployees) {
        this.changeView = changeView;
        this.employeeList = employeeList;
        this.recyclerView = recyclerView;
        this.allEmployeeList = allEmployeeList;
        this.parentEmployeeList = parentEmployeeList;
        this.context = context;
        this.designationList = designationList;
        this.dialog = dialog;
        this.isSubmitVisible = isSubmitVisible;
        this.onDialogClick = onDialogClick;
        this.selectedEmployees = selectedEmployees;
    }

    @Override
    public final void onClick(View view) {
        // Passes both the stored changeView and the view that was actually clicked, which need not
        // be the same object; isSubmitVisible is passed on unchanged as an int.
        CRMDynamicView.onEmployeeSelectionChangeClick(this.changeView, this.employeeList, this.recyclerView, this.allEmployeeList, this.parentEmployeeList, this.context, this.designationList, this.dialog, this.isSubmitVisible, this.onDialogClick, this.selectedEmployees, view);
    }
}
