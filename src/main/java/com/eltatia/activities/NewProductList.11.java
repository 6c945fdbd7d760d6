package com.eltatia.activities;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Collections2;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderDetailModel;
import com.eltatia.R;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.adapters.ProductVariantAdapter;
import com.eltatia.adapters.SelectionAdapter;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.CategorySelectionEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMDynamicProductSelection;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.CRMUtilSpeechToText;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Product picking screen for one order type; setUpClick wires its search, scroll, camera, no-sale
 * and cart controls, and it needs every view field, context and generalDao set before it runs.
 */
public class NewProductList extends MassistActivity implements View.OnClickListener, OnItemSelection, OnDialogClick, OrderListener, CategoryAdapter.CategoryBrandListener {

    protected final ArrayList<Category> categoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> availableCategoryArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> allProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> productAdaptorArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> saleAgainstOrderArrayList = new ArrayList<>();
    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
    protected ProductVariantAdapter productAdapter;
    protected CategoryAdapter categoryAdapter;
    protected RecyclerView productListRecyclerView;
    protected RecyclerView categoryRecyclerView;
    protected TextView addToCart;
    protected Context context;
    protected EditText searchViewText;
    protected EditText categorySearchViewText;
    protected TextView categorySearchMic;
    protected ImageView categorySearchCancel;
    protected ImageView search_cancel;
    protected String divisionTargetType = "";
    protected TextView searchCompanyText;
    protected Spinner searchCompanySpinner;
    StringBuilder productOrderCategoryString = new StringBuilder();
    protected GeneralDao generalDao;
    protected TextView sortProduct;
    protected TextView previousOrderImage;
    protected View icGallery, icCamera;
    protected String orderIdByImage;
    boolean isFromActivityFlow;
    protected String forGift;
    protected String stockInventoryTitle;
    protected TextView scanQrCode;
    protected boolean isFocusItemShow;
    protected String themeColor;
    protected CheckBox noSaleForTodayCheckBox;
    protected String remarks;
    protected TextView searchProductVariantEntitys;
    //pagination
    protected AdminSetting paginationProductLoading;
    protected String defaultGodownSelectedInHandType = "";
    protected EditText applySchemeDiscount;
    protected View applySchemeDiscountLayout;
    protected int countScheme;
    protected String clientIDSource;
    boolean isFromHomePageAndWorkingOnOfForm;
    protected AdminSetting workingHoursOffSchemeFreeQuantity;
    protected OrderDetailModel orderDetailModel;
    protected TextView getFreeQuantity;
    protected String selectedCategory = "all";
    protected String saleOrderPunchOnlineDescription;
    protected String clientId = "";
    protected String clientType = "";
    protected String clientTypeSource = "";
    protected LinkedHashMap<String, CategorySelectionEntity> orderCategoryLinkedHashMap = new LinkedHashMap<>();
    protected ArrayList<Category> targetSelection = new ArrayList<>();
    protected Set<String> targetSelectionClick = new HashSet<>();
    int orderType;
    protected RecyclerView productOrderCategoryType;
    boolean isOrderByImage;
    protected SelectionAdapter selectionAdapter;
    protected RecyclerView selectionType;
    boolean isEditOrder;
    boolean isForCategoryAvailability;
    boolean isCategoryBrandAvailable;
    boolean fromHomePage;
    boolean isCheckInventory;
    boolean isDecreaseQuantity;
    boolean isPurchaseTester;
    boolean isSaleOrderPunchOnline;
    boolean isMBQEnable;
    boolean isPerformActionMakeSaleAgainstOrder;
    boolean isCompanyWiseSearch;
    boolean isVanSales;

    List<GeneralDataEntity> tempNoDeliveryList = new ArrayList<>();
    List<GeneralDataEntity> tempNoSurveyList = new ArrayList<>();

    /**
     * Call once after the views are bound; each call adds another pair of TextWatchers, so a
     * second call would run every search twice per keystroke.
     */
    protected void setUpClick() {

        searchViewText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke with no delay, including the empty string when the field
                // is cleared.
                performSearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        categorySearchViewText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                performCategorySearch(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only the visibility changes for companies 109 and 314; the click listener below is still
        // attached.
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("109") ||
                SessionUtil.getCompanyId(context).equalsIgnoreCase("314")) {
            scanQrCode.setVisibility(View.GONE);
        }

        scanQrCode.setOnClickListener(this);
        View repeat_order = findViewById(R.id.repeat_order);
        repeat_order.setOnClickListener(this);
        View pendingOrder = findViewById(R.id.pending_order);
        pendingOrder.setOnClickListener(this);
        View averageOrder = findViewById(R.id.average_order);
        averageOrder.setOnClickListener(this);

        // Hidden by default and shown only for PURCHASE orders with the
        // RepeatPendingAvgLayoutOnProductList setting present. An empty navigate URL leaves all
        // three buttons visible.
        findViewById(R.id.repeat_pending_avg_layout).setVisibility(View.GONE);
        AdminSetting adminSettingFlag = generalDao.getAdminSettingFlag("RepeatPendingAvgLayoutOnProductList");
        if (orderType == OrderTypeEnum.PURCHASE.ordinal() && adminSettingFlag != null) {
            findViewById(R.id.repeat_pending_avg_layout).setVisibility(View.VISIBLE);

            if (CRMStringUtil.isNonEmptyStr(adminSettingFlag.getNavigateURL())) {
                repeat_order.setVisibility(View.GONE);
                pendingOrder.setVisibility(View.GONE);
                averageOrder.setVisibility(View.GONE);

                // Case-sensitive substring matches, so a URL of "repeat,average" shows the repeat
                // and average buttons and hides pending.
                if (adminSettingFlag.getNavigateURL().contains("average")) {
                    averageOrder.setVisibility(View.VISIBLE);
                }
                if (adminSettingFlag.getNavigateURL().contains("pending")) {
                    pendingOrder.setVisibility(View.VISIBLE);
                }
                if (adminSettingFlag.getNavigateURL().contains("repeat")) {
                    repeat_order.setVisibility(View.VISIBLE);
                }
            }
        }

        previousOrderImage.setOnClickListener(view -> openPreviousActivity());

        View upArrow = findViewById(R.id.action_up);
        upArrow.setOnClickListener(view -> {
            try {
                // Prefers the product list when it is visible and non-empty, then the category
                // list. A failed scroll is only logged so a click never closes the screen.
                if (productAdapter != null && productListRecyclerView != null && productListRecyclerView.getVisibility() == View.VISIBLE && productAdaptorArrayList.size() > 0) {
                    productListRecyclerView.scrollToPosition(0);
                } else if (categoryAdapter != null && categoryRecyclerView != null && categoryRecyclerView.getVisibility() == View.VISIBLE && categoryArrayList.size() > 0) {
                    categoryRecyclerView.scrollToPosition(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        View downArrow = findViewById(R.id.down_up);
        downArrow.setOnClickListener(view -> {
            try {
                if (productAdapter != null && productListRecyclerView != null && productListRecyclerView.getVisibility() == View.VISIBLE && productAdaptorArrayList.size() > 0) {
                    // The last position comes from the adapter's own count, not from the list size
                    // checked in the condition.
                    productListRecyclerView.scrollToPosition(productAdapter.getItemCount() - 1);
                } else if (categoryAdapter != null && categoryRecyclerView != null && categoryRecyclerView.getVisibility() == View.VISIBLE && categoryArrayList.size() > 0) {
                    categoryRecyclerView.scrollToPosition(categoryAdapter.getItemCount() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        icGallery.setOnClickListener(view -> {
            Intent intent = new Intent(context, ViewOrderImagesActivity.class);
            intent.putExtra("clientId", clientId);
            startActivity(intent);
        });

        search_cancel.setOnClickListener(view -> {
            // Clearing the field fires onTextChanged with "", which reruns performSearch over the
            // current list.
            if (CRMStringUtil.isNonEmptyStr(searchViewText)) {
                searchCompanyText.setText("");
                searchCompanyText.setVisibility(View.GONE);
                searchViewText.setText("");
            }
        });

        categorySearchCancel.setOnClickListener(view -> {
            if (CRMStringUtil.isNonEmptyStr(categorySearchViewText)) {
                categorySearchViewText.setText("");
            }
        });

        // Request codes 10 and 13 differ so the product and category speech results can be told
        // apart.
        searchProductVariantEntitys.setOnClickListener(view -> CRMUtilSpeechToText.speechToText(NewProductList.this, 10));

        categorySearchMic.setOnClickListener(view -> CRMUtilSpeechToText.speechToText(NewProductList.this, 13));

        String titleName = SharedPrefManager.getPreferences(context, "order_pageTitle");
        // Camera and gallery stay visible only for a PURCHASE not opened from home, with no image
        // order id, outside the activity flow, with a page title other than Collection and no
        // gift.
        if (fromHomePage || orderType != OrderTypeEnum.valueOf("PURCHASE").ordinal() || CRMStringUtil.isNonEmptyStr(orderIdByImage) || isFromActivityFlow || (CRMStringUtil.isNonEmptyStr(titleName) && titleName.equalsIgnoreCase("Collection")) || CRMStringUtil.isNonEmptyStr(forGift)) {
            icCamera.setVisibility(View.GONE);
            icGallery.setVisibility(View.GONE);
        }

        AdminSetting adminSettingFlag1 = generalDao.getAdminSettingFlag("returnAllStock");
        // Hidden by default. The same checkbox is relabeled for RETURN with returnAllStock and no
        // paginated loading, and reused below as no-sale-for-today for sale forms opened from
        // home; the two cases never overlap because they need different order types.
        noSaleForTodayCheckBox.setVisibility(View.GONE);
        if (orderType == OrderTypeEnum.RETURN.ordinal() && adminSettingFlag1 != null && paginationProductLoading == null) {
            noSaleForTodayCheckBox.setVisibility(View.VISIBLE);
            noSaleForTodayCheckBox.setText("Return All Stock.");
        }

        // Scheme views start hidden; countScheme and the free quantity setting are loaded only in
        // the sale-from-home branch below.
        applySchemeDiscount.setVisibility(View.GONE);
        applySchemeDiscountLayout.setVisibility(View.GONE);
        getFreeQuantity.setVisibility(View.GONE);

        if ((orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) && isFromHomePageAndWorkingOnOfForm) {
            noSaleForTodayCheckBox.setVisibility(View.VISIBLE);

            String contactType = CRMBuildQueries.getMyContactTypeOther(generalDao, clientIDSource);
            countScheme = generalDao.countScheme(clientIDSource, clientTypeSource, contactType);
            workingHoursOffSchemeFreeQuantity = generalDao.getAdminSettingFlag("SchemeFreeQuantity_workingHrsOff");
        }

        // Only checking the box acts; unchecking does nothing. VAN_UNLOAD submits with code 2212
        // at once, company 294 first asks for a reason from the survey or delivery list, and
        // everyone else gets a confirmation dialog.
        noSaleForTodayCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {

                if (orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
                    onSubmitClick(null, 2212);
                } else {
                    if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                        CRMDynamicView.showDynamicPopup(isVanSales ? tempNoSurveyList : tempNoDeliveryList, context, null, new OnDialogClick() {
                            @Override
                            public void onSubmitClick(Object dataObject, int responseCode) {
                                // A null result leaves the box checked with nothing submitted;
                                // otherwise the chosen text becomes remarks before the submit
                                // reads it.
                                if (dataObject != null) {
                                    remarks = dataObject.toString();
                                    // Qualified with NewProductList.this because the anonymous
                                    // OnDialogClick has its own onSubmitClick; an unqualified call
                                    // would invoke the dialog's method again instead of the
                                    // screen's submit.
                                    NewProductList.this.onSubmitClick(null, 2212);
                                }
                            }

                            @Override
                            public void onDismiss(int responseCode) {

                            }
                        }, "No Survey", "", null, true, "", true);
                    } else {
                        DialogUtil.showDialogDynamic(context, new OnDialogClick() {
                            @Override
                            public void onSubmitClick(Object dataObject, int responseCode) {
                                // In RETURN mode the same box means return all stock, so
                                // confirming loads that stock instead of submitting a no-sale.
                                if (orderType == OrderTypeEnum.RETURN.ordinal()) {
                                    CRMOfflineDataUtil.getReturnAllStockData(context, NewProductList.this, true, allProductVariantEntityArrayList, defaultGodownSelectedInHandType);
                                } else {
                                    // Same qualification as above, so the screen's submit runs
                                    // rather than this dialog callback.
                                    NewProductList.this.onSubmitClick(null, 2212);
                                }
                            }

                            @Override
                            public void onDismiss(int responseCode) {
                                // Cancelling the confirmation unchecks the box, so it never shows
                                // checked without a submit having run.
                                noSaleForTodayCheckBox.setChecked(false);
                            }
                        }, orderType == OrderTypeEnum.RETURN.ordinal() ? CRMStringUtil.getString(context, R.string.return_all_stock) : isVanSales ? CRMStringUtil.getString(context, R.string.survey_message_no_sale_for_today) : CRMStringUtil.getString(context, R.string.sale_message_no_sale_for_today), orderType == OrderTypeEnum.RETURN.ordinal() ? R.drawable.ic_cart_blue : R.drawable.ic_bargain, 2212, themeColor);
                    }
                }
            }
        });

        // A fresh model is built on each call and carries divisionTargetType into the free
        // quantity selection.
        orderDetailModel = new OrderDetailModel();
        orderDetailModel.setProDivisionInfo5(divisionTargetType);
        getFreeQuantity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_add_circle, 0, 0, 0);
        getFreeQuantity.setOnClickListener(view -> {
            getFreeQuantity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_add_circle, 0, 0, 0);
            CRMDynamicProductSelection.fetchShowProductSelection(NewProductList.this, clientIDSource, clientTypeSource, clientId, clientType, orderType, "Select Free Quantity", "", 0d, null, onDialogClick, orderDetailModel, null, defaultGodownSelectedInHandType, divisionTargetType);

        });
        // An image order opens its dialog as soon as the controls are wired.
        if (isOrderByImage) {
            openClickImageOrderDialog();
        }

        icCamera.setOnClickListener(v -> openClickImageOrderDialog());

        addToCart.setOnClickListener(v -> {
            // Online-only sale orders are refused before any validation when there is no
            // connection.
            if (isSaleOrderPunchOnline && !DialogUtil.checkInternetConnection(context)) {
                CRMAppUtil.showToast(context, saleOrderPunchOnlineDescription);
                return;
            }
            boolean availabletype = true;
            // Brand availability gate: every available category must have an entry keyed by its
            // category name in orderCategoryLinkedHashMap, and a category with focus products must
            // also have a key for each focus product's toString value.
            if (isCategoryBrandAvailable && !isEditOrder) {
                availabletype = true;
                for (Category category : availableCategoryArrayList) {
                    category.setBrandAvailableNotSelected(false);
                    if (!orderCategoryLinkedHashMap.containsKey(category.getCategoryName())) {
                        category.setBrandAvailableNotSelected(true);
                        availabletype = false;
                    }
                    // When focus products exist, the highlight is cleared and then set again only
                    // by the focus product check, so the row marker follows the focus products.
                    if (category.getFocusProductList().size() > 0) {
                        category.setBrandAvailableNotSelected(false);
                        for (Object focusproduct : category.getFocusProductList()) {
                            String value = focusproduct.toString();
                            if (!orderCategoryLinkedHashMap.containsKey(value)) {
                                category.setBrandAvailableNotSelected(true);
                                availabletype = false;
                            }
                        }
                    }
                }
                if (!availabletype) {
                    CRMAppUtil.showToast(context, "Request to please fill the Brand Availability of all the availablity brands.");
                    categoryAdapter.notifyDataSetChanged();
                    return;
                } else {
                    // The category type picker, when shown, is mandatory; an empty
                    // productOrderCategoryString blocks the submit.
                    if (productOrderCategoryType.getVisibility() == View.VISIBLE &&
                            productOrderCategoryString.length() == 0) {
                        CRMAppUtil.showToast(context, R.string.select_product_category);
                        return;
                    }

                    // The first target not yet visited is expanded, scrolled to and selected, and
                    // the submit stops. Values are compared in lower case against
                    // targetSelectionClick, so every target must be opened once before reaching
                    // the cart.
                    Category categoryObj = null;
                    for (Category category : targetSelection) {
                        category.setExpended(false);
                        if (!targetSelectionClick.contains(category.getValue().toLowerCase())
                                && categoryObj == null) {
                            categoryObj = category;
                            category.setExpended(true);
                        }
                    }
                    if (categoryObj != null) {
                        int index = targetSelection.indexOf(categoryObj);
                        if (index >= 0) {
                            selectionType.scrollToPosition(index);
                        }
                        selectionAdapter.notifyDataSetChanged();
                        onItemSelection(categoryObj);
                        return;
                    } else {
                        // Once every target has been visited, expansion goes back to the targets
                        // whose value appears as a substring of selectedCategory, which is "all"
                        // by default.
                        for (Category category : targetSelection) {
                            category.setExpended(false);
                            if (selectedCategory.contains(category.getValue().toLowerCase())) {
                                category.setExpended(true);
                            }
                        }
                        selectionAdapter.notifyDataSetChanged();
                    }
                }
            }
            // In category availability mode nothing goes to the cart. The selection is saved, and
            // result 1112 plus finish happen only when the insert succeeds; on failure the screen
            // stays open.
            if (isForCategoryAvailability) {

                if (orderCategoryLinkedHashMap.size() > 0) {
                    performSubmit(clientId);
                    CRMOfflineDataUtil.insertCategorySelectionStatus(context, new CRMResponseListener() {
                        @Override
                        public void onResponse(Object responseObject, int responseCode) {
                            Intent intent = new Intent();
                            setResult(1112, intent);
                            finish();
                        }

                        @Override
                        public void onFail(String fail, int responseCode) {
                        }
                    }, new ArrayList<>(orderCategoryLinkedHashMap.values()), false);
                } else {
                    CRMAppUtil.showToast(context, "Please Select Category Availability.");
                }
            } else {
                // For company 294, a sale against an order or an edit without decreasing quantity
                // first needs the adapter's pending TSQ check (-1 means none), then a reason for
                // each changed line that has no order entry.
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294") && (isPerformActionMakeSaleAgainstOrder ||
                        (isEditOrder && !isDecreaseQuantity))) {
                    boolean checkFlag = false;
                    if (productAdapter.tempProductVariantInventoryEntity != -1) {
                        productAdapter.showWhenQuantityLessThenTSQ();
                        return;
                    } else {
                        for (ProductVariantInventoryEntity productVariantEntity : saleAgainstOrderArrayList) {
                            Order order = orderLinkedHashMap.get(productVariantEntity.getVariantId());
                            if (order == null) {
                                // A line missing from orderLinkedHashMap, which is keyed by
                                // variant id, with a nonzero edited quantity needs a reason stored
                                // in productCode. The placeholder text counts as missing and is
                                // written back so the row shows it.
                                if (productVariantEntity.getEditOrderQuantity() != 0) {
                                    if (CRMStringUtil.isEmptyStr(productVariantEntity.getProductCode()) ||
                                            productVariantEntity.getProductCode().equalsIgnoreCase("Please Select Reason")) {
                                        checkFlag = true;
                                        productVariantEntity.setProductCode("Please Select Reason");
                                    }
                                    productAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        if (checkFlag) {
                            CRMAppUtil.showToast(context, "Please Select Reason.");
                            return;
                        }
                    }
                }
                // Reached only when every check above has passed.
                goToCart();
            }
        });
        // The manufacturer spinner is wired only for company-wise search.
        if (isCompanyWiseSearch) {
            searchCompanySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    searchCompanyText.setText(parent.getAdapter().getItem(position).toString());
                    String manufactureSearch = CRMStringUtil.getTextFromView(searchCompanyText);
                    // "All" restores the full list and hides the label.
                    if (manufactureSearch.equalsIgnoreCase("All")) {
                        productAdaptorArrayList.clear();
                        productAdaptorArrayList.addAll(allProductVariantEntityArrayList);
                        productAdapter.notifyDataSetChanged(allProductVariantEntityArrayList);
                        searchCompanyText.setText("");
                        searchCompanyText.setVisibility(View.GONE);
                    } else {
                        productAdaptorArrayList.clear();
                        // Collections2.filter returns a live view, so addAll copies the matches at
                        // this moment. Null entries and blank manufacturers are dropped, and names
                        // are trimmed and compared ignoring case.
                        productAdaptorArrayList.addAll(Collections2.filter(allProductVariantEntityArrayList,
                                input -> input != null && CRMStringUtil.isNonEmptyStr(input.getManufacturer()) &&
                                        input.getManufacturer().trim().equalsIgnoreCase(manufactureSearch)
                        ));
                        searchCompanyText.setVisibility(View.VISIBLE);
                    }
                    productAdapter.notifyDataSetChanged(productAdaptorArrayList);
                    // Text search is applied again on top of the manufacturer filter so both stay
                    // in effect.
                    if (CRMStringUtil.isNonEmptyStr(searchViewText))
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        sortProduct.setOnClickListener(v -> {
            // The fifth argument is true only with no gift and no stock title, not a SALE from the
            // activity flow, and not an invoice return, return, purchase tester or makeup artist
            // sale.
            CRMDynamicView.showSortPopup(context, NewProductList.this, isCheckInventory, isFocusItemShow, (CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle)) && ((orderType != OrderTypeEnum.SALE.ordinal() || !isFromActivityFlow) && (orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() ? true : false)), isMBQEnable, true);
        });
    }

}
