package com.eltatia.activities;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderEditModel;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.adapters.SelectionAdapter;
import com.eltatia.bean.TagsBean;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.entities.CategorySelectionEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMOfflineDataUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

public class NewProductList extends MassistActivity implements View.OnClickListener, OnItemSelection, OnDialogClick, OrderListener, CategoryAdapter.CategoryBrandListener {


    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
    protected String clientId = "";
    protected String clientIDSource;


    protected String clientName = "";
    protected String clientType = "";
    protected String clientTypeSource = "";
    protected Context context;
    protected String divisionTargetType = "";

    StringBuilder productOrderCategoryString = new StringBuilder();

    boolean isEditOrder;

    protected TagsBean previousAddedBy;

    protected String orderIdByImage;

    boolean isAvoidDialog;

    int orderType;

    protected String isCallOnlyOrder;

    protected OrderEditModel orderEditModel;

    protected String defaultGodownSelectedInHandType = "";

    boolean isVanSales;

    boolean isFromActivityFlow;

    boolean fromHomePage;

    boolean fromMyData;

    boolean isPerformActionMakeSaleAgainstOrder;

    protected String previousSaleDate = "";

    protected String shippingId;

    protected String selectedCategory = "all";

    ArrayList<Category> targetSelectionSubType = new ArrayList<>();

    private String tempDeliverySourceId;
    protected LinkedHashMap<String, CategorySelectionEntity> orderCategoryLinkedHashMap = new LinkedHashMap<>();
    protected Set<String> targetSelectionClick = new HashSet<>();
    protected SelectionAdapter selectionAdapterSubType;


    protected RecyclerView selectionTypeSubType;



    /**
     * Category selections are saved and submitted only when at least one exists. The cart opens
     * either way.
     */
    protected void openCartActivity() {
        if (orderCategoryLinkedHashMap.size()>0)
        {
            CRMOfflineDataUtil.insertCategorySelectionStatus(context, null, new ArrayList<>(orderCategoryLinkedHashMap.values()),false);
            performSubmit(clientId);
        }
        Intent intent = new Intent(context, NewCartActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("clientIdSource", clientIDSource);
        intent.putExtra("clientName", clientName);
        intent.putExtra("ClientType", clientType);
        intent.putExtra("ClientTypeSource", clientTypeSource);
        intent.putExtra("fromHomePage", fromHomePage);
        intent.putExtra("fromMyData", fromMyData);
        intent.putExtra("orderType", orderType);
        intent.putExtra("isVenSales", isVanSales);
        intent.putExtra("isFromActivityFlow", isFromActivityFlow);
        intent.putExtra("isCallOnlyOrder", isCallOnlyOrder);
        intent.putExtra("divisionTargetType", divisionTargetType);
        intent.putExtra("avoid_dialog", isAvoidDialog);
        intent.putExtra("purchase_source_client_id", tempDeliverySourceId);

        // Orders reach the cart through these shared static holders, not the intent. Each is
        // cleared first so entries from an earlier launch never mix with this one, and insertion
        // order is kept.
        CRMAppUtil.valueNewProductToNewCart.clear();
        CRMAppUtil.valueNewProductToNewCart.addAll(new ArrayList(orderLinkedHashMap.values()));

        EltaTiaConstants.orderLinkedHashMap.clear();
        EltaTiaConstants.orderLinkedHashMap.putAll(orderLinkedHashMap);

        intent.putExtra("order_id", orderIdByImage);
        intent.putExtra("pageTitle", SharedPrefManager.getPreferences(context, "order_pageTitle"));

        String tempProductOrderCategory = productOrderCategoryString.toString();
        // An empty category string falls back to "Regular".
        intent.putExtra("product_order_category", CRMStringUtil.isNonEmptyStr(tempProductOrderCategory) ? tempProductOrderCategory : "Regular");
        intent.putExtra("defaultSelectedInHandType", defaultGodownSelectedInHandType);
        intent.putExtra("sale_date", previousSaleDate);
        intent.putExtra("added_by", previousAddedBy);
        intent.putExtra("edit_order", isEditOrder);
        intent.putExtra("perform_action", isPerformActionMakeSaleAgainstOrder);
        intent.putExtra("shippingId", shippingId);
        // A plain launch is used only when none of activity flow, edit or make-sale-against-order
        // is set; any of those waits for a result. Request code 2022 marks edit or make-sale, and
        // 1111 marks activity flow alone.
        if (!isFromActivityFlow && !isEditOrder && !isPerformActionMakeSaleAgainstOrder)
            startActivity(intent);
        else {
            // The edit model is attached only when editing or making a sale against an order.
            if (isEditOrder || isPerformActionMakeSaleAgainstOrder)
                intent.putExtra("edit_purchase", orderEditModel);
            startActivityForResult(intent, (isEditOrder || isPerformActionMakeSaleAgainstOrder) ? 2022 : 1111);
        }
    }



    @Override
    public void onItemSelection(Category category) {
        // The lowercased value becomes the current category. Because targetSelectionClick is a
        // set, selecting the same category again adds nothing.
        selectedCategory = category.getValue().toLowerCase();
        targetSelectionClick.add(selectedCategory);
        // addedBy is compared ignoring case. A null or empty value skips every special case and
        // takes the final branch, the inventory-switch load.
        if (CRMStringUtil.isNonEmptyStr(category.getAddedBy())&&category.getAddedBy().equalsIgnoreCase("msl")){
            setAllProductVariantEntitySection(9);
        }
        else if (CRMStringUtil.isNonEmptyStr(category.getAddedBy())&&category.getAddedBy().equalsIgnoreCase("info5")){
            setAllProductVariantEntitySection(10);
        }
        else if (CRMStringUtil.isNonEmptyStr(category.getAddedBy())&&category.getAddedBy().equalsIgnoreCase("mrp")){
            // The sub-type list is shown straight away, before any MRP data arrives.
            selectionTypeSubType.setVisibility(View.VISIBLE);
            // MRP sub-types are loaded once and reused afterwards
            if (targetSelectionSubType.size()==0){
                CRMOfflineDataUtil.loadProductMrpList(context, new CRMResponseListener() {
                    @Override
                    public void onFail(String errorMessage, int requestCode) {
                        // If the MRP load fails, section 0 is used instead of 11.
                        setAllProductVariantEntitySection(0);
                    }

                    @Override
                    public void onResponse(Object responseObject, int requestCode) {
                        ArrayList<Category> listCategory = (ArrayList<Category>) responseObject;
                        targetSelectionSubType.addAll(listCategory);
                        // The adapter is refreshed so the sub-types just appended appear before
                        // section 11 is set.
                        selectionAdapterSubType.notifyDataSetChanged();
                        setAllProductVariantEntitySection(11);
                    }

                },orderType,divisionTargetType);
            }else {
                setAllProductVariantEntitySection(11);
            }
        }
        else {
            loadProductVariantEntityWithInventorySwitch();
        }

    }


}
