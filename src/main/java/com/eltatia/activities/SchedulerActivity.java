/*
 * Shows schedule summaries in two tabs: the signed-in employee's own counts, and the counts of a
 * team member picked from a spinner. onCreate sets up the toolbar, both lists and the tab buttons,
 * then starts loadMySchedulers and getAllEmployees. The employee response fills the spinner, and
 * each selection in it drives loadTeamSchedulers. Both schedule loaders post to the same endpoint
 * with a three-month window ending today and differ only in the EmpList value; each success swaps
 * a new TeamSchedulerAdapter into its list. Tapping a positive count in a row opens
 * MyScheduleDetailActivity with extras that describe that cell, including the tab flag held in
 * scheduleStatus.
 */
package com.eltatia.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.SchedulerBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.bean.TeamSchedulerBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts two stacked layouts, one per tab, and switches between them by visibility rather than by
 * replacing views, so each list keeps its last loaded data while hidden.
 */
public class SchedulerActivity extends MassistBaseActivity{

    /**
     * Network helper shared by every request in this screen; passing a dialog through progress
     * makes it show while the request runs.
     */
    private CRMAQuery aq;
    private LinearLayout mySchedulerLay, teamSchedulerLay;
    private RecyclerView mySchedulerRV;
    private RecyclerView teamSchedulerRV;
    /**
     * Built again on each successful load of the own-schedule request rather than updated in
     * place.
     */
    private TeamSchedulerAdapter myAdapter;
    private TeamSchedulerAdapter teamAdapter;
    /**
     * Reassigned to the parsed response on each load; the adapter keeps a reference to the list it
     * was built with.
     */
    private List<TeamSchedulerBean> mySchedulerList = new ArrayList<>();
    private List<TeamSchedulerBean> teamSchedulerList=new ArrayList<>();
    private Spinner spinner;
    /**
     * Must stay the same list the spinner adapter was built from, so a spinner position indexes
     * the matching tag; it is empty until the employee request returns.
     */
    private List<TagsBean> tagsList=new ArrayList<>();
    private Button mySchedulerBtn,teamSchedulerBtn;
    /**
     * Tab flag, either "myScheduler" or "teamScheduler". The row click listeners read it when
     * tapped, so the detail screen receives whichever tab was active at that moment.
     */
    private String scheduleStatus="myScheduler";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduler);

        // The title view lives inside the toolbar layout, so it is looked up on the toolbar rather
        // than on the activity.
        Toolbar toolbar = findViewById(R.id.toolBar);
        TextView title = toolbar.findViewById(R.id.title);
        title.setText("Schedular");
        // getSupportActionBar only refers to this toolbar after setSupportActionBar, so the
        // home-button calls below must follow it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // SRC_IN keeps the arrow's shape from its alpha and replaces its colour with white.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_action_arrow_left);
        drawable.setColorFilter(Color.WHITE,android.graphics.PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        aq = new CRMAQuery(this);
        mySchedulerLay=findViewById(R.id.mySchedulerLay);
        teamSchedulerLay=findViewById(R.id.teamSchedulerLay);

        mySchedulerRV = findViewById(R.id.mySchedulerRecView);
        teamSchedulerRV=findViewById(R.id.teamSchedulerRecView);

        // Each RecyclerView needs its own LayoutManager; one instance cannot be attached to two
        // lists.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mySchedulerRV.setLayoutManager(manager);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        teamSchedulerRV.setLayoutManager(manager1);

        spinner=findViewById(R.id.spinner);

        // Both loads start only when a connection is reported, although each loader checks the
        // connection again on its own.
        if (DialogUtil.checkInternetConnection(this)) {
            loadMySchedulers();

            getAllEmployees();
        } else {
            DialogUtil.showNoConnectionDialog(this);
        }

        // A Spinner reports its initial selection once an adapter is set, so filling it from
        // getAllEmployees also triggers a load for the first employee. The listener is registered
        // after that request starts, but its callback arrives later, so the listener is already in
        // place by then.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Concatenating with an empty string turns the numeric id into the text form that
                // loadTeamSchedulers sends as EmpList.
                loadTeamSchedulers(tagsList.get(position).getId()+"");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mySchedulerBtn=findViewById(R.id.mySchedulerBtn);
        teamSchedulerBtn=findViewById(R.id.teamSchedulerBtn);

        // Returning to the own tab fetches its data again, then restyles both buttons so only this
        // one looks selected.
        mySchedulerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMySchedulers();
                mySchedulerLay.setVisibility(View.VISIBLE);
                teamSchedulerLay.setVisibility(View.GONE);
                mySchedulerBtn.setTextColor(SchedulerActivity.this.getResources().getColor(R.color.colorPrimaryDark));
                mySchedulerBtn.setTypeface(Typeface.DEFAULT_BOLD);
                mySchedulerBtn.setBackgroundResource(R.drawable.btn_with_border_selected);
                teamSchedulerBtn.setTextColor(SchedulerActivity.this.getResources().getColor(R.color.colorPrimary));
                teamSchedulerBtn.setTypeface(Typeface.DEFAULT);
                teamSchedulerBtn.setBackgroundResource(R.drawable.btn_with_border);
                // Set last, so any detail screen opened afterwards is tagged with the own-schedule
                // tab.
                scheduleStatus="myScheduler";

            }
        });

        // Switching to the team tab does not request data; the team list shows whatever the last
        // spinner selection loaded.
        teamSchedulerBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mySchedulerLay.setVisibility(View.GONE);
                teamSchedulerLay.setVisibility(View.VISIBLE);

                teamSchedulerBtn.setTextColor(SchedulerActivity.this.getResources().getColor(R.color.colorPrimaryDark));
                teamSchedulerBtn.setTypeface(Typeface.DEFAULT_BOLD);
                teamSchedulerBtn.setBackgroundResource(R.drawable.btn_with_border_selected);
                mySchedulerBtn.setTextColor(SchedulerActivity.this.getResources().getColor(R.color.colorPrimary));
                mySchedulerBtn.setTypeface(Typeface.DEFAULT);
                mySchedulerBtn.setBackgroundResource(R.drawable.btn_with_border);
                // Detail screens opened from now on receive "teamScheduler" until the own tab is
                // chosen again.
                scheduleStatus="teamScheduler";
            }
        });
    }
    /**
     * Fetches the team members for the spinner. On success it replaces tagsList and builds a new
     * spinner adapter over that same list, which keeps spinner positions and tagsList indexes in
     * step.
     */
    private void getAllEmployees() {
        if (DialogUtil.checkInternetConnection(SchedulerActivity.this)) {
            // The trailing slash is part of the path that is sent.
            String url = URLConstants.BASE_URL + "Employee/GetMyTeam/";
            ProgressDialog pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setIndeterminate(true);
            pd.setCancelable(false);
            pd.setMessage(CRMStringUtil.getString(this, R.string.loading_tags));
            Map<String, Object> params = new HashMap<String, Object>();
            // Only the session id is sent, as a request parameter; the response is expected to be
            // a JSON array.
            params.put("SessionId", SessionUtil.getSessionId(SchedulerActivity.this));

            ((AQuery) aq.progress(pd)).ajax(url, params, JSONArray.class, new AjaxCallback<JSONArray>() {

                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {

                    // A null body means the request or parsing failed. The status code then picks
                    // the dialog: a network error shows the slow-connection dialog, and any other
                    // failure shows the no-connection dialog.
                    if (json != null) {

                        // Replaced before the adapter is built, so the selection listener indexes
                        // the list that the spinner is showing.
                        tagsList = ConversionHelper.getTagsList(json);
                        GetEmployeesAdapter cAdapter = new GetEmployeesAdapter(getApplicationContext(), tagsList);
                        // The application context is enough here because the adapter only inflates
                        // rows from it.
                        spinner.setAdapter(cAdapter);

                    } else if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                        DialogUtil.showSlowConnectionDialog(SchedulerActivity.this);

                    } else {
                        DialogUtil.showNoConnectionDialog(SchedulerActivity.this);
                    }
                }

            });
        }
        else {
            // Reached when no connection is reported before the request; the spinner then stays
            // empty and no team load is triggered.
            DialogUtil.showNoConnectionDialog(SchedulerActivity.this);
        }
    }

    /**
     * Loads the signed-in employee's own summary rows. It builds a JSON body with the session id,
     * a date window and the employee's own id as EmpList, posts it, and on success shows the
     * parsed rows through a new adapter.
     */
    private void loadMySchedulers(){
        if (DialogUtil.checkInternetConnection(this)) {
            // Same endpoint as loadTeamSchedulers; only EmpList tells the two requests apart.
            String url = URLConstants.BASE_URL + "Client/GetDetailsForTeamSchedular";
            ProgressDialog pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setIndeterminate(true);
            pd.setCancelable(false);
            pd.setMessage(CRMStringUtil.getString(this, R.string.loading));

            JSONObject object = new JSONObject();

            // Date range: the last three months up to today
            Calendar cal = Calendar.getInstance();
            // Dates go out month first with zero padding, as MM/dd/yyyy.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

            String toDate = sdf.format(cal.getTime());
            // toDate is formatted before this shift. Calendar clamps the day when the earlier
            // month is shorter, so the 31st three months back lands on that month's last day.
            cal.add(Calendar.MONTH, -3);
            String fromDate = sdf.format(cal.getTime());
                try {

                    // If a put throws, the exception is only printed and the request still goes
                    // out with the fields added so far.
                    object.put("SessionId", SessionUtil.getSessionId(this));
                    object.put("StartDate", fromDate);
                    object.put("EndDate", toDate);
                    // EmpList carries the employee id from the session, so this tab always shows
                    // the signed-in user's own rows.
                    object.put("EmpList", SessionUtil.getEmpId(this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            ((AQuery) aq.progress(pd)).post(url, object, JSONArray.class, new AjaxCallback<JSONArray>() {

                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {

                    // On success the parsed list replaces mySchedulerList and a new adapter is
                    // attached; failures leave the previous rows on screen and show a dialog
                    // chosen by the status code.
                    if (json != null) {

                        mySchedulerList = ConversionHelper.getTeamSchedulerList(json);

                        myAdapter = new TeamSchedulerAdapter(mySchedulerList);
                        mySchedulerRV.setAdapter(myAdapter);
                        myAdapter.notifyDataSetChanged();


                    } else if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                        DialogUtil.showSlowConnectionDialog(SchedulerActivity.this);

                    } else {
                        DialogUtil.showNoConnectionDialog(SchedulerActivity.this);
                    }
                }

            });
        }
        else {
            DialogUtil.showNoConnectionDialog(this);
        }
    }

    /**
     * Loads the summary for the team member whose tag id was picked in the spinner. The request
     * body matches loadMySchedulers except that EmpList is the given tag id. This request goes
     * through aq without the progress dialog, so no loading spinner appears.
     */
    private void loadTeamSchedulers(String tagsId){
        if (DialogUtil.checkInternetConnection(this)) {
            String url = URLConstants.BASE_URL + "Client/GetDetailsForTeamSchedular";
            ProgressDialog pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setIndeterminate(true);
            pd.setCancelable(false);
            pd.setMessage(CRMStringUtil.getString(this, R.string.loading));

            JSONObject object = new JSONObject();

            // Date range: the last three months up to today
            Calendar cal = Calendar.getInstance();
            // Builds the same three-month window ending today, in MM/dd/yyyy form, as
            // loadMySchedulers.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            String toDate = sdf.format(cal.getTime());
            cal.add(Calendar.MONTH, -3);
            String fromDate = sdf.format(cal.getTime());
            try {

                object.put("SessionId", SessionUtil.getSessionId(this));
                object.put("StartDate", fromDate);
                object.put("EndDate", toDate);
                // The spinner's tag id is sent in place of the session's employee id.
                object.put("EmpList", tagsId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            aq.post(url, object, JSONArray.class, new AjaxCallback<JSONArray>() {

                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {

                    if (json != null) {

                        // Replaces teamSchedulerList; a later selection replaces it again, so the
                        // list shows only the latest selected member.
                        teamSchedulerList = ConversionHelper.getTeamSchedulerList(json);

                        // A new adapter per response binds rows to that response's list.
                        teamAdapter = new TeamSchedulerAdapter(teamSchedulerList);
                        teamSchedulerRV.setAdapter(teamAdapter);
                        teamAdapter.notifyDataSetChanged();


                    } else if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                        DialogUtil.showSlowConnectionDialog(SchedulerActivity.this);

                    } else {
                        DialogUtil.showNoConnectionDialog(SchedulerActivity.this);
                    }
                }

            });
        }
        else {
            DialogUtil.showNoConnectionDialog(this);
        }
    }
    /**
     * The toolbar's home arrow is delivered as android.R.id.home and is handled like the back
     * button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        // The superclass still receives the item even after the home arrow has been handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds TeamSchedulerBean rows, used for both tabs, into item_scheduler views. Each count cell
     * starts MyScheduleDetailActivity when its count is above zero.
     */
    class TeamSchedulerAdapter extends RecyclerView.Adapter<TeamSchedulerAdapter.MyViewHolder> {

        /**
         * Kept as the reference passed in; getItemCount and binding read it directly.
         */
        private final List<TeamSchedulerBean> mySchedulerList;

        public TeamSchedulerAdapter(List<TeamSchedulerBean> mySchedulerList) {
            this.mySchedulerList = mySchedulerList;

        }

        /**
         * Caches the row's text views by id; the layout reference is looked up but not used while
         * binding.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView date;
            TextView  eventScheName, eventScheDone, eventScheNotDone, eventSchePending, eventScheTotal,eventScheTotalScheduled;
            private final LinearLayout layout;

            public MyViewHolder(View view) {
                super(view);
                layout = (LinearLayout) view.findViewById(R.id.layout);
                date=(TextView) view.findViewById(R.id.date);
                eventScheName=(TextView) view.findViewById(R.id.eventScheName1);
                eventScheTotalScheduled=(TextView) view.findViewById(R.id.eventScheTotalScheduled1);
                eventScheDone=(TextView) view.findViewById(R.id.eventScheDone1);
                eventScheNotDone=(TextView) view.findViewById(R.id.eventScheNotDone1);
                eventSchePending=(TextView) view.findViewById(R.id.eventSchePending1);
                eventScheTotal=(TextView) view.findViewById(R.id.eventScheTotal1);



            }
        }

        /**
         * Inflates with attachToRoot false so the RecyclerView can add the row itself, while the
         * parent still supplies layout parameters.
         */
        @Override
        public TeamSchedulerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_scheduler, parent, false);

            return new TeamSchedulerAdapter.MyViewHolder(itemView);
        }

        /**
         * Fills one row and sets new click listeners on every bind. Because holders are recycled,
         * the listeners are replaced each time so they capture the bean for the current position.
         */
        @Override
        public void onBindViewHolder(TeamSchedulerAdapter.MyViewHolder holder, final int position) {


            final TeamSchedulerBean schedulerBean = mySchedulerList.get(position);
            // Both branches set visibility, because a recycled holder may still be hidden from an
            // earlier row with no date.
            if(schedulerBean.getDate() !=null){
                holder.date.setText(schedulerBean.getDate());
                holder.date.setVisibility(View.VISIBLE);
            }else{
                holder.date.setVisibility(View.GONE);
            }

            // The counts arrive as text and are shown as they are.
            holder.eventScheName.setText(schedulerBean.getEvent());
            holder.eventScheDone.setText(schedulerBean.getSD());
            holder.eventScheNotDone.setText(schedulerBean.getSND());
            holder.eventSchePending.setText(schedulerBean.getTP());
            holder.eventScheTotal.setText(schedulerBean.getTotal());
            holder.eventScheTotalScheduled.setText(schedulerBean.getTS());


            // Each count cell opens the detail screen with the tab flag, the row's date, employee
            // id and event name, plus a searchKey and Status pair specific to that cell; this one
            // sends Scheduled and All.
            holder.eventScheTotalScheduled.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count text must parse as an integer; zero or a negative value leaves the
                    // tap doing nothing.
                    if (Integer.parseInt(schedulerBean.getTS())>0) {
                        Intent intent = new Intent(getApplication(), MyScheduleDetailActivity.class);
                        intent.putExtra("scheduleStatus",scheduleStatus);
                        intent.putExtra("startDate", schedulerBean.getDate());
                        intent.putExtra("searchKey", "Scheduled");
                        intent.putExtra("empId",schedulerBean.getEmpId());
                        intent.putExtra("Status", "All");
                        intent.putExtra("Event", schedulerBean.getEvent());
                        startActivity(intent);
                    }
                }
            });

            // The total cell sends searchKey "Not Scheduled" with Status "Done".
            holder.eventScheTotal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Integer.parseInt(schedulerBean.getTotal())>0) {
                        Intent intent = new Intent(getApplication(), MyScheduleDetailActivity.class);
                        intent.putExtra("scheduleStatus",scheduleStatus);
                        intent.putExtra("startDate", schedulerBean.getDate());
                        intent.putExtra("searchKey", "Not Scheduled");
                        intent.putExtra("empId",schedulerBean.getEmpId());
                        intent.putExtra("Status", "Done");
                        intent.putExtra("Event", schedulerBean.getEvent());
                        startActivity(intent);
                    }
                }
            });

            // The pending cell sends searchKey "Scheduled" with Status "Pending", provided its
            // count is above zero.
            holder.eventSchePending.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Integer.parseInt(schedulerBean.getTP())>0) {
                        Intent intent = new Intent(getApplication(), MyScheduleDetailActivity.class);
                        intent.putExtra("scheduleStatus",scheduleStatus);
                        intent.putExtra("startDate", schedulerBean.getDate());
                        intent.putExtra("searchKey", "Scheduled");
                        intent.putExtra("empId",schedulerBean.getEmpId());
                        intent.putExtra("Status", "Pending");
                        intent.putExtra("Event", schedulerBean.getEvent());
                        startActivity(intent);
                    }
                }
            });

            // The not-done cell sends searchKey "Scheduled" with Status "Not Done", provided its
            // count is above zero.
            holder.eventScheNotDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Integer.parseInt(schedulerBean.getSND())>0) {
                        Intent intent = new Intent(getApplication(), MyScheduleDetailActivity.class);
                        intent.putExtra("scheduleStatus",scheduleStatus);
                        intent.putExtra("startDate", schedulerBean.getDate());
                        intent.putExtra("searchKey", "Scheduled");
                        intent.putExtra("empId",schedulerBean.getEmpId());
                        intent.putExtra("Status", "Not Done");
                        intent.putExtra("Event", schedulerBean.getEvent());
                        startActivity(intent);
                    }
                }
            });

            // The done cell sends searchKey "Scheduled" with Status "Done", provided its count is
            // above zero.
            holder.eventScheDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Integer.parseInt(schedulerBean.getSD())>0) {
                        Intent intent = new Intent(getApplication(), MyScheduleDetailActivity.class);
                        intent.putExtra("scheduleStatus",scheduleStatus);
                        intent.putExtra("startDate", schedulerBean.getDate());
                        intent.putExtra("searchKey", "Scheduled");
                        intent.putExtra("empId",schedulerBean.getEmpId());
                        intent.putExtra("Status", "Done");
                        intent.putExtra("Event", schedulerBean.getEvent());
                        startActivity(intent);
                    }
                }
            });

        }

        /**
         * The row count follows the list given to the constructor.
         */
        @Override
        public int getItemCount() {
            return mySchedulerList.size();
        }
    }

    /**
     * Binds SchedulerBean rows into the same item_scheduler layout. Its detail intents carry both
     * a start and an end date and take empId from the bean's session id, and each sends no
     * searchKey.
     */
    class MySchedulerAdapter extends RecyclerView.Adapter<MySchedulerAdapter.MyViewHolder> {

        /**
         * Kept as the reference passed in, the same way as in TeamSchedulerAdapter.
         */
        private final List<SchedulerBean> mySchedulerList;

        public MySchedulerAdapter(List<SchedulerBean> mySchedulerList) {
            this.mySchedulerList = mySchedulerList;

        }

        /**
         * Holds the same view ids as TeamSchedulerAdapter's holder, because both adapters inflate
         * the same row layout.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView date;
            TextView  eventScheName, eventScheDone, eventScheNotDone, eventSchePending, eventScheTotal,eventScheTotalScheduled;
            private final LinearLayout layout;

            public MyViewHolder(View view) {
                super(view);
                layout = (LinearLayout) view.findViewById(R.id.layout);
                date=(TextView) view.findViewById(R.id.date);
                eventScheName=(TextView) view.findViewById(R.id.eventScheName1);
                eventScheTotalScheduled=(TextView) view.findViewById(R.id.eventScheTotalScheduled1);
                eventScheDone=(TextView) view.findViewById(R.id.eventScheDone1);
                eventScheNotDone=(TextView) view.findViewById(R.id.eventScheNotDone1);
                eventSchePending=(TextView) view.findViewById(R.id.eventSchePending1);
                eventScheTotal=(TextView) view.findViewById(R.id.eventScheTotal1);



            }
        }

        /**
         * Same inflation as the other adapter, with attachToRoot false.
         */
        @Override
        public MySchedulerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_scheduler, parent, false);

            return new MySchedulerAdapter.MyViewHolder(itemView);
        }

        /**
         * Fills one row and rebinds every click listener, so a recycled holder never acts on a
         * bean from an earlier position.
         */
        @Override
        public void onBindViewHolder(MySchedulerAdapter.MyViewHolder holder, final int position) {


            // A missing start date hides the date view, and a present one shows it again on a
            // reused holder.
            final SchedulerBean schedulerBean = mySchedulerList.get(position);
            if(schedulerBean.getStartDate() !=null){
                holder.date.setText(schedulerBean.getStartDate());
                holder.date.setVisibility(View.VISIBLE);
            }else{
                holder.date.setVisibility(View.GONE);
            }

            // The six values are shown as text without conversion.
            holder.eventScheDone.setText(schedulerBean.getEventScheDone1());
            holder.eventScheName.setText(schedulerBean.getEventScheName1());
            holder.eventScheNotDone.setText(schedulerBean.getEventScheNotDone1());
            holder.eventSchePending.setText(schedulerBean.getEventSchePending1());
            holder.eventScheTotal.setText(schedulerBean.getEventScheTotal1());
            holder.eventScheTotalScheduled.setText(schedulerBean.getEventScheTotalScheduled1());


            // Opens the detail screen with Status "Schedule" when the scheduled count is positive.
            holder.eventScheTotalScheduled.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count text must parse as an integer; values of zero or below do nothing.
                    if (Integer.parseInt(schedulerBean.getEventScheTotalScheduled1())>0) {
                        Intent intent = new Intent(getApplication(), MyScheduleDetailActivity.class);
                        intent.putExtra("startDate", schedulerBean.getStartDate());
                        intent.putExtra("endDate", schedulerBean.getEndDate());
                        intent.putExtra("scheduleStatus",scheduleStatus);
                        // The bean's session id is passed under the empId key.
                        intent.putExtra("empId",schedulerBean.getSessionId());
                        intent.putExtra("Status", "Schedule");intent.putExtra("Event", schedulerBean.getEventScheName1());
                        startActivity(intent);
                    }
                }
            });

            // The total cell sends Status "Total"; the other cells below follow the same pattern
            // with Pending, Not Done and Done.
            holder.eventScheTotal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Integer.parseInt(schedulerBean.getEventScheTotal1())>0) {
                        Intent intent = new Intent(getApplication(), MyScheduleDetailActivity.class);
                        intent.putExtra("startDate", schedulerBean.getStartDate());
                        intent.putExtra("endDate", schedulerBean.getEndDate());
                        intent.putExtra("scheduleStatus",scheduleStatus);
                        intent.putExtra("empId",schedulerBean.getSessionId());
                        intent.putExtra("Status", "Total");intent.putExtra("Event", schedulerBean.getEventScheName1());
                        startActivity(intent);
                    }
                }
            });

            holder.eventSchePending.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Integer.parseInt(schedulerBean.getEventSchePending1())>0) {
                        Intent intent = new Intent(getApplication(), MyScheduleDetailActivity.class);
                        intent.putExtra("startDate", schedulerBean.getStartDate());
                        intent.putExtra("endDate", schedulerBean.getEndDate());
                        intent.putExtra("scheduleStatus",scheduleStatus);
                        intent.putExtra("empId",schedulerBean.getSessionId());
                        intent.putExtra("Status", "Pending");intent.putExtra("Event", schedulerBean.getEventScheName1());
                        startActivity(intent);
                    }
                }
            });

            holder.eventScheNotDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Integer.parseInt(schedulerBean.getEventScheNotDone1())>0) {
                        Intent intent = new Intent(getApplication(), MyScheduleDetailActivity.class);
                        intent.putExtra("startDate", schedulerBean.getStartDate());
                        intent.putExtra("endDate", schedulerBean.getEndDate());
                        intent.putExtra("scheduleStatus",scheduleStatus);
                        intent.putExtra("empId",schedulerBean.getSessionId());
                        intent.putExtra("Status", "Not Done");intent.putExtra("Event", schedulerBean.getEventScheName1());
                        startActivity(intent);
                    }
                }
            });

            // The done cell sends Status "Done" when its count is above zero, along with the same
            // dates, tab flag and event name.
            holder.eventScheDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Integer.parseInt(schedulerBean.getEventScheDone1())>0) {
                        Intent intent = new Intent(getApplication(), MyScheduleDetailActivity.class);
                        intent.putExtra("startDate", schedulerBean.getStartDate());
                        intent.putExtra("endDate", schedulerBean.getEndDate());
                        intent.putExtra("scheduleStatus",scheduleStatus);
                        intent.putExtra("empId",schedulerBean.getSessionId());
                        intent.putExtra("Status", "Done");intent.putExtra("Event", schedulerBean.getEventScheName1());
                        startActivity(intent);
                    }
                }
            });

        }

        /**
         * Row count is the size of the list given to the constructor.
         */
        @Override
        public int getItemCount() {
            return mySchedulerList.size();
        }
    }
    /**
     * Spinner adapter over the employee tags that shows each entry's name. Selection handling
     * reads tagsList by position instead of going through getItem, which relies on this list being
     * that same list.
     */
    public class GetEmployeesAdapter extends BaseAdapter {
        Context context;
        List<TagsBean> employeeList;
        LayoutInflater inflter;

        /**
         * Stores the list reference given, so positions here match tagsList while both refer to
         * one list.
         */
        public GetEmployeesAdapter(Context applicationContext, List<TagsBean> listEmp) {
            this.context = applicationContext;
            this.employeeList = listEmp;
            inflter = (LayoutInflater.from(applicationContext));
        }

        /**
         * Sets how many entries the spinner offers; an empty response gives an empty spinner, and
         * then no selection event fires.
         */
        @Override
        public int getCount() {
            return employeeList.size();
        }

        /**
         * Returns null for every position; selection code looks the tag up by position instead.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        /**
         * Returns zero for every position; the listener's id argument is not read, since the tag
         * id comes from tagsList.
         */
        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Inflates a new row on every call rather than reusing the view passed in, then shows the
         * name of the tag at that position.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Inflated with a null parent, so the root view's layout parameters from the XML are
            // not applied.
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            TextView names = (TextView) view.findViewById(R.id.txtContinent);
            // The position indexes the list that the spinner's entries came from, so it lines up
            // with tagsList.
            final TagsBean emp = employeeList.get(i);
            names.setText(emp.getName());
            return view;
        }
    }
}
