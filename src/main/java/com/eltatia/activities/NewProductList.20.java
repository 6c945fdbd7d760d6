package com.eltatia.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.eltatia.Controller.OrderListener;
import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.R;
import com.eltatia.adapters.CategoryAdapter;
import com.eltatia.adapters.ProductVariantAdapter;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.ResultActivityDynamicParentEntity;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.CategorySelectionEntity;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.OnItemSelection;
import com.eltatia.utils.CRMUtil.CRMSchemeBuildQueries;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.SessionUtil;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewProductList extends MassistActivity implements View.OnClickListener, OnItemSelection, OnDialogClick, OrderListener, CategoryAdapter.CategoryBrandListener {
    protected Context context;
    protected LinkedHashMap<String, Order> orderLinkedHashMap = new LinkedHashMap<String, Order>();
    protected GeneralDao generalDao;
    protected ProductVariantAdapter productAdapter;
    protected AdminSetting adminSettingRoundOff, dmsManualApplyGSTOnTotal;
    protected final Set<String> focusProductCategoryArrayList = new HashSet<String>();
    protected AdminSetting schemeCalculationInDMSandSFA;
    protected String clientId = "", clientType = "", clientTypeSource = "", clientIDSource;
    double totalPrice = 0, totalOrderMrpAmount = 0;
    int totalNoOfSkus, totalNoOfFeeSkus;
    boolean isCategoryBrandAvailable;
    protected LinkedHashMap<String, CategorySelectionEntity> orderCategoryLinkedHashMap = new LinkedHashMap<>();
    String sourceSubClientType = "", sourceContactCategory = "", schClientCity = "", schClientZone = "", schAddressCategory = "", schClientState = "",
            destinationSubClientType = "", toClientCityValue = "", toAdddressCategory = "", toClientZone = "", toClientStateValue = "", toContactCategory = "";

    /**
     * Recomputes amounts for every order and the order totals. It updates each Order and its
     * inventory entity in place, and swallows every exception.
     */
    public void performCalculation(ArrayList<Order> orders, CRMResponseListener listener) {
        try {

            double gst = 0;
            int totalNoOfSkus_ = 0;
            int totalNoOfFeeSkus_ = 0;
            double tempPrimaryUnitPrice, amountWithOutGSTScheme;
            // The totals are reset so that repeated calls do not add up.
            totalPrice = 0;
            totalOrderMrpAmount = 0;
            for (Order order : orders) {
                // A failure skips only the rest of this order; it is not added to totalPrice, but
                // fields already changed on it stay changed.
                try {
                    ProductVariantInventoryEntity productVariantInventoryEntity = order.getProductVariantInventoryEntity();
                    totalNoOfFeeSkus_ = totalNoOfFeeSkus_ + productVariantInventoryEntity.getSchemeFreeQuantity();
                    totalNoOfSkus_ = totalNoOfSkus_ + order.getQuantity();
                    gst = 0;
                    tempPrimaryUnitPrice = 0;
                    if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getGst())) {
                        String gstStr = CRMStringUtil.getValue(productVariantInventoryEntity.getGst());
                        gst = Double.parseDouble(gstStr);
                    }

                    if (dmsManualApplyGSTOnTotal != null) {
                        productVariantInventoryEntity.setGst("0");
                    } else {
                        if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getGstCalc())) {
                            if (productVariantInventoryEntity.getGstCalc().equalsIgnoreCase("Manual")) {
                                productVariantInventoryEntity.setGst("0");
                                // Restore the price saved before an earlier back-calculation, so
                                // repeated runs (for example from onResume) start from the
                                // GST-inclusive price instead of dividing it again.
                                if (order.getPrimaryUnitPriceValueBeforeManualGst() != 0) {
                                    order.getProductVariantInventoryEntity().setPrimaryUnitPrice(CRMStringUtil.getValue(order.getPrimaryUnitPriceValueBeforeManualGst()));
                                }
                            }
                        }
                    }
                    if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getPrimaryUnitPrice())) {
                        String primaryUnitPrice = CRMStringUtil.getValue(productVariantInventoryEntity.getPrimaryUnitPrice());
                        tempPrimaryUnitPrice = Double.parseDouble(primaryUnitPrice);
                    }

                    double amountWithoutGST = tempPrimaryUnitPrice * order.getQuantity();
                    if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSalePrice())) {
                        double serverMrp = Double.parseDouble(productVariantInventoryEntity.getSalePrice());
                        double mrpAmount = serverMrp * order.getQuantity();
                        totalOrderMrpAmount = totalOrderMrpAmount + mrpAmount;
                    }
                    amountWithOutGSTScheme = CRMSchemeBuildQueries.performFinalSchemeAmount(schemeCalculationInDMSandSFA != null, productVariantInventoryEntity, tempPrimaryUnitPrice, amountWithoutGST, order.getQuantity());

                    if (dmsManualApplyGSTOnTotal != null) {
                        // GST slab chosen from the per-unit amount after scheme
                        double amtPerQty = amountWithOutGSTScheme / order.getQuantity();
                        double gstPercentage;
                        // This slab is tested on the per-unit amount before GST. For example, 1200
                        // at 12% gives 144, while 800 at 5% gives 40.
                        if (amtPerQty > 1000) {
                            gstPercentage = 12;
                        } else {
                            gstPercentage = 5;
                        }
                        productVariantInventoryEntity.setGst(String.valueOf(gstPercentage));
                        order.setAmountWithOutGST(amountWithOutGSTScheme);
                        double yourAmountWithGST = (gstPercentage * amountWithOutGSTScheme) / 100;
                        order.setAmountWithGST(amountWithOutGSTScheme + yourAmountWithGST);
                        order.setGstAmount(yourAmountWithGST);
                    } else if ((CRMStringUtil.isNonEmptyStr(order.getProductVariantInventoryEntity().getGstCalc())) && order.getProductVariantInventoryEntity().getGstCalc().equalsIgnoreCase("Manual")) {
                        double amtPerQty = amountWithOutGSTScheme / order.getQuantity();
                        // The Manual slab is tested on the GST-inclusive per-unit amount. 1049.50
                        // or less gets 5%, anything above gets 12%.
                        if (amtPerQty > 1049.50) {
                            order.getProductVariantInventoryEntity().setGst("12");
                        } else {
                            order.getProductVariantInventoryEntity().setGst("5");
                        }
                        try {
                            double totalGstPercentage = 100;
                            // With an empty primary unit price the amount is not back-calculated,
                            // and GST is applied to the inclusive amount.
                            if (CRMStringUtil.isNonEmptyStr(order.getProductVariantInventoryEntity().getPrimaryUnitPrice())) {
                                double recentprimaryUnitPrice = Double.parseDouble(order.getProductVariantInventoryEntity().getPrimaryUnitPrice());
                                if (order.getPrimaryUnitPriceValueBeforeManualGst() == 0) {
                                    // set actual primary unit price
                                    order.setPrimaryUnitPriceValueBeforeManualGst(recentprimaryUnitPrice);
                                }
                                // The value is always "12" or "5" from the lines above, so
                                // Integer.parseInt succeeds.
                                double gstVal = CRMStringUtil.isNonEmptyStr(order.getProductVariantInventoryEntity().getGst()) ? Integer.parseInt(order.getProductVariantInventoryEntity().getGst()) : 0;
                                totalGstPercentage = 100 + gstVal;
                                // Manual prices include GST, so the base is taken out. For
                                // example, 1120 at 12% gives 1120 * 100 / 112 = 1000.
                                double finalPrimaryPrice = (recentprimaryUnitPrice * 100) / totalGstPercentage;
                                amountWithOutGSTScheme = (amountWithOutGSTScheme * 100) / totalGstPercentage;
                                order.getProductVariantInventoryEntity().setPrimaryUnitPrice(CRMStringUtil.getValue(finalPrimaryPrice));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // This uses the back-calculated base. For example, 1000 * 12 / 100 = 120,
                        // so the amount with GST is 1120.
                        double yourAmountWithGST = ((Double.parseDouble(CRMStringUtil.getValue(order.getProductVariantInventoryEntity().getGst()))) * amountWithOutGSTScheme) / 100;
                        // set after scheme gst
                        order.setGstAmount(yourAmountWithGST);
                        order.setAmountWithOutGST(amountWithOutGSTScheme);
                        order.setAmountWithGST(amountWithOutGSTScheme + yourAmountWithGST);
                    } else {

                        order.setAmountWithOutGST(amountWithOutGSTScheme);
                        double yourAmountWithGST = (gst * amountWithOutGSTScheme) / 100;
                        order.setAmountWithGST(amountWithOutGSTScheme + yourAmountWithGST);

                        // set after scheme gst
                        order.setGstAmount(yourAmountWithGST);

                    }
                    // after scheme app amount
                    totalPrice = totalPrice + order.getAmountWithGST();
                    if (CRMStringUtil.isNonEmptyStr(productVariantInventoryEntity.getSalePrice())) {
                        double serverMrp = Double.parseDouble(order.getProductVariantInventoryEntity().getSalePrice());
                        double mrpAmount = serverMrp * order.getQuantity();
                        // Earning is recorded only when the rounded MRP total is above the rounded
                        // amount with GST; otherwise any earlier value is kept.
                        if (Math.round(mrpAmount) > Math.round(order.getAmountWithGST())) {
                            double mrpEarning = mrpAmount - order.getAmountWithGST();
                            order.setAmountOnMrpProductEarning(mrpEarning);
                        }
                    }
                    SchemeDetails schemeDetails = generalDao.getTotalSaleAmtScheme(clientIDSource, clientTypeSource, sourceSubClientType, clientType, destinationSubClientType,
                            clientId, productVariantInventoryEntity.getVariantId(), toClientCityValue, toAdddressCategory, toClientZone, schClientCity, schClientZone, schAddressCategory,
                            schClientState, toClientStateValue, productVariantInventoryEntity.getProductCategory(), sourceContactCategory, toContactCategory, new String[]{""});
                    List<SchemeDetails> schemeDetailsList = generalDao.getTotalSaleAmtSchemeList(clientIDSource, clientTypeSource, sourceSubClientType, clientType, destinationSubClientType,
                            clientId, productVariantInventoryEntity.getVariantId(), toClientCityValue, toAdddressCategory, toClientZone, schClientCity, schClientZone, schAddressCategory,
                            schClientState, toClientStateValue, productVariantInventoryEntity.getProductCategory(), sourceContactCategory, toContactCategory, "");
                    // The single lookup only decides whether the list is used; the ids come from
                    // schemeDetailsList.
                    if (schemeDetails != null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (SchemeDetails scheme : schemeDetailsList) {
                            // Each scheme id is added once, ending with a comma. tempSchemeId is a
                            // field that is not reset in this method, so ids from earlier calls
                            // remain.
                            if (!tempSchemeId.toString().contains(scheme.getSchemeId())) {
                                tempSchemeId.append(scheme.getSchemeId()).append(",");
                            }
                            if (!stringBuilder.toString().contains(scheme.getSchemeId())) {
                                stringBuilder.append(scheme.getSchemeId());
                                stringBuilder.append(",");
                            }
                        }
                        order.setSchemeTotalSaleAmountId(stringBuilder.toString());
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            // Cleared first so that no stale result remains when the lookup below does not run.
            schemeDetails = null;
            upcomingSchemeDetails = null;
            double finalTotalAmount;
            if (adminSettingRoundOff != null) {
                // Math.round rounds half up to a whole amount. For example, 1120.5 becomes 1121.
                finalTotalAmount = (double) Math.round(totalPrice);
            } else {
                finalTotalAmount = totalPrice;
            }
            // Total-sale schemes are looked up only for these two company ids, and only when at
            // least one scheme id was collected.
            if (tempSchemeId.length() > 0 && (SessionUtil.getCompanyId(context).equalsIgnoreCase("109") || SessionUtil.getCompanyId(context).equalsIgnoreCase("314"))) {
                // trailing comma is dropped from the collected scheme ids
                schemeDetails = generalDao.getTotalSaleAmtScheme(finalTotalAmount, tempSchemeId.substring(0, tempSchemeId.length() - 1), "");
                upcomingSchemeDetails = generalDao.getTotalSaleAmtSchemeUpcomingScheme(finalTotalAmount, tempSchemeId.substring(0, tempSchemeId.length() - 1), "");
            }

            // The SKU count includes free quantities. For example, 10 ordered plus 2 free gives
            // 12.
            this.totalNoOfSkus = totalNoOfSkus_ + totalNoOfFeeSkus_;
            this.totalNoOfFeeSkus = totalNoOfFeeSkus_;


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showPlayGif(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.activity_gif);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The dialog closes after 3000 ms. The Handler posts to the looper of the thread that
        // called this method.
        new Handler().postDelayed(() -> dialog.dismiss(), 3000);
    }

    private SchemeDetails schemeDetails;
    private SchemeDetails upcomingSchemeDetails;
    private final StringBuilder tempSchemeId = new StringBuilder();


    @Override
    protected void onResume() {
        super.onResume();
        // The shared map is copied in only when both maps hold orders. It is then cleared so the
        // same orders are applied once, and the totals are recalculated.
        if (orderLinkedHashMap.size() > 0 && EltaTiaConstants.orderLinkedHashMap.size() > 0) {
            orderLinkedHashMap.clear();
            orderLinkedHashMap.putAll(EltaTiaConstants.orderLinkedHashMap);
            EltaTiaConstants.orderLinkedHashMap.clear();
            performCalculation(new ArrayList<>(orderLinkedHashMap.values()), this);
        }
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
    }

    private LinkedHashMap<Integer, String> firstValueHashMap = new LinkedHashMap<>();

    private Map<String, LinkedHashMap<Integer, String>> listOfData = new LinkedHashMap<>();
    private LinkedHashMap<Integer, ResultActivityDynamicParentEntity> depthValueResultActivityDynamic = new LinkedHashMap<>();
    private Map<String, LinkedHashMap<Integer, ResultActivityDynamicParentEntity>> depthListOfData = new LinkedHashMap<>();

    @Override
    public void categoryBrandAvailableStatus(String categoryId, CategorySelectionEntity status) {
        status.setClintId(clientId);
        if (orderCategoryLinkedHashMap.containsKey(categoryId)) {
            CategorySelectionEntity oldCategorySelectionEntity = orderCategoryLinkedHashMap.get(categoryId);
            if (oldCategorySelectionEntity != null && status != null && !oldCategorySelectionEntity.getValue().equalsIgnoreCase(status.getValue())) {
                if (depthListOfData.containsKey(categoryId)) {
                    depthListOfData.remove(categoryId);
                }
                if (listOfData.containsKey(categoryId)) {
                    listOfData.remove(categoryId);
                }
            }
        }
        orderCategoryLinkedHashMap.put(categoryId, status);
    }

    @Override
    public CategorySelectionEntity isBrandAvailable(String categoryId) {
        // Returns null when the category has no stored status.
        return (orderCategoryLinkedHashMap.size() > 0 && orderCategoryLinkedHashMap.containsKey(categoryId)) ? orderCategoryLinkedHashMap.get(categoryId) : null;
    }

    @Override
    public boolean isBrandAvailableRequire(Category category) {
        // A brand is required only when the flag is set, the focus set is non-empty and it
        // contains the category value.
        if (isCategoryBrandAvailable && focusProductCategoryArrayList.size() > 0) {
            return focusProductCategoryArrayList.contains(category.getValue());
        }
        return false;
    }

    /**
     * Removes the answers of every descendant, depth first; the entries of the given node itself
     * are kept. Null or childless nodes do nothing.
     */
    private void resetActivityForm(ActivityDynamicWorkFlow activityDynamicWorkFlowTemp) {

        if ((activityDynamicWorkFlowTemp != null) && (activityDynamicWorkFlowTemp.getChild() != null) && (activityDynamicWorkFlowTemp.getChild().size() > 0)) {
            for (ActivityDynamicWorkFlow activityDynamicWorkFlow : activityDynamicWorkFlowTemp.getChild()) {
                firstValueHashMap.remove(activityDynamicWorkFlow.getDynamicId());
                depthValueResultActivityDynamic.remove(activityDynamicWorkFlow.getDynamicId());
                resetActivityForm(activityDynamicWorkFlow);
            }
        }
    }


    /**
     * Collapses all descendants. getChild() must not be null at any level, because it is not
     * checked here.
     */
    private void resetValue(ActivityDynamicWorkFlow targetValues) {
        for (ActivityDynamicWorkFlow dynamicWorkFlow : targetValues.getChild()) {
            dynamicWorkFlow.setExpended(false);
            resetValue(dynamicWorkFlow);
        }
    }

    private ResultActivityDynamicParentEntity getResultActivityDynamicParentEntity(ActivityDynamicWorkFlow activityDynamicWorkFlow, String s1, View viewSelect, String textInputType) {
        ResultActivityDynamicParentEntity resultActivityDynamicParentEntity = new ResultActivityDynamicParentEntity();
        resultActivityDynamicParentEntity.setView(viewSelect);
        resultActivityDynamicParentEntity.setValue(s1);
        resultActivityDynamicParentEntity.setActivityDynamicWorkFlow(activityDynamicWorkFlow);
        resultActivityDynamicParentEntity.setType(textInputType);
        return resultActivityDynamicParentEntity;
    }
}
