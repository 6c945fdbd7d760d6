package com.eltatia.expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ExpenseScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Logs the seed employee asha (101, who has one expense in January 2024) in as LoginActivity does. */
    @Before
    public void login() throws Exception {
        JSONObject[] session = new JSONObject[1];
        CRMNetworkUtil.loginUser(context, "asha", "asha@123", false, new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int requestCode) {
                session[0] = (JSONObject) object;
            }

            @Override
            public void onFail(String message, int requestCode) {
            }
        }, "device-1");
        await(() -> session[0] != null);
        try {
            CRMBuildQueries.loginProcess(session[0], context);
        } catch (IllegalStateException firebaseNotConfigured) {
            // the device token is sent last, after the session is stored
        }
    }

    @Test
    public void expensesOfTheRangeAreListedAndARowOpensItsDetail() throws Exception {
        MyExpenceActivity activity = Robolectric.buildActivity(MyExpenceActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.edit_startDate)).setText("01/01/2024");
        ((TextView) activity.findViewById(R.id.edt_endDate)).setText("01/31/2024");
        activity.findViewById(R.id.tv_search).performClick();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpenseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("expenseId"));
        assertEquals("01/01/2024", next.getStringExtra("startDate"));
    }
}
