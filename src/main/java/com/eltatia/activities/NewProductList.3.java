package com.eltatia.activities;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.adapters.SelectionAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMBuildQueries;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Product selection screen for orders, sales, returns and van unloads. The title, button labels
 * and feature flags depend on orderType and on admin settings read in onCreate.
 */
public class NewProductList extends MassistActivity implements View.OnClickListener, OnItemSelection, OnDialogClick, OrderListener, CategoryAdapter.CategoryBrandListener {

    boolean fromHomePage;
    int orderType;
    boolean isPurchaseConsumer;
    boolean isFromHomePageAndWorkingOnOfForm;
    boolean isPurchaseTester;
    protected AdminSetting freeQuantityAutoApplied;
    protected GeneralDao generalDao;
    protected boolean isFocusItemShow, isMslItemShow, isProductComboShow;
    protected TextView title, addToCart, previousOrderImage;
    protected View refresh, retry, icGallery, icCamera;
    protected String saleOrderPunchOnlineDescription, forGift, defaultGodownSelectedInHandType = "",
            clientName = "", clientId = "", clientSourceName = "", clientTypeSource = "", clientType = "",
            divisionTargetType = "", clientIDSource, stockInventoryTitle, checkInventoryMessage;

    protected AdminSetting adminSettingProductSelectionMultiUnitType;
    protected SelectionAdapter selectionAdapter;
    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
    protected LinkedHashMap<String, Set<String>> orderProductLinkedHashMap = new LinkedHashMap<>();
    StringBuilder productOrderCategoryString = new StringBuilder();
    protected String orderIdByImage;
    protected List<String> returnReasonList = new ArrayList<>();
    protected Location location;
    protected double latitude;
    protected double longitude;
    protected TextView totalPayment;
    protected View totalPaymentLayout;
    protected TextView creditLimitText;
    protected TextView outstandingLimit;
    protected AdminSetting manualSalePriceAdminSetting;
    protected DynamicFormContent godownTargetType;
    protected View searchCompanyLayout;
    protected TextView paginationGlobalSearch;
    protected Spinner searchCompanySpinner;
    protected AdminSetting paginationProductLoading;
    protected AdminSetting noOptionForNoSaleForToday;
    protected AdminSetting checkClientCreditLimit;
    protected TextView schemeDetailsName, schemeDetailsNameRecuring;
    protected ImageView schemeDetailsNameIcon;
    protected TextView searchCompanyText, searchCompanySpinnerImage;
    protected AdminSetting dmsManualApplyGSTOnTotal;
    protected AdminSetting vanUnload;
    protected AdminSetting schemeCalculationInDMSandSFA;
    protected Context context;
    protected AdminSetting singleManufactureSelection;
    protected AdminSetting focusSkuSummary;
    protected View schemeTargetViewItem, schemeDetailsNameIconRecurring;
    protected AdminSetting adminSettingRoundOff;
    private double totalCreditLimit, outstandingCreditLimit;
    private AdminSetting skuQuantityRestrictionOnProduct;
    /**
     * Both counts stay 0 when the restriction setting is absent or its values do not parse.
     */
    int skuQuantityRestrictionOnProductSkuCount, skuQuantityRestrictionOnProductSkuQuantityCount;
    boolean isDescriptionEnable, isCompanyWiseSearch, isMBQEnable, isCheckInventory, isInventoryContinue,
            isSaleOrderPunchOnline, isCategoryBrandAvailable, isForCategoryAvailability, isOrderByImage,
            isMineInventoryEnable, isRefundEnable, isPackageInfoRequired, isPackageInfoRequiredMandatory, isPerformActionMakeSaleAgainstOrder,
            isVanSales;
    private List<String> tempStringOrderFav = new ArrayList<>();
    String clientStateValue = "", sourceSubClientType = "", sourceContactCategory = "", schClientCity = "",
            schClientZone = "", schAddressCategory = "", schClientState = "", destinationSubClientType = "",
            toClientCityValue = "", toAdddressCategory = "", toClientZone = "", toClientStateValue = "", toContactCategory = "";

    /**
     * These lists are filled with the remarks for their type in onCreate.
     */
    List<GeneralDataEntity> tempOutOfRangeList = new ArrayList<>();
    List<GeneralDataEntity> tempNoDeliveryList = new ArrayList<>();
    List<GeneralDataEntity> tempNoSurveyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_new_product_list);
            // The code below reads the client ids, orderType and the view fields, so the arguments
            // are read and the views set up first.
            getArgs();
            init();
            themeSetting();
            String orderTitle = SharedPrefManager.getPreferences(context, "order_pageTitle");
            // Retry needs a connection. Without one it shows the no-connection dialog and loads
            // nothing.
            retry.setOnClickListener(v -> {
                if (DialogUtil.checkInternetConnection(context))
                    getProductVariantEntityList(false);
                else
                    DialogUtil.showNoConnectionDialog(context);
            });
            String clientNameTemp = "", clientSourceNameTemp = "";
            // The saved order for orderIdByImage is used only as a fallback when the local client
            // table has no name for the id.
            OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetails(orderIdByImage);
            if (CRMStringUtil.isNonEmptyStr(clientId)) {
                clientNameTemp = generalDao.getClientNameWithClientType(clientId);
                clientName = clientNameTemp;
                if (orderDetailsEntity != null && CRMStringUtil.isEmptyStr(clientNameTemp)) {
                    if (CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getClient_Name())) {
                        // Fallback name with its type in brackets. For example, name "Shop A" and
                        // type "Dealer" give "Shop A ( Dealer) ".
                        clientName = orderDetailsEntity.getClient_Name() + (CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getClient_Type()) ? " ( " + orderDetailsEntity.getClient_Type() + ") " : "");
                    }
                }
            }
            if (CRMStringUtil.isNonEmptyStr(clientIDSource)) {
                clientSourceNameTemp = generalDao.getClientNameWithClientType(clientIDSource);
                clientSourceName = clientSourceNameTemp;
                if (orderDetailsEntity != null && CRMStringUtil.isEmptyStr(clientSourceNameTemp)) {
                    if (CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSource_Name())) {
                        clientSourceName = orderDetailsEntity.getSource_Name() + (CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSource_Type()) ? " ( " + orderDetailsEntity.getSource_Type() + ") " : "");
                    }
                }
            }

            // The title is built in parts. A division prefix comes first, so division "North",
            // title "Order" and client "Shop A" give "North/Order for Shop A".
            StringBuilder text = new StringBuilder();
            if (CRMStringUtil.isNonEmptyStr(divisionTargetType)) {
                text.append(divisionTargetType).append("/");
            }
            // The cases are raw numbers, while the checks further down compare against
            // OrderTypeEnum ordinals. Reordering the enum changes those later checks but not these
            // cases. Types with no case add nothing to the title beyond the division prefix.
            switch (orderType) {
                case 0:
                    if (isPurchaseTester) {
                        orderTitle = "Order Tester ";
                    } else if (isPerformActionMakeSaleAgainstOrder && SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                        orderTitle = "Survey ";
                    }
                    text.append(orderTitle);
                    if (CRMStringUtil.isNonEmptyStr(clientName)) {
                        text.append(" for ").append(clientName);
                    }
                    previousOrderImage.setText(R.string.previous_orders);
                    if (isPurchaseTester) {
                        previousOrderImage.setText(R.string.receiving);
                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) {
                            previousOrderImage.setText("Supply");
                        }
                    } else if (isPerformActionMakeSaleAgainstOrder && SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                        previousOrderImage.setText("Previous Survey");
                    }
                    break;
                case 1:
                    // A failure while building the sale title keeps whatever text was already
                    // appended, and the label below is still set.
                    try {
                        if (CRMStringUtil.isNonEmptyStr(stockInventoryTitle)) {
                            text.append(stockInventoryTitle);
                            if (CRMStringUtil.isNonEmptyStr(clientSourceName)) {
                                text.append(" ( ").append(clientSourceName).append(" )");
                            }
                        } else {

                            if (isVanSales) {
                                text.append(CRMStringUtil.defaultSaleName(context));
                            } else {
                                text.append(CRMStringUtil.getString(context, R.string.sale));
                            }
                            // For this company id the destination client is named, with "for".
                            // Otherwise the source client is named, with "from".
                            if (CRMStringUtil.isNonEmptyStr(clientName) && SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                                text.append(" for ").append(clientName);
                            } else if (CRMStringUtil.isNonEmptyStr(clientSourceName)) {
                                text.append(" from ").append(clientSourceName);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    previousOrderImage.setText(R.string.previous_sale);
                    if (isVanSales) {
                        previousOrderImage.setText("Previous " + CRMStringUtil.defaultSaleName(context));
                    }
                    break;
                case 2:
                    text.append(CRMStringUtil.getString(context, R.string.return_title));
                    if (CRMStringUtil.isNonEmptyStr(clientSourceName)) {
                        text.append(" from ").append(clientSourceName);
                    }
                    previousOrderImage.setText(R.string.previous_return);
                    break;
                case 3:
                    text.append(CRMStringUtil.getString(context, R.string.sale_return));
                    if (CRMStringUtil.isNonEmptyStr(clientSourceName)) {
                        text.append(" on ").append(clientSourceName);
                    }
                    previousOrderImage.setText(R.string.previous_return);

                    break;
                case 5:
                    text.append("Make Up Artist Sale ");
                    if (CRMStringUtil.isNonEmptyStr(clientSourceName)) {
                        text.append(" from ").append(clientSourceName);
                    }
                    previousOrderImage.setText(R.string.previous_sale);
                    break;
                case 8:
                    text.append("Van Unload");
                    if (CRMStringUtil.isNonEmptyStr(clientSourceName)) {
                        text.append(" from ").append(clientSourceName);
                    }
                    previousOrderImage.setText(R.string.previous_van_unload);
                    break;
            }
            // The title is replaced only when something was appended. Otherwise the text from the
            // layout stays.
            if (CRMStringUtil.isNonEmptyStr(text.toString())) {
                title.setText(text.toString());
            }

            // The first matching branch picks the button label. The gift and brand-availability
            // checks further down run later and overwrite whatever was set here.
            if (orderTitle.equalsIgnoreCase("Collection")) {
                addToCart.setText(R.string.create_packet);
            } else if ((orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) && isFromHomePageAndWorkingOnOfForm && fromHomePage) {
                addToCart.setText(R.string.add_sale);
                if (isVanSales && SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                    addToCart.setText("Add Survey");
                }
            } else if (orderType == OrderTypeEnum.RETURN.ordinal()) {
                addToCart.setText(R.string.save_return);
            } else if (orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()) {
                addToCart.setText(R.string.accept_return);
            } else if (isPurchaseTester) {
                String addText = CRMStringUtil.getString(context, R.string.place_your) + " " + CRMStringUtil.getString(context, R.string.order);
                addToCart.setText(addText);
            }

            // productOrderCategoryString gets exactly one of "GWP" or "Regular" here. A gift
            // selection also overrides the title and the button label set above.
            if (CRMStringUtil.isNonEmptyStr(forGift)) {
                if (CRMStringUtil.isNonEmptyStr(clientName) && orderType == OrderTypeEnum.PURCHASE.ordinal()) {
                    title.setText(forGift + " for " + clientName);
                } else {
                    title.setText(forGift + " Selection ");
                }
                addToCart.setText(R.string.add_gift);
                productOrderCategoryString.append("GWP");
            } else {
                productOrderCategoryString.append("Regular");
            }
            // Brand-availability mode wins over every other button label, because it is set last.
            if (isForCategoryAvailability) {
                addToCart.setText("Submit Brand Availability");
            }

            // In brand-availability mode the title has no info icon and no inventory dialog.
            if (!isForCategoryAvailability) {
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_information, 0);
                title.setOnClickListener(v -> DialogUtil.showClientInventoryDialog(this, clientIDSource, "Cart", clientId));
            }


            // Without a location, latitude and longitude stay 0.0.
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }

            // Both selection maps start empty on each open so no earlier picks carry over.
            orderLinkedHashMap.clear();
            orderProductLinkedHashMap.clear();
            AdminSetting description = generalDao.getAdminSettingFlag("show_product_description");
            AdminSetting companyWiseSearch = generalDao.getAdminSettingFlag("company_wise_search");
            AdminSetting orderByImage = generalDao.getAdminSettingFlag("orderByImage");
            AdminSetting mbqEnable = null;
            AdminSetting checkInventory = null;
            // Each order type reads its own inventory and manual-price settings. Types with no
            // case leave checkInventory null, so isCheckInventory stays false unless the orderType
            // > 6 rule below applies.
            switch (orderType) {
                case 0:
                    checkInventory = generalDao.getAdminSettingFlag("check_inventory_order");
                    mbqEnable = generalDao.getAdminSettingFlag("MBQ_suggest_order");
                    // For testers the tester inventory key replaces the order key read just above.
                    if (isPurchaseTester)
                        checkInventory = generalDao.getAdminSettingFlag("check_inventory_tester");
                    manualSalePriceAdminSetting = generalDao.getAdminSettingFlag("ManualOrderPrice");
                    break;
                case 1:
                    checkInventory = generalDao.getAdminSettingFlag("check_inventory");
                    // A sale made from the home page outside working hours uses its own inventory
                    // setting instead of the regular sale one.
                    if (isFromHomePageAndWorkingOnOfForm) {
                        checkInventory = generalDao.getAdminSettingFlag("working_hour_off_sale_check_inventory");
                    }
                    manualSalePriceAdminSetting = generalDao.getAdminSettingFlag("ManualSalePrice");
                    break;
                case 2:
                    checkInventory = generalDao.getAdminSettingFlag("check_inventory_return");
                    manualSalePriceAdminSetting = generalDao.getAdminSettingFlag("ManualReturnPrice");
                    // Package information is required whenever the setting exists. It becomes
                    // mandatory only when displayOrder is "1".
                    AdminSetting packageAdminSetting = generalDao.getAdminSettingFlag("OrderReturn_PackageInformation");
                    isPackageInfoRequired = packageAdminSetting != null;
                    if (isPackageInfoRequired && CRMStringUtil.isNonEmptyStr(packageAdminSetting.getDisplayOrder())) {
                        isPackageInfoRequiredMandatory = packageAdminSetting.getDisplayOrder().equalsIgnoreCase("1");
                    }
                    break;
                case 3:
                    checkInventory = generalDao.getAdminSettingFlag("check_inventory_invoice_return");
                    manualSalePriceAdminSetting = generalDao.getAdminSettingFlag("ManualSalePrice");
                    break;
            }

            checkClientCreditLimit = generalDao.getAdminSettingFlag("CheckClientCreditLimit");
            adminSettingRoundOff = generalDao.getAdminSettingFlag("total_value_round_off");
            dmsManualApplyGSTOnTotal = generalDao.getAdminSettingFlag("DMSManualApplyGSTOnTotal");
            freeQuantityAutoApplied = generalDao.getAdminSettingFlag("freeQuantitySelectionAuto");
            // Sale-like types read the sale multi-unit key and all others the order key. Van
            // unload then replaces either one with its own key.
            adminSettingProductSelectionMultiUnitType = generalDao.getAdminSettingFlag(orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() ? "saleproductselectionmultiunittype" : "orderproductselectionmultiunittype");
            if (orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
                adminSettingProductSelectionMultiUnitType = generalDao.getAdminSettingFlag("vanproductselectionmultiunittype");
            }
            // Refund is enabled only when the setting exists and its isVisible is "1", ignoring
            // case. A present setting with any other value keeps it off.
            AdminSetting refund = generalDao.getAdminSettingFlag(orderType == OrderTypeEnum.SALE.ordinal() ? "refund_layout_Enable" : "refundLayoutEnableOrder");
            isRefundEnable = refund != null && CRMStringUtil.isNonEmptyStr(refund.getIsVisible()) && refund.getIsVisible().equalsIgnoreCase("1");
            isDescriptionEnable = description != null;
            isCompanyWiseSearch = companyWiseSearch != null;
            isMBQEnable = mbqEnable != null;
            isCheckInventory = checkInventory != null;

            generalDao.countFavProductEntity(clientId);
            // Focus items are looked up against the source client. Sale and make-up-artist sale
            // use "sale" and every other type uses "purchase".
            isFocusItemShow = generalDao.countFocusProductEntity(clientIDSource, orderType != OrderTypeEnum.SALE.ordinal() && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() ? "purchase" : "sale") > 0;
            // A division of "all", ignoring case, is passed as an empty string. Any other value is
            // passed unchanged.
            isMslItemShow = generalDao.countFavProductEntityMsl(clientId, orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() ? "sale" : "purchase", CRMStringUtil.isNonEmptyStr(divisionTargetType) && divisionTargetType.equalsIgnoreCase("all") ? "" : divisionTargetType, "MustSell") > 0;
            isProductComboShow = generalDao.getAdminSettingFlag("ProductCombinationCombo") != null;

            focusSkuSummary = generalDao.getAdminSettingFlag("FocusSkuSummary");


            singleManufactureSelection = generalDao.getAdminSettingFlag("SingleManufactureSelection");
            AdminSetting saleOrderPunchOnline = generalDao.getAdminSettingFlag("SaleOrderPunchOnline");
            isSaleOrderPunchOnline = saleOrderPunchOnline != null && CRMStringUtil.isNonEmptyStr(saleOrderPunchOnline.getIsVisible()) && saleOrderPunchOnline.getIsVisible().equalsIgnoreCase("1");
            if (isSaleOrderPunchOnline) {
                saleOrderPunchOnlineDescription = (CRMStringUtil.isNonEmptyStr(saleOrderPunchOnline.getDescription()) ? saleOrderPunchOnline.getDescription() : CRMStringUtil.getString(context, R.string.no_internet_connection));
            }
            isCategoryBrandAvailable = generalDao.getAdminSettingFlag("categoryBrandAvailable") != null;

            // These settings reuse generic columns as options. displayOrder "0" sets
            // isInventoryContinue, displayName is the message, and navigateURL "1" sets
            // isMineInventoryEnable. Empty columns leave the flags false.
            if (checkInventory != null) {
                if (CRMStringUtil.isNonEmptyStr(checkInventory.getDisplayOrder()))
                    isInventoryContinue = checkInventory.getDisplayOrder().equalsIgnoreCase("0");
                checkInventoryMessage = checkInventory.getDisplayName();
                if (CRMStringUtil.isNonEmptyStr(checkInventory.getNavigateURL()))
                    isMineInventoryEnable = checkInventory.getNavigateURL().equalsIgnoreCase("1");
            }
            // Any orderType above 6 forces the inventory check on and disables continuing,
            // whatever the admin setting for that type says or whether one exists.
            if (orderType > 6) {
                isCheckInventory = true;
                isInventoryContinue = false;
            }

            // A godown passed in through the arguments is kept. Otherwise the product-listing
            // default is used, and for testers the tester godown replaces it.
            if (godownTargetType != null) {
                defaultGodownSelectedInHandType = godownTargetType.getDbFeild();
            } else {
                godownTargetType = generalDao.getDynamicFormContentInventoryDefault("PRODUCTLISTING");
                if (godownTargetType != null) {
                    defaultGodownSelectedInHandType = godownTargetType.getDbFeild();
                }
                DynamicFormContent inventoryManageTester = generalDao.getDynamicFormContentInventoryTester("PRODUCTLISTING");
                if (isPurchaseTester && inventoryManageTester != null) {
                    defaultGodownSelectedInHandType = inventoryManageTester.getDbFeild();
                }
            }
            // This override runs after the godown defaults above. For tester or consumer purchases
            // it replaces even a godown passed in through the arguments, and the tester-specific
            // godown.
            AdminSetting godownPurchaseBySalable = generalDao.getAdminSettingFlag("GodownPurchaseBySalable");
            if (godownPurchaseBySalable != null && (isPurchaseTester || isPurchaseConsumer)) {
                godownTargetType = generalDao.getDynamicFormContentInventoryDefault("PRODUCTLISTING");
                if (godownTargetType != null) {
                    defaultGodownSelectedInHandType = godownTargetType.getDbFeild();
                }
            }

            if (isCompanyWiseSearch) {
                searchCompanySpinnerImage.setVisibility(View.VISIBLE);
                searchCompanySpinner.setVisibility(View.VISIBLE);
                searchCompanyLayout.setVisibility(View.VISIBLE);
                searchCompanyText.setVisibility(View.GONE);
                CRMOfflineDataUtil.loadCompanyData(context, NewProductList.this, false, 2003);

            }
            paginationGlobalSearch.setVisibility(View.GONE);
            AdminSetting paginationOnline = generalDao.getAdminSettingFlag("PaginationOnlineProducts");
            // Pagination is enabled only when the flag allows the source client type. Otherwise
            // paginationProductLoading stays null.
            if (paginationOnline != null && CRMAppUtil.isFlagAllow(paginationOnline, clientTypeSource)) {
                paginationProductLoading = paginationOnline;
            }
            noOptionForNoSaleForToday = generalDao.getAdminSettingFlag("NoOptionForNoSaleForToday");


            icCamera.setVisibility(View.GONE);
            icGallery.setVisibility(View.GONE);
            if (orderByImage != null) {
                icCamera.setVisibility(View.VISIBLE);
                icGallery.setVisibility(View.VISIBLE);
            }
            // The list views are set up before the first product load so the results have
            // somewhere to go.
            initRecyclerView();
            // The scheme custom-price preference is reset to false every time the screen opens.
            SharedPrefManager.SetPreferences(context, "schemeCustomPrice", false);

            // In order-by-image mode the products are not loaded on open.
            if (!isOrderByImage) {
                getProductVariantEntityList(false);
            }

            List targetSchemeList = generalDao.getTargetScheme(clientIDSource, clientTypeSource, sourceSubClientType, clientId, clientType, destinationSubClientType, "schemefornextmonth");
            schemeDetailsNameIcon.setVisibility(View.GONE);
            schemeDetailsName.setVisibility(View.GONE);
            if (targetSchemeList != null && targetSchemeList.size() > 0) {
                schemeTargetViewItem.setVisibility(View.VISIBLE);
                schemeDetailsName.setVisibility(View.VISIBLE);
                AdminSetting contribution = generalDao.getAdminSettingFlag("client_data_80_per_contribution");
                if (contribution != null && CRMAppUtil.isFlagAllow(contribution, clientType)) {
                    schemeDetailsNameIcon.setVisibility(View.VISIBLE);
                    schemeDetailsNameIcon.setOnClickListener(v -> {
                        if (CRMStringUtil.isNonEmptyStr(contribution.getNavigateURL())) {
                            // navigateURL is glued directly to clientId and then the session
                            // token. With navigateURL "page?id=" and client 42 the URL is base +
                            // "page?id=42&tokenkey=<session>", so the setting must end where an id
                            // can follow.
                            String url = URLConstants.WEB_VIEW_BASE_URL + contribution.getNavigateURL() + clientId + "&tokenkey=" + SessionUtil.getSessionId((context));
                            CRMAppUtil.openVerticalWebViewActivity(context, url, contribution.getDisplayName());
                        }
                    });
                }
                schemeDetailsName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_christmas_present_xmas_icon, 0, 0, 0);
                schemeDetailsName.setText(R.string.monthly_purchase);
                schemeDetailsName.setOnClickListener(v -> DialogUtil.showSchemeProductShowMultiOnMonthly(context, targetSchemeList, true, clientIDSource));
            }
            schemeDetailsNameRecuring.setVisibility(View.GONE);
            schemeDetailsNameIconRecurring.setVisibility(View.GONE);
            checkRecurringScheme();
            // displayOrder gives the SKU count and navigateURL the per-SKU quantity count. A
            // non-numeric value throws, leaves that count at 0, and skips the second parse if the
            // first one failed.
            skuQuantityRestrictionOnProduct = generalDao.getAdminSettingFlag("skuQuantityRestrictionOnProduct");
            try {
                if (skuQuantityRestrictionOnProduct != null && CRMStringUtil.isNonEmptyStr(skuQuantityRestrictionOnProduct.getDisplayOrder())) {
                    skuQuantityRestrictionOnProductSkuCount = Integer.parseInt(skuQuantityRestrictionOnProduct.getDisplayOrder());
                }
                if (skuQuantityRestrictionOnProduct != null && CRMStringUtil.isNonEmptyStr(skuQuantityRestrictionOnProduct.getNavigateURL())) {
                    skuQuantityRestrictionOnProductSkuQuantityCount = Integer.parseInt(skuQuantityRestrictionOnProduct.getNavigateURL());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Refresh collapses every category and expands the first. It then picks the section by
            // company id or order type and reloads with true. Retry above reloads with false.
            refresh.setOnClickListener(v -> {
                if (DialogUtil.checkInternetConnection(context)) {
                    if (selectionAdapter != null && selectionAdapter.mCategories != null && selectionAdapter.mCategories.size() > 0) {
                        for (Category category : selectionAdapter.mCategories) {
                            category.setExpended(false);
                        }
                        selectionAdapter.mCategories.get(0).setExpended(true);
                        selectionAdapter.notifyDataSetChanged();
                        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("109") || SessionUtil.getCompanyId(context).equalsIgnoreCase("314")) {
                            setAllProductVariantEntitySection(2);
                        } else if (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.PURCHASE.ordinal()) {
                            setAllProductVariantEntitySection(6);
                        } else {
                            setAllProductVariantEntitySection(-1);
                        }
                    }
                    // The reload runs even when the adapter has no categories yet.
                    getProductVariantEntityList(true);
                } else DialogUtil.showNoConnectionDialog(context);
            });
            setUpClick();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This block sits outside the try above, so it runs even if the setup threw partway.
        // Fields the try was meant to fill may then still hold their defaults.
        if (orderType == OrderTypeEnum.valueOf("RETURN").ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()) {
            returnReasonList.addAll(generalDao.getGeneralValueDataList("ReturnProductIssue"));
            // The prompt goes in at index 0 only when real reasons exist, so an empty list stays
            // empty.
            if (returnReasonList.size() > 0) {
                returnReasonList.add(0, "Select Return Reason");
            }
        }
        // With a stock-inventory title the screen is view-only: no add button and no previous
        // orders.
        if (CRMStringUtil.isNonEmptyStr(stockInventoryTitle)) {
            addToCart.setVisibility(View.GONE);
            previousOrderImage.setVisibility(View.GONE);
        }
        guideview();
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("183") || SessionUtil.getCompanyId(context).equalsIgnoreCase("281")) {
            totalPaymentLayout.setVisibility(View.GONE);
        }
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            totalPayment.setVisibility(View.GONE);
        }
        // finish() only schedules the close, so the rest of onCreate still runs after it,
        // including the database reads and network loads below.
        if (isForCategoryAvailability) {
            if (!isCategoryBrandAvailable) {
                Intent intent = new Intent();
                setResult(1113, intent);
                finish();
                CRMAppUtil.showToast(context, "Brand Availability Not Available.");
            }
        }
        // The count is read even without a client id. The form data is fetched only for a real
        // client, when brand availability is on and nothing was submitted locally.
        int clientFormResponse = generalDao.countClientFormLastNodeSubmitted(clientId, "Product_Category_ActivityForm");
        if (CRMStringUtil.isNonEmptyStr(clientId) && isCategoryBrandAvailable && clientFormResponse == 0) {
            CRMNetworkUtil.loadClientFormLastNodeSubmittedEntity(context, clientId, null);
        }

        AdminSetting progress = generalDao.getAdminSettingFlag("creditLimitBarOnProductListOnCart");
        creditLimitText.setVisibility(View.GONE);
        outstandingLimit.setVisibility(View.GONE);
        // The credit views are shown only after both numbers parse. A parse failure jumps to the
        // catch and leaves them hidden, with the limits at 0 or only partly set.
        if (OrderTypeEnum.PURCHASE.ordinal() == orderType && (progress != null)) {
            MyDataBean bean = generalDao.getMyDataBeanByClient(clientId, clientId);
            try {
                if (bean != null) {
                    if (CRMStringUtil.isNonEmptyStr(bean.getCredit_Limit()))
                        totalCreditLimit = Double.parseDouble(bean.getCredit_Limit());
                    if (CRMStringUtil.isNonEmptyStr(bean.getTotalExperience()))
                        outstandingCreditLimit = Double.parseDouble(bean.getTotalExperience());
                }
                outstandingLimit.setVisibility(View.VISIBLE);
                creditLimitText.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        tempStringOrderFav.addAll(generalDao.getOrderFav(clientId));

        // Source client details feed the scheme filters. The contact type falls back to a query
        // and is then lowercased so comparisons ignore case.
        ClientEntity clientEntity = generalDao.getClientEntity(clientIDSource);
        if (clientEntity != null) {
            if (CRMStringUtil.isNonEmptyStr(clientEntity.getState())) {
                clientStateValue = clientEntity.getState();
            }
            if (CRMStringUtil.isNonEmptyStr(clientEntity.getContactType())) {
                sourceSubClientType = clientEntity.getContactType();
            }
            if (CRMStringUtil.isEmptyStr(sourceSubClientType)) {
                sourceSubClientType = CRMBuildQueries.getMyContactType(generalDao, clientIDSource);
            }
            if (CRMStringUtil.isNonEmptyStr(sourceSubClientType)) {
                sourceSubClientType = sourceSubClientType.toLowerCase();
            }
            // The address is found by address id when there is one, otherwise by the client id.
            // Its state replaces the client entity's state.
            if (CRMStringUtil.isNonEmptyStr(clientEntity.getAddressId())) {
                AddressBean addressBean = generalDao.getAddressBeanByAddress(clientEntity.getAddressId());
                if (addressBean != null) {
                    clientStateValue = addressBean.getState();
                    schClientCity = addressBean.getCity();
                    schClientZone = addressBean.getZone();
                    schClientState = addressBean.getState();
                    schAddressCategory = addressBean.getCategory();
                }
            } else {
                AddressBean addressBean = generalDao.getAddressBean(clientIDSource, clientIDSource);
                if (addressBean != null) {
                    clientStateValue = addressBean.getState();
                    schClientCity = addressBean.getCity();
                    schClientZone = addressBean.getZone();
                    schClientState = addressBean.getState();
                    schAddressCategory = addressBean.getCategory();
                }
            }
            MyDataBean myDataBean = generalDao.getMyDataBeanByClient(clientIDSource, clientIDSource);
            if (myDataBean != null && CRMStringUtil.isNonEmptyStr(myDataBean.getContactCategory())) {
                sourceContactCategory = myDataBean.getContactCategory();
            }
        }
        ClientEntity clientEntity1 = generalDao.getClientEntity(clientId);
        if (clientEntity1 != null) {
            if (CRMStringUtil.isNonEmptyStr(clientEntity1.getContactType())) {
                destinationSubClientType = clientEntity1.getContactType();
            }
            if (CRMStringUtil.isEmptyStr(destinationSubClientType)) {
                destinationSubClientType = CRMBuildQueries.getMyContactType(generalDao, clientId);
            }
            if (CRMStringUtil.isNonEmptyStr(destinationSubClientType)) {
                destinationSubClientType = destinationSubClientType.toLowerCase();
            }
            // The destination client's address is resolved the same way as the source's. Only the
            // address-id branch sets toClientStateValue.
            if (CRMStringUtil.isNonEmptyStr(clientEntity1.getAddressId())) {
                AddressBean addressBean = generalDao.getAddressBeanByAddress(clientEntity1.getAddressId());
                if (addressBean != null) {
                    toClientCityValue = addressBean.getCity();
                    toAdddressCategory = addressBean.getCategory();
                    toClientZone = addressBean.getZone();
                    toClientStateValue = addressBean.getState();
                }
            } else {
                AddressBean addressBean = generalDao.getAddressBean(clientId, clientId);
                if (addressBean != null) {
                    toClientCityValue = addressBean.getCity();
                    toAdddressCategory = addressBean.getCategory();
                    toClientZone = addressBean.getZone();
                }
            }
            MyDataBean myDataBean1 = generalDao.getMyDataBeanByClient(clientId, clientId);
            if (myDataBean1 != null) {
                // For these two base-URL and company-id pairs, the marital status field replaces
                // the destination address category.
                if (((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168")) || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"))) && CRMStringUtil.isNonEmptyStr(myDataBean1.getMaritalStatus())) {
                    toAdddressCategory = myDataBean1.getMaritalStatus();
                }
                if (CRMStringUtil.isNonEmptyStr(myDataBean1.getContactCategory())) {
                    toContactCategory = myDataBean1.getContactCategory();
                }
            }
        }
        vanUnload = generalDao.getAdminSettingFlag("vanUnload");
        schemeCalculationInDMSandSFA = generalDao.getAdminSettingFlag("SchemeCalculationInDMSandSFA");
        // Each list is filled with the remarks of one type for later use on this screen.
        CRMOfflineDataUtil.loadAllRemarks(context, null, true, 0, "Out of Range", tempOutOfRangeList);
        CRMOfflineDataUtil.loadAllRemarks(context, null, true, 0, "No Survey", tempNoSurveyList);
        CRMOfflineDataUtil.loadAllRemarks(context, null, true, 0, "No Delivery", tempNoDeliveryList);
        // The van-unload table structure is requested only when online. Offline, the load is
        // skipped without a message.
        if (OrderTypeEnum.VAN_UNLOAD.ordinal() == orderType) {
            if (DialogUtil.checkInternetConnection(context)) {
                CRMNetworkUtil.loadGetTableStructureData(context, NewProductList.this, 10968, true, clientId);
            }
        }
    }
}
