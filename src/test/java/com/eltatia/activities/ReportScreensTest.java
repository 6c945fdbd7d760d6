/*
 * Robolectric tests that drive the report screens against StubServer, which is started once for
 * the class. Each test either logs in through JobServer or seeds SessionUtil directly. It then
 * builds an activity, or a ReportPagerActivity page, and uses await to wait for the asynchronous
 * loads. Finally it checks the rows of the RecyclerViews and the Intents the screen starts. The
 * helpers rows, text and tap give the list a fixed size before reading its view holders. reportTab
 * opens the pager on one page and returns the fragment of the requested type.
 */
package com.eltatia.activities;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.ReportsBean;
import com.eltatia.fragments.BeatReportFragment;
import com.eltatia.fragments.MyReportFragment;
import com.eltatia.fragments.ReportsFragment;
import com.eltatia.fragments.TeamReportFragment;
import com.eltatia.googlePlacesSearch.ReportMapFragment;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.SessionUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
    /**
     * The Robolectric application context. It is shared by the SessionUtil writes, the logins and
     * the intents that each test builds.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs once before any test, so every login and screen request has a server to reach.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static HomeMenuBean right(String menu, String group, String url) {
        HomeMenuBean bean = new HomeMenuBean();
        bean.setMenu(menu);
        bean.setDisplayName(menu);
        bean.setGroupName(group);
        bean.setIsVisible("1");
        bean.setNavigateURL(url);
        return bean;
    }

    @Test
    public void reportTileOfTheRightsOpensItsPageAndTheTabsGetTheRights() {
        // The session id and employee id are saved before the activity is built because the tile's
        // url is filled from them. With these values, "r.aspx?s=@Session&e=@EmpId" becomes
        // "...r.aspx?s=abc&e=42".
        SessionUtil.saveSessionId("abc", context);
        SessionUtil.saveEmpId("42", context);
        // Only one of the two rights is in the "Report" group, and the grid shows exactly that one
        // tile.
        SessionUtil.addUserRightsOffline(context, Arrays.asList(right("Sales", "Report", "r.aspx?s=@Session&e=@EmpId"), right("Orders", "Home", "")));
        DynamicReports activity = Robolectric.buildActivity(DynamicReports.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(1, grid.getAdapter().getItemCount());
        // Measuring and laying out at a fixed size makes the RecyclerView bind its rows. Without
        // this, findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://admin.fieldsales.example/r.aspx?s=abc&e=42", web.getStringExtra("url"));
        // The pager receives the whole rights list, both entries and not only the report group, as
        // the size-2 check confirms.
        activity.findViewById(R.id.reoprts).performClick();
        Intent tabs = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportPagerActivity.class.getName(), tabs.getComponent().getClassName());
        assertEquals(2, ((java.util.List<?>) tabs.getSerializableExtra("menuList")).size());
    }

    @Test
    public void reportDetailShowsTheReportsEmployee() throws Exception {
        // Report 2 is opened under a different login than the weekly report test. The employee
        // name is filled in asynchronously, so the test waits for it instead of asserting at once.
        JobServer.login(context, "rahul", "rahul@123");
        Intent intent = new Intent(context, MyReportsDetail.class).putExtra("reportId", 2L).putExtra("reportType", "Daily")
                .putExtra("date", "01/10/2024").putExtra("status", true);
        MyReportsDetail activity = Robolectric.buildActivity(MyReportsDetail.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.clientName);
        await(() -> "Rahul Mehta".contentEquals(name.getText()));
    }

    @Test
    public void reportDetailShowsTheTargetsAgainstTheOrdersOfItsMonth() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        Intent intent = new Intent(context, MyReportsDetail.class).putExtra("reportId", 1L).putExtra("reportType", "Weekly")
                .putExtra("date", "01/08/2024").putExtra("status", false);
        MyReportsDetail activity = Robolectric.buildActivity(MyReportsDetail.class, intent).setup().get();
        RecyclerView targets = activity.findViewById(R.id.targSummaryRecView);
        // The target list arrives after the request completes, so the test waits for both rows
        // before reading the summary fields.
        await(() -> rows(targets) == 2);
        // the activity summary's first event of the week: her unscheduled visit of 01/08/2024
        assertEquals("Visit", ((TextView) activity.findViewById(R.id.event)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.new_activity)).getText().toString());
        // January's 20 Morning Coffee against the order of 01/12/2024 (2 of them)
        assertEquals("Morning Coffee", text(targets, 0, R.id.item));
        assertEquals("2", text(targets, 0, R.id.achieved));
        // Remaining is the month's target less what was achieved: 20 − 2 = 18.
        assertEquals("18", text(targets, 0, R.id.remaining));
    }

    /**
     * Returns -1 while no adapter is attached. A wait such as rows == 0 therefore only passes once
     * the screen has actually set an empty adapter.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Taps the view with that id in the row at position of the list. */
    private static void tap(RecyclerView list, int position, int id) {
        // The same fixed-size layout as in text, so the row's view holder exists before it is
        // clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (row.getId() == id ? row : row.findViewById(id)).performClick();
    }

    /**
     * Lays the list out, then reads the TextView with that id in the row. A missing holder or view
     * throws, which fails the test instead of yielding an empty string.
     */
    private static String text(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** ReportPagerActivity as DynamicReports opens it, turned to the page of the fragment. */
    private static <T extends Fragment> T reportTab(int page, Class<T> type) {
        // An empty menuList is enough for the pager to build its tabs. The tests use page 0 for
        // the map, 1 for reports, 2 for the team report and 3 for the beat report.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportPagerActivity.class).putExtra("menuList", new ArrayList<HomeMenuBean>());
        FragmentActivity activity = Robolectric.buildActivity(ReportPagerActivity.class, intent).setup().get();
        ((ViewPager) activity.findViewById(R.id.vpPager)).setCurrentItem(page);
        // Idling the main looper lets the page change and its fragment transactions finish before
        // the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first fragment of the requested type. If none is attached, it fails with an
        // AssertionError that names the type.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void myReportsListTheReportingDatesAndOpenTheTappedOne() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.myReportsRecView);
        // Two reporting dates come back for this login, and the first row shows the earlier date
        // in "dd MMM yyyy" form.
        await(() -> rows(grid) == 2);
        assertEquals("08 Jan 2024", text(grid, 0, R.id.date));
        tap(grid, 0, R.id.layout);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyReportsDetail.class.getName(), detail.getComponent().getClassName());
        // Tapping row 0 passes that report's id 1 and its type "Weekly" to the detail screen.
        assertEquals(1L, detail.getLongExtra("reportId", 0));
        assertEquals("Weekly", detail.getStringExtra("reportType"));
        // The team and beat buttons each start their own screen, and each started intent is
        // checked in turn.
        activity.findViewById(R.id.teamSchedulerBtn).performClick();
        assertEquals(TeamReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_beatReport).performClick();
        assertEquals(BeatAddressReport.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportsScreenListsTheReportingDatesUnderItsTitle() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        ReportsActivity activity = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        // The title is read from the toolbar's own title view, not from the activity label.
        assertEquals("Reports", ((TextView) activity.findViewById(R.id.toolBar).findViewById(R.id.title)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.myReportsRecView);
        await(() -> rows(grid) == 2);
        assertEquals("08 Jan 2024", text(grid, 0, R.id.date));
    }

    @Test
    public void statsPageOfflineShowsTheReportsSavedAtTheLastFetch() {
        // One weekly report is saved as the offline copy of the last fetch, before any screen
        // exists.
        ReportsBean saved = new ReportsBean();
        saved.setReportId(7);
        saved.setReportDate("2024-01-08T00:00:00");
        saved.setReportType("Weekly");
        SessionUtil.addMyReportsListOffline(context, Collections.singletonList(saved));
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting a null WiFi network info leaves the device without a network. The stats page
        // then has to show the saved list.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // The "Stats" pageType puts MyReportFragment into the container. Idling the looper commits
        // that fragment before it is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class).putExtra("pageType", "Stats")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment stats = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(MyReportFragment.class, stats.getClass());
        RecyclerView grid = stats.getView().findViewById(R.id.myReportsRecView);
        // One row comes from the one saved bean, and no wait is needed because nothing goes over
        // the network.
        assertEquals(1, rows(grid));
        assertEquals("Weekly", text(grid, 0, R.id.type));
    }

    @Test
    public void myReportsTabListsTheDatesWhenShown() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        ReportsFragment tab = reportTab(1, ReportsFragment.class);
        RecyclerView grid = tab.getView().findViewById(R.id.myReportsRecView);
        await(() -> rows(grid) == 2);
        // Row 1 is the second reporting date, whose type is "Daily", as the started intent shows.
        tap(grid, 1, R.id.layout);
        Intent detail = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(MyReportsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("Daily", detail.getStringExtra("reportType"));
    }

    @Test
    public void teamReportFindsTheSubmittedReportsOfThePickedEmployeeAndRange() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        TeamReportActivity activity = Robolectric.buildActivity(TeamReportActivity.class).setup().get();
        Spinner employee = activity.findViewById(R.id.employee);
        // The employee spinner is ready only after its four entries load. Position 2 is picked,
        // and the looper is idled so the selection is handled before the search.
        await(() -> employee.getAdapter() != null && employee.getAdapter().getCount() == 4);
        employee.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.from_date)).setText("10-01-2024");
        ((EditText) activity.findViewById(R.id.to_date)).setText("10-01-2024");
        activity.findViewById(R.id.search).performClick();
        RecyclerView list = activity.findViewById(R.id.teamReportRecycle);
        await(() -> rows(list) == 1);
        // The heading is built from the picked employee's name and both dates exactly as they were
        // typed.
        assertEquals("Report of Rahul Mehta between 10-01-2024 to 10-01-2024",
                ((TextView) activity.findViewById(R.id.text_data_range)).getText().toString());
        tap(list, 0, R.id.view_report);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamReportsDetail.class.getName(), detail.getComponent().getClassName());
        // The row's button passes both the report id and the employee id as extras.
        assertEquals(2L, detail.getLongExtra("reportId", 0));
        assertEquals("102", detail.getStringExtra("empId"));
    }

    /** The team report tab searched for Rahul Mehta's reports of 09-01-2024 to 11-01-2024, once it lists the one found. */
    private TeamReportFragment teamReportTabSearchedOnce() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        TeamReportFragment tab = reportTab(2, TeamReportFragment.class);
        View page = tab.getView();
        Spinner employee = page.findViewById(R.id.employee);
        await(() -> employee.getAdapter() != null && employee.getAdapter().getCount() == 4);
        employee.setSelection(2);
        ((EditText) page.findViewById(R.id.from_date)).setText("09-01-2024");
        ((EditText) page.findViewById(R.id.to_date)).setText("11-01-2024");
        page.findViewById(R.id.search).performClick();
        RecyclerView list = page.findViewById(R.id.teamReportRecycle);
        await(() -> rows(list) == 1);
        return tab;
    }

    @Test
    public void teamReportTabOpensTheReportOfTheRange() throws Exception {
        TeamReportFragment tab = teamReportTabSearchedOnce();
        RecyclerView list = tab.getView().findViewById(R.id.teamReportRecycle);
        assertEquals("Rahul Mehta", text(list, 0, R.id.employee_name));
        tap(list, 0, R.id.view_report);
        Intent detail = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(TeamReportsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(2L, detail.getLongExtra("reportId", 0));
    }

    /** A second search that finds nothing leaves no rows of the first one on screen. */
    @Test
    public void teamReportTabShowsNoRowsForASecondSearchWithoutReports() throws Exception {
        // The second search uses a range with no reports. The list must drop to zero rows, and the
        // range heading must be hidden.
        View page = teamReportTabSearchedOnce().getView();
        RecyclerView list = page.findViewById(R.id.teamReportRecycle);
        ((EditText) page.findViewById(R.id.from_date)).setText("01-02-2024");
        ((EditText) page.findViewById(R.id.to_date)).setText("29-02-2024");
        page.findViewById(R.id.search).performClick();
        await(() -> rows(list) == 0);
        assertEquals(View.GONE, page.findViewById(R.id.text_data_range).getVisibility());
    }

    @Test
    public void beatReportOfThePickedEmployeeListsHisVisitsWithTheirBeat() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        BeatAddressReport activity = Robolectric.buildActivity(BeatAddressReport.class).setup().get();
        Spinner employee = activity.findViewById(R.id.spinner_emp_name);
        // The spinner's adapter only appears after the employee load, so the selection waits for
        // it.
        await(() -> employee.getAdapter() != null);
        employee.setSelection(1);
        RecyclerView list = activity.findViewById(R.id.rec_view);
        // Waits on the row's content as well as on the count, so the assertions read the picked
        // employee's loaded row.
        await(() -> rows(list) == 1 && text(list, 0, R.id.tv_beatName1).equals("Kothrud Monday"));
        assertEquals("Shree Ganesh Stores", text(list, 0, R.id.tv_clientname1));
        assertEquals("01/10/2024", text(list, 0, R.id.tv_date));
        ((Spinner) activity.findViewById(R.id.sp_selectDate)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.from_date)).setText("01/11/2024");
        ((EditText) activity.findViewById(R.id.to_date)).setText("01/31/2024");
        activity.findViewById(R.id.apply_changes).performClick();
        await(() -> rows(list) == 0);
        assertEquals("There is no data in this Date..!", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void beatReportTabListsTheVisitsOfTheTeam() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        BeatReportFragment tab = reportTab(3, BeatReportFragment.class);
        Spinner employee = tab.getView().findViewById(R.id.spinner_emp_name);
        await(() -> employee.getAdapter() != null);
        employee.setSelection(1);
        RecyclerView list = tab.getView().findViewById(R.id.rec_view);
        await(() -> rows(list) == 1 && text(list, 0, R.id.tv_clientname1).equals("Shree Ganesh Stores"));
        assertEquals("Rahul Mehta", text(list, 0, R.id.tv_empName));
    }

    /** Customize with the to-date picked first and the from-date last still asks for that range. */
    @Test
    public void beatReportTabShowsTheCustomRangeWhenTheFromDateIsPickedLast() throws Exception {
        // The beat report tab, with the same first load as the test above.
        JobServer.login(context, "asha", "asha@123");
        BeatReportFragment tab = reportTab(3, BeatReportFragment.class);
        View page = tab.getView();
        Spinner employee = page.findViewById(R.id.spinner_emp_name);
        await(() -> employee.getAdapter() != null);
        employee.setSelection(1);
        RecyclerView list = page.findViewById(R.id.rec_view);
        await(() -> rows(list) == 1);
        ((Spinner) page.findViewById(R.id.sp_selectDate)).setSelection(6);
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.to_date).performClick();
        ((EditText) page.findViewById(R.id.to_date)).setText("01/31/2024");
        page.findViewById(R.id.from_date).performClick();
        ((EditText) page.findViewById(R.id.from_date)).setText("01/11/2024");
        page.findViewById(R.id.tv_viewReport).performClick();
        await(() -> rows(list) == 0);
        assertEquals("There is no data in this Date..!", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** The team to pick from; Submit draws the picked employee's check-ins of the day against the clients' addresses. */
    @Test
    public void locationReportTabOffersTheTeamAndDrawsTheCheckInsOnSubmit() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        // Page 0 of the pager holds the map fragment. Its employee spinner offers three entries
        // once loaded.
        ReportMapFragment tab = reportTab(0, ReportMapFragment.class);
        Spinner employee = tab.getView().findViewById(R.id.employee_spinner);
        await(() -> employee.getAdapter() != null);
        assertEquals(3, employee.getAdapter().getCount());
        employee.setSelection(1);
        ((EditText) tab.getView().findViewById(R.id.report_start_date)).setText("01/10/2024");
        ((EditText) tab.getView().findViewById(R.id.et_circle_radius)).setText("10");
        tab.getView().findViewById(R.id.submit).performClick();
        // The map view's content description lists what was drawn, so the assertions read markers,
        // circles and points from it as text.
        View map = tab.getView().findViewById(R.id.my_map);
        // Rahul's check-in lay 23 m from the client's address, outside the 10 m circle
        await(() -> map.getContentDescription().toString().contains("dotted line"));
        String drawn = map.getContentDescription().toString();
        assertTrue(drawn, drawn.contains("marker \"Shree Ganesh Stores\" (10 Main Road, Kothrud) at 18.50000, 73.80000"));
        assertTrue(drawn, drawn.contains("circle of 10 m around 18.50000, 73.80000"));
        // The check-in point is drawn at its own coordinates, offset from the marker at the
        // client's address.
        assertTrue(drawn, drawn.contains("at 18.50010, 73.80020"));
    }

    /** By Order draws the orders of the picked employee and day only, not the payment taken there. */
    @Test
    public void locationReportTabByOrderDrawsOnlyTheOrders() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        ReportMapFragment tab = reportTab(0, ReportMapFragment.class);
        Spinner employee = tab.getView().findViewById(R.id.employee_spinner);
        await(() -> employee.getAdapter() != null);
        employee.setSelection(0);
        ((EditText) tab.getView().findViewById(R.id.report_start_date)).setText("01/12/2024");
        ((Spinner) tab.getView().findViewById(R.id.spinner_filter)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        tab.getView().findViewById(R.id.submit).performClick();
        View map = tab.getView().findViewById(R.id.my_map);
        await(() -> map.getContentDescription().toString().contains("Sai Distributors"));
        String drawn = map.getContentDescription().toString();
        // Splitting on the label gives one more piece than the label's occurrences. Length − 1
        // therefore counts the drawn entries, and exactly one means only the order was drawn.
        assertEquals(drawn, 1, drawn.split("Client Name=").length - 1);
    }
}
