package com.eltatia.activities;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderDetailModel;
import com.eltatia.Model.OrderEditModel;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.adapters.ProductVariantAdapter;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMDynamicProductSelection;
import com.eltatia.utils.CRMUtil.CRMDynamicProductSelectionBatchWise;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMSchemeBuildQueries;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.OrderTypeEnum;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Set;

public class NewProductList extends MassistActivity implements View.OnClickListener, OnItemSelection, OnDialogClick, OrderListener,
        CategoryAdapter.CategoryBrandListener {

    protected Context context;
    /**
     * Orders keyed by variant id. Insertion order is kept, and a key is removed when its quantity
     * reaches zero or the product is removed.
     */
    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
    /**
     * Product id to the variant ids currently ordered for it. An entry is dropped when its set
     * becomes empty.
     */
    protected LinkedHashMap<String, Set<String>> orderProductLinkedHashMap = new LinkedHashMap<>();
    protected OrderDetailModel orderDetailModel;

    /**
     * Return reasons keyed by variant id, kept in step with orderLinkedHashMap on removal.
     */
    protected LinkedHashMap<String, String> orderLinkedHashMapReason = new LinkedHashMap<>();
    protected LinkedHashMap<String, String> orderLinkedHashMapIssue = new LinkedHashMap<>();
    protected GeneralDao generalDao;
    boolean isFromActivityFlow;
    int orderType;
    boolean isMBQEnable;
    boolean isDescriptionEnable;
    protected String defaultGodownSelectedInHandType = "";
    boolean isPurchaseTester;
    protected int countScheme;
    protected String forGift;
    protected String selectedCategory = "all";
    protected ProductVariantInventoryEntity preScanProductVariantInventoryEntity;
    protected ProductVariantInventoryEntity preSelectedProductVariantInventoryEntity;
    @Override
    public void removeProduct(ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntityArrayList, int idx, boolean isFromDynamic, String code) {
        try {

            // The removed row is reset first; only its return issue and reason are put back, from
            // the maps that updateProduct fills.
            ProductVariantInventoryEntity productVariantInventoryEntity = productVariantInventoryEntityArrayList.get(idx);
            productVariantInventoryEntity.setProductCode("");
            productVariantInventoryEntity.setReturnDesc("");
            productVariantInventoryEntity.setReturnIssue("");
            productVariantInventoryEntity.resetScheme();
            productVariantInventoryEntity.setSchemeFreeProductVariantInventoryEntityList(new ArrayList<>());
            productVariantInventoryEntity.setSchemeFreeProductVariantInventoryEntityList2(new ArrayList<>());
            if (orderLinkedHashMapIssue.containsKey(productVariantInventoryEntity.getVariantId())) {
                productVariantInventoryEntity.setReturnIssue(orderLinkedHashMapIssue.get(productVariantInventoryEntity.getVariantId()));
            }
            if (orderLinkedHashMapReason.containsKey(productVariantInventoryEntity.getVariantId())) {
                productVariantInventoryEntity.setReturnDesc(orderLinkedHashMapReason.get(productVariantInventoryEntity.getVariantId()));
            }
            String id = productVariantInventoryEntity.getVariantId();
            Order order = orderLinkedHashMap.get(id);
            // A row with no order entry has nothing to remove. Returning here also skips
            // performCalculation below, because the return is inside the try.
            if (order == null) {
                return;
            }
            String selectedUnit;
            int previousQuantity;
            // A non-empty code means the unit type is being switched. The old count must be read
            // under the previous unit before the selection is overwritten.
            if (CRMStringUtil.isNonEmptyStr(code)) {
                // the previous quantity is read from the unit type selected before this change
                String previousUnit = order.getUnitTypeSelection();
                selectedUnit = code;
                order.setUnitTypeSelection(code);
                previousQuantity = order.getUnitTypeValueHashMap().containsKey(previousUnit) ? order.getUnitTypeValueHashMap().get(previousUnit) : 0;
                // With multi-unit display order "1" an order keeps a count for one unit at a time,
                // so switching units clears the per-unit counts and the total quantity.
                if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) && adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1")) {
                    order.getUnitTypeValueHashMap().clear();
                    order.setQuantity(0);
                }
            } else {
                // Without a unit change, display order "1" uses the count stored under the current
                // unit. Otherwise the default unit type is used with the whole order quantity as
                // the previous count.
                if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) && adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1")) {
                    selectedUnit = order.getUnitTypeSelection();
                    previousQuantity = order.getUnitTypeValueHashMap().containsKey(selectedUnit) ? order.getUnitTypeValueHashMap().get(selectedUnit) : 0;
                } else {
                    selectedUnit = CRMStringUtil.defaultUnitType(context);
                    previousQuantity = order.getQuantity();
                }
            }

            int quantityDecrease;
            // A non-dynamic call removes the variant outright, whatever its quantity, and first
            // puts back any prices that were saved before a manual edit or GST change.
            if (!isFromDynamic) {

                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getPrimaryMrpValueBeforeEdit())) {
                    productVariantInventoryEntity.setPrimaryMrpValue(productVariantInventoryEntity.getPrimaryMrpValueBeforeEdit());
                }
                if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getPrimaryUnitPriceBeforeEdit())) {
                    productVariantInventoryEntity.setPrimaryUnitPrice(productVariantInventoryEntity.getPrimaryUnitPriceBeforeEdit());
                }
                if (order.getPrimaryUnitPriceValueBeforeManualGst() != 0) {
                    order.getProductVariantInventoryEntity().setPrimaryUnitPrice(CRMStringUtil.getValue(order.getPrimaryUnitPriceValueBeforeManualGst()));
                }
                orderLinkedHashMap.remove(id);
                try {
                    String pId = productVariantInventoryEntity.getProductId();
                    // The product-to-variants set is pruned, and the product key is dropped once
                    // its last variant is gone. The per-product removal in the other overload
                    // depends on this set.
                    if (orderProductLinkedHashMap.containsKey(pId)) {
                        Set<String> tmp = orderProductLinkedHashMap.get(pId);
                        if (tmp != null && tmp.size() > 0) {
                            tmp.remove(productVariantInventoryEntity.getVariantId());
                            if (tmp.size() > 0)
                                orderProductLinkedHashMap.put(pId, tmp);
                            else
                                orderProductLinkedHashMap.remove(pId);
                        }
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                orderLinkedHashMapReason.remove(id);
                orderLinkedHashMapIssue.remove(id);
                // Zero is written under the selected unit below, so the detached order reads as
                // empty.
                quantityDecrease = 0;
            } else {
                // quantityDecrease holds the new count for the selected unit, not an amount taken
                // off. With a unit it is the edited quantity, floored at 0. Without one it is the
                // previous count minus one, never below 0.
                if (CRMStringUtil.isNonEmptyStr(selectedUnit)) {
                    quantityDecrease = Math.max(order.getProductVariantInventoryEntity().getEditableQuantity(), 0);
                } else {
                    quantityDecrease = Math.max(previousQuantity == 0 ? 0 : previousQuantity - 1, 0);
                }
                // The old unit count is swapped for the new one, scaled by the unit multiplier.
                // For example, a total of 30 with 2 units of 12 changed to 3 units gives 30 - 24 +
                // 36 = 42.
                int quantity = (order.getQuantity() - (previousQuantity * order.getUnitTypeValueMultipleCation())) + (order.getUnitTypeValueMultipleCation() * quantityDecrease);
                // A total of exactly zero removes the variant from every map, the same as the
                // non-dynamic branch does.
                if (quantity == 0) {
                    if (order.getPrimaryUnitPriceValueBeforeManualGst() != 0) {
                        order.getProductVariantInventoryEntity().setPrimaryUnitPrice(CRMStringUtil.getValue(order.getPrimaryUnitPriceValueBeforeManualGst()));
                    }
                    orderLinkedHashMap.remove(id);
                    orderLinkedHashMapReason.remove(id);
                    orderLinkedHashMapIssue.remove(id);
                    try {
                        String pId = productVariantInventoryEntity.getProductId();
                        if (orderProductLinkedHashMap.containsKey(pId)) {
                            Set<String> tmp = orderProductLinkedHashMap.get(pId);
                            if (tmp != null && tmp.size() > 0) {
                                tmp.remove(productVariantInventoryEntity.getVariantId());
                                if (tmp.size() > 0)
                                    orderProductLinkedHashMap.put(pId, tmp);
                                else
                                    orderProductLinkedHashMap.remove(pId);
                            }
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                } else {
                    order.setQuantity(quantity);
                }

            }

            // After a full removal the order is no longer in orderLinkedHashMap, so this write
            // reaches only the detached order.
            if (CRMStringUtil.isNonEmptyStr(selectedUnit)) {
                Log.d("TAG", "removeProduct: " + quantityDecrease);
                order.getUnitTypeValueHashMap().put(selectedUnit, quantityDecrease);
            }
            // Schemes are recomputed only for a product that carries a scheme outside a gift flow.
            // They are recomputed over a copy of the orders that remain.
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeId()) && CRMStringUtil.isEmptyStr(forGift))
                CRMSchemeBuildQueries.performSchemeDetails(context, new ArrayList<>(orderLinkedHashMap.values()), generalDao,
                        isCheckInventory, isInventoryContinue, productVariantInventoryEntity, schemeCalculationInDMSandSFA != null,
                        1, freeQuantityAutoApplied,
                        defaultGodownSelectedInHandType, clientIDSource, orderEditModel,divisionTargetType);

            showHideNoSaleOrSchemeLayout();
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        // Totals are recomputed even when an exception was caught above. They are not recomputed
        // after the early return for a row with no order.
        performCalculation(new ArrayList<>(orderLinkedHashMap.values()), this);
    }

    @Override
    public void removeProduct(ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntityArrayList, int idx, boolean isFromDynamic) {

        ProductVariantInventoryEntity productVariantInventoryEntity = productVariantInventoryEntityArrayList.get(idx);
        // An empty variant id on the "Product" category marks a product-level row. Removing it
        // removes every ordered variant of that product through its child list.
        if (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getVariantId()) && CRMStringUtil.isNonEmptyStr(selectedCategory) &&
                selectedCategory.equalsIgnoreCase("Product")) {
            Set<String> tmp = orderProductLinkedHashMap.get(productVariantInventoryEntity.getProductId());
            if (tmp != null && tmp.size() > 0) {
                // The set is copied because each recursive removal deletes from it, and from the
                // map that holds it.
                ArrayList<String> variantIds = new ArrayList<>(tmp);
                for (String variantId : variantIds) {
                    // Each child is found by variant id, and the index is passed to this method
                    // again. Children have variant ids, so each one takes the single-variant path.
                    int childIndex = BinarySearchPerform.searchProductVariantInventoryEntity(productVariantInventoryEntity.getChildArrayList(), variantId);
                    removeProduct(productVariantInventoryEntity.getChildArrayList(), childIndex, isFromDynamic);
                }
            }
        }else
            removeProduct(productVariantInventoryEntityArrayList, idx, isFromDynamic, "");

    }


    private void performScanOpenDialog(ProductVariantInventoryEntity productVariantInventoryEntity) {


        // Child variants already loaded are shown directly, with no further load.
        if (productVariantInventoryEntity.getChildArrayList() != null && productVariantInventoryEntity.getChildArrayList().size() > 0) {
            CRMDynamicProductSelection.showDynamicPopup(productVariantInventoryEntity.getChildArrayList(), this, productVariantInventoryEntity.getProductName(),
                    defaultGodownSelectedInHandType, this, isDescriptionEnable, isCheckInventory, isInventoryContinue
                    , orderType == OrderTypeEnum.valueOf("RETURN").ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal(),
                    CRMStringUtil.isNonEmptyStr(stockInventoryTitle),
                    "Submit", 8021,
                    isMBQEnable, clientTypeSource, clientIDSource, orderType, isMineInventoryEnable, this,
                    manualSalePriceAdminSetting, null, preScanProductVariantInventoryEntity, "", null, clientType);

        } else {
            CRMOfflineDataUtil.loadProductList(context, new CRMResponseListener() {
                @Override
                public void onResponse(Object object, int x) {
                    // Only responses for request code 1086 with a result open the picker. The
                    // loaded list is cached as the child list, so the next scan takes the direct
                    // path.
                    if (x == 1086 && object != null) {
                        ArrayList<ProductVariantInventoryEntity> productVariantInventoryEntities = new ArrayList<>(((Collection<ProductVariantInventoryEntity>) object));
                        productVariantInventoryEntity.setChildArrayList(productVariantInventoryEntities);
                        CRMDynamicProductSelection.showDynamicPopup(productVariantInventoryEntities, NewProductList.this, preSelectedProductVariantInventoryEntity != null ? preSelectedProductVariantInventoryEntity.getProductName() : "Search Product ",
                                defaultGodownSelectedInHandType, NewProductList.this, isDescriptionEnable, isCheckInventory, isInventoryContinue
                                , orderType == OrderTypeEnum.valueOf("RETURN").ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal(),
                                CRMStringUtil.isNonEmptyStr(stockInventoryTitle),
                                "Submit", 8021, isMBQEnable, clientTypeSource, clientIDSource, orderType,
                                isMineInventoryEnable, NewProductList.this,  manualSalePriceAdminSetting, null, preScanProductVariantInventoryEntity
                                , "", null, clientType);

                    }
                }

                @Override
                public void onFail(String exception, int x) {

                }
            }, true, clientIDSource, clientTypeSource, 1086, 8,
                    orderType, CRMStringUtil.isNonEmptyStr(forGift) ? "GWP" : "Regular", clientId, clientType,
                    productVariantInventoryEntity.getProductId(), CRMStringUtil.isEmptyStr(forGift) &&
                            CRMStringUtil.isEmptyStr(stockInventoryTitle) &&
                            !(orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow) &&
                            orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() &&
                            orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(),divisionTargetType,isPurchaseTester);

        }
    }

    @Override
    public void updateProduct(ProductVariantInventoryEntity productVariantInventoryEntity) {

        // A row with no variant id stands for a whole product. It is kept as the pre-selection,
        // and the variant picker is opened instead of recording anything.
        if (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getVariantId())) {
            preSelectedProductVariantInventoryEntity = productVariantInventoryEntity;
            performScanOpenDialog(productVariantInventoryEntity);
            return;
        }
        String id = productVariantInventoryEntity.getVariantId();
        // Return reason and issue are stored by variant id so that removeProduct can put them back
        // on the row after a reset.
        orderLinkedHashMapReason.put(id, productVariantInventoryEntity.getReturnDesc());
        orderLinkedHashMapIssue.put(id, productVariantInventoryEntity.getReturnIssue());

    }

    protected String clientIDSource, stockInventoryTitle,clientId = "", clientType = "",
            clientTypeSource = "",divisionTargetType = "";
    boolean isCheckInventory, isMineInventoryEnable;
    boolean isInventoryContinue;
    boolean isFromHomePageAndWorkingOnOfForm;
    protected View applySchemeDiscountLayout;
    protected AdminSetting manualSalePriceAdminSetting;
    protected AdminSetting freeQuantityAutoApplied, workingHoursOffSchemeFreeQuantity;
    protected TextView getFreeQuantity;
    protected AdminSetting schemeCalculationInDMSandSFA;
    protected OrderEditModel orderEditModel;
    protected CheckBox noSaleForTodayCheckBox;
    protected EditText applySchemeDiscount;

    /**
     * The visibility changes apply only to sale orders opened from the home page. The scheme free
     * list is cleared, and dismiss code 7020 is sent, for every order type whenever an order
     * detail model exists.
     */
    public void showHideNoSaleOrSchemeLayout() {
        if (orderType == OrderTypeEnum.SALE.ordinal()&&isFromHomePageAndWorkingOnOfForm) {
            // Free quantity is offered only when at least one product is ordered and the setting
            // is visible. It also needs either an applied scheme or that setting's display order
            // "1".
            if (orderLinkedHashMap.size() > 0 && workingHoursOffSchemeFreeQuantity != null
                    && CRMStringUtil.isNonEmptyStr(workingHoursOffSchemeFreeQuantity.getIsVisible())
                    && workingHoursOffSchemeFreeQuantity.getIsVisible().equalsIgnoreCase("1")
                    && (countScheme>0 || ( CRMStringUtil.isNonEmptyStr(workingHoursOffSchemeFreeQuantity.getDisplayOrder())
                    && workingHoursOffSchemeFreeQuantity.getDisplayOrder().equalsIgnoreCase("1")))
            ) {
                noSaleForTodayCheckBox.setVisibility(View.GONE);
                getFreeQuantity.setVisibility(View.VISIBLE);
                applySchemeDiscount.setVisibility(View.GONE);
                applySchemeDiscountLayout.setVisibility(View.GONE);
                // The discount input is shown only when at least one scheme applies. Otherwise it
                // stays hidden even while free quantity is visible.
                if(countScheme>0) {
                    applySchemeDiscount.setHint(CRMStringUtil.getCurrency(context) + " " +context.getResources().getString(R.string.value_0_0));
                    applySchemeDiscount.setVisibility(View.VISIBLE);
                    applySchemeDiscountLayout.setVisibility(View.VISIBLE);
                }

            } else {
                noSaleForTodayCheckBox.setVisibility(View.VISIBLE);
                applySchemeDiscount.setVisibility(View.GONE);
                applySchemeDiscountLayout.setVisibility(View.GONE);
                getFreeQuantity.setVisibility(View.GONE);
            }
        }
        if (orderDetailModel != null) {
            orderDetailModel.setOrderDetailsSchemeFreeProductVariantInventoryEntityList(new ArrayList<>());
            if (onDialogClick != null)
                onDialogClick.onDismiss(7020);
        }
    }
    protected AdminSetting adminSettingProductSelectionMultiUnitType;

    protected CategoryAdapter categoryAdapter;
    protected ProductVariantAdapter productAdapter;
    @Override
    public void showBachWiseProduct(ProductVariantInventoryEntity productVariantInventoryEntity) {
        CRMDynamicProductSelectionBatchWise.fetchShowProductSelectionBatchDescription(this, clientIDSource,
                clientTypeSource, clientId, clientType, orderType, CRMStringUtil.getString(context, R.string.batch_description),
                productVariantInventoryEntity, onDialogClick, defaultGodownSelectedInHandType,divisionTargetType);
    }

    @Override
    public void updateProductOrder(Order order) {
        // Totals are recomputed from a copy of the order map before both lists redraw, so each
        // list shows the recomputed values.
        performCalculation(new ArrayList<>(orderLinkedHashMap.values()),this);
        productAdapter.notifyDataSetChanged();
        categoryAdapter.notifyDataSetChanged();
    }

}
