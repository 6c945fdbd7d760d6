package com.eltatia.help;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void chosenLanguageGoesToImageHelp() {
        SelectHelpActivity activity = Robolectric.buildActivity(SelectHelpActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.spinner_language)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.screen_view_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpandableImageHelpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("image", next.getStringExtra("type"));
        assertEquals("English", next.getStringExtra("lang"));
    }

    @Test
    public void imageHelpListsTheLanguagesScreens() throws Exception {
        Intent intent = new Intent(context, ExpandableImageHelpActivity.class).putExtra("type", "image").putExtra("lang", "English");
        ExpandableImageHelpActivity activity = Robolectric.buildActivity(ExpandableImageHelpActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.expandable_help);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }
}
