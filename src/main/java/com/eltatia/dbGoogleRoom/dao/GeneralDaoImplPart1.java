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

/**
 * GeneralDao_Impl, part 1: the shared DAO base and the GeneralDao methods from the top of GeneralDao
 * through getAuditProductVariantOnMrp.
 */
@SuppressWarnings({"unchecked", "unused"})
public abstract class GeneralDaoImplPart1 extends GeneralDaoSupport implements GeneralDao {
    protected GeneralDaoImplPart1(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public long LocationStatusEntity(LocationStatusEntity locationStatusEntity) {
        return insert(locationStatusEntity);
    }

    @Override
    public long[] adminSetting(List<AdminSetting> adminSetting) {
        return insertAll(adminSetting);
    }

    @Override
    public int countActivityWorkFlow() {
        return count("SELECT COUNT(*) FROM `ActivityDynamicWorkFlow`");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countActivityWorkFlow(String id, String childId, String type, String status) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countActivityWorkFlowInfo1Info2(String id, String info1, String info2, String status) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countAllMyDataBean(String type) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countAllMyDataBeanByClient(String... clientIds) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public int countAuditInventory() {
        return count("SELECT COUNT(*) FROM `AuditInventory`");
    }

    @Override
    public int countAuditInventory(String clientId) {
        return count("SELECT COUNT(*) FROM `AuditInventory` WHERE clientid = ?", clientId);
    }

    @Override
    public int countAuditInventory(boolean isSynced) {
        return count("SELECT COUNT(*) FROM `AuditInventory` WHERE isSync = ?", isSynced);
    }

    @Override
    public int countAuditInventoryTemp() {
        return count("SELECT COUNT(*) FROM `AuditInventoryTemp`");
    }

    @Override
    public int countBeatDetailsEntity() {
        return count("SELECT COUNT(*) FROM `BeatDetailsEntity`");
    }

    @Override
    public int countBeatEntity() {
        return count("SELECT COUNT(*) FROM `BeatEntity`");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countCheckInFieldActivityDynamicFormEvent() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countCheckInMyDataBean() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public int countClientEntity() {
        return count("SELECT COUNT(*) FROM `ClientEntity`");
    }

    @Override
    public int countClientFormLastNodeSubmitted(String clientId, String formId) {
        return count("SELECT COUNT(*) FROM `ClientFormLastNodeSubmittedEntity` WHERE client_Id = ? AND pageName = ?", clientId, formId);
    }

    @Override
    public int countClientLastActivity() {
        return count("SELECT COUNT(*) FROM `ClientLastActivityEntity`");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countCountry() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public int countDataStorageEntity() {
        return count("SELECT COUNT(*) FROM `DataStorageEntity`");
    }

    @Override
    public int countDataStorageEntity(String key) {
        return count("SELECT COUNT(*) FROM `DataStorageEntity` WHERE `Key` = ?", key);
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countDataStorageEntityData() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countDataStorageErrorOccur() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countDeletedOrderDetailsData(boolean isSynced, boolean isDeleted) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countDestinationCustomPriceCount(String clientType, String destination) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countDestinationCustomPriceCountByProductTable(String clientType, String destination) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countDivision() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countDynamicFormContent(String formId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countDynamicFormContentInventory(String formId, String activity) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countFavProductEntity(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countFavProductEntityBilled(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countFavProductEntityInfo5(String clientId, String info5, String date) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countFavProductEntityMsl(String clientId, String msl, String info5, String date) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public int countFocusProductEntity() {
        return count("SELECT COUNT(*) FROM `FocusProductEntity`");
    }

    @Override
    public int countFocusProductEntity(String beatMasterId, String productVariantId) {
        return count("SELECT COUNT(*) FROM `FocusProductEntity` WHERE BeatMasterId = ? AND ProductVariantId = ?", beatMasterId, productVariantId);
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<String> countFocusProductEntity(String beatMasterId, String productVariantId, String groupBy) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countFocusProductEntityBilled(String dynamicBillId, String chart, String orderPlaced, String specialOffer) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public int countGeneralCollectData() {
        return count("SELECT COUNT(*) FROM `GeneralCollectEntity`");
    }

    @Override
    public int countGeneralData() {
        return count("SELECT COUNT(*) FROM `GeneralDataEntity`");
    }

    @Override
    public int countGeneralData(String groupName) {
        return count("SELECT COUNT(*) FROM `GeneralDataEntity` WHERE GroupName = ?", groupName);
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countHeadQuartersState() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countHeadQuartersStateCity() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countHeadQuartersStateTerritory() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countHeadQuartersStateTown() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public int countLocationStatus() {
        return count("SELECT COUNT(*) FROM `LocationStatusEntity`");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countLocationStatusOnOff() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public int countMBQ() {
        return count("SELECT COUNT(*) FROM `MBQ`");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countManufacturer() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countNonSynClient() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countNonSynClientCheckInMyDataBean() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public int countOrderTrackList() {
        return count("SELECT COUNT(*) FROM `OrderTrackEntity` WHERE isSync = 0");
    }

    @Override
    public int countPaymentDetails(boolean isSynced) {
        return count("SELECT COUNT(*) FROM `PaymentDetails` WHERE isSync = ?", isSynced);
    }

    @Override
    public int countProductData() {
        return count("SELECT COUNT(*) FROM `ProductVariantEntity`");
    }

    @Override
    public int countProductOrderData() {
        return count("SELECT COUNT(*) FROM `OrderDetailsEntity`");
    }

    @Override
    public int countProductOrderData(String clientId, boolean isSynced) {
        return count("SELECT COUNT(*) FROM `OrderDetailsEntity` WHERE Client_Id = ? AND isSync = ?", clientId, isSynced);
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countProductOrderData(boolean isSynced, boolean isCancelled) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countProductOrderDataSale(String date) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countProductOrderDataToday(String date) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public int countProductOrderDetailsData() {
        return count("SELECT COUNT(*) FROM `OrderProductEntity`");
    }

    @Override
    public int countScheme() {
        return count("SELECT COUNT(*) FROM `Scheme`");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countScheme(String clientId, String extension1, String info5) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public int countSyncData() {
        return count("SELECT COUNT(*) FROM `SyncDataEntity`");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int countSyncStatusData() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public int customPriceEntity() {
        return count("SELECT COUNT(*) FROM `CustomPriceEntity`");
    }

    @Override
    public void deleteActivityWorkFlow() {
        exec("DELETE FROM `ActivityDynamicWorkFlow`");
    }

    // GeneralDao part 1: not written yet
    @Override
    public void deleteAddressIdUniqueIdClientEntity(String clientId, String addressId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public void deleteAdminSetting() {
        exec("DELETE FROM `AdminSetting`");
    }

    @Override
    public void deleteAllAddressBean() {
        exec("DELETE FROM `AddressBean`");
    }

    @Override
    public void deleteAllAddressBean(String clientId) {
        exec("DELETE FROM `AddressBean` WHERE Client_Id = ?", clientId);
    }

    @Override
    public void deleteAllCategorySelectionEntity() {
        exec("DELETE FROM `CategorySelectionEntity`");
    }

    @Override
    public void deleteAllCustomPriceData() {
        exec("DELETE FROM `AllCustomPriceEntity`");
    }

    @Override
    public void deleteAuditInventory(String clientId) {
        exec("DELETE FROM `AuditInventory` WHERE clientid = ?", clientId);
    }

    // GeneralDao part 1: not written yet
    @Override
    public void deleteAuditInventory(String clientId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public void deleteAuditInventory(String clientId, String... productVariantIds) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public void deleteAuditInventoryTemp() {
        exec("DELETE FROM `AuditInventoryTemp`");
    }

    @Override
    public void deleteBeatDetailsEntity() {
        exec("DELETE FROM `BeatDetailsEntity`");
    }

    @Override
    public void deleteBeatDetailsEntity(String... versions) {
        exec("DELETE FROM `BeatDetailsEntity` WHERE Version IN (" + marks(versions.length) + ")", (Object) versions);
    }

    @Override
    public void deleteBeatEntity() {
        exec("DELETE FROM `BeatEntity`");
    }

    // GeneralDao part 1: not written yet
    @Override
    public void deleteCheckInClient(String clientId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public void deleteClientContactCallBean() {
        exec("DELETE FROM `ClientContactCallBean`");
    }

    @Override
    public void deleteClientCountEntity() {
        exec("DELETE FROM `ClientCountEntity`");
    }

    @Override
    public void deleteClientData() {
        exec("DELETE FROM `ClientEntity`");
    }

    @Override
    public void deleteClientData(String clientType) {
        exec("DELETE FROM `ClientEntity` WHERE ClientType = ?", clientType);
    }

    @Override
    public void deleteClientFormLastNodeSubmittedEntity() {
        exec("DELETE FROM `ClientFormLastNodeSubmittedEntity`");
    }

    @Override
    public void deleteClientFormLastNodeSubmittedEntity(String clientId) {
        exec("DELETE FROM `ClientFormLastNodeSubmittedEntity` WHERE client_Id = ?", clientId);
    }

    @Override
    public void deleteClientLastActivity() {
        exec("DELETE FROM `ClientLastActivityEntity`");
    }

    @Override
    public void deleteCollectionData() {
        exec("DELETE FROM `GeneralCollectEntity`");
    }

    @Override
    public void deleteCollectionData(String clientId) {
        exec("DELETE FROM `GeneralCollectEntity` WHERE Client_Id = ?", clientId);
    }

    @Override
    public void deleteCompetitorProductEntity() {
        exec("DELETE FROM `ProductCompetitorEntity`");
    }

    @Override
    public void deleteCustomPriceData() {
        exec("DELETE FROM `CustomPriceEntity`");
    }

    @Override
    public void deleteDataStorageEntity() {
        exec("DELETE FROM `DataStorageEntity`");
    }

    @Override
    public void deleteDataStorageEntity(String key) {
        exec("DELETE FROM `DataStorageEntity` WHERE `Key` = ?", key);
    }

    @Override
    public void deleteDataStorageEntity(String key, String flag) {
        exec("DELETE FROM `DataStorageEntity` WHERE `Key` = ? AND Flag = ?", key, flag);
    }

    @Override
    public void deleteDataStorageEntityByKeyword(String keyword) {
        exec("DELETE FROM `DataStorageEntity` WHERE Keyword = ?", keyword);
    }

    // GeneralDao part 1: not written yet
    @Override
    public void deleteDataStorageErrorOccur() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public void deleteDisplayImage() {
        exec("DELETE FROM `DisplayImageEntity`");
    }

    @Override
    public void deleteDynamicFormContent() {
        exec("DELETE FROM `DynamicFormContent`");
    }

    @Override
    public void deleteDynamicFormEvent() {
        exec("DELETE FROM `DynamicFormEvent`");
    }

    @Override
    public void deleteDynamicFormEvent(String formId) {
        exec("DELETE FROM `DynamicFormEvent` WHERE FormId = ?", formId);
    }

    @Override
    public void deleteDynamicFormEventByName(String eventName) {
        exec("DELETE FROM `DynamicFormEvent` WHERE EventName = ?", eventName);
    }

    @Override
    public void deleteEmployeePreferenceEntity() {
        exec("DELETE FROM `EmployeePreferenceEntity`");
    }

    @Override
    public void deleteEmployeePreferenceEntity(String date) {
        exec("DELETE FROM `EmployeePreferenceEntity` WHERE Date = ?", date);
    }

    @Override
    public void deleteFieldActivityChildEntity() {
        exec("DELETE FROM `FieldActivityChildEntity`");
    }

    @Override
    public void deleteFocusProductEntity() {
        exec("DELETE FROM `FocusProductEntity`");
    }

    @Override
    public void deleteGenaralCollection(String collectionId) {
        exec("DELETE FROM `GeneralCollectEntity` WHERE CollectionId = ?", collectionId);
    }

    @Override
    public void deleteGeneralData() {
        exec("DELETE FROM `GeneralDataEntity`");
    }

    @Override
    public void deleteLocationStatus(String... locationIds) {
        exec("DELETE FROM `LocationStatusEntity` WHERE locationStatusID IN (" + marks(locationIds.length) + ")", (Object) locationIds);
    }

    @Override
    public void deleteMBQ(String productVariantId) {
        exec("DELETE FROM `MBQ` WHERE ProductVariantId = ?", productVariantId);
    }

    // GeneralDao part 1: not written yet
    @Override
    public void deleteMBQ(String date, String... productVariantIds) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public void deleteMyAddressBean() {
        exec("DELETE FROM `AddressBean`");
    }

    @Override
    public void deleteMyDataBean() {
        exec("DELETE FROM `MyDataBean`");
    }

    // GeneralDao part 1: not written yet
    @Override
    public void deleteMyDataBeanData(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public void deleteMyDataBeanWithOutCheckIn() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public void deleteOrderDetailsData(String orderId, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public void deleteOrderFavourite(String clientId) {
        exec("DELETE FROM `OrderFavourite` WHERE client_Id = ?", clientId);
    }

    @Override
    public void deletePaymentDetails() {
        exec("DELETE FROM `PaymentDetails`");
    }

    @Override
    public void deletePoList() {
        exec("DELETE FROM `GeneralDataPoListEntity`");
    }

    // GeneralDao part 1: not written yet
    @Override
    public void deleteProductOrderData(String orderId, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public void deleteProductOrderData(String orderId, boolean isSynced) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public void deleteProductOrderDetailsData() {
        exec("DELETE FROM `OrderProductEntity`");
    }

    @Override
    public void deleteProductOrderDetailsData(String orderId) {
        exec("DELETE FROM `OrderProductEntity` WHERE Order_Id = ?", orderId);
    }

    // GeneralDao part 1: not written yet
    @Override
    public void deleteProductOrderDetailsData(String orderId, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public void deleteProductOrderDetailsData(Set<String> orderIds) {
        exec("DELETE FROM `OrderProductEntity` WHERE Order_Id IN (" + marks(orderIds.size()) + ")", orderIds);
    }

    @Override
    public void deleteProductVariantData() {
        exec("DELETE FROM `ProductVariantEntity`");
    }

    @Override
    public void deleteProductVariantInventorySchemeCustomPriceEntity() {
        exec("DELETE FROM `ProductVariantInventorySchemeCustomPriceEntity`");
    }

    @Override
    public void deleteSLASystem() {
        exec("DELETE FROM `SLASystemEntity`");
    }

    @Override
    public void deleteScheme() {
        exec("DELETE FROM `Scheme`");
    }

    @Override
    public void deleteSchemeDetails() {
        exec("DELETE FROM `SchemeDetails`");
    }

    @Override
    public void deleteSchemeMain() {
        exec("DELETE FROM `AllScheme`");
    }

    @Override
    public void deleteSyncDataEntity() {
        exec("DELETE FROM `SyncDataEntity`");
    }

    @Override
    public void deleteTagsBean() {
        exec("DELETE FROM `TagsBean`");
    }

    @Override
    public void deleteUniqueIdClientEntity() {
        exec("DELETE FROM `UniqueIdClientEntity`");
    }

    @Override
    public void deleteUniqueIdClientEntity(String clientId) {
        exec("DELETE FROM `UniqueIdClientEntity` WHERE ClientId = ?", clientId);
    }

    @Override
    public void deleteUniqueIdClientEntity(String clientId, String addressId) {
        exec("DELETE FROM `UniqueIdClientEntity` WHERE ClientId = ? AND AddressId = ?", clientId, addressId);
    }

    @Override
    public long[] displayImage(List<DisplayImageEntity> displayImageEntities) {
        return insertAll(displayImageEntities);
    }

    @Override
    public GeneralDataEntity getActionForInventory(String groupName, String type) {
        return one(GeneralDataEntity.class, "SELECT * FROM `GeneralDataEntity` WHERE GroupName = ? AND Type = ? LIMIT 1", groupName, type);
    }

    // GeneralDao part 1: not written yet
    @Override
    public String getActiveNode(String eventName) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public List<ActivityDynamicWorkFlow> getActivityWorkFlow() {
        return list(ActivityDynamicWorkFlow.class, "SELECT * FROM `ActivityDynamicWorkFlow`");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ActivityDynamicWorkFlow> getActivityWorkFlow(String dynamicId, String type, String status, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ActivityDynamicWorkFlow> getActivityWorkFlow(String dynamicId, String type, String status, String clientId, String info1) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ActivityDynamicWorkFlow> getActivityWorkFlow(String dynamicId, String type, String status, String clientId, String info1, String info2) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public ActivityDynamicWorkFlow getActivityWorkFlowByDynamicId(String dynamicId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public ActivityDynamicWorkFlow getActivityWorkFlowByDynamicId(String clientId, String categoryCode) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public ActivityDynamicWorkFlow getActivityWorkFlowByDynamicId(String dynamicId, String type, String status, String id) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public ActivityDynamicWorkFlow getActivityWorkFlowProductCategoryWithStatus(String id, String childId, String status, String type, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public ActivityDynamicWorkFlow getActivityWorkFlowProductCategoryWithStatusParent(String id, String status, String childName) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public AddressBean getAddressBean(String clientId, String addressId) {
        return one(AddressBean.class, "SELECT * FROM `AddressBean` WHERE Client_Id = ? AND AddressId = ? LIMIT 1", clientId, addressId);
    }

    @Override
    public AddressBean getAddressBeanByAddress(String address) {
        return one(AddressBean.class, "SELECT * FROM `AddressBean` WHERE FullAddress = ? LIMIT 1", address);
    }

    @Override
    public String getAddressBeanFullAddress(String clientId) {
        return string("SELECT FullAddress FROM `AddressBean` WHERE Client_Id = ? LIMIT 1", clientId);
    }

    @Override
    public AddressBean getAddressByClientID(String clientId) {
        return one(AddressBean.class, "SELECT * FROM `AddressBean` WHERE Client_Id = ? LIMIT 1", clientId);
    }

    @Override
    public List<AdminSetting> getAdminSetting(String key) {
        return list(AdminSetting.class, "SELECT * FROM `AdminSetting` WHERE SubGroup = ? ORDER BY Id", key);
    }

    @Override
    public AdminSetting getAdminSettingFlag(String key) {
        return one(AdminSetting.class, "SELECT * FROM `AdminSetting` WHERE Type = ? LIMIT 1", key);
    }

    @Override
    public AdminSetting getAdminSettingFlag(String key, String clientType) {
        return one(AdminSetting.class, "SELECT * FROM `AdminSetting` WHERE Type = ? AND SubGroup = ? LIMIT 1", key, clientType);
    }

    @Override
    public AdminSetting getAdminSettingFlagClintTypeWise(String key, String clientType) {
        return one(AdminSetting.class, "SELECT * FROM `AdminSetting` WHERE Type = ? AND Client_Type = ? LIMIT 1", key, clientType);
    }

    @Override
    public List<AddressBean> getAllAddressBean() {
        return list(AddressBean.class, "SELECT * FROM `AddressBean`");
    }

    @Override
    public List<AddressBean> getAllAddressBean(String clientId, String addressId) {
        return list(AddressBean.class, "SELECT * FROM `AddressBean` WHERE Client_Id = ? AND AddressId = ?", clientId, addressId);
    }

    @Override
    public List<AuditInventory> getAllAuditInventory(String clientId) {
        return list(AuditInventory.class, "SELECT * FROM `AuditInventory` WHERE clientid = ?", clientId);
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<String> getAllCity() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<MyDataBean> getAllDownlineMyDataBean(String groupName, String date, String clientId, String version) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<MyDataBean> getAllMyDataBean(String groupName, String date, String clientId, String version) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<MyDataBean> getAllMyDataBeanByClient(String groupName, String date, String clientId, String version, String... clientIds) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<MyDataBean> getAllMyDataBeanByClientWithStatus(String groupName, String date, String clientId, String version, String... clientIds) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<MyDataBean> getAllMyDataBeanWithStatus(String groupName, String date, String clientId, String version) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<String> getAllPINCode() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<String> getAllState() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public List<SyncDataEntity> getAllSyncData(String status) {
        return list(SyncDataEntity.class, "SELECT * FROM `SyncDataEntity` WHERE SyncStatus = ?", status);
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<String> getAllTown() {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public AuditInventory getAuditInventory(String clientId) {
        return one(AuditInventory.class, "SELECT * FROM `AuditInventory` WHERE clientid = ? LIMIT 1", clientId);
    }

    // GeneralDao part 1: not written yet
    @Override
    public AuditInventory getAuditInventory(String productVariantId, String clientId, String date, String batchId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    @Override
    public List<AuditInventory> getAuditInventory() {
        return list(AuditInventory.class, "SELECT * FROM `AuditInventory`");
    }

    @Override
    public List<AuditInventory> getAuditInventory(boolean isSynced) {
        return list(AuditInventory.class, "SELECT * FROM `AuditInventory` WHERE isSync = ?", isSynced);
    }

    // GeneralDao part 1: not written yet
    @Override
    public ProductVariantInventoryEntity getAuditInventoryDone(String productVariantId, String clientId, String date, String batchId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public ProductVariantInventoryEntity getAuditInventoryDoneAuto(String productVariantId, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditInventoryDoneList(String productVariantId, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public ProductVariantInventoryEntity getAuditInventoryEntity(String productVariantId, String clientId, String batchId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int getAuditInventoryInHand(String productVariantId, String clientId, String date, String batchId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public AuditInventory getAuditInventoryInHandAuditInventory(String productVariantId, String clientId, String date, String batchId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditInventoryList(String clientId, String date, String keyword, boolean inStock, int offset, String type, String status) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditInventoryListBatchVariant(String productVariantId, String clientId, String date, String batchId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int getAuditInventoryListCount(String clientId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public ProductVariantInventoryEntity getAuditInventoryOpeningDone(String productVariantId, String clientId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public ProductVariantInventoryEntity getAuditInventoryStockOut(String productVariantId, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<AuditInventoryTemp> getAuditInventoryTemp(String productVariantId, String clientId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductData(String clientId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public ProductVariantInventoryEntity getAuditProductDataByVariantExtension1(String productVariantId, String clientId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantComboData(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantComboDataUpgrade(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public ProductVariantInventoryEntity getAuditProductVariantData(String productVariantId, String batchId, String clientId, String date, String clientType, String plantId, String stockFlag, String mrp) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantData(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantData(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataByTarget(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int getAuditProductVariantDataCategoryFocusCountWise(String clientId, String date, String clientType, String productCategory, String productSubCategory, String categoryId, String type, String info5) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWise(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWiseInStock(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWiseUpgrade(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataCategoryWiseUpgradeInStock(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public int getAuditProductVariantDataCount(String productVariantId, String clientId, String date, String batchId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public ProductVariantInventoryEntity getAuditProductVariantDataFROM(String productVariantId, String batchId, String clientId, String date, String clientType, String plantId, String stockFlag, String mrp, String vatApplicable, String fromDate, String toDate) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataInStock(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public CustomPriceEntity getAuditProductVariantDataMargin(String productVariantId, String batchId, String clientId, String date, String clientType, String categoryId, String brandId, String plantId, String stockFlag, String mrp) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public CustomPriceEntity getAuditProductVariantDataMarginUpgrade(String productVariantId, String batchId, String clientId, String date, String clientType, String categoryId, String brandId, String plantId, String stockFlag, String mrp) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTarget(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, boolean inStock, boolean isFocus) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTargetBatch(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, boolean inStock, boolean isFocus) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTargetUpgrade(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, boolean inStock, boolean isFocus) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataTargetUpgradeBatch(String clientId, String date, String clientType, String keyword, String productCategory, String productSubCategory, String categoryId, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, boolean inStock, boolean isFocus) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public ProductVariantInventoryEntity getAuditProductVariantDataUpgrade(String productVariantId, String batchId, String clientId, String date, String clientType, String plantId, String stockFlag, String mrp) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgrade(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgrade(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgradeByTarget(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public ProductVariantInventoryEntity getAuditProductVariantDataUpgradeFrom(String productVariantId, String batchId, String clientId, String date, String clientType, String plantId, String stockFlag, String mrp, String vatApplicable, String fromDate, String toDate) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantDataUpgradeInStock(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavourite(String clientId, String date, String clientType, String keyword, String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilled(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilled(String clientId, Set<String> productVariantIds) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilledInfo5(String clientId, Set<String> productVariantIds, String info5, String date, String type) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilledMsl(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteBilledMsl(String clientId, Set<String> productVariantIds, String msl, String date, String type) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteMsl(String clientId, String date, String clientType, String keyword, String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, String msl, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUnBilled(String clientId, Set<String> productVariantIds) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUnBilledInfo5(String clientId, Set<String> productVariantIds, String info5, String date, String type) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUnBilledMsl(String clientId, Set<String> productVariantIds, String msl, String date, String type) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUpgrade(String clientId, String date, String clientType, String keyword, String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFavouriteUpgradeMsl(String clientId, String date, String clientType, String keyword, String favouriteType, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, boolean inStock, String sortBy, String limit, String msl, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusData(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataBilled(String clientId, String date, String type, String status, Set<String> productVariantIds) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataBilled(String clientId, String date, String type, String status, Set<String> productVariantIds, Set<String> beatMasterIds) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataUnBilled(String clientId, String date, String type, String status, Set<String> productVariantIds) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataUnBilled(String clientId, String date, String type, String status, Set<String> productVariantIds, Set<String> beatMasterIds) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getAuditProductVariantFocusDataUpgrade(String clientId, String date, String clientType, String keyword, boolean isSearch, String category, String brand, String subCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String target, String batchId, boolean inStock, String sortBy, String limit, boolean isFocus, boolean isFavourite) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }

    // GeneralDao part 1: not written yet
    @Override
    public List<String> getAuditProductVariantOnMrp(String productVariantId, String mrp) {
        throw new UnsupportedOperationException("GeneralDao part 1/3: not written yet");
    }
}
