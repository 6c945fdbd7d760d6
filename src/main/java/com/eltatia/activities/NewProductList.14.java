package com.eltatia.activities;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.collect.Collections2;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderEditModel;
import com.eltatia.R;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.adapters.ProductVariantAdapter;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.VanLoadUnloadDetailsEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicProductSelection;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.CRMUtil.serviceListener.PerformMethods;
import com.eltatia.utils.CRMVolleyNetworkUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.OrderTypeEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Product picker for orders, sales, returns and van loads. One onResponse switch, keyed by request
 * code, handles every async result. Most list results replace productAdaptorArrayList, the list
 * the product adapter shows, and then re-run any active search.
 */
public class NewProductList extends MassistActivity implements View.OnClickListener, OnItemSelection,
        OnDialogClick, OrderListener, CategoryAdapter.CategoryBrandListener {
    protected final ArrayList<ProductVariantInventoryEntity> inStockProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> productWiseEntityArrayList = new ArrayList<>();

    protected long approxPriceOrderByImage = 0l;
    boolean isFromActivityFlow;
    protected Context context;
    protected CategoryAdapter categoryAdapter;
    protected ProductVariantAdapter productAdapter;
    protected ProductVariantAdapter myCartProductVariantAdapter;

    protected View searchCompanyLayout;
    protected Spinner searchCompanySpinner;
    protected TextView searchCompanySpinnerImage;
    protected ArrayAdapter searchCompanyAdaptor;

    /**
     * The cart. LinkedHashMap keeps items in the order they were added, so copies made from
     * values() list them in that order.
     */
    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
    protected final ArrayList<Category> categoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> allCategoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> availableCategoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> focusCategoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> nonFocusCategoryArrayList = new ArrayList<>();
    protected final ArrayList<Category> inStockCategoryArrayList = new ArrayList<>();
    /**
     * A Set, so repeated product ids from several category responses collapse to one entry.
     */
    protected final Set<String> focusProductCategoryArrayList = new HashSet<>();

    protected final ArrayList<ProductVariantInventoryEntity> allProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> favouriteProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> focusProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> comboProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> productAdaptorArrayList = new ArrayList<>();
    protected final HashMap<String, ArrayList<ProductVariantInventoryEntity>> info5HashMap = new HashMap<>();
    protected final HashMap<String, ArrayList<ProductVariantInventoryEntity>> mslHashMap = new HashMap<>();

    protected EditText searchViewText;
    protected TextView addToCart;
    protected TextView suggestedOrder;

    protected String clientIDSource;
    protected ProductVariantInventoryEntity preSelectedProductVariantInventoryEntity;
    boolean isDescriptionEnable;
    boolean isCheckInventory;
    boolean isInventoryContinue;
    int orderType;
    protected OrderEditModel orderEditModel;
    boolean isEditOrder;
    protected String orderIdByImage;
    protected AdminSetting manualSalePriceAdminSetting;
    boolean isMBQEnable;
    protected String clientId = "";
    protected String clientName = "";
    protected String clientSourceName = "";
    protected String clientType = "";
    protected String clientTypeSource = "";
    protected String defaultGodownSelectedInHandType = "";
    protected String targetStartDate;
    protected String targetEndDate;
    protected String stockInventoryTitle;
    /**
     * "all" matches none of the named category filters in case 2001, so the full category list is
     * shown by default.
     */
    protected String selectedCategory = "all";
    protected String selectedSubCategory = "";
    boolean isVanSales;
    boolean isPerformActionMakeSaleAgainstOrder;

    boolean fromMyData;
    boolean fromHomePage;
    boolean isMineInventoryEnable;

    ArrayList<Category> tempCompanyList = new ArrayList<>();
    private VanLoadUnloadDetailsEntity vanLoadUnloadDetailsEntity;

    @Override
    public void onResponse(Object response, int method) {
        // Request codes must match the codes the loaders were started with. An unknown code falls
        // through and does nothing.
        switch (method) {
            case 2001: {
                if (response != null) {
                    categoryArrayList.clear();
                    allCategoryArrayList.clear();
                    availableCategoryArrayList.clear();
                    focusCategoryArrayList.clear();
                    nonFocusCategoryArrayList.clear();
                    Category category = (Category) response;
                    availableCategoryArrayList.addAll(category.getAvailableCategoryList());
                    focusCategoryArrayList.addAll(category.getFocusCategoryList());
                    nonFocusCategoryArrayList.addAll(category.getNonFocusCategoryList());
                    focusProductCategoryArrayList.addAll(category.getFocusProductList());
                    allCategoryArrayList.addAll(category.getChildArrayList());

                    // selectedCategory picks which of the freshly filled lists feeds the category
                    // adapter. The checks are case-insensitive.
                    if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("availablecategory"))
                        categoryArrayList.addAll(availableCategoryArrayList);
                    else if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("focuscategory"))
                        categoryArrayList.addAll(focusCategoryArrayList);
                    else if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("othercategory"))
                        categoryArrayList.addAll(nonFocusCategoryArrayList);
                    else if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("instockcategory")) {
                        // For the in-stock filter, the child list holds in-stock categories only.
                        // It is not kept as "all", so later code must not treat
                        // allCategoryArrayList as the full set.
                        allCategoryArrayList.clear();
                        inStockCategoryArrayList.addAll(category.getChildArrayList());
                        categoryArrayList.addAll(inStockCategoryArrayList);
                    } else
                        categoryArrayList.addAll(allCategoryArrayList);
                    // Notify only after categoryArrayList is rebuilt, so the adapter never sees it
                    // half-filled.
                    categoryAdapter.notifyDataSetChanged();
                }
            }
            break;
            case 2003: {
                // Response must be a non-null collection, because addAll(null) throws
                // NullPointerException.
                searchCompanyAdaptor.clear();
                tempCompanyList.clear();
                tempCompanyList.addAll((Collection<? extends Category>) response);
                // The company spinner is only worth showing with more than two entries. With two
                // or fewer, the spinner, its icon and the whole layout are hidden.
                if (tempCompanyList.size() > 2) {
                    searchCompanyAdaptor.addAll(tempCompanyList);
                    searchCompanyAdaptor.notifyDataSetChanged();
                } else {
                    searchCompanySpinnerImage.setVisibility(View.GONE);
                    searchCompanySpinner.setVisibility(View.GONE);
                    searchCompanyLayout.setVisibility(View.GONE);
                }
            }
            break;
            case 1025:
            case 1083:
            case 1090: {
                if (response != null) {
                    // 1025 and 1090 replace the full product list. 1083 clears only the displayed
                    // list, so its response is appended to the products already held.
                    if (method == 1025 || method == 1090) {
                        allProductVariantEntityArrayList.clear();
                        productAdaptorArrayList.clear();
                    } else {
                        productAdaptorArrayList.clear();
                    }
                    // The section reset runs for 1025 and 1083 only, and before the new items are
                    // added.
                    if (method != 1090) {
                        setAllProductVariantEntitySection(-1);
                    }
                    allProductVariantEntityArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    productAdaptorArrayList.addAll(allProductVariantEntityArrayList);
                    productAdapter.notifyDataSetChanged(allProductVariantEntityArrayList);
                    // Reapplies the saved sort through the 5019 path. It is skipped while editing
                    // an order.
                    if (!isEditOrder)
                        onSubmitClick(SharedPrefManager.getPreferences(context, "SortType"), 5019);
                    if (method == 1090 && CRMStringUtil.isNonEmptyStr(selectedSubCategory)) {
                        productAdaptorArrayList.addAll(Collections2.filter(allProductVariantEntityArrayList, entity -> entity != null && CRMStringUtil.isNonEmptyStr(entity.getSalePrice()) && entity.getSalePrice().trim().equalsIgnoreCase(selectedSubCategory)));
                    }
                    // Keeps a search typed before the reload applied to the new list.
                    if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                    }
                    // Once products are loaded, the previous order is fetched so an edited order
                    // or a sale against an order can be rebuilt into the cart.
                    if (CRMStringUtil.isNonEmptyStr(orderIdByImage) && (isEditOrder || isPerformActionMakeSaleAgainstOrder)) {
                        CRMOfflineDataUtil.getPreviousOrderDetails(context, this, true, orderIdByImage);
                    }

                    // Tag "1" on suggestedOrder marks a pending MBQ update. Case 2025 sets it to
                    // "2" or "0", which stops this prompt.
                    if (suggestedOrder.getTag() != null && suggestedOrder.getTag().toString().equalsIgnoreCase("1")) {
                        DialogUtil.showDialogDynamic(context, "Your MBQ has been updated, Please click on yes to see Updated Suggestive order.", R.drawable.ic_inventory_blue, 3004);
                    }
                }
            }
            break;
            case 1086: {
                if (response != null) {
                    ArrayList<ProductVariantInventoryEntity> categoryWiseProductVariantEntityArrayList = new ArrayList<>();
                    categoryWiseProductVariantEntityArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    // "Search Product " is used as the popup title when nothing was preselected.
                    // The return flag covers both RETURN and INVOICE_RETURN. valueOf throws
                    // IllegalArgumentException if no RETURN constant exists.
                    CRMDynamicProductSelection.showDynamicPopup(categoryWiseProductVariantEntityArrayList, this, preSelectedProductVariantInventoryEntity != null ? preSelectedProductVariantInventoryEntity.getProductName() : "Search Product ", defaultGodownSelectedInHandType, this, isDescriptionEnable, isCheckInventory, isInventoryContinue, orderType == OrderTypeEnum.valueOf("RETURN").ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal(),
                            CRMStringUtil.isNonEmptyStr(stockInventoryTitle), "Submit", 0, isMBQEnable, clientTypeSource, clientIDSource, orderType, isMineInventoryEnable, manualSalePriceAdminSetting, null, clientId, clientType);
                }
            }
            break;
            case 2021: {
                ArrayList<ProductVariantInventoryEntity> categoryWiseProductVariantEntityArrayList = new ArrayList<>();
                categoryWiseProductVariantEntityArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                // The cart popup opens only when the cart has items. Its adapter is kept so later
                // cart changes can refresh it.
                if (orderLinkedHashMap.size() > 0) {
                    myCartProductVariantAdapter = CRMDynamicProductSelection.showDynamicPopup(categoryWiseProductVariantEntityArrayList, this, "My Cart", defaultGodownSelectedInHandType, this, isDescriptionEnable, isCheckInventory, isInventoryContinue, false, false, addToCart.getText().toString(), 2021,
                            isMBQEnable, clientTypeSource, clientSourceName, orderType, isMineInventoryEnable, manualSalePriceAdminSetting, null, clientId, clientType);
                } else {
                    CRMAppUtil.showToast(context, "No SKU Available.");
                }
            }
            break;
            case 1009: {
                if (response != null) {
                    // Each list result below keeps its own backing list for later reuse. It then
                    // copies that list into productAdaptorArrayList, so the active list can be
                    // swapped without a reload.
                    favouriteProductVariantEntityArrayList.clear();
                    favouriteProductVariantEntityArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    productAdaptorArrayList.clear();
                    productAdaptorArrayList.addAll(favouriteProductVariantEntityArrayList);
                    productAdapter.notifyDataSetChanged(favouriteProductVariantEntityArrayList);
                    if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                    }
                }
            }
            break;
            case 1037: {
                if (response != null) {
                    focusProductVariantEntityArrayList.clear();
                    focusProductVariantEntityArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    productAdaptorArrayList.clear();
                    productAdaptorArrayList.addAll(focusProductVariantEntityArrayList);
                    productAdapter.notifyDataSetChanged(focusProductVariantEntityArrayList);
                    if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                    }
                }
            }
            break;
            case 1031: {
                if (response != null) {
                    comboProductVariantEntityArrayList.clear();
                    comboProductVariantEntityArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    productAdaptorArrayList.clear();
                    productAdaptorArrayList.addAll(comboProductVariantEntityArrayList);
                    productAdapter.notifyDataSetChanged(comboProductVariantEntityArrayList);
                    if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                    }
                }
            }
            break;
            case 1035:
                if (response != null) {
                    inStockProductVariantEntityArrayList.clear();
                    inStockProductVariantEntityArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    productAdaptorArrayList.clear();
                    productAdaptorArrayList.addAll(inStockProductVariantEntityArrayList);
                    productAdapter.notifyDataSetChanged(inStockProductVariantEntityArrayList);

                    // Van unload also needs the current load/unload record. It is fetched only
                    // when online, and the result returns under 1096.
                    if (OrderTypeEnum.VAN_UNLOAD.ordinal() == orderType && DialogUtil.checkInternetConnection(context)) {
                        CRMNetworkUtil.loadGetTableStructureData(context, this, 1096, true, clientId);
                    }

                    if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                    }
                }
                break;
            case 1085:
                if (response != null) {
                    productWiseEntityArrayList.clear();
                    productWiseEntityArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    productAdaptorArrayList.clear();
                    productAdaptorArrayList.addAll(productWiseEntityArrayList);
                    productAdapter.notifyDataSetChanged(productWiseEntityArrayList);
                    if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                    }
                }
                break;
            case 1088: {
                if (response != null) {
                    ArrayList<ProductVariantInventoryEntity> surveyProductList = new ArrayList<>();
                    surveyProductList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    // Cached per lowercased category, so switching back to a category can reuse
                    // the list. A new response for the same key replaces the old entry.
                    mslHashMap.put(selectedCategory.toLowerCase(), surveyProductList);
                    productAdaptorArrayList.clear();
                    productAdaptorArrayList.addAll(surveyProductList);
                    productAdapter.notifyDataSetChanged(surveyProductList);
                    if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                    }
                }
            }
            break;
            case 1089: {
                if (response != null) {
                    ArrayList<ProductVariantInventoryEntity> surveyProductList = new ArrayList<>();
                    surveyProductList.addAll((Collection<? extends ProductVariantInventoryEntity>) response);
                    // Same per-category cache as 1088, kept in a separate map.
                    info5HashMap.put(selectedCategory.toLowerCase(), surveyProductList);
                    productAdaptorArrayList.clear();
                    productAdaptorArrayList.addAll(surveyProductList);
                    productAdapter.notifyDataSetChanged(surveyProductList);
                    if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                        performSearch(CRMStringUtil.getTextFromView(searchViewText));
                    }
                }
            }
            break;

            case 1029:
                // A File response is a generated PDF to share. null means there was nothing to
                // export.
                if (response != null) {
                    DialogUtil.openWhatsAppByPdf(this, false, (File) response);
                } else {
                    CRMAppUtil.showToast(context, "No Data To Export.");
                }
                break;
            case 2009: {
                // An empty cart cannot be shared. The info dialog is followed by dismissing
                // through 2212.
                if (orderLinkedHashMap.size() > 0) {
                    openDialogWhatsSale(false);
                    if (productAdapter != null)
                        productAdapter.notifyDataSetChanged();
                    if (categoryAdapter != null)
                        categoryAdapter.notifyDataSetChanged();
                } else {
                    DialogUtil.showInfoDialog(context, "No SKU Available.");
                    onDismiss(2212);
                }
            }
            break;
            case 2025: {
                if (response != null) {
                    // "2" marks the suggestion check as done. A true response then sets it to "0",
                    // meaning suggestions do not apply to this client.
                    suggestedOrder.setTag("2");
                    if (((Boolean) response)) {
                        // Context.getColor(int) exists only from API 23 (M), so older devices fall
                        // back to a fixed blue.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            suggestedOrder.setBackgroundColor(getColor(R.color.colorPrimaryDark));
                        } else {
                            suggestedOrder.setBackgroundColor(Color.BLUE);
                        }
                        suggestedOrder.setTag("0");
                        CRMAppUtil.showToast(context, isVanSales ? "Suggestive survey is not applicable on this client." : "Suggestive order is not applicable on this client.");
                    }
                }
                // Adapters refresh even for a null response, so rows reflect the new tag state.
                if (productAdapter != null)
                    productAdapter.notifyDataSetChanged();
                if (categoryAdapter != null)
                    categoryAdapter.notifyDataSetChanged();
            }
            break;
            case 2060: {
                // Sync starts before the screen closes, in both branches.
                CRMAppUtil.startSyncService(context, "");
                // When opened from an activity flow, the result goes back to the caller with code
                // 1111. order_id is "" when no id came back. A non-String response would throw
                // ClassCastException.
                if (isFromActivityFlow) {
                    Intent intent = new Intent();
                    intent.putExtra("order_placed", true);
                    intent.putExtra("order_price", approxPriceOrderByImage);
                    // Sales are recorded under the source client's name, and all other order types
                    // under the client's own name.
                    intent.putExtra("order_client_name", orderType == OrderTypeEnum.SALE.ordinal() ? clientSourceName : clientName);
                    intent.putExtra("order_id", response != null ? (String) response : "");
                    setResult(1111, intent);
                    finish();
                } else {
                    afterOrderSaleSaved(response);
                }
            }
            break;
            case 2204: {
                afterOrderSaleSaved(response);
            }
            break;
            case 2062: {
                CRMNetworkUtil.loadOrderProduct(context, clientId, targetStartDate, targetEndDate, null, false);
            }
            break;
            case 2022: {
                if (response != null) {
                    orderEditModel = (OrderEditModel) response;
                    // The cart is rebuilt only in edit mode, when the order has details and at
                    // least one product line.
                    if (isEditOrder && orderEditModel.getOrderDetailsEntity() != null && orderEditModel.getOrderProductEntityList() != null
                            && orderEditModel.getOrderProductEntityList().size() > 0) {
                        try {
                            CRMOfflineDataUtil.buildOrderCart(context, true, new CRMResponseListener() {
                                @Override
                                public void onResponse(Object responseOut, int method) {
                                    showHideNoSaleOrSchemeLayout();
                                    // Totals are recalculated from a snapshot of the cart after
                                    // buildEditedOrder has refilled it.
                                    performCalculation(new ArrayList<Order>(orderLinkedHashMap.values()), NewProductList.this);
                                    productAdapter.notifyDataSetChanged();
                                }

                                // Failures are ignored, so the cart stays as it was.
                                @Override
                                public void onFail(String message, int method) {

                                }
                            }, new PerformMethods() {
                                @Override
                                public Object invokeMethodsWithDetails(GeneralDao generalDao) throws Exception {
                                    // Runs with the GeneralDao from buildOrderCart. Any exception
                                    // it throws is handled by that call.
                                    buildEditedOrder();
                                    return null;
                                }
                            }, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            break;
            case 2217: {
                // Editing an order is online only. A null response also leads to the no-connection
                // toast.
                if (response != null && CRMAppUtil.checkInternetConnection(context)) {
                    OrderEditModel orderEditModel = (OrderEditModel) response;
                    CRMOfflineDataUtil.editOrderJSON(context, new CRMResponseListener() {
                        @Override
                        public void onResponse(Object responseOut, int method) {
                            // Edit-order chain: 1078 gives the edit JSON, 1076 gives the server
                            // reply, and 2205 ends the flow. Inside this anonymous class, `this`
                            // is the listener itself, so each step's result comes back into this
                            // inner switch, not the activity's.
                            switch (method) {
                                case 1078: {
                                    JSONObject object = (JSONObject) responseOut;
                                    CRMVolleyNetworkUtil.callTheVolleyTarget(context, URLConstants.BASE_URL + "Client/EditOrderMobile", object, this, true, 1076);
                                }
                                break;
                                case 1076: {
                                    JSONObject object = (JSONObject) responseOut;
                                    // Both ids must be present. Otherwise nothing happens and the
                                    // screen stays open.
                                    if (object != null && object.has("CustomOrderId") && object.has("OrderId")) {
                                        try {
                                            // An empty OrderId means the server did not accept the
                                            // edit yet, so the user is asked to retry.
                                            if (CRMStringUtil.isNonEmptyStr(object.getString("OrderId"))) {
                                                long orderId = Long.parseLong(object.getString("OrderId"));
                                                // The local copy is deleted only for a positive id,
                                                // using both the server id and the custom order id.
                                                if (orderId > 0L) {
                                                    CRMOfflineDataUtil.deleteOrder(context, true, String.valueOf(orderId), object.getString("CustomOrderId"), this);
                                                }
                                            } else {
                                                CRMAppUtil.showToast(context, "please try after some time.");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                break;
                                case 2205:
                                    // Flags the schedule for reload on the next visit.
                                    SharedPrefManager.SetPreferences(context, "ScheduleRefresh", "1");
                                    if (isPerformActionMakeSaleAgainstOrder) {
                                        Intent intent = new Intent(NewProductList.this, MainActivity.class);
                                        // The page type follows this precedence: home page, then
                                        // my-data, then today. CLEAR_TOP drops the screens above
                                        // MainActivity.
                                        intent.putExtra("pageType", fromHomePage ? "Home" : fromMyData ? "MyClient" : "Today");
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onFail(String message, int method) {
                            CRMAppUtil.showToast(context, "Please try after some time.");
                        }
                    }, true, 1078, orderEditModel);
                } else {
                    Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case 2078: {
                productAdapter.notifyDataSetChanged();
            }
            break;

            case 1096: {
                Log.d("TAG", "onResponse: " + response);
                // Response is a Retrofit Response whose body is a list of load/unload records. A
                // null body throws NullPointerException here.
                ArrayList<VanLoadUnloadDetailsEntity> arrayList = new ArrayList<>((Collection<? extends VanLoadUnloadDetailsEntity>) ((Response) response).body());
                if (arrayList.size() > 0) {
                    // Only the first record is used. It is needed before the unload request can be
                    // sent.
                    vanLoadUnloadDetailsEntity = arrayList.get(0);
                    performVanUnloadUnloadRequest();
                }
            }
            break;
            case 10968: {
                Log.d("TAG", "onResponse: " + response);
                // Same parse as 1096, but it only stores the record and sends no unload request.
                ArrayList<VanLoadUnloadDetailsEntity> arrayList = new ArrayList<>((Collection<? extends VanLoadUnloadDetailsEntity>) ((Response) response).body());
                if (arrayList.size() > 0) {
                    vanLoadUnloadDetailsEntity = arrayList.get(0);
                }
            }
            break;
        }
    }

}
