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
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.firebase.SharedPrefManager;
import com.eltatia.utils.OrderTypeEnum;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;

/**
 * These helpers build category trees for order screens from the local Room data, keyed by a from
 * counter (client_id) and an at counter (otherClientId).
 */
public class CRMBuildQueries {

    /**
     * This resolves the from and at counter attributes, rebuilds the scheme, custom price and
     * audit tables once per preference, and returns a root Category of top-level general data
     * only.
     */
    public static Category loadGeneralDataOnlyParent(Context myActivity, GeneralDao generalDao, String categoryName, String counterFrom, String addressFrom, String addressAt, String client_id, int orderType, String otherClientId, String counterAt, String clientId,
                                                     boolean isRefresh, String prodDiv, AdminSetting adminSettingFlag, boolean isClientSearch) {
        GeneralDao genDao;

        // The child DAO from the database singleton is used when the admin flag allows
        // counterFrom, and clientId is then cleared so that later lookups get no client filter.
        // With that flag allowed, the audit inventory rebuild below is skipped, because its
        // condition needs the flag to be absent or not allowed.
        if (adminSettingFlag != null && CRMAppUtil.isFlagAllow(adminSettingFlag, counterFrom)) {
            genDao = CRMGoogleRoomDatabase.getInstance(myActivity).childGeneralDao();
            clientId = "";
        } else {
            genDao = generalDao;
        }

        // A division of "All" in any case means no division filter and becomes empty. Any other
        // value is lowercased.
        if (CRMStringUtil.isNonEmptyStr(prodDiv) && prodDiv.toLowerCase().equalsIgnoreCase("All"))
            prodDiv = "";
        if (CRMStringUtil.isNonEmptyStr(prodDiv))
            prodDiv = prodDiv.toLowerCase();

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
        // All from-side attributes stay as empty strings when no client row exists for client_id.
        // The same holds for the at side with otherClientId.
        ClientEntity fromClient = genDao.getClientEntity(client_id);
        if (fromClient != null) {
            if (CRMStringUtil.isNonEmptyStr(fromClient.getContactType())) {
                counterFromContactType = fromClient.getContactType();
            }

            // When the client row has no contact type, getMyContactType supplies one. Either value
            // is lowercased so scheme matching gets lowercase text.
            if (CRMStringUtil.isEmptyStr(counterFromContactType)) {
                counterFromContactType = getMyContactType(genDao, client_id);
            }

            if (CRMStringUtil.isNonEmptyStr(counterFromContactType)) {
                counterFromContactType = counterFromContactType.toLowerCase();
            }

            if (CRMStringUtil.isNonEmptyStr(fromClient.getClientDivision())) {
                fromClient.getClientDivision();
            }

            // A state on the client row wins. The address is read only when that state is empty,
            // so a client with its own state leaves city, zone and category empty on the from
            // side.
            if (CRMStringUtil.isNonEmptyStr(fromClient.getState())) {
                CounterFromState = fromClient.getState();
            } else {
                if (CRMStringUtil.isNonEmptyStr(fromClient.getAddressId())) {
                    // The address is taken by addressId when the client has one; otherwise it is
                    // looked up with client_id in both arguments.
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
                // Only for the two base-URL and company-id pairs tested here, a non-empty marital
                // status replaces the address category passed on as the counter category.
                if (((URLConstants.BASE_URL.contains("stage") && SessionUtil.getCompanyId(myActivity).equalsIgnoreCase("168")) || (URLConstants.BASE_URL.contains("api") && SessionUtil.getCompanyId(myActivity).equalsIgnoreCase("245")))
                        && CRMStringUtil.isNonEmptyStr(myDataBean.getMaritalStatus()))
                    CounterFromCategory = myDataBean.getMaritalStatus();
                // Contact category comes from MyDataBean when that row exists, and from the client
                // row only when it does not.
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

            // Unlike the from side, the at side always reads the address, and its state comes from
            // the address rather than from the client row.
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

            // With no MyDataBean row, the at-side category and contact category keep whatever the
            // address gave.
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
            // The old rows are deleted before the inserts, so the tables hold only rows built for
            // the current client_id and otherClientId pair.
            genDao.deleteScheme();
            genDao.deleteCustomPriceData();
            Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            // By operator precedence this reads as: flag is null, or (flag not allowed for
            // counterFrom and its display order is empty). The audit inventory temp table is
            // cleared and refilled only in those cases.
            if (adminSettingFlag == null || !CRMAppUtil.isFlagAllow(adminSettingFlag, counterFrom) && CRMStringUtil.isEmptyStr(adminSettingFlag.getDisplayOrder())) {
                genDao.deleteAuditInventoryTemp();
                genDao.insertAuditInventoryTempList(genDao.getAuditInventoryTemp(client_id, otherClientId, CRMStringUtil.isNonEmptyStr(clientId) ? clientId.toLowerCase() : ""));
                Log.d("TAG3TAG", "loadGeneralData: InSide : " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            }
            Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
            // Return and van-unload orders keep the scheme and custom price tables empty after the
            // deletes above, yet the preference is still set. Later calls then skip the rebuild
            // while it stays true.
            if (orderType != OrderTypeEnum.RETURN.ordinal() && orderType != OrderTypeEnum.VAN_UNLOAD.ordinal()) {
                genDao.insertScheme(genDao.getTempScheme(client_id, counterFrom, isRefresh, CounterFromState, otherClientId, counterFromContactType, counterAt, counterAtContactType, CounterAtCity, CounterAtZone, CounterAtCategory,
                        CounterFromCity, CounterFromZone, CounterFromCategory, CounterAtState, contactCategoryCounterFrom, contactCategoryCounterAt));
                genDao.insertCustomPriceData(genDao.getTempCustomPrice(client_id, counterFrom, CounterFromState, otherClientId, counterFromContactType, counterAt, counterAtContactType, CounterAtState));
            }
            // This is set only after the inserts, so a rebuild that throws part way is retried on
            // the next call.
            SharedPrefManager.SetPreferences(myActivity, "schemeCustomPrice", true);
        }
        Log.d("TAG3TAG", "loadGeneralData: " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());

        // The root Category has an empty name. It gets one child per GeneralDataEntity, in query
        // order, and an empty child list when nothing matches.
        Category category = new Category("");
        ArrayList<Category> categoryArrayList = new ArrayList<>();
        Log.d("TAG3TAG", "loadGeneralData: Done " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());

        ArrayList<GeneralDataEntity> categoryList = new ArrayList<>();
        // One company id lists general data by name and every other company by category. Both take
        // categoryName.
        if (!SessionUtil.getCompanyId(myActivity).equalsIgnoreCase("154"))
            categoryList.addAll(genDao.getGeneralData(categoryName));
        else
            categoryList.addAll(genDao.getGeneralDataByName(categoryName));

        for (int i = 0; i < categoryList.size(); i++) {
            GeneralDataEntity generalDataEntity = categoryList.get(i);
            Category cat = new Category(generalDataEntity);
            categoryArrayList.add(cat);
        }
        category.setChild(categoryArrayList);

        return category;
    }

    /**
     * This resolves the same counter attributes as loadGeneralDataOnlyParent but never rebuilds
     * the scheme tables. The category tree and products are built by loadCategoryData.
     */
    public static Category loadGeneralDataChild(Context myActivity, GeneralDao generalDao, String categoryName, String counterFrom, String addressFrom, String addressAt, String client_id, int orderType, String otherClientId, String counterAt, String clientId,
                                                boolean isRefresh, String prodDiv, AdminSetting adminSettingFlag, boolean isClientSearch, String brandName) {
        GeneralDao genDao;
        // The brand flag is read from the DAO passed in, before any switch to the child DAO.
        AdminSetting adminSettingBrandFlag = generalDao.getAdminSettingFlag("categoryBrandAvailable");

        if (adminSettingFlag != null && CRMAppUtil.isFlagAllow(adminSettingFlag, counterFrom)) {
            genDao = CRMGoogleRoomDatabase.getInstance(myActivity).childGeneralDao();
            clientId = "";
        } else {
            genDao = generalDao;
        }

        // This has the same effect as the parent method: "All" becomes empty, and anything else is
        // lowercased.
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
        String contactCategoryCounterFrom = "", contactCategoryCounterAt = "";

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

        // productList and category are handed to loadCategoryData, and the list is attached to the
        // result afterwards, so whatever it holds then is returned.
        ArrayList<ProductVariantInventoryEntity> productList = new ArrayList<>();
        Category category = new Category("");
        ArrayList<Category> categoryArrayList = loadProductCategoryList(genDao);

        boolean isOrder = false;

        // Only sale, invoice return and makeup-artist sale count as orders here. Every other type
        // books under "purchase" with vertical "order".
        if (orderType == OrderTypeEnum.SALE.ordinal() || orderType == OrderTypeEnum.INVOICE_RETURN.ordinal() || orderType == OrderTypeEnum.SALE_MAKEUP_ARTIST.ordinal())
            isOrder = true;

        String titleOrderBooking = "sale", vertical = "sale";
        if (!isOrder)
            titleOrderBooking = "purchase";
        if (!isOrder)
            vertical = "order";

        // In client search, a display order of "1" replaces vertical with the navigate URL. An
        // empty URL gives an empty vertical, not the default.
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

        // The trailing empty string and both contact categories are passed in this position, so
        // they must match loadCategoryData's parameter order.
        ArrayList<Category> categoryList = loadCategoryData(myActivity, genDao, categoryName, brandName, counterFrom,
                addressFrom, addressAt, productList, categoryArrayList, client_id,
                orderType, otherClientId, counterAt, category, clientId,
                isRefresh, prodDiv, adminSettingFlag,
                CounterFromState, counterFromContactType, counterAtContactType, CounterFromCity, CounterFromZone, CounterFromCategory,
                CounterAtCity, CounterAtZone, CounterAtCategory, CounterAtState,
                isClientSearch, adminSettingBrandFlag, titleOrderBooking, vertical, "", contactCategoryCounterFrom, contactCategoryCounterAt);

        Log.d("TAG3TAG", "loadGeneralData: " + "Done " + CRMStringUtil.getCurrentDateTimeMMDDYYYYHhMmSs());
        category.setProductList(productList);
        category.setChild(categoryList);
        return category;
    }
}
