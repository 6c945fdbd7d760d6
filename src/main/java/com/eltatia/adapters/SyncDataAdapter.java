/*
 * Renders one row per sync group with its name, last sync time, a progress bar coloured by theme
 * code, and a spinning sync icon while that group is in progress. The hosting context must
 * implement SyncDataSelectionListener. On bind, the adapter asks it whether a group is running and
 * tells it to drop the status of groups whose done count equals their total. The row's stop and
 * sync taps are forwarded to it. All row state is recomputed on every bind, so the display changes
 * only after the caller notifies the adapter.
 */
package com.eltatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.SyncDataViewHolder;
import com.eltatia.dbGoogleRoom.entities.SyncDataEntity;
import com.eltatia.interfaces.SyncDataSelectionListener;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.List;

public class SyncDataAdapter extends RecyclerView.Adapter<SyncDataViewHolder> {

    private final Context mContext;


    /**
     * Held by reference; counts, names and timestamps are read from these entities on every bind.
     */
    private final List<SyncDataEntity> syncDataEntityList;
    /**
     * Theme code "0" to "7" picks the progress bar colour; null or anything else falls back to the
     * "0" colour.
     */
    private final String themeColor;


    /**
     * The context must implement SyncDataSelectionListener because every bind and tap casts it to
     * that type; any other context makes the cast throw ClassCastException.
     */
    public SyncDataAdapter(Context context, List<SyncDataEntity> syncDataEntityList, String themeColor) {
        this.mContext = context;
        this.syncDataEntityList = syncDataEntityList;
        this.themeColor = themeColor;


    }

    @Override
    public SyncDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mInflater.inflate(R.layout.sync_list_item, parent, false);
        return new SyncDataViewHolder(mView);

    }

    @Override
    public void onBindViewHolder(final SyncDataViewHolder viewHolder, final int i) {

        final SyncDataEntity syncDataEntity = syncDataEntityList.get(i);

        // The display name is used when it is non-empty; otherwise the group name is shown, even
        // if that is empty too.
        String itemName = CRMStringUtil.isNonEmptyStr(syncDataEntity.getDisplayName()) ? syncDataEntity.getDisplayName() : syncDataEntity.getGroupName();
        viewHolder.syncDataGroupName.setText(itemName);
        // The stop button is hidden and the time text cleared first, so a recycled holder shows
        // nothing from its previous row.
        viewHolder.syncDataStop.setVisibility(View.GONE);
        viewHolder.syncDataLastSyncTime.setText("");
        if (CRMStringUtil.isNonEmptyStr(syncDataEntity.getLastSyncTime())) {
            String time = "Last Sync : " + syncDataEntity.getLastSyncTime();
            viewHolder.syncDataLastSyncTime.setText(time);
        }

        // Equal counts mean finished, which includes a group with 0 done of 0 total. The listener
        // then drops that group's status, and any spin still on the icon is cancelled.
        if (syncDataEntity.getSyncDone() == syncDataEntity.getSyncTotalCount()) {
            ((SyncDataSelectionListener) mContext).removeCurrentStatus(syncDataEntity);
            if (viewHolder.syncData.getAnimation() != null) {
                viewHolder.syncData.getAnimation().cancel();
                viewHolder.syncDataStop.setVisibility(View.GONE);

            }
        }


        //Set theme color
        if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
            // The remaining codes map as follows: "1" rsm, "2" and "3" share ba, "4" brown, "5"
            // indo, "6" fnp and "7" red header colour.
            viewHolder.numberProgressBar.setReachedBarColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
            viewHolder.numberProgressBar.setReachedBarColor(ContextCompat.getColor(mContext, R.color.rsm_header));
        } else if (themeColor != null && (themeColor.equalsIgnoreCase("2") || themeColor.equalsIgnoreCase("3"))) {
            viewHolder.numberProgressBar.setReachedBarColor(ContextCompat.getColor(mContext, R.color.ba_header));
        } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
            viewHolder.numberProgressBar.setReachedBarColor(ContextCompat.getColor(mContext, R.color.brown_header));
        } else if (themeColor !=null && themeColor.equalsIgnoreCase("5")) {
            viewHolder.numberProgressBar.setReachedBarColor(ContextCompat.getColor(mContext, R.color.indo_header));
        } else if (themeColor !=null && themeColor.equalsIgnoreCase("6")) {
            viewHolder.numberProgressBar.setReachedBarColor(ContextCompat.getColor(mContext, R.color.fnp_header));
        }else if (themeColor !=null && themeColor.equalsIgnoreCase("7")) {
            viewHolder.numberProgressBar.setReachedBarColor(ContextCompat.getColor(mContext, R.color.red_header));
        }else {
            viewHolder.numberProgressBar.setReachedBarColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        }

        try {
            // Multiplying before dividing keeps small fractions, e.g. 3 of 8 gives 300 / 8 = 37
            // instead of 0. A total of 0 throws ArithmeticException, which is caught, and the bar
            // is reset to 0.
            int percent = (syncDataEntity.getSyncDone() * 100) / syncDataEntity.getSyncTotalCount();

            viewHolder.numberProgressBar.setProgress(percent);
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.numberProgressBar.setProgress(0);
        }


        if (((SyncDataSelectionListener) mContext).checkProgressStatus(syncDataEntity)) {

            // A full turn around the view's centre at linear speed, 700 ms per turn. A repeat
            // count of -1 (Animation.INFINITE) keeps it spinning until it is cancelled.
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setRepeatCount(-1);
            rotate.setDuration(700);

            // The spin is restarted on each bind while the group is in progress, and the stop
            // button is visible only in this state.
            viewHolder.syncData.startAnimation(rotate);
            viewHolder.syncDataStop.setVisibility(View.VISIBLE);
        } else if (viewHolder.syncData.getAnimation() != null) {
            viewHolder.syncData.getAnimation().cancel();
            viewHolder.syncDataStop.setVisibility(View.GONE);
        }


        viewHolder.syncDataStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is checked again at tap time, because the group may have finished
                // since the row was bound.
                if (((SyncDataSelectionListener) mContext).checkProgressStatus(syncDataEntity)) {
                    ((SyncDataSelectionListener) mContext).stopCurrentProgress(syncDataEntity);
                }

            }
        });

        // A sync tap passes the entity and two true flags to the listener, which decides what they
        // mean.
        viewHolder.syncData.setOnClickListener((view) -> ((SyncDataSelectionListener) mContext).onSyncDataSelection(syncDataEntity, true, true));
    }


    @Override
    public int getItemCount() {
        return syncDataEntityList.size();
    }

}
