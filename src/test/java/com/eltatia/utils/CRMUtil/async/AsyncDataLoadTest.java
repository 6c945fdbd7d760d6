/*
 * Checks how AsyncDataLoad reports a failure of its work. An executor that calls run directly runs
 * the work inline, and one idle of the main looper then delivers the listener's answer. The
 * listener records which callback fired, with its response or message and request code, so one
 * string shows the whole outcome.
 */
package com.eltatia.utils.CRMUtil.async;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AsyncDataLoadTest {

    // Work that throws still answers onResponse with null under its request code, never onFail.
    @Test
    public void failedWorkAnswersNullResponse() throws Exception {
        final String[] heard = new String[1];
        CRMResponseListener listener = new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int requestCode) {
                heard[0] = "response " + response + " " + requestCode;
            }

            @Override
            public void onFail(String message, int requestCode) {
                heard[0] = "fail " + message + " " + requestCode;
            }
        };
        // Runnable::run makes the background work execute on the test thread, so the single idle
        // below is the only wait needed.
        new AsyncDataLoad(RuntimeEnvironment.getApplication(), listener, "", "", generalDao -> {
            throw new IllegalStateException("no rows");
        }, false, 1076).executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("response null 1076", heard[0]);
    }
}
