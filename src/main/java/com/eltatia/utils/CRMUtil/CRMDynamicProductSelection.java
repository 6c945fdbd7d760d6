package com.eltatia.utils.CRMUtil;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderDetailModel;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.activities.NewProductList;
import com.eltatia.adapters.ProductVariantAdapter;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.OrderTypeEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Every method is static and synchronized, so calls from different threads take the class lock one
 * after another, but the dialogs they create stay live and keep working after the call has
 * returned.
 */
public class CRMDynamicProductSelection {
    /**
     * Opens the picker with free quantity type 1 and no preselected order, so it reads and writes
     * the first scheme free list and copies no package info.
     */
    public static void fetchShowProductSelection(AppCompatActivity context, String clientIDSourceCounter, String clientTypeSource, String clientId, String clientType, int orderType, String res, String variantIDs, double amount, ProductVariantInventoryEntity productVariantInventoryEntity, OnDialogClick onDialogClick, OrderDetailModel orderDetailModel, SchemeDetails schemeDetails, String valueDefaultSelectedInHandType, String proDivision) {
        fetchShowProductSelection(context, clientIDSourceCounter, clientTypeSource, clientId, clientType, orderType, res, variantIDs, amount, productVariantInventoryEntity, onDialogClick, orderDetailModel, schemeDetails, valueDefaultSelectedInHandType, proDivision, 1, null);
    }

    /**
     * The list is loaded asynchronously, and all later work runs in onResponse: the flags are
     * derived there and one of the showDynamicPopup overloads is called. The load mode passed is 3
     * when variantIDs is non-empty and 0 otherwise. onFail takes no action, so a dialog only opens
     * from onResponse.
     */
    public static void fetchShowProductSelection(AppCompatActivity context, String clientIDSourceCounter, String clientTypeSource, String clientId, String clientType, int orderType, String res, String variantIDs, double amount, ProductVariantInventoryEntity productVariantInventoryEntity, OnDialogClick onDialogClick, OrderDetailModel orderDetailModel, SchemeDetails schemeDetails, String valueDefaultSelectedInHandType, String proDivision, int freeQuantityType, Order preSelectedOrder) {
        CRMOfflineDataUtil.loadProductList(context, new CRMResponseListener() {
            @Override
            public void onResponse(Object response, int requestCode) {
                // A null response and an empty list both end in the same no-data toast, and no
                // dialog is opened.
                if (response != null) {
                    ArrayList<ProductVariantInventoryEntity> productVariantEntityList = new ArrayList<>();
                    // The response is cast unchecked, so the loader must deliver a Collection of
                    // ProductVariantInventoryEntity. The entries are copied into a new list that
                    // the dialog can filter in place.
                    productVariantEntityList.addAll((Collection<ProductVariantInventoryEntity>) response);
                    if (productVariantEntityList.size() > 0) {
                        GeneralDao mGeneralDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
                        // Only the presence of this setting row counts: any non-null row turns on
                        // product descriptions in the adapter, whatever the values inside it.
                        AdminSetting adminSettingProductDescription = mGeneralDao.getAdminSettingFlag("show_product_description");

                        // These defaults stay in force for order types outside 0 to 3. For those
                        // types no inventory check is made and MBQ stays off, because
                        // adminSettingAutoOrderProduct remains null.
                        boolean isInventoryContinue = false;
                        boolean isInventoryCheck = false;
                        boolean isReturnLayout = false;
                        AdminSetting adminSettingAutoOrderProduct = null;
                        // The four cases read different setting keys but derive the flags in the
                        // same way. isInventoryCheck is true when the row exists,
                        // isInventoryContinue is true when displayOrder equals "0", and
                        // isReturnLayout is true when navigateURL equals "1", both compared
                        // ignoring case. For example, a row with displayOrder "0" and navigateURL
                        // "" gives check true, continue true and return layout false.
                        switch (orderType) {
                            case 0:
                                // Only order type 0 looks up the MBQ suggestion setting, so MBQ
                                // can be enabled in the popup only for that type.
                                adminSettingAutoOrderProduct = mGeneralDao.getAdminSettingFlag("MBQ_suggest_order");
                                AdminSetting adminSettingAddOrder = mGeneralDao.getAdminSettingFlag("check_inventory_order");
                                isInventoryCheck = adminSettingAddOrder != null;
                                if (isInventoryCheck) {
                                    if (CRMStringUtil.isNonEmptyStr(adminSettingAddOrder.getDisplayOrder()))
                                        isInventoryContinue = adminSettingAddOrder.getDisplayOrder().equalsIgnoreCase("0");
                                    if (CRMStringUtil.isNonEmptyStr(adminSettingAddOrder.getNavigateURL()))
                                        isReturnLayout = adminSettingAddOrder.getNavigateURL().equalsIgnoreCase("1");
                                }
                                break;
                            case 1:
                                // Order type 1 takes its flags from the check_inventory row.
                                AdminSetting adminSettingCheckInventory = mGeneralDao.getAdminSettingFlag("check_inventory");
                                isInventoryCheck = adminSettingCheckInventory != null;
                                if (isInventoryCheck) {
                                    if (CRMStringUtil.isNonEmptyStr(adminSettingCheckInventory.getDisplayOrder()))
                                        isInventoryContinue = adminSettingCheckInventory.getDisplayOrder().equalsIgnoreCase("0");
                                    if (CRMStringUtil.isNonEmptyStr(adminSettingCheckInventory.getNavigateURL()))
                                        isReturnLayout = adminSettingCheckInventory.getNavigateURL().equalsIgnoreCase("1");
                                }
                                break;
                            case 2:
                                // Order type 2 takes its flags from the check_inventory_return
                                // row.
                                AdminSetting adminSettingCheckInventoryReturn = mGeneralDao.getAdminSettingFlag("check_inventory_return");
                                isInventoryCheck = adminSettingCheckInventoryReturn != null;
                                if (isInventoryCheck) {
                                    if (CRMStringUtil.isNonEmptyStr(adminSettingCheckInventoryReturn.getDisplayOrder()))
                                        isInventoryContinue = adminSettingCheckInventoryReturn.getDisplayOrder().equalsIgnoreCase("0");
                                    if (CRMStringUtil.isNonEmptyStr(adminSettingCheckInventoryReturn.getNavigateURL()))
                                        isReturnLayout = adminSettingCheckInventoryReturn.getNavigateURL().equalsIgnoreCase("1");
                                }
                                break;
                            case 3:
                                // Order type 3 takes its flags from the
                                // check_inventory_invoice_return row.
                                AdminSetting adminSettingCheckInventoryInvoiceReturn = mGeneralDao.getAdminSettingFlag("check_inventory_invoice_return");
                                isInventoryCheck = adminSettingCheckInventoryInvoiceReturn != null;
                                if (isInventoryCheck) {
                                    if (CRMStringUtil.isNonEmptyStr(adminSettingCheckInventoryInvoiceReturn.getDisplayOrder()))
                                        isInventoryContinue = adminSettingCheckInventoryInvoiceReturn.getDisplayOrder().equalsIgnoreCase("0");
                                    if (CRMStringUtil.isNonEmptyStr(adminSettingCheckInventoryInvoiceReturn.getNavigateURL()))
                                        isReturnLayout = adminSettingCheckInventoryInvoiceReturn.getNavigateURL().equalsIgnoreCase("1");
                                }
                                break;
                        }

                        // An amount of zero turns price filtering off. Otherwise a product is kept
                        // only if it has a non-empty MRP that parses to at most the amount. With
                        // amount 100, MRP "99.5" is kept, while "120" and an empty MRP are
                        // dropped. An MRP that is not numeric makes parseDouble throw here.
                        if (amount != 0) {
                            ArrayList<ProductVariantInventoryEntity> filteredProductVariantInventoryEntityList = new ArrayList<>();
                            // Guava's Collections2.filter returns a live view of the source list.
                            // Copying it into a new ArrayList gives the dialog a list it can clear
                            // and refill during search without touching productVariantEntityList.
                            filteredProductVariantInventoryEntityList.addAll(Collections2.filter(productVariantEntityList, new Predicate<ProductVariantInventoryEntity>() {
                                @Override
                                public boolean apply(@Nullable ProductVariantInventoryEntity entity) {
                                    return entity != null && CRMStringUtil.isNonEmptyStr(entity.getPrimaryMrpValue()) && Double.parseDouble(entity.getPrimaryMrpValue()) <= amount;
                                }
                            }));
                            Log.d("TAG101", "showFreeQuantityProduct: 2" + Calendar.getInstance().getTimeInMillis());
                            // isReturnLayout is passed into the isMineInventoryEnable parameter of
                            // showDynamicPopup, and no manual sale price setting is supplied.
                            showDynamicPopup(filteredProductVariantInventoryEntityList, context, onDialogClick, res, orderType, adminSettingProductDescription != null, isInventoryCheck, isInventoryContinue, productVariantInventoryEntity, orderDetailModel, schemeDetails, valueDefaultSelectedInHandType, adminSettingAutoOrderProduct != null, clientTypeSource, isReturnLayout, null, clientIDSourceCounter, freeQuantityType, preSelectedOrder);
                        } else {
                            Log.d("TAG101", "showFreeQuantityProduct: 2" + Calendar.getInstance().getTimeInMillis());
                            // With no amount given, the full loaded list goes to the picker with
                            // the same flags.
                            showDynamicPopup(productVariantEntityList, context, onDialogClick, res, orderType, adminSettingProductDescription != null, isInventoryCheck, isInventoryContinue, productVariantInventoryEntity, orderDetailModel, schemeDetails, valueDefaultSelectedInHandType, adminSettingAutoOrderProduct != null, clientTypeSource, isReturnLayout, null, clientIDSourceCounter, freeQuantityType, preSelectedOrder);
                        }
                    } else {
                        CRMAppUtil.showToast(context, R.string.no_data_available);
                    }
                } else {
                    CRMAppUtil.showToast(context, R.string.no_data_available);
                }
            }

            @Override
            public void onFail(String message, int requestCode) {

            }
        }, true, clientIDSourceCounter, clientTypeSource, EltaTiaConstants.loadProductONUI, (CRMStringUtil.isNonEmptyStr(variantIDs)) ? 3 : 0, orderType, "Regular", clientId, clientType, variantIDs, false, proDivision);
    }

    /**
     * Shows the free-quantity picker. Rows are edited through the local orderListener, which
     * stores one Order per variant id in productVariantHashMap and caps quantities by in-hand
     * stock and by the scheme's free-quantity pool. The dialog cannot be cancelled. Only the
     * submit button or the close view ends it, and both rebuild resultList from the map and store
     * it back on the passed models.
     */
    synchronized static public void showDynamicPopup(final ArrayList<ProductVariantInventoryEntity> productVariantEntityList, final AppCompatActivity context, OnDialogClick onDialogClick, String res,
                                                     int orderType, boolean description, boolean isCheckInventory, boolean isInventoryContinue, ProductVariantInventoryEntity productVariantInventoryEntity, OrderDetailModel orderDetailModel, SchemeDetails schemeDetails, String valueDefaultSelectedInHandType, boolean isMBQEnable, String clientTypeSource, boolean isMineInventoryEnable, AdminSetting manualSalePriceAdminSetting, String clientIDSourceCounter, int freeQuantityDetailsType, Order preSelectedOrder) {
        // A StringBuilder is used because the listeners below capture it and read it with toString
        // when they are called. This lets the replacement further down, made after the listener is
        // created, still reach them, which an effectively final String local could not do.
        StringBuilder stringBuilderDefaultSelectedInHandType = new StringBuilder();
        stringBuilderDefaultSelectedInHandType.append(valueDefaultSelectedInHandType);
        // resultList starts with the products chosen on an earlier opening. They are loaded into
        // the map before the dialog is used, and submit or close clears the list and refills it.
        ArrayList<ProductVariantInventoryEntity> resultList = new ArrayList<>();
        // Type 1 gathers from both the entity's list and the order detail's list, so an entry can
        // appear twice. When that happens, the later put into the map replaces the earlier Order
        // for the same variant id. Type 2 reads only the second list, and any other type starts
        // with no selection.
        switch (freeQuantityDetailsType) {
            case 1:
                if (productVariantInventoryEntity != null && productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList() != null && productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList().size() > 0) {
                    resultList.addAll(productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList());
                }
                if (orderDetailModel != null && orderDetailModel.getOrderDetailsSchemeFreeProductVariantInventoryEntityList() != null && orderDetailModel.getOrderDetailsSchemeFreeProductVariantInventoryEntityList().size() > 0) {
                    resultList.addAll(orderDetailModel.getOrderDetailsSchemeFreeProductVariantInventoryEntityList());
                }
                break;
            case 2:
                if (productVariantInventoryEntity != null && productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList2() != null && productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList2().size() > 0) {
                    resultList.addAll(productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList2());
                }
                break;
        }

        // Insertion order is kept, so the Orders handed to onSubmitClick follow the order in which
        // variants were first picked. Picking a variant again updates its existing entry rather
        // than adding a new one.
        LinkedHashMap<String, Order> productVariantHashMap = new LinkedHashMap<>();
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.product_listing);
        dialog.show();
        // Since the dialog is not cancellable, back and outside touches do nothing, so the
        // write-back in the submit and close handlers always runs before it goes away.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        final RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        TextView res_tv = (TextView) dialog.findViewById(R.id.title);
        res_tv.setText(res);
        final TextView noDataAvailable = (TextView) dialog.findViewById(R.id.no_data_available);
        noDataAvailable.setVisibility(View.GONE);
        View close = (View) dialog.findViewById(R.id.close);
        Button submitProduct = (Button) dialog.findViewById(R.id.submit_products);
        // Each selected Order's quantity becomes the entity's scheme free quantity, and the scheme
        // ids are stamped onto it. The next time the picker opens, that stored quantity is read
        // back as the starting selection. An exception inside the loop is only logged, and the
        // entities already added are kept.
        submitProduct.setOnClickListener(v -> {
            resultList.clear();
            try {
                for (Order order : productVariantHashMap.values()) {
                    ProductVariantInventoryEntity productVariantInventoryEntity1 = order.getProductVariantInventoryEntity();
                    if (productVariantInventoryEntity1 != null) {
                        // The free-quantity package info of the preselected order, when there is
                        // one, is copied onto each chosen entity.
                        if (preSelectedOrder != null && preSelectedOrder.getProductVariantInventoryEntity() != null)
                            productVariantInventoryEntity1.setAvailableFreeQuantityPackageInfo(preSelectedOrder.getProductVariantInventoryEntity().getAvailableFreeQuantityPackageInfo());
                        productVariantInventoryEntity1.setSchemeFreeQuantity(order.getQuantity());
                        if (schemeDetails != null) {
                            productVariantInventoryEntity1.setSchemeId(schemeDetails.getSchemeId());
                            productVariantInventoryEntity1.setSchemeCode(schemeDetails.getSchemeIdCode());
                            productVariantInventoryEntity1.setSchemeDetailId(schemeDetails.getId());
                            productVariantInventoryEntity1.setOP5(schemeDetails.getInfo1());
                        }
                        resultList.add(productVariantInventoryEntity1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both models receive the same list instance, not separate copies.
            if (orderDetailModel != null)
                orderDetailModel.setOrderDetailsSchemeFreeProductVariantInventoryEntityList(resultList);
            // Which free list is replaced depends on freeQuantityDetailsType, matching the list
            // that was read at the top. Other types leave both lists on the entity unchanged.
            if (productVariantInventoryEntity != null)
                switch (freeQuantityDetailsType) {
                    case 1:
                        productVariantInventoryEntity.setSchemeFreeProductVariantInventoryEntityList(resultList);
                        break;
                    case 2:
                        productVariantInventoryEntity.setSchemeFreeProductVariantInventoryEntityList2(resultList);
                        break;
                }
            if (onDialogClick != null) {
                // The callback gets a new ArrayList of the Orders rather than the map's values
                // view.
                onDialogClick.onSubmitClick(new ArrayList<>(productVariantHashMap.values()), EltaTiaConstants.freeQuantityItemSelection);
            }
            dialog.dismiss();
        });
        // Closing saves the selection just as submit does. The differences are that it does not
        // copy the preselected package info, it has no try/catch, and it reports onDismiss instead
        // of onSubmitClick.
        close.setOnClickListener(v -> {
            resultList.clear();
            for (Order order : productVariantHashMap.values()) {
                ProductVariantInventoryEntity productVariantInventoryEntity1 = order.getProductVariantInventoryEntity();
                productVariantInventoryEntity1.setSchemeFreeQuantity(order.getQuantity());
                if (schemeDetails != null) {
                    productVariantInventoryEntity1.setSchemeId(schemeDetails.getSchemeId());
                    productVariantInventoryEntity1.setSchemeCode(schemeDetails.getSchemeIdCode());
                    productVariantInventoryEntity1.setSchemeDetailId(schemeDetails.getId());
                    productVariantInventoryEntity1.setOP5(schemeDetails.getInfo1());
                }
                resultList.add(productVariantInventoryEntity1);
            }
            if (orderDetailModel != null)
                orderDetailModel.setOrderDetailsSchemeFreeProductVariantInventoryEntityList(resultList);
            if (productVariantInventoryEntity != null)
                switch (freeQuantityDetailsType) {
                    case 1:
                        productVariantInventoryEntity.setSchemeFreeProductVariantInventoryEntityList(resultList);
                        break;
                    case 2:
                        productVariantInventoryEntity.setSchemeFreeProductVariantInventoryEntityList2(resultList);
                        break;
                }
            if (onDialogClick != null) {
                onDialogClick.onDismiss(EltaTiaConstants.freeQuantityItemSelection);
            }

            dialog.dismiss();
        });

        final EditText searchView = (EditText) dialog.findViewById(R.id.search_client_search_view);
        // A snapshot of the full list taken at open time. Each search clears the list given to the
        // adapter and refills it from this snapshot, so the caller's list shows only the filtered
        // rows while the dialog is open.
        final ArrayList<ProductVariantInventoryEntity> tempArrayList = new ArrayList<>(productVariantEntityList);
        View clearSearch = (View) dialog.findViewById(R.id.clear_search);
        // Setting the text to empty fires afterTextChanged, and because an empty query matches
        // every row, the full list comes back.
        clearSearch.setOnClickListener(v -> searchView.setText(""));

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // The adapter calls back into this listener. Only getPurchaseQuantity, the four-argument
        // addProduct and the three-argument removeProduct act on the map; the other overloads do
        // nothing here.
        OrderListener orderListener = new OrderListener() {
            @Override
            public Order getPurchaseQuantity(ProductVariantInventoryEntity inventoryEntity) {
                // Returns the Order for the entity's variant id, or null when that variant is not
                // selected. Rows use this to show their current quantity.
                if (inventoryEntity == null)
                    return null;
                String variantId = inventoryEntity.getVariantId();
                Order order = productVariantHashMap.get(variantId);
                return order;
            }

            @Override
            public void addProduct(ArrayList<ProductVariantInventoryEntity> productVariantEntityList, int position, int Quantity, int flag) {
                // position indexes the list the adapter passes in, which is the currently filtered
                // list, not the full snapshot.
                ProductVariantInventoryEntity productVariantEntity = productVariantEntityList.get(position);
                String variantId = productVariantEntity.getVariantId();
                if (isCheckInventory && !isInventoryContinue && CRMStringUtil.isNonEmptyStr(productVariantEntity.getDefaultInHandValue(stringBuilderDefaultSelectedInHandType.toString()))) {
                    if (flag == 1) {
                        Quantity = Math.min(Quantity, Integer.parseInt(productVariantEntity.getDefaultInHandValue(stringBuilderDefaultSelectedInHandType.toString())));
                    }
                }
                int availableQuantity = 0;
                if (productVariantInventoryEntity != null)
                    if (freeQuantityDetailsType == 1) {
                        availableQuantity = productVariantInventoryEntity.getAvailableFreeQuantity();
                    } else if (freeQuantityDetailsType == 2) {
                        availableQuantity = productVariantInventoryEntity.getAvailableFreeQuantity2();
                    }
                // A non-empty SchFreeQty on the order detail replaces the entity's available free
                // quantity as the pool. A pool of 0 means no pool cap is applied.
                if (orderDetailModel != null && CRMStringUtil.isNonEmptyStr(orderDetailModel.getSchFreeQty())) {
                    availableQuantity = Integer.parseInt(orderDetailModel.getSchFreeQty());
                }
                if (availableQuantity != 0) {
                    try {
                        // The variant being edited is skipped, compared ignoring case, so its own
                        // current quantity does not count against itself when it is re-entered.
                        for (String id : productVariantHashMap.keySet()) {
                            if (id.equalsIgnoreCase(productVariantEntity.getVariantId()))
                                continue;
                            availableQuantity -= productVariantHashMap.get(id).getQuantity();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Quantity = Math.min(availableQuantity, Quantity);
                }
                // The toast is shown when the pool left for this variant is zero, and nothing is
                // added.
                if (Quantity == 0) {
                    CRMAppUtil.showToast(context, "Free Quantity Already Selected");
                    return;
                }
                Order editOrder = productVariantHashMap.get(variantId);
                if (editOrder == null) {
                    // flag 1 creates the entry with the capped Quantity. Any other flag creates it
                    // with quantity 1, whatever Quantity holds.
                    if (flag == 1) {
                        Order order = new Order(productVariantEntity, Quantity, productVariantEntity.getClientId(), productVariantEntity.getCategory(), stringBuilderDefaultSelectedInHandType.toString());
                        productVariantHashMap.put(variantId, order);
                    } else {
                        Order order = new Order(productVariantEntity, 1, productVariantEntity.getClientId(), productVariantEntity.getCategory(), stringBuilderDefaultSelectedInHandType.toString());
                        productVariantHashMap.put(variantId, order);
                    }
                } else {
                    // For an existing entry, flag 1 overwrites the quantity with the capped value
                    // and flag 0 increments it. Any other flag leaves the entry unchanged.
                    if (flag == 1) {
                        editOrder.setQuantity(Quantity);
                    }
                    if (flag == 0) {
                        // The increment is capped again on its own because the earlier caps were
                        // applied to Quantity, not to this new value. With a pool of 5, other
                        // variants holding 2 and a current quantity of 3, q becomes 4 and is then
                        // capped to the remaining 3.
                        int q = editOrder.getQuantity() + 1;
                        if (isCheckInventory && !isInventoryContinue && CRMStringUtil.isNonEmptyStr(productVariantEntity.getDefaultInHandValue(stringBuilderDefaultSelectedInHandType.toString()))) {
                            q = Math.min(q, Integer.parseInt(productVariantEntity.getDefaultInHandValue(stringBuilderDefaultSelectedInHandType.toString())));
                        }
                        int remainingFreeQuantity = 0;
                        if (productVariantInventoryEntity != null) {
                            if (freeQuantityDetailsType != 1) {
                                if (freeQuantityDetailsType == 2) {
                                    remainingFreeQuantity = productVariantInventoryEntity.getAvailableFreeQuantity2();
                                }
                            } else {
                                remainingFreeQuantity = productVariantInventoryEntity.getAvailableFreeQuantity();
                            }
                        }
                        if (orderDetailModel != null && CRMStringUtil.isNonEmptyStr(orderDetailModel.getSchFreeQty())) {
                            remainingFreeQuantity = Integer.parseInt(orderDetailModel.getSchFreeQty());
                        }
                        if (remainingFreeQuantity != 0) {
                            try {
                                for (String id : productVariantHashMap.keySet()) {
                                    if (id.equalsIgnoreCase(productVariantEntity.getVariantId()))
                                        continue;
                                    remainingFreeQuantity -= Objects.requireNonNull(productVariantHashMap.get(id)).getQuantity();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            q = Math.min(remainingFreeQuantity, q);
                        }
                        editOrder.setQuantity(q);
                    }
                }
            }

            @Override
            public void removeProduct(ArrayList<ProductVariantInventoryEntity> productVariantEntityList, int position, boolean isDelete) {
                ProductVariantInventoryEntity productVariantEntity1 = productVariantEntityList.get(position);
                String variantId = productVariantEntity1.getVariantId();
                Order editOrder = productVariantHashMap.get(variantId);
                if (editOrder == null) {
                    return;
                }
                if (!isDelete) {
                    // The quantity is set to zero before removal, so any holder of this same Order
                    // object sees 0 instead of the last value.
                    editOrder.setQuantity(0);
                    productVariantHashMap.remove(variantId);
                } else {
                    int q = editOrder.getQuantity();
                    if (q == 0) {
                        q = 0;
                    } else {
                        q = q - 1;
                    }
                    if (q == 0) {
                        try {
                            editOrder.setQuantity(0);
                            productVariantHashMap.remove(variantId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        editOrder.setQuantity(q);
                }

            }

            @Override
            public void addProduct(ArrayList<ProductVariantInventoryEntity> productList, int position, int count, int method, String selectedType) {

            }

            @Override
            public void removeProduct(ArrayList<ProductVariantInventoryEntity> productVariantEntityList, int position, boolean isDelete, String unitType) {

            }

            @Override
            public void updateProduct(ProductVariantInventoryEntity productVariantInventoryEntity) {

            }

            @Override
            public void updateProductUnitType(ProductVariantInventoryEntity productVariantInventoryEntity, String selectedType) {

            }


            @Override
            public void showBachWiseProduct(ProductVariantInventoryEntity productVariantEntityList) {

            }

            @Override
            public void updateProductOrder(Order order) {

            }

            @Override
            public void showFreeQuantityProduct(String varientId, int freeQuantityType) {

            }
        };
        // When the scheme's info1 names an inventory default found under "PRODUCTLISTING", info1
        // becomes the in-hand type. This happens before the adapter is built, and the listener
        // reads the builder at call time, so the adapter, the preload loop and later clicks all
        // use the replaced type.
        if (schemeDetails != null && CRMStringUtil.isNonEmptyStr(schemeDetails.getInfo1()) && CRMGoogleRoomDatabase.getInstance(context).generalDao().getDynamicFormContentInventoryDefault("PRODUCTLISTING", schemeDetails.getInfo1()) != null) {
            stringBuilderDefaultSelectedInHandType.delete(0, stringBuilderDefaultSelectedInHandType.length());
            stringBuilderDefaultSelectedInHandType.append(schemeDetails.getInfo1());
        }
        // The return argument is true when orderType equals the ordinal of RETURN or
        // INVOICE_RETURN. The free-quantity package info comes from the preselected order's entity
        // when there is one.
        ProductVariantAdapter productVariantAdapter = new ProductVariantAdapter(context, productVariantEntityList, orderListener, description, isCheckInventory, orderType == OrderTypeEnum.valueOf("RETURN").ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal(), isInventoryContinue, false, stringBuilderDefaultSelectedInHandType.toString(), isMBQEnable, clientTypeSource, clientIDSourceCounter, orderType, isMineInventoryEnable, manualSalePriceAdminSetting, "", true, "", (preSelectedOrder != null && preSelectedOrder.getProductVariantInventoryEntity() != null) ? preSelectedOrder.getProductVariantInventoryEntity().getAvailableFreeQuantityPackageInfo() : null);
        recyclerView.setAdapter(productVariantAdapter);
        // Pre-select the previously chosen free products, capped by the remaining free quantity
        for (ProductVariantInventoryEntity inventoryEntity : resultList) {
            // The entries are processed in list order, so earlier ones use up the pool first. With
            // a pool of 5 and saved quantities 3 and 4, the first keeps 3 and the second gets
            // min(2, 4) = 2. An entry left with zero is skipped and not preselected.
            int quantity = inventoryEntity.getSchemeFreeQuantity();
            if (isCheckInventory && !isInventoryContinue && CRMStringUtil.isNonEmptyStr(inventoryEntity.getDefaultInHandValue(stringBuilderDefaultSelectedInHandType.toString()))) {
                quantity = Math.min(quantity, Integer.parseInt(inventoryEntity.getDefaultInHandValue(stringBuilderDefaultSelectedInHandType.toString())));
            }
            int availableQuantity = 0;
            if (productVariantInventoryEntity != null)
                if (freeQuantityDetailsType == 1) {
                    availableQuantity = productVariantInventoryEntity.getAvailableFreeQuantity();
                } else if (freeQuantityDetailsType == 2) {
                    availableQuantity = productVariantInventoryEntity.getAvailableFreeQuantity2();
                }
            if (orderDetailModel != null && CRMStringUtil.isNonEmptyStr(orderDetailModel.getSchFreeQty())) {
                availableQuantity = Integer.parseInt(orderDetailModel.getSchFreeQty());
            }
            if (availableQuantity != 0) {
                try {
                    for (String variantId : productVariantHashMap.keySet()) {
                        if (variantId.equalsIgnoreCase(inventoryEntity.getVariantId()))
                            continue;
                        availableQuantity -= productVariantHashMap.get(variantId).getQuantity();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                quantity = Math.min(availableQuantity, quantity);
            }
            if (quantity == 0) {
                continue;
            }
            // The quantity now lives in the Order, so the entity's own scheme free quantity is
            // reset to zero. Submit or close writes it back from the map.
            inventoryEntity.setSchemeFreeQuantity(0);
            inventoryEntity.setComboInventoryOnDemand(true);
            Order order = new Order(inventoryEntity, quantity, inventoryEntity.getClientId(), inventoryEntity.getCategory(), stringBuilderDefaultSelectedInHandType.toString());
            productVariantHashMap.put(inventoryEntity.getVariantId(), order);
        }
        // Redraws the rows against the map, now that it has been filled after the adapter was
        // attached.
        productVariantAdapter.notifyDataSetChanged();

        // The hint shows the number of products at open time and does not change as the search
        // narrows the list.
        String searchProductHint = CRMStringUtil.getString(context, R.string.search_products) + " (" + productVariantEntityList.size() + ")";
        searchView.setHint(searchProductHint);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                productVariantEntityList.clear();
                productVariantEntityList.addAll(Collections2.filter(tempArrayList, new Predicate<ProductVariantInventoryEntity>() {
                    @Override
                    public boolean apply(@Nullable ProductVariantInventoryEntity entity) {
                        // The match is case-insensitive on the entity's toString. An empty query
                        // matches every entity with a non-empty toString.
                        return entity != null && CRMStringUtil.isNonEmptyStr(entity.toString()) && entity.toString().toLowerCase().contains(s.toString().toLowerCase());
                    }
                }));
                productVariantAdapter.notifyDataSetChanged();
                noDataAvailable.setVisibility(View.GONE);
                // The no-data label is hidden on every change and shown again only when the filter
                // leaves no rows.
                if (productVariantEntityList.size() == 0) {
                    noDataAvailable.setVisibility(View.VISIBLE);
                }
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Log.d("TAG101", "showFreeQuantityProduct: 3" + Calendar.getInstance().getTimeInMillis());
            }
        });

    }

    /**
     * Casts the activity to OnDialogClick, so context must implement it or a ClassCastException is
     * thrown. No active order adapter and no pre-scanned product are passed on.
     */
    synchronized static public ProductVariantAdapter showDynamicPopup(final ArrayList<ProductVariantInventoryEntity> productVariantEntityList, final AppCompatActivity context, String res, String valueDefaultSelectedInHandType, OrderListener mOrderListenerParent, boolean isDescription, boolean isCheckInventory,
                                  boolean isInventoryContinue, boolean isReturnLayout, boolean isProductCountLayoutHide, String submitLabel, int requestCode, boolean isMBQEnable, String clientTypeSource, String clientSourceName, int orderType, boolean isMineInventoryEnable, AdminSetting manualSalePriceAdminSetting,
                                                                      Category category, String clientId, String clientType) {
        return showDynamicPopup(productVariantEntityList,context,res,valueDefaultSelectedInHandType,mOrderListenerParent,isDescription,isCheckInventory,isInventoryContinue,isReturnLayout,isProductCountLayoutHide,submitLabel,requestCode,isMBQEnable,clientTypeSource,clientSourceName,orderType,isMineInventoryEnable,(OnDialogClick)context,manualSalePriceAdminSetting,null,null,clientId,category,clientType);
    }

    /**
     * Opens a cancellable, full-width dialog at the bottom of the screen. Every order change goes
     * to mOrderListenerParent, and the returned adapter lets the caller refresh it. When a
     * pre-scanned product is given, it is looked up, can have its stock and prices refreshed
     * online, is added with quantity 1 if stock allows, and is moved to the top.
     */
    synchronized static public ProductVariantAdapter showDynamicPopup(final ArrayList<ProductVariantInventoryEntity> productVariantEntityList, final AppCompatActivity context, String res, String valueDefaultSelectedInHandType, OrderListener mOrderListenerParent, boolean isDescription, boolean isCheckInventory, boolean isInventoryContinue, boolean isReturnLayout, boolean isProductCountLayoutHide, String submitLabel, int requestCode, boolean isMBQEnable, String clientTypeSource, String clientSourceName, int orderType, boolean isMineInventoryEnable, OnDialogClick onDialogClick, AdminSetting manualSalePriceAdminSetting, ProductVariantAdapter activeOrderProductVariantAdapter, ProductVariantInventoryEntity preScanProductEntity, String clientId, Category category, String clientType) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.product_listing);
        dialog.setCancelable(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        final RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        TextView res_tv = dialog.findViewById(R.id.title);
        res_tv.setText(res);
        final TextView noDataAvailable = dialog.findViewById(R.id.no_data_available);
        noDataAvailable.setVisibility(View.GONE);
        // The view with id img_stop_service is reused as the close control and given a cancel
        // icon.
        TextView cartItemTxt = dialog.findViewById(R.id.img_stop_service);
        cartItemTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cancel_white, 0, 0, 0);
        cartItemTxt.setVisibility(View.VISIBLE);
        Button submitProduct = dialog.findViewById(R.id.submit_products);
        if (CRMStringUtil.isNonEmptyStr(submitLabel))
            submitProduct.setText(submitLabel);
        submitProduct.setOnClickListener((v) -> {
            onDialogClick.onSubmitClick(null, requestCode);
            dialog.dismiss();
        });
        cartItemTxt.setOnClickListener((v) -> {
            // Clears the category's expanded flag on close.
            if (category != null)
                category.setExpended(false);
            onDialogClick.onDismiss(requestCode);
            dialog.dismiss();
        });

        final EditText searchView = dialog.findViewById(R.id.search_client_search_view);
        final ArrayList<ProductVariantInventoryEntity> tempArrayList = new ArrayList<>(productVariantEntityList);
        View clearSearch = dialog.findViewById(R.id.clear_search);
        clearSearch.setOnClickListener(v -> searchView.setText(""));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        ProductVariantAdapter productVariantAdapter = new ProductVariantAdapter(context, productVariantEntityList, new OrderListener() {
            @Override
            public Order getPurchaseQuantity(ProductVariantInventoryEntity inventoryEntity) {
                return mOrderListenerParent.getPurchaseQuantity(inventoryEntity);
            }

            // After an add or remove is forwarded, the active order adapter is refreshed so its
            // list shows the change. The unit-type overloads forward without refreshing it.
            @Override
            public void addProduct(ArrayList<ProductVariantInventoryEntity> productList, int position, int count, int method) {
                mOrderListenerParent.addProduct(productList, position, count, method);
                if (activeOrderProductVariantAdapter != null)
                    activeOrderProductVariantAdapter.notifyDataSetChanged();
            }

            @Override
            public void removeProduct(ArrayList<ProductVariantInventoryEntity> productList, int position, boolean isDelete) {
                mOrderListenerParent.removeProduct(productList, position, isDelete);
                if (activeOrderProductVariantAdapter != null)
                    activeOrderProductVariantAdapter.notifyDataSetChanged();
            }

            @Override
            public void updateProduct(ProductVariantInventoryEntity productVariantInventoryEntity) {
                mOrderListenerParent.updateProduct(productVariantInventoryEntity);
            }

            @Override
            public void addProduct(ArrayList<ProductVariantInventoryEntity> productList, int position, int count, int method, String selectedType) {
                mOrderListenerParent.addProduct(productList, position, count, method, selectedType);

            }

            @Override
            public void removeProduct(ArrayList<ProductVariantInventoryEntity> productList, int position, boolean isDelete, String unitType) {
                mOrderListenerParent.removeProduct(productList, position, isDelete, unitType);

            }

            @Override
            public void updateProductOrder(Order order) {
                mOrderListenerParent.updateProductOrder(order);
            }

            @Override
            public void showFreeQuantityProduct(String productCode, int requestType) {
                mOrderListenerParent.showFreeQuantityProduct(productCode, requestType);
            }

            @Override
            public void showBachWiseProduct(ProductVariantInventoryEntity inventoryEntity) {

            }

            @Override
            public void updateProductUnitType(ProductVariantInventoryEntity productVariantInventoryEntity, String selectedType) {
                mOrderListenerParent.updateProductUnitType(productVariantInventoryEntity, selectedType);
            }
        }, isDescription, isCheckInventory, isReturnLayout, isInventoryContinue, isProductCountLayoutHide, valueDefaultSelectedInHandType, isMBQEnable, clientTypeSource, clientSourceName, orderType, isMineInventoryEnable, manualSalePriceAdminSetting, clientId, true, clientType, false, false, false);
        // Hands the dialog to the adapter.
        productVariantAdapter.setBottomSheet(dialog);
        recyclerView.setAdapter(productVariantAdapter);
        String searchProductHint = CRMStringUtil.getString(context, R.string.search_products) + " (" + productVariantEntityList.size() + ")";
        searchView.setHint(searchProductHint);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                productVariantEntityList.clear();
                productVariantEntityList.addAll(Collections2.filter(tempArrayList, new Predicate<ProductVariantInventoryEntity>() {
                    @Override
                    public boolean apply(@Nullable ProductVariantInventoryEntity entity) {
                        return entity != null && CRMStringUtil.isNonEmptyStr(entity.toString()) && entity.toString().toLowerCase().contains(s.toString().toLowerCase());
                    }
                }));
                productVariantAdapter.notifyDataSetChanged();
                noDataAvailable.setVisibility(View.GONE);
                if (productVariantEntityList.size() == 0) {
                    noDataAvailable.setVisibility(View.VISIBLE);
                }
            }
        });
        // The pre-scan path needs a non-empty list. The binary search assumes the list is in the
        // order BinarySearchPerform expects, and get(index) relies on the returned index being a
        // valid position in the list.
        if (productVariantEntityList.size() > 0 && preScanProductEntity != null) {
            AdminSetting PaginationOnlineProducts = CRMGoogleRoomDatabase.getInstance(context).generalDao().getAdminSettingFlag("PaginationOnlineProducts");
            int index = BinarySearchPerform.searchProductVariantInventoryEntity(productVariantEntityList, preScanProductEntity.getVariantId());
            ProductVariantInventoryEntity inventoryEntity = productVariantEntityList.get(index);
            // Stock and prices are fetched online only when the entity has not been refreshed yet
            // and PaginationOnlineProducts is allowed for this client type. Copying the fetched
            // fields onto the entity and marking it as combo inventory on demand stops a second
            // scan from fetching again.
            if (!inventoryEntity.isComboInventoryOnDemand() && PaginationOnlineProducts != null && CRMAppUtil.isFlagAllow(PaginationOnlineProducts, clientTypeSource)) {
                CRMOfflineDataUtil.loadAuditInventoryCustomPrice(context, new CRMResponseListener() {
                    @Override
                    public void onResponse(Object response, int requestCode) {
                        ProductVariantInventoryEntity inventoryEntity1 = (ProductVariantInventoryEntity) response;
                        inventoryEntity.setInhand(inventoryEntity1.getInhand());
                        inventoryEntity.setC1(inventoryEntity1.getC1());
                        inventoryEntity.setC2(inventoryEntity1.getC2());
                        inventoryEntity.setC3(inventoryEntity1.getC3());
                        inventoryEntity.setC4(inventoryEntity1.getC4());
                        inventoryEntity.setC5(inventoryEntity1.getC5());
                        inventoryEntity.setPrimaryUnitPrice(inventoryEntity1.getPrimaryUnitPrice());
                        inventoryEntity.setPrimaryMrpValue(inventoryEntity1.getPrimaryMrpValue());
                        inventoryEntity.setSourcePriceLevelId(inventoryEntity1.getSourcePriceLevelId());
                        inventoryEntity.setComboInventoryOnDemand(true);
                        // An empty in-hand value counts as 0. Under strict inventory, stock of 0
                        // or less blocks the add with a toast. Otherwise the row is selected and
                        // one unit is added through the adapter's listener, which forwards it to
                        // the parent.
                        int inHand = (CRMStringUtil.isNonEmptyStr(inventoryEntity.getDefaultInHandValue(valueDefaultSelectedInHandType))) ? Integer.parseInt(inventoryEntity.getDefaultInHandValue(valueDefaultSelectedInHandType)) : 0;
                        if (inHand <= 0 && isCheckInventory && !isInventoryContinue) {
                            CRMAppUtil.showToast(context, "Product inventory not available");

                        } else {
                            inventoryEntity.setSelected(true);
                            if (productVariantAdapter.mOrderListener != null) {
                                // The position is found again with indexOf rather than using
                                // index, because the entity may have been moved to the top by the
                                // steps below before the response arrives.
                                productVariantAdapter.mOrderListener.addProduct(productVariantEntityList, productVariantEntityList.indexOf(inventoryEntity), 1, 0);

                            }
                        }
                        productVariantAdapter.notifyItemChanged(productVariantEntityList.indexOf(inventoryEntity));
                    }

                    @Override
                    public void onFail(String message, int requestCode) {
                        // A failed fetch still marks the entity as refreshed, so a later scan does
                        // not fetch again, and no selection is made.
                        inventoryEntity.setComboInventoryOnDemand(true);
                        productVariantAdapter.notifyItemChanged(productVariantEntityList.indexOf(inventoryEntity));
                    }
                }, true, clientId, inventoryEntity.getVariantId(), 0);
            } else {
                // Without an online refresh, the same stock rule decides whether one unit is added
                // at the position the search returned.
                int inHand = (CRMStringUtil.isNonEmptyStr(inventoryEntity.getDefaultInHandValue(valueDefaultSelectedInHandType))) ? Integer.parseInt(inventoryEntity.getDefaultInHandValue(valueDefaultSelectedInHandType)) : 0;
                if (inHand <= 0 && isCheckInventory && !isInventoryContinue) {
                    CRMAppUtil.showToast(context, "Product inventory not available");

                } else {
                    inventoryEntity.setSelected(true);
                    if (productVariantAdapter.mOrderListener != null) {
                        productVariantAdapter.mOrderListener.addProduct(productVariantEntityList, index, 1, 0);
                    }
                }
            }
            // When the found entity is the last row, a no-data toast is shown and it stays where
            // it is. Otherwise it is moved to the front and the list scrolls to it. For example,
            // in a list of 5, index 4 gives the toast and index 2 moves the entity to position 0.
            if (index + 1 == productVariantEntityList.size()) {
                CRMAppUtil.showToast(context, R.string.no_data_available);
            } else {
                productVariantEntityList.remove(inventoryEntity);
                productVariantEntityList.add(0, inventoryEntity);
                productVariantAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
            }
        }
        // This covers back presses and outside touches. The cancel icon reports onDismiss itself,
        // and Dialog.dismiss does not trigger the cancel listener, so onDismiss is reported once
        // either way.
        dialog.setOnCancelListener((di) -> onDialogClick.onDismiss(requestCode));
        // The dialog is shown only after everything, including the pre-scan handling, has been set
        // up.
        dialog.show();
        return productVariantAdapter;
    }

    /**
     * Opens a centered, cancellable dialog that forwards changes to the parent listener, except
     * updateProductOrder and showBachWiseProduct, which do nothing here. Unlike the bottom-sheet
     * version, it refreshes no second adapter and handles no pre-scan. Only the close view reports
     * onDismiss.
     */
    synchronized static public ProductVariantAdapter showDynamicPopupFocus(final ArrayList<ProductVariantInventoryEntity> productVariantEntityList, final AppCompatActivity context, String res, String valueDefaultSelectedInHandType, OrderListener mOrderListenerParent, boolean isDescription, boolean isCheckInventory,
                                                                           boolean isInventoryContinue, boolean isReturnLayout, boolean isProductCountLayoutHide, String submitLabel, int requestCode, boolean isMBQEnable, String clientTypeSource, String clientIDSourceCounter, int orderType, boolean isMineInventoryEnable, OnDialogClick onDialogClick) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.product_listing);
        dialog.show();
        dialog.setCancelable(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        final RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        TextView res_tv = (TextView) dialog.findViewById(R.id.title);
        res_tv.setText(res);
        final TextView noDataAvailable = (TextView) dialog.findViewById(R.id.no_data_available);
        noDataAvailable.setVisibility(View.GONE);
        View close = (View) dialog.findViewById(R.id.close);
        Button submitProduct = (Button) dialog.findViewById(R.id.submit_products);
        if (CRMStringUtil.isNonEmptyStr(submitLabel))
            submitProduct.setText(submitLabel);
        submitProduct.setOnClickListener((v) -> {
            onDialogClick.onSubmitClick(null, requestCode);
            dialog.dismiss();
        });
        close.setOnClickListener((v) -> {
            onDialogClick.onDismiss(requestCode);
            dialog.dismiss();
        });

        final EditText searchView = (EditText) dialog.findViewById(R.id.search_client_search_view);
        final ArrayList<ProductVariantInventoryEntity> tempArrayList = new ArrayList<>(productVariantEntityList);
        View clearSearch = (View) dialog.findViewById(R.id.clear_search);
        clearSearch.setOnClickListener(v -> searchView.setText(""));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        ProductVariantAdapter productVariantAdapter = new ProductVariantAdapter(context, productVariantEntityList, new OrderListener() {
            @Override
            public Order getPurchaseQuantity(ProductVariantInventoryEntity inventoryEntity) {
                return mOrderListenerParent.getPurchaseQuantity(inventoryEntity);
            }

            @Override
            public void addProduct(ArrayList<ProductVariantInventoryEntity> productList, int position, int count, int method) {
                mOrderListenerParent.addProduct(productList, position, count, method);
            }

            @Override
            public void removeProduct(ArrayList<ProductVariantInventoryEntity> productList, int position, boolean isDelete) {
                mOrderListenerParent.removeProduct(productList, position, isDelete);
            }

            @Override
            public void updateProduct(ProductVariantInventoryEntity productVariantInventoryEntity) {
                mOrderListenerParent.updateProduct(productVariantInventoryEntity);
            }

            @Override
            public void addProduct(ArrayList<ProductVariantInventoryEntity> productList, int position, int count, int method, String selectedType) {
                mOrderListenerParent.addProduct(productList, position, count, method, selectedType);

            }

            @Override
            public void updateProductOrder(Order order) {

            }

            @Override
            public void removeProduct(ArrayList<ProductVariantInventoryEntity> productList, int position, boolean isDelete, String unitType) {
                mOrderListenerParent.removeProduct(productList, position, isDelete, unitType);

            }

            @Override
            public void showFreeQuantityProduct(String productCode, int requestType) {
                mOrderListenerParent.showFreeQuantityProduct(productCode, requestType);
            }

            @Override
            public void showBachWiseProduct(ProductVariantInventoryEntity inventoryEntity) {

            }

            @Override
            public void updateProductUnitType(ProductVariantInventoryEntity productVariantInventoryEntity, String selectedType) {
                mOrderListenerParent.updateProductUnitType(productVariantInventoryEntity, selectedType);
            }
        }, isDescription, isCheckInventory, isReturnLayout, isInventoryContinue, isProductCountLayoutHide, valueDefaultSelectedInHandType, isMBQEnable, clientTypeSource, clientIDSourceCounter, orderType, isMineInventoryEnable, "");
        recyclerView.setAdapter(productVariantAdapter);
        productVariantAdapter.notifyDataSetChanged();
        productVariantAdapter.setBottomSheet(dialog);
        String searchProductHint = CRMStringUtil.getString(context, R.string.search_products) + " (" + productVariantEntityList.size() + ")";
        searchView.setHint(searchProductHint);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                productVariantEntityList.clear();
                productVariantEntityList.addAll(Collections2.filter(tempArrayList, new Predicate<ProductVariantInventoryEntity>() {
                    @Override
                    public boolean apply(@Nullable ProductVariantInventoryEntity entity) {
                        // Unlike the other two search boxes, this match is case-sensitive, so
                        // "soap" does not find "Soap".
                        return entity != null && CRMStringUtil.isNonEmptyStr(entity.toString()) && entity.toString().contains(s.toString());
                    }
                }));
                productVariantAdapter.notifyDataSetChanged();
                noDataAvailable.setVisibility(View.GONE);
                if (productVariantEntityList.size() == 0) {
                    noDataAvailable.setVisibility(View.VISIBLE);
                }
            }
        });
        return productVariantAdapter;
    }

    /**
     * Replaces the parent's child layout with one row for each child variant. Each row shows its
     * current quantity from the parent listener, a plus button that adds and a minus button that
     * takes one away. After each click, the given adapter and, on NewProductList, the count
     * display are refreshed.
     */
    synchronized static public void showDynamicPopupOnLinearLayout(final ProductVariantInventoryEntity productVariantChildEntityList, final AppCompatActivity context, String res, String valueDefaultSelectedInHandType, OrderListener mOrderListenerParent, boolean isDescription, boolean isCheckInventory,
                                                                   boolean isInventoryContinue, boolean isReturnLayout, boolean isProductCountLayoutHide, String submitLabel, int requestCode, boolean isMBQEnable, String clientTypeSource, String clientSourceName, int orderType, boolean isMineInventoryEnable, OnDialogClick onDialogClick, AdminSetting manualSalePriceAdminSetting,
                                                                   ProductVariantAdapter productVariantAdapter, ProductVariantInventoryEntity preScanProductEntity) {
        LinearLayout parentLinearLayout = productVariantChildEntityList.getChildLinearLayout();
        parentLinearLayout.setVisibility(View.VISIBLE);
        // Existing rows are removed first, so calling this again rebuilds the rows instead of
        // adding duplicates.
        parentLinearLayout.removeAllViews();
        for (ProductVariantInventoryEntity productVariantEntity : productVariantChildEntityList.getChildArrayList()) {
            View childLayout = CRMDynamicView.valueProductSelectionWithInvnentory(context);
            TextView title = (TextView) childLayout.findViewById(R.id.title);
            TextView inHandTextView = (TextView) childLayout.findViewById(R.id.in_hand_inventory_header);
            TextView inHandInventory = (TextView) childLayout.findViewById(R.id.in_hand_inventory);
            ImageView mPlus = (ImageView) childLayout.findViewById(R.id.ic_plus);
            ImageView mMinus = (ImageView) childLayout.findViewById(R.id.ic_minus);
            EditText mProductQuantity = (EditText) childLayout.findViewById(R.id.product_quantity);
            // editOrder is read once, when the row is built, and the minus handler uses that same
            // object later. When it is null, the quantity field keeps its layout default.
            Order editOrder = mOrderListenerParent.getPurchaseQuantity(productVariantEntity);
            if (editOrder != null) {
                mProductQuantity.setText(String.valueOf(editOrder.getQuantity()));
            }
            mPlus.setOnClickListener(v -> {
                int i = productVariantChildEntityList.getChildArrayList().indexOf(productVariantEntity);
                // The quantity field must hold an integer. A typed 0 is sent as 1, and the value
                // goes out with flag 0.
                int addquantity = Integer.parseInt(mProductQuantity.getText().toString());
                if (addquantity == 0)
                    addquantity = 1;
                mOrderListenerParent.addProduct(productVariantChildEntityList.getChildArrayList(), i, addquantity, 0);
                if (context instanceof NewProductList) {
                    ((NewProductList) context).showCurrentNumber();
                }
                productVariantAdapter.notifyDataSetChanged();
            });
            mMinus.setOnClickListener(v -> {
                // Acts only for a positive quantity. The Order's entity is given an editable
                // quantity one below the typed value, and then one unit is removed through
                // removeProduct with isDelete set to true.
                int quantity = Integer.parseInt(mProductQuantity.getText().toString());
                if (quantity > 0) {
                    int i = productVariantChildEntityList.getChildArrayList().indexOf(productVariantEntity);
                    productVariantEntity.setSelected(false);
                    editOrder.getProductVariantInventoryEntity().setEditableQuantity(quantity - 1);
                    mOrderListenerParent.removeProduct(productVariantChildEntityList.getChildArrayList(), i, true);
                    if (context instanceof NewProductList) {
                        ((NewProductList) context).showCurrentNumber();
                    }
                    productVariantAdapter.notifyDataSetChanged();
                }
            });
            // Builds the title as category and variant joined by a dash only when both exist.
            // "Soap" and "500g" give "Soap-500g", and a missing category gives "500g".
            final StringBuilder stringBuilderTitle = new StringBuilder();
            if (CRMStringUtil.isNonEmptyStr(productVariantEntity.getProductCategory())) {
                stringBuilderTitle.append(productVariantEntity.getProductCategory());
            }
            if (CRMStringUtil.isNonEmptyStr(productVariantEntity.getVariantName())) {
                if (stringBuilderTitle.length() > 0) {
                    stringBuilderTitle.append("-");
                }
                stringBuilderTitle.append(productVariantEntity.getVariantName());
            }
            title.setText(stringBuilderTitle);
            try {
                if (isCheckInventory) {
                    // Return orders read the "for" in-hand value; every other order type reads the
                    // plain in-hand value.
                    String inHand = (orderType == OrderTypeEnum.valueOf("RETURN").ordinal()) ? productVariantEntity.getDefaultInHandForValue(valueDefaultSelectedInHandType) : productVariantEntity.getDefaultInHandValue(valueDefaultSelectedInHandType);
                    final int inHandValue = Integer.parseInt(inHand);
                    // The stock value and its header are shown only under strict inventory, that
                    // is, when continuing without stock is off.
                    if (!isInventoryContinue) {
                        inHandInventory.setText(String.valueOf(inHandValue));
                        inHandTextView.setText(new StringBuilder().append(clientTypeSource).append(" ").append(CRMStringUtil.getString(context, R.string.inventory)).toString());
                        inHandTextView.setVisibility(View.VISIBLE);
                        inHandInventory.setVisibility(View.VISIBLE);
                    }
                    // A non-zero in-hand value marks the entity as combo inventory on demand.
                    if (inHandValue != 0)
                        productVariantEntity.setComboInventoryOnDemand(true);
                    // Without a minimum, -1 is used, so any positive stock counts as above the
                    // minimum.
                    int minInventory = -1;
                    if (CRMStringUtil.isNonEmptyStr(productVariantEntity.getMinInventory()))
                        minInventory = Integer.parseInt(productVariantEntity.getMinInventory());
                    // Stock of 0 or less is red. Stock above the minimum is green, or blue below
                    // API 23, because Context.getColor needs API 23. Stock above 0 but at or below
                    // the minimum is yellow. With a minimum of "5", stock 6 is green, 5 is yellow
                    // and 0 is red.
                    if (inHandValue <= 0) {
                        inHandInventory.setTextColor(Color.RED);
                    } else {
                        if (minInventory < inHandValue) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                inHandInventory.setTextColor(context.getColor(R.color.drk_green));
                            } else {
                                inHandInventory.setTextColor(Color.BLUE);
                            }
                        } else {
                            inHandInventory.setTextColor(Color.YELLOW);
                        }
                    }
                    // Tapping the stock value reports the entity with inHandClick through the
                    // activity, which must implement OnDialogClick.
                    inHandInventory.setOnClickListener(v -> ((OnDialogClick) context).onSubmitClick(productVariantEntity, EltaTiaConstants.inHandClick));
                }
                // A row whose inventory could not be read is not added
                parentLinearLayout.addView(childLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
