/*
 * Connects the place-order dialog's submit button to DialogUtilOrderSale.onPlaceOrderSubmitClick.
 * onClick forwards every stored field in constructor order and appends the clicked view. No state
 * is checked or changed here. The fields mix live objects read at click time (ID builders, lists,
 * map, text fields, radio groups, spinner, intent) with values fixed at construction: the int
 * orderType and the String isCallOnlyOrder. Any change to the parameter list must be made in three
 * matching places: the fields, the constructor and the forwarding call.
 */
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
    public final Context context;
    /**
     * clientID, sourceID and clientTypeValue are StringBuilders shared by reference. Edits made by
     * other listeners, such as the client-name click handlers in this package, are visible when
     * submit is pressed.
     */
    public final StringBuilder clientID;
    public final StringBuilder sourceID;
    public final List clientNameList;
    public final List sourceNameList;
    public final ArrayList divisionList;
    public final View divisionLayout;
    public final AdminSetting divisionWiseProduct;
    public final EditText billNo;
    /**
     * orderType is copied at construction. A different order type chosen later reaches the handler
     * only through orderTypeRadioGroup, not through this int.
     */
    public final int orderType;
    /**
     * This is a raw Map, so no key or value types are enforced here. Entries added to it after
     * construction are visible at click time because only the reference is stored.
     */
    public final Map map;
    public final AdminSetting saleOrderPunchOnline;
    public final View sourceLayout;
    public final EditText remark;
    public final EditText orderBy;
    public final EditText info3;
    public final AdminSetting showAllDivisionProduct;
    public final RadioGroup orderTypeRadioGroup;
    public final AdminSetting orderByImage;
    public final OnDialogClick onDialogClick;
    public final StringBuilder clientTypeValue;
    public final RadioGroup orderModeRadioGroup;
    /**
     * categoryList is a raw List forwarded as is. Its contents are read by the handler, not by
     * this class.
     */
    public final List categoryList;
    public final Dialog dialog;
    public final View orderModeLayout;
    public final Spinner divisionSpinner;
    public final TextView multiSelectTextView;
    /**
     * The Intent is kept by reference, so extras put on it after the listener is built are still
     * seen by the handler.
     */
    public final Intent intent;
    /**
     * isCallOnlyOrder is a String, not a boolean, so the handler decides how to read its text. A
     * null passed in is forwarded unchanged.
     */
    public final String isCallOnlyOrder;
    public final Fragment fragment;

    /**
     * This constructor takes thirty parameters, several of the same type: three AdminSettings,
     * four EditTexts, two RadioGroups and three StringBuilders. A swapped pair still compiles, so
     * the call site must follow this exact order.
     */
    public PlaceOrderSubmitClickListener(Context context, StringBuilder clientID, StringBuilder sourceID, List clientNameList, List sourceNameList, ArrayList divisionList, View divisionLayout, AdminSetting divisionWiseProduct, EditText billNo, int orderType, Map map, AdminSetting saleOrderPunchOnline, View sourceLayout, EditText remark, EditText orderBy, EditText info3, AdminSetting showAllDivisionProduct, RadioGroup orderTypeRadioGroup, AdminSetting orderByImage, OnDialogClick onDialogClick, StringBuilder clientTypeValue, RadioGroup orderModeRadioGroup, List categoryList, Dialog dialog, View orderModeLayout, Spinner divisionSpinner, TextView multiSelectTextView, Intent intent, String isCallOnlyOrder, Fragment fragment) {
        this.context = context;
        this.clientID = clientID;
        this.sourceID = sourceID;
        this.clientNameList = clientNameList;
        this.sourceNameList = sourceNameList;
        this.divisionList = divisionList;
        this.divisionLayout = divisionLayout;
        this.divisionWiseProduct = divisionWiseProduct;
        this.billNo = billNo;
        this.orderType = orderType;
        this.map = map;
        this.saleOrderPunchOnline = saleOrderPunchOnline;
        this.sourceLayout = sourceLayout;
        this.remark = remark;
        this.orderBy = orderBy;
        this.info3 = info3;
        this.showAllDivisionProduct = showAllDivisionProduct;
        this.orderTypeRadioGroup = orderTypeRadioGroup;
        this.orderByImage = orderByImage;
        this.onDialogClick = onDialogClick;
        this.clientTypeValue = clientTypeValue;
        this.orderModeRadioGroup = orderModeRadioGroup;
        this.categoryList = categoryList;
        this.dialog = dialog;
        this.orderModeLayout = orderModeLayout;
        this.divisionSpinner = divisionSpinner;
        this.multiSelectTextView = multiSelectTextView;
        this.intent = intent;
        this.isCallOnlyOrder = isCallOnlyOrder;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The arguments match the constructor order, then the clicked view, for thirty-one in
        // total.
        DialogUtilOrderSale.onPlaceOrderSubmitClick(this.context, this.clientID, this.sourceID, this.clientNameList, this.sourceNameList, this.divisionList, this.divisionLayout, this.divisionWiseProduct, this.billNo, this.orderType, this.map, this.saleOrderPunchOnline, this.sourceLayout, this.remark, this.orderBy, this.info3, this.showAllDivisionProduct, this.orderTypeRadioGroup, this.orderByImage, this.onDialogClick, this.clientTypeValue, this.orderModeRadioGroup, this.categoryList, this.dialog, this.orderModeLayout, this.divisionSpinner, this.multiSelectTextView, this.intent, this.isCallOnlyOrder, this.fragment, view);
    }
}
