/*
 * Sends a connectivity-change broadcast under the app's MyApplication and checks whether the
 * receiver starts SyncDataService. It tries this once with the default active network and once
 * with none.
 */
package com.eltatia.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.eltatia.common.MyApplication;
import com.eltatia.service.SyncDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WifiBroadCastReceiverTest {

    /**
     * Idling the main looper lets the receiver handle the broadcast. The result is the next
     * started service, or null when none was started.
     */
    private Intent broadcastConnectivityChange() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void aConnectionBackStartsThePendingUpload() {
        Intent started = broadcastConnectivityChange();
        // The test leaves Robolectric's default connected network in place.
        assertEquals(SyncDataService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void withoutAConnectionNothingIsUploaded() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the receiver see no connection.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        assertNull(broadcastConnectivityChange());
    }
}
