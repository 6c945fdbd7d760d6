/*
 * Drives the login screens under Robolectric against a stub server that is started once for the
 * class. The first test scripts a full OTP login through a Device, from launch to home. Two tests
 * check the OTP screen's resend timer and SMS autofill on an activity built directly. Another
 * follows a guest registration through its OTP screen to the logged-in session. Tests that need a
 * code ask the stub server for the last message sent to a mobile number, so the number used on
 * screen and the number queried must match.
 */
package com.eltatia.activities;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.bean.User;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.start.Device;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.SessionUtil;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Login, OTP and registration calls from the screens reach this server. Later tests call
        // start() again to get the server whose sent messages they read.
        StubServer.start();
    }

    /** priya logs in with the OTP sent to her mobile: a wrong code is refused, the sent one leads home, with no login screen under it. */
    @Test
    public void otpLoginFromTheLauncher() throws Exception {
        // The device's output goes to a discarded in-memory stream, so only the assertions report
        // anything.
        Device device = new Device(new PrintStream(new ByteArrayOutputStream(), true), null);
        device.launch();
        // Commands run in order; the waits let the launcher and then the login request settle
        // before the current screen is checked.
        for (String command : new String[]{"wait 3", "type et_username priya", "click button_login", "wait 3"}) {
            device.command(command);
        }
        assertEquals(OTPActivity.class, device.current().getClass());
        // The code the stub server last sent to priya's mobile must equal the one the OTP screen
        // stored under "Otp". This ties the screen's check to the real message.
        String otp = StubServer.start().lastMessageTo("9000000003");
        assertEquals(otp, SharedPrefManager.getPreferences(device.current(), "Otp"));

        // The wrong code is built so it always differs from the sent one: "2222" if the sent code
        // is "1111", else "1111".
        device.command("type otp_view " + (otp.equals("1111") ? "2222" : "1111"));
        // A refused code shows the validation text and the screen stays.
        assertEquals(View.VISIBLE, device.current().findViewById(R.id.txtOtpValidation).getVisibility());

        // After the right code, the loop below waits in 5-second steps at most 24 times (120 s)
        // and stops as soon as Home is current.
        device.command("type otp_view " + otp);
        // Welcome, then the sync groups
        for (int i = 0; i < 24 && !(device.current() instanceof MainActivity); i++) {
            device.command("wait 5");
        }
        // This fails if all 24 waits ran out before Home appeared.
        assertEquals(MainActivity.class, device.current().getClass());
        // Home records that the login went through the OTP route.
        assertEquals("OTP", SharedPrefManager.getPreferences(device.current(), "LoginVia"));
        // working hours NO; no login screen is left under Home: back leaves the app
        device.command("click button2");
        device.command("back");
        // current() is null only once back has left the app, so no login activity may remain on
        // the stack.
        assertNull(device.current());
    }

    /** As CRMNetworkUtil.getOTP opens it: resending is offered only once the 30 s of the code have run out. */
    @Test
    public void otpCanBeResentOnlyAfterItsTime() {
        // The activity gets a user with a phone plus the code as extras, without going through
        // login.
        User user = new User();
        user.setPhone("9000000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPActivity.class).putExtra("user", user).putExtra("otp", "1234");
        OTPActivity screen = Robolectric.buildActivity(OTPActivity.class, intent).setup().get();
        assertFalse(screen.findViewById(R.id.btn_resend).isClickable());
        // Advancing the main looper's clock 31 s, one past the 30 s countdown, runs the timer's
        // finish. Resend then becomes clickable and the timer is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(screen.findViewById(R.id.btn_resend).isClickable());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.txtTimer).getVisibility());
    }

    /** The login OTP's SMS, read by the phone, fills the code in. */
    @Test
    public void otpOfTheReceivedSmsIsFilledIn() {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setPhone("9000000003");
        // The SMS below carries the same 4821 as this extra.
        Intent intent = new Intent(app, OTPActivity.class).putExtra("user", user).putExtra("otp", "4821");
        OTPActivity screen = Robolectric.buildActivity(OTPActivity.class, intent).setup().get();
        // Play services sends the broadcast holding this permission.
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION);
        // The broadcast has the shape the SMS Retriever API delivers: a success status and the
        // full message text.
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your login OTP is 4821."));
        // Idling the main looper delivers the broadcast to the screen's receiver before the field
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup otpView = screen.findViewById(R.id.otp_view);
        // The code field is searched for among the OTP view's children and the last EditText child
        // is kept. If there were none, code stays null and the assertion throws.
        EditText code = null;
        for (int i = 0; i < otpView.getChildCount(); i++) {
            if (otpView.getChildAt(i) instanceof EditText) {
                code = (EditText) otpView.getChildAt(i);
            }
        }
        assertEquals("4821", code.getText().toString());
    }

    /** A customer registered through the guest form and its OTP gets the login l + mobile and goes on logged in with it. */
    @Test
    public void registeredCustomerIsLoggedInAfterTheOtp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A staff login comes first, so the guest form runs under an existing session. The user
        // name checked at the end must then be the customer's, not asha's.
        JobServer.login(context, "asha", "asha@123");
        GuestRegistrationForm form = Robolectric.buildActivity(GuestRegistrationForm.class).setup().get();
        ((TextView) form.findViewById(R.id.et_first_name)).setText("Meera");
        ((TextView) form.findViewById(R.id.et_mobile_number)).setText("9111111111");
        form.findViewById(R.id.sign_up).performClick();
        // await polls until the form finishes, and only then is its next started activity read.
        await(form::isFinishing);
        Intent next = shadowOf(form).getNextStartedActivity();
        // Registration hands over to the OTP activity, not to OTPActivity.
        assertEquals(OTP.class.getName(), next.getComponent().getClassName());

        OTP screen = Robolectric.buildActivity(OTP.class, next).setup().get();
        StubServer server = StubServer.start();
        // This waits until the stub server has sent the registration code to the mobile.
        // replaceAll below strips every non-digit from that message, leaving the code.
        await(() -> server.lastMessageTo("9111111111") != null);
        ((TextView) screen.findViewById(R.id.et_otp)).setText(server.lastMessageTo("9111111111").replaceAll("\\D", ""));
        screen.findViewById(R.id.btn_ok).performClick();
        await(screen::isFinishing);
        // A correct code finishes the OTP screen and starts Welcome. The preferences then mark a
        // registered customer whose user name is "l" followed by the mobile, here l9111111111.
        assertEquals(Welcome.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Registered Customer", SharedPrefManager.getPreferences(context, "UserType"));
        assertEquals("l9111111111", SessionUtil.getUserName(context));
    }

    /** A customer's introduction leads on to the guest registration. */
    @Test
    public void customerIntroductionLeadsToRegistration() {
        LaperaIntroductionActvity intro = Robolectric.buildActivity(LaperaIntroductionActvity.class).setup().get();
        // Next both starts the registration form and finishes the introduction, so back cannot
        // return to it.
        intro.findViewById(R.id.button_next).performClick();
        assertEquals(GuestRegistrationForm.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
