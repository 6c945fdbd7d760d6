/*
 * Binds a list of LocationStatusBean rows into item_location_status views for a RecyclerView, one
 * employee's location status per row. Empty strings in the bean decide what is hidden: an empty
 * time hides the time and the view-more control, an empty check-in location shows the coordinates
 * as an underlined link that opens a maps query, and empty device or battery values hide those
 * lines. The view-more control reads the shared from-date EditText at click time, turns it from
 * dd/MM/yyyy into MM/dd/yyyy, and opens LocationPagerActivity with that date as both start and
 * end.
 */
package com.eltatia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.activities.LocationPagerActivity;
import com.eltatia.adapters.adapterViewHolder.LocationStatusViewHolder;
import com.eltatia.bean.LocationStatusBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LocationStatusAdapter extends RecyclerView.Adapter<LocationStatusViewHolder> {

    private final List<LocationStatusBean> locationStatusList;
    private final Context context;
    /**
     * Owned by the hosting screen; its text is read only when view-more is clicked, so a date
     * changed after binding is still the one sent.
     */
    private final EditText etfromDate;

    public LocationStatusAdapter(Context context, List<LocationStatusBean> widgetsClientBeanList, EditText etfromDate) {
        this.locationStatusList = widgetsClientBeanList;
        this.context = context;
        this.etfromDate = etfromDate;
    }


    @NonNull
    @Override
    public LocationStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_status, parent, false);
        return new LocationStatusViewHolder(view);
    }

    /**
     * <p>
     * In this method we are doing all view processing like setting the data of item
     * elements, add listeners to it etc.
     * </p>
     *
     * @param holder   ViewHolder Object for which data is to be set.
     * @param position Position of the item whose data we have to set at this time
     */
    @SuppressLint("SetTextI18n")
    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(@NonNull final LocationStatusViewHolder holder, final int position) {
        // Each string field below is checked by calling equalsIgnoreCase("") on it, so the bean
        // must hold non-null strings and an empty string marks a missing value.
        LocationStatusBean scheduleBean = locationStatusList.get(position);
        holder.empName.setText(scheduleBean.getEmpName());
        if (scheduleBean.getLocationTime().equalsIgnoreCase("")) {
            holder.time.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the view-more control's space in the row while
            // hiding it, so rows without a time keep the same layout.
            holder.viewMore.setVisibility(View.INVISIBLE);
        } else {
            holder.time.setText(scheduleBean.getLocationTime());
            holder.time.setVisibility(View.VISIBLE);
            holder.viewMore.setVisibility(View.VISIBLE);
        }
        if (scheduleBean.getCheckinLoc().equalsIgnoreCase("")) {
            // The span runs from 0 to the full length so the whole coordinate string is
            // underlined; tapping it sends an ACTION_VIEW intent with a maps query built from
            // those same coordinates.
            SpannableString content = new SpannableString(scheduleBean.getCoordinates());
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            holder.location.setText(content);
            holder.location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "http://maps.google.com/?q=" + scheduleBean.getCoordinates()));
                    context.startActivity(intent);
                }
            });
        } else {
            holder.location.setText(scheduleBean.getCheckinLoc());
            // Holders are recycled, so the listener must be cleared here; otherwise a row that
            // earlier showed coordinates would still open maps.
            holder.location.setOnClickListener(null);
            holder.location.setVisibility(View.VISIBLE);
        }
        if (scheduleBean.getDeviceName().equalsIgnoreCase("")) {
            holder.device.setVisibility(View.GONE);
        } else {
            holder.device.setText(scheduleBean.getDeviceName());
            holder.device.setVisibility(View.VISIBLE);
        }
        if (scheduleBean.getBatteryStatus().equalsIgnoreCase("")) {
            holder.battery.setVisibility(View.GONE);
        } else {
            holder.battery.setText("Battery: " + scheduleBean.getBatteryStatus());
            holder.battery.setVisibility(View.VISIBLE);
        }
        holder.viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The dd/MM/yyyy text is parsed and written back as MM/dd/yyyy; if parsing
                    // fails the raw text is sent as it stands.
                    String fromDate = etfromDate.getText().toString();
                    try {
                        Date date = new SimpleDateFormat("dd/MM/yyyy").parse(fromDate);
                        fromDate = new SimpleDateFormat("MM/dd/yyyy").format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(context, LocationPagerActivity.class);
                    intent.putExtra("empId", scheduleBean.getEmpId());
                    // The same date goes into both extras, so the pager is asked for a single day.
                    intent.putExtra("startDate", fromDate);
                    intent.putExtra("endDate", fromDate);
                    intent.putExtra("coordinates", scheduleBean.getCoordinates());
                    intent.putExtra("empName", scheduleBean.getEmpName());
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Html.fromHtml lets markup in the online/offline value render; its one-argument form is
        // the deprecated call the method's suppression covers.
        holder.staytime.setText(Html.fromHtml("Status: " + scheduleBean.getOnlineOffline()));

    }


    @Override
    public int getItemCount() {
        return locationStatusList.size();
    }
}
