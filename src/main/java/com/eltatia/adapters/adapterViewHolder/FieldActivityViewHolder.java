/*
 * Looks up, once per inflated row, every widget in the field-activity list item and stores each in
 * a public field, so the adapter can fill, show or hide them on each bind without searching the
 * view tree again. RecyclerView reuses one holder for many positions, so text, visibility or
 * listeners set for one activity stay in place for the next one unless binding sets them again.
 * Each lookup searches only this row's layout. An ID missing from it leaves the field null, and a
 * widget of a different type than the field throws ClassCastException here in the constructor.
 */
package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

public class FieldActivityViewHolder extends RecyclerView.ViewHolder {

    public TextView checkindate_text;
    public TextView checkindate;
    public RelativeLayout ll_checkindate;
    public TextView refrance_client_name;
    public TextView workingHourEndTime;
    public TextView workingHourStartTime;
    public LinearLayout ll_start_tym;
    public LinearLayout ll_end_tym;
    /**
     * Declared as TextView despite its name, so the widget at R.id.img_add_client must be a
     * TextView or a subclass of it.
     */
    public TextView img_add_client;
    public ImageView imgActivity;
    public ImageView view_details;
    public TextView alongWithText;
    public LinearLayout relative_background_layout;
    /**
     * detail_view, a Button, and view_details, an ImageView, are two separate widgets from two
     * different IDs.
     */
    public Button detail_view;
    public TextView alongWith_rh;
    public TextView alongWith_designation;
    public TextView alongWith_name;
    public LinearLayout ll_name;
    public LinearLayout ll_along_with_designation;
    public LinearLayout ll_reported_head;
    public TextView reported_head;
    public TextView designation;
    public LinearLayout client_type_view;
    public TextView rh;
    public TextView name;
    public ImageView emp_share_whats_app;
    public ImageView emp_call;
    public ImageView share_whats_app;
    public ImageView call;
    public TextView title;
    public TextView visit_type;
    public TextView title_details;
    public TextView schedule_text;
    public TextView schedule;
    public Button editButton;
    public TextView visit_check_in_text;
    public TextView client_name;
    public TextView address;
    public ImageView user_image;
    public RelativeLayout ll_along_with;
    public LinearLayout ll_along_with_table;
    /**
     * Nested list, unlike the one in MyCustomFilterViewHolder, gets no setup here, so a
     * LayoutManager and an adapter must be attached during binding before it shows any rows.
     */
    public RecyclerView product_list;
    public ImageView edit_activity;
    public ImageView file_attach;
    public LinearLayout ll_designation;

    public FieldActivityViewHolder(View itemView) {
        super(itemView);


        // Each assignment relies on the generic findViewById taking the field's type. IDs resolve
        // within this row only, so a name such as R.id.name, which other holders also use, points
        // at a different widget in their layouts.
        checkindate_text = itemView.findViewById(R.id.checkindate_text);
        checkindate =  itemView.findViewById(R.id.checkindate);
        ll_checkindate =  itemView.findViewById(R.id.ll_checkindate);
        refrance_client_name =  itemView.findViewById(R.id.refrance_client_name);
        // Field and ID names differ here: workingHourStartTime reads working_hours_start_time, and
        // below imgActivity reads R.id.activity and editButton reads edit_button. Match against
        // the layout by the ID, not the field name.
        workingHourStartTime =  itemView.findViewById(R.id.working_hours_start_time);
        workingHourEndTime =  itemView.findViewById(R.id.working_hours_end_time);
        ll_start_tym =  itemView.findViewById(R.id.ll_start_tym);
        ll_end_tym =  itemView.findViewById(R.id.ll_end_tym);
        img_add_client =  itemView.findViewById(R.id.img_add_client);
        imgActivity =  itemView.findViewById(R.id.activity);
        view_details =  itemView.findViewById(R.id.view_details);
        alongWithText =  itemView.findViewById(R.id.alongWithText);
        relative_background_layout =  itemView.findViewById(R.id.relative_background_layout);
        detail_view =  itemView.findViewById(R.id.detail_view);
        alongWith_rh =  itemView.findViewById(R.id.alongWith_rh);
        alongWith_designation =  itemView.findViewById(R.id.alongWith_designation);
        alongWith_name =  itemView.findViewById(R.id.alongWith_name);
        ll_name =  itemView.findViewById(R.id.ll_name);
        ll_along_with_designation =  itemView.findViewById(R.id.ll_along_with_designation);
        ll_reported_head =  itemView.findViewById(R.id.ll_reported_head);
        reported_head =  itemView.findViewById(R.id.reported_head);
        designation =  itemView.findViewById(R.id.designation);
        client_type_view =  itemView.findViewById(R.id.client_type_view);
        rh =  itemView.findViewById(R.id.rh);
        name =  itemView.findViewById(R.id.name);
        emp_share_whats_app =  itemView.findViewById(R.id.emp_share_whats_app);
        emp_call =  itemView.findViewById(R.id.emp_call);
        share_whats_app =  itemView.findViewById(R.id.share_whats_app);
        call =  itemView.findViewById(R.id.call);
        title =  itemView.findViewById(R.id.title);
        visit_type =  itemView.findViewById(R.id.visit_type);
        title_details =  itemView.findViewById(R.id.title_details);
        schedule_text =  itemView.findViewById(R.id.schedule_text);
        schedule =  itemView.findViewById(R.id.schedule);
        editButton =  itemView.findViewById(R.id.edit_button);
        visit_check_in_text =  itemView.findViewById(R.id.visit_check_in_text);
        client_name =  itemView.findViewById(R.id.client_name);
        address =  itemView.findViewById(R.id.address);
        user_image =  itemView.findViewById(R.id.user_image);
        ll_along_with =  itemView.findViewById(R.id.ll_along_with);
        ll_along_with_table =  itemView.findViewById(R.id.ll_along_with_table);
        product_list =  itemView.findViewById(R.id.product_list);
        // edit_activity is an ImageView distinct from editButton, so the row carries two separate
        // edit controls.
        edit_activity =  itemView.findViewById(R.id.edit_activity);
        file_attach =  itemView.findViewById(R.id.file_attach);
        ll_designation =  itemView.findViewById(R.id.ll_designation);
    }
}
