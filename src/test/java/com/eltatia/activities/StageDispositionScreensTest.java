/*
 * Robolectric tests for choosing a disposition and for filtering by one. Both use an in-memory
 * workflow tree: Hot (10), with the child Callback (11), and Convert (12), all for client type
 * Retailer and for Lead,Company. One test taps through the tree on the single-stage picker and
 * reads the result intent. The other stores the tree offline, steps through the four filter
 * spinners in order and checks the four saved preferences.
 */
package com.eltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StageDispositionScreensTest {

    /**
     * Every step gets the same client type and workFlowFor, so the filter spinners offer each of
     * them.
     */
    private static ActivityWorkFlow step(String id, String parentId, String name) {
        ActivityWorkFlow activityWorkFlow = new ActivityWorkFlow();
        activityWorkFlow.setWorkFlowID(id);
        activityWorkFlow.setParentId(parentId);
        activityWorkFlow.setStepName(name);
        activityWorkFlow.setClientType("Retailer");
        activityWorkFlow.setWorkFlowFor("Lead,Company");
        return activityWorkFlow;
    }

    private static ArrayList<ActivityWorkFlow> dispositions() {
        ActivityWorkFlow hot = step("10", "0", "Hot");
        // Top-level steps have parent "0"; the child points back to "10".
        hot.setChildList(new ArrayList<>(Collections.singletonList(step("11", "10", "Callback"))));
        return new ArrayList<>(java.util.Arrays.asList(hot, step("12", "0", "Convert")));
    }

    private static void tapRow(Activity activity, int position) {
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out by hand makes the RecyclerView create its view holders; without
        // it findViewHolderForAdapterPosition returns null.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 1000);
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posted before the next tap or assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dispositionChildComesBackAsTheClientsActivity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientSingleStageDispositionActivity.class)
                .putParcelableArrayListExtra("target_list", dispositions())
                .putExtra("client_id", "301").putExtra("isUpdateClient", true).putExtra("from", "DispositionList")
                .putExtra("title", "Disposition").putExtra("groupName", "DispositionList")
                .putParcelableArrayListExtra("result_value_list", new ArrayList<ActivityWorkFlow>());
        ClientSingleStageDispositionActivity activity = Robolectric.buildActivity(ClientSingleStageDispositionActivity.class, intent).setup().get();
        // The first tap on row 0 is expected to open Hot's children; the second tap on row 0 then
        // picks Callback.
        tapRow(activity, 0);
        tapRow(activity, 0);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent data = shadow.getResultIntent();
        ActivityWorkFlow action = data.getParcelableExtra("result_value");
        // Parent and child names are joined by " : "; the fields below hold the parent name, the
        // child name, the parent id and the client_id extra.
        assertEquals("Hot : Callback", action.getStatus());
        assertEquals("Hot", action.getComm_Type());
        assertEquals("Callback", action.getStageFeedback());
        assertEquals("10", action.getParent_PId());
        assertEquals("301", action.getClient_Id());
        assertTrue(data.hasExtra("child_value"));
        ArrayList<ActivityWorkFlow> list = data.getParcelableArrayListExtra("result_value_list");
        // The returned list starts with the chosen child, id 11.
        assertEquals("11", list.get(0).getWorkFlowID());
        assertTrue(data.getBooleanExtra("isUpdateClient", false));
    }

    @Test
    public void dispositionFilterIsStoredForMyData() {
        // Stored before the filter screen is built, so its spinners can be filled from it.
        SessionUtil.addActivityTypeOffline(RuntimeEnvironment.getApplication(), dispositions());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientStageDispositionFilterActivity.class)
                .putExtra("title", "Disposition").putExtra("selection", false);
        ClientStageDispositionFilterActivity activity = Robolectric.buildActivity(ClientStageDispositionFilterActivity.class, intent).setup().get();
        ((Spinner) activity.findViewById(R.id.spinner_client_type_one)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) activity.findViewById(R.id.spinner_client_type)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) activity.findViewById(R.id.spinner_parent)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) activity.findViewById(R.id.spinner_child)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Applying is expected to save the four choices and close the screen.
        activity.findViewById(R.id.apply_filter).performClick();

        assertTrue(activity.isFinishing());
        assertEquals("Lead", SharedPrefManager.getPreferences(activity, "dispositionClientTypeOne"));
        assertEquals("Retailer", SharedPrefManager.getPreferences(activity, "dispositionClientType"));
        assertEquals("Hot", SharedPrefManager.getPreferences(activity, "dispositionParentFilter"));
        assertEquals("Callback", SharedPrefManager.getPreferences(activity, "dispositionChildFilter"));
    }
}
