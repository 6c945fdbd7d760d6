/*
 * Lists a client's orders in a report. Each row shows the client name, the order id with its bill
 * number, and the order amount, plus an editable remark. Every edit to a row's remark goes to the
 * OnPobValue callback together with that row's OrderDetailsEntity, so the caller collects remarks
 * per order as they are typed. The holder keeps its current TextWatcher so that each rebind can
 * detach the old one before attaching a new one.
 */
package com.eltatia.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.bean.ClientEntityBeanWithOrderDetails;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.interfaces.OnPobValue;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.List;

public class WorkingOffReportWithOrderDetailsAdaptor extends RecyclerView.Adapter<WorkingOffReportWithOrderDetailsAdaptor.MyViewHolder> {
    private final List<ClientEntityBeanWithOrderDetails> filterList;
    private final AppCompatActivity appCompatActivity;
    private final OnPobValue onPobValue;

    public WorkingOffReportWithOrderDetailsAdaptor(AppCompatActivity appCompatActivity, List<ClientEntityBeanWithOrderDetails> filterList, OnPobValue onPobValue) {
        this.filterList = filterList;
        this.appCompatActivity = appCompatActivity;
        this.onPobValue = onPobValue;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_details_working_off, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final ClientEntityBeanWithOrderDetails dynamicFormContent = filterList.get(position);

        final ClientEntity clientEntity = dynamicFormContent.getClientEntity();
        if (clientEntity != null) {
            // When the bean has no ClientEntity the text is left as it was, which for a recycled
            // holder is the earlier row's name.
            holder.clientName.setText("Client Name : " + clientEntity.getClientName());
        }
        final OrderDetailsEntity activityDynamicWorkFlow = dynamicFormContent.getOrderDetailsEntity();
        if (activityDynamicWorkFlow != null) {
            // For example, order id 12 with bill number "B7" shows "Order Details : 12/B7", and an
            // empty bill number gives "Order Details : 12".
            String billNo = CRMStringUtil.isEmptyStr(activityDynamicWorkFlow.getBillNo()) ? "" : "/" + activityDynamicWorkFlow.getBillNo();
            holder.orderIdDetails.setText("Order Details : " + activityDynamicWorkFlow.getOrder_Id() + billNo);
            holder.orderAmount.setText("Order Amount : " + CRMStringUtil.getValue(activityDynamicWorkFlow.getOrder_Amt()));
        }

        // Without this removal, a rebound EditText would keep the previous watcher and report each
        // edit for an earlier row's order as well.
        if (holder.remarkWatcher != null) {
            holder.orderRemark.removeTextChangedListener(holder.remarkWatcher);
        }
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires after every change, including each keystroke. The entity passed may be
                // null when the bean has no order details.
                onPobValue.OnPobValue(activityDynamicWorkFlow, editable.toString());
            }
        };
        holder.orderRemark.addTextChangedListener(holder.remarkWatcher);
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Per-position view types mean a holder is rebound only to its own position.
     */
    public int getItemViewType(final int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView clientName;
        public TextView orderIdDetails;
        public TextView orderAmount;
        public EditText orderRemark;
        /**
         * The watcher currently attached to orderRemark, kept so the next bind can remove it.
         */
        TextWatcher remarkWatcher;

        MyViewHolder(final View itemView) {
            super(itemView);
            clientName = itemView.findViewById(R.id.questions_item);
            orderIdDetails = itemView.findViewById(R.id.order_details_id);
            orderAmount = itemView.findViewById(R.id.order_amount);
            orderRemark = itemView.findViewById(R.id.remark);
        }
    }
}
