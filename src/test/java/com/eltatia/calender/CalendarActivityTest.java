/*
 * Checks that the calendar screen shows events by day, whether they come from the stub server or
 * from a list stored offline. The class setup copies the stub server's seed, adds an event dated
 * today, writes the copy to a temporary file and starts the server from it. findText then searches
 * the calendar's view tree for the label each test waits for.
 */
package com.eltatia.calender;

import static com.eltatia.JobServer.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.bean.CalendarBean;
import com.eltatia.stubserver.StubServer;
import com.eltatia.utils.SessionUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The seed with one event of asha's today, so that it falls in the month the calendar shows. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The seed is read from stubs/server/seed.json under the stubserver.base property, or
        // under the working directory when that property is unset.
        File given = new File(System.getProperty("stubserver.base", "."), "stubs/server/seed.json");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(given.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        Date today = new Date();
        JsonObject event = new JsonObject();
        event.addProperty("id", "1399");
        event.addProperty("Emp_Id", "101");
        event.addProperty("title", "Team review");
        // The event carries today in two formats, MM/dd/yyyy for start and yyyy-MM-dd for
        // StartDate, as the stored events in the second test do too.
        event.addProperty("start", new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(today));
        event.addProperty("StartDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(today));
        seed.getAsJsonArray("Calendar").add(event);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The server takes the copy through stubserver.seed while it starts. The property is
        // cleared afterwards so later starts in the same JVM do not reuse it.
        System.setProperty("stubserver.seed", file.getPath());
        StubServer.start();
        System.clearProperty("stubserver.seed");
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string. Nested groups
     * are searched before later siblings, and null means no match.
     */
    private static TextView findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            TextView found = child instanceof ViewGroup ? findText((ViewGroup) child, text)
                    : child instanceof TextView && text.contentEquals(((TextView) child).getText()) ? (TextView) child : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void calendarShowsTheMonthsEventsFromTheServer() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        // as HomeFragment's Calendar tile starts it
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class, new Intent(context, CalendarActivity.class)).setup().get();
        ViewGroup calendar = activity.findViewById(R.id.myCalendar);
        String day = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        // An event label is the day as dd-MM-yyyy, two spaces, then the title.
        await(() -> findText(calendar, day + "  Team review") != null);

        // the screen's date listener does nothing with a tapped day
        TextView dayCell = findText(calendar, String.valueOf(Integer.parseInt(day.substring(0, 2))));
        assertNotNull(dayCell);
        dayCell.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aStoredEventWithoutAStartDateIsLeftOutAndTheOthersShown() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        Date today = new Date();
        CalendarBean undated = new CalendarBean();
        undated.setTitle("Undated visit");
        // Only the dated event is waited for; the undated one, with an empty StartDate, must not
        // stop it from being shown.
        undated.setStartDate("");
        CalendarBean dated = new CalendarBean();
        dated.setTitle("Stock check");
        dated.setStart(new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(today));
        dated.setStartDate(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(today));
        // the events as an earlier visit to the calendar stored them
        SessionUtil.addCalenderClientListOffline(context, new ArrayList<>(Arrays.asList(undated, dated)));
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class, new Intent(context, CalendarActivity.class)).setup().get();
        ViewGroup calendar = activity.findViewById(R.id.myCalendar);
        String day = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(today);
        await(() -> findText(calendar, day + "  Stock check") != null);
    }
}
