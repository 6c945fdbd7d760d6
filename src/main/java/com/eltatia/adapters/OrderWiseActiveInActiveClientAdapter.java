/*
 * Shows PropertyTypeBean filter tabs as "name (count)" rows, with at most one tab flagged as
 * expended (selected) at a time. A tap clears the flag on every bean, sets it on the tapped one,
 * reports that bean to the OnDialogClick with getOrderWiseActiveInActiveClients, and rebinds the
 * whole list. performSelection flags a tab the same way but sends no callback. Selected rows get
 * white text on a background picked by themeColor; the others get black text on a plain
 * background. The bean list is the caller's own instance, so flag changes and the in-place refill
 * in notifyDataSetChanged(List) are shared with the caller.
 */
package com.eltatia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.MyDataFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;

import java.util.List;

public class OrderWiseActiveInActiveClientAdapter extends RecyclerView.Adapter<OrderWiseActiveInActiveClientAdapter.MyViewHolder> {

    /**
     * This is the list the caller passed in, not a copy, so the caller sees every expended flag
     * set here.
     */
    public  List<PropertyTypeBean> filterList;
    private final Context context;
    private final OnDialogClick onDialogClick;
    private final boolean isDialog;
    private final String themeColor;
    private final String orderBasedClientFilter;

    public OrderWiseActiveInActiveClientAdapter(Context context, List<PropertyTypeBean> itemArrayList, OnDialogClick onDialogClick, boolean isDialog, String themeColor) {
        this.filterList = itemArrayList;
        this.context = context;
        this.onDialogClick = onDialogClick;
        this.isDialog = isDialog;
        this.themeColor = themeColor;
        // The preference key depends on whether the listener is a MyDataFragment, so each screen
        // reads its own stored filter value.
        this.orderBasedClientFilter=SharedPrefManager.getPreferences(context,(onDialogClick instanceof MyDataFragment) ? "OrderBasedClientLabelFiler" : "OrderBasedClientLabelFilerTodaySchedule");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_tab_layout, parent, false);

        return new MyViewHolder(v);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        PropertyTypeBean propertyTypeBean = filterList.get(position);
        String name = propertyTypeBean.getName();
        int count = propertyTypeBean.getCount();
        holder.categoryName.setText(name+ " (" + count + ") ");
        // Both branches set the text colour and the background, because a rebound view would
        // otherwise keep the styling of its last bind.
        if (filterList.get(position).isExpended()) {
            holder.categoryName.setTextColor(context.getResources().getColor(R.color.white));
            // themeColor "0" to "7" picks the selected background, and "2" and "3" share one
            // drawable. A null or any other value falls back to filter_back_header_drawable, so
            // "5" gives filter_indo_header_ba and "9" gives the default.
            if (themeColor != null) {
                if ((themeColor != null) && (themeColor.equalsIgnoreCase("0"))) {
                    holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_drawable));
                } else if ((themeColor != null) && (themeColor.equalsIgnoreCase("1"))) {
                    holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_rsm));
                } else if ((themeColor != null) && (themeColor.equalsIgnoreCase("2"))) {
                    holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_ba));
                } else if ((themeColor != null) && (themeColor.equalsIgnoreCase("3"))) {
                    holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_ba));
                } else if ((themeColor != null) && (themeColor.equalsIgnoreCase("4"))) {
                    holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_brown_header_ba));
                } else if ((themeColor != null) && (themeColor.equalsIgnoreCase("5"))) {
                    holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_indo_header_ba));
                } else if ((themeColor != null) && (themeColor.equalsIgnoreCase("6"))) {
                    holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_fnp_header_ba));
                } else if ((themeColor != null) && (themeColor.equalsIgnoreCase("7"))) {
                    holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_red_header_ba));
                } else {
                    holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_drawable));
                }
            } else {
                holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_drawable));
            }
        } else{
            holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mydata_filter_bg));
            holder.categoryName.setTextColor(context.getResources().getColor(R.color.black));
        }

        // The listener keeps the position from bind time. Every change goes through
        // notifyDataSetChanged, which rebinds each row, so the kept index stays current.
        holder.itemView.setOnClickListener((View view) -> {
            CRMAppUtil.hideSoftKeyboard(context, view);
            for (PropertyTypeBean propertyTypeBean1 : filterList) {
                propertyTypeBean1.setExpended(false);
            }
            PropertyTypeBean selectedBean = filterList.get(position);
            // The loop has just cleared every flag, so this toggle always ends true. A tap never
            // deselects, and tapping a tab that is already selected reports it again.
            selectedBean.setExpended(!selectedBean.isExpended());
            if (selectedBean.isExpended()) {
                if (onDialogClick != null) {
                    onDialogClick.onSubmitClick(selectedBean, EltaTiaConstants.getOrderWiseActiveInActiveClients);
                }
            }
            notifyDataSetChanged();
        });
    }

    /**
     * This is the same selection as a tap but with no listener callback. position must lie between
     * 0 and size-1, or get throws IndexOutOfBoundsException.
     */
    public void performSelection( int position) {
        for (PropertyTypeBean propertyTypeBean : filterList) {
            propertyTypeBean.setExpended(false);
        }
        final PropertyTypeBean propertyTypeBean = filterList.get(position);
        propertyTypeBean.setExpended(!propertyTypeBean.isExpended());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryName;
        public ImageView iv_down_arrow;
        public Context context;
        public LinearLayout linearlayout;

        public MyViewHolder(View view) {
            super(view);
            context = view.getContext();
            categoryName = view.findViewById(R.id.tv_parentName);
            iv_down_arrow = view.findViewById(R.id.iv_down_arrow);
            linearlayout = view.findViewById(R.id.ll_layout);
        }
    }

    /**
     * Returning the position as the view type gives each row its own type, so a view is only
     * reused for the same position.
     */
    @Override
    public int getItemViewType(final int position) {
        return position;
    }

    /**
     * Every item reports the same id of 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The list is refilled in place rather than replaced. The argument must be a different list
     * object, because clear() runs before addAll.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyDataSetChanged(List<PropertyTypeBean> propertyTypeBeanArrayList) {
        filterList.clear();
        filterList.addAll(propertyTypeBeanArrayList);
        notifyDataSetChanged();
    }
}
