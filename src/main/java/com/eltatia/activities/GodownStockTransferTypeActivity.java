/*
 * Lets the user pick a source godown and then a destination godown, then opens the inventory
 * product list for a stock transfer. onCreate sets up the toolbar and two two-column grids, then
 * asks CRMOfflineDataUtil for the source godowns. Answers come back through onResponse, and the
 * task code decides which grid's list is replaced. A tap on a source godown stores it and requests
 * the destination list, filtered by that godown's dbFeild. A tap on a destination asks for
 * confirmation, and both choices are passed on as extras only on submit; the destination choice is
 * cleared on dismiss and whenever the screen resumes.
 */
package com.eltatia.activities;

import android.content.Context;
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

import com.eltatia.R;
import com.eltatia.adapters.GodownTypeAdapter;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.RecyclerClickListener;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

public class GodownStockTransferTypeActivity extends MassistActivity {

    private GodownTypeAdapter godownTypeAdapterFrom;
    private GodownTypeAdapter godownTypeAdapterTo;
    /**
     * Backing lists owned by this activity and shared with the adapters; they are cleared and
     * refilled in place, so each adapter keeps the same list object.
     */
    private final ArrayList<DynamicFormContent> inHandInventoryTypeArrayListFrom = new ArrayList<>();
    private final ArrayList<DynamicFormContent> inHandInventoryTypeArrayListTo = new ArrayList<>();
    private TextView allInventoryImageView;
    Context context;
    private Toolbar tb;
    private String divisionTargetType;
    private RecyclerView godownTypeRecyclerViewFrom;
    private RecyclerView godownTypeRecyclerViewTo;
    /**
     * Client id from the launching intent, sent with every godown request; it stays empty when the
     * extra is absent.
     */
    String currentCounterId = "";
    /**
     * Source godown. It is null until a source tile is tapped, and it is read by the destination
     * click handler and by the source adapter's selection supplier.
     */
    private DynamicFormContent transferFormGodown;
    /**
     * Destination godown; it is reset to null on dialog dismiss and in onResume.
     */
    private DynamicFormContent transferToGodown;
    /**
     * Hint shown until a source godown is picked, because the destination grid has no data before
     * then.
     */
    TextView transferTitleToNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_stock_exchange);
        context = this;
        tb = findViewById(R.id.tool_bar);
        transferTitleToNoData = findViewById(R.id.transfer_title_to_no_data);
        transferTitleToNoData.setVisibility(View.VISIBLE);
        setSupportActionBar(tb);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent().getStringExtra("clientId") != null) {
            currentCounterId = getIntent().getStringExtra("clientId");
        }

        String title = CRMStringUtil.getString(context, R.string.inventory);
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }

        if (getIntent().getStringExtra("divisionTargetType") != null) {
            divisionTargetType = getIntent().getStringExtra("divisionTargetType");
        }
        // With a division type, the toolbar title is the type, a slash, then the title; for
        // example type A and title B give A/B.
        if (CRMStringUtil.isNonEmptyStr(divisionTargetType))
            title = divisionTargetType + "/" + title;

        allInventoryImageView = findViewById(R.id.img_scanner);
        // The scanner button from the layout is not used on this screen, so it is hidden.
        allInventoryImageView.setVisibility(View.GONE);

        // Back arrow tinted white. requireNonNull makes a missing action bar fail here at once.
        Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(drawable);
        TextView toolbarTitle = tb.findViewById(R.id.title);
        toolbarTitle.setText(title);

        //Recycler View
        godownTypeRecyclerViewFrom = findViewById(R.id.recycler_view);
        godownTypeRecyclerViewFrom.setLayoutManager(new GridLayoutManager(this, 2));
        godownTypeRecyclerViewTo = findViewById(R.id.recycler_view_to);
        godownTypeRecyclerViewTo.setLayoutManager(new GridLayoutManager(this, 2));

        // The supplier passed last gives the adapter the chosen source's dbFeild, or an empty
        // string when none is chosen, so notifyDataSetChanged redraws the selection.
        godownTypeAdapterFrom = new GodownTypeAdapter(this, inHandInventoryTypeArrayListFrom, new RecyclerClickListener() {
            @Override
            public void onClick(View view, int position) {
                transferFormGodown = inHandInventoryTypeArrayListFrom.get(position);
                // Uses the other task code so that onResponse fills the destination grid;
                // loadGodown sends the source just stored as the filter.
                loadGodown(EltaTiaConstants.loadDataDynamicFieldT0);
                transferTitleToNoData.setVisibility(View.GONE);
                godownTypeAdapterFrom.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }, () -> transferFormGodown != null ? transferFormGodown.getDbFeild() : "");

        godownTypeRecyclerViewFrom.setAdapter(godownTypeAdapterFrom);

        godownTypeAdapterTo = new GodownTypeAdapter(this, inHandInventoryTypeArrayListTo, new RecyclerClickListener() {
            @Override
            public void onClick(View view, int position) {
                transferToGodown = inHandInventoryTypeArrayListTo.get(position);
                godownTypeAdapterTo.notifyDataSetChanged();
                // The message wraps both godown names in b tags. The destination list is requested
                // only from the source tap handler, after transferFormGodown has been set.
                String message = getString(R.string.transfer_stock) + " <b>" + transferFormGodown.getDisplayName()+"</b> to" + " <b>" + transferToGodown.getDisplayName() + "</b> ?";
                DialogUtil.showDialogDynamic(GodownStockTransferTypeActivity.this, new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object object, int actionId) {
                        // Submit reuses the launching intent, so extras such as clientId and title
                        // travel on together with the two DynamicFormContent extras.
                        Intent intent = getIntent();
                        intent.putExtra("target_type", transferFormGodown);
                        intent.putExtra("target_type_to_godown", transferToGodown);
                        openActivity(intent);
                    }

                    @Override
                    public void onDismiss(int actionId) {
                        // Cancelling drops only the destination highlight and keeps the source
                        // choice, so another destination can be tried.
                        transferToGodown = null;
                        godownTypeAdapterTo.notifyDataSetChanged();
                    }
                }, message, R.drawable.ic_inventory_blue, 2078, "0");


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }, () -> transferToGodown != null ? transferToGodown.getDbFeild() : "");

        godownTypeRecyclerViewTo.setAdapter(godownTypeAdapterTo);

        loadGodown(EltaTiaConstants.loadDataDynamicField);

    }

    /**
     * Copies every extra of the given intent into a new intent for InventoryProductList.
     */
    private void openActivity(Intent intent) {

        Intent intentInventory = new Intent(context, InventoryProductList.class);
        intentInventory.putExtras(intent);
        startActivity(intentInventory);
    }


    /**
     * tag selects which grid onResponse fills. The filter is the source godown's dbFeild, or empty
     * on the first load when nothing is chosen yet.
     */
    private void loadGodown(int tag) {
        String clientID = currentCounterId;
        CRMOfflineDataUtil.loadDynamicFormContentInventory(this, this, true, "PRODUCTLISTING", clientID, transferFormGodown != null ? transferFormGodown.getDbFeild() : "", tag);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home arrow, is handled as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the destination after returning from the product list, so no old destination
        // shows as selected; the source stays selected.
        transferToGodown = null;
        if (godownTypeAdapterTo != null) {
            godownTypeAdapterTo.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponse(Object responseObject, int taskCode) {
        // Task code loadDataDynamicField refills the source grid, and every other code is treated
        // as the destination list. Both branches replace the list instead of appending, so
        // repeated source taps show only the latest destinations. The cast expects a collection of
        // DynamicFormContent.
        if (taskCode == EltaTiaConstants.loadDataDynamicField) {
            ArrayList<DynamicFormContent> response = new ArrayList<>();
            response.addAll((Collection<DynamicFormContent>) responseObject);
            inHandInventoryTypeArrayListFrom.clear();
            inHandInventoryTypeArrayListFrom.addAll(response);
            godownTypeAdapterFrom.notifyDataSetChanged();
        } else {
            ArrayList<DynamicFormContent> response = new ArrayList<>();
            response.addAll((Collection<DynamicFormContent>) responseObject);
            inHandInventoryTypeArrayListTo.clear();
            inHandInventoryTypeArrayListTo.addAll(response);
            godownTypeAdapterTo.notifyDataSetChanged();
        }
    }
}
