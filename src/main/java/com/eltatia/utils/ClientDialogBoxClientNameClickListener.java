/*
 * Routes a click on the client-name view of the client dialog to the static
 * DialogUtilOrderSale.onClientDialogBoxClientNameClick, passing along state captured when the
 * listener was built. The constructor only stores its thirteen arguments. onClick reads them at
 * click time and hands them over with the clicked view, so no work happens here beyond that one
 * forwarding call.
 */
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
    public final List clientNameList;
    public final Context context;
    public final TextView clientName;
    /**
     * clientID and distributorID are kept by reference, not copied. Whatever the handler or other
     * code writes into these builders after construction is what the next click passes on, so they
     * act as shared mutable slots across clicks.
     */
    public final StringBuilder clientID;
    public final StringBuilder distributorID;
    public final CRMResponseListener crmResponseListener;
    public final AdminSetting divisionWiseProduct;
    /**
     * This int is copied when the listener is built. If the caller later changes its own count,
     * this listener still forwards the old number.
     */
    public final int countDivision;
    public final AdminSetting showAllDivisionProduct;
    public final View divisionLayout;
    public final ArrayAdapter adapter;
    public final ArrayList divisionList;
    public final TextView multiSelectTextView;

    public ClientDialogBoxClientNameClickListener(List clientNameList, Context context, TextView clientName, StringBuilder clientID, StringBuilder distributorID, CRMResponseListener crmResponseListener, AdminSetting divisionWiseProduct, int countDivision, AdminSetting showAllDivisionProduct, View divisionLayout, ArrayAdapter adapter, ArrayList divisionList, TextView multiSelectTextView) {
        this.clientNameList = clientNameList;
        this.context = context;
        this.clientName = clientName;
        this.clientID = clientID;
        this.distributorID = distributorID;
        this.crmResponseListener = crmResponseListener;
        this.divisionWiseProduct = divisionWiseProduct;
        this.countDivision = countDivision;
        this.showAllDivisionProduct = showAllDivisionProduct;
        this.divisionLayout = divisionLayout;
        this.adapter = adapter;
        this.divisionList = divisionList;
        this.multiSelectTextView = multiSelectTextView;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go out in the same order as the constructor parameters, with the clicked view
        // appended last. Reordering either list without the other would hand the handler
        // mismatched values.
        DialogUtilOrderSale.onClientDialogBoxClientNameClick(this.clientNameList, this.context, this.clientName, this.clientID, this.distributorID, this.crmResponseListener, this.divisionWiseProduct, this.countDivision, this.showAllDivisionProduct, this.divisionLayout, this.adapter, this.divisionList, this.multiSelectTextView, view);
    }
}
