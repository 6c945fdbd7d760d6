package com.eltatia.activities;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.SessionUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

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
        SessionUtil.saveSessionId("abc", context);
        SessionUtil.saveEmpId("42", context);
        SessionUtil.addUserRightsOffline(context, Arrays.asList(right("Sales", "Report", "r.aspx?s=@Session&e=@EmpId"), right("Orders", "Home", "")));
        DynamicReports activity = Robolectric.buildActivity(DynamicReports.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://admin.fieldsales.example/r.aspx?s=abc&e=42", web.getStringExtra("url"));
        activity.findViewById(R.id.reoprts).performClick();
        Intent tabs = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportPagerActivity.class.getName(), tabs.getComponent().getClassName());
        assertEquals(2, ((java.util.List<?>) tabs.getSerializableExtra("menuList")).size());
    }

    @Test
    public void reportDetailShowsTheReportsEmployee() throws Exception {
        JobServer.login(context, "rahul", "rahul@123");
        Intent intent = new Intent(context, MyReportsDetail.class).putExtra("reportId", 2L).putExtra("reportType", "Daily")
                .putExtra("date", "01/10/2024").putExtra("status", true);
        MyReportsDetail activity = Robolectric.buildActivity(MyReportsDetail.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.clientName);
        await(() -> "Rahul Mehta".contentEquals(name.getText()));
    }
}
