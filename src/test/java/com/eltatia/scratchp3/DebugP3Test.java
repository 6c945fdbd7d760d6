package com.eltatia.scratchp3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltatia.JobServer;
import com.eltatia.R;
import com.eltatia.activities.FieldActivitiesListActivity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DebugP3Test {
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static ActivityDynamicWorkFlow node(int id, int parent, String type, String name, String action) {
        ActivityDynamicWorkFlow n = new ActivityDynamicWorkFlow();
        n.setDynamicId(id);
        n.setParentId(parent);
        n.setPageName("ActivityPlan");
        n.setDataType(type);
        n.setDisplayName(name);
        n.setAction(action);
        n.setIsRequired("true");
        n.setPosition("1");
        return n;
    }

    @Test
    public void debug() throws Exception {
        JobServer.login(context, "asha", "asha@123");
        CRMGoogleRoomDatabase.getInstance(context).generalDao().insertActivityWorkFlowList(Arrays.asList(
                node(7000, 0, "", "Activity", ""), node(7001, 7000, "textbox", "Title", "Title"), node(7002, 7000, "address", "Place", "Destination")));
        FieldActivitiesListActivity activity = Robolectric.buildActivity(FieldActivitiesListActivity.class,
                new Intent(context, FieldActivitiesListActivity.class)).setup().get();
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        View add = activity.findViewById(R.id.inventory_in_hand_label);
        System.out.println("DBG add=" + add + " vis=" + (add == null ? -1 : add.getVisibility()) + " toast=" + ShadowToast.getTextOfLatestToast());
        add.performClick();
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
        for (Dialog x : ShadowDialog.getShownDialogs()) { System.out.println("DBG shown " + x + " showing=" + x.isShowing()); if (x instanceof android.app.AlertDialog && x.isShowing()) dump(x.getWindow().getDecorView(), "A "); }
        Dialog d = null;
        for (Dialog x : ShadowDialog.getShownDialogs()) if (x.findViewById(R.id.parent_list) != null) d = x;
        System.out.println("DBG dialog=" + d + " toast=" + ShadowToast.getTextOfLatestToast());
        if (d != null) dump(d.getWindow().getDecorView(), "");
    }

    private static String name(View v) {
        try { return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { return "#" + v.getId(); }
    }

    private static void dump(View v, String ind) {
        System.out.println("DBG " + ind + v.getClass().getSimpleName() + " id=" + name(v) + " tag=" + v.getTag() + (v instanceof TextView ? " text=" + ((TextView) v).getText() : "") + " vis=" + v.getVisibility());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
