/*
 * Shows a per-employee location status report for one chosen day, for either the whole team or one
 * member. onCreate fills both date fields with today and calls getMyDataList, which loads the
 * team, joins its ids, fills the spinner list behind an "All" entry and then calls
 * getLocationStatusReport. The report posts empId and the from date and shows the returned rows in
 * the RecyclerView. empId and ids are shared state: the team load, the spinner and the employee
 * popup each overwrite them, and every report request reads empId at send time.
 */
package com.eltatia.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.adapters.LocationStatusAdapter;
import com.eltatia.adapters.MyDataTagsBeanAdapter;
import com.eltatia.bean.LocationStatusBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.livelocationtracking.LocationTrackingMapActivity;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMLocation;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.viewslayout.TextViewPlus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * Holds the filter state (date text, empId, ids) in fields so that the date picker, the spinner,
 * the popup and the apply button all feed the same report request.
 */
public class LocationStatusActivity extends MassistBaseActivity implements View.OnClickListener {


    private RecyclerView recyclerView;
    private Spinner spinner;
    private EditText etfromDate, ettoDate;
    private TextView applyDates, select_employeee;
    ImageView iv_mapview;
    private CRMAQuery aq;
    /**
     * empId is the value sent as Emp_Id: either a comma-joined id list such as "7,9" or one
     * member's id. ids keeps the last joined list so spinner position 0 can restore it.
     */
    private String empId, ids;
    private final ArrayList<TagsBean> tagsList = new ArrayList<>();
    /**
     * Index 0 is always the "All" placeholder and the team follows, so spinner positions map one
     * to one onto this list.
     */
    private final ArrayList<TagsBean> mainMemberList = new ArrayList<>();
    /**
     * Replaced by each non-null report response; the adapter is rebuilt around the new list rather
     * than updated in place.
     */
    private ArrayList<LocationStatusBean> locationStatusList = new ArrayList<>();
    private String strfromDate = "", strtoDate = "";
    /**
     * 0 is the only value set here, and pickUpDate writes to the from-date field only for 0.
     */
    private int flag = 0;
    private Context context;
    /**
     * Filled by getCommonSeperatedNameEmployeeWithString with the ids of selected entries.
     */
    private StringBuffer strEmpWithCurrentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_status);
        context = this;
        aq = new CRMAQuery(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.tool_bar);
        iv_mapview = mToolbar.findViewById(R.id.iv_mapview);
        // Hidden until the team load decides whether a map of members makes sense.
        iv_mapview.setVisibility(View.GONE);
        TextView mtitle = mToolbar.findViewById(R.id.title);
        mtitle.setText(R.string.employee_location_status);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_arrow_left);
        // SRC_IN keeps the arrow's shape but paints it solid white.
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // Views must be bound before getMyDataList, because its callback writes to iv_mapview, the
        // spinner and indirectly recyclerView.
        recyclerView = findViewById(R.id.rec_view);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        spinner = (Spinner) findViewById(R.id.client_spinner);
        etfromDate = (EditText) findViewById(R.id.from_date);
        ettoDate = (EditText) findViewById(R.id.to_date);
        applyDates = (TextView) findViewById(R.id.apply_changes);
        select_employeee = findViewById(R.id.select_employeee);
        // Create a calendar object
        Calendar calendar = Calendar.getInstance();
        // Get current date in the desired format
        String currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendar.getTime());
        // Set the current date in the appropriate edit text boxes
        etfromDate.setText(currentDate);
        ettoDate.setText(currentDate);
        // Starts the team load; the first report is sent from its callback, so it covers the whole
        // team for today's date.
        getMyDataList();
        // Offers the team saved in the session with an "All" entry of id "0" in front; nothing
        // opens when that team is null or empty.
        select_employeee.setOnClickListener(view -> {
            ArrayList<TagsBean> teamArrayList = SessionUtil.getTeamData(context);
            if (teamArrayList != null && teamArrayList.size() > 0) {
                TagsBean tagsBean = new TagsBean();
                tagsBean.setName("All");
                tagsBean.setId("0");
                teamArrayList.add(0, tagsBean);
                showPopupEmployeeList(teamArrayList, context, true, select_employeee);
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections before the team load finishes are ignored, since empId would have
                // nothing to map to.
                if (mainMemberList != null && mainMemberList.size() > 0) {
                    if (position == 0) {
                        // Position 0 is "All", which has no real id, so the whole team's joined
                        // list is used instead.
                        empId = ids;
                    } else {
                        empId = mainMemberList.get(position).getId() + "";
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        etfromDate.setOnClickListener(this);
        iv_mapview.setOnClickListener(this);
        applyDates.setOnClickListener(this);
    }


    /**
     * Does nothing but show the no-connection dialog when offline; otherwise sends one POST and
     * shows the results when they arrive.
     */
    private void getLocationStatusReport() {
        if (DialogUtil.checkInternetConnection(context)) {
            strfromDate = etfromDate.getText().toString();
            // Falls back to the raw text if parsing fails. On success the day-first field text is
            // reordered to month first, so "05/03/…" is sent as "03/05/…".
            String fromDate = strfromDate;
            try {
                Date date = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(strfromDate);
                fromDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            final String url = URLConstants.BASE_URL + "Employee/Get_Battery_Location_Status";
            // Only configured here; it is handed to the query helper as the request's progress
            // indicator, and setCancelable(false) keeps the user from dismissing it mid-request.
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Emp_Id", empId);
                jsonObject.put("StartDate", fromDate);
                // Both bounds take the from date, so each request covers exactly one day whatever
                // the to-date field holds.
                jsonObject.put("EndDate", fromDate);
                jsonObject.put("Location", "Top");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The response is parsed as a JSON array; on a null array the previous list and
            // adapter stay on screen.
            aq.progress(progressDialog).post(url, jsonObject, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray jsonArray, AjaxStatus status) {
                    if (jsonArray != null) {
                        locationStatusList = ConversionHelper.getLocationStatusData(jsonArray);
                        // The adapter gets the from-date field itself, not a copy of its text.
                        LocationStatusAdapter adapter = new LocationStatusAdapter(context, locationStatusList, etfromDate);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    public void getMyDataList() {
        // 5030 is the request code passed through to the listener; false is forwarded to the team
        // request.
        CRMVolleyNetworkUtil.getMyTeamList(context, new CRMResponseListener() {
            @Override
            public void onResponse(Object apiResponse, int requestCode) {
                ArrayList<TagsBean> myTeamViewArrayList = (ArrayList<TagsBean>) apiResponse;
                // The map icon shows for any team size other than exactly one member.
                if (myTeamViewArrayList.size() == 1) {
                    iv_mapview.setVisibility(View.GONE);
                } else {
                    iv_mapview.setVisibility(View.VISIBLE);
                }
                // The placeholder gets no id; spinner position 0 is resolved through ids instead.
                TagsBean tagsBean = new TagsBean();
                tagsBean.setName("All");
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < myTeamViewArrayList.size(); i++) {
                    stringBuilder.append(myTeamViewArrayList.get(i).getId()).append(",");
                }
                // Joins the team ids and drops the trailing comma, so ids 7 and 9 give "7,9". An
                // empty team list gives an empty string.
                ids = stringBuilder.length() > 0 ? stringBuilder.substring(0, stringBuilder.length() - 1) : "";
                // "All" goes in before the team so that spinner position n matches mainMemberList
                // index n.
                mainMemberList.add(0, tagsBean);
                mainMemberList.addAll(myTeamViewArrayList);
                // empId must be set before the report call below, or the first request would send
                // a null Emp_Id.
                empId = ids;
                getLocationStatusReport();
                MyDataTagsBeanAdapter dataTagsBeanAdapter = new MyDataTagsBeanAdapter(LocationStatusActivity.this, mainMemberList);
                spinner.setAdapter(dataTagsBeanAdapter);
                dataTagsBeanAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message, int requestCode) {
                DialogUtil.showNoConnectionDialog(context);
            }
        }, false, 5030);
    }

    @Override
    public void onClick(View view) {
        // The to-date field has no click listener here, so only the from date can be picked.
        switch (view.getId()) {
            case R.id.from_date:
                flag = 0;
                pickUpDate(flag);
                break;
            case R.id.apply_changes:
                strfromDate = etfromDate.getText().toString();
                strtoDate = ettoDate.getText().toString();
                // Both fields must be non-empty, although the request reads only the from date.
                if (strfromDate.equals("")) {
                    Toast.makeText(this, "Please fill start date", Toast.LENGTH_SHORT).show();
                } else if (strtoDate.equals("")) {
                    Toast.makeText(this, "Please fill end date", Toast.LENGTH_SHORT).show();
                } else {
                    getLocationStatusReport();
                }
                break;
            case R.id.iv_mapview:
                // Opens the map only when GPS is on; otherwise it asks to turn GPS on and the user
                // must tap again.
                if (CRMLocation.crmLocation.isGPSEnable(this)) {
                    Intent i = new Intent(context, LocationTrackingMapActivity.class);
                    // The team is passed without the "All" entry at index 0; the map adds its own.
                    i.putParcelableArrayListExtra("tag_list", new ArrayList<>(mainMemberList.subList(1, mainMemberList.size())));
                    startActivity(i);
                } else {
                    CRMLocation.crmLocation.EnableGPSAutoMatically(this);
                }
                break;
        }
    }

    /**
     * Opens a picker starting at today; the chosen date is written back in the same dd/MM/yyyy
     * form that getLocationStatusReport parses.
     */
    private void pickUpDate(final int flag) {
        // calendar class to get current date
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        // month arrives zero-based from the picker and Calendar.MONTH is zero-based too, so it is
        // set unchanged.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // set day of month , month and year value in the edit text
                Calendar newDate = Calendar.getInstance();
                newDate.set(Calendar.YEAR, year);
                newDate.set(Calendar.MONTH, month);
                newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String currentDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(newDate.getTime());
                Calendar c=Calendar.getInstance();
                if (flag == 0) {
                    String billiedDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(newDate.getTime());
                    etfromDate.setText(billiedDate);
                }
            }
        }, year, month, day);
        datePickerDialog.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returns to the previous screen on the toolbar's up arrow; the result of super is
                // still returned for every item.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Shows the given list in a dialog without its submit button, so a single item tap through
     * OnDialogClick decides the selection and closes the dialog.
     */
    public void showPopupEmployeeList(final ArrayList<TagsBean> finalEmployeeArrayList, final Context context, boolean isMultipleSelection, TextView select_employ) {
        Dialog bottomSheetDialog = new Dialog(context);
        bottomSheetDialog.setContentView(R.layout.dialog_along_with);
        bottomSheetDialog.show();
        bottomSheetDialog.setCancelable(true);

        Button submitButton = (Button) bottomSheetDialog.findViewById(R.id.submit_products);
        Toolbar toolbar = (Toolbar) bottomSheetDialog.findViewById(R.id.tool_bar);
        ImageView close = bottomSheetDialog.findViewById(R.id.close);

        RecyclerView employeeRecyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.recycler_view);
        submitButton.setVisibility(View.GONE);
        TextViewPlus titleTextView = (TextViewPlus) toolbar.findViewById(R.id.title);
        titleTextView.setText(R.string.employee_name);
        close.setOnClickListener(view -> {
            // Hides the soft keyboard before dismissing so it does not stay over the activity.
            CRMAppUtil.hideSoftKeyboard(context, titleTextView);
            bottomSheetDialog.dismiss();
        });
        CRMDynamicView.AlongWithEmployeeSelectionCheckBoxAdapter(context, employeeRecyclerView,
                finalEmployeeArrayList, null, bottomSheetDialog, View.GONE, new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object o, int pos) {
                        TagsBean teamViewBean = (TagsBean) o;
                        // The match ignores case, so any entry named "all" is treated as the whole
                        // team.
                        if (teamViewBean.getName().equalsIgnoreCase("All")) {
                            StringBuilder stringBuilder = new StringBuilder();
                            // The list includes the "All" entry with id "0" at index 0, so a team
                            // of 7 and 9 gives "0,7,9".
                            for (int i = 0; i < finalEmployeeArrayList.size(); i++) {
                                stringBuilder.append(finalEmployeeArrayList.get(i).getId()).append(",");
                            }
                            select_employ.setText("All");
                            // The list always has at least the "All" entry, so the builder is
                            // never empty when its last comma is cut.
                            ids = stringBuilder.substring(0, stringBuilder.toString().length() - 1);
                            // ids is overwritten too, so a later spinner choice of position 0
                            // sends this list rather than the one built from the team load.
                            empId = ids;
                        } else {
                            select_employ.setText(teamViewBean.getName());
                            // A single member's id replaces the list and is sent as Emp_Id on the
                            // next apply.
                            empId = teamViewBean.getId();
                        }
                        bottomSheetDialog.dismiss();
                    }

                    @Override
                    public void onDismiss(int position) {
                    }
                }, null);
    }
    /**
     * Joins the ids of selected entries and drops the trailing comma, so selected 7 and 9 give
     * "7,9". At least one entry must be selected: with none, lastIndexOf returns -1 and
     * deleteCharAt throws StringIndexOutOfBoundsException.
     */
    private void getCommonSeperatedNameEmployeeWithString(ArrayList<TagsBean> finalEmployeeEmpArrayList) {
        strEmpWithCurrentId = new StringBuffer();

        for (TagsBean teamViewBean : finalEmployeeEmpArrayList) {
            if (teamViewBean.isSelected()) {
                strEmpWithCurrentId.append(teamViewBean.getId()).append(",");
            }
        }
        strEmpWithCurrentId.deleteCharAt(strEmpWithCurrentId.lastIndexOf(","));
    }

}
