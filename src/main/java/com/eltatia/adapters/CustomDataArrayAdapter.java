/*
 * Renders items of mixed kinds in one spinner row layout: tags and clients show their name, beats
 * show the beat name, and anything else shows its toString text. A second label, drawn on the
 * given drawable, appears only for clients that have a client type and beats that have an employee
 * name. Each row caches its holder in the view tag, so recycled rows skip finding their views
 * again.
 */
package com.eltatia.adapters;

import static com.eltatia.utils.CRMUtil.CRMStringUtil.isNonEmptyStr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.ClientTypeOrderViewHolder;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;

import org.jetbrains.annotations.NotNull;

public class CustomDataArrayAdapter extends ArrayAdapter {
    Drawable drawableValue;
    Context context;
    int resourceMain;
    public CustomDataArrayAdapter(Context context, int resource, Drawable drawableValue) {
        super(context, resource);
        this.drawableValue = drawableValue;
        this.context = context;
    }

    public CustomDataArrayAdapter(Context context, int resource, Drawable drawableValue, int resourceMain) {
        super(context, resource);
        this.drawableValue = drawableValue;
        this.context = context;
        this.resourceMain = resourceMain;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, @NotNull ViewGroup parent) {
        View rowView = convertView;
        final ClientTypeOrderViewHolder holder;
        if (rowView == null) {
            // resourceMain stays 0 with the first constructor, which selects the default
            // client-type layout; the row is inflated without a parent.
            rowView = LayoutInflater.from(getContext()).inflate(resourceMain == 0 ? R.layout.custom_spinner_client_type : resourceMain, null);
            holder = new ClientTypeOrderViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (ClientTypeOrderViewHolder) rowView.getTag();
        }
        // Hidden first because a recycled row may still show the label from an earlier item.
        holder.type.setVisibility(View.GONE);
        Object object = getItem(position);
        // A null item leaves the recycled row's earlier name text in place.
        if(object != null) {
            if (object instanceof TagsBean) {
                TagsBean bean = (TagsBean) object;
                holder.name.setText(bean.getName());
            } else if (object instanceof ClientEntity) {
                ClientEntity clientEntity = (ClientEntity) object;
                holder.name.setText(clientEntity.getClientName());
                if(isNonEmptyStr(clientEntity.getClientType())) {
                    holder.type.setText(clientEntity.getClientType());
                    holder.type.setVisibility(View.VISIBLE);
                    holder.type.setBackground(drawableValue);
                }
            } else if (object instanceof BeatEntity) {
                BeatEntity bean = (BeatEntity) object;
                holder.name.setText(bean.getBeatName());
                if(isNonEmptyStr(bean.getEmpName())) {
                    holder.type.setText(bean.getEmpName());
                    holder.type.setVisibility(View.VISIBLE);
                    holder.type.setBackground(drawableValue);
                }
            } else {
                holder.name.setText(object.toString());
            }
        }
        return rowView;
    }

    @Override
    public Filter getFilter() {
        // Keeps the default ArrayAdapter filter unchanged.
        return super.getFilter();
    }
}
