package com.eltatia.activities;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.bean.GuideViewEntity;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.guideView.CRMGuideViewUtil;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Product-list screen that keeps the cart in two maps, optionally limits it to one manufacturer,
 * and applies the admin theme colours to the order controls.
 */
public class NewProductList extends MassistActivity implements View.OnClickListener, OnItemSelection, OnDialogClick, OrderListener, CategoryAdapter.CategoryBrandListener {

    protected RecyclerView selectionType;
    protected View icGallery;
    protected TextView viewCart;
    protected View refresh;
    protected View  icCamera;
    protected TextView searchProductVariantEntitys;
    protected TextView previousOrderImage;
    protected TextView addToCart;
    protected GeneralDao generalDao;
    protected Context context;
    protected TextView suggestedOrder;
    protected TextView noOfSkus;
    protected TextView totalPayment;
    protected String themeColor;
    protected TextView schemeDetailsNameRecuring;
    protected AdminSetting singleManufactureSelection;
    /**
     * Stays null or empty until the first product is added while single-manufacturer mode is on.
     * After that, every later product is compared to it ignoring case.
     */
    protected String preSelectedManufacture;
    /**
     * Cart orders keyed by variant id. Insertion order is kept, so totals are computed over orders
     * in the order they were added.
     */
    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<>();
    /**
     * Maps a product id to keys of orderLinkedHashMap. This lets products without a variant id
     * find their order. It is cleared together with orderLinkedHashMap so the two never point at
     * each other's stale entries.
     */
    protected LinkedHashMap<String, Set<String>> orderProductLinkedHashMap = new LinkedHashMap<>();
    protected String clientId = "";
    protected Spinner searchCompanySpinner;
    protected String clientType = "";
    protected String clientTypeSource = "";
    protected String clientIDSource;
    /**
     * The value "product" (any case) blocks adding items that have no variant id. An empty value
     * allows them.
     */
    protected String selectedCategory = "all";
    ArrayList<Category> tempCompanyList = new ArrayList<>();


    /**
     * Location and category filters passed to the fulfilled-scheme lookup. They default to empty
     * strings, never null.
     */
    String sourceSubClientType = "";
    String sourceContactCategory = "";
    String schClientCity = "";
    String schClientZone = "";
    String schAddressCategory = "";
    String schClientState = "";
    String destinationSubClientType = "";
    String toClientCityValue = "";
    String toAdddressCategory = "";
    String toClientZone = "";
    String toClientStateValue = "";
    String toContactCategory = "";



    protected void showSchemeRecurringAmount() {

        double totalClaimAmt = 0;
        String totalClaimAmtStr = "";
        // Both amounts are read per client, for example "TotalSaleAmt_" followed by the client id.
        String totalBillAmt=  SharedPrefManager.getPreferences(context, "TotalSaleAmt_" + clientId);
        totalClaimAmtStr =  SharedPrefManager.getPreferences(context, "TotalClaimAmount_" + clientId);
        try {
            // If the claim string fails to parse, the amount stays 0. If the claim parses but the
            // bill amount fails, the exception comes before the lookup, so the parsed claim is
            // kept and shown.
            totalClaimAmt = Double.parseDouble(totalClaimAmtStr);
            // the claim amount is shown only when a fulfilled scheme amount exists
            if(generalDao.getFullFillAmountScheme(clientIDSource, clientTypeSource, sourceSubClientType, clientType, destinationSubClientType, clientId, toClientCityValue, toAdddressCategory, toClientZone,schClientCity,schClientZone,schAddressCategory,schClientState,toClientStateValue,sourceContactCategory,toContactCategory,Double.parseDouble(totalBillAmt))==null)
                totalClaimAmt = 0;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        String productDetails =  "Total Received/Billed Amount : " + CRMStringUtil.getValue(totalBillAmt)  + "\nTotal Claim Amount : " + CRMStringUtil.getValue(totalClaimAmt);
        schemeDetailsNameRecuring.setText(productDetails);
    }

    protected void themeSettingSubmitCart() {
        // Cart button colour only. The default colour is set first, so a missing setting, a null
        // type, "0" or any unknown value keeps colorPrimaryDark.
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("themeColor");
        addToCart.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        if (adminSetting != null) {
            themeColor = adminSetting.getType();
            if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                addToCart.setBackgroundColor(ContextCompat.getColor(this, R.color.rsm_header));
            } else if (themeColor != null && (themeColor.equalsIgnoreCase("2") || themeColor.equalsIgnoreCase("3"))) {
                addToCart.setBackgroundColor(ContextCompat.getColor(this, R.color.ba_header));
            } else if (themeColor != null && themeColor.equalsIgnoreCase("4"))
                addToCart.setBackgroundColor(ContextCompat.getColor(this, R.color.brown_header));
            else if (themeColor != null && themeColor.equalsIgnoreCase("5"))
                addToCart.setBackgroundColor(ContextCompat.getColor(this, R.color.indo_header));
            else if (themeColor != null && themeColor.equalsIgnoreCase("6")){
                addToCart.setBackgroundColor(ContextCompat.getColor(this, R.color.fnp_header));
            }
            else if (themeColor != null && themeColor.equalsIgnoreCase("7")){
                addToCart.setBackgroundColor(ContextCompat.getColor(this, R.color.red_header));
            }
        }
    }

    /**
     * Applies one colour to the toolbar and all order controls and sets the matching style. A
     * missing setting, a null type, or any value other than "0" to "7" falls back to
     * colorPrimaryDark with AppTheme.
     */
    protected void themeSetting() {
        AdminSetting adminSetting = generalDao.getAdminSettingFlag("themeColor");
        if(adminSetting!=null){
            themeColor = adminSetting.getType();
            if(themeColor!=null && themeColor.equalsIgnoreCase("0")){
                tool_bar.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                addToCart.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                viewCart.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                suggestedOrder.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                noOfSkus.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                totalPayment.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                context.setTheme(R.style.AppTheme);
            }
            else if(themeColor!=null && themeColor.equalsIgnoreCase("1")){
                tool_bar.setBackgroundColor( ContextCompat.getColor( this,R.color.rsm_header ));
                addToCart.setBackgroundColor( ContextCompat.getColor( this,R.color.rsm_header));
                viewCart.setBackgroundColor( ContextCompat.getColor( this,R.color.rsm_header));
                suggestedOrder.setBackgroundColor( ContextCompat.getColor( this,R.color.rsm_header));
                noOfSkus.setBackgroundColor( ContextCompat.getColor( this,R.color.rsm_header));
                totalPayment.setBackgroundColor( ContextCompat.getColor( this,R.color.rsm_header));
                context.setTheme(R.style.AppThemeRSM);
            }
            else   if(themeColor!=null && (themeColor.equalsIgnoreCase("2") || themeColor.equalsIgnoreCase("3"))){
                tool_bar.setBackgroundColor( ContextCompat.getColor( this,R.color.ba_header ));
                addToCart.setBackgroundColor( ContextCompat.getColor( this,R.color.ba_header));
                viewCart.setBackgroundColor( ContextCompat.getColor( this,R.color.ba_header));
                suggestedOrder.setBackgroundColor( ContextCompat.getColor( this,R.color.ba_header));
                noOfSkus.setBackgroundColor( ContextCompat.getColor( this,R.color.ba_header));
                totalPayment.setBackgroundColor( ContextCompat.getColor( this,R.color.ba_header));
                context.setTheme(R.style.AppThemeBA);
            }
            else
                if(themeColor!=null && themeColor.equalsIgnoreCase("4")){
                    tool_bar.setBackgroundColor( ContextCompat.getColor( this,R.color.brown_header ));
                    addToCart.setBackgroundColor( ContextCompat.getColor( this,R.color.brown_header));
                    viewCart.setBackgroundColor( ContextCompat.getColor( this,R.color.brown_header));
                    suggestedOrder.setBackgroundColor( ContextCompat.getColor( this,R.color.brown_header));
                    noOfSkus.setBackgroundColor( ContextCompat.getColor( this,R.color.brown_header));
                    totalPayment.setBackgroundColor( ContextCompat.getColor( this,R.color.brown_header));
                    // Value "4" uses the brown colour with the RSM style.
                    context.setTheme(R.style.AppThemeRSM);
                }
                else if(themeColor!=null && themeColor.equalsIgnoreCase("5")){
                    tool_bar.setBackgroundColor( ContextCompat.getColor( this,R.color.indo_header ));
                    addToCart.setBackgroundColor( ContextCompat.getColor( this,R.color.indo_header));
                    viewCart.setBackgroundColor( ContextCompat.getColor( this,R.color.indo_header));
                    suggestedOrder.setBackgroundColor( ContextCompat.getColor( this,R.color.indo_header));
                    noOfSkus.setBackgroundColor( ContextCompat.getColor( this,R.color.indo_header));
                    totalPayment.setBackgroundColor( ContextCompat.getColor( this,R.color.indo_header));
                    context.setTheme(R.style.AppThemeINDO);
                }
                else if(themeColor!=null && themeColor.equalsIgnoreCase("6")){
                    tool_bar.setBackgroundColor( ContextCompat.getColor( this,R.color.fnp_header ));
                    addToCart.setBackgroundColor( ContextCompat.getColor( this,R.color.fnp_header));
                    viewCart.setBackgroundColor( ContextCompat.getColor( this,R.color.fnp_header));
                    suggestedOrder.setBackgroundColor( ContextCompat.getColor( this,R.color.fnp_header));
                    noOfSkus.setBackgroundColor( ContextCompat.getColor( this,R.color.fnp_header));
                    totalPayment.setBackgroundColor( ContextCompat.getColor( this,R.color.fnp_header));
                    context.setTheme(R.style.AppThemeFNP);
                }
                else if(themeColor!=null && themeColor.equalsIgnoreCase("7")){
                    tool_bar.setBackgroundColor( ContextCompat.getColor( this,R.color.red_header ));
                    addToCart.setBackgroundColor( ContextCompat.getColor( this,R.color.red_header));
                    viewCart.setBackgroundColor( ContextCompat.getColor( this,R.color.red_header));
                    suggestedOrder.setBackgroundColor( ContextCompat.getColor( this,R.color.red_header));
                    noOfSkus.setBackgroundColor( ContextCompat.getColor( this,R.color.red_header));
                    totalPayment.setBackgroundColor( ContextCompat.getColor( this,R.color.red_header));
                    context.setTheme(R.style.AppThemeRED);
                }
                else{
                    tool_bar.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                    addToCart.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                    viewCart.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                    suggestedOrder.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                    noOfSkus.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                    totalPayment.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
                    context.setTheme(R.style.AppTheme);
                }
        }
        else {
            tool_bar.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
            addToCart.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
            viewCart.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
            suggestedOrder.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
            noOfSkus.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
            totalPayment.setBackgroundColor( ContextCompat.getColor( this,R.color.colorPrimaryDark ));
            context.setTheme(R.style.AppTheme);
        }
    }

    /**
     * The tour runs only while the "guideProductList" preference is "1". It is set to "0" right
     * after starting, so the tour is shown once until something sets the flag back.
     */
    protected void guideview() {
        if(SharedPrefManager.getPreferences(context,"guideProductList").equalsIgnoreCase("1")) {
            // Only views visible at this moment get a step. Steps follow the order in which they
            // are added below, so reordering these blocks reorders the tour.
            List<GuideViewEntity> guideViewEntityList = new ArrayList<>();
            if (refresh.getVisibility() == View.VISIBLE) {
                GuideViewEntity guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.refresh);
                guideViewEntity.setTargetView(refresh);
                guideViewEntity.setTitle(getResources().getString(R.string.guide_refresh));
                guideViewEntity.setDescription(getResources().getString(R.string.guide_ref_desc_my_data));
                guideViewEntityList.add(guideViewEntity);
            }

            if (previousOrderImage.getVisibility() == View.VISIBLE) {
                GuideViewEntity guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.show_previous_order);
                guideViewEntity.setTargetView(previousOrderImage);
                guideViewEntity.setTitle(getResources().getString(R.string.guide_add_client));
                guideViewEntity.setDescription(getResources().getString(R.string.guide_desc_add_client));
                guideViewEntityList.add(guideViewEntity);
            }
            if (icCamera.getVisibility() == View.VISIBLE) {
                GuideViewEntity guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.ic_camera);
                guideViewEntity.setTargetView(icCamera);
                guideViewEntity.setTitle(getResources().getString(R.string.guide_filter));
                guideViewEntity.setDescription(getResources().getString(R.string.guide_filter_desc_my_data));
                guideViewEntityList.add(guideViewEntity);
            }

            if (selectionType.getVisibility()==View.VISIBLE){
                GuideViewEntity guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.selection_type);
                guideViewEntity.setTargetView(selectionType);
                guideViewEntity.setTitle(getResources().getString(R.string.home_help));
                guideViewEntity.setDescription(getResources().getString(R.string.mydata_help_desc));
                guideViewEntityList.add(guideViewEntity);
            }
            if (icGallery.getVisibility()==View.VISIBLE){
                GuideViewEntity guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.ic_gallery);
                guideViewEntity.setTargetView(icGallery);
                guideViewEntity.setTitle(getResources().getString(R.string.guide_beat));
                guideViewEntity.setDescription(getResources().getString(R.string.beat_select));
                guideViewEntityList.add(guideViewEntity);
            }
            if (searchProductVariantEntitys.getVisibility()==View.VISIBLE){
                GuideViewEntity guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.search);
                guideViewEntity.setTargetView(searchProductVariantEntitys);
                guideViewEntity.setTitle(getResources().getString(R.string.guide_calender));
                guideViewEntity.setDescription(getResources().getString(R.string.guide_calendrer));
                guideViewEntityList.add(guideViewEntity);
            }
            if(addToCart.getVisibility()==View.VISIBLE){

                GuideViewEntity guideViewEntity = new GuideViewEntity();
                guideViewEntity.setTargetId(R.id.add_to_cart_order);
                guideViewEntity.setTargetView(addToCart);
                guideViewEntity.setTitle(getResources().getString(R.string.guide_refresh));
                guideViewEntity.setDescription(getResources().getString(R.string.guide_ref_desc_home));
                guideViewEntityList.add(guideViewEntity);
            }
            // Starts the tour with the steps collected; an empty list is passed as is.
            CRMGuideViewUtil.performGuide(context, guideViewEntityList, 0);

            SharedPrefManager.SetPreferences(context,"guideProductList","0");
        }
    }

    @Override
    public Order getPurchaseQuantity(ProductVariantInventoryEntity productInventoryEntity) {
        if (productInventoryEntity == null)
            return null;
        // Variant id is the normal cart key. A product without one falls back to the first key
        // stored for its product id, in the set's iteration order.
        String key = productInventoryEntity.getVariantId();
        if(CRMStringUtil.isEmptyStr(productInventoryEntity.getVariantId())){
            Set<String> productSet = orderProductLinkedHashMap.get(productInventoryEntity.getProductId());
            if(productSet!=null && productSet.size()>0) {
                key = new ArrayList<>(productSet).get(0);
            }
        }
        // Returns null when the product has no order yet.
        return orderLinkedHashMap.get(key);
    }

    @Override
    public void addProduct(ArrayList<ProductVariantInventoryEntity> productArrayList, int productPosition, int quantity, int flag, String quantityType) {
            // Any failure here, such as a bad position, is only logged. The cart and totals are
            // then left as they were.
            try {
                // When the manufacturer-mismatch dialog opens, nothing is added until the user
                // confirms. The two calls below therefore run on the cart as it was before that
                // product.
                addPerformProductManufactureCheck(productArrayList.get(productPosition), quantity, flag, quantityType);
                showHideNoSaleOrSchemeLayout();
               // Totals are recomputed from a copy of the orders, taken after the add and the
               // layout update.
               performCalculation(new ArrayList<>(orderLinkedHashMap.values()), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void addProduct(ArrayList<ProductVariantInventoryEntity> productArrayList, int productPosition, int quantity, int flag) {
            try {
                // products without a variant are not added while the "product" category is selected
                if(!CRMStringUtil.isEmptyStr(productArrayList.get(productPosition).getVariantId()) || !CRMStringUtil.isNonEmptyStr(selectedCategory) || !selectedCategory.equalsIgnoreCase("product")){
                    // An empty quantity type is passed through when the caller does not give one.
                    addProduct(productArrayList, productPosition,quantity, flag,"");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public  void addPerformProduct(ProductVariantInventoryEntity productCatalogueVariantEntity , int quantity, int flag){
        addPerformProductManufactureCheck(productCatalogueVariantEntity,quantity,flag,"");
    }

    public  void addPerformProductManufactureCheck(final ProductVariantInventoryEntity productCatalogueVariantEntity ,final int quantity,final  int flag,final String quantityType){
            // The single-company rule applies only when this setting exists. Otherwise every
            // product is added directly.
            if(singleManufactureSelection!=null){
                //if single manufacture pre selected
                if(CRMStringUtil.isEmptyStr(preSelectedManufacture)){
                    // If the product has no manufacturer, this stays empty and the next product
                    // sets it again. In that case the spinner is not moved.
                    preSelectedManufacture = productCatalogueVariantEntity.getManufacturer();
                    addPerformProductWithUnitType(productCatalogueVariantEntity,quantity,flag,quantityType);
                    if(CRMStringUtil.isNonEmptyStr(preSelectedManufacture) && tempCompanyList !=null && tempCompanyList.size()>0){
                        // Selects the first company whose value matches ignoring case. If none
                        // matches, the spinner keeps its current selection.
                        for(int i = 0; i < tempCompanyList.size(); i++){

                            Category category = tempCompanyList.get(i);
                            if(preSelectedManufacture.equalsIgnoreCase(category.getValue())){
                                searchCompanySpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                }
                else if(CRMStringUtil.isNonEmptyStr(preSelectedManufacture)){
                    if(!preSelectedManufacture.equalsIgnoreCase(productCatalogueVariantEntity.getManufacturer())){
                        // Confirming switches the cart to the new company and drops every existing
                        // order. Dismissing adds nothing and keeps the current cart and company.
                        DialogUtil.showDialog(context, "The selected SKU is from other Company, so kindly select all products from the same company itself for billing."+
                                "Afterwards you can make a separate bill for the sku’s of other company.", new OnDialogClick() {
                                    @Override
                                    public void onSubmitClick(Object object,int requestCode) {
                                        preSelectedManufacture = productCatalogueVariantEntity.getManufacturer();
                                        // Both maps are cleared before the add, so the new product
                                        // becomes the only order.
                                        orderLinkedHashMap.clear();
                                        orderProductLinkedHashMap.clear();

                                        addPerformProductWithUnitType(productCatalogueVariantEntity,quantity,flag,quantityType);
                                        if(CRMStringUtil.isNonEmptyStr(preSelectedManufacture) && tempCompanyList!=null && tempCompanyList.size()>0){
                                            for(int i = 0; i < tempCompanyList.size(); i++){

                                                Category category = tempCompanyList.get(i);
                                                if(preSelectedManufacture.equalsIgnoreCase(category.getValue())){
                                                    searchCompanySpinner.setSelection(i);
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onDismiss(int requestCode) {

                                    }
                                });
                    }
                    else{
                        addPerformProductWithUnitType(productCatalogueVariantEntity,quantity,flag,quantityType);
                    }
                }
                else{
                    addPerformProductWithUnitType(productCatalogueVariantEntity,quantity,flag,quantityType);
                }
            }
            else{
                addPerformProductWithUnitType(productCatalogueVariantEntity,quantity,flag,quantityType);
            }

    }

}
