/*
 * Binds a list of FieldActivityChildEntity team members into rows of field_activity_child_list,
 * showing each member's employee name, team leader name and designation. The list passed to the
 * constructor is held by reference and drives both the row count and the bound data. A separate
 * copy of it is made at construction.
 */
package com.eltatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.FieldActivityViewHolder;
import com.eltatia.dbGoogleRoom.entities.FieldActivityChildEntity;

import java.util.ArrayList;
import java.util.List;

public class FieldActivityChildAdaptr extends RecyclerView.Adapter<FieldActivityViewHolder> implements Filterable {
    /**
     * This is a raw List, and onBindViewHolder casts each element to FieldActivityChildEntity, so
     * an element of any other type fails there with a ClassCastException.
     */
    private final List mTagsBean;
    private final List tempProducts;
    private final Context mContext;


    public FieldActivityChildAdaptr(Context context, List<FieldActivityChildEntity> team, FieldActivityAdapter fieldActivityAdapter, boolean isAll, String nodeTag, String tabTag) {
        this.mContext = context;
        this.mTagsBean = team;
        this.tempProducts = new ArrayList(mTagsBean);
    }

    @Override
    public FieldActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the adapter Context's layout inflater service, not the parent's
        // context.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.field_activity_child_list, parent, false);
        return new FieldActivityViewHolder((view));
    }

    @Override
    public void onBindViewHolder(final FieldActivityViewHolder viewHolder, final int i) {
        FieldActivityChildEntity team = (FieldActivityChildEntity) mTagsBean.get(i);
        viewHolder.name.setText(team.getEmpName());
        viewHolder.reported_head.setText(team.getTeamLeaderName());
        viewHolder.designation.setText(team.getDesignation());
    }

    @Override
    public int getItemCount() {
        return mTagsBean.size();
    }

    @Override
    public Filter getFilter() {
        return null;
    }
}
