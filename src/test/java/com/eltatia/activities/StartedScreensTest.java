/*
 * Robolectric tests for screens that other screens start, each built from the intent its caller
 * sends, sometimes by clicking the real caller first. A stub server is started once for the class,
 * and the Room tables are emptied before and after every test. Most tests log in through
 * JobServer.login first, then use await to wait until server data or results reach the views.
 * Shared helpers lay out a list before clicking a view inside one of its rows and build the intent
 * extras used by the route tests.
 */
package com.eltatia.activities;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.bean.MyDataBean;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.fragments.AnimationRouteFragment;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.SessionUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The screens started from their callers with the callers' extras. */
@RunWith(RobolectricTestRunner.class)
public class StartedScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Rows inserted through this DAO are what the screens read; rows the screens write are read
     * back through it.
     */
    private final GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    @After
    public void clearTables() {
        EmptyDatabase.clear();
    }

    /**
     * Lays the list out at 1000 by 2000 so holders exist, then clicks the view with the given id
     * inside the row, not the row itself.
     */
    private static void click(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    @Test
    public void convertedClientComesBackForRequest2061() throws Exception {
        // Logs in first, so the update request is made with a valid session.
        JobServer.login(context, "asha", "asha@123");
        MyDataBean lead = new MyDataBean();
        lead.setClient_Id("306");
        lead.setCustomClientId("C0306");
        lead.setClient_Name("Sai Distributors");
        lead.setClient_Type("Company");
        lead.setClient_Type1("Lead");
        // The client is stored as Client_Type "Company" and Client_Type1 "Lead"; after conversion
        // Client_Type1 is expected to become "Company".
        generalDao.insertMyDataBean(lead);
        // as MyDataFragment starts it for a "Convert" disposition
        Intent intent = new Intent(context, ClientMiniUpdateActivity.class).putExtra("clientId", "306").putExtra("ClientType", "Company")
                .putExtra("clientTypeOne", "Lead").putExtra("customClientId", "C0306").putExtra("pageName", "Convert")
                .putExtra("groupName", "ClientUpdateDisposition").putExtra("name", "Sai Distributors").putExtra("from", "TEMP");
        ClientMiniUpdateActivity activity = Robolectric.buildActivity(ClientMiniUpdateActivity.class, intent).setup().get();
        // kept for MyDataFragment to reopen until the client is saved
        assertEquals("306", generalDao.getUniqueIdClientEntityConvert("MyClientEdit").getClientId());
        ((EditText) activity.findViewById(R.id.client_name)).setText("Sai Distributors Pvt");
        activity.findViewById(R.id.update_client).performClick();
        // Saving waits on the server, so the test polls until the screen closes.
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        MyDataBean converted = shadowOf(activity).getResultIntent().getParcelableExtra("myDataBean");
        assertEquals("Sai Distributors Pvt", converted.getClient_Name());
        assertEquals("Company", converted.getClient_Type1());
        // The kept MyClientEdit row is removed once the client is saved.
        assertNull(generalDao.getUniqueIdClientEntityConvert("MyClientEdit"));
    }

    @Test
    public void clientWithoutANameIsNotSent() {
        // Only the ids are passed and the name field stays empty, so the check fails before
        // anything is sent.
        Intent intent = new Intent(context, ClientMiniUpdateActivity.class).putExtra("clientId", "306").putExtra("customClientId", "C0306");
        ClientMiniUpdateActivity activity = Robolectric.buildActivity(ClientMiniUpdateActivity.class, intent).setup().get();
        activity.findViewById(R.id.update_client).performClick();
        assertEquals("Please enter the name.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void returnsButtonOfTheOrdersListsTheClientsReturns() throws Exception {
        JobServer.login(context, "rahul", "rahul@123");
        // One return line, posted through the real request path, so the stub server has a return
        // to list for client 301.
        JSONObject line = new JSONObject().put("OrderId", "9001").put("Product_Id", "501").put("ProductName", "Tea 250g")
                .put("Return_Quantity", "2").put("Unit_Price", "120");
        JSONObject body = new JSONObject().put("SessionId", SessionUtil.getSessionId(context)).put("Client_Id", "301")
                .put("ProductList", new JSONArray().put(line));
        // A one-element array serves as a mutable flag, because the anonymous callback can only
        // capture effectively final locals; it turns true when a JSON answer arrives.
        boolean[] kept = new boolean[1];
        new CRMAQuery(context).post(URLConstants.BASE_URL + URLConstants.RETURN_ORDER, body, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                kept[0] = json != null;
            }
        });
        await(() -> kept[0]);
        AdminSetting returns = new AdminSetting();
        // A visible previous_order_return setting is stored, and with it the test expects the
        // returns button to open the returns screen.
        returns.setType("previous_order_return");
        returns.setIsVisible("1");
        generalDao.adminSetting(Collections.singletonList(returns));

        Intent intent = new Intent(context, PreviousNewOrdersActivity.class).putExtra("clientId", "301").putExtra("orderType", 0);
        PreviousNewOrdersActivity orders = Robolectric.buildActivity(PreviousNewOrdersActivity.class, intent).setup().get();
        orders.findViewById(R.id.my_returns).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(ClientReturnsActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is used unchanged, so the returns screen gets exactly the extras its
        // caller set.
        ClientReturnsActivity activity = Robolectric.buildActivity(ClientReturnsActivity.class, next).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The single row matches the one line posted above.
        await(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void teamReportRowOpensTheMembersReport() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        TeamReportActivity team = Robolectric.buildActivity(TeamReportActivity.class).setup().get();
        Spinner employees = team.findViewById(R.id.employee);
        // The employee spinner gets its adapter only after the employee list arrives.
        await(() -> employees.getAdapter() != null);
        // Runs the selection listener before the dates are typed and the search is started.
        employees.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) team.findViewById(R.id.from_date)).setText("10-01-2024");
        ((EditText) team.findViewById(R.id.to_date)).setText("10-01-2024");
        team.findViewById(R.id.search).performClick();
        RecyclerView list = team.findViewById(R.id.teamReportRecycle);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Opens the report from the row's view_report button.
        click(list, 0, R.id.view_report);

        Intent next = shadowOf(team).getNextStartedActivity();
        assertEquals(TeamReportsDetail.class.getName(), next.getComponent().getClassName());
        TeamReportsDetail activity = Robolectric.buildActivity(TeamReportsDetail.class, next).setup().get();
        TextView name = activity.findViewById(R.id.clientName);
        await(() -> "Rahul Mehta".contentEquals(name.getText()));
    }

    private static Intent route(Context context, Class<?> type) {
        // Extras shared by the three route tests: employee 102, the same start and end day, a
        // comma-separated coordinate pair and a display name.
        return new Intent(context, type).putExtra("empId", "102").putExtra("startDate", "01/10/2024")
                .putExtra("endDate", "01/10/2024").putExtra("coordinates", "18.50900,73.80700").putExtra("empName", "Rahul");
    }

    @Test
    public void animationRouteButtonReplaysTheEmployeesRoute() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        LocationReportActivity report = Robolectric.buildActivity(LocationReportActivity.class, route(context, LocationReportActivity.class)).setup().get();
        report.findViewById(R.id.btn_animation_route).performClick();
        Intent next = shadowOf(report).getNextStartedActivity();
        assertEquals(EmployeeAnimationRoute.class.getName(), next.getComponent().getClassName());
        EmployeeAnimationRoute activity = Robolectric.buildActivity(EmployeeAnimationRoute.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The route screen shows its fragment in R.id.container; route_time lives in that
        // fragment's view.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        TextView routeTime = fragment.getView().findViewById(R.id.route_time);
        // oldest point first
        await(() -> routeTime.getText().toString().startsWith("1/3") && routeTime.getText().toString().contains("09:30"));
    }

    @Test
    public void routeWithoutLocationsSaysSo() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        // putExtra replaces the 102 from route() with 103, an employee for whom no locations are
        // expected.
        Intent intent = route(context, EmployeeAnimationRoute.class).putExtra("empId", "103");
        EmployeeAnimationRoute activity = Robolectric.buildActivity(EmployeeAnimationRoute.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView routeTime = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.route_time);
        await(() -> "No route found.".contentEquals(routeTime.getText()));
    }

    @Test
    public void routeTabOfTheLocationPagerReplaysTheRoute() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        LocationPagerActivity activity = Robolectric.buildActivity(LocationPagerActivity.class, route(context, LocationPagerActivity.class)).setup().get();
        ((ViewPager) activity.findViewById(R.id.vpPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        AnimationRouteFragment fragment = null;
        // Keeps the last AnimationRouteFragment found; if none is attached, fragment stays null
        // and the lookup below throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AnimationRouteFragment) {
                fragment = (AnimationRouteFragment) f;
            }
        }
        TextView routeTime = fragment.getView().findViewById(R.id.route_time);
        // The label must start with 1/3, as on the standalone route screen.
        await(() -> routeTime.getText().toString().startsWith("1/3"));
    }
}
