/*
 * Caches every widget of one order card: ID, date and amounts, discount and scheme figures, status
 * controls, a receive progress bar, and action views for sharing, printing, paying, editing,
 * cancelling and returning. All lookups run once in the constructor, and the adapter then fills
 * text and wires actions for each order on every bind. The holder is recycled across orders, so
 * visibility, text and spinner selection set for one order remain until they are bound again.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.utils.NumberProgressBar;

public class MyProductOrderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fields typed View accept any widget in the layout. Only those typed TextView, Spinner or
     * NumberProgressBar require that class at their ID.
     */
    public View shareEmailPdf;
    public TextView orderId;
    public TextView orderDate;
    public TextView totalAmt;

    public TextView paidAmt;
    public TextView remAmt;
    public TextView noOfProducts;
    public TextView viewDetailsProduct;
    public TextView payment;
    public TextView linkImage;
    public TextView returnOrder;
    public View previousTargetLayout;
    public View convertOrder;
    public View orderImage;
    public View receive;
    public View printOrder;
    public View shareWhatsApp;

    public View cancelOrder;
    public TextView orderStatus;
    public TextView orderRemark;
    public View orderStatusLayout;
    public TextView orderStatusSubmitButton;
    /**
     * A Spinner keeps its selection when the holder is reused, so each bind has to set it or the
     * previous order's status stays visible.
     */
    public Spinner orderStatusSpinner;
    public NumberProgressBar receiveProgressBar;

    public View sharePdf;
    public TextView sourcrCountDetails;
    public TextView receiveTitle;

   /**
    * Each discount and scheme figure is held as a header and value pair of separate TextViews, so
    * label and number can be set or hidden independently.
    */
   public TextView orderPercentageDiscountHeader,orderPercentageDiscount;
   public TextView orderCashDiscountHeader,orderCashDiscount;
    public TextView schemeTitleHeader,schemeTitle;
    public TextView schemeFreeQuantityHeader,schemeFreeQuantity;
    public TextView schemeDiscountHeader,schemeDiscountValue;

    public TextView editOrder;
    public TextView payWithOtp;
   public TextView mrpAmount;
    public View openScratchCard;

    public MyProductOrderViewHolder(View view) {
        super(view);

        shareEmailPdf = view.findViewById(R.id.share_email_pdf);
        // The explicit TextView casts and the later uncast lookups behave alike: a different
        // widget type at that ID fails with ClassCastException when the holder is built.
        orderId = (TextView) view.findViewById(R.id.order_id);
        orderDate = (TextView) view.findViewById(R.id.order_date);
        totalAmt = (TextView) view.findViewById(R.id.order_amount);

        paidAmt = (TextView) view.findViewById(R.id.paid_amount);
        remAmt = (TextView) view.findViewById(R.id.rem_amount);
        noOfProducts = (TextView) view.findViewById(R.id.no_of_products);
        // Here R.id.view_details is a TextView, while FieldActivityViewHolder holds an ImageView
        // under the same ID in its own layout.
        viewDetailsProduct = (TextView) view.findViewById(R.id.view_details);
        payment = (TextView) view.findViewById(R.id.payment);
        linkImage = (TextView) view.findViewById(R.id.link_image);
        returnOrder = (TextView) view.findViewById(R.id.return_order);
        previousTargetLayout = view.findViewById(R.id.previous_main_layout);
        convertOrder = view.findViewById(R.id.convert_to_order);
        orderImage = view.findViewById(R.id.show_order_image);
        receive = view.findViewById(R.id.receive);
        printOrder = view.findViewById(R.id.print_order);
        // shareWhatsApp, sharePdf (read from R.id.share_whats_app_pdf) and shareEmailPdf are three
        // separate share views with their own IDs.
        shareWhatsApp = view.findViewById(R.id.share_whats_app);
        cancelOrder = view.findViewById(R.id.cancel_order);

        orderStatus =  view.findViewById(R.id.order_status);
        orderRemark =  view.findViewById(R.id.order_remark);
        orderStatusLayout = view.findViewById(R.id.order_status_layout);
        // Taken from R.id.submit_status as a TextView, so the submit action is wired through a
        // TextView, not a Button.
        orderStatusSubmitButton =  view.findViewById(R.id.submit_status);
        orderStatusSpinner =  view.findViewById(R.id.spinner_order_status);

        receiveProgressBar =  view.findViewById(R.id.received_progress);
        sharePdf= view.findViewById(R.id.share_whats_app_pdf);
        sourcrCountDetails =  view.findViewById(R.id.order_source_counter);

        receiveTitle =  view.findViewById(R.id.receive_title);

        orderPercentageDiscountHeader =  view.findViewById(R.id.order_per_discount_header);
        orderPercentageDiscount =  view.findViewById(R.id.order_per_discount);
        orderCashDiscountHeader =  view.findViewById(R.id.order_cash_discount_header);
        orderCashDiscount =  view.findViewById(R.id.order_cash_discount);
        schemeTitleHeader = view.findViewById(R.id.scheme_title_header);
        schemeTitle =  view.findViewById(R.id.scheme_title);
        schemeFreeQuantityHeader =  view.findViewById(R.id.scheme_free_quantity_header);
        schemeFreeQuantity =  view.findViewById(R.id.scheme_free_quantity);
        schemeDiscountHeader =  view.findViewById(R.id.scheme_discount_header);
        schemeDiscountValue =  view.findViewById(R.id.scheme_discount_amount);

        editOrder =  view.findViewById(R.id.edit_order);
        payWithOtp =  view.findViewById(R.id.pay_with_otp);
        mrpAmount =  view.findViewById(R.id.mrp_amount);
        openScratchCard =  view.findViewById(R.id.scratch_card);
    }
}
