/*
 * Lists help files in a RecyclerView, showing a name and preview image for each ".png" entry and a
 * blank placeholder row for anything else. Tapping a name opens ScreenImagesHelp with the whole
 * list and the tapped position.
 */
package com.eltatia.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.help.Files;
import com.eltatia.help.ScreenImagesHelp;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ExpandableImageHelpSubCategoryAdapter extends RecyclerView.Adapter<ExpandableImageHelpSubCategoryAdapter.ExpandableMyViewHolder> {

    private final ArrayList<Files> filesBeanList;
    private final Context context;

    ExpandableImageHelpSubCategoryAdapter(Context context, ArrayList<Files> productsBeanList) {
        this.filesBeanList = productsBeanList;
        this.context = context;
    }

    @Override
    public ExpandableMyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_list, parent, false);
        return new ExpandableMyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ExpandableMyViewHolder holder, final int position) {
        final Files filesBean = filesBeanList.get(position);
        // The extension match ignores case, so ".PNG" also counts as an image.
        if (filesBean.getFileExtension().equalsIgnoreCase(".png")) {
            holder.fileName.setText(filesBean.getFileName());
            CRMImageUtil.setUpImage(holder.fileImage, filesBean.getFileURL(),R.drawable.dummy_product);
        } else {
            holder.fileName.setText("");
            // Cancelling any pending Picasso load for this recycled ImageView keeps an earlier
            // row's image from arriving after the placeholder is set.
            Picasso.get().cancelRequest(holder.fileImage);
            holder.fileImage.setImageResource(android.R.drawable.ic_menu_gallery);
        }
        // The full list travels as a Parcelable list extra along with the row's position, so the
        // next screen can open on the tapped file.
        holder.fileName.setOnClickListener(v -> context.startActivity(new Intent(context, ScreenImagesHelp.class).putParcelableArrayListExtra("arrayImage", filesBeanList).putExtra("position", position)));
    }

    @Override
    public int getItemCount() {
        return filesBeanList.size();
    }

    class ExpandableMyViewHolder extends RecyclerView.ViewHolder {
        private final TextView fileName;
        private final ImageView fileImage;

        ExpandableMyViewHolder(View itemView) {
            super(itemView);
            fileName = itemView.findViewById(R.id.txtContinent);
            fileImage = itemView.findViewById(R.id.product_image);
        }
    }
}
