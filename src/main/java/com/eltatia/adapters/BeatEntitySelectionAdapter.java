/*
 * Lists BeatEntity rows in one of two modes chosen at construction. In header mode the rows are
 * read-only, and a tap opens a client inventory dialog for the beat's client id. In checkbox mode,
 * ticking a row changes the bean's selected flag. The first row is exclusive with the rest:
 * picking it clears all others, and picking any other row clears it. notifyDataSetChanged(List)
 * swaps the data in place and redraws.
 */
package com.eltatia.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.BeatSelectionViewHolder;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class BeatEntitySelectionAdapter extends RecyclerView.Adapter<BeatSelectionViewHolder> {

    /**
     * The constructor replaces this initial list with the caller's list, which is not copied, so
     * refills also change the caller's list.
     */
    public List<BeatEntity> beatBeanArrayList=new ArrayList<>();
    private final boolean isShowBeatSelection;
    private final Activity activity;

    public BeatEntitySelectionAdapter(Activity activity,List<BeatEntity> beatEntityArrayList,boolean isShowBeatSelection) {

        this.activity = activity;
        this.beatBeanArrayList = beatEntityArrayList;
        this.isShowBeatSelection = isShowBeatSelection;
    }

    @NonNull
    @Override
    public BeatSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Selection mode uses the header layout; otherwise the beat list row layout is used.
        View fistInflate = LayoutInflater.from(parent.getContext()).inflate(isShowBeatSelection ? R.layout.product_catagory_selection_api : R.layout.inflate_beat_list, parent, false);

        return new BeatSelectionViewHolder(fistInflate);
    }

    @Override
    public void onBindViewHolder(@NonNull BeatSelectionViewHolder holder,final int position) {
        BeatEntity itemsBean=beatBeanArrayList.get(position);
        if(!isShowBeatSelection){
            holder.edit_beat.setVisibility(View.GONE);
        }
        if (itemsBean!=null) {
            if (isShowBeatSelection) {
                // Steps icon on the left; a person-pin icon on the right only when the beat has a
                // client id, with 0 meaning no drawable.
                holder.tv_parentName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_steps, 0, (CRMStringUtil.isNonEmptyStr(itemsBean.getClient_Id()) ? R.drawable.ic_baseline_person_pin_circle_24 : 0),0);
                holder.tv_parentName.setBackground(activity.getResources().getDrawable(R.drawable.filter_back_header_drawable_green));
                holder.tv_parentName.setText(itemsBean.toString());
                holder.tv_parentName.setVisibility(View.VISIBLE);
                holder.tv_parentName.setTextColor(Color.WHITE);
                holder.tv_parentName.setOnClickListener(v -> DialogUtil.showClientInventoryDialog(activity,"","Beat Details",itemsBean.getClient_Id()));
            } else {
                holder.tv_beat_schedule.setVisibility(View.GONE);
                holder.radioButtonBeat.setVisibility(View.GONE);
                // Example: beat text X, employee E, count 3, limit 10 gives "X : E (3/10)"; a
                // limit of "0" or empty gives "X : E (3)", and no count drops the brackets.
                String isJointWorking = itemsBean + (CRMStringUtil.isNonEmptyStr(itemsBean.getEmpName()) ? (" : " + itemsBean.getEmpName()) : "");
                if (CRMStringUtil.isNonEmptyStr(itemsBean.getBeatCount())) {
                    isJointWorking = isJointWorking + " (" + itemsBean.getBeatCount() + ((CRMStringUtil.isNonEmptyStr(itemsBean.getClientLimit()) && !itemsBean.getClientLimit().equalsIgnoreCase("0")) ? ("/" + itemsBean.getClientLimit()) : "") + ")";
                }
                holder.checkBoxBeat.setText(isJointWorking);

                if (CRMStringUtil.isNonEmptyStr(itemsBean.getBeatSchedule())) {
                    holder.tv_beat_schedule.setText(itemsBean.getBeatSchedule());
                    holder.tv_beat_schedule.setVisibility(View.VISIBLE);
                }
                holder.checkBoxBeat.setVisibility(View.VISIBLE);

                holder.checkBoxBeat.setChecked(itemsBean.isSelected());
                holder.checkBoxBeat.setOnClickListener(v -> {
                    // The click has already flipped the checkbox, so the flag is toggled to match
                    // before the exclusivity rules run.
                    itemsBean.setSelected(!itemsBean.isSelected());
                    if(position!=0) {
                        // Selecting another row unchecks the first row and redraws; unselecting
                        // changes nothing else, so no redraw is needed.
                        if (itemsBean.isSelected()) {
                            beatBeanArrayList.get(0).setSelected(false);
                            notifyDataSetChanged();
                        }
                    } else {
                        // The first row ends up selected even when it was already checked, so
                        // tapping it never clears it.
                        for (BeatEntity item:beatBeanArrayList) {
                            item.setSelected(false);
                        }
                        itemsBean.setSelected(true);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return beatBeanArrayList.size();
    }

    public void notifyDataSetChanged(List<BeatEntity> beatEntityArrayList) {
        // Clears and refills the same list object the constructor stored, rather than swapping
        // references.
        this.beatBeanArrayList.clear();
        this.beatBeanArrayList.addAll(beatEntityArrayList);
        notifyDataSetChanged();
    }
}
