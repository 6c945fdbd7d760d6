package com.eltatia.activities;

import static org.junit.Assert.assertEquals;

import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.start.Device;
import com.eltatia.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Google sign-in from the launcher, in a JVM of its own: a second login and sync in one run (as
 * LoginScreensTest's OTP login would be) starts from the first one's app state.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleLoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** meera signs in with Google: the account picker answers with the phone's Google account, her e-mail, and leads home. */
    @Test
    public void googleLoginFromTheLauncher() throws Exception {
        Device device = new Device(new PrintStream(new ByteArrayOutputStream(), true), null);
        device.launch();
        for (String command : new String[]{"account meera@fieldsales.example", "wait 3", "type et_username meera", "click button_login", "wait 3"}) {
            device.command(command);
        }
        // Welcome, then the sync groups
        for (int i = 0; i < 24 && !(device.current() instanceof MainActivity); i++) {
            device.command("wait 5");
        }
        assertEquals(MainActivity.class, device.current().getClass());
        assertEquals("social", SharedPrefManager.getPreferences(device.current(), "LoginVia"));
    }
}
