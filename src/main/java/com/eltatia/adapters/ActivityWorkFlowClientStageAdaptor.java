/*
 * Lists workflow steps as plain text rows and forwards a tap on any row to onDynamicSelection.
 * Each bind first resets a row to the default grey look, then may apply a highlight and finally a
 * green check style. The highlight applies when the host callback reports this item as the current
 * selection for its workflow id, or when the item's expand flag is set. The green check style
 * applies when the item is marked selected and overrides both. The adapter never refreshes itself
 * after a tap.
 */
package com.eltatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.ActivityWorkFlowClientStageViewHolder;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.interfaces.OnActivityWorkFlowPerform;

import java.util.List;

public class ActivityWorkFlowClientStageAdaptor extends RecyclerView.Adapter<ActivityWorkFlowClientStageViewHolder> {
    private final List<ActivityWorkFlow> filterList;
    private final Context context;
    private final OnActivityWorkFlowPerform onActivityWorkFlowPerform;
    /**
     * May be null, in which case only the expand flag can trigger the highlight.
     */
    private final DespositionClientStage despositionClientStage;
    private final String from;

    public ActivityWorkFlowClientStageAdaptor(Context context, List<ActivityWorkFlow> filterList, OnActivityWorkFlowPerform onActivityWorkFlowPerform, DespositionClientStage despositionClientStage, String from) {
        this.filterList = filterList;
        this.context = context;
        this.onActivityWorkFlowPerform = onActivityWorkFlowPerform;
        this.despositionClientStage = despositionClientStage;
        this.from = from;
    }

    @NonNull
    @Override
    public ActivityWorkFlowClientStageViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_work_flow_text, parent, false);
        return new ActivityWorkFlowClientStageViewHolder(view);
    }

    @Override
    public int getItemViewType(final int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final ActivityWorkFlowClientStageViewHolder holder, final int position) {
        final ActivityWorkFlow activityWorkFlow = filterList.get(position);
        StringBuilder sb = new StringBuilder().append(activityWorkFlow.getStepName());
        // The defaults are reapplied on each bind so that styling from an earlier bind does not
        // carry over.
        holder.itemView.setBackgroundResource(R.color.gray_one);
        holder.name.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        holder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        // && binds tighter than ||, so this reads (callback present and its selection equals this
        // item) or the item is expandable. The callback is called twice and is expected to return
        // the same value both times; the match uses ActivityWorkFlow.equals.
        if (despositionClientStage != null &&
                despositionClientStage.getCurrentSelection(activityWorkFlow.getWorkFlowID()) != null &&
                despositionClientStage.getCurrentSelection(activityWorkFlow.getWorkFlowID()).equals(activityWorkFlow)
                || activityWorkFlow.isExpendable()) {
            holder.itemView.setBackgroundResource(R.color.selected_checkout_list);
            holder.name.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            holder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        // This runs after the highlight and therefore overrides it, adding a check icon at the
        // bottom of the text.
        if (activityWorkFlow.getIsSelected()) {
            holder.itemView.setBackgroundResource(R.color.green);
            holder.name.setTextColor(context.getResources().getColor(R.color.white));
            holder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.ic_baseline_check_circle);
        }
        holder.name.setText(sb);
        // No notify call is made here, so the host must refresh the list for the new styling to
        // show.
        holder.itemView.setOnClickListener(view -> onActivityWorkFlowPerform.onDynamicSelection(activityWorkFlow));
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    /**
     * Lets the host report which flow is chosen for a stage id; a null result means no highlight
     * from this source.
     */
    public interface DespositionClientStage {
        ActivityWorkFlow getCurrentSelection(String stageId);
    }
}
