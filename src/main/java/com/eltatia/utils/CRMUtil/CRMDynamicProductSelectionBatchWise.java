/*
 * Shows a dialog that lists the batches of one product variant, either for order entry or for an
 * inventory audit. Each public fetch method asks CRMOfflineDataUtil for the batch rows. If the
 * callback returns a non-empty collection, it hands a copy to the matching show method; otherwise
 * it shows a toast. Each show method builds the dialog header from the parent product, colours its
 * stock label against the minimum inventory, and wires a search box. The search box refilters the
 * adapter's list in place from a snapshot taken when the dialog opens. Quantity changes go through
 * a listener, either a local order map or the caller's inventory listener.
 */
package com.eltatia.utils.CRMUtil;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Collections2;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Controller.ProductVariantInventoryListener;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.adapters.ProductInventoryAdapter;
import com.eltatia.adapters.ProductVariantBatchWiseAdapter;
import com.eltatia.bean.InventoryProductVariantBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.OrderTypeEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CRMDynamicProductSelectionBatchWise {
    /**
     * Order path: loads the batch rows for product.getProductId(), reads the admin settings for
     * the given orderType, and opens showDynamicPopupBatchWise with the flags derived from those
     * settings.
     */
    public static void fetchShowProductSelectionBatchDescription(final AppCompatActivity mContext, String fd, String sourceTypeRowId,
                                                                 String clientId, String clientTypeRowId, final int orderType,
                                                                 String invokeSource, ProductVariantInventoryEntity product,
                                                                 OnDialogClick mBatchWise, String defaultSelected, String productDivisionFiter) {

        // The dialog opens only inside onResponse; onFail has an empty body, so a failed load
        // shows no dialog and no message.
        CRMOfflineDataUtil.loadProductList(mContext, new CRMResponseListener() {
            @Override
            public void onResponse(Object value, int code) {
                if (value != null) {
                    ArrayList<ProductVariantInventoryEntity> productVariantBeanArrayList = new ArrayList<>();
                    // The unchecked cast needs value to be a collection of
                    // ProductVariantInventoryEntity. Copying it into a new list means the popup's
                    // search, which clears and refills this list, never touches the loader's
                    // collection.
                    productVariantBeanArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) value);
                    if (productVariantBeanArrayList.size() > 0) {
                        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(mContext).generalDao();
                        // Only whether the show_product_description row is present matters; it
                        // becomes the productDescription flag.
                        AdminSetting productDescription = generalDao.getAdminSettingFlag("show_product_description");
                        AdminSetting adminSetting = null;
                        AdminSetting mbqSettingBatchWise=null;
                        boolean fixOrderCheckInventory = false;
                        boolean fixOrderInventoryCondition = false;
                        // Only orderType values 0 to 3 pick an inventory setting key. Any other
                        // value leaves adminSetting null, so inventory display and both fix flags
                        // stay false. Only type 0 also reads the MBQ_suggest_order setting, so MBQ
                        // suggestion is false for every other type.
                        switch (orderType) {
                            case 0:
                                adminSetting = generalDao.getAdminSettingFlag("check_inventory_order");
                                 mbqSettingBatchWise = generalDao.getAdminSettingFlag("MBQ_suggest_order");

                                break;
                            case 1:
                                adminSetting = generalDao.getAdminSettingFlag("check_inventory");

                                break;
                            case 2:
                                adminSetting = generalDao.getAdminSettingFlag("check_inventory_return");

                                break;
                            case 3:
                                adminSetting = generalDao.getAdminSettingFlag("check_inventory_invoice_return");
                                break;
                        }
                        if (adminSetting != null) {
                            // A displayOrder of "0" (case-insensitive) sets
                            // fixOrderCheckInventory. The popup then leaves the raw stock number
                            // unset and skips capping pre-filled quantities by stock.
                            if (CRMStringUtil.isNonEmptyStr(adminSetting.getDisplayOrder()))
                                fixOrderCheckInventory = adminSetting.getDisplayOrder().equalsIgnoreCase("0");

                            // A navigateURL of "1" sets fixOrderInventoryCondition, which the
                            // popup receives as its isMineInventory argument.
                            if (CRMStringUtil.isNonEmptyStr(adminSetting.getNavigateURL()))
                                fixOrderInventoryCondition = adminSetting.getNavigateURL().equalsIgnoreCase("1");

                        }
                        // Arguments are positional: invokeSource becomes the dialog title,
                        // defaultSelected becomes productsInHandValue, and sourceTypeRowId fills
                        // the clientTypeRowId slot. productInventory is true exactly when an
                        // inventory setting row was found for this orderType.
                        showDynamicPopupBatchWise(productVariantBeanArrayList, mContext, mBatchWise, invokeSource, orderType, productDescription != null,adminSetting != null, fixOrderCheckInventory, product,defaultSelected,mbqSettingBatchWise!=null,sourceTypeRowId,fixOrderInventoryCondition);

                    } else {
                        CRMAppUtil.showToast(mContext, R.string.no_data_available);
                    }
                } else {
                    CRMAppUtil.showToast(mContext, R.string.no_data_available);
                }
            }

            @Override
            public void onFail(String message, int code) {

            }
        }, true,  fd, sourceTypeRowId,  1025, 5, orderType,"Regular",clientId, clientTypeRowId,product.getProductId(),false,productDivisionFiter);
    }

    /**
     * Audit path: loads the audit inventory batches for the client and reference row, then opens
     * showDynamicPopupBatchWiseInventory. It passes the caller's flags and adapter through
     * unchanged so that selections made in the dialog reach the caller's listener.
     */
    public static void fetchShowProductSelectionBatchDescription(AppCompatActivity mContext, String mClientID, String  clientTypeId, DynamicFormContent referenceIDData,
                                                                 ProductVariantInventoryEntity product, ProductVariantInventoryListener mProductVariantInventoryListener,
                                                                 String desiredInventory, String desiredInventoryEditable, String desiredInventoryEditableComment, String allowInventoryWise, boolean productDescription,
                                                                 boolean isClosingStockDone, boolean allowcheckInventoryCondition, String tempClosingCurrentMonthYear,
                                                                 boolean isStockTransfer,boolean isShowProductName,boolean isShowVariantColor,boolean isManageBatchWise,
                                                                 ProductInventoryAdapter mProductInventoryAdapter,boolean ismrpSubCategory) {
        CRMOfflineDataUtil.loadAuditInventoryBatch(mContext, new CRMResponseListener() {
            @Override
            public void onResponse(Object value, int code) {
                if (value != null) {
                    ArrayList<ProductVariantInventoryEntity> productVariantBeanArrayList = new ArrayList<>();
                    productVariantBeanArrayList.addAll((Collection<? extends ProductVariantInventoryEntity>) value);
                    if (productVariantBeanArrayList.size() > 0) {
                        // isManageBatchWise is used only by the loader call, not by the popup.
                        showDynamicPopupBatchWiseInventory(mContext, productVariantBeanArrayList, referenceIDData, product, mProductVariantInventoryListener, desiredInventory, desiredInventoryEditable, desiredInventoryEditableComment, allowInventoryWise, productDescription, isClosingStockDone,allowcheckInventoryCondition, tempClosingCurrentMonthYear,isStockTransfer,isShowProductName,isShowVariantColor,mProductInventoryAdapter,ismrpSubCategory);
                    } else {
                        CRMAppUtil.showToast(mContext, R.string.no_data_available);
                    }
                } else {
                    CRMAppUtil.showToast(mContext, R.string.no_data_available);
                }
            }

            @Override
            public void onFail(String message, int code) {

            }
        }, true, 0, R.string.loading_message,1022,mClientID,clientTypeId,referenceIDData, isManageBatchWise, product);
    }

    /**
     * Static synchronized, so concurrent calls from any thread are serialized on the class lock
     * while the dialog is built. The caller's list is handed to the adapter and then mutated by
     * the search box, so the caller must not rely on its contents afterwards.
     */
    public static synchronized void showDynamicPopupBatchWise(
            final ArrayList<ProductVariantInventoryEntity> productVariantEntityList, final AppCompatActivity context,
            OnDialogClick mListener, String title, int orderType, boolean productDescription, boolean productInventory,
            boolean fixOrderInventory, ProductVariantInventoryEntity product,String productsInHandValue,boolean MBQ_suggest_order,String clientTypeRowId,boolean isMineInventory) {

        // Holds the in-hand key that selects which stock value getDefaultInHandValue returns; the
        // same string goes to the adapter.
        final StringBuilder defaultSelected=new StringBuilder();
        defaultSelected.append(productsInHandValue);
        final ArrayList<ProductVariantInventoryEntity> selectedProductVariantList = new ArrayList<>();
        // Orders keyed by variant id. getPurchaseQuantity reads this map for the adapter, and
        // removeProduct decrements or deletes its entries.
        final LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.product_listing_batch_products);
        dialog.show();
        dialog.setCancelable(true);
        if(dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        final RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        TextView txtTitle = dialog.findViewById(R.id.title);
        txtTitle.setText(title);

        // Builds the header label as name-variant (colour), e.g. "Soap", "100g", "Red" gives
        // "Soap-100g (Red) " with a trailing space. The hyphen appears only when a name precedes
        // the variant.
        StringBuilder productuserName = new StringBuilder();
        if (CRMStringUtil.isNonEmptyStr(product.getProductName())) productuserName.append(product.getProductName());
        if (CRMStringUtil.isNonEmptyStr(product.getVariantName())) {
            if (productuserName.length() > 0) productuserName.append("-");
            productuserName.append(product.getVariantName());
        }
        if (CRMStringUtil.isNonEmptyStr(product.getColor())) {
            productuserName.append(" (");
            productuserName.append(product.getColor());
            productuserName.append(") ");
        }
        TextView txtProductName = dialog.findViewById(R.id.product_name);
        // When the product has no name, variant or colour, the layout's own text is left in place.
        if (productuserName.length() > 0) txtProductName.setText(productuserName);

        TextView txtStockAvailable = dialog.findViewById(R.id.product_stock);
        // The stock label is coloured only when an inventory setting applies.
        // getDefaultInHandValue must return an integer string here, or parseInt throws and the
        // dialog stays half built.
        if (productInventory) {
            int stockAvailable = Integer.parseInt(product.getDefaultInHandValue(defaultSelected.toString()));
            if (!fixOrderInventory)
                txtStockAvailable.setText(String.valueOf(stockAvailable));
            // -1 means no minimum is set. Any positive stock is then above it, so yellow cannot be
            // chosen.
            int minInventory = -1;
            if (CRMStringUtil.isNonEmptyStr(product.getMinInventory()))
                minInventory = Integer.parseInt(product.getMinInventory());
            // Colour rule, e.g. minimum 5: stock 0 or less is red, stock 3 is yellow (5 >= 3), and
            // stock 8 is green. A stock equal to the minimum counts as yellow.
            if (stockAvailable <= 0)
                txtStockAvailable.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_red));
            else if (minInventory >= stockAvailable)
                txtStockAvailable.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_yellow));
            else
                txtStockAvailable.setBackground(context.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_green));
            // Runs whatever the fix flag is, so the label ends up showing getDefaultInHandForValue
            // for productsInHandValue and replaces any number set above.
            txtStockAvailable.setText(product.getDefaultInHandForValue(productsInHandValue));
        }

        final TextView txtNoDataAvailable = dialog.findViewById(R.id.no_data_available);
        txtNoDataAvailable.setVisibility(View.GONE);

        final View imgCloseDialog = dialog.findViewById(R.id.close);
        final View btnSubmitProducts = dialog.findViewById(R.id.submit_products);
        // This popup has no submit step: the button is hidden and its click does nothing, so the
        // dialog ends through the close view or by being cancelled.
        btnSubmitProducts.setVisibility(View.GONE);
        btnSubmitProducts.setOnClickListener(v -> {
        });

        imgCloseDialog.setOnClickListener(v -> dialog.dismiss());

        final EditText mEdtSearch = dialog.findViewById(R.id.search_client_search_view);
        // Snapshot of every batch row at open time. Search filters from this copy, not from the
        // shrinking adapter list, so deleting characters widens the results again.
        final ArrayList<ProductVariantInventoryEntity> tempArrayList = new ArrayList<>(productVariantEntityList);
        dialog.findViewById(R.id.clear_search).setOnClickListener(v -> mEdtSearch.setText(""));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter reports quantity actions here. Only removeProduct and getPurchaseQuantity
        // have bodies; every other callback is ignored.
        OrderListener orderListener = new OrderListener() {

            @Override
            public void addProduct(ArrayList<ProductVariantInventoryEntity> productList, int position, int quantity, int orderType1, String selectedUOM) {

            }

            @Override
            public void addProduct(ArrayList<ProductVariantInventoryEntity> productList, int position, int quantity, int whichUnitType) {

            }

            @Override
            public void updateProduct(ProductVariantInventoryEntity product) {

            }

            @Override
            public void updateProductOrder(Order order) {

            }

            // needToRemove false drops the variant's order outright. True removes one unit, e.g.
            // quantity 3 becomes 2, and quantity 1 becomes 0, which deletes the entry. Variants
            // with no order are ignored.
            public void removeProduct(ArrayList<ProductVariantInventoryEntity> productList, int position, boolean needToRemove) {
                String variantRowId = productList.get(position).getVariantId();
                Order order = orderLinkedHashMap.get(variantRowId);
                if (order == null)
                    return;
               if(!needToRemove){
                   order.setQuantity(0);
                   orderLinkedHashMap.remove(variantRowId);

               }else {
                   int currentQuantity = order.getQuantity();
                   if (currentQuantity == 0) currentQuantity = 0;
                   else
                       currentQuantity = Integer.parseInt(currentQuantity + "") - 1;
                   if (currentQuantity == 0) {
                       try {
                           order.setQuantity(0);
                           orderLinkedHashMap.remove(variantRowId);

                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                   } else {
                       order.setQuantity(currentQuantity);

                   }
               }
            }

            @Override
            public void removeProduct(ArrayList<ProductVariantInventoryEntity> productList, int position, boolean needToRemove, String selectedUOM) {

            }

            @Override
            public void showBachWiseProduct(ProductVariantInventoryEntity product) {
            }

            @Override
            public void updateProductUnitType(ProductVariantInventoryEntity productVariantEntityList, String selectedUnitType) {

            }

            // Returns null for a null product or for a variant with no entry in the order map; the
            // adapter receives the live Order object, not a copy.
            @Override
            public Order getPurchaseQuantity(ProductVariantInventoryEntity product1) {
                if (product1 == null) return null;
                String productRowId = product1.getVariantId();
                Order order = orderLinkedHashMap.get(productRowId);
                return order;
            }

            @Override
            public void showFreeQuantityProduct(String productVariantBean, int freeQuantityType) {

            }

        };

        // The return flag is true when orderType equals the ordinal of RETURN or INVOICE_RETURN.
        // The adapter shares productVariantEntityList with the search watcher, so filtering only
        // needs notifyDataSetChanged.
        final ProductVariantBatchWiseAdapter productVariantBatchWiseAdapter = new ProductVariantBatchWiseAdapter(context, productVariantEntityList, orderListener, productDescription, productInventory, (orderType == OrderTypeEnum.valueOf("RETURN").ordinal()) || (orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()), fixOrderInventory, false, defaultSelected.toString(),MBQ_suggest_order,clientTypeRowId,"",orderType,isMineInventory);
        recyclerView.setAdapter(productVariantBatchWiseAdapter);

        // Pre-fill orders for the preselected variants, capped by in-hand stock when inventory is enforced
        for(ProductVariantInventoryEntity productVariantBean: selectedProductVariantList) {

            // Pre-fill quantity starts from the scheme free quantity and is lowered to the in-hand
            // stock when inventory applies and is not fixed.
            int minimumOrderQuantity = productVariantBean.getSchemeFreeQuantity();
            if (productInventory&& !fixOrderInventory&&CRMStringUtil.isNonEmptyStr(productVariantBean.getDefaultInHandValue(defaultSelected.toString()))) {
               minimumOrderQuantity=Math.min(minimumOrderQuantity,Integer.parseInt(productVariantBean.getDefaultInHandValue(defaultSelected.toString())));
            }
            if(minimumOrderQuantity==0) return;
            // The part above stock stays on the entity as its scheme free quantity, e.g. 10
            // requested with 4 in hand gives an order of 4 and leaves 6; with 12 in hand the order
            // is 10 and the field becomes 0.
            int qtyTyped = productVariantBean.getSchemeFreeQuantity() - minimumOrderQuantity;
            productVariantBean.setSchemeFreeQuantity(0);
            if (qtyTyped > 0)
                productVariantBean.setSchemeFreeQuantity(qtyTyped);
            Order order = new Order (productVariantBean,minimumOrderQuantity,productVariantBean.getClientId(),productVariantBean.getCategory(),defaultSelected.toString());
            orderLinkedHashMap.put(productVariantBean.getVariantId(),order);
        }
        productVariantBatchWiseAdapter.notifyDataSetChanged();

        // The count in the hint is the full list size at open time and does not change while
        // filtering.
        final String hintTitle = CRMStringUtil.getString(context, R.string.search_products) + " (" + productVariantEntityList.size() + ")";
        mEdtSearch.setHint(hintTitle);
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Matching is a case-sensitive substring test on each row's toString(), e.g. "Bat"
                // matches "Batch 12" but not "batch 12". Empty text matches every non-null row
                // whose toString() is non-empty, which restores the full list.
                productVariantEntityList.clear();
                 // Collections2.filter gives a filtered view of the snapshot; addAll copies the
                 // matching rows into the adapter's list, which was cleared just above.
                 productVariantEntityList.addAll(Collections2.filter(tempArrayList, prod -> prod != null &&
                        (CRMStringUtil.isNonEmptyStr(prod.toString())
                                && prod.toString().contains(s.toString()))));
                productVariantBatchWiseAdapter.notifyDataSetChanged();
                txtNoDataAvailable.setVisibility(View.GONE);
                // The no-data label is reset first and shown again only when nothing matches, so
                // it tracks each keystroke.
                if(productVariantEntityList.size() == 0) txtNoDataAvailable.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Audit popup: shows a fixed title, always shows and colours the stock, and hides the close
     * view, so submit is the only button that closes it. Adapter callbacks are forwarded to the
     * caller's listener while the variants added in this dialog are tracked.
     */
    public static synchronized void showDynamicPopupBatchWiseInventory(Context mContext,final List<ProductVariantInventoryEntity> productVariantEntityList,
                                                                        DynamicFormContent referenceIDData, ProductVariantInventoryEntity product,
                                                                        ProductVariantInventoryListener mProductVariantInventoryListener, String desiredInventory,
                                                                        String desiredInventoryEditable, String desiredInventoryEditableComment,
                                                                        String allowInventoryWise, boolean productDescription, boolean isClosingStockDone,boolean allowcheckInventoryCondition,
                                                                        String tempClosingCurrentMonthYear, boolean isStockTransfer,boolean isShowProductName,
                                                                        boolean isShowVariantColor, ProductInventoryAdapter mProductInventoryAdapter,
                                                                        boolean ismrpSubCategory) {

        // In-hand key for getDefaultInHandValue, taken from desiredInventory.
        StringBuilder defaultSelected= new StringBuilder();
        defaultSelected.append(desiredInventory);
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.product_listing_batch_products);
        dialog.show();
        dialog.setCancelable(true);
        if(dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        final RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
        TextView txtTitle = dialog.findViewById(R.id.title);
        txtTitle.setText(R.string.batch_description);

        StringBuilder productuserName = new StringBuilder();
        if (CRMStringUtil.isNonEmptyStr(product.getProductName())) productuserName.append(product.getProductName());
        if (CRMStringUtil.isNonEmptyStr(product.getVariantName())) {
            if (productuserName.length() > 0) productuserName.append("-");
            productuserName.append(product.getVariantName());
        }
        if (CRMStringUtil.isNonEmptyStr(product.getColor())) {
            productuserName.append(" (");
            productuserName.append(product.getColor());
            productuserName.append(") ");
        }
        TextView txtProductName = dialog.findViewById(R.id.product_name);
        if (productuserName.length() > 0) txtProductName.setText(productuserName);

        TextView txtStockAvailable = dialog.findViewById(R.id.product_stock);
        // Unlike the order popup, the stock here is always parsed and shown, so
        // getDefaultInHandValue must return an integer string for this product.
        int stockAvailable = Integer.parseInt(product.getDefaultInHandValue(defaultSelected.toString()));
        txtStockAvailable.setText(String.valueOf(stockAvailable));
        int minInventory = -1;
        if (CRMStringUtil.isNonEmptyStr(product.getMinInventory()))
            minInventory = Integer.parseInt(product.getMinInventory());
        // Same colour rule as the order popup: red at 0 or less, yellow up to the minimum, green
        // above it.
        if (stockAvailable <= 0)
            txtStockAvailable.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_red));
        else if (minInventory >= stockAvailable)
            txtStockAvailable.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_yellow));
        else
            txtStockAvailable.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_corner_gradient_btn_green));


        final TextView txtNoDataAvailable = dialog.findViewById(R.id.no_data_available);
        txtNoDataAvailable.setVisibility(View.GONE);

        final View imgCloseDialog = dialog.findViewById(R.id.close);
        // With the close view hidden, the dialog ends through submit or through cancellation,
        // since it is cancelable. Cancelling skips the submit handler, so the parent's selected
        // flag and adapter are left untouched.
        imgCloseDialog.setVisibility(View.GONE);
        final View btnSubmitProducts = dialog.findViewById(R.id.submit_products);


        // Variant ids added through this dialog. Adding the same variant again overwrites its
        // entry, so the size counts distinct variants.
        final Map<String, ProductVariantInventoryEntity> selectedProductVariantInventoryList = new HashMap<>();
        btnSubmitProducts.setOnClickListener(v -> {
               // Submitting with no variant added clears the parent product's selected flag. The
               // outer adapter is refreshed in every case, so its row reflects the batch choices
               // before the dialog closes.
               if(selectedProductVariantInventoryList.size()==0) product.setSelected(false);
                mProductInventoryAdapter.notifyDataSetChanged();
            dialog.dismiss();
        });

        imgCloseDialog.setOnClickListener(v -> dialog.dismiss());

        final EditText mEdtSearch = dialog.findViewById(R.id.search_client_search_view);
        final ArrayList<ProductVariantInventoryEntity> tempArrayList = new ArrayList<>(productVariantEntityList);
        dialog.findViewById(R.id.clear_search).setOnClickListener(v -> mEdtSearch.setText(""));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        final GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(mContext).generalDao();
        // The setting row, as read, goes straight to the adapter along with the other display
        // flags.
        final AdminSetting selectProductSelectionValues = generalDao.getAdminSettingFlag("saleproductselectionmultiunittype");
        // Wrapper listener: every call is forwarded to the caller's listener first. The add and
        // remove calls then keep the local selection map in step, so the submit handler knows
        // whether anything is still chosen.
        final ProductInventoryAdapter productVariantBatchWiseAdapter = new ProductInventoryAdapter(mContext, productVariantEntityList,new ProductVariantInventoryListener(){

            @Override
            public void addProduct(ProductVariantInventoryEntity product, int quantity, int orderType) {
                mProductVariantInventoryListener.addProduct(product,quantity,orderType);
                // The key is the variant id, matching the removal in removeProduct, so an add
                // followed by a remove of the same batch leaves the map empty.
                selectedProductVariantInventoryList.put(product.getVariantId(), product);
            }

            @Override
            public void removeProduct(ProductVariantInventoryEntity product, boolean needToRemove) {
                mProductVariantInventoryListener.removeProduct(product,needToRemove);
                selectedProductVariantInventoryList.remove(product.getVariantId());
            }

            @Override
            public void updateProduct(ProductVariantInventoryEntity product) {
               mProductVariantInventoryListener.updateProduct(product);
            }

            @Override
            public InventoryProductVariantBean getPurchaseQuantity(ProductVariantInventoryEntity product) {
                return mProductVariantInventoryListener.getPurchaseQuantity(product);
            }

            @Override
            public void addProduct(ProductVariantInventoryEntity product, int quantity, int orderType, int updateFromListReference) {
               mProductVariantInventoryListener.addProduct(product,quantity,orderType,updateFromListReference);
                selectedProductVariantInventoryList.put(product.getVariantId(), product);

            }

            @Override
            public void removeProduct(ProductVariantInventoryEntity product, boolean needToRemove, int updateFromListReference) {
                mProductVariantInventoryListener.removeProduct(product,needToRemove,updateFromListReference);
                selectedProductVariantInventoryList.remove(product.getVariantId());
            }

            @Override
            public void showBachWiseProduct(ProductVariantInventoryEntity product) {
                mProductVariantInventoryListener.showBachWiseProduct(product);
            }

            @Override
            public ProductVariantInventoryEntity getProductVariantInventoryEntity(ProductVariantInventoryEntity product) {
                return mProductVariantInventoryListener.getProductVariantInventoryEntity(product);

            }

            @Override
            public void removeProductBatchWise(ProductVariantInventoryEntity product, boolean needToRemove) {
                mProductVariantInventoryListener.removeProductBatchWise(product,needToRemove);
                // Unlike the single remove calls, a batch-wise removal empties the whole selection
                // map. Submitting right after it therefore clears the parent's selected flag.
                selectedProductVariantInventoryList.clear();
            }
        }, desiredInventory, desiredInventoryEditable, desiredInventoryEditableComment, allowInventoryWise, productDescription,isClosingStockDone, allowcheckInventoryCondition, tempClosingCurrentMonthYear,referenceIDData,isStockTransfer,isShowProductName,isShowVariantColor,false,"",ismrpSubCategory,selectProductSelectionValues,false);
        productVariantBatchWiseAdapter.setChildAdapter(true);
        recyclerView.setAdapter(productVariantBatchWiseAdapter);

        // Hint shows the batch count at open time; it is not updated as the search narrows the
        // list.
        final String hintTitle = CRMStringUtil.getString(mContext, R.string.search_products) + " (" + productVariantEntityList.size() + ")";
        mEdtSearch.setHint(hintTitle);
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Same case-sensitive substring filter as the order popup. It refills the list
                // passed in by the caller, which must therefore be mutable, from the snapshot
                // taken at open.
                productVariantEntityList.clear();
                productVariantEntityList.addAll(Collections2.filter(tempArrayList, productVariantBean -> productVariantBean != null &&
                        (CRMStringUtil.isNonEmptyStr(productVariantBean.toString())
                                && productVariantBean.toString().contains(s.toString()))));
                productVariantBatchWiseAdapter.notifyDataSetChanged();
                txtNoDataAvailable.setVisibility(View.GONE);
                // Shows the no-data label only when the current text matches no batch.
                if(productVariantEntityList.size() == 0) txtNoDataAvailable.setVisibility(View.VISIBLE);

            }
        });
    }
}
