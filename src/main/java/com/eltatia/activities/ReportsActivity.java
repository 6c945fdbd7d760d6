/*
 * Lists the user's report dates in a two-column grid fetched from Report/GetReportingDates/ with
 * the session id, and opens MyReportsDetail for a tapped date. onCreate sets up the toolbar and
 * grid, then loadMyReports posts the request and installs a new MyReportsAdapter when an array
 * comes back. Unlike ReportActivity, it keeps no offline copy: with no connection it only shows
 * the no-connection dialog, and a missing response always shows the slow-connection dialog.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class ReportsActivity extends MassistBaseActivity {
    private Context context;
    private RecyclerView myReportsRV;
    /**
     * Replaced as a whole by each successful fetch; the adapter holds its own reference to the
     * list it was built with.
     */
    private List<ReportsBean> myReportsList = new ArrayList<>();
    private CRMAQuery aq;
    private MyReportsAdapter myAdapter;
    private long reportId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        context = this;

        // The layout must define the toolBar id; otherwise findViewById returns null and the title
        // lookup below throws.
        Toolbar toolbar = this.findViewById(R.id.toolBar);
        final TextView toolbarTitle = toolbar.findViewById(R.id.title);
        toolbarTitle.setText("Reports");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Tints the stock back arrow white with SRC_IN, keeping only its shape.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        aq = new CRMAQuery(this);
        myReportsRV = findViewById(R.id.myReportsRecView);
        // Two columns, so report dates fill the grid two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        myReportsRV.setLayoutManager(gridLayoutManager);

        loadMyReports();
    }

    private void loadMyReports() {
        // Without a connection no request is made and the grid stays empty.
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Report/GetReportingDates/";
            // Non-cancelable spinner that aq.progress(pb) ties to this request, so the user cannot
            // back out mid-load.
            final ProgressDialog pb = new ProgressDialog(this);
            pb.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pb.setIndeterminate(true);
            pb.setCancelable(false);
            pb.setMessage(CRMStringUtil.getString(context, R.string.loading_report));
            JSONObject json = new JSONObject();
            try {
                // The body carries only the session id; a JSONException is printed and the request
                // is sent with an empty body.
                json.put("SessionId", SessionUtil.getSessionId(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            aq.progress(pb).post(url, json, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, com.androidquery.callback.AjaxStatus status) {
                    // Any non-null array, even an empty one, replaces the grid with a new adapter.
                    if (json != null) {
                        myReportsList = ConversionHelper.getReportsList(json);
                        myAdapter = new MyReportsAdapter(myReportsList);
                        myReportsRV.setAdapter(myAdapter);
                        myAdapter.notifyDataSetChanged();
                    } else {
                        // Every null response gets the slow-connection dialog, whatever the status
                        // code.
                        DialogUtil.showSlowConnectionDialog(context);
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back; the event is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    //-----reports adapter-----//
    class MyReportsAdapter extends RecyclerView.Adapter<MyReportsAdapter.MyViewHolder> {
        /**
         * Fixed at construction; loadMyReports builds a new adapter for each result instead of
         * changing this list.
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

            // The server date has no zone, so it is parsed and then formatted in the device's
            // default time zone, keeping the calendar day unchanged.
            java.text.DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

            Date date = null;
            try {
                date = inputFormat.parse(schedulerBean.getReportDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Day, three-letter month and four-digit year in Locale.US, so month names stay
            // English on any device language.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            String newDateStr = sdf.format(date);
            holder.date.setText(newDateStr);
            holder.type.setText(schedulerBean.getReportType());

            // A true status shows a green dot, false a red one.
            if (schedulerBean.isStatus()) {
                holder.statusImg.setImageResource(R.drawable.green_dot);
            } else {
                holder.statusImg.setImageResource(R.drawable.red_dot);
            }


            reportId = schedulerBean.getReportId();

            // Set again on every bind with this bind's bean captured, so a recycled row opens the
            // report it currently shows.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(ReportsActivity.this, MyReportsDetail.class);
                    intent.putExtra("reportId", schedulerBean.getReportId());
                    intent.putExtra("reportType", schedulerBean.getReportType());
                    // The detail screen gets the raw server date string, not the formatted row
                    // text.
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
