/*
 * Shows categories as selectable rows. The highlighted row gets white text and a header background
 * chosen by the theme code; the others get black text and a secondary background. Tapping a row
 * first reports its category to the OnItemSelection callback. It then clears the expended flag on
 * every category, sets it on the tapped one and redraws the whole list, so after a tap exactly one
 * row is highlighted.
 */
package com.eltatia.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Model.Category;
import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.SelectionViewHolder;
import com.eltatia.interfaces.OnItemSelection;

import java.util.ArrayList;

public class SelectionAdapter extends RecyclerView.Adapter<SelectionViewHolder> {

    /**
     * Replaced in the constructor by the caller's list; taps change the expended flags of its
     * Category objects in place.
     */
    public ArrayList<Category> mCategories = new ArrayList<>();
    private final Context mContext;
    private final OnItemSelection onItemSelection;
    /**
     * Theme code compared case-insensitively as a string; null or unrecognised values fall back to
     * the same background as "0".
     */
    private final String themeColor;

    public SelectionAdapter(Context context, ArrayList<Category> selectionValue, OnItemSelection onItemSelection,String themeColor) {
        this.mContext = context;
        mCategories = selectionValue;
        this.onItemSelection = onItemSelection;
        this.themeColor=themeColor;
    }

    @Override
    public SelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mInflater.inflate(R.layout.selection_view_layout, parent, false);
        return new SelectionViewHolder(mView);

    }

    @Override
    public void onBindViewHolder(final SelectionViewHolder viewHolder, final int i) {
        final Category category = mCategories.get(i);

        viewHolder.selectionView.setText(category.getCategoryName());
        if (category.isExpended()) {
            viewHolder.selectionView.setTextColor(Color.WHITE);

            // load the drawable according to the theme color
            Drawable myDrawable = null;

            // Mapping: "0" and any other value use the default header drawable, "1" the rsm one,
            // "2" and "3" share the ba one, and "4" the brown one. For example, "3" gives
            // filter_back_header_ba.
            if (this.themeColor!=null && this.themeColor.equalsIgnoreCase("0")) {
                myDrawable = mContext.getResources().getDrawable(R.drawable.filter_back_header_drawable);
            } else if (this.themeColor!=null && this.themeColor.equalsIgnoreCase("1")) {
                myDrawable = mContext.getResources().getDrawable(R.drawable.filter_back_header_rsm);
            } else if (this.themeColor!=null && (this.themeColor.equalsIgnoreCase("2") || this.themeColor.equalsIgnoreCase("3"))) {
                myDrawable = mContext.getResources().getDrawable(R.drawable.filter_back_header_ba);
            } else if (this.themeColor!=null &&  this.themeColor.equalsIgnoreCase("4")) {
                myDrawable = mContext.getResources().getDrawable(R.drawable.filter_brown_header_ba);
            }else {
                myDrawable = mContext.getResources().getDrawable(R.drawable.filter_back_header_drawable);
            }

            viewHolder.selectionView.setBackground(myDrawable);

        } else {
            // Both branches set text colour and background on every bind, so recycled holders
            // never keep a highlight from a previous row.
            viewHolder.selectionView.setTextColor(Color.BLACK);

            final Drawable myDrawable = mContext.getResources().getDrawable(R.drawable.filter_back_second_header_drawable);
            viewHolder.selectionView.setBackground(myDrawable);
        }

        viewHolder.itemView.setOnClickListener((view) -> {
            // The callback runs before the flags change, so at that moment the list still carries
            // the previous selection.
            onItemSelection.onItemSelection(category);

            for (Category selectValueArray : mCategories)
                selectValueArray.setExpended(false);

            // Uses the position captured at bind time. notifyDataSetChanged then rebinds every
            // row, which removes the old highlight.
            mCategories.get(i).setExpended(true);
            SelectionAdapter.this.notifyDataSetChanged();

        });
    }


    @Override
    public int getItemCount() {
        return mCategories.size();
    }

}
