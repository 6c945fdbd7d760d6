/*
 * Shows a team report screen where the user picks a from date, a to date and a team member, then
 * searches and gets a list of that member's reports, each of which can open a detail screen.
 * onCreateView inflates the layout and wires the widgets through showUI. The team list is fetched
 * whenever the page is both visible and resumed, and it fills the spinner from tagsList. The
 * spinner selection sets strEmployee and strEmployeeName, and Search posts them with the two
 * dates. The response replaces teamReportsList and installs a fresh TeamReportsAdapter, while
 * Clear empties the current list and the range label.
 */
package com.eltatia.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.TeamReportsDetail;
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TeamReportFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TeamReportFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private String mParam1, strEmployeeName;
    private String mParam2;
    private Context context;
    private CRMAQuery aq;
    private EditText etfromDate, ettoDate;
    private Spinner employeeSpinner;
    /**
     * Text of the date fields, read when Search is pressed; both must be non-empty before a
     * request is sent.
     */
    private String strfromDate = "", strtoDate = "";
    private Button btnSearch, btnClear;
    /**
     * Id of the spinner's current employee, written by onItemSelected along with strEmployeeName;
     * both keep their initial values until the first selection.
     */
    private String strEmployee = "";
    private String EmployeeId = "";
    /**
     * Set by the date-field clicks, but pickUpDate chooses the target field from its own
     * parameter.
     */
    private int flag = 0;
    private RecyclerView teamRecyclerView;
    private TextView range_txt;
    /**
     * Backs the employee spinner: spinner positions are indexes into this list, so it is replaced
     * together with the spinner adapter.
     */
    private List<TagsBean> tagsList = new ArrayList<>();
    /**
     * Rows currently shown; a successful search replaces the list object and Clear empties it in
     * place.
     */
    private List<TeamReportBean> teamReportsList = new ArrayList<>();

    /**
     * Puts the given title into the arguments bundle under pageTitle; creation goes through the
     * empty constructor so the framework can re-create the fragment with the same bundle.
     */
    public static TeamReportFragment newInstance(String param1) {
        TeamReportFragment fragment = new TeamReportFragment();
        Bundle args = new Bundle();
        args.putString("pageTitle", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaced rather than updated after every search and every Clear.
     */
    private TeamReportsAdapter teamReportsAdapter;

    public TeamReportFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private long reportId;
    private View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(
                R.layout.fragment_team_report, container, false);
        // context must be set before showUI, because showUI hands it to the LinearLayoutManager.
        context = getActivity();
        showUI(view);
        // aq carries both network requests, the team list and the team report.
        aq = new CRMAQuery(context);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.tool_bar);
        TextView title = toolbar.findViewById(R.id.title);
        // The toolbar comes from the fragment's own layout, and its title view gets a fixed
        // string.
        title.setText("Team Report Details");

        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Loads the team list once the page becomes visible
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requiring isResumed keeps the fetch from running before onCreateView has set context, aq
        // and the spinner; onResume covers the case where the page was already visible.
        if (isVisibleToUser && this.isResumed()) {
            // Load data here
            getEmployeeList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume while visible, so coming back to the page reloads the team list.
        if (getUserVisibleHint() && this.isResumed()) {
            // Load data here
            getEmployeeList();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Fetches the team and fills the spinner. With no connection nothing happens. A null response
     * with code -101 shows the slow-connection dialog, and any other failure is silent.
     */
    private void getEmployeeList() {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Employee/GetMyTeam/";
            // The dialog is handed to aq, which shows it for the length of the request;
            // setCancelable(false) stops the user from dismissing it midway.
            ProgressDialog progress = new ProgressDialog(context);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.setMessage(CRMStringUtil.getString(context, R.string.loading_team_report));
            Map<String, String> param = new HashMap<String, String>();
            // The session id is the only parameter sent for the team list.
            param.put("SessionId", SessionUtil.getSessionId(context));

            aq.progress(progress).ajax(url, param, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray getEmployeeList, AjaxStatus status) {
                    if (getEmployeeList != null) {
                        // tagsList and the spinner adapter are replaced together, so the positions
                        // onItemSelected receives keep matching tagsList entries.
                        tagsList = ConversionHelper.getTagsList(getEmployeeList);
                        GetEmployeesAdapter customAdapter = new GetEmployeesAdapter(context, tagsList);
                        employeeSpinner.setAdapter(customAdapter);
                    } else if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                        DialogUtil.showSlowConnectionDialog(context);
                    }
                }
            });
        }
    }

    /**
     * Looks up each widget and registers this fragment as the click listener for both date fields
     * and both buttons, and as the selection listener for the spinner; onClick tells them apart by
     * identity.
     */
    private void showUI(View view) {
        etfromDate = view.findViewById(R.id.from_date);
        etfromDate.setOnClickListener(this);
        ettoDate = view.findViewById(R.id.to_date);
        ettoDate.setOnClickListener(this);
        employeeSpinner = (Spinner) view.findViewById(R.id.employee);
        employeeSpinner.setOnItemSelectedListener(this);
        range_txt = view.findViewById(R.id.text_data_range);

        teamRecyclerView = view.findViewById(R.id.teamReportRecycle);
        // Vertical and not reversed, so the rows appear in the order the server returned them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        teamRecyclerView.setLayoutManager(layoutManager);
        teamRecyclerView.setItemAnimator(new DefaultItemAnimator());
        btnSearch = view.findViewById(R.id.search);
        btnSearch.setOnClickListener(this);
        btnClear = view.findViewById(R.id.clear);
        btnClear.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference with the fields set in showUI, so only those four
        // widgets are handled.
        if (v == etfromDate) {
            flag = 0;
            pickUpDate(0);
        } else if (v == ettoDate) {
            flag = 1;
            pickUpDate(1);
        } else if (v == btnSearch) {
            strfromDate = etfromDate.getText().toString();
            strtoDate = ettoDate.getText().toString();
            // Only emptiness is checked here; the text itself comes from the date picker in
            // dd-MM-yyyy form.
            if (strfromDate.equals("")) {
                Toast.makeText(context, "Please fill From Date", Toast.LENGTH_SHORT).show();
            } else if (strtoDate.equals("")) {
                Toast.makeText(context, "Please fill To Date", Toast.LENGTH_SHORT).show();
            } else {
                // The current employee id and name are passed in, so the label built when the
                // response arrives uses the values from the moment Search was pressed.
                callApiTeamReport(strfromDate, strtoDate, strEmployee, strEmployeeName);
            }

        } else if (v == btnClear) {
            // Clear empties the label text and the rows but leaves both dates and the employee
            // choice, so Search can rerun the same query.
            range_txt.setText("");
            // The current adapter holds this same list object, so it is emptied in place before a
            // new adapter is set on it.
            teamReportsList.clear();
            teamReportsAdapter = new TeamReportsAdapter(teamReportsList);
            teamRecyclerView.setAdapter(teamReportsAdapter);
            teamReportsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The parameters are final because the response callback uses them for the range label; they
     * hide the fields of the same names.
     */
    private void callApiTeamReport(final String strfromDate, final String strtoDate, final String strEmployee, final String strEmployeeName) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Report/GetTeamReport";
            ProgressDialog progress = new ProgressDialog(context);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.setMessage(CRMStringUtil.getString(context, R.string.loading_team_report));
            // The request body is JSON carrying the session id, both dates exactly as shown in the
            // fields, and the employee id as a string.
            JSONObject post = new JSONObject();
            try {
                post.put("SessionId", SessionUtil.getSessionId(context));
                post.put("StartDate", strfromDate);
                post.put("EndDate", strtoDate);
                post.put("Emp_Id", strEmployee);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // post sends the JSON object as the body and expects a JSON array of report rows back.
            aq.progress(progress).post(url, post, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                    if (jsonArray != null) {
                        // The list object is replaced here, so a later Clear empties this new
                        // list.
                        teamReportsList = ConversionHelper.getTeamReportsList(jsonArray);
                        // An empty result hides the range label and shows no rows.
                        teamReportsAdapter = new TeamReportsAdapter(teamReportsList);
                        teamRecyclerView.setAdapter(teamReportsAdapter);
                        teamReportsAdapter.notifyDataSetChanged();
                        if (teamReportsList.size() > 0) {
                            range_txt.setVisibility(View.VISIBLE);
                            range_txt.setText("Report of " + strEmployeeName + " between " + strfromDate + " to " + strtoDate);
                        } else {
                            range_txt.setVisibility(View.GONE);
                            Toast.makeText(context, "No results found !!", Toast.LENGTH_SHORT).show();
                        }
                    } else if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                        DialogUtil.showSlowConnectionDialog(context);
                    }
                }
            });
        }
    }

    /**
     * The flag parameter picks the target: 0 writes the from field, 1 writes the to field, and any
     * other value writes nothing.
     */
    private void pickUpDate(final int flag) {
        final Calendar now = Calendar.getInstance();
        // The dialog opens on today's date, read before the hour is added to now.
        int mDay = now.get(Calendar.DAY_OF_MONTH);
        int mMonth = now.get(Calendar.MONTH);
        int mYear = now.get(Calendar.YEAR);
        now.add(Calendar.HOUR_OF_DAY, 1);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only the date part of c is set; its time of day stays at the current time, which
                // the dd-MM-yyyy pattern drops.
                final Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Locale.US keeps the digits ASCII whatever the device language; monthOfYear is
                // zero-based, so day 5 with monthOfYear 2 becomes 05-03 followed by the four-digit
                // year.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                sdf.format(c.getTime());
                String strDate;
                Calendar calendar = Calendar.getInstance();
                if (flag == 0) {
                    strDate = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime());
                    etfromDate.setText(strDate);
                } else if (flag == 1) {
                    strDate = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime());
                    ettoDate.setText(strDate);
                }
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes tagsList directly because the spinner adapter's getItem returns
        // null; this depends on that adapter having been built from the current tagsList.
        strEmployee = "" + tagsList.get(position).getId();
        strEmployeeName = "" + tagsList.get(position).getName();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Spinner adapter over the team list that shows each entry's name; getItem and getItemId
     * return fixed values, so selections are read through the position.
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view argument is ignored;
            // BaseAdapter's default drop-down view also comes from this method.
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            TagsBean country = employeeList.get(i);
            TextView names = (TextView) view.findViewById(R.id.txtContinent);
            names.setText(country.getName());
            return view;
        }
    }

    /**
     * Keeps the list it is given as a reference, so changes to that list appear after
     * notifyDataSetChanged.
     */
    class TeamReportsAdapter extends RecyclerView.Adapter<TeamReportsAdapter.MyViewHolder> {

        private final List<TeamReportBean> myReportsList;

        public TeamReportsAdapter(List<TeamReportBean> myReportsList) {
            this.myReportsList = myReportsList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.team_report, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final TeamReportBean teamReportBean = myReportsList.get(position);
            holder.employeeName.setText(teamReportBean.getEmpName());
            // A null submitted date clears the view's text.
            if (teamReportBean.getSubmitedDate() != null) {
                holder.submitDate.setText(teamReportBean.getSubmitedDate());
            } else {
                holder.submitDate.setText("");
            }

            holder.reportType.setText(teamReportBean.getReportType());
            // These writes go to fragment fields shared by all rows, so after binding they hold
            // the ids of the last row bound.
            reportId = teamReportBean.getReportDateId();
            EmployeeId = teamReportBean.getEmpId();
            // Ids of this row, so the click opens the row's own report
            final long itemReportId = reportId;
            final String itemEmployeeId = EmployeeId;
            holder.viewReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen gets the row's report id and employee id, plus its report
                    // type, date and status flag; those last three are read from the captured bean
                    // at click time.
                    Intent intent  = new Intent(context, TeamReportsDetail.class);
                    intent.putExtra("reportId",itemReportId);
                    intent.putExtra("empId",itemEmployeeId);
                    intent.putExtra("reportType",teamReportBean.getReportType());
                    intent.putExtra("date",teamReportBean.getReportDate());
                    intent.putExtra("status", teamReportBean.isStatus());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return myReportsList.size();
        }

        /**
         * Finds each child view once per holder, so binding only has to set text and listeners.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView employeeName, submitDate, respondingDate, reportType;
            Button viewReport;

            public MyViewHolder(View view) {
                super(view);
                employeeName = view.findViewById(R.id.employee_name);
                submitDate = view.findViewById(R.id.submited_date);
                respondingDate = view.findViewById(R.id.responding_date);
                reportType = view.findViewById(R.id.report_type);
                viewReport = view.findViewById(R.id.view_report);

            }
        }
    }

}
