/*
 * Lists product variants for one client counter, lets the user enter a quantity per variant, and
 * sends those quantities to the server. onCreate reads the intent extras, then init binds the
 * views, builds the adapter over productArrayList and starts loadProducts. The result comes back
 * through onResponse, which refills the list and reapplies the saved sort through onSubmitClick.
 * The adapter receives this activity as its listener, and addProduct, removeProduct and
 * getPurchaseQuantity keep inventoryHashMap as the selection shared by the list, the save dialog
 * and the back-press guard. Saving passes through a chain of response codes in onResponse that
 * ends in a POST to Client/AddMBQData, followed by a reload or by finishing with RESULT_OK.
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
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Controller.ProductVariantInventoryListener;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.activities.base.MassistBaseActivity;
import com.eltatia.adapters.ProductMBQAdapter;
import com.eltatia.bean.InventoryProductVariantBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MBQProductList extends MassistBaseActivity implements View.OnClickListener, CRMResponseListener, ProductVariantInventoryListener, OnDialogClick {

    /**
     * Built in setUpRecyclerView with productArrayList; every path below that refills or sorts
     * that list then notifies this adapter.
     */
    protected ProductMBQAdapter productAdapter;
    protected TextView closingMsg;
    protected RecyclerView productListRecyclerView;
    protected TextView syncMessage;
    protected EditText et_search;
    protected TextView noDataAvailable;
    protected TextView saveInventory;
    protected TextView scanQrCode;
    protected TextView searchProducts;
    /**
     * Full loaded product list, cleared and refilled in place rather than reassigned; its total
     * size drives the search hint in showCurrentNumber.
     */
    protected List<ProductVariantInventoryEntity> productArrayList = new ArrayList<>();
    /**
     * Selected variants mapped to their entered quantity (getC1). It is what the save dialog and
     * performingMBQ receive, and a non-empty map makes onBackPressed ask before leaving; lookups
     * depend on how ProductVariantInventoryEntity defines equals and hashCode.
     */
    protected Map<ProductVariantInventoryEntity, InventoryProductVariantBean> inventoryHashMap = new HashMap<>();
    protected View inventoryClientInfo;
    protected View inventoryInHandInfo;
    protected TextView inventoryInHandLabelValue;
    protected TextView sortProduct;
    protected ImageView search_cancel;
    private GeneralDao generalDao;
    private String titleText = "";
    /**
     * currentCounterId goes into every load and save call, a non-empty counterName makes a
     * successful save reload instead of finishing, and variantId names a variant to preselect
     * after each sort.
     */
    private String currentCounterId, counterName, variantId;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the sync banner follows broadcasts
     * only while the screen exists.
     */
    private final UpdateBadgeCount updateBadgeCount = new UpdateBadgeCount();
    private MyDataBean myDataBean;
    /**
     * Stays empty when the extra is missing, and then the title gets no prefix; it is passed to
     * both the network and offline loaders.
     */
    private String divisionTargetType = "";
    /**
     * Refreshes the search hint and the empty-state views whenever the adapter reports a full data
     * change.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            showCurrentNumber();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_list);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Toolbar myToolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(myToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        generalDao = CRMGoogleRoomDatabase.getInstance(this).generalDao();
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_arrow_left);
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        //get all the intents what are passed from direct the activity
        if (getIntent() != null) {
            if (getIntent().hasExtra("clientId")) {
                currentCounterId = getIntent().getStringExtra("clientId");
            }

            if (getIntent().hasExtra("clientName")) {
                counterName = getIntent().getStringExtra("clientName");
            }

            if (getIntent().hasExtra("title")) {
                titleText = getIntent().getStringExtra("title");
            }

            if (getIntent().hasExtra("variantId")) {
                variantId = getIntent().getStringExtra("variantId");
            }

            if (getIntent().hasExtra("client")) {
                myDataBean = getIntent().getParcelableExtra("client");
            }

            if (getIntent().hasExtra("divisionTargetType")) {
                divisionTargetType = getIntent().getStringExtra("divisionTargetType");
            }

        }

        inventoryHashMap.clear();
        // The com.badge.count action lets the pending-sync banner be rechecked without reloading
        // products.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateBadgeCount, new IntentFilter("com.badge.count"));
        // Runs after the extras are read, because init builds the title from titleText and
        // divisionTargetType and starts the load with currentCounterId.
        init();
    }

    /**
     * Shows the sync banner when the local DAO reports any unsynced inventory audit (count above
     * zero), then requests the list with this activity as listener, so results arrive in
     * onResponse or onFail.
     */
    protected void loadProducts() {
        if (CRMGoogleRoomDatabase.getInstance(this).generalDao().countAuditInventory(false) > 0)
            syncMessage.setVisibility(View.VISIBLE);
        else
            syncMessage.setVisibility(View.GONE);
        CRMNetworkUtil.loadMBQSync(this, this, currentCounterId, true, true, divisionTargetType);
    }

    @Override
    public void addProduct(ProductVariantInventoryEntity product, int purchaseQuantity, int type) {
        try {
            if (inventoryHashMap != null) {
                if (type != 1 && inventoryHashMap.get(product) != null) {
                    InventoryProductVariantBean productTemp = inventoryHashMap.get(product);
                    if (productTemp != null) {
                        purchaseQuantity = purchaseQuantity + productTemp.getC1();
                    }
                }
                InventoryProductVariantBean productBean = new InventoryProductVariantBean(purchaseQuantity);
                inventoryHashMap.put(product, productBean);
            }
            showCurrentNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cancel:
                if (CRMStringUtil.isNonEmptyStr(et_search)) {
                    et_search.setText("");
                }
                break;
            case R.id.add_to_cart_order:
                if (inventoryHashMap.size() > 0) {
                    CRMOfflineDataUtil.showMBQDialog(this, this, currentCounterId, inventoryHashMap, myDataBean);
                } else {
                    CRMAppUtil.showToast(this, R.string.inventory_item_selection);
                }
                break;
            case R.id.scan_qr_code:
                CRMAppUtil.callBarcodeScanner(this);
                break;
            case R.id.search:
                CRMUtilSpeechToText.speechToText(this, 10);
                break;
            case R.id.sync_message_layout:
                loadProducts();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    if (intent != null) {
                        try {
                            ArrayList<String> result = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                            // A missing or empty result list throws here; the exception is only
                            // logged and the search text stays unchanged.
                            et_search.setText(result.get(0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case EltaTiaConstants.getScanResult:
                    if (intent != null) {
                        String qrCode = intent.getStringExtra("product_code");
                        performScanner(qrCode);
                    } else {
                        Toast.makeText(this, "No Product Found !!", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Called from the TextWatcher on every text change, so each keystroke refilters the adapter
     * with the whole current text.
     */
    public void performSearch(String query) {
        productAdapter.getFilter().filter(query);
    }

    /**
     * The hint is the search_products string followed by the total count, for example " (42)" when
     * 42 items are loaded. On an empty list only the no-data label is shown, and the recycler's
     * visibility is left as it was.
     */
    public void showCurrentNumber() {
        if (et_search != null && productArrayList != null) {
            String stringNumber = CRMStringUtil.getString(this, R.string.search_products) +
                    " (" + productArrayList.size() + ")";
            et_search.setHint(stringNumber);
        }
        if (productArrayList != null && productArrayList.size() > 0) {
            productListRecyclerView.setVisibility(View.VISIBLE);
            noDataAvailable.setVisibility(View.GONE);
        } else {
            noDataAvailable.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateProduct(ProductVariantInventoryEntity product) {

    }

    @Override
    public void removeProduct(ProductVariantInventoryEntity product, boolean isChecked) {
        try {
            if (inventoryHashMap != null) {
                if (isChecked) {
                    if (inventoryHashMap.containsKey(product)) {
                        InventoryProductVariantBean productTemp = inventoryHashMap.get(product);
                        int purchaseQuantity = 0;
                        if (productTemp != null) {
                            purchaseQuantity = productTemp.getC1();
                        }
                        InventoryProductVariantBean productBean = new InventoryProductVariantBean(purchaseQuantity - 1);
                        if (purchaseQuantity >= 1) {
                            inventoryHashMap.put(product, productBean);
                        } else {
                            product.setSelected(false);
                            inventoryHashMap.remove(product);
                        }
                    }
                } else {
                    product.setSelected(false);
                    inventoryHashMap.remove(product);
                }
            }
            showCurrentNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks productArrayList in order and selects the first variant whose extension1 or extension2
     * equals the code, ignoring case; index then holds that position for the scroll. An empty list
     * does nothing, and a miss shows the no-data toast. Selecting only marks the entity and adds
     * no quantity to inventoryHashMap.
     */
    public void performScanner(String qrCode) {
        if (productArrayList.size() > 0) {
            int index = -1;
            boolean found = false;
            for (ProductVariantInventoryEntity product : productArrayList) {
                index++;
                if (product.getVariantExtension1().equalsIgnoreCase(qrCode) || product.getVariantExtension2().equalsIgnoreCase(qrCode)) {
                    product.setSelected(true);
                    found = true;
                    break;
                }
            }
            if (!found) {
                CRMAppUtil.showToast(this, R.string.no_data_available);
            } else {
                productAdapter.notifyDataSetChanged();
                productListRecyclerView.scrollToPosition(index);
            }
        }
    }

    @Override
    public void showBachWiseProduct(ProductVariantInventoryEntity variantId) {

    }

    @Override
    public void removeProductBatchWise(ProductVariantInventoryEntity product, boolean isChecked) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the receiver and the adapter observer are detached, so neither one touches this
        // activity's views after it is destroyed.
        if (updateBadgeCount != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateBadgeCount);
        }
        if (productAdapter != null)
            productAdapter.unregisterAdapterDataObserver(adapterDataObserver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed, so unsaved selections get the same
        // confirmation as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFail(String Error, int responseCode) {
        if (responseCode == 1022) {
            noDataAvailable.setVisibility(View.VISIBLE);
        } else if (responseCode == EltaTiaConstants.loadMBQ) {
            CRMOfflineDataUtil.loadMBQ(this, this, true, 0, R.string.loading_message, EltaTiaConstants.loadMBQ, currentCounterId, divisionTargetType);
        }
    }

    /**
     * Binds views and listeners before loadProducts runs, because the load and its callbacks use
     * syncMessage, noDataAvailable and productAdapter.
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
        saveInventory = (TextView) findViewById(R.id.add_to_cart_order);
        saveInventory.setVisibility(View.VISIBLE);
        saveInventory.setOnClickListener(this);

        closingMsg = findViewById(R.id.closing_msg);
        noDataAvailable = (TextView) findViewById(R.id.no_data_available);
        noDataAvailable.setVisibility(View.GONE);
        saveInventory.setText("Save MBQ");
        try {
            // While local inventory audits are unsynced, the in-hand label shows a warning that
            // MBQ values may be out of date. A DAO failure is only logged and leaves the label as
            // laid out.
            if (generalDao.countAuditInventory(false) > 0) {
                inventoryInHandLabelValue.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
                inventoryInHandLabelValue.setText("Inventory updation pending.so may be mbq not updated yet.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        syncMessage = findViewById(R.id.sync_message_layout);
        syncMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_warning, 0,
                R.drawable.ic_refresh_black, 0);
        syncMessage.setVisibility(View.GONE);
        syncMessage.setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        // A non-empty division type is prefixed, so "Retail" and "Stock" give "Retail/Stock".
        if (CRMStringUtil.isNonEmptyStr(divisionTargetType)) {
            titleText = divisionTargetType + "/" + titleText;
        }
        title.setText(titleText);
        inventoryClientInfo = findViewById(R.id.client_info);
        inventoryClientInfo.setVisibility(View.GONE);
        inventoryInHandInfo = findViewById(R.id.inventory_in_hand_label);
        sortProduct = findViewById(R.id.sort_product);
        sortProduct.setVisibility(View.VISIBLE);
        // The popup gets this activity as its dialog listener; the sorting itself happens in
        // onSubmitClick under the sortPerform code.
        sortProduct.setOnClickListener(v -> CRMDynamicView.showSortPopup(this, this,
                false, false, false, true, false));

        loadProducts();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                performSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Replaces the click listener set on this view a few lines earlier; request code 10 ties
        // the speech result to onActivityResult.
        searchProducts.setOnClickListener(v -> {
            CRMUtilSpeechToText.speechToText(MBQProductList.this, 10);
        });
    }

    /**
     * The show_product_description setting counts as on whenever its row exists, whatever its
     * value.
     */
    public void setUpRecyclerView() {
        AdminSetting adminSetting = CRMGoogleRoomDatabase.getInstance(this).generalDao().getAdminSettingFlag("show_product_description");
        productListRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        productAdapter = new ProductMBQAdapter(this, productArrayList, this, adminSetting != null);
        productListRecyclerView.setAdapter(productAdapter);
        productAdapter.registerAdapterDataObserver(adapterDataObserver);
    }

    /**
     * Shows the server's message in a confirmation dialog. Submit re-enters onResponse with the
     * given code (2212 from the performMBQ branch), so the save continues only after the user
     * confirms. Dismissing does nothing and keeps the selection.
     */
    private void showClosingBox(String product, int responseCode) {
        DialogUtil.showDialogDynamic(this, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object Message, int WHICH_CODE) {
                onResponse(null, responseCode);
            }

            @Override
            public void onDismiss(int WHICH_CODE) {

            }
        }, product, R.drawable.ic_inventory_blue, responseCode, "0");
    }

    @Override
    public void onResponse(Object response, int responseCode) {
        switch (responseCode) {
            case EltaTiaConstants.performMBQ:
                showClosingBox(response.toString(), 2212);
                break;
            case 2212:
                CRMOfflineDataUtil.performingMBQ(this, this, true, inventoryHashMap, currentCounterId);
                break;
            case EltaTiaConstants.saveMBQProduct:
                // With a counter name, a successful save stays on screen and reloads; otherwise
                // the caller gets RESULT_OK and the screen closes.
                if (CRMStringUtil.isNonEmptyStr(counterName)) {
                    loadProducts();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case EltaTiaConstants.createMBQJSON:
                try {
                    // The selection is cleared before posting, so once the request is sent the
                    // back-press guard no longer prompts.
                    inventoryHashMap.clear();
                    productAdapter.notifyDataSetChanged();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("SessionId", SessionUtil.getSessionId(this));
                    // A response that is not a JSONArray makes this cast throw; the exception is
                    // only printed and no request is sent.
                    jsonObject.put("MBQData", (JSONArray) response);
                    String url = URLConstants.BASE_URL + "Client/AddMBQData";
                    CRMVolleyNetworkUtil.callTheVolleyTarget(this, url, jsonObject, this, true, EltaTiaConstants.saveMBQProduct);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case EltaTiaConstants.loadMBQ:
                noDataAvailable.setVisibility(View.GONE);
                if (response != null) {
                    productArrayList.clear();
                    ArrayList<ProductVariantInventoryEntity> products = new ArrayList<>();
                    // The response is cast to a collection of entities without a check. The list
                    // is refilled in place, and the SortType preference is reapplied, which also
                    // preselects variantId.
                    products.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    productArrayList.addAll(products);
                    if (productAdapter != null) {
                        productAdapter.notifyDataSetChanged(products);
                    }
                    onSubmitClick(SharedPrefManager.getPreferences(MBQProductList.this, "SortType"), EltaTiaConstants.sortPerform);
                }
                break;
            case 2025:
                // Only a Boolean true clears the list and starts a fresh load; anything else is
                // ignored.
                if (response instanceof Boolean && (boolean) response) {
                    productArrayList.clear();
                    productAdapter.notifyDataSetChanged(new ArrayList<>());
                    loadProducts();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        CRMAppUtil.hideSoftKeyboard(this, et_search);
        if (inventoryHashMap.size() > 0) {
            DialogUtil.showDialogDynamicAddClient(this, CRMStringUtil.getString(MBQProductList.this, R.string.mbq_go_back),
                    EltaTiaConstants.onDialogGoBack);
        } else
            super.onBackPressed();
    }

    @Override
    public InventoryProductVariantBean getPurchaseQuantity(ProductVariantInventoryEntity productVariantInventoryEntity) {
        try {
            if (inventoryHashMap != null && inventoryHashMap.containsKey(productVariantInventoryEntity)) {
                return inventoryHashMap.get(productVariantInventoryEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ProductVariantInventoryEntity getProductVariantInventoryEntity(ProductVariantInventoryEntity productVariantInventoryEntity) {
        return null;
    }

    @Override
    public void addProduct(ProductVariantInventoryEntity product, int quantity, int flag, int type) {

    }

    @Override
    public void removeProduct(ProductVariantInventoryEntity productVariantInventoryEntity, boolean isChecked, int type) {
        try {
            if (inventoryHashMap != null) {
                if (isChecked) {
                    InventoryProductVariantBean tempProductVariantBean = inventoryHashMap.get(productVariantInventoryEntity);
                    if (tempProductVariantBean != null) {
                        int minusCount = tempProductVariantBean.getC1() - 1;
                        if (minusCount >= 0) {
                            tempProductVariantBean.setC1(minusCount);
                        }
                        if (tempProductVariantBean.getInHand() >= 1) {
                            inventoryHashMap.put(productVariantInventoryEntity, tempProductVariantBean);
                        } else {
                            productVariantInventoryEntity.setSelected(false);
                            inventoryHashMap.remove(productVariantInventoryEntity);
                        }
                    }
                } else {
                    productVariantInventoryEntity.setSelected(false);
                    inventoryHashMap.remove(productVariantInventoryEntity);
                }
            }
            showCurrentNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmitClick(Object item, int responseCode) {
        switch (responseCode) {
            case EltaTiaConstants.onDialogGoBack:
                finish();
                break;
            case EltaTiaConstants.sortPerform:
                switch (item.toString().toLowerCase()) {
                    case "name":
                        Collections.sort(productArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                        sortProduct.setText(item.toString());
                        break;
                    default:
                        Collections.sort(productArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByMBQ);
                        sortProduct.setText(R.string.mbq);
                }
                if (CRMStringUtil.isNonEmptyStr(variantId)) {
                    for (int i = 0; i < productArrayList.size(); i++) {
                        if (variantId.equalsIgnoreCase(productArrayList.get(i).getVariantId())) {
                            productListRecyclerView.scrollToPosition(i);
                            addProduct(productArrayList.get(i), 1, 1);
                            break;
                        }
                    }
                }
                productAdapter.notifyDataSetChanged();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onDismiss(int WHICH_CODE) {

    }

    class UpdateBadgeCount extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (CRMGoogleRoomDatabase.getInstance(context).generalDao().countAuditInventory(false) > 0)
                syncMessage.setVisibility(View.VISIBLE);
            else
                syncMessage.setVisibility(View.GONE);
        }
    }
}
