/*
 * Lists workflow entries by display name and treats a tap as a selection. In single-selection mode
 * every entry's expanded flag is cleared first; in multiple mode the other flags are kept. A tap
 * on an unselected entry marks it, empties and hides the shared target layout, asks the
 * OnDynamicClick listener to fill that layout for the entry, and then redraws every row. The
 * selection lives in each entry's expanded flag, not in the adapter, so it survives rebinding.
 */
package com.eltatia.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;

import java.util.List;

public class DynamicFieldListAdaptor extends RecyclerView.Adapter<DynamicFieldListAdaptor.MyViewHolder> {
    public OnDynamicClick onDynamicClick;
    private final List<ActivityDynamicWorkFlow> filterList;
    private final AppCompatActivity context;
    private final boolean isMultipleSelection;
    private final LinearLayout targetLinearLayout;
    /**
     * Stays true until the last position is bound. While it is true, binding an entry that is
     * already expanded replays the selection callback, so the target layout gets built for the
     * initial selection.
     */
    private boolean isFirstValueHashMap;

    public DynamicFieldListAdaptor(AppCompatActivity context, List<ActivityDynamicWorkFlow> filterList, OnDynamicClick listener, boolean isMultipleSelection, LinearLayout targetLinearLayout, boolean isFirstValueHashMap) {
        this.filterList = filterList;
        this.context = context;
        this.onDynamicClick = listener;
        this.isMultipleSelection = isMultipleSelection;
        this.targetLinearLayout = targetLinearLayout;
        this.isFirstValueHashMap = isFirstValueHashMap;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_selection_api, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemViewType(final int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder taskViewHolder, final int position) {

        ActivityDynamicWorkFlow dynamicWorkFlow = filterList.get(position);
        taskViewHolder.categoryName.setText(dynamicWorkFlow.getDisplayName());

        // Selected and unselected rows share the same background and text colour; only the leading
        // check icon tells them apart.
        if (dynamicWorkFlow.isExpended()) {
            taskViewHolder.categoryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_selected, 0, 0, 0);
            taskViewHolder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_second_header_drawable_gray));
            taskViewHolder.categoryName.setTextColor(context.getResources().getColor(R.color.black));
            // If several entries are expanded during this first pass, each one clears the layout
            // before its callback, so only the last expanded entry's content remains.
            if (isFirstValueHashMap) {
                targetLinearLayout.removeAllViews();
                targetLinearLayout.setVisibility(View.GONE);
                onDynamicClick.onDynamicSelection(dynamicWorkFlow, targetLinearLayout, targetLinearLayout);
            }
        } else {
            taskViewHolder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_second_header_drawable_gray));
            taskViewHolder.categoryName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            taskViewHolder.categoryName.setTextColor(context.getResources().getColor(R.color.black));
        }
        taskViewHolder.itemView.setId(dynamicWorkFlow.getDynamicId());
        taskViewHolder.itemView.setOnClickListener(v -> {

            // The fragment keeps one static edit field, and its focus is cleared on every tap,
            // including a tap that is then ignored.
            if (MassistMyDataTodayFragment.tempEditText!= null) {
                MassistMyDataTodayFragment.tempEditText.clearFocus();
            }
            // Tapping the selected entry does nothing, so a selection can't be undone by tapping
            // it again.
            if (dynamicWorkFlow.isExpended()) {
                return;
            } else {
                if (!isMultipleSelection) {
                    for (ActivityDynamicWorkFlow activityDynamicWorkFlow : filterList) {
                        activityDynamicWorkFlow.setExpended(false);
                    }
                }
                // For multiple selection the other entries keep their flags; only the tapped one is
                // added.
                CRMAppUtil.hideSoftKeyboard(context, v);
                dynamicWorkFlow.setExpended(true);
                targetLinearLayout.removeAllViews();
                targetLinearLayout.setVisibility(View.GONE);
                onDynamicClick.onDynamicSelection(dynamicWorkFlow, targetLinearLayout, targetLinearLayout);
                // Redraws all rows so their icons match the new flags. Once the last row has been
                // bound, the flag is false and rebinding does not call the listener again.
                notifyDataSetChanged();
            }

        });
        // The flag clears only when the last position is bound. With an empty list, or before the
        // final row is scrolled into view, it stays true.
        if (position == filterList.size() - 1) {
            isFirstValueHashMap = false;
        }
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView categoryName;

        MyViewHolder(View view) {
            super(view);
            categoryName = (TextView) view.findViewById(R.id.tv_parentName);
        }
    }

}
