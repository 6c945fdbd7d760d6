/*
 * Tests CRMGuideViewUtil.performGuide in a live AppCompatActivity. The activity shows two target
 * views, each wrapped in a GuideViewEntity with a title and description. After the guide starts at
 * index 0, the test taps whatever GuideView is a direct child of the window's decor view and reads
 * its title. This checks the order of the guides and that none is left after the last tap.
 */
package com.eltatia.guideView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltatia.R;
import com.eltatia.bean.GuideViewEntity;
import com.eltatia.viewslayout.ButtonPlus;
import com.eltatia.viewslayout.TextViewPlus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CRMGuideViewUtilTest {

    // The tour shows one guide at a time over the window; a tap on it dismisses it and shows the
    // next target's guide, and after the last one nothing is left over the screen.
    @Test
    public void eachTapDismissesTheGuideAndShowsTheNextUntilTheLast() {
        // The controller is fetched before setup so the theme can be set before onCreate runs.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        // Applied before setup so onCreate inflates the AppCompat activity with the app's theme.
        activity.setTheme(R.style.AppTheme);
        // setup runs create, start, resume and the other lifecycle steps, so the window and its
        // decor view exist.
        controller.setup();
        LinearLayout content = new LinearLayout(activity);
        TextViewPlus first = new TextViewPlus(activity);
        ButtonPlus second = new ButtonPlus(activity);
        content.addView(first);
        content.addView(second);
        // Replaces the content set during setup, so the two targets are the activity's views when
        // the guide starts.
        activity.setContentView(content);
        List<GuideViewEntity> steps = new ArrayList<>();
        steps.add(step(first, "Clients"));
        steps.add(step(second, "Orders"));
        // Guides are looked for only among the decor view's direct children.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

        // Index 0 starts the tour at the first entry of steps.
        CRMGuideViewUtil.performGuide(activity, steps, 0);
        assertEquals("Clients", titleOf(guideIn(decor)));
        // Each call looks up the guide afresh, because a tap replaces the shown guide with a new
        // one.
        tap(guideIn(decor));
        assertEquals("Orders", titleOf(guideIn(decor)));
        tap(guideIn(decor));
        // guideIn returns null only when no direct child of the decor view is a GuideView.
        assertNull(guideIn(decor));
    }

    private static GuideViewEntity step(View target, String title) {
        GuideViewEntity entity = new GuideViewEntity();
        entity.setTargetView(target);
        entity.setTitle(title);
        entity.setDescription(title + " help");
        return entity;
    }

    /**
     * Returns the single GuideView among the decor view's direct children, or null if there is
     * none. A second one fails the test through assertNull, which enforces one guide at a time.
     */
    private static GuideView guideIn(ViewGroup decor) {
        GuideView found = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideView) {
                // Non-null found means a GuideView was already seen in this scan.
                assertNull("one guide at a time", found);
                found = (GuideView) decor.getChildAt(i);
            }
        }
        return found;
    }

    private static CharSequence titleOf(GuideView guide) {
        // Assumes the title TextView is the first child of the guide's first child. A change to
        // GuideView's layout would break this cast.
        return ((TextView) ((ViewGroup) guide.getChildAt(0)).getChildAt(0)).getText();
    }

    /**
     * A tap is a down event and an up event at the same time and at the same point, (5, 5) in the
     * view's own coordinates.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events go straight to the guide view rather than through the activity's window.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
