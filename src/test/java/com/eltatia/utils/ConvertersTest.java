/*
 * Round-trips a list of ActivityDynamicWorkFlow through Converters, the string form used for a
 * Room column. It also checks that the app's string resources resolve under the plain Application.
 */
package com.eltatia.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.eltatia.R;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.utils.CRMUtil.Converters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConvertersTest {

    @Test
    public void workFlowListSurvivesTheRoomColumnRoundTrip() {
        // Two empty JSON objects become two entries of the right class, and converting back and
        // parsing again keeps the count at 2.
        ArrayList<ActivityDynamicWorkFlow> list = Converters.fromString("[{},{}]");
        assertEquals(2, list.size());
        assertEquals(ActivityDynamicWorkFlow.class, list.get(0).getClass());
        assertEquals(list.size(), Converters.fromString(Converters.fromArrayList(list)).size());
        assertEquals("Field Sales", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
