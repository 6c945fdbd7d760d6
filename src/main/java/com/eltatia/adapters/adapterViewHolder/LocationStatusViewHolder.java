/*
 * Holds the seven text views of one location-status row, each found once when the holder is
 * created, so later binding sets text without searching the row again.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

/**
 * A row of item_location_status: employee, time, place, device, battery, stay time and the
 * "view more" link.
 */
public class LocationStatusViewHolder extends RecyclerView.ViewHolder {
    public TextView empName, time, location, device, battery, staytime, viewMore;

    public LocationStatusViewHolder(View view) {
        super(view);
        empName = view.findViewById(R.id.emp_name);
        time = view.findViewById(R.id.time);
        location = view.findViewById(R.id.location);
        device = view.findViewById(R.id.device);
        battery = view.findViewById(R.id.battery);
        staytime = view.findViewById(R.id.staytime);
        viewMore = view.findViewById(R.id.view_more);
    }
}
