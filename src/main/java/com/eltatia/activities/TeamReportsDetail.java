package com.eltatia.activities;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.TargetSummaryBean;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * One report of a team member (extras reportId, empId, reportType, date, status): the same
 * summaries as MyReportsDetail, asked for that employee, and remarks sent for it while it is open.
 */
public class TeamReportsDetail extends MassistBaseActivity {

    private CRMAQuery aq;
    private long reportId;
    private String empId, reportType, reportDate;
    private final List<TargetSummaryBean> targetList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reports_detail);
        reportId = getIntent().getLongExtra("reportId", 0);
        empId = getIntent().getStringExtra("empId");
        reportType = getIntent().getStringExtra("reportType");
        reportDate = getIntent().getStringExtra("date");
        boolean status = getIntent().getBooleanExtra("status", false);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        ((TextView) toolbar.findViewById(R.id.title)).setText("Report Details");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        aq = new CRMAQuery(this);

        RecyclerView recView = findViewById(R.id.targSummaryRecView);
        recView.setLayoutManager(new LinearLayoutManager(this));
        recView.setAdapter(new TargetAdapter());
        findViewById(R.id.txt_remark).setEnabled(!status);
        findViewById(R.id.save).setOnClickListener(v -> saveReport(((EditText) findViewById(R.id.txt_remark)).getText().toString()));
        getReportsData();
    }

    private JSONObject reportRequest() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("SessionId", SessionUtil.getSessionId(this));
        jsonObj.put("Emp_Id", empId);
        jsonObj.put("ReportID", reportId);
        jsonObj.put("ReportType", reportType);
        jsonObj.put("ReportDate", reportDate);
        return jsonObj;
    }

    private ProgressDialog progress(String message) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    private void showFailure(AjaxStatus status) {
        if (status.getCode() == 101) {
            DialogUtil.showSlowConnectionDialog(this);
        } else {
            DialogUtil.showNoConnectionDialog(this);
        }
    }

    private void saveReport(String desc) {
        if (!DialogUtil.checkInternetConnection(this)) {
            DialogUtil.showNoConnectionDialog(this);
            return;
        }
        try {
            JSONObject jsonObj = reportRequest();
            jsonObj.put("Desciption", desc);
            aq.progress(progress("Reporting...")).post(URLConstants.BASE_URL + "Report/SubmitReport", jsonObj, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                    if (jsonObject == null) {
                        showFailure(status);
                        return;
                    }
                    new AlertDialog.Builder(TeamReportsDetail.this)
                            .setMessage(jsonObject.optString("Desciption"))
                            .setCancelable(false)
                            .setPositiveButton("OK", (dialog, id) -> finish())
                            .show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getReportsData() {
        if (!DialogUtil.checkInternetConnection(this)) {
            DialogUtil.showNoConnectionDialog(this);
            return;
        }
        try {
            aq.progress(progress(CRMStringUtil.getString(this, R.string.loading))).post(URLConstants.BASE_URL + "Report/GetMyReport/", reportRequest(), JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                    if (jsonObject == null) {
                        showFailure(status);
                        return;
                    }
                    try {
                        setText(R.id.clientName, jsonObject.getString("Emp_Name"));
                        setText(R.id.designation, jsonObject.getString("Desination"));
                        ((TextView) findViewById(R.id.reportDate)).setText(Html.fromHtml(jsonObject.getString("ReportDate")));
                        if (!jsonObject.isNull("ClientSummary")) {
                            JSONObject client = jsonObject.getJSONArray("ClientSummary").getJSONObject(0);
                            setText(R.id.rejectedCliennts, client.getString("RejectedClients"));
                            setText(R.id.newClients, client.getString("NeWClients"));
                        }
                        if (!jsonObject.isNull("ActivitySummary")) {
                            JSONObject activity = jsonObject.getJSONArray("ActivitySummary").getJSONObject(0);
                            setText(R.id.event, activity.getString("Event"));
                            setText(R.id.total_activity, activity.getString("Total"));
                            setText(R.id.scheduled_activity, activity.getString("SD"));
                            setText(R.id.new_activity, activity.getString("New"));
                            setText(R.id.pending_activity, activity.getString("PD"));
                        }
                        if (!jsonObject.isNull("OutputSummary")) {
                            JSONArray output = jsonObject.getJSONArray("OutputSummary");
                            setText(R.id.productSold, output.getJSONObject(0).getString("No. of Products Sold"));
                            setText(R.id.paymentCollected, output.getJSONObject(1).getString("Total Payment Collected(Rs.)"));
                            setText(R.id.totalOrders, output.getJSONObject(2).getString("Total Orders Received"));
                        }
                        if (!jsonObject.isNull("TargetSummary")) {
                            JSONArray targets = jsonObject.getJSONArray("TargetSummary");
                            targetList.clear();
                            for (int i = 0; i < targets.length(); i++) {
                                JSONObject jsonTarget = targets.getJSONObject(i);
                                TargetSummaryBean bean = new TargetSummaryBean();
                                bean.setTargetType(jsonTarget.getString("TargetType"));
                                bean.setDaysRemaining(jsonTarget.getString("DaysRemaining"));
                                bean.setRemaining(jsonTarget.getString("Remaining"));
                                bean.setAchieved(jsonTarget.getString("Achieved"));
                                bean.setItem(jsonTarget.getString("Item"));
                                bean.setTarget(jsonTarget.getString("Target"));
                                targetList.add(bean);
                            }
                            ((RecyclerView) findViewById(R.id.targSummaryRecView)).getAdapter().notifyDataSetChanged();
                        } else {
                            findViewById(R.id.targCardView).setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One item_target_summary row per target of the report.
     */
    class TargetAdapter extends RecyclerView.Adapter<TargetAdapter.TargetViewHolder> {

        @Override
        public TargetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TargetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_target_summary, parent, false));
        }

        @Override
        public void onBindViewHolder(TargetViewHolder holder, int position) {
            TargetSummaryBean bean = targetList.get(position);
            holder.targetType.setText(bean.getTargetType());
            holder.daysRemaining.setText(bean.getDaysRemaining());
            holder.remaining.setText(bean.getRemaining());
            holder.achieved.setText(bean.getAchieved());
            holder.target.setText(bean.getTarget());
            holder.item.setText(bean.getItem());
        }

        @Override
        public int getItemCount() {
            return targetList.size();
        }

        class TargetViewHolder extends RecyclerView.ViewHolder {
            final TextView targetType, daysRemaining, remaining, achieved, target, item;

            TargetViewHolder(View view) {
                super(view);
                targetType = view.findViewById(R.id.targetType);
                daysRemaining = view.findViewById(R.id.daysRemaining);
                remaining = view.findViewById(R.id.remaining);
                achieved = view.findViewById(R.id.achieved);
                target = view.findViewById(R.id.target);
                item = view.findViewById(R.id.item);
            }
        }
    }
}
