package com.eltatia.activities;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.google.common.collect.Collections2;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderEditModel;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.VanLoadUnloadDetailsEntity;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class NewProductList extends MassistActivity implements View.OnClickListener,
        OnItemSelection, OnDialogClick, OrderListener
        , CategoryAdapter.CategoryBrandListener {

    protected final ArrayList<ProductVariantInventoryEntity> productAdaptorArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> inStockProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> saleAgainstOrderArrayList = new ArrayList<>();
    protected Context context;
    protected String orderIdByImage;
    protected CheckBox noSaleForTodayCheckBox;
    /**
     * This map is keyed by variant id.
     */
    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
    /**
     * A non-empty map means the cart already holds products.
     */
    protected LinkedHashMap<String, Set<String>> orderProductLinkedHashMap = new LinkedHashMap<>();
    protected String clientId = "";
    protected AdminSetting adminSettingProductSelectionMultiUnitType;
    protected String themeColor, clientIDSource;
    protected GeneralDao generalDao;
    protected OrderEditModel orderEditModel;
    double totalPrice = 0.00;
    int orderType, totalNoOfSkus, totalNoOfFeeSkus;
    boolean
            isCheckInventory,
            isInventoryContinue,
            isEditOrder,
            isPerformActionMakeSaleAgainstOrder;
    /**
     * This names the godown column used for in-hand stock checks and the sale filter.
     */
    protected String defaultGodownSelectedInHandType = "";
    private String tempDeliverySourceId;
    private List<String> P1Order = new ArrayList<>();
    private List<String> vanSalePackageInfo = new ArrayList<>();
    private String P2Order = "";
    private VanLoadUnloadDetailsEntity vanLoadUnloadDetailsEntity;

    private void performVanUnloadUnloadRequest() {
        // This runs only for a van that has a status and has nothing in stock. Statuses are
        // compared ignoring case, and any other status does nothing.
        if (vanLoadUnloadDetailsEntity != null && CRMStringUtil.isNonEmptyStr(vanLoadUnloadDetailsEntity.getVanStatus()) && inStockProductVariantEntityArrayList.size() == 0) {
            if (vanLoadUnloadDetailsEntity.getVanStatus().equalsIgnoreCase("load")) {
                DialogUtil.showDialogDynamic(context, new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object responseObject, int statusCode) {
                        // Unchecking first makes the second call a real state change, so the
                        // checkbox's change listener fires even if it was already checked.
                        noSaleForTodayCheckBox.setChecked(false);
                        noSaleForTodayCheckBox.setChecked(true);
                    }

                    @Override
                    public void onDismiss(int statusCode) {
                        // Declining the unload closes the screen.
                        finish();
                    }
                }, "No Stock is available in Van.Are you want to mark this van as Unloaded?",
                        R.drawable.ic_delivery_truck, 2212, themeColor);

            } else if (vanLoadUnloadDetailsEntity.getVanStatus().equalsIgnoreCase("VanRequest")) {
                // A van already in an unload request cannot sell. Either button closes the screen.
                DialogUtil.showDialogOK(context, "Van is already trying to unload.Please wait until van is fully unloaded.",
                        new OnDialogClick() {
                            @Override
                            public void onSubmitClick(Object responseObject, int statusCode) {
                                finish();
                            }

                            @Override
                            public void onDismiss(int statusCode) {
                                finish();
                            }
                        });
            } else if (vanLoadUnloadDetailsEntity.getVanStatus().equalsIgnoreCase("UnLoad")) {
                // A van that is not loaded has nothing to sell. Either button closes the screen.
                DialogUtil.showDialogOK(context, "This Van is not loaded.Please load van before unload",
                        new OnDialogClick() {
                            @Override
                            public void onSubmitClick(Object responseObject, int statusCode) {
                                finish();
                            }

                            @Override
                            public void onDismiss(int statusCode) {
                                finish();
                            }
                        });
            }
        }
    }

    private void buildEditedOrder() throws Exception {
        saleAgainstOrderArrayList.clear();
        orderIdByImage = orderEditModel.getOrderDetailsEntity().getOrder_Id();
        tempDeliverySourceId = orderEditModel.getOrderDetailsEntity().getServiceTaxApplicableOn();
        List<ProductVariantInventoryEntity> tempList = new ArrayList<>(productAdaptorArrayList);

        saleAgainstOrderArrayList.clear();
        if (orderType == OrderTypeEnum.SALE.ordinal()) {
            saleAgainstOrderArrayList.addAll(productAdaptorArrayList);
        }

        for (ProductVariantInventoryEntity productVariantInventoryEntity : saleAgainstOrderArrayList) {

            Log.d("TAG4", "buildEditedOrder: " + productVariantInventoryEntity.getProductName());
            break;
        }

        // Binary search needs a list sorted by the same comparator. Sorting a copy keeps the
        // adapter's display order. The entities are shared, so edits made through tempList also
        // show in both other lists.
        Collections.sort(tempList, BinarySearchPerform.comparatorProductVariantInventoryEntity);
        for (ProductVariantInventoryEntity productVariantInventoryEntity : saleAgainstOrderArrayList) {

            Log.d("TAG4", "buildEditedOrder: " + productVariantInventoryEntity.getProductName());
            break;
        }
        GeneralDataEntity generalDataEntity = null, generalDataEntity1 = null;
        String value = "";
        // The action value is looked up only when editing. It stays "" otherwise, which keeps the
        // purchase-quotation branch below off.
        if (isEditOrder) {
            generalDataEntity = generalDao.getGeneralDataAction(clientId);
            if (generalDataEntity != null && generalDataEntity.getUid() > 0) {
                generalDataEntity1 = generalDao.getGeneralDataAction(clientIDSource, String.valueOf(generalDataEntity.getUid()));
                if (generalDataEntity1 != null) {
                    value = generalDataEntity1.getAction();
                }
            }
        }
        for (OrderProductEntity orderProductEntity : orderEditModel.getOrderProductEntityList()) {


            int index = BinarySearchPerform.searchProductVariantInventoryEntity(tempList, orderProductEntity.getVariant_Id());
            // Order lines whose variant is not in the loaded product list are skipped.
            if (index < 0) {
                continue;
            }

            ProductVariantInventoryEntity productVariantInventoryEntity = tempList.get(index);
            productVariantInventoryEntity.setPrimaryMrpValue(orderProductEntity.getPrimaryMrpValue());
            productVariantInventoryEntity.setPrimaryUnitPrice(orderProductEntity.getUnit_Price());
            if (isEditOrder) {
                // An empty quantity counts as 0. A non-numeric one makes parseInt throw, which
                // ends the whole rebuild.
                productVariantInventoryEntity.setEditOrderQuantity(CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantity()) ? Integer.parseInt(orderProductEntity.getQuantity()) : 0);
                productVariantInventoryEntity.setEditOrderFreeQuantity(CRMStringUtil.isNonEmptyStr(orderProductEntity.getFreeqty()) ? Integer.parseInt(orderProductEntity.getFreeqty()) : 0);
            }
            // This puts the edited quantity back into the godown column named by Op1, so the order
            // being edited does not count against its own stock. With c2 in hand 8 and an edited
            // quantity of 3, c2 becomes 11. It applies only when editing a sale, or a purchase
            // with a non-zero quotation whose general-data action is "-1".
            if ((isEditOrder && ((CRMStringUtil.isNonEmptyStr(orderEditModel.getOrderDetailsEntity().getQuotationID()) && !orderEditModel.getOrderDetailsEntity().getQuotationID().equalsIgnoreCase("0") && orderType == OrderTypeEnum.PURCHASE.ordinal() && CRMStringUtil.isNonEmptyStr(value) && value.equalsIgnoreCase("-1")
                    || orderType == OrderTypeEnum.SALE.ordinal()))) && CRMStringUtil.isNonEmptyStr(orderProductEntity.getOp1())) {
                switch (orderProductEntity.getOp1().toLowerCase()) {
                    case "c1":
                        productVariantInventoryEntity.setC1(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue("c1")) + productVariantInventoryEntity.getEditOrderQuantity()));
                        break;
                    case "c2":
                        productVariantInventoryEntity.setC2(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue("c2")) + productVariantInventoryEntity.getEditOrderQuantity()));
                        break;
                    case "c3":
                        productVariantInventoryEntity.setC3(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue("c3")) + productVariantInventoryEntity.getEditOrderQuantity()));
                        break;
                    case "c4":
                        productVariantInventoryEntity.setC4(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue("c4")) + productVariantInventoryEntity.getEditOrderQuantity()));
                        break;
                    case "c5":
                        productVariantInventoryEntity.setC5(String.valueOf(Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue("c5")) + productVariantInventoryEntity.getEditOrderQuantity()));
                        break;
                }
            }
            // When this is true, every call below passes 0 as the quantity, so products are placed
            // without pre-filled counts.
            boolean isPerformMakeSale = SessionUtil.getCompanyId(context).equalsIgnoreCase("294") && (orderType == OrderTypeEnum.PURCHASE.ordinal() && isPerformActionMakeSaleAgainstOrder);
            if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) && adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1") && CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantity()) && Integer.parseInt(orderProductEntity.getQuantity()) > 0) {
                if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getUnitType())) {
                    // The unit type is read as "<quantity> <unit>". A value without a space makes
                    // unitType[1] throw.
                    String[] unitType = orderProductEntity.getUnitType().split(" ");
                    Order orderObj = new Order();
                    CRMAppUtil.performUnitTypeSelection(context, productVariantInventoryEntity, orderObj, unitType[1], P1Order, vanSalePackageInfo);
                    double partUnit = Double.parseDouble(unitType[0]);
                    // A fractional amount such as 2.5 is added as 2 in mode 2, then the 2.5 is
                    // stored on the purchase entry, and then it is added again in mode 1.
                    if (partUnit != (int) (partUnit)) {
                        addPerformProductManufactureCheck(tempList.get(index), isPerformMakeSale ? 0 : (int) partUnit, 2, unitType[1]);
                        Order orderObject = getPurchaseQuantity(productVariantInventoryEntity);
                        if (orderObject != null) {
                            orderObject.setOrderQuantityPartUnityValue(partUnit);
                        }
                        addPerformProductManufactureCheck(tempList.get(index), isPerformMakeSale ? 0 : (int) partUnit, 1, unitType[1]);
                    } else {
                        addPerformProductManufactureCheck(tempList.get(index), isPerformMakeSale ? 0 : Integer.parseInt(unitType[0]), 2, unitType[1]);
                    }
                }
            } else if (adminSettingProductSelectionMultiUnitType != null && (CRMStringUtil.isEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) || adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("0")) && CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantity()) && Integer.parseInt(orderProductEntity.getQuantity()) > 0) {
                Order orderObj = new Order();
                CRMAppUtil.performUnitTypeSelection(context, productVariantInventoryEntity, orderObj, P2Order, P1Order, vanSalePackageInfo);
                if (orderObj.getUnitTypeList() != null && orderObj.getUnitTypeList().size() > 0 && orderObj.getUnitTypeHashMap() != null && orderObj.getUnitTypeHashMap().size() > 0) {
                    int qty = Integer.parseInt(orderProductEntity.getQuantity());
                    if (isCheckInventory && !isInventoryContinue) {
                        // When inventory is checked and over-selling is not allowed, the quantity
                        // is capped at the in-hand stock. A negative in-hand value makes qty
                        // negative, and the product is then skipped.
                        qty = Math.min(Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue(defaultGodownSelectedInHandType)), qty);
                    }
                    if (qty < 0) continue;
                    boolean sequence;
                    if (orderObj.getUnitTypeList() != null && orderObj.getUnitTypeList().size() > 0) {
                        sequence = orderObj.getUnitTypeHashMap().get(orderObj.getUnitTypeList().get(0)) == 1;
                    } else {
                        sequence = true;
                    }
                    if (sequence) {
                        // When the first unit's multiplier is 1, the list runs smallest to
                        // largest, so walk it backwards to fill the biggest packs first. With
                        // Pcs=1 and Box=12, a quantity of 30 gives Box 2, leaves 6, then gives Pcs
                        // 6.
                        for (int unitTypeIndex = orderObj.getUnitTypeList().size() - 1; unitTypeIndex >= 0; unitTypeIndex--) {
                            String packagingUnitType = orderObj.getUnitTypeList().get(unitTypeIndex);
                            int packagingUnitValue = orderObj.getUnitTypeHashMap().get(packagingUnitType);
                            int packagingQty = qty / packagingUnitValue;
                            qty = qty % packagingUnitValue;
                            // The entry keyed by variant id keeps the last unit this loop visits,
                            // even when that unit received no quantity.
                            Order orderProduct = orderLinkedHashMap.get(orderProductEntity.getVariant_Id());
                            if (orderProduct != null) {
                                orderProduct.setUnitTypeSelection(packagingUnitType);
                                orderProduct.setUnitTypeValueMultipleCation(packagingUnitValue);
                            }
                            if (packagingQty > 0) {
                                addPerformProductManufactureCheck(tempList.get(index), isPerformMakeSale ? 0 : packagingQty, 2, packagingUnitType);
                            }
                        }

                    } else {
                        // Otherwise the list is taken to start with the largest pack, so fill it
                        // front to back. Each step keeps only the remainder for the next unit.
                        for (int unitTypeIndex = 0; unitTypeIndex < orderObj.getUnitTypeList().size(); unitTypeIndex++) {
                            String packagingUnitType = orderObj.getUnitTypeList().get(unitTypeIndex);
                            int packagingUnitValue = orderObj.getUnitTypeHashMap().get(packagingUnitType);

                            int packagingQty = qty / packagingUnitValue;
                            qty = qty % packagingUnitValue;
                            Order orderProduct = orderLinkedHashMap.get(orderProductEntity.getVariant_Id());
                            if (orderProduct != null) {
                                orderProduct.setUnitTypeSelection(packagingUnitType);
                                orderProduct.setUnitTypeValueMultipleCation(packagingUnitValue);
                            }
                            if (packagingQty > 0) {
                                addPerformProductManufactureCheck(tempList.get(index), isPerformMakeSale ? 0 : packagingQty, 2, packagingUnitType);

                            }
                        }
                    }
                }
            } else if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantity()) && Integer.parseInt(orderProductEntity.getQuantity()) > 0) {

                addPerformProductManufactureCheck(tempList.get(index), isPerformMakeSale ? 0 : Integer.parseInt(orderProductEntity.getQuantity()), 2, "");

            }
            // Removing before inserting at the front keeps one entry per product and lists the
            // edited products first, latest processed on top.
            saleAgainstOrderArrayList.remove(productVariantInventoryEntity);
            saleAgainstOrderArrayList.add(0, productVariantInventoryEntity);
        }
        // For a purchase this list starts empty, so the adapter ends up with only the edited
        // products. If nothing matched, the adapter list stays as it was.
        if (saleAgainstOrderArrayList.size() > 0) {
            productAdaptorArrayList.clear();
            if (orderType == OrderTypeEnum.SALE.ordinal()) {
                List<ProductVariantInventoryEntity> list = new ArrayList<>(saleAgainstOrderArrayList);
                saleAgainstOrderArrayList.clear();
                // Sales show only products with positive stock in the selected godown. Null
                // entries are dropped.
                saleAgainstOrderArrayList.addAll(Collections2.filter(list, productAvailableCondition -> productAvailableCondition == null ? false : Integer.parseInt(productAvailableCondition.getDefaultInHandValue(defaultGodownSelectedInHandType)) > 0));
            }
            productAdaptorArrayList.addAll(saleAgainstOrderArrayList);
        }

    }

    /**
     * @param tempValue notify what is user selected value 0= Repeat Order , 1= pending Order ,2 = average Order ,
     */
    private void buildAveragePendingRepeatOrder(final int tempValue) {

        // A tempValue outside 0 to 2 leaves the message empty but still runs the rebuild.
        String message = "";
        switch (tempValue) {
            case 0:
                message = CRMStringUtil.getString(context, R.string.repeat_order_message);
                break;
            case 1:
                message = CRMStringUtil.getString(context, R.string.pending_order_message);
                break;
            case 2:
                message = CRMStringUtil.getString(context, R.string.avg_order_message);
                break;
        }
        // A non-empty cart is confirmed before being replaced. Dismissing leaves the cart and
        // totals untouched.
        if (orderProductLinkedHashMap.size() > 0) {
            DialogUtil.showDialogDynamic(context, new OnDialogClick() {
                @Override
                public void onSubmitClick(Object responseObject, int statusCode) {
                    // Both the screen's maps and the shared scheme maps in EltaTiaConstants are
                    // cleared, along with the totals, so nothing from the old cart carries into
                    // the rebuilt order.
                    orderLinkedHashMap.clear();
                    orderProductLinkedHashMap.clear();
                    EltaTiaConstants.orderVariantSchemeProductHashMapList.clear();
                    EltaTiaConstants.orderSchemeProductHashMapQuantity.clear();
                    totalPrice = 0.00;
                    totalNoOfFeeSkus = 0;
                    totalNoOfSkus = 0;
                    buildUsingPreviousOrder(tempValue);
                }

                @Override
                public void onDismiss(int statusCode) {
                }
            }, message, R.drawable.ic_cart_blue, 2212, themeColor);
        } else {
            buildUsingPreviousOrder(tempValue);
        }
    }

}
