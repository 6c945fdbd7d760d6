/*
 * Binds return-order beans to rows of item_return_order through the shared ReturnViewHolder,
 * turning each bean's order id, product name, unit price and returned quantity into display text.
 * Label strings and the currency symbol come from the context given at construction.
 */
package com.eltatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.ReturnViewHolder;
import com.eltatia.bean.ReturnOrderBean;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.List;

public class ReturnOrderAdapter extends RecyclerView.Adapter<ReturnViewHolder> {
    private final List<ReturnOrderBean> previousOrderBeanList;
    private final Context context;

    public ReturnOrderAdapter(List<ReturnOrderBean> beanArrayList, Context context) {
        previousOrderBeanList = beanArrayList;
        this.context = context;
    }

    @Override
    public ReturnViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_return_order, parent, false);

        return new ReturnViewHolder(itemView);


    }

    @Override
    public void onBindViewHolder(final ReturnViewHolder holder, final int position) {
        ReturnOrderBean returnOrderBean = previousOrderBeanList.get(position);
        // Each line is a resource label, a space, then the bean's value; only the product name is
        // shown without a label.
        String orderText = CRMStringUtil.getString(context, R.string.order_id) + " " + returnOrderBean.getOrderId();
        holder.orderId.setText(orderText);
        holder.productName.setText(returnOrderBean.getProductName());
        // The currency text is joined to the price with no space, so a price of 250 reads as the
        // label, a space, the currency, then 250.
        String price = CRMStringUtil.getString(context, R.string.unit_price_dot) + " " + CRMStringUtil.getCurrency(context) + returnOrderBean.getPrice();
        holder.unitPrice.setText(price);
        String quantity = CRMStringUtil.getString(context, R.string.return_quantity_dot) + " " + returnOrderBean.getQuantity();
        holder.quantity.setText(quantity);

    }

    @Override
    public int getItemCount() {
        return previousOrderBeanList.size();
    }

}
