package com.eltatia.activities;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.adapters.ProductVariantAdapter;
import com.eltatia.adapters.SelectionAdapter;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.TagsBean;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.GifImageView;
import com.eltatia.utils.NumberProgressBar;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

public class NewProductList extends MassistActivity implements View.OnClickListener,
        OnItemSelection, OnDialogClick, OrderListener, CategoryAdapter.CategoryBrandListener {


    protected RecyclerView categoryRecyclerView;
    protected ProductVariantAdapter productAdapter;
    protected CategoryAdapter categoryAdapter;
    protected View schemeTargetViewItem;
    protected View bottomLayoutProductList;
    protected TextView schemeDetailsName;
    protected ImageView schemeDetailsNameIcon;
    protected View schemeDetailsNameIconRecurring;
    protected TextView schemeDetailsNameRecuring;
    protected Spinner searchCompanySpinner;
    protected ArrayAdapter searchCompanyAdaptor;
    protected EditText editReturnCommentBox;
    protected TextView searchCompanySpinnerImage;
    protected TextView searchCompanyText;
    protected TextView viewCart;
    protected View searchCompanyLayout;
    protected Spinner returnReasonSpinner;
    protected TextView sortProduct;
    protected View icReturnLayout;
    protected View icReturnImageClick;
    protected TextView searchProductVariantEntitys;
    protected TextView categorySearchMic;
    protected TextView scanQrCode, noOfSkus, totalPayment, outstandingLimit, creditLimitText, upcomingScheme;
    protected GifImageView upcomingSchemeImg;
    protected RecyclerView productCountPatternRecyclerView;
    protected CheckBox noSaleForTodayCheckBox;
    protected TextView getFreeQuantity;
    protected TextView noSurvey, suggestedOrder;
    protected EditText searchViewText, categorySearchViewText, applySchemeDiscount;
    protected TextView paginationGlobalSearch, addToCart;
    protected String clientIDSource;
    protected View icCamera, refresh, icGallery, retry, retryDialog;
    protected TextView previousOrderImage;
    protected String themeColor, stockInventoryTitle;
    protected ImageView search_cancel, categorySearchCancel;
    protected String shippingId;
    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
    boolean isVanSales, isVanReturn, fromHomePage, fromMyData, isFromActivityFlow,
            isPurchaseTester, isPurchaseConsumer, isEditOrder;
    boolean isAvoidDialog, isForCategoryAvailability, isPerformActionMakeSaleAgainstOrder,
            isDecreaseQuantity, isFromHomePageAndWorkingOnOfForm;
    /**
     * Final, so the list reference never changes; only its contents do.
     */
    protected final ArrayList<ProductVariantInventoryEntity> productAdaptorArrayList = new ArrayList<>();
    protected String clientId = "", clientType = "", clientTypeSource = "", subClientType = "", subClientTypeSource = "",
            customer_clientId, targetStartDate, targetEndDate, divisionTargetType = "", forGift, orderIdByImage, orderIdForReturn;
    protected AdminSetting vanUnload;
    protected DynamicFormContent godownTargetType;
    protected TagsBean previousAddedBy;
    protected String defaultGodownSelectedInHandType = "", previousSaleDate = "";
    protected ArrayList<Category> countPatternColumnProductCount = new ArrayList<>();
    protected SelectionAdapter productCountPatternRecyclerViewSelectionAdapter;
    protected Context context;
    protected GeneralDao generalDao;
    protected String isCallOnlyOrder;
    protected TextView title;
    private CheckBox checkBoxSelectAll;
    protected View totalPaymentLayout, applySchemeDiscountLayout;
    private KonfettiView konfettiView;
    private NumberProgressBar schemeBudgetProgress;
    int orderType;
    boolean isOrderByImage;
    private List<String> P1Order = new ArrayList<>();
    private List<String> vanSalePackageInfo = new ArrayList<>();
    private String P2Order = "";

    /**
     * Any full data change on either adapter this observer is attached to refreshes the count
     * display.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            showCurrentNumber();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both adapters must be assigned by the time the activity is destroyed, because they are
        // dereferenced here without a check.
        productAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        categoryAdapter.unregisterAdapterDataObserver(adapterDataObserver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After going back, the event still falls through to super, and its result is
            // returned.
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * init reads orderType, clientIDSource, clientId, clientTypeSource, forGift and
     * stockInventoryTitle, so this method must run before it. The target window is yesterday
     * through today.
     */
    protected void getArgs() {
        targetStartDate = CRMStringUtil.getCurrentDateMMDDYYYYYesterday();
        targetEndDate = CRMStringUtil.getCurrentDateMMDDYYYY();
        if (getIntent() != null) {
            // Each string extra is copied only when present. clientId, clientType, the source
            // fields and divisionTargetType keep their "" defaults, while clientIDSource,
            // orderIdByImage, orderIdForReturn, forGift and customer_clientId stay null when
            // absent.
            if (getIntent().getStringExtra("clientId") != null) {
                clientId = getIntent().getStringExtra("clientId");
            }
            if (getIntent().getStringExtra("clientIdSource") != null) {
                clientIDSource = getIntent().getStringExtra("clientIdSource");
            }
            if (getIntent().getStringExtra("client_type") != null) {
                clientType = getIntent().getStringExtra("client_type");
            }
            if (getIntent().getStringExtra("client_type_source") != null) {
                clientTypeSource = getIntent().getStringExtra("client_type_source");
            }
            if (getIntent().getStringExtra("order_id") != null) {
                orderIdByImage = getIntent().getStringExtra("order_id");
            }
            if (getIntent().getStringExtra("order_id_return") != null) {
                orderIdForReturn = getIntent().getStringExtra("order_id_return");
            }
            if (getIntent().getStringExtra("for") != null) {
                forGift = getIntent().getStringExtra("for");
            }
            if (getIntent().getStringExtra("customer_clientId") != null) {
                customer_clientId = getIntent().getStringExtra("customer_clientId");
            }
            if (getIntent().getStringExtra("divisionTargetType") != null) {
                divisionTargetType = getIntent().getStringExtra("divisionTargetType");
            }
            if (getIntent().getStringExtra("sub_client_type") != null) {
                subClientType = getIntent().getStringExtra("sub_client_type");
            }
            if (getIntent().getStringExtra("sub_client_type_source") != null) {
                subClientTypeSource = getIntent().getStringExtra("sub_client_type_source");
            }
            // The extra keys are "isVenSales" and "isVenReturn"; callers must use these exact
            // spellings.
            isVanSales = getIntent().getBooleanExtra("isVenSales", false);
            isVanReturn = getIntent().getBooleanExtra("isVenReturn", false);

            fromHomePage = getIntent().getBooleanExtra("fromHomePage", false);
            fromMyData = getIntent().getBooleanExtra("fromMyData", false);

            // A missing extra yields 0, which matches the enum constant whose ordinal is 0.
            orderType = getIntent().getIntExtra("orderType", 0);

            isFromActivityFlow = getIntent().getBooleanExtra("isFromActivityFlow", false);
            isOrderByImage = getIntent().getBooleanExtra("isOrderByImage", false);
            // This key is "isFromHomePage", which is separate from the "fromHomePage" key read
            // above.
            isFromHomePageAndWorkingOnOfForm = getIntent().getBooleanExtra("isFromHomePage", false);
            // These are read without a presence check and may be null.
            stockInventoryTitle = getIntent().getStringExtra("stockInventoryTitle");
            isPurchaseTester = getIntent().getBooleanExtra("purchase_tester", false);
            isPurchaseConsumer = getIntent().getBooleanExtra("purchase_consumer", false);
            isEditOrder = getIntent().getBooleanExtra("edit_order", false);
            isPerformActionMakeSaleAgainstOrder = getIntent().getBooleanExtra("perform_action", false);
            isCallOnlyOrder = getIntent().getStringExtra("isCallOnlyOrder");
            isAvoidDialog = getIntent().getBooleanExtra("avoid_dialog", false);
            isForCategoryAvailability = getIntent().getBooleanExtra("category_availability", false);
            isDecreaseQuantity = getIntent().getBooleanExtra("quantityDecrease", false);
            if (getIntent().hasExtra("sale_date")) {
                previousSaleDate = getIntent().getStringExtra("sale_date");
            }
            if (getIntent().hasExtra("added_by")) {
                previousAddedBy = (TagsBean) getIntent().getParcelableExtra("added_by");
            }
            if (getIntent().hasExtra("target_type")) {
                godownTargetType = getIntent().getParcelableExtra("target_type");
            }
            if (getIntent().hasExtra("shippingId")) {
                shippingId = getIntent().getStringExtra("shippingId");
            }
        }
        // These shared static scheme maps are cleared on every launch so quantities from an
        // earlier order screen do not carry into this one.
        EltaTiaConstants.orderSchemeProductHashMapQuantity.clear();
        EltaTiaConstants.orderVariantSchemeProductHashMapList.clear();
    }

    protected void init() {
        categoryRecyclerView = (RecyclerView) findViewById(R.id.rv_category);
        context = this;
        tool_bar = findViewById(R.id.tool_bar);
        setSupportActionBar(tool_bar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_arrow_left);
        // SRC_IN keeps the arrow's shape but paints it a single white color.
        upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        generalDao = CRMGoogleRoomDatabase
                .getInstance(this)
                .generalDao();

        AdminSetting localPreviousOrderFlag = generalDao.getAdminSettingFlag("CurrencyUpdation");
        // The preference is reset to empty before the lookup, so a currency value from an earlier
        // client survives only if it is found again. It is written only when the flag row exists
        // and getDegree returns a non-empty value.
        SharedPrefManager.SetPreferences(context, "CurrencyUpdation", "");
        if (localPreviousOrderFlag != null) {
            // Sales and both return types look up by clientIDSource, while purchase types look up
            // by clientId. Any other order type leaves the preference empty.
            if (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.RETURN.ordinal()) {
                if (CRMStringUtil.isNonEmptyStr(clientIDSource)) {
                    // This local clientType shadows the field of the same name; the field keeps
                    // the value read from the intent.
                    String clientType = generalDao.getDegree(clientIDSource);
                    if (CRMStringUtil.isNonEmptyStr(clientType)) {
                        SharedPrefManager.SetPreferences(context, "CurrencyUpdation", clientType);
                    }
                }
            } else if (orderType == OrderTypeEnum.PURCHASE.ordinal() || orderType == OrderTypeEnum.PURCHASE_TESTER.ordinal()) {
                if (CRMStringUtil.isNonEmptyStr(clientId)) {
                    String clientType = generalDao.getDegree(clientId);
                    if (CRMStringUtil.isNonEmptyStr(clientType)) {
                        SharedPrefManager.SetPreferences(context, "CurrencyUpdation", clientType);
                    }
                }
            }
        }

        previousOrderImage = findViewById(R.id.show_previous_order);
        refresh = findViewById(R.id.refresh);
        if (CRMStringUtil.isNonEmptyStr(forGift)) {
            previousOrderImage.setVisibility(View.GONE);
            refresh.setVisibility(View.GONE);
        }
        // This runs after the gift check, so refresh is hidden in every case, not only for gifts.
        refresh.setVisibility(View.GONE);
        totalPaymentLayout = findViewById(R.id.total_payment_layout);
        creditLimitText = (TextView) findViewById(R.id.credit_limit);
        outstandingLimit = (TextView) findViewById(R.id.outstanding_limit);
        scanQrCode = (TextView) findViewById(R.id.scan_qr_code);
        addToCart = (TextView) findViewById(R.id.add_to_cart_order);
        addToCart.setVisibility(View.VISIBLE);
        viewCart = (TextView) findViewById(R.id.view_cart_order);
        viewCart.setVisibility(View.VISIBLE);
        viewCart.setOnClickListener(this);
        upcomingScheme = (TextView) findViewById(R.id.upcoming_scheme);
        upcomingSchemeImg = (GifImageView) findViewById(R.id.upcoming_scheme_img);
        suggestedOrder = (TextView) findViewById(R.id.suggested_order);
        suggestedOrder.setOnClickListener(this);
        noSurvey = findViewById(R.id.no_survey);
        // Only company id 294 shows noSurvey, and only for purchase or sale orders. Its text
        // becomes "Clear All" for purchases that are not make-sale actions.
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            if (orderType == OrderTypeEnum.PURCHASE.ordinal()) {
                noSurvey.setVisibility(View.VISIBLE);
                if (!isPerformActionMakeSaleAgainstOrder) {
                    noSurvey.setText("Clear All");
                }
            } else if (orderType == OrderTypeEnum.SALE.ordinal()) {
                noSurvey.setVisibility(View.VISIBLE);
                // Editing a sale with decreased quantity hides the control, even though its text
                // is set.
                if (isEditOrder && isDecreaseQuantity) {
                    noSurvey.setText("Clear All");
                    noSurvey.setVisibility(View.GONE);
                }
            }
        }
        totalPayment = (TextView) findViewById(R.id.total_payment);
        noOfSkus = (TextView) findViewById(R.id.no_s_sku);
        noOfSkus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_information_16, 0);
        searchViewText = (EditText) findViewById(R.id.filterText);
        searchProductVariantEntitys = (TextView) findViewById(R.id.search_mic);
        searchProductVariantEntitys.setText("Search");
        search_cancel = (ImageView) findViewById(R.id.search_cancel);

        icCamera = findViewById(R.id.ic_camera);
        icGallery = tool_bar.findViewById(R.id.ic_gallery);
        icReturnLayout = findViewById(R.id.return_comment_layout);

        icReturnImageClick = findViewById(R.id.return_image_click);

        editReturnCommentBox = (EditText) findViewById(R.id.return_comment_edit_text);
        returnReasonSpinner = (Spinner) findViewById(R.id.return_reason_spinner);


        searchCompanySpinner = (Spinner) findViewById(R.id.search_company);
        searchCompanySpinner.setVisibility(View.GONE);
        searchCompanyLayout = findViewById(R.id.search_company_layout);
        searchCompanyLayout.setVisibility(View.GONE);
        sortProduct = (TextView) findViewById(R.id.sort_product);
        sortProduct.setVisibility(View.GONE);
        searchCompanySpinnerImage = (TextView) findViewById(R.id.search_company_item);
        searchCompanySpinnerImage.setVisibility(View.GONE);
        searchCompanyText = findViewById(R.id.search_company_text);
        searchCompanyText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_enterprise, 0, 0, 0);
        searchCompanyAdaptor = ViewModelController.setUpAutoCompleteText(context, searchCompanySpinner);
        searchCompanySpinner.setSelected(false);

        title = findViewById(R.id.title);
        paginationGlobalSearch = (TextView) findViewById(R.id.product_global_search);
        categorySearchViewText = (EditText) findViewById(R.id.category_filterText);
        categorySearchCancel = (ImageView) findViewById(R.id.category_search_cancel);
        categorySearchMic = (TextView) findViewById(R.id.category_search_mic);
        konfettiView = findViewById(R.id.viewKonfetti);
        noSaleForTodayCheckBox = (CheckBox) findViewById(R.id.no_sale_for_today);
        getFreeQuantity = (TextView) findViewById(R.id.get_free_quantity);
        applySchemeDiscountLayout = (View) findViewById(R.id.apply_discount_layout);
        applySchemeDiscount = (EditText) findViewById(R.id.apply_perentage_discount);
        retryDialog = findViewById(R.id.retry_dialog);
        retry = findViewById(R.id.retry_inventory);
        schemeTargetViewItem = findViewById(R.id.scheme_target_view_item);
        schemeDetailsName = (TextView) findViewById(R.id.scheme_details_name);
        schemeDetailsNameIcon = (ImageView) findViewById(R.id.scheme_details_name_icon);
        schemeDetailsNameRecuring = (TextView) findViewById(R.id.scheme_details_name_recurring);
        schemeDetailsNameIconRecurring = findViewById(R.id.scheme_details_name_icon_recurring);
        checkBoxSelectAll = findViewById(R.id.select_all_check_box);
        checkBoxSelectAll.setVisibility(View.GONE);
        productCountPatternRecyclerView = (RecyclerView) findViewById(R.id.product_count_pattern);
        schemeBudgetProgress = findViewById(R.id.scheme_budget_progress);
        productCountPatternRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        productCountPatternRecyclerViewSelectionAdapter = new SelectionAdapter(context, countPatternColumnProductCount, category -> {
            // Integer.parseInt throws NumberFormatException on an empty or non-numeric value.
            // Example: a value of 2 gives a column count of 2000.
            int value = Integer.parseInt(category.getValue());
            int columnCount = 1000 * value;
            loadProductVariantEntitysWithInventory(false, columnCount, 1083);
        }, themeColor);
        productCountPatternRecyclerView.setAdapter(productCountPatternRecyclerViewSelectionAdapter);

        // This clears the static shared map, not the instance orderLinkedHashMap declared on this
        // class; the two are separate.
        EltaTiaConstants.orderLinkedHashMap.clear();
        noOfSkus.setOnClickListener(view -> {
            calculateUnitTypeValues();
        });
        noSurvey.setOnClickListener(view -> {
            // Only an edit of a purchase that is not a make-sale action clears the instance order
            // map and redraws the list. Every other case routes through the no-sale checkbox
            // instead.
            if (isEditOrder && !isPerformActionMakeSaleAgainstOrder && orderType == OrderTypeEnum.PURCHASE.ordinal()) {
                orderLinkedHashMap.clear();
                productAdapter.notifyDataSetChanged();
            } else {
                noSaleForTodayCheckBox.setChecked(false);
                // Unchecking first guarantees a real state change, so the checkbox's change
                // listener fires even when the box was already checked; a plain setChecked(true)
                // on a checked box would do nothing.
                noSaleForTodayCheckBox.setChecked(true);
            }
        });
        bottomLayoutProductList = findViewById(R.id.bottom_layout_product_list);
        // A stock inventory title switches the screen to a view without the bottom order bar.
        if (CRMStringUtil.isNonEmptyStr(stockInventoryTitle)) {
            bottomLayoutProductList.setVisibility(View.GONE);
        }
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            totalPayment.setVisibility(View.GONE);
        }
        AdminSetting defaultUnitTypeByPurchaseQuantity = generalDao.getAdminSettingFlag("defaultUnitTypeByPurchaseQuantity");
        // For a company source, P1Order keeps the whole PurchaseQuantity list, and P2Order takes
        // its first entry only when the flag allows this source.
        if (CRMStringUtil.isNonEmptyStr(clientTypeSource) && clientTypeSource.equalsIgnoreCase("company")) {
            P1Order.addAll(generalDao.getGeneralDataNameByGroupNameP1Order("PurchaseQuantity"));
            if (defaultUnitTypeByPurchaseQuantity != null && CRMAppUtil.isFlagAllow(defaultUnitTypeByPurchaseQuantity, clientTypeSource)) {
                if (P1Order != null && P1Order.size() > 0)
                    this.P2Order = P1Order.get(0);
            }
        } else {
            if (defaultUnitTypeByPurchaseQuantity != null && CRMAppUtil.isFlagAllow(defaultUnitTypeByPurchaseQuantity, clientTypeSource)) {
                // Here the list is loaded only to take its first entry as P2Order, then cleared,
                // so P1Order stays empty for non-company sources. With an empty list P2Order stays
                // "".
                P1Order.addAll(generalDao.getGeneralDataNameByGroupNameP1Order("PurchaseQuantity"));
                if (P1Order != null && P1Order.size() > 0)
                    this.P2Order = P1Order.get(0);
                P1Order.clear();
            }
        }

        AdminSetting vanSalePackageInformation = generalDao.getAdminSettingFlag("DMSVanSalePackageInfo");
        // The comparison uses the ordinal, so only order types with an ordinal above 5 load the
        // package info.
        if (vanSalePackageInformation != null && orderType > 5) {
            vanSalePackageInfo.addAll(generalDao.getGeneralDataNameIgnore("VanSalePackageInfo"));
        }

        if (orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
            if (vanUnload != null) {
                // Select-all appears only for van unload when that setting's display order is
                // exactly "1".
                if (CRMStringUtil.isNonEmptyStr(vanUnload.getDisplayOrder()) && vanUnload.getDisplayOrder().equalsIgnoreCase("1")) {
                    checkBoxSelectAll.setVisibility(View.VISIBLE);
                }
            }
        }

        checkBoxSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Block repeated toggling for a second while the selection is applied
            checkBoxSelectAll.setEnabled(false);
            // Handler() binds to the calling thread's looper. Only the re-enable is delayed; the
            // selection below is applied at once.
            new Handler().postDelayed(() -> {
                checkBoxSelectAll.setEnabled(true);
            }, 1000);
            // Selection is written into the instance orderLinkedHashMap, the same map the
            // clear-all path empties.
            CRMOfflineDataUtil.performIngProductSelectAll(context, this, productAdaptorArrayList, defaultGodownSelectedInHandType, orderLinkedHashMap, isChecked);
        });
    }


}
