/*
 * Shows workflow steps as selectable tabs, with a down arrow on steps that have children. On each
 * bind a selected row is restyled as a header, and if it has children it reports itself to the
 * dialog callback with action id 0. A tap reports the row with action id -1 and then rebinds every
 * row. The host is expected to update selection flags in the -1 callback, so the rebind then
 * styles the newly selected tab and fires the 0 callback for it.
 */
package com.eltatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.MobileClientTypeViewHolder;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.interfaces.OnDialogClick;

import java.util.List;

public class ActivityWorkFlowDataAdapter extends RecyclerView.Adapter<MobileClientTypeViewHolder> {
    protected List<ActivityWorkFlow> filterList;
    protected Context context;
    private final OnDialogClick onDialogClick;

    public ActivityWorkFlowDataAdapter(Context context, List<ActivityWorkFlow> catBeanList, OnDialogClick onDialogClick) {
        filterList = catBeanList;
        this.context = context;
        this.onDialogClick = onDialogClick;
    }

    @NonNull
    @Override
    public MobileClientTypeViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_tab_layout, parent, false);
        return new MobileClientTypeViewHolder(view);
    }

    @Override
    public int getItemViewType(final int position) {
        // Position doubles as both view type and item id, so holders are reused only for the same
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final MobileClientTypeViewHolder holder, final int position) {
        final ActivityWorkFlow activityWorkFlow = filterList.get(position);
        holder.categoryName.setText(activityWorkFlow.getStepName());
        // An empty child list hides the arrow and a non-empty one shows it; a null list leaves the
        // arrow as the layout or an earlier bind set it.
        if (filterList.get(position).getChildList() != null) {
            if (filterList.get(position).getChildList().size() == 0) {
                holder.iv_down_arrow.setVisibility(View.GONE);
            } else if (filterList.get(position).getChildList().size() > 0) {
                holder.iv_down_arrow.setVisibility(View.VISIBLE);
            }
        }
        if (activityWorkFlow.getIsSelected()) {
            holder.linearlayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_drawable));
            holder.categoryName.setTextColor(context.getResources().getColor(R.color.white));
            if (activityWorkFlow.getChildList() != null && activityWorkFlow.getChildList().size() > 0) {
                // This fires during binding, so it repeats on every rebind of a selected row with
                // children, including after each tap and when the row scrolls back into view.
                onDialogClick.onSubmitClick(activityWorkFlow, 0);
            }
        } else {
            holder.linearlayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_second_header_drawable));
            holder.categoryName.setTextColor(context.getResources().getColor(R.color.primary_text));
        }
        holder.linearlayout.setOnClickListener(view -> {
            // The callback runs before the rebind so that any selection change the host makes is
            // already in place when the rows are redrawn.
            onDialogClick.onSubmitClick(activityWorkFlow, -1);
            notifyDataSetChanged();

        });
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

}
