/*
 * Shows a read-only list of schedule entries that match filters passed in the launching intent.
 * onCreate sets up the toolbar, the CRMAQuery helper and the RecyclerView, then calls
 * myScheduleDetail. That method posts the intent's filter extras to the server behind a
 * non-cancelable progress dialog. The callback turns a non-empty JSON array into
 * SchedulerDetailBean objects and installs a new MySchedulerDetailAdapter, whose holders show five
 * text fields per entry. An empty array only shows a toast, and a failed request or missing
 * connection shows a DialogUtil dialog, leaving the list empty.
 */
package com.eltatia.activities;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.SchedulerDetailBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class MyScheduleDetailActivity extends MassistBaseActivity {
    /**
     * Gets a new adapter after each successful request; until then it has a layout manager but no
     * adapter.
     */
    private RecyclerView recyclerMyscheduleDetail;
    /**
     * Created in onCreate before myScheduleDetail runs, since the request is sent through it.
     */
    private CRMAQuery aq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myscheduledetail);


        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        TextView title = (TextView) toolbar.findViewById(R.id.title);
        title.setText("My Schedule Detail");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The stock back arrow is tinted white with SRC_IN, which keeps its shape and replaces its
        // color.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        actionBar.setHomeAsUpIndicator(upArrow);
        aq = new CRMAQuery(this);

        recyclerMyscheduleDetail = (RecyclerView) findViewById(R.id.recycler_myschedule);
        recyclerMyscheduleDetail.setLayoutManager(new LinearLayoutManager(this));

        /** get status details */
        myScheduleDetail();
    }

    /**
     * Loads the schedule status details for the filters passed in the intent extras.
     */
    private void myScheduleDetail() {
        // Without a connection, no request or progress dialog is created and the else branch shows
        // the no-connection dialog instead.
        if (DialogUtil.checkInternetConnection(MyScheduleDetailActivity.this)) {
            String url = URLConstants.BASE_URL + "Client/GetStatusDetailsForMySchedular";
            ProgressDialog dialog = new ProgressDialog(MyScheduleDetailActivity.this);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            // Because the dialog is not cancelable, the user waits until the request ends. It is
            // handed to aq.progress so it is tied to this call.
            dialog.setCancelable(false);
            String msg = CRMStringUtil.getString(MyScheduleDetailActivity.this, R.string.loading);
            dialog.setMessage(msg);

            Map<String, Object> params = new HashMap<>();
            final Calendar cal = Calendar.getInstance();
            final SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
            String currentDateTime = df.format(cal.getTime());

            // getExtras() must be non-null, so the activity has to be started with an extras
            // bundle; a missing key only sends a null value. All five filters are sent as strings
            // under the server's field names.
            params.put("Emp_Id", getIntent().getExtras().getString("empId"));
            params.put("Date", getIntent().getExtras().getString("startDate"));
            params.put("Search_Key", getIntent().getExtras().getString("searchKey"));
            params.put("Event", getIntent().getExtras().getString("Event"));
            params.put("Status", getIntent().getExtras().getString("Status"));

            ((AQuery) aq.progress(dialog)).ajax(url, params, JSONArray.class,
                    new AjaxCallback<JSONArray>() {

                        @Override
                        public void callback(String url, JSONArray json, AjaxStatus status) {
                            // A null array means the request produced no parsable result. Status
                            // code -101 gets the slow-connection dialog and every other code gets
                            // the no-connection dialog.
                            if (json != null) {
                                // Each successful load builds a fresh adapter over the converted
                                // list instead of updating an existing one.
                                if (json.length() > 0) {
                                    List<SchedulerDetailBean> schedulerDetailList = ConversionHelper.getSchedulerDetailList(json);
                                    MySchedulerDetailAdapter filterAdapter = new MySchedulerDetailAdapter(schedulerDetailList);
                                    recyclerMyscheduleDetail.setAdapter(filterAdapter);

                                } else

                                    Toast.makeText(MyScheduleDetailActivity.this, "Data not found", Toast.LENGTH_SHORT).show();

                            } else {
                                if (status.getCode() == AjaxStatus.NETWORK_ERROR)
                                    DialogUtil.showSlowConnectionDialog(MyScheduleDetailActivity.this);
                                else
                                    DialogUtil.showNoConnectionDialog(MyScheduleDetailActivity.this);
                            }
                        }
                    });
        } else {
            DialogUtil.showNoConnectionDialog(MyScheduleDetailActivity.this);
        }
    }

    /**
     * The toolbar's up button acts like the back key, and the event is still passed to the
     * superclass afterward.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the list reference it is given, and both row count and row content read straight from
     * it. The list must therefore not change without notifying the adapter.
     */
    class MySchedulerDetailAdapter extends RecyclerView.Adapter<MySchedulerDetailAdapter.MyViewHolder> {
        private final List<SchedulerDetailBean> schedulerDetailList;


        /**
         * Looks up the row's five TextViews once per inflated view, so binding only has to set
         * text.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtEvent, clientContact, clientName, txtDate, Status;

            public MyViewHolder(View view) {
                super(view);
                txtEvent = (TextView) view.findViewById(R.id.txt_event);
                txtDate = (TextView) view.findViewById(R.id.txt_date);
                clientName = (TextView) view.findViewById(R.id.txt_name);
                clientContact = (TextView) view.findViewById(R.id.txt_contact);
                Status = (TextView) view.findViewById(R.id.txt_status);
            }

        }


        public MySchedulerDetailAdapter(List<SchedulerDetailBean> mySchedulerList) {
            this.schedulerDetailList = mySchedulerList;


        }

        @Override
        public MySchedulerDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent to get layout params but not attached, since
            // RecyclerView attaches rows itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.myschedule_detail_item, parent, false);

            return new MySchedulerDetailAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MySchedulerDetailAdapter.MyViewHolder holder, final int position) {
            // position runs from 0 to getItemCount() - 1, so it always indexes inside the list.
            SchedulerDetailBean schedulerDetailBean = schedulerDetailList.get(position);

            holder.txtEvent.setText(schedulerDetailBean.getEvent());
            holder.clientName.setText(schedulerDetailBean.getClientName());
            holder.clientContact.setText(schedulerDetailBean.getContactPerson());
            holder.Status.setText(schedulerDetailBean.getStatus());
            // The start date is shown exactly as the bean returns it, with no formatting here.
            holder.txtDate.setText(schedulerDetailBean.getEventStartDate());

        }

        @Override
        public int getItemCount() {
            return schedulerDetailList.size();
        }

    }
}
