/*
 * Loads a list of field-visit discrepancy records from the server's Employee/GetBeatDiscrepency
 * endpoint and shows each record as a card with the employee, the client, the beat, the recorded
 * and visited addresses, the discrepancy, the stay time, and the visit date and time. onCreate
 * wires the spinners and fields, requests the team list for the employee spinner, and sends a
 * first report request for the session's employee. A range selector then decides how the start and
 * end strings (MM/dd/yyyy) are built: today, yesterday, last 7 days, a typed custom range, whole
 * months of the current year, or whole years. Each request remembers its range in strLastStartDate
 * and strLastEndDate. Choosing another employee re-sends that range for the chosen empId. Every
 * successful response replaces the list and installs a new EmployeeAdapter on the RecyclerView.
 */
package com.eltatia.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.BeatReportBean;
import com.eltatia.bean.TagsBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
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
 * The activity itself listens only to the team spinner; the range, month and year spinners get
 * anonymous listeners in onCreate.
 */
public class BeatAddressReport extends MassistBaseActivity implements AdapterView.OnItemSelectedListener{

    /**
     * Stays null until the end-month spinner reports a selection; the Month apply handler refuses
     * to send while this or strMonthStartDate is null.
     */
    private String strMonthEndDate;
    private String strMonthStartDate;
    /**
     * Set by the year spinners to the first and the last day of the chosen year; both stay null
     * until those spinners report a selection, which blocks the Year apply handler.
     */
    private String str_yearStartDate, str_yearEndDate;


    /**
     * Overrides a base-activity hook with an empty body; every network result on this screen
     * arrives through the AjaxCallback instances created in the request methods instead.
     */
    @Override
    public void onResponse(Object response, int requestCode) {

    }

    /**
     * Binds one report record per row, using the item_beat_address_report layout and the holder
     * below.
     */
    class EmployeeAdapter extends RecyclerView.Adapter<EmployeeAdapter.MyViewHolder> {

        /**
         * The same list object the activity passes in, not a copy, so changing it in place also
         * changes what the activity holds in its own beatReportList.
         */
        private final List<BeatReportBean> beatReportList;

        /**
         * A separate copy of the records taken at construction; filter refills the displayed list
         * from it. It stays empty when the constructor receives null.
         */
        private final ArrayList<BeatReportBean> arraylist;

        public EmployeeAdapter(List<BeatReportBean> BeanArrayList) {
            this.beatReportList = BeanArrayList;
            arraylist = new ArrayList<BeatReportBean>();
            if (BeanArrayList != null) {
                arraylist.addAll(BeanArrayList);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Passing false for attachToRoot lets the RecyclerView add the row itself, while the
            // parent still supplies the layout parameters used for inflation.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_beat_address_report, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Lower-cases the text with the device locale, empties the displayed list in place and
         * refills it from the arraylist copy. Because the displayed list is shared with the
         * activity, the activity's list changes as well.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            beatReportList.clear();
            if (charText.length() == 0) {
                beatReportList.addAll(arraylist);
            } else {
                for (BeatReportBean c : arraylist) {
                    if (!charText.equalsIgnoreCase("")) {
                        beatReportList.add(c);
                    }
                }
            }
            // The list was changed in place rather than swapped, so the RecyclerView has to be
            // told that every row may be different.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Position indexes the displayed list, which can shrink or grow under filter;
            // getItemCount reads the same list, so the two stay in step.
            BeatReportBean beatReportBean = beatReportList.get(position);
            // The date text is expected as up to three space-separated parts, date, time and
            // meridiem; for example "<date> <time> PM" gives three parts.
            String dateParts[] = beatReportBean.getDate().split(" ");
            String datePart;
            // A part that is missing makes the array index throw, and the catch turns it into an
            // empty string, so a value with only a date shows that date and a blank time.
            try {
                datePart = dateParts[0];
            } catch (Exception e) {
                datePart = "";
            }
            String timePart;
            try {
                timePart = dateParts[1];
            } catch (Exception e) {
                timePart = "";
            }
            String meridiemPart;
            try {
                meridiemPart = dateParts[2];
            } catch (Exception e) {
                meridiemPart = "";
            }
            holder.empName.setText(beatReportBean.getEmpName());
            // Hands the bean's image value and a fallback drawable resource to CRMImageUtil, which
            // fills the employee image view.
            CRMImageUtil.setUpImage(holder.empImage,beatReportBean.getImage(),R.drawable.my_beats);
            holder.clientName1.setText(beatReportBean.getClientName());
            holder.clientdate.setText(datePart);
            holder.clientAddress1.setText(beatReportBean.getClientAddress());
            holder.beatName1.setText(beatReportBean.getBeatName());
            holder.clientAddressAsperimg1.setText(beatReportBean.getAddressAsPerImgCordinate());
            holder.clientVisitedAddress1.setText(beatReportBean.getVisitedAddress());
            holder.clientDiscrepency1.setText(beatReportBean.getDiscrepancy());
            holder.clientStayTime1.setText(beatReportBean.getStayTime());
            // Time and meridiem are joined with a space; when both are missing the view shows a
            // single space rather than nothing.
            holder.clientTime1.setText(timePart +" "+meridiemPart);

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the displayed list, so the count follows whatever filter last left in it.
            return beatReportList.size();
        }


        /**
         * Looks up every row view once per inflated row, so binding only sets text and images on
         * cached references.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final ImageView empImage;
            private final TextView empName, clientdate, clientName1, clientAddress1, beatName1, clientAddressAsperimg1, clientVisitedAddress1,
                    clientDiscrepency1, clientStayTime1, clientTime1;
            private final RelativeLayout layout;

            public MyViewHolder(View view) {
                super(view);
                empImage = view.findViewById(R.id.img_emp);
                empName =  view.findViewById(R.id.tv_empName);
                clientdate =  view.findViewById(R.id.tv_date);
                clientName1 =  view.findViewById(R.id.tv_clientname1);
                clientAddress1 =  view.findViewById(R.id.tv_address1);
                beatName1 =  view.findViewById(R.id.tv_beatName1);
                clientAddressAsperimg1 =  view.findViewById(R.id.tv_addressAsperimg1);
                clientVisitedAddress1 =  view.findViewById(R.id.tv_visitedAddress1);
                clientDiscrepency1 =  view.findViewById(R.id.tv_discrepency1);
                clientStayTime1 =  view.findViewById(R.id.tv_stayTime1);
                clientTime1 =  view.findViewById(R.id.tv_time1);
                layout =  view.findViewById(R.id.layout);
            }
        }
    }

    /**
     * Replaced by each successful response with the list built by ConversionHelper; the current
     * adapter holds the same object.
     */
    private List<BeatReportBean> beatReportList = new ArrayList<>();
    /**
     * One query object serves all report requests and the team request; it must exist before
     * getAllEmployees runs in onCreate.
     */
    private CRMAQuery aq;
    private TextView applyDates;
    private Context context;
    /**
     * Containers the range selector shows or hides: the month spinners, the year spinners, and the
     * block that holds the typed dates and the apply button.
     */
    private LinearLayout linear_layout_sp_month,linear_layout_sp_year,dateView;
    private Spinner sp_from_month;
    private Spinner sp_to_month;
    private Spinner sp_from_year;
    private Spinner sp_to_year;
    private RecyclerView recyclerView;
    /**
     * Rebuilt on every successful response instead of being updated, so each result gets a fresh
     * copy list inside the adapter.
     */
    private EmployeeAdapter employeeAdapter;
    /**
     * Start of the current range in MM/dd/yyyy. It starts empty, so the first request in onCreate
     * sends an empty StartDate.
     */
    private String strfromDate = "";
    /**
     * End of the current range in MM/dd/yyyy; onCreate sets it to today before the first request
     * reads it.
     */
    private String strtoDate = "";
    /**
     * The range of the most recent date request, reused when another employee is picked.
     */
    private String strLastStartDate, strLastEndDate;
    /**
     * Filled only by the date picker, which writes formatted dates into them; the Custom Range
     * apply handler reads their text back.
     */
    private EditText etfromDate, ettoDate;
    private Spinner  sp_selectDate;
    /**
     * Tells pickUpDate which field to fill: 0 writes the start field, 1 writes the end field.
     */
    private int flag = 0;
    /**
     * Labels returned by SpinnerFilling when the team spinner is filled.
     */
    private ArrayList<String> tagsList1 = new ArrayList<>();
    /**
     * Team records in the order passed to SpinnerFilling; the employee spinner's selected position
     * is used as an index into this list.
     */
    private List<TagsBean> tagsList = new ArrayList<>();
    /**
     * Id of the employee picked in the team spinner. While it is null, the range request methods
     * send the session's own employee id.
     */
    private String empId;
    private String strEmpName;
    private Spinner spEmpName;
    private String strStartMonth = "";
    private String strEndMonth = "";
    private String str_startYear = "";
    private String str_endYear = "";
    /**
     * Text of the last choice in the range selector, compared case-insensitively against the fixed
     * option names.
     */
    private String strSelectedItem = "";
    /**
     * Button that runs the preset ranges (Today, Yesterday, Last 7 Days); the range listener
     * rebinds its click handler each time a preset is chosen.
     */
    private TextView tv_viewReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: views and aq are set up before any request or listener can use
        // them, and strtoDate is set before the first report request reads it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beat_address_report);
        context = this;
        // Must exist before getAllEmployees and the first report request, because both send
        // through it.
        aq = new CRMAQuery(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        etfromDate = (EditText) findViewById(R.id.from_date);
        ettoDate = (EditText) findViewById(R.id.to_date);
        applyDates = (TextView) findViewById(R.id.apply_changes);
        linear_layout_sp_month = findViewById(R.id.linear_layout_sp_month);
        linear_layout_sp_year = findViewById(R.id.linear_layout_sp_year);
        dateView = findViewById(R.id.date_view);
        recyclerView = findViewById(R.id.rec_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ((TextView) toolbar.findViewById(R.id.title)).setText("Beat Report");
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar returned here is
        // the toolbar itself.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_action_arrow_left);
        // Tints the back-arrow drawable white; SRC_IN keeps the icon's shape and replaces its
        // colour.
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        spEmpName = findViewById(R.id.spinner_emp_name);
        sp_selectDate = findViewById(R.id.sp_selectDate);
        sp_from_month = findViewById(R.id.sp_from_month);
        sp_to_month = findViewById(R.id.sp_to_month);
        sp_from_year = findViewById(R.id.sp_from_year);
        sp_to_year = findViewById(R.id.sp_to_year);
        tv_viewReport = findViewById(R.id.tv_viewReport);
        // Registered before the spinner has any items; it starts firing once getAllEmployees fills
        // the spinner.
        spEmpName.setOnItemSelectedListener(this);

        // Loading all employees list
        getAllEmployees();

        // Getting on this page current Date; the report loads once, below, with employee id only
        strtoDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());

        // Start-year spinner: turns the chosen year text into the first day of that year.
        sp_from_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_startYear = parent.getSelectedItem().toString();
                // Any change in the year or month spinners shows the apply button again, since a
                // successful month or year request hides it.
                applyDates.setVisibility(View.VISIBLE);
                // Startdate
                if (str_startYear.equalsIgnoreCase("2000")) {
                    // Only the texts 2000 to 2030 are matched; any other text leaves
                    // str_yearStartDate at its previous value, or null if none was set.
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
                }else if (str_startYear.equalsIgnoreCase("2022")) {
                    str_yearStartDate = "01/01/2022";
                }else if (str_startYear.equalsIgnoreCase("2023")) {
                    str_yearStartDate = "01/01/2023";
                }else if (str_startYear.equalsIgnoreCase("2024")) {
                    str_yearStartDate = "01/01/2024";
                }else if (str_startYear.equalsIgnoreCase("2025")) {
                    str_yearStartDate = "01/01/2025";
                }else if (str_startYear.equalsIgnoreCase("2026")) {
                    str_yearStartDate = "01/01/2026";
                }else if (str_startYear.equalsIgnoreCase("2027")) {
                    str_yearStartDate = "01/01/2027";
                }else if (str_startYear.equalsIgnoreCase("2028")) {
                    str_yearStartDate = "01/01/2028";
                }else if (str_startYear.equalsIgnoreCase("2029")) {
                    str_yearStartDate = "01/01/2029";
                }else if (str_startYear.equalsIgnoreCase("2030")) {
                    str_yearStartDate = "01/01/2030";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // End-year spinner: turns the chosen year text into the last day of that year, with the
        // same 2000 to 2030 table and the same rule that an unmatched text leaves the old value.
        sp_to_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
                }else if (str_endYear.equalsIgnoreCase("2022")) {
                    str_yearEndDate = "12/31/2022";
                }else if (str_endYear.equalsIgnoreCase("2023")) {
                    str_yearEndDate = "12/31/2023";
                }else if (str_endYear.equalsIgnoreCase("2024")) {
                    str_yearEndDate = "12/31/2024";
                }else if (str_endYear.equalsIgnoreCase("2025")) {
                    str_yearEndDate = "12/31/2025";
                }else if (str_endYear.equalsIgnoreCase("2026")) {
                    str_yearEndDate = "12/31/2026";
                }else if (str_endYear.equalsIgnoreCase("2027")) {
                    str_yearEndDate = "12/31/2027";
                }else if (str_endYear.equalsIgnoreCase("2028")) {
                    str_yearEndDate = "12/31/2028";
                }else if (str_endYear.equalsIgnoreCase("2029")) {
                    str_yearEndDate = "12/31/2029";
                }else if (str_endYear.equalsIgnoreCase("2030")) {
                    str_yearEndDate = "12/31/2030";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Start-month spinner: turns a month name into the first day of that month, using the
        // placeholder year.
        sp_from_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strStartMonth = parent.getSelectedItem().toString();
                applyDates.setVisibility(View.VISIBLE);
            // Startdate
            if (strStartMonth.equalsIgnoreCase("January")) {
                // Month dates carry the year 2018 as a placeholder, because the month spinner has
                // no year of its own; the Month apply handler moves them into the current year. A
                // name not in this table leaves strMonthStartDate at its previous
                // value.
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

        // End-month spinner: turns a month name into a last-of-month string with the placeholder
        // year.
        sp_to_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strEndMonth = parent.getSelectedItem().toString();
                applyDates.setVisibility(View.VISIBLE);
                // Enddate
                if (strEndMonth.equalsIgnoreCase("January")) {
                    strMonthEndDate = "01/31/2018";
                } else if (strEndMonth.equalsIgnoreCase("February")) {
                    // The fixed 28 is never sent as it stands; toCurrentYear keeps only the month
                    // number and recomputes the last day, so a leap year gets 29.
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

        //on spinner select get selected value
        sp_selectDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each choice below shows its own controls and then replaces the single click
                // handler of tv_viewReport or applyDates, so a button only runs the range chosen
                // last.
                strSelectedItem = parent.getSelectedItem().toString();
                // Today: hides every input block and lets the view-report button send today as
                // both start and end.
                if (strSelectedItem.equalsIgnoreCase("Today")) {
                    dateView.setVisibility(View.GONE);
                    linear_layout_sp_month.setVisibility(View.GONE);
                    linear_layout_sp_year.setVisibility(View.GONE);
                    tv_viewReport.setVisibility(View.VISIBLE);
                    tv_viewReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getCurrentDate();
                        }
                    });
                } else if (strSelectedItem.equalsIgnoreCase("Yesterday")) {
                    linear_layout_sp_month.setVisibility(View.GONE);
                    linear_layout_sp_year.setVisibility(View.GONE);
                    dateView.setVisibility(View.GONE);
                    tv_viewReport.setVisibility(View.VISIBLE);
                    tv_viewReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDateOneDayAgo();
                        }
                    });
                }  else if (strSelectedItem.equalsIgnoreCase("Custom Range")) {
                    // Custom Range: shows the two date fields and the apply button and hides the
                    // preset button; the range is sent only when apply is tapped.
                    dateView.setVisibility(View.VISIBLE);
                    etfromDate.setVisibility(View.VISIBLE);
                    ettoDate.setVisibility(View.VISIBLE);
                    linear_layout_sp_month.setVisibility(View.GONE);
                    linear_layout_sp_year.setVisibility(View.GONE);
                    tv_viewReport.setVisibility(View.GONE);
                    applyDates.setVisibility(View.VISIBLE);

                    applyDates.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads back what the date picker wrote; the fields cannot be typed
                            // into directly only if the layout makes them non-editable, so they
                            // are checked for emptiness here.
                            strfromDate = etfromDate.getText().toString();
                            strtoDate = ettoDate.getText().toString();

                            if (strfromDate.equals(""))
                                Toast.makeText(context, "Please fill start date", Toast.LENGTH_SHORT).show();
                            else if (strtoDate.equals(""))
                                Toast.makeText(context, "Please fill end date", Toast.LENGTH_SHORT).show();
                            else {
                                // The request method takes the end date first and the start date
                                // second, so the arguments run to, then from.
                                getBeatReportResponse(strtoDate, strfromDate);
                                dateView.setVisibility(View.GONE);
                            }
                        }
                    });
                } else if (strSelectedItem.equalsIgnoreCase("Last 7 Days")) {
                    // Last 7 Days: the button sends a range that starts seven days ago and ends
                    // today.
                    linear_layout_sp_month.setVisibility(View.GONE);
                    dateView.setVisibility(View.GONE);
                    tv_viewReport.setVisibility(View.VISIBLE);
                    tv_viewReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDateOneWeekAgo();
                        }
                    });

                } else if (strSelectedItem.equalsIgnoreCase("Month")) {
                    // Month: shows the month spinners and the apply button and hides the
                    // typed-date fields inside the shared date block.
                    linear_layout_sp_month.setVisibility(View.VISIBLE);
                    tv_viewReport.setVisibility(View.GONE);
                    dateView.setVisibility(View.VISIBLE);
                    linear_layout_sp_year.setVisibility(View.GONE);
                    etfromDate.setVisibility(View.GONE);
                    ettoDate.setVisibility(View.GONE);
                    applyDates.setVisibility(View.VISIBLE);
                    // On Click Of ApplyDate Button calling From and To date
                    applyDates.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both strings stay null until both month spinners have fired at least
                            // once, and this check stops a request with a missing end.
                            if (strMonthEndDate == null || strMonthStartDate == null) {
                                Toast.makeText(context, "Please Choose a Valid Date", Toast.LENGTH_LONG).show();
                            } else {
                                // Both month strings carry the placeholder year, so toCurrentYear
                                // moves them into this year first; the end is converted with end
                                // set to true to get the month's real last day.
                                getBeatResponseByMonthByYear(toCurrentYear(strMonthEndDate, true), toCurrentYear(strMonthStartDate, false));
                            }
                        }
                    });

                } else if (strSelectedItem.equalsIgnoreCase("Year")) {
                    // Year: shows the year spinners and the apply button and hides the typed-date
                    // fields.
                    linear_layout_sp_year.setVisibility(View.VISIBLE);
                    tv_viewReport.setVisibility(View.GONE);
                    dateView.setVisibility(View.VISIBLE);
                    applyDates.setVisibility(View.VISIBLE);
                    ettoDate.setVisibility(View.GONE);
                    etfromDate.setVisibility(View.GONE);
                    linear_layout_sp_month.setVisibility(View.GONE);
                    // On Click Of ApplyDate Button calling From and To date
                    applyDates.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (str_yearEndDate == null || str_yearStartDate == null) {
                                Toast.makeText(context, "Please Choose a Valid Date", Toast.LENGTH_LONG).show();
                            } else {
                                // Year strings already hold a real year, so unlike the month
                                // strings they are sent unchanged.
                                getBeatResponseByMonthByYear(str_yearEndDate, str_yearStartDate);
                            }
                        }
                    });
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Initially loading data with employee id only
        getBeatReportResponse(SessionUtil.getEmpId(context));

        etfromDate.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Stores which field the picker should fill, then opens it; the picker's listener
                // keeps its own final copy of the value.
                flag = 0;
                pickUpDate(flag);
            }
        });

        ettoDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the start field, but with 1 so the picked date goes into the end field.
                flag = 1;
                pickUpDate(flag);
            }
        });
    }


    /**
     * Opens a date picker on today's date and writes the picked day, formatted MM/dd/yyyy with
     * Locale.US, into the start field when flag is 0 or the end field when flag is 1.
     */
    private void pickUpDate(final int flag) {
        final Calendar myCalendar = Calendar.getInstance();
        // Picker opens on today's date
        int day = myCalendar.get(Calendar.DAY_OF_MONTH);
        int month = myCalendar.get(Calendar.MONTH);
        int year = myCalendar.get(Calendar.YEAR);

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int _year, int monthOfYear, int dayOfMonth) {
                // A fresh calendar keeps the current time of day, but only the date is formatted,
                // so the time has no effect on the text.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, _year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "MM/dd/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                sdf.format(calendar.getTime());
                Calendar.getInstance();
                if (flag == 0) {
                    String date_temp = new SimpleDateFormat(myFormat, Locale.US).format(calendar.getTime());
                    etfromDate.setText(date_temp);
                } else if (flag == 1) {
                    String date_temp = new SimpleDateFormat(myFormat, Locale.US).format(calendar.getTime());
                    ettoDate.setText(date_temp);
                }
            }
        };
        // DatePickerDialog months are zero-based, which matches Calendar.MONTH as read above, so
        // the dialog opens on the correct month.
        DatePickerDialog datepic = new DatePickerDialog(BeatAddressReport.this, R.style.DialogTheme, date, year, month, day);
        datepic.show();
    }

    /**
     * Sends a report request for an explicit range, end first and start second, and shows the
     * result or an empty-result toast.
     */
    private void getBeatReportResponse(final String EndDate, final String StartDate) {
        // The range is stored before the connectivity check, so it becomes the last range even
        // when no request is sent; a later employee change re-sends it.
        strLastStartDate = StartDate;
        strLastEndDate = EndDate;
        if (DialogUtil.checkInternetConnection(context)) {
            // All three report methods call the same endpoint with the same fixed GroupName, Area
            // and Id values and differ only in the dates they send.
            String url = URLConstants.BASE_URL + "Employee/GetBeatDiscrepency";
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            // Not cancelable, so the user cannot dismiss the wait and act on the screen while the
            // request runs.
            progress.setCancelable(false);
            progress.setMessage(CRMStringUtil.getString(context, R.string.loading));
            Map<String, String> params = new HashMap<>();
            try {
                params.put("SessionId", SessionUtil.getSessionId(context));
                // Uses the employee picked in the team spinner when there is one, and otherwise
                // the session's own employee.
                if(empId != null){
                    params.put("Emp_Id", empId);
                } else {
                    params.put("Emp_Id", SessionUtil.getEmpId(context));
                }
                params.put("GroupName", "All");
                params.put("Area", "BeatDetailsDescrepency");
                params.put("StartDate", StartDate);
                params.put("EndDate", EndDate);
                params.put("Id", "0");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The progress dialog is handed to the query so it is shown while the request runs;
            // the callback runs once the JSON array arrives or the request fails.
            aq.progress(progress).ajax(url, params, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray responseJsonArray, AjaxStatus status) {
                    // A null array means the request failed or the body was not a JSON array; only
                    // then is the status code checked.
                    if (responseJsonArray != null) {
                        // Replaces the activity's list with the records converted from the
                        // response.
                        beatReportList = ConversionHelper.getBeatAddressReport(responseJsonArray);
                        if (beatReportList.size() > 0){
                            // The non-empty and empty branches both install a new adapter, so an
                            // empty result clears the old rows; only the empty branch also shows a
                            // toast.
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
                        // When there is no response, status code -101 shows the slow-connection
                        // dialog and any other failure shows the no-connection dialog.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(BeatAddressReport.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(BeatAddressReport.this);
                        }
                    }
                }
            });
        } else {
            // With no connection, nothing is sent and the no-connection dialog is shown at once.
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Same request and result handling as the explicit-range method; the one difference is that a
     * non-empty result hides the apply button until a month or year spinner changes again.
     */
    private void getBeatResponseByMonthByYear(final String end_MonthDate, final String start_MonthDate) {
        strLastStartDate = start_MonthDate;
        strLastEndDate = end_MonthDate;
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Employee/GetBeatDiscrepency";
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.setMessage(CRMStringUtil.getString(context, R.string.loading));
            Map<String, String> params = new HashMap<>();
            try {
                params.put("SessionId", SessionUtil.getSessionId(context));
                if(empId != null){
                    params.put("Emp_Id", empId);
                } else {
                    params.put("Emp_Id", SessionUtil.getEmpId(context));
                }
                params.put("GroupName", "All");
                params.put("Area", "BeatDetailsDescrepency");
                params.put("StartDate", start_MonthDate);
                params.put("EndDate", end_MonthDate);
                params.put("Id", "0");
            } catch (Exception e) {
                e.printStackTrace();
            }

            aq.progress(progress).ajax(url, params, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray responseJsonArray, AjaxStatus status) {
                    if (responseJsonArray != null) {
                        beatReportList = ConversionHelper.getBeatAddressReport(responseJsonArray);
                        if (beatReportList.size() > 0){
                            employeeAdapter = new EmployeeAdapter(beatReportList);
                            recyclerView.setAdapter(employeeAdapter);
                            employeeAdapter.notifyDataSetChanged();
                            // Hidden only after rows arrive; an empty result leaves the button
                            // visible so the user can pick another month or year and retry.
                            applyDates.setVisibility(View.GONE);
                        } else {
                            employeeAdapter = new EmployeeAdapter(beatReportList);
                            recyclerView.setAdapter(employeeAdapter);
                            employeeAdapter.notifyDataSetChanged();
                            Toast.makeText(context, "There is no data in this Date..!", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(BeatAddressReport.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(BeatAddressReport.this);
                        }
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    /**
     * Sends the current strfromDate and strtoDate for the given employee id; the parameter hides
     * the empId field, so the field is not read here.
     */
    private void getBeatReportResponse(final String empId) {
        // Records the fields as the last range; on the first call from onCreate that is an empty
        // start and today as the end.
        strLastStartDate = strfromDate;
        strLastEndDate = strtoDate;
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Employee/GetBeatDiscrepency";
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.setMessage(CRMStringUtil.getString(context, R.string.loading));
            Map<String, String> params = new HashMap<>();
            try {
                params.put("SessionId", SessionUtil.getSessionId(context));
                if(empId != null){
                    // The parameter is checked here, not the field, so a null argument falls back
                    // to the session's employee.
                    params.put("Emp_Id", empId);
                } else {
                    params.put("Emp_Id", SessionUtil.getEmpId(context));
                }
                params.put("GroupName", "All");
                params.put("Area", "BeatDetailsDescrepency");
                params.put("StartDate", strfromDate);
                params.put("EndDate", strtoDate);
                params.put("Id", "0");
            } catch (Exception e) {
                e.printStackTrace();
            }

            aq.progress(progress).ajax(url, params, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray responseJsonArray, AjaxStatus status) {
                    if (responseJsonArray != null) {
                        beatReportList = ConversionHelper.getBeatAddressReport(responseJsonArray);
                        // Only a non-empty result installs a new adapter; an empty result keeps
                        // whatever rows were shown before and shows no toast.
                        if (beatReportList.size() > 0){
                            employeeAdapter = new EmployeeAdapter(beatReportList);
                            recyclerView.setAdapter(employeeAdapter);
                            employeeAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(BeatAddressReport.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(BeatAddressReport.this);
                        }
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

/**
 * Sets strtoDate to today in MM/dd/yyyy and requests a range whose start and end are both today.
 */
private void getCurrentDate() {
    Calendar c = GregorianCalendar.getInstance();
    c.setTime(new Date());

    c.add(Calendar.DAY_OF_YEAR, 0);

    Date date = c.getTime();

    // The MM/dd/yyyy pattern with Locale.US matches every other date string sent to the server.
    // The month-ago and year-ago helpers read strtoDate after calling this.
    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    // date.getTime() is a long; SimpleDateFormat formats a Number as milliseconds since the epoch,
    // so this gives the same text as formatting the Date.
    strtoDate = sdf.format(date.getTime());
    // Passing today for both ends asks for a single day's records.
    getBeatReportResponse(strtoDate, strtoDate);
}

    /**
     * Builds a range from seven days ago to today and sends it; both ends are also kept in
     * strfromDate and strtoDate.
     */
    private void getDateOneWeekAgo() {
        //Getting Date Before One Week Ago From Current date
        Calendar c = GregorianCalendar.getInstance();
        c.setTime(new Date());

        // Calendar.add carries across month and year boundaries, so running this early in a month
        // still gives a start date in the previous month.
        c.add(Calendar.DAY_OF_YEAR, -7);

        Date date = c.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strfromDate = sdf.format(date.getTime());
        // The end date is today.
        strtoDate = sdf.format(new Date());
        // End first, start second, matching the order the request method expects.
        getBeatReportResponse(strtoDate, strfromDate);
    }


    /**
     * Sends yesterday as both start and end; the local string is used, so strfromDate and
     * strtoDate keep their previous values.
     */
    private void getDateOneDayAgo() {
        //Getting Date Before One Day Ago From Current date
        Calendar c = GregorianCalendar.getInstance();
        c.setTime(new Date());

        // add with -1 on the first of a month gives the last day of the previous month, and on the
        // first day of the year gives the last day of the previous year.
        c.add(Calendar.DAY_OF_YEAR, -1);

        Date date = c.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String yesterday = sdf.format(date.getTime());
        getBeatReportResponse(yesterday, yesterday);
    }

    private void getDateOneMonthAgo() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -0);
        strfromDate = cal.get(Calendar.MONTH) + "/" + cal.get(Calendar.DAY_OF_MONTH) + "/" + cal.get(Calendar.YEAR);
        // get current date
        getCurrentDate();
        getBeatReportResponse(strtoDate, strfromDate);
    }

    /**
     * Puts the date one year back into strfromDate, then lets getCurrentDate set strtoDate to
     * today before a request is made with both.
     */
    private void getDateOneYearAgo() {
        Calendar cal = Calendar.getInstance();
        // Calendar.add keeps the day of the month where it can; a leap-day start becomes the 28th
        // of February in the year before.
        cal.add(Calendar.YEAR, -1);
        Date date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        strfromDate = sdf.format(date.getTime());
        // get current date
        getCurrentDate();
        getBeatReportResponse(strtoDate, strfromDate);
    }

    /**
     * This moves a month date from the month spinners into the current year, ending on the
     * month's last day when end is true.
     */
    private String toCurrentYear(String monthDate, boolean end) {
        // Starts from now, so the year in the result is always the current year whatever year the
        // input string carries.
        Calendar cal = Calendar.getInstance();
        // Day 1 is set before the month so that changing the month cannot roll over: on the 31st,
        // setting a 30-day month would otherwise move to the next month.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Only the first two characters, the month number, are read; the input's day and year are
        // ignored. A string such as "04/..." gives index 3.
        cal.set(Calendar.MONTH, Integer.parseInt(monthDate.substring(0, 2)) - 1);
        if (end) {
            // getActualMaximum is read after the month is set, so April gives 30 and February
            // gives 28 or 29 depending on the current year.
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        // For an end date this returns the month's last day in this year, and for a start date its
        // first day, both in MM/dd/yyyy.
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(cal.getTime());
    }

    /**
     * Requests the user's team list with only the session id and fills the employee spinner from
     * it.
     */
    private void getAllEmployees() {
        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Employee/GetMyTeam/";
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.setMessage(CRMStringUtil.getString(context, R.string.loading));
            Map<String, String> params = new HashMap<>();
            params.put("SessionId", SessionUtil.getSessionId(context));

            aq.progress(progress).ajax(url, params, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray responseJsonArray, AjaxStatus status) {
                    if (responseJsonArray != null) {
                        // Replaces the list that the employee spinner's positions index into, so
                        // it must hold the records in the order the spinner rows were built from.
                        tagsList = ConversionHelper.getDashboardTagsList(responseJsonArray);
                        // Setting tagsList Data To Spinner
                        if (tagsList.size() > 0) {
                            SpinnerFilling spinnerFilling = new SpinnerFilling();
                            // Fills spEmpName from tagsList and keeps the returned labels in
                            // tagsList1.
                            tagsList1 = spinnerFilling.loadspinner(spEmpName, BeatAddressReport.this, "", tagsList);
                        }
                    } else {
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(BeatAddressReport.this);
                        } else {
                            DialogUtil.showNoConnectionDialog(BeatAddressReport.this);
                        }
                    }
                }
            });
        } else {
            DialogUtil.showNoConnectionDialog(context);
        }
    }

    // Spinner onItemSelected..
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The activity is registered only on the employee spinner, but the id check below still
        // guards against other spinners.
        Spinner spinner = (Spinner) parent;
        // Any exception in the lookup is printed and swallowed, so a bad selection does not crash
        // the screen and simply sends no request.
        try {
            if (spinner.getId() == R.id.spinner_emp_name) {
                // Positions at or past the end of tagsList are ignored, which keeps the index
                // lookups below within range.
                if (position < tagsList.size()) {
                    if (tagsList != null && tagsList.size() > 0) {
                        // Reads the spinner's selected position, not the callback's position
                        // argument, and relies on spinner row i matching tagsList element i.
                        empId = tagsList.get(spEmpName.getSelectedItemPosition()).getId();
                        strEmpName = tagsList.get(spEmpName.getSelectedItemPosition()).getName();
                        // Re-sends the last range for the newly chosen employee; the two-argument
                        // method reads the empId field just set. Before any range has been chosen
                        // this is an empty start and today as the end.
                        getBeatReportResponse(strLastEndDate, strLastStartDate);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow arrives as android.R.id.home and acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // The superclass still receives the item, so any base-class menu handling also runs.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
