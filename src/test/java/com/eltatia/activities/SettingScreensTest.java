/*
 * Robolectric tests for the settings-related screens: the settings rows, theme, start page,
 * language, permissions, password change and profile. A stub server is started once for the class,
 * and the Room tables are emptied before and after every test. Each test builds an activity with
 * setup(), clicks views by id, then checks the next started intent, a shared preference, a
 * dialog's buttons or the latest toast. The password tests put a user name into the session and
 * use await to wait for the server round trips before the next click.
 */
package com.eltatia.activities;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.eltatia.R;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.help.SelectHelpActivity;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.SessionUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    /**
     * The Robolectric application; the activities built here run under it, so preferences read
     * through it show what those screens wrote.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once, before any test in the class; the password tests depend on it answering.
        StubServer.start();
    }

    /**
     * Annotated for both phases, so every test starts and ends with empty tables; a row such as
     * the cached form inserted by the logout test cannot reach another test.
     */
    @Before
    @After
    public void clearTables() {
        EmptyDatabase.clear();
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        // setup() drives the activity through create, start and resume, so its views exist before
        // they are clicked.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.layout_help).performClick();
        // getNextStartedActivity removes the intent it returns, so the check below sees the home
        // row's intent rather than this one again.
        assertEquals(SelectHelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.layout_home).performClick();
        assertEquals(ThemeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void syncWithNothingPendingOpensTheManualSyncScreen() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.data_sync).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SyncDataActivity.class.getName(), next.getComponent().getClassName());
        // getBooleanExtra defaults to false here, so a missing is_Manual extra fails the test as
        // surely as a false one; the table is empty because clearTables ran.
        assertTrue(next.getBooleanExtra("is_Manual", false));
    }

    /** The form the sync caches is no upload: logout then asks YES/NO; before any sync the label says Never. */
    @Test
    public void logoutAsksWhenOnlyTheCachedFormIsStored() {
        DataStorageEntity form = new DataStorageEntity();
        form.setKeyword("client_form");
        form.setClintId("Company");
        form.setDataJsonValue("{}");
        // Inserted before the activity is built, so the screen's startup reads already find the
        // row.
        CRMGoogleRoomDatabase.getInstance(context).generalDao().insertDataStorageToSync(form);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Last Sync:Never", ((TextView) activity.findViewById(R.id.last_sync)).getText().toString());
        activity.findViewById(R.id.layout_logout).performClick();
        // The click must show the dialog synchronously; otherwise getLatestAlertDialog has nothing
        // to return and the next line fails.
        AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("YES", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("NO", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void themeRowStoresItsCode() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // Clicking this row is expected to save the code "0" under ThemeType and then close the
        // theme screen.
        activity.findViewById(R.id.third_widget_view).performClick();
        assertEquals("0", SharedPrefManager.getPreferences(context, "ThemeType"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chosenStartPageIsStoredAndTheAppRestarts() {
        MyPageActivity activity = Robolectric.buildActivity(MyPageActivity.class).setup().get();
        activity.findViewById(R.id.linear_stats).performClick();
        AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the start-page choice.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper, so the preference write and the restart have
        // happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stats", SharedPrefManager.getPreferences(context, "PageType"));
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startPageSwitchedOffByAdminIsHidden() {
        // Only the type is set; the test expects a stored row with this type to hide the dashboard
        // option.
        AdminSetting off = new AdminSetting();
        off.setType("Massist_Dashboard_OFF");
        CRMGoogleRoomDatabase.getInstance(context).generalDao().adminSetting(Collections.singletonList(off));
        MyPageActivity activity = Robolectric.buildActivity(MyPageActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.linear_layout_dashboard).getVisibility());
    }

    @Test
    public void languageChoiceResetsTheGuides() {
        // Set to "0" first, so the "1" read afterwards shows that the language click reset it.
        SharedPrefManager.SetPreferences(context, "guideProductList", "0");
        ChangeLanguage activity = Robolectric.buildActivity(ChangeLanguage.class).setup().get();
        activity.findViewById(R.id.tv_english).performClick();
        assertEquals("1", SharedPrefManager.getPreferences(context, "guideProductList"));
        // Checks the locale of the activity's own resources, not only the stored preference.
        assertEquals("en", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(activity.isFinishing());
    }

    /** Each language row: screens opened after it show every translatable text of values/ in that language; English brings them back. */
    @Test
    public void languageRowsShowTheTextsInTheirLanguage() throws Exception {
        // Reads the source strings.xml through a path relative to the working directory, so the
        // test has to run from the module root. The regex needs the closing quote to be followed
        // directly by '>', so an entry such as <string name="x" translatable="false"> is skipped
        // and only translatable entries are collected.
        Matcher names = Pattern.compile("<string name=\"(\\w+)\">").matcher(new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), StandardCharsets.UTF_8));
        List<Integer> ids = new ArrayList<>();
        while (names.find()) {
            // A name with no compiled resource gives id 0, and getString(0) later throws, which
            // fails the test.
            ids.add(context.getResources().getIdentifier(names.group(1), "string", context.getPackageName()));
        }
        // Built before any language click, so these texts are the default-language baseline.
        SettingActivity before = Robolectric.buildActivity(SettingActivity.class).setup().get();
        List<String> english = new ArrayList<>();
        for (int id : ids) {
            english.add(before.getString(id));
        }
        // English is last, so the loop leaves the app in English, and its pass checks that every
        // text equals the baseline again.
        for (int row : new int[]{R.id.tv_kannada, R.id.tv_hindi, R.id.tv_bengali, R.id.tv_tamil, R.id.tv_telugu, R.id.tv_english}) {
            // A fresh language screen for each row; the click changes the locale for screens built
            // afterwards.
            Robolectric.buildActivity(ChangeLanguage.class).setup().get().findViewById(row).performClick();
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            // The toolbar title must be the new screen's localized massist_setting string.
            assertEquals(settings.getString(R.string.massist_setting), ((TextView) settings.findViewById(R.id.tool_bar).findViewById(R.id.title)).getText().toString());
            for (int i = 0; i < ids.size(); i++) {
                String text = settings.getString(ids.get(i));
                // The expected value is whether the row is English: on any other row every text
                // must differ from the baseline. A Hindi entry left identical to English fails,
                // and the message names the locale and the resource entry.
                assertEquals(settings.getResources().getConfiguration().getLocales().get(0) + " " + settings.getResources().getResourceEntryName(ids.get(i)) + ": " + text, row == R.id.tv_english, text.equals(english.get(i)));
            }
        }
    }

    @Test
    public void grantedPermissionIsShownOnAndStored() {
        // Only the camera permission is granted, so the GPS state stored at startup must read off.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Switch camera = activity.findViewById(R.id.btn_switchCamera);
        assertTrue(camera.isChecked());
        // These values are written while the screen starts, with no click.
        assertEquals("Camera_ON", SharedPrefManager.getPreferences(context, "cameraPermission"));
        assertEquals("GPS_OFF", SharedPrefManager.getPreferences(context, "gpsPermission"));
    }

    /**
     * Casts to TextView, so it also works for EditText fields, which extend it.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Forced first change (LoginCount "0"): the current password is checked at the server, then the new one is sent. */
    @Test
    public void passwordChangeVerifiesTheCurrentOneFirst() throws Exception {
        // Stored before the screen is built, so the session already holds the user when the screen
        // runs.
        SessionUtil.saveUserName("rahul", context);
        // Marks a forced first change; a successful submit is expected to turn it into "1". Here
        // the new password equals the current one and is still accepted.
        SharedPrefManager.SetPreferences(context, "LoginCount", "0");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(screen, R.id.et_current_pwd, "rahul@123");
        type(screen, R.id.et_new_pwd, "rahul@123");
        type(screen, R.id.et_reenter_pwd, "rahul@123");
        screen.findViewById(R.id.verify_button).performClick();
        // Verification is answered asynchronously; submitting before the tick shows would be
        // refused, as in wrongCurrentPasswordIsRefused.
        await(() -> screen.findViewById(R.id.verfied_image).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.submit_button).performClick();
        // Submitting also goes to the server, so the test waits for the screen to close before
        // reading the toast.
        await(screen::isFinishing);
        assertEquals("Successfully Change Password", ShadowToast.getTextOfLatestToast());
        assertEquals("1", SharedPrefManager.getPreferences(context, "LoginCount"));
    }

    /** The confirmation must repeat the new password letter for letter, case included. */
    @Test
    public void passwordConfirmationDifferingInCaseIsRefused() throws Exception {
        // LoginCount is left unset in this test.
        SessionUtil.saveUserName("rahul", context);
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(screen, R.id.et_current_pwd, "rahul@123");
        screen.findViewById(R.id.verify_button).performClick();
        await(() -> screen.findViewById(R.id.verfied_image).getVisibility() == View.VISIBLE);
        // The new password and the confirmation differ only in the case of the first letter.
        type(screen, R.id.et_new_pwd, "Rahul@123");
        type(screen, R.id.et_reenter_pwd, "rahul@123");
        screen.findViewById(R.id.submit_button).performClick();
        // The refusal is synchronous, so no await is needed before reading the toast.
        assertEquals("Please fill Correct pwd", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongCurrentPasswordIsRefused() throws Exception {
        SessionUtil.saveUserName("rahul", context);
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(screen, R.id.et_current_pwd, "wrong");
        screen.findViewById(R.id.verify_button).performClick();
        // Waits for the failure toast, so the submit below happens after verification has failed.
        await(() -> "Please enter valid password.".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.et_new_pwd, "rahul@456");
        type(screen, R.id.et_reenter_pwd, "rahul@456");
        screen.findViewById(R.id.submit_button).performClick();
        // The new password and its confirmation match, yet the submit is refused because
        // verification did not succeed.
        assertEquals("Please Verify Old pwd", ShadowToast.getTextOfLatestToast());
    }

    /** The photo comes from the gallery (picker started) or from the camera (its thumbnail answer is shown). */
    @Test
    public void profilePhotoChoicesAndTheCameraThumbnail() {
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Tapping the photo shows an androidx choice dialog; item position 1 is expected to start
        // the gallery picker with request code 2.
        screen.findViewById(R.id.userImage).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(2, pick.requestCode);
        Bitmap thumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // A result for request code 1 that carries a bitmap under "data" is treated as the camera
        // thumbnail.
        screen.onActivityResult(1, android.app.Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        // Bitmap does not override equals, so this passes only if the view shows the very instance
        // that was passed in.
        assertEquals(thumbnail, ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.userImage)).getDrawable()).getBitmap());
    }

    @Test
    public void profileNeedsAFirstName() {
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Only the last name is filled, so the first-name check is the one that fires.
        type(screen, R.id.last_name, "Mehta");
        screen.findViewById(R.id.edit_profile).performClick();
        assertEquals("Fill First Name", ShadowToast.getTextOfLatestToast());
    }
}
