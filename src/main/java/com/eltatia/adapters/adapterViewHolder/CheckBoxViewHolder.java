/*
 * Keeps the views of a selectable person row: a check box, image, name, phone, distance and client
 * code labels, start and end images, and a menu label. It also keeps a sub-item section whose
 * header, toggle view, container and nested RecyclerView are separate fields, so the adapter can
 * change each one on its own.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

public class CheckBoxViewHolder extends RecyclerView.ViewHolder {
    public TextView client_code;
    public TextView empName, empPhone, empDistance, appMenu;
    public ImageView empImage, startImage, endImage;
    /**
     * teamUpDown, subRecyclerLayout and subItemLayout are plain Views, so only View methods such
     * as visibility and click listeners apply to them without a cast.
     */
    public View teamUpDown;
    public View subRecyclerLayout;
    public CheckBox checkBox;
    public View subItemLayout;
    public RecyclerView subItemRecyclerView;

    public CheckBoxViewHolder(View view) {
        super(view);
        // The spaces in R.id . client_code are legal Java and resolve to the same constant as
        // R.id.client_code.
        client_code =(TextView) itemView.findViewById(R.id . client_code);
        checkBox = (CheckBox) itemView.findViewById(R.id.child_check_box);
        empImage = (ImageView) itemView.findViewById(R.id.child_emp_image);
        empName = (TextView) itemView.findViewById(R.id.child_emp_name);
        empPhone = (TextView) itemView.findViewById(R.id.child_phone_number);
        empDistance = (TextView) itemView.findViewById(R.id.child_distance);
        subRecyclerLayout = itemView.findViewById(R.id.sub_item_header);
        teamUpDown = itemView.findViewById(R.id.team_up_down);
        // subItemRecyclerView needs an adapter and a layout manager from the caller before it
        // shows any rows.
        subItemRecyclerView = (RecyclerView) itemView.findViewById(R.id.sub_item_recycler_view);
        subItemLayout = itemView.findViewById(R.id.sub_item_layout);
        appMenu = (TextView) itemView.findViewById(R.id.app_menu);
        startImage = (ImageView) itemView.findViewById(R.id.start_image);
        endImage = (ImageView) itemView.findViewById(R.id.end_image);
    }
}
