/*
 * Checks the navigation and rule helpers of CRMAppUtil, plus one time helper of CRMStringUtil. It
 * calls them on Robolectric activities or on the application and reads back the intents and values
 * they produce. Nothing is really launched: Robolectric's shadows record the next started activity
 * or service, so the test can check its target class, extras and flags.
 */
package com.eltatia.utils.CRMUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.eltatia.Model.Order;
import com.eltatia.activities.WebViewActivity;
import com.eltatia.activities.Welcome;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.service.SyncDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Replaces the manifest's application class with the plain Android Application, so the app's own
 * application class is not created for these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CRMAppUtilTest {

    /**
     * A plain activity plays the login screen, and performChoice must both start Welcome and
     * finish that activity.
     */
    @Test
    public void performChoiceOpensWelcomeAndClosesTheLogin() {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        CRMAppUtil.performChoice(login);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Welcome.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /**
     * isZoom and result_require are read with a default of true, so the checks pass only if the
     * helper set false explicitly. FLAG_ACTIVITY_NEW_TASK is checked because the helper starts
     * from the application context, and Android requires that flag when an activity is started
     * from a context that is not an activity.
     */
    @Test
    public void verticalWebViewGetsTheExtrasWebViewActivityReads() {
        Application app = RuntimeEnvironment.getApplication();
        CRMAppUtil.openVerticalWebViewActivity(app, "https://admin.fieldsales.example/Quiz.html", "Quiz");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://admin.fieldsales.example/Quiz.html", next.getStringExtra("url"));
        assertEquals("Quiz", next.getStringExtra("title"));
        assertTrue(next.getBooleanExtra("isVertical", false));
        assertFalse(next.getBooleanExtra("isZoom", true));
        assertFalse(next.getBooleanExtra("result_require", true));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * Given the result flag true and code 5004, the helper must start the activity for a result
     * under that code and tell the page, through result_require, to report back.
     */
    @Test
    public void webViewForAResultAsksThePageToReportIt() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        CRMAppUtil.openWebViewActivity(settings, "http://www.vendor.example", "About Us", true, 5004);
        ShadowActivity.IntentForResult next = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(5004, next.requestCode);
        assertTrue(next.intent.getBooleanExtra("result_require", false));
    }

    @Test
    public void startSyncServiceStartsTheUploadWithAvoidDelay() {
        Application app = RuntimeEnvironment.getApplication();
        CRMAppUtil.startSyncService(app, "1");
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SyncDataService.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("avoid_delay"));
    }

    /**
     * The stored list "Company, Lead" must match lead despite the different case and the space
     * after the comma, and must reject Individual, which is not in the list.
     */
    @Test
    public void flagWithClientTypesAllowsOnlyThoseTypes() {
        AdminSetting setting = new AdminSetting();
        setting.setClient_Type("Company, Lead");
        assertTrue(CRMAppUtil.isFlagAllow(setting, "lead"));
        assertFalse(CRMAppUtil.isFlagAllow(setting, "Individual"));
    }

    /**
     * An empty client-type list means no restriction, so any type passes.
     */
    @Test
    public void flagWithoutClientTypesAllowsEveryType() {
        AdminSetting setting = new AdminSetting();
        setting.setClient_Type("");
        assertTrue(CRMAppUtil.isFlagAllow(setting, "Individual"));
    }

    /**
     * A start stamped now is still inside an interval of 30, so check-out is refused; the
     * unreadable start "0" is treated as long past, so check-out is allowed.
     */
    @Test
    public void checkOutWaitsForTheIntervalAndAnUnreadableStartIsPast() {
        assertFalse(CRMAppUtil.isSingleCheckOutAllow(CRMStringUtil.getCurrentDateTime(), "30"));
        assertTrue(CRMAppUtil.isSingleCheckOutAllow("0", "30"));
    }

    /**
     * From 11:50 to 12:10 is 20 minutes; the first argument is the later stamp, and the result is
     * the later time minus the earlier one.
     */
    @Test
    public void workingMinutesAcrossNoonCountTwenty() {
        // the grooming prompt's minutes since working hours on, both stamps 24-hour
        assertEquals(20, CRMStringUtil.timecompare("01/02/2024 12:10:00.000", "01/02/2024 11:50:00.000"));
    }

    /**
     * From "Box-12;Pcs-1;Case-48;" only the allowed Box and Pcs are offered, in that order, and
     * Case is left out. Pcs is selected with multiplier 1, while Box maps to 12 in the unit map.
     */
    @Test
    public void unitTypesComeFromPackageInfoWithTheDefaultSelected() {
        ProductVariantInventoryEntity product = new ProductVariantInventoryEntity();
        product.setPackageInfo("Box-12;Pcs-1;Case-48;");
        Order order = new Order();
        CRMAppUtil.performUnitTypeSelection(RuntimeEnvironment.getApplication(), product, order, "Pcs",
                Arrays.asList("Box", "Pcs"), new ArrayList<>());
        assertEquals(Arrays.asList("Box", "Pcs"), order.getUnitTypeList());
        assertEquals("Pcs", order.getUnitTypeSelection());
        assertEquals(1, order.getUnitTypeValueMultipleCation());
        assertEquals(Integer.valueOf(12), order.getUnitTypeHashMap().get("Box"));
    }
}
