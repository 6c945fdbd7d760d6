package com.eltatia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.MobileClientTypeViewHolder;
import com.eltatia.bean.ClientFilter;
import com.eltatia.interfaces.OnDialogClick;

import java.util.List;

/**
 * <p>
 * RecyclerView Adapter class showing client type filters, updating the view of a single item
 * and handling callbacks when the user clicks on an item.
 * </p>
 */
public class MobileClientTypeDataAdapter extends RecyclerView.Adapter<MobileClientTypeViewHolder> {
    protected List<ClientFilter> filterList; //List of category it contains data needed for single item.
    protected Context context;  // Context reference of calling activity or fragment
    private final OnDialogClick onDialogClick;  // callback interface for getting click event on items.
    /**
     * Expected to hold "0" to "7" as a string; null or any other value selects the default header
     * background.
     */
    private final String themeColor;  // for getting theme color to set dyanmic color to user

    public MobileClientTypeDataAdapter(Context context, List<ClientFilter> widgetsClientBeanList, OnDialogClick onDialogClick, String theme) {
        this.filterList = widgetsClientBeanList;
        this.context = context;
        this.onDialogClick = onDialogClick;
        this.themeColor = theme;

    }


    @Override
    public MobileClientTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_tab_layout, parent, false);
        return new MobileClientTypeViewHolder(view);
    }

    /**
     * <p>
     * In this method we are doing all view processing like setting the data of item
     * elements, add listeners to it etc.
     * </p>
     *
     * @param holder   ViewHolder Object for which data is to be set.
     * @param position Position of the item whose data we have to set at this time
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(@NonNull final MobileClientTypeViewHolder holder, final int position) {
        final ClientFilter clientTypeFilter = filterList.get(position);

        StringBuilder categoryname = new StringBuilder();
        // here categoryname for client type list for showing name of client type
        categoryname.append(clientTypeFilter.getName());

        holder.categoryName.setText(categoryname);
        // The down arrow shows only when the filter has at least one child. A null child list
        // leaves the arrow as previously bound.
        if (filterList.get(position).getChildArrayList() != null) {
            if (filterList.get(position).getChildArrayList().size() == 0) {
                holder.iv_down_arrow.setVisibility(View.GONE);
            } else if (filterList.get(position).getChildArrayList().size() > 0) {

                holder.iv_down_arrow.setVisibility(View.VISIBLE);
            }
        }
        // Selected rows (flag 1) get a theme-specific header background and white text; all other
        // rows get the plain background and black text. Themes "2" and "3" share one drawable.
        if (clientTypeFilter.getIsSelected() == 1) {
            if (themeColor != null) {
                if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                    holder.linearlayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_drawable));
                } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                    holder.linearlayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_rsm));
                } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                    holder.linearlayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_ba));
                } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                    holder.linearlayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_ba));
                } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                    holder.linearlayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_brown_header_ba));
                } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                    holder.linearlayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_indo_header_ba));
                } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                    holder.linearlayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_fnp_header_ba));
                } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                    holder.linearlayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_red_header_ba));
                } else {
                    holder.linearlayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_drawable));
                }
            } else {
                holder.linearlayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_drawable));
            }

            holder.categoryName.setTextColor(context.getResources().getColor(R.color.white));
            // This fires the callback during binding, not only on click, so it repeats on every
            // rebind of a selected parent. That includes scrolling and the notifyDataSetChanged in
            // the click handler. Receivers must tolerate repeated calls with the same filter.
            if (clientTypeFilter.getChildArrayList() != null && clientTypeFilter.getChildArrayList().size() > 0) {
                onDialogClick.onSubmitClick(clientTypeFilter, 0);
            }
        } else {
            holder.linearlayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mydata_filter_bg));
            holder.categoryName.setTextColor(context.getResources().getColor(R.color.black));
        }


        holder.linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is expected to change the selection flags in filterList. Rebinding
                // every row afterwards redraws both the old and the new selected background.
                onDialogClick.onSubmitClick(clientTypeFilter, 0);
                notifyDataSetChanged();
            }
        });


    }

    /**
     * Using the position as the view type gives each position its own type, so a holder is never
     * reused for a different position.
     */
    @Override
    public int getItemViewType(final int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }
}
