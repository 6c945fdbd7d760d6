/*
 * Checks that picking a tester type on TesterTypeActivity starts InventoryProductList with extras
 * rewritten from the chosen category.
 */
package com.eltatia.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Model.Category;
import com.eltatia.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TesterTypeActivityTest {

    @Test
    public void chosenTesterTypeOpensTheInventoryList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TesterTypeActivity.class)
                .putExtra("title", "Testerselected@InventoryType/Retailer/Anil Traders").putExtra("clientId", "301")
                .putExtra("inventory_type", "selected@InventoryType").putExtra("select_category", "Regular")
                .putExtra("comments", "||INV1||||selected@InventoryType||||").putExtra("stock_godown_transfer", false);
        TesterTypeActivity activity = Robolectric.buildActivity(TesterTypeActivity.class, intent).setup().get();
        Category opening = new Category();
        opening.setCategoryName("Opening");
        opening.setValue("OPN");
        opening.setAddedBy("1");
        // Hands the one-category list straight to onResponse, with 2010 as its second argument,
        // instead of fetching it.
        activity.onResponse(Collections.singletonList(opening), 2010);
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        // Layout is needed so that position 0 has a view holder to click.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 1000);
        recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InventoryProductList.class.getName(), next.getComponent().getClassName());
        // The title's inventory-type segment is swapped for the category name:
        // "Testerselected@InventoryType/..." becomes "TesterOpening/...".
        assertEquals("TesterOpening/Retailer/Anil Traders", next.getStringExtra("title"));
        // Name, value and added-by are lower-cased and joined by colons: Opening, OPN and 1 give
        // "opening:opn:1".
        assertEquals("opening:opn:1", next.getStringExtra("inventory_type"));
        // The placeholder inside comments is replaced by the category value OPN.
        assertEquals("||INV1||||OPN||||", next.getStringExtra("comments"));
        assertEquals("301", next.getStringExtra("clientId"));
    }
}
