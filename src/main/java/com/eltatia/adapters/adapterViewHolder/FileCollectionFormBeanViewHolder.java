/*
 * Holds the widgets of one file row: a thumbnail, its name, edit and download icons, an editable
 * remark and two remark text views. Lookups run once here, so binding only writes to the stored
 * references.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

public class FileCollectionFormBeanViewHolder extends RecyclerView.ViewHolder {

    public ImageView file;
    public TextView fileName;
    public ImageView editImage;
    public EditText remark;
    public TextView remarkValue;
    public TextView fileApprovedRemark;
    public ImageView downloadImage;

    public FileCollectionFormBeanViewHolder(View itemView) {
        super(itemView);
        file =  itemView.findViewById(R.id.file);
        fileName =  itemView.findViewById(R.id.file_name);
        editImage =  itemView.findViewById(R.id.edit_image);
        // An EditText keeps typed text with this reused holder, not with the item, until binding
        // resets it.
        remark =  itemView.findViewById(R.id.remark);
        remarkValue =  itemView.findViewById(R.id.remark_value);
        fileApprovedRemark =  itemView.findViewById(R.id.file_approved_remark);
        downloadImage =  itemView.findViewById(R.id.download_image);

    }
}
