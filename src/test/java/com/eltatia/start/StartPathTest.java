package com.eltatia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eltatia.activities.LoginActivity;
import com.eltatia.activities.MainActivity;
import com.eltatia.fragments.DashboardNewFragment;
import com.eltatia.fragments.HomeFragment;
import com.eltatia.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * The start path from the launcher, as a person walks it with the start driver: a seed employee
 * logs in, the sync fills the database and MainActivity opens with HomeFragment; a wrong password
 * is refused; the Dashboard tab opens; Logout with rows still queued starts the upload service,
 * whose pass reaches the server; a second start with the session stored goes straight to
 * MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    private final ByteArrayOutputStream screen = new ByteArrayOutputStream();
    private final Device device = new Device(new PrintStream(screen, true), null);

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private void run(String... commands) throws Exception {
        for (String command : commands) {
            device.command(command);
        }
    }

    private boolean shown(Class<? extends Fragment> type) {
        assertEquals(MainActivity.class, device.current().getClass());
        for (Fragment f : ((FragmentActivity) device.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launcherToLoginToSyncToHomeAndStraightHomeOnSecondStart() throws Exception {
        device.launch();
        run("wait 3", "type et_username asha", "click button_login", "wait 3", "type et_password wrong", "click button_login", "wait 3");
        assertEquals(LoginActivity.class, device.current().getClass());
        assertTrue(screen.toString().contains("toast: Invalid username or password"));

        run("type et_password asha@123", "click button_login");
        // Welcome, then the sync groups, each answered by the server over the network
        for (int i = 0; i < 12 && !(device.current() instanceof MainActivity); i++) {
            run("wait 5");
        }
        run("wait 3");
        assertTrue(shown(HomeFragment.class));

        // Home asks to start working hours: NO
        run("click button2", "click navigation_dashboard", "wait 2");
        assertTrue(shown(DashboardNewFragment.class));
        run("click navigation_home", "wait 2", "click profile_linear_layout", "click logout_button");
        for (int i = 0; i < 12 && StubServer.start().lastKept("DataLog") == null; i++) {
            run("wait 5");
        }
        assertNotNull(StubServer.start().lastKept("DataLog"));

        run("restart", "wait 3");
        assertTrue(shown(HomeFragment.class));
    }
}
