/*
 * Routes a click on the client-name view of the place-order dialog to
 * DialogUtilOrderSale.onPlaceOrderClientNameClick, forwarding twenty-two stored values and the
 * clicked view. Its fields cover both the client and the source side of the order: names, ID
 * builders, the bill number and info3 inputs, admin settings and division state. onClick runs no
 * logic of its own. The only rule it keeps is that the forwarding order matches the constructor.
 */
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
    public final List clientNameList;
    public final Context context;
    public final TextView clientName;
    /**
     * title and flag are Strings fixed at construction. Since String is immutable, every click
     * forwards the same text no matter what the caller does afterwards.
     */
    public final String title;
    public final TextView sourceName;
    /**
     * sourceID and clientID are mutable builders shared by reference. The handler sees whatever
     * they contain at click time, including an empty builder if nothing was written yet.
     */
    public final StringBuilder sourceID;
    public final EditText billNo;
    public final EditText info3;
    /**
     * Both ints, sourceRequestCode and countDivision, are copied when the listener is built. Later
     * changes in the caller never reach this listener.
     */
    public final int sourceRequestCode;
    public final AdminSetting partyToShipForShipingAddress;
    public final CRMResponseListener crmResponseListener;
    public final String flag;
    /**
     * This is a raw List, as is clientNameList, so the compiler checks no element type. The
     * handler must know what the list holds, and a wrong element type shows up only when it is
     * read.
     */
    public final List sourceNameList;
    public final TextView headerTextView;
    public final StringBuilder clientID;
    public final AdminSetting divisionWiseProduct;
    public final int countDivision;
    public final AdminSetting showAllDivisionProduct;
    public final View divisionLayout;
    public final ArrayAdapter adapter;
    public final ArrayList divisionList;
    public final TextView multiSelectTextView;

    /**
     * Two String parameters, title and flag, and three AdminSetting parameters all compile in each
     * other's positions. A swapped argument at the call site gives no error and silently changes
     * what the handler receives.
     */
    public PlaceOrderClientNameClickListener(List clientNameList, Context context, TextView clientName, String title, TextView sourceName, StringBuilder sourceID, EditText billNo, EditText info3, int sourceRequestCode, AdminSetting partyToShipForShipingAddress, CRMResponseListener crmResponseListener, String flag, List sourceNameList, TextView headerTextView, StringBuilder clientID, AdminSetting divisionWiseProduct, int countDivision, AdminSetting showAllDivisionProduct, View divisionLayout, ArrayAdapter adapter, ArrayList divisionList, TextView multiSelectTextView) {
        this.clientNameList = clientNameList;
        this.context = context;
        this.clientName = clientName;
        this.title = title;
        this.sourceName = sourceName;
        this.sourceID = sourceID;
        this.billNo = billNo;
        this.info3 = info3;
        this.sourceRequestCode = sourceRequestCode;
        this.partyToShipForShipingAddress = partyToShipForShipingAddress;
        this.crmResponseListener = crmResponseListener;
        this.flag = flag;
        this.sourceNameList = sourceNameList;
        this.headerTextView = headerTextView;
        this.clientID = clientID;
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
        // The clicked view is appended after multiSelectTextView, making twenty-three arguments in
        // the constructor's order.
        DialogUtilOrderSale.onPlaceOrderClientNameClick(this.clientNameList, this.context, this.clientName, this.title, this.sourceName, this.sourceID, this.billNo, this.info3, this.sourceRequestCode, this.partyToShipForShipingAddress, this.crmResponseListener, this.flag, this.sourceNameList, this.headerTextView, this.clientID, this.divisionWiseProduct, this.countDivision, this.showAllDivisionProduct, this.divisionLayout, this.adapter, this.divisionList, this.multiSelectTextView, view);
    }
}
