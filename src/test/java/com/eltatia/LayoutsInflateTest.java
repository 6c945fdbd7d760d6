package com.eltatia;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.utils.NumberProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    private View inflate(int layout) {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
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
    }

    // ProductViewHolder finds the top-level quantity controls first, then each channel's own copy.
    @Test
    public void productItemHoldsTopLevelControlsAheadOfEachChannelsOwnCopy() {
        View item = inflate(R.layout.product_list_item);
        View c2 = item.findViewById(R.id.label_inventory_type_c2_layout);
        assertTrue(c2.findViewById(R.id.ic_plus) instanceof ImageView);
        assertNotSame(c2.findViewById(R.id.product_quantity), item.findViewById(R.id.product_quantity));
        for (int layout : new int[]{R.layout.dashboard_layout, R.layout.dashboard2, R.layout.fragment_mydata, R.layout.client_inflate_item,
                R.layout.activity_new_product_list, R.layout.activity_previous_orders, R.layout.item_previous_order}) {
            inflate(layout);
        }
    }
}
