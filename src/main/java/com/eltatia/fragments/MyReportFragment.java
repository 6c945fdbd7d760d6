/*
 * Shows the current session's reports as a two-column grid and opens a detail screen when a row is
 * tapped. When the device is online, loadMyReports posts the session id to the reporting-dates
 * endpoint, converts the returned array into ReportsBean rows, saves them for offline use and
 * hands them to MyReportsAdapter. When it is offline, it rebuilds the adapter from that saved copy
 * instead. The adapter formats each row's date and status, and passes the row's id, type, date and
 * status to MyReportsDetail through the Intent.
 */
package com.eltatia.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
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

public class MyReportFragment extends Fragment {

    private Context context;
    /**
     * Replaced as a whole by each load, either from the server response or from the offline copy,
     * never appended to.
     */
    private List<ReportsBean> myReportsList = new ArrayList<>();
    private Button teamReportButton;
    private Button myReportButton;
    private Button beatReport;
    /**
     * Overwritten on every row bind with that row's id, so it holds the id of the row bound most
     * recently.
     */
    private long reportId;
    private MyReportsAdapter myAdapter;
    private RecyclerView myReportsRV;
    private CRMAQuery aq;
    private View view = null;

    public MyReportFragment() {
    }

    /**
     * The title is stored under "pageTitle"; onCreateView falls back to "Reports" when the
     * arguments or that key are missing.
     */
    public static MyReportFragment newInstance(String param) {
        MyReportFragment myReportFragment = new MyReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("pageTitle", param);
        myReportFragment.setArguments(bundle);
        return myReportFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.fragment_my_report, container, false);
        // The activity is captured once per view creation and used later by the request, the
        // dialogs, the offline store and the row click Intents.
        context = getActivity();

        // This is a static AppCompat switch, so it enables vector drawables from resources for the
        // whole process, not only this screen.
        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        Toolbar rToolbar = view.findViewById(R.id.tool_bar);
        aq = new CRMAQuery(context);
        TextView pageTitle = rToolbar.findViewById(R.id.title);
        Bundle args = getArguments();
        String title = args != null ? args.getString("pageTitle") : null;
        pageTitle.setText(title != null ? title : "Reports");

        beatReport = view.findViewById(R.id.btn_beatReport);
        Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        myReportsRV = view.findViewById(R.id.myReportsRecView);
        // Two spans per row, so consecutive reports fill the left and right cells before wrapping
        // to the next row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        myReportsRV.setLayoutManager(gridLayoutManager);

        // The load runs on every view creation, so returning to this fragment fetches the reports
        // again.
        loadMyReports();

        return view;
    }


    private void loadMyReports() {
        boolean isConnected = DialogUtil.checkInternetConnection(context);
        if (isConnected) {
            String BaseURLNew = URLConstants.BASE_URL + "Report/GetReportingDates/";
            final ProgressDialog progress;
            progress = new ProgressDialog(context);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            // Not cancelable, so the spinner stays until the request finishes.
            progress.setCancelable(false);
            progress.setMessage(CRMStringUtil.getString(context, R.string.loading));

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(context));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            (aq.progress(progress)).post(BaseURLNew, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, final JSONArray json, AjaxStatus status) {
                    if (json != null) {
                        // The returned array is turned into beans and replaces the whole list.
                        myReportsList = ConversionHelper.getReportsList(json);

                        // Saved before it is shown, so the next offline open shows this latest
                        // response.
                        SessionUtil.addMyReportsListOffline(context, myReportsList);

                        // A new adapter is built on each successful response instead of updating
                        // the old one.
                        myAdapter = new MyReportsAdapter(myReportsList);
                        myReportsRV.setAdapter(myAdapter);
                        myAdapter.notifyDataSetChanged();
                    } else {
                        // With no body, status -101 gets the slow-connection dialog. Any other code
                        // gets the no-connection dialog.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(context);
                        } else {
                            DialogUtil.showNoConnectionDialog(context);
                        }
                    }
                }

            });
        } else {
            // in case of No Internet Connection OFFLINE DATA
            try {
                // The offline adapter is built only when the saved list has rows. Otherwise
                // myAdapter keeps its previous value, which may be null.
                myReportsList = SessionUtil.getMyReportsListOffline(context);
                if (myReportsList != null) {
                    if (myReportsList.size() > 0) {
                        myAdapter = new MyReportsAdapter(SessionUtil.getMyReportsListOffline(context));
                    }
                }
                myReportsRV.setAdapter(myAdapter);
                myAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception thrown while reading or attaching the saved list ends here and
                // shows a long toast.
                Toast.makeText(context, "No data saved in offline mode..!", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    class MyReportsAdapter extends RecyclerView.Adapter<MyReportsAdapter.MyViewHolder> {
        /**
         * Holds the list passed to the constructor and hides the fragment field of the same name
         * inside the adapter.
         */
        private final List<ReportsBean> myReportsList;

        public MyReportsAdapter(List<ReportsBean> myReportsList) {
            this.myReportsList = myReportsList;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reports, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The listener set below is replaced on each bind, so a recycled holder always opens
            // the report it currently shows.
            final ReportsBean schedulerBean = myReportsList.get(position);

            Date datee = null;
            // Both formatters use Locale.US, so month abbreviations stay English whatever the
            // device language. The input pattern expects a literal T between the date and the
            // time.
            @SuppressLint("SimpleDateFormat") DateFormat inputF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            try {
                datee = inputF.parse(schedulerBean.getReportDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            @SuppressLint("SimpleDateFormat") DateFormat outputF = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            // When parsing fails, the row shows an empty date rather than the raw server text.
            String strDate = datee != null ? outputF.format(datee) : "";

            holder.date.setText(strDate);
            holder.type.setText(schedulerBean.getReportType());
            // A true status shows a green dot and a false status shows a red dot.
            if (schedulerBean.isStatus()) {
                holder.statusImg.setImageResource(R.drawable.green_dot);
            } else {
                holder.statusImg.setImageResource(R.drawable.red_dot);
            }

            reportId = schedulerBean.getReportId();

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras carry the bean's raw values, including the unformatted date
                    // string, to the detail screen.
                    Intent intent = new Intent(context, MyReportsDetail.class);
                    intent.putExtra("reportId", schedulerBean.getReportId());
                    intent.putExtra("reportType", schedulerBean.getReportType());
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

            /**
             * Views are looked up once per holder so that binding only sets their content.
             */
            TextView date, type;
            ImageView statusImg;
            private final LinearLayout layout;

            public MyViewHolder(View view) {
                super(view);

                layout = view.findViewById(R.id.layout);
                date = view.findViewById(R.id.date);
                type = view.findViewById(R.id.type);
                statusImg = view.findViewById(R.id.statusImg);

            }
        }
    }
}
