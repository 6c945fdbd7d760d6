/*
 * Shows a beat discrepancy report for one employee over a chosen date range. onCreateView binds
 * the views, loads the team list into the employee spinner and wires the listeners. The range
 * spinner sets flag and computes preset dates into strWidgetfromDate and strWidgetToDate, and the
 * date fields fill a custom range. View Report sends the range to GetBeatDiscrepency and saves it
 * in shared preferences. Picking an employee, onResume and setUserVisibleHint reload through the
 * one-argument request, which sends empty dates. Non-null replies are turned into BeatReportBean
 * rows and shown through a new EmployeeAdapter that shares beatReportList with the fragment.
 */
package com.eltatia.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.bean.BeatReportBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.utils.SpinnerFilling;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.solovyev.android.views.llm.LinearLayoutManager;

/**
 * The fragment itself is the listener for the employee spinner; the range, month and year spinners
 * use anonymous listeners set up in onCreateView.
 */
public class BeatReportFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    private static final String ARG_PARAM1 = "param1";
    private final String strfromDate = "";
    private final String strtoDate = "";
    private TextView tv_viewReport, applyDates;
    private LinearLayout dateView;
    private EditText etfromDate, ettoDate;
    /**
     * Start date of a preset range (yesterday, or 7, 15 or 30 days back) in MM/dd/yyyy. Only the
     * date helpers write it, and each writes only when its flag argument matches.
     */
    private String strWidgetToDate = "";
    /**
     * Today's date in MM/dd/yyyy, written only by getCurrentDate with flag 0. View Report sends it
     * as the end of every preset range and as both ends for Today.
     */
    private String strWidgetfromDate = "";
    private CRMAQuery aq;
    private Context context;
    /**
     * Rows of the latest reply. The same list object is handed to the current EmployeeAdapter, so
     * a change made through either one shows in both.
     */
    private List<BeatReportBean> beatReportList = new ArrayList<>();
    private RecyclerView recyclerView;
    private EmployeeAdapter employeeAdapter;
    /**
     * The selected range is encoded as: 0 Today, 1 Yesterday, 2 Last 7 Days, 3 Last 15 Days, 4
     * Last Month, 6 Customize or either date field tapped. The View Report
     * handler sends a request only for 0 to 4 and for 6.
     */
    private int flag = 0;
    /**
     * Spinner strings returned by SpinnerFilling when the employee spinner is filled.
     */
    private ArrayList<String> tagsList1 = new ArrayList<>();
    /**
     * Team entries from GetMyTeam. onItemSelected reads the entry at the spinner's selected
     * position, so spinner position i must match entry i of this list.
     */
    private List<TagsBean> tagsList = new ArrayList<>();
    /**
     * empId stays null until an employee is picked; the two-argument request then falls back to
     * the session employee.
     */
    private String empId, strEndMonth, strMonthEndDate, str_yearEndDate, strEmpName, str_startYear, str_endYear, str_yearStartDate, strMonthStartDate;
    private Spinner spEmpName, sp_selectDate;
    private Spinner sp_from_month, sp_to_month, sp_from_year, sp_to_year;
    private LinearLayout linear_layout_sp_month, linear_layout_sp_year;
    private String strStartMonth = "";
    private String mParam1;
    /**
     * Label last chosen in the range spinner, saved as "LastRange" whenever View Report sends a
     * request.
     */
    private String strSelectedItem = "";
    private View view = null;
    /**
     * Range labels in spinner order. The restore loop selects by index in this array, so the texts
     * and their order must agree with the spinner's entries and with the strings tested in its
     * listener, including the spelling "Last 15Days".
     */
    private final String[] filterArray = {"Select Date", "Today", "Yesterday", "Last 7 Days", "Last 15Days", "Last Month", "Customize"};

    public BeatReportFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with the given title stored under the "pageTitle" argument key.
     */
    public static BeatReportFragment newInstance(String param1) {
        BeatReportFragment fragment = new BeatReportFragment();
        Bundle args = new Bundle();
        args.putString("pageTitle", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs in this order: dates, then the View Report handler, the employee spinner and
        // its team load, the year and month spinners, restoring the saved range, the range spinner
        // and finally the two date fields.
        view = inflater.inflate(R.layout.fragment_beat_report, container, false);
        context = getActivity();
        // One query helper for this fragment, shared by all three server requests.
        aq = new CRMAQuery(context);
        Toolbar toolbar = view.findViewById(R.id.tool_bar);
        etfromDate = view.findViewById(R.id.from_date);
        ettoDate = view.findViewById(R.id.to_date);
        applyDates = view.findViewById(R.id.apply_changes);
        linear_layout_sp_month = view.findViewById(R.id.linear_layout_sp_month);
        linear_layout_sp_year = view.findViewById(R.id.linear_layout_sp_year);
        dateView = view.findViewById(R.id.date_view);
        recyclerView = view.findViewById(R.id.rec_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        TextView mTitle = toolbar.findViewById(R.id.title);
        mTitle.setText("Beat Report");
        Drawable back_arrow = getResources().getDrawable(R.drawable.ic_action_arrow_left);
        back_arrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        // flag is still 0 here, so this stores today's date in strWidgetfromDate before any
        // handler can read it. The call further down repeats the same step.
        getCurrentDate(flag);

        spEmpName = view.findViewById(R.id.spinner_emp_name);
        sp_selectDate = view.findViewById(R.id.sp_selectDate);
        sp_from_month = view.findViewById(R.id.sp_from_month);
        sp_to_month = view.findViewById(R.id.sp_to_month);
        sp_from_year = view.findViewById(R.id.sp_from_year);
        sp_to_year = view.findViewById(R.id.sp_to_year);

        tv_viewReport = view.findViewById(R.id.tv_viewReport);

        tv_viewReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the request for the current flag and saves StartDate, EndDate and
                // LastRange to shared preferences. flag holds a single value, so at most one
                // branch runs per tap.
                final ProgressDialog progressDialog;
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading_beat_report));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Both field texts are read before branching, but only the custom branch uses
                // them; empty fields are sent as empty strings.
                final String fromdateHint = etfromDate.getText().toString();
                final String toDateHint = ettoDate.getText().toString();

                // Today uses strWidgetfromDate for both ends, for example 03/05/2024 to
                // 03/05/2024.
                if (flag == 0) {
                    getBeatReportResponse(strWidgetfromDate, strWidgetfromDate);
                    SharedPrefManager.SetPreferences(context, "EndDate", strWidgetfromDate);
                    SharedPrefManager.SetPreferences(context, "StartDate", strWidgetfromDate);
                    SharedPrefManager.SetPreferences(context, "LastRange", strSelectedItem);
                }
                // Presets 1 to 4 send strWidgetToDate as the start and today's strWidgetfromDate
                // as the end. For Yesterday on 03/05/2024 the range is 03/04/2024 to 03/05/2024,
                // and flags 2, 3 and 4 repeat the same pattern.
                if (flag == 1) {
                    getBeatReportResponse(strWidgetToDate, strWidgetfromDate);
                    SharedPrefManager.SetPreferences(context, "EndDate", strWidgetfromDate);
                    SharedPrefManager.SetPreferences(context, "StartDate", strWidgetToDate);
                    SharedPrefManager.SetPreferences(context, "LastRange", strSelectedItem);
                }
                if (flag == 2) {
                    getBeatReportResponse(strWidgetToDate, strWidgetfromDate);
                    SharedPrefManager.SetPreferences(context, "EndDate", strWidgetfromDate);
                    SharedPrefManager.SetPreferences(context, "StartDate", strWidgetToDate);
                    SharedPrefManager.SetPreferences(context, "LastRange", strSelectedItem);
                }
                if (flag == 3) {
                    getBeatReportResponse(strWidgetToDate, strWidgetfromDate);
                    SharedPrefManager.SetPreferences(context, "EndDate", strWidgetfromDate);
                    SharedPrefManager.SetPreferences(context, "StartDate", strWidgetToDate);
                    SharedPrefManager.SetPreferences(context, "LastRange", strSelectedItem);
                }
                // Last Month covers 30 days back from today, as computed by
                // getDateThirtiesDaysAgo, not a calendar month.
                if (flag == 4) {
                    getBeatReportResponse(strWidgetToDate, strWidgetfromDate);
                    SharedPrefManager.SetPreferences(context, "EndDate", strWidgetfromDate);
                    SharedPrefManager.SetPreferences(context, "StartDate", strWidgetToDate);
                    SharedPrefManager.SetPreferences(context, "LastRange", strSelectedItem);
                }
                // Tapping either date field sets flag to 6, so a custom range is always handled
                // here.
                if (flag == 6) {
                    getBeatReportResponse(fromdateHint, toDateHint);
                    SharedPrefManager.SetPreferences(context, "EndDate", toDateHint);
                    SharedPrefManager.SetPreferences(context, "StartDate", fromdateHint);
                    SharedPrefManager.SetPreferences(context, "LastRange", strSelectedItem);
                }
                // Runs as soon as the branch returns; getBeatReportResponse passes its own dialog
                // to aq.progress while loading.
                progressDialog.dismiss();
            }
        });
        spEmpName.setOnItemSelectedListener(this);
        // Team load; its callback fills tagsList and spEmpName.
        getAllEmployees(context);

        // flag has not changed since the earlier call, so this refreshes today's date in
        // strWidgetfromDate once more.
        getCurrentDate(flag);

        sp_from_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps a year text from "2000" to "2030" onto January 1 of that year, so "2015"
                // gives "01/01/2015". Any other text leaves str_yearStartDate as it was, and every
                // selection reveals applyDates.
                str_startYear = parent.getSelectedItem().toString();
                applyDates.setVisibility(View.VISIBLE);
                if (str_startYear.equalsIgnoreCase("2000")) {
                    str_yearStartDate = "01/01/2000";
                } else if (str_startYear.equalsIgnoreCase("2001")) {
                    str_yearStartDate = "01/01/2001";
                } else if (str_startYear.equalsIgnoreCase("2002")) {
                    str_yearStartDate = "01/01/2002";
                } else if (str_startYear.equalsIgnoreCase("2003")) {
                    str_yearStartDate = "01/01/2003";
                } else if (str_startYear.equalsIgnoreCase("2004")) {
                    str_yearStartDate = "01/01/2004";
                } else if (str_startYear.equalsIgnoreCase("2005")) {
                    str_yearStartDate = "01/01/2005";
                } else if (str_startYear.equalsIgnoreCase("2006")) {
                    str_yearStartDate = "01/01/2006";
                } else if (str_startYear.equalsIgnoreCase("2007")) {
                    str_yearStartDate = "01/01/2007";
                } else if (str_startYear.equalsIgnoreCase("2008")) {
                    str_yearStartDate = "01/01/2008";
                } else if (str_startYear.equalsIgnoreCase("2009")) {
                    str_yearStartDate = "01/01/2009";
                } else if (str_startYear.equalsIgnoreCase("2010")) {
                    str_yearStartDate = "01/01/2010";
                } else if (str_startYear.equalsIgnoreCase("2011")) {
                    str_yearStartDate = "01/01/2011";
                } else if (str_startYear.equalsIgnoreCase("2012")) {
                    str_yearStartDate = "01/01/2012";
                } else if (str_startYear.equalsIgnoreCase("2013")) {
                    str_yearStartDate = "01/01/2013";
                } else if (str_startYear.equalsIgnoreCase("2014")) {
                    str_yearStartDate = "01/01/2014";
                } else if (str_startYear.equalsIgnoreCase("2015")) {
                    str_yearStartDate = "01/01/2015";
                } else if (str_startYear.equalsIgnoreCase("2016")) {
                    str_yearStartDate = "01/01/2016";
                } else if (str_startYear.equalsIgnoreCase("2017")) {
                    str_yearStartDate = "01/01/2017";
                } else if (str_startYear.equalsIgnoreCase("2018")) {
                    str_yearStartDate = "01/01/2018";
                } else if (str_startYear.equalsIgnoreCase("2019")) {
                    str_yearStartDate = "01/01/2019";
                } else if (str_startYear.equalsIgnoreCase("2020")) {
                    str_yearStartDate = "01/01/2020";
                } else if (str_startYear.equalsIgnoreCase("2021")) {
                    str_yearStartDate = "01/01/2021";
                } else if (str_startYear.equalsIgnoreCase("2022")) {
                    str_yearStartDate = "01/01/2022";
                } else if (str_startYear.equalsIgnoreCase("2023")) {
                    str_yearStartDate = "01/01/2023";
                } else if (str_startYear.equalsIgnoreCase("2024")) {
                    str_yearStartDate = "01/01/2024";
                } else if (str_startYear.equalsIgnoreCase("2025")) {
                    str_yearStartDate = "01/01/2025";
                } else if (str_startYear.equalsIgnoreCase("2026")) {
                    str_yearStartDate = "01/01/2026";
                } else if (str_startYear.equalsIgnoreCase("2027")) {
                    str_yearStartDate = "01/01/2027";
                } else if (str_startYear.equalsIgnoreCase("2028")) {
                    str_yearStartDate = "01/01/2028";
                } else if (str_startYear.equalsIgnoreCase("2029")) {
                    str_yearStartDate = "01/01/2029";
                } else if (str_startYear.equalsIgnoreCase("2030")) {
                    str_yearStartDate = "01/01/2030";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_to_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same mapping for the end year, onto December 31, so "2015" gives "12/31/2015".
                // Any other text keeps the previous str_yearEndDate.
                str_endYear = parent.getSelectedItem().toString();
                applyDates.setVisibility(View.VISIBLE);

                if (str_endYear.equalsIgnoreCase("2000")) {
                    str_yearEndDate = "12/31/2000";
                } else if (str_endYear.equalsIgnoreCase("2001")) {
                    str_yearEndDate = "12/31/2001";
                } else if (str_endYear.equalsIgnoreCase("2002")) {
                    str_yearEndDate = "12/31/2002";
                } else if (str_endYear.equalsIgnoreCase("2003")) {
                    str_yearEndDate = "12/31/2003";
                } else if (str_endYear.equalsIgnoreCase("2004")) {
                    str_yearEndDate = "12/31/2004";
                } else if (str_endYear.equalsIgnoreCase("2005")) {
                    str_yearEndDate = "12/31/2005";
                } else if (str_endYear.equalsIgnoreCase("2006")) {
                    str_yearEndDate = "12/31/2006";
                } else if (str_endYear.equalsIgnoreCase("2007")) {
                    str_yearEndDate = "12/31/2007";
                } else if (str_endYear.equalsIgnoreCase("2008")) {
                    str_yearEndDate = "12/31/2008";
                } else if (str_endYear.equalsIgnoreCase("2009")) {
                    str_yearEndDate = "12/31/2009";
                } else if (str_endYear.equalsIgnoreCase("2010")) {
                    str_yearEndDate = "12/31/2010";
                } else if (str_endYear.equalsIgnoreCase("2011")) {
                    str_yearEndDate = "12/31/2011";
                } else if (str_endYear.equalsIgnoreCase("2012")) {
                    str_yearEndDate = "12/31/2012";
                } else if (str_endYear.equalsIgnoreCase("2013")) {
                    str_yearEndDate = "12/31/2013";
                } else if (str_endYear.equalsIgnoreCase("2014")) {
                    str_yearEndDate = "12/31/2014";
                } else if (str_endYear.equalsIgnoreCase("2015")) {
                    str_yearEndDate = "12/31/2015";
                } else if (str_endYear.equalsIgnoreCase("2016")) {
                    str_yearEndDate = "12/31/2016";
                } else if (str_endYear.equalsIgnoreCase("2017")) {
                    str_yearEndDate = "12/31/2017";
                } else if (str_endYear.equalsIgnoreCase("2018")) {
                    str_yearEndDate = "12/31/2018";
                } else if (str_endYear.equalsIgnoreCase("2019")) {
                    str_yearEndDate = "12/31/2019";
                } else if (str_endYear.equalsIgnoreCase("2020")) {
                    str_yearEndDate = "12/31/2020";
                } else if (str_endYear.equalsIgnoreCase("2021")) {
                    str_yearEndDate = "12/31/2021";
                } else if (str_endYear.equalsIgnoreCase("2022")) {
                    str_yearEndDate = "12/31/2022";
                } else if (str_endYear.equalsIgnoreCase("2023")) {
                    str_yearEndDate = "12/31/2023";
                } else if (str_endYear.equalsIgnoreCase("2024")) {
                    str_yearEndDate = "12/31/2024";
                } else if (str_endYear.equalsIgnoreCase("2025")) {
                    str_yearEndDate = "12/31/2025";
                } else if (str_endYear.equalsIgnoreCase("2026")) {
                    str_yearEndDate = "12/31/2026";
                } else if (str_endYear.equalsIgnoreCase("2027")) {
                    str_yearEndDate = "12/31/2027";
                } else if (str_endYear.equalsIgnoreCase("2028")) {
                    str_yearEndDate = "12/31/2028";
                } else if (str_endYear.equalsIgnoreCase("2029")) {
                    str_yearEndDate = "12/31/2029";
                } else if (str_endYear.equalsIgnoreCase("2030")) {
                    str_yearEndDate = "12/31/2030";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_from_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps a month name, case ignored, to its first day in 2018, so "March" gives
                // "03/01/2018". An unmatched name keeps the previous strMonthStartDate.
                strStartMonth = parent.getSelectedItem().toString();
                applyDates.setVisibility(View.VISIBLE);
                if (strStartMonth.equalsIgnoreCase("January")) {
                    strMonthStartDate = "01/01/2018";
                } else if (strStartMonth.equalsIgnoreCase("February")) {
                    strMonthStartDate = "02/01/2018";
                } else if (strStartMonth.equalsIgnoreCase("March")) {
                    strMonthStartDate = "03/01/2018";
                } else if (strStartMonth.equalsIgnoreCase("April")) {
                    strMonthStartDate = "04/01/2018";
                } else if (strStartMonth.equalsIgnoreCase("May")) {
                    strMonthStartDate = "05/01/2018";
                } else if (strStartMonth.equalsIgnoreCase("June")) {
                    strMonthStartDate = "06/01/2018";
                } else if (strStartMonth.equalsIgnoreCase("July")) {
                    strMonthStartDate = "07/01/2018";
                } else if (strStartMonth.equalsIgnoreCase("August")) {
                    strMonthStartDate = "08/01/2018";
                } else if (strStartMonth.equalsIgnoreCase("September")) {
                    strMonthStartDate = "09/01/2018";
                } else if (strStartMonth.equalsIgnoreCase("October")) {
                    strMonthStartDate = "10/01/2018";
                } else if (strStartMonth.equalsIgnoreCase("November")) {
                    strMonthStartDate = "11/01/2018";
                } else if (strStartMonth.equalsIgnoreCase("December")) {
                    strMonthStartDate = "12/01/2018";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sp_to_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps a month name, case ignored, to its last day in 2018, so "April" gives
                // "04/30/2018" and "February" gives "02/28/2018".
                strEndMonth = parent.getSelectedItem().toString();
                applyDates.setVisibility(View.VISIBLE);
                if (strEndMonth.equalsIgnoreCase("January")) {
                    strMonthEndDate = "01/31/2018";
                } else if (strEndMonth.equalsIgnoreCase("February")) {
                    strMonthEndDate = "02/28/2018";
                } else if (strEndMonth.equalsIgnoreCase("March")) {
                    strMonthEndDate = "03/31/2018";
                } else if (strEndMonth.equalsIgnoreCase("April")) {
                    strMonthEndDate = "04/30/2018";
                } else if (strEndMonth.equalsIgnoreCase("May")) {
                    strMonthEndDate = "05/31/2018";
                } else if (strEndMonth.equalsIgnoreCase("June")) {
                    strMonthEndDate = "06/30/2018";
                } else if (strEndMonth.equalsIgnoreCase("July")) {
                    strMonthEndDate = "07/31/2018";
                } else if (strEndMonth.equalsIgnoreCase("August")) {
                    strMonthEndDate = "08/31/2018";
                } else if (strEndMonth.equalsIgnoreCase("September")) {
                    strMonthEndDate = "09/30/2018";
                } else if (strEndMonth.equalsIgnoreCase("October")) {
                    strMonthEndDate = "10/31/2018";
                } else if (strEndMonth.equalsIgnoreCase("November")) {
                    strMonthEndDate = "11/30/2018";
                } else if (strEndMonth.equalsIgnoreCase("December")) {
                    strMonthEndDate = "12/31/2018";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

      // Restores the range saved as "LastRange" by selecting its index in filterArray. With no
      // match the spinner keeps its current selection. The preference is read once for each label.
      for (int i = 0; i < filterArray.length; i++) {
            String savedRange = SharedPrefManager.getPreferences(context, "LastRange");
            if (savedRange.equalsIgnoreCase(filterArray[i])) {
                sp_selectDate.setSelection(i);
            }
        }

        sp_selectDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each preset sets flag, hides the custom date view and computes its date through
                // the matching helper. It passes that same flag so the helper's guard lets it
                // write. Customize only shows the date view, and its dates are read from the
                // fields when View Report is tapped. "Select Date" matches no branch and leaves
                // flag unchanged.
                strSelectedItem = parent.getSelectedItem().toString();

                if (strSelectedItem.equalsIgnoreCase("Today")) {
                    flag = 0;
                    dateView.setVisibility(View.GONE);
                    getCurrentDate(flag);
                } else if (strSelectedItem.equalsIgnoreCase("Yesterday")) {
                    flag = 1;
                    dateView.setVisibility(View.GONE);
                    getDateOneDayAgo(flag);
                } else if (strSelectedItem.equalsIgnoreCase("Last 7 Days")) {
                    flag = 2;
                    dateView.setVisibility(View.GONE);
                    getDateOneWeekAgo(flag);
                } else if (strSelectedItem.equalsIgnoreCase("Last 15Days")) {
                    flag = 3;
                    dateView.setVisibility(View.GONE);
                    getDateFifteenDaysAgo(flag);
                } else if (strSelectedItem.equalsIgnoreCase("Last Month")) {
                    flag = 4;
                    dateView.setVisibility(View.GONE);
                    getDateThirtiesDaysAgo(flag);
                } else if (strSelectedItem.equalsIgnoreCase("Customize")) {
                    dateView.setVisibility(View.VISIBLE);
                    flag = 6;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        etfromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start field passes 5, so the picked date goes into etfromDate while the
                // field flag stays 6.
                flag = 6;
                pickUpDate(5);
            }
        });
        // Marks the next picked date as the end of a custom range.
        ettoDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 6;
                // flag is 6 here, so pickUpDate writes the picked date into ettoDate.
                pickUpDate(flag);
            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads the report for the session employee with empty dates when the fragment becomes
        // visible while already resumed; onResume covers the case where it resumes while already
        // visible.
        super.setUserVisibleHint(isVisibleToUser);
        if (this.isResumed()) {
            if (isVisibleToUser) {
                getBeatReportResponse(SessionUtil.getEmpId(context));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the visibility hint is set, so a resumed but hidden fragment sends no
        // request.
        if (this.getUserVisibleHint()) {
            if (isResumed()) {
                getBeatReportResponse(SessionUtil.getEmpId(context));
            }
        }
    }

    /**
     * Opens a date picker that starts on today. The flag parameter hides the field of the same
     * name: 5 writes the picked date into etfromDate, 6 into ettoDate, and any other value writes
     * nothing.
     */
    private void pickUpDate(final int flag) {
        Calendar cur_calender = Calendar.getInstance();
        int day = cur_calender.get(Calendar.DATE);
        int month = cur_calender.get(Calendar.MONTH);
        int year = cur_calender.get(Calendar.YEAR);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedyear,
                                          int selectedmonth, int selectedday) {

                        // DatePicker months are zero-based like Calendar.MONTH. Picking 5 March
                        // 2024 arrives as month 2 and is formatted as "03/05/2024".
                        Calendar selectedCal = Calendar.getInstance();
                        selectedCal.set(Calendar.YEAR, selectedyear);
                        selectedCal.set(Calendar.MONTH, selectedmonth);
                        selectedCal.set(Calendar.DAY_OF_MONTH, selectedday);
                        SimpleDateFormat dateFormatter1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        String dateValue = dateFormatter1.format(selectedCal.getTime());

                        Calendar todayCal = Calendar.getInstance();
                        if (flag == 5) {

                            String formattedDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(selectedCal.getTime());
                            etfromDate.setText(formattedDate);

                        } else if (flag == 6) {

                            String formattedDate1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(selectedCal.getTime());

                            ettoDate.setText(formattedDate1);
                        }

                    }

                }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Requests GetBeatDiscrepency for the given start and end dates. Emp_Id is the employee picked
     * in the spinner, or the session employee if none has been picked. Without a connection
     * nothing is sent and no dialog is shown.
     */
    private void getBeatReportResponse(String strStartDate, String strEndDate) {
        if (DialogUtil.checkInternetConnection(context)) {
            String strURI = URLConstants.BASE_URL + "Employee/GetBeatDiscrepency";
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setMessage(CRMStringUtil.getString(context, R.string.loading_beat_report));
            // Sent as the request's parameters; GroupName is always "All", Area
            // "BeatDetailsDescrepency" and Id "0".
            Map<String, Object> params = new HashMap<String, Object>();
            try {
                params.put("SessionId", SessionUtil.getSessionId(context));
                if (empId != null) {
                    params.put("Emp_Id", empId);
                } else {
                    params.put("Emp_Id", SessionUtil.getEmpId(context));
                }
                params.put("GroupName", "All");
                params.put("Area", "BeatDetailsDescrepency");
                params.put("StartDate", strStartDate);
                params.put("EndDate", strEndDate);
                params.put("Id", "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // aq.progress ties the dialog to this request, and the callback runs when the reply or
            // failure arrives.
            aq.progress(dialog).ajax(strURI, params, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray userRole, AjaxStatus status) {
                    // A null array means the request failed. The list and adapter are then left as
                    // they were, and only status -101 shows a dialog.
                    if (userRole != null) {
                        // Replaces beatReportList and builds a fresh adapter over it even when the
                        // result is empty, so old rows are cleared before the toast appears.
                        beatReportList = ConversionHelper.getBeatAddressReport(userRole);
                        if (beatReportList.size() > 0) {
                            employeeAdapter = new EmployeeAdapter(beatReportList);
                            recyclerView.setAdapter(employeeAdapter);
                            employeeAdapter.notifyDataSetChanged();
                        } else {
                            employeeAdapter = new EmployeeAdapter(beatReportList);
                            recyclerView.setAdapter(employeeAdapter);
                            employeeAdapter.notifyDataSetChanged();
                            Toast.makeText(context, "There is no data in this Date..!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // -101: slow connection
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(context);
                        }
                    }
                }
            });
        }
    }

    /**
     * Writes the date seven days before now into strWidgetToDate, only when flag is 2. Adding to
     * DAY_OF_YEAR carries across months and years, so 03/03/2024 gives 02/25/2024.
     */
    private void getDateOneWeekAgo(int flag) {
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, -7);
        Date dt = cal.getTime();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String reportDate = df.format(dt.getTime());
        if (flag == 2)
            strWidgetToDate = reportDate;
    }

    /**
     * Same pattern for 15 days back, only when flag is 3; 01/10/2024 gives 12/26/2023, crossing
     * the year.
     */
    private void getDateFifteenDaysAgo(int flag) {
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, -15);
        Date dt = cal.getTime();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String reportDate = df.format(dt.getTime());
        if (flag == 3)
            strWidgetToDate = reportDate;

    }

    /**
     * Same pattern for 30 days back, only when flag is 4; 03/15/2024 gives 02/14/2024 in a leap
     * year.
     */
    private void getDateThirtiesDaysAgo(int flag) {
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, -30);
        Date dt = cal.getTime();

        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String reportDate = df.format(dt.getTime());
        if (flag == 4)
            strWidgetToDate = reportDate;
    }

    /**
     * Adding zero days leaves now, so this formats today. Unlike the other helpers it writes
     * strWidgetfromDate, and only when flag is 0.
     */
    private void getCurrentDate(int flag) {
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, 0);
        Date dt = cal.getTime();

        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String reportDate = df.format(dt.getTime());
        if (flag == 0)
            strWidgetfromDate = reportDate;
    }

    /**
     * Same pattern for one day back, only when flag is 1; 03/01/2024 gives 02/29/2024.
     */
    private void getDateOneDayAgo(int flag) {
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, -1);
        Date dt = cal.getTime();

        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String reportDate = df.format(dt.getTime());
        if (flag == 1)
            strWidgetToDate = reportDate;
    }


    /**
     * Requests the report for empid with empty StartDate and EndDate, using the session employee
     * when empid is null. Unlike the two-argument form, an empty result leaves the current adapter
     * in place, and without a connection a no-connection dialog is shown.
     */
    private void getBeatReportResponse(String empid) {
        if (DialogUtil.checkInternetConnection(context)) {
            String strURI = URLConstants.BASE_URL + "Employee/GetBeatDiscrepency";
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setMessage(CRMStringUtil.getString(context, R.string.loading_beat_report));
            Map<String, Object> params = new HashMap<String, Object>();
            try {
                params.put("SessionId", SessionUtil.getSessionId(context));
                if (empid != null) {
                    params.put("Emp_Id", empid);
                } else {
                    params.put("Emp_Id", SessionUtil.getEmpId(context));
                }
                params.put("GroupName", "All");
                params.put("Area", "BeatDetailsDescrepency");
                params.put("StartDate", "");
                params.put("EndDate", "");
                params.put("Id", "0");
            } catch (Exception e) {
                e.printStackTrace();
            }

            aq.progress(dialog).ajax(strURI, params, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray userRole, AjaxStatus status) {
                    if (userRole != null) {
                        // Only a non-empty result replaces the shown rows, although beatReportList
                        // itself is replaced either way.
                        beatReportList = ConversionHelper.getBeatAddressReport(userRole);
                        if (beatReportList.size() > 0) {
                            employeeAdapter = new EmployeeAdapter(beatReportList);
                            recyclerView.setAdapter(employeeAdapter);
                            employeeAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(context);
                        }
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Loads the team list for the employee spinner. The spinner is filled only when the list is
     * non-empty. On a null response only status -101 shows a dialog, and without a connection
     * nothing is shown.
     */
    private void getAllEmployees(final Context context1) {
        if (DialogUtil.checkInternetConnection(context1)) {
            String strURI = URLConstants.BASE_URL + "Employee/GetMyTeam/";
            ProgressDialog dialog = new ProgressDialog(context1);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setMessage(CRMStringUtil.getString(context1, R.string.loading_beat_report));
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("SessionId", SessionUtil.getSessionId(context1));
            aq.progress(dialog).ajax(strURI, params, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray userCalenderObj, AjaxStatus status) {
                    if (userCalenderObj != null) {
                        // tagsList is replaced only on a non-null reply; otherwise onItemSelected
                        // keeps reading the earlier list.
                        tagsList = ConversionHelper.getDashboardTagsList(userCalenderObj);
                        if (tagsList.size() > 0) {
                            SpinnerFilling spinnerFilling = new SpinnerFilling();
                            tagsList1 = spinnerFilling.loadspinner(spEmpName, context1, "", tagsList);
                        }
                    } else {
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(context1);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long selectedId) {
        // Acts only for spinner_emp_name. The loop runs once for each index from pos to the end of
        // tagsList. Each pass reads the entry at the spinner's current selection, stores its id
        // and name, and reloads the report for that id without dates. An exception, such as an
        // index past the end of tagsList, is caught and printed.
        Spinner spin = (Spinner) parent;
        try {
            if (spin.getId() == R.id.spinner_emp_name) {
                for (int i = pos; i < tagsList.size(); i++) {
                    if (tagsList.size() > 0) {
                        this.empId = tagsList.get(spEmpName.getSelectedItemPosition()).getId();
                        this.strEmpName = tagsList.get(spEmpName.getSelectedItemPosition()).getName();
                        getBeatReportResponse(empId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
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

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Binds each BeatReportBean into an item_beat_address_report row. beatReportList is the
     * caller's list, used directly for display, and arraylist is a snapshot copied from it at
     * construction.
     */
    class EmployeeAdapter extends RecyclerView.Adapter<EmployeeAdapter.MyViewHolder> {
        private final List<BeatReportBean> beatReportList;
        private final ArrayList<BeatReportBean> arraylist;


        public EmployeeAdapter(List<BeatReportBean> BeanArrayList) {
            this.beatReportList = BeanArrayList;
            this.arraylist = new ArrayList<>();
            // A null list leaves the snapshot empty.
            if (beatReportList != null) {
                arraylist.addAll(beatReportList);
            }
        }


        @Override
        public EmployeeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beat_address_report, parent, false);
            return new EmployeeAdapter.MyViewHolder(itemView);
        }

        /**
         * Clears the shown list and refills it from the snapshot in both branches, then redraws
         * all rows. Because the shown list is the caller's, the fragment's beatReportList is
         * refilled too.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            beatReportList.clear();
            if (charText.length() == 0) {
                beatReportList.addAll(arraylist);
            } else {
                beatReportList.addAll(arraylist);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Rows are read by position from the shared list, so it must not change without a
            // notify call.
            BeatReportBean beatAddress = beatReportList.get(position);

            String dDate, time, meridiem;
            // Splits the date text on single spaces into date, time and meridiem. A missing part
            // raises an index error that is caught and replaced by "". For example, "03/05/2024
            // 10:15 AM" shows "03/05/2024" and "10:15 AM".
            String[] strdate = beatAddress.getDate().split(" ");
            try {
                dDate = strdate[0];
            } catch (Exception e) {
                dDate = "";
            }
            try {
                time = strdate[1];
            } catch (Exception e) {
                time = "";
            }
            try {
                meridiem = strdate[2];
            } catch (Exception e) {
                meridiem = "";
            }

            holder.empName.setText(beatAddress.getEmpName());

            CRMImageUtil.setUpImage(holder.empImage,beatAddress.getImage());

            holder.clientName1.setText(beatAddress.getClientName());
            holder.clientdate.setText(dDate);
            holder.clientAddress1.setText(beatAddress.getClientAddress());
            holder.beatName1.setText(beatAddress.getBeatName());
            holder.clientAddressAsperimg1.setText(beatAddress.getAddressAsPerImgCordinate());
            holder.clientVisitedAddress1.setText(beatAddress.getVisitedAddress());
            holder.clientDiscrepency1.setText(beatAddress.getDiscrepancy());
            holder.clientStayTime1.setText(beatAddress.getStayTime());

            // With only a date present both parts are empty, and the time field shows a single
            // space.
            String strCurrenTime = time + " " + meridiem;
            holder.clientTime1.setText(strCurrenTime);
        }

        @Override
        public int getItemCount() {
            // Counts the shared list directly, so it follows any clear or refill made by filter.
            return beatReportList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView empName, clientName1, clientAddress1, clientDiscrepency1, beatName1, clientStayTime1, clientTime1, clientAddressAsperimg1, clientVisitedAddress1, clientdate;
            private final ImageView empImage;
            private final RelativeLayout layout;


            /**
             * Looks up every row view once, so onBindViewHolder only sets text and images on the
             * recycled holder.
             */
            public MyViewHolder(View view) {
                super(view);
                empImage = view.findViewById(R.id.img_emp);
                empName = view.findViewById(R.id.tv_empName);
                clientdate = view.findViewById(R.id.tv_date);
                clientName1 = view.findViewById(R.id.tv_clientname1);
                clientAddress1 = view.findViewById(R.id.tv_address1);
                beatName1 = view.findViewById(R.id.tv_beatName1);
                clientAddressAsperimg1 = view.findViewById(R.id.tv_addressAsperimg1);
                clientVisitedAddress1 = view.findViewById(R.id.tv_visitedAddress1);
                clientDiscrepency1 = view.findViewById(R.id.tv_discrepency1);
                clientStayTime1 = view.findViewById(R.id.tv_stayTime1);
                clientTime1 = view.findViewById(R.id.tv_time1);
                layout = view.findViewById(R.id.layout);

            }
        }
    }
}
