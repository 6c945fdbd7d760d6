/*
 * Shows the user's calendar with events for a range from the start of the previous month to the
 * end of the next month. It also offers optional celebration, leave and travel rows that open
 * pages in a web view. onCreate reads admin settings from the Room database to decide which rows
 * appear and what they are called. It then fills the calendar from a cached event list, or from a
 * POST to the server when no cache exists. The refresh button always refetches and overwrites the
 * cache. themeSetting recolours the toolbar and the rows from the stored themeColor setting, both
 * on creation and on every resume.
 */
package com.eltatia.calender;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.desai.vatsal.mydynamiccalendar.MyDynamicCalendar;
import com.desai.vatsal.mydynamiccalendar.OnDateClickListener;
import com.eltatia.R;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.bean.CalendarBean;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarActivity extends MassistBaseActivity {
    /**
     * Events are added to this view only after deleteAllEvent. Each batch must be followed by
     * showMonthViewWithBelowEvents for the added events to be laid out.
     */
    private MyDynamicCalendar myCalendar;
    private CRMAQuery aq;
    /**
     * Holds the most recently loaded events. It is replaced as a whole by each cache read or
     * server response, never merged.
     */
    private List<CalendarBean> calendarBeanArrayList = new ArrayList<>();
    private ImageView referesh;
    private Context context;
    /**
     * strStartDate and strEndDate hold the request range in dd-MM-yyyy form. The flag fields hold
     * admin setting values, and a row is shown only when its flag equals "1", ignoring case.
     */
    private String strStartDate, strEndDate, isLeaveVisiblePopup, isTravelVisiblePopup,
            iscelebrationVisible, celebrationDisplayName, strLeaveDisplayName, strTravelDisplayName;
    /**
     * Holds the last value read from the themeColor admin setting. It starts at "0", the default
     * theme.
     */
    private String themeColor = "0";
    private GeneralDao generalDao;
    private TextView celebration, leave, travel;
    private LinearLayout ll_celebration, ll_leave, ll_leave_travel, ll_travel;

    @Override
    protected void onResume() {
        // themeSetting runs here as well as at the end of onCreate, so on first start it runs
        // twice. On return from a web view it restores the row backgrounds that the click handlers
        // turned blue.
        super.onResume();
        themeSetting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_calendar);
        // Must run before getEventsList, because the server request sends strStartDate and
        // strEndDate.
        getDateThreeMonths();
        // context has to be set before getRequiredFields, which opens the database through this
        // field rather than through this.
        context = this;
        generalDao = CRMGoogleRoomDatabase.getInstance(this).generalDao();

        getRequiredFields();
        tool_bar = findViewById(R.id.tool_bar);
        aq = new CRMAQuery(this);
        ((TextView) tool_bar.findViewById(R.id.title)).setText("Calendar");
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Change Back arrow color
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);


        referesh = findViewById(R.id.refresh);

        ll_celebration = findViewById(R.id.ll_celebration);
        celebration = findViewById(R.id.celebration);
        ll_leave = findViewById(R.id.ll_leave);
        ll_travel = findViewById(R.id.ll_travel);

        leave = findViewById(R.id.leave);
        travel = findViewById(R.id.travel);

        // This is looked up by the same id as ll_leave, so hiding it below hides the leave row
        // itself.
        ll_leave_travel = findViewById(R.id.ll_leave);

        // Hides the row only when both flags are present and neither is "1". A null flag leaves
        // the layout's own visibility in place.
        if (isTravelVisiblePopup != null && !isTravelVisiblePopup.equalsIgnoreCase("1") &&
                isLeaveVisiblePopup != null && !isLeaveVisiblePopup.equalsIgnoreCase("1")) {
            ll_leave_travel.setVisibility(View.GONE);
        }
        if (isTravelVisiblePopup != null && isTravelVisiblePopup.equalsIgnoreCase("1")) {
            ll_travel.setVisibility(View.VISIBLE);
            travel.setText(strTravelDisplayName);
        }
        if (isLeaveVisiblePopup != null && isLeaveVisiblePopup.equalsIgnoreCase("1")) {
            ll_leave.setVisibility(View.VISIBLE);
            leave.setText(strLeaveDisplayName);
        }

        if (iscelebrationVisible != null && iscelebrationVisible.equalsIgnoreCase("1")) {
            ll_celebration.setVisibility(View.VISIBLE);
            celebration.setText(celebrationDisplayName);
        }

        myCalendar = findViewById(R.id.myCalendar);
        // If we want to reuse this calendar, this method will delete all
        myCalendar.deleteAllEvent();

        // When a cache exists, events are added synchronously here. Otherwise they arrive later in
        // the network callback, which redraws the calendar itself.
        getEventsList();
        // after add, call this method.
        myCalendar.showMonthViewWithBelowEvents();

        myCalendar.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onClick(Date date) {
            }

            @Override
            public void onLongClick(Date date) {
            }
        });

        ll_celebration.setOnClickListener(view -> {
            try {
                // The blue background stays until onResume calls themeSetting and resets it.
                ll_celebration.setBackgroundResource(R.color.blue);
                CRMAppUtil.openVerticalWebViewActivity(context, strUrlcelebration("celebration"), celebrationDisplayName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        ll_travel.setOnClickListener(view -> {
            try {
                ll_travel.setBackgroundResource(R.color.blue);
                // The travel page URL carries today's date from
                // CRMStringUtil.getCurrentDateMMDDYY, so it opens on the current day.
                CRMAppUtil.openVerticalWebViewActivity(context, strUrlTravel("travel"), strTravelDisplayName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        ll_leave.setOnClickListener(view -> {
            try {
                ll_leave.setBackgroundResource(R.color.blue);
                CRMAppUtil.openVerticalWebViewActivity(context, strUrl("leave"), strLeaveDisplayName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        referesh.setOnClickListener(view -> {
            // Events are cleared before the connection check. With no connection, the calendar is
            // left empty and the no-connection dialog is shown.
            myCalendar.deleteAllEvent();
            if (DialogUtil.checkInternetConnection(context)) {
                getEventsListRefresh();
            } else {
                DialogUtil.showNoConnectionDialog(context);
            }
        });

        // Colours are given as hex strings. An eight-digit value such as "#CCD6EAF8" puts alpha
        // first, here CC, which is about 80 percent opacity.
        myCalendar.setCalendarBackgroundColor("#FFFFFF");
        myCalendar.setHeaderBackgroundColor("#CCD6EAF8");
        myCalendar.setHeaderTextColor("#287DB6");
        myCalendar.setNextPreviousIndicatorColor("#287DB6");
        myCalendar.setWeekDayLayoutBackgroundColor("#FFFFFF");
        myCalendar.setWeekDayLayoutTextColor("#000000");
        myCalendar.setExtraDatesOfMonthBackgroundColor("#FFFFFF");
        myCalendar.setExtraDatesOfMonthTextColor("#DDDDDD");
        myCalendar.setDatesOfMonthBackgroundColor("#FFFFFF");
        myCalendar.setDatesOfMonthTextColor("#212121");
        myCalendar.setCurrentDateTextColor("#287DB6");
        myCalendar.setEventCellBackgroundColor("#DAE4EA");
        myCalendar.setEventCellTextColor("#287DB6");
        myCalendar.setBelowMonthEventTextColor("#287DB6");
        myCalendar.setBelowMonthEventDividerColor("#B6B6B6");

        myCalendar.setHolidayCellBackgroundColor("#FFFFFF");
        myCalendar.setHolidayCellTextColor("#212121");
        myCalendar.setHolidayCellClickable(true);

        themeSetting();
    }

    /**
     * Picks colours from the themeColor setting. "0" and any unknown or null value use the default
     * primary colours. Values "2" and "3" give the same look. Values "4" to "7" also recolour the
     * status bar. For example, "5" gives indo_header on the toolbar and all three rows, the
     * AppThemeINDO style and the indo_statusbar status bar.
     */
    private void themeSetting() {
        AdminSetting adminSettingTheme = generalDao.getAdminSettingFlag("themeColor");

        // With no themeColor row at all, the else branch applies the same default as "0".
        if (adminSettingTheme != null) {
            themeColor = adminSettingTheme.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                ll_travel.setBackgroundResource(R.color.colorPrimaryDark);
                ll_leave.setBackgroundResource(R.color.colorPrimaryDark);
                ll_celebration.setBackgroundResource(R.color.colorPrimaryDark);
                context.setTheme(R.style.AppTheme);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                ll_travel.setBackgroundResource(R.color.rsm_bg);
                ll_leave.setBackgroundResource(R.color.rsm_bg);
                ll_celebration.setBackgroundResource(R.color.rsm_bg);
                context.setTheme(R.style.AppThemeRSM);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                ll_travel.setBackgroundResource(R.color.ba_bg);
                ll_leave.setBackgroundResource(R.color.ba_bg);
                ll_celebration.setBackgroundResource(R.color.ba_bg);
                context.setTheme(R.style.AppThemeBA);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                ll_travel.setBackgroundResource(R.color.ba_bg);

                ll_leave.setBackgroundResource(R.color.ba_bg);
                ll_celebration.setBackgroundResource(R.color.ba_bg);
                context.setTheme(R.style.AppThemeBA);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                ll_travel.setBackgroundResource(R.color.brown_header);

                ll_leave.setBackgroundResource(R.color.brown_header);
                ll_celebration.setBackgroundResource(R.color.brown_header);
                context.setTheme(R.style.AppThemeZBM);
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar,
                        this, CalendarActivity.this);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(CalendarActivity.this,
                        R.color.indo_header));
                ll_travel.setBackgroundResource(R.color.indo_header);

                ll_leave.setBackgroundResource(R.color.indo_header);
                ll_celebration.setBackgroundResource(R.color.indo_header);
                context.setTheme(R.style.AppThemeINDO);
                CRMAppUtil.setStatusBarColor(R.color.indo_statusbar,
                        this, CalendarActivity.this);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(CalendarActivity.this,
                        R.color.fnp_header));
                ll_travel.setBackgroundResource(R.color.fnp_header);

                ll_leave.setBackgroundResource(R.color.fnp_header);
                ll_celebration.setBackgroundResource(R.color.fnp_header);
                context.setTheme(R.style.AppThemeFNP);
                // Theme "6" sets the status bar to brown_statusbar, the same colour as theme "4".
                CRMAppUtil.setStatusBarColor(R.color.brown_statusbar,
                        this, CalendarActivity.this);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(CalendarActivity.this,
                        R.color.red_header));
                ll_travel.setBackgroundResource(R.color.red_header);

                ll_leave.setBackgroundResource(R.color.red_header);
                ll_celebration.setBackgroundResource(R.color.red_header);
                context.setTheme(R.style.AppThemeRED);
                CRMAppUtil.setStatusBarColor(R.color.red_statusbar,
                        this, CalendarActivity.this);
            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                ll_travel.setBackgroundResource(R.color.colorPrimaryDark);
                ll_leave.setBackgroundResource(R.color.colorPrimaryDark);
                ll_celebration.setBackgroundResource(R.color.colorPrimaryDark);
                context.setTheme(R.style.AppTheme);
            }

        } else {
            tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            ll_travel.setBackgroundResource(R.color.colorPrimaryDark);
            ll_leave.setBackgroundResource(R.color.colorPrimaryDark);
            ll_celebration.setBackgroundResource(R.color.colorPrimaryDark);
            context.setTheme(R.style.AppTheme);
        }
    }

    /**
     * Builds the leave page URL with the session id as tokenkey and the module code as _type. For
     * "leave" the tail is LeaveApply.html?tokenkey=<session id>&_type=leave.
     */
    private String strUrl(String strModuleCode) {
        String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/LeaveApply.html" + "?tokenkey=" +
                SessionUtil.getSessionId(context) + "&_type=" + strModuleCode;
        return url;
    }

    private String strUrlTravel(String strModuleCode) {
        String url = URLConstants.WEB_VIEW_BASE_URL + "/externalreport/journeyplan.html" + "?tokenkey=" +
                SessionUtil.getSessionId(context) + "&&date=" + CRMStringUtil.getCurrentDateMMDDYY();
        return url;
    }

    private String strUrlcelebration(String strModuleCode) {
        // Only the session id is sent, so the page has to resolve the user from the token alone.
        String url = URLConstants.WEB_VIEW_BASE_URL + "/ExternalReport/celebration.html" + "?tokenkey=" +
                SessionUtil.getSessionId(context);
        return url;
    }

    // Reload the calendar events from the server
    private void getEventsListRefresh() {

        if (DialogUtil.checkInternetConnection(context)) {
            String url = URLConstants.BASE_URL + "Calendar/GetMyCalendar";

            final ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot dismiss the spinner while the request is in
            // flight. AQuery's progress hooks it to the call.
            progressDialog.setCancelable(false);

            progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

            JSONObject json = new JSONObject();
            try {
                json.put("SessionId", SessionUtil.getSessionId(CalendarActivity.this));
                json.put("StartDate", strStartDate);
                json.put("EndDate", strEndDate);
                // "All" asks for every event type in the range.
                json.put("Event", "All");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((AQuery) aq.progress(progressDialog)).post(url, json, JSONArray.class, new AjaxCallback<JSONArray>() {
                @Override
                public void callback(String url, JSONArray json, AjaxStatus status) {
                    if (json != null) {

                        // The cast on the next line needs ConversionHelper to return an ArrayList.
                        // Any other List type would throw ClassCastException there.
                        calendarBeanArrayList = ConversionHelper.getCalendarsList(json);
                        SessionUtil.addCalenderClientListOffline(context, (ArrayList<CalendarBean>) calendarBeanArrayList);

                        for (int i = 0; i < calendarBeanArrayList.size(); i++) {
                            CalendarBean calendarBean = calendarBeanArrayList.get(i);

                            String strSubject = calendarBean.getTitle();
                            // The bean's start and end values are passed as the second and third
                            // arguments of addEvent, which this code treats as type and colour.
                            String strType = calendarBean.getStart();
                            String strColor = calendarBean.getEnd();
                            String strDate = calendarBean.getStartDate();

                            // A new formatter is built per event because applyPattern below
                            // changes it in place. Reusing one would parse the next date with the
                            // wrong pattern.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            Date date = null;
                            try {
                                date = sdf.parse(strDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                                // An event with an unparsable date is skipped, and the rest still
                                // load.
                                continue;
                            }
                            // Converts the server's yyyy-MM-dd date to the dd-MM-yyyy form passed
                            // to addEvent. For example, the 5th of March goes from YYYY-03-05 to
                            // 05-03-YYYY.
                            sdf.applyPattern("dd-MM-yyyy");
                            myCalendar.addEvent(sdf.format(date), strType, strColor, strSubject);
                        }
                        // after add, call this method.
                        myCalendar.showMonthViewWithBelowEvents();
                    } else {
                        // Only status code -101 shows a dialog. Any other failure with a null body
                        // leaves the calendar as it is, with no message.
                        if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                            DialogUtil.showSlowConnectionDialog(CalendarActivity.this);
                        }
                    }
                }
            });
        }
    }

    //Load the calendar
    private void getEventsList() {

        List<CalendarBean> onAddEventList = SessionUtil.getCalenderClientListOffline(context);
        if (onAddEventList != null) {
            // Reads the cache a second time. The result is the same list source as the check
            // above.
            onAddEventList = SessionUtil.getCalenderClientListOffline(context);
            calendarBeanArrayList = onAddEventList;

            // The redraw call sits inside this check, so an empty cache never calls
            // showMonthViewWithBelowEvents from here.
            if (calendarBeanArrayList != null && calendarBeanArrayList.size() > 0) {
                for (int i = 0; i < calendarBeanArrayList.size(); i++) {
                    CalendarBean calendarBean = calendarBeanArrayList.get(i);

                    String strSubject = calendarBean.getTitle();
                    String strType = calendarBean.getStart();
                    String strColor = calendarBean.getEnd();
                    String strDate = calendarBean.getStartDate();

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    Date date = null;
                    try {
                        date = sdf.parse(strDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        continue;
                    }
                    sdf.applyPattern("dd-MM-yyyy");
                    myCalendar.addEvent(sdf.format(date), strType, strColor, strSubject);
                }
                // after add, call this method.
                myCalendar.showMonthViewWithBelowEvents();
            }
        } else {
            // Runs only when no cache has ever been saved. The response below is written to the
            // cache, so later openings use it.
            if (DialogUtil.checkInternetConnection(context)) {
                String url = URLConstants.BASE_URL + "Calendar/GetMyCalendar";

                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);

                progressDialog.setMessage(CRMStringUtil.getString(context, R.string.loading));

                JSONObject json = new JSONObject();
                try {
                    json.put("SessionId", SessionUtil.getSessionId(CalendarActivity.this));
                    json.put("StartDate", strStartDate);
                    json.put("EndDate", strEndDate);
                    json.put("Event", "All");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((AQuery) aq.progress(progressDialog)).post(url, json, JSONArray.class, new AjaxCallback<JSONArray>() {
                    @Override
                    public void callback(String url, JSONArray json, AjaxStatus status) {
                        if (json != null) {

                            calendarBeanArrayList = ConversionHelper.getCalendarsList(json);
                            // Saving before the loop means the cache holds every event, including
                            // any whose date fails to parse below.
                            SessionUtil.addCalenderClientListOffline(context, (ArrayList<CalendarBean>) calendarBeanArrayList);
                            for (int i = 0; i < calendarBeanArrayList.size(); i++) {
                                CalendarBean calendarBean = calendarBeanArrayList.get(i);

                                String strSubject = calendarBean.getTitle();
                                String strType = calendarBean.getStart();
                                String strColor = calendarBean.getEnd();
                                String strDate = calendarBean.getStartDate();

                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                Date date = null;
                                try {
                                    // The same yyyy-MM-dd parsing as the cached path. The
                                    // dd-MM-yyyy pattern is applied only after a parse succeeds.
                                    date = sdf.parse(strDate);
                                } catch (ParseException e) {
                                    // unparsable dates are ignored here
                                    continue;
                                }
                                sdf.applyPattern("dd-MM-yyyy");
                                myCalendar.addEvent(sdf.format(date), strType, strColor, strSubject);
                            }
                            // after add, call this method.
                            myCalendar.showMonthViewWithBelowEvents();
                        } else {
                            // A null body with any other status code leaves the calendar empty and
                            // shows no message.
                            if (status.getCode() == AjaxStatus.NETWORK_ERROR) {
                                DialogUtil.showSlowConnectionDialog(CalendarActivity.this);
                            }
                        }
                    }
                });
            } else {
                // With no cache and no connection, nothing is loaded and the calendar stays empty.
                DialogUtil.showNoConnectionDialog(CalendarActivity.this);
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the toolbar shows only the up arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Finishes the activity on the up arrow. Control then falls into default and on to the
            // superclass call.
            case android.R.id.home:
                finish();
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    //Get the range from the start of the previous month to the end of the next month
    private void getDateThreeMonths() {
        // For a current month M, the range runs from day 1 of M-1 to the last day of M+1. If M is
        // May, that is 1 April to 30 June.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        // getActualMinimum gives the first day of the month, which is 1.
        cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        Date fromDate = cal.getTime();
        // This end of the previous month is computed but not placed in the range.
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        Date fromToDate = cal.getTime();

        Calendar calNext = Calendar.getInstance();
        // Built from a fresh instance, so the earlier minus-one-month shift does not carry over.
        calNext.add(Calendar.MONTH, 1);
        calNext.set(Calendar.DATE, calNext.getActualMinimum(Calendar.DAY_OF_MONTH));
        Date aDateNext = calNext.getTime();

        // getActualMaximum follows the month's length, for example 28 or 29 for February and 31
        // for July.
        calNext.set(Calendar.DATE, calNext.getActualMaximum(Calendar.DATE));
        Date aToDateNext = calNext.getTime();

        // Locale.US keeps the digits ASCII whatever the device language, so the server gets a
        // fixed dd-MM-yyyy form.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        strStartDate = sdf.format(fromDate.getTime());
        strEndDate = sdf.format(aToDateNext.getTime());
    }

    /**
     * Loads the leave and celebration visibility flags and display names. A missing setting leaves
     * its fields null, and the onCreate checks then treat that row as not enabled.
     */
    protected void getRequiredFields() {
        // Uses a local DAO from the context field, so context must already be set when this runs.
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        AdminSetting adminisVisibleApplyLeave_PopUp = generalDao.getAdminSettingFlag("ApplyLeaves");
        AdminSetting adminiscelebrationVisible = generalDao.getAdminSettingFlag("Celebration");

        if (adminisVisibleApplyLeave_PopUp != null) {
            isLeaveVisiblePopup = adminisVisibleApplyLeave_PopUp.getIsVisible();
            strLeaveDisplayName = adminisVisibleApplyLeave_PopUp.getDisplayName();
        }

        if (adminiscelebrationVisible != null) {
            iscelebrationVisible = adminiscelebrationVisible.getIsVisible();
            celebrationDisplayName = adminiscelebrationVisible.getDisplayName();
        }
    }
}
