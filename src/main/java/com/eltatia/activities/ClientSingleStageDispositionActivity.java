package com.eltatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.adapters.ActivityWorkFlowClientStageAdaptor;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.interfaces.OnActivityWorkFlowPerform;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;

import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * Picks one workflow stage or disposition for a client (requests 2015 and 2074 of MyDataFragment).
 * target_list holds the top-level steps; a step with children opens them, and a step without
 * children is the choice. The choice comes back as result_value (filled in as an activity of the
 * client extra client_id), result_value_list holding it, child_value when it is a child step, and
 * isUpdateClient as received. With selection, the steps of result_value_list show as chosen.
 */
public class ClientSingleStageDispositionActivity extends MassistBaseActivity implements OnActivityWorkFlowPerform {

    private final ArrayList<ActivityWorkFlow> shownList = new ArrayList<>();
    private ArrayList<ActivityWorkFlow> targetList;
    private ArrayList<ActivityWorkFlow> resultValueList;
    private ActivityWorkFlow parentWorkFlow;
    private ActivityWorkFlowClientStageAdaptor adaptor;
    private TextView parentStep;
    private boolean selection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_single_stage_disposition);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        ((TextView) toolbar.findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);

        targetList = getIntent().getParcelableArrayListExtra("target_list");
        if (targetList == null) {
            targetList = new ArrayList<>();
        }
        resultValueList = getIntent().getParcelableArrayListExtra("result_value_list");
        if (resultValueList == null) {
            resultValueList = new ArrayList<>();
        }
        selection = getIntent().getBooleanExtra("selection", false);
        parentStep = findViewById(R.id.parent_step);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adaptor = new ActivityWorkFlowClientStageAdaptor(this, shownList, this, null, getIntent().getStringExtra("from"));
        recyclerView.setAdapter(adaptor);
        showLevel(null);
    }

    private void showLevel(ActivityWorkFlow parent) {
        parentWorkFlow = parent;
        shownList.clear();
        shownList.addAll(parent == null ? targetList : parent.getChildList());
        for (ActivityWorkFlow activityWorkFlow : shownList) {
            boolean chosen = false;
            if (selection) {
                for (ActivityWorkFlow result : resultValueList) {
                    if (result != null && CRMStringUtil.isNonEmptyStr(result.getWorkFlowID()) && result.getWorkFlowID().equalsIgnoreCase(activityWorkFlow.getWorkFlowID())) {
                        chosen = true;
                    }
                }
            }
            activityWorkFlow.setIsSelected(chosen);
        }
        parentStep.setVisibility(parent == null ? View.GONE : View.VISIBLE);
        if (parent != null) {
            parentStep.setText(parent.getStepName());
        }
        adaptor.notifyDataSetChanged();
    }

    @Override
    public void onDynamicSelection(ActivityWorkFlow activityWorkFlow) {
        if (parentWorkFlow == null && activityWorkFlow.getChildList() != null && activityWorkFlow.getChildList().size() > 0) {
            showLevel(activityWorkFlow);
            return;
        }
        activityWorkFlow.setClient_Id(getIntent().getStringExtra("client_id"));
        activityWorkFlow.setSessionId(SessionUtil.getSessionId(this));
        activityWorkFlow.setEmpId(SessionUtil.getEmpId(this));
        activityWorkFlow.setComm_Date(CRMStringUtil.getCurrentDateMMDDYY());
        activityWorkFlow.setNext_Date(activityWorkFlow.getComm_Date());
        activityWorkFlow.setComm_Time(CRMStringUtil.getCurrentTime());
        activityWorkFlow.setNext_Time(activityWorkFlow.getComm_Time());
        activityWorkFlow.setRemark("");
        activityWorkFlow.setNextRemark("");
        activityWorkFlow.setProductList("0");
        activityWorkFlow.setNextProductList("0");
        activityWorkFlow.setContactPersonList("0");
        activityWorkFlow.setNextContactPersonList("0");
        activityWorkFlow.setAlongWith("");
        activityWorkFlow.setInviteOthers("");
        Intent data = new Intent();
        if (parentWorkFlow != null) {
            // A child step is recorded under its parent: "Parent : Child" as status, the parent
            // step as type and the child step as feedback. The parent goes by id only: the parent
            // object holds this step among its children, so parcelling it would never end.
            activityWorkFlow.setParent_PId(parentWorkFlow.getWorkFlowID());
            activityWorkFlow.setComm_Type(parentWorkFlow.getStepName());
            activityWorkFlow.setStageFeedback(activityWorkFlow.getStepName());
            activityWorkFlow.setStatus(parentWorkFlow.getStepName() + " : " + activityWorkFlow.getStepName());
            data.putExtra("child_value", activityWorkFlow);
        } else {
            activityWorkFlow.setComm_Type(activityWorkFlow.getStepName());
            activityWorkFlow.setStageFeedback("");
            activityWorkFlow.setStatus(activityWorkFlow.getStepName());
        }
        ArrayList<ActivityWorkFlow> resultList = new ArrayList<>();
        resultList.add(activityWorkFlow);
        data.putExtra("result_value", activityWorkFlow);
        data.putParcelableArrayListExtra("result_value_list", resultList);
        data.putExtra("isUpdateClient", getIntent().getBooleanExtra("isUpdateClient", false));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back from the children returns to the top-level steps.
        if (parentWorkFlow != null) {
            showLevel(null);
            return;
        }
        super.onBackPressed();
    }
}
