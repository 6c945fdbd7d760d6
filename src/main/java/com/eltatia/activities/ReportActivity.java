/*
 * Shows the signed-in user's report dates as a two-column grid, fetched from the server with the
 * session id or, when there is no connection, read back from a copy saved through SessionUtil.
 * onCreate sets up the toolbar, three buttons and the grid, then calls loadMyReports. Online, that
 * method converts the returned array with ConversionHelper, saves it for offline use and installs
 * a new MyReportsAdapter; offline, it builds the adapter from the saved copy. The inner adapter
 * formats each row's date and, on tap, opens MyReportsDetail with that row's id, type, raw date
 * and status.
 */
package com.eltatia.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.ReportsBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends MassistBaseActivity {
    private Context context;
    private RecyclerView myReportsRV;
    /**
     * Replaced as a whole by each successful fetch rather than appended to; the adapter keeps its
     * own reference to the list it was given.
     */
    private List<ReportsBean> myReportsList = new ArrayList<>();
    private CRMAQuery aq;
    private MyReportsAdapter myAdapter;
    private long reportId;
    private Button myReportButton, teamReportButton,beatReport;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        context = this;
        // Enables AppCompat loading of vector drawables referenced from resources on older
        // platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Toolbar toolbar = this.findViewById(R.id.tool_bar);
        aq = new CRMAQuery(this);
        final TextView toolbarTitle = toolbar.findViewById(R.id.title);
        toolbarTitle.setText("Reports");
        beatReport=findViewById(R.id.btn_beatReport);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tints the stock back arrow white with SRC_IN, which keeps only the arrow's shape and
        // replaces its own colors.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        aq = new CRMAQuery(this);
        myReportButton = this.findViewById(R.id.mySchedulerBtn);
        myReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        teamReportButton = this.findViewById(R.id.teamSchedulerBtn);
        teamReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReportActivity.this, TeamReportActivity.class);
                startActivity(intent);
            }
        });
        beatReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(), BeatAddressReport.class);
                startActivity(intent);
            }
        });
        myReportsRV = findViewById(R.id.myReportsRecView);
        // Two columns, so report dates fill the grid left to right, two per row, each cell
        // inflated from item_reports.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        myReportsRV.setLayoutManager(gridLayoutManager);
        // Runs on every onCreate, so a recreated activity fetches the list again.
        loadMyReports();
    }

    private void loadMyReports() {
        // The connectivity check decides between a network fetch and the saved copy; no request is
        // sent when it fails.
        if (DialogUtil.checkInternetConnection(context)) {

            String url = URLConstants.BASE_URL + "Report/GetReportingDates/";
            // Non-cancelable spinner; aq.progress(pb) ties it to this request, so the user cannot
            // back out while the list loads.
            final ProgressDialog pb = new ProgressDialog(this);
            pb.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pb.setIndeterminate(true);
            pb.setCancelable(false);
            pb.setMessage(CRMStringUtil.getString(context, R.string.loading));
            JSONObject json = new JSONObject();
            // The request body holds only the session id; a JSONException here is printed and the
            // request goes out with an empty body.
            try {
                json.put("SessionId", SessionUtil.getSessionId(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            aq.progress(pb).post(url, json, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, com.androidquery.callback.AjaxStatus status) {
                    // Any non-null array counts as success, even an empty one, which gives an
                    // empty grid and is still passed to the offline store.
                    if (json != null) {
                        myReportsList = ConversionHelper.getReportsList(json);
                        // Saved before display so a later visit without a connection can show the
                        // last list fetched online.
                        SessionUtil.addMyReportsListOffline(ReportActivity.this,myReportsList);
                        // A new adapter is built for each result instead of changing the list held
                        // by the old one.
                        myAdapter = new MyReportsAdapter(myReportsList);
                        myReportsRV.setAdapter(myAdapter);
                        myAdapter.notifyDataSetChanged();
                    } else {
                        // Status code -101 gets the slow-connection dialog; any other failure with
                        // no body gets the no-connection dialog.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(context);
                        } else {
                            DialogUtil.showNoConnectionDialog(context);
                        }
                    }
                }
            });
        } else {
            try {
                List<ReportsBean> offlineReportsList = SessionUtil.getMyReportsListOffline(context);
                // Only a non-empty saved list replaces the adapter; otherwise myAdapter keeps what
                // it held, which on the first load is null.
                if (offlineReportsList!=null && offlineReportsList.size()>0) {
                    myAdapter = new MyReportsAdapter(offlineReportsList);
                }

                // With myAdapter still null, setAdapter clears the grid and the notify call
                // throws, which the catch below turns into the toast; a failing read of the saved
                // list lands there as well.
                myReportsRV.setAdapter(myAdapter);
                myAdapter.notifyDataSetChanged();
            }catch (Exception e){
                Toast.makeText(context, "No data saved in offline mode..!", Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as the back button; the event is still passed on to the
        // superclass afterward.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    //-----reports adapter-----//
    class MyReportsAdapter extends RecyclerView.Adapter<MyReportsAdapter.MyViewHolder> {
        /**
         * Fixed at construction; loadMyReports swaps in a whole new adapter rather than changing
         * this list.
         */
        private final List<ReportsBean> myReportsList;

        public MyReportsAdapter(List<ReportsBean> myReportsList) {
            this.myReportsList = myReportsList;
        }

        @Override
        public MyReportsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_reports, parent, false);
            return new MyReportsAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyReportsAdapter.MyViewHolder holder, final int position) {
            final ReportsBean schedulerBean = myReportsList.get(position);

            // The server date is parsed as local date-time text with no zone, so it is read in the
            // device's default time zone, the same zone the output formatter uses.
            java.text.DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            Date date = null;
            try {
                date = inputFormat.parse(schedulerBean.getReportDate());
            } catch (ParseException | NullPointerException e) {
                e.printStackTrace();
            }

            // Day, three-letter month and four-digit year; Locale.US keeps month names in English
            // whatever the device language.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            String newDateStr = date != null ? sdf.format(date) : "";
            holder.date.setText(newDateStr);
            holder.type.setText(schedulerBean.getReportType());

            // A true status shows a green dot, false a red one.
            if (schedulerBean.isStatus()) {
                holder.statusImg.setImageResource(R.drawable.green_dot);
            } else {
                holder.statusImg.setImageResource(R.drawable.red_dot);
            }


            reportId = schedulerBean.getReportId();

            // The listener is set again on every bind and captures this bind's bean, so a recycled
            // row always opens the report it currently shows.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(ReportActivity.this, MyReportsDetail.class);
                    intent.putExtra("reportId", schedulerBean.getReportId());
                    intent.putExtra("reportType", schedulerBean.getReportType());
                    // The detail screen receives the raw server date string, not the formatted
                    // text shown in the row.
                    intent.putExtra("date", schedulerBean.getReportDate());
                    intent.putExtra("status", schedulerBean.isStatus());
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return myReportsList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView date;
            TextView type;
            ImageView statusImg;
            private final LinearLayout layout;

            public MyViewHolder(View view) {
                super(view);
                // Looks up the row's views once per inflated row so each bind can reuse them.
                this.layout = view.findViewById(R.id.layout);
                date = view.findViewById(R.id.date);
                type = view.findViewById(R.id.type);
                statusImg = view.findViewById(R.id.statusImg);
            }
        }
    }

}
