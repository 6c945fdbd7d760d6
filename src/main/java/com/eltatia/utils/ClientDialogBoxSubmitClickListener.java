/*
 * Connects the client dialog's submit button to DialogUtilOrderSale.onClientDialogBoxSubmitClick,
 * carrying form views, text builders, a DAO and the dialog captured at construction. Nothing is
 * read, checked or changed here. onClick passes each stored field straight through in the
 * constructor's order and adds the clicked view as the final argument. Because every field is a
 * final reference set once, each click forwards the current contents of the views and builders,
 * not a snapshot taken when the listener was made.
 */
package com.eltatia.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;

import java.util.List;

/**
 * Click listener that forwards twenty-three stored values and the clicked view to
 * DialogUtilOrderSale.onClientDialogBoxSubmitClick. It keeps the dialog, button, spinner and
 * views reachable while it is held.
 */
public final class ClientDialogBoxSubmitClickListener implements View.OnClickListener {
    public final Context context;
    /**
     * clientID, distributorID, clientTypeValue, distributorTypeValue and orderTypeName are
     * StringBuilders held by reference. Whatever other handlers append or reset in them before the
     * click is what the submit handler receives. A builder that is still empty at click time is
     * passed on unchanged.
     */
    public final StringBuilder clientID;
    public final List clientNameList;
    public final TextView clientName;
    public final StringBuilder distributorID;
    public final TextView distributorName;
    public final AdminSetting divisionWiseProduct;
    public final StringBuilder clientTypeValue;
    public final EditText invoice;
    public final TextView billDate;
    public final View billDateLayout;
    public final StringBuilder distributorTypeValue;
    public final TextView stockInReturnDate;
    /**
     * The database access object is forwarded as is. This class never calls it, so any threading
     * rules for its queries belong to the handler.
     */
    public final GeneralDao generalDao;
    public final StringBuilder orderTypeName;
    public final TextView remark;
    public final EditText remarkEditText;
    public final TextView headerTextView;
    public final View divisionLayout;
    public final Spinner divisionSpinner;
    public final TextView multiSelectTextView;
    /**
     * The button field and the clicked view are both forwarded. Nothing here checks that they are
     * the same object, so the handler gets them as two separate arguments.
     */
    public final Button submit;
    public final Dialog dialog;

    /**
     * Many parameters share a type: seven TextViews, five StringBuilders and two EditTexts. A
     * caller that swaps two of them still compiles, and the handler then reads the wrong view or
     * builder. The parameter list, the assignments and the forwarding call must stay in the same
     * order.
     */
    public ClientDialogBoxSubmitClickListener(Context context, StringBuilder clientID, List clientNameList, TextView clientName, StringBuilder distributorID, TextView distributorName, AdminSetting divisionWiseProduct, StringBuilder clientTypeValue, EditText invoice, TextView billDate, View billDateLayout, StringBuilder distributorTypeValue, TextView stockInReturnDate, GeneralDao generalDao, StringBuilder orderTypeName, TextView remark, EditText remarkEditText, TextView headerTextView, View divisionLayout, Spinner divisionSpinner, TextView multiSelectTextView, Button submit, Dialog dialog) {
        this.context = context;
        this.clientID = clientID;
        this.clientNameList = clientNameList;
        this.clientName = clientName;
        this.distributorID = distributorID;
        this.distributorName = distributorName;
        this.divisionWiseProduct = divisionWiseProduct;
        this.clientTypeValue = clientTypeValue;
        this.invoice = invoice;
        this.billDate = billDate;
        this.billDateLayout = billDateLayout;
        this.distributorTypeValue = distributorTypeValue;
        this.stockInReturnDate = stockInReturnDate;
        this.generalDao = generalDao;
        this.orderTypeName = orderTypeName;
        this.remark = remark;
        this.remarkEditText = remarkEditText;
        this.headerTextView = headerTextView;
        this.divisionLayout = divisionLayout;
        this.divisionSpinner = divisionSpinner;
        this.multiSelectTextView = multiSelectTextView;
        this.submit = submit;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogUtilOrderSale.onClientDialogBoxSubmitClick(this.context, this.clientID, this.clientNameList, this.clientName, this.distributorID, this.distributorName, this.divisionWiseProduct, this.clientTypeValue, this.invoice, this.billDate, this.billDateLayout, this.distributorTypeValue, this.stockInReturnDate, this.generalDao, this.orderTypeName, this.remark, this.remarkEditText, this.headerTextView, this.divisionLayout, this.divisionSpinner, this.multiSelectTextView, this.submit, this.dialog, view);
    }
}
