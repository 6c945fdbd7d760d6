/*
 * Lists property types by name using the godown list row layout. Taps are reported to a
 * RecyclerClickListener with the tapped view and its bound position. The adapter keeps no
 * selection state of its own.
 */
package com.eltatia.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.GodownFormBeanViewHolder;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.interfaces.RecyclerClickListener;

import java.util.ArrayList;

public class TesterTypeAdapter extends RecyclerView.Adapter<GodownFormBeanViewHolder> {

    public OnDynamicClick onDynamicClick;
    private final Activity activity;
    /**
     * Read directly on every bind and count, so changes to the list appear only after a notify
     * call.
     */
    private final ArrayList<PropertyTypeBean> dynamicFormContentArrayList;
    private final RecyclerClickListener recyclerClickListener;

    public TesterTypeAdapter(Activity activity, ArrayList<PropertyTypeBean> dynamicFormContentArrayList, RecyclerClickListener recyclerClickListener) {

        this.activity = activity;
        this.dynamicFormContentArrayList = dynamicFormContentArrayList;
        this.recyclerClickListener = recyclerClickListener;
    }

    @Override
    public GodownFormBeanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.godown_list_item, parent, false);

        return new GodownFormBeanViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GodownFormBeanViewHolder holder, final int position) {

        final PropertyTypeBean requiredFile = dynamicFormContentArrayList.get(position);
        holder.godownTextview.setText(requiredFile.getName());
        // Passes the position captured at bind time rather than the holder's current adapter
        // position.
        holder.itemView.setOnClickListener(view -> recyclerClickListener.onClick(view,position));

    }

    /**
     * Ids and view types both equal the position; with one view type per position, holders are
     * never reused across rows.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return dynamicFormContentArrayList.size();
    }

}
