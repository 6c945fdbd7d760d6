/*
 * Robolectric tests that drive the comment, liker, notification and status screens against the
 * stub server, which is started once for the class; a login runs before every test. Each test
 * builds its activity with an Intent, acts on its views, then polls with JobServer.await until a
 * row count, dialog, toast or finishing activity shows the result. The status tests first register
 * Picasso's content provider, grant location permission and set a device position through
 * PlayServicesDevice. Some of them then read the body the server kept with lastKept to check the
 * posted fields. The rows and pull helpers serve the list tests.
 */
package com.eltatia.activities;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidquery.callback.AjaxCallback;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.NotificationActivity;
import com.eltatia.start.PlayServicesDevice;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.SessionUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedScreensTest {
    /**
     * The application context that every test uses for login, intents, strings, preferences and
     * the Room database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once, before the first @Before login, so the server is already running when each
        // test logs in.
        StubServer.start();
    }

    @Before
    public void login() throws Exception {
        JobServer.login(context, "rahul", "rahul@123");
    }

    /**
     * Gives -1 while the activity has not yet attached an adapter. A condition such as rows(list)
     * == 2 then stays false instead of throwing NullPointerException during the first polls.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void commentIsAddedToTheUpdatesComments() throws Exception {
        Intent intent = new Intent(context, CommentActivity.class).putExtra("updateId", "2").putExtra("updatedText", "Visited");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.comment_rec_view);
        // The existing comments must finish loading before before is read. Read too early, it
        // could be -1 or 0, and the later check would expect the wrong total.
        await(() -> rows(list) >= 1);
        int before = rows(list);
        ((EditText) activity.findViewById(R.id.et_comment)).setText("Well done");
        activity.findViewById(R.id.send_comment).performClick();
        // Holds only when the send adds exactly one row. For example, 3 loaded comments become 4;
        // a send that inserted the comment twice would reach 5 and never match.
        await(() -> rows(list) == before + 1);
    }

    @Test
    public void likersOfAPostAreListed() throws Exception {
        Intent intent = new Intent(context, LikerActivity.class).putExtra("postId", "2");
        LikerActivity activity = Robolectric.buildActivity(LikerActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.likerList);
        await(() -> rows(list) == 1);
    }

    @Test
    public void notificationsOfTheEmployeeAreListed() throws Exception {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notification_recycler);
        await(() -> rows(list) == 2);
    }

    /** A pull on the list, as the layout hands it on: its spinner shown, then its listener told. */
    private static void pull(SwipeRefreshLayout swipe) {
        // setRefreshing(true) only shows the spinner and does not call onRefresh. The listener is
        // therefore read from the private mListener field by reflection and called directly, as a
        // real drag would trigger it.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    @Test
    public void pullingTheNotificationsReloadsThemWithoutRepeatingThem() throws Exception {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notification_recycler);
        // The first load must finish before the pull, so the reload starts from the same 2 rows it
        // is expected to end with.
        await(() -> rows(list) == 2);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        pull(swipe);
        // The spinner turning off marks the end of the reload; only then is the row count read.
        await(() -> !swipe.isRefreshing());
        // Still 2 rows means the reload replaced the list. Appending the same two notifications
        // again would give 4.
        assertEquals(2, rows(list));
    }

    @Test
    public void aFailedPullOnTheNotificationsStopsItsSpinner() throws Exception {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notification_recycler);
        // The first load runs with the network working; only the pull below meets the failing
        // socket factory.
        await(() -> rows(list) == 2);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        // the network fails for AQuery's requests, as on a lost connection
        AjaxCallback.setSSF(JobServer.noNetwork());
        // The finally block restores the default socket factory even when an assertion fails.
        // Without it, later tests in the same JVM would keep a dead network.
        try {
            pull(swipe);
            String slow = activity.getString(R.string.low_internet_connectivity);
            // Waits until the newest alert dialog shows the low-connectivity message, which is how
            // the failed request surfaces.
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && slow.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
            // After the failure the spinner must be off and the 2 rows already shown left
            // untouched.
            assertFalse(swipe.isRefreshing());
            assertEquals(2, rows(list));
        } finally {
            AjaxCallback.setSSF(null);
        }
    }

    /** The status screen takes the phone's position (location allowed) as it opens; the post closes it. */
    @Test
    public void postedStatusClosesTheScreen() throws Exception {
        // The provider that the picasso library's manifest declares, which a device creates at start.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // The permission and the device position must both be in place before setup(), because the
        // activity takes its position while opening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PlayServicesDevice.command(new String[]{"location", "18.5204", "73.8567"}, System.out);
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.postText)).setText("New stock arrived");
        activity.findViewById(R.id.imgPost).performClick();
        // Polls until the post makes the activity call finish().
        await(activity::isFinishing);
        // A successful post leaves "1" under the UploadStatus preference.
        assertEquals("1", SharedPrefManager.getPreferences(context, "UploadStatus"));
    }

    /** A post the server refuses (the session has ended there) keeps the typed text for another try. */
    @Test
    public void refusedStatusKeepsTheTypedText() throws Exception {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PlayServicesDevice.command(new String[]{"location", "18.5204", "73.8567"}, System.out);
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        // The session id and access token are replaced only after setup(), so the screen opens
        // normally. Only the post then carries values the server refuses.
        SessionUtil.saveSessionId("ended", context);
        SessionUtil.saveAccessToken("ended", context);
        EditText postText = activity.findViewById(R.id.postText);
        postText.setText("New stock arrived");
        activity.findViewById(R.id.imgPost).performClick();
        // Waits for the unable_to_connect toast, the visible sign of the refusal.
        await(() -> context.getString(R.string.unable_to_connect).equals(ShadowToast.getTextOfLatestToast()));
        // The typed text must still be in the field after the refusal.
        assertEquals("New stock arrived", postText.getText().toString());
    }

    // "Me": the status goes to the employees ticked in the picker (the poster is ticked already).
    @Test
    public void meStatusIsPostedToThePickedEmployee() throws Exception {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // Each array holds {id, name, team leader id}: 101 has "0" as its leader, 101 leads 102,
        // and 102 leads 103.
        List<TagsBean> team = new ArrayList<>();
        for (String[] e : new String[][]{{"101", "Asha Rao", "0"}, {"102", "Rahul Mehta", "101"}, {"103", "Priya Nair", "102"}}) {
            TagsBean employee = new TagsBean();
            employee.setId(e[0]);
            employee.setName(e[1]);
            employee.setTeam_Leader_Id(e[2]);
            team.add(employee);
        }
        // The employees are written straight to Room, so the picker can list them without a sync.
        CRMGoogleRoomDatabase.getInstance(context).generalDao().insertTagsBean(team);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PlayServicesDevice.command(new String[]{"location", "18.5204", "73.8567"}, System.out);
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.postText)).setText("Stock check at noon");
        // Opens the privacy choice dialog; its employee option then opens the picker as the latest
        // dialog.
        activity.findViewById(R.id.privacy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_employee_status).performClick();
        // The picker replaces the privacy dialog as the latest one, so the test waits until that
        // dialog has a submit_products view.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.submit_products) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // Measuring and laying out at 1000x2000 makes the RecyclerView create its row views.
        // Without this, getChildCount() is 0 and the loop ticks nothing.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only employee 103's row is ticked. isShown() checks that its checkbox is visible, as
            // a user would need it to be.
            if (((TextView) row.findViewById(R.id.child_emp_name)).getText().toString().startsWith("Priya")) {
                View tick = row.findViewById(R.id.child_check_box);
                assertTrue(tick.isShown());
                tick.performClick();
            }
        }
        View submit = picker.findViewById(R.id.submit_products);
        assertTrue(submit.isShown());
        submit.performClick();
        activity.findViewById(R.id.imgPost).performClick();
        await(activity::isFinishing);
        String kept = StubServer.start().lastKept("Update");
        // EmpList "102,103" is the row already ticked before the loop, 102, followed by the 103
        // ticked here. Privacy must be "Me".
        assertTrue(kept, kept.contains("\"Privacy\":\"Me\"") && kept.contains("\"EmpList\":\"102,103\""));
    }

    // A photo from the camera goes with the status; the stand-in keeps the file and the post's
    // FileUrl names it, from which the feed loads the image.
    @Test
    public void statusPhotoIsKeptAndNamedByThePost() throws Exception {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // The camera and media permissions are granted alongside location before setup(), so the
        // camera click proceeds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        PlayServicesDevice.command(new String[]{"location", "18.5204", "73.8567"}, System.out);
        PlayServicesDevice.command(new String[]{"camera", "face"}, System.out);
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        activity.findViewById(R.id.ic_camera).performClick();
        // The camera click starts an intent whose EXTRA_OUTPUT Uri names the file the photo must
        // be written to.
        Intent camera = shadowOf(activity).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Acting as the camera app, the test writes a 40x30 JPEG at the Uri's last path segment
        // inside CRMImageUtil.getFileDir before reporting success.
        try (FileOutputStream photo = new FileOutputStream(new File(
                CRMImageUtil.getFileDir(context), output.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        // The result carries null data, because the photo is already at the output Uri.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        ((EditText) activity.findViewById(R.id.postText)).setText("New display stand");
        activity.findViewById(R.id.imgPost).performClick();
        await(activity::isFinishing);
        String file = StubServer.start().lastKept("File");
        // 13 is the length of "File_Name":" with its quotes. For the body {"File_Name":"a.jpg"},
        // the key starts at index 1, so the name starts at 14 and runs to the next quote, giving
        // a.jpg.
        String name = file.substring(file.indexOf("\"File_Name\":\"") + 13, file.indexOf("\"", file.indexOf("\"File_Name\":\"") + 13));
        // The Update body's FileUrl must be the fixed Template address prefix followed by exactly
        // the file name the server kept.
        assertTrue(StubServer.start().lastKept("Update").contains("\"FileUrl\":\"https://api.fieldsales.example/Template/" + name + "\""));
    }
}
