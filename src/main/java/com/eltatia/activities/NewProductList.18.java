package com.eltatia.activities;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.adapters.ProductVariantAdapter;
import com.eltatia.bean.FileBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.VanLoadUnloadDetailsEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import org.json.JSONObject;

/**
 * Activity holding the product lists for an order. Dialogs and adapters report back through
 * onSubmitClick with a request code that picks the action.
 */
public class NewProductList extends MassistActivity implements View.OnClickListener, OnItemSelection, OnDialogClick, OrderListener, CategoryAdapter.CategoryBrandListener {
    protected EditText searchViewText;
    protected TextView addToCart, sortProduct;
    protected String clientId = "", clientName = "", billNo, info3, orderFromAction, orderForAction, remarks, orderBy, clientIDSource, forGift, addressValue, myCustomOrderId, clientType = "", orderIdByImage, stockInventoryTitle, themeColor, defaultGodownSelectedInHandType = "", selectedCategory = "all";
    protected GeneralDao generalDao;
    protected ClientEntity customerClientEntity;
    protected JSONObject customerClientTargetJSON;
    protected AdminSetting paginationProductLoading;
    protected ProductVariantAdapter productAdapter;
    protected CategoryAdapter categoryAdapter;
    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
    protected final ArrayList<ProductVariantInventoryEntity> allProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> favouriteProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> focusProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> comboProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> productAdaptorArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> inStockProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> mslProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> productWiseEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> saleAgainstOrderArrayList = new ArrayList<>();
    protected Context context;
    protected CheckBox noSaleForTodayCheckBox;
    protected double latitude, longitude;
    protected boolean isFocusItemShow;
    boolean isCheckInventory, isMBQEnable, isEditOrder, isPurchaseTester, isFromHomePageAndWorkingOnOfForm, isFromActivityFlow, fromMyData, isOrderByImage, isVanSales, isVanReturn;
    protected long approxPriceOrderByImage = 0L;
    int orderType;
    boolean isInventoryContinue;
    boolean isPerformActionMakeSaleAgainstOrder;
    private String tempDeliverySourceId;
    private VanLoadUnloadDetailsEntity vanLoadUnloadDetailsEntity;
    protected ProductVariantInventoryEntity preScanProductVariantInventoryEntity;

    @Override
    public void onSubmitClick(Object object, int requestCode) {
        switch (requestCode) {
            case 2021:
                // performClick runs the cart button's own listener directly, so the cart step
                // finishes before the list is redrawn.
                addToCart.performClick();
                if (productAdapter != null) {
                    productAdapter.notifyDataSetChanged();
                }
                break;
            case 3003:
                finish();
                break;
            case 3001:
                try {
                    // A non-Map object is ignored, and every field stays unchanged.
                    if (object instanceof Map) {
                        Map<String, Object> map = (Map<String, Object>) object;
                        // order_for is read only when no client is set yet. If that key is then
                        // missing, requireNonNull throws, the catch below swallows it, and nothing
                        // is saved.
                        if (CRMStringUtil.isEmptyStr(clientId)) {
                            clientId = Objects.requireNonNull(map.get("order_for")).toString();
                        }
                        // Each key below overwrites its field only when present. A map without it
                        // leaves the current value in place.
                        if (map.get("order_from_action") != null) {
                            orderFromAction = Objects.requireNonNull(map.get("order_from_action")).toString();
                        }
                        if (map.get("order_for_action") != null) {
                            orderForAction = Objects.requireNonNull(map.get("order_for_action")).toString();
                        }
                        if (map.get("order_from") != null) {
                            clientIDSource = Objects.requireNonNull(map.get("order_from")).toString();
                        }

                        if (map.get("store_name") != null) {
                            clientName = Objects.requireNonNull(map.get("store_name")).toString();
                        }

                        if (map.get("bill_no") != null) {
                            billNo = Objects.requireNonNull(map.get("bill_no")).toString();
                        }
                        if (map.get("info3") != null) {
                            info3 = Objects.requireNonNull(map.get("info3")).toString();
                        }
                        if (map.get("remark") != null) {
                            remarks = Objects.requireNonNull(map.get("remark")).toString();
                        }
                        if (map.get("order_by") != null) {
                            orderBy = Objects.requireNonNull(map.get("order_by")).toString();
                        }
                        if (map.get("target_json") != null) {
                            // A value of the wrong type here throws ClassCastException. It is
                            // swallowed below, and it stops the save after the fields already
                            // copied.
                            customerClientTargetJSON = (JSONObject) Objects.requireNonNull(map.get("target_json"));
                        }
                        if (map.get("client") != null) {
                            customerClientEntity = (ClientEntity) Objects.requireNonNull(map.get("client"));
                        }

                        // Image orders and no-sale days build orders from getOrders with the
                        // approximate image price instead of saving picked lines. Return orders
                        // never take this path. The check box is read only when isOrderByImage is
                        // false, so it must exist by then.
                        if (orderType != OrderTypeEnum.RETURN.ordinal() && (isOrderByImage || noSaleForTodayCheckBox.isChecked())) {
                            ArrayList<Order> orders = getOrders(approxPriceOrderByImage);
                            FileBean fileBean = getFileBean();
                            String sync = "purchase";
                            // Sync type defaults to "purchase" and becomes "sale" for sales or
                            // off-hours work. It is "saleMakeUpArtist" only for the make-up artist
                            // type. Van unload overrides all of these because it is checked last.
                            if (orderType == OrderTypeEnum.SALE.ordinal() || isFromHomePageAndWorkingOnOfForm) {
                                sync = orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() ? "saleMakeUpArtist" : "sale";
                            }

                            if (orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
                                sync = "VanUnload";
                            }

                            // Editing a van sale keeps the image order id and saves locally under
                            // the edit code 2217 instead of posting a new image order. The remark
                            // is forced to a fixed text.
                            if (isEditOrder && isVanSales) {
                                myCustomOrderId = orderIdByImage;
                                remarks = "No Survey";
                                saveToDatabaseOrderDetailsWIthPaymentDetails(2217, orders);
                            } else {
                                // Off-hours orders get "||working hours off" appended; for
                                // example, remark "late" becomes "late||working hours off". With
                                // no client, the employee id is sent as the client. The linked
                                // order id is sent only for sale-against-order.
                                CRMOfflineDataUtil.createImageOrderAndPost(context, this, addressValue, String.valueOf(latitude), String.valueOf(longitude), clientIDSource, remarks + (isFromHomePageAndWorkingOnOfForm ? "||working hours off" : ""), sync, orderBy, CRMStringUtil.isNonEmptyStr(clientId) ? clientId : SessionUtil.getEmpId(context), "", orders, fileBean, false, false, true, isFromHomePageAndWorkingOnOfForm, isFromActivityFlow, isPerformActionMakeSaleAgainstOrder ? orderIdByImage : "", tempDeliverySourceId, isVanSales, vanLoadUnloadDetailsEntity);
                            }
                        } else {
                            // Editing reuses the image order id, while a new order gets a fresh
                            // unique id. The save code tells the two apart: 2217 for an edit, 2204
                            // for a new order.
                            if (isEditOrder) {
                                myCustomOrderId = orderIdByImage;
                            } else {
                                myCustomOrderId = CRMStringUtil.getUniqueId(context);
                            }
                            saveToDatabaseOrderDetailsWIthPaymentDetails(isEditOrder ? 2217 : 2204, null);
                        }
                    }
                } catch (Exception exception) {
                    // Any failure above is only logged. Fields already assigned in this case stay
                    // changed.
                    exception.printStackTrace();
                }

                break;
            case 3002:
                // The sale dialog opens only when inventory may be continued; otherwise this code
                // does nothing.
                if (isInventoryContinue) {
                    openDialogWhatsSale(true);
                }
                break;
            case 3004:
                CRMOfflineDataUtil.loadSuggestedOrder(context, this, true, clientId, defaultGodownSelectedInHandType, allProductVariantEntityArrayList, orderLinkedHashMap, isCheckInventory, isInventoryContinue, defaultGodownSelectedInHandType);
                break;
            case 8021: // refresh category and product lists
                if (categoryAdapter != null) {
                    categoryAdapter.notifyDataSetChanged();
                }
                if (productAdapter != null) {
                    productAdapter.notifyDataSetChanged();
                }
                // The pending scanned item is cleared once the lists are redrawn.
                preScanProductVariantInventoryEntity = null;
                break;
            case 5032:
                openInventoryProductList((ProductVariantInventoryEntity) object);
                break;
            case 2212:
                // Only the presence of the SkipVanDetailsDialog row matters below, not its value.
                AdminSetting isVanDetailsActive = generalDao.getAdminSettingFlag("SkipVanDetailsDialog");
                // when the van details dialog is skipped, the order details are built here and submitted directly
                if (((orderType > 6) || isVanSales || isVanReturn || isPerformActionMakeSaleAgainstOrder) && isVanDetailsActive != null) {
                    // Defaults are written first and overwritten when the source client is found.
                    // Store fields therefore fall back to clientIDSource and the name stored for
                    // clientId.
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("bill_no", "");
                    stringObjectMap.put("info3", "");
                    stringObjectMap.put("order_from", clientIDSource);
                    stringObjectMap.put("order_for", clientId);
                    stringObjectMap.put("client_type", clientId);
                    stringObjectMap.put("store_name", generalDao.getClientName(clientId));
                    ClientEntity clientFrom = generalDao.getClientEntity(clientIDSource);
                    if (clientFrom != null) {
                        stringObjectMap.put("order_from", clientFrom.getClientId());
                        stringObjectMap.put("store_gst_no", clientFrom.getGstIn());
                        stringObjectMap.put("store_name", clientFrom.getClientName());
                        stringObjectMap.put("store_address_id", clientFrom.getAddressId());
                    }
                    ClientEntity clientEntity = generalDao.getClientEntity(clientId);
                    if (clientEntity != null) {
                        stringObjectMap.put("customer_name", clientEntity.getClientName());
                        stringObjectMap.put("customer_email", clientEntity.getEmail());
                        stringObjectMap.put("customer_phone", clientEntity.getPhoneNumber());
                        stringObjectMap.put("customer_gst_no", clientEntity.getGstIn());
                    } else {
                        // With no client record, customer contact comes from the order saved under
                        // orderIdByImage. No customer GST number is put in that case.
                        OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetails(orderIdByImage);
                        if (orderDetailsEntity != null) {
                            stringObjectMap.put("customer_name", orderDetailsEntity.getClient_Name());
                            stringObjectMap.put("customer_email", orderDetailsEntity.getClient_Email());
                            stringObjectMap.put("customer_phone", orderDetailsEntity.getClient_Phone());
                        }
                    }
                    stringObjectMap.put("order_by", "");
                    stringObjectMap.put("remark", (CRMStringUtil.isNonEmptyStr(remarks)) ? remarks : "");
                    // This is a two-step lookup. The row found by client type gives a uid, and
                    // that uid is the key for the lookup by the source client's type.
                    // order_from_action is put only when both rows exist; otherwise case 3001
                    // keeps the current orderFromAction.
                    GeneralDataEntity orderDataEntity = generalDao.getActionForInventory(orderType == OrderTypeEnum.PURCHASE_TESTER.ordinal() ? "ClientTypeForTester" : "ClientTypeForOrder", clientType);
                    if (orderDataEntity != null) {
                        stringObjectMap.put("order_for_action", String.valueOf(orderDataEntity.getAction()));
                        GeneralDataEntity orderDataEntity2 = generalDao.getActionForInventory(String.valueOf(orderDataEntity.getUid()), clientFrom != null && CRMStringUtil.isNonEmptyStr(clientFrom.getClientType()) ? clientFrom.getClientType() : "");
                        if (orderDataEntity2 != null) {
                            stringObjectMap.put("order_from_action", String.valueOf(orderDataEntity2.getAction()));
                        }
                    }
                    // Re-enters this method as 3001, so the built map goes through the same save
                    // path as a dialog submit.
                    onSubmitClick(stringObjectMap, 3001);
                } else if (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()) {
                    DialogUtilOrderSale.showSaleOrderDialog(this, this, isFromHomePageAndWorkingOnOfForm || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), clientIDSource, orderType == OrderTypeEnum.INVOICE_RETURN.ordinal(), "", "", false, themeColor, false);
                } else {
                    DialogUtilOrderSale.showPlaceOrderDialog(context, this, clientId, clientIDSource, fromMyData, isPurchaseTester ? OrderTypeEnum.PURCHASE_TESTER.ordinal() : orderType);
                }
                break;
            case 5018: {
                ProductVariantInventoryEntity productVariantInventoryEntity = (ProductVariantInventoryEntity) object;
                // Here a missing client id falls back to the source client; case 5023 below uses
                // clientId instead. Category defaults to "GWP" when forGift is set, else
                // "Regular".
                if (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getClientId())) {
                    productVariantInventoryEntity.setClientId(clientIDSource);
                }
                if (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getCategory())) {
                    productVariantInventoryEntity.setCategory(CRMStringUtil.isNonEmptyStr(forGift) ? "GWP" : "Regular");
                }

                // inventory and price are loaded on demand once, then the item is refreshed
                if (((CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getProductType()) && productVariantInventoryEntity.getProductType().equalsIgnoreCase("combo")) || paginationProductLoading != null) && !productVariantInventoryEntity.isComboInventoryOnDemand()) {
                    CRMOfflineDataUtil.loadAuditInventoryCustomPrice(context, new CRMResponseListener() {
                        @Override
                        public void onFail(String message, int requestCode) {
                            productVariantInventoryEntity.setComboInventoryOnDemand(true);
                            productAdapter.notifyItemChanged(productAdaptorArrayList.indexOf(productVariantInventoryEntity));
                            showCurrentNumber();
                        }

                        @Override
                        public void onResponse(Object object, int requestCode) {
                            final ProductVariantInventoryEntity updatedProductVariantInventoryEntity = (ProductVariantInventoryEntity) object;
                            // Only stock columns and price fields are copied from the response.
                            // Other fields of the shown item stay as they were.
                            productVariantInventoryEntity.setInhand(updatedProductVariantInventoryEntity.getInhand());
                            productVariantInventoryEntity.setC1(updatedProductVariantInventoryEntity.getC1());
                            productVariantInventoryEntity.setC2(updatedProductVariantInventoryEntity.getC2());
                            productVariantInventoryEntity.setC3(updatedProductVariantInventoryEntity.getC3());
                            productVariantInventoryEntity.setC4(updatedProductVariantInventoryEntity.getC4());
                            productVariantInventoryEntity.setC5(updatedProductVariantInventoryEntity.getC5());
                            productVariantInventoryEntity.setPrimaryUnitPrice(updatedProductVariantInventoryEntity.getPrimaryUnitPrice());
                            productVariantInventoryEntity.setPrimaryMrpValue(updatedProductVariantInventoryEntity.getPrimaryMrpValue());
                            productVariantInventoryEntity.setSourcePriceLevelId(updatedProductVariantInventoryEntity.getSourcePriceLevelId());
                            productVariantInventoryEntity.setComboInventoryOnDemand(true);
                            productAdapter.notifyItemChanged(productAdaptorArrayList.indexOf(productVariantInventoryEntity));
                            showCurrentNumber();
                        }
                    }, true, clientIDSource, clientId, productVariantInventoryEntity.getVariantId(), requestCode);
                } else {
                    CRMAppUtil.openVerticalWebViewActivity(this, URLConstants.WEB_VIEW_BASE_URL + "/ExternalReport/InventoryHistory.html?tokenkey=" + SessionUtil.getSessionId(this) + "&&Client_Id=" + productVariantInventoryEntity.getClientId() + "&&Product_Id=" + productVariantInventoryEntity.getProductId() + "&&Variant_Id=" + productVariantInventoryEntity.getVariantId() + "&&Category=" + productVariantInventoryEntity.getCategory(), CRMStringUtil.getString(this, R.string.details));
                }
                break;
            }
            case 5023: {
                ProductVariantInventoryEntity productVariantInventoryEntity = (ProductVariantInventoryEntity) object;
                if (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getClientId())) {
                    productVariantInventoryEntity.setClientId(clientId);
                }
                if (CRMStringUtil.isEmptyStr(productVariantInventoryEntity.getCategory())) {
                    productVariantInventoryEntity.setCategory(CRMStringUtil.isNonEmptyStr(forGift) ? "GWP" : "Regular");
                }
                CRMAppUtil.openVerticalWebViewActivity(this, URLConstants.WEB_VIEW_BASE_URL + "/ExternalReport/InventoryHistory.html?tokenkey=" + SessionUtil.getSessionId(this) + "&&Client_Id=" + productVariantInventoryEntity.getClientId() + "&&Product_Id=" + productVariantInventoryEntity.getProductId() + "&&Variant_Id=" + productVariantInventoryEntity.getVariantId() + "&&Category=" + productVariantInventoryEntity.getCategory(), CRMStringUtil.getString(this, R.string.details));
                break;
            }
            case 5009:
                if (categoryAdapter != null) {
                    categoryAdapter.notifyDataSetChanged();
                }
                break;

            case 5019:
                if (sortProduct.getVisibility() == View.VISIBLE) {
                    // MBQ sorting applies only when orderType is 0. With any other type, "mbq"
                    // falls through to the default branch below.
                    if (orderType == 0 && object.toString().equalsIgnoreCase("mbq")) {
                        // Name goes first, then the chosen key. Collections.sort is stable, so
                        // items with equal MBQ stay in name order. Every sort below follows this
                        // name-then-key pattern.
                        Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                        // Only the shown list and the full list are re-sorted here. The category
                        // lists (in stock, must sell, favourite, focus, combo and the rest) keep
                        // whatever order they already had.
                        Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                        if (isMBQEnable) {
                            Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByMBQ);
                            Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByMBQ);
                            sortProduct.setText(object.toString());
                        } else {
                            // When this sort is not allowed, the saved SortType preference is
                            // reset to Name so it matches the label shown.
                            SharedPrefManager.SetPreferences((context), "SortType", "Name");
                            sortProduct.setText(R.string.name);
                        }
                    } else {
                        switch (object.toString().toLowerCase()) {
                            case "name":
                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                sortProduct.setText(R.string.name);
                                break;
                            case "scheme":
                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                // Scheme sort is refused for gifts, stock inventory screens, sales
                                // from the activity flow, invoice returns, returns, testers and
                                // make-up artist sales.
                                if (CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !(orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow) && !(orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()) && !(orderType == OrderTypeEnum.RETURN.ordinal()) && !isPurchaseTester && !(orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal())) {
                                    Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByScheme);
                                    Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByScheme);
                                    sortProduct.setText(object.toString());
                                } else {
                                    SharedPrefManager.SetPreferences((context), "SortType", "Name");
                                    sortProduct.setText(R.string.name);
                                }
                                break;
                            case "recommended":
                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryColumn);
                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryColumn);
                                sortProduct.setText(R.string.recommended);
                                break;
                            case "focus":
                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                if (isFocusItemShow) {
                                    Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByFocus);
                                    Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByFocus);
                                    sortProduct.setText(object.toString());
                                } else {
                                    SharedPrefManager.SetPreferences((context), "SortType", "Name");
                                    sortProduct.setText(R.string.name);
                                }
                                break;
                            // Any other text, including "inventory", lands here. It sorts by
                            // inventory only when isCheckInventory is set; otherwise it falls back
                            // to name.
                            default:
                                // A failing name sort is only logged, and the inventory sort still
                                // runs.
                                try {
                                    Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                    Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                if (isCheckInventory) {
                                    if (CRMStringUtil.isNonEmptyStr(defaultGodownSelectedInHandType)) {
                                        // The godown type picks which stock column, c1 to c5,
                                        // orders the list. Any other value uses the general
                                        // inventory comparator.
                                        switch (defaultGodownSelectedInHandType.toLowerCase()) {
                                            case "c1":
                                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC1);
                                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC1);
                                                break;
                                            case "c2":
                                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC2);
                                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC2);
                                                break;
                                            case "c3":
                                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC3);
                                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC3);
                                                break;
                                            case "c4":
                                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC4);
                                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC4);
                                                break;
                                            case "c5":
                                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC5);
                                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryC5);
                                                break;
                                            default:
                                                Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventory);
                                                Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventory);
                                                break;
                                        }
                                    } else {
                                        Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventory);
                                        Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventory);
                                    }
                                    sortProduct.setText(R.string.inventory);
                                } else {
                                    SharedPrefManager.SetPreferences((context), "SortType", "Name");
                                    sortProduct.setText(R.string.name);
                                }
                        }
                    }
                } else {
                    // With the sort control hidden, the chosen value is ignored, and the order is
                    // always name, then inventory column.
                    Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                    Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByName);
                    Collections.sort(productAdaptorArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryColumn);
                    Collections.sort(allProductVariantEntityArrayList, BinarySearchPerform.comparatorOrderProductVarEntityComparatorByInventoryColumn);
                }


                // With the search box empty, the adapter switches to the list for the selected
                // category. An unrecognised category leaves the adapter untouched. While
                // searching, only the current list is redrawn.
                if (CRMStringUtil.isEmptyStr(searchViewText) && CRMStringUtil.isNonEmptyStr(selectedCategory)) {
                    switch (selectedCategory.toLowerCase()) {
                        case "in stock":
                            productAdapter.notifyDataSetChanged(inStockProductVariantEntityArrayList);
                            break;
                        case "mustsell":
                            productAdapter.notifyDataSetChanged(mslProductVariantEntityArrayList);
                            break;
                        case "favourite":
                            productAdapter.notifyDataSetChanged(favouriteProductVariantEntityArrayList);
                            break;
                        case "product":
                            productAdapter.notifyDataSetChanged(productWiseEntityArrayList);
                            break;
                        case "all":
                            productAdapter.notifyDataSetChanged(allProductVariantEntityArrayList);
                            break;
                        case "combo":
                            productAdapter.notifyDataSetChanged(comboProductVariantEntityArrayList);
                            break;
                        case "focus":
                            productAdapter.notifyDataSetChanged(focusProductVariantEntityArrayList);
                            break;
                        case "order":
                            productAdapter.notifyDataSetChanged(saleAgainstOrderArrayList);
                            break;
                    }
                } else {
                    productAdapter.notifyDataSetChanged();
                }


                break;

        }
    }

}
