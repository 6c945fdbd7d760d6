package com.eltatia.utils.CRMUtil;

import android.content.Context;
import android.util.Log;
import com.eltatia.Model.Category;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.ClientFilter;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.TagsBean;
import com.eltatia.common.URLConstants;
import com.eltatia.dbGoogleRoom.CRMGoogleRoomDatabase;
import com.eltatia.dbGoogleRoom.dao.GeneralDao;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CRMBuildQueries {

    public static Category loadGeneralDataInStock(Context context, GeneralDao generalDao, String groupName, String sourceClientType, String addressSourceCounter,
                                                  String addressForCounter, String clientIDSourceCounter, int orderType, String clientIdForCounter,
                                                  String destinationClientType, String inventoryCategory, boolean applyScheme, String proDivision, AdminSetting paginationAdminSetting, boolean isPurchaseTester) {
        // This is read before generalDao may be swapped below, so the flag always comes from the
        // DAO the caller passed in.
        AdminSetting auditFlagBundleAvailable = generalDao.getAdminSettingFlag("categoryBrandAvailable");
        // When pagination applies to the source client type, every later call on generalDao uses
        // the child DAO, including the scheme and price rebuild, and the inventory category filter
        // is cleared.
        if (paginationAdminSetting != null && CRMAppUtil.isFlagAllow(paginationAdminSetting, sourceClientType)) {
            generalDao = CRMGoogleRoomDatabase.getInstance(context).childGeneralDao();
            inventoryCategory = "";
        }
        // The division is lowercased, and "All" in any case becomes an empty string.
        if (CRMStringUtil.isNonEmptyStr(proDivision)) {
            proDivision = proDivision.toLowerCase();
            if (proDivision.equalsIgnoreCase("All")) {
                proDivision = "";
            }
        }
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
                // When there is no address id, the client id is used as both lookup keys.
                AddressBean addressBean = generalDao.getAddressBean(clientIDSourceCounter, clientIDSourceCounter);
                if(addressBean != null){
                    state = addressBean.getState();
                    district = addressBean.getCity();
                    place = addressBean.getZone();
                    addressCategory = addressBean.getCategory();
                }
            }

            MyDataBean myDataBean = generalDao.getMyDataBeanByClient(clientIDSourceCounter, clientIDSourceCounter);
            if(myDataBean != null){
                // && groups before ||, so each company id is paired with its own base URL
                // fragment. Only for those two pairs does a non-empty marital status replace the
                // address category.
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
        String myContactType1 = "", districtCompany = "", placeCompany = "", stateCompany = "", categoryCompany = "";
        String companyContactCategory = "";
        // The destination client always takes its state from the address. Without a MyDataBean,
        // companyContactCategory stays empty, with no fallback to the client entity.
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
            // Both tables are emptied even for return and van-unload orders, which insert nothing
            // back. An orderType of -1 skips this whole block and leaves the flag unset.
            generalDao.deleteScheme();
            generalDao.deleteCustomPriceData();
            Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            // Because && binds tighter than ||, the temp audit inventory is rebuilt when there is
            // no pagination setting, or when the flag is off for this client type and its display
            // order is empty. When the setting is null, the second branch is never evaluated.
            if(paginationAdminSetting == null || !CRMAppUtil.isFlagAllow(paginationAdminSetting, sourceClientType)
                    && CRMStringUtil.isEmptyStr(paginationAdminSetting.getDisplayOrder())) {
                generalDao.deleteAuditInventoryTemp();
                generalDao.insertAuditInventoryTempList(generalDao.getAuditInventoryTemp(clientIDSourceCounter, clientIdForCounter, CRMStringUtil.isNonEmptyStr(inventoryCategory)?inventoryCategory.toLowerCase():""));
                Log.d("TAG3TAG", "loadGeneralData: InSide : " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            }

            Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());

            if (orderType != OrderTypeEnum.RETURN.ordinal()
                    && orderType != OrderTypeEnum.VAN_UNLOAD.ordinal()) {
                generalDao.insertScheme(generalDao.getTempScheme(clientIDSourceCounter, sourceClientType, applyScheme, state, clientIdForCounter, myContactType, destinationClientType, myContactType1, districtCompany, placeCompany, categoryCompany, district, place, addressCategory, stateCompany, myContactCategory, companyContactCategory));
                generalDao.insertCustomPriceData(generalDao.getTempCustomPrice(clientIDSourceCounter, sourceClientType, state, clientIdForCounter, myContactType, destinationClientType, myContactType1, stateCompany));
            }
            // The flag is set whatever the order type, so later calls reuse these tables until the
            // flag is cleared, even when this call inserted no rows.
            SharedPrefManager.SetPreferences(context, "schemeCustomPrice", true);
        }
        Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
        ArrayList<ProductVariantInventoryEntity> productList = new ArrayList<>();
        Category category1 = new Category("");
        boolean isSaleOrder = false;
        if (orderType == OrderTypeEnum.SALE.ordinal()
                || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal()
                || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal()) {
            isSaleOrder = true;
        }
        // Only sale-like order types price as "sale". All other types use "purchase" locally and
        // "order" for the server.
        String priceType = isSaleOrder ? "sale" : "purchase";
        String priceTypeServer = isSaleOrder ? "sale" : "order";
        if (isPurchaseTester) {
            AdminSetting order = generalDao.getAdminSettingFlag("PurchaseReport_TesterOrder");
            // For tester purchases with display order "1", the server price type is the navigate
            // URL, or an empty string if that is empty.
            if (order != null && CRMStringUtil.isNonEmptyStr(order.getDisplayOrder()) && order.getDisplayOrder().equalsIgnoreCase("1")) {
                if (CRMStringUtil.isNonEmptyStr(order.getNavigateURL()))
                    priceTypeServer = order.getNavigateURL();
                else priceTypeServer = "";
            }
        }
        // The caller-owned productList and category1 are passed in, and then attached to the root
        // category that is returned.
        ArrayList<Category> childProduct = loadCategoryData(context, generalDao, groupName, "", sourceClientType, addressSourceCounter, addressForCounter, productList, new ArrayList<Category>(), clientIDSourceCounter, orderType, clientIdForCounter, destinationClientType, category1, inventoryCategory, applyScheme, proDivision, paginationAdminSetting, state, myContactType, myContactType1, district, place, addressCategory, districtCompany, placeCompany, categoryCompany, stateCompany, isPurchaseTester, auditFlagBundleAvailable, priceType, priceTypeServer, "instock", myContactCategory, companyContactCategory);
        Log.d("TAG3TAG", "loadGeneralData: Done " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
        category1.setProductList(productList);
        category1.setChild(childProduct);
        return category1;
    }

    public static ArrayList<Category> loadGeneralData(GeneralDao generalDao, String groupName, int requestCode) {
        ArrayList<Category> childProduct = loadCategoryData(generalDao, groupName, "", requestCode);

        return childProduct;

    }

    public static ArrayList<Category> loadCompanyList(GeneralDao generalDao) {
        ArrayList<Category> companyList = new ArrayList<>();
        companyList.add(new Category("All"));
        for (String name : generalDao.getProductCompanyWise()) {
            // Names are trimmed and follow a fixed "All" entry at index 0.
            companyList.add(new Category(name.trim()));
        }
        return companyList;
    }

    /*
    To Load Category Data (recursively)
     */
    public static ArrayList<Category> loadCategory(GeneralDao generalDao, String groupName) {

        ArrayList<Category> list = new ArrayList<>();

        // The recursion uses each row's uid as the next group name and stops only when a uid has
        // no rows under it.
        List<GeneralDataEntity> generalDataEntityList = generalDao.getGeneralData(groupName);

        for (GeneralDataEntity data : generalDataEntityList) {

            Category cat = new Category(data);
            cat.setChild(loadCategory(generalDao, String.valueOf(data.getUid())));

            list.add(cat);
        }
        return list;
    }

    public static ArrayList<ClientFilter> loadClientFilter(Context context, GeneralDao generalDao, String groupId, String groupName) {

        ArrayList<ClientFilter> list = new ArrayList<>();

        List<GeneralDataEntity> generalDataEntityList = generalDao.getGeneralData(groupId);

        for (GeneralDataEntity data : generalDataEntityList) {

            ClientFilter cat = new ClientFilter(data);
            cat.setGroupName(groupName);
            // Children are grouped under the parent's value, not under the group name passed in.
            cat.setChildArrayList(loadClientFilter(context, generalDao, String.valueOf(data.getUid()), data.getValue()));

            list.add(cat);
        }
        if (list.size() > 0) {
            // Because && binds tighter than ||, the company id check applies only to "NoOrder".
            // For "NoSale" and "NoVisit" the first entry is preselected at any company, and
            // removing it and re-adding it at index 0 keeps the order. Every other group gets a
            // selected "All" entry with an empty value in front. An empty list gets neither.
            if (groupName.equalsIgnoreCase("NoSale") || groupName.equalsIgnoreCase("NoVisit") || groupName.equalsIgnoreCase("NoOrder") && SessionUtil.getCompanyId(context).equalsIgnoreCase("268")) {
                ClientFilter clientFilter = list.get(0);
                clientFilter.setIsSelected(1);
                list.remove(clientFilter);
                list.add(0, clientFilter);
            } else {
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

    public static List<BeatEntity> loadBeatEntity(GeneralDao generalDao, Context context, String beatMyData, boolean isUpdate) {
        ArrayList<TagsBean> tagsBeanList = SessionUtil.getAllEmployeeList(context);
        Map<String, String> empHashMap = new HashMap<>();
        // If an employee id appears more than once, the later designation wins.
        for (TagsBean temp : tagsBeanList) {
            empHashMap.put(temp.getId(), temp.getDesignation());
        }
        List<BeatEntity> beatEntityList;
        // An empty beatMyData or an update uses the beat-wise query. Otherwise the plain query
        // runs.
        if (CRMStringUtil.isEmptyStr(beatMyData) || isUpdate) {
            beatEntityList = generalDao.getBeatEntityBeatWise(beatMyData);
        } else {
            beatEntityList = generalDao.getBeatEntity(beatMyData);
        }
        // A null result is turned into an empty list, so callers never get null.
        if (beatEntityList == null) {
            beatEntityList = new ArrayList<>();
        } else {
            for (BeatEntity beatEntity : beatEntityList) {
                String designation = empHashMap.get(beatEntity.getEmpId());
                if (CRMStringUtil.isNonEmptyStr(designation)) {
                    // This appends ",designation" to the returned entities themselves.
                    beatEntity.setEmpName(beatEntity.getEmpName() + "," + designation);
                }
            }
        }

        return beatEntityList;
    }

    public static ArrayList<Category> loadCategoryAdminSetting(GeneralDao generalDao, String groupName, String clientTypeValue) {

        ArrayList<Category> list = new ArrayList<>();

        List<AdminSetting> generalDataEntityList = generalDao.getAdminSetting(groupName);

        for (AdminSetting data : generalDataEntityList) {
            if (CRMStringUtil.isNonEmptyStr(clientTypeValue) && CRMStringUtil.isNonEmptyStr(data.getClient_Type())) {
                // Client types are split on commas without trimming and matched ignoring case, so
                // "a, b" does not match "b". A setting with an empty client type is kept for every
                // client type.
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
    public static ArrayList<Category> loadCategoryAdminSettingTester(GeneralDao generalDao, String groupName, String clientTypeValue) {

        ArrayList<Category> list = new ArrayList<>();
        AdminSetting openingTesterAdminSetting = null;
        AdminSetting closingTesterAdminSetting = null;
        openingTesterAdminSetting = generalDao.getAdminSettingFlag("Opening_Tester");
        closingTesterAdminSetting = generalDao.getAdminSettingFlag("Closing_Tester");

        List<AdminSetting> generalDataEntityList = generalDao.getAdminSetting(groupName);

        for (AdminSetting data : generalDataEntityList) {
            // Opening and closing rows are dropped unless their matching tester flag setting
            // exists.
            if (data != null && CRMStringUtil.isNonEmptyStr(data.getMenu()) && data.getMenu().equalsIgnoreCase("opening") && openingTesterAdminSetting == null ||
                    data != null && CRMStringUtil.isNonEmptyStr(data.getMenu()) && data.getMenu().equalsIgnoreCase("closing") && closingTesterAdminSetting == null)
                continue;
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
                    // This strips "_Tester" on the entity itself, so the same object would show
                    // the stripped menu elsewhere.
                    data.setMenu(data.getMenu().replace("_Tester",""));
                }
                Log.d("TAG101", "loadCategoryAdminSettingTester: " + data.getMenu());
                Category cat = new Category(data);
                list.add(cat);
            }
        }
        return list;
    }

}
