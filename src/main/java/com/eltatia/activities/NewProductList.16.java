package com.eltatia.activities;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderDetailModel;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.adapters.ProductVariantAdapter;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMUtil.serviceListener.PerformMethods;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Product selection screen for building an order cart. Products can be prefilled from earlier
 * orders, and the screen handles what happens after the order is saved.
 */
public class NewProductList extends MassistActivity implements View.OnClickListener, OnItemSelection, OnDialogClick, OrderListener, CategoryAdapter.CategoryBrandListener {

    protected boolean isFocusItemShow;
    boolean fromHomePage;
    boolean fromMyData;
    int orderType;

    boolean isPurchaseTester, isVanSales, isSaleOrderPunchOnline;
    protected ProductVariantAdapter productAdapter;
    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
    protected final ArrayList<ProductVariantInventoryEntity> productAdaptorArrayList = new ArrayList<>();
    protected GeneralDao generalDao;
    protected Context context;
    protected String clientIDSource;
    protected String clientId = "", clientName = "", clientSourceName = "", clientType = "", clientTypeSource = "";
    boolean isFromHomePageAndWorkingOnOfForm;
    protected String orderFromAction;
    boolean isPerformActionMakeSaleAgainstOrder;
    protected OrderDetailModel orderDetailModel;
    protected String myCustomOrderId;

    protected AdminSetting adminSettingProductSelectionMultiUnitType;
    protected AdminSetting focusSkuSummary;
    boolean isFromActivityFlow;
    double totalPrice = 0;
    boolean isVanReturn;
    protected String divisionTargetType = "";

    protected String defaultGodownSelectedInHandType = "";
    /**
     * isCheckInventory turns on stock limits. isInventoryContinue lets quantities go past the
     * in-hand stock.
     */
    boolean isCheckInventory, isInventoryContinue;

    /**
     * Fills the cart from an earlier order of the current client, read on a background DAO call.
     * Every matched product is added to the cart and moved to the top of the product list.
     */
    private void buildUsingPreviousOrder(final int tempValue) {

        CRMOfflineDataUtil.buildOrderCart(NewProductList.this, true, new CRMResponseListener() {
            @Override
            public void onResponse(Object object, int requestCode) {
                if (object != null) {
                    // Binary search needs a sorted list, so a sorted copy is searched and the
                    // adapter list keeps its display order. The index found belongs to this copy,
                    // which is why the copy and not the adapter list is passed to addProduct.
                    final ArrayList<ProductVariantInventoryEntity> productEntities = new ArrayList<>(productAdaptorArrayList);
                    Collections.sort(productEntities, BinarySearchPerform.comparatorProductVariantInventoryEntity);
                    for (final OrderProductEntity orderProductEntity : (List<OrderProductEntity>) object) {

                        final int index = BinarySearchPerform.searchProductVariantInventoryEntity(productEntities,
                                orderProductEntity.getVariant_Id());
                        final ProductVariantInventoryEntity productEntity = productEntities.get(index);
                        Order order = new Order();

                        // A display order that is empty or "0" means the saved quantity is split
                        // across the product's unit types. A display order of "1" reuses the unit
                        // saved on the order line. Any other case adds the plain quantity. All
                        // branches skip lines whose quantity is empty or not above 0.
                        if (adminSettingProductSelectionMultiUnitType != null &&
                                ((CRMStringUtil.isEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) || adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("0")) &&
                                        (CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantity()) && Integer.parseInt(orderProductEntity.getQuantity()) > 0))) {
                            CRMAppUtil.performUnitTypeSelection(context, productEntity, order, P2Order, P1Order, vanSalePackageInfo);

                            if (order.getUnitTypeList() != null && order.getUnitTypeList().size() > 0 && order.getUnitTypeHashMap() != null && order.getUnitTypeHashMap().size() > 0) {

                                int orderQTY = Integer.parseInt(orderProductEntity.getQuantity());
                                // With inventory checking on and continuing past stock not
                                // allowed, the quantity is capped at the in-hand stock of the
                                // default godown. For example, 12 ordered with 5 in hand gives 5.
                                if (isCheckInventory && !isInventoryContinue) {
                                    orderQTY = Math.min(Integer.parseInt(productEntity.getDefaultInHandValue(defaultGodownSelectedInHandType)), orderQTY);
                                }
                                // The first unit's factor decides the split direction. A factor of
                                // 1 means the list starts with the smallest unit, so the loop
                                // below walks backwards to fill the largest unit first. Otherwise
                                // the list already starts with the largest unit and is walked
                                // forwards.
                                boolean isAscending = false;
                                if (order.getUnitTypeList() != null && order.getUnitTypeList().size() > 0) {
                                    String unitSelected = order.getUnitTypeList().get(0);
                                    int multipleFactor = order.getUnitTypeHashMap().get(unitSelected);
                                    if (multipleFactor == 1)
                                        isAscending = true;
                                    else
                                        isAscending = false;
                                } else
                                    isAscending = true;

                                if (isAscending) {
                                    int remaining = orderQTY;
                                    // Greedy split from the largest unit down. With units [Pcs=1,
                                    // Box=12] and a quantity of 30: Box gets 30/12 = 2, leaving 6,
                                    // then Pcs gets 6. Whatever is left after the last unit is not
                                    // added.
                                    for (int i = order.getUnitTypeList().size() - 1; i >= 0; i--) {
                                        String unitSelected = order.getUnitTypeList().get(i);
                                        int multipleFactor = order.getUnitTypeHashMap().get(unitSelected);
                                        int quantity = remaining / multipleFactor;
                                        remaining = remaining % multipleFactor;

                                        // Every pass overwrites the unit selection on the existing
                                        // cart entry, so the entry ends up holding the last unit
                                        // visited, even when that unit's quantity is 0.
                                        Order order1 = orderLinkedHashMap.get(orderProductEntity.getVariant_Id());
                                        if (order1 != null) {
                                            order1.setUnitTypeSelection(unitSelected);
                                            order1.setUnitTypeValueMultipleCation(multipleFactor);
                                        }

                                        if (quantity > 0) {
                                            addProduct(productEntities, index, quantity, 2, unitSelected);
                                        }
                                    }
                                } else {
                                    int remaining = orderQTY;
                                    // Forward walk for lists that start with the largest unit. The
                                    // same rule applies: integer division per unit, with the
                                    // remainder carried to the next unit.
                                    for (int i = 0; i < order.getUnitTypeList().size(); i++) {
                                        String unitSelected = order.getUnitTypeList().get(i);
                                        int multipleFactor = order.getUnitTypeHashMap().get(unitSelected);
                                        int quantity = remaining / multipleFactor;
                                        remaining = remaining % multipleFactor;
                                        Order order1 = orderLinkedHashMap.get(orderProductEntity.getVariant_Id());
                                        if (order1 != null) {
                                            order1.setUnitTypeSelection(unitSelected);
                                            order1.setUnitTypeValueMultipleCation(multipleFactor);
                                        }
                                        if (quantity > 0) {
                                            addProduct(productEntities, index, quantity, 2, unitSelected);
                                        }
                                    }
                                }
                            }
                        } else if (adminSettingProductSelectionMultiUnitType != null && CRMStringUtil.isNonEmptyStr(adminSettingProductSelectionMultiUnitType.getDisplayOrder()) &&
                                adminSettingProductSelectionMultiUnitType.getDisplayOrder().equalsIgnoreCase("1") && (CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantity()) && Integer.parseInt(orderProductEntity.getQuantity()) > 0)) {

                            if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getUnitType())) {
                                // The saved unit type is split on spaces and the second token is
                                // used as the unit name.
                                String[] unitSelected = orderProductEntity.getUnitType().split(" ");
                                CRMAppUtil.performUnitTypeSelection(context, productEntity, order, unitSelected[1], P1Order, vanSalePackageInfo);
                                int orderQTY = Integer.parseInt(orderProductEntity.getQuantity());
                                if (isCheckInventory && !isInventoryContinue) {
                                    orderQTY = Math.min(Integer.parseInt(productEntity.getDefaultInHandValue(defaultGodownSelectedInHandType)), orderQTY);
                                }
                                addProduct(productEntities, index, orderQTY, 2, unitSelected[1]);
                            }
                        } else if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantity()) && Integer.parseInt(orderProductEntity.getQuantity()) > 0) {
                            int orderQTY = Integer.parseInt(orderProductEntity.getQuantity());
                            if (isCheckInventory && !isInventoryContinue) {
                                orderQTY = Math.min(Integer.parseInt(productEntity.getDefaultInHandValue(defaultGodownSelectedInHandType)), orderQTY);
                            }
                            addProduct(productEntities, index, orderQTY, 2);
                        }

                        // Each prefilled product is moved to the top of the list. Products are
                        // handled one after another, so the last one processed ends up first.
                        productAdaptorArrayList.remove(productEntity);
                        productAdaptorArrayList.add(0, productEntity);


                    }
                }

                // Nothing landed in the cart, either because no earlier order was found or because
                // no line had a usable quantity.
                if (orderLinkedHashMap.size() == 0) {
                    CRMAppUtil.showToast(context, CRMStringUtil.getString(context, R.string.no_data_available));
                }

                // The adapter is refreshed once after all additions and moves, not once per
                // product.
                productAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String response, int requestCode) {

            }
        }, new PerformMethods() {
            @Override
            public Object invokeMethodsWithDetails(GeneralDao generalDao) throws Exception {
                // tempValue chooses the source of the cart. 2 averages the last five orders of the
                // client, 1 takes the last pending order through its quotation, and 0 repeats an
                // earlier order. Any other value loads nothing.
                Object loadData = null;
                if (tempValue == 2) {
                    loadData = generalDao.getAvgOrderProductEntity(generalDao.getOrderDetailsLast5Order(clientId));
                } else if (tempValue == 1) {
                    OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetailsLastPendingOrder(clientId);
                    // A pending order is only used when it has a quotation ID that is neither
                    // empty nor "0", and that quotation can be found.
                    if (orderDetailsEntity != null && CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getQuotationID()) && !orderDetailsEntity.getQuotationID().equalsIgnoreCase("0")) {

                        OrderDetailsEntity data = generalDao.getOrderDetails(orderDetailsEntity.getQuotationID());

                        if (data != null) {
                            loadData = generalDao.getPendingOrderProductEntity(orderDetailsEntity.getOrder_Id(), data.getOrder_Id());
                        }
                    }

                } else if (tempValue == 0) {
                    OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetailsForRepeatOrder(clientId);
                    loadData = generalDao.getOrderProductEntity(orderDetailsEntity.getVAT2ApplicableOn(),
                            orderDetailsEntity.getOrder_Id());
                }
                return loadData;
            }
        }, 0);
    }

    /**
     * After an order is saved, it is uploaded right away only for online order punching with a
     * connection, and not when working from the home-page form. In every other case a background
     * sync is started and the screen moves on.
     */
    private void afterOrderSaleSaved(final Object object) {
        if (!isFromHomePageAndWorkingOnOfForm && isSaleOrderPunchOnline && DialogUtil.checkInternetConnection(context)) {
            CRMResponseListener listener = new CRMResponseListener() {
                @Override
                public void onResponse(Object response, int requestCode) {
                    // Request code 1015 follows the inventory upload and reloads order details
                    // from yesterday to today using this same listener. Request code 2062 follows
                    // that reload and finishes the flow.
                    switch (requestCode) {
                        case 1015:
                            CRMNetworkUtil.loadOrderDetails(context, myCustomOrderId, CRMStringUtil.getCurrentDateMMDDYYYYYesterday(),
                                    CRMStringUtil.getCurrentDateMMDDYYYY(), this, true, true);
                            break;

                        case 2062:
                            afterOrderSaleSavedAfterSync(object);
                            break;
                    }
                }

                @Override
                public void onFail(String response, int requestCode) {
                    // A failed upload or reload still finishes the flow, so the user is never left
                    // on this screen.
                    afterOrderSaleSavedAfterSync(object);
                }
            };
            CRMNetworkUtil.uploadOrderInventory(context, generalDao, listener);
        } else {
            CRMAppUtil.startSyncService(context, "");
            afterOrderSaleSavedAfterSync(object);
        }
    }

    /**
     * Marks the schedule for refresh and starts a sync, then leaves this screen in a way that
     * depends on how it was opened and on the order type.
     */
    private void afterOrderSaleSavedAfterSync(Object object) {
        SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
        CRMAppUtil.startSyncService(context, "");

        if (isFromActivityFlow) {
            Intent intent = new Intent();
            intent.putExtra("order_placed", true);
            // Math.round on a double returns a long, so the price extra is stored as a long.
            intent.putExtra("order_price", Math.round(totalPrice));
            // Sale orders report the source client's name. All other types report the client's
            // name.
            intent.putExtra("order_client_name", (orderType == OrderTypeEnum.SALE.ordinal() ? clientSourceName : clientName));

            // Only a String result is usable as the order ID. A result of any other type throws
            // inside this try, so no order_id extra is added.
            try {
                intent.putExtra("order_id", object != null ? (String) object : "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            setResult(1111, intent);
            finish();
        } else {
            if (isVanReturn || isVanSales || orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
                // Van flows reset the favourites refresh flag for this client and return RESULT_OK
                // to the caller instead of opening the order list.
                SharedPrefManager.SetPreferences(context, "favRefresh_" + clientId, "0");
                setResult(RESULT_OK);
                finish();
            } else if (orderType == OrderTypeEnum.valueOf("RETURN").ordinal() ||
                    orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()) {
                CRMAppUtil.showToast(context, R.string.save_return_message);
                openPreviousActivityFalse();
            } else if (orderType == OrderTypeEnum.PURCHASE.ordinal() && CRMStringUtil.isNonEmptyStr(orderFromAction) &&
                    orderFromAction.equalsIgnoreCase("-1") && !isPerformActionMakeSaleAgainstOrder) {

                // A purchase created with order action "-1", and not already a sale against an
                // order, also records a sale against it. Navigation happens whether that succeeds
                // or fails.
                CRMOfflineDataUtil.performSaleAgainstOrder(context, myCustomOrderId, orderDetailModel, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object object, int requestCode) {
                        openPreviousActivityFalse();
                    }

                    @Override
                    public void onFail(String response, int requestCode) {
                        openPreviousActivityFalse();
                    }
                });
            } else {
                openPreviousActivityFalse();
            }
        }
    }

    /**
     * Failures reported to this activity are only logged.
     */
    @Override
    public void onFail(String response, int requestCode) {
        Log.d("TAG", "onFail: " + response);
    }

    private List<String> P1Order = new ArrayList<>();
    private List<String> vanSalePackageInfo = new ArrayList<>();
    private String P2Order = "";



    /**
     * Opens the order list without finishing this activity. Company ID "183" goes to DMSOrderList
     * and every other company goes to PreviousNewOrdersActivity.
     */
    protected void openPreviousActivity() {
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("183")) {
            Intent prevActivity = new Intent(this, DMSOrderList.class);

            if (isPerformActionMakeSaleAgainstOrder) {

                // For a sale against an incoming order, the source client is replaced by its
                // parent when a parent ID is set and is not "0". This changes the field itself, so
                // later navigation also uses the parent.
                ClientEntity clientEntity = generalDao.getClientEntity(clientIDSource);
                if (clientEntity != null && CRMStringUtil.isNonEmptyStr(clientEntity.getParentId()) &&
                        !clientEntity.getParentId().equalsIgnoreCase("0")) {
                    clientIDSource = clientEntity.getParentId();
                }
            }
            prevActivity.putExtra("clientId", (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() || isPerformActionMakeSaleAgainstOrder)
                    ? clientIDSource : clientId);
            prevActivity.putExtra("ClientType", (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() || isPerformActionMakeSaleAgainstOrder)
                    ? clientTypeSource : clientType);
            prevActivity.putExtra("orderType", orderType);
            prevActivity.putExtra("fromHomePage", fromHomePage);
            prevActivity.putExtra("fromMyData", fromMyData);
            prevActivity.putExtra("perform_back", true);
            prevActivity.putExtra("isIncoming_order", isPerformActionMakeSaleAgainstOrder);
            prevActivity.putExtra("title", "Incoming Order");
            prevActivity.putExtra("purchase_tester", isPurchaseTester);
            startActivity(prevActivity);
        } else {
            Intent prevActivity = new Intent(this, PreviousNewOrdersActivity.class);
            // Van sales always pass the client itself. Source-side order types pass the source
            // client and its type.
            if(isVanSales){
                prevActivity.putExtra("clientId", clientId);
                prevActivity.putExtra("ClientType", clientType);
            }
            else{
                prevActivity.putExtra("clientId", (orderType == OrderTypeEnum.RETURN.ordinal() ||
                        orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() ||
                        orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() || orderType == OrderTypeEnum.VAN_UNLOAD.ordinal())
                        ? clientIDSource : clientId);
                prevActivity.putExtra("ClientType", (orderType == OrderTypeEnum.RETURN.ordinal() ||
                        orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() ||
                        orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() || orderType == OrderTypeEnum.VAN_UNLOAD.ordinal())
                        ? clientTypeSource : clientType);
            }
            prevActivity.putExtra("orderType", orderType);
            prevActivity.putExtra("fromHomePage", fromHomePage);
            prevActivity.putExtra("fromMyData", fromMyData);
            prevActivity.putExtra("perform_back", true);
            prevActivity.putExtra("purchase_tester", isPurchaseTester);
            prevActivity.putExtra("isVenSales", isVanSales);
            startActivity(prevActivity);
        }
    }

    /**
     * Same routing as openPreviousActivity, but this activity is finished afterwards. Here
     * INVOICE_RETURN is not treated as source-side in the DMS branch, and the other branch sends
     * no ClientType and uses the plain client ID only for purchases.
     */
    protected void openPreviousActivityFalse() {
        if (SessionUtil.getCompanyId(context).equalsIgnoreCase("183")) {
            Intent prevActivity = new Intent(this, DMSOrderList.class);

            if (isPerformActionMakeSaleAgainstOrder) {

                ClientEntity clientEntity = generalDao.getClientEntity(clientIDSource);
                if (clientEntity != null && CRMStringUtil.isNonEmptyStr(clientEntity.getParentId()) &&
                        !clientEntity.getParentId().equalsIgnoreCase("0")) {
                    clientIDSource = clientEntity.getParentId();
                }
            }
            prevActivity.putExtra("clientId", (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() || isPerformActionMakeSaleAgainstOrder)
                    ? clientIDSource : clientId);
            prevActivity.putExtra("ClientType", (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() || isPerformActionMakeSaleAgainstOrder)
                    ? clientTypeSource : clientType);
            prevActivity.putExtra("orderType", orderType);
            prevActivity.putExtra("fromHomePage", fromHomePage);
            prevActivity.putExtra("fromMyData", fromMyData);
            prevActivity.putExtra("perform_back", true);
            prevActivity.putExtra("isIncoming_order", isPerformActionMakeSaleAgainstOrder);
            prevActivity.putExtra("title", "Incoming Order");
            prevActivity.putExtra("purchase_tester", isPurchaseTester);
            startActivity(prevActivity);
            finish();
        } else {
            Intent prevActivity = new Intent(this, PreviousNewOrdersActivity.class);
            prevActivity.putExtra("clientId", (orderType == OrderTypeEnum.PURCHASE.ordinal())
                    ? clientId : clientIDSource);
            prevActivity.putExtra("orderType", orderType);
            prevActivity.putExtra("fromHomePage", fromHomePage);
            prevActivity.putExtra("fromMyData", fromMyData);
            prevActivity.putExtra("perform_back", true);
            prevActivity.putExtra("purchase_tester", isPurchaseTester);
            prevActivity.putExtra("isVenSales", isVanSales);
            startActivity(prevActivity);
            finish();
        }
    }


    /**
     * With a focus SKU summary setting, the SKU details for the cart are checked first and shown
     * in a popup when there are any. Otherwise, or when the check fails, the cart opens directly.
     */
    protected void openCartSummaryFirst() {
        if (focusSkuSummary != null) {
            CRMOfflineDataUtil.getSkuDetailsNew(context, clientIDSource, clientTypeSource, orderType,
                    clientId, orderLinkedHashMap, productAdaptorArrayList,
                    !CRMStringUtil.isEmptyStr(divisionTargetType) && !divisionTargetType.equalsIgnoreCase("All") ? divisionTargetType : "",
                    new CRMResponseListener() {
                        @Override
                        public void onResponse(Object response, int requestCode) {
                            if (response != null) {
                                try {
                                    if (((Map) response).size() > 0) {
                                        DialogUtil.showSkuDetailsPopupWithMslNew(NewProductList.this, new OnDialogClick() {
                                            @Override
                                            public void onSubmitClick(Object object, int requestCode) {
                                                openCartActivity();
                                            }

                                            @Override
                                            public void onDismiss(int requestCode) {

                                            }
                                        }, response, isFocusItemShow);
                                    } else {
                                        openCartActivity();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFail(String response, int requestCode) {
                            openCartActivity();
                        }
                    }, isFocusItemShow);
        } else {
            openCartActivity();
        }
    }
}
