/*
 * Builds four chained spinners: lead or client, client type, step and child step. Each level is
 * filled from the level above. A change higher up refills every level below it, so a lower choice
 * is dropped whenever a level above changes. Every spinner starts with the "Select" placeholder at
 * position 0, which selected turns into an empty string. Apply writes what is shown at that moment
 * and returns RESULT_OK with no data.
 */
package com.eltatia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The stage or disposition filter of MyDataFragment (extra title "Stage" or "Disposition",
 * requests 5021 and 5020). From the work-flow steps kept offline the user narrows lead or client,
 * client type, step and child step; Apply stores them under the preferences
 * stage|disposition + ClientTypeOne, ClientType, ParentFilter and ChildFilter, which MyDataFragment
 * reads when the result arrives. Levels left at "Select" are stored empty.
 */
public class ClientStageDispositionFilterActivity extends MassistBaseActivity {

    /**
     * The placeholder sits at position 0 of every spinner, so real items start at 1.
     */
    private static final String SELECT = "Select";
    private final List<ActivityWorkFlow> workFlows = new ArrayList<>();
    /**
     * These step objects line up with the parent spinner's items shifted by one, because the
     * placeholder comes first.
     */
    private final List<ActivityWorkFlow> parentWorkFlows = new ArrayList<>();
    private Spinner clientTypeOneSpinner, clientTypeSpinner, parentSpinner, childSpinner;
    private String parentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_stage_disposition_filter);
        String title = getIntent().getStringExtra("title");
        Toolbar toolbar = findViewById(R.id.tool_bar);
        ((TextView) toolbar.findViewById(R.id.title)).setText(title);
        setSupportActionBar(toolbar);
        // Stages are the steps under parent "1" and dispositions those under parent "0", as
        // MyDataFragment sorts them.
        boolean isStage = "Stage".equalsIgnoreCase(title);
        parentId = isStage ? "1" : "0";
        String prefix = isStage ? "stage" : "disposition";
        workFlows.addAll(SessionUtil.getAllActivityOffline(this));

        clientTypeOneSpinner = findViewById(R.id.spinner_client_type_one);
        clientTypeSpinner = findViewById(R.id.spinner_client_type);
        parentSpinner = findViewById(R.id.spinner_parent);
        childSpinner = findViewById(R.id.spinner_child);
        // The list is copied into an ArrayList because setItems inserts the placeholder, and the
        // fixed-size list from Arrays.asList would not accept that insert.
        setItems(clientTypeOneSpinner, new ArrayList<>(java.util.Arrays.asList("Lead", "Client")));
        // The listeners form a chain: a lead/client change refills the client types, which refills
        // the steps, which refills the children.
        clientTypeOneSpinner.setOnItemSelectedListener(onSelected(this::fillClientTypes));
        clientTypeSpinner.setOnItemSelectedListener(onSelected(this::fillParents));
        parentSpinner.setOnItemSelectedListener(onSelected(this::fillChildren));
        // At the first fill nothing is chosen yet, so the lead/client filter is empty and steps
        // for either kind are offered.
        fillClientTypes();

        // A level left at "Select" is stored as an empty string, so an old value under the same
        // key is cleared.
        findViewById(R.id.apply_filter).setOnClickListener(v -> {
            SharedPrefManager.SetPreferences(this, prefix + "ClientTypeOne", selected(clientTypeOneSpinner));
            SharedPrefManager.SetPreferences(this, prefix + "ClientType", selected(clientTypeSpinner));
            SharedPrefManager.SetPreferences(this, prefix + "ParentFilter", selected(parentSpinner));
            SharedPrefManager.SetPreferences(this, prefix + "ChildFilter", selected(childSpinner));
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * A client is "Company" in the step's WorkFlowFor, a lead "Lead".
     */
    private boolean isFor(ActivityWorkFlow activityWorkFlow) {
        // Choosing "Client" matches any step whose WorkFlowFor contains "company" in any case.
        // With nothing chosen, only the parent id and a non-empty client type are checked.
        String clientTypeOne = selected(clientTypeOneSpinner);
        String workFlowFor = clientTypeOne.equalsIgnoreCase("Client") ? "company" : clientTypeOne.toLowerCase();
        return parentId.equalsIgnoreCase(activityWorkFlow.getParentId()) && CRMStringUtil.isNonEmptyStr(activityWorkFlow.getClientType())
                && (CRMStringUtil.isEmptyStr(workFlowFor) || (CRMStringUtil.isNonEmptyStr(activityWorkFlow.getWorkFlowFor()) && activityWorkFlow.getWorkFlowFor().toLowerCase().contains(workFlowFor)));
    }

    private void fillClientTypes() {
        List<String> clientTypes = new ArrayList<>();
        for (ActivityWorkFlow activityWorkFlow : workFlows) {
            // The duplicate check here is case-sensitive, so types that differ only in case are
            // listed twice.
            if (isFor(activityWorkFlow) && !clientTypes.contains(activityWorkFlow.getClientType())) {
                clientTypes.add(activityWorkFlow.getClientType());
            }
        }
        setItems(clientTypeSpinner, clientTypes);
        fillParents();
    }

    private void fillParents() {
        parentWorkFlows.clear();
        List<String> steps = new ArrayList<>();
        String clientType = selected(clientTypeSpinner);
        for (ActivityWorkFlow activityWorkFlow : workFlows) {
            // With no client type chosen, every step that matches the lead/client filter is
            // offered.
            if (isFor(activityWorkFlow) && (CRMStringUtil.isEmptyStr(clientType) || activityWorkFlow.getClientType().equalsIgnoreCase(clientType))) {
                parentWorkFlows.add(activityWorkFlow);
                steps.add(activityWorkFlow.getStepName());
            }
        }
        setItems(parentSpinner, steps);
        fillChildren();
    }

    private void fillChildren() {
        List<String> children = new ArrayList<>();
        int position = parentSpinner.getSelectedItemPosition();
        // The position is shifted by one for the placeholder, so position 2 reads
        // parentWorkFlows.get(1). Position 0, or no selection, leaves only the placeholder.
        if (position > 0 && parentWorkFlows.get(position - 1).getChildList() != null) {
            for (ActivityWorkFlow child : parentWorkFlows.get(position - 1).getChildList()) {
                children.add(child.getStepName());
            }
        }
        setItems(childSpinner, children);
        childSpinner.setVisibility(children.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void setItems(Spinner spinner, List<String> items) {
        // The given list itself is changed: the placeholder is inserted at index 0, and that list
        // becomes the adapter's data.
        items.add(0, SELECT);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private static String selected(Spinner spinner) {
        // Position 0, the placeholder, and -1, no selection, both give an empty string.
        return spinner.getSelectedItemPosition() > 0 ? String.valueOf(spinner.getSelectedItem()) : "";
    }

    /**
     * Wraps a refill in a selection listener that ignores which item was picked and does nothing
     * when the selection is cleared.
     */
    private static AdapterView.OnItemSelectedListener onSelected(Runnable runnable) {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                runnable.run();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }
}
