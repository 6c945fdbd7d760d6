/*
 * Shows one report's details fetched from the server and lets the user send remarks on it.
 * onCreate reads reportId, reportType, date and status from the launching intent and binds the
 * views in inflateXml. It then calls getReportsData, which posts a JSON request and fills the text
 * fields and the target list from the reply. The save button calls saveMyReport, which sends the
 * remark text with the same identifiers, shows the server's message and closes the screen on OK.
 * Both requests go through CRMAQuery with a spinner that cannot be cancelled. When no JSON comes
 * back, either request shows a slow-connection or no-connection dialog.
 */
package com.eltatia.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class MyReportsDetail extends MassistBaseActivity {

    /**
     * Created in onCreate before getReportsData runs. The save click also reuses it.
     */
    private CRMAQuery aq;
    private TextView totalOrdersRecieved,totalPayment,productSold;
    private TextView empName, designation, period, newClients, rejectedCalls, activityTotal, activityScheduled, activityNew, activityPending, activityEvent;
    private RecyclerView recView;
    private Button submit;
    private EditText remarks;

    /**
     * Filled by the report reply and handed to MyReportsAdapter as the same list object, so the
     * adapter reads these entries directly.
     */
    private final List<TargetSummaryBean> targetList = new ArrayList<>();
    private MyReportsAdapter myAdapter;
    private String reportType,reportDate;
    /**
     * True disables the remarks field (see inflateXml).
     */
    private boolean status;
    /**
     * Defaults to 0 when the intent has no "reportId" extra, and is then sent as 0 in both
     * requests.
     */
    private long reportId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reports_detail);
        reportId = getIntent().getLongExtra("reportId", 0);
        reportType = getIntent().getStringExtra("reportType");
        reportDate = getIntent().getStringExtra("date");
        // The launching intent must carry an extras bundle. A missing "status" key reads as false,
        // which leaves the remarks field editable.
        status=getIntent().getExtras().getBoolean("status");
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        TextView tex= (TextView)toolbar.findViewById(R.id.title);
        tex.setText("Report Details");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable drawable = getResources().getDrawable
                (R.drawable.abc_ic_ab_back_material);
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        // inflateXml must run before getReportsData, because the reply callback writes into the
        // views it binds.
        aq = new CRMAQuery(MyReportsDetail.this);
        inflateXml();
        getReportsData();
    }

    private void inflateXml() {
        activityEvent = (TextView) findViewById(R.id.event);
        activityTotal = (TextView) findViewById(R.id.total_activity);
        activityScheduled = (TextView) findViewById(R.id.scheduled_activity);
        activityNew = (TextView) findViewById(R.id.new_activity);
        activityPending = (TextView) findViewById(R.id.pending_activity);
        empName = (TextView) findViewById(R.id.clientName);
        designation = (TextView) findViewById(R.id.designation);
        period = (TextView) findViewById(R.id.reportDate);
        newClients = (TextView) findViewById(R.id.newClients);
        rejectedCalls = (TextView) findViewById(R.id.rejectedCliennts);
        totalOrdersRecieved=(TextView)findViewById(R.id.totalOrders);
        totalPayment=(TextView)findViewById(R.id.paymentCollected);
        productSold=(TextView)findViewById(R.id.productSold);
        recView = (RecyclerView) findViewById(R.id.targSummaryRecView);

        // This is the org.solovyev LinearLayoutManager named in the imports, not the androidx one.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recView.setLayoutManager(mLayoutManager);
        // Remarks can only be edited while the report is not yet submitted
        findViewById(R.id.txt_remark).setEnabled(!status);
       // The save button stays enabled whatever status is. It sends whatever text the remarks
       // field holds at the moment of the click.
       findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText remark = findViewById(R.id.txt_remark);
                String desc = remark.getText().toString();
                saveMyReport(desc);
            }
        });
    }
    /**
     * Without a connection, only the no-connection dialog is shown and nothing is sent.
     */
    private void saveMyReport(String desc) {
        if(DialogUtil.checkInternetConnection(this)) {
            String url = URLConstants.BASE_URL + "Report/SubmitReport";
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            // Not cancellable, so the user cannot dismiss the spinner while the request attached
            // through aq.progress is running.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Reporting...");

            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("SessionId", SessionUtil.getSessionId(this));
                // The request and the reply both use the key "Desciption", spelled exactly as
                // here.
                jsonObj.put("Desciption", desc);
                jsonObj.put("Emp_Id", getIntent().getStringExtra("empId"));
                jsonObj.put("ReportType", reportType);
                jsonObj.put("ReportID", reportId);
                jsonObj.put("ReportDate", reportDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            aq.progress(progressDialog).post(url, jsonObj, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                    // If the reply lacks "Desciption", getString throws before setMessage runs.
                    // The exception is caught and the dialog still shows, with only its OK button.
                    if (jsonObject != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MyReportsDetail.this);
                        try {
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    })
                                    .setMessage(jsonObject.getString("Desciption"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        builder.create();
                        // Applied to the builder before show, so Back and outside taps cannot
                        // close the dialog. Only OK closes it, and OK finishes the activity.
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        // A null reply with status code -101 gets the slow-connection dialog. Any
                        // other null reply gets the no-connection one.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(MyReportsDetail.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(MyReportsDetail.this);
                        }
                    }
                }
            });
        }else {
            DialogUtil.showNoConnectionDialog(MyReportsDetail.this);
        }
    }
    /**
     * Each call appends to targetList and builds a new adapter over it. It runs once per onCreate.
     */
    private void getReportsData() {
        if (DialogUtil.checkInternetConnection(this)) {
            String url = URLConstants.BASE_URL + "Report/GetMyReport/";
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(this,R.string.loading));
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("SessionId", SessionUtil.getSessionId(this));
                jsonObj.put("ReportID",  reportId);
                // A team member's report (TeamReportsDetail) names its employee; without the
                // "empId" extra, put(null) leaves the key out.
                jsonObj.put("Emp_Id", getIntent().getStringExtra("empId"));
                jsonObj.put("ReportType", reportType);
                jsonObj.put("ReportDate", reportDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            aq.progress(progressDialog).post(url, jsonObj, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject jsonObject, AjaxStatus status) {
                    if (jsonObject != null) {
                        try {
                            // getString throws JSONException for a missing key, and the catch
                            // below ends the whole fill. For example, a reply without "Desination"
                            // leaves every field after it, and the target list, unfilled.
                            empName.setText(jsonObject.getString("Emp_Name"));
                            designation.setText(jsonObject.getString("Desination"));
                            // ReportDate is parsed as HTML, so any markup in it is rendered, not
                            // shown as text.
                            period.setText(Html.fromHtml(jsonObject.getString("ReportDate")));
                            // isNull is true for both a missing key and a JSON null. Only the
                            // array's first element is read, and an empty array throws at
                            // getJSONObject(0), which the catch handles.
                            if (!jsonObject.isNull("ClientSummary")) {
                                JSONArray client = jsonObject.getJSONArray("ClientSummary");
                                rejectedCalls.setText(client.getJSONObject(0).getString("RejectedClients"));
                                newClients.setText(client.getJSONObject(0).getString("NeWClients"));
                            }
                            if (!jsonObject.isNull("ActivitySummary")) {
                                JSONArray activity = jsonObject.getJSONArray("ActivitySummary");
                                activityEvent.setText(activity.getJSONObject(0).getString("Event"));
                                activityTotal.setText(activity.getJSONObject(0).getString("Total"));
                                activityScheduled.setText(activity.getJSONObject(0).getString("SD"));
                                activityNew.setText(activity.getJSONObject(0).getString("New"));
                                activityPending.setText(activity.getJSONObject(0).getString("PD"));
                            }

                            // Each output value comes in its own array entry
                            if (!jsonObject.isNull("OutputSummary")) {
                                JSONArray output = jsonObject.getJSONArray("OutputSummary");
                                // The array positions are fixed: 0 holds products sold, 1 payment
                                // collected and 2 orders received. The keys are matched as
                                // written, spaces and all. A reply with only two entries fills the
                                // first two fields and then throws at index 2.
                                productSold.setText(output.getJSONObject(0).getString("No. of Products Sold"));
                                totalPayment.setText(output.getJSONObject(1).getString("Total Payment Collected(Rs.)"));
                                totalOrdersRecieved.setText(output.getJSONObject(2).getString("Total Orders Received"));

                            }

                            // A missing or null TargetSummary hides the whole target card. An
                            // empty array keeps the card visible, with an adapter over no rows.
                            if (!jsonObject.isNull("TargetSummary")) {
                                JSONArray targets = jsonObject.getJSONArray("TargetSummary");
                                for (int i = 0; i < targets.length(); i++) {
                                    TargetSummaryBean bean = new TargetSummaryBean();
                                    JSONObject jsonTarget = targets.getJSONObject(i);
                                    bean.setTargetType(jsonTarget.getString("TargetType"));
                                    bean.setDaysRemaining(jsonTarget.getString("DaysRemaining"));
                                    bean.setRemaining(jsonTarget.getString("Remaining"));
                                    bean.setAchieved(jsonTarget.getString("Achieved"));
                                    bean.setItem(jsonTarget.getString("Item"));
                                    bean.setTarget(jsonTarget.getString("Target"));
                                    targetList.add(bean);
                                }
                                // The adapter is created only here, inside the reply. Until then
                                // recView has no adapter.
                                myAdapter = new MyReportsAdapter(targetList);
                                recView.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();
                            }else {
                                findViewById(R.id.targCardView).setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(MyReportsDetail.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(MyReportsDetail.this);
                        }
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(MyReportsDetail.this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // Handles the up arrow enabled in onCreate as a back press, then still defers to super.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Renders one item_target_summary row per TargetSummaryBean in the list it was given.
     */
    class MyReportsAdapter extends RecyclerView.Adapter<MyReportsAdapter.MyViewHolder> {

        private final List<TargetSummaryBean> myReportsList;

        public MyReportsAdapter(List<TargetSummaryBean> myReportsList) {
            // Keeps the caller's list object itself, not a copy, so later changes to targetList
            // reach the adapter.
            this.myReportsList = myReportsList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_target_summary, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Copies the six text values of the bean at this position into the holder's views,
            // overwriting whatever a recycled holder showed before.
            TargetSummaryBean bean = myReportsList.get(position);
            holder.targetType.setText(bean.getTargetType());
            holder.daysRemaining.setText(bean.getDaysRemaining());
            holder.remaining.setText(bean.getRemaining());
            holder.achieved.setText(bean.getAchieved());
            holder.target.setText(bean.getTarget());
            holder.item.setText(bean.getItem());
        }

        @Override
        public int getItemCount() {
            // Counts the shared list at call time, so it stays in step with targetList.
            return myReportsList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView targetType, daysRemaining, remaining, achieved, target, item;
            View divider;

            public MyViewHolder(View view) {
                super(view);
                // Looks up the row's text views once per holder, so binding does not repeat
                // findViewById.
                targetType = (TextView) view.findViewById(R.id.targetType);
                daysRemaining = (TextView) view.findViewById(R.id.daysRemaining);
                remaining = (TextView) view.findViewById(R.id.remaining);
                achieved = (TextView) view.findViewById(R.id.achieved);
                target = (TextView) view.findViewById(R.id.target);
                item = (TextView) view.findViewById(R.id.item);
            }
        }
    }
}
