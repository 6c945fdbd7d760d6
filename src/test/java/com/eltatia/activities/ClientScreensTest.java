package com.eltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eltatia.R;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.fragments.MySearchDataFragment;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.SessionUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ClientScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void clearTables() {
        CRMGoogleRoomDatabase.getInstance(context).clearAllTables();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Logs the seed employee rahul (102, who owns the Kothrud shops) in as LoginActivity does. */
    private void login() throws Exception {
        JSONObject[] session = new JSONObject[1];
        CRMNetworkUtil.loginUser(context, "rahul", "rahul@123", false, new CRMResponseListener() {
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

    private static HomeMenuBean right(String menu, String isVisible) {
        HomeMenuBean bean = new HomeMenuBean();
        bean.setMenu(menu);
        bean.setIsVisible(isVisible);
        return bean;
    }

    @Test
    public void clientTabsAreTheNewAddressTabAndTheVisibleRights() {
        SessionUtil.saveuserRightsoffline(context, Arrays.asList(right("MyClient_Details", "1"), right("MyClient_history", "0")));
        Intent intent = new Intent(context, ClientViewPagerActivity.class).putExtra("clientId", "301")
                .putExtra("name", "Shree Ganesh Stores").putExtra("ClientType", "Company").putExtra("myDataFragment", true);
        ClientViewPagerActivity activity = Robolectric.buildActivity(ClientViewPagerActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vpPager);
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void globalSearchListsTheServersMatchingClients() throws Exception {
        login();
        Intent intent = new Intent(context, SearchMyDataClientActivity.class).putExtra("searchText", "Shree")
                .putExtra("global_search", true).putExtra("TAG", MySearchDataFragment.class.getName());
        SearchMyDataClientActivity activity = Robolectric.buildActivity(SearchMyDataClientActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof MySearchDataFragment);
        RecyclerView list = fragment.getView().findViewById(R.id.mydata_rec_view_aplha);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
