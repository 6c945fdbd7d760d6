/*
 * Drives a screen where the user enters stock counts, transfers or opening and closing quantities
 * for product variants of one counter, with an optional godown column selected from c1 to c5.
 * Startup reads intent extras and admin settings, checks the opening or closing schedule, builds
 * the views, then loads in-hand form content, which in turn triggers the product load. Results
 * come back through onResponse under request codes. The adapter calls addProduct and
 * removeProduct, which keep three maps in step: quantities per variant id, entities per variant
 * id, and variant ids per product id. Saving goes through confirmation dialogs whose callbacks
 * return to onResponse, which ends by clearing the maps and reloading, syncing or leaving the
 * screen.
 */
package com.eltatia.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Controller.ProductVariantInventoryListener;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.adapters.ProductInventoryAdapter;
import com.eltatia.bean.InventoryProductVariantBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.AuditInventory;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.EmployeePreferenceEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMDynamicProductSelectionBatchWise;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's ProductVariantInventoryListener, the response listener for loaders and
 * storage helpers, and the OnDialogClick target for the sort popup and the back and confirmation
 * dialogs.
 */
public class InventoryProductList extends MassistBaseActivity implements View.OnClickListener, CRMResponseListener,
        ProductVariantInventoryListener, OnDialogClick {
    /**
     * The same list instance is handed to the adapter in setUpRecyclerView, and onResponse clears
     * and refills it in place rather than replacing it. Its size is the total used by the search
     * hint and the select-all checks.
     */
    protected List<ProductVariantInventoryEntity> productArrayList=new ArrayList<>();
    /**
     * Holds the entered quantities keyed by variant id. Its size decides whether save proceeds,
     * whether leaving asks for confirmation, and how the select-all and final submission
     * checkboxes show.
     */
    protected Map<String, InventoryProductVariantBean> inventoryHashMap=new HashMap<>();
    /**
     * Mirrors inventoryHashMap by variant id but holds the product entity, so the save helpers get
     * both the quantity and the product. Every put and remove in this class changes both maps
     * together.
     */
    protected Map<String, ProductVariantInventoryEntity> inventoryEntityInventoryProductVariantBeanHashMap=new HashMap<>();
    /**
     * Maps a product id to every variant id recorded for it through resetInventoryHashMap.
     * Single-variant removals do not shrink these sets; only removeProductBatchWise reads them,
     * and only the insertAuditInventory response clears the map.
     */
    protected Map<String, Set<String>> inventoryVariantHashMap=new HashMap<>();
    protected RecyclerView productListRecyclerView;
    protected EditText et_search;
    private Context context;
    /**
     * All are copied from intent extras in onCreate and stay null when the extra is missing,
     * except that invoice becomes "" when it was supplied but blank.
     */
    private String currentCounterId, targetOrSoruceCounterId, selectCategory, comments, invoice, billDate, variantId,
            divisionTargetType;
    /**
     * Besides the views, saveInventory's background follows the theme setting and its label
     * depends on the inventory type and on the distributor stock-out mode.
     */
    protected TextView scanQrCode, searchProducts, saveInventory, noDataAvailable, syncMessage, sortProduct,
            inventoryInHandLabelValue, closingMsg;
    protected ProductInventoryAdapter productAdapter;
    protected ImageView search_cancel;
    private View retryDialog;
    private String inventoryType;
    private String targetInventoryType;
    private CheckBox checkBoxSelectAll, checkBoxCounterClosingOpening;
    private String titleText="";
    protected View inventoryClientInfo, inventoryInHandInfo;
    /**
     * Set by getDynamicEnableHors from the navigate URL of the matching product_inventory_type
     * setting, and forced back to "" in setUpRecyclerView for the new-product flow before it is
     * handed to the adapter.
     */
    private String durationInEditable="";
    /**
     * Registered for the "com.badge.count" local broadcast in onCreate and unregistered in
     * onDestroy.
     */
    private final UpdateBadgeCount updateBadgeCount = new UpdateBadgeCount();
    /**
     * Product count from the last successful load, reset to 0 at the start of every loadProducts
     * call and passed to the closing dialog.
     */
    private int totalItem=0;
    /**
     * Collects the in-hand type entries from the PRODUCTLISTING form content; loadDataInventory
     * clears it before each reload so that retries do not add duplicates.
     */
    private final ArrayList<DynamicFormContent> inHandInventoryTypeArrayList=new ArrayList<>();
    /**
     * When it is non-null, its db field ("c1" to "c5", compared case-insensitively) picks the
     * godown column that quantity edits, sorting and in-hand lookups use; any other value or null
     * falls back to the single-column flow.
     */
    private DynamicFormContent godownTargetType = null, godownTargetTypeToTransfer;
    /**
     * The stock-out continue flag is true only for "-2" inventory types whose
     * check_inventory_stock_out setting has display order "0", and it lifts the cap on entered
     * quantity.
     */
    private boolean isStockGodownTransfer,isStockOutCheckInventoryContinue, isClosingPage, isOpeningPage, isClosingOpeningNotAllowed,
            isManageBatchWiseProduct;
    AdminSetting descriptionEnable;
    private AdminSetting counterClosingOpeningDone,counterClosingOpeningValueZero;
    boolean isOrderProductMrp;
    private EmployeePreferenceEntity employeePreferenceEntity;
    /**
     * isInventoryClosingOpeningDone and isClosingOpeningNotAllowed are set by performClosingCheck
     * before init runs, and both hide the save button and pass a read-only flag to the adapter.
     */
    private boolean isInventoryClosingOpeningDone, isClosingSelectAllCheckBoxEnable, isStockOutToDistributor;
    /**
     * Holds the theme setting's type string; it is passed to the dynamic dialogs so they can match
     * the header colour.
     */
    private String themeColor ="0";
    private AdminSetting adminSettingProductSelectionMultiUnitType,freezeOpeningClosingWithoutSchedule;
    AdminSetting showProductVariant,manageProductBatchWise;
    boolean isShowProductName, isShowVariantName;
    private boolean isNewProductListStock=false,isPaginationOnlineProducts=false;
    private GeneralDao generalDao;
    /**
     * Any full-dataset notification from the adapter refreshes the search hint count and the
     * visibility of the empty message and checkboxes.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            showCurrentNumber();
        }
    };
    /**
     * Built in onResponse as the db fields of every in-hand type joined by "||", for example
     * "c1||c3", and used when saving and when reading the saved audit value.
     */
    private String inHandTargetGodownType;
    /**
     * Taken from the All_inventory extra and passed to the adapter without change.
     */
    private String allInventory = "";


    /**
     * Sets up the screen in a fixed order: first intent extras, then settings and the schedule
     * check, then the views in init, then the theme colours. init starts the asynchronous data
     * load chain through loadDataInventory.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_list);
        // Allows vector drawables to be used through compat resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        context = this;

        tool_bar = findViewById(R.id.tool_bar);
        setSupportActionBar(tool_bar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        generalDao=CRMGoogleRoomDatabase.getInstance(this).generalDao();
        // The back arrow is tinted white so it stays visible on the coloured toolbar.
        final Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_arrow_left);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // Each field is assigned only when its extra is present, so missing extras keep the field
        // defaults, such as "" for titleText and allInventory.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("clientId") != null) {
                currentCounterId = getIntent().getStringExtra("clientId");
            }
            if (getIntent().getStringExtra("sourceId") != null) {
                targetOrSoruceCounterId = getIntent().getStringExtra("sourceId");
            }
            if (getIntent().getStringExtra("title") != null) {
                titleText = getIntent().getStringExtra("title");
            }
            if (getIntent().getStringExtra("inventory_type") != null) {
                inventoryType = getIntent().getStringExtra("inventory_type");
            }
            if (getIntent().getStringExtra("select_category") != null) {
                selectCategory = getIntent().getStringExtra("select_category");
            }
            if (getIntent().getStringExtra("comments") != null) {
                comments = getIntent().getStringExtra("comments");
            }
            if (getIntent().getStringExtra("invoice") != null) {
                invoice = getIntent().getStringExtra("invoice");
                // A supplied but blank invoice becomes "" so later code gets a non-null value
                // whenever the extra existed.
                invoice = CRMStringUtil.isNonEmptyStr(invoice) ? invoice : "";
            }
            if (getIntent().getStringExtra("billDate") != null) {
                billDate = getIntent().getStringExtra("billDate");
            }
            if (getIntent().getParcelableExtra("target_type") != null) {
                godownTargetType = getIntent().getParcelableExtra("target_type");
            }
            if (getIntent().getStringExtra("variant_id") != null) {
                variantId = getIntent().getStringExtra("variant_id");
            }
            if (getIntent().getParcelableExtra("target_type_to_godown") != null) {
                godownTargetTypeToTransfer = getIntent().getParcelableExtra("target_type_to_godown");
            }
            // Boolean extras default to false, so a plain launch is neither a godown transfer nor
            // the new-product flow.
            isStockGodownTransfer = getIntent().getBooleanExtra("stock_godown_transfer",false);
            isNewProductListStock=getIntent().getBooleanExtra("NewProduct",false);//For New product Selected
            if (getIntent().getStringExtra("divisionTargetType") != null) {
                divisionTargetType = getIntent().getStringExtra("divisionTargetType");
            }
            if (getIntent().getStringExtra("All_inventory") != null) {
                allInventory = getIntent().getStringExtra("All_inventory");
            }
        }

        // inventoryType must come through the inventory_type extra because it is dereferenced here
        // without a null check. The match is a case-insensitive substring, so "Closing:x" sets
        // isClosingPage and a type containing both words sets both flags.
        isClosingPage = inventoryType.toLowerCase().trim().contains("closing") ? true : false;
        isOpeningPage = inventoryType.toLowerCase().trim().contains("opening") ? true : false;
        isInventoryClosingOpeningDone = false;
        isClosingOpeningNotAllowed = false;
        isStockOutCheckInventoryContinue = false;
        // The CurrencyUpdation preference is reset to "" on every open and then set to the
        // counter's degree only when the setting exists, a counter id is given and a degree is
        // stored for it.
        AdminSetting isCurrencyUpdation = generalDao.getAdminSettingFlag("CurrencyUpdation");
        SharedPrefManager.SetPreferences(context, "CurrencyUpdation", "");
        if (CRMStringUtil.isNonEmptyStr(currentCounterId) && isCurrencyUpdation != null) {
            String degree = generalDao.getDegree(currentCounterId);
            if (CRMStringUtil.isNonEmptyStr(degree)) {
                SharedPrefManager.SetPreferences(context, "CurrencyUpdation", degree);
            }
        }
        // The stock-out check applies only to types containing "-2"; the continue flag becomes
        // true when the setting's display order is exactly "0", and it disables the in-hand cap in
        // both addProduct paths.
        AdminSetting adminSettingCheckStockInventory = generalDao.getAdminSettingFlag("check_inventory_stock_out");
        if (adminSettingCheckStockInventory != null
                && inventoryType.contains("-2")) {
            isStockOutCheckInventoryContinue = adminSettingCheckStockInventory.getDisplayOrder().equalsIgnoreCase("0") ? true : false;
        }
        // The select-all checkbox can only appear on closing pages, and only when the
        // closingSelectAllCheckBox setting exists.
        if (isClosingPage) {
            AdminSetting adminSettingProduct = generalDao.getAdminSettingFlag("closingSelectAllCheckBox");
            isClosingSelectAllCheckBoxEnable = adminSettingProduct != null ? true : false;
        }
        // Opening pages read counter_opening_done and every other page reads counter_closing_done;
        // this setting gates the final submission checkbox.
        counterClosingOpeningDone = isOpeningPage ? generalDao.getAdminSettingFlag("counter_opening_done") : generalDao.getAdminSettingFlag("counter_closing_done");
        counterClosingOpeningValueZero = generalDao.getAdminSettingFlag("counter_closing_product_value_zero");
        AdminSetting adminSettingProduct = generalDao.getAdminSettingFlag("PaginationOnlineProducts");
        // With online pagination, saving needs a connection, and a successful 1015 response leaves
        // the screen.
        isPaginationOnlineProducts = adminSettingProduct != null ? true : false;


        // This must run before init because setUpRecyclerView passes durationInEditable to the
        // adapter and later steps rely on targetInventoryType.
        getDynamicEnableHors();
        // The maps are emptied so that a recreated activity starts without entries.
        inventoryHashMap.clear();
        inventoryEntityInventoryProductVariantBeanHashMap.clear();

        LocalBroadcastManager.getInstance(this).registerReceiver(updateBadgeCount,
                new IntentFilter("com.badge.count"));
        // The freeze setting must be read before performClosingCheck, which blocks the page with
        // it when no usable schedule exists.
        freezeOpeningClosingWithoutSchedule = isOpeningPage ? generalDao.getAdminSettingFlag("freezeOpeningWithoutSchedule") : generalDao.getAdminSettingFlag("freezeClosingWithoutSchedule");
        adminSettingProductSelectionMultiUnitType = generalDao.getAdminSettingFlag("UnitTypeWiseInventory");
        // Distributor stock-out mode is chosen when comments contain "AutoVanUnload"; it relabels
        // the save button and sends the save and final submission paths straight to the closing or
        // save helpers.
        isStockOutToDistributor = CRMStringUtil.isNonEmptyStr(comments) && comments.contains("AutoVanUnload");
        // The schedule check runs before init because init and setUpRecyclerView read the flags
        // and the employeePreferenceEntity it sets.
        performClosingCheck();
        init();

        // Found theme  value and change Theme color
        AdminSetting themeColorAdminSetting = generalDao.getAdminSettingFlag("themeColor");
        // Theme indices "0" to "7" pick the header colour used by both the toolbar and the save
        // button, which must already exist from init. A missing setting, a null type or an unknown
        // value falls back to colorPrimaryDark and AppTheme.
        if (themeColorAdminSetting != null) {
            themeColor = themeColorAdminSetting.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                saveInventory.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                saveInventory.setBackgroundColor(ContextCompat.getColor(context, R.color.rsm_header));
                context.setTheme(R.style.AppThemeRSM);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                saveInventory.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                saveInventory.setBackgroundColor(ContextCompat.getColor(context, R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                saveInventory.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_header));
                context.setTheme(R.style.AppThemeRSM);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                saveInventory.setBackgroundColor(ContextCompat.getColor(context, R.color.indo_header));
                this.setTheme(R.style.AppThemeINDO);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
                saveInventory.setBackgroundColor(ContextCompat.getColor(context, R.color.fnp_header));
                this.setTheme(R.style.AppThemeFNP);
            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                tool_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
                saveInventory.setBackgroundColor(ContextCompat.getColor(context, R.color.red_header));
                this.setTheme(R.style.AppThemeRED);

            } else {
                tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                saveInventory.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                context.setTheme(R.style.AppTheme);

            }
        } else {
            tool_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            saveInventory.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            context.setTheme(R.style.AppTheme);

        }

    }


    /**
     * Fetches the opening or closing schedule for the counter and the godown column, using "" when
     * no godown is set. When both the visit time and the request time are set, a current time
     * outside that window blocks the page; for example, opening it before the visit time sets
     * isClosingOpeningNotAllowed. A non-empty visit day marks the schedule as already done, based
     * on isMonthMMDDYYYYHHmm over the visit day and state. Without a usable schedule, the freeze
     * setting alone blocks the page.
     */
    private void performClosingCheck() {
        if (isClosingPage || isOpeningPage) {
            employeePreferenceEntity = generalDao.getEmployeePreferenceEntityClosingSchedule(currentCounterId, isClosingPage ? "ClosingSchedule" : "OpeningSchedule", godownTargetType != null && CRMStringUtil.isNonEmptyStr(godownTargetType.getDbFeild()) ? godownTargetType.getDbFeild() : "");
            long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
            if (employeePreferenceEntity != null && CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getVisitTime()) && CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getRequestTime())) {
                if (currentTimeInMillis < CRMStringUtil.getMMMDDYYYYData(employeePreferenceEntity.getVisitTime())
                        || currentTimeInMillis > CRMStringUtil.getMMMDDYYYYData(employeePreferenceEntity.getRequestTime())) {
                    isClosingOpeningNotAllowed = true;
                }
                if (CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getVisitDay()))
                    isInventoryClosingOpeningDone = CRMStringUtil.isMonthMMDDYYYYHHmm(employeePreferenceEntity.getVisitDay(), employeePreferenceEntity.getState());
            } else if (freezeOpeningClosingWithoutSchedule != null) {
                isClosingOpeningNotAllowed = true;
            }
        }
    }

    /**
     * The filter menu (all, pending, done) is inflated only outside godown transfers and for types
     * without "-2"; returning true shows the menu even when it is empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        if (!isStockGodownTransfer) {
            if (!inventoryType.contains("-2")) {
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.filter_menu, menu);
            }
        }
        return true;
    }

    /**
     * The adapter calls this to read the entered quantities for a row. It returns null when the
     * entity is null or the variant has no entry, and any exception is printed and also gives
     * null.
     */
    @Override
    public InventoryProductVariantBean getPurchaseQuantity(ProductVariantInventoryEntity productVariantInventoryEntity) {
        try {
            if (inventoryHashMap != null && productVariantInventoryEntity != null && inventoryHashMap.containsKey(productVariantInventoryEntity.getVariantId())) {
                return inventoryHashMap.get(productVariantInventoryEntity.getVariantId());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Removes the entry of every variant recorded for the product from both maps, deselects the
     * passed entity and redraws the whole list. The product's set in inventoryVariantHashMap stays
     * in place, and isDelete is not read.
     */
    @Override
    public void removeProductBatchWise(ProductVariantInventoryEntity productVariantInventoryEntity, boolean isDelete) {
        if (inventoryVariantHashMap.containsKey(productVariantInventoryEntity.getProductId())) {
            Set<String> inventorySet = inventoryVariantHashMap.get(productVariantInventoryEntity.getProductId());
            if (inventorySet != null) {
                for (String productVariantId : inventorySet) {
                    productVariantInventoryEntity.setSelected(false);
                    inventoryHashMap.remove(productVariantId);
                    inventoryEntityInventoryProductVariantBeanHashMap.remove(productVariantId);
                }
            }
        }
        productAdapter.notifyDataSetChanged();

    }

    /**
     * Returns the entity stored for the row's variant id, or null when there is none, so the
     * adapter can tell whether a row already has an entry.
     */
    @Override
    public ProductVariantInventoryEntity getProductVariantInventoryEntity(ProductVariantInventoryEntity productVariantInventoryEntity) {
        try {
            if (inventoryEntityInventoryProductVariantBeanHashMap != null && productVariantInventoryEntity != null && inventoryEntityInventoryProductVariantBeanHashMap.containsKey(productVariantInventoryEntity.getVariantId())) {
                return inventoryEntityInventoryProductVariantBeanHashMap.get(productVariantInventoryEntity.getVariantId());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Routes an add to the godown column named by godownTargetType's db field, so "C3" goes to
     * column 3. Any other field value, or no godown, uses the single-column flow that writes C1.
     */
    @Override
    public void addProduct(ProductVariantInventoryEntity productVariantInventoryEntity, int quantity, int type) {
        if (godownTargetType != null) {
             if (godownTargetType.getDbFeild().equalsIgnoreCase("c1")) {
                addProduct(productVariantInventoryEntity, quantity, type, 1);
            } else if (godownTargetType.getDbFeild().equalsIgnoreCase("c2")) {
                addProduct(productVariantInventoryEntity, quantity, type, 2);
            } else if (godownTargetType.getDbFeild().equalsIgnoreCase("c3")) {
                addProduct(productVariantInventoryEntity, quantity, type, 3);
            } else if (godownTargetType.getDbFeild().equalsIgnoreCase("c4")) {
                addProduct(productVariantInventoryEntity, quantity, type, 4);
            } else if (godownTargetType.getDbFeild().equalsIgnoreCase("c5")) {
                addProduct(productVariantInventoryEntity, quantity, type, 5);
            } else
                addProductSingleDefault(productVariantInventoryEntity, quantity, type);
        } else
            addProductSingleDefault(productVariantInventoryEntity, quantity, type);
    }

    /**
     * @param productVariantInventoryEntity
     * @param quantity                      add product default flow.
     */
    public void addProductSingleDefault(ProductVariantInventoryEntity productVariantInventoryEntity, int quantity, int type) {
        try {

            if (inventoryHashMap != null) {

                InventoryProductVariantBean productVariantBean = null;

                if (type == 1) {
                    if (inventoryType.contains("-2") && !isStockOutCheckInventoryContinue) {
                        quantity = Math.min(quantity, CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getInhand()) ? Integer.parseInt(productVariantInventoryEntity.getInhand()) : 0);
                    }

                } else {
                    if (inventoryHashMap.get(productVariantInventoryEntity.getVariantId()) != null) {
                        productVariantBean = inventoryHashMap.get(productVariantInventoryEntity.getVariantId());
                        if (productVariantBean != null) {
                            quantity = quantity + productVariantBean.getC1();
                        }
                    }
                    if (inventoryType.contains("-2") && !isStockOutCheckInventoryContinue) {
                        quantity = Math.min(quantity, CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getInhand()) ? Integer.parseInt(productVariantInventoryEntity.getInhand()) : 0);
                    }
                }

                if (productVariantBean == null) {
                    productVariantBean = new InventoryProductVariantBean(quantity);
                } else {
                    productVariantBean.setC1(quantity);
                }


                // A bean whose getInHand() is 0 is kept as an explicit zero count only for types
                // containing "0" outside godown transfers; in every other case the entry is
                // dropped from both maps and the row deselected.
                if (productVariantBean.getInHand() == 0) {
                    if (inventoryType.contains("0") && !isStockGodownTransfer) {
                        inventoryHashMap.put(productVariantInventoryEntity.getVariantId(), productVariantBean);
                        inventoryEntityInventoryProductVariantBeanHashMap.put(productVariantInventoryEntity.getVariantId(), productVariantInventoryEntity);
                        resetInventoryHashMap(productVariantInventoryEntity);

                    } else {
                        productVariantInventoryEntity.setSelected(false);
                        inventoryHashMap.remove(productVariantInventoryEntity.getVariantId());
                        inventoryEntityInventoryProductVariantBeanHashMap.remove(productVariantInventoryEntity.getVariantId());
                    }
                } else {
                    inventoryHashMap.put(productVariantInventoryEntity.getVariantId(), productVariantBean);
                    inventoryEntityInventoryProductVariantBeanHashMap.put(productVariantInventoryEntity.getVariantId(), productVariantInventoryEntity);
                    resetInventoryHashMap(productVariantInventoryEntity);
                }
                // A unit type is chosen once, when the bean has none yet, so later edits keep the
                // user's choice.
                if (CRMStringUtil.isEmptyStr(productVariantBean.getUnitTypeSelection())) {
                    CRMAppUtil.performUnitTypeSelection(context, productVariantInventoryEntity, productVariantBean, "");
                }
            }
            // Refreshes the hint and the checkbox states; when an exception is thrown this is
            // skipped, because it sits inside the try block.
            showCurrentNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the variant under its product id, creating the set if needed; a set ignores
     * duplicates, so repeated adds of the same variant leave one id.
     */
    public void resetInventoryHashMap(ProductVariantInventoryEntity productVariantInventoryEntity){
           if (inventoryVariantHashMap.containsKey(productVariantInventoryEntity.getProductId())) {
                Set<String> inventorySet = inventoryVariantHashMap.get(productVariantInventoryEntity.getProductId());
                if (inventorySet == null) {
                    inventorySet = new HashSet<>();
                }
                inventorySet.add(productVariantInventoryEntity.getVariantId());
                inventoryVariantHashMap.put(productVariantInventoryEntity.getProductId(), inventorySet);
            } else {
                Set<String> inventorySet = new HashSet<>();
                inventorySet.add(productVariantInventoryEntity.getVariantId());
                inventoryVariantHashMap.put(productVariantInventoryEntity.getProductId(), inventorySet);
            }
    }


    /**
     * The godown-column form of the add. With type 1 a negative request becomes 0 and then
     * replaces the column; other types add to the stored column. For "-2" types without the
     * continue flag, and for every godown transfer, the value is capped at the entity's matching
     * column; for example, a stored C2 of 4 plus 2 against an entity C2 of "5" stores 5. Unlike
     * the single-column flow, it marks the entity selected whenever it keeps the entry.
     */
    @Override
    public void addProduct(ProductVariantInventoryEntity productVariantInventoryEntity, int quantity, int type,
                           int godownType) {
        try {
            if (inventoryHashMap != null) {
                InventoryProductVariantBean productVariantBean = inventoryHashMap.get(productVariantInventoryEntity.getVariantId());
                if (type == 1) {
                    quantity = Math.max(quantity, 0);
                    if ((inventoryType.contains("-2") && !isStockOutCheckInventoryContinue) || isStockGodownTransfer) {
                        int inhandValue = 0;
                        switch (godownType) {
                            case 1:
                                // Integer.parseInt throws on an empty or non-numeric column; the
                                // outer catch then prints the error, leaves both maps unchanged
                                // and skips showCurrentNumber.
                                inhandValue = Integer.parseInt(productVariantInventoryEntity.getC1());
                                break;
                            case 2:
                                inhandValue = Integer.parseInt(productVariantInventoryEntity.getC2());
                                break;
                            case 3:
                                inhandValue = Integer.parseInt(productVariantInventoryEntity.getC3());
                                break;
                            case 4:
                                inhandValue = Integer.parseInt(productVariantInventoryEntity.getC4());
                                break;
                            case 5:
                                inhandValue = Integer.parseInt(productVariantInventoryEntity.getC5());
                                break;
                        }
                        // For any godownType outside 1 to 5, inhandValue stays 0, so a capped
                        // quantity becomes 0.
                        quantity = Math.min(quantity, inhandValue);
                    }
                } else {
                    if (productVariantBean != null) {
                        switch (godownType) {
                            case 1:
                                quantity = quantity + productVariantBean.getC1();
                                break;
                            case 2:
                                quantity = quantity + productVariantBean.getC2();
                                break;
                            case 3:
                                quantity = quantity + productVariantBean.getC3();
                                break;
                            case 4:
                                quantity = quantity + productVariantBean.getC4();
                                break;
                            case 5:
                                quantity = quantity + productVariantBean.getC5();
                                break;
                        }
                    }
                    if ((inventoryType.contains("-2") && !isStockOutCheckInventoryContinue) || isStockGodownTransfer) {
                        int inhandValue = 0;
                        switch (godownType) {
                            case 1:
                                inhandValue = Integer.parseInt(productVariantInventoryEntity.getC1());
                                break;
                            case 2:
                                inhandValue = Integer.parseInt(productVariantInventoryEntity.getC2());
                                break;
                            case 3:
                                inhandValue = Integer.parseInt(productVariantInventoryEntity.getC3());
                                break;
                            case 4:
                                inhandValue = Integer.parseInt(productVariantInventoryEntity.getC4());
                                break;
                            case 5:
                                inhandValue = Integer.parseInt(productVariantInventoryEntity.getC5());
                                break;
                        }
                        quantity = Math.min(quantity, inhandValue);
                    }
                }

                if (productVariantBean == null) {
                    productVariantBean = new InventoryProductVariantBean();
                }

                // Type 6 ignores quantity and copies all five entity columns into the bean at
                // once; values outside 1 to 6 change nothing.
                switch (godownType) {
                    case 1:
                        productVariantBean.setC1(quantity);
                        break;
                    case 2:
                        productVariantBean.setC2(quantity);
                        break;
                    case 3:
                        productVariantBean.setC3(quantity);
                        break;
                    case 4:
                        productVariantBean.setC4(quantity);
                        break;
                    case 5:
                        productVariantBean.setC5(quantity);
                        break;
                    case 6:
                        productVariantBean.setC1(Integer.parseInt(productVariantInventoryEntity.getC1()));
                        productVariantBean.setC2(Integer.parseInt(productVariantInventoryEntity.getC2()));
                        productVariantBean.setC3(Integer.parseInt(productVariantInventoryEntity.getC3()));
                        productVariantBean.setC4(Integer.parseInt(productVariantInventoryEntity.getC4()));
                        productVariantBean.setC5(Integer.parseInt(productVariantInventoryEntity.getC5()));
                        break;
                }
                // getInHand() is checked over the whole bean, so a zero in this column still keeps
                // the entry while another column holds stock.
                if (productVariantBean.getInHand() == 0) {
                    if (inventoryType.contains("0") && !isStockGodownTransfer) {
                        productVariantInventoryEntity.setSelected(true);
                        inventoryHashMap.put(productVariantInventoryEntity.getVariantId(), productVariantBean);
                        inventoryEntityInventoryProductVariantBeanHashMap.put(productVariantInventoryEntity.getVariantId(), productVariantInventoryEntity);
                        resetInventoryHashMap(productVariantInventoryEntity);

                    } else {
                        productVariantInventoryEntity.setSelected(false);
                        inventoryHashMap.remove(productVariantInventoryEntity.getVariantId());
                        inventoryEntityInventoryProductVariantBeanHashMap.remove(productVariantInventoryEntity.getVariantId());
                    }
                } else {
                    productVariantInventoryEntity.setSelected(true);
                    inventoryHashMap.put(productVariantInventoryEntity.getVariantId(), productVariantBean);
                    inventoryEntityInventoryProductVariantBeanHashMap.put(productVariantInventoryEntity.getVariantId(), productVariantInventoryEntity);
                    resetInventoryHashMap(productVariantInventoryEntity);
                }
                // The unit type is chosen only once per bean, as in the single-column flow.
                if (CRMStringUtil.isEmptyStr(productVariantBean.getUnitTypeSelection())) {
                    CRMAppUtil.performUnitTypeSelection(context, productVariantInventoryEntity, productVariantBean, "");
                }
            }
            showCurrentNumber();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Routes a removal the same way addProduct routes an add: db fields "c1" to "c5" go to the
     * column form and anything else goes to the single-column form.
     */
    @Override
    public void removeProduct(ProductVariantInventoryEntity productVariantInventoryEntity,
                              boolean isRemove) {
        if (godownTargetType != null) {
            if (godownTargetType.getDbFeild().equalsIgnoreCase("c1")) {
                removeProduct(productVariantInventoryEntity, isRemove, 1);
            } else if (godownTargetType.getDbFeild().equalsIgnoreCase("c2")) {
                removeProduct(productVariantInventoryEntity, isRemove, 2);
            } else if (godownTargetType.getDbFeild().equalsIgnoreCase("c3")) {
                removeProduct(productVariantInventoryEntity, isRemove, 3);
            } else if (godownTargetType.getDbFeild().equalsIgnoreCase("c4")) {
                removeProduct(productVariantInventoryEntity, isRemove, 4);
            } else if (godownTargetType.getDbFeild().equalsIgnoreCase("c5")) {
                removeProduct(productVariantInventoryEntity, isRemove, 5);
            } else
                removeProductSingleDefault(productVariantInventoryEntity, isRemove);
        } else
            removeProductSingleDefault(productVariantInventoryEntity, isRemove);
    }

    /**
     * @param productVariantInventoryEntity
     * @param isRemove
     * remove product default flow single
     */
    public void removeProductSingleDefault(ProductVariantInventoryEntity productVariantInventoryEntity, boolean isRemove) {
        try {
            if (inventoryHashMap != null) {
                if (isRemove) {
                    if (inventoryHashMap.containsKey(productVariantInventoryEntity.getVariantId())) {
                        InventoryProductVariantBean productVariantBean = inventoryHashMap.get(productVariantInventoryEntity.getVariantId());
                        int quantity1 = 0;
                        if (productVariantBean != null) {
                            // If the map holds the key with a null value, quantity1 stays 0 and a
                            // new bean with 0 is stored or dropped by the rules below.
                            quantity1 = productVariantBean.getC1() - 1;
                        }
                        if (productVariantBean == null) {
                            productVariantBean = new InventoryProductVariantBean(quantity1);
                        } else {
                            productVariantBean.setC1(quantity1);
                        }
                        // For example, C1 going from 1 to 0 keeps a zero entry only for types
                        // containing "0" when the entity's in-hand is non-empty and not "0"; going
                        // from 0 to -1 removes it.
                        if (quantity1 >= 1) {
                            inventoryHashMap.put(productVariantInventoryEntity.getVariantId(), productVariantBean);
                            inventoryEntityInventoryProductVariantBeanHashMap.put(productVariantInventoryEntity.getVariantId(), productVariantInventoryEntity);
                            resetInventoryHashMap(productVariantInventoryEntity);

                        } else {
                            if (inventoryType.contains("0")) {
                                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getInhand())
                                        && !productVariantInventoryEntity.getInhand().equalsIgnoreCase("0")) {
                                    if (quantity1 < 0) {
                                        productVariantInventoryEntity.setSelected(false);
                                        inventoryHashMap.remove(productVariantInventoryEntity.getVariantId());
                                        inventoryEntityInventoryProductVariantBeanHashMap.remove(productVariantInventoryEntity.getVariantId());
                                    } else {
                                        productVariantInventoryEntity.setSelected(true);
                                        inventoryHashMap.put(productVariantInventoryEntity.getVariantId(), productVariantBean);
                                        inventoryEntityInventoryProductVariantBeanHashMap.put(productVariantInventoryEntity.getVariantId(), productVariantInventoryEntity);
                                        resetInventoryHashMap(productVariantInventoryEntity);

                                    }
                                } else {
                                    productVariantInventoryEntity.setSelected(false);
                                    inventoryHashMap.remove(productVariantInventoryEntity.getVariantId());
                                    inventoryEntityInventoryProductVariantBeanHashMap.remove(productVariantInventoryEntity.getVariantId());
                                }
                            } else {
                                productVariantInventoryEntity.setSelected(false);
                                inventoryHashMap.remove(productVariantInventoryEntity.getVariantId());
                                inventoryEntityInventoryProductVariantBeanHashMap.remove(productVariantInventoryEntity.getVariantId());
                            }
                        }
                    }
                } else {
                    productVariantInventoryEntity.setSelected(false);
                    inventoryHashMap.remove(productVariantInventoryEntity.getVariantId());
                    inventoryEntityInventoryProductVariantBeanHashMap.remove(productVariantInventoryEntity.getVariantId());
                }
            }
            showCurrentNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the batch-wise product selection with the same configuration as the adapter. The
     * period string is the schedule's state when set, otherwise its schedule day, or the current
     * month and year when there is no schedule.
     */
    @Override
    public void showBachWiseProduct(ProductVariantInventoryEntity productVariantInventoryEntity) {
        CRMDynamicProductSelectionBatchWise.fetchShowProductSelectionBatchDescription(this, currentCounterId, selectCategory,
                godownTargetType, productVariantInventoryEntity, this, inventoryType, durationInEditable, comments, invoice, descriptionEnable != null,
                isInventoryClosingOpeningDone || isClosingOpeningNotAllowed, isStockOutCheckInventoryContinue, employeePreferenceEntity != null ?
                        CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getState()) ? employeePreferenceEntity.getState() :
                                employeePreferenceEntity.getScheduleDay() : CRMStringUtil.getCurrentMonthYear(), isStockGodownTransfer, isShowProductName,
                isShowVariantName, manageProductBatchWise != null, productAdapter,isOrderProductMrp);
    }

    /**
     * @param productVariantInventoryEntity
     * @param isRemove
     * @param type                          remove product from inventory list
     */
    @Override
    public void removeProduct(ProductVariantInventoryEntity productVariantInventoryEntity, boolean isRemove, int type) {
        try {
            if (inventoryHashMap != null) {
                if (isRemove) {
                    InventoryProductVariantBean productVariantBean = inventoryHashMap.get(productVariantInventoryEntity.getVariantId());

                    // A variant without an entry is left alone, but showCurrentNumber still runs.
                    if (productVariantBean != null) {
                        int quantity = 0;
                        switch (type) {
                            case 1:
                                quantity = productVariantBean.getC1() - 1;
                                if (quantity >= 0)
                                    productVariantBean.setC1(quantity);
                                break;
                            case 2:
                                quantity = productVariantBean.getC2() - 1;
                                if (quantity >= 0)
                                    productVariantBean.setC2(quantity);
                                break;
                            case 3:
                                quantity = productVariantBean.getC3() - 1;
                                if (quantity >= 0)
                                    productVariantBean.setC3(quantity);
                                break;
                            case 4:
                                quantity = productVariantBean.getC4() - 1;
                                if (quantity >= 0)
                                    productVariantBean.setC4(quantity);
                                break;
                            case 5:
                                quantity = productVariantBean.getC5() - 1;
                                if (quantity >= 0)
                                    productVariantBean.setC5(quantity);
                                break;
                        }
                        // For example, C3 dropping from 1 to 0 with nothing in the other columns
                        // gives a total of 0. A type containing "0" with a non-zero entity in-hand
                        // then keeps it as a zero count, while a second tap (quantity -1) removes
                        // it.
                        if (productVariantBean.getInHand() >= 1) {
                            inventoryHashMap.put(productVariantInventoryEntity.getVariantId(), productVariantBean);
                            inventoryEntityInventoryProductVariantBeanHashMap.put(productVariantInventoryEntity.getVariantId(), productVariantInventoryEntity);
                            resetInventoryHashMap(productVariantInventoryEntity);
                        } else {
                            if (inventoryType.contains("0")) {
                                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getInhand())
                                        && !productVariantInventoryEntity.getInhand().equalsIgnoreCase("0")) {
                                    if (quantity < 0) {
                                        productVariantInventoryEntity.setSelected(false);
                                        inventoryHashMap.remove(productVariantInventoryEntity.getVariantId());
                                        inventoryEntityInventoryProductVariantBeanHashMap.remove(productVariantInventoryEntity.getVariantId());
                                    } else {
                                        productVariantInventoryEntity.setSelected(true);
                                        inventoryHashMap.put(productVariantInventoryEntity.getVariantId(), productVariantBean);
                                        inventoryEntityInventoryProductVariantBeanHashMap.put(productVariantInventoryEntity.getVariantId(), productVariantInventoryEntity);
                                        resetInventoryHashMap(productVariantInventoryEntity);
                                    }
                                } else {
                                    productVariantInventoryEntity.setSelected(false);
                                    inventoryHashMap.remove(productVariantInventoryEntity.getVariantId());
                                    inventoryEntityInventoryProductVariantBeanHashMap.remove(productVariantInventoryEntity.getVariantId());
                                }
                            } else {
                                productVariantInventoryEntity.setSelected(false);
                                inventoryHashMap.remove(productVariantInventoryEntity.getVariantId());
                                inventoryEntityInventoryProductVariantBeanHashMap.remove(productVariantInventoryEntity.getVariantId());
                            }
                        }
                    }
                } else {
                    productVariantInventoryEntity.setSelected(false);
                    inventoryHashMap.remove(productVariantInventoryEntity.getVariantId());
                    inventoryEntityInventoryProductVariantBeanHashMap.remove(productVariantInventoryEntity.getVariantId());
                }
            }
            showCurrentNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the editable duration and the target inventory type from the inventory type string.
     */
    private void getDynamicEnableHors() {
        // The type needs at least three ":" parts, and the second part becomes
        // targetInventoryType; "x:closing:y" gives "closing". With fewer parts targetInventoryType
        // stays null, yet later code calls equalsIgnoreCase on it.
        if (CRMStringUtil.isNonEmptyStr(inventoryType)) {
            String[] invenType = inventoryType.split(":");
            if (invenType.length > 2) {
                AdminSetting adminSettingInventoryType = CRMGoogleRoomDatabase
                        .getInstance(this).generalDao().getAdminSettingFlag(invenType[1], "product_inventory_type");
                // The navigate URL of the product_inventory_type setting named by that second part
                // becomes durationInEditable, and it is "" when the setting or its URL is missing.
                this.durationInEditable = adminSettingInventoryType != null && CRMStringUtil.isNonEmptyStr(adminSettingInventoryType.getNavigateURL()) ? adminSettingInventoryType.getNavigateURL() : "";
                targetInventoryType = invenType[1];
            }
        }
    }

    /**
     * Undoes the broadcast and observer registrations made in onCreate and setUpRecyclerView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateBadgeCount != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateBadgeCount);
        }
        if (productAdapter != null) {
            productAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
    }


    /**
     * Shows the sync banner when unsynced audit rows remain, then loads products either online
     * through the sync loader or offline from the local database. The offline call passes
     * loadAuditInventory as its request code, and onResponse handles that code.
     */
    protected void loadProducts(boolean getFromOnline) {
        totalItem = 0;
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(this).generalDao();
        int countAuditInventory = generalDao.countAuditInventory(false);
        if (countAuditInventory > 0) {
            syncMessage.setVisibility(View.VISIBLE);
        } else {
            syncMessage.setVisibility(View.GONE);
        }
        if (getFromOnline) {
            CRMNetworkUtil.loadAuditInventorySync(this, this, currentCounterId,
                    selectCategory, targetInventoryType, true, true, godownTargetType,isManageBatchWiseProduct,variantId,generalDao,divisionTargetType);
        } else {
            CRMOfflineDataUtil.loadAuditInventory(this, this, true, 0, R.string.loading_message, EltaTiaConstants.loadAuditInventory, currentCounterId,
                    selectCategory, godownTargetType,isManageBatchWiseProduct,variantId,divisionTargetType);
        }
    }


    /**
     * Handles clicks on the search-clear icon, the sync banner, the barcode button, the voice
     * search button and the save button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                if (CRMStringUtil.isNonEmptyStr(et_search)) {
                    // Clearing the text fires the TextWatcher, which resets the adapter filter to
                    // an empty query.
                    et_search.setText("");
                }
                break;

            case R.id.sync_message_layout:
                // Tapping the banner uploads pending inventory when online; the
                // insertAuditInventory response also triggers this through performClick.
                if (DialogUtil.checkInternetConnection(InventoryProductList.this)) {
                    CRMNetworkUtil.uploadOrderInventory(InventoryProductList.this, generalDao, this);
                } else {
                    DialogUtil.showNoConnectionDialog(InventoryProductList.this);
                }
                break;

            case R.id.scan_qr_code:
                CRMAppUtil.callBarcodeScanner(this);
                break;

            case R.id.search:
                // Request code 10 must match the speech case in onActivityResult.
                CRMUtilSpeechToText.speechToText(this, 10);
                break;

            case R.id.add_to_cart_order:

                // The schedule is read again at save time, so a window that ended while the screen
                // was open blocks the save. Only the end time is checked here, unlike
                // performClosingCheck, which also checks the start.
                if (isClosingPage || isOpeningPage) {
                    employeePreferenceEntity = generalDao.getEmployeePreferenceEntityClosingSchedule(currentCounterId, isClosingPage ? "ClosingSchedule" : "OpeningSchedule", godownTargetType != null && CRMStringUtil.isNonEmptyStr(godownTargetType.getDbFeild()) ? godownTargetType.getDbFeild() : "C1");
                    long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
                    if (employeePreferenceEntity != null && CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getVisitTime()) && CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getRequestTime())) {
                        if (currentTimeInMillis > CRMStringUtil.getMMMDDYYYYData(employeePreferenceEntity.getRequestTime())) {
                            DialogUtil.showHalfDayDialog(InventoryProductList.this, CRMStringUtil.getString(this, R.string.closing_over_message));
                            return;
                        }
                    }

                }
                // With online pagination, saving offline is refused before any state changes.
                if (isPaginationOnlineProducts && !DialogUtil.checkInternetConnection(this)) {
                    CRMAppUtil.showToast(this, R.string.no_internet_connection);
                    return;
                }
                // The button is disabled for three seconds to absorb double taps that would open
                // the dialogs twice.
                saveInventory.setEnabled(false);
                new Handler().postDelayed(() -> saveInventory.setEnabled(true), 3000);
                // Distributor stock-out skips the selection check and opens the closing dialog
                // directly. Because isStockOutToDistributor is true here, the period argument
                // always resolves to "".
                if (isStockOutToDistributor) {
                    CRMOfflineDataUtil.showClosingDialog(this, this, currentCounterId, targetInventoryType,
                            selectCategory, totalItem, !isStockOutToDistributor ? employeePreferenceEntity != null ? CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getVisitDay()) && CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getState()) ? employeePreferenceEntity.getState() : CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getScheduleDay()) ? employeePreferenceEntity.getScheduleDay() : "" : "" : "", (targetInventoryType.equalsIgnoreCase("closing") || targetInventoryType.equalsIgnoreCase("opening")) && counterClosingOpeningValueZero != null, godownTargetType, isStockOutToDistributor);
                } else if (inventoryHashMap.size() > 0) {
                    // "-2" types use the source counter id in the transfer dialog, and every other
                    // type uses the current counter.
                    String clientMainOrSourceId = inventoryType.contains("-2") ? targetOrSoruceCounterId : currentCounterId;
                    // For company ids 109 and 314 the transfer dialog is skipped and the save path
                    // is entered directly through onResponse with performSaveInventory.
                    boolean isClientIdValuesContains = !SessionUtil.getCompanyId(context).equalsIgnoreCase("109") && !SessionUtil.getCompanyId(context).equalsIgnoreCase("314");
                    if (isClientIdValuesContains) {
                        CRMOfflineDataUtil.showTransferDialog(this, this, clientMainOrSourceId, inventoryEntityInventoryProductVariantBeanHashMap, inventoryHashMap, targetInventoryType,
                                isStockGodownTransfer, godownTargetType, godownTargetTypeToTransfer);
                    } else
                        onResponse(null, EltaTiaConstants.performSaveInventory);

                } else {
                    // With no entries and no distributor mode, nothing is saved and a toast asks
                    // for a selection.
                    CRMAppUtil.showToast(this, (R.string.inventory_item_selection));
                }
                break;

        }
    }


    /**
     * Only RESULT_OK results are handled: scanned product codes go to performScanner, and the
     * first speech result is typed into the search box, which filters the list through the
     * TextWatcher.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EltaTiaConstants.getScanResult:
                    if (data != null) {
                        String barcodeValue = data.getStringExtra("product_code");
                        performScanner(barcodeValue);
                    } else {
                        Toast.makeText(this, "No Product Found !!", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 10: {
                    if (data != null) {
                        // A null or empty result list throws here, and the catch leaves the search
                        // text unchanged.
                        try {
                            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                            et_search.setText(result.get(0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * The menu's "pending_item" and "done_item" keywords reach the adapter's filter through this
     * same call as ordinary search text.
     */
    public void performSearch(String s) {
        productAdapter.getFilter().filter(s);
    }

    /**
     * The hint always shows the full loaded count, not the filtered count. The select-all box
     * shows only when entries exist and the setting allows it, and it is checked when every
     * product has an entry: 10 of 10 checks it and 9 of 10 unchecks it. The final submission box
     * shows only with no entries on an allowed opening or closing page whose setting and schedule
     * id exist.
     */
    public void showCurrentNumber() {
        if (et_search != null && productArrayList != null) {

            String currentNumber = CRMStringUtil.getString(this, R.string.search_products) +
                    " (" + productArrayList.size() + ")";
            et_search.setHint(currentNumber);
        }
        if (productArrayList != null && productArrayList.size() > 0) {
            productListRecyclerView.setVisibility(View.VISIBLE);
            noDataAvailable.setVisibility(View.GONE);
        } else {
            noDataAvailable.setVisibility(View.VISIBLE);
        }
        checkBoxSelectAll.setVisibility(View.GONE);
        if (inventoryHashMap.size() > 0 && isClosingSelectAllCheckBoxEnable) {
            checkBoxSelectAll.setVisibility(View.VISIBLE);
            if (inventoryHashMap.size() == productArrayList.size()) {
                checkBoxSelectAll.setChecked(true);
            } else if (inventoryHashMap.size() < productArrayList.size()) {
                checkBoxSelectAll.setChecked(false);
            }
        }
        checkBoxCounterClosingOpening.setVisibility(View.GONE);
        if (inventoryHashMap.size() == 0 && (isClosingPage || isOpeningPage)) {
            if (!isInventoryClosingOpeningDone && !isClosingOpeningNotAllowed) {
                if (counterClosingOpeningDone != null) {
                    if (employeePreferenceEntity != null && CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getId())) {
                        checkBoxCounterClosingOpening.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * Scans the loaded list in order and compares both barcode extensions case-insensitively; the
     * first match is selected and scrolled to by its index in productArrayList. An empty list
     * returns silently, and no match shows a toast without redrawing.
     */
    public void performScanner(String barcodeItem) {
        if (productArrayList.size() > 0) {
            int i = -1;
            boolean isFound = false;
            for (ProductVariantInventoryEntity productSearch : productArrayList) {
                i += 1;
                if ((productSearch.getVariantExtension1() != null && productSearch.getVariantExtension1().equalsIgnoreCase(barcodeItem)) || (productSearch.getVariantExtension2() != null && productSearch.getVariantExtension2().equalsIgnoreCase(barcodeItem))) {
                    productSearch.setSelected(true);
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                CRMAppUtil.showToast(this, R.string.no_data_available);
                return;
            }
            productAdapter.notifyDataSetChanged();
            productListRecyclerView.scrollToPosition(i);
        }
    }

    /**
     * Filter items clear the search box first, which applies an empty filter through the
     * TextWatcher, and then apply their keyword.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.all:
                et_search.setText("");
                performSearch("");
                break;
            case R.id.pending:
                et_search.setText("");
                performSearch("pending_item");
                break;

            case R.id.done:
                et_search.setText("");
                performSearch("done_item");
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds the views and listeners. setUpRecyclerView runs before the later views are found
     * because it reads settings that the adapter needs. It ends by calling loadDataInventory,
     * which starts the in-hand type and product load chain.
     */
    protected void init() {
        productListRecyclerView = findViewById(R.id.product_list);
        et_search = findViewById(R.id.filterText);
        inventoryInHandLabelValue = findViewById(R.id.inventory_in_hand_label_value);
        CRMAppUtil.hideSoftKeyboard(this, et_search);
        scanQrCode = findViewById(R.id.scan_qr_code);
        searchProducts = findViewById(R.id.search);
        search_cancel = findViewById(R.id.search_cancel);
        searchProducts.setOnClickListener(this);
        search_cancel.setOnClickListener(this);
        scanQrCode.setOnClickListener(this);
        setUpRecyclerView();
        saveInventory = findViewById(R.id.add_to_cart_order);
        saveInventory.setVisibility(View.VISIBLE);
        saveInventory.setOnClickListener(this);
        closingMsg = findViewById(R.id.closing_msg);
        checkBoxSelectAll = findViewById(R.id.select_all_check_box);
        checkBoxSelectAll.setVisibility(View.GONE);
        noDataAvailable = findViewById(R.id.no_data_available);
        noDataAvailable.setVisibility(View.GONE);
        saveInventory.setText(R.string.save_inventory);
        // "-2" types relabel the button as a transfer, and distributor stock-out overrides both
        // labels.
        if (inventoryType.contains("-2")) {
            saveInventory.setText(R.string.confirm_transfer);
        }
        if (isStockOutToDistributor) {
            saveInventory.setText("Stock Out All Stock");
        }
        retryDialog = findViewById(R.id.retry_dialog);
        // Retry reruns the whole chain, starting from the in-hand form content, and only when a
        // connection exists.
        findViewById(R.id.retry_inventory).setOnClickListener(v -> {
            if (DialogUtil.checkInternetConnection(this)) {
                loadDataInventory();
            } else {
                DialogUtil.showNoConnectionDialog(this);
            }
        });
        retryDialog.setVisibility(View.GONE);
        // The retry panel starts visible when offline, and onResponse hides it once a load
        // succeeds online.
        if (!DialogUtil.checkInternetConnection(this)) {
            retryDialog.setVisibility(View.VISIBLE);
        }
        syncMessage = findViewById(R.id.sync_message_layout);
        syncMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_warning, 0,
                R.drawable.ic_refresh_black, 0);
        syncMessage.setVisibility(View.GONE);
        syncMessage.setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        // A division prefixes the title; for example, "North" and "Closing" show "North/Closing".
        if (CRMStringUtil.isNonEmptyStr(divisionTargetType)) {
            titleText = divisionTargetType + "/" + titleText;
        }

        title.setText(titleText);
        inventoryClientInfo = findViewById(R.id.client_info);
        inventoryClientInfo.setVisibility(View.VISIBLE);
        inventoryInHandInfo = findViewById(R.id.inventory_in_hand_label);
        sortProduct = findViewById(R.id.sort_product);
        sortProduct.setVisibility(View.VISIBLE);
        sortProduct.setOnClickListener(v -> CRMDynamicView.showSortPopup(InventoryProductList.this, this,
                true, false, false, false, false));
        // The godown label shows "Source -> Target" for transfers, which needs the target godown
        // extra whenever stock_godown_transfer is set.
        if (godownTargetType != null) {

            inventoryInHandLabelValue.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_inventory_blue, 0, 0, 0);
            String inventoryHand = godownTargetType.getDisplayName() + (isStockGodownTransfer ? " -> " + godownTargetTypeToTransfer.getDisplayName() : "");
            inventoryInHandLabelValue.setText(inventoryHand);
            inventoryInHandLabelValue.setVisibility(View.VISIBLE);
        }
        // Each keystroke refilters the adapter, so setText calls elsewhere also refilter.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                performSearch(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Replaces the click listener set on searchProducts earlier in this method with a direct
        // speech request using the same code 10.
        searchProducts.setOnClickListener(v -> CRMUtilSpeechToText.speechToText(this, 10));
        inventoryClientInfo.setOnClickListener(v -> DialogUtil.showClientInventoryDialog(this,
                targetOrSoruceCounterId,
                inventoryType, currentCounterId));

        checkBoxCounterClosingOpening = findViewById(R.id.counter_closing_done);
        // A completed or blocked opening or closing hides saving, so the page can only be viewed.
        if (isClosingOpeningNotAllowed || isInventoryClosingOpeningDone) {
            saveInventory.setVisibility(View.GONE);
        }
        // When a schedule exists, the message shows either the completion time and period, or the
        // schedule window with an optional daily slot on a second line.
        if (employeePreferenceEntity != null && (!SessionUtil.getCompanyId(context).equalsIgnoreCase("109") ||
                !SessionUtil.getCompanyId(context).equalsIgnoreCase("314"))) {

            if (CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getVisitDay())) {
                String visitDayClosing = getString(isOpeningPage ? R.string.opening_already_done_on : R.string.closing_already_done_on) + " " + CRMStringUtil.getDDMMMYYYYHHMM(employeePreferenceEntity.getVisitDay()) + (CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getState()) ? " for " + employeePreferenceEntity.getState() : "");
                closingMsg.setText(visitDayClosing);
                closingMsg.setVisibility(View.VISIBLE);
            } else if (CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getVisitTime())
                    && CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getRequestTime())) {
                StringBuilder builder = new StringBuilder();
                builder.append(getString(isOpeningPage ? R.string.opening_sch : R.string.closing_sch))
                        .append(" ")
                        .append(CRMStringUtil.getDDMMMYYYYHHMMSS(employeePreferenceEntity.getVisitTime()))
                        .append(" To ")
                        .append(CRMStringUtil.getDDMMMYYYYHHMMSS(employeePreferenceEntity.getRequestTime()))
                        .append(CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getScheduleDay()) ? " for " + employeePreferenceEntity.getScheduleDay() : "");
                if (CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getStartTime())
                        && CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getEndTime())) {
                    builder.append("\n");
                    builder.append("Slot of the day ")
                            .append(employeePreferenceEntity.getStartTime())
                            .append(" - ")
                            .append(employeePreferenceEntity.getEndTime());
                }
                closingMsg.setText(builder.toString());
                closingMsg.setVisibility(View.VISIBLE);
            }
        }
        // The final submission checkbox follows the same gates as in showCurrentNumber, and its
        // label is taken from the setting's display name or from a fixed text chosen by the
        // setting's menu value.
        if (isClosingPage || isOpeningPage) {
            if (!isInventoryClosingOpeningDone && !isClosingOpeningNotAllowed) {
                if (counterClosingOpeningDone != null) {
                    if (employeePreferenceEntity != null && CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getId())) {
                        checkBoxCounterClosingOpening.setVisibility(View.VISIBLE);
                        if (CRMStringUtil.isNonEmptyStr(counterClosingOpeningDone.getDisplayName()))
                            checkBoxCounterClosingOpening.setText(counterClosingOpeningDone.getDisplayName());
                        if (CRMStringUtil.isNonEmptyStr(counterClosingOpeningDone.getMenu()) && CRMStringUtil.isNonEmptyStr(counterClosingOpeningDone.getDisplayName())) {
                            if ("counter_closing_done".equalsIgnoreCase(counterClosingOpeningDone.getMenu())) {
                                checkBoxCounterClosingOpening.setText("Final Submission Of Closing");
                            } else if ("counter_opening_done".equalsIgnoreCase(counterClosingOpeningDone.getMenu())) {
                                checkBoxCounterClosingOpening.setText("Final Submission Of Opening");
                            }
                        }
                    }
                }
            }
        }
        // Checking the box re-reads the schedule and unchecks it with a message once the window's
        // end has passed. Otherwise it opens the closing dialog with this activity as listener,
        // and the zero-value flag applies only to "closing" or "opening" target types when its
        // setting exists.
        checkBoxCounterClosingOpening.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (isClosingPage || isOpeningPage) {
                    employeePreferenceEntity = generalDao.getEmployeePreferenceEntityClosingSchedule(currentCounterId, isClosingPage ? "ClosingSchedule"
                            : "OpeningSchedule", godownTargetType != null && CRMStringUtil.isNonEmptyStr(godownTargetType.getDbFeild()) ?
                            godownTargetType.getDbFeild() : "C1");
                    long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
                    if (employeePreferenceEntity != null && CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getVisitTime()) && CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getRequestTime())) {
                        if (currentTimeInMillis > CRMStringUtil.getMMMDDYYYYData(employeePreferenceEntity.getRequestTime())) {
                            DialogUtil.showHalfDayDialog(InventoryProductList.this, CRMStringUtil.getString(this, R.string.closing_over_message));
                            checkBoxCounterClosingOpening.setChecked(false);
                            return;
                        }
                    }
                }
                CRMOfflineDataUtil.showClosingDialog(this, this, currentCounterId, targetInventoryType,
                        selectCategory, totalItem, !isStockOutToDistributor ? employeePreferenceEntity != null ?
                                CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getVisitDay()) && CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getState()) ? employeePreferenceEntity.getState() :
                                        CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getScheduleDay()) ? employeePreferenceEntity.getScheduleDay() : "" : "" : "", (targetInventoryType.equalsIgnoreCase("closing")
                                || targetInventoryType.equalsIgnoreCase("opening"))
                                && counterClosingOpeningValueZero != null, godownTargetType, isStockOutToDistributor);
            }
        });
        // The checkbox is disabled for one second after each change to absorb rapid toggles. When
        // showCurrentNumber checks or unchecks it programmatically, the listener finds the sizes
        // already matching or differing and skips its work.
        checkBoxSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkBoxSelectAll.setEnabled(false);
            new Handler().postDelayed(() -> checkBoxSelectAll.setEnabled(true), 1000);
            if (isChecked) {
                // Checking with some products still missing asks for confirmation; confirming
                // fills entries for all products through performIngSelectAll, and dismissing
                // unchecks the box again.
                if (inventoryHashMap.size() == productArrayList.size()) {
                    // skip
                } else {
                    DialogUtil.showDialogDynamic(InventoryProductList.this, new OnDialogClick() {
                        @Override
                        public void onSubmitClick(Object object, int requestCode) {
                            CRMOfflineDataUtil.performIngSelectAll(InventoryProductList.this, InventoryProductList.this,
                                    productArrayList, inventoryHashMap, isChecked, godownTargetType, inventoryEntityInventoryProductVariantBeanHashMap);
                        }

                        @Override
                        public void onDismiss(int requestCode) {
                            checkBoxSelectAll.setChecked(false);
                        }
                    }, "<b><font color='red'>" + getString(R.string.select_all_info_message) + " </font></b>", R.drawable.ic_inventory_blue, EltaTiaConstants.performSelectAllInventory, themeColor);

                }
            } else {
                // Unchecking clears entries only when every product had one, so a partial
                // selection is never wiped by this box.
                if (productArrayList.size() == inventoryHashMap.size()) {
                    CRMOfflineDataUtil.performIngSelectAll(InventoryProductList.this, InventoryProductList.this,
                            productArrayList, inventoryHashMap, isChecked, godownTargetType, inventoryEntityInventoryProductVariantBeanHashMap);
                } else {
                    // skip
                }
            }
        });
        loadDataInventory();


    }

    /**
     * Resets the in-hand types and their joined db fields before reloading the form content, whose
     * response leads on to the product load.
     */
    private void loadDataInventory() {
        inHandInventoryTypeArrayList.clear();
        inHandTargetGodownType = null;
        CRMOfflineDataUtil.loadDynamicFormContentInventory(InventoryProductList.this, this, true, "PRODUCTLISTING", currentCounterId);
    }


    /**
     * Reads the display settings and builds the adapter. ShowProductVariant's display order
     * decides the names shown: absent, empty or "0" shows both product and variant, "1" shows only
     * the product, "2" only the variant, and any other value neither.
     */
    public void setUpRecyclerView() {
        descriptionEnable = generalDao.getAdminSettingFlag("show_product_description");
        manageProductBatchWise = generalDao.getAdminSettingFlag("ManageProductBatchWise");
        // This flag is true when the ManageProductBatchWise setting is absent and goes to both
        // product loaders, while the adapter and batch dialog receive whether the setting exists.
        isManageBatchWiseProduct = (manageProductBatchWise == null);
        showProductVariant=generalDao.getAdminSettingFlag("ShowProductVariant");
        isShowProductName= showProductVariant == null || CRMStringUtil.isEmptyStr(showProductVariant.getDisplayOrder())
                || showProductVariant.getDisplayOrder().equalsIgnoreCase("0");
        isShowVariantName=isShowProductName;
        if(!isShowProductName){
            isShowProductName=showProductVariant.getDisplayOrder().equalsIgnoreCase("1");
            isShowVariantName=showProductVariant.getDisplayOrder().equalsIgnoreCase("2");
        }
        productListRecyclerView.setLayoutManager(new LinearLayoutManager(InventoryProductList.this,
                LinearLayoutManager.VERTICAL, false));
        // The new-product flow never passes an editable duration to the adapter.
        durationInEditable = isNewProductListStock ? "" : durationInEditable;
        AdminSetting adminSetting=generalDao.getAdminSettingFlag("orderProductMrp");
        isOrderProductMrp=adminSetting!=null;
        productAdapter = new ProductInventoryAdapter(InventoryProductList.this, productArrayList,
                InventoryProductList.this, inventoryType,
                durationInEditable, comments, invoice, descriptionEnable != null,
                isInventoryClosingOpeningDone || isClosingOpeningNotAllowed,
                isStockOutCheckInventoryContinue, employeePreferenceEntity != null ?
                CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getState()) ? employeePreferenceEntity.getState() : employeePreferenceEntity.getScheduleDay() : CRMStringUtil.getCurrentMonthYear(),
                godownTargetType, isStockGodownTransfer, isShowProductName, isShowVariantName, manageProductBatchWise != null, allInventory,isOrderProductMrp,adminSettingProductSelectionMultiUnitType,isStockOutToDistributor);
        // The in-hand list is still empty at this point; each product load passes it to the
        // adapter again.
        productAdapter.setDefaultInHandSelectionValue(inHandInventoryTypeArrayList);
        productListRecyclerView.setAdapter(productAdapter);
        // Registered here and removed in onDestroy; the observer keeps the hint and checkboxes in
        // step with adapter refreshes.
        productAdapter.registerAdapterDataObserver(adapterDataObserver);
    }


    /**
     * Confirming re-enters onResponse with position as the request code and a null object.
     * Dismissing the final submission box (2212) unchecks that checkbox so it can be ticked again.
     */
    private void showClosingBox(String message, int position) {
        DialogUtil.showDialogDynamic(InventoryProductList.this, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object object, int requestCode) {
                onResponse(null, position);
            }

            @Override
            public void onDismiss(int requestCode) {
                if (position == 2212) {
                    checkBoxCounterClosingOpening.setChecked(false);
                }
            }
        }, message, R.drawable.ic_inventory_blue, position, themeColor);
    }

    /**
     * Only a failed product load changes the screen, showing the empty message and the retry
     * panel; other failures are ignored here.
     */
    @Override
    public void onFail(String message, int requestCode) {
        if (requestCode == EltaTiaConstants.loadAuditInventory) {
            noDataAvailable.setVisibility(View.VISIBLE);
            retryDialog.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Central callback for loaders, dialogs and storage helpers, dispatched by request code;
     * several cases chain into one another through showClosingBox.
     */
    @Override
    public void onResponse(Object object, int requestCode) {
        switch (requestCode) {
            case EltaTiaConstants.loadAuditInventory:

                // The retry panel is shown first and then hidden again when a connection exists,
                // so it remains only for offline loads.
                noDataAvailable.setVisibility(View.GONE);
                retryDialog.setVisibility(View.VISIBLE);
                if (DialogUtil.checkInternetConnection(InventoryProductList.this)) {
                    retryDialog.setVisibility(View.GONE);
                }
                // A null result keeps the previous list. Otherwise the list is refilled in place
                // and the adapter receives a copy.
                if (object != null) {
                    productArrayList.clear();
                    ArrayList<ProductVariantInventoryEntity> selectedInventoryList = new ArrayList<>();
                    selectedInventoryList.addAll((List<ProductVariantInventoryEntity>) object);
                    productArrayList.addAll(selectedInventoryList);
                    totalItem = productArrayList.size();
                    if (productAdapter != null) {
                        productAdapter.setDefaultInHandSelectionValue(inHandInventoryTypeArrayList);
                        productAdapter.notifyDataSetChanged(selectedInventoryList);
                    }
                    //Product Selection
                    if(isNewProductListStock&&CRMStringUtil.isNonEmptyStr(variantId)){
                        int position= BinarySearchPerform.searchProductVariantInventoryEntity(productArrayList,variantId);
                        ProductVariantInventoryEntity productItem=productArrayList.get(position);
                        String value;
                        boolean isClientIdValuesContains = SessionUtil.getCompanyId(context).equalsIgnoreCase("109") ||
                                SessionUtil.getCompanyId(context).equalsIgnoreCase("314");
                        boolean isTargetTypeClosing=inventoryType.contains("closing");
                        if(isClientIdValuesContains&&isTargetTypeClosing){
                            value="0";
                        }else{
                            value = productItem.getDefaultInHandValue(godownTargetType != null ? godownTargetType.getDbFeild() : "");
                        }
                        addProduct(productItem,Integer.parseInt(value),0);
                    }
                    // The last chosen sort, stored under "SortType_Inventory", is reapplied after
                    // every load.
                    onSubmitClick(SharedPrefManager.getPreferences(this, "SortType_Inventory")
                            , EltaTiaConstants.sortPerform);
                }
                break;
            // After inventory is inserted, the result intent carries the variant id and, when an
            // audit row is returned, its value for the joined in-hand columns. All entries are
            // then cleared.
            case EltaTiaConstants.insertAuditInventory:
                Intent intent = new Intent();
                try {
                    intent.putExtra("variant_Id", variantId);
                    if (object != null) {
                        AuditInventory auditInventory = (AuditInventory) object;
                        intent.putExtra("value_audit"
                                , auditInventory.getDefaultInHandValue(inHandTargetGodownType));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                inventoryHashMap.clear();
                inventoryEntityInventoryProductVariantBeanHashMap.clear();
                inventoryVariantHashMap.clear();
                productAdapter.notifyDataSetChanged(new ArrayList<ProductVariantInventoryEntity>());
                // When online, the banner's click uploads pending rows. When offline, a transfer
                // leaves the screen and other types reload locally, and the sync service is
                // started either way.
                if (DialogUtil.checkInternetConnection(InventoryProductList.this)) {
                    syncMessage.performClick();
                } else {
                    if (isStockGodownTransfer) {
                        onBackPressed();
                        CRMAppUtil.showToast(this, "Transfer done successfully.");
                    } else {
                        et_search.setText("");
                        loadProducts(false);
                    }
                    CRMAppUtil.startSyncService(InventoryProductList.this,"");
                }
                // The new-product flow always returns RESULT_OK with that intent and closes.
                if(isNewProductListStock){
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            // A true Boolean means the operation finished: pagination and transfer modes leave the
            // screen with a toast, and other modes clear and reload the list from local data.
            // False or non-Boolean objects are ignored.
            case 1015:
                if (object instanceof Boolean) {
                    if ((boolean) object) {
                        if (isPaginationOnlineProducts) {
                            onBackPressed();
                            CRMAppUtil.showToast(this, targetInventoryType + " done successfully.");
                        } else if (isStockGodownTransfer) {
                            onBackPressed();
                            CRMAppUtil.showToast(this, "Transfer done successfully.");
                        } else {
                            productArrayList.clear();
                            productAdapter.notifyDataSetChanged(new ArrayList<ProductVariantInventoryEntity>());
                            loadProducts(false);
                        }

                    }
                }

                break;
            // Request code 1018 is the one passed to insertDataStorage in case 2212, with the
            // stored row's client id as the object. That row's VisitDateTime marks the local
            // schedule as done, with state set to its schedule day.
            case 1018:
                if (object != null) {
                    DataStorageEntity dataStorageRuleEntity = generalDao.getDataStorageEntityClientId((String) object);
                    if (dataStorageRuleEntity != null && CRMStringUtil.isNonEmptyStr(dataStorageRuleEntity.getDataJsonValue())
                            && employeePreferenceEntity != null && CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getId())) {
                        try {
                            JSONObject jsonObject = new JSONObject(dataStorageRuleEntity.getDataJsonValue());
                            if (jsonObject.has("VisitDateTime")) {
                                String visitDateTime = jsonObject.getString("VisitDateTime");
                                if (employeePreferenceEntity != null) {
                                    employeePreferenceEntity.setVisitDay(visitDateTime);
                                    employeePreferenceEntity.setState(employeePreferenceEntity.getScheduleDay());
                                    generalDao.updateEmployeePreference(employeePreferenceEntity);
                                    checkBoxCounterClosingOpening.setVisibility(View.VISIBLE);
                                    productAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    AdminSetting adminSettingUpdation = generalDao.getAdminSettingFlag("inventoryUpdationBeforeSale");
                    // Pending audit rows are uploaded before leaving only when online and this
                    // setting's visibility is "1"; success and failure both end with the same
                    // thank-you toast, sync start and back navigation.
                    boolean visibility = adminSettingUpdation != null && CRMStringUtil.isNonEmptyStr(adminSettingUpdation.getIsVisible())
                            && adminSettingUpdation.getIsVisible().equalsIgnoreCase("1"); // If true, pending inventory is uploaded before leaving

                    int countAuditInventory = generalDao.countAuditInventory(false);
                    if (countAuditInventory > 0 && DialogUtil.checkInternetConnection(InventoryProductList.this) && visibility) {
                        CRMNetworkUtil.uploadOrderInventory(InventoryProductList.this, generalDao, new CRMResponseListener() {
                            @Override
                            public void onResponse(Object object, int requestCode) {
                                CRMAppUtil.showToast(InventoryProductList.this, targetInventoryType.equalsIgnoreCase("opening")
                                        ? "Thank you for submitting your Opening." : "Thank you for submitting your Closing.");
                                CRMAppUtil.startSyncService(InventoryProductList.this,"");
                                onBackPressed();
                            }

                            @Override
                            public void onFail(String message, int requestCode) {
                                CRMAppUtil.showToast(InventoryProductList.this, targetInventoryType.equalsIgnoreCase("opening")
                                        ? "Thank you for submitting your Opening." : "Thank you for submitting your Closing.");
                                CRMAppUtil.startSyncService(InventoryProductList.this,"");
                                onBackPressed();
                            }
                        });
                    } else {
                        CRMAppUtil.showToast(InventoryProductList.this, targetInventoryType.equalsIgnoreCase("opening")
                                ? "Thank you for submitting your Opening." : "Thank you for submitting your Closing.");
                        CRMAppUtil.startSyncService(InventoryProductList.this,"");
                        onBackPressed();
                    }
                }
                break;
            // The transfer summary is shown for confirmation, and confirming re-enters here as
            // performSaveInventory.
            case EltaTiaConstants.performTransferInventory:
                String message = object.toString();
                showClosingBox(message, EltaTiaConstants.performSaveInventory);
                break;
            // The closing summary is confirmed through request code 2212, whose dismissal also
            // unchecks the final submission box.
            case EltaTiaConstants.performClosingInventory:
                if (object != null) {
                    message = object.toString();
                    showClosingBox(message, 2212);
                }
                break;
            // Distributor stock-out saves all entries directly. Otherwise a work-assign request is
            // built and queued in local data storage under the AuditInventory keyword, and its
            // result returns as 1018.
            case 2212:
                // Final submission of closing/opening
                if (isStockOutToDistributor) {
                    CRMOfflineDataUtil.performingInventory(this, this, true,
                            inventoryHashMap, inventoryEntityInventoryProductVariantBeanHashMap, inventoryType, comments,
                            selectCategory, currentCounterId, targetOrSoruceCounterId, employeePreferenceEntity,
                            godownTargetType, inHandTargetGodownType, invoice, billDate, godownTargetTypeToTransfer, isStockGodownTransfer, targetInventoryType, "");
                } else {
                    JSONObject jsonObject = CRMBuildQueries.getClosingDoneAddEmployeeWorkAssign(this, targetInventoryType,
                            currentCounterId, employeePreferenceEntity, godownTargetType);
                    DataStorageEntity dataStorageRuleEntity = new DataStorageEntity();
                    dataStorageRuleEntity.setClintId(CRMStringUtil.getUniqueId(this));
                    dataStorageRuleEntity.setDataJsonValue(jsonObject.toString());
                    dataStorageRuleEntity.setKeyword("AuditInventory");
                    dataStorageRuleEntity.setTargetUrl("Employee/AddEmployeeWorkAssign");
                    CRMOfflineDataUtil.insertDataStorage(InventoryProductList.this, InventoryProductList.this, true, dataStorageRuleEntity, 0, 0, 1018);
                }
                break;
            // Hands both maps, the in-hand column list and every context value to the save helper,
            // whose result is handled under insertAuditInventory and 1015.
            case EltaTiaConstants.performSaveInventory:
                CRMOfflineDataUtil.performingInventory(this, this, true,
                        inventoryHashMap, inventoryEntityInventoryProductVariantBeanHashMap, inventoryType, comments,
                        selectCategory, currentCounterId, targetOrSoruceCounterId, employeePreferenceEntity,
                        godownTargetType, inHandTargetGodownType, invoice, billDate, godownTargetTypeToTransfer, isStockGodownTransfer, targetInventoryType, "");
                break;
            // Select-all fills the maps outside the adapter, so the list is redrawn only when
            // entries were actually created.
            case EltaTiaConstants.performSelectAllInventory:
                if (inventoryHashMap.size() > 0) productAdapter.notifyDataSetChanged();
                break;
            // The in-hand db fields are joined with "||"; for example, types c1 and c3 give
            // "c1||c3". After that, products are loaded online, which is the next step of the
            // chain started by loadDataInventory.
            case EltaTiaConstants.insertLoadDataDynamicField:
            case EltaTiaConstants.loadDataDynamicField:
                List<DynamicFormContent> inHandTypes = (List<DynamicFormContent>) object;
                inHandInventoryTypeArrayList.addAll(inHandTypes);
                for (DynamicFormContent dynamicFormContent : inHandTypes) {
                    if (CRMStringUtil.isEmptyStr(inHandTargetGodownType)) {
                        inHandTargetGodownType = dynamicFormContent.getDbFeild();
                    } else {
                        inHandTargetGodownType = inHandTargetGodownType + "||" + dynamicFormContent.getDbFeild();
                    }
                }
                loadProducts(true);
                break;
        }
    }


    @Override
    public void onDismiss(int requestCode) {

    }


    /**
     * With unsaved entries, leaving shows a warning with request code 3002 instead of going back,
     * and the text depends on whether the type is a transfer ("-2"). Codes other than the two
     * named cases in onSubmitClick reach its default branch, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        CRMAppUtil.hideSoftKeyboard(this, et_search);
        if (inventoryHashMap.size() > 0) {
            DialogUtil.showDialogDynamicAddClient(this, inventoryType.contains("-2") ? getString(R.string.transfer_not_done) :
                    CRMStringUtil.getString(this, R.string.inventory_go_back), 3002);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the in-hand history link, the sort popup and other dialog confirmations. Any
     * unmatched request code finishes the activity.
     */
    @Override
    public void onSubmitClick(Object object, int requestCode) {
        switch (requestCode) {
            case EltaTiaConstants.inHandClick:
                ProductVariantInventoryEntity clientProductInventoryEntity = (ProductVariantInventoryEntity) object;
                // Missing client and category values are filled from this screen before the
                // history report URL is built with the session token and ids.
                if (CRMStringUtil.isEmptyStr(clientProductInventoryEntity.getClientId())) {
                    clientProductInventoryEntity.setClientId(currentCounterId);
                }
                if (CRMStringUtil.isEmptyStr(clientProductInventoryEntity.getCategory())) {
                    clientProductInventoryEntity.setCategory(selectCategory);
                }
                CRMAppUtil.openVerticalWebViewActivity(InventoryProductList.this, URLConstants.WEB_VIEW_BASE_URL + "/ExternalReport/InventoryHistory.html?tokenkey=" + SessionUtil.getSessionId(InventoryProductList.this) + "&&Client_Id=" +
                        clientProductInventoryEntity.getClientId() + "&&Product_Id=" + clientProductInventoryEntity.getProductId() + "&&Variant_Id=" + clientProductInventoryEntity.getVariantId() + "&&Category=" + clientProductInventoryEntity.getCategory(), CRMStringUtil.getString(this, R.string.details));
                break;
            // "name" sorts by name. Any other value sorts by name first and then by the godown
            // column's inventory; Collections.sort is stable, so products with equal inventory
            // keep name order.
            case EltaTiaConstants.sortPerform:
                Comparator<ProductVariantInventoryEntity> newComparer;
                switch (object.toString().toLowerCase()) {
                    case "name":
                        newComparer = BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName;
                        Collections.sort(productArrayList, newComparer);
                        sortProduct.setText(R.string.name);
                        break;
                    default:
                        // Sort by name first so equal inventory values keep name order
                        Collections.sort(productArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                        if (godownTargetType != null && CRMStringUtil.isNonEmptyStr(godownTargetType.getDbFeild())) {
                            switch (godownTargetType.getDbFeild().toLowerCase()) {
                                case "c1":
                                    newComparer = BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC1;
                                    break;
                                case "c2":
                                    newComparer = BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC2;
                                    break;
                                case "c3":
                                    newComparer = BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC3;
                                    break;
                                case "c4":
                                    newComparer = BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC4;
                                    break;
                                case "c5":
                                    newComparer = BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC5;
                                    break;
                                default:
                                    newComparer = BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventory;
                                    break;
                            }
                        } else
                            newComparer = BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventory;
                        Collections.sort(productArrayList, newComparer);
                        sortProduct.setText(R.string.inventory);
                        break;
                }
                // The adapter is redrawn once after either sort path.
                productAdapter.notifyDataSetChanged();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Required by the listener interface; this screen takes no action on product updates.
     */
    @Override
    public void updateProduct(ProductVariantInventoryEntity productVariantInventoryEntity) {

    }

    /**
     * Recounts unsynced audit rows on each "com.badge.count" local broadcast so the sync banner
     * appears or hides while the screen is open.
     */
    class UpdateBadgeCount extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int countAuditInventory = CRMGoogleRoomDatabase.getInstance(context).generalDao().countAuditInventory(false);
            if (countAuditInventory > 0) {
                syncMessage.setVisibility(View.VISIBLE);
            } else {
                syncMessage.setVisibility(View.GONE);
            }
        }
    }
}
