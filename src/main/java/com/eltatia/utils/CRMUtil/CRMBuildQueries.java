/*
 * Static helpers over the local Room database that build product category trees and filtered
 * product lists for the ordering screens, turn cart orders into stored order and order-product
 * rows, and pack unsynced rows into JSON payloads for the server. The category and product loaders
 * first work out source and destination client attributes (contact type, state, city, zone,
 * address category, contact category) from ClientEntity, AddressBean and MyDataBean rows. They
 * then rebuild the scheme, custom price and temporary audit inventory tables, but only while the
 * "schemeCustomPrice" preference is false, and then query products with those attributes. When the
 * "PaginationOnlineProducts" admin setting allows the source client type, they read through the
 * child DAO instead of the main one. Other helpers queue outgoing requests as DataStorageEntity
 * rows through CRMOfflineDataUtil, write received and returned stock as AuditInventory rows, and
 * store login and attendance data in shared preferences.
 */
package com.eltatia.utils.CRMUtil;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.os.Build;
import android.text.TextUtils;
import com.eltatia.Model.Category;
import com.eltatia.Model.Order;
import com.eltatia.Model.OrderDetailModel;
import com.eltatia.Model.OrderEditModel;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.ClientFilter;
import com.eltatia.bean.TagsBean;
import com.eltatia.bean.PreviousNewOrderBean;
import com.eltatia.bean.ClientFormLastNodeSubmittedEntity;
import com.eltatia.bean.ResultActivityDynamicParentEntity;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.bean.InventoryProductVariantBean;
import com.eltatia.bean.AttendanceVarificationData;
import com.eltatia.common.URLConstants;
import com.eltatia.common.MyApplication;
import com.eltatia.common.EltaTiaConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.dao.ChildGeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.AuditInventory;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.Scheme;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralCollectEntity;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.dbGoogleRoom.entities.OrderTrackEntity;
import com.eltatia.dbGoogleRoom.entities.PaymentDetails;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.ClientLastActivityEntity;
import com.eltatia.dbGoogleRoom.entities.EmployeePreferenceEntity;
import com.eltatia.dbGoogleRoom.entities.SyncDataEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormEvent;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.activities.NewCartActivity;
import com.eltatia.R;
import com.eltatia.Sort.BinarySearchPerform;
import com.eltatia.adapters.ProductOrderCartAdapter;
import com.google.common.collect.Collections2;
import com.google.gson.Gson;
import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;
import java.util.Locale;
import java.util.Arrays;
import java.util.Collections;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Has only static methods and no fields of its own. Each method gets its DAO, context or settings
 * from its arguments, from the CRMGoogleRoomDatabase singleton or from SharedPrefManager and
 * SessionUtil, so calls do not depend on one another except through the database and preferences
 * they read and write.
 */
public class CRMBuildQueries {

    /**
     * Returns a root Category with an empty name. Its child list holds the general-data category
     * tree for groupName, followed by one entry per product category name. Its product list
     * collects every product loaded on the way. The steps run in a fixed order: pick the DAO,
     * resolve both clients' attributes, rebuild scheme and price tables if the preference allows
     * it, derive the sale or purchase mode, load the tree, then load each product category. The
     * rebuild must come before any product query, because those queries join the scheme and custom
     * price tables filled here.
     */
    public static Category loadGeneralData(Context context, GeneralDao generalDao, String groupName, String sourceClientType, String addressSourceCounter, String addressForCounter, String clientIDSourceCounter, int orderType, String clientIdForCounter, String destinationClientType, String inventoryCategory, boolean applyScheme, String proDivision, AdminSetting paginationAdminSetting, boolean isPurchaseTester) {
        String category = "";
        // Starts as the main DAO. The block below may swap it for the child DAO, and every later
        // query in this method goes through this variable.
        GeneralDao effectiveGeneralDao = generalDao;
        // Read from the main DAO passed in, before any swap, so the brand/focus switch never
        // depends on which DAO the products come from.
        AdminSetting categoryBrandAvailableflag = generalDao.getAdminSettingFlag("categoryBrandAvailable");
        // Without a pagination setting, or when the setting does not allow the source client type,
        // products stay on the main DAO and inventoryCategory becomes the category filter.
        // Otherwise the child DAO is used and category stays "", so no inventory category is
        // passed to the temp audit query.
        if (paginationAdminSetting == null || !CRMAppUtil.isFlagAllow(paginationAdminSetting, sourceClientType)) {
            effectiveGeneralDao = generalDao;
            category = inventoryCategory;
        } else {
            effectiveGeneralDao = CRMGoogleRoomDatabase.getInstance(context).childGeneralDao();
        }
        // The division is lowercased before any query. "All" in any case becomes "", so no
        // division value is sent. A null or empty division passes through unchanged.
        String selectedPowerGroup = proDivision;
        if (CRMStringUtil.isNonEmptyStr(selectedPowerGroup)) {
            selectedPowerGroup = selectedPowerGroup.toLowerCase();
            if (selectedPowerGroup.equalsIgnoreCase("All")) {
                selectedPowerGroup = "";
            }
        }
        // These source attributes stay "" when the source client row is missing. The scheme and
        // price queries then receive empty strings for them.
        String contactType = "";
        String contactCategory = "";
        String locState = "";
        String locZone = "";
        String locCity = "";
        String locCategory = "";

        // clientIDSourceCounter selects the party the order comes from. Its row supplies contact
        // type, division, location and category.
        ClientEntity sourceEntity = effectiveGeneralDao.getClientEntity(clientIDSourceCounter);
        String sourceClientDivision = "";
        if (sourceEntity != null) {
            // Contact type comes from the client row first. When that is empty, it comes from the
            // client's MyDataBean through getMyContactType. It is then lowercased, so "Retailer"
            // and "retailer" lead to the same scheme rows.
            contactType = CRMStringUtil.isNonEmptyStr(sourceEntity.getContactType()) ? sourceEntity.getContactType() : "";
            if (CRMStringUtil.isEmptyStr(contactType)) {
                contactType = getMyContactType(effectiveGeneralDao, clientIDSourceCounter);
            }
            if (CRMStringUtil.isNonEmptyStr(contactType)) {
                contactType = contactType.toLowerCase();
            }
            // The division is kept only for the focus-category count at the end of the category
            // loop. It is not used in the scheme or price rebuild.
            sourceClientDivision = CRMStringUtil.isNonEmptyStr(sourceEntity.getClientDivision()) ? sourceEntity.getClientDivision() : "";

            // When the client row carries a state directly, only the state is filled and city,
            // zone and address category stay "". The address-based branches fill all four fields
            // from one AddressBean.
            if (CRMStringUtil.isNonEmptyStr(sourceEntity.getState())) {
                // Priority 1: Use state field directly
                locState = sourceEntity.getState();
            } else {
                // Priority 2: Try to get addressId, then join with addressBean
                if (CRMStringUtil.isNonEmptyStr(sourceEntity.getAddressId())) {
                    // The address is found by the client's stored address id. A missing
                    // AddressBean leaves all four location fields empty.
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
                // A MyDataBean contact category wins. The client row's own contact category is
                // used only in the else branch, when no bean exists.
                if (CRMStringUtil.isNonEmptyStr(myDataBeanSelected.getContactCategory())) {
                    contactCategory = myDataBeanSelected.getContactCategory();
                }
            } else {
                //populate marital status from sourceEntity
                if ((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168")) || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"))) {
                    // Without a MyDataBean, the same URL and company condition takes marital
                    // status and contact category from the client row instead.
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

        // The destination client (clientIdForCounter) is resolved the same way, with two
        // differences: there is no direct-state shortcut, so state always comes from an
        // AddressBean, and there is no fallback to the client row when the MyDataBean is missing.
        ClientEntity destEntity = effectiveGeneralDao.getClientEntity(clientIdForCounter);
        if (destEntity != null) {
            destContactType = CRMStringUtil.isNonEmptyStr(destEntity.getContactType()) ? destEntity.getContactType() : "";
            if (CRMStringUtil.isEmptyStr(destContactType)) {
                destContactType = getMyContactType(effectiveGeneralDao, clientIdForCounter);
            }
            if (CRMStringUtil.isNonEmptyStr(destContactType)) {
                destContactType = destContactType.toLowerCase();
            }

            // An address id on the destination row takes priority. Without one, the address is
            // looked up by the destination client id.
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
            // Only a MyDataBean can set the destination contact category or override its address
            // category. A destination without a bean keeps the address category and an empty
            // contact category.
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
        // Renamed copies that read in source/destination terms. They are passed in this fixed
        // order to the scheme, price and product queries below.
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
        // Scheme and custom price rebuilds run only while the "schemeCustomPrice" preference is
        // false and orderType is not -1. After a rebuild the preference is set to true, so later
        // calls skip the rebuild until some other code resets it. An orderType of -1 skips the
        // rebuild and, further down, all product loading.
        if (!SharedPrefManager.getPreferencesBool(context, "schemeCustomPrice") && orderType != -1) {
            // Both tables are emptied before the inserts below, so rows computed for an earlier
            // client pair do not stay mixed with the new ones.
            effectiveGeneralDao.deleteScheme();
            effectiveGeneralDao.deleteCustomPriceData();
            Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            // The temporary audit inventory is rebuilt when no pagination setting exists, or when
            // the setting neither allows the source type nor has a display order. It is filtered
            // by both client ids and the lowercased inventory category.
            if ((paginationAdminSetting == null) || (!CRMAppUtil.isFlagAllow(paginationAdminSetting, sourceClientType) && CRMStringUtil.isEmptyStr(paginationAdminSetting.getDisplayOrder()))) {
                effectiveGeneralDao.deleteAuditInventoryTemp();
                effectiveGeneralDao.insertAuditInventoryTempList(effectiveGeneralDao.getAuditInventoryTemp(clientIDSourceCounter, clientIdForCounter, CRMStringUtil.isNonEmptyStr(category) ? category.toLowerCase() : ""));
                Log.d("TAG3TAG", "loadGeneralData: InSide : " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            }
            Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            // Return and van-unload orders get no scheme or custom price rows. Only the tables
            // were cleared, and the preference is still set to true.
            if (orderType != OrderTypeEnum.RETURN.ordinal() && orderType != OrderTypeEnum.VAN_UNLOAD.ordinal()) {
                // Argument order for getTempScheme: source id, source client type, applyScheme,
                // source state, destination id, source contact type, destination client type and
                // contact type, destination city, zone and category, source city, zone and
                // category, destination state, then both contact categories.
                effectiveGeneralDao.insertScheme(effectiveGeneralDao.getTempScheme(clientIDSourceCounter, sourceClientType, applyScheme, sourceState, clientIdForCounter, sourceContactType, destinationClientType, destinationContactType, destinationCity, destinationZone, destClientCategory, sourceCity, sourceZone, sourceClientCategory, destinationState, sourceContactCategory, destinationContactCategory));
                effectiveGeneralDao.insertCustomPriceData(effectiveGeneralDao.getTempCustomPrice(clientIDSourceCounter, sourceClientType, sourceState, clientIdForCounter, sourceContactType, destinationClientType, destinationContactType, destinationState));
            }
            SharedPrefManager.SetPreferences(context, "schemeCustomPrice", true);
        }
        Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
        // This list is shared: loadCategoryData and the loop below both append to it, and it
        // becomes the product list of the root.
        ArrayList<ProductVariantInventoryEntity> productList = new ArrayList<>();
        Category parent = new Category("");
        // One Category per distinct product category name from the products table.
        // loadCategoryData removes entries equal to tree categories it keeps, and the entries that
        // remain get their products in the loop below.
        ArrayList<Category> mainlist = loadProductCategoryList(effectiveGeneralDao);
        // Sale, invoice return and makeup-artist sale count as sale screens. For example SALE
        // gives stock type "sale" and order type "sale", while PURCHASE gives "purchase" and
        // "order".
        boolean isSaleScr = orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal();
        String strStrockTypeScr = isSaleScr ? "sale" : "purchase";
        String strOrderType = isSaleScr ? "sale" : "order";
        // For tester purchases, a "PurchaseReport_TesterOrder" setting with display order "1"
        // replaces the order type with its navigate URL, or with "" when that URL is empty. A
        // display order other than "1" keeps the normal value.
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
        // Loads the general-data tree under groupName with an empty hierarchy prefix and an empty
        // selected category. The in-stock branch inside loadCategoryData is therefore not taken,
        // and each node only gets a product count.
        ArrayList<Category> mainCategoryList = loadCategoryData(context, effectiveGeneralDao, groupName, "", sourceClientType, addressSourceCounter, addressForCounter, productList, mainlist, clientIDSourceCounter, orderType, clientIdForCounter, destinationClientType, parent, category, applyScheme, selectedPowerGroup, paginationAdminSetting, sourceState, sourceContactType, destinationContactType, sourceCity, sourceZone, sourceClientCategory, destinationCity, destinationZone, destClientCategory, destinationState, isPurchaseTester, categoryBrandAvailableflag, strStrockTypeScr, strOrderType, "", sourceContactCategory, destinationContactCategory);
        // Walks the product category names still left in mainlist, after loadCategoryData has
        // removed any equal to a tree node.
        for (Category mcategory : mainlist) {
            // orderType -1 loads no products here, but focus flags and the appended entries below
            // are still produced.
            if (orderType != -1)//in case when we need to load product list in case of different order type cases like purchase /order
            {
                try {
                    // Products are fetched by the category name text with an empty category id.
                    // Each category then holds its own product list and count.
                    ArrayList<ProductVariantInventoryEntity> categoryProducts = loadProductList(context, effectiveGeneralDao, "" + mcategory.toString(), sourceClientType, addressSourceCounter, addressForCounter, "", clientIDSourceCounter, orderType, clientIdForCounter, destinationClientType, mcategory, category, applyScheme, selectedPowerGroup, sourceState, sourceContactType, destinationContactType, sourceCity, sourceZone, sourceClientCategory, destinationCity, destinationZone, destClientCategory, destinationState, isPurchaseTester, strOrderType, strStrockTypeScr, "", sourceContactCategory, destinationContactCategory);
                    productList.addAll(categoryProducts);
                    mcategory.setProductList(categoryProducts);
                    mcategory.setCategoryProductCount(categoryProducts.size());

                    // Inventory counts are read only when pagination is off for this client type.
                    // Counts are taken with an empty category id and the selected division. C1 to
                    // C5 are parsed as integers and summed into the in-hand total; for example 2,
                    // 0, 3, 0 and 1 give 6.
                    if (paginationAdminSetting == null || !CRMAppUtil.isFlagAllow(paginationAdminSetting, sourceClientType)) {
                        AuditInventory categoryCountInventory = effectiveGeneralDao.getProductCategoryCount(clientIDSourceCounter, "", selectedPowerGroup);
                        if (categoryCountInventory != null) {
                            mcategory.setCategoryInventoryCountC1(Integer.parseInt(categoryCountInventory.getC1()));
                            mcategory.setCategoryInventoryCountC2(Integer.parseInt(categoryCountInventory.getC2()));
                            mcategory.setCategoryInventoryCountC3(Integer.parseInt(categoryCountInventory.getC3()));
                            mcategory.setCategoryInventoryCountC4(Integer.parseInt(categoryCountInventory.getC4()));
                            mcategory.setCategoryInventoryCountC5(Integer.parseInt(categoryCountInventory.getC5()));
                            mcategory.setCategoryInventoryCountInHand(mcategory.getCategoryInventoryCountC1() + mcategory.getCategoryInventoryCountC2() + mcategory.getCategoryInventoryCountC3() + mcategory.getCategoryInventoryCountC4() + mcategory.getCategoryInventoryCountC5());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The focus flag is computed only when a "categoryBrandAvailable" setting exists.
            // Otherwise it keeps Category's default.
            if (categoryBrandAvailableflag != null) {
                mcategory.setFocusCategory(loadProductListFocusCategory(context, effectiveGeneralDao, "" + mcategory.toString(), sourceClientType, addressSourceCounter, addressForCounter, "", clientIDSourceCounter, orderType, clientIdForCounter, destinationClientType, mcategory, category, applyScheme, selectedPowerGroup, sourceState, sourceContactType, destinationContactType, sourceCity, sourceZone, sourceClientCategory, destinationCity, destinationZone, destClientCategory, destinationState, isPurchaseTester, sourceClientDivision));
            }
            // Appended after the tree nodes returned by loadCategoryData, so the root's children
            // are the tree followed by the remaining product categories.
            mainCategoryList.add(mcategory);
        }
        Log.d("TAG3TAG", "loadGeneralData: Done " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
        parent.setProductList(productList);
        parent.setChild(mainCategoryList);
        return parent;
    }


    /**
     * Returns a root Category whose children are only the first level of general data under
     * categoryName. No product lists or counts are attached. The attribute resolution and the
     * scheme and price rebuild still run, so calling this method can refill those tables as a side
     * effect.
     */
    public static Category loadGeneralDataOnlyParent(Context myActivity, GeneralDao generalDao, String categoryName, String counterFrom, String addressFrom, String addressAt, String client_id, int orderType, String otherClientId, String counterAt, String clientId,
                                                     boolean isRefresh, String prodDiv, AdminSetting adminSettingFlag, boolean isClientSearch) {
        GeneralDao genDao;

        // With pagination allowed for counterFrom, the child DAO is used and clientId is cleared.
        // clientId is the inventory category filter for the temp audit rebuild below.
        if (adminSettingFlag != null && CRMAppUtil.isFlagAllow(adminSettingFlag, counterFrom)) {
            genDao = CRMGoogleRoomDatabase.getInstance(myActivity).childGeneralDao();
            clientId = "";
        } else {
            genDao = generalDao;
        }

        // "All" in any case is cleared before lowercasing. Any other non-empty division is
        // lowercased.
        if (CRMStringUtil.isNonEmptyStr(prodDiv) && prodDiv.toLowerCase().equalsIgnoreCase("All"))
            prodDiv = "";
        if (CRMStringUtil.isNonEmptyStr(prodDiv))
            prodDiv = prodDiv.toLowerCase();

        // Source and destination attributes start empty and stay empty when the client rows are
        // missing, matching loadGeneralData.
        String contactCategoryCounterFrom = "", contactCategoryCounterAt = "";
        String counterFromContactType = "";
        String counterAtContactType = "";
        String CounterFromCity = "";
        String CounterAtCity = "";
        String CounterFromZone = "";
        String CounterAtZone = "";
        String CounterFromCategory = "";
        String CounterAtCategory = "";
        String CounterFromState = "";
        String CounterAtState = "";
        // client_id is the source counter and otherClientId the destination. The resolution below
        // follows loadGeneralData step for step.
        ClientEntity fromClient = genDao.getClientEntity(client_id);
        if (fromClient != null) {
            if (CRMStringUtil.isNonEmptyStr(fromClient.getContactType())) {
                counterFromContactType = fromClient.getContactType();
            }

            if (CRMStringUtil.isEmptyStr(counterFromContactType)) {
                // An empty contact type on the client row falls back to the MyDataBean contact
                // type, then is lowercased.
                counterFromContactType = getMyContactType(genDao, client_id);
            }

            if (CRMStringUtil.isNonEmptyStr(counterFromContactType)) {
                counterFromContactType = counterFromContactType.toLowerCase();
            }

            if (CRMStringUtil.isNonEmptyStr(fromClient.getClientDivision())) {
                fromClient.getClientDivision();
            }

            // A direct state on the row leaves city, zone and category empty. Otherwise all four
            // fields come from the AddressBean found by address id or by client id.
            if (CRMStringUtil.isNonEmptyStr(fromClient.getState())) {
                CounterFromState = fromClient.getState();
            } else {
                if (CRMStringUtil.isNonEmptyStr(fromClient.getAddressId())) {
                    AddressBean addressBeanCounterAt = genDao.getAddressBeanByAddress(fromClient.getAddressId());
                    if (addressBeanCounterAt != null) {
                        CounterFromState = addressBeanCounterAt.getState();
                        CounterFromCity = addressBeanCounterAt.getCity();
                        CounterFromZone = addressBeanCounterAt.getZone();
                        CounterFromCategory = addressBeanCounterAt.getCategory();
                    }
                } else {
                    AddressBean addressBean = genDao.getAddressBean(client_id, client_id);
                    if (addressBean != null) {
                        CounterFromState = addressBean.getState();
                        CounterFromCity = addressBean.getCity();
                        CounterFromZone = addressBean.getZone();
                        CounterFromCategory = addressBean.getCategory();
                    }
                }
            }

            // A MyDataBean takes priority for marital status (under the URL and company condition)
            // and for contact category. Otherwise the client row supplies them.
            MyDataBean myDataBean = genDao.getMyDataBeanByClient(client_id, client_id);
            if (myDataBean != null) {
                if (((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(myActivity).equalsIgnoreCase("168")) || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(myActivity).equalsIgnoreCase("245")))
                        && CRMStringUtil.isNonEmptyStr(myDataBean.getMaritalStatus()))
                    CounterFromCategory = myDataBean.getMaritalStatus();
                if (CRMStringUtil.isNonEmptyStr(myDataBean.getContactCategory()))
                    contactCategoryCounterFrom = myDataBean.getContactCategory();
            } else {
                if (((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(myActivity).equalsIgnoreCase("168")) || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(myActivity).equalsIgnoreCase("245")))
                        && CRMStringUtil.isNonEmptyStr(fromClient.getMaritalStatus()))
                    CounterFromCategory = fromClient.getMaritalStatus();
                if (CRMStringUtil.isNonEmptyStr(fromClient.getContactCategory()))
                    contactCategoryCounterFrom = fromClient.getContactCategory();
            }

        }
        // The destination never uses a direct state field. Its location always comes from an
        // AddressBean.
        ClientEntity atClient = genDao.getClientEntity(otherClientId);
        if (atClient != null) {
            if (CRMStringUtil.isNonEmptyStr(atClient.getContactType())) {
                counterAtContactType = atClient.getContactType();
            }

            if (CRMStringUtil.isEmptyStr(counterAtContactType)) {
                counterAtContactType = getMyContactType(genDao, otherClientId);
            }

            if (CRMStringUtil.isNonEmptyStr(counterAtContactType)) {
                counterAtContactType = counterAtContactType.toLowerCase();
            }

            if (CRMStringUtil.isNonEmptyStr(atClient.getAddressId())) {
                AddressBean addressBeanCounterAt = genDao.getAddressBeanByAddress(atClient.getAddressId());
                if (addressBeanCounterAt != null) {
                    CounterAtCity = addressBeanCounterAt.getCity();
                    CounterAtZone = addressBeanCounterAt.getZone();
                    CounterAtCategory = addressBeanCounterAt.getCategory();
                    CounterAtState = addressBeanCounterAt.getState();
                }
            } else {
                AddressBean addressBean = genDao.getAddressBean(otherClientId, otherClientId);
                if (addressBean != null) {
                    CounterAtCity = addressBean.getCity();
                    CounterAtZone = addressBean.getZone();
                    CounterAtCategory = addressBean.getCategory();
                    CounterAtState = addressBean.getState();
                }
            }

            // Without a destination MyDataBean, the contact category stays empty and no marital
            // status override applies.
            MyDataBean myDataBean = genDao.getMyDataBeanByClient(otherClientId, otherClientId);
            if (myDataBean != null) {
                if (((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(myActivity).equalsIgnoreCase("168")) || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(myActivity).equalsIgnoreCase("245")))
                        && CRMStringUtil.isNonEmptyStr(myDataBean.getMaritalStatus()))
                    CounterAtCategory = myDataBean.getMaritalStatus();
                if (CRMStringUtil.isNonEmptyStr(myDataBean.getContactCategory())) {
                    contactCategoryCounterAt = myDataBean.getContactCategory();
                }
            }
        }
        Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
        // Scheme and custom price tables are rebuilt until the preference marks them as loaded
        if (!SharedPrefManager.getPreferencesBool(myActivity, "schemeCustomPrice")
                && orderType != -1) {
            genDao.deleteScheme();
            genDao.deleteCustomPriceData();
            Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            // Because && binds tighter than ||, this reads: no setting at all, or (setting
            // disallows counterFrom and has an empty display order).
            if (adminSettingFlag == null || !CRMAppUtil.isFlagAllow(adminSettingFlag, counterFrom) && CRMStringUtil.isEmptyStr(adminSettingFlag.getDisplayOrder())) {
                genDao.deleteAuditInventoryTemp();
                // The temp audit rows are filtered by both client ids and the lowercased clientId,
                // which is "" when the child DAO was chosen above.
                genDao.insertAuditInventoryTempList(genDao.getAuditInventoryTemp(client_id, otherClientId, CRMStringUtil.isNonEmptyStr(clientId) ? clientId.toLowerCase() : ""));
                Log.d("TAG3TAG", "loadGeneralData: InSide : " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            }
            Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            // Return and van-unload orders skip the scheme and price inserts, as in
            // loadGeneralData. isRefresh is passed where that method passes applyScheme.
            if (orderType != OrderTypeEnum.RETURN.ordinal() && orderType != OrderTypeEnum.VAN_UNLOAD.ordinal()) {
                genDao.insertScheme(genDao.getTempScheme(client_id, counterFrom, isRefresh, CounterFromState, otherClientId, counterFromContactType, counterAt, counterAtContactType, CounterAtCity, CounterAtZone, CounterAtCategory,
                        CounterFromCity, CounterFromZone, CounterFromCategory, CounterAtState, contactCategoryCounterFrom, contactCategoryCounterAt));
                genDao.insertCustomPriceData(genDao.getTempCustomPrice(client_id, counterFrom, CounterFromState, otherClientId, counterFromContactType, counterAt, counterAtContactType, CounterAtState));
            }
            SharedPrefManager.SetPreferences(myActivity, "schemeCustomPrice", true);
        }
        Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());

        // The root carries only child categories. Its product list is left unset.
        Category category = new Category("");
        ArrayList<Category> categoryArrayList = new ArrayList<>();
        Log.d("TAG3TAG", "loadGeneralData: Done " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());

        ArrayList<GeneralDataEntity> categoryList = new ArrayList<>();
        // For company id 154 the children are looked up by group name. Every other company looks
        // them up by parent id in the group-name column.
        if (!SessionUtil.getCompanyId(myActivity).equalsIgnoreCase("154"))
            categoryList.addAll(genDao.getGeneralData(categoryName));
        else
            categoryList.addAll(genDao.getGeneralDataByName(categoryName));

        // Each row becomes one Category with no recursion, so grandchildren are not loaded here.
        for (int i = 0; i < categoryList.size(); i++) {
            GeneralDataEntity generalDataEntity = categoryList.get(i);
            Category cat = new Category(generalDataEntity);
            categoryArrayList.add(cat);
        }
        category.setChild(categoryArrayList);

        return category;
    }

    /**
     * Builds the category tree for one branch (categoryName), prefixing hierarchy names with
     * brandName. It fills the root's product list and children through loadCategoryData. Unlike
     * loadGeneralData it does not rebuild scheme or price tables and does not append leftover
     * product categories, so it relies on an earlier call having done the rebuild.
     */
    public static Category loadGeneralDataChild(Context myActivity, GeneralDao generalDao, String categoryName, String counterFrom, String addressFrom, String addressAt, String client_id, int orderType, String otherClientId, String counterAt, String clientId,
                                                boolean isRefresh, String prodDiv, AdminSetting adminSettingFlag, boolean isClientSearch, String brandName) {
        GeneralDao genDao;
        // Read from the main DAO before any swap, so the focus classification is decided
        // independently of pagination.
        AdminSetting adminSettingBrandFlag = generalDao.getAdminSettingFlag("categoryBrandAvailable");

        // Pagination allowed for counterFrom switches to the child DAO and clears clientId, which
        // is passed to loadCategoryData as the inventory category.
        if (adminSettingFlag != null && CRMAppUtil.isFlagAllow(adminSettingFlag, counterFrom)) {
            genDao = CRMGoogleRoomDatabase.getInstance(myActivity).childGeneralDao();
            clientId = "";
        } else {
            genDao = generalDao;
        }

        // Lowercases the division and then clears it when it reads "All". Null or empty values
        // pass through unchanged.
        if (CRMStringUtil.isNonEmptyStr(prodDiv)) {
            prodDiv = prodDiv.toLowerCase();
            if (prodDiv.equalsIgnoreCase("All"))
                prodDiv = "";
        }

        String counterFromContactType = "";
        String counterAtContactType = "";
        String CounterFromCity = "";
        String CounterAtCity = "";
        String CounterFromZone = "";
        String CounterAtZone = "";
        String CounterFromCategory = "";
        String CounterAtCategory = "";
        String CounterFromState = "";
        String CounterAtState = "";
        // Contact categories default to "" and are set only from MyDataBean rows, or from the
        // source client row when it has no bean.
        String contactCategoryCounterFrom = "", contactCategoryCounterAt = "";

        // The source and destination resolution below is the same as in loadGeneralDataOnlyParent.
        // The values are used only for the product and focus queries inside loadCategoryData.
        ClientEntity fromClient = genDao.getClientEntity(client_id);
        if (fromClient != null) {
            if (CRMStringUtil.isNonEmptyStr(fromClient.getContactType())) {
                counterFromContactType = fromClient.getContactType();
            }

            if (CRMStringUtil.isEmptyStr(counterFromContactType)) {
                counterFromContactType = getMyContactType(genDao, client_id);
            }

            if (CRMStringUtil.isNonEmptyStr(counterFromContactType)) {
                counterFromContactType = counterFromContactType.toLowerCase();
            }

            if (CRMStringUtil.isNonEmptyStr(fromClient.getClientDivision())) {
                fromClient.getClientDivision();
            }

            if (CRMStringUtil.isNonEmptyStr(fromClient.getState())) {
                CounterFromState = fromClient.getState();
            } else {
                if (CRMStringUtil.isNonEmptyStr(fromClient.getAddressId())) {
                    AddressBean addressBeanCounterAt = genDao.getAddressBeanByAddress(fromClient.getAddressId());
                    if (addressBeanCounterAt != null) {
                        CounterFromState = addressBeanCounterAt.getState();
                        CounterFromCity = addressBeanCounterAt.getCity();
                        CounterFromZone = addressBeanCounterAt.getZone();
                        CounterFromCategory = addressBeanCounterAt.getCategory();
                    }
                } else {
                    AddressBean addressBean = genDao.getAddressBean(client_id, client_id);
                    if (addressBean != null) {
                        CounterFromState = addressBean.getState();
                        CounterFromCity = addressBean.getCity();
                        CounterFromZone = addressBean.getZone();
                        CounterFromCategory = addressBean.getCategory();
                    }
                }
            }

            MyDataBean myDataBean = genDao.getMyDataBeanByClient(client_id, client_id);
            if (myDataBean != null) {
                if (((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(myActivity).equalsIgnoreCase("168")) || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(myActivity).equalsIgnoreCase("245")))
                        && CRMStringUtil.isNonEmptyStr(myDataBean.getMaritalStatus()))
                    CounterFromCategory = myDataBean.getMaritalStatus();
                if (CRMStringUtil.isNonEmptyStr(myDataBean.getContactCategory()))
                    contactCategoryCounterFrom = myDataBean.getContactCategory();
            } else {
                if (((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(myActivity).equalsIgnoreCase("168")) || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(myActivity).equalsIgnoreCase("245")))
                        && CRMStringUtil.isNonEmptyStr(fromClient.getMaritalStatus()))
                    CounterFromCategory = fromClient.getMaritalStatus();
                if (CRMStringUtil.isNonEmptyStr(fromClient.getContactCategory()))
                    contactCategoryCounterFrom = fromClient.getContactCategory();
            }

        }

        ClientEntity atClient = genDao.getClientEntity(otherClientId);
        if (atClient != null) {
            if (CRMStringUtil.isNonEmptyStr(atClient.getContactType())) {
                counterAtContactType = atClient.getContactType();
            }

            if (CRMStringUtil.isEmptyStr(counterAtContactType)) {
                counterAtContactType = getMyContactType(genDao, otherClientId);
            }

            if (CRMStringUtil.isNonEmptyStr(counterAtContactType)) {
                counterAtContactType = counterAtContactType.toLowerCase();
            }

            if (CRMStringUtil.isNonEmptyStr(atClient.getAddressId())) {
                AddressBean addressBeanCounterAt = genDao.getAddressBeanByAddress(atClient.getAddressId());
                if (addressBeanCounterAt != null) {
                    CounterAtCity = addressBeanCounterAt.getCity();
                    CounterAtZone = addressBeanCounterAt.getZone();
                    CounterAtCategory = addressBeanCounterAt.getCategory();
                    CounterAtState = addressBeanCounterAt.getState();
                }
            } else {
                AddressBean addressBean = genDao.getAddressBean(otherClientId, otherClientId);
                if (addressBean != null) {
                    CounterAtCity = addressBean.getCity();
                    CounterAtZone = addressBean.getZone();
                    CounterAtCategory = addressBean.getCategory();
                    CounterAtState = addressBean.getState();
                }
            }

            // The destination's contact category and marital-status override come only from its
            // MyDataBean.
            MyDataBean myDataBean = genDao.getMyDataBeanByClient(otherClientId, otherClientId);
            if (myDataBean != null) {
                if (((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(myActivity).equalsIgnoreCase("168")) || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(myActivity).equalsIgnoreCase("245")))
                        && CRMStringUtil.isNonEmptyStr(myDataBean.getMaritalStatus()))
                    CounterAtCategory = myDataBean.getMaritalStatus();

                if (CRMStringUtil.isNonEmptyStr(myDataBean.getContactCategory()))
                    contactCategoryCounterAt = myDataBean.getContactCategory();
            }
        }

        Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());

        ArrayList<ProductVariantInventoryEntity> productList = new ArrayList<>();
        Category category = new Category("");
        // The product category name list is passed in so loadCategoryData can remove names matched
        // by tree nodes. It is not returned from this method.
        ArrayList<Category> categoryArrayList = loadProductCategoryList(genDao);

        boolean isOrder = false;

        // Sale, invoice return and makeup-artist sale set isOrder. For example SALE keeps
        // "sale"/"sale", while PURCHASE gives "purchase"/"order".
        if (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal())
            isOrder = true;

        String titleOrderBooking = "sale", vertical = "sale";
        if (!isOrder)
            titleOrderBooking = "purchase";
        if (!isOrder)
            vertical = "order";

        // Here isClientSearch plays the tester role. A "PurchaseReport_TesterOrder" setting with
        // display order "1" replaces the vertical with its navigate URL, or "".
        if (isClientSearch) {
            AdminSetting adminSetting = genDao.getAdminSettingFlag("PurchaseReport_TesterOrder");
            if (adminSetting != null && CRMStringUtil.isNonEmptyStr(adminSetting.getDisplayOrder())) {
                String adminDisplayOrder = adminSetting.getDisplayOrder();
                if (adminDisplayOrder.equalsIgnoreCase("1")) {
                    String adminNavigateURL = adminSetting.getNavigateURL();
                    vertical = CRMStringUtil.isNonEmptyStr(adminNavigateURL) ? adminNavigateURL : "";
                }
            }
        }

        // Argument mapping: categoryName is the group to load, brandName the hierarchy prefix,
        // clientId the inventory category, isRefresh the applyScheme flag and isClientSearch the
        // tester flag. The empty selectedCategory means counts only, with no in-stock product
        // lists.
        ArrayList<Category> categoryList = loadCategoryData(myActivity, genDao, categoryName, brandName, counterFrom,
                addressFrom, addressAt, productList, categoryArrayList, client_id,
                orderType, otherClientId, counterAt, category, clientId,
                isRefresh, prodDiv, adminSettingFlag,
                CounterFromState, counterFromContactType, counterAtContactType, CounterFromCity, CounterFromZone, CounterFromCategory,
                CounterAtCity, CounterAtZone, CounterAtCategory, CounterAtState,
                isClientSearch, adminSettingBrandFlag, titleOrderBooking, vertical, "", contactCategoryCounterFrom, contactCategoryCounterAt);

        Log.d("TAG3TAG", "loadGeneralData: " + "Done " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
        // Products appended by loadCategoryData are kept only in the in-stock branch, so with ""
        // as the selected category this list stays empty.
        category.setProductList(productList);
        category.setChild(categoryList);
        return category;
    }

    /**
     * Same attribute resolution and one-time scheme and price rebuild as loadGeneralData, but it
     * asks loadCategoryData for the "instock" view. Each tree node then gets its own products and
     * inventory counts rolled up from its children, and nodes with no stock in hand are dropped.
     * The generalDao and inventoryCategory parameters are reassigned, so all later steps see the
     * switched values.
     */
    public static Category loadGeneralDataInStock(Context context, GeneralDao generalDao, String groupName, String sourceClientType, String addressSourceCounter,
                                                  String addressForCounter, String clientIDSourceCounter, int orderType, String clientIdForCounter,
                                                  String destinationClientType, String inventoryCategory, boolean applyScheme, String proDivision, AdminSetting paginationAdminSetting, boolean isPurchaseTester) {
        // Read before the DAO swap, so it always comes from the DAO passed in.
        AdminSetting auditFlagBundleAvailable = generalDao.getAdminSettingFlag("categoryBrandAvailable");
        // Pagination allowed for the source type switches to the child DAO and clears the
        // inventory category. In loadCategoryData the same condition also disables the in-stock
        // branch, so with pagination only counts are produced.
        if (paginationAdminSetting != null && CRMAppUtil.isFlagAllow(paginationAdminSetting, sourceClientType)) {
            generalDao = CRMGoogleRoomDatabase.getInstance(context).childGeneralDao();
            inventoryCategory = "";
        }
        if (CRMStringUtil.isNonEmptyStr(proDivision)) {
            proDivision = proDivision.toLowerCase();
            if (proDivision.equalsIgnoreCase("All")) {
                proDivision = "";
            }
        }
        // In this method "place" holds the zone and "district" the city. They map to the zone and
        // city slots of the scheme and product queries.
        String myContactType = "", place = "", district = "", state = "", addressCategory = "";
        String myContactCategory = "";
        String myContactDivision = "";
        ClientEntity clientEntity = generalDao.getClientEntity(clientIDSourceCounter);
        if (clientEntity != null) {
            myContactType = CRMStringUtil.isNonEmptyStr(clientEntity.getContactType()) ? clientEntity.getContactType() : "";
            if (CRMStringUtil.isEmptyStr(myContactType)) {
                myContactType = getMyContactType(generalDao, clientIDSourceCounter);
            }
            if (CRMStringUtil.isNonEmptyStr(myContactType)) {
                myContactType = myContactType.toLowerCase();
            }
            if (CRMStringUtil.isNonEmptyStr(clientEntity.getClientDivision())) {
                myContactDivision = clientEntity.getClientDivision();
            }
            // Priority order: direct state on the row, then the AddressBean by address id, then
            // the AddressBean by client id. Only the two address branches fill city, zone and
            // category.
            if (CRMStringUtil.isNonEmptyStr(clientEntity.getState())) {
                state = clientEntity.getState();
            } else if (CRMStringUtil.isNonEmptyStr(clientEntity.getAddressId())) {
                AddressBean addressBean = generalDao.getAddressBeanByAddress(clientEntity.getAddressId());
                if(addressBean != null){
                    state = addressBean.getState();
                    district = addressBean.getCity();
                    place = addressBean.getZone();
                    addressCategory = addressBean.getCategory();
                }
            } else {
                AddressBean addressBean = generalDao.getAddressBean(clientIDSourceCounter, clientIDSourceCounter);
                if(addressBean != null){
                    state = addressBean.getState();
                    district = addressBean.getCity();
                    place = addressBean.getZone();
                    addressCategory = addressBean.getCategory();
                }
            }

            // The MyDataBean supplies contact category and, under the URL and company condition, a
            // marital status that replaces the address category. Without a bean, the client row
            // supplies both.
            MyDataBean myDataBean = generalDao.getMyDataBeanByClient(clientIDSourceCounter, clientIDSourceCounter);
            if(myDataBean != null){
                if ((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168") ||
                        URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"))) {
                    if (CRMStringUtil.isNonEmptyStr(myDataBean.getMaritalStatus())) {
                        addressCategory = myDataBean.getMaritalStatus();
                    }
                }
                myContactCategory = CRMStringUtil.isNonEmptyStr(myDataBean.getContactCategory()) ? myDataBean.getContactCategory() : "";
            } else {
                if ((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168") ||
                        URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"))) {
                    if (CRMStringUtil.isNonEmptyStr(clientEntity.getMaritalStatus()))
                        addressCategory = clientEntity.getMaritalStatus();
                }
                myContactCategory = CRMStringUtil.isNonEmptyStr(clientEntity.getContactCategory()) ? clientEntity.getContactCategory() : "";
            }
        }
        // The "Company" fields describe the destination client (clientIdForCounter).
        String myContactType1 = "", districtCompany = "", placeCompany = "", stateCompany = "", categoryCompany = "";
        String companyContactCategory = "";
        // No direct-state shortcut for the destination: state, city, zone and category always come
        // from an AddressBean.
        ClientEntity clientEntity1 = generalDao.getClientEntity(clientIdForCounter);
        if (clientEntity1 != null) {
            myContactType1 = CRMStringUtil.isNonEmptyStr(clientEntity1.getContactType()) ? clientEntity1.getContactType() : "";
            if (CRMStringUtil.isEmptyStr(myContactType1)) {
                myContactType1 = getMyContactType(generalDao, clientIdForCounter);
            }
            if (CRMStringUtil.isNonEmptyStr(myContactType1)) {
                myContactType1 = myContactType1.toLowerCase();
            }
            if (CRMStringUtil.isNonEmptyStr(clientEntity1.getAddressId())) {
                AddressBean addressBean = generalDao.getAddressBeanByAddress(clientEntity1.getAddressId());
                if(addressBean != null){
                    districtCompany =  addressBean.getCity();
                    placeCompany =  addressBean.getZone();
                    categoryCompany =  addressBean.getCategory();
                    stateCompany =  addressBean.getState();
                }
            } else {
                AddressBean addressBean = generalDao.getAddressBean(clientIdForCounter, clientIdForCounter);
                if(addressBean != null){
                    districtCompany =  addressBean.getCity();
                    placeCompany =  addressBean.getZone();
                    categoryCompany =  addressBean.getCategory();
                    stateCompany =  addressBean.getState();
                }
            }

            // Only a destination MyDataBean can set its contact category or override its address
            // category.
            MyDataBean myDataBean = generalDao.getMyDataBeanByClient(clientIdForCounter, clientIdForCounter);
            if(myDataBean != null){
                if ((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168") ||
                        URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"))) {
                    if (CRMStringUtil.isNonEmptyStr(myDataBean.getMaritalStatus())) {
                        categoryCompany = myDataBean.getMaritalStatus();
                    }
                }
                companyContactCategory = CRMStringUtil.isNonEmptyStr(myDataBean.getContactCategory()) ? myDataBean.getContactCategory() : "";
            }
        }
        Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());

        // Scheme and custom price tables are rebuilt only once until the flag is reset
        if (!SharedPrefManager.getPreferencesBool(context, "schemeCustomPrice") && orderType != -1) {
            generalDao.deleteScheme();
            generalDao.deleteCustomPriceData();
            Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            // Precedence again: no setting, or (setting disallows the type and its display order
            // is empty) rebuilds the temp audit rows.
            if(paginationAdminSetting == null || !CRMAppUtil.isFlagAllow(paginationAdminSetting, sourceClientType)
                    && CRMStringUtil.isEmptyStr(paginationAdminSetting.getDisplayOrder())) {
                generalDao.deleteAuditInventoryTemp();
                generalDao.insertAuditInventoryTempList(generalDao.getAuditInventoryTemp(clientIDSourceCounter, clientIdForCounter, CRMStringUtil.isNonEmptyStr(inventoryCategory)?inventoryCategory.toLowerCase():""));
                Log.d("TAG3TAG", "loadGeneralData: InSide : " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            }

            Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());

            // Return and van-unload orders get no scheme or custom price rows, but the preference
            // is still set to true.
            if (orderType != OrderTypeEnum.RETURN.ordinal()
                    && orderType != OrderTypeEnum.VAN_UNLOAD.ordinal()) {
                generalDao.insertScheme(generalDao.getTempScheme(clientIDSourceCounter, sourceClientType, applyScheme, state, clientIdForCounter, myContactType, destinationClientType, myContactType1, districtCompany, placeCompany, categoryCompany, district, place, addressCategory, stateCompany, myContactCategory, companyContactCategory));
                generalDao.insertCustomPriceData(generalDao.getTempCustomPrice(clientIDSourceCounter, sourceClientType, state, clientIdForCounter, myContactType, destinationClientType, myContactType1, stateCompany));
            }
            SharedPrefManager.SetPreferences(context, "schemeCustomPrice", true);
        }
        Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
        ArrayList<ProductVariantInventoryEntity> productList = new ArrayList<>();
        Category category1 = new Category("");
        boolean isSaleOrder = false;
        // Sale-like order types give "sale" for both price type and server type. All others give
        // "purchase" and "order".
        if (orderType == OrderTypeEnum.SALE.ordinal()
                || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()
                || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) {
            isSaleOrder = true;
        }
        String priceType = isSaleOrder ? "sale" : "purchase";
        String priceTypeServer = isSaleOrder ? "sale" : "order";
        // A tester purchase with a "PurchaseReport_TesterOrder" display order of "1" replaces the
        // server type with the navigate URL, or "".
        if (isPurchaseTester) {
            AdminSetting order = generalDao.getAdminSettingFlag("PurchaseReport_TesterOrder");
            if (order != null && CRMStringUtil.isNonEmptyStr(order.getDisplayOrder()) && order.getDisplayOrder().equalsIgnoreCase("1")) {
                if (CRMStringUtil.isNonEmptyStr(order.getNavigateURL()))
                    priceTypeServer = order.getNavigateURL();
                else priceTypeServer = "";
            }
        }
        // A fresh empty list is passed as the product-category list, so nothing is pruned. The
        // "instock" selection makes each node load its products, add them to productList and carry
        // C1 to C5 counts.
        ArrayList<Category> childProduct = loadCategoryData(context, generalDao, groupName, "", sourceClientType, addressSourceCounter, addressForCounter, productList, new ArrayList<Category>(), clientIDSourceCounter, orderType, clientIdForCounter, destinationClientType, category1, inventoryCategory, applyScheme, proDivision, paginationAdminSetting, state, myContactType, myContactType1, district, place, addressCategory, districtCompany, placeCompany, categoryCompany, stateCompany, isPurchaseTester, auditFlagBundleAvailable, priceType, priceTypeServer, "instock", myContactCategory, companyContactCategory);
        Log.d("TAG3TAG", "loadGeneralData: Done " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
        category1.setProductList(productList);
        category1.setChild(childProduct);
        return category1;
    }

    /**
     * Plain tree load used where no client context exists. It delegates to the four-argument
     * loader with an empty hierarchy prefix; a requestCode of 2000 returns only the first level.
     */
    public static ArrayList<Category> loadGeneralData(GeneralDao generalDao, String groupName, int requestCode) {
        ArrayList<Category> childProduct = loadCategoryData(generalDao, groupName, "", requestCode);

        return childProduct;

    }

    /**
     * Builds a filter list that always starts with "All", followed by the DAO's company names
     * trimmed and in the DAO's order. Duplicates returned by the DAO are kept.
     */
    public static ArrayList<Category> loadCompanyList(GeneralDao generalDao) {
        ArrayList<Category> companyList = new ArrayList<>();
        companyList.add(new Category("All"));
        for (String name : generalDao.getProductCompanyWise()) {
            companyList.add(new Category(name.trim()));
        }
        return companyList;
    }

    /*
    To Load Category Data (recursively)
     */
    public static ArrayList<Category> loadCategory(GeneralDao generalDao, String groupName) {

        // Depth-first: each row's uid becomes the group name of the next query, so children are
        // rows whose group name equals the parent uid. Recursion ends at rows with no children.
        // The parent links are expected to form a tree.
        ArrayList<Category> list = new ArrayList<>();

        List<GeneralDataEntity> generalDataEntityList = generalDao.getGeneralData(groupName);

        for (GeneralDataEntity data : generalDataEntityList) {

            Category cat = new Category(data);
            cat.setChild(loadCategory(generalDao, String.valueOf(data.getUid())));

            list.add(cat);
        }
        return list;
    }

    /**
     * Builds a ClientFilter tree the same way as loadCategory. Each child gets its parent row's
     * value as group name, and every non-empty level gets a selected entry at the top.
     */
    public static ArrayList<ClientFilter> loadClientFilter(Context context, GeneralDao generalDao, String groupId, String groupName) {

        ArrayList<ClientFilter> list = new ArrayList<>();

        List<GeneralDataEntity> generalDataEntityList = generalDao.getGeneralData(groupId);

        for (GeneralDataEntity data : generalDataEntityList) {

            ClientFilter cat = new ClientFilter(data);
            cat.setGroupName(groupName);
            // Children are grouped under the parent's value, so a child filter can be traced back
            // to the option that contains it.
            cat.setChildArrayList(loadClientFilter(context, generalDao, String.valueOf(data.getUid()), data.getValue()));

            list.add(cat);
        }
        // An empty level is returned as is, with no "All" entry and nothing selected.
        if (list.size() > 0) {
            // Because && binds tighter than ||, "NoSale" and "NoVisit" take this branch for every
            // company, while "NoOrder" takes it only when the company id is 268.
            if (groupName.equalsIgnoreCase("NoSale") || groupName.equalsIgnoreCase("NoVisit") || groupName.equalsIgnoreCase("NoOrder") && SessionUtil.getCompanyId(context).equalsIgnoreCase("268")) {
                // In that branch there is no "All" entry. The first real option is marked selected
                // and kept at position 0.
                ClientFilter clientFilter = list.get(0);
                clientFilter.setIsSelected(1);
                list.remove(clientFilter);
                list.add(0, clientFilter);
            } else {
                // Every other group gets a synthetic "All" entry with an empty value, marked
                // selected and placed first. For example [A, B] becomes [All, A, B] with All
                // selected.
                ClientFilter cat = new ClientFilter();
                cat.setId("All");
                cat.setName("All");
                cat.setValue("");
                cat.setGroupName(groupName);
                cat.setIsSelected(1);
                list.add(0, cat);
            }
        }
        return list;
    }

    /**
     * Loads beats and appends each assigned employee's designation to the employee name shown. The
     * employee list comes from the session.
     */
    public static List<BeatEntity> loadBeatEntity(GeneralDao generalDao, Context context, String beatMyData, boolean isUpdate) {
        ArrayList<TagsBean> tagsBeanList = SessionUtil.getAllEmployeeList(context);
        // Maps employee id to designation. If an id appears twice, the later designation wins.
        Map<String, String> empHashMap = new HashMap<>();
        for (TagsBean temp : tagsBeanList) {
            empHashMap.put(temp.getId(), temp.getDesignation());
        }
        List<BeatEntity> beatEntityList;
        // An empty beat filter, or an update call, uses the beat-wise query. Otherwise
        // getBeatEntity is called with the stored beat value.
        if (CRMStringUtil.isEmptyStr(beatMyData) || isUpdate) {
            beatEntityList = generalDao.getBeatEntityBeatWise(beatMyData);
        } else {
            beatEntityList = generalDao.getBeatEntity(beatMyData);
        }
        // A null from the DAO becomes an empty list, so callers never receive null.
        if (beatEntityList == null) {
            beatEntityList = new ArrayList<>();
        } else {
            for (BeatEntity beatEntity : beatEntityList) {
                String designation = empHashMap.get(beatEntity.getEmpId());
                if (CRMStringUtil.isNonEmptyStr(designation)) {
                    // An employee name "X" whose designation is "Manager" becomes "X,Manager".
                    // Names without a known designation stay unchanged. Each call appends again to
                    // the entities the DAO returns.
                    beatEntity.setEmpName(beatEntity.getEmpName() + "," + designation);
                }
            }
        }

        return beatEntityList;
    }

    /**
     * Turns admin setting rows of a group into Categories, keeping only rows whose client-type
     * list allows clientTypeValue.
     */
    public static ArrayList<Category> loadCategoryAdminSetting(GeneralDao generalDao, String groupName, String clientTypeValue) {

        ArrayList<Category> list = new ArrayList<>();

        List<AdminSetting> generalDataEntityList = generalDao.getAdminSetting(groupName);

        for (AdminSetting data : generalDataEntityList) {
            // Rows with no client-type list, or calls with an empty clientTypeValue, are always
            // kept. Otherwise the list is split on commas and compared case-insensitively without
            // trimming. For example "retailer,distributor" accepts "Distributor", but "retailer,
            // distributor" does not, because of the space.
            if (CRMStringUtil.isNonEmptyStr(clientTypeValue) && CRMStringUtil.isNonEmptyStr(data.getClient_Type())) {
                String[] arrClientType = data.getClient_Type().split(",");
                boolean isClientTypeAllow = false;
                for (String temp : arrClientType) {
                    if (clientTypeValue.equalsIgnoreCase(temp)) {
                        isClientTypeAllow = true;
                    }
                }
                if (!isClientTypeAllow)
                    continue;
            }
            Category cat = new Category(data);
            list.add(cat);
        }
        return list;
    }
    /**
     * Like loadCategoryAdminSetting, but opening and closing rows are shown only when their tester
     * switches exist, and "_Tester" is removed from the menu text of the rows kept.
     */
    public static ArrayList<Category> loadCategoryAdminSettingTester(GeneralDao generalDao, String groupName, String clientTypeValue) {

        ArrayList<Category> list = new ArrayList<>();
        AdminSetting openingTesterAdminSetting = null;
        AdminSetting closingTesterAdminSetting = null;
        // The mere presence of each setting row is the switch; the contents of these rows are not
        // read.
        openingTesterAdminSetting = generalDao.getAdminSettingFlag("Opening_Tester");
        closingTesterAdminSetting = generalDao.getAdminSettingFlag("Closing_Tester");

        List<AdminSetting> generalDataEntityList = generalDao.getAdminSetting(groupName);

        for (AdminSetting data : generalDataEntityList) {
            // A row whose menu is "opening" is skipped when "Opening_Tester" is missing, and a
            // "closing" row when "Closing_Tester" is missing. Comparison ignores case, and null
            // rows fall through to the null checks below.
            if (data != null && CRMStringUtil.isNonEmptyStr(data.getMenu()) && data.getMenu().equalsIgnoreCase("opening") && openingTesterAdminSetting == null ||
                    data != null && CRMStringUtil.isNonEmptyStr(data.getMenu()) && data.getMenu().equalsIgnoreCase("closing") && closingTesterAdminSetting == null)
                continue;
            // Same comma-list client-type filter as loadCategoryAdminSetting, applied only to
            // non-null rows.
            if (data != null && CRMStringUtil.isNonEmptyStr(clientTypeValue) && CRMStringUtil.isNonEmptyStr(data.getClient_Type())) {
                String[] arrClientType = data.getClient_Type().split(",");
                boolean isClientTypeAllow = false;
                for (String temp : arrClientType) {
                    if (clientTypeValue.equalsIgnoreCase(temp)) {
                        isClientTypeAllow = true;
                    }
                }
                if (!isClientTypeAllow)
                    continue;
            }
            if (data != null) {
                if(CRMStringUtil.isNonEmptyStr(data.getMenu())) {
                    // Removes "_Tester" from the menu text, for example "Closing_Tester" becomes
                    // "Closing". This mutates the row object returned by the DAO.
                    data.setMenu(data.getMenu().replace("_Tester",""));
                }
                Log.d("TAG101", "loadCategoryAdminSettingTester: " + data.getMenu());
                Category cat = new Category(data);
                list.add(cat);
            }
        }
        return list;
    }

    /**
     * Recursive worker behind the category views. For each general-data row under groupName it may
     * load products or a product count, may classify the node as available, focus or non-focus on
     * subCategory (the parent), recurses into the children, optionally rolls child counts up, and
     * keeps the node only if it has children or products (and, for the in-stock view, stock in
     * hand). Kept nodes are removed from allProductCategoryList, and every product loaded in the
     * in-stock view is appended to productArrayList.
     */
    private static ArrayList<Category> loadCategoryData(Context context, GeneralDao generalDao, String groupName, String categoryName,
                                                        String clientType, String addressSourceCounter, String addressForCounter,
                                                        ArrayList<ProductVariantInventoryEntity> productArrayList,
                                                        ArrayList<Category> allProductCategoryList,
                                                        String clientIdSourceCounter, int orderType, String clientIdForCounter, String clientTypeForCounter,
                                                        Category subCategory,
                                                        String inventoryCategory,
                                                        boolean applyScheme,
                                                        String proDivision,
                                                        AdminSetting paginationAdminSetting,
                                                        String clientStateValue,
                                                        String sourceSubClientType,
                                                        String destinationSubClientType, String schClientCity,
                                                        String schClientZone,
                                                        String schAddressCategory,
                                                        String toClientCity, String toClientZone, String toAddressCategory,
                                                        String toClientStateValue,
                                                        boolean isPurchaseTester, AdminSetting brandAvailability,
                                                        String focusType, String variantFor, String selectedCategory,
                                                        String schContactCategory, String toContactCategory) {
        ArrayList<Category> arraylist;
        ArrayList<GeneralDataEntity> modelList;
        // These lists collect across all rows of this level and are attached to subCategory each
        // time a row is classified. The parent therefore ends up holding every classified child of
        // this level.
        Set<String> productSet = new HashSet<>();
        ArrayList<Category> productList = new ArrayList<>();
        ArrayList<Category> focusCategoryList = new ArrayList<>();
        ArrayList<Category> nonFocusCategoryList = new ArrayList<>();
        // The source client's division is used only by the focus-category count.
        ClientEntity clientEntity = generalDao.getClientEntity(clientIdSourceCounter);
        String clientDivo = "";
        if (clientEntity != null && CRMStringUtil.isNonEmptyStr(clientEntity.getClientDivision())) {
            clientDivo = clientEntity.getClientDivision();
        }

        arraylist = new ArrayList<>();
        modelList = new ArrayList<>();

        // Company id 154 finds child rows by name; every other company by parent id in the
        // group-name column.
        if (!SessionUtil.getCompanyId(context).equalsIgnoreCase("154")) {
            modelList.addAll(generalDao.getGeneralData(groupName));
        } else {
            modelList.addAll(generalDao.getGeneralDataByName(groupName));
        }

        for (GeneralDataEntity generalDataEntity : modelList) {
            Category category = new Category(generalDataEntity);
            // Rows with uid -1 are not processed, not recursed into and not added to the result.
            if (generalDataEntity.getUid() != -1) {
                try {
                    // orderType -1 skips both product loading and counting. Focus classification
                    // and recursion still run.
                    if (orderType != -1) {
                        // Without pagination the in-stock view loads the products themselves, otherwise only their count
                        if (!(paginationAdminSetting != null && CRMAppUtil.isFlagAllow(paginationAdminSetting, clientType)) && selectedCategory.equalsIgnoreCase("instock")) {
                            ArrayList<ProductVariantInventoryEntity> productVariantLists = loadProductList(context, generalDao, String.valueOf(generalDataEntity.getName()), clientType,
                                    addressSourceCounter, addressForCounter,
                                    String.valueOf(generalDataEntity.getUid()), clientIdSourceCounter, orderType,
                                    clientIdForCounter, clientTypeForCounter,
                                    category,
                                    inventoryCategory,
                                    applyScheme,
                                    proDivision,
                                    clientStateValue,
                                    sourceSubClientType,
                                    destinationSubClientType,
                                    schClientCity,
                                    schClientZone,
                                    schAddressCategory,
                                    toClientCity,
                                    toClientZone,
                                    toAddressCategory,
                                    toClientStateValue, isPurchaseTester, focusType, variantFor, selectedCategory, schContactCategory, toContactCategory);

                            // The same products are added to the shared root list and to the node,
                            // and the node's count is set from them.
                            productArrayList.addAll(productVariantLists);
                            category.setProductList(productVariantLists);
                            category.setCategoryProductCount(productVariantLists.size());
                        } else {
                            // Any other view asks the DAO only for the number of matching
                            // variants, so the node has no product list.
                            category.setCategoryProductCount(generalDao.getAuditProductVariantDataCount(String.valueOf(generalDataEntity.getName()), String.valueOf(generalDataEntity.getUid()), proDivision, variantFor));
                        }
                        // In-stock counts without pagination are read per node uid and division.
                        // C1 to C5 are parsed and summed into the in-hand total; for example 1, 2,
                        // 0, 0 and 4 give 7.
                        if (!(paginationAdminSetting != null && CRMAppUtil.isFlagAllow(paginationAdminSetting, clientType)) && selectedCategory.equalsIgnoreCase("instock")) {
                            AuditInventory productCategoryCount = generalDao.getProductCategoryCount(clientIdSourceCounter,
                                    String.valueOf(generalDataEntity.getUid()), proDivision);
                            if (productCategoryCount != null) {
                                category.setCategoryInventoryCountC1(Integer.parseInt(productCategoryCount.getC1()));
                                category.setCategoryInventoryCountC2(Integer.parseInt(productCategoryCount.getC2()));
                                category.setCategoryInventoryCountC3(Integer.parseInt(productCategoryCount.getC3()));
                                category.setCategoryInventoryCountC4(Integer.parseInt(productCategoryCount.getC4()));
                                category.setCategoryInventoryCountC5(Integer.parseInt(productCategoryCount.getC5()));
                                category.setCategoryInventoryCountInHand(category.getCategoryInventoryCountC1() +
                                        category.getCategoryInventoryCountC2() +
                                        category.getCategoryInventoryCountC3() +
                                        category.getCategoryInventoryCountC4() +
                                        category.getCategoryInventoryCountC5());
                            }
                        }
                    }
                    // Classification needs a "categoryBrandAvailable" setting. Without it the
                    // parent's available, focus and non-focus lists are never set from this level.
                    if (brandAvailability != null) {
                        boolean focusCategory = loadProductListFocusCategory(context, generalDao, String.valueOf(generalDataEntity.getName()), clientType,
                                addressSourceCounter, addressForCounter,
                                String.valueOf(generalDataEntity.getUid()), clientIdSourceCounter, orderType,
                                clientIdForCounter, clientTypeForCounter,
                                category,
                                inventoryCategory,
                                applyScheme,
                                proDivision,
                                clientStateValue,
                                sourceSubClientType,
                                destinationSubClientType,
                                schClientCity,
                                schClientZone,
                                schAddressCategory,
                                toClientCity,
                                toClientZone,
                                toAddressCategory,
                                toClientStateValue, isPurchaseTester, clientDivo);
                        category.setFocusCategory(focusCategory);
                        // Rows whose action is "1" go to the parent's available list, and their
                        // names to its focus product set. All other rows go to the focus or
                        // non-focus list depending on the count from loadProductListFocusCategory.
                        if (CRMStringUtil.isNonEmptyStr(generalDataEntity.getAction())
                                && generalDataEntity.getAction().equalsIgnoreCase("1")) {
                            productList.add(category);
                            subCategory.setAvailableCategoryList(productList);
                            productSet.add(category.getCategoryName());
                            subCategory.setFocusProductList(productSet);
                        } else {
                            if (category.isFocusCategory()) {
                                focusCategoryList.add(category);
                                subCategory.setFocusCategoryList(focusCategoryList);
                            } else {
                                nonFocusCategoryList.add(category);
                                subCategory.setNonFocusCategoryList(nonFocusCategoryList);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Builds the path shown for nested categories. For example prefix "" and name
                // "Hair" give "Hair", and the child "Oil" then gets "Hair/Oil".
                String hierarchyName = (CRMStringUtil.isEmptyStr(categoryName) ? "" : categoryName + "/")
                        + generalDataEntity.getName();
                // Recursion passes this node as subCategory, so its children's classification
                // lists are attached to this node rather than to the top-level parent.
                ArrayList<Category> subhierarchyList = loadCategoryData(context, generalDao, "" + generalDataEntity.getUid(),
                        hierarchyName,
                        clientType,
                        addressSourceCounter,
                        addressForCounter,
                        productArrayList,
                        allProductCategoryList,
                        clientIdSourceCounter, orderType,
                        clientIdForCounter,
                        clientTypeForCounter,
                        category,
                        inventoryCategory,
                        applyScheme,
                        proDivision,
                        paginationAdminSetting,
                        clientStateValue,
                        sourceSubClientType,
                        destinationSubClientType,
                        schClientCity,
                        schClientZone,
                        schAddressCategory,
                        toClientCity,
                        toClientZone,
                        toAddressCategory, toClientStateValue,
                        isPurchaseTester, brandAvailability, focusType, variantFor, selectedCategory, schContactCategory, toContactCategory);

                // In the in-stock view without pagination, every child's in-hand, C1 to C5 and
                // product counts are added to this node after recursion. For example own in-hand 4
                // with children at 3 and 5 gives 12.
                if (!(paginationAdminSetting != null && CRMAppUtil.isFlagAllow(paginationAdminSetting, clientType)) && selectedCategory.equalsIgnoreCase("instock")) {
                    // Child counts roll up into the parent category
                    for (Category child : subhierarchyList) {
                        category.setCategoryInventoryCountInHand(category.getCategoryInventoryCountInHand() +
                                child.getCategoryInventoryCountInHand());
                        category.setCategoryInventoryCountC1(category.getCategoryInventoryCountC1() +
                                child.getCategoryInventoryCountC1());
                        category.setCategoryInventoryCountC2(category.getCategoryInventoryCountC2() +
                                child.getCategoryInventoryCountC2());
                        category.setCategoryInventoryCountC3(category.getCategoryInventoryCountC3() +
                                child.getCategoryInventoryCountC3());
                        category.setCategoryInventoryCountC4(category.getCategoryInventoryCountC4() +
                                child.getCategoryInventoryCountC4());
                        category.setCategoryInventoryCountC5(category.getCategoryInventoryCountC5() +
                                child.getCategoryInventoryCountC5());
                        category.setCategoryProductCount(category.getCategoryProductCount() + child.getCategoryProductCount());
                    }
                    category.setChild(subhierarchyList);
                    // A node is kept only when its rolled-up in-hand is not zero and it has
                    // children or products. For example a node with 2 products but 0 in hand is
                    // dropped, and so are all its descendants.
                    if (!(category.getCategoryInventoryCountInHand() == 0) && (category.getChildArrayList().size() != 0 || category.getCategoryProductCount() != 0)) {
                        arraylist.add(category);
                    }
                } else {
                    category.setChild(subhierarchyList);
                    // Outside the in-stock view, a node is kept when it has any kept child or a
                    // non-zero product count. Stock is not checked.
                    if (category.getChildArrayList().size() != 0 || category.getCategoryProductCount() != 0) {
                        arraylist.add(category);
                    }
                }
                // Removes the entry equal to this node, by Category.equals, from the product
                // category name list, whether or not the node was kept.
                allProductCategoryList.remove(category);
            }
        }
        return arraylist;
    }

    /**
     * Plain recursive tree with no filtering or product data. Rows with uid -1 are still added but
     * get no children. An actionType of 2000 stops after the first level.
     */
    private static ArrayList<Category> loadCategoryData(GeneralDao generalDao, String parentId, String hierarchyName, int actionType) {
        ArrayList<Category> arrayList = new ArrayList<>();
        List<GeneralDataEntity> list = generalDao.getGeneralData(parentId);
        for (GeneralDataEntity generalDataEntity : list) {
            Category category = new Category(generalDataEntity);
            if (generalDataEntity.getUid() != -1) {
                String childHierarchyName = (CRMStringUtil.isEmptyStr(hierarchyName) ? "" : hierarchyName + "/")
                        + generalDataEntity.getName();
                // For 2000 the children are not queried, so each category's child list stays at
                // Category's default.
                if (2000 != actionType) {
                    ArrayList<Category> subhierarchyList = loadCategoryData(generalDao, "" + generalDataEntity.getUid(), childHierarchyName, actionType);
                    category.setChild(subhierarchyList);
                }
            }
            arrayList.add(category);
        }
        return arrayList;
    }

    /**
     * One Category per distinct product category name from the products table, in the DAO's order.
     * The callers pass this list to loadCategoryData for pruning.
     */
    private static ArrayList<Category> loadProductCategoryList(GeneralDao generalDao) {
        ArrayList<Category> categoryList = new ArrayList<>();
        List<String> productList = generalDao.getProductProductCategoryWise();
        for (String name : productList) {
            Category category = new Category(name);
            categoryList.add(category);
        }
        return categoryList;
    }

    /**
     * Product list loader selected by type (0 to 11). It resolves both clients' attributes,
     * rebuilds scheme and price tables when the "schemeCustomPrice" preference is false (with no
     * orderType guard here), runs the type's query, then applies up to two admin-setting filters.
     * Types outside 0 to 11 return an empty list.
     */
    public static ArrayList<ProductVariantInventoryEntity> loadProductList(Context context, GeneralDao generalDao, String addressSourceCounter, String addressForCounter, String clientIdForCounter, String clientTypeSource, String clientIDSourceCounter, int type, int orderType, String inventoryCategory, String clientTypeFor, String targetVariantId, boolean applyScheme, String proDivision, int currentCount, boolean isPurchaseTester, String info5, Category category) {

        GeneralDao generalDaoLocal = generalDao;
        // Read from the main DAO before any swap. Its presence also sets the last boolean of every
        // product query below.
        AdminSetting paginationOnlineProducts = generalDao.getAdminSettingFlag("PaginationOnlineProducts");
        // Pagination allowed for the source type switches to the child DAO and clears the
        // inventory category, so no category filter is passed to the queries.
        if (paginationOnlineProducts != null && CRMAppUtil.isFlagAllow(paginationOnlineProducts, clientTypeSource)) {
            CRMGoogleRoomDatabase crmDb = CRMGoogleRoomDatabase.getInstance(context);
            generalDaoLocal = crmDb.childGeneralDao();
            inventoryCategory="";
        }
        String profileFromCase;

        // A non-empty division is lowercased and "All" becomes "". A null or empty division is
        // passed through unchanged.
        if (CRMStringUtil.isNonEmptyStr(proDivision)) {
            profileFromCase=proDivision.toLowerCase();
            if (profileFromCase.equalsIgnoreCase("All")) {

                profileFromCase="";

            }

        } else {
            profileFromCase=proDivision;
        }

        // Only the presence of this setting matters. It becomes the "multiple scheme" boolean of
        // the queries.
        AdminSetting schemeMultipleProduct = generalDaoLocal.getAdminSettingFlag("DmsMultipleSchemeApplicable");
        ArrayList<ProductVariantInventoryEntity> inventoryEntities = new ArrayList<>();

        // Client types come from the client row, then from the MyDataBean, else "". They are used
        // instead of clientTypeSource for the scheme rebuild and most queries.
        String fromParentAccountType = getMyClientType(context, generalDaoLocal, clientIDSourceCounter);
        String toParentAccountType = getMyClientType(context, generalDaoLocal, clientIdForCounter);
        String maritalStatus = "",city = "",addressZone = "",location = "",toMaritalStatus = "",toCity = "",toZone = "",toLocation = "",clientDivision = "";
        String contactType="";
        String toContactType="";

        // The source's MyDataBean is read up front. It provides both the address fallback and the
        // overrides below.
        ClientEntity fromClientEntity = generalDaoLocal.getClientEntity(clientIDSourceCounter);
        MyDataBean pDataBean = generalDaoLocal.getMyDataBeanByClient(clientIDSourceCounter,clientIDSourceCounter);
        String contactCategory="";
        if (fromClientEntity != null) {

            if (CRMStringUtil.isNonEmptyStr(fromClientEntity.getContactType())) {
                contactType=fromClientEntity.getContactType();
            }



            if (CRMStringUtil.isEmptyStr(contactType)) {
                contactType=getMyContactType(generalDaoLocal,clientIDSourceCounter);
            }

            if(CRMStringUtil.isNonEmptyStr(contactType)){
                contactType= contactType.toLowerCase();
            }

            if(CRMStringUtil.isNonEmptyStr(fromClientEntity.getClientDivision())){
                clientDivision=fromClientEntity.getClientDivision();

            }
            // Priority: direct state on the row, then the AddressBean by address id, then the
            // AddressBean by client id. If that last lookup finds nothing, a final lookup uses the
            // MyDataBean's client id and custom client id.
            if(CRMStringUtil.isNonEmptyStr(fromClientEntity.getState())){
                location=fromClientEntity.getState();

            } else {
                if (CRMStringUtil.isNonEmptyStr(fromClientEntity.getAddressId())) {
                    AddressBean addressBean=generalDaoLocal.getAddressBeanByAddress(fromClientEntity.getAddressId());
                    if (addressBean!=null) {
                        location=addressBean.getState();
                        city=addressBean.getCity();
                        addressZone=addressBean.getZone();
                        maritalStatus= addressBean.getCategory();
                    }
                }else{
                    AddressBean addressBean=generalDaoLocal.getAddressBean(clientIDSourceCounter,clientIDSourceCounter);
                    if (addressBean==null) {
                        if (pDataBean!=null) {
                            AddressBean addressBean1=generalDaoLocal.getAddressBean(pDataBean.getClient_Id(),pDataBean.getCustomClientId());
                            if (addressBean1!=null) {
                                location=addressBean1.getState();
                                city=addressBean1.getCity();
                                addressZone=addressBean1.getZone();
                                maritalStatus= addressBean1.getCategory();
                            }

                        }

                    }else{
                        location=addressBean.getState();
                        city=addressBean.getCity();
                        addressZone=addressBean.getZone();
                        maritalStatus= addressBean.getCategory();
                    }
                }
            }

            // A source MyDataBean supplies the contact category and, under the URL and company
            // condition, a marital status that replaces the address category. Without one, the
            // client row supplies them.
            if (pDataBean!=null) {
                if ((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168")) || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"))) {
                    if (CRMStringUtil.isNonEmptyStr(pDataBean.getMaritalStatus())) {
                        maritalStatus= pDataBean.getMaritalStatus();
                    }
                }

                contactCategory=CRMStringUtil.isNonEmptyStr(pDataBean.getContactCategory())?pDataBean.getContactCategory():"";
            }else {
                if ((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168")) || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"))) {
                    if (CRMStringUtil.isNonEmptyStr(fromClientEntity.getMaritalStatus())) {
                        maritalStatus= fromClientEntity.getMaritalStatus();
                    }
                }
                contactCategory=CRMStringUtil.isNonEmptyStr(fromClientEntity.getContactCategory())?fromClientEntity.getContactCategory():"";
            }

        }

        // For the destination the order is the address by address id, then by client id, then
        // through its MyDataBean ids. There is no direct-state shortcut.
        ClientEntity toClientEntity = generalDaoLocal.getClientEntity(clientIdForCounter);
        MyDataBean cDataBean = generalDaoLocal.getMyDataBeanByClient(clientIdForCounter,clientIdForCounter);
        String toContactCategory="";
        if (toClientEntity != null) {

            if (CRMStringUtil.isNonEmptyStr(toClientEntity.getContactType())) {
                toContactType=toClientEntity.getContactType();
            }

            if (CRMStringUtil.isEmptyStr(toContactType)) {
                toContactType=getMyContactType(generalDaoLocal,clientIdForCounter);
            }
            if(CRMStringUtil.isNonEmptyStr(toContactType)){
                toContactType= toContactType.toLowerCase();
            }


            if(CRMStringUtil.isNonEmptyStr(toClientEntity.getAddressId())){
                AddressBean addressBean=generalDaoLocal.getAddressBeanByAddress(toClientEntity.getAddressId());
                if (addressBean!=null) {
                    toCity=addressBean.getCity();
                    toZone=addressBean.getZone();
                    toMaritalStatus= addressBean.getCategory();
                    toLocation=addressBean.getState();
                }
            }else{
                AddressBean addressBean=generalDaoLocal.getAddressBean(clientIdForCounter,clientIdForCounter);
                if (addressBean!=null) {
                    toCity=addressBean.getCity();
                    toZone=addressBean.getZone();
                    toMaritalStatus= addressBean.getCategory();
                    toLocation=addressBean.getState();
                }else{
                    if (cDataBean!=null) {
                        AddressBean addressBean1=generalDaoLocal.getAddressBean(cDataBean.getClient_Id(),cDataBean.getCustomClientId());
                        if (addressBean1!=null) {
                            toCity=addressBean1.getCity();
                            toZone=addressBean1.getZone();
                            toMaritalStatus= addressBean1.getCategory();
                            toLocation=addressBean1.getState();
                        }

                    }

                }
            }

            // Only a destination MyDataBean can set its contact category or the marital-status
            // override.
            if (cDataBean!=null) {

                if ((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168")) || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"))) {
                    if (CRMStringUtil.isNonEmptyStr(cDataBean.getMaritalStatus())) {
                        toMaritalStatus= cDataBean.getMaritalStatus();
                    }
                }
                if (CRMStringUtil.isNonEmptyStr(cDataBean.getContactCategory())) {
                    toContactCategory=cDataBean.getContactCategory();

                }
            }

        }


        // Unlike the other loaders, VAN_UNLOAD also counts as sale here. For example VAN_UNLOAD
        // gives "sale"/"sale", PURCHASE gives "purchase"/"order".
        boolean isSale = orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() || orderType == OrderTypeEnum.VAN_UNLOAD.ordinal();

        String transactionType = isSale ? "sale" : "purchase";
        String orderMode = isSale ? "sale" : "order";

        // A tester purchase with display order "1" on "PurchaseReport_TesterOrder" replaces the
        // order mode with its navigate URL, or "".
        if (isPurchaseTester) {
            AdminSetting purchaseReportOption = generalDaoLocal.getAdminSettingFlag("PurchaseReport_TesterOrder");
            if (purchaseReportOption != null && CRMStringUtil.isNonEmptyStr(purchaseReportOption.getDisplayOrder()) && purchaseReportOption.getDisplayOrder().equalsIgnoreCase("1")) {
                if (CRMStringUtil.isNonEmptyStr(purchaseReportOption.getNavigateURL())) {
                    orderMode =purchaseReportOption.getNavigateURL();
                }else{
                    orderMode="";
                }
            }

        }
        Log.d("TAG3TAG", "loadGeneralData: start" + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());


        // Scheme and custom price tables are rebuilt once until the preference is reset
        if (!SharedPrefManager.getPreferencesBool(context, "schemeCustomPrice")) {

            // Both tables are cleared before rebuilding, so scheme and price rows for a previous
            // client pair do not remain.
            generalDaoLocal.deleteScheme();
            generalDaoLocal.deleteCustomPriceData();

            // This check uses the resolved fromParentAccountType, while the DAO choice above used
            // clientTypeSource. The two can differ when the caller's type does not match the
            // stored one.
            if (paginationOnlineProducts == null ||
                    (!CRMAppUtil.isFlagAllow(paginationOnlineProducts,fromParentAccountType) &&
                            CRMStringUtil.isEmptyStr(paginationOnlineProducts.getDisplayOrder()))) {
                generalDaoLocal.deleteAuditInventoryTemp();
                generalDaoLocal.insertAuditInventoryTempList(generalDaoLocal.getAuditInventoryTemp(clientIDSourceCounter, clientIdForCounter, CRMStringUtil.isNonEmptyStr(inventoryCategory) ? inventoryCategory.toLowerCase() : ""));
                Log.d("TAG3TAG", "loadGeneralData: inside : " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            }

            // Return and van-unload orders only clear the tables. The preference is still set, so
            // later calls skip the rebuild.
            if (orderType != OrderTypeEnum.RETURN.ordinal() && orderType != OrderTypeEnum.VAN_UNLOAD.ordinal()) {

                generalDaoLocal.insertScheme(generalDaoLocal.getTempScheme(clientIDSourceCounter, fromParentAccountType, applyScheme,location,clientIdForCounter,contactType,toParentAccountType, toContactType,toCity,toZone, toMaritalStatus, city,addressZone, maritalStatus,toLocation,contactCategory,toContactCategory));
                generalDaoLocal.insertCustomPriceData(generalDaoLocal.getTempCustomPrice(clientIDSourceCounter, fromParentAccountType,location,clientIdForCounter,contactType,toParentAccountType,toContactType,toLocation));

            }
            SharedPrefManager.SetPreferences(context, "schemeCustomPrice", true);


            Log.d("TAG3TAG", "loadGeneralData: custom price" + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());

        }

        // The same URL and company condition used for marital status, passed to every query as a
        // boolean.
        boolean isTStageApi=URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168") || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"));
        // Every case calls the "Upgrade" query on API level 30 (Build.VERSION_CODES.R) and above,
        // and the older query below that, with the same arguments.
        switch (type) {
            // Type 0: all products for the client pair, with an empty extra filter.
            case 0:

                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                    inventoryEntities.addAll(
                            generalDaoLocal.getAuditProductVariantDataUpgrade(clientIDSourceCounter, inventoryCategory, transactionType, fromParentAccountType,
                                    applyScheme, location, clientIdForCounter, contactType,toParentAccountType, toContactType,
                                    toCity, toZone, toMaritalStatus,city, addressZone, maritalStatus,toLocation, profileFromCase, orderMode, "",schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));
                }else{
                    inventoryEntities.addAll(
                            generalDaoLocal.getAuditProductVariantData(clientIDSourceCounter, inventoryCategory, transactionType, fromParentAccountType,
                                    applyScheme, location, clientIdForCounter, contactType,toParentAccountType, toContactType,
                                    toCity, toZone, toMaritalStatus,city, addressZone, maritalStatus,toLocation, profileFromCase, orderMode, "",schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));

                }

                break;
            // Type 1: favourite products. The destination id comes first in these queries.
            case 1:
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantFavouriteUpgrade(clientIdForCounter, clientIDSourceCounter, inventoryCategory, transactionType, fromParentAccountType,
                            applyScheme, location, contactType, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase, orderMode,schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));
                }else{
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantFavourite(clientIdForCounter, clientIDSourceCounter, inventoryCategory, transactionType, fromParentAccountType,
                            applyScheme, location, contactType, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase, orderMode,schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));

                }

                break;
            // Type 2: focus products, additionally filtered by the source client's division.
            case 2:
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantFocusDataUpgrade(clientIDSourceCounter, inventoryCategory, transactionType, fromParentAccountType,
                            applyScheme, location, clientIdForCounter, contactType, toParentAccountType,toContactType,
                            toCity, toZone, toMaritalStatus,city, addressZone, maritalStatus,toLocation, profileFromCase, orderMode, clientDivision,schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));
                }else{
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantFocusData(clientIDSourceCounter, inventoryCategory, transactionType, fromParentAccountType,
                            applyScheme, location, clientIdForCounter, contactType, toParentAccountType,toContactType,
                            toCity, toZone, toMaritalStatus,city, addressZone, maritalStatus,toLocation, profileFromCase, orderMode, clientDivision,schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));

                }

                break;

            // Type 3: targetVariantId is a comma list. When its size equals the DAO's variant id
            // count, the full list is loaded, otherwise only the targeted variants. For example
            // "11,12,13" has 3 ids, and an empty string still counts as one. targetVariantId must
            // not be null.
            case 3:
                String[] targetVariantIds = targetVariantId.split(",");
                if (generalDaoLocal.getCountVariant_Id() == targetVariantIds.length) {
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                        inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantDataUpgrade(clientIDSourceCounter, inventoryCategory, transactionType, fromParentAccountType,
                                applyScheme, location, clientIdForCounter, contactType, toParentAccountType, toContactType,
                                toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase,schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));
                    }else{
                        inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantData(clientIDSourceCounter, inventoryCategory, transactionType, fromParentAccountType,
                                applyScheme, location, clientIdForCounter, contactType, toParentAccountType, toContactType,
                                toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase,schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));

                    }

                } else {
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                        inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantDataTargetUpgrade(clientIDSourceCounter, inventoryCategory, fromParentAccountType,
                                targetVariantId, location, clientIdForCounter, contactType,applyScheme,toParentAccountType, toContactType,
                                toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));
                    }else{
                        inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantDataTarget(clientIDSourceCounter, inventoryCategory, fromParentAccountType,
                                targetVariantId, location, clientIdForCounter, contactType,applyScheme,toParentAccountType, toContactType,
                                toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));

                    }


                }
                break;
            // Type 4: combo products. The literal "combo" is passed where other cases pass the
            // transaction type.
            case 4:
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantComboDataUpgrade(clientIDSourceCounter, inventoryCategory, "combo", fromParentAccountType,
                            applyScheme, location, clientIdForCounter, contactType, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase,schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));
                }else{
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantComboData(clientIDSourceCounter, inventoryCategory, "combo", fromParentAccountType,
                            applyScheme, location, clientIdForCounter, contactType, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase,schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));

                }

                break;
            // Type 5: targeted variants through the batch queries. No order mode or
            // multiple-scheme flag is passed.
            case 5:
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantDataTargetUpgradeBatch(clientIDSourceCounter, inventoryCategory, fromParentAccountType,
                            targetVariantId, location, clientIdForCounter, contactType, applyScheme, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus, toLocation, profileFromCase,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));
                }else{
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantDataTargetBatch(clientIDSourceCounter, inventoryCategory, fromParentAccountType,
                            targetVariantId, location, clientIdForCounter, contactType, applyScheme, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus, toLocation, profileFromCase,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));

                }
                break;

            // Type 6: in-stock products, only when the temporary audit inventory has rows.
            // Otherwise the list stays empty.
            case 6:
                if (generalDaoLocal.countAuditInventoryTemp() > 0) {
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                        inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantDataUpgradeInStock(clientIDSourceCounter, inventoryCategory, transactionType, fromParentAccountType,
                                applyScheme, location, clientIdForCounter, contactType, toParentAccountType, toContactType,
                                toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase, orderMode,schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));
                    }else{
                        inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantDataInStock(clientIDSourceCounter, inventoryCategory, transactionType, fromParentAccountType,
                                applyScheme, location, clientIdForCounter, contactType, toParentAccountType, toContactType,
                                toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase, orderMode,schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));

                    }

                }
                break;

            // Type 7: products filtered only by division and order mode. The client attributes are
            // not used.
            case 7:
                inventoryEntities.addAll(generalDaoLocal.getAuditProductData(profileFromCase, orderMode));
                Log.d("TAG", "loadProductList: " + inventoryEntities.size());
                break;
            // Type 8: products by target. With the child DAO the inventory category is sent as ""
            // whatever was passed.
            case 8:
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantDataUpgradeByTarget(clientIDSourceCounter, generalDaoLocal instanceof ChildGeneralDao ? "" :inventoryCategory, transactionType, fromParentAccountType,
                            applyScheme, location, clientIdForCounter, contactType, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus,city, addressZone, maritalStatus, toLocation, profileFromCase, orderMode, targetVariantId,schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));
                }else{
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantDataByTarget(clientIDSourceCounter, generalDaoLocal instanceof ChildGeneralDao ? "" :inventoryCategory, transactionType, fromParentAccountType,
                            applyScheme, location, clientIdForCounter, contactType, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus,city, addressZone, maritalStatus, toLocation, profileFromCase, orderMode, targetVariantId,schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));

                }


                break;

            // Type 9: favourite products narrowed by info5.
            case 9:
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantFavouriteUpgradeMsl(clientIdForCounter, clientIDSourceCounter, inventoryCategory, transactionType, fromParentAccountType,
                            applyScheme, location, contactType, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase, orderMode,schemeMultipleProduct != null,info5, contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));
                }else{
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantFavouriteMsl(clientIdForCounter, clientIDSourceCounter, inventoryCategory, transactionType, fromParentAccountType,
                            applyScheme, location, contactType, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase, orderMode,schemeMultipleProduct != null,info5, contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));

                }

                break;

            // Type 10: info5 is lowercased and used as the extra filter, so it must not be null
            // for this type.
            case 10:

                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantDataUpgrade(clientIDSourceCounter, inventoryCategory, transactionType, fromParentAccountType,
                            applyScheme, location, clientIdForCounter, contactType, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase, orderMode, info5.toLowerCase(),schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));
                }else{
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantData(clientIDSourceCounter, inventoryCategory, transactionType, fromParentAccountType,
                            applyScheme, location, clientIdForCounter, contactType, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase, orderMode, info5.toLowerCase(),schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));

                }

                break;

            // Type 11: products of one category, by the given category's name and id. category
            // must not be null for this type. This case passes clientTypeSource rather than the
            // resolved type.
            case 11:
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantDataCategoryWiseUpgrade(category.getCategoryName(),category.getId(),clientIDSourceCounter, inventoryCategory, transactionType, clientTypeSource,location,applyScheme,
                            clientIdForCounter,
                            contactType, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase, orderMode,schemeMultipleProduct != null,contactCategory,toContactCategory, isTStageApi,paginationOnlineProducts != null));
                }else{
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantDataCategoryWise(category.getCategoryName(),category.getId(),clientIDSourceCounter, inventoryCategory, transactionType, clientTypeSource,location,applyScheme,
                            clientIdForCounter,
                            contactType, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase, orderMode,schemeMultipleProduct != null,contactCategory,toContactCategory, isTStageApi,paginationOnlineProducts != null));

                }

                break;

            default:
                break;

        }
        Log.d("TAG3TAG", "loadGeneralData: Done " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
        Log.d("TAG3TAG", "loadGeneralData: Done " + inventoryEntities.size());
        // For a "company" source with the "SFACustomPriceLocation" setting present, only products
        // whose lowercased, trimmed info1 contains the source client's lowercased name are kept.
        // For example info1 "North, South" keeps the product for client name "south".
        if (CRMStringUtil.isNonEmptyStr(clientTypeSource)) {
            if ((clientTypeSource.equalsIgnoreCase("company")) && (generalDaoLocal.getAdminSettingFlag("SFACustomPriceLocation") != null)) {
                // Keep only products whose info1 mentions the source client's name
                if (fromClientEntity != null && CRMStringUtil.isNonEmptyStr(fromClientEntity.getClientName())) {
                    // The filter is applied to a copy and the results are copied back.
                    // Collections2.filter returns a live view, so addAll takes a snapshot of that
                    // view.
                    ArrayList<ProductVariantInventoryEntity> localProductList = new ArrayList<>(inventoryEntities);
                    inventoryEntities.clear();
                    inventoryEntities.addAll(Collections2.filter(localProductList, p -> p != null && p.getInfo1().toLowerCase().trim().contains(fromClientEntity.getClientName().toLowerCase(Locale.ROOT))));
                }
            }
        }
        // With "SFAOnlyCustomPriceAvailable" present, SALE and PURCHASE orders keep only products
        // that carry a source or destination price level id, that is products matched to a custom
        // price.
        if (generalDaoLocal.getAdminSettingFlag("SFAOnlyCustomPriceAvailable") != null && (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.PURCHASE.ordinal())) {

            ArrayList<ProductVariantInventoryEntity> localProductList = new ArrayList<>(inventoryEntities);
            inventoryEntities.clear();
            inventoryEntities.addAll(Collections2.filter(localProductList, p -> p != null && (CRMStringUtil.isNonEmptyStr(p.getSourcePriceLevelId()) || CRMStringUtil.isNonEmptyStr(p.getDestinationPriceLevelId()))));

        }

        return inventoryEntities;

    }

    /**
     * Products of one category (name plus uid) for the category views. It picks the in-stock or
     * normal query and the API-30 or older variant. Some parameters, such as the address counters,
     * are not passed to the query. proDivision must not be null, and "All" is not cleared here, so
     * callers clear it.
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
        // Same URL and company condition as elsewhere, passed to the DAO as a boolean.
        if (URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168") ||
                URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245")) {
            isTehmanaCompany = true;
        } else {
            isTehmanaCompany = false;
        }
        String productDivisionValue = proDivision.toLowerCase();
        // Only the exact word "instock", in any case, selects the in-stock queries. Any other
        // value, including "", uses the normal ones.
        if (CRMStringUtil.isNonEmptyStr(selectedCategory) && selectedCategory.equalsIgnoreCase("instock")) {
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
        // Returned as a new ArrayList, so the caller owns a list separate from the one the DAO
        // filled.
        return new ArrayList<ProductVariantInventoryEntity>(productVariantInventories);
    }

    /**
     * Returns true when at least one focus product exists in the category for this client and
     * division. loadCategoryData uses it to sort categories into the focus and non-focus lists.
     * proDivision must not be null.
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
        // Sale, invoice return and makeup-artist sale map to "sale". Everything else, VAN_UNLOAD
        // included, maps to "purchase".
        if (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) {
            productCategoryValue = "sale";
        } else {
            productCategoryValue = "purchase";
        }

        String productPrimaryValue;
        if (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) {
            productPrimaryValue = "sale";
        } else {
            productPrimaryValue = "order";
        }

        // A tester purchase with display order "1" replaces the primary value with the navigate
        // URL, or "".
        if (isPurchaseTester) {
            AdminSetting adminSettingReports = dbHelper.getAdminSettingFlag("PurchaseReport_TesterOrder");
            if (adminSettingReports != null && CRMStringUtil.isNonEmptyStr(adminSettingReports.getDisplayOrder()) && adminSettingReports.getDisplayOrder().equalsIgnoreCase("1")) {
                productPrimaryValue = CRMStringUtil.isNonEmptyStr(adminSettingReports.getNavigateURL()) ? adminSettingReports.getNavigateURL() : "";
            }
        }
        // Only the count is used: for example 0 gives false and 3 gives true.
        int count = dbHelper.getAuditProductVariantDataCategoryFocusCountWise(productCategory, productCategoryUUID,
                clientIDSourceCounter, clientTypeSource, productCategoryValue, proDivision.toLowerCase(), productPrimaryValue, clientDivision);
        if (count > 0) {
            isProductExist = true;
        }
        return isProductExist;
    }

    /**
     * Picks the client query from three inputs: whether clientId is given, whether contact types
     * are given, and the orderType constant. The mapping partner id stored in preferences is
     * passed to most queries. Any exception is printed and the list built so far (possibly empty)
     * is returned.
     */
    public static List<ClientEntity> loadClientListData(Context context, GeneralDao dbHelper, String clientId,
                                                        int orderType, String primaryClientId, String... contactTypeSelected) {
        List<ClientEntity> mClientEntityArrayList = new ArrayList<ClientEntity>();
        try {
            // Read through the application context rather than the context passed in, so it works
            // with any caller.
            String MappingPartnerType = SharedPrefManager.getPreferences(MyApplication.mainApplication, "selected_client_id");
            // No clientId: list all clients mapped to the partner, optionally limited to the given
            // contact types. The getFromDataSale order type uses the "WithClient" query.
            if (CRMStringUtil.isEmptyStr(clientId)) {
                if (contactTypeSelected != null && contactTypeSelected.length > 0) {
                    String[] clientTypeList = new String[contactTypeSelected.length];
                    // Contact types are lowercased before they reach the query. For example
                    // "Retailer" becomes "retailer".
                    for (int i = 0; i < contactTypeSelected.length; i++) {
                        clientTypeList[i] = contactTypeSelected[i].toLowerCase();
                    }
                    if (orderType == EltaTiaConstants.getFromDataSale) {
                        mClientEntityArrayList = dbHelper.getClientDataWithASCWithClient(MappingPartnerType, clientTypeList);
                    } else {
                        mClientEntityArrayList = dbHelper.getClientDataWithASC(MappingPartnerType, clientTypeList);
                    }
                } else {
                    if (orderType == EltaTiaConstants.getFromDataSale) {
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
                    // Source and return lookups return clients for clientId alone and ignore the
                    // selected types.
                    if (orderType == EltaTiaConstants.getFromSourceData
                            || orderType == EltaTiaConstants.getFromDataForReturn) {
                        mClientEntityArrayList = dbHelper.getClientData(clientId);
                    } else {
                        // For a company-type lookup of type getFromData outside NewCartActivity,
                        // under the URL and company condition, a MyDataBean info1 comma list
                        // limits the result to those primary clients. Otherwise the type-filtered
                        // query is used.
                        if (CRMStringUtil.isNonEmptyStr(clientId) && !(context instanceof NewCartActivity) && Arrays.asList(clientTypeList).contains("company") && orderType == EltaTiaConstants.getFromData) {
                            if (URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168")
                                    || URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245")) {
                                MyDataBean myDataBean = dbHelper.getMyDataBeanByClient(clientId, clientId);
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
                    // With no contact types, the getForData and getFromSourceData types look up
                    // clientId directly. Every other type uses the "NOT" query with the partner
                    // id.
                    if (orderType == EltaTiaConstants.getForData
                            || orderType == EltaTiaConstants.getFromSourceData) {
                        if (CRMStringUtil.isNonEmptyStr(clientId) && !(context instanceof NewCartActivity) && orderType == EltaTiaConstants.getFromSourceData) {
                            MyDataBean myDataBean;
                            if (URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168")
                                    || URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245")) {
                                // Under the URL and company condition, the MyDataBean is looked up
                                // by primaryClientId when given, else by clientId. Its info1 list
                                // then limits the clients in the same way.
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
     * Replaces the stored product lines of an order. It deletes the old rows, rebuilds them
     * (updating inventory unless isEditOrder), then inserts them. It returns 1 when the insert
     * result is non-null, else 0. The delete runs first, so a failed insert leaves the order with
     * no product rows.
     */
    public static long updateProductOrderDetails(Context context, GeneralDao dbHelper, OrderDetailsEntity orderDetailsEntity,
                                            ArrayList<Order> mOrders, OrderDetailModel orderDetailModel,
                                            String sourceClientGST, String destinationClientGST, String orderType,
                                            String clientId, String orderFromAction, String orderForAction,
                                            String clientIdSource, boolean isEditOrder, DynamicFormContent dynamicFormContent) {
        long status = 0;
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
     * Builds one OrderProductEntity per cart line, expanding combos into one line per child
     * product. Unless isEditOrder, it updates stored inventory through
     * CRMOfflineDataUtil.addUpdateInventory for each line. orderDetailModel must not be null,
     * because isTesterOrder is called on it before the later null check.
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
        // returnToOrigin is decided only for "return" orders when "saleorderapproved" exists. It
        // becomes true when clientId is in the setting's comma-separated navigate URL list, else
        // when the client's type is in its client-type list, else when the client's contact type
        // is in its sub-group list. Each later check runs only if the earlier ones failed.
        if (adminSettingReturn != null) {
            if (CRMStringUtil.isNonEmptyStr(orderType) && orderType.equalsIgnoreCase("return")) {
                ClientEntity clientEntity = dbHelper.getClientEntity(clientId);
                if (clientEntity != null) {
                    String clientOrPartnerID = adminSettingReturn.getNavigateURL();
                    String contactType = adminSettingReturn.getClient_Type();
                    String subGroup = adminSettingReturn.getSubGroup();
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
        // The default "PRODUCTLISTING" inventory form. Tester orders also load the tester form
        // and, when "GodownPurchaseBySalable" is absent, use the tester form as the default too.
        DynamicFormContent dynamicFormContentDefault = dbHelper.getDynamicFormContentInventoryDefault("PRODUCTLISTING");
        DynamicFormContent dynamicFormContentTesterInventory = null;
        if (orderDetailModel.isTesterOrder()) {
            dynamicFormContentTesterInventory = dbHelper.getDynamicFormContentInventoryTester("PRODUCTLISTING");
            if(AdminSettingProductInventory == null){
                dynamicFormContentDefault = dbHelper.getDynamicFormContentInventoryTester("PRODUCTLISTING");
            }
        }
        AdminSetting mobileUnloadRequestApproved = dbHelper.getAdminSettingFlag("MobileUnloadRequestApproval");
        for (Order order : mOrders) {
            ProductVariantInventoryEntity productVariantInventory = order.getProductVariantInventoryEntity();
            // A combo line becomes one line per child. Each child quantity is the child's editable
            // quantity times the combo quantity; for example 2 per combo times 3 combos gives 6.
            if (CRMStringUtil.isNonEmptyStr(productVariantInventory.getProductType()) &&
                    productVariantInventory.getProductType().equalsIgnoreCase("combo")) {
                List<ProductVariantInventoryEntity> productVariantInventoryEntityList = productVariantInventory.getChildArrayList();
                for (ProductVariantInventoryEntity productVariantInventoryChild : productVariantInventoryEntityList) {
                    Order orderTmp1 = new Order();
                    orderTmp1.setQuantity(productVariantInventoryChild.getEditableQuantity() * order.getQuantity());
                    orderTmp1.setProductCategory(order.getProductCategory());
                    orderTmp1.setProductVariantInventoryEntity(productVariantInventoryChild);
                    // Inventory is adjusted per child product, not per combo, and not at all when
                    // editing an existing order.
                    if (!isEditOrder) {
                        CRMOfflineDataUtil.addUpdateInventory(context, dbHelper, orderTmp1, order.getProductCategory(),
                                dynamicFormContentDefault, orderType, orderFromAction,
                                clientIdSource, clientId, orderDetailsEntity,
                                orderForAction, adminSettingReturn, returnToOrigin,
                                mobileUnloadRequestApproved, dynamicFormContentTesterInventory);
                    }

                    OrderProductEntity orderProductEntity = getProductOrderDetailsData(context, orderTmp1, orderDetailsEntity,
                            sourceClientGST, destinationClientGST);
                    // The combo's own identity, price and quantity are copied onto each child row
                    // so the combo can be rebuilt later. The combo product id must be numeric.
                    orderProductEntity.setComboId(Integer.parseInt(productVariantInventory.getProductId()));
                    orderProductEntity.setComboVariantId(String.valueOf(productVariantInventory.getVariantId()));
                    orderProductEntity.setComboMRP(CRMStringUtil.getValue(productVariantInventory.getPrimaryMrpValue()));
                    orderProductEntity.setComboUnitPrice(String.valueOf(productVariantInventory.getPrimaryUnitPrice()));
                    orderProductEntity.setComboQty(order.getQuantity());// Get combo row qty
                    orderProductEntity.setComboName(String.valueOf(productVariantInventory.getProductName()));
                    // The child's own price and GST replace the values taken from the child entity
                    // in the single-line builder.
                    orderProductEntity.setUnit_Price(productVariantInventoryChild.getPrice());
                    orderProductEntity.setGST(productVariantInventoryChild.getGst());
                    // A return description of "qpsfreeqty" on a combo child is moved to review
                    // remarks and the description is cleared.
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
                // Non-combo lines use the original order object, so its amounts and unit selection
                // go into the row.
                orderProductEntries.add(getProductOrderDetailsData(context, order, orderDetailsEntity, sourceClientGST, destinationClientGST));
            }
        }
        if (orderDetailModel != null) {
            orderDetailModel.setValueOrderProductEntityArrayList(orderProductEntries);
        }
        return orderProductEntries;
    }

    /**
     * Converts cart lines to product rows without touching inventory, and stores the result on the
     * model when one is given.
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

    /**
     * Maps one cart line and its product to an OrderProductEntity: amounts, discounts, GST split,
     * scheme and QPS discounts, free quantity and unit text. Any exception is printed and recorded
     * in remarks (exception text plus scheme id), and the partly filled row is still returned.
     */
    public static OrderProductEntity getProductOrderDetailsData(Context context, Order productsList, OrderDetailsEntity productOrder, String fromGSTN,String toGSTN) {
        ProductVariantInventoryEntity productData = productsList.getProductVariantInventoryEntity();
        OrderProductEntity data = new OrderProductEntity(productOrder.getOrder_Id(), productData.getProductId(),
                String.valueOf(productsList.getQuantity()), productData.getPrimaryUnitPrice(), SessionUtil.getEmpId(context),
                productData.getDescription(), productData.getVskuCode(), productData.getProductName(), productData.getGst(),
                productData.getVariantId(), productsList.getProductCategory(), productData.getVariantName());
        try {
            data.setWithoutGSTAmt(CRMStringUtil.getValue(productsList.getAmountWithOutGST()));
            data.setTotalValue(CRMStringUtil.getValue(productsList.getAmountWithGST()));
            data.setProductDiscAmt(String.valueOf(productsList.getProductDiscountPercentageValueWithOutGST()));
            data.setProdivision(productData.getProDivision());
            data.setProductMRP(productData.getSalePrice());
            data.setOp1(productData.getOP1());
            data.setOp2(productData.getOP2());
            data.setOp3(productData.getOP3());
            data.setOp4(productData.getOP4());
            data.setOp5(productData.getOP5());
            data.setMfgDate(productData.getMfgDate());
            data.setManufacturer(productData.getManufacturer());
            data.setBatchNo(productData.getBatchNo());
            // Expiry is recorded as the first of the return month, as "01/<month>/<year>", only
            // when both parts are present.
            if(CRMStringUtil.isNonEmptyStr(productData.getReturnMonth()) && CRMStringUtil.isNonEmptyStr(productData.getReturnYear())) {
                data.setExpiryDate("01/" + productData.getReturnMonth() + "/" + productData.getReturnYear());
            }
            data.setTotalDisc(CRMStringUtil.getValue(productsList.getTotalDisc()));
            data.setParam1(CRMStringUtil.getValue(productsList.getProductDiscountPercentageValueWithOutGST()));
            data.setDiscount(String.valueOf(productsList.getProductDiscountPercentage()));
            data.setDiscountType(productData.getDiscountType());
            data.setReturn_Desc(productData.getReturnDesc());
            data.setReturn_Issue(productData.getReturnIssue());
            // The combo name field holds "<source price level id>:<destination price level id>".
            // Missing ids appear as "null".
            data.setComboName(productData.getSourcePriceLevelId()+":"+productData.getDestinationPriceLevelId());
            // Review remarks receive the scheme id. The combo branch of the caller may replace
            // them with "qpsfreeqty".
            data.setReview_Remarks(productData.getSchemeId());
            // The received quantity is copied only when present, and then the scheme free quantity
            // is stored as received free quantity.
            if (CRMStringUtil.isNonEmptyStr(productData.getReceivedQuantity())) {
                data.setQuantityReceived(productData.getReceivedQuantity());
                data.setReceivedQty(String.valueOf(productData.getSchemeFreeQuantity()));
            }
            // Inter-state (different GST state codes) uses IGST, otherwise CGST + SGST
            if (!CRMStringUtil.isEmptyStr(fromGSTN) && !CRMStringUtil.isEmptyStr(toGSTN) && (fromGSTN.length() <= 2 || toGSTN.length() <= 2 || !fromGSTN.substring(0, 2).equalsIgnoreCase(toGSTN.substring(0, 2)))) {
                data.setIGST(CRMStringUtil.getValue(productsList.getGstAmount()));
            } else {
                data.setCGST(CRMStringUtil.getValue(productsList.getCGST()));
                data.setSGST(CRMStringUtil.getValue(productsList.getSGST()));
            }
            // The total GST amount is stored in every case, next to whichever split applied.
            data.setGST_VALUE(CRMStringUtil.getValue(productsList.getGstAmount()));

            // Scheme id "0" or empty means no scheme. Several ids are comma separated and looked
            // up together.
            if (CRMStringUtil.isNonEmptyStr(productData.getSchemeId()) && !productData.getSchemeId().equalsIgnoreCase("0")) {
                // Uses the main DAO from the singleton, since this overload receives no DAO.
                GeneralDao dao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
                List<Scheme> scheme = dao.getSchemeSingle(productData.getSchemeId().split(","));
                Scheme scheme1;
                for (int i = 0; i < scheme.size(); i++) {
                    scheme1 = scheme.get(i);
                    if (scheme1 != null) {
                        if (CRMStringUtil.isNonEmptyStr(scheme1.getPrimaryDiscount())) {
                            data.setPrimarydisc(scheme1.getPrimaryDiscount());
                            data.setPrimarydiscamt(String.valueOf(productData.getPrimaryDiscountAmount()));
                        }
                        if (CRMStringUtil.isNonEmptyStr(scheme1.getSecondaryDiscount())) {
                            data.setSecondarydisc(scheme1.getSecondaryDiscount());
                            data.setSecondarydiscamt(String.valueOf(productData.getSecondaryDiscountAmount()));
                        }
                        // The scheme discount is added for each scheme found. For example two
                        // schemes with a product discount of 5 store 10. The stored amount is not
                        // summed: it is replaced by the product's scheme discount amount.
                        if (CRMStringUtil.isNonEmptyStr(productData.getPrimarySecSchemeDiscount()) && Double.parseDouble(productData.getPrimarySecSchemeDiscount()) > 0) {
                            data.setSchemeCode(productData.getSchemeCode());
                            data.setSchemeId(productData.getSchemeId());
                            double schemeDiscount = Double.parseDouble(productData.getPrimarySecSchemeDiscount());
                            data.setSchemediscounts(CRMStringUtil.getValue((CRMStringUtil.isNonEmptyStr(data.getSchemediscounts()) ? Double.parseDouble(data.getSchemediscounts()) : 0) + schemeDiscount));
                            data.setSchemediscamt(CRMStringUtil.getValue(productData.getSchemeDiscountAmount()));
                            if (CRMStringUtil.isNonEmptyStr(scheme1.getSchBenefitDiscountType())){
                                data.setSchemeDiscountType(scheme1.getSchBenefitDiscountType());
                            }

                        }
                        if (CRMStringUtil.isNonEmptyStr(productData.getSchemeDetailId())) {
                            SchemeDetails schemeDetail = dao.getSchemeDetails(productData.getSchemeDetailId());
                            // The QPS discount and amount are added per scheme, and the discount
                            // types are joined with "$$". For example existing "percent" and new
                            // "flat" give "percent$$flat".
                            if (productData.getQpsDiscount() > 0) {
                                data.setSchemeCode(productData.getSchemeCode());
                                data.setSchemeId(productData.getSchemeId());
                                double qpsDiscount = productData.getQpsDiscount();
                                data.setQPSDisc(CRMStringUtil.getValue((CRMStringUtil.isNonEmptyStr(data.getQPSDisc()) ? Double.parseDouble(data.getQPSDisc()) : 0) + qpsDiscount));
                                double qpsAmount = productData.getQpsAmount();
                                data.setQPSdiscamt(CRMStringUtil.getValue((CRMStringUtil.isNonEmptyStr(data.getQPSdiscamt()) ? Double.parseDouble(data.getQPSdiscamt()) : 0) + qpsAmount));
                                String qpsDiscountType = schemeDetail.getDiscountType();
                                String discountType = "";
                                if (CRMStringUtil.isNonEmptyStr(data.getQPSDiscountType())) {
                                    discountType = data.getQPSDiscountType().concat("$$");
                                }
                                if (CRMStringUtil.isNonEmptyStr(qpsDiscountType)) {
                                    discountType = discountType.concat(qpsDiscountType);
                                }
                                data.setQPSDiscountType(discountType);
                            }

                        }
                    }

                }

            }
            // Free quantity text is "<qty> <unit>", using the product's package info or the app's
            // default unit. For example 2 and "Box" give "2 Box".
            if (productData.getSchemeFreeQuantity() != 0) {
                data.setFreeqty(String.valueOf(productData.getSchemeFreeQuantity()));
                data.setFreeproductname(productData.getProductName());
                String freeUnit ="";
                if (CRMStringUtil.isNonEmptyStr(productData.getAvailableFreeQuantityPackageInfo())) {
                    freeUnit  = productData.getAvailableFreeQuantityPackageInfo();
                }
                else {
                    freeUnit = CRMStringUtil.defaultUnitType(context);
                }

                data.setFreeUnitType(productData.getSchemeFreeQuantity() + " " +freeUnit);
                data.setFreeWeightMeasure(CRMDynamicView.calculatedItemWeight(productsList,productData.getSchemeFreeQuantity()));
            }
            if (CRMStringUtil.isNonEmptyStr(productData.getSchemeDetailId())) {
                data.setSchemeCode(productData.getSchemeCode());
                data.setSchemeId(productData.getSchemeId());
            }
            try {
                // A part-unit value wins. For example 3 with selection "Box" gives "3 Box", using
                // the default selection when none was made.
                if (productsList.getOrderQuantityPartUnityValue()!=0){
                    data.setUnitType(productsList.getOrderQuantityPartUnityValue()+" "+(CRMStringUtil.isNonEmptyStr(productsList.getUnitTypeSelection())?productsList.getUnitTypeSelection():productsList.getUnitTypeSelectionDefault()));
                }else {
                    // Otherwise units are read from the last entry of the unit list to the first,
                    // appending "<value> <unit>" for positive values and a space for each listed
                    // unit. For example [Piece, Case] with {Piece 5, Case 2} gives "2 Case 5 Piece
                    // ". Listed units with value 0 still add a space, so the string is not empty.
                    if (productsList.getUnitTypeValueHashMap() != null && productsList.getUnitTypeValueHashMap().size() > 0) {
                        StringBuilder unitTypeStr = new StringBuilder();
                        for (int i = productsList.getUnitTypeList().size() - 1; i >= 0; i--) {
                            String key = productsList.getUnitTypeList().get(i);
                            if (productsList.getUnitTypeValueHashMap().containsKey(key)) {
                                Integer value = productsList.getUnitTypeValueHashMap().get(key);
                                if (value != null && value > 0) {
                                    unitTypeStr.append(value);
                                    unitTypeStr.append(" ");
                                    unitTypeStr.append(key);
                                }
                                unitTypeStr.append(" ");
                            }
                        }
                        if(unitTypeStr.length()>0) {
                            data.setUnitType(unitTypeStr.toString());
                        }else if(CRMStringUtil.isNonEmptyStr(productsList.getUnitTypeSelection())){
                            data.setUnitType(productsList.getQuantity()+" "+productsList.getUnitTypeSelection());
                        }
                    } else if (CRMStringUtil.isNonEmptyStr(productsList.getUnitTypeSelection())) {
                        data.setUnitType(productsList.getQuantity() +" "+ productsList.getUnitTypeSelection());
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }

            if (CRMStringUtil.isNonEmptyStr(productsList.getWeightMeasureTypeSelectionValue())) {
                data.setWeightMeasure(productsList.getWeightMeasureTypeSelectionValue());
            }
            if(CRMStringUtil.isNonEmptyStr(productData.getSummary1()) ) {
                data.setDescription(productData.getSummary1());
            }

            if(CRMStringUtil.isNonEmptyStr(productData.getProductCode())) {
                data.setRemarks(productData.getProductCode());
            }

            if(CRMStringUtil.isNonEmptyStr(productsList.getCashDiscountType())) {
                data.setDiscountKey1(productsList.getCashDiscountType());
            }
            // The cash discount value is stored only when it is not exactly 0.0.
            if (productsList.getOrderCashDiscountWithOutGST() != 0.0) {
                data.setDiscountValue1(CRMStringUtil.getValue(productsList.getOrderCashDiscountWithOutGST()));
            }
            // The basic rate copies the unit price already set in the constructor.
            data.setBasicRate(data.getUnit_Price());

            data.setDiscountKey8(CRMStringUtil.getValue(productsList.getProductMandatePercentageDesc()));
            data.setDiscountValue8(CRMStringUtil.getValue(productsList.getProductMandateDescValue()));
            data.setSlabPercentange(CRMStringUtil.getValue(productsList.getProductSlabDesc()));
            data.setSlabAmount(CRMStringUtil.getValue(productsList.getProductSlabDescValue()));

        } catch (Exception e) {
            e.printStackTrace();
            data.setRemarks(e + " : " + productData.getSchemeId());
        }
        return data;
    }

    /**
     * Builds the header for an edited order without writing it. Totals come from the cart, the
     * rest from the arguments and the discount model. It keeps the stored order's quotation id and
     * VAT2ApplicableOn, so the edit keeps its original link and key.
     */
    public static OrderDetailsEntity getEditProductOrderData(Context context, String flavor, String orderRemark, String orderType, String orderVia, String clientId, String location, String latitude, String longitude, ArrayList<Order> orders, boolean isCart, boolean isSync, String productOrderCategory, String orderNo, GeneralDao dao, String orderId, OrderDetailModel orderDetailModel) {
        OrderDetailsEntity data = getProductOrderDataNew(context, orders, clientId, orderId, dao, orderDetailModel);
        data.setNoOfProducts(orders.size());
        data.setVAT2(productOrderCategory);
        data.setServiceTaxApplicableOn(flavor);
        data.setSalesTaxApplicableOn(orderVia);
        data.setOrderRemarks(orderRemark);
        data.setOrderType(orderType);
        data.setSync(isSync);
        data.setCart(isCart);
        data.setLatitude(latitude);
        // Location becomes "mobile_<location>||Online" or "||Offline", depending on connectivity
        // at the time of the call.
        data.setLocation("mobile_" + location + (DialogUtil.checkInternetConnection(context) ? "||Online" : "||Offline"));
        data.setLongitude(longitude);
        data.setAdded(true);
        // The order date is reset to the current time, even when editing.
        data.setOrder_Date(CRMStringUtil.getCurrentDateTimeMD());
        data.setBillNo(orderNo);
        data.setOrderDiscount(orderDetailModel.getAppliedPercentageOrderDiscountValue());
        data.setDiscount(orderDetailModel.getAppliedPercentageOrderDiscount());
        data.setDiscountType(orderDetailModel.getBillDiscountPer());
        data.setDiscountKey1(orderDetailModel.getCashDiscountType());
        data.setDiscountValue1(CRMStringUtil.getValue(orderDetailModel.getAppliedCashOrderDiscountValue()));

        // If both flags are set, "consumer" replaces "tester" because it is written last.
        if (orderDetailModel.isTesterOrder()){
            data.setInfo4("tester");
        }
        if (orderDetailModel.isConsumerOrder()){
            data.setInfo4("consumer");
        }
        OrderDetailsEntity orderDetails = dao.getOrderDetails(orderId);
        if (orderDetails!=null){
            data.setQuotationID(orderDetails.getQuotationID());
            data.setVAT2ApplicableOn(orderDetails.getVAT2ApplicableOn());
        }
        return data;
    }

    /**
     * Builds and inserts a new order header. First it deletes stored rows matched by clientId and
     * by flavor through deleteProductOrderData(..., true). It returns null when the insert result
     * is -1.
     */
    public static OrderDetailsEntity getNewProductOrderData(Context context, String flavor, String orderRemark, String orderType, String orderVia, String clientId, String location, String latitude, String longitude, ArrayList<Order> orders, boolean isCart, boolean isSync, String productOrderCategory, String orderNo, GeneralDao dao, String orderId, OrderDetailModel orderDetailModel) {
        dao.deleteProductOrderData(clientId, true);
        dao.deleteProductOrderData(flavor, true);
        OrderDetailsEntity data = getProductOrderDataNew(context, orders, clientId, orderId, dao, orderDetailModel);
        data.setNoOfProducts(orders.size());
        // Unlike the edit builder, this stores the model's total MRP.
        data.setTotalMRP(CRMStringUtil.getValue(orderDetailModel.getTotalMrp()));

        data.setVAT2(productOrderCategory);
        data.setServiceTaxApplicableOn(flavor);
        data.setSalesTaxApplicableOn(orderVia);
        data.setOrderRemarks(orderRemark);
        data.setOrderType(orderType);
        data.setSync(isSync);
        data.setCart(isCart);
        data.setLatitude(latitude);
        data.setLocation("mobile_" + location + (DialogUtil.checkInternetConnection(context) ? "||Online" : "||Offline"));
        data.setLongitude(longitude);
        data.setAdded(true);
        data.setOrder_Date(CRMStringUtil.getCurrentDateTimeMD());
        data.setBillNo(orderNo);
        data.setOrderDiscount(orderDetailModel.getAppliedPercentageOrderDiscountValue());
        data.setDiscount(orderDetailModel.getAppliedPercentageOrderDiscount());
        data.setDiscountType(orderDetailModel.getBillDiscountPer());
        data.setDiscountKey1(orderDetailModel.getCashDiscountType());
        data.setDiscountValue1(CRMStringUtil.getValue(orderDetailModel.getAppliedCashOrderDiscountValue()));
        if (orderDetailModel.isTesterOrder()){
            data.setInfo4("tester");
        }
        if (orderDetailModel.isConsumerOrder()){
            data.setInfo4("consumer");
        }

        // The caller receives null on a failed insert and must check for it.
        if (dao.insertProductOrderData(data)==-1){
            return null;
        }

        return data;
    }




    /**
     * Loads the stored order with the given id and sets both order amount and remaining amount to
     * 0.0; rounding does not change zero. The product count follows the given list when there is
     * one. Returns null when no such order exists.
     */
    public static OrderDetailsEntity getLastProductOrderData(Context context,GeneralDao generalDao,String orderId,ArrayList<Order> productsLists) {
        OrderDetailsEntity fetchProductOrder = generalDao.getProductOrderData(orderId, true);
        if(fetchProductOrder!=null){
            double orderAmount = 0.0;
            if(generalDao.getAdminSettingFlag("total_value_round_off") != null){
                orderAmount = Math.round(orderAmount);
            }
            fetchProductOrder.setOrder_Amt(orderAmount);
            fetchProductOrder.setRem_Amount(orderAmount);
            if( productsLists!=null) {
                fetchProductOrder.setNoOfProducts(productsLists.size());
            }
        }
        return fetchProductOrder;
    }

    /**
     * Sums amount with GST and quantity over the cart lines. For example amounts 105.4 and 20.3
     * with quantities 2 and 3 give 125.7 and 5, and 126 when "total_value_round_off" exists. The
     * employee id comes from the session.
     */
    private static OrderDetailsEntity getProductOrderDataNew(Context context, ArrayList<Order> productsLists, String clientId, String orderId, GeneralDao dao, OrderDetailModel orderDetailModel) {
        double totalAmount = 0.0;
        int totalProduct = 0;
        for (Order obj : productsLists) {
            totalAmount = totalAmount + obj.getAmountWithGST();
            totalProduct = totalProduct + obj.getQuantity();
        }
        if(dao.getAdminSettingFlag("total_value_round_off") != null){
            totalAmount = Math.round(totalAmount);
        }
        return new OrderDetailsEntity(orderId, clientId, totalAmount, totalProduct, SessionUtil.getEmpId(context));
    }

    /**
     * Lists earlier orders for a screen. It picks the rows by po_id, by billing_id, or by order
     * type and flags, then wraps each row with products, statuses and any linked sale. Orders
     * whose client id equals the current employee id are left out.
     */
    public static ArrayList<PreviousNewOrderBean> getPreviousNewOrderData(Context context, GeneralDao generalDao, int myOrderType, String clientId, String po_id, String billing_id, boolean isOrderFromPurchaseIncentive, boolean isOrderFromIncomingOrder,boolean isVanSales) {
        ArrayList<PreviousNewOrderBean> previousNewOrderBeans = new ArrayList<>();
        List<OrderDetailsEntity> tempPreviousNewOrderBeans = new ArrayList<>();
        // With po_id the order must exist. It is listed only while its quotation quantity plus
        // free quantity is above zero.
        if (CRMStringUtil.isNonEmptyStr(po_id)) {
            OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetails(po_id);
            if (generalDao.getOrderProductEntityTotalQuantityQuotation(orderDetailsEntity.getVAT2ApplicableOn(), orderDetailsEntity.getOrder_Id()) +
                    generalDao.getOrderProductEntityTotalFreeQuantity(orderDetailsEntity.getVAT2ApplicableOn(), orderDetailsEntity.getOrder_Id()) > 0) {
                tempPreviousNewOrderBeans.add(orderDetailsEntity);
            }
        } else if (CRMStringUtil.isNonEmptyStr(billing_id)) {
            tempPreviousNewOrderBeans = generalDao.getPreviousProductBilling(billing_id);//Previous billing
        } else {
            // Types 0, 1, 2, 3, 5 and 8 have queries. Any other type with no po_id or billing_id
            // gives an empty list.
            switch (myOrderType) {
                case 0:
                    if (isOrderFromIncomingOrder){
                        tempPreviousNewOrderBeans = generalDao.getPreviousProductOrderDataIncomingOrder(clientId);
                    }else if (isOrderFromPurchaseIncentive){
                        tempPreviousNewOrderBeans = generalDao.getPreviousProductOrderDataTester(clientId);
                    }else {
                        tempPreviousNewOrderBeans = generalDao.getPreviousProductOrderData(clientId);
                    }
                    break;
                case 1:
                    if(isVanSales){
                        tempPreviousNewOrderBeans = generalDao.getPreviousProductOrderDataTodayVanSales(clientId);
                    }else {
                        tempPreviousNewOrderBeans = generalDao.getPreviousProductOrderDataToday(clientId);
                    }
                    break;
                case 2:
                    tempPreviousNewOrderBeans = generalDao.getPreviousProductReturnData(clientId, "return");
                    break;
                case 3:
                    tempPreviousNewOrderBeans = generalDao.getPreviousProductSaleReturnData(clientId);
                    break;
                case 5:
                    tempPreviousNewOrderBeans = generalDao.getPreviousProductOrderMakeUpArtistDataToday(clientId);
                    break;
                case 8:
                    tempPreviousNewOrderBeans = generalDao.getPreviousProductReturnData(clientId, "vanunload");
                    break;
            }
        }
        /*For checking current userid*/
        String currentUserId = SessionUtil.getEmpId(context);
        AdminSetting productDivisionAdminSetting = null;
        // Purchase, return and purchase-tester use "DivisionWiseProduct". Every other type uses
        // "DivisionWiseProductOnSale". Only the flag's presence is used later.
        if (myOrderType == OrderTypeEnum.PURCHASE.ordinal() || myOrderType == OrderTypeEnum.RETURN.ordinal() || myOrderType == OrderTypeEnum.PURCHASE_TESTER.ordinal()) {
            productDivisionAdminSetting = generalDao.getAdminSettingFlag("DivisionWiseProduct");
        } else
            productDivisionAdminSetting = generalDao.getAdminSettingFlag("DivisionWiseProductOnSale");

        for (OrderDetailsEntity o : tempPreviousNewOrderBeans) {
            if (o.getClient_Id().equalsIgnoreCase(currentUserId))
                continue;
            OrderDetailsEntity saleAgainstPurchase = null;
            try {
                // For company id 294, purchase rows have their remarks cleared. A linked sale
                // below can refill them.
                if (SessionUtil.getCompanyId(context).equalsIgnoreCase("294")) {
                    if (myOrderType == OrderTypeEnum.PURCHASE.ordinal()) {
                        o.setOrderRemarks("");
                    }
                }
                // For purchases not opened by billing id, a numeric quotation id above zero names
                // the sale made against this purchase. Its remarks and active state are copied
                // onto the row. A non-numeric id is printed and skipped.
                if (myOrderType == OrderTypeEnum.PURCHASE.ordinal() && CRMStringUtil.isEmptyStr(billing_id)) {
                    if (CRMStringUtil.isNonEmptyStr(o.getQuotationID()) && Long.parseLong(o.getQuotationID()) > 0) {
                        saleAgainstPurchase = generalDao.getOrderDetails(o.getQuotationID());
                        if (saleAgainstPurchase != null && CRMStringUtil.isNonEmptyStr(saleAgainstPurchase.getOrderRemarks())) {
                            o.setOrderRemarks(saleAgainstPurchase.getOrderRemarks());
                        }
                        if (saleAgainstPurchase != null && CRMStringUtil.isNonEmptyStr(saleAgainstPurchase.getIsActive())) {
                            o.setIsActive(saleAgainstPurchase.getIsActive());
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            PreviousNewOrderBean previousNewOrderBean = getPreviousNewOrderBean(context, o, generalDao, myOrderType, productDivisionAdminSetting);
            // A linked sale also attaches its header, its product lines, its vehicle number and
            // its start meter reading.
            if (saleAgainstPurchase != null) {
                previousNewOrderBean.setSaleAgainstOrderDetails(saleAgainstPurchase);
                previousNewOrderBean.setSaleAgainstOrderProductList(generalDao.getOrderProductEntity(saleAgainstPurchase.getOrder_Id()
                        , saleAgainstPurchase.getVAT2ApplicableOn()));
                previousNewOrderBean.setVehicleNo(saleAgainstPurchase.getVehicleNo());
                previousNewOrderBean.setVanSmeterReading(saleAgainstPurchase.getVanSmeterReading());
            }
            previousNewOrderBeans.add(previousNewOrderBean);
        }
        return previousNewOrderBeans;
    }

    /**
     * Wraps one order as a PreviousNewOrderBean. It works out received and billed quantities, the
     * attached file, the product lines (combos collapsed), status choices, the order-by-image
     * flag, the cancel switch and the division.
     */
    public static PreviousNewOrderBean getPreviousNewOrderBean(Context context, OrderDetailsEntity orderDetailsEntity, GeneralDao generalDao, int myOrderType, AdminSetting productDivisionAdminSetting) {
        int orderReceivedQuantity;
        int orderBillingQuantity = 0;
        /*In case of Purchase order and return will check on basis of Quotation id*/
        if (CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getOrderType()) && (orderDetailsEntity.getOrderType().equalsIgnoreCase("purchase") || orderDetailsEntity.getOrderType().equalsIgnoreCase("return")) &&
                CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getQuotationID()) && !orderDetailsEntity.getQuotationID().equalsIgnoreCase("0")) {
            // For purchase and return orders tied to a quotation, received and billed totals are
            // counted by quotation id. Otherwise only the received total is counted, by order and
            // key, and billed stays 0.
            orderReceivedQuantity = generalDao.getOrderProductEntityReceivedQuantityQuotation(orderDetailsEntity.getQuotationID());
            orderBillingQuantity = generalDao.getOrderProductEntityTotalQuantityQuotation(orderDetailsEntity.getQuotationID());
        } else {
            orderReceivedQuantity = generalDao.getOrderProductEntityReceivedQuantity(orderDetailsEntity.getOrder_Id(), orderDetailsEntity.getVAT2ApplicableOn());
        }
        //        collect the file object attached to the order
        GeneralCollectEntity generalCollectEntity = generalDao.getFileObject(orderDetailsEntity.getOrder_Id(), orderDetailsEntity.getVAT2ApplicableOn());
        String filePath = "";
        if (generalCollectEntity != null) {
            filePath = generalCollectEntity.getFileURL();
        }
        List<OrderProductEntity> orderPEL = new ArrayList<>();
        List<OrderProductEntity> tempOrderPEntityList = generalDao.getOrderProductEntityWithComboId(orderDetailsEntity.getOrder_Id(),
                orderDetailsEntity.getVAT2ApplicableOn());

        // combo products are listed as one entry per combo
        if (tempOrderPEntityList.size() > 0) {
            // One display row per combo-tagged product row, built from the combo fields. Rows
            // without a combo are then added after them.
            for (OrderProductEntity orderProductEntity : tempOrderPEntityList) {
                OrderProductEntity tempOrderProductEntity = new OrderProductEntity();
                tempOrderProductEntity.setProduct_Id(String.valueOf(orderProductEntity.getComboId()));
                tempOrderProductEntity.setVariant_Id(orderProductEntity.getComboVariantId());
                tempOrderProductEntity.setProduct_Name(orderProductEntity.getComboName());
                tempOrderProductEntity.setQuantity(String.valueOf(orderProductEntity.getComboQty()));
                tempOrderProductEntity.setUnit_Price(orderProductEntity.getComboUnitPrice());
                tempOrderProductEntity.setProductMRP(orderProductEntity.getComboMRP());
                tempOrderProductEntity.setComboId(orderProductEntity.getComboId());
                tempOrderProductEntity.setOrder_Id(orderProductEntity.getOrder_Id());
                orderPEL.add(tempOrderProductEntity);
            }
            //add product list without combo id
            orderPEL.addAll(generalDao.getOrderProductEntityWithOutCombo(orderDetailsEntity.getOrder_Id(), orderDetailsEntity.getVAT2ApplicableOn()));
        } else {
            orderPEL = generalDao.getOrderProductEntity(orderDetailsEntity.getOrder_Id(), orderDetailsEntity.getVAT2ApplicableOn());
        }

        PreviousNewOrderBean previousNewOrderBean = new PreviousNewOrderBean(orderDetailsEntity, orderPEL, filePath);
        ClientEntity clientEntity;
        // Only type 0 attaches the source counter, found from ServiceTaxApplicableOn and including
        // deleted clients.
        if (CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getServiceTaxApplicableOn()) && myOrderType == 0 &&
                (clientEntity = generalDao.getClientEntityWithDeleted(orderDetailsEntity.getServiceTaxApplicableOn())) != null) {
            previousNewOrderBean.setSourceCounter(clientEntity);
        }
        // Status choices come from "OrderStatus" general data with the current track status as
        // default. When no track exists yet, a "select order status" prompt is put first.
        final OrderTrackEntity orderTrackEntity = generalDao.getOrderTrackList(orderDetailsEntity.getVAT2ApplicableOn());
        final List<String> orderStatusList = new ArrayList<>(generalDao.getGeneralDataStringByDefault("OrderStatus",
                orderTrackEntity != null ? orderTrackEntity.getStatus() : ""));
        if (orderStatusList.size() > 0) {
            if (orderTrackEntity == null)
                orderStatusList.add(0, CRMStringUtil.getString(context, R.string.select_order_status));
            previousNewOrderBean.setOrderStatusList(orderStatusList);
        }
        // An order with exactly one product row whose product id is "0" and category "PO" is
        // marked as ordered by image.
        if (orderPEL == null || orderPEL.size() == 0) {
            List<OrderProductEntity> orderProductEntityList = generalDao.getOrderProductEntity(orderDetailsEntity.getOrder_Id(), orderDetailsEntity.getVAT2ApplicableOn());
            if (orderProductEntityList != null && orderProductEntityList.size() == 1 && orderProductEntityList.get(0).getProduct_Id().equalsIgnoreCase("0") && orderProductEntityList.get(0).getCategoryType().equalsIgnoreCase("PO")) {
                previousNewOrderBean.setOrderByImage(true);
            }
        }

        // Cancel is disabled when the client's general-data action is not "1" and something was
        // received, or the order is not a purchase, or it has a non-zero quotation id. The order
        // type must not be null here.
        GeneralDataEntity generalDataEntity = generalDao.getGeneralDataAction(orderDetailsEntity.getClient_Id());
        if ((generalDataEntity != null && CRMStringUtil.isNonEmptyStr(generalDataEntity.getAction()) && !generalDataEntity.getAction().equalsIgnoreCase("1") && orderReceivedQuantity > 0) ||
                !orderDetailsEntity.getOrderType().equalsIgnoreCase("purchase") ||
                (CRMStringUtil.isNonEmptyStr(previousNewOrderBean.getQuotationId()) && !previousNewOrderBean.getQuotationId().equalsIgnoreCase("0"))) {
            previousNewOrderBean.setCancelDisable(true);
        }
        previousNewOrderBean.setTotalOrderQuantity(generalDao.getOrderProductEntityTotalQuantity(orderDetailsEntity.getOrder_Id(), orderDetailsEntity.getVAT2ApplicableOn()));
        previousNewOrderBean.setTotalReceivedQuantity(orderReceivedQuantity);
        previousNewOrderBean.setBilledTotalOrderQuantity(orderBillingQuantity);

        // Division is shown only when the relevant division setting exists.
        if (productDivisionAdminSetting != null) {
            previousNewOrderBean.setProDivision(orderDetailsEntity.getInfo5());
        }
        return previousNewOrderBean;
    }

    /**
     * Collects every unsynced item into one object, with a key and target URL for each part:
     * orders, inventory, locations, payments, stored requests, order tracks and cancellations. A
     * part is added only when it has entries, while "Error" is always added from getErrorData.
     */
    public static JSONObject getUnSyncData(Context context) {
        final JSONObject finalJsonObject = new JSONObject();

        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        JSONArray jsonArray = new JSONArray();
        // Unsynced orders, each built with getTargetOrderJSON.
        for (JSONObject jsonObject : getTargetJSON(generalDao, context)) {
            jsonArray.put(jsonObject);
        }
        JSONArray orderInventoryJSONArray = getAuditTargetJSON(generalDao, context);

        final List<LocationStatusEntity> locationStatusEntityList = new ArrayList<>();
        // If reading all location rows fails, rows are read without images, then each id is read
        // singly with a per-row fallback to the query without the file. One bad row then no longer
        // blocks the rest.
        try {
            locationStatusEntityList.addAll(generalDao.getLocationStatus());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                locationStatusEntityList.addAll(generalDao.getLocationStatusWithOutImage());
                List<Integer> integerList = generalDao.getLocationStatusId();
                for (Integer id : integerList) {
                    try {
                        locationStatusEntityList.add(generalDao.getLocationStatus(id));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        locationStatusEntityList.add(generalDao.getLocationStatusWithOutFile(id));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        JSONArray locationJSONArray = getLocationStatus(context, locationStatusEntityList);

        /*Payment array*/
        List<PaymentDetails> paymentDetailsList = generalDao.getPaymentDetails(false);
        // Each payment is converted on its own, so one failure drops only that payment.
        final JSONArray paymentJSONArray = new JSONArray();
        if (paymentDetailsList.size() > 0) {
            for (PaymentDetails paymentDetails1 : paymentDetailsList) {
                try {
                    paymentJSONArray.put(paymentDetails1.getPaymentDetailsJSONObject(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //Order track JSON

        List<OrderTrackEntity> orderTrackEntityList = generalDao.getOrderTrackList();
        final JSONArray orderTrackJSONArray = new JSONArray();
        if (orderTrackEntityList.size() > 0) {
            // All order tracks go in as one object with a "target_url", placed in a one-element
            // array.
            orderTrackJSONArray.put(getOrderTrackJson(context, orderTrackEntityList, true));
        }

        //Stored unsynced data JSON

        List<DataStorageEntity> dataStorageEntityList = generalDao.getDataStorageEntity();
        final JSONArray dataJSONArray = new JSONArray();
        // Each stored request is its own JSON plus a "URL" key. Rows whose JSON does not parse are
        // left out.
        for (DataStorageEntity dataStorageEntity : dataStorageEntityList) {
            try {
                JSONObject tempJsonObject = new JSONObject(dataStorageEntity.getDataJsonValue());
                tempJsonObject.put("URL", dataStorageEntity.getTargetUrl());
                dataJSONArray.put(tempJsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //CancelOrderList target JSON

        JSONArray cancelOrderArray = new JSONArray();
        ArrayList<JSONObject> cancelOrderList = getCancelOrderTargetJSON(generalDao, context);
        for (JSONObject jsonObject : cancelOrderList) {
            try {
                // Every cancellation carries its own target URL because the array has no shared
                // URL key.
                jsonObject.put("target_url", "Client/DeleteOrderById");
                cancelOrderArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            if (jsonArray.length() > 0) {
                finalJsonObject.put("OrderList", jsonArray);
                finalJsonObject.put("OrderList_URL", "Order/InsertOrderInventory");
            }
            if (orderInventoryJSONArray.length() > 0) {
                finalJsonObject.put("SessionId", SessionUtil.getSessionId(context));
                finalJsonObject.put("InventoryList", orderInventoryJSONArray);
                finalJsonObject.put("InventoryList_URL", "Order/InsertOrderInventory");
            }
            if (locationJSONArray.length() > 0) {
                finalJsonObject.put("LocationList", locationJSONArray);
                finalJsonObject.put("LocationList_URL", "Employee/InsertBulkLocationStatus");
            }
            if (paymentJSONArray.length() > 0) {
                finalJsonObject.put("Payment", paymentJSONArray);
                finalJsonObject.put("Payment_URL", "Client/AddOrderPayment");
            }
            if (dataJSONArray.length() > 0) {
                finalJsonObject.put("Data", dataJSONArray);
            }
            if (orderTrackJSONArray.length() > 0) {
                finalJsonObject.put("orderTrack", orderTrackJSONArray);
            }
            if (cancelOrderArray.length() > 0) {
                finalJsonObject.put("cancel_Order", cancelOrderArray);
            }
            finalJsonObject.put("Error", getErrorData(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return finalJsonObject;
    }

    /**
     * Wraps every stored row marked as an error, as produced by each row's toJson, under "Data".
     * Nothing is added when there are none, giving an empty object.
     */
    public static JSONObject getErrorData(Context context) {
        final JSONObject finalJsonObject = new JSONObject();
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        List<DataStorageEntity> dataStorageEntityList = generalDao.getDataStorageErrorOccur();
        JSONArray jsonArrayFinal = new JSONArray();
        for (DataStorageEntity dataStorageEntity : dataStorageEntityList) {
            try {
                JSONObject jsonObject = dataStorageEntity.toJson();
                jsonArrayFinal.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (jsonArrayFinal.length() > 0) {
                finalJsonObject.put("Data", jsonArrayFinal);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalJsonObject;
    }

    /**
     * JSON for one order looked up by id. The order must exist, since a null row would make
     * getTargetOrderJSON fail inside its own catch.
     */
    public static JSONObject getTargetSingleJSON(GeneralDao generalDao, Context context, final String orderId) {
        OrderDetailsEntity orderDetailsEntity = generalDao.getOrderDetails(orderId);
        return getTargetOrderJSON(context, generalDao, orderDetailsEntity);
    }

    /**
     * Unsynced orders of one client under the key "O". The object stays empty when there are none.
     */
    public static JSONObject getTargetJSON(GeneralDao generalDao, Context context, final String clientId) {
        List<OrderDetailsEntity> orderDetailsEntityList = generalDao.getProductOrderDataExport(false, clientId);
        ArrayList<JSONObject> jsonObjects = new ArrayList<>();
        for (OrderDetailsEntity o : orderDetailsEntityList) {
            jsonObjects.add(getTargetOrderJSON(context, generalDao, o));
        }
        final JSONObject jsonOb = new JSONObject();
        if (jsonObjects.size() > 0) {
            try {
                jsonOb.put("O", jsonObjects);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonOb;
    }

    /**
     * Same unsynced order query as the list version, returned as a JSONArray.
     */
    public static JSONArray getTargetJSONArray(GeneralDao generalDao, Context context) {
        List<OrderDetailsEntity> orderDetailsEntityList = generalDao.getProductOrderData(false, false);
        JSONArray jsonOb = new JSONArray();
        for (OrderDetailsEntity o : orderDetailsEntityList) {
            jsonOb.put(getTargetOrderJSON(context, generalDao, o));
        }

        return jsonOb;
    }

    /**
     * Unsynced orders (both flags false) as a list of JSON objects.
     */
    public static ArrayList<JSONObject> getTargetJSON(GeneralDao generalDao, Context context) {
        List<OrderDetailsEntity> orderDetailsEntityList = generalDao.getProductOrderData(false, false);
        ArrayList<JSONObject> jsonObjects = new ArrayList<>();
        for (OrderDetailsEntity o : orderDetailsEntityList) {
            jsonObjects.add(getTargetOrderJSON(context, generalDao, o));
        }
        return jsonObjects;
    }

    /**
     * Product lines and payments are loaded from the database when passed as null.
     */
    public static JSONObject getTargetOrderJSON(Context context, GeneralDao generalDao, OrderDetailsEntity o) {
        return getTargetOrderJSON(context, generalDao, o, null, null);
    }

    // Builds JSON payloads for orders, payments, order products, audit inventory and location statuses.

    public static JSONObject getTargetOrderJSON(Context context, GeneralDao generalDao, OrderDetailsEntity orderDetailsEntity,
                                                List<OrderProductEntity> orderProductEntityList, List<PaymentDetails> tempPaymentDetails) {
        // One flat object per order. Text fields default to "", and BeatId and meter readings to
        // "0". Money fields use two decimals with Locale.US, so 1234.5 becomes "1234.50" with a
        // dot whatever the device locale. Any exception is printed and the object built so far is
        // returned.
        JSONObject orderJSONObject = new JSONObject();
        try {
            orderJSONObject.put("SessionId", SessionUtil.getSessionId(context));
            orderJSONObject.put("VATApplicableOn", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getVATApplicableOn()) ? orderDetailsEntity.getVATApplicableOn() : "");
            orderJSONObject.put("VAT2ApplicableOn", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getVAT2ApplicableOn()) ? orderDetailsEntity.getVAT2ApplicableOn() : "");
            orderJSONObject.put("TotalDiscount", orderDetailsEntity.getOrderDiscount());
            orderJSONObject.put("TotalOrder", String.format(Locale.US, "%.2f", orderDetailsEntity.getOrder_Amt()));
            orderJSONObject.put("SubTotal", String.format(Locale.US, "%.2f", orderDetailsEntity.getOrder_Amt()));
            orderJSONObject.put("Discount", String.format(Locale.US, "%.2f", orderDetailsEntity.getDiscount()));
            orderJSONObject.put("DiscountType", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountType()) ? orderDetailsEntity.getDiscountType() : "");
            orderJSONObject.put("OrderDiscount", String.format(Locale.US, "%.2f", orderDetailsEntity.getOrderDiscount()));
            // Param1 repeats the order discount with two decimals.
            orderJSONObject.put("Param1", String.format(Locale.US, "%.2f", orderDetailsEntity.getOrderDiscount()));
            orderJSONObject.put("ClientId", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getClient_Id()) ? orderDetailsEntity.getClient_Id() : "");
            orderJSONObject.put("OrderId", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getOrder_Id()) ? orderDetailsEntity.getOrder_Id() : "");
            orderJSONObject.put("ServiceTaxApplicableOn", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getServiceTaxApplicableOn()) ? orderDetailsEntity.getServiceTaxApplicableOn() : "");
            orderJSONObject.put("SalesTaxApplicableOn", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSalesTaxApplicableOn()) ? orderDetailsEntity.getSalesTaxApplicableOn() : "");
            orderJSONObject.put("OrderRemarks", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getOrderRemarks()) ? orderDetailsEntity.getOrderRemarks() : "");
            orderJSONObject.put("Location", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getLocation()) ? orderDetailsEntity.getLocation() : "");
            orderJSONObject.put("Longitude", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getLongitude()) ? orderDetailsEntity.getLongitude() : "");
            orderJSONObject.put("latitude", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getLatitude()) ? orderDetailsEntity.getLatitude() : "");
            // Product lines come from the given list, or from the database when it is null.
            orderJSONObject.put("ProductList", getJSONArray(orderDetailsEntity, generalDao, orderProductEntityList));
            // Files is the string "[]", not an array.
            orderJSONObject.put("Files", String.valueOf(new JSONArray()));
            orderJSONObject.put("OrderType", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getOrderType()) ? orderDetailsEntity.getOrderType() : "");
            orderJSONObject.put("isAdded", orderDetailsEntity.isAdded() + "");
            orderJSONObject.put("isUpdated", orderDetailsEntity.isUpdated() + "");
            orderJSONObject.put("IsDeleted", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getIsDeleted()) ? orderDetailsEntity.getIsDeleted() : "");
            orderJSONObject.put("BillNo", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getBillNo()) ? orderDetailsEntity.getBillNo() : "");
            orderJSONObject.put("Order_Date", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getOrder_Date()) ? orderDetailsEntity.getOrder_Date() : "");
            orderJSONObject.put("QuotationID", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getQuotationID()) ? orderDetailsEntity.getQuotationID() : "");
            orderJSONObject.put("Added_By", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getAdded_By()) ? orderDetailsEntity.getAdded_By() : "");
            orderJSONObject.put("NoOfProducts", orderDetailsEntity.getNoOfProducts());
            // NoOfPcs is the quantity total from the database, not the product count above.
            orderJSONObject.put("NoOfPcs", generalDao.getOrderProductCountQuantity(orderDetailsEntity.getVAT2ApplicableOn(), orderDetailsEntity.getOrder_Id()));
            orderJSONObject.put("isCart", orderDetailsEntity.isCart());
            orderJSONObject.put("isSync", orderDetailsEntity.isSync());
            orderJSONObject.put("SchemeId", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSchemeId()) ? orderDetailsEntity.getSchemeId() : "");
            orderJSONObject.put("SchCode", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSchCode()) ? orderDetailsEntity.getSchCode() : "");
            orderJSONObject.put("SchDetailsId", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSchDetailsId()) ? orderDetailsEntity.getSchDetailsId() : "");
            // Scheme discount text is parsed and formatted, for example "12.5" becomes "12.50".
            // Empty becomes "0.00". A non-numeric value ends the building through the outer catch.
            orderJSONObject.put("SchDisc", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSchDisc()) ? orderDetailsEntity.getSchDisc() : "0")));
            orderJSONObject.put("SchDiscType", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSchDiscType()) ? orderDetailsEntity.getSchDiscType() : "");
            orderJSONObject.put("SchDiscAmt", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSchDiscAmt()) ? orderDetailsEntity.getSchDiscAmt() : "0")));
            orderJSONObject.put("SchFreeQty", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSchFreeQty()) ? orderDetailsEntity.getSchFreeQty() : "");
            orderJSONObject.put("Order_Info1", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getInfo1()) ? orderDetailsEntity.getInfo1() : "");
            orderJSONObject.put("Order_Info2", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getInfo2()) ? orderDetailsEntity.getInfo2() : "");
            orderJSONObject.put("Order_Info3", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getInfo3()) ? orderDetailsEntity.getInfo3() : "");
            orderJSONObject.put("Order_Info4", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getInfo4()) ? orderDetailsEntity.getInfo4() : "");
            orderJSONObject.put("Order_Info5", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getInfo5()) ? orderDetailsEntity.getInfo5() : "");
            orderJSONObject.put("DiscountKey1", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey1()) ? orderDetailsEntity.getDiscountKey1() : "");
            orderJSONObject.put("DiscountKey2", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey2()) ? orderDetailsEntity.getDiscountKey2() : "");
            orderJSONObject.put("DiscountKey3", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey3()) ? orderDetailsEntity.getDiscountKey3() : "");
            orderJSONObject.put("DiscountKey4", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey4()) ? orderDetailsEntity.getDiscountKey4() : "");
            orderJSONObject.put("DiscountKey5", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey5()) ? orderDetailsEntity.getDiscountKey5() : "");
            orderJSONObject.put("DiscountValue1", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue1()) ? orderDetailsEntity.getDiscountValue1() : "0")));
            orderJSONObject.put("DiscountValue2", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue2()) ? orderDetailsEntity.getDiscountValue2() : "0")));
            orderJSONObject.put("DiscountValue3", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue3()) ? orderDetailsEntity.getDiscountValue3() : "0")));
            orderJSONObject.put("DiscountValue4", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue4()) ? orderDetailsEntity.getDiscountValue4() : "0")));
            orderJSONObject.put("DiscountValue5", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue5()) ? orderDetailsEntity.getDiscountValue5() : "0")));
            orderJSONObject.put("CGST", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getCGST()) ? orderDetailsEntity.getCGST() : "0")));
            orderJSONObject.put("SGST", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSGST()) ? orderDetailsEntity.getSGST() : "0")));
            orderJSONObject.put("IGST", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getIGST()) ? orderDetailsEntity.getIGST() : "0")));
            orderJSONObject.put("Shipping_Client_Id", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getShipping_Client_Id()) ? orderDetailsEntity.getShipping_Client_Id() : "");
            orderJSONObject.put("Billing_Client_Id", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getBilling_Client_Id()) ? orderDetailsEntity.getBilling_Client_Id() : "");
            orderJSONObject.put("ShippingAddress", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getShippingAddress()) ? orderDetailsEntity.getShippingAddress() : "");
            orderJSONObject.put("BillingAddress", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getBillingAddress()) ? orderDetailsEntity.getBillingAddress() : "");
            orderJSONObject.put("Billing_State", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getBilling_State()) ? orderDetailsEntity.getBilling_State() : "");
            orderJSONObject.put("Billing_City", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getBilling_City()) ? orderDetailsEntity.getBilling_City() : "");
            orderJSONObject.put("Billing_Zone", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getBilling_Zone()) ? orderDetailsEntity.getBilling_Zone() : "");
            orderJSONObject.put("Shipping_State", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getShipping_State()) ? orderDetailsEntity.getShipping_State() : "");
            orderJSONObject.put("Shipping_City", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getShipping_City()) ? orderDetailsEntity.getShipping_City() : "");
            orderJSONObject.put("Shipping_Zone", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getShipping_Zone()) ? orderDetailsEntity.getShipping_Zone() : "");
            orderJSONObject.put("SourceClientId", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getSourceClientId()) ? orderDetailsEntity.getSourceClientId() : "");
            orderJSONObject.put("Client_Name", orderDetailsEntity.getClient_Name());
            orderJSONObject.put("Client_Phone", orderDetailsEntity.getClient_Phone());
            orderJSONObject.put("Client_Email", orderDetailsEntity.getClient_Email());
            orderJSONObject.put("Client_GST", orderDetailsEntity.getClient_GST());
            orderJSONObject.put("Client_Type", orderDetailsEntity.getClient_Type());
            orderJSONObject.put("ClientSubType", orderDetailsEntity.getClientSubType());
            // The biller fields repeat the client's name, phone and email.
            orderJSONObject.put("Biller_Name", orderDetailsEntity.getClient_Name());
            orderJSONObject.put("Biller_Phone", orderDetailsEntity.getClient_Phone());
            orderJSONObject.put("Biller_Email", orderDetailsEntity.getClient_Email());
            orderJSONObject.put("Source_Name", orderDetailsEntity.getSource_Name());
            orderJSONObject.put("Source_Phone", orderDetailsEntity.getSource_Phone());
            orderJSONObject.put("Source_Email", orderDetailsEntity.getSource_Email());
            orderJSONObject.put("Source_GST", orderDetailsEntity.getSource_GST());
            orderJSONObject.put("Source_Type", orderDetailsEntity.getSource_Type());
            orderJSONObject.put("SourceSubType", orderDetailsEntity.getSourceSubType());
            // Payments passed in take priority. Otherwise stored payments for the order are added
            // when there are any, and the key is left out when there are none.
            if (tempPaymentDetails != null && tempPaymentDetails.size() > 0) {
                orderJSONObject.put("PaymentList", getPaymentJSON(tempPaymentDetails, context));
            } else {
                List<PaymentDetails> paymentDetailsList = generalDao.getPaymentDetails(orderDetailsEntity.getVAT2ApplicableOn(), orderDetailsEntity.getOrder_Id());
                if (paymentDetailsList != null && paymentDetailsList.size() > 0) {
                    orderJSONObject.put("PaymentList", getPaymentJSON(paymentDetailsList, context));
                }
            }
            orderJSONObject.put("Emp_Name", orderDetailsEntity.getEmp_Name());
            orderJSONObject.put("Emp_Phone", orderDetailsEntity.getEmp_Phone());
            orderJSONObject.put("TLName", orderDetailsEntity.getTLName());
            orderJSONObject.put("VanStatus", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getVanStatus()) ? orderDetailsEntity.getVanStatus() : "");
            orderJSONObject.put("BeatId", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getBeatId()) ? orderDetailsEntity.getBeatId() : "0");
            orderJSONObject.put("Beat_Name", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getBeat_Name()) ? orderDetailsEntity.getBeat_Name() : "");
            orderJSONObject.put("VanSmeterReading", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getVanSmeterReading()) ? orderDetailsEntity.getVanSmeterReading() : "0");
            orderJSONObject.put("VanEmeterReading", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getVanEmeterReading()) ? orderDetailsEntity.getVanEmeterReading() : "0");
            orderJSONObject.put("MarketVDatetime", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getMarketVDatetime()) ? orderDetailsEntity.getMarketVDatetime() : "");
            orderJSONObject.put("MarketVDay", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getMarketVDay()) ? orderDetailsEntity.getMarketVDay() : "");
            orderJSONObject.put("LicenExpDate", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getLicenExpDate()) ? orderDetailsEntity.getLicenExpDate() : "");
            orderJSONObject.put("RoutesEmpId", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getRoutesEmpId()) ? orderDetailsEntity.getRoutesEmpId() : "");
            orderJSONObject.put("DiscountKey6", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey6()) ? orderDetailsEntity.getDiscountKey6() : "");
            orderJSONObject.put("DiscountKey7", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey7()) ? orderDetailsEntity.getDiscountKey7() : "");
            orderJSONObject.put("DiscountKey8", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey8()) ? orderDetailsEntity.getDiscountKey8() : "");
            orderJSONObject.put("DiscountKey9", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey9()) ? orderDetailsEntity.getDiscountKey9() : "");
            orderJSONObject.put("DiscountKey10", CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountKey10()) ? orderDetailsEntity.getDiscountKey10() : "");
            orderJSONObject.put("DiscountValue6", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue6()) ? orderDetailsEntity.getDiscountValue6() : "0")));
            orderJSONObject.put("DiscountValue7", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue7()) ? orderDetailsEntity.getDiscountValue7() : "0")));
            orderJSONObject.put("DiscountValue8", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue8()) ? orderDetailsEntity.getDiscountValue8() : "0")));
            orderJSONObject.put("DiscountValue9", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue9()) ? orderDetailsEntity.getDiscountValue9() : "0")));
            orderJSONObject.put("DiscountValue10", String.format(Locale.US, "%.2f", Double.parseDouble(CRMStringUtil.isNonEmptyStr(orderDetailsEntity.getDiscountValue10()) ? orderDetailsEntity.getDiscountValue10() : "0")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderJSONObject;
    }


    /**
     * Each payment's own JSON in list order. A failure is not caught here and reaches the caller.
     */
    public static JSONArray getPaymentJSON(List<PaymentDetails> payment, Context context) {
        JSONArray paymentDetailsJSONArray = new JSONArray();
        for (PaymentDetails pd : payment) {
            paymentDetailsJSONArray.put(pd.getPaymentDetailsJSONObject(context));
        }
        return paymentDetailsJSONArray;
    }

    /**
     * Product lines from the given list, or loaded by order id and key when null. A line whose
     * JSON fails is left out.
     */
    public static JSONArray getJSONArray(final OrderDetailsEntity orderDetailsEntity, final GeneralDao generalDao,
                                           List<OrderProductEntity> orderProductEntityList) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        if (orderProductEntityList == null)
            orderProductEntityList = generalDao.getOrderProductEntity(orderDetailsEntity.getOrder_Id(),
                    orderDetailsEntity.getVAT2ApplicableOn());
        for (OrderProductEntity orderDetails : orderProductEntityList) {
            try {
                jsonArray.put(orderDetails.getTargetJSONObject());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return jsonArray;
    }

    /**
     * Unsynced audit inventory rows, each turned into JSON by its own method.
     */
    public static JSONArray getAuditTargetJSON(final GeneralDao generalDao, final Context context){
        List<AuditInventory> auditInventoryList = generalDao.getAuditInventory(false);
        JSONArray jsonArray = new JSONArray();
        for (AuditInventory auditInventory: auditInventoryList) {
            jsonArray.put(auditInventory.getAuditInventoryJSONObject(context));
        }

        return jsonArray;
    }

    /**
     * One object per location row, in list order. A row whose builder failed adds a null entry.
     */
    public static JSONArray getLocationStatus(final Context context, final List<LocationStatusEntity> locationStatusEntityList){
        JSONArray jsonArray = new JSONArray();
        for (LocationStatusEntity locationStatusEntity: locationStatusEntityList) {
            jsonArray.put(getLocationStatusJSONObject(context, locationStatusEntity));
        }
        return jsonArray;
    }

    /**
     * Each field is set in its own try so one failure keeps the rest, with fixed fallback values
     * such as "_", "0", "ex" and "0.0,0.0". Any failure outside those blocks returns null.
     */
    public static JSONObject getLocationStatusJSONObject(Context context, LocationStatusEntity mLocationStatusEntity) {
        try {
            JSONObject object = new JSONObject();
            try {
                object.put("SessionId", SessionUtil.getSessionId(context));
            } catch (Exception e) {
                e.printStackTrace();
                object.put("SessionId", "_");
            }

            try {
                object.put("Emp_Id", mLocationStatusEntity.getEmpId());
            } catch (Exception e) {
                e.printStackTrace();
                object.put("Emp_Id", "_");
            }
            try {
                object.put("Client_Id", (CRMStringUtil.isNonEmptyStr(mLocationStatusEntity.getClientId())) ? mLocationStatusEntity.getClientId() : "0");
            } catch (Exception e) {
                e.printStackTrace();
                object.put("Client_Id", "0");
            }
            try {
                object.put("Remarks", (CRMStringUtil.isNonEmptyStr(mLocationStatusEntity.getRemarks())) ? mLocationStatusEntity.getRemarks() : "");
            } catch (Exception e) {
                e.printStackTrace();
                object.put("Remarks", "ex");
            }
            try {
                object.put("Battery", (CRMStringUtil.isNonEmptyStr(mLocationStatusEntity.getBattery())) ? mLocationStatusEntity.getBattery() : "");
            } catch (Exception e) {
                e.printStackTrace();
                object.put("Battery", "101");
            }

            try {
                object.put("AddressType", (CRMStringUtil.isNonEmptyStr(mLocationStatusEntity.getAddressType())) ? mLocationStatusEntity.getAddressType() : "");
            } catch (Exception e) {
                e.printStackTrace();
                object.put("AddressType", "ex");
            }
            try {
                object.put("Cordinates", mLocationStatusEntity.getCordinates());
            } catch (Exception e) {
                e.printStackTrace();
                object.put("Cordinates", "0.0,0.0");
            }
            try {
                object.put("OfflineMode", mLocationStatusEntity.getOfflineMode());
            } catch (Exception e) {
                e.printStackTrace();
                object.put("OfflineMode", "Offline_EX");
            }

            try {
                object.put("Location", mLocationStatusEntity.getLocation());
            } catch (Exception e) {
                e.printStackTrace();
                object.put("Location", "ex");
            }

            try {
                object.put("Source", mLocationStatusEntity.getSource());
            } catch (Exception e) {
                e.printStackTrace();
                object.put("Source", "ex");
            }
            try {
                object.put("Device", getDeviceName());
            } catch (Exception e) {
                e.printStackTrace();
                object.put("Device", "ex");
            }
            // Description1 and "distance" both carry the total distance.
            object.put("Description1", mLocationStatusEntity.getTotalDistance());
            object.put("Description2", mLocationStatusEntity.getDescription2());
            object.put("Description3", mLocationStatusEntity.getDescription3());
            object.put("LocationTime", mLocationStatusEntity.getLocationTime());
            try {
                object.put("distance", mLocationStatusEntity.getTotalDistance());
            } catch (Exception e) {
                object.put("distance", "0.10");
            }

            object.put("IsDeleted", mLocationStatusEntity.getIsDeleted());

            object.put("File", (CRMStringUtil.isNonEmptyStr(mLocationStatusEntity.getFile())) ? mLocationStatusEntity.getFile() : "");
            object.put("FileName", (CRMStringUtil.isNonEmptyStr(mLocationStatusEntity.getFileName())) ? mLocationStatusEntity.getFileName() : "");

            // Rows without a unique id get a newly generated one each time they are built.
            object.put("uid", (CRMStringUtil.isNonEmptyStr(mLocationStatusEntity.getUniqueId())) ? mLocationStatusEntity.getUniqueId() : CRMStringUtil.getUniqueId(context));
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Upper-cases the first letter of each whitespace-separated word.
    private static String capitalize(String s) {
        // Null or empty input is returned unchanged. Other letters keep their case, so "abc DEF"
        // becomes "Abc DEF".
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    /**
     * Produces "<Manufacturer> <model>_<sdk>_<release>" followed by the fixed "_3.9.56_156"
     * suffix. For example "acme", "X1", 33 and "13" give "Acme X1_33_13_3.9.56_156".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        int sdkVersion = Build.VERSION.SDK_INT;
        String release = Build.VERSION.RELEASE;
        return capitalize(manufacturer) + " " + model + "_" + sdkVersion + "_" + release + "_3.9.56_156";
    }

    /**
     * Queues a request that creates a client on the server, keyed by the client's local id. A
     * non-empty dataObject is reused and mutated rather than copied. Failures are only printed.
     */
    public static void addNewClient(ClientEntity clientEntity, Context context, JSONObject dataObject) {
        try {
            JSONObject object = new JSONObject();
            if (dataObject != null && dataObject.length() > 0) {
                object = dataObject;
            }
            object.put("SessionId", SessionUtil.getSessionId(context));
            // Client_Id "0" with the local id as CustomClientId, and Client_Type fixed to
            // "Customer" while the real type goes in Client_Type1.
            object.put("Client_Id", "0");
            object.put("CustomClientId", clientEntity.getClientId());
            object.put("Client_Type1", clientEntity.getClientType());
            object.put("Client_Type", "Customer");
            object.put("Client_Name", clientEntity.getClientName());
            object.put("Email_Address", clientEntity.getEmail());
            object.put("Phone1", clientEntity.getPhoneNumber());
            object.put("Info4", clientEntity.getGstIn());
            object.put("Emp_Id", SessionUtil.getEmpId(context));
            object.put("historyData", new JSONArray());
            object.put("contactData", new JSONArray());
            object.put("customerEmployee", new JSONArray());
            // A string "Address" in the object becomes a one-entry address list. Without it the
            // list is empty.
            if (!object.has("Address")) {
                object.put("AddressList", new JSONArray());
            } else {
                object.put("AddressList", targetAddressJSONArray(context, object.getString("Address"), clientEntity.getClientId()));
            }

            DataStorageEntity mDataStorageEntity = new DataStorageEntity();
            mDataStorageEntity.setDataJsonValue(object.toString());
            mDataStorageEntity.setKeyword("NewClient");
            mDataStorageEntity.setClintId(clientEntity.getClientId());
            mDataStorageEntity.setTargetUrl("MyCandidate/SaveClientDynamicField");
            // Queued through CRMOfflineDataUtil with request code 2055 and no listener.
            CRMOfflineDataUtil.insertDataStorage(context, null, false, mDataStorageEntity, 0, 0, 2055);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Starts the workflow tree at parent "0". client_id is used as the client stage key in the
     * recursion.
     */
    public static ArrayList<ActivityDynamicWorkFlow> loadActivityWorkFlowData(GeneralDao generalDao, String mode, String productType, String productSubType,String client_id,String temp_activity) {
        return loadActivityWorkFlowData(generalDao, "0", mode, productType, productSubType, client_id, temp_activity);
    }

    /**
     * Loads workflow nodes under parentID and recurses into each kept node. It prefills values
     * from collected files and from today's or a future activity, and skips "single" nodes already
     * submitted.
     */
    private static ArrayList<ActivityDynamicWorkFlow> loadActivityWorkFlowData(GeneralDao db, String parentID, String mode, String productType, String productSubType,String clientStage,String temp_activity) {
        ArrayList<ActivityDynamicWorkFlow> list = new ArrayList<>();
        List<ActivityDynamicWorkFlow> workFlows = new ArrayList<>();

        // A client id other than "1" with a MyDataBean filters nodes by the bean's stage and
        // contact category. Without a bean, nodes load only when none of this parent's rows carry
        // info1 or info2 filters. An empty id or "1" loads without filters.
        if (CRMStringUtil.isNonEmptyStr(clientStage) && !clientStage.equalsIgnoreCase("1")) {
            MyDataBean _MyDataBean = db.getMyDataBeanByClient(clientStage, clientStage);
            if (_MyDataBean != null) {
                workFlows.addAll(db.getActivityWorkFlow(parentID, mode, productType, productSubType, (CRMStringUtil.isNonEmptyStr(_MyDataBean.getClientStage())) ? _MyDataBean.getClientStage() : "",
                        (CRMStringUtil.isNonEmptyStr(_MyDataBean.getContactCategory())) ? _MyDataBean.getContactCategory() : ""));
            } else {
                int count = db.countActivityWorkFlowInfo1Info2(parentID, mode, productType, productSubType);
                if(count == 0) {
                    workFlows.addAll(db.getActivityWorkFlow(parentID, mode, productType, productSubType));
                }
            }
        } else {
            workFlows.addAll(db.getActivityWorkFlow(parentID, mode, productType, productSubType));
        }


        if (workFlows.size() > 0) {
            // Read once per level. This list shrinks as single nodes are skipped below.
            List<ClientFormLastNodeSubmittedEntity> lastNodeSubmittedEntities = db.getClientFormLastNodeSubmitted(clientStage, mode);
            ClientLastActivityEntity todayCandidateLastActivityEntity = db.getClientLastActivityByToday(clientStage, "Activity", CRMStringUtil.getCurrentDateMDYY());
            ClientLastActivityEntity futureCandidateLastActivityEntity = db.getClientLastActivityByNext(clientStage, "Activity", CRMStringUtil.getCurrentDateMDYY());
            for (ActivityDynamicWorkFlow activityWorkFlow : workFlows) {
                // File and image nodes (liveimage, File, image) take their saved file URL for
                // temp_activity when one is collected.
                if (CRMStringUtil.isNonEmptyStr(activityWorkFlow.getDataType()) && CRMStringUtil.isNonEmptyStr(temp_activity)) {
                    if (activityWorkFlow.getDataType().equalsIgnoreCase("liveimage") || activityWorkFlow.getDataType().equalsIgnoreCase("File") || activityWorkFlow.getDataType().equalsIgnoreCase("image")) {
                        GeneralCollectEntity entity = db.getGenaralCollection(String.valueOf(activityWorkFlow.getDynamicId()), temp_activity);
                        if (entity != null) {
                            activityWorkFlow.setValueForItem(entity.getFileURL());
                        }
                    }
                }
                // A "single" node already submitted for this client is skipped and removes one
                // entry from the list. For example with one submitted entry and two such nodes,
                // the first is skipped, then the list is empty and the second is kept.
                if (CRMStringUtil.isNonEmptyStr(activityWorkFlow.getValidationType())
                        && activityWorkFlow.getValidationType().equalsIgnoreCase("single")) {
                    if (lastNodeSubmittedEntities != null && lastNodeSubmittedEntities.size() > 0) {
                        int singleCount = db.getClientFormLastNodeSubmitted(clientStage, String.valueOf(activityWorkFlow.getDynamicId()), mode);
                        if (singleCount > 0) {
                            lastNodeSubmittedEntities.remove(0);
                            continue;
                        }
                    }
                }

                // Children load before the prefill so they exist whether or not a value is found.
                activityWorkFlow.setChild(loadActivityWorkFlowData(db, activityWorkFlow.getDynamicId() + ""
                        , mode, productType, productSubType,clientStage,temp_activity));
                String newValue = "";

                // Prefill from today's activity or from a future scheduled activity
                if(mode.equalsIgnoreCase("ActivityForm")){
                    if(todayCandidateLastActivityEntity!=null){
                        newValue = db.getClientFormLastNodeSubmittedValue(clientStage, String.valueOf(activityWorkFlow.getDynamicId()), todayCandidateLastActivityEntity.getChild_Id());
                    }
                }else if(mode.equalsIgnoreCase("Next_ActivityForm")){
                    if(futureCandidateLastActivityEntity!=null && CRMStringUtil.isFutureDate(futureCandidateLastActivityEntity.getNext_Date())){
                        newValue = db.getClientFormLastNodeSubmittedValue(clientStage, String.valueOf(activityWorkFlow.getDynamicId()), futureCandidateLastActivityEntity.getChild_Id());
                    }
                }

                if (CRMStringUtil.isNonEmptyStr(newValue)) {
                    activityWorkFlow.setValueForItem(newValue);
                }
                list.add(activityWorkFlow);
            }
        }
        return list;
    }

    /**
     * Builds the workflow tree and sets each node's value from firstHashMap by dynamic id. Only
     * the top level is filtered by clientStage, since children are queried with "".
     */
    public static ArrayList<ActivityDynamicWorkFlow> loadActivityWorkFlowDataProductCategory(GeneralDao db, String parentID, String mode, String productType, String productSubType,String clientStage,
                                                                                             Map<Integer, ResultActivityDynamicParentEntity> firstHashMap) {
        ArrayList<ActivityDynamicWorkFlow> list = new ArrayList<>();
        List<ActivityDynamicWorkFlow> workFlows = db.getActivityWorkFlow(parentID, mode, productType, productSubType, clientStage);

        if (workFlows != null) {
            for (ActivityDynamicWorkFlow activityWorkFlow : workFlows) {
                ArrayList<ActivityDynamicWorkFlow> workFlows1 = loadActivityWorkFlowDataProductCategory(db, activityWorkFlow.getDynamicId() + ""
                        , mode, productType, productSubType,"",firstHashMap);
                if (firstHashMap.containsKey(activityWorkFlow.getDynamicId())) {
                    ResultActivityDynamicParentEntity resultActivityTypeEntity = firstHashMap.get(activityWorkFlow.getDynamicId());
                    if (resultActivityTypeEntity != null) {
                        activityWorkFlow.setValueForItem(resultActivityTypeEntity.getValue());
                    }
                }
                activityWorkFlow.setChild(workFlows1);
                list.add(activityWorkFlow);
            }
        }

        return list;
    }

    /**
     * Copies stock counts from an AuditInventory list onto the cart lines' products and resets
     * missing ones to zero. When editing, it adds each line's editable quantity back to the chosen
     * godown (c1 to c5) or to in-hand. Any exception stops the rest of the updates.
     */
    public static void updateTheAuditInventory(Object response, ArrayList<Order> cartList, ProductOrderCartAdapter productOrderCartAdapter, String defaultSelectedInHandType, boolean isEditOrderDetails, int varientTypeNumber, OrderEditModel orderEditModelGlobal, String orderFromForEdit) {
        try {
            if (response != null) {
                boolean applyQuantityOfTheInventory = false;

                // Only an edited purchase order created from a quotation adds its editable quantity back
                if (isEditOrderDetails) {
                    applyQuantityOfTheInventory = CRMStringUtil.isNonEmptyStr(orderEditModelGlobal.getOrderDetailsEntity().getQuotationID())
                            && !orderEditModelGlobal.getOrderDetailsEntity().getQuotationID().equalsIgnoreCase("0")
                            && varientTypeNumber == OrderTypeEnum.PURCHASE.ordinal()
                            && CRMStringUtil.isNonEmptyStr(orderFromForEdit)
                            && orderFromForEdit.equalsIgnoreCase("-1");
                }

                // The response must be an ArrayList of AuditInventory. Anything else throws and is
                // caught below.
                ArrayList<AuditInventory> detailsArrayList = (ArrayList<AuditInventory>) response;
                if (detailsArrayList.size() > 0) {
                    // Sorted so BinarySearchPerform can find each variant by id. The search
                    // depends on this order.
                    Collections.sort(detailsArrayList, BinarySearchPerform.comparatorAuditInventoryEntity);
                    for (Order order : cartList) {
                        AuditInventory inventoryData = BinarySearchPerform.searchActivityDynamicWorkFlow(detailsArrayList, order.getProductVariantInventoryEntity().getVariantId());
                        if (inventoryData != null) {
                            // A found entry is used only when variant and category both match. A
                            // found entry with another category leaves the line's values
                            // unchanged.
                            if (CRMStringUtil.isNonEmptyStr(order.getProductVariantInventoryEntity().getVariantId())
                                    && inventoryData.getVariantId().equalsIgnoreCase(order.getProductVariantInventoryEntity().getVariantId())
                                    && CRMStringUtil.isNonEmptyStr(order.getProductCategory())
                                    && inventoryData.getCategory().equalsIgnoreCase(order.getProductCategory())) {

                                if (CRMStringUtil.isNonEmptyStr(inventoryData.getInhand())) {
                                    // The check quantity uses the in-hand value of the selected
                                    // godown type.
                                    order.setCheckInventoryQuantity(Double.parseDouble(inventoryData.getDefaultInHandValue(defaultSelectedInHandType)));
                                }
                                if (CRMStringUtil.isNonEmptyStr(inventoryData.getMinInventory())) {
                                    order.setMinimumInventory(Integer.parseInt(inventoryData.getMinInventory()));
                                }

                                order.getProductVariantInventoryEntity().setInhand(inventoryData.getInhand());
                                order.getProductVariantInventoryEntity().setC1(inventoryData.getC1());
                                order.getProductVariantInventoryEntity().setC2(inventoryData.getC2());
                                order.getProductVariantInventoryEntity().setC3(inventoryData.getC3());
                                order.getProductVariantInventoryEntity().setC4(inventoryData.getC4());
                                order.getProductVariantInventoryEntity().setC5(inventoryData.getC5());
                            }
                        } else {

                            order.getProductVariantInventoryEntity().setInhand("0");
                            order.getProductVariantInventoryEntity().setC1("0");
                            order.getProductVariantInventoryEntity().setC2("0");
                            order.getProductVariantInventoryEntity().setC3("0");
                            order.getProductVariantInventoryEntity().setC4("0");
                            order.getProductVariantInventoryEntity().setC5("0");
                            order.setCheckInventoryQuantity(0);
                            order.setMinimumInventory(0);
                        }

                        // When editing from a quotation, adding the editable quantity back counts
                        // the line's own quantity as available again. For example c1 "4" plus 3
                        // gives "7". Unknown godown names such as "c6" change nothing.
                        if (applyQuantityOfTheInventory) {
                            if (CRMStringUtil.isNonEmptyStr(defaultSelectedInHandType)) {
                                switch (defaultSelectedInHandType.toLowerCase()) {
                                    case "c1":
                                        order.getProductVariantInventoryEntity().setC1(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC1()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                        break;
                                    case "c2":
                                        order.getProductVariantInventoryEntity().setC2(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC2()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                        break;
                                    case "c3":
                                        order.getProductVariantInventoryEntity().setC3(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC3()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                        break;
                                    case "c4":
                                        order.getProductVariantInventoryEntity().setC4(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC4()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                        break;
                                    case "c5":
                                        order.getProductVariantInventoryEntity().setC5(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC5()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                        break;
                                }
                            } else {
                                order.getProductVariantInventoryEntity().setInhand(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getInhand()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                            }
                        }

                    }
                } else {
                    // An empty response zeroes every line, then applies the same add-back rule.
                    if (cartList.size() > 0) {
                        for (Order order : cartList) {
                            order.getProductVariantInventoryEntity().setInhand("0");
                            order.getProductVariantInventoryEntity().setC1("0");
                            order.getProductVariantInventoryEntity().setC2("0");
                            order.getProductVariantInventoryEntity().setC3("0");
                            order.getProductVariantInventoryEntity().setC4("0");
                            order.getProductVariantInventoryEntity().setC5("0");
                            order.setCheckInventoryQuantity(0);
                            order.setMinimumInventory(0);

                            if (applyQuantityOfTheInventory) {
                                if (CRMStringUtil.isNonEmptyStr(defaultSelectedInHandType)) {
                                    switch (defaultSelectedInHandType.toLowerCase()) {
                                        case "c1":
                                            order.getProductVariantInventoryEntity().setC1(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC1()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                            break;
                                        case "c2":
                                            order.getProductVariantInventoryEntity().setC2(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC2()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                            break;
                                        case "c3":
                                            order.getProductVariantInventoryEntity().setC3(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC3()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                            break;
                                        case "c4":
                                            order.getProductVariantInventoryEntity().setC4(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC4()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                            break;
                                        case "c5":
                                            order.getProductVariantInventoryEntity().setC5(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC5()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                            break;
                                    }
                                } else {
                                    order.getProductVariantInventoryEntity().setInhand(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getInhand()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                }
                            }
                        }
                    }
                }
            } else {
                // A null response zeroes every line and adds back the editable quantity for any
                // edit, without the quotation and purchase checks.
                for (Order order : cartList) {
                    order.getProductVariantInventoryEntity().setInhand("0");
                    order.getProductVariantInventoryEntity().setC1("0");
                    order.getProductVariantInventoryEntity().setC2("0");
                    order.getProductVariantInventoryEntity().setC3("0");
                    order.getProductVariantInventoryEntity().setC4("0");
                    order.getProductVariantInventoryEntity().setC5("0");
                    order.setCheckInventoryQuantity(0);
                    order.setMinimumInventory(0);

                    if (isEditOrderDetails) {
                        if (CRMStringUtil.isNonEmptyStr(defaultSelectedInHandType)) {
                            switch (defaultSelectedInHandType.toLowerCase()) {
                                case "c1":
                                    order.getProductVariantInventoryEntity().setC1(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC1()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                    break;
                                case "c2":
                                    order.getProductVariantInventoryEntity().setC2(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC2()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                    break;
                                case "c3":
                                    order.getProductVariantInventoryEntity().setC3(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC3()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                    break;
                                case "c4":
                                    order.getProductVariantInventoryEntity().setC4(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC4()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                    break;
                                case "c5":
                                    order.getProductVariantInventoryEntity().setC5(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getC5()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                                    break;
                            }
                        } else {
                            order.getProductVariantInventoryEntity().setInhand(String.valueOf(Integer.parseInt(order.getProductVariantInventoryEntity().getInhand()) + order.getProductVariantInventoryEntity().getEditableQuantity()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method will return all the Property Type i.e Client Type Beat etc
     *
     * @param context   - context Object
     * @param groupName - valid string Group Name
     * @return - list of the Property Type Bean
     */
    public static List<PropertyTypeBean> getPropertyTypeList(Context context, String groupName) {
        // Maps every general-data row of groupName to a PropertyTypeBean, using the uid text as
        // id.
        List<PropertyTypeBean> listPropertyType = new ArrayList<>();
        List<GeneralDataEntity> listGeneralValue = CRMGoogleRoomDatabase.getInstance(context).generalDao().getGeneralData(groupName);
        for (GeneralDataEntity generalModelDb : listGeneralValue) {
            PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
            propertyTypeBean.setGroupName(generalModelDb.getGroupName());
            propertyTypeBean.setId(String.valueOf(generalModelDb.getUid()));
            propertyTypeBean.setName(generalModelDb.getName());
            propertyTypeBean.setValue(generalModelDb.getValue());
            listPropertyType.add(propertyTypeBean);
        }
        return listPropertyType;
    }

    /**
     * This method will return all the Property Type i.e Client Type Beat etc
     *
     * @param context   - context Object
     * @param groupName - valid string Group Name
     * @return - list of the Property Type Bean
     */
    public static List<PropertyTypeBean> getPropertyTypeBeanArrayListClientType(Context context, String groupName) {
        // For "ClientTypeForOrder" the list is filtered by the stored beat's info2 (lowercased).
        // It stays empty when there is no beat or no info2. Other groups load plainly.
        List<PropertyTypeBean> listPropertyType = new ArrayList<>();
        List<GeneralDataEntity> listGeneralValue = new ArrayList<>();

        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        String myBeatID = SharedPrefManager.getPreferences(context, "beat_my_data");
        // A missing or "0" beat id becomes "" before the beat lookup.
        if (CRMStringUtil.isEmptyStr(myBeatID) || myBeatID.equalsIgnoreCase("0")) {
            myBeatID = "";
        }

        if (groupName.equalsIgnoreCase("ClientTypeForOrder")) {
            BeatEntity beatEntity = generalDao.getBeatEntityWithClientId(myBeatID);
            if (beatEntity != null && CRMStringUtil.isNonEmptyStr(beatEntity.getInfo2())) {
                listGeneralValue = generalDao.getClientTyeData(groupName, beatEntity.getInfo2().toLowerCase());
            }
        } else {
            listGeneralValue = generalDao.getGeneralData(groupName);
        }

        for (GeneralDataEntity generalModelDb : listGeneralValue) {
            PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
            propertyTypeBean.setGroupName(generalModelDb.getGroupName());
            propertyTypeBean.setId(String.valueOf(generalModelDb.getUid()));
            propertyTypeBean.setName(generalModelDb.getName());
            propertyTypeBean.setValue(generalModelDb.getValue());
            listPropertyType.add(propertyTypeBean);
        }
        return listPropertyType;
    }

    /**
     * Client types in use, one bean each with id, name and value equal to the type. The selected
     * one is marked expanded, compared ignoring case. The selected value must not be null.
     */
    public static List<PropertyTypeBean> getPropertyTypeBeanArrayListClientTypeFilterDistinct(Context context, String selectedFilterClientTypeValue) {
        List<PropertyTypeBean> listPropertyType = new ArrayList<>();
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        List<String> listDistinctClientType = generalDao.getDistinctClientType();
        for (String clientType : listDistinctClientType) {
            PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
            propertyTypeBean.setGroupName("");
            propertyTypeBean.setId(clientType);
            propertyTypeBean.setName(clientType);
            propertyTypeBean.setValue(clientType);
            propertyTypeBean.setExpended(selectedFilterClientTypeValue.equalsIgnoreCase(clientType));
            listPropertyType.add(propertyTypeBean);
        }
        return listPropertyType;
    }

    /**
     * This method will return all the Property Type i.e Client Type Beat etc
     *
     * @param context - context Object
     * @param value   - valid string
     * @return - list of the Property Type Bean
     */
    public static List<PropertyTypeBean> getPropertyTypeBeanArrayList(Context context, String value) {
        // Sub types of a ClientType value, mapped field for field.
        List<PropertyTypeBean> listPropertyType = new ArrayList<>();
        List<GeneralDataEntity> listGeneralValue = CRMGoogleRoomDatabase.getInstance(context).generalDao().getGeneralChildValueData("ClientType", value);
        for (GeneralDataEntity generalModelDb : listGeneralValue) {
            PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
            propertyTypeBean.setGroupName(generalModelDb.getGroupName());
            propertyTypeBean.setId(String.valueOf(generalModelDb.getUid()));
            propertyTypeBean.setName(generalModelDb.getName());
            propertyTypeBean.setValue(generalModelDb.getValue());
            listPropertyType.add(propertyTypeBean);
        }
        return listPropertyType;
    }

    /**
     * Division rows of a group for one client type.
     */
    public static List<PropertyTypeBean> getDevisionTypeBeanArrayList(Context context, String clientType, String groupName) {
        List<PropertyTypeBean> listPropertyType = new ArrayList<>();
        List<GeneralDataEntity> listGeneralValue = CRMGoogleRoomDatabase.getInstance(context).generalDao().getGeneralDataDevisionData(groupName, clientType);
        for (GeneralDataEntity generalModelDb : listGeneralValue) {
            PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
            propertyTypeBean.setGroupName(generalModelDb.getGroupName());
            propertyTypeBean.setId(String.valueOf(generalModelDb.getUid()));
            propertyTypeBean.setName(generalModelDb.getName());
            propertyTypeBean.setValue(generalModelDb.getValue());
            listPropertyType.add(propertyTypeBean);
        }
        return listPropertyType;
    }

    /**
     * This method will return all the Property Type i.e Client Type Beat etc
     *
     * @param context       - context Object
     * @param value         - valid string
     * @param subClientType - valid string
     * @return - list of the Property Type Bean
     */
    public static List<PropertyTypeBean> getPropertyTypeBeanArrayListUpdate(Context context, String value, String subClientType) {
        // Sub types of a ClientType value. If subClientType is given and not among them (by name,
        // ignoring case), it is put first with the fixed id 1111, so the stored value stays
        // selectable.
        List<PropertyTypeBean> listPropertyType = new ArrayList<>();
        boolean isFound = false;
        List<GeneralDataEntity> listGeneralValue = CRMGoogleRoomDatabase.getInstance(context).generalDao().getGeneralChildValueData("ClientType", value);
        for (GeneralDataEntity generalModelDb : listGeneralValue) {
            PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
            propertyTypeBean.setGroupName(generalModelDb.getGroupName());
            propertyTypeBean.setId(String.valueOf(generalModelDb.getUid()));
            propertyTypeBean.setName(generalModelDb.getName());
            propertyTypeBean.setValue(generalModelDb.getValue());
            listPropertyType.add(propertyTypeBean);
            if (CRMStringUtil.isNonEmptyStr(subClientType)
                    && subClientType.equalsIgnoreCase(generalModelDb.getName())) {
                isFound = true;
            }
        }

        if (!isFound && CRMStringUtil.isNonEmptyStr(subClientType)) {
            PropertyTypeBean propertyTypeBean = new PropertyTypeBean();
            propertyTypeBean.setGroupName("ClientType");
            propertyTypeBean.setId(String.valueOf(1111));
            propertyTypeBean.setName(subClientType);
            propertyTypeBean.setValue(subClientType);
            listPropertyType.add(0, propertyTypeBean);
        }


        return listPropertyType;
    }

    /**
     * This method will return the Cancel Order Targe with Array List
     *
     * @param generalDao - General dao Object
     * @param context    - Context Object
     * @return -ArrayList of jsonObject
     */
    public static ArrayList<JSONObject> getCancelOrderTargetJSON(GeneralDao generalDao, Context context) {
        // One cancel object per deleted and unsynced order. A failure stops the loop and keeps the
        // objects built so far.
        List<OrderDetailsEntity> listOrderDetails = generalDao.getDeletedOrderDetailsData(false, false);
        ArrayList<JSONObject> listJsonObject = new ArrayList<>();
        try {
            for (OrderDetailsEntity orderDetailsEntity : listOrderDetails) {
                JSONObject jsonObject = getCancelJsonObject(context, orderDetailsEntity);
                listJsonObject.add(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listJsonObject;
    }

    /**
     * This method will return the jsonObject for the Cancel Order
     *
     * @param context  - context Object
     * @param orderId  - valid string
     * @param remarks- valid string
     * @return - JsonObject
     */
    public static JSONObject getCancelJsonObject(Context context, String orderId, String remarks) {
        // Cancel request for an order id. Job_Id and Client_ID both carry the order id, and
        // Candidate_Id is "CANCEL".
        JSONObject jsonObjectOrderDetails = new JSONObject();
        try {
            jsonObjectOrderDetails.put("Emp_Id", SessionUtil.getEmpId(context));
            jsonObjectOrderDetails.put("Job_Id", orderId);
            jsonObjectOrderDetails.put("Client_ID", orderId);
            jsonObjectOrderDetails.put("SessionId", SessionUtil.getSessionId(context));
            jsonObjectOrderDetails.put("Candidate_Id", "CANCEL");
            jsonObjectOrderDetails.put("OrderRemarks", remarks);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectOrderDetails;
    }

    /**
     * This method will return the jsonObject for the Cancel Order
     *
     * @param context             - Context object
     * @param orderDetailsEntity- valid OrderDetailsEntity object
     * @return -jsonObject
     */
    public static JSONObject getCancelJsonObject(Context context, OrderDetailsEntity orderDetailsEntity) {
        // Same cancel shape, filled from a stored order.
        JSONObject jsonObjectOrderDetails = new JSONObject();
        try {
            jsonObjectOrderDetails.put("Emp_Id", SessionUtil.getEmpId(context));
            jsonObjectOrderDetails.put("Job_Id", orderDetailsEntity.getOrder_Id());
            jsonObjectOrderDetails.put("Client_ID", orderDetailsEntity.getOrder_Id());
            jsonObjectOrderDetails.put("SessionId", SessionUtil.getSessionId(context));
            jsonObjectOrderDetails.put("Candidate_Id", "CANCEL");
            jsonObjectOrderDetails.put("OrderRemarks", orderDetailsEntity.getOrderRemarks());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectOrderDetails;
    }

    /**
     * This method will return the jsonObject  for the Order Track
     *
     * @param context       - Context Object
     * @param listOrderTrackEntity- Valid list of th OrderTrackEntity
     * @param isFromSetting - boolean
     * @return - jsonObject with the order track array, empty when the list is empty
     */

    public static JSONObject getOrderTrackJson(Context context, List<OrderTrackEntity> listOrderTrackEntity, boolean isFromSetting) {
        // Each track becomes an object with Id "0", empty remarks and empty product fields, plus
        // "target_url" when isFromSetting.
        JSONObject jsonObjectMAIN;
        jsonObjectMAIN = new JSONObject();
        JSONArray jsonArrayOrderTrack = new JSONArray();
        for (OrderTrackEntity orderTrackEntity : listOrderTrackEntity) {
            JSONObject jsonObjectOrderTrack = new JSONObject();
            try {
                jsonObjectOrderTrack.put("SessionId", SessionUtil.getSessionId(context));
                jsonObjectOrderTrack.put("Id", "0");
                jsonObjectOrderTrack.put("Order_Id", orderTrackEntity.getOrder_Id());
                jsonObjectOrderTrack.put("Emp_Id", orderTrackEntity.getEmp_Id());
                jsonObjectOrderTrack.put("Remarks", "");
                jsonObjectOrderTrack.put("Status", orderTrackEntity.getStatus());
                jsonObjectOrderTrack.put("TypeGroup", orderTrackEntity.getTypeGroup());
                jsonObjectOrderTrack.put("Action", orderTrackEntity.getAction());
                jsonObjectOrderTrack.put("AddedBy", orderTrackEntity.getAddedBy());
                jsonObjectOrderTrack.put("Variant_Id", "");
                jsonObjectOrderTrack.put("Product_Id", "");

                // Only the settings-screen caller adds the per-item target URL used by
                // getUnSyncData.
                if (isFromSetting) {
                    jsonObjectOrderTrack.put("target_url", "order/UpsertOrderTrack");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            jsonArrayOrderTrack.put(jsonObjectOrderTrack);
        }

        try {
            if (jsonArrayOrderTrack.length() > 0) {
                jsonObjectMAIN.put("SessionId", SessionUtil.getSessionId(context));
                jsonObjectMAIN.put("OrderTrack", jsonArrayOrderTrack);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonObjectMAIN;
    }


    /**
     * Closing-done work assignment: group name with "Done" appended, a unique id as description,
     * zero coordinates and the godown field from the form. Area becomes the preference's schedule
     * day when one is set.
     */
    public static JSONObject getClosingDoneAddEmployeeWorkAssign(Context context,String groupName, String clientid, EmployeePreferenceEntity employeePreferenceEntity,DynamicFormContent dynamicFormContent) {

        JSONObject outerJson = new JSONObject();
        try {
            outerJson.put("SessionId",  SessionUtil.getSessionId(context));
            outerJson.put("Id","0");
            outerJson.put("Emp_Id",  SessionUtil.getEmpId(context));
            outerJson.put("Client_Id", clientid);
            outerJson.put("GroupName", groupName+"Done");
            outerJson.put("Description", CRMStringUtil.getUniqueId(context));
            outerJson.put("Area","");
            outerJson.put("VisitDateTime",CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            outerJson.put("Lattitude","0");
            outerJson.put("Longitude","0");
            outerJson.put("IsVisited", "1");
            outerJson.put("Active","0");
            outerJson.put("Godown",dynamicFormContent!=null?dynamicFormContent.getDbFeild():"");
            if(employeePreferenceEntity!=null && CRMStringUtil.isNonEmptyStr(employeePreferenceEntity.getScheduleDay())){
                outerJson.put("Area",employeePreferenceEntity.getScheduleDay());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return outerJson;
    }

    /**
     * Records goods received against an order. For each product it writes a "received"
     * AuditInventory row, adds the received paid and free counts from the chosen godowns, and
     * updates the product row. For "saleAgainstOrder" orders whose client action is not "1", it
     * adds stock to the client. Returns 0, or -1 after any exception; rows already written stay
     * written.
     */
    public static int performReceiveAuditInventoryInventoryProductVariantBean(Context context, String orderId, Map<OrderProductEntity, InventoryProductVariantBean> returnReceivedProductHashMap, String invoiceNo, String invoiceDate,String serverOrderId) {
        try {
            GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
            OrderDetailsEntity orderDetailsEntity=generalDao.getOrderDetails(orderId);
            for (OrderProductEntity orderProductEntity : returnReceivedProductHashMap.keySet()) {
                InventoryProductVariantBean inventoryProductVariantBean = returnReceivedProductHashMap.get(orderProductEntity);
                // Each product gets a fresh "received" row with in-hand, sold and purchase set to
                // "0".
                AuditInventory auditInventory = new AuditInventory();
                auditInventory.setProductId(orderProductEntity.getProduct_Id());
                auditInventory.setVariantId(orderProductEntity.getVariant_Id());
                auditInventory.setInhand("0");
                auditInventory.setSold("0");
                auditInventory.setPurchase("0");

                if (inventoryProductVariantBean != null) {
                    auditInventory.setReceived(String.valueOf(inventoryProductVariantBean.getInHand()));
                    int quantity = 0;

                    // quantity starts from what was already received, so repeated receipts add up.
                    if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantityReceived())) {
                        quantity = Integer.parseInt(orderProductEntity.getQuantityReceived());
                    }
                    // With a godown in Op1 and a positive quantity, that godown's received count
                    // is added. For example already 2 and c2 at 4 give 6.
                    if(CRMStringUtil.isNonEmptyStr(orderProductEntity.getOp1())&& CRMStringUtil.isNonEmptyStr(orderProductEntity.getQuantity()) && Integer.parseInt(orderProductEntity.getQuantity())>0) {
                        if(CRMStringUtil.isNonEmptyStr(orderProductEntity.getOp1())) {
                            switch (orderProductEntity.getOp1().toLowerCase()) {
                                case "c1":
                                    quantity = quantity + inventoryProductVariantBean.getC1();
                                    auditInventory.setU1(String.valueOf(inventoryProductVariantBean.getC1()));
                                    break;

                                case "c2":
                                    quantity = quantity + inventoryProductVariantBean.getC2();
                                    auditInventory.setU2(String.valueOf(inventoryProductVariantBean.getC2()));
                                    break;

                                case "c3":
                                    quantity = quantity + inventoryProductVariantBean.getC3();
                                    auditInventory.setU3(String.valueOf(inventoryProductVariantBean.getC3()));
                                    break;

                                case "c4":
                                    quantity = quantity + inventoryProductVariantBean.getC4();
                                    auditInventory.setU4(String.valueOf(inventoryProductVariantBean.getC4()));
                                    break;

                                case "c5":
                                    quantity = quantity + inventoryProductVariantBean.getC5();
                                    auditInventory.setU5(String.valueOf(inventoryProductVariantBean.getC5()));
                                    break;

                            }
                        }else{
                            quantity = quantity + inventoryProductVariantBean.getC1();
                            auditInventory.setU1(String.valueOf(inventoryProductVariantBean.getC1()));
                        }
                        orderProductEntity.setQuantityReceived(String.valueOf(quantity));
                    }


                    // An empty free-goods godown (Op5) takes Op1's value.
                    if(CRMStringUtil.isEmptyStr(orderProductEntity.getOp5())) {
                        orderProductEntity.setOp5(orderProductEntity.getOp1());
                    }
                    // With free quantity above zero, the Op5 godown count is added to the earlier
                    // free receipt. When Op5 equals Op1, the paid total is taken away. For example
                    // c1 at 8 for both with nothing earlier gives 8 minus 8, which is 0, so
                    // nothing is stored.
                    if(CRMStringUtil.isNonEmptyStr(orderProductEntity.getOp5())&& CRMStringUtil.isNonEmptyStr(orderProductEntity.getFreeqty())&& Integer.parseInt(orderProductEntity.getFreeqty())>0) {
                        int replaceQuantity = 0;
                        if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getReceivedQty())) {
                            replaceQuantity = Integer.parseInt(orderProductEntity.getReceivedQty());
                        }
                        switch (orderProductEntity.getOp5().toLowerCase()) {
                            case "c1":
                                replaceQuantity = replaceQuantity + inventoryProductVariantBean.getC1();
                                auditInventory.setU1(String.valueOf(inventoryProductVariantBean.getC1()));
                                break;

                            case "c2":
                                replaceQuantity = replaceQuantity + inventoryProductVariantBean.getC2();
                                auditInventory.setU2(String.valueOf(inventoryProductVariantBean.getC2()));
                                break;

                            case "c3":
                                replaceQuantity = replaceQuantity + inventoryProductVariantBean.getC3();
                                auditInventory.setU3(String.valueOf(inventoryProductVariantBean.getC3()));
                                break;

                            case "c4":
                                replaceQuantity = replaceQuantity + inventoryProductVariantBean.getC4();
                                auditInventory.setU4(String.valueOf(inventoryProductVariantBean.getC4()));
                                break;

                            case "c5":
                                replaceQuantity = replaceQuantity + inventoryProductVariantBean.getC5();
                                auditInventory.setU5(String.valueOf(inventoryProductVariantBean.getC5()));
                                break;

                        }

                        if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getOp1()) && orderProductEntity.getOp1().equalsIgnoreCase(orderProductEntity.getOp5())) {
                            replaceQuantity = replaceQuantity - quantity;
                        }
                        if (replaceQuantity > 0) {
                            orderProductEntity.setReceivedQty(String.valueOf(replaceQuantity));
                        }
                    }

                }

                // The default godown is recorded as "c1" or "c1||c2" from Op1 and Op5.
                String c1c2IfAny = "";
                if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getOp1())) {
                    c1c2IfAny = orderProductEntity.getOp1();
                }

                if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getOp5())) {
                    c1c2IfAny = c1c2IfAny + "||" + orderProductEntity.getOp5();
                }

                auditInventory.setCreatedDate(CRMStringUtil.getCurrentDateTime());
                auditInventory.setCreatedBy(SessionUtil.getEmpId(context));
                auditInventory.setClientid(orderDetailsEntity.getVAT2ApplicableOn());
                auditInventory.setInventoryType("received");
                // Info3 lists the source, client id, timestamp, quotation id, invoice number and
                // invoice date, separated by " || ".
                auditInventory.setInfo3("mobile || Received || "+orderDetailsEntity.getClient_Id()+" || "+CRMStringUtil.getCurrentDateTimeMMddyyyyHHmmssSSS()+" || "+orderDetailsEntity.getQuotationID()+" || "+ (CRMStringUtil.isNonEmptyStr(invoiceNo)?invoiceNo:"") +" || "+(CRMStringUtil.isNonEmptyStr(invoiceDate)?invoiceDate:""));
                // Quantity plus free quantity is compared with what arrived. For example 10 plus 2
                // against 11 adds "-" before the unique id in the comment. Both fields must parse
                // as integers.
                boolean isQuantityDifference = (Integer.parseInt(orderProductEntity.getQuantity()) + Integer.parseInt(orderProductEntity.getFreeqty())) != ((inventoryProductVariantBean != null) ? inventoryProductVariantBean.getInHand() : 0);
                String randomString = (isQuantityDifference) ? "-" : "";
                String remarks = "Received Sale From " + CRMStringUtil.getString(orderDetailsEntity.getSource_Name()) + " TO " + CRMStringUtil.getString(orderDetailsEntity.getClient_Name()) + "#" + orderDetailsEntity.getVAT2ApplicableOn() + " of Qty " + ((inventoryProductVariantBean != null) ? inventoryProductVariantBean.getInHand() : 0) + ",Batch no : " + CRMStringUtil.getString(orderProductEntity.getBatchNo()) + ",Expiry Date : " + CRMStringUtil.getString(orderProductEntity.getExpiryDate()) + ",Bill No :" + CRMStringUtil.getString(orderDetailsEntity.getBillNo()) + ","+randomString+CRMStringUtil.getUniqueId(context);
                auditInventory.setComments(remarks);
                auditInventory.setDefaultGodown(c1c2IfAny);
                auditInventory.setCategory(orderProductEntity.getCategoryType());
                auditInventory.setSync(false);
                auditInventory.setPurchaseDate(CRMStringUtil.isNonEmptyStr(invoiceDate) ? invoiceDate : "");
                auditInventory.setPurchaseInvoice(CRMStringUtil.isNonEmptyStr(invoiceNo) ? invoiceNo :"");
                generalDao.insertAuditInventory(auditInventory);

                orderProductEntity.setReceivedBy(SessionUtil.getEmpId(context));

                GeneralDataEntity generalDataEntity=generalDao.getGeneralDataAction(orderDetailsEntity.getClient_Id());
                // Only for "saleAgainstOrder" orders whose client general-data action is not "1":
                // the client's stock rises by the received counts, starting from its current row.
                if(generalDataEntity!=null && orderDetailsEntity.getOrderType().equalsIgnoreCase("saleAgainstOrder") &&CRMStringUtil.isNonEmptyStr(generalDataEntity.getAction()) && !generalDataEntity.getAction().equalsIgnoreCase("1")) {
                    AuditInventory auditInventory1 = generalDao.getAuditInventoryInHandAuditInventory(orderDetailsEntity.getClient_Id(), orderProductEntity.getProduct_Id(), orderProductEntity.getVariant_Id(),orderProductEntity.getCategoryType());
                    int inhandQty = 0, c1Qty = 0,c2Qty = 0,c3Qty = 0,c4Qty = 0,c5Qty = 0;
                    if (auditInventory1 != null) {
                        inhandQty = Integer.parseInt(auditInventory1.getInhand());
                        c1Qty = Integer.parseInt(auditInventory1.getC1());
                        c2Qty = Integer.parseInt(auditInventory1.getC2());
                        c3Qty = Integer.parseInt(auditInventory1.getC3());
                        c4Qty = Integer.parseInt(auditInventory1.getC4());
                        c5Qty = Integer.parseInt(auditInventory1.getC5());
                    }
                    if(inventoryProductVariantBean!=null) {
                        // For example in-hand 5 plus 3 received gives 8, with each godown count
                        // raised the same way.
                        AuditInventory auditInventory2 = new AuditInventory(context, orderProductEntity, orderDetailsEntity.getClient_Id(), inhandQty + inventoryProductVariantBean.getInHand(), "Stock In");

                        auditInventory2.setU1(String.valueOf(inventoryProductVariantBean.getC1()));
                        auditInventory2.setC1(String.valueOf(c1Qty+inventoryProductVariantBean.getC1()));

                        auditInventory2.setU2(String.valueOf(inventoryProductVariantBean.getC2()));
                        auditInventory2.setC2(String.valueOf(c2Qty+inventoryProductVariantBean.getC2()));

                        auditInventory2.setU3(String.valueOf(inventoryProductVariantBean.getC3()));
                        auditInventory2.setC3(String.valueOf(c3Qty+inventoryProductVariantBean.getC3()));

                        auditInventory2.setU4(String.valueOf(inventoryProductVariantBean.getC4()));
                        auditInventory2.setC4(String.valueOf(c4Qty+inventoryProductVariantBean.getC4()));

                        auditInventory2.setU5(String.valueOf(inventoryProductVariantBean.getC5()));
                        auditInventory2.setC5(String.valueOf(c5Qty+inventoryProductVariantBean.getC5()));

                        generalDao.insertAuditInventory(auditInventory2);
                    }

                }
                generalDao.updateOrderProductData(orderProductEntity);
                 // The stored "Selfiee" keyword is changed for serverOrderId. This runs once per
                 // product.
                 generalDao.updateDataStorageEntityKeyWord("Selfiee","pre_client_creation_doc_receive",serverOrderId);
            }
            // Company id 282 also marks the client's last order and today's offline schedule entry
            // as "Received today.".
            if(SessionUtil.getCompanyId(context).equalsIgnoreCase("282")) { // update data in schedularentity and myDataBean
                generalDao.updateMyDataBeanLastOrder(orderDetailsEntity.getClient_Id(),"Received today.");
                ArrayList<MyDataBean> myDataBeans=SessionUtil.getTodayScheduleListOffline(context);
                MyDataBean myDataBean=BinarySearchPerform.searchMyDataBeanByClientId(myDataBeans,orderDetailsEntity.getClient_Id());
                if(myDataBean!=null){
                    myDataBean.setLastSale("Received today.");
                }
                SessionUtil.saveTodayScheduleListOffline(context,myDataBeans);
                Log.d("TAG", "buildOrderToServer: end"+CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            }

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * Creates an "InvoiceReturn" order for returned quantities. It moves stock back from the
     * client to the source, marks the original lines and copies them into the new order. It
     * returns the new order's insert id, or -1 on failure.
     */
    public static long performReturnAuditInventory(Context context,String orderId, Map<OrderProductEntity, Integer> returnReceivedProductHashMap) {
        try {
            GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
            OrderDetailsEntity orderDetailsEntity=generalDao.getOrderDetails(orderId);
            OrderDetailsEntity orderDetailsEntity1 = new OrderDetailsEntity();

            // One new id serves as both order id and key, so the return's rows can be found by
            // either.
            String temp = CRMStringUtil.getUniqueId(context);
            orderDetailsEntity1.setCart(false);
            orderDetailsEntity1.setSync(false);
            orderDetailsEntity1.setOrder_Id(temp);
            orderDetailsEntity1.setVAT2ApplicableOn(temp);
            orderDetailsEntity1.setOrderRemarks("Invoice Return against " + orderDetailsEntity.getOrder_Id());
            orderDetailsEntity1.setNoOfProducts(returnReceivedProductHashMap.size());
            orderDetailsEntity1.setOrderType("InvoiceReturn");
            orderDetailsEntity1.setAdded(true);
            // The quotation id links the return to the original order.
            orderDetailsEntity1.setQuotationID(orderDetailsEntity.getOrder_Id());
            // client and source are swapped relative to the original order
            orderDetailsEntity1.setClient_Id(orderDetailsEntity.getServiceTaxApplicableOn());
            orderDetailsEntity1.setServiceTaxApplicableOn(orderDetailsEntity.getClient_Id());
            orderDetailsEntity1.setLatitude("0.0");
            orderDetailsEntity1.setLongitude("0.0");
            orderDetailsEntity1.setPaid_Amount(0.0);
            double orderAmount = 0;
            for (OrderProductEntity orderProductEntity : returnReceivedProductHashMap.keySet()) {
                try {
                    // A missing map value fails when unboxed, and that product alone is skipped.
                    int returnQty = returnReceivedProductHashMap.get(orderProductEntity);

                    orderProductEntity.setIsReturn("TRUE");
                    int previousReturnQty = 0;
                    if ((CRMStringUtil.isNonEmptyStr(orderProductEntity.getReturn_Quantity()))) {
                        previousReturnQty = Integer.parseInt(orderProductEntity.getReturn_Quantity());
                    }
                    // The return total accumulates on the original line. For example 2 returned
                    // earlier plus 3 now gives "5".
                    orderProductEntity.setReturn_Quantity(String.valueOf(previousReturnQty + returnQty));


                    // The source gains returnQty and the client loses it, each recorded as a
                    // "Return" row with the new in-hand value.
                    int inhandFrom = generalDao.getAuditInventoryInHand(orderDetailsEntity1.getServiceTaxApplicableOn(), orderProductEntity.getProduct_Id(), orderProductEntity.getVariant_Id(),orderProductEntity.getCategoryType());
                    AuditInventory auditInventory = new AuditInventory(context, orderProductEntity, orderDetailsEntity1.getServiceTaxApplicableOn(), inhandFrom + returnQty, "Return");
                    generalDao.insertAuditInventory(auditInventory);

                    int inhandTo = generalDao.getAuditInventoryInHand(orderDetailsEntity1.getClient_Id(), orderProductEntity.getProduct_Id(), orderProductEntity.getVariant_Id(),orderProductEntity.getCategoryType());
                    AuditInventory auditInventory1 = new AuditInventory(context, orderProductEntity, orderDetailsEntity1.getClient_Id(), inhandTo - returnQty, "Return");

                    long id1 = generalDao.insertAuditInventory(auditInventory1);

                    // Only when both writes succeed is the same object rewritten as a line of the
                    // new order. The map key is therefore changed after its original row was
                    // updated.
                    if (id1 != -1 && (generalDao.updateOrderProductData(orderProductEntity)) != -1) {
                        orderProductEntity.setQuantity(String.valueOf(returnQty));
                        orderProductEntity.setOrder_Id(orderDetailsEntity1.getOrder_Id());
                        double tax = 0.0;
                        if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getGST())) {
                            tax = Double.parseDouble(CRMStringUtil.getValue(orderProductEntity.getGST()));
                        }
                        double productPrice = 0.0;
                        if (CRMStringUtil.isNonEmptyStr(orderProductEntity.getUnit_Price())) {
                            productPrice = Double.parseDouble(CRMStringUtil.getValue(orderProductEntity.getUnit_Price()));
                        }
                        // For example unit price 50, 2 returned and GST 18 give tax 18 and add
                        // 118. Math.abs keeps the amount positive.
                        double taxAmount=(productPrice*returnQty*tax/100);
                        orderAmount = orderAmount + Math.abs(productPrice * returnQty+taxAmount);


                        orderProductEntity.setReturn_Quantity(String.valueOf(returnQty));
                        orderProductEntity.setReceivedBy(SessionUtil.getEmpId(context));
                        orderProductEntity.setReceivedRemarks("");
                        orderProductEntity.setQuantityReceived("0");
                        orderProductEntity.setReceivedQty("0");
                        generalDao.insertOrderProductData(orderProductEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            orderDetailsEntity1.setOrder_Amt(orderAmount);
            long id = generalDao.insertProductOrderData(orderDetailsEntity1);

            return id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }



    /**
     * Picks the client list query. With the "showDespositionStatusStageOnMyData" setting,
     * status-aware queries are used. A stored beat filter other than "0" restricts results to
     * those comma-separated beats. Otherwise a non-zero beatSearch selects downline data.
     */
    public static List<MyDataBean> getAllMyDataBean(Context context, GeneralDao generalDao, int status, int openTask, String myFilter, String searchString, String beatSearch){

        String filterBeatsStoredInSharedPreference= SharedPrefManager.getPreferences(context,"beat_search_my_data");
        // A missing or "0" selected client id becomes "".
        String clientId=SharedPrefManager.getPreferences(MyApplication.mainApplication,"selected_client_id");
        if(CRMStringUtil.isEmptyStr(clientId) || clientId.equalsIgnoreCase("0")){
            clientId="";
        }
        if(generalDao.getAdminSettingFlag("showDespositionStatusStageOnMyData")!=null){
            if(CRMStringUtil.isNonEmptyStr(filterBeatsStoredInSharedPreference) && !filterBeatsStoredInSharedPreference.equalsIgnoreCase("0")){
                return generalDao.getAllMyDataBeanByClientWithStatus(clientId,myFilter,searchString,CRMStringUtil.isEmptyStr(beatSearch)?"":beatSearch,filterBeatsStoredInSharedPreference.split(","));
            }else{
                return generalDao.getAllMyDataBeanWithStatus(clientId,myFilter,searchString,beatSearch);
            }
        }else {
            if (CRMStringUtil.isNonEmptyStr(filterBeatsStoredInSharedPreference) && !filterBeatsStoredInSharedPreference.equalsIgnoreCase("0")) {
                return generalDao.getAllMyDataBeanByClient(clientId, myFilter, searchString, beatSearch, filterBeatsStoredInSharedPreference.split(","));
            } else {
                if (CRMStringUtil.isNonEmptyStr(beatSearch) && !beatSearch.equalsIgnoreCase("0")) {
                    return generalDao.getAllDownlineMyDataBean(clientId, myFilter, searchString, beatSearch);
                } else {
                    return generalDao.getAllMyDataBean(clientId, myFilter, searchString, beatSearch);
                }
            }
        }
    }

    /**
     * Client type from the client row, then from the MyDataBean, else "". Never null.
     */
    public static String getMyClientType(Context context, GeneralDao generalDao, String clientId){

        ClientEntity clientEntity= generalDao.getClientEntity(clientId);
        if(clientEntity!=null && CRMStringUtil.isNonEmptyStr(clientEntity.getClientType())){
            return clientEntity.getClientType();
        }else{
            MyDataBean myDataBean=generalDao.getMyDataBeanByClient(clientId,clientId);
            if(myDataBean!=null && CRMStringUtil.isNonEmptyStr(myDataBean.getClient_Type())){
                return myDataBean.getClient_Type();
            }else{
                return "";
            }
        }
    }
    /**
     * Contact type from the MyDataBean only, else "". Callers check the client row first.
     */
    public static String getMyContactType(GeneralDao generalDao, String clientId){

        MyDataBean myDataBean=generalDao.getMyDataBeanByClient(clientId,clientId);
        if(myDataBean!=null && CRMStringUtil.isNonEmptyStr(myDataBean.getContactType())){
            return myDataBean.getContactType();
        }else{
            return "";
        }
    }
    /**
     * Info4 from the MyDataBean, else "".
     */
    public static String getInfo4( GeneralDao generalDao,String clientId){

        MyDataBean myDataBean=generalDao.getMyDataBeanByClient(clientId,clientId);
        if(myDataBean!=null && CRMStringUtil.isNonEmptyStr(myDataBean.getInfo4())){
            return myDataBean.getInfo4();
        }else{
            return "";
        }
    }


    /**
     * Contact type from the client row, then from the MyDataBean, else "".
     */
    public static String getMyContactTypeOther(GeneralDao generalDao, String clientId){

        ClientEntity clientEntity=generalDao.getClientEntity(clientId);
        if(clientEntity!=null && CRMStringUtil.isNonEmptyStr(clientEntity.getContactType())){
            return clientEntity.getContactType();
        }else{
            MyDataBean myDataBean=generalDao.getMyDataBeanByClient(clientId,clientId);
            if(myDataBean!=null && CRMStringUtil.isNonEmptyStr(myDataBean.getContactType())){
                return myDataBean.getContactType();
            }else{
                return "";
            }

        }
    }

    /**
     * loginProcess(JSONObject mJsonObject, Context mContext)
     * <p>
     * Stores the session data received on a successful login and resets the first-load flags.
     *
     * @param mJsonObject - {@link JSONObject}
     *                    Description: represents json object received in response server on
     *                    successful login
     * @param mContext    - {@link Context}
     *                    represents activity or fragment on which this function is hit
     * @throws JSONException represents Error while parsing json data
     */


    public static void loginProcess(JSONObject mJsonObject, Context mContext) throws JSONException {
        // SessionId, StartPage, EmpId, Emp_Name, Photo, EmpType and TimeInterval are required. A
        // missing one throws JSONException before anything is saved.
        String mSessionId = mJsonObject.getString("SessionId");
        String mStartPage = mJsonObject.getString("StartPage");
        String mEmp_Id = mJsonObject.getString("EmpId");
        String m_Emp_Name = mJsonObject.getString("Emp_Name");
        String m_Photo = mJsonObject.getString("Photo");
        String mEmpType = mJsonObject.getString("EmpType");
        String mTimeInterval = mJsonObject.getString("TimeInterval");
        // Optional values default to "0", "1" and "1400" when their keys are absent or unreadable.
        String mActivityPopUp = "0";
        String mAccuracy = "1";
        String mDistanceRange = "1400";
        String m_CompanyType = "";


        try {
            mActivityPopUp = mJsonObject.getString("ActivityPopUp");
        } catch (Exception e) {

        }
        try {
            mAccuracy = mJsonObject.getString("accuracy");
        } catch (Exception e) {

        }
        try {
            mDistanceRange = mJsonObject.getString("distance_range");
        } catch (Exception e) {

        }

        if (mJsonObject.has("CompanyType")) {
            m_CompanyType = mJsonObject.getString("CompanyType");
        }
        SharedPrefManager.SetPreferences(mContext, "distance_range", mDistanceRange);
        SharedPrefManager.SetPreferences(mContext, "accuracy", mAccuracy);

        SessionUtil.saveStartPage(mStartPage, mContext);
        SessionUtil.saveSessionId(mSessionId, mContext);
        SessionUtil.saveEmpId(mEmp_Id, mContext);

        // EmpType is stored as the company id, which the rest of the file compares with fixed ids,
        // and it also selects the logo.
        SessionUtil.saveCompanyId(mEmpType, mContext);
        SessionUtil.saveLogoByCompanyId(mEmpType, mContext);

        SessionUtil.saveEmpName(m_Emp_Name, mContext);
        SessionUtil.saveCompanyType(m_CompanyType, mContext);
        SessionUtil.saveEmpPhoto(m_Photo, mContext);
        SessionUtil.saveTimeInterval(mTimeInterval, mContext);
        SessionUtil.saveLogout(false, mContext);

        // Resets the "first load" and screen flags so later screens reload their data. The theme
        // becomes "3" both in preferences and in the static field.
        SharedPrefManager.SetPreferences(mContext, "first", "1");
        SharedPrefManager.SetPreferences(mContext, "firstDashboard", "1");
        SharedPrefManager.SetPreferences(mContext, "firstMyDataClient", "1");
        SharedPrefManager.SetPreferences(mContext, "ActivityType", "1");
        SharedPrefManager.SetPreferences(mContext, "FilterType", "1");
        SharedPrefManager.SetPreferences(mContext, "ProductType", "1");
        SharedPrefManager.SetPreferences(mContext, "firstUserRights", "1");
        SharedPrefManager.SetPreferences(mContext, "ThemeType", "3");
        SharedPrefManager.SetPreferences(mContext, "BeatList", "1");
        SharedPrefManager.SetPreferences(mContext, "EMPBeatList", "1");
        SharedPrefManager.TAG_THEME = "3";
        SharedPrefManager.SetPreferences(mContext, "WidgetsType", "-1");
        SharedPrefManager.SetPreferences(mContext, "IsStart", "false");
        SharedPrefManager.SetPreferences(mContext, "LastRange", "Today");
        SharedPrefManager.SetPreferences(mContext, "firstBeat", "1");
        SharedPrefManager.SetPreferences(mContext, "firstAddress", "1");
        SharedPrefManager.SetPreferences(mContext, "firstBeatManagement", "1");
        SharedPrefManager.SetPreferences(mContext, "firstCallService", "1");
        SharedPrefManager.SetPreferences(mContext, "min_max", "min");
        SharedPrefManager.SetPreferences(mContext, "ActivityDynamicForm", "1");
        SharedPrefManager.SetPreferences(mContext, "widgetsRights", "1");
        SharedPrefManager.SetPreferences(mContext, "DynamicFormCreate", "1");
        SharedPrefManager.SetPreferences(mContext, "ProfileData", "2");
        SharedPrefManager.SetPreferences(mContext, "ProductList", "1");
        SharedPrefManager.SetPreferences(mContext, "ActivityPopUp", mActivityPopUp);
        SharedPrefManager.SetPreferences(mContext, "ClientRights", "1");
        SharedPrefManager.SetPreferences(mContext, "ScheduleData", "1");
        SharedPrefManager.SetPreferences(mContext, "ScheduleRefresh", "1");
        SharedPrefManager.SetPreferences(mContext, "IsFormAddress", "1");
        SharedPrefManager.SetPreferences(mContext, "GraphLoad", "1");
        SharedPrefManager.SetPreferences(mContext, "lastSelectedFilter", "All");
        SharedPrefManager.SetPreferences(mContext, "ClientList", "1");
        SharedPrefManager.SetPreferences(mContext, "lastSelectedFilterAction", "");
        SharedPrefManager.SetPreferences(mContext, "attendanceVerificationData", "1");
        SharedPrefManager.SetPreferences(mContext, "value_field_activity", "");
        // Sends the messaging token only after the session id and employee id are saved.
        CRMNetworkUtil.sendTokenToServer(mContext);

    }


    /**
     * Applies punch-in and punch-out data from the "AllData" array. Any failure is printed and
     * stops processing the remaining entries.
     */
    public static void attendanceData(JSONObject mJsonObjectResponse, Context mContext) throws JSONException {
        try {

            JSONArray m_JsonArray = mJsonObjectResponse.getJSONArray("AllData");

            for (int i = 0; i < m_JsonArray.length(); i++) {
                JSONObject m_JsonObject = m_JsonArray.getJSONObject(i);
                Gson gson;
                gson = new Gson();
                AttendanceVarificationData m_PunchInPunchOutData = gson.fromJson(m_JsonObject.toString(), AttendanceVarificationData.class);
                if (m_PunchInPunchOutData != null) {
                    // A punch-in time marks working hours on and schedules the forced punch-out
                    // from the "working_hours_off" time.
                    if (CRMStringUtil.isNonEmptyStr(m_PunchInPunchOutData.getLocationTime())) {
                        SessionUtil.saveWorkingOnTime(mContext, CRMStringUtil.getTimeTodayTimeyyyyMMddHHmmss(m_PunchInPunchOutData.getLocationTime()));
                        SessionUtil.saveWorkingHoursStatus(true, mContext);
                        try {
                            AdminSetting m_AdminSetting = CRMGoogleRoomDatabase.getInstance(mContext).generalDao().getAdminSettingFlag("working_hours_off");

                            String m_AutoPunchOutTime = "";
                            if (m_AdminSetting != null && CRMStringUtil.isNonEmptyStr(m_AdminSetting.getNavigateURL())) {
                                m_AutoPunchOutTime = m_AdminSetting.getNavigateURL();
                            }

                            // Schedule the forced punch-out, defaulting to 23:55 when no admin setting is present
                            long mTimeForce = CRMStringUtil.getTimeFormHours(SessionUtil.getWorkingHoursOnOffTime(mContext),
                                    CRMStringUtil.isNonEmptyStr(m_AutoPunchOutTime) ? m_AutoPunchOutTime : "23:55");
                            // A computed time of 0 schedules nothing.
                            if (mTimeForce != 0) {
                                SessionUtil.saveWorkingHoursForceTime(mContext, mTimeForce);
                                CRMAppUtil.setAlarm(mContext, mTimeForce);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            long mTimeForce = CRMStringUtil.getTimeFormHours(SessionUtil.getWorkingHoursOnOffTime(mContext),
                                    "23:55");
                            if (mTimeForce != 0) {
                                SessionUtil.saveWorkingHoursForceTime(mContext, mTimeForce);
                                CRMAppUtil.setAlarm(mContext, mTimeForce);
                            }
                        }


                    }
                    // The grooming time is stored from the punch-in time when a grooming picture
                    // exists.
                    if (CRMStringUtil.isNonEmptyStr(m_PunchInPunchOutData.getGroomingPic()))
                        SharedPrefManager.SetPreferences(mContext, "isGroomingTake", CRMStringUtil.getGrommingTodayTimeyyyyMMddHHmmss(m_PunchInPunchOutData.getLocationTime()));
                    // A punch-out time, processed after punch-in, turns working hours off again.
                    if (CRMStringUtil.isNonEmptyStr(m_PunchInPunchOutData.getOutLocationTime())) {
                        SessionUtil.saveWorkingHoursStatus(false, mContext);
                        SessionUtil.saveWorkingOffTime(mContext, CRMStringUtil.getTimeTodayTimeyyyyMMddHHmmss(m_PunchInPunchOutData.getOutLocationTime()));
                    }

                    // The punch's client id becomes the selected client used elsewhere in this
                    // file.
                    if (CRMStringUtil.isNonEmptyStr(m_PunchInPunchOutData.getClient_Id()))
                        SharedPrefManager.SetPreferences(mContext, "selected_client_id", m_PunchInPunchOutData.getClient_Id());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a client update marked "Update_For_SLA" with request code 1018. Failures are only
     * printed.
     */
    public static void performSLAUpdateClient(Context mContext, MyDataBean mData) {
        try {

            JSONObject m_ModifyObject = new JSONObject();
            m_ModifyObject.put("SessionId", SessionUtil.getSessionId(mContext));
            m_ModifyObject.put("Client_Id", mData.getClient_Id());
            m_ModifyObject.put("CustomClientId", mData.getCustomClientId());
            m_ModifyObject.put("Client_Type1", mData.getClient_Type1());
            m_ModifyObject.put("Client_Type", mData.getClient_Type());
            m_ModifyObject.put("Location", "Update_For_SLA");

            DataStorageEntity m_DataStorageEntity = new DataStorageEntity();
            m_DataStorageEntity.setDataJsonValue(m_ModifyObject.toString());
            m_DataStorageEntity.setKeyword("UpdateClient");
            m_DataStorageEntity.setClintId(mData.getClient_Id());
            m_DataStorageEntity.setTargetUrl("MyCandidate/UpdateClientDynamicField");

            CRMOfflineDataUtil.insertDataStorage(mContext, null, true, m_DataStorageEntity, 0, 0, 1018);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues dynamic form values for an entity with the updating message and the caller's layout
     * code.
     */
    public static void performDynamic(Context mContext, CRMResponseListener mCustomerResponseListener, String mEntity_ID, JSONObject m_ModifyObject, int layout) {

        DataStorageEntity m_DataStorageEntity = new DataStorageEntity();
        m_DataStorageEntity.setDataJsonValue(m_ModifyObject.toString());
        m_DataStorageEntity.setKeyword("DynamicTableContent");
        m_DataStorageEntity.setClintId(mEntity_ID);
        m_DataStorageEntity.setTargetUrl("DynamicForm/InsertDynamicValueList");

        CRMOfflineDataUtil.insertDataStorage(mContext, mCustomerResponseListener, true, m_DataStorageEntity, 0, R.string.data_updating, layout);
    }

    public static void pushSyncUpdateIntent(Context context, SyncDataEntity mSyncDataEntity) {
        pushSyncUpdateIntent(context, mSyncDataEntity, null);
    }

    /**
     * Sends a local broadcast with action "com.data.sync.util". Each extra is attached only when
     * non-null, so receivers must allow either to be missing.
     */
    public static void pushSyncUpdateIntent(Context context, SyncDataEntity mSyncDataEntity, SyncDataEntity m_SyncDataEntity) {
        Intent m_Intent = new Intent("com.data.sync.util");

        if (mSyncDataEntity != null)
            m_Intent.putExtra("group_name", mSyncDataEntity);

        if (m_SyncDataEntity != null)
            m_Intent.putExtra("sync_item", m_SyncDataEntity);

        LocalBroadcastManager.getInstance(context).sendBroadcast(m_Intent);
    }

    /**
     * Stores a failed request as an "Error_Occur" row that getErrorData later sends. The client id
     * field carries {"value": result, "Error": ...} when there is a result, otherwise the error
     * text or message.
     */
    public static void pushInsertData(Context context, JSONObject m_JSONObject, JSONObject m_ResultJSON, String mTargetURL, AjaxStatus mErrorStatus) {
        try {
            DataStorageEntity mDataStorageEntity = new DataStorageEntity();

            if (m_ResultJSON != null) {

                JSONObject m_Obj = new JSONObject();
                m_Obj.put("value", m_ResultJSON);
                if (mErrorStatus != null) {
                    m_Obj.put("Error", mErrorStatus.getError());
                }
                mDataStorageEntity.setClintId(m_Obj.toString());

            } else if (mErrorStatus != null) {
                if (CRMStringUtil.isNonEmptyStr(mErrorStatus.getError())) {
                    mDataStorageEntity.setClintId(mErrorStatus.getError());

                } else if (CRMStringUtil.isNonEmptyStr(mErrorStatus.getMessage())) {
                    mDataStorageEntity.setClintId(mErrorStatus.getMessage());
                }
            }

            mDataStorageEntity.setKeyword("Error_Occur");
            mDataStorageEntity.setDataJsonValue(m_JSONObject.toString());
            mDataStorageEntity.setTargetUrl(mTargetURL);
            CRMOfflineDataUtil.insertDataStorage(context, null, false, mDataStorageEntity, 0, 0, 1018);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String-result variant. With a null result the client id field is left unset.
     */
    public static void pushInsertData(Context context, JSONObject m_JSONObject, String m_ResultJSON, String mTargetURL) {
        try {
            DataStorageEntity mDataStorageEntity = new DataStorageEntity();

            if (m_ResultJSON != null) {

                JSONObject m_Obj = new JSONObject();
                m_Obj.put("value", m_ResultJSON);

                mDataStorageEntity.setClintId(m_Obj.toString());

            }

            mDataStorageEntity.setKeyword("Error_Occur");
            mDataStorageEntity.setDataJsonValue(m_JSONObject.toString());
            mDataStorageEntity.setTargetUrl(mTargetURL);
            CRMOfflineDataUtil.insertDataStorage(context, null, false, mDataStorageEntity, 0, 0, 1018);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a "datalog" entry for a sync group. For "CustomPrice", ExistingValue is the total
     * count, or -1 when it is 0, and status "2" records today as the custom price load date. Other
     * APIs log "0".
     */
    public static void pushInsertData(Context context, SyncDataEntity mSyncDataEntity, GeneralDao mGeneralDao) {
        try {
            DataStorageEntity m_DataStorageEntity = new DataStorageEntity();
            m_DataStorageEntity.setKeyword("datalog");
            String m_UniqueId = CRMStringUtil.getUniqueId(context);

            JSONObject m_JsonObject = new JSONObject();
            m_JsonObject.put("FromTable", mSyncDataEntity.getGroupName());
            m_JsonObject.put("EditedDate", CRMStringUtil.getCurrentDateTime());
            m_JsonObject.put("Primary_Id", m_UniqueId);
            m_JsonObject.put("EditBy", SessionUtil.getEmpId(context));
            m_JsonObject.put("DataColumn", mSyncDataEntity.getApiName());
            m_JsonObject.put("FromTable", mSyncDataEntity.getGroupName());
            if (CRMStringUtil.isNonEmptyStr(mSyncDataEntity.getApiName()) && mSyncDataEntity.getApiName().equalsIgnoreCase("CustomPrice")) {
                m_JsonObject.put("ExistingValue", mSyncDataEntity.getSyncTotalCount() != 0 ? mSyncDataEntity.getSyncTotalCount() : -1);
                if (mSyncDataEntity.getSyncStatus().equalsIgnoreCase("2"))
                    SharedPrefManager.SetPreferences(context, "CustomPriceLoad", CRMStringUtil.getCurrentDateDDMMYYYY());
            } else m_JsonObject.put("ExistingValue", "0");
            m_JsonObject.put("NewValue", mSyncDataEntity.getSyncStatus());


            JSONArray m_Array = new JSONArray();
            m_Array.put(m_JsonObject);

            JSONObject m_Main = new JSONObject();
            m_Main.put("Session_Id", SessionUtil.getSessionId(context));
            m_Main.put("log", m_Array);

            m_DataStorageEntity.setClintId(m_UniqueId);
            m_DataStorageEntity.setDataJsonValue(m_Main.toString());
            m_DataStorageEntity.setTargetUrl("Client/SaveDatalogList");
            mGeneralDao.insertDataStorageToSync(m_DataStorageEntity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs seconds spent on a screen as an "Analytics" datalog. A start of 0 logs nothing.
     */
    public static void pushTimeLogging(Context mContext, GeneralDao mGeneralDao, String mNameScreen, long mTimeStart) {
        if (mTimeStart != 0)
            try {

                DataStorageEntity m_DataStorageEntity = new DataStorageEntity();
                m_DataStorageEntity.setKeyword("datalog");
                String m_UniqueId = CRMStringUtil.getUniqueId(mContext);
                JSONObject m_JsonObject = new JSONObject();
                m_JsonObject.put("FromTable", "Analytics");
                m_JsonObject.put("EditedDate", CRMStringUtil.getCurrentDateTime());
                m_JsonObject.put("Primary_Id", m_UniqueId);
                m_JsonObject.put("EditBy", SessionUtil.getEmpId(mContext));
                m_JsonObject.put("DataColumn", mNameScreen);
                m_JsonObject.put("ExistingValue", mTimeStart);
                // Seconds spent on the screen
                long mEndTime = (Calendar.getInstance().getTimeInMillis() - mTimeStart) / 1000;
                if (mEndTime == 0)
                    return;

                m_JsonObject.put("NewValue", mEndTime);
                JSONArray m_Array = new JSONArray();
                m_Array.put(m_JsonObject);

                JSONObject m_Main = new JSONObject();
                m_Main.put("Session_Id", SessionUtil.getSessionId(mContext));
                m_Main.put("log", m_Array);

                m_DataStorageEntity.setClintId(m_UniqueId);
                m_DataStorageEntity.setDataJsonValue(m_Main.toString());
                m_DataStorageEntity.setTargetUrl("Client/SaveDatalogList");
                mGeneralDao.insertDataStorageToSync(m_DataStorageEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Logs an order push as "<order id>:<key>:<product count>-<variant>,<variant>". For example
     * "O1:K1:2-a,b" after the trailing comma is dropped. The error message is used only when there
     * is no order.
     */
    public static void pushOrderInsertData(Context context, OrderDetailsEntity mOrderDetailsEntity, GeneralDao mGeneralDao, String msgError) {
        try {
            DataStorageEntity m_DataStorageEntity = new DataStorageEntity();
            m_DataStorageEntity.setKeyword("datalog");
            String m_UniqueId = CRMStringUtil.getUniqueId(context);

            JSONObject m_JsonObject = new JSONObject();
            m_JsonObject.put("FromTable", "Order_Dtls");
            m_JsonObject.put("EditedDate", CRMStringUtil.getCurrentDateTime());
            m_JsonObject.put("Primary_Id", m_UniqueId);
            m_JsonObject.put("EditBy", SessionUtil.getEmpId(context));
            m_JsonObject.put("DataColumn", "Order/InsertOrderInventory");
            m_JsonObject.put("ExistingValue", "0");

            StringBuilder mBuilder = new StringBuilder();

            if (mOrderDetailsEntity != null) {


                mBuilder.append(mOrderDetailsEntity.getOrder_Id());
                mBuilder.append(":");
                mBuilder.append(mOrderDetailsEntity.getVAT2ApplicableOn());
                mBuilder.append(":");
                mBuilder.append(mOrderDetailsEntity.getNoOfProducts());
                List<String> mVariants = mGeneralDao.getOrderProductVaraintEntity(mOrderDetailsEntity.getVAT2ApplicableOn(), mOrderDetailsEntity.getOrder_Id());

                if (mVariants != null && mVariants.size() > 0) {
                    mBuilder.append("-");
                    for (String mProductName : mVariants) {
                        mBuilder.append(mProductName);
                        mBuilder.append(",");
                    }
                }
            }
            // Drop the trailing comma left by the variant list
            if (mBuilder.length() > 0)
                m_JsonObject.put("NewValue", mBuilder.charAt(mBuilder.length() - 1) == ',' ? mBuilder.substring(0, mBuilder.length() - 1) : mBuilder.toString());
            else
                m_JsonObject.put("NewValue", msgError);


            JSONArray m_Array = new JSONArray();
            m_Array.put(m_JsonObject);

            JSONObject m_Main = new JSONObject();
            m_Main.put("Session_Id", SessionUtil.getSessionId(context));
            m_Main.put("log", m_Array);


            m_DataStorageEntity.setClintId(m_UniqueId);
            m_DataStorageEntity.setDataJsonValue(m_Main.toString());
            m_DataStorageEntity.setTargetUrl("Client/SaveDatalogList");
            mGeneralDao.insertDataStorageToSync(m_DataStorageEntity);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*---Build HTML summary text for the inventory opening / closing / stock out confirmation dialog---*/
    public static String showClosingDialog(Context context, String client_id, String InventoryType, String InventoryDate, int total_item, String currMonthYear,
                                           GeneralDao generalDao, boolean isCosingDone, DynamicFormContent godownState, boolean isIntentOut) {
        // Builds the HTML confirmation text for opening, closing or stock-out. It picks the
        // summary query by mode, then takes quantity and value from in-hand or the form's godown.
        // Returns null on any failure, including a missing client row.
        try {
            int skusAvailable = 0;
            ProductVariantInventoryEntity productVariantInventoryEntity;
            // Stock-out, closing-done and automatic summaries use different queries. Opening then
            // replaces any of them.
            if (isIntentOut) {
                productVariantInventoryEntity = generalDao.getAuditInventoryStockOut(client_id, InventoryDate);
            } else if (isCosingDone) {
                productVariantInventoryEntity = generalDao.getAuditInventoryDone(client_id, InventoryType, InventoryDate, currMonthYear);
            } else {
                productVariantInventoryEntity = generalDao.getAuditInventoryDoneAuto(client_id, InventoryDate);
            }
            if (InventoryType.equalsIgnoreCase("opening")) {
                productVariantInventoryEntity = generalDao.getAuditInventoryOpeningDone(client_id, InventoryType, InventoryDate);
            }
            // When closing is done, the SKUs available come from the summary's Info1. Otherwise
            // they are the total item count.
            if (isCosingDone)
                skusAvailable = Integer.parseInt(productVariantInventoryEntity.getInfo1());
            else
                skusAvailable = total_item;

            int totalQtyofSkus = Integer.parseInt(productVariantInventoryEntity.getInhand());
            String subTotal = productVariantInventoryEntity.getSalePrice();
            // A godown field from c1 to c5 replaces the in-hand quantity and sale value with that
            // godown's count and value text.
            if (godownState != null && CRMStringUtil.isNonEmptyStr(godownState.getDbFeild())) {
                switch (godownState.getDbFeild().toLowerCase()) {
                    case "c1":
                        totalQtyofSkus = Integer.parseInt(productVariantInventoryEntity.getC1());
                        subTotal = productVariantInventoryEntity.getC1Info();
                        break;

                    case "c2":
                        totalQtyofSkus = Integer.parseInt(productVariantInventoryEntity.getC2());
                        subTotal = productVariantInventoryEntity.getC2Info();
                        break;

                    case "c3":
                        totalQtyofSkus = Integer.parseInt(productVariantInventoryEntity.getC3());
                        subTotal = productVariantInventoryEntity.getC3Info();
                        break;

                    case "c4":
                        totalQtyofSkus = Integer.parseInt(productVariantInventoryEntity.getC4());
                        subTotal = productVariantInventoryEntity.getC4Info();
                        break;

                    case "c5":
                        totalQtyofSkus = Integer.parseInt(productVariantInventoryEntity.getC5());
                        subTotal = productVariantInventoryEntity.getC5Info();
                        break;

                    default:
                        break;
                }
            }


            // For example 50 items with 42 available show 8 not available. This is always 0 unless
            // closing is done.
            int skuNotAvail = isCosingDone ? (total_item - skusAvailable) : 0;



            ClientEntity clientEntity = generalDao.getClientEntity(client_id);
            StringBuilder closingNotification = new StringBuilder();
            closingNotification.append("<p>").append(CRMStringUtil.isNonEmptyStr(clientEntity.getClientName()) ? clientEntity.getClientName() : "")
                    .append(" (").append(CRMStringUtil.isNonEmptyStr(clientEntity.getClientType()) ? clientEntity.getClientType() : "").append(") <br>").
                    append("<br>")
                    .append(isIntentOut ? "<u><b>Stock Out Summary : </b></u><br><br>" : InventoryType.equalsIgnoreCase("Opening") ? "<u><b>Opening Summary : </b></u><br><br>" : "<u><b>Closing Summary : </b></u><br><br>")
                    .append(CRMStringUtil.isNonEmptyStr(subTotal) ? "<b>Total Value of SKU's : </b> " + CRMStringUtil.getCurrency(context) + " " + subTotal + "<br>" : "")
                    .append("<b>SKU's Available : </b>").append(skusAvailable)
                    .append("<br><b>Total Qty of Available SKU's : </b>").append(totalQtyofSkus)
                    .append("<br><b>SKU's Not Available : </b>").append(skuNotAvail)
                    .append("<br>")
                    .append( (!(SessionUtil.getCompanyId(context).equalsIgnoreCase("109"))  && !(SessionUtil.getCompanyId(context).equalsIgnoreCase("314") ))? "<br><font color='red'><b>Important</b>: Please note that the inventory for the SKUs which are not selected will be considered as 0. \n</font>" :"")
                    .append("<br><br>")
                    .append(" Would you like to confirm the completion of ")
                    .append(isIntentOut ? "Stock Out" : InventoryType.equalsIgnoreCase("Opening") ? "opening" : "closing").append(" process ?</p>");
            return closingNotification.toString();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return null;
    }
    /*---------------------------------------------------------------------------------------------*/

    /*--------------------Check order quantity available in stock or not ---------------------*/
    // Returns the variant id of the first product whose ordered quantity exceeds its stock, or "" when all are in stock.
    public static String isOutOfStock(OrderDetailModel orderDetailModels, ArrayList<Order> orderData, String defaultgodown) {
        // Paid quantity, free quantity and the last-seen product are summed per variant id. The
        // linked maps keep first-seen order, so the first short variant in cart order is the one
        // returned.
        LinkedHashMap<String, Integer> quantityByProduct = new LinkedHashMap<>();
        LinkedHashMap<String, Integer> quantityBySchemeFreeProduct = new LinkedHashMap<>();
        LinkedHashMap<String, ProductVariantInventoryEntity> productVariantInventoryEntityLinkedHashMap = new LinkedHashMap<>();
        for (Order orderModel : orderData) {
            int qty = orderModel.getQuantity();
            ProductVariantInventoryEntity productVariantInventoryEntity = orderModel.getProductVariantInventoryEntity();
            int schemeFreeQty = productVariantInventoryEntity.getSchemeFreeQuantity();
            // Repeated lines of one variant add up. For example 2 and 3 ordered give 5.
            if (quantityByProduct.containsKey(productVariantInventoryEntity.getVariantId())) {
                qty += quantityByProduct.get(productVariantInventoryEntity.getVariantId());
            }
            if (quantityBySchemeFreeProduct.containsKey(productVariantInventoryEntity.getVariantId())) {
                schemeFreeQty += quantityBySchemeFreeProduct.get(productVariantInventoryEntity.getVariantId());
            }
            quantityByProduct.put(productVariantInventoryEntity.getVariantId(), qty);
            quantityBySchemeFreeProduct.put(productVariantInventoryEntity.getVariantId(), schemeFreeQty);
            productVariantInventoryEntityLinkedHashMap.put(productVariantInventoryEntity.getVariantId(), productVariantInventoryEntity);


            // Free products from both scheme lists count toward their own variant ids, even when
            // those variants were not ordered.
            List<ProductVariantInventoryEntity> productVariantInventoryEntities = productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList();

            for (ProductVariantInventoryEntity productVariantInventoryEntitysub : productVariantInventoryEntities) {
                int freeQty = productVariantInventoryEntitysub.getSchemeFreeQuantity();
                if (quantityBySchemeFreeProduct.containsKey(productVariantInventoryEntitysub.getVariantId())) {
                    freeQty += quantityBySchemeFreeProduct.get(productVariantInventoryEntitysub.getVariantId());
                }
                quantityBySchemeFreeProduct.put(productVariantInventoryEntitysub.getVariantId(), freeQty);
                productVariantInventoryEntityLinkedHashMap.put(productVariantInventoryEntitysub.getVariantId(), productVariantInventoryEntitysub);
            }



            List<ProductVariantInventoryEntity> productVariantInventoryEntities2 = productVariantInventoryEntity.getSchemeFreeProductVariantInventoryEntityList2();
            for (ProductVariantInventoryEntity productVariantInventoryEntitysub : productVariantInventoryEntities2) {
                int freeQty = productVariantInventoryEntitysub.getSchemeFreeQuantity();
                if (quantityBySchemeFreeProduct.containsKey(productVariantInventoryEntitysub.getVariantId())) {
                    freeQty += quantityBySchemeFreeProduct.get(productVariantInventoryEntitysub.getVariantId());
                }
                quantityBySchemeFreeProduct.put(productVariantInventoryEntitysub.getVariantId(), freeQty);
                productVariantInventoryEntityLinkedHashMap.put(productVariantInventoryEntitysub.getVariantId(), productVariantInventoryEntitysub);
            }

        }

        // Order-level free products are added the same way when a model is given.
        if (orderDetailModels != null) {
            List<ProductVariantInventoryEntity> productVariantInventoryEntities = orderDetailModels.getOrderDetailsSchemeFreeProductVariantInventoryEntityList();
            for (ProductVariantInventoryEntity productVariantInventoryEntitysub : productVariantInventoryEntities) {
                int freeQty = productVariantInventoryEntitysub.getSchemeFreeQuantity();
                if (quantityBySchemeFreeProduct.containsKey(productVariantInventoryEntitysub.getVariantId())) {
                    freeQty += quantityBySchemeFreeProduct.get(productVariantInventoryEntitysub.getVariantId());
                }
                quantityBySchemeFreeProduct.put(productVariantInventoryEntitysub.getVariantId(), freeQty);
                productVariantInventoryEntityLinkedHashMap.put(productVariantInventoryEntitysub.getVariantId(), productVariantInventoryEntitysub);
            }
        }

        // Only ordered variants are checked. A variant present only as a free product is never
        // reported.
        Set<String> setNew = quantityByProduct.keySet();
        Iterator<String> keyIterator = setNew.iterator();
        while (keyIterator.hasNext()) {
            try {
                String key = keyIterator.next();
                int valueNew = quantityByProduct.get(key);
                int valueNewSchemeFree = quantityBySchemeFreeProduct.get(key);
                ProductVariantInventoryEntity productVariantInventoryEntityTemp = productVariantInventoryEntityLinkedHashMap.get(key);
                // Paid quantity alone over the default godown's in-hand fails first.
                if (productVariantInventoryEntityTemp != null && valueNew != 0 && valueNew > Integer.parseInt(productVariantInventoryEntityTemp.getDefaultInHandValue(defaultgodown))) {
                    return key;
                } else if (productVariantInventoryEntityTemp != null && CRMStringUtil.isNonEmptyStr(productVariantInventoryEntityTemp.getOP5()) && !defaultgodown.equalsIgnoreCase(productVariantInventoryEntityTemp.getOP5())) {
                    // Free quantity is taken from a different godown, so it is checked against that godown's stock only
                    if (valueNewSchemeFree != 0 && valueNewSchemeFree > Integer.parseInt(productVariantInventoryEntityTemp.getDefaultInHandValue(productVariantInventoryEntityTemp.getOP5()))) {
                        return key;
                    }
                } else {
                    // Otherwise paid plus free is checked against the default godown. For example
                    // paid 6, free 2 and stock 7 pass the first check but give 8 over 7 here.
                    int totalOrder = valueNew + valueNewSchemeFree;
                    if (productVariantInventoryEntityTemp != null && totalOrder != 0 && totalOrder > Integer.parseInt(productVariantInventoryEntityTemp.getDefaultInHandValue(defaultgodown))) {
                        return key;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * One address entry with a new custom id, zero coordinates and empty fields except
     * FullAddress.
     */
    private static JSONArray targetAddressJSONArray(Context context, String address, String client_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Address_Id", "0");
            jsonObject.put("CustomAddressId", CRMStringUtil.getUniqueId(context));
            jsonObject.put("SessionId", SessionUtil.getSessionId(context));
            jsonObject.put("Client_Id", client_id);
            jsonObject.put("Actual_Address", "");
            jsonObject.put("PhotoName", "default");
            jsonObject.put("Photo", "");
            jsonObject.put("Cordinates", "0.0,0.0");
            jsonObject.put("City", "");
            jsonObject.put("Address_Type", "");
            jsonObject.put("Territory", "");
            jsonObject.put("Taluk", "");
            jsonObject.put("Circle", "");
            jsonObject.put("Region", "");
            jsonObject.put("Division", "");
            jsonObject.put("District", "");
            jsonObject.put("Country", "");
            jsonObject.put("Pincode", "");
            jsonObject.put("State", "");
            jsonObject.put("IsDefault", "");
            jsonObject.put("Locality", "");
            jsonObject.put("Landmark", "");
            jsonObject.put("streetAddress", "");
            jsonObject.put("FullAddress", address);
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }

        JSONArray jArrAddress = new JSONArray();
        jArrAddress.put(jsonObject);
        return jArrAddress;
    }

    /**
     * Direct reports of teamLeader (by trimmed Team_Leader_Id, ignoring case), each given its own
     * reports recursively. The leader relationships must not loop back on themselves.
     */
    public static List<TagsBean> getTeamList(TagsBean teamLeader, List<TagsBean> tagsBeans) {
        List<TagsBean> tempTeamMember = new ArrayList<>();
        tempTeamMember.addAll(Collections2.filter(tagsBeans, item -> item != null && CRMStringUtil.isNonEmptyStr(item.getTeam_Leader_Id()) && CRMStringUtil.isNonEmptyStr(teamLeader.getId()) && item.getTeam_Leader_Id().trim().equalsIgnoreCase(teamLeader.getId())));
        for (TagsBean tagsBean : tempTeamMember) {
            List<TagsBean> teamLeaderChild = getTeamList(tagsBean, tagsBeans);
            tagsBean.setTeamList(teamLeaderChild);
        }
        return tempTeamMember;
    }

    /**
     * Same tree, also adding every member to teamtempMember with deeper levels first. For example
     * A leading B, and B leading C, gives [C, B].
     */
    public static List<TagsBean> getTeamList(TagsBean teamLeader, List<TagsBean> tagsBeans, List<TagsBean> teamtempMember) {
        List<TagsBean> tempTeamMember = new ArrayList<>();
        tempTeamMember.addAll(Collections2.filter(tagsBeans, item -> item != null && CRMStringUtil.isNonEmptyStr(item.getTeam_Leader_Id()) && CRMStringUtil.isNonEmptyStr(teamLeader.getId()) && item.getTeam_Leader_Id().trim().equalsIgnoreCase(teamLeader.getId())));
        for (TagsBean tagsBean : tempTeamMember) {
            List<TagsBean> teamLeaderChild = getTeamList(tagsBean, tagsBeans, teamtempMember);
            tagsBean.setTeamList(teamLeaderChild);
        }
        teamtempMember.addAll(tempTeamMember);
        return tempTeamMember;
    }

    /**
     * True when the user has a beat filter and the client is not in those beats. With no filter it
     * returns false, as beatInClient does.
     */
    public static boolean beatNotInClient(Context levelLogger, GeneralDao generalDao, String sourceId, String beat_Id) {
        String myBeatID = SharedPrefManager.getPreferences(levelLogger, "beat_my_data");

        if (CRMStringUtil.isEmptyStr(myBeatID) || myBeatID.equalsIgnoreCase("0"))
            return false;

        String availableClient = generalDao.getBeatDetailsUsingClientIdBid(sourceId, beat_Id, myBeatID.split(","));
        return CRMStringUtil.isEmptyStr(availableClient);
    }

    /**
     * True when the user has a beat filter and the client is in one of those beats.
     */
    public static boolean beatInClient(Context levelLogger, GeneralDao generalDao, String sourceId, String beat_Id) {
        String myBeatID = SharedPrefManager.getPreferences(levelLogger, "beat_my_data");

        if (CRMStringUtil.isEmptyStr(myBeatID) || myBeatID.equalsIgnoreCase("0"))
            return false;

        String availableClient = generalDao.getBeatDetailsUsingClientIdBid(sourceId, beat_Id, myBeatID.split(","));
        return CRMStringUtil.isNonEmptyStr(availableClient);
    }


    /**
     * Sends the inactive update straight to the server through CRMAqueryWay rather than queuing
     * it. Results reach the listener.
     */
    public static void performInActiveUpdateClient(Context context, MyDataBean dataBean, CRMResponseListener listener, String active_attempts, String remarks) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SessionId", SessionUtil.getSessionId(context));
            jsonObject.put("Client_Id", dataBean.getClient_Id());
            jsonObject.put("CustomClientId", dataBean.getCustomClientId());
            jsonObject.put("Client_Type1", dataBean.getClient_Type1());
            jsonObject.put("Client_Type", dataBean.getClient_Type());
            jsonObject.put("Location", "Update_For_INACTIVE");
            jsonObject.put("Remarks", active_attempts);
            jsonObject.put("ResionToChange", remarks);

            CRMAqueryWay.saveClientDynamicField(context, URLConstants.BASE_URL + "MyCandidate/UpdateClientDynamicField",
                    dataBean.getClient_Id(), jsonObject, listener, "", false);

        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * "ActivityPlan" events with their child entities attached. Null or empty results are returned
     * as is.
     */
    public static List<DynamicFormEvent> buildDynamicFormEvent(GeneralDao generalDao) {
        List<DynamicFormEvent> eventDatas = generalDao.getDynamicFormEventByEventName("ActivityPlan");
        if (eventDatas != null && eventDatas.size() > 0) {
            for (DynamicFormEvent event : eventDatas) {
                if (event != null) {
                    event.setChild(generalDao.getFieldActivityChildEntityByEventId(event.getEventID()));
                }
            }
        }
        return eventDatas;
    }


    /**
     * One variant's product data with custom price for a client pair. It resolves contact type and
     * state for both sides, using a direct state, then the address by id, then the address by
     * client id.
     */
    public static ProductVariantInventoryEntity loadAuditInventoryCustomPrice(Context context, GeneralDao generalDao, String sourceClientId, String targetClientId, String variantId) {
        boolean show_custom_price_for_multiple_scheme_react = generalDao.getAdminSettingFlag("DmsMultipleSchemeApplicable") != null;
        List<Integer> schemeMainIdListNew = new ArrayList<>();
        String targetCandidateType = getMyClientType(context, generalDao, sourceClientId);
        String clientType = getMyClientType(context, generalDao, sourceClientId);


        /*---------------Check for Client Contact Type Filter---------------------*/
        String contactType = "";
        String state = "";
        ClientEntity clientEntity = generalDao.getClientEntity(sourceClientId);
        if (clientEntity != null) {
            contactType = CRMStringUtil.isNonEmptyStr(clientEntity.getContactType()) ? clientEntity.getContactType() : "";
            contactType = CRMStringUtil.isEmptyStr(contactType) ? CRMBuildQueries.getMyContactType(generalDao, sourceClientId) : contactType;
            if (contactType != null && !contactType.isEmpty())
                contactType = contactType.toLowerCase();
            if (CRMStringUtil.isNonEmptyStr(clientEntity.getState())) {
                state = clientEntity.getState();
            } else if (CRMStringUtil.isNonEmptyStr(clientEntity.getAddressId())) {
                AddressBean addressBean = generalDao.getAddressBeanByAddress(clientEntity.getAddressId());
                state = addressBean != null ? addressBean.getState() : "";
            } else {
                AddressBean addressBean = generalDao.getAddressBean(sourceClientId, sourceClientId);
                state = addressBean != null ? addressBean.getState() : "";
            }
        }

        /*------contactTypeCounter and stateCounter----------------*/
        String contactTypeCounter = "";
        String stateCounter = "";
        ClientEntity clientEntityCounter = generalDao.getClientEntity(targetClientId);
        if (clientEntityCounter != null) {
            contactTypeCounter = CRMStringUtil.isNonEmptyStr(clientEntityCounter.getContactType()) ? clientEntityCounter.getContactType() : "";
            contactTypeCounter = CRMStringUtil.isEmptyStr(contactTypeCounter) ? CRMBuildQueries.getMyContactType(generalDao, targetClientId) : contactTypeCounter;
            if (contactTypeCounter != null && !contactTypeCounter.isEmpty())
                contactTypeCounter = contactTypeCounter.toLowerCase();
            if (CRMStringUtil.isNonEmptyStr(clientEntityCounter.getState())) {
                stateCounter = clientEntityCounter.getState();
            } else if (CRMStringUtil.isNonEmptyStr(clientEntityCounter.getAddressId())) {
                AddressBean addressBean = generalDao.getAddressBeanByAddress(clientEntityCounter.getAddressId());
                stateCounter = addressBean != null ? addressBean.getState() : "";
            } else {
                AddressBean addressBean = generalDao.getAddressBean(targetClientId, targetClientId);
                stateCounter = addressBean != null ? addressBean.getState() : "";
            }
        }

        // Unlike the rest of the file, company id 154 on a "stage" URL also turns this on.
        boolean showOnlineProducts = URLConstants.BASE_URL.contains("stage") && (SessionUtil.getCompanyId(context).equalsIgnoreCase("168") || SessionUtil.getCompanyId(context).equalsIgnoreCase("154")) || URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245");
        boolean products_pagination = generalDao.getAdminSettingFlag("PaginationOnlineProducts") != null;

        /*----------------------checkSingleProd-------------------------*/
        ProductVariantInventoryEntity productVariantInventoryEntity = generalDao.getProductDataByVariantIdUpgrade(variantId, sourceClientId, clientType, contactType, state, targetClientId, targetCandidateType, contactTypeCounter, stateCounter, showOnlineProducts);
        return productVariantInventoryEntity;

    }

    /*-----------------Get Customer Data----------------------*/
    public static List<ClientEntity> loadClientLisForSourceData(GeneralDao generalDao, String sourceIdForTopicId, int targetTopic, String... targetCandidateType) {
        List<ClientEntity> clientDataList = null;
        if (CRMStringUtil.isNonEmptyStr(sourceIdForTopicId)) {
            clientDataList = generalDao.getClientData(sourceIdForTopicId);
        } else if (targetCandidateType != null && targetCandidateType.length > 0) {
            String[] teamList = new String[targetCandidateType.length];
            for (int i = 0; i < targetCandidateType.length; i++) {
                String team = targetCandidateType[i].toLowerCase();
                teamList[i] = team;
            }
            clientDataList = generalDao.getClientData(teamList);
        } else {
            clientDataList = generalDao.getClientData();
        }
        return clientDataList;
    }

    /*---Calculate Total Sale Amount with GST for product -- -- -- -- -- --*/
    public static String valueToShowWithGst(double price, String gst, AdminSetting adminSetting_20) {
        // Adds GST only when the setting exists. For example 100 and "18" give 118. A non-numeric
        // GST leaves the price unchanged.
        double prod_mrp = price;
        if(adminSetting_20 != null){
            try {
                double gstInt = Double.parseDouble(gst);
                double change = (prod_mrp * gstInt) / 100;
                prod_mrp = prod_mrp + change;
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }


        String stringToReturn = CRMStringUtil.getValue(prod_mrp);
        return stringToReturn;
    }

    /**
     * Always adds GST. For example 200 and "5" give 210. A GST that does not parse returns the
     * price as given.
     */
    public static double valueToShowWithGstValue(double price, String gst) {
        double prod_mrp = price;
        try {
            double gstInt = Double.parseDouble(gst);
            double change = (prod_mrp * gstInt) / 100;
            prod_mrp = prod_mrp + change;
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        return prod_mrp;
    }


    public static void findDistance(double currentLatitude, double currentLongitude, ArrayList<MyDataBean> masterList) {
        for (MyDataBean bean : masterList) {
            CRMStringUtil.isNonEmptyStr(bean.getLatitude());
        }

    }

    /**
     * Queues the competitor product form for a client with the updating message and the caller's
     * request code.
     */
    public static void performDynamicRmisForm(Context context, CRMResponseListener listener, String client_Id, JSONObject jsonObject, int requestCode) {
        DataStorageEntity dataStorageEntity = new DataStorageEntity();
        dataStorageEntity.setDataJsonValue(jsonObject.toString());
        dataStorageEntity.setKeyword("Client_RMIS_Form");
        dataStorageEntity.setClintId(client_Id);
        dataStorageEntity.setTargetUrl("order/AddUpdateCompetitorsProductsOnClient");
        CRMOfflineDataUtil.insertDataStorage(context, listener, true, dataStorageEntity, 0, R.string.data_updating, requestCode);
    }

    /**
     * Only when location rows exist does the object get them plus counts of locations, on/off
     * rows, unsynced orders, unsynced inventory and stored requests.
     */
    public static JSONObject getUnSyncDataOnOff(Context context) {
        JSONObject jsonObject = new JSONObject();
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        JSONArray jArrLocation = getLocationStatus(context, generalDao.getLocationStatusOnOff());
        try {
            if (jArrLocation.length() > 0) {
                jsonObject.put("LocationList", jArrLocation);
                jsonObject.put("LocationList_URL", "Employee/InsertBulkLocationStatus");
                jsonObject.put("location_table", generalDao.countLocationStatus());
                jsonObject.put("location_On_Off", generalDao.countLocationStatusOnOff());
                jsonObject.put("order_count", generalDao.countProductOrderData(false, false));
                jsonObject.put("inventory_count", generalDao.countAuditInventory(false));
                jsonObject.put("data_storage", generalDao.countDataStorageEntity());

            }
        } catch (JSONException exc) {
            exc.printStackTrace();
        }
        return jsonObject;
    }

   public static JSONObject getUnSyncDataOnlyLocation(Context context) {
        // Like getUnSyncDataOnOff, but with all location rows and only the two location counts.
        JSONObject jsonObject = new JSONObject();
        GeneralDao generalDao = CRMGoogleRoomDatabase.getInstance(context).generalDao();
        JSONArray jArrLocation = getLocationStatus(context, generalDao.getLocationStatus());
        try {
            if (jArrLocation.length() > 0) {
                jsonObject.put("LocationList", jArrLocation);
                jsonObject.put("LocationList_URL", "Employee/InsertBulkLocationStatus");
                jsonObject.put("location_table", generalDao.countLocationStatus());
                jsonObject.put("location_On_Off", generalDao.countLocationStatusOnOff());

            }
        } catch (JSONException exc) {
            exc.printStackTrace();
        }
        return jsonObject;
    }

}
