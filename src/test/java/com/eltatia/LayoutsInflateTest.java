/*
 * Inflates the app's layouts under its theme and checks what the app code depends on: the view
 * class behind each id it casts, which tap or show-hide group contains which content, and what
 * starts visible or has a background. Every check inflates a fresh tree through inflate, so tests
 * share no views; holds does the containment walk up the parent chain.
 */
package com.eltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.utils.NumberProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The application is a plain android.app.Application, so no app-specific startup code runs before
 * a test; the theme comes only from the wrapper in inflate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    private View inflate(int layout) {
        // AppTheme is applied through the wrapper so theme attributes referenced by the layouts
        // resolve during inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // With a null root the tree stays detached, so its top view has no parent, which is where
        // the walk in holds ends.
        return LayoutInflater.from(context).inflate(layout, null);
    }

    // One layout of each group: screens, fragments, list items. Each holds its views with the
    // classes the code casts them to.
    @Test
    public void layoutsOfEachGroupInflateWithTheViewClassesTheCodeCastsTo() {
        View login = inflate(R.layout.login_user_id_screen_activity);
        assertTrue(login.findViewById(R.id.et_username) instanceof EditText);
        View sync = inflate(R.layout.activity_sync_data);
        assertTrue(sync.findViewById(R.id.tool_bar) instanceof Toolbar);
        assertTrue(sync.findViewById(R.id.recycler_view_sync_data) instanceof RecyclerView);
        View history = inflate(R.layout.fragment_history);
        assertTrue(history.findViewById(R.id.likerList) instanceof RecyclerView);
        View row = inflate(R.layout.sync_list_item);
        assertTrue(row.findViewById(R.id.number_progress_bar) instanceof NumberProgressBar);
        assertTrue(row.findViewById(R.id.sync_data) instanceof ImageView);
        // a form's image field (CRMDynamicView, MyDataFragment): its caption found by tag
        View image = inflate(R.layout.dynamic_image_view_text_view);
        // findViewWithTag matches the tag by equals, so the caption is found only if its tag is
        // this exact string.
        assertTrue(image.findViewWithTag("child_text") instanceof TextView);
    }

    // ProductViewHolder finds the top-level quantity controls first, then each channel's own copy.
    @Test
    public void productItemHoldsTopLevelControlsAheadOfEachChannelsOwnCopy() {
        View item = inflate(R.layout.product_list_item);
        View c2 = item.findViewById(R.id.label_inventory_type_c2_layout);
        assertTrue(c2.findViewById(R.id.ic_plus) instanceof ImageView);
        // findViewById on the item returns the first match in depth-first child order; not being
        // the c2 copy shows a top-level product_quantity comes earlier in the tree.
        assertNotSame(c2.findViewById(R.id.product_quantity), item.findViewById(R.id.product_quantity));
        // These layouts carry no assertions: the test only requires that inflating each one throws
        // nothing.
        for (int layout : new int[]{R.layout.dashboard_layout, R.layout.dashboard2, R.layout.fragment_mydata, R.layout.client_inflate_item,
                R.layout.activity_new_product_list, R.layout.activity_previous_orders, R.layout.item_previous_order}) {
            inflate(layout);
        }
    }

    private static boolean holds(View container, View view) {
        // Starts at the view itself, so a container equal to the content also counts, and steps up
        // only while the parent is a View.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == container) {
                return true;
            }
        }
        // A missing content id gives a null view, so the loop never runs and the check yields
        // false instead of throwing.
        return false;
    }

    // What the code taps, shows or hides as one holds the views a person reads there, and what the
    // code fills or taps without showing it first is not hidden.
    @Test
    public void tapTargetsAndShownGroupsHoldTheirContent() {
        // Each row is layout, container id, content id; for example the item_sidebar row requires
        // heading1 inside the view with id layout.
        int[][] holds = {
                {R.layout.item_sidebar, R.id.layout, R.id.heading1},
                {R.layout.dashboard_layout, R.id.ll_static_manu, R.id.setting_layout},
                {R.layout.dashboard_layout, R.id.setting_linear_layout, R.id.setting_layout},
                {R.layout.dashboard2, R.id.setting_linear_layout, R.id.setting_layout},
                {R.layout.activity_reports, R.id.toolBar, R.id.title},
                {R.layout.activity_reports, R.id.tool_bar, R.id.title},
                {R.layout.assist_item, R.id.like_relative, R.id.like_layout},
                {R.layout.assist_item, R.id.dislike_relative, R.id.dislike_layout},
                {R.layout.inflate_order_widget, R.id.widget_card, R.id.widget_name},
                {R.layout.activity_setting, R.id.layout_call_to_HO, R.id.call_to_HO},
                {R.layout.activity_theme, R.id.first_widget_view, R.id.first_widget_layout},
        };
        for (int[] h : holds) {
            View layout = inflate(h[0]);
            // The message is the content id's entry name, so a failing row names its view.
            assertTrue(layout.getResources().getResourceEntryName(h[2]), holds(layout.findViewById(h[1]), layout.findViewById(h[2])));
        }
        int[][] shown = {
                {R.layout.history_item, R.id.contactPerson},
                {R.layout.dialog_widgets_client_list, R.id.recycler_view},
        };
        for (int[] v : shown) {
            // A missing id makes findViewById return null, and the test then fails with an
            // exception rather than an assertion.
            assertEquals(View.VISIBLE, inflate(v[0]).findViewById(v[1]).getVisibility());
        }
        assertTrue(inflate(R.layout.inflate_order_widget).findViewById(R.id.linear_layout_view) instanceof LinearLayout);
        // HomeFragment's MTD cards tint the group-by label's and the badge's backgrounds
        View mtd = inflate(R.layout.inflate_order_widget);
        assertTrue(mtd.findViewById(R.id.text_group_by).getBackground() != null && mtd.findViewById(R.id.text_counting).getBackground() != null);
    }
}
