/*
 * Shows the tester inventory types for one counter as a two-column grid and passes the chosen type
 * on to the inventory screen. onCreate wires the grid and asks CRMOfflineDataUtil for the types of
 * the counter's client type. The answer comes back through onResponse under the task code
 * getProductInventoryType. It fills two lists in step: Category objects kept for taps and
 * name/value beans shown by the adapter. A tap builds the inventory_type key from the Category at
 * that position and starts InventoryProductList.
 */
package com.eltatia.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Model.Category;
import com.eltatia.R;
import com.eltatia.adapters.TesterTypeAdapter;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.interfaces.RecyclerClickListener;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The tester stock type, chosen after DialogUtilTester's counter dialog. The tester inventory
 * types of the counter's client type are listed; a tap opens InventoryProductList with the
 * extras received, where the placeholder "selected@InventoryType" of title, inventory_type and
 * comments becomes the chosen type ("Name:Value:AddedBy", lower case, as inventory_type).
 */
public class TesterTypeActivity extends MassistActivity {

    /**
     * Title and comments carry this placeholder until a type is chosen; it is stripped from this
     * screen's own title and replaced in the extras passed on.
     */
    static final String SELECTED_TYPE = "selected@InventoryType";
    private final ArrayList<PropertyTypeBean> testerTypeList = new ArrayList<>();
    private final ArrayList<Category> testerCategoryList = new ArrayList<>();
    private TesterTypeAdapter testerTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tester_type);
        Toolbar tb = findViewById(R.id.tool_bar);
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        String title = getIntent().getStringExtra("title");
        ((TextView) tb.findViewById(R.id.title)).setText(title != null ? title.replace(SELECTED_TYPE, "") : "");

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        testerTypeAdapter = new TesterTypeAdapter(this, testerTypeList, new RecyclerClickListener() {
            @Override
            public void onClick(View view, int position) {
                openInventory(testerCategoryList.get(position));
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
        recyclerView.setAdapter(testerTypeAdapter);

        // The client is read from the local Room database by the clientId extra; when it or its
        // client type is absent, an empty client type goes with the request.
        ClientEntity clientEntity = CRMGoogleRoomDatabase.getInstance(this).generalDao().getClientEntityWithMyData(getIntent().getStringExtra("clientId"));
        CRMOfflineDataUtil.loadAdminSettingTester(this, this, false, 0, R.string.loading_message, EltaTiaConstants.getProductInventoryType, "product_inventory_type_tester",
                clientEntity != null && clientEntity.getClientType() != null ? clientEntity.getClientType() : "");
    }

    private void openInventory(Category testerType) {
        // Example: name Demo, value D1, added by Admin gives Demo:D1:Admin, which is passed on as
        // demo:d1:admin.
        String inventoryType = testerType.getCategoryName() + ":" + testerType.getValue() + ":" + testerType.getAddedBy();
        Intent intent = new Intent(this, InventoryProductList.class);
        // All incoming extras are copied first, so the three putExtra calls below overwrite only
        // title, inventory_type and comments.
        intent.putExtras(getIntent());
        intent.putExtra("title", replaceType(getIntent().getStringExtra("title"), testerType.getCategoryName()));
        intent.putExtra("inventory_type", inventoryType.toLowerCase());
        intent.putExtra("comments", replaceType(getIntent().getStringExtra("comments"), testerType.getValue()));
        startActivity(intent);
    }

    private static String replaceType(String text, String type) {
        // A null text becomes an empty string; otherwise every occurrence of the placeholder is
        // replaced with the given part of the type.
        return text != null ? text.replace(SELECTED_TYPE, CRMStringUtil.getString(type)) : "";
    }

    @Override
    public void onResponse(Object responseObject, int taskCode) {
        // Answers with another task code or a null object leave both lists as they are.
        if (taskCode == EltaTiaConstants.getProductInventoryType && responseObject != null) {
            // Both lists are cleared before refilling, so a repeated answer does not append
            // duplicates.
            testerTypeList.clear();
            testerCategoryList.clear();
            testerCategoryList.addAll((Collection<Category>) responseObject);
            // The adapter lists the names; a tap is matched back to the type at the same position.
            for (Category category : testerCategoryList) {
                PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
                propertyTypeBean.setName(category.getCategoryName());
                propertyTypeBean.setValue(category.getValue());
                testerTypeList.add(propertyTypeBean);
            }
            testerTypeAdapter.notifyDataSetChanged();
            // The no_data view shows only when the answer held no types.
            findViewById(R.id.no_data).setVisibility(testerTypeList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar arrow behaves like the system back; super still runs afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
