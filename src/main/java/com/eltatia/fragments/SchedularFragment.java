/*
 * Shows a scheduler screen with two tabs: the signed-in user's own event counts, and the counts
 * for one team member picked from a spinner. Both tabs use the same endpoint and ask for the last
 * three months. They differ only in the employee id sent as EmpList. When the view is created, the
 * code loads the user's own schedule and the team list. The team list fills the spinner, and a
 * spinner selection loads that member's counts. The tab buttons switch which layout is visible and
 * set scheduleStatus. Each row tap passes scheduleStatus, with that row's filters, to
 * MyScheduleDetailActivity.
 */
package com.eltatia.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.MyScheduleDetailActivity;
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

public class SchedularFragment extends Fragment {
    private String mParam1;
    private String mParam2;
    /**
     * Root view inflated in onCreateView; every widget lookup below goes through it.
     */
    private View view = null;
    private Context context;
    private Button mySchedulerBtn, teamSchedulerBtn;
    private Spinner spinner;
    private LinearLayout mySchedulerLay, teamSchedulerLay;
    private RecyclerView mySchedulerRV, teamSchedulerRV;
    /**
     * Each adapter is rebuilt on every successful load of its list, not updated in place.
     */
    private TeamSchedulerAdapter myAdapter, teamAdapter;
    /**
     * The own-schedule list and the team list are replaced, not appended, on each response. The
     * field starts empty so it is never null before the first load.
     */
    private List<TeamSchedulerBean> mySchedulerList = new ArrayList<>();
    private List<TeamSchedulerBean> teamSchedulerList = new ArrayList<>();
    /**
     * Team members for the spinner. The spinner listener indexes this list by position, so it must
     * be the same list the spinner adapter was built from.
     */
    private List<TagsBean> tagsList = new ArrayList<>();
    private CRMAQuery aq;
    /**
     * Which tab is active, either "myScheduler" or "teamScheduler". Rows read it at tap time, not
     * at bind time, so a tap sends the tab shown when the user taps.
     */
    private String scheduleStatus = "myScheduler";

    public SchedularFragment() {
    }

    /**
     * Builds the fragment and stores the given title in its arguments under "pageTitle".
     */
    public static SchedularFragment newInstance(String pageTitle) {
        SchedularFragment fragment = new SchedularFragment();
        Bundle args = new Bundle();
        args.putString("pageTitle", pageTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_schedular, container, false);
        // The activity context is captured here, before the query helper, the requests and the
        // adapters use it.
        context = getActivity();
        /*--Toolbar Title Icon Text---*/
        Toolbar toolbar = view.findViewById(R.id.toolBar);
        TextView title = toolbar.findViewById(R.id.title);
        title.setText("Schedular");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_action_arrow_left);
        drawable.setColorFilter(( Color.WHITE), PorterDuff.Mode.SRC_IN);
        // A single query helper is shared by all three requests.
        aq = new CRMAQuery(context);
        mySchedulerLay = view.findViewById(R.id.mySchedulerLay);
        teamSchedulerLay = view.findViewById(R.id.teamSchedulerLay);
        mySchedulerRV = view.findViewById(R.id.mySchedulerRecView);
        teamSchedulerRV = view.findViewById(R.id.teamSchedulerRecView);
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager mySchedulerLayoutManager = new LinearLayoutManager(context);
        mySchedulerRV.setLayoutManager(mySchedulerLayoutManager);
        LinearLayoutManager teamSchedulerLayoutManager = new LinearLayoutManager(context);
        teamSchedulerRV.setLayoutManager(teamSchedulerLayoutManager);
        spinner  = view.findViewById(R.id.spinner);
        // When offline, neither request runs, so the spinner has no adapter and no team load is
        // triggered.
        if (DialogUtil.checkInternetConnection(context)) {
            // Load own schedule and the team members for the spinner
            loadMySchedulers();
            getAllEmployees();
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
        // When the team list arrives and the adapter is set, the spinner normally reports an
        // initial selection at position 0. That loads the first member's schedule without user
        // action.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The position maps into tagsList. The numeric id is turned into text for the
                // request body, so id 42 is sent as "42".
                loadTeamSchedulers(tagsList.get(position).getId()+"");
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
        mySchedulerBtn = view.findViewById(R.id.mySchedulerBtn);
        teamSchedulerBtn = view.findViewById(R.id.teamSchedulerBtn);
        // Returning to this tab reloads the user's own schedule each time, then restyles both
        // buttons to mark this one as selected.
        mySchedulerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMySchedulers();
                mySchedulerLay.setVisibility(View.VISIBLE);
                teamSchedulerLay.setVisibility(View.GONE);
                mySchedulerBtn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                mySchedulerBtn.setTypeface(Typeface.DEFAULT_BOLD);
                mySchedulerBtn.setBackgroundResource(R.drawable.btn_with_border_selected);
                teamSchedulerBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                teamSchedulerBtn.setTypeface(Typeface.DEFAULT);
                teamSchedulerBtn.setBackgroundResource(R.drawable.btn_with_border);
                scheduleStatus = "myScheduler";
            }
        });
        // This tab sends no request of its own. It shows whatever the last spinner selection
        // loaded into teamSchedulerRV.
        teamSchedulerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mySchedulerLay.setVisibility(View.GONE);
                teamSchedulerLay.setVisibility(View.VISIBLE);
                teamSchedulerBtn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                teamSchedulerBtn.setTypeface(Typeface.DEFAULT_BOLD);
                teamSchedulerBtn.setBackgroundResource(R.drawable.btn_with_border_selected);
                mySchedulerBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
                mySchedulerBtn.setTypeface(Typeface.DEFAULT);
                mySchedulerBtn.setBackgroundResource(R.drawable.btn_with_border);
                scheduleStatus = "teamScheduler";
            }
        });
        return view;
    }

    /**
     * Fetches the user's team from Employee/GetMyTeam/, sending only the session id, and fills the
     * spinner with the result.
     */
    private void getAllEmployees() {
        if (DialogUtil.checkInternetConnection(context)) {
            // The request is made only when the fragment is marked visible to the user; otherwise
            // nothing is loaded and no dialog is shown.
            if (getUserVisibleHint()) {
                String url = URLConstants.BASE_URL + "Employee/GetMyTeam/";
                ProgressDialog pd = new ProgressDialog(context);
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setIndeterminate(true);
                // The dialog can't be cancelled, so the screen stays blocked until the response or
                // error arrives.
                pd.setCancelable(false);
                pd.setMessage(CRMStringUtil.getString(context, R.string.loading_scheduler));
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("SessionId", SessionUtil.getSessionId(context));
                // progress(pd) hands the dialog to the query helper, which shows it while the
                // request runs and dismisses it when the callback arrives.
                aq.progress(pd).ajax(url, params, JSONArray.class, new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray json, AjaxStatus status) {
                        if (json != null) {
                            // tagsList is replaced before the adapter is built from it, so the
                            // positions reported by the spinner line up with this new list.
                            tagsList = ConversionHelper.getTagsList(json);
                            GetEmployeesAdapter customAdapter=new GetEmployeesAdapter(context, tagsList);
                            spinner.setAdapter(customAdapter);
                        } else {
                            // A null body with status code -101 shows the slow-connection dialog;
                            // any other null result shows the no-connection dialog. The same split
                            // is used in every load method.
                            if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                                DialogUtil.showSlowConnectionDialog(context);
                            } else
                                DialogUtil.showNoConnectionDialog(context);
                        }
                    }
                });
            }
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Posts a JSON body to Client/GetDetailsForTeamSchedular with the session id, a three-month
     * date range and the signed-in user's employee id, then shows the returned rows in
     * mySchedulerRV.
     */
    private void loadMySchedulers() {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Client/GetDetailsForTeamSchedular";
            ProgressDialog pd = new ProgressDialog(context);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setIndeterminate(true);
            pd.setCancelable(false);
            pd.setMessage(CRMStringUtil.getString(context, R.string.loading));
            JSONObject jsonObject = new JSONObject();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
            // The end date must be formatted before add() changes the calendar, because add()
            // modifies the same Calendar instance.
            String endDate = simpleDateFormat.format(calendar.getTime());
            // Moving back three months keeps the day of month when it exists. If it doesn't, the
            // date is clamped to the last day of the target month, so day 31 moving into a 30-day
            // month becomes day 30.
            calendar.add(Calendar.MONTH, -3);
            String startDate = simpleDateFormat.format(calendar.getTime());
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(context));
                jsonObject.put("StartDate", startDate);
                jsonObject.put("EndDate", endDate);
                // The user's own employee id comes from the session. This is the only difference
                // from the body built in loadTeamSchedulers.
                jsonObject.put("EmpList", SessionUtil.getEmpId(context));
            } catch (JSONException e) {
                // If a put fails, the error is only logged, and the body is still posted with
                // whatever keys were added before the failure.
                e.printStackTrace();
            }
            aq.progress(pd).post(url, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    if (json != null) {
                        // The parsed list becomes the new data set, and a new adapter is attached,
                        // so the previous rows are discarded.
                        mySchedulerList = ConversionHelper.getTeamSchedulerList(json);
                        myAdapter = new TeamSchedulerAdapter(mySchedulerList, context);
                        mySchedulerRV.setAdapter(myAdapter);
                        myAdapter.notifyDataSetChanged();
                    } else {
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(context);
                        } else
                            DialogUtil.showNoConnectionDialog(context);
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Same request as loadMySchedulers, but EmpList is the id chosen in the spinner and the result
     * goes to teamSchedulerRV.
     */
    private void loadTeamSchedulers(String empList) {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Client/GetDetailsForTeamSchedular";
            ProgressDialog pd = new ProgressDialog(context);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setIndeterminate(true);
            pd.setCancelable(false);
            pd.setMessage(CRMStringUtil.getString(context, R.string.loading));
            JSONObject jsonObject = new JSONObject();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
            String endDate = simpleDateFormat.format(calendar.getTime());
            calendar.add(Calendar.MONTH, -3);
            String startDate = simpleDateFormat.format(calendar.getTime());
            try {
                jsonObject.put("SessionId", SessionUtil.getSessionId(context));
                jsonObject.put("StartDate", startDate);
                jsonObject.put("EndDate", endDate);
                jsonObject.put("EmpList", empList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Unlike the own-schedule load, this post has no progress() call, so changing the
            // spinner does not block the screen.
            aq.post(url, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    if (json != null) {
                        // The team list and its adapter are replaced on each response, so the last
                        // spinner choice to respond is the one shown.
                        teamSchedulerList = ConversionHelper.getTeamSchedulerList(json);
                        teamAdapter = new TeamSchedulerAdapter(teamSchedulerList, context);
                        teamSchedulerRV.setAdapter(teamAdapter);
                        teamAdapter.notifyDataSetChanged();
                    } else {
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(context);
                        } else
                            DialogUtil.showNoConnectionDialog(context);
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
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

    /**
     * Renders one row per schedule bean, with a date header and five count cells. It is an inner
     * class so its click handlers can read the fragment's scheduleStatus and call the fragment's
     * startActivity.
     */
    class TeamSchedulerAdapter extends RecyclerView.Adapter<TeamSchedulerAdapter.MyViewHolder> {
        /**
         * Holds whichever list it was built with, own or team, and shadows the fragment field of
         * the same name.
         */
        private final List<TeamSchedulerBean> mySchedulerList;
        private final Context context;

        public TeamSchedulerAdapter(List<TeamSchedulerBean> mySchedulerList, Context context) {
            this.mySchedulerList = mySchedulerList;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with attachToRoot false, because RecyclerView attaches the
            // returned view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scheduler, parent, false);

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final TeamSchedulerBean schedulerBean = mySchedulerList.get(position);
            // Both branches set visibility, so a recycled holder that last showed a dated row
            // doesn't keep a stale date. A null date collapses the header with GONE.
            if (schedulerBean.getDate() != null) {
                holder.date.setText(schedulerBean.getDate());
                holder.date.setVisibility(View.VISIBLE);
            } else {
                holder.date.setVisibility(View.GONE);
            }
            // The counts are strings from the bean and are shown as they are. The click handlers
            // below parse them as integers.
            holder.eventScheName.setText(schedulerBean.getEvent());
            holder.eventScheDone.setText(schedulerBean.getSD());
            holder.eventScheNotDone.setText(schedulerBean.getSND());
            holder.eventSchePending.setText(schedulerBean.getTP());
            holder.eventScheTotal.setText(schedulerBean.getTotal());
            holder.eventScheTotalScheduled.setText(schedulerBean.getTS());

            // Listeners are set on every bind, replacing those of a recycled holder, so each one
            // captures the bean for its current position.
            holder.eventScheTotalScheduled.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a positive count opens the detail screen. A count of "0" does nothing,
                    // while "3" opens the list with searchKey "Scheduled" and Status "All".
                    if (Integer.parseInt(schedulerBean.getTS()) > 0) {
                        Intent intent = new Intent(context, MyScheduleDetailActivity.class);
                        // The detail screen gets the active tab, the row's date and employee id,
                        // and the event name, plus the filter pair for the tapped column.
                        intent.putExtra("scheduleStatus", scheduleStatus);
                        intent.putExtra("startDate", schedulerBean.getDate());
                        intent.putExtra("searchKey", "Scheduled");
                        intent.putExtra("empId", schedulerBean.getEmpId());
                        intent.putExtra("Status", "All");
                        intent.putExtra("Event", schedulerBean.getEvent());
                        startActivity(intent);
                    }
                }
            });

            holder.eventScheTotal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The total column opens the detail screen with searchKey "Not Scheduled" and
                    // Status "Done".
                    if (Integer.parseInt(schedulerBean.getTotal()) > 0) {
                        Intent intent = new Intent(context, MyScheduleDetailActivity.class);
                        intent.putExtra("scheduleStatus", scheduleStatus);
                        intent.putExtra("startDate", schedulerBean.getDate());
                        intent.putExtra("searchKey", "Not Scheduled");
                        intent.putExtra("empId", schedulerBean.getEmpId());
                        intent.putExtra("Status", "Done");
                        intent.putExtra("Event", schedulerBean.getEvent());
                        startActivity(intent);
                    }
                }
            });

            holder.eventSchePending.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The pending column uses searchKey "Scheduled" with Status "Pending".
                    if (Integer.parseInt(schedulerBean.getTP()) > 0) {
                        Intent intent = new Intent(context, MyScheduleDetailActivity.class);
                        intent.putExtra("scheduleStatus", scheduleStatus);
                        intent.putExtra("startDate", schedulerBean.getDate());
                        intent.putExtra("searchKey", "Scheduled");
                        intent.putExtra("empId", schedulerBean.getEmpId());
                        intent.putExtra("Status", "Pending");
                        intent.putExtra("Event", schedulerBean.getEvent());
                        startActivity(intent);
                    }
                }
            });

            holder.eventScheNotDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The not-done column uses searchKey "Scheduled" with Status "Not Done".
                    if (Integer.parseInt(schedulerBean.getSND()) > 0) {
                        Intent intent = new Intent(context, MyScheduleDetailActivity.class);
                        intent.putExtra("scheduleStatus", scheduleStatus);
                        intent.putExtra("startDate", schedulerBean.getDate());
                        intent.putExtra("searchKey", "Scheduled");
                        intent.putExtra("empId", schedulerBean.getEmpId());
                        intent.putExtra("Status", "Not Done");
                        intent.putExtra("Event", schedulerBean.getEvent());
                        startActivity(intent);
                    }
                }
            });

            holder.eventScheDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The done column uses searchKey "Scheduled" with Status "Done".
                    if (Integer.parseInt(schedulerBean.getSD()) > 0) {
                        Intent intent = new Intent(context, MyScheduleDetailActivity.class);
                        intent.putExtra("scheduleStatus", scheduleStatus);
                        intent.putExtra("startDate", schedulerBean.getDate());
                        intent.putExtra("searchKey", "Scheduled");
                        intent.putExtra("empId", schedulerBean.getEmpId());
                        intent.putExtra("Status", "Done");
                        intent.putExtra("Event", schedulerBean.getEvent());
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the list given to the constructor, so an empty response
            // produces an empty RecyclerView rather than an error.
            return mySchedulerList.size();
        }

        /**
         * Looks up each cell once per holder so onBindViewHolder only sets text, visibility and
         * listeners.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView date;
            TextView eventScheName;
            TextView eventScheTotalScheduled;
            TextView eventScheDone;
            TextView eventScheNotDone;
            TextView eventSchePending;
            private final LinearLayout layout;
            TextView eventScheTotal;

            public MyViewHolder(View view) {
                super(view);
                layout = view.findViewById(R.id.layout);
                date = view.findViewById(R.id.date);
                // The item_scheduler layout uses ids ending in 1 for the event cells.
                eventScheName = view.findViewById(R.id.eventScheName1);
                eventScheTotalScheduled = view.findViewById(R.id.eventScheTotalScheduled1);
                eventScheDone = view.findViewById(R.id.eventScheDone1);
                eventScheNotDone = view.findViewById(R.id.eventScheNotDone1);
                eventSchePending = view.findViewById(R.id.eventSchePending1);
                eventScheTotal = view.findViewById(R.id.eventScheTotal1);
            }
        }
    }

    private void bindView(View view) {
    }

    /**
     * Spinner adapter for the team list. Each entry shows a member's name, and the spinner
     * positions match the order of the list passed in.
     */
    public class GetEmployeesAdapter extends BaseAdapter {
        Context context;
        List<TagsBean> employeeList;
        LayoutInflater inflter;

        /**
         * Keeps the given list by reference and builds an inflater from the given context once for
         * use in getView.
         */
        public GetEmployeesAdapter(Context applicationContext, List<TagsBean> listEmp) {
            this.context = applicationContext;
            this.employeeList = listEmp;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            // The spinner shows one entry per team member, and none when the list is empty.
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

        /**
         * BaseAdapter's default getDropDownView delegates to getView, so the closed spinner and
         * its dropdown show the same row with the member's name.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            // The entry for position i is read from the same list that tagsList points to, so the
            // name shown matches the id sent when that position is selected.
            TagsBean tagsBean = employeeList.get(i);
            TextView names = view.findViewById(R.id.txtContinent);
            names.setText(tagsBean.getName());
            return view;
        }
    }
}
