/*
 * Shows workflow steps as a two-level expandable list. A top-level adapter has no parent step, and
 * each of its rows holds a nested RecyclerView whose adapter gets that row's step as its parent.
 * Tapping a top-level row flips the item's expand flag and rebinds the list. Tapping a nested row
 * highlights it and, after 500 ms, either builds a filled-in flow itself (action id 5) or opens
 * the schedule dialog (action ids below 5). In both cases the result goes to onDynamicSelection
 * with the parent step's name as type, status and next event. Row colours come from the icon id
 * whenever a client stage is present.
 */
package com.eltatia.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.adapterViewHolder.ActivityWorkFlowViewHolder;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.interfaces.OnActivityWorkFlowPerform;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;

import java.util.List;

public class ActivityWorkFlowAdaptor extends RecyclerView.Adapter<ActivityWorkFlowViewHolder> {
    /**
     * Kept by reference; expand state lives on the items themselves, so toggling changes the
     * caller's objects.
     */
    private final List<ActivityWorkFlow> filterList;
    private final Context context;
    private final OnActivityWorkFlowPerform onActivityWorkFlowPerform;
    /**
     * Null for the top-level adapter and set to the owning step for nested ones; this single field
     * switches styling and click behaviour between the two levels.
     */
    private ActivityWorkFlow parentActivityWorkFlow;

    /**
     * Builds a top-level adapter with the parent step left null; the dialog argument is not
     * stored.
     */
    public ActivityWorkFlowAdaptor(Context context, List<ActivityWorkFlow> filterList, OnActivityWorkFlowPerform onActivityWorkFlowPerform, Dialog dialog) {
        this.filterList = filterList;
        this.context = context;
        this.onActivityWorkFlowPerform = onActivityWorkFlowPerform;
    }

    /**
     * Called only from onBindViewHolder to build the adapter for a row's children.
     */
    private ActivityWorkFlowAdaptor(Context context, List<ActivityWorkFlow> filterList, OnActivityWorkFlowPerform onActivityWorkFlowPerform, ActivityWorkFlow parentWorkFlow) {
        this.filterList = filterList;
        this.context = context;
        this.onActivityWorkFlowPerform = onActivityWorkFlowPerform;
        this.parentActivityWorkFlow = parentWorkFlow;
    }

    @NonNull
    @Override
    public ActivityWorkFlowViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_work_flow_recyclerview_item, parent, false);
        return new ActivityWorkFlowViewHolder(view);
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final ActivityWorkFlowViewHolder holder, final int position) {
        final ActivityWorkFlow activityWorkFlow = filterList.get(position);
        holder.name.setText(activityWorkFlow.getStepName());
        // The connector line is reset to visible on every bind, then hidden for the last row and
        // for every nested row.
        holder.stageBond.setVisibility(View.VISIBLE);
        if ((position == filterList.size() - 1) || parentActivityWorkFlow != null) {
            holder.stageBond.setVisibility(View.GONE);
        }

        if (parentActivityWorkFlow != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.parentItem.setBackground(context.getDrawable(R.drawable.btn_with_border));
            } else {
                holder.parentItem.setBackgroundColor(Color.BLUE);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 10);
            holder.parentItem.setLayoutParams(params);
            holder.name.setTextColor(Color.DKGRAY);
            holder.expandIcon.setVisibility(View.GONE);
        }
        // A fresh nested adapter is created on every bind, so each rebind after a toggle rebuilds
        // the child lists.
        if (activityWorkFlow.getChildList() != null && activityWorkFlow.getChildList().size() > 0) {
            final LinearLayoutManager llManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            holder.recyclerView.setLayoutManager(llManager);
            final ActivityWorkFlowAdaptor activityWorkFlowAdaptor = new ActivityWorkFlowAdaptor(context, activityWorkFlow.getChildList(), onActivityWorkFlowPerform, activityWorkFlow);
            holder.recyclerView.setAdapter(activityWorkFlowAdaptor);
        }
        // The arrow direction mirrors the item's expand flag: up when the children are shown, down
        // when hidden.
        if (activityWorkFlow.isExpendable()) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.expandIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_up_white));
        } else {
            holder.recyclerView.setVisibility(View.GONE);
            holder.expandIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_down_white));
        }
        // Colours apply only when a client stage is present: icon id "1" is crimson (220,20,60),
        // "2" green, "3" orange and "4" black; any other id keeps the default look. A switch on a
        // String needs a non-null id, so a null icon id throws NullPointerException.
        if (activityWorkFlow.getClientStageBean() != null) {
            // Nested rows colour only their text, while top-level rows colour both the background
            // and the connector line.
            if (parentActivityWorkFlow != null) {
                String key = activityWorkFlow.getIconId();
                switch (key) {
                    case "1":
                        holder.name.setTextColor(Color.rgb(220, 20, 60));
                        break;
                    case "2":
                        holder.name.setTextColor(Color.rgb(0, 128, 0));
                        break;
                    case "3":
                        holder.name.setTextColor(Color.rgb(255,165,0));
                        break;
                    case "4":
                        holder.name.setTextColor(Color.BLACK);
                        break;
                }
            } else {
                String key = activityWorkFlow.getIconId();
                switch (key) {
                    case "1":
                        holder.parentItem.setBackgroundColor(Color.rgb(220, 20, 60));
                        holder.stageBond.setBackgroundColor(Color.rgb(220, 20, 60));
                        break;
                    case "2":
                        holder.parentItem.setBackgroundColor(Color.rgb(0, 128, 0));
                        holder.stageBond.setBackgroundColor(Color.rgb(0, 128, 0));
                        break;
                    case "3":
                        holder.parentItem.setBackgroundColor(Color.rgb(255,165,0));
                        holder.stageBond.setBackgroundColor(Color.rgb(255,165,0));
                        break;
                    case "4":
                        holder.parentItem.setBackgroundColor(Color.BLACK);
                        holder.stageBond.setBackgroundColor(Color.BLACK);
                        break;
                }
            }
        }
        // Top-level rows toggle expansion and rebind everything; nested rows only highlight and
        // then act.
        holder.parentItem.setOnClickListener(view -> {
            if (parentActivityWorkFlow == null) {
                activityWorkFlow.setExpendable(!activityWorkFlow.isExpendable());
                notifyDataSetChanged();
            } else {
                holder.parentItem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_drawable));
                holder.name.setTextColor(Color.WHITE);
                // The 500 ms delay lets the highlight draw before the action runs; Handler() posts
                // to the looper of the thread that handles the click.
                new Handler().postDelayed(() -> performAction(activityWorkFlow), 500);

            }

        });
    }

    private void performAction(ActivityWorkFlow activityWorkFlow) {
        // For action id 5 the next date and time equal the current date and time and both remarks
        // are empty, with no dialog shown. Ids above 5 do nothing.
        if (activityWorkFlow.getActionId() == 5) {
            ActivityWorkFlow activityWflow = new ActivityWorkFlow();
            activityWflow.setComm_Date(CRMStringUtil.getCurrentDateMMDDYY());
            activityWflow.setNext_Date(activityWflow.getComm_Date());
            activityWflow.setComm_Time(CRMStringUtil.getCurrentTime());
            activityWflow.setNext_Time(activityWflow.getComm_Time());
            activityWflow.setRemark("");
            activityWflow.setNextRemark("");
            activityWflow.setComm_Type(parentActivityWorkFlow.getStepName());
            activityWflow.setStatus(parentActivityWorkFlow.getStepName());
            activityWflow.setNext_Event(parentActivityWorkFlow.getStepName());
            activityWflow.setComm_Type(parentActivityWorkFlow.getStepName());
            // The tapped child's own step name becomes the stage feedback, while the parent's name
            // fills the other fields.
            activityWflow.setStageFeedback(activityWorkFlow.getStepName());
            onActivityWorkFlowPerform.onDynamicSelection(activityWflow);
        } else if (activityWorkFlow.getActionId() < 5) {
            showDynamicScheduleDialog(activityWorkFlow);
        }
    }

    // Shows the schedule dialog and passes the filled-in flow for the chosen step on.
    private void showDynamicScheduleDialog(ActivityWorkFlow targetActivityWorkFlow) {
        DialogUtil.showScheduleDialog(context, activityWorkFlow -> {
            // A null result from the dialog is ignored. Unlike action 5, the next date, time and
            // remarks are kept as the dialog filled them, and only the communication date and time
            // are stamped with now.
            if (activityWorkFlow != null) {
                activityWorkFlow.setComm_Date(CRMStringUtil.getCurrentDateMMDDYY());
                activityWorkFlow.setComm_Time(CRMStringUtil.getCurrentTime());
                // The parent step is non-null here because only nested rows reach performAction.
                activityWorkFlow.setComm_Type(parentActivityWorkFlow.getStepName());
                activityWorkFlow.setStatus(parentActivityWorkFlow.getStepName());
                activityWorkFlow.setNext_Event(parentActivityWorkFlow.getStepName());
                activityWorkFlow.setStageFeedback(targetActivityWorkFlow.getStepName());
                onActivityWorkFlowPerform.onDynamicSelection(activityWorkFlow);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }
}
