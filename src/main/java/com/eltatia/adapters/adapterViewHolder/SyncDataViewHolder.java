/*
 * Holds one data-sync row's views: TextViews for the group name and last sync time, a sync
 * ImageView and a stop ImageView, and a project NumberProgressBar. syncDataGroupName is bound to
 * the generic R.id.name id; the constructor only looks views up, and missing ids leave their
 * fields null.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.utils.NumberProgressBar;

public class SyncDataViewHolder  extends RecyclerView.ViewHolder {

    public TextView syncDataGroupName;
    public TextView syncDataLastSyncTime;
    public ImageView syncData;
    public NumberProgressBar numberProgressBar;
    public ImageView syncDataStop;
    public SyncDataViewHolder(View itemView) {
        super(itemView);
        syncDataGroupName = itemView.findViewById(R.id.name);
        syncData = itemView.findViewById(R.id.sync_data);
        numberProgressBar = itemView.findViewById(R.id.number_progress_bar);
        syncDataLastSyncTime = itemView.findViewById(R.id.last_sync_time);
        syncDataStop = itemView.findViewById(R.id.sync_data_stop);
    }
}
