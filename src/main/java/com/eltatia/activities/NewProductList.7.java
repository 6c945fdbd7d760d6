package com.eltatia.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.adapters.ProductVariantAdapter;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMDynamicProductSelection;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMLoadDataIntoSharedPreferences;
import com.eltatia.utils.CRMUtil.CRMNetworkSyncUtil;
import com.eltatia.utils.CRMUtil.CRMNetworkUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.DialogUtilOrderSale;
import com.eltatia.utils.OrderTypeEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Product list screen for building an order or sale for a client. It handles category selection,
 * scheme free quantities and order-by-image submission.
 */
public class NewProductList extends MassistActivity implements View.OnClickListener,
        OnItemSelection, OnDialogClick, OrderListener,
        CategoryAdapter.CategoryBrandListener {
    protected final ArrayList<ProductVariantInventoryEntity> productAdaptorArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> saleAgainstOrderArrayList = new ArrayList<>();

    protected GeneralDao generalDao;
    boolean fromMyData;

    protected String clientId = "";
    private List<String> tempStringOrderFav = new ArrayList<>();
    protected String clientType = "";
    int orderType;
    boolean isMBQEnable;
    boolean isCheckInventory;
    boolean isPurchaseTester;
    boolean isMineInventoryEnable;
    protected ProductVariantAdapter productAdapter;
    protected String clientIDSource;
    protected String clientTypeSource = "";
    protected Context context;
    protected String targetStartDate;
    protected String targetEndDate;
    protected String isCallOnlyOrder;
    boolean isForCategoryAvailability;
    protected String divisionTargetType = "";
    protected String defaultGodownSelectedInHandType = "";
    protected String selectedCategoryAddedBy;
    protected String forGift;
    protected String stockInventoryTitle;
    protected String themeColor;
    protected String mediaFileName;
    protected File mediaFile;
    protected ImageView previewImg;
    protected ProductVariantAdapter myCartProductVariantAdapter;

    protected View retryDialog;

    boolean isFromHomePageAndWorkingOnOfForm;
    boolean isFromActivityFlow;

    private SchemeDetails schemeDetails;

    /**
     * Recomputes scheme free-item discounts for one order. It zeroes the discount on every order
     * sharing the scheme id (case-insensitive), then reprices each free child. An exception stops
     * the pass, so children after the failing one keep the zero from the first loop.
     */
    private void performCheckFreeQuantity(Order order, ProductVariantInventoryEntity productVariantInventory) {
        try {
            for (String key : orderLinkedHashMap.keySet()) {
                Order order1 = orderLinkedHashMap.get(key);
                if (order1 != null && CRMStringUtil.isNonEmptyStr(
                        order1.getProductVariantInventoryEntity().getSchemeId())
                        && CRMStringUtil.isNonEmptyStr(productVariantInventory.getSchemeId())
                        && order1.getProductVariantInventoryEntity().getSchemeId().equalsIgnoreCase(productVariantInventory.getSchemeId())) {
                    order1.setProductPriceFreeQuantityPriceDisc(0);
                }
            }

            for (ProductVariantInventoryEntity childProductVariantInventoryEntity : order.getProductVariantInventoryEntity().getSchemeFreeProductVariantInventoryEntityList()) {
                int freeQuantity = childProductVariantInventoryEntity.getSchemeFreeQuantity();
                if (CRMStringUtil.isNonEmptyStr(productVariantInventory.getFreeQuantityDisc()) && CRMStringUtil.isNonEmptyStr(childProductVariantInventoryEntity.getPrimaryUnitPrice())) {
                    double freeQuantityDisc = Double.parseDouble(productVariantInventory.getFreeQuantityDisc());
                    // A discount of zero or less skips the child, so a child with an order keeps
                    // the 0 set in the first loop.
                    if (freeQuantityDisc > 0) {
                        // Worked example: a free quantity discount of 30 gives 70 percent. With a
                        // unit price of 50, free quantity 2 and package value 1, df = 70 * 50 * 2
                        // * 1 / 100 = 70.
                        double discountPercent = 100 - freeQuantityDisc;
                        int packageValue = 1;
                        // packageValue stays 1 unless the package info names a key in the order's
                        // unit-type map.
                        if (CRMStringUtil.isNonEmptyStr(productVariantInventory.getAvailableFreeQuantityPackageInfo()) && order.getUnitTypeValueHashMap() != null && order.getUnitTypeValueHashMap().size() > 0 && order.getUnitTypeHashMap().containsKey(productVariantInventory.getAvailableFreeQuantityPackageInfo())) {
                            packageValue = (Integer) order.getUnitTypeHashMap().get(productVariantInventory.getAvailableFreeQuantityPackageInfo());
                        }

                        double df = (discountPercent * Double.parseDouble(childProductVariantInventoryEntity.getPrimaryUnitPrice()) * freeQuantity * packageValue) / (100);
                        Order childOrder = orderLinkedHashMap.get(childProductVariantInventoryEntity.getVariantId());
                        if (childOrder != null) {
                            childOrder.setProductPriceFreeQuantityPriceDisc(df);
                        } else {
                            childProductVariantInventoryEntity.setTotalValue(CRMStringUtil.getValue(df));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean isOrderByImage;

    protected void openClickImageOrderDialog() {
        isOrderByImage = true;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_by_image);
        dialog.setCancelable(false);
        dialog.show();

        TextView txtHeader = dialog.findViewById(R.id.header);

        // A "Collection" page title takes precedence over the home-page sale header.
        if (SharedPrefManager.getPreferences(context, "order_pageTitle").equalsIgnoreCase("Collection")) {
            txtHeader.setText(R.string.collection_by_image);
        } else if (isFromHomePageAndWorkingOnOfForm) {
            txtHeader.setText(R.string.today_sale);
        }

        ImageView cancel = dialog.findViewById(R.id.close);
        EditText eTRemarksOrderByImage = dialog.findViewById(R.id.et_remarks);
        TextView txtClickImage = dialog.findViewById(R.id.click_image);
        Button btnSubmit = dialog.findViewById(R.id.submit);
        previewImg = dialog.findViewById(R.id.order_image_preview);
        final CheckBox checkNoSaleForToday = dialog.findViewById(R.id.no_sale_for_today);

        checkNoSaleForToday.setVisibility(View.GONE);
        // The no-sale option is offered only for sale order types opened from the home page.
        if ((orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) && isFromHomePageAndWorkingOnOfForm) {
            checkNoSaleForToday.setVisibility(View.VISIBLE);
        }

        checkNoSaleForToday.setOnCheckedChangeListener((view, b) -> {
            if (b) {
                DialogUtil.showDialogDynamic(context, new OnDialogClick() {
                    @Override
                    public void onSubmitClick(Object object, int id) {
                        // Id 2212 tells this activity's onSubmitClick that the no-sale
                        // confirmation was chosen.
                        NewProductList.this.onSubmitClick(null, 2212);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(int id) {
                        // Unchecking fires the listener again with false, which does nothing.
                        checkNoSaleForToday.setChecked(false);
                    }
                }, CRMStringUtil.getString(context, R.string.sale_message_no_sale_for_today), R.drawable.ic_bargain, 2212, themeColor);
            }
        });

        previewImg.setOnClickListener(view -> {
            if (mediaFile != null && mediaFile.exists() && CRMStringUtil.isNonEmptyStr(mediaFile.getPath())) {
                Intent intent = new Intent(getApplicationContext(), FullImageActivity.class);
                intent.putExtra("imageUrl", mediaFile.getPath());
                startActivity(intent);
            } else {
                CRMAppUtil.showToast(context, R.string.no_data_available);
            }
        });

        // Reset before the dialog is used, so a price from an earlier dialog cannot carry over.
        approxPriceOrderByImage = 0;
        cancel.setOnClickListener(view -> {
            // This is the only place isOrderByImage goes back to false. Submitting leaves it true.
            isOrderByImage = false;
            dialog.dismiss();
            if (isFromActivityFlow) {
                finish();
            }
        });

        txtClickImage.setOnClickListener(view -> {
            CRMAppUtil.hideSoftKeyboard(context, view);
            // The current time in milliseconds gives each capture its own file name.
            mediaFileName = Calendar.getInstance().getTimeInMillis() + ".png";
            // 5002 / 5001: request codes for camera and gallery
            CRMImageUtil.selectImage(this, R.string.add_photo, 5002, 5001, mediaFileName, null);
        });

        btnSubmit.setOnClickListener(view -> {
            CRMAppUtil.hideSoftKeyboard(context, view);
            if (CRMStringUtil.isNonEmptyStr(eTRemarksOrderByImage)) {
                // An image is required unless the sale comes from the home-page form.
                if (isFromHomePageAndWorkingOnOfForm || (mediaFile != null && mediaFile.exists())) {
                    try {
                        // The remarks field holds the estimated price as a whole number. Zero is
                        // rejected. A non-numeric entry only prints the exception, and the order
                        // continues with the price at 0.
                        approxPriceOrderByImage = Long.parseLong(CRMStringUtil.getTextFromView(eTRemarksOrderByImage));
                        if (approxPriceOrderByImage == 0) {
                            CRMAppUtil.showToast(context, CRMStringUtil.getString(context, R.string.estimated_price_error));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) {
                        DialogUtilOrderSale.showSaleOrderDialog(NewProductList.this, NewProductList.this, isFromHomePageAndWorkingOnOfForm, clientIDSource, "", "", themeColor);
                    } else {
                        DialogUtilOrderSale.showPlaceOrderDialog(context, null, this, clientId, clientIDSource, fromMyData, isFromActivityFlow, isCallOnlyOrder);
                    }
                    dialog.dismiss();
                } else {
                    CRMAppUtil.showToast(context, R.string.select_order_image);
                }
            } else {
                CRMAppUtil.showToast(context, R.string.enter_estimated_price);
            }
        });
    }

    @Override
    public void showFreeQuantityProduct(String childVariantId, final int unitType) {
        Order order = orderLinkedHashMap.get(childVariantId);
        if (order != null && order.getProductVariantInventoryEntity() != null) {
            final ProductVariantInventoryEntity productVariantInventoryEntity = order.getProductVariantInventoryEntity();
            if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSchemeDetailId())) {
                // This local schemeDetails shadows the field of the same name, and the field is
                // not changed here.
                SchemeDetails schemeDetails = generalDao.getSchemeDetails(productVariantInventoryEntity.getSchemeDetailId());
                if (schemeDetails != null) {
                    int primaryUnitQuantity = 0;
                    String info = "";
                    String variantId = "";
                    schemeDetails.setSchemeIdCode(productVariantInventoryEntity.getSchemeCode());
                    if (CRMStringUtil.isEmptyStr(schemeDetails.getVariant())) {
                        StringBuilder variants = new StringBuilder();
                        ArrayList<Order> mainOrders = EltaTiaConstants.orderVariantSchemeProductHashMapList.get(schemeDetails.getSchemeId());
                        // The variant list is empty when no main order is registered for the
                        // scheme. For example, variants A and B join as "A,B," and the trailing
                        // comma is trimmed to "A,B".
                        if (mainOrders != null) {
                            for (Order mainOrder : mainOrders) {
                                ProductVariantInventoryEntity mainOrderProductVariantInventory = mainOrder.getProductVariantInventoryEntity();
                                if (mainOrderProductVariantInventory != null) {
                                    variants.append(mainOrderProductVariantInventory.getVariantId());
                                    variants.append(",");
                                }
                            }
                        }
                        schemeDetails.setVariant(variants.length() > 0 ? variants.substring(0, variants.length() - 1) : "");
                    }

                    if (CRMStringUtil.isEmptyStr(schemeDetails.getVariant2())) {
                        StringBuilder variants = new StringBuilder();
                        ArrayList<Order> mainOrders = EltaTiaConstants.orderVariantSchemeProductHashMapList.get(schemeDetails.getSchemeId());
                        if (mainOrders != null) {
                            for (Order mainOrder : mainOrders) {
                                ProductVariantInventoryEntity mainOrderProductVariantInventory = mainOrder.getProductVariantInventoryEntity();
                                if (mainOrderProductVariantInventory != null) {
                                    variants.append(mainOrderProductVariantInventory.getVariantId());
                                    variants.append(",");
                                }
                            }
                        }
                        schemeDetails.setVariant2(variants.length() > 0 ? variants.substring(0, variants.length() - 1) : "");
                    }

                    // Only unit types 1 and 2 are handled. Any other value leaves quantity 0, info
                    // "" and variantId "".
                    switch (unitType) {
                        case 1:
                            primaryUnitQuantity = productVariantInventoryEntity.getAvailableFreeQuantity();
                            info = CRMStringUtil.isNonEmptyStr(schemeDetails.getInfo1()) ? schemeDetails.getInfo1() : defaultGodownSelectedInHandType;
                            variantId = schemeDetails.getVariant();
                            break;
                        case 2:
                            primaryUnitQuantity = productVariantInventoryEntity.getAvailableFreeQuantity2();
                            info = CRMStringUtil.isNonEmptyStr(schemeDetails.getInfo2()) ? schemeDetails.getInfo2() : defaultGodownSelectedInHandType;
                            variantId = schemeDetails.getVariant2();
                            break;
                    }
                    Log.d("TAG101", "showFreeQuantityProduct: 1" + Calendar.getInstance().getTimeInMillis());
                    CRMDynamicProductSelection.fetchShowProductSelection(this, clientIDSource, clientTypeSource, clientId, clientType, orderType, "Select " + primaryUnitQuantity + " Free Quantity", variantId, 0.0, productVariantInventoryEntity, new OnDialogClick() {
                        // Submit and dismiss both recompute, so discounts match the selection
                        // however the dialog closes.
                        @Override
                        public void onSubmitClick(Object object, int id) {
                            Log.d("TAG", "showFreeQuantityProduct: 4" + Calendar.getInstance().getTimeInMillis());
                            performCheckFreeQuantity(order, productVariantInventoryEntity);
                            productAdapter.notifyDataSetChanged();
                            if (myCartProductVariantAdapter != null) {
                                myCartProductVariantAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onDismiss(int id) {
                            performCheckFreeQuantity(order, productVariantInventoryEntity);
                            productAdapter.notifyDataSetChanged();
                            if (myCartProductVariantAdapter != null) {
                                myCartProductVariantAdapter.notifyDataSetChanged();
                            }
                        }
                    }, null, schemeDetails, info, divisionTargetType, unitType, order);
                }
            }
        }
    }

    /**
     * Keyed by variant id. Lookups for parent and free child orders both use this key.
     */
    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
    protected final ArrayList<ProductVariantInventoryEntity> allProductVariantEntityArrayList = new ArrayList<>();
    protected long approxPriceOrderByImage = 0;
    protected String selectedCategory = "all";

    protected void getProductVariantEntityList(boolean isForce) {
        retryDialog.setVisibility(View.GONE);
        if (!isForCategoryAvailability) {
            CRMNetworkUtil.loadOrderDetails(context, clientId, targetStartDate, targetEndDate, this, false);
        }
        // Favourites are fetched online only when the stored refresh date for this client is not
        // today's date, so at most once per day.
        if (DialogUtil.checkInternetConnection(context) && !SharedPrefManager.getPreferences(context, "favRefresh_" + clientId).equalsIgnoreCase(CRMStringUtil.getCurrentDateDDMMYYYY())
                && !isForCategoryAvailability) {
            // Success and failure both reload favourites from the local database before loading
            // products, so product loading never depends on this call.
            CRMNetworkUtil.loadOrderDetailsFav(context, clientId, targetStartDate, targetEndDate, new CRMResponseListener() {
                @Override
                public void onFail(String error, int id) {
                    tempStringOrderFav.clear();
                    tempStringOrderFav.addAll(generalDao.getOrderFav(clientId));
                    loadProducts(isForce);
                }

                @Override
                public void onResponse(Object object, int id) {
                    tempStringOrderFav.clear();
                    tempStringOrderFav.addAll(generalDao.getOrderFav(clientId));
                    loadProducts(isForce);
                }
            }, true);
        } else {
            loadProducts(isForce);
        }
    }

    protected void loadProducts(boolean isForce) {
        // When online, inventory is refreshed first. Every path ends in
        // loadProductVariantEntitysWithInventory.
        if (DialogUtil.checkInternetConnection(context) && !isForCategoryAvailability) {
            loadInventoryDataList(isForce);
        } else {
            loadProductVariantEntitysWithInventory(isForce);
        }
        // Runs right after the product load starts, without waiting for the asynchronous calls to
        // finish.
        loadClientForm();
    }

    private void loadClientForm() {
        try {
            // Dynamic form fields are requested only when local storage holds no entries.
            if (generalDao.getDataStorageEntityCount() == 0) {
                CRMLoadDataIntoSharedPreferences.callApiForDynamicFormFields(this, new CRMAQuery(this),
                        "", this, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void loadInventoryDataList(boolean isForce) {
        CRMNetworkSyncUtil.loadAuditInventory(context, clientId, clientIDSource, isCheckInventory, isMBQEnable, orderType, isMineInventoryEnable, new CRMResponseListener() {
            @Override
            public void onFail(String error, int id) {
                // On failure the retry view is shown, but products still load from local data.
                retryDialog.setVisibility(View.VISIBLE);
                loadProductVariantEntitysWithInventory(isForce);
            }

            @Override
            public void onResponse(Object object, int id) {
                retryDialog.setVisibility(View.GONE);
                loadProductVariantEntitysWithInventory(isForce);
            }
        });
    }

    protected void loadProductVariantEntitysWithInventory(boolean isForce) {
        loadProductVariantEntitysWithInventory(isForce, 0, 1025);
    }

    protected void loadProductVariantEntitysWithInventory(final boolean isForce, int offSet, int productAPIId) {
        // Only when the stored flag is "1" or the caller forces it. The loader also gets a forcing
        // flag when the product list is still empty. In the long boolean argument, && binds
        // tighter than ||, so SALE_MAKEUP_ARTIST makes it true no matter what the other conditions
        // say.
        if (!isForCategoryAvailability && (SharedPrefManager.getPreferences(context, "ProductVariantEntityList").equalsIgnoreCase("1") || isForce)) {
            CRMNetworkUtil.loadProductModuleIntoDatabase(context, new CRMResponseListener() {
                @Override
                public void onFail(String error, int id) {
                    loadProductVariantEntityWithInventorySwitch();
                }

                @Override
                public void onResponse(Object object, int id) {
                    loadProductVariantEntityWithInventorySwitch();
                }
            }, isForce || allProductVariantEntityArrayList.size() == 0, clientIDSource, clientTypeSource, false, orderType,
                    clientId, clientType
                    , CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle)
                            && (orderType != OrderTypeEnum.SALE.ordinal() || !isFromActivityFlow)
                            && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal()
                            && orderType != OrderTypeEnum.RETURN.ordinal()
                            && !isPurchaseTester || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(),
                    divisionTargetType, isPurchaseTester);
        } else {
            loadProductVariantEntityWithInventorySwitch();
        }
    }

    protected void loadProductVariantEntityWithInventorySwitch() {
        // selectedCategory must not be null. It starts as "all" and is matched case-insensitively.
        switch (selectedCategory.toLowerCase()) {
            case "all":
                setAllProductVariantEntitySection(0);
                break;
            case "product":
                setAllProductVariantEntitySection(7);
                break;
            case "combo":
                setAllProductVariantEntitySection(4);
                break;
            case "category":
            case "othercategory":
            case "instockcategory":
            case "availablecategory":
            case "focuscategory":
                categoryProductVariantEntitySection();
                break;
            case "focus":
                setAllProductVariantEntitySection(2);
                break;
            case "in stock":
                setAllProductVariantEntitySection(6);
                break;
            case "favourite":
                setAllProductVariantEntitySection(1);
                break;
            case "order":
                // With no sale-against-order items, this falls back to the full list.
                if (saleAgainstOrderArrayList.size() > 0) {
                    productAdaptorArrayList.clear();
                    productAdaptorArrayList.addAll(saleAgainstOrderArrayList);
                    productAdapter.notifyDataSetChanged(saleAgainstOrderArrayList);
                } else {
                    setAllProductVariantEntitySection(0);
                }
                break;
            case "mustsell":
                setAllProductVariantEntitySection(9);
                break;
            default:
                // A category added by "msl" gets the same section as "mustsell", and every other
                // category gets section 10.
                if (CRMStringUtil.isNonEmptyStr(selectedCategoryAddedBy) && selectedCategoryAddedBy.equalsIgnoreCase("msl")) {
                    setAllProductVariantEntitySection(9);
                } else {
                    setAllProductVariantEntitySection(10);
                }
                break;
        }
    }


}
