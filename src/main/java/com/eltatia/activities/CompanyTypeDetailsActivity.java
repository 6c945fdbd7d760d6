/*
 * Shows the stages for one client and job, fetched from the server, and saves a dated conversation
 * entry against whichever stage or action the user picks. onCreate titles the toolbar from the
 * session company type, sets up the list and calls getWorkFlowData. That request fills the main
 * list with parent "0" entries and keeps parent "1" entries as actions. Tapping a stage opens the
 * save dialog directly when the company type is "Lead", or otherwise a bottom sheet of actions,
 * each of which opens the same dialog. The taps write shared fields that the submit handlers read;
 * a successful save reloads the data.
 */
package com.eltatia.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.WorkFlowBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * Activity that owns both adapters as inner classes, so their click handlers can read and write
 * its fields and call getWorkFlowData again after a save.
 */
public class CompanyTypeDetailsActivity extends MassistBaseActivity {

    /**
     * Main list of stages; its adapter is replaced on every successful load, not updated in place.
     */
    private RecyclerView recyclerView;
    private WorkFlowAdapter workFlowAdapter;
    /**
     * Parsed server entries. After the load callback this field, zeroPIdList and onePIdList all
     * refer to the same list object.
     */
    private List<WorkFlowBean> workflowList = new ArrayList<>();
    private List<WorkFlowBean> zeroPIdList = new ArrayList<>();
    /**
     * Actions shown in the bottom sheet. It holds only parent "1" entries once the load callback
     * has filtered the shared list.
     */
    private List<WorkFlowBean> onePIdList = new ArrayList<>();
    private final JSONArray jsonArray = new JSONArray();
    /**
     * Request helper whose progress dialog is set per call before each GET or POST.
     */
    private CRMAQuery aq;
    private Context context;
    /**
     * Date and time fields of whichever save dialog was opened last; each new dialog reassigns
     * them, and the submit handlers read them back.
     */
    private EditText etfromDate;
    private EditText etTime;
    /**
     * Kept as a field so the action adapter's save callback can dismiss the sheet that launched
     * it.
     */
    private BottomSheetDialog bottomSheet;
    /**
     * Value of the last stage tapped. Both submit handlers send it as Comm_Type, Next_Event and
     * Status.
     */
    private String commType = "";
    /**
     * Value of the last stage or action tapped; only the action flow sends it, as stageFeedback.
     */
    private String nextEvent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can find the toolbar and the list.
        setContentView(R.layout.activity_company_type_details);
        context = this;
        Toolbar toolbar = findViewById(R.id.tool_bar);
        // Company type is matched without regard to case; a type outside the named ones gets "My "
        // plus the type plus "s", so "Agent" shows "My Agents".
        if(SessionUtil.getCompanyType(this).equalsIgnoreCase("Classic")||
                SessionUtil.getCompanyType(this).equalsIgnoreCase("FMCG")){
            ((TextView) toolbar.findViewById(R.id.title)).setText("My Data");

        }else if(SessionUtil.getCompanyType(this).equalsIgnoreCase("Property")||
        SessionUtil.getCompanyType(this).equalsIgnoreCase("DST")||
        SessionUtil.getCompanyType(this).equalsIgnoreCase("Lead")){
            ((TextView) toolbar.findViewById(R.id.title)).setText("My Leads");

        }else if(SessionUtil.getCompanyType(this).equalsIgnoreCase("Recruiter")){
            ((TextView) toolbar.findViewById(R.id.title)).setText("My Candidates");

        }else {
            ((TextView) toolbar.findViewById(R.id.title)).setText("My "+SessionUtil.getCompanyType(this)+"s");

        }
        // The toolbar has to be the support action bar before getSupportActionBar returns it for
        // the up-arrow setup.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        // Tints the back arrow white; SRC_IN keeps the arrow's shape and replaces its colour.
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // Built once and reused by the load request and both save requests.
        aq = new CRMAQuery(this);
        recyclerView = findViewById(R.id.mydata_rec_view);
        // Lets the list skip relayout of itself when items change, since its own size does not
        // depend on its contents.
        recyclerView.setHasFixedSize(true);
        // The layout manager comes from the org.solovyev package imported above, not from
        // androidx.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CompanyTypeDetailsActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The first load runs here; later loads run after each successful save.
        getWorkFlowData();
    }

    /**
     * Loads the stages with a GET and rebuilds the main list. Without a connection no request is
     * sent and the no-connection dialog is shown instead.
     */
    private void getWorkFlowData() {
        if (DialogUtil.checkInternetConnection(context)) {
            String baseUrl = URLConstants.BASE_URL;
            // Query built from the "clientId" and "jobId" intent extras plus the session company
            // id and type; the values are concatenated without encoding.
            baseUrl = baseUrl + "Client/GetCandidateAllDetails?Client_Id=" + getIntent().getStringExtra("clientId") +
            "&Job_Id=" + getIntent().getStringExtra("jobId")+"&Cmp_Id="+SessionUtil.getCompanyId(this)+
            "&CompanyType="+SessionUtil.getCompanyType(this);
            ProgressDialog dialog = new ProgressDialog(CompanyTypeDetailsActivity.this);
            dialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            // Not cancelable, so the spinner stays until the callback runs.
            dialog.setCancelable(false);
            ((AQuery) aq.progress(dialog))
                    .ajax(baseUrl, null, JSONObject.class, new AjaxCallback<JSONObject>() {

                        @Override
                        public void callback(
                                String url,
                                JSONObject object,
                                AjaxStatus status) {
                            // A null object means the request or JSON parse failed; the status
                            // code then picks the dialog.
                            if (object != null) {
                                workflowList = ConversionHelper.getWorkflowList(object);
                                // These two assignments do not copy the list: all three fields now
                                // point to the same list, so each removeAll below changes all of
                                // them.
                                zeroPIdList = workflowList;
                                onePIdList = workflowList;
                                // entries with parent "0" are the stages shown in the list
                                List<WorkFlowBean> removeList1 = new ArrayList<>();
                              // Collects parent "0" entries, matched without regard to case; this
                              // collection, not zeroPIdList, becomes the main list.
                              for(WorkFlowBean bean : zeroPIdList){
                                  if(bean.getParentId().equalsIgnoreCase("0")){
                                      removeList1.add(bean);
                                  }
                              }
                              // Removes the collected stages from the shared list. With parents
                              // "0","0","1","2", removeList1 holds the two "0" entries and the
                              // shared list is left with "1","2".
                              zeroPIdList.removeAll(removeList1);

                                // entries with parent "1" are kept as the selectable actions
                                List<WorkFlowBean> removeList2 = new ArrayList<>();
                                // Goes over the same shared list, already stripped of "0" entries,
                                // and marks every entry whose parent is not "1".
                                for(WorkFlowBean bean : onePIdList){
                                    if(!bean.getParentId().equalsIgnoreCase("1")){
                                        removeList2.add(bean);
                                    }
                                }
                                // Continuing the example, "2" is removed and the shared list, seen
                                // as onePIdList, holds just the "1" entry.
                                onePIdList.removeAll(removeList2);
                              // With no parent "0" entries the toast is shown and any adapter from
                              // an earlier load stays on screen.
                              if(removeList1.size()>0) {
                                  // A fresh adapter on each load, so no earlier adapter's data
                                  // carries over.
                                  workFlowAdapter = new WorkFlowAdapter(removeList1);
                                  recyclerView.setAdapter(workFlowAdapter);
                                  workFlowAdapter.notifyDataSetChanged();
                              }else {
                                  Toast.makeText(CompanyTypeDetailsActivity.this, "No data found !!", Toast.LENGTH_SHORT).show();
                              }
                            } else {
                                // A status code of -101 gets the slow-connection dialog. Any other
                                // failure with no object gets the no-connection dialog.
                                if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                                    DialogUtil.showSlowConnectionDialog(CompanyTypeDetailsActivity.this);
                                } else {
                                    DialogUtil.showNoConnectionDialog(CompanyTypeDetailsActivity.this);
                                }
                            }
                        }
                    });
        } else {
            // Reached before any request is made, when the connectivity check fails up front.
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled; every item still goes on to the superclass call below.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds the parent "0" stages to numbered rows; tapping a row starts the save flow for that
     * stage.
     */
    class WorkFlowAdapter extends RecyclerView.Adapter<WorkFlowAdapter.MyViewHolder>{

        private final List<WorkFlowBean> mydataBeanList;

        public WorkFlowAdapter(List<WorkFlowBean> BeanArrayList) {
            // Keeps the list it was given without copying it; each load makes a new list and a new
            // adapter.
            mydataBeanList = BeanArrayList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached to it; the RecyclerView attaches it.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_work_flow, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            WorkFlowBean workFlowBean = mydataBeanList.get(position);
            holder.name.setText(workFlowBean.getValue());
            // Rows are numbered from 1, so position 0 shows "1".
            holder.number.setText(""+(position+1));
            // The class name field holds a colour string for Color.parseColor, such as "#FF0000";
            // an empty string falls back to the divider colour.
            if(!workFlowBean.getClassName().equalsIgnoreCase("")){
                holder.number.setBackgroundColor(Color.parseColor(workFlowBean.getClassName()));
            }else {
                holder.number.setBackgroundColor(getResources().getColor(R.color.divider));
            }
            // Set to visible on each bind; the action adapter hides the same view in its rows.
            holder.detailImage.setVisibility(View.VISIBLE);
            // A new listener on each bind captures this row's bean, so a recycled view fires for
            // the row it shows now.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saved before the branch so both the direct dialog and any action picked
                    // later send this stage as Comm_Type and Status.
                    commType = workFlowBean.getValue();
                    // For "Lead" the stage is saved directly with no action step; any other type
                    // goes through the action sheet below.
                    if(SessionUtil.getCompanyType(CompanyTypeDetailsActivity.this).equalsIgnoreCase("Lead")){
                        nextEvent = workFlowBean.getValue();
                        final Dialog builder = new Dialog(CompanyTypeDetailsActivity.this);
                        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        builder.setCancelable(true);
                        // The dialog is shown before its views are looked up, so that findViewById
                        // finds the inflated content.
                        builder.setContentView(R.layout.dialog_save_conversation);
                        builder.show();
                        ImageView ivClose = (ImageView) builder.findViewById(R.id.close);
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
                        // Provides the default date and time written into the fields. The date
                        // picker below writes into the same Calendar.
                        Calendar mcurrentDate = Calendar.getInstance();

                        // Date fields use month/day/year with US locale, so the picker result and
                        // this default share one format.
                        final String currentDate = new SimpleDateFormat(
                                "MM/dd/yyyy", Locale.US)
                                .format(mcurrentDate.getTime());

                        etfromDate = builder.findViewById(R.id.from_date);
                        etfromDate.setText(currentDate);
                        etTime = builder.findViewById(R.id.time);
                        // 24-hour format, so 2:30 PM is written as "14:30".
                        String currentTime = new SimpleDateFormat(
                                "HH:mm")
                                .format(mcurrentDate.getTime());
                        etTime.setText(currentTime);
                        EditText remarks = builder.findViewById(R.id.remarks);
                        Button submit = builder.findViewById(R.id.submit);

                        // Each tap opens a picker at today's date, not at the date already in the
                        // field.
                        etfromDate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Calendar pickerDate = Calendar.getInstance();
                                int mDay = pickerDate.get(Calendar.DAY_OF_MONTH);
                                int mMonth = pickerDate.get(Calendar.MONTH);
                                int mYear = pickerDate.get(Calendar.YEAR);
                                // monthOfYear is zero-based as in Calendar, so month 2, day 5 is
                                // written as "03/05/" plus the year.
                                DatePickerDialog.OnDateSetListener onDate = new DatePickerDialog.OnDateSetListener() {
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        Calendar myCalendar = Calendar.getInstance();
                                        myCalendar.set(Calendar.YEAR, year);
                                        myCalendar.set(Calendar.MONTH, monthOfYear);
                                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        String myFormat = "MM/dd/yyyy";
                                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat,
                                                Locale.US);

                                        // The picked date is written into mcurrentDate, which
                                        // keeps its time-of-day, and then formatted.
                                        mcurrentDate.set(Calendar.YEAR, year);
                                        mcurrentDate.set(Calendar.MONTH, monthOfYear);
                                        mcurrentDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                        String date = sdf.format(mcurrentDate.getTime());

                                        etfromDate.setText(date);
                                    }
                                };
                                new DatePickerDialog(CompanyTypeDetailsActivity.this, R.style.DialogTheme, onDate, mYear, mMonth, mDay)
                                        .show();
                            }
                        });

                        // Picker shows a 12-hour clock (last argument false) but the field is
                        // written in 24-hour "HH:mm".
                        etTime.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                // Each tap starts the picker at the current time, not at the time
                                // in the field.
                                final Calendar mcurrentTime = Calendar.getInstance();
                                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                                int minute = mcurrentTime.get(Calendar.MINUTE);

                                TimePickerDialog mTimePicker;
                                mTimePicker = new TimePickerDialog(CompanyTypeDetailsActivity.this, R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                        mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                                        mcurrentTime.set(Calendar.MINUTE, selectedMinute);
                                        String time = new SimpleDateFormat("HH:mm")
                                                .format(mcurrentTime.getTime());
                                        etTime.setText(time);
                                    }
                                }, hour, minute, false);
                                mTimePicker.show();
                            }
                        });

                        // Sends the dialog values to the server. Comm_Date and Comm_Time are the
                        // moment of the tap; Next_Date and Next_Time come from the fields.
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Connectivity is checked at submit time; when it fails no request
                                // is built.
                                if (DialogUtil.checkInternetConnection(context)) {
                                    String url = URLConstants.BASE_URL;
                                    url = url + "Client/SaveClientConversation";
                                    ProgressDialog dialog = new ProgressDialog(CompanyTypeDetailsActivity.this);
                                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                    dialog.setIndeterminate(true);
                                    dialog.setCancelable(false);
                                    dialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
                                    // Built field by field; a JSONException is printed and the
                                    // request is still sent with whatever was put.
                                    JSONObject jsonObject = new JSONObject();
                                    Date cont = Calendar.getInstance().getTime();
                                    SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                                    SimpleDateFormat dfTime = new SimpleDateFormat("HH:mm");
                                    String formattedDate = df.format(cont);
                                    String formattedTime = dfTime.format(cont);
                                    try {
                                        jsonObject.put("Emp_Id", SessionUtil.getEmpId(CompanyTypeDetailsActivity.this));
                                        // The "" prefix turns the extra into a string; an absent
                                        // extra becomes the text "null".
                                        jsonObject.put("Client_Id", "" + getIntent().getStringExtra("clientId"));
                                        jsonObject.put("Contact_Person", "");
                                        jsonObject.put("Comm_Date", formattedDate);
                                        jsonObject.put("Comm_Time", formattedTime);
                                        // commType fills Comm_Type, Next_Event and Status alike;
                                        // this flow sends stageFeedback empty.
                                        jsonObject.put("Comm_Type", commType);
                                        jsonObject.put("Remark", remarks.getText().toString());
                                        jsonObject.put("Product_Name", "" + getIntent().getStringExtra("jobId"));
                                        jsonObject.put("Next_Person", "");
                                        // Reads the latest dialog's date and time fields through
                                        // the shared fields.
                                        jsonObject.put("Next_Date", etfromDate.getText().toString());
                                        jsonObject.put("Next_Time", etTime.getText().toString());
                                        jsonObject.put("Next_Event", commType);
                                        jsonObject.put("NextRemark", remarks.getText().toString());
                                        jsonObject.put("Priority", "0");
                                        jsonObject.put("alongwith", "");
                                        jsonObject.put("invitewith", "");
                                        jsonObject.put("NextProductList", "" + getIntent().getStringExtra("jobId"));
                                        jsonObject.put("Status", commType);
                                        jsonObject.put("stageFeedback", "");
                                        jsonObject.put("ActiveNode", "0");

                                    } catch (JSONException e) {
                                        // Only printed; the POST below goes ahead with the object
                                        // as built so far.
                                        e.printStackTrace();
                                    }

                                    ((AQuery) aq.progress(dialog))
                                            .post(url, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {

                                                @Override
                                                public void callback(
                                                        String url,
                                                        JSONObject object,
                                                        AjaxStatus status) {
                                                    // Only a "Message" of "true", compared without case,
                                                    // shows the toast, closes the dialog and reloads.
                                                    // Any other value leaves the dialog open with no
                                                    // message.
                                                    if (object != null) {

                                                        try {
                                                            if (object.getString("Message").equalsIgnoreCase("true")) {
                                                                Toast.makeText(CompanyTypeDetailsActivity.this, "Saved Successfully !!", Toast.LENGTH_SHORT).show();
                                                                InputMethodManager inputManager = (InputMethodManager)
                                                                        getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                // Hides the keyboard using the focused view of the
                                                                // save dialog before the dialog is dismissed.
                                                                inputManager.hideSoftInputFromWindow(builder.getCurrentFocus()
                                                                        .getWindowToken(), 0);
                                                                builder.dismiss();
                                                                // Reloads so the list reflects the saved stage; the
                                                                // new adapter replaces the current one.
                                                                getWorkFlowData();

                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        // Same failure handling as the load request: code
                                                        // -101 gets the slow-connection dialog, anything
                                                        // else the no-connection one.
                                                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                                                            DialogUtil.showSlowConnectionDialog(CompanyTypeDetailsActivity.this);
                                                        } else {
                                                            DialogUtil.showNoConnectionDialog(CompanyTypeDetailsActivity.this);
                                                        }
                                                    }
                                                }
                                            });
                                } else {
                                    // Shown without sending when the device has no connection at
                                    // tap time.
                                    DialogUtil.showNoConnectionDialog(context);
                                }
                            }
                        });
                    }else {
                        // Kept in the field so the action flow's save callback can dismiss this
                        // sheet.
                        bottomSheet = new BottomSheetDialog(context);
                        bottomSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Not cancelable, so only the close icon or a successful save closes it.
                        bottomSheet.setCancelable(false);
                        bottomSheet.setContentView(R.layout.dialog_count_details);
                        bottomSheet.show();
                        ImageView close = (ImageView) bottomSheet.findViewById(R.id.close);
                        TextView textView = (TextView) bottomSheet.findViewById(R.id.header);
                        textView.setText("Set Action");
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomSheet.dismiss();
                            }
                        });
                        // Uses the same org.solovyev layout manager as the main list.
                        RecyclerView countRv = (RecyclerView) bottomSheet.findViewById(R.id.recycler_view);
                        countRv.setLayoutManager(new org.solovyev.android.views.llm.LinearLayoutManager(CompanyTypeDetailsActivity.this));
                        // Passes onePIdList as it is now; a reload later assigns a new list to the
                        // field, but this adapter keeps the old one.
                        WorkFlowActionAdapter workFlowActionAdapter = new WorkFlowActionAdapter(onePIdList);
                        countRv.setAdapter(workFlowActionAdapter);
                        workFlowActionAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count follows the list given at construction.
            return mydataBeanList.size();
        }

        /**
         * Holds the views of one stage row, looked up once when the row is inflated.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView number;
            private final ImageView detailImage;
            private final TextView name;
            private final RelativeLayout layout;

            public MyViewHolder(View itemView) {
                super(itemView);
                detailImage = itemView.findViewById(R.id.detail);
                name = itemView.findViewById(R.id.data_name);
                number = itemView.findViewById(R.id.number);
                layout = itemView.findViewById(R.id.layout);
            }
        }
    }

    /**
     * Lists the parent "1" actions inside the bottom sheet; tapping one opens the save dialog for
     * the stage tapped before.
     */
    class WorkFlowActionAdapter extends RecyclerView.Adapter<WorkFlowActionAdapter.MyViewHolder>{

        private final List<WorkFlowBean> mydataBeanList;

        public WorkFlowActionAdapter(List<WorkFlowBean> BeanArrayList) {
            // Stores the list reference as given, with no copy.
            mydataBeanList = BeanArrayList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses the item_mydata row layout, unlike the stage rows.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_mydata, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Final so the click listener below can capture this row's bean.
            final WorkFlowBean workFlowBean = mydataBeanList.get(position);
            holder.name.setText(workFlowBean.getValue());
            // Action rows never show the detail icon.
            holder.detailImage.setVisibility(View.GONE);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the action; the submit below sends it as stageFeedback, while
                    // commType still holds the stage.
                    nextEvent =workFlowBean.getValue();
                    final Dialog builder = new Dialog(CompanyTypeDetailsActivity.this);
                    builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    builder.setCancelable(true);
                    builder.setContentView(R.layout.dialog_save_conversation);
                    builder.show();
                    ImageView ivClose = (ImageView) builder.findViewById(R.id.close);
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                        }
                    });
                    // Year, month, day, hour and minute are read once here, so every later picker
                    // opens at the moment the dialog was built.
                    Calendar mcurrentDate = Calendar.getInstance();
                    final int mYear = mcurrentDate.get(Calendar.YEAR);
                    final int mMonth = mcurrentDate.get(Calendar.MONTH);
                    final int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                    final int mHour = mcurrentDate.get(Calendar.HOUR_OF_DAY);
                    // Final so the picker listeners below can use them.
                    final int mMinute = mcurrentDate.get(Calendar.MINUTE);

                    final String currentDate = new SimpleDateFormat(
                            "MM/dd/yyyy", Locale.US)
                            .format(mcurrentDate.getTime());

                    etfromDate = builder.findViewById(R.id.from_date);
                    etfromDate.setText(currentDate);
                    etTime = builder.findViewById(R.id.time);
                    String currentTime = new SimpleDateFormat(
                            "HH:mm")
                            .format(mcurrentDate.getTime());
                    etTime.setText(currentTime);
                    final EditText remarks = builder.findViewById(R.id.remarks);
                    Button submit = builder.findViewById(R.id.submit);

                    // Unlike the stage flow, the picker here opens at the dialog's creation date,
                    // not at today's date.
                    etfromDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DatePickerDialog.OnDateSetListener onDate = new DatePickerDialog.OnDateSetListener() {
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    Calendar myCalendar = Calendar.getInstance();
                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "MM/dd/yyyy";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat,
                                            Locale.US);

                                    mcurrentDate.set(Calendar.YEAR, year);
                                    mcurrentDate.set(Calendar.MONTH, monthOfYear);
                                    mcurrentDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                    String date = sdf.format(mcurrentDate.getTime());

                                    etfromDate.setText(date);
                                }
                            };
                            // Opens at the values captured when the dialog was built, even after a
                            // date has been picked once.
                            new DatePickerDialog(CompanyTypeDetailsActivity.this, R.style.DialogTheme, onDate, mYear, mMonth, mDay)
                                    .show();
                        }
                    });

                    // Writes the picked time in 24-hour "HH:mm" although the picker shows a
                    // 12-hour clock.
                    etTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final Calendar mcurrentTime = Calendar.getInstance();

                            TimePickerDialog mTimePicker;
                            // Starts at the hour and minute captured when the dialog opened.
                            mTimePicker = new TimePickerDialog(CompanyTypeDetailsActivity.this,R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                    mcurrentTime.set(Calendar.HOUR_OF_DAY,selectedHour);
                                    mcurrentTime.set(Calendar.MINUTE,selectedMinute);
                                    String time = new SimpleDateFormat("HH:mm")
                                            .format(mcurrentTime.getTime());
                                    etTime.setText(time);
                                }
                            }, mHour, mMinute, false);
                            mTimePicker.show();
                        }
                    });

                    // Same request as the stage flow, except stageFeedback carries the picked
                    // action.
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DialogUtil.checkInternetConnection(context)) {
                                String url = URLConstants.BASE_URL;
                                url = url + "Client/SaveClientConversation";
                                ProgressDialog dialog = new ProgressDialog(CompanyTypeDetailsActivity.this);
                                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                dialog.setIndeterminate(true);
                                dialog.setCancelable(false);
                                dialog.setMessage(CRMStringUtil.getString(context, R.string.loading));
                                // A JSONException is printed and the request still goes out.
                                JSONObject jsonObject = new JSONObject();
                                Date cont = Calendar.getInstance().getTime();
                                SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
                                SimpleDateFormat dfTime = new SimpleDateFormat("HH:mm");
                                String formattedDate = df.format(cont);
                                String formattedTime = dfTime.format(cont);
                                try {
                                    jsonObject.put("Emp_Id",SessionUtil.getEmpId(CompanyTypeDetailsActivity.this));
                                    jsonObject.put("Client_Id",""+ getIntent().getStringExtra("clientId"));
                                    jsonObject.put("Contact_Person", "");
                                    jsonObject.put("Comm_Date", formattedDate);
                                    jsonObject.put("Comm_Time", formattedTime);
                                    jsonObject.put("Comm_Type",commType);
                                    jsonObject.put("Remark", remarks.getText().toString());
                                    jsonObject.put("Product_Name",""+ getIntent().getStringExtra("jobId"));
                                    jsonObject.put("Next_Person", "");
                                    jsonObject.put("Next_Date", etfromDate.getText().toString());
                                    jsonObject.put("Next_Time", etTime.getText().toString());
                                    jsonObject.put("Next_Event", commType);
                                    jsonObject.put("NextRemark", remarks.getText().toString());
                                    jsonObject.put("Priority", "0");
                                    jsonObject.put("alongwith", "");
                                    jsonObject.put("invitewith", "");
                                    jsonObject.put("NextProductList", ""+getIntent().getStringExtra("jobId"));
                                    jsonObject.put("Status", commType);
                                    // Action chosen in this sheet, whereas the stage flow sends an
                                    // empty string here.
                                    jsonObject.put("stageFeedback", nextEvent);
                                    jsonObject.put("ActiveNode", "0");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                ((AQuery) aq.progress(dialog))
                                        .post(url, jsonObject, JSONObject.class, new AjaxCallback<JSONObject>() {

                                            @Override
                                            public void callback(
                                                    String url,
                                                    JSONObject object,
                                                    AjaxStatus status) {
                                                // Any non-null response closes the dialog and the
                                                // sheet first, before "Message" is read.
                                                if (object != null) {
                                                    builder.dismiss();
                                                    bottomSheet.dismiss();
                                                    try {
                                                        // A "Message" other than "true" gets the error
                                                        // toast. A missing key throws JSONException, which
                                                        // is only printed.
                                                        if (object.getString("Message").equalsIgnoreCase("true")) {
                                                            Toast.makeText(CompanyTypeDetailsActivity.this, "Saved Successfully !!", Toast.LENGTH_SHORT).show();
                                                            InputMethodManager inputManager = (InputMethodManager)
                                                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                                                            // Reads the dialog's focused view after the dialog
                                                            // was dismissed above.
                                                            inputManager.hideSoftInputFromWindow(builder.getCurrentFocus()
                                                                    .getWindowToken(), 0);
                                                            builder.dismiss();
                                                            bottomSheet.dismiss();
                                                            // Reloads the stages; the sheet just dismissed is
                                                            // not rebuilt.
                                                            getWorkFlowData();

                                                        }  else {
                                                            // The dialog and sheet are already closed here, so
                                                            // the user taps a stage again to retry.
                                                            Toast.makeText(CompanyTypeDetailsActivity.this, "Something went wrong. Please try again later !!", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    // -101 maps to the slow-connection dialog and every
                                                    // other null response to the no-connection dialog.
                                                    if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                                                        DialogUtil.showSlowConnectionDialog(CompanyTypeDetailsActivity.this);
                                                    } else {
                                                        DialogUtil.showNoConnectionDialog(CompanyTypeDetailsActivity.this);
                                                    }
                                                }
                                            }
                                        });
                            } else {
                                // No request is sent when the connectivity check fails.
                                DialogUtil.showNoConnectionDialog(context);
                            }
                        }
                    });

                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count of the list passed to the constructor.
            return mydataBeanList.size();
        }

        /**
         * Holds the views of one action row; number is never assigned here.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView number;
            private final ImageView detailImage;
            private final TextView name;
            private final RelativeLayout layout;

            public MyViewHolder(View itemView) {
                super(itemView);
                detailImage = itemView.findViewById(R.id.detail);
                name = itemView.findViewById(R.id.data_name);
                layout = itemView.findViewById(R.id.layout);
            }
        }
    }
}
