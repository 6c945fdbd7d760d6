package com.eltatia.activities;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.fragments.NotificationActivity;
import com.eltatia.start.PlayServicesDevice;
import com.eltatia.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void login() throws Exception {
        JobServer.login(context, "rahul", "rahul@123");
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void commentIsAddedToTheUpdatesComments() throws Exception {
        Intent intent = new Intent(context, CommentActivity.class).putExtra("updateId", "2").putExtra("updatedText", "Visited");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.comment_rec_view);
        await(() -> rows(list) >= 1);
        int before = rows(list);
        ((EditText) activity.findViewById(R.id.et_comment)).setText("Well done");
        activity.findViewById(R.id.send_comment).performClick();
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

    /** The status screen takes the phone's position (location allowed) as it opens; the post closes it. */
    @Test
    public void postedStatusClosesTheScreen() throws Exception {
        // The provider that the picasso library's manifest declares, which a device creates at start.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PlayServicesDevice.command(new String[]{"location", "18.5204", "73.8567"}, System.out);
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.postText)).setText("New stock arrived");
        activity.findViewById(R.id.imgPost).performClick();
        await(activity::isFinishing);
        assertEquals("1", SharedPrefManager.getPreferences(context, "UploadStatus"));
    }
}
