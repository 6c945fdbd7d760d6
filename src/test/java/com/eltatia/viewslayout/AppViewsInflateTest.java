/*
 * Inflates each listed layout on Robolectric's simulated Android runtime under the app theme, and
 * asserts that the view found at the given id is an instance of the expected custom view class.
 */
package com.eltatia.viewslayout;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.eltatia.OTPTextView;
import com.eltatia.R;
import com.eltatia.partialloading.LoopingViewPager;
import com.eltatia.utils.CircularNetworkImageView;
import com.eltatia.utils.GifImageView;
import com.eltatia.utils.NumberProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppViewsInflateTest {

    // The screens' layouts inflate with the app's own views in place, under the ids the code
    // looks them up by.
    @Test
    public void layoutsInflateWithTheAppsViews() {
        // Each row is a layout resource, the id to look up in it, and the class the view at that
        // id must be, read back by position and cast in the loop.
        Object[][] cases = {
                {R.layout.welcome, R.id.name, TextViewPlus.class},
                {R.layout.dialog_delete_schedule_day, R.id.yes, ButtonPlus.class},
                {R.layout.activity_guest_registration_form, R.id.et_first_name, EditTextPlus.class},
                {R.layout.activity_otp_login, R.id.otp_view, OTPTextView.class},
                {R.layout.dms_order_list, R.id.order_tracking, GifImageView.class},
                {R.layout.item_previous_order, R.id.received_progress, NumberProgressBar.class},
                {R.layout.item_comments, R.id.image, CircularNetworkImageView.class},
                {R.layout.dialog_banner_view, R.id.viewPager_banner, LoopingViewPager.class}};
        // The plain Application set in @Config carries no app theme, so the inflater's context is
        // wrapped in AppTheme to give theme attributes used by the layouts something to resolve
        // against.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (Object[] c : cases) {
            // With a null root the layout is inflated standalone, and findViewById gives null when
            // the id is not in that layout.
            View view = inflater.inflate((int) c[0], null).findViewById((int) c[1]);
            // isInstance(null) is false, so a missing id fails just like a wrong class, and the
            // message names the expected class.
            assertTrue(c[2] + " in its layout", ((Class<?>) c[2]).isInstance(view));
        }
    }
}
