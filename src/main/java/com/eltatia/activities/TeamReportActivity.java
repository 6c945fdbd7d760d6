/*
 * Builds a team report screen where the user picks an employee from their team and a date range,
 * then lists the matching reports and opens any one of them in a detail screen. onCreate binds the
 * views, then requests the team list, which fills the employee spinner. Spinner selection stores
 * the chosen id and name in fields. Tapping the date fields opens a picker that writes dd-MM-yyyy
 * text. The search button checks that both dates are filled and posts them with the stored
 * employee id. The JSON array that comes back drives the RecyclerView adapter.
 */
package com.eltatia.activities;

import android.app.DatePickerDialog;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.bean.TagsBean;
import com.eltatia.bean.TeamReportBean;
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
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamReportActivity extends MassistActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private Button btnSearch;
    private Button btnClear;
    private EditText etfromDate;
    private EditText ettoDate;
    private Spinner employeeSpinner;
    private TextView range_txt;
    private RecyclerView teamRecyclerView;
    /**
     * strEmployee and strEmployeeName are written only by onItemSelected and read by the search
     * button; the date strings are refreshed from the EditTexts on every search.
     */
    private String strfromDate = "", strtoDate = "", strEmployee = "", strEmployeeName;
    /**
     * Overwritten on every row bind, together with reportId, so both hold the values of the most
     * recently bound row, not of any tapped row.
     */
    private String EmployeeId = "";
    private List<TagsBean> tagsList = new ArrayList<TagsBean>();
    private CRMAQuery aq;
    private long reportId;
    /**
     * The list object is shared with whichever TeamReportsAdapter was built from it, so clearing
     * it also empties the adapter's data.
     */
    private List<TeamReportBean> teamReportsList = new ArrayList<>();
    private TeamReportsAdapter teamReportsAdapter;
    /**
     * Records which date field was tapped: 0 for from, 1 for to. The picker itself branches on its
     * own parameter of the same name.
     */
    private int flag=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_report);
        // Must run before getEmployeeList, because the network callback sets an adapter on
        // employeeSpinner, which is only assigned here.
        showUI();
        aq = new CRMAQuery(this);
        tool_bar = findViewById(R.id.tool_bar);
        TextView title = tool_bar.findViewById(R.id.title);

        title.setText("Team Report Details");
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getEmployeeList();
    }

    /**
     * Loads the team members as tags for the spinner. A null result is split by status code:
     * NETWORK_ERROR shows the slow-connection dialog, and any other failure shows the
     * no-connection dialog.
     */
    private void getEmployeeList() {
        if (DialogUtil.checkInternetConnection(this)) {
            String url = URLConstants.BASE_URL + "Employee/GetMyTeam/";
            final ProgressDialog progress = new ProgressDialog(this);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.setMessage(CRMStringUtil.getString(this, R.string.loading_tags));
            Map<String, String> params = new HashMap<>();
            params.put("SessionId", SessionUtil.getSessionId(this));
            ((AQuery) aq.progress(progress)).ajax(url, params, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray object, AjaxStatus status) {
                    if (object != null) {
                        // The same list instance feeds the adapter and onItemSelected, so spinner
                        // positions index straight into tagsList.
                        tagsList = ConversionHelper.getTagsList(object);
                        TeamReportActivity.GetEmployeesAdapter customAdapter = new TeamReportActivity.GetEmployeesAdapter(getApplicationContext(), tagsList);
                        employeeSpinner.setAdapter(customAdapter);
                    } else if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                        DialogUtil.showSlowConnectionDialog(TeamReportActivity.this);
                    } else {
                        DialogUtil.showNoConnectionDialog(TeamReportActivity.this);
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(this);
        }
    }


    private void showUI() {
        etfromDate = findViewById(R.id.from_date);
        etfromDate.setOnClickListener(this);
        ettoDate = findViewById(R.id.to_date);
        ettoDate.setOnClickListener(this);

        employeeSpinner = findViewById(R.id.employee);
        employeeSpinner.setOnItemSelectedListener(this);
        range_txt = findViewById(R.id.text_data_range);
        teamRecyclerView = findViewById(R.id.teamReportRecycle);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        teamRecyclerView.setLayoutManager(mLayoutManager);
        teamRecyclerView.setItemAnimator(new DefaultItemAnimator());
        btnSearch = findViewById(R.id.search);
        btnSearch.setOnClickListener(this);
        btnClear = findViewById(R.id.clear);
        btnClear.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if(v == etfromDate){
        flag = 0;
        pickUpDate(0);
        }
        else if(v == ettoDate){
            flag = 1;
            pickUpDate(1); }

        else if (v == btnSearch) {
            strfromDate = etfromDate.getText().toString();
            strtoDate = ettoDate.getText().toString();
            if (strfromDate.equals("")) {
                Toast.makeText(this, "Please fill From Date", Toast.LENGTH_SHORT).show();
            } else if (strtoDate.equals("")) {
                Toast.makeText(this, "Please fill To Date", Toast.LENGTH_SHORT).show();
            } else {
                callApiTeamReport(strfromDate,strtoDate,strEmployee,strEmployeeName);

            }

        } else if (v == btnClear) {
            range_txt.setText("");
            teamReportsList.clear();
            teamReportsAdapter = new TeamReportsAdapter(teamReportsList);
            teamRecyclerView.setAdapter(teamReportsAdapter);
            teamReportsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the session, both dd-MM-yyyy dates and the employee id as a JSON body. The callback
     * handles failures the same way as getEmployeeList.
     */
    private void callApiTeamReport(String strfromDate, String strtoDate, String Id, String strEmployeeName) {
        if (DialogUtil.checkInternetConnection(this)) {
            String url = URLConstants.BASE_URL + "Report/GetTeamReport";
            final ProgressDialog progress = new ProgressDialog(this);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.setMessage(CRMStringUtil.getString(this, R.string.loading));
            JSONObject params = new JSONObject();
            try {
                params.put("SessionId", SessionUtil.getSessionId(this));
                params.put("StartDate", strfromDate);
                params.put("EndDate", strtoDate);
                params.put("Emp_Id", Id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            aq.progress(progress);
            aq.post(url, params, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray object, AjaxStatus status) {
                    if (object != null) {
                        // Each successful search replaces the list reference, so a later Clear
                        // empties this new list rather than an older one.
                        teamReportsList = ConversionHelper.getTeamReportsList(object);
                        // An empty result keeps the previous adapter and rows on screen and only
                        // hides the range caption and shows a toast.
                        if (teamReportsList.size() > 0) {
                            teamReportsAdapter = new TeamReportsAdapter(teamReportsList);
                            teamRecyclerView.setAdapter(teamReportsAdapter);
                            teamReportsAdapter.notifyDataSetChanged();
                            range_txt.setVisibility(View.VISIBLE);
                            range_txt.setText("Report of " + strEmployeeName + " between " + strfromDate + " to " + strtoDate);
                        } else {
                            range_txt.setVisibility(View.GONE);
                            Toast.makeText(TeamReportActivity.this, "No results found !!", Toast.LENGTH_SHORT).show();
                        }
                    } else if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                        DialogUtil.showSlowConnectionDialog(TeamReportActivity.this);
                    } else {
                        DialogUtil.showNoConnectionDialog(TeamReportActivity.this);
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(this);
        }
    }


    /**
     * Binds each TeamReportBean to a team_report row. The list is kept by reference, so changes
     * made through teamReportsList show up here after a notify.
     */
    class TeamReportsAdapter extends RecyclerView.Adapter<TeamReportsAdapter.MyViewHolder> {

        private final List<TeamReportBean> myReportsList;

        public TeamReportsAdapter(List<TeamReportBean> myReportsList) {
            this.myReportsList = myReportsList;
        }

        @Override
        public TeamReportsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                  int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.team_report, parent, false);
            return new TeamReportsAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(TeamReportsAdapter.MyViewHolder holder,
                                     final int position) {
            // reportBean is captured by the click listener below, so each row's button opens its
            // own report regardless of later binds.
            final TeamReportBean reportBean = myReportsList.get(position);
            holder.employeeName.setText(reportBean.getEmpName());

            if (reportBean.getSubmitedDate() != null) {
                holder.submitDate.setText(reportBean.getSubmitedDate());
            }
            holder.reportType.setText(reportBean.getReportType());
            reportId = reportBean.getReportDateId();
            EmployeeId = reportBean.getEmpId();
            holder.viewReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The extras carry the report date id, employee id, type, date and status of
                    // this row to TeamReportsDetail.
                    Intent intent = new Intent(TeamReportActivity.this,TeamReportsDetail.class);
                    intent.putExtra("reportId",reportBean.getReportDateId());
                    intent.putExtra("empId",reportBean.getEmpId());
                    intent.putExtra("reportType",reportBean.getReportType());
                    intent.putExtra("date",reportBean.getReportDate());
                    intent.putExtra("status",reportBean.isStatus());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return myReportsList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView employeeName;
            TextView respondingDate;
            TextView submitDate;
            TextView reportType;
            Button viewReport;

            public MyViewHolder(View view) {
                super(view);

                employeeName = (TextView) view.findViewById(R.id.employee_name);
                submitDate = (TextView) view.findViewById(R.id.submited_date);
                respondingDate = (TextView) view.findViewById(R.id.responding_date);
                reportType = (TextView) view.findViewById(R.id.report_type);
                viewReport = (Button) view.findViewById(R.id.view_report);
            }
        }
    }

    /**
     * Spinner adapter over the team tags. getItem and getItemId return placeholders, so callers
     * look up the selected entry in tagsList by position instead.
     */
    public class GetEmployeesAdapter extends BaseAdapter {
        Context context;
        List<TagsBean> employeeList;
        LayoutInflater inflter;

        public GetEmployeesAdapter(Context applicationContext, List<TagsBean> listEmp) {
            this.context = applicationContext;
            this.employeeList = listEmp;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return employeeList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored. Each call shows only
            // the tag's name.
            convertView = inflter.inflate(R.layout.custom_spinner_item, null);
            TagsBean obj = employeeList.get(position);
            TextView textView = (TextView) convertView.findViewById(R.id.txtContinent);
            textView.setText(obj.getName());
            return convertView;
        }
    }

    /**
     * The flag argument picks which EditText receives the chosen date: 0 writes the from date and
     * 1 writes the to date. Any other value writes nothing.
     */
    private void pickUpDate(final int flag) {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // The dialog opens on the current day, read before the hour is added on the next line.
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);
        c.add(Calendar.HOUR_OF_DAY,1);
        DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                Calendar mycal = Calendar.getInstance();
                mycal.set(Calendar.YEAR, selectedYear);
                // Calendar.MONTH is zero-based, as is selectedMonth, so a picked month index of 0
                // is formatted as "01" by the dd-MM-yyyy pattern.
                mycal.set(Calendar.MONTH, selectedMonth);
                mycal.set(Calendar.DAY_OF_MONTH, selectedDay);
                // The same dd-MM-yyyy text goes into the EditTexts and is later sent to the server
                // as the start and end dates.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                String strRecdOn = sdf.format(mycal.getTime());
                Calendar now = Calendar.getInstance();
                if (flag == 0) {
                    String date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(mycal.getTime());
                    etfromDate.setText(date);

                }else  if (flag == 1) {
                    String date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(mycal.getTime());
                    ettoDate.setText(date);

                }
            }
        };

        DatePickerDialog picker = new DatePickerDialog(this, R.style.DialogTheme, datePickerListener, mYear, mMonth, mDay);
        picker.show();

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Prefixing with "" turns the tag id into the string sent as Emp_Id.
        strEmployee = "" + tagsList.get(position).getId();
        strEmployeeName="" + tagsList.get(position).getName();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
