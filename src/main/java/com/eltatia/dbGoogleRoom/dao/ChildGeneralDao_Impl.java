package com.eltatia.dbGoogleRoom.dao;

import androidx.room.RoomDatabase;

import com.eltatia.bean.AddressBean;
import com.eltatia.bean.ClientCountEntity;
import com.eltatia.bean.ClientFormLastNodeSubmittedEntity;
import com.eltatia.bean.CustomProductPrice;
import com.eltatia.bean.DisplayImageEntity;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.ProductCompetitorEntity;
import com.eltatia.bean.ProductVariantInventoryEntity;
import com.eltatia.bean.ProductVariantInventorySchemeCustomPriceEntity;
import com.eltatia.bean.TagsBean;
import com.eltatia.dbGoogleRoom.entities.ActivityDynamicWorkFlow;
import com.eltatia.dbGoogleRoom.entities.AdminSetting;
import com.eltatia.dbGoogleRoom.entities.AllCustomPriceEntity;
import com.eltatia.dbGoogleRoom.entities.AllScheme;
import com.eltatia.dbGoogleRoom.entities.AuditInventory;
import com.eltatia.dbGoogleRoom.entities.AuditInventoryTemp;
import com.eltatia.dbGoogleRoom.entities.BeatDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.BeatEntity;
import com.eltatia.dbGoogleRoom.entities.CategorySelectionEntity;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.dbGoogleRoom.entities.ClientEntity;
import com.eltatia.dbGoogleRoom.entities.ClientLastActivityEntity;
import com.eltatia.dbGoogleRoom.entities.CustomPriceEntity;
import com.eltatia.dbGoogleRoom.entities.DataStorageEntity;
import com.eltatia.dbGoogleRoom.entities.DynamicFormContent;
import com.eltatia.dbGoogleRoom.entities.DynamicFormEvent;
import com.eltatia.dbGoogleRoom.entities.EmployeePreferenceEntity;
import com.eltatia.dbGoogleRoom.entities.FieldActivityChildEntity;
import com.eltatia.dbGoogleRoom.entities.FocusProductEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralCollectEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataEntity;
import com.eltatia.dbGoogleRoom.entities.GeneralDataPoListEntity;
import com.eltatia.dbGoogleRoom.entities.LocationStatusEntity;
import com.eltatia.dbGoogleRoom.entities.MBQ;
import com.eltatia.dbGoogleRoom.entities.MultipleCheckInCheckOutEntity;
import com.eltatia.dbGoogleRoom.entities.OrderDetailsEntity;
import com.eltatia.dbGoogleRoom.entities.OrderFavourite;
import com.eltatia.dbGoogleRoom.entities.OrderProductEntity;
import com.eltatia.dbGoogleRoom.entities.OrderTrackEntity;
import com.eltatia.dbGoogleRoom.entities.PaymentDetails;
import com.eltatia.dbGoogleRoom.entities.ProductVariantEntity;
import com.eltatia.dbGoogleRoom.entities.SLASystemEntity;
import com.eltatia.dbGoogleRoom.entities.Scheme;
import com.eltatia.dbGoogleRoom.entities.SchemeDetails;
import com.eltatia.dbGoogleRoom.entities.SchemePattern;
import com.eltatia.dbGoogleRoom.entities.SyncDataEntity;
import com.eltatia.dbGoogleRoom.entities.UniqueIdClientEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Collections;

/**
 * The DAO used when the admin setting "PaginationOnlineProducts" applies: product lists come from
 * the page of products fetched online (ProductVariantInventorySchemeCustomPriceEntity) instead of
 * the synced product tables; everything else is GeneralDao_Impl's.
 */
@SuppressWarnings({"unchecked", "unused"})
public final class ChildGeneralDao_Impl extends GeneralDaoSupport implements ChildGeneralDao {
    private final GeneralDao_Impl __generalDao;

    public ChildGeneralDao_Impl(RoomDatabase __db) {
        super(__db);
        this.__generalDao = new GeneralDao_Impl(__db);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private List<ProductVariantInventoryEntity> pageProducts(String keyword) {
        String like = keyword == null || keyword.trim().isEmpty() ? null : "%" + keyword.trim() + "%";
        return list(ProductVariantInventoryEntity.class, "SELECT * FROM `" + table(ProductVariantInventorySchemeCustomPriceEntity.class)
                + "` WHERE ? IS NULL OR productName LIKE ? OR variantName LIKE ? OR productCode LIKE ? OR VSKU_Code LIKE ?",
                like, like, like, like, like);
    }

    private ProductVariantInventoryEntity pageProduct(String productVariantId) {
        return one(ProductVariantInventoryEntity.class, "SELECT * FROM `" + table(ProductVariantInventorySchemeCustomPriceEntity.class)
                + "` WHERE variantId = ?", productVariantId);
    }

    @Override
    public long LocationStatusEntity(LocationStatusEntity locationStatusEntity) {
        return __generalDao.LocationStatusEntity(locationStatusEntity);
    }

    @Override
    public long[] adminSetting(List<AdminSetting> adminSetting) {
        return __generalDao.adminSetting(adminSetting);
    }

    @Override
    public int countActivityWorkFlow() {
        return __generalDao.countActivityWorkFlow();
    }

    @Override
    public int countActivityWorkFlow(String id, String childId, String type, String status) {
        return __generalDao.countActivityWorkFlow(id, childId, type, status);
    }

    @Override
    public int countActivityWorkFlowInfo1Info2(String id, String info1, String info2, String status) {
        return __generalDao.countActivityWorkFlowInfo1Info2(id, info1, info2, status);
    }

    @Override
    public int countAllMyDataBean(String type) {
        return __generalDao.countAllMyDataBean(type);
    }

    @Override
    public int countAllMyDataBeanByClient(String... clientIds) {
        return __generalDao.countAllMyDataBeanByClient(clientIds);
    }

    @Override
    public int countAuditInventory() {
        return __generalDao.countAuditInventory();
    }

    @Override
    public int countAuditInventory(String clientId) {
        return __generalDao.countAuditInventory(clientId);
    }

    @Override
    public int countAuditInventory(boolean isSynced) {
        return __generalDao.countAuditInventory(isSynced);
    }

    @Override
    public int countAuditInventoryTemp() {
        return __generalDao.countAuditInventoryTemp();
    }

    @Override
    public int countBeatDetailsEntity() {
        return __generalDao.countBeatDetailsEntity();
    }

    @Override
    public int countBeatEntity() {
        return __generalDao.countBeatEntity();
    }

    @Override
    public int countCheckInFieldActivityDynamicFormEvent() {
        return __generalDao.countCheckInFieldActivityDynamicFormEvent();
    }

    @Override
    public int countCheckInMyDataBean() {
        return __generalDao.countCheckInMyDataBean();
    }

    @Override
    public int countClientEntity() {
        return __generalDao.countClientEntity();
    }

    @Override
    public int countClientFormLastNodeSubmitted(String clientId, String formId) {
        return __generalDao.countClientFormLastNodeSubmitted(clientId, formId);
    }

    @Override
    public int countClientLastActivity() {
        return __generalDao.countClientLastActivity();
    }

    @Override
    public int countCountry() {
        return __generalDao.countCountry();
    }

    @Override
    public int countDataStorageEntity() {
        return __generalDao.countDataStorageEntity();
    }

    @Override
    public int countDataStorageEntity(String key) {
        return __generalDao.countDataStorageEntity(key);
    }

    @Override
    public int countDataStorageEntityData() {
        return __generalDao.countDataStorageEntityData();
    }

    @Override
    public int countDataStorageErrorOccur() {
        return __generalDao.countDataStorageErrorOccur();
    }

    @Override
    public int countDeletedOrderDetailsData(boolean isSynced, boolean isDeleted) {
        return __generalDao.countDeletedOrderDetailsData(isSynced, isDeleted);
    }

    @Override
    public int countDestinationCustomPriceCount(String clientType, String destination) {
        return __generalDao.countDestinationCustomPriceCount(clientType, destination);
    }

    @Override
    public int countDestinationCustomPriceCountByProductTable(String clientType, String destination) {
        return __generalDao.countDestinationCustomPriceCountByProductTable(clientType, destination);
    }

    @Override
    public int countDivision() {
        return __generalDao.countDivision();
    }

    @Override
    public int countDynamicFormContent(String formId) {
        return __generalDao.countDynamicFormContent(formId);
    }

    @Override
    public int countDynamicFormContentInventory(String formId, String activity) {
        return __generalDao.countDynamicFormContentInventory(formId, activity);
    }

    @Override
    public int countFavProductEntity(String clientId) {
        return __generalDao.countFavProductEntity(clientId);
    }

    @Override
    public int countFavProductEntityBilled(String clientId) {
        return __generalDao.countFavProductEntityBilled(clientId);
    }

    @Override
    public int countFavProductEntityInfo5(String clientId, String info5, String date) {
        return __generalDao.countFavProductEntityInfo5(clientId, info5, date);
    }

    @Override
    public int countFavProductEntityMsl(String clientId, String msl, String info5, String date) {
        return __generalDao.countFavProductEntityMsl(clientId, msl, info5, date);
    }

    @Override
    public int countFocusProductEntity() {
        return __generalDao.countFocusProductEntity();
    }

    @Override
    public int countFocusProductEntity(String beatMasterId, String productVariantId) {
        return __generalDao.countFocusProductEntity(beatMasterId, productVariantId);
    }

    @Override
    public List<String> countFocusProductEntity(String beatMasterId, String productVariantId, String groupBy) {
        return __generalDao.countFocusProductEntity(beatMasterId, productVariantId, groupBy);
    }

    @Override
    public int countFocusProductEntityBilled(String dynamicBillId, String chart, String orderPlaced, String specialOffer) {
        return __generalDao.countFocusProductEntityBilled(dynamicBillId, chart, orderPlaced, specialOffer);
    }

    @Override
    public int countGeneralCollectData() {
        return __generalDao.countGeneralCollectData();
    }

    @Override
    public int countGeneralData() {
        return __generalDao.countGeneralData();
    }

    @Override
    public int countGeneralData(String groupName) {
        return __generalDao.countGeneralData(groupName);
    }

    @Override
    public int countHeadQuartersState() {
        return __generalDao.countHeadQuartersState();
    }

    @Override
    public int countHeadQuartersStateCity() {
        return __generalDao.countHeadQuartersStateCity();
    }

    @Override
    public int countHeadQuartersStateTerritory() {
        return __generalDao.countHeadQuartersStateTerritory();
    }

    @Override
    public int countHeadQuartersStateTown() {
        return __generalDao.countHeadQuartersStateTown();
    }

    @Override
    public int countLocationStatus() {
        return __generalDao.countLocationStatus();
    }

    @Override
    public int countLocationStatusOnOff() {
        return __generalDao.countLocationStatusOnOff();
    }

    @Override
    public int countMBQ() {
        return __generalDao.countMBQ();
    }

    @Override
    public int countManufacturer() {
        return __generalDao.countManufacturer();
    }

    @Override
    public int countNonSynClient() {
        return __generalDao.countNonSynClient();
    }

    @Override
    public int countNonSynClientCheckInMyDataBean() {
        return __generalDao.countNonSynClientCheckInMyDataBean();
    }

    @Override
    public int countOrderTrackList() {
        return __generalDao.countOrderTrackList();
    }

    @Override
    public int countPaymentDetails(boolean isSynced) {
        return __generalDao.countPaymentDetails(isSynced);
    }

    @Override
    public int countProductData() {
        return __generalDao.countProductData();
    }

    @Override
    public int countProductOrderData() {
        return __generalDao.countProductOrderData();
    }

    @Override
    public int countProductOrderData(String clientId, boolean isSynced) {
        return __generalDao.countProductOrderData(clientId, isSynced);
    }

    @Override
    public int countProductOrderData(boolean isSynced, boolean isCancelled) {
        return __generalDao.countProductOrderData(isSynced, isCancelled);
    }

    @Override
    public int countProductOrderDataSale(String date) {
        return __generalDao.countProductOrderDataSale(date);
    }

    @Override
    public int countProductOrderDataToday(String date) {
        return __generalDao.countProductOrderDataToday(date);
    }

    @Override
    public int countProductOrderDetailsData() {
        return __generalDao.countProductOrderDetailsData();
    }

    @Override
    public int countScheme() {
        return __generalDao.countScheme();
    }

    @Override
    public int countScheme(String clientId, String extension1, String info5) {
        return __generalDao.countScheme(clientId, extension1, info5);
    }

    @Override
    public int countSyncData() {
        return __generalDao.countSyncData();
    }

    @Override
    public int countSyncStatusData() {
        return __generalDao.countSyncStatusData();
    }

    @Override
    public int customPriceEntity() {
        return __generalDao.customPriceEntity();
    }

    @Override
    public void deleteActivityWorkFlow() {
        __generalDao.deleteActivityWorkFlow();
    }

    @Override
    public void deleteAddressIdUniqueIdClientEntity(String clientId, String addressId) {
        __generalDao.deleteAddressIdUniqueIdClientEntity(clientId, addressId);
    }

    @Override
    public void deleteAdminSetting() {
        __generalDao.deleteAdminSetting();
    }

    @Override
    public void deleteAllAddressBean() {
        __generalDao.deleteAllAddressBean();
    }

    @Override
    public void deleteAllAddressBean(String clientId) {
        __generalDao.deleteAllAddressBean(clientId);
    }

    @Override
    public void deleteAllCategorySelectionEntity() {
        __generalDao.deleteAllCategorySelectionEntity();
    }

    @Override
    public void deleteAllCustomPriceData() {
        __generalDao.deleteAllCustomPriceData();
    }

    @Override
    public void deleteAuditInventory(String clientId) {
        __generalDao.deleteAuditInventory(clientId);
    }

    @Override
    public void deleteAuditInventory(String clientId, String date) {
        __generalDao.deleteAuditInventory(clientId, date);
    }

    @Override
    public void deleteAuditInventory(String clientId, String... productVariantIds) {
        __generalDao.deleteAuditInventory(clientId, productVariantIds);
    }

    @Override
    public void deleteAuditInventoryTemp() {
        __generalDao.deleteAuditInventoryTemp();
    }

    @Override
    public void deleteBeatDetailsEntity() {
        __generalDao.deleteBeatDetailsEntity();
    }

    @Override
    public void deleteBeatDetailsEntity(String... versions) {
        __generalDao.deleteBeatDetailsEntity(versions);
    }

    @Override
    public void deleteBeatEntity() {
        __generalDao.deleteBeatEntity();
    }

    @Override
    public void deleteCheckInClient(String clientId, String date) {
        __generalDao.deleteCheckInClient(clientId, date);
    }

    @Override
    public void deleteClientContactCallBean() {
        __generalDao.deleteClientContactCallBean();
    }

    @Override
    public void deleteClientCountEntity() {
        __generalDao.deleteClientCountEntity();
    }

    @Override
    public void deleteClientData() {
        __generalDao.deleteClientData();
    }

    @Override
    public void deleteClientData(String clientType) {
        __generalDao.deleteClientData(clientType);
    }

    @Override
    public void deleteClientFormLastNodeSubmittedEntity() {
        __generalDao.deleteClientFormLastNodeSubmittedEntity();
    }

    @Override
    public void deleteClientFormLastNodeSubmittedEntity(String clientId) {
        __generalDao.deleteClientFormLastNodeSubmittedEntity(clientId);
    }

    @Override
    public void deleteClientLastActivity() {
        __generalDao.deleteClientLastActivity();
    }

    @Override
    public void deleteCollectionData() {
        __generalDao.deleteCollectionData();
    }

    @Override
    public void deleteCollectionData(String clientId) {
        __generalDao.deleteCollectionData(clientId);
    }

    @Override
    public void deleteCompetitorProductEntity() {
        __generalDao.deleteCompetitorProductEntity();
    }

    @Override
    public void deleteCustomPriceData() {
        __generalDao.deleteCustomPriceData();
    }

    @Override
    public void deleteDataStorageEntity() {
        __generalDao.deleteDataStorageEntity();
    }

    @Override
    public void deleteDataStorageEntity(String key) {
        __generalDao.deleteDataStorageEntity(key);
    }

    @Override
    public void deleteDataStorageEntity(String key, String flag) {
        __generalDao.deleteDataStorageEntity(key, flag);
    }

    @Override
    public void deleteDataStorageEntityByKeyword(String keyword) {
        __generalDao.deleteDataStorageEntityByKeyword(keyword);
    }

    @Override
    public void deleteDataStorageErrorOccur() {
        __generalDao.deleteDataStorageErrorOccur();
    }

    @Override
    public void deleteDisplayImage() {
        __generalDao.deleteDisplayImage();
    }

    @Override
    public void deleteDynamicFormContent() {
        __generalDao.deleteDynamicFormContent();
    }

    @Override
    public void deleteDynamicFormEvent() {
        __generalDao.deleteDynamicFormEvent();
    }

    @Override
    public void deleteDynamicFormEvent(String formId) {
        __generalDao.deleteDynamicFormEvent(formId);
    }

    @Override
    public void deleteDynamicFormEventByName(String eventName) {
        __generalDao.deleteDynamicFormEventByName(eventName);
    }

    @Override
    public void deleteEmployeePreferenceEntity() {
        __generalDao.deleteEmployeePreferenceEntity();
    }

    @Override
    public void deleteEmployeePreferenceEntity(String date) {
        __generalDao.deleteEmployeePreferenceEntity(date);
    }

    @Override
    public void deleteFieldActivityChildEntity() {
        __generalDao.deleteFieldActivityChildEntity();
    }

    @Override
    public void deleteFocusProductEntity() {
        __generalDao.deleteFocusProductEntity();
    }

    @Override
    public void deleteGenaralCollection(String collectionId) {
        __generalDao.deleteGenaralCollection(collectionId);
    }

    @Override
    public void deleteGeneralData() {
        __generalDao.deleteGeneralData();
    }

    @Override
    public void deleteLocationStatus(String... locationIds) {
        __generalDao.deleteLocationStatus(locationIds);
    }

    @Override
    public void deleteMBQ(String productVariantId) {
        __generalDao.deleteMBQ(productVariantId);
    }

    @Override
    public void deleteMBQ(String date, String... productVariantIds) {
        __generalDao.deleteMBQ(date, productVariantIds);
    }

    @Override
    public void deleteMyAddressBean() {
        __generalDao.deleteMyAddressBean();
    }

    @Override
    public void deleteMyDataBean() {
        __generalDao.deleteMyDataBean();
    }

    @Override
    public void deleteMyDataBeanData(String clientId) {
        __generalDao.deleteMyDataBeanData(clientId);
    }

    @Override
    public void deleteMyDataBeanWithOutCheckIn() {
        __generalDao.deleteMyDataBeanWithOutCheckIn();
    }

    @Override
    public void deleteOrderDetailsData(String orderId, String clientId) {
        __generalDao.deleteOrderDetailsData(orderId, clientId);
    }

    @Override
    public void deleteOrderFavourite(String clientId) {
        __generalDao.deleteOrderFavourite(clientId);
    }

    @Override
    public void deletePaymentDetails() {
        __generalDao.deletePaymentDetails();
    }

    @Override
    public void deletePoList() {
        __generalDao.deletePoList();
    }

    @Override
    public void deleteProductOrderData(String orderId, String clientId) {
        __generalDao.deleteProductOrderData(orderId, clientId);
    }

    @Override
    public void deleteProductOrderData(String orderId, boolean isSynced) {
        __generalDao.deleteProductOrderData(orderId, isSynced);
    }

    @Override
    public void deleteProductOrderDetailsData() {
        __generalDao.deleteProductOrderDetailsData();
    }

    @Override
    public void deleteProductOrderDetailsData(String orderId) {
        __generalDao.deleteProductOrderDetailsData(orderId);
    }

    @Override
    public void deleteProductOrderDetailsData(String orderId, String clientId) {
        __generalDao.deleteProductOrderDetailsData(orderId, clientId);
    }

    @Override
    public void deleteProductOrderDetailsData(Set<String> orderIds) {
        __generalDao.deleteProductOrderDetailsData(orderIds);
    }

    @Override
    public void deleteProductVariantData() {
        __generalDao.deleteProductVariantData();
    }

    @Override
    public void deleteProductVariantInventorySchemeCustomPriceEntity() {
        __generalDao.deleteProductVariantInventorySchemeCustomPriceEntity();
    }

    @Override
    public void deleteSLASystem() {
        __generalDao.deleteSLASystem();
    }

    @Override
    public void deleteScheme() {
        __generalDao.deleteScheme();
    }

    @Override
    public void deleteSchemeDetails() {
        __generalDao.deleteSchemeDetails();
    }

    @Override
    public void deleteSchemeMain() {
        __generalDao.deleteSchemeMain();
    }

    @Override
    public void deleteSyncDataEntity() {
        __generalDao.deleteSyncDataEntity();
    }

    @Override
    public void deleteTagsBean() {
        __generalDao.deleteTagsBean();
    }

    @Override
    public void deleteUniqueIdClientEntity() {
        __generalDao.deleteUniqueIdClientEntity();
    }

    @Override
    public void deleteUniqueIdClientEntity(String clientId) {
        __generalDao.deleteUniqueIdClientEntity(clientId);
    }

    @Override
    public void deleteUniqueIdClientEntity(String clientId, String addressId) {
        __generalDao.deleteUniqueIdClientEntity(clientId, addressId);
    }

    @Override
    public long[] displayImage(List<DisplayImageEntity> displayImageEntities) {
        return __generalDao.displayImage(displayImageEntities);
    }

    @Override
    public GeneralDataEntity getActionForInventory(String groupName, String type) {
        return __generalDao.getActionForInventory(groupName, type);
    }

    @Override
    public String getActiveNode(String eventName) {
        return __generalDao.getActiveNode(eventName);
    }

    @Override
    public List<ActivityDynamicWorkFlow> getActivityWorkFlow() {
        return __generalDao.getActivityWorkFlow();
    }

    @Override
    public List<ActivityDynamicWorkFlow> getActivityWorkFlow(String dynamicId, String type, String status, String clientId) {
        return __generalDao.getActivityWorkFlow(dynamicId, type, status, clientId);
    }

    @Override
    public List<ActivityDynamicWorkFlow> getActivityWorkFlow(String dynamicId, String type, String status, String clientId, String info1) {
        return __generalDao.getActivityWorkFlow(dynamicId, type, status, clientId, info1);
    }

    @Override
    public List<ActivityDynamicWorkFlow> getActivityWorkFlow(String dynamicId, String type, String status, String clientId, String info1, String info2) {
        return __generalDao.getActivityWorkFlow(dynamicId, type, status, clientId, info1, info2);
    }

    @Override
    public ActivityDynamicWorkFlow getActivityWorkFlowByDynamicId(String dynamicId) {
        return __generalDao.getActivityWorkFlowByDynamicId(dynamicId);
    }

    @Override
    public ActivityDynamicWorkFlow getActivityWorkFlowByDynamicId(String clientId, String categoryCode) {
        return __generalDao.getActivityWorkFlowByDynamicId(clientId, categoryCode);
    }

    @Override
    public ActivityDynamicWorkFlow getActivityWorkFlowByDynamicId(String dynamicId, String type, String status, String id) {
        return __generalDao.getActivityWorkFlowByDynamicId(dynamicId, type, status, id);
    }

    @Override
    public ActivityDynamicWorkFlow getActivityWorkFlowProductCategoryWithStatus(String id, String childId, String status, String type, String clientId) {
        return __generalDao.getActivityWorkFlowProductCategoryWithStatus(id, childId, status, type, clientId);
    }

    @Override
    public ActivityDynamicWorkFlow getActivityWorkFlowProductCategoryWithStatusParent(String id, String status, String childName) {
        return __generalDao.getActivityWorkFlowProductCategoryWithStatusParent(id, status, childName);
    }

    @Override
    public AddressBean getAddressBean(String clientId, String addressId) {
        return __generalDao.getAddressBean(clientId, addressId);
    }

    @Override
    public AddressBean getAddressBeanByAddress(String address) {
        return __generalDao.getAddressBeanByAddress(address);
    }

    @Override
    public String getAddressBeanFullAddress(String clientId) {
        return __generalDao.getAddressBeanFullAddress(clientId);
    }

    @Override
    public AddressBean getAddressByClientID(String clientId) {
        return __generalDao.getAddressByClientID(clientId);
    }

    @Override
    public List<AdminSetting> getAdminSetting(String key) {
        return __generalDao.getAdminSetting(key);
    }

    @Override
    public AdminSetting getAdminSettingFlag(String key) {
        return __generalDao.getAdminSettingFlag(key);
    }

    @Override
    public AdminSetting getAdminSettingFlag(String key, String clientType) {
        return __generalDao.getAdminSettingFlag(key, clientType);
    }

    @Override
    public AdminSetting getAdminSettingFlagClintTypeWise(String key, String clientType) {
        return __generalDao.getAdminSettingFlagClintTypeWise(key, clientType);
    }

    @Override
    public List<AddressBean> getAllAddressBean() {
        return __generalDao.getAllAddressBean();
    }

    @Override
    public List<AddressBean> getAllAddressBean(String clientId, String addressId) {
        return __generalDao.getAllAddressBean(clientId, addressId);
    }

    @Override
    public List<AuditInventory> getAllAuditInventory(String clientId) {
        return __generalDao.getAllAuditInventory(clientId);
    }

    @Override
    public List<String> getAllCity() {
        return __generalDao.getAllCity();
    }

    @Override
    public List<MyDataBean> getAllDownlineMyDataBean(String groupName, String date, String clientId, String version) {
        return __generalDao.getAllDownlineMyDataBean(groupName, date, clientId, version);
    }

    @Override
    public List<MyDataBean> getAllMyDataBean(String groupName, String date, String clientId, String version) {
        return __generalDao.getAllMyDataBean(groupName, date, clientId, version);
    }

    @Override
    public List<MyDataBean> getAllMyDataBeanByClient(String groupName, String date, String clientId, String version, String... clientIds) {
        return __generalDao.getAllMyDataBeanByClient(groupName, date, clientId, version, clientIds);
    }

    @Override
    public List<MyDataBean> getAllMyDataBeanByClientWithStatus(String groupName, String date, String clientId, String version, String... clientIds) {
        return __generalDao.getAllMyDataBeanByClientWithStatus(groupName, date, clientId, version, clientIds);
    }

    @Override
    public List<MyDataBean> getAllMyDataBeanWithStatus(String groupName, String date, String clientId, String version) {
        return __generalDao.getAllMyDataBeanWithStatus(groupName, date, clientId, version);
    }

    @Override
    public List<String> getAllPINCode() {
        return __generalDao.getAllPINCode();
    }

    @Override
    public List<String> getAllState() {
        return __generalDao.getAllState();
    }

    @Override
    public List<SyncDataEntity> getAllSyncData(String status) {
        return __generalDao.getAllSyncData(status);
    }

    @Override
    public List<String> getAllTown() {
        return __generalDao.getAllTown();
    }

    @Override
    public AuditInventory getAuditInventory(String clientId) {
        return __generalDao.getAuditInventory(clientId);
    }

    @Override
    public AuditInventory getAuditInventory(String productVariantId, String clientId, String date, String batchId) {
        return __generalDao.getAuditInventory(productVariantId, clientId, date, batchId);
    }

    @Override
    public List<AuditInventory> getAuditInventory() {
        return __generalDao.getAuditInventory();
    }

    @Override
    public List<AuditInventory> getAuditInventory(boolean isSynced) {
        return __generalDao.getAuditInventory(isSynced);
    }

    @Override
    public ProductVariantInventoryEntity getAuditInventoryDone(String productVariantId, String clientId, String date, String batchId) {
        return __generalDao.getAuditInventoryDone(productVariantId, clientId, date, batchId);
    }

    @Override
    public ProductVariantInventoryEntity getAuditInventoryDoneAuto(String productVariantId, String clientId) {
        return __generalDao.getAuditInventoryDoneAuto(productVariantId, clientId);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditInventoryDoneList(String productVariantId, String clientId) {
        return __generalDao.getAuditInventoryDoneList(productVariantId, clientId);
    }

    @Override
    public ProductVariantInventoryEntity getAuditInventoryEntity(String productVariantId, String clientId, String batchId) {
        return __generalDao.getAuditInventoryEntity(productVariantId, clientId, batchId);
    }

    @Override
    public int getAuditInventoryInHand(String productVariantId, String clientId, String date, String batchId) {
        return __generalDao.getAuditInventoryInHand(productVariantId, clientId, date, batchId);
    }

    @Override
    public AuditInventory getAuditInventoryInHandAuditInventory(String productVariantId, String clientId, String date, String batchId) {
        return __generalDao.getAuditInventoryInHandAuditInventory(productVariantId, clientId, date, batchId);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditInventoryList(String clientId, String date, String keyword, boolean inStock, int offset, String type, String status) {
        return __generalDao.getAuditInventoryList(clientId, date, keyword, inStock, offset, type, status);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditInventoryListBatchVariant(String productVariantId, String clientId, String date, String batchId) {
        return __generalDao.getAuditInventoryListBatchVariant(productVariantId, clientId, date, batchId);
    }

    @Override
    public int getAuditInventoryListCount(String clientId, String date) {
        return __generalDao.getAuditInventoryListCount(clientId, date);
    }

    @Override
    public ProductVariantInventoryEntity getAuditInventoryOpeningDone(String productVariantId, String clientId, String date) {
        return __generalDao.getAuditInventoryOpeningDone(productVariantId, clientId, date);
    }

    @Override
    public ProductVariantInventoryEntity getAuditInventoryStockOut(String productVariantId, String clientId) {
        return __generalDao.getAuditInventoryStockOut(productVariantId, clientId);
    }

    @Override
    public List<AuditInventoryTemp> getAuditInventoryTemp(String productVariantId, String clientId, String date) {
        return __generalDao.getAuditInventoryTemp(productVariantId, clientId, date);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductData(String clientId, String date) {
        return __generalDao.getAuditProductData(clientId, date);
    }

    @Override
    public ProductVariantInventoryEntity getAuditProductDataByVariantExtension1(String productVariantId, String clientId, String date) {
        return __generalDao.getAuditProductDataByVariantExtension1(productVariantId, clientId, date);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantComboData(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantComboDataUpgrade(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    // Pagination mode: the product from the page fetched online.
    @Override
    public ProductVariantInventoryEntity getAuditProductVariantData(String productVariantId, String batchId, String clientId, String date, String clientType, String plantId, String stockFlag, String mrp) {
        return pageProduct(productVariantId);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantData(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantData(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataByTarget(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public int getAuditProductVariantDataCategoryFocusCountWise(String clientId, String date, String clientType, String productCategory, String productSubCategory, String categoryId, String type, String info5) {
        return __generalDao.getAuditProductVariantDataCategoryFocusCountWise(clientId, date, clientType, productCategory, productSubCategory, categoryId, type, info5);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWise(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWiseInStock(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWiseUpgrade(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWiseUpgradeInStock(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public int getAuditProductVariantDataCount(String productVariantId, String clientId, String date, String batchId) {
        return __generalDao.getAuditProductVariantDataCount(productVariantId, clientId, date, batchId);
    }

    // Pagination mode: the product from the page fetched online.
    @Override
    public ProductVariantInventoryEntity getAuditProductVariantDataFROM(String productVariantId, String batchId, String clientId, String date, String clientType, String plantId, String stockFlag, String mrp, String vatApplicable, String fromDate, String toDate) {
        return pageProduct(productVariantId);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataInStock(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public CustomPriceEntity getAuditProductVariantDataMargin(String productVariantId, String batchId, String clientId, String date, String clientType, String categoryId, String brandId, String plantId, String stockFlag, String mrp) {
        return __generalDao.getAuditProductVariantDataMargin(productVariantId, batchId, clientId, date, clientType, categoryId, brandId, plantId, stockFlag, mrp);
    }

    @Override
    public CustomPriceEntity getAuditProductVariantDataMarginUpgrade(String productVariantId, String batchId, String clientId, String date, String clientType, String categoryId, String brandId, String plantId, String stockFlag, String mrp) {
        return __generalDao.getAuditProductVariantDataMarginUpgrade(productVariantId, batchId, clientId, date, clientType, categoryId, brandId, plantId, stockFlag, mrp);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTarget(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, boolean inStock, boolean isFocus) {
        return pageProducts(keyword);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTargetBatch(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, boolean inStock, boolean isFocus) {
        return pageProducts(keyword);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTargetUpgrade(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, boolean inStock, boolean isFocus) {
        return pageProducts(keyword);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTargetUpgradeBatch(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, boolean inStock, boolean isFocus) {
        return pageProducts(keyword);
    }

    // Pagination mode: the product from the page fetched online.
    @Override
    public ProductVariantInventoryEntity getAuditProductVariantDataUpgrade(String productVariantId, String batchId, String clientId, String date, String clientType, String plantId, String stockFlag, String mrp) {
        return pageProduct(productVariantId);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgrade(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgrade(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgradeByTarget(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    // Pagination mode: the product from the page fetched online.
    @Override
    public ProductVariantInventoryEntity getAuditProductVariantDataUpgradeFrom(String productVariantId, String batchId, String clientId, String date, String clientType, String plantId, String stockFlag, String mrp, String vatApplicable, String fromDate, String toDate) {
        return pageProduct(productVariantId);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgradeInStock(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavourite(String clientId, String date, String clientType, String keyword, String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilled(String clientId) {
        return __generalDao.getAuditProductVariantFavouriteBilled(clientId);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilled(String clientId, Set<String> productVariantIds) {
        return __generalDao.getAuditProductVariantFavouriteBilled(clientId, productVariantIds);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilledInfo5(String clientId, Set<String> productVariantIds, String info5, String date, String type) {
        return __generalDao.getAuditProductVariantFavouriteBilledInfo5(clientId, productVariantIds, info5, date, type);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilledMsl(String clientId) {
        return __generalDao.getAuditProductVariantFavouriteBilledMsl(clientId);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilledMsl(String clientId, Set<String> productVariantIds, String msl, String date, String type) {
        return __generalDao.getAuditProductVariantFavouriteBilledMsl(clientId, productVariantIds, msl, date, type);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteMsl(String clientId, String date, String clientType, String keyword, String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, String msl, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUnBilled(String clientId, Set<String> productVariantIds) {
        return __generalDao.getAuditProductVariantFavouriteUnBilled(clientId, productVariantIds);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUnBilledInfo5(String clientId, Set<String> productVariantIds, String info5, String date, String type) {
        return __generalDao.getAuditProductVariantFavouriteUnBilledInfo5(clientId, productVariantIds, info5, date, type);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUnBilledMsl(String clientId, Set<String> productVariantIds, String msl, String date, String type) {
        return __generalDao.getAuditProductVariantFavouriteUnBilledMsl(clientId, productVariantIds, msl, date, type);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUpgrade(String clientId, String date, String clientType, String keyword, String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUpgradeMsl(String clientId, String date, String clientType, String keyword, String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, String msl, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusData(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataBilled(String clientId, String date, String type, String status, Set<String> productVariantIds) {
        return __generalDao.getAuditProductVariantFocusDataBilled(clientId, date, type, status, productVariantIds);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataBilled(String clientId, String date, String type, String status, Set<String> productVariantIds, Set<String> beatMasterIds) {
        return __generalDao.getAuditProductVariantFocusDataBilled(clientId, date, type, status, productVariantIds, beatMasterIds);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataUnBilled(String clientId, String date, String type, String status, Set<String> productVariantIds) {
        return __generalDao.getAuditProductVariantFocusDataUnBilled(clientId, date, type, status, productVariantIds);
    }

    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataUnBilled(String clientId, String date, String type, String status, Set<String> productVariantIds, Set<String> beatMasterIds) {
        return __generalDao.getAuditProductVariantFocusDataUnBilled(clientId, date, type, status, productVariantIds, beatMasterIds);
    }

    // Pagination mode: the page of products fetched online, filtered by keyword.
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataUpgrade(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        return pageProducts(keyword);
    }

    @Override
    public List<String> getAuditProductVariantOnMrp(String productVariantId, String mrp) {
        return __generalDao.getAuditProductVariantOnMrp(productVariantId, mrp);
    }

    @Override
    public List<OrderProductEntity> getAvgOrderProductEntity(String[] orderIds) {
        return __generalDao.getAvgOrderProductEntity(orderIds);
    }

    @Override
    public List<BeatDetailsEntity> getBeatDetailsEntity() {
        return __generalDao.getBeatDetailsEntity();
    }

    @Override
    public List<BeatDetailsEntity> getBeatDetailsEntity(String clientId, String... beatIds) {
        return __generalDao.getBeatDetailsEntity(clientId, beatIds);
    }

    @Override
    public String[] getBeatDetailsEntityArray(String... clientIds) {
        return __generalDao.getBeatDetailsEntityArray(clientIds);
    }

    @Override
    public List<BeatDetailsEntity> getBeatDetailsEntityByClientId(String... clientIds) {
        return __generalDao.getBeatDetailsEntityByClientId(clientIds);
    }

    @Override
    public String getBeatDetailsUsingClientIdBid(String clientId, String dynamicId, String... beatIds) {
        return __generalDao.getBeatDetailsUsingClientIdBid(clientId, dynamicId, beatIds);
    }

    @Override
    public List<BeatEntity> getBeatEntity(String clientId) {
        return __generalDao.getBeatEntity(clientId);
    }

    @Override
    public List<BeatEntity> getBeatEntity(String... beatIds) {
        return __generalDao.getBeatEntity(beatIds);
    }

    @Override
    public List<BeatEntity> getBeatEntityBeatId(String... beatIds) {
        return __generalDao.getBeatEntityBeatId(beatIds);
    }

    @Override
    public List<BeatEntity> getBeatEntityBeatWise(String clientId) {
        return __generalDao.getBeatEntityBeatWise(clientId);
    }

    @Override
    public List<String> getBeatEntityClientId(String... beatIds) {
        return __generalDao.getBeatEntityClientId(beatIds);
    }

    @Override
    public BeatEntity getBeatEntityWithClientId(String... clientIds) {
        return __generalDao.getBeatEntityWithClientId(clientIds);
    }

    @Override
    public BeatEntity getBeatName(String beatId, String version) {
        return __generalDao.getBeatName(beatId, version);
    }

    @Override
    public List<String> getBeatNameId(String beatName, String version) {
        return __generalDao.getBeatNameId(beatName, version);
    }

    @Override
    public BeatEntity getBeatNameOnly(String beatId, String version) {
        return __generalDao.getBeatNameOnly(beatId, version);
    }

    @Override
    public List<CategorySelectionEntity> getCategorySelectionSync() {
        return __generalDao.getCategorySelectionSync();
    }

    @Override
    public List<MyDataBean> getCheckInMyDataBean() {
        return __generalDao.getCheckInMyDataBean();
    }

    @Override
    public MultipleCheckInCheckOutEntity getCheckInOutData(String clientId) {
        return __generalDao.getCheckInOutData(clientId);
    }

    @Override
    public List<String> getCircle(String state, String city, String territory, String zone, String region, String circle) {
        return __generalDao.getCircle(state, city, territory, zone, region, circle);
    }

    @Override
    public List<String> getCity(String state, String district) {
        return __generalDao.getCity(state, district);
    }

    @Override
    public List<String> getCitySingle(String state, String district, int limit) {
        return __generalDao.getCitySingle(state, district, limit);
    }

    @Override
    public List<ClientContactCallBean> getClientContactCallBean() {
        return __generalDao.getClientContactCallBean();
    }

    @Override
    public List<ClientContactCallBean> getClientContactCallBeanByClientId(String clientId) {
        return __generalDao.getClientContactCallBeanByClientId(clientId);
    }

    @Override
    public List<ClientContactCallBean> getClientContactCallBeanByClientIdwithouphone(String clientId) {
        return __generalDao.getClientContactCallBeanByClientIdwithouphone(clientId);
    }

    @Override
    public List<ClientContactCallBean> getClientContactCallBeanByClientIdwithouphone(String clientId, String contactId) {
        return __generalDao.getClientContactCallBeanByClientIdwithouphone(clientId, contactId);
    }

    @Override
    public List<ClientContactCallBean> getClientContactCallBeanByContactId(String contactId) {
        return __generalDao.getClientContactCallBeanByContactId(contactId);
    }

    @Override
    public ClientContactCallBean getClientContactCallBeanByPhone(String clientId, String phone) {
        return __generalDao.getClientContactCallBeanByPhone(clientId, phone);
    }

    @Override
    public ClientContactCallBean getClientContactCallBeanByPhone(String clientId, String phone, String contactId) {
        return __generalDao.getClientContactCallBeanByPhone(clientId, phone, contactId);
    }

    @Override
    public List<ClientContactCallBean> getClientContactCallBeanByPhone(String phone) {
        return __generalDao.getClientContactCallBeanByPhone(phone);
    }

    @Override
    public ClientCountEntity getClientCountEntity(String clientId) {
        return __generalDao.getClientCountEntity(clientId);
    }

    @Override
    public String getClientCountEntity(String clientId, String type) {
        return __generalDao.getClientCountEntity(clientId, type);
    }

    @Override
    public List<ClientCountEntity> getClientCountEntityList(String type) {
        return __generalDao.getClientCountEntityList(type);
    }

    @Override
    public List<ClientEntity> getClientData() {
        return __generalDao.getClientData();
    }

    @Override
    public List<ClientEntity> getClientData(String clientType) {
        return __generalDao.getClientData(clientType);
    }

    @Override
    public List<ClientEntity> getClientData(String clientType, String status, String... clientIds) {
        return __generalDao.getClientData(clientType, status, clientIds);
    }

    @Override
    public List<ClientEntity> getClientData(String... clientIds) {
        return __generalDao.getClientData(clientIds);
    }

    @Override
    public List<String> getClientDataClientType(String... clientIds) {
        return __generalDao.getClientDataClientType(clientIds);
    }

    @Override
    public ClientEntity getClientDataSingle(String clientId) {
        return __generalDao.getClientDataSingle(clientId);
    }

    @Override
    public List<ClientEntity> getClientDataWithASC(String clientType) {
        return __generalDao.getClientDataWithASC(clientType);
    }

    @Override
    public List<ClientEntity> getClientDataWithASC(String clientType, String... clientIds) {
        return __generalDao.getClientDataWithASC(clientType, clientIds);
    }

    @Override
    public List<ClientEntity> getClientDataWithASCWithClient(String clientType, String... clientIds) {
        return __generalDao.getClientDataWithASCWithClient(clientType, clientIds);
    }

    @Override
    public List<ClientEntity> getClientDataWithClient(String clientId, String clientType, String... clientIds) {
        return __generalDao.getClientDataWithClient(clientId, clientType, clientIds);
    }

    @Override
    public List<ClientEntity> getClientDataWithNOT(String clientType, String status) {
        return __generalDao.getClientDataWithNOT(clientType, status);
    }

    @Override
    public List<ClientEntity> getClientDataWithNOT(String clientType, String status, String... clientIds) {
        return __generalDao.getClientDataWithNOT(clientType, status, clientIds);
    }

    @Override
    public ClientEntity getClientEntity(String clientId) {
        return __generalDao.getClientEntity(clientId);
    }

    @Override
    public ClientEntity getClientEntity(String clientId, String clientType) {
        return __generalDao.getClientEntity(clientId, clientType);
    }

    @Override
    public List<ClientEntity> getClientEntityByBeatEntity(String... beatIds) {
        return __generalDao.getClientEntityByBeatEntity(beatIds);
    }

    @Override
    public ClientEntity getClientEntityByClientType(String clientType) {
        return __generalDao.getClientEntityByClientType(clientType);
    }

    @Override
    public MyDataBean getClientEntityByPere(String clientId) {
        return __generalDao.getClientEntityByPere(clientId);
    }

    @Override
    public ClientEntity getClientEntityDoorToDoorSaleSourceCounter(String type, String clientId) {
        return __generalDao.getClientEntityDoorToDoorSaleSourceCounter(type, clientId);
    }

    @Override
    public List<ClientEntity> getClientEntityList(String clientId) {
        return __generalDao.getClientEntityList(clientId);
    }

    @Override
    public List<ClientEntity> getClientEntityList(String groupByType, String status, String type) {
        return __generalDao.getClientEntityList(groupByType, status, type);
    }

    @Override
    public List<ClientEntity> getClientEntityListByClientSource(String groupByType, String clientSource) {
        return __generalDao.getClientEntityListByClientSource(groupByType, clientSource);
    }

    @Override
    public ClientEntity getClientEntityListByClientSourceLimit(String groupByType) {
        return __generalDao.getClientEntityListByClientSourceLimit(groupByType);
    }

    @Override
    public ClientEntity getClientEntityWithDeleted(String clientId) {
        return __generalDao.getClientEntityWithDeleted(clientId);
    }

    @Override
    public ClientEntity getClientEntityWithMyData(String clientId) {
        return __generalDao.getClientEntityWithMyData(clientId);
    }

    @Override
    public int getClientFormLastNodeSubmitted(String clientId, String formId, String nodeId) {
        return __generalDao.getClientFormLastNodeSubmitted(clientId, formId, nodeId);
    }

    @Override
    public List<ClientFormLastNodeSubmittedEntity> getClientFormLastNodeSubmitted(String clientId, String formId) {
        return __generalDao.getClientFormLastNodeSubmitted(clientId, formId);
    }

    @Override
    public List<ClientFormLastNodeSubmittedEntity> getClientFormLastNodeSubmittedByCustomId(String customId, String clientId, String formId) {
        return __generalDao.getClientFormLastNodeSubmittedByCustomId(customId, clientId, formId);
    }

    @Override
    public String getClientFormLastNodeSubmittedValue(String clientId, String formId, String nodeId) {
        return __generalDao.getClientFormLastNodeSubmittedValue(clientId, formId, nodeId);
    }

    @Override
    public String getClientFormLastNodeSubmittedValue(String clientId, String formId, String nodeId, String keyName) {
        return __generalDao.getClientFormLastNodeSubmittedValue(clientId, formId, nodeId, keyName);
    }

    @Override
    public ClientLastActivityEntity getClientLastActivity(String clientId, String type) {
        return __generalDao.getClientLastActivity(clientId, type);
    }

    @Override
    public ClientLastActivityEntity getClientLastActivityByNext(String clientId, String type, String nextType) {
        return __generalDao.getClientLastActivityByNext(clientId, type, nextType);
    }

    @Override
    public ClientLastActivityEntity getClientLastActivityByStatus(String clientId, String type, String status) {
        return __generalDao.getClientLastActivityByStatus(clientId, type, status);
    }

    @Override
    public ClientLastActivityEntity getClientLastActivityByToday(String clientId, String type, String date) {
        return __generalDao.getClientLastActivityByToday(clientId, type, date);
    }

    @Override
    public String getClientName(String clientId) {
        return __generalDao.getClientName(clientId);
    }

    @Override
    public String getClientNameWithClientType(String clientId) {
        return __generalDao.getClientNameWithClientType(clientId);
    }

    @Override
    public List<GeneralDataEntity> getClientTyeData(String groupName, String clientType) {
        return __generalDao.getClientTyeData(groupName, clientType);
    }

    @Override
    public List<GeneralDataEntity> getCompetitorsProducts(String productVariantId, String manufacturer, String category, String brand) {
        return __generalDao.getCompetitorsProducts(productVariantId, manufacturer, category, brand);
    }

    @Override
    public List<GeneralDataEntity> getCompetitorsProducts(String productVariantId, String manufacturer, String category, String brand, String info1) {
        return __generalDao.getCompetitorsProducts(productVariantId, manufacturer, category, brand, info1);
    }

    @Override
    public List<GeneralDataEntity> getCompetitorsProducts(String productVariantId, String manufacturer, String category, String brand, String info1, String info2) {
        return __generalDao.getCompetitorsProducts(productVariantId, manufacturer, category, brand, info1, info2);
    }

    @Override
    public List<GeneralDataEntity> getCompetitorsProducts(String productVariantId, String manufacturer, String category, String brand, String info1, String info2, String info3) {
        return __generalDao.getCompetitorsProducts(productVariantId, manufacturer, category, brand, info1, info2, info3);
    }

    @Override
    public List<GeneralDataEntity> getCompetitorsProductsByName(String productVariantName, String manufacturer, String category, String brand) {
        return __generalDao.getCompetitorsProductsByName(productVariantName, manufacturer, category, brand);
    }

    @Override
    public int getCount(String clientId, String status, String clientType) {
        return __generalDao.getCount(clientId, status, clientType);
    }

    @Override
    public int getCountVariant_Id() {
        return __generalDao.getCountVariant_Id();
    }

    @Override
    public List<String> getCountry() {
        return __generalDao.getCountry();
    }

    @Override
    public CustomProductPrice getCustomPriceData(String clientType, String productVariantId, String batchId, String date, String categoryId, String brandId) {
        return __generalDao.getCustomPriceData(clientType, productVariantId, batchId, date, categoryId, brandId);
    }

    @Override
    public List<CustomPriceEntity> getCustomPriceDataAll() {
        return __generalDao.getCustomPriceDataAll();
    }

    @Override
    public List<CustomPriceEntity> getCustomPriceDataAll(String clientType) {
        return __generalDao.getCustomPriceDataAll(clientType);
    }

    @Override
    public List<CustomPriceEntity> getCustomPriceDataAll(String clientType, String productVariantId) {
        return __generalDao.getCustomPriceDataAll(clientType, productVariantId);
    }

    @Override
    public CustomPriceEntity getCustomPriceDataSingle(String productVariantId) {
        return __generalDao.getCustomPriceDataSingle(productVariantId);
    }

    @Override
    public DataStorageEntity getDataStorageEntity(String keyword) {
        return __generalDao.getDataStorageEntity(keyword);
    }

    @Override
    public DataStorageEntity getDataStorageEntity(String keyword, String clientId) {
        return __generalDao.getDataStorageEntity(keyword, clientId);
    }

    @Override
    public List<DataStorageEntity> getDataStorageEntity() {
        return __generalDao.getDataStorageEntity();
    }

    @Override
    public List<DataStorageEntity> getDataStorageEntityAvoidClosingEntry(String key) {
        return __generalDao.getDataStorageEntityAvoidClosingEntry(key);
    }

    @Override
    public List<DataStorageEntity> getDataStorageEntityByKey(String key) {
        return __generalDao.getDataStorageEntityByKey(key);
    }

    @Override
    public List<DataStorageEntity> getDataStorageEntityCheckInCheckOut() {
        return __generalDao.getDataStorageEntityCheckInCheckOut();
    }

    @Override
    public List<DataStorageEntity> getDataStorageEntityClientForm() {
        return __generalDao.getDataStorageEntityClientForm();
    }

    @Override
    public DataStorageEntity getDataStorageEntityClientId(String clientId) {
        return __generalDao.getDataStorageEntityClientId(clientId);
    }

    @Override
    public int getDataStorageEntityCount() {
        return __generalDao.getDataStorageEntityCount();
    }

    @Override
    public List<DataStorageEntity> getDataStorageErrorOccur() {
        return __generalDao.getDataStorageErrorOccur();
    }

    @Override
    public List<String> getDataStorageValue() {
        return __generalDao.getDataStorageValue();
    }

    @Override
    public String getDegree(String glassDetailPower) {
        return __generalDao.getDegree(glassDetailPower);
    }

    @Override
    public List<OrderDetailsEntity> getDeletedOrderDetailsData(boolean isSynced, boolean isDeleted) {
        return __generalDao.getDeletedOrderDetailsData(isSynced, isDeleted);
    }

    @Override
    public List<String> getDesignationTagsBean() {
        return __generalDao.getDesignationTagsBean();
    }

    @Override
    public List<DisplayImageEntity> getDisplayImageClientId(String clientId) {
        return __generalDao.getDisplayImageClientId(clientId);
    }

    @Override
    public List<DisplayImageEntity> getDisplayImageClientId(String clientId, int offset) {
        return __generalDao.getDisplayImageClientId(clientId, offset);
    }

    @Override
    public String getDistinctClientType(String clientId) {
        return __generalDao.getDistinctClientType(clientId);
    }

    @Override
    public List<String> getDistinctClientType() {
        return __generalDao.getDistinctClientType();
    }

    @Override
    public List<String> getDivision() {
        return __generalDao.getDivision();
    }

    @Override
    public List<String> getDivision(String state, String city) {
        return __generalDao.getDivision(state, city);
    }

    @Override
    public List<String> getDivision(String state, String city, String territory, String zone, String region, String town, String pinCode, String extra) {
        return __generalDao.getDivision(state, city, territory, zone, region, town, pinCode, extra);
    }

    @Override
    public DynamicFormContent getDynamicFormContent(String formId, String clientType, String activity, String selectedId, String status) {
        return __generalDao.getDynamicFormContent(formId, clientType, activity, selectedId, status);
    }

    @Override
    public List<DynamicFormContent> getDynamicFormContent() {
        return __generalDao.getDynamicFormContent();
    }

    @Override
    public List<DynamicFormContent> getDynamicFormContent(String formId, String clientType) {
        return __generalDao.getDynamicFormContent(formId, clientType);
    }

    @Override
    public List<DynamicFormContent> getDynamicFormContent(String formId, String clientType, String activity) {
        return __generalDao.getDynamicFormContent(formId, clientType, activity);
    }

    @Override
    public List<DynamicFormContent> getDynamicFormContent(String formId, String clientType, String activity, String status) {
        return __generalDao.getDynamicFormContent(formId, clientType, activity, status);
    }

    @Override
    public List<DynamicFormContent> getDynamicFormContentClientType(String formId, String clientType, String activity, String formPart, String status) {
        return __generalDao.getDynamicFormContentClientType(formId, clientType, activity, formPart, status);
    }

    @Override
    public int getDynamicFormContentClientTypeCount(String formId, String clientType, String activity, String formPart, String status) {
        return __generalDao.getDynamicFormContentClientTypeCount(formId, clientType, activity, formPart, status);
    }

    @Override
    public List<String> getDynamicFormContentClientTypeFormPart(String formId, String clientType, String activity, String status) {
        return __generalDao.getDynamicFormContentClientTypeFormPart(formId, clientType, activity, status);
    }

    @Override
    public List<DynamicFormContent> getDynamicFormContentDistinct(String formId, String active) {
        return __generalDao.getDynamicFormContentDistinct(formId, active);
    }

    @Override
    public List<DynamicFormContent> getDynamicFormContentGlobleSearchPage(String formId) {
        return __generalDao.getDynamicFormContentGlobleSearchPage(formId);
    }

    @Override
    public List<DynamicFormContent> getDynamicFormContentInventory(String formId, String active) {
        return __generalDao.getDynamicFormContentInventory(formId, active);
    }

    @Override
    public List<DynamicFormContent> getDynamicFormContentInventory(String formId, String active, String productVariantId) {
        return __generalDao.getDynamicFormContentInventory(formId, active, productVariantId);
    }

    @Override
    public List<DynamicFormContent> getDynamicFormContentInventoryAvoidTester(String formId, String active) {
        return __generalDao.getDynamicFormContentInventoryAvoidTester(formId, active);
    }

    @Override
    public DynamicFormContent getDynamicFormContentInventoryDecimalqty(String formId) {
        return __generalDao.getDynamicFormContentInventoryDecimalqty(formId);
    }

    @Override
    public DynamicFormContent getDynamicFormContentInventoryDefault(String formId) {
        return __generalDao.getDynamicFormContentInventoryDefault(formId);
    }

    @Override
    public DynamicFormContent getDynamicFormContentInventoryDefault(String formId, String productVariantId) {
        return __generalDao.getDynamicFormContentInventoryDefault(formId, productVariantId);
    }

    @Override
    public DynamicFormContent getDynamicFormContentInventoryTester(String formId) {
        return __generalDao.getDynamicFormContentInventoryTester(formId);
    }

    @Override
    public DynamicFormContent getDynamicFormContentInventorybyDbField(String formId, String dbField) {
        return __generalDao.getDynamicFormContentInventorybyDbField(formId, dbField);
    }

    @Override
    public List<DynamicFormEvent> getDynamicFormEvent() {
        return __generalDao.getDynamicFormEvent();
    }

    @Override
    public List<DynamicFormEvent> getDynamicFormEvent(String formId) {
        return __generalDao.getDynamicFormEvent(formId);
    }

    @Override
    public List<DynamicFormEvent> getDynamicFormEventByEventName(String eventName) {
        return __generalDao.getDynamicFormEventByEventName(eventName);
    }

    @Override
    public List<DynamicFormEvent> getDynamicFormEventByEventType(String eventType) {
        return __generalDao.getDynamicFormEventByEventType(eventType);
    }

    @Override
    public EmployeePreferenceEntity getEmployeePreferenceEntity(String date) {
        return __generalDao.getEmployeePreferenceEntity(date);
    }

    @Override
    public EmployeePreferenceEntity getEmployeePreferenceEntity(String uniqueId, String clientId, String date) {
        return __generalDao.getEmployeePreferenceEntity(uniqueId, clientId, date);
    }

    @Override
    public List<EmployeePreferenceEntity> getEmployeePreferenceEntity() {
        return __generalDao.getEmployeePreferenceEntity();
    }

    @Override
    public String[] getEmployeePreferenceEntityClientId(String date) {
        return __generalDao.getEmployeePreferenceEntityClientId(date);
    }

    @Override
    public int getEmployeePreferenceEntityClosingSchedule(String date) {
        return __generalDao.getEmployeePreferenceEntityClosingSchedule(date);
    }

    @Override
    public EmployeePreferenceEntity getEmployeePreferenceEntityClosingSchedule(String clientId, String date, String midMin) {
        return __generalDao.getEmployeePreferenceEntityClosingSchedule(clientId, date, midMin);
    }

    @Override
    public EmployeePreferenceEntity getEmployeePreferenceEntityClosingScheduleAddress(String clientId, String addressId) {
        return __generalDao.getEmployeePreferenceEntityClosingScheduleAddress(clientId, addressId);
    }

    @Override
    public List<FieldActivityChildEntity> getFieldActivityChildEntityByEventId(String eventId) {
        return __generalDao.getFieldActivityChildEntityByEventId(eventId);
    }

    @Override
    public GeneralCollectEntity getFileObject(String clientId, String name) {
        return __generalDao.getFileObject(clientId, name);
    }

    @Override
    public String getFileUrl(String clientId, String name) {
        return __generalDao.getFileUrl(clientId, name);
    }

    @Override
    public List<ProductVariantEntity> getFocusProductVariantEntityList(String clientId, Set<String> productVariantIds) {
        return __generalDao.getFocusProductVariantEntityList(clientId, productVariantIds);
    }

    @Override
    public SchemeDetails getFullFillAmountScheme(String clientId, String clientType, String date, String productVariantId, String categoryId, String brandId, String productCategory, String productSubCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, double amount) {
        return __generalDao.getFullFillAmountScheme(clientId, clientType, date, productVariantId, categoryId, brandId, productCategory, productSubCategory, manufacturer, info1, info2, info3, info4, info5, info6, info7, amount);
    }

    @Override
    public SchemeDetails getFullFillAmountScheme(String clientType, String date, String... schemeIds) {
        return __generalDao.getFullFillAmountScheme(clientType, date, schemeIds);
    }

    @Override
    public GeneralCollectEntity getGenaralCollection(String collectionId, String clientId) {
        return __generalDao.getGenaralCollection(collectionId, clientId);
    }

    @Override
    public String[] getGeneralChildValue(String groupName, String parentValue) {
        return __generalDao.getGeneralChildValue(groupName, parentValue);
    }

    @Override
    public List<GeneralDataEntity> getGeneralChildValueData(String groupName) {
        return __generalDao.getGeneralChildValueData(groupName);
    }

    @Override
    public List<GeneralDataEntity> getGeneralChildValueData(String parentValue, String groupName) {
        return __generalDao.getGeneralChildValueData(parentValue, groupName);
    }

    @Override
    public List<GeneralCollectEntity> getGeneralCollectData() {
        return __generalDao.getGeneralCollectData();
    }

    @Override
    public int getGeneralCollectionList(String collectionId) {
        return __generalDao.getGeneralCollectionList(collectionId);
    }

    @Override
    public List<GeneralCollectEntity> getGeneralCollectionList(String collectionId, String clientId) {
        return __generalDao.getGeneralCollectionList(collectionId, clientId);
    }

    @Override
    public List<GeneralCollectEntity> getGeneralCollectionListTemp(String collectionId, String clientId) {
        return __generalDao.getGeneralCollectionListTemp(collectionId, clientId);
    }

    @Override
    public List<GeneralDataEntity> getGeneralContactDesigation(String groupName, String designation) {
        return __generalDao.getGeneralContactDesigation(groupName, designation);
    }

    @Override
    public List<GeneralDataEntity> getGeneralData() {
        return __generalDao.getGeneralData();
    }

    @Override
    public List<GeneralDataEntity> getGeneralData(String groupName) {
        return __generalDao.getGeneralData(groupName);
    }

    @Override
    public String[] getGeneralData(String groupName, String parentValue) {
        return __generalDao.getGeneralData(groupName, parentValue);
    }

    @Override
    public GeneralDataEntity getGeneralDataAction(String groupName) {
        return __generalDao.getGeneralDataAction(groupName);
    }

    @Override
    public GeneralDataEntity getGeneralDataAction(String groupName, String value) {
        return __generalDao.getGeneralDataAction(groupName, value);
    }

    @Override
    public GeneralDataEntity getGeneralDataActionOnReturn(String groupName) {
        return __generalDao.getGeneralDataActionOnReturn(groupName);
    }

    @Override
    public List<GeneralDataEntity> getGeneralDataActive(String groupName) {
        return __generalDao.getGeneralDataActive(groupName);
    }

    @Override
    public List<GeneralDataEntity> getGeneralDataByDefault(String groupName, String parentValue) {
        return __generalDao.getGeneralDataByDefault(groupName, parentValue);
    }

    @Override
    public List<GeneralDataEntity> getGeneralDataByInfo5(String info5) {
        return __generalDao.getGeneralDataByInfo5(info5);
    }

    @Override
    public List<GeneralDataEntity> getGeneralDataByName(String name) {
        return __generalDao.getGeneralDataByName(name);
    }

    @Override
    public List<GeneralDataEntity> getGeneralDataDevisionData(String groupName, String parentValue) {
        return __generalDao.getGeneralDataDevisionData(groupName, parentValue);
    }

    @Override
    public GeneralDataEntity getGeneralDataEntity(String groupName, String value) {
        return __generalDao.getGeneralDataEntity(groupName, value);
    }

    @Override
    public List<String> getGeneralDataName(String like) {
        return __generalDao.getGeneralDataName(like);
    }

    @Override
    public List<String> getGeneralDataNameByGroupNameP1Order(String groupName) {
        return __generalDao.getGeneralDataNameByGroupNameP1Order(groupName);
    }

    @Override
    public List<String> getGeneralDataNameIgnore(String like) {
        return __generalDao.getGeneralDataNameIgnore(like);
    }

    @Override
    public List<String> getGeneralDataStringByDefault(String groupName, String parentValue) {
        return __generalDao.getGeneralDataStringByDefault(groupName, parentValue);
    }

    @Override
    public String[] getGeneralValueData(String groupName) {
        return __generalDao.getGeneralValueData(groupName);
    }

    @Override
    public List<String> getGeneralValueDataList(String groupName) {
        return __generalDao.getGeneralValueDataList(groupName);
    }

    @Override
    public List<String> getGeneralValueDataList(String groupName, String parentValue) {
        return __generalDao.getGeneralValueDataList(groupName, parentValue);
    }

    @Override
    public List<String> getInfo5ProductVariantEntity() {
        return __generalDao.getInfo5ProductVariantEntity();
    }

    @Override
    public String getLastBillNo(String orderSource) {
        return __generalDao.getLastBillNo(orderSource);
    }

    @Override
    public MultipleCheckInCheckOutEntity getLastCheckInClient() {
        return __generalDao.getLastCheckInClient();
    }

    @Override
    public LocationStatusEntity getLocationStatus(int locationId) {
        return __generalDao.getLocationStatus(locationId);
    }

    @Override
    public List<LocationStatusEntity> getLocationStatus() {
        return __generalDao.getLocationStatus();
    }

    @Override
    public List<Integer> getLocationStatusId() {
        return __generalDao.getLocationStatusId();
    }

    @Override
    public List<Integer> getLocationStatusIdAll() {
        return __generalDao.getLocationStatusIdAll();
    }

    @Override
    public List<LocationStatusEntity> getLocationStatusOnOff() {
        return __generalDao.getLocationStatusOnOff();
    }

    @Override
    public LocationStatusEntity getLocationStatusWithOutFile(int locationId) {
        return __generalDao.getLocationStatusWithOutFile(locationId);
    }

    @Override
    public List<LocationStatusEntity> getLocationStatusWithOutImage() {
        return __generalDao.getLocationStatusWithOutImage();
    }

    @Override
    public List<ProductVariantInventoryEntity> getMBQList(String clientId, String productVariantId, String date) {
        return __generalDao.getMBQList(clientId, productVariantId, date);
    }

    @Override
    public List<ProductVariantInventoryEntity> getMBQListForOrder(String clientId, String date) {
        return __generalDao.getMBQListForOrder(clientId, date);
    }

    @Override
    public List<String> getManufacturer() {
        return __generalDao.getManufacturer();
    }

    @Override
    public List<String> getManufacturer(String keyword) {
        return __generalDao.getManufacturer(keyword);
    }

    @Override
    public List<String> getModel(String keyword, String brand) {
        return __generalDao.getModel(keyword, brand);
    }

    @Override
    public List<ClientEntity> getMultiClientData(String... clientIds) {
        return __generalDao.getMultiClientData(clientIds);
    }

    @Override
    public MyDataBean getMyDataBeanByClient(String clientId, String date) {
        return __generalDao.getMyDataBeanByClient(clientId, date);
    }

    @Override
    public MyDataBean getMyDataBeanByPhone(String... phones) {
        return __generalDao.getMyDataBeanByPhone(phones);
    }

    @Override
    public MyDataBean getNonSyncMyDataBeanByClient(String clientId) {
        return __generalDao.getNonSyncMyDataBeanByClient(clientId);
    }

    @Override
    public String getNumberOfRetailersServiced(String clientId) {
        return __generalDao.getNumberOfRetailersServiced(clientId);
    }

    @Override
    public String getNumberOfRetailersServiced(String clientId, String date) {
        return __generalDao.getNumberOfRetailersServiced(clientId, date);
    }

    @Override
    public OrderDetailsEntity getOrderDetails(String orderId) {
        return __generalDao.getOrderDetails(orderId);
    }

    @Override
    public List<OrderDetailsEntity> getOrderDetailsDelivery(String clientId, String status, String date) {
        return __generalDao.getOrderDetailsDelivery(clientId, status, date);
    }

    @Override
    public int getOrderDetailsDeliveryTotal(String clientId) {
        return __generalDao.getOrderDetailsDeliveryTotal(clientId);
    }

    @Override
    public OrderDetailsEntity getOrderDetailsForRepeatOrder(String orderId) {
        return __generalDao.getOrderDetailsForRepeatOrder(orderId);
    }

    @Override
    public String[] getOrderDetailsLast5Order(String clientId) {
        return __generalDao.getOrderDetailsLast5Order(clientId);
    }

    @Override
    public OrderDetailsEntity getOrderDetailsLastPendingOrder(String clientId) {
        return __generalDao.getOrderDetailsLastPendingOrder(clientId);
    }

    @Override
    public OrderDetailsEntity getOrderDetailsSync(String orderId) {
        return __generalDao.getOrderDetailsSync(orderId);
    }

    @Override
    public List<OrderDetailsEntity> getOrderDetailsVanSale(String clientId, String status, String date) {
        return __generalDao.getOrderDetailsVanSale(clientId, status, date);
    }

    @Override
    public List<String> getOrderFav(String groupName) {
        return __generalDao.getOrderFav(groupName);
    }

    @Override
    public List<GeneralDataEntity> getOrderFavGeneralData(String groupName) {
        return __generalDao.getOrderFavGeneralData(groupName);
    }

    @Override
    public int getOrderProductCountQuantity(String orderId, String productVariantId) {
        return __generalDao.getOrderProductCountQuantity(orderId, productVariantId);
    }

    @Override
    public List<OrderProductEntity> getOrderProductEntity(String orderId, String productVariantId) {
        return __generalDao.getOrderProductEntity(orderId, productVariantId);
    }

    @Override
    public List<OrderProductEntity> getOrderProductEntityByComboId(String orderId, String comboId, int limit) {
        return __generalDao.getOrderProductEntityByComboId(orderId, comboId, limit);
    }

    @Override
    public List<OrderProductEntity> getOrderProductEntityData() {
        return __generalDao.getOrderProductEntityData();
    }

    @Override
    public OrderProductEntity getOrderProductEntityForMfg(String orderId, String rangeEnd) {
        return __generalDao.getOrderProductEntityForMfg(orderId, rangeEnd);
    }

    @Override
    public int getOrderProductEntityReceivedQuantity(String orderId, String productVariantId) {
        return __generalDao.getOrderProductEntityReceivedQuantity(orderId, productVariantId);
    }

    @Override
    public int getOrderProductEntityReceivedQuantityQuotation(String orderId) {
        return __generalDao.getOrderProductEntityReceivedQuantityQuotation(orderId);
    }

    @Override
    public List<OrderProductEntity> getOrderProductEntityReturnReceive(String orderId, String productVariantId) {
        return __generalDao.getOrderProductEntityReturnReceive(orderId, productVariantId);
    }

    @Override
    public int getOrderProductEntityTotalFreeQuantity(String orderId, String productVariantId) {
        return __generalDao.getOrderProductEntityTotalFreeQuantity(orderId, productVariantId);
    }

    @Override
    public int getOrderProductEntityTotalQuantity(String orderId, String productVariantId) {
        return __generalDao.getOrderProductEntityTotalQuantity(orderId, productVariantId);
    }

    @Override
    public int getOrderProductEntityTotalQuantityQuotation(String orderId) {
        return __generalDao.getOrderProductEntityTotalQuantityQuotation(orderId);
    }

    @Override
    public int getOrderProductEntityTotalQuantityQuotation(String orderId, String productVariantId) {
        return __generalDao.getOrderProductEntityTotalQuantityQuotation(orderId, productVariantId);
    }

    @Override
    public List<OrderProductEntity> getOrderProductEntityWithComboId(String orderId, String comboId) {
        return __generalDao.getOrderProductEntityWithComboId(orderId, comboId);
    }

    @Override
    public List<OrderProductEntity> getOrderProductEntityWithOutCombo(String orderId, String clientId) {
        return __generalDao.getOrderProductEntityWithOutCombo(orderId, clientId);
    }

    @Override
    public List<String> getOrderProductVaraintEntity(String orderId, String clientId) {
        return __generalDao.getOrderProductVaraintEntity(orderId, clientId);
    }

    @Override
    public OrderTrackEntity getOrderTrackList(String orderNumber) {
        return __generalDao.getOrderTrackList(orderNumber);
    }

    @Override
    public List<OrderTrackEntity> getOrderTrackList() {
        return __generalDao.getOrderTrackList();
    }

    @Override
    public List<String> getPINCode(String state, String city, String town) {
        return __generalDao.getPINCode(state, city, town);
    }

    @Override
    public List<PaymentDetails> getPaymentDetails() {
        return __generalDao.getPaymentDetails();
    }

    @Override
    public List<PaymentDetails> getPaymentDetails(String orderId, String clientId) {
        return __generalDao.getPaymentDetails(orderId, clientId);
    }

    @Override
    public List<PaymentDetails> getPaymentDetails(boolean isSynced) {
        return __generalDao.getPaymentDetails(isSynced);
    }

    @Override
    public List<PaymentDetails> getPaymentDetailsByCustomOrderId(String customOrderId) {
        return __generalDao.getPaymentDetailsByCustomOrderId(customOrderId);
    }

    @Override
    public List<PaymentDetails> getPaymentDetailsByOrderId(String orderId) {
        return __generalDao.getPaymentDetailsByOrderId(orderId);
    }

    @Override
    public PaymentDetails getPaymentDetailsSingle(String orderId, String paymentId) {
        return __generalDao.getPaymentDetailsSingle(orderId, paymentId);
    }

    @Override
    public List<OrderProductEntity> getPendingOrderProductEntity(String clientId, String dynamicBillId) {
        return __generalDao.getPendingOrderProductEntity(clientId, dynamicBillId);
    }

    @Override
    public List<SyncDataEntity> getPendingSyncData(String type, String status) {
        return __generalDao.getPendingSyncData(type, status);
    }

    @Override
    public int getPreviousCount(String clientId, String type, String fromDate, String toDate, String status) {
        return __generalDao.getPreviousCount(clientId, type, fromDate, toDate, status);
    }

    @Override
    public List<OrderDetailsEntity> getPreviousProductBilling(String clientId) {
        return __generalDao.getPreviousProductBilling(clientId);
    }

    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderData(String clientId) {
        return __generalDao.getPreviousProductOrderData(clientId);
    }

    @Override
    public List<ClientEntity> getPreviousProductOrderDataClientWise(String clientId) {
        return __generalDao.getPreviousProductOrderDataClientWise(clientId);
    }

    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderDataIncomingOrder(String clientId) {
        return __generalDao.getPreviousProductOrderDataIncomingOrder(clientId);
    }

    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderDataTester(String clientId) {
        return __generalDao.getPreviousProductOrderDataTester(clientId);
    }

    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderDataToday(String clientId) {
        return __generalDao.getPreviousProductOrderDataToday(clientId);
    }

    @Override
    public int getPreviousProductOrderDataTodayCount(String clientId, String status, String date) {
        return __generalDao.getPreviousProductOrderDataTodayCount(clientId, status, date);
    }

    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderDataTodayEmyWise(String clientId) {
        return __generalDao.getPreviousProductOrderDataTodayEmyWise(clientId);
    }

    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderDataTodayVanSales(String date) {
        return __generalDao.getPreviousProductOrderDataTodayVanSales(date);
    }

    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderMakeUpArtistDataToday(String date) {
        return __generalDao.getPreviousProductOrderMakeUpArtistDataToday(date);
    }

    @Override
    public List<OrderDetailsEntity> getPreviousProductReturnData(String clientId, String productVariantId) {
        return __generalDao.getPreviousProductReturnData(clientId, productVariantId);
    }

    @Override
    public int getPreviousProductReturnDataCount(String clientId, String productVariantId, String date) {
        return __generalDao.getPreviousProductReturnDataCount(clientId, productVariantId, date);
    }

    @Override
    public List<OrderDetailsEntity> getPreviousProductSaleReturnData(String clientId) {
        return __generalDao.getPreviousProductSaleReturnData(clientId);
    }

    @Override
    public Double getPreviousValue(String clientId, String type, String fromDate, String toDate, String status) {
        return __generalDao.getPreviousValue(clientId, type, fromDate, toDate, status);
    }

    @Override
    public List<ClientEntity> getPrimaryClient(String clientType, String... clientIds) {
        return __generalDao.getPrimaryClient(clientType, clientIds);
    }

    @Override
    public List<ClientEntity> getPrimaryClientByClientType(String clientId, String clientType) {
        return __generalDao.getPrimaryClientByClientType(clientId, clientType);
    }

    @Override
    public AuditInventory getProductCategoryCount(String clientId, String date, String clientType) {
        return __generalDao.getProductCategoryCount(clientId, date, clientType);
    }

    @Override
    public int getProductCategoryCountSum(String clientId, String clientType) {
        return __generalDao.getProductCategoryCountSum(clientId, clientType);
    }

    @Override
    public List<String> getProductCompanyWise() {
        return __generalDao.getProductCompanyWise();
    }

    @Override
    public List<ProductVariantEntity> getProductData() {
        return __generalDao.getProductData();
    }

    @Override
    public List<ProductVariantEntity> getProductData(String keyword) {
        return __generalDao.getProductData(keyword);
    }

    @Override
    public ProductVariantEntity getProductDataByCat(String keyword) {
        return __generalDao.getProductDataByCat(keyword);
    }

    @Override
    public ProductVariantInventoryEntity getProductDataByVariantId(String productVariantId, String clientId) {
        return __generalDao.getProductDataByVariantId(productVariantId, clientId);
    }

    @Override
    public ProductVariantInventoryEntity getProductDataByVariantId(String productVariantId, String clientId, String date, String batchId, String plantId) {
        return __generalDao.getProductDataByVariantId(productVariantId, clientId, date, batchId, plantId);
    }

    @Override
    public List<ProductVariantInventoryEntity> getProductDataByVariantIdSorthByPrice(String[] productVariantIds, String clientId, String date) {
        return __generalDao.getProductDataByVariantIdSorthByPrice(productVariantIds, clientId, date);
    }

    @Override
    public ProductVariantInventoryEntity getProductDataByVariantIdUpgrade(String productVariantId, String batchId, String clientId, String date, String clientType, String plantId, String stockFlag, String mrp, String vatApplicable, boolean inStock) {
        return __generalDao.getProductDataByVariantIdUpgrade(productVariantId, batchId, clientId, date, clientType, plantId, stockFlag, mrp, vatApplicable, inStock);
    }

    @Override
    public List<ProductVariantInventoryEntity> getProductDataByVariantIds(String[] productVariantIds) {
        return __generalDao.getProductDataByVariantIds(productVariantIds);
    }

    @Override
    public List<String> getProductExtension3() {
        return __generalDao.getProductExtension3();
    }

    @Override
    public List<ProductVariantEntity> getProductExtension3(String extension3) {
        return __generalDao.getProductExtension3(extension3);
    }

    @Override
    public List<ProductVariantEntity> getProductExtension3Eqaul(String extension3) {
        return __generalDao.getProductExtension3Eqaul(extension3);
    }

    @Override
    public GeneralDataEntity getProductFavouriteById(String productVariantId) {
        return __generalDao.getProductFavouriteById(productVariantId);
    }

    @Override
    public String getProductName(String productVariantId) {
        return __generalDao.getProductName(productVariantId);
    }

    @Override
    public List<String> getProductName(String productVariantId, String clientId, String date) {
        return __generalDao.getProductName(productVariantId, clientId, date);
    }

    @Override
    public OrderDetailsEntity getProductOrderData(String orderId, String clientId, boolean isSynced) {
        return __generalDao.getProductOrderData(orderId, clientId, isSynced);
    }

    @Override
    public OrderDetailsEntity getProductOrderData(String orderId, boolean isSynced) {
        return __generalDao.getProductOrderData(orderId, isSynced);
    }

    @Override
    public OrderDetailsEntity getProductOrderData(boolean isSynced) {
        return __generalDao.getProductOrderData(isSynced);
    }

    @Override
    public List<OrderDetailsEntity> getProductOrderData() {
        return __generalDao.getProductOrderData();
    }

    @Override
    public List<OrderDetailsEntity> getProductOrderData(String orderId) {
        return __generalDao.getProductOrderData(orderId);
    }

    @Override
    public List<OrderDetailsEntity> getProductOrderData(boolean isSynced, boolean isCancelled) {
        return __generalDao.getProductOrderData(isSynced, isCancelled);
    }

    @Override
    public int getProductOrderDataCount(boolean isSynced, boolean isCancelled) {
        return __generalDao.getProductOrderDataCount(isSynced, isCancelled);
    }

    @Override
    public List<OrderDetailsEntity> getProductOrderDataExport(boolean isSynced) {
        return __generalDao.getProductOrderDataExport(isSynced);
    }

    @Override
    public List<OrderDetailsEntity> getProductOrderDataExport(boolean isSynced, String date) {
        return __generalDao.getProductOrderDataExport(isSynced, date);
    }

    @Override
    public List<OrderDetailsEntity> getProductOrderDataToday(String date) {
        return __generalDao.getProductOrderDataToday(date);
    }

    @Override
    public List<OrderDetailsEntity> getProductOrderDataUpdated(boolean isSynced, boolean isCancelled) {
        return __generalDao.getProductOrderDataUpdated(isSynced, isCancelled);
    }

    @Override
    public List<String> getProductProductCategoryWise() {
        return __generalDao.getProductProductCategoryWise();
    }

    @Override
    public List<ProductVariantInventoryEntity> getProductVariantData() {
        return __generalDao.getProductVariantData();
    }

    @Override
    public List<ProductVariantInventoryEntity> getProductVariantInventorySchemeCustomPriceEntity() {
        return __generalDao.getProductVariantInventorySchemeCustomPriceEntity();
    }

    @Override
    public List<ActivityDynamicWorkFlow> getQuizData(String dynamicId, String type, String status, String clientData) {
        return __generalDao.getQuizData(dynamicId, type, status, clientData);
    }

    @Override
    public List<DynamicFormContent> getRMISDynamicFormContent(String formId, String clientType, String category) {
        return __generalDao.getRMISDynamicFormContent(formId, clientType, category);
    }

    @Override
    public List<DynamicFormContent> getRMISDynamicFormContentForAll(String formId) {
        return __generalDao.getRMISDynamicFormContentForAll(formId);
    }

    @Override
    public List<DynamicFormContent> getRMISDynamicFormContentWithBlankCategory(String formId, String clientType, String category) {
        return __generalDao.getRMISDynamicFormContentWithBlankCategory(formId, clientType, category);
    }

    @Override
    public List<String> getRegion(String state, String city, String territory, String zone, String town, String pinCode, String extra) {
        return __generalDao.getRegion(state, city, territory, zone, town, pinCode, extra);
    }

    @Override
    public SLASystemEntity getSLASystem() {
        return __generalDao.getSLASystem();
    }

    @Override
    public SLASystemEntity getSLASystem(int id) {
        return __generalDao.getSLASystem(id);
    }

    @Override
    public String getSLASystemForClientType(String clientType, String type, String status, String fromDate, String toDate) {
        return __generalDao.getSLASystemForClientType(clientType, type, status, fromDate, toDate);
    }

    @Override
    public String getSLASystemForClientTypeOne(String clientType, String type, String status) {
        return __generalDao.getSLASystemForClientTypeOne(clientType, type, status);
    }

    @Override
    public String getSLASystemForClientTypeOne(String clientType, String type, String status, String fromDate, String toDate) {
        return __generalDao.getSLASystemForClientTypeOne(clientType, type, status, fromDate, toDate);
    }

    @Override
    public List<Scheme> getScheme() {
        return __generalDao.getScheme();
    }

    @Override
    public List<SchemeDetails> getScheme(String schemeId) {
        return __generalDao.getScheme(schemeId);
    }

    @Override
    public SchemeDetails getSchemeDetails(String schemeId) {
        return __generalDao.getSchemeDetails(schemeId);
    }

    @Override
    public SchemeDetails getSchemeDetails(String schemeId, int quantity) {
        return __generalDao.getSchemeDetails(schemeId, quantity);
    }

    @Override
    public int getSchemeDetailsCount(String schemeId, int quantity) {
        return __generalDao.getSchemeDetailsCount(schemeId, quantity);
    }

    @Override
    public SchemeDetails getSchemeDetailsFreeQuantityScheme(String schemeId, int quantity, int freeQuantity) {
        return __generalDao.getSchemeDetailsFreeQuantityScheme(schemeId, quantity, freeQuantity);
    }

    @Override
    public SchemeDetails getSchemeDetailsFreeQuantityScheme2(String schemeId, int quantity, int freeQuantity) {
        return __generalDao.getSchemeDetailsFreeQuantityScheme2(schemeId, quantity, freeQuantity);
    }

    @Override
    public SchemeDetails getSchemeDetailsFreeQuantityScheme3(String schemeId, int quantity, int freeQuantity) {
        return __generalDao.getSchemeDetailsFreeQuantityScheme3(schemeId, quantity, freeQuantity);
    }

    @Override
    public SchemeDetails getSchemeDetailsFreeQuantityScheme4(String schemeId, int quantity, int freeQuantity) {
        return __generalDao.getSchemeDetailsFreeQuantityScheme4(schemeId, quantity, freeQuantity);
    }

    @Override
    public SchemeDetails getSchemeDetailsFreeQuantityScheme5(String schemeId, int quantity, int freeQuantity) {
        return __generalDao.getSchemeDetailsFreeQuantityScheme5(schemeId, quantity, freeQuantity);
    }

    @Override
    public SchemeDetails getSchemeDetailsGodown(String schemeId, String godownId) {
        return __generalDao.getSchemeDetailsGodown(schemeId, godownId);
    }

    @Override
    public SchemeDetails getSchemeDetailsProductDiscount(String schemeId, int quantity, int amount) {
        return __generalDao.getSchemeDetailsProductDiscount(schemeId, quantity, amount);
    }

    @Override
    public SchemeDetails getSchemeDetailsProductFixedDiscount(String schemeId, int quantity, int amount) {
        return __generalDao.getSchemeDetailsProductFixedDiscount(schemeId, quantity, amount);
    }

    @Override
    public SchemeDetails getSchemeDetailsUpComing(String schemeId) {
        return __generalDao.getSchemeDetailsUpComing(schemeId);
    }

    @Override
    public SchemeDetails getSchemeDetailsUpComing(String date, String... schemeIds) {
        return __generalDao.getSchemeDetailsUpComing(date, schemeIds);
    }

    @Override
    public Scheme getSchemeSingle(String schemeId) {
        return __generalDao.getSchemeSingle(schemeId);
    }

    @Override
    public List<Scheme> getSchemeSingle(String[] schemeIds) {
        return __generalDao.getSchemeSingle(schemeIds);
    }

    @Override
    public List<Scheme> getSchemeSingle(String[] schemeIds, String[] types) {
        return __generalDao.getSchemeSingle(schemeIds, types);
    }

    @Override
    public SyncDataEntity getSingleSyncData(String type, String key) {
        return __generalDao.getSingleSyncData(type, key);
    }

    @Override
    public int getSingleSyncDataDoneStatus(String type, String key) {
        return __generalDao.getSingleSyncDataDoneStatus(type, key);
    }

    @Override
    public List<String> getState(String state) {
        return __generalDao.getState(state);
    }

    @Override
    public List<String> getStateSingle(String state, int limit) {
        return __generalDao.getStateSingle(state, limit);
    }

    @Override
    public String getStatusClientLastActivity(String clientId, String type) {
        return __generalDao.getStatusClientLastActivity(clientId, type);
    }

    @Override
    public List<SyncDataEntity> getSyncData(String type) {
        return __generalDao.getSyncData(type);
    }

    @Override
    public List<SyncDataEntity> getSyncData(String type, String status) {
        return __generalDao.getSyncData(type, status);
    }

    @Override
    public MyDataBean getSyncMyDataBeanByClient(String clientId) {
        return __generalDao.getSyncMyDataBeanByClient(clientId);
    }

    @Override
    public List<TagsBean> getTagsBean() {
        return __generalDao.getTagsBean();
    }

    @Override
    public List<String> getTaluk(String state, String city, String territory, String town, String pinCode) {
        return __generalDao.getTaluk(state, city, territory, town, pinCode);
    }

    @Override
    public List<AllScheme> getTargetScheme(String clientId, String clientType, String date, String productVariantId, String categoryId, String brandId, String type) {
        return __generalDao.getTargetScheme(clientId, clientType, date, productVariantId, categoryId, brandId, type);
    }

    @Override
    public List<CustomPriceEntity> getTempCustomPrice(String clientType, String productVariantId, String batchId, String date, String categoryId, String brandId, String clientId, String plantId) {
        return __generalDao.getTempCustomPrice(clientType, productVariantId, batchId, date, categoryId, brandId, clientId, plantId);
    }

    @Override
    public List<Scheme> getTempScheme(String clientId, String clientType, boolean isUpcoming, String date, String productVariantId, String categoryId, String brandId, String productCategory, String productSubCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7) {
        return __generalDao.getTempScheme(clientId, clientType, isUpcoming, date, productVariantId, categoryId, brandId, productCategory, productSubCategory, manufacturer, info1, info2, info3, info4, info5, info6, info7);
    }

    @Override
    public List<String> getTerritory(String state, String city, String territory) {
        return __generalDao.getTerritory(state, city, territory);
    }

    @Override
    public List<String> getTerritorySingle(String state, String city, String territory, int limit) {
        return __generalDao.getTerritorySingle(state, city, territory, limit);
    }

    @Override
    public SchemeDetails getTotalSaleAmtScheme(double amount, String date, String... schemeIds) {
        return __generalDao.getTotalSaleAmtScheme(amount, date, schemeIds);
    }

    @Override
    public SchemeDetails getTotalSaleAmtScheme(String clientId, String clientType, String date, String productVariantId, String categoryId, String brandId, String productCategory, String productSubCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String... schemeIds) {
        return __generalDao.getTotalSaleAmtScheme(clientId, clientType, date, productVariantId, categoryId, brandId, productCategory, productSubCategory, manufacturer, info1, info2, info3, info4, info5, info6, info7, info8, info9, schemeIds);
    }

    @Override
    public List<SchemeDetails> getTotalSaleAmtSchemeList(String clientId, String clientType, String date, String productVariantId, String categoryId, String brandId, String productCategory, String productSubCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String... schemeIds) {
        return __generalDao.getTotalSaleAmtSchemeList(clientId, clientType, date, productVariantId, categoryId, brandId, productCategory, productSubCategory, manufacturer, info1, info2, info3, info4, info5, info6, info7, info8, info9, schemeIds);
    }

    @Override
    public SchemeDetails getTotalSaleAmtSchemeMax(String date, String... schemeIds) {
        return __generalDao.getTotalSaleAmtSchemeMax(date, schemeIds);
    }

    @Override
    public SchemeDetails getTotalSaleAmtSchemeMaxMin(String date, String... schemeIds) {
        return __generalDao.getTotalSaleAmtSchemeMaxMin(date, schemeIds);
    }

    @Override
    public SchemeDetails getTotalSaleAmtSchemeMultiple(String date, String... schemeIds) {
        return __generalDao.getTotalSaleAmtSchemeMultiple(date, schemeIds);
    }

    @Override
    public SchemeDetails getTotalSaleAmtSchemeUpcomingScheme(double amount, String date, String... schemeIds) {
        return __generalDao.getTotalSaleAmtSchemeUpcomingScheme(amount, date, schemeIds);
    }

    @Override
    public List<SchemeDetails> getTotalSaleAmtSchemeUpcomingSchemeList(double amount, String date, String... schemeIds) {
        return __generalDao.getTotalSaleAmtSchemeUpcomingSchemeList(amount, date, schemeIds);
    }

    @Override
    public List<String> getTown(String state, String city, String territory, String pinCode) {
        return __generalDao.getTown(state, city, territory, pinCode);
    }

    @Override
    public List<String> getTownSingle(String state, String city, String territory, String pinCode, int limit) {
        return __generalDao.getTownSingle(state, city, territory, pinCode, limit);
    }

    @Override
    public UniqueIdClientEntity getUniqueIdClientEntity(String clientId) {
        return __generalDao.getUniqueIdClientEntity(clientId);
    }

    @Override
    public UniqueIdClientEntity getUniqueIdClientEntity(String clientId, String addressId) {
        return __generalDao.getUniqueIdClientEntity(clientId, addressId);
    }

    @Override
    public List<UniqueIdClientEntity> getUniqueIdClientEntity() {
        return __generalDao.getUniqueIdClientEntity();
    }

    @Override
    public UniqueIdClientEntity getUniqueIdClientEntityConvert(String clientId) {
        return __generalDao.getUniqueIdClientEntityConvert(clientId);
    }

    @Override
    public String getVAT2ApplicableOn(String productVariantId, String batchId, String clientId, String date, String vatApplicable) {
        return __generalDao.getVAT2ApplicableOn(productVariantId, batchId, clientId, date, vatApplicable);
    }

    @Override
    public ProductVariantEntity getVariantData(String menu, String productVariantId) {
        return __generalDao.getVariantData(menu, productVariantId);
    }

    @Override
    public int getVariantId(String productVariantName) {
        return __generalDao.getVariantId(productVariantName);
    }

    @Override
    public String getVariantName(String productVariantId, String batchId) {
        return __generalDao.getVariantName(productVariantId, batchId);
    }

    @Override
    public List<String> getVariantNameList(String productVariantId, String clientId, String date, String batchId) {
        return __generalDao.getVariantNameList(productVariantId, clientId, date, batchId);
    }

    @Override
    public int increaseBeatCount(String beatId) {
        return __generalDao.increaseBeatCount(beatId);
    }

    @Override
    public long[] insertActivityWorkFlowList(List<ActivityDynamicWorkFlow> activityDynamicWorkFlows) {
        return __generalDao.insertActivityWorkFlowList(activityDynamicWorkFlows);
    }

    @Override
    public long[] insertAllCustomPriceData(List<AllCustomPriceEntity> allCustomPriceEntities) {
        return __generalDao.insertAllCustomPriceData(allCustomPriceEntities);
    }

    @Override
    public long insertAuditInventory(AuditInventory auditInventory) {
        return __generalDao.insertAuditInventory(auditInventory);
    }

    @Override
    public long[] insertAuditInventoryList(List<AuditInventory> auditInventories) {
        return __generalDao.insertAuditInventoryList(auditInventories);
    }

    @Override
    public long[] insertAuditInventoryTempList(List<AuditInventoryTemp> auditInventoryTemps) {
        return __generalDao.insertAuditInventoryTempList(auditInventoryTemps);
    }

    @Override
    public long insertBeatDetailsEntity(BeatDetailsEntity beatDetailsEntity) {
        return __generalDao.insertBeatDetailsEntity(beatDetailsEntity);
    }

    @Override
    public long[] insertBeatDetailsEntity(List<BeatDetailsEntity> beatDetailsEntities) {
        return __generalDao.insertBeatDetailsEntity(beatDetailsEntities);
    }

    @Override
    public long[] insertBeatEntity(List<BeatEntity> beatEntities) {
        return __generalDao.insertBeatEntity(beatEntities);
    }

    @Override
    public long[] insertCategorySelectionEntity(List<CategorySelectionEntity> categorySelectionEntities) {
        return __generalDao.insertCategorySelectionEntity(categorySelectionEntities);
    }

    @Override
    public void insertClientContactCallBeanData(ClientContactCallBean clientContactCallBean) {
        __generalDao.insertClientContactCallBeanData(clientContactCallBean);
    }

    @Override
    public long[] insertClientContactCallBeanData(List<ClientContactCallBean> clientContactCallBeans) {
        return __generalDao.insertClientContactCallBeanData(clientContactCallBeans);
    }

    @Override
    public long[] insertClientCountEntity(ArrayList<ClientCountEntity> clientCountEntities) {
        return __generalDao.insertClientCountEntity(clientCountEntities);
    }

    @Override
    public long insertClientData(ClientEntity clientEntity) {
        return __generalDao.insertClientData(clientEntity);
    }

    @Override
    public long[] insertClientData(List<ClientEntity> clientEntities) {
        return __generalDao.insertClientData(clientEntities);
    }

    @Override
    public long[] insertClientFormLastNodeSubmitted(List<ClientFormLastNodeSubmittedEntity> clientLastNode) {
        return __generalDao.insertClientFormLastNodeSubmitted(clientLastNode);
    }

    @Override
    public long insertClientLastActivity(ClientLastActivityEntity clientLastActivityEntity) {
        return __generalDao.insertClientLastActivity(clientLastActivityEntity);
    }

    @Override
    public long[] insertClientLastActivity(List<ClientLastActivityEntity> clientLastActivityEntities) {
        return __generalDao.insertClientLastActivity(clientLastActivityEntities);
    }

    @Override
    public long[] insertCollectionData(ArrayList<GeneralCollectEntity> generalCollectEntities) {
        return __generalDao.insertCollectionData(generalCollectEntities);
    }

    @Override
    public long insertCustomPriceData(CustomPriceEntity customPriceEntity) {
        return __generalDao.insertCustomPriceData(customPriceEntity);
    }

    @Override
    public long[] insertCustomPriceData(List<CustomPriceEntity> customPriceEntities) {
        return __generalDao.insertCustomPriceData(customPriceEntities);
    }

    @Override
    public long insertDataStorageToSync(DataStorageEntity dataStorageEntity) {
        return __generalDao.insertDataStorageToSync(dataStorageEntity);
    }

    @Override
    public long[] insertDataStorageToSync(List<DataStorageEntity> dataStorageEntities) {
        return __generalDao.insertDataStorageToSync(dataStorageEntities);
    }

    @Override
    public long[] insertDynamicFormContent(List<DynamicFormContent> dynamicFormContents) {
        return __generalDao.insertDynamicFormContent(dynamicFormContents);
    }

    @Override
    public long insertDynamicFormEvent(DynamicFormEvent dynamicFormEvent) {
        return __generalDao.insertDynamicFormEvent(dynamicFormEvent);
    }

    @Override
    public long[] insertDynamicFormEvent(ArrayList<DynamicFormEvent> dynamicFormEvents) {
        return __generalDao.insertDynamicFormEvent(dynamicFormEvents);
    }

    @Override
    public long[] insertEmployeePreference(List<EmployeePreferenceEntity> employeePreferenceEntities) {
        return __generalDao.insertEmployeePreference(employeePreferenceEntities);
    }

    @Override
    public long insertFieldActivity(FieldActivityChildEntity fieldActivityChildEntity) {
        return __generalDao.insertFieldActivity(fieldActivityChildEntity);
    }

    @Override
    public long[] insertFieldActivityChildEntity(List<FieldActivityChildEntity> fieldActivityChildEntities) {
        return __generalDao.insertFieldActivityChildEntity(fieldActivityChildEntities);
    }

    @Override
    public long insertFileCollectionData(GeneralCollectEntity generalCollectEntity) {
        return __generalDao.insertFileCollectionData(generalCollectEntity);
    }

    @Override
    public long[] insertFocusProductData(ArrayList<FocusProductEntity> focusProductEntities) {
        return __generalDao.insertFocusProductData(focusProductEntities);
    }

    @Override
    public long[] insertGeneralData(ArrayList<GeneralDataEntity> generalDataList) {
        return __generalDao.insertGeneralData(generalDataList);
    }

    @Override
    public long insertMBQ(MBQ mbq) {
        return __generalDao.insertMBQ(mbq);
    }

    @Override
    public long[] insertMBQ(List<MBQ> mbqList) {
        return __generalDao.insertMBQ(mbqList);
    }

    @Override
    public long insertMultipleCheckInAndOutData(MultipleCheckInCheckOutEntity multipleCheckInCheckOutEntity) {
        return __generalDao.insertMultipleCheckInAndOutData(multipleCheckInCheckOutEntity);
    }

    @Override
    public long insertMyDataAddressBean(AddressBean addressBean) {
        return __generalDao.insertMyDataAddressBean(addressBean);
    }

    @Override
    public long[] insertMyDataAddressBean(List<AddressBean> addressBeans) {
        return __generalDao.insertMyDataAddressBean(addressBeans);
    }

    @Override
    public long insertMyDataBean(MyDataBean myDataBean) {
        return __generalDao.insertMyDataBean(myDataBean);
    }

    @Override
    public long[] insertMyDataBean(List<MyDataBean> myDataBeans) {
        return __generalDao.insertMyDataBean(myDataBeans);
    }

    @Override
    public long[] insertMyDataBeanIgnore(List<MyDataBean> myDataBeans) {
        return __generalDao.insertMyDataBeanIgnore(myDataBeans);
    }

    @Override
    public long[] insertOrderFavouriteData(ArrayList<OrderFavourite> orderFavourites) {
        return __generalDao.insertOrderFavouriteData(orderFavourites);
    }

    @Override
    public long insertOrderProductData(OrderProductEntity orderProductEntity) {
        return __generalDao.insertOrderProductData(orderProductEntity);
    }

    @Override
    public long[] insertOrderProductData(List<OrderProductEntity> orderProductEntities) {
        return __generalDao.insertOrderProductData(orderProductEntities);
    }

    @Override
    public long[] insertOrderTrackData(List<OrderTrackEntity> orderTrackEntities) {
        return __generalDao.insertOrderTrackData(orderTrackEntities);
    }

    @Override
    public long insertOrderTrackEntity(OrderTrackEntity orderTrackEntity) {
        return __generalDao.insertOrderTrackEntity(orderTrackEntity);
    }

    @Override
    public long[] insertPaymentDetailsData(ArrayList<PaymentDetails> paymentDetails) {
        return __generalDao.insertPaymentDetailsData(paymentDetails);
    }

    @Override
    public long[] insertProductCompetitorEntity(List<ProductCompetitorEntity> productCompetitorEntities) {
        return __generalDao.insertProductCompetitorEntity(productCompetitorEntities);
    }

    @Override
    public long insertProductOrderData(OrderDetailsEntity orderDetails) {
        return __generalDao.insertProductOrderData(orderDetails);
    }

    @Override
    public long[] insertProductOrderData(ArrayList<OrderDetailsEntity> orderDetailsEntities) {
        return __generalDao.insertProductOrderData(orderDetailsEntities);
    }

    @Override
    public long[] insertProductVariantData(ArrayList<ProductVariantEntity> productVariantList) {
        return __generalDao.insertProductVariantData(productVariantList);
    }

    @Override
    public long[] insertProductVariantInventorySchemeCustomPriceEntity(ArrayList<ProductVariantInventorySchemeCustomPriceEntity> productVariantList) {
        return __generalDao.insertProductVariantInventorySchemeCustomPriceEntity(productVariantList);
    }

    @Override
    public long[] insertSLASystem(List<SLASystemEntity> slaEntities) {
        return __generalDao.insertSLASystem(slaEntities);
    }

    @Override
    public long[] insertScheme(List<Scheme> schemes) {
        return __generalDao.insertScheme(schemes);
    }

    @Override
    public long[] insertSchemeDetails(List<SchemeDetails> schemeDetails) {
        return __generalDao.insertSchemeDetails(schemeDetails);
    }

    @Override
    public long[] insertSchemeMain(List<AllScheme> allSchemes) {
        return __generalDao.insertSchemeMain(allSchemes);
    }

    @Override
    public long[] insertSchemePattern(List<SchemePattern> schemePatterns) {
        return __generalDao.insertSchemePattern(schemePatterns);
    }

    @Override
    public long[] insertTagsBean(List<TagsBean> tagsBeans) {
        return __generalDao.insertTagsBean(tagsBeans);
    }

    @Override
    public long insertUniqueIdClientEntity(UniqueIdClientEntity uniqueIdClientEntity) {
        return __generalDao.insertUniqueIdClientEntity(uniqueIdClientEntity);
    }

    @Override
    public int minusBeatCount(String beatId) {
        return __generalDao.minusBeatCount(beatId);
    }

    @Override
    public List<MyDataBean> nonSynClientCheckInMyDataBean() {
        return __generalDao.nonSynClientCheckInMyDataBean();
    }

    @Override
    public long paymentDetails(PaymentDetails paymentDetails) {
        return __generalDao.paymentDetails(paymentDetails);
    }

    @Override
    public int pendingCountSyncData() {
        return __generalDao.pendingCountSyncData();
    }

    @Override
    public int pendingCountSyncData(String type, String status) {
        return __generalDao.pendingCountSyncData(type, status);
    }

    @Override
    public long[] poList(List<GeneralDataPoListEntity> poList) {
        return __generalDao.poList(poList);
    }

    @Override
    public long[] syncDataEntity(List<SyncDataEntity> syncDataEntity) {
        return __generalDao.syncDataEntity(syncDataEntity);
    }

    @Override
    public int totalCountSyncData(String status, String type) {
        return __generalDao.totalCountSyncData(status, type);
    }

    @Override
    public int updateAddressBeanSync(String addressId, boolean isSynced) {
        return __generalDao.updateAddressBeanSync(addressId, isSynced);
    }

    @Override
    public void updateAuditInventory(boolean isSynced, String clientId) {
        __generalDao.updateAuditInventory(isSynced, clientId);
    }

    @Override
    public void updateAuditSynced() {
        __generalDao.updateAuditSynced();
    }

    @Override
    public void updateAuditSynced(int id) {
        __generalDao.updateAuditSynced(id);
    }

    @Override
    public int updateClientEntity(ClientEntity clientEntity) {
        return __generalDao.updateClientEntity(clientEntity);
    }

    @Override
    public void updateClientEntity(String clientId, String clientCheckId) {
        __generalDao.updateClientEntity(clientId, clientCheckId);
    }

    @Override
    public void updateClientFormLastNodeSubmittedEntity(List<ClientFormLastNodeSubmittedEntity> clientLastNode) {
        __generalDao.updateClientFormLastNodeSubmittedEntity(clientLastNode);
    }

    @Override
    public int updateClientLastActivity(String clientId, String type, String status, String date) {
        return __generalDao.updateClientLastActivity(clientId, type, status, date);
    }

    @Override
    public void updateClientSource(String clientId, String clientSource, String addressId) {
        __generalDao.updateClientSource(clientId, clientSource, addressId);
    }

    @Override
    public void updateClientStatus(String clientId, String status, String addressId) {
        __generalDao.updateClientStatus(clientId, status, addressId);
    }

    @Override
    public void updateClientStatusVerified(String clientId, String status, String addressId) {
        __generalDao.updateClientStatusVerified(clientId, status, addressId);
    }

    @Override
    public void updateClientdivision(String clientId, String division, String addressId) {
        __generalDao.updateClientdivision(clientId, division, addressId);
    }

    @Override
    public void updateCustomPrice(String productVariantId) {
        __generalDao.updateCustomPrice(productVariantId);
    }

    @Override
    public int updateDataStorageEntity(DataStorageEntity dataStorageEntity) {
        return __generalDao.updateDataStorageEntity(dataStorageEntity);
    }

    @Override
    public void updateDataStorageEntityKeyWord(String keyword, String key, String flag) {
        __generalDao.updateDataStorageEntityKeyWord(keyword, key, flag);
    }

    @Override
    public void updateDisplayImageEntity(List<DisplayImageEntity> displayImageEntities) {
        __generalDao.updateDisplayImageEntity(displayImageEntities);
    }

    @Override
    public int updateDynamicFormEvent(String formId, String clientId) {
        return __generalDao.updateDynamicFormEvent(formId, clientId);
    }

    @Override
    public int updateDynamicFormEvent(String formId, String eventStatus, String nodeId) {
        return __generalDao.updateDynamicFormEvent(formId, eventStatus, nodeId);
    }

    @Override
    public void updateDynamicFormEvent(DynamicFormEvent dynamicFormEvent) {
        __generalDao.updateDynamicFormEvent(dynamicFormEvent);
    }

    @Override
    public int updateEmployeePreference(EmployeePreferenceEntity employeePreferenceEntity) {
        return __generalDao.updateEmployeePreference(employeePreferenceEntity);
    }

    @Override
    public void updateFileCollectionData(boolean uploaded, String clientId) {
        __generalDao.updateFileCollectionData(uploaded, clientId);
    }

    @Override
    public void updateGeneralData(ArrayList<GeneralDataEntity> generalDataEntities) {
        __generalDao.updateGeneralData(generalDataEntities);
    }

    @Override
    public int updateMyDataBean(MyDataBean myDataBean) {
        return __generalDao.updateMyDataBean(myDataBean);
    }

    @Override
    public int updateMyDataBean(String clientId, String date) {
        return __generalDao.updateMyDataBean(clientId, date);
    }

    @Override
    public void updateMyDataBeanAfterSLA(String clientId, String date, String type, String status) {
        __generalDao.updateMyDataBeanAfterSLA(clientId, date, type, status);
    }

    @Override
    public void updateMyDataBeanByClient(String clientId, String date, String type, String flag, String status, String remark) {
        __generalDao.updateMyDataBeanByClient(clientId, date, type, flag, status, remark);
    }

    @Override
    public void updateMyDataBeanCheckInCheckOut(String location, String clientId, String date) {
        __generalDao.updateMyDataBeanCheckInCheckOut(location, clientId, date);
    }

    @Override
    public void updateMyDataBeanFlag(String flag, String clientId, String date) {
        __generalDao.updateMyDataBeanFlag(flag, clientId, date);
    }

    @Override
    public int updateMyDataBeanInActiveStatus(String clientId) {
        return __generalDao.updateMyDataBeanInActiveStatus(clientId);
    }

    @Override
    public int updateMyDataBeanKycStatus(String clientId) {
        return __generalDao.updateMyDataBeanKycStatus(clientId);
    }

    @Override
    public int updateMyDataBeanLastOrder(String date, String clientId) {
        return __generalDao.updateMyDataBeanLastOrder(date, clientId);
    }

    @Override
    public int updateMyDataBeanLastSale(String date, String clientId) {
        return __generalDao.updateMyDataBeanLastSale(date, clientId);
    }

    @Override
    public void updateMyDataBeanNumberOfRetailersServiced(String count, String clientId, String date) {
        __generalDao.updateMyDataBeanNumberOfRetailersServiced(count, clientId, date);
    }

    @Override
    public void updateOTPVerifiedMyDataBean(String clientId, String date, String status) {
        __generalDao.updateOTPVerifiedMyDataBean(clientId, date, status);
    }

    @Override
    public int updateOrderCancellation(String orderId, String clientId, boolean isSynced) {
        return __generalDao.updateOrderCancellation(orderId, clientId, isSynced);
    }

    @Override
    public int updateOrderProductData(OrderProductEntity orderProductEntity) {
        return __generalDao.updateOrderProductData(orderProductEntity);
    }

    @Override
    public int updateOrderProductData(String orderId, String status) {
        return __generalDao.updateOrderProductData(orderId, status);
    }

    @Override
    public int updateOrderTrackEntity(String orderNumber) {
        return __generalDao.updateOrderTrackEntity(orderNumber);
    }

    @Override
    public void updatePaymentDetails(String paymentId, String status) {
        __generalDao.updatePaymentDetails(paymentId, status);
    }

    @Override
    public void updatePaymentDetailsSync(PaymentDetails paymentDetails) {
        __generalDao.updatePaymentDetailsSync(paymentDetails);
    }

    @Override
    public void updatePaymentDetailsSync(String paymentId, String status) {
        __generalDao.updatePaymentDetailsSync(paymentId, status);
    }

    @Override
    public int updateProductOrderData(String orderId) {
        return __generalDao.updateProductOrderData(orderId);
    }

    @Override
    public int updateProductOrderData(String orderId, String status, boolean isSynced, boolean isCancelled) {
        return __generalDao.updateProductOrderData(orderId, status, isSynced, isCancelled);
    }

    @Override
    public void updateProductOrderData(OrderDetailsEntity orderDetailsEntity) {
        __generalDao.updateProductOrderData(orderDetailsEntity);
    }

    @Override
    public void updateProductOrderData(List<OrderDetailsEntity> orderDetailsEntities) {
        __generalDao.updateProductOrderData(orderDetailsEntities);
    }

    @Override
    public int updateProductOrderDataFalse(boolean isSynced, String status) {
        return __generalDao.updateProductOrderDataFalse(isSynced, status);
    }

    @Override
    public int updateProductOrderDataSync(String orderId) {
        return __generalDao.updateProductOrderDataSync(orderId);
    }

    @Override
    public int updateProductOrderDetailsData(ArrayList<OrderProductEntity> orderProductEntities) {
        return __generalDao.updateProductOrderDetailsData(orderProductEntities);
    }

    @Override
    public void updateProductOrderDetailsData(OrderProductEntity orderProductEntity) {
        __generalDao.updateProductOrderDetailsData(orderProductEntity);
    }

    @Override
    public int updateSyncDataEntityDoneStatus(String type, String key, String status) {
        return __generalDao.updateSyncDataEntityDoneStatus(type, key, status);
    }

    @Override
    public int updateSyncDataEntityDoneStatus(String type, String key, String status, String date) {
        return __generalDao.updateSyncDataEntityDoneStatus(type, key, status, date);
    }

    @Override
    public int updateSyncDataEntityDoneStatus(String type, String key, String status, String date, String syncType) {
        return __generalDao.updateSyncDataEntityDoneStatus(type, key, status, date, syncType);
    }

    @Override
    public int updateSyncDataEntityDoneTime(String type, String doneTime) {
        return __generalDao.updateSyncDataEntityDoneTime(type, doneTime);
    }

    @Override
    public int updateSyncDataEntityProgress(String type) {
        return __generalDao.updateSyncDataEntityProgress(type);
    }
}
