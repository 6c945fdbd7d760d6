package com.eltatia.utils.CRMUtil;

import android.content.Context;
import android.os.Build;
import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderDetailModel;
import com.eltatia.activities.NewCartActivity;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.MyApplication;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CRMBuildQueries {

    /**
     * Returns the product variants for the order screen, picking one of four DAO queries by
     * in-stock filter and API level. The two admin settings are passed only as present or absent
     * flags. proDivision must not be null, since it is lowercased.
     */
    public static ArrayList<ProductVariantInventoryEntity> loadProductList(Context context, GeneralDao dbHelper,
                                                                           String productCategory, String clientTypeSource, String addressSourceCounter,
                                                                           String addressForCounter, String productCategoryUUID, String clientIDSourceCounter,
                                                                           int orderType, String clientIdForCounter, String clientTypeForCounter,
                                                                           Category category, String inventoryCategory, boolean applyScheme,
                                                                           String proDivision, String clientStateValue, String sourceSubClientType,
                                                                           String destinationSubClientType, String schClientCity, String schClientZone,
                                                                           String schAddressCategory, String toClientCity, String toClientZone,
                                                                           String toAddressCategory, String toClientStateValue, boolean isPurchaseTester,
                                                                           String focusType, String variantFor, String selectedCategory,
                                                                           String sourceContactCategory, String destinationContactCategory) {
        AdminSetting adminSettingMultipleScheme = dbHelper.getAdminSettingFlag("DmsMultipleSchemeApplicable");
        AdminSetting adminSettingFlag = dbHelper.getAdminSettingFlag("PaginationOnlineProducts");
        List<ProductVariantInventoryEntity> productVariantInventories = new ArrayList<>();
        boolean isTehmanaCompany;
        // && binds tighter than ||, so this is true for either of the two base-URL and company-id
        // pairs.
        if (URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168") ||
                URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245")) {
            isTehmanaCompany = true;
        } else {
            isTehmanaCompany = false;
        }
        String productDivisionValue = proDivision.toLowerCase();
        // The in-stock queries are chosen only when selectedCategory is "instock", ignoring case.
        // Null or empty falls through to the general queries.
        if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("instock")) {
            // On Android 11 (API 30) and above, the "Upgrade" DAO queries are used. Both branches
            // receive identical arguments.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                productVariantInventories.addAll(dbHelper.getAuditProductVariantDataCategoryWiseUpgradeInStock(productCategory, productCategoryUUID, clientIDSourceCounter, inventoryCategory, focusType, clientTypeSource, clientStateValue,
                        applyScheme, clientIdForCounter, sourceSubClientType, clientTypeForCounter, destinationSubClientType, toClientCity, toClientZone, toAddressCategory, schClientCity,
                        schClientZone, schAddressCategory, toClientStateValue, productDivisionValue, variantFor,
                        adminSettingMultipleScheme != null, sourceContactCategory, destinationContactCategory, isTehmanaCompany, adminSettingFlag != null));
            } else {
                productVariantInventories.addAll(dbHelper.getAuditProductVariantDataCategoryWiseInStock(productCategory, productCategoryUUID, clientIDSourceCounter, inventoryCategory, focusType, clientTypeSource, clientStateValue,
                        applyScheme, clientIdForCounter, sourceSubClientType, clientTypeForCounter, destinationSubClientType, toClientCity, toClientZone, toAddressCategory, schClientCity,
                        schClientZone, schAddressCategory, toClientStateValue, productDivisionValue, variantFor,
                        adminSettingMultipleScheme != null, sourceContactCategory, destinationContactCategory, isTehmanaCompany, adminSettingFlag != null));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                productVariantInventories.addAll(dbHelper.getAuditProductVariantDataCategoryWiseUpgrade(productCategory, productCategoryUUID, clientIDSourceCounter, inventoryCategory, focusType, clientTypeSource, clientStateValue,
                        applyScheme, clientIdForCounter, sourceSubClientType, clientTypeForCounter, destinationSubClientType, toClientCity, toClientZone, toAddressCategory, schClientCity,
                        schClientZone, schAddressCategory, toClientStateValue, productDivisionValue, variantFor,
                        adminSettingMultipleScheme != null, sourceContactCategory, destinationContactCategory, isTehmanaCompany, adminSettingFlag != null));
            } else {
                productVariantInventories.addAll(dbHelper.getAuditProductVariantDataCategoryWise(productCategory, productCategoryUUID, clientIDSourceCounter, inventoryCategory, focusType, clientTypeSource, clientStateValue,
                        applyScheme, clientIdForCounter, sourceSubClientType, clientTypeForCounter, destinationSubClientType, toClientCity, toClientZone, toAddressCategory, schClientCity,
                        schClientZone, schAddressCategory, toClientStateValue, productDivisionValue, variantFor,
                        adminSettingMultipleScheme != null, sourceContactCategory, destinationContactCategory, isTehmanaCompany, adminSettingFlag != null));
            }
        }
        // The result is a new ArrayList detached from the list filled above.
        return new ArrayList<ProductVariantInventoryEntity>(productVariantInventories);
    }

    /**
     * Reports whether at least one product matches the category, source client and derived sale or
     * purchase values. proDivision must not be null.
     */
    public static boolean loadProductListFocusCategory(Context context, GeneralDao dbHelper,
                                                       String productCategory, String clientTypeSource, String addressSourceCounter,
                                                       String addressForCounter, String productCategoryUUID, String clientIDSourceCounter,
                                                       int orderType, String clientIdForCounter, String clientTypeForCounter,
                                                       Category category, String inventoryCategory, boolean applyScheme,
                                                       String proDivision, String clientStateValue,
                                                       String sourceSubClientType, String destinationSubClientType, String schClientCity,
                                                       String schClientZone, String schAddressCategory, String toClientCity, String toClientZone,
                                                       String toAddressCategory, String toClientStateValue, boolean isPurchaseTester,
                                                       String clientDivision) {
        dbHelper.getAdminSettingFlag("DmsMultipleSchemeApplicable");

        boolean isProductExist = false;
        String productCategoryValue;
        // Sale, invoice return and sale-makeup-artist orders use the "sale" category. Every other
        // order type uses "purchase".
        if (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) {
            productCategoryValue = "sale";
        } else {
            productCategoryValue = "purchase";
        }

        String productPrimaryValue;
        // The same three order types use "sale" as the primary value. All others use "order"
        // unless the tester override below applies.
        if (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) {
            productPrimaryValue = "sale";
        } else {
            productPrimaryValue = "order";
        }

        if (isPurchaseTester) {
            AdminSetting adminSettingReports = dbHelper.getAdminSettingFlag("PurchaseReport_TesterOrder");
            // The tester override applies only when the setting's DisplayOrder is "1". The
            // NavigateURL then replaces the primary value, or an empty string if it has none.
            if (adminSettingReports != null && CRMStringUtil.isNonEmptyStr(adminSettingReports.getDisplayOrder()) && adminSettingReports.getDisplayOrder().equalsIgnoreCase("1")) {
                productPrimaryValue = CRMStringUtil.isNonEmptyStr(adminSettingReports.getNavigateURL()) ? adminSettingReports.getNavigateURL() : "";
            }
        }
        int count = dbHelper.getAuditProductVariantDataCategoryFocusCountWise(productCategory, productCategoryUUID,
                clientIDSourceCounter, clientTypeSource, productCategoryValue, proDivision.toLowerCase(), productPrimaryValue, clientDivision);
        // Any matching focus-category product makes the result true. A count of zero or less
        // returns false.
        if (count > 0) {
            isProductExist = true;
        }
        return isProductExist;
    }

    public static List<ClientEntity> loadClientListData(Context context, GeneralDao dbHelper, String clientId,
                                                        int orderType, String primaryClientId, String... contactTypeSelected) {
        List<ClientEntity> mClientEntityArrayList = new ArrayList<ClientEntity>();
        try {
            // All client lookups except the fixed-id ones are filtered by the partner id stored
            // under "selected_client_id".
            String MappingPartnerType = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
            // With no clientId, every mapped client is listed, optionally filtered by the
            // lowercased contact types.
            if (CRMStringUtil.isEmptyStr(clientId)) {
                if (contactTypeSelected != null && contactTypeSelected.length > 0) {
                    String[] clientTypeList = new String[contactTypeSelected.length];
                    for (int i = 0; i < contactTypeSelected.length; i++) {
                        clientTypeList[i] = contactTypeSelected[i].toLowerCase();
                    }
                    // Order type 8022 uses the "WithClient" variants of the listing queries.
                    if (orderType == 8022) {
                        mClientEntityArrayList = dbHelper.getClientDataWithASCWithClient(MappingPartnerType, clientTypeList);
                    } else {
                        mClientEntityArrayList = dbHelper.getClientDataWithASC(MappingPartnerType, clientTypeList);
                    }
                } else {
                    if (orderType == 8022) {
                        mClientEntityArrayList = dbHelper.getClientDataWithASCWithClient(MappingPartnerType);
                    } else {
                        mClientEntityArrayList = dbHelper.getClientDataWithASC(MappingPartnerType);
                    }
                }
            } else {
                if (contactTypeSelected != null && contactTypeSelected.length > 0) {
                    String[] clientTypeList = new String[contactTypeSelected.length];
                    for (int i = 0; i < contactTypeSelected.length; i++) {
                        clientTypeList[i] = contactTypeSelected[i].toLowerCase();
                    }
                    // Order types 2014 and 2103 ignore the contact-type filter and load the single
                    // client by id.
                    if (orderType == 2014
                            || orderType == 2103) {
                        mClientEntityArrayList = dbHelper.getClientData(clientId);
                    } else {
                        // The primary-client lookup applies only outside NewCartActivity, for
                        // order type 2007 when "company" is among the selected types. It also
                        // requires the same base-URL and company-id pair check as in
                        // loadProductList.
                        if (CRMStringUtil.isNonEmptyStr(clientId) && !(context instanceof NewCartActivity) && Arrays.asList(clientTypeList).contains("company") && orderType == 2007) {
                            if (URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168")
                                    || URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245")) {
                                MyDataBean myDataBean = dbHelper.getMyDataBeanByClient(clientId, clientId);
                                // Info1 holds a comma-separated list, lowercased before splitting.
                                // Without it, the normal type-filtered lookup is used.
                                if (myDataBean != null && CRMStringUtil.isNonEmptyStr(myDataBean.getInfo1()))
                                    mClientEntityArrayList = dbHelper.getPrimaryClient(clientId, myDataBean.getInfo1().toLowerCase().split(","));
                                else
                                    mClientEntityArrayList = dbHelper.getClientData(clientId, MappingPartnerType, clientTypeList);
                            } else
                                mClientEntityArrayList = dbHelper.getClientData(clientId, MappingPartnerType, clientTypeList);
                        } else
                            mClientEntityArrayList = dbHelper.getClientData(clientId, MappingPartnerType, clientTypeList);
                    }
                } else {
                    if (orderType == 2008
                            || orderType == 2014) {
                        if (CRMStringUtil.isNonEmptyStr(clientId) && !(context instanceof NewCartActivity) && orderType == 2014) {
                            MyDataBean myDataBean;
                            if (URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168")
                                    || URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245")) {
                                // A non-empty primaryClientId takes precedence over clientId when
                                // reading the data bean. The client list itself is still keyed by
                                // clientId.
                                if (CRMStringUtil.isNonEmptyStr(primaryClientId))
                                    myDataBean = dbHelper.getMyDataBeanByClient(primaryClientId, primaryClientId);
                                else
                                    myDataBean = dbHelper.getMyDataBeanByClient(clientId, clientId);

                                if (myDataBean != null && CRMStringUtil.isNonEmptyStr(myDataBean.getInfo1()))
                                    mClientEntityArrayList = dbHelper.getPrimaryClient(clientId, myDataBean.getInfo1().toLowerCase().split(","));
                                else
                                    mClientEntityArrayList = dbHelper.getClientData(clientId);
                            } else
                                mClientEntityArrayList = dbHelper.getClientData(clientId);
                        } else {
                            mClientEntityArrayList = dbHelper.getClientData(clientId);
                        }
                    } else {
                        // Any other order type with no contact types uses the "WithNOT" query for
                        // this client and partner.
                        mClientEntityArrayList = dbHelper.getClientDataWithNOT(clientId, MappingPartnerType);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return mClientEntityArrayList;
    }

    /**
     * Replaces the stored product rows of one order and returns 1 when the insert returns
     * non-null, otherwise 0.
     */
    public static long updateProductOrderDetails(Context context, GeneralDao dbHelper, OrderDetailsEntity orderDetailsEntity,
                                            ArrayList<Order> mOrders, OrderDetailModel orderDetailModel,
                                            String sourceClientGST, String destinationClientGST, String orderType,
                                            String clientId, String orderFromAction, String orderForAction,
                                            String clientIdSource, boolean isEditOrder, DynamicFormContent dynamicFormContent) {
        long status = 0;
        // Existing product rows for this order are deleted before the new rows are built and
        // inserted. If the insert then returns null, the old rows are already gone and the method
        // returns 0.
        dbHelper.deleteProductOrderDetailsData(orderDetailsEntity.getOrder_Id());
        ArrayList<OrderProductEntity> orderProductEntityArrayListLocal = getProductOrderDetailsData(context, orderDetailsEntity, mOrders,
                orderDetailModel, sourceClientGST, destinationClientGST, dbHelper, orderType,
                clientId, orderFromAction, orderForAction, clientIdSource, isEditOrder, dynamicFormContent);
        if (dbHelper.insertOrderProductData(orderProductEntityArrayListLocal) != null) {
            status = 1;
        }

        return status;
    }

    /**
     * Builds product rows for every order line, expanding combos into child rows. For new orders
     * it also updates inventory through addUpdateInventory.
     */
    public static ArrayList<OrderProductEntity> getProductOrderDetailsData(Context context, OrderDetailsEntity orderDetailsEntity,
                                                                           ArrayList<Order> mOrders,
                                                                           OrderDetailModel orderDetailModel, String sourceClientGST, String destinationClientGST,
                                                                           GeneralDao dbHelper, String orderType, String clientId,
                                                                           String orderFromAction, String orderForAction, String clientIdSource,
                                                                           boolean isEditOrder, DynamicFormContent dynamicFormContent) {
        ArrayList<OrderProductEntity> orderProductEntries = new ArrayList<>();
        AdminSetting adminSettingReturn = dbHelper.getAdminSettingFlag("saleorderapproved");
        AdminSetting AdminSettingProductInventory = dbHelper.getAdminSettingFlag("GodownPurchaseBySalable");
        boolean returnToOrigin = false;
        // Return routing is computed only when the "saleorderapproved" setting exists, orderType
        // is "return" and the client is found locally. Otherwise returnToOrigin stays false.
        if (adminSettingReturn != null) {
            if (CRMStringUtil.isNonEmptyStr(orderType) && orderType.equalsIgnoreCase("return")) {
                ClientEntity clientEntity = dbHelper.getClientEntity(clientId);
                if (clientEntity != null) {
                    String clientOrPartnerID = adminSettingReturn.getNavigateURL();
                    String contactType = adminSettingReturn.getClient_Type();
                    String subGroup = adminSettingReturn.getSubGroup();
                    // returnToOrigin is decided in three steps. First, clientId is matched exactly
                    // (case-sensitive) against the comma list in NavigateURL, so "a,b" matches "b"
                    // but not "B". Next comes client type, then contact type against SubGroup,
                    // both compared in lower case. Each later step runs only if no earlier one
                    // matched.
                    if (CRMStringUtil.isNonEmptyStr(clientOrPartnerID) &&
                            Arrays.asList(clientOrPartnerID.split(",")).contains(clientId)) {
                        returnToOrigin = true;
                    }
                    if (CRMStringUtil.isNonEmptyStr(contactType) && returnToOrigin != true) {
                        returnToOrigin = Arrays.asList(contactType.toLowerCase().split(",")).contains(clientEntity.getClientType().toLowerCase());
                    }
                    if (CRMStringUtil.isNonEmptyStr(subGroup) && returnToOrigin != true) {
                        returnToOrigin = Arrays.asList(subGroup.toLowerCase().split(",")).contains(clientEntity.getContactType().toLowerCase());
                    }
                }
            }
        }
        DynamicFormContent dynamicFormContentDefault = dbHelper.getDynamicFormContentInventoryDefault("PRODUCTLISTING");
        DynamicFormContent dynamicFormContentTesterInventory = null;
        if (orderDetailModel.isTesterOrder()) {
            dynamicFormContentTesterInventory = dbHelper.getDynamicFormContentInventoryTester("PRODUCTLISTING");
            // For tester orders without the "GodownPurchaseBySalable" setting, the default
            // inventory form is also replaced by the tester form. Both inventory arguments then
            // come from the same lookup.
            if(AdminSettingProductInventory == null){
                dynamicFormContentDefault = dbHelper.getDynamicFormContentInventoryTester("PRODUCTLISTING");
            }
        }
        AdminSetting mobileUnloadRequestApproved = dbHelper.getAdminSettingFlag("MobileUnloadRequestApproval");
        for (Order order : mOrders) {
            ProductVariantInventoryEntity productVariantInventory = order.getProductVariantInventoryEntity();
            if (CRMStringUtil.isNonEmptyStr(productVariantInventory.getProductType()) &&
                    productVariantInventory.getProductType().equalsIgnoreCase("combo")) {
                List<ProductVariantInventoryEntity> productVariantInventoryEntityList = productVariantInventory.getChildArrayList();
                for (ProductVariantInventoryEntity productVariantInventoryChild : productVariantInventoryEntityList) {
                    Order orderTmp1 = new Order();
                    // A combo is expanded into one row per child. The child quantity is the
                    // child's editable quantity times the combo row quantity, so 2 per combo × 3
                    // combos gives 6.
                    orderTmp1.setQuantity(productVariantInventoryChild.getEditableQuantity() * order.getQuantity());
                    orderTmp1.setProductCategory(order.getProductCategory());
                    orderTmp1.setProductVariantInventoryEntity(productVariantInventoryChild);
                    // Stock is adjusted only for new orders. When isEditOrder is true, the rows
                    // are rebuilt but addUpdateInventory is not called.
                    if (!isEditOrder) {
                        CRMOfflineDataUtil.addUpdateInventory(context, dbHelper, orderTmp1, order.getProductCategory(),
                                dynamicFormContentDefault, orderType, orderFromAction,
                                clientIdSource, clientId, orderDetailsEntity,
                                orderForAction, adminSettingReturn, returnToOrigin,
                                mobileUnloadRequestApproved, dynamicFormContentTesterInventory);
                    }

                    OrderProductEntity orderProductEntity = getProductOrderDetailsData(context, orderTmp1, orderDetailsEntity,
                            sourceClientGST, destinationClientGST);
                    // Combo rows carry the parent combo's id, variant, MRP, price, quantity and
                    // name. Integer.parseInt throws NumberFormatException if the parent product id
                    // is not numeric.
                    orderProductEntity.setComboId(Integer.parseInt(productVariantInventory.getProductId()));
                    orderProductEntity.setComboVariantId(String.valueOf(productVariantInventory.getVariantId()));
                    orderProductEntity.setComboMRP(CRMStringUtil.getValue(productVariantInventory.getPrimaryMrpValue()));
                    orderProductEntity.setComboUnitPrice(String.valueOf(productVariantInventory.getPrimaryUnitPrice()));
                    orderProductEntity.setComboQty(order.getQuantity());// Get combo row qty
                    orderProductEntity.setComboName(String.valueOf(productVariantInventory.getProductName()));
                    orderProductEntity.setUnit_Price(productVariantInventoryChild.getPrice());
                    orderProductEntity.setGST(productVariantInventoryChild.getGst());
                    // For combo children only, a "qpsfreeqty" marker is moved from Return_Desc to
                    // Review_Remarks. Non-combo rows keep it in Return_Desc.
                    if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getReturn_Desc()) && orderProductEntity.getReturn_Desc().equalsIgnoreCase("qpsfreeqty")) {
                        orderProductEntity.setReturn_Desc("");
                        orderProductEntity.setReview_Remarks("qpsfreeqty");
                    }
                    orderProductEntries.add(orderProductEntity);
                }
            } else {
                Order orderTmp1 = new Order();
                orderTmp1.setQuantity(order.getQuantity());
                orderTmp1.setProductCategory(order.getProductCategory());
                orderTmp1.setProductVariantInventoryEntity(productVariantInventory);
                if (!isEditOrder) {
                    CRMOfflineDataUtil.addUpdateInventory(context, dbHelper, orderTmp1, order.getProductCategory(), dynamicFormContentDefault,
                            orderType, orderFromAction, clientIdSource, clientId, orderDetailsEntity, orderForAction,
                            adminSettingReturn, returnToOrigin, mobileUnloadRequestApproved, dynamicFormContentTesterInventory);
                }
                // Non-combo rows are built from the original order, not orderTmp1. Both carry the
                // same quantity, category and inventory entity.
                orderProductEntries.add(getProductOrderDetailsData(context, order, orderDetailsEntity, sourceClientGST, destinationClientGST));
            }
        }
        // The built rows are stored back on the model, so callers reading the model see the same
        // list this method returns.
        if (orderDetailModel != null) {
            orderDetailModel.setValueOrderProductEntityArrayList(orderProductEntries);
        }
        return orderProductEntries;
    }

    /**
     * This overload builds one row per order line with no combo expansion and no inventory update.
     */
    public static ArrayList<OrderProductEntity> getProductOrderDetailsData(Context context, OrderDetailsEntity orderDetailsEntity,
                                                                           ArrayList<Order> orderProductEntityArrayList,
                                                                           OrderDetailModel orderDetailModel, String clientGstNo, String stateTypeGst) {
        ArrayList<OrderProductEntity> orderProductEntries = new ArrayList<>();
        for (Order order : orderProductEntityArrayList) {
            orderProductEntries.add(getProductOrderDetailsData(context, order, orderDetailsEntity,
                    clientGstNo, stateTypeGst));
        }
        if (orderDetailModel != null) {
            orderDetailModel.setValueOrderProductEntityArrayList(orderProductEntries);
        }
        return orderProductEntries;
    }

}
