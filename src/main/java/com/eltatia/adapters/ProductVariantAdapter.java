/*
 * Binds product variants into RecyclerView rows for order, sale, purchase, return and van screens,
 * where the user selects products, changes quantities, unit types and prices, and enters return or
 * delivery remarks. Selection, quantity and price changes go to the OrderListener through
 * addProduct, removeProduct, updateProduct and updateProductOrder. Each row then reads its state
 * back through getPurchaseQuantity, where a null result means the product has no order line. Admin
 * settings read from the Room database in the constructors switch most row features on or off, and
 * several rules also depend on the session company id. The shown list is filtered in place from a
 * snapshot copy. The field tempProductVariantInventoryEntity blocks quantity edits on other rows
 * while one row sits below its edit order quantity, until a comment is entered for it.
 */
package com.eltatia.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.Controller.OrderListener;
import com.eltatia.Controller.ViewModelController;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.activities.NewProductList;
import com.eltatia.adapters.adapterViewHolder.ProductViewHolder;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicView;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Filterable lets a search box narrow the shown rows; the matching and the in-place list swap
 * happen in getFilter.
 */
public class ProductVariantAdapter extends RecyclerView.Adapter<ProductViewHolder> implements Filterable
{
    /**
     * Host activity. Some listeners cast it to NewProductList or OnDialogClick, so those paths
     * need the host to be or implement those types.
     */
    private final AppCompatActivity mContext;
    /**
     * The list currently shown and indexed by adapter positions. It is the caller's list object,
     * held by reference, so the filter's clear and addAll change the caller's list too.
     */
    private final ArrayList<ProductVariantInventoryEntity> mProductVariantInventoryEntitys;
    private final boolean isDescriptionEnable;
    private final boolean isCheckInventory;
    private final boolean isReturnLayout;
    /**
     * Return reasons read from general data. When the list is non-empty, index 0 holds a "Select
     * Return Reason" placeholder, so spinner position 0 means no reason chosen.
     */
    private final List<String> returnReasonList = new ArrayList<>();
    private final String clientTypeSource;
    private final String clientIdSourceCounter;
    private final int orderType;
    private final boolean isMineInventoryEnable;
    private final boolean isInventoryContinue;
    private final boolean isMBQEnable;
    /**
     * Month and year choices for return package information. Only the second constructor fills
     * these two lists, and only for the return layout.
     */
    private final List<String> monthList = new ArrayList<>();
    private final List<String> yearList = new ArrayList<>();
    private final boolean isProductCountLayoutHide;
    private final String clientID;
    private final String defaultSelectedInHandType;
    private final String clientType;
    /**
     * Holds -1, or the adapter position of the row whose order quantity fell below its edit order
     * quantity. While set to another row's position, add, remove and quantity taps on every other
     * row open the comment popup instead.
     */
    public int tempProductVariantInventoryEntity = -1;
    /**
     * Receives all order changes from the rows and answers getPurchaseQuantity lookups. It is
     * public so the host can replace it.
     */
    public OrderListener mOrderListener;
    /**
     * Both name flags default to true; the first two constructors recompute them from the
     * ShowProductVariant setting, and the third keeps the defaults.
     */
    private boolean isShowProductName = true;
    private boolean isShowVariantName = true;
    /**
     * Snapshot copy that the filter searches, separate from the shown list so that clearing the
     * shown list during filtering keeps every item available.
     */
    private ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntities;
    private boolean isPurchaseTester, isPackageInfoRequired;
    private boolean isInventoryCountHide, isProductPriceHide;
    /**
     * Multi-unit selection setting. The lookup key depends on the order type, and a null value
     * turns multi-unit selection off for every row.
     */
    private AdminSetting adminSettingProductSelectionMultiUnitType;
    private AdminSetting manageProductBatchWise;
    private AdminSetting comboInventoryOnDemand;
    private AdminSetting billedUnBilledDescription;
    private AdminSetting lastMonthDescription;
    private AdminSetting perThreeMonthavg;
    private AdminSetting stockCalculationAudit;
    private AdminSetting unitTypeDescription;
    private AdminSetting orderProductMrp;
    /**
     * True when the PRODUCTLISTING dynamic form has decimal-quantity content. Combined with the
     * multi-unit setting, it enables fractional quantities in the edit dialog and the unit
     * spinner.
     */
    private boolean isDecimalAllowed;
    private AdminSetting manualSalePriceAdminSetting;
    private AdminSetting clientWiseTargetOnProduct;
    private AdminSetting productBilledUnbilledColorOnProductLayout;
    /**
     * Set when the freeQuantitySelectionAuto setting exists; the freeze flag below is then read
     * from that setting's display order.
     */
    private boolean isFreeQuantitySelectionAuto;
    private boolean isFreeQuantitySelectionAutoFreeze;
    /**
     * Sheet owned by the host. It is dismissed before MBQ details open, so the details are not
     * left behind it.
     */
    private Dialog bottomSheet;
    private AdminSetting productSaleTrendYearWise;
    private AdminSetting paginationProductLoading;
    private AdminSetting orderSaleProductEarning;
    private AdminSetting lastOrderOnProductList;
    private AdminSetting vanUnload;
    private AdminSetting deliveryQuantityOnProduct;
    private AdminSetting deliveryQuantityRemarkOnProduct;
    /**
     * Unit label passed by the first constructor; it replaces the default unit text shown beside
     * the quantity.
     */
    private String defaultUnitType;
    private boolean isVanSalesDelivery;
    private boolean isDecreaseQuantity;
    private boolean isPerformSaleAgainstOrder;
    private AdminSetting restrictVanSalesQuantityOnEditSale;
    /**
     * Sale Product remarks loaded by the second constructor. The entity list feeds the comment
     * popup, and the string list feeds the van delivery reason spinner.
     */
    List<GeneralDataEntity> tempOrderProductList = new ArrayList<>();
    List<String> tempOrderProductListString = new ArrayList<>();

    /**
     * Full constructor. It copies the list for filtering and reads the admin settings that drive
     * row features from the Room database. It does not load the van delivery remarks or the month
     * and year lists.
     */
    public ProductVariantAdapter(AppCompatActivity context, ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntities,
                                 OrderListener orderListener, boolean isDescriptionEnable, boolean isCheckInventory, boolean isReturnLayout, boolean isInventoryContinue,
                                 boolean isProductCountLayoutHide, String isDefaultSelectedInHandType, boolean isMBQEnable,
                                 String clientTypeSource, String clientIdSourceCounter, int orderType, boolean isMineInventoryEnable, AdminSetting manualSalePriceAdminSetting,
                                 String clientID, boolean isPurchaseTester, String clientType, String mDefaultUnitType) {
        mContext = context;
        mProductVariantInventoryEntitys = productVariantInventoryEntities;
        // The shown list and the filter source start with the same items but are separate lists,
        // so filtering can clear one while reading the other.
        this.productVariantInventoryEntities = new ArrayList<>(productVariantInventoryEntities);
        mOrderListener = orderListener;
        this.isDescriptionEnable = isDescriptionEnable;
        this.isCheckInventory = isCheckInventory;
        this.clientID = clientID;
        CRMGoogleRoomDatabase mDataBase = CRMGoogleRoomDatabase.getInstance(mContext);
        GeneralDao generalDao = mDataBase.generalDao();
        this.isReturnLayout = isReturnLayout;
        this.isInventoryContinue = isInventoryContinue;
        this.isProductCountLayoutHide = isProductCountLayoutHide;
        if (this.isReturnLayout) {
            // The placeholder is added only when real reasons exist, so an empty reason list stays
            // empty and the reason spinner stays hidden during bind.
            returnReasonList.addAll(generalDao.getGeneralValueDataList("ReturnProductIssue"));
            if (returnReasonList.size() > 0) {
                returnReasonList.add(0, "Select Return Reason");
            }
            // Package information is required only when the return layout is active and the order
            // type is RETURN.
            if(orderType == OrderTypeEnum.RETURN.ordinal()) {
                isPackageInfoRequired = generalDao.getAdminSettingFlag("OrderReturn_PackageInformation") != null;
            }
        }
        this.defaultSelectedInHandType = isDefaultSelectedInHandType;
        this.isMBQEnable = isMBQEnable;
        this.clientTypeSource = clientTypeSource;
        this.clientIdSourceCounter = clientIdSourceCounter;
        this.orderType = orderType;
        this.isMineInventoryEnable = isMineInventoryEnable;
        // The count is hidden when the setting is missing or its display order is "2". For
        // example, no setting gives true, "2" gives true, and "1" or an empty value gives false.
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("inventory_visible");
        this.isInventoryCountHide = (adminSetting == null || (CRMStringUtil.isNonEmptyStr(adminSetting.getDisplayOrder())
                && adminSetting.getDisplayOrder().equalsIgnoreCase("2")));
        this.isProductPriceHide = generalDao.getAdminSettingFlag("hide_product_price") != null;
        // SALE, INVOICE_RETURN and SALE_MAKEUP_ARTIST read the sale multi-unit key, and every
        // other order type reads the order key. VAN_UNLOAD then overrides both with the van key
        // just below.
        this.adminSettingProductSelectionMultiUnitType = generalDao.getAdminSettingFlag(orderType != OrderTypeEnum.SALE.ordinal() && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() ? "orderproductselectionmultiunittype" : "saleproductselectionmultiunittype");
        if (orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
            this.adminSettingProductSelectionMultiUnitType = generalDao.getAdminSettingFlag("vanproductselectionmultiunittype");
        }
        adminSetting = generalDao.getAdminSettingFlag("ShowProductVariant");
        // Both names show when the setting is missing, empty or "0". Otherwise "1" shows only the
        // product name, "2" shows only the variant name, and any other value, such as "3", leaves
        // both flags false.
        this.isShowVariantName = this.isShowProductName = adminSetting == null || CRMStringUtil.isEmptyStr(adminSetting.getDisplayOrder()) || adminSetting.getDisplayOrder().equalsIgnoreCase("0");
        if (!this.isShowProductName) {
            this.isShowProductName = adminSetting.getDisplayOrder().equalsIgnoreCase("1");
            this.isShowVariantName = adminSetting.getDisplayOrder().equalsIgnoreCase("2");
        }
        manageProductBatchWise = generalDao.getAdminSettingFlag("ManageProductBatchWise");
        comboInventoryOnDemand = generalDao.getAdminSettingFlag("ComboInventoryOnDemand");
        unitTypeDescription = generalDao.getAdminSettingFlag("unitTypeDescription");
        this.manualSalePriceAdminSetting = manualSalePriceAdminSetting;
        productSaleTrendYearWise = generalDao.getAdminSettingFlag("ProductSaleTrendYearWise");
        // This constructor takes pagination from the setting as-is, while the second one also
        // checks it against the client type source.
        paginationProductLoading = generalDao.getAdminSettingFlag("PaginationOnlineProducts");
        // The billed, average, audit and target settings load for PURCHASE orders, and also for
        // VAN_SALE and SALE orders when the session company id is 294. For other orders they stay
        // null and their row sections stay hidden.
        if (orderType == OrderTypeEnum.PURCHASE.ordinal() || ((SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294") && (orderType == OrderTypeEnum.VAN_SALE.ordinal() || orderType == OrderTypeEnum.SALE.ordinal())))) {
            billedUnBilledDescription = generalDao.getAdminSettingFlag("billedUnbilledDescription");
            lastMonthDescription = generalDao.getAdminSettingFlag("lastmonthDescription");
            perThreeMonthavg = generalDao.getAdminSettingFlag("perthreemonthavg");
            stockCalculationAudit = generalDao.getAdminSettingFlag("stockCalculationAudit");
            clientWiseTargetOnProduct = generalDao.getAdminSettingFlag("ClientWiseTargetOnProduct");
        }
        orderProductMrp = generalDao.getAdminSettingFlag("orderProductMrp");
        isDecimalAllowed = generalDao.getDynamicFormContentInventoryDecimalqty("PRODUCTLISTING") != null;
        productBilledUnbilledColorOnProductLayout = generalDao.getAdminSettingFlag("ProductBilledUnbilledColorOnProductLayout");
        this.isPurchaseTester = isPurchaseTester;
        this.clientType = clientType;
        AdminSetting adminSetting1 = generalDao.getAdminSettingFlag("freeQuantitySelectionAuto");
        isFreeQuantitySelectionAuto = adminSetting1 != null;
        // Freeze applies only when the setting exists and its display order is "1". Frozen
        // auto-free rows later lose their checkbox, their plus and minus buttons and quantity
        // editing.
        if (isFreeQuantitySelectionAuto) {
            this.isFreeQuantitySelectionAutoFreeze = CRMStringUtil.isNonEmptyStr(adminSetting1.getDisplayOrder()) && adminSetting1.getDisplayOrder().equalsIgnoreCase("1");
        }
        this.defaultUnitType = mDefaultUnitType;
    }

    /**
     * Van and delivery constructor. It adds the van sales delivery, decrease-quantity and
     * sale-against-order flags, the restrict-edit message, the delivery-quantity cap and the
     * remark lists, and it gates pagination and earnings by client type.
     */
    public ProductVariantAdapter(AppCompatActivity context, ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntities,
                                 OrderListener orderListener, boolean isDescriptionEnable, boolean isCheckInventory, boolean isReturnLayout, boolean isInventoryContinue,
                                 boolean isProductCountLayoutHide, String isDefaultSelectedInHandType, boolean isMBQEnable,
                                 String clientTypeSource, String clientIdSourceCounter, int orderType, boolean isMineInventoryEnable, AdminSetting manualSalePriceAdminSetting,
                                 String clientID, boolean isPurchaseTester, String clientType,
                                 boolean isVanSalesDelivery, boolean isDecreaseQuantity, boolean isPerformSaleAgainstOrder) {
        mContext = context;
        mProductVariantInventoryEntitys = productVariantInventoryEntities;
        this.productVariantInventoryEntities = new ArrayList<>(productVariantInventoryEntities);
        mOrderListener = orderListener;
        this.isDescriptionEnable = isDescriptionEnable;
        this.isCheckInventory = isCheckInventory;
        this.clientID = clientID;
        CRMGoogleRoomDatabase mDataBase = CRMGoogleRoomDatabase.getInstance(mContext);
        GeneralDao generalDao = mDataBase.generalDao();
        this.isReturnLayout = isReturnLayout;
        this.isInventoryContinue = isInventoryContinue;
        this.isProductCountLayoutHide = isProductCountLayoutHide;
        if (this.isReturnLayout) {
            returnReasonList.addAll(generalDao.getGeneralValueDataList("ReturnProductIssue"));
            if (returnReasonList.size() > 0) {
                returnReasonList.add(0, "Select Return Reason");
            }
            // Month and year arrays come from resources and are loaded only for the return layout;
            // the package information spinners in onBindHolder read them.
            monthList.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.month)));
            yearList.addAll(Arrays.asList(mContext.getResources().getStringArray(R.array.year)));
        }
        this.defaultSelectedInHandType = isDefaultSelectedInHandType;
        this.isMBQEnable = isMBQEnable;
        this.clientTypeSource = clientTypeSource;
        this.clientIdSourceCounter = clientIdSourceCounter;
        this.orderType = orderType;
        this.isMineInventoryEnable = isMineInventoryEnable;
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("inventory_visible");
        this.isInventoryCountHide = (adminSetting == null || (CRMStringUtil.isNonEmptyStr(adminSetting.getDisplayOrder())
                && adminSetting.getDisplayOrder().equalsIgnoreCase("2")));
        this.isProductPriceHide = generalDao.getAdminSettingFlag("hide_product_price") != null;
        this.adminSettingProductSelectionMultiUnitType = generalDao.getAdminSettingFlag(orderType != OrderTypeEnum.SALE.ordinal() && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() ? "orderproductselectionmultiunittype" : "saleproductselectionmultiunittype");
        if (orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
            this.adminSettingProductSelectionMultiUnitType = generalDao.getAdminSettingFlag("vanproductselectionmultiunittype");
        }
        adminSetting = generalDao.getAdminSettingFlag("ShowProductVariant");
        this.isShowVariantName = this.isShowProductName = adminSetting == null || CRMStringUtil.isEmptyStr(adminSetting.getDisplayOrder()) || adminSetting.getDisplayOrder().equalsIgnoreCase("0");
        if (!this.isShowProductName) {
            this.isShowProductName = adminSetting.getDisplayOrder().equalsIgnoreCase("1");
            this.isShowVariantName = adminSetting.getDisplayOrder().equalsIgnoreCase("2");
        }
        manageProductBatchWise = generalDao.getAdminSettingFlag("ManageProductBatchWise");
        comboInventoryOnDemand = generalDao.getAdminSettingFlag("ComboInventoryOnDemand");
        unitTypeDescription = generalDao.getAdminSettingFlag("unitTypeDescription");
        this.manualSalePriceAdminSetting = manualSalePriceAdminSetting;
        productSaleTrendYearWise = generalDao.getAdminSettingFlag("ProductSaleTrendYearWise");
        AdminSetting adminSettingPaginationProduct = generalDao.getAdminSettingFlag("PaginationOnlineProducts");
        // Pagination stays null unless the setting exists and isFlagAllow accepts it for the
        // client type source. A null value makes the adapter show stock directly without fetching
        // it later.
        if (adminSettingPaginationProduct != null && CRMAppUtil.isFlagAllow(adminSettingPaginationProduct, this.clientTypeSource)) {
            this.paginationProductLoading = adminSettingPaginationProduct;
        }
        if (orderType == OrderTypeEnum.PURCHASE.ordinal() || ((SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294") && (orderType == OrderTypeEnum.VAN_SALE.ordinal() || orderType == OrderTypeEnum.SALE.ordinal())))) {
            billedUnBilledDescription = generalDao.getAdminSettingFlag("billedUnbilledDescription");
            lastMonthDescription = generalDao.getAdminSettingFlag("lastmonthDescription");
            perThreeMonthavg = generalDao.getAdminSettingFlag("perthreemonthavg");
            stockCalculationAudit = generalDao.getAdminSettingFlag("stockCalculationAudit");
            clientWiseTargetOnProduct = generalDao.getAdminSettingFlag("ClientWiseTargetOnProduct");
        }
        orderProductMrp = generalDao.getAdminSettingFlag("orderProductMrp");
        isDecimalAllowed = generalDao.getDynamicFormContentInventoryDecimalqty("PRODUCTLISTING") != null;
        productBilledUnbilledColorOnProductLayout = generalDao.getAdminSettingFlag("ProductBilledUnbilledColorOnProductLayout");
        // Earnings load only for a non-empty client type, and they are dropped again when the flag
        // does not allow that client type.
        if(CRMStringUtil.isNonEmptyStr(clientType)) {
            orderSaleProductEarning = generalDao.getAdminSettingFlag("OrderSaleEarning");
            if(orderSaleProductEarning != null && !CRMAppUtil.isFlagAllow(orderSaleProductEarning,clientType)) {
                orderSaleProductEarning = null;
            }
        }
        lastOrderOnProductList = generalDao.getAdminSettingFlag("LastOrderOnProductList");

        this.isPurchaseTester = isPurchaseTester;
        this.clientType = clientType;
        // Here package information depends only on the RETURN order type, not on the return layout
        // flag.
        if(orderType == OrderTypeEnum.RETURN.ordinal()) {
            isPackageInfoRequired = generalDao.getAdminSettingFlag("OrderReturn_PackageInformation") != null;
        }

        vanUnload = generalDao.getAdminSettingFlag("vanUnload");
        // When present, this setting caps purchase quantities at the edit order quantity and
        // enables the comment lock in the quantity dialog.
        deliveryQuantityOnProduct = generalDao.getAdminSettingFlag("restrict_above_delivery_quantity");
        restrictVanSalesQuantityOnEditSale = CRMGoogleRoomDatabase.getInstance(mContext).generalDao().getAdminSettingFlag("restrictVanSalesQuantityOnEditSale");
        // Both lists are filled from the same Sale Product remarks, one as entities for the
        // comment popup and one as strings for the reason spinner.
        CRMOfflineDataUtil.loadAllRemarks(mContext,null,true,0,"Sale Product",tempOrderProductList);
        CRMOfflineDataUtil.loadAllRemarksInString(mContext,null,true,0,"Sale Product",tempOrderProductListString);
        this.isVanSalesDelivery = isVanSalesDelivery;
        this.isDecreaseQuantity = isDecreaseQuantity;
        this.isPerformSaleAgainstOrder = isPerformSaleAgainstOrder;
    }

    /**
     * Minimal constructor. It does no database reads, so every AdminSetting field stays null and
     * every feature keyed on one stays off, and clientType is set to an empty string.
     */
    public ProductVariantAdapter(AppCompatActivity context, ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntities,
                                 OrderListener orderListener, boolean isDescriptionEnable, boolean isCheckInventory, boolean isReturnLayout,
                                 boolean isInventoryContinue, boolean isProductCountLayoutHide, String isDefaultSelectedInHandType,
                                 boolean isMBQEnable, String clientTypeSource, String clientIdSourceCounter, int orderType, boolean isMineInventoryEnable, String clientID) {
        mContext = context;
        mProductVariantInventoryEntitys = productVariantInventoryEntities;
        this.productVariantInventoryEntities = new ArrayList<>(productVariantInventoryEntities);
        mOrderListener = orderListener;
        this.isDescriptionEnable = isDescriptionEnable;
        this.isCheckInventory = isCheckInventory;
        this.clientID = clientID;
        this.isReturnLayout = isReturnLayout;
        this.isInventoryContinue = isInventoryContinue;
        this.isProductCountLayoutHide = isProductCountLayoutHide;
        this.defaultSelectedInHandType = isDefaultSelectedInHandType;
        this.isMBQEnable = isMBQEnable;
        this.clientTypeSource = clientTypeSource;
        this.clientIdSourceCounter = clientIdSourceCounter;
        this.orderType = orderType;
        this.isMineInventoryEnable = isMineInventoryEnable;
        this.clientType = "";
    }

    /**
     * Returns the host-supplied sheet set through setBottomSheet, or null if none was set.
     */
    public Dialog getBottomSheet() {
        return bottomSheet;
    }

    public void setBottomSheet(Dialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView attaches row views
        // itself.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainGroup = inflater.inflate(R.layout.product_list_item, viewGroup, false);
        return new ProductViewHolder(mainGroup);
    }

    /**
     * Rows are recycled, so each bind first resets every optional view to its default and then
     * turns features back on for this entity. Rows with an empty variant id go to
     * onBindWithOutVariant and all others go to onBindHolder, and a few company rules run after
     * both.
     */
    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, final int position) {
        // A null entry skips almost all setup, but the target and company-specific sections below
        // still run against the holder.
        final ProductVariantInventoryEntity productVariantInventoryEntity = mProductVariantInventoryEntitys.get(position);
        if (productVariantInventoryEntity != null) {
            // A non-null order means the product already has an order line; most of the bind keys
            // its checked state and figures on this value.
            final Order productOrder = mOrderListener.getPurchaseQuantity(productVariantInventoryEntity);

            holder.check_box.setVisibility(View.VISIBLE);

            // For sessions with company id 294 or 289 the checkbox is always gone, and rows are
            // selected by stock instead, further down in onBindHolder.
            if(SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294") || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("289"))
            {
                holder.check_box.setVisibility(View.GONE);
            }

            // Quantity starts at "0" and is overwritten from the order further down when an order
            // line exists.
            holder.quantity.setText("0");

            holder.packageInfo.setVisibility(View.GONE);

            holder.costHeader.setVisibility(View.GONE);
            holder.earningHeader.setVisibility(View.GONE);
            holder.costLayoutDivider.setVisibility(View.GONE);
            holder.lastOrderValue.setVisibility(View.GONE);

            holder.add.setVisibility(View.VISIBLE);
            holder.remove.setVisibility(View.VISIBLE);
            if (productOrder != null) {
                try {
                    // Scheme, free-quantity and price fields are copied from the order line's
                    // entity onto the listed entity, so the row shows the values held on the
                    // order.
                    productVariantInventoryEntity.setSchemeFreeQuantity(productOrder.getProductVariantInventoryEntity().getSchemeFreeQuantity());
                    productVariantInventoryEntity.setAvailableFreeQuantity(productOrder.getProductVariantInventoryEntity().getAvailableFreeQuantity());
                    productVariantInventoryEntity.setAvailableFreeQuantity2(productOrder.getProductVariantInventoryEntity().getAvailableFreeQuantity2());
                    productVariantInventoryEntity.setSchemeFreeProductVariantInventoryEntityList(productOrder.getProductVariantInventoryEntity().getSchemeFreeProductVariantInventoryEntityList());
                    productVariantInventoryEntity.setSchemeFreeProductVariantInventoryEntityList2(productOrder.getProductVariantInventoryEntity().getSchemeFreeProductVariantInventoryEntityList2());
                    productVariantInventoryEntity.setPrimaryMrpValue(productOrder.getProductVariantInventoryEntity().getPrimaryMrpValue());
                    productVariantInventoryEntity.setPrimaryUnitPrice(productOrder.getProductVariantInventoryEntity().getPrimaryUnitPrice());
                    productVariantInventoryEntity.setPrimaryMrpValueBeforeEdit(productOrder.getProductVariantInventoryEntity().getPrimaryMrpValueBeforeEdit());
                    productVariantInventoryEntity.setPrimaryUnitPriceBeforeEdit(productOrder.getProductVariantInventoryEntity().getPrimaryUnitPriceBeforeEdit());
                    // With pagination on, stock and price are fetched once per variant. The
                    // isComboInventoryOnDemand flag acts as the loaded marker, so later binds skip
                    // the fetch after it is set; company 294 never fetches here.
                    if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getVariantId()) && !productVariantInventoryEntity.isComboInventoryOnDemand() && paginationProductLoading != null) {
                        if (!SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294")) {
                            CRMOfflineDataUtil.loadAuditInventoryCustomPrice(mContext, new CRMResponseListener() {
                                @Override
                                public void onFail(String errorMessage, int requestCode) {
                                    // A failed fetch still sets the loaded marker, so the row
                                    // stops retrying and shows whatever stock it has.
                                    productVariantInventoryEntity.setComboInventoryOnDemand(true);
                                    if (mContext instanceof NewProductList) {
                                        ((NewProductList) mContext).showCurrentNumber();
                                    }
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onResponse(Object response, int requestCode) {
                                    // Quantity and part-unit value are read before removeProduct,
                                    // because the order line is re-added from them after the
                                    // refreshed stock and prices are applied.
                                    int currentQuantity = productOrder.getQuantity();
                                    double quantityPartUnityValue = productOrder.getOrderQuantityPartUnityValue();
                                    mOrderListener.removeProduct(mProductVariantInventoryEntitys, position, false);
                                    ProductVariantInventoryEntity tempProductVariantInventoryEntity = (ProductVariantInventoryEntity) response;
                                    if (tempProductVariantInventoryEntity != null) {
                                        productVariantInventoryEntity.setInhand(tempProductVariantInventoryEntity.getInhand());
                                        productVariantInventoryEntity.setC1(tempProductVariantInventoryEntity.getC1());
                                        productVariantInventoryEntity.setC2(tempProductVariantInventoryEntity.getC2());
                                        productVariantInventoryEntity.setC3(tempProductVariantInventoryEntity.getC3());
                                        productVariantInventoryEntity.setC4(tempProductVariantInventoryEntity.getC4());
                                        productVariantInventoryEntity.setC5(tempProductVariantInventoryEntity.getC5());
                                        productVariantInventoryEntity.setPrimaryUnitPrice(tempProductVariantInventoryEntity.getPrimaryUnitPrice());
                                        productVariantInventoryEntity.setPrimaryMrpValue(tempProductVariantInventoryEntity.getPrimaryMrpValue());
                                        productVariantInventoryEntity.setSourcePriceLevelId(tempProductVariantInventoryEntity.getSourcePriceLevelId());
                                        productVariantInventoryEntity.setComboInventoryOnDemand(true);
                                        // After the refresh, a non-return row with stock at or
                                        // below zero, with inventory checking on and
                                        // continue-without-stock off, is not re-added, so removing
                                        // it above takes it out of the order.
                                        if ((orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getInhand()) && !productVariantInventoryEntity.getInhand().equalsIgnoreCase("") && Integer.parseInt(productVariantInventoryEntity.getInhand()) <= 0) && isCheckInventory && !isInventoryContinue && productVariantInventoryEntity.isComboInventoryOnDemand()) {
                                            if (mContext instanceof NewProductList) {
                                                ((NewProductList) mContext).showCurrentNumber();
                                            }
                                            notifyDataSetChanged();
                                            return;
                                        }
                                        productVariantInventoryEntity.setSelected(true);
                                        holder.check_box.setChecked(true);
                                        // A multiplier of 1 re-adds the base quantity directly.
                                        // Otherwise the base quantity is divided back into the
                                        // selected unit; for example, 24 units at 12 per box
                                        // re-adds 2 boxes.
                                        if (productOrder.getUnitTypeValueMultipleCation() == 1) {
                                            mOrderListener.addProduct(mProductVariantInventoryEntitys, position, currentQuantity, 1);
                                        } else {
                                            mOrderListener.addProduct(mProductVariantInventoryEntitys, position, (currentQuantity / productOrder.getUnitTypeValueMultipleCation()), 1, productOrder.getUnitTypeSelection());
                                            // A non-zero part-unit value is put back on the new
                                            // order line and added a second time, so a fractional
                                            // entry is kept after the refresh.
                                            if (quantityPartUnityValue != 0) {
                                                Order productOrder1 = mOrderListener.getPurchaseQuantity(productVariantInventoryEntity);
                                                productOrder1.setOrderQuantityPartUnityValue(quantityPartUnityValue);
                                                mOrderListener.addProduct(mProductVariantInventoryEntitys, position, currentQuantity / productOrder1.getUnitTypeValueMultipleCation(), 1, productOrder1.getUnitTypeSelection());
                                            }
                                        }
                                        holder.relativeLayoutCheckBox.setVisibility(View.VISIBLE);
                                        if (isReturnLayout) {
                                            holder.returnCommentLayout.setVisibility(View.VISIBLE);
                                        }
                                        if (mContext instanceof NewProductList) {
                                            ((NewProductList) mContext).showCurrentNumber();
                                        }
                                        notifyDataSetChanged();
                                    }
                                }
                            }, false, clientIdSourceCounter, clientID, productVariantInventoryEntity.getVariantId(),0);
                        }
                    }

                } catch (Exception e) {
                    // Any failure while copying fields or starting the fetch is only printed, and
                    // the row still binds as checked from the existing order.
                    e.printStackTrace();
                }
                holder.check_box.setChecked(true);
                holder.quantity.setText(String.valueOf(productOrder.getQuantity()));
                  try {
                      // The last order date is shown only when the value is non-empty and not "0"
                      // and the LastOrderOnProductList setting exists; an unparsable date leaves
                      // the label empty.
                      if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getLastOrder()) && !productVariantInventoryEntity.getLastOrder().equalsIgnoreCase("0") && lastOrderOnProductList!= null) {
                          holder.lastOrderValue.setVisibility(View.VISIBLE);
                          Log.d("TAG", "onBindViewHolder: "+productVariantInventoryEntity.getLastOrder());
                          String strCurrentTime = CRMStringUtil.getCurrentDateTimeTMDYYYYParse(productVariantInventoryEntity.getLastOrder());
                          if (CRMStringUtil.isNonEmptyStr(strCurrentTime)) {
                              holder.lastOrderValue.setText("Last Order On " + strCurrentTime);
                          }

                      }
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
                // With decimal quantities and multi-unit selection both on, plus and minus are
                // hidden for ordered rows, so quantities change only through the dialog or the
                // unit controls.
                if(isDecimalAllowed && adminSettingProductSelectionMultiUnitType!=null) {
                    holder.add.setVisibility(View.INVISIBLE);
                    holder.remove.setVisibility(View.INVISIBLE);
                }

            }  else {
                // Without an order line the scheme free quantity is reset to 0, so the free and
                // total quantity labels stay hidden in onBindHolder.
                productVariantInventoryEntity.setSchemeFreeQuantity(0);
                holder.check_box.setChecked(false);

            }
            // Badges, scheme, stock, target and average views are hidden here, and the variant
            // binders show only those that apply to this entity.
            holder.productFocus.setVisibility(View.GONE);
            holder.productFocus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_focus, 0, 0, 0);


            holder.productFav.setVisibility(View.GONE);
            holder.productFav.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favorite, 0, 0, 0);
            holder.productMsl.setVisibility(View.GONE);
            holder.productMsl.setCompoundDrawablesWithIntrinsicBounds(R.drawable.msl, 0, 0, 0);
            holder.productScheme.setVisibility(View.GONE);
            holder.secondaryMrpLayout.setVisibility(View.GONE);
            holder.schemeQuantityMessage.setVisibility(View.GONE);
            holder.schemeDivider.setVisibility(View.GONE);
            holder.freeQuantityLayout.setVisibility(View.GONE);
            holder.freeQuantity.setVisibility(View.GONE);
            holder.totalQuantity.setVisibility(View.GONE);
            holder.productCustomPrice.setVisibility(View.GONE);
            holder.productCustomPriceDestination.setVisibility(View.GONE);
            holder.inHandDivider.setVisibility(View.GONE);
            holder.inHandHeader.setVisibility(View.GONE);
            holder.inHandTitle.setVisibility(View.GONE);
            holder.getFreeQuantityLayout.setVisibility(View.GONE);
            holder.getFreeQuantityLayout2.setVisibility(View.GONE);
            holder.unitTypeDescription.setVisibility(View.GONE);
            holder.schemeLayoutExpended.setVisibility(View.GONE);
            holder.targetDivider.setVisibility(View.GONE);
            holder.targetHeader.setVisibility(View.GONE);
            holder.targetTitle.setVisibility(View.GONE);
            holder.txtQuantity.setVisibility(View.GONE);
            holder.batchDescription.setVisibility(View.GONE);
            holder.upcomingDescription.setVisibility(View.GONE);
            holder.extraInfo.setVisibility(View.GONE);
            holder.stockAuditLayout.setVisibility(View.GONE);
            holder.threeMonthAvg.setVisibility(View.GONE);
            holder.lastMonthAvg.setVisibility(View.GONE);
            holder.billedUnBilled.setVisibility(View.GONE);
            holder.startEndLayout.setVisibility(View.GONE);
            holder.productInventory.setVisibility(View.GONE);
            holder.targetInventory.setVisibility(View.GONE);
            holder.inHandValueWithOutChecked.setVisibility(View.GONE);
            holder.mrpLayout.setVisibility(View.INVISIBLE);
            holder.primaryProductPrice.setVisibility(View.GONE);
            holder.stockAudit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_carton_box, 0, 0, 0);
            // The image is loaded for the entity, and tapping it opens the full image dialog.
            CRMImageUtil.setUpImage(holder.productImage, productVariantInventoryEntity);

            holder.productImage.setOnClickListener(v -> CRMImageUtil.showProductImage(mContext, productVariantInventoryEntity));
            holder.name.setBackground(mContext.getDrawable(R.drawable.background_box_btn_white));

            holder.relativeLayoutCheckBox.setVisibility(View.GONE);
            holder.unitTypeDescription.setVisibility(View.GONE);
            holder.unitTypeQuantity.setVisibility(View.GONE);
            holder.totalWeigtDescription.setVisibility(View.GONE);
            holder.companyName.setVisibility(View.GONE);
            holder.modelNumber.setVisibility(View.GONE);
            holder.description.setVisibility(View.GONE);
            holder.productRoot.setVisibility(View.GONE);
            holder.productSaleTrendYearWise_tv.setVisibility(View.GONE);
            holder.returnReasonRemark.setVisibility(View.GONE);
            holder.returnReasonSpinner.setVisibility(View.GONE);
            holder.productPriceLayout.setVisibility(View.VISIBLE);
            holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.thisMonthAvg.setVisibility(View.GONE);
            // The category path shows the category and appends "/" and info5 when present; for
            // example, "Soaps" with info5 "Bath" shows "Soaps/Bath".
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductCategory())) {
                holder.productRoot.setVisibility(View.VISIBLE);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(productVariantInventoryEntity.getProductCategory());
                if(CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getInfo5())) {
                    stringBuilder.append("/");
                    stringBuilder.append(productVariantInventoryEntity.getInfo5());
                }
                holder.productRoot.setText(stringBuilder.toString());
            }
            holder.childItemLayout.setVisibility(View.GONE);
            // An empty variant id marks a parent product whose children open in a nested list, and
            // it takes the simpler binder.
            if (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getVariantId())) {
                onBindWithOutVariant(holder, position, productVariantInventoryEntity, productOrder);
            } else {
                onBindHolder(holder, position, productVariantInventoryEntity, productOrder);
            }
        }
        // The target block is hidden by default, and an exception from a bad number in the target
        // fields leaves it hidden or partly filled without failing the bind.
        holder.productTargetLayout.setVisibility(View.GONE);
        try {
            // Targets show only when the ClientWiseTargetOnProduct setting is loaded, the order
            // type is PURCHASE, the purchase tester flag is off and the quantity target parses
            // above 0.
            if (clientWiseTargetOnProduct != null && productVariantInventoryEntity != null && OrderTypeEnum.PURCHASE.ordinal() == orderType && !isPurchaseTester && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getQtyTarget()) && Double.parseDouble(productVariantInventoryEntity.getQtyTarget()) > 0) {
                holder.productMsl.setVisibility(View.VISIBLE);
                holder.productTargetLayout.setVisibility(View.VISIBLE);
                String textTAR = CRMStringUtil.getString(this.mContext, R.string.tar) + (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getQtyTarget()) ? CRMStringUtil.getValue(productVariantInventoryEntity.getQtyTarget()) : "0");
                holder.productTar.setText(textTAR);
                String textACH = CRMStringUtil.getString(this.mContext, R.string.ach) + (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getQtyTargetAch()) ? CRMStringUtil.getValue(productVariantInventoryEntity.getQtyTargetAch()) : "0");
                holder.productAch.setText(textACH);
                double tar = Double.parseDouble(CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getQtyTarget()) ? CRMStringUtil.getValue(productVariantInventoryEntity.getQtyTarget()) : "0");
                double ach = Double.parseDouble(CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getQtyTargetAch()) ? CRMStringUtil.getValue(productVariantInventoryEntity.getQtyTargetAch()) : "0");
                holder.productAch.setTextColor(Color.BLACK);
                // Achievement turns green once it reaches the target; for example, target 50 with
                // achieved 50 or 60 is green, and achieved 49 stays black.
                if (ach >= tar) {
                    holder.productAch.setTextColor(Color.GREEN);
                }
                String textPCM = CRMStringUtil.getString(this.mContext, R.string.pen) + (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getQtyTargetPending()) ? CRMStringUtil.getValue(productVariantInventoryEntity.getQtyTargetPending()) : "0");
                holder.productPen.setText(textPCM);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }  if ((isPurchaseTester && SessionUtil.getCompanyId(mContext).equalsIgnoreCase("128")) || (SessionUtil.getCompanyId(mContext).equalsIgnoreCase("183") && orderType == OrderTypeEnum.PURCHASE.ordinal())) {
            holder.add.setVisibility(View.INVISIBLE);
            holder.remove.setVisibility(View.INVISIBLE);
        }
        // Companies 183 and 281 never show any price field, whatever the bind above decided.
        if (SessionUtil.getCompanyId(mContext).equalsIgnoreCase("183") || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("281")) {
            holder.mrpPrice.setVisibility(View.GONE);
            holder.secondaryProductPrice.setVisibility(View.GONE);
            holder.productCustomPrice.setVisibility(View.GONE);
            holder.primaryProductPrice.setVisibility(View.GONE);
        }

        if (productVariantInventoryEntity != null) {
            // Summary1 fills the extra info line unless the session company id is 294.
            if(CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSummary1()) && !SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294"))
            {
                holder.extraInfo.setText(productVariantInventoryEntity.getSummary1());
                holder.extraInfo.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Binds a parent product without a variant id. It shows only the name, summary and MRP, hides
     * the checkbox and price layout, and hands the row's child containers to the entity so the
     * listener can fill the nested list.
     */
    private void onBindWithOutVariant(@NonNull ProductViewHolder holder, final int position, final ProductVariantInventoryEntity productVariantInventoryEntity, Order productOrder) {
        final StringBuilder sbName = new StringBuilder();
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductName())) {
            sbName.append(productVariantInventoryEntity.getProductName());
        }
        holder.check_box.setChecked(false);
        // With an order line, the entity gets this holder's child views, so the listener can draw
        // children into the recycled row.
        if (productOrder != null) {
            holder.check_box.setChecked(true);
            productVariantInventoryEntity.setChildRecyclerView(holder.childRecyclerView);
            productVariantInventoryEntity.setChildLinearLayout(holder.childItemLayout);
        }
        // Checking clears the child layout and asks the listener to rebuild it. Unchecking
        // deselects, clears the children and removes the product. The checkbox is hidden at the
        // end of this method, so this path runs only if something else makes it visible.
        holder.check_box.setOnClickListener(v -> {
            if (holder.check_box.isChecked()) {
                holder.childItemLayout.removeAllViews();
                holder.childItemLayout.setVisibility(View.VISIBLE);
                productVariantInventoryEntity.setChildRecyclerView(holder.childRecyclerView);
                productVariantInventoryEntity.setChildLinearLayout(holder.childItemLayout);
                mOrderListener.updateProduct(productVariantInventoryEntity);
            } else {
                productVariantInventoryEntity.setSelected(false);
                holder.childItemLayout.removeAllViews();
                holder.childItemLayout.setVisibility(View.GONE);
                mOrderListener.removeProduct(mProductVariantInventoryEntitys, position, false);
                notifyDataSetChanged();
            }

        });
        holder.name.setText(sbName);
        holder.name.setOnClickListener(v -> DialogUtil.showDialogInfoDialogProductSummary(mContext, productVariantInventoryEntity, sbName.toString()));
        holder.extraInfo.setVisibility(View.GONE);
        if(CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSummary1()))
        {
            holder.extraInfo.setText(productVariantInventoryEntity.getSummary1());
            holder.extraInfo.setVisibility(View.VISIBLE);
        }
        // MRP is hidden unless the orderProductMrp setting exists and a sale price is present.
        // Unlike the variant binder, no positive check is applied here.
        holder.mrpLayout.setVisibility(View.INVISIBLE);
        holder.mrpPrice.setVisibility(View.INVISIBLE);
        if (orderProductMrp != null && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSalePrice())) {
            String mrp = CRMStringUtil.getCurrency(mContext) + " " + CRMStringUtil.getValue(productVariantInventoryEntity.getSalePrice());
            holder.mrpPrice.setText(mrp);
            holder.mrpLayout.setVisibility(View.VISIBLE);
            holder.mrpPrice.setVisibility(View.VISIBLE);
        }
        // The trailing drawable is the eye icon that the touch listener below hit-tests.
        holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_eye, 0);
        // A tap on the trailing eye icon opens the child item list
        holder.name.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (holder.name.getCompoundDrawables() != null && holder.name.getCompoundDrawables()[2] != null) {
                    // A touch counts as on the icon when its raw x reaches the view's right edge
                    // minus the icon width; for example, right 500 and icon width 40 accept x of
                    // 460 or more.
                    if (event.getRawX() >= (holder.name.getRight() - holder.name.getCompoundDrawables()[2].getBounds().width())) {
                        productVariantInventoryEntity.setChildRecyclerView(holder.childRecyclerView);
                        productVariantInventoryEntity.setChildLinearLayout(holder.childItemLayout);
                        mOrderListener.updateProduct(productVariantInventoryEntity);
                        // Returning true consumes the touch on the icon, so the name's click
                        // listener does not also open the summary dialog; touches elsewhere return
                        // false and reach it.
                        return true;
                    }
                }
            }
            return false;
        });
        holder.productPriceLayout.setVisibility(View.GONE);
        holder.check_box.setVisibility(View.GONE);
    }

    /**
     * Binds a variant row: name, badges, scheme, stock, prices, quantity controls, unit type
     * selection, return and delivery remarks, and listener calls for every change. It runs after
     * the shared resets in onBindViewHolder and relies on the checkbox state set there.
     */
    private void onBindHolder(@NonNull ProductViewHolder holder, final int position, final ProductVariantInventoryEntity productVariantInventoryEntity, Order productOrder) {
        final StringBuilder sbName = new StringBuilder();
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductName()) && isShowProductName) {
            sbName.append(productVariantInventoryEntity.getProductName());
        }
        // The variant name is appended when it is allowed and either the product name is hidden or
        // missing or the two names differ. For example, "Soap" and "Soap" show "Soap", "Soap" and
        // "Lemon" show "Soap-Lemon", and a colour "Red" adds " (Red) ".
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getVariantName()) && isShowVariantName && (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getProductName()) || !isShowProductName || !productVariantInventoryEntity.getProductName().equalsIgnoreCase(productVariantInventoryEntity.getVariantName()))) {
            if (sbName.length() > 0) {
                sbName.append("-");
            }
            sbName.append(productVariantInventoryEntity.getVariantName());
        }
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getColor())) {
            sbName.append(" (");
            sbName.append(productVariantInventoryEntity.getColor());
            sbName.append(") ");
        }
        holder.name.setText(sbName);
        holder.name.setOnClickListener(v -> DialogUtil.showDialogInfoDialogProductSummary(mContext, productVariantInventoryEntity, sbName.toString()));
        holder.stockAuditLayout.setVisibility(View.GONE);
        // With stock audit on, tapping the audit layout sends the entity to the host with the
        // stock calculation request code.
        if (stockCalculationAudit != null) {
            holder.stockAuditLayout.setVisibility(View.VISIBLE);
            holder.stockAuditLayout.setOnClickListener(v -> ((OnDialogClick) mContext).onSubmitClick(productVariantInventoryEntity, EltaTiaConstants.stockCalculationClick));
        }
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getFocusId())) {
            holder.productFocus.setVisibility(View.VISIBLE);
        }
        // Source and destination price level ids each show their own custom price badge. Tapping
        // the destination badge fires the source badge's click, so both open the same dialog.
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSourcePriceLevelId()) || CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDestinationPriceLevelId()))
        {
            if(CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSourcePriceLevelId()))
            {holder.productCustomPrice.setVisibility(View.VISIBLE);}
            if(CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDestinationPriceLevelId()))
            {holder.productCustomPriceDestination.setVisibility(View.VISIBLE);}
        }

        // Scheme details show only when the entity has a scheme id and the count layout is not
        // hidden. The expanded scheme box and its messages appear only for checked rows.
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeId()) && !isProductCountLayoutHide) {
            holder.productScheme.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_christmas_present_xmas_icon, 0);
            String schemeCode = productVariantInventoryEntity.getSchemeCode();
            holder.productScheme.setText(schemeCode);
            holder.schemeNameExpended.setText(schemeCode);
            // For company 238 the scheme label, when present, replaces the scheme code in both
            // scheme texts.
            if(SessionUtil.getCompanyId(mContext).equalsIgnoreCase("238") && productVariantInventoryEntity.getSchemeLabel()!=null)
            {
                holder.productScheme.setText(productVariantInventoryEntity.getSchemeLabel());
                holder.schemeNameExpended.setText(productVariantInventoryEntity.getSchemeLabel());
            }
            if (holder.check_box.isChecked()) {
                holder.schemeLayoutExpended.setVisibility(View.VISIBLE);
            }
            holder.productScheme.setVisibility(View.VISIBLE);
            StringBuilder sbScheme = new StringBuilder();
            // Free-quantity and discount descriptions are joined with newlines; for example, both
            // present gives two lines and only one gives a single line.
            if (holder.check_box.isChecked()) {
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getFreeQuantityDescription())) {
                    if (sbScheme.length() > 0) {
                        sbScheme.append("\n");
                    }
                    sbScheme.append(productVariantInventoryEntity.getFreeQuantityDescription());
                }
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeDiscountDescription())) {
                    if (sbScheme.length() > 0) {
                        sbScheme.append("\n");
                    }
                    sbScheme.append(productVariantInventoryEntity.getSchemeDiscountDescription());
                }
                holder.schemeDivider.setVisibility(View.GONE);
                if(CRMStringUtil.isNonEmptyStr(sbScheme.toString())) {
                    holder.schemeQuantityMessage.setVisibility(View.VISIBLE);
                    holder.schemeDivider.setVisibility(View.GONE);
                    holder.schemeQuantityMessage.setText(sbScheme.toString());
                }
            }
            // A non-zero available free quantity shows the pick-free-product control, whose icon
            // switches to edit once free products have already been chosen.
            if (productVariantInventoryEntity.getAvailableFreeQuantity() != 0) {
                holder.getFreeQuantityLayout.setVisibility(View.VISIBLE);
                holder.getFreeQuantityLayout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_get_more_quantity, 0, 0, 0);
                if (productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList().size() > 0) {
                    holder.getFreeQuantityLayout.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_blue_15, 0, 0, 0);
                }
                // After opening free product selection, plus, minus and quantity stay disabled for
                // 3 seconds, so quantity changes cannot run while the selection opens.
                holder.getFreeQuantityLayout.setOnClickListener(v -> {
                    mOrderListener.showFreeQuantityProduct(productVariantInventoryEntity.getVariantId(),1);
                    holder.add.setEnabled(false);
                    holder.remove.setEnabled(false);
                    holder.quantity.setEnabled(false);
                    new Handler().postDelayed(() -> {
                        holder.add.setEnabled(true);
                        holder.remove.setEnabled(true);
                        holder.quantity.setEnabled(true);
                    }, 3000);

                });
            }
            if (productVariantInventoryEntity.getAvailableFreeQuantity2() != 0) {
                holder.getFreeQuantityLayout2.setVisibility(View.VISIBLE);
                holder.getFreeQuantityLayout2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_get_more_quantity, 0, 0, 0);
                if (productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList2().size() > 0) {
                    holder.getFreeQuantityLayout2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_blue_15, 0, 0, 0);
                }
                holder.getFreeQuantityLayout2.setOnClickListener(v -> mOrderListener.showFreeQuantityProduct(productVariantInventoryEntity.getVariantId(),2));
            }
            holder.productScheme.setOnClickListener(v -> DialogUtil.showSchemeProductShow(mContext, productVariantInventoryEntity.getSchemeId(), false, clientIdSourceCounter));
            holder.schemeLayoutExpended.setOnClickListener(v -> DialogUtil.showSchemeProductShow(mContext, productVariantInventoryEntity.getSchemeId(), false, clientIdSourceCounter));
        }
        // Total quantity is the ordered quantity times the unit multiplier plus free units; for
        // example, 3 boxes of 12 with 2 free shows 38, and without an order line only the free
        // units are counted.
        if (productVariantInventoryEntity.getSchemeFreeQuantity() != 0) {
            holder.freeQuantityLayout.setVisibility(View.VISIBLE);
            holder.freeQuantity.setVisibility(View.VISIBLE);
            holder.totalQuantity.setVisibility(View.VISIBLE);
            holder.freeQuantity.setText(String.valueOf(productVariantInventoryEntity.getSchemeFreeQuantity()));
            int tq = 0;
            if(productOrder != null){
                tq = productOrder.getQuantity() * productOrder.getUnitTypeValueMultipleCation();
            }
            tq = tq + productVariantInventoryEntity.getSchemeFreeQuantity();
            holder.totalQuantity.setText(String.valueOf(tq));
        }


        holder.productCustomPriceDestination.setOnClickListener(v -> {
            holder.productCustomPrice.performClick();
        });
        holder.productCustomPrice.setOnClickListener(v -> DialogUtil.showCustomPriceProductShow(mContext, productVariantInventoryEntity));
        // Set when this row is blocked for lack of stock; it stops the company 294 and 289
        // auto-select further down.
        boolean isStockNotAvailable = false;
        try {
            if (isCheckInventory) {
                holder.productInventory.setVisibility(View.VISIBLE);
                // The in-hand value for the chosen in-hand type must parse as an integer. A parse
                // failure jumps to the catch and skips the rest of the stock section for this row.
                final int availableZQuantity = Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue(defaultSelectedInHandType));
                holder.inHandValueWithOutChecked.setText("");
                if (!isInventoryCountHide) {
                    holder.productInventory.setText(String.valueOf(availableZQuantity));
                    holder.inHandValueWithOutChecked.setText(String.valueOf(availableZQuantity));
                    // For company 294, when not selling against an order, the edit order quantity
                    // is subtracted from the shown stock; for example, 10 in hand with 4 edited
                    // shows 6.
                    if(productVariantInventoryEntity.getEditOrderQuantity()!=0 && SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294") && !isPerformSaleAgainstOrder) {
                        int calculatedQuantity = availableZQuantity - productVariantInventoryEntity.getEditOrderQuantity();
                        holder.productInventory.setText(String.valueOf(calculatedQuantity));
                        holder.inHandValueWithOutChecked.setText(String.valueOf(calculatedQuantity));
                    }
                }
                // Any non-zero stock marks the row as loaded, so pagination rows with known stock
                // skip the fetch and the "?" display.
                if (availableZQuantity != 0) {
                    productVariantInventoryEntity.setComboInventoryOnDemand(true);
                }
                // Minimum inventory defaults to -1, which never triggers the warning when stock is
                // positive. For example, minimum 5 with stock 3 or 5 gets the warning style, and
                // stock 8 gets the normal style.
                int MIN_INVENTORY_LIST = -1;
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getMinInventory())) {
                    MIN_INVENTORY_LIST = Integer.parseInt(productVariantInventoryEntity.getMinInventory());
                }
                if (availableZQuantity > 0) {
                    if (MIN_INVENTORY_LIST >= availableZQuantity) {
                        holder.productInventory.setTextColor(Color.parseColor("#CFBF03"));
                        holder.inHandValueWithOutChecked.setBackground(mContext.getDrawable(R.drawable.rounded_corner_gradient_btn_yellow));
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.productInventory.setTextColor(mContext.getColor(R.color.drk_green));
                        } else {
                            holder.productInventory.setTextColor(Color.BLUE);
                        }
                        holder.inHandValueWithOutChecked.setBackground(mContext.getDrawable(R.drawable.rounded_corner_gradient_btn_green));
                    }
                } else {
                    holder.productInventory.setTextColor(Color.RED);
                    holder.inHandValueWithOutChecked.setBackground(mContext.getDrawable(R.drawable.rounded_corner_gradient_btn_red));
                    if (orderType != OrderTypeEnum.INVOICE_RETURN.ordinal()) {
                        // With pagination on, only rows whose stock was really loaded are blocked,
                        // so a not-yet-fetched zero does not hide the checkbox.
                        if (paginationProductLoading != null) {
                            if (!isInventoryContinue && !isProductCountLayoutHide && productVariantInventoryEntity.isComboInventoryOnDemand()) {
                                holder.check_box.setVisibility(View.INVISIBLE);
                                isStockNotAvailable = true;

                                if(SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294") || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("289")) {
                                    holder.check_box.setVisibility(View.GONE);
                                }

                                // A blocked row that still has an order line loses it, so
                                // out-of-stock products leave the order on the next bind.
                                if (!(mOrderListener.getPurchaseQuantity(productVariantInventoryEntity) == null)) {
                                    mOrderListener.removeProduct(mProductVariantInventoryEntitys, position, false);
                                }
                            }
                        } else {
                            if (!isInventoryContinue && !isProductCountLayoutHide) {
                                holder.check_box.setVisibility(View.INVISIBLE);
                                isStockNotAvailable = true;

                                if(SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294") || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("289")) {
                                    holder.check_box.setVisibility(View.GONE);
                                }
                                if (mOrderListener.getPurchaseQuantity(productVariantInventoryEntity) != null) {
                                    mOrderListener.removeProduct(mProductVariantInventoryEntitys, position, false);
                                }
                            }
                        }
                    }
                }

                // Checked rows with a visible count, and every row for companies 294 and 289, show
                // the labelled stock header; other rows show the compact in-hand badge.
                holder.inHandValueWithOutChecked.setVisibility(View.GONE);
                if ((holder.check_box.isChecked() && !isInventoryCountHide) || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294") || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("289")) {
                    holder.inHandDivider.setVisibility(View.VISIBLE);
                    holder.inHandHeader.setVisibility(View.VISIBLE);
                    holder.inHandTitle.setVisibility(View.VISIBLE);
                    String titleInHand = SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294") ? CRMStringUtil.getString(mContext,R.string.stock) : clientTypeSource + " " + CRMStringUtil.getString(mContext, R.string.inventory);
                    holder.inHandTitle.setText(titleInHand);
                } else {
                    holder.inHandValueWithOutChecked.setVisibility(View.VISIBLE);
                }
                holder.productInventory.setOnClickListener(v -> ((OnDialogClick) mContext).onSubmitClick(productVariantInventoryEntity, EltaTiaConstants.inHandClick));
                holder.inHandValueWithOutChecked.setOnClickListener(v -> ((OnDialogClick) mContext).onSubmitClick(productVariantInventoryEntity, EltaTiaConstants.inHandClick));

                // With mine inventory on, a second value for the in-hand type is shown in the
                // target slot, in the out-of-stock style at zero or below and in the in-stock
                // style above.
                if (isMineInventoryEnable) {
                    int value = Integer.parseInt(productVariantInventoryEntity.getDefaultInHandForValue(defaultSelectedInHandType));
                    holder.targetInventory.setVisibility(View.VISIBLE);
                    if (!isInventoryCountHide) {
                        holder.targetInventory.setText(String.valueOf(value));
                        holder.inHandValueWithOutCheckedForValue.setText(String.valueOf(value));
                    }
                    if (value <= 0) {
                        holder.targetInventory.setTextColor(Color.RED);
                        holder.inHandValueWithOutCheckedForValue.setBackground(mContext.getDrawable(R.drawable.rounded_corner_gradient_btn_red));
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.targetInventory.setTextColor(mContext.getColor(R.color.drk_green));
                        } else {
                            holder.targetInventory.setTextColor(Color.BLUE);
                        }
                        holder.inHandValueWithOutCheckedForValue.setBackground(mContext.getDrawable(R.drawable.rounded_corner_gradient_btn_green));
                    }
                    holder.inHandValueWithOutCheckedForValue.setVisibility(View.GONE);
                    if ((holder.check_box.isChecked() && !isInventoryCountHide) || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294") || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("289")) {
                        holder.targetDivider.setVisibility(View.VISIBLE);
                        holder.targetHeader.setVisibility(View.VISIBLE);
                        holder.targetTitle.setVisibility(View.VISIBLE);
                        holder.targetTitle.setText(R.string.in_hand_quantity);
                    } else {
                        holder.inHandValueWithOutCheckedForValue.setVisibility(View.GONE);
                    }
                    holder.targetInventory.setOnClickListener(v -> ((OnDialogClick) mContext).onSubmitClick(productVariantInventoryEntity, 5023));
                }

                // The compact badge shows "?" while stock is not yet loaded and either pagination
                // is on or the product is a combo with on-demand combo inventory.
                if (holder.inHandValueWithOutChecked.getVisibility() == View.VISIBLE
                        && ((CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductType())
                        && productVariantInventoryEntity.getProductType().equalsIgnoreCase("combo")
                        && comboInventoryOnDemand != null) || paginationProductLoading != null) && !productVariantInventoryEntity.isComboInventoryOnDemand()) {
                    holder.inHandValueWithOutChecked.setText("?");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unit type and weight descriptions show for checked rows with an order line when the
        // setting exists, except for company 282.
        if (productOrder != null && holder.check_box.isChecked() && unitTypeDescription != null && !SessionUtil.getCompanyId(mContext).equalsIgnoreCase("282")) {
            CRMDynamicView.showUnitTypeSelectionWithWeightMeasure(
                    holder.unitTypeDescription, holder.totalWeigtDescription, holder.unitTypeQuantity, productOrder
            );
        }
        holder.productImageSelected.setVisibility(View.GONE);
        if(holder.check_box.isChecked() && SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294")) {
            holder.productImageSelected.setVisibility(View.VISIBLE);
        }
        // Manufacturer, SKU code and description show only for checked rows when descriptions are
        // enabled, each trimmed and with its own icon.
        if (isDescriptionEnable && holder.check_box.isChecked()) {

            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getManufacturer())) {
                holder.companyName.setText(productVariantInventoryEntity.getManufacturer().trim());
                holder.companyName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bank_finance_museum_banking_business_icon, 0, 0, 0);
                holder.companyName.setVisibility(View.VISIBLE);
            }
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getVskuCode())) {
                holder.modelNumber.setText(productVariantInventoryEntity.getVskuCode().trim());
                holder.modelNumber.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cube_game_gaming_genres_icon, 0, 0, 0);
                holder.modelNumber.setVisibility(View.VISIBLE);
            }
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDescription())) {
                holder.description.setText(productVariantInventoryEntity.getDescription().trim());
                holder.description.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_description, 0, 0, 0);
                holder.description.setVisibility(View.VISIBLE);
            }
        }
        holder.mrpLayout.setVisibility(View.INVISIBLE);
        // MRP shows only when the setting exists and the sale price parses above zero; a
        // non-numeric sale price throws here.
        if (orderProductMrp != null && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSalePrice()) && Double.parseDouble(productVariantInventoryEntity.getSalePrice()) > 0) {
            String mrp = mContext.getString(R.string.mrp) + " " + CRMStringUtil.getCurrency(mContext) + CRMStringUtil.getValue(productVariantInventoryEntity.getSalePrice());
            holder.mrpPrice.setText(mrp);
            holder.mrpPrice.setVisibility(View.VISIBLE);
            holder.mrpLayout.setVisibility(View.VISIBLE);
        }
        holder.primaryProductPrice.setVisibility(View.GONE);
        // An unchecked row that has saved pre-edit prices gets them back, so a manual price edit
        // is undone once the product leaves the order.
        if (!holder.check_box.isChecked() && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getPrimaryMrpValueBeforeEdit()) && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getPrimaryUnitPriceBeforeEdit())) {
            productVariantInventoryEntity.setPrimaryUnitPrice(productVariantInventoryEntity.getPrimaryUnitPriceBeforeEdit());
            productVariantInventoryEntity.setPrimaryMrpValue(productVariantInventoryEntity.getPrimaryMrpValueBeforeEdit());
        }
        holder.costHeader.setVisibility(View.GONE);
        holder.earningHeader.setVisibility(View.GONE);
        holder.costLayoutDivider.setVisibility(View.GONE);

        // The primary price shows when present and not hidden. With pagination on, it also needs
        // the row to be checked or to have a price level id, since unfetched rows may not have
        // real prices yet.
        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getPrimaryMrpValue()) && !isProductPriceHide && (paginationProductLoading == null || (holder.check_box.isChecked() || (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSourcePriceLevelId()) || CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getDestinationPriceLevelId()))))) {
            String currency = CRMStringUtil.getCurrency(mContext);
            String rs = currency + " " + CRMStringUtil.getValue(productVariantInventoryEntity.getPrimaryMrpValue());
            // When the currency equals the R.string.rs text, the price is prefixed with "Landing
            // price".
            if(currency.equalsIgnoreCase(CRMStringUtil.getString(mContext, R.string.rs))) {
                holder.primaryProductPrice.setText("Landing price " + rs);
            }else {
                holder.primaryProductPrice.setText(rs);
            }
            holder.primaryProductPrice.setVisibility(View.VISIBLE);
            holder.primaryProductPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.primaryProductPrice.setClickable(false);
            // With a manual price setting allowed for the client type source and an order line
            // present, the price becomes tappable and opens the edit price dialog.
            if (manualSalePriceAdminSetting != null && productOrder != null && CRMAppUtil.isFlagAllow(manualSalePriceAdminSetting, clientTypeSource)) {
                holder.primaryProductPrice.setClickable(true);
                holder.primaryProductPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black_20, 0);
                holder.primaryProductPrice.setOnClickListener(v -> openEditPriceProductDialog(productOrder, position));
            }
            if(SessionUtil.getCompanyId(mContext).equalsIgnoreCase("348"))
            {
                holder.primaryProductPrice.setVisibility(View.INVISIBLE);
            }
            // Ordered rows show their GST-inclusive amount as cost, except in companies 183 and
            // 281.
            if (productOrder != null) {
                if (!SessionUtil.getCompanyId(mContext).equalsIgnoreCase("183")) {
                    if (!SessionUtil.getCompanyId(mContext).equalsIgnoreCase("281") ) {
                        holder.costHeader.setVisibility(View.VISIBLE);
                        holder.costLayoutDivider.setVisibility(View.VISIBLE);
                        holder.productCost.setText(CRMStringUtil.getValue(productOrder.getAmountWithGST()));
                    }
                }
            }
            // Earnings show only when the earnings setting survived the client type check and the
            // order's earning amount is positive.
            if (productOrder != null && orderSaleProductEarning != null) {
                if(productOrder.getAmountOnMrpProductEarning() > 0) {
                    holder.earningHeader.setVisibility(View.VISIBLE);
                    holder.productEarning.setText(CRMStringUtil.getValue(productOrder.getAmountOnMrpProductEarning()));
                }
            }
        }
        // For company 294 on non-SALE orders with an edit order quantity, the cost slot shows that
        // quantity labelled TSQ instead.
        if(SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294") && productVariantInventoryEntity.getEditOrderQuantity()!=0 && orderType != OrderTypeEnum.SALE.ordinal()) {
            holder.costHeader.setVisibility(View.VISIBLE);
            holder.costLayoutDivider.setVisibility(View.VISIBLE);
            holder.costTitle.setText("TSQ : ");
            holder.productCost.setText(String.valueOf(productVariantInventoryEntity.getEditOrderQuantity()));
        }

        // Tapping the quantity opens the edit dialog, except for purchase orders in company 183
        // and purchase testers in company 128, where no click listener is set.
        if ((!(SessionUtil.getCompanyId(mContext).equalsIgnoreCase("183") && orderType == OrderTypeEnum.PURCHASE.ordinal())) && !(isPurchaseTester && SessionUtil.getCompanyId(mContext).equalsIgnoreCase("128"))) {
            holder.quantity.setOnClickListener(new ProductVariantQuantityClickListener(this, position, productVariantInventoryEntity, holder, productOrder));
        }
        // Package information fields appear only when required and the product already has an
        // order line.
        if (productOrder != null) {
            if (isPackageInfoRequired) {
                holder.packageInfo.setVisibility(View.VISIBLE);

            }
        }
        // Plus adds to the order. It respects the TSQ comment lock and the purchase cap, then
        // recomputes the lock from the updated order line.
        holder.add.setOnClickListener(view -> {
            // While another row holds the lock, this tap only opens that row's comment popup and
            // changes nothing here.
            if (tempProductVariantInventoryEntity != -1 && tempProductVariantInventoryEntity!=position) {
                showWhenQuantityLessThenTSQ();
                return;
            }
            // Plus and minus are disabled for 300 ms, so repeated taps cannot send overlapping add
            // calls.
            holder.add.setEnabled(false);
            holder.remove.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.add.setEnabled(true);
                    holder.remove.setEnabled(true);

                }
            }, 300);
            // With the delivery cap on a purchase order, one more unit must not pass the edit
            // order quantity; for example, edit quantity 5 with 5 ordered refuses the tap.
            if(deliveryQuantityOnProduct != null && orderType == OrderTypeEnum.PURCHASE.ordinal()) {
                if(productOrder != null) {
                    if(productVariantInventoryEntity.getEditOrderQuantity() != 0 && productVariantInventoryEntity.getEditOrderQuantity() < (productOrder.getQuantity() + 1)) {
                        CRMAppUtil.showToast(mContext,"Entered Quantity can not be greater then TSQ.");
                        return;
                    }
                }
            }
            // Without a checkbox, a displayed 0 is sent as 1. With decrease restriction and an
            // edit order quantity, the value is raised to it; for example, edit quantity 5 and a
            // displayed 3 sends 5.
            if (holder.check_box.getVisibility() == View.GONE) {
                int quantity = Integer.parseInt(holder.quantity.getText().toString());
                if (quantity == 0) {
                    quantity = 1;
                }
                if (productVariantInventoryEntity.getEditOrderQuantity() != 0 && isDecreaseQuantity) {
                    if (quantity < productVariantInventoryEntity.getEditOrderQuantity()) {
                        quantity = productVariantInventoryEntity.getEditOrderQuantity();
                    }
                }
                mOrderListener.addProduct(mProductVariantInventoryEntitys, position, quantity, 0);
            } else {
                // With a checkbox present, the displayed quantity is passed to addProduct
                // unchanged, with the 0 flag.
                mOrderListener.addProduct(mProductVariantInventoryEntitys, position, Integer.parseInt(holder.quantity.getText().toString()), 0);
            }
            // After every add, the lock is cleared and then set to this row again if its order
            // quantity is still below the edit order quantity.
            tempProductVariantInventoryEntity = -1;
            Order purchaseOrder = mOrderListener.getPurchaseQuantity(productVariantInventoryEntity);
            if(purchaseOrder != null) {
                if(purchaseOrder.getQuantity() < productVariantInventoryEntity.getEditOrderQuantity()) {
                    tempProductVariantInventoryEntity = position;
                }
            }

            if (mContext instanceof NewProductList) {
                ((NewProductList) mContext).showCurrentNumber();
            }
            notifyDataSetChanged();
            holder.relativeLayoutCheckBox.setVisibility(View.VISIBLE);
        });

        // With the count layout hidden, the checkbox is invisible, or gone for companies 294 and
        // 289, so those rows cannot be toggled.
        if(isProductCountLayoutHide) {
            holder.check_box.setVisibility(View.INVISIBLE);
            if(SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294") || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("289")) {
                holder.check_box.setVisibility(View.GONE);
            }
        }
        // For van unload with vanUnload display order "2", the checkbox is disabled and plus and
        // minus are hidden, making the row read-only.
        if(orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
            if (vanUnload != null && CRMStringUtil.isNonEmptyStr(vanUnload.getDisplayOrder()) && vanUnload.getDisplayOrder().equalsIgnoreCase("2")) {
                holder.check_box.setEnabled(false);
                holder.check_box.setClickable(false);
                holder.add.setVisibility(View.INVISIBLE);
                holder.remove.setVisibility(View.INVISIBLE);
            }
        }
        // For companies 294 and 289, rows that are in stock and whose count layout is shown are
        // marked selected and drawn as checked without calling addProduct.
        if((SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294") || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("289")) && !isProductCountLayoutHide && !isStockNotAvailable)
        {
            productVariantInventoryEntity.setSelected(true);
            holder.check_box.setChecked(true);
            holder.relativeLayoutCheckBox.setVisibility(View.VISIBLE);
            if (isReturnLayout) {
                holder.returnCommentLayout.setVisibility(View.VISIBLE);
            }
        }
        // Checking adds one unit and unchecking removes the product. Both end by refreshing the
        // host's counter and every row.
        holder.check_box.setOnClickListener(v -> {
            if (holder.check_box.isChecked()) {
                // An unfetched pagination row fetches stock and prices first and returns at once.
                // The add then happens only in the callback, and only if the fresh stock allows
                // it.
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getVariantId()) && !productVariantInventoryEntity.isComboInventoryOnDemand() && paginationProductLoading != null) {
                    CRMOfflineDataUtil.loadAuditInventoryCustomPrice(mContext, new CRMResponseListener() {
                        @Override
                        public void onFail(String errorMessage, int requestCode) {
                            productVariantInventoryEntity.setComboInventoryOnDemand(true);
                            if(mContext instanceof NewProductList) {
                                ((NewProductList)mContext).showCurrentNumber();
                            }
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onResponse(Object response, int requestCode) {
                            ProductVariantInventoryEntity tempProductVariantInventoryEntity = (ProductVariantInventoryEntity) response;
                            productVariantInventoryEntity.setInhand(tempProductVariantInventoryEntity.getInhand());
                            productVariantInventoryEntity.setC1(tempProductVariantInventoryEntity.getC1());
                            productVariantInventoryEntity.setC2(tempProductVariantInventoryEntity.getC2());
                            productVariantInventoryEntity.setC3(tempProductVariantInventoryEntity.getC3());
                            productVariantInventoryEntity.setC4(tempProductVariantInventoryEntity.getC4());
                            productVariantInventoryEntity.setC5(tempProductVariantInventoryEntity.getC5());
                            productVariantInventoryEntity.setPrimaryUnitPrice(tempProductVariantInventoryEntity.getPrimaryUnitPrice());
                            productVariantInventoryEntity.setPrimaryMrpValue(tempProductVariantInventoryEntity.getPrimaryMrpValue());
                            productVariantInventoryEntity.setSourcePriceLevelId(tempProductVariantInventoryEntity.getSourcePriceLevelId());
                            productVariantInventoryEntity.setComboInventoryOnDemand(true);
                            // The same out-of-stock rule as the bind-time fetch applies; if it
                            // matches, the tap ends without adding and the redraw shows the
                            // blocked row.
                            if ((orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getInhand()) && !productVariantInventoryEntity.getInhand().equalsIgnoreCase("") && Integer.parseInt(productVariantInventoryEntity.getInhand()) <= 0) && isCheckInventory && !isInventoryContinue && productVariantInventoryEntity.isComboInventoryOnDemand()) {
                                if(mContext instanceof NewProductList) {
                                    ((NewProductList)mContext).showCurrentNumber();
                                }
                                notifyDataSetChanged();
                                return;
                            }
                            productVariantInventoryEntity.setSelected(true);
                            holder.check_box.setChecked(true);
                            mOrderListener.addProduct(mProductVariantInventoryEntitys, position, 1, 0);
                            holder.relativeLayoutCheckBox.setVisibility(View.VISIBLE);
                            if(isReturnLayout) {
                                holder.returnCommentLayout.setVisibility(View.VISIBLE);
                            }
                            if(mContext instanceof NewProductList) {
                                ((NewProductList)mContext).showCurrentNumber();
                            }
                            notifyDataSetChanged();
                        }
                    }, true, clientIdSourceCounter, clientID, productVariantInventoryEntity.getVariantId(),0);
                    return;
                }

                productVariantInventoryEntity.setSelected(true);
                holder.check_box.setChecked(true);
                mOrderListener.addProduct(mProductVariantInventoryEntitys, position, 1, 0);
                holder.relativeLayoutCheckBox.setVisibility(View.VISIBLE);
                if (isReturnLayout) {
                    holder.returnCommentLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Unchecking deselects the entity and removes its order line, hiding the quantity
                // and return comment layouts.
                productVariantInventoryEntity.setSelected(false);
                mOrderListener.removeProduct(mProductVariantInventoryEntitys, position, false);
                holder.relativeLayoutCheckBox.setVisibility(View.GONE);
                if (isReturnLayout) {
                    holder.returnCommentLayout.setVisibility(View.GONE);
                }
            }
            if(mContext instanceof NewProductList) {
                ((NewProductList)mContext).showCurrentNumber();
            }
            notifyDataSetChanged();
        });

        holder.returnCommentLayout.setVisibility(View.GONE);
        // Checked rows show the quantity layout and, in return layout, the comment layout, except
        // for order type value 4, which always gets the unchecked layout.
        if (holder.check_box.isChecked() && orderType != 4) {
            holder.relativeLayoutCheckBox.setVisibility(View.VISIBLE);
            holder.lastDivider.setVisibility(View.GONE);
            if (isReturnLayout) {
                holder.returnCommentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.relativeLayoutCheckBox.setVisibility(View.GONE);
            holder.lastDivider.setVisibility(View.GONE);
            if (isReturnLayout) {
                holder.returnCommentLayout.setVisibility(View.GONE);
            }
        }
        try {
            // With auto-free freeze on, order lines whose entity info1 is "auto" lose the
            // checkbox, plus and minus, and quantity editing; exceptions in this check are only
            // printed.
            if (isFreeQuantitySelectionAutoFreeze && productOrder != null && CRMStringUtil.isNonEmptyStr(productOrder.getProductVariantInventoryEntity().getInfo1()) && productOrder.getProductVariantInventoryEntity().getInfo1().equalsIgnoreCase("auto")) {
                holder.check_box.setVisibility(View.INVISIBLE);
                if(SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294") || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("289")) {
                    holder.check_box.setVisibility(View.GONE);
                }

                holder.add.setVisibility(View.INVISIBLE);
                holder.remove.setVisibility(View.INVISIBLE);
                holder.quantity.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Minus deselects and decreases the order. It respects the TSQ lock and the decrease
        // restriction, then recomputes the lock the same way plus does.
        holder.remove.setOnClickListener(view -> {
            if (tempProductVariantInventoryEntity != -1 && tempProductVariantInventoryEntity!=position) {
                showWhenQuantityLessThenTSQ();
                return;
            }
            productVariantInventoryEntity.setSelected(false);
            holder.add.setEnabled(false);
            holder.remove.setEnabled(false);
            new Handler().postDelayed(() -> {
                holder.add.setEnabled(true);
                holder.remove.setEnabled(true);
            }, 300);
            String text = holder.quantity.getText().toString();
            if (CRMStringUtil.isNonEmptyStr(text)) {
                int enterQuantity = Integer.parseInt(text);
                // With decrease restriction, minus is refused once the shown quantity is at or
                // below the edit order quantity; for example, edit quantity 5 stops minus at 5 and
                // shows the configured message, if any.
                if(productVariantInventoryEntity.getEditOrderQuantity() != 0 && isDecreaseQuantity) {
                    if (enterQuantity <= productVariantInventoryEntity.getEditOrderQuantity()) {
                        if(restrictVanSalesQuantityOnEditSale!=null && CRMStringUtil.isNonEmptyStr(restrictVanSalesQuantityOnEditSale.getDescription())) {
                            CRMAppUtil.showToast(mContext, restrictVanSalesQuantityOnEditSale.getDescription());
                        }
                        return;
                    }
                }
            }

            if (productOrder != null && productOrder.getProductVariantInventoryEntity() != null) {
                // The order entity's editable quantity is set to one less than the displayed
                // quantity before removeProduct runs.
                productOrder.getProductVariantInventoryEntity().setEditableQuantity(Integer.parseInt(holder.quantity.getText().toString()) - 1);
            }
            // The checkbox state is passed through, so removeProduct receives whether the row was
            // checked.
            mOrderListener.removeProduct(mProductVariantInventoryEntitys, position, holder.check_box.isChecked());
            tempProductVariantInventoryEntity = -1;
            Order purchaseOrder = mOrderListener.getPurchaseQuantity(productVariantInventoryEntity);
            if(purchaseOrder != null) {
                if(purchaseOrder.getQuantity() < productVariantInventoryEntity.getEditOrderQuantity()) {
                    tempProductVariantInventoryEntity = position;
                }
            }
            if (mContext instanceof NewProductList) {
                ((NewProductList) mContext).showCurrentNumber();
            }
            notifyDataSetChanged();
        });
        // In return layout, the remark is always shown, and the reason spinner only when reasons
        // exist; it preselects the entity's saved reason.
        if (isReturnLayout) {
            holder.returnReasonRemark.setVisibility(View.VISIBLE);
            holder.returnReasonSpinner.setVisibility(View.GONE);
            if (returnReasonList.size() > 0) {
                holder.returnReasonSpinner.setVisibility(View.VISIBLE);
                ViewModelController.setUpAutoCompleteTextSmall(mContext, holder.returnReasonSpinner, returnReasonList);
                if (returnReasonList.contains(productVariantInventoryEntity.getReturnIssue())) {
                    int index = returnReasonList.indexOf(productVariantInventoryEntity.getReturnIssue());
                    if (index != -1) {
                        holder.returnReasonSpinner.setSelection(index);
                    }
                }
                holder.returnReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the placeholder, so it clears the reason without notifying
                        // the listener, and any other position stores the reason and updates the
                        // product.
                        productVariantInventoryEntity.setReturnIssue("");
                        if (position != 0) {
                            productVariantInventoryEntity.setReturnIssue(returnReasonList.get(position));
                            mOrderListener.updateProduct(productVariantInventoryEntity);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
            // The previous watcher is kept in the view tag and removed before setText. Otherwise
            // filling a recycled row would fire the old watcher and write this text into another
            // product.
            Object oldReturnDescWatcher = holder.returnReasonRemark.getTag();
            if (oldReturnDescWatcher instanceof TextWatcher) {
                holder.returnReasonRemark.removeTextChangedListener((TextWatcher) oldReturnDescWatcher);
            }
            holder.returnReasonRemark.setText(productVariantInventoryEntity.getReturnDesc());
            TextWatcher returnDescWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit stores the remark on the entity and passes it to the listener at
                    // once.
                    productVariantInventoryEntity.setReturnDesc(s.toString());
                    mOrderListener.updateProduct(productVariantInventoryEntity);
                }
            };
            holder.returnReasonRemark.addTextChangedListener(returnDescWatcher);
            holder.returnReasonRemark.setTag(returnDescWatcher);
            // The month and year spinners are wired only when package information is visible. Each
            // preselects the stored value, and position 0 clears it without notifying the
            // listener.
            if (holder.packageInfo.getVisibility() == View.VISIBLE) {
                ViewModelController.setUpAutoCompleteTextSmall(mContext, holder.packageInfoMonthSpinner, monthList);
                if (monthList.contains(productVariantInventoryEntity.getReturnMonth()) && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getReturnMonth())) {
                    int index = monthList.indexOf(productVariantInventoryEntity.getReturnMonth());
                    if (index != -1) {
                        holder.packageInfoMonthSpinner.setSelection(index);
                    }
                }
                ViewModelController.setUpAutoCompleteTextSmall(mContext, holder.packageInfoYearSpinner, yearList);
                if (yearList.contains(productVariantInventoryEntity.getReturnYear()) && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getReturnYear())) {
                    int index = yearList.indexOf(productVariantInventoryEntity.getReturnYear());
                    if (index != -1) {
                        holder.packageInfoYearSpinner.setSelection(index);
                    }
                }
                holder.packageInfoMonthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        productVariantInventoryEntity.setReturnMonth("");
                        if (position != 0) {
                            productVariantInventoryEntity.setReturnMonth(monthList.get(position));
                            mOrderListener.updateProduct(productVariantInventoryEntity);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                holder.packageInfoYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        productVariantInventoryEntity.setReturnYear("");
                        if (position != 0) {
                            productVariantInventoryEntity.setReturnYear(yearList.get(position));
                            mOrderListener.updateProduct(productVariantInventoryEntity);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }
        // By default the unit shows as static text: the default unit label, or the unit passed to
        // the first constructor when it is non-empty.
        holder.unitTypeSpinner.setVisibility(View.GONE);
        holder.unitTypeSpinnerText.setVisibility(View.VISIBLE);
        holder.unitTypeSpinnerText.setText(CRMStringUtil.defaultUnitType(mContext));
        if(CRMStringUtil.isNonEmptyStr(defaultUnitType)) {
            holder.unitTypeSpinnerText.setText(defaultUnitType);
        }
        holder.mbqHeader.setVisibility(View.GONE);
        holder.mbqHeaderDivider.setVisibility(View.GONE);
        // MBQ suggestions show for checked rows with a non-empty, non-"0" suggested quantity.
        // Tapping dismisses the host sheet and opens MBQ details, which needs a NewProductList
        // host.
        if(isMBQEnable) {
            if(CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSuggestedqty()) && !productVariantInventoryEntity.getSuggestedqty().equalsIgnoreCase("0") && holder.check_box.isChecked()) {
                holder.mbqHeader.setVisibility(View.VISIBLE);
                holder.mbqHeaderDivider.setVisibility(View.VISIBLE);
                holder.mbqQuantity.setText(productVariantInventoryEntity.getSuggestedqty());
                holder.mbqQuantity.setOnClickListener(v -> {
                    if(bottomSheet != null) {
                        bottomSheet.dismiss();
                    }
                    ((NewProductList)mContext).openMBQDetails(productVariantInventoryEntity);
                });
            }
        }
        holder.startEndLayout.setVisibility(View.GONE);
        holder.unitTypeSelectionLayout.setVisibility(View.GONE);
        // The row background is reset to white on every bind, so styling from an earlier use of
        // the holder does not stay.
        holder.itemParent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // There are three unit modes. A multi-unit setting with empty or "0" display order builds
        // inline unit rows for checked rows with units. Display order "1" uses a spinner. Anything
        // else keeps the static label.
        if (adminSettingProductSelectionMultiUnitType != null && (CRMStringUtil.isEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) || adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("0"))
                && holder.check_box.isChecked() && productOrder != null && productOrder.getUnitTypeHashMap() != null && productOrder.getUnitTypeHashMap().size() > 0) {
            holder.unitTypeSpinner.setVisibility(View.GONE);
            holder.unitTypeSpinnerText.setVisibility(View.GONE);
            holder.txtQuantity.setVisibility(View.GONE);
            holder.txtQuantity.setText(String.valueOf(productOrder.getQuantity()));
            holder.unitTypeSelectionLayout.setVisibility(View.VISIBLE);
            // The inline view receives the adapter itself, so the unit selection view it builds
            // has the adapter at hand.
            DialogUtilOrderSale.showProductSelectionView(mContext, mProductVariantInventoryEntitys, position, productOrder, mOrderListener, holder.unitTypeSelectionLayout, this, orderType, vanUnload);
        }
        else if (productOrder != null && productOrder.getUnitTypeList().size() > 0 && adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) && adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1")) {
            holder.unitTypeSpinner.setVisibility(View.VISIBLE);
            holder.unitTypeSpinnerText.setVisibility(View.VISIBLE);
            holder.unitTypeSpinnerText.setBackground(mContext.getDrawable(R.drawable.ic_group_spinner_background));

            holder.startEndLayout.setVisibility(View.VISIBLE);
            // The spinner lists the order's units and preselects the current one, mirroring the
            // selected name into the text view.
            ViewModelController.setUpAutoCompleteTextProductItem(mContext, holder.unitTypeSpinner, productOrder.getUnitTypeList());
            if (CRMStringUtil.isNonEmptyStr(productOrder.getUnitTypeSelection())) {
                int index = productOrder.getUnitTypeList().indexOf(productOrder.getUnitTypeSelection());
                if (index != -1) {
                    holder.unitTypeSpinner.setSelection(index);

                    holder.unitTypeSpinnerText.setText(holder.unitTypeSpinner.getSelectedItem().toString());
                }
                // The quantity shows the value stored for the selected unit, and a non-zero
                // part-unit value replaces it; for example, 2.5 boxes shows 2.5.
                if (productOrder.getUnitTypeValueHashMap() != null && productOrder.getUnitTypeValueHashMap().size() > 0 && productOrder.getUnitTypeValueHashMap().containsKey(productOrder.getUnitTypeSelection())) {
                    holder.quantity.setText(String.valueOf(productOrder.getUnitTypeValueHashMap().get(productOrder.getUnitTypeSelection())));
                }
                if (productOrder.getOrderQuantityPartUnityValue() != 0) {
                    holder.quantity.setText(String.valueOf(productOrder.getOrderQuantityPartUnityValue()));
                }

            }
            // The order's selection at bind time is captured to compare against. A spinner
            // callback that reports the already-selected unit then does nothing and does not
            // re-add the product.
            String unitTypeSelection = productOrder.getUnitTypeSelection();
            holder.unitTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int itemPosition, long id) {
                    String currentUnitType = productOrder.getUnitTypeList().get(itemPosition);
                    if (!unitTypeSelection.equalsIgnoreCase(currentUnitType)) {
                        if (productOrder.getUnitTypeHashMap() != null && productOrder.getUnitTypeHashMap().containsKey(currentUnitType)) {
                            // Switching units first sets the order's multiplier from the unit map,
                            // so the following add uses the new unit size.
                            productOrder.setUnitTypeValueMultipleCation(productOrder.getUnitTypeHashMap().get(currentUnitType));
                        }
                        String text = holder.quantity.getText().toString();
                        if (isDecimalAllowed && adminSettingProductSelectionMultiUnitType != null) {
                            double qty = Double.parseDouble(text);
                            int multiCation = productOrder.getUnitTypeHashMap().get(currentUnitType);
                            if (productOrder.getOrderQuantityPartUnityValue() != 0) {
                                productOrder.setOrderQuantityPartUnityValueOldQuantity(productOrder.getOrderQuantityPartUnityValue());
                            }
                            int val = (int) qty;
                            // With multiplier 1, a fractional quantity keeps only its whole part
                            // as the part-unit value; for example, 2.5 becomes 2, and with other
                            // multipliers 2.5 is kept.
                            if (qty != val && productOrder.getUnitTypeValueMultipleCation() == 1) {
                                productOrder.setOrderQuantityPartUnityValue(val);
                            } else {
                                productOrder.setOrderQuantityPartUnityValue(qty);
                            }

                        }
                        // The displayed text is parsed and truncated to an int for addProduct; for
                        // example, "2.5" adds 2 of the new unit.
                        mOrderListener.addProduct(mProductVariantInventoryEntitys, position, (int) Double.parseDouble(text), 1, currentUnitType);
                        if (mContext instanceof NewProductList) {
                            ((NewProductList) mContext).showCurrentNumber();
                        }
                        notifyDataSetChanged();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        else
        {
            holder.unitTypeSpinnerText.setBackground(mContext.getDrawable(R.drawable.ic_group_background));
            holder.unitTypeSpinnerText.setVisibility(View.VISIBLE);
            holder.startEndLayout.setVisibility(View.VISIBLE);
        }
        // Companies 294 and 289 hide both the unit spinner and the unit label, whichever mode was
        // chosen.
        if(SessionUtil.getCompanyId(mContext).equalsIgnoreCase("294") || SessionUtil.getCompanyId(mContext).equalsIgnoreCase("289")) {
            holder.unitTypeSpinner.setVisibility(View.GONE);
            holder.unitTypeSpinnerText.setVisibility(View.GONE);
        }
        // With batch-wise products, the batch line is always shown, displays the batch number when
        // set, and opens batch selection through the listener.
        if (manageProductBatchWise != null) {
            holder.batchDescription.setVisibility(View.VISIBLE);
            holder.batchDescription.setOnClickListener(view -> mOrderListener.showBachWiseProduct(productVariantInventoryEntity));
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getBatchNo())) {
                holder.batchDescription.setText(productVariantInventoryEntity.getBatchNo());
            }
        }
        // Upcoming scheme messages show only on checked rows.
        if (holder.check_box.isChecked() && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getUpcomingSchemeMessage())) {
            holder.upcomingDescription.setVisibility(View.VISIBLE);
            holder.upcomingDescription.setText(productVariantInventoryEntity.getUpcomingSchemeMessage());
        }
        if (billedUnBilledDescription != null) {
            // Display order "1" shows a "This Month" count, with 0 unless billed is non-empty and
            // not "0". Other values show a billed or unbilled badge instead.
            if (CRMStringUtil.isNonEmptyStr(billedUnBilledDescription.getDisplayOrder()) && billedUnBilledDescription.getDisplayOrder().equalsIgnoreCase("1")) {
                holder.thisMonthAvg.setText("This Month : 0");
                holder.thisMonthAvg.setVisibility(View.VISIBLE);
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getBilled()) && !productVariantInventoryEntity.getBilled().equalsIgnoreCase("0")) {
                    holder.thisMonthAvg.setVisibility(View.VISIBLE);
                    holder.thisMonthAvg.setText("This Month : " + productVariantInventoryEntity.getBilled());
                }
            } else {
                holder.billedUnBilledLayout.setVisibility(View.VISIBLE);
                holder.billedUnBilled.setVisibility(View.VISIBLE);
                holder.billedUnBilled.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unbilled, 0, 0, 0);
                holder.billedUnBilledLayout.setBackground(mContext.getDrawable(R.drawable.background_with_gradient_dark_red));
                holder.billedUnBilled.setText(R.string.unbilled_this_month);

                if (productBilledUnbilledColorOnProductLayout != null) {
                    holder.billedUnBilled.setText(R.string.life_time_unbilled);
                }

                // A billed value other than empty or "0" switches the badge to billed. With the
                // colour setting, an unbilled row falls back to LM, then P3M, using the first
                // non-zero one for its badge.
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getBilled()) && !productVariantInventoryEntity.getBilled().equalsIgnoreCase("0")) {
                    holder.billedUnBilled.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_billed, 0, 0, 0);
                    holder.billedUnBilledLayout.setBackground(mContext.getDrawable(R.drawable.background_with_gradient_green));
                    holder.billedUnBilled.setText(R.string.billed_this_month);

                    if (productBilledUnbilledColorOnProductLayout != null) {
                        holder.billedUnBilled.setText(R.string.this_month_billed);
                    }
                } else if(productBilledUnbilledColorOnProductLayout != null){
                    if(CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getLM()) && !productVariantInventoryEntity.getLM().equalsIgnoreCase("0")) {
                        holder.billedUnBilledLayout.setBackground(mContext.getDrawable(R.drawable.background_with_gradient_half_round_yellow));
                        holder.billedUnBilled.setText(R.string.last_this_month);
                    }
                    else if(CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getP3M()) && !productVariantInventoryEntity.getP3M().equalsIgnoreCase("0")) {
                        holder.billedUnBilledLayout.setBackground(mContext.getDrawable(R.drawable.background_with_gradient_half_round_orange));
                        holder.billedUnBilled.setText(R.string.last_3_this_month);
                    }
                }
            }

        }
        // The P3M line shows "P3M Avg : 0" until a non-empty, non-"0" P3M value replaces it; the
        // L.Month line below follows the same rule with LM.
        if (perThreeMonthavg != null) {
            holder.threeMonthAvg.setText("P3M Avg : 0");
            holder.threeMonthAvg.setVisibility(View.VISIBLE);
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getP3M()) && !productVariantInventoryEntity.getP3M().equalsIgnoreCase("0")) {
                holder.threeMonthAvg.setVisibility(View.VISIBLE);
                holder.threeMonthAvg.setText("P3M Avg: " + productVariantInventoryEntity.getP3M());
            }
        }
        if (lastMonthDescription != null) {
            holder.lastMonthAvg.setText("L.Month : 0");
            holder.lastMonthAvg.setVisibility(View.VISIBLE);
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getLM()) && !productVariantInventoryEntity.getLM().equalsIgnoreCase("0")) {
                holder.lastMonthAvg.setVisibility(View.VISIBLE);
                holder.lastMonthAvg.setText("L.Month : " + productVariantInventoryEntity.getLM());
            }
        }
        holder.bottonTargetStock.setVisibility(View.GONE);
        if(productSaleTrendYearWise != null) {
            holder.productSaleTrendYearWise_tv.setVisibility(View.VISIBLE);
            // The sale trend link replaces the @Session, @Variant_Id and @Client_Id placeholders
            // in the setting's URL and opens it in a web view; no link opens when the URL is
            // empty.
            holder.productSaleTrendYearWise_tv.setOnClickListener(v -> {
                if (CRMStringUtil.isNonEmptyStr(productSaleTrendYearWise.getNavigateURL())) {
                    CRMAppUtil.openVerticalWebViewActivity(mContext, URLConstants.WEB_VIEW_BASE_URL + productSaleTrendYearWise.getNavigateURL().replace("@Session", SessionUtil.getSessionId(mContext)).replace("@Variant_Id", productVariantInventoryEntity.getVariantId()).replace("@Client_Id", clientID), productSaleTrendYearWise.getDisplayName());
                }
            });
        }

        // Favourite type "mustsell" shows the MSL badge and "Favorite" shows the favourite icon.
        // Any other type name is shown as text in the MSL badge.
        if(CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getFavourite()) && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getFavouriteType()))
        {
            if(productVariantInventoryEntity.getFavouriteType().equalsIgnoreCase("mustsell"))
            {
                holder.productMsl.setText(R.string.msl);
                holder.productMsl.setVisibility(View.VISIBLE);
            }
            else if(productVariantInventoryEntity.getFavouriteType().equalsIgnoreCase("Favorite"))
            {
                holder.productFav.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.productMsl.setText(productVariantInventoryEntity.getFavouriteType());
                holder.productMsl.setVisibility(View.VISIBLE);
            }
        }
        holder.returnReasonSpinner.setVisibility(View.GONE);

        // For van sales delivery rows with a product code, the reason spinner holds the delivery
        // remark. The code "Please Select Reason" is drawn in the unselected style and any other
        // code in the selected style.
        if(isVanSalesDelivery && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductCode())) {
            holder.returnCommentLayout.setVisibility(View.VISIBLE);
            holder.returnReasonSpinner.setVisibility(View.VISIBLE);
            if(!productVariantInventoryEntity.getProductCode().equalsIgnoreCase("Please Select Reason")) {
                holder.returnCommentLayout.setBackgroundResource(R.drawable.background_with_gradient_dark_grn);
            }else {
                holder.returnCommentLayout.setBackgroundResource(R.drawable.background_with_gradient_dark_red);
            }
            ViewModelController.setUpAutoCompleteTextSmall(mContext, holder.returnReasonSpinner, tempOrderProductListString);
            if (tempOrderProductListString.contains(productVariantInventoryEntity.getProductCode())) {
                int index = tempOrderProductListString.indexOf(productVariantInventoryEntity.getProductCode());
                if (index != -1) {
                    holder.returnReasonSpinner.setSelection(index);
                }
            }
            holder.returnReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A chosen remark is stored in productCode, and position 0 only restyles the
                    // row. The return issue is cleared in both cases, and the listener is not
                    // notified here.
                    productVariantInventoryEntity.setReturnIssue("");
                    if (position != 0) {
                        productVariantInventoryEntity.setProductCode(tempOrderProductListString.get(position));
                        holder.returnCommentLayout.setBackgroundResource(R.drawable.background_with_gradient_dark_grn);
                    }else {
                        holder.returnCommentLayout.setBackgroundResource(R.drawable.background_with_gradient_dark_red);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Entry from the quantity click listener; it opens the edit dialog unless another row holds
     * the TSQ lock.
     */
    void onQuantityClick(int position, ProductVariantInventoryEntity productVariantInventoryEntity, ProductViewHolder holder, Order productOrder, View v) {
        if (tempProductVariantInventoryEntity != -1 && tempProductVariantInventoryEntity!=position) {
            showWhenQuantityLessThenTSQ();
            return;
        }
        showPopupEditQuantity(mContext, productVariantInventoryEntity, holder.quantity.getText().toString(), productOrder, position, holder);
    }

    /**
     * Requires the lock to hold a valid position, since it reads that row directly. A non-null
     * submitted comment is stored as the locked product's code, clears the lock and redraws;
     * dismissing keeps the lock.
     */
    public void showWhenQuantityLessThenTSQ() {
        ProductVariantInventoryEntity productVariantInventoryEntity = mProductVariantInventoryEntitys.get(tempProductVariantInventoryEntity);
        String message = "Please Enter Comments " + (productVariantInventoryEntity != null ? productVariantInventoryEntity.getProductName() : "");
        CRMDynamicView.showDynamicPopup(tempOrderProductList, mContext, null, new OnDialogClick() {
            @Override
            public void onSubmitClick(Object o, int requestCode) {
                if(o != null) {
                    String remarks = o.toString();
                    productVariantInventoryEntity.setProductCode(remarks);
                    tempProductVariantInventoryEntity = -1;
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onDismiss(int requestCode) {

            }
        },"Comments","",null,true,"<font color='#ff0000'></br>"+message+"</font>",true);
    }

    /**
     * Quantity dialog for a row. In decimal multi-unit mode it accepts fractional quantities that
     * make whole base units. Otherwise it takes integers, applies the decrease and delivery rules,
     * and adds or removes through the listener.
     */
    public void showPopupEditQuantity(final Context mContext, final ProductVariantInventoryEntity productVariantInventoryEntity, final String quantity, Order productOrder, final int position, ProductViewHolder holder) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_quantity);
        dialog.setCancelable(false);
        dialog.show();
        final EditText et_quantity = dialog.findViewById(R.id.et_quantity);
        et_quantity.setCursorVisible(true);
        // The keyboard is forced open before focus is requested, and the insets controller shows
        // it again at the end, so the field is ready for typing.
        showSoftKeyboard(mContext);
        final ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
        et_quantity.setText(quantity);
        final Button submit = dialog.findViewById(R.id.submit);
        iv_cancel.setOnClickListener(v -> {
            hideSoftKeyboard(v);
            dialog.dismiss();
        });
        et_quantity.requestFocus();
        // The decimal watcher is used only when the row has a selected unit. Other rows get a
        // number-only keyboard that blocks fractions.
        if(isDecimalAllowed && adminSettingProductSelectionMultiUnitType!=null && holder.unitTypeSpinner.getSelectedItem()!=null && holder.unitTypeSpinner!=null) {
            et_quantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A lone "." is replaced with "0.0", so the later parse gets a number.
                    if(s.toString().equalsIgnoreCase(".")) {
                        et_quantity.setText("0.0");
                    }
                }
            });
        }
        else {
            et_quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        submit.setOnClickListener(v -> {
            if (CRMStringUtil.isNonEmptyStr(et_quantity)) {
                if(isDecimalAllowed && adminSettingProductSelectionMultiUnitType!=null && holder.unitTypeSpinner!=null && holder.unitTypeSpinner.getSelectedItem() != null) {
                    double qty = Double.parseDouble(et_quantity.getText().toString());
                    String unitType = holder.unitTypeSpinner.getSelectedItem().toString();
                    // The fraction must make whole base units; for example, 0.5 of a 12 unit gives
                    // 6 and is accepted, while 0.3 gives 3.6 and is refused with a toast.
                    int multiCation = productOrder.getUnitTypeHashMap().get(unitType);
                    double qty1 = multiCation * qty;
                    int val = (int)qty1;
                    if(qty1 != val) {
                        CRMAppUtil.showToast(mContext, "Please enter correct value.");
                    }
                    else {
                        if(productOrder.getOrderQuantityPartUnityValue()!= 0) {
                            // A previous part value is kept as the old quantity before the new one
                            // is stored on the order.
                            productOrder.setOrderQuantityPartUnityValueOldQuantity(productOrder.getOrderQuantityPartUnityValue());
                        }
                        productOrder.setOrderQuantityPartUnityValue(qty);
                        // Zero deselects and removes the product, and any other value adds its
                        // whole part, such as 2 for 2.5, with the part value already stored.
                        if(qty == 0) {
                            productVariantInventoryEntity.setSelected(false);
                            mOrderListener.removeProduct(mProductVariantInventoryEntitys, position, false);
                        }else {
                            mOrderListener.addProduct(mProductVariantInventoryEntitys, position, (int)qty, 1);
                        }
                        if(mContext instanceof NewProductList) {
                            ((NewProductList)mContext).showCurrentNumber();
                        }
                        notifyDataSetChanged();
                        hideSoftKeyboard(v);
                        dialog.dismiss();
                    }
                }
                else {
                    String text = et_quantity.getText().toString();
                    if (CRMStringUtil.isNonEmptyStr(text)) {
                        int enterQuantity = Integer.parseInt(text);
                        // When decreasing is restricted, the entry may not go below the edit order
                        // quantity. TSQ 5 accepts 5 and refuses anything below.
                        if(productVariantInventoryEntity != null && productVariantInventoryEntity.getEditOrderQuantity() != 0 && isDecreaseQuantity) {
                            if (enterQuantity < productVariantInventoryEntity.getEditOrderQuantity()) {
                                if(restrictVanSalesQuantityOnEditSale!=null && CRMStringUtil.isNonEmptyStr(restrictVanSalesQuantityOnEditSale.getDescription())) {
                                    CRMAppUtil.showToast(mContext, restrictVanSalesQuantityOnEditSale.getDescription());
                                }
                                return;
                            }
                        }
                    }
                    // With the delivery cap, an entry below the edit order quantity locks other
                    // rows to this one; for example, edit quantity 5 and entry 3 sets the lock. On
                    // purchase orders an entry above it, such as 6, is refused.
                    if(deliveryQuantityOnProduct != null) {
                        tempProductVariantInventoryEntity = -1;
                        if(productVariantInventoryEntity != null) {
                            if(Integer.parseInt(et_quantity.getText().toString()) < productVariantInventoryEntity.getEditOrderQuantity()) {
                                tempProductVariantInventoryEntity = position;
                            }
                        }
                        if(orderType == OrderTypeEnum.PURCHASE.ordinal() && productVariantInventoryEntity != null) {
                            if(productVariantInventoryEntity.getEditOrderQuantity() != 0 && productVariantInventoryEntity.getEditOrderQuantity() < Integer.parseInt(et_quantity.getText().toString())) {
                                CRMAppUtil.showToast(mContext,"Entered Quantity can not be greater then TSQ.");
                                return;
                            }
                        }
                    }
                    // Zero deselects and removes the product, and any other integer is passed to
                    // addProduct with the 1 flag.
                    if(productVariantInventoryEntity != null && CRMStringUtil.isNonEmptyStr(text) && Integer.parseInt(text) == 0) {
                        productVariantInventoryEntity.setSelected(false);
                        mOrderListener.removeProduct(mProductVariantInventoryEntitys, position, false);
                    }
                    else {
                        mOrderListener.addProduct(mProductVariantInventoryEntitys, position, Integer.parseInt(et_quantity.getText().toString()), 1);
                    }
                    if(mContext instanceof NewProductList) {
                        ((NewProductList)mContext).showCurrentNumber();
                    }
                    notifyDataSetChanged();
                    hideSoftKeyboard(v);
                    dialog.dismiss();
                }

            } else {
                CRMAppUtil.showToast(mContext, R.string.enter_quantity);
            }
        });
        WindowInsetsControllerCompat inputWindow = WindowCompat.getInsetsController(dialog.getWindow(), et_quantity);
        Objects.requireNonNull(inputWindow).show(WindowInsetsCompat.Type.ime());
    }
    /**
     * Quantity dialog for a named unit. It sets the order's unit selection and multiplier from the
     * unit map, stores the entered amount as editable quantity, then adds or removes with that
     * unit.
     */
    public void showPopupEditQuantity(final Context mContext, final ProductVariantInventoryEntity productVariantInventoryEntity, final String quantity, final int position, String unitType,Order productOrder) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_quantity);
        dialog.setCancelable(false);
        dialog.show();
        final EditText et_quantity = dialog.findViewById(R.id.et_quantity);
        et_quantity.setCursorVisible(true);
        et_quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
        showSoftKeyboard(mContext);
        final ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
        et_quantity.setText(quantity);
        final TextView header = dialog.findViewById(R.id.header);
        if(CRMStringUtil.isNonEmptyStr(unitType)) {
            // The header shows the unit in front of the title, for example "Box/Edit Quantity".
            header.setText(unitType +"/"+"Edit Quantity");
        }
        final Button submit = dialog.findViewById(R.id.submit);
        iv_cancel.setOnClickListener(v -> {
            hideSoftKeyboard(v);
            dialog.dismiss();
        });
        submit.setOnClickListener(v -> {
            if (CRMStringUtil.isNonEmptyStr(et_quantity)) {
                productOrder.setUnitTypeSelection(unitType);
                if(productOrder.getUnitTypeHashMap() != null && productOrder.getUnitTypeHashMap().containsKey(unitType)) {
                    productOrder.setUnitTypeValueMultipleCation(productOrder.getUnitTypeHashMap().get(unitType));
                }
                String text = et_quantity.getText().toString();
                productOrder.getProductVariantInventoryEntity().setEditableQuantity(Integer.parseInt(text));
                // Zero deselects and removes that unit with the checked flag true, and any other
                // value is added for that unit with the 1 flag.
                if(CRMStringUtil.isNonEmptyStr(text) && Integer.parseInt(text) == 0) {
                    productVariantInventoryEntity.setSelected(false);
                    mOrderListener.removeProduct(mProductVariantInventoryEntitys, position, true,unitType);
                }
                else {
                    mOrderListener.addProduct(mProductVariantInventoryEntitys, position, Integer.parseInt(et_quantity.getText().toString()), 1,unitType);
                }
                if(mContext instanceof NewProductList) {
                    ((NewProductList)mContext).showCurrentNumber();
                }
                notifyDataSetChanged();
                hideSoftKeyboard(v);
                dialog.dismiss();
            } else {
                CRMAppUtil.showToast(mContext, R.string.enter_quantity);
            }
        });
        WindowInsetsControllerCompat inputWindow = WindowCompat.getInsetsController(dialog.getWindow(), et_quantity);
        inputWindow.show(WindowInsetsCompat.Type.ime());
    }

    public void hideSoftKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void showSoftKeyboard(Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly; the dialogs' cancel
        // and submit paths hide it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public int getItemCount() {
        // The count follows the shown list, so a filter shrinks it in place.
        return mProductVariantInventoryEntitys.size();
    }

    /**
     * Replaces only the filter source snapshot and redraws; the shown rows change at the next
     * filter run.
     */
    public void notifyDataSetChanged(ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntitys) {
        this.productVariantInventoryEntities = new ArrayList<>(productVariantInventoryEntitys);
        notifyDataSetChanged();
    }

    /**
     * Matches each snapshot item's toString against the lowercased query, and an empty query
     * restores the whole snapshot.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<ProductVariantInventoryEntity> filteredResult = new ArrayList<>();
                if (charString.isEmpty()) {
                    filteredResult.addAll(productVariantInventoryEntities);
                } else {
                    for (ProductVariantInventoryEntity productVariantInventoryEntity : productVariantInventoryEntities) {
                        if (productVariantInventoryEntity.toString().contains(charString.toLowerCase())) {
                            filteredResult.add(productVariantInventoryEntity);
                        }

                    }
                }
                final FilterResults filterResults = new FilterResults();
                filterResults.values = filteredResult;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                // The shown list is cleared and refilled in place, then the host re-sorts by the
                // saved SortType. The host must be a NewProductList, or the cast fails.
                mProductVariantInventoryEntitys.clear();
                mProductVariantInventoryEntitys.addAll((ArrayList<ProductVariantInventoryEntity>) filterResults.values);
                ((NewProductList)mContext).onSubmitClick(SharedPrefManager.getPreferences(mContext, "SortType"), EltaTiaConstants.sortPerform);
            }
        };
    }

    /**
     * Price edit dialog for an ordered product. It converts the entry to a GST-inclusive price,
     * checks it against the QPS discount and the MRP, keeps the pre-edit prices once, and passes
     * the order to updateProductOrder.
     */
    public void openEditPriceProductDialog(final Order productOrder, int position) {
        ProductVariantInventoryEntity productVariantInventoryEntity = productOrder.getProductVariantInventoryEntity();
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_price);
        dialog.setCancelable(false);
        dialog.show();
        EditText et_quantity = dialog.findViewById(R.id.et_quantity);
        et_quantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                // Showing the keyboard is posted after the focus change, so it runs once the field
                // really holds focus.
                et_quantity.post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(et_quantity, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        });
        et_quantity.requestFocus();
        et_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(CRMStringUtil.isNonEmptyStr(s.toString())) {
                    // A lone "." becomes "0.0", with the cursor moved to the end, so later parsing
                    // gets a number.
                    if(s.toString().equalsIgnoreCase(".")) {
                        et_quantity.setText("0.0");
                        et_quantity.setSelection(et_quantity.length());
                    }
                }
            }
        });
        final ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
        et_quantity.setText(CRMStringUtil.getValue(productVariantInventoryEntity.getPrimaryMrpValue()));
        et_quantity.setSelection(et_quantity.length());
        final TextView tvHeader = dialog.findViewById(R.id.header);
        // Display order "1" edits the price without GST: the field starts from the unit price, and
        // GST is added back on submit.
        if (manualSalePriceAdminSetting != null && CRMStringUtil.isNonEmptyStr(manualSalePriceAdminSetting.getDisplayOrder()) && manualSalePriceAdminSetting.getDisplayOrder().equalsIgnoreCase("1")) {
            et_quantity.setText(CRMStringUtil.getValue(productVariantInventoryEntity.getPrimaryUnitPrice()));
            tvHeader.setText("Edit Price (Without GST)");
        }
        final Button submit = dialog.findViewById(R.id.submit);
        iv_cancel.setOnClickListener(v -> {
            try {
                CRMAppUtil.hideSoftKeyboard(mContext, v);
                dialog.dismiss();
            } catch (Exception e) {
                CRMAppUtil.hideSoftKeyboard(mContext, v);
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(v -> {
            String text = et_quantity.getText().toString();
            if (CRMStringUtil.isNonEmptyStr(text)) {
                double quantity = Double.parseDouble(text);
                double gst = CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getGst()) ? Double.parseDouble(productVariantInventoryEntity.getGst()) : 0;
                if (manualSalePriceAdminSetting != null && CRMStringUtil.isNonEmptyStr(manualSalePriceAdminSetting.getDisplayOrder()) && manualSalePriceAdminSetting.getDisplayOrder().equalsIgnoreCase("1")) {
                    // Without-GST entries are grossed up; for example, 100 at 18 percent GST
                    // becomes 118.
                    quantity = quantity + ((quantity * gst) / 100);
                }
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeQPSDiscountType()) && productVariantInventoryEntity.getSchemeQPSDiscountType().equalsIgnoreCase("Fixed")) {
                    // With a fixed QPS discount, the GST-inclusive price must not fall below it;
                    // for example, a QPS amount of 50 at 18 percent needs a price of at least 59.
                    double priceQps = productVariantInventoryEntity.getQpsAmount();
                    double gstPrice = priceQps + ((priceQps * gst) / 100);
                    if(gstPrice > quantity) {
                        DialogUtil.showInfoDialog(mContext, "Price Should be greater then Qps Discount.");
                        return;
                    }
                }
                // When the manual price setting is missing or has no navigate URL, prices above
                // the sale price are refused.
                if (((manualSalePriceAdminSetting == null || CRMStringUtil.isEmptyStr(manualSalePriceAdminSetting.getNavigateURL())) && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSalePrice()) && quantity > Double.parseDouble(productVariantInventoryEntity.getSalePrice()))) {
                    DialogUtil.showInfoDialog(mContext, "Price Should be less than or equal to MRP.");
                    return;
                }
                // Pre-edit prices are saved only on the first edit, so later edits still restore
                // the original prices when the row is unchecked.
                if (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getPrimaryUnitPriceBeforeEdit())) {
                    productVariantInventoryEntity.setPrimaryUnitPriceBeforeEdit(productVariantInventoryEntity.getPrimaryUnitPrice());
                }
                if (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getPrimaryMrpValueBeforeEdit())) {
                    productVariantInventoryEntity.setPrimaryMrpValueBeforeEdit(productVariantInventoryEntity.getPrimaryMrpValue());
                }
                productVariantInventoryEntity.setPrimaryMrpValue(CRMStringUtil.getValue(quantity));
                // The unit price is the GST-inclusive price divided by one plus the rate; for
                // example, 118 at 18 percent gives 100, and without GST the divisor is 1.
                double unitPrice = quantity / (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getGst()) ? ((Double.parseDouble(productVariantInventoryEntity.getGst()) + 100) / 100) : ((0 + 100) / 100));
                productVariantInventoryEntity.setPrimaryUnitPrice(CRMStringUtil.getValue(unitPrice));
                // The entity is marked as having a custom cart price before updateProductOrder, so
                // the order update sees the flag.
                productVariantInventoryEntity.setCartCustomPriceApplied(true);
                mOrderListener.updateProductOrder(productOrder);
                notifyDataSetChanged();
                CRMAppUtil.hideSoftKeyboard(mContext, v);
                dialog.dismiss();
            } else {
                CRMAppUtil.showToast(mContext, R.string.error_enter_quantity);
            }
        });
    }

}
