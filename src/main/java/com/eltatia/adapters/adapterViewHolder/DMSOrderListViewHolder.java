/*
 * Keeps the views of an order row that covers order, sale and billing details: id, date and time
 * labels, amount and count labels, call and message targets for the ordering person and another
 * contact, share, print and action controls, and two GifImageViews for timeline and tracking. The
 * constructor resolves each reference once from the inflated row, so binding only reads fields.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.utils.GifImageView;
import com.eltatia.utils.NumberProgressBar;

public class DMSOrderListViewHolder extends RecyclerView.ViewHolder {
    public TextView orderId,orderRemark, orderDate,
            payWithOtp, totalAmt, client_name,
            order_date, no_of_products, client_type,
            order_by, rh_name,
            beat_name, orderStatus, noOfProducts, order_amount, sale_date_time,
            no_of_sale_item, sale_amount, no_of_text;

    /**
     * These are plain View fields, so the layout may use any widget for these click targets and
     * sections; callers need a cast only for widget-specific methods.
     */
    public View rh_whats_app, odr_by_call, odr_by_whats_app, shareWhatsApp,orderImage, receive,sharePdf,convertOrder,editOrder,ll_beat,ll_rh,ll_order_by,ll_sale_item_amount,ll_sale_items,ll_billing_id,ll_sale_amount,sharepdfBill,rh_call,previousTargetLayout,cancelOrder;
    public RelativeLayout ll_amount;
    public TextView mrpAmount,order_time;
    public View viewDetailsProduct,viewDetailsProductBilling;
    public View orderStatusLayout, parentDmsView;
    public GifImageView orderTracking;
    public TextView remAmt,schemeDiscountHeader,returnOrder,schemeDiscountValue,schemeFreeQuantityHeader,schemeFreeQuantity,linkImage,sourcrCountDetails,payment;
    public NumberProgressBar receiveProgressBar;
    public TextView receiveTitle,billing_id,schemeTitle,schemeTitleHeader,orderStatusSubmitButton;
    public Spinner orderStatusSpinner;
    public TextView orderPercentageDiscount, orderPercentageDiscountHeader, orderCashDiscount, orderCashDiscountHeader;
    public GifImageView orderTimeline;
    public Button printOrder, action;

    public DMSOrderListViewHolder(View view) {
        super(view);
        // ll_amount is cast to RelativeLayout, so R.id.ll_amount must be a RelativeLayout or a
        // subclass in the row layout, or construction throws.
        ll_amount = (RelativeLayout) view.findViewById(R.id.ll_amount);
        // no_of_text uses the generic findViewById with no explicit cast, so its TextView type
        // comes from the field declaration.
        no_of_text =  view.findViewById(R.id.no_of_text);
        orderId = (TextView) view.findViewById(R.id.order_id);
        // orderDate and order_date both look up R.id.order_date, so they are two handles on one
        // TextView and the last write through either one is what shows.
        orderDate = (TextView) view.findViewById(R.id.order_date);
        // totalAmt and order_amount both resolve R.id.order_amount, so setting either one changes
        // the same label.
        totalAmt = (TextView) view.findViewById(R.id.order_amount);
        client_name = (TextView) view.findViewById(R.id.client_name);
        order_date = (TextView) view.findViewById(R.id.order_date);
        // noOfProducts and no_of_products share R.id.no_of_products and point at the same
        // TextView.
        noOfProducts = (TextView) view.findViewById(R.id.no_of_products);
        order_time = (TextView) view.findViewById(R.id.order_time);
        client_type = (TextView) view.findViewById(R.id.client_type);
        order_by = (TextView) view.findViewById(R.id.order_by);
        odr_by_whats_app = view.findViewById(R.id.odr_by_whats_app);
        odr_by_call = view.findViewById(R.id.odr_by_call);
        rh_name = (TextView) view.findViewById(R.id.rh_name);
        orderImage = view.findViewById(R.id.show_order_image);
        rh_whats_app = view.findViewById(R.id.rh_whats_app);
        // printOrder and action are cast to Button, so a different widget type under these ids
        // makes the constructor throw ClassCastException.
        printOrder = (Button) view.findViewById(R.id.print_order);
        shareWhatsApp = view.findViewById(R.id.share_whats_app);
        rh_call = view.findViewById(R.id.rh_call);
        orderStatus = (TextView) view.findViewById(R.id.order_status);
        beat_name = (TextView) view.findViewById(R.id.beat_name);
        orderStatusLayout = view.findViewById(R.id.order_status_layout);
        no_of_products = (TextView) view.findViewById(R.id.no_of_products);
        order_amount = (TextView) view.findViewById(R.id.order_amount);
        sale_date_time = (TextView) view.findViewById(R.id.sale_date_time);
        no_of_sale_item = (TextView) view.findViewById(R.id.no_of_sale_item);
        sale_amount = (TextView) view.findViewById(R.id.sale_amount);
        action = (Button) view.findViewById(R.id.action);
        viewDetailsProduct = view.findViewById(R.id.view_details);
        ll_beat = view.findViewById(R.id.ll_beat);
        parentDmsView = view.findViewById(R.id.parent_dms_view);
        ll_rh = view.findViewById(R.id.ll_rh);
        ll_order_by = view.findViewById(R.id.ll_order_by);
        sharePdf = view.findViewById(R.id.share_whats_app_pdf);
        ll_sale_item_amount = view.findViewById(R.id.ll_sale_item_amount);
        ll_sale_items = view.findViewById(R.id.ll_sale_items);
        ll_sale_amount = view.findViewById(R.id.ll_sale_amount);
        ll_billing_id = view.findViewById(R.id.ll_billing_id);
        billing_id = (TextView) view.findViewById(R.id.billing_id);
        sharepdfBill = view.findViewById(R.id.share_whats_app_pdf_bill);
        viewDetailsProductBilling=view.findViewById(R.id.billing_details);
        // The id is spelled oreder_timeline and must match the layout exactly. GifImageView comes
        // from this app's utils package, and the cast requires the widget to be that type.
        orderTimeline = (GifImageView)view.findViewById(R.id.oreder_timeline);
        orderTracking = (GifImageView)view.findViewById(R.id.order_tracking);
    }
}
