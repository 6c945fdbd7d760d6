/*
 * Lists godown choices from DynamicFormContent items, showing each display name and reporting row
 * taps to RecyclerClickListener with the row's position. When built with a
 * RecyclerClickSelectedView, each bind asks it for the selected target and highlights the row
 * whose dbFeild matches. The highlight therefore follows whatever the host reports once the
 * adapter is notified.
 */
package com.eltatia.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.GodownFormBeanViewHolder;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.interfaces.RecyclerClickListener;
import com.eltatia.interfaces.RecyclerClickSelectedView;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.ArrayList;

/**
 * Adapter for Godown selection.
 */
public class GodownTypeAdapter extends RecyclerView.Adapter<GodownFormBeanViewHolder> {

    private final Activity activity;
    public OnDynamicClick onDynamicClick;
    private final ArrayList<DynamicFormContent> dynamicFormContentArrayList;
    private final RecyclerClickListener recyclerClickListener;
    /**
     * This is null when the three-argument constructor is used, and then no row is highlighted.
     */
    private RecyclerClickSelectedView recyclerClickSelectedView;

    public GodownTypeAdapter(Activity activity, ArrayList<DynamicFormContent> dynamicFormContentArrayList, RecyclerClickListener recyclerClickListener) {
        this.activity = activity;
        this.dynamicFormContentArrayList = dynamicFormContentArrayList;
        this.recyclerClickListener = recyclerClickListener;
    }
    public GodownTypeAdapter(Activity activity, ArrayList<DynamicFormContent> dynamicFormContentArrayList, RecyclerClickListener recyclerClickListener,RecyclerClickSelectedView recyclerClickSelectedView) {
        this.activity = activity;
        this.dynamicFormContentArrayList = dynamicFormContentArrayList;
        this.recyclerClickListener = recyclerClickListener;
        this.recyclerClickSelectedView =recyclerClickSelectedView;
    }

    @NonNull
    @Override
    public GodownFormBeanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View photoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.godown_list_item, parent, false);
        return new GodownFormBeanViewHolder(photoView);
    }

    @Override
    public void onBindViewHolder(@NonNull final GodownFormBeanViewHolder holder, final int position) {
        DynamicFormContent dynamicFormContent = dynamicFormContentArrayList.get(position);
        holder.godownTextview.setText(dynamicFormContent.getDisplayName());
        // The position is captured at bind time and stays as bound until the row is rebound.
        holder.itemView.setOnClickListener(view -> recyclerClickListener.onClick(view, position));

        // Every row is reset to white first, so a reused view does not keep a previous highlight.
        // The match against dbFeild ignores case and needs a non-empty target: a target of "G1"
        // highlights the row whose dbFeild is "g1" in #287DB6.
        holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        if (recyclerClickSelectedView != null && CRMStringUtil.isNonEmptyStr(recyclerClickSelectedView.getSelectedTarget())&&recyclerClickSelectedView.getSelectedTarget().equalsIgnoreCase(dynamicFormContent.getDbFeild())) {
            holder.itemView.setBackgroundColor(Color.parseColor("#287DB6"));
        }
    }

    @Override
    public int getItemCount() {
        return dynamicFormContentArrayList.size();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(final int position) {
        // Each position gets its own view type, so holders are reused only for the same position.
        return position;
    }


}
