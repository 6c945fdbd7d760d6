package com.eltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.expense.MyExpenceActivity;
import com.eltatia.fragments.HomeFragment;
import com.eltatia.utils.SessionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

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
        RecyclerView tiles = calculator.findViewById(R.id.recycler_view);
        assertEquals(1, tiles.getAdapter().getItemCount());
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 2000);
        tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        return shadowOf(calculator).getNextStartedActivity();
    }

    @Test
    public void calculatorShowsTheVisibleTilesAndATileOpensItsPageWithTheSession() {
        SessionUtil.saveSessionId("S1", context);
        SessionUtil.saveuserRightsoffline(context, Arrays.asList(tile("EMI_Calculator", "1", "calc/emi.html?s="),
                tile("ROI_IRR_Grid", "0", "calc/roi.html?s=")));
        // as HomeFragment's Calculator tile starts it
        Intent intent = new Intent(context, Calculator.class).putExtra("title", context.getString(R.string.calculator));
        Calculator calculator = Robolectric.buildActivity(Calculator.class, intent).setup().get();
        Intent page = tapOnlyTile(calculator);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = URLConstants.WEB_VIEW_BASE_URL + "calc/emi.html?s=S1";
        assertEquals(url, page.getStringExtra("url"));

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void homeMenuTileOpensItsScreen() {
        CRMGoogleRoomDatabase.getInstance(context).clearAllTables();
        HomeMenuBean expense = tile("Expense", "1", "");
        expense.setGroupName("SideBar");
        SessionUtil.saveuserRightsoffline(context, Collections.singletonList(expense));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class).putExtra("pageType", "Home")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(home instanceof HomeFragment);
        RecyclerView tiles = home.getView().findViewById(R.id.rec_view);
        assertEquals(1, tiles.getAdapter().getItemCount());
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 2000);
        tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        assertEquals(MyExpenceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void acknowledgementTileFillsTheSessionAndTheWorkingPlaceIntoItsPage() {
        SessionUtil.saveSessionId("S1", context);
        HomeMenuBean balance = tile("balance_confirmation", "1", "ack.html?s=@Session&c=@Client_Id");
        balance.setGroupName("Acknowledgement");
        balance.setSubGroup("myacknowledgement");
        SessionUtil.saveuserRightsoffline(context, Collections.singletonList(balance));
        WorkingHrsPlaceData place = new WorkingHrsPlaceData();
        place.setClient_id("301");
        SessionUtil.saveAllWorkingHrsPlaceOffline(context, Collections.singletonList(place));
        // as HomeFragment's myacknowledgement tile starts it
        Intent intent = new Intent(context, Calculator.class).putExtra("title", "My Acknowledgement").putExtra("menu", "myacknowledgement");
        Intent page = tapOnlyTile(Robolectric.buildActivity(Calculator.class, intent).setup().get());
        assertEquals(URLConstants.WEB_VIEW_BASE_URL + "ack.html?s=S1&c=301", page.getStringExtra("url"));
    }
}
