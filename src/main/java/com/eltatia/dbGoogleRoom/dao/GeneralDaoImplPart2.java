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
 * GeneralDao_Impl, part 2: the GeneralDao methods from getAvgOrderProductEntity through
 * getPreviousProductOrderDataTodayCount.
 */
@SuppressWarnings({"unchecked", "unused"})
public abstract class GeneralDaoImplPart2 extends GeneralDaoImplPart1 {
    protected GeneralDaoImplPart2(RoomDatabase __db) {
        super(__db);
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<OrderProductEntity> getAvgOrderProductEntity(String[] orderIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<BeatDetailsEntity> getBeatDetailsEntity() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<BeatDetailsEntity> getBeatDetailsEntity(String clientId, String... beatIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public String[] getBeatDetailsEntityArray(String... clientIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<BeatDetailsEntity> getBeatDetailsEntityByClientId(String... clientIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public String getBeatDetailsUsingClientIdBid(String clientId, String dynamicId, String... beatIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<BeatEntity> getBeatEntity(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<BeatEntity> getBeatEntity(String... beatIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<BeatEntity> getBeatEntityBeatId(String... beatIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<BeatEntity> getBeatEntityBeatWise(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getBeatEntityClientId(String... beatIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public BeatEntity getBeatEntityWithClientId(String... clientIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public BeatEntity getBeatName(String beatId, String version) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getBeatNameId(String beatName, String version) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public BeatEntity getBeatNameOnly(String beatId, String version) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<CategorySelectionEntity> getCategorySelectionSync() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<MyDataBean> getCheckInMyDataBean() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public MultipleCheckInCheckOutEntity getCheckInOutData(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getCircle(String state, String city, String territory, String zone, String region, String circle) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getCity(String state, String district) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getCitySingle(String state, String district, int limit) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientContactCallBean> getClientContactCallBean() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientContactCallBean> getClientContactCallBeanByClientId(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientContactCallBean> getClientContactCallBeanByClientIdwithouphone(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientContactCallBean> getClientContactCallBeanByClientIdwithouphone(String clientId, String contactId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientContactCallBean> getClientContactCallBeanByContactId(String contactId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public ClientContactCallBean getClientContactCallBeanByPhone(String clientId, String phone) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public ClientContactCallBean getClientContactCallBeanByPhone(String clientId, String phone, String contactId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientContactCallBean> getClientContactCallBeanByPhone(String phone) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public ClientCountEntity getClientCountEntity(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public String getClientCountEntity(String clientId, String type) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientCountEntity> getClientCountEntityList(String type) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientEntity> getClientData() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientEntity> getClientData(String clientType) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientEntity> getClientData(String clientType, String status, String... clientIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientEntity> getClientData(String... clientIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getClientDataClientType(String... clientIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public ClientEntity getClientDataSingle(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientEntity> getClientDataWithASC(String clientType) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientEntity> getClientDataWithASC(String clientType, String... clientIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientEntity> getClientDataWithASCWithClient(String clientType, String... clientIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientEntity> getClientDataWithClient(String clientId, String clientType, String... clientIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientEntity> getClientDataWithNOT(String clientType, String status) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientEntity> getClientDataWithNOT(String clientType, String status, String... clientIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public ClientEntity getClientEntity(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public ClientEntity getClientEntity(String clientId, String clientType) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientEntity> getClientEntityByBeatEntity(String... beatIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public ClientEntity getClientEntityByClientType(String clientType) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public MyDataBean getClientEntityByPere(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public ClientEntity getClientEntityDoorToDoorSaleSourceCounter(String type, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientEntity> getClientEntityList(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientEntity> getClientEntityList(String groupByType, String status, String type) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientEntity> getClientEntityListByClientSource(String groupByType, String clientSource) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public ClientEntity getClientEntityListByClientSourceLimit(String groupByType) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public ClientEntity getClientEntityWithDeleted(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public ClientEntity getClientEntityWithMyData(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public int getClientFormLastNodeSubmitted(String clientId, String formId, String nodeId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientFormLastNodeSubmittedEntity> getClientFormLastNodeSubmitted(String clientId, String formId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientFormLastNodeSubmittedEntity> getClientFormLastNodeSubmittedByCustomId(String customId, String clientId, String formId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public String getClientFormLastNodeSubmittedValue(String clientId, String formId, String nodeId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public String getClientFormLastNodeSubmittedValue(String clientId, String formId, String nodeId, String keyName) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public ClientLastActivityEntity getClientLastActivity(String clientId, String type) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public ClientLastActivityEntity getClientLastActivityByNext(String clientId, String type, String nextType) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public ClientLastActivityEntity getClientLastActivityByStatus(String clientId, String type, String status) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public ClientLastActivityEntity getClientLastActivityByToday(String clientId, String type, String date) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public String getClientName(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public String getClientNameWithClientType(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralDataEntity> getClientTyeData(String groupName, String clientType) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralDataEntity> getCompetitorsProducts(String productVariantId, String manufacturer, String category, String brand) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralDataEntity> getCompetitorsProducts(String productVariantId, String manufacturer, String category, String brand, String info1) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralDataEntity> getCompetitorsProducts(String productVariantId, String manufacturer, String category, String brand, String info1, String info2) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralDataEntity> getCompetitorsProducts(String productVariantId, String manufacturer, String category, String brand, String info1, String info2, String info3) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralDataEntity> getCompetitorsProductsByName(String productVariantName, String manufacturer, String category, String brand) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public int getCount(String clientId, String status, String clientType) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public int getCountVariant_Id() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getCountry() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public CustomProductPrice getCustomPriceData(String clientType, String productVariantId, String batchId, String date, String categoryId, String brandId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<CustomPriceEntity> getCustomPriceDataAll() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<CustomPriceEntity> getCustomPriceDataAll(String clientType) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<CustomPriceEntity> getCustomPriceDataAll(String clientType, String productVariantId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public CustomPriceEntity getCustomPriceDataSingle(String productVariantId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public DataStorageEntity getDataStorageEntity(String keyword) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public DataStorageEntity getDataStorageEntity(String keyword, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DataStorageEntity> getDataStorageEntity() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DataStorageEntity> getDataStorageEntityAvoidClosingEntry(String key) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DataStorageEntity> getDataStorageEntityByKey(String key) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DataStorageEntity> getDataStorageEntityCheckInCheckOut() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DataStorageEntity> getDataStorageEntityClientForm() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public DataStorageEntity getDataStorageEntityClientId(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public int getDataStorageEntityCount() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DataStorageEntity> getDataStorageErrorOccur() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getDataStorageValue() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public String getDegree(String glassDetailPower) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<OrderDetailsEntity> getDeletedOrderDetailsData(boolean isSynced, boolean isDeleted) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getDesignationTagsBean() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DisplayImageEntity> getDisplayImageClientId(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DisplayImageEntity> getDisplayImageClientId(String clientId, int offset) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public String getDistinctClientType(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getDistinctClientType() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getDivision() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getDivision(String state, String city) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getDivision(String state, String city, String territory, String zone, String region, String town, String pinCode, String extra) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public DynamicFormContent getDynamicFormContent(String formId, String clientType, String activity, String selectedId, String status) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DynamicFormContent> getDynamicFormContent() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DynamicFormContent> getDynamicFormContent(String formId, String clientType) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DynamicFormContent> getDynamicFormContent(String formId, String clientType, String activity) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DynamicFormContent> getDynamicFormContent(String formId, String clientType, String activity, String status) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DynamicFormContent> getDynamicFormContentClientType(String formId, String clientType, String activity, String formPart, String status) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public int getDynamicFormContentClientTypeCount(String formId, String clientType, String activity, String formPart, String status) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getDynamicFormContentClientTypeFormPart(String formId, String clientType, String activity, String status) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DynamicFormContent> getDynamicFormContentDistinct(String formId, String active) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DynamicFormContent> getDynamicFormContentGlobleSearchPage(String formId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DynamicFormContent> getDynamicFormContentInventory(String formId, String active) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DynamicFormContent> getDynamicFormContentInventory(String formId, String active, String productVariantId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DynamicFormContent> getDynamicFormContentInventoryAvoidTester(String formId, String active) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public DynamicFormContent getDynamicFormContentInventoryDecimalqty(String formId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public DynamicFormContent getDynamicFormContentInventoryDefault(String formId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public DynamicFormContent getDynamicFormContentInventoryDefault(String formId, String productVariantId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public DynamicFormContent getDynamicFormContentInventoryTester(String formId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public DynamicFormContent getDynamicFormContentInventorybyDbField(String formId, String dbField) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DynamicFormEvent> getDynamicFormEvent() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DynamicFormEvent> getDynamicFormEvent(String formId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DynamicFormEvent> getDynamicFormEventByEventName(String eventName) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<DynamicFormEvent> getDynamicFormEventByEventType(String eventType) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public EmployeePreferenceEntity getEmployeePreferenceEntity(String date) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public EmployeePreferenceEntity getEmployeePreferenceEntity(String uniqueId, String clientId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<EmployeePreferenceEntity> getEmployeePreferenceEntity() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public String[] getEmployeePreferenceEntityClientId(String date) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public int getEmployeePreferenceEntityClosingSchedule(String date) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public EmployeePreferenceEntity getEmployeePreferenceEntityClosingSchedule(String clientId, String date, String midMin) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public EmployeePreferenceEntity getEmployeePreferenceEntityClosingScheduleAddress(String clientId, String addressId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<FieldActivityChildEntity> getFieldActivityChildEntityByEventId(String eventId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public GeneralCollectEntity getFileObject(String clientId, String name) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public String getFileUrl(String clientId, String name) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ProductVariantEntity> getFocusProductVariantEntityList(String clientId, Set<String> productVariantIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public SchemeDetails getFullFillAmountScheme(String clientId, String clientType, String date, String productVariantId, String categoryId, String brandId, String productCategory, String productSubCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, double amount) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public SchemeDetails getFullFillAmountScheme(String clientType, String date, String... schemeIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public GeneralCollectEntity getGenaralCollection(String collectionId, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public String[] getGeneralChildValue(String groupName, String parentValue) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralDataEntity> getGeneralChildValueData(String groupName) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralDataEntity> getGeneralChildValueData(String parentValue, String groupName) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralCollectEntity> getGeneralCollectData() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public int getGeneralCollectionList(String collectionId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralCollectEntity> getGeneralCollectionList(String collectionId, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralCollectEntity> getGeneralCollectionListTemp(String collectionId, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralDataEntity> getGeneralContactDesigation(String groupName, String designation) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralDataEntity> getGeneralData() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralDataEntity> getGeneralData(String groupName) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public String[] getGeneralData(String groupName, String parentValue) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public GeneralDataEntity getGeneralDataAction(String groupName) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public GeneralDataEntity getGeneralDataAction(String groupName, String value) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public GeneralDataEntity getGeneralDataActionOnReturn(String groupName) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralDataEntity> getGeneralDataActive(String groupName) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralDataEntity> getGeneralDataByDefault(String groupName, String parentValue) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralDataEntity> getGeneralDataByInfo5(String info5) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralDataEntity> getGeneralDataByName(String name) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralDataEntity> getGeneralDataDevisionData(String groupName, String parentValue) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public GeneralDataEntity getGeneralDataEntity(String groupName, String value) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getGeneralDataName(String like) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getGeneralDataNameByGroupNameP1Order(String groupName) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getGeneralDataNameIgnore(String like) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getGeneralDataStringByDefault(String groupName, String parentValue) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public String[] getGeneralValueData(String groupName) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getGeneralValueDataList(String groupName) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getGeneralValueDataList(String groupName, String parentValue) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getInfo5ProductVariantEntity() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public String getLastBillNo(String orderSource) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public MultipleCheckInCheckOutEntity getLastCheckInClient() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public LocationStatusEntity getLocationStatus(int locationId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<LocationStatusEntity> getLocationStatus() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<Integer> getLocationStatusId() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<Integer> getLocationStatusIdAll() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<LocationStatusEntity> getLocationStatusOnOff() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public LocationStatusEntity getLocationStatusWithOutFile(int locationId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<LocationStatusEntity> getLocationStatusWithOutImage() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getMBQList(String clientId, String productVariantId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getMBQListForOrder(String clientId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getManufacturer() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getManufacturer(String keyword) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getModel(String keyword, String brand) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientEntity> getMultiClientData(String... clientIds) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public MyDataBean getMyDataBeanByClient(String clientId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public MyDataBean getMyDataBeanByPhone(String... phones) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public MyDataBean getNonSyncMyDataBeanByClient(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public String getNumberOfRetailersServiced(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public String getNumberOfRetailersServiced(String clientId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public OrderDetailsEntity getOrderDetails(String orderId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<OrderDetailsEntity> getOrderDetailsDelivery(String clientId, String status, String date) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public int getOrderDetailsDeliveryTotal(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public OrderDetailsEntity getOrderDetailsForRepeatOrder(String orderId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public String[] getOrderDetailsLast5Order(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public OrderDetailsEntity getOrderDetailsLastPendingOrder(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public OrderDetailsEntity getOrderDetailsSync(String orderId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<OrderDetailsEntity> getOrderDetailsVanSale(String clientId, String status, String date) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getOrderFav(String groupName) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<GeneralDataEntity> getOrderFavGeneralData(String groupName) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public int getOrderProductCountQuantity(String orderId, String productVariantId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<OrderProductEntity> getOrderProductEntity(String orderId, String productVariantId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<OrderProductEntity> getOrderProductEntityByComboId(String orderId, String comboId, int limit) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<OrderProductEntity> getOrderProductEntityData() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public OrderProductEntity getOrderProductEntityForMfg(String orderId, String rangeEnd) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public int getOrderProductEntityReceivedQuantity(String orderId, String productVariantId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public int getOrderProductEntityReceivedQuantityQuotation(String orderId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<OrderProductEntity> getOrderProductEntityReturnReceive(String orderId, String productVariantId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public int getOrderProductEntityTotalFreeQuantity(String orderId, String productVariantId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public int getOrderProductEntityTotalQuantity(String orderId, String productVariantId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public int getOrderProductEntityTotalQuantityQuotation(String orderId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public int getOrderProductEntityTotalQuantityQuotation(String orderId, String productVariantId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<OrderProductEntity> getOrderProductEntityWithComboId(String orderId, String comboId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<OrderProductEntity> getOrderProductEntityWithOutCombo(String orderId, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getOrderProductVaraintEntity(String orderId, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public OrderTrackEntity getOrderTrackList(String orderNumber) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<OrderTrackEntity> getOrderTrackList() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<String> getPINCode(String state, String city, String town) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<PaymentDetails> getPaymentDetails() {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<PaymentDetails> getPaymentDetails(String orderId, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<PaymentDetails> getPaymentDetails(boolean isSynced) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<PaymentDetails> getPaymentDetailsByCustomOrderId(String customOrderId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<PaymentDetails> getPaymentDetailsByOrderId(String orderId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public PaymentDetails getPaymentDetailsSingle(String orderId, String paymentId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<OrderProductEntity> getPendingOrderProductEntity(String clientId, String dynamicBillId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<SyncDataEntity> getPendingSyncData(String type, String status) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public int getPreviousCount(String clientId, String type, String fromDate, String toDate, String status) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<OrderDetailsEntity> getPreviousProductBilling(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderData(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<ClientEntity> getPreviousProductOrderDataClientWise(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderDataIncomingOrder(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderDataTester(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderDataToday(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }

    // GeneralDao part 2: not written yet
    @Override
    public int getPreviousProductOrderDataTodayCount(String clientId, String status, String date) {
        throw new UnsupportedOperationException("GeneralDao part 2/3: not written yet");
    }
}
