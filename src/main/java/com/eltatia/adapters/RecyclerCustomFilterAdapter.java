/*
 * Shows a tappable row with a checkbox for each GeneralDataEntity name. Tapping a row toggles its
 * checkbox, and either way it applies the same background and hides the child-items area. The
 * checked state lives only in the row's CheckBox view.
 */
package com.eltatia.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.MyCustomFilterViewHolder;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;

import java.util.List;

public class RecyclerCustomFilterAdapter extends RecyclerView.Adapter<MyCustomFilterViewHolder> {

    private final SparseBooleanArray selectedItems = new SparseBooleanArray();
    private final List<GeneralDataEntity> filterList;
    private final Context context;
    private final int row_index = 0;


    public RecyclerCustomFilterAdapter(Context mainActivity, List<GeneralDataEntity> categoryBeanList) {
        this.filterList = categoryBeanList;
        this.context = mainActivity;
    }

    @NonNull
    @Override
    public MyCustomFilterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_filter_list, viewGroup, false);
        return new MyCustomFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyCustomFilterViewHolder holder, final int position) {
        final GeneralDataEntity categoryBean = filterList.get(position);
        // Only the name is bound; checkbox state is not set here, so a row shows whatever state
        // its holder view already has.
        holder.categoryName.setText(categoryBean.getName());

        holder.ll_layout.setOnClickListener(v -> {

            if (holder.checkBox.isChecked()) {

                holder.checkBox.setChecked(false);
                holder.ll_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_second_header_drawable));
                holder.ll_child_items.setVisibility(View.GONE);

            } else {
                holder.checkBox.setChecked(true);
                holder.ll_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_second_header_drawable));
                holder.ll_child_items.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public int getItemCount() {
        return filterList.size();
    }


    /**
     * Every item reports id 0, so items cannot be told apart by stable id.
     */
    @Override
    public long getItemId(final int position) {
        return 0L;
    }


    /**
     * Returning the position as the view type gives each position its own type. RecyclerView then
     * reuses a holder only for a row of the same position.
     */
    @Override
    public int getItemViewType(final int position) {
        return position;
    }

}
