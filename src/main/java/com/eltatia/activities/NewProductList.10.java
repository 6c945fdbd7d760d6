package com.eltatia.activities;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Collections2;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Category;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.adapters.ProductVariantAdapter;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

@SuppressWarnings({"unchecked", "UnstableApiUsage"})
public class NewProductList extends MassistActivity implements View.OnClickListener, OnItemSelection, OnDialogClick, OrderListener, CategoryAdapter.CategoryBrandListener {

    boolean isFromActivityFlow, isEditOrder;
    protected final ArrayList<ProductVariantInventoryEntity> allProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> favouriteProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> focusProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> comboProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> productAdaptorArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> inStockProductVariantEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> productWiseEntityArrayList = new ArrayList<>();
    protected final ArrayList<ProductVariantInventoryEntity> saleAgainstOrderArrayList = new ArrayList<>();
    protected final HashMap<String, ArrayList<ProductVariantInventoryEntity>> info5HashMap = new HashMap<>();
    protected final HashMap<String, ArrayList<ProductVariantInventoryEntity>> mslHashMap = new HashMap<>();
    protected String clientIDSource, clientId = "";
    protected String clientType = "";
    protected String clientTypeSource = "";
    protected Context context;
    protected RecyclerView productListRecyclerView;
    protected ProductVariantAdapter productAdapter;
    private CheckBox checkBoxSelectAll;
    protected RecyclerView selectionTypeSubType;
    protected TextView suggestedOrder;
    protected TextView scanQrCode;
    protected TextView sortProduct;
    protected View categorySearchViewLayout;
    protected EditText searchViewText;
    protected View searchViewLayout, searchCompanyLayout;
    protected RecyclerView categoryRecyclerView;
    protected Spinner searchCompanySpinner;
    protected TextView searchCompanyText;
    protected TextView searchCompanySpinnerImage;
    protected RecyclerView productCountPatternRecyclerView;
    protected AdminSetting paginationProductLoading;
    protected String forGift;
    protected String divisionTargetType = "";
    protected AdminSetting vanUnload;
    protected String stockInventoryTitle, defaultGodownSelectedInHandType = "";

    protected String selectedCategory = "all", selectedSubCategory = "";
    protected ArrayList<Category> countPatternColumnProductCount = new ArrayList<>();
    protected ArrayList<GeneralDataEntity> generalDataEntityArrayList = new ArrayList<>();
    boolean isCompanyWiseSearch, isMBQEnable, isVanSales;
    int orderType;
    boolean isPurchaseTester;

    // Switches the product list to the tab at this position: resets the toolbar views, shows the
    // ones this tab needs, then fills the adapter from a cached list or starts a load. Cached
    // positions are 0, 1, 2, 4, 6, 7, 9, 10 and 11; any other position leaves the adapter with an
    // empty list.
    protected void setAllProductVariantEntitySection(final int position) {
        // Everything optional is hidden first so the steps below only have to switch views on.
        // Later steps override earlier ones, so keep this order.
        categoryRecyclerView.setVisibility(View.GONE);
        productListRecyclerView.setVisibility(View.VISIBLE);
        searchCompanyText.setVisibility(View.GONE);
        searchViewLayout.setVisibility(View.VISIBLE);
        categorySearchViewLayout.setVisibility(View.GONE);
        searchCompanySpinnerImage.setVisibility(View.GONE);
        searchCompanySpinner.setVisibility(View.GONE);
        searchCompanyLayout.setVisibility(View.GONE);
        searchCompanyText.setVisibility(View.GONE);
        sortProduct.setVisibility(View.GONE);
        productCountPatternRecyclerView.setVisibility(View.GONE);
        suggestedOrder.setVisibility(View.GONE);
        selectionTypeSubType.setVisibility(View.GONE);

        // For van unload with display order "1", select-all shows only on position 6. In every
        // other case its visibility is left as it was.
        if (orderType == OrderTypeEnum.VAN_UNLOAD.ordinal()) {
            if (vanUnload != null && CRMStringUtil.isNonEmptyStr(vanUnload.getDisplayOrder()) && vanUnload.getDisplayOrder().equalsIgnoreCase("1")) {
                checkBoxSelectAll.setVisibility(View.GONE);
                if (position == 6) {
                    checkBoxSelectAll.setVisibility(View.VISIBLE);
                }
            }
        }
        // Negative positions count as the first tab here, so they also get the count pattern, the
        // company search and sorting.
        if (position <= 0) {
            if (countPatternColumnProductCount.size() > 0) {
                productCountPatternRecyclerView.setVisibility(View.VISIBLE);
            }
            if (isCompanyWiseSearch) {
                searchCompanySpinnerImage.setVisibility(View.VISIBLE);
                searchCompanySpinner.setVisibility(View.VISIBLE);
                searchCompanyLayout.setVisibility(View.VISIBLE);
                searchCompanyText.setVisibility(View.GONE);
            }
            // Runs after the company-wise block has hidden this text, so any text already in it
            // brings it back.
            if (CRMStringUtil.isNonEmptyStr(searchCompanyText)) {
                searchCompanyText.setVisibility(View.VISIBLE);
            }
            sortProduct.setVisibility(View.VISIBLE);
            suggestedOrder.setVisibility(isMBQEnable ? View.VISIBLE : View.GONE);
        }
        // Comes after the first-tab block so that paginated loading always hides sorting, even on
        // position 0.
        if (paginationProductLoading != null) {
            sortProduct.setVisibility(View.GONE);
        }
        scanQrCode.setVisibility(View.VISIBLE);
        if (position == 11) {
            selectionTypeSubType.setVisibility(View.VISIBLE);
        }
        // Overrides the MBQ rule above. For this company's van sales, the suggested order always
        // shows with a relabelled title.
        if (isVanSales && SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
            suggestedOrder.setVisibility(View.VISIBLE);
            suggestedOrder.setText("Suggestive " + CRMStringUtil.defaultSaleName(context));
        }

        // Results from the loads below pass through here, are trimmed by company and request code,
        // and then go to this activity's onResponse.
        CRMResponseListener mResponseListener = new CRMResponseListener() {
            @Override
            public void onFail(String message, int requestCode) {
                NewProductList.this.onFail(message, requestCode);
            }

            @Override
            public void onResponse(Object arrayList, int requestCode) {
                ArrayList<ProductVariantInventoryEntity> productAdaptorList = new ArrayList<>();
                // Unchecked cast: the loader must hand back a Collection of
                // ProductVariantInventoryEntity.
                productAdaptorList.addAll((Collection<ProductVariantInventoryEntity>) arrayList);
                // Company-specific: sales keep only in-stock items, then restrict to the selected info5 values
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                    if (orderType == OrderTypeEnum.SALE.ordinal() && !isEditOrder) {
                        // Collections2.filter returns a live view of its source, so the source is
                        // copied before the list is cleared. Filtering the list itself and then
                        // clearing it would empty the view.
                        ArrayList<ProductVariantInventoryEntity> tempList = new ArrayList<>(productAdaptorList);
                        productAdaptorList.clear();
                        // Keeps only items whose in-hand value for the default godown is above
                        // zero. This applies to new sales only; edited orders keep every item.
                        productAdaptorList.addAll(Collections2.filter(tempList, productVariantInventoryEntity -> productVariantInventoryEntity != null && Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue(defaultGodownSelectedInHandType)) > 0));
                    }
                    // With no selected values the list passes through unfiltered. Otherwise the
                    // result is the union per value, in the order of generalDataEntityArrayList.
                    // With values A then B, all A matches come first, then all B matches. A value
                    // listed twice adds its matches twice.
                    if (generalDataEntityArrayList.size() > 0) {
                        ArrayList<ProductVariantInventoryEntity> tempList = new ArrayList<>(productAdaptorList);
                        productAdaptorList.clear();
                        for (GeneralDataEntity generalDataEntity : generalDataEntityArrayList) {
                            Log.d("TAG4", "onResponse: " + generalDataEntity.getValue());
                            productAdaptorList.addAll(Collections2.filter(tempList, productVariantInventoryEntity -> productVariantInventoryEntity != null && CRMStringUtil.isNonEmptyStr(generalDataEntity.getValue()) && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getInfo5()) && productVariantInventoryEntity.getInfo5().equalsIgnoreCase(generalDataEntity.getValue())));
                        }
                    }
                    NewProductList.this.onResponse(productAdaptorList, requestCode);
                } else {
                    // For other companies only request 1035, which is issued by position 6, gets
                    // the in-hand stock filter.
                    if (requestCode == 1035) {
                        ArrayList<ProductVariantInventoryEntity> tempList = new ArrayList<>(productAdaptorList);
                        productAdaptorList.clear();
                        productAdaptorList.addAll(Collections2.filter(tempList, productVariantInventoryEntity -> productVariantInventoryEntity != null && Integer.parseInt(productVariantInventoryEntity.getDefaultInHandValue(defaultGodownSelectedInHandType)) > 0));
                    }
                    NewProductList.this.onResponse(productAdaptorList, requestCode);
                }
            }
        };
        // With no adapter nothing is cleared or loaded. The visibility changes above still apply.
        if (productAdapter != null) {
            // Cleared before the switch. When a load starts, the adapter is notified below with
            // this still-empty list, and the loaded items arrive later through the listener.
            productAdaptorArrayList.clear();
            // A non-empty forGift selects "GWP" products, otherwise "Regular".
            final String productType = CRMStringUtil.isNonEmptyStr(forGift) ? "GWP" : "Regular";
            switch (position) {
                case 0:
                    if (allProductVariantEntityArrayList.size() != 0) {
                        productAdaptorArrayList.addAll(allProductVariantEntityArrayList);
                    } else {
                        // The flag passed here is true only when none of these holds: gift mode, a
                        // stock inventory title, a sale started from the activity flow, an invoice
                        // return, a return, a purchase tester, or a makeup-artist sale. Every load
                        // below repeats the same condition.
                        CRMOfflineDataUtil.loadProductList(context, mResponseListener, true, clientIDSource, clientTypeSource, 1025, position, orderType, productType, clientId, clientType, CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !((orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow)) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester);
                    }
                    break;
                case 1:
                    if (favouriteProductVariantEntityArrayList.size() != 0) {
                        productAdaptorArrayList.addAll(favouriteProductVariantEntityArrayList);
                    } else {
                        CRMOfflineDataUtil.loadProductList(context, mResponseListener, true, clientIDSource, clientTypeSource, 1009, position, orderType, productType, clientId, clientType, CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !((orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow)) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester);
                    }
                    break;
                case 2:
                    if (focusProductVariantEntityArrayList.size() != 0) {
                        productAdaptorArrayList.addAll(focusProductVariantEntityArrayList);
                    } else {
                        CRMOfflineDataUtil.loadProductList(context, mResponseListener, true, clientIDSource, clientTypeSource, 1037, position, orderType, productType, clientId, clientType, CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !((orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow)) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester);
                    }
                    break;
                case 4:
                    if (comboProductVariantEntityArrayList.size() != 0) {
                        productAdaptorArrayList.addAll(comboProductVariantEntityArrayList);
                    } else {
                        CRMOfflineDataUtil.loadProductList(context, mResponseListener, true, clientIDSource, clientTypeSource, 1031, position, orderType, productType, clientId, clientType, CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !((orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow)) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester);
                    }
                    break;
                case 6:
                    if (inStockProductVariantEntityArrayList.size() != 0) {
                        productAdaptorArrayList.addAll(inStockProductVariantEntityArrayList);
                    } else {
                        // Unlike positions 0–7, this load also receives the default godown in-hand
                        // type.
                        CRMOfflineDataUtil.loadProductList(context, mResponseListener, true, clientIDSource, clientTypeSource, 1035, position, orderType, productType, clientId, clientType, defaultGodownSelectedInHandType, CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !((orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow)) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester);
                    }
                    break;
                case 7:
                    if (productWiseEntityArrayList.size() != 0) {
                        productAdaptorArrayList.addAll(productWiseEntityArrayList);
                    } else {
                        CRMOfflineDataUtil.loadProductList(context, mResponseListener, true, clientIDSource, clientTypeSource, 1085, position, orderType, productType, clientId, clientType, CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !((orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow)) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester);
                    }
                    break;
                case 9:
                    // MSL entries are keyed by the lower-cased category, so lookups must
                    // lower-case selectedCategory too.
                    if (mslHashMap.containsKey(selectedCategory.toLowerCase())) {
                        productAdaptorArrayList.addAll(mslHashMap.get(selectedCategory.toLowerCase()));
                    } else {
                        CRMOfflineDataUtil.loadProductList(context, mResponseListener, true, clientIDSource, clientTypeSource, 1088, position, orderType, productType, clientId, clientType, defaultGodownSelectedInHandType, CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !((orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow)) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester, selectedCategory);
                    }
                    break;
                case 10:
                    // Sale-against-order items take precedence over the info5 cache. They are
                    // matched on trimmed info5, case-insensitively, against the selected category.
                    if (saleAgainstOrderArrayList.size() > 0) {
                        productAdaptorArrayList.addAll(Collections2.filter(saleAgainstOrderArrayList, productVariantInventoryEntity -> productVariantInventoryEntity != null && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getInfo5()) && productVariantInventoryEntity.getInfo5().trim().equalsIgnoreCase(selectedCategory)));

                    } else if (info5HashMap.containsKey(selectedCategory.toLowerCase())) {
                        productAdaptorArrayList.addAll(info5HashMap.get(selectedCategory.toLowerCase()));
                    } else {
                        CRMOfflineDataUtil.loadProductList(context, mResponseListener, true, clientIDSource, clientTypeSource, 1089, position, orderType, productType, clientId, clientType, defaultGodownSelectedInHandType, CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !((orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow)) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester, selectedCategory);
                    }
                    break;
                case 11:
                    if (allProductVariantEntityArrayList.size() != 0) {
                        if (CRMStringUtil.isNonEmptyStr(selectedSubCategory)) {
                            // The sub-category is compared with the trimmed sale price, ignoring
                            // case. An empty sub-category shows every product.
                            productAdaptorArrayList.addAll(Collections2.filter(allProductVariantEntityArrayList, productVariantInventoryEntity -> productVariantInventoryEntity != null && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSalePrice()) && productVariantInventoryEntity.getSalePrice().trim().equalsIgnoreCase(selectedSubCategory)));
                        } else {
                            productAdaptorArrayList.addAll(allProductVariantEntityArrayList);
                        }

                    } else {
                        // Loads with position 0 rather than 11, using the same product type as
                        // productType above.
                        CRMOfflineDataUtil.loadProductList(context, mResponseListener, true, clientIDSource, clientTypeSource, 1090, 0, orderType, !CRMStringUtil.isNonEmptyStr(forGift) ? "Regular" : "GWP", clientId, clientType, CRMStringUtil.isEmptyStr(forGift) && CRMStringUtil.isEmptyStr(stockInventoryTitle) && !((orderType == OrderTypeEnum.SALE.ordinal() && isFromActivityFlow)) && orderType != OrderTypeEnum.INVOICE_RETURN.ordinal() && orderType != OrderTypeEnum.RETURN.ordinal() && !isPurchaseTester && orderType != OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal(), divisionTargetType, isPurchaseTester);
                    }
                    break;
            }
            // Called even when a load has only just started, so the adapter may briefly show an
            // empty list.
            productAdapter.notifyDataSetChanged(productAdaptorArrayList);
            // Reapplies any search text already typed, so switching tabs keeps the current search.
            if (productAdaptorArrayList.size() > 0 && CRMStringUtil.isNonEmptyStr(searchViewText)) {
                performSearch(CRMStringUtil.getTextFromView(searchViewText));
            }
        }
    }
}
