package com.eltatia.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.eltatia.R;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMAqueryWay;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import com.eltatia.viewslayout.ButtonPlus;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick, CRMResponseListener {

    private View view;
    private Context context;
    private Activity activity;


    public boolean isWorkingHours;
    private GeneralDao generalDao;


    private LinearLayout grooming_layout;
    private TextView grooming_text;
    private String isRequiredGrooming;
    private String grooming_time;


    private TextView etStartDate, etEndDate;
    private String strStartDate, strEndDate;

    private int mYear;
    private int mMonth;
    private int mDay;

    private long startTimeOnPage;
    /**
     * Selected range: 1 Today, 2 Yesterday, 3 Last 7 Days, 4 Last 15Days, 5 Last 30 Days, 6
     * Customize.
     */
    private int flag;
    private HomeMenuBean taskOfTheDayHomeBean;
    private TextView txtWidget;
    private String strSelectedItem;

    /**
     * Position 0 is the prompt entry; the remaining entries are matched by label in the spinner
     * listener.
     */
    private final String[] filterArray;
    private final BroadcastReceiver mBatInfoReceiver;
    private final BroadcastReceiver adminSettingRefresh;




    private void openWidgetCalendarDialog(final Context context) {
        final  Dialog dialog=new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_calender_widgets);
        dialog.show();
        final   Spinner spinner=(Spinner) dialog.findViewById(R.id.spinner_address_type);
        ArrayAdapter<String> firmSpinnerAdapter =
                new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, filterArray);
        firmSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(firmSpinnerAdapter);
        final  ButtonPlus btnChange=(ButtonPlus) dialog.findViewById(R.id.apply_changes);
        final LinearLayout customLayout=(LinearLayout) dialog.findViewById(R.id.custom_layout);
        etStartDate=(TextView) dialog.findViewById(R.id.start_date);
        etEndDate=(TextView) dialog.findViewById(R.id.end_date);
        etStartDate.setOnClickListener(view -> {
            openDatePickerDialog(flag,context,etStartDate);
        });

        etEndDate.setOnClickListener(view -> {
            // An end date can only be picked once a start date is set.
            if(!CRMStringUtil.isNonEmptyStr(etStartDate)){

                CRMAppUtil.showToast(context,"Please Select Start Date.");
            }else {
                openDatePickerDialog(flag,context,etEndDate);
            }
        });


        // Restores the last applied range. Matching ignores case, and the loop does not stop
        // early, so the last matching entry wins.
        for(int i=0;i<filterArray.length;i++){
            if(SharedPrefManager.getPreferences(context,"LastRange").equalsIgnoreCase(filterArray[i])){
                spinner.setSelection(i);
            }
        }
        // Closing the dialog while the prompt (position 0) is still selected falls back to Today
        // and applies it at once through the apply button's click handler.
        dialog.setOnDismissListener(di -> {
            if(spinner!=null && spinner.getSelectedItemPosition()==0){
                flag=1;
                getCurrentDate(flag);
                customLayout.setVisibility(View.GONE);
                btnChange.performClick();
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                // Position 0 is a prompt, not a range. Choosing it only shows a hint and leaves
                // flag and the dates unchanged.
                if(i==0){
                    CRMAppUtil.showToast(context,R.string.widget_calender);


                }
                else {


                    strSelectedItem =adapterView.getSelectedItem().toString();
                    // Each label must match a filterArray entry ignoring case, including "Last
                    // 15Days" without a space. Any other label leaves flag and the dates as they
                    // were.
                    if (strSelectedItem.equalsIgnoreCase("Today")) {

                        flag = 1;
                        //today
                        getCurrentDate(flag);
                        customLayout.setVisibility(View.GONE);



                    }  else if (strSelectedItem.equalsIgnoreCase("Yesterday")) {

                        flag = 2;
                        //Yesterday
                        getDateOneDayAgo(flag);
                        customLayout.setVisibility(View.GONE);

                    }  else if (strSelectedItem.equalsIgnoreCase("Last 7 Days")) {

                        flag = 3;
                        //Last 7 day
                        getDateOneWeekAgo(flag);
                        customLayout.setVisibility(View.GONE);

                    }  else if (strSelectedItem.equalsIgnoreCase("Last 15Days")) {

                        flag = 4;
                        //Last 15day
                        getDateFifteenDaysAgo(flag);
                        customLayout.setVisibility(View.GONE);

                    }  else if (strSelectedItem.equalsIgnoreCase("Last 30 Days")) {

                        flag = 5;
                        //last 30 day
                        getDateThirtiesDaysAgo(flag);
                        customLayout.setVisibility(View.GONE);

                    }  else if (strSelectedItem.equalsIgnoreCase("Customize")) {

                        flag = 6;
                        customLayout.setVisibility(View.VISIBLE);
                        getCustomData(flag);


                    }

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A visible custom section always means Customize, and the dates are read from the
                // two text fields rather than from the range helpers.
                if(customLayout.getVisibility()==View.VISIBLE){

                    flag=6;
                    strStartDate=etStartDate.getText().toString();
                    strEndDate=etEndDate.getText().toString();

                }
                final ProgressDialog mProgressDialog;

                mProgressDialog = new ProgressDialog(activity);
                mProgressDialog.setMessage("Please wait...");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();



                if (flag==1) {

                    SharedPrefManager.SetPreferences(context, "widgetsRights", "1");
                    SharedPrefManager.SetPreferences(context, "EndDate", strEndDate);
                    // Today is a one-day range, so the end date is stored as both StartDate and
                    // EndDate; getCurrentDate sets only strEndDate, and strStartDate may still
                    // hold an older range.
                    SharedPrefManager.SetPreferences(context, "StartDate", strEndDate);
                    SharedPrefManager.SetPreferences(context, "LastRange", strSelectedItem);
                    getWidgetsData(strEndDate,strEndDate,"Custom");

                    dialog.dismiss();
                    mProgressDialog.dismiss();

                }
                if (flag==2) {

                    SharedPrefManager.SetPreferences(context, "widgetsRights", "1");
                    SharedPrefManager.SetPreferences(context, "EndDate", strEndDate);
                    SharedPrefManager.SetPreferences(context, "StartDate", strStartDate);
                    SharedPrefManager.SetPreferences(context, "LastRange", strSelectedItem);
                    getWidgetsData(strStartDate,strEndDate,"Custom");
                    dialog.dismiss();

                    mProgressDialog.dismiss();

                }

                if (flag==3) {

                    SharedPrefManager.SetPreferences(context, "widgetsRights", "1");
                    SharedPrefManager.SetPreferences(context, "EndDate", strEndDate);
                    SharedPrefManager.SetPreferences(context, "StartDate", strStartDate);
                    SharedPrefManager.SetPreferences(context, "LastRange", strSelectedItem);
                    getWidgetsData(strStartDate,strEndDate,"Custom");
                    dialog.dismiss();

                    mProgressDialog.dismiss();

                }
                if (flag==4) {

                    SharedPrefManager.SetPreferences(context, "widgetsRights", "1");
                    SharedPrefManager.SetPreferences(context,"EndDate",strEndDate);
                    SharedPrefManager.SetPreferences(context, "StartDate", strStartDate);
                    SharedPrefManager.SetPreferences(context, "LastRange", strSelectedItem);
                    getWidgetsData(strStartDate,strEndDate,"Custom");
                    dialog.dismiss();

                    mProgressDialog.dismiss();

                }
                if (flag==5) {

                    SharedPrefManager.SetPreferences(context, "widgetsRights", "1");
                    SharedPrefManager.SetPreferences(context,"EndDate",strEndDate);
                    SharedPrefManager.SetPreferences(context, "StartDate", strStartDate);
                    SharedPrefManager.SetPreferences(context, "LastRange", strSelectedItem);
                    getWidgetsData(strStartDate,strEndDate,"Custom");
                    dialog.dismiss();

                    mProgressDialog.dismiss();

                }
                if (flag == 6) {
                    // The custom range is rejected when either field is empty or still shows its
                    // placeholder text ("Start date" / "End Date", compared ignoring case). The
                    // dialog then stays open, but the progress dialog is still dismissed.
                    if(!CRMStringUtil.isNonEmptyStr(strStartDate) || strStartDate.equalsIgnoreCase("Start date") || !CRMStringUtil.isNonEmptyStr(strEndDate)||strEndDate.equalsIgnoreCase("End Date")){
                        CRMAppUtil.showToast(context,"select date");
                    }else {

                        SharedPrefManager.SetPreferences(context, "widgetsRights", "1");
                        SharedPrefManager.SetPreferences(context, "EndDate", strEndDate);
                        SharedPrefManager.SetPreferences(context, "StartDate", strStartDate);
                        SharedPrefManager.SetPreferences(context, "LastRange", strSelectedItem);
                        getWidgetsData(strStartDate, strEndDate, "Custom");
                        dialog.dismiss();
                    }
                    mProgressDialog.dismiss();
                }


                // The label shows the stored LastRange. After a rejected custom range, that is
                // still the previously applied range.
                if (SharedPrefManager.getPreferences(context,"LastRange")!=null){

                    String get=SharedPrefManager.getPreferences(context,"LastRange");

                    txtWidget.setText(get);

                }


            }
        });

    }

    private void openDatePickerDialog(final int check, Context context, final TextView etDate) {
        final Calendar cal = Calendar.getInstance();
        // Opens on the date already in the field when it parses as MM/dd/yyyy; otherwise it opens
        // on today.
        if (CRMStringUtil.isNonEmptyStr(etDate)){
            Date date = CRMStringUtil.getDateMMDDYYYY(CRMStringUtil.getTextFromView(etDate));
            if (date != null)
                cal.setTime(date);
        }

        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme,
                (view, year, monthOfYear, dayOfMonth) -> {

                    // Calendar.set only records fields and recomputes on the next read, so setting
                    // day before year and month cannot overflow into another month.
                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.MONTH, monthOfYear);


                        etDate.setText(CRMStringUtil.getCurrentDateMMDDYY(cal));



                }, mYear, mMonth, mDay);
        // Future dates cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
    }

    private void getDateOneWeekAgo(int flag) {

        Calendar czero = GregorianCalendar.getInstance();
        czero.setTime(new Date());
        czero.add(Calendar.DAY_OF_YEAR, 0);
        Date today = czero.getTime();

        Calendar cOld = GregorianCalendar.getInstance();

        cOld.setTime(new Date());
        // Going back 6 days gives 7 calendar days counting today; on the 20th the range starts on
        // the 14th. Adding to DAY_OF_YEAR also carries across month and year boundaries.
        cOld.add(Calendar.DAY_OF_YEAR, -6);
        Date old = cOld.getTime();

        // Locale.US keeps the digits and separators fixed whatever the device locale, so stored
        // dates read back the same way.
        SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String startDate = dt.format(old.getTime());
        String endDate = dt.format(today.getTime());

        // The range strings and the StartDate/EndDate preferences change only when flag is 3; the
        // dates are computed either way.
        if (flag == 3) {

            strStartDate=startDate;
            strEndDate=endDate;

            SharedPrefManager.SetPreferences(context, "EndDate", endDate);
            SharedPrefManager.SetPreferences(context, "StartDate", startDate);
        }

    }

    private void getCustomData(int flag) {

       String strSstartDate= SharedPrefManager.getPreferences(context,"StartDate");
            // A stored "0" or empty value is skipped, so the field keeps its placeholder text.
            if (CRMStringUtil.isNonEmptyStr(strSstartDate) && !strSstartDate.equalsIgnoreCase("0")) {
                etStartDate.setText(strSstartDate);
            }
           String strEndDate= SharedPrefManager.getPreferences(context,"EndDate");

            if (CRMStringUtil.isNonEmptyStr(strEndDate) && !strEndDate.equalsIgnoreCase("0")) {
                etEndDate.setText(strEndDate);
            }
        }

    private void getDateFifteenDaysAgo(int flag) {

        Calendar czero = GregorianCalendar.getInstance();
        czero.setTime(new Date());
        czero.add(Calendar.DAY_OF_YEAR, 0);
        Date today = czero.getTime();

        Calendar cOld = GregorianCalendar.getInstance();

        cOld.setTime(new Date());
        // Going back 15 days gives 16 calendar days counting today; on the 20th the range starts
        // on the 5th.
        cOld.add(Calendar.DAY_OF_YEAR, -15);
        Date old = cOld.getTime();

        SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String startDate = dt.format(old.getTime());
        String endDate = dt.format(today.getTime());

        if (flag == 4) {

            strStartDate=startDate;
            strEndDate=endDate;

            SharedPrefManager.SetPreferences(context, "EndDate", endDate);
            SharedPrefManager.SetPreferences(context, "StartDate", startDate);
        }
    }

    private void getDateThirtiesDaysAgo(int flag) {

        Calendar czero = GregorianCalendar.getInstance();
        czero.setTime(new Date());
        czero.add(Calendar.DAY_OF_YEAR, 0);
        Date today = czero.getTime();

        Calendar cOld = GregorianCalendar.getInstance();

        cOld.setTime(new Date());
        // Going back 30 days gives 31 calendar days counting today.
        cOld.add(Calendar.DAY_OF_YEAR, -30);
        Date old = cOld.getTime();

        SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String startDate = dt.format(old.getTime());
        String endDate = dt.format(today.getTime());

        if (flag == 5) {

            strStartDate=startDate;
            strEndDate=endDate;

            SharedPrefManager.SetPreferences(context, "EndDate", endDate);
            SharedPrefManager.SetPreferences(context, "StartDate", startDate);
        }
    }

    private void getDateOneDayAgo(int flag) {

        Calendar czero = GregorianCalendar.getInstance();
        czero.setTime(new Date());
        czero.add(Calendar.DAY_OF_YEAR, 0);
        czero.getTime();

        Calendar cOld = GregorianCalendar.getInstance();

        cOld.setTime(new Date());
        cOld.add(Calendar.DAY_OF_YEAR, -1);
        Date old = cOld.getTime();

        SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String endDate1 = dt.format(old.getTime());


        if (flag == 2) {

            // Yesterday is a one-day range: start and end are the same date.
            strStartDate=endDate1;
            strEndDate=endDate1;

            SharedPrefManager.SetPreferences(context, "EndDate", endDate1);
            SharedPrefManager.SetPreferences(context, "StartDate", strStartDate);
        }
    }
    private void getCurrentDate(int flag) {

        Calendar czero = GregorianCalendar.getInstance();
        czero.setTime(new Date());
        czero.add(Calendar.DAY_OF_YEAR, 0);
        Date today = czero.getTime();

        SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        String endDate1 = dt.format(today.getTime());

        if (flag == 1) {

            strEndDate=endDate1;

        }

            // Both preferences are written whatever flag is, using the current strEndDate.
            SharedPrefManager.SetPreferences(context, "StartDate", strEndDate);
            SharedPrefManager.SetPreferences(context, "EndDate", strEndDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isVisible()){
            // The page start time is taken only when the fragment is visible.
            startTimeOnPage = Calendar.getInstance().getTimeInMillis();
        }
        ApiCallList(false);

        if (DialogUtil.checkInternetConnection(context)) {
            try {
                CRMAqueryWay.checkIssueActive(context, getActivity());
                // Travel plan data is fetched only once the task-of-the-day item exists, and only
                // when online. Failures are logged and do not stop the rest of onResume.
                if(taskOfTheDayHomeBean!=null) {
                    CRMAqueryWay.getTravelPlanData(context, this);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        if(isWorkingHours){
            String getSharedPrefGroom = SharedPrefManager.getPreferences(context, "isGroomingTake");
            // The grooming prompt appears only when no grooming was recorded for the current
            // working day and grooming_required is "1".
            if (!getSharedPrefGroom.equalsIgnoreCase(CRMStringUtil.getGroomingTodayMMddyyyy(SessionUtil.getWorkingOnTime(context)))) {
                if (CRMStringUtil.isNonEmptyStr(isRequiredGrooming) && isRequiredGrooming.equalsIgnoreCase("1")) {
                    grooming_layout.setVisibility(View.VISIBLE);
                    Date date = new Date();
                    long timecompare = CRMStringUtil
                            .timecompare(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS", Locale.ENGLISH).format(date), SessionUtil.getWorkingOnTime(context));
                    try {
                        // The prompt switches to pending once the elapsed value exceeds
                        // grooming_time. A non-numeric grooming_time is caught, so the prompt
                        // keeps its default text.
                        if (CRMStringUtil.isNonEmptyStr(grooming_time) && timecompare > Integer.parseInt(grooming_time)) {
                            grooming_text.setText(R.string.grooming_pic_pending);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The guide runs only when guideHome is "1" and guideHomefirst is still "0".
        if (SharedPrefManager.getPreferences(context, "guideHome").equalsIgnoreCase("1")) {
            if (SharedPrefManager.getPreferences(context, "guideHomefirst").equalsIgnoreCase("0")) {
                guideView();
            }
        }



        setUpWorkingHoursOnOff();




            try {

                IntentFilter iFilter = new IntentFilter();
                iFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
                // battery state as soon as it is registered.
                context.registerReceiver(mBatInfoReceiver, iFilter);
                LocalBroadcastManager.getInstance(context).registerReceiver(adminSettingRefresh,new IntentFilter("com.sync.group"));
            }catch (Exception e){
                e.printStackTrace();
            }



            // "0" means no TimeStamp has been stored, so there is nothing to compare against.
            if(!SharedPrefManager.getPreferences(context,"TimeStamp").equalsIgnoreCase("0")) {



                String strTimeStamp = SharedPrefManager.getPreferences(context, "TimeStamp");
                // The current time is formatted and parsed with the same minute-precision pattern
                // as the stored TimeStamp, so both dates lose their seconds before the difference
                // is taken.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a");


             String currentTime =   dateFormat.format(new Date());
                Date dateOne = null;
                try {
                    dateOne = (Date)dateFormat.parse(strTimeStamp);
                    Date DateTow= dateFormat.parse(currentTime);
                    printDifference(dateOne,DateTow);
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }


        // TAG_THEME remembers the last applied theme, so the body is rebuilt only once per change,
        // and only when the RetailerApp admin flag is absent.
        if(!SharedPrefManager.TAG_THEME.equalsIgnoreCase(SharedPrefManager.getPreferences(context, "ThemeType"))) {


            SharedPrefManager.TAG_THEME = SharedPrefManager.getPreferences(context, "ThemeType");
            if(generalDao.getAdminSettingFlag("RetailerApp")==null) {
                setbody(view);
            }

        }

        // The notification count is refreshed on every resume.
        CRMAppUtil.startSyncDataDownloadService(context, "NOTIFICATION_COUNT");
    }




}
