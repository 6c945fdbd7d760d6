package com.eltatia.adapters.adapterViewHolder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;

/**
 * A beat row of inflate_beat_list (radio or checkbox, schedule, shared-beat mark, edit button) or
 * of product_catagory_selection_api (tv_parentName only); views the layout lacks stay null.
 */
public class BeatSelectionViewHolder extends RecyclerView.ViewHolder {
    public RadioButton radioButtonBeat;
    public CheckBox checkBoxBeat;
    public TextView tv_beat_schedule;
    public TextView tv_parentName;
    public View shared_beat;
    public View edit_beat;
    public View selection_view;

    public BeatSelectionViewHolder(View itemView) {
        super(itemView);
        radioButtonBeat = itemView.findViewById(R.id.radio_button_beat);
        checkBoxBeat = itemView.findViewById(R.id.check_box_beat);
        tv_beat_schedule = itemView.findViewById(R.id.tv_beat_schedule);
        tv_parentName = itemView.findViewById(R.id.tv_parentName);
        shared_beat = itemView.findViewById(R.id.shared_beat);
        edit_beat = itemView.findViewById(R.id.edit_beat);
        selection_view = itemView.findViewById(R.id.selection_view);
    }
}
