/*
 * Checks SharedPrefManager against the plain platform Application: unwritten keys read as "" and
 * false, written string and boolean values read back, and clearPreferences empties them while the
 * token saved by saveDeviceToken survives.
 */
package com.eltatia.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The platform Application runs instead of the one the manifest names, so no app startup code runs
 * before the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPrefManagerTest {

    @Test
    public void keepsValuesAndClearLeavesTheDeviceToken() {
        Context context = RuntimeEnvironment.getApplication();
        // a key never written reads as "", so equalsIgnoreCase checks work on it
        assertEquals("", SharedPrefManager.getPreferences(context, "UserType"));
        assertFalse(SharedPrefManager.getPreferencesBool(context, "NightTravel"));

        SharedPrefManager.SetPreferences(context, "ThemeType", "3");
        SharedPrefManager.SetPreferences(context, "NightTravel", true);
        SharedPrefManager.saveDeviceToken(context, "token-1");
        assertEquals("3", SharedPrefManager.getPreferences(context, "ThemeType"));
        assertTrue(SharedPrefManager.getPreferencesBool(context, "NightTravel"));

        // logout wipes the flags, the device token stays for the next login
        SharedPrefManager.clearPreferences(context);
        assertEquals("", SharedPrefManager.getPreferences(context, "ThemeType"));
        assertFalse(SharedPrefManager.getPreferencesBool(context, "NightTravel"));
        assertEquals("token-1", SharedPrefManager.getDeviceToken(context));
    }
}
