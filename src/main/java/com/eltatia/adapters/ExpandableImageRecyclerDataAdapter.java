/*
 * Shows a list of HelpVideoBean categories, each as a tappable title with a nested RecyclerView of
 * its files that starts collapsed. onBindViewHolder builds an
 * ExpandableImageHelpSubCategoryAdapter for a category's files and attaches it to the row's inner
 * list. Tapping the title shows or hides that list and switches the title background between white
 * and off_white. The subCategoryAdapter field is shared by all rows and holds the adapter from the
 * most recent bind of a non-empty category.
 */
package com.eltatia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.help.HelpVideoBean;

import java.util.ArrayList;

/**
 * Adapter for Expandable Parent and child listing.
 */
public class ExpandableImageRecyclerDataAdapter extends RecyclerView.Adapter<ExpandableImageRecyclerDataAdapter.ExpandableImageMyViewHolder> {
    /**
     * Held by reference, so changes the caller makes to this list appear here once the adapter is
     * notified.
     */
    private final ArrayList<HelpVideoBean> helpVideoBeanList;
    private final Context context;
    private ExpandableImageHelpSubCategoryAdapter subCategoryAdapter;

    public ExpandableImageRecyclerDataAdapter(Context context, ArrayList<HelpVideoBean> categoryBeanList) {
        this.helpVideoBeanList = categoryBeanList;
        this.context = context;
    }


    @NonNull
    @Override
    public ExpandableImageMyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View photoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parent_child_listing2, parent, false);
        return new ExpandableImageMyViewHolder(photoView);
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    @Override
    public void onBindViewHolder(@NonNull ExpandableImageMyViewHolder holder, final int position) {
        HelpVideoBean categoryBean = helpVideoBeanList.get(position);
        holder.categoryName.setText(categoryBean.getPageName());
        // A new LinearLayoutManager is set on every bind, so a recycled inner list always gets a
        // fresh layout.
        holder.fileRecView.setLayoutManager(new LinearLayoutManager(context));

        if (helpVideoBeanList.get(position).getFilesArrayList().size() > 0) {
            subCategoryAdapter = new ExpandableImageHelpSubCategoryAdapter(context, helpVideoBeanList.get(position).getFilesArrayList());
            holder.fileRecView.setAdapter(subCategoryAdapter);
            holder.fileRecView.setHasFixedSize(true);
            holder.fileRecView.setVisibility(View.GONE);
        }
        // The adapter is set again for every row. An empty category gets null, so a recycled
        // holder stops showing the previous category's files; a non-empty one gets the adapter
        // just built above.
        holder.fileRecView.setAdapter(categoryBean.getFilesArrayList().size() > 0 ? subCategoryAdapter : null);
        holder.fileRecView.setHasFixedSize(true);
        // Every bind collapses the list, so expanded state is not kept when a row scrolls away and
        // back.
        holder.fileRecView.setVisibility(View.GONE);
        holder.categoryName.setBackgroundColor(context.getResources().getColor(R.color.white));
        // The expanded state lives only in the inner list's visibility: VISIBLE with an off_white
        // title means expanded, GONE with a white title means collapsed.
        holder.categoryName.setOnClickListener(v -> {
            if (holder.fileRecView.getVisibility() == View.VISIBLE) {
                holder.fileRecView.setVisibility(View.GONE);
                holder.categoryName.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                holder.fileRecView.setVisibility(View.VISIBLE);
                holder.categoryName.setBackgroundColor(context.getResources().getColor(R.color.off_white));
            }
        });
        try {
            // Notifies whatever adapter the shared field holds. If no non-empty category has been
            // bound yet, the field is null, and the resulting exception is caught and printed.
            subCategoryAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return helpVideoBeanList.size();
    }

    class ExpandableImageMyViewHolder extends RecyclerView.ViewHolder {
        private final TextView categoryName;
        private final RecyclerView fileRecView;
        private final Context context;

        ExpandableImageMyViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            categoryName = itemView.findViewById(R.id.tv_parentName);
            fileRecView = itemView.findViewById(R.id.ll_child_items);
        }
    }
}
