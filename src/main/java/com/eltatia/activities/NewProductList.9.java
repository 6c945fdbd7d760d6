package com.eltatia.activities;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.adapters.ProductVariantAdapter;
import com.eltatia.adapters.SelectionAdapter;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Product picker screen for building an order, sale or return. Products added so far sit in
 * orderLinkedHashMap, and the tab rows come from configured header data or from built-in defaults.
 */
public class NewProductList extends MassistActivity
        implements View.OnClickListener, OnItemSelection, OnDialogClick, OrderListener, CategoryAdapter.CategoryBrandListener {

    int orderType;

    protected TextView sortProduct;
    /**
     * Keyed map that keeps products in the order they were added. Any entry here makes back press
     * ask for confirmation instead of leaving.
     */
    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
    protected final ArrayList<Category> categoryArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> productAdaptorArrayList = new ArrayList<>();
    protected CategoryAdapter categoryAdapter;
    protected ProductVariantAdapter productAdapter;
    protected SelectionAdapter selectionAdapter, selectionAdapterSubType;
    protected View searchViewLayout, categorySearchViewLayout, icReturnLayout;
    protected EditText searchViewText, categorySearchViewText;
    protected RecyclerView productListRecyclerView, selectionType, categoryRecyclerView, productOrderCategoryType, selectionTypeSubType;
    protected String clientId = "", clientType = "", clientIDSource, clientTypeSource = "";
    protected String divisionTargetType = "";
    protected String defaultGodownSelectedInHandType = "";
    protected String stockInventoryTitle, themeColor;
    protected AdminSetting manualSalePriceAdminSetting;
    /**
     * Holds the lower-cased value of the chosen tab. The value "product" sends performScanner to
     * the database lookup path.
     */
    protected String selectedCategory = "all", selectedSubCategory = "";
    ArrayList<Category> targetSelectionSubType = new ArrayList<>();
    protected ArrayList<Category> targetSelection = new ArrayList<>();
    protected Set<String> targetSelectionClick = new HashSet<>();
    protected String selectedCategoryAddedBy;
    protected Context context;
    protected boolean isFocusItemShow, isProductComboShow;
    boolean isEditOrder, isVanSales, isDecreaseQuantity, isMineInventoryEnable;
    protected ProductVariantInventoryEntity preScanProductVariantInventoryEntity;
    protected GeneralDao generalDao;
    protected ArrayList<GeneralDataEntity> generalDataEntityArrayList = new ArrayList<>();
    protected AdminSetting paginationProductLoading;
    boolean isVanReturn, isPurchaseTester, isPerformActionMakeSaleAgainstOrder, isMBQEnable, isInventoryContinue, isCheckInventory,
            isDescriptionEnable, isForCategoryAvailability;
    /**
     * Shared by both the product and category adapters, so any data change in either list
     * refreshes the displayed count.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            showCurrentNumber();

        }
    };

    /**
     * Hides both keyboards first. The dialog label depends on orderType: 1 and 5 are sale, 2 is
     * return, 3 is sale return, and any other value keeps "Order".
     */
    public void onBackPressed() {
        CRMAppUtil.hideSoftKeyboard(context, searchViewText);
        CRMAppUtil.hideSoftKeyboard(context, categorySearchViewText);
        String message = "Order";
        switch (orderType) {
            case 1:
                message = isVanSales ? CRMStringUtil.defaultSaleName(context) : "Sale";
                break;
            case 2:
                message = "Return";
                break;
            case 3:
                message = isVanReturn ? "Return " : "Sale Return";
                break;
            case 5:
                message = isVanSales ? CRMStringUtil.defaultSaleName(context) : "Sale";
                break;
        }
        // Leaving is deferred to the dialog while the order still has products.
        if (orderLinkedHashMap.size() > 0)
            DialogUtil.showDialogDynamicAddClient(this, message + " " + CRMStringUtil.getString(NewProductList.this, R.string.sale_order_is_not_placed), 3003);
        else
            super.onBackPressed();
    }



    /**
     * icReturnLayout, categoryRecyclerView and sortProduct are not looked up here or in
     * setUpRecyclerView, so they must be assigned before this runs.
     */
    protected void initRecyclerView() {
        productListRecyclerView = (RecyclerView) findViewById(R.id.product_list);
        selectionType = (RecyclerView) findViewById(R.id.selection_type);
        searchViewLayout = (View) findViewById(R.id.relative_search);
        categorySearchViewLayout = (View) findViewById(R.id.category_search_layout);
        productOrderCategoryType = (RecyclerView) findViewById(R.id.product_order_category);
        selectionTypeSubType = (RecyclerView) findViewById(R.id.selection_type_sub_type);

        LinearLayoutManager categoryLinearHorizontalLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        productOrderCategoryType.setLayoutManager(categoryLinearHorizontalLayout);


        // orderType is an int compared against enum ordinals. Reordering OrderTypeEnum constants
        // changes which screen is treated as a return, and renaming RETURN makes valueOf throw.
        if (orderType == OrderTypeEnum.valueOf("RETURN").ordinal())
            icReturnLayout.setVisibility(View.VISIBLE);
        setUpRecyclerView();
    }



    /**
     * Handles a scanned code. On the "product" tab it looks the code up in the database. Otherwise
     * it searches the loaded list by either variant extension. A match is moved to the top of the
     * list.
     */
    public void performScanner(String qrResult) {
        if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("product")) {
            if (CRMStringUtil.isNonEmptyStr(divisionTargetType)) {
                // This rewrites the field itself: it stays lower-cased, and "all" is stored as
                // empty for later scans too.
                divisionTargetType = divisionTargetType.toLowerCase();
                if (divisionTargetType.equalsIgnoreCase("All"))
                    divisionTargetType = "";
            }
            // Same grouping as the client id chosen in setUpRecyclerView: SALE, INVOICE_RETURN and
            // SALE_MAKEUP_ARTIST use "sale", and every other type uses "order".
            String tablName = (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()
            || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) ? "sale" : "order";
            preScanProductVariantInventoryEntity = generalDao.getAuditProductDataByVariantExtension1(divisionTargetType, tablName, qrResult);
            if (preScanProductVariantInventoryEntity != null) {
                int position = BinarySearchPerform.searchOrderByProductId(productAdaptorArrayList, preScanProductVariantInventoryEntity.getProductId());
                ProductVariantInventoryEntity productVariantInventoryEntity = productAdaptorArrayList.remove(position);
                productAdaptorArrayList.add(0, productVariantInventoryEntity);
                performScanOpenDialog(productVariantInventoryEntity);
            }
        } else if (productAdaptorArrayList.size() > 0) {
            // Starts at -1 and is incremented before the match test, so after the break it is the
            // matched index. It is never read when nothing matches, because of the early return.
            int position = -1;
            boolean isFound = false;
            for (ProductVariantInventoryEntity scanProductVariantEntity : productAdaptorArrayList) {
                position++;
                // The first row whose extension 1 or extension 2 equals the code, ignoring case,
                // wins.
                if (scanProductVariantEntity.getVariantExtension1().equalsIgnoreCase(qrResult) || scanProductVariantEntity.getVariantExtension2().equalsIgnoreCase(qrResult)) {
                    isFound = true;
                    // With paginated loading, inventory and price are fetched on demand before the product is added
                    if (!scanProductVariantEntity.isComboInventoryOnDemand() && paginationProductLoading != null) {
                        // The response arrives after the row has already been moved to index 0
                        // below, so the callback finds the row with indexOf instead of using the
                        // captured position.
                        CRMOfflineDataUtil.loadAuditInventoryCustomPrice(context, new CRMResponseListener() {
                            @Override
                            public void onResponse(Object response, int requestCode) {
                                ProductVariantInventoryEntity productVariantInventoryEntity = (ProductVariantInventoryEntity) response;
                                scanProductVariantEntity.setInhand(productVariantInventoryEntity.getInhand());
                                scanProductVariantEntity.setC1(productVariantInventoryEntity.getC1());
                                scanProductVariantEntity.setC2(productVariantInventoryEntity.getC2());
                                scanProductVariantEntity.setC3(productVariantInventoryEntity.getC3());
                                scanProductVariantEntity.setC4(productVariantInventoryEntity.getC4());
                                scanProductVariantEntity.setC5(productVariantInventoryEntity.getC5());
                                scanProductVariantEntity.setPrimaryUnitPrice(productVariantInventoryEntity.getPrimaryUnitPrice());
                                scanProductVariantEntity.setPrimaryMrpValue(productVariantInventoryEntity.getPrimaryMrpValue());
                                scanProductVariantEntity.setSourcePriceLevelId(productVariantInventoryEntity.getSourcePriceLevelId());
                                // Marks this row as fetched. Success and failure both set it, so a
                                // later scan of the same product takes the local path without
                                // fetching again.
                                scanProductVariantEntity.setComboInventoryOnDemand(true);
                                String cell1 = scanProductVariantEntity.getDefaultInHandValue(defaultGodownSelectedInHandType);
                                // An empty in-hand value counts as zero stock. Text that is not an
                                // integer, such as "2.5", makes parseInt throw.
                                int inhandstock = CRMStringUtil.isNonEmptyStr(cell1) ? Integer.parseInt(cell1) : 0;
                                // Stock blocks the add only when inventory checking is on and
                                // continuing without stock is off.
                                if (inhandstock <= 0 && isCheckInventory && !isInventoryContinue) {
                                    CRMAppUtil.showToast(context, "Product inventory not available");
                                } else {
                                    scanProductVariantEntity.setSelected(true);
                                    if (productAdapter != null && productAdapter.mOrderListener != null)
                                        productAdapter.mOrderListener.addProduct(productAdaptorArrayList, productAdaptorArrayList.indexOf(scanProductVariantEntity), 1, 0);
                                }
                                productAdapter.notifyItemChanged(productAdaptorArrayList.indexOf(scanProductVariantEntity));
                                showCurrentNumber();

                            }

                            @Override
                            public void onFail(String message, int requestCode) {
                                scanProductVariantEntity.setComboInventoryOnDemand(true);
                                productAdapter.notifyItemChanged(productAdaptorArrayList.indexOf(scanProductVariantEntity));
                                showCurrentNumber();
                            }
                        }, true, clientIDSource, clientId, scanProductVariantEntity.getVariantId(), 0);
                    } else {
                        String cell1 = scanProductVariantEntity.getDefaultInHandValue(defaultGodownSelectedInHandType);
                        int inhandstock = CRMStringUtil.isNonEmptyStr(cell1) ? Integer.parseInt(cell1) : 0;
                        if (inhandstock <= 0 && isCheckInventory && !isInventoryContinue) {
                            CRMAppUtil.showToast(context, "Product inventory not available");
                        } else {
                            scanProductVariantEntity.setSelected(true);
                            if (productAdapter != null && productAdapter.mOrderListener != null)
                                productAdapter.mOrderListener.addProduct(productAdaptorArrayList, position, 1, 0);
                        }
                    }
                    break;
                }
            }

            if (!isFound) {
                CRMAppUtil.showToast(context, R.string.no_data_available);
                return;
            }

            // Runs right away, even while an on-demand fetch is still pending.
            ProductVariantInventoryEntity productVariantInventoryEntity = productAdaptorArrayList.get(position);
            productAdaptorArrayList.remove(productVariantInventoryEntity);
            productAdaptorArrayList.add(0, productVariantInventoryEntity);
            productAdapter.notifyDataSetChanged();
            productListRecyclerView.scrollToPosition(0);
        }
    }


    /**
     * Flags and strings are passed to the adapters by value when they are built, so they must be
     * final before this call. Later changes to the booleans do not reach the adapters.
     */
    protected void setUpRecyclerView() {

        productListRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The return flag is set for RETURN and INVOICE_RETURN. Sale-type orders pass
        // clientIDSource as the client id, and all others pass clientId.
        productAdapter = new ProductVariantAdapter(this, productAdaptorArrayList, this, isDescriptionEnable,isCheckInventory,
                orderType == OrderTypeEnum.valueOf("RETURN").ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()
                , isInventoryContinue,
                CRMStringUtil.isNonEmptyStr(stockInventoryTitle), defaultGodownSelectedInHandType, isMBQEnable, clientTypeSource, clientIDSource
                , orderType, isMineInventoryEnable, manualSalePriceAdminSetting,
                (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()
                        || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()) ? clientIDSource : clientId, isPurchaseTester, clientType,
                SessionUtil.getCompanyId(context).equalsIgnoreCase("294") && (isPerformActionMakeSaleAgainstOrder || (isEditOrder && !isDecreaseQuantity)), isDecreaseQuantity, isPerformActionMakeSaleAgainstOrder);
        productListRecyclerView.setAdapter(productAdapter);

        productAdapter.registerAdapterDataObserver(adapterDataObserver);

        categoryAdapter = new CategoryAdapter(this, categoryArrayList, this, isDescriptionEnable,
                orderType == OrderTypeEnum.valueOf("RETURN").ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()
                , isCheckInventory, isInventoryContinue,
                CRMStringUtil.isNonEmptyStr(stockInventoryTitle), defaultGodownSelectedInHandType, isMBQEnable, clientTypeSource, clientIDSource,
                orderType, isMineInventoryEnable, adapterDataObserver, manualSalePriceAdminSetting, paginationProductLoading, clientId, clientType,
                isForCategoryAvailability);


        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        categoryRecyclerView.setHasFixedSize(true);
        categoryRecyclerView.setAdapter(categoryAdapter);

        categoryAdapter.registerAdapterDataObserver(adapterDataObserver);

        String header;
        // Any orderType above 6, or a van sale, reads the van-sales header list.
        if (orderType > 6 || isVanSales)
            header = "VanSalesProductListHeaderList";
        else
            header = "productListHeaderList";
        generalDataEntityArrayList.clear();
        // Filled from a different query than the loop below, which builds the tabs.
        generalDataEntityArrayList.addAll(generalDao.getGeneralDataByInfo5(header));
        for (GeneralDataEntity generalEntity : generalDao.getGeneralData(header)) {
            // In category-availability mode, only entries whose value contains "availablecategory"
            // become tabs. Returns drop entries whose action is "msl".
            if (isForCategoryAvailability && !generalEntity.getValue().toLowerCase().contains("availablecategory")) {
                continue;
            } else if (orderType == OrderTypeEnum.RETURN.ordinal() && CRMStringUtil.isNonEmptyStr(generalEntity.getAction())
                    && generalEntity.getAction().equalsIgnoreCase("msl")) {
                continue;
            }

            // Known values are shown only when their setting allows it. Any other value becomes a
            // tab, and its action is kept as addedBy.
            switch (generalEntity.getValue().toLowerCase()) {
                case "combo":
                    if (isProductComboShow)
                        targetSelection.add(new Category(generalEntity.getName(), generalEntity.getValue(), false));
                    break;
                case "focus":
                    if (isFocusItemShow)
                        targetSelection.add(new Category(generalEntity.getName(), generalEntity.getValue(), false));
                    break;
                case "mustsell":
                    // Must-sell appears for PURCHASE when the action is "0" or "Order", and for
                    // SALE when it is "0" or "sale". It never appears for other order types.
                    if (CRMStringUtil.isNonEmptyStr(generalEntity.getValue()) && (generalEntity.getAction().equalsIgnoreCase("0")
                            || generalEntity.getAction().equalsIgnoreCase("Order")) &&
                            (orderType == OrderTypeEnum.PURCHASE.ordinal()))
                        targetSelection.add(new Category(generalEntity.getName(), generalEntity.getValue(), false));
                    else if (CRMStringUtil.isNonEmptyStr(generalEntity.getValue()) && (generalEntity.getAction().equalsIgnoreCase("0") ||
                            generalEntity.getAction().equalsIgnoreCase("sale")) && (orderType == OrderTypeEnum.SALE.ordinal())) {
                        targetSelection.add(new Category(generalEntity.getName(), generalEntity.getValue(), false));
                    }
                    break;
                case "in stock":
                    // With paginated loading, in-hand values are fetched on demand, and this tab
                    // is left out.
                    if (paginationProductLoading == null)
                        targetSelection.add(new Category(generalEntity.getName(), generalEntity.getValue(), false));
                    break;
                case "favourite":
                    if (orderType == OrderTypeEnum.PURCHASE.ordinal() && !isPurchaseTester)
                        targetSelection.add(new Category(generalEntity.getName(), generalEntity.getValue(), false));
                    break;
                default:
                    Category category = new Category(generalEntity.getName(), generalEntity.getValue(), false);
                    category.setAddedBy(generalEntity.getAction());
                    targetSelection.add(category);
                    break;
            }
        }
        selectedCategory = "all";
        // Fallback when configuration yields no tabs. It always adds All and Category. Favourite
        // is added except for sale-type orders and purchase testers, and Focus and Combo follow
        // their settings.
        if (targetSelection.size() == 0) {
            targetSelection.add(new Category(CRMStringUtil.getString(context, R.string.all), false));
            targetSelection.add(new Category(CRMStringUtil.getString(context, R.string.category), false));
            if (orderType != OrderTypeEnum.SALE.ordinal() && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()
            && orderType!=OrderTypeEnum.INVOICE_RETURN.ordinal() && !isPurchaseTester)
                targetSelection.add(new Category(CRMStringUtil.getString(context, R.string.favourite), false));
            if (isFocusItemShow)
                targetSelection.add(new Category(CRMStringUtil.getString(context, R.string.focus), false));
            if (isProductComboShow)
                targetSelection.add(new Category(CRMStringUtil.getString(context, R.string.combo), false));
        }
        // The list holds at least two tabs at this point, and the first one starts selected and
        // expanded.
        try {
            selectedCategory = targetSelection.get(0).getValue().toLowerCase();
            selectedCategoryAddedBy = targetSelection.get(0).getAddedBy();
            targetSelection.get(0).setExpended(true);
            // Editing inserts an "Order" tab at the front and makes it the only expanded tab. This
            // undoes the expansion set just above, and sorting is hidden.
            if (isEditOrder) {
                selectedCategory = "order";
                Category category = new Category("Order", "order", true);
                targetSelection.add(0, category);
                sortProduct.setVisibility(View.GONE);
                for (Category category1 : targetSelection) {
                    category1.setExpended(false);
                    if (category1.getValue().equalsIgnoreCase(selectedCategory)) {
                        category1.setExpended(true);
                        selectedCategoryAddedBy = category1.getAddedBy();
                    }
                }
            }
            // Seeded with the starting tab, so it counts as already opened.
            targetSelectionClick.add(selectedCategory);
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectionType.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        selectionAdapter = new SelectionAdapter(context, targetSelection, this, themeColor);
        selectionType.setAdapter(selectionAdapter);

        selectionTypeSubType.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The sub-type row starts hidden. Choosing a sub-type stores its value and reloads the
        // products with mode 11.
        selectionAdapterSubType = new SelectionAdapter(context, targetSelectionSubType, category -> {
            selectedSubCategory = category.getValue();
            setAllProductVariantEntitySection(11);
        }, themeColor);
        selectionTypeSubType.setAdapter(selectionAdapterSubType);
        selectionTypeSubType.setVisibility(View.GONE);
    }



}
