/*
 * Lists a client's godowns in a single column and opens a product list for the chosen godown or
 * for all inventory. The theme comes from the themeColor admin setting before the layout inflates,
 * and that setting is read again afterwards to colour the toolbar. The launching intent carries
 * the extras: each tap edits it and copies its extras into the next activity's intent, so keys
 * from an earlier tap remain unless removed. When a PaginationOnlineProducts setting exists, both
 * ways into the product list need a network connection. In return mode the all-inventory button
 * stays hidden and taps open NewProductList instead.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.adapters.GodownTypeAdapter;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.interfaces.RecyclerClickListener;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.solovyev.android.views.llm.LinearLayoutManager;

public class GodownTypeActivity extends MassistActivity implements RecyclerClickListener {

    private GodownTypeAdapter godownTypeAdapter;
    private final ArrayList<DynamicFormContent> inHandInventoryTypeArrayList = new ArrayList<>();
    private TextView allInventoryImageView;
    protected List<DynamicFormContent> dynamicArrayList = new ArrayList<>();
    private Toolbar tool_bar;
    /**
     * Theme code from the themeColor setting; it stays "0" when the setting row is missing.
     */
    private String themeColor = "0";
    private String divisionTargetType;
    private RecyclerView godownTypeRecyclerView;
    /**
     * Return mode, read from the is_return extra and false by default. It hides the all-inventory
     * button and picks NewProductList as the target.
     */
    boolean isReturn;
    private GeneralDao generalDao;
    Context context;
    /**
     * True when a PaginationOnlineProducts setting row exists at all; its value is not inspected.
     */
    boolean isPaginationOnlineProducts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated views use
        // it. A missing setting passes null to themeStyleFor.
        AdminSetting themeSetting = CRMGoogleRoomDatabase.getInstance(this).generalDao().getAdminSettingFlag("themeColor");
        setTheme(CRMAppUtil.themeStyleFor(themeSetting != null ? themeSetting.getType() : null));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_reports);
        context = this;
        tool_bar = findViewById(R.id.tool_bar);
        setSupportActionBar(tool_bar);
        generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        isPaginationOnlineProducts = generalDao.getAdminSettingFlag("PaginationOnlineProducts") != null;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RelativeLayout reoprts = findViewById(R.id.reoprts);
        // All-inventory tile. It is blocked when offline with pagination on; otherwise it opens
        // the list with All_inventory set to "1".
        reoprts.setOnClickListener(v -> {
            if (isPaginationOnlineProducts && !DialogUtil.checkInternetConnection(context)) {
                CRMAppUtil.showToast(context, R.string.no_internet_connection);
                return;
            }
            Intent intent = getIntent();
            // An earlier godown tap may have left target_type on the launching intent. Removing it
            // stops that godown from travelling along with the all-inventory flag.
            intent.removeExtra("target_type");
            intent.putExtra("All_inventory", "1");
            openActivity(intent);
        });
        // Falls back to an empty string when clientId is absent, so the request never gets null.
        String ClientID = getIntent().getStringExtra("clientId") != null ? getIntent().getStringExtra("clientId") : "";
        String title = CRMStringUtil.getString(context, R.string.inventory);
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }

        if (getIntent().getStringExtra("divisionTargetType") != null) {
            divisionTargetType = getIntent().getStringExtra("divisionTargetType");
        }
        isReturn = getIntent().getBooleanExtra("is_return", false);
        if (CRMStringUtil.isNonEmptyStr(divisionTargetType))
            title = divisionTargetType + "/" + title;

        allInventoryImageView = findViewById(R.id.img_scanner);
        // img_scanner is reused as the all-inventory button, with its icon above the text. It is
        // hidden by default and shown only outside return mode.
        allInventoryImageView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_inventory, 0, 0);
        allInventoryImageView.setText(R.string.all_inventory);
        allInventoryImageView.setVisibility(View.GONE);
        if (!isReturn) {
            allInventoryImageView.setVisibility(View.VISIBLE);
        }

        Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        //Recycler View
        godownTypeRecyclerView = findViewById(R.id.recycler_view);
        // This LinearLayoutManager is the org.solovyev llm class, not the androidx one.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        godownTypeRecyclerView.setLayoutManager(mLayoutManager);
        TextView toolbarTitle = tool_bar.findViewById(R.id.title);
        toolbarTitle.setText(title);
        godownTypeAdapter = new GodownTypeAdapter(this, inHandInventoryTypeArrayList, this);
        godownTypeRecyclerView.setAdapter(godownTypeAdapter);
        // Loads godown types with no godown filter; the answer arrives in onResponse under
        // loadDataDynamicField.
        CRMOfflineDataUtil.loadDynamicFormContentInventory(this, this, true, "PRODUCTLISTING", ClientID);
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("themeColor");
        // Maps theme codes to a toolbar colour and style. Codes 2 and 3 share the same colour and
        // style, and code 0, any other or null code, and a missing setting all fall back to
        // colorPrimaryDark and AppTheme.
        if (adminSetting != null) {
            themeColor = adminSetting.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                setTheme(R.style.AppTheme);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                setTheme(R.style.AppThemeRSM);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                setTheme(R.style.AppThemeBA);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                setTheme(R.style.AppThemeBA);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                setTheme(R.style.AppThemeZBM);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.indo_header));
                setTheme(R.style.AppThemeINDO);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
                setTheme(R.style.AppThemeFNP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
                setTheme(R.style.AppThemeRED);
            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                setTheme(R.style.AppTheme);
            }
        } else {
            tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            setTheme(R.style.AppTheme);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home arrow, is handled as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(Object responseObject, int taskCode) {

        // Only the godown-list task code is handled, and its results are appended to the existing
        // list.
        if (taskCode == EltaTiaConstants.loadDataDynamicField) {
            ArrayList<DynamicFormContent> response = new ArrayList<>();
            response.addAll((Collection<DynamicFormContent>) responseObject);
            this.inHandInventoryTypeArrayList.addAll(response);
            godownTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v, int position) {
        // Same connectivity gate as the all-inventory tile.
        if (isPaginationOnlineProducts && !DialogUtil.checkInternetConnection(context)) {
            CRMAppUtil.showToast(context, R.string.no_internet_connection);
            return;
        }
        DynamicFormContent dynamicFormContent = inHandInventoryTypeArrayList.get(position);
        if (null != dynamicFormContent) {
            Intent i = getIntent();
            // All_inventory is put and then removed, so the key ends up absent and an earlier
            // all-inventory tap does not carry over on the shared intent.
            i.putExtra("All_inventory", "");
            i.putExtra("target_type", dynamicFormContent);
            i.removeExtra("All_inventory");
            openActivity(i);
        }


    }

    private void openActivity(Intent intent) {

        // Return mode opens NewProductList and otherwise InventoryProductList; in both cases every
        // extra of the given intent is copied over.
        Intent intentInventory = new Intent(context, isReturn ? NewProductList.class : InventoryProductList.class);
        intentInventory.putExtras(intent);
        startActivity(intentInventory);
    }

    /**
     * Long presses do nothing.
     */
    @Override
    public void onLongClick(View view, int position) {

    }
}
