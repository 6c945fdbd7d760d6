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
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * GeneralDao_Impl, part 3 (the GeneralDao methods from getPreviousProductOrderDataTodayEmyWise to the
 * end), and the DAO class CRMGoogleRoomDatabase_Impl creates.
 */
@SuppressWarnings({"unchecked", "unused"})
public final class GeneralDao_Impl extends GeneralDaoImplPart2 {
    public GeneralDao_Impl(RoomDatabase __db) {
        super(__db);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderDataTodayEmyWise(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderDataTodayVanSales(String date) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<OrderDetailsEntity> getPreviousProductOrderMakeUpArtistDataToday(String date) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<OrderDetailsEntity> getPreviousProductReturnData(String clientId, String productVariantId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int getPreviousProductReturnDataCount(String clientId, String productVariantId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<OrderDetailsEntity> getPreviousProductSaleReturnData(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public Double getPreviousValue(String clientId, String type, String fromDate, String toDate, String status) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<ClientEntity> getPrimaryClient(String clientType, String... clientIds) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<ClientEntity> getPrimaryClientByClientType(String clientId, String clientType) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public AuditInventory getProductCategoryCount(String clientId, String date, String clientType) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int getProductCategoryCountSum(String clientId, String clientType) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<String> getProductCompanyWise() {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<ProductVariantEntity> getProductData() {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<ProductVariantEntity> getProductData(String keyword) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public ProductVariantEntity getProductDataByCat(String keyword) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public ProductVariantInventoryEntity getProductDataByVariantId(String productVariantId, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public ProductVariantInventoryEntity getProductDataByVariantId(String productVariantId, String clientId, String date, String batchId, String plantId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getProductDataByVariantIdSorthByPrice(String[] productVariantIds, String clientId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public ProductVariantInventoryEntity getProductDataByVariantIdUpgrade(String productVariantId, String batchId, String clientId, String date, String clientType, String plantId, String stockFlag, String mrp, String vatApplicable, boolean inStock) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getProductDataByVariantIds(String[] productVariantIds) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<String> getProductExtension3() {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<ProductVariantEntity> getProductExtension3(String extension3) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<ProductVariantEntity> getProductExtension3Eqaul(String extension3) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public GeneralDataEntity getProductFavouriteById(String productVariantId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public String getProductName(String productVariantId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<String> getProductName(String productVariantId, String clientId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public OrderDetailsEntity getProductOrderData(String orderId, String clientId, boolean isSynced) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public OrderDetailsEntity getProductOrderData(String orderId, boolean isSynced) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public OrderDetailsEntity getProductOrderData(boolean isSynced) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<OrderDetailsEntity> getProductOrderData() {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<OrderDetailsEntity> getProductOrderData(String orderId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<OrderDetailsEntity> getProductOrderData(boolean isSynced, boolean isCancelled) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int getProductOrderDataCount(boolean isSynced, boolean isCancelled) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<OrderDetailsEntity> getProductOrderDataExport(boolean isSynced) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<OrderDetailsEntity> getProductOrderDataExport(boolean isSynced, String date) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<OrderDetailsEntity> getProductOrderDataToday(String date) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<OrderDetailsEntity> getProductOrderDataUpdated(boolean isSynced, boolean isCancelled) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<String> getProductProductCategoryWise() {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getProductVariantData() {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<ProductVariantInventoryEntity> getProductVariantInventorySchemeCustomPriceEntity() {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<ActivityDynamicWorkFlow> getQuizData(String dynamicId, String type, String status, String clientData) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<DynamicFormContent> getRMISDynamicFormContent(String formId, String clientType, String category) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<DynamicFormContent> getRMISDynamicFormContentForAll(String formId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<DynamicFormContent> getRMISDynamicFormContentWithBlankCategory(String formId, String clientType, String category) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<String> getRegion(String state, String city, String territory, String zone, String town, String pinCode, String extra) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SLASystemEntity getSLASystem() {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SLASystemEntity getSLASystem(int id) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public String getSLASystemForClientType(String clientType, String type, String status, String fromDate, String toDate) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public String getSLASystemForClientTypeOne(String clientType, String type, String status) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public String getSLASystemForClientTypeOne(String clientType, String type, String status, String fromDate, String toDate) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<Scheme> getScheme() {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<SchemeDetails> getScheme(String schemeId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SchemeDetails getSchemeDetails(String schemeId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SchemeDetails getSchemeDetails(String schemeId, int quantity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int getSchemeDetailsCount(String schemeId, int quantity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SchemeDetails getSchemeDetailsFreeQuantityScheme(String schemeId, int quantity, int freeQuantity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SchemeDetails getSchemeDetailsFreeQuantityScheme2(String schemeId, int quantity, int freeQuantity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SchemeDetails getSchemeDetailsFreeQuantityScheme3(String schemeId, int quantity, int freeQuantity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SchemeDetails getSchemeDetailsFreeQuantityScheme4(String schemeId, int quantity, int freeQuantity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SchemeDetails getSchemeDetailsFreeQuantityScheme5(String schemeId, int quantity, int freeQuantity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SchemeDetails getSchemeDetailsGodown(String schemeId, String godownId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SchemeDetails getSchemeDetailsProductDiscount(String schemeId, int quantity, int amount) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SchemeDetails getSchemeDetailsProductFixedDiscount(String schemeId, int quantity, int amount) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SchemeDetails getSchemeDetailsUpComing(String schemeId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SchemeDetails getSchemeDetailsUpComing(String date, String... schemeIds) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public Scheme getSchemeSingle(String schemeId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<Scheme> getSchemeSingle(String[] schemeIds) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<Scheme> getSchemeSingle(String[] schemeIds, String[] types) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SyncDataEntity getSingleSyncData(String type, String key) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int getSingleSyncDataDoneStatus(String type, String key) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<String> getState(String state) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<String> getStateSingle(String state, int limit) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public String getStatusClientLastActivity(String clientId, String type) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<SyncDataEntity> getSyncData(String type) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<SyncDataEntity> getSyncData(String type, String status) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public MyDataBean getSyncMyDataBeanByClient(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<TagsBean> getTagsBean() {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<String> getTaluk(String state, String city, String territory, String town, String pinCode) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<AllScheme> getTargetScheme(String clientId, String clientType, String date, String productVariantId, String categoryId, String brandId, String type) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<CustomPriceEntity> getTempCustomPrice(String clientType, String productVariantId, String batchId, String date, String categoryId, String brandId, String clientId, String plantId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<Scheme> getTempScheme(String clientId, String clientType, boolean isUpcoming, String date, String productVariantId, String categoryId, String brandId, String productCategory, String productSubCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<String> getTerritory(String state, String city, String territory) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<String> getTerritorySingle(String state, String city, String territory, int limit) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SchemeDetails getTotalSaleAmtScheme(double amount, String date, String... schemeIds) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SchemeDetails getTotalSaleAmtScheme(String clientId, String clientType, String date, String productVariantId, String categoryId, String brandId, String productCategory, String productSubCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String... schemeIds) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<SchemeDetails> getTotalSaleAmtSchemeList(String clientId, String clientType, String date, String productVariantId, String categoryId, String brandId, String productCategory, String productSubCategory, String manufacturer, String info1, String info2, String info3, String info4, String info5, String info6, String info7, String info8, String info9, String... schemeIds) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SchemeDetails getTotalSaleAmtSchemeMax(String date, String... schemeIds) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SchemeDetails getTotalSaleAmtSchemeMaxMin(String date, String... schemeIds) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SchemeDetails getTotalSaleAmtSchemeMultiple(String date, String... schemeIds) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public SchemeDetails getTotalSaleAmtSchemeUpcomingScheme(double amount, String date, String... schemeIds) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<SchemeDetails> getTotalSaleAmtSchemeUpcomingSchemeList(double amount, String date, String... schemeIds) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<String> getTown(String state, String city, String territory, String pinCode) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<String> getTownSingle(String state, String city, String territory, String pinCode, int limit) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public UniqueIdClientEntity getUniqueIdClientEntity(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public UniqueIdClientEntity getUniqueIdClientEntity(String clientId, String addressId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<UniqueIdClientEntity> getUniqueIdClientEntity() {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public UniqueIdClientEntity getUniqueIdClientEntityConvert(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public String getVAT2ApplicableOn(String productVariantId, String batchId, String clientId, String date, String vatApplicable) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public ProductVariantEntity getVariantData(String menu, String productVariantId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int getVariantId(String productVariantName) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public String getVariantName(String productVariantId, String batchId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<String> getVariantNameList(String productVariantId, String clientId, String date, String batchId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int increaseBeatCount(String beatId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertActivityWorkFlowList(List<ActivityDynamicWorkFlow> activityDynamicWorkFlows) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertAllCustomPriceData(List<AllCustomPriceEntity> allCustomPriceEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long insertAuditInventory(AuditInventory auditInventory) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertAuditInventoryList(List<AuditInventory> auditInventories) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertAuditInventoryTempList(List<AuditInventoryTemp> auditInventoryTemps) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long insertBeatDetailsEntity(BeatDetailsEntity beatDetailsEntity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertBeatDetailsEntity(List<BeatDetailsEntity> beatDetailsEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertBeatEntity(List<BeatEntity> beatEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertCategorySelectionEntity(List<CategorySelectionEntity> categorySelectionEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void insertClientContactCallBeanData(ClientContactCallBean clientContactCallBean) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertClientContactCallBeanData(List<ClientContactCallBean> clientContactCallBeans) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertClientCountEntity(ArrayList<ClientCountEntity> clientCountEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long insertClientData(ClientEntity clientEntity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertClientData(List<ClientEntity> clientEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertClientFormLastNodeSubmitted(List<ClientFormLastNodeSubmittedEntity> clientLastNode) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long insertClientLastActivity(ClientLastActivityEntity clientLastActivityEntity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertClientLastActivity(List<ClientLastActivityEntity> clientLastActivityEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertCollectionData(ArrayList<GeneralCollectEntity> generalCollectEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long insertCustomPriceData(CustomPriceEntity customPriceEntity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertCustomPriceData(List<CustomPriceEntity> customPriceEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long insertDataStorageToSync(DataStorageEntity dataStorageEntity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertDataStorageToSync(List<DataStorageEntity> dataStorageEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertDynamicFormContent(List<DynamicFormContent> dynamicFormContents) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long insertDynamicFormEvent(DynamicFormEvent dynamicFormEvent) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertDynamicFormEvent(ArrayList<DynamicFormEvent> dynamicFormEvents) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertEmployeePreference(List<EmployeePreferenceEntity> employeePreferenceEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long insertFieldActivity(FieldActivityChildEntity fieldActivityChildEntity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertFieldActivityChildEntity(List<FieldActivityChildEntity> fieldActivityChildEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long insertFileCollectionData(GeneralCollectEntity generalCollectEntity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertFocusProductData(ArrayList<FocusProductEntity> focusProductEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertGeneralData(ArrayList<GeneralDataEntity> generalDataList) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long insertMBQ(MBQ mbq) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertMBQ(List<MBQ> mbqList) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long insertMultipleCheckInAndOutData(MultipleCheckInCheckOutEntity multipleCheckInCheckOutEntity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long insertMyDataAddressBean(AddressBean addressBean) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertMyDataAddressBean(List<AddressBean> addressBeans) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long insertMyDataBean(MyDataBean myDataBean) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertMyDataBean(List<MyDataBean> myDataBeans) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertMyDataBeanIgnore(List<MyDataBean> myDataBeans) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertOrderFavouriteData(ArrayList<OrderFavourite> orderFavourites) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long insertOrderProductData(OrderProductEntity orderProductEntity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertOrderProductData(List<OrderProductEntity> orderProductEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertOrderTrackData(List<OrderTrackEntity> orderTrackEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long insertOrderTrackEntity(OrderTrackEntity orderTrackEntity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertPaymentDetailsData(ArrayList<PaymentDetails> paymentDetails) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertProductCompetitorEntity(List<ProductCompetitorEntity> productCompetitorEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long insertProductOrderData(OrderDetailsEntity orderDetails) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertProductOrderData(ArrayList<OrderDetailsEntity> orderDetailsEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertProductVariantData(ArrayList<ProductVariantEntity> productVariantList) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertProductVariantInventorySchemeCustomPriceEntity(ArrayList<ProductVariantInventorySchemeCustomPriceEntity> productVariantList) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertSLASystem(List<SLASystemEntity> slaEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertScheme(List<Scheme> schemes) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertSchemeDetails(List<SchemeDetails> schemeDetails) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertSchemeMain(List<AllScheme> allSchemes) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertSchemePattern(List<SchemePattern> schemePatterns) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] insertTagsBean(List<TagsBean> tagsBeans) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long insertUniqueIdClientEntity(UniqueIdClientEntity uniqueIdClientEntity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int minusBeatCount(String beatId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public List<MyDataBean> nonSynClientCheckInMyDataBean() {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long paymentDetails(PaymentDetails paymentDetails) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int pendingCountSyncData() {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int pendingCountSyncData(String type, String status) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] poList(List<GeneralDataPoListEntity> poList) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public long[] syncDataEntity(List<SyncDataEntity> syncDataEntity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int totalCountSyncData(String status, String type) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateAddressBeanSync(String addressId, boolean isSynced) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateAuditInventory(boolean isSynced, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateAuditSynced() {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateAuditSynced(int id) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateClientEntity(ClientEntity clientEntity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateClientEntity(String clientId, String clientCheckId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateClientFormLastNodeSubmittedEntity(List<ClientFormLastNodeSubmittedEntity> clientLastNode) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateClientLastActivity(String clientId, String type, String status, String date) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateClientSource(String clientId, String clientSource, String addressId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateClientStatus(String clientId, String status, String addressId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateClientStatusVerified(String clientId, String status, String addressId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateClientdivision(String clientId, String division, String addressId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateCustomPrice(String productVariantId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateDataStorageEntity(DataStorageEntity dataStorageEntity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateDataStorageEntityKeyWord(String keyword, String key, String flag) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateDisplayImageEntity(List<DisplayImageEntity> displayImageEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateDynamicFormEvent(String formId, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateDynamicFormEvent(String formId, String eventStatus, String nodeId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateDynamicFormEvent(DynamicFormEvent dynamicFormEvent) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateEmployeePreference(EmployeePreferenceEntity employeePreferenceEntity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateFileCollectionData(boolean uploaded, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateGeneralData(ArrayList<GeneralDataEntity> generalDataEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateMyDataBean(MyDataBean myDataBean) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateMyDataBean(String clientId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateMyDataBeanAfterSLA(String clientId, String date, String type, String status) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateMyDataBeanByClient(String clientId, String date, String type, String flag, String status, String remark) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateMyDataBeanCheckInCheckOut(String location, String clientId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateMyDataBeanFlag(String flag, String clientId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateMyDataBeanInActiveStatus(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateMyDataBeanKycStatus(String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateMyDataBeanLastOrder(String date, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateMyDataBeanLastSale(String date, String clientId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateMyDataBeanNumberOfRetailersServiced(String count, String clientId, String date) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateOTPVerifiedMyDataBean(String clientId, String date, String status) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateOrderCancellation(String orderId, String clientId, boolean isSynced) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateOrderProductData(OrderProductEntity orderProductEntity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateOrderProductData(String orderId, String status) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateOrderTrackEntity(String orderNumber) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updatePaymentDetails(String paymentId, String status) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updatePaymentDetailsSync(PaymentDetails paymentDetails) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updatePaymentDetailsSync(String paymentId, String status) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateProductOrderData(String orderId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateProductOrderData(String orderId, String status, boolean isSynced, boolean isCancelled) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateProductOrderData(OrderDetailsEntity orderDetailsEntity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateProductOrderData(List<OrderDetailsEntity> orderDetailsEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateProductOrderDataFalse(boolean isSynced, String status) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateProductOrderDataSync(String orderId) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateProductOrderDetailsData(ArrayList<OrderProductEntity> orderProductEntities) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public void updateProductOrderDetailsData(OrderProductEntity orderProductEntity) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateSyncDataEntityDoneStatus(String type, String key, String status) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateSyncDataEntityDoneStatus(String type, String key, String status, String date) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateSyncDataEntityDoneStatus(String type, String key, String status, String date, String syncType) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateSyncDataEntityDoneTime(String type, String doneTime) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }

    // GeneralDao part 3: not written yet
    @Override
    public int updateSyncDataEntityProgress(String type) {
        throw new UnsupportedOperationException("GeneralDao part 3/3: not written yet");
    }
}
