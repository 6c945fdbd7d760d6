/*
 * Starts MainActivity under Robolectric with a chosen page type, or none, and checks which
 * fragment lands in its container. It also checks how the bottom navigation switches fragments and
 * how an admin setting hides a tab. Each test begins and ends with empty Room tables, and setup
 * then stores one dashboard update type. The helpers share one pattern: act, idle the main looper
 * so fragment transactions commit, then look up the container's fragment.
 */
package com.eltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.bean.MyDataBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.DashboardNewFragment;
import com.eltatia.fragments.HomeFragment;
import com.eltatia.fragments.MyDataFragment;
import com.eltatia.fragments.MyReportFragment;
import com.eltatia.fragments.TodaysFragment;
import com.eltatia.utils.SessionUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The Robolectric application, used for the database, preferences and intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A synced device has the update types that DashboardNewFragment's spinner lists. */
    @Before
    public void seedUpdateType() {
        // Clearing first keeps rows left by earlier test classes away from these screens.
        EmptyDatabase.clear();
        GeneralDataEntity updateType = new GeneralDataEntity();
        updateType.setGroupName("DashboardUpdateType");
        updateType.setName("News");
        updateType.setValue("News");
        CRMGoogleRoomDatabase.getInstance(context).generalDao().insertGeneralData(new ArrayList<>(Collections.singletonList(updateType)));
        // Picasso's content provider is set up by hand here, before any MainActivity is built.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    @After
    public void emptyTables() {
        // The tables are emptied again so the next test class starts without these rows.
        EmptyDatabase.clear();
    }

    private MainActivity start(String pageType) {
        Intent intent = new Intent(context, MainActivity.class);
        // A null page type leaves the extra out, so the stored PageType preference decides, as the
        // second test shows.
        if (pageType != null) {
            intent.putExtra("pageType", pageType);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private Fragment shown(MainActivity activity) {
        // Idling runs pending fragment transactions. Without it the container could still hold no
        // fragment or the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private Fragment select(MainActivity activity, int itemId) {
        // navigation is a static field, reached through the class rather than through the activity
        // passed in.
        MainActivity.navigation.setSelectedItemId(itemId);
        return shown(activity);
    }

    @Test
    public void eachPageTypeShowsItsFragment() {
        // Each call builds a new activity, and the four page types map to four different
        // fragments.
        assertTrue(shown(start("Home")) instanceof HomeFragment);
        assertTrue(shown(start("Dashboard")) instanceof DashboardNewFragment);
        assertTrue(shown(start("MyClient")) instanceof MyDataFragment);
        assertTrue(shown(start("Stats")) instanceof MyReportFragment);
    }

    @Test
    public void withoutExtraThePageTypePreferenceDecidesAndTodayListsTheStoredSchedule() {
        MyDataBean client = new MyDataBean();
        client.setClient_Name("Shop A");
        // One client is stored offline as today's schedule, so the Today list must show exactly
        // one row.
        SessionUtil.addTodayScheduleListOffline(context, Collections.singletonList(client));
        SharedPrefManager.SetPreferences(context, "PageType", "Today");
        Fragment fragment = shown(start(null));
        assertTrue(fragment instanceof TodaysFragment);
        RecyclerView list = fragment.getView().findViewById(R.id.today_schedule_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void navigationItemsSwitchFragments() {
        MainActivity activity = start("Home");
        // The items are selected one after another on the same activity, each replacing the
        // previous fragment.
        assertTrue(select(activity, R.id.navigation_dashboard) instanceof DashboardNewFragment);
        assertTrue(select(activity, R.id.navigation_myData) instanceof MyDataFragment);
        assertTrue(select(activity, R.id.navigation_today_schedule) instanceof TodaysFragment);
        assertTrue(select(activity, R.id.navigation_home) instanceof HomeFragment);
    }

    @Test
    public void homeTabComesBackOverStats() {
        // Starting on Stats puts MyReportFragment in the container; the test passes only if
        // selecting Home replaces it.
        MainActivity activity = start("Stats");
        // Home stays the checked item under Stats, so this is a reselection.
        assertTrue(select(activity, R.id.navigation_home) instanceof HomeFragment);
    }

    @Test
    public void tabSwitchedOffByAdminIsHiddenAndFallsBackToHome() {
        // An admin setting row of type Massist_Today_OFF turns the Today tab off.
        AdminSetting todayOff = new AdminSetting();
        todayOff.setType("Massist_Today_OFF");
        CRMGoogleRoomDatabase.getInstance(context).generalDao().adminSetting(Collections.singletonList(todayOff));
        // Even when asked for Today, the activity shows Home and hides the Today item from the
        // bar.
        MainActivity activity = start("Today");
        assertTrue(shown(activity) instanceof HomeFragment);
        assertFalse(MainActivity.navigation.getMenu().findItem(R.id.navigation_today_schedule).isVisible());
    }

    @Test
    public void clientOtpIsNotSentWithoutAPhone() {
        // An empty client bean has no phone, so the call returns false.
        assertFalse(start("Home").OTPVerificationAgainstClient(new MyDataBean(), "1234"));
    }
}
