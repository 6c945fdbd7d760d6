/*
 * Shows report dates in a two-column grid. When the fragment is both resumed and visible, it posts
 * the session id to the reporting-dates endpoint, converts the returned JSON array into report
 * beans, hands them to the offline cache and binds them to the inner adapter. When the
 * connectivity check fails, it binds the cached list instead. Each cell shows a formatted date,
 * the report type and a status dot, and opens MyReportsDetail on tap. onCreateView must run before
 * any load, since it creates the query helper and the RecyclerView that loading uses.
 */
package com.eltatia.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.MyReportsDetail;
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

public class ReportsFragment extends Fragment {

    private View fragmentView;
    private CRMAQuery aq;
    private RecyclerView myReportsRV;
    /**
     * Replaced by the converted list on each successful response.
     */
    private List<ReportsBean> myReportsList=new ArrayList<>();
    private MyReportsAdapter myAdapter;
    private Button myReportButton,teamReportButton;
    private long reportId;

    public ReportsFragment() {
    }

    /**
     * Stores param1 in the argument bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static ReportsFragment newInstance(String param1) {
        ReportsFragment fragment = new ReportsFragment();
        Bundle args = new Bundle();
        args.putString("", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.fragment_my_report, container, false);

        aq = new CRMAQuery(getActivity());

        myReportsRV=(RecyclerView)fragmentView.findViewById(R.id.myReportsRecView);
        // A span count of 2 lays the report cells out in two columns.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        myReportsRV.setLayoutManager(mLayoutManager);

        return fragmentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requiring isResumed keeps a visibility change that arrives before onCreateView from
        // touching aq and myReportsRV while they are still null.
        if (isVisibleToUser && isResumed()) {
            loadMyReports();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment that is already visible when it resumes, which setUserVisibleHint
        // alone would miss.
        if (getUserVisibleHint() && isResumed()) {
            loadMyReports();
        }
    }

    private void loadMyReports() {
        if (DialogUtil.checkInternetConnection(getActivity())){
            String reportsUrl= URLConstants.BASE_URL+"Report/GetReportingDates/";

            // The dialog cannot be cancelled and is dismissed only in the response callback, so
            // input stays blocked until the request finishes.
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(getContext(), R.string.loading));
            progressDialog.show();

            JSONObject object=new JSONObject();
            try {
                // If adding the key fails, the request is still sent, just without a session id.
                object.put("SessionId", SessionUtil.getSessionId(getActivity()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            aq.post(reportsUrl, object, JSONArray.class, new AjaxCallback<JSONArray>(){
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    // A null array is treated as a failed or slow request.
                    if (json!=null) {
                        myReportsList = ConversionHelper.getReportsList(json);
                        // The list goes to the offline cache before the emptiness check.
                        SessionUtil.addMyReportsListOffline(getActivity(), myReportsList);
                        // On an empty or null result the current adapter is left in place, so any
                        // items shown before stay on screen.
                        if (myReportsList != null && myReportsList.size() > 0) {
                            myAdapter = new MyReportsAdapter(myReportsList);
                            myReportsRV.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                        }
                    }else if (getActivity() != null) {
                        DialogUtil.showSlowConnectionDialog(getActivity());
                    }
                }
            });
        }else {
            // With no connection, the grid shows whatever SessionUtil returns from its offline
            // store.
            myAdapter=new MyReportsAdapter(SessionUtil.getMyReportsListOffline(getActivity()));
            myReportsRV.setAdapter(myAdapter);
            myAdapter.notifyDataSetChanged();
        }

    }

    class MyReportsAdapter extends RecyclerView.Adapter<MyReportsAdapter.MyViewHolder>{
        private final List<ReportsBean> myReportsList;

        public MyReportsAdapter(List<ReportsBean> myReportsList) {
            this.myReportsList = myReportsList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_reports, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final ReportsBean schedulerBean=myReportsList.get(position);
            // Parses a timestamp with a literal T separator and no time zone. When parsing fails,
            // the raw string is shown instead of the formatted day, month and year.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            Date startDate=null;
            try {
                startDate = df.parse(schedulerBean.getReportDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            DateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            String newStartDate = startDate != null ? sdf.format(startDate) : schedulerBean.getReportDate();

            holder.date.setText(newStartDate);
            holder.type.setText(schedulerBean.getReportType());

            // A true status shows the green dot and a false status shows the red one.
            if (schedulerBean.isStatus()){
                holder.statusImg.setImageResource(R.drawable.green_dot);
            }else {
                holder.statusImg.setImageResource(R.drawable.red_dot);
            }
            reportId=schedulerBean.getReportId();
            // The listener captures this position's bean, so a tap opens the detail screen for
            // that cell's report. It sends the raw date string, not the formatted one.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MyReportsDetail.class);
                    intent.putExtra("reportId",schedulerBean.getReportId());
                    intent.putExtra("reportType",schedulerBean.getReportType());
                    intent.putExtra("date",schedulerBean.getReportDate());
                    intent.putExtra("status",schedulerBean.isStatus());
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Counts the list given to the constructor, which stays the same after a newer
            // response arrives, because a new adapter is created instead.
            return myReportsList.size();
        }

        /**
         * Looks up the cell's views once, so binding only sets their contents.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView date,type;
            ImageView statusImg;
            private final LinearLayout layout;
            public MyViewHolder(View view) {
                super(view);
                layout=(LinearLayout)view.findViewById(R.id.layout);
                date=(TextView)view.findViewById(R.id.date);
                type=(TextView)view.findViewById(R.id.type);
                statusImg=(ImageView)view.findViewById(R.id.statusImg);
            }
        }
    }

}
