package com.eltatia.utils.CRMUtil;

import android.content.Context;
import android.util.Log;
import com.eltatia.Model.Category;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.AuditInventory;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;

public class CRMBuildQueries {

    /**
     * Builds a root Category whose children are the loaded categories and whose product list holds
     * every product found. Before that, it resolves the source and destination client details and
     * may rebuild the scheme, custom-price and temporary audit inventory tables.
     */
    public static Category loadGeneralData(Context context, GeneralDao generalDao, String groupName, String sourceClientType, String addressSourceCounter, String addressForCounter, String clientIDSourceCounter, int orderType, String clientIdForCounter, String destinationClientType, String inventoryCategory, boolean applyScheme, String proDivision, AdminSetting paginationAdminSetting, boolean isPurchaseTester) {
        String category = "";
        GeneralDao effectiveGeneralDao = generalDao;
        AdminSetting categoryBrandAvailableflag = generalDao.getAdminSettingFlag("categoryBrandAvailable");
        // Without pagination for this client type, the caller's dao is kept and inventoryCategory
        // becomes the category filter. Otherwise the child dao is used and category stays empty,
        // which changes every later lookup and filter.
        if (paginationAdminSetting == null || !CRMAppUtil.isFlagAllow(paginationAdminSetting, sourceClientType)) {
            effectiveGeneralDao = generalDao;
            category = inventoryCategory;
        } else {
            effectiveGeneralDao = CRMGoogleRoomDatabase.getInstance(context).childGeneralDao();
        }
        // The division is lowercased, and "All" in any case becomes an empty string before it is
        // passed on.
        String selectedPowerGroup = proDivision;
        if (CRMStringUtil.isNonEmptyStr(selectedPowerGroup)) {
            selectedPowerGroup = selectedPowerGroup.toLowerCase();
            if (selectedPowerGroup.equalsIgnoreCase("All")) {
                selectedPowerGroup = "";
            }
        }
        String contactType = "";
        String contactCategory = "";
        String locState = "";
        String locZone = "";
        String locCity = "";
        String locCategory = "";

        // A missing source client leaves every source location, contact and division value as an
        // empty string.
        ClientEntity sourceEntity = effectiveGeneralDao.getClientEntity(clientIDSourceCounter);
        String sourceClientDivision = "";
        if (sourceEntity != null) {
            contactType = CRMStringUtil.isNonEmptyStr(sourceEntity.getContactType()) ? sourceEntity.getContactType() : "";
            if (CRMStringUtil.isEmptyStr(contactType)) {
                contactType = getMyContactType(effectiveGeneralDao, clientIDSourceCounter);
            }
            if (CRMStringUtil.isNonEmptyStr(contactType)) {
                contactType = contactType.toLowerCase();
            }
            sourceClientDivision = CRMStringUtil.isNonEmptyStr(sourceEntity.getClientDivision()) ? sourceEntity.getClientDivision() : "";

            // When the state field is set directly, city, zone and category are not read from any
            // address, so they stay empty unless the marital-status rule below fills the category.
            if (CRMStringUtil.isNonEmptyStr(sourceEntity.getState())) {
                // Priority 1: Use state field directly
                locState = sourceEntity.getState();
            } else {
                // Priority 2: Try to get addressId, then join with addressBean
                if (CRMStringUtil.isNonEmptyStr(sourceEntity.getAddressId())) {
                    AddressBean sourceAddress = effectiveGeneralDao.getAddressBeanByAddress(sourceEntity.getAddressId());
                    if (sourceAddress != null) {
                        locState = sourceAddress.getState();
                        locCity = sourceAddress.getCity();
                        locZone = sourceAddress.getZone();
                        locCategory = sourceAddress.getCategory();
                    }
                } else {
                    // Priority 3: Try to get addressBean by the source client id
                    AddressBean sourceAddress = effectiveGeneralDao.getAddressBean(clientIDSourceCounter, clientIDSourceCounter);
                    if (sourceAddress != null) {
                        locState = sourceAddress.getState();
                        locCity = sourceAddress.getCity();
                        locZone = sourceAddress.getZone();
                        locCategory = sourceAddress.getCategory();
                    }
                }
            }
            //populate marital status
            MyDataBean myDataBeanSelected = effectiveGeneralDao.getMyDataBeanByClient(clientIDSourceCounter, clientIDSourceCounter);
            if (myDataBeanSelected != null) {
                //populate marital status from mydataBean of selected client id
                if ((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168")) || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"))) {
                    if (CRMStringUtil.isNonEmptyStr(myDataBeanSelected.getMaritalStatus())) {
                        locCategory = myDataBeanSelected.getMaritalStatus();
                    }
                }
                if (CRMStringUtil.isNonEmptyStr(myDataBeanSelected.getContactCategory())) {
                    contactCategory = myDataBeanSelected.getContactCategory();
                }
            } else {
                //populate marital status from sourceEntity
                if ((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168")) || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"))) {
                    if (CRMStringUtil.isNonEmptyStr(sourceEntity.getMaritalStatus())) {
                        locCategory = sourceEntity.getMaritalStatus();
                    }
                }
                if (CRMStringUtil.isNonEmptyStr(sourceEntity.getContactCategory())) {
                    contactCategory = sourceEntity.getContactCategory();
                }
            }
        }

        String destContactType = "";
        String destContactCategory = "";
        String destState = "";
        String destZone = "";
        String destCity = "";
        String destCategory = "";

        ClientEntity destEntity = effectiveGeneralDao.getClientEntity(clientIdForCounter);
        if (destEntity != null) {
            destContactType = CRMStringUtil.isNonEmptyStr(destEntity.getContactType()) ? destEntity.getContactType() : "";
            if (CRMStringUtil.isEmptyStr(destContactType)) {
                destContactType = getMyContactType(effectiveGeneralDao, clientIdForCounter);
            }
            if (CRMStringUtil.isNonEmptyStr(destContactType)) {
                destContactType = destContactType.toLowerCase();
            }

            // The destination has no direct state field step. Its state, city, zone and category
            // come only from an address lookup.
            if (CRMStringUtil.isNonEmptyStr(destEntity.getAddressId())) {
                // Priority 1: Try to get addressId, then join with addressBean
                AddressBean destAddress = effectiveGeneralDao.getAddressBeanByAddress(destEntity.getAddressId());
                if (destAddress != null) {
                    destState = destAddress.getState();
                    destCity = destAddress.getCity();
                    destZone = destAddress.getZone();
                    destCategory = destAddress.getCategory();
                }
            } else {
                // Priority 2: Try to get addressBean by the destination client id
                AddressBean destAddress = effectiveGeneralDao.getAddressBean(clientIdForCounter, clientIdForCounter);
                if (destAddress != null) {
                    destState = destAddress.getState();
                    destCity = destAddress.getCity();
                    destZone = destAddress.getZone();
                    destCategory = destAddress.getCategory();
                }
            }
            //populate marital status
            MyDataBean myDataBeanSelected = effectiveGeneralDao.getMyDataBeanByClient(clientIdForCounter, clientIdForCounter);
            // Unlike the source, the destination has no fallback to the entity when no MyDataBean
            // row exists, so its category and contact category may stay empty.
            if (myDataBeanSelected != null) {
                //populate marital status from mydataBean of selected client id
                if ((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168")) || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"))) {
                    if (CRMStringUtil.isNonEmptyStr(myDataBeanSelected.getMaritalStatus())) {
                        destCategory = myDataBeanSelected.getMaritalStatus();
                    }
                }
                if (CRMStringUtil.isNonEmptyStr(myDataBeanSelected.getContactCategory())) {
                    destContactCategory = myDataBeanSelected.getContactCategory();
                }
            }
        }
        String sourceState = locState;
        String sourceContactCategory = contactCategory;
        String sourceContactType = contactType;
        String sourceClientCategory = locCategory;
        String sourceCity = locCity;
        String sourceZone = locZone;
        String destinationContactType = destContactType;
        String destinationState = destState;
        String destinationCity = destCity;
        String destinationZone = destZone;
        String destClientCategory = destCategory;
        String destinationContactCategory = destContactCategory;
        Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
        // The scheme and custom-price tables are rebuilt only while the "schemeCustomPrice"
        // preference is false, and never when orderType is -1. The preference is set to true at
        // the end of this block, so later calls reuse the tables until something clears it.
        if (!SharedPrefManager.getPreferencesBool(context, "schemeCustomPrice") && orderType != -1) {
            effectiveGeneralDao.deleteScheme();
            effectiveGeneralDao.deleteCustomPriceData();
            Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            // The temporary audit inventory is rebuilt only when no pagination setting exists, or
            // when the flag is not allowed for this client type and its display order is empty.
            if ((paginationAdminSetting == null) || (!CRMAppUtil.isFlagAllow(paginationAdminSetting, sourceClientType) && CRMStringUtil.isEmptyStr(paginationAdminSetting.getDisplayOrder()))) {
                effectiveGeneralDao.deleteAuditInventoryTemp();
                effectiveGeneralDao.insertAuditInventoryTempList(effectiveGeneralDao.getAuditInventoryTemp(clientIDSourceCounter, clientIdForCounter, CRMStringUtil.isNonEmptyStr(category) ? category.toLowerCase() : ""));
                Log.d("TAG3TAG", "loadGeneralData: InSide : " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            }
            Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            // RETURN and VAN_UNLOAD still clear the scheme and custom-price tables and set the
            // preference, but nothing is re-inserted, so those tables stay empty for them.
            if (orderType != OrderTypeEnum.RETURN.ordinal() && orderType != OrderTypeEnum.VAN_UNLOAD.ordinal()) {
                effectiveGeneralDao.insertScheme(effectiveGeneralDao.getTempScheme(clientIDSourceCounter, sourceClientType, applyScheme, sourceState, clientIdForCounter, sourceContactType, destinationClientType, destinationContactType, destinationCity, destinationZone, destClientCategory, sourceCity, sourceZone, sourceClientCategory, destinationState, sourceContactCategory, destinationContactCategory));
                effectiveGeneralDao.insertCustomPriceData(effectiveGeneralDao.getTempCustomPrice(clientIDSourceCounter, sourceClientType, sourceState, clientIdForCounter, sourceContactType, destinationClientType, destinationContactType, destinationState));
            }
            SharedPrefManager.SetPreferences(context, "schemeCustomPrice", true);
        }
        Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
        ArrayList<ProductVariantInventoryEntity> productList = new ArrayList<>();
        Category parent = new Category("");
        ArrayList<Category> mainlist = loadProductCategoryList(effectiveGeneralDao);
        // Only sale, invoice-return and makeup-artist sales count as sale screens. Every other
        // order type reads "purchase" stock and the "order" order type.
        boolean isSaleScr = orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal();
        String strStrockTypeScr = isSaleScr ? "sale" : "purchase";
        String strOrderType = isSaleScr ? "sale" : "order";
        // For purchase testers, a PurchaseReport_TesterOrder flag with display order "1" overrides
        // strOrderType with its navigate URL, or with an empty string when no URL is set.
        if (isPurchaseTester) {
            AdminSetting purchaseReportTesterOrderFlag = effectiveGeneralDao.getAdminSettingFlag("PurchaseReport_TesterOrder");
            if (purchaseReportTesterOrderFlag != null && CRMStringUtil.isNonEmptyStr(purchaseReportTesterOrderFlag.getDisplayOrder()) && purchaseReportTesterOrderFlag.getDisplayOrder().equalsIgnoreCase("1")) {
                if (CRMStringUtil.isNonEmptyStr(purchaseReportTesterOrderFlag.getNavigateURL())) {
                    strOrderType = purchaseReportTesterOrderFlag.getNavigateURL();
                } else {
                    strOrderType = "";
                }
            }
        }
        // The returned list is the parent's child list. Every category from mainlist is appended
        // to it in the loop below.
        ArrayList<Category> mainCategoryList = loadCategoryData(context, effectiveGeneralDao, groupName, "", sourceClientType, addressSourceCounter, addressForCounter, productList, mainlist, clientIDSourceCounter, orderType, clientIdForCounter, destinationClientType, parent, category, applyScheme, selectedPowerGroup, paginationAdminSetting, sourceState, sourceContactType, destinationContactType, sourceCity, sourceZone, sourceClientCategory, destinationCity, destinationZone, destClientCategory, destinationState, isPurchaseTester, categoryBrandAvailableflag, strStrockTypeScr, strOrderType, "", sourceContactCategory, destinationContactCategory);
        for (Category mcategory : mainlist) {
            // With orderType -1, products and counts are not loaded, so each category keeps its
            // existing product list and counts.
            if (orderType != -1)//in case when we need to load product list in case of different order type cases like purchase /order
            {
                try {
                    ArrayList<ProductVariantInventoryEntity> categoryProducts = loadProductList(context, effectiveGeneralDao, "" + mcategory.toString(), sourceClientType, addressSourceCounter, addressForCounter, "", clientIDSourceCounter, orderType, clientIdForCounter, destinationClientType, mcategory, category, applyScheme, selectedPowerGroup, sourceState, sourceContactType, destinationContactType, sourceCity, sourceZone, sourceClientCategory, destinationCity, destinationZone, destClientCategory, destinationState, isPurchaseTester, strOrderType, strStrockTypeScr, "", sourceContactCategory, destinationContactCategory);
                    // productList is shared with the parent, so it collects the products of all
                    // categories in mainlist order.
                    productList.addAll(categoryProducts);
                    // Products and the product count are set before the inventory counts are read,
                    // so a failed count parse still leaves the products in place.
                    mcategory.setProductList(categoryProducts);
                    mcategory.setCategoryProductCount(categoryProducts.size());

                    if (paginationAdminSetting == null || !CRMAppUtil.isFlagAllow(paginationAdminSetting, sourceClientType)) {
                        AuditInventory categoryCountInventory = effectiveGeneralDao.getProductCategoryCount(clientIDSourceCounter, "", selectedPowerGroup);
                        if (categoryCountInventory != null) {
                            // Integer.parseInt throws on a null or non-numeric count. The catch
                            // below then leaves the remaining counts and the in-hand total unset
                            // for this category.
                            mcategory.setCategoryInventoryCountC1(Integer.parseInt(categoryCountInventory.getC1()));
                            mcategory.setCategoryInventoryCountC2(Integer.parseInt(categoryCountInventory.getC2()));
                            mcategory.setCategoryInventoryCountC3(Integer.parseInt(categoryCountInventory.getC3()));
                            mcategory.setCategoryInventoryCountC4(Integer.parseInt(categoryCountInventory.getC4()));
                            mcategory.setCategoryInventoryCountC5(Integer.parseInt(categoryCountInventory.getC5()));
                            // The in-hand count is the sum of C1 to C5. For example, 2, 0, 3, 1
                            // and 4 give 10.
                            mcategory.setCategoryInventoryCountInHand(mcategory.getCategoryInventoryCountC1() + mcategory.getCategoryInventoryCountC2() + mcategory.getCategoryInventoryCountC3() + mcategory.getCategoryInventoryCountC4() + mcategory.getCategoryInventoryCountC5());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Focus-category data is loaded only when the categoryBrandAvailable setting exists,
            // and it does not depend on orderType.
            if (categoryBrandAvailableflag != null) {
                mcategory.setFocusCategory(loadProductListFocusCategory(context, effectiveGeneralDao, "" + mcategory.toString(), sourceClientType, addressSourceCounter, addressForCounter, "", clientIDSourceCounter, orderType, clientIdForCounter, destinationClientType, mcategory, category, applyScheme, selectedPowerGroup, sourceState, sourceContactType, destinationContactType, sourceCity, sourceZone, sourceClientCategory, destinationCity, destinationZone, destClientCategory, destinationState, isPurchaseTester, sourceClientDivision));
            }
            mainCategoryList.add(mcategory);
        }
        Log.d("TAG3TAG", "loadGeneralData: Done " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
        parent.setProductList(productList);
        parent.setChild(mainCategoryList);
        return parent;
    }

}
