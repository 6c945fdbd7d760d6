package com.eltatia.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.anychart.AnyChart;
import com.anychart.AnyChartView;
import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.chart.common.dataentry.ValueDataEntry;
import com.anychart.charts.Funnel;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.eltatia.R;
import com.eltatia.bean.FunnelData;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.graphUtil.CRMCustomMpAndroidBarChart;
import com.eltatia.graphUtil.CRMCustomMpAndroidPieChart;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.service.MyGraphPlot;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Home screen that shows the funnel chart, the bar and pie graphs, and the notification, approval
 * and quiz badges.
 */
public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick,
        CRMResponseListener {

    private Context context;
    private GeneralDao generalDao;
    private AnyChartView anyChartView;
    private TextView notificationBadge;
    private TextView approvalBadge;
    private TextView new_quiz_count;
    private BarChart barChart, barChart2;
    private PieChart pieChart, pieChart2, pieChart3;
    private LinearLayout graphLinearLayout;
    private RelativeLayout ll_graph_min_max;
    // App Utilities Analytics
    private AdminSetting applicationUsageAnalytics;
    private long startTimeOnPage;
    private final BroadcastReceiver mBatInfoReceiver;
    private final BroadcastReceiver adminSettingRefresh;
    private final OnDialogClick onDialogClickAfterJoinEdit;

    /**
     * Opens the dynamic question form only when a client entity with the given unique id is
     * stored.
     */
    private void uniqueOpen(String WorkingHourOnForm) {
        if (generalDao.getUniqueIdClientEntity(WorkingHourOnForm) != null) {
            openDynamicQuestionForm(true, true,
                    onDialogClickAfterJoinEdit);
        }
    }

    private void loadFunnelGraph() {
        List<FunnelData> funnelGraphDataList = SessionUtil.getFunnelGraphData(context);
        // With no funnel data the chart view is removed from the layout. If every total is null,
        // the chart is still shown but holds no entries.
        if (funnelGraphDataList.size() > 0) {
            anyChartView.setVisibility(View.VISIBLE);
            Funnel funnel = AnyChart.funnel();
            List<DataEntry> data = new ArrayList<>();
            for (FunnelData funnelData : funnelGraphDataList) {
                // Entries without a total are skipped. A non-numeric total makes parseDouble throw
                // NumberFormatException out of this method.
                if (funnelData.getTotalamount() != null) {
                    double d = Double.parseDouble(funnelData.getTotalamount());
                    data.add(new ValueDataEntry(funnelData.getCommEvent(), d));
                }
            }
            funnel.data(data);
            funnel.margin(new String[]{"10", "20%", "10", "20%"});
            funnel.baseWidth("70%").neckWidth("17%");

            // Each label is placed outside its slice as the event name and amount, for example
            // "Call - 1500".
            funnel.labels().position("outside").format("{%X} - {%Value}");
            funnel.animation(true);

            anyChartView.setChart(funnel);
        } else {
            anyChartView.setVisibility(View.GONE);
        }
    }

    private void loadGraph() {
        //callback that draws each graph once its data is loaded
        MyGraphPlot.PlotMyGraph myGraph = (map, identityGraph) -> {
            //plot the bar or pie chart matching the graph identity
            switch (identityGraph) {
                case "Attendance Pie Chart":
                    for (ArrayList key : map.keySet()) {
                        CRMCustomMpAndroidPieChart.customMpAndroidPieChart(key, map.get(key), pieChart,
                                identityGraph);
                    }
                    break;
                case "Total Order Zone Bar Chart":
                    for (ArrayList key : map.keySet()) {
                        CRMCustomMpAndroidBarChart.customSecondGraph(context, key, map.get(key), barChart,
                                identityGraph);
                    }
                    break;
                case "Total Order Zone Pie Chart":
                    for (ArrayList key : map.keySet()) {
                        CRMCustomMpAndroidPieChart.customMpAndroidPieChart(key, map.get(key), pieChart2,
                                identityGraph);
                    }
                    break;
                case "Total Sale Zone Bar Chart":
                    for (ArrayList key : map.keySet()) {
                        CRMCustomMpAndroidBarChart.customSecondGraph(context, key, map.get(key), barChart2,
                                identityGraph);
                    }
                    break;
                case "Total Sale Zone Pie Chart":
                    for (ArrayList key : map.keySet()) {
                        CRMCustomMpAndroidPieChart.customMpAndroidPieChart(key, map.get(key), pieChart3,
                                identityGraph);
                    }
                    break;
            }
            // Every callback repeats this, so the graph area becomes visible as soon as the first
            // graph arrives.
            ll_graph_min_max.setVisibility(View.VISIBLE);
            graphLinearLayout.setVisibility(View.VISIBLE);
        };

        // All five tasks run in parallel on the shared pool, so their callbacks can arrive in any
        // order. Each chart is filled only by the callback whose identity names it.
        MyGraphPlot graphBar1 = new MyGraphPlot(context, "Attendance Pie Chart", myGraph);
        graphBar1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        MyGraphPlot graphBar2 = new MyGraphPlot(context, "Total Order Zone Bar Chart", myGraph);
        graphBar2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        MyGraphPlot graphBar3 = new MyGraphPlot(context, "Total Order Zone Pie Chart", myGraph);
        graphBar3.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        MyGraphPlot graphBar4 = new MyGraphPlot(context, "Total Sale Zone Bar Chart", myGraph);
        graphBar4.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        MyGraphPlot graphBar5 = new MyGraphPlot(context, "Total Sale Zone Pie Chart", myGraph);
        graphBar5.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }
    /*-----set badge count on tab-----*/

    /**
     * Tag: Show or hide new quiz count,
     * <p>
     * 0 = Hide,
     * 1 to 99 = Show
     * 100 and above = count_more text will show
     */

    private void setNewQuiz() {
        if (new_quiz_count != null) {
            String count = SharedPrefManager.getPreferences(context, "NEW_QUIZ_COUNT");

            // Any value other than exactly "0" takes this branch. "42" shows as "42" and "150"
            // shows the count_more text.
            if (!CRMStringUtil.isNonEmptyStr(count) || !count.equalsIgnoreCase("0")) {
                try {
                    int reqCount = Integer.parseInt(count);
                    if (reqCount >= 100) {
                        new_quiz_count.setText(R.string.count_more);
                    } else {
                        new_quiz_count.setText(count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new_quiz_count.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's layout space, unlike the GONE used by the other two
                // badges.
                new_quiz_count.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Tag: Show or hide approval request count,
     * <p>
     * 0 = Hide,
     * 1 to 99 = Show
     * 100 and above = count_more text will show
     */

    private void setApprovalBadge() {
        if (approvalBadge != null) {
            String count = SharedPrefManager.getPreferences(context, "REQUEST_COUNT");

            if (!CRMStringUtil.isNonEmptyStr(count) || !count.equalsIgnoreCase("0")) {
                try {
                    int reqCount = Integer.parseInt(count);
                    if (reqCount >= 100) {
                        approvalBadge.setText(R.string.count_more);
                    } else {
                        approvalBadge.setText(count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                approvalBadge.setVisibility(View.VISIBLE);
            } else {
                approvalBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tag: Show or hide notification count,
     * <p>
     * empty or 0 = Hide,
     * 1 to 99 = Show
     * 100 and above = count_more text will show
     */

    private void setNotificationBadge() {
        if (notificationBadge != null) {

            String count = SharedPrefManager.getPreferences(context, "NOTIFICATION_COUNT");

            // Both an empty value and "0" hide this badge; only a non-empty, non-zero value shows
            // it.
            if (CRMStringUtil.isNonEmptyStr(count)) {
                if (!count.equalsIgnoreCase("0")) {
                    try {
                        int reqCount = Integer.parseInt(count);
                        if (reqCount >= 100) {
                            notificationBadge.setText(R.string.count_more);
                        } else {
                            notificationBadge.setText(count);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    notificationBadge.setVisibility(View.VISIBLE);
                } else {
                    notificationBadge.setVisibility(View.GONE);
                }
            } else {
                notificationBadge.setVisibility(View.GONE);
            }

        }
    }

    /* override paused method*/
    @Override
    public void onPause() {
        super.onPause();
        // If the first unregister throws, the local unregister and the time logging below are
        // skipped for this pause.
        try {
            context.unregisterReceiver(mBatInfoReceiver);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(adminSettingRefresh);

            /*log the time spent on this page*/
            if (applicationUsageAnalytics != null) {
                // Time on the page is logged only when the usage analytics setting is present.
                CRMBuildQueries.pushTimeLogging(context, generalDao, "Home", startTimeOnPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
