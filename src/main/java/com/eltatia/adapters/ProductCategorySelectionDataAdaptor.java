/*
 * Shows categories as rows, with at most one row highlighted as expanded. Tapping a row clears
 * every category's expanded flag, sets the tapped one, reports it to the OnDialogClick callback
 * and redraws the whole list. The expanded flag lives on the Category objects in the shared list,
 * so a bind reads back what the click handler wrote. The expanded row's style comes from a theme
 * code string; collapsed rows use a fixed drawable with black text.
 */
package com.eltatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Model.Category;
import com.eltatia.R;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;

import java.util.List;

public class ProductCategorySelectionDataAdaptor extends RecyclerView.Adapter<ProductCategorySelectionDataAdaptor.MyViewHolder> {
    private final List<Category> filterList;
    /**
     * Not final: each view holder overwrites it with its item view's context, and bind then uses
     * that context for resources and for setTheme.
     */
    private Context context;
    private final OnDialogClick onDialogClick;
    /**
     * Background for the expanded row when the theme code is "0", null or not one of the listed
     * codes.
     */
    int resourceDrawable;
    /**
     * Compared case-insensitively against "0" to "7"; any other value, including null, takes the
     * default branch.
     */
    private final String themeColor;

    public ProductCategorySelectionDataAdaptor(Context context, List<Category> productFilterList, OnDialogClick onDialogClick, int myChangeDrawable, String ThemeColor) {
        this.filterList = productFilterList;
        this.context = context;
        this.onDialogClick = onDialogClick;
        this.resourceDrawable = myChangeDrawable;
        this.themeColor = ThemeColor;
    }

    @Override
    public ProductCategorySelectionDataAdaptor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_catagory_selection_api, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ProductCategorySelectionDataAdaptor.MyViewHolder holder, final int position) {
        holder.categoryName.setText(filterList.get(position).getCategoryName());
        // Expanded rows get a background that depends on the theme code, plus white text. Codes
        // "2" and "3" map to the same drawable and style. Each branch also calls setTheme on the
        // shared context, so binding changes that context's theme as a side effect.
        if (filterList.get(position).isExpended()) {

            if (this.themeColor != null && this.themeColor.equalsIgnoreCase("0")) {
                holder.itemView.setBackground(this.context.getResources().getDrawable(this.resourceDrawable));
                this.context.setTheme(R.style.AppTheme);
            } else if (this.themeColor != null && this.themeColor.equalsIgnoreCase("1")) {
                holder.itemView.setBackground(this.context.getResources().getDrawable(R.drawable.filter_back_header_rsm));
                this.context.setTheme(R.style.AppThemeRSM);
            } else if (this.themeColor != null && this.themeColor.equalsIgnoreCase("2")) {
                holder.itemView.setBackground(this.context.getResources().getDrawable(R.drawable.filter_back_header_ba));
                this.context.setTheme(R.style.AppThemeBA);
            } else if (this.themeColor != null && this.themeColor.equalsIgnoreCase("3")) {
                holder.itemView.setBackground(this.context.getResources().getDrawable(R.drawable.filter_back_header_ba));
                this.context.setTheme(R.style.AppThemeBA);
            } else if (this.themeColor != null && this.themeColor.equalsIgnoreCase("4")) {
                holder.itemView.setBackground(this.context.getResources().getDrawable(R.drawable.filter_brown_header_ba));
                this.context.setTheme(R.style.AppThemeZBM);
            } else if (this.themeColor != null && this.themeColor.equalsIgnoreCase("5")) {
                holder.itemView.setBackground(this.context.getResources().getDrawable(R.drawable.filter_indo_header_ba));
                this.context.setTheme(R.style.AppThemeINDO);
            } else if (this.themeColor != null && this.themeColor.equalsIgnoreCase("6")) {
                holder.itemView.setBackground(this.context.getResources().getDrawable(R.drawable.filter_fnp_header_ba));
                this.context.setTheme(R.style.AppThemeFNP);
            } else if (this.themeColor != null && this.themeColor.equalsIgnoreCase("7")) {
                holder.itemView.setBackground(this.context.getResources().getDrawable(R.drawable.filter_red_header_ba));
                this.context.setTheme(R.style.AppThemeRED);
            } else {
                holder.itemView.setBackground(this.context.getResources().getDrawable(this.resourceDrawable));
                this.context.setTheme(R.style.AppTheme);
            }
            holder.categoryName.setTextColor(this.context.getResources().getColor(R.color.white));
        } else {
            holder.itemView.setBackground(this.context.getResources().getDrawable(R.drawable.filter_back_second_header_drawable));
            holder.categoryName.setTextColor(this.context.getResources().getColor(R.color.black));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The keyboard is hidden before the list is redrawn.
                CRMAppUtil.hideSoftKeyboard(context, view);
                // only one category can be expanded at a time
                for (Category category : filterList) {
                    category.setExpended(false);
                }
                Category category = filterList.get(position);
                // The loop above has just cleared every flag, so this toggle always yields true.
                // The tapped row therefore always ends up expanded and is reported, even if it was
                // already expanded.
                category.setExpended(!category.isExpended());
                if (category.isExpended()) {
                    onDialogClick.onSubmitClick(category, EltaTiaConstants.productSelectionCategoryItem);

                }
                // A full refresh is needed because the row that was expanded before can be
                // anywhere in the list, and it must also lose its highlight.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(final int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id, so ids shift whenever the list changes.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView categoryName;

        MyViewHolder(final View itemView) {
            super(itemView);

            // Replaces the adapter's shared context with the one this row was inflated in; bind
            // uses it afterwards.
            context = itemView.getContext();
            categoryName = itemView.findViewById(R.id.tv_parentName);

        }

    }
}
