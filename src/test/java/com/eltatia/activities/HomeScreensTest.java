package com.eltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.common.URLConstants;
import com.eltatia.utils.SessionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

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

    @Test
    public void calculatorShowsTheVisibleTilesAndATileOpensItsPageWithTheSession() {
        SessionUtil.saveSessionId("S1", context);
        SessionUtil.saveuserRightsoffline(context, Arrays.asList(tile("EMI_Calculator", "1", "calc/emi.html?s="),
                tile("ROI_IRR_Grid", "0", "calc/roi.html?s=")));
        // as HomeFragment's Calculator tile starts it
        Intent intent = new Intent(context, Calculator.class).putExtra("title", context.getString(R.string.calculator));
        Calculator calculator = Robolectric.buildActivity(Calculator.class, intent).setup().get();
        RecyclerView tiles = calculator.findViewById(R.id.recycler_view);
        assertEquals(1, tiles.getAdapter().getItemCount());
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 2000);
        tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();

        Intent page = shadowOf(calculator).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = URLConstants.WEB_VIEW_BASE_URL + "calc/emi.html?s=S1";
        assertEquals(url, page.getStringExtra("url"));

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
    }
}
