/*
 * Shows a single-selection list of PropertyTypeBean items in which the expended flag marks the
 * chosen item, drawn with a header background and white text, while the others get the
 * second-header background and black text. A tap clears every flag, marks the tapped item, reports
 * it to the callback and redraws the whole list; performSelection makes the same change from code
 * without calling the callback. isDialog chooses between the two row layouts.
 */
package com.eltatia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.interfaces.RecyclerViewSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ClientTypeSelectionAdapter extends RecyclerView.Adapter<ClientTypeSelectionAdapter.MyViewHolder> {
    public List<PropertyTypeBean> filterList;
    private Context context;
    private final RecyclerViewSelection onDialogClick;
    private final boolean isDialog;
    public ClientTypeSelectionAdapter(Context context, List<PropertyTypeBean> filterList, RecyclerViewSelection onDialogClick, boolean isDialog) {
        this.filterList = filterList;
        this.context = context;
        this.onDialogClick = onDialogClick;
        this.isDialog = isDialog;
    }

    @NotNull
    @Override
    public MyViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(isDialog ? R.layout.client_type_selection_view_match :
                R.layout.client_type_selection_view, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull final MyViewHolder holder, final int position) {
            holder.categoryName.setText(filterList.get(position).getName());
            if(filterList.get(position).isExpended())
            {
                holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_drawable));
                holder.categoryName.setTextColor(context.getResources().getColor(R.color.white));
            }
            else
            {
                holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_second_header_drawable));
                holder.categoryName.setTextColor(context.getResources().getColor(R.color.black));
            }

            holder.itemView.setOnClickListener(view -> {
                CRMAppUtil.hideSoftKeyboard(context, view);
                for (PropertyTypeBean filterData1 : filterList) {
                    filterData1.setExpended(false);
                }
                PropertyTypeBean filterData = filterList.get(position);
                // Every flag was just cleared, so this always sets true; tapping the item that is
                // already selected keeps it selected and reports it again.
                filterData.setExpended(!filterData.isExpended());

                // The flag is always true at this point, so the callback runs on every tap
                // whenever it is set.
                if (filterData.isExpended() && onDialogClick != null) {
                    onDialogClick.onSubmitClick(filterData, position, holder.categoryName);
                }
                this.notifyDataSetChanged();
            });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void performSelection(int position) {
        for (PropertyTypeBean filterData1 : filterList) {
            filterData1.setExpended(false);
        }
        PropertyTypeBean filterData = filterList.get(position);
        filterData.setExpended(!filterData.isExpended());
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyDataSetChanged(List<PropertyTypeBean> propertyTypeBeanArrayList)
    {
        // Copies the given items into filterList, the list the adapter keeps; passing filterList
        // itself would leave it empty, since it is cleared first.
        filterList.clear();
        filterList.addAll(propertyTypeBeanArrayList);
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(final int position) {
        // Using the position as the view type gives each position its own view type, so holders
        // are not reused between positions.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView categoryName;

        MyViewHolder(@NotNull View v) {
            super(v);
            // Replaces the adapter's context with the row's context, which onBindViewHolder then
            // uses for drawables and colours.
            context = v.getContext();
            categoryName=v.findViewById(R.id.tv_parentName);
        }

    }
}
