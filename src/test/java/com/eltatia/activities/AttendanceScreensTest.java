/*
 * Robolectric tests of the working-hours punch and the screens around it: the face camera, address
 * verification and one menu tile. Most tests run in the same order: home() sets up an employee in
 * the field and opens MainActivity's home fragment with the given rights, punch() taps the
 * working-hours button and then feeds a GPS fix, and the test waits for location-status rows in
 * the Room database and checks the session flags and the button text. offForm() adds the punch-out
 * confirmation on top of that. Tables are emptied around every test, so each row count starts from
 * zero.
 */
package com.eltatia.activities;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.HomeMenuBean;
import com.eltatia.bean.WorkingHrsPlaceData;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.EmptyDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.facedetection.CameraFaceTrackerActivity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.start.PlayServicesDevice;
import com.eltatia.utils.SessionUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AttendanceScreensTest {
    /**
     * The application context shared by the screens and the session helpers, so values saved here
     * are the ones the activities read.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * DAO of the database singleton for this context; the rows the screens write are read back
     * through it.
     */
    private final GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();

    /**
     * Runs both before and after each test, so checks such as "exactly one location row" never
     * count rows left by another test.
     */
    @Before
    @After
    public void clearTables() {
        EmptyDatabase.clear();
    }

    /**
     * Builds one user-rights entry as the rights list stores it: isVisible "1" turns the feature
     * named by menu on, and the menu doubles as the display name. Group is always "Setting" and
     * order "0"; the other text fields are left empty.
     */
    private static HomeMenuBean right(String menu, String isVisible) {
        HomeMenuBean bean = new HomeMenuBean();
        bean.setMenu(menu);
        bean.setIsVisible(isVisible);
        bean.setGroupName("Setting");
        bean.setSubGroup("");
        bean.setDisplayName(menu);
        bean.setDisplayOrder("0");
        bean.setNavigateURL("");
        return bean;
    }

    /** A logged-in employee offline in the field: GPS on, location allowed, no network. */
    private void offlineInTheField() {
        // Both automatic date and time settings are set to 1, so the device reports
        // network-provided time and time zone during the punch.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        // A session id and employee "102" are saved so the screens treat the user as logged in.
        SessionUtil.saveSessionId("S1", context);
        SessionUtil.saveEmpId("102", context);
        // Location, camera and image permissions are granted up front, so no runtime permission
        // prompt stops the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is cleared, and WIFI and MOBILE are each reported disconnected, so
        // every connectivity check finds no network; this is what makes stored rows carry an
        // "Offline_" mode.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false,
                    NetworkInfo.State.DISCONNECTED));
        }
    }

    /**
     * Sets up the field state and rights before the activity is built, because the screen reads
     * both while it starts. The working_hrs_button right always comes first so the working-hours
     * button is shown, and the extra rights follow it.
     */
    private Fragment home(HomeMenuBean... rights) {
        offlineInTheField();
        List<HomeMenuBean> list = new ArrayList<>();
        list.add(right("working_hrs_button", "1"));
        Collections.addAll(list, rights);
        SessionUtil.saveuserRightsoffline(context, list);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class).putExtra("pageType", "Home")).setup().get();
        // Idling the main looper lets pending fragment transactions finish, so the container holds
        // the home fragment when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Delivers one GPS location stamped with the current time. The punch stores it as
     * "latitude,longitude", which is "18.5074,73.8077" for these values.
     */
    private void fix() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.5074);
        here.setLongitude(73.8077);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(here);
        // Idling runs the location listener callbacks queued by the simulated fix.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fix is sent only after the click and the idle, so it reaches the location request that
     * the click registered; a fix sent earlier would arrive before anyone listens.
     */
    private TextView punch(Fragment home) {
        TextView button = home.getView().findViewById(R.id.working_hours);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fix();
        return button;
    }

    @Test
    public void punchInStoresTheLocationAndShowsWorkingHoursOn() throws Exception {
        TextView button = punch(home());
        // The row is written asynchronously, so the test waits for it before reading the first and
        // only row.
        await(() -> dao.countLocationStatus() == 1);
        LocationStatusEntity row = dao.getLocationStatus().get(0);
        assertEquals("Offline_On", row.getOfflineMode());
        assertEquals("18.5074,73.8077", row.getCordinates());
        assertTrue(SessionUtil.getWorkingHoursStatus(context));
        assertEquals(context.getString(R.string.working_hours_on), button.getText().toString());
    }

    /** Online the punch asks the phone's fused location provider, which answers with the phone's position. */
    @Test
    public void onlinePunchStoresThePhonesPosition() throws Exception {
        // home() leaves the device offline; the connected WIFI network is set only afterwards, so
        // it is this punch that sees a network.
        Fragment home = home();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        // The fused location provider is told to answer with these coordinates, so no simulated
        // GPS fix is needed and none is sent.
        PlayServicesDevice.command(new String[]{"location", "18.5204", "73.8567"}, System.out);
        TextView button = home.getView().findViewById(R.id.working_hours);
        button.performClick();
        // Online the stored mode is "Online_On", and the coordinates are the provider's answer
        // joined with a comma.
        await(() -> dao.countLocationStatus() == 1);
        LocationStatusEntity row = dao.getLocationStatus().get(0);
        assertEquals("Online_On", row.getOfflineMode());
        assertEquals("18.5204,73.8567", row.getCordinates());
        assertEquals(context.getString(R.string.working_hours_on), button.getText().toString());
    }

    /** Punch out is confirmed first; the off question form, switched on but with no questions for the company, lets it through. */
    @Test
    public void punchOutAfterConfirmationStoresTheOffRow() throws Exception {
        // Saving the status as on before the screen opens makes the tap a punch-out instead of a
        // punch-in.
        SessionUtil.saveWorkingHoursStatus(true, context);
        TextView button = punch(home(right("question_form_enable_working_hours_off", "1")));
        // The tap only opens the confirmation, so no row exists yet.
        assertEquals(0, dao.countLocationStatus());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fix comes after the positive button, because location is only requested once the
        // punch-out is confirmed.
        fix();
        await(() -> dao.countLocationStatus() == 1);
        assertEquals("Offline_Off", dao.getLocationStatus().get(0).getOfflineMode());
        assertFalse(SessionUtil.getWorkingHoursStatus(context));
        assertEquals(context.getString(R.string.working_hours_off), button.getText().toString());
    }

    /** With an off question for the company, punch out waits for the form, whose required answer can't be left out. */
    @Test
    public void offQuestionFormMustBeAnsweredBeforePunchOut() throws Exception {
        // One required textbox question for the "Work_hours_Off" page, at the top level (parent
        // 0).
        ActivityDynamicWorkFlow question = new ActivityDynamicWorkFlow();
        question.setDynamicId(7101);
        question.setParentId(0);
        question.setPageName("Work_hours_Off");
        question.setDataType("textbox");
        question.setDisplayName("Odometer");
        question.setIsRequired("true");
        question.setPosition("1");
        dao.insertActivityWorkFlowList(Collections.singletonList(question));
        Dialog form = offForm();
        assertEquals("Working Hours Off", ((TextView) form.findViewById(R.id.title)).getText().toString());
        // Submitting with the answer left empty must show the toast, keep the form open and write
        // no location row.
        form.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please fill in all the details", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        assertEquals(0, dao.countLocationStatus());
    }

    /** At the forced off time, night travel that is on is ended along with the working day. */
    @Test
    public void forcedOffTimeEndsTheNightTravel() throws Exception {
        SessionUtil.saveWorkingHoursStatus(true, context);
        // Night travel is switched on while working hours are on, as the forced-off case expects.
        SharedPrefManager.SetPreferences(context, "NightTravel", true);
        // The 10 ms pause places the saved forced-off time after the moment the status and
        // night-travel flag were saved.
        Thread.sleep(10);
        SessionUtil.saveWorkingHoursForceTime(context, System.currentTimeMillis());
        home(right("working_hours_off", "1"));
        // The wait needs two location rows and the working-hours status off at once; after that,
        // idling lets the main-thread work that clears night travel run.
        await(() -> dao.countLocationStatus() == 2 && !SessionUtil.getWorkingHoursStatus(context));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SharedPrefManager.getPreferencesBool(context, "NightTravel"));
    }

    /** With working hours on, the off punch confirmed at the current fix; its question form once shown. */
    private Dialog offForm() throws Exception {
        // The same steps as the punch-out test: status on, off question form enabled, tap,
        // confirm, fix.
        SessionUtil.saveWorkingHoursStatus(true, context);
        punch(home(right("question_form_enable_working_hours_off", "1")));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fix();
        // The latest dialog is the question form only once it has a submit view; before that it
        // may still be the confirmation alert.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.submit) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Builds a question that is never required, with its position equal to its id, so lower ids
     * sort first.
     */
    private static ActivityDynamicWorkFlow question(String pageName, int id, int parentId, String dataType, String name) {
        ActivityDynamicWorkFlow question = new ActivityDynamicWorkFlow();
        question.setDynamicId(id);
        question.setParentId(parentId);
        question.setPageName(pageName);
        question.setDataType(dataType);
        question.setDisplayName(name);
        question.setIsRequired("false");
        question.setPosition(String.valueOf(id));
        return question;
    }

    /** In the on form, a box ticked and unticked again leaves the other ticked boxes' ids whole. */
    @Test
    public void untickedBoxOfTheOnFormLeavesTheOtherTickedIdsWhole() throws Exception {
        // A label 7200 with three checkbox children 12, 150 and 15. Ticking all three and then
        // unticking 15 must store "12,150": 150 begins with the digits 15, so this shows the
        // untick removes only the exact id.
        dao.insertActivityWorkFlowList(Arrays.asList(question("Work_hours_On", 7200, 0, "label", "Visited today"),
                question("Work_hours_On", 12, 7200, "checkbox", "Market"), question("Work_hours_On", 150, 7200, "checkbox", "Mall"), question("Work_hours_On", 15, 7200, "checkbox", "Depot")));
        // The on form shows only after the punch-in row is stored, so the wait needs both the row
        // and a dialog with a submit view.
        punch(home(right("question_form_enable_working_hours_on", "1")));
        await(() -> dao.countLocationStatus() == 1 && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.submit) != null);
        Dialog form = ShadowDialog.getLatestDialog();
        RecyclerView questions = form.findViewById(R.id.parent_list);
        // Measuring and laying the list out, 4000 pixels tall, makes it create a view for every
        // row, so the checkboxes can be found by their text.
        questions.measure(0, 0);
        questions.layout(0, 0, 1000, 4000);
        List<CheckBox> boxes = new ArrayList<>();
        for (String name : new String[]{"Market", "Mall", "Depot"}) {
            ArrayList<View> found = new ArrayList<>();
            questions.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            boxes.add((CheckBox) found.get(0));
        }
        for (CheckBox box : boxes) {
            box.performClick();
        }
        boxes.get(2).performClick();
        form.findViewById(R.id.submit).performClick();
        // The form's answers are saved as JSON under "working_on_form", keyed by parent question
        // id, with the ticked child ids joined by commas.
        await(() -> !SharedPrefManager.getPreferences(context, "working_on_form").isEmpty());
        assertEquals("12,150", new JSONObject(SharedPrefManager.getPreferences(context, "working_on_form")).getString("7200"));
    }

    /** An off question of the category type shows its group's fields in its own row of the form. */
    @Test
    public void offQuestionOfACategoryShowsItsFields() throws Exception {
        // A three-level chain: category 7201, then label 7202, then text field 7203. The category
        // takes one row of the list, and its answer area holds the nested field as a single
        // EditText hinted with that field's name.
        dao.insertActivityWorkFlowList(Arrays.asList(question("Work_hours_Off", 7201, 0, "category", "Vehicle"),
                question("Work_hours_Off", 7202, 7201, "label", "Readings"), question("Work_hours_Off", 7203, 7202, "text", "Odometer")));
        RecyclerView questions = offForm().findViewById(R.id.parent_list);
        await(() -> questions.getChildCount() == 1);
        ViewGroup answers = questions.getChildAt(0).findViewById(R.id.answer_selection_all_view);
        assertEquals(1, answers.getChildCount());
        assertEquals("Odometer", ((EditText) answers.getChildAt(0)).getHint().toString());
    }

    /** With WorkStartPhoto on, the punch waits for the front-camera selfie, taken once the camera sees a face, and stores it with the row. */
    @Test
    public void selfieFromTheFaceCameraGoesWithThePunch() throws Exception {
        // The device camera is set to see a face before the flow starts, so the capture button can
        // become enabled.
        PlayServicesDevice.command(new String[]{"camera", "face"}, System.out);
        Fragment home = home(right("WorkStartPhoto", "1"));
        punch(home);
        // With WorkStartPhoto on, a confirmation appears first and no row is written until the
        // selfie returns.
        assertEquals(0, dao.countLocationStatus());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The punch starts CameraFaceTrackerActivity for a result; that same intent is used to
        // build the camera screen.
        Intent selfie = shadowOf(home.getActivity()).peekNextStartedActivityForResult().intent;
        assertEquals(CameraFaceTrackerActivity.class.getName(), selfie.getComponent().getClassName());

        CameraFaceTrackerActivity camera = Robolectric.buildActivity(CameraFaceTrackerActivity.class, selfie).setup().get();
        Button capture = camera.findViewById(R.id.button_capture);
        await(capture::isEnabled);
        capture.performClick();
        await(camera::isFinishing);
        // The camera's result code and intent are handed back to the home activity as the answer
        // to its request; only then is the row stored, with a ".jpg" file name and non-empty file
        // content.
        shadowOf(home.getActivity()).receiveResult(selfie, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        await(() -> dao.countLocationStatus() == 1);
        LocationStatusEntity row = dao.getLocationStatus().get(0);
        assertEquals("Offline_On", row.getOfflineMode());
        assertTrue(row.getFileName().endsWith(".jpg"));
        assertFalse(row.getFile().isEmpty());
    }

    /** Without the camera permission the face camera asks for it, and a refusal closes it after its notice. */
    @Test
    public void refusedCameraPermissionClosesTheFaceCamera() {
        // No camera permission is granted in this test, so capture starts disabled. A denied
        // result is delivered straight to the activity, and confirming its notice must finish it.
        CameraFaceTrackerActivity camera = Robolectric.buildActivity(CameraFaceTrackerActivity.class).setup().get();
        Button capture = camera.findViewById(R.id.button_capture);
        assertFalse(capture.isEnabled());
        camera.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(camera.isFinishing());
    }

    /** Capture is offered, on the screen below the preview, only while the camera sees a face. */
    @Test
    public void faceCameraOffersCaptureOnlyWhileItSeesAFace() throws Exception {
        // Permission is granted, but the camera first sees no face, so capture stays disabled
        // after the looper idles.
        PlayServicesDevice.command(new String[]{"camera", "none"}, System.out);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraFaceTrackerActivity camera = Robolectric.buildActivity(CameraFaceTrackerActivity.class).setup().get();
        Button capture = camera.findViewById(R.id.button_capture);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(capture.isEnabled());
        PlayServicesDevice.command(new String[]{"camera", "face"}, System.out);
        // Once a face is seen, capture is enabled and at least part of it lies in the visible
        // window. When the face is gone it is disabled again.
        await(capture::isEnabled);
        assertTrue(capture.getGlobalVisibleRect(new Rect()));
        PlayServicesDevice.command(new String[]{"camera", "none"}, System.out);
        await(() -> !capture.isEnabled());
    }

    /** With WorkOnAddressCheck on, an unverified working place sends the employee to verify its address first. */
    @Test
    public void unverifiedWorkingPlaceOpensAddressVerificationWhichStoresTheAddress() throws Exception {
        // A working place of type "On" with IsVerified "2", and WorkOnAddressCheck on: the punch
        // starts AddressVerification with that place's client ids and stores no location row.
        unverifiedPlace("On");
        Fragment home = home(right("WorkOnAddressCheck", "1"));
        punch(home);
        Intent verify = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(AddressVerification.class.getName(), verify.getComponent().getClassName());
        assertEquals("0", verify.getStringExtra("clientId"));
        assertEquals("C-9", verify.getStringExtra("customClientId"));
        assertEquals(0, dao.countLocationStatus());

        AddressVerification screen = Robolectric.buildActivity(AddressVerification.class, verify).setup().get();
        ((TextView) screen.findViewById(R.id.flat_house_floor)).setText("12");
        ((TextView) screen.findViewById(R.id.street_locality)).setText("Karve Road");
        // The address is saved only after a fix arrives. It is stored as the flat and street
        // fields joined by a comma ("12,Karve Road") under client ids "0" and "C-9".
        screen.findViewById(R.id.btn_save_address).performClick();
        fix();
        assertTrue(screen.isFinishing());
        List<AddressBean> stored = dao.getAllAddressBean("0", "C-9");
        assertEquals(1, stored.size());
        assertEquals("12,Karve Road", stored.get(0).getFullAddress());
        assertEquals("C-9", stored.get(0).getClient_Id());
    }

    /** The working place whose address is still to be verified (IsVerified "2"), for punching On or Off. */
    private void unverifiedPlace(String type) {
        // Saves a one-element list of places; id "1", client "0" and custom client "C-9" are the
        // ids that the verification intent carries.
        WorkingHrsPlaceData place = new WorkingHrsPlaceData();
        place.setId("1");
        place.setType(type);
        place.setClient_id("0");
        place.setCustomClientId("C-9");
        place.setIsVerified("2");
        SessionUtil.saveAllWorkingHrsPlaceOffline(context, Collections.singletonList(place));
    }

    /** WorkOffAddressCheck (not WorkOnAddressCheck) decides the address check of a punch out without an end selfie. */
    @Test
    public void offAddressCheckAppliesToPunchOut() throws Exception {
        // For the off punch the confirmation and the fix come first; only then does
        // WorkOffAddressCheck open address verification, and still no row is written.
        unverifiedPlace("Off");
        SessionUtil.saveWorkingHoursStatus(true, context);
        Fragment home = home(right("WorkOffAddressCheck", "1"));
        punch(home);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fix();
        assertEquals(AddressVerification.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, dao.countLocationStatus());
    }

    @Test
    public void addressWithoutTheMandatoryLocalityIsNotSaved() {
        offlineInTheField();
        // An admin setting with only its type set to the locality mandate is stored before the
        // screen opens.
        AdminSetting mandate = new AdminSetting();
        mandate.setType("Address_Search_locality_Mandate");
        dao.adminSetting(Collections.singletonList(mandate));
        Intent intent = new Intent(context, AddressVerification.class).putExtra("clientId", "0").putExtra("customClientId", "C-9");
        AddressVerification screen = Robolectric.buildActivity(AddressVerification.class, intent).setup().get();
        ((TextView) screen.findViewById(R.id.flat_house_floor)).setText("12");
        // Only the flat field is filled, so saving shows the locality toast, leaves the screen
        // open and stores no address.
        screen.findViewById(R.id.btn_save_address).performClick();
        fix();
        assertEquals(context.getString(R.string.fill_locality), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(0, dao.getAllAddressBean("0", "C-9").size());
    }

    @Test
    public void menuOrderTileOpensTheStorePage() {
        // Tapping the order tile starts WebViewActivity, and the page to load is passed in its
        // "url" extra.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.order).performClick();
        Intent page = shadowOf(menu).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://store.example/shop/", page.getStringExtra("url"));
    }
}
