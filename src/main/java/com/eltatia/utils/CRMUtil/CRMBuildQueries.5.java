package com.eltatia.utils.CRMUtil;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import com.google.common.collect.Collections2;
import com.eltatia.Model.Category;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.ChildGeneralDao;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.Locale;

public class CRMBuildQueries {
    public static ArrayList<ProductVariantInventoryEntity> loadProductList(Context context, GeneralDao generalDao, String addressSourceCounter, String addressForCounter, String clientIdForCounter, String clientTypeSource, String clientIDSourceCounter, int type, int orderType, String inventoryCategory, String clientTypeFor, String targetVariantId, boolean applyScheme, String proDivision, int currentCount, boolean isPurchaseTester, String info5, Category category) {

        // Every query below goes through generalDaoLocal. When the pagination flag is allowed for
        // clientTypeSource, it points at the child DAO and the category filter is cleared. The
        // flag itself is always read from the DAO that was passed in.
        GeneralDao generalDaoLocal = generalDao;
        AdminSetting paginationOnlineProducts = generalDao.getAdminSettingFlag("PaginationOnlineProducts");
        if (paginationOnlineProducts != null && CRMAppUtil.isFlagAllow(paginationOnlineProducts, clientTypeSource)) {
            CRMGoogleRoomDatabase crmDb = CRMGoogleRoomDatabase.getInstance(context);
            generalDaoLocal = crmDb.childGeneralDao();
            inventoryCategory="";
        }
        String profileFromCase;

        // A non-empty division is lowercased. "All", in any case, becomes "". A null or empty
        // proDivision is passed on as it is.
        if (CRMStringUtil.isNonEmptyStr(proDivision)) {
            profileFromCase=proDivision.toLowerCase();
            if (profileFromCase.equalsIgnoreCase("All")) {

                profileFromCase="";

            }

        } else {
            profileFromCase=proDivision;
        }

        // Read through generalDaoLocal, so with pagination this flag comes from the child DAO. Its
        // presence alone turns on multiple-scheme matching in every query.
        AdminSetting schemeMultipleProduct = generalDaoLocal.getAdminSettingFlag("DmsMultipleSchemeApplicable");
        ArrayList<ProductVariantInventoryEntity> inventoryEntities = new ArrayList<>();

        String fromParentAccountType = getMyClientType(context, generalDaoLocal, clientIDSourceCounter);
        String toParentAccountType = getMyClientType(context, generalDaoLocal, clientIdForCounter);
        String maritalStatus = "",city = "",addressZone = "",location = "",toMaritalStatus = "",toCity = "",toZone = "",toLocation = "",clientDivision = "";
        String contactType="";
        String toContactType="";

        ClientEntity fromClientEntity = generalDaoLocal.getClientEntity(clientIDSourceCounter);
        MyDataBean pDataBean = generalDaoLocal.getMyDataBeanByClient(clientIDSourceCounter,clientIDSourceCounter);
        String contactCategory="";
        // If there is no source client entity, every source-side filter value stays "", even when
        // pDataBean was found.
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
            // A non-empty state on the source client wins, and no address is read in that case.
            // City, zone and address category then stay "". An address is consulted only when the
            // state is empty, in this order: by addressId, then by the client id pair, then by the
            // pDataBean's client and custom ids.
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

            // maritalStatus starts as the address category. Only under the base URL and company id
            // condition repeated in isTStageApi is it replaced by the data bean's or client
            // entity's marital status, and only if that value is non-empty.
            if (pDataBean!=null) {
                if ((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168")) || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"))) {
                    if (CRMStringUtil.isNonEmptyStr(pDataBean.getMaritalStatus())) {
                        maritalStatus= pDataBean.getMaritalStatus();
                    }
                }

                // The source contact category comes from the data bean when one exists, otherwise
                // from the client entity. It stays "" if both are empty.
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


            // Unlike the source side, the destination always takes its state from the address and
            // never from toClientEntity. The lookup order is the same: addressId, then the client
            // id pair, then the cDataBean ids.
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

            // The destination contact category is taken only from cDataBean. Without a data bean
            // it stays "", even if toClientEntity has a value.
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


        // Only these four order types count as sales. Every other type queries as "purchase" with
        // mode "order".
        boolean isSale = orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal() || orderType == OrderTypeEnum.VAN_UNLOAD.ordinal();

        String transactionType = isSale ? "sale" : "purchase";
        String orderMode = isSale ? "sale" : "order";

        // For purchase tester orders whose flag has display order "1", the order mode becomes the
        // flag's navigate URL, or "" when that URL is empty. This overrides the sale/order value.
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

            generalDaoLocal.deleteScheme();
            generalDaoLocal.deleteCustomPriceData();

            // The audit inventory temp table is rebuilt only when there is no pagination flag at
            // all, or when the flag is not allowed for the source's parent account type and has an
            // empty display order. Case 6 reads this table and returns nothing when it is empty.
            if (paginationOnlineProducts == null ||
                    (!CRMAppUtil.isFlagAllow(paginationOnlineProducts,fromParentAccountType) &&
                            CRMStringUtil.isEmptyStr(paginationOnlineProducts.getDisplayOrder()))) {
                generalDaoLocal.deleteAuditInventoryTemp();
                generalDaoLocal.insertAuditInventoryTempList(generalDaoLocal.getAuditInventoryTemp(clientIDSourceCounter, clientIdForCounter, CRMStringUtil.isNonEmptyStr(inventoryCategory) ? inventoryCategory.toLowerCase() : ""));
                Log.d("TAG3TAG", "loadGeneralData: inside : " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            }

            // RETURN and VAN_UNLOAD skip the reinsert, but the deletes above have already run.
            // Those order types therefore leave both tables empty, and the preference is still set
            // to true afterwards.
            if (orderType != OrderTypeEnum.RETURN.ordinal() && orderType != OrderTypeEnum.VAN_UNLOAD.ordinal()) {

                generalDaoLocal.insertScheme(generalDaoLocal.getTempScheme(clientIDSourceCounter, fromParentAccountType, applyScheme,location,clientIdForCounter,contactType,toParentAccountType, toContactType,toCity,toZone, toMaritalStatus, city,addressZone, maritalStatus,toLocation,contactCategory,toContactCategory));
                generalDaoLocal.insertCustomPriceData(generalDaoLocal.getTempCustomPrice(clientIDSourceCounter, fromParentAccountType,location,clientIdForCounter,contactType,toParentAccountType,toContactType,toLocation));

            }
            SharedPrefManager.SetPreferences(context, "schemeCustomPrice", true);


            Log.d("TAG3TAG", "loadGeneralData: custom price" + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());

        }

        // Same condition as the marital status checks above. && binds tighter than ||, so the
        // missing parentheses do not change the result.
        boolean isTStageApi=URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(context).equalsIgnoreCase("168") || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(context).equalsIgnoreCase("245"));
        // type selects the query. An unknown type falls to default and returns an empty list. Each
        // case picks the Upgrade variant on API level R and above, with the same arguments.
        switch (type) {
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

            // targetVariantId must be non-null here. For "a,b,c" the split gives 3. If
            // getCountVariant_Id() also returns 3, the plain full-list query is used and the
            // target list is ignored. Otherwise the target query filters by targetVariantId. An
            // empty string splits to one element, so it is compared with a count of 1.
            case 3:
                // split(",") keeps whitespace, so "a, b" yields "a" and " b".
                String[] view = targetVariantId.split(",");
                if (generalDaoLocal.getCountVariant_Id() == view.length) {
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
            case 4:
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                    // Combo products are queried with the literal "combo" in place of
                    // transactionType, so sale/purchase has no effect here.
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantComboDataUpgrade(clientIDSourceCounter, inventoryCategory, "combo", fromParentAccountType,
                            applyScheme, location, clientIdForCounter, contactType, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase,schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));
                }else{
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantComboData(clientIDSourceCounter, inventoryCategory, "combo", fromParentAccountType,
                            applyScheme, location, clientIdForCounter, contactType, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase,schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));

                }

                break;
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

            case 6:
                // Case 6 returns an empty list unless the audit inventory temp table has rows. See
                // the rebuild condition in the block above.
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

            case 7:
                // This query uses only the division and order mode. None of the client, scheme or
                // price inputs apply.
                inventoryEntities.addAll(generalDaoLocal.getAuditProductData(profileFromCase, orderMode));
                Log.d("TAG", "loadProductList: " + inventoryEntities.size());
                break;
            case 8:
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                    // The child DAO always gets an empty category. When the pagination flag
                    // switched the DAO, inventoryCategory is already "".
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantDataUpgradeByTarget(clientIDSourceCounter, generalDaoLocal instanceof ChildGeneralDao ? "" :inventoryCategory, transactionType, fromParentAccountType,
                            applyScheme, location, clientIdForCounter, contactType, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus,city, addressZone, maritalStatus, toLocation, profileFromCase, orderMode, targetVariantId,schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));
                }else{
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantDataByTarget(clientIDSourceCounter, generalDaoLocal instanceof ChildGeneralDao ? "" :inventoryCategory, transactionType, fromParentAccountType,
                            applyScheme, location, clientIdForCounter, contactType, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus,city, addressZone, maritalStatus, toLocation, profileFromCase, orderMode, targetVariantId,schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));

                }


                break;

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

            case 10:

                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                    // info5 must be non-null for case 10. Case 0 passes "" in this position, and
                    // case 2 passes the client division.
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantDataUpgrade(clientIDSourceCounter, inventoryCategory, transactionType, fromParentAccountType,
                            applyScheme, location, clientIdForCounter, contactType, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase, orderMode, info5.toLowerCase(),schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));
                }else{
                    inventoryEntities.addAll(generalDaoLocal.getAuditProductVariantData(clientIDSourceCounter, inventoryCategory, transactionType, fromParentAccountType,
                            applyScheme, location, clientIdForCounter, contactType, toParentAccountType, toContactType,
                            toCity, toZone, toMaritalStatus, city, addressZone, maritalStatus,toLocation, profileFromCase, orderMode, info5.toLowerCase(),schemeMultipleProduct != null,contactCategory,toContactCategory,isTStageApi,paginationOnlineProducts != null));

                }

                break;

            case 11:
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                    // category must be non-null. This query takes clientTypeSource where the other
                    // cases pass the resolved parent account type.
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
        if (CRMStringUtil.isNonEmptyStr(clientTypeSource)) {
            // This filter applies only when the source type is "company" and the
            // SFACustomPriceLocation setting exists. It is skipped if the source client has no
            // name.
            if ((clientTypeSource.equalsIgnoreCase("company")) && (generalDaoLocal.getAdminSettingFlag("SFACustomPriceLocation") != null)) {
                // Keep only products whose info1 mentions the source client's name
                if (fromClientEntity != null && CRMStringUtil.isNonEmptyStr(fromClientEntity.getClientName())) {
                    ArrayList<ProductVariantInventoryEntity> localProductList = new ArrayList<>(inventoryEntities);
                    inventoryEntities.clear();
                    // The list is copied before being cleared because Collections2.filter returns
                    // a live view. Filtering inventoryEntities directly and then clearing it would
                    // leave an empty view. Copying also means the caller gets back the same list
                    // instance. Every non-null product must have a non-null info1. The product
                    // side is trimmed and lowercased in the default locale, while the client name
                    // is lowercased with Locale.ROOT and not trimmed.
                    inventoryEntities.addAll(Collections2.filter(localProductList, p -> p != null && p.getInfo1().toLowerCase().trim().contains(fromClientEntity.getClientName().toLowerCase(Locale.ROOT))));
                }
            }
        }
        // Only SALE and PURCHASE are restricted to products with a source or destination price
        // level id. INVOICE_RETURN and the other sale-like types keep every product.
        if (generalDaoLocal.getAdminSettingFlag("SFAOnlyCustomPriceAvailable") != null && (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.PURCHASE.ordinal())) {

            ArrayList<ProductVariantInventoryEntity> localProductList = new ArrayList<>(inventoryEntities);
            inventoryEntities.clear();
            inventoryEntities.addAll(Collections2.filter(localProductList, p -> p != null && (CRMStringUtil.isNonEmptyStr(p.getSourcePriceLevelId()) || CRMStringUtil.isNonEmptyStr(p.getDestinationPriceLevelId()))));

        }

        return inventoryEntities;

    }
}
