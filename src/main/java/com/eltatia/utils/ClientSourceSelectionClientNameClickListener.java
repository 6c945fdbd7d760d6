/*
 * Routes a click on the client-name view of the client-source selection to
 * DialogUtilOrderSale.onClientSourceSelectionClientNameClick, forwarding the fourteen values the
 * constructor stored. Compared with ClientDialogBoxClientNameClickListener, it also carries the
 * distributorName TextView and takes crmResponseListener as its last parameter instead of the
 * sixth. onClick does nothing beyond that one call, with the clicked view appended.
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
 * Click listener that forwards fourteen stored values and the clicked view to
 * DialogUtilOrderSale.onClientSourceSelectionClientNameClick.
 */
public final class ClientSourceSelectionClientNameClickListener implements View.OnClickListener {
    public final List clientNameList;
    public final Context context;
    public final TextView clientName;
    /**
     * clientID and distributorID are shared StringBuilders, not copies. Text written into them by
     * other code after construction reaches the handler on the next click.
     */
    public final StringBuilder clientID;
    public final TextView distributorName;
    public final StringBuilder distributorID;
    public final AdminSetting divisionWiseProduct;
    /**
     * This int is copied at construction. Later changes in the caller do not affect what is
     * forwarded.
     */
    public final int countDivision;
    public final AdminSetting showAllDivisionProduct;
    public final View divisionLayout;
    public final ArrayAdapter adapter;
    public final ArrayList divisionList;
    public final TextView multiSelectTextView;
    /**
     * This field is stored and passed last, in a different position from the client-dialog
     * listener. Callers porting code between the two must move the argument.
     */
    public final CRMResponseListener crmResponseListener;

    public ClientSourceSelectionClientNameClickListener(List clientNameList, Context context, TextView clientName, StringBuilder clientID, TextView distributorName, StringBuilder distributorID, AdminSetting divisionWiseProduct, int countDivision, AdminSetting showAllDivisionProduct, View divisionLayout, ArrayAdapter adapter, ArrayList divisionList, TextView multiSelectTextView, CRMResponseListener crmResponseListener) {
        this.clientNameList = clientNameList;
        this.context = context;
        this.clientName = clientName;
        this.clientID = clientID;
        this.distributorName = distributorName;
        this.distributorID = distributorID;
        this.divisionWiseProduct = divisionWiseProduct;
        this.countDivision = countDivision;
        this.showAllDivisionProduct = showAllDivisionProduct;
        this.divisionLayout = divisionLayout;
        this.adapter = adapter;
        this.divisionList = divisionList;
        this.multiSelectTextView = multiSelectTextView;
        this.crmResponseListener = crmResponseListener;
    }

    @Override
    public final void onClick(View view) {
        // The forwarding order mirrors the constructor, and the clicked view is added as the
        // fifteenth argument.
        DialogUtilOrderSale.onClientSourceSelectionClientNameClick(this.clientNameList, this.context, this.clientName, this.clientID, this.distributorName, this.distributorID, this.divisionWiseProduct, this.countDivision, this.showAllDivisionProduct, this.divisionLayout, this.adapter, this.divisionList, this.multiSelectTextView, this.crmResponseListener, view);
    }
}
