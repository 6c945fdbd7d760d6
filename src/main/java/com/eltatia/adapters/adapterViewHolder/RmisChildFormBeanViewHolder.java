/*
 * Holds the views of one form-field row so an adapter can bind them without repeated lookups: a
 * field-name label, a text input, two image views, a select-file icon, and the two LinearLayouts
 * llEditLayout and llCameraLayout. The constructor only finds each view, and any id absent from
 * the inflated layout leaves its field null.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

public class RmisChildFormBeanViewHolder extends RecyclerView.ViewHolder{

    public TextView fieldName;
    public EditText editext;
    public ImageView imageView,file;
    public LinearLayout llEditLayout,llCameraLayout;
    public ImageView selectFile;


    public RmisChildFormBeanViewHolder(View itemView) {
        super(itemView);
        fieldName = itemView.findViewById(R.id.fieldName);
        editext = itemView.findViewById(R.id.editext);
        imageView = itemView.findViewById(R.id.imageView);
        file = itemView.findViewById(R.id.file);
        llEditLayout = itemView.findViewById(R.id.llEditLayout);
        llCameraLayout = itemView.findViewById(R.id.llCameraLayout);
        selectFile = itemView.findViewById(R.id.selectFile);

    }
}
