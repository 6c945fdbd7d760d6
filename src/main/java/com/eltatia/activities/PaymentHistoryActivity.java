/*
 * Loads and lists the payments of one client. The client id comes from the intent extra
 * "clientId". The list is posted together with the session id to the client-payment endpoint,
 * behind a non-cancellable spinner. The JSON array reply is converted into beans and reversed,
 * then shown through the inner adapter, one row per payment. A null reply shows a connection
 * dialog, and an empty list a short toast.
 */
package com.eltatia.activities;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.PaymentHistoryBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

public class PaymentHistoryActivity extends MassistBaseActivity {

    private CRMAQuery aq;
    private RecyclerView mRecyclerView;
    /**
     * Replaced wholesale by the converted server list when a reply arrives.
     */
    private List<PaymentHistoryBean> payHistoryList = new ArrayList<>();
    private ProductOrderAdapter productOrderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_payment_history);
        // Lets vector drawables be loaded from resources on older platform versions, including the
        // back arrow tinted below.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Toolbar toolbar = this.findViewById(R.id.tool_bar);
        aq = new CRMAQuery(this);
        TextView textView = toolbar.findViewById(R.id.title);
        textView.setText("Payment History");
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        mRecyclerView =  findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Loads once per creation; there is no refresh path on this screen.
        getPaymentHistory();
    }

    private void getPaymentHistory() {
        // With no connection, no request is made and only the no-connection dialog appears.
        if (DialogUtil.checkInternetConnection(this)) {

            String url = URLConstants.BASE_URL + "Client/GetClientPayment";

            ProgressDialog progress = new ProgressDialog(this);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.setMessage(CRMStringUtil.getString(this, R.string.loading));
            JSONObject mController = new JSONObject();
            try {
                mController.put("SessionId", SessionUtil.getSessionId(this));
                // Reads the extras bundle directly, so the launching intent must carry extras; a
                // missing "clientId" string is sent as "null".
                mController.put("ClientId", "" + getIntent().getExtras().getString("clientId"));
            } catch (JSONException e) {
                e.printStackTrace();

            }
            // The reply is expected as a JSON array; the callback runs after the spinner is
            // dismissed by the query helper.
            aq.progress(progress).post(url, mController, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    if (json != null) {
                        payHistoryList = ConversionHelper.getPayHistoryJson(json);
                        if (payHistoryList.size() > 0) {
                            // The sublist covers the whole list and is a view of it, so reversing
                            // it reverses payHistoryList in place; [A, B, C] becomes [C, B, A],
                            // putting the last returned payment first.
                            Collections.reverse(payHistoryList.subList(0, payHistoryList.size()));
                            // A new adapter is built for each load, holding the same list instance
                            // that was reversed.
                            productOrderAdapter = new ProductOrderAdapter(payHistoryList);
                            mRecyclerView.setAdapter(productOrderAdapter);
                            productOrderAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(PaymentHistoryActivity.this, "No payments yet !!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A network error shows the slow-connection dialog; any other failure with
                        // no body shows the no-connection dialog.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR)
                            DialogUtil.showSlowConnectionDialog(PaymentHistoryActivity.this);
                        else
                            DialogUtil.showNoConnectionDialog(PaymentHistoryActivity.this);
                    }

                }
            });

        } else {
            DialogUtil.showNoConnectionDialog(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button; the call still falls through to
            // the superclass.
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds payment beans to rows, showing order id, date, mode, amount and remarks, each with its
     * own label.
     */
    class ProductOrderAdapter extends RecyclerView.Adapter<ProductOrderAdapter.MyViewHolder> {

        private final List<PaymentHistoryBean> paymentHistoryBeanList;

        /**
         * Keeps the caller's list by reference, not a copy.
         */
        public ProductOrderAdapter(List<PaymentHistoryBean> beanArrayList) {
            paymentHistoryBeanList = beanArrayList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_payment_history, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            PaymentHistoryBean item = paymentHistoryBeanList.get(position);
            holder.orderId.setText("Order ID : " + item.getOrderId());
            holder.orderDate.setText(item.getPayDate());
            // The bank name is appended in brackets only when it is non-empty, e.g. "Payment Mode
            // : Cheque (Bank)"; a null bank name would throw here.
            if (item.getBankName().equalsIgnoreCase("")) {
                holder.payMode.setText("Payment Mode : " + item.getPayMode());
            } else {
                holder.payMode.setText("Payment Mode : " + item.getPayMode() + " (" + item.getBankName() + ")");
            }
            // The amount is prefixed with the currency text from CRMStringUtil, then a space, then
            // the raw paid amount.
            holder.paidAmt.setText("Paid Amount : " + CRMStringUtil.getCurrency(PaymentHistoryActivity.this) + " " + item.getPaidAmt());
            holder.remarks.setText("Remarks : " + item.getPayRemarks());
        }

        @Override
        public int getItemCount() {
            return paymentHistoryBeanList.size();
        }

        /**
         * Looks up the five text views once per row view so binding does not search the layout
         * again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            private final TextView orderId, orderDate, payMode, paidAmt, remarks;

            public MyViewHolder(View view) {
                super(view);

                orderId = view.findViewById(R.id.order_id);
                orderDate = view.findViewById(R.id.order_date);
                payMode = view.findViewById(R.id.payment_mode);
                paidAmt = view.findViewById(R.id.paid_amount);
                remarks = view.findViewById(R.id.remarks);
            }
        }


    }

}
