/*
 * Shows a list of collected files as image rows, each with an optional delete icon. Each bind
 * hides the name and remark views, loads the file URL into the image with Glide, and wires two
 * taps. Tapping the image opens the full-screen viewer when there is a URL, and otherwise hands
 * the tap to the AdapterListener. The delete icon is visible only when strRightID is "99";
 * confirming its dialog calls the listener's onLongClick with the row position.
 */
package com.eltatia.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltatia.R;
import com.eltatia.activities.FullImageActivity;
import com.eltatia.adapters.adapterViewHolder.FileCollectionFormBeanViewHolder;
import com.eltatia.dbGoogleRoom.entities.GeneralCollectEntity;
import com.eltatia.interfaces.AdapterListener;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnDynamicClick;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;

import java.util.ArrayList;

public class VcardAdapter extends RecyclerView.Adapter<FileCollectionFormBeanViewHolder> {
    private final Activity activity;
    private final ArrayList<GeneralCollectEntity> generalCollectEntityArrayList;
    private final AdapterListener itemSelectedListener;
    private final String clientID;
    private final String strRightID;
    private final CRMAQuery aq;
    public OnDynamicClick onDynamicClick;

    public VcardAdapter(Activity activity, ArrayList<GeneralCollectEntity> generalCollectEntityArrayList, AdapterListener itemSelectedListener, String clientID, CRMAQuery aq,String strRightID) {
        this.activity = activity;
        this.generalCollectEntityArrayList = generalCollectEntityArrayList;
        this.itemSelectedListener = itemSelectedListener;
        this.clientID = clientID;
        this.aq = aq;
        this.strRightID = strRightID;
    }

    @NonNull
    @Override
    public FileCollectionFormBeanViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_fileupload, parent, false);
        return new FileCollectionFormBeanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FileCollectionFormBeanViewHolder holder, final int position) {
        final GeneralCollectEntity generalCollectEntity = generalCollectEntityArrayList.get(position);

        // Hiding these on every bind leaves each row showing only the image and, with rights, the
        // delete icon.
        holder.fileName.setVisibility(View.GONE);
        holder.remark.setVisibility(View.GONE);
        holder.remarkValue.setVisibility(View.GONE);
        holder.fileApprovedRemark.setVisibility(View.GONE);
        // Disk caching is off, so a bind can fetch the URL again unless Glide's memory cache still
        // holds it. The same drawable stands in while loading and when the load fails.
        Glide
                .with(activity)
                .load(generalCollectEntity.getFileURL())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.dummy_product)
                .error(R.drawable.dummy_product)
                .into(holder.file);


        // A view keeps only one click listener, so the delete listener set further down in this
        // method replaces this one before any tap can reach it.
        holder.editImage.setOnClickListener(view -> {
            if (this.itemSelectedListener != null) {
                this.itemSelectedListener.onClick(holder.file, position);
            }
        });
        // With a non-empty URL the tap starts FullImageActivity with the URL under the "imageUrl"
        // extra. With an empty or null URL it goes to the listener with the image view and the
        // position.
        holder.file.setOnClickListener(view -> {
            if (CRMStringUtil.isNonEmptyStr(generalCollectEntity.getFileURL())) {
                Intent intent = new Intent(activity, FullImageActivity.class);
                intent.putExtra("imageUrl", generalCollectEntity.getFileURL());
                activity.startActivity(intent);
            } else {
                if (this.itemSelectedListener != null) {
                    this.itemSelectedListener.onClick(holder.file, position);
                }
            }
        });
        // The icon is hidden by default and shown only for strRightID "99", ignoring case.
        // Resetting it on each bind stops a recycled row from keeping a visible icon.
        holder.editImage.setVisibility(View.GONE);
        if (CRMStringUtil.isNonEmptyStr(strRightID)) {
            if (strRightID.equalsIgnoreCase("99")) {
                holder.editImage.setVisibility(View.VISIBLE);
            }
        }

        holder.editImage.setImageResource(R.drawable.ic_delete_red);
        holder.editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirming leaves the deletion to the listener's onLongClick, passing a null
                // view and the bound position. Dismissing the dialog does nothing.
                DialogUtil.showDialog(activity, "Do you want to delete this V-Card.", new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object object, int requestCode) {
                        // Rights are checked again at confirm time. A null strRightID or any other
                        // value only shows a toast.
                        if (strRightID != null && strRightID.equalsIgnoreCase("99")) {
                            itemSelectedListener.onLongClick(null, position);
                        } else {
                            CRMAppUtil.showToast(activity, "You have no delete rights.");
                        }
                    }

                    @Override
                    public void onDismiss(int requestCode) {

                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return generalCollectEntityArrayList.size();
    }

    /**
     * Ids equal positions, so a row's id changes when items are inserted or removed before it.
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * Returning the position gives every row its own view type. RecyclerView pools holders by
     * type, so a holder is reused only for the same position, and each new position gets a fresh
     * onCreateViewHolder call.
     */
    public int getItemViewType(final int position) {
        return position;
    }

}
