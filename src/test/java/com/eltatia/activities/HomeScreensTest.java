/*
 * Robolectric tests of the home area: the Calculator tile list and the web page a tile opens, that
 * page's camera file chooser, the home fragment's menu grids, banner pager, graphs, the logout of
 * a session the stub server no longer accepts, and the home screen's offline and failed-fetch
 * paths. Each test seeds state through SessionUtil or the Room database and builds the screen with
 * Robolectric. It then drives the main looper by hand and reads started intents, dialogs and drawn
 * text from Robolectric's shadows. The tile, tapOnlyTile, tapTile, openHome, startedScreens and
 * drawnTexts helpers keep the setup and inspection steps the same across tests.
 */
package com.eltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidquery.util.AQUtility;
import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.bean.BeatBean;
import com.eltatia.bean.Columnvalue;
import com.eltatia.bean.DataBanner;
import com.eltatia.bean.FunnelData;
import com.eltatia.bean.GraphColumnName;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.expense.MyExpenceActivity;
import com.eltatia.fragments.HomeFragment;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.SessionUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/**
 * Runs each test in Robolectric's simulated Android, so activities, fragments, views and the main
 * looper work without a device, and every step of the looper advances only when a test idles it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * The Robolectric application, used both as the storage context for SessionUtil and the Room
     * database and as the base for every intent built here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a menu right in the Calculator group with an empty subgroup and the menu name as its
     * display name. An isVisible of "1" puts the tile on screen and "0" keeps it off, as the first
     * test shows with two rights and one counted tile. Tests that need another grid change the
     * group or subgroup after the call.
     */
    private static HomeMenuBean tile(String menu, String isVisible, String url) {
        HomeMenuBean bean = new HomeMenuBean();
        bean.setMenu(menu);
        bean.setIsVisible(isVisible);
        bean.setGroupName("Calculator");
        bean.setSubGroup("");
        bean.setDisplayName(menu);
        bean.setNavigateURL(url);
        return bean;
    }

    /** Taps the one tile the Calculator screen shows and gives the page it opens. */
    private static Intent tapOnlyTile(Calculator calculator) {
        // Asserts exactly one tile first, so a hidden right that was wrongly listed fails here
        // rather than as a wrong page later.
        RecyclerView tiles = calculator.findViewById(R.id.recycler_view);
        assertEquals(1, tiles.getAdapter().getItemCount());
        // A RecyclerView binds no view holders until it is measured and laid out, so it gets a
        // 1000 by 2000 frame; without this, findViewHolderForAdapterPosition returns null.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 2000);
        tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        // Returns the next intent the shadow recorded, or null if the click started nothing.
        return shadowOf(calculator).getNextStartedActivity();
    }

    @Test
    public void calculatorShowsTheVisibleTilesAndATileOpensItsPageWithTheSession() {
        // The session id S1 is what the tile's URL gets appended, so it must be stored before the
        // Calculator screen reads the rights.
        SessionUtil.saveSessionId("S1", context);
        // The second right has isVisible "0", so only the EMI tile should appear and tapOnlyTile's
        // count of one checks the filter.
        SessionUtil.saveuserRightsoffline(context, Arrays.asList(tile("EMI_Calculator", "1", "calc/emi.html?s="),
                tile("ROI_IRR_Grid", "0", "calc/roi.html?s=")));
        // as HomeFragment's Calculator tile starts it
        Intent intent = new Intent(context, Calculator.class).putExtra("title", context.getString(R.string.calculator));
        Calculator calculator = Robolectric.buildActivity(Calculator.class, intent).setup().get();
        Intent page = tapOnlyTile(calculator);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Worked value: the right's URL "calc/emi.html?s=" with the session "S1" added gives
        // "calc/emi.html?s=S1", prefixed by the web view base URL.
        String url = URLConstants.WEB_VIEW_BASE_URL + "calc/emi.html?s=S1";
        assertEquals(url, page.getStringExtra("url"));

        // The tapped intent itself is fed to a new WebViewActivity, so the check covers the URL
        // extra as the next screen reads it.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // Lets any work the activity posted to the main looper run before the WebView's last
        // loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    /** A page's image input offers the camera a photo file that the app's provider shares with it. */
    @Test
    public void aPagesImageInputGivesTheCameraAPhotoUriFromTheAppsProvider() {
        // Both permissions are granted before the page opens, so the chooser path is tested with
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // as on a phone, the shared Pictures folder lies in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", URLConstants.WEB_VIEW_BASE_URL + "calc/emi.html")
                .putExtra("title", "EMI_Calculator");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView page = web.findViewById(R.id.webView1);
        WebChromeClient.FileChooserParams images = new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
        // Returning true from onShowFileChooser means the client has taken the callback; the
        // callback here ignores what is picked, since only the started chooser is checked.
        assertTrue(page.getWebChromeClient().onShowFileChooser(page, picked -> { }, images));
        // The chooser is started for a result, so it is read from the for-result queue rather than
        // getNextStartedActivity.
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        // The camera intent is expected as the first extra initial intent offered beside the
        // chooser's own picker.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals(context.getPackageName() + ".utils.GenericFileProvider", output.getAuthority());
    }

    @Test
    public void homeMenuTileOpensItsScreen() {
        // Tables are cleared so the home grid holds only the one right seeded here and the count
        // of one is meaningful.
        CRMGoogleRoomDatabase.getInstance(context).clearAllTables();
        HomeMenuBean expense = tile("Expense", "1", "");
        // The SideBar group is what places this right in the home fragment's rec_view grid.
        expense.setGroupName("SideBar");
        SessionUtil.saveuserRightsoffline(context, Collections.singletonList(expense));
        // The pageType extra "Home" makes MainActivity put a HomeFragment into its container,
        // which the next lines assert before using it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class).putExtra("pageType", "Home")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(home instanceof HomeFragment);
        RecyclerView tiles = home.getView().findViewById(R.id.rec_view);
        assertEquals(1, tiles.getAdapter().getItemCount());
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 2000);
        tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        // The Expense tile is expected to start MyExpenceActivity directly, with no navigate URL
        // involved.
        assertEquals(MyExpenceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens MainActivity on its home page and idles the looper so the fragment transaction has run
     * before the container is read; the cast throws if something other than HomeFragment is there.
     */
    private HomeFragment openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class).putExtra("pageType", "Home")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The screens started since the last call. */
    private List<String> startedScreens() {
        // Drains the queue of started activity intents that the application's shadow keeps; since
        // each call consumes what it reads, a second call returns only screens started after the
        // first.
        List<String> names = new ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void homeLogsOutAnEmployeeTheServerNoLongerAuthorizesAndKeepsAnAuthorizedOne() throws Exception {
        // The stub server answers the home screen's requests during this test only and is stopped
        // in the finally block.
        StubServer server = StubServer.start();
        try {
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1);
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
            // the session vikram's phone kept from a login before the company switched him off
            SessionUtil.saveSessionId("S104", context);
            // With a stored session and employee id, opening home makes the app check them with
            // the server; the check given to JobServer.await holds once the app has cleared the
            // employee id for a session the server rejects.
            SessionUtil.saveEmpId("104", context);
            openHome();
            JobServer.await(() -> SessionUtil.getEmpId(context).isEmpty());
            assertTrue(startedScreens().contains(LoginUserIdActivity.class.getName()));

            // A real login through the stub server stores a session it still accepts, so the same
            // home check should keep it.
            JobServer.login(context, "asha", "asha@123");
            openHome();
            // Forty rounds of idling and a 50 ms sleep, about two seconds, give the background
            // check time to finish and post its result to the main looper before the kept id is
            // asserted.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("101", SessionUtil.getEmpId(context));
            // The earlier startedScreens call drained the first login screen, so this sees only
            // screens started for the accepted session.
            assertFalse(startedScreens().contains(LoginUserIdActivity.class.getName()));
        } finally {
            // the other tests' home screens run without a server or the stored sync
            server.stop();
            EmptyDatabase.clear();
        }
    }

    /** The counter of the banner page at the pager's scroll position. */
    private static String shownBanner(ViewPager pager) {
        // Only the page whose left edge equals the pager's scroll position is on screen; returns
        // null when no page lines up, as during a scroll.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return ((TextView) page.findViewById(R.id.txtCountSlider)).getText().toString();
            }
        }
        return null;
    }

    /** Lets the pager's next automatic turn come, drawing frames as a screen does until it settles. */
    private static void nextTurn(ViewPager pager) {
        // Advances four seconds of main-looper time so a pending automatic turn comes due; then
        // sixty 16 ms frames, about one second, are drawn through the parent so the pager's smooth
        // scroll, which advances as it draws, reaches its page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (int i = 0; i < 60; i++) {
            ((View) pager.getParent()).draw(new Canvas());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void bannerShowsItsPagesAndGoesRoundFromTheLastToTheFirst() {
        HomeFragment home = openHome();
        // Three banners with only a file URL each; the counters expected from them run 1/3 to 3/3.
        DataBanner[] banners = new Gson().fromJson("[{FileURL:'a.jpg'},{FileURL:'b.jpg'},{FileURL:'c.jpg'}]", DataBanner[].class);
        // the answer of the fragment's banner request (bannersetting, 2029)
        home.onResponse(Response.success(Arrays.asList(banners)), 2029);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = home.getView().findViewById(R.id.viewPager_banner);
        // A non-zero height shows the pager was laid out once banners arrived, which shownBanner
        // needs for page positions.
        assertTrue(pager.getHeight() > 0);
        assertEquals("1/3", shownBanner(pager));
        // Two turns move from 1/3 to 3/3; the third turn must wrap to the first banner instead of
        // stopping at the last.
        nextTurn(pager);
        nextTurn(pager);
        assertEquals("3/3", shownBanner(pager));
        nextTurn(pager);
        assertEquals("1/3", shownBanner(pager));
        // After the wrap the first banner sits at pager position 1, not 0, so pager positions are
        // offset from banner numbers by one.
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Records each string drawn through drawText(String, float, float, Paint) on a canvas that
     * draws nothing else; text drawn through another drawText overload is not captured.
     */
    private static List<String> drawnTexts(View chart) {
        List<String> texts = new ArrayList<>();
        chart.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void homeGraphsDrawTheirStoredSeries() throws Exception {
        List<GraphColumnName> zones = new ArrayList<>();
        List<Columnvalue> values = new ArrayList<>();
        // Two zones, North 3 and South 1, shared by every stored chart series so one set of
        // expected texts fits all pies and one fits all bar charts.
        for (String[] row : new String[][]{{"North", "3"}, {"South", "1"}}) {
            GraphColumnName zone = new GraphColumnName();
            zone.setMonth(row[0]);
            zones.add(zone);
            Columnvalue value = new Columnvalue();
            value.setTotalamount(row[1]);
            values.add(value);
        }
        SessionUtil.addXAxisAttendancePie(context, zones);
        SessionUtil.addYAxisAttendancePie(context, values);
        SessionUtil.addXAxisTotalOrderZoneColumn(context, zones);
        SessionUtil.addYAxisTotalOrderZoneColumn(context, values);
        SessionUtil.addXAxisTotalOrderZonePie(context, zones);
        SessionUtil.addYAxisTotalOrderZonePie(context, values);
        SessionUtil.addXAxisTotalSaleZoneColumn(context, zones);
        SessionUtil.addYAxisTotalSaleZoneColumn(context, values);
        SessionUtil.addXAxisTotalSaleZonePie(context, zones);
        SessionUtil.addYAxisTotalSaleZonePie(context, values);
        // One funnel row, Call with 1500, whose expected label is "Call - 1500".
        FunnelData calls = new FunnelData();
        calls.setCommEvent("Call");
        calls.setTotalamount("1500");
        SessionUtil.addFunnelGraphData(context, Collections.singletonList(calls));

        View home = openHome().getView();
        // The two arrays run in parallel; even indices are pie charts and odd ones bar charts,
        // which the i % 2 test below relies on.
        int[] charts = {R.id.piechart, R.id.barchart, R.id.piechart2, R.id.barchart2, R.id.piechart3};
        String[] graphs = {"Attendance Pie Chart", "Total Order Zone Bar Chart", "Total Order Zone Pie Chart",
                "Total Sale Zone Bar Chart", "Total Sale Zone Pie Chart"};
        for (int i = 0; i < charts.length; i++) {
            View chart = home.findViewById(charts[i]);
            String graph = graphs[i];
            // Waits until the chart's drawn text includes its name, taken as the sign its stored
            // series has been set.
            JobServer.await(() -> drawnTexts(chart).contains(graph));
            // a pie writes each zone's share beside its slice, a bar chart each value over its bar
            assertTrue(graph, drawnTexts(chart).containsAll(i % 2 == 0 ? Arrays.asList("North 75.0 %", "South 25.0 %")
                    : Arrays.asList("North", "South", "3.0", "1.0")));
        }
        assertTrue(drawnTexts(home.findViewById(R.id.any_chart_view)).contains("Call - 1500"));
    }

    @Test
    public void acknowledgementTileFillsTheSessionAndTheWorkingPlaceIntoItsPage() {
        SessionUtil.saveSessionId("S1", context);
        // The URL holds two placeholders, @Session and @Client_Id, that the page is expected to
        // replace.
        HomeMenuBean balance = tile("balance_confirmation", "1", "ack.html?s=@Session&c=@Client_Id");
        balance.setGroupName("Acknowledgement");
        // The Acknowledgement group with subgroup myacknowledgement is what the "menu" extra below
        // selects.
        balance.setSubGroup("myacknowledgement");
        SessionUtil.saveuserRightsoffline(context, Collections.singletonList(balance));
        WorkingHrsPlaceData place = new WorkingHrsPlaceData();
        // The working place's client id, 301, is what fills @Client_Id.
        place.setClient_id("301");
        SessionUtil.saveAllWorkingHrsPlaceOffline(context, Collections.singletonList(place));
        // as HomeFragment's myacknowledgement tile starts it
        Intent intent = new Intent(context, Calculator.class).putExtra("title", "My Acknowledgement").putExtra("menu", "myacknowledgement");
        Intent page = tapOnlyTile(Robolectric.buildActivity(Calculator.class, intent).setup().get());
        // Worked value: "ack.html?s=@Session&c=@Client_Id" with session S1 and client 301 becomes
        // "ack.html?s=S1&c=301".
        assertEquals(URLConstants.WEB_VIEW_BASE_URL + "ack.html?s=S1&c=301", page.getStringExtra("url"));
    }

    /** Taps the tile of the given name in a home grid. */
    private static void tapTile(RecyclerView tiles, String name) {
        tiles.measure(0, 0);
        // A taller 4000 frame than tapOnlyTile's lets more tiles get view holders, since the grid
        // may hold several.
        tiles.layout(0, 0, 1000, 4000);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            View tile = tiles.findViewHolderForAdapterPosition(i).itemView;
            if (name.contentEquals(((TextView) tile.findViewById(R.id.heading1)).getText())) {
                tile.findViewById(R.id.layout).performClick();
                return;
            }
        }
        // Reaching here means no laid-out tile carries that heading.
        throw new AssertionError(name + " not shown");
    }

    @Test
    public void placeTilesAndClientInfoOpenNothingWhenTheWorkingPlacesCannotBeFetched() throws Exception {
        // Starts from an empty database and an empty list of working places, so each tap has to
        // fetch the places and the fetch fails with no server.
        CRMGoogleRoomDatabase.getInstance(context).clearAllTables();
        SessionUtil.saveSessionId("S1", context);
        SessionUtil.saveAllWorkingHrsPlaceOffline(context, new ArrayList<>());
        // A visible DMSApp admin setting, with the three SideBar rights, is what the test expects
        // to put these tiles in retailer_rec_view.
        AdminSetting dms = new AdminSetting();
        dms.setType("DMSApp");
        dms.setIsVisible("1");
        CRMGoogleRoomDatabase.getInstance(context).generalDao().adminSetting(Collections.singletonList(dms));
        List<HomeMenuBean> rights = new ArrayList<>();
        for (String menu : new String[]{"UserPolicyDocument", "UserTicket", "ClientInfoById"}) {
            HomeMenuBean right = tile(menu, "1", "page.html?s=@Session&c=@Client_Id");
            right.setGroupName("SideBar");
            rights.add(right);
        }
        SessionUtil.saveuserRightsoffline(context, rights);
        // what the answers' callbacks throw (android-query catches it and reports it here)
        List<Throwable> thrown = new ArrayList<>();
        // android-query reports callback exceptions to this handler rather than throwing them in
        // the test, so they are collected and asserted empty; the finally block removes the
        // handler for later tests.
        AQUtility.setExceptionHandler((thread, e) -> thrown.add(e));
        try {
            HomeFragment home = openHome();
            // Discards screens started while home opened, so each later check sees only what a tap
            // started.
            startedScreens();
            RecyclerView tiles = home.getView().findViewById(R.id.retailer_rec_view);
            // no server answers here, so each fetch of the working places fails
            for (String menu : new String[]{"UserPolicyDocument", "UserTicket", "ClientInfoById"}) {
                tapTile(tiles, menu);
                // The latest dialog closing marks the failed fetch as finished before the started
                // screens are checked.
                JobServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
                // The menu name is the assertion message, so a failure names the tile that opened
                // a screen or threw.
                assertEquals(menu, Collections.emptyList(), startedScreens());
                assertEquals(menu, Collections.emptyList(), thrown);
            }
            // The profile area opens a dialog whose client info entry triggers the same
            // working-place fetch as the tiles.
            home.getView().findViewById(R.id.profile_linear_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.client_info).performClick();
            JobServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(Collections.emptyList(), startedScreens());
            assertEquals(Collections.emptyList(), thrown);
        } finally {
            AQUtility.setExceptionHandler(null);
        }
    }

    @Test
    public void beatSheetClosesWhenTheChangeBeatPageIsLeftOffline() {
        CRMGoogleRoomDatabase.getInstance(context).clearAllTables();
        HomeMenuBean beats = tile("MyBeats", "1", "");
        beats.setGroupName("SideBar");
        SessionUtil.saveuserRightsoffline(context, Collections.singletonList(beats));
        BeatBean beat = new BeatBean();
        beat.setBeatName("Shivajinagar");
        SessionUtil.saveTodayBeatListOffline(context, Collections.singletonList(beat));
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and both Wi-Fi and mobile reported disconnected, every
        // connectivity check the app makes reads offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false,
                    NetworkInfo.State.DISCONNECTED));
        }
        HomeFragment home = openHome();
        tapTile(home.getView().findViewById(R.id.rec_view), "MyBeats");
        shadowOf(Looper.getMainLooper()).idle();
        // The MyBeats tile is expected to show a sheet dialog listing today's stored beat.
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // back from the change-beat page (request 5028) with no connection
        home.onActivityResult(EltaTiaConstants.beatChange, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        // The fragment must stay resumed after the sheet closes, not just dismiss the dialog.
        assertTrue(home.isResumed());
    }
}
