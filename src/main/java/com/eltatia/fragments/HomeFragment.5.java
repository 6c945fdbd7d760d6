package com.eltatia.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.eltatia.R;
import com.eltatia.activities.MainActivity;
import com.eltatia.bean.GuideViewEntity;
import com.eltatia.bean.WidgetsBean;
import com.eltatia.common.CRMApplicationHelper;
import com.eltatia.common.ConversionHelper;
import com.eltatia.common.URLConstants;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.guideView.CRMGuideViewUtil;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.CRMVolleyRequestUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONObject;

/**
 * Home screen fragment. It shows the dashboard widgets for the chosen date range and, when
 * enabled, the MTD widgets. It also runs the first-visit walkthrough and receives network results
 * through CRMResponseListener.
 */
public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick, CRMResponseListener {

    private List<WidgetsBean> widgetList;
    private List<WidgetsBean> mtdWidgetList;

    private Context context;
    private Activity activity;
    private LinearLayout calendar_layout, report_layout;
    private TextView notification, approval, txtWidget,
            setting_layout;
    private ImageView help;
    public SwitchCompat on_off;
    private String strCurrentDate;
    private RecyclerView widgetsRecyclerview, mtdWidgetsRecyclerview;
    private WidgetAdapter widgetAdapter;
    private MTDWidgetAdapter mtdWidgetAdapter;
    private RelativeLayout widget_top, mtd_widget_top,profileLayout;
    /**
     * Starts empty and is replaced from the "WidgetsType" preference each time widgets are shown.
     */
    private String widgetsType = "";
    /**
     * Only "1" (any case) enables loading of the MTD widgets.
     */
    private String getIsRequiredMTDWidgets;
    /**
     * Holds 1 after a refresh for "Today" and 2 after a refresh for "Yesterday".
     */
    private int flag;
    private ImageView refreshWidget;
    private View workingHoursLayout;
    /**
     * Shows the feature walkthrough once. It runs only while "guideHome" is "1" and resets it to
     * "0" after starting. Steps play in the order they are added to the list.
     */
    private void guideView() {
        if (SharedPrefManager.getPreferences(context, "guideHome").equalsIgnoreCase("1")) {

            List<GuideViewEntity> guideViewList = new ArrayList<>();
            GuideViewEntity guideHome = new GuideViewEntity();
            guideHome.setTargetId(R.id.profile_linear_layout);
            guideHome.setTargetView(profileLayout);
            guideHome.setTitle(getResources().getString(R.string.guide_profile));
            guideHome.setDescription(getResources().getString(R.string.guide_profile_desc_home));
            guideViewList.add(guideHome);

            // The working-hours step is added only when its row is visible, so the guide never
            // points at a hidden view.
            if(workingHoursLayout.getVisibility() == View.VISIBLE) {
                GuideViewEntity guideWorkingHr = new GuideViewEntity();
                guideWorkingHr.setTargetId(R.id.toogle_btn);
                guideWorkingHr.setTargetView(on_off);
                guideWorkingHr.setTitle(getResources().getString(R.string.guide_working_hrs));
                guideWorkingHr.setDescription(getResources().getString(R.string.giude_working_hrs_desc));
                guideViewList.add(guideWorkingHr);
            }

            GuideViewEntity guideNotification = new GuideViewEntity();
            guideNotification.setTargetId(R.id.notification);
            guideNotification.setTargetView(notification);
            guideNotification.setTitle(getResources().getString(R.string.guide_notification));
            guideNotification.setDescription(getResources().getString(R.string.guide_desc_notification_home));
            guideViewList.add(guideNotification);

            GuideViewEntity approvalSection = new GuideViewEntity();
            approvalSection.setTargetId(R.id.approval);
            approvalSection.setTargetView(approval);
            approvalSection.setTitle(getResources().getString(R.string.guide_approvel));
            approvalSection.setDescription(getResources().getString(R.string.guide_approvel_desc_home));
            guideViewList.add(approvalSection);


            GuideViewEntity settingSection = new GuideViewEntity();
            settingSection.setTargetId(R.id.setting_layout);
            settingSection.setTargetView(setting_layout);
            settingSection.setTitle(getResources().getString(R.string.guide_setting));
            settingSection.setDescription(getResources().getString(R.string.guide_desc_setting_home));
            guideViewList.add(settingSection);

            GuideViewEntity reportSection = new GuideViewEntity();
            reportSection.setTargetId(R.id.report_layout);
            reportSection.setTargetView(report_layout);
            reportSection.setTitle(getResources().getString(R.string.guide_report));
            reportSection.setDescription(getResources().getString(R.string.guide_report_home));
            guideViewList.add(reportSection);



            GuideViewEntity calenderSection = new GuideViewEntity();
            calenderSection.setTargetId(R.id.calendar_layout);
            calenderSection.setTargetView(calendar_layout);
            calenderSection.setTitle(getResources().getString(R.string.guide_calender));
            calenderSection.setDescription(getResources().getString(R.string.guide_calendrer));
            guideViewList.add(calenderSection);

            GuideViewEntity guideRefJoin = new GuideViewEntity();
            guideRefJoin.setTargetId(R.id.refresh);
            guideRefJoin.setTargetView(refreshWidget);
            guideRefJoin.setTitle(getResources().getString(R.string.guide_refresh));
            guideRefJoin.setDescription(getResources().getString(R.string.guide_ref_desc_home));
            guideViewList.add(guideRefJoin);

            GuideViewEntity guideHelp = new GuideViewEntity();
            guideHelp.setTargetId(R.id.help);
            guideHelp.setTargetView(help);
            guideHelp.setTitle(getResources().getString(R.string.home_help));
            guideHelp.setDescription(getResources().getString(R.string.home_help_desc));
            guideViewList.add(guideHelp);



            GuideViewEntity guideHomeTab = new GuideViewEntity();
            guideHomeTab.setTargetId(R.id.navigation_home);
            // The bottom-navigation targets are looked up through MainActivity.navigation, so that
            // view must already be inflated before the guide runs.
            guideHomeTab.setTargetView(MainActivity.navigation.findViewById(R.id.navigation_home));
            guideHomeTab.setTitle(getString(R.string.home));
            guideHomeTab.setDescription(getString(R.string.home_guide));
            guideViewList.add(guideHomeTab);

            GuideViewEntity guideMyData = new GuideViewEntity();
            guideMyData.setTargetId(R.id.navigation_myData);
            guideMyData.setTargetView(MainActivity.navigation.findViewById(R.id.navigation_myData));
            guideMyData.setTitle(getString(R.string.my_data));
            guideMyData.setDescription(getString(R.string.guide_mydata));
            guideViewList.add(guideMyData);


            GuideViewEntity schedule = new GuideViewEntity();
            schedule.setTargetId(R.id.navigation_today_schedule);
            schedule.setTargetView(MainActivity.navigation.findViewById(R.id.navigation_today_schedule));
            schedule.setTitle(getString(R.string.schedule));
            schedule.setDescription(getString(R.string.guide_schedule));
            guideViewList.add(schedule);

            GuideViewEntity dashboard = new GuideViewEntity();
            dashboard.setTargetId(R.id.navigation_dashboard);
            dashboard.setTargetView(MainActivity.navigation.findViewById(R.id.navigation_dashboard));
            dashboard.setTitle(getString(R.string.dashboard));
            dashboard.setDescription(getString(R.string.dashbord_guide));
            guideViewList.add(dashboard);

            // The walkthrough starts from the first entry in the list.
            CRMGuideViewUtil.performGuide(context, guideViewList, 0);

            // The flag is cleared right after the guide starts, so later visits to this screen
            // skip the walkthrough.
            SharedPrefManager.SetPreferences(context, "guideHome", "0");
        }
    }


    /**
     * Loads the profile (result code 5014 comes back through the CRMResponseListener callback) and
     * the dashboard widgets. A saved StartDate of "0" means no range has been chosen yet. In that
     * case both dates are seeded with today and a network fetch is forced.
     */
    private void ApiCallList(boolean isForce) {
        CRMVolleyNetworkUtil.getProfileDetails(context, this, 5014);
        if (!SharedPrefManager.getPreferences(context, "StartDate").equalsIgnoreCase("0")) {
            getWidgetsData(SharedPrefManager.getPreferences(context, "StartDate"), SharedPrefManager.getPreferences(context, "EndDate"),
                    "Custom");
        } else {
            // Seeding both dates with today turns the first load into a single-day range.
            SharedPrefManager.SetPreferences(context, "StartDate", strCurrentDate);
            SharedPrefManager.SetPreferences(context, "EndDate", strCurrentDate);
            SharedPrefManager.SetPreferences(context, "widgetsRights", "1");
            getWidgetData("Custom");
        }

        // A forced reload refreshes only the Custom widgets. MTD widgets load only on a non-forced
        // call, and only when getIsRequiredMTDWidgets is exactly "1" ignoring case. A null or
        // empty value skips them.
        if (!isForce) {
            if (CRMStringUtil.isNonEmptyStr(getIsRequiredMTDWidgets))
                if (getIsRequiredMTDWidgets.equalsIgnoreCase("1")) {
                    getWidgetData("MTD");
                }
        }

    }

    /**
     * The date range is recomputed only when the label reads "Today" or "Yesterday". Any other
     * label keeps the saved custom range as it is. Setting the flag to "1" sends getWidgetData to
     * the server instead of the offline cache.
     */
    private void performRefresh() {
        if (txtWidget.getText().toString().equalsIgnoreCase("Today")) {
            flag = 1;
            getCurrentDate(flag);
        } else if (txtWidget.getText().toString().equalsIgnoreCase("Yesterday")) {
            flag = 2;
            getDateOneDayAgo(flag);
        }

        if (DialogUtil.checkInternetConnection(context)) {
            SharedPrefManager.SetPreferences(context, "widgetsRights", "1");
            // Passing true keeps the MTD list as it is and reloads only the date-range widgets.
            ApiCallList(true);
        } else {
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
        }
    }

    /**
     * The shared preference "widgetsRights" works as a refresh flag. When it is "1" the widgets
     * come from the server; any other value replays the lists cached by the last successful call.
     * sFilterData "Custom" fills the date-range grid, and any other value is treated as the MTD
     * list.
     */
    private void getWidgetData(String sFilterData) {
        if (SharedPrefManager.getPreferences(context, "widgetsRights").equalsIgnoreCase("1")) {
            if (DialogUtil.checkInternetConnection(activity)) {
                String API_URL = URLConstants.BASE_URL + "Widget/GetDeshBoardWidgetData";
                final ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
                // The dialog cannot be cancelled by the user. Each response branch and the error
                // listener close it themselves.
                progressDialog.setCancelable(false);
                progressDialog.show();
                JSONObject jsonLst = new JSONObject();

                // A failure while building the body is only printed. The request is still sent
                // with whatever fields were added before the failure.
                try {
                    jsonLst.put("SessionId", SessionUtil.getSessionId(activity));
                    jsonLst.put("Job_Id", "");
                    jsonLst.put("ClientType", "");
                    jsonLst.put("StartDate", SharedPrefManager.getPreferences(context, "StartDate"));
                    jsonLst.put("EndDate", SharedPrefManager.getPreferences(context, "EndDate"));
                    jsonLst.put("DateChange", "0");
                    jsonLst.put("DataView", "Counting");
                    jsonLst.put("FilterData", sFilterData);
                    jsonLst.put("FilterStage", "");
                    jsonLst.put("dataFilter", "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, API_URL,
                        jsonLst, response -> {
                            try {
                                if (response != null) {
                                    // Clearing the flag only after a non-null response means later
                                    // calls read the cache until a refresh or a fresh start sets
                                    // it back to "1". A failed request leaves it at "1", so the
                                    // next call tries the network again.
                                    SharedPrefManager.SetPreferences(context, "widgetsRights", "0");
                                    SharedPrefManager.SetPreferences(context, "lastRefreshDate", CRMStringUtil.getCurrentDateDDMMYYYY());


                                    // Locale.US keeps the AM/PM marker in English whatever the
                                    // device language. "hh" is the 12-hour clock, so 14:05 is
                                    // stored as "02:05 PM".
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
                                    String timeStamp = simpleDateFormat.format(new Date());

                                    SharedPrefManager.SetPreferences(context, "TimeStamp", timeStamp);

                                    try {
                                        printDifference(simpleDateFormat.parse(timeStamp), simpleDateFormat.parse(timeStamp));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    // Custom and MTD results are cached under separate offline
                                    // keys, so either list can be replayed later without a network
                                    // call.
                                    if (sFilterData.equalsIgnoreCase("Custom")) {
                                        widgetList = ConversionHelper.getWidgetJsonData(response);
                                        // WidgetsType selects the layout. Only "-1", "0" and "1"
                                        // are handled. For Custom, "-1" and "0" give two columns
                                        // and "1" gives one. MTD always uses a single column,
                                        // whatever the type.
                                        widgetsType = SharedPrefManager.getPreferences(context, "WidgetsType");
                                        SessionUtil.addWidgesOffline(activity, widgetList);
                                    } else {
                                        mtdWidgetList = ConversionHelper.getWidgetJsonData(response);
                                        widgetsType = SharedPrefManager.getPreferences(context, "WidgetsType");
                                        SessionUtil.addMTDWidgesOffline(activity, mtdWidgetList);
                                    }

                                    if (widgetList.size() > 0 && sFilterData.equalsIgnoreCase("Custom")) {
                                        if (widgetsType.equalsIgnoreCase("-1")) {
                                            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
                                            widgetAdapter = new WidgetAdapter(widgetList,
                                                    SharedPrefManager.getPreferences(context, "StartDate"),
                                                    SharedPrefManager.getPreferences(context, "EndDate"),
                                                    widgetsType);
                                            widgetsRecyclerview.setAdapter(widgetAdapter);
                                            widgetsRecyclerview.setLayoutManager(mLayoutManager);
                                            widgetAdapter.notifyDataSetChanged();
                                            widget_top.setVisibility(View.VISIBLE);
                                            progressDialog.dismiss();
                                        } else if (widgetsType.equalsIgnoreCase("0")) {
                                            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
                                            widgetAdapter = new WidgetAdapter(widgetList,
                                                    SharedPrefManager.getPreferences(context, "StartDate"),
                                                    SharedPrefManager.getPreferences(context, "EndDate"),
                                                    widgetsType);
                                            widgetsRecyclerview.setAdapter(widgetAdapter);
                                            widgetsRecyclerview.setLayoutManager(mLayoutManager);
                                            widget_top.setVisibility(View.VISIBLE);
                                            widgetAdapter.notifyDataSetChanged();
                                            progressDialog.dismiss();
                                        } else if (widgetsType.equalsIgnoreCase("1")) {
                                            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                                            widgetAdapter = new WidgetAdapter(widgetList,
                                                    SharedPrefManager.getPreferences(context, "StartDate"),
                                                    SharedPrefManager.getPreferences(context, "EndDate"),
                                                    widgetsType);
                                            widgetsRecyclerview.setAdapter(widgetAdapter);
                                            widgetsRecyclerview.setLayoutManager(mLayoutManager);
                                            widget_top.setVisibility(View.VISIBLE);
                                            widgetAdapter.notifyDataSetChanged();
                                            progressDialog.dismiss();
                                        }
                                    } else if (mtdWidgetList.size() > 0 && sFilterData.equalsIgnoreCase("MTD")) {
                                        if (widgetsType.equalsIgnoreCase("-1")) {
                                            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                                            mtdWidgetAdapter = new MTDWidgetAdapter(mtdWidgetList,
                                                    SharedPrefManager.getPreferences(context, "StartDate"),
                                                    SharedPrefManager.getPreferences(context, "EndDate"),
                                                    widgetsType);
                                            mtdWidgetsRecyclerview.setAdapter(mtdWidgetAdapter);
                                            mtdWidgetsRecyclerview.setLayoutManager(mLayoutManager);
                                            mtd_widget_top.setVisibility(View.VISIBLE);
                                            mtdWidgetAdapter.notifyDataSetChanged();
                                            progressDialog.dismiss();
                                        } else if (widgetsType.equalsIgnoreCase("0")) {
                                            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                                            mtdWidgetAdapter = new MTDWidgetAdapter(mtdWidgetList,
                                                    SharedPrefManager.getPreferences(context, "StartDate"),
                                                    SharedPrefManager.getPreferences(context, "EndDate"),
                                                    widgetsType);
                                            mtdWidgetsRecyclerview.setAdapter(mtdWidgetAdapter);
                                            mtdWidgetsRecyclerview.setLayoutManager(mLayoutManager);
                                            mtd_widget_top.setVisibility(View.VISIBLE);
                                            mtdWidgetAdapter.notifyDataSetChanged();
                                            progressDialog.dismiss();
                                        } else if (widgetsType.equalsIgnoreCase("1")) {
                                            GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                                            mtdWidgetAdapter = new MTDWidgetAdapter(mtdWidgetList,
                                                    SharedPrefManager.getPreferences(context, "StartDate"),
                                                    SharedPrefManager.getPreferences(context, "EndDate"),
                                                    widgetsType);
                                            mtdWidgetsRecyclerview.setAdapter(mtdWidgetAdapter);
                                            mtdWidgetsRecyclerview.setLayoutManager(mLayoutManager);
                                            mtd_widget_top.setVisibility(View.VISIBLE);
                                            mtdWidgetAdapter.notifyDataSetChanged();
                                            progressDialog.dismiss();
                                        }
                                    } else {
                                        progressDialog.dismiss();
                                        Toast.makeText(context, "No MTD widgets to display", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    widget_top.setVisibility(View.GONE);
                                    Toast.makeText(context, "No widgets to display", Toast.LENGTH_LONG).show();
                                    progressDialog.dismiss();
                                }
                            } catch (Exception ignored) {

                                ignored.printStackTrace();
                            }
                        }, error -> {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception ignored) {

                        ignored.printStackTrace();
                    }
                }) {

                    // Every call carries the shared request headers built from this fragment's
                    // context.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        return CRMVolleyRequestUtil.getHeaders(getContext());
                    }

                };
                // The URL doubles as the request tag when the request is queued.
                CRMApplicationHelper.application().addToRequestQueue(jsonObjectRequest, API_URL);
            } else {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
            }
        } else {
            final ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Only the requested list is reloaded from the cache. The other list keeps whatever it
            // held in memory from an earlier call.
            if (sFilterData.equalsIgnoreCase("Custom")) {
                widgetList = SessionUtil.getwidgetsOfflineArrayList(getActivity());
            } else {
                mtdWidgetList = SessionUtil.getMtdWidgetsOfflineArrayList(getActivity());
            }
            widgetsType = SharedPrefManager.getPreferences(context, "WidgetsType");


            if (widgetList.size() > 0 && sFilterData.equalsIgnoreCase("Custom")) {
                if (widgetsType.equalsIgnoreCase("-1")) {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
                    widgetAdapter = new WidgetAdapter(widgetList,
                            "",
                            "",
                            widgetsType);
                    widgetsRecyclerview.setAdapter(widgetAdapter);
                    widgetsRecyclerview.setLayoutManager(mLayoutManager);
                    widget_top.setVisibility(View.VISIBLE);
                    widgetAdapter.notifyDataSetChanged();
                } else if (widgetsType.equalsIgnoreCase("0")) {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
                    widgetAdapter = new WidgetAdapter(widgetList,
                            "",
                            "",
                            widgetsType);
                    widgetsRecyclerview.setAdapter(widgetAdapter);
                    widgetsRecyclerview.setLayoutManager(mLayoutManager);
                    widget_top.setVisibility(View.VISIBLE);
                    widgetAdapter.notifyDataSetChanged();
                } else if (widgetsType.equalsIgnoreCase("1")) {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                    widgetAdapter = new WidgetAdapter(widgetList,
                            "",
                            "",
                            widgetsType);
                    widgetsRecyclerview.setAdapter(widgetAdapter);
                    widgetsRecyclerview.setLayoutManager(mLayoutManager);
                    widget_top.setVisibility(View.VISIBLE);
                    widgetAdapter.notifyDataSetChanged();
                }
            } else if (mtdWidgetList.size() > 0 && sFilterData.equalsIgnoreCase("MTD")) {
                if (widgetsType.equalsIgnoreCase("-1")) {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                    mtdWidgetAdapter = new MTDWidgetAdapter(mtdWidgetList,
                            SharedPrefManager.getPreferences(context, "StartDate"),
                            SharedPrefManager.getPreferences(context, "EndDate"),
                            widgetsType);
                    mtdWidgetsRecyclerview.setAdapter(mtdWidgetAdapter);
                    mtdWidgetsRecyclerview.setLayoutManager(mLayoutManager);
                    mtd_widget_top.setVisibility(View.VISIBLE);
                    mtdWidgetAdapter.notifyDataSetChanged();
                } else if (widgetsType.equalsIgnoreCase("0")) {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                    mtdWidgetAdapter = new MTDWidgetAdapter(mtdWidgetList,
                            SharedPrefManager.getPreferences(context, "StartDate"),
                            SharedPrefManager.getPreferences(context, "EndDate"),
                            widgetsType);
                    mtdWidgetsRecyclerview.setAdapter(mtdWidgetAdapter);
                    mtdWidgetsRecyclerview.setLayoutManager(mLayoutManager);
                    mtd_widget_top.setVisibility(View.VISIBLE);
                    mtdWidgetAdapter.notifyDataSetChanged();
                } else if (widgetsType.equalsIgnoreCase("1")) {
                    GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1);
                    mtdWidgetAdapter = new MTDWidgetAdapter(mtdWidgetList,
                            SharedPrefManager.getPreferences(context, "StartDate"),
                            SharedPrefManager.getPreferences(context, "EndDate"),
                            widgetsType);
                    mtdWidgetsRecyclerview.setAdapter(mtdWidgetAdapter);
                    mtdWidgetsRecyclerview.setLayoutManager(mLayoutManager);
                    mtd_widget_top.setVisibility(View.VISIBLE);
                    mtdWidgetAdapter.notifyDataSetChanged();
                }
            }
            // Dismissed once after the synchronous render, whichever layout branch ran or if none
            // did.
            progressDialog.dismiss();
        }
    }

}
